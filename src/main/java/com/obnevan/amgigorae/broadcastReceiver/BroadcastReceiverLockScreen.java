/*
 * Turns hardware media button presses into PlayFunction requests for the main playback service.
 * Only key-up events count, so one press acts once. Play, pause and play-pause all share one
 * toggle. Previous and next choose a code from the service's current card and list size, or, when
 * the service is not playing, from the card index saved in APP_PLAY_PREF. While the static
 * sTaskIng is true, no key from this receiver starts any request.
 */
package com.obnevan.amgigorae.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.util.PlayFunction;

public class BroadcastReceiverLockScreen extends BroadcastReceiver {
	
	private Context mContext;
	private SharedPreferences settings;
	public static boolean sTaskIng = false;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		mContext = context;
		if(intent.getAction() != null && intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
			KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
			if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
				if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY || event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PAUSE) {
					if(!sTaskIng) {
						if(PlayService.Play_state == 1){
							new PlayFunction(context, 2, -99, false);
						} else {
							new PlayFunction(context, 1, -99, false);
						}
					}
				} else if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
					preStart();
				} else if(event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_NEXT) {
					nextStart();
				}
			}
		}
	}
	
	private void preStart() {
		if (PlayService.Play_state == 1 && PlayService.Service_ing) {
			if(!sTaskIng) {
				// At card 0 there is no earlier card, so code 5 gets the list size instead; with
				// 10 cards that argument is 10.
				if (PlayService.play_current_select_card != 0) {
					new PlayFunction(mContext, 3, -99, false);
				} else {
					new PlayFunction(mContext, 5, PlayService.plist_play_service.size(), false);
				}
			}
		} else {
			if(!sTaskIng) {
				settings = mContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
				new PlayFunction(mContext, 6, settings.getInt("PLAY_CURRENT_SELECT_CARD", 0), false);
			}
		}
	}
	
	private void nextStart() {
		if (PlayService.Play_state == 1 && PlayService.Service_ing) {
			if(!sTaskIng) {
				// With 10 cards, index 9 fails 9 < 9 and falls to code 5 with argument 1; indexes
				// 0 to 8 take code 4.
				if (PlayService.play_current_select_card < PlayService.plist_play_service.size() - 1) {
					new PlayFunction(mContext, 4, -99, false);
				} else {
					new PlayFunction(mContext, 5, 1, false);
				}
			}
		} else {
			if(!sTaskIng) {
				settings = mContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
				new PlayFunction(mContext, 7, settings.getInt("PLAY_CURRENT_SELECT_CARD", 0), false);
			}
		}
	}
}
