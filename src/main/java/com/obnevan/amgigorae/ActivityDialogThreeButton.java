/*
 * Shows a dialog with a title and up to four buttons whose labels and visibility depend on the
 * "kind" intent extra, then reports the pressed button to the caller as a result code plus a
 * "method" string extra. onCreate fills labels for kinds 1 (word book settings), 2 (chapter
 * settings), 3 (word settings) and 11 (word book backup). Every other kind keeps the layout as it
 * is. onClick maps kind and button to the result code 9, 12, 1 or 14 for kinds 1, 2, 3 and 11 and
 * finishes. The cancel area and Back close the dialog without setting a result.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class ActivityDialogThreeButton extends Activity implements View.OnClickListener {

	TextView alone_name ,btn_1,btn_2,btn_3,btn_4;
	RelativeLayout RelativeLayout_cancel;
	ImageView image_content;
	/**
	 * Read once in onCreate, defaulting to 1, and checked again in onClick to choose the result
	 * code and method.
	 */
	int kind;

    SharedPreferences settings;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_dialog_three_button);
		StrictMode.enableDefaults();
		
		// Without Appdown set, the dialog closes at once with no animation, and no widgets or
		// listeners are set up.
		if(ActivityIntro.Appdown == false){
			finish();
			overridePendingTransition(0, 0);
		}
		else{
			/************************************************
			 * 플러리 애널리틱스 관련
			 ************************************************/
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent( "dialog_three_button" );
			}
					
			alone_name = (TextView)findViewById(R.id.alone_name);
			RelativeLayout_cancel = (RelativeLayout)findViewById(R.id.RelativeLayout_cancel);
			
			btn_1 = (TextView)findViewById(R.id.btn_1);
			btn_2 = (TextView)findViewById(R.id.btn_2);
			btn_3 = (TextView)findViewById(R.id.btn_3);
			btn_4 = (TextView)findViewById(R.id.btn_4);
			
			image_content = (ImageView)findViewById(R.id.image_content);
			
			// The cancel area finishes without setResult, so the caller receives the default
			// canceled result.
			RelativeLayout_cancel.setOnClickListener(this);
			
			btn_1.setOnClickListener(this);
			btn_2.setOnClickListener(this);
			btn_3.setOnClickListener(this);
			btn_4.setOnClickListener(this);
			
			// 인텐트 값 받아오기
			Intent get_intent = getIntent();
			// A caller that omits kind gets the word book settings variant.
			kind = get_intent.getIntExtra("kind", 1);
			
			// 해당 kind에 맞게 출력할 텍스트 입력
			if(kind == 1){ // 다이어로그가 단어장 설정
				alone_name.setText("단어장 설정");
				btn_1.setText("제목 변경");
				btn_2.setText("설명 변경");
				// Kind 1 is the only branch that makes both btn_3 and btn_4 visible and labels all
				// four buttons.
				btn_3.setVisibility(View.VISIBLE);
				btn_3.setText("이미지 변경");
				btn_4.setVisibility(View.VISIBLE);
				btn_4.setText("삭제");
			}
			
			
			else if(kind == 2){ // 다이어로그가 챕터 설정
				
				// 내가 만든 챕터인지, 음성 다운로드가 가능한지 여부
				Boolean is_my_create = get_intent.getBooleanExtra("is_my_create", false);
				Boolean is_sound_down = get_intent.getBooleanExtra("is_sound_down", false);

				alone_name.setText("챕터 설정");
				// The first button offers the mp3 download only when the caller allows sound
				// download.
				if(is_sound_down){
					btn_1.setText("mp3 다운");
					btn_1.setVisibility(View.VISIBLE);
				}
				else{
					btn_1.setVisibility(View.GONE);
				}
							
				// Rename and delete appear only for chapters the user created.
				if(is_my_create){
					btn_2.setText("이름 변경");
					btn_2.setVisibility(View.VISIBLE);
					btn_4.setVisibility(View.VISIBLE);
					btn_4.setText("삭제");
				}
				else{
					btn_2.setVisibility(View.GONE);
					btn_4.setVisibility(View.GONE);
				}
			}
			
			else if(kind == 3){ // 다이어로그가 단어 설정
				// Kind 3 labels only the first two buttons, as edit and delete.
				alone_name.setText("단어 설정");
				btn_1.setText("편집");
				btn_2.setText("삭제");
			}
			
			else if(kind == 4){
			}
			
			else if(kind == 5){
			}
			
			else if(kind == 6){
			}
			
			else if(kind == 7){
			}
			
			else if(kind == 8){
			}
			
			else if(kind == 9){
			}
			
			else if(kind == 10){
			}
			
			else if(kind == 11){ // 데이터 백업 다이어로그
				
				// The second label warns that loading replaces the current word book with the
				// backed-up one.
				image_content.setBackgroundResource(R.drawable.ico_pop_backup_on);
				alone_name.setText("단어장 백업");
				btn_1.setText("저장하기");
				btn_2.setText("불러오기\n(현재 내 단어장이 삭제되고,\n백업했던 단어장을 불러옴)");				
			}
			
			
			else if(kind == 12){
			}
			
			else if(kind == 13){
			}
			
			else if(kind == 14){
			}
			
			else if(kind == 15){
			}
			
		}
	
	}
	
	
	/*****************************************
	 * 클릭 이벤트 
	 *****************************************/
	@Override
	public void onClick(View v) {
		
		// Each branch below sets a "method" extra, calls setResult and finishes; a kind with no
		// branch for the pressed button leaves the dialog open.
		switch (v.getId()) 
		{
		
		case R.id.RelativeLayout_cancel:
			finish();
			break;   
			
		// 1번째 버튼
		case R.id.btn_1 :
			// Kind 1 returns code 9 with method "name", "content", "image" or "delete" for buttons
			// 1 to 4.
			if(kind == 1){
	 			Intent intent = new Intent();
				intent.putExtra("method", "name");

				setResult(9, intent);  					
				finish();
			}
			
			else if(kind == 2){
	 			Intent intent = new Intent();
				intent.putExtra("method", "mp3");

				setResult(12, intent);  					
				finish();
			}
			
			else if(kind == 3){
	 			Intent intent = new Intent();
				intent.putExtra("method", "edit");

				setResult(1, intent);  					
				finish();
			}
			
			/*************중복 시작***************/
			else if(kind == 4){
			}
			
			else if(kind == 5){
			}
			
			else if(kind == 6){
			}
			
			else if(kind == 7){
			}
			
			else if(kind == 8){
			}
			
			else if(kind == 9){
			}
			
			else if(kind == 10){
			}
			/*************중복 끝***************/
			
			else if(kind == 11){
				// Kind 11 returns code 14 with Korean method words, export here and import on
				// button 2, so a receiver matching on the method needs this exact text.
				Intent intent = new Intent();
				intent.putExtra("method", "내보내기");

				setResult(14, intent);  					
				finish();
			}
			
			else if(kind == 12){
			}
			
			else if(kind == 13){
			}
			
			else if(kind == 14){
			}
			
			else if(kind == 15){
			}
			
			break;   
			
		// 2번째 버튼
		case R.id.btn_2 :
			if(kind == 1){
	 			Intent intent = new Intent();
				intent.putExtra("method", "content");

				setResult(9, intent);  					
				finish();
			}
			
			else if(kind == 2){
	 			Intent intent = new Intent();
				intent.putExtra("method", "name");

				setResult(12, intent);  					
				finish();
			}
			
			else if(kind == 3){
	 			Intent intent = new Intent();
				intent.putExtra("method", "delete");

				setResult(1, intent);  					
				finish();
			}

			/*************중복 시작***************/
			else if(kind == 4){
			}
			
			else if(kind == 5){
			}
			
			else if(kind == 6){
			}
			
			else if(kind == 7){
			}
			
			else if(kind == 8){
			}
			
			else if(kind == 9){
			}
			
			else if(kind == 10){
			}
			/*************중복 끝***************/
			
			else if(kind == 11){
				Intent intent = new Intent();
				intent.putExtra("method", "가져오기");

				setResult(14, intent);  					
				finish();
			}
			
			else if(kind == 12){
			}
			
			else if(kind == 13){
			}
			
			else if(kind == 14){
			}
			
			else if(kind == 15){
			}
			
			break;   
			
		// 3번째 버튼
		case R.id.btn_3 :
			// Only kind 1 has an action for the third button.
			if(kind == 1){
	 			Intent intent = new Intent();
				intent.putExtra("method", "image");

				setResult(9, intent);  					
				finish();
			}
			
			else if(kind == 2){
			}
			
			else if(kind == 3){
				
			}
			
			/*************중복 시작***************/
			else if(kind == 4){
			}
			
			else if(kind == 5){
			}
			
			else if(kind == 6){
			}
			
			else if(kind == 7){
			}
			
			else if(kind == 8){
			}
			
			else if(kind == 9){
			}
			/*************중복 끝***************/
			
			else if(kind == 10){
			}
			
			else if(kind == 11){
			}
			
			else if(kind == 12){
			}
			
			else if(kind == 13){
			}
			
			else if(kind == 14){
			}
			
			else if(kind == 15){
			}
			
			break;   
			
		// 4번째 버튼
		case R.id.btn_4 :
			// Delete uses the result code of the caller's kind, 9 for kind 1 and 12 for kind 2.
			if(kind == 1){
	 			Intent intent = new Intent();
				intent.putExtra("method", "delete");

				setResult(9, intent);  					
				finish();
			}
			
			else if(kind == 2){
	 			Intent intent = new Intent();
				intent.putExtra("method", "delete");

				setResult(12, intent);  					
				finish();			}
			
			else if(kind == 3){
				
			}
			
			/*************중복 시작***************/
			else if(kind == 4){
			}
			
			else if(kind == 5){
			}
			
			else if(kind == 6){
			}
			
			else if(kind == 7){
			}
			
			else if(kind == 8){
			}
			
			else if(kind == 9){
			}
			/*************중복 끝***************/
			
			else if(kind == 10){
			}
			
			else if(kind == 11){
			}
			
			else if(kind == 12){
			}
			
			else if(kind == 13){
			}
			
			else if(kind == 14){
			}
			
			else if(kind == 15){
			}
			
			break;   
			
			
		
		}
	}
	
	
	/**********************************
	 * 키 동작
	 **********************************/
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
 
        // Back finishes with no result, and true is returned for every key, so any other key is
        // consumed.
        switch (keyCode){
           case KeyEvent.KEYCODE_BACK:
        	   finish();
        	break;
        
           case KeyEvent.KEYCODE_VOLUME_UP:
	           	// The volume keys change the music stream directly and show the system volume UI,
	           	// since their default handling is skipped.
	           	AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	           	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
           		break;
	           case KeyEvent.KEYCODE_VOLUME_DOWN:
	           	mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	           	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	           		break;
           }
           return true;
    }
	
}
