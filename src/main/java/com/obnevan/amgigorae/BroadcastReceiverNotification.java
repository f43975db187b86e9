/*
 * Runs the same previous and next logic as the lock-screen receiver, but triggered by three custom
 * notification actions. It has no task_ing guard, so every matching broadcast calls PlayFunction.
 * The play action first clears PlayFunction.task_ing and then issues mode 0. When the service
 * isn't playing, modes 6 and 7 get the saved APP_PLAY_PREF card index, and the final argument is
 * true rather than false.
 */
package com.obnevan.amgigorae;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BroadcastReceiverNotification extends BroadcastReceiver{
	
	Context mContext;
	SharedPreferences settings;
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	mContext = context;

		// Returning on a null action lets the equals checks below call it safely.
		if (intent.getAction() == null)
			return;
    	
    	if(intent.getAction().equals("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_PLAY"))
    	{
			PlayFunction.task_ing = false;
			new PlayFunction(context, 0, -99, false);  	 		
    	}else if(intent.getAction().equals("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_REW")){
	     	   	///////////////////////////////////////////////////////////////////
	     	   	// Rew
	            PreStart();	     	   	
	     	   	///////////////////////////////////////////////////////////////////
    	}else if(intent.getAction().equals("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_FF")){
	     	   	///////////////////////////////////////////////////////////////////
	     	   	// FF
	     	   	NextStart();	     	   	
	     	   	///////////////////////////////////////////////////////////////////
    	}
    }

	
	void PreStart()
	{
		if(PlayService.Play_state == 1 && PlayService.Service_ing)
		{
			// At the first card (index 0), mode 5 with the list size replaces mode 3.
			if(PlayService.play_current_select_card != 0)
				new PlayFunction(mContext, 3, -99, false);	
			else
				new PlayFunction(mContext, 5, PlayService.plist_play_service.size(), false);
		}else{
			settings = mContext.getSharedPreferences("APP_PLAY_PREF", 0);
			// Default index 0 applies when nothing has been saved yet.
			new PlayFunction(mContext, 6, settings.getInt("PLAY_CURRENT_SELECT_CARD", 0), true);
		}						
	}
	
	void NextStart()
	{
		if(PlayService.Play_state == 1 && PlayService.Service_ing)
		{
			// Example: with 3 items, index 2 is the last, so mode 5 with 1 is used instead of mode
			// 4.
			if(PlayService.play_current_select_card < (PlayService.plist_play_service.size() - 1))
				new PlayFunction(mContext, 4, -99, false);
			else
				new PlayFunction(mContext, 5, 1, false);			
		}else{
			settings = mContext.getSharedPreferences("APP_PLAY_PREF", 0);		
			new PlayFunction(mContext, 7, settings.getInt("PLAY_CURRENT_SELECT_CARD", 0), true);
		}		
	}	
}
