/*
 * Handles the notification actions for the speak-mode player. It mirrors the main notification
 * receiver but drives PlayFunctionSpeak and reads PlayServiceSpeak's state, list and current card.
 * When idle, previous and next read SPEAK_PLAY_CURRENT_SELECT_CARD from
 * APP_SPEAK_PLAY_SETTING_PREF instead of the main player's preferences. It raises the static
 * sIsStop just before it sends code 2 or code 0.
 */
package com.obnevan.amgigorae.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.obnevan.amgigorae.speakMode.PlayFunctionSpeak;
import com.obnevan.amgigorae.speakMode.PlayServiceSpeak;

public class BroadcastReceiverNotificationSpeak extends BroadcastReceiver {
	
	private Context mContext;
	private SharedPreferences settings;
	
	/**
	 * This class only ever sets it to true, right before code 2 or code 0 is sent; nothing here
	 * clears it.
	 */
	public static boolean sIsStop = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		if (intent.getAction() != null) {
			if (intent.getAction().equals("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_PLAY_SPEAK")) {
				// The task flag is cleared before the state is read, on every play action.
				PlayFunctionSpeak.sTaskIng = false;
				if (PlayServiceSpeak.Play_state == 0) {
					new PlayFunctionSpeak(context, 1, -99, false);
				} else if(PlayServiceSpeak.Play_state == 1) {
					sIsStop = true;
					new PlayFunctionSpeak(context, 2, -99, false);
				} else {
					new PlayFunctionSpeak(context, 1, -99, false);
				}
			} else if (intent.getAction().equals("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_REW_SPEAK")) {
				preStart();
			} else if (intent.getAction().equals("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_FF_SPEAK")) {
				nextStart();
			} else if (intent.getAction().equals("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_CLOSE_SPEAK")) {
				sIsStop = true;
				new PlayFunctionSpeak(context, 0, -99, false);
			}
		}
	}
	
	private void preStart() {
		if (PlayServiceSpeak.Play_state == 1 && PlayServiceSpeak.Service_ing) {
			// At card 0 the list size is passed with code 5; with 6 cards that argument is 6.
			if (PlayServiceSpeak.sPlayCurrentSelectCard != 0) {
					new PlayFunctionSpeak(mContext, 3, -99, false);
			} else {
				new PlayFunctionSpeak(mContext, 5, PlayServiceSpeak.sPlayListService.size(), false);
			}
		} else {
			settings = mContext.getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", Context.MODE_PRIVATE);
    		new PlayFunctionSpeak(mContext, 6, settings.getInt("SPEAK_PLAY_CURRENT_SELECT_CARD", 0), true);
		}
	}
	
	private void nextStart() {
		if (PlayServiceSpeak.Play_state == 1 && PlayServiceSpeak.Service_ing) {
			// With 6 cards, only index 5 reaches code 5 with argument 1; indexes 0 to 4 send code
			// 4.
			if (PlayServiceSpeak.sPlayCurrentSelectCard < PlayServiceSpeak.sPlayListService.size()-1) {
				new PlayFunctionSpeak(mContext, 4, -99, false);
			} else {
				new PlayFunctionSpeak(mContext, 5, 1, false);
			}
		} else {
			settings = mContext.getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", Context.MODE_PRIVATE);
    		new PlayFunctionSpeak(mContext, 7, settings.getInt("SPEAK_PLAY_CURRENT_SELECT_CARD", 0), true);
		}
	}
}
