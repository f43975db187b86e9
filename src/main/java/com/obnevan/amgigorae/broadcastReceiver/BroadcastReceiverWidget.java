/*
 * Handles the home-screen widget's button broadcasts for two widget sizes: play, previous, next
 * and open-app. Play always goes to PlayFunction. Previous and next go to PlayFunction while the
 * service is running and Play_state is non-zero. Otherwise the receiver moves the card index saved
 * in the "APP_PLAY_PREF" preferences itself, loads that card into PlayService's static fields
 * through getWordData, saves the index back and redraws the widget. All state lives in PlayService
 * statics and that saved index, not in the receiver.
 */
package com.obnevan.amgigorae.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.PlayFunction;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.List;

/*************************************************
 * 설명 : 위젯 터치 수신하는 Broadcast Receiver
 **************************************************/
public class BroadcastReceiverWidget extends BroadcastReceiver {
	/**
	 * Set at the start of every onReceive so the private helpers can use it; the receiver holds
	 * nothing else between broadcasts.
	 */
	private Context context;
	private SharedPreferences settings;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;

		// Each branch accepts either the 4x1 or the 4x2 action string, so both widget layouts
		// share one handler per button.
		if(intent.getAction() != null) {
			if (intent.getAction().equals(context.getString(R.string.action_widget_4x1_play))
					|| intent.getAction().equals(context.getString(R.string.action_widget_4x2_play))) {
				// Clears the shared PlayFunction.sTaskIng flag before every play request from the
				// widget.
				PlayFunction.sTaskIng = false;
				// Play_state 1 maps to PlayFunction mode 2; state 0 and any other value both map
				// to mode 1.
				if (PlayService.Play_state == 0) {
					new PlayFunction(context, 1, -99, false);
				} else if (PlayService.Play_state == 1) {
					new PlayFunction(context, 2, -99, false);
				} else {
					new PlayFunction(context, 1, -99, false);
				}
			
			} else if (intent.getAction().equals(context.getString(R.string.action_widget_4x1_pre))
					|| intent.getAction().equals(context.getString(R.string.action_widget_4x2_pre))) {
				// 재생 설정 중에는 무시
				if (!(PlayService.play_setting_ing && PlayService.Service_ing)) {
					preStart();
				}
				
			} else if (intent.getAction().equals(context.getString(R.string.action_widget_4x1_next))
					|| intent.getAction().equals(context.getString(R.string.action_widget_4x2_next))) {
				// 재생 설정 중에는 무시
				if (!(PlayService.play_setting_ing && PlayService.Service_ing)) {
					nextStart();
				}
				
			} else if (intent.getAction().equals(context.getString(R.string.action_widget_4x1_all))
					|| intent.getAction().equals(context.getString(R.string.action_widget_4x2_all))) {
				// Opens ActivityNonAction as a new, cleared-to-top task and passes NotiKind 1 when
				// Play_state is 1, otherwise 2.
				Intent intent_url = new Intent(context, ActivityNonAction.class);
				if (PlayService.Play_state == 1) {
					intent_url.putExtra("NotiKind", 1);
				} else {
					intent_url.putExtra("NotiKind", 2);
				}
				intent_url.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				context.startActivity(intent_url);
			}
		}
	}
	
	private void preStart() {
		// Delegates when playback is active. At card index 0 it calls mode 5 with the list size
		// instead of mode 3.
		if (PlayService.Play_state != 0 && PlayService.Service_ing) {
			if (PlayService.play_current_select_card != 0) {
				new PlayFunction(context, 3, -99, false);
			} else {
				new PlayFunction(context, 5, PlayService.plist_play_service.size(), false);
			}
		} else {
			settings = context.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
			// The saved index minus one. For example, a saved 0 gives -1, which the check below
			// replaces with the last position (4 for a five-card list), or with 0 when the list is
			// null or empty.
			PlayService.play_current_select_card = settings.getInt("PLAY_CURRENT_SELECT_CARD", 0) - 1;
			
			if(PlayService.play_current_select_card < 0) {
				List<Bundle> play2 = UtilsFunction.getWordPlayListAllCount(context, 0).get("play");
				
				if (play2 != null && play2.size() != 0) {
					PlayService.play_current_select_card = play2.size() - 1;
				} else {
					PlayService.play_current_select_card = 0;
				}
			}
			
			getWordData();
			UtilsFunction.widget_update_playing(context, UtilsFunction.widgetSettingConfirm(context), true);
		}
	}
	
	private void nextStart() {
		if (PlayService.Play_state != 0 && PlayService.Service_ing) {
			// Mode 4 while the current card is before the last one. On the last card it calls mode
			// 5 with 1.
			if ((PlayService.play_current_select_card < PlayService.plist_play_service.size() - 1)) {
				new PlayFunction(context, 4, -99, false);
			} else {
				new PlayFunction(context, 5, 1, false);
			}
		} else {
			settings = context.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
			// The saved index plus one. For example, a saved 4 in a five-card list gives 5, which
			// exceeds 4 and wraps to 0. With a null or empty list no wrap is applied.
			PlayService.play_current_select_card = settings.getInt("PLAY_CURRENT_SELECT_CARD", 0) + 1;

			List<Bundle> play2 = UtilsFunction.getWordPlayListAllCount(context, 0).get("play");
			
			if(play2 != null && play2.size() != 0) {
				if (PlayService.play_current_select_card > play2.size() - 1) {
					PlayService.play_current_select_card = 0;
				}
			}
			
			getWordData();
			UtilsFunction.widget_update_playing(context, UtilsFunction.widgetSettingConfirm(context), true);
		}
	}
	
	/*************************************************
	 * 설명 : 현재 재생 카드 정보 저장
	 **************************************************/
	private void getWordData() {
		// Card positions are kept zero-based, while the word query takes a one-based card number.
		int query_word_index = PlayService.play_current_select_card + 1;//카드번호
		
		ArrayList<String> resultList = UtilsFunction.getWordPlayListCurrentWord(context, query_word_index);
		
		// Any non-empty result is read at indexes 1 through 7, so it must hold at least eight
		// entries, and entry 5 must parse as an int or parseInt throws.
		if(resultList != null && resultList.size() > 0) {
			PlayService.play_word_name = resultList.get(1);
			PlayService.play_word_solution = resultList.get(2);
			PlayService.play_word_pronunciation = resultList.get(3);
			PlayService.play_image_thumbnail_url = resultList.get(4);
			PlayService.play_create_type = Integer.parseInt(resultList.get(5));
			
			String example = resultList.get(6);
			String translation = resultList.get(7);
			
			if(example != null && example.length() > 0) {
				// The example and its translation are joined with one space. An empty example
				// leaves the field empty even when a translation exists.
				PlayService.play_word_example = example + " " + translation;
			} else {
				PlayService.play_word_example = "";
			}
			
		} else {
			// Fallback card used when the query returns null or no entries, so the widget still
			// has text to show.
			PlayService.play_word_name = "hello";
			PlayService.play_word_solution = "int. " + "안녕, 안녕하세요";
			PlayService.play_word_pronunciation = "[hə|loʊ]";
			PlayService.play_image_thumbnail_url = "";
			PlayService.play_create_type = 5;
			PlayService.play_word_example = "Hello, how are you today? " + "안녕, 오늘 기분이 어때? ";
		}

		// Persists the index chosen by preStart or nextStart; commit writes synchronously, so the
		// next widget press reads the updated value.
		settings = context.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
			editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
		editor.commit();
	}
}
