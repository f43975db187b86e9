/*
 * Shows a two-button confirmation dialog whose message and OK result are both chosen by an integer
 * "kind" passed in the launching Intent. onCreate reads kind, picks the message text and wires
 * both buttons to onClick. onClick then maps the same kind to a result code, and sometimes an
 * extra, via setResult before finishing, so the caller can tell which confirmation was accepted.
 * kind is the only state the two methods share, and it is set only when the static
 * ActivityIntro.Appdown flag is true. Back closes the dialog without a result, and the volume keys
 * adjust media volume while it is shown.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class ActivityDialogTwoButton extends Activity implements View.OnClickListener {
	TextView ConfirmContent;
	RelativeLayout RelativeLayout_cancel, RelativeLayout_ok;
	/**
	 * Which confirmation is shown: read once in onCreate from the "kind" extra and read again in
	 * onClick; it stays 0 when onCreate finishes early.
	 */
	int kind;
	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_two_button);
        
        // Turns on StrictMode's default detection of thread and VM policy violations for the whole
        // process each time this dialog is created.
        StrictMode.enableDefaults();
        
        // When ActivityIntro.Appdown is false the dialog closes at once without wiring its
        // buttons, and the zero-argument transition removes the closing animation.
        if(ActivityIntro.Appdown == false){
        	finish();
        	overridePendingTransition(0,0);
        }else{
        	//플러리 로그 남기는 부분
            if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
        		// Logged only when the flurry_check_flag integer resource equals 1.
        		FlurryAgent.logEvent("dialog_two_button");
        	}
            
            //텍스트 컨트롤
            ConfirmContent = (TextView) findViewById(R.id.ConfirmContent);
            //취소하기 컨트롤
            RelativeLayout_cancel = (RelativeLayout) findViewById(R.id.RelativeLayout_cancel);
            // Both buttons share this activity as their listener; onClick tells them apart by view
            // id.
            RelativeLayout_cancel.setOnClickListener(this);
            //확인 컨트롤
            RelativeLayout_ok = (RelativeLayout) findViewById(R.id.RelativeLayout_ok);
            RelativeLayout_ok.setOnClickListener(this);
            
            // A missing "kind" extra defaults to 1, the login prompt. Kinds 1, 19, 22, 25, 31 and
            // 33 show identical login text but return different result codes in onClick, so the
            // caller distinguishes them by code, not by message. A kind outside 1 to 38 keeps the
            // layout's default text.
            Intent intent = getIntent();
            //kind 값에 따라
            kind = intent.getIntExtra("kind", 1);
            if(kind == 1){
            	ConfirmContent.setText("로그인이 필요합니다. 이동할까요?");
            }else if(kind == 2){
            	ConfirmContent.setText("로그아웃할까요?\n- 내 단어장에 있는 단어장은 모두 삭제 됩니다.\n- 셋팅 -> 단어장 백업에서 백업할 수 있습니다.");
            }else if(kind == 3){
            	ConfirmContent.setText("탈퇴할까요?(저장한 단어장들은 모두 삭제 됩니다.)");
            }else if(kind == 4){
            	ConfirmContent.setText("단어장을 삭제할까요?");
            }else if(kind == 5){
            	ConfirmContent.setText("그룹을 삭제할까요?");
            }else if(kind == 6){
            	ConfirmContent.setText("챕터를 삭제할까요?");
            }else if(kind == 7){
            	ConfirmContent.setText("단어 보내기를 취소할까요?");
            }else if(kind == 8){
            	ConfirmContent.setText("선생님을 삭제할까요?");
            }else if(kind == 9){
            	ConfirmContent.setText("단어를 삭제할까요?");
            }else if(kind == 10){
            	ConfirmContent.setText("셀룰러 데이터를 이용하여 다운로드시 별도의 이용료가 부과될 수 있습니다.");
            }else if(kind == 11){
            	ConfirmContent.setText("다른 단어장 리스트를 가져오시겠습니까? 단어장에 현재 리스트가 있으면 언제든지 다시 가져올 수 있습니다.");
            }else if(kind == 12){
            	ConfirmContent.setText("북마크를 모두 삭제할까요?");
            }else if(kind == 13){
            	// If the "GroupName" extra (or "SelectMemberName" for kind 14) is absent,
            	// getStringExtra returns null and Java string concatenation shows the word "null"
            	// before the prompt.
            	String GroupName = intent.getStringExtra("GroupName");
            	ConfirmContent.setText(GroupName+"그룹에 가입할까요?");
            }else if(kind == 14){
            	String SelectMemberName = intent.getStringExtra("SelectMemberName");
            	ConfirmContent.setText(SelectMemberName+"님을 삭제할까요?");
            }else if(kind == 15){
            	ConfirmContent.setText("그룹을 탈퇴할까요?");
            }else if(kind == 16){
            	ConfirmContent.setText("직접 녹음한 파일을 함께 보내시려면 단어를 다시 선택해야합니다.(선택한 단어는 지워집니다)");
            }else if(kind == 17){
            	ConfirmContent.setText("선택한 단어장에 같은 그룹이 있습니다. 그 그룹에 단어를 복사할까요?(기존단어는 유지되며 없는 단어만 추가됩니다.");
            }else if(kind == 18){
            	ConfirmContent.setText("단어를 삭제할까요?");
            }else if(kind == 19){
            	ConfirmContent.setText("로그인이 필요합니다. 이동할까요?");
            }else if(kind == 20){
            	ConfirmContent.setText("Wifi를 이용해서 음성 다운받을까요?");
            }else if(kind == 21){
            	ConfirmContent.setText("그룹을 삭제할까요?");
            }else if(kind == 22){
            	ConfirmContent.setText("로그인이 필요합니다. 이동할까요?");
            }else if(kind == 23){
            	ConfirmContent.setText("단어추가를 취소할까요?");
            }else if(kind == 24){
            	ConfirmContent.setText("녹음중으로 다운 받습니다. 녹음을 완료하시고, 업로드하면 자동으로 스피커에 참여하게 됩니다.");
            }else if(kind == 25){
            	ConfirmContent.setText("로그인이 필요합니다. 이동할까요?");
            }else if(kind == 26){
            	ConfirmContent.setText("직접 단어 입력 추가시 기존 단어장 속성(단어 이미지, MP3매칭 등)을 잃게 됩니다.");
            }else if(kind == 27){
            	ConfirmContent.setText("복사를 할 경우 선택한 단어장이\n다운받은 단어장 선택 - '단어장 이름_수정' 형태로 새로운 단어장 생성\n일반 단어장 선택 - 기존 속성(단어 이미지, MP3매칭 등)을 잃게 됩니다.");
            }else if(kind == 28){
            	ConfirmContent.setText("스피커로 참여할까요?");
            }else if(kind == 29){
            	ConfirmContent.setText("다운 받은 단어장에 새로운 단어 추가시\n'단어장 이름_수정' 형태로 새로운 단어장이 만들어집니다.");
            }else if(kind == 30){
            	ConfirmContent.setText("다른 언어를 추가할 경우 기존 단어장 속성(단어 이미지, MP3매칭 등)을 잃게 됩니다.");
            }else if(kind == 31){
            	ConfirmContent.setText("로그인이 필요합니다. 이동할까요?");
            }else if(kind == 32){
            	ConfirmContent.setText("퀴즈 내용을 저장할까요?");
            }else if(kind == 33){
            	ConfirmContent.setText("로그인이 필요합니다. 이동할까요?");
            }else if(kind == 34){
            	ConfirmContent.setText("한마디를 삭제할까요?");
            }else if(kind == 35){
            	ConfirmContent.setText("퀴즈를 초기화할까요?");
            }else if(kind == 36){
            	ConfirmContent.setText("북마크는 네트워크 연결이 필요합니다. 북마크를 추가하지 않고, 퀴즈를 종료할까요?");
            }else if(kind == 37){
            	ConfirmContent.setText("북마크를 삭제할까요?");
            }else if(kind == 38){
            	ConfirmContent.setText("선택한 언어의 DB를 다운 받을까요?");
            }
        }
	}
	/**
	 * Cancel finishes without setting a result, so the caller receives RESULT_CANCELED, except for
	 * kind 32, which reports 9 with method "NO". OK sets a per-kind result code with an otherwise
	 * empty Intent and finishes. Codes are reused across kinds; for example kinds 4, 6, 19, 24,
	 * 28, 30 and 37 all return 6, so a code is meaningful only together with the kind the caller
	 * passed.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.RelativeLayout_cancel: {//cancel
				// Kind 32 (saving quiz contents) is the only kind whose cancel returns data: both
				// buttons yield result code 9, and the caller tells them apart by the "method"
				// extra, "NO" here and "YES" on OK.
				if(kind == 32){
					Intent intent = new Intent();
					intent.putExtra("method", "NO");
					setResult(9, intent);
					finish();
				}else{
					finish();
				}
	            break;
			}
			case R.id.RelativeLayout_ok: {
				// A kind outside 1 to 38 matches no branch, so tapping OK neither sets a result
				// nor finishes, and the dialog stays open.
				if(kind == 1){
					Intent intent = new Intent();
					setResult(5, intent);
					finish();
				}else if(kind == 2){
					// Kinds 2 (log out) and 3 (withdraw) set the static
					// FragmentMenuMyWord.UpdateMenuMyWord flag to true before returning, a side
					// effect no other kind has.
					FragmentMenuMyWord.UpdateMenuMyWord = true;
					Intent intent = new Intent();
					setResult(2, intent);
					finish();
				}else if(kind == 3){
					FragmentMenuMyWord.UpdateMenuMyWord = true;
					Intent intent = new Intent();
					setResult(3, intent);
					finish();
				}else if(kind == 4){
					Intent intent = new Intent();
					setResult(6, intent);
					finish();
				}else if(kind == 5){
					Intent intent = new Intent();
					setResult(4, intent);
					finish();
				}else if(kind == 6){
					Intent intent = new Intent();
					setResult(6, intent);
					finish();
				}else if(kind == 7){
					Intent intent = new Intent();
					setResult(1, intent);
					finish();
				}else if(kind == 8){
					Intent intent = new Intent();
					setResult(3, intent);
					finish();
				}else if(kind == 9){
					Intent intent = new Intent();
					setResult(4, intent);
					finish();
				}else if(kind == 10){
					Intent intent = new Intent();
					// Kind 10, the cellular-data charge warning, returns 10, the same code as
					// kinds 15, 20 and 33.
					setResult(10, intent);
					finish();
				}else if(kind == 11){
					Intent intent = new Intent();
					setResult(4, intent);
					finish();
				}else if(kind == 12){
					Intent intent = new Intent();
					setResult(7, intent);
					finish();
				}else if(kind == 13){
					Intent intent = new Intent();
					setResult(3, intent);
					finish();
				}else if(kind == 14){
					Intent intent = new Intent();
					setResult(9, intent);
					finish();
				}else if(kind == 15){
					Intent intent = new Intent();
					setResult(10, intent);
					finish();
				}else if(kind == 16){
					Intent intent = new Intent();
					setResult(4, intent);
					finish();
				}else if(kind == 17){
					Intent intent = new Intent();
					setResult(12, intent);
					finish();
				}else if(kind == 18){
					Intent intent = new Intent();
					setResult(3, intent);
					finish();
				}else if(kind == 19){
					Intent intent = new Intent();
					setResult(6, intent);
					finish();
				}else if(kind == 20){
					Intent intent = new Intent();
					setResult(10, intent);
					finish();
				}else if(kind == 21){
					Intent intent = new Intent();
					setResult(9, intent);
					finish();
				}else if(kind == 22){
					Intent intent = new Intent();
					setResult(8, intent);
					finish();
				}else if(kind == 23){
					Intent intent = new Intent();
					setResult(1, intent);
					finish();
				}else if(kind == 24){
					Intent intent = new Intent();
					setResult(6, intent);
					finish();
				}else if(kind == 25){
					Intent intent = new Intent();
					setResult(23, intent);
					finish();
				}else if(kind == 26){
					Intent intent = new Intent();
					setResult(30, intent);
					finish();
				}else if(kind == 27){
					Intent intent = new Intent();
					setResult(32, intent);
					finish();
				}else if(kind == 28){
					Intent intent = new Intent();
					setResult(6, intent);
					finish();
				}else if(kind == 29){
					Intent intent = new Intent();
					setResult(33, intent);
					finish();
				}else if(kind == 30){
					Intent intent = new Intent();
					setResult(6, intent);
					finish();
				}else if(kind == 31){
					Intent intent = new Intent();
					setResult(4, intent);
					finish();
				}else if(kind == 32){
					Intent intent = new Intent();
					intent.putExtra("method", "YES");
					setResult(9, intent);
					finish();
				}else if(kind == 33){
					Intent intent = new Intent();
					setResult(10, intent);
					finish();
				}else if(kind == 34){
					Intent intent = new Intent();
					// Kind 34 shares result code 3 with kinds 3, 8, 13 and 18, and is the only one
					// that adds a "delete_flag" extra, set to true.
					intent.putExtra("delete_flag", true);
					setResult(3, intent);
					finish();
				}else if(kind == 35){
					Intent intent = new Intent();
					setResult(4, intent);
					finish();
				}else if(kind == 36){
					Intent intent = new Intent();
					setResult(11, intent);
					finish();
				}else if(kind == 37){
					Intent intent = new Intent();
					setResult(6, intent);
					finish();
				}else if(kind == 38){
					Intent intent = new Intent();
					setResult(2, intent);
					finish();
				}
	            break;
			}
		}
	}
	
	
	/**
	 * Returns true for every key, so all key presses are consumed here; keys other than Back and
	 * the two volume keys do nothing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes without calling setResult, so the caller gets RESULT_CANCELED just as
			// with Cancel, even for kind 32, which then receives no "method" extra.
			finish();
			break;
			
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Volume keys change STREAM_MUSIC, the stream used for media playback, and
			// FLAG_SHOW_UI displays the system volume slider; a fresh AudioManager lookup is made
			// on each press.
			AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			
			break;
			
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager mAudioManager2 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;

		default:
			break;
		}
		return true;
	}
}
