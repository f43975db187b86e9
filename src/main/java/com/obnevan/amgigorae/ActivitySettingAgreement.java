/*
 * Shows one of three web documents chosen by the kind intent extra: 0 terms of use, 1 privacy
 * policy, 2 open-source licences, each with its own title and analytics event. Without network
 * nothing is loaded and only a toast appears. Kind values outside 0 to 2 leave the title and page
 * empty.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class ActivitySettingAgreement extends Activity implements OnClickListener{

	RelativeLayout RelativeLayout_back;
	WebView webVview_agreement;
	TextView txt_title;
	/**
	 * Defaults to 0, so a missing extra shows the terms-of-use page; also decides the exit
	 * animation.
	 */
	int kind = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting_agreement);
		StrictMode.enableDefaults();

		if(!ActivityIntro.Appdown){
			finish();
			overridePendingTransition(0,0);	
		}else{

			RelativeLayout_back = (RelativeLayout) this.findViewById(R.id.RelativeLayout_back);
			RelativeLayout_back.setOnClickListener(this);

			txt_title = (TextView) this.findViewById(R.id.txt_title);
			webVview_agreement = (WebView) this.findViewById(R.id.webVview_agreement);

			kind = getIntent().getIntExtra("kind", 0);


			if(UtilsFunction.isNetworkAvailable()){

				// Passing true also clears cached disk files, so the page is fetched fresh each
				// time the screen opens.
				webVview_agreement.clearCache(true);

				if(kind == 0){
					if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
						FlurryAgent.logEvent("utilization_view");
					}
					txt_title.setText("이용약관");
					webVview_agreement.loadUrl("https://docs.example/notice_faq/utilization_view.html");

				}else if(kind == 1){
					if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
						FlurryAgent.logEvent("individual_view");
					}
					txt_title.setText("개인정보취급방침");
					webVview_agreement.loadUrl("https://docs.example/notice_faq/individual_view.html");
				}else if(kind == 2){
					if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
						FlurryAgent.logEvent("oss_view");
					}
					txt_title.setText("오픈소스 라이선스");
					webVview_agreement.loadUrl("https://docs.example/notice_faq/oss.html");
				}
			}else{
				Toast.makeText(this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.RelativeLayout_back :
			finish();
			// The slide animation is used only for kind 2; kinds 0 and 1 close with the default
			// transition.
			if(kind == 2) overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			finish();
			if(kind == 2) overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager mAudioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			break;
		}
		return true;

	}
}
