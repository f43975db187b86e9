package com.obnevan.amgigorae.storybook;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.io.File;

/**
 * Story page screen: it handles every click and listens for audio focus changes, playback
 * completion and playback errors.
 */
public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private SharedPreferences settings;            // 설정 저장 변수
    private int category_no;                        // 카테고리 번호를 읽기 위해 쓰이는 변수
    private int book_sno;                            // 동화책 번호 읽기 위해 쓰인 변수
    /**
     * Static, so the level last set by any instance stays shared until the next launch overwrites
     * it.
     */
    public static int select_level = 1;            // 동화 선택 수준(쉬움, 보통, 어려움)
    private InitSettingTask aInitSettingTask;            // 초기 설정 작업 AsyncTask
    private int save_sentence_highlight_position;    // 이전 highlight 한 문장 위치
    private int sentence_highlight_position;        // highlight 한 문장 위치
    private int audio_type;                            // 미디어 재생 형식
    private float mRate;                            // 재생 속도
    private float mTextSize;                        // 글자 크기
    private boolean is_bg_sound_off;                // 배경음악 끄기
    private boolean is_display_off;                    // 화면 끄기 재생 유무
    private boolean mIsEngTextView;                    // 원문 보기 유무
    private boolean mIsKorTextView;                    // 해석 보기 유무
    private boolean is_auto_page;                    // 자동 페이지 넘김
    private boolean is_info_scroll_lock;            // HorizontalScrollView touch 잠금
    private boolean mIsFileFolder;                    // temp 폴더 생성 유무

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on during playback and is set before the early exits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 화면 꺼짐 방지

        // Without the intro's sAppDown flag, close at once with no transition and skip all setup.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return ;
        }

        // click
        getBinding().rlRecordingListen2.setOnClickListener(this);    // 녹음 듣기
        getBinding().rlScreenOff.setOnClickListener(this);
        getBinding().ibHome.setOnClickListener(this);
        getBinding().ibRecording.setOnClickListener(this);
        getBinding().ibPlay.setOnClickListener(this);
        getBinding().rlNextBook.setOnClickListener(this);
        getBinding().rlEnd.setOnClickListener(this);
        getBinding().ibReplay.setOnClickListener(this);
        getBinding().ibNextPage.setOnClickListener(this);
        getBinding().ibRecordingListen.setOnClickListener(this);
        getBinding().ibRecordingLeft.setOnClickListener(this);
        getBinding().ibRecordingRight.setOnClickListener(this);
        getBinding().rlQuizResult.setOnClickListener(this);
        getBinding().rlControlQuiz.setOnClickListener(this); // 퀴즈 조절 컨트롤
        getBinding().tvSolution1.setOnClickListener(this);
        getBinding().tvSolution2.setOnClickListener(this);
        getBinding().tvSolution3.setOnClickListener(this);
        getBinding().tvModeEasy.setOnClickListener(this);
        getBinding().tvModeNormal.setOnClickListener(this);
        getBinding().tvModeHard.setOnClickListener(this);
        getBinding().rlModeListenKorea.setOnClickListener(this);
        getBinding().rlModeListenRepeat.setOnClickListener(this);
        getBinding().rlModeListenFirst.setOnClickListener(this);
        getBinding().rlModeListenMission.setOnClickListener(this);
        getBinding().rlModeListenEnglish.setOnClickListener(this);
        getBinding().rlModeRecording.setOnClickListener(this);
        getBinding().rlModeQuiz.setOnClickListener(this);
        getBinding().tvBrightOn.setOnClickListener(this);    // 화면 밝게
        getBinding().tvNextBookSOff.setOnClickListener(this);
        getBinding().tvFinishClose.setOnClickListener(this);    // Finish 닫기
        getBinding().tvPageNo.setOnClickListener(this);
        getBinding().ivSetting.setOnClickListener(this);    // 설정
        getBinding().tvFirstPage.setOnClickListener(this);    // 1페이지로
        getBinding().tvScreenOff.setOnClickListener(this);    // Screen Off 선택
        getBinding().tvBgSoundOff.setOnClickListener(this);    // 배경음악 Off 선택
        getBinding().tvEngView.setOnClickListener(this);    // 원문 보기 선택
        getBinding().tvKorView.setOnClickListener(this);    // 해석 보기 선택
        getBinding().ivRateDown.setOnClickListener(this);    // 재생 속도 down
        getBinding().ivRateUp.setOnClickListener(this);        // 재생 속도 up
        getBinding().ivSizeDown.setOnClickListener(this);    // 글자 크기 down
        getBinding().ivSizeUp.setOnClickListener(this);        // 글자 크기 up
        getBinding().tvNextBook.setOnClickListener(this); // 다음 동화책
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);    // 다시 시도

        // Lets long text scroll inside these views.
        getBinding().tvKorText.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvEngText.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvQuizLanguage2.setMovementMethod(new ScrollingMovementMethod());

        Intent intent = getIntent();
        book_sno = intent.getIntExtra("sno", 0);
        // Zero is the default for a missing "sno" extra, so the screen closes before reading the
        // other extras.
        if (book_sno == 0) {
            String info = getString(R.string.error_book_no) + " 지속적으로 발생한다면 1:1문의에 내용을 알려 주세요.";
            UtilsFunction.showToast(ActivityStoryBookPage.this, info, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        select_level = intent.getIntExtra("select_level", 1); // 선택 수준
        category_no = intent.getIntExtra("category_no", 1);
        // With no extra, audio type 2 is used.
        audio_type = intent.getIntExtra("audio_type", 2); // 미디어 재생 형식 값
        is_display_off = intent.getBooleanExtra("is_display_off", false);

        // 설정 저장
        settings = getSharedPreferences("APP_STORYBOOK_SETTING_PREF", 0);
        // The default true means background music starts off on first use.
        is_bg_sound_off = settings.getBoolean("BG_SOUND", true);    // 배경음악 Off
        mRate = settings.getFloat("RATE", 1.0f);                    // 재생 속도
        mTextSize = settings.getFloat("TEXT_SIZE", 1.0f);            // 글자 크기
        mIsEngTextView = settings.getBoolean("VIEW_TEXT_ENG", false);// 원문 보기
        mIsKorTextView = settings.getBoolean("VIEW_TEXT_KOR", true); // 해석 보기

        // TextView font size
        getBinding().tvSize.setText(setEngTextSize(0));
        // One decimal place, e.g. a rate of 1.0 shows "재생 1.0x"; the default locale picks the
        // decimal mark.
        getBinding().tvRate.setText("재생 " + String.format("%.1f", mRate) + "x");

        // HorizontalScrollView 스크롤 잠금
        getBinding().hsInfo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the strip does not scroll while the lock
                // is set.
                return is_info_scroll_lock;
            }
        });

        // 로딩 중 ViewPager 스와이프 잠금
        getBinding().pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming touches while loading blocks swipes, so a page change cannot start
                // while a task is loading.
                return isLoading();
            }
        });

        // pager 선택 listener
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // 이전 highlight 한 문장 위치
                    save_sentence_highlight_position = sentence_highlight_position;

                    // A user swipe cancels the running task and starts a new one for the page:
                    // audio types 1, 2, 5 and 6 pass 6, types 3 and 4 pass 5, and any other type
                    // starts nothing.
                    if (!is_auto_page) { // 사용자에 의한 이동
                        if (audio_type == 1 || audio_type == 2 || audio_type == 5 || audio_type == 6) {
                            cancelTask();
                            aInitSettingTask = new InitSettingTask();
                            aInitSettingTask.execute(
                                    6,
                                    0,
                                    position);
                        } else if (audio_type == 3 || audio_type == 4) {
                            cancelTask();
                            aInitSettingTask = new InitSettingTask();
                            aInitSettingTask.execute(
                                    5,
                                    0,
                                    position);
                        }
                    } else { // 자동 넘김에 의한 이동
                        // Automatic turns only refresh the page UI and start no task.
                        pageSelectUi(position);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // temp 폴더 생성
        String outPath = UtilsFunction.getBaseDir(ActivityStoryBookPage.this) + "temp/";
        File dir = new File(outPath);
        if (!dir.exists()) {
            // mkdir creates only the last folder level; if a parent is missing it fails and the
            // flag below stays false.
            dir.mkdir();
        }
        // Checked again after mkdir so the flag reflects whether the folder really exists.
        if (dir.exists()) {
            mIsFileFolder = true;
        }

        // 버전 관련 메뉴 (재생 속도 컨트롤)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getBinding().rlControlRate.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlControlRate.setVisibility(View.GONE);

        }

        // 동화책 모든 페이지 내용 담기
        storyAllList();
    }

}
