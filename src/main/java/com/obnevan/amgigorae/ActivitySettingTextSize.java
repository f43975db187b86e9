/*
 * Hosts a two-page pager for text size settings, with two tab indicators above it. Tapping an
 * indicator moves the pager. The page change listener then stores the new position in
 * Current_select_pager and calls change_menu to restyle the tabs, so the styling follows every
 * page change, whether it comes from a tap or a swipe. The same listener tracks drag state in
 * mTouchTarget. Setup only happens when ActivityIntro.Appdown is true, and the key handler
 * consumes every key event.
 */
package com.obnevan.amgigorae;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class ActivitySettingTextSize extends FragmentActivity implements View.OnClickListener {
	 CustomViewPagerException 	mPager;
	 PagerAdapter 					mPagerAdapter;

	RelativeLayout  RelativeLayout_back; 
	RelativeLayout		deck_list_indicator_1;
	RelativeLayout		deck_list_indicator_2;
	
	/**
	 * Index of the page last reported by onPageSelected; change_menu reads it to decide which tab
	 * to highlight.
	 */
	int Current_select_pager = 0;
	
	/**
	 * Holds mPager while a touch drag is in progress and null otherwise, as maintained by the page
	 * change listener.
	 */
	View mTouchTarget;
	
	 TextView	txt_deck_list_indicator_1, txt_deck_list_indicator_2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StrictMode.enableDefaults();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting_text_size);
		// When the flag is false the screen closes with no transition, and none of the views,
		// listeners or the adapter are set up.
		if ( ActivityIntro.Appdown == false ){
			finish();
			overridePendingTransition(0, 0);
		}
		else{
			int param = getResources().getInteger(R.integer.flurry_check_flag); 
		  if(param ==1){
			  FlurryAgent.logEvent("setting_text_size");
		  }
		mPager = (CustomViewPagerException)findViewById(R.id.pager);
		RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back); 
		deck_list_indicator_1 = (RelativeLayout) findViewById(R.id.deck_list_indicator_1);
     	deck_list_indicator_2 = (RelativeLayout) findViewById(R.id.deck_list_indicator_2);
     	txt_deck_list_indicator_1 = (TextView) findViewById(R.id.txt_deck_list_indicator_1);
    	txt_deck_list_indicator_2 = (TextView) findViewById(R.id.txt_deck_list_indicator_2);
		RelativeLayout_back.setOnClickListener(this); 
		deck_list_indicator_1.setOnClickListener(this);
		deck_list_indicator_2.setOnClickListener(this);
		
		ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
			// Previous scroll state; only a move from idle straight to dragging counts as the
			// start of a touch drag.
			private int mPreviousState = ViewPager.SCROLL_STATE_IDLE;
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Stored first because change_menu reads this field rather than taking the
				// position as an argument.
				Current_select_pager = position;
				
				mPager.setCurrentItem(Current_select_pager);			
				change_menu();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// 스크롤이 터치 드래그로 시작되면 mTouchTarget에 mPager를 지정한다.
				// 스크롤이 끝나거나 안착 중이면 null로 초기화한다.
				if (mPreviousState == ViewPager.SCROLL_STATE_IDLE) {
					if (state == ViewPager.SCROLL_STATE_DRAGGING) {
						mTouchTarget = mPager;
						
					}
				} else if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
					mTouchTarget = null;
				}
				mPreviousState = state;
			}
		};
		// With only two pages, a limit of one keeps the page that is not shown alive as well.
		mPager.setOffscreenPageLimit(1);
		mPager.addOnPageChangeListener(changeListener);
		 
		FragmentManager fm = getSupportFragmentManager();
		// The state adapter calls getItem whenever a page fragment has to be created, including
		// after one has been destroyed.
		mPagerAdapter = new PagerAdapter(fm);
		mPager.setAdapter(mPagerAdapter);

		
		}
	}
	
	/**
	 * Supplies the page fragments: position 0 is the list page and position 1 the play page, each
	 * created anew on every getItem call.
	 */
	public class PagerAdapter extends FragmentStatePagerAdapter{
		/**
		 * Holds whichever fragment getItem created last; for positions 0 and 1 it is replaced
		 * before being returned.
		 */
		Fragment cur_fragment = new Fragment();
		int MAX_PAGE = 2;
		
		public PagerAdapter(FragmentManager fm){
			super(fm);
		}
		
		@Override
		public int getCount() {
			return MAX_PAGE;
		}
 
		
		@Override
		public Fragment getItem(int position) {
			// Positions outside 0..MAX_PAGE-1 return null; MAX_PAGE must match the number of cases
			// in the switch, or an in-range position would return the previous fragment.
			if(!(position>=0 && MAX_PAGE>position)){
				return null;
			}
			switch(position){
				case 0:
					cur_fragment = new FragmentSettingTextSizeList();
				break;  
				case 1:
					cur_fragment = new FragmentSettingTextSizePlay();
				break;
			}
			return cur_fragment;
		}
	}
	
	
	@Override
	public void onClick(View v) {
	switch (v.getId()) { 
	case R.id.RelativeLayout_back:
		finish();
		overridePendingTransition(R.anim.rightin, R.anim.rightout);
		break;
		
	// Tapping an indicator only moves the pager; the tab styling is then updated by onPageSelected
	// through change_menu.
	case R.id.deck_list_indicator_1:
		mPager.setCurrentItem(0);
	break;
	case R.id.deck_list_indicator_2:
		mPager.setCurrentItem(1);
	break;
	default:
		break;
	} 
}  
	
	/**
	 * Gives the selected tab the title colour and the on background, and the other tab the
	 * text_sub colour and the no_color background; values other than 0 and 1 change nothing.
	 */
	void change_menu(){ 

		if ( Current_select_pager == 0 ){  
			txt_deck_list_indicator_1.setTextColor(ContextCompat.getColor(this, R.color.title));
     	txt_deck_list_indicator_2.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
     	deck_list_indicator_1.setBackgroundResource(R.drawable.img_tab_viewpager_on); 	
     	deck_list_indicator_2.setBackgroundColor(ContextCompat.getColor(this, R.color.no_color));     	    	
		}
		else if ( Current_select_pager == 1 ){
      txt_deck_list_indicator_1.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
      txt_deck_list_indicator_2.setTextColor(ContextCompat.getColor(this, R.color.title));
      deck_list_indicator_1.setBackgroundColor(ContextCompat.getColor(this, R.color.no_color));    
      deck_list_indicator_2.setBackgroundResource(R.drawable.img_tab_viewpager_on);     				
  }
	}
	 /**
	  * Only key-down events act. Back closes with the same slide animation as the back view, and
	  * the volume keys change the music stream volume with the system UI shown. True is returned
	  * for every event, including key-ups and other keys, so none of them reach the default
	  * handling.
	  */
	 @Override
	 public boolean onKeyDown(int KeyCode, KeyEvent event){
			if (event.getAction() == KeyEvent.ACTION_DOWN ){
				 switch (KeyCode) {
					 case KeyEvent.KEYCODE_BACK:
						finish();
						overridePendingTransition(R.anim.rightin, R.anim.rightout);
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
			}

			return true;
	 }
		   
}
