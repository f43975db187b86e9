/*
 * Shows one profile photo full screen. The URL arrives as the "image_url" intent extra, and Glide
 * loads it into a square view as wide as the display, centred vertically. Like the login screen,
 * it closes at once without animation when ActivityIntro.Appdown is false. The cancel icon or the
 * back key closes it.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;

public class ActivityMemberProfilePicture extends Activity implements OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_member_profile_picture);
		StrictMode.enableDefaults();
		
		if(!ActivityIntro.Appdown)
		{
			finish();
			overridePendingTransition(0, 0);
		}
		else
		{

			//=============            플러리 로그
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1)
				FlurryAgent.logEvent("user_profile_picture");
			//=============	
			
			image_user	= (ImageView)findViewById(R.id.image_user);
			cancel = (ImageView)findViewById(R.id.cancel);

			cancel.setOnClickListener(this);
			
			DisplayMetrics dis = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dis);
			
			// Both sides use the display width, so on a 1080-pixel-wide screen the view is 1080 by
			// 1080 pixels whatever the photo's shape. These params replace the ones from the
			// layout file, along with any rules set there.
			LayoutParams param = new LayoutParams(dis.widthPixels, dis.widthPixels);
			param.addRule(RelativeLayout.CENTER_VERTICAL);
			image_user.setLayoutParams(param);
			
			// getStringExtra returns null when the extra is absent, replacing the field's ""
			// default.
			image_url = getIntent().getStringExtra("image_url");
			
			// Caches the downloaded source data on disk, shows a plain colour while loading, and
			// shows the default profile drawable if the load fails.
			Glide.with(this).load(image_url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.img_profile_none).into(image_user);
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.cancel :
				// No overridePendingTransition follows, so the system default close animation is
				// used.
				finish();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    switch (keyCode) 
	    {
	    	case KeyEvent.KEYCODE_BACK:
	    		finish();
	    		break;
	    		
	        case KeyEvent.KEYCODE_VOLUME_UP:
	        {
	        	AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
	        	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	            break;
	        }
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	        {
	        	AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
	        	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	        	break;
	        }
	    }
	    // Every key counts as handled, so keys other than back and volume do nothing here.
	    return true;
	}
	
	ImageView image_user, cancel;
	
	String image_url = "";
	
}
