/*
 * Shows a course's lecture list, a free-lecture list or one sample video, and plays the selected
 * item in an ExoPlayer view. LectureInfoTask loads the list and builds AdapterSpecialContentList,
 * after which changeVideo and setVideoData load one item's URL, saved time and note state into
 * fields. playOrPause(false) sends type 0 through deviceCheck, firstPlay, initDrm and InitNcgTask
 * before the player starts, and sends other types to playSample. A one-second handler loop updates
 * the seek bar and reports progress, and retry handlers restart failed playback. mTaskIng is the
 * busy flag that the tasks set and most entry points check.
 */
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

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.inka.ncg2.Ncg2Agent.LicenseValidation;
import com.inka.ncg2.Ncg2CorruptRODBException;
import com.inka.ncg2.Ncg2Exception;
import com.inka.ncg2.Ncg2FatalException;
import com.inka.ncg2.Ncg2HttpException;
import com.inka.ncg2.Ncg2ModifiedDBFileInoException;
import com.inka.ncg2.Ncg2ReadPhoneStateException;
import com.inka.ncg2.Ncg2SdkFactory;
import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSpecialDevice;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.OnSwipeTouchListener;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.storybook.ActivityStoryBookMain;
import com.obnevan.amgigorae.util.DateParser;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Comparator;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Response;
import wei.mark.standout.StandOutWindow;

/**
 * Lecture list screen that also hosts the player. It keeps the DRM local web server callbacks, a
 * once-a-second playback loop, retry and auto-play handlers, and double-tap seek state. Most state
 * lives in the flags below, and the handlers read and clear them.
 *
 * Plays a list of special-content videos with text and PDF notes, handling audio focus and PDF
 * load errors.
 *
 * Lists special content. It downloads videos and lecture notes into the app base directory and
 * checks the DRM license through Ncg2Agent before playback.
 *
 * Plays video through ExoPlayer after a DRM license check run in InitNcgTask, and also receives
 * PDF viewer load and error callbacks.
 */
@SuppressWarnings("unchecked")
public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener, OnErrorListener, OnPageErrorListener {

    private final int HEADER_COUNT = 1;                     //header 영역 count
    private final int CLOSE_TOUCH_TIME = 3;                 // 3sec
    private final int FF_REW_SEC = 10 * 1000;                // 10sec
    /**
     * Used by the play loop. The counter grows by 1000 on each playing tick, so after 301 ticks it
     * reaches 301000 ms, five minutes and one second, and an "ing" progress report is sent.
     */
    private final int VIDEO_SAVE_TIME = (60 * 5 * 1000) + 1000; //5분 1초
    private final int SAVE_TIME_MINIMUM = 10 * 1000;        //10초
    private final int MOVE_LAST_TIME = 5 * 1000;             //5초
    private final float VIDEO_NOTE_VIEW_RATIO = 0.4f;         //비디오 필기 화면 비율
    private final float SPEED_MAX = 2.0f;
    private final float SPEED_MIN = 0.5f;
    private final float SPEED_COUNT = 0.1f;
    private final int REPLAY_COUNT = 5; //에러시 재시도 횟수
    private final int REPLAY_TIME = 2500; //에러시 재시도 간격
    private final int DOUBLE_CLICK_TIME = 500; //더블클릭 체크 시간
    /**
     * Static list that deviceCheck replaces with a fresh ArrayList and fills from the server's
     * device_list just before it opens ActivityDialogSpecialDevice under request 2.
     */
    public static ArrayList<Special.SpecialDeviceList> deviceLists = new ArrayList<>();    //DeviceList
    private Call<JsonResponseData> lectureInfoCall = null;       //강의 상세 정보 API 호출
    private Call<JsonResponseData> noteDownCall = null;          //필기다운 API 호출
    private Call<JsonResponseData> deviceCheckCall = null;       //디바이스 체크 API 호출
    /**
     * These task fields let running work be cancelled. The progress dialog's cancel listener stops
     * aVideoDownTask and aLectureInfoTask, and the back key stops aInitNcgTaskTask while the
     * loading view is visible.
     */
    private InitNcgTask aInitNcgTaskTask = null;     //비디오 url 가져오기
    private VideoDownTask aVideoDownTask = null;       //비디오 경로 설정
    private LectureInfoTask aLectureInfoTask = null;     //비디오 강의 정보 설정
    private AdapterLectureCategory adapterLectureCategory;        //Category Adapter
    private AdapterSpecialContentList adapterSpecialContentList;            //List 강의 Adapter
    /**
     * History stack of selected items, each a map of videoNo, position and time. changeVideo
     * pushes an entry or pops the last one, and setCurrentListItemTimeUpdate rewrites the last
     * one. While more than one entry is present, the back key returns to the second-to-last entry.
     */
    private ArrayList<HashMap<String, String>> videoSelectList = new ArrayList<>(); //강의 화면 Display 정보 저장 해 놓는 배열.
    private BroadcastReceiverHeadPhone mHeadPhoneBroadcastReceiver;   //헤드폰 차단 view
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private SimpleExoPlayer player;
    private AudioManager mAudioManager;
    private BottomSheetBehavior bottomSheetBehavior;
    private View.OnClickListener mCategoryClickListener;              //Category 클릭 리스너
    private CustomProgressDialog mDialog;
    /**
     * Lesson index from the launching intent. It is sent with progress reports, passed as license
     * acquisition data for non-type-1 content, and used as the list request key outside type 1.
     */
    private String lidx = "";                                         //서버로 요청할 lIdx
    /**
     * Set from the current item's video number by setVideoData, and from the intent for type 1.
     * sendVideoProgress sends nothing while this or lidx is empty.
     */
    private String lno = "";                                          //서버로 요청할 lNo
    /**
     * Filled from the "didx" field of a passing device check. It is sent with progress reports and
     * connected-device deletion, and handed to the popup in its bundle.
     */
    private String deviceKey = "";                                    //서버로 요청할 deviceKey
    /**
     * Lecture number of the last watched item, from the list response. "0" selects the first item;
     * any other value is matched against each item's lno and, after filtering, each item's video
     * number.
     */
    private String mLastLec = "";                                     //마지막 본 강의번호
    private String mImageUrl = "";                                    //이미지 URL
    //영상 url
    private String mVideoUrl = "";                                    //동영상 URL
    /**
     * Input to the license check and getPlaybackUrl: the local file path when the item's video was
     * downloaded, otherwise the server URL.
     */
    private String mVideoUrlNcg = "";                                 //동영상 URL(Ncg 동영상 DRM 처리를 위한 URL)
    /**
     * Server URL of the current item. The text after its last '/' becomes mSdVideoName, the file
     * name used under the base directory's video folder to download, find and delete the video.
     */
    private String mServerVideoUrl = "";                              //서버에서 받은 비디오 URL
    private String mSdVideoName = "";                                 //SD 비디오 이름
    private String pno = "";                                          //페이지 번호
    private String saveFileName = "";                                 //다운로드 받은 파일 명
    /**
     * Playback speed, moved in 0.1 steps by the rate buttons and kept between 0.5 and 2.0. setRate
     * applies it to the player and to a running popup.
     */
    private float mRate = 1.0f;                                       //배속
    /**
     * Duration in milliseconds. It is read from the player on STATE_READY, or by the play loop
     * while still zero or below. It is the seek bar maximum and the ff limit.
     */
    private int mAllTime;                                             //비디오 전체 재생 시간.(Millisecond)
    private int mVideoAllTime;
    /**
     * Counts play-loop ticks since the last touch. menuControl hides the controls once it passes
     * 3, and most control handlers set it to 0 to restart the countdown.
     */
    private int mTouchTime;                                           //비디오 터치 시 시간.
    private int mCurrentTime;                                         //비디오 현재 재생 시간.(Millisecond)
    /**
     * Both report counters grow only on play-loop ticks while the player is set to play. Every
     * progress response and initVideoProgressValue zero them, so each report covers the time since
     * the previous one.
     */
    private int mCurrentVideoSaveTime = 0;                            //재생위치 저장을 위한 시간 계산값.(Millisecond)
    private int mCurrentTimeProgress = 0;                             //시간간격 계산을 위한 값.(Second)
    /**
     * Item index passed in the intent for type 0 auto play. After the list loads, it replaces the
     * restored position.
     */
    private int mCurrentVideoLocationAuto = 0;                        //다음 동영상 자동 플레이시 현재까지 재생된 동영상의 위치
    /**
     * Index into the adapter's current items list, which is the filtered category list when
     * categories exist. The adapter row for it is this index plus 1, because row 0 is the header.
     */
    private int mCurrentVideoLocation = 0;                            //현재 플레이되는 동영상 위치
    //현재 카테고리 위치
    private int mCurrentCategoryLocation = 0;                         //현재 클릭된 Category 위치
    private int mVideoHeight = 0;                                     //비디오 화면의 사이즈(크기)
    private int mReplayCurrentCount = 0;                              //에러시 재시도 횟수를 나타내는 변수
    private int mNetWorkErrorCount = 0;                               //서버 연결 오류 횟수
    private int mVideoType = 0;                                       //비디오 타입
    private int mListPage = 1;                                        //강의 리스트 아답터 페이지
    private int mDoubleClickCount = 1;                                //더블클릭 카운트
    private int mDoubleLeftCheckCount = 0;                            //더블클릭 시 연속좌측 이동 제어를 위한 체크 변수
    private int mDoubleRightCheckCount = 0;                           //더블클릭 시 연속우측 이동 제어를 위한 체크 변수
    /**
     * Top safe inset of a display cutout, set in onAttachedToWindow. In full screen,
     * changeScreenUi uses it as the control view's left margin.
     */
    private int edgeDisplaySize = 0;                                  //노치 디스플레이 여백 사이즈 (값은 0 아니면 노치 크기)
    private boolean mTitleOpen;                                       //toolbar open 되었을때
    /**
     * Shared busy flag. Every AsyncTask here sets it in onPreExecute and clears it when done, as
     * do deviceCheck, deleteConnectUser and pdfNoteView. While it is set the play loop skips its
     * work, and list clicks, video init, paging and downloads do not start.
     */
    private boolean mTaskIng;                                         //비디오 주소 변경 중 멈추기 위해 체크하는 변수
    /**
     * True from onResume until setPause runs from onStop. While it is false, the play loop and
     * user seeks do nothing.
     */
    private boolean mIsForeground = false;                            //foreground로 돌아온 상태 체크 변수
    /**
     * When true, the next setPause skips pausing and then resets it, so it covers a single onStop.
     * Set through setPauseIgnore.
     */
    private boolean mIsPauseIgnore = false;                           //pause 처리를 무시하기 위한 변수
    private boolean mIsActivityFinish = false;                        //종료 체크 변수
    /**
     * True while the controls are shown and the auto-hide countdown runs. startTouchHandle sets it
     * and menuHide clears it.
     */
    private boolean mIsVideoSetEdit;
    private boolean mStoryBookSample = false;                          //동화책 샘플 여부
    private boolean mIsAutoPlay = false;                               //자동 playing 여부
    private boolean mIsPlayHandle = false;                             //재생 핸들러 구동 여부
    private boolean mIsViewLock = false;                               //화면 lock/unlock 여부
    private boolean mIsSdCardFile = false;                             //file 이 SD에 있는지 설정
    /**
     * Set by setVideoData to whether the current item's PDF note file exists locally. pdfNoteOpen
     * opens the viewer when it is true and downloads the note when it is false.
     */
    private boolean mIsPdfNoteDown = false;                            //PDF 오류시 진행중 저장된 파일 삭제를 위한 Flag
    private boolean mIsPdfExtend = false;                              //파일이 외장메모리에 저장하고자 하는 파일과 동일한지 체크 변수
    /**
     * Set true at the end of a successful player setup. Resets through setFirstUI, player errors,
     * DRM notices, startPopView and a cancelled license task clear it, which sends the next play
     * through full preparation again.
     */
    private boolean mIsPrepared = false;                               //비디오 준비가 되면 설정되는 변수
    /**
     * Type 0 starts false, so the first play runs deviceCheck. A passing check sets it, and free
     * lectures set it in onCreate.
     */
    private boolean mIsDeviceCheckOK = false;                          //비디오 실행 가능 체크 API 호출 후 재생 가능 유무 플래그
    /**
     * Guards the one-time duration read on STATE_READY, and the play loop requires it.
     * setFirstUI(true, true) clears it so the next item reads its own duration.
     */
    private boolean mIsDurationSet = false;                            //비디오 시작시 Duration 설정 여부 FLAG
    /**
     * Blocks a second retry while one is scheduled. errorReplay sets it, and mHandlerError clears
     * it when the retry runs.
     */
    private boolean mIsHandlerError = false;                           //비디오 에러시 무한반복 재생 방지를 위한 핸들러 구동 FLAG
    private boolean mIsHandlerFinish = false;                          //비디오 재생 종료시 무한반복 재생 방지를 위한 핸들러 구동 FLAG
    /**
     * Keeps completionVideo from posting a second next-item message while one is pending.
     */
    private boolean mIsHandlerNextAutoPlay = false;                    //자동재생시 다음영상 재생할때 필요한 플래그 변수
    /**
     * Loaded from the NEXT_AUTO_PLAY setting and kept in step with its switch. When true,
     * completionVideo moves on to the next item.
     */
    private boolean isNextAutoPlay = false;                            //자동 플레이시 강의 리스트가 변경되었을때를 확인하기 위한 변수
    /**
     * Loaded from SELECT_AUTO_PLAY. When true, picking another item in the list starts it, and a
     * finished list load calls playOrPause(false).
     */
    private boolean isSelectAutoPlay = false;                          //수동으로 선택했을때 플래그
    /**
     * Set around the auto-play change so setVideoData starts the next item at 0 ms instead of at
     * its saved time.
     */
    private boolean isNextAutoPlayCurrentTime = false;                 //자동 플레이시 시간값이 변경될때 체크하기 위한 변수
    /**
     * Lets the progress reply or saveCurrentTime scroll the list to the auto-played item. It is
     * cleared after each report.
     */
    private boolean isNextAutoPlayMoveList = false;                    //자동 플레이시 리스트 이동 체크
    /**
     * From the LANDSCAPE_MODE setting. It picks which display dimension sizes the video, and it
     * makes a loaded list enter the full-screen layout.
     */
    private boolean isLandscape = false;                               //현재 가로인지 세로인지 상태 저장
    private boolean isFullScreen = false;                              //플레이어 사이즈가 원래 사이즈 인지 Full 사이즈 인지 판단
    private boolean mIsVideoProgress = false;                          //강의 이동시 버퍼링체크
    /**
     * Set after the first non-empty list builds the adapters. Later successful loads only call
     * update on the existing adapter.
     */
    private boolean mIsSetAdapter = false;                             //Adapter 가 서버로부터 데이터 가져오기를 시도하는지 체크
    /**
     * The server's nextpage_flag for free lectures. It allows the next page to load when scrolling
     * reaches the end, and it chooses the footer text.
     */
    private boolean mNextPageFlag = false;                             //Adapter 겹침을 위해 페이지 기록하기 위한 변수
    /**
     * Set by the continue handlers once a double-tap burst is under way on that side. A further
     * double tap then adds 10 seconds to the jump instead of starting a new burst.
     */
    private boolean mDoubleClickLeftContinue = false;                  //더블클릭 연속 실행 방지를 위한 변수 왼쪽
    private boolean mDoubleClickRightContinue = false;                 //더블클릭 연속 실행 방지를 위한 변수 오른쪽
    /**
     * Set by the lock switch's touch listener so that only a user touch toggles the lock. When
     * setViewLock calls setChecked, it finds the flag false and nothing toggles.
     */
    private boolean mIsUserTouchLockSwitch = false;                    //LockImage 상태 토글 스위치 on/off(false: off/ true: on)
    /**
     * Makes InitNcgTask write the last-lesson preferences at most once per activity.
     */
    private boolean mIsLastLessonSave = false;                         //이전 재생값 팝업 관련
    /**
     * Set after the first connected-device dialog, so later "ing" reports open no other dialog
     * until the server reports connect_flag "0".
     */
    private boolean mIsConnectUserError = false;                        //접속 오류 플래그
    /**
     * Static reference to the running activity. onCreate sets it and onDestroy clears it, and
     * startPopView passes it to StandOutWindow.
     */
    public static Context sContext;
    /**
     * Obtained from Ncg2SdkFactory in initDrm. InitNcgTask, getPlaybackUrl and releasePlayer reach
     * the agent through this static field.
     */
    public static Ncg2Agent mNcgAgent; //NCG2 agent instance

    /**
     * Document Uri chosen for the zip copy. Request 48 stores it, and CopyNoteExternalTask opens
     * it for writing.
     */
    private Uri saveFilePath;


    /**
     * Reads the top safe inset of a display cutout on API 28 and above. Any exception is swallowed
     * and leaves edgeDisplaySize at 0, in which case changeScreenUi leaves the control view's left
     * margin alone.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DisplayCutout cutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
                if (cutout != null) {
                    edgeDisplaySize = cutout.getSafeInsetTop();
                }
            }
        } catch (Exception e) {
        }
    }


    /**
     * Receives DRM local web server callbacks. Each handler moves its work onto the UI thread with
     * runOnUiThread, because it touches views and playback state.
     */
    private Ncg2LocalWebServer.WebServerListener mWebServerListener = new Ncg2LocalWebServer.WebServerListener() {
        @Override
        public void onNotification(final int notifyCode, final String notifyMsg) {
            if (!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 1001 is only counted. A non-zero mNetWorkErrorCount makes the
                        // player error toast show the network message instead of the exception
                        // text, until a successful setup sets the count back to 0.
                        if (notifyCode == 1001) {
                            mNetWorkErrorCount++; //네트워크 확인을 위함
                        } else if (notifyCode == 1005) {
                            // Codes 1005 and 1003 show their message and end playback. A running
                            // popup is closed; otherwise the local player stops and mIsPrepared is
                            // cleared, so the next play prepares from scratch.
                            UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.NCGSDERR_LICENSE_SCREEN_RECORD_DETECTED_MSG), Toast.LENGTH_SHORT);
                            if (PopUpWindow.sIsService) {
                                if (PopUpWindow.sContext != null) {
                                    ((PopUpWindow) PopUpWindow.sContext).closePopView();
                                }
                            } else {
                                stop();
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
                            // Any other code schedules a retry through errorReplay, unless one is
                            // already pending.
                            if (!mIsHandlerError) {
                                errorReplay();
                            }
                        }
                    }
                });
            }
        }

        // Shows the code and message in a cancelable dialog. Pressing OK starts a retry unless one
        // is pending; dismissing the dialog by cancel starts none.
        @Override
        public void onError(final int errorCode, final String errorMessage) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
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

        // Reports ReadyToPlay for every uri.
        @Override
        public PlayerState onCheckPlayerStatus(String uri) {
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
        // Runs once a second after the first post, until releasePlayer removes it. It refreshes
        // the duration, position, play icon and seek bar, counts played time for progress reports
        // and drives the controls' auto-hide. That work happens only when not busy, in the
        // foreground, prepared and with the duration set, but the message is re-posted every time.
        @Override
        public void handleMessage(Message msg) {
            // Marks the loop as running, so playSample and InitNcgTask post its first message only
            // once.
            mIsPlayHandle = true;
            if (!mTaskIng) {
                if (mIsForeground && mIsPrepared && mIsDurationSet) {
                    try {
                        if (getBinding().exoPlayerView.getPlayer() != null) {
                            // The duration is read here when STATE_READY has not supplied a
                            // positive value. The position is not read on that tick.
                            if (mAllTime <= 0) {
                                mAllTime = (int) getBinding().exoPlayerView.getPlayer().getDuration();
                                getBinding().includePlayerControl.sbPlayTime.setMax(mAllTime);
                            } else {
                                if (getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                                    mCurrentTime = (int) getBinding().exoPlayerView.getPlayer().getCurrentPosition();
                                }
                            }

                            if (getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                                getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_pause_on_off);
                            } else {
                                getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_play_on_off);
                            }
                        }

                        // mVideoAllTime follows mAllTime once mAllTime is greater than 1 ms.
                        if (mAllTime > 1 && mVideoAllTime != mAllTime) {
                            mVideoAllTime = mAllTime;
                        }

                        // Position, labels and both report counters advance only while the player
                        // is set to play, so paused time is not counted.
                        if (mCurrentTime >= 0 && mAllTime > 0
                                && getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                            getBinding().includePlayerControl.sbPlayTime.setProgress(mCurrentTime);
                            getBinding().includePlayerControl.tvCurrentTime.setText(UtilsFunction.playTimeCal(mCurrentTime));
                            getBinding().includePlayerControl.tvAllTime.setText(UtilsFunction.playTimeCal(mAllTime));

                            mCurrentTimeProgress++;
                            mCurrentVideoSaveTime = mCurrentVideoSaveTime + 1000;
                            // Example: after 301 playing ticks the save counter is 301000, equal
                            // to VIDEO_SAVE_TIME, and an "ing" report goes out; its response
                            // zeroes the counter. While a report is in flight, sendVideoProgress
                            // returns at once and the counter keeps growing.
                            if (mCurrentVideoSaveTime >= VIDEO_SAVE_TIME) {
                                sendVideoProgress("ing", null, null, 0, false);
                            }
                        }

                        // Runs the auto-hide countdown while the controls are shown.
                        if (mIsVideoSetEdit) {
                            menuControl();
                        }
                    } catch (Exception e) {
                    }
                }
            }
            // Re-posted after every tick, even when nothing was done.
            mHandlerVideoPlay.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * Runs 2500 ms after errorReplay. It restarts playback through firstPlay in the popup when the
     * popup runs, otherwise here, and clears the pending flag so a later error can schedule again.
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

    /**
     * Runs 500 ms after errorStop once the retries are used up. It reloads the current item
     * through changeVideo, which saves its time, pushes a history entry and leaves the player
     * unprepared. It then drops any pending retry and sets the retry count back to 0.
     */
    Handler mHandlerFinish = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mIsHandlerFinish = true;
            changeVideo(mCurrentVideoLocation, true, true);
            if (mIsHandlerError) {
                mHandlerError.removeMessages(0);
                mIsHandlerError = false;
            }
            mReplayCurrentCount = 0;
            mHandlerFinish.removeMessages(0);
            mIsHandlerFinish = false;
        }
    };

    /**
     * Ticks every 500 ms during a right-side double-tap burst. Trace: the first double tap seeks
     * 10 s and posts this handler, and each tick raises the quiet count. A new double tap resets
     * the quiet count to 0 and raises mDoubleClickCount, so the next jump is 20 s, then 30 s. On
     * the tick that finds the quiet count above 1, about 1.5 s after the last tap, the burst ends
     * and the step returns to 10 s.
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
     * Same burst timing as the right-side handler, applied to left-side double taps and rewinds.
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

    /**
     * Hides the double-tap overlay. rew and ff remove this message and post it again 1000 ms
     * ahead, so the overlay stays until one second after the last double tap.
     */
    private Handler hideDoubleClickInfo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getBinding().rlDoubleClickInfo.setVisibility(View.INVISIBLE);

        }
    };

    /**
     * Moves to the next item after completion when auto play is on. Example: with 5 items and
     * current index 4, nextVideo 5 is past the last index 4 and wraps to 0. The flags make
     * setVideoData start the item at 0 ms and let the progress reply scroll the list, and
     * playOrPause(false) then starts playback.
     */
    Handler mHandlerNextAutoPlay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mIsHandlerNextAutoPlay = true;
            int nextVideo = mCurrentVideoLocation + 1;
            try {
                if (nextVideo > adapterSpecialContentList.getItemsSize() - 1) {
                    nextVideo = 0;
                }
            } catch (Exception e) {
            }

            isNextAutoPlayCurrentTime = true;
            isNextAutoPlayMoveList = true;

            changeVideo(nextVideo, true, true);

            isNextAutoPlayCurrentTime = false;
            mTouchTime = 0;
            playOrPause(false);

            mHandlerNextAutoPlay.removeMessages(0);
            mIsHandlerNextAutoPlay = false;
        }
    };

    /**
     * Sets window flags, view listeners and layout sizes and reads the intent. Type 2 then plays
     * its sample at once; the other types start LectureInfoTask, and their playback waits for that
     * load or for a user action.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_night_mode));
            // Outside night mode the light-status-bar flag is cleared, so the status bar icons
            // stay light against the status bar color set above.
            if(!MyMultiDexApp.getIsNightModeEnabled()) {
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // 인트로 재실행 체크
        if(!ActivityIntro.sAppDown){
            // Without the intro flag the activity closes at once with no animation, before
            // sContext, the dialog or any listener is set up.
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        sContext = this;
        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        // Cancelling the progress dialog cancels the list and note API calls if they were
        // executed, and interrupts a running video download or list task.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if(lectureInfoCall != null && lectureInfoCall.isExecuted()){
                    lectureInfoCall.cancel();
                }
                if(noteDownCall != null && noteDownCall.isExecuted()){
                    noteDownCall.cancel();
                }
                if(aVideoDownTask != null && aVideoDownTask.getStatus() == AsyncTask.Status.RUNNING){
                    aVideoDownTask.cancel(true);
                }
                if(aLectureInfoTask != null && aLectureInfoTask.getStatus() == AsyncTask.Status.RUNNING){
                aLectureInfoTask.cancel(true);
                }
            }
        });
        getBinding().includeVideoHeader.ivArrow.setOnClickListener(this);
        getBinding().includeVideoHeader.rlNoteDown.setOnClickListener(this);
        getBinding().includeVideoHeader.rlNoteOpen.setOnClickListener(this);
        getBinding().includeVideoHeader.rlVideoDown.setOnClickListener(this);
        getBinding().includeVideoHeader.rlVideoInfo.setOnClickListener(this);
        getBinding().includeVideoHeader.tvGoProduct.setOnClickListener(this);
        getBinding().includePlayerControl.rlBack.setOnClickListener(this);
        getBinding().includePlayerControl.ivFullScreen.setOnClickListener(this);
        getBinding().includePlayerControl.ivPopView.setOnClickListener(this);
        getBinding().includePlayerControl.rlControlView.setOnClickListener(this);
        getBinding().includePlayerControl.ivPlay.setOnClickListener(this);
        getBinding().includePlayerControl.ivFf.setOnClickListener(this);
        getBinding().includePlayerControl.ivRew.setOnClickListener(this);
        getBinding().includePlayerControl.ivMore.setOnClickListener(this);
        getBinding().includePlayerControl.ivScreenMode.setOnClickListener(this);
        getBinding().includePlayerControl.ivNote.setOnClickListener(this);
        getBinding().includePlayerControl.ivRateUp.setOnClickListener(this);
        getBinding().includePlayerControl.ivRateDown.setOnClickListener(this);
        getBinding().rlLoading.setOnClickListener(this);
        getBinding().includeEmpty.rlEmpty.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);
        getBinding().ivVideoNoteClose.setOnClickListener(this);
        getBinding().tvVideoPdfNoteDown.setOnClickListener(this);
        getBinding().rlNoteViewPdf.setOnClickListener(this);
        getBinding().tvPdfPrint.setOnClickListener(this);
        getBinding().tvPdfExtend.setOnClickListener(this);
        getBinding().rlBottomSheet.setOnClickListener(this);
        getBinding().ivBottomSheetBg.setOnClickListener(this);
        getBinding().tvSheetCancel.setOnClickListener(this);
        getBinding().tvInfoPdfNote.setMovementMethod(new ScrollingMovementMethod());

        // Marks the video surface secure on API 17 and above, so its content is kept out of
        // screenshots and off non-secure displays.
        if(Build.VERSION.SDK_INT >= 17){
            ((SurfaceView)getBinding().exoPlayerView.getVideoSurfaceView()).setSecure(true);
        }

        // Type 0 requests its list as "pay" and its play path goes through the device and DRM
        // checks. Type 1 requests "free" with paging. Type 2 plays a single URL from the intent
        // without a list.
        Intent intent = getIntent();
        lidx = intent.getStringExtra("lidx");
        mStoryBookSample = intent.getBooleanExtra("story_book_sample", false);
        mIsAutoPlay = intent.getBooleanExtra("is_auto_play", false);
        mVideoType = intent.getIntExtra("video_type", 0);

        // The video box height comes from getHeightRatio16to9 of the display height when the
        // landscape setting is on, otherwise of the width. It is stored in mVideoHeight for the
        // layouts below and later.
        settings = getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
        isLandscape = settings.getBoolean("LANDSCAPE_MODE", false);
        if(isLandscape){
            mVideoHeight = UtilsFunction.getHeightRatio16to9(UtilsFunction.getDisplay(this).get("height"));
        }else{
            mVideoHeight = UtilsFunction.getHeightRatio16to9(UtilsFunction.getDisplay(this).get("width"));
        }
        RelativeLayout.LayoutParams rlVideoLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mVideoHeight);
        rlVideoLP.addRule(RelativeLayout.LEFT_OF, R.id.rl_note);
        getBinding().rlVideo.setLayoutParams(rlVideoLP);
        try {
            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.img_double_ff))
                    .into(getBinding().ivDoubleClickFf);
            Glide.with(this)
                    .load(Integer.valueOf(R.drawable.img_double_rew))
                    .into(getBinding().ivDoubleClickRew);
        }catch (Exception e){
        }

        // 재생화면 이벤트
        getBinding().exoPlayerView.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onClick() {
                super.onClick();
                startTouchHandle(0);
            }

            @Override
            public void onDoubleClickLeft() {
                super.onDoubleClickLeft();
                if(mIsViewLock){
                    return;
                }
                // 우측 연타중이었다면 우측 연타 초기화
                if(mDoubleClickRightContinue){
                    mDoubleClickRightContinue = false;
                    mDoubleClickCount = 1;
                }
                if(!mDoubleClickLeftContinue){ // 좌측 연타중이 아닌 상태
                    doubleClickLeftContinueHandler.sendEmptyMessageDelayed(0, 500);
                }else{ // 좌측 연타중
                    mDoubleLeftCheckCount = 0;
                    mDoubleClickCount++;
                }
                rew(true);
            }

            @Override
            public void onDoubleClickRight() {
                super.onDoubleClickRight();
                if(mIsViewLock){
                    return;
                }
                // 좌측 연타중이었다면 좌측 연타 초기화
                if(mDoubleClickLeftContinue){
                    mDoubleClickLeftContinue = false;
                    mDoubleClickCount = 1;
                }
                if(!mDoubleClickRightContinue){ // 우측 연타중이 아닌 상태
                    doubleClickRightContinueHandler.sendEmptyMessageDelayed(0, 500);
                }else{
                    mDoubleRightCheckCount = 0;
                    mDoubleClickCount++;
                }
                ff(true);
            }
        });

        // 플레이시간 이벤트
        getBinding().includePlayerControl.sbPlayTime.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    if(!mIsForeground){
                        return;
                    }
                    mCurrentTime = progress;
                    if(!mIsPrepared){
                        return;
                    }
                    mTouchTime = 0;
                    try{
                        getBinding().exoPlayerView.getPlayer().seekTo(mCurrentTime);
                        getBinding().includePlayerControl.tvCurrentTime.setText(UtilsFunction.playTimeCal(mCurrentTime));
                    }catch (Exception e){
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

        // 바텀시트
        bottomSheetBehavior = BottomSheetBehavior.from(getBinding().rlBottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if(newState == BottomSheetBehavior.STATE_HIDDEN){
                    getBinding().clBottomSheet.setVisibility(View.GONE);
                }else if(newState == BottomSheetBehavior.STATE_DRAGGING){
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        // 화면 잠금 이벤트
        getBinding().scLock.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mIsUserTouchLockSwitch = true;
                return false;
            }
        });
        getBinding().scLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(mIsUserTouchLockSwitch){
                    mIsUserTouchLockSwitch = false;
                    mTouchTime = 0;
                    // Locking is refused while paused: the flag and the switch go back to off. An
                    // exception from the player check refuses it in the same way.
                    mIsViewLock = !mIsViewLock;
                    if(mIsViewLock){
                        try {
                            if (getBinding().exoPlayerView.getPlayer() != null) {
                                if (!getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                                    UtilsFunction.showToast(ActivitySpecialContentList.this, "재생 중에만 화면을 잠글 수 있습니다. 재생 중에 이용해 주세요.", Toast.LENGTH_SHORT);
                                    mIsViewLock = false;
                                    buttonView.setChecked(false);
                                    return;
                                }
                            }
                        }catch (Exception e){
                            mIsViewLock = false;
                            buttonView.setChecked(false);
                            return;
                        }
                    }
                    setViewLock();
                }
            }
        });

        // Every type except the single sample gets the category listener, the title arrow, the
        // note panels, list dividers and the two auto-play switches.
        if(mVideoType != 2){
            // A category tap saves the current item's time and sends a stop report. It then
            // filters the list to that category, selects its first item and starts a new history
            // with that item. changeVideo is called without a time save because the save already
            // happened.
            mCategoryClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getBinding().rlLoading.getVisibility() == View.VISIBLE){
                        return;
                    }
                    saveCurrentTime(false, false);
                    mCurrentCategoryLocation = (int) view.getTag();
                    adapterLectureCategory.updateItems(mCurrentCategoryLocation);

                    mCurrentVideoLocation = 0;
                    adapterSpecialContentList.updateCategoryItems(adapterLectureCategory.getItem(mCurrentCategoryLocation).getCategoryNo());

                    expandedAppBarLayout(true);
                    getBinding().rvVideoList.scrollToPosition(0);

                    videoSelectList = new ArrayList<>();
                    changeVideo(mCurrentVideoLocation, true, false);
                }
            };
            // Shows the expand arrow when the one-line title is cut off, and keeps it visible
            // while the title is open.
            getBinding().includeVideoHeader.tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if(UtilsFunction.getIsEllipsis(getBinding().includeVideoHeader.tvTitle.getLayout())){
                        getBinding().includeVideoHeader.ivArrow.setVisibility(View.VISIBLE);
                    }else{
                        if(mTitleOpen){
                            getBinding().includeVideoHeader.ivArrow.setVisibility(View.VISIBLE);
                        }else{
                            getBinding().includeVideoHeader.ivArrow.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
            // The note panel's width is 0.4 of the display height, for example 960 px for a 2400
            // px height. It sits at the right edge, and the video box is laid out to its left.
            RelativeLayout.LayoutParams rlNoteLP = new RelativeLayout.LayoutParams((int)(UtilsFunction.getDisplay(this).get("height") * 0.4f), RelativeLayout.LayoutParams.MATCH_PARENT);
            rlNoteLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            getBinding().rlNote.setLayoutParams(rlNoteLP);
            // Content below the video starts mVideoHeight down. The text note and the PDF viewer
            // share one params object that also leaves room for the info bar.
            RelativeLayout.LayoutParams rlPdfLP = (RelativeLayout.LayoutParams) getBinding().clAll.getLayoutParams();
            rlPdfLP.setMargins(0, mVideoHeight, 0, 0);
            getBinding().clAll.setLayoutParams(rlPdfLP);
            RelativeLayout.LayoutParams nsvNoteLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            nsvNoteLP.setMargins(0, mVideoHeight + UtilsFunction.getPixels(ActivitySpecialContentList.this, getResources().getInteger(R.integer.height_video_info_integer_no_category)), 0, 0);
            getBinding().nsvNote.setLayoutParams(nsvNoteLP);
            getBinding().rlNoteViewPdf.setLayoutParams(nsvNoteLP);
            getBinding().nsvNote.setPadding(
                    UtilsFunction.getPixels(this, 14.0f),
                    UtilsFunction.getPixels(this, 17.0f),
                    UtilsFunction.getPixels(this, 14.0f),
                    UtilsFunction.getPixels(this, 17.0f));
            DividerItemDecoration hDivider = new DividerItemDecoration(this, RecyclerView.VERTICAL);
            hDivider.setDrawable(getDrawable(R.drawable.divider_h_16));
            getBinding().rvVideoList.addItemDecoration(hDivider);
            getBinding().rvVideoList.setItemAnimator(new DefaultItemAnimator());
            getBinding().rvVideoList.setHasFixedSize(true);

            // settings now points at the video preferences. The switch listeners write with
            // commit, which stores the value before it returns.
            settings = getSharedPreferences("APP_VIDEO_SETTING_PREF", Context.MODE_PRIVATE);
            isNextAutoPlay = settings.getBoolean("NEXT_AUTO_PLAY", false);
            getBinding().includeVideoHeader.scNextAutoPlay.setChecked(isNextAutoPlay);
            getBinding().includeVideoHeader.scNextAutoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    settings = getSharedPreferences("APP_VIDEO_SETTING_PREF", Context.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putBoolean("NEXT_AUTO_PLAY", isChecked);
                    editor.commit();
                    isNextAutoPlay = isChecked;
                }
            });
            isSelectAutoPlay = settings.getBoolean("SELECT_AUTO_PLAY", false);
            getBinding().scSelectAutoPlay.setChecked(isSelectAutoPlay);
            getBinding().scSelectAutoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    settings = getSharedPreferences("APP_VIDEO_SETTING_PREF", Context.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putBoolean("SELECT_AUTO_PLAY", isChecked);
                    editor.commit();
                    isSelectAutoPlay = isChecked;
                }
            });
        }

        if(mVideoType == 0){
            UtilsFunction.firebaseScreen(this, "lecture_list");
            UtilsFunction.firebaseEvent("lecture_list", "enter", "lecture_list");
            if(mIsAutoPlay){
                mCurrentVideoLocationAuto = intent.getIntExtra("current_video_location_auto", 0);
            }
        }else if(mVideoType == 2){
            UtilsFunction.firebaseScreen(this, "lecture_sample");
            UtilsFunction.firebaseEvent("lecture_sample", "enter", "lecture_sample");
            RelativeLayout.LayoutParams rlPdfLP = (RelativeLayout.LayoutParams) getBinding().rlSample.getLayoutParams();
            rlPdfLP.setMargins(0, mVideoHeight, 0, 0);
            getBinding().rlSample.setLayoutParams(rlPdfLP);
            getBinding().rlSample.setVisibility(View.VISIBLE);

            getBinding().includeVideoHeader.tvCategory.setText(getString(R.string.app_name));
            getBinding().includeVideoHeader.tvTitle.setText("샘플강의");
            getBinding().includePlayerControl.tvVideoTitle.setText("샘플강의");
            getBinding().tvSampleInfo.setText("샘플강의 재생 중입니다.\n\n수강신청 후 강의 시청은 강의 다운로드, pdf 노트 보기(강의노트가 있을 경우), 이어보기 등 최적의 환경을 제공합니다.");

            mVideoUrl = intent.getStringExtra("url");
            playSample();
        }else{
            UtilsFunction.firebaseScreen(this, "lecture_free");
            UtilsFunction.firebaseEvent("lecture_free", "enter", "lecture_free");

            pno = intent.getStringExtra("pno");
            lno = intent.getStringExtra("lno");

            getBinding().includeVideoHeader.rlGoProduct.setVisibility(View.VISIBLE);
            getBinding().includeVideoHeader.rlNoteInfo.setVisibility(View.GONE);
            getBinding().flIndicator.setVisibility(View.GONE);
            // For free lectures, reaching the bottom of the list loads the next page, when the
            // server said more pages exist and nothing else is running.
            getBinding().rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if(!mNextPageFlag){
                        return;
                    }
                    // 목록 끝에 닿으면 다음 페이지 로딩
                    if (!getBinding().rvVideoList.canScrollVertically(1)) {
                        if(!mTaskIng){
                            mListPage++;
                            aLectureInfoTask = new LectureInfoTask();
                            aLectureInfoTask.execute();
                        }
                    }
                }
            });

            // Free lectures start with no local file and skip the device check.
            mIsSdCardFile = false;
            mIsDeviceCheckOK = true;
        }
        // Type 2 has no list to load.
        if(mVideoType != 2){
            aLectureInfoTask = new LectureInfoTask();
            aLectureInfoTask.execute();
        }
    }

    /**
     * Posts the playback position to the server: "ing" from the play loop and "stop" from
     * saveCurrentTime. mIsVideoProgress lets one request run at a time, and each early return goes
     * through initVideoProgressValue, which also zeroes the counters. For "stop" with a list item,
     * the reply writes the new last-play date and percent into that item and can refresh the list.
     */
    private void sendVideoProgress(final String cmd, final Special.SpecialVideoList item,
                                   final Special.SpecialLectureCategory itemCategory, final int listSize,
                                   final boolean isProgress) {

        //중복 실행 차단
        if (mIsVideoProgress) return;

        mIsVideoProgress = true;

        //비디오 뷰와 플레이어가 있는 경우만
        if (getBinding().exoPlayerView == null ||
                getBinding().exoPlayerView.getPlayer() == null) {
            initVideoProgressValue();
            return;
        }

        //재생 준비 전에는 보내지 않는다
        if (!mIsPrepared) {
            initVideoProgressValue();
            return;
        }
        if (!UtilsFunction.isNetworkAvailable(this)) {
            initVideoProgressValue();
            return;
        }
        if (lidx == null || lidx.length() == 0 || lno == null || lno.length() == 0) {
            initVideoProgressValue();
            return;
        }

        mCurrentTime = (int) getBinding().exoPlayerView.getPlayer().getCurrentPosition();

        long compensateTime = mCurrentTime;
        // The reported position is 5 s earlier when it is more than 10 s from both ends. Example:
        // 60000 ms into a 600000 ms video gives 55000, and 8000 ms stays 8000. While mAllTime is
        // still 0 the upper bound fails, so nothing is subtracted.
        if (compensateTime > 10_000 && compensateTime < mAllTime - 10_000) {
            compensateTime -= +5_000;
        }

        if (compensateTime < 0) {
            compensateTime = 0;
        }

        // Sends the command, the lesson and item numbers, the seconds counted since the last
        // report, the adjusted position in ms and deviceKey.
        HttpConnector con = new HttpConnector("https://api.example/do.php/", 5000, 10000);
        retrofit2.Call<JsonResponseData> apiHandler = con.getRetrofit().create(Api.VideoProgressAPI.class)
                .getVideoProgress(Api.buildDefaultParams(), cmd, lidx, lno
                        , String.valueOf(mCurrentTimeProgress), String.valueOf(compensateTime), deviceKey);

        apiHandler.enqueue(new retrofit2.Callback<JsonResponseData>() {

            @Override
            public void onResponse(Call<JsonResponseData> call, final Response<JsonResponseData> response) {
                // Any HTTP response, even a failed one, zeroes the counters, so the next "ing"
                // report waits another 301 playing ticks.
                mCurrentVideoSaveTime = 0;//초기화
                mCurrentTimeProgress = 0;//초기화

                if (response.code() != HttpURLConnection.HTTP_OK) {
                    isNextAutoPlayMoveList = false;
                    mIsVideoProgress = false;
                    return;
                }

                JsonResponseData json = response.body();

                // Only status 1 while the activity is not closing is processed. Other bodies skip
                // to the flag reset at the end.
                if (json.getStatus() == 1 && !mIsActivityFinish) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(json.toJson());

                        //외부 단말기 접속
                        if (cmd.equals("ing")) {
                            // For "ing", connect_flag "0" clears the error guard. Any other value,
                            // while the guard is unset, clicks the play button, which toggles
                            // playback through playOrPause, and sets the guard. Flags "1" and "3"
                            // open the confirm dialog under request 11, and "2" opens the
                            // two-button dialog under request 12.
                            if (!jsonObject.isNull("connect_user_info")) {
                                JSONObject connectUserInfo = jsonObject.getJSONObject("connect_user_info");
                                String connectFlag = connectUserInfo.getString("connect_flag");
                                //0이면 넘긴다
                                if (connectFlag.equals("0")) {
                                    //접속 에러 초기화
                                    mIsConnectUserError = false;

                                } else {
                                    //1회만 실행
                                    if (!mIsConnectUserError) {
                                        // 재생을 멈춘다
                                        getBinding().includePlayerControl.ivPlay.performClick();

                                        Intent intent;
                                        if (connectFlag.equals("1")
                                                || connectFlag.equals("3")) {
                                            intent = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                                            intent.putExtra("kind", 77);
                                            intent.putExtra("content", connectUserInfo.getString("msg"));
                                            startActivityForResult(intent, 11);
                                        } else if (connectFlag.equals("2")) {
                                            intent = new Intent(ActivitySpecialContentList.this, ActivityDialogTwoButton.class);
                                            intent.putExtra("kind", 75);
                                            intent.putExtra("content", connectUserInfo.getString("msg"));
                                            startActivityForResult(intent, 12);
                                        }

                                        //접속 에러 체크
                                        mIsConnectUserError = true;
                                    }
                                }
                            }

                            //일반 학습 쌓기
                        } else if (item != null && listSize != 0) {

                            //새롭게 업데이트 해주기
                            if (!jsonObject.isNull("last_l_info")) {
                                // For "stop" with a non-empty list, the reply's last_l_info
                                // replaces the item's last-play date and progress text. The item
                                // is the adapter's own object, so the row shows the new values
                                // after a redraw.
                                item.setLastPlay(jsonObject.getJSONObject("last_l_info").getString("lastplay_date"));
                                item.setPercent("학습률 " + jsonObject.getJSONObject("last_l_info").getString("percent") + "%");
                            }

                            //시간 변경 및 일반 학습 변경일때만
                            if (isProgress && !isFinishing()) {

                                // isProgress asks for a visible refresh. Without a category the
                                // whole list is redrawn; with one it is filtered again, which also
                                // sorts category "1" again.
                                if (itemCategory == null) {
                                    adapterSpecialContentList.notifyDataSetChanged();

                                } else {
                                    adapterSpecialContentList.updateCategoryItems(itemCategory.getCategoryNo());
                                }

                                //자동재생 화면 이동
                                if (isNextAutoPlayMoveList) {
                                    updateAutoPlayLocation();
                                }
                            }
                        }

                    } catch (Exception e) {
                    }
                }

                // Reached after any 200 reply, whatever its status, so the in-flight guard is
                // released.
                isNextAutoPlayMoveList = false;
                mIsVideoProgress = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                initVideoProgressValue();
            }
        });
    }

    //접속 단말기 삭제 API 호출
    private void deleteConnectUser() {
        // Asks the server to remove the connected-device entry for deviceKey with type "lecture",
        // under the busy flag and the progress dialog. On success it clicks the play button and
        // tells the user the device information changed. Failure results 3, 77 and 66 show the
        // reason, open the update dialog or show the need-join message.
        if (mTaskIng) return;
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, this);
        if (!UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        //접속 단말기 정보 삭제
        HttpConnector con = new HttpConnector("https://api.example/do.php/", 5000, 10000);
        retrofit2.Call<JsonResponseData> apiHandler = con.getRetrofit().create(Api.DeleteConnectUserAPI.class)
                .getDeleteConnectUser(Api.buildDefaultParams(), deviceKey, "lecture");
        apiHandler.enqueue(new retrofit2.Callback<JsonResponseData>() {

            @Override
            public void onResponse(Call<JsonResponseData> call, final Response<JsonResponseData> response) {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
                    String msg = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivitySpecialContentList.this,
                            getString(R.string.info_http_error_statuscode_no_200) + msg, Toast.LENGTH_SHORT);
                    return;
                }

                JsonResponseData json = response.body();
                int resultCode;
                String reasonFail;

                if (json.getStatus() == 1) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);

                    //현재 재생 중지
                    getBinding().includePlayerControl.ivPlay.performClick();

                    UtilsFunction.showToast(ActivitySpecialContentList.this, "접속 기기 정보가 변경되었습니다.", Toast.LENGTH_SHORT);

                } else {
                    HashMap<String, String> msgs = UtilsFunction.apiStatusFail(ActivitySpecialContentList.this, json.getAction(), json.getReason());
                    resultCode = Integer.valueOf(msgs.get("resultCode"));
                    reasonFail = msgs.get("reasonFail");

                    if (resultCode == 3) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, reasonFail, Toast.LENGTH_SHORT);

                    } else if (resultCode == 77) {
                        Intent mIntent = new Intent(ActivitySpecialContentList.this, ActivityDialogUpdate.class);
                        ActivitySpecialContentList.this.startActivity(mIntent);

                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }

                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String msgFail = (call.isCanceled()) ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivitySpecialContentList.this, t.getMessage());
                UtilsFunction.showToast(ActivitySpecialContentList.this, msgFail, Toast.LENGTH_SHORT);
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            }
        });
    }

    //자동 재생
    private void updateAutoPlayLocation() {
        // After 100 ms, collapses the app bar and scrolls to adapter position
        // mCurrentVideoLocation + 1, which is the current item's row because row 0 is the header.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                expandedAppBarLayout(false);
                getBinding().rvVideoList.scrollToPosition(mCurrentVideoLocation + 1);
            }
        };
        try {
            Handler handler = new Handler();
            handler.postDelayed(r, 100);
        } catch (Exception e) {
        }
    }

    //로컬 변수 초기화 - 진도율이나 setting
    private void initVideoProgressValue() {
        // Clears both report counters, the auto-play scroll flag and the in-flight guard, so the
        // next report can start.
        mCurrentVideoSaveTime = 0;
        mCurrentTimeProgress = 0;
        isNextAutoPlayMoveList = false;
        mIsVideoProgress = false;
    }

    /**
     * Expands or collapses the app bar; any exception from the binding is ignored.
     */
    public void expandedAppBarLayout(boolean expanded) {
        try {
            getBinding().ablAll.setExpanded(expanded);
        } catch (Exception e) {}
    }

    //DRM 값 가져오기
    public String getPlaybackUrl() throws Ncg2Exception {

        // Registers mVideoUrlNcg with the DRM local web server and stores the returned playback
        // URL in mVideoUrl. A URL containing ".m3u8" is registered as a live stream, an http or
        // https URL as a progressive download, and anything else as a local file path. It runs on
        // InitNcgTask's background thread, where an Ncg2Exception becomes result code 68.
        Ncg2LocalWebServer localWebServer = mNcgAgent.getLocalWebServer();

        if (mVideoUrlNcg.contains(".m3u8")) {
            mVideoUrl = localWebServer.addHttpLiveStreamUrlForPlayback(mVideoUrlNcg);

        } else if (mVideoUrlNcg.startsWith("http://") || mVideoUrlNcg.startsWith("https://")) {
            mVideoUrl = localWebServer.addProgressiveDownloadUrlForPlayback(mVideoUrlNcg);

        } else {
            mVideoUrl = localWebServer.addLocalFilePathForPlayback(mVideoUrlNcg, "", 0);
        }

        return mVideoUrl;
    }

    // SDK 초기화
    private String initDrm() {
        // Gets the shared agent and initializes it with offline support only when it is not yet
        // initialized. It then turns off the local web server's user-agent and multiple-connect
        // checks and attaches mWebServerListener. Returns "1" on success, or an error text that
        // videoInitStart appends to its toast; a failed native library load reports the fixed code
        // 67.
        mNcgAgent = Ncg2SdkFactory.getNcgAgentInstance();

        try {
            if (!mNcgAgent.isInitialized()) {
                Ncg2Agent.OfflineSupportPolicy policy = Ncg2Agent.OfflineSupportPolicy.OfflineSupport;
                mNcgAgent.init(this, policy);
            }
            Ncg2LocalWebServer localWebServer = mNcgAgent.getLocalWebServer();
            localWebServer.setEnableUserAgentChecking(false);
            localWebServer.setEnableMultipleConnectDetection(false);
            localWebServer.setWebServerListener(mWebServerListener);
            return "1";

        } catch (UnsatisfiedLinkError e) {
            int errorCode = 67;
            return " ErrorCode " + Integer.toString(errorCode) + ", Msg - " + e.getMessage();
        } catch (Ncg2FatalException e) {
            return " ErrorCode " + Integer.toString(e.getErrorCode()) + ", Msg - " + e.getMessage();
        } catch (Ncg2ReadPhoneStateException e) {
            return " ErrorCode " + Integer.toString(e.getErrorCode()) + ", Msg - " + e.getMessage();
        } catch (Ncg2ModifiedDBFileInoException e) {
            // A modified RO DB file is removed before the error text is returned.
            mNcgAgent.removeRODBFile(this);
            return " ErrorCode " + Integer.toString(e.getErrorCode()) + ", Msg - " + e.getMessage();
        } catch (Ncg2CorruptRODBException e) {
            return " ErrorCode " + Integer.toString(e.getErrorCode()) + ", Msg - " + e.getMessage();
        } catch (Ncg2Exception e) {
            return " ErrorCode " + Integer.toString(e.getErrorCode()) + ", Msg - " + e.getMessage();
        }
    }

    //pdf 열기
    private void pdfNoteView() {
        // Opens the current item's downloaded PDF note from the base directory's note folder.
        // While it runs, mTaskIng is set, the text note closes, and a loading view (full screen)
        // or the progress dialog is shown. When the file exists it loads into the full-screen or
        // normal PDF view, and loadComplete hides the indicator. When it does not, setVideoData
        // refreshes the note labels and a toast asks for a new download.
        try {
            Special.SpecialVideoList item = adapterSpecialContentList.getItem(mCurrentVideoLocation);
            String noteDir = UtilsFunction.getBaseDir(ActivitySpecialContentList.this) + "note/";
            String fileName = noteDir + item.getNoteName();

            mTaskIng = true;
            if (getBinding().nsvNote.getVisibility() == View.VISIBLE) {
                noteOpen(true);
            }

            if (isFullScreen) {
                getBinding().rlLoading.setVisibility(View.VISIBLE);
            } else {
                UtilsFunction.showDialog(mDialog, this);
            }

            int noteResult;

            File noteFolder = new File(noteDir);
            if (!noteFolder.exists()) {
                noteFolder.mkdir();
            }

            //파일이 먼저 있는지 확인해본다
            File noteFile = new File(fileName);
            // 1: 파일 있음, 5: 파일 없음
            if (noteFile.exists()) {
                noteResult = 1;
            }else{
                // Reading the item data again finds the file missing, so the labels switch back to
                // download and mIsPdfNoteDown becomes false.
                setVideoData(adapterSpecialContentList.getItems());
                noteResult = 5;
            }

            mTaskIng = false;

            if (noteResult != 1) {
                if (isFullScreen) {
                    getBinding().rlLoading.setVisibility(View.GONE);
                } else {
                    UtilsFunction.dismissDialog(mDialog, this);
                }
            }

            if (noteResult == 1) {
                if (isFullScreen) {
                    getBinding().pdfViewVideo.setVisibility(View.VISIBLE);
                    getBinding().tvVideoPdfNoteDown.setText(getString(R.string.info_pdf_note_close));
                    // Both viewers start at page 0 with 10 dp spacing, follow the night-mode
                    // setting and report to this activity's load and error callbacks.
                    getBinding().pdfViewVideo.fromFile(noteFile)
                            .defaultPage(0)
                            .enableAnnotationRendering(true)
                            .spacing(10) // in dp
                            .onLoad(this)
                            .onPageError(this)
                            .onError(this)
                            .nightMode(MyMultiDexApp.getIsNightModeEnabled())
                            .load();

                } else {
                    getBinding().tvInfoPdfNote.setText("오른쪽 외부 폴더로 복사 기능으로 외부 폴더로 복사 후 프린트하시면 됩니다.");
                    getBinding().rlNoteViewPdf.setVisibility(View.VISIBLE);
                    getBinding().includeVideoHeader.tvNoteDown.setText(getString(R.string.info_pdf_note_close));
                    getBinding().pdfView.fromFile(noteFile)
                            .defaultPage(0)
                            .enableAnnotationRendering(true)
                            .spacing(10) // in dp
                            .onLoad(this)
                            .onPageError(this)
                            .onError(this)
                            .nightMode(MyMultiDexApp.getIsNightModeEnabled())
                            .load();
                }

            } else {
                if (noteResult == 5) {
                    UtilsFunction.showToast(this, "다운로드한 파일이 없습니다. 다시 다운로드해 주세요.", Toast.LENGTH_SHORT);

                } else if (noteResult == -99) {
                    UtilsFunction.showToast(this, "내장 카드에 다운받은 pdf 파일이 없으므로 " + getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

        } catch (Exception e) {
            UtilsFunction.showToast(this, "죄송합니다. pdf 뷰어에 문제가 있습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Called by the PDF viewer when the note has loaded. It hides both loading indicators that
     * pdfNoteView may have shown.
     */
    @Override
    public void loadComplete(int nbPages) {
        getBinding().rlLoading.setVisibility(View.GONE);
        UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
    }

    /**
     * Asks the server whether this device may play type 0 content, under the busy flag and the
     * loading view. Any regi_flag except "2" stores didx, marks the check passed and starts
     * firstPlay. Flag "2" loads the registered devices into deviceLists and opens the device
     * dialog under request 2, whose YES answer also calls firstPlay.
     */
    private void deviceCheck() {
        if (mTaskIng) return;
        mTaskIng = true;
        getBinding().rlLoading.setVisibility(View.VISIBLE);
        if (! UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            getBinding().rlLoading.setVisibility(View.GONE);
            // Without a network, a downloaded item gets a longer message explaining that a
            // connection is needed for the progress check, not for the video data.
            if (mIsSdCardFile) UtilsFunction.showToast(this,"다운로드 한 강의지만 진도율 체크를 위해 "+getString(R.string.info_network_connect_fail)+"(매우 작은 데이터량(카카오톡 메세지 정도)), 동영상 데이터는 소비되지 않습니다.", Toast.LENGTH_SHORT);
            else UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }
        deviceCheckCall = new HttpConnector("http://learning-service.example/do.php/", 5000, 10000).getRetrofit().create(Api.DeviceCheckAPI.class).getDeiceCheck(Api.buildDefaultParams());
        deviceCheckCall.enqueue(new retrofit2.Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                if (response.code() != 200) {
                    mTaskIng = false;
                    getBinding().rlLoading.setVisibility(View.GONE);
                    String msgDebug = " HTTP error code : "+String.valueOf(response.code());
                    UtilsFunction.showToast(ActivitySpecialContentList.this, ActivitySpecialContentList.this.getString(R.string.info_http_error_statuscode_no_200)+msgDebug, Toast.LENGTH_SHORT);
                    return;
                }
                JsonResponseData data = response.body();
                if (data.getStatus() == 1) {
                    int processResult;
                    JSONObject json = null;
                    try {
                        String jsonString = data.toJson();
                        json = new JSONObject(jsonString);
                        String deviceFlag = json.getString("regi_flag");
                        // The busy flag is cleared before firstPlay, because videoInitStart does
                        // nothing while it is set.
                        mTaskIng = false;
                        // any flag but "2" lets playback start; "2" shows the registered devices
                        if (! deviceFlag.equals("2")) {
                            if (json.has("didx")) deviceKey = json.getString("didx");
                            mIsDeviceCheckOK = true;
                            firstPlay();
                            return;
                        }
                        getBinding().rlLoading.setVisibility(View.GONE);
                        if (! json.isNull("device_list")) {
                            deviceLists = new ArrayList<>();
                            JSONArray device_list = json.getJSONArray("device_list");
                            int idx_count = device_list.length();
                            // An empty device list shows an error instead of the dialog; a missing
                            // one shows a similar error below.
                            if (idx_count != 0) {
                                for (int i = 0; i < idx_count; i++) {
                                    String idx = device_list.getJSONObject(i).getString("idx");
                                    String deviceName = device_list.getJSONObject(i).getString("device_name");
                                    Special.SpecialDeviceList dataDevice = new Special.SpecialDeviceList(idx, deviceName);
                                    deviceLists.add(dataDevice);
                                }
                                Intent i = new Intent(ActivitySpecialContentList.this, ActivityDialogSpecialDevice.class);
                                startActivityForResult(i, 2);
                            } else {
                                UtilsFunction.showToast(ActivitySpecialContentList.this, "등록기기에 문제가 있습니다. 다시 시도하거나 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                            }
                        } else {
                            UtilsFunction.showToast(ActivitySpecialContentList.this, "등록기기 값에 문제가 있습니다. 다시 시도하거나 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                        }
                        processResult = 1;
                    } catch (JSONException e) {
                        processResult = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                    } catch (Exception e) {
                        processResult = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
                    }
                    // The helpers turn JSON and other exceptions into a code, and any code but 1
                    // shows a connection error message.
                    if (processResult != 1) {
                        String errorMsg = (String) UtilsFunction.http_connect_error(ActivitySpecialContentList.this, getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(ActivitySpecialContentList.this, errorMsg, Toast.LENGTH_SHORT);
                    }
                } else {
                    HashMap<String, String> result = UtilsFunction.apiStatusFail(ActivitySpecialContentList.this, data.getAction(), data.getReason());
                    int resultCode = Integer.valueOf(result.get("resultCode"));
                    String reasonFail = result.get("reasonFail");
                    if (resultCode == 3) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, reasonFail, Toast.LENGTH_SHORT);
                    } else if (resultCode == 77) {
                        Intent i = new Intent(ActivitySpecialContentList.this, ActivityDialogUpdate.class);
                        startActivity(i);
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, ActivitySpecialContentList.this.getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }
                mTaskIng = false;
                getBinding().rlLoading.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // A failed call puts the reason, or the loading-cancel text when the call was
                // cancelled, into the empty view and shows that view.
                String errorMsg = call.isCanceled() ? ActivitySpecialContentList.this.getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivitySpecialContentList.this, t.getMessage());
                getBinding().includeEmpty.tvEmpty.setText(errorMsg);
                loadingSuccess(false);
                mTaskIng = false;
                getBinding().rlLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the empty view with its retry button on success and shows it on failure.
     */
    private void loadingSuccess(boolean isSuccess) {
        if (isSuccess) {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        } else {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on each play-loop tick while the controls are shown. While mTouchTime is 3 or less it
     * counts up and keeps them visible; after that they hide, but only while playing. Example:
     * after startTouchHandle(0) the counter goes 1, 2, 3, 4 on four ticks and the fifth tick hides
     * them, while startTouchHandle(2) hides them on the third tick. When paused they stay, and the
     * check repeats each tick.
     */
    private void menuControl() {
        if (!mIsPrepared) return;
        boolean auto = false;
        if (mIsVideoSetEdit && (mTouchTime <= 3)) {
            auto = true;
            mTouchTime++;
        }
        if (! mIsVideoSetEdit || ! auto) {
            try {
                if (getBinding().exoPlayerView.getPlayer() == null) return;
                if (getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                    menuHide();
                }
            } catch (Exception e) {}
        } else {
            getBinding().includePlayerControl.rlControl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the controls and starts the auto-hide countdown at time; a larger start value hides
     * them sooner.
     */
    private void startTouchHandle(int time) {
        mIsVideoSetEdit = true;
        mTouchTime = time;
        getBinding().includePlayerControl.rlControl.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing before preparation, so the controls stay up until a player has been set up.
     */
    private void menuHide() {
        if (!mIsPrepared) return;
        getBinding().includePlayerControl.rlControl.setVisibility(View.GONE);
        mIsVideoSetEdit = false;
    }

    /**
     * isFirst shows the thumbnail and the play control, with the seek, rate, mode and more buttons
     * hidden. With isResetVideoData it also clears the URL and the prepared and duration flags, so
     * the next play prepares the player again. isFirst false hides the thumbnail and the loading
     * view and restores the playback buttons.
     */
    private void setFirstUI(boolean isFirst, boolean isResetVideoData) {
        if (isFirst) {
            getBinding().ivVideoBg.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.rlControl.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivFf.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.ivRew.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.ivScreenMode.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.ivMore.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.rlControlBottom.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.rlControlRate.setVisibility(View.GONE);
            if (isResetVideoData) {
                mVideoUrl = "";
                mIsPrepared = false;
                mIsDurationSet = false;
            }
        } else {
            getBinding().ivVideoBg.setVisibility(View.GONE);
            getBinding().rlLoading.setVisibility(View.GONE);
            getBinding().includePlayerControl.ivFf.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivRew.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivScreenMode.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivMore.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.rlControlBottom.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.rlControlRate.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches the screen to the item at videoLocation, and is refused while the popup plays. The
     * time save runs before mCurrentVideoLocation changes, so the old item's time is written and
     * reported. The history then gains an entry, or loses its last one when going back. After that
     * the player stops, the lock clears, the UI resets to unprepared and the new item's data
     * loads.
     */
    private void changeVideo(int videoLocation, boolean isVideoSelectListAdd, boolean isTimeSave) {
        if (PopUpWindow.sIsService) {
            UtilsFunction.showToast(this, "죄송합니다. 팝업 재생 중에는 강의를 변경할 수 없습니다.", Toast.LENGTH_SHORT);
            return;
        }
        try {
            if (adapterSpecialContentList == null || videoSelectList == null) return;
            if (isTimeSave) {
                // Type 1 only redraws the list locally; the other types also send a "stop" report.
                saveCurrentTime(true, mVideoType == 1);
            }
            mCurrentVideoLocation = videoLocation;
            // When not prepared, sendVideoProgress sends nothing, so no reply will redraw the
            // list. The redraw here moves the highlight to the new index.
            if (! mIsPrepared) {
                adapterSpecialContentList.notifyDataSetChanged();
            }
            if (isVideoSelectListAdd) {
                HashMap<String, String> map = new HashMap<>();
                map.put("videoNo", adapterSpecialContentList.getItem(mCurrentVideoLocation).getVideoNo());
                map.put("position", String.valueOf(mCurrentVideoLocation));
                map.put("time", String.valueOf(mCurrentTime));
                videoSelectList.add(map);
            } else {
                // Going back pops the entry being left, so the back key's target, the former
                // second-to-last entry, becomes the last.
                videoSelectList.remove(videoSelectList.size() - 1);
            }

            // Stopping applies only to a prepared player, and the icon returns to play.
            if (getBinding().exoPlayerView.getPlayer() != null && mIsPrepared) {
                try {
                    getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
                    getBinding().exoPlayerView.getPlayer().stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_play_on_off);
            }

            if (mIsViewLock) {
                mIsViewLock = false;
                setViewLock();
            }

            // Resets to the pre-play UI and clears mVideoUrl and the prepared flags, so the new
            // item goes through full preparation on its next play.
            setFirstUI(true, true);
            mTitleOpen = false;
            setTitleLine();
            getBinding().nsvNote.scrollTo(0, 0);

            setVideoData(adapterSpecialContentList.getItems());

            try {
                Glide.with(this).load(mImageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.drawable.img_special_thumbnail_01)).into(getBinding().ivVideoBg);
            } catch (Exception e) {
            }
            expandedAppBarLayout(true);
            noteOpen(true);
        } catch (Exception e) {
        }
    }

	/**
	 * Loads item mCurrentVideoLocation of itemsVideo into the header, the note views, the
	 * thumbnail and the playback fields. It decides whether the video is a downloaded local file,
	 * restores the saved time, sets the note buttons and resets the seek display. The index is
	 * read without a bounds check, so callers must pass the list that the index belongs to.
	 */
	private void setVideoData(ArrayList<Special.SpecialVideoList> itemsVideo) {
		lno = itemsVideo.get(mCurrentVideoLocation).getVideoNo();

		// title
		getBinding().includeVideoHeader.tvTitle.setText(itemsVideo.get(mCurrentVideoLocation).getTitle());
		getBinding().includePlayerControl.tvVideoTitle.setText(itemsVideo.get(mCurrentVideoLocation).getTitle());

		// lecture text
		getBinding().tvNote.setText(UtilsFunction.removeHtml(itemsVideo.get(mCurrentVideoLocation).getVideoNote()));
		getBinding().tvVideoNote.setText(itemsVideo.get(mCurrentVideoLocation).getVideoNote());

		// bg image
		mImageUrl = itemsVideo.get(mCurrentVideoLocation).getImageUrl();
		try {
			Glide.with(this)
					.load(mImageUrl)
					.apply(new RequestOptions()
							.diskCacheStrategy(DiskCacheStrategy.DATA)
							.placeholder(R.color.no_color)
							.error(R.drawable.img_special_thumbnail_01))
					.into(getBinding().ivVideoBg);
		} catch (Exception e) {}

		// sd card file
		mServerVideoUrl = itemsVideo.get(mCurrentVideoLocation).getVideoUrl();
		// The file name is the text after the last '/'. Example: a URL ending in "/mobile/abc.ncg"
		// gives "abc.ncg", which is looked up as video/abc.ncg under the base directory.
		int index = mServerVideoUrl.lastIndexOf("/");
		mSdVideoName = mServerVideoUrl.substring(index+1, mServerVideoUrl.length());

		String sdCardPath = UtilsFunction.getBaseDir(this) + "video/" + mSdVideoName;
		File videoFile = new File(sdCardPath);
		// A downloaded file is played from its path and the button offers deletion. Otherwise the
		// server URL is used and the button offers download.
		if (videoFile.exists()) {
			mIsSdCardFile = true;
			mVideoUrlNcg = sdCardPath;
			getBinding().includeVideoHeader.tvVideoDown.setText("강의다운삭제");
			if (MyMultiDexApp.getIsNightModeEnabled()) {
				getBinding().includeVideoHeader.tvVideoDown.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
			} else {
				getBinding().includeVideoHeader.tvVideoDown.setTextColor(ContextCompat.getColor(this, R.color.text_pronunciation));
			}
			getBinding().includeVideoHeader.ivVideoDown.setVisibility(View.GONE);
		} else {
			mIsSdCardFile = false;
			mVideoUrlNcg = mServerVideoUrl;
			getBinding().includeVideoHeader.tvVideoDown.setText("강의다운");
			if (MyMultiDexApp.getIsNightModeEnabled()) {
				getBinding().includeVideoHeader.tvVideoDown.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
			} else {
				getBinding().includeVideoHeader.tvVideoDown.setTextColor(ContextCompat.getColor(this, R.color.text_main));
			}
			getBinding().includeVideoHeader.ivVideoDown.setVisibility(View.VISIBLE);
		}

		// recent time
		mCurrentTime = Integer.parseInt(itemsVideo.get(mCurrentVideoLocation).getVideoRecentTime());
		if (isNextAutoPlayCurrentTime) {
			mCurrentTime = 0;
			isNextAutoPlayCurrentTime = false;
		}

		// lecture note
		if (itemsVideo.get(mCurrentVideoLocation).getNoteContentFlag().equals("Y")) {
			getBinding().includeVideoHeader.rlNoteOpen.setVisibility(View.VISIBLE);
		} else {
			getBinding().includeVideoHeader.rlNoteOpen.setVisibility(View.GONE);
		}

		// lecture pdf note
		if (itemsVideo.get(mCurrentVideoLocation).getNoteFileFlag().equals("Y")) {
			// For items with a PDF note, the labels, the download arrow and mIsPdfNoteDown follow
			// whether the file exists in the base directory's note folder.
			getBinding().includeVideoHeader.rlNoteDown.setVisibility(View.VISIBLE);
			File pdfNoteFile;
			pdfNoteFile = new File(UtilsFunction.getBaseDir(this) + "note/" + itemsVideo.get(mCurrentVideoLocation).getNoteName());
			if (pdfNoteFile.exists()) {
				getBinding().tvVideoPdfNoteDown.setText(getString(R.string.info_pdf_note_view));
				getBinding().includeVideoHeader.tvNoteDown.setText(getString(R.string.info_pdf_note_view));
				getBinding().includeVideoHeader.ivNoteDown.setVisibility(View.GONE);
				mIsPdfNoteDown = true;
			} else {
				getBinding().tvVideoPdfNoteDown.setText(getString(R.string.info_pdf_note_down));
				getBinding().includeVideoHeader.tvNoteDown.setText(getString(R.string.info_pdf_note_down));
				getBinding().includeVideoHeader.ivNoteDown.setVisibility(View.VISIBLE);
				mIsPdfNoteDown = false;
			}
		} else {
			getBinding().includeVideoHeader.rlNoteDown.setVisibility(View.GONE);
		}

		// The no-note text appears only when both note buttons are hidden.
		if (getBinding().includeVideoHeader.rlNoteDown.getVisibility() == View.GONE && getBinding().includeVideoHeader.rlNoteOpen.getVisibility() == View.GONE) {
			getBinding().includeVideoHeader.tvNoNote.setVisibility(View.VISIBLE);
		} else {
			getBinding().includeVideoHeader.tvNoNote.setVisibility(View.GONE);
		}

		getBinding().includePlayerControl.sbPlayTime.setProgress(0);
		getBinding().includePlayerControl.tvCurrentTime.setText(UtilsFunction.playTimeCal(0));
		getBinding().includePlayerControl.tvAllTime.setText(UtilsFunction.playTimeCal(0));

		if (mVideoType == 1) {
			getBinding().includeVideoHeader.tvCategory.setText(itemsVideo.get(mCurrentVideoLocation).getCategoryName());

			// video sample
			mVideoUrl = itemsVideo.get(mCurrentVideoLocation).getVideoSampleUrl();
			// Type 1 hands mVideoUrl straight to playSample. Without a sample URL, the item URL is
			// rewritten: "mobile" becomes "mobile_ori" and ".ncg" is removed, so
			// ".../mobile/a.ncg" becomes ".../mobile_ori/a".
			if (mVideoUrl == null || (mVideoUrl != null && mVideoUrl.length() == 0)) {
				mVideoUrl = itemsVideo.get(mCurrentVideoLocation).getVideoUrl().replace("mobile", "mobile_ori").replace(".ncg", "");
			}
		}
	}

	/**
	 * Writes the current position into the last history entry and into the current item's saved
	 * time, so returning to the item resumes there. It does nothing unless the player is prepared
	 * and the history is not empty.
	 */
	private void setCurrentListItemTimeUpdate() {
		if (videoSelectList != null && videoSelectList.size() > 0 && mIsPrepared) {
			try {
				videoSelectList.remove(videoSelectList.size() - 1);
				HashMap<String, String> hashMap = new HashMap<>();
				hashMap.put("videoNo", adapterSpecialContentList.getItem(mCurrentVideoLocation).getVideoNo());
				hashMap.put("position", String.valueOf(mCurrentVideoLocation));
				hashMap.put("time", String.valueOf(mCurrentTime));
				adapterSpecialContentList.getItem(mCurrentVideoLocation).setVideoRecentTime(String.valueOf(mCurrentTime));
				videoSelectList.add(hashMap);
			} catch (Exception e) {}
		}
	}

	/**
	 * Stops playback in the popup or here, then schedules a restart through mHandlerError 2500 ms
	 * later, up to five times. Example: retries 1 and 2 are silent, retries 3 to 5 show a toast
	 * with the count, and the sixth error calls errorStop. The count returns to 0 after a
	 * successful setup or when mHandlerFinish reloads the item.
	 */
	private void errorReplay() {
		mIsHandlerError = true;

		if (PopUpWindow.sIsService) {
			if (PopUpWindow.sContext != null) {
				((PopUpWindow)PopUpWindow.sContext).stop();
			}
		} else {
			stop();
		}

		if (mReplayCurrentCount < 5) {
			mReplayCurrentCount++;

			String strNetwork = "";
			if (!UtilsFunction.isNetworkAvailable(this)) {
				strNetwork = getString(R.string.info_network_connect_fail);
			}

			if (mReplayCurrentCount > 2) {
				UtilsFunction.showToast(this, getString(R.string.info_refresh_play) + " " + Integer.toString(mReplayCurrentCount) + strNetwork, Toast.LENGTH_SHORT);
			}

			mHandlerError.sendEmptyMessageDelayed(0, 2500);
		} else {
			errorStop(getString(R.string.info_refresh_play_stop));
		}
	}

	/**
	 * Shows the message and, unless the finish handler is running, schedules it 500 ms later to
	 * reload the item.
	 */
	private void errorStop(String strMsg) {
		UtilsFunction.showToast(this, strMsg, Toast.LENGTH_SHORT);
		if (!mIsHandlerFinish) {
			mHandlerFinish.sendEmptyMessageDelayed(0, 500);
		}
	}

	/**
	 * Dispatches, by view id, every click listener registered in onCreate.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Retries the list load from the empty view.
			case R.id.tv_again:
				aLectureInfoTask = new LectureInfoTask();
				aLectureInfoTask.execute();
				break;

			case R.id.iv_arrow:
				if (mTitleOpen) {
					mTitleOpen = false;
				} else {
					mTitleOpen = true;
				}
				setTitleLine();
				break;

			// Full screen toggles in this order: the flag, the system UI flags, the requested
			// orientation, then the layout, which reads the flag.
			case R.id.iv_full_screen:
				mTouchTime = 0;
				if (isFullScreen) {
					isFullScreen = false;
				} else {
					isFullScreen = true;
				}

				changeScreenSystem();

				if (isFullScreen) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}

				changeScreenUi();
				break;

			case R.id.iv_rew:
				mTouchTime = 0;
				rew(false);
				break;

			case R.id.iv_ff:
				mTouchTime = 0;
				ff(false);
				break;

			case R.id.iv_play:
				mTouchTime = 0;
				playOrPause(false);
				break;

			case R.id.iv_screen_mode:
				// resize modes cycle: fit -> fixed width -> fill -> zoom -> fit
				if (getBinding().exoPlayerView.getResizeMode() == 0) {
					getBinding().exoPlayerView.setResizeMode(1);
					getBinding().includePlayerControl.ivScreenMode.setBackgroundResource(R.drawable.btn_screen_2_n);
				} else if (getBinding().exoPlayerView.getResizeMode() == 1) {
					getBinding().exoPlayerView.setResizeMode(3);
					getBinding().includePlayerControl.ivScreenMode.setBackgroundResource(R.drawable.btn_screen_3_n);
				} else if (getBinding().exoPlayerView.getResizeMode() == 3) {
					getBinding().exoPlayerView.setResizeMode(4);
					getBinding().includePlayerControl.ivScreenMode.setBackgroundResource(R.drawable.btn_screen_4_n);
				} else if (getBinding().exoPlayerView.getResizeMode() == 4) {
					getBinding().exoPlayerView.setResizeMode(0);
					getBinding().includePlayerControl.ivScreenMode.setBackgroundResource(R.drawable.btn_screen_1_n);
				}
				break;

			// Popup playback is offered only while playing. On API 23 and above the overlay
			// permission is checked first.
			case R.id.iv_pop_view:
				mTouchTime = 0;
				try {
					if (getBinding().exoPlayerView.getPlayer() != null && !getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
						UtilsFunction.showToast(this, "재생 중에만 사용할 수 있습니다. 재생 후 다시 눌러주세요.", Toast.LENGTH_SHORT);
						break;
					}
					if (Build.VERSION.SDK_INT >= 23) {
						checkDrawOverlayPermission();
					} else {
						startPopView();
					}
				} catch (Exception e) {}
				break;

			case R.id.iv_more:
				setBottomSheet();
				break;

			// Lowers the rate by 0.1 and passes the result through calculationFloat with 10.
			// Example: 0.6 becomes 0.5 and is applied. At 0.5, the value 0.4 is clamped back to
			// 0.5 with a toast, and the player keeps its current rate.
			case R.id.iv_rate_down:
				mTouchTime = 0;
				if (getBinding().exoPlayerView != null && getBinding().exoPlayerView.getPlayer() != null) {
					mRate = UtilsFunction.calculationFloat(mRate -= 0.1f, 10);
					if (mRate < 0.5f) {
						mRate = 0.5f;
						UtilsFunction.showToast(this, "최소 배속은 " + String.valueOf(0.5f) + "x입니다.", Toast.LENGTH_SHORT);
					} else {
						setRate();
					}
				}
				break;

			// Raises the rate by 0.1 in the same way. At 2.0 the value 2.1 is clamped back to 2.0
			// with a toast and is not applied again.
			case R.id.iv_rate_up:
				mTouchTime = 0;
				if (getBinding().exoPlayerView != null && getBinding().exoPlayerView.getPlayer() != null) {
					mRate = UtilsFunction.calculationFloat(mRate += 0.1f, 10);
					if (mRate > 2.0f) {
						mRate = 2.0f;
						UtilsFunction.showToast(this, "최대 배속은 " + String.valueOf(2.0f) + "x입니다.", Toast.LENGTH_SHORT);
					} else {
						setRate();
					}
				}
				break;

			// Back leaves full screen first; only from the normal view does it close the activity.
			case R.id.rl_back:
				if (isFullScreen) {
					isFullScreen = false;

					changeScreenSystem();
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					changeScreenUi();
					return;
				}
				mIsActivityFinish = true;
				finish();
				break;

			case R.id.rl_control_view:
				menuHide();
				break;

			// Downloads and deletions are refused while playing. A visible download arrow means
			// there is no local file, so the network dialog leads to a download; otherwise a
			// confirmation under request 3 deletes the file.
			case R.id.rl_video_down:
				try {
					if (getBinding().exoPlayerView.getPlayer() != null && getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
						UtilsFunction.showToast(this, "재생 중에는 다운로드 또는 삭제가 불가합니다. 잠시 일시정지해 주세요.", Toast.LENGTH_SHORT);
						break;
					}
					if (getBinding().includeVideoHeader.ivVideoDown.getVisibility() == View.VISIBLE) {
						downNotification();
					} else {
						Intent intent = new Intent(this, ActivityDialogTwoButton.class);
						intent.putExtra("kind", 53);
						startActivityForResult(intent, 3);
					}
				} catch (Exception e) {}
				break;

			// Toggles the side note panel. For items without a text note, it shows a hint to use
			// the PDF note.
			case R.id.iv_note:
				if (getBinding().rlNote.getVisibility() == View.VISIBLE) {
					getBinding().rlNote.setVisibility(View.GONE);
				} else {
					getBinding().rlNote.setVisibility(View.VISIBLE);

					try {
						if (adapterSpecialContentList.getItem(mCurrentVideoLocation).getNoteContentFlag().equals("N")) {
							getBinding().tvVideoNote.setText("pdf노트를 이용해 주세요.");
						}
					} catch (Exception e) {}
				}
				break;

			case R.id.iv_video_note_close:
				getBinding().rlNote.setVisibility(View.GONE);
				break;

			case R.id.rl_note_open:
				noteOpen(false);
				break;

			// Both note buttons share pdfNoteOpen, which views or downloads the note depending on
			// mIsPdfNoteDown.
			case R.id.rl_note_down:
			case R.id.tv_video_pdf_note_down:
				pdfNoteOpen();
				break;

			case R.id.tv_pdf_print:
				viewPdfNotePrint(false);
				break;

			// This button has two roles. While the print info is visible it is the copy button,
			// which asks for a zip file to create. Otherwise it switches the PDF view between a
			// larger box right under the video and a smaller one below the info bar.
			case R.id.tv_pdf_extend:
				if (getBinding().tvInfoPdfNote.getVisibility() == View.VISIBLE) {
					// The zip name ends with the current Seoul time in the yyyyMMddhhmmss pattern,
					// and CopyNoteExternalTask repeats the name in its success message.
					saveFileName = "암기고래 강의 노트 파일_" + DateParser.getCurrentTimeSeoul("yyyyMMddhhmmss") + ".zip";
					UtilsFunction.safCreateFile(this, "zip", saveFileName, null);
				} else {
					if (mIsPdfExtend) {
						mIsPdfExtend = false;
					} else {
						mIsPdfExtend = true;
					}

					RelativeLayout.LayoutParams pdfViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					if (mIsPdfExtend) {
						pdfViewParams.setMargins(0, mVideoHeight, 0, 0);
						getBinding().tvPdfExtend.setText("작게보기");
					} else {
						pdfViewParams.setMargins(0, mVideoHeight + UtilsFunction.getPixels(this, getResources().getInteger(R.integer.height_video_info_integer_no_category)), 0, 0);
						getBinding().tvPdfExtend.setText("크게보기");
					}
					getBinding().rlNoteViewPdf.setLayoutParams(pdfViewParams);
				}
				break;

			case R.id.tv_sheet_cancel:
				if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) setBottomSheet();
				break;

			// Opens the product page for pno, or shows an error when pno is empty.
			case R.id.tv_go_product:
				if (pno != null && pno.length() != 0) {
					Intent intent = new Intent(this, ActivitySpecialProductDetail.class);
					intent.putExtra("pno", pno);
					startActivity(intent);
				} else {
					UtilsFunction.showToast(this, "상품 번호에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 알려주세요.", Toast.LENGTH_SHORT);
				}
				break;
		}
	}

    /**
     * Seeks back mDoubleClickCount × 10 s, not below 0. Example: at 25 s with a count of 3 the
     * target is -5 s, which becomes 0. Double taps also show the rewind overlay with the step in
     * seconds.
     */
    private void rew(boolean isDoubleClick) {
        try {
            if (getBinding().exoPlayerView.getPlayer() == null) {
                return;
            }
            final int PLUS_TIME = mDoubleClickCount * 10000;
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
     * Seeks forward mDoubleClickCount × 10 s. Past the end, a paused player is treated as finished
     * through completionVideo and a playing one is sent to mAllTime. Example: at 595 s of a 600 s
     * video a 10 s jump targets 605 s, which becomes 600 s while playing.
     */
    private void ff(boolean isDoubleClick) {
        try {
            if (getBinding().exoPlayerView.getPlayer() == null) {
                return;
            }

            final int PLUS_TIME = mDoubleClickCount * 10000;
            int ffTime = (int) getBinding().exoPlayerView.getPlayer().getCurrentPosition() + PLUS_TIME;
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
     * Toggles the options sheet between collapsed and hidden, together with its dimmed background.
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

    /**
     * Starts the popup when overlays are allowed. Otherwise it explains the setting in a dialog
     * under request 4, whose confirmation opens the overlay settings under request 101. onClick
     * calls it on API 23 and above.
     */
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
     * Hands playback to the floating popup. If a popup is already running, it is closed instead.
     * Otherwise the local player stops and becomes unprepared, the StandOutWindow is shown, and a
     * bundle with lesson, item, deviceKey, URL, position and rate is sent to it under code 529.
     */
    @SuppressWarnings("MissingPermission")
    private void startPopView() {
        if (PopUpWindow.sIsService) {
            if (PopUpWindow.sContext != null) {
                ((PopUpWindow) PopUpWindow.sContext).closePopView();
                UtilsFunction.showToast(this, "팝업 뷰가 실행 중이므로 실행을 중지합니다. 다시 팝업뷰를 실행해 주세요.", Toast.LENGTH_SHORT);
            }
            return;
        }

        stop();
        mIsPrepared = false;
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
     * Mobile and Wi-Fi connections open the two-button dialog with kind 10 or 20, both under
     * request 10, whose confirmation starts VideoDownTask. No connection shows a toast.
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
     * Applies mIsViewLock to the switch and the controls, and closes an open options sheet.
     * Locking hides every control except the more button, which shows the lock icon. Unlocking
     * restores them and, in full screen, shows the note button only for items with a text or PDF
     * note.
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
     * Closes the text note when it is open or when isClose is set. Otherwise it opens it, closing
     * the PDF view first so only one note fills the area.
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
     * isClose true only closes the print info, while false toggles it. While the info is shown,
     * the extend button reads as the copy button; closing it restores the size label from
     * mIsPdfExtend.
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
     * With a downloaded note, toggles the full-screen or normal PDF view, opening it through
     * pdfNoteView when not busy. Without one, it starts NoteDownTask, but not while playing or
     * busy.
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

    /**
     * The open title gets a 70 dp box with two lines and hides the category and auto-play row. The
     * closed title gets 32 dp and one line.
     */
    private void setTitleLine() {
        RelativeLayout.LayoutParams params;
        if (mTitleOpen) {
            getBinding().includeVideoHeader.ivArrow.setBackgroundResource(R.drawable.btn_special_close);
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
        params.addRule(RelativeLayout.LEFT_OF, R.id.iv_arrow);
        getBinding().includeVideoHeader.tvTitle.setLayoutParams(params);
    }

    /**
     * Applies mRate to the player, shows it with one decimal, such as "1.5x", and passes it to a
     * running popup.
     */
    private void setRate() {
        try {
            if (getBinding().exoPlayerView.getPlayer() != null) {
                getBinding().exoPlayerView.getPlayer().setPlaybackParameters(new PlaybackParameters(mRate));
                getBinding().includePlayerControl.tvRate.setText(String.format("%.1f", mRate) + "x");
            }

            if (PopUpWindow.sIsService && PopUpWindow.sContext != null) {
                ((PopUpWindow) PopUpWindow.sContext).setRate(mRate);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Starts the DRM path when READ_PHONE_STATE is granted, which checkPermission signals by
     * returning 1. Otherwise it hides the loading view and explains the need in a dialog under
     * request 58, which then asks for the permission.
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

    /**
     * Does nothing while busy. Otherwise it registers the headphone receiver once, initializes the
     * DRM agent and starts InitNcgTask, or it shows the init error text.
     */
    private void videoInitStart() {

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
     * Before preparation, isPause true does nothing and a play request goes to setup. Type 0 needs
     * a network and a passed device check, and runs deviceCheck first otherwise; the other types
     * use playSample. When prepared it toggles: it pauses when playing or when isPause is true,
     * and otherwise resumes with audio focus, unlocks the view and shows the controls.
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

    /**
     * Stops only a player that is set to play. ExoPlayer's stop drops the media, so playback needs
     * another prepare, and several callers clear mIsPrepared right after.
     */
    private void stop() {
        try {
            if (getBinding().exoPlayerView.getPlayer() != null && getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
                getBinding().exoPlayerView.getPlayer().stop();
                getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_play_on_off);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * At the end of an item the player rewinds to 0 and pauses, with the controls shown. With next
     * auto play on, the next-item handler is posted after 300 ms under the loading view, guarded
     * against a second post; otherwise a finished toast appears.
     */
    private void completionVideo() {
        try {
            if (getBinding().exoPlayerView.getPlayer() != null) {
                mCurrentTime = 0;
                getBinding().exoPlayerView.getPlayer().seekTo(mCurrentTime);
                getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
            }
        } catch (Exception ignored) {
        }
        startTouchHandle(0);
        getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_play_on_off);

        if (isNextAutoPlay) {
            if (!mIsHandlerNextAutoPlay) {
                mIsHandlerNextAutoPlay = true;
                getBinding().rlLoading.setVisibility(View.VISIBLE);
                mHandlerNextAutoPlay.sendEmptyMessageDelayed(0, 300);
            }
        } else {
            getBinding().rlLoading.setVisibility(View.GONE);
            UtilsFunction.showToast(this, getString(R.string.info_video_finish), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Lays out the screen for isFullScreen. Full screen puts 98 dp margins around the play and
     * double-tap icons, adds the cutout left margin, hides the title and list, and fills the
     * screen. The normal view uses 28 dp, restores the title and list, hides the note panel and
     * returns the video box to mVideoHeight. The rate row shows only when prepared and unlocked.
     */
    private void changeScreenUi() {
        ViewGroup.MarginLayoutParams playerButtonParam = (ViewGroup.MarginLayoutParams) getBinding().includePlayerControl.ivPlay.getLayoutParams();
        ViewGroup.MarginLayoutParams playerDoubleClickParam = (ViewGroup.MarginLayoutParams) getBinding().ivDoubleClickCenter.getLayoutParams();
        ViewGroup.MarginLayoutParams playerControlParam = (ViewGroup.MarginLayoutParams) getBinding().includePlayerControl.rlControlView.getLayoutParams();

        if (mIsPrepared && !mIsViewLock) {
            getBinding().includePlayerControl.rlControlRate.setVisibility(View.VISIBLE);
        } else {
            getBinding().includePlayerControl.rlControlRate.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams layoutParams;
        if (isFullScreen) {
            if (edgeDisplaySize > 0) {
                playerControlParam.leftMargin = edgeDisplaySize;
            }
            playerButtonParam.leftMargin = UtilsFunction.getPixels(this, 98);
            playerButtonParam.rightMargin = UtilsFunction.getPixels(this, 98);

            playerDoubleClickParam.leftMargin = UtilsFunction.getPixels(this, 98);
            playerDoubleClickParam.rightMargin = UtilsFunction.getPixels(this, 98);

            getBinding().includeVideoHeader.rlTitle.setVisibility(View.GONE);
            getBinding().rvVideoList.setVisibility(View.GONE);
            try {
                if (adapterSpecialContentList != null) {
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

            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mVideoHeight);
        }
        layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rl_note);

        getBinding().rlVideo.setLayoutParams(layoutParams);
    }

    /**
     * Full screen combines the hide-navigation, full-screen and immersive sticky flags into the
     * current UI flags by XOR, each behind its API level check. Leaving full screen resets the
     * flags to visible and expands the app bar.
     */
    private void changeScreenSystem() {
        View decorView = getWindow().getDecorView();
        int uiOptions = decorView.getSystemUiVisibility();
        if (isFullScreen) {
            getBinding().includePlayerControl.tvVideoTitle.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivFullScreen.setBackgroundResource(R.drawable.player_full_out_on_off);
            if (Build.VERSION.SDK_INT >= 14) {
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

    /**
     * Returns false when there is no player, because the null access is caught.
     */
    public boolean getPlayStatus() {
        try {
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
     * Stores the position and seeks the player when one exists; any exception is ignored.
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

    /**
     * Prepares and starts playback of mVideoUrl without a license check. The player and its
     * listener are created once and shared with InitNcgTask. Each call binds the view, prepares
     * the source, seeks to mCurrentTime, applies the rate, starts playback and starts the play
     * loop if it is not running.
     */
    private void playSample() {
        try {
            if (player == null) {
                player = new SimpleExoPlayer.Builder(this).build();
            player.addListener(new Player.EventListener() {
                @Override
                public void onLoadingChanged(boolean isLoading) {
                    // Loading shows the spinner. STATE_READY hides it and the thumbnail, and reads
                    // the duration once per preparation.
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
                public void onPlayerError(ExoPlaybackException error) {
                    // A player error stops playback and marks it unprepared. The message uses the
                    // network text when the local server has reported code 1001.
                    stop();
                    mIsPrepared = false;
                    String errorMsgExo;
                    if (error.getMessage() != null && mNetWorkErrorCount <= 0) {
                        errorMsgExo = error.getMessage();
                    } else errorMsgExo = "네트워크 연결 문제일 수 있습니다.";
                    UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_video_prepare_error) + errorMsgExo, Toast.LENGTH_SHORT);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }
            });
            }
            getBinding().exoPlayerView.setPlayer(player);
            getBinding().exoPlayerView.setUseController(false);
            getBinding().exoPlayerView.requestFocus();
            player.prepare(UtilsFunction.buildMediaSource(this, Uri.parse(mVideoUrl), ""));

            player.seekTo(mCurrentTime);

            setRate();

            player.setPlayWhenReady(true);

            getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_pause_on_off);

            registerAudioFocus();
            setFirstUI(false, false);
            if (!mIsPlayHandle) {
                mHandlerVideoPlay.sendEmptyMessage(0);
            }
            startTouchHandle(2);
            // A successful setup resets the retry and network error counts, and mIsPrepared is set
            // last.
            mReplayCurrentCount = 0;
            mNetWorkErrorCount = 0;
            mIsPrepared = true;
        } catch (Exception e) {
            UtilsFunction.showToast(this, "죄송합니다. 재생 준비 오류 발생가 발생했습니다. 다시 시도해 주세요.(" + e.getMessage() + ") 문제가 지속된다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
        }
    }

    public String getVideoLecture() {
        return getBinding().includeVideoHeader.tvCategory.getText().toString();
    }

    public String getVideoTitle() {
        return getBinding().includeVideoHeader.tvTitle.getText().toString();
    }

    /**
     * Registers for headset plug broadcasts once; the receiver stays until onDestroy unregisters
     * it.
     */
    private void registerHeadPhoneReceiver() {
        if (mHeadPhoneBroadcastReceiver == null) {
            mHeadPhoneBroadcastReceiver = new BroadcastReceiverHeadPhone();
            registerReceiver(mHeadPhoneBroadcastReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));
        }
    }

    private void unregisterHeadPhoneReceiver() {
        if (mHeadPhoneBroadcastReceiver != null) {
            unregisterReceiver(mHeadPhoneBroadcastReceiver);
            mHeadPhoneBroadcastReceiver = null;
        }
    }

    /**
     * Requests permanent music-stream focus on each play start. onAudioFocusChange pauses on a
     * permanent loss.
     */
    private void registerAudioFocus() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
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

    /**
     * Leaving the screen pauses through setPause.
     */
    @Override
    protected void onStop() {
        super.onStop();
        setPause();
    }

    /**
     * Unless one stop is to be ignored, leaves the foreground state, hides the loading view and
     * exits full screen. When prepared, it also saves the time (type 0 sends a "stop" report with
     * a list refresh), pauses, unlocks, shows the thumbnail and releases audio focus. The ignore
     * flag resets every time.
     */
    private void setPause() {
        if (!mIsPauseIgnore) {
            mIsForeground = false;
            try {
                if (getBinding().rlLoading.getVisibility() == View.VISIBLE)
                    getBinding().rlLoading.setVisibility(View.GONE);
                if (isFullScreen) {
                    isFullScreen = false;

                    changeScreenSystem();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                    changeScreenUi();
                }
                if (mIsPrepared) {
                    if (mVideoType == 0) saveCurrentTime(true, mVideoType == 1);
                    getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
                    getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_play_on_off);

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
        mIsPauseIgnore = false;
    }

    /**
     * Drops pending retry and reload messages, releases the player and the DRM server's URLs and
     * stops the play loop. It then releases audio focus and the headphone receiver, and clears
     * sContext last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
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

        sContext = null;
    }

    /**
     * First writes the position into the history and the item. isOnlyInterSave redraws the list
     * locally, and scrolls it for auto play, without any request. Otherwise a "stop" report goes
     * out with the current item and category, and isInterSave tells the reply whether to redraw
     * the list.
     */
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
            // A bad category index falls back to 0 before the lookup is tried again.
            try {
                if (adapterLectureCategory != null && adapterLectureCategory.getItemCount() > 0)
                    itemCategory = adapterLectureCategory.getItem(mCurrentCategoryLocation);
            } catch (Exception e) {
                mCurrentCategoryLocation = 0;
                if (adapterLectureCategory != null && adapterLectureCategory.getItemCount() > 0)
                    itemCategory = adapterLectureCategory.getItem(mCurrentCategoryLocation);
            }
            try {
                sendVideoProgress("stop", adapterSpecialContentList.getItem(mCurrentVideoLocation), itemCategory, adapterSpecialContentList.getItemCount(), isInterSave);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Pauses and stops a playing player, releases it and clears the DRM server's registered URLs,
     * logging any failure. The play loop's message is removed if the loop was started.
     */
    private void releasePlayer() {
        try {
            if (getBinding().exoPlayerView.getPlayer() != null) {
                if (getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                    getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
                    getBinding().exoPlayerView.getPlayer().stop();
                }
                getBinding().exoPlayerView.getPlayer().release();
            }
            mNcgAgent.getLocalWebServer().clearPlaybackUrls();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mIsPlayHandle)
            mHandlerVideoPlay.removeMessages(0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_special_content_list;
    }

    /**
     * Continues, by request code, the flows that opened dialogs or system screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result never reaches any case below, except request 101: the
        // overlay settings screen reports a cancelled result.
        if (resultCode != RESULT_OK && requestCode != 101) {
            return;
        }
        switch (requestCode) {
            case 2:
                // Device dialog: YES starts playback through firstPlay; anything else explains
                // that playback needs registration.
                if (data != null) {
                    String requestDeviceServer = data.getStringExtra("method");
                    if (requestDeviceServer != null && requestDeviceServer.equals("YES")) {
                        firstPlay();
                    } else {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, "기기 등록을 취소했습니다. 기기 등록을 하지 않으면 동영상 재생이 불가합니다.", Toast.LENGTH_SHORT);
                    }

                }
                break;

            case 3:
                // Deletes the downloaded video after confirmation and reads the item again, which
                // switches it back to streaming.
                if (adapterSpecialContentList != null) {
                    UtilsFunction.deleteFile(UtilsFunction.getBaseDir(ActivitySpecialContentList.this) + "video/" + mSdVideoName);
                    setVideoData(adapterSpecialContentList.getItems());
                    UtilsFunction.showToast(ActivitySpecialContentList.this, "삭제되었습니다.", Toast.LENGTH_SHORT);

                }
                break;

            case 4:
                // After the overlay explanation, opens the system overlay settings for this
                // package; that screen's result comes back as 101.
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(permissionIntent, 101);
                break;

            case 5:
                // Requests 5, 6 and 7 come from the failure dialogs of the copy, the note download
                // and the video download, and run the task again when not busy.
                if (!mTaskIng) {
                    new CopyNoteExternalTask().execute();
                }
                break;
            case 6:
                if (!mTaskIng) {
                    new NoteDownTask().execute();
                }
                break;

            case 7:
                if (!mTaskIng) {
                    aVideoDownTask = new VideoDownTask();
                    aVideoDownTask.execute();
                }
                break;

            case 10:
                // Confirming the network dialog starts the download without a busy check.
                aVideoDownTask = new VideoDownTask();
                aVideoDownTask.execute();
                break;

            case 48:
                try {
                    // Stores the Uri returned for the zip copy and starts the copy when not busy.
                    // Missing data lands in the catch.
                    saveFilePath = data.getData();
                    if (!mTaskIng) {
                        new CopyNoteExternalTask().execute();
                    }
                } catch (Exception e) {
                    UtilsFunction.showToast(ActivitySpecialContentList.this, "죄송합니다. 선택하신 폴더 경로에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 알려 주시면 최대한 빠르게 수정하겠습니다.", Toast.LENGTH_SHORT);
                }
                break;

            case 11:
                // Another device already plays on this account. Back is clicked, which leaves full
                // screen or closes the screen.
                getBinding().includePlayerControl.rlBack.performClick();
                UtilsFunction.showToast(ActivitySpecialContentList.this, "현재 계정으로 다른 기기에서 이미 재생하고 있어 재생이 불가합니다.", Toast.LENGTH_SHORT);
                break;


            case 58:
                // requestPermissions exists only from API 23. The answer arrives in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, AppConst.MY_PERMISSIONS_REQUEST_PHONE);
                }
                break;

            case 101:
                // On return from the overlay settings, allowed overlays start the popup; otherwise
                // an explanation dialog opens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(ActivitySpecialContentList.this)) {
                        startPopView();
                    } else {
                        Intent popUpIntent = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                        popUpIntent.putExtra("kind", 65);
                        popUpIntent.putExtra("content", "'다른 앱 위에 표시 허용'을 ON으로 설정해야 팝업 뷰를 이용할 수 있습니다.");
                        startActivity(popUpIntent);
                    }
                }
                break;

            case 12:
                if (data != null) {
                    // YES deletes the other connected device; anything else leaves as request 11
                    // does.
                    String requestDeviceServerNetWork = data.getStringExtra("method");
                    if (requestDeviceServerNetWork != null && requestDeviceServerNetWork.equals("YES")) {
                        deleteConnectUser();
                    } else {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, "현재 계정으로 다른 기기에서 이미 재생하고 있어 재생이 불가합니다.", Toast.LENGTH_SHORT);
                        getBinding().includePlayerControl.rlBack.performClick();
                    }
                }
                break;

            case 56:
                try {
                    // YES opens the app settings. Otherwise a dialog explains the phone permission
                    // and the activity finishes.
                    if (data.getStringExtra("method").equals("YES")) {
                        UtilsFunction.goAppSetting(ActivitySpecialContentList.this);
                    } else {
                        Intent permissionIntentA = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                        permissionIntentA.putExtra("kind", 62);
                        permissionIntentA.putExtra("content", "동영상을 재생할 수 없습니다. 기기 설정 - 앱 - 암기고래 - 권한 - 전화 권한을 허용으로 설정해 주세요.");
                        startActivity(permissionIntentA);
                        finish();
                    }
                } catch (Exception e) {
                    UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_data_not_found), Toast.LENGTH_SHORT);
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On denial, a two-button dialog opens whose answer returns as code 56.
        if (requestCode == AppConst.MY_PERMISSIONS_REQUEST_PHONE) {
            // A grant goes straight to videoInitStart, skipping firstPlay's permission check.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                videoInitStart();
            } else {
                Intent permissionIntent = new Intent(ActivitySpecialContentList.this, ActivityDialogTwoButton.class);
                permissionIntent.putExtra("kind", 72);
                permissionIntent.putExtra("content", "전화");
                startActivityForResult(permissionIntent, 56);
            }
        }
    }


    @Override
    public void onAudioFocusChange(int mediaAudioStatus) {
        // Transient losses (-2, -3) and focus gain are ignored.
        if (mediaAudioStatus == AudioManager.AUDIOFOCUS_LOSS) {
            playOrPause(true);
        }
    }

    /**
     * Back closes the topmost thing in this order: the options sheet, the loading view (also
     * cancelling a running license task), full screen, the text note, the PDF note. A running
     * popup blocks leaving; otherwise the history steps back, and with no history left the
     * activity finishes. Volume keys adjust the music stream with the system UI. Every key returns
     * true, so the system handles none of them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    setBottomSheet();
                } else if (getBinding().rlLoading.getVisibility() == View.VISIBLE) {
                    getBinding().rlLoading.setVisibility(View.GONE);
                    if (aInitNcgTaskTask != null && aInitNcgTaskTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aInitNcgTaskTask.cancel(true);
                    }
                } else if (isFullScreen) {
                    isFullScreen = false;
                    changeScreenSystem();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    changeScreenUi();
                } else if (getBinding().nsvNote.getVisibility() == View.VISIBLE) {
                    noteOpen(false);
                } else if (getBinding().rlNoteViewPdf.getVisibility() == View.VISIBLE) {
                    pdfNoteOpen();
                } else if (PopUpWindow.sIsService) {
                    UtilsFunction.showToast(ActivitySpecialContentList.this, "팝업 재생 중에는 앱을 종료할 수 없습니다. 다른 앱과 함께 사용하고 싶으시다면 홈 버튼으로 앱을 내리고, 이용해 주세요.", Toast.LENGTH_SHORT);
                } else if (videoSelectList != null && videoSelectList.size() > 1) {
                    // Example: history [A at 0, B at 3] goes back to position 0 and pops B,
                    // leaving [A].
                    changeVideo(Integer.parseInt(videoSelectList.get(videoSelectList.size() - 2).get("position")), false, true);
                } else {
                    mIsActivityFinish = true;
                    finish();
                }
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                break;
        }
        return true;

    }


    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void onError(Throwable t) {

    }


    /**
     * Sorts ascending by curriculum; equal values give 0. Comparing with < and > avoids the
     * overflow that subtracting ints could cause. Elements must be Special.SpecialVideoList or the
     * cast throws.
     *
     * Orders Special.SpecialVideoList entries by ascending curriculum. Any other element type
     * fails the cast.
     */
    private class curriculumComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            Special.SpecialVideoList ob1 = (Special.SpecialVideoList) o1;
            Special.SpecialVideoList ob2 = (Special.SpecialVideoList) o2;
            int ob1Id = ob1.getCurriculum();
            int ob2Id = ob2.getCurriculum();
            return ob1Id < ob2Id ? -1 : ob1Id > ob2Id ? 1 : 0;
        }
    }

    // 무료 강의 클릭을 서버에 알림
    private class FreeLectureClickTask extends AsyncTask<String, Void, Integer> {

        /**
         * Sets the busy flag, so the list ignores clicks until onPostExecute clears it.
         */
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... params) {
            if (!UtilsFunction.isNetworkAvailable(ActivitySpecialContentList.this)) {
                return -99;
            }
            ArrayList<String> valueName = new ArrayList<>();
            ArrayList<Object> sendData = new ArrayList<>();
            int errorCode = -1;

            sendData.add(params[0]);
            valueName.add("idx");

            sendData.add("free_lecture_click");
            valueName.add("action");

            try {
                new AppJson("http://api.example/do.php/", valueName, sendData, 5000, 5000).getJSONObject();

            } catch (Exception e) {
                errorCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), null);
            }

            return errorCode;
        }

        @Override
        protected void onPostExecute(Integer errorCode) {
            mTaskIng = false;
            super.onPostExecute(errorCode);

        }

    }

    /**
     * 노트 파일들을 선택한 위치에 zip 파일로 복사
     */
    private class CopyNoteExternalTask extends AsyncTask<Void, String, ArrayList<Object>> {

        /**
         * Zips every file in the note folder into the document at saveFilePath, showing a
         * percentage. Results are [code, message]: 1 success, 4 no files, 5 no Uri, 6 no name, 7
         * write error, 8 close error.
         */
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySpecialContentList.this);
            getBinding().tvProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> resultList = new ArrayList<>();
            if (saveFilePath == null) {
                String errorMessage = getString(R.string.info_file_path_null);
                resultList.add(5);
                resultList.add(errorMessage);
                return resultList;
            }
            // True when saveFileName is non-null and not empty.
            if (saveFileName != null && (saveFileName == null || saveFileName.length() != 0)) {
                ArrayList<String> files = new ArrayList<>();
                File[] noteFileList = new File(UtilsFunction.getBaseDir(ActivitySpecialContentList.this) + "note/").listFiles();
                if (noteFileList != null) {
                    for (int i = 0; i < noteFileList.length; i++) {
                        if (!noteFileList[i].isDirectory()) {
                            files.add(noteFileList[i].getPath());
                        }
                    }
                }
                if (files.size() == 0) {
                    String errorMessage = "복사할 노트 파일이 없습니다.";
                    resultList.add(4);
                    resultList.add(errorMessage);
                    return resultList;
                }
                return zipSelectFile(files);
            }
            String errorMessage = getString(R.string.info_file_zip_name_null);
            resultList.add(6);
            resultList.add(errorMessage);
            return resultList;
        }

        /**
         * Writes each file as a zip entry named after the text past its last '/', through a
         * write-mode descriptor from the content resolver and an 8192-byte buffer. Example: with 3
         * files, progress reports 33, 66 and 100, each just before its file is written.
         */
        private ArrayList<Object> zipSelectFile(ArrayList<String> files) {
            ArrayList<Object> resultList = new ArrayList<>();
            ParcelFileDescriptor parcelFileDescriptor = null;
            ZipOutputStream out = null;
            int resultValue;
            String resultMessage;
            try {
                try {
                    parcelFileDescriptor = getContentResolver().openFileDescriptor(saveFilePath, "w");
                    FileDescriptor fd = parcelFileDescriptor.getFileDescriptor();
                    out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(fd)));
                    byte data[] = new byte[8192];
                    BufferedInputStream origin = null;
                    for (int i = 0; i < files.size(); i++) {
                        publishProgress(String.valueOf((int) (((double) (i + 1) / files.size()) * 100)));
                        FileInputStream fileInputStream = new FileInputStream(files.get(i));
                        origin = new BufferedInputStream(fileInputStream, 8192);
                        ZipEntry entry = new ZipEntry(files.get(i).substring(files.get(i).lastIndexOf("/") + 1));
                        out.putNextEntry(entry);
                        int count;
                        try {
                            while ((count = origin.read(data, 0, 8192)) != -1) {
                                out.write(data, 0, count);
                            }
                        } finally {
                            fileInputStream.close();
                            origin.close();
                        }
                    }
                    resultValue = 1;
                    resultMessage = "";
                } catch (Exception e) {
                    resultValue = 7;
                    resultMessage = e.getMessage();
                }
            } finally {
                // Closing runs after success or failure, and a close error replaces the result
                // with code 8.
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                    if (parcelFileDescriptor != null) {
                        parcelFileDescriptor.close();
                    }
                } catch (Exception e) {
                    // 스트림 닫기 실패
                    resultValue = 8;
                    resultMessage = e.getMessage();
                }
            }
            resultList.add(resultValue);
            resultList.add(resultMessage);
            return resultList;
        }

        protected void onProgressUpdate(String... value) {
            //퍼센트 업데이트
            getBinding().tvProgress.setText(value[0] + "%");
        }


        /**
         * Success shows the file name in a 30 s snackbar. Failure opens a dialog with the code and
         * message under request 5, which retries the copy.
         */
        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            getBinding().tvProgress.setVisibility(View.GONE);
            if (result != null) {
                int code = (int) result.get(0);
                if (code == 1) {
                    String message = "선택하신 폴더에 파일 이름 ' " + saveFileName + "'로 복사했습니다.";
                    UtilsFunction.showSnackbar(ActivitySpecialContentList.this, null, 0, message, true, 30000);
                } else {
                    String message = (String) result.get(1);
                    Intent intent = new Intent(ActivitySpecialContentList.this, ActivityDialogTwoButton.class);
                    String string = "죄송합니다. 강의 노트 파일 복사에 실패했습니다. " +
                            "다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요. " +
                            "Error Code : " + String.valueOf(code) + ", " +
                            "Error Message : " + message;
                    intent.putExtra("kind", 74);
                    intent.putExtra("content", string);
                    startActivityForResult(intent, 5);
                    return;
                }
            }
        }
    }

    /**
     * 강의리스트 리사이클러뷰 어댑터
     */
    private class AdapterSpecialContentList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Row layout: position 0 is the header, positions 1 to itemSize hold the items at index
         * position - 1, and position items.size() + 1 is the footer. That is why getItemCount
         * returns itemSize + 2.
         */
        private int TYPE_HEADER = 0;
        private int TYPE_ITEM = 1;
        private int TYPE_FOOTER = 2;

        private Context context;
        private ArrayList<Special.SpecialVideoList> items;
        /**
         * itemAll keeps the list given to the constructor and is the source for category
         * filtering; update replaces only items.
         */
        private ArrayList<Special.SpecialVideoList> itemAll;
        private int itemSize;
        private final RequestManager glide;
        private boolean storyBookSample;

        public AdapterSpecialContentList(Context context, ArrayList<Special.SpecialVideoList> items,
                                         int itemSize, boolean storyBookSample, RequestManager glide) {
            this.context = context;
            this.itemAll = items;
            this.items = items;
            this.itemSize = itemSize;
            this.storyBookSample = storyBookSample;
            this.glide = glide;
        }

        public int getItemsSize() {
            return items.size();
        }

        /**
         * Replaces the shown items, for example with a longer paged list, and redraws.
         */
        public void update(ArrayList<Special.SpecialVideoList> items) {
            this.items = items;
            this.itemSize = items.size();
            notifyDataSetChanged();
        }

        /**
         * Filters itemAll down to one category, and sorts category "1" by curriculum. Example:
         * items in categories 1, 2 and 1, filtered by "1", give the first and third items.
         */
        public void updateCategoryItems(String categoryNo) {
            ArrayList<Special.SpecialVideoList> categoryItems = new ArrayList<>();
            for (int i = 0; i < itemAll.size(); i++) {
                if (itemAll.get(i).getCategoryNo().equals(categoryNo)) {
                    categoryItems.add(itemAll.get(i));
                }
            }
            if (categoryNo.equals("1")) {
                Collections.sort(categoryItems, new curriculumComparator());
            }
            items = categoryItems;
            itemSize = categoryItems.size();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_video_count_header, parent, false);
                return new HeaderViewHolder(v);
            } else if (viewType == TYPE_FOOTER) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_more_footer, parent, false);
                return new FooterViewHolder(v);
            }
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_spceial_content, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 matches TYPE_HEADER, whose value is 0.
            if (position == TYPE_HEADER) {
                return TYPE_HEADER;
            }
            if (position == items.size() + 1) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HeaderViewHolder) {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                if (adapterLectureCategory != null && adapterLectureCategory.getItemCount() > 0) {
                    // With categories, the header shows the full count and the current category's
                    // count; otherwise it shows the total only.
                    headerHolder.tvVideoCount.setText("전체 " + Integer.valueOf(itemAll.size()) + "강("
                            + adapterLectureCategory.getItem(mCurrentCategoryLocation).getCategoryName()
                            + " " + Integer.toString(itemSize) + "강)");
                } else {
                    headerHolder.tvVideoCount.setText("전체 " + Integer.valueOf(itemSize) + "강");
                }

                if (mVideoType == 1) {
                    headerHolder.tvListTitle.setText("관련 강의");
                } else {
                    headerHolder.tvListTitle.setText(getBinding().includeVideoHeader.tvCategory.getText().toString());
                }
            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder footerHolder = (FooterViewHolder) holder;
                // Free lectures show the footer as loading text while more pages exist and as end
                // text after paging; on a single page it is hidden.
                if (mVideoType == 1) {
                    if (mListPage == 1 && !mNextPageFlag) {
                        footerHolder.tvListMore.setVisibility(View.GONE);
                    } else {
                        footerHolder.tvListMore.setVisibility(View.VISIBLE);
                        if (mNextPageFlag) {
                            footerHolder.tvListMore.setText(getString(R.string.free_lecture_loading));
                        } else {
                            footerHolder.tvListMore.setText(getString(R.string.last_free_lecture_info));
                        }
                    }
                } else {
                    footerHolder.tvListMore.setVisibility(View.GONE);
                }
            } else if (holder instanceof ViewHolder) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tvTitle.setText(items.get(position - 1).getTitle());

                // Free lectures show the note text and a formatted view count, and a count that is
                // not an integer is shown raw. Other types show the number, the last-play date and
                // the progress.
                if (mVideoType == 1) {
                    viewHolder.tvNo.setVisibility(View.GONE);
                    viewHolder.tvComplete.setVisibility(View.GONE);
                    viewHolder.tvClassName.setVisibility(View.VISIBLE);
                    viewHolder.tvClassName.setText(items.get(position - 1).getVideoNote());
                    try {
                        viewHolder.tvLastPlay.setText("조회수 " + UtilsFunction.getNumberFormat(Integer.parseInt(items.get(position - 1).getLastPlay())));
                    } catch (Exception e) {
                        viewHolder.tvLastPlay.setText("조회수 " + items.get(position - 1).getLastPlay());
                    }
                } else {
                    viewHolder.tvNo.setVisibility(View.VISIBLE);
                    viewHolder.tvComplete.setVisibility(View.VISIBLE);
                    viewHolder.tvClassName.setVisibility(View.GONE);
                    viewHolder.tvNo.setText(String.valueOf(position - 1 + 1));
                    viewHolder.tvLastPlay.setText(items.get(position - 1).getLastPlay());
                    viewHolder.tvComplete.setText(items.get(position - 1).getPercent());
                }

                viewHolder.tvTotalTime.setText(items.get(position - 1).getVideoAllMin() + ":" + items.get(position - 1).getVideoAllSec());
                // The current item's row gets the title color.
                if (mCurrentVideoLocation == position - 1) {
                    viewHolder.tvTitle.setTextColor(ContextCompat.getColor(viewHolder.tvTitle.getContext(), R.color.title));
                } else {
                    if (MyMultiDexApp.getIsNightModeEnabled()) {
                        viewHolder.tvTitle.setTextColor(ContextCompat.getColor(viewHolder.tvTitle.getContext(), R.color.white_night_mode));
                    } else {
                        viewHolder.tvTitle.setTextColor(ContextCompat.getColor(viewHolder.tvTitle.getContext(), R.color.text_main));
                    }
                }
                try {
                    glide.load(items.get(position - 1).getImageUrl())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.color.no_color)
                                    .error(R.drawable.img_special_thumbnail_01)
                            ).into(viewHolder.ivTitle);
                } catch (Exception e) {
                }

                if (storyBookSample) {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.info_back));
                } else {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
                }

                // The tag holds the item index for the click handler.
                viewHolder.itemView.setTag(position - 1);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are ignored while loading or busy. In story-book sample mode a
                        // click opens the product page instead of playing.
                        if (getBinding().rlLoading.getVisibility() != View.VISIBLE && !mTaskIng) {
                            if (mStoryBookSample) {
                                if (ActivityStoryBookMain.pno == null || ActivityStoryBookMain.pno != null && ActivityStoryBookMain.pno.length() == 0) {
                                    String message = "죄송합니다. 상품 정보에 문제가 있습니다. 1:1문의에 내용을 남겨주세요.";
                                    UtilsFunction.showToast(context, message, Toast.LENGTH_SHORT);
                                } else {
                                    UtilsFunction.goProductDetail(ActivitySpecialContentList.this, ActivityStoryBookMain.pno);
                                }
                                return;
                            }

                            int position = (int) v.getTag();
                            // Clicking the current item does nothing. Another item is switched to
                            // with a time save, started when select auto play is on and, for free
                            // lectures, reported with its seqNo.
                            if (position != mCurrentVideoLocation) {
                                if (mVideoType == 1) {
                                    // For type 1 the view count is raised locally so the row shows
                                    // the new count after notifyDataSetChanged. Text that is not
                                    // an integer is kept as it is, as binding shows it.
                                    try {
                                        items.get(position).
                                                setLastPlay(String.valueOf((Integer.parseInt(items.get(position).getLastPlay()) + 1)));
                                    } catch (NumberFormatException e) {
                                    }

                                    changeVideo(position, true, true);
                                    notifyDataSetChanged();
                                } else {
                                    changeVideo(position, true, true);
                                }

                                mTouchTime = 0;
                                if (isSelectAutoPlay) {
                                    playOrPause(false);
                                }

                                if (mVideoType == 1) {
                                    FreeLectureClickTask task = new FreeLectureClickTask();
                                    task.execute(items.get(position).getSeqNo());
                                }
                            }
                        }
                    }
                });
            }
        }

        public ArrayList<Special.SpecialVideoList> getItems() {
            return items;
        }

        public Special.SpecialVideoList getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return itemSize + 2;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvNo;
            private TextView tvLastPlay;
            private TextView tvComplete;
            private TextView tvTotalTime;
            private TextView tvClassName;
            private ImageView ivTitle;
            private TextView tvTitle;
            private final ViewDataBinding binding;

            public ViewHolder(View v) {
                super(v);
                tvNo = v.findViewById(R.id.tv_no);
                tvTitle = v.findViewById(R.id.tv_title);
                tvLastPlay = v.findViewById(R.id.tv_last_play);
                tvComplete = v.findViewById(R.id.tv_complete);
                tvTotalTime = v.findViewById(R.id.tv_total_time);
                tvClassName = v.findViewById(R.id.tv_class_name);
                ivTitle = v.findViewById(R.id.iv_title);
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            private TextView tvVideoCount;
            private TextView tvListTitle;

            public HeaderViewHolder(View v) {
                super(v);
                tvListTitle = v.findViewById(R.id.tv_list_title);
                tvVideoCount = v.findViewById(R.id.tv_video_count);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            private TextView tvListMore;

            public FooterViewHolder(View v) {
                super(v);
                tvListMore = v.findViewById(R.id.tv_list_more);
            }
        }
    }

    /**
     * Downloads the current item's server file into the video folder under mSdVideoName and
     * reports a percentage. Results are [code, message]: 1 done, -99 no network, 6 not enough
     * space, 5 timeout, 7 other error. Codes 5 and 7 delete the partial file; a cancel returns
     * null, and onCancelled deletes the file.
     */
    private class VideoDownTask extends AsyncTask<Void, String, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySpecialContentList.this);
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> object = new ArrayList<>();
            int result = 0;
            String errMsg = "";
            if (!UtilsFunction.isNetworkAvailable(ActivitySpecialContentList.this)) {
                result = -99;
                errMsg = getString(R.string.info_network_connect_fail);
                object.add(result);
                object.add(errMsg);
                return object;
            }
            BufferedInputStream input = null;
            FileOutputStream output = null;
            String toastMsg  = "";

            String videoPath = UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"video/";
            File videoDir = new File(videoPath);
            if(!videoDir.exists()){
                videoDir.mkdir();
            }
            try {
                URL url = new URL(mServerVideoUrl);
                URLConnection conexion = url.openConnection();
                conexion.setUseCaches(false);
                conexion.setDefaultUseCaches(false);

                int lengthOfFile = conexion.getContentLength();
                // The space check uses whole MiB with a 5 MiB margin. Example: a 300 MiB file with
                // 200 MiB free needs 305, so the message reports 105 MiB short. An unknown length
                // of -1 gives 0 MiB.
                long fileMB = lengthOfFile/(1024*1024);
                long freeMB = UtilsFunction.getInternalMemorySize();
                if (freeMB < fileMB+5) {
                    toastMsg = "내부 저장소에 " + String.valueOf((fileMB + 5) - freeMB) + "MB가 부족합니다. 저장 공간을 확보하신 후 다시 시도해 주세요.";
                    result = 6;
                    object.add(result);
                    object.add(toastMsg);
                    return object;
                }

                // The data is read from the same connection that supplied the length.
                input = new BufferedInputStream(conexion.getInputStream(), 8192);
                output = new FileOutputStream(UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"video/" + mSdVideoName);
                byte data[] = new byte[8192];
                long total = 0;
                int count;
                double temp;

                while ((count = input.read(data, 0, 8192)) != -1) {
                    total += count;
                    // Percent is bytes read over the reported length, for example 52428800 of
                    // 104857600 bytes gives 50.
                    temp = ((double) total / (double) lengthOfFile) * 100;
                    output.write(data, 0, count);
                    publishProgress(String.valueOf((int) temp));
                    // Checked after each chunk, so a cancel stops within one 8192-byte read.
                    if (isCancelled()) {
                        return null;
                    }
                }
                result = 1;

            } catch (SocketTimeoutException e) {
                errMsg = String.valueOf(e.getMessage());
                result = 5;
            }catch(Exception e){
                errMsg = String.valueOf(e.getMessage());
                result = 7;
            } finally {
                try {
                    if (output != null) {
                        output.flush();
                        output.close();
                    }
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
                if (result == 5 || result == 7) {
                    UtilsFunction.deleteFile(UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"video/" + mSdVideoName);
                }
            }
            object.add(result);
            object.add(errMsg);
            return object;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            getBinding().tvProgress.setVisibility(View.VISIBLE);
            getBinding().tvProgress.setText(progress[0] + "%");
        }

        @Override
        protected void onPostExecute(ArrayList<Object> object) {
            super.onPostExecute(object);
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);

            getBinding().tvProgress.setVisibility(View.GONE);

            String errMsg ="";
            if (object != null) {
                int type = (int) object.get(0);
                // Success reads the item again, which now finds the file and plays it locally.
                // Failure opens a dialog under request 7, which retries the download.
                if (type == 1) {
                    setVideoData(adapterSpecialContentList.getItems());
                    UtilsFunction.showSnackbar(ActivitySpecialContentList.this, null, 0, getString(R.string.info_video_file_down_ok), true, 20000);
                } else {
                    errMsg = (String) object.get(1);
                    Intent intent = new Intent(ActivitySpecialContentList.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 74);
                    intent.putExtra("content", "죄송합니다. 강의 다운에 실패했습니다. 다시 시도해 주세요. " +
                            "지속적으로 발생한다면 1:1문의에 내용을 남겨주세요. " +
                            "Error Code : " + String.valueOf(type) + ", Error Message : " + (String) object.get(1));
                    startActivityForResult(intent, 7);
                }
            }
        }

        @Override
        protected void onCancelled(ArrayList<Object> object) {
            super.onCancelled(object);
            mTaskIng = false;
            UtilsFunction.deleteFile(UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"video/" + mSdVideoName);
            getBinding().tvProgress.setVisibility(View.GONE);
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            UtilsFunction.showToast(ActivitySpecialContentList.this, "다운로드가 취소되었습니다.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Downloads the current item's PDF note into the note folder through downLoadFile. Result
     * codes: 1 done, 4 download failed, 5 no adapter, -99 no network. Success reads the item again
     * so mIsPdfNoteDown becomes true; failure opens a dialog under request 6, which retries.
     * Cancellation deletes the file by name.
     */
    private class NoteDownTask extends AsyncTask<Void, String, ArrayList<Object>>{
        private String noteName = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mTaskIng = true;
            if(isFullScreen){
                getBinding().rlLoading.setVisibility(View.VISIBLE);
            }else{
                UtilsFunction.showDialog(mDialog, ActivitySpecialContentList.this);
            }
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> object = new ArrayList<>();
            int result = 0;
            String errMsg = "";
            if (!UtilsFunction.isNetworkAvailable(ActivitySpecialContentList.this)) {
                result = -99;
                errMsg = getString(R.string.info_network_connect_fail);
                object.add(result);
                object.add(errMsg);
                return object;
            }

            String notePath = UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"note/";
            File noteDir = new File(notePath);
            if(!noteDir.exists()){
                noteDir.mkdir();
            }
            if(adapterSpecialContentList != null){
                Special.SpecialVideoList videoList = adapterSpecialContentList.getItem(mCurrentVideoLocation);
                noteName = videoList.getNoteName();

                boolean downRet = UtilsFunction.downLoadFile(videoList.getNoteUrl(), UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"note/" + noteName);
                if(downRet){
                    result = 1;
                }else{
                    result = 4;
                }
            }else{
                result = 5;
            }
            object.add(result);
            object.add(errMsg);
            return object;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> object) {
            super.onPostExecute(object);
            mTaskIng = false;
            if(isFullScreen){
                getBinding().rlLoading.setVisibility(View.GONE);
            }else{
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            }
            String errMsg ="";
            if (object != null) {
                int type = (int) object.get(0);
                if (type == 1) {
                    setVideoData(adapterSpecialContentList.getItems());
                    UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_note_file_down_ok), Toast.LENGTH_SHORT);
                } else {
                    errMsg = (String) object.get(1);
                    Intent intent = new Intent(ActivitySpecialContentList.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 74);
                    intent.putExtra("content", "죄송합니다. 강의 노트 다운에 실패했습니다. 다시 시도해 주세요. " +
                            "지속적으로 발생한다면 1:1문의에 내용을 남겨주세요. " +
                            "Error Code : " + String.valueOf(type) + ", Error Message : " + (String) object.get(1));
                    startActivityForResult(intent, 6);
                }
            }
        }

        @Override
        protected void onCancelled(ArrayList<Object> object) {
            super.onCancelled(object);
            mTaskIng = false;
            if(noteName != null && noteName.length() > 0){
                UtilsFunction.deleteFile(UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"note/" + noteName);
            }
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            UtilsFunction.showToast(ActivitySpecialContentList.this, "다운로드가 취소되었습니다.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Checks the NCG license for mVideoUrlNcg and acquires or renews it when missing or expired.
     * Outcomes are left in resultCode, resultFail and drmErrorCode.
     *
     * onPostExecute turns resultCode into UI: 1 starts playback, the listed license codes open
     * ActivityDialogConfirm, 4 and any other value, including the default 0, show a toast.
     */
    private class InitNcgTask extends AsyncTask<Void, Void, Void> {
        /**
         * ncgLv keeps the last license state for the dialog text of codes 70 and 73, and
         * drmErrorCode is shown in hex for code 68.
         */
        private LicenseValidation ncgLv;
        private int resultCode = 0;
        private String resultFail = "";
        private int drmErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mTaskIng = true;
            getBinding().rlLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Only NCG content is checked for a license; any other content gives 74.
                if (mNcgAgent.isNcgContent(mVideoUrlNcg)) {
                    ncgLv = mNcgAgent.checkLicenseValid(mVideoUrlNcg);
                    if (ncgLv == LicenseValidation.ValidLicense) {
                        getPlaybackUrl();
                        resultCode = 1; //유효한 라이선스
                    } else if (ncgLv == LicenseValidation.NotExistLicense) {//라이선스 추가
                        // A missing license is acquired with the fixed sample id for type 1, and
                        // with the login id and lidx otherwise. It is then checked again.
                        if(mVideoType == 1){
                            mNcgAgent.acquireLicenseByPath(mVideoUrlNcg, "amgigorae_sample", "");
                        }else{
                            mNcgAgent.acquireLicenseByPath(mVideoUrlNcg, AppConst.loginId, lidx);
                        }
                        ncgLv = mNcgAgent.checkLicenseValid(mVideoUrlNcg);
                        if (ncgLv == LicenseValidation.ValidLicense) {
                            getPlaybackUrl();
                            resultCode = 1; //유효한 라이선스
                        }else{
                            resultCode = 70; //라이선스 추가 후 검증 오류
                        }
                    } else if (ncgLv == LicenseValidation.ScreenRecorderDetected) {
                        try {
                            // With extra data, the detected app's name starts the message; without
                            // it the message stays empty.
                            HashMap extra = ncgLv.getExtraData();
                            if (extra != null) { // detected packagename exist
                                String packageName = (String) extra.get("AppName");
                                resultFail = "죄송합니다. '"+ packageName + "' ";
                            }
                        } catch (NullPointerException e) {
                            resultFail = "";
                        }
                        resultCode = 69; //화면 녹화 방지 알림
                    } else if (ncgLv == LicenseValidation.ExternalDeviceDisallowed) {
                        resultCode = 71; //외장 기기 방지 알림
                    } else if (ncgLv == LicenseValidation.RootedDeviceDisallowed) {
                        resultCode = 72; //루팅된 기기 방지 알림
                    } else if (ncgLv == LicenseValidation.ExpiredLicense) {
                        // An expired license is renewed in the same way. If it is still expired,
                        // the downloaded copy is deleted and 75 is reported.
                        if (mVideoType == 1) {
                            mNcgAgent.acquireLicenseByPath(mVideoUrlNcg, "amgigorae_sample", "");
                        }else{
                            mNcgAgent.acquireLicenseByPath(mVideoUrlNcg, AppConst.loginId, lidx);
                        }
                        ncgLv = mNcgAgent.checkLicenseValid(mVideoUrlNcg);
                        if (ncgLv == LicenseValidation.ValidLicense) {
                            getPlaybackUrl();
                            resultCode = 1; //유효한 라이선스
                        } else if (ncgLv == LicenseValidation.ExpiredLicense) {
                            resultCode = 75; //만료된 라이선스
                            UtilsFunction.deleteFile(UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"video/" + mSdVideoName);
                        }else {
                            resultCode = 70; //라이선스 추가 후 검증 오류
                        }
                    } else if (ncgLv == LicenseValidation.ExceededPlayCount) {
                        resultCode = 76; //플레이카운트 제한 초과
                    } else if (ncgLv == LicenseValidation.DeviceTimeModified ||
                            ncgLv == LicenseValidation.OfflineNotSupported ||
                            ncgLv == LicenseValidation.OfflineStatusTooLong) {
                        // Changed device time and offline states refresh the secure time before 78
                        // is reported.
                        mNcgAgent.updateSecureTime();
                        resultCode = 78; //추후 재생하세요[오프라인]
                    } else {
                        resultCode = 73; //잘못된 라이선스
                    }
                } else {    //라이선스 저장소에 추가할 ncg2파일 없는 경우
                    resultCode = 74; // this url is not a NCG content
                }
            } catch (Ncg2HttpException e1) {
                // HTTP and other DRM exceptions both give 68, with the SDK's error code.
                resultCode = 68; //콘텐츠/라이선스 요청 실패
                resultFail = e1.getMessage();
                drmErrorCode = e1.getErrorCode();
            } catch (Ncg2Exception e2) {
                resultCode = 68; //콘텐츠/라이선스 요청 실패
                resultFail = e2.toString();
                drmErrorCode = e2.getErrorCode();
            }
            if (isCancelled()) {
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            mTaskIng = false;
            // On success the loading view stays until the player reaches STATE_READY.
            if (resultCode != 1) {
                getBinding().rlLoading.setVisibility(View.GONE);
            }

            if (resultCode == 1) {
                try {
                    // Creates the shared player and its listener only when playSample has not
                    // already done so.
                    if(player == null){
                        player = new SimpleExoPlayer.Builder(ActivitySpecialContentList.this)
                                .build();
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
                        public void onPlayerError(ExoPlaybackException error) {
                            //media player 에러 처리 부분
                            stop();
                            mIsPrepared = false;

                            String errStr = "네트워크 연결 문제일 수 있습니다.";
                            if(error.getMessage() != null && mNetWorkErrorCount <= 0){
                                errStr = error.getMessage();
                            }
                            UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_video_prepare_error) + errStr, 0);
                        }
                    });
                    }
                    getBinding().exoPlayerView.setPlayer(player);
                    getBinding().exoPlayerView.setUseController(false);
                    getBinding().exoPlayerView.requestFocus();
                    // Prepares mVideoUrl, the local server URL set by getPlaybackUrl, then seeks
                    // to the saved time and starts.
                    player.prepare(UtilsFunction.buildMediaSource(ActivitySpecialContentList.this, Uri.parse(mVideoUrl), ""));


                    player.seekTo(mCurrentTime);
                    setRate();
                    player.setPlayWhenReady(true);

                    getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_pause_on_off);
                    registerAudioFocus();
                    setFirstUI(false, false);
                    if(!mIsPlayHandle){
                        mHandlerVideoPlay.sendEmptyMessage(0);
                    }
                    startTouchHandle(2);
                    mReplayCurrentCount = 0;
                    mNetWorkErrorCount = 0;
                    // For type 0, the class number and lidx are written once as the last lesson.
                    if(mVideoType == 0 && !mIsLastLessonSave){
                        SharedPreferences pref = getSharedPreferences("APP_LAST_MY_LESSON_INFO", MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("CLASS_NO", FragmentLectureList.sClassNo);
                        editor.putString("LESSON_IDX", lidx);
                        editor.commit();
                        mIsLastLessonSave = true;
                    }
                    mIsPrepared = true;
                } catch (Exception e) {
                    UtilsFunction.showToast(ActivitySpecialContentList.this, "죄송합니다. 재생 준비 오류 발생가 발생했습니다. 다시 시도해 주세요.(" + e.getMessage() + ")", 0);
                }
            } else if (resultCode == 70) {
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 14);
                disp_dialog.putExtra("content", ncgLv != null ? "lv = " + ncgLv.toString() + "\n" + getString(R.string.NCGSDERR_LICENSE_NOT_EXIST) : "lv = null");
                startActivity(disp_dialog);
            } else if (resultCode == 69) {
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 13);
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
                // Example: a drmErrorCode of 255 is shown as "ff".
                String drmErrorCodeString = Integer.toHexString(drmErrorCode);
                Intent disp_dialog = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                disp_dialog.putExtra("kind", 12);
                disp_dialog.putExtra("content", UtilsFunction.check_drm_error(ActivitySpecialContentList.this, Integer.toHexString(drmErrorCode)) + "\nErrorCode : " + drmErrorCodeString + "\n" + resultFail +
                        "\n앱을 완전히 종료하셨다가 다시 실행해도 지속적으로 재생이 안될 경우 문의주시면 빠르게 해결해드리겠습니다. 죄송합니다.");
                startActivity(disp_dialog);

            }
            else if (resultCode == 4) {
                UtilsFunction.showToast(ActivitySpecialContentList.this, "죄송합니다. 화면이 보이는 상태에서만 재생이 가능합니다.", 0);
            }else {
                UtilsFunction.showToast(ActivitySpecialContentList.this, "죄송합니다. 알 수 없는 오류가 발생했습니다. 1:1문의에 내용을 남겨주세요.", 0);
            }
        }

        @Override
        protected void onCancelled(Void result) {
            // Cancelling from the back key clears the busy and prepared flags, so the next play
            // starts over.
            super.onCancelled(result);

            mTaskIng = false;
            mIsPrepared = false;
            mIsDurationSet = false;
        }
    }

    /**
     * Fetches the lecture list and parses categories and items on the background thread.
     * onPostExecute then builds the adapters on the first load or updates them on later pages,
     * selects the starting item and may start playback.
     */
    private class LectureInfoTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        private String className = "", currentCategoryNo = "1";
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySpecialContentList.this);
            super.onPreExecute();
        }
        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> objData = new ArrayList<Object>();
            int rsCode = -9;
            String rsMsg = "";
            if (!UtilsFunction.isNetworkAvailable(ActivitySpecialContentList.this)) {
                rsCode = -99;
                objData.add(rsCode);
                objData.add(rsMsg);
                objData.add(new ArrayList<Special.SpecialLectureCategory>());
                objData.add(new ArrayList<Special.SpecialVideoList>());
                return objData;
            }

            ArrayList<Special.SpecialLectureCategory> lectureCategories = new ArrayList<>();
            ArrayList<Special.SpecialVideoList> videoLists = new ArrayList<>();
            // Later pages append to a copy of the item list the adapter already holds instead of
            // starting a new one.
            if (mListPage > 1) {
                videoLists = new ArrayList<>(adapterSpecialContentList.getItems());
            }

            JSONObject json = null;
            try {
                // The request sends action myclass_view1 and lecture_type "pay" for type 0 or
                // "free" otherwise. Type 1 adds page, pno and lno; the others send lidx.
                ArrayList<String> headerKeys = new ArrayList<>();
                ArrayList<Object> headerData = new ArrayList<>();
                headerData.add("myclass_view1");
                headerKeys.add("action");
                headerData.add(mVideoType == 0 ? "pay" : "free");
                headerKeys.add("lecture_type");
                if (mVideoType == 1) {
                    headerData.add(Integer.toString(mListPage));
                    headerKeys.add("page");

                    headerData.add(pno);
                    headerKeys.add("pno");

                    headerData.add(lno);
                    headerKeys.add("lno");
                } else {
                    headerData.add(lidx);
                    headerKeys.add("lidx");
                }

                AppJson appJson = new AppJson("https://api.lecture.example/do.php/", headerKeys, headerData, 5000, 10000);
                json = appJson.getJSONObject();

                String status = json.getString("status");
                if (status.equals("1")) {
                    JSONObject responseObj = json.getJSONObject("response");
                    if (!responseObj.isNull("lesson_data")) {
                        JSONObject lessonData = responseObj.getJSONObject("lesson_data");
                        className = lessonData.getString("lname");
                        mLastLec = lessonData.getString("last_lec");
                    }
                    boolean flag = false;
                    // A last lecture of "0" selects the first item. Otherwise the loop picks the
                    // item whose lno matches and remembers its category.
                    if (mLastLec.equals("0")) {
                        mCurrentVideoLocation = 0;
                        flag = true;
                    }

                    if (!responseObj.isNull("lecture_list")) {
                        JSONArray lectureList = responseObj.getJSONArray("lecture_list");
                        if (lectureList.length() != 0) {
                            ArrayList<String> categoryNoList = new ArrayList<>();
                            int len = lectureList.length();

                            for (int i = 0; i < len; i++) {
                                // Category numbers "12" and "13" become "1", merging them into
                                // category 1. Each new number adds a category in first-seen order.
                                String categoryNo = lectureList.getJSONObject(i).getString("cate").replace("12", "1").replace("13", "1");
                                String categoryName = lectureList.getJSONObject(i).getString("cate_text");
                                if (!categoryNoList.contains(categoryNo)) {
                                    categoryNoList.add(categoryNo);
                                    lectureCategories.add(new Special.SpecialLectureCategory(categoryNo, categoryName));
                                }
                                String curLno = lectureList.getJSONObject(i).getString("lno");
                                if (!flag && mLastLec.equals(curLno)) {
                                    mCurrentVideoLocation = i;
                                    flag = true;
                                    currentCategoryNo = categoryNo;
                                }

                                String lastStudyDate = lectureList.getJSONObject(i).getString("lastplay_date");
                                // An empty last-play date becomes the no-study text.
                                if (lastStudyDate.length() == 0) {
                                    lastStudyDate = getString(R.string.info_no_last_study);
                                }
                                String curriculum = lectureList.getJSONObject(i).getString("curriculum");
                                String rsec = lectureList.getJSONObject(i).getString("rsec");
                                // Seconds are padded to two digits: "5" becomes "05", "45" stays
                                // as it is, and an empty or non-numeric value becomes "00".
                                if (rsec != null) {
                                    try {
                                        if (rsec.length() != 0) {
                                            int r_seconds = Integer.parseInt(rsec);
                                            if (rsec.length() == 1 && r_seconds < 10) {
                                                rsec = "0" + String.valueOf(r_seconds);
                                            }
                                        } else {
                                            rsec = "00";
                                        }
                                    } catch (Exception e) {
                                        rsec = "00";
                                    }
                                } else {
                                    rsec = "00";
                                }
                                String seqno = lectureList.getJSONObject(i).getString("seqno");
                                // Curriculum is 0 unless the value is a number; it orders category
                                // 1.
                                int currentCur = 0;
                                if (curriculum != null) {
                                    if (curriculum.length() != 0) {
                                        if (UtilsFunction.isNumber(curriculum)) {
                                            currentCur = Integer.parseInt(curriculum);
                                        }
                                    }
                                }

                                String liName = lectureList.getJSONObject(i).getString("lname"),
                                        thumbnail = lectureList.getJSONObject(i).getString("thumbnail"),
                                        mlink3 = lectureList.getJSONObject(i).getString("mlink3"),
                                        sampleVideo = lectureList.getJSONObject(i).getString("sample_video_url"),
                                        noteContent = lectureList.getJSONObject(i).getString("notecontent"),
                                        position = lectureList.getJSONObject(i).getString("position"),
                                        rmin = lectureList.getJSONObject(i).getString("rmin"),
                                        noteContentFlag =  lectureList.getJSONObject(i).getString("notecontent_flag"),
                                        noteFile =  lectureList.getJSONObject(i).getString("notefile_flag"),
                                        sample =  lectureList.getJSONObject(i).getString("sample"),
                                        progress =  "학습률 "+lectureList.getJSONObject(i).getString("percent")+"%",
                                        noteUrl = lectureList.getJSONObject(i).getString("note_url"),
                                        noteName = lectureList.getJSONObject(i).getString("note_name");
                                videoLists.add(new Special.SpecialVideoList(seqno, categoryNo, categoryName, currentCur, curLno, liName, thumbnail, mlink3, sampleVideo, noteContent, position, rmin, rsec, noteContentFlag, noteFile,
                                        sample, lastStudyDate, progress, noteUrl, noteName));
                            }
                        }
                    }
                    if (!responseObj.isNull("next_free_lecture")) {
                        JSONObject jsonObj = responseObj.getJSONObject("next_free_lecture");
                        mNextPageFlag = jsonObj.getBoolean("nextpage_flag");
                    }
                    rsCode = 1;
                } else {
                    // For a status other than 1, the helper's code and message replace the result
                    // list, which is built again below.
                    objData = UtilsFunction.network_status_0(ActivitySpecialContentList.this, json);
                    rsCode = (int) objData.get(0);
                    rsMsg = (String) objData.get(1);
                }
            } catch (JSONException e) {
                rsCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                rsCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
            }
            // A cancelled task returns null, and onCancelled handles the UI.
            if (isCancelled())
                return null;
            objData = new ArrayList<>();
            objData.add(rsCode);
            objData.add(rsMsg);
            objData.add(lectureCategories);
            objData.add(videoLists);
            return objData;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            if (UtilsFunction.isValidActivity(ActivitySpecialContentList.this)) {
                boolean isPaused = false;
                if (result != null) {
                    int rsCode = (int) result.get(0);
                    String rsMsg = (String) result.get(1);
                    ArrayList<Special.SpecialLectureCategory> lectureCategories = (ArrayList<Special.SpecialLectureCategory>) result.get(2);
                    ArrayList<Special.SpecialVideoList> videoLists = (ArrayList<Special.SpecialVideoList>) result.get(3);
                    // A failed later page puts the page number back, so the next scroll asks for it again.
                    if (rsCode != 1 && mListPage > 1) mListPage--;
                    if (rsCode == 1) {
                        getBinding().includeVideoHeader.rlInfo.setVisibility(View.VISIBLE);

                        // Later loads only replace the adapter's items, and for later pages the
                        // list's scroll is stopped first.
                        if (mIsSetAdapter) {
                            if (mListPage > 1) {
                                getBinding().rvVideoList.stopScroll();
                            }
                            if (adapterSpecialContentList != null) {
                                adapterSpecialContentList.update(videoLists);
                            }
                        } else {
                            if (videoLists != null && videoLists.size() != 0) {
                                try {
                                    adapterSpecialContentList = new AdapterSpecialContentList(ActivitySpecialContentList.this, videoLists, videoLists.size(), mStoryBookSample, Glide.with(ActivitySpecialContentList.this));
                                    getBinding().rvVideoList.setAdapter(adapterSpecialContentList);
                                } catch (Exception e) {}
                                // With more than one category: select the category of the last
                                // lecture, filter the list to it, and find the last lecture's
                                // index within the filtered list.
                                if (lectureCategories != null && lectureCategories.size() > 1) {
                                    for (int i = 0; i < lectureCategories.size(); i++) {
                                        if (lectureCategories.get(i).getCategoryNo().equals(currentCategoryNo)) {
                                            mCurrentCategoryLocation = i;
                                            i = lectureCategories.size();
                                        }
                                    }

                                    getBinding().flIndicator.setVisibility(View.VISIBLE);
                                    adapterLectureCategory = new AdapterLectureCategory(lectureCategories, mCategoryClickListener, mCurrentCategoryLocation);
                                    getBinding().rvCategory.setAdapter(adapterLectureCategory);
                                    getBinding().rvCategory.scrollToPosition(mCurrentCategoryLocation);
                                    adapterSpecialContentList.updateCategoryItems(adapterLectureCategory.getItem(mCurrentCategoryLocation).getCategoryNo());
                                    videoLists = adapterSpecialContentList.getItems();
                                    for (int i = 0; i < videoLists.size(); i++) {
                                        if (mLastLec.equals(videoLists.get(i).getVideoNo())) {
                                            mCurrentVideoLocation = i;
                                            i = videoLists.size();
                                        }
                                    }
                                } else {
                                    getBinding().flIndicator.setVisibility(View.GONE);
                                }

                                // Auto play from the intent overrides the restored index.
                                if (mIsAutoPlay) {
                                    mCurrentVideoLocation = mCurrentVideoLocationAuto;
                                }

                                setVideoData(videoLists);

                                boolean isRefresh = false;
                                // A history entry is added unless the last one already names this
                                // item.
                                if (videoSelectList.size() != 0) {
                                    if (!videoSelectList.get(videoSelectList.size() - 1).get("videoNo").equals(videoLists.get(mCurrentVideoLocation).getVideoNo())) {
                                        isRefresh = true;
                                    }
                                } else {
                                    isRefresh = true;
                                }
                                if (isRefresh) {
                                    HashMap<String, String> itemData = new HashMap<>();
                                    itemData.put("videoNo", videoLists.get(mCurrentVideoLocation).getVideoNo());
                                    itemData.put("position", String.valueOf(mCurrentVideoLocation));
                                    itemData.put("time", String.valueOf(mCurrentTime));
                                    videoSelectList.add(itemData);
                                }

                                // Scrolls to the item's row, one past its index because of the
                                // header.
                                if (mCurrentVideoLocation != 0) {
                                    getBinding().rvVideoList.scrollToPosition(mCurrentVideoLocation + 1);
                                }

                                if (mVideoType == 1) {
                                    getBinding().includeVideoHeader.tvCategory.setText(videoLists.get(mCurrentVideoLocation).getCategoryName());
                                } else {
                                    getBinding().includeVideoHeader.tvCategory.setText(className);
                                }
                                mIsSetAdapter = true;
                            }
                            // isPaused here means that free lectures start playing after the first
                            // list build.
                            isPaused = mVideoType == 1;
                        }

                        loadingSuccess(true);

                        // The landscape setting applies the full-screen layout without changing
                        // the requested orientation.
                        if (isLandscape) {
                            isFullScreen = true;
                            changeScreenSystem();
                            changeScreenUi();
                        }
                    } else if (rsCode == 3) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, rsMsg, Toast.LENGTH_SHORT);
                    } else if (rsCode == -88) {
                        rsMsg = (String) UtilsFunction.http_connect_error(ActivitySpecialContentList.this, getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(ActivitySpecialContentList.this, rsMsg, Toast.LENGTH_SHORT);
                    } else if (rsCode == -99) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                }
                mTaskIng = false;
                // Playback starts for free lectures on the first build, for intent auto play, or
                // when select auto play is on. The busy flag is cleared first, because the setup
                // path does not start while it is set.
                if (isPaused || mIsAutoPlay || isSelectAutoPlay) {
                    playOrPause(false);
                }
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(ArrayList<Object> result) {
            super.onCancelled(result);
            UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            mTaskIng = false;
        }
    }
    ///////////////////////////////////////////////////////////////////////////////////
    ///                                                                             ///
    ///                            Handler : End                                    ///
    ///                                                                             ///
    ///////////////////////////////////////////////////////////////////////////////////

}
