/*
 * Plays an ordered list of sentence audio clips in the background as a started Android service,
 * and shows the current sentence in a foreground notification and a MediaSession. onStartCommand
 * launches ServiceStartTask, which copies the play list from whichever speak activity is alive and
 * calls InitSetting. InitSetting picks the card and part, getPlayData fills the public static
 * sentence fields and the sound URL, and playStreaming downloads the clip to a temp file and
 * starts MediaPlayer. Each completion either repeats the clip or runs autoNextPlayStart, which
 * steps through a card's Korean, English, other-sentence and word parts before InitSettingTask
 * moves to the next card. Activities, PlayFunctionSpeak and the notification receiver share state
 * through public static fields such as Play_state, sPlayCurrentSelectCard and Error_Code, and
 * checkError turns a non-zero code into a stop or a limited series of retries.
 */
package com.obnevan.amgigorae.speakMode;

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
import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverHeadPhone;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverNotificationSpeak;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

/**
 * Registers itself as the player's completion and error listener and as the audio focus listener.
 * onCompletion drives repeating and advancing, onError records an error code, and
 * onAudioFocusChange pauses, resumes or stops playback.
 */
public class PlayServiceSpeak extends Service implements MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnErrorListener {

    //sPlay Info
    static public Context sContext;
    /**
     * Holds this service's copy of the current activity's play list. getPlayList replaces the
     * whole list, and every card lookup below indexes it with sPlayCurrentSelectCard, so that
     * index must lie between 0 and size minus one whenever getPlayData runs.
     */
    static public ArrayList<Speak.Sentence> sPlayListService = new ArrayList<>();
    /**
     * Index of the playing card in sPlayListService. InitSetting saves it under
     * SPEAK_PLAY_CURRENT_SELECT_CARD once a card with sound is found, and restores it on a fresh
     * start (type 0). On the last card, playNextSentence sets it to -1 so that InitSetting's
     * next-card step raises it to 0.
     */
    static public int sPlayCurrentSelectCard = 0;
    /**
     * Parsed with Integer.parseInt in getPlayData, so a non-numeric topic or sentence number
     * throws and sends getPlayData into its retry path.
     */
    static public int sPlayMainTopicNo = 0;
    static public int sPlaySubTopicNo = 0;
    static public int sPlaySentenceNo = 0;
    /**
     * Clip address for the current card and part, chosen in getPlayData. A null or empty value
     * counts as no sound: InitSetting moves on to another card, and if no card has sound it ends
     * with code 15.
     */
    static public String sPlaySoundUrl = "";
    /**
     * Shown as the two main lines of the notification and as the MediaSession title and artist;
     * onStartCommand sets them to fixed text on Android 8 and later before anything is loaded.
     */
    static public String sPlaySentenceKorea = "";
    static public String sPlaySentenceEnglish = "";
    static public String sPlaySentenceDescription = "";

    /**
     * Texts of up to three other sentences of the card, filled by their list position in
     * getPlayData; an empty value hides that row in the notification.
     */
    static public String sPlaySentenceEnglishOther1 = "";
    static public String sPlaySentenceEnglishOther2 = "";
    static public String sPlaySentenceEnglishOther3 = "";

    /**
     * Word name and solution, set only when the part is a word (sPlayTypeMain 3); the notification
     * shows them only if both are non-empty.
     */
    static public String sPlaySentenceWordName = "";
    static public String sPlaySentenceWordSolution = "";

    /**
     * Sets how far automatic advancing goes. With 0, onCompletion stops the service after the
     * current clip's repeats, and getPlayData ignores the Korean and English enable flags. With 1,
     * the service stops after the word part instead of moving to the next sentence. With 3,
     * playOther stops it before the other sentences. With 2, the notification shows its previous
     * and next buttons.
     */
    static public int sAllPlayType = 0;
    //구분 - 0한국어, 1영어, 2다른말들, 3단어
    static public int sPlayTypeMain = 0;
    //다른말들의 구분 - 0다른말1, 1다른말2, 2다른말3
    static public int sPlayTypeSub = 0;
    //error Info
    static public int Error_Code = 0;
    /**
     * Error_Code is 0 when there is no error. It is set to 2 for no network, 16 for low internal
     * memory, 15 when no card has a sound, 17, 18 and 20 when the play list cannot be read, 11 to
     * 14 and 21 from playStreaming exceptions, and 3 to 9 from onError. These two strings carry
     * the matching log text and exception detail.
     */
    static public String Error_Message_log = "";
    static public String Error_Message_debug = "";

    /**
     * True from onStartCommand until onDestroy. Once it is false, errorReplay and mHandlerError
     * stop retrying, and InitSetting removes the notification it re-posted while the service was
     * being destroyed.
     */
    static public boolean Service_ing = false;
    /**
     * True while InitSetting is choosing and loading a clip, and checkSpeedApply reports 1 during
     * that time. stop, getPlayData's failure paths and the end of InitSetting clear it.
     */
    static public boolean play_setting_ing = true;


    /**
     * The what code of the delayed headset-button message, so a new press can remove the pending
     * message before it fires.
     */
    private final int MSG_HEADSET_DOUBLE_CLICK_TIMEOUT = 2;
    /**
     * Milliseconds. A headset press at least this long after the previous one restarts the click
     * count, and one or two clicks wait this long for another press before acting.
     */
    private final int DOUBLE_CLICK = 800;
    /**
     * Retry limit for errorReplay, with the next constant as the delay in milliseconds before each
     * retry; five retries at 2500 ms take about 12.5 seconds before errorStop.
     */
    private final int REPLAY_COUNT = 5;
    private final int REPLAY_TIME = 2500;

    private AudioManager audioManager;
    private MediaPlayer mPlayerOne;
    private BroadcastReceiverHeadPhone mHeadPhoneBroadcastReceiver;
    private MediaSession mMediaSession = null;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    /**
     * Playback speed read from SPEAK_PLAY_SOUND_RATE. It is applied through PlaybackParams only on
     * Android 6.0 and later, and is also reported as the speed in the MediaSession state.
     */
    private float mRate = 1.0f;
    /**
     * Delay in milliseconds before each repeat and before advancing after the last repeat; it
     * comes from SPEAK_PLAY_INTERVAL or from setIntervalValue.
     */
    private int mInterval = 0;
    /**
     * Completions of the current clip so far, and how many make it advance. InitSetting resets the
     * count to 0 and loads the target for each part.
     */
    private int mRepeatCountCurrent = 0;
    private int mRepeatTimeOrCount = 3;

    /**
     * Consecutive retries made by errorReplay; a successful InitSetting and mHandlerFinish both
     * reset it to 0.
     */
    private int mReplayCurrentCount = 0;
    /**
     * Headset click counting state for onMediaButtonEvent; mLastClickTime is the event time of the
     * previous press.
     */
    private int mClickCounter = 0;
    private long mLastClickTime = 0;

    /**
     * Set once the one-second mSeekPlayHandler loop has started, so later task completions do not
     * start a second loop; onDestroy removes its message and clears the flag.
     */
    private boolean mIsHandlerPlay = false;

    /**
     * notificationCustomLollipop creates the builder, notification and manager once and reuses
     * them for every update. mIsStartForeground makes startForeground run only for the first post.
     */
    private NotificationCompat.Builder notification_builder;
    private Notification notification;
    private NotificationManager notificationManager;
    private boolean mIsStartForeground = false;

    /**
     * True while a retry message is pending on mHandlerError, so checkError does not schedule
     * another retry on top of it.
     */
    private boolean mIsHandlerError = false;
    /**
     * Set after the first memory check that passes, so streamingReady checks free memory only
     * until it passes once in each service instance.
     */
    private boolean mIsMemoryOk = false;
    /**
     * Set when onCompletion advances automatically and cleared by InitSetting; isAutoNextPlay
     * exposes it.
     */
    private boolean mIsAutoNextPlay = false;
    private boolean mPlayListReData = false;
    /**
     * True when the temp folder exists. Without the folder, playStreaming hands the URL to
     * MediaPlayer directly instead of downloading.
     */
    private boolean mIsFileFolder = false;
    /**
     * Retry flags for playStreaming; each lets one failure of its kind be retried before error
     * code 11. While mIsIOException is true, the retry also takes the direct-URL branch instead of
     * downloading.
     */
    private boolean mIsIOException = false;
    private boolean mIsOutOfMemory = false;
    /**
     * A transient focus loss sets mAudioFocusLossTransient, and pause turns it into
     * mAudioFocusLossPause. Only that second flag lets a focus gain resume playback, so focus
     * coming back does not undo a pause made by the user.
     */
    private boolean mAudioFocusLossTransient = false;
    private boolean mAudioFocusLossPause = false;
    /**
     * Which parts of a card may play, reloaded from preferences on each InitSetting and read by
     * getPlayData, autoNextPlayStart, playOther and the word methods.
     */
    private boolean mIsPlaySentenceKorea = true;
    private boolean mIsPlaySentenceEnglish = true;
    private boolean mIsPlaySentenceEnglish1 = true;
    private boolean mIsPlaySentenceEnglish2 = true;
    private boolean mIsPlaySentenceEnglish3 = true;
    private boolean mIsPlaySentenceWord = true;

    //play_state : 0 play stop 상태 , 1 play 상태 , 2 pause상태
    static public int Play_state = 0;

    /**
     * Latest task instances. stop, play and pause check whether the start task is still running
     * before updating the card, playStreaming checks whether it was cancelled, and serviceTaskStop
     * cancels it.
     */
    static public ServiceStartTask aServiceStartTask;
    static public InitSettingTask aInitSettingTask;

    /**
     * Marks the service as running. On Android 8 and later it posts a notification at once, which
     * also calls startForeground, before the asynchronous start task loads anything.
     * START_NOT_STICKY means the system does not recreate the service after killing it, and each
     * call starts a new ServiceStartTask.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Service_ing = true;
        sContext = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sPlaySentenceKorea = "암기고래";
            sPlaySentenceEnglish = "재생 준비중...";
            sPlaySentenceDescription = "";

            sPlaySentenceEnglishOther1 = "";
            sPlaySentenceEnglishOther2 = "";
            sPlaySentenceEnglishOther3 = "";

            setNotificationStatusBar(true);
        }

        aServiceStartTask = new ServiceStartTask();
        aServiceStartTask.execute();

        return START_NOT_STICKY;
    }

    /**
     * Prepares the player and plays the first clip. onPreExecute runs on the main thread and
     * resets state, doInBackground reads the list and calls InitSetting off the main thread, and
     * onPostExecute updates the UI and then checks Error_Code.
     */
    public class ServiceStartTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Only one activity is addressed; ActivitySpeakList wins when both have a context.
            if (ActivitySpeakList.sContext != null) {
                ((ActivitySpeakList) ActivitySpeakList.sContext).showDialog();
                ((ActivitySpeakList) ActivitySpeakList.sContext).setKeepScreen(true);
            } else if (ActivitySpeakMode.sContext != null) {
                ((ActivitySpeakMode) ActivitySpeakMode.sContext).showDialog();
                ((ActivitySpeakMode) ActivitySpeakMode.sContext).setKeepScreen(true);
            }

            // Reset before the background work so that state left by a previous run does not reach
            // InitSetting or the error check.
            Play_state = 0;
            play_setting_ing = true;
            Error_Code = 0;

            settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
            mRate = settings.getFloat("SPEAK_PLAY_SOUND_RATE", 1.0f);
            mInterval = settings.getInt("SPEAK_PLAY_INTERVAL", 0);

            // A previous start command may have left a player behind; stopping and releasing it
            // first keeps a single player per service.
            if (mPlayerOne != null) {
                if (mPlayerOne.isPlaying()) {
                    mPlayerOne.stop();
                }

                mPlayerOne.release();
                mPlayerOne = null;
            }

            mPlayerOne = new MediaPlayer();

            // Downloaded clips go to the temp folder. mIsFileFolder records whether the folder
            // exists after the mkdir attempt, and that decides between downloading and direct
            // streaming.
            String file_MediaLocalPath = UtilsFunction.getBaseDir(PlayServiceSpeak.this) + "temp/";
            File file = new File(file_MediaLocalPath);
            if (!file.exists()) {
                file.mkdir();
            }

            if (file.exists()) {
                mIsFileFolder = true;
            }

            // The headset receiver is registered at most once. The MediaSession is created only if
            // audio focus is granted.
            registerReceiver();
            setAudioFocus();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A failed read is retried once after 200 ms; a second failure ends with code 20
            // without calling InitSetting.
            try {
                getPlayList();
            } catch (Exception e) {

                try {
                    Thread.sleep(200);
                    getPlayList();
                } catch (Exception e2) {
                    Error_Code = 20;
                    play_setting_ing = false;
                    return null;
                }

            }

            // An empty list cannot be played, so the start ends with code 20, which checkError
            // turns into a stop.
            if (sPlayListService == null || (sPlayListService != null && sPlayListService.size() == 0)) {
                Error_Code = 20;
                play_setting_ing = false;
                return null;
            }

            // InitSetting runs with type 0, which restores the saved card; it is skipped if
            // Play_state is already 1.
            if (Play_state != 1) {
                InitSetting(0, -99);
            }

            if (isCancelled()) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Starts the one-second tick loop only if no earlier task has started it.
            if (!mIsHandlerPlay) {
                mSeekPlayHandler.sendEmptyMessage(0);
            }

            // Runs even after an error so that the activity's list shows the current card.
            setPlayViewUi(false);

            if (ActivitySpeakList.sContext != null) {
                ((ActivitySpeakList) ActivitySpeakList.sContext).dismissDialog();
            } else if (ActivitySpeakMode.sContext != null) {
                ((ActivitySpeakMode) ActivitySpeakMode.sContext).dismissDialog();
            }

            //card 설정
            if (!PlayFunctionSpeak.sTaskIng) {
                // Updates the card view only when PlayFunctionSpeak is not in the middle of its
                // own task.
                PlayFunctionSpeak.setCard(1);
            }

            // Runs last, after the dialog is dismissed, so an error either shows a toast and stops
            // or schedules a retry.
            checkError();
        }

        /**
         * A cancel from serviceTaskStop ends playback and the service through stop, then refreshes
         * the card view.
         */
        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            stop();

            //card 설정
            if (!PlayFunctionSpeak.sTaskIng) {
                PlayFunctionSpeak.setCard(1);
            }
        }
    }

    /**
     * Copies the list into a new ArrayList so that the service holds its own list object;
     * ActivitySpeakList is asked for its "play" list. If neither activity has a context, the
     * previous list stays. Exceptions from the activity go to the caller, which handles retrying.
     */
    private void getPlayList() {
        if (ActivitySpeakList.sContext != null) {
            sPlayListService = new ArrayList<>(((ActivitySpeakList) ActivitySpeakList.sContext).getSentencePlayList("play"));
        } else if (ActivitySpeakMode.sContext != null) {
            sPlayListService = new ArrayList<>(((ActivitySpeakMode) ActivitySpeakMode.sContext).getSentencePlayList());
        }
    }

    /**
     * Tells the live activity which show order is playing and, when keepScreen is true, clears its
     * keep-screen flag. If the lookup throws, for example index 5 in a list of 3, the index is
     * clamped to 2 and the update is repeated. With an empty list, only the keep-screen flag is
     * cleared.
     */
    private void setPlayViewUi(boolean keepScreen) {
        try {
            if (ActivitySpeakList.sContext != null) {
                ((ActivitySpeakList) ActivitySpeakList.sContext).changePlayList(sPlayListService.get(sPlayCurrentSelectCard).getShowOrder());

                if (keepScreen) {
                    ((ActivitySpeakList) ActivitySpeakList.sContext).setKeepScreen(false);
                }
            } else if (ActivitySpeakMode.sContext != null) {
                ((ActivitySpeakMode) ActivitySpeakMode.sContext).changePlayList(sPlayListService.get(sPlayCurrentSelectCard).getShowOrder());

                if (keepScreen) {
                    ((ActivitySpeakMode) ActivitySpeakMode.sContext).setKeepScreen(false);
                }
            }
        } catch (Exception e) {
            if (sPlayListService.size() == 0) {
                if (keepScreen && ActivitySpeakList.sContext != null) {
                    ((ActivitySpeakList) ActivitySpeakList.sContext).setKeepScreen(false);
                } else if (keepScreen && ActivitySpeakMode.sContext != null) {
                    ((ActivitySpeakMode) ActivitySpeakMode.sContext).setKeepScreen(false);
                }
                return;
            }

            if (sPlayCurrentSelectCard >= sPlayListService.size()) {
                sPlayCurrentSelectCard = sPlayListService.size() - 1;
            }

            if (ActivitySpeakList.sContext != null) {
                ((ActivitySpeakList) ActivitySpeakList.sContext).changePlayList(sPlayListService.get(sPlayCurrentSelectCard).getShowOrder());

                if (keepScreen) {
                    ((ActivitySpeakList) ActivitySpeakList.sContext).setKeepScreen(false);
                }
            } else if (ActivitySpeakMode.sContext != null) {
                ((ActivitySpeakMode) ActivitySpeakMode.sContext).changePlayList(sPlayListService.get(sPlayCurrentSelectCard).getShowOrder());

                if (keepScreen) {
                    ((ActivitySpeakMode) ActivitySpeakMode.sContext).setKeepScreen(false);
                }
            }
        }
    }

    /**
     * Sets PlayFunctionSpeak.sContext if it is missing so that the message lookup can use this
     * service. Codes 1, 2 and 15 to 20 stop with the user message; any other non-zero code
     * schedules a retry unless one is already pending.
     */
    private void checkError() {
        if (Error_Code != 0) {

            if (PlayFunctionSpeak.sContext == null) {
                PlayFunctionSpeak.sContext = sContext;
            }

            String error_comment = PlayFunctionSpeak.get_error_message().get("msg_user");
            switch (Error_Code) {
                case 1:
                case 2:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    errorStop(error_comment);
                    break;
                default:

                    if (!mIsHandlerError) {
                        errorReplay();
                    }

                    break;
            }
        }
    }

    /**
     * Cancelling with interruption leads to the task's onCancelled, which stops the service;
     * playStreaming also checks isCancelled between buffer writes.
     */
    public void serviceTaskStop() {
        if (aServiceStartTask != null) {
            aServiceStartTask.cancel(true);
        }
    }

    /**
     * Returns false with code 2 when there is no network, and with code 16 when
     * getInternalMemorySize reports less than 5. Once the memory check has passed, later calls
     * skip it.
     */
    private boolean streamingReady() {

        if (!UtilsFunction.isNetworkAvailable(PlayServiceSpeak.this)) {
            Error_Code = 2;
            return false;
        }

        if (!mIsMemoryOk) {
            if (UtilsFunction.getInternalMemorySize() < 5) {
                Error_Code = 16;
                mIsMemoryOk = false;
                return false;
            }

            mIsMemoryOk = true;
        }

        return true;
    }

    /**
     * Shows the message and finishes 500 ms later through mHandlerFinish, which removes the
     * notification and calls stop.
     */
    public void errorStop(String error_comment) {
        UtilsFunction.showToast(PlayServiceSpeak.this, error_comment, Toast.LENGTH_SHORT);

        mHandlerFinish.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * The pending flag is set first so that checkError ignores further errors until the retry
     * runs. With REPLAY_COUNT 5, calls made with the counter at 0 to 4 schedule retries 1 to 5,
     * each after 2500 ms. A call with the counter at 5, or after the service has stopped, goes to
     * errorStop.
     */
    public void errorReplay() {
        mIsHandlerError = true;

        if (Service_ing) {
            if (mReplayCurrentCount < REPLAY_COUNT) {
                mReplayCurrentCount = mReplayCurrentCount + 1;

                String msg = "";
                if (Error_Code == 2) {
                    msg = getString(R.string.info_network_connect_fail);
                }

                // The toast shows the retry number, with the network failure text appended for
                // code 2.
                UtilsFunction.showToast(PlayServiceSpeak.this, getString(R.string.info_refresh_play) + " " + Integer.toString(mReplayCurrentCount) + msg, Toast.LENGTH_SHORT);

                //error repeat time = 2.5sec
                mHandlerError.sendEmptyMessageDelayed(0, REPLAY_TIME);
                return;
            }
        }

        errorStop(getString(R.string.info_refresh_play_stop));
        return;
    }

    public boolean getErrorReplayIng() {
        return mIsHandlerError;
    }

    /**
     * Sends ACTION_HEADSET_PLUG events to BroadcastReceiverHeadPhone. The null check prevents a
     * second registration, and unRegisterReceiver clears the field so that a later registration
     * works.
     */
    private void registerReceiver() {
        //이어폰 연결 해제 감지
        if (mHeadPhoneBroadcastReceiver == null) {
            mHeadPhoneBroadcastReceiver = new BroadcastReceiverHeadPhone();
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_HEADSET_PLUG);
            registerReceiver(mHeadPhoneBroadcastReceiver, filter);
        }
    }

    private void unRegisterReceiver() {
        if (mHeadPhoneBroadcastReceiver != null) {
            unregisterReceiver(mHeadPhoneBroadcastReceiver);
            mHeadPhoneBroadcastReceiver = null;
        }
    }

    /**
     * Handles messages on the main thread's looper, where the service was created. While the
     * service is running, a live activity restarts playback through selectStart; without one,
     * ErrorReTryTask reloads the current card. The flag is cleared afterwards so that a new error
     * can schedule the next retry.
     */
    Handler mHandlerError = new Handler() {

        public void handleMessage(Message msg) {
            if (Service_ing) {
                if (ActivitySpeakList.sContext != null) {
                    ((ActivitySpeakList) ActivitySpeakList.sContext).selectStart();
                } else if (ActivitySpeakMode.sContext != null) {
                    ((ActivitySpeakMode) ActivitySpeakMode.sContext).selectStart();
                } else {
                    ErrorReTryTask aErrorReTryTas = new ErrorReTryTask();
                    aErrorReTryTas.execute();
                }
            } else {
                errorStop(getString(R.string.info_refresh_play_stop));
            }

            mHandlerError.removeMessages(0);
            mIsHandlerError = false;
        }
    };

    /**
     * Final step of errorStop: removes the notification, stops the player and the service, cancels
     * any pending retry and resets the retry counter.
     */
    Handler mHandlerFinish = new Handler() {

        public void handleMessage(Message msg) {
            if (notificationManager != null) {
                notificationManager.cancel(AppConst.noti_no_speak_play);
            }

            stop();

            if (mIsHandlerError) {
                mHandlerError.removeMessages(0);
                mIsHandlerError = false;
            }

            mReplayCurrentCount = 0;
            mHandlerFinish.removeMessages(0);

        }
    };

    /**
     * Reruns InitSetting with type 3 and the current index, which keeps the card and restarts at
     * its first part. It runs on a background thread because InitSetting downloads and prepares
     * the clip.
     */
    public class ErrorReTryTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            InitSetting(3, sPlayCurrentSelectCard);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Creates the session once per service and keeps it until releaseMediaSession. The callback
     * handles only key-up events, so each button press acts once.
     */
    private void setMediaSession() {
        if (mMediaSession == null) {
            mMediaSession = new MediaSession(sContext, "AmgigoraePlayServiceSpeak");
        }

        // The action buttons that show up on the lock screen as well as
        // the relevant API flags required to handle them
        final long sMediaSessionActions =
                PlaybackState.ACTION_PLAY |
                        PlaybackState.ACTION_PAUSE |
                        PlaybackState.ACTION_PLAY_PAUSE |
                        PlaybackState.ACTION_SKIP_TO_NEXT |
                        PlaybackState.ACTION_SKIP_TO_PREVIOUS;

        // The first state reports playing at position 0 with the current rate;
        // setNotificationStatusBar replaces it on each update.
        PlaybackState stateBuilder = new PlaybackState.Builder()
                .setActions(sMediaSessionActions)
                .setState(PlaybackState.STATE_PLAYING, 0, mRate)
                .build();

        // Callbacks to listen to events from the UI
        MediaSession.Callback audioSessionCallback = new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(final Intent mediaButtonEvent) {
                KeyEvent keyEvent = (KeyEvent) mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    long eventTime = keyEvent.getEventTime();
                    int keyCode = keyEvent.getKeyCode();
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                            // Counts headset-button presses. A press within 800 ms of the previous
                            // one raises the count; otherwise counting restarts at 1. Each press
                            // replaces the pending message: counts 1 and 2 wait 800 ms for another
                            // press, and the third fires at once and resets. Example: presses at 0
                            // and 300 ms give count 2, and the message fires at 1100 ms and
                            // advances to the next part.
                            long timeSinceLastClick = eventTime - mLastClickTime;
                            if (timeSinceLastClick >= DOUBLE_CLICK) {
                                mClickCounter = 0;
                            }

                            mClickCounter++;

                            mHandlerHeadsetHook.removeMessages(MSG_HEADSET_DOUBLE_CLICK_TIMEOUT);
                            Message msg = mHandlerHeadsetHook.obtainMessage(MSG_HEADSET_DOUBLE_CLICK_TIMEOUT, mClickCounter, 0, sContext);

                            long delay = mClickCounter < 3 ? DOUBLE_CLICK : 0;
                            if (mClickCounter >= 3) {
                                mClickCounter = 0;
                            }

                            mLastClickTime = eventTime;
                            mHandlerHeadsetHook.sendMessageDelayed(msg, delay);

                            break;
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_STOP:
                            // Play, pause, play-pause and stop keys all toggle between pause and
                            // resume; none of them stops the service.
                            if (Play_state == 1) {
                                pause();
                            } else {
                                play(true);
                            }
                            break;
                        case KeyEvent.KEYCODE_MEDIA_NEXT:
                            autoNextPlayStart();
                            break;
                        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                            autoPrePlayStart();
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        };

        // Flags, callback and state are all set before setActive(true), so the session is complete
        // when it starts receiving buttons.
        mMediaSession.setFlags(MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS |
                MediaSession.FLAG_HANDLES_MEDIA_BUTTONS);

        mMediaSession.setCallback(audioSessionCallback);
        mMediaSession.setPlaybackState(stateBuilder);
        mMediaSession.setActive(true);
    }

    private void releaseMediaSession() {
        if (mMediaSession != null) {
            mMediaSession.release();
            mMediaSession = null;
        }
    }

    /**
     * Acts on the click count carried in arg1: one click toggles play and pause, two advance as on
     * completion, and three go to the previous card. Other counts do nothing.
     */
    private Handler mHandlerHeadsetHook = new Handler() {

        public void handleMessage(final Message msg) {

            switch (msg.what) {
                case MSG_HEADSET_DOUBLE_CLICK_TIMEOUT:
                    switch (msg.arg1) {
                        case 1:
                            if (Play_state == 1) {
                                pause();
                            } else {
                                play(true);
                            }

                            break;
                        case 2:
                            autoNextPlayStart();
                            break;
                        case 3:
                            autoPrePlayStart();
                            break;
                    }

                    break;
            }
        }
    };

    /**
     * Ticks every second from the first task completion until onDestroy. While playing, with auto
     * stop on and no task running, each tick adds 1000 ms to AppConst.auto_stop_current_time;
     * paused time is not counted. When the total reaches auto_stop_set_time, the live activity's
     * autoStop runs; without an activity, the flag and counter are reset and the service stops.
     * Example: a set time of 60000 stops after 60 playing ticks.
     */
    Handler mSeekPlayHandler = new Handler() {
        public void handleMessage(Message msg) {
            mIsHandlerPlay = true;

            // Auto stop check
            if (!ActivitySpeakList.sTaskIng && !PlayFunctionSpeak.sTaskIng) {
                if (Play_state == 1) {
                    if (ActivitySpeakList.sAutoStopFlag) {

                        if (ActivitySpeakList.sContext != null) {
                            ((ActivitySpeakList) ActivitySpeakList.sContext).viewAutoStop();
                        } else if (ActivitySpeakMode.sContext != null) {
                            ((ActivitySpeakMode) ActivitySpeakMode.sContext).viewAutoStop();
                        }

                        AppConst.auto_stop_current_time += (1000);

                        if (AppConst.auto_stop_current_time >= AppConst.auto_stop_set_time) {
                            if (ActivitySpeakList.sContext != null) {
                                ((ActivitySpeakList) ActivitySpeakList.sContext).autoStop();
                            } else if (ActivitySpeakMode.sContext != null) {
                                ((ActivitySpeakMode) ActivitySpeakMode.sContext).autoStop();
                            } else {
                                ActivitySpeakList.sAutoStopFlag = false;
                                AppConst.auto_stop_current_time = 0;
                                stop();
                            }
                        }
                    }
                }
            }

            mSeekPlayHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Resumes only from the paused state (2); in the stopped state (0) it does nothing, so
     * starting playback goes through InitSetting instead. With noti false, only the MediaSession
     * state is updated, not the notification.
     */
    public void play(boolean noti) {

        try {
            if (mPlayerOne != null) {

                if (Play_state == 2) {

                    // The rate is applied again before start because setSpeed leaves the player
                    // alone while it is not playing; this is where a speed chosen during the pause
                    // takes effect.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        try {
                            PlaybackParams mPlaybackParams = new PlaybackParams();
                            mPlaybackParams.setSpeed(mRate);
                            mPlaybackParams.setPitch(1.0f);
                            mPlayerOne.setPlaybackParams(mPlaybackParams);
                        } catch (Exception e) {
                        }
                    }

                    mPlayerOne.start();

                    Play_state = 1;
                    // Clears both focus flags so that a later focus gain does not resume playback
                    // a second time.
                    mAudioFocusLossTransient = false;
                    mAudioFocusLossPause = false;
                    setNotificationStatusBar(noti);

                    // The card view is refreshed only when no PlayFunctionSpeak task is active and
                    // the start task is not running.
                    if (!PlayFunctionSpeak.sTaskIng) {
                        if (aServiceStartTask != null) {

                            if (aServiceStartTask.getStatus() != AsyncTask.Status.RUNNING) {
                                PlayFunctionSpeak.setCard(1);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds the notification when noti is true, and in every case pushes the playing or paused
     * state to the MediaSession. Every state other than 1 is reported as paused, always at
     * position 0.
     */
    private void setNotificationStatusBar(boolean noti) {
        if (noti) {
            notificationCustomLollipop();
        }

        if (mMediaSession != null) {
            PlaybackState stateBuilder;
            if (Play_state == 1) {
                stateBuilder = new PlaybackState.Builder()
                        .setActions(566L)
                        .setState(PlaybackState.STATE_PLAYING, 0, mRate)
                        .build();

            } else {
                stateBuilder = new PlaybackState.Builder()
                        .setActions(566L)
                        .setState(PlaybackState.STATE_PAUSED, 0, mRate)
                        .build();
            }

            mMediaSession.setPlaybackState(stateBuilder);
        }
    }

    /**
     * Acts only when the state is 1, including the interval between repeats, so a second pause is
     * a no-op.
     */
    public void pause() {
        try {
            if (mPlayerOne != null) {
                // Both checks must pass for the player to be paused; state 2 is what play needs
                // later in order to resume.
                if (mPlayerOne.isPlaying() || Play_state == 1) {

                    if (Play_state == 1) {
                        mPlayerOne.pause();
                        Play_state = 2;

                        // A pause caused by a transient focus loss is recorded so that the focus
                        // gain can resume it; a user pause leaves mAudioFocusLossPause false.
                        if (mAudioFocusLossTransient) {
                            mAudioFocusLossPause = true;
                            mAudioFocusLossTransient = false;
                        }

                        setNotificationStatusBar(true);

                        if (!PlayFunctionSpeak.sTaskIng) {
                            if (aServiceStartTask != null) {

                                if (aServiceStartTask.getStatus() != AsyncTask.Status.RUNNING) {
                                    PlayFunctionSpeak.setCard(1);
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {

        }
    }

    /**
     * Ends playback and the service itself. The player is released and the notification cancelled,
     * and stopForeground and stopSelf lead to onDestroy. Every caller of stop therefore ends the
     * whole service, while pause keeps it running.
     */
    public void stop() {
        play_setting_ing = false;

        if (mPlayerOne != null) {
            try {
                if (mPlayerOne.isPlaying()) {
                    mPlayerOne.stop();
                }

                mPlayerOne.release();
                mPlayerOne = null;
            } catch (Exception e2) {

            }
        }

        Play_state = 0;

        if (notificationManager != null) {
            notificationManager.cancel(AppConst.noti_no_speak_play);
        }

        // Skipped while the start task runs, because that task's onPostExecute or onCancelled
        // updates the card itself.
        if (!PlayFunctionSpeak.sTaskIng) {
            if (aServiceStartTask != null) {

                if (aServiceStartTask.getStatus() != AsyncTask.Status.RUNNING) {
                    PlayFunctionSpeak.setCard(1);
                }
            }
        }

        stopForeground(true);
        stopSelf();
    }

    /**
     * Selects a card and a part and starts its clip; it runs on background threads inside the
     * tasks. Type 0 restores the saved card, types 1 and 2 step to the previous or next card, type
     * 3 jumps to last unless it is -99, and type 4 keeps the card and the part that
     * autoNextPlayStart has just set. Types 1, 2 and 3 restart at part 1 when
     * sIsViewChangeOrderKoreaEnglish is set and at part 0 otherwise. Type 0 keeps whatever part
     * the static fields hold.
     */
    public void InitSetting(int type, int last) {
        play_setting_ing = true;
        Play_state = 0;

        mIsAutoNextPlay = false;
        mRepeatCountCurrent = 0;
        AppConst.auto_card_open_current_time = 0;

        Error_Code = 0;
        Error_Message_log = "";
        Error_Message_debug = "";

        //next
        if (type == 0) {
            settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
            sPlayCurrentSelectCard = settings.getInt("SPEAK_PLAY_CURRENT_SELECT_CARD", 0);
        } else if (type == 1) {
            sPlayCurrentSelectCard = --sPlayCurrentSelectCard;

            if (ActivitySpeakList.sIsViewChangeOrderKoreaEnglish) {
                sPlayTypeMain = 1;
            } else {
                sPlayTypeMain = 0;
            }

            sPlayTypeSub = 0;
        } else if (type == 2) {
            // After playNextSentence has set the index to -1, this increment lands on 0, so
            // playback wraps to the first card.
            sPlayCurrentSelectCard = ++sPlayCurrentSelectCard;

            if (ActivitySpeakList.sIsViewChangeOrderKoreaEnglish) {
                sPlayTypeMain = 1;
            } else {
                sPlayTypeMain = 0;
            }

            sPlayTypeSub = 0;
        } else if (type == 3) {
            if (last != -99) {
                sPlayCurrentSelectCard = last;

                if (ActivitySpeakList.sIsViewChangeOrderKoreaEnglish) {
                    sPlayTypeMain = 1;
                } else {
                    sPlayTypeMain = 0;
                }

                sPlayTypeSub = 0;
            }
        }

        //반복재생 회수
        settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
        // Repeat counts per part: Korean defaults to 1, while English, the other sentences and the
        // words default to 3.
        if (sPlayTypeMain == 0) {
            mRepeatTimeOrCount = settings.getInt("SPEAK_PLAY_REPEAT_KOREA", 1);
        } else if (sPlayTypeMain == 1) {
            mRepeatTimeOrCount = settings.getInt("SPEAK_PLAY_REPEAT_ENGLISH", 3);
        } else if (sPlayTypeMain == 2) {
            if (sPlayTypeSub == 0) {
                mRepeatTimeOrCount = settings.getInt("SPEAK_PLAY_REPEAT_ENGLISH_1", 3);
            } else if (sPlayTypeSub == 1) {
                mRepeatTimeOrCount = settings.getInt("SPEAK_PLAY_REPEAT_ENGLISH_2", 3);
            } else if (sPlayTypeSub == 2) {
                mRepeatTimeOrCount = settings.getInt("SPEAK_PLAY_REPEAT_ENGLISH_3", 3);
            }
        } else if (sPlayTypeMain == 3) {
            mRepeatTimeOrCount = settings.getInt("SPEAK_PLAY_REPEAT_WORD", 3);
        }

        // Reloaded on every call, so changes made in the settings apply from the next clip.
        mIsPlaySentenceKorea = settings.getBoolean("SPEAK_PLAY_KOREA", true);
        mIsPlaySentenceEnglish = settings.getBoolean("SPEAK_PLAY_ENGLISH", true);
        mIsPlaySentenceEnglish1 = settings.getBoolean("SPEAK_PLAY_ENGLISH_1", true);
        mIsPlaySentenceEnglish2 = settings.getBoolean("SPEAK_PLAY_ENGLISH_2", true);
        mIsPlaySentenceEnglish3 = settings.getBoolean("SPEAK_PLAY_ENGLISH_3", true);
        mIsPlaySentenceWord = settings.getBoolean("SPEAK_PLAY_WORD", true);

        //체크했으므로 현재 세팅을 취소해버려.
        if (type != 0 && mPlayerOne != null) {
            try {
                if (mPlayerOne.isPlaying()) {
                    mPlayerOne.stop();
                }

                mPlayerOne.reset();
            } catch (Exception e) {

            }
        }

        boolean chkType;

        // Type 4 stays on the same card, so getPlayData skips re-reading the card's numbers and
        // texts and only picks the sound URL.
        if (type == 4) {
            chkType = false;
        } else {
            chkType = true;
        }

        getPlayData(chkType);
        // These codes mean the list could not be read. The method returns with play_setting_ing
        // already cleared by getPlayData and leaves the report to checkError.
        if (Error_Code == 17 || Error_Code == 18 || Error_Code == 20) {
            return;
        }

        //sound null check
        boolean soundOk = isSoundOk();
        int tempInt = 0;
        int sPlayListSize = sPlayListService.size();
        // Skips cards without sound, backward for type 1 and forward otherwise, wrapping at either
        // end, for at most as many steps as the list has cards. Example: with four cards, index 3,
        // type 2 and every URL empty, indexes 0, 1, 2 and 3 are tried and the method ends with
        // code 15.
        while (!soundOk && tempInt < sPlayListSize) {
            tempInt++;

            if (type == 1) {
                if (sPlayCurrentSelectCard != 0) {
                    sPlayCurrentSelectCard = --sPlayCurrentSelectCard;
                } else {
                    sPlayCurrentSelectCard = sPlayListSize - 1;
                }
            } else {
                if (sPlayCurrentSelectCard < sPlayListSize - 1) {
                    sPlayCurrentSelectCard = ++sPlayCurrentSelectCard;
                } else {
                    sPlayCurrentSelectCard = 0;
                }
            }

            getPlayData(chkType);
            soundOk = isSoundOk();
        }

        if (!soundOk) {
            Error_Code = 15;
            play_setting_ing = false;
            return;
        }

        // Saves the chosen index with commit, a synchronous write that blocks only this background
        // thread.
        settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("SPEAK_PLAY_CURRENT_SELECT_CARD", sPlayCurrentSelectCard);
        editor.commit();

        // The notification and session metadata are updated before the download, so they show the
        // new sentence while it loads. The loading indicator is visible because Play_state is
        // still 0.
        setNotificationStatusBar(true);

        if (mMediaSession != null) {
            mMediaSession.setMetadata(new MediaMetadata.Builder()
                    .putString(MediaMetadata.METADATA_KEY_ARTIST, sPlaySentenceEnglish)
                    .putString(MediaMetadata.METADATA_KEY_TITLE, sPlaySentenceKorea)
                    .build());
        }

        playStreaming();

        // A clip that started clears the retry counter; a failed one keeps it so that errorReplay
        // can count further attempts.
        if (Error_Code == 0) {
            mReplayCurrentCount = 0;
        }
        play_setting_ing = false;

        // If the service was destroyed while this ran, the notification re-posted above is
        // removed.
        if (!Service_ing) {
            if (notificationManager != null) {
                notificationManager.cancel(AppConst.noti_no_speak_play);
            }
        }
    }

    private boolean isSoundOk() {
        return sPlaySoundUrl != null && sPlaySoundUrl.length() != 0;
    }

    public boolean isAutoNextPlay() {
        return mIsAutoNextPlay;
    }

    /**
     * Fills the static fields for the current card and chooses sPlaySoundUrl for the current part,
     * making up to five attempts; with chkType false, the numbers and texts are skipped. On an
     * exception, attempts 1 to 3 wait 200 ms and re-read the list. The fourth attempt also resets
     * the index to 0, or ends with code 18 if the list is empty, and the fifth ends with code 17.
     * A failed re-read ends with code 20.
     */
    private void getPlayData(boolean chkType) {

        boolean play = false;

        int cnt = 0;
        while (!play && cnt < 5) {

            if (mPlayListReData) {
                play = false;
                continue;
            }

            cnt = ++cnt;

            try {
                if (chkType) {
                    sPlayMainTopicNo = Integer.parseInt(sPlayListService.get(sPlayCurrentSelectCard).getMainTopicNo());
                    sPlaySubTopicNo = Integer.parseInt(sPlayListService.get(sPlayCurrentSelectCard).getSubTopicNo());
                    sPlaySentenceNo = Integer.parseInt(sPlayListService.get(sPlayCurrentSelectCard).getSentenceNo());
                    sPlaySentenceKorea = sPlayListService.get(sPlayCurrentSelectCard).getSentenceKorea();
                    sPlaySentenceEnglish = sPlayListService.get(sPlayCurrentSelectCard).getSentenceEnglish();

                    if (sPlayListService.get(sPlayCurrentSelectCard).getSentenceDescription().length() > 0) {

                        sPlaySentenceDescription = sPlayListService.get(sPlayCurrentSelectCard).getSentenceDescription();
                    } else {
                        sPlaySentenceDescription = "";
                    }

                    // Other sentences fill slots 1 to 3 by their position in the list. A blank
                    // name leaves that slot empty.
                    sPlaySentenceEnglishOther1 = "";
                    sPlaySentenceEnglishOther2 = "";
                    sPlaySentenceEnglishOther3 = "";
                    // Other-sentence texts are filled only when the first other sentence is
                    // enabled. Each slot is cleared first, so a card with fewer other sentences
                    // does not keep the previous card's text.
                    if (mIsPlaySentenceEnglish1 && sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther() != null && sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().size() != 0) {
                        for (int i = 0; i < sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().size(); i++) {

                            if (sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().get(i).getSentenceName() != null && sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().get(i).getSentenceName().length() != 0) {

                                if (i == 0) {
                                    sPlaySentenceEnglishOther1 = sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().get(i).getSentenceName();
                                } else if (i == 1) {
                                    sPlaySentenceEnglishOther2 = sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().get(i).getSentenceName();
                                } else if (i == 2) {
                                    sPlaySentenceEnglishOther3 = sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().get(i).getSentenceName();
                                }
                            }
                        }
                    }
                }

                // In the Korean part, with sIsViewChangeOrderKoreaEnglish false and sAllPlayType
                // not 0, a disabled Korean part switches to the English part with its repeat count
                // and calls this method again; the English part with the flag true does the
                // reverse. The recursive call lands in a branch that sets the URL directly, so it
                // goes only one level deep.
                if (sPlayTypeMain == 0) {
                    if (ActivitySpeakList.sIsViewChangeOrderKoreaEnglish) {
                        sPlaySoundUrl = sPlayListService.get(sPlayCurrentSelectCard).getSentenceSoundUrlKorea();
                    } else {

                        if (sAllPlayType == 0) {
                            sPlaySoundUrl = sPlayListService.get(sPlayCurrentSelectCard).getSentenceSoundUrlKorea();
                        } else {
                            if (mIsPlaySentenceKorea) {
                                sPlaySoundUrl = sPlayListService.get(sPlayCurrentSelectCard).getSentenceSoundUrlKorea();
                            } else {
                                //영어로 바꾸어주고 다시 세팅해야한다.
                                sPlayTypeMain = 1;
                                settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
                                mRepeatTimeOrCount = settings.getInt("SPEAK_PLAY_REPEAT_ENGLISH", 3);

                                getPlayData(chkType);
                                return;
                            }
                        }
                    }
                } else if (sPlayTypeMain == 1) {
                    if (ActivitySpeakList.sIsViewChangeOrderKoreaEnglish) {

                        if (sAllPlayType == 0) {
                            sPlaySoundUrl = sPlayListService.get(sPlayCurrentSelectCard).getSentenceSoundUrlEnglish();
                        } else {
                            if (mIsPlaySentenceEnglish) {
                                sPlaySoundUrl = sPlayListService.get(sPlayCurrentSelectCard).getSentenceSoundUrlEnglish();
                            } else {
                                //한국어로 바꾸어주고 다시 세팅해야한다.
                                sPlayTypeMain = 0;
                                settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
                                mRepeatTimeOrCount = settings.getInt("SPEAK_PLAY_REPEAT_KOREA", 1);

                                getPlayData(chkType);
                                return;
                            }
                        }
                    } else {
                        sPlaySoundUrl = sPlayListService.get(sPlayCurrentSelectCard).getSentenceSoundUrlEnglish();
                    }
                } else if (sPlayTypeMain == 2) {
                    // Other sentences and words use sPlayTypeSub as the index into the card's
                    // list, so an index past the end throws and goes to the retry path below.
                    sPlaySoundUrl = sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().get(sPlayTypeSub).getSentenceSoundUrl();
                } else if (sPlayTypeMain == 3) {
                    sPlaySentenceWordName = sPlayListService.get(sPlayCurrentSelectCard).getSentenceWord().get(sPlayTypeSub).getWordName();
                    sPlaySentenceWordSolution = sPlayListService.get(sPlayCurrentSelectCard).getSentenceWord().get(sPlayTypeSub).getWordSolution();
                    sPlaySoundUrl = sPlayListService.get(sPlayCurrentSelectCard).getSentenceWord().get(sPlayTypeSub).getWordSoundUrl();
                } else {
                    sPlaySoundUrl = sPlayListService.get(sPlayCurrentSelectCard).getSentenceSoundUrlKorea();
                }

                play = true;
            } catch (Exception e2) {

                if (cnt >= 5) {
                    play = true;
                    Error_Code = 17;
                    play_setting_ing = false;
                    return;
                } else {
                    play = false;
                }

                if (cnt == 4) {
                    if (sPlayListService != null && sPlayListService.size() == 0) {
                        Error_Code = 18;
                        play_setting_ing = false;
                        return;
                    }
                }

                // At the fourth failure the index restarts at 0, so the fifth attempt reads the
                // first card of the re-read list.
                if (cnt == 4) {
                    sPlayCurrentSelectCard = 0;
                }

                try {
                    // The wait and the list re-read happen on this background thread; a failure
                    // here, including an interrupted sleep, ends with code 20.
                    Thread.sleep(200);
                    getPlayList();
                } catch (Exception e) {
                    Error_Code = 20;
                    play_setting_ing = false;
                    return;
                }
            }
        }
    }

    /**
     * Reloads the current card and part without changing them, through InitSettingTask with type
     * 4.
     */
    public void initTask() {
        aInitSettingTask = new InitSettingTask();
        aInitSettingTask.execute(4, 0);
    }

    /**
     * Runs InitSetting with the type and last index taken from params[0] and params[1]. Unlike
     * ServiceStartTask, it keeps the existing player, rate and interval and does not update the
     * card view afterwards. It still starts the tick loop if needed and checks errors.
     */
    public class InitSettingTask extends AsyncTask<Integer, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            if (ActivitySpeakList.sContext != null) {
                ((ActivitySpeakList) ActivitySpeakList.sContext).showDialog();
            } else if (ActivitySpeakMode.sContext != null) {
                ((ActivitySpeakMode) ActivitySpeakMode.sContext).showDialog();
            }
        }

        @Override
        protected Void doInBackground(Integer... params) {
            InitSetting(params[0], params[1]);

            if (isCancelled()) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (!mIsHandlerPlay) {
                mSeekPlayHandler.sendEmptyMessage(0);
            }

            setPlayViewUi(false);

            if (ActivitySpeakList.sContext != null) {
                ((ActivitySpeakList) ActivitySpeakList.sContext).dismissDialog();
            } else if (ActivitySpeakMode.sContext != null) {
                ((ActivitySpeakMode) ActivitySpeakMode.sContext).dismissDialog();
            }

            checkError();
        }

        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            stop();

            //card 설정
            if (!PlayFunctionSpeak.sTaskIng) {
                PlayFunctionSpeak.setCard(1);
            }
        }
    }

    /**
     * Moves to the next part after a clip's last repeat, or on a next command. With
     * sIsViewChangeOrderKoreaEnglish false, the order is Korean, English, other sentences 1 to 3,
     * words, then the next card; with the flag true, English comes before Korean. A disabled
     * Korean or English part is skipped by calling this method again. Example: flag false, English
     * disabled, part 0: the part becomes 1, and the recursive call sees part 1 with the flag false
     * and calls playOther.
     */
    private void autoNextPlayStart() {
        try {

            if (sPlayTypeMain == 0) {
                if (ActivitySpeakList.sIsViewChangeOrderKoreaEnglish) {
                    playOther();
                } else {
                    sPlayTypeMain = 1;
                    if (mIsPlaySentenceEnglish) {
                        aInitSettingTask = new InitSettingTask();
                        aInitSettingTask.execute(4, 0);
                    } else {
                        autoNextPlayStart();
                    }
                }
            } else if (sPlayTypeMain == 1) {
                if (ActivitySpeakList.sIsViewChangeOrderKoreaEnglish) {
                    sPlayTypeMain = 0;
                    if (mIsPlaySentenceKorea) {
                        aInitSettingTask = new InitSettingTask();
                        aInitSettingTask.execute(4, 0);
                    } else {
                        autoNextPlayStart();
                    }
                } else {
                    playOther();
                }
            } else if (sPlayTypeMain == 2) {
                // After other sentence 1 or 2, the next one plays only if it is enabled, exists
                // and has a URL; otherwise, and after the third, the words follow. A missing
                // second sentence therefore also skips the third.
                if (sPlayTypeSub == 0 || sPlayTypeSub == 1) {
                    sPlayTypeSub = ++sPlayTypeSub;

                    boolean chk = true;
                    if (sPlayTypeSub == 1) {
                        chk = mIsPlaySentenceEnglish2;
                    } else if (sPlayTypeSub == 2) {
                        chk = mIsPlaySentenceEnglish3;
                    }

                    if (chk && sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther() != null && sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().size() > sPlayTypeSub && sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().get(sPlayTypeSub).getSentenceSoundUrl() != null && sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().get(sPlayTypeSub).getSentenceSoundUrl().length() != 0) {
                        aInitSettingTask = new InitSettingTask();
                        aInitSettingTask.execute(4, 0);
                    } else {

                        playWord1();
                    }
                } else {
                    playWord1();
                }
            } else if (sPlayTypeMain == 3) {
                playWord2();
            }

        } catch (Exception error2) {

            // When the list is empty, an exception leads to one re-read: if the list is still
            // empty a toast is shown and advancing stops; otherwise the index is clamped to the
            // last card and advancing is tried again. With a non-empty list, the exception is
            // dropped and no next clip starts.
            if (sPlayListService == null || (sPlayListService != null && sPlayListService.size() == 0)) {
                try {
                    getPlayList();
                } catch (Exception e) {

                }

                if (sPlayListService == null || (sPlayListService != null && sPlayListService.size() == 0)) {
                    UtilsFunction.showToast(PlayServiceSpeak.this, "죄송합니다. 재생 리스트에 문제가 있습니다. 현재 화면에서 뒤로 나가신 후 다시 들어오신 다음(문장 리스트 화면) 재생해 주세요. 죄송합니다.", Toast.LENGTH_SHORT);
                    return;
                }

                if (sPlayCurrentSelectCard >= sPlayListService.size()) {
                    sPlayCurrentSelectCard = sPlayListService.size() - 1;
                }

                autoNextPlayStart();
            }
        }
    }

    /**
     * Starts other sentence 1 when it is enabled and has a URL, and otherwise goes on to the
     * words. With sAllPlayType 3, the service stops here instead.
     */
    private void playOther() {
        if (sAllPlayType == 3) {
            stop();
            return;
        }

        sPlayTypeSub = 0;

        if (mIsPlaySentenceEnglish1 && sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther() != null && sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().size() != 0 && sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().get(sPlayTypeSub).getSentenceSoundUrl() != null && sPlayListService.get(sPlayCurrentSelectCard).getSentenceOther().get(sPlayTypeSub).getSentenceSoundUrl().length() != 0) {
            sPlayTypeMain = 2;
            aInitSettingTask = new InitSettingTask();
            aInitSettingTask.execute(4, 0);
        } else {

            playWord1();
        }
    }

    /**
     * Starts the first word when words are enabled and that word has a URL. Otherwise the card is
     * done: sAllPlayType 1 stops the service, and any other mode moves to the next card.
     */
    private void playWord1() {
        sPlayTypeSub = 0;

        if (mIsPlaySentenceWord && sPlayListService.get(sPlayCurrentSelectCard).getSentenceWord() != null && sPlayListService.get(sPlayCurrentSelectCard).getSentenceWord().size() != 0 && sPlayListService.get(sPlayCurrentSelectCard).getSentenceWord().get(sPlayTypeSub).getWordSoundUrl() != null && sPlayListService.get(sPlayCurrentSelectCard).getSentenceWord().get(sPlayTypeSub).getWordSoundUrl().length() != 0) {
            sPlayTypeMain = 3;
            aInitSettingTask = new InitSettingTask();
            aInitSettingTask.execute(4, 0);
        } else {

            if (sAllPlayType == 1) {
                stop();
            } else {
                playNextSentence();
            }
        }
    }

    /**
     * Advances to the next word. The card ends when words are disabled, when the list is used up,
     * or when the next word has no URL, which also skips any later words. Example: with three
     * words at sub 2, the step to 3 passes the last index, 2, so the card is done.
     */
    private void playWord2() {
        sPlayTypeSub = ++sPlayTypeSub;

        if (mIsPlaySentenceWord && sPlayTypeSub <= sPlayListService.get(sPlayCurrentSelectCard).getSentenceWord().size() - 1) {

            if (sPlayListService.get(sPlayCurrentSelectCard).getSentenceWord().get(sPlayTypeSub).getWordSoundUrl() != null && sPlayListService.get(sPlayCurrentSelectCard).getSentenceWord().get(sPlayTypeSub).getWordSoundUrl().length() != 0) {
                sPlayTypeMain = 3;
                aInitSettingTask = new InitSettingTask();
                aInitSettingTask.execute(4, 0);
            } else {

                if (sAllPlayType == 1) {
                    stop();
                } else {
                    playNextSentence();
                }
            }
        } else {

            if (sAllPlayType == 1) {
                stop();
            } else {
                playNextSentence();
            }
        }
    }

    /**
     * Wraps to the first card after the last one: on the last index it sets -1, so InitSetting
     * type 2 increments it to 0. Example: with five cards at index 4, the index goes to -1 and
     * then to 0.
     */
    private void playNextSentence() {
        if (sPlayCurrentSelectCard >= sPlayListService.size() - 1) {
            sPlayCurrentSelectCard = -1;
        }

        aInitSettingTask = new InitSettingTask();
        aInitSettingTask.execute(2, 0);
    }

    /**
     * Hands going back to PlayFunctionSpeak; on the first card it passes the list size instead of
     * -99.
     */
    private void autoPrePlayStart() {
        if (sPlayCurrentSelectCard != 0) {
            new PlayFunctionSpeak(sContext, 3, -99, false);
        } else {
            new PlayFunctionSpeak(sContext, 5, sPlayListService.size(), false);
        }
    }

    /**
     * Expects an idle player and runs on a background thread, because it downloads and calls the
     * blocking prepare. Normally it copies the whole clip into a temp file in
     * AppConst.DOWNLOAD_BUFFER_BYTE chunks and plays that file. Without a temp folder, or on the
     * retry after an I/O failure, it passes the URL to MediaPlayer instead. Each exception type
     * maps to an error code, and file, I/O and memory failures get one recursive retry first.
     */
    private void playStreaming() {
        // A network or memory failure leaves Error_Code at 2 or 16 for checkError and touches
        // nothing else.
        if (!streamingReady()) {
            return;
        }

        FileOutputStream out = null;
        BufferedInputStream in = null;
        File tempMediaFile = null;

        try {
            // Downloads only when the temp folder exists and this clip has had no earlier I/O
            // failure.
            if (mIsFileFolder && !mIsIOException) {
                URL url = new URL(sPlaySoundUrl);
                URLConnection uc = url.openConnection();
                uc.setUseCaches(false);
                uc.setDefaultUseCaches(false);

                in = new BufferedInputStream(url.openStream(), AppConst.DOWNLOAD_BUFFER_BYTE);
                tempMediaFile = File.createTempFile("sound", ".mp3", new File(UtilsFunction.getBaseDir(PlayServiceSpeak.this) + "temp/"));
                String path = tempMediaFile.getAbsolutePath();
                out = new FileOutputStream(tempMediaFile);

                byte[] buf = new byte[AppConst.DOWNLOAD_BUFFER_BYTE];
                while (true) {
                    int length = in.read(buf, 0, buf.length);
                    if (length == -1) {
                        break;
                    }

                    out.write(buf, 0, length);

                    // Cancelling the start task or the dialog releases and nulls the player, so
                    // nothing below prepares or starts. The partial file is still deleted in finally.
                    if (aServiceStartTask.isCancelled() || PlayFunctionSpeak.sDialogCancel) {
                        if (mPlayerOne != null) {
                            mPlayerOne.release();
                        }
                        mPlayerOne = null;
                        break;
                    }
                }

                // The player is null here only after a cancel inside the loop, and then nothing is
                // set up.
                if (mPlayerOne != null) {
                    mPlayerOne.setDataSource(path);
                }
            } else {
                mPlayerOne.setDataSource(sPlaySoundUrl);
            }

            if (mPlayerOne != null) {
                // Speed type 0 applies the rate before prepare regardless of state. The listeners
                // are then attached so that completion and errors come back to this service.
                setSpeed(0, mRate);

                mPlayerOne.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayerOne.setOnCompletionListener(this);
                mPlayerOne.setOnErrorListener(this);
                mPlayerOne.prepare();
                mPlayerOne.start();

                // A clean start clears the retry flag, so the next clip downloads again.
                Play_state = 1;
                Error_Code = 0;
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
            // FileNotFoundException is caught before its parent IOException. The first one sets
            // the flag and retries, and the retry now streams the URL directly; a second one in a
            // row gives code 11.
            if (mIsIOException) {
                Error_Code = 11;
                Error_Message_log = "FileNotFoundException";
                Error_Message_debug = e.toString();
                mIsIOException = false;
            } else {
                mIsIOException = true;
                playStreaming();
            }
        } catch (IOException e) {
            if (mIsIOException) {
                Error_Code = 11;
                Error_Message_log = "IOException";
                Error_Message_debug = e.toString();
                mIsIOException = false;
            } else {
                // The IOException retry resets the player first, because setDataSource may already
                // have been called on it.
                mIsIOException = true;
                if (mPlayerOne != null) {
                    mPlayerOne.reset();
                }
                playStreaming();
            }
        } catch (OutOfMemoryError e) {
            // A first OutOfMemoryError retries once through the same branch; a second one in a row
            // gives code 11.
            if (mIsOutOfMemory) {
                Error_Code = 11;
                Error_Message_log = "OutOfMemoryError";
                Error_Message_debug = e.toString();
                mIsOutOfMemory = false;
            } else {
                mIsOutOfMemory = true;
                playStreaming();
            }
        } catch (NullPointerException e) {
            Error_Code = 14;
            Error_Message_log = "NullPointerException";
            Error_Message_debug = e.toString();
        } catch (Exception error) {
            Error_Code = 21;
            Error_Message_log = "Exception";
            Error_Message_debug = error.toString();
        } finally {

            // Closes the streams and deletes the temp file on every path, including after a
            // successful start, so no downloaded clip is kept. An IOException while closing is
            // ignored.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }

                if (in != null) {
                    in.close();
                }

                if (tempMediaFile != null && tempMediaFile.exists()) {
                    tempMediaFile.delete();
                }
            } catch (IOException e) {

            }
        }
    }

    /**
     * Releases what onPreExecute acquired: the receiver, audio focus and the MediaSession. It also
     * stops the tick loop, empties the temp folder and tells the activity to drop its keep-screen
     * flag. Setting Service_ing to false stops pending retries from restarting playback.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unRegisterReceiver();
        abandonAudioFocus();

        if (mIsHandlerPlay) {
            mSeekPlayHandler.removeMessages(0);
            mIsHandlerPlay = false;
        }

        //temp file all delete
        UtilsFunction.deleteDir(UtilsFunction.getBaseDir(PlayServiceSpeak.this) + "temp/", false, false);

        play_setting_ing = true;
        Service_ing = false;

        setPlayViewUi(true);
    }

    /**
     * Counts each completion. Until the count equals the target, the clip restarts after mInterval
     * ms if it is still playing. Example: a target of 3 plays the clip three times; then mode 0
     * stops the service and any other mode advances after the interval. A target of 0 never
     * matches, so the clip repeats until stopped.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        try {
            if (mPlayerOne != null) {
                mRepeatCountCurrent++;

                if (mRepeatCountCurrent != mRepeatTimeOrCount) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If playback was paused during the interval, the restart is skipped
                            // and left to play.
                            if (Play_state == 1) {
                                mPlayerOne.start();
                            }
                        }
                    }, mInterval);
                } else {

                    if (sAllPlayType != 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mIsAutoNextPlay = true;
                                autoNextPlayStart();
                            }
                        }, mInterval);
                    } else {
                        stop();
                    }
                }
            }

        } catch (Exception error) {

        }
    }

    /**
     * Tells the caller whether a speed change can apply: 2 before Android 6.0 or without a player,
     * 1 while InitSetting is loading, and 0 otherwise.
     */
    public int checkSpeedApply() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || mPlayerOne == null) {
            return 2;
        }

        if (play_setting_ing) {
            return 1;
        }

        return 0;
    }

    /**
     * Stores the rate and, on Android 6.0 and later, applies it. Type 0 always applies it and is
     * used before prepare. Other types apply it only while playing, because a non-zero speed set
     * on a prepared MediaPlayer starts playback. A stored rate is picked up by play on resume and
     * by the next clip, and exceptions from the player are ignored.
     */
    public void setSpeed(int type, float speed) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mRate = speed;

                if (type == 0) {
                    PlaybackParams mPlaybackParams = new PlaybackParams();
                    mPlaybackParams.setSpeed(mRate);
                    mPlaybackParams.setPitch(1.0f);
                    mPlayerOne.setPlaybackParams(mPlaybackParams);
                } else {
                    if (Play_state == 1) {
                        PlaybackParams mPlaybackParams = new PlaybackParams();
                        mPlaybackParams.setSpeed(mRate);
                        mPlaybackParams.setPitch(1.0f);
                        mPlayerOne.setPlaybackParams(mPlaybackParams);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Takes effect at the next completion.
     */
    public void setIntervalValue(int value) {
        mInterval = value;
    }

    /**
     * Requests lasting focus on the music stream. The MediaSession is created only when focus is
     * granted, so without focus the headset and media keys are not handled here.
     */
    private void setAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Request audio focus for playback
        int result = audioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            setMediaSession();
        }
    }

    /**
     * Also releases the MediaSession, so buttons stop reaching the service.
     */
    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }

        releaseMediaSession();
    }

    /**
     * A focus gain resumes only a pause caused by a transient loss. A permanent loss stops the
     * service and sets the list activity's button to stopped, a transient loss pauses and marks
     * the pause for resuming, and ducking changes nothing.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (mAudioFocusLossPause) {
                    play(true);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                stop();

                if (ActivitySpeakList.sContext != null) {
                    ((ActivitySpeakList) ActivitySpeakList.sContext).setPlayButtonViewStop(true);
                }

                // Lost focus for an unbounded amount of time: stop playback and release media player
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                mAudioFocusLossTransient = true;
                pause();
                // Lost focus for a short time, but we have to stop playback. We don't release the media player because playback is likely to resume
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Lost focus for a short time, but it's ok to keep playing at an attenuated level
                break;
        }
    }

    /**
     * Returns null, so the service can only be started, not bound.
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
     * Records an error code, first from what and then from extra, and returns false. That makes
     * MediaPlayer call onCompletion next, so the failed clip counts as one completion.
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
        }

        // An extra of 6 to 9's kind overrides the code set from what; any other extra keeps it.
        // For example, what=MEDIA_ERROR_SERVER_DIED with extra=MEDIA_ERROR_IO leaves 6.
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                Error_Code = 8;
                Error_Message_log = "onError_unsupported media content";
                Error_Message_debug = "onError_unsupported media content";
                break;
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
            default:
                break;
        }

        return false;
    }

    /**
     * Rebuilds the custom notification from the static fields on every call and posts it under
     * AppConst.noti_no_speak_play; the first successful post also makes the service foreground.
     * Any exception is ignored, and then nothing is posted.
     */
    private void notificationCustomLollipop() {

        try {
            if (notification == null) {
                notification = new Notification();
            }

            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            }

            if (notification_builder == null) {
                // On Android 8 and later, a low-importance channel whose id is the notification
                // number as text is created before the builder; the builder is kept for later
                // updates.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    CharSequence name = "문장 재생";
                    int importance = NotificationManager.IMPORTANCE_LOW;
                    NotificationChannel channel = new NotificationChannel(String.valueOf(AppConst.noti_no_speak_play), name, importance);
                    // Register the channel with the system; you can't change the importance
                    // or other notification behaviors after this
                    notificationManager.createNotificationChannel(channel);
                    notification_builder = new NotificationCompat.Builder(sContext, channel.getId());
                } else {
                    notification_builder = new NotificationCompat.Builder(sContext);
                }
            }

            RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.notification_custom_speak);

            //무한반복
            if (sAllPlayType == 2) {
                contentView.setViewVisibility(R.id.rew_button, View.VISIBLE);
                contentView.setViewVisibility(R.id.ff_button, View.VISIBLE);
            } else {
                contentView.setViewVisibility(R.id.rew_button, View.GONE);
                contentView.setViewVisibility(R.id.ff_button, View.GONE);
            }

            //단어장일때
            if (sPlayTypeMain == 3 && sPlaySentenceWordName.length() != 0 && sPlaySentenceWordSolution.length() != 0) {
                contentView.setTextViewText(R.id.noti_sentence_korea, sPlaySentenceWordName);
                contentView.setTextViewText(R.id.noti_sentence_english, sPlaySentenceWordSolution);

                contentView.setTextViewText(R.id.noti_sentence_korea_1, sPlaySentenceWordName);
                contentView.setTextViewText(R.id.noti_sentence_english_1, sPlaySentenceWordSolution);

                // There are two layouts for the two orders, and the order flag makes exactly one
                // of them visible.
                if (ActivitySpeakList.sIsViewChangeOrderKoreaEnglish) {
                    contentView.setViewVisibility(R.id.rl_order_korea, View.GONE);
                    contentView.setViewVisibility(R.id.rl_order_english, View.VISIBLE);
                } else {
                    contentView.setViewVisibility(R.id.rl_order_korea, View.VISIBLE);
                    contentView.setViewVisibility(R.id.rl_order_english, View.GONE);
                }

                contentView.setViewVisibility(R.id.noti_sentence_english_other_1, View.GONE);
                contentView.setViewVisibility(R.id.noti_sentence_english_other_2, View.GONE);
                contentView.setViewVisibility(R.id.noti_sentence_english_other_3, View.GONE);
            } else {
                contentView.setTextViewText(R.id.noti_sentence_korea, sPlaySentenceKorea);
                contentView.setTextViewText(R.id.noti_sentence_english, sPlaySentenceEnglish);
                contentView.setTextViewText(R.id.noti_sentence_korea_1, sPlaySentenceKorea);
                contentView.setTextViewText(R.id.noti_sentence_english_1, sPlaySentenceEnglish);

                if (ActivitySpeakList.sIsViewChangeOrderKoreaEnglish) {
                    contentView.setViewVisibility(R.id.rl_order_korea, View.GONE);
                    contentView.setViewVisibility(R.id.rl_order_english, View.VISIBLE);

                    // The text of the playing part takes the title color and the rest take the
                    // main text color; the layout used when the order flag is set shows its text
                    // in the _1 views.
                    if (sPlayTypeMain == 0) {
                        contentView.setTextColor(R.id.noti_sentence_korea_1, ContextCompat.getColor(PlayServiceSpeak.this, R.color.title));
                    } else {
                        contentView.setTextColor(R.id.noti_sentence_korea_1, ContextCompat.getColor(PlayServiceSpeak.this, R.color.text_main));
                    }

                    if (sPlayTypeMain == 1) {
                        contentView.setTextColor(R.id.noti_sentence_english_1, ContextCompat.getColor(PlayServiceSpeak.this, R.color.title));
                    } else {
                        contentView.setTextColor(R.id.noti_sentence_english_1, ContextCompat.getColor(PlayServiceSpeak.this, R.color.text_main));
                    }
                } else {
                    contentView.setViewVisibility(R.id.rl_order_korea, View.VISIBLE);
                    contentView.setViewVisibility(R.id.rl_order_english, View.GONE);

                    if (sPlayTypeMain == 0) {
                        contentView.setTextColor(R.id.noti_sentence_korea, ContextCompat.getColor(PlayServiceSpeak.this, R.color.title));
                    } else {
                        contentView.setTextColor(R.id.noti_sentence_korea, ContextCompat.getColor(PlayServiceSpeak.this, R.color.text_main));
                    }

                    if (sPlayTypeMain == 1) {
                        contentView.setTextColor(R.id.noti_sentence_english, ContextCompat.getColor(PlayServiceSpeak.this, R.color.title));
                    } else {
                        contentView.setTextColor(R.id.noti_sentence_english, ContextCompat.getColor(PlayServiceSpeak.this, R.color.text_main));
                    }
                }

                // Each other-sentence row is hidden when empty, and highlighted when part 2 is
                // playing with the matching sub index.
                if (sPlaySentenceEnglishOther1.length() == 0) {
                    contentView.setViewVisibility(R.id.noti_sentence_english_other_1, View.GONE);
                } else {
                    contentView.setViewVisibility(R.id.noti_sentence_english_other_1, View.VISIBLE);
                    contentView.setTextViewText(R.id.noti_sentence_english_other_1, sPlaySentenceEnglishOther1);

                    if ((sPlayTypeMain == 2 && sPlayTypeSub == 0)) {
                        contentView.setTextColor(R.id.noti_sentence_english_other_1, ContextCompat.getColor(PlayServiceSpeak.this, R.color.title));
                    } else {
                        contentView.setTextColor(R.id.noti_sentence_english_other_1, ContextCompat.getColor(PlayServiceSpeak.this, R.color.text_sub));
                    }
                }

                if (sPlaySentenceEnglishOther2.length() == 0) {
                    contentView.setViewVisibility(R.id.noti_sentence_english_other_2, View.GONE);
                } else {
                    contentView.setViewVisibility(R.id.noti_sentence_english_other_2, View.VISIBLE);
                    contentView.setTextViewText(R.id.noti_sentence_english_other_2, sPlaySentenceEnglishOther2);

                    if ((sPlayTypeMain == 2 && sPlayTypeSub == 1)) {
                        contentView.setTextColor(R.id.noti_sentence_english_other_2, ContextCompat.getColor(PlayServiceSpeak.this, R.color.title));
                    } else {
                        contentView.setTextColor(R.id.noti_sentence_english_other_2, ContextCompat.getColor(PlayServiceSpeak.this, R.color.text_sub));
                    }
                }

                if (sPlaySentenceEnglishOther3.length() == 0) {
                    contentView.setViewVisibility(R.id.noti_sentence_english_other_3, View.GONE);
                } else {
                    contentView.setViewVisibility(R.id.noti_sentence_english_other_3, View.VISIBLE);
                    contentView.setTextViewText(R.id.noti_sentence_english_other_3, sPlaySentenceEnglishOther3);

                    if ((sPlayTypeMain == 2 && sPlayTypeSub == 2)) {
                        contentView.setTextColor(R.id.noti_sentence_english_other_3, ContextCompat.getColor(PlayServiceSpeak.this, R.color.title));
                    } else {
                        contentView.setTextColor(R.id.noti_sentence_english_other_3, ContextCompat.getColor(PlayServiceSpeak.this, R.color.text_sub));
                    }
                }
            }

            //Play버튼 상태에 따른 그림 변경 (재생 상태이면 정지표시,멈춤상태이면 재생표시)
            if (Play_state != 1) {
                //버튼 변경
                contentView.setInt(R.id.play_button, "setBackgroundResource", R.drawable.widget_play_on_off);

                if (Play_state != 2) {
                    //play중이 아닐때만 로딩 프로그래스를 보여주어야겠네.
                    contentView.setViewVisibility(R.id.progressbar_play, View.VISIBLE);
                }
            } else {
                //버튼 변경
                contentView.setInt(R.id.play_button, "setBackgroundResource", R.drawable.widget_pause_on_off);
                contentView.setViewVisibility(R.id.progressbar_play, View.GONE);
            }

            // All four button intents go to BroadcastReceiverNotificationSpeak and share request
            // code 1. Their different actions keep the PendingIntents apart, since intents that
            // differ in action are not treated as the same.
            Intent itPre = new Intent(this, BroadcastReceiverNotificationSpeak.class).setAction("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_REW_SPEAK");
            Intent itNext = new Intent(this, BroadcastReceiverNotificationSpeak.class).setAction("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_FF_SPEAK");
            Intent itPlay = new Intent(this, BroadcastReceiverNotificationSpeak.class).setAction("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_PLAY_SPEAK");
            Intent itClose = new Intent(this, BroadcastReceiverNotificationSpeak.class).setAction("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_CLOSE_SPEAK");
            Intent itPackage = new Intent(this, ActivityNonAction.class);

            itPackage.putExtra("NotiKind", 3);
            // NotiNum depends on the list's action type, while the notification itself is always
            // posted under noti_no_speak_play.
            if (ActivitySpeakList.sActionType.equals("speak_search")) {
                itPackage.putExtra("NotiNum", AppConst.noti_no_speak_search_play);
            } else if (ActivitySpeakList.sActionType.equals("speak_bookmark")) {
                itPackage.putExtra("NotiNum", AppConst.noti_no_speak_bookmark_play);
            } else {
                itPackage.putExtra("NotiNum", AppConst.noti_no_speak_play);
            }
            itPackage.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pIntentPackage = PendingIntent.getActivity(this, 1, itPackage, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pIntentPlay = PendingIntent.getBroadcast(this, 1, itPlay, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pIntentPre = PendingIntent.getBroadcast(this, 1, itPre, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pIntentNext = PendingIntent.getBroadcast(this, 1, itNext, PendingIntent.FLAG_UPDATE_CURRENT);
            PendingIntent pIntentClose = PendingIntent.getBroadcast(this, 1, itClose, PendingIntent.FLAG_UPDATE_CURRENT);

            contentView.setOnClickPendingIntent(R.id.play_button, pIntentPlay);
            contentView.setOnClickPendingIntent(R.id.rew_button, pIntentPre);
            contentView.setOnClickPendingIntent(R.id.ff_button, pIntentNext);
            contentView.setOnClickPendingIntent(R.id.rl_noti_all, pIntentPackage);
            contentView.setOnClickPendingIntent(R.id.iv_noti_close, pIntentClose);

            notification_builder.setOngoing(true);
            notification_builder.setSmallIcon(R.drawable.ico_statusbar_play);
            notification_builder.setShowWhen(false);
            notification_builder.setVisibility(Notification.VISIBILITY_PUBLIC);

            // From Android 7.0 the big view is set through the builder; before that it is assigned
            // to the built notification's field.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                notification_builder.setCustomBigContentView(contentView);
                notification = notification_builder.build();
            } else {
                notification = notification_builder.build();
                notification.bigContentView = contentView;
            }
            notification.tickerText = sPlaySentenceKorea + " - " + sPlaySentenceEnglish;
            notification.contentView = contentView;

            notificationManager.notify(AppConst.noti_no_speak_play, notification);

            // startForeground runs only for the first notification; later updates go through
            // notify alone.
            if (!mIsStartForeground) {
                startForeground(AppConst.noti_no_speak_play, notification);
                mIsStartForeground = true;
            }
        } catch (Exception e) {

        }
    }
}
