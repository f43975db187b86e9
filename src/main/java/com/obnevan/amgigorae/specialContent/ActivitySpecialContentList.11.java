package com.obnevan.amgigorae.specialContent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.inka.ncg2.Ncg2Agent;

/**
 * Plays video through ExoPlayer after a DRM license check run in InitNcgTask, and also receives
 * PDF viewer load and error callbacks.
 */
public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding>
        implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener,
        OnErrorListener, OnPageErrorListener {


    private int mCurrentTime;
    private int mAllTime;
    private boolean mIsDurationSet, mIsPlayHandle;
    private boolean mIsLastLessonSave;
    private boolean mIsPrepared;
    private int mNetWorkErrorCount;
    private int mReplayCurrentCount;
    private String mVideoUrl;

    private SimpleExoPlayer player;

    Handler mHandlerVideoPlay;

    private boolean mTaskIng;
    private int mVideoType;
    private String lidx;
    private SharedPreferences.Editor editor;

    /**
     * onPostExecute turns resultCode into UI: 1 starts playback, the listed license codes open
     * ActivityDialogConfirm, 4 and any other value, including the default 0, show a toast.
     */
    private class InitNcgTask extends AsyncTask<Void, Void, Void> {
        private int resultCode = 0;
        private String resultFail = "";
        private int drmErrorCode = 0;
        private Ncg2Agent.LicenseValidation ncgLv;
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            mTaskIng = false;
            // Only code 1 leaves the loading overlay up; it is cleared later by
            // onLoadingChanged(false) or STATE_READY, and every other code hides it here.
            if (resultCode != 1) {
                getBinding().rlLoading.setVisibility(View.GONE);
            }

            if (resultCode == 1) {
                try {
                    // An existing player is reused, so a second successful run prepares the same
                    // instance again.
                    if(player == null){
                        player = new SimpleExoPlayer.Builder(ActivitySpecialContentList.this)
                                .build();
                    }
                    getBinding().exoPlayerView.setPlayer(player);
                    getBinding().exoPlayerView.setUseController(false);
                    getBinding().exoPlayerView.requestFocus();
                    player.prepare(UtilsFunction.buildMediaSource(ActivitySpecialContentList.this, Uri.parse(mVideoUrl), ""));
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
                            switch(playbackState){
                                case Player.STATE_BUFFERING:
                                    break;
                                case Player.STATE_ENDED:
                                    completionVideo();
                                    break;

                                case Player.STATE_READY:
                                    getBinding().rlLoading.setVisibility(View.GONE);
                                    getBinding().ivVideoBg.setVisibility(View.GONE);

                                    // Duration and seek bar max are filled once per preparation;
                                    // onCancelled clears mIsDurationSet so the next preparation
                                    // fills them again.
                                    if(!mIsDurationSet){
                                        mAllTime = (int)getBinding().exoPlayerView.getPlayer().getDuration();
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
                            //media player 에러 처리 부분
                            stop();
                            mIsPrepared = false;

                            String errStr = "네트워크 연결 문제일 수 있습니다.";
                            // The player's own message is shown only when mNetWorkErrorCount is
                            // zero or less; otherwise, or when the message is null, the fixed
                            // network text is used.
                            if(error.getMessage() != null && mNetWorkErrorCount <= 0){
                                errStr = error.getMessage();
                            }
                            UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_video_prepare_error) + errStr, 0);
                        }
                    });


                    // Seek before playWhenReady so playback resumes from mCurrentTime instead of
                    // the start; the rate is applied before playing begins.
                    player.seekTo(mCurrentTime);
                    setRate();
                    player.setPlayWhenReady(true);

                    getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_pause_on_off);
                    registerAudioFocus();
                    setFirstUI(false, false);
                    // The play handler is started only while mIsPlayHandle is false.
                    if(!mIsPlayHandle){
                        mHandlerVideoPlay.sendEmptyMessage(0);
                    }
                    startTouchHandle(2);
                    // A successful preparation resets the replay and network error counters.
                    mReplayCurrentCount = 0;
                    mNetWorkErrorCount = 0;
                    // The last lesson is stored only for mVideoType 0 and at most once, guarded by
                    // mIsLastLessonSave; commit writes synchronously. This local editor shadows
                    // the editor field.
                    if(mVideoType == 0 && !mIsLastLessonSave){
                        SharedPreferences pref = getSharedPreferences("APP_LAST_MY_LESSON_INFO", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("CLASS_NO", FragmentLectureList.sClassNo);
                        editor.putString("LESSON_IDX", lidx);
                        editor.commit();
                        mIsLastLessonSave = true;
                    }
                    // Set last, so an exception in any step above skips it and leaves mIsPrepared
                    // unchanged.
                    mIsPrepared = true;
                } catch (Exception e) {
                    UtilsFunction.showToast(ActivitySpecialContentList.this, "죄송합니다. 재생 준비 오류 발생가 발생했습니다. 다시 시도해 주세요.(" + e.getMessage() + ")", 0);
                }
            } else if (resultCode == 70) {
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 14);
                // With a non-null ncgLv its text is shown ahead of the message; otherwise only "lv
                // = null" is shown.
                disp_dialog.putExtra("content", ncgLv != null ? "lv = " + ncgLv.toString() + "\n" + getString(R.string.NCGSDERR_LICENSE_NOT_EXIST) : "lv = null");
                startActivity(disp_dialog);
            } else if (resultCode == 69) {
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 13);
                // Code 69 uses dialog kind 13 and shows resultFail as is, not a string resource.
                disp_dialog.putExtra("content", resultFail);
                startActivity(disp_dialog);
            } else if (resultCode == 71) {
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 14);
                disp_dialog.putExtra("content", getString(R.string.NCGSDERR_LICENSE_EXTERNAL_DEVICE_DISALLOWED_MSG));
                startActivity(disp_dialog);
            } else if (resultCode == 72) {
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 14);
                disp_dialog.putExtra("content", getString(R.string.NCGSDERR_LICENSE_ROOTED_DEVICE_DISALLOWED_MSG));
                startActivity(disp_dialog);
            } else if (resultCode == 75) {
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 14);
                disp_dialog.putExtra("content", getString(R.string.NCGSDERR_LICENSE_EXPIRED_MSG));
                startActivity(disp_dialog);
            } else if (resultCode == 76) {
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 14);
                disp_dialog.putExtra("content", getString(R.string.NCGSDERR_LICENSE_EXCEEDED_PLAY_COUNT_MSG));
                startActivity(disp_dialog);
            } else if (resultCode == 73) {
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 14);
                disp_dialog.putExtra("content", ncgLv != null ? "lv = " + ncgLv.toString() + "\n" + getString(R.string.NCGSDERR_LICENSE_MSG) : "lv = null");
                startActivity(disp_dialog);
            } else if (resultCode == 74) {
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 14);
                disp_dialog.putExtra("content", getString(R.string.NCGSDERR_MODIFIED_NO_NCG_CONTENT_MSG));
                startActivity(disp_dialog);
            } else if (resultCode == 78) {
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 14);
                disp_dialog.putExtra("content", getString(R.string.NCGSDERR_DEVICE_TIME_MODIFIED_MSG));
                startActivity(disp_dialog);
            } else if (resultCode == 68) {
                // Negative codes print as eight hex digits in two's complement, e.g. -1 gives
                // "ffffffff"; 255 gives "ff".
                String drmErrorCodeString = Integer.toHexString(drmErrorCode);
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                // Code 68 uses dialog kind 12 and combines the check_drm_error text, the hex code
                // and resultFail.
                disp_dialog.putExtra("kind", 12);
                disp_dialog.putExtra("content", UtilsFunction.check_drm_error(ActivitySpecialContentList.this, Integer.toHexString(drmErrorCode)) + "\nErrorCode : " + drmErrorCodeString + "\n" + resultFail +
                        "\n앱을 완전히 종료하셨다가 다시 실행해도 지속적으로 재생이 안될 경우 문의주시면 빠르게 해결해드리겠습니다. 죄송합니다.");
                startActivity(disp_dialog);

            }
            else if (resultCode == 4) {
                // Code 4 means playback is allowed only while the screen is visible, so a toast is
                // shown instead of a dialog.
                UtilsFunction.showToast(ActivitySpecialContentList.this, "죄송합니다. 화면이 보이는 상태에서만 재생이 가능합니다.", 0);
            }else {
                UtilsFunction.showToast(ActivitySpecialContentList.this, "죄송합니다. 알 수 없는 오류가 발생했습니다. 1:1문의에 내용을 남겨주세요.", 0);
            }
        }

        @Override
        protected void onCancelled(Void result) {
            super.onCancelled(result);

            // onPostExecute does not run after cancellation, so the busy flag must also be cleared
            // here or the task would look running forever.
            mTaskIng = false;
            mIsPrepared = false;
            mIsDurationSet = false;
        }
    }
}
