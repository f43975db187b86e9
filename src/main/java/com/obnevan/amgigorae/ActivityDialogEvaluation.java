/*
 * Shows a review dialog where the user picks a star rating from 1 to 5, enters a title and a body,
 * and returns them to the calling activity. onCreate wires the five star buttons and the OK and
 * cancel areas to the single onClick handler, and caps the two text fields. A TextWatcher keeps a
 * live character count for the body and undoes any edit that makes it 6 lines or more. The chosen
 * rating lives in evaluation_point, which the star cases in onClick set and the OK case reads. OK
 * hands back the rating, title and body in the result Intent only when all three are filled in.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class ActivityDialogEvaluation extends Activity implements View.OnClickListener {	
	
    EditText edit_Title, edit_Content;    
	ImageView image_content;
	/**
	 * Star buttons in rating order; pressing button N fills stars 1 to N and empties the rest.
	 */
	ImageButton Evaluation_point_1, Evaluation_point_2, Evaluation_point_3, Evaluation_point_4, Evaluation_point_5;
	RelativeLayout RelativeLayout_cancel, RelativeLayout_ok;
	TextView txt_count, txt_count_total;

	/**
	 * Stays 0 until a star is pressed, then holds 1 to 5; OK treats 0 as no rating given.
	 */
	int evaluation_point = 0; //현재 놓여진 평가 포인트
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //타이틀바를 없앰
        setContentView(R.layout.activity_dialog_evaluation);
        StrictMode.enableDefaults();
      ///////////////////////////////////////////////////////////////////////////////////////////////////////////////
        
        /* [예외처리] ActivityIntro를 거쳐 정상적으로 시작되지 않은 경우 바로 종료
         */
        if (!ActivityIntro.Appdown) {
			// The else branch below holds all the setup, so when the flag is false no views are
			// wired; finishing with a 0,0 transition closes the screen without animation.
			this.finish();
			this.overridePendingTransition(0,0);
		}
       
        else {
						
			
			//플러리 변경이벤트 기록
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				// The review event is only logged when the flurry_check_flag integer resource
				// equals 1.
				FlurryAgent.logEvent("deck_review");			
			}


			
			edit_Title = (EditText) findViewById(R.id.edit_Title);
			edit_Content = (EditText) findViewById(R.id.edit_Content);
			txt_count = (TextView) findViewById(R.id.txt_count);
			txt_count_total = (TextView) findViewById(R.id.txt_count_total);
			image_content = (ImageView) findViewById(R.id.image_content);
			

	        Evaluation_point_1 = (ImageButton) findViewById(R.id.Evaluation_point_1);
	        Evaluation_point_2 = (ImageButton) findViewById(R.id.Evaluation_point_2);
	        Evaluation_point_3 = (ImageButton) findViewById(R.id.Evaluation_point_3);
	        Evaluation_point_4 = (ImageButton) findViewById(R.id.Evaluation_point_4);
	        Evaluation_point_5 = (ImageButton) findViewById(R.id.Evaluation_point_5);
	                
	        Evaluation_point_1.setOnClickListener(this);
	        Evaluation_point_2.setOnClickListener(this);
	        Evaluation_point_3.setOnClickListener(this);
	        Evaluation_point_4.setOnClickListener(this);
	        Evaluation_point_5.setOnClickListener(this);
	        
			RelativeLayout_cancel = (RelativeLayout) findViewById(R.id.RelativeLayout_cancel);
			RelativeLayout_cancel.setOnClickListener(this);
			RelativeLayout_ok = (RelativeLayout) findViewById(R.id.RelativeLayout_ok);
			RelativeLayout_ok.setOnClickListener(this);

			
			
			/////////////////////////////////////field_title 글자수 제한/////////////////////////////////////
			InputFilter[] FilterArray; 
			FilterArray = new InputFilter[1]; 
			// LengthFilter cuts off any input, typed or pasted, that would go past 30 characters.
			FilterArray[0] = new InputFilter.LengthFilter(30); //입력값 최대 30자 까지만...
			edit_Title.setFilters(FilterArray); 
			// With the enter action flag set, the keyboard does not show an action key for the
			// title field.
			edit_Title.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION); //엔터키 액션 사용 안 함

		    edit_Content.setSingleLine(false); //다중줄 설정
			/////////////////////////////////////field_content 글자수 제한/////////////////////////////////////
			FilterArray = new InputFilter[1]; 
			// The body limit of 100 must stay equal to the total shown on the counter below.
			FilterArray[0] = new InputFilter.LengthFilter(100); //입력값 최대 100자 까지만...
			edit_Content.setFilters(FilterArray); 
			edit_Content.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION); //엔터키 액션 사용 안 함

			//카운트 설정
			txt_count.setText(Integer.toString(edit_Content.getText().toString().length())); 	        
			// The counter reads as current length over 100, so an empty body shows 0 and /100.
			txt_count_total.setText("/"+ Integer.toString(100)); 

			//입력값 변화감지 메소드
	        edit_Content.addTextChangedListener(new TextWatcher() {
	        	   // Holds the body text as it was just before the latest edit, so
	        	   // afterTextChanged can put it back.
	        	   String previousString ="";
	        	  
	        	    //Notification that the text is changing 글자수 카운트 갱신
	        	    @Override
	        	    public void onTextChanged(CharSequence s, int start/* position*/, int before, int count) {
	        	    	 // Recounts on every change: typing one letter into an empty body makes
	        	    	 // the counter read 1.
	        	    	 txt_count.setText(Integer.toString(edit_Content.getText().toString().length())); 	        	           
	        	    }
	        	 
	        	    @Override
	        	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	        	           previousString = s.toString();
	        	    }
	        	 
	        	    //Notification that the text was changed 6줄 이상이면 이전 입력으로 되돌림
	        	    @Override
	        	    public void afterTextChanged(Editable s) {
	        	        // A body of 6 or more lines is reverted to the text saved before the edit,
	        	        // so it never keeps more than 5 lines. The setText call fires this watcher
	        	        // again, but the restored text is under the limit, so it does not loop.
	        	        if (edit_Content.getLineCount() >= 6) {
	        	            edit_Content.setText(previousString); //이전 문자열로 복원
	        	            // setText moves the cursor to the start, so it is put back at the end
	        	            // of the restored text.
	        	            edit_Content.setSelection(edit_Content.length()); //커서를 끝으로 이동
	        	        }
	        	    }
	        	});     
		}
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 

		// Looked up only for the volume keys, where the media stream is raised or lowered with the
		// system volume UI shown.
		AudioManager mAudioManager;

		//볼륨 키로 미디어 볼륨 조절, 뒤로 키로 종료
			switch(keyCode)
			{
	  			case KeyEvent.KEYCODE_VOLUME_UP:
	  				mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	  				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

	  				break;	
	  			case KeyEvent.KEYCODE_VOLUME_DOWN:
	  				mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	  				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	  				break;
 
	  			case KeyEvent.KEYCODE_BACK :
					// Back closes the dialog without setting a result, the same as the cancel
					// area.
					finish();
					break;
			}

		// Returns true for every key code, so all key presses are consumed here, not only the
		// three handled above.
		return true; 
	} 
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	case R.id.RelativeLayout_ok:
		// The checks run in order: rating, then title, then body, so only the first missing item
		// gets a toast.
		if(evaluation_point > 0) { //별 한개 이상 평가가 적용되었을 때만 확정 평가
			
			if (edit_Title.getText().toString().length() == 0) {
				Toast.makeText(this, "제목을 입력해주세요.", Toast.LENGTH_SHORT).show();}

			else if (edit_Content.getText().toString().length() == 0) {
				Toast.makeText(this, "내용을 입력해주세요.", Toast.LENGTH_SHORT).show();}
			
			else {
									
				// The caller reads the rating, title and body from these three extra keys.
				Intent intent = new Intent();
				intent.putExtra("evaluation_point",evaluation_point);
				intent.putExtra("evaluation_title",edit_Title.getText().toString());
				intent.putExtra("evaluation_content",edit_Content.getText().toString());

				// Result code 1 marks a finished review; cancel and back leave the result unset.
				setResult(1,intent);
				finish();
			}
		}

		else {
			Toast t = Toast.makeText(this, "평점은 1점 이상이어야 합니다.", Toast.LENGTH_SHORT);
			// Placed near the top of the screen, 100 pixels down from the top edge.
			t.setGravity(Gravity.TOP, 0, 100); 
			t.show();
		}
		break;
			
	case R.id.Evaluation_point_1:
		// Each star case repeats this pattern: fill stars up to its own number, empty the ones
		// after it, store that number as the rating and set the content image to its star_on
		// drawable.
		Evaluation_point_1.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_2.setBackgroundResource(R.drawable.ico_pop_bigstar_empty);
		Evaluation_point_3.setBackgroundResource(R.drawable.ico_pop_bigstar_empty);
		Evaluation_point_4.setBackgroundResource(R.drawable.ico_pop_bigstar_empty);
		Evaluation_point_5.setBackgroundResource(R.drawable.ico_pop_bigstar_empty);
		evaluation_point = 1;
		image_content.setBackgroundResource(R.drawable.ico_pop_star_on);
		break;

	case R.id.Evaluation_point_2:
		Evaluation_point_1.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_2.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_3.setBackgroundResource(R.drawable.ico_pop_bigstar_empty);
		Evaluation_point_4.setBackgroundResource(R.drawable.ico_pop_bigstar_empty);
		Evaluation_point_5.setBackgroundResource(R.drawable.ico_pop_bigstar_empty);
		evaluation_point = 2;
		image_content.setBackgroundResource(R.drawable.ico_pop_star_on);
		break;

	case R.id.Evaluation_point_3:
		Evaluation_point_1.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_2.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_3.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_4.setBackgroundResource(R.drawable.ico_pop_bigstar_empty);
		Evaluation_point_5.setBackgroundResource(R.drawable.ico_pop_bigstar_empty);
		evaluation_point = 3;
		image_content.setBackgroundResource(R.drawable.ico_pop_star_on);
		break;

	case R.id.Evaluation_point_4:
		Evaluation_point_1.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_2.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_3.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_4.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_5.setBackgroundResource(R.drawable.ico_pop_bigstar_empty);
		evaluation_point = 4;
		image_content.setBackgroundResource(R.drawable.ico_pop_star_on);
		break;

	case R.id.Evaluation_point_5:
		Evaluation_point_1.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_2.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_3.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_4.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		Evaluation_point_5.setBackgroundResource(R.drawable.ico_pop_bigstar_full);
		// Five is the top rating, so all five stars are filled.
		evaluation_point = 5;
		image_content.setBackgroundResource(R.drawable.ico_pop_star_on);
		break;

	case R.id.RelativeLayout_cancel:
		// Finishes without calling setResult, so the caller gets the default canceled result and
		// no extras.
		finish();
		break;

		}
	}
}
