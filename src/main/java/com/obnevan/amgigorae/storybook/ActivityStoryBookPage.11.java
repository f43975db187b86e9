package com.obnevan.amgigorae.storybook;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverHeadPhone;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;

public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    //region Inner Class

    private class BgSoundTrueSetTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // This runs on the AsyncTask worker thread, not the UI thread.
            setBgSound(true);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    //endregion

    //region Fields

    private AudioManager audioManager = null;
    private MediaSession mMediaSession;
    /**
     * 1 means playing, as read by the media-button handler.
     */
    private int Play_state;
    private InitSettingTask aInitSettingTask;
    private int next_book_sno;
    private int audio_type;
    private int word_solution_select;
    private float mRate;
    private boolean is_display_off;
    private boolean is_recording_all_play;
    private boolean is_recording;
    private boolean is_recording_start_click;
    private boolean mTaskIng;
    private boolean is_handler_recording_stop;
    private boolean HandlerPlay_ing;
    private boolean is_set_first_ui;
    private int mClickCounter;
    private long mLastClickTime;
    private int permissionsDenialType;
    Handler mseekPlayHandler;
    Handler mHandlerRecordingStart;
    Handler mHandlerRecordingStop;
    private Handler mHandlerHeadsetHook;

    //endregion

    //region audio stuff

    private void setMediaSession() {
        // An existing session is reused, so a repeated focus grant does not create a second one.
        // The callback and state are replaced each time.
        if(mMediaSession == null)
            mMediaSession = new MediaSession(this, "AmgigoraeStoryBookPage");

        // The advertised state is always STATE_PLAYING at position 0 with mRate as speed. It is
        // set once here and does not follow later play or pause.
        final PlaybackState state = new PlaybackState.Builder()
                .setActions(
                        PlaybackState.ACTION_PLAY_PAUSE |
                                PlaybackState.ACTION_PAUSE |
                                PlaybackState.ACTION_PLAY |
                                PlaybackState.ACTION_SKIP_TO_PREVIOUS |
                                PlaybackState.ACTION_SKIP_TO_NEXT
                ).setState(PlaybackState.STATE_PLAYING, 0, mRate)
                .build();

        MediaSession.Callback callback = new MediaSession.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                KeyEvent event = mediaButtonIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

                // Only ACTION_UP is handled so that a press, which delivers both down and up,
                // counts once.
                if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                    long eventTimeMs = event.getEventTime();
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        case KeyEvent.KEYCODE_MEDIA_STOP:
                        case KeyEvent.KEYCODE_MEDIA_PLAY:
                        case KeyEvent.KEYCODE_MEDIA_PAUSE:
                            // Play_state 1 is treated as playing. Any other value resumes
                            // playback.
                            if (Play_state == 1)
                                pause();
                            else
                                play();
                            break;
                        case KeyEvent.KEYCODE_HEADSETHOOK:
                            // Clicks more than 800 ms apart start a new count. For example, clicks
                            // at 0, 500 and 900 ms give counts 1, 2 and 3, but a click at 1700 ms
                            // after one at 900 ms starts again at 1.
                            long timeSinceLastClick = eventTimeMs - mLastClickTime;
                            if (timeSinceLastClick >= 800L) {
                                mClickCounter = 0;
                            }
                            mClickCounter++;
                            // Each click cancels the pending what=2 message so only one message,
                            // carrying the latest count, is delivered per burst.
                            mHandlerHeadsetHook.removeMessages(2);

                            // the click count travels in arg1; three or more clicks are sent at once
                            Message msg = mHandlerHeadsetHook.obtainMessage(2, mClickCounter, 0, this);
                            // One or two clicks wait 800 ms so a following click can join the
                            // burst. The third is sent at once and the counter resets, so a burst
                            // never reports more than 3.
                            long delayMs = (mClickCounter < 3) ? 800L : 0;
                            if (mClickCounter >= 3) {
                                mClickCounter = 0;
                            }
                            mLastClickTime = eventTimeMs;
                            mHandlerHeadsetHook.sendMessageDelayed(msg, delayMs);
                            break;
                    }
                }
                // The event is always reported as unhandled, including the keys acted on above.
                return false;
            }
        };

        // These flags let the session receive headset and media-key events.
        mMediaSession.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS | MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mMediaSession.setCallback(callback);
        mMediaSession.setPlaybackState(state);
        // The session must be active before media buttons are routed to it.
        mMediaSession.setActive(true);
    }

    private void releaseMediaSession() {
        // The field is cleared after release, so a repeated call releases the session only once.
        if (mMediaSession != null) {
            mMediaSession.release();
            mMediaSession = null;
        }
    }

    private void setAudioFocus() {
        int result = 0;

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Long-term focus is requested on STREAM_MUSIC with this activity as listener. When it is
        // denied, no media session is set up and headset buttons get no handling here.
        result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // MediaSession needs API 21 (Lollipop).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    setMediaSession();
                }
            }
        }
    }

    /**
     * Focus is abandoned only if it was requested. The session is released in the same step.
     */
    private void abandonAudioFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(this);
        }
        releaseMediaSession();
    }

    //endregion

    //region headphone

    /**
     * Headset 연동 체크용 Receiver
     */
    private BroadcastReceiverHeadPhone mHeadPhoneBroadcastReceiver;

    /**
     * Headset Receiver 등록 함수
     */
    void registerReceiver() {

        // RECEIVER 등록 //
        if (mHeadPhoneBroadcastReceiver == null) {
            mHeadPhoneBroadcastReceiver = new BroadcastReceiverHeadPhone();
            IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            registerReceiver(mHeadPhoneBroadcastReceiver, filter);
        }
    }

    /**
     * Headset Receiver 해제
     */
    void unRegisterReceiver() {
        if (mHeadPhoneBroadcastReceiver != null) {
            unregisterReceiver(mHeadPhoneBroadcastReceiver);
            mHeadPhoneBroadcastReceiver = null;
        }
    }

    //endregion

    //region Activity 생명주기

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_story_book_page;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Glide's memory cache is dropped whenever the activity leaves the foreground.
        Glide.get(this).clearMemory();

        displayPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Background sound restarts only for audio types 1, 2, 5 and 7.
        if(audio_type == 1 || audio_type == 2 || audio_type == 5 || audio_type == 7) {
            bgSoundStart(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unRegisterReceiver();
        abandonAudioFocus();
        cancelTask();
        stopRecordingFinish();
        stopBg();
        stop();

        // Pending what=0 messages are removed only when their flag says one was queued. The flag
        // is then reset.
        if(is_handler_recording_stop) {
            mHandlerRecordingStop.removeMessages(0);
            is_handler_recording_stop = false;
        }

        if(HandlerPlay_ing) {
            mseekPlayHandler.removeMessages(0);
            HandlerPlay_ing = false;
        }

        // Files under the temp directory of the base dir are removed when the screen is destroyed.
        UtilsFunction.deleteDir(UtilsFunction.getBaseDir(this) + "temp/", false, false);
    }

    //endregion

    //region view

    @Override
    public void onClick(View v) {
        // Every click is ignored while loading.
        if (isLoading())
            return;

        switch (v.getId()) {
            case R.id.tv_screen_off:
                setDisplay(true);
                getBinding().nsvSetting.setVisibility(View.INVISIBLE);
                getBinding().ivSetting.setImageResource(R.drawable.icon_setting_page);
                break;
            case R.id.tv_bright_on:
                is_display_off = false;
                setDisplay(false);
                break;
            case R.id.iv_size_up:
                getBinding().tvSize.setText(setEngTextSize(1));
                break;
            case R.id.iv_size_down:
                getBinding().tvSize.setText(setEngTextSize(2));
                break;
            case R.id.tv_eng_view:
                setEngText(true);
                break;
            case R.id.tv_kor_view:
                setKorText(true);
                break;
            case R.id.iv_rate_up:
                getBinding().tvRate.setText(setSpeed(1));
                break;
            case R.id.iv_rate_down:
                getBinding().tvRate.setText(setSpeed(2));
                break;
            case R.id.tv_first_page:
                moveFirstPage();
                ((ActivityStoryBookPageBinding) getBinding()).nsvSetting.setVisibility(View.INVISIBLE);
                getBinding().ivSetting.setImageResource(R.drawable.icon_setting_page);
                break;
            case R.id.tv_again:
                is_set_first_ui = false;
                storyAllList();
                break;
            case R.id.rl_mode_recording:
                modeChange("recording");
                break;
            case R.id.rl_mode_listen_first:
                modeChange("kor_eng");
                break;
            case R.id.rl_mode_listen_korea:
                modeChange("korea");
                break;
            case R.id.rl_mode_listen_english:
                modeChange("english");
                break;
            case R.id.rl_mode_listen_repeat:
                modeChange("repeat");
                break;
            case R.id.rl_mode_listen_mission:
                modeChange("mission");
                break;
            case R.id.rl_mode_quiz:
                modeChange("quiz");
                break;
            case R.id.tv_mode_easy:
                modeChange("easy");
                break;
            case R.id.tv_mode_normal:
                modeChange("normal");
                break;
            case R.id.tv_mode_hard:
                modeChange("hard");
                break;
            case R.id.tv_solution_1:
                // A value of 0 means no answer has been chosen. The first tap stores 1 to 3 and
                // starts the check, and later taps are ignored while the value is nonzero or
                // mTaskIng is set.
                if(!mTaskIng) {
                    if(word_solution_select == 0) {
                        word_solution_select = 1;
                        new OXCheckTask().execute();
                    }
                }
                break;

            case R.id.tv_solution_2:
                if(!mTaskIng) {
                    if(word_solution_select == 0) {
                        word_solution_select = 2;
                        new OXCheckTask().execute();
                    }
                }
                break;
            case R.id.tv_solution_3:
                if(!mTaskIng) {
                    if(word_solution_select == 0) {
                        word_solution_select = 3;
                        new OXCheckTask().execute();
                    }
                }
                break;
            case R.id.tv_finish_close:
                getBinding().rlQuizResult.setVisibility(View.GONE);
                break;
            case R.id.rl_next_book:
            case R.id.tv_next_book:
            case R.id.tv_next_book_s_off:
                // 0 means there is no next book.
                if(next_book_sno != 0)
                    nextBookStart(true);
                break;
            case R.id.tv_bg_sound_off:
                // Background sound can be toggled only in types 1, 2 and 5. Type 7 plays it on
                // resume but cannot be toggled.
                if ( audio_type == 1  ||  audio_type == 2  || audio_type == 5){
                    new BgSoundTrueSetTask().execute();
                } else {
                    UtilsFunction.showToast(this,"현재 모드에서는 배경음을 켜거나 끌 수 없습니다.", Toast.LENGTH_SHORT);
                }
                break;
            case R.id.iv_setting:
                if(getBinding().nsvSetting.getVisibility() != View.VISIBLE) {
                    ((ActivityStoryBookPageBinding) getBinding()).nsvSetting.setVisibility(View.VISIBLE);
                    getBinding().ivSetting.setImageResource(R.drawable.icon_close_page);
                } else {
                    ((ActivityStoryBookPageBinding) getBinding()).nsvSetting.setVisibility(View.INVISIBLE);
                    getBinding().ivSetting.setImageResource(R.drawable.icon_setting_page);
                }
                break;
            case R.id.ib_play:
                playAndPause();
                break;
            case R.id.ib_replay:
                moveFirstPage();
                break;
            case R.id.ib_next_page:
                getBinding().ibNextPage.setVisibility(View.INVISIBLE);
                firstRepeatNavi("next");
                break;
            case R.id.rl_recording_listen2:
                // Listening to all recordings is refused while a recording is running.
                if(is_recording) {
                    UtilsFunction.showToast(this,getString(R.string.info_stop_auto_rec), Toast.LENGTH_SHORT);
                    return;
                }

                is_recording_all_play = true;
                pageInit();
                ((ActivityStoryBookPageBinding) getBinding()).ibRecordingListen.setBackgroundResource(R.drawable.pause_story_book_on_off);
                ((ActivityStoryBookPageBinding) getBinding()).ibRecordingLeft.setVisibility(View.GONE);
                ((ActivityStoryBookPageBinding) getBinding()).ibRecordingRight.setVisibility(View.GONE);

                cancelTask();
                aInitSettingTask = new InitSettingTask();
                aInitSettingTask.execute(0,-99,-99);
                break;
            case R.id.ib_recording_listen:
                if(is_recording) {
                    UtilsFunction.showToast(this,getString(R.string.info_stop_auto_rec), Toast.LENGTH_SHORT);
                    return;
                }

                is_recording_all_play = !is_recording_all_play;
                if(is_recording_all_play) {
                    ((ActivityStoryBookPageBinding) getBinding()).ibRecordingListen.setBackgroundResource(R.drawable.pause_story_book_on_off);
                    ((ActivityStoryBookPageBinding) getBinding()).ibRecordingLeft.setVisibility(View.GONE);
                    ((ActivityStoryBookPageBinding) getBinding()).ibRecordingRight.setVisibility(View.GONE);

                    cancelTask();
                    aInitSettingTask = new InitSettingTask();
                    aInitSettingTask.execute(0,-99,-99);
                } else {
                    checkPlayOrRecodingIng("play");
                    ((ActivityStoryBookPageBinding) getBinding()).ibRecordingLeft.setVisibility(View.VISIBLE);
                    ((ActivityStoryBookPageBinding) getBinding()).ibRecordingRight.setVisibility(View.VISIBLE);
                    ((ActivityStoryBookPageBinding) getBinding()).ibRecordingListen.setBackgroundResource(R.drawable.play_story_book_on_off);
                }
                break;
            case R.id.ib_recording_left:
                recordingNavi("pre");
                break;
            case R.id.ib_recording_right:
                recordingNavi("next");
                break;
            case R.id.ib_recording:
                // Recording is refused during all-play.
                if(is_recording_all_play) {
                    UtilsFunction.showToast(this, getString(R.string.info_stop_all_play), Toast.LENGTH_SHORT);
                    return;
                }
                is_recording_all_play = false;
                if(is_recording) {
                    stopRecording();
                } else {
                    // The start is delayed 400 ms. The flag keeps repeated taps from queueing more
                    // than one start message until it is cleared.
                    if(!is_recording_start_click) {
                        is_recording_start_click = true;
                        mHandlerRecordingStart.sendEmptyMessageDelayed(0, 400);
                    }
                }
                break;
            case R.id.ib_home:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The dialog's result code, not the request code, selects the branch.
        switch  (resultCode) {
            case 56:
                // A null data Intent or a missing "method" extra throws and ends in the not-found
                // toast.
                try  {
                    if (data.getStringExtra("method").equals("YES")) {
                        UtilsFunction.goAppSetting(this);
                    } else {
                        Intent subIntent = new Intent(this, ActivityDialogConfirm.class);
                        subIntent.putExtra("kind", 56);
                        startActivity(subIntent);
                    }
                } catch (Exception e) {
                    UtilsFunction.showToast(this, getString(R.string.info_data_not_found), Toast.LENGTH_SHORT);
                }
                break;
            case 66:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Request code 1 is the one checked in onRequestPermissionsResult. Below API
                    // 23 nothing is requested.
                    requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, 1);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Only the first result is read, since only RECORD_AUDIO is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 다건설정시 문제 소지가 있음
                setRecordingOk();
            } else {
                permissionsDenialType = 0;

                Intent enter = new Intent(this, ActivityDialogTwoButton.class);
                enter.putExtra("kind", 72);
                enter.putExtra("content", "저장공간");
                // Request code 56 matches the result code handled in onActivityResult.
                startActivityForResult(enter, 56);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are applied to STREAM_MUSIC with the volume UI shown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,  AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audio2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,  AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        // Every key is consumed, so keys not listed above get no default handling.
        return true;
    }

    //endregion

    //region MediaPlayer OnErrorListener, OnCompletionListener

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false makes MediaPlayer call OnCompletionListener after an error.
        return false;
    }

    //endregion

    //region AudioFocus OnAudioFocusChangeListener

    @Override
    public void onAudioFocusChange(int i) {
        // 포커스 관련 처리가 필요하면 아래에 추가..
    }

    //endregion

}
