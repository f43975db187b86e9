/*
 * Watches headset plug broadcasts and, when a headset that this receiver saw connected is pulled
 * out, stops every player it can reach: the two playback services through their PlayFunction
 * helpers and the two screens that hold a static context. The headsetConnected flag lives on the
 * receiver instance, so stopVoice only runs on a connected-to-disconnected change seen by that
 * same instance.
 */
package com.obnevan.amgigorae.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.obnevan.amgigorae.popupView.PopUpWindow;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.speakMode.PlayFunctionSpeak;
import com.obnevan.amgigorae.speakMode.PlayServiceSpeak;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;
import com.obnevan.amgigorae.util.PlayFunction;

public class BroadcastReceiverHeadPhone extends BroadcastReceiver {

	private boolean headsetConnected = false;
	private Context context;
	
    @Override	
    public void onReceive(Context context, Intent intent) {
    	this.context = context;
    	if (intent.getAction() != null && AudioManager.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // In the platform's headset plug broadcast, state 0 means unplugged and 1 means
            // plugged in.
            int state = intent.getExtras().getInt("state");
            if (state == 0) {
            	if(headsetConnected) {
            		stopVoice();
            	}
            	headsetConnected = false;
            } else {
            	headsetConnected = true;
            }
        }
    }
    
    /**
     * Each target is checked on its own, so one unplug can stop several players at once.
     */
    private void stopVoice() {
    	if(PlayService.sContext != null && PlayService.Play_state == 1) {
    		new PlayFunction(context, 2, -99, false);
    	}
    	
    	if(PlayServiceSpeak.sContext != null && PlayServiceSpeak.Play_state == 1) {
    		new PlayFunctionSpeak(context, 2, -99, false);
    	}
    	
    	if(ActivitySpecialContentList.sContext != null) {
    		((ActivitySpecialContentList)ActivitySpecialContentList.sContext).playOrPause(true);
    	}
    	
    	if(PopUpWindow.sContext != null) {
    		((PopUpWindow)PopUpWindow.sContext).playOrPause(true);
    	}
    }
}
