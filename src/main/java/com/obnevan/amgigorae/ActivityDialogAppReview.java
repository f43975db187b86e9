/*
 * Asks the user whether to write a store review, and is shown only while ActivityIntro.Appdown is
 * set. Choosing review records "OK" under FIRST_APP_REVIEW_DATE in APP_FIRST_INFO_PREF and opens
 * the store listing for this package. Choosing exit records the date passed in as current_date and
 * then exits the whole app. Both choices end by finishing this activity.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

/**
 * 앱 리뷰 작성 여부를 묻는 다이얼로그.
 * */

public class ActivityDialogAppReview extends Activity implements OnClickListener
{
	TextView txt_app_exit,txt_app_review;

	/**
	 * Date text taken from the launching intent's "current_date" extra and saved as the review
	 * date when the user declines; it stays empty when the Appdown check closes the screen early.
	 */
	String current_date = "";
	
	SharedPreferences settings;
	SharedPreferences.Editor editor;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_dialog_app_review);
		
		//Strict mode 설정
		StrictMode.enableDefaults();


		// When Appdown is false the dialog closes at once with no transition animation, and no
		// click listeners are attached.
		if(!ActivityIntro.Appdown)
		{
			finish();
			overridePendingTransition(0, 0);
		}
		else
		{

			txt_app_exit = (TextView)findViewById(R.id.txt_app_exit);
			txt_app_review = (TextView)findViewById(R.id.txt_app_review);

			txt_app_exit.setOnClickListener(this);
			txt_app_review.setOnClickListener(this);

			Intent intent = getIntent();
			current_date = intent.getStringExtra("current_date");
			
		}


	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId()) 
		{
		case R.id.txt_app_exit:
		{
			// The analytics event is sent only when the flurry_check_flag integer resource equals
			// 1.
			if(getResources().getInteger(R.integer.flurry_check_flag)==1)
				FlurryAgent.logEvent("app_review_exit");

			// Declining saves the date instead of "OK", so FIRST_APP_REVIEW_DATE holds either a
			// date or the marker "OK".
			set_review_check("NO");

			break;
		}
		case R.id.txt_app_review:
		{
			// With no network the choice is not recorded and the dialog stays open after the
			// toast, so the user can try again or decline.
			if(UtilsFunction.isNetworkAvailable())
			{
				if(getResources().getInteger(R.integer.flurry_check_flag)==1)
					FlurryAgent.logEvent("app_review_write");
				
				set_review_check("OK");
			}
			else
			{
				Toast.makeText(ActivityDialogAppReview.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();	

			}

			break;
		}
		}

	}

	void set_review_check(String check)
	{
		try
		{
			
			if(check.equals("OK"))
			{
				// Marks the review as done for ActivityMainTab within this process, while the
				// preference below keeps it across restarts.
				ActivityMainTab.is_app_review=true;
				
				settings = getSharedPreferences("APP_FIRST_INFO_PREF", 0);
				editor = settings.edit();
				editor.putString("FIRST_APP_REVIEW_DATE", "OK");
				editor.commit();

				// 마켓 앱이 없으면 웹 스토어 페이지로 연결
				try
				{
					// The market scheme is tried first; if no app handles it,
					// ActivityNotFoundException sends the same package id to the web store page.
					Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
					marketLaunch.setData(Uri.parse("market://details?id=" + getPackageName()));
					startActivity(marketLaunch);
				} 
				catch (ActivityNotFoundException e)
				{
					Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
					marketLaunch.setData(Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
					startActivity(marketLaunch);
				}
				
				finish();
				
			}
			else
			{
				settings = getSharedPreferences("APP_FIRST_INFO_PREF", 0);
				editor = settings.edit();
				editor.putString("FIRST_APP_REVIEW_DATE", current_date);
				editor.commit();
				
				finish();
				// Only the decline path exits the app; the review path just closes the dialog.
				UtilsFunction.app_exit(ActivityDialogAppReview.this);
				
			}
		}
		catch(RuntimeException e)
		{
			// Any runtime failure while saving or launching simply closes the dialog without
			// retrying.
			finish();
		}
		
	}
}
