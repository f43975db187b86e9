/*
 * Runs a vocabulary quiz screen in three kinds of round: four- or three-choice questions (methods
 * 0 and 1), typed spelling answers (methods 2 and 3), and a mix that picks one of those per word
 * (method 4). QuizListTask loads the words into quizList, then WordNextTask or spellingNext shows
 * the word at currentWord. Answers go through OXCheckTask or checkSpellingOX, which update the
 * counters and the stored is_right flag, and HandlerNext or HandlerNextSpelling moves currentWord
 * on after a short delay. When the index passes the last word, QuizResultANDBookmarkServerTask
 * runs with 0 to post the results and then calls finalResult; the buttons on the result panel
 * start tasks that end by running it again with 1 or 2 before opening another screen or finishing.
 * The mTaskIng flag is shared by every task and handler, and clicks and timers wait or return
 * while it is set.
 */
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

import android.database.SQLException;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.hardMode.ActivityHardList;
import com.obnevan.amgigorae.hardMode.ActivityHardPlan;
import com.obnevan.amgigorae.hardMode.FragmentHardList;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.setting.ActivitySettingQuiz;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.word.ActivityWordList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Response;

/**
 * Quiz screen that shows one word at a time with three or four answer choices, one of them
 * correct.
 *
 * Quiz screen. It loads the words to ask from the quiz table, or from an external source when
 * isInitExternalData is set, and can move on to the next chapter's words without leaving the
 * screen.
 */
public class ActivityQuiz extends BaseDataBindingAppCompatActivity<ActivityQuizBinding> implements View.OnClickListener {
    /**
     * Set to the running instance in onCreate and back to null in onDestroy; being static, it
     * points at whichever instance was created last.
     */
    public static Context sContext;
    //챕터 정보
    public static ArrayList<Integer> sChapterWordCount = new ArrayList<>();
    // 챕터 정답수
    /**
     * This static list is shared across instances and indexed by chapterPosition.
     *
     * The list is static and indexed by chapterPosition, so its counts are shared by every
     * instance of this activity.
     */
    public static ArrayList<Integer> sChapterRightCount = new ArrayList<>();
    /**
     * Chapter numbers indexed by chapter position; NextChapterQuizTask reads the entry at
     * chapterPosition + 1, and finalResult offers the next chapter only while chapterPosition is
     * below size - 1.
     */
    public static ArrayList<Integer> sChapterNoAll = new ArrayList<>();
    /**
     * Reset to false in onCreate and set by AllBookMarkTask; when set, a successful exit marks the
     * play screen named by mIsPlayDirect for a refresh.
     */
    public static boolean mIsBookChange = false;
    /**
     * Shared editor reused by PlayListTask and QuizListTask; each use takes a fresh edit() from
     * the preferences file it writes to and commits right away.
     */
    private SharedPreferences.Editor editor;
    //내 단어장 데이터 매니저
    private MyWordDb mMyWordDbManager;
    /**
     * One pool with two streams for all four effects; it is null while quiz sound is off, and
     * every play call checks for null first.
     */
    private SoundPool sound_OX;
    /**
     * Sample ids returned by SoundPool.load; the matching *_id fields hold the stream ids returned
     * by play, which releaseSoundPool needs for stop.
     */
    private int sound_O;
    private int sound_X;
    //사운드
    private int sound_100;
    private int sound_60;
    /**
     * Stream ids of the last play of each effect; they stay 0 until that effect has played.
     */
    private int sound_100_id;
    private int sound_60_id;
    private int sound_O_id;
    private int sound_X_id;
    // 랜덤용 데이터
    private Random mRandom;
    /**
     * Null until finalResult builds it; from then on the results task and AllBookMarkTask read its
     * items instead of quizResultList, and AllBookMarkTask reports -1 while it is null.
     */
    private AdapterQuizResult adapterQuizResult;
    //퀴즈 리스트
    private ArrayList<Quiz.QuizList> quizList = new ArrayList<>();
    //퀴즈 결과 리스트
    // 퀴즈 결과 리스트 - 업데이트용
    private ArrayList<Quiz.QuizList> quizResultList = new ArrayList<>();
    /**
     * Taken from the intent and may be null; when it holds entries, isReQuizSolutionMin3 is set
     * and wrong choices are drawn from it instead of from quizList.
     */
    private ArrayList<ReQuizX> reQuizMin3xList = new ArrayList<>();

    /**
     * Kept so the progress dialog's cancel listener can cancel the load while it runs.
     */
    private QuizListTask aQuizListTask = null;
    private BookMarkServerTask aBookMarkServerTask = null;
    /**
     * Retrofit call for the hard-mode result, enqueued by resultHard.
     */
    private Call<JsonResponseData> hardResultCall = null;

    /**
     * Progress dialog shown by every task that blocks the screen; cancelling it cancels only
     * QuizListTask.
     */
    private CustomProgressDialog mDialog;

    /**
     * Filled by WordNextTask: for effective method 0 this is the word and wordSolution its
     * meaning, for the other methods the two are swapped, so wordSolution is always the text of
     * the correct choice.
     */
    private String wordName = "";                       //  먼저 나오는 단어
    private String wordSolution = "";
    private String wordPronunciation = "";
    /**
     * Texts of the wrong choices; solutionX3 is drawn only when four choices are on, otherwise it
     * keeps its earlier value in the hidden fourth slot.
     */
    private String solutionX1 = "";
    private String solutionX2 = "";
    private String solutionX3 = "";

    //선택한 답 번호
    private int wordSolutionSelectNum = 0;
    // 현재 단어
    private int currentWord = 0;
    /**
     * Seconds left on the countdown; WordNextTask and OXCheckTask reset it to mTime and
     * HandlerTime lowers it by one per tick.
     */
    private int timeCountFlag = 0;
    /**
     * Upper bound passed to Random.nextInt when drawing wrong choices from a list; QuizListTask
     * sets it to the size of reQuizMin3xList or of the loaded words when solutionType is 1.
     */
    private int randMaxWordNo = 0;
    /**
     * Slot (1 to 4) that holds the correct answer; an answer is right only when
     * wordSolutionSelectNum equals it.
     */
    private int numSolution = 0;
    /**
     * From the intent extra "method": 0 shows the word and asks for its meaning, 1 the reverse, 2
     * shows the meaning and asks for the typed word, 3 the reverse, 4 picks one of these per word
     * through randNext.
     */
    private int mMethod = 0;
    /**
     * Mode chosen by randNext for the current word when mMethod is 4, with the same 0 to 3 meaning
     * as mMethod.
     */
    private int mMethodRandom = 0;
    //맞춘 개수
    private int correctCount = 0;
    /**
     * Grows by 10 per correct answer and is shown as this quiz's score on the result panel.
     */
    private int scoreAddCount = 0;
    // 오지선다시 0: 불러오기, 1: 앱내메모리
    private int solutionType = 0;
    /**
     * Step counter for the score animation; it grows by 10 per frame and is reset to 0 when the
     * results task starts.
     */
    private int scoreUpCountHandler = 0;
    /**
     * -99 is a sentinel below zero, which handlerScoreUp treats as no score to animate.
     *
     * Holds -99 while no rank score has been received for the current post.
     */
    private int currentMyScore = -99;
    //선택된 챕터 위치
    // 다음 챕터 퀴즈를 위한 변수
    private int chapterPosition = 0;
    // 네트웍 체크 (덱 전체)
    private int checkNet = 0;
    /**
     * Replaced by getQuizSetting with the stored TIME plus one, because HandlerTime lowers the
     * counter before it first shows it.
     */
    private int mTime = 11;                        //  퀴즈 시간

    /**
     * 1 or 2 when opened from one of the two play screens; onDestroy and the exit path use it to
     * tell that screen to refresh.
     */
    private int mIsPlayDirect = 0;
    /**
     * 0 titles the quiz with the chapter name at chapterPosition; any other value uses the
     * selected deck name.
     */
    private int mDeckSelectType = 0;

    /**
     * Busy flag set by every task while it runs; onClick returns at once while it is set and the
     * next-word handlers retry instead of advancing.
     */
    private boolean mTaskIng = false;
    // 결과 ReQuiz 시도 여부.
    private boolean isReQuiz = false;
    // 퀴즈 다시 듣기 시도 여부.
    private boolean isRePlay = false;
    // 퀴즈 결과 저장 시도 여부.
    private boolean isQuizResultSave = false;
    /**
     * Set by NextChapterQuizTask after it fills the quiz table, so the next exit opens a new quiz
     * at the following chapter.
     */
    private boolean isNextChapter = false;
    // 퀴즈 사운드 유무.
    private boolean isQuizSound = false;
    /**
     * Defaults to true when the extra is missing and is forced to false on the lock screen; when
     * true, QuizListTask takes its words from getWordList instead of the quiz table.
     */
    private boolean isInitExternalData = false;
    // ReQuiz 목록 구성 생략 여부(Minimum 3)
    //퀴즈 오답노트 관련
    private boolean isReQuizSolutionMin3 = false;
    //퀴즈 전부 맞음 유무
    private boolean isAllClearOK = false;
    // 핸들러 타이머 동작 여부.
    private boolean isHandlerTime = false;

    //No Playing Screen
    private boolean mIsLockScreen = false;
    private boolean mIsPronunciation = false;
    private boolean mIsPronunciationKoreaJapan = false;
    private boolean mIsTimeOnOff = false;
    private boolean mIsTimePause = false;
    /**
     * Adds the fourth choice slot and a third wrong choice; it also widens the random slot for the
     * correct answer from 1-3 to 1-4.
     */
    private boolean mIsSolution4 = false;
    /**
     * When true, the spelling check strips special characters, spaces and line breaks from both
     * strings before comparing.
     */
    private boolean mIsSpecialCharacter = true;
    // 랜덤 모드
    private boolean mIsRandomQuizWord = false;
    /**
     * These four flags choose which modes randNext may pick; a mode is a candidate only while its
     * flag is on.
     */
    private boolean mIsRandomQuizSolution = false;
    private boolean mIsRandomQuizSpelling = false;
    private boolean mIsRandomQuizSpellingSolution = false;
    //설정 조건
    private boolean mIsQuizOrderRandom = false;

    //정보 처리 중
    private boolean mIsCheckSpellingIng = false;

    /**
     * True while the result button will bookmark the wrong words; AllBookMarkTask flips it after
     * each run so the same button alternates with clearing.
     */
    private boolean mIsBookMarkClear = true;
    /**
     * Tells BookMarkServerTask which layout's spinner and bookmark icon to update.
     */
    private boolean mIsSpellingBookMark = false;
    // 플레이시 자동사운드 듣기 여부.
    private boolean mIsSoundPlay = true;

    //퀴즈 설정 정보
    private SharedPreferences settings;

    /**
     * Delays before the next word: NEXT_TIME_O after a right answer, NEXT_TIME_X after a wrong one
     * so the highlighted answer stays visible longer.
     */
    private final int NEXT_TIME_O = 1000;
    private final int NEXT_TIME_X = 1500;

    /**
     * Countdown ticker: each message lowers timeCountFlag by one and posts the next tick a second
     * later; removing its messages is how the timer pauses or stops.
     */
    private Handler HandlerTime = new Handler() {
        public void handleMessage(Message msg) {
            isHandlerTime = true;
            timeCountFlag--;

            // Pads single digits, so 7 shows as "00:07"; a value of 60 shows as one minute.
            if (timeCountFlag < 10) getBinding().tvTimeCount.setText("  00:0" + Integer.toString(timeCountFlag));
            else if (timeCountFlag == 60) getBinding().tvTimeCount.setText("  01:00");
            else getBinding().tvTimeCount.setText("  00:" + Integer.toString(timeCountFlag));

            // At zero, with words left, the counter is reset and the answer is marked -99, which
            // matches no slot, so OXCheckTask scores it as wrong.
            if (timeCountFlag <= 0) {
                if (currentWord < quizList.size()) {
                    timeCountFlag = mTime;
                    wordSolutionSelectNum = -99;  //시간초과
                    // The timeout is dropped if another task is running.
                    if (!mTaskIng) new OXCheckTask().execute();
                } else new QuizResultANDBookmarkServerTask().execute(0);
            } else {
                // The pass button appears once four seconds have gone; with mTime 11 the first
                // tick shows 10 and the button comes at 7.
                if (timeCountFlag == (mTime - 4)) {
                    if(getBinding().ibQuizPass.getVisibility() != View.VISIBLE) {
                        getBinding().ibQuizPass.setVisibility(View.VISIBLE);
                        getBinding().ibQuizPass.startAnimation(AnimationUtils.loadAnimation(ActivityQuiz.this, R.anim.quiz_pass));
                    }
                }
                // Reschedules only while time remains; the zero branch hands control to
                // OXCheckTask, which stops the chain.
                HandlerTime.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Fires after the answer delay to move to the next word, or to the results once every word is
     * done.
     */
    Handler HandlerNext = new Handler() {
        public void handleMessage(Message msg) {
            // Drops any other pending advance, so currentWord moves by one per delivered message.
            HandlerNext.removeMessages(0);
            // While a task runs, the advance is postponed by another NEXT_TIME_O rather than
            // skipped.
            if (mTaskIng) {
                HandlerNext.sendEmptyMessageDelayed(0, NEXT_TIME_O);
                return;
            }
            // Reaching quizList.size() means every word has been answered, so the results task
            // runs with exit type 0.
            currentWord++;

            if (currentWord < quizList.size()) {
                if (!mTaskIng) {
                    // In the mixed mode each word goes through randNext so a new mode is picked
                    // per word.
                    if(mMethod == 4) randNext();
                    else new WordNextTask().execute();
                }
            }else new QuizResultANDBookmarkServerTask().execute(0);
        }
    };

    /**
     * Animates the result score upwards from the score before this quiz to currentMyScore in steps
     * of 10 every 100 ms.
     */
    private Handler handlerScoreUp = new Handler() {
        public void handleMessage(Message msg) {
            if(currentMyScore < 0) handlerScoreUp.removeMessages(0);              //  0점 이하면 Score Handler가 필요없다
            // Base score before this quiz; for example currentMyScore 500 and scoreAddCount 30
            // give a base of 470, and the frames show 470, 480, 490, 500.
            int nScore = currentMyScore - scoreAddCount;
            // The animation stops on the first frame whose step count exceeds scoreAddCount; in
            // the example above that happens when the counter reaches 40.
            if(scoreAddCount >= scoreUpCountHandler) {
                getBinding().includeQuizResult.tvFinalScore.setText(UtilsFunction.getNumberFormat(nScore + scoreUpCountHandler));
                handlerScoreUp.sendEmptyMessageDelayed(0, 100);
            }else handlerScoreUp.removeMessages(0);     //  멈추는 기능
            scoreUpCountHandler = scoreUpCountHandler + 10; //  스코어 올라가는 속도
        }
    };

    /**
     * Spelling version of HandlerNext: it hides the right/wrong icon, advances currentWord, and
     * shows the next word through spellingNext or randNext.
     */
    private Handler HandlerNextSpelling = new Handler() {
        public void handleMessage(Message msg) {
            getBinding().includeQuizSpelling.ivResult.setVisibility(View.GONE);
            HandlerNextSpelling.removeMessages(0);
            if (mTaskIng) {
                HandlerNextSpelling.sendEmptyMessageDelayed(0, NEXT_TIME_O);
                return;
            }
            currentWord++;

            if (currentWord < quizList.size()) {
                if (!mTaskIng) {
                    if(mMethod == 4) randNext();
                    else spellingNext();
                }
            } else {
                // The keyboard is hidden before the result panel replaces the input field.
                clearFocus();
                new QuizResultANDBookmarkServerTask().execute(0);
            }
        }
    };

    /**
     * Binds the views and listeners, reads the launch extras, sets up lock-screen mode and then
     * starts QuizListTask, which does the rest of the set-up on completion.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the app's download has not finished, the screen closes at once with no transition and
        // nothing else is set up.
        if(!ActivityIntro.sAppDown) {
            //  다운로드 미완료 상태라면
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        sContext = this;

        // In night mode the quiz and spelling backgrounds are set to white from code.
        if (MyMultiDexApp.getIsNightModeEnabled()) {
            getBinding().rlAll.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            getBinding().includeQuizSpelling.rlSpelling.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        }

        mIsBookChange = false;
        mDialog = CustomProgressDialog.buildDialog(this);

        // Lets long words and meanings scroll inside their views; WordNextTask and spellingNext
        // reset the scroll to the top for each word.
        getBinding().tvWordName.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvWordSolution1.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvWordSolution2.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvWordSolution3.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvWordSolution4.setMovementMethod(new ScrollingMovementMethod());
        getBinding().includeQuizSpelling.tvWordSolution.setMovementMethod(new ScrollingMovementMethod());
        getBinding().includeQuizSpelling.tvWordName.setMovementMethod(new ScrollingMovementMethod());

        // Every tappable view goes through onClick, where the mTaskIng check blocks input while a
        // task runs.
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

        // Opened here and closed in onDestroy; every task and helper in this class reads and
        // writes through this one manager.
        mMyWordDbManager = new MyWordDb(this);

        setWordTextSize();

        // Cancelling the dialog cancels only a running QuizListTask; other tasks continue behind
        // it.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (aQuizListTask != null) {
                    if (aQuizListTask.getStatus() == AsyncTask.Status.RUNNING)
                        aQuizListTask.cancel(true);
                }
            }
        });

        // Start point of the touch on the unlock layer; an array so the anonymous listener can
        // change it, with -1 meaning no touch in progress.
        final int[] origin = {-1, -1};

        // Unlock layer on the lock screen: a drag of more than a fifth of the layer's width or
        // height in any direction closes the screen.
        getBinding().includeUnlock.rlUnlock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    origin[0] = (int) event.getX();
                    origin[1] = (int) event.getY();
                    getBinding().includeUnlock.ivUnlock.setBackgroundResource(R.drawable.btn_player_unlock_p);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Distance moved between press and release, in pixels along each axis.
                    int cx = (int) event.getX() - origin[0];
                    int cy = (int) event.getY() - origin[1];
                    getBinding().includeUnlock.ivUnlock.setBackgroundResource(R.drawable.btn_player_unlock_n);
                    // Threshold is (size / 10) * 2 with integer division, so a 1000-pixel-wide
                    // layer needs a horizontal drag of more than 200 pixels.
                    if (cx > (v.getWidth() / 10 * 2) || cy > (v.getHeight() / 10 * 2) ||
                            -cx > (v.getWidth() / 10 * 2) || -cy > (v.getHeight() / 10 * 2)) {
                        finish();
                    }
                    origin[0] = -1;
                    origin[1] = -1;
                }
                return true;
            }
        });

        // The keyboard's Done action submits the typed answer.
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
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        submitSpelling();
                        return true;
                    }
                    if ((event.getKeyCode() == KeyEvent.KEYCODE_TAB)) {
                        UtilsFunction.showToast(ActivityQuiz.this, "\uc774\ubc88 \ubb38\uc81c\ub97c PASS \ud569\ub2c8\ub2e4.", Toast.LENGTH_SHORT);
                        // The pass goes through onClick, so it is ignored while a task is running
                        // like a tap on the button.
                        getBinding().includeQuizSpelling.ibQuizPassSpelling.performClick();
                        return true;
                    }
                }
                return false;
            }
        });

        // Launch extras; a quiz started from this screen's results passes the same keys back in to
        // start the next round.
        Intent intent = getIntent();
        mMethod = intent.getIntExtra("method", 0);
        // A missing extra means true, so a plain launch loads words from outside the quiz table
        // through getWordList.
        isInitExternalData = intent.getBooleanExtra("is_init_external_data", true);
        mIsPlayDirect = intent.getIntExtra("is_play_direct", 0);
        chapterPosition = intent.getIntExtra("chapter_position", 0);
        // Null when the extra is missing; the size check further down handles that case.
        reQuizMin3xList = intent.getParcelableArrayListExtra("re_quiz_min_3_x_list");
        mIsLockScreen = intent.getBooleanExtra("is_lock_screen", false);
        mDeckSelectType = intent.getIntExtra("deck_select_type", 0);

        // Lock-screen mode shows the quiz over the keyguard, always reads from local tables, and
        // swaps the title bar for the unlock layer.
        if(mIsLockScreen) {
            // The choice source comes from the intent only here; QuizListTask recomputes it only
            // outside lock-screen mode.
            solutionType = intent.getIntExtra("quiz_type", 0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);
            // The screen is kept on unless the setting to let the display turn off is set.
            if (!settings.getBoolean("NO_PLAYING_SCREEN_DISPLAY_OFF", false)) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            isInitExternalData = false;
            getBinding().includeUnlock.rlUnlock.setVisibility(View.VISIBLE);
            getBinding().rlTitle.setVisibility(View.GONE);
        } else {
            getBinding().includeUnlock.rlUnlock.setVisibility(View.GONE);
            getBinding().rlTitle.setVisibility(View.VISIBLE);
        }

        // A non-empty re-quiz list makes wrong choices come from that list, so a short re-quiz
        // still has enough words to draw from.
        if (reQuizMin3xList != null && reQuizMin3xList.size() > 0) isReQuizSolutionMin3 = true;

        aQuizListTask = new QuizListTask();
        aQuizListTask.execute();
    }

    /**
     * Reads the saved text sizes, in dp, and applies them; the spelling prompt and the hidden
     * answer both use the word-name size.
     */
    private void setWordTextSize() {
        // The shared settings field is pointed at another preferences file here; code that reads
        // it later loads its own file first.
        settings = getSharedPreferences("TEXT_SIZE_PREF", MODE_PRIVATE);
        float nameSize = settings.getFloat("QUIZ_WORD_NAME_SIZE", 33.0F);
        float pronunciationSize = settings.getFloat("QUIZ_WORD_PRONUNCIATION_SIZE", 16.0F);
        float solutionSize = settings.getFloat("QUIZ_WORD_SOLUTION_SIZE", 18.0F);

        getBinding().tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nameSize);
        getBinding().tvWordPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, pronunciationSize);
        getBinding().tvWordSolution1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, solutionSize);
        getBinding().tvWordSolution2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, solutionSize);
        getBinding().tvWordSolution3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, solutionSize);
        getBinding().tvWordSolution4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, solutionSize);

        // Both spelling views use the word-name size, since either may hold a word or a meaning
        // depending on the mode.
        getBinding().includeQuizSpelling.tvWordSolution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nameSize);
        getBinding().includeQuizSpelling.tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, nameSize);
    }

    /**
     * Creates the pool and loads the four samples only if no pool exists, so calling it again
     * while sound is on does nothing.
     */
    private void initializeSoundPool() {
        if (sound_OX == null) {
            // API 21 and later use the builder with media attributes; older versions use the
            // legacy constructor on the music stream.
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

            // The load calls return sample ids used by every later play call.
            sound_O = sound_OX.load(this, R.raw.right, 1);
            sound_X = sound_OX.load(this, R.raw.wrong, 1);
            sound_100 = sound_OX.load(this, R.raw.applause, 1);
            sound_60 = sound_OX.load(this, R.raw.boo, 1);
        }
    }

    /**
     * Stops the last stream of each effect, releases the pool and clears the field so the null
     * checks before play skip all effects.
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

	/**
	 * Switches between the quiz panels and the empty panel after loading; true shows the layout
	 * for mMethod, false shows only the empty message.
	 */
	private void loadingSuccess(boolean isSuccess){
		if(isSuccess){
			getBinding().rlEmpty.setVisibility(View.GONE);
			// Method 4 matches neither branch, so both panels keep their state until setRandUI
			// picks one for the first word.
			if(mMethod==0||mMethod==1){
				getBinding().rlQuiz.setVisibility(View.VISIBLE);
				getBinding().includeQuizSpelling.rlSpelling.setVisibility(View.GONE);
			}else if(mMethod==2||mMethod==3){
				getBinding().rlQuiz.setVisibility(View.GONE);
				getBinding().includeQuizSpelling.rlSpelling.setVisibility(View.VISIBLE);

				// Spelling modes open the keyboard at once for typing.
				requestFocus();
			}

			getBinding().rlPercent.setVisibility(View.VISIBLE);
			// The share button is hidden on the lock screen and shown otherwise.
			if(mIsLockScreen) {
				getBinding().ivKakaoQuiz.setVisibility(View.GONE);
			}else{
				getBinding().ivKakaoQuiz.setVisibility(View.VISIBLE);
			}
		}else{
			getBinding().rlEmpty.setVisibility(View.VISIBLE);
			getBinding().rlQuiz.setVisibility(View.GONE);
			getBinding().includeQuizSpelling.rlSpelling.setVisibility(View.GONE);
			getBinding().rlPercent.setVisibility(View.GONE);
		}
	}

	// Returns [result code, failure reason, word list]
	private ArrayList<Object> getWordList(){
		// Same shape on every path: result code, failure reason and the word list, read by
		// QuizListTask by position.
		ArrayList<Object> resultList = new ArrayList<Object>();
		int result_code=0;
		String reason_fail="";
		ArrayList wordData = new ArrayList<>();

		JSONObject json_data=null;
		try {
			// These three action types take their words from the server; every other type reads
			// them from local tables.
			if(ActivityWordList.sActionType.equals("download")||ActivityWordList.sActionType.equals("tab_download")||ActivityWordList.sActionType.equals("sample")) {
				// Without a connection the method returns -99 at once, which QuizListTask turns
				// into the network-failure message.
				if(UtilsFunction.isNetworkAvailable(ActivityQuiz.this)) {
					ArrayList<String> key_values = new ArrayList<String>();
					ArrayList<Object> param_values = new ArrayList<Object>();
					key_values.add("action"); param_values.add("word_list");
					key_values.add("group_no"); param_values.add(Integer.toString(AppConst.select_group_no));
					key_values.add("deck_no"); param_values.add(Integer.toString(AppConst.select_deck_no));
					key_values.add("chapter_no"); param_values.add(Integer.toString(AppConst.select_chapter_no));
					key_values.add("speaker_no"); param_values.add(Integer.toString(AppConst.select_speaker_no_select));
					AppJson appJson = new AppJson("http://edu.quizapp.example/do.php/", key_values, param_values, 5000, 10000);
					json_data = appJson.getJSONObject();
					// A status of "1" means the server sent words, which insertQuiz stores and
					// returns; any other status is turned into a code and reason by
					// network_status_0.
					if(json_data.getString("status").equals("1")){
						JSONObject response = json_data.getJSONObject("response");
						JSONArray word_list = response.getJSONArray("word_list");

						HashMap<String, Object> resultHashMapDb = mMyWordDbManager.insertQuiz(ActivityQuiz.this, null, null, null, word_list);
						result_code = (Integer)resultHashMapDb.get("result_code");
						wordData = (ArrayList)resultHashMapDb.get("list_data");
					}else{
						ArrayList<Object> statusList = UtilsFunction.network_status_0(ActivityQuiz.this, json_data);
						result_code = (Integer)statusList.get(0);
						reason_fail = (String)statusList.get(1);
					}
				}else{
					// Early return that still fills all three slots, so callers can read the
					// result by position.
					result_code = -99;
					resultList.add(result_code);
					resultList.add(reason_fail);
					resultList.add(wordData);
					return resultList;
				}
			}else{
				// Columns read from the local table; insertQuiz receives this same list so it can
				// read the rows by column name.
				ArrayList<String> tempColumn = new ArrayList<String>();
				tempColumn.add("_id"); tempColumn.add("word_no"); tempColumn.add("word_name"); tempColumn.add("word_solution");
				tempColumn.add("word_pronunciation"); tempColumn.add("word_example"); tempColumn.add("word_example_read");
				tempColumn.add("word_premium_content"); tempColumn.add("word_image_thumbnail_url"); tempColumn.add("word_image_basic_url");
				tempColumn.add("word_sound_url"); tempColumn.add("is_sdcard_sound"); tempColumn.add("is_right"); tempColumn.add("bookmark");
				List getWordString;
				// The bookmark action reads the whole bookmark table with four extra columns; any
				// other action reads the selected deck and chapter from the word table, both in
				// show_order and then _id order.
				if(ActivityWordList.sActionType.equals("bookmark")) {
					tempColumn.add("chapter_no"); tempColumn.add("group_no"); tempColumn.add("download_no"); tempColumn.add("create_type");
					getWordString = mMyWordDbManager.getDataFromDB("bookmark", tempColumn, "_id>0 ORDER BY show_order ASC, _id ASC");
				}else getWordString = mMyWordDbManager.getDataFromDB("word", tempColumn, "deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no + " ORDER BY show_order ASC, _id ASC");

				HashMap<String, Object> resultHashMapDb = mMyWordDbManager.insertQuiz(ActivityQuiz.this, getWordString, tempColumn, mMyWordDbManager, null);
				result_code = (Integer)resultHashMapDb.get("result_code");
				wordData = (ArrayList)resultHashMapDb.get("list_data");
			}
		} catch (SQLException e) {
			result_code = 65;
		} catch (JSONException e) {
			// JSON and other exceptions are turned into result codes by UtilsFunction, so the
			// caller always gets a code rather than an exception.
			result_code = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
		} catch(Exception e) {
			result_code = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), json_data);
		}
		resultList.add(result_code);
		resultList.add(reason_fail);
		resultList.add(wordData);
		return resultList;
	}

	/**
	 * Posts a hard-mode completion to the server without blocking; it is called from finalResult
	 * when every answer is right on a hard-mode list with date type 0.
	 */
	public void resultHard(){
		// Holds the busy flag until one of the callbacks or early exits clears it.
		if(mTaskIng) return;
		mTaskIng = true;
		UtilsFunction.showDialog(mDialog, ActivityQuiz.this);
		// Each early exit clears the busy flag and closes the dialog before returning, so the
		// screen stays usable.
		if(!UtilsFunction.isNetworkAvailable(this)){
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
			UtilsFunction.showSnackbar(this, null, 2, getString(R.string.info_network_connect_fail), true, 15000);
			return;
		}


		Api.HardResultAPI mApi = new HttpConnector("http://edu.quizapp.example/do.php/", 5000, 10000).getRetrofit().create(Api.HardResultAPI.class);
		// A value of "0" in either id counts as unset and stops the request before it is sent.
		if(ActivityHardList.hardIdx.equals("0")||ActivityHardList.playDate.equals("0")){
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
			UtilsFunction.showToast(ActivityQuiz.this, "결심 정보에 문제가 있습니다. 문제가 지속되면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
			return;
		}
		// The callbacks run on the main thread, so they may touch the views and the busy flag
		// directly.
		hardResultCall = mApi.getHardResult(Api.buildDefaultParams(), ActivityHardList.hardIdx, ActivityHardList.playDate);
		hardResultCall.enqueue(new retrofit2.Callback<JsonResponseData>(){
			@Override
			public void onResponse(Call<JsonResponseData> call,final Response<JsonResponseData> response){
				// A status other than HTTP 200 ends with a message showing the code, without
				// reading the body.
				if(response.code() != 200){
					mTaskIng = false;
					UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
					String info = " HTTP error code : " + String.valueOf(response.code());
					UtilsFunction.showSnackbar(ActivityQuiz.this, null, 2, ActivityQuiz.this.getString(R.string.info_http_error_statuscode_no_200)+info, true, 15000);
					return;
				}

				// On status 1 the hard-mode screens are told to move to the plan page and to
				// refresh when they next show.
				JsonResponseData responseData = response.body();
				if(responseData.getStatus() == 1) {
					try{
						// Any failure while switching the hard-mode page is ignored; the refresh
						// flags below are still set.
						if(ActivityHardList.sContext!=null) ( (ActivityHardList)ActivityHardList.sContext ).mPagerAdapter.goPlan(true);
					}catch(Exception e){}
					ActivityHardPlan.sUpdate = true;
					FragmentHardList.sUpdate = true;
				} else {
					// Only code 3 from the failure helper is shown to the user; other failure
					// codes are dropped.
					HashMap<String, String> pushMessage = UtilsFunction.apiStatusFail(ActivityQuiz.this, responseData.getAction(), responseData.getReason());
					int result_code = Integer.valueOf(pushMessage.get("resultCode"));
					String fail_reason = pushMessage.get("reasonFail");

					if(result_code==3) UtilsFunction.showSnackbar(ActivityQuiz.this, null, 2, fail_reason, true, 15000);
				}

				UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
				mTaskIng = false;
			}

			@Override
			public void onFailure(Call<JsonResponseData> call, Throwable t){
				String failMsg = call.isCanceled() ? ActivityQuiz.this.getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivityQuiz.this, t.getMessage());
				UtilsFunction.showSnackbar(ActivityQuiz.this, null, 2, failMsg, true, 15000);
				UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
				mTaskIng = false;
			}
		});

	}

	// 0: online, 1: offline with a server deck, 2: offline with a local deck
	private int checkNetworkDeck(){
		// The result is cached in checkNet: answers write is_right locally only for 0 or 2, and
		// the results task stops with code 10 for 1.
		int type;
		if(UtilsFunction.isNetworkAvailable(this)) type = 0;
		else{
			if(ActivityWordList.sActionType.equals("download")||ActivityWordList.sActionType.equals("tab_download")||ActivityWordList.sActionType.equals("sample")) type = 1;
			else type = 2;
		}
		return type;
	}

	@Override
	public void onClick(View v){
		if(mTaskIng) return;
		switch(v.getId()){
			// Opens settings with request code 1; the extra says whether the current word has
			// language1 equal to 3, and an empty list just leaves it out.
			case R.id.iv_setting:
				Intent aIntent_setting = new Intent(this, ActivitySettingQuiz.class);
				try{ aIntent_setting.putExtra("is_pronunciation_koren_japan", quizList.get(currentWord).getLanguage1() == 3); }catch(Exception e){}
				startActivityForResult(aIntent_setting, 1);
				break;
			// The bookmark flag is flipped locally first, then BookMarkServerTask saves the word
			// at currentWord and updates the icon on success.
			case R.id.iv_bookmark:
				try{
					if(mTaskIng) break;
					if(quizList.get(currentWord).getBookmark() == 0) quizList.get(currentWord).setBookmark(1);
					else quizList.get(currentWord).setBookmark(0);

					// Records which layout was tapped so the task updates the right icon and
					// spinner.
					mIsSpellingBookMark = false;
					aBookMarkServerTask = new BookMarkServerTask();
					aBookMarkServerTask.execute(currentWord);
				}catch(Exception e){}
				break;
			case R.id.iv_bookmark_spelling:

				try{
					if(mTaskIng) break;
					if(quizList.get(currentWord).getBookmark() == 0) quizList.get(currentWord).setBookmark(1);
					else quizList.get(currentWord).setBookmark(0);

					mIsSpellingBookMark = true;
					aBookMarkServerTask = new BookMarkServerTask();
					aBookMarkServerTask.execute(currentWord);
				}catch(Exception e){}
				break;
			// Builds a share link holding the current word, all choice texts, the pronunciation,
			// the language and login data, and sends it through the sharing helper.
			case R.id.iv_kakao_quiz:
				try{
					String loginNo, loginName;
					// With no login name, a placeholder name and login number "0" are used.
					if(( AppConst.loginName).length() == 0){
						loginName = "친구가";
						loginNo = "0";
					}else{
						loginName = ( AppConst.loginName) + "님이";
						loginNo = Integer.toString(( AppConst.loginNo));
					}
					// Reads the stored push registration id from its own preferences file and adds
					// it to the link.
					settings = getSharedPreferences("APP_GCM_ID_PREF", Context.MODE_PRIVATE);
					String regId = settings.getString("GCM_ID", "");
					UtilsFunction.sendKakaoTalkLink(ActivityQuiz.this, "'" + wordName + "'의 뜻은 무엇일까요?", loginName + " 당신에게 퀴즈를 냈어요!\n", "", "퀴즈 바로 풀기",
							"type=kakao&action=send_quiz&send_user_no=" + loginNo + "&quiz_word_name=" + wordName + "&quiz_word_solution=" + wordSolution + "&quiz_solutionX1=" + solutionX1
									+"&quiz_solutionX2=" + solutionX2 + "&quiz_solutionX3=" + solutionX3 + "&quiz_word_pronunciation=" + wordPronunciation
									+ "&quiz_language1=" + quizList.get(currentWord).getLanguage1() + "&regId=" + regId + "&loginKey=" + ( AppConst.loginKey), 0, 0);
				}catch(Exception e){}
				break;
			// Leaving runs the results task with 1 when results were already posted and with 2
			// when they were not.
			case R.id.rl_back:
				if(mTaskIng) break;
				if(isQuizResultSave){
					new QuizResultANDBookmarkServerTask().execute(1);
				}else{
					new QuizResultANDBookmarkServerTask().execute(2);
				}
				break;
			// Tapping the timer toggles a pause; setTimePause does nothing while the timer is
			// turned off.
			case R.id.tv_time_count:
				mIsTimePause = !mIsTimePause;
				setTimePause(mIsTimePause);
				break;
			// Bookmarks the wrong words or clears all bookmarks, depending on the last action.
			case R.id.tv_set_all_bookmark:
				if(mTaskIng) break;
				if(mIsBookMarkClear){
					new AllBookMarkTask().execute(0);
				}else{
					new AllBookMarkTask().execute(1);
				}
				break;
			// After a perfect score this button leaves the quiz; otherwise PlayListTask builds a
			// play list from the quiz words and opens the play screen.
			case R.id.tv_replay_play:
				if(isAllClearOK || mTaskIng){
					if(mTaskIng) break;
					if(isQuizResultSave){
						new QuizResultANDBookmarkServerTask().execute(1);
					}else{
						new QuizResultANDBookmarkServerTask().execute(2);
					}
				}else{
					// PlayListTask ends by running the results task, which then opens the play
					// screen because isRePlay is set.
					new PlayListTask().execute();
				}

				break;
			// Loads the words again from the same source, used from the empty panel after a failed
			// load.
			case R.id.tv_again:
				if(mTaskIng) break;
				aQuizListTask = new QuizListTask();
				aQuizListTask.execute();
				break;
			// After a perfect score this button starts the next chapter; otherwise Replay_XTask
			// prepares a re-quiz.
			case R.id.tv_replay_x:
				if(isAllClearOK || mTaskIng){
					try{
						// A value of 0 in the play screen's open-chapter list means the next
						// chapter is locked, so the button only shows a toast.
						if(ActivityPlay.sChapterOpenAll.get(chapterPosition + 1) == 0){
							UtilsFunction.showToast(ActivityQuiz.this, "다음 챕터가 잠겨있습니다.", Toast.LENGTH_SHORT);
							return;
						}
					}catch(Exception e){ chapterPosition = 0; }
					if(mTaskIng) break;
					new NextChapterQuizTask().execute();
				}else{
					new Replay_XTask().execute();
				}
				break;
			// -1 marks a pass; the check against 0 lets only the first answer per word through,
			// since WordNextTask resets the value to 0.
			case R.id.ib_quiz_pass:
				if(mTaskIng) break;
				if(wordSolutionSelectNum == 0){
					wordSolutionSelectNum = -1;
					new OXCheckTask().execute();
				}
				break;
			// Slots 1 to 4 store their own number, which OXCheckTask compares with numSolution.
			case R.id.tv_word_solution_1:
				if(mTaskIng) break;
				if(wordSolutionSelectNum == 0){
					wordSolutionSelectNum = 1;
					new OXCheckTask().execute();
				}
				break;
			case R.id.tv_word_solution_2:
				if(mTaskIng) break;
				if(wordSolutionSelectNum == 0){
					wordSolutionSelectNum = 2;
					new OXCheckTask().execute();
				}
				break;
			case R.id.tv_word_solution_3:
				if(mTaskIng) break;
				if(wordSolutionSelectNum == 0){
					wordSolutionSelectNum = 3;
					new OXCheckTask().execute();
				}
				break;
			case R.id.tv_word_solution_4:
				if(mTaskIng) break;
				if(wordSolutionSelectNum == 0){
					wordSolutionSelectNum = 4;
					new OXCheckTask().execute();
				}
				break;
			case R.id.tv_send:
				submitSpelling();
				break;
			case R.id.ib_quiz_pass_spelling:
				// A spelling pass is scored as a wrong answer with "PASS" recorded as the given
				// answer.
				if (!mIsCheckSpellingIng) checkSpellingOX(true);
				break;

		}
	}

	/**
	 * With the timer off, the pass button stays visible and the timer label is blank.
	 */
	private void setTimeOnOffUI(){
		if(mIsTimeOnOff) {
			getBinding().tvTimeCount.setBackgroundResource(R.drawable.btn_quiz_time_on);
		}else{
			getBinding().ibQuizPass.setVisibility(View.VISIBLE);
			getBinding().tvTimeCount.setText("");
			getBinding().tvTimeCount.setBackgroundResource(R.drawable.btn_quiz_time_off);
		}
	}

	/**
	 * Pausing removes the pending tick but keeps timeCountFlag; resuming posts a tick at once,
	 * which lowers it first, so a pause at 6 resumes showing 5.
	 */
	private void setTimePause(boolean isPause){
		if(!mIsTimeOnOff) return;
		if(isPause){
			// Pause acts only while the ticker runs, and resume only while it is stopped, so there
			// is never more than one tick chain.
			if(isHandlerTime){
				HandlerTime.removeMessages(0);
				isHandlerTime = false;
				getBinding().tvTimeCount.setText("계속진행");
				getBinding().tvTimeCount.setBackgroundResource(R.drawable.round_quiz_time_pause);
			}
		}else{
			if(!isHandlerTime){
				HandlerTime.sendEmptyMessage(0);
				getBinding().tvTimeCount.setBackgroundResource(R.drawable.btn_quiz_time_on);
			}
		}
	}

    /**
     * Shows the result panel: the score block with its animation, the percentage and its sound and
     * colours, and the button labels for a perfect or an imperfect run.
     */
    private void finalResult() {
        // -99 means the server sent no rank score, so the score block is hidden and no animation
        // starts.
        if (currentMyScore != -99) {
            getBinding().includeQuizResult.rlInfoResult12.setVisibility(View.VISIBLE);
            handlerScoreUp.sendEmptyMessage(0);
        } else {
            getBinding().includeQuizResult.rlInfoResult12.setVisibility(View.GONE);
        }
        getBinding().includeQuizResult.tvCurrentScore.setText(UtilsFunction.getNumberFormat(scoreAddCount));

        getBinding().tvTitle.setText("결과확인");
        // Calls tbReCreate_if_exist on the two bookmark tables before the result list is shown.
        mMyWordDbManager.tbReCreate_if_exist("bookmark");
        mMyWordDbManager.tbReCreate_if_exist("bookmark_index");

        getBinding().rlTitle.setVisibility(View.GONE);
        getBinding().rlQuiz.setVisibility(View.GONE);
        getBinding().rlPercent.setVisibility(View.GONE);
        getBinding().includeQuizResult.rlAll.setVisibility(View.VISIBLE);

        // 다운로드, 내 단어장에서 다음 챕터가 남아 있을 때만 다음 챕터 풀기 가능
        boolean isNextChapterStart = false;
        // The next chapter is offered only for these three action types when the chapter lists are
        // filled and this is not the last chapter; with 5 chapters, position 3 qualifies and
        // position 4 does not.
        if ((ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("my_deck_offline") || ActivityWordList.sActionType.equals("my_deck_online")) && sChapterNoAll != null && sChapterNoAll.size() > 0 && sChapterRightCount != null && sChapterRightCount.size() > 0 && sChapterWordCount != null && sChapterWordCount.size() > 0 && chapterPosition < sChapterNoAll.size() - 1) {
            isNextChapterStart = true;
        }

        // Integer percent rounded down: 7 right out of 9 gives 77.
        int percent = (int) (((double) correctCount / (double) quizList.size()) * 100);
        getBinding().includeQuizResult.tvResultPercent.setText(String.valueOf(percent));
        // At 100 the two buttons become next chapter and leave; below it they become retry and
        // study the wrong words.
        if (percent == 100) {
            getBinding().includeQuizResult.tvReplayX.setText("다음 챕터 풀기");
            getBinding().includeQuizResult.tvReplayX.setBackgroundResource(R.drawable.btn_title_on_off);
            getBinding().includeQuizResult.tvReplayPlay.setText(getString(R.string.button_quiz_100));
            getBinding().includeQuizResult.tvReplayPlay.setTextColor(ContextCompat.getColor(this, R.color.title));
            // The next-chapter button appears only when the check above passed.
            if (isNextChapterStart) {
                getBinding().includeQuizResult.tvReplayX.setVisibility(View.VISIBLE);
            } else {
                getBinding().includeQuizResult.tvReplayX.setVisibility(View.GONE);
            }
        } else {
            getBinding().includeQuizResult.tvReplayX.setVisibility(View.VISIBLE);
            getBinding().includeQuizResult.tvReplayX.setText(getString(R.string.button_quiz_0));
            getBinding().includeQuizResult.tvReplayX.setBackgroundResource(R.drawable.btn_red_on_off);
            getBinding().includeQuizResult.tvReplayPlay.setText("틀린 단어 공부하기");
            getBinding().includeQuizResult.tvReplayPlay.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
        }

        // Bands: 100 and 81-99 play sound_100 and show the result icon, 61-80 play sound_100
        // without it, and 0-60 play sound_60 on a red background.
        if (percent == 100) {
            isAllClearOK = true;
            if (isQuizSound && sound_OX != null) {
                sound_100_id = sound_OX.play(sound_100, 1f, 1f, 0, 0, 1f);
            }
            getBinding().includeQuizResult.ivResultPercent.setVisibility(View.VISIBLE);
            getBinding().includeQuizResult.rlInfoResult.setBackgroundResource(R.drawable.bg_quiz_over);

            // On a hard-mode list only date type 0 posts progress through resultHard; types 1 to 3
            // show a toast instead.
            if (ActivityWordList.sActionType.equals("hard")) {
                if (ActivityHardList.sHardDateType == 0) {
                    resultHard();
                } else if (ActivityHardList.sHardDateType == 1) {
                    UtilsFunction.showToast(this, "결심을 완료했습니다. 이미 완료된 결심은 진행률이 반영되지 않습니다.", Toast.LENGTH_SHORT);
                } else if (ActivityHardList.sHardDateType == 2) {
                    UtilsFunction.showToast(this, "축하합니다! 퀴즈를 모두 맞췄습니다. 전체 퀴즈는 진행률이 반영되지 않습니다.", Toast.LENGTH_SHORT);
                } else if (ActivityHardList.sHardDateType == 3) {
                    UtilsFunction.showToast(this, "축하합니다! 퀴즈를 모두 맞췄습니다. 날짜를 선택해서 푼 퀴즈는 진행률이 반영되지 않습니다.", Toast.LENGTH_SHORT);
                }
            }
        } else if (percent >= 81 && percent < 100) {
            if (isQuizSound && sound_OX != null) {
                sound_100_id = sound_OX.play(sound_100, 1f, 1f, 0, 0, 1f);
            }
            getBinding().includeQuizResult.ivResultPercent.setVisibility(View.VISIBLE);
            getBinding().includeQuizResult.rlInfoResult.setBackgroundResource(R.drawable.bg_quiz_over);
        } else if (percent >= 61 && percent < 81) {
            if (isQuizSound && sound_OX != null) {
                sound_100_id = sound_OX.play(sound_100, 1f, 1f, 0, 0, 1f);
            }
            getBinding().includeQuizResult.ivResultPercent.setVisibility(View.INVISIBLE);
            getBinding().includeQuizResult.rlInfoResult.setBackgroundResource(R.drawable.bg_quiz_over);
        } else if (percent >= 0 && percent < 61) {
            if (isQuizSound && sound_OX != null) {
                sound_60_id = sound_OX.play(sound_60, 1f, 1f, 0, 0, 1f);
            }
            getBinding().includeQuizResult.ivResultPercent.setVisibility(View.INVISIBLE);
            getBinding().includeQuizResult.rlInfoResult.setBackgroundColor(ContextCompat.getColor(this, R.color.rec_color));
        }

        // The adapter wraps quizResultList; AllBookMarkTask and the results task read and change
        // its items from here on.
        adapterQuizResult = new AdapterQuizResult(this, this, quizResultList);
        getBinding().includeQuizResult.lvResult.setAdapter(adapterQuizResult);

        // Any score above zero marks the main tab for a refresh.
        if (percent != 0) {
            ActivityMainTab.sUpdate = true;
        }
    }

    /**
     * Called when the first word is answered; it flags the chapter list and word list screens to
     * refresh for logged-in users outside the sample deck.
     */
    private void setResultUpdate() {
        // The chapter list flag depends on the source: a share list for server decks, the personal
        // deck list for the rest.
        if (AppConst.loginNo != 0 && !ActivityWordList.sActionType.equals("sample")) {
            if (ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("tab_download")) {
                FragmentShareChapterList.sUpdate = true;
            } else {  //내 단어장
                FragmentMyWordChapterList.sUpdate = 1;
            }
            ActivityWordList.sUpdate = true;
        }
    }
    /**
     * Paints the answer feedback: the right/wrong icon, then on a wrong answer the chosen slot in
     * red and the correct slot highlighted.
     */
    private void wordFalseResultConfirm(boolean isCorrect) {  //사지선다 결과에 대한 처리

        getBinding().ivResult.setVisibility(View.VISIBLE);
        // A pass (-1) or timeout (-99) matches no slot, so only the correct slot and the timer
        // text change colour.
        if (!isCorrect) {  //오답인 경우
            getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_wrong);

            getBinding().tvTimeCount.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            if (wordSolutionSelectNum == 1) {
                getBinding().tvWordSolution1.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            } else if (wordSolutionSelectNum == 2) {
                getBinding().tvWordSolution2.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            } else if (wordSolutionSelectNum == 3) {
                getBinding().tvWordSolution3.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            } else if (wordSolutionSelectNum == 4) {
                getBinding().tvWordSolution4.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            }

            // The correct slot gets a card background in night mode and a yellow background
            // otherwise.
            if (numSolution == 1) {
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    getBinding().tvWordSolution1.setTextColor(ContextCompat.getColor(this, R.color.white));
                    getBinding().tvWordSolution1.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    getBinding().tvWordSolution1.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            } else if (numSolution == 2) {
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    getBinding().tvWordSolution2.setTextColor(ContextCompat.getColor(this, R.color.white));
                    getBinding().tvWordSolution2.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    getBinding().tvWordSolution2.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            } else if (numSolution == 3) {
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    getBinding().tvWordSolution3.setTextColor(ContextCompat.getColor(this, R.color.white));
                    getBinding().tvWordSolution3.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    getBinding().tvWordSolution3.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            } else if (numSolution == 4) {
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    getBinding().tvWordSolution4.setTextColor(ContextCompat.getColor(this, R.color.white));
                    getBinding().tvWordSolution4.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    getBinding().tvWordSolution4.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            }
        } else {  //정답인 경우
            getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_correct);
        }
    }

    /**
     * Submits the typed answer unless a task or a check is running; an empty field shows a toast
     * instead of scoring a wrong answer.
     */
    private void submitSpelling() {
        if (!mTaskIng && !mIsCheckSpellingIng) {
            try {
                // Empty input is rejected here, but a pass goes straight to checkSpellingOX with
                // an empty field.
                if (getBinding().includeQuizSpelling.edtWordName.getText().toString().length() != 0) {
                    checkSpellingOX(false);
                } else {
                    UtilsFunction.showToast(this, "스펠링을 입력해 주세요.", Toast.LENGTH_SHORT);
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    /**
     * Only RESULT_OK is handled: request 1 is the settings screen, request 11 closes the quiz.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code leaves the screen as it is.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case 1: {  //퀴즈 설정
                        if (data != null) {
                            // is_change reloads the text sizes and quiz settings so they apply
                            // from the next word.
                            boolean isChange = data.getBooleanExtra("is_change", false);
                            boolean isChangeNext = data.getBooleanExtra("is_change_next_start_quiz", false);
                            if (isChange) {
                                setWordTextSize();
                                getQuizSetting();
                            }
                            // The random-order setting only acts when QuizListTask shuffles the
                            // list, so a change shows a different message.
                            if (isChangeNext) {  //다음 퀴즈 실행부터 적용
                                UtilsFunction.showToast(this, "퀴즈 순서 랜덤은 다음 퀴즈 실행부터 적용됩니다.", Toast.LENGTH_SHORT);
                            } else {  //그 외는 "다음 단어부터 적용됩니다." 메세지 출력
                                UtilsFunction.showToast(this, "다음 단어부터 적용됩니다.", Toast.LENGTH_SHORT);
                            }
                        }
                        break;
                    }
                    // Request 11 returning RESULT_OK closes this screen too.
                    case 11: {  //액티비티 종료
                        finish();
                        break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Loads the quiz settings into the fields and starts or stops the sound pool to match the
     * sound setting.
     */
    private void getQuizSetting() {
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        mIsPronunciation = settings.getBoolean("PRONUNCIATION_VIEW", true);
        mIsPronunciationKoreaJapan = settings.getBoolean("PRONUNCIATION_KOREA_JAPAN_VIEW", true);
        mIsTimeOnOff = settings.getBoolean("TIME_ON_OFF", true);
        // The stored seconds plus one: a stored 10 gives mTime 11, and the first tick shows 10.
        mTime = (settings.getInt("TIME", 10) + 1);
        mIsSolution4 = settings.getBoolean("SOLUTION_4", false);
        mIsSpecialCharacter = settings.getBoolean("SPECIALCHARACTER", true);

        mIsRandomQuizWord = settings.getBoolean("RANDOM_QUIZ_WORD", true);
        mIsRandomQuizSolution = settings.getBoolean("RANDOM_QUIZ_SOLUTION", true);
        mIsRandomQuizSpelling = settings.getBoolean("RANDOM_QUIZ_SPELLING", true);
        mIsRandomQuizSpellingSolution = settings.getBoolean("RANDOM_QUIZ_SPELLING_SOLUTION", true);
        mIsQuizOrderRandom = settings.getBoolean("QUIZ_ORDER_RANDOM", true);

        settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        isQuizSound = settings.getBoolean("QUIZ_SOUND", true);
        // Runs on every settings change, so turning sound off releases the pool and turning it on
        // rebuilds it.
        if (isQuizSound) {
            initializeSoundPool();
        } else {
            releaseSoundPool();
        }
    }

    /**
     * Writes the word's is_right to the word table row and to the matching bookmark table row.
     */
    private void setIsRight(Quiz.QuizList quiz) {
        int classifyNo;
        // Server decks use the number of the personal deck linked to the shared list; other lists
        // use the word's own deck number.
        if (ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("tab_download")) {
            classifyNo = FragmentShareChapterList.sSelectIsMyWordDeckNo;
        } else {
            classifyNo = quiz.getDeckNo();
        }
        //DeckNo 없을경우 갱신 하지 않음
        if (classifyNo != -99) {
            // -99 means no deck is known, so the word table update is skipped while the bookmark
            // table is still updated below.
            mMyWordDbManager.updateDataFromDB("word", "is_right=" + quiz.getIsRight() + " where deck_no =" + classifyNo + " AND chapter_no=" + quiz.getChapterNo() + " AND word_no=" + quiz.getWordNo());
        }
        // Bookmark rows are matched on group, download, chapter, word and create type, since they
        // are not keyed by deck.
        mMyWordDbManager.updateDataFromDB("bookmark", "is_right=" + quiz.getIsRight() + " where group_no =" + quiz.getGroupNo() + " AND download_no=" + quiz.getDownloadNo() + " AND chapter_no=" + quiz.getChapterNo() + " AND word_no=" + quiz.getWordNo() + " AND create_type=" + quiz.getCreateType());
    }

    /**
     * Applies one word's bookmark state to the local tables; the results task calls it for each
     * item when leaving after the last word.
     */
    private void setBookmark(Quiz.QuizList item) {
        // Marks the personal deck tab for a refresh on every call, even when no row changes.
        FragmentTabMyDeck.sUpdate = true; //1. 마이덱 새로고침

        int mybookDeckNo;

        if (ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("tab_download"))
            mybookDeckNo = FragmentShareChapterList.sSelectIsMyWordDeckNo;
        else
            mybookDeckNo = item.getDeckNo();


       // Bookmark on: set the flag in the word table, insert a bookmark row, and set the flag in
       // both play tables.
       if (item.getBookmark() == 1) {
           // The word table update needs a known deck; the other three writes go ahead without
           // one.
           if (mybookDeckNo != -99)
               mMyWordDbManager.updateDataFromDB("word",
                       "bookmark=" + item.getBookmark() + " where deck_no =" + mybookDeckNo + " AND chapter_no=" + item.getChapterNo() + " AND word_no=" + item.getWordNo());

            HashMap<String, Object> row = new HashMap<>();
            row.put("group_no", item.getGroupNo());
            row.put("download_no", item.getDownloadNo());
            row.put("chapter_no", item.getChapterNo());
            row.put("word_no", item.getWordNo());

            row.put("word_name", item.getWordName());
            row.put("word_solution", item.getWordSolution());
            row.put("word_pronunciation", item.getWordPronunciation());
            row.put("word_example", item.getWordExample());
            row.put("word_example_read", item.getWordExampleRead());
            row.put("word_image_thumbnail_url", item.getWordImageThumbnailUrl());
            row.put("word_image_basic_url", item.getWordImageBasicUrl());
            row.put("word_sound_url", item.getWordSoundUrl());
            row.put("is_sdcard_sound", item.getIsSdcardSound());
            row.put("is_right", item.getIsRight());
            row.put("bookmark", item.getBookmark());
            row.put("create_type", item.getCreateType());
            row.put("language1", item.getLanguage1());
            row.put("language2", item.getLanguage2());
            // insertMyBookMark receives the full word data so the bookmark table holds its own
            // copy of the word.
            mMyWordDbManager.insertMyBookMark(this, row, mMyWordDbManager);
            // Both play tables get the same flag so either play screen shows the new state.
            mMyWordDbManager.updateDataFromDB("play",
                    "bookmark=" + item.getBookmark() + " where download_no =" + item.getDownloadNo() + " AND group_no=" + item.getGroupNo() + " AND chapter_no="
                            + item.getChapterNo() + " AND word_no=" + item.getWordNo()
                            + " AND create_type=" + item.getCreateType());



            mMyWordDbManager.updateDataFromDB("play_no_mp3",
                    "bookmark=" + item.getBookmark() + " where download_no =" + item.getDownloadNo() + " AND group_no=" + item.getGroupNo() + " AND chapter_no="
                            + item.getChapterNo() + " AND word_no=" + item.getWordNo()
                            + " AND create_type=" + item.getCreateType());


            //2. 북마크 데이터 삭제
        } else {
            // Bookmark off acts only for words whose bookmark was changed during this quiz, so
            // words that were never bookmarked cause no deletes.
            if (item.getBookmarkChange()) {
                // Removes the bookmark row by its group, download, chapter, word and create type.
                mMyWordDbManager.deleteDataFromDB("bookmark", "download_no=" + item.getDownloadNo() + " AND group_no=" + item.getGroupNo() + " AND chapter_no=" + item.getChapterNo() + " AND word_no=" + item.getWordNo() + " AND create_type=" + item.getCreateType());

                mMyWordDbManager.updateDataFromDB("play",
                        "bookmark=" + item.getBookmark() + " where download_no =" + item.getDownloadNo() + " AND group_no=" + item.getGroupNo() + " AND chapter_no="
                                + item.getChapterNo() + " AND word_no=" + item.getWordNo()
                                + " AND create_type=" + item.getCreateType());
                mMyWordDbManager.updateDataFromDB("play_no_mp3",
                        "bookmark=" + item.getBookmark() + " where download_no =" + item.getDownloadNo() + " AND group_no=" + item.getGroupNo() + " AND chapter_no="
                                + item.getChapterNo() + " AND word_no=" + item.getWordNo()
                                + " AND create_type=" + item.getCreateType());
            }
        }
    }

    // 오답 보기용 단어 번호와 단어(또는 뜻)를 무작위로 고름
    private ArrayList<Object> getWordListRandWordSolution() {
        ArrayList<Object> wordList = new ArrayList<>();
        int wordRandom = 0;
        String mData = "";
        // In the mixed mode the mode picked for this word decides whether a meaning or a word is
        // drawn.
        int method = mMethod;

        if (method == 4)
            method = mMethodRandom;

        // solutionType 0 draws from the default_word table; 1 draws from reQuizMin3xList or from
        // quizList.
        if (solutionType == 0) {
            ArrayList<String> mDataParam = new ArrayList<>();
            mDataParam.add("word_no");
            if (method == 0)
                mDataParam.add("word_solution");
            else
                mDataParam.add("word_name");


            // Query counter for the retry loop below; it allows at most 11 queries.
            int apiNum = 0;
            List<Bundle> line;
            do {
                apiNum++;
                // SQLite picks one random row in the same language as the first quiz word.
                line = mMyWordDbManager.getDataFromDB("default_word", mDataParam,
                        "word_language1=" + quizList.get(0).getLanguage1() + " ORDER BY RANDOM() LIMIT 1");
            } while ((line == null || line != null && line.size() == 0) && apiNum < 11);

            // Returns [word number, text], which WordNextTask reads by position.
            if (line != null && line.size() > 0) {
                wordRandom = Integer.parseInt(line.get(0).getString(mDataParam.get(0)));
                mData = line.get(0).getString(mDataParam.get(1));
            } else {
                // When the table gives nothing, the next quiz word is used, or the first when this
                // is the last word; with 5 words and currentWord 4 it takes index 0.
                if (currentWord < quizList.size() - 1) {
                    wordRandom = quizList.get(currentWord + 1).getWordNo();

                    if (method == 0)
                        mData = quizList.get(currentWord + 1).getWordSolution();
                    else
                        mData = quizList.get(currentWord + 1).getWordName();
                } else {
                    wordRandom = quizList.get(0).getWordNo();

                    if (method == 0)
                        mData = quizList.get(0).getWordSolution();
                    else
                        mData = quizList.get(0).getWordName();
                }
            }
        } else {
            // Draws from an in-memory list with randMaxWordNo as the bound.
            int apiNum = 0;
            // Random.nextInt needs a positive bound, which is why QuizListTask refuses to start
            // when randMaxWordNo is 0 here.
            int random = mRandom.nextInt(randMaxWordNo);

            // When a re-quiz list exists, choices come from it instead of the current quiz words.
            if (isReQuizSolutionMin3) {
                wordRandom = reQuizMin3xList.get(random).wordNo;
                if (method == 0) {
                    mData = reQuizMin3xList.get(random).wordSolution;
                    // Retries up to 11 times while the drawn text equals the correct answer, so
                    // different words with the same meaning are also passed over; the caller then
                    // checks word numbers.
                    while (mData.equals(wordSolution) && apiNum < 11) {
                        random = mRandom.nextInt(randMaxWordNo);
                        wordRandom = reQuizMin3xList.get(random).wordNo;
                        mData = reQuizMin3xList.get(random).wordSolution;
                        apiNum++;
                    }
                } else {
                    mData = reQuizMin3xList.get(random).wordName;
                    while (mData.equals(wordName) && apiNum < 11) {
                        random = mRandom.nextInt(randMaxWordNo);
                        wordRandom = reQuizMin3xList.get(random).wordNo;
                        mData = reQuizMin3xList.get(random).wordName;
                        apiNum++;
                    }
                }
            } else {
                // Same draw and retry as above, taken from the current quiz words.
                wordRandom = quizList.get(random).getWordNo();

                if (method == 0) {
                    mData = quizList.get(random).getWordSolution();
                    while (mData.equals(wordSolution) && apiNum < 11) {
                        random = mRandom.nextInt(randMaxWordNo);
                        wordRandom = quizList.get(random).getWordNo();
                        mData = quizList.get(random).getWordSolution();
                        apiNum++;
                    }
                } else {
                    mData = quizList.get(random).getWordName();
                    while (mData.equals(wordName) && apiNum < 11) {
                        random = mRandom.nextInt(randMaxWordNo);
                        wordRandom = quizList.get(random).getWordNo();
                        mData = quizList.get(random).getWordName();
                        apiNum++;
                    }
                }
            }
        }

        // Always two slots: the word number first, then the text.
        wordList.add(wordRandom);
        wordList.add(mData);

        return wordList;
    }

    // 스펠링 다음 문제 넘기기
    private void spellingNext() {
        // Shows the spelling question at currentWord: title, counters, cleared input, and the
        // prompt with the answer hidden underneath.
        try {
            if (ActivityWordList.sActionType.equals("bookmark")) {
                getBinding().tvTitle.setText("북마크 모음");
            } else if (ActivityWordList.sActionType.equals("hard")) {
                try {
                    if (AppConst.select_chapter_name.length() > 0)
                        getBinding().tvTitle.setText(AppConst.select_chapter_name);
                    else
                        getBinding().tvTitle.setText("결심 모드 단어");
                } catch (Exception e) {
                    getBinding().tvTitle.setText("결심 모드 단어");
                }
            } else {
                // Other action types look up the title by chapterPosition, so a missing entry
                // lands in the catch below.
                getBinding().tvTitle.setText(ActivityPlay.sChapterNameAll.get(chapterPosition));
            }// 타이틀
            getBinding().tvAllCount.setText("/" + Integer.toString(quizList.size()));
            getBinding().tvOCount.setText(Integer.toString(currentWord + 1));

            if (!MyMultiDexApp.getIsNightModeEnabled())
                getBinding().includeQuizSpelling.rlSpelling.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
            // Long prompts may have been scrolled on the last word, so both views start at the
            // top.
            getBinding().includeQuizSpelling.tvWordSolution.setScrollY(0);
            getBinding().includeQuizSpelling.tvWordName.setScrollY(0);

            // The field and the hidden answer are cleared for each word; checkSpellingOX reveals
            // the answer only when the answer is wrong.
            getBinding().includeQuizSpelling.edtWordName.setText("");
            getBinding().includeQuizSpelling.tvWordName.setVisibility(View.GONE);

            // && binds tighter than ||, so this reads mMethod 2, or mMethod 4 with mode 2; the
            // else-if below does the same for mode 3.
            if (mMethod == 2 || mMethod == 4 && mMethodRandom == 2) {
                getBinding().includeQuizSpelling.tvWordSolution.setText(quizList.get(currentWord).getWordSolution());
                getBinding().includeQuizSpelling.tvWordName.setText(quizList.get(currentWord).getWordName());
            } else if (mMethod == 3 || mMethod == 4 && mMethodRandom == 3) {
                getBinding().includeQuizSpelling.tvWordSolution.setText(quizList.get(currentWord).getWordName());
                getBinding().includeQuizSpelling.tvWordName.setText(quizList.get(currentWord).getWordSolution());
            }
        } catch (Exception e) {
            // If the views cannot be filled, the index is set two before the end and the check
            // flag is cleared before returning.
            currentWord = quizList.size() - 2;
            mIsCheckSpellingIng = false;
            return;
        }

        // Bookmark icon for the current word; an index error leaves the icon as it was.
        try {
            if (quizList.get(currentWord).getBookmark() == 0)
                getBinding().includeQuizSpelling.ivBookmarkSpelling.setBackgroundResource(R.drawable.btn_quiz_bookmark_off);
            else
                getBinding().includeQuizSpelling.ivBookmarkSpelling.setBackgroundResource(R.drawable.btn_quiz_bookmark_on);
        } catch (Exception ignored) {}

        // Clearing the flag here lets submitSpelling and the pass button accept input for the new
        // word.
        mIsCheckSpellingIng = false;
    }

    private void checkSpellingOX(boolean pass) {
        try {
            // Blocks further submits and passes until spellingNext clears the flag for the next
            // word.
            mIsCheckSpellingIng = true;
            getBinding().includeQuizSpelling.ivResult.setVisibility(View.VISIBLE);

            // strRawInput keeps the typed text unchanged for the wrong-answer note, while strInput
            // is normalised for the comparison.
            String strInput = getBinding().includeQuizSpelling.edtWordName.getText().toString(), strName;
            String strRawInput = strInput;
            boolean check_ox;

            // check_ox first records whether the expected answer is the word (true) or the meaning
            // (false); after the comparison it is reused for the result.
            if (mMethod == 3 || mMethod == 4 && mMethodRandom == 3) {
                strName = quizList.get(currentWord).getWordSolution();
                check_ox = false;
            } else {
                strName = quizList.get(currentWord).getWordName();
                check_ox = true;
            }

            // Both strings lose special characters, spaces and line breaks, so differences in
            // spacing or punctuation do not count.
            if (mIsSpecialCharacter) {
                strInput = UtilsFunction.removeSpecialString(strInput);
                strName = UtilsFunction.removeSpecialString(strName);
                strInput = UtilsFunction.removeSpace(strInput);
                strName = UtilsFunction.removeSpace(strName);
                strInput = UtilsFunction.removeLineSpace(strInput);
                strName = UtilsFunction.removeLineSpace(strName);

                // When a meaning is the expected answer, both strings also go through getHanGul
                // before comparing.
                if (!check_ox) {
                    strInput = UtilsFunction.getHanGul(strInput);
                    strName = UtilsFunction.getHanGul(strName);
                }
            }

            // 러시아어는 강세 표시를 빼고 비교
            if (quizList.get(currentWord).getLanguage1() == 6) {
                strInput = UtilsFunction.removeRussiaAccent(strInput);
                strName = UtilsFunction.removeRussiaAccent(strName);
            }

            // The comparison ignores case, so "Apple" matches "apple"; a pass is always wrong,
            // whatever was typed.
            if (strInput.equalsIgnoreCase(strName) && !pass) {
                getBinding().includeQuizSpelling.ivResult.setBackgroundResource(R.drawable.img_quiz_correct);
                check_ox = true;
            } else {
                getBinding().includeQuizSpelling.ivResult.setBackgroundResource(R.drawable.img_quiz_wrong);

                if (!MyMultiDexApp.getIsNightModeEnabled())
                    getBinding().includeQuizSpelling.rlSpelling.setBackgroundColor(ContextCompat.getColor(this, R.color.rec_color));

                // On a wrong answer the correct spelling is shown under the prompt.
                getBinding().includeQuizSpelling.tvWordName.setVisibility(View.VISIBLE);
                check_ox = false;
            }

            // The first answered word triggers the refresh flags for the list screens.
            if (currentWord == 0) {
                setResultUpdate();
            }

            // Right answer: sound, chapter counter, quiz counters, then is_right set to 1.
            if (check_ox) {
                if (isQuizSound && sound_OX != null)
                    sound_O_id = sound_OX.play(sound_O, 1, 1, 0, 0, 1);

                // The chapter's right count grows only when the word's stored flag goes from 0 to
                // 1; a chapter at 7 with a word wrong before and right now goes to 8, and a word
                // already right leaves it at 7.
                if ((ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("my_deck_offline") || ActivityWordList.sActionType.equals("my_deck_online")) && sChapterRightCount.size() > 0 && quizList.get(currentWord).getIsRight() == 0) {
                    int rightCount = sChapterRightCount.get(chapterPosition);
                    sChapterRightCount.set(chapterPosition, ++rightCount);
                }
                // Each right answer adds one to correctCount and 10 points to scoreAddCount.
                correctCount++;
                scoreAddCount += 10;
                quizList.get(currentWord).setIsRight(1);
            } else {
                if (isQuizSound && sound_OX != null)
                    sound_X_id = sound_OX.play(sound_X, 1, 1, 0, 0, 1);

                if ((ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("my_deck_offline") || ActivityWordList.sActionType.equals("my_deck_online"))) {
                    // Wrong answer lowers the chapter count only when the word was right before
                    // and the count is above zero, so it never goes negative.
                    if (sChapterRightCount.size() > 0 && quizList.get(currentWord).getIsRight() == 1 && sChapterRightCount.get(chapterPosition) > 0) {
                        int rightCount = sChapterRightCount.get(chapterPosition);
                        sChapterRightCount.set(chapterPosition, --rightCount);
                    }
                }
                // The recorded wrong answer is "PASS" for a pass and the raw typed text otherwise.
                quizList.get(currentWord).setIsRight(0);

                if (pass)
                    quizList.get(currentWord).setXWordName("오답 : PASS");
                else
                    quizList.get(currentWord).setXWordName("오답 : " + strRawInput);
            }

            // Each answered word is added to the result list in answer order, and that list feeds
            // the result panel and the results post.
            quizResultList.add(quizList.get(currentWord));

            // is_right is written locally only online or for local decks; an offline server deck
            // keeps the change in memory.
            if (checkNet == 0 || checkNet == 2)
                setIsRight(quizResultList.get(currentWord));

            // The next word follows after the delay, longer after a wrong answer.
            if (check_ox)
                HandlerNextSpelling.sendEmptyMessageDelayed(0, NEXT_TIME_O);
            else
                HandlerNextSpelling.sendEmptyMessageDelayed(0, NEXT_TIME_X);
        } catch (Exception e) {
            // On any failure the index jumps to the last word and the check runs again, so the
            // next handler step ends the quiz.
            if (quizList != null && quizList.size() > 0) {
                currentWord = quizList.size() - 1;
                checkSpellingOX(pass);
            }
        }
    }

    private void clearFocus() {
        try {
            getBinding().includeQuizSpelling.edtWordName.clearFocus();

            // Hides the keyboard for the spelling field; failures are ignored.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getBinding().includeQuizSpelling.edtWordName.getWindowToken(), 0);
        } catch (Exception ignored) { }
    }

    private void requestFocus() {
        try {
            // Focuses the spelling field and shows the keyboard for it.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            getBinding().includeQuizSpelling.edtWordName.requestFocus();
            imm.showSoftInput(getBinding().includeQuizSpelling.edtWordName, 0);
        } catch (Exception ignored) { }
    }

    private void setRandUI() {
        // Modes 2 and 3 show the spelling panel with the keyboard; modes 0 and 1 show the choice
        // panel and hide the keyboard if the spelling panel was showing.
        if (mMethodRandom == 2 || mMethodRandom == 3) {
            requestFocus();
            getBinding().rlQuiz.setVisibility(View.GONE);
            getBinding().includeQuizSpelling.rlSpelling.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlQuiz.setVisibility(View.VISIBLE);
            // The keyboard is hidden only when leaving a visible spelling panel.
            if (getBinding().includeQuizSpelling.rlSpelling.getVisibility() == View.VISIBLE)
                clearFocus();
            getBinding().includeQuizSpelling.rlSpelling.setVisibility(View.GONE);
        }
    }

    // 랜덤
    private void randNext() {
        // Candidate modes built from the settings: 0 word choices, 1 meaning choices, 2 spelling,
        // and 3 typed meaning appended at the end when on.
        int[] numbers;
        if (mIsRandomQuizWord) {
            if (mIsRandomQuizSolution) {
                if (mIsRandomQuizSpelling)
                    numbers = new int[]{0, 1, 2};  //  1) 단어, 2) 뜻, 3) 스펠링
                else
                    numbers = new int[]{0, 1};  //  1) 단어, 2) 뜻
            } else {
                if (mIsRandomQuizSpelling)
                    numbers = new int[]{0, 2};  //  1) 단어, 3) 스펠링
                else
                    numbers = new int[]{0};  //  1) 단어
            }
        } else {
            if (mIsRandomQuizSolution) {
                if (mIsRandomQuizSpelling)
                    numbers = new int[]{1, 2};  //  2) 뜻, 3) 스펠링
                else
                    numbers = new int[]{1};  //  2) 뜻
            } else {
                if (mIsRandomQuizSpelling)
                    numbers = new int[]{2};  //  3) 스펠링
                else
                    numbers = new int[]{0};  //  1) 단어
            }
        }
        // Adds mode 3 to any base set; with everything else off the base is {0}, so the candidates
        // become {0, 3}.
        if (mIsRandomQuizSpellingSolution) {  //  4) 뜻 쓰기
            numbers = java.util.Arrays.copyOf(numbers, numbers.length + 1);
            numbers[numbers.length - 1] = 3;
        }

        try {
            // Each candidate has an equal chance; with {0, 2, 3} each mode comes up about a third
            // of the time.
            mMethodRandom = numbers[mRandom.nextInt(numbers.length)];
        } catch (Exception ignored) {
            mMethodRandom = 0;
        }

        // The panel must match the new mode before that mode's display path fills it.
        setRandUI();

        // Choice modes need WordNextTask to draw wrong choices; spelling modes are filled
        // directly.
        if (mMethodRandom == 0 || mMethodRandom == 1)
            new WordNextTask().execute();
        else
            spellingNext();
    }

    private boolean isSpellingMode(){
        // True whenever the spelling panel is the one in use, including the mixed mode on a
        // spelling word.
        return (mMethod == 2 || mMethod == 3 || mMethod == 4 && mMethodRandom == 2 || mMethod == 4 && mMethodRandom == 3);
    }

    // main 부재 등 클리어 포커스 관리
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the screen loses focus during a spelling question.
        if (isSpellingMode())
            clearFocus();
    }

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_quiz;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// A play screen that opened this quiz and was flagged for update reloads its data as the
		// quiz closes.
		if (mIsPlayDirect == 1) {
			if (ActivityPlay.sUpdate && ActivityPlay.sContext != null) {
				((ActivityPlay) ActivityPlay.sContext).reData();
			}
		} else if (mIsPlayDirect == 2) {
			if (ActivityPlayNoMp3.sUpdate && ActivityPlayNoMp3.sContext != null) {
				((ActivityPlayNoMp3) ActivityPlayNoMp3.sContext).reData();
			}
		}

		/* ------------------------------------------------------------------------
		   사운드풀 설정 해제(삭제)
		   ------------------------------------------------------------------------ */
		if (isQuizSound) {releaseSoundPool();}

		/* ------------------------------------------------------------------------
		   DB 관련
		   ------------------------------------------------------------------------ */
		try {
			// The database manager is closed here; any error while closing is ignored.
			if (mMyWordDbManager != null) {mMyWordDbManager.close();}
		} catch (Exception ex) {
			// Do Nothing
		}

		/* ------------------------------------------------------------------------
		   핸들러
		   ------------------------------------------------------------------------ */
		if (HandlerNext != null) {HandlerNext.removeMessages(0);}
		// Pending next-word and timer messages are removed so none runs after the views are gone.
		if (HandlerNextSpelling != null) {HandlerNextSpelling.removeMessages(0);}
		// The ticker flag is cleared along with its messages, so it matches the stopped timer.
		if (HandlerTime != null && isHandlerTime) {HandlerTime.removeMessages(0);isHandlerTime = false;}


		/* ------------------------------------------------------------------------
		   메모리
		   ------------------------------------------------------------------------ */
		sContext = null;
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		// Volume keys change the music stream with the system volume bar, and back goes through
		// the results task.
		switch(keycode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_BACK:
				// Back does nothing while a task runs or on the lock screen.
				if (!mTaskIng && !mIsLockScreen) {
					if (isQuizResultSave) {
						new QuizResultANDBookmarkServerTask().execute(1);
					} else {
						new QuizResultANDBookmarkServerTask().execute(2);
					}
				}
				break;
		}

		// Returns true for every key, so no key, back included, reaches the default handling.
		return true;
	}

	/**
	 * Parcelable word entry passed between quiz instances so a re-quiz can draw wrong choices from
	 * the earlier word set.
	 */
	public static class ReQuizX implements Parcelable {
		public ReQuizX(int _wordNo, String _wordName, String _wordSolution) {
			wordNo = _wordNo;
			wordName = _wordName;
			wordSolution = _wordSolution;
		}

		/**
		 * Reads the fields in the same order writeToParcel writes them: int, then two strings.
		 */
		public ReQuizX(Parcel in_Parcel) { // 이 부분이 가진 값을 풀어주는 부분
			readFromParcel(in_Parcel);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes the fields as int, string, string; readFromParcel must keep this order.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(wordNo);
			dest.writeString(wordName);
			dest.writeString(wordSolution);
		}

		public void readFromParcel(Parcel in) { // 이 부분이 실질적으로 값을 풀어주는 부분
			wordNo = in.readInt();
			wordName = in.readString();
			wordSolution = in.readString();
		}

		/**
		 * Raw Creator used when the list is read back from the intent.
		 */
		public static final Creator CREATOR = new Creator() {
			@Override
			public ReQuizX createFromParcel(Parcel in) {
				return new ReQuizX(in);
			}

			@Override
			public ReQuizX[] newArray(int size) {
				return new ReQuizX[size];
			}
		};

		public int wordNo;
		public String wordName;
		public String wordSolution;
	}

	/**
	 * Copies the quiz words into the play table and then runs the results task, whose exit opens a
	 * play screen.
	 */
	private class PlayListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
		@Override
		protected void onPreExecute() {
			// The busy flag and the dialog stay on until onPostExecute.
			UtilsFunction.showDialog(mDialog, ActivityQuiz.this);
			mTaskIng = true;
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			int result = 1;
			String message = "";
			ArrayList<Object> ArrayListInfo = new ArrayList<Object>();

			try {
				// The play screen is chosen from the chapter's sound flag and the direct-play
				// setting.
				settings = getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);

				/* ------------------------------------------------------------------------
				   자동사운드
				   ------------------------------------------------------------------------ */
				if (AppConst.select_chapter_is_sound && settings.getBoolean("CARD_DIRECT_PLAY", true)) {
					// With sound, the play screen's saved card position is reset to 0 so play
					// starts at the first card.
					mIsSoundPlay = true;

					/* ------------------------------------------------------------------------
					   SP - (SharedPreferences Params) 플레이 현재 카드 위치 초기화
					   ------------------------------------------------------------------------ */
					settings = getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
					// The position is committed before the play screen can read it.
					editor = settings.edit();
					editor.putInt("PLAY_CURRENT_SELECT_CARD", 0);
					editor.commit();
				} else {
					mIsSoundPlay = false;
				}


				// insertPlayX gets the whole quiz list and the sound choice; a database failure
				// turns into code 65.
				mMyWordDbManager.insertPlayX(quizList, mIsSoundPlay);
			} catch (SQLException e) {result = 65;}

			ArrayListInfo.add(result);			// Index 0
			ArrayListInfo.add(message);		// Index 1

			return ArrayListInfo;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> ArrayListInfo) {
			UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
			mTaskIng = false;

			/* ------------------------------------------------------------------------
			   Execute Result..
			   ------------------------------------------------------------------------ */
			int result;
			String message;
			if (ArrayListInfo != null) {
				result = (int) ArrayListInfo.get(0);
				message = (String) ArrayListInfo.get(1);

				// On success isRePlay makes the results task open the play screen when it ends.
				if (result == 1) {
					isRePlay = true;

					/* ------------------------------------------------------------------------
					   Play 목록 DB 저장 완료
					   ------------------------------------------------------------------------ */
					if (isQuizResultSave) {
						// 서버에 Quiz 결과 저장 시도 후
						new QuizResultANDBookmarkServerTask().execute(1);
					} else {
						// 서버에 Quiz 결과 저장 시도 안한후
						new QuizResultANDBookmarkServerTask().execute(2);
					}
				} else if (result == 3) {
					UtilsFunction.showToast(ActivityQuiz.this, message, Toast.LENGTH_SHORT);
				} else if (result == 65) {
					UtilsFunction.showToast(ActivityQuiz.this, getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT);
				} else if (result == -88) {
					message = (String) UtilsFunction.http_connect_error(ActivityQuiz.this, this.getClass().getSimpleName()).get(1);
					UtilsFunction.showToast(ActivityQuiz.this, message, Toast.LENGTH_SHORT);
				} else if (result == -99) {
					message = getString(R.string.info_network_connect_fail);
					UtilsFunction.showToast(ActivityQuiz.this, message, Toast.LENGTH_SHORT);
				}
			}

			super.onPostExecute(ArrayListInfo);
		}
	}

	/**
	 * Prepares a re-quiz: stores the quiz words through insertQuizX and then runs the results
	 * task, whose exit starts a new quiz instance.
	 */
	private class Replay_XTask extends AsyncTask<Void, Void, Integer> {
		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityQuiz.this);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int result = 65;

			try {
				/* ------------------------------------------------------------------------
				   퀴즈 재학습 DB 저장, 결과가 2 이하이면 ReQuiz 목록 구성
				   ------------------------------------------------------------------------ */
				int re_quiz_mim_3 = mMyWordDbManager.insertQuizX(quizList);

				// When insertQuizX returns 2 or less and no re-quiz list exists yet, the list is
				// filled with every word of this quiz so the next round has enough wrong choices.
				if (re_quiz_mim_3 <= 2 && isReQuizSolutionMin3 == false) {
					reQuizMin3xList = new ArrayList<ReQuizX>();
					int size = quizList.size();
					for (int i = 0; i < size; i++) {
						ReQuizX reQuizX = new ReQuizX(quizList.get(i).getWordNo(),
								quizList.get(i).getWordName(),
								quizList.get(i).getWordSolution());
						reQuizMin3xList.add(reQuizX);
					}
				}

				// Reached only when no database error was thrown; 65 stays set otherwise.
				result = 1;
			} catch (SQLException e) {result = 65;}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
			mTaskIng = false;

			// A 1 sets isReQuiz so the results task's exit starts the re-quiz instead of closing.
			if (result != null) {
				if (result == 1) {
					isReQuiz = true;
					if (isQuizResultSave) {
						// 서버에 Quiz 결과 저장 시도 후
						new QuizResultANDBookmarkServerTask().execute(1);
					} else {
						// 서버에 Quiz 결과 저장 시도 안한후
						new QuizResultANDBookmarkServerTask().execute(2);
					}
				} else if (result == 65) {
					UtilsFunction.showToast(ActivityQuiz.this, getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT);
				}
			}

			super.onPostExecute(result);
		}
	}
	// Sends quiz results and bookmark changes to the server.
	// Result list: [result code, error message, exit type]
	/**
	 * Parameter 1 means a quiz result save was attempted, 2 means it was not.
	 *
	 * Handles the saved quiz result and bookmark state and moves to the next screen.
	 */
	private class QuizResultANDBookmarkServerTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
		/**
		 * Blocks input and shows the dialog until onPostExecute.
		 */
		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityQuiz.this);
			super.onPreExecute();
		}


        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            ArrayList<Object> result = new ArrayList<>();
            int resultCode = 1;
            // Exit type 0 is the end of the quiz and leads to finalResult; 1 and 2 are exits after
            // the result panel, with 1 meaning the results were already posted.
            int exitType = params[0];
            String errorMsg = "";
            boolean isLastWord = false; // 퀴즈의 중간인지 끝인지?

            // Stops any running score animation and clears the last score, so the score block
            // shows only a score from this post.
            if (scoreUpCountHandler != 0) {
                handlerScoreUp.removeMessages(0);
                scoreUpCountHandler = 0;
            }
            // currentMyScore stays -99 unless this post returns a rank score.
            currentMyScore = -99;

            // Nothing answered yet, so nothing is posted; leaving on the first word exits at once
            // with code 1.
            if (currentWord == 0) {
                result.add(1);
                result.add(errorMsg);
                result.add(exitType);
                return result;
            }

            // Without a login, 99 makes onPostExecute show a login hint and close.
            if (AppConst.loginNo == 0) {
                result.add(99);
                result.add(errorMsg);
                result.add(exitType);
                return result;
            }

            // Once the result panel exists its adapter's items are used, since AllBookMarkTask
            // changes their bookmark flags there.
            ArrayList<Quiz.QuizList> mCountArrayList = adapterQuizResult == null ? quizResultList : adapterQuizResult.getItems();

            // An offline server deck returns 10, which opens a confirm dialog and closes the quiz.
            checkNet = checkNetworkDeck();
            if (checkNet == 1) {
                result.add(10);
                result.add(errorMsg);
                result.add(exitType);
                return result;
            }

            // True only after every word was answered; partial exits skip the bookmark post and
            // setBookmark.
            if( (currentWord == quizList.size()) ) isLastWord = true;

            ArrayList<String> paramsKey;
            ArrayList<Object> paramsValue;
            JSONObject resultJsonObject = null;

            ArrayList<Integer> dRightDeckNoLists = new ArrayList<>();
            ArrayList<Integer> dWrongDeckNoLists = new ArrayList<>();
            ArrayList<Integer> dRightChapterNoLists = new ArrayList<>();
            ArrayList<Integer> dWrongChapterNoLists = new ArrayList<>();
            ArrayList<Integer> dRightWordNoLists = new ArrayList<>();
            ArrayList<Integer> dWrongWordNoLists = new ArrayList<>();

            ArrayList<Integer> dBookmarkOnDeckNoLists = new ArrayList<>();
            ArrayList<Integer> dBookmarkOffDeckNoLists = new ArrayList<>();
            ArrayList<Integer> dBookmarkOnWordNoLists = new ArrayList<>();
            ArrayList<Integer> dBookmarkOffWordNoLists = new ArrayList<>();

            try {
                // The bookmark list mixes decks, so its lists carry a deck and chapter number for
                // each word.
                boolean isBookmarkAction = ActivityWordList.sActionType.equals("bookmark");
                if (isBookmarkAction) {
                    for (int i=0; i<mCountArrayList.size(); i++) {
                        // Words from personal decks, and copies with download or deck number 0,
                        // stay out of the server lists.
                        if(!UtilsFunction.getCreateTypeMyCreate(mCountArrayList.get(i).getCreateType()) &&
                                !(mCountArrayList.get(i).getDownloadNo()==0 || mCountArrayList.get(i).getDeckNo()==0) ) { // copy 단어들 제외

                            int wordNo = mCountArrayList.get(i).getWordNo();
                            int downloadNo = mCountArrayList.get(i).getDownloadNo();
                            int chapterNo = mCountArrayList.get(i).getChapterNo();
                            // Words go into the right or the wrong lists with their download and
                            // chapter numbers at matching positions.
                            if(mCountArrayList.get(i).getIsRight() == 1) {
                                dRightWordNoLists.add(wordNo);
                                dRightDeckNoLists.add(downloadNo);
                                dRightChapterNoLists.add(chapterNo);
                            } else {
                                dWrongWordNoLists.add(wordNo);
                                dWrongDeckNoLists.add(downloadNo);
                                dWrongChapterNoLists.add(chapterNo);
                            }

                            // Only words whose bookmark changed in this quiz are sent, split into
                            // on and off lists.
                            if (mCountArrayList.get(i).getBookmarkChange()) {
                                if (mCountArrayList.get(i).getBookmark() == 1) {
                                    dBookmarkOnWordNoLists.add(wordNo);
                                    dBookmarkOnDeckNoLists.add(downloadNo);
                                } else {
                                    dBookmarkOffWordNoLists.add(wordNo);
                                    dBookmarkOffDeckNoLists.add(downloadNo);
                                }
                            }

                        }

                        // setBookmark runs for every item, including those kept out of the server
                        // lists, so the local tables always follow the quiz.
                        if (isLastWord && exitType != 0) {
                            setBookmark(mCountArrayList.get(i));
                        }

                    }

                    // Comma lists such as "12,15"; an empty list gives "", which the length checks
                    // below treat as nothing to send.
                    String rightDeckNoArray = TextUtils.join(",", dRightDeckNoLists);
                    String wrongDeckNoArray = TextUtils.join(",", dWrongDeckNoLists);
                    String rightChapterNoArray = TextUtils.join(",", dRightChapterNoLists);
                    String wrongChapterNoArray = TextUtils.join(",", dWrongChapterNoLists);
                    String rightWordNoArray = TextUtils.join(",", dRightWordNoLists);
                    String wrongWordNoArray = TextUtils.join(",", dWrongWordNoLists);

                    String bookmarkOnDeckNoArray = TextUtils.join(",", dBookmarkOnDeckNoLists);
                    String bookmarkOffDeckNoArray = TextUtils.join(",", dBookmarkOffDeckNoLists);
                    String bookmarkOnWordNoArray = TextUtils.join(",", dBookmarkOnWordNoLists);
                    String bookmarkOffWordNoArray = TextUtils.join(",", dBookmarkOffWordNoLists);
                    // Posting happens only online; local decks stop here and keep their local
                    // writes.
                    if (checkNet == 0) {
                        if (rightWordNoArray.length() != 0 || wrongWordNoArray.length() != 0) {
                            // The result post skips exit type 1, because that type means it was
                            // sent when the quiz ended.
                            if (exitType != 1) {
                                paramsKey = new ArrayList<>();
                                paramsValue = new ArrayList<>();

                                paramsValue.add("quiz_result2");
                                paramsKey.add("action");

                                paramsValue.add(rightDeckNoArray);
                                paramsKey.add("right_deck_no_list");
                                paramsValue.add(rightChapterNoArray);
                                paramsKey.add("right_chapter_no_list");

                                // A re-quiz sends only right answers; the wrong lists are left
                                // out.
                                if (!isReQuiz) {
                                    paramsValue.add(wrongDeckNoArray);
                                    paramsKey.add("wrong_deck_no_list");
                                    paramsValue.add(wrongChapterNoArray);
                                    paramsKey.add("wrong_chapter_no_list");
                                }

                                // 단어
                                paramsValue.add(rightWordNoArray);
                                paramsKey.add("right_word_no_list");
                                if (!isReQuiz) {
                                    paramsValue.add(wrongWordNoArray);
                                    paramsKey.add("wrong_word_no_list");
                                }

                                AppJson appJson = new AppJson("http://api.example/do.php/", paramsKey, paramsValue, 5000, 10000);
                                resultJsonObject = appJson.getJSONObject();

                                // Status "1" may carry a rank score; any other status becomes a
                                // code and message from network_status_0.
                                if (resultJsonObject.getString("status").equals("1")) {

                                    JSONObject response = resultJsonObject.getJSONObject("response");
                                    JSONObject rankInfo = response.getJSONObject("rank_info");

                                    // A null my_rank leaves currentMyScore at -99, so finalResult
                                    // hides the score block.
                                    if (!rankInfo.isNull("my_rank")) {
                                        JSONObject myRank = rankInfo.getJSONObject("my_rank");
                                        currentMyScore = Integer.parseInt(myRank.getString("score")); // top 10 파싱 안함
                                    }
                                } else {
                                    ArrayList<Object> statusZero = UtilsFunction.network_status_0(ActivityQuiz.this, resultJsonObject);
                                    resultCode = (int) statusZero.get(0);
                                    errorMsg = (String) statusZero.get(1);
                                }
                            }
                        }

                        // Bookmark changes are posted only when leaving after the last word, never
                        // at exit type 0.
                        if (isLastWord && (bookmarkOnWordNoArray.length() != 0 || bookmarkOffWordNoArray.length() != 0)) {
                            if (exitType != 0) {
                                paramsKey = new ArrayList<>();
                                paramsValue = new ArrayList<>();

                                paramsValue.add("bookmark");
                                paramsKey.add("action");

                                paramsValue.add(bookmarkOnDeckNoArray);
                                paramsKey.add("on_deck_no_list");
                                paramsValue.add(bookmarkOffDeckNoArray);
                                paramsKey.add("off_deck_no_list");

                                paramsValue.add(bookmarkOnWordNoArray);
                                paramsKey.add("on_word_no_list");
                                paramsValue.add(bookmarkOffWordNoArray);
                                paramsKey.add("off_word_no_list");

                                AppJson appJson = new AppJson("http://api.example/do.php/", paramsKey, paramsValue, 5000, 10000);
                                resultJsonObject = appJson.getJSONObject();

                                // A failed bookmark post returns its code at once, so the exit is
                                // stopped and the user stays on the screen.
                                if (!resultJsonObject.getString("status").equals("1")) {
                                    ArrayList<Object> statusZero = UtilsFunction.network_status_0(ActivityQuiz.this, resultJsonObject);
                                    resultCode = (int) statusZero.get(0);
                                    errorMsg = (String) statusZero.get(1);
                                    result.add(resultCode);
                                    result.add(errorMsg);
                                    result.add(exitType);
                                    return result;
                                }
                            }
                        }
                    }
                } else {
                    // Other lists come from one deck, so only word numbers are collected; words
                    // with deck number 0 are left out.
                    for (int i=0; i<mCountArrayList.size(); i++) {
                        if (mCountArrayList.get(i).getDeckNo() != 0) {
                            int wordNo = mCountArrayList.get(i).getWordNo();
                            if(mCountArrayList.get(i).getIsRight() == 1) {
                                dRightWordNoLists.add(wordNo);
                            } else {
                                dWrongWordNoLists.add(wordNo);
                            }

                            if (mCountArrayList.get(i).getBookmarkChange()) {
                                if (mCountArrayList.get(i).getBookmark() == 1) {
                                    dBookmarkOnWordNoLists.add(wordNo);
                                } else {
                                    dBookmarkOffWordNoLists.add(wordNo);
                                }
                            }
                        }

                        // Local bookmark writes for every item, as in the bookmark branch.
                        if (isLastWord && exitType != 0) {
                            setBookmark(mCountArrayList.get(i));
                        }
                    }

                    // 덱/챕터 번호는 첫 단어 기준
                    int downloadNo = mCountArrayList.get(0).getDownloadNo();
                    // Deck and chapter numbers are taken from the first result item.
                    int chapterNo = mCountArrayList.get(0).getChapterNo();
                    // A personal-deck quiz reports success without posting anything.
                    if (UtilsFunction.getCreateTypeMyCreate(mCountArrayList.get(0).getCreateType())) {
                        result.add(1);
                        result.add("");
                        result.add(exitType);
                        return result;
                    }

                    // Same comma lists as in the bookmark branch, but with a single deck and
                    // chapter number sent alongside.
                    String rightWordNoArray = TextUtils.join(",", dRightWordNoLists);
                    String wrongWordNoArray = TextUtils.join(",", dWrongWordNoLists);
                    String bookmarkOnWordNoArray = TextUtils.join(",", dBookmarkOnWordNoLists);
                    String bookmarkOffWordNoArray = TextUtils.join(",", dBookmarkOffWordNoLists);
                    // Only online posts; a local deck reaches the end of the try block without a
                    // request.
                    if (checkNet == 0) {
                        if (rightWordNoArray.length() != 0 || wrongWordNoArray.length() != 0) {
                            // As above, exit type 1 skips the result post because it was already
                            // sent.
                            if (exitType != 1) {
                                paramsKey = new ArrayList<>();
                                paramsValue = new ArrayList<>();

                                paramsValue.add("quiz_result2");
                                paramsKey.add("action");

                                // 단어
                                paramsValue.add(rightWordNoArray);
                                paramsKey.add("right_word_no_list");
                                if (!isReQuiz) {
                                    paramsValue.add(wrongWordNoArray);
                                    paramsKey.add("wrong_word_no_list");
                                }

                                // The download number is sent as deck_no together with the chapter
                                // number.
                                paramsValue.add(Integer.toString(downloadNo));
                                paramsKey.add("deck_no");
                                paramsValue.add(Integer.toString(chapterNo));
                                paramsKey.add("chapter_no");

                                AppJson appJson = new AppJson("http://api.example/do.php/", paramsKey, paramsValue, 5000, 10000);
                                resultJsonObject = appJson.getJSONObject();

                                if (resultJsonObject.getString("status").equals("1")) {

                                    JSONObject response = resultJsonObject.getJSONObject("response");
                                    JSONObject rankInfo = response.getJSONObject("rank_info");

                                    if (!rankInfo.isNull("my_rank")) {
                                        JSONObject myRank = rankInfo.getJSONObject("my_rank");
                                        currentMyScore = Integer.parseInt(myRank.getString("score")); // top 10 파싱 안함
                                    }
                                } else {
                                    ArrayList<Object> statusZero = UtilsFunction.network_status_0(ActivityQuiz.this, resultJsonObject);
                                    resultCode = (int) statusZero.get(0);
                                    errorMsg = (String) statusZero.get(1);
                                }
                            }
                        }

                        // Bookmark post for the single deck, sent only when leaving after the last
                        // word.
                        if (isLastWord && (bookmarkOnWordNoArray.length() != 0 || bookmarkOffWordNoArray.length() != 0)) {
                            if (exitType != 0) {
                                paramsKey = new ArrayList<>();
                                paramsValue = new ArrayList<>();

                                paramsValue.add("bookmark");
                                paramsKey.add("action");

                                // The deck is sent once for all listed words.
                                paramsValue.add(Integer.toString(downloadNo));
                                paramsKey.add("deck_no");

                                paramsValue.add(bookmarkOnWordNoArray);
                                paramsKey.add("on_word_no_list");
                                paramsValue.add(bookmarkOffWordNoArray);
                                paramsKey.add("off_word_no_list");

                                AppJson appJson = new AppJson("http://api.example/do.php/", paramsKey, paramsValue, 5000, 10000);
                                resultJsonObject = appJson.getJSONObject();

                                if (!resultJsonObject.getString("status").equals("1")) {
                                    ArrayList<Object> statusZero = UtilsFunction.network_status_0(ActivityQuiz.this, resultJsonObject);
                                    resultCode = (int) statusZero.get(0);
                                    errorMsg = (String) statusZero.get(1);
                                    result.add(resultCode);
                                    result.add(errorMsg);
                                    result.add(exitType);
                                    return result;
                                }
                            }
                        }
                    }
                }
                // A failed result post at the quiz's end is kept, so leaving sends the results
                // again; any other call that reaches this line reports 1.
                if (exitType != 0) resultCode = 1;
            } catch (JSONException e) {
                // Exceptions become result codes, so onPostExecute always gets the three slots.
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), resultJsonObject);
            }

            result.add(resultCode);
            result.add(errorMsg);
            result.add(exitType);

            return result;
        }

    /**
     * Acts on the result: exit type 0 shows the result panel, any other type picks the next screen
     * or shows why it cannot leave.
     */
    @Override
    protected void onPostExecute(ArrayList<Object> result) {
      UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
      mTaskIng = false;

      if (result != null) {
        int errorCode = (Integer) result.get(0);
        String errorMsg = (String) result.get(1);
        int callPos = (Integer) result.get(2);

        // Only a 1 at the end of the quiz counts as saved, and that later decides between exit
        // types 1 and 2.
        if (callPos == 0) {
          if (errorCode == 1) {
            isQuizResultSave = true;
          } else {
            isQuizResultSave = false;
          }
          finalResult();
        } else {
          // The checks go in this order: next chapter, re-quiz, replay, then plain exit.
          if (isNextChapter) {
            // A new instance loads the quiz table that NextChapterQuizTask filled, at the next
            // chapter position; this one then closes.
            Intent callQuizActivity =
                new Intent(ActivityQuiz.this, ActivityQuiz.class);
            callQuizActivity.putExtra("method", mMethod);
            // The chapter position moves on by one, so the new screen's title and counters match
            // the new chapter.
            callQuizActivity.putExtra("chapter_position", chapterPosition + 1);
            callQuizActivity.putExtra("is_init_external_data", false);
            callQuizActivity.putExtra("is_play_direct", mIsPlayDirect);
            callQuizActivity.putExtra("deck_select_type", mDeckSelectType);
            startActivity(callQuizActivity);
            ActivityQuiz.this.finish();
          } else if (isReQuiz) {
            // The re-quiz instance keeps the chapter and gets the re-quiz list, so its wrong
            // choices come from the earlier word set.
            Intent callQuizActivity =
                new Intent(ActivityQuiz.this, ActivityQuiz.class);
            callQuizActivity.putExtra("method", mMethod);
            callQuizActivity.putExtra("chapter_position", chapterPosition);
            callQuizActivity.putExtra("is_init_external_data", false);
            callQuizActivity.putExtra("is_play_direct", mIsPlayDirect);
            callQuizActivity.putExtra("deck_select_type", mDeckSelectType);
            // The list goes with the intent and is read back in onCreate.
            callQuizActivity.putParcelableArrayListExtra("re_quiz_min_3_x_list",
                reQuizMin3xList);

            startActivity(callQuizActivity);
            ActivityQuiz.this.finish();
          } else {
            // Opens the play screen over this one without closing it; isRePlay is cleared so a
            // later exit follows the normal path.
            if (isRePlay) {
              isRePlay = false;
              settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
              Intent callPlayActivity;

              // mIsSoundPlay was set by PlayListTask and picks the play screen with or without
              // sound.
              if (mIsSoundPlay) {
                callPlayActivity = new Intent(ActivityQuiz.this, ActivityPlay.class);
              } else {
                callPlayActivity = new Intent(ActivityQuiz.this, ActivityPlayNoMp3.class);
              }

              callPlayActivity.putExtra("chapter_position", chapterPosition);
              callPlayActivity.putExtra("is_init_external_data", false);
              callPlayActivity.putExtra("select_play", true);
              startActivity(callPlayActivity);
            } else {
              // Codes 1, 99 and 10 close the screen after their message; 3 and -88 show a message
              // and keep the screen so the user can try again.
              if (errorCode == 1 || errorCode == 99 || errorCode == 10) {
                if (errorCode == 99) {
                  UtilsFunction.showToast(ActivityQuiz.this,
                      "로그인을 하면 퀴즈 결과와 북마크를 저장할 수 있습니다.",
                      Toast.LENGTH_SHORT);
                } else if (errorCode == 10) {

                  // Code 10 opens confirm dialog kind 57 before the quiz closes.
                  Intent openConfirmDialog =
                      new Intent(ActivityQuiz.this, ActivityDialogConfirm.class);
                  openConfirmDialog.putExtra("kind", 57);
                  startActivity(openConfirmDialog);
                } else {

                  // Bookmark changes made on the result panel flag the play screen that opened the
                  // quiz.
                  if (mIsBookChange) {

                    if (mIsPlayDirect == 1) {
                      ActivityPlay.sUpdate = true;
                    } else if (mIsPlayDirect == 2) {
                      ActivityPlayNoMp3.sUpdate = true;
                    }
                  }
                }
                ActivityQuiz.this.finish();
              } else if (errorCode == 3) {
                // Code 3 shows the server's message.
                UtilsFunction.showToast(ActivityQuiz.this, errorMsg, Toast.LENGTH_SHORT);
              } else if (errorCode == -88) {
                String temp =
                    (String) UtilsFunction.http_connect_error(ActivityQuiz.this,
                        this.getClass().getSimpleName())
                        .get(1);
                UtilsFunction.showToast(ActivityQuiz.this, temp, Toast.LENGTH_SHORT);
              }
            }
          }
        }
      }
      super.onPostExecute(result);
    }
	}

  /**
   * Shows the next choice question: the worker thread picks the prompt and wrong choices, which
   * may query the database, and onPostExecute fills and resets the views.
   */
  private class WordNextTask extends AsyncTask<Void, Void, Integer> {

    @Override
    protected void onPreExecute() {
      mTaskIng = true;
    }

    @Override
    protected Integer doInBackground(Void... params) {
      ArrayList<Object> result = new ArrayList<>();

      // Holds the effective mode, mMethodRandom in the mixed mode and mMethod otherwise; it is
      // returned to onPostExecute.
      int mTime2 = 0;
      if (mMethod == 4) {
        mTime2 = mMethodRandom;
      } else {
        mTime2 = mMethod;
      }

      // The countdown starts again from mTime for the new word.
      timeCountFlag = mTime;

      // The word number is compared with each drawn wrong choice to keep the correct word out of
      // them.
      int srcNo = quizList.get(currentWord).getWordNo();

      wordPronunciation = quizList.get(currentWord).getWordPronunciation();

      // Mode 0 asks for the meaning of a word; every other mode here asks for the word from its
      // meaning.
      if (mTime2 == 0) {
        wordName = quizList.get(currentWord).getWordName();
        wordSolution = quizList.get(currentWord).getWordSolution();
      } else {
        wordName = quizList.get(currentWord).getWordSolution();
        wordSolution = quizList.get(currentWord).getWordName();
      }

      // Each draw returns [word number, text] from getWordListRandWordSolution.
      ArrayList<Object> tempResult = getWordListRandWordSolution();
      int xNum1 = (Integer) tempResult.get(0);
      solutionX1 = (String) tempResult.get(1);
      // Shared retry counter, reset before each choice's loop.
      int i = 0;
      // Capped at 11 retries like the two below; if they run out, the last draw is kept even if it
      // repeats srcNo.
      while (xNum1 == srcNo && i < 11) {
        tempResult = getWordListRandWordSolution();
        xNum1 = (Integer) tempResult.get(0);
        solutionX1 = (String) tempResult.get(1);
        i++;
      }
      tempResult = getWordListRandWordSolution();
      int xNum2 = (Integer) tempResult.get(0);
      solutionX2 = (String) tempResult.get(1);

      i = 0;
      // The second wrong choice must differ in word number from the first and from the correct
      // word, with up to 11 redraws.
      while ((xNum2 == xNum1 || xNum2 == srcNo) && i < 11) {
        tempResult = getWordListRandWordSolution();
        xNum2 = (Integer) tempResult.get(0);
        solutionX2 = (String) tempResult.get(1);
        i++;
      }

      // A third wrong choice is drawn only with four slots, and must differ from both other
      // choices and the correct word.
      if (mIsSolution4) {
        tempResult = getWordListRandWordSolution();
        int xNum3 = (Integer) tempResult.get(0);
        solutionX3 = (String) tempResult.get(1);

        i = 0;
        // Same 11-redraw cap as for the other two choices.
        while ((xNum3 == xNum1 || xNum3 == xNum2 || xNum3 == srcNo) && i < 11) {
          tempResult = getWordListRandWordSolution();
          xNum3 = (Integer) tempResult.get(0);
          solutionX3 = (String) tempResult.get(1);
          i++;
        }

        // Correct slot drawn from 1-4, or from 1-3 with three choices; the wrong choices fill the
        // other slots in order, so slot 3 gives X1, X2, answer, X3.
        numSolution = 1 + mRandom.nextInt(4);
      } else {
        numSolution = 1 + mRandom.nextInt(3);
      }
      return mTime2;
    }

    @Override
    protected void onPostExecute(Integer result) {
      // The busy flag is cleared before the views are filled.
      mTaskIng = false;

      // If solution define 4, print 4th solution.
      if (mIsSolution4) {
        // The fourth slot is shown or hidden to match the current setting.
        getBinding().tvWordSolution4.setVisibility(View.VISIBLE);
      } else {
        getBinding().tvWordSolution4.setVisibility(View.GONE);
      }

      // If the timer is off, show the pass button.
      if (mIsTimeOnOff == true) {
        // With the timer on, the pass button is hidden until HandlerTime shows it four seconds in.
        getBinding().ibQuizPass.setVisibility(View.INVISIBLE);
      } else {
        getBinding().ibQuizPass.setVisibility(View.VISIBLE);
      }

      // Set each word and solution.
      getBinding().tvWordName.setText(wordName);

      try {
        // Pronunciation is shown only when the setting is on, the effective mode is 0 and the word
        // has one; a failure hides it.
        if (!mIsPronunciation || result != 0 || (quizList.get(currentWord).getWordPronunciation()
            .length() == 0)) {
          getBinding().tvWordPronunciation.setVisibility(View.GONE);
        } else {
          // For language1 3 with its extra pronunciation setting off, the text goes through
          // getRemoveKoreanJapan first.
          if (quizList.get(currentWord).getLanguage1() == 3 && !mIsPronunciationKoreaJapan) {
            getBinding().tvWordPronunciation.setText(
                UtilsFunction.getRemoveKoreanJapan(quizList.get(currentWord)
                    .getWordPronunciation()));
          } else {
            getBinding().tvWordPronunciation.setText(
                quizList.get(currentWord).getWordPronunciation());
          }
          getBinding().tvWordPronunciation.setVisibility(View.VISIBLE);
        }
      } catch (Exception e) {
        getBinding().tvWordPronunciation.setVisibility(View.GONE);
      }

      // Scroll positions left from the last word are reset to the top.
      getBinding().tvWordName.setScrollY(0);
      getBinding().tvWordSolution1.setScrollY(0);
      getBinding().tvWordSolution2.setScrollY(0);
      getBinding().tvWordSolution3.setScrollY(0);
      getBinding().tvWordSolution4.setScrollY(0);

      // The correct answer goes into the slot numSolution, which OXCheckTask compares with the
      // tapped slot.
      if (numSolution == 1) {
        getBinding().tvWordSolution1.setText(wordSolution);
        getBinding().tvWordSolution2.setText(solutionX1);
        getBinding().tvWordSolution3.setText(solutionX2);
        getBinding().tvWordSolution4.setText(solutionX3);
      } else if (numSolution == 2) {
        getBinding().tvWordSolution1.setText(solutionX1);
        getBinding().tvWordSolution2.setText(wordSolution);
        getBinding().tvWordSolution3.setText(solutionX2);
        getBinding().tvWordSolution4.setText(solutionX3);
      } else if (numSolution == 3) {
        getBinding().tvWordSolution1.setText(solutionX1);
        getBinding().tvWordSolution2.setText(solutionX2);
        getBinding().tvWordSolution3.setText(wordSolution);
        getBinding().tvWordSolution4.setText(solutionX3);
      } else if (numSolution == 4) {
        getBinding().tvWordSolution1.setText(solutionX1);
        getBinding().tvWordSolution2.setText(solutionX2);
        getBinding().tvWordSolution3.setText(solutionX3);
        getBinding().tvWordSolution4.setText(wordSolution);
      }

      try {
        if (ActivityWordList.sActionType.equals("bookmark")) {
          getBinding().tvTitle.setText("북마크 모음");
        } else if (ActivityWordList.sActionType.equals("hard")) {
          try {
            if (AppConst.select_chapter_name.length() > 0) {
              getBinding().tvTitle.setText(AppConst.select_chapter_name);
            } else {
              getBinding().tvTitle.setText("결심 모드 단어");
            }
          } catch (Exception e) {
            getBinding().tvTitle.setText("결심 모드 단어");
          }
        } else {
          // The title comes from the chapter name list or the deck name, depending on
          // mDeckSelectType.
          if (mDeckSelectType == 0) {
            getBinding().tvTitle.setText(ActivityPlay.sChapterNameAll.get(chapterPosition));
          } else {
            getBinding().tvTitle.setText(AppConst.select_deck_name);
          }
        }

        getBinding().tvAllCount.setText("/" + Integer.toString(quizList.size()));
        getBinding().tvOCount.setText(Integer.toString(currentWord + 1));
      } catch (Exception e) {

      }

      // Clears the last answer's icon, colours and backgrounds set by wordFalseResultConfirm.
      getBinding().ivResult.setVisibility(View.GONE);

      getBinding().tvTimeCount.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.title));

      // Every slot goes back to the normal text colour and background.
      getBinding().tvWordSolution1.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.text_main));
      getBinding().tvWordSolution2.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.text_main));
      getBinding().tvWordSolution3.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.text_main));
      getBinding().tvWordSolution4.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.text_main));

      getBinding().tvWordSolution1.setBackgroundResource(R.drawable.quiz_solution_on_off);
      getBinding().tvWordSolution2.setBackgroundResource(R.drawable.quiz_solution_on_off);
      getBinding().tvWordSolution3.setBackgroundResource(R.drawable.quiz_solution_on_off);
      getBinding().tvWordSolution4.setBackgroundResource(R.drawable.quiz_solution_on_off);

      // Turns the taps back on that OXCheckTask turned off.
      getBinding().ibQuizPass.setClickable(true);
      getBinding().tvWordSolution1.setClickable(true);
      getBinding().tvWordSolution2.setClickable(true);
      getBinding().tvWordSolution3.setClickable(true);
      getBinding().tvWordSolution4.setClickable(true);

      // Back to 0 so onClick accepts exactly one new answer.
      wordSolutionSelectNum = 0;

      // Sets the pass button and timer label to match the timer setting.
      setTimeOnOffUI();

      try {
        // Bookmark icon for the new word; an index error leaves it unchanged.
        int bookmark = quizList.get(currentWord).getBookmark();

        if (bookmark == 0) {
          getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_quiz_bookmark_off);
        } else {
          getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_quiz_bookmark_on);
        }
      } catch (Exception e) {

      }

      // The ticker starts only if it is not already running, so two tick chains never overlap;
      // with the timer off any running ticker is stopped.
      if (mIsTimeOnOff == true) {
        if (isHandlerTime == false) {
          HandlerTime.sendEmptyMessage(0);
        }
      } else {
        if (isHandlerTime == true) {
          HandlerTime.removeMessages(0);
          isHandlerTime = false;
        }
      }

      super.onPostExecute(result);
    }
  }

    /**
     * Saves one word's bookmark through saveBookmarkQuiz and updates the matching icon when the
     * save succeeds.
     */
    private class BookMarkServerTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            // The spinner of the layout that was tapped is shown while the save runs.
            if (mIsSpellingBookMark) {
                getBinding().includeQuizSpelling.pbLoading.setVisibility(View.VISIBLE);
            } else {
                getBinding().pbLoading.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            // Passes the whole list and the word's index; the returned list holds a code and a
            // message.
            return UtilsFunction.saveBookmarkQuiz(ActivityQuiz.this, ActivityQuiz.this, quizList, false, params[0], "quiz");
        }

        @Override protected void onPostExecute(ArrayList<Object> result_data) {
            // The busy flag is cleared and the spinner hidden before the result is handled.
            mTaskIng = false;
            if (mIsSpellingBookMark) {
                getBinding().includeQuizSpelling.pbLoading.setVisibility(View.GONE);
            } else {
                getBinding().pbLoading.setVisibility(View.GONE);
            }
            if (result_data != null) {
                int resultCode = (int) result_data.get(0);
                String result_msg = (String) result_data.get(1);
                // 1 updates the icon and flags the lists; 99 shows a login hint; 3 and -88 show an
                // error message.
                if (resultCode == 1 || resultCode == 99) {
                    if (resultCode == 99) {
                        UtilsFunction.showToast(ActivityQuiz.this, "로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT);
                    } else {
                        // The word list and deck tab are flagged for a refresh after a saved
                        // bookmark.
                        ActivityWordList.sUpdate     = true;
                        FragmentTabMyDeck.sUpdate   = true;
                        try {
                            // The icon is set from the word's current flag, which the click
                            // handler already flipped.
                            if (mIsSpellingBookMark) {
                                if (quizList.get(currentWord).getBookmark() == 0) {
                                    getBinding().includeQuizSpelling.ivBookmarkSpelling.setBackgroundResource(R.drawable.btn_quiz_bookmark_off);
                                } else {
                                    getBinding().includeQuizSpelling.ivBookmarkSpelling.setBackgroundResource(R.drawable.btn_quiz_bookmark_on);
                                }
                            } else {
                                if (quizList.get(currentWord).getBookmark() == 0) {
                                    getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_quiz_bookmark_off);
                                } else {
                                    getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_quiz_bookmark_on);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                } else if (resultCode == 3) {
                    UtilsFunction.showToast(ActivityQuiz.this, result_msg, Toast.LENGTH_SHORT);
                } else if (resultCode == -88) {
                    result_msg = (String) UtilsFunction.http_connect_error(ActivityQuiz.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityQuiz.this, result_msg, Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result_data);
        }

    }

    /**
     * Bookmarks the wrong words or clears all bookmarks on the result list, in memory only; the
     * results task saves them when the user leaves.
     */
    private class AllBookMarkTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            // Blocks the other buttons while the items change.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityQuiz.this);
            super.onPreExecute();
        }

        // params[0] == 0 bookmarks the wrong answers, any other value clears all bookmarks
        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            // Returns [code, mode, count, items], read by position in onPostExecute.
            ArrayList<Object> return_data = new ArrayList<>();
            int resultCode = 1;
            int is_book   = 0;
            int count     = 0;
            ArrayList<Quiz.QuizList> items     = new ArrayList<>();
            // Without a result adapter the task returns -1 and changes nothing.
            if (adapterQuizResult != null) {
                is_book = params[0];
                items = adapterQuizResult.getItems();
                for (int i = 0; i < items.size(); i++) {
                    // Mode 0 turns the bookmark on for wrong words and off for right ones; with 10
                    // items and 3 wrong, 3 get bookmarked and count is 3.
                    if (is_book == 0) {
                        if (items.get(i).getIsRight() != 0) {
                            items.get(i).setBookmark(0);
                        } else {
                            items.get(i).setBookmark(1);
                            count++;
                        }
                    } else {
                        items.get(i).setBookmark(0);
                        count++;
                    }
                    // Every item is marked changed, so the results task sends its state and
                    // setBookmark writes it on exit.
                    items.get(i).setBookmarkChange(true);
                }
                // Tells the exit path to flag the play screen, since bookmarks changed.
                mIsBookChange = true;
            } else {
                // -1 is not handled by onPostExecute, so nothing is shown.
                resultCode = -1;
            }
            return_data.add(resultCode);
            return_data.add(is_book);
            return_data.add(count);
            return_data.add(items);
            return return_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> return_data) {
            UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
            mTaskIng = false;
            if (return_data != null) {
                int resultCode = (int) return_data.get(0);
                if (resultCode == 1) {
                    // Slot 1 holds the mode that was run.
                    int is_book_check = (int) return_data.get(1);
                    // Despite its name, this holds the count from slot 2.
                    int is_book = (int) return_data.get(2);
                    ArrayList<Quiz.QuizList> quizLists = (ArrayList<Quiz.QuizList>) return_data.get(3);
                    // Mode 0 with a count of 0 means no wrong words, so the button label and flag
                    // stay as they were.
                    if (is_book_check == 0) {
                        // The toast stands in for the update when nothing was bookmarked.
                        if (is_book == 0) {
                            UtilsFunction.showToast(ActivityQuiz.this, "틀린 단어가 없습니다.", Toast.LENGTH_SHORT);
                        } else {
                             if (adapterQuizResult != null) {
                                adapterQuizResult.update(quizLists);
                            }
                            UtilsFunction.showToast(ActivityQuiz.this, "틀린 단어 북마크", Toast.LENGTH_SHORT);
                            getBinding().includeQuizResult.tvSetAllBookmark.setText("북마크 모두 해제");
                            mIsBookMarkClear = false;
                        }
                    } else {
                        if (adapterQuizResult != null) {
                            adapterQuizResult.update(quizLists);
                        }
                        UtilsFunction.showToast(ActivityQuiz.this, "북마크 모두 해제", Toast.LENGTH_SHORT);
                        getBinding().includeQuizResult.tvSetAllBookmark.setText("틀린 단어 북마크");
                        mIsBookMarkClear = true;
                    }
                }
            }
            super.onPostExecute(return_data);
        }
    }

    /**
     * Scores a choice answer: onPreExecute locks the slots and paints the feedback, the worker
     * thread updates counters and stored flags, and onPostExecute records the wrong answer and
     * schedules the next word.
     */
    private class OXCheckTask extends AsyncTask<Void, Void, Void> {
        private boolean isCorrect = false;

        /**
         * Runs on the main thread before scoring, so repeat taps are blocked at once.
         */
        @Override protected void onPreExecute() {
            mTaskIng = true;
            getBinding().ibQuizPass.setClickable(false);
            getBinding().tvWordSolution1.setClickable(false);
            getBinding().tvWordSolution2.setClickable(false);
            getBinding().tvWordSolution3.setClickable(false);
            getBinding().tvWordSolution4.setClickable(false);
            // Right only when the tapped slot equals the correct slot; passes and timeouts never
            // match.
            if (wordSolutionSelectNum == numSolution) {
                isCorrect = true;
            } else {
                isCorrect = false;
            }
            // The feedback is painted before scoring starts.
            wordFalseResultConfirm(isCorrect);
            super.onPreExecute();
        }

        @Override protected Void doInBackground(Void... params) {
            // On the lock screen nothing is scored or stored; only the feedback and the close on a
            // right answer happen.
            if (!mIsLockScreen) {
                // The countdown is reset at once so a late tick cannot start a second timeout.
                timeCountFlag = mTime;
                // The first answered word triggers the refresh flags for the list screens.
                if (currentWord == 0) {
                    setResultUpdate();
                }
                try {
                    if (isCorrect) {
                        if (isQuizSound && sound_OX != null) {
                            sound_O_id = sound_OX.play(sound_O, 1, 1, 0, 0, 1);
                        }
                        // As in the spelling check, the chapter count rises only when the word's
                        // stored flag goes from 0 to 1.
                        if ((ActivityWordList.sActionType.equals("download") ||
                                ActivityWordList.sActionType.equals("my_deck_offline") ||
                                ActivityWordList.sActionType.equals("my_deck_online")) &&
                                sChapterRightCount.size() > 0 && quizList.get(currentWord).getIsRight() == 0) {
                            int rightCount = sChapterRightCount.get(chapterPosition);
                            sChapterRightCount.set(chapterPosition,
                                    rightCount + 1);
                        }
                        correctCount++;
                        scoreAddCount +=10;
                        quizList.get(currentWord).setIsRight(1);
                    } else {
                        if (isQuizSound && sound_OX != null) {
                            sound_X_id = sound_OX.play(sound_X, 1, 1, 0, 0, 1);
                        }
                        if ((ActivityWordList.sActionType.equals("download") ||
                                ActivityWordList.sActionType.equals("my_deck_offline") ||
                                ActivityWordList.sActionType.equals("my_deck_online")) &&
                                sChapterRightCount.size() > 0 && quizList.get(currentWord).getIsRight() == 1) {
                            // A wrong answer lowers the chapter count only for a word that was
                            // right before, and never below zero.
                            if (sChapterRightCount.get(chapterPosition) > 0) {
                                int rightCount = sChapterRightCount.get(chapterPosition);
                                sChapterRightCount.set(chapterPosition, rightCount - 1);
                            }
                        }
                        quizList.get(currentWord).setIsRight(0);
                    }

                    // The answered word is added to the result list, which the result panel and
                    // the results post read.
                    quizResultList.add(quizList.get(currentWord));
                    // is_right is written locally only online or for a local deck.
                    if (checkNet == 0 ||
                            checkNet == 2) {
                        setIsRight(quizResultList.get(currentWord));
                    }
                } catch (Exception ignored) {
                }
            }
            return null;
        }

        @Override protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The busy flag is cleared before the next word is scheduled, so HandlerNext does not
            // have to wait.
            mTaskIng = false;
            try {
                // Records what was chosen for a wrong answer, for the result list.
                if (!isCorrect) {
                    // Local text of the chosen slot; it hides the field of the same name in this
                    // method.
                    String wordSolution = "";
                    if (wordSolutionSelectNum == 1) {
                        wordSolution = getBinding().tvWordSolution1.getText().toString();
                    } else if (wordSolutionSelectNum == 2) {
                        wordSolution = getBinding().tvWordSolution2.getText().toString();
                    } else if (wordSolutionSelectNum == 3) {
                        wordSolution = getBinding().tvWordSolution3.getText().toString();
                    } else if (wordSolutionSelectNum == 4) {
                        wordSolution = getBinding().tvWordSolution4.getText().toString();
                    } else if (wordSolutionSelectNum == -1) {
                        wordSolution = "PASS";
                    }
                    quizList.get(currentWord).setXWordName("오답 : " + wordSolution);
                }
            } catch (Exception ignored) {
            }
            // The countdown stops during the answer delay; WordNextTask starts it again for the
            // next word.
            if (isHandlerTime) {
                HandlerTime.removeMessages(0);
                isHandlerTime = false;
            }
            // On the lock screen a right answer closes the quiz; a wrong one schedules nothing.
            if (mIsLockScreen) {
                if (isCorrect) {
                    finish();
                }
            } else {
                // Waits longer after a wrong answer before showing the next word.
                if (isCorrect) {
                    HandlerNext.sendEmptyMessageDelayed(0, NEXT_TIME_O);
                } else {
                    HandlerNext.sendEmptyMessageDelayed(0, NEXT_TIME_X);
                }
            }
        }
    }

    // 다음 챕터의 단어를 퀴즈 테이블에 넣은 뒤 퀴즈 결과를 저장하고 다음 챕터 퀴즈로 넘어간다.
    private class NextChapterQuizTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        /**
         * Blocks input and shows the dialog while the next chapter is loaded.
         */
        @Override
        protected void onPreExecute() {
            mTaskIng = true;

            UtilsFunction.showDialog(mDialog, ActivityQuiz.this);

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {

            // Carries the failure reason to onPostExecute in slot 1.
            String where_data = "";
            int result_int = 0, word_total_count = 0;
            ArrayList<Object> result_data = new ArrayList<>();

            // 네트워크 핸들러, 파싱 객체
            AppJson mAppNetworkJsonHandler = null;
            JSONObject result_json = null;

            HashMap<String, Object> result_map;

            try {
                // A server deck needs a connection and the chapter list; either missing ends with
                // -99 or 4 before any request.
                if (ActivityWordList.sActionType.equals("download")) {
                    if (!UtilsFunction.isNetworkAvailable(ActivityQuiz.this)) {
                        result_int = -99;

                        result_data.add(result_int);
                        result_data.add("");
                        result_data.add(word_total_count);

                        return result_data;

                    } else {
                        // An empty or missing chapter list gives code 4, which shows a
                        // chapter-data message.
                        if (sChapterNoAll == null || (sChapterNoAll != null && sChapterNoAll.size() == 0)) {
                            result_int = 4;

                            result_data.add(result_int);
                            result_data.add("");
                            result_data.add(word_total_count);

                            return result_data;
                        }

                        // The next chapter's number, at chapterPosition + 1.
                        int current_chapter_no = sChapterNoAll.get(chapterPosition + 1);

                        ArrayList<String> result_data_key = new ArrayList<>();
                        ArrayList<Object> result_data_value = new ArrayList<>();

                        //Quiz update
                        result_data_value.add("word_list");
                        result_data_key.add("action");

                        result_data_value.add(Integer.toString(AppConst.select_group_no));
                        result_data_key.add("group_no");

                        result_data_value.add(Integer.toString(AppConst.select_deck_no));
                        result_data_key.add("deck_no");

                        result_data_value.add(Integer.toString(current_chapter_no));
                        result_data_key.add("chapter_no");

                        result_data_value.add(Integer.toString(AppConst.select_speaker_no_select));
                        result_data_key.add("speaker_no");

                        // Asks the server for the next chapter's words with the selected group,
                        // deck and speaker.
                        mAppNetworkJsonHandler = new AppJson("http://api.wordquiz.example/do.php/", result_data_key, result_data_value, 5000, 10000);
                        result_json = mAppNetworkJsonHandler.getJSONObject();

                        // On status 1 the words are stored through insertQuizNextChapter, which
                        // returns a result code and the total word count.
                        if (result_json.getString("status").equals("1")) {

                            JSONObject networkJsonResponse = result_json.getJSONObject("response");

                            JSONArray word_list_array = networkJsonResponse.getJSONArray("word_list");

                            //퀴즈 리스트 저장
                            result_map = mMyWordDbManager.insertQuizNextChapter(null, null, word_list_array, current_chapter_no);

                            // The count later decides whether the chapter has enough words to
                            // quiz.
                            result_int = (int) result_map.get("result_code");
                            word_total_count = (int) result_map.get("total_count");


                        } else {
                            ArrayList<Object> status_data = UtilsFunction.network_status_0(ActivityQuiz.this, result_json);
                            result_int = (int) status_data.get(0);
                            where_data = (String) status_data.get(1);
                        }
                    }
                } else {
                    //Quiz update
                    ArrayList<String> retrive_data = new ArrayList<>();

                    retrive_data.add("word_no");
                    retrive_data.add("word_name");
                    retrive_data.add("word_solution");
                    retrive_data.add("word_pronunciation");
                    retrive_data.add("word_example");
                    retrive_data.add("word_example_read");
                    retrive_data.add("word_premium_content");
                    retrive_data.add("word_image_thumbnail_url");
                    retrive_data.add("word_image_basic_url");
                    retrive_data.add("word_sound_url");
                    retrive_data.add("is_right");
                    retrive_data.add("bookmark");

                    // Local decks read the next chapter from the word table in show_order and then
                    // _id order.
                    int current_chapter_no = sChapterNoAll.get(chapterPosition + 1);

                    String chapterwhere = "deck_no =" + AppConst.select_deck_no + " AND " +
                            "chapter_no=" + current_chapter_no +
                            " ORDER BY show_order ASC, _id ASC";

                    // Reads the next chapter's words from the word table.
                    List<Bundle> list_word_id = mMyWordDbManager.getDataFromDB("word", retrive_data, chapterwhere);

                    // The same storing call, given rows and columns instead of a JSON array.
                    result_map = mMyWordDbManager.insertQuizNextChapter(list_word_id, retrive_data, null, current_chapter_no);

                    result_int = (int) result_map.get("result_code");
                    word_total_count = (int) result_map.get("total_count");


                }

            } catch (SQLException e) {
                result_int = 65;
            } catch (JSONException e) {
                result_int = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                result_int = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), result_json);
            }

            result_data.add(result_int);
            result_data.add(where_data);
            result_data.add(word_total_count);

            return result_data;

        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {

            UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);

            mTaskIng = false;

            if (result_data != null) {

                int result_int = (int) result_data.get(0);
                String where_data = (String) result_data.get(1);

                // On success, isNextChapter is set and the results task runs, and its exit opens
                // the next chapter.
                if (result_int == 1) {

                    //사용자 DB가 아니면 단어가 3개 이상일 때만 다음 챕터 퀴즈가 가능하다.

                    int word_total_count = (int) result_data.get(2);

                    boolean quiz_count = false;

                    if (UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) {
                        quiz_count = true;
                    } else {
                        // With 2 words the next chapter is refused with a toast; with 3 or more it
                        // starts.
                        if (word_total_count > 2) {
                            quiz_count = true;
                        }
                    }

                    // A refused start leaves this screen on its result panel.
                    if (quiz_count) {
                        // The flag makes the results task open a new quiz at the next chapter
                        // instead of closing.
                        isNextChapter = true;

                        if (isQuizResultSave) {
                            new QuizResultANDBookmarkServerTask().execute(1);
                        } else {
                            new QuizResultANDBookmarkServerTask().execute(2);
                        }
                    } else {
                        // The toast explains the minimum word count when the chapter is too small.
                        UtilsFunction.showToast(ActivityQuiz.this, getString(R.string.info_quiz_chapter_next_min_3), Toast.LENGTH_SHORT);
                    }

                } else if (result_int == 3) {
                    UtilsFunction.showToast(ActivityQuiz.this, where_data, Toast.LENGTH_SHORT);
                } else if (result_int == 4) {
                    UtilsFunction.showToast(ActivityQuiz.this, "챕터 정보 데이터에 문제가 있습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 알려주세요.", Toast.LENGTH_SHORT);
                } else if (result_int == 65) {
                    String message = getString(R.string.info_error_sql_exception);
                    UtilsFunction.showToast(ActivityQuiz.this, message, Toast.LENGTH_SHORT);
                } else if (result_int == -88) {

                    ArrayList<Object> error_data = UtilsFunction.http_connect_error(ActivityQuiz.this, getClass().getSimpleName());
                    where_data = (String) error_data.get(1);
                    UtilsFunction.showToast(ActivityQuiz.this, where_data, Toast.LENGTH_SHORT);
                } else if (result_int == -99) {
                    String message = getString(R.string.info_network_connect_fail);
                    UtilsFunction.showToast(ActivityQuiz.this, message, Toast.LENGTH_SHORT);
                } else {
                    UtilsFunction.showToast(ActivityQuiz.this, "죄송합니다. 다음 챕터 퀴즈에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                }

            }

            super.onPostExecute(result_data);

        }
    }

    // 퀴즈 테이블(잠금화면이면 play 테이블)에서 단어를 읽어 퀴즈를 시작한다.
    private class QuizListTask extends AsyncTask<Void, Void, ArrayList<Object>>{

        /**
         * Runs on the main thread: loads settings, turns the timer off on the lock screen and
         * caches checkNet before the load.
         */
        @Override
        protected void onPreExecute() {
            mTaskIng = true;

            UtilsFunction.showDialog(mDialog, ActivityQuiz.this);

            // Settings are read first, since the worker and the first word depend on them.
            getQuizSetting();

            //잠금화면에서는 timer를 사용하지 않는다.
            if(mIsLockScreen){
                // The timer is never used on the lock screen.
                mIsTimeOnOff=false;
            }

            // Cached for the answer handlers, which write is_right locally only for 0 or 2.
            checkNet = checkNetworkDeck();

            super.onPreExecute();

        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {

            // Rebuilt at the end in the order [code, reason, words], which onPostExecute reads by
            // position.
            ArrayList<Object> result_data = new ArrayList<>();
            String where_data = "";
            int result_int = 0;

            ArrayList<Quiz.QuizList> result_list = new ArrayList<>();

            // The external source goes through getWordList; otherwise the quiz table is read
            // directly.
            if (isInitExternalData) {

                // Passes getWordList's code, reason and words on unchanged.
                result_data = getWordList();
                result_int = (int) result_data.get(0);
                where_data = (String) result_data.get(1);
                result_list = (ArrayList<Quiz.QuizList>) result_data.get(2);


            } else {

                //DB데이터를 추출 한다.
                ArrayList<String> retrive_data = new ArrayList<>();

                //퀴즈 자원
                retrive_data.add("_id");
                // The order of this column list matters: the constructor below reads the rows by
                // index, so adding a column means changing both.
                retrive_data.add("deck_no");
                retrive_data.add("chapter_no");
                retrive_data.add("word_no");
                retrive_data.add("word_name");
                retrive_data.add("word_solution");
                retrive_data.add("word_pronunciation");
                retrive_data.add("word_example");
                retrive_data.add("word_example_read");
                retrive_data.add("word_premium_content");
                retrive_data.add("word_image_thumbnail_url");
                retrive_data.add("word_image_basic_url");
                retrive_data.add("word_sound_url");
                retrive_data.add("is_sdcard_sound");//SdCard Sound
                retrive_data.add("speaker_no_all");//ALL
                retrive_data.add("speaker_no_select");//SELECT
                retrive_data.add("is_right");
                retrive_data.add("bookmark");
                retrive_data.add("group_no");

                //update deck
                retrive_data.add("download_no");

                //list option
                retrive_data.add("language1");
                retrive_data.add("language2");
                retrive_data.add("create_type");

                // Reads every row of the quiz table.
                String cquery = "_id>=0";
                // Every row of the quiz table becomes a quiz word.
                List<Bundle> list_word_id = mMyWordDbManager.getDataFromDB("quiz", retrive_data, cquery);

                // The count is read again after each fallback query.
                int word_assign_total_int = list_word_id.size();

                // On the lock screen an empty quiz table falls back to the play table, then to
                // play_no_mp3.
                if(mIsLockScreen){

                    //퀴즈 모드이지만 혹시 퀴즈가 없을 때 PLAY로 접근한다.
                    if (word_assign_total_int == 0) {
                        // First fallback: the play table.
                        list_word_id = mMyWordDbManager.getDataFromDB("play", retrive_data, cquery);
                        word_assign_total_int = list_word_id.size();
                    }
                    //play가 없을 때는 play_no_mp3를 사용한다.

                    if (word_assign_total_int == 0) {
                        // Second fallback: play_no_mp3, whose words also switch wrong choices to
                        // the in-memory list.
                        list_word_id = mMyWordDbManager.getDataFromDB("play_no_mp3", retrive_data, cquery);
                        word_assign_total_int = list_word_id.size();
                        // solutionType 1 draws wrong choices from the loaded words instead of the
                        // default_word table.
                        solutionType=1;
                    }
                }

                // Each row is turned into a QuizList with its numeric columns parsed as int; a
                // missing or non-numeric value throws, and nothing catches it here.
                for (int i = 0; i < word_assign_total_int; i++) {

                    // Indexes 0-3 and 13 and 15-22 are parsed as numbers; 14 (speaker_no_all)
                    // stays a string.
                    result_list.add(new Quiz.QuizList(
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(0))),//ID 0
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(1))),//1
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(2))),//2
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(3))),//3
                                    list_word_id.get(i).getString(retrive_data.get(4)),//4
                                    list_word_id.get(i).getString(retrive_data.get(5)),//5
                                    list_word_id.get(i).getString(retrive_data.get(6)),//6
                                    list_word_id.get(i).getString(retrive_data.get(7)),//7
                                    list_word_id.get(i).getString(retrive_data.get(8)),//8
                                    list_word_id.get(i).getString(retrive_data.get(9)),//9
                                    list_word_id.get(i).getString(retrive_data.get(10)),//10
                                    list_word_id.get(i).getString(retrive_data.get(11)),//11
                                    list_word_id.get(i).getString(retrive_data.get(12)),//12
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(13))),//13
                                    list_word_id.get(i).getString(retrive_data.get(14)),//14
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(15))),//15
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(16))),//16
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(17))),//17
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(18))),//18
                                    //Download&list
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(19))),//19
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(20))),//20
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(21))),//21
                                    Integer.parseInt(list_word_id.get(i).getString(retrive_data.get(22))),//22
                                    false,
                                    ""
                            )
                    );

                }

                // The local read reports success; an empty list is turned into code 3 below.
                where_data = "";
                result_int = 1;
            }

            // Further set-up runs only on success, and an empty list turns into code 3.
            if (result_int == 1) {

                if (result_list != null && result_list.size() > 0) {
                    // mRandom is created only here, so drawing choices needs a successful load
                    // first.
                    mRandom = new Random();

                    //노 플레이에서는 없다.
                    if(!mIsLockScreen){

                        // Outside the lock screen the bookmark list draws wrong choices from
                        // itself; otherwise getCreateTypeIncludeDB on the first word picks the
                        // default_word table (0) or the loaded words (1).
                        if(ActivityWordList.sActionType.equals("bookmark")){
                            solutionType=1;
                        }else{
                            // The first word's create type decides for the whole list.
                            if (UtilsFunction.getCreateTypeIncludeDB(result_list.get(0).getCreateType())) {
                                solutionType=0;
                            }else{
                                solutionType=1;
                            }
                        }

                        // With NO_PLAYING_SCREEN on, the chosen source is stored in
                        // NO_PLAYING_SCREEN_QUIZ_DB.
                        settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);

                        // The chosen source is stored only while that setting is on.
                        if(settings.getBoolean("NO_PLAYING_SCREEN", false)){
                            editor = settings.edit();
                            editor.putInt("NO_PLAYING_SCREEN_QUIZ_DB", solutionType);
                            editor.commit();
                        }
                    }


                    // The bound applies only to in-memory draws; solutionType 0 queries the table
                    // instead.
                    if(solutionType==1){

                        // A re-quiz draws from its own list, so the bound is that list's size.
                        if (isReQuizSolutionMin3) {
                            randMaxWordNo = reQuizMin3xList.size();
                        } else {
                            randMaxWordNo = result_list.size();
                        }
                    }

                } else {
                    // An empty list becomes code 3 with a message that onPostExecute shows in the
                    // empty panel.
                    result_int = 3;
                    where_data = "퀴즈할 단어가 없습니다. 다시 시도해 주세요.\n동일한 현상이 계속 발생한다면 1:1문의에 남겨주세요.";
                }

            }

            // A cancelled load returns null, so onCancelled runs instead of onPostExecute.
            if (isCancelled()) {
                return null;
            }

            // The reply is rebuilt so every path returns the same three slots.
            result_data = new ArrayList<>();
            result_data.add(result_int);
            result_data.add(where_data);
            result_data.add(result_list);

            return result_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {

            // The dialog is dismissed and the busy flag cleared on every outcome.
            UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);

            mTaskIng = false;

            if (result_data != null) {

                int result_int = (int)result_data.get(0);
                String where_data = (String)result_data.get(1);

                // quizList is replaced even on failure, where it may be empty.
                quizList = (ArrayList<Quiz.QuizList>)result_data.get(2);

                // Shows the quiz panels on success and the empty panel otherwise.
                if(result_int==1){
                    loadingSuccess(true);
                }else{
                    loadingSuccess(false);
                }

                if (result_int == 1) {

                    // The sample deck shows an extra panel inside the result view.
                    if(ActivityWordList.sActionType.equals("sample")) {
                        getBinding().includeQuizResult.rlSample.setVisibility(View.VISIBLE);
                    }

                    // With an in-memory source and a bound of 0 the quiz does not start, since no
                    // wrong choice could be drawn.
                    if (solutionType==1 && randMaxWordNo == 0) {
                        UtilsFunction.showToast(ActivityQuiz.this, "랜덤 숫자 에러입니다.", Toast.LENGTH_SHORT);
                        return;
                    }

                    // The order is shuffled once per load, so a change to this setting applies to
                    // the next load.
                    if(mIsQuizOrderRandom){
                        Collections.shuffle(quizList);
                    }

                    //퀴즈 방식 결정
                    if (mMethod == 0 || mMethod == 1) {

                        // Choice modes start with WordNextTask for the first word.
                        new WordNextTask().execute();

                    } else if (mMethod == 2 || mMethod == 3) {

                        // Spelling modes show the first word directly.
                        spellingNext();

                    } else if (mMethod == 4) {

                        // The mixed mode picks a mode for the first word here, and again for every
                        // later word.
                        randNext();
                    }

                } else if (result_int == 3) {
                    // Code 3 puts its message in the empty panel.
                    getBinding().tvEmpty.setText(where_data);
                } else if (result_int == -88) {

                    // -88 shows the message from http_connect_error.
                    ArrayList<Object> error_data =  UtilsFunction.http_connect_error(ActivityQuiz.this, getClass().getSimpleName());
                    where_data = (String)error_data.get(1);

                    getBinding().tvEmpty.setText(where_data);
                } else if (result_int == -99) {
                    getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
                }
            }


            super.onPostExecute(result_data);

        }

        /**
         * Runs instead of onPostExecute after a cancel, so it clears the busy flag itself.
         */
        @Override
        protected void onCancelled(ArrayList<Object> objects) {
            super.onCancelled(objects);

            // The dialog was already closed by the cancel, so only the flag needs clearing.
            mTaskIng = false;

            // Shows the cancel message in the empty panel and hides the quiz panels.
            getBinding().tvEmpty.setText(getString(R.string.info_loading_cancel));
            loadingSuccess(false);

        }
    }
}
