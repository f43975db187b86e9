package com.obnevan.amgigorae.specialContent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.DisplayCutout;
import android.view.View;
import android.widget.Toast;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterLectureCategory;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverHeadPhone;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.popupView.PopUpWindow;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.inka.ncg2.Ncg2Agent;
import com.inka.ncg2.Ncg2LocalWebServer;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * Lecture list screen that also hosts the player. It keeps the DRM local web server callbacks, a
 * once-a-second playback loop, retry and auto-play handlers, and double-tap seek state. Most state
 * lives in the flags below, and the handlers read and clear them.
 */
public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener, OnErrorListener, OnPageErrorListener {

    private final int HEADER_COUNT = 1;                     //header 영역 count
    private final int CLOSE_TOUCH_TIME = 3;                 // 3sec
    private final int FF_REW_SEC = 10 * 1000;                // 10sec
    /**
     * 5 * 60 * 1000 + 1000 = 301000 ms. The play loop adds 1000 per tick, so about 301 playing
     * ticks pass before a progress save is sent.
     */
    private final int VIDEO_SAVE_TIME = (60 * 5 * 1000) + 1000; //5분 1초
    private final int SAVE_TIME_MINIMUM = 10 * 1000;        //10초
    private final int MOVE_LAST_TIME = 5 * 1000;             //5초
    private final float VIDEO_NOTE_VIEW_RATIO = 0.4f;         //비디오 필기 화면 비율
    /**
     * The speed range 0.5 to 2.0 in steps of 0.1 gives 15 steps.
     */
    private final float SPEED_MAX = 2.0f;
    private final float SPEED_MIN = 0.5f;
    private final float SPEED_COUNT = 0.1f;
    /**
     * With 5 retries spaced 2500 ms apart, retrying can span about 12.5 seconds.
     */
    private final int REPLAY_COUNT = 5; //에러시 재시도 횟수
    private final int REPLAY_TIME = 2500; //에러시 재시도 간격
    private final int DOUBLE_CLICK_TIME = 500; //더블클릭 체크 시간
    /**
     * These statics are shared by every instance and outlive a single activity.
     */
    public static ArrayList<Special.SpecialDeviceList> deviceLists = new ArrayList<>();    //DeviceList
    private Call<JsonResponseData> lectureInfoCall = null;       //강의 상세 정보 API 호출
    private Call<JsonResponseData> noteDownCall = null;          //필기다운 API 호출
    private Call<JsonResponseData> deviceCheckCall = null;       //디바이스 체크 API 호출
    private InitNcgTask aInitNcgTaskTask = null;     //비디오 url 가져오기
    private VideoDownTask aVideoDownTask = null;       //비디오 경로 설정
    private LectureInfoTask aLectureInfoTask = null;     //비디오 강의 정보 설정
    private AdapterLectureCategory adapterLectureCategory;        //Category Adapter
    private AdapterSpecialContentList adapterSpecialContentList;            //List 강의 Adapter
    private ArrayList<HashMap<String, String>> videoSelectList = new ArrayList<>(); //강의 화면 Display 정보 저장 해 놓는 배열.
    private BroadcastReceiverHeadPhone mHeadPhoneBroadcastReceiver;   //헤드폰 차단 view
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private SimpleExoPlayer player;
    private AudioManager mAudioManager;
    private BottomSheetBehavior bottomSheetBehavior;
    private View.OnClickListener mCategoryClickListener;              //Category 클릭 리스너
    private CustomProgressDialog mDialog;
    private String lidx = "";                                         //서버로 요청할 lIdx
    private String lno = "";                                          //서버로 요청할 lNo
    private String deviceKey = "";                                    //서버로 요청할 deviceKey
    private String mLastLec = "";                                     //마지막 본 강의번호
    private String mImageUrl = "";                                    //이미지 URL
    private String mVideoUrl = "";                                    //동영상 URL
    private String mVideoUrlNcg = "";                                 //동영상 URL(Ncg 동영상 DRM 처리를 위한 URL)
    private String mServerVideoUrl = "";                              //서버에서 받은 비디오 URL
    private String mSdVideoName = "";                                 //SD 비디오 이름
    private String pno = "";                                          //페이지 번호
    private String saveFileName = "";                                 //다운로드 받은 파일 명
    private float mRate = 1.0f;                                       //배속
    private int mAllTime;                                             //비디오 전체 재생 시간.(Millisecond)
    private int mVideoAllTime;
    private int mTouchTime;                                           //비디오 터치 시 시간.
    private int mCurrentTime;                                         //비디오 현재 재생 시간.(Millisecond)
    private int mCurrentVideoSaveTime = 0;                            //재생위치 저장을 위한 시간 계산값.(Millisecond)
    private int mCurrentTimeProgress = 0;                             //시간간격 계산을 위한 값.(Second)
    private int mCurrentVideoLocationAuto = 0;                        //다음 동영상 자동 플레이시 현재까지 재생된 동영상의 위치
    private int mCurrentVideoLocation = 0;                            //현재 플레이되는 동영상 위치
    private int mCurrentCategoryLocation = 0;                         //현재 클릭된 Category 위치
    private int mVideoHeight = 0;                                     //비디오 화면의 사이즈(크기)
    private int mReplayCurrentCount = 0;                              //에러시 재시도 횟수를 나타내는 변수
    private int mNetWorkErrorCount = 0;                               //서버 연결 오류 횟수
    private int mVideoType = 0;                                       //비디오 타입
    private int mListPage = 1;                                        //강의 리스트 아답터 페이지
    private int mDoubleClickCount = 1;                                //더블클릭 카운트
    private int mDoubleLeftCheckCount = 0;                            //더블클릭 시 연속좌측 이동 제어를 위한 체크 변수
    private int mDoubleRightCheckCount = 0;                           //더블클릭 시 연속우측 이동 제어를 위한 체크 변수
    private int edgeDisplaySize = 0;                                  //노치 디스플레이 여백 사이즈 (값은 0 아니면 노치 크기)
    private boolean mTitleOpen;                                       //toolbar open 되었을때
    private boolean mTaskIng;                                         //비디오 주소 변경 중 멈추기 위해 체크하는 변수
    private boolean mIsForeground = false;                            //foreground로 돌아온 상태 체크 변수
    private boolean mIsPauseIgnore = false;                           //pause 처리를 무시하기 위한 변수
    private boolean mIsActivityFinish = false;                        //종료 체크 변수
    private boolean mIsVideoSetEdit;
    private boolean mStoryBookSample = false;                          //동화책 샘플 여부
    private boolean mIsAutoPlay = false;                               //자동 playing 여부
    private boolean mIsPlayHandle = false;                             //재생 핸들러 구동 여부
    private boolean mIsViewLock = false;                               //화면 lock/unlock 여부
    private boolean mIsSdCardFile = false;                             //file 이 SD에 있는지 설정
    private boolean mIsPdfNoteDown = false;                            //PDF 오류시 진행중 저장된 파일 삭제를 위한 Flag
    private boolean mIsPdfExtend = false;                              //파일이 외장메모리에 저장하고자 하는 파일과 동일한지 체크 변수
    private boolean mIsPrepared = false;                               //비디오 준비가 되면 설정되는 변수
    private boolean mIsDeviceCheckOK = false;                          //비디오 실행 가능 체크 API 호출 후 재생 가능 유무 플래그
    private boolean mIsDurationSet = false;                            //비디오 시작시 Duration 설정 여부 FLAG
    private boolean mIsHandlerError = false;                           //비디오 에러시 무한반복 재생 방지를 위한 핸들러 구동 FLAG
    private boolean mIsHandlerFinish = false;                          //비디오 재생 종료시 무한반복 재생 방지를 위한 핸들러 구동 FLAG
    private boolean mIsHandlerNextAutoPlay = false;                    //자동재생시 다음영상 재생할때 필요한 플래그 변수
    private boolean isNextAutoPlay = false;                            //자동 플레이시 강의 리스트가 변경되었을때를 확인하기 위한 변수
    private boolean isSelectAutoPlay = false;                          //수동으로 선택했을때 플래그
    private boolean isNextAutoPlayCurrentTime = false;                 //자동 플레이시 시간값이 변경될때 체크하기 위한 변수
    private boolean isNextAutoPlayMoveList = false;                    //자동 플레이시 리스트 이동 체크
    private boolean isLandscape = false;                               //현재 가로인지 세로인지 상태 저장
    private boolean isFullScreen = false;                              //플레이어 사이즈가 원래 사이즈 인지 Full 사이즈 인지 판단
    private boolean mIsVideoProgress = false;                          //강의 이동시 버퍼링체크
    private boolean mIsSetAdapter = false;                             //Adapter 가 서버로부터 데이터 가져오기를 시도하는지 체크
    private boolean mNextPageFlag = false;                             //Adapter 겹침을 위해 페이지 기록하기 위한 변수
    private boolean mDoubleClickLeftContinue = false;                  //더블클릭 연속 실행 방지를 위한 변수 왼쪽
    private boolean mDoubleClickRightContinue = false;                 //더블클릭 연속 실행 방지를 위한 변수 오른쪽
    private boolean mIsUserTouchLockSwitch = false;                    //LockImage 상태 토글 스위치 on/off(false: off/ true: on)
    private boolean mIsLastLessonSave = false;                         //이전 재생값 팝업 관련
    private boolean mIsConnectUserError = false;                        //접속 오류 플래그
    public static Context sContext;
    public static Ncg2Agent mNcgAgent; //NCG2 agent instance

    private Uri saveFilePath;


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // DisplayCutout needs API 28. Any exception here is swallowed and leaves
            // edgeDisplaySize at 0, which is the same as having no notch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutout cutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (cutout != null) {
                    edgeDisplaySize = cutout.getSafeInsetTop();
                }
            }
        } catch (Exception e) {
        }
    }


    private Ncg2LocalWebServer.WebServerListener mWebServerListener = new Ncg2LocalWebServer.WebServerListener() {
        @Override
        public void onNotification(final int notifyCode, final String notifyMsg) {
            // The check runs before posting, so a notification that arrives while finishing is
            // dropped. Otherwise it runs on the UI thread.
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 1001 only counts network errors. Codes 1005 and 1003 stop playback.
                        // Every other code schedules a retry.
                        if (notifyCode == 1001) {
                            mNetWorkErrorCount++; //네트워크 확인을 위함
                        } else if (notifyCode == 1005) {
                            UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.NCGSDERR_LICENSE_SCREEN_RECORD_DETECTED_MSG), Toast.LENGTH_SHORT);
                            // When the popup player service is active, its popup is closed instead
                            // of stopping this screen's player.
                            if (PopUpWindow.sIsService) {
                                if (PopUpWindow.sContext != null) {
                                    ((PopUpWindow) PopUpWindow.sContext).closePopView();
                                }
                            } else {
                                stop();
                                // Clearing mIsPrepared makes the play loop skip its UI updates
                                // until playback is prepared again.
                                mIsPrepared = false;
                            }
                        } else if (notifyCode == 1003) {
                            UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.NCGSDERR_LICENSE_EXTERNAL_DEVICE_DISALLOWED_MSG), Toast.LENGTH_SHORT);
                            if (PopUpWindow.sIsService) {
                                if (PopUpWindow.sContext != null) {
                                    ((PopUpWindow) PopUpWindow.sContext).closePopView();
                                }
                            } else {
                                stop();
                                mIsPrepared = false;
                            }
                        } else {
                            // A retry is only started when none is already pending, so retries do
                            // not stack.
                            if (!mIsHandlerError) {
                                errorReplay();
                            }
                        }
                    }
                });
            }
        }

        @Override
        public void onError(final int errorCode, final String errorMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs inside the runnable so the dialog is never shown on an
                    // activity that finished after the error was posted.
                    if (isFinishing()) return;
                    String message = String.format("ERROR CODE : [%d]\nERROR MSG:[%s]\n", errorCode, errorMessage);

                    AlertDialog.Builder builder = new AlertDialog.Builder(ActivitySpecialContentList.this);
                    builder.setCancelable(true);
                    builder.setTitle("DRM Error");
                    builder.setMessage(message);

                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            if (!mIsHandlerError) {
                                errorReplay();
                            }
                        }
                    });

                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
            });

        }

        @Override
        public PlayerState onCheckPlayerStatus(String uri) {
            // Always reports ReadyToPlay, whatever isFinishing returns.
            isFinishing();
            return PlayerState.ReadyToPlay;
        }
    };

    ///////////////////////////////////////////////////////////////////////////////////
    ///                                                                             ///
    ///                            Handler : Start                                  ///
    ///                                                                             ///
    ///////////////////////////////////////////////////////////////////////////////////
    Handler mHandlerVideoPlay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Marks the loop as running after the first tick.
            mIsPlayHandle = true;
            // Skips updates while the video address is being changed.
            if (!mTaskIng) {
                if (mIsForeground && mIsPrepared && mIsDurationSet) {
                    try {
                        if (((ActivitySpecialContentListBinding) getBinding()).exoPlayerView.getPlayer() != null) {
                            // The duration is read only while mAllTime is not positive. ExoPlayer
                            // reports an unknown duration as C.TIME_UNSET, and casting that to int
                            // gives 1.
                            if (mAllTime <= 0) {
                                mAllTime = (int) ((ActivitySpecialContentListBinding) getBinding()).exoPlayerView.getPlayer().getDuration();
                                ((ActivitySpecialContentListBinding) getBinding()).includePlayerControl.sbPlayTime.setMax(mAllTime);
                            } else {
                                // The position is only refreshed while playWhenReady is set, so a
                                // paused player keeps its last value.
                                if (((ActivitySpecialContentListBinding) getBinding()).exoPlayerView.getPlayer().getPlayWhenReady()) {
                                    mCurrentTime = (int) ((ActivitySpecialContentListBinding) getBinding()).exoPlayerView.getPlayer().getCurrentPosition();
                                }
                            }

                            if (((ActivitySpecialContentListBinding) getBinding()).exoPlayerView.getPlayer().getPlayWhenReady()) {
                                ((ActivitySpecialContentListBinding) getBinding()).includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_pause_on_off);
                            } else {
                                ((ActivitySpecialContentListBinding) getBinding()).includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_play_on_off);
                            }
                        }

                        // Only values above 1 are copied into mVideoAllTime.
                        if (mAllTime > 1 && mVideoAllTime != mAllTime) {
                            mVideoAllTime = mAllTime;
                        }

                        // Counters advance only while playing with a known position and duration.
                        // Paused time does not count toward a save.
                        if (mCurrentTime >= 0 && mAllTime > 0
                                && ((ActivitySpecialContentListBinding) getBinding()).exoPlayerView.getPlayer().getPlayWhenReady()) {
                            ((ActivitySpecialContentListBinding) getBinding()).includePlayerControl.sbPlayTime.setProgress(mCurrentTime);
                            ((ActivitySpecialContentListBinding) getBinding()).includePlayerControl.tvCurrentTime.setText(UtilsFunction.playTimeCal(mCurrentTime));
                            ((ActivitySpecialContentListBinding) getBinding()).includePlayerControl.tvAllTime.setText(UtilsFunction.playTimeCal(mAllTime));

                            mCurrentTimeProgress++;
                            // This counts loop ticks, not player position. Seeking or changing
                            // speed does not change it.
                            mCurrentVideoSaveTime = mCurrentVideoSaveTime + 1000;
                            // This handler never resets the counter. Once the threshold is
                            // reached, it calls sendVideoProgress on every tick unless that call
                            // resets it.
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
            }
            // Reposts unconditionally. The loop keeps ticking even while it skips every update.
            mHandlerVideoPlay.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Delayed retry. It replays through the popup when that service is active and through this
     * screen otherwise. It then clears pending messages and the flag so the next error can
     * schedule again.
     */
    Handler mHandlerError = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PopUpWindow.sIsService) {
                if (PopUpWindow.sContext != null) {
                    ((PopUpWindow) PopUpWindow.sContext).firstPlay();
                }
            } else {
                firstPlay();
            }
            mHandlerError.removeMessages(0);
            mIsHandlerError = false;
        }
    };

    Handler mHandlerFinish = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This flag is held only for the length of changeVideo.
            mIsHandlerFinish = true;
            // Restarts the current item, not the next one.
            changeVideo(mCurrentVideoLocation, true, true);
            // Any retry still pending is cancelled so it cannot replay on top of the restart.
            if (mIsHandlerError) {
                mHandlerError.removeMessages(0);
                mIsHandlerError = false;
            }
            // The replay count starts over after a finish.
            mReplayCurrentCount = 0;
            mHandlerFinish.removeMessages(0);
            mIsHandlerFinish = false;
        }
    };

    /**
     * Keeps the right-side continue window open. Each tick sets the flag, and the count goes 0 to
     * 1 to 2. The third tick, about 1000 ms after the first if the first was sent undelayed,
     * clears the flag and sets mDoubleClickCount back to 1.
     */
    private Handler doubleClickRightContinueHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDoubleClickRightContinue = true;
            if (mDoubleRightCheckCount > 1) {
                mDoubleRightCheckCount = 0;
                mDoubleClickRightContinue = false;
                mDoubleClickCount = 1;
                doubleClickRightContinueHandler.removeMessages(0);
            } else {
                mDoubleRightCheckCount++;
                doubleClickRightContinueHandler.sendEmptyMessageDelayed(0, DOUBLE_CLICK_TIME);
            }
        }
    };

    /**
     * This mirrors the right-side handler using the left-side counters.
     */
    private Handler doubleClickLeftContinueHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDoubleClickLeftContinue = true;
            if (mDoubleLeftCheckCount > 1) {
                mDoubleLeftCheckCount = 0;
                mDoubleClickLeftContinue = false;
                mDoubleClickCount = 1;
                doubleClickLeftContinueHandler.removeMessages(0);
            } else {
                mDoubleLeftCheckCount++;
                doubleClickLeftContinueHandler.sendEmptyMessageDelayed(0, DOUBLE_CLICK_TIME);
            }
        }
    };

    private Handler hideDoubleClickInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            ((ActivitySpecialContentListBinding) getBinding()).rlDoubleClickInfo.setVisibility(View.INVISIBLE);

        }
    };

    /**
     * Auto-play of the next item. After the last item it wraps to index 0.
     */
    Handler mHandlerNextAutoPlay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mIsHandlerNextAutoPlay = true;
            int nextVideo = mCurrentVideoLocation + 1;
            // If the adapter is not set, the exception is swallowed and nextVideo stays at the
            // current index + 1.
            try {
                if (nextVideo > adapterSpecialContentList.getItemsSize() - 1) {
                    nextVideo = 0;
                }
            } catch (Exception e) {
            }

            // isNextAutoPlayCurrentTime is true only while changeVideo runs.
            // isNextAutoPlayMoveList stays set afterward.
            isNextAutoPlayCurrentTime = true;
            isNextAutoPlayMoveList = true;

            changeVideo(nextVideo, true, true);

            isNextAutoPlayCurrentTime = false;
            // The touch time is reset before playOrPause(false).
            mTouchTime = 0;
            playOrPause(false);

            mHandlerNextAutoPlay.removeMessages(0);
            mIsHandlerNextAutoPlay = false;
        }
    };
    ///////////////////////////////////////////////////////////////////////////////////
    ///                                                                             ///
    ///                            Handler : End                                    ///
    ///                                                                             ///
    ///////////////////////////////////////////////////////////////////////////////////

}
