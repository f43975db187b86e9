/*
 * Tracks the phone's call state in the static isPhoneIdle, which the screen-on receiver reads so
 * it can skip its lock screen during a call. When a call is ringing or active, it calls
 * playOrPause(true) on each of the two screens whose static context is set.
 */
package com.obnevan.amgigorae.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.obnevan.amgigorae.popupView.PopUpWindow;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;

public class BroadcastReceiverPhoneCall extends BroadcastReceiver {
	
	public static boolean isPhoneIdle = true;
	
    @Override
    public void onReceive(Context context, Intent intent) {
    	try {
    		int callState = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getCallState();
    		if(callState == TelephonyManager.CALL_STATE_IDLE) {
    			isPhoneIdle = true;
    		} else if(callState == TelephonyManager.CALL_STATE_OFFHOOK || callState == TelephonyManager.CALL_STATE_RINGING) {
    			isPhoneIdle = false;
    			stopVoice();
    		}
    	} catch(Exception e) { }  
    }
    
    private void stopVoice() {
    	if(ActivitySpecialContentList.sContext != null) {
    		((ActivitySpecialContentList)ActivitySpecialContentList.sContext).playOrPause(true);
    	}
    	
    	if(PopUpWindow.sContext != null) {
    		((PopUpWindow)PopUpWindow.sContext).playOrPause(true);
    	}
    }
}
