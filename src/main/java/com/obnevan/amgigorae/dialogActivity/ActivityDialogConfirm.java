/*
 * Shows a one-button confirmation dialog whose message is chosen by an integer "kind" extra on the
 * launching Intent. onCreate first checks ActivityIntro.sAppDown and closes at once when it is
 * false. Otherwise it wires the OK button, makes the message scroll, and fills the title or body
 * from fixed text, string resources or Intent extras. The kind is kept in a field so that onClick
 * and onKeyDown can later decide whether to report RESULT_OK to the caller before finishing. Kind
 * 7 also records the shown notice version in shared preferences.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogConfirmBinding;

/**
 * Activity used as a modal message; the binding from the generic base supplies tvTitle, tvContent
 * and tvOk.
 */
public class ActivityDialogConfirm extends BaseDataBindingAppCompatActivityDialog<ActivityDialogConfirmBinding>
		implements View.OnClickListener {
	/**
	 * Raw "content" extra, which is null when the caller did not supply it; several kinds show it
	 * directly or put it before or after other text.
	 */
	private String content;
	/**
	 * Selects both the message and the result behaviour; it is read once in onCreate and reused by
	 * both exit paths.
	 */
	private int kind;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The empty branch means execution continues only when the static flag is true; when it is
		// false the dialog closes without a transition and returns before any view is touched, so
		// no result is set.
		if(ActivityIntro.sAppDown){
			
		}else{
			finish();
			overridePendingTransition(0, 0);
			return;
		}
		
		getBinding().tvOk.setOnClickListener(this);
		// Lets long messages, such as the multi-paragraph guides of kinds 63 and 67, scroll inside
		// the text view.
		getBinding().tvContent.setMovementMethod(new ScrollingMovementMethod());

		Intent intent = getIntent();
		// A missing extra falls back to 1, so an Intent with no kind shows the first fixed message
		// and, on OK, returns no result.
		kind = intent.getIntExtra("kind", 1);
		content = intent.getStringExtra("content");
		// Kinds with no branch here (for example 19, 22 or 51) leave whatever text the layout
		// already defines.
		if(kind == 1){
			getBinding().tvContent.setText("로그아웃 되었습니다.");
		}else if(kind == 2){
			getBinding().tvContent.setText("다운로드를 완료했습니다. 내 단어장에서 확인하세요.");
		}else if(kind == 3){
			getBinding().tvContent.setText("회원 가입되었습니다.");
		}else if(kind == 4){
			getBinding().tvContent.setText("단어를 선택해 주세요.");
		}else if(kind == 5){
			getBinding().tvContent.setText("그룹을 선택해 주세요.");
		}else if(kind == 6){
			getBinding().tvContent.setText("다운로드가 완료되었습니다.");
		}else if(kind == 7){
			String title = intent.getStringExtra("notice_title");
			String text = intent.getStringExtra("notice_text");
			// Defaults to 1 when the caller omits the version.
			int ver = intent.getIntExtra("notice_ver", 1);

			getBinding().tvTitle.setText(title);
			getBinding().tvContent.setText(text);

			SharedPreferences settings = getSharedPreferences("APP_VERSION_PREF", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// The stored version goes into the "APP_VERSION_PREF" file under "NOTICE_VER", and
			// commit writes it synchronously while the dialog is being set up. Example: notice_ver
			// 3 leaves NOTICE_VER = 3 even if the user later dismisses with back.
			editor.putInt("NOTICE_VER", ver);
			editor.commit();
		}else if(kind == 8){
			String title = intent.getStringExtra("warning_title");
			String text = intent.getStringExtra("warning_text");

			getBinding().tvTitle.setText(title);
			getBinding().tvContent.setText(text);
		}else if(kind == 9){
			// Kinds 9, 12, 14, 18, 26, 59, 60, 64, 65, 66 and 77 all show the caller's text
			// unchanged, differing only in how the two exit paths report a result.
			getBinding().tvContent.setText(content);
		}else if(kind == 10){
			getBinding().tvContent.setText("업데이트가 완료되었습니다.");
		}else if(kind == 11){
			getBinding().tvContent.setText("업데이트에 실패했습니다.");
		}else if(kind == 12){
			getBinding().tvContent.setText(content);
		}else if(kind == 13){
			// Appends a string resource after the caller's text rather than replacing it.
			getBinding().tvContent
					.setText(content + getString(R.string.NCGSDERR_LICENSE_SCREEN_RECORD_DETECTED_MSG));
		}else if(kind == 14){
			getBinding().tvContent.setText(content);
		}else if(kind == 15){
			getBinding().tvContent.setText("내 단어장에 추가 되었습니다.");
		}else if(kind == 16){
			// Empty content keeps the layout's default text instead of blanking the view.
			if(content.length() != 0)
				getBinding().tvContent.setText(content);
		}else if(kind == 17){
			if(content.length() != 0)
				getBinding().tvContent.setText(content);
		}else if(kind == 18){
			getBinding().tvContent.setText(content);
		} else if(kind == 20){
			getBinding().tvContent.setText("문의가 완료되었습니다. 빠른시일내로 답변 드리겠습니다. 문의 내역에서 답변을 확인해 주세요.");
		}else if(kind == 21){
			String newTempPW = intent.getStringExtra("tmpPW");

			// The temporary password comes from the "tmpPW" extra and is placed in quotes after
			// the content prefix.
			getBinding().tvContent.setText(content + "회원님의\n새 비밀번호는 '" + newTempPW + "' 입니다.\n로그인 후 설정에서 비밀번호를 변경해 주세요.");
		}else if(kind == 23){
			getBinding().tvContent.setText("비밀번호가 변경되었습니다.");
		}else if(kind == 24){
			String memberId = intent.getStringExtra("MemberID_get");

			getBinding().tvContent.setText(content + "회원님의\n아이디는 '" + memberId + "' 입니다.");
		}else if(kind == 25){
			getBinding().tvContent.setText("아이디를 이메일로 보냈습니다. 확인 후 로그인을 다시 시도해 주세요.");
		}else if(kind == 26){
			getBinding().tvContent.setText(content);
		}else if(kind == 27){
			getBinding().tvContent.setText("비밀번호를 변경했습니다.");
		}else if(kind == 29){
			getBinding().tvContent.setText("그룹을 삭제했습니다.");
		}else if(kind == 30){
			getBinding().tvContent.setText("복사되었습니다.");
		}else if(kind == 31){
			getBinding().tvContent.setText("삭제했습니다.");
		}else if(kind == 32){
			getBinding().tvContent.setText("언어가 변경되었습니다.");
		}else if(kind == 33){
			getBinding().tvContent.setText("다운이 완료되었습니다. 이제 해당 언어로 검색 또는 단어추가를 할 수 있습니다.");
		}else if(kind == 35){
			getBinding().tvContent.setText("단어를 요청했습니다.");
		}else if(kind == 36){
			getBinding().tvContent.setText("변경되었습니다.");
		}else if(kind == 37){
			getBinding().tvContent.setText("탈퇴되었습니다.");
		}else if(kind == 38){
			getBinding().tvContent.setText("다운을 완료했습니다.");
		}
		else if(kind == 40){
			getBinding().tvContent.setText("엑셀 파일을 불러오는데 성공했습니다. 즐겨찾기를 확인하세요.");
		}
		else if(kind == 43){
			getBinding().tvContent.setText("정상적으로 나의 단어장을 가져왔습니다.");
		}
		else if(kind == 44){
			getBinding().tvContent.setText("업로드를 완료했습니다.");
		}	else if(kind == 45){
			getBinding().tvContent.setText("이제 '북마크 모음도 음성 강의 듣기'가 가능합니다.\n만약 안되면 해당 단어의 북마크를 삭제했다가 다시 북마크를 해주세요.");
		}else if(kind == 48){
			getBinding().tvContent.setText("선택하신 폴더에 엑셀 파일 양식을 다운로드했습니다.(파일 이름 : wordlist.xlsx)");
		}else if(kind == 49){
			getBinding().tvContent.setText("공유되었습니다.");
		}else if(kind == 50){
			getBinding().tvContent.setText("변경되었습니다.");
		}else if(kind == 55){
			// Unlike most kinds, this one checks for null. A non-empty prefix gets the add-on
			// resource appended; otherwise the separate permission text is shown by itself.
			if(content != null && content.length() > 0){
				getBinding().tvContent.setText(content + getString(R.string.info_permission_RECORD_AUDIO_add_content));
			}else{
				getBinding().tvContent.setText(getString(R.string.info_permission_RECORD_AUDIO));
			}
		}else if(kind == 56){
			getBinding().tvContent.setText(getString(R.string.info_permission_RECORD_AUDIO_fail));
		}else if(kind == 57){
			getBinding().tvContent.setText(getString(R.string.info_network_bookmark_and_quiz_fail));
		}else if(kind == 58){
			getBinding().tvContent.setText(getString(R.string.info_back_up_save));
		}else if(kind == 59){
			getBinding().tvContent.setText(content);
		}else if(kind == 60){
			getBinding().tvContent.setText(content);
		}else if(kind == 61){
			getBinding().tvContent.setText(content + getString(R.string.info_permission_READ_PHONE_STATE));
		}else if(kind == 62){
			getBinding().tvContent.setText(getString(R.string.info_permission_READ_PHONE_STATE_fail) + content);
		}else if(kind == 63){
			// One of the kinds that also sets the title, like 7 and 8, which take theirs from
			// extras.
			getBinding().tvTitle.setText("스탬프 사용 방법");
			getBinding().tvContent.setText("1. 스탬프 획득 방법 : 동영상을 끝까지 보면 스탬프가 지급됩니다.(스탬프는 일정한 시간 후에 다시 획득이 가능합니다.)\n\n"
					+ "2. 스탬프 확인 및 사용 방법 : 스탬프가 30개 이상되면 스탬프를 차감하여 쿠폰으로 변경(최소 단위는 변경될 수 있음). 스탬프가 많을 수록 쿠폰 금액이 커집니다.(홈 탭 - 왼쪽 메뉴 - 쿠폰함)\n"
					+ "\n" + "3. 쿠폰 사용 방법 : 상품 결제 전 쿠폰으로 할인 적용(상품 가격의 최대 50% 금액의 쿠폰 사용 가능(예 : 상품 가격이 99,000원이면 최대 49,500원까지 쿠폰 적용 가능), "
					+ "쿠폰 적용 최대 금액은 변경될 수 있으며, 쿠폰의 중복 선택은 불가합니다.)");
		}else if(kind == 64){
			getBinding().tvContent.setText(content);
		}else if(kind == 65){
			getBinding().tvContent.setText(content);
		}else if(kind == 66){
			getBinding().tvContent.setText(content);
		}else if(kind == 67){
			getBinding().tvContent.setText("1. 처음 설정 시에는 설정 후 잠금 화면에 나오길 원하는 단어장을 재생시켜 주셔야 합니다.(단어 카드 재생) 단어 위치는 내 단어장에서 재생한 단어장만 기억됩니다.\n\n" 
		            + "2. 휴대폰을 다시 시작하거나 앱 업데이트 후 자동으로 설정되는 데 일정 시간이 걸릴 수 있습니다. 만약 일정 시간이 지났는데도 잠금 화면이 나오지 않는다면 해당 설정을 OFF 했다가 다시 ON 해주세요.\n\n"	
		            + "3. 안드로이드 8.0 이상 버전 : 일반 잠금 화면 알림을 숨기고 싶으시다면 알림을 꾹 누른 후 - 상세정보 - 알림을 OFF 하시면 됩니다. 하지만 알림을 OFF 하게 되면 정상 동작 여부 확인이 어려울 수 있으니 이점 참고해 주세요.(설정 - 애플리케이션 - 암기고래 - 알림 - 일반 잠금 화면에서 다시 설정할 수 있습니다.)\n\n"	
		            + "4. 배터리 사용량 최적화가 최적화 안 함으로 설정되어 있어야 합니다.(기기 설정 - 애플리케이션 - 암기고래 - 배터리 - 배터리 사용량 최적화 확인");
		}else if(kind == 68){
			getBinding().tvContent.setText("북마크 모음 백업은 일반 모드 - 홈 탭에 있는 기초 영단어 1의 단어를 북마크 했다면 백업이 되지 않고, 홈 탭에 있는 기초 영단어 1을 내 단어장 탭으로 먼저 옮기고, 북마크를 했다면 북마크도 모두 백업됩니다. "
					+ "그리고 홈 탭에 있는 단어장의 단어를 북마크하고, 내 단어장으로 다운로드 해놓으면 저장됩니다. "
					+ "즉, 최종 백업 전 북마크 모음에 있는 단어들의 단어장이 내 단어장에 동일하게 있다면 북마크 모음도 백업됩니다.");
		}else if(kind == 69){
			getBinding().tvContent.setText("1. 상품 페이지에 안내되어 있는 사이트에 가입 후 로그인합니다.\n\n"
					+ "2. 발급된 쿠폰번호를 복사하여 방금 가입한 사이트의 쿠폰 입력 창에 쿠폰을 입력하면 바로 상품을 이용할 수 있습니다.\n\n"
					+ "3. 만약 안되시거나 문의사항이 있다면 암기고래 앱 - 설정 - 고객센터 - 1:1문의에 남겨주세요.\n\n"
					+ "4. 일반 모드 - 홈 탭 - 왼쪽 상단 메뉴 - 수강내역에서 내용을 다시 볼 수 있습니다.");
		}else if(kind == 70){
			getBinding().tvContent.setText("1. 오랜 시간 휴대폰을 사용하지 않은 상태로 두면 푸시 알림이 오지 않을 수 있습니다.\n\n"
					+ "2. 휴대폰을 다시 시작하거나 앱 업데이트 후 자동으로 설정되지만 만약 푸시가 오지 않는다면 해당 설정을 OFF하셨다가 다시 ON해 주세요.");
		}else if(kind == 71){
			getBinding().tvContent.setText("1. 오랜 시간 휴대폰을 사용하지 않은 상태로 두면 푸시 알림이 오지 않을 수 있습니다.\n\n"
					+ "2. 휴대폰을 다시 시작하거나 앱 업데이트 후 자동으로 설정되지만 만약 푸시가 오지 않는다면 해당 설정을 OFF하셨다가 다시 ON해 주세요.\n\n"
					+ "3. 문장 정보를 얻기 위해 푸시가 생성될 때에는 네트워크가 연결되어 있어야 합니다.");
		}else if(kind == 72){
			getBinding().tvContent.setText("안드로이드 파일 보안 정책 업데이트를 완료했습니다.\n\n확인사항 : 직접 녹음한 단어장이 있다면 녹음한 음성이 잘 나오는지 확인 후 기존 내부 저장소(휴대폰 바탕화면 윈도우 폴더 모양 앱) - AmgiGorae/recording/ 폴더를 삭제하셔도 됩니다.");
		}else if(kind == 75){
			getBinding().tvContent.setText(getString(R.string.info_recording_external_copy));
		}else if(kind == 76){
			getBinding().tvContent.setText(getString(R.string.info_recording_internal_copy));
		}else if(kind == 77){
			getBinding().tvContent.setText(content);
		}
	}
	
	/**
	 * Only tv_ok is handled. Kinds 1, 4 and 5 finish without setResult, so the caller receives the
	 * default canceled result, while every other kind returns RESULT_OK with an empty Intent.
	 */
	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.tv_ok){
			// 로그아웃, 단어/그룹 선택 안내는 결과를 돌려주지 않음
			if(kind == 1
					|| kind == 4
					|| kind == 5){
				
			}else{
				setResult(RESULT_OK, new Intent());
			}
			finish();
		}
	}

	/**
	 * Consumes every key by returning true. Volume keys change the music stream with the system
	 * volume bar shown, back finishes the dialog, and any other key is swallowed without action.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager audioManagerUp = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audioManagerUp.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:

			AudioManager audioManagerDown = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			audioManagerDown.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		// Back reports RESULT_OK only for kinds 26, 51, 53 and 55. For kind 1, back and OK both
		// finish without a result; for kind 2, OK returns RESULT_OK but back does not.
		case KeyEvent.KEYCODE_BACK:
			// 백 버튼: 일부 종류는 확인 버튼과 같은 결과를 돌려줌
			if(kind == 26
					|| kind == 51
					|| kind == 53
					|| kind == 55){
				setResult(RESULT_OK, new Intent());
			}
			finish();
			break;
		}
		return true;
	}

	/**
	 * Layout for this dialog, returned to the base class through this override.
	 */
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_dialog_confirm;
	}
}
