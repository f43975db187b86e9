/*
 * Plays a streamed lecture video in a floating overlay window run by the StandOut library, which
 * the user can drag and pinch-resize, with its own play/pause, 10-second skip, seek bar, close and
 * return-to-app controls. onReceiveData stores the lecture identifiers, URL, start position and
 * rate, then firstPlay builds a fresh ExoPlayer. A self-rescheduling one-second handler copies the
 * player position into the seek bar and labels, counts down the auto-hide of the control overlay,
 * and posts playback progress to a server after enough playing ticks. The service reads and drives
 * the list activity through that activity's static sContext, and exposes itself through its own
 * static sContext and sIsService.
 */
package com.obnevan.amgigorae.popupView;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverHeadPhone;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public class PopUpWindow extends StandOutWindow implements View.OnClickListener {

    private RelativeLayout rlControl;
    private RelativeLayout rlLoading;
    private SeekBar sbPlayTime;
    private ImageView ivReturnApp;
    private ImageView ivClose;
    private ImageView ivPlay;
    private ImageView ivFf;
    private ImageView ivRew;
    private TextView tvCurrentTime;
    private TextView tvAllTime;
    private TextView tvReturnAppInfo;
    private PlayerView exoPlayerView;

    /**
     * menuControl keeps the controls up while mTouchTime is at most this value and adds one per
     * tick. From 0 it shows on ticks 0, 1, 2 and 3, reaches 4, and on the fifth tick the controls
     * hide if the video is playing.
     */
    private final int CLOSE_TOUCH_TIME = 3; // 최대 터치 동작 시간(초)
    /**
     * Ten seconds in milliseconds, added to or subtracted from the live player position by the
     * fast-forward and rewind buttons.
     */
    private final int FF_REW_SEC = 10 * 1000; // 감기, 되감기 시간(밀리초)
    /**
     * mCurrentVideoSaveTime grows by 1000 on each playing tick, so a save is first tried on the
     * 301st playing tick after the counters were last reset.
     */
    private final int VIDEO_SAVE_TIME = 1000 * 301; // 서버에 비디오 재생 정보 저장 시간(밀리초)
    /**
     * A position more than 10,000 ms from both the start and the end is moved back MOVE_LAST_TIME
     * before it is saved. For example, 60,000 ms is saved as 55,000, while 8,000 ms is saved as it
     * is.
     */
    private final int SAVE_TIME_MINIMUM = 1000 * 10; // 최소 저장 시간(밀리초)
    private final int MOVE_LAST_TIME = 1000 * 5; // 저장 시 되돌리는 시간(밀리초)

    /**
     * Every control action sets this back to 0, which restarts the auto-hide countdown.
     */
    private int mTouchTime; // 터치 동작 시간(초)
    /**
     * While true, the per-second tick skips all updates. The server response sets it back to
     * false.
     */
    private boolean mTaskIng; // 서버에서 비디오 재생 정보 저장 중 여부
    private boolean mIsVideoSetEdit; // 컨트롤 메뉴 표시 여부
    /**
     * Position in milliseconds. It is the start point for firstPlay, it is updated by ticks, seeks
     * and saves, and it is handed back to the list activity on close or return.
     */
    private int mCurrentTime; // 현재까지 진행된 시간
    private int mAllTime; // 동영상 총 시간
    /**
     * Set the first time the player reaches STATE_READY. The tick does nothing until it is set,
     * and the duration is not read from READY again afterwards.
     */
    private boolean mIsDurationSet; // 동영상 시간 설정 무결성 체크
    /**
     * Stops firstPlay from starting a second tick loop when the player is rebuilt. releasePlayer
     * clears it.
     */
    private boolean mIsPlayHandle; // 핸들러 호출 여부
    private BroadcastReceiverHeadPhone mHeadPhoneBroadcastReceiver; // 이어폰 플러그 수신기
    private int mVideoAllTime; // 이전 비디오 재생 시간

    private String lidx = "";
    private String lno = "";
    private String deviceKey = "";
    private String videoUrl = "";
    /**
     * Default speed. The bundle value replaces it, and setRate uses the activity's rate instead
     * whenever that activity exists.
     */
    private float mRate = 1;

    /**
     * Milliseconds of playing ticks since the last successful save. It is reset only when the
     * server answers with status 1.
     */
    private int mCurrentVideoSaveTime = 0; // 현재 영상 재생 저장 시간(밀리초)
    private int mCurrentTimeProgress = 0; // 마지막 저장 이후 재생 시간(초)
    /**
     * Re-entry guard for sendVideoProgress. Every exit path clears it again, so the next tick can
     * retry.
     */
    private boolean mIsVideoProgress; // 현재 영상 재생 정보 저장 가능 여부(true : 저장 불가능, false : 저장 가능)
    /**
     * Set after a player error. playOrPause then rebuilds the player through firstPlay instead of
     * toggling the old one.
     */
    private boolean mIsStop;

    /**
     * Assigned in onReceiveData and cleared in onDestroy. sIsService is true from receiving data
     * until closePopView runs.
     */
    public static Context sContext;
    public static boolean sIsService;

    /**
     * Inflates the layout into the frame the library supplies, caches the views, sends every
     * button click to onClick, and wires the touch and seek listeners.
     */
    @Override
    public void createAndAttachView(final int id, FrameLayout frame) {
        // pop_view_video 레이아웃을 생성함.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.pop_view_video, frame, true);
        rlControl = frame.findViewById(R.id.rl_control);
        rlLoading = frame.findViewById(R.id.rl_loading);
        sbPlayTime = frame.findViewById(R.id.sb_play_time);
        ivReturnApp = frame.findViewById(R.id.iv_return_app);
        ivClose = frame.findViewById(R.id.iv_close);
        ivPlay = frame.findViewById(R.id.iv_play);
        ivFf = frame.findViewById(R.id.iv_ff);
        ivRew = frame.findViewById(R.id.iv_rew);
        tvCurrentTime = frame.findViewById(R.id.tv_current_time);
        tvAllTime = frame.findViewById(R.id.tv_all_time);
        tvReturnAppInfo = frame.findViewById(R.id.tv_return_app_info);
        exoPlayerView = frame.findViewById(R.id.exo_player_view);

        rlControl.setOnClickListener(this);
        ivReturnApp.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivFf.setOnClickListener(this);
        ivRew.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        // onTouchHandleMove lets the library drag or resize the window. When the library reports
        // the gesture as a tap, the controls are shown. Any exception is swallowed, and the touch
        // then counts as not handled.
        frame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;
                try {
                    handled = onTouchHandleMove(id, getWindow(id), v, event);
                    if (getIsTap()) {
                        setIsTap(false);
                        startTouchHandle();
                    }
                } catch (Exception e) {
                }
                return handled;
            }
        });

        // Same gesture handling on the control overlay, but here a tap hides the controls.
        // Together with the frame listener, a tap toggles the menu.
        rlControl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean handled = false;
                try {
                    handled = onTouchHandleMove(id, getWindow(id), v, event);
                    if (getIsTap()) {
                        setIsTap(false);
                        menuHide();
                    }
                } catch (Exception e) {
                }
                return handled;
            }
        });

        sbPlayTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. The tick's own setProgress calls have fromUser
                // false, so they do not loop back into seeking. Progress is in milliseconds
                // because the bar's max is set to the duration in milliseconds. Resetting
                // mTouchTime keeps the controls visible while the user drags.
                if (fromUser) {
                    mCurrentTime = progress;
                    mTouchTime = 0;
                    try {
                        exoPlayerView.getPlayer().seekTo(mCurrentTime);
                        tvCurrentTime.setText(UtilsFunction.playTimeCal(mCurrentTime));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
        // Only request code 529 is acted on; data sent with any other code is ignored.
        if (requestCode == 529) {
            sContext = this;
            sIsService = true;

            try {
                // On API 17 and above, setSecure asks the platform to keep the video surface out
                // of screenshots and non-secure displays. The cast assumes the player view renders
                // to a SurfaceView; any failure here is caught and reported in a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    SurfaceView surfaceView = (SurfaceView) exoPlayerView.getVideoSurfaceView();
                    surfaceView.setSecure(true);
                }
                // Missing keys come back as null, 0 or 0.0f. The identifiers are checked later in
                // sendVideoProgress.
                lidx = data.getString("lidx");
                lno = data.getString("lno");
                deviceKey = data.getString("deviceKey");
                videoUrl = data.getString("video_url");
                mCurrentTime = data.getInt("current_time");
                mRate = data.getFloat("rate");
                firstPlay();

            } catch (Exception ex) {
                UtilsFunction.showToast(this, "죄송합니다. 재생 준비 오류 발생가 발생했습니다. 다시 시도해 주세요.(" + ex.getMessage() + ")", Toast.LENGTH_SHORT);
            }
        }
    }

    public void firstPlay() {
        // Without a network the method shows a toast and returns, leaving any existing player as
        // it is.
        if (!UtilsFunction.isNetworkAvailable(this)) {
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }
        // The previous player is released first, so only the new one decodes into the view.
        if (exoPlayerView.getPlayer() != null) {
            exoPlayerView.getPlayer().release();
        }
        SimpleExoPlayer simpleExoPlayer = new SimpleExoPlayer.Builder(this).build();
        exoPlayerView.setPlayer(simpleExoPlayer);
        exoPlayerView.setUseController(false); // 사용자정의 컨트롤러를 사용하기 위해 기본 컨트롤러를 사용안함.
        exoPlayerView.requestFocus();
        // The media source comes from the URL. The listener is attached right after preparing,
        // before playback is requested.
        simpleExoPlayer.prepare(UtilsFunction.buildMediaSource(this, Uri.parse(videoUrl), ""));
        simpleExoPlayer.addListener(new Player.EventListener() {

            /**
             * 내부적으로 로딩이 되고 있을때 isLoading이 true임.
             * @param isLoading
             *  Indicates whether the player is currently loading.
             */
            @Override
            public void onLoadingChanged(boolean isLoading) {
                if (isLoading) {
                    rlLoading.setVisibility(View.VISIBLE);
                } else {
                    rlLoading.setVisibility(View.GONE);
                }
            }

            /**
             * @param playWhenReady
             *  true == play / false == pause
             *
             * @param playbackState
             *  Player.STATE_IDLE      = 정지 상태.
             *  Player.STATE_BUFFERING = 버퍼 중.
             *  Player.STATE_READY     = 재생 가능 상태.
             *  Player.STATE_ENDED     = 재생 완료 상태.
             */
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                switch (state) {
                    case Player.STATE_BUFFERING:
                        break;
                    case Player.STATE_READY:
                        rlLoading.setVisibility(View.GONE);
                        // The duration is read only on the first READY. Later READY states after
                        // seeks or buffering leave the seek bar range as it is.
                        if (!mIsDurationSet) {
                            mAllTime = (int) exoPlayerView.getPlayer().getDuration();
                            sbPlayTime.setMax(mAllTime);
                            sbPlayTime.setProgress(mCurrentTime);
                            tvCurrentTime.setText(UtilsFunction.playTimeCal(mCurrentTime));
                            tvAllTime.setText(UtilsFunction.playTimeCal(mAllTime));
                            mIsDurationSet = true;
                        }
                        break;
                    case Player.STATE_ENDED:
                        // The end of the video is handled like the paused fast-forward past the
                        // end: completionVideo rewinds to 0 and pauses.
                        completionVideo();
                        break;
                    case Player.STATE_IDLE:
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // After an error the player is stopped and mIsStop is set, so the next play press
                // goes through firstPlay and builds a new player.
                stop();
                mIsStop = true;
                String extra = error.getMessage() == null ? "네트워크 연결 문제일 수 있습니다." : error.getMessage();
                UtilsFunction.showToast(PopUpWindow.this, getString(R.string.info_video_prepare_error) + extra, Toast.LENGTH_SHORT);
            }
        });
        // Seeking before setPlayWhenReady makes playback start from the position passed in, not
        // from 0.
        simpleExoPlayer.seekTo(mCurrentTime);
        setRate(mRate);
        simpleExoPlayer.setPlayWhenReady(true);
        registerHeadPhoneReceiver();
        // The tick loop is started only once; later calls to firstPlay reuse the running loop.
        if (!mIsPlayHandle) {
            mHandlerVideoPlay.sendEmptyMessage(0);
        }
        // When the list activity exists, its replay counter is set back to 0.
        if (ActivitySpecialContentList.sContext != null) {
            ((ActivitySpecialContentList) ActivitySpecialContentList.sContext).setReplayCurrentCount(0);
        }
        mIsStop = false;
    }

    @Override
    public StandOutLayoutParams getParams(int id, Window window) {
        // The window width is the display width minus a third. For example, 1080 gives 720, and
        // the height comes from the 16:9 helper. The minimum width is 60% of the screen height
        // when the activity is not in portrait, otherwise 60% of the width; for example, 1080
        // gives 1080 − 432 = 648.
        HashMap<String, Integer> display = UtilsFunction.getDisplay(this);
        int widthInt = display.get("width");
        int heightInt = display.get("height");
        int width = widthInt - widthInt / 3;
        int height = UtilsFunction.getHeightRatio16to9(width);
        double w;
        if (ActivitySpecialContentList.sContext != null
                && ((ActivitySpecialContentList) ActivitySpecialContentList.sContext).getOrientation() != Configuration.ORIENTATION_PORTRAIT) {
            w = heightInt;
        } else {
            w = widthInt;
        }
        int minWidth = (int) (w - (w / 2.5));
        int minHeight = UtilsFunction.getHeightRatio16to9(minWidth);
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY, so TYPE_PHONE is used
        // only on older releases.
        final int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // x is passed as Integer.MAX_VALUE and y as 100 dp converted to pixels.
        return new StandOutLayoutParams(id,
                width,
                height,
                Integer.MAX_VALUE,
                UtilsFunction.getPixels(this, 100) + 0,
                minWidth,
                minHeight,
                windowType);
    }

    @Override
    public int getFlags(int id) {
        // The window can be dragged by its body, hidden to a notification and pinch-resized. It
        // never takes input focus, so key input stays with whatever is underneath.
        return StandOutFlags.FLAG_BODY_MOVE_ENABLE
                | StandOutFlags.FLAG_WINDOW_HIDE_ENABLE
                | StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE
                | StandOutFlags.FLAG_WINDOW_PINCH_RESIZE_ENABLE;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The current position is handed to the activity before closing, so it can resume
                // from there.
                if (ActivitySpecialContentList.sContext != null) {
                    ((ActivitySpecialContentList) ActivitySpecialContentList.sContext).setPlayTime(mCurrentTime);
                }
                closePopView();
                break;
            case R.id.rl_control:
                menuHide();
                break;
            case R.id.iv_play:
                mTouchTime = 0;
                playOrPause(false);
                break;
            case R.id.iv_rew:
                mTouchTime = 0;
                try {
                    if (exoPlayerView.getPlayer() != null) {
                        // Rewind starts from the live player position, not from mCurrentTime, and
                        // is clamped at 0. For example, 4,000 − 10,000 gives 0.
                        mCurrentTime = (int) exoPlayerView.getPlayer().getCurrentPosition() - FF_REW_SEC;
                        mCurrentTime = mCurrentTime < 0 ? 0 : mCurrentTime;
                        exoPlayerView.getPlayer().seekTo(mCurrentTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_ff:
                mTouchTime = 0;
                try {
                    if (exoPlayerView.getPlayer() != null) {
                        // For example, with a duration of 60,000 ms and a position of 55,000, the
                        // target is 65,000. A playing video seeks to 60,000 and the player then
                        // reaches STATE_ENDED, while a paused one goes straight to
                        // completionVideo.
                        mCurrentTime = (int) exoPlayerView.getPlayer().getCurrentPosition() + FF_REW_SEC;
                        // 끝을 넘으면 재생 중일 때는 끝으로 이동하고, 정지 중일 때는 완료 처리함.
                        if (mCurrentTime > mAllTime) {
                            if (exoPlayerView.getPlayer().getPlayWhenReady()){
                                mCurrentTime = mAllTime;
                            }else{
                                completionVideo();
                                return;
                            }
                        }
                        exoPlayerView.getPlayer().seekTo(mCurrentTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_return_app:
                mTouchTime = 0;
                // The info label is visible while a switch is in progress, so repeated taps show a
                // toast instead of launching the activity again.
                if (tvReturnAppInfo.getVisibility() != View.VISIBLE) {
                    returnApp();
                } else {
                    UtilsFunction.showToast(this, "앱으로 전환 중입니다.", Toast.LENGTH_SHORT);
                }
                break;
        }
    }

    private void returnApp() {
        // The flags bring back the existing activity instance, if there is one, instead of
        // stacking a new one. The position and pause-ignore flag are handed over, and playback
        // there is triggered. The handler below then waits for the activity to report that it is
        // playing.
        Intent intent = new Intent(this, ActivitySpecialContentList.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        if (ActivitySpecialContentList.sContext != null) {
            ((ActivitySpecialContentList) ActivitySpecialContentList.sContext).setPlayTime(mCurrentTime);
            ((ActivitySpecialContentList) ActivitySpecialContentList.sContext).setPauseIgnore(true);
            ((ActivitySpecialContentList) ActivitySpecialContentList.sContext).playOrPause(false);
        }
        tvReturnAppInfo.setVisibility(View.VISIBLE);
        mHandlerCheckReturnApp.sendEmptyMessageDelayed(0, 500);
    }

    /**
     * Polls every 500 ms until the activity's getPlayStatus returns true, then closes the popup
     * one second later. While the activity's sContext is null it keeps polling until closePopView
     * removes the messages.
     */
    Handler mHandlerCheckReturnApp = new Handler() {
        public void handleMessage(Message msg) {
            if (ActivitySpecialContentList.sContext != null && ((ActivitySpecialContentList) ActivitySpecialContentList.sContext).getPlayStatus()) {
                mHandlerCheckReturnApp.removeMessages(0);
                mHandlerClosePopup.sendEmptyMessageDelayed(0, 1000);
            } else {
                mHandlerCheckReturnApp.sendEmptyMessageDelayed(0, 500);
            }
        }
    };

    Handler mHandlerClosePopup = new Handler() {
        public void handleMessage(Message msg) {
            // Runs once, one second after the activity reports playback, so both players do not
            // sound at the same time for long.
            mHandlerClosePopup.removeMessages(0);
            tvReturnAppInfo.setVisibility(View.GONE);
            closePopView();
        }
    };

    /**
     * Pending handler messages are cancelled first, so neither handler can call this method again
     * or touch views after teardown. Then the receiver is unregistered, the player and tick loop
     * are released, the library windows are closed and the service stops itself. Finally the
     * activity's pause-ignore flag is cleared.
     */
    public void closePopView() {
        mHandlerCheckReturnApp.removeMessages(0);
        mHandlerClosePopup.removeMessages(0);
        unregisterHeadPhoneReceiver();
        releasePlayer();
        closeAll(this, PopUpWindow.class);
        stopSelf();
        if (ActivitySpecialContentList.sContext != null) {
            ((ActivitySpecialContentList) ActivitySpecialContentList.sContext).setPauseIgnore(false);
        }
        sIsService = false;
    }

    /**
     * isStop true only ever pauses; after an error it does nothing. isStop false toggles play and
     * pause, or rebuilds the player through firstPlay after an error. Starting playback also shows
     * the controls so the auto-hide countdown starts.
     */
    public void playOrPause(boolean isStop) {
        if (mIsStop) {
            if (isStop) {
                return;
            }
            firstPlay();
        } else {
            try {
                if (exoPlayerView.getPlayer() == null) {
                    // 아무일 안함.
                } else {
                    if (!exoPlayerView.getPlayer().getPlayWhenReady() && !isStop) {
                        exoPlayerView.getPlayer().setPlayWhenReady(true);
                        ivPlay.setBackgroundResource(R.drawable.player_pause_on_off);
                        startTouchHandle();
                    } else {
                        exoPlayerView.getPlayer().setPlayWhenReady(false);
                        ivPlay.setBackgroundResource(R.drawable.player_play_on_off);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void stop() {
        try {
            if (exoPlayerView.getPlayer() == null) {
                // 아무일 안함.
            } else {
                // Only a player that is set to play is stopped. A paused player keeps its loaded
                // media.
                if (exoPlayerView.getPlayer().getPlayWhenReady()) {
                    exoPlayerView.getPlayer().setPlayWhenReady(false);
                    exoPlayerView.getPlayer().stop();
                    ivPlay.setBackgroundResource(R.drawable.player_play_on_off);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ticks once per second. The work is skipped while a save is in progress or before the
     * duration is known, but the next message is always scheduled, so the loop runs until
     * releasePlayer removes it.
     */
    Handler mHandlerVideoPlay = new Handler() {
        public void handleMessage(Message msg) {
            mIsPlayHandle = true;
            if (!mTaskIng && mIsDurationSet) {
                try {
                    if (exoPlayerView.getPlayer() != null) {
                        // If READY reported a duration of 0 or less, it is read again here on each
                        // tick until it is positive.
                        if (mAllTime <= 0) {
                            mAllTime = (int) exoPlayerView.getPlayer().getDuration();
                            sbPlayTime.setMax(mAllTime);
                        } else {
                            // The position is only copied from the player while it is playing, so
                            // a seek made while paused stays in mCurrentTime.
                            if (exoPlayerView.getPlayer().getPlayWhenReady()) {
                                mCurrentTime = (int) exoPlayerView.getPlayer().getCurrentPosition();
                            }
                        }

                        if (exoPlayerView.getPlayer().getPlayWhenReady()) {
                            ivPlay.setBackgroundResource(R.drawable.player_pause_on_off);
                        } else {
                            ivPlay.setBackgroundResource(R.drawable.player_play_on_off);
                        }
                    }
                    if (mAllTime > 1) {
                        if (mVideoAllTime != mAllTime) {
                            mVideoAllTime = mAllTime;
                        }
                    }

                    // Counters only grow while playing. They count wall-clock ticks, not media
                    // time, so at 2x speed a tick still adds 1000 ms.
                    if (mCurrentTime >= 0 && mAllTime > 0 && exoPlayerView.getPlayer().getPlayWhenReady()) {
                        sbPlayTime.setProgress(mCurrentTime);
                        tvCurrentTime.setText(UtilsFunction.playTimeCal(mCurrentTime));

                        tvAllTime.setText(UtilsFunction.playTimeCal(mAllTime));
                        mCurrentTimeProgress++;
                        mCurrentVideoSaveTime = mCurrentVideoSaveTime + 1000;
                        // Once the threshold is reached, a save is tried on every tick until the
                        // server answers with status 1 and resets the counters. mIsVideoProgress
                        // keeps these attempts from overlapping.
                        if (mCurrentVideoSaveTime >= VIDEO_SAVE_TIME) {
                            sendVideoProgress("ing", null, null, 0, false);
                        }
                    }
                    if (mIsVideoSetEdit) {
                        menuControl();
                    }
                } catch (Exception e) {
                }
            }
            mHandlerVideoPlay.sendEmptyMessageDelayed(0, 1000);
        }
    };

    public void startTouchHandle() {
        mIsVideoSetEdit = true;
        mTouchTime = 0;
        rlControl.setVisibility(View.VISIBLE);
    }

    /**
     * Trace from startTouchHandle: mTouchTime goes 0→1→2→3→4 over four visible ticks, and on the
     * fifth tick the controls hide while playing. If the video is paused, the controls stay up. If
     * there is no player, the method returns early and leaves them shown.
     */
    private void menuControl() {
        boolean isSetTouchHandle = false;
        if (mIsVideoSetEdit) {
            if (mTouchTime <= CLOSE_TOUCH_TIME) {
                mTouchTime++;
                isSetTouchHandle = true;
            }
        }
        if (isSetTouchHandle && mIsVideoSetEdit) {
            rlControl.setVisibility(View.VISIBLE);
        } else {
            try {
                if (exoPlayerView.getPlayer() == null) {
                    return;
                }

                if (exoPlayerView.getPlayer().getPlayWhenReady()) {
                    menuHide();
                }
            } catch (Exception e) {
            }
        }
    }

    private void menuHide() {
        rlControl.setVisibility(View.GONE);
        mIsVideoSetEdit = false;
    }

    @Override
    public void onDestroy() {
        // The static reference is cleared only after the library has finished its own teardown.
        super.onDestroy();
        sContext = null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        closePopView();
    }

    private void releasePlayer() {
        try {
            if (exoPlayerView.getPlayer() == null) {
                // 아무일 안함.
            } else {
                // A playing player is stopped before release; a paused one is released directly.
                // The tick loop is then cancelled, so it cannot call into the released player.
                if (exoPlayerView.getPlayer().getPlayWhenReady()) {
                    exoPlayerView.getPlayer().setPlayWhenReady(false);
                    exoPlayerView.getPlayer().stop();
                }
                exoPlayerView.getPlayer().release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mIsPlayHandle) {
            mHandlerVideoPlay.removeMessages(0);
            mIsPlayHandle = false;
        }
    }

    public void setRate(Float rate) {
        try {
            // When the list activity exists, its rate replaces the argument, so both players run
            // at the same speed. Any exception from the parameters is swallowed.
            if (exoPlayerView.getPlayer() != null) {
                // 앱 화면이 있으면 그 화면의 재생 속도를 사용함.
                if (ActivitySpecialContentList.sContext != null) {
                    rate = ((ActivitySpecialContentList) ActivitySpecialContentList.sContext).getRate();
                }
                exoPlayerView.getPlayer().setPlaybackParameters(new PlaybackParameters(rate));
            }
        } catch (Exception e) {

        }
    }

    // 영상 완료시 처리
    // mCurrentTime는 재생하면서 진행되는 시간
    // mAllTime은 전체시간
    private void completionVideo() {
        // Rewinds to 0 and pauses, then shows the controls with the play icon. Because the video
        // is paused, menuControl will not auto-hide them.
        try {
            if (exoPlayerView.getPlayer() != null) {
                mCurrentTime = 0;
                exoPlayerView.getPlayer().seekTo(mCurrentTime);
                exoPlayerView.getPlayer().setPlayWhenReady(false);
            }
        } catch (Exception e) {
        }
        startTouchHandle();
        ivPlay.setBackgroundResource(R.drawable.player_play_on_off);
        rlLoading.setVisibility(View.GONE);
        UtilsFunction.showToast(this, getString(R.string.info_video_finish), Toast.LENGTH_SHORT);
    }

    private void registerHeadPhoneReceiver() {
        // The null check makes registration idempotent across repeated firstPlay calls.
        // Unregistering nulls the field so it can be registered again later.
        if (mHeadPhoneBroadcastReceiver == null) {
            mHeadPhoneBroadcastReceiver = new BroadcastReceiverHeadPhone();
            registerReceiver(mHeadPhoneBroadcastReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        }
    }

    private void unregisterHeadPhoneReceiver() {
        if (mHeadPhoneBroadcastReceiver != null) {
            unregisterReceiver(mHeadPhoneBroadcastReceiver);
            mHeadPhoneBroadcastReceiver = null;
        }
    }

    /**
     * Every early return clears mIsVideoProgress, so a later tick can retry once the player, the
     * network or the identifiers are available.
     */
    private void sendVideoProgress(final String lecture_status, Special.SpecialVideoList item, Special.SpecialLectureCategory itemCategory, int listSize, boolean isUpdateList) {
        if (mIsVideoProgress) return;
        mIsVideoProgress = true;
        if (exoPlayerView == null || exoPlayerView.getPlayer() == null) {
            mIsVideoProgress = false;
            return;
        }
        if (!UtilsFunction.isNetworkAvailable(this)) {
            mIsVideoProgress = false;
            return;
        }
        if (lidx == null || lidx.length() == 0) {
            mIsVideoProgress = false;
            return;
        }
        if (lno == null || lno.length() == 0) {
            mIsVideoProgress = false;
            return;
        }

        // The live position is also stored in mCurrentTime.
        long saveTime = ((int) exoPlayerView.getPlayer().getCurrentPosition());
        mCurrentTime = (int) saveTime;
        // For example, with a duration of 120,000 ms, 60,000 is saved as 55,000. 115,000 is not
        // below 110,000, so it is saved unchanged.
        if (saveTime > SAVE_TIME_MINIMUM && saveTime < mAllTime - SAVE_TIME_MINIMUM) { // 최소 저장시간 처리
            saveTime = saveTime - MOVE_LAST_TIME; // 그 전 부분으로 되돌아감.
        }
        saveTime = saveTime < 0 ? 0 : saveTime;

        HttpConnector httpConnector = new HttpConnector("https://api.example/do.php/", 5000, 10000);
        Api.VideoProgressAPI service = httpConnector.getRetrofit().create(Api.VideoProgressAPI.class);
        // Sends the status string, the lecture ids, the number of playing ticks since the last
        // reset, the adjusted position and the device key.
        Call<JsonResponseData> call = service.getVideoProgress(Api.buildDefaultParams(), lecture_status, lidx, lno, String.valueOf(mCurrentTimeProgress), String.valueOf(saveTime), deviceKey);
        call.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // On a non-200 code the counters are kept, so the next tick sends the accumulated
                // totals again.
                if (response.code() != 200) {
                    mIsVideoProgress = false;
                    return;
                }
                // Only status 1 resets the counters. Any other status leaves them, so the next
                // tick tries again.
                if (response.body().getStatus() == 1) {
                    mCurrentVideoSaveTime = 0;
                    mCurrentTimeProgress = 0;
                }
                mTaskIng = false;
                rlLoading.setVisibility(View.GONE);
                mIsVideoProgress = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                mIsVideoProgress = false;
            }
        });
    }

    /**
     * Return the application name.
     */
    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    /**
     * Return the icon resource ID of the application.
     */
    @Override
    public int getAppIcon() {
        return R.drawable.ico_statusbar_play;
    }

    /**
     * Return the icon resource ID of the button that will shown when this
     * StandOutWindow is hidden.
     */
    @Override
    public int getHiddenIcon() {
        return R.mipmap.appicon;
    }

    /**
     * Return the title of this StandOutWindow.
     */
    @Override
    public String getTitle(int id) {
        return getAppName();
    }

    /**
     * Return the title that will be displayed in the notification for this
     * StandOutWindow.
     */
    @Override
    public String getPersistentNotificationTitle(int id) {
        if (ActivitySpecialContentList.sContext != null) {
            // The notification title and message show the activity's current lecture and video
            // when the activity exists, and fixed text otherwise.
            return ((ActivitySpecialContentList) ActivitySpecialContentList.sContext).getVideoLecture();
        } else {
            return getAppName();
        }
    }

    /**
     * Return the message that will be displayed in the notification for this
     * StandOutWindow.
     */
    @Override
    public String getPersistentNotificationMessage(int id) {
        if (ActivitySpecialContentList.sContext != null) {
            return ((ActivitySpecialContentList) ActivitySpecialContentList.sContext).getVideoTitle();
        } else {
            return "강의 재생 중";
        }
    }

    /**
     * Return an Intent that will be fired if the user taps on the Notification
     * to restore this window.
     */
    @Override
    public Intent getPersistentNotificationIntent(int id) {
        return null;
    }

    /**
     * Return the title that will be displayed on the hidden notification for
     * this StandOutWindow.
     */
    @Override
    public String getHiddenNotificationTitle(int id) {
        return getAppName() + " 팝업 숨김";
    }

    /**
     * Return the message that will be displayed on the hidden notification for
     * this StandOutWindow.
     */
    @Override
    public String getHiddenNotificationMessage(int id) {
        return "숨긴 팝업을 나타내려면 클릭하세요.";
    }

    /**
     * Return an Intent that will be fired if the user taps on the Notification
     * to restore this window.
     */
    @Override
    public Intent getHiddenNotificationIntent(int id) {
        // Tapping the hidden-window notification re-shows this same window id.
        return StandOutWindow.getShowIntent(this, getClass(), id);
    }

    /**
     * Return an animation that will be used to show a new window.
     */
    @Override
    public Animation getShowAnimation(int id) {
        // Windows being shown again slide in from the left; newly created windows use the
        // library's default animation.
        if (isExistingId(id)) {
            return AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
        } else {
            return super.getShowAnimation(id);
        }
    }

    /**
     * Return an animation that will be used to hide an existing window.
     */
    @Override
    public Animation getHideAnimation(int id) {
        return AnimationUtils.loadAnimation(this, android.R.anim.slide_out_right);
    }

    /**
     * Set a list of DropDownListItems to display from a DropDownListView
     * (opened by category button in default DefaultWindowDecorView).
     */
    @Override
    public List<DropDownListItem> getDropDownItems(int id) {
        // Builds two drop-down entries, each of which only shows a toast.
        List<DropDownListItem> items = new ArrayList<DropDownListItem>();

        int icon1 = android.R.drawable.ic_menu_help;
        Runnable r1 = new Runnable() {
            @Override
            public void run() {
                UtilsFunction.showToast(PopUpWindow.this, getAppName() + " is a demonstration of StandOut.", Toast.LENGTH_SHORT);
            }
        };
        items.add(new DropDownListItem(icon1, "About", r1));

        int icon2 = android.R.drawable.ic_menu_preferences;
        Runnable r2 = new Runnable() {
            public void run() {
                UtilsFunction.showToast(PopUpWindow.this, "There are no settings.", Toast.LENGTH_SHORT);
            }
        };
        items.add(new DropDownListItem(icon2, "Settings", r2));

        return items;
    }
}
