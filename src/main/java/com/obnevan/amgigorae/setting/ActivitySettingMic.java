/*
 * Builds a recording-settings screen where the user picks one of three microphones (0, 1 or 2) and
 * a gain multiplier, both loaded from the "APP_RECORDING_SETTING_PREF" preferences under MIC and
 * GAIN. Edits live only in fields until the user leaves through the back button or back key, both
 * of which call setMic. setMic writes the values and sets RESULT_OK only when isChange shows
 * something was edited.
 */
package com.obnevan.amgigorae.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySettingMicBinding;

public class ActivitySettingMic extends BaseDataBindingAppCompatActivity<ActivitySettingMicBinding> implements View.OnClickListener{

	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	/**
	 * Chosen microphone, 0, 1 or 2, matching the three option rows; stored default is 0.
	 */
	private int mic=0;
	/**
	 * Gain multiplier, defaulting to 1 when nothing is stored; user drags keep it between 1.0 and
	 * 9.0.
	 */
	private float gain=0;
	/**
	 * Set by any microphone tap or user drag of the seek bar, and decides whether setMic saves.
	 */
	private boolean isChange=false;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_setting_mic;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//다시시작
		if (!ActivityIntro.sAppDown) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}
		
		getBinding().includeTitle.tvTitle.setText("녹음 설정");

		getBinding().includeTitle.rlBack.setOnClickListener(this);
		getBinding().rlMic1.setOnClickListener(this);
		getBinding().rlMic2.setOnClickListener(this);
		getBinding().rlMic3.setOnClickListener(this);
		
		settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);
		mic = settings.getInt("MIC", 0);
		gain = settings.getFloat("GAIN", 1);
		
		setMicUi();
		
		// Progress is gain times ten, so a stored gain of 2.5 shows as progress 25.
		getBinding().sbGain.setMax(100);
		getBinding().tvGainValue.setText(Float.toString(gain) + "배");
		getBinding().sbGain.setProgress((int) (gain*10));
		getBinding().sbGain.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The setProgress call below fires this listener again with fromUser false, and
				// this check stops that call from repeating the work.
				if(fromUser) {
					isChange = true;
					
					// Drags are clamped to 10..90 and the bar snaps back, so dragging to 95 gives
					// gain 9.0 and dragging to 3 gives 1.0.
					if (progress <= 10)
						progress = 10;
					else if (progress >= 90)
						progress = 90;					

					// Progress 37 becomes gain 3.7.
					gain = (float) ((float)progress/10.0);
					
					getBinding().tvGainValue.setText(Float.toString(gain) + "배");
					getBinding().sbGain.setProgress((int) (gain*10));
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
		case R.id.rl_back:
			//뒤로가기
			setMic();
			break;
		case R.id.rl_mic_1:
			//전면마이크
			isChange = true;
			mic = 0;
			setMicUi();
			break;
		case R.id.rl_mic_2:
			//후면마이크
			isChange = true;
			mic = 1;
			setMicUi();
			break;
		case R.id.rl_mic_3:
			//통화마이크
			isChange = true;
			mic = 2;
			setMicUi();
			break;
		default:
			break;
		}
	}
	
	private void setMic() {
		
		// Without changes nothing is written and no result is set; with changes commit writes the
		// values before RESULT_OK is returned.
		if(isChange) {
			settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);
			editor = settings.edit();
			editor.putInt("MIC", mic);
			editor.putFloat("GAIN", gain);
			editor.commit();

			Intent intent = new Intent();
			setResult(RESULT_OK, intent);
		}
		
		finish();
	}
	
	/**
	 * Only values 0, 1 and 2 repaint the rows; any other value leaves the views as they were.
	 */
	private void setMicUi() {
		if (mic == 0) {
			// Front
			getBinding().tvFrontMic.setTextColor(ContextCompat.getColor(this, R.color.title));
			getBinding().tvRearMic.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().tvCallMic.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().ivFrontMic.setBackgroundResource(R.drawable.ico_pop_forntmic_on);
			getBinding().ivRearMic.setBackgroundResource(R.drawable.ico_pop_rearmic);
			getBinding().ivCallMic.setBackgroundResource(R.drawable.ico_pop_callmic);
		} else if (mic == 1) {
			// Rear
			getBinding().tvFrontMic.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().tvRearMic.setTextColor(ContextCompat.getColor(this, R.color.title));
			getBinding().tvCallMic.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().ivFrontMic.setBackgroundResource(R.drawable.ico_pop_forntmic);
			getBinding().ivRearMic.setBackgroundResource(R.drawable.ico_pop_rearmic_on);
			getBinding().ivCallMic.setBackgroundResource(R.drawable.ico_pop_callmic);
		} else if (mic == 2) {
			// Call
			getBinding().tvFrontMic.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().tvRearMic.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().tvCallMic.setTextColor(ContextCompat.getColor(this, R.color.title));
			getBinding().ivFrontMic.setBackgroundResource(R.drawable.ico_pop_forntmic);
			getBinding().ivRearMic.setBackgroundResource(R.drawable.ico_pop_rearmic);
			getBinding().ivCallMic.setBackgroundResource(R.drawable.ico_pop_callmic_on);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mVolumeUp = (AudioManager) getSystemService(AUDIO_SERVICE);
			mVolumeUp.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager mVolumeDown = (AudioManager) getSystemService(AUDIO_SERVICE);
			mVolumeDown.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		// Back goes through setMic like the back button, so the back key also saves changes.
		case KeyEvent.KEYCODE_BACK:
			setMic();
			break;
		}
		return true;
	}
}
