/*
 * Shows an edit dialog with three fields for a word's name, meaning and pronunciation, prefilled
 * from intent extras, and returns all three to the caller. The three text watchers share one
 * header icon, switching it between an empty-state and an active drawable as any field is edited.
 * The confirm button accepts the input unless all three fields are empty.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class ActivityEditWord extends Activity  implements View.OnClickListener {
	RelativeLayout RelativeLayout_cancel;
	RelativeLayout RelativeLayout_ok;
	EditText edt_WordName;
	EditText edt_WordSolution;
	EditText edt_WordPronunciation;
	ImageView image_content;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_edit_word);
		
		StrictMode.enableDefaults();
		// Closes immediately with no animation unless the static flag on ActivityIntro is true; in
		// that case no views are wired.
		if(ActivityIntro.Appdown == false){//Appdown 확인이 되지 않은 경우 바로 종료
			finish();
			overridePendingTransition(0,0);
		}else{
			if(this.getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent("one_word_edit");	
			}
			RelativeLayout_cancel = (RelativeLayout)this.findViewById(R.id.RelativeLayout_cancel);
			RelativeLayout_cancel.setOnClickListener(this);
			
			RelativeLayout_ok = (RelativeLayout)this.findViewById(R.id.RelativeLayout_ok);
			RelativeLayout_ok.setOnClickListener(this);
			
			edt_WordName = (EditText)this.findViewById(R.id.edt_WordName);
			edt_WordSolution = (EditText)this.findViewById(R.id.edt_WordSolution);
			edt_WordPronunciation = (EditText)this.findViewById(R.id.edt_WordPronunciation);

			image_content = (ImageView)this.findViewById(R.id.image_content);
			
			// Each extra is read independently, so a missing one just leaves its field without
			// prefilled text.
			Intent intent = this.getIntent();
			String word_name = intent.getStringExtra("word_name");
			String word_solution = intent.getStringExtra("word_solution");
			String word_pronunciation = intent.getStringExtra("word_pronunciation");
			
			edt_WordName.setText(word_name);
			edt_WordSolution.setText(word_solution);
			edt_WordPronunciation.setText(word_pronunciation);
			
			edt_WordName.setSelection(edt_WordName.length());
			edt_WordSolution.setSelection(edt_WordSolution.length());
			edt_WordPronunciation.setSelection(edt_WordPronunciation.length());
			
			// All three watchers write the same ImageView, so the icon reflects whichever field
			// changed last, not the overall state; clearing one field shows the empty icon even if
			// the others still have text.
			edt_WordName.addTextChangedListener( new TextWatcher() {
				String previousString = "";
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// No insertion at position 0, as when a whole field is cleared, shows the
					// empty-state icon; any other change shows the active one.
					if(count==0 && start==0){
						//삭제
						image_content.setBackgroundResource(R.drawable.ico_pop_pencil);
					}else{
						//작성
						image_content.setBackgroundResource(R.drawable.ico_pop_pencil_over);
					}			
			     }

				@Override
			     public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
			     }

			     @Override
			     public void afterTextChanged(Editable s) {

			     }	
			 });
			
			edt_WordSolution.addTextChangedListener( new TextWatcher() {
				String previousString = "";
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(count==0 && start==0){
						//삭제
						image_content.setBackgroundResource(R.drawable.ico_pop_pencil);
					}else{
						//작성
						image_content.setBackgroundResource(R.drawable.ico_pop_pencil_over);
					}			
			     }

				@Override
			     public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
			     }

			     @Override
			     public void afterTextChanged(Editable s) {

			     }	
			 });
			
			edt_WordPronunciation.addTextChangedListener( new TextWatcher() {
				String previousString = "";
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(count==0 && start==0){
						//삭제
						image_content.setBackgroundResource(R.drawable.ico_pop_pencil);
					}else{
						//작성
						image_content.setBackgroundResource(R.drawable.ico_pop_pencil_over);
					}			
			     }

				@Override
			     public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
			     }

			     @Override
			     public void afterTextChanged(Editable s) {

			     }	
			 });
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RelativeLayout_cancel:
			finish();
			break;
		case R.id.RelativeLayout_ok:
			// The toast appears only when every field is empty; one non-empty field is enough to
			// return all three values, including empty strings for the others.
			if(edt_WordName.length() == 0 && edt_WordSolution.length() == 0 && edt_WordPronunciation.length() == 0){
				Toast t = Toast.makeText(ActivityEditWord.this, "빈칸을 채워주세요.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0, 100);	
				t.show();
			}else{
				Intent intent = new Intent();
				intent.putExtra("word_name", edt_WordName.getText().toString());
				intent.putExtra("word_solution", edt_WordSolution.getText().toString());
				intent.putExtra("word_pronunciation", edt_WordPronunciation.getText().toString());
				// Result code 2 with all three current texts under the same keys used to prefill
				// them.
				this.setResult(2, intent);
				finish();
			}	
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP: 
			{
				AudioManager mAudioManager;
				mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				mAudioManager.adjustStreamVolume (AudioManager.STREAM_MUSIC,	AudioManager.ADJUST_RAISE,	AudioManager.FLAG_SHOW_UI);
			}
			break;
			
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			{
	            AudioManager mAudioManager;
	            mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	            mAudioManager.adjustStreamVolume (AudioManager.STREAM_MUSIC,	AudioManager.ADJUST_LOWER,	AudioManager.FLAG_SHOW_UI);
			}
			break;
		}
		return true;
	}
}
