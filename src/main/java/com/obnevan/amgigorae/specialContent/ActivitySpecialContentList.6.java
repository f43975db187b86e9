package com.obnevan.amgigorae.specialContent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.popupView.PopUpWindow;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import wei.mark.standout.StandOutWindow;

@SuppressWarnings("unchecked")
public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener, OnErrorListener, OnPageErrorListener {
    public static Context sContext;

    private AdapterSpecialContentList adapterSpecialContentList;
    private BottomSheetBehavior bottomSheetBehavior;
    private InitNcgTask aInitNcgTaskTask;
    private Handler hideDoubleClickInfo;
    private String lidx;
    private String lno;
    private String deviceKey;
    private String mVideoUrl;
    private boolean mIsViewLock;
    private boolean mIsSdCardFile;
    private boolean mTitleOpen;
    private boolean mIsPdfNoteDown;
    private boolean mIsPdfExtend;
    private boolean mIsPrepared;
    private boolean mIsDeviceCheckOK;
    private boolean isFullScreen;
    private int mDoubleClickCount;
    private int mCurrentVideoLocation;
    private int mCurrentTime;
    private int mAllTime;
    private int mVideoType;
    private float mRate;
    private boolean mTaskIng;

    /**
     * Seeks back by 10 seconds per counted tap, clamped to the start. For example,
     * mDoubleClickCount 3 gives 30000 ms, shown as "30초".
     */
    private void rew(boolean isDoubleClick) {
        try {
            if (getBinding().exoPlayerView.getPlayer() == null) {
                return;
            }
            // Depends on mDoubleClickCount being set by the caller before this runs; a count of 0
            // makes this a seek to the current position.
            final int PLUS_TIME = mDoubleClickCount * 10000;
            // The long position is cast to int, so this arithmetic assumes positions fit in int
            // milliseconds.
            int rewTime = (int) getBinding().exoPlayerView.getPlayer().getCurrentPosition() - PLUS_TIME;
            if (rewTime < 0) {
                rewTime = 0;
            }

            // 두번 클릭 번지점프 설정일 경우
            if (isDoubleClick) {
                getBinding().rlDoubleClickFf.setVisibility(ViewGroup.INVISIBLE);
                getBinding().rlDoubleClickInfo.setVisibility(ViewGroup.VISIBLE);
                getBinding().rlDoubleClickRew.setVisibility(ViewGroup.VISIBLE);
                getBinding().tvDoubleClickRew.setText((PLUS_TIME / 1000) + "초");

                // Removing message 0 before re-sending restarts the 1-second hide timer on each
                // tap instead of stacking hides.
                hideDoubleClickInfo.removeMessages(0);
                hideDoubleClickInfo.sendEmptyMessageDelayed(0, 1000);
            }
            mCurrentTime = rewTime;
            getBinding().exoPlayerView.getPlayer().seekTo(mCurrentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeks forward by 10 seconds per counted tap. Jumping past the end while paused finishes the
     * video instead of seeking; while playing it clamps to mAllTime.
     */
    private void ff(boolean isDoubleClick) {
        try {
            if (getBinding().exoPlayerView.getPlayer() == null) {
                return;
            }

            final int PLUS_TIME = mDoubleClickCount * 10000;
            int ffTime = (int) getBinding().exoPlayerView.getPlayer().getCurrentPosition() + PLUS_TIME;
            // mAllTime must already hold the duration in milliseconds, or every forward jump
            // counts as past the end.
            if (ffTime > mAllTime) {
                if (!getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                    completionVideo();
                    return;
                } else {
                    ffTime = mAllTime;
                }
            }

            // 두번 클릭 번지점프 설정일 경우
            if (isDoubleClick) {
                getBinding().rlDoubleClickRew.setVisibility(ViewGroup.INVISIBLE);
                getBinding().rlDoubleClickInfo.setVisibility(ViewGroup.VISIBLE);
                getBinding().rlDoubleClickFf.setVisibility(ViewGroup.VISIBLE);
                getBinding().tvDoubleClickFf.setText((PLUS_TIME / 1000) + "초");

                // Same timer restart as in rew; both share message 0, so the info panel hides 1
                // second after the last jump in either direction.
                hideDoubleClickInfo.removeMessages(0);
                hideDoubleClickInfo.sendEmptyMessageDelayed(0, 1000);
            }
            mCurrentTime = ffTime;
            getBinding().exoPlayerView.getPlayer().seekTo(mCurrentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles between collapsed and hidden. Any state other than collapsed, including expanded, is
     * treated as closed and collapses the sheet.
     */
    private void setBottomSheet() {
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            getBinding().ivBottomSheetBg.setVisibility(View.GONE);
        } else {
            getBinding().clBottomSheet.setVisibility(View.VISIBLE);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            getBinding().ivBottomSheetBg.setVisibility(View.VISIBLE);
        }
    }

    public void checkDrawOverlayPermission() {
        boolean isCanDrawOverlays;
        isCanDrawOverlays = Settings.canDrawOverlays(this);

        if (isCanDrawOverlays) {
            startPopView();
        } else {
            Intent intent = new Intent(this, ActivityDialogConfirm.class);
            intent.putExtra("kind", 66);
            intent.putExtra("content", "팝업 재생을 하려면 '다른 앱 위에 표시 허용'을 ON으로 설정해야합니다. 확인을 누르면 설정 페이지로 이동합니다.(권한을 ON으로 설정 후 다시 팝업 재생 버튼을 눌러주세요.)");
            startActivityForResult(intent, 4);
        }
    }


    /**
     * The popup takes over playback, so local playback stops and mIsPrepared is cleared. A later
     * playOrPause then goes through the full init path again.
     */
    @SuppressWarnings("MissingPermission")
    private void startPopView() {
        // A running popup is closed and nothing new is started; the user has to tap again to
        // launch a fresh one.
        if (PopUpWindow.sIsService) {
            if (PopUpWindow.sContext != null) {
                ((PopUpWindow) PopUpWindow.sContext).closePopView();
                UtilsFunction.showToast(this, "팝업 뷰가 실행 중이므로 실행을 중지합니다. 다시 팝업뷰를 실행해 주세요.", Toast.LENGTH_SHORT);
            }
            return;
        }

        stop();
        mIsPrepared = false;
        // The window is shown before sendData so that code 529 reaches an existing window with the
        // position, rate and DRM keys.
        StandOutWindow.show(sContext, PopUpWindow.class, StandOutWindow.DEFAULT_ID);

        Bundle bundle = new Bundle();
        bundle.putString("lidx", lidx);
        bundle.putString("lno", lno);
        bundle.putString("deviceKey", deviceKey);
        bundle.putString("video_url", mVideoUrl);
        bundle.putInt("current_time", mCurrentTime);
        bundle.putFloat("rate", mRate);

        StandOutWindow.sendData(sContext, PopUpWindow.class, StandOutWindow.DEFAULT_ID, 529, bundle, null, 0);
    }

    /**
     * Mobile and wifi both open the two-button dialog with request code 10 and differ only in kind
     * (10 vs 20). Any other network type only shows a toast.
     */
    private void downNotification() {
        // 인터넷 상태 체크
        String networkType = UtilsFunction.isNetworkType(this);

        if (networkType.equalsIgnoreCase("mobile")) {
            Intent intent = new Intent(this, ActivityDialogTwoButton.class);
            intent.putExtra("kind", 10);
            startActivityForResult(intent, 10);
        } else if (networkType.equalsIgnoreCase("wifi")) {
            Intent intent = new Intent(this, ActivityDialogTwoButton.class);
            intent.putExtra("kind", 20);
            startActivityForResult(intent, 10);
        } else {
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Locking also closes a collapsed bottom sheet, because setBottomSheet hides it from the
     * collapsed state.
     */
    private void setViewLock() {
        getBinding().scLock.setChecked(mIsViewLock);

        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            setBottomSheet();
        }

        if (mIsViewLock) {
            getBinding().includePlayerControl.ivMore.setBackgroundResource(R.drawable.btn_video_lock_n);
            getBinding().includePlayerControl.rlControlCenter.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.rlControlRate.setVisibility(View.GONE);
            getBinding().includePlayerControl.rlControlBottom.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.rlBack.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.ivNote.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.ivScreenMode.setVisibility(View.INVISIBLE);
        } else {
            getBinding().includePlayerControl.ivMore.setBackgroundResource(R.drawable.more_w_on_off);
            getBinding().includePlayerControl.rlControlCenter.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.rlControlBottom.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.rlBack.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.rlControlRate.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivScreenMode.setVisibility(View.VISIBLE);

            // The note icon appears only in full screen and only when the current item has a note
            // text or note file flagged "Y". A lookup failure leaves the icon as it was.
            if (isFullScreen) {
                try {
                    if (adapterSpecialContentList != null) {
                        if (adapterSpecialContentList.getItem(mCurrentVideoLocation).getNoteContentFlag().equals("Y") || adapterSpecialContentList.getItem(mCurrentVideoLocation).getNoteFileFlag().equals("Y")) {
                            getBinding().includePlayerControl.ivNote.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().includePlayerControl.ivNote.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {

                }

            }
        }
    }

    /**
     * isClose forces the text note shut. Opening it first hides the PDF note, so only one note
     * view is visible at a time.
     */
    private void noteOpen(boolean isClose) {
        if (getBinding().nsvNote.getVisibility() == View.VISIBLE || isClose) {
            getBinding().nsvNote.setVisibility(View.GONE);
            getBinding().includeVideoHeader.ivNoteArrow.setBackgroundResource(R.drawable.btn_special_open_b);
        } else {
            if (getBinding().rlNoteViewPdf.getVisibility() == View.VISIBLE) {
                getBinding().rlNoteViewPdf.setVisibility(View.GONE);
                getBinding().includeVideoHeader.tvNoteDown.setText(getString(R.string.info_pdf_note_view));
            }
            getBinding().nsvNote.setVisibility(View.VISIBLE);
            getBinding().includeVideoHeader.ivNoteArrow.setBackgroundResource(R.drawable.btn_special_close_b);
        }
    }

    /**
     * With isClose the print info only closes if it is open. Otherwise this toggles it, and the
     * buttons are relabelled to match.
     */
    private void viewPdfNotePrint(boolean isClose) {
        if (isClose) {
            if (getBinding().tvInfoPdfNote.getVisibility() == View.VISIBLE) {
                getBinding().tvPdfPrint.setText("프린트 안내");
                if (mIsPdfExtend) {
                    getBinding().tvPdfExtend.setText("작게보기");
                } else {
                    getBinding().tvPdfExtend.setText("크게보기");
                }
                getBinding().tvInfoPdfNote.setVisibility(View.GONE);
            }

        } else {
            if (getBinding().tvInfoPdfNote.getVisibility() == View.VISIBLE) {
                getBinding().tvPdfPrint.setText("프린트 안내");
                if (mIsPdfExtend) {
                    getBinding().tvPdfExtend.setText("작게보기");
                } else {
                    getBinding().tvPdfExtend.setText("크게보기");
                }
                getBinding().tvInfoPdfNote.setVisibility(View.GONE);
            } else {
                getBinding().tvPdfPrint.setText("닫기");
                getBinding().tvPdfExtend.setText("외부 폴더로 복사");
                getBinding().tvInfoPdfNote.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Once the note is downloaded this toggles the viewer: pdfViewVideo in full screen,
     * rlNoteViewPdf otherwise. Before that it starts a download. mTaskIng keeps a second task from
     * starting while one runs.
     */
    private void pdfNoteOpen() {
        if (mIsPdfNoteDown) {
            if (isFullScreen) {
                if (getBinding().pdfViewVideo.getVisibility() == View.VISIBLE) {
                    getBinding().pdfViewVideo.setVisibility(View.GONE);
                    getBinding().tvVideoPdfNoteDown.setText(getString(R.string.info_pdf_note_view));
                } else {
                    if (!mTaskIng) {
                        pdfNoteView();
                    }
                }
            } else {
                if (getBinding().rlNoteViewPdf.getVisibility() == View.VISIBLE) {
                    viewPdfNotePrint(true);
                    getBinding().rlNoteViewPdf.setVisibility(View.GONE);
                    getBinding().includeVideoHeader.tvNoteDown.setText(getString(R.string.info_pdf_note_view));
                } else {
                    if (!mTaskIng) {
                        expandedAppBarLayout(true);
                        pdfNoteView();
                    }
                }
            }
        } else {
            // Downloading is refused while the player is set to play. An exception while checking
            // the player also cancels the download.
            try {
                if (getBinding().exoPlayerView.getPlayer() != null && getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                    UtilsFunction.showToast(this, "재생 중에는 다운로드가 불가합니다. 잠시 일시정지해 주세요.", Toast.LENGTH_SHORT);
                    return;
                }
            } catch (Exception e) {
                return;
            }
            if (!mTaskIng) {
                NoteDownTask aNoteDownTask = new NoteDownTask();
                aNoteDownTask.execute();
            }
        }
    }

    private void setTitleLine() {
        RelativeLayout.LayoutParams params;
        if (mTitleOpen) {
            getBinding().includeVideoHeader.ivArrow.setBackgroundResource(R.drawable.btn_special_close);
            // The expanded title gets 70 dp and two lines; collapsed gets 32 dp and one line.
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(this, 70));
            getBinding().includeVideoHeader.tvTitle.setMaxLines(2);
            getBinding().includeVideoHeader.tvCategory.setVisibility(View.GONE);
            getBinding().includeVideoHeader.rlNextAutoPlay.setVisibility(View.GONE);
        } else {
            getBinding().includeVideoHeader.ivArrow.setBackgroundResource(R.drawable.btn_special_open);
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(this, 32));
            getBinding().includeVideoHeader.tvTitle.setMaxLines(1);
            getBinding().includeVideoHeader.tvCategory.setVisibility(View.VISIBLE);
            getBinding().includeVideoHeader.rlNextAutoPlay.setVisibility(View.VISIBLE);
        }
        // New LayoutParams drop earlier rules, so LEFT_OF must be re-added each time or the title
        // overlaps the arrow.
        params.addRule(RelativeLayout.LEFT_OF, R.id.iv_arrow);
        getBinding().includeVideoHeader.tvTitle.setLayoutParams(params);
    }

    private void setRate() {
        try {
            if (getBinding().exoPlayerView.getPlayer() != null) {
                getBinding().exoPlayerView.getPlayer().setPlaybackParameters(new PlaybackParameters(mRate));
                // Uses the default locale, so some locales show a comma; 1.5 shows as "1.5x".
                getBinding().includePlayerControl.tvRate.setText(String.format("%.1f", mRate) + "x");
            }

            // The rate is also pushed to a running popup so both players stay in sync.
            if (PopUpWindow.sIsService && PopUpWindow.sContext != null) {
                ((PopUpWindow) PopUpWindow.sContext).setRate(mRate);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Playback starts only when the READ_PHONE_STATE check returns 1. Otherwise the loading view
     * is hidden and dialog kind 61 is shown with request code 58.
     */
    private void firstPlay() {
        if (UtilsFunction.checkPermission(this, Manifest.permission.READ_PHONE_STATE, true) == 1) {
            videoInitStart();
        } else {
            if (getBinding().rlLoading.getVisibility() == View.VISIBLE) {
                getBinding().rlLoading.setVisibility(View.GONE);
            }

            Intent intent = new Intent(this, ActivityDialogConfirm.class);
            intent.putExtra("kind", 61);
            intent.putExtra("content", "통화 시 동영상을 멈추기 위해");
            startActivityForResult(intent, 58);
        }

    }

    private void videoInitStart() {

        // The headphone receiver is registered before DRM init. initDrm returns "1" on success;
        // any other value is appended to the error toast.
        if (!mTaskIng) {
            registerHeadPhoneReceiver();
            String etime = initDrm();

            if (etime.equals("1")) {
                aInitNcgTaskTask = new InitNcgTask();
                aInitNcgTaskTask.execute();
            } else {
                getBinding().rlLoading.setVisibility(View.GONE);
                UtilsFunction.showToast(this, getString(R.string.info_init_drm_error) + etime, Toast.LENGTH_SHORT);

            }
        }
    }

    /**
     * Before preparation, pause requests are ignored. Type 0 videos need a passed device check and
     * a network, even for SD card files. Any other type plays the sample.
     */
    public void playOrPause(boolean isPause) {
        if (!mIsPrepared) {
            if (isPause) {
                return;
            }

            if (mVideoType == 0) {
                if (mIsDeviceCheckOK) {
                    if (!UtilsFunction.isNetworkAvailable(this)) {

                        if (mIsSdCardFile) {
                            UtilsFunction.showToast(this, "다운로드 한 강의지만 진도율 체크를 위해 " + getString(R.string.info_network_connect_fail) + "(매우 작은 데이터량(카카오톡 메세지 정도)), 동영상 데이터는 소비되지 않습니다.", Toast.LENGTH_SHORT);
                        } else {
                            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                        }
                        return;
                    }
                    firstPlay();
                } else {
                    deviceCheck();
                }
            } else {
                playSample();
            }
        } else {
            try {
                if (getBinding().exoPlayerView.getPlayer() != null) {
                    // Pauses if already playing or if a pause is requested. Resuming requests
                    // audio focus and also removes the view lock.
                    if (getBinding().exoPlayerView.getPlayer().getPlayWhenReady() || isPause) {
                        getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
                        getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_play_on_off);
                    } else {
                        getBinding().exoPlayerView.getPlayer().setPlayWhenReady(true);
                        registerAudioFocus();
                        getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_pause_on_off);

                        if (mIsViewLock) {
                            mIsViewLock = false;
                            setViewLock();
                        }
                        setFirstUI(false, false);
                        startTouchHandle(0);
                    }
                }
            } catch (Exception e) {

            }
        }
    }

}
