package com.obnevan.amgigorae.specialContent;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterLectureCategory;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.libraryCustom.OnSwipeTouchListener;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener, OnErrorListener, OnPageErrorListener {
    
    public static Context  sContext;

    private CustomProgressDialog mDialog;

    private Call<JsonResponseData> lectureInfoCall;
    private Call<JsonResponseData> noteDownCall;
    private VideoDownTask aVideoDownTask;
    private LectureInfoTask aLectureInfoTask;

private AdapterSpecialContentList adapterSpecialContentList;
private ArrayList<HashMap<String, String>> videoSelectList;
private AdapterLectureCategory adapterLectureCategory;
private View.OnClickListener mCategoryClickListener;

    private BottomSheetBehavior bottomSheetBehavior;
    private SharedPreferences.Editor editor;
    private SharedPreferences settings;
    private int mCurrentTime;
    private boolean mTaskIng;
    private boolean mTitleOpen;
    private int mTouchTime;
    private String lidx;
    private String lno;
    private String mVideoUrl;
    private String pno;
    private int mCurrentVideoLocationAuto;
    private int mCurrentVideoLocation;
    private int mCurrentCategoryLocation;
    private int mVideoHeight;
    private int mVideoType;
    private int mListPage;
    private int mDoubleClickCount;
    private int mDoubleLeftCheckCount;
    private int mDoubleRightCheckCount;
    private boolean mIsForeground;
    private boolean mStoryBookSample;
    private boolean mIsAutoPlay;
    private boolean mIsViewLock;
    private boolean mIsSdCardFile;
    private boolean mIsPrepared;
    private boolean mIsDeviceCheckOK;
    private boolean isNextAutoPlay;
    private boolean isSelectAutoPlay;
    private boolean isLandscape;
    private boolean mNextPageFlag;
    private boolean mDoubleClickLeftContinue;
    private boolean mDoubleClickRightContinue;
    private boolean mIsUserTouchLockSwitch;
    private Handler doubleClickRightContinueHandler;
    private Handler doubleClickLeftContinueHandler;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        Window window = getWindow();
        // Keeps the screen on during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if(Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black_night_mode));
            if(!MyMultiDexApp.getIsNightModeEnabled()) {
                // Clears the light status bar flag so the icons show light on the black bar.
                window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // 인트로 재실행 체크
        if(!ActivityIntro.sAppDown){
            // Stops here when the intro has not finished, before sContext, the dialog or any
            // listener is set, so nothing below can run. The zero transition makes the close
            // instant.
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        sContext = this;
        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        // Cancelling the progress dialog aborts any network call or task that has started. Calls
        // that were never executed and tasks that are not running are left alone.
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

        // setSecure keeps the video surface out of screenshots and off non-secure displays. It
        // only exists from API 17, hence the guard.
        if(Build.VERSION.SDK_INT >= 17){
            ((SurfaceView)getBinding().exoPlayerView.getVideoSurfaceView()).setSecure(true);
        }

        Intent intent = getIntent();
        lidx = intent.getStringExtra("lidx");
        mStoryBookSample = intent.getBooleanExtra("story_book_sample", false);
        mIsAutoPlay = intent.getBooleanExtra("is_auto_play", false);
        mVideoType = intent.getIntExtra("video_type", 0);

        settings = getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
        isLandscape = settings.getBoolean("LANDSCAPE_MODE", false);
        if(isLandscape){
            // In landscape mode the 16:9 height is derived from the display height, otherwise from
            // its width.
            mVideoHeight = UtilsFunction.getHeightRatio16to9((Integer)UtilsFunction.getDisplay(this).get("height"));
        }else{
            mVideoHeight = UtilsFunction.getHeightRatio16to9((Integer)UtilsFunction.getDisplay(this).get("width"));
        }
        RelativeLayout.LayoutParams rlVideoLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mVideoHeight);
        // The video sits left of the note panel, so it shares the row with the panel when that
        // panel is visible.
        rlVideoLP.addRule(RelativeLayout.LEFT_OF, R.id.rl_note);
        getBinding().rlVideo.setLayoutParams(rlVideoLP);
        // Failure to load the double-tap animations is ignored, and playback setup goes on without
        // them.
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
                // Double taps are ignored while the screen is locked.
                if(mIsViewLock){
                    return;
                }
                // 우측 연타중이었다면 우측 연타 초기화
                if(mDoubleClickRightContinue){
                    mDoubleClickRightContinue = false;
                    mDoubleClickCount = 1;
                }
                // The first double tap only posts the 500 ms delayed message. Further taps in the
                // streak bump the count and zero the check counter.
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
                // Only user drags seek. Progress set from code must not seek the player back.
                if(fromUser){
                    if(!mIsForeground){
                        return;
                    }
                    // The position is stored even before the player is prepared, but it is only
                    // sent to the player once prepared. Changes made in the background are
                    // dropped.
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
                    // The outer container is hidden together with the sheet, so it does not stay
                    // on screen as an empty layer.
                    getBinding().clBottomSheet.setVisibility(View.GONE);
                }else if(newState == BottomSheetBehavior.STATE_DRAGGING){
                    // Dragging is turned straight back into COLLAPSED, so the sheet cannot be
                    // dragged open or shut by hand.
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
                // Returns false so the switch still receives the touch and toggles normally.
                return false;
            }
        });
        getBinding().scLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is set only by a real touch on the switch. setChecked(false) calls
                // below roll the switch back without flipping the lock a second time, because the
                // flag is already cleared.
                if(mIsUserTouchLockSwitch){
                    mIsUserTouchLockSwitch = false;
                    mTouchTime = 0;
                    mIsViewLock = !mIsViewLock;
                    // Locking is refused while the player is paused. With no player at all the
                    // lock is allowed, and any exception undoes it.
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

        // Type 2 (sample) skips the category, note and auto-play setup and never starts
        // LectureInfoTask.
        if(mVideoType != 2){
            mCategoryClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Switches are ignored while loading is visible, which keeps two category
                    // loads from overlapping.
                    if(getBinding().rlLoading.getVisibility() == View.VISIBLE){
                        return;
                    }
                    // The position of the current video is saved before the category changes it.
                    saveCurrentTime(false, false);
                    // The tag must hold an Integer index into the category adapter, or this cast
                    // throws.
                    mCurrentCategoryLocation = (int) view.getTag();
                    adapterLectureCategory.updateItems(mCurrentCategoryLocation);

                    mCurrentVideoLocation = 0;
                    adapterSpecialContentList.updateCategoryItems(adapterLectureCategory.getItem(mCurrentCategoryLocation).getCategoryNo());

                    expandedAppBarLayout(true);
                    getBinding().rvVideoList.scrollToPosition(0);

                    // A new category starts with an empty selection list and plays its first item.
                    videoSelectList = new ArrayList<>();
                    changeVideo(mCurrentVideoLocation, true, false);
                }
            };
            getBinding().includeVideoHeader.tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The arrow also stays visible when the title is already open and no longer
                    // ellipsized, so it can be folded back.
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
            // The note panel is 40% of the display height wide; for example, 1920 px gives 768 px.
            RelativeLayout.LayoutParams rlNoteLP = new RelativeLayout.LayoutParams((int)(((Integer)UtilsFunction.getDisplay(this).get("height")) * 0.4f), RelativeLayout.LayoutParams.MATCH_PARENT);
            rlNoteLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            getBinding().rlNote.setLayoutParams(rlNoteLP);
            RelativeLayout.LayoutParams rlPdfLP = (RelativeLayout.LayoutParams) getBinding().clAll.getLayoutParams();
            rlPdfLP.setMargins(0, mVideoHeight, 0, 0);
            getBinding().clAll.setLayoutParams(rlPdfLP);
            RelativeLayout.LayoutParams nsvNoteLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The notes start below the video plus the info header, whose height is a dp integer
            // resource converted to pixels.
            nsvNoteLP.setMargins(0, mVideoHeight + UtilsFunction.getPixels(ActivitySpecialContentList.this, getResources().getInteger(R.integer.height_video_info_integer_no_category)), 0, 0);
            getBinding().nsvNote.setLayoutParams(nsvNoteLP);
            // The same LayoutParams object is shared by two views, so changing it later affects
            // both.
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

            // settings now points at the video preferences. The SELECT_AUTO_PLAY read below
            // depends on this reassignment.
            settings = getSharedPreferences("APP_VIDEO_SETTING_PREF", Context.MODE_PRIVATE);
            isNextAutoPlay = settings.getBoolean("NEXT_AUTO_PLAY", false);
            getBinding().includeVideoHeader.scNextAutoPlay.setChecked(isNextAutoPlay);
            getBinding().includeVideoHeader.scNextAutoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    settings = getSharedPreferences("APP_VIDEO_SETTING_PREF", Context.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putBoolean("NEXT_AUTO_PLAY", b);
                    // commit writes synchronously, so the choice is stored before the flag is
                    // used.
                    editor.commit();
                    isNextAutoPlay = b;
                }
            });
            isSelectAutoPlay = settings.getBoolean("SELECT_AUTO_PLAY", false);
            getBinding().scSelectAutoPlay.setChecked(isSelectAutoPlay);
            getBinding().scSelectAutoPlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    settings = getSharedPreferences("APP_VIDEO_SETTING_PREF", Context.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putBoolean("SELECT_AUTO_PLAY", b);
                    editor.commit();
                    isSelectAutoPlay = b;
                }
            });
        }

        if(mVideoType == 0){
            UtilsFunction.firebaseScreen(this, "lecture_list");
            UtilsFunction.firebaseEvent("lecture_list", "enter", "lecture_list");
            if(mIsAutoPlay){
                // A starting index is read only for type 0 with auto-play on. Otherwise it stays
                // 0.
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
            getBinding().rvVideoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Paging runs only while mNextPageFlag is set.
                    if(!mNextPageFlag){
                        return;
                    }
                    // 목록 끝에 닿으면 다음 페이지 로딩
                    if (!getBinding().rvVideoList.canScrollVertically(1)) {
                        // mTaskIng keeps a second page request from starting while one is in
                        // flight. The page number is raised before the task runs.
                        if(!mTaskIng){
                            mListPage++;
                            aLectureInfoTask = new LectureInfoTask();
                            aLectureInfoTask.execute();
                        }
                    }
                }
            });

            // Free content is never read from SD card and passes the device check without one.
            mIsSdCardFile = false;
            mIsDeviceCheckOK = true;
        }
        if(mVideoType != 2){
            // The list load starts last, after the listeners its results depend on are in place.
            aLectureInfoTask = new LectureInfoTask();
            aLectureInfoTask.execute();
        }
    }
}
