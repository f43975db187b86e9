/*
 * Loads one of three fixed remote HTML pages into a WebView, picking page and title from the
 * intent's "kind" extra (0, 1 or 2). When offline it shows a toast and loads nothing. Volume and
 * back keys are handled here.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySettingAgreementBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

public class ActivitySettingAgreement extends BaseDataBindingAppCompatActivity<ActivitySettingAgreementBinding> implements View.OnClickListener {

	private int kind = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(!ActivityIntro.sAppDown){
			finish();
			overridePendingTransition(0, 0);
			return;
		}

		getBinding().includeTitle.rlBack.setOnClickListener(this);

		// Defaults to 0. Any value other than 0, 1 or 2 loads no page and leaves the title unset.
		kind = getIntent().getIntExtra("kind", 0);

		if(UtilsFunction.isNetworkAvailable(ActivitySettingAgreement.this)){

			// Clears the cache first, so each visit fetches the current page.
			getBinding().wvAll.clearCache(true);

			if(kind == 0){

				getBinding().includeTitle.tvTitle.setText("이용약관");
				getBinding().wvAll.loadUrl("https://file.learning-app.example/notice_faq/utilization_view.html");

			}else if(kind == 1){

				getBinding().includeTitle.tvTitle.setText("개인정보취급방침");
				getBinding().wvAll.loadUrl("https://file.learning-app.example/notice_faq/individual_view.html");

			}else if(kind == 2){

				getBinding().includeTitle.tvTitle.setText("오픈소스 라이선스");
				getBinding().wvAll.loadUrl("https://file.learning-app.example/notice_faq/oss.html");
			}

		}else{

			UtilsFunction.showToast(ActivitySettingAgreement.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()){

		case R.id.rl_back :

			finish();
			break;
		}
	}

	/**
	 * Returns true for every key, so each key is consumed. Volume keys change the music stream
	 * with the system volume UI, back finishes the activity, and any other key does nothing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_VOLUME_UP:

			AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

			break;

		case KeyEvent.KEYCODE_VOLUME_DOWN:

			AudioManager audioManager2 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			audioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

			break;

		case KeyEvent.KEYCODE_BACK:

			finish();

			break;
		}

		return true;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_setting_agreement;
	}	
}
