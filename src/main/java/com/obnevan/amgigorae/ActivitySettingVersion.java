/*
 * Shows the installed app version, offers an update link when it differs from a version passed in
 * by the caller, and lists two agreement documents. onCreate compares
 * UtilsFunction.getAppVersion() with the new_version intent extra once and picks the label and
 * icon. onClick repeats the same comparison before opening the store. The list rows come from
 * plist through PersonAdapterOne, and onItemClick maps each row position to a kind extra for
 * ActivitySettingAgreement, so the row order and that switch must stay in step. Setup only happens
 * when ActivityIntro.Appdown is true.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class ActivitySettingVersion  extends Activity implements View.OnClickListener,AdapterView.OnItemClickListener{
	RelativeLayout RelativeLayout_ok;
	ListView listview_setting_version;
	ImageView image_content;
	TextView txt_current_version;
	ArrayList<PersonOne> plist = new ArrayList<PersonOne>();
	PersonAdapterOne adapter;
	/**
	 * Kept as fields so onClick can repeat the version comparison made in onCreate.
	 */
	String current_version = "";
	String new_version ="";
	TextView new_version_update;
	
	@Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState); 
	  requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_setting_version);
    StrictMode.enableDefaults(); 
    if ( ActivityIntro.Appdown == false ){
		finish();
		overridePendingTransition(0, 0);
	}
    else{
    	int param = getResources().getInteger(R.integer.flurry_check_flag); 
		  if(param ==1){
			  FlurryAgent.logEvent("setting_app_version");
		  }
    RelativeLayout_ok = (RelativeLayout) findViewById(R.id.RelativeLayout_ok);
    RelativeLayout_ok.setOnClickListener(this);
    
    new_version_update = (TextView) findViewById(R.id.new_version_update);
    new_version_update.setOnClickListener(this);
    
    image_content = (ImageView) findViewById(R.id.image_content);
    txt_current_version = (TextView) findViewById(R.id.txt_current_version);
   
    listview_setting_version = (ListView) findViewById(R.id.listview_setting_version);
    listview_setting_version.setOnItemClickListener(this);
    
    
    current_version = UtilsFunction.getAppVersion();
    // Null when the caller sends no extra; because equals is called on current_version, a null
    // here is simply treated as a different version.
    new_version = getIntent().getStringExtra("new_version");
     // An empty version string leaves the label as it was laid out.
     if (current_version.length() != 0)
   	  txt_current_version.setText("v "+current_version);
    
   	// Matching versions show the latest-version message in grey 0xffd2d8d9 with the on icon; any
   	// difference shows the update prompt, including the new version number, in the title colour.
   	if ( current_version.equals(new_version)){
   		new_version_update.setTextColor(0xffd2d8d9);
   		new_version_update.setText("- 현재 최신 버전입니다. -");
   		image_content.setBackgroundResource(R.drawable.ico_pop_version_on);
   	}
   	else{
   		new_version_update.setTextColor(ContextCompat.getColor(this, R.color.title));
   		new_version_update.setText("- 최신 버전(v "+new_version+")로 업데이트 -");
   		image_content.setBackgroundResource(R.drawable.ico_pop_version);
   	}
   	 // Row 0 is the terms item and row 1 the privacy item; onItemClick relies on this order for
   	 // its kind values.
   	 PersonOne termsItem = new PersonOne("이용약관");
     plist.add(termsItem);
    
     PersonOne privacyItem = new PersonOne("개인정보취급방침");
     plist.add(privacyItem);
     
    adapter = new PersonAdapterOne(this, R.layout.main_setting_version_event, plist);
    
   listview_setting_version.setAdapter(adapter); 
	}
  }
	 @Override
	 public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RelativeLayout_ok:
			finish();
		break;
		
		case R.id.new_version_update:
			// The link only acts when the versions differ, matching the label chosen in onCreate.
			if ( !current_version.equals(new_version)){
				try{
					Intent intent=new Intent(Intent.ACTION_VIEW);
					// Tries the market scheme first; if no installed app handles it, the
					// ActivityNotFoundException branch opens the same page on the Play Store
					// website.
					intent.setData(Uri.parse("market://details?id=" + getPackageName()));
					startActivity(intent);
				}catch(ActivityNotFoundException anfe){
					Intent intent=new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
					startActivity(intent);
				}
			}
		break;
		default:
			break;
		}
	}
	 
	 @Override
	 public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	     Intent intent;
		 // arg2 is the clicked row position: 0 opens the agreement screen with kind 0 and 1 with
		 // kind 1; other positions do nothing.
		 switch(arg2){
	     case 0:
	     	 intent = new Intent(this,ActivitySettingAgreement.class);
	     	 intent.putExtra("kind", 0);
	     	 startActivity(intent);
	     break;
	     
	     case 1:
	     	intent = new Intent(this,ActivitySettingAgreement.class);
	    	intent.putExtra("kind", 1);
	    	 startActivity(intent);
	     break;
	     
		 }
	 }
	  public class PersonViewHolder {
	        public TextView setting_name;
	 }
	  
	  /**
	   * One list row, holding only the label that PersonAdapterOne shows.
	   */
	  public class PersonOne {
	        private String  SettingName;
	     

	        public PersonOne(String _SettingName){
	        	this.SettingName = _SettingName;
	        }
	 }
	  
	  /**
	   * Binds each PersonOne label into a main_setting_version_event row, reusing recycled rows
	   * through a PersonViewHolder stored as the view tag.
	   */
	  class PersonAdapterOne extends ArrayAdapter<PersonOne> { 
	        ArrayList<PersonOne> items;
	        /**
	         * Holds the holder of the row bound most recently; getView reassigns it on every call,
	         * so it is not tied to any single row.
	         */
	        PersonViewHolder viewHolder;
	        LayoutInflater vi;

	        public PersonAdapterOne(Context context, int textViewResourceId, ArrayList<PersonOne> items) {
	            super(context, textViewResourceId, items);

	            this.items = items;
	            vi=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        }
	        
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {

	            // A row is inflated only when no recycled view is offered; it is inflated without
	            // a parent, and its holder is attached as the tag so later reuse skips
	            // findViewById.
	            if(convertView == null) {
	                convertView = vi.inflate(R.layout.main_setting_version_event, null);
	               
	                viewHolder = new PersonViewHolder();
	                viewHolder.setting_name = (TextView) convertView.findViewById(R.id.setting_name);
	                
	                convertView.setTag(viewHolder);
	            }

	            else {
	                viewHolder = (PersonViewHolder)convertView.getTag();
	            }
	            viewHolder.setting_name.setText(items.get(position).SettingName); 
	            return convertView;
	        }
	  }
	  /**
	   * Every key returns true and is consumed: back closes the screen, the volume keys change the
	   * music stream volume with the system UI shown, and other keys are ignored.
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
		  }
		    
		    return true;
		}
}
