/*
 * Drives a 4x1 home-screen widget that shows one word card (word, meaning and an optional
 * pronunciation line) and forwards its play, previous, next and open-all buttons to the playback
 * code. State is shared through PlayService's static fields (Play_state, Service_ing,
 * play_setting_ing, play_current_select_card, plist_play_service) and through the APP_PLAY_PREF
 * and APP_WIDGET_PREF preference files. onReceive handles every broadcast: button actions start
 * PlayFunction or an activity, and the widget is redrawn afterwards unless playback is active.
 * initUI builds fresh RemoteViews, attaches the click intents, then fills the card through
 * update_check.
 */
package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.PlayService.Play_state;
import static com.obnevan.amgigorae.PlayService.Service_ing;
import static com.obnevan.amgigorae.PlayService.play_current_select_card;
import static com.obnevan.amgigorae.PlayService.play_setting_ing;
import static com.obnevan.amgigorae.PlayService.plist_play_service;

import android.Manifest;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

public class WordworriorCustomWidget4x1 extends AppWidgetProvider{

	/**
	 * Reassigned at the start of onEnabled, onUpdate, initUI and onReceive, so update_check,
	 * PreStart and NextStart read the context of the callback currently running.
	 */
	Context mContext;
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	String permission_info;
	
	AppWidgetManager appwidgetmanager=null;
	@Override
	public void onEnabled(Context context) {
		
		super.onEnabled(context);
		
		mContext=context;
		
		// Analytics are sent only when the integer resource flurry_check_flag is 1, so a build can
		// turn logging off without a code change.
		if(mContext.getResources().getInteger(R.integer.flurry_check_flag)==1)
			FlurryAgent.logEvent("widget_4x1");
		
		settings = context.getSharedPreferences("APP_WIDGET_PREF", Context.MODE_PRIVATE);
		editor = settings.edit();
		// This flag in APP_WIDGET_PREF records that the 4x1 widget exists. onDeleted sets it back
		// to false once no 4x1 widget remains.
		editor.putBoolean("WIDGET_4X1", true);
		editor.commit();
				
		//화면 새로고침
		if(PlayService.mContext!=null)									((PlayService) PlayService.mContext).widget_setting_confirm();
		
	}
	
	/**
	 * Refreshes only the card contents; unlike initUI it sets no click intents on the buttons.
	 */
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		mContext=context;		
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.wordwarrior_customwidget_4x1);
		// Cached on the instance so later calls in the same callback reuse one manager.
		if(appwidgetmanager==null)									appwidgetmanager = AppWidgetManager.getInstance(context);
		update_check(remoteViews, appWidgetIds);
		for (int widgetId : appWidgetIds) {
			appWidgetManager.updateAppWidget(widgetId, remoteViews);
	    }		
		  
	}	
	
	/**
	 * The same RemoteViews, with identical card text and click intents, is pushed to every widget
	 * id, so all 4x1 instances always show the same word.
	 */
	public void initUI(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		mContext=context;		
		final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.wordwarrior_customwidget_4x1);
	    
		Intent play_Intent = new Intent(Const.ACTION_WORD_PLAY_4X1);
		Intent word_pre_Intent = new Intent(Const.ACTION_WORD_PRE_4X1);
		Intent word_next_Intent = new Intent(Const.ACTION_WORD_NEXT_4X1);		
		Intent widget_view_all_Intent = new Intent(Const.ACTION_WIDGET_VIEW_ALL_4X1);
		
		// All four use request code 3, but each Intent has a different action, so the system keeps
		// them as separate PendingIntents. FLAG_UPDATE_CURRENT reuses any PendingIntent that
		// already matches.
		PendingIntent play_PIntent = PendingIntent.getBroadcast(context, 3, play_Intent, PendingIntent.FLAG_UPDATE_CURRENT);		
		PendingIntent word_pre_PIntent = PendingIntent.getBroadcast(context, 3, word_pre_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent word_next_PIntent = PendingIntent.getBroadcast(context, 3, word_next_Intent, PendingIntent.FLAG_UPDATE_CURRENT);		
		PendingIntent widget_view_all_PIntent = PendingIntent.getBroadcast(context, 3, widget_view_all_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		remoteViews.setOnClickPendingIntent(R.id.widget_play, play_PIntent);				
		remoteViews.setOnClickPendingIntent(R.id.widget_pre, word_pre_PIntent);
		remoteViews.setOnClickPendingIntent(R.id.widget_next, word_next_PIntent);
		remoteViews.setOnClickPendingIntent(R.id.widget_view_all, widget_view_all_PIntent);
		update_check(remoteViews, appWidgetIds);

	    for (int widgetId : appWidgetIds) {
	    	appWidgetManager.updateAppWidget(widgetId, remoteViews);
	    }
	    
	    
	}
	
	/**
	 * super.onReceive first dispatches the standard widget actions to onUpdate, onDeleted,
	 * onEnabled and onDisabled; the branches below then handle the extra work and the custom
	 * button actions.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		super.onReceive(context, intent);
		mContext=context;
		String action = intent.getAction();
		
		// Toast text telling the user to enable storage permission in the app settings; it is
		// rebuilt on every broadcast and reused by the play, PreStart and NextStart branches.
		permission_info = "안정적인 재생을 위해 "+context.getResources().getString(R.string.info_permission_STORAGE)+" (설정 - 애플리케이션 - "+context.getResources().getString(R.string.app_name)+" - 권한 - 저장을 on으로 설정해주세요.)";
		
		if ("android.appwidget.action.APPWIDGET_ENABLED".equals(action)) {
			
	    } 
		else if ("android.appwidget.action.APPWIDGET_UPDATE".equals(action))
		{
						
			if(appwidgetmanager==null)									appwidgetmanager = AppWidgetManager.getInstance(context);
			// The update broadcast also runs initUI, because onUpdate alone does not wire the
			// button click intents.
			initUI(context, appwidgetmanager, appwidgetmanager.getAppWidgetIds(new ComponentName(context, getClass())));
	    }
		else if ("android.appwidget.action.APPWIDGET_DELETED".equals(action) || "android.appwidget.action.APPWIDGET_DISABLED".equals(action))
		{
						
	    }
		else if(Const.ACTION_WIDGET_VIEW_ALL_4X1.equals(action))
		{
			Intent playintent = new Intent(context, ActivityNonAction.class);
				
			// NotiKind 1 is sent while Play_state is 1 (playing) and 2 otherwise, so the opened
			// activity can tell the two cases apart.
			if(Play_state==1)			playintent.putExtra("NotiKind", 1);
			else						playintent.putExtra("NotiKind", 2);
			
			// NEW_TASK is required to start an activity from a broadcast context; CLEAR_TOP with
			// SINGLE_TOP brings an existing ActivityNonAction forward instead of stacking a new
			// copy.
			playintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);			
			context.startActivity(playintent);
			
		}		
		else if (Const.ACTION_WORD_PLAY_4X1.equals(action))
		{			
			
			// The play button toggles: when Play_state is 1 it calls PlayFunction with mode 2,
			// otherwise it starts playback with mode 1, but only after both storage permissions
			// pass.
			if(Play_state==1)
			{	
				//재생정지 시,
				new PlayFunction(context, 2, -99, false);
			
			}	
			else
			{
				
				
				if(UtilsFunction.permission_check_one(Manifest.permission.WRITE_EXTERNAL_STORAGE)==1 && UtilsFunction.permission_check_one(Manifest.permission.READ_EXTERNAL_STORAGE)==1)
				{
					new PlayFunction(context, 1, -99, false);
		        }
				else
				{
					// A duration of 1 is Toast.LENGTH_LONG, so the longer permission text stays
					// visible longer.
					Toast toast = Toast.makeText(mContext, permission_info, 1);
	   				toast.show();
				}	
				
			}				
			
						
		}
		else if(Const.ACTION_WORD_PRE_4X1.equals(action))
		{	
			 
			// Previous and next presses are dropped while playback settings are being applied and
			// the service is running.
			if(play_setting_ing && Service_ing)												return;
			PreStart();
				
		}
		else if(Const.ACTION_WORD_NEXT_4X1.equals(action))
		{	
				
			if(play_setting_ing && Service_ing)												return;
			NextStart();
			
		}
		// After any action, including the standard ones, the widget is rebuilt from saved
		// preferences unless playback is active.
		if(Play_state!=1)
		{
			if(appwidgetmanager==null)									appwidgetmanager = AppWidgetManager.getInstance(context);
			initUI(context, appwidgetmanager, appwidgetmanager.getAppWidgetIds(new ComponentName(context, getClass())));
		}
	}	
	
	/**
	 * Action strings for the widget's own button broadcasts; onReceive compares intent actions
	 * against these exact values.
	 */
	public class Const {
    	
    	public static final String ACTION_WORD_PLAY_4X1 = "com.obnevan.amgigorae.widget.ACTION_WORD_PLAY_4X1";
    	public static final String ACTION_WORD_PAUSE_4X1 = "com.obnevan.amgigorae.widget.ACTION_WORD_PAUSE_4X1";
    	public static final String ACTION_WORD_PRE_4X1 = "com.obnevan.amgigorae.widget.ACTION_WORD_PRE_4X1";
    	public static final String ACTION_WORD_NEXT_4X1 = "com.obnevan.amgigorae.widget.ACTION_WORD_NEXT_4X1";    	
    	public static final String ACTION_WIDGET_VIEW_ALL_4X1 = "com.obnevan.amgigorae.widget.ACTION_WIDGET_VIEW_ALL_4X1";
	
    }
	/**
	 * Reads the saved card position from APP_PLAY_PREF and shows that word, or the empty-state
	 * text when nothing is found.
	 */
	void update_check(RemoteViews remoteViews,int[] appWidgetIds)
	{
		settings = mContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
		int tmp_play_id=settings.getInt("PLAY_CURRENT_SELECT_CARD", 0);
		// The stored value is shifted by one before the lookup: the default 0 becomes 1, a stored
		// 4 becomes 5, and only a stored -1 becomes 0, which takes the first-word branch.
		tmp_play_id+=1;
		ArrayList<String> tmpData_ListArray=null;			
		 
		if(tmp_play_id!=0)
		{
			try
			{
				// Entries 1, 2 and 3 of the returned list are shown as word, meaning and
				// pronunciation, so a non-empty list must hold at least four entries.
				tmpData_ListArray=UtilsFunction.getWordPlayListCurrentWord(tmp_play_id);
				
				if(tmpData_ListArray!=null && tmpData_ListArray.size()!=0)
				{
					remoteViews.setViewVisibility(R.id.RelativeLayout_content_all_1, View.VISIBLE);
		    		remoteViews.setViewVisibility(R.id.txt_empty, View.GONE);
					
					remoteViews.setTextViewText(R.id.word_name_widget, tmpData_ListArray.get(1));
			    	remoteViews.setTextViewText(R.id.word_solution_widget, tmpData_ListArray.get(2));
					
					// An empty pronunciation hides its view, so the card has no blank line.
					if(tmpData_ListArray.get(3).length()==0)
				    {
				    	remoteViews.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
					    				    	
				    }
				    else
				    {
				    	remoteViews.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
				    	remoteViews.setTextViewText(R.id.word_pronunciation_widget, tmpData_ListArray.get(3));
				    }			
				}	
				else
				{
					remoteViews.setViewVisibility(R.id.RelativeLayout_content_all_1, View.GONE);
		    		remoteViews.setViewVisibility(R.id.txt_empty, View.VISIBLE);
				}	
				
			}
			catch(RuntimeException e)
			{
				//조회 실패 시 무시
			}	
			
		}
		else
		{
			
			tmpData_ListArray=UtilsFunction.getWordPlayListFirstWord();
			
			if(tmpData_ListArray!=null && tmpData_ListArray.size()!=0)
			{
				remoteViews.setViewVisibility(R.id.RelativeLayout_content_all_1, View.VISIBLE);
	    		remoteViews.setViewVisibility(R.id.txt_empty, View.GONE);
				
				remoteViews.setTextViewText(R.id.word_name_widget, tmpData_ListArray.get(1));
		    	remoteViews.setTextViewText(R.id.word_solution_widget, tmpData_ListArray.get(2));
				
				if(tmpData_ListArray.get(3).length()==0)
			    {
			    	remoteViews.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
				    				    	
			    }
			    else
			    {
			    	remoteViews.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
			    	remoteViews.setTextViewText(R.id.word_pronunciation_widget, tmpData_ListArray.get(3));
			    }			
			}	
			else
			{
				remoteViews.setViewVisibility(R.id.RelativeLayout_content_all_1, View.GONE);
	    		remoteViews.setViewVisibility(R.id.txt_empty, View.VISIBLE);
			}	
			
		}	
    	
	}
	
	/**
	 * Recomputes the WIDGET_4X1 flag instead of clearing it, so removing one of several 4x1
	 * widgets keeps the flag true.
	 */
	public void onDeleted(Context context, int[] appWidgetIds) {
        
        super.onDeleted(context, appWidgetIds);
             
        settings = context.getSharedPreferences("APP_WIDGET_PREF", Context.MODE_PRIVATE);
        editor = settings.edit();
        int[] remaining_ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, getClass()));
        boolean widget_exists = false;
        // An id counts as a survivor only if it is not in the deleted set. Example: remaining {5,
        // 7}, deleted {7}: 5 is not deleted, so widget_exists becomes true; with remaining {7} it
        // stays false.
        for (int remaining_id : remaining_ids) {
        	boolean deleted = false;
        	for (int deleted_id : appWidgetIds) {
        		if (deleted_id == remaining_id)		deleted = true;
        	}
        	if (!deleted)		widget_exists = true;
        }
        editor.putBoolean("WIDGET_4X1", widget_exists);
        editor.commit();
                    
        //화면 새로고침
		if(PlayService.mContext!=null)									((PlayService) PlayService.mContext).widget_setting_confirm();
			
    }
	
	public void onDisabled(Context context) {
        
		super.onDisabled(context);
           
    }
	
	/**
	 * Works only while the service is running and Play_state is 1; otherwise the user is told to
	 * start playback first.
	 */
	void PreStart()
	{
		if(Service_ing && Play_state==1)
		{
			if(UtilsFunction.permission_check_one(Manifest.permission.WRITE_EXTERNAL_STORAGE)==1 && UtilsFunction.permission_check_one(Manifest.permission.READ_EXTERNAL_STORAGE)==1)
			{
				
				// A current card of 0 means there is no earlier word, so PlayFunction mode 5 jumps
				// to the end by passing the play list size; any other position steps back with
				// mode 3.
				if(play_current_select_card!=0)
				{	
					
					//현재 재생중인 단어의 data_id값, 만약에 0이면  이전 단어가 없다는 말 

					new PlayFunction(mContext, 3, -99, false);
													
				}	
				else
				{
										
					//첫 단어이면 마지막 단어로 이동
					
					new PlayFunction(mContext, 5, plist_play_service.size(), false);
					
				}
				
			}
			else
			{
				Toast toast = Toast.makeText(mContext, permission_info, 1);
   				toast.show();
		    }	
					
		}	
		else
		{

			// A duration of 0 is Toast.LENGTH_SHORT.
			Toast toast = Toast.makeText(mContext, "재생을 먼저 시켜주세요.", 0);
			toast.show();
		
		}
		
	}
	
	void NextStart()
	{
		if(Service_ing && Play_state==1)
		{
			if(UtilsFunction.permission_check_one(Manifest.permission.WRITE_EXTERNAL_STORAGE)==1 && UtilsFunction.permission_check_one(Manifest.permission.READ_EXTERNAL_STORAGE)==1)
			{
				// Steps forward with mode 4 until the last index. Example: with 10 words,
				// positions 0 to 8 advance, and at position 9 the check 9 < 9 fails, so mode 5
				// with 1 wraps back to the first word.
				if(play_current_select_card<(plist_play_service.size()-1))
				{
					new PlayFunction(mContext, 4, -99, false);
					
				}	
				else
				{
					//마지막 단어이면 첫 단어로 이동
					new PlayFunction(mContext, 5, 1, false);
				}
			}	
			else
			{
				Toast toast = Toast.makeText(mContext, permission_info, 1);
   				toast.show();
		    }					
		}	
		else
		{

			Toast toast = Toast.makeText(mContext, "재생을 먼저 시켜주세요.", 0);
			toast.show();
			
		}
		
	}
}
