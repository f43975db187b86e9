/*
 * Shows a one-button confirmation dialog whose message and outcome are chosen by the integer
 * "kind" extra, which defaults to 1. onCreate maps kind to a fixed Korean text, a resource string,
 * or text built from the "content" extra and a few kind-specific extras. Pressing the OK area, or
 * for some kinds the back key, then returns a result code chosen by kind before finishing. Kind 7
 * also saves a notice version in APP_VERSION_PREF. When ActivityIntro.Appdown is false the screen
 * closes at once and kind stays 0.
 */
package com.obnevan.amgigorae;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class ActivityDialogConfirm extends Activity implements OnClickListener
{

	/**
	 * Read from the intent once in onCreate and read again by onClick and onKeyDown to pick the
	 * result code. A value of 0, left when the Appdown check closes the screen early, falls into
	 * their final else branches and just finishes.
	 */
	int kind;
	/**
	 * Caller-supplied text. Kinds 9, 16, 17, 18 and 26 show it as is; kinds 21, 24, 51 and 52
	 * combine it with other text.
	 */
	String content;

	TextView ConfirmContent, txt_title;
	RelativeLayout RelativeLayout_ok;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog_confirm);

		//Strict mode 설정
		StrictMode.enableDefaults();

		if(!ActivityIntro.Appdown)
		{
			finish();
			overridePendingTransition(0, 0);
		}
		else
		{
			// The analytics event is sent only when the flurry_check_flag resource is 1.
			if(getResources().getInteger(R.integer.flurry_check_flag)==1)
				FlurryAgent.logEvent("info_confirm");

			ConfirmContent = (TextView)findViewById(R.id.ConfirmContent);
			txt_title = (TextView)findViewById(R.id.txt_title);

			RelativeLayout_ok = (RelativeLayout)findViewById(R.id.RelativeLayout_ok);
			RelativeLayout_ok.setOnClickListener(this);

			Intent intent = getIntent();
			// With no extra the default 1 shows the logout message, and OK then finishes without
			// setting a result.
			kind = intent.getIntExtra("kind",1);
			content = intent.getStringExtra("content");

			if(kind==1)	
			{
				ConfirmContent.setText("로그아웃 되었습니다.");	
			}
			else if(kind==2)	
			{
				ConfirmContent.setText("다운로드를 완료했습니다. 내 단어장에서 확인하세요.");
			}
			else if(kind==3)	
			{
				ConfirmContent.setText("회원 가입되었습니다.");
			}
			else if(kind==4)	
			{
				ConfirmContent.setText("단어를 선택해주세요.");
			}
			else if(kind==5)	
			{
				ConfirmContent.setText("그룹을 선택해주세요.");
			}
			else if(kind==6)	
			{
				ConfirmContent.setText("다운로드가 완료되었습니다.");
			}
			else if(kind==7)	
			{
				// Kind 7 replaces both the layout title and the body with the notice extras.
				String notice_title = intent.getStringExtra("notice_title");
				String notice_text = intent.getStringExtra("notice_text");
				int notice_ver = intent.getIntExtra("notice_ver", 1);

				txt_title.setText(notice_title);
				ConfirmContent.setText(notice_text);

				// NOTICE_VER is written as soon as the notice is displayed, before the user
				// confirms; a missing "notice_ver" extra stores 1.
				SharedPreferences settings = getSharedPreferences("APP_VERSION_PREF", 0);
				SharedPreferences.Editor editor = settings.edit();

				editor.putInt("NOTICE_VER", notice_ver);

				editor.commit();		
			}
			else if(kind==8)	
			{
				String warning_title = intent.getStringExtra("warning_title");
				String warning_text = intent.getStringExtra("warning_text");

				// Only kinds 7 and 8 change the title; every other kind keeps the title from the
				// layout.
				txt_title.setText(warning_title);
				ConfirmContent.setText(warning_text);
			}
			else if(kind==9)	
			{
				ConfirmContent.setText(content);
			}
			else if(kind==10)	
			{
				ConfirmContent.setText("업데이트가 완료되었습니다.");
			}
			else if(kind==11)	
			{
				ConfirmContent.setText("업데이트에 실패했습니다.");
			}
			else if(kind==12)	
			{
				ConfirmContent.setText("단어를 보냈습니다.");
			}
			else if(kind==13)	
			{
				ConfirmContent.setText("학생을 선택해주세요.");
			}
			else if(kind==14)	
			{
				ConfirmContent.setText("가입되었습니다.");
			}
			else if(kind==15)	
			{
				ConfirmContent.setText("내 단어장에 추가 되었습니다.");
			}
			else if(kind==16)	
			{
				// For kinds 16 and 17 an empty content keeps whatever text the layout already
				// shows.
				if(content.length()!=0)
				{
					ConfirmContent.setText(content);
				}
			}
			else if(kind==17)	
			{
				if(content.length()!=0)
				{
					ConfirmContent.setText(content);
				}
				
			}
			else if(kind==18)	
			{
				ConfirmContent.setText(content);
			}
			else if(kind==19)	
			{

			}
			else if(kind==20)	
			{
				ConfirmContent.setText("문의가 완료되었습니다. 빠른시일내로 답변 드리겠습니다. 문의 내역에서 답변을 확인해주세요.");
			}
			else if(kind==21)	
			{
				String tmpPW = intent.getStringExtra("tmpPW");
				// The temporary password from "tmpPW" is placed after content, which serves as the
				// leading part of the sentence.
				ConfirmContent.setText(content + "회원님의\n새 비밀번호는 '"+tmpPW+"' 입니다.\n로그인 후 설정에서 비밀번호를 변경해주세요.");
			}
			else if(kind==22)	
			{

			}
			else if(kind==23)	
			{
				ConfirmContent.setText("비밀번호가 변경되었습니다.");
			}
			else if(kind==24)	
			{
				String MemberID_get = intent.getStringExtra("MemberID_get");
				// The member id from "MemberID_get" follows content in the same way as kind 21.
				ConfirmContent.setText(content + "회원님의\n아이디는 '"+MemberID_get+"' 입니다.");

			}
			else if(kind==25)	
			{
				ConfirmContent.setText("아이디를 이메일로 보냈습니다. 확인 후 로그인을 다시 시도해주세요.");
			}
			else if(kind==26)	
			{
				ConfirmContent.setText(content);
			}
			else if(kind==27)	
			{
				ConfirmContent.setText("비밀번호를 변경했습니다.");
			}
			else if(kind==28)	
			{

			}
			else if(kind==29)	
			{
				ConfirmContent.setText("그룹을 삭제했습니다.");
			}
			else if(kind==30)	
			{
				ConfirmContent.setText("복사되었습니다.");
			}
			else if(kind==31)	
			{
				ConfirmContent.setText("삭제했습니다.");
			}
			else if(kind==32)	
			{
				ConfirmContent.setText("언어가 변경되었습니다.");
			}
			else if(kind==33)	
			{
				ConfirmContent.setText("다운이 완료되었습니다. 이제 해당 언어로 검색 또는 단어추가를 할 수 있습니다.");
			}
			else if(kind==34)	
			{
				
			}
			else if(kind==35)	
			{
				ConfirmContent.setText("단어를 요청했습니다.");
			}
			else if(kind==36)	
			{
				ConfirmContent.setText("변경되었습니다.");
			}
			else if(kind==37)	
			{
				ConfirmContent.setText("탈퇴되었습니다.");
			}
			else if(kind==38)	
			{
				ConfirmContent.setText("다운을 완료했습니다.");
			}
			else if(kind == 39)
			{
				
			}
			else if(kind==40)	
			{
				ConfirmContent.setText("엑셀파일을 불러오는데 성공했습니다. 즐겨찾기를 확인하세요.");
			}
			else if(kind==41)	
			{
				// AppConst.SDCardWordList supplies the folder path that is shown in the message.
				ConfirmContent.setText("파일이 없습니다. \n" + AppConst.SDCardWordList + " 경로에 wordlist(.xls)파일이 있어야 합니다.");
			}
			else if(kind == 43){

				ConfirmContent.setText("정상적으로 나의 단어장을 가져왔습니다.");
			}
			else if(kind == 44)
			{
				ConfirmContent.setText("업로드를 완료했습니다.");
			}
			else if(kind == 45)
			{
				ConfirmContent.setText("이제 '북마크 모음도 음성 강의 듣기'가 가능합니다.\n만약 안되면 해당 단어의 북마크를 삭제했다가 다시 북마크해주세요.");
			}
			else if(kind == 46)
			{

			}
			else if(kind == 47)
			{

			}
			else if(kind == 48)
			{
				ConfirmContent.setText(AppConst.SDCardWordList + " 경로로 다운(wordlist.xlsx)이 완료되었습니다.");
			}
			else if(kind == 49)
			{
				ConfirmContent.setText("참여가 완료 되었습니다.");
			}
			else if(kind == 50)
			{
				ConfirmContent.setText("변경되었습니다.");
			}
			else if(kind == 51)
			{
				// Kinds 51 and 52 join the caller's content with a permission resource string; 51
				// puts content first and 52 puts it last.
				ConfirmContent.setText(content + getResources().getString(R.string.info_permission_STORAGE));
			}
			else if(kind == 52)
			{
				ConfirmContent.setText(getResources().getString(R.string.info_permission_STORAGE_fail)+content);
			}
			else if(kind == 53)
			{
				ConfirmContent.setText(getResources().getString(R.string.info_permission_RECORD_AUDIO_AND_STORAGE));
			}
			else if(kind == 54)
			{
				ConfirmContent.setText(getResources().getString(R.string.info_permission_RECORD_AUDIO_AND_STORAGE_fail));
			}
			else if(kind == 55)
			{
				ConfirmContent.setText(getResources().getString(R.string.info_permission_RECORD_AUDIO));
			}
			else if(kind == 56)
			{
				ConfirmContent.setText(getResources().getString(R.string.info_permission_RECORD_AUDIO_fail));
			}
			else if(kind == 57)
			{
				ConfirmContent.setText(getResources().getString(R.string.info_network_bookmark_and_quiz_fail));
			}
			else if(kind == 58)
			{
				ConfirmContent.setText(getResources().getString(R.string.info_back_up_save));
			}
		}		
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId()) 
		{
		case R.id.RelativeLayout_ok:
		{
			// Each kind returns its own result code; for example kinds 12, 13 and 21 all return 3,
			// and kind 51 returns 55. Kinds 19, 28, 34, 39, 46 and 47 have empty branches, so
			// pressing OK leaves the dialog open for them. Kinds with no branch here, such as 16
			// or 58, fall to the final else and finish without a result.
			if(kind==1)	
			{
				finish();
			}
			else if(kind==2)	
			{
				Intent intent = new Intent();
				setResult(2, intent);
				finish();
			}
			else if(kind==3)	
			{
				Intent intent = new Intent();
				setResult(1, intent);
				finish();
			}
			else if(kind==4)	
			{
				finish();
			}
			else if(kind==5)	
			{
				finish();
			}
			else if(kind==6)	
			{
				finish();
			}

			else if(kind==7)	//공지사항 종료시
			{
				Intent intent = new Intent();
				// Kind 7 returns 2 when the notice is closed, the same code as kinds 2, 10 and 11.
				setResult(2, intent);
				finish();				
			}
			else if(kind==8)		
			{
				Intent intent = new Intent();
				setResult(1, intent);
				finish();
			}
			else if(kind==9)		
			{
				Intent intent = new Intent();
				setResult(1, intent);
				finish();
			}
			else if(kind==10)		
			{
				Intent intent = new Intent();
				setResult(2, intent);
				finish();
			}
			else if(kind==11)		
			{
				Intent intent = new Intent();
				setResult(2, intent);
				finish();
			}
			else if(kind==12)		
			{
				Intent intent = new Intent();
				setResult(3, intent);
				finish();
			}
			else if(kind==13)		
			{
				Intent intent = new Intent();
				setResult(3, intent);
				finish();
			}
			else if(kind==14)		
			{
				Intent intent = new Intent();
				setResult(8, intent);
				finish();
			}
			else if(kind==15)		
			{
				Intent intent = new Intent();
				setResult(1, intent);
				finish();
			}
			else if(kind==19)
			{

			}
			else if(kind==20)		
			{
				Intent intent = new Intent();
				setResult(1, intent);
				finish();
			}
			else if(kind==21)		
			{
				Intent intent = new Intent();
				setResult(3, intent);
				finish();
			}
			else if(kind==22)		
			{
				Intent intent = new Intent();
				setResult(4, intent);
				finish();
			}
			else if(kind==24)		
			{
				Intent intent = new Intent();
				setResult(6, intent);
				finish();
			}

			else if(kind==26)		
			{
				Intent intent = new Intent();
				setResult(1, intent);
				finish();
			}
			else if(kind==27)		
			{
				Intent intent = new Intent();
				setResult(4, intent);
				finish();
			}
			else if(kind==28)		
			{

			}
			else if(kind==29)		
			{
				Intent intent = new Intent();
				setResult(1, intent);
				finish();
			}
			else if(kind==31)		
			{
				Intent intent = new Intent();
				setResult(13, intent);
				finish();
			}
			else if(kind==33)		
			{
				Intent intent = new Intent();
				setResult(1, intent);
				finish();
			}
			else if(kind==34)		
			{

			}
			else if(kind==36)		
			{
				Intent intent = new Intent();
				setResult(13, intent);
				finish();
			}
			else if(kind==38)		
			{
				Intent intent = new Intent();
				setResult(7, intent);
				finish();
			}
			else if(kind==39)		
			{
				
			}
			else if(kind==40)		
			{
				Intent intent = new Intent();
				setResult(11, intent);
				finish();
			}
			else if(kind==43)		
			{
				Intent intent = new Intent();
				setResult(15, intent);
				finish();
			}
			else if(kind==44)		
			{
				Intent intent = new Intent();
				setResult(1, intent);
				finish();
			}
			else if(kind==46)
			{

			}
			else if(kind==47)
			{

			}
			else if(kind==50)		
			{
				Intent intent = new Intent();
				setResult(15, intent);
				finish();
			}
			else if(kind==51)
			{
				Intent intent = new Intent();
				setResult(55, intent);
				finish();
			}
			else if(kind==53)
			{
				Intent intent = new Intent();
				setResult(77, intent);
				finish();
			}
			else if(kind==55)
			{
				Intent intent = new Intent();
				setResult(66, intent);
				finish();
			}
			else
			{
				
				// Finishing without setResult leaves the caller with the default RESULT_CANCELED.
				finish();
			}
			break;
		}
		default:

			break;
		}

	}


	/**
	 * Returns true for every key, so the keys handled here and all others are consumed and never
	 * reach the default handling.
	 */
	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event)	 // 하드웨어 키 눌렀을 경우
	{
		switch (KeyCode) 
		{
		case KeyEvent.KEYCODE_BACK :
			// Back ignores kind 19, as OK does. Only kinds 26, 51, 53 and 55 send the same result
			// codes that OK would send; for every other kind back finishes without a result, even
			// where OK returns one (for example kind 2).
			if(kind==19)
			{

			}
			else if(kind==26)		
			{
				Intent intent = new Intent();
				setResult(1, intent);
				finish();
			}
			else if(kind==51)
			{
				Intent intent = new Intent();
				setResult(55, intent);
				finish();
			}
			else if(kind==53)
			{
				Intent intent = new Intent();
				setResult(77, intent);
				finish();
			}
			else if(kind==55)
			{
				Intent intent = new Intent();
				setResult(66, intent);
				finish();
			}
			else
			{
				finish();
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_UP :
			// 오디오매니저 생성 및 볼륨 높임
			AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);       
			// The local 1 has the same value as AudioManager.FLAG_SHOW_UI used in the volume-down
			// branch, so both keys show the system volume panel.
			int FLAG_SHOW_UI = 1; 
			// The volume keys adjust the music stream for every kind and leave the dialog open.
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN :
			// 오디오매니저 생성 및 볼륨 낮춤
			AudioManager mAudioManager1 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);       
			mAudioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
			break;
		}
		return true;
	}


}
