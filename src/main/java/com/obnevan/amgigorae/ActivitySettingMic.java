/*
 * Lets the user pick one of three microphone options and a gain multiplier, then saves both to the
 * APP_RECORDING_SETTING_PREF preferences. onCreate loads the stored MIC and GAIN into fields,
 * Mic_change restyles the three options from MIC, and the seek bar listener rewrites GAIN as the
 * user drags. Nothing is saved until the OK view is tapped, so cancel and the back key discard the
 * edited values. Setup only runs when ActivityIntro.Appdown is true; otherwise the activity closes
 * at once.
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
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class ActivitySettingMic extends Activity implements View.OnClickListener{
	
	TextView front_mic_txt;
	TextView rear_mic_txt;
	TextView call_mic_txt;
	ImageView front_mic_image;
	ImageView rear_mic_image;
	ImageView call_mic_image;
	
	RelativeLayout RelativeLayout_mic1;
	RelativeLayout RelativeLayout_mic2;
	RelativeLayout RelativeLayout_mic3;
	RelativeLayout RelativeLayout_ok;
	RelativeLayout RelativeLayout_cancel;
	SharedPreferences settings;
	
	SharedPreferences.Editor editor;
	
	 SeekBar		seekGain;
	 TextView	Gain_value;
	
	/**
	 * Selected microphone index: 0, 1 or 2, matching RelativeLayout_mic1 to RelativeLayout_mic3;
	 * Mic_change only styles these three values.
	 */
	int MIC = 0;
	/**
	 * Gain multiplier held in memory while editing; the seek bar keeps it between 1.0 and 9.0, and
	 * it is written to preferences only on OK.
	 */
	float GAIN = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting_mic);
		StrictMode.enableDefaults(); 
		
		// When the flag is false the activity finishes with no transition and the else branch is
		// skipped, so no view, listener or field below is initialised.
		if ( ActivityIntro.Appdown == false ){
			finish();
			overridePendingTransition(0, 0);
		}
		else{
		   // The Flurry event is sent only when the integer resource flurry_check_flag equals 1.
		   int param = getResources().getInteger(R.integer.flurry_check_flag);  
		  if(param ==1){
			  FlurryAgent.logEvent("setting_mic");
		  }
		front_mic_image = (ImageView) findViewById(R.id.front_mic_image);
		rear_mic_image = (ImageView) findViewById(R.id.rear_mic_image);
		call_mic_image = (ImageView) findViewById(R.id.call_mic_image);
		front_mic_txt = (TextView) findViewById(R.id.front_mic_txt);
		rear_mic_txt = (TextView) findViewById(R.id.rear_mic_txt);
		call_mic_txt = (TextView) findViewById(R.id.call_mic_txt);
		RelativeLayout_mic1 = (RelativeLayout) findViewById(R.id.RelativeLayout_mic1);
		RelativeLayout_mic2 = (RelativeLayout) findViewById(R.id.RelativeLayout_mic2);
		RelativeLayout_mic3 = (RelativeLayout) findViewById(R.id.RelativeLayout_mic3);
		RelativeLayout_cancel = (RelativeLayout) findViewById(R.id.RelativeLayout_cancel);
		RelativeLayout_cancel.setOnClickListener(this);
		RelativeLayout_ok = (RelativeLayout) findViewById(R.id.RelativeLayout_ok);
		RelativeLayout_ok.setOnClickListener(this);
	 
		RelativeLayout_mic1.setOnClickListener(this);
		RelativeLayout_mic2.setOnClickListener(this);
		RelativeLayout_mic3.setOnClickListener(this);
		
		seekGain = (SeekBar) findViewById(R.id.seekGain);
		Gain_value = (TextView) findViewById(R.id.Gain_value);
          
		// Mode 0 is private mode; missing keys fall back to mic 0 and a gain of 1.0.
		settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", 0);
		MIC = settings.getInt("MIC", 0);
		
		GAIN = settings.getFloat("GAIN", (float) 1.0);
		
		// Called only after every view lookup above, since it writes to the text and image views.
		Mic_change();
		
		// Progress is ten times the gain, so one step is 0.1; for example a stored gain of 2.5
		// puts the thumb at 25.
		seekGain.setMax(100);
		Gain_value.setText(Float.toString(GAIN)+"배");
		seekGain.setProgress((int)(GAIN*10));
	  	seekGain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
	  		@Override
	  		public void onStopTrackingTouch(SeekBar seekBar) {
	  		}

	  		@Override
	  		public void onStartTrackingTouch(SeekBar seekBar) {

	  		}

	  		@Override
	  		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	  			
	  			// Clamps the thumb to 10..90, so gain ranges from 1.0 to 9.0; dragging to 4 gives
	  			// progress 10 and gain 1.0, and dragging to 95 gives 90 and gain 9.0.
	  			if ( progress <= 10 ){
	  				progress = 10;
	  			}
	  			else if( progress >= 90 ){
	  				progress = 90;
	  			}
	  			
  				GAIN = (float) ((float)progress/10.0);
	  			
	  			Gain_value.setText(Float.toString(GAIN)+"배");
	  			// Pushes the clamped value back into the bar so the thumb cannot stay outside
	  			// 10..90; for an in-range progress this sets the same value again.
	  			seekGain.setProgress((int)(GAIN*10));
	  	}
	  });
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	    case R.id.RelativeLayout_ok:
	    	// Writes both values together; commit stores them synchronously before the toast is
	    	// shown and the result is set.
	    	settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", 0);
	    	editor= settings.edit();	    	
	    	editor.putInt("MIC",MIC);	    	
	    	editor.putFloat("GAIN",GAIN);
		  	editor.commit();
		  	Toast.makeText(this, "설정되었습니다.", Toast.LENGTH_SHORT).show();	
		  	Intent intent = new Intent();
		  	// Result code 5 with an empty intent signals a save to the calling activity; cancel
		  	// finishes without setting any result.
		  	setResult(5, intent);
		  	finish();
			break;
		case R.id.RelativeLayout_cancel:
		
			finish();
			break;
			
		case R.id.RelativeLayout_mic1:
			MIC = 0; 
			Mic_change();
			break;
			
		case R.id.RelativeLayout_mic2:
			MIC = 1;
			Mic_change();
			break;
			
		case R.id.RelativeLayout_mic3:
			MIC = 2;
			Mic_change();
			break;
			
		default:
			break;
		}
	}
	
	/**
	 * Highlights the option for the current MIC with the accent colour 0xff00b2ca and its _on
	 * icon, and greys the other two with 0xff646464; any other MIC value leaves the views
	 * unchanged.
	 */
	void Mic_change(){
		if ( MIC == 0 ){
		front_mic_txt.setTextColor(0xff00b2ca);
		rear_mic_txt.setTextColor(0xff646464);
		call_mic_txt.setTextColor(0xff646464);
		
		front_mic_image.setBackgroundResource(R.drawable.ico_pop_forntmic_on);
		rear_mic_image.setBackgroundResource(R.drawable.ico_pop_rearmic);
		call_mic_image.setBackgroundResource(R.drawable.ico_pop_callmic);	
		}
		else if ( MIC == 1 ){
			front_mic_txt.setTextColor(0xff646464);
			rear_mic_txt.setTextColor(0xff00b2ca);
			call_mic_txt.setTextColor(0xff646464);
			
			front_mic_image.setBackgroundResource(R.drawable.ico_pop_forntmic);
			rear_mic_image.setBackgroundResource(R.drawable.ico_pop_rearmic_on);
			call_mic_image.setBackgroundResource(R.drawable.ico_pop_callmic);		
		}
		
		else if ( MIC == 2 ){
			front_mic_txt.setTextColor(0xff646464);
			rear_mic_txt.setTextColor(0xff646464);
			call_mic_txt.setTextColor(0xff00b2ca);
			
			front_mic_image.setBackgroundResource(R.drawable.ico_pop_forntmic);
			rear_mic_image.setBackgroundResource(R.drawable.ico_pop_rearmic);
			call_mic_image.setBackgroundResource(R.drawable.ico_pop_callmic_on);		
		}
	}
	 /**
	  * Returns true for every key, so each press is consumed here: back closes without saving, the
	  * volume keys change the music stream volume and show the system volume UI, and other keys do
	  * nothing.
	  */
	 @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
		  switch(keyCode){
		  case KeyEvent.KEYCODE_BACK:
				finish();
			 break;
		  case KeyEvent.KEYCODE_VOLUME_UP:
		    {
		       AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		       mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
		    }
		    break;
		  case KeyEvent.KEYCODE_VOLUME_DOWN:
		    {
		       AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		       mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
		    }
		    break;
		    
		 
		  default:
			 break;
		  }
		    
		    return true;
		}
}
