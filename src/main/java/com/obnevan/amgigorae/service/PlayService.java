/*
 * Plays the sound for each word card as a started foreground service and moves through the word
 * list by time or by play count. onStartCommand launches ServiceStartTask. Its onPreExecute
 * prepares a fresh MediaPlayer, the temp folder, the receivers and audio focus. Its doInBackground
 * loads the list and calls InitSetting to choose a card and start it, and onPostExecute starts a
 * one-second tick and sends errors to a stop or a delayed retry. Playback state, the current
 * card's fields and error codes live in public static fields that activities, receivers and
 * PlayFunction read and write. Media-session buttons, headset clicks, notification buttons and
 * focus changes all end in play, pause, stop or the next/previous card helpers.
 */
package com.obnevan.amgigorae.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverHeadPhone;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverLockScreen;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverNotification;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverScreen;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayLockScreen;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.PlayFunction;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class PlayService extends Service implements MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnErrorListener {
    /**
     * The word list being played, indexed by play_current_select_card; it is replaced as a whole
     * by the start task, playServiceInfoUpdate and getPlayData rather than edited in place.
     */
    public static ArrayList<Deck.PlayWord> plist_play_service = new ArrayList<>();
    /**
     * Index of the card now playing; InitSetting moves it, wraps it while skipping silent cards,
     * and saves it under PLAY_CURRENT_SELECT_CARD once a playable card is found.
     */
    public static int play_current_select_card = 0;
    /**
     * 0 means stopped or still preparing, 1 playing and 2 paused; play only resumes from 2, pause
     * only moves 1 to 2, and stop, InitSetting and onPreExecute reset it to 0.
     */
    public static int Play_state;
    /**
     * The most recent start task; each onStartCommand replaces it, and the download loop polls its
     * isCancelled flag.
     */
    public static ServiceStartTask aServiceStartTask;
    /**
     * play_deck_no through play_create_type mirror the current card; getPlayData copies them from
     * plist_play_service so the notification, media session and other screens can read them
     * without touching the list.
     */
    public static int play_deck_no = 0;
    public static int play_chapter_no = 0;
    public static int play_word_no = 0;
    public static String play_speaker_no_all = "";
    public static int play_speaker_no_select = 0;
    public static String play_image_thumbnail_url = "";
    public static String play_image_basic_url = "";
    public static String play_sound_url = "";
    public static int play_is_sdcard_sound = 0;
    public static String play_word_name = "";
    public static String play_word_solution = "";
    public static String play_word_pronunciation = "";
    public static String play_word_example = "";
    public static String play_word_example_read = "";
    public static int play_group_no = 0;
    public static int play_download_no = 0;
    public static int play_language1 = 0;
    public static int play_language2 = 0;
    public static int play_create_type = 0;
    /**
     * 0 means no error. This class sets 1 when the local file gives no player, 2 for no network, 3
     * to 9 from MediaPlayer errors, 11 to 14 and 21 for streaming exceptions, 15 when no card has
     * a sound URL, 16 for low memory, and 17 or 18 when the list cannot be read or is empty.
     */
    public static int Error_Code = 0;
    /**
     * Playback speed, loaded from SOUND_RATE in onPreExecute and applied to each new player
     * through setSpeed(0) and again in play().
     */
    public static float mRate = 1.0f;
    public static String Error_Message_log = "";
    public static String Error_Message_debug = "";
    /**
     * True from onStartCommand until onDestroy; a retry that fires after the service is gone stops
     * instead of reloading.
     */
    public static boolean Service_ing = false;
    /**
     * True while a card is being prepared; setSpeed refuses changes during that time.
     */
    public static boolean play_setting_ing = true;
    /**
     * The three display flags are copied in onPreExecute from the play screen when it is showing,
     * otherwise from APP_SETTING_PREF, and decide what the notification and session title show.
     */
    public static boolean sIsCardPronunciation = true;
    public static boolean sIsCardPronunciationKoreaJapan = true;
    public static boolean sIsCardExample = true;
    /**
     * This service instance, set in onStartCommand; used to build the media session and the
     * notification builder, and passed to PlayFunction.
     */
    public static Context sContext;
    /**
     * Speed moves in steps of 0.1 between 0.5 and 2.0, so going from 1.0 to the maximum takes ten
     * presses.
     */
    private final float SPEED_COUNT = 0.1f;
    private final float SPEED_MAX = 2.0f;
    private final float SPEED_MIN = 0.5f;
    /**
     * What of the delayed headset message; DOUBLE_CLICK is the click window in ms, REPLAY_COUNT
     * the retries allowed and REPLAY_TIME the ms before each retry.
     */
    private final int MSG_HEADSET_DOUBLE_CLICK_TIMEOUT = 2;
    private final int DOUBLE_CLICK = 800;
    private final int REPLAY_COUNT = 5;
    private final int REPLAY_TIME = 2500;
    private AudioManager audioManager;
    private NotificationManager notificationManager;
    private boolean mIsStartForeground;
    private Notification notification;
    private NotificationCompat.Builder notification_builder;
    private MediaSession mMediaSession = null;
    /**
     * Completions counted in count mode; reset to 0 by InitSetting for each new card.
     */
    private int mRepeatCountCurrent = 0;
    /**
     * Minutes per card in time mode or plays per card in count mode, read from REPEAT with a
     * default of 3.
     */
    private int mRepeatTimeOrCount = 3;
    /**
     * Milliseconds of playing time counted by the tick for the current card; it only grows while
     * Play_state is 1, so pausing holds it.
     */
    private int mProgressTime = 0;
    /**
     * Time-mode limit, minutes times 60000 minus 1000; set when a player starts and 0 before that.
     */
    private int mRepeatTotalTime = 0;
    private int mWidgetEnable = 0;
    /**
     * REPEAT_METHOD: 0 moves on after a time, 1 after a number of plays.
     */
    private int mRepeatType = 0;
    /**
     * Error retries used so far; reset when a card starts with Error_Code 0 and when the finish
     * handler runs.
     */
    private int mReplayCurrentCount = 0;
    private BroadcastReceiverScreen mScreenBroadcastReceiver;
    private BroadcastReceiverHeadPhone mHeadPhoneBroadcastReceiver;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    /**
     * Set on the tick's first run so onPostExecute does not start a second self-posting loop.
     */
    private boolean mIsHandlerPlay = false;
    /**
     * True from errorReplay until the retry or finish handler runs; onPostExecute skips
     * errorReplay while it is set.
     */
    private boolean mIsHandlerError = false;
    Handler mHandlerError = new Handler() {
        // Runs REPLAY_TIME ms after errorReplay. With the service still running it retries the
        // same card, through the play screen's selectStart when that screen exists, otherwise
        // through ErrorReTryTask so InitSetting runs off the main thread.
        public void handleMessage(Message msg) {
            if (Service_ing) {
                if (ActivityPlay.sContext != null) {
                    ((ActivityPlay) ActivityPlay.sContext).selectStart();
                } else {
                    ErrorReTryTask aErrorReTryTask = new ErrorReTryTask();
                    aErrorReTryTask.execute();
                }
            } else {
                errorStop(getString(R.string.info_refresh_play_stop));
            }
            // Drops any other retry still queued so one error gives at most one reload.
            mHandlerError.removeMessages(0);
            mIsHandlerError = false;
        }
    };
    private int mClickCounter = 0;
    private long mLastClickTime = 0;
    Handler mHandlerFinsh = new Handler() {
        // Runs 500 ms after errorStop so the toast shows first; stop releases the player and ends
        // the service, and the retry state is cleared so nothing reloads afterwards.
        public void handleMessage(Message msg) {
            if (notificationManager != null) {
                notificationManager.cancel(AppConst.noti_no_play);
            }
            stop();

            if (mIsHandlerError) {
                mHandlerError.removeMessages(0);
                mIsHandlerError = false;
            }
            mReplayCurrentCount = 0;

            mHandlerFinsh.removeMessages(0);
        }
    };

    /**
     * The only player. onPreExecute creates it, InitSetting resets it on a card change, playSDCard
     * replaces it, and stop or a cancelled download sets it to null.
     */
    private MediaPlayer mPlayerOne;
    // arg1 holds the headset hook click count: 1 play/pause, 2 next, 3 previous
    private Handler mHandlerHeadsetHook = new Handler() {
        public void handleMessage(Message msg) {
            // Runs only after the click window expires with no further press, or at once on a
            // third press.
            if (msg.what == MSG_HEADSET_DOUBLE_CLICK_TIMEOUT) {
                switch (msg.arg1) {
                    case 1:
                        // Any state other than playing calls play(true), which does nothing unless
                        // the player is paused.
                        if (Play_state == 1) {
                            pause();
                        } else {
                            play(true);
                        }
                        break;
                    case 2:
                        autoNextPlayStart(true);
                        break;
                    case 3:
                        autoPrePlayStart(true);
                        break;
                    default:
                        break;
                }
            }
        }
    };
    Handler mSeekPlayHandler = new Handler() {
        // One-second tick that reposts itself for the life of the service and does nothing while
        // any of the four card-changing tasks flags itself busy.
        public void handleMessage(Message msg) {
            mIsHandlerPlay = true;
            if (!ActivityPlay.sTaskIng && !BroadcastReceiverLockScreen.sTaskIng && !ActivityPlayLockScreen.sTaskIng && !PlayFunction.sTaskIng) {
                if (Play_state == 1) {
                    // Time mode example: with 3 minutes the limit is 179000; the tick adds 1000
                    // per second, so on the 181st playing tick 180000 exceeds it and the next card
                    // starts. mIsAutoNextPlay stays true until InitSetting clears it.
                    if (mRepeatType == 0) {
                        if (mProgressTime > mRepeatTotalTime) {
                            mIsAutoNextPlay = true;
                        }
                        if (mIsAutoNextPlay == true) {
                            autoNextPlayStart(false);
                        } else {
                            mProgressTime = mProgressTime + 1000;
                        }
                    }
                    // The auto-open timer counts only while the card view mode is not 2 and is
                    // reset only when a cardAutoOpen call returns true, so after the set time it
                    // tries again each tick. The play screen is asked only when the lock screen is
                    // absent, and the lock screen is asked whenever it exists.
                    if (AppConst.is_auto_card_open == true) {
                        if (ActivityPlay.CARD_VIEW_MODE != 2) {
                            AppConst.auto_card_open_current_time = AppConst.auto_card_open_current_time + 1000;
                            if (AppConst.auto_card_open_current_time >= AppConst.auto_card_open_set_time) {
                                if (ActivityPlay.sContext != null && ActivityPlayLockScreen.sContext == null) {
                                    if (((ActivityPlay) ActivityPlay.sContext).cardAutoOpen()) {
                                        AppConst.auto_card_open_current_time = 0;
                                    }
                                }
                                if (ActivityPlayLockScreen.sContext != null) {
                                    if (((ActivityPlayLockScreen) ActivityPlayLockScreen.sContext).cardAutoOpen()) {
                                        AppConst.auto_card_open_current_time = 0;
                                    }
                                }

                            }
                        }
                    }
                    // With the play screen open it shows the countdown and handles the stop;
                    // without it, the flag and timer are cleared here and the service is stopped
                    // directly.
                    if (ActivityPlay.sAutoStopFlag == true) {
                        if (ActivityPlay.sContext != null) {
                            ((ActivityPlay) ActivityPlay.sContext).viewAutoStop();
                        }
                        AppConst.auto_stop_current_time = AppConst.auto_stop_current_time + 1000;
                        if (AppConst.auto_stop_current_time >= AppConst.auto_stop_set_time) {
                            if (ActivityPlay.sContext != null) {
                                ((ActivityPlay) ActivityPlay.sContext).autoStop();
                            } else {
                                ActivityPlay.sAutoStopFlag = false;
                                AppConst.auto_stop_current_time = 0;
                                stop();
                            }
                        }
                    }
                }
            }

            // Reposted on every run, paused or busy, so the loop ends only when onDestroy removes
            // the message.
            mSeekPlayHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };
    private boolean mAudioFocusLossTransient = false;
    private boolean mAudioFocusLossPause = false;
    private boolean mIsAutoNextPlay = false;

    /**
     * Each start marks the service running and starts a new start task. START_NOT_STICKY means the
     * system does not recreate the service after killing it.
     */
    public int onStartCommand(Intent intent, int flags, int startId) {
        Service_ing = true;
        sContext = this;

        // On API 26 and up, the card fields get fixed text and setNotificationStatusBar posts the
        // notification and calls startForeground before the start task runs.
        if (Build.VERSION.SDK_INT >= 26) {
            play_word_name = "암기고래";
            play_word_solution = "재생 준비중...";
            play_word_pronunciation = "";
            play_word_example = "";
            play_word_example_read = "";

            setNotificationStatusBar(true);
        }

        aServiceStartTask = new ServiceStartTask();
        aServiceStartTask.execute();

        return START_NOT_STICKY;
    }

    /**
     * Caches the widget setting; a nonzero value makes play, pause, InitSetting and onDestroy
     * refresh the widget.
     */
    public void widgetStatus() {
        mWidgetEnable = UtilsFunction.widgetSettingConfirm(this);
    }

    /**
     * cancel(true) makes the download loop release the player and stop reading, and onCancelled
     * then stops the service.
     */
    public void serviceTaskStop() {
        if (aServiceStartTask != null) {
            aServiceStartTask.cancel(true);
        }
    }

    /**
     * Checks the network each time but checks memory only until one check passes; after that
     * mIsMemoryOk stays true and later cards skip it. Either failure returns false with code 2 or
     * 16.
     */
    private boolean streamingReady() {
        if (!UtilsFunction.isNetworkAvailable(this)) {
            Error_Code = 2;
            return false;
        }

        if (mIsMemoryOk == false) {
            if (UtilsFunction.getInternalMemorySize() < 5) {
                Error_Code = 16;
                mIsMemoryOk = false;
                return false;
            } else {
                mIsMemoryOk = true;
            }
        }

        return true;
    }

    /**
     * Shows the message, then finishes through mHandlerFinsh 500 ms later.
     */
    public void errorStop(String error_comment) {
        UtilsFunction.showToast(this, error_comment, Toast.LENGTH_SHORT);
        mHandlerFinsh.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Allows up to five retries, each announced by a toast with its number, plus a network message
     * when the code is 2, and scheduled REPLAY_TIME ms later. The sixth call, or any call after
     * Service_ing is false, stops the service instead.
     */
    public void errorReplay() {
        mIsHandlerError = true;

        if (Service_ing) {
            if (mReplayCurrentCount < REPLAY_COUNT) {
                mReplayCurrentCount = mReplayCurrentCount + 1;
                String mNetworkConnection = "";
                if (Error_Code == 2) {
                    mNetworkConnection = getString(R.string.info_network_connect_fail);
                }
                UtilsFunction.showToast(this, getString(R.string.info_refresh_play) + " " + Integer.toString(mReplayCurrentCount) + mNetworkConnection, Toast.LENGTH_SHORT);
                mHandlerError.sendEmptyMessageDelayed(0, REPLAY_TIME);
                return;
            }
        }
        errorStop(getString(R.string.info_refresh_play_stop));
    }

    public boolean getErrorReplayIng() {
        return mIsHandlerError;
    }

    /**
     * settings is shared across methods and pointed at a different preferences file here, so each
     * method sets it again before reading. The null checks keep a repeated start from registering
     * a receiver twice.
     */
    private void registerReceiver() {
        // screen receiver
        settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", Context.MODE_PRIVATE);
        boolean mPlayingScreenBoolean = settings.getBoolean("PLAYING_SCREEN", true);
        if (mPlayingScreenBoolean == true) {
            // The screen receiver is added only when PLAYING_SCREEN is on and ScreenService is not
            // running; one receiver instance listens for both screen on and screen off.
            if (mScreenBroadcastReceiver == null && ScreenService.sServiceIng == false) {
                mScreenBroadcastReceiver = new BroadcastReceiverScreen();
                IntentFilter intentScreenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
                registerReceiver(mScreenBroadcastReceiver, intentScreenOnFilter);

                IntentFilter intentScreenOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
                registerReceiver(mScreenBroadcastReceiver, intentScreenOffFilter);
            }
        }

        // headphone receiver
        if (mHeadPhoneBroadcastReceiver == null) {
            mHeadPhoneBroadcastReceiver = new BroadcastReceiverHeadPhone();
            IntentFilter intentConnectivityChangeFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(mHeadPhoneBroadcastReceiver, intentConnectivityChangeFilter);
        }
    }

    /**
     * Setting the fields to null lets a later registerReceiver add the receivers again.
     */
    private void unRegisterReceiver() {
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
     * Created once and reused; it starts in the playing state at position 0 with the current rate.
     * setAudioFocus calls it only after focus is granted, so media buttons reach this callback
     * only while the service holds focus.
     */
    private void setMediaSession() {
        if (mMediaSession == null) {
            mMediaSession = new MediaSession(sContext, "AmgigoraePlayService");
        }

        long supportedActions = PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS |
                PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE;
        PlaybackState state = new PlaybackState.Builder()
                .setActions(supportedActions)
                .setState(PlaybackState.STATE_PLAYING, 0, mRate)
                .build();

        MediaSession.Callback callback = new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

                // Only key-up events count, so each press is counted once; the method returns
                // false in every case.
                if (event == null || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }

                long eventTime = event.getEventTime();

                int keyCode = event.getKeyCode();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HEADSETHOOK:
                        // Presses less than 800 ms apart add to the count, and each press replaces
                        // the pending message. Two presses 300 ms apart leave one message with
                        // arg1 2, sent 800 ms later, which plays the next card; a third press
                        // sends arg1 3 at once and resets the count.
                        long deltaTime = eventTime - mLastClickTime;

                        if (deltaTime >= DOUBLE_CLICK) {
                            mClickCounter = 0;
                        }

                        ++mClickCounter;

                        mHandlerHeadsetHook.removeMessages(MSG_HEADSET_DOUBLE_CLICK_TIMEOUT);
                        Message msg = mHandlerHeadsetHook.obtainMessage(MSG_HEADSET_DOUBLE_CLICK_TIMEOUT, mClickCounter, 0, sContext);
                        long timeout = mClickCounter < 3 ? DOUBLE_CLICK : 0;

                        if (mClickCounter >= 3) {
                            mClickCounter = 0;
                        }

                        mLastClickTime = eventTime;
                        mHandlerHeadsetHook.sendMessageDelayed(msg, timeout);

                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Stop is handled like play/pause, so it pauses or resumes rather than ending
                    // the service.
                    case KeyEvent.KEYCODE_MEDIA_STOP:
                        if (Play_state == 1) {
                            pause();
                        } else {
                            play(true);
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_NEXT:
                        autoNextPlayStart(true);
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                        autoPrePlayStart(true);
                        break;
                    default:
                        break;
                }

                return false;
            }
        };

        mMediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mMediaSession.setCallback(callback);
        mMediaSession.setPlaybackState(state);
        mMediaSession.setActive(true);
    }

    private void releaseMediaSession() {
        if (mMediaSession != null) {
            mMediaSession.release();
            mMediaSession = null;
        }
    }

    // play start
    public void play(boolean is_noti) {
        // Resumes only a paused player; in any other state, or if the player is gone, nothing
        // happens and exceptions are swallowed. The speed is set again before start because it may
        // have changed while paused.
        try {
            if (mPlayerOne != null) {
                if (Play_state == 2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            PlaybackParams mPlaybackParams = new PlaybackParams();
                            mPlaybackParams.setSpeed(mRate);
                            mPlaybackParams.setPitch(1.0f);
                            mPlayerOne.setPlaybackParams(mPlaybackParams);
                        } catch (Exception ex) {
                        }
                    }
                    mPlayerOne.start();
                    Play_state = 1;

                    // Clearing both focus flags stops a later focus gain from resuming playback
                    // again.
                    mAudioFocusLossTransient = false;
                    mAudioFocusLossPause = false;

                    setNotificationStatusBar(is_noti);

                    // The card view is refreshed only when no PlayFunction task is busy and the
                    // start task is not running, so the screen is not redrawn in the middle of a
                    // load.
                    if (PlayFunction.sTaskIng == false && aServiceStartTask != null) {
                        if (aServiceStartTask.getStatus() != AsyncTask.Status.RUNNING) {
                            PlayFunction.setCard(1);
                        }
                    }

                    if (mWidgetEnable != 0) {
                        UtilsFunction.widget_update_playing(this, mWidgetEnable, false);
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The notification is rebuilt only when isNoti is true, but the session state is always
     * updated; stopped and preparing are both reported as paused, always at position 0.
     */
    private void setNotificationStatusBar(boolean isNoti) {
        if (isNoti) {
            notificationCustomLollipop();
        }

        if (mMediaSession != null) {
            long supportedActions = PlaybackState.ACTION_SKIP_TO_NEXT | PlaybackState.ACTION_SKIP_TO_PREVIOUS |
                    PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE;
            PlaybackState mPlaybackState = null;
            if (Play_state == 1) {
                mPlaybackState = new PlaybackState.Builder().setActions(supportedActions).setState(PlaybackState.STATE_PLAYING, 0, mRate).build();
            } else {
                mPlaybackState = new PlaybackState.Builder().setActions(supportedActions).setState(PlaybackState.STATE_PAUSED, 0, mRate).build();
            }
            mMediaSession.setPlaybackState(mPlaybackState);
        }
    }

    // play pause
    public void pause() {
        // Pauses only when the player is really playing and Play_state is 1. A pause caused by a
        // brief focus loss is marked in mAudioFocusLossPause so a later focus gain resumes it; a
        // pause by the user leaves that flag false.
        try {
            if (mPlayerOne != null) {
                if (mPlayerOne.isPlaying()) {
                    if (Play_state == 1) {
                        mPlayerOne.pause();
                        Play_state = 2;
                        if (mAudioFocusLossTransient == true) {
                            mAudioFocusLossPause = true;
                            mAudioFocusLossTransient = false;
                        }
                        setNotificationStatusBar(true);

                        if (PlayFunction.sTaskIng == false && aServiceStartTask != null) {
                            if (aServiceStartTask.getStatus() != AsyncTask.Status.RUNNING) {
                                PlayFunction.setCard(1);
                            }
                        }

                        if (mWidgetEnable != 0) {
                            UtilsFunction.widget_update_playing(this, mWidgetEnable, false);
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    // stop
    public void stop() {
        // Ends playback and the service: the player is released and set to null, the notification
        // is removed, and stopSelf leads to onDestroy, which does the rest of the cleanup. Play
        // and pause then do nothing until a new start task creates a player.
        play_setting_ing = false;
        if (mPlayerOne != null) {
            try {
                if (mPlayerOne.isPlaying()) {
                    mPlayerOne.stop();
                }
                mPlayerOne.release();
                mPlayerOne = null;
            } catch (Exception ex) {

            }
        }
        Play_state = 0;

        if (notificationManager != null) {
            notificationManager.cancel(AppConst.noti_no_play);
        }

        if (PlayFunction.sTaskIng == false && aServiceStartTask != null) {
            if (aServiceStartTask.getStatus() != AsyncTask.Status.RUNNING) {
                PlayFunction.setCard(1);
            }
        }

        stopForeground(true);
        stopSelf();
    }

    /**
     * The flag makes getPlayData wait instead of reading a list that is being swapped; the new
     * list replaces the field as one reference.
     */
    public void playServiceInfoUpdate() {
        mPlayListReData = true;
        try {
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<Deck.PlayWord> plist_play = new ArrayList<Deck.PlayWord>();
        plist_play = UtilsFunction.getWordPlayList(this);
        plist_play_service = plist_play;
        mPlayListReData = false;
    }

    /**
     * Action 0 restores the saved index, 1 steps back, 2 steps forward, and 3 jumps to selectCard
     * unless it is -99. Steps at either end are not wrapped here; getPlayData falls back to card 0
     * when the index is out of range.
     */
    public void InitSetting(int action, int selectCard) {
        play_setting_ing = true;
        Play_state = 0;

        mIsAutoNextPlay = false;
        mRepeatTotalTime = 0;
        mProgressTime = 0;
        mRepeatCountCurrent = 0;
        AppConst.auto_card_open_current_time = 0;
        Error_Code = 0;
        Error_Message_log = "";
        Error_Message_debug = "";

        settings = getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
        mRepeatType = settings.getInt("REPEAT_METHOD", 0);
        mRepeatTimeOrCount = settings.getInt("REPEAT", 3);
        if (mWidgetEnable != 0) {
            UtilsFunction.widget_update_playing(this, mWidgetEnable, false);
        }

        if (action == 0) {
            settings = getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
            play_current_select_card = settings.getInt("PLAY_CURRENT_SELECT_CARD", 0);
        } else if (action == 1) {
            play_current_select_card = play_current_select_card - 1;
        } else if (action == 2) {
            play_current_select_card = play_current_select_card + 1;
        } else if (action == 3) {
            if (selectCard != -99) {
                play_current_select_card = selectCard;
            }
        }


        // A card change stops and resets the existing player so it can take a new data source;
        // action 0 skips this because onPreExecute has just made a new player.
        if (action != 0) {
            if (mPlayerOne != null) {
                try {
                    if (mPlayerOne.isPlaying()) {
                        mPlayerOne.stop();
                    }

                    mPlayerOne.reset();
                } catch (Exception ex) {

                }
            }
        }
        getPlayData();
        // getPlayData has already cleared play_setting_ing for these codes, so returning here
        // leaves nothing to undo.
        if (Error_Code == 17 || Error_Code == 18) {
            return;
        }
        // Cards with no sound URL are skipped, backwards for action 1 and forwards otherwise,
        // wrapping at both ends, for at most the list size in steps. With four cards and index 3
        // silent on action 2 it tries 0, 1, 2 and 3; if none has a sound, the code is 15.
        boolean isSound = isSoundOk();
        int errorCount = 0;

        int maxCount = plist_play_service.size();
        if (isSound == false && errorCount < maxCount) {
            do {
                errorCount = errorCount + 1;
                if (action == 1) {
                    if (play_current_select_card != 0) {
                        play_current_select_card = play_current_select_card - 1;
                    } else {
                        play_current_select_card = maxCount - 1;
                    }
                } else {
                    if (play_current_select_card < maxCount - 1) {
                        play_current_select_card = play_current_select_card + 1;
                    } else {
                        play_current_select_card = 0;
                    }
                }

                getPlayData();
            }
            while ((isSound = isSoundOk()) == false && errorCount < maxCount);
        }

        if (isSound == false) {
            Error_Code = 15;
            play_setting_ing = false;
            return;
        } else {
            // The index is saved only once a playable card is found, so a restart with action 0
            // comes back to it.
            settings = getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("PLAY_CURRENT_SELECT_CARD", play_current_select_card);
            editor.commit();
            setNotificationStatusBar(true);

            // The title is the word plus two spaces and its pronunciation when one exists and
            // pronunciation is shown; for language1 3 with the Korea/Japan flag off,
            // getRemoveKoreanJapan filters the pronunciation first. The solution goes in as the
            // artist.
            if (mMediaSession != null) {
                String title = play_word_name;
                if (play_word_pronunciation.length() != 0) {
                    if (sIsCardPronunciation == true) {
                        if (play_language1 == 3 && sIsCardPronunciationKoreaJapan == false) {
                            title = play_word_name + "  " + UtilsFunction.getRemoveKoreanJapan(play_word_pronunciation);
                        } else {
                            title = play_word_name + "  " + play_word_pronunciation;
                        }
                    }
                }

                MediaMetadata mMetadata = new MediaMetadata.Builder()
                        .putString(MediaMetadata.METADATA_KEY_ARTIST, play_word_solution)
                        .putString(MediaMetadata.METADATA_KEY_TITLE, title).build();
                mMediaSession.setMetadata(mMetadata);
            }

            // A value of 1 means play_sound_url is a local path; any other value streams it.
            if (play_is_sdcard_sound == 1) {
                playSDCard();
            } else {
                playStreaming();
            }

            // A clean start resets the retry count so a later error gets all five retries again.
            if (Error_Code == 0) {
                mReplayCurrentCount = 0;
            }
            play_setting_ing = false;

            if (mWidgetEnable != 0) {
                if (Error_Code != 0) {
                    UtilsFunction.widget_update_playing(this, mWidgetEnable, false);
                } else {
                    UtilsFunction.widget_update_playing(this, mWidgetEnable, true);
                }
            }
        }
    }

    private boolean isSoundOk() {
        if (play_sound_url != null && play_sound_url.length() != 0) {
            return true;
        }

        return false;
    }

    public boolean isAutoNextPlay() {
        return mIsAutoNextPlay;
    }

    /**
     * Tries up to five times to copy the current card's fields; each failure waits 200 ms and
     * reloads the list. The fourth failure returns code 18 if the list is empty, or else moves to
     * card 0, so index -1 ends up on card 0 at the fifth try; a fifth failure gives code 17. While
     * a reload is in progress the loop waits without counting a try.
     */
    private void getPlayData() {
        int errorCount = 0;
        boolean isStart = false;

        do {
            if (mPlayListReData != true) {
                errorCount = errorCount + 1;
                try {
                    play_deck_no = plist_play_service.get(play_current_select_card).getDeckNo();
                    play_chapter_no = plist_play_service.get(play_current_select_card).getChapterNo();
                    play_word_no = plist_play_service.get(play_current_select_card).getWordNo();
                    play_image_thumbnail_url = plist_play_service.get(play_current_select_card).getWordImageThumbnailUrl();
                    play_image_basic_url = plist_play_service.get(play_current_select_card).getWordImageBasicUrl();
                    play_sound_url = plist_play_service.get(play_current_select_card).getWordSoundUrl();
                    play_is_sdcard_sound = plist_play_service.get(play_current_select_card).getIsSdcardSound();
                    play_word_name = plist_play_service.get(play_current_select_card).getWordName();
                    play_word_solution = plist_play_service.get(play_current_select_card).getWordSolution();
                    play_word_pronunciation = plist_play_service.get(play_current_select_card).getWordPronunciation();
                    // A null example or reading would throw here and count as a failed try.
                    if (plist_play_service.get(play_current_select_card).getWordExample().length() > 0) {
                        play_word_example = plist_play_service.get(play_current_select_card).getWordExample();
                    } else {
                        play_word_example = "";
                    }

                    if (plist_play_service.get(play_current_select_card).getWordExampleRead().length() > 0) {
                        play_word_example_read = plist_play_service.get(play_current_select_card).getWordExampleRead();
                    } else {
                        play_word_example_read = "";
                    }
                    play_language1 = plist_play_service.get(play_current_select_card).getLanguage1();
                    play_language2 = plist_play_service.get(play_current_select_card).getLanguage2();
                    play_group_no = plist_play_service.get(play_current_select_card).getGroupNo();
                    play_download_no = plist_play_service.get(play_current_select_card).getDownloadNo();
                    play_create_type = plist_play_service.get(play_current_select_card).getCreateType();
                    play_speaker_no_all = plist_play_service.get(play_current_select_card).getSpeakerNoAll();
                    play_speaker_no_select = plist_play_service.get(play_current_select_card).getSpeakerNoSelect();
                    isStart = true;
                } catch (Exception localException) {
                    if (errorCount >= 5) {
                        Error_Code = 17;
                        play_setting_ing = false;
                        return;
                    } else if (errorCount == 4) {
                        if (plist_play_service != null) {
                            if (plist_play_service.size() == 0) {
                                Error_Code = 18;
                                play_setting_ing = false;
                                return;
                            }
                        }
                    }

                    if (errorCount == 4) {
                        play_current_select_card = 0;
                    }
                    try {
                        Thread.sleep(200);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The list is reloaded before the next try, in case the index failed because
                    // the list had changed size.
                    plist_play_service = new ArrayList<Deck.PlayWord>();
                    plist_play_service = UtilsFunction.getWordPlayList(this);
                }
            }

        } while (isStart == false && errorCount < 5);
    }

    /**
     * Moves triggered by the tick or by completion (false) go through the play screen when it is
     * open, so its view follows; media buttons pass true and always use nextCard.
     */
    private void autoNextPlayStart(boolean isBluetoothAction) {
        if (ActivityPlay.sContext != null && isBluetoothAction == false) {
            ((ActivityPlay) ActivityPlay.sContext).nextStart();
        } else {
            nextCard();
        }
    }

    private void autoPrePlayStart(boolean isBluetoothAction) {
        if (ActivityPlay.sContext != null && isBluetoothAction == false) {
            ((ActivityPlay) ActivityPlay.sContext).preStart();
        } else {
            preCard();
        }
    }

    /**
     * PlayFunction is built only for the work its constructor does. On the first card it is given
     * action 5 with the list size instead of action 3.
     */
    private void preCard() {
        if (play_current_select_card != 0) {
            PlayFunction aPlayFunction = new PlayFunction(sContext, 3, -99, false);
        } else {
            PlayFunction aPlayFunction = new PlayFunction(sContext, 5, (plist_play_service.size()), false);
        }

    }

    /**
     * Before the last card it is given action 4; on the last card, action 5 with 1.
     */
    private void nextCard() {
        if (play_current_select_card < plist_play_service.size() - 1) {
            PlayFunction aPlayFunction = new PlayFunction(sContext, 4, -99, false);
        } else {
            PlayFunction aPlayFunction = new PlayFunction(sContext, 5, 1, false);
        }
    }

    /**
     * MediaPlayer.create returns an already prepared player or null, so no prepare call is needed;
     * the old player is released first. On null, stop ends the service and code 1 is set
     * afterwards.
     */
    private void playSDCard() {
        Uri.Builder mBuilbder = new Uri.Builder();
        mBuilbder.path(play_sound_url);
        mBuilbder.scheme("file");
        Uri mUri = mBuilbder.build();

        if (mPlayerOne != null) {
            mPlayerOne.release();
        }
        mPlayerOne = MediaPlayer.create(this, mUri);
        if (mPlayerOne == null) {
            stop();
            Error_Code = 1;
            return;
        } else {
            if (mPlayerOne != null) {
                setSpeed(0);
                mPlayerOne.setOnCompletionListener(this);
                mPlayerOne.setOnErrorListener(this);
                mPlayerOne.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // With 3 minutes this is 3 × 60000 − 1000 = 179000 ms, the limit the tick compares
                // against.
                mRepeatTotalTime = (mRepeatTimeOrCount * 1000 * 60) - 1000;
                mPlayerOne.start();
                Play_state = 1;
                Error_Code = 0;

                setNotificationStatusBar(true);
            }
        }
    }

    /**
     * mPlayListReData marks a list reload in progress; mIsIOException and mIsOutOfMemory each
     * allow one re-entry of playStreaming after that failure; mIsFileFolder records that the temp
     * folder exists; and mIsMemoryOk remembers a passed memory check.
     */
    private boolean mPlayListReData = false;
    private boolean mIsFileFolder = false;
    private boolean mIsIOException = false;
    private boolean mIsOutOfMemory = false;
    private boolean mIsMemoryOk = false;

    /**
     * Relies on onPreExecute or InitSetting leaving an idle player. When the temp folder exists
     * and no I/O retry is pending, the whole file is downloaded and the player is given the local
     * path; otherwise it is given the URL. The temp file is deleted in finally in either case.
     */
    private void playStreaming() {
        FileOutputStream fos = null;
        BufferedInputStream bufferedInputStream = null;
        URLConnection urlConnection;
        URL url;

        if (streamingReady() == false) {
            return;
        }

        File outputFile = null;
        try {
            if (mIsFileFolder == true && mIsIOException == false) {
                url = new URL(play_sound_url);
                urlConnection = url.openConnection();
                urlConnection.setUseCaches(false);
                urlConnection.setDefaultUseCaches(false);
                bufferedInputStream = new BufferedInputStream(url.openStream(), AppConst.DOWNLOAD_BUFFER_BYTE);
                // createTempFile gives each download its own name in the temp folder, which needs
                // the folder onPreExecute created.
                outputFile = File.createTempFile("sound", ".mp3", new File(UtilsFunction.getBaseDir(this) + "temp/"));
                String path = outputFile.getAbsolutePath();
                fos = new FileOutputStream(outputFile);

                final byte[] data = new byte[AppConst.DOWNLOAD_BUFFER_BYTE];
                int count;

                while ((count = bufferedInputStream.read(data, 0, AppConst.DOWNLOAD_BUFFER_BYTE)) != -1) {
                    fos.write(data, 0, count);
                    // Cancelling the start task or the dialog releases and drops the player, so
                    // nothing below prepares or starts. mPlayerOne stays null until onPreExecute
                    // creates a new one.
                    if (aServiceStartTask.isCancelled() == true || PlayFunction.sDialogCancel == true) {
                        if (mPlayerOne != null) {
                            mPlayerOne.release();
                        }
                        mPlayerOne = null;
                        break;
                    }
                }

                // After a cancel the player is null, so no data source is set and the setup below
                // is skipped.
                if (mPlayerOne != null) {
                    mPlayerOne.setDataSource(path);
                }
            } else {
                mPlayerOne.setDataSource(play_sound_url);
            }

            if (mPlayerOne != null) {
                setSpeed(0);
                mPlayerOne.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayerOne.setOnCompletionListener(this);
                mPlayerOne.setOnErrorListener(this);
                mPlayerOne.prepare();
                mRepeatTotalTime = (mRepeatTimeOrCount * 1000 * 60) - 1000;
                mPlayerOne.start();
                Play_state = 1;
                Error_Code = 0;
                // A successful start clears the retry flag so the next failure gets its own retry.
                mIsIOException = false;

                setNotificationStatusBar(true);
            }
        } catch (IllegalArgumentException e) {
            Error_Code = 12;
            Error_Message_log = "IllegalArgumentException";
            Error_Message_debug = e.toString();
        } catch (IllegalStateException e) {
            Error_Code = 13;
            Error_Message_log = "IllegalStateException";
            Error_Message_debug = e.toString();
        } catch (FileNotFoundException e) {
            // The first not-found or I/O failure sets the flag and calls playStreaming once more,
            // this time handing the URL straight to the player; a second failure in a row sets
            // code 11 and clears the flag. The I/O path also resets the player so it can take a
            // new data source.
            if (mIsIOException) {
                Error_Code = 11;
                Error_Message_log = "FileNotFoundException";
                Error_Message_debug = e.toString();
                mIsIOException = false;
            } else {
                mIsIOException = true;
                playStreaming();
            }
        } catch (NullPointerException e) {
            Error_Code = 14;
            Error_Message_log = "NullPointerException";
            Error_Message_debug = e.toString();
        } catch (OutOfMemoryError e) {
            // Out of memory is retried once in the same way; a second failure in a row sets code
            // 11.
            if (mIsOutOfMemory) {
                Error_Code = 11;
                Error_Message_log = "OutOfMemoryError";
                Error_Message_debug = e.toString();
                mIsOutOfMemory = false;
            } else {
                mIsOutOfMemory = true;
                playStreaming();
            }
        } catch (IOException e) {
            if (mIsIOException) {
                Error_Code = 11;
                Error_Message_log = "IOException";
                Error_Message_debug = e.toString();
                mIsIOException = false;
            } else {
                mIsIOException = true;
                if (mPlayerOne != null) {
                    mPlayerOne.reset();
                }
                playStreaming();
            }
        } catch (Exception e) {
            Error_Code = 21;
            Error_Message_log = "Exception";
            Error_Message_debug = e.toString();
        } finally {
            // Each nested retry has its own finally, so every attempt closes its own streams and
            // deletes its own temp file.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                }
            }
            try {
                if (bufferedInputStream != null) {
                    bufferedInputStream.close();
                }

                if (outputFile != null) {
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Action 0 applies mRate to the current player. Action 1 adds 0.1 and action 2 subtracts it,
     * clamped to 0.5..2.0 with a toast, saved to SOUND_RATE, and applied now only while playing; a
     * paused player gets it in play(). From 2.0, action 1 gives 2.1, which is clamped back to 2.0.
     * Below API 23 nothing changes and "1.0x" is returned.
     */
    public String setSpeed(int action) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                if (mPlayerOne != null) {
                    if (action == 0) {
                        PlaybackParams mPlaybackParams = new PlaybackParams();
                        mPlaybackParams.setSpeed(mRate);
                        mPlaybackParams.setPitch(1.0f);
                        mPlayerOne.setPlaybackParams(mPlaybackParams);
                    } else {
                        if (play_setting_ing == true) {
                            UtilsFunction.showToast(this, "재생 준비 중에는 변경이 불가합니다.", Toast.LENGTH_SHORT);
                        } else {
                            if (action == 1) {
                                mRate = UtilsFunction.calculationFloat((mRate + SPEED_COUNT), 10);
                                if (mRate > SPEED_MAX) {
                                    mRate = SPEED_MAX;
                                    UtilsFunction.showToast(this, "최대 배속은 " + String.valueOf(SPEED_MAX) + "x입니다.", Toast.LENGTH_SHORT);
                                }
                            } else if (action == 2) {
                                mRate = UtilsFunction.calculationFloat((mRate - SPEED_COUNT), 10);
                                if (mRate < SPEED_MIN) {
                                    mRate = SPEED_MIN;
                                    UtilsFunction.showToast(this, "최소 배속은 " + String.valueOf(SPEED_MIN) + "x입니다.", Toast.LENGTH_SHORT);
                                }
                            }

                            settings = getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
                            editor = settings.edit();
                            editor.putFloat("SOUND_RATE", mRate);
                            editor.commit();

                            if (Play_state == 1) {
                                PlaybackParams mPlaybackParams = new PlaybackParams();
                                mPlaybackParams.setSpeed(mRate);
                                mPlaybackParams.setPitch(1.0f);
                                mPlayerOne.setPlaybackParams(mPlaybackParams);
                            }
                        }
                    }
                }
            } catch (Exception ex) {

            }
        } else {
            return "1.0x";
        }

        return String.format("%.1f", mRate) + "x";
    }

    /**
     * The media session exists only if focus is granted; without it, media buttons are not
     * handled.
     */
    private void setAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        int ret = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            setMediaSession();
        }
    }

    /**
     * Also releases the media session.
     */
    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }

        releaseMediaSession();
    }

    @TargetApi(26)
    private void notificationCustomLollipop() {
        try {
            if (notification == null) {
                notification = new Notification();
            }
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }

            if (notification_builder == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String notificationChannelId = String.valueOf(AppConst.noti_no_play);

                    CharSequence notificationChannelName = "단어 재생";
                    NotificationChannel notificationChannel =
                            new NotificationChannel(notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_LOW);

                    notificationManager.createNotificationChannel(notificationChannel);

                    notification_builder = new NotificationCompat.Builder(sContext, notificationChannel.getId());
                } else {
                    notification_builder = new NotificationCompat.Builder(sContext);
                }
            }

            RemoteViews views = new RemoteViews(getPackageName(), R.layout.notification_custom);
            views.setTextViewText(R.id.noti_word_name, play_word_name);
            views.setTextViewText(R.id.noti_word_solution, play_word_solution);

            // The pronunciation line is hidden when it is empty or turned off; the reading line is
            // shown only when the example itself is shown and the reading is not empty.
            if (play_word_pronunciation.length() == 0 || sIsCardPronunciation == false) {
                views.setViewVisibility(R.id.noti_word_pronunciation, View.GONE);
            } else {
                views.setViewVisibility(R.id.noti_word_pronunciation, View.VISIBLE);
                if (play_language1 == 3 && ActivityPlay.sIsCardPronunciationKoreaJapan == false) {
                    views.setTextViewText(R.id.noti_word_pronunciation, UtilsFunction.getRemoveKoreanJapan(play_word_pronunciation));
                } else {
                    views.setTextViewText(R.id.noti_word_pronunciation, play_word_pronunciation);
                }
            }
            if (play_word_example.length() == 0 || sIsCardExample == false) {
                views.setViewVisibility(R.id.noti_word_example, View.GONE);
                views.setViewVisibility(R.id.noti_word_example_read, View.GONE);
            } else {
                views.setViewVisibility(R.id.noti_word_example, View.VISIBLE);
                views.setTextViewText(R.id.noti_word_example, play_word_example);
                if (play_word_example_read.length() == 0) {
                    views.setViewVisibility(R.id.noti_word_example_read, View.GONE);
                } else {
                    views.setViewVisibility(R.id.noti_word_example_read, View.VISIBLE);
                    views.setTextViewText(R.id.noti_word_example_read, play_word_example_read);
                }
            }

            // Not playing shows the play icon; the progress bar is made visible only in state 0,
            // while a card is still loading. Playing shows the pause icon and hides the bar.
            if (Play_state != 1) {
                views.setInt(R.id.play_button, "setBackgroundResource", R.drawable.widget_play_on_off);

                if (Play_state != 2) {
                    views.setViewVisibility(R.id.progressbar_play, View.VISIBLE);
                }
            } else {
                views.setInt(R.id.play_button, "setBackgroundResource", R.drawable.widget_pause_on_off);
                views.setViewVisibility(R.id.progressbar_play, View.GONE);
            }

            Intent nextIntent = new Intent(this, BroadcastReceiverNotification.class).setAction("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_REW");
            Intent preIntent = new Intent(this, BroadcastReceiverNotification.class).setAction("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_FF");
            Intent playIntent = new Intent(this, BroadcastReceiverNotification.class).setAction("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_PLAY");
            Intent closeIntent = new Intent(this, BroadcastReceiverNotification.class).setAction("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_CLOSE");
            Intent allIntent = new Intent(this, ActivityNonAction.class);

            // The "hard" word-list mode sends NotiKind 3 with the hard-mode notification number;
            // any other mode sends NotiKind 1 only.
            if (ActivityWordList.sActionType.equals("hard")) {
                allIntent.putExtra("NotiKind", 3);
                allIntent.putExtra("NotiNum", AppConst.noti_no_hard_mode_play);
            } else {
                allIntent.putExtra("NotiKind", 1);
            }

            allIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // All five pending intents use the same request code; they stay separate because their
            // actions or target components differ, and FLAG_UPDATE_CURRENT refreshes their extras.
            PendingIntent allPending = PendingIntent.getActivity(this, AppConst.pending_no_play, allIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent playPending = PendingIntent.getBroadcast(this, AppConst.pending_no_play, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent nextPending = PendingIntent.getBroadcast(this, AppConst.pending_no_play, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent prePending = PendingIntent.getBroadcast(this, AppConst.pending_no_play, preIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent closePending = PendingIntent.getBroadcast(this, AppConst.pending_no_play, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.play_button, playPending);
            views.setOnClickPendingIntent(R.id.rew_button, nextPending);
            views.setOnClickPendingIntent(R.id.ff_button, prePending);
            views.setOnClickPendingIntent(R.id.RelativeLayout_noti_all, allPending);
            views.setOnClickPendingIntent(R.id.image_close_noti, closePending);

            notification_builder.setOngoing(true);
            notification_builder.setSmallIcon(R.drawable.ico_statusbar_play);
            notification_builder.setShowWhen(false);
            notification_builder.setVisibility(Notification.VISIBILITY_PUBLIC);

            // From API 24 the expanded layout goes through the builder; older versions set
            // bigContentView on the built notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notification_builder.setCustomBigContentView(views);
                notification = notification_builder.build();
            } else {
                notification = notification_builder.build();
                notification.bigContentView = views;
            }

            notification.tickerText = play_word_name + " - " + play_word_solution;
            notification.contentView = views;
            notificationManager.notify(AppConst.noti_no_play, notification);

            // startForeground is called only on the first successful build; later calls just
            // replace the notification through notify.
            if (mIsStartForeground == false) {
                startForeground(AppConst.noti_no_play, notification);
                mIsStartForeground = true;
            }

        } catch (Exception localException) {
        }
    }

    /**
     * Only started, never bound.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public boolean onUnbind(Intent intent) {
        return true;
    }

    /**
     * Runs after stopSelf. The tick is removed and the temp folder cleared. Service_ing becomes
     * false, so a retry still queued stops instead of reloading, and play_setting_ing becomes
     * true, so setSpeed refuses changes.
     */
    public void onDestroy() {
        super.onDestroy();

        unRegisterReceiver();
        abandonAudioFocus();

        if (mIsHandlerPlay) {
            mSeekPlayHandler.removeMessages(0);
            mIsHandlerPlay = false;
        }

        UtilsFunction.deleteDir(UtilsFunction.getBaseDir(this) + "temp/", false, false);
        play_setting_ing = true;
        Service_ing = false;

        if (mWidgetEnable != 0) {
            UtilsFunction.widget_update_playing(this, mWidgetEnable, false);
        }
    }

    /**
     * Every completion is counted. In time mode the sound restarts while playing and the tick
     * decides when to move on. In count mode with a count of 3, the first two completions restart
     * it and the third moves to the next card.
     */
    public void onCompletion(MediaPlayer mp) {
        try {
            if (mPlayerOne != null) {
                mRepeatCountCurrent = mRepeatCountCurrent + 1;

                if (mRepeatType == 0 && Play_state == 1) {
                    mPlayerOne.start();
                } else if (mRepeatType == 1) {
                    if (mRepeatCountCurrent == mRepeatTimeOrCount) {
                        mIsAutoNextPlay = true;
                    }

                    if (mIsAutoNextPlay == true) {
                        autoNextPlayStart(false);
                    } else {
                        if (Play_state == 1) {
                            mPlayerOne.start();
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only a pause caused by a brief focus loss is resumed on gain. A permanent loss stops the
     * whole service, and a loss that allows ducking is ignored.
     */
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mAudioFocusLossPause) {
                    play(true);
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS:
                stop();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                mAudioFocusLossTransient = true;
                pause();
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }

    /**
     * Returning false makes MediaPlayer call onCompletion next, so an error counts as one play
     * toward the repeat limit.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                Error_Code = 4;
                Error_Message_log = "onError_server connection died";
                Error_Message_debug = "onError_server connection died";
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                Error_Code = 3;
                Error_Message_log = "onError_unknown media playback error";
                Error_Message_debug = "onError_unknown media playback error";
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
            default:
                Error_Code = 5;
                Error_Message_log = "onError_generic audio playback error";
                Error_Message_debug = "onError_generic audio playback error";
                break;
        }

        // An extra of IO, malformed, timed out or unsupported overrides the code set from what (6
        // to 9); any other extra keeps the code 3 to 5.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                Error_Code = 7;
                Error_Message_log = "onError_media error, malformed";
                Error_Message_debug = "onError_media error, malformed";
                break;
            case MediaPlayer.MEDIA_ERROR_IO:
                Error_Code = 6;
                Error_Message_log = "onError_IO media error";
                Error_Message_debug = "onError_IO media error";
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                Error_Code = 9;
                Error_Message_log = "onError_media timeout error";
                Error_Message_debug = "onError_media timeout error";
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Error_Code = 8;
                Error_Message_log = "onError_unsupported media content";
                Error_Message_debug = "onError_unsupported media content";
                break;

            case MediaPlayer.MEDIA_INFO_UNKNOWN:
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
            default:
                break;
        }

        return false;
    }

    /**
     * Starts a playback session: main-thread setup, loading off the main thread, then error
     * routing back on the main thread.
     */
    public class ServiceStartTask extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();

            // With the play screen in front and no lock screen, it shows the loading dialog and
            // the display flags come from that screen; otherwise they come from the saved
            // settings.
            if (ActivityPlay.sContext != null && ActivityPlayLockScreen.sContext == null) {
                ((ActivityPlay) ActivityPlay.sContext).showDialog();

                sIsCardPronunciation = ActivityPlay.sIsCardPronunciation;
                sIsCardPronunciationKoreaJapan = ActivityPlay.sIsCardPronunciationKoreaJapan;
                sIsCardExample = ActivityPlay.sIsCardExample;
            } else {
                settings = getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
                sIsCardPronunciation = settings.getBoolean("CARD_PRONUNCIATION_VIEW", true);
                sIsCardPronunciationKoreaJapan = settings.getBoolean("CARD_PRONUNCIATION_KOREA_JAPAN_VIEW", true);
                sIsCardExample = settings.getBoolean("CARD_EXAMPLE_VIEW", true);
            }

            Play_state = 0;
            play_setting_ing = true;
            Error_Code = 0;
            settings = getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
            mRate = settings.getFloat("SOUND_RATE", 1.0f);

            // Any earlier player is stopped and released so each start begins with a new idle
            // player that playStreaming can give a data source.
            if (mPlayerOne != null) {
                if (mPlayerOne.isPlaying()) {
                    mPlayerOne.stop();
                }

                mPlayerOne.release();
                mPlayerOne = null;
            }

            mPlayerOne = new MediaPlayer();

            // temp folder for downloaded sound files
            String dirString = UtilsFunction.getBaseDir(PlayService.this) + "temp/";
            File fileFolder = new File(dirString);
            // Only the last folder level is created; if it still does not exist, mIsFileFolder
            // stays as it was and streaming uses the URL directly.
            if (!fileFolder.exists()) {
                fileFolder.mkdir();
            }

            if (fileFolder.exists()) {
                mIsFileFolder = true;
            }
            registerReceiver();
            setAudioFocus();

            widgetStatus();
        }

        /**
         * The list field is set to empty before the load, so readers see an empty list rather than
         * the old one during it. InitSetting(0) runs only when nothing is playing, so a restart
         * during playback leaves the current sound alone.
         */
        protected Void doInBackground(Void... uris) {
            ArrayList<Deck.PlayWord> PlayWord = new ArrayList<Deck.PlayWord>();
            plist_play_service = PlayWord;

            PlayWord = UtilsFunction.getWordPlayList(PlayService.this);
            plist_play_service = PlayWord;
            if (Play_state != 1) {
                InitSetting(0, -99);
            }

            if (isCancelled() == true) {
            }

            return null;
        }

        /**
         * Starts the tick once, closes the dialog and refreshes the card. An error with code 1, 2
         * or 15 to 19 stops the service; any other code starts a retry unless one is already
         * pending.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (mIsHandlerPlay == false) {
                mSeekPlayHandler.sendEmptyMessage(0);
            }

            if (ActivityPlay.sContext != null && ActivityPlayLockScreen.sContext == null) {
                ((ActivityPlay) ActivityPlay.sContext).dismissDialog();
            }

            if (PlayFunction.sTaskIng == false) {
                PlayFunction.setCard(1);
            }

            if (Error_Code != 0) {
                // PlayFunction.sContext is filled in when null before
                // PlayFunction.get_error_message is read.
                if (PlayFunction.sContext == null) {
                    PlayFunction.sContext = sContext;
                }

                String mErrorMessage = PlayFunction.get_error_message().get("msg_user");
                if (Error_Code == 1 ||
                    Error_Code == 2 ||
                    Error_Code == 15 ||
                    Error_Code == 16 ||
                    Error_Code == 17 ||
                    Error_Code == 18 ||
                    Error_Code == 19) {
                    errorStop(mErrorMessage);
                } else {
                    if (mIsHandlerError == false) {
                        errorReplay();
                    }
                }
            }
        }

        /**
         * Runs on the main thread after serviceTaskStop; stop ends the service and the card view
         * is refreshed when no PlayFunction task is busy.
         */
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);

            stop();

            if (PlayFunction.sTaskIng == false) {
                PlayFunction.setCard(1);
            }
        }
    }

    /**
     * Reloads the same card off the main thread with InitSetting(3, current index); it does not
     * read Error_Code afterwards, so this attempt does not schedule another retry.
     */
    public class ErrorReTryTask extends AsyncTask<Void, Void, Void> {
        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... uris) {
            InitSetting(3, play_current_select_card);

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


}
