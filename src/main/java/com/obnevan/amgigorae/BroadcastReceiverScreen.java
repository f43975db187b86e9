/*
 * On screen-on, brings up ActivityPlayLockScreen, but only when the LOCK_SCREEN_DISPLAY setting is
 * on and PlayService.Play_state is 1. Screen-off broadcasts are matched but do nothing.
 */
package com.obnevan.amgigorae;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BroadcastReceiverScreen extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {

	     if (intent.getAction()!= null && Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
	     {
	    	 SharedPreferences settings = context.getSharedPreferences("APP_SETTING_PREF", 0);
	    	 // A missing setting counts as enabled.
	    	 if(settings.getBoolean("LOCK_SCREEN_DISPLAY", true))
	    	 {
		    	 if(PlayService.Play_state == 1){
				   Intent i = new Intent(context, ActivityPlayLockScreen.class);
				   // NEW_TASK is required when starting an activity from a receiver context.
				   // SINGLE_TOP with CLEAR_TOP reuses an existing instance instead of stacking a
				   // copy on each screen-on.
				   i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				   context.startActivity(i);		 			    		 
		    	 }
	    	 }
	     }else if (intent.getAction()!= null && Intent.ACTION_SCREEN_OFF.equals(intent.getAction()))
	     {
	     }
	   }
}
