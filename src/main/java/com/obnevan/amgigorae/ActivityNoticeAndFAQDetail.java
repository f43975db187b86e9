/*
 * Shows one notice or FAQ entry by loading its url in a WebView, using the kind, no, url and title
 * extras sent by the list screen's onItemClick. onCreate does all the work: it checks the same
 * ActivityIntro.Appdown gate, sets the heading and title by kind, and logs an analytics event when
 * enabled. It then loads the page only when the network is up and no is non-zero. The back layout
 * and the back key both close the screen with a slide-out transition.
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
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

public class ActivityNoticeAndFAQDetail extends Activity implements
		View.OnClickListener {
	TextView notice_txt;
	TextView TitleName;
	TextView TitleType;

	
	
	WebView webview;
	RelativeLayout RelativeLayout_back;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_notice_and_faq_detail);
		
		StrictMode.enableDefaults();
		
		
		
		// Same gate as the list screen: when false the screen closes without a transition, before
		// any view is looked up.
		if(ActivityIntro.Appdown == false){
			finish();
			overridePendingTransition(0, 0);
		}else{
			
		
		notice_txt = (TextView)findViewById(R.id.notice_txt);
		TitleName = (TextView)findViewById(R.id.TitleName);
		webview = (WebView)findViewById(R.id.webview);
		
		RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
		RelativeLayout_back.setOnClickListener(this);
		
		Intent intent = getIntent();
		// A missing no extra reads as 0, which leads to the error toast below instead of a page
		// load.
		int kind = intent.getExtras().getInt("kind",0);
		int no = intent.getExtras().getInt("no",0);
		String url = intent.getExtras().getString("url");
		String title = intent.getExtras().getString("title");
		
		// Any kind other than 0 is treated as FAQ here.
		if(kind == 0){
			
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent("notice_detail");
			}
			
			notice_txt.setText("공지사항");
			TitleName.setText(title);
			
		} else {
			
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent("faq_detail");
			}
			
			notice_txt.setText("자주 묻는 질문");
			TitleName.setText(title);
						
		}
		
		// 목록에서 넘겨받은 url 을 webview 로 띄운다.
		if(UtilsFunction.isNetworkAvailable()){
			
			// A zero number is treated as a bad entry: the url is not loaded, and a kind-specific
			// toast asks the user to report the error.
			if(no != 0  ){
				
				// 이전 webview 캐시를 지운다.
				webview.clearCache(true);
				// The cache, including disk files because of the true argument, is cleared right
				// before loading, so an earlier copy of the page is not shown.
				webview.loadUrl(url);
			} else {
				//현재 no 값에 0이 존재하는 상태.
				if(kind == 0){
					Toast.makeText(ActivityNoticeAndFAQDetail.this,
							"공지사항에 문제가 있습니다. 오류신고를 부탁드립니다.", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ActivityNoticeAndFAQDetail.this,
							"자주 묻는 질문에 문제가 있습니다. 오류신고를 부탁드립니다.", Toast.LENGTH_SHORT).show();
				}
			}
			
			
		} else {
			// Without a connection nothing is loaded; only the shared network-failure message
			// appears.
			Toast.makeText(
					ActivityNoticeAndFAQDetail.this,
getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
		}
		
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RelativeLayout_back:
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;

		default:
			break;
		}
		
	}
	
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
      	// Same key handling as the list screen, returning true for every key code.
      	switch(keyCode) {
          	// Volume Up 키를 누른경우
          	case KeyEvent.KEYCODE_VOLUME_UP:
              	AudioManager mAudioManager1 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
              	mAudioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                 	AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

              	break;
        	// Volume Down 키를 누른경우
          	case KeyEvent.KEYCODE_VOLUME_DOWN:
              	AudioManager mAudioManager2 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
              	mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                  	 AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

              break;
          	
          	case KeyEvent.KEYCODE_BACK:
          		finish();
    			overridePendingTransition(R.anim.rightin, R.anim.rightout);

          		break;
      	}
      
      	return true;
    }

}
