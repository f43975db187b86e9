/*
 * Runs word-card audio playback as an Android started service. onStartCommand launches
 * ServiceStartTask, which on a background thread rebuilds the MediaPlayer, creates the temp
 * folder, registers receivers and audio focus, loads the public static plist_play_service and
 * calls InitSetting. InitSetting copies the chosen card into the static play_* fields through
 * get_play_data, skips cards with no sound URL, and plays either a local file (PlaySDCard) or a
 * stream (PlayStreaming). A one-second handler loop and onCompletion advance cards, auto-open them
 * and auto-stop. Failures land in the static Error_Code, which onPostExecute turns into a stop or
 * a delayed retry; ActivityPlay, ActivityPlayLockScreen and PlayFunction read and change the same
 * statics.
 */
package com.obnevan.amgigorae;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class PlayService extends Service implements MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnErrorListener{

	/**
	 * Set to this service in onStartCommand; the handlers, toasts and PlayFunction calls below use
	 * it, so they depend on a start command having run first.
	 */
	public static Context mContext;
	/**
	 * Playback state shared with the activities: play() resumes only from 2 and sets 1, pause()
	 * moves 1 to 2, and stop() and InitSetting set 0.
	 */
	public static int Play_state = 0;
	/**
	 * Index into plist_play_service; InitSetting reads it from APP_PLAY_PREF on action 0 and
	 * writes it back once a card with sound is found.
	 */
	public static int play_current_select_card = 0;
	/**
	 * From here through play_speaker_no_select, each field mirrors one attribute of the card at
	 * play_current_select_card and is overwritten by get_play_data on every card change.
	 */
	public static int play_deck_no = 0;
	public static int play_chapter_no = 0;
	public static int play_word_no = 0;
	public static String play_speaker_no_all = ""; //연결 음원 담기
	public static int play_speaker_no_select = 0; //연결 음원 담기
	public static String play_image_thumbnail_url = "";
	public static String play_image_basic_url = "";
	public static String play_sound_url = "";
	/**
	 * 1 makes InitSetting call PlaySDCard; any other value streams through PlayStreaming.
	 */
	public static int play_is_sdcard_sound = 0;
	public static String play_word_name = "";
	public static String play_word_solution = "";
	public static String play_word_pronunciation = "";
	public static int play_group_no = 0;
	public static int play_download_no = 0;
	public static int play_language1 = 0;
	public static int play_language2 = 0;
	public static int play_create_type = 0;
	/**
	 * Checked by play, pause and stop so that PlayFunction.card_setting is not called while the
	 * startup task is still running; PlayStreaming also polls its isCancelled flag during
	 * downloads.
	 */
	public static ServiceStartTask aServiceStartTask = null;
	/**
	 * Replaced with a new list from UtilsFunction.getWordPlayList rather than filled in place, so
	 * readers should fetch it again instead of holding an old reference.
	 */
	public static ArrayList<ActivityPlay.PersonPlay> plist_play_service = new ArrayList<ActivityPlay.PersonPlay>();
	public static String Error_Message_log = "";
	public static String Error_Message_debug = "";
	/**
	 * Auto-stop and auto-open timers in milliseconds; the tick handler adds 1000 per tick and
	 * compares against the set times.
	 */
	public static int auto_stop_current_time = 0;
	public static int auto_stop_set_time = 0;
	public static int auto_card_open_current_time = 0;
	public static int auto_card_open_set_time = 0;
	/**
	 * 0 means no error. This class sets 1 for an unopenable local file, 2 for no network, 3 to 9
	 * from onError, 11 to 14 from streaming exceptions, 15 when no card has sound, 16 for low
	 * memory, and 17 or 18 when the list cannot be read.
	 */
	public static int Error_Code = 0;
	/**
	 * True from onStartCommand until onDestroy; the retry paths read it so that a stopped service
	 * does not restart playback.
	 */
	public static boolean Service_ing = false;
	/**
	 * True while a card is being prepared; InitSetting and get_play_data clear it when setup ends
	 * or fails, and stop() clears it too.
	 */
	public static boolean play_setting_ing = true;

	SharedPreferences settings;
	SharedPreferences.Editor editor;

	MediaPlayer mPlayerOne;
	AudioManager audioManager;
	RemoteControlClient myRemoteControlClient;
	RemoteControlClient.MetadataEditor metadataEditor;
	ComponentName myEventReceiver;
	Notification notification;
	Notification.Builder notification_builder;
	NotificationManager notificationManager;

	BroadcastReceiverScreen mScreenBroadcastReceiver;
	BroadcastReceiverHeadPhone mHeadPhoneBroadcastReceiver;
	/**
	 * AllCurrentTime sums the durations of finished plays of the current clip, total_time is that
	 * sum plus the current position, and tmpMis is the time limit in milliseconds for
	 * repeat_method 0.
	 */
	int AllCurrentTime = 0;
	int total_time = 0;
	int tmpMis = 0;
	Toast toast = null;

	/**
	 * repeat_time_Current counts completions of the current clip. repeat_time_get comes from
	 * REPEAT and is read as minutes in method 0 and as a play count in method 1.
	 */
	int repeat_time_Current = 0;
	int repeat_time_get = 0;
	int Mp3Duration = 0;
	/**
	 * 0 when no widget is on, 1 for the 4x1 widget, 2 for the 4x2 widget, 3 for both; see
	 * widget_setting_confirm.
	 */
	int widget_enable = 0;
	int repeat_method = 0;
	int replay_current_count = 0;
	/**
	 * replay_count caps both the retries in error_replay and the read attempts in get_play_data;
	 * replay_time is the delay in milliseconds before each retry.
	 */
	int replay_count = 5;
	int replay_time = 2500;
	/**
	 * Set by the first tick so that onPostExecute does not start a second tick loop when the
	 * service gets another start command.
	 */
	boolean HandlerPlay_ing = false;
	/**
	 * False until the first notification is posted; the first call to any notification method uses
	 * startForeground, and later calls only re-notify id 611.
	 */
	boolean noti_ing = false;
	/**
	 * True while a retry is scheduled in mHandlerError, which keeps onPostExecute from queuing a
	 * second one.
	 */
	boolean error_handler = false;
	/**
	 * Once the memory check in streaming_ready passes, it is skipped for the rest of this service
	 * instance.
	 */
	boolean is_memory_ok = false;
	boolean is_siwon_school_tab = UtilsFunction.is_siwon_school_tab();
	boolean is_auto_next_play = false;
	/**
	 * Raised by play_service_info_update while the list is being swapped; get_play_data waits for
	 * it to drop before indexing.
	 */
	boolean play_list_redataing = false;
	boolean is_file_folder = false;
	/**
	 * Set after a first IOException so that the recursive PlayStreaming call hands the URL
	 * straight to the player instead of downloading it again.
	 */
	boolean is_IOException = false;


	/**
	 * Runs replay_time after error_replay(). It retries the same card through the activity when
	 * one is shown, otherwise through PlayFunction off the main thread.
	 */
	Handler mHandlerError = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (Service_ing ){ //stop이 되면 재생 다시 시작 필요 없음.
				if (ActivityPlay.mContext != null) {
					((ActivityPlay) ActivityPlay.mContext).SelectStart();
				} else {
					new PlayFunction(mContext, 5, play_current_select_card+1, false);
				}
			} else {
				error_stop(mContext.getResources().getString(R.string.info_refresh_play_stop));
			}
			// Clearing error_handler here lets the next failure in onPostExecute schedule another
			// retry, up to replay_count.
			mHandlerError.removeMessages(0);
			error_handler = false;
		}
	};

	/**
	 * Runs 500 ms after error_stop. It removes the notification, stops the service, drops any
	 * pending retry and resets the retry counter.
	 */
	Handler mHandlerfinsh = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (notificationManager != null ){
				notificationManager.cancel(611);
			}
			stop();
			if (error_handler ){
				mHandlerError.removeMessages(0);
				error_handler = false;
			}
			replay_current_count = 0;
			mHandlerfinsh.removeMessages(0);
		}
	};


	/**
	 * One-second tick loop. Its work is skipped while ActivityPlay, the lock-screen receiver, the
	 * lock-screen activity or PlayFunction reports task_ing, but it reschedules itself either way,
	 * so it runs until onDestroy removes it.
	 */
	Handler mseekPlayHandler = new Handler(){ 
		@Override 
		public void handleMessage(Message msg) { 
			HandlerPlay_ing = true;
			if 	( !ActivityPlay.task_ing && !BroadcastReceiverLockScreen.task_ing && !ActivityPlayLockScreen.task_ing && !PlayFunction.task_ing ){
				if (Play_state == 1){
               		if (repeat_method == 0){ //폰용 로직
						// total_time is updated after this check, so the limit is compared against
						// the previous tick's value. Example: REPEAT 3 gives tmpMis 180000; with a
						// 2000 ms clip, AllCurrentTime reaches 180000 after 90 completions, and
						// the tick after that starts the next card.
						if (total_time >= tmpMis){
							is_auto_next_play = true;
						}
						// is_auto_next_play stays true until InitSetting clears it, so advancing
						// is requested on each tick until a new card has been set up.
						if (is_auto_next_play){
							auto_next_play_start();
						}
						if (mPlayerOne != null){
							total_time = mPlayerOne.getCurrentPosition() + AllCurrentTime;
						}
					}
					if (auto_card_open_set_time > 0){ //카드 오픈이 있을 때
						if (ActivityPlay.CARD_VIEW_MODE != 2) { //답만 보일때 오토 오픈 할필요 없음.
							// The counter resets only when card_auto_open returns true, so a
							// refused open is tried again on every following tick.
							auto_card_open_current_time += 1000;
							if (auto_card_open_current_time >= auto_card_open_set_time){
								if (ActivityPlay.mContext != null && ActivityPlayLockScreen.mContext == null){
									if (((ActivityPlay)ActivityPlay.mContext).card_auto_open()){
										auto_card_open_current_time = 0;
									}
								}
								if (ActivityPlayLockScreen.mContext != null){
									if (((ActivityPlayLockScreen)ActivityPlayLockScreen.mContext).card_auto_open()){
										auto_card_open_current_time = 0;
									}
								}
							}
						}
					}
					//자동 스톱
					if (ActivityPlay.auto_stop_flag){
						// With no activity open, the service clears the flag and counter itself
						// and stops; otherwise AutoStop in the activity handles it.
						if (ActivityPlay.mContext != null) {
							((ActivityPlay) ActivityPlay.mContext).view_auto_stop();
						}
						auto_stop_current_time += 1000;
						if (auto_stop_current_time >= auto_stop_set_time){
							if (ActivityPlay.mContext != null) {
								((ActivityPlay) ActivityPlay.mContext).AutoStop();
							} else {
								ActivityPlay.auto_stop_flag = false;
								auto_stop_current_time = 0;
								stop();
							}
						}
					}
				}
			 }
			// Rescheduled unconditionally, which keeps the loop alive across paused and stopped
			// states.
			mseekPlayHandler.sendEmptyMessageDelayed(0, 1000);
		}
	};

	public PlayService() {
		super();
	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Enables StrictMode's default checks for the process. Every start command creates and
		// runs a new ServiceStartTask, so setup is repeated, and START_NOT_STICKY keeps the system
		// from recreating the service after it is killed.
		StrictMode.enableDefaults();
		Service_ing = true;
		mContext = this;
		aServiceStartTask = new ServiceStartTask();
		aServiceStartTask.execute();
		return START_NOT_STICKY;
	}

	/**
	 * Startup sequence: onPreExecute shows the activity dialog, doInBackground prepares the player
	 * and the first card off the main thread, and onPostExecute starts the tick loop and acts on
	 * Error_Code.
	 */
	class ServiceStartTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is shown only when the play activity exists and the lock-screen activity
			// does not, the same condition onPostExecute uses to dismiss it.
			if (ActivityPlay.mContext != null && ActivityPlayLockScreen.mContext == null) {
				((ActivityPlay)ActivityPlay.mContext).dialog_start();
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			Play_state = 0;
			play_setting_ing = true;
			Error_Code = 0;
			// Any player left from an earlier start is stopped and released before a new one is
			// made, so only one MediaPlayer is held.
			if (mPlayerOne != null) {
				if (mPlayerOne.isPlaying()) {
					mPlayerOne.stop();
				}
				mPlayerOne.release();
				mPlayerOne = null;
			}
			mPlayerOne = new MediaPlayer();
			String Folder0 = AppConst.SDPathAppName;
			String FullPath = AppConst.SDCardTmpFolder;
			// mkdir creates one level only, so the app folder is made before the temp folder
			// inside it. If the temp folder exists, PlayStreaming downloads into it; if not, it
			// streams directly.
			File file = new File(Folder0);
			if (!file.exists()) {
				file.mkdir();
			}
			File file1 = new File(FullPath);
			if (!file1.exists()) {
				file1.mkdir();
			}
			if (file1.exists()){
				is_file_folder = true;
			}

			// Receivers, audio focus and widget state are set up before the list is loaded, and
			// the list has to be loaded before InitSetting because get_play_data indexes it.
			ConnectSetting();
			registerRemoteClient();
			widget_setting_confirm();
			plist_play_service.clear();
			plist_play_service = UtilsFunction.getWordPlayList();
			if (Play_state != 1) {
				InitSetting(0, -99);
			}
			if (isCancelled()) { //로직상 필요가 없음.
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (!is_file_folder){
				if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
					FlurryAgent.logEvent("folder_create_fail");
				}
			}
			// The tick loop is started once per service instance; later start commands find
			// HandlerPlay_ing already set.
			if (!HandlerPlay_ing) {
				mseekPlayHandler.sendEmptyMessage(0);
			}
			if (ActivityPlay.mContext != null && ActivityPlayLockScreen.mContext == null) {
				((ActivityPlay)ActivityPlay.mContext).dialog_stop();
			}
			if (!PlayFunction.task_ing){
				PlayFunction.card_setting(1);
			}
			if (Error_Code != 0) {
				if (PlayFunction.mContext == null) {
					PlayFunction.mContext = mContext;
				}
				HashMap<String, String> msg_map = PlayFunction.get_error_message();
				String msg_user = msg_map.get("msg_user");
				String msg_log = msg_map.get("msg_log");
				if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
					FlurryAgent.logEvent("media_error_code_" + Integer.toString(Error_Code) + "_" + msg_log);
				}
				// Codes 1, 2 and 15 to 18 stop playback with a toast. Any other non-zero code,
				// such as 11 from a second IOException or 3 to 9 from onError, starts the delayed
				// retry instead.
				if (Error_Code == 1 || Error_Code == 2 ||
						Error_Code == 15 || Error_Code == 16 ||
						Error_Code == 17 || Error_Code == 18
						)
				{
					error_stop(msg_user);
				} else {
					if (!error_handler) {
						error_replay();
					}
				}
			}
		}

		@Override
		protected void onCancelled(Void result) {
			super.onCancelled(result);
			if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("play_service_cancel");
			}
			stop();
			if (!PlayFunction.task_ing){
				PlayFunction.card_setting(1);
			}
		}
	}


	void service_task_stop(){
		// cancel(true) interrupts the background thread, and PlayStreaming's download loop sees
		// isCancelled and drops the player.
		if (aServiceStartTask != null){
			aServiceStartTask.cancel(true);
		}
	}


	/**
	 * Returns true only when the network is up and memory is sufficient. On failure it leaves
	 * Error_Code at 2 or 16 so that onPostExecute stops playback.
	 */
	boolean streaming_ready(){
		boolean re_val = false;
		if (UtilsFunction.isNetworkAvailable()  != true ){
			Error_Code = 2;
		} else {
			if (is_memory_ok != true){
				if (UtilsFunction.getInternalMemorySize() < 5){
					Error_Code = 16;
					is_memory_ok = false;
					return re_val;
				} else {
					is_memory_ok = true;
				}
			}
			re_val = true;
		}
		return re_val;
	}

	/**
	 * A single Toast is reused so that repeated errors replace its text instead of stacking. The
	 * stop is delayed 500 ms through mHandlerfinsh.
	 */
	void error_stop(String error_comment) {
		if (toast == null) {
			toast = Toast.makeText(mContext, error_comment, Toast.LENGTH_SHORT);
		} else {
			toast.setText(error_comment);
		}
		toast.show();
		mHandlerfinsh.sendEmptyMessageDelayed(0, 500);
	}

	void error_replay() {
		error_handler = true;
		// Example: with replay_count 5, failures one to five show counts 1 to 5 and each schedules
		// a retry 2500 ms later; the sixth finds 5 < 5 false and stops. InitSetting resets the
		// count to 0 after a successful start.
		if (Service_ing && replay_current_count < replay_count) { //stop이 된 경우엔 재시도하지 않는다.
			replay_current_count ++ ;
			String add_mag = "";
			if (Error_Code == 2){
				add_mag = mContext.getResources().getString(R.string.info_network_connect_fail);
			}
			if (toast == null) {
				toast = Toast.makeText(mContext, mContext.getResources().getString(R.string.info_refresh_play) + " " + Integer.toString(replay_current_count) + add_mag, Toast.LENGTH_SHORT);
			} else {
				toast.setText(mContext.getResources().getString(R.string.info_refresh_play) + " " + Integer.toString(replay_current_count) + add_mag);
			}
			toast.show();
			mHandlerError.sendEmptyMessageDelayed(0, replay_time);
		}
		else {
			error_stop(mContext.getResources().getString(R.string.info_refresh_play_stop)) ;
		}
	}

	boolean get_error_replay_ing(){
		return error_handler;
	}

	void widget_setting_confirm(){
		// Example: if only WIDGET_4X2 is true, widget_enable becomes 2; InitSetting and onDestroy
		// pass this value to widget_update_playing.
		settings = getSharedPreferences("APP_WIDGET_PREF", Context.MODE_PRIVATE);
		boolean Widget_4x1 = settings.getBoolean("WIDGET_4X1", false);
		boolean Widget_4x2 = settings.getBoolean("WIDGET_4X2", false);
		if (Widget_4x1 && Widget_4x2){
			widget_enable = 3;
		} else if (Widget_4x1){
			widget_enable = 1;
		} else if (Widget_4x2) {
			widget_enable = 2;
		} else {
			widget_enable = 0;
		}
	}

	void ConnectSetting() {
		// The null checks keep repeated start commands from registering the receivers twice. One
		// screen receiver covers both filters, so a single unregisterReceiver removes it for both.
		if (mScreenBroadcastReceiver == null) {
			mScreenBroadcastReceiver = new BroadcastReceiverScreen();
			registerReceiver(mScreenBroadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
			registerReceiver(mScreenBroadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
		}
		if (mHeadPhoneBroadcastReceiver == null) {
			mHeadPhoneBroadcastReceiver = new BroadcastReceiverHeadPhone();
			registerReceiver(mHeadPhoneBroadcastReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
		}
	}

	void UnConnectSetting(){
		if (mScreenBroadcastReceiver != null) {
			unregisterReceiver(mScreenBroadcastReceiver);
			mScreenBroadcastReceiver = null;
		}
		if (mHeadPhoneBroadcastReceiver != null) {
			unregisterReceiver(mHeadPhoneBroadcastReceiver);
			mHeadPhoneBroadcastReceiver = null;
		}
	}

	/**
	 * Resumes only a paused player (Play_state 2); in states 0 and 1 nothing happens. API 16 to 20
	 * updates the RemoteControlClient and the custom notification, 21 and up uses the builder
	 * notification, and older versions use the basic one, while is_noti false keeps the
	 * notification as it is.
	 */
	void play(boolean is_noti) {

		if (mPlayerOne != null && Play_state == 2) {
			mPlayerOne.start();
			Play_state = 1;
			if (android.os.Build.VERSION.SDK_INT >= 16){
				if (android.os.Build.VERSION.SDK_INT < 21){
					if (myRemoteControlClient != null) {
						myRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
					}
					if (is_noti){
						notification_custom();
					}
				} else if (android.os.Build.VERSION.SDK_INT >= 21){
					if (is_noti) {
						notification_custom_lollipop();
					}
				}
			} else {
				if (is_noti) {
					notification();
				}
			}
			if (!PlayFunction.task_ing && aServiceStartTask != null && aServiceStartTask.getStatus() != AsyncTask.Status.RUNNING ){
				PlayFunction.card_setting(1);
			}
		}

	}


	void pause() {
		// Acts only when the player is actually playing and the state is 1. The remote control
		// state is updated on API 16 to 20 only, because no RemoteControlClient is created on
		// other versions.
		if (mPlayerOne != null && mPlayerOne.isPlaying() && Play_state == 1 ) {
			mPlayerOne.pause();
			Play_state = 2;
			if (android.os.Build.VERSION.SDK_INT >= 16 && android.os.Build.VERSION.SDK_INT < 21){
				if (myRemoteControlClient != null) {
					myRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
				}
			}
			if (!PlayFunction.task_ing && aServiceStartTask != null && aServiceStartTask.getStatus() != AsyncTask.Status.RUNNING ){
				PlayFunction.card_setting(0);
			}
		}
	}

	/**
	 * Tears down playback and ends the service: the player is released and nulled, so later play
	 * or pause calls do nothing until a new start command runs. stopForeground removes the
	 * foreground status and stopSelf leads to onDestroy.
	 */
	void stop() {
		play_setting_ing = false;
		if (mPlayerOne != null) {
			if (mPlayerOne.isPlaying()) {
				mPlayerOne.stop();
			}
			mPlayerOne.release();
			mPlayerOne = null;
		}
		Play_state = 0;
		if (notificationManager != null) {
			notificationManager.cancel(611);
		}
		if (android.os.Build.VERSION.SDK_INT >= 16 && android.os.Build.VERSION.SDK_INT < 21){
			if (myRemoteControlClient != null) {
				myRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
			}
		}
		if (!PlayFunction.task_ing && aServiceStartTask != null && aServiceStartTask.getStatus() != AsyncTask.Status.RUNNING ){
			PlayFunction.card_setting(0);
		}
		stopForeground(true);
		stopSelf();
	}



	void play_service_info_update() {
		// The flag is held for the 100 ms pause and the list swap, so get_play_data does not index
		// a list that is being replaced.
		play_list_redataing = true;
		ArrayList<ActivityPlay.PersonPlay> tmp_plist_play_service = new ArrayList<ActivityPlay.PersonPlay>();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		tmp_plist_play_service.clear();

		plist_play_service = UtilsFunction.getWordPlayList();
		play_list_redataing = false;
	}


	//action 0일때는 인텐트 최초로 가동, 1일때는 이전 재생, 2일때는 다음 재생, 3일때는 선택 카드 재생
	public void InitSetting(int action, int selectCard) {
		// Resets the per-card counters and errors before choosing the card, so the tick handler
		// does not apply the previous card's timers to the new one.
		play_setting_ing = true;
		if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
			FlurryAgent.logEvent("sound_play");
		}
		is_auto_next_play = false;
		auto_card_open_current_time = 0;
		Play_state = 0;
		Error_Code = 0;
		Error_Message_log = "";
		Error_Message_debug = "";
		if (widget_enable != 0) {
			UtilsFunction.widget_update_playing(widget_enable, false); //play error 에는 아래화살표이지만 여기선 false가 되어야한다. false에선 content는 초기화 되지 않는다.
		}

		if (action == 0) {
			settings = getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
			play_current_select_card = settings.getInt("PLAY_CURRENT_SELECT_CARD", 0);
		} else if (action == 1) {
			play_current_select_card--;
		} else if (action == 2) {
			play_current_select_card++;
		} else if (action == 3 && selectCard != -99) {
			play_current_select_card = selectCard;
		}

		// Action 0 runs on the fresh player made in doInBackground; other actions stop and reset
		// the existing player so that it can take a new data source.
		if (action != 0 && mPlayerOne != null) {
			if (mPlayerOne.isPlaying()) {
				mPlayerOne.stop();
			}
			mPlayerOne.reset();
			if (android.os.Build.VERSION.SDK_INT >= 16 && android.os.Build.VERSION.SDK_INT < 21){
				if (myRemoteControlClient != null) {
					myRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
				}
			}
		}
		total_time = 0;
		tmpMis = 0;
		AllCurrentTime = 0;
		repeat_time_Current = 0;
		settings = getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
		repeat_time_get = settings.getInt("REPEAT", 3);
		repeat_method = settings.getInt("REPEAT_METHOD", 0);
		// AUTO_CARD_OPEN_TIME is stored in seconds and converted here to milliseconds to match the
		// 1000 ms steps of the tick loop.
		auto_card_open_set_time = (settings.getInt("AUTO_CARD_OPEN_TIME", 0)) * 1000;
		get_play_data();
		boolean is_sound_url_ok = get_is_sound_ok(); //데이터 있는지 확인.
		int re_get_count = 0;
		int total_count = plist_play_service.size();
		// Moves one card at a time and wraps at the ends, at most once per list entry. Example:
		// with 4 cards, moving forward from card 3 with an empty sound URL goes to 0, and going
		// back from card 0 goes to 3. If no card has sound, Error_Code becomes 15.
		while (is_sound_url_ok != true && re_get_count < total_count) {
			re_get_count++;
			if (action == 1) { //이전재생
				if (play_current_select_card != 0) {
					play_current_select_card--;
				} else {
					play_current_select_card = (total_count - 1);
				}
			} else {
				if (play_current_select_card < total_count - 1) {
					play_current_select_card++;
				} else {
					play_current_select_card = 0;
				}
			}
			get_play_data();
			is_sound_url_ok = get_is_sound_ok();
		}
		if (is_sound_url_ok != true) {
			Error_Code = 15;
			play_setting_ing = false;
		} else {
			// The position is saved only when a playable card was found, so the next action 0
			// start resumes here.
			settings = getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
			editor = settings.edit();
			editor.putInt("PLAY_CURRENT_SELECT_CARD", play_current_select_card);
			editor.commit();

			// Posted before the sound starts, while Play_state is still 0, so the custom layout
			// shows its progress bar; PlaySDCard and PlayStreaming post it again after start with
			// the bar hidden.
			if (android.os.Build.VERSION.SDK_INT >= 16){
				if (android.os.Build.VERSION.SDK_INT < 21){
					notification_custom();
				} else if (android.os.Build.VERSION.SDK_INT >= 21){
					notification_custom_lollipop();
				}
			} else {
				notification();
			}

			if (android.os.Build.VERSION.SDK_INT >= 16 && android.os.Build.VERSION.SDK_INT < 21){
				if (myRemoteControlClient != null) {
					metadataEditor = myRemoteControlClient.editMetadata(true);
					if (metadataEditor != null) {
						metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, play_word_solution);
						metadataEditor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, play_word_name);
						metadataEditor.apply();
					}
				}
			}
			if (play_is_sdcard_sound == 1) {
				PlaySDCard();
			} else { //스트리밍
				PlayStreaming();
			}
			// The retry counter is reset only after a successful start; a failed card keeps
			// counting toward replay_count.
			if (Error_Code == 0) {
				replay_current_count = 0;
			}
			play_setting_ing = false;
			if (widget_enable != 0) {
				boolean is_content_change = false;
				if (Error_Code == 0) {
					is_content_change = true;
				}
				UtilsFunction.widget_update_playing(widget_enable, is_content_change); //play error 에는 아래화살표이지만 여기선 false가 되어야한다. false에선 content는 초기화 되지 않는다.
			}
		}

	}


	void get_play_data() {
		boolean is_data_ok = false;
		int re_get_count = 0;
		// While play_list_redataing is set, the loop spins without counting an attempt. Example of
		// an index out of range: attempts 1 to 3 fail, each sleeping 200 ms and reloading the
		// list; attempt 4 sets the index to 0 (or stops with code 18 if the list is empty);
		// attempt 5 reads card 0.
		while (is_data_ok != true && re_get_count < replay_count) {
			if (play_list_redataing != true) { //주기적으로 데이터가 리플레시 될 때 있음. 리플레시가 끝날 때까지 기다렸다 데이터를 받는다.
				re_get_count++;
				try {
					play_deck_no = plist_play_service.get(play_current_select_card).deck_no;
					play_chapter_no = plist_play_service.get(play_current_select_card).chapter_no;
					play_word_no = plist_play_service.get(play_current_select_card).word_no;
					play_image_thumbnail_url = plist_play_service.get(play_current_select_card).word_image_thumbnail_url;
					play_image_basic_url = plist_play_service.get(play_current_select_card).word_image_basic_url;
					play_sound_url = plist_play_service.get(play_current_select_card).word_sound_url;
					play_is_sdcard_sound = plist_play_service.get(play_current_select_card).is_sdcard_sound;
					play_word_name = plist_play_service.get(play_current_select_card).word_name;
					play_word_solution = plist_play_service.get(play_current_select_card).word_solution;
					play_word_pronunciation = plist_play_service.get(play_current_select_card).word_pronunciation;
					play_language1 = plist_play_service.get(play_current_select_card).language1;
					play_language2 = plist_play_service.get(play_current_select_card).language2;
					play_group_no = plist_play_service.get(play_current_select_card).group_no;
					play_download_no = plist_play_service.get(play_current_select_card).download_no;
					play_create_type = plist_play_service.get(play_current_select_card).create_type;
					play_speaker_no_all = plist_play_service.get(play_current_select_card).speaker_no_all;
					play_speaker_no_select = plist_play_service.get(play_current_select_card).speaker_no_select;
					is_data_ok = true;
				} catch (RuntimeException e) { //인덱스 오류 일 경우. runtime excpetion 으로 해도 index error가 잡힌다.
					// Reached on the fifth failed read, which ends the loop with code 17.
					if (re_get_count >= replay_count) {
						Error_Code = 17;
						play_setting_ing = false;
						break;
					} else if (re_get_count == 4 && plist_play_service != null && plist_play_service.size() == 0) { //데이터 0일 경우
						Error_Code = 18;
						play_setting_ing = false;
						break;
					} else {
						if (re_get_count == 4) { //4번이나 에러가 나면 첫번째 카드로 돌린다.
							play_current_select_card = 0;
						}
						if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
							FlurryAgent.logEvent("play_service_init_exception_" + e.toString());
						}
						try {
							Thread.sleep(200);
						} catch (InterruptedException e1) {
							e1.printStackTrace();
						}
						plist_play_service.clear();
						plist_play_service = UtilsFunction.getWordPlayList();
						is_data_ok = false;
					}
				}
			}
		}
	}


	/**
	 * A card counts as playable when its sound URL is non-null and non-empty; its format is not
	 * checked here.
	 */
	boolean get_is_sound_ok() {
		boolean is_sound_ok = false;
		if (play_sound_url != null && play_sound_url.length() != 0) {
			is_sound_ok = true;
		} else {
			is_sound_ok = false;
		}
		return is_sound_ok;
	}

	boolean get_is_auto_next_play() {
		return is_auto_next_play;
	}

	/**
	 * With the activity open, it advances there. Without it, PlayFunction is created with 4 and
	 * -99 before the last card, and with 5 and 1 at the last card, the same form mHandlerError
	 * uses with play_current_select_card+1.
	 */
	void auto_next_play_start() {
		if (ActivityPlay.mContext != null) { //재생중일 때.
			((ActivityPlay) ActivityPlay.mContext).NextStart();
		} else { // service만 동작 중일 때.
			if (play_current_select_card < plist_play_service.size() - 1) {
				new PlayFunction(mContext, 4, -99, false);
			} else {
				new PlayFunction(mContext, 5, 1, false);
			}
		}
	}


	/**
	 * Builds a file scheme URI from the stored path. MediaPlayer.create returns a prepared player
	 * or null; on null the service stops and code 1 is recorded for onPostExecute.
	 */
	void PlaySDCard() {
		Uri.Builder builder = new Uri.Builder();
		builder.path(play_sound_url);
		builder.scheme("file");
		if (mPlayerOne != null) {
			mPlayerOne.release();
		}
		mPlayerOne = MediaPlayer.create(this, builder.build());
		if (mPlayerOne == null) {
			stop();
			Error_Code = 1;
		} else {
			mPlayerOne.setOnCompletionListener(this);
			mPlayerOne.setOnErrorListener(this);
			mPlayerOne.setAudioStreamType(AudioManager.STREAM_MUSIC);
			Mp3Duration = mPlayerOne.getDuration();
			// REPEAT minutes to milliseconds; for example, 3 gives 180000.
			tmpMis = repeat_time_get * 60 * 1000;
			mPlayerOne.start();
			Play_state = 1;
			if (android.os.Build.VERSION.SDK_INT >= 16){
				if (android.os.Build.VERSION.SDK_INT < 21){
					if (myRemoteControlClient != null) {
						myRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
					}
					notification_custom();
				} else if (android.os.Build.VERSION.SDK_INT >= 21){
					notification_custom_lollipop();
				}
			} else {
				notification();
			}
			Error_Code = 0;

		}
	}


	/**
	 * Two paths: with no temp folder, or after a first IOException, the URL is given straight to
	 * the player; otherwise the sound is downloaded into a temp file first. streaming_ready
	 * returning false skips both and leaves its error code set.
	 */
	void PlayStreaming() {
		InputStream input = null;
		FileOutputStream output = null;
		try {
			if (streaming_ready()) {
				if (is_file_folder != true || is_IOException == true){ //디렉토리가 없으면, IOExceoption이 나면
					mPlayerOne.setDataSource(this, Uri.parse(play_sound_url));
				} else { //디렉토리가 있으면
					// Connect and read time out after 3 and 4 seconds, and caching is off, so
					// every play downloads again.
					URL url = new URL(play_sound_url);
					URLConnection con = url.openConnection();
					con.setConnectTimeout(3000);
					con.setReadTimeout(4000);
					con.setUseCaches(false);
					con.setDefaultUseCaches(false);
					input = con.getInputStream();
					File dir = new File(AppConst.SDCardTmpFolder);
					File tempFile = File.createTempFile("sound", "tmp", dir);
					String tempPath = tempFile.getAbsolutePath();
					output = new FileOutputStream(tempFile);
					int numread = 0;
					byte[] data = new byte[8192];
					// Copies in 8 KB chunks and checks after each chunk for task cancellation or
					// the PlayFunction dialog cancel; either one releases and nulls the player,
					// which skips setDataSource and playback below.
					while ((numread = input.read(data)) != -1) {
						output.write(data, 0, numread);
						if (aServiceStartTask.isCancelled() == false && PlayFunction.dialog_cancel == false) {
							continue;
						} else {
							if (mPlayerOne != null) mPlayerOne.release();
							mPlayerOne = null;
						}
						break;
					}
					if (mPlayerOne != null) {
						mPlayerOne.setDataSource(tempPath);
						// The temp file is deleted right after its path is handed to the player;
						// onDestroy also clears the whole temp folder.
						tempFile.delete();
					}
				}
				if (mPlayerOne != null) { //cancel시 임시폴더 파일정리를 위해 cancel이 아닐 경우에만 아래 적용
					mPlayerOne.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mPlayerOne.setOnCompletionListener(this);
					mPlayerOne.setOnErrorListener(this);
					// prepare() is synchronous here, which is allowed because this runs on the
					// startup task's thread when called from doInBackground.
					mPlayerOne.prepare();
					Mp3Duration = mPlayerOne.getDuration();
					tmpMis = repeat_time_get * 60 * 1000;
					mPlayerOne.start();
					Play_state = 1;
					if (android.os.Build.VERSION.SDK_INT >= 16) {
						if (android.os.Build.VERSION.SDK_INT < 21) {
							if (myRemoteControlClient != null) {
								myRemoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
							}
							notification_custom();
						} else if (android.os.Build.VERSION.SDK_INT >= 21) {
							notification_custom_lollipop();
						}
					} else {
						notification();
					}
					Error_Code = 0;
					is_IOException = false;
					if (getResources().getInteger(R.integer.debug_check_flag) == 1) {
						UtilsFunction.WriteTextFile("Error_Code " + Integer.toString(Error_Code));
					}
				}
			}
		} catch (IllegalArgumentException e) {
			Error_Code = 12;
			Error_Message_log = "IllegalArgumentException";
			Error_Message_debug = e.toString();
		} catch (IllegalStateException e) {
			Error_Code = 13;
			Error_Message_log = "IllegalStateException";
			Error_Message_debug = e.toString();
		} catch (IOException e) {
			// The first IOException retries once by direct URL through the recursive call; a
			// second one records code 11 and clears the flag so that the next card downloads
			// normally again.
			if (is_IOException){
				Error_Code = 11;
				Error_Message_log = "IOException";
				Error_Message_debug = e.toString();
				is_IOException = false;
			} else {
				is_IOException = true;
				PlayStreaming();
			}

		} catch (NullPointerException e) {
			Error_Code = 14;
			Error_Message_log = "NullPointerException";
			Error_Message_debug = e.toString();
		} finally {
			// Streams are flushed and closed on every exit path, and errors during closing are
			// ignored.
			try {
				if (output != null) {
					output.flush();
					output.close();
				}
				if (input != null) {

					input.close();
				}
			} catch (IOException e) {
			}
		}
	}


	void registerRemoteClient() {
		// Requests permanent focus on the music stream; focus changes then arrive in
		// onAudioFocusChange.
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);


	if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			// Only when focus is granted, and only on API 16 to 20, media buttons are routed to
			// BroadcastReceiverLockScreen and a RemoteControlClient with previous, next and
			// play-pause is registered; the other methods null-check this client.
			if (android.os.Build.VERSION.SDK_INT >= 16 && android.os.Build.VERSION.SDK_INT < 21) {
				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				myEventReceiver = new ComponentName(this, BroadcastReceiverLockScreen.class);
				audioManager.registerMediaButtonEventReceiver(myEventReceiver);
				Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
				mediaButtonIntent.setComponent(myEventReceiver);
				PendingIntent mediaPendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, 0);
				myRemoteControlClient = new RemoteControlClient(mediaPendingIntent);
				myRemoteControlClient.setTransportControlFlags(
						RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS |
								RemoteControlClient.FLAG_KEY_MEDIA_NEXT |
								RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE);
				audioManager.registerRemoteControlClient(myRemoteControlClient);
			}
		}
	}

	void UnregisterRemoteClient() { //registor와 순서를 같게 갈게 한다.
		// Focus is given up first, then the receiver and client are unregistered with the same
		// version range used for registering them.
		if (android.os.Build.VERSION.SDK_INT >= 8) {
			if (audioManager != null) {
				audioManager.abandonAudioFocus(this);
			}
			if (android.os.Build.VERSION.SDK_INT >= 16 && android.os.Build.VERSION.SDK_INT < 21) {
				if (myEventReceiver != null) {
					audioManager.unregisterMediaButtonEventReceiver(myEventReceiver);
					myEventReceiver = null;
				}
				if (myRemoteControlClient != null) {
					audioManager.unregisterRemoteControlClient(myRemoteControlClient);
					myRemoteControlClient = null;
				}
			}
		}
	}

	/**
	 * Used below API 16. The Notification built by NotificationCompat replaces the object set up
	 * in the lines above; id 611 is shared with every other notification method and with the
	 * cancel calls.
	 */
	void notification() { //ver1 시스템 노티피케이션 사용
		if (notification == null) {
			notification = new Notification();
		}
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		Intent notiAll_Intent = new Intent(this, ActivityNonAction.class);
		notiAll_Intent.putExtra("NotiKind", 1);
		notiAll_Intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, notiAll_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notification.icon = R.drawable.appicon;
		notification.tickerText = play_word_name + " - " + play_word_solution;
		notification.when = System.currentTimeMillis();
		notification.flags = Notification.FLAG_NO_CLEAR;
		notification.flags = Notification.FLAG_ONGOING_EVENT;

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		notification = builder.setContentIntent(pendingIntent)
				.setSmallIcon(R.drawable.appicon)
				.setTicker(play_word_name + " - " + play_word_solution)
				.setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentTitle(play_word_name)
				.setContentText(play_word_solution)
				.build();

		notificationManager.notify(611, notification);
		if (noti_ing != true) {
			startForeground(611, notification);
		}
		noti_ing = true;
	}

	/**
	 * Used on API 16 to 20. A new RemoteViews is built on each call from the current play_*
	 * fields; the pronunciation row is hidden when empty, and the progress bar shows while
	 * Play_state is not 1.
	 */
	void notification_custom() { //ver2 커스텀 노티피케이션 사용
		if (notification == null) {
			notification = new Notification();
		}
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		RemoteViews mRemoteView = new RemoteViews(getPackageName(), R.layout.notification_custom);
		mRemoteView.setTextViewText(R.id.noti_word_name, play_word_name);
		mRemoteView.setTextViewText(R.id.noti_word_solution, play_word_solution);
		mRemoteView.setTextViewText(R.id.noti_word_pronunciation, play_word_pronunciation);
		if (play_word_pronunciation.length() == 0) {
			mRemoteView.setViewVisibility(R.id.noti_word_pronunciation, View.GONE);
		} else {
			mRemoteView.setViewVisibility(R.id.noti_word_pronunciation, View.VISIBLE);
			mRemoteView.setTextViewText(R.id.noti_word_pronunciation, play_word_pronunciation);
		}
		if (Play_state != 1) {
			mRemoteView.setViewVisibility(R.id.progressbar_play, View.VISIBLE);
		} else {
			mRemoteView.setViewVisibility(R.id.progressbar_play, View.GONE);
		}

		// Click targets are set on every build, since each build makes a new content view. Icon
		// and flags are set only on the first build.
		Intent notiRew_Intent = new Intent("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_REW");
		Intent notiFF_Intent = new Intent("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_FF");
		// The three broadcast PendingIntents share request code 1 but differ by action, so the
		// system keeps them as separate intents; one action covers both play and pause.
		Intent notiPlay_Intent = new Intent("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_PLAY"); //play, pause 겸용 사용 할 것.

		//영역전체 클릭
		Intent notiAll_Intent = new Intent(this, ActivityNonAction.class);
		notiAll_Intent.putExtra("NotiKind", 1);
		notiAll_Intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent_noti_all = PendingIntent.getActivity(this, 1, notiAll_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent pendingIntent_noti_play = PendingIntent.getBroadcast(this, 1, notiPlay_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent pendingIntent_noti_rew = PendingIntent.getBroadcast(this, 1, notiRew_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent pendingIntent_noti_ff = PendingIntent.getBroadcast(this, 1, notiFF_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mRemoteView.setOnClickPendingIntent(R.id.play_button, pendingIntent_noti_play);
		mRemoteView.setOnClickPendingIntent(R.id.rew_button, pendingIntent_noti_rew);
		mRemoteView.setOnClickPendingIntent(R.id.ff_button, pendingIntent_noti_ff);
		mRemoteView.setOnClickPendingIntent(R.id.RelativeLayout_noti_all, pendingIntent_noti_all);
		if (noti_ing != true) {
			notification.icon = R.drawable.ico_statusbar_play;//상태바 아이콘.
			notification.flags = Notification.FLAG_NO_CLEAR; //FLAG_NO_CLEAR : 알림을 지워도 사라지지 않음
			notification.flags = Notification.FLAG_ONGOING_EVENT; //FLAG_ONGOING_EVENT : 진행 중 알림으로 표시
		}
		notification.tickerText = play_word_name + " - " + play_word_solution;
		notification.contentView = mRemoteView;
		notificationManager.notify(611, notification);
		if (noti_ing != true) {
			startForeground(611, notification);
		}
		noti_ing = true;
	}

	/**
	 * Used on API 21 and up. The builder is kept in a field and reused, so the ongoing, icon and
	 * show-when settings applied on the first call stay on later builds.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	void notification_custom_lollipop() { //ver2 커스텀 노티피케이션 사용
		if (notification == null) {
			notification = new Notification();
		}
		if (notificationManager == null) {
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if (notification_builder == null) {
			notification_builder = new Notification.Builder(mContext);
		}


		RemoteViews mRemoteView = new RemoteViews(getPackageName(), R.layout.notification_custom);
		mRemoteView.setTextViewText(R.id.noti_word_name, play_word_name);
		mRemoteView.setTextViewText(R.id.noti_word_solution, play_word_solution);
		mRemoteView.setTextViewText(R.id.noti_word_pronunciation, play_word_pronunciation);
		if (play_word_pronunciation.length() == 0) {
			mRemoteView.setViewVisibility(R.id.noti_word_pronunciation, View.GONE);
		} else {
			mRemoteView.setViewVisibility(R.id.noti_word_pronunciation, View.VISIBLE);
			mRemoteView.setTextViewText(R.id.noti_word_pronunciation, play_word_pronunciation);
		}
		if (Play_state != 1) {
			mRemoteView.setViewVisibility(R.id.progressbar_play, View.VISIBLE);
		} else {
			mRemoteView.setViewVisibility(R.id.progressbar_play, View.GONE);
		}

		Intent notiRew_Intent = new Intent("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_REW");
		Intent notiFF_Intent = new Intent("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_FF");
		Intent notiPlay_Intent = new Intent("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_PLAY"); //play, pause 겸용 사용 할 것.

		//영역전체 클릭
		Intent notiAll_Intent = new Intent(this, ActivityNonAction.class);
		notiAll_Intent.putExtra("NotiKind", 1);
		notiAll_Intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent_noti_all = PendingIntent.getActivity(this, 1, notiAll_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent pendingIntent_noti_play = PendingIntent.getBroadcast(this, 1, notiPlay_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent pendingIntent_noti_rew = PendingIntent.getBroadcast(this, 1, notiRew_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent pendingIntent_noti_ff = PendingIntent.getBroadcast(this, 1, notiFF_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mRemoteView.setOnClickPendingIntent(R.id.play_button, pendingIntent_noti_play);
		mRemoteView.setOnClickPendingIntent(R.id.rew_button, pendingIntent_noti_rew);
		mRemoteView.setOnClickPendingIntent(R.id.ff_button, pendingIntent_noti_ff);
		mRemoteView.setOnClickPendingIntent(R.id.RelativeLayout_noti_all, pendingIntent_noti_all);
		if (noti_ing != true) {
			notification_builder.setOngoing(true);
			notification_builder.setSmallIcon(R.drawable.ico_statusbar_play);
			notification_builder.setShowWhen(false); //알림 날짜 및 시간 보여 지지 않기
		}
		// Public visibility lets the lock screen show the full notification content.
		notification_builder.setVisibility(Notification.VISIBILITY_PUBLIC); //잠금화면에서도 알림 내용 표시

		notification_builder.setContent(mRemoteView);
		notification = notification_builder.build();

		notification.tickerText = play_word_name + " - " + play_word_solution;
		notification.contentView = mRemoteView;
		notificationManager.notify(611, notification);
		if (noti_ing != true) {

			startForeground(611, notification);
		}
		noti_ing = true;
	}

	/**
	 * Binding is not supported; clients control playback through start commands, broadcasts and
	 * the static fields.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return true;
	}

	/**
	 * Undoes the startup work: receivers, audio focus and the remote client, the tick loop, and
	 * the temp folder. Setting Service_ing false makes a retry that is still queued stop instead
	 * of restarting playback.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		UnConnectSetting();
		UnregisterRemoteClient();
		if (HandlerPlay_ing) {
			mseekPlayHandler.removeMessages(0);
			HandlerPlay_ing = false;
		}
		UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder);
		play_setting_ing = true;
		Service_ing = false;
		if (widget_enable != 0) {
			UtilsFunction.widget_update_playing(widget_enable, false); //play error 에는 아래화살표이지만 여기선 false가 되어야한다. false에선 content는 초기화 되지 않는다.
		}
	}


	/**
	 * Runs after each full play of the clip. Method 0 loops while playing and leaves the time
	 * limit to the tick handler. Method 1 advances on an exact count match: with REPEAT 3, the
	 * third completion sets repeat_time_Current to 3 and starts the next card.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		if (mPlayerOne != null) {
			AllCurrentTime += Mp3Duration;
			repeat_time_Current += 1;
			if (repeat_method == 0 && Play_state == 1) { //무한 재생: 다음 카드 전환은 위 핸들러에서 처리
				mPlayerOne.start();
			} else if (repeat_method == 1){ //횟수 반복 재생
				if (repeat_time_Current == repeat_time_get) {
					is_auto_next_play = true;
				}
				if (is_auto_next_play) {
					auto_next_play_start();
				} else {
					if (Play_state == 1) {
						mPlayerOne.start();
					}
				}
			}
		}
	}

	/**
	 * A gain resumes only a paused player, because play() requires state 2; permanent loss stops
	 * the whole service, and transient loss pauses. Other changes, such as ducking, are ignored.
	 */
	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				play(false); //노티 다시 시작 필요 없어서 false
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				stop();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				pause();
				break;
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
				play(false); //노티 다시 시작 필요 없어서 false
				break;
		}
	}


	/**
	 * The second switch overrides the first when extra is a known code; for example, what UNKNOWN
	 * with extra MEDIA_ERROR_IO ends as 6, not 3. Returning false tells MediaPlayer the error was
	 * not handled, so it then calls onCompletion.
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		switch (what) {
			case MediaPlayer.MEDIA_ERROR_UNKNOWN:
				Error_Code = 3;
				Error_Message_log = "onError_unknown media playback error";
				Error_Message_debug = "onError_unknown media playback error";
				break;
			case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
				Error_Code = 4;
				Error_Message_log = "onError_server connection died";
				Error_Message_debug = "onError_server connection died";
				break;
			default:
				Error_Code = 5;
				Error_Message_log = "onError_generic audio playback error";
				Error_Message_debug = "onError_generic audio playback error";
				break;
		}
		switch (extra) {
			case MediaPlayer.MEDIA_ERROR_IO:
				Error_Code = 6;
				Error_Message_log = "onError_IO media error";
				Error_Message_debug = "onError_IO media error";
				break;
			case MediaPlayer.MEDIA_ERROR_MALFORMED:
				Error_Code = 7;
				Error_Message_log = "onError_media error, malformed";
				Error_Message_debug = "onError_media error, malformed";
				break;
			case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
				Error_Code = 8;
				Error_Message_log = "onError_unsupported media content";
				Error_Message_debug = "onError_unsupported media content";
				break;
			case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
				Error_Code = 9;
				Error_Message_log = "onError_media timeout error";
				Error_Message_debug = "onError_media timeout error";
				break;
			default:
				break;
		}
		return false;
	}
}
