/*
 * Handles media-button broadcasts and acts only on key release. Play/pause picks PlayFunction mode
 * 1 when PlayService.Play_state isn't 1, and mode 2 when it is. Previous and next go to PreStart
 * and NextStart. These read static PlayService state: while Play_state is 1 and Service_ing is
 * set, they step through plist_play_service and wrap at either end. Otherwise they pass the card
 * index saved in APP_PLAY_PREF. Each PlayFunction call is skipped while this class's static
 * task_ing is true.
 */
package com.obnevan.amgigorae;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

public class BroadcastReceiverLockScreen extends BroadcastReceiver{
	
	Context mContext;
	SharedPreferences settings;
	public static boolean task_ing = false;	
	
    @Override
    public void onReceive(Context context, Intent intent) {

    	mContext = context;
    	
		if (intent.getAction()!= null && intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
	        KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

	        if(event == null){
	            return;
	        }
        	// Ignoring key-down and repeat events means each button press runs its action once.
        	if(event.getAction() != KeyEvent.ACTION_UP){
        		return;
        	}

	        if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE){
    			if(!task_ing)
		   		   {
    					if(PlayService.Play_state != 1)
    						new PlayFunction(mContext, 1, -99, false);  	  
	   				else
	   					new PlayFunction(mContext, 2, -99, false);  	
			   }	   			
	        }else if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS){
	        	PreStart();
	        }else if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT){
	        	NextStart();
	        }
		}		
    }

	
	void PreStart()
	{
		if(PlayService.Play_state == 1 && PlayService.Service_ing)
		{
			if(!task_ing)
	   		{		
				// Index 0 wraps backward: the list size is passed with mode 5 instead of mode 3.
				if(PlayService.play_current_select_card != 0)
					new PlayFunction(mContext, 3, -99, false);	
				else
					new PlayFunction(mContext, 5, PlayService.plist_play_service.size(), false);
			}	
		}else{
			if(!task_ing)
			{		
				// Not playing, so the stored index (default 0) is handed over with mode 6.
				settings = mContext.getSharedPreferences("APP_PLAY_PREF", 0);
				new PlayFunction(mContext, 6, settings.getInt("PLAY_CURRENT_SELECT_CARD", 0), false);
			}
		}						
	}

	void NextStart()
	{
		if(PlayService.Play_state == 1 && PlayService.Service_ing)
		{
			if(!task_ing)
	   		{		
				// With 5 items, indices 0 to 3 use mode 4, and index 4 wraps with mode 5 and
				// argument 1. An empty list gives a bound of -1, so it also takes mode 5.
				if(PlayService.play_current_select_card < (PlayService.plist_play_service.size() - 1))
					new PlayFunction(mContext, 4, -99, false);
				else
					new PlayFunction(mContext, 5, 1, false);			
			}	
		}else{
			if(!task_ing)
			{	
				settings = mContext.getSharedPreferences("APP_PLAY_PREF", 0);		
				new PlayFunction(mContext, 7, settings.getInt("PLAY_CURRENT_SELECT_CARD", 0), false);	
			}			
		}		
	}	
}
