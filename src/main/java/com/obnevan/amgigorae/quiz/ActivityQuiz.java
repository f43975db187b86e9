package com.obnevan.amgigorae.quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterQuizResult;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;

public class ActivityQuiz extends BaseDataBindingAppCompatActivity<ActivityQuizBinding> implements View.OnClickListener {
    public static Context sContext;
    public static ArrayList<Integer> sChapterWordCount = new ArrayList<>();
    public static ArrayList<Integer> sChapterRightCount = new ArrayList<>();
    public static ArrayList<Integer> sChapterNoAll = new ArrayList<>();
    public static boolean mIsBookChange = false;
    private SharedPreferences.Editor editor;
    private MyWordDb mMyWordDbManager;
    private SoundPool sound_OX;
    private int sound_O;
    private int sound_X;
    private int sound_100;
    private int sound_60;
    private int sound_100_id;
    private int sound_60_id;
    private int sound_O_id;
    private int sound_X_id;
    private Random mRandom;
    private AdapterQuizResult adapterQuizResult;
    private ArrayList<Quiz.QuizList> quizList = new ArrayList<>();
    private ArrayList<Quiz.QuizList> quizResultList = new ArrayList<>();
    private ArrayList<ReQuizX> reQuizMin3xList = new ArrayList<>();

    private QuizListTask aQuizListTask = null;
    private BookMarkServerTask aBookMarkServerTask = null;
    private Call<JsonResponseData> hardResultCall = null;

    private CustomProgressDialog mDialog;

    private String wordName = "";                       //  먼저 나오는 단어
    private String wordSolution = "";
    private String wordPronunciation = "";
    private String solutionX1 = "";
    private String solutionX2 = "";
    private String solutionX3 = "";

    private int wordSolutionSelectNum = 0;
    private int currentWord = 0;
    private int timeCountFlag = 0;
    private int randMaxWordNo = 0;
    private int numSolution = 0;
    private int mMethod = 0;
    private int mMethodRandom = 0;
    private int correctCount = 0;
    private int scoreAddCount = 0;
    private int solutionType = 0;
    private int scoreUpCountHandler = 0;
    /**
     * -99 is a sentinel below zero, which handlerScoreUp treats as no score to animate.
     */
    private int currentMyScore = -99;
    private int chapterPosition = 0;
    private int checkNet = 0;
    /**
     * The countdown decrements before displaying, so a value of 11 makes the first tick show "
     * 00:10".
     */
    private int mTime = 11;                        //  퀴즈 시간

    private int mIsPlayDirect = 0;
    private int mDeckSelectType = 0;

    private boolean mTaskIng = false;
    private boolean isReQuiz = false;
    private boolean isRePlay = false;
    private boolean isQuizResultSave = false;
    private boolean isNextChapter = false;
    private boolean isQuizSound = false;
    private boolean isInitExternalData = false;
    private boolean isReQuizSolutionMin3 = false;
    private boolean isAllClearOK = false;
    private boolean isHandlerTime = false;

    private boolean mIsLockScreen = false;
    private boolean mIsPronunciation = false;
    private boolean mIsPronunciationKoreaJapan = false;
    private boolean mIsTimeOnOff = false;
    private boolean mIsTimePause = false;
    private boolean mIsSolution4 = false;
    private boolean mIsSpecialCharacter = true;
    private boolean mIsRandomQuizWord = false;
    private boolean mIsRandomQuizSolution = false;
    private boolean mIsRandomQuizSpelling = false;
    private boolean mIsQuizOrderRandom = false;

    private boolean mIsCheckSpellingIng = false;

    private boolean mIsBookMarkClear = true;
    private boolean mIsSpellingBookMark = false;
    private boolean mIsSoundPlay = true;

    private SharedPreferences settings;

    private final int NEXT_TIME_O = 1000;
    private final int NEXT_TIME_X = 1500;

    /**
     * Ticks once per second and reschedules itself until the count reaches 0. At 0 it never
     * reschedules, so the next countdown must be started again elsewhere.
     */
    private Handler HandlerTime = new Handler() {
        public void handleMessage(Message msg) {
            isHandlerTime = true;
            timeCountFlag--;

            // Pads single digits, so 7 shows as "  00:07".
            if (timeCountFlag < 10) getBinding().tvTimeCount.setText("  00:0" + Integer.toString(timeCountFlag));
            else if (timeCountFlag == 60) getBinding().tvTimeCount.setText("  01:00");
            else getBinding().tvTimeCount.setText("  00:" + Integer.toString(timeCountFlag));

            if (timeCountFlag <= 0) {
                if (currentWord < quizList.size()) {
                    timeCountFlag = mTime;
                    // -99 stands in for a selected option, so the answer check treats a timeout as
                    // an answer that selects nothing.
                    wordSolutionSelectNum = -99;  //시간초과
                    // A timeout is dropped while another task is running, so only one check runs
                    // at a time.
                    if (!mTaskIng) new OXCheckTask().execute();
                } else new QuizResultANDBookmarkServerTask().execute(0);
            } else {
                // The pass button appears once 4 seconds have elapsed, at 7 when mTime is 11, and
                // is animated only the first time.
                if (timeCountFlag == (mTime - 4)) {
                    if(getBinding().ibQuizPass.getVisibility() != View.VISIBLE) {
                        getBinding().ibQuizPass.setVisibility(View.VISIBLE);
                        getBinding().ibQuizPass.startAnimation(AnimationUtils.loadAnimation(ActivityQuiz.this, R.anim.quiz_pass));
                    }
                }
                HandlerTime.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Advances to the next word. Pending duplicate messages are dropped first so one answer cannot
     * skip two words.
     */
    Handler HandlerNext = new Handler() {
        public void handleMessage(Message msg) {
            HandlerNext.removeMessages(0);
            currentWord++;

            if (currentWord < quizList.size()) {
                if (!mTaskIng) {
                    // Method 4 draws the next word through randNext instead of the sequential
                    // task.
                    if(mMethod == 4) randNext();
                    else new WordNextTask().execute();
                }
            }else new QuizResultANDBookmarkServerTask().execute(0);
        }
    };

    /**
     * Animates the final score upward by 10 every 100 ms, starting from the score before this
     * quiz's points were added. For example, currentMyScore 250 and scoreAddCount 30 show 220,
     * 230, 240, 250, then stop once the step reaches 40.
     */
    private Handler handlerScoreUp = new Handler() {
        public void handleMessage(Message msg) {
            if(currentMyScore < 0) handlerScoreUp.removeMessages(0);              //  0점 이하면 Score Handler가 필요없다
            int nScore = currentMyScore - scoreAddCount;
            if(scoreAddCount >= scoreUpCountHandler) {
                getBinding().includeQuizResult.tvFinalScore.setText(UtilsFunction.getNumberFormat(nScore + scoreUpCountHandler));
                handlerScoreUp.sendEmptyMessageDelayed(0, 100);
            }else handlerScoreUp.removeMessages(0);     //  멈추는 기능
            scoreUpCountHandler = scoreUpCountHandler + 10; //  스코어 올라가는 속도
        }
    };

    /**
     * Spelling counterpart of HandlerNext. It hides the previous result mark first, and clears
     * input focus before the result screen is shown.
     */
    private Handler HandlerNextSpelling = new Handler() {
        public void handleMessage(Message msg) {
            getBinding().includeQuizSpelling.ivResult.setVisibility(View.GONE);
            HandlerNextSpelling.removeMessages(0);
            currentWord++;

            if (currentWord < quizList.size()) {
                if (!mTaskIng) {
                    if(mMethod == 4) randNext();
                    else spellingNext();
                }
            } else {
                clearFocus();
                new QuizResultANDBookmarkServerTask().execute(0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Nothing is set up when the download is unfinished. The activity closes with no
        // transition animation.
        if(!ActivityIntro.sAppDown) {
            //  다운로드 미완료 상태라면
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // Static reference to the current activity, replaced on every launch.
        sContext = this;

        if (MyMultiDexApp.getIsNightModeEnabled()) {
            getBinding().rlAll.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            getBinding().includeQuizSpelling.rlSpelling.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }

        // Static flag, reset per launch so a value from a previous quiz does not carry over.
        mIsBookChange = false;
        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().tvWordName.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvWordSolution1.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvWordSolution2.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvWordSolution3.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvWordSolution4.setMovementMethod(new ScrollingMovementMethod());
        getBinding().includeQuizSpelling.tvWordSolution.setMovementMethod(new ScrollingMovementMethod());
        getBinding().includeQuizSpelling.tvWordName.setMovementMethod(new ScrollingMovementMethod());

        getBinding().tvWordSolution1.setOnClickListener(this);
        getBinding().tvWordSolution2.setOnClickListener(this);
        getBinding().tvWordSolution3.setOnClickListener(this);
        getBinding().tvWordSolution4.setOnClickListener(this);
        getBinding().includeQuizResult.tvReplayX.setOnClickListener(this);
        getBinding().includeQuizResult.tvReplayPlay.setOnClickListener(this);
        getBinding().includeQuizResult.tvSetAllBookmark.setOnClickListener(this);
        getBinding().includeQuizSpelling.ibQuizPassSpelling.setOnClickListener(this);
        getBinding().includeQuizSpelling.ivBookmarkSpelling.setOnClickListener(this);
        getBinding().includeQuizSpelling.tvSend.setOnClickListener(this);
        getBinding().rlBack.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);
        getBinding().ibQuizPass.setOnClickListener(this);
        getBinding().ivKakaoQuiz.setOnClickListener(this);
        getBinding().ivSetting.setOnClickListener(this);
        getBinding().tvTimeCount.setOnClickListener(this);
        getBinding().ivBookmark.setOnClickListener(this);

        mMyWordDbManager = new MyWordDb(this);

        setWordTextSize();

        mDialog.setCancelable(true);
        // Cancelling the progress dialog also cancels the quiz list loading if it is still
        // running.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (aQuizListTask != null) {
                    if (aQuizListTask.getStatus() == AsyncTask.Status.RUNNING)
                        aQuizListTask.cancel(true);
                }
            }
        });

        // A final array so the anonymous listener can update it. -1 means no press is in progress.
        final int[] origin = {-1, -1};

        getBinding().includeUnlock.rlUnlock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    origin[0] = (int) event.getX();
                    origin[1] = (int) event.getY();
                    getBinding().includeUnlock.ivUnlock.setBackgroundResource(R.drawable.btn_player_unlock_p);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int cx = (int) event.getX() - origin[0];
                    int cy = (int) event.getY() - origin[1];
                    getBinding().includeUnlock.ivUnlock.setBackgroundResource(R.drawable.btn_player_unlock_n);
                    // Unlocking needs a swipe of more than 20% of the view's width or height in
                    // any direction. With a width of 1080, the limit is 1080 / 10 * 2 = 216 px,
                    // using integer division.
                    if (cx > (v.getWidth() / 10 * 2) || cy > (v.getHeight() / 10 * 2) ||
                            -cx > (v.getWidth() / 10 * 2) || -cy > (v.getHeight() / 10 * 2)) {
                        finish();
                    }
                    origin[0] = -1;
                    origin[1] = -1;
                }
                // Every touch is consumed so nothing under the unlock overlay reacts while it is
                // shown.
                return true;
            }
        });

        getBinding().includeQuizSpelling.edtWordName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitSpelling();
                    return true;
                }
                return false;
            }
        });

        // 엔터는 답을 제출하고, 탭은 이번 문제를 PASS 한다
        getBinding().includeQuizSpelling.edtWordName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent event) {
                // Only key-down is handled, so one press submits or passes once rather than again
                // on key-up.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        submitSpelling();
                        return true;
                    }
                    if ((event.getKeyCode() == KeyEvent.KEYCODE_TAB)) {
                        UtilsFunction.showToast(ActivityQuiz.this, "\uc774\ubc88 \ubb38\uc81c\ub97c PASS \ud569\ub2c8\ub2e4.", Toast.LENGTH_SHORT);
                        // Tab goes through the pass button's click so it follows exactly the same
                        // path as tapping it.
                        getBinding().includeQuizSpelling.ibQuizPassSpelling.performClick();
                        return true;
                    }
                }
                return false;
            }
        });

        Intent intent = getIntent();
        mMethod = intent.getIntExtra("method", 0);
        // Defaults to true, but lock-screen mode always forces it to false below.
        isInitExternalData = intent.getBooleanExtra("is_init_external_data", true);
        mIsPlayDirect = intent.getIntExtra("is_play_direct", 0);
        chapterPosition = intent.getIntExtra("chapter_position", 0);
        // Null when the extra is absent. That case is handled by the null check before
        // isReQuizSolutionMin3 is set.
        reQuizMin3xList = intent.getParcelableArrayListExtra("re_quiz_min_3_x_list");
        mIsLockScreen = intent.getBooleanExtra("is_lock_screen", false);
        mDeckSelectType = intent.getIntExtra("deck_select_type", 0);

        // Lock-screen mode reads quiz_type only here, shows the activity over the lock screen, and
        // keeps the screen on unless the preference disables that. It also swaps the title bar for
        // the unlock overlay.
        if(mIsLockScreen) {
            solutionType = intent.getIntExtra("quiz_type", 0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            // settings was pointed at TEXT_SIZE_PREF by setWordTextSize. From here on in
            // lock-screen mode it refers to this file instead.
            settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", 0);
            if (!settings.getBoolean("NO_PLAYING_SCREEN_DISPLAY_OFF", false)) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            isInitExternalData = false;
            getBinding().includeUnlock.rlUnlock.setVisibility(View.VISIBLE);
            getBinding().rlTitle.setVisibility(View.GONE);
        } else {
            getBinding().includeUnlock.rlUnlock.setVisibility(View.GONE);
            getBinding().rlTitle.setVisibility(View.VISIBLE);
        }

        if (reQuizMin3xList != null && reQuizMin3xList.size() > 0) isReQuizSolutionMin3 = true;

        // Loading starts last, after every extra has been read and the lock-screen fields are set.
        aQuizListTask = new QuizListTask();
        aQuizListTask.execute();
    }

    /**
     * Applies stored sizes in dp, defaulting to 33 for the word, 16 for pronunciation and 18 for
     * the options. The spelling screen uses the word size for both its texts.
     */
    private void setWordTextSize() {
        settings = getSharedPreferences("TEXT_SIZE_PREF", 0);
        float nameSize = settings.getFloat("QUIZ_WORD_NAME_SIZE", 33.0F);
        float pronunciationSize = settings.getFloat("QUIZ_WORD_PRONUNCIATION_SIZE", 16.0F);
        float solutionSize = settings.getFloat("QUIZ_WORD_SOLUTION_SIZE", 18.0F);

        getBinding().tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nameSize);
        getBinding().tvWordPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pronunciationSize);
        getBinding().tvWordSolution1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, solutionSize);
        getBinding().tvWordSolution2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, solutionSize);
        getBinding().tvWordSolution3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, solutionSize);
        getBinding().tvWordSolution4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, solutionSize);

        getBinding().includeQuizSpelling.tvWordSolution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nameSize);
        getBinding().includeQuizSpelling.tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nameSize);
    }

    /**
     * Creates the pool only once. Up to 2 sounds can play at the same time, and older platforms
     * use the legacy constructor.
     */
    private void initializeSoundPool() {
        if (sound_OX == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build();

                sound_OX = new SoundPool.Builder()
                        .setMaxStreams(2)
                        .setAudioAttributes(audioAttributes)
                        .build();
            } else {
                sound_OX = new SoundPool(2, AudioManager.STREAM_MUSIC, 1);
            }

            // load returns sample IDs for playing. The *_id fields hold the stream IDs that stop
            // needs.
            sound_O = sound_OX.load(this, R.raw.right, 1);
            sound_X = sound_OX.load(this, R.raw.wrong, 1);
            sound_100 = sound_OX.load(this, R.raw.applause, 1);
            sound_60 = sound_OX.load(this, R.raw.boo, 1);
        }
    }

    /**
     * Stops any playing streams before release. The field is then nulled so initializeSoundPool
     * can build a new pool.
     */
    private void releaseSoundPool() {
        if(sound_OX != null) {
            sound_OX.stop(sound_100_id);
            sound_OX.stop(sound_60_id);
            sound_OX.stop(sound_O_id);
            sound_OX.stop(sound_X_id);
            sound_OX.release();
            sound_OX = null;
        }
    }
}
