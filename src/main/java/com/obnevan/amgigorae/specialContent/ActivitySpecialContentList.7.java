package com.obnevan.amgigorae.specialContent;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterLectureCategory;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverHeadPhone;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.inka.ncg2.Ncg2Agent;

public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener, OnErrorListener, OnPageErrorListener {
    public static Context sContext;
    public static Ncg2Agent mNcgAgent;
    private AudioManager mAudioManager;
    private BroadcastReceiverHeadPhone mHeadPhoneBroadcastReceiver;
    private SimpleExoPlayer player;
    private boolean isFullScreen, mIsForeground, mIsPrepared, mIsPlayHandle, mIsViewLock, mIsDurationSet, mIsPauseIgnore;
    private boolean mIsHandlerError, mIsHandlerFinish, mIsHandlerNextAutoPlay, isNextAutoPlay, isNextAutoPlayMoveList;
    private int mCurrentTime, mAllTime, mReplayCurrentCount, edgeDisplaySize, mVideoHeight, mCurrentCategoryLocation, mCurrentVideoLocation, mNetWorkErrorCount, mVideoType;
    private String mVideoUrl;
    private float mRate;
    private AdapterLectureCategory adapterLectureCategory;
    private AdapterSpecialContentList adapterSpecialContentList;
    Handler mHandlerVideoPlay, mHandlerError, mHandlerFinish, mHandlerNextAutoPlay;

    private void stop() {
        try {
            // Only a player that is currently set to play is stopped. A paused player is left as
            // is, and its play icon is not changed.
            if (getBinding().exoPlayerView.getPlayer() != null && getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
                getBinding().exoPlayerView.getPlayer().stop();
                getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_play_on_off);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void completionVideo() {
        try {
            if (getBinding().exoPlayerView.getPlayer() != null) {
                // The position is rewound to 0 after the end, so pressing play again restarts the
                // video.
                mCurrentTime = 0;
                getBinding().exoPlayerView.getPlayer().seekTo(mCurrentTime);
                getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
            }
        } catch (Exception ignored) {
        }
        startTouchHandle(0);
        getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_play_on_off);

        if (isNextAutoPlay) {
            // The guard keeps at most one auto-play message queued, even if STATE_ENDED is
            // reported more than once. The next item starts after 300 ms with the loading view
            // shown.
            if (!mIsHandlerNextAutoPlay) {
                mIsHandlerNextAutoPlay = true;
                getBinding().rlLoading.setVisibility(View.VISIBLE);
                mHandlerNextAutoPlay.sendEmptyMessageDelayed(0, 300);
            }
        } else {
            getBinding().rlLoading.setVisibility(View.GONE);
            UtilsFunction.showToast(this, getString(R.string.info_video_finish), 0);
        }
    }

    private void changeScreenUi() {
        ViewGroup.MarginLayoutParams playerButtonParam = (ViewGroup.MarginLayoutParams) getBinding().includePlayerControl.ivPlay.getLayoutParams();
        ViewGroup.MarginLayoutParams playerDoubleClickParam = (ViewGroup.MarginLayoutParams) getBinding().ivDoubleClickCenter.getLayoutParams();
        ViewGroup.MarginLayoutParams playerControlParam = (ViewGroup.MarginLayoutParams) getBinding().includePlayerControl.rlControlView.getLayoutParams();

        // The rate control appears only once the player is prepared and the view is not locked.
        if (mIsPrepared && !mIsViewLock) {
            getBinding().includePlayerControl.rlControlRate.setVisibility(View.VISIBLE);
        } else {
            getBinding().includePlayerControl.rlControlRate.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams;
        if (isFullScreen) {
            // The left margin is adjusted only when an edge inset is known. With edgeDisplaySize
            // at 0, the control bar margin is never touched.
            if (edgeDisplaySize > 0) {
                playerControlParam.leftMargin = edgeDisplaySize;
            }
            // Fullscreen uses wider side margins (98) than windowed mode (28) for the play button
            // and the double-tap area.
            playerButtonParam.leftMargin = UtilsFunction.getPixels(this, 98);
            playerButtonParam.rightMargin = UtilsFunction.getPixels(this, 98);

            playerDoubleClickParam.leftMargin = UtilsFunction.getPixels(this, 98);
            playerDoubleClickParam.rightMargin = UtilsFunction.getPixels(this, 98);

            getBinding().includeVideoHeader.rlTitle.setVisibility(View.GONE);
            getBinding().rvVideoList.setVisibility(View.GONE);
            try {
                if (adapterSpecialContentList != null) {
                    // The note button is shown if either the content flag or the file flag is "Y".
                    // If mCurrentVideoLocation is out of range, the exception is swallowed and the
                    // visibility is left unchanged.
                    if (adapterSpecialContentList.getItem(mCurrentVideoLocation).getNoteContentFlag().equals("Y") || adapterSpecialContentList.getItem(mCurrentVideoLocation).getNoteFileFlag().equals("Y")) {
                        getBinding().includePlayerControl.ivNote.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().includePlayerControl.ivNote.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ignore) {
            }
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        } else {
            if (edgeDisplaySize > 0) {
                playerControlParam.leftMargin = 0;
            }
            playerButtonParam.leftMargin = UtilsFunction.getPixels(this, 28);
            playerButtonParam.rightMargin = UtilsFunction.getPixels(this, 28);

            playerDoubleClickParam.leftMargin = UtilsFunction.getPixels(this, 28);
            playerDoubleClickParam.rightMargin = UtilsFunction.getPixels(this, 28);

            getBinding().includeVideoHeader.rlTitle.setVisibility(View.VISIBLE);
            getBinding().rvVideoList.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivNote.setVisibility(View.INVISIBLE);

            getBinding().rlNote.setVisibility(View.GONE);

            // Windowed mode uses the fixed mVideoHeight, while fullscreen fills the parent.
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mVideoHeight);
        }
        // The video view always stays left of rl_note, so an open note panel narrows the video
        // instead of covering it.
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rl_note);

        getBinding().rlVideo.setLayoutParams(layoutParams);
    }

    private void changeScreenSystem() {
        View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        if (isFullScreen) {
            getBinding().includePlayerControl.tvVideoTitle.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivFullScreen.setBackgroundResource(R.drawable.player_full_out_on_off);
            if (Build.VERSION.SDK_INT >= 14) {
                // Each flag is XOR-flipped against the current decor state rather than set. The
                // flags hide the bars only when they were showing before this call. The windowed
                // branch resets everything to SYSTEM_UI_FLAG_VISIBLE, which is the state these
                // flips start from.
                uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                uiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            }
            if (Build.VERSION.SDK_INT >= 16) {
                uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            if (Build.VERSION.SDK_INT >= 18) {
                uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
        } else {
            getBinding().includePlayerControl.tvVideoTitle.setVisibility(View.GONE);
            getBinding().includePlayerControl.ivFullScreen.setBackgroundResource(R.drawable.player_full_on_off);
            uiOptions = View.SYSTEM_UI_FLAG_VISIBLE;
            expandedAppBarLayout(true);
        }
        decorView.setSystemUiVisibility(uiOptions);
    }

    public boolean getPlayStatus() {
        try {
            // A null player makes getPlayWhenReady throw. That exception is caught, so this
            // reports false.
            if (getBinding().exoPlayerView != null && getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public int getOrientation() {
        return getRequestedOrientation();
    }

    public void setPauseIgnore(boolean isPauseIgnore) {
        this.mIsPauseIgnore = isPauseIgnore;
    }

    public void setReplayCurrentCount(int replayCurrentCount) {
        this.mReplayCurrentCount = replayCurrentCount;
    }

    /**
     * The time is stored even when no player exists yet, and playSample seeks to it later.
     */
    public void setPlayTime(int currentTime) {
        try {
            mCurrentTime = currentTime;
            if (getBinding().exoPlayerView != null && getBinding().exoPlayerView.getPlayer() != null) {
                getBinding().exoPlayerView.getPlayer().seekTo(mCurrentTime);
            }
        } catch (Exception ignored) {
        }
    }

    private void playSample() {
        try {
            if (player == null) {
                player = new SimpleExoPlayer.Builder(this).build();
            }
            getBinding().exoPlayerView.setPlayer(player);
            getBinding().exoPlayerView.setUseController(false);
            getBinding().exoPlayerView.requestFocus();
            player.prepare(UtilsFunction.buildMediaSource(this, Uri.parse(mVideoUrl), ""));
            player.addListener(new Player.EventListener() {
                @Override
                public void onLoadingChanged(boolean isLoading) {
                    if (isLoading) {
                        getBinding().rlLoading.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().rlLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            break;
                        case Player.STATE_ENDED:
                            completionVideo();
                            break;
                        case Player.STATE_IDLE:
                            break;
                        case Player.STATE_READY:
                            getBinding().rlLoading.setVisibility(View.GONE);
                            getBinding().ivVideoBg.setVisibility(View.GONE);
                            // STATE_READY fires again after every seek or rebuffer. The duration
                            // and seek bar max are read only once, until mIsDurationSet is cleared
                            // elsewhere.
                            if (!mIsDurationSet) {
                                mAllTime = (int) getBinding().exoPlayerView.getPlayer().getDuration();
                                getBinding().includePlayerControl.sbPlayTime.setMax(mAllTime);
                                getBinding().includePlayerControl.sbPlayTime.setProgress(mCurrentTime);
                                getBinding().includePlayerControl.tvCurrentTime.setText(UtilsFunction.playTimeCal(mCurrentTime));
                                getBinding().includePlayerControl.tvAllTime.setText(UtilsFunction.playTimeCal(mAllTime));
                                mIsDurationSet = true;
                            }
                            break;
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    stop();
                    mIsPrepared = false;
                    String errorMsgExo;
                    // The player's own message is shown only while mNetWorkErrorCount is zero or
                    // less and the message is non-null. Otherwise a fixed network-problem text is
                    // used.
                    if (error.getMessage() != null && mNetWorkErrorCount <= 0) {
                        errorMsgExo = error.getMessage();
                    } else errorMsgExo = "네트워크 연결 문제일 수 있습니다.";
                    UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_video_prepare_error) + errorMsgExo, 0);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }
            });

            // The stored position is applied before playWhenReady, so playback resumes at
            // mCurrentTime instead of starting at zero and jumping.
            player.seekTo(mCurrentTime);

            setRate();

            player.setPlayWhenReady(true);

            getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_pause_on_off);

            registerAudioFocus();
            setFirstUI(false, false);
            // The play handler is started only when not already running, so repeated prepares do
            // not stack duplicate update loops.
            if (!mIsPlayHandle) {
                mHandlerVideoPlay.sendEmptyMessage(0);
            }
            startTouchHandle(2);
            // These are reached only if no step above threw. On an exception mIsPrepared and both
            // counters keep their old values, and only a toast is shown.
            mReplayCurrentCount = 0;
            mNetWorkErrorCount = 0;
            mIsPrepared = true;
        } catch (Exception e) {
            UtilsFunction.showToast(this, "죄송합니다. 재생 준비 오류 발생가 발생했습니다. 다시 시도해 주세요.(" + e.getMessage() + ") 문제가 지속된다면 1:1문의에 내용을 남겨주세요.", 0);
        }
    }

    public String getVideoLecture() {
        return getBinding().includeVideoHeader.tvCategory.getText().toString();
    }

    public String getVideoTitle() {
        return getBinding().includeVideoHeader.tvTitle.getText().toString();
    }

    private void registerHeadPhoneReceiver() {
        // Registering is idempotent, because a second call while registered does nothing.
        if (mHeadPhoneBroadcastReceiver == null) {
            mHeadPhoneBroadcastReceiver = new BroadcastReceiverHeadPhone();
            registerReceiver(mHeadPhoneBroadcastReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
        }
    }

    private void unregisterHeadPhoneReceiver() {
        // The null check plus reset lets this run more than once without unregistering twice.
        if (mHeadPhoneBroadcastReceiver != null) {
            unregisterReceiver(mHeadPhoneBroadcastReceiver);
            mHeadPhoneBroadcastReceiver = null;
        }
    }

    private void registerAudioFocus() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested on every playSample. setPause and onDestroy abandon it.
        mAudioManager.requestAudioFocus(this,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
    }

    private void unregisterAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(this);
        }
    }

    public float getRate() {
        return mRate;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsForeground = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        setPause();
    }

    private void setPause() {
        if (!mIsPauseIgnore) {
            mIsForeground = false;
            try {
                if (getBinding().rlLoading.getVisibility() == View.VISIBLE)
                    getBinding().rlLoading.setVisibility(View.GONE);
                if (isFullScreen) {
                    // The flag must be cleared before changeScreenSystem and changeScreenUi, since
                    // both branch on isFullScreen to pick the windowed layout.
                    isFullScreen = false;

                    changeScreenSystem();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    changeScreenUi();
                }
                if (mIsPrepared) {
                    // The second argument is always false here, because this runs only when
                    // mVideoType is 0. So saveCurrentTime takes the sendVideoProgress("stop")
                    // path, not the list-refresh path.
                    if (mVideoType == 0) saveCurrentTime(true, mVideoType == 1);
                    getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
                    getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_play_on_off);

                    // The lock flag is cleared first so that setViewLock acts on the unlocked
                    // state.
                    if (mIsViewLock) {
                        mIsViewLock = false;
                        setViewLock();
                    }
                    setFirstUI(true, false);
                    unregisterAudioFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The ignore flag is cleared on every call, so setPauseIgnore(true) skips exactly one
        // pause.
        mIsPauseIgnore = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued error and finish messages are removed so they cannot fire after destruction.
        if (mIsHandlerError) {
            mHandlerError.removeMessages(0);
            mIsHandlerError = false;
        }
        if (mIsHandlerFinish) {
            mHandlerFinish.removeMessages(0);
            mIsHandlerFinish = false;
        }
        releasePlayer();
        unregisterAudioFocus();
        unregisterHeadPhoneReceiver();

        // The static context is cleared so it does not outlive this activity.
        sContext = null;
    }

    private void saveCurrentTime(boolean isInterSave, boolean isOnlyInterSave) {
        setCurrentListItemTimeUpdate();
        if (isOnlyInterSave) {
            if (!isFinishing() && adapterSpecialContentList != null) {
                adapterSpecialContentList.notifyDataSetChanged();
                if (isNextAutoPlayMoveList) {
                    updateAutoPlayLocation();
                    isNextAutoPlayMoveList = false;
                }
            }
        } else {
            Special.SpecialLectureCategory itemCategory = null;
            try {
                if (adapterLectureCategory != null && adapterLectureCategory.getItemCount() > 0)
                    itemCategory = adapterLectureCategory.getItem(mCurrentCategoryLocation);
            } catch (Exception e) {
                mCurrentCategoryLocation = 0;
                if (adapterLectureCategory != null && adapterLectureCategory.getItemCount() > 0)
                    itemCategory = adapterLectureCategory.getItem(mCurrentCategoryLocation);
            }
            try {
                // A missing list adapter or a bad video index throws here, and then no progress is
                // sent.
                sendVideoProgress("stop", adapterSpecialContentList.getItem(mCurrentVideoLocation), itemCategory, adapterSpecialContentList.getItemCount(), isInterSave);
            } catch (Exception ignore) {
            }
        }
    }

    private void releasePlayer() {
        try {
            if (getBinding().exoPlayerView.getPlayer() != null) {
                // stop() runs only while playing, but release() always runs for a non-null player.
                if (getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                    getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
                    getBinding().exoPlayerView.getPlayer().stop();
                }
                getBinding().exoPlayerView.getPlayer().release();
            }
            // The playback URLs are cleared even when no player is attached. If mNcgAgent is null,
            // the exception is caught and only printed.
            mNcgAgent.getLocalWebServer().clearPlaybackUrls();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Pending play-handler messages are dropped only when mIsPlayHandle reports the loop as
        // running.
        if (mIsPlayHandle)
            mHandlerVideoPlay.removeMessages(0);
    }
}
