/*
 * Handles the four custom actions sent from the playback notification (play toggle, rewind,
 * fast-forward and close) and maps each to a PlayFunction request. Unlike the media button
 * receiver, it has no sTaskIng guard. Before the play toggle it clears PlayFunction.sTaskIng.
 * Previous and next follow the same index rules as the media buttons, but when nothing is playing
 * they pass true as the last argument.
 */
package com.obnevan.amgigorae.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.util.PlayFunction;

public class BroadcastReceiverNotification extends BroadcastReceiver {
	
	private Context mContext;
	private SharedPreferences settings;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		if(intent.getAction() != null) {
			if(intent.getAction().equals("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_PLAY")) {
				PlayFunction.sTaskIng = false;
				// State 0, and any state other than 1, sends code 1; only state 1 sends code 2.
				if(PlayService.Play_state == 0){
					new PlayFunction(context, 1, -99, false);
				} else if(PlayService.Play_state == 1){
					new PlayFunction(context, 2, -99, false);
				} else {
					new PlayFunction(context, 1, -99, false);
				}
			} else if(intent.getAction().equals("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_REW")) {
				preStart();
			} else if(intent.getAction().equals("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_FF")) {
				nextStart();
			} else if(intent.getAction().equals("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_CLOSE")) {
				// Code 0 is sent without checking the current play state.
				new PlayFunction(context, 0, -99, false);
			}
		}
	}
	
	private void preStart() {
		if(PlayService.Play_state == 1 && PlayService.Service_ing) {
			if(PlayService.play_current_select_card != 0) {
					new PlayFunction(mContext, 3, -99, false);
			} else {
				new PlayFunction(mContext, 5, PlayService.plist_play_service.size(), false);
			}
		} else {
			settings = mContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
    		new PlayFunction(mContext, 6, settings.getInt("PLAY_CURRENT_SELECT_CARD", 0), true);
		}
	}
	
	private void nextStart() {
		if(PlayService.Play_state == 1 && PlayService.Service_ing) {
			if(PlayService.play_current_select_card < PlayService.plist_play_service.size()-1) {
				new PlayFunction(mContext, 4, -99, false);
			} else {
				new PlayFunction(mContext, 5, 1, false);
			}
		} else {
			settings = mContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
    		new PlayFunction(mContext, 7, settings.getInt("PLAY_CURRENT_SELECT_CARD", 0), true);
		}
	}
}
