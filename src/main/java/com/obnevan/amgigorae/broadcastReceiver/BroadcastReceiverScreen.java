/*
 * On each screen-on broadcast, unless a call is in progress, decides in a background AsyncTask
 * whether to open a lock-screen activity and which one, then starts it from onPostExecute on the
 * main thread. While the main player is playing, it opens ActivityPlayLockScreen with the play
 * screen's deck and action values. Otherwise it may open a play or quiz screen chosen by settings
 * in APP_RECORDING_SETTING_PREF, limited by a minimum interval since the last showing. The static
 * lockType, set by whichever branch builds the intent, decides whether the deck extras are
 * attached.
 */
package com.obnevan.amgigorae.broadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayLockScreen;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.Random;

public class BroadcastReceiverScreen extends BroadcastReceiver {
	
	private Context context;
	private SharedPreferences settings;
	
	/**
	 * 0 marks a play lock screen and 1 a quiz lock screen; it is static, so its value carries over
	 * between screen-on events.
	 */
	public static int lockType = 0;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context =  context;
		
		if(intent.getAction() != null && "android.intent.action.SCREEN_ON".equals(intent.getAction())) {
			if(!BroadcastReceiverPhoneCall.isPhoneIdle) {
				return;
			}
			
			new StartLockScreenTask().execute();
		}
	}
	
	private class StartLockScreenTask extends AsyncTask<Void, Void, ArrayList<Object>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			ArrayList<Object> array = new ArrayList<Object>();
			int result = -1;
			Intent intent = null;
			
			int deck_select_type = 0;
			boolean selectPlay = false;
			String action_type = "";
			settings = context.getSharedPreferences("APP_RECORDING_SETTING_PREF", Context.MODE_PRIVATE);
			// PLAYING_SCREEN defaults to on and NO_PLAYING_SCREEN to off, so with no saved
			// settings only the playing case can open a screen.
			boolean noticePlayScreen = settings.getBoolean("PLAYING_SCREEN", true);
			boolean noticeQuizScreen = settings.getBoolean("NO_PLAYING_SCREEN", false);

			if(PlayService.Play_state == 1) {  // 재생 중일 경우
				if(noticePlayScreen) {
					lockType = 0;
					
					deck_select_type = ActivityPlay.sDeckSelectType;
					selectPlay = ActivityPlay.sIsSelectPlay;
					action_type = ActivityWordList.sActionType;
					
					intent = new Intent(context, ActivityPlayLockScreen.class);
				}
			} else {  // 재생 중이 아닐 경우
				if(noticeQuizScreen) {
					int noticeType = settings.getInt("NO_PLAYING_SCREEN_TYPE", 0);
					int noticePlayDb = settings.getInt("NO_PLAYING_SCREEN_PLAY_DB", 0);
					int noticeQuizDb = settings.getInt("NO_PLAYING_SCREEN_QUIZ_DB", 0);
					int noticeTime = settings.getInt("NO_PLAYING_SCREEN_TIME", AppConst.LOCK_SCREEN_TIME_ALL);
					long noticeTimeLast = settings.getLong("NO_PLAYING_SCREEN_TIME_LAST", 0);
					deck_select_type = settings.getInt("NO_PLAYING_SCREEN_DECK_SELECT_TYPE", 0);
					selectPlay = settings.getBoolean("NO_PLAYING_SCREEN_SELECT_PLAY", false);
					action_type = settings.getString("NO_PLAYING_SCREEN_ACTION_TYPE", "");
					long timeCurrent = System.currentTimeMillis();
					
					// With noticeTime 30, nothing opens until 30 * 60 * 1000 = 1,800,000 ms after
					// the last showing. LOCK_SCREEN_TIME_ALL removes the wait.
					if(noticeTime != AppConst.LOCK_SCREEN_TIME_ALL && noticeTimeLast + (noticeTime * 1000 * 60) > timeCurrent) {
			    	} else {
		    			// The time is saved before the type is chosen, so the interval restarts
		    			// even when setQuiz finds no content and returns null.
		    			settings = context.getSharedPreferences("APP_RECORDING_SETTING_PREF", Context.MODE_PRIVATE);
			    		SharedPreferences.Editor editor = settings.edit();
			    		editor.putLong("NO_PLAYING_SCREEN_TIME_LAST", timeCurrent);
			    		editor.commit();
			    		
						switch (noticeType) {
							case AppConst.LOCK_SCREEN_TYPE_PLAY:
								intent = setPlay(noticePlayDb);
								break;
							case AppConst.LOCK_SCREEN_TYPE_QUIZ:
								intent = setQuiz(noticeQuizDb);
								break;
							case AppConst.LOCK_SCREEN_TYPE_RANDOM:
								Random random = new Random();
								// nextInt(2) yields 0 or 1, which gives the play and quiz screens
								// even odds.
								if(random.nextInt(2) == 0) {
									intent = setPlay(noticePlayDb);
								} else {
									intent = setQuiz(noticeQuizDb);
								}
								break;
						}
					}
				}
			}

			// The result code stays -1 when no intent was built, and onPostExecute treats that as
			// nothing to start.
			if (intent != null) {
				result = 1;
				// lockType is 0 here only when the playing branch or setPlay built the intent;
				// quiz intents skip the deck extras.
				if(lockType == 0) {
					intent.putExtra("deck_select_type", deck_select_type);
					intent.putExtra("select_play", selectPlay);
					intent.putExtra("action_type", action_type);
				}
				// NEW_TASK is needed because the activity is started from a receiver's context
				// rather than from an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			}

			array.add(result);
			array.add(intent);
			
			return array;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			super.onPostExecute(result);
			if(result == null)
				return;
			
			int checkResult = (Integer) result.get(0);
			Intent _intent = (Intent) result.get(1);
			
			if (_intent != null && checkResult == 1 && context != null) {
				context.startActivity(_intent);
			}
		}
	}
	
	/**
	 * Always returns an intent and resets lockType to 0. It adds the db extra and loads the saved
	 * card index into PlayService only when the matching content check passes; when the check
	 * fails, the screen still opens, just without db.
	 */
	private Intent setPlay(int db) {
		lockType = 0;
		Intent intent = new Intent(context, ActivityPlayLockScreen.class);
		intent.putExtra("lock_screen_view_type", AppConst.LOCK_SCREEN_VIEW_TYPE_LOCK);
		
		// Db 0 uses the "play" check and PLAY_CURRENT_SELECT_CARD. Other values use
		// "play_no_mp3" and its own key.
		if(db == 0) {
			if(UtilsFunction.checkDbContent(context, "play")) {
				settings = context.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
				PlayService.play_current_select_card = settings.getInt("PLAY_CURRENT_SELECT_CARD", 0);
				intent.putExtra("db", db);
			}
		} else {
			if(UtilsFunction.checkDbContent(context, "play_no_mp3")) {
				settings = context.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
				PlayService.play_current_select_card = settings.getInt("PLAY_CURRENT_SELECT_CARD_NO_MP3", 0);
				intent.putExtra("db", db);
			}
		}
		return intent;
	}
	
	/**
	 * Returns null unless at least one of the quiz, play or play_no_mp3 checks passes; the type
	 * argument is passed on unchanged as quiz_type.
	 */
	private Intent setQuiz(int type) {
		lockType = 1;
		Intent intent = null;
		
		if(UtilsFunction.checkDbContent(context, "quiz") || UtilsFunction.checkDbContent(context, "play") ||
				UtilsFunction.checkDbContent(context, "play_no_mp3")) {
			intent = new Intent(context, ActivityQuiz.class);
			intent.putExtra("is_lock_screen", true);
			intent.putExtra("quiz_type", type);
		}
		
		return intent;
	}
}
