/*
 * Runs one quiz session over sentences supplied by whichever sentence screen is open. Each
 * question is one of ten kinds, numbered 10 to 19, answered by tapping words in order, by picking
 * one of three or four choices, or by speaking to the speech recognizer. SentenceListTask fills
 * the static quizList and quizListAnswer, SentenceNextTask prepares each question, and
 * PlaySelectTask downloads and plays its sound; after a prompt, onCompletion reveals the answer
 * controls. checkAnswerTag (through saveTagResult), OXCheckTask and checkAnswerSpeak judge answers
 * and append rows to quizResultList. HandlerNext then starts the next question, either directly or
 * once the reward playback ends, and after the last one QuizResultServerTask sends the outcome and
 * shows the result list. While a task runs, the shared mTaskIng flag stops most clicks and
 * HandlerNext from starting new work, and BookMarkServerTask toggles bookmarks on the current item
 * or on result rows.
 */
package com.obnevan.amgigorae.speakMode;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.loopeer.android.librarys.multitagview.MultiTagView;
import java.io.File;
import java.util.ArrayList;
import java.util.Map;
import java.util.Random;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.PlaybackParams;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.setting.ActivitySettingSpeakQuiz;
import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the speak quiz: tag, speaking, listening and word-choice questions over the shared
 * quizList. Each answered question is recorded in quizResultList, and HandlerNext advances to the
 * next one.
 *
 * Quiz screen for the speak mode. It plays a prompt, then, by method number, waits for a spoken
 * answer, shows choices or moves on. Method numbers 10 to 19 each pair with one random-mode
 * setting in setQuizOption.
 *
 * Quiz screen for speaking mode. It loads the sentence list, then shows one sentence at a time in
 * the layout for the current method.
 */
public class ActivityQuizSpeak extends BaseDataBindingAppCompatActivity<ActivityQuizSpeakBinding> implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    /**
     * Leaves at once, with no transition animation, when ActivityIntro.sAppDown is false.
     * Otherwise it reads the launch extras: method defaults to 10 when absent, and the three flags
     * default to false. Nothing else is built here; checkPermission decides whether init runs now
     * or only after the microphone permission is granted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // Only night mode changes the root background here; day mode keeps the layout's own
        // background.
        if (MyMultiDexApp.getIsNightModeEnabled())
            getBinding().rlAll.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        Intent i = getIntent();
        // The method number chooses the question kind and is read by every is*Test helper. In
        // random mode SentenceNextTask overwrites it before each question, so this value then
        // matters only until the first question is built.
        method = i.getIntExtra("method", 10);
        isMethodRandom = i.getBooleanExtra("is_method_random", false);
        // is_re_quiz makes SentenceListTask build the list from the items marked wrong in the
        // static quizList, so it relies on the previous session's list still being in memory.
        isReQuiz = i.getBooleanExtra("is_re_quiz", false);
        // A push-launched quiz keeps its question order unshuffled in setQuizOption and asks
        // ActivitySpeakList for its push list instead of the normal quiz list.
        isPushQuiz = i.getBooleanExtra("is_push_quiz", false);


        // onCreate never calls init itself; init runs either from checkPermission or, after a
        // permission round trip, from onRequestPermissionsResult.
        checkPermission();
    }

    /**
     * 말하기 퀴즈일 때 녹음 권한을 체크한다.
     */
    private void checkPermission() {
        // Only the spoken kinds (15, 16, 19) and random mode need the microphone, because random
        // mode may draw a spoken kind later. A value of 1 from UtilsFunction.checkPermission means
        // granted. Any other value first shows an explanation dialog, and the system permission
        // request is made only after that dialog returns RESULT_OK in onActivityResult.
        if (isSpeakingTest() || isMethodRandom) {
            int permissionRecordAudio = UtilsFunction.checkPermission(this, Manifest.permission.RECORD_AUDIO, true);
            if (permissionRecordAudio == 1) // 권한이 있을 때
                init();
            else {                          // 권한이 없을 때에는 ActivityDialogConfirm가 열린다
                // Kind 55 and the content text tell ActivityDialogConfirm which explanation to
                // show; its reply arrives in onActivityResult under REQUEST_AUDIO_PERMISSIONS.
                Intent i = new Intent(ActivityQuizSpeak.this, ActivityDialogConfirm.class);
                i.putExtra("kind", 55);
                i.putExtra("content", "음성 인식을 위해");
                startActivityForResult(i, REQUEST_AUDIO_PERMISSIONS);
            }
        } else
            init();
    }

    /**
     * Static, so the lists are shared by every instance and outlive this activity.
     *
     * Static, so both lists are shared by every instance and outlive the activity. quizListAnswer
     * is the pool the wrong choices are drawn from.
     *
     * Static, so the list is shared across instances of this activity and outlives any one of
     * them. Clearing or replacing it affects every screen that reads it.
     *
     * Static, so it is shared across instances and outlives this activity; the tasks here read and
     * write it by currentSentencePosition and selectNo.
     *
     * This list is static, so every instance of the activity shares the same quiz list.
     *
     * Static, so the list outlives this activity instance. A re-quiz reads the previous run's
     * results from it before the list is replaced.
     */
    public static ArrayList<Speak.Sentence> quizList = new ArrayList<>();
    /**
     * SentenceListTask replaces this with a copy of the full sentence list. Its size becomes
     * randMaxWordNo, the bound for the random index in getWordListRandWordSolution, so it must not
     * be empty when a choice question is built.
     */
    public static ArrayList<Speak.Sentence> quizListAnswer = new ArrayList<>();

    /**
     * Created only in finalResult. Until then it is null, and QuizResultServerTask falls back to
     * quizResultList while BookMarkServerTask skips its adapter refresh.
     */
    private AdapterQuizResultSpeak adapterQuizResultSpeak;
    /**
     * Progress dialog shared by list loading, playback, result saving and some bookmark saves;
     * cancelling it stops only a running SentenceListTask.
     */
    private CustomProgressDialog mDialog;
    // 학습 방식
    private int method;
    /**
     * True when the temp folder exists after init. PlaySelectTask then downloads each sound into a
     * temp file there instead of handing the URL straight to the player.
     */
    private boolean mIsFileFolder;
    /**
     * Set while a silence-check message is scheduled, so onReadyForSpeech does not start a second
     * check loop alongside the first.
     */
    private boolean isHandlerRecording;
    private boolean isMethodRandom;
    // 푸시 알림을 통한 호출 인지
    private boolean isPushQuiz;
    /**
     * Built once in initSpeech and reused for every startListening call; setSpeakingLevel later
     * adds or replaces its max-results extra on this same object.
     */
    private Intent intentRecognizer;

    /**
     * Null unless initSpeech ran, that is, unless the kind is spoken or random mode is on.
     * startRecognizer and stopRecognizer do nothing while it is null.
     */
    private SpeechRecognizer mRecognizer = null;
    private RecognitionListener mRecognizerListener;    // 음성인식 리스너

    /**
     * The text fields below are filled by SentenceNextTask. For methods 10, 12, 14, 16, 18 and 19
     * it swaps them, so this field holds the item's getSentenceKorea and currentSentenceKorea
     * holds its getSentenceEnglish. For 11, 13, 15 and 17 each field holds the getter of the same
     * name.
     */
    private String currentSentenceEnglish;
    /**
     * Up to three accepted alternatives for method 16, taken from getSentenceOther. onResults
     * rewrites them in place to their normalized form, and SentenceNextTask resets them to empty
     * for each new method 16 question.
     */
    private String currentSentenceEnglishOther1;
    private String currentSentenceEnglishOther2;
    private String currentSentenceEnglishOther3;
    // 문장 호출부분 데이터 변수
    private String currentSentenceKorea;
    /**
     * For method 12 this starts as the Korea sound URL; saveTagResult switches it to the English
     * URL before the reward playback after a correct answer.
     */
    private String currentSentenceSoundUrl;
    /**
     * Picks the rate PlaySelectTask applies: true uses mRateQuiz for prompts and listening
     * replays, false uses mRatePlay for the replay after a correct answer and for other replays.
     */
    private boolean isQuizSpeed;
    /**
     * True between onReadyForSpeech and onEndOfSpeech or stopRecognizer; the silence check and
     * stopRecognizer act only while it is set.
     */
    private boolean isRecording;
    private boolean mIsQuizOrderRandom;
    private boolean mIsRandomQuizImageEnglish;
    private boolean mIsRandomQuizListenEnglish;
    private boolean mIsRandomQuizListenEnglishEnglish;
    private boolean mIsRandomQuizListenKorea;
    private boolean mIsRandomQuizSpeakEnglish;
    private boolean mIsRandomQuizSpeakKorea;
    private boolean mIsRandomQuizSpeakListenEnglish;
    private boolean mIsRandomQuizWriteEnglish;
    private boolean mIsRandomQuizWriteEnglishKorea;
    private boolean mIsRandomQuizWriteKoreaEnglish;
    /**
     * Created in init for random mode, or in SentenceListTask for choice kinds. It picks the
     * random method, the wrong choices and the slot of the correct choice.
     */
    private Random mRandom;
    /**
     * Busy flag for the AsyncTasks: each task sets it in onPreExecute and clears it in
     * onPostExecute. Most click cases, back and HandlerNext skip their work while it is set.
     */
    private boolean mTaskIng;
    /**
     * Index of the item a BookMarkServerTask toggles: a quizList index for save types 0 and 1, a
     * quizResultList row for type 2.
     */
    private int selectNo;
    private SharedPreferences settings;
    /**
     * Each sound_* value without _id is the sample id returned by SoundPool.load and passed to
     * play. Each *_id is the stream id of the last play of that sample, kept so releaseSoundPool
     * can stop it.
     */
    private int sound_100;
    private int sound_100_id;
    private int sound_60;
    private int sound_60_id;
    private int sound_O;
    private SoundPool sound_OX;
    private int sound_O_id;
    private int sound_X;
    private int sound_X_id;
    /**
     * Value sent as EXTRA_MAX_RESULTS; setSpeakingLevel derives it from the stored level.
     */
    private int speakingLevel;
    private final int NEXT_TIME_O = 1000;
    private final int NEXT_TIME_X = 1500;
    /**
     * RMS level in dB at or below which a one-second tick counts as silence; onRmsChanged keeps
     * the current level in recordingCurrentVolume.
     */
    private final float MIN_RECORDING_VOLUME = -2.0F;
    /**
     * Released and recreated by each PlaySelectTask; onDestroy releases the last one.
     */
    private MediaPlayer mPlayer = null;
    // 발음 Quiz
    private ArrayList<Quiz.QuizListSpeak> quizResultList = new ArrayList<>();
    /**
     * sentenceWordTagOrg holds the answer words in order, sentenceWordTag the same words shuffled
     * for the answer board, and sentenceWordTagEmpty one blank slot per word, filled as words are
     * placed. quizResultList above gets one row for each answered question, in answer order.
     */
    private ArrayList<String> sentenceWordTagOrg = new ArrayList<>();
    private ArrayList<String> sentenceWordTag = new ArrayList<>();
    private ArrayList<String> sentenceWordTagEmpty = new ArrayList<>();
    /**
     * Method numbers random mode may draw from; setQuizOption rebuilds it from the settings.
     */
    private ArrayList<Integer> randomQuizType = new ArrayList<>();
    /**
     * Text of the correct choice. The wrong choices in solutionX1 to solutionX3 are drawn from the
     * same field of quizListAnswer, so all choices are in one language.
     */
    private String sentenceCorrect = "";
    private String solutionX1 = "";
    private String solutionX2 = "";
    private String solutionX3 = "";
    /**
     * Text stored in the result row for the current item: PASS, the wrong choice that was picked,
     * or for tag and spoken answers the sentence itself. The result adapter shows it on wrong
     * rows.
     */
    private String xName = "";
    /**
     * Playback rates read in setQuizOption only on API 23 and above; otherwise they stay 1.0, and
     * setSpeed does nothing below API 23 anyway.
     */
    private float mRateQuiz = 1.0F;
    private float mRatePlay = 1.0F;
    // 현재 퀴즈 목록 중 문장 순서
    private int currentSentencePosition = -1;
    /**
     * Index of the next word to place in a tag question; SentenceNextTask resets it to 0 for each
     * question.
     */
    private int currentSentenceWordPosition = 0;
    /**
     * Becomes 1 once PlaySelectTask starts playback and goes back to 0 in stop.
     */
    private int playState = 0;
    /**
     * Language index from the view options. Values 0 to 4 pick the recognizer locale in
     * initSpeech, 1 and 3 make method 10 split into characters, and the value is sent with both
     * server requests.
     */
    private int viewLanguage = 0;
    /**
     * Consecutive silent ticks counted by mHandlerRecordingVolume; two in a row stop recognition.
     */
    private int recordingAutoStopCount = 0;
    /**
     * Slot, from 1 to 4, that holds the correct choice; OXCheckTask compares it with
     * wordSolutionSelectNum.
     */
    private int numSolution = 0;
    private int randMaxWordNo = 0;
    /**
     * 0 means no choice yet, and only then do choice and pass clicks start OXCheckTask. 1 to 4 is
     * the tapped slot and -1 a pass. setExampleSentence sets it back to 0.
     */
    private int wordSolutionSelectNum = 0;
    // 전체 맞은 개수
    private int correctCount = 0;
    /**
     * Without multiBookmark, 0 is the bookmark icon on the sentence screen, 1 the icon on the
     * image quiz and 2 a result row. With multiBookmark, 0 marks every wrong row and 1 clears
     * every row.
     */
    private int bookmarkSaveType = 0;
    /**
     * Counts SentenceListTask loads since the last success; a failed parse of the loaded lists is
     * retried only while it is below 4.
     */
    private int listReTryCount = 0;
    private float recordingCurrentVolume = 0.0F;
    private boolean isQuizSound = false;
    /**
     * Four choices when true, three otherwise; it sets the range of numSolution and whether
     * tvSolution4 is shown.
     */
    private boolean mIsSolution4 = false;
    private boolean isReQuiz = false;
    /**
     * When true, a correct answer first plays the sentence, and the advance is scheduled from
     * onCompletion instead of by a timer.
     */
    private boolean mIsAutoListen = false;
    /**
     * Set by onEndOfSpeech. It decides whether stopRecognizer ends listening normally or cancels
     * it, and whether onError reports an error at all.
     */
    private boolean mIsSpeakComplete = false;
    /**
     * Set when the end-of-quiz QuizResultServerTask finishes, so a later back press does not send
     * the results again.
     */
    private boolean isQuizResultSave = false;
    /**
     * True while the result-list button offers to bookmark the wrong rows; a successful multi
     * bookmark flips it.
     */
    private boolean mIsBookMarkClear = true;
    private boolean multiBookmark = false;
    /**
     * Set before the reward playback after a correct answer, so onCompletion advances instead of
     * showing the answer controls again.
     */
    private boolean isListenCorrect = false;

    // 녹음 중 1초마다 음량을 확인하고, 무음이 연속 2회 이어지면 음성인식을 멈춘다
    private Handler mHandlerRecordingVolume = new Handler() {
        // While isRecording is set, each tick compares the last RMS level with
        // MIN_RECORDING_VOLUME and reposts itself one second later. For example, levels of -3 and
        // then -2.5 on two ticks in a row bring the count to 2 and stop recognition, while a tick
        // at -1 between them resets the count to 0. Once recording has ended, the loop clears its
        // state and stops.
        @Override
        public void handleMessage(Message msg) {
            isHandlerRecording = true;
            if (isRecording) {
                if (recordingCurrentVolume <= MIN_RECORDING_VOLUME) {
                    recordingAutoStopCount++;
                } else {
                    recordingAutoStopCount = 0;
                }
                // No repost on this branch: the loop ends after two silent ticks, and
                // stopRecognizer clears isHandlerRecording. If speech has already ended,
                // stopRecognizer is skipped because the recognizer is already producing its
                // result.
                if (recordingAutoStopCount >= 2) {
                    if (!mIsSpeakComplete) {
                        stopRecognizer(false);
                    }
                } else {
                    mHandlerRecordingVolume.sendEmptyMessageDelayed(0, 1000L);
                }
            } else {
                recordingAutoStopCount = 0;
                mHandlerRecordingVolume.removeMessages(0);
                isHandlerRecording = false;
            }
        }
    };

    // 다음 문제로 넘어가거나, 마지막 문제면 결과를 저장한다
    private Handler HandlerNext = new Handler() {
        // Removes any other pending advance first, so two queued messages cannot start two
        // SentenceNextTasks. A message that arrives while mTaskIng is set does nothing. After the
        // last item it saves with isFinish false, which always ends in finalResult.
        @Override
        public void handleMessage(Message msg) {
            HandlerNext.removeMessages(HANDLER_NEXT_SENTNECE);
            // quizList.size() - 1 is the last index: with 10 items, positions 0 to 8 advance to a
            // new question and position 9 goes to the result.
            if (currentSentencePosition < quizList.size() - 1) {
                if (!mTaskIng) {
                    new SentenceNextTask().execute();
                }
            } else {
                new QuizResultServerTask().execute(false);
            }
        }
    };


    /**
     * Wires the views and the recognizer listener, creates the temp folder and finally starts
     * SentenceListTask. It runs only once the permission question is settled. In random mode the
     * method-dependent layouts wait for SentenceNextTask, since the method is not known yet.
     */
    private void init() {
        mDialog = CustomProgressDialog.buildDialog(this);
        getBinding().tvTitle.setText("퀴즈");

        getBinding().tvSentenceEnglishSelectQuiz.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvSolution1.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvSolution2.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvSolution3.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvSolution4.setMovementMethod(new ScrollingMovementMethod());

        getBinding().rlBack.setOnClickListener(this);
        getBinding().ivSetting.setOnClickListener(this);

        getBinding().tvReplay.setOnClickListener(this);
        getBinding().tvViewSentence.setOnClickListener(this);
        getBinding().tvSolution1.setOnClickListener(this);
        getBinding().tvSolution2.setOnClickListener(this);
        getBinding().tvSolution3.setOnClickListener(this);
        getBinding().tvSolution4.setOnClickListener(this);

        getBinding().ibQuizPass.setOnClickListener(this);
        getBinding().ivBookmark.setOnClickListener(this);
        getBinding().ivBookmarkImageQuiz.setOnClickListener(this);
        getBinding().ibQuizPassNext.setOnClickListener(this);

        getBinding().tvAgain.setOnClickListener(this);
        getBinding().includeQuizResult.tvReplayX.setOnClickListener(this);
        getBinding().includeQuizResult.tvReplayPlay.setOnClickListener(this);
        getBinding().includeQuizResult.tvSetAllBookmark.setOnClickListener(this);
        getBinding().includeQuizResult.tvSetAllBookmark.setText("틀린 문장 북마크");
        if (isMethodRandom) {

            mRandom = new Random();
        } else {
            // 문제 영역 다르게 만들기
            setImageLayout();
            setSentenceEnglishLayout();
        }
        setTextSize();

        // viewLanguage has to be read before SentenceListTask starts, because initSpeech, called
        // from its onPreExecute, picks the recognizer locale from it.
        Map<String, Object> optionsMap = UtilsFunction.getViewOptionSpeak(this);
        viewLanguage = (int) optionsMap.get("language");

        mDialog.setCancelable(true);
        // Cancelling the dialog stops only the list load; other tasks that show the same dialog
        // keep running.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (aSentenceListTask != null && aSentenceListTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aSentenceListTask.cancel(true);
                }
            }
        });
        // Every tapped tag goes to checkAnswerTag, which compares it with the next expected word.
        getBinding().mtvAnswer.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagClick(String s) {
                checkAnswerTag(false, s);
            }
        });
        /**
        * 음성인식 결과값 및 오류 출력 리스너
         */
        mRecognizerListener = new RecognitionListener() {
            // Starts the silence check only if it is not already scheduled, and clears
            // mIsSpeakComplete so each new attempt starts fresh.
            @Override
            public void onReadyForSpeech(Bundle bundle) {   // 말하기 준비

                mIsSpeakComplete = false;
                getBinding().tvIncorrect.setVisibility(View.GONE);
                getBinding().rlInfoRecording.setVisibility(View.VISIBLE);
                isRecording = true;
                if (!isHandlerRecording) mHandlerRecordingVolume.sendEmptyMessage(0);
            }

            @Override
            public void onBeginningOfSpeech() {             // 음성의 시작을 알아챘을 때
            }
            // 입력 음성 크기의 변화가 있는 경우 입력되는 음성의 크기의 변화를 dB 단위로 전달한다.
            @Override
            public void onRmsChanged(float v) {             // 입력받는 소리의 크기를 알려줌 (자동 무음감지)
                // Only the latest level is kept; the silence check samples it once a second.
                recordingCurrentVolume =  v;
            }
            // 음성의 시작을 알아채고 음성인식을 멈추게 되었을 때 호출된다.
            @Override
            public void onEndOfSpeech() {                   // 음성 입력이 끝났을 때
                // Marks speech as complete, so the result or error that follows is handled, and so
                // stopRecognizer chooses stopListening over cancel.
                isRecording = false;
                mIsSpeakComplete = true;
                getBinding().rlInfoRecording.setVisibility(View.INVISIBLE);
            }

            // Maps each error code to a message that checkAnswerSpeak shows. ERROR_CLIENT is never
            // reported, and any other error is reported only after onEndOfSpeech; errors that
            // arrive before speech ended are ignored here.
            @Override
            public void onError(int i) {                    // 오류가 난 경우
                String errorMessage = "";
                if (i == SpeechRecognizer.ERROR_NETWORK_TIMEOUT) {
                    errorMessage = "네트워크 응답에 오랜 시간이 걸립니다.";
                } else if (i == SpeechRecognizer.ERROR_NETWORK) {
                    errorMessage = "네트워크 오류입니다.";
                } else if (i == SpeechRecognizer.ERROR_AUDIO) {
                    errorMessage = "녹음이 정상적으로 되지 않았습니다.";
                } else if (i == SpeechRecognizer.ERROR_SERVER) {
                    errorMessage = "음성 인식 오류입니다(4).";
                } else if (i == SpeechRecognizer.ERROR_CLIENT) {
                    errorMessage = "음성 인식 오류입니다(5).";
                } else if (i == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                    errorMessage = "음성 인식을 하지 못했습니다.";
                } else if (i == SpeechRecognizer.ERROR_NO_MATCH) {
                    errorMessage = "음성과 맞는 문자를 찾지 못했습니다.";
                } else if (i == SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
                    errorMessage = "음성 인식에 시간이 걸리고 있습니다(8).";
                } else if (i == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                    errorMessage = "녹음 권한이 필요합니다.";
                } else {
                    errorMessage = "음성 인식 오류입니다. 다시 시도해 주세요.";
                }
                if (i != SpeechRecognizer.ERROR_CLIENT) {
                    if (mIsSpeakComplete) {
                        checkAnswerSpeak(false, false, i, errorMessage);
                    }
                }
            }

            @Override
            public void onResults(Bundle results) {         // 음성 인식 결과가 준비되었을 때
                // Candidates arrive in the recognizer's order, at most EXTRA_MAX_RESULTS of them.
                // Each goes through the same three UtilsFunction passes as the target and is then
                // compared ignoring case, so HelloWorld and helloworld match.
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                String recognizerStr = "";

                String currentSentence = "";
                // Methods 14 and 15 compare with currentSentenceEnglish, the rest with
                // currentSentenceKorea. Because of the swap in SentenceNextTask, for every spoken
                // kind (15, 16, 19) the target is the item's getSentenceEnglish.
                if (method == 14 || method == 15) {
                    currentSentence = UtilsFunction.removeSpecialString(currentSentenceEnglish);
                } else {
                    currentSentence = UtilsFunction.removeSpecialString(currentSentenceKorea);
                }
                currentSentence = UtilsFunction.removeSpace(currentSentence);
                currentSentence = UtilsFunction.removeLineSpace(currentSentence);

                // Method 16 also accepts the alternatives. They are normalized in place, so the
                // fields keep the normalized form until the next method 16 question resets them.
                if (method == 16) {
                    if (currentSentenceEnglishOther1 != null && currentSentenceEnglishOther1.length() > 0) {
                        currentSentenceEnglishOther1 = UtilsFunction.removeSpecialString(currentSentenceEnglishOther1);
                        currentSentenceEnglishOther1 = UtilsFunction.removeSpace(currentSentenceEnglishOther1);
                        currentSentenceEnglishOther1 = UtilsFunction.removeLineSpace(currentSentenceEnglishOther1);
                    }
                    if (currentSentenceEnglishOther2 != null && currentSentenceEnglishOther2.length() > 0) {
                        currentSentenceEnglishOther2 = UtilsFunction.removeSpecialString(currentSentenceEnglishOther2);
                        currentSentenceEnglishOther2 = UtilsFunction.removeSpace(currentSentenceEnglishOther2);
                        currentSentenceEnglishOther2 = UtilsFunction.removeLineSpace(currentSentenceEnglishOther2);
                    }
                    if (currentSentenceEnglishOther3 != null && currentSentenceEnglishOther3.length() > 0) {
                        currentSentenceEnglishOther3 = UtilsFunction.removeSpecialString(currentSentenceEnglishOther3);
                        currentSentenceEnglishOther3 = UtilsFunction.removeSpace(currentSentenceEnglishOther3);
                        currentSentenceEnglishOther3 = UtilsFunction.removeLineSpace(currentSentenceEnglishOther3);
                    }
                }
                String recognizerStrOrg = "";
                int matchesSize = matches.size();
                boolean isSuccess = false;
                // Setting i to matchesSize ends the loop at the first match. recognizerStrOrg
                // therefore holds the matching candidate on success and the last candidate on
                // failure; with no candidates it stays empty, and checkAnswerSpeak then shows that
                // no speech was heard.
                for (int i = 0; i < matchesSize; i++) {
                    recognizerStr = matches.get(i);
                    recognizerStrOrg = recognizerStr;
                    recognizerStr = UtilsFunction.removeSpecialString(recognizerStr);
                    recognizerStr = UtilsFunction.removeSpace(recognizerStr);
                    recognizerStr = UtilsFunction.removeLineSpace(recognizerStr);
                    boolean isSuccessCurrent = false;
                    if (method == 16) {
                        if (recognizerStr.equalsIgnoreCase(currentSentence) ||
                                recognizerStr.equalsIgnoreCase(currentSentenceEnglishOther1) ||
                                recognizerStr.equalsIgnoreCase(currentSentenceEnglishOther2) ||
                                recognizerStr.equalsIgnoreCase(currentSentenceEnglishOther3)) isSuccessCurrent = true;
                    } else {
                        if (recognizerStr.equalsIgnoreCase(currentSentence)) isSuccessCurrent = true;
                    }
                    if (isSuccessCurrent) {
                        isSuccess = true;
                        i = matchesSize;
                    }
                }

                checkAnswerSpeak(false, isSuccess, 0, recognizerStrOrg);

            }

            @Override
            public void onPartialResults(Bundle bundle) {
            }

            @Override
            public void onEvent(int i, Bundle bundle) {
            }


            @Override
            public void onBufferReceived(byte[] bytes) {
            }
        };
        // The temp folder receives downloaded sounds; if it cannot be made, PlaySelectTask streams
        // from the URL instead. onDestroy passes the same path to UtilsFunction.deleteDir.
        String dirPath2 = UtilsFunction.getBaseDir(this) + "temp/";
        File dirFile22 = new File(dirPath2);
        if(!dirFile22.exists()){
            dirFile22.mkdir();
        }
        if (dirFile22.exists())mIsFileFolder = true;
        // The task handle is kept so the dialog's cancel listener can stop this load.
        aSentenceListTask = new SentenceListTask();
        aSentenceListTask.execute();
    }
    private SentenceListTask aSentenceListTask = null;
    private BookMarkServerTask aBookMarkServerTask = null;

    // 목록을 불러오지 못했을 때 빈 화면을 보여주는 부분
    private void loadingSuccess(boolean success) {
        // Shows rlEmpty when loading failed; onCancelled calls this with false too.
        if (success) getBinding().rlEmpty.setVisibility(View.GONE);
        else getBinding().rlEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the recognizer intent and the recognizer only on the first call, so reloads through
     * SentenceListTask keep the same locale for the life of the activity. A viewLanguage outside 0
     * to 4 adds no language extras, leaving the recognizer's default language.
     */
    private void initSpeech() {
        if (intentRecognizer == null) {
            intentRecognizer = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intentRecognizer.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
            if (viewLanguage == 0) {
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en-US");
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, "en-US");
            } else if (viewLanguage == 1) {
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh");
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "zh");
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, "zh");
            } else if (viewLanguage == 2) {
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es-ES");
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "es-ES");
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, "es-ES");
            } else if (viewLanguage == 3) {
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ja-JP");
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "ja-JP");
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, "ja-JP");
            } else if (viewLanguage == 4) {
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fr-CA");
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "fr-CA");
                intentRecognizer.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, "fr-CA");
            }

            // The free-form model is set for every language.
            intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

            // Called after the intent exists, so the max-results extra lands on it.
            setSpeakingLevel();

            mRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            mRecognizer.setRecognitionListener(mRecognizerListener);
        }
    }

    /**
     * Puts a spoken question into answer mode and starts listening at once. Method 19 reaches it
     * from onCompletion after the prompt sound; 15 and 16 reach it straight from SentenceNextTask.
     * For 15 and 16 tvSentenceEnglish shows currentSentenceEnglish: for 15 that is the target text
     * itself, for 16 the item's getSentenceKorea. Method 19 leaves it hidden, and tvSentenceKorea,
     * which holds the target, stays hidden until the answer is judged.
     */
    private void setSpeakingNext() {
        isListenCorrect = false;
        getBinding().tvViewSentence.setText("다시 말하기");
        if (method == 19) {
            getBinding().tvInfo.setText("이제 문장을 말해 보세요.");
            getBinding().tvReplay.setText("다시 들어보기");
        } else {
            getBinding().tvReplay.setText("들어보기");
            getBinding().tvSentenceEnglish.setVisibility(View.VISIBLE);
        }
        getBinding().tvSentenceKorea.setVisibility(View.INVISIBLE);
        getBinding().ibQuizPassNext.setVisibility(View.VISIBLE);
        getBinding().tvSentenceEnglish.setText(currentSentenceEnglish);
        getBinding().tvSentenceKorea.setText(currentSentenceKorea);
        // Re-enables the pass button, which an earlier checkAnswerSpeak or checkAnswerTag may have
        // disabled.
        getBinding().ibQuizPassNext.setClickable(true);
        startRecognizer();
    }

    /**
     * Lays out a choice question: the correct text goes into slot numSolution and the wrong ones
     * fill the other slots in order. With numSolution 3 and four choices, slots 1 to 4 get X1, X2,
     * correct, X3; with three choices slot 4 still gets X3 but is hidden. Colors, backgrounds,
     * scroll and clickability from the last question are reset, and wordSolutionSelectNum returns
     * to 0 so clicks are accepted again.
     */
    private void setExampleSentence() {
        getBinding().rlQuizImage.setVisibility(View.VISIBLE);
        // Only method 17 shows the picture.
        if (method == 17) {
            getBinding().ivTitle.setVisibility(View.VISIBLE);
        } else {
            getBinding().ivTitle.setVisibility(View.GONE);
        }
        if (mIsSolution4) {
            getBinding().tvSolution4.setVisibility(View.VISIBLE);
        } else {
            getBinding().tvSolution4.setVisibility(View.GONE);
        }

        getBinding().tvSolution1.setScrollY(0);
        getBinding().tvSolution2.setScrollY(0);
        getBinding().tvSolution3.setScrollY(0);
        getBinding().tvSolution4.setScrollY(0);

        if (numSolution == 1) {
            getBinding().tvSolution1.setText(sentenceCorrect);
            getBinding().tvSolution2.setText(solutionX1);
            getBinding().tvSolution3.setText(solutionX2);
            getBinding().tvSolution4.setText(solutionX3);
        } else if (numSolution == 2) {
            getBinding().tvSolution1.setText(solutionX1);
            getBinding().tvSolution2.setText(sentenceCorrect);
            getBinding().tvSolution3.setText(solutionX2);
            getBinding().tvSolution4.setText(solutionX3);
        } else if (numSolution == 3) {
            getBinding().tvSolution1.setText(solutionX1);
            getBinding().tvSolution2.setText(solutionX2);
            getBinding().tvSolution3.setText(sentenceCorrect);
            getBinding().tvSolution4.setText(solutionX3);
        } else if (numSolution == 4) {
            getBinding().tvSolution1.setText(solutionX1);
            getBinding().tvSolution2.setText(solutionX2);
            getBinding().tvSolution3.setText(solutionX3);
            getBinding().tvSolution4.setText(sentenceCorrect);
        }

        getBinding().ivResult.setVisibility(View.GONE);

        getBinding().tvSolution1.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        getBinding().tvSolution2.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        getBinding().tvSolution3.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        getBinding().tvSolution4.setTextColor(ContextCompat.getColor(this, R.color.text_main));

        getBinding().tvSolution1.setBackgroundResource(R.drawable.quiz_solution_on_off);
        getBinding().tvSolution2.setBackgroundResource(R.drawable.quiz_solution_on_off);
        getBinding().tvSolution3.setBackgroundResource(R.drawable.quiz_solution_on_off);
        getBinding().tvSolution4.setBackgroundResource(R.drawable.quiz_solution_on_off);

        getBinding().tvSolution1.setClickable(true);
        getBinding().tvSolution2.setClickable(true);
        getBinding().tvSolution3.setClickable(true);
        getBinding().tvSolution4.setClickable(true);

        wordSolutionSelectNum = 0;
    }

    /**
     * Returns a two-item list: the drawn sentence number as an Integer, then its text. The text
     * comes from getSentenceEnglish for 17 and 18 and from getSentenceKorea otherwise, matching
     * how sentenceCorrect is chosen. It needs mRandom set and randMaxWordNo above 0, since
     * nextInt(0) throws.
     */
    private ArrayList<Object> getWordListRandWordSolution() {
        ArrayList<Object> getSentence = new ArrayList<>();
        int wordNo = mRandom.nextInt(randMaxWordNo);
        int wordNoId = Integer.parseInt(quizListAnswer.get(wordNo).getSentenceNo());
        String sentenceTemp;
        if (method == 17 || method == 18) {
            sentenceTemp = quizListAnswer.get(wordNo).getSentenceEnglish();
        } else {
            sentenceTemp = quizListAnswer.get(wordNo).getSentenceKorea();
        }
        // Re-pick a limited number of times while the wrong choice equals the correct sentence
        int countLoop = 0;
        // Rejects a draw whose text equals the correct answer, with up to 11 redraws;
        // SentenceNextTask separately rejects draws by sentence number. If every redraw hits the
        // same text, the last draw is returned anyway.
        while (sentenceTemp.equals(sentenceCorrect) && countLoop < 11) {
            wordNo = mRandom.nextInt(randMaxWordNo);
            wordNoId = Integer.parseInt(quizListAnswer.get(wordNo).getSentenceNo());
            if (method == 17 || method == 18) {
                sentenceTemp = quizListAnswer.get(wordNo).getSentenceEnglish();
            } else {
                sentenceTemp = quizListAnswer.get(wordNo).getSentenceKorea();
            }
            countLoop++;
        }

        getSentence.add(wordNoId);
        getSentence.add(sentenceTemp);

        return getSentence;
    }

    /**
     * Swaps the quiz views for the result panel, scores the run and binds quizResultList to the
     * result list. The percent is correctCount over the list size, truncated: 7 correct out of 9
     * gives 77.7, shown as 77.
     */
    private void finalResult() {
        getBinding().tvTitle.setText("결과확인");

        getBinding().rlTitle.setVisibility(View.GONE);
        getBinding().rlQuiz.setVisibility(View.GONE);
        getBinding().rlPercent.setVisibility(View.GONE);
        getBinding().includeQuizResult.rlAll.setVisibility(View.VISIBLE);
        getBinding().includeQuizResult.rlInfoResult1.setVisibility(View.GONE);

        int percent = (int) (((double) correctCount / quizList.size()) * 100);
        getBinding().includeQuizResult.tvResultPercent.setText(String.valueOf(percent));

        // A perfect score hides tvReplayX and relabels tvReplayPlay. Any other score offers only
        // tvReplayX, which restarts with the wrong sentences.
        if (percent == 100) {
            getBinding().includeQuizResult.tvReplayX.setVisibility(View.GONE);
            getBinding().includeQuizResult.tvReplayPlay.setText(getString(R.string.button_quiz_100));
            getBinding().includeQuizResult.tvReplayPlay.setTextColor(ContextCompat.getColor(this, R.color.title));
        } else {
            getBinding().includeQuizResult.tvReplayX.setVisibility(View.VISIBLE);
            getBinding().includeQuizResult.tvReplayX.setText(getString(R.string.button_quiz_0_sentence));
            getBinding().includeQuizResult.tvReplayX.setBackgroundResource(R.drawable.btn_red_on_off);
            getBinding().includeQuizResult.tvReplayPlay.setVisibility(View.GONE);
            getBinding().includeQuizResult.tvReplayPlay.setText("틀린 문장 공부하기");
            getBinding().includeQuizResult.tvReplayPlay.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
        }

        // Score bands: 100 and 81 to 99 play the applause sample and show the badge; 61 to 80 play
        // applause without the badge; 0 to 60 play the boo sample on a rec_color background.
        if (percent == 100) {
            if (isQuizSound) {
                if (sound_OX != null) {
                    sound_100_id = sound_OX.play(sound_100, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
            getBinding().includeQuizResult.ivResultPercent.setVisibility(View.VISIBLE);
            getBinding().includeQuizResult.rlInfoResult.setBackgroundResource(R.drawable.bg_quiz_over);
        } else if (percent >= 81 && percent < 100) {
            if (isQuizSound) {
                if (sound_OX != null) {
                    sound_100_id = sound_OX.play(sound_100, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
            getBinding().includeQuizResult.ivResultPercent.setVisibility(View.VISIBLE);
            getBinding().includeQuizResult.rlInfoResult.setBackgroundResource(R.drawable.bg_quiz_over);
        } else if (percent >= 61 && percent < 81) {
            if (isQuizSound) {
                if (sound_OX != null) {
                    sound_100_id = sound_OX.play(sound_100, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
            getBinding().includeQuizResult.ivResultPercent.setVisibility(View.INVISIBLE);
            getBinding().includeQuizResult.rlInfoResult.setBackgroundResource(R.drawable.bg_quiz_over);
        } else if (percent >= 0 && percent < 61) {
            if (isQuizSound) {
                if (sound_OX != null) {
                    sound_60_id = sound_OX.play(sound_60, 1.0f, 1.0f, 0, 0, 1.0f);
                }
            }
            getBinding().includeQuizResult.ivResultPercent.setVisibility(View.INVISIBLE);
            getBinding().includeQuizResult.rlInfoResult.setBackgroundColor(ContextCompat.getColor(this, R.color.rec_color));
        }

        // The adapter holds the same quizResultList object, so bookmark changes made on that list
        // show up after notifyDataSetChanged.
        adapterQuizResultSpeak = new AdapterQuizResultSpeak(this, this, quizResultList);
        getBinding().includeQuizResult.lvResult.setAdapter(adapterQuizResultSpeak);
    }

    /**
     * Stops and resets the player when it is playing or when playState says a playback was
     * started. Any exception is swallowed, for example a null mPlayer with playState still 1, so
     * callers can use it without checks.
     */
    private void stop() {
        try {
            if ((mPlayer != null && mPlayer.isPlaying()) || playState != 0) {
                mPlayer.stop();
                mPlayer.reset();

                playState = 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Uses the shared intent, so the language and max-results extras apply to each attempt.
     */
    private void startRecognizer() {
        if (mRecognizer != null) {
            mRecognizer.startListening(intentRecognizer);
        }
    }

    /**
     * Acts only while recording. If speech has ended it calls stopListening, so the pending result
     * still arrives. Otherwise it cancels, and unless isNext is true it reports a wrong answer
     * with empty text, which checkAnswerSpeak shows as no speech heard. The pass-to-next button
     * passes true to avoid that report.
     */
    private void stopRecognizer(boolean isNext) {
        if (mRecognizer != null) {
            if (isRecording) {
                isRecording = false;

                recordingAutoStopCount = 0;
                if (isHandlerRecording) {
                    mHandlerRecordingVolume.removeMessages(0);
                    isHandlerRecording = false;
                }

                if (mIsSpeakComplete) {
                    mRecognizer.stopListening();
                } else {
                    mRecognizer.cancel();
                    if (!isNext) {
                        checkAnswerSpeak(false, false, 0, "");
                    }
                }
            }
        }
    }

    /**
     * Exceptions are swallowed and the field is cleared, so later start and stop calls do nothing.
     */
    private void destroyRecognizer() {
        try {
            if (mRecognizer != null) {
                mRecognizer.destroy();
                mRecognizer.cancel();
                mRecognizer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Kind predicates that the whole screen branches on. Writing covers 10, 11, 17 and 18;
     * getServerQuizType turns the first matching group into the server code.
     */
    private boolean isWritingTest() {
        return (method == 10 || method == 11 || method == 18 || method == 17);
    }

    /**
     * Listening covers 12, 13 and 14: the sound plays first, and onCompletion reveals the answer
     * controls.
     */
    private boolean isListeningTest() {
        return (method == 13 || method == 12 || method == 14);
    }

    /**
     * Spoken kinds 15, 16 and 19 are answered through the speech recognizer.
     */
    private boolean isSpeakingTest() {
        return (method == 15 || method == 16 || method == 19);
    }

    /**
     * Tag kinds 10, 12 and 14 build the answer by tapping words in order.
     */
    private boolean isTagTest() {
        return (method == 10 || method == 12 || method == 14);
    }

    /**
     * Method 10 is the only tag kind without a prompt sound, so onCompletion treats any playback
     * for it as the reward replay and advances.
     */
    private boolean isTagTestNotListen() {
        return (method == 10);
    }

    /**
     * Choice kinds 11, 13, 17 and 18; only 13 plays a sound first.
     */
    private boolean isSelectTest() {
        return (method == 17 || method == 13 || method == 11 || method == 18);
    }

    /**
     * Choice kinds without a prompt sound; onCompletion advances after their playback.
     */
    private boolean isSelectTestNotListen() {
        return (method == 17 || method == 11 || method == 18);
    }

    private void checkAnswerTag(boolean isNext, String tag) {
        boolean isNextWord = false;

        MultiTagView mtvAnswer = getBinding().mtvAnswer;
        mtvAnswer.setTagClickable(false);

        getBinding().ibQuizPassNext.setClickable(false);

        if (isNext) {
            saveTagResult(true);
        } else {

            if (sentenceWordTagOrg != null) {
                if (sentenceWordTagOrg.size() > 0) {
                    // Clamps the index, so a tap after the last word compares with the final word
                    // instead of reading past the list.
                    if (currentSentenceWordPosition >= sentenceWordTagOrg.size()) {
                        currentSentenceWordPosition = sentenceWordTagOrg.size() - 1;
                    }
                    if (sentenceWordTagOrg.get(currentSentenceWordPosition).equals(tag)) {
                        // indexOf finds the first board tag with this text, so with a repeated
                        // word the first copy is removed; both copies have the same text.
                        int posCurr = getBinding().mtvAnswer.getTags().indexOf(tag);
                        getBinding().mtvAnswer.removeTagAt(posCurr);

                        // The spaces around the word pad the filled slot; a blank slot is ten
                        // spaces.
                        sentenceWordTagEmpty.set(currentSentenceWordPosition, " " + tag + " ");
                        getBinding().mtvEmpty.updateTags(sentenceWordTagEmpty, currentSentenceWordPosition);

                        currentSentenceWordPosition++;

                        if (currentSentenceWordPosition >= sentenceWordTagOrg.size()) {
                            saveTagResult(false);
                            isNextWord = true;
                        }

                    } else {
                        getBinding().ivResult.setVisibility(View.VISIBLE);
                        getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_wrong);
                        if (isQuizSound) {
                            if (sound_OX != null) {
                                sound_X_id = sound_OX.play(sound_X, 1.0f, 1.0f, 0, 0, 1.0f);
                            }
                        }
                    }
                }
            }

            // Taps stay locked once the sentence is complete, because the next question unlocks
            // them. After a wrong tap the mark stays for 300 ms before taps and the pass button
            // are unlocked.
            if (!isNextWord) {
                if (getBinding().ivResult.getVisibility() == View.VISIBLE) {
                    Handler optionHandler = new Handler();
                    optionHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getBinding().ivResult.setVisibility(View.INVISIBLE);
                            getBinding().mtvAnswer.setTagClickable(true);
                            getBinding().ibQuizPassNext.setClickable(true);
                        }
                    }, 300);
                } else {
                    getBinding().mtvAnswer.setTagClickable(true);
                    getBinding().ibQuizPassNext.setClickable(true);
                }
            }
        }
    }

    /**
     * Records the outcome of a tag question, reveals the sentence and moves on. A pass stores
     * isRight 0 with PASS; a correct answer increments correctCount and stores the built sentence
     * as xName. With auto-listen, a correct answer plays the sentence first and onCompletion
     * schedules the advance; otherwise HandlerNext fires after DELAY_NEXT_TIME_FEW.
     */
    private void saveTagResult(boolean isPass) {

        if (quizList != null && quizList.size() > 0) {
            // Clamps the position so the quizList reads below stay in range.
            if (currentSentencePosition >= quizList.size()) {
                currentSentencePosition = quizList.size() - 1;
            }
            if (isListeningTest()) {
                getBinding().rlAction.setVisibility(View.INVISIBLE);
            }

            if (isPass) {
                if (isQuizSound && sound_OX != null) {
                    sound_X_id = sound_OX.play(sound_X, 1, 1, 0, 0, 1);
                }
                getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_wrong);
                xName = "PASS";
                quizList.get(currentSentencePosition).setIsRight(0);
            } else {
                if (isQuizSound && sound_OX != null) {
                    sound_O_id = sound_OX.play(sound_O, 1, 1, 0, 0, 1);
                }
                correctCount++;
                getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_correct);
                xName = currentSentenceKorea;
                quizList.get(currentSentencePosition).setIsRight(1);
            }

            getBinding().ivResult.setVisibility(View.VISIBLE);

            if (method == 10) {
                getBinding().rlListenInfo.setVisibility(View.GONE);
            } else {
                getBinding().rlListenInfo.setVisibility(View.INVISIBLE);
            }
            getBinding().tvSentenceEnglish.setVisibility(View.VISIBLE);
            getBinding().tvSentenceKoreaTagResult.setVisibility(View.VISIBLE);
            getBinding().mtvAnswer.setVisibility(View.INVISIBLE);
            getBinding().mtvEmpty.setVisibility(View.INVISIBLE);

            // The row copies the item's fields as they are now, including its bookmark, and tags
            // the row with the server quiz type of the current method.
            Quiz.QuizListSpeak data = new Quiz.QuizListSpeak(quizList.get(currentSentencePosition).getId(), quizList.get(currentSentencePosition).getMainTopicNo(), quizList.get(currentSentencePosition).getSubTopicNo(), quizList.get(currentSentencePosition).getSentenceNo(), quizList.get(currentSentencePosition).getSentenceKorea(), quizList.get(currentSentencePosition).getSentenceEnglish(), quizList.get(currentSentencePosition).getIsRight(), quizList.get(currentSentencePosition).getBookmark(), false, xName, getServerQuizType());
            quizResultList.add(data);

            if (!isPass && mIsAutoListen) {
                if (isListeningTest()) {
                    isListenCorrect = true;
                    getBinding().rlAction.setVisibility(View.GONE);
                    // Method 12 prompts with the Korea sound, so the reward replay switches to the
                    // English one.
                    if (method == 12) {
                        currentSentenceSoundUrl = quizList.get(currentSentencePosition).getSentenceSoundUrlEnglish();
                    }
                }
                // PlaySelectTask starts only when no task holds mTaskIng; isQuizSpeed false makes
                // it play at mRatePlay.
                if (!mTaskIng) {
                    isQuizSpeed = false;
                    new PlaySelectTask().execute();
                }
            } else {
                // The message after one second shows the result briefly before the next question.
                HandlerNext.sendEmptyMessageDelayed(HANDLER_NEXT_SENTNECE, DELAY_NEXT_TIME_FEW);
            }
        }
    }

    // result: 0 when the recognizer returned text, otherwise a recognition error
    private void checkAnswerSpeak(boolean isPass, boolean isCorrect, int result, String recognizerStrOrg) {

        // Judges a spoken attempt or a pass. A pass or a correct answer records a row and moves on
        // the same way saveTagResult does. A wrong answer records nothing: it plays the X sound,
        // unlocks the buttons and shows what was heard, so the question stays open until it is
        // spoken right or passed.
        getBinding().mtvAnswer.setTagClickable(false);
        getBinding().ibQuizPassNext.setClickable(false);

        getBinding().rlInfoRecording.setVisibility(View.INVISIBLE);
        getBinding().ivResult.setVisibility(View.VISIBLE);

        if (isPass || isCorrect) {
            // An empty list shows a toast and records nothing.
            if (quizList != null && (quizList == null || quizList.size() != 0)) {
                if (currentSentencePosition >= quizList.size()) {
                    currentSentencePosition = quizList.size() - 1;
                }

                if (isPass) {
                    if (isQuizSound && sound_OX != null) {
                        sound_X_id = sound_OX.play(sound_X, 1, 1, 0, 0, 1);
                    }
                    getBinding().rlAction.setVisibility(View.INVISIBLE);
                    xName = "PASS";
                    getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_wrong);
                    quizList.get(currentSentencePosition).setIsRight(0);
                } else {
                    if (isQuizSound && sound_OX != null) {
                        sound_O_id = sound_OX.play(sound_O, 1, 1, 0, 0, 1);
                    }
                    correctCount++;
                    xName = currentSentenceKorea;
                    getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_correct);
                    quizList.get(currentSentencePosition).setIsRight(1);
                }

                getBinding().tvSentenceEnglish.setVisibility(View.VISIBLE);
                getBinding().tvSentenceKorea.setVisibility(View.VISIBLE);
                getBinding().mtvAnswer.setVisibility(View.INVISIBLE);
                getBinding().mtvEmpty.setVisibility(View.INVISIBLE);

                Quiz.QuizListSpeak data = new Quiz.QuizListSpeak(quizList.get(currentSentencePosition).getId(), quizList.get(currentSentencePosition).getMainTopicNo(), quizList.get(currentSentencePosition).getSubTopicNo(), quizList.get(currentSentencePosition).getSentenceNo(), quizList.get(currentSentencePosition).getSentenceKorea(), quizList.get(currentSentencePosition).getSentenceEnglish(), quizList.get(currentSentencePosition).getIsRight(), quizList.get(currentSentencePosition).getBookmark(), false, xName, getServerQuizType());
                quizResultList.add(data);

                // isListenCorrect makes onCompletion advance after the reward playback.
                if (!isPass && mIsAutoListen) {
                    isListenCorrect = true;
                    if (!mTaskIng) {
                        isQuizSpeed = false;
                        new PlaySelectTask().execute();
                    }
                } else {
                    HandlerNext.sendEmptyMessageDelayed(HANDLER_NEXT_SENTNECE, DELAY_NEXT_TIME_FEW);
                }
            } else {
                UtilsFunction.showToast(this, getString(R.string.info_data_speak_quiz_null), Toast.LENGTH_SHORT);
            }
        } else {
            if (isQuizSound && sound_OX != null) {
                sound_X_id = sound_OX.play(sound_X, 1, 1, 0, 0, 1);
            }
            getBinding().rlAction.setVisibility(View.VISIBLE);
            getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_wrong);

            getBinding().mtvAnswer.setTagClickable(true);
            getBinding().ibQuizPassNext.setClickable(true);

            // Code 0 with text shows the recognized words, code 0 without text shows that nothing
            // was heard, and a recognizer error code shows the message built in onError.
            if (result == 0) {
                if (recognizerStrOrg != null && recognizerStrOrg.length() > 0) {
                    getBinding().tvIncorrect.setText("인식된 음성 : " + recognizerStrOrg);
                } else {
                    getBinding().tvIncorrect.setText("입력된 음성이 없습니다.");
                }
            } else {
                getBinding().tvIncorrect.setText("음성 인식 실패 : " + recognizerStrOrg + " 다시 시도해 주세요.");
            }
            getBinding().tvIncorrect.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Saves the results and then finishes, through QuizResultServerTask with isFinish true. A
     * press while any task holds mTaskIng does nothing.
     */
    private void back() {
        if (!mTaskIng) {
            new QuizResultServerTask().execute(true);
        }
    }

    /**
     * Marks a choice answer. On a wrong pick, the chosen slot turns rec_color and the correct slot
     * numSolution is highlighted, with a separate look in night mode. A pass has
     * wordSolutionSelectNum -1, so no slot is colored, but the correct one is still highlighted.
     */
    private void wordFalseResultConfirm(boolean isCorrect) {
        getBinding().ivResultImage.setVisibility(View.VISIBLE);
        if (isCorrect) {
            getBinding().ivResultImage.setBackgroundResource(R.drawable.img_quiz_correct);
        } else {
            getBinding().ivResultImage.setBackgroundResource(R.drawable.img_quiz_wrong);

            if (wordSolutionSelectNum == 1) {
                getBinding().tvSolution1.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            } else if (wordSolutionSelectNum == 2) {
                getBinding().tvSolution2.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            } else if (wordSolutionSelectNum == 3) {
                getBinding().tvSolution3.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            } else if (wordSolutionSelectNum == 4) {
                getBinding().tvSolution4.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            }

            if (numSolution == 1) {
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    getBinding().tvSolution1.setTextColor(ContextCompat.getColor(this, R.color.white));
                    getBinding().tvSolution1.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    getBinding().tvSolution1.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            } else if (numSolution == 2) {
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    getBinding().tvSolution2.setTextColor(ContextCompat.getColor(this, R.color.white));
                    getBinding().tvSolution2.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    getBinding().tvSolution2.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            } else if (numSolution == 3) {
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    getBinding().tvSolution3.setTextColor(ContextCompat.getColor(this, R.color.white));
                    getBinding().tvSolution3.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    getBinding().tvSolution3.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            } else if (numSolution == 4) {
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    getBinding().tvSolution4.setTextColor(ContextCompat.getColor(this, R.color.white));
                    getBinding().tvSolution4.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    getBinding().tvSolution4.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            }
        }
    }

    /**
     * Routes every click registered in init. Most cases do nothing while mTaskIng is set; the
     * retry-wrong and view-sentence cases do not check it.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_setting:
                // The result is handled where activity results are received.
                startActivityForResult(new Intent(this, ActivitySettingSpeakQuiz.class), REQUEST_META_OPTION);
                break;

            case R.id.rl_back:
            case R.id.tv_replay_play:
                back();
                break;

            case R.id.ib_quiz_pass:
                // -1 never equals numSolution, which is 1 to 4, so OXCheckTask records the pass as
                // wrong with xName PASS.
                if (!mTaskIng && wordSolutionSelectNum == 0) {
                    wordSolutionSelectNum = -1;
                    new OXCheckTask().execute();
                }
                break;

            case R.id.ib_quiz_pass_next:
                if (!mTaskIng) {
                    // Playback and listening are stopped first; stopRecognizer gets true, so the
                    // cancel does not also report a wrong answer. Only tag and spoken kinds have a
                    // pass-to-next action here.
                    stop();
                    stopRecognizer(true);
                    if (isTagTest()) {
                        checkAnswerTag(true, "");
                    } else if (isSpeakingTest()) {
                        checkAnswerSpeak(true, false, 0, "");
                    }
                }
                break;

            case R.id.iv_bookmark:
                if (!mTaskIng) {
                    // Save type 0 toggles the current item's bookmark and updates ivBookmark; type
                    // 1 below does the same for the image quiz icon.
                    selectNo = currentSentencePosition;
                    multiBookmark = false;
                    bookmarkSaveType = 0;
                    aBookMarkServerTask = new BookMarkServerTask();
                    aBookMarkServerTask.execute();
                }
                break;

            case R.id.iv_bookmark_image_quiz:
                if (!mTaskIng) {
                    selectNo = currentSentencePosition;
                    multiBookmark = false;
                    bookmarkSaveType = 1;
                    aBookMarkServerTask = new BookMarkServerTask();
                    aBookMarkServerTask.execute();
                }
                break;

            case R.id.tv_again:
                if (!mTaskIng) {
                    // Loads the sentence list again from scratch, as after a failed load.
                    aSentenceListTask = new SentenceListTask();
                    aSentenceListTask.execute();
                }
                break;

            case R.id.tv_replay:
                if (!mTaskIng) {
                    // Replays the current sound. Listening kinds hide the sentence again and use
                    // the quiz rate, other kinds the play rate. onCompletion then shows the answer
                    // controls again unless isListenCorrect is set.
                    getBinding().tvInfo.setText(getString(R.string.speak_listen_info));
                    getBinding().ivQuizInfo.setVisibility(View.VISIBLE);

                    if (isListeningTest()) {
                        isQuizSpeed = true;
                        getBinding().rlAction.setVisibility(View.GONE);

                        if (getBinding().tvSentenceEnglish.getVisibility() == View.VISIBLE) {
                            getBinding().tvViewSentence.setText("문장 보기");
                            getBinding().tvSentenceEnglish.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        isQuizSpeed = false;
                        getBinding().rlAction.setVisibility(View.INVISIBLE);
                    }

                    if (method == 13) {
                        getBinding().rlQuizImage.setVisibility(View.GONE);
                    } else {
                        getBinding().mtvAnswer.setVisibility(View.INVISIBLE);
                        getBinding().mtvEmpty.setVisibility(View.INVISIBLE);
                    }
                    // Method 19 is spoken, but it replays at the quiz rate and clears the last
                    // result mark.
                    if (method == 19) {
                        getBinding().ivResult.setVisibility(View.GONE);
                        getBinding().tvIncorrect.setVisibility(View.GONE);
                        isQuizSpeed = true;
                    }
                    new PlaySelectTask().execute();
                }
                break;

            case R.id.tv_set_all_bookmark:
                if (!mTaskIng) {
                    // One button toggles between marking every wrong row and clearing every row;
                    // mIsBookMarkClear says which one comes next.
                    if (mIsBookMarkClear) {
                        multiBookmark = true;
                        bookmarkSaveType = 0;
                        aBookMarkServerTask = new BookMarkServerTask();
                        aBookMarkServerTask.execute();
                    } else {
                        multiBookmark = true;
                        bookmarkSaveType = 1;
                        aBookMarkServerTask = new BookMarkServerTask();
                        aBookMarkServerTask.execute();
                    }
                }
                break;

            case R.id.tv_solution_1:
                if (!mTaskIng && wordSolutionSelectNum == 0) {
                    wordSolutionSelectNum = 1;
                    new OXCheckTask().execute();
                }
                break;

            case R.id.tv_solution_2:
                if (!mTaskIng && wordSolutionSelectNum == 0) {
                    wordSolutionSelectNum = 2;
                    new OXCheckTask().execute();
                }
                break;

            case R.id.tv_solution_3:
                if (!mTaskIng && wordSolutionSelectNum == 0) {
                    wordSolutionSelectNum = 3;
                    new OXCheckTask().execute();
                }
                break;

            case R.id.tv_solution_4:
                if (!mTaskIng && wordSolutionSelectNum == 0) {
                    wordSolutionSelectNum = 4;
                    new OXCheckTask().execute();
                }
                break;

            case R.id.tv_replay_x:
                // Restarts this screen as a re-quiz with the same method and random flag. The
                // static quizList still carries this run's isRight values, which SentenceListTask
                // uses to pick the wrong items.
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", method);
                intent.putExtra("is_re_quiz", true);
                intent.putExtra("is_method_random", isMethodRandom);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_view_sentence:
                // For spoken kinds this button means speak again: it hides the last result and
                // restarts listening. For other kinds it toggles the sentence text.
                if (isSpeakingTest()) {
                    getBinding().ivResult.setVisibility(View.INVISIBLE);
                    getBinding().tvIncorrect.setVisibility(View.GONE);
                    getBinding().rlAction.setVisibility(View.INVISIBLE);
                    getBinding().tvSentenceKorea.setVisibility(View.INVISIBLE);
                    startRecognizer();
                } else {
                    if (getBinding().tvSentenceEnglish.getVisibility() == View.VISIBLE) {
                        getBinding().tvViewSentence.setText("문장 보기");
                        getBinding().tvSentenceEnglish.setVisibility(View.INVISIBLE);
                    } else {
                        getBinding().tvViewSentence.setText("문장 가리기");
                        getBinding().tvSentenceEnglish.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Changes mPlayer's speed with the pitch kept at 1, on API 23 and above. Below that level, or
     * on any exception, the rate is left unchanged. PlaySelectTask calls it after setDataSource
     * and before prepare.
     */
    public void setSpeed(float speed) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                PlaybackParams myPlayBackParams = new PlaybackParams();
                myPlayBackParams.setSpeed(speed);
                myPlayBackParams.setPitch(1);
                mPlayer.setPlaybackParams(myPlayBackParams);
            }
        } catch (Exception e) {
            // playback speed change is optional; failures are ignored
        }
    }

    /**
     * The message what value; handleMessage removes pending messages with it before starting the
     * next question.
     */
    private static final int HANDLER_NEXT_SENTNECE = 0;
    /**
     * Delay in ms before the advance after a correct answer or a pass; OXCheckTask waits 1500 ms
     * instead after a wrong choice.
     */
    private static final int DELAY_NEXT_TIME_FEW = 1000;

    /**
     * Request codes for startActivityForResult must stay distinct. The runtime permission request
     * uses AppConst.MY_PERMISSIONS_REQUEST_RECORD_AUDIO instead. It comes back through
     * onRequestPermissionsResult, so it does not clash with REQUEST_META_OPTION.
     */
    private static final int REQUEST_META_OPTION = 1;
    /**
     * A result-row bookmark tapped while logged out; an OK reply opens the login screen.
     */
    private static final int REQUEST_BOOKMARK_LOGIN = 5;
    /**
     * Reply of the two-button dialog shown after the permission was denied.
     */
    private static final int REQUEST_SETTING_MIC = 56;
    /**
     * Reply of the explanation dialog shown before RECORD_AUDIO is requested.
     */
    private static final int REQUEST_AUDIO_PERMISSIONS = 66;


    /**
     * Runs when a playback ends. Playback after a correct answer, shown by isListenCorrect or by a
     * kind without a prompt sound, schedules the advance. Otherwise the playback was the prompt:
     * method 13 shows its choices, 19 starts listening through setSpeakingNext, and tag kinds show
     * their tag boards. The listening animation is then hidden and the action bar shown, except
     * for 19, which is already listening.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if(isTagTestNotListen() || isSelectTestNotListen())
        {
            HandlerNext.sendEmptyMessageDelayed(HANDLER_NEXT_SENTNECE, DELAY_NEXT_TIME_FEW);
        }
        else
        {
            if(isListenCorrect)
            {
                HandlerNext.sendEmptyMessageDelayed(HANDLER_NEXT_SENTNECE, DELAY_NEXT_TIME_FEW);
            }
            else
            {
                if(method == 13)
                {
                    getBinding().tvInfo.setText("알맞는 문장을 선택해 주세요.");
                    setExampleSentence();
                }
                else if(method == 19)
                {
                    setSpeakingNext();
                }
                else
                {
                    getBinding().tvInfo.setText("이제 문장을 만들어 보세요.");

                    if(isTagTest())
                    {
                        getBinding().mtvAnswer.setVisibility(View.VISIBLE);
                        getBinding().mtvEmpty.setVisibility(View.VISIBLE);
                        getBinding().ibQuizPassNext.setVisibility(View.VISIBLE);
                    }
                }

                getBinding().ivQuizInfo.setVisibility(View.GONE);
                if(method != 19) getBinding().rlAction.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Releases the player, the recognizer and the sound pool and clears the temp folder. The
     * static quiz lists are kept, and tv_replay_x relies on that.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        stopRecognizer(false);
        destroyRecognizer();
        if(isQuizSound) releaseSoundPool();
        UtilsFunction.deleteDir(UtilsFunction.getBaseDir(this) + "temp/", false, false);
    }

    /**
     * Builds a two-stream pool once and loads the four samples, using AudioAttributes on Lollipop
     * and above and the older constructor below. The returned sample ids are what the play calls
     * use.
     */
    private void initializeSoundPool() {
        if (sound_OX == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA).build();

                sound_OX = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build();
            } else {
                sound_OX = new SoundPool(2, AudioManager.STREAM_MUSIC, 1);
            }
            sound_O = sound_OX.load(this, R.raw.right, 1);
            sound_X = sound_OX.load(this, R.raw.wrong, 1);
            sound_100 = sound_OX.load(this, R.raw.applause, 1);
            sound_60 = sound_OX.load(this, R.raw.boo, 1);
        }
    }

    /**
     * Stops the last stream of each sample, releases the pool and sets it to null so
     * initializeSoundPool can build a new one; exceptions are ignored. Every play call checks
     * sound_OX for null, so after a release nothing plays.
     */
    private void releaseSoundPool() {
        try {
            if (sound_OX != null) {
                sound_OX.stop(sound_100_id);
                sound_OX.stop(sound_60_id);
                sound_OX.stop(sound_O_id);
                sound_OX.stop(sound_X_id);
                sound_OX.release();
                sound_OX = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Turns the stored level into the maximum number of recognizer candidates: the higher the
     * level, the fewer candidates. The two special cases give the same numbers as 11 - level, so
     * stored 10 gives 1, 1 gives 10 and 3 gives 8. Since onResults accepts a match in any
     * candidate, fewer candidates make a correct result harder to get. The default stored level 1
     * gives 10.
     */
    private void setSpeakingLevel()
    {
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
        speakingLevel = settings.getInt("SPEAK_SPEAKING_LEVEL", 1);
        if(speakingLevel == 10)
        {
            speakingLevel = 1;
        }
        else if(speakingLevel == 1)
        {
            speakingLevel = 10;
        }
        else
        {
            speakingLevel  = 11 - speakingLevel;
        }
        // On the first call, from initSpeech, the intent already exists. Later calls update the
        // same intent, so the next startListening uses the new count.
        if(intentRecognizer != null) intentRecognizer.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, speakingLevel);
    }

    /**
     * Reads the quiz settings, rebuilds the random method list, and sets up or releases the sound
     * pool. SentenceListTask calls it before each load, and it runs again when the settings screen
     * returns with changes.
     */
    private void setQuizOption()
    {
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
        isQuizSound = settings.getBoolean("SPEAK_QUIZ_SOUND", true);
        mIsSolution4 = settings.getBoolean("SOLUTION_4", false);
        mIsAutoListen = settings.getBoolean("SPEAK_AUTO_LISTEN", true);

        mIsQuizOrderRandom = settings.getBoolean("SPEAK_QUIZ_ORDER_RANDOM", true);
        // A push quiz keeps the given order whatever the setting says.
        if(isPushQuiz) mIsQuizOrderRandom = false;
        mIsRandomQuizWriteEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH", true);
        mIsRandomQuizWriteEnglishKorea = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH_KOREA", true);
        mIsRandomQuizListenEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH", true);
        mIsRandomQuizListenEnglishEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH_ENGLISH", true);
        mIsRandomQuizListenKorea = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_KOREA", true);
        mIsRandomQuizSpeakEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_ENGLISH", true);
        mIsRandomQuizSpeakKorea = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_KOREA", true);
        mIsRandomQuizImageEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_IMAGE_ENGLISH", true);
        mIsRandomQuizWriteKoreaEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_KOREA_ENGLISH", true);
        mIsRandomQuizSpeakListenEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_LISTEN_ENGLISH", true);

        // Rebuilt from the flags each time. If every flag is off it stays empty,
        // getRandomQuizMethod fails, and SentenceNextTask falls back to method 10.
        randomQuizType = new ArrayList<>();

        if(mIsRandomQuizWriteEnglish) randomQuizType.add(10);
        if(mIsRandomQuizWriteEnglishKorea) randomQuizType.add(11);
        if(mIsRandomQuizListenEnglish) randomQuizType.add(13);
        if(mIsRandomQuizListenEnglishEnglish) randomQuizType.add(14);
        if(mIsRandomQuizListenKorea) randomQuizType.add(12);
        if(mIsRandomQuizSpeakEnglish) randomQuizType.add(15);
        if(mIsRandomQuizSpeakKorea) randomQuizType.add(16);
        if(mIsRandomQuizImageEnglish) randomQuizType.add(17);
        if(mIsRandomQuizWriteKoreaEnglish) randomQuizType.add(18);
        if(mIsRandomQuizSpeakListenEnglish) randomQuizType.add(19);

        // The rates are read only where setSpeed can apply them.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            mRateQuiz = settings.getFloat("SPEAK_QUIZ_SOUND_RATE", 1.0f);

            settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", Context.MODE_PRIVATE);
            mRatePlay = settings.getFloat("SPEAK_PLAY_SOUND_RATE", 1.0f);
        }

        if(isQuizSound)
        {
            initializeSoundPool();
        }
        else
        {
            releaseSoundPool();
        }
    }

    /**
     * The stored korea size goes to every sentence text view and the english size to the choices
     * and tag boards, whatever language the shown text is in.
     */
    private void setTextSize()
    {
        settings = getSharedPreferences("SPEAK_TEXT_SIZE_PREF", Context.MODE_PRIVATE);
        float koreaSize = settings.getFloat("SPEAK_QUIZ_KOREA_SIZE", 25);
        float englishSize = settings.getFloat("SPEAK_QUIZ_ENGLISH_SIZE", 18);
        getBinding().tvSentenceEnglishSelectQuiz.setTextSize(TypedValue.COMPLEX_UNIT_DIP, koreaSize);
        getBinding().tvSolution1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, englishSize);
        getBinding().tvSolution2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, englishSize);
        getBinding().tvSolution3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, englishSize);
        getBinding().tvSolution4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, englishSize);
        getBinding().tvSentenceEnglish.setTextSize(TypedValue.COMPLEX_UNIT_DIP, koreaSize);
        getBinding().tvSentenceKorea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, koreaSize);
        getBinding().tvSentenceKoreaTagResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, koreaSize);

        getBinding().mtvEmpty.setTagTextSize(this, englishSize);
        getBinding().mtvAnswer.setTagTextSize(this, englishSize);
    }

    /**
     * For method 17, sizes the picture to the screen width minus the side margins at a 16:9 ratio
     * and puts the result mark 24 dp from the top; other kinds center the mark. Random mode calls
     * this again before each question, because the kind can change.
     */
    private void setImageLayout()
    {
        FrameLayout.LayoutParams params0 = (FrameLayout.LayoutParams) getBinding().ivResultImage.getLayoutParams();

        if(method == 17)
        {
            int width = UtilsFunction.getDisplay(this).get("width");
            // If getPixels returns 48 for 16, a 1080 px display gives a width of 1032, and the
            // height below becomes 1032 / 1.777 = 580.8, truncated to 580.
            width = width - UtilsFunction.getPixels(this, 16);

            // 16:9 image area
            final int height = (int) ((width / 1.777f));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.width = width;
            params.height = height;
            params.leftMargin = UtilsFunction.getPixels(this, 8);
            params.rightMargin = UtilsFunction.getPixels(this, 8);

            getBinding().ivTitle.setLayoutParams(params);

            params0.gravity = Gravity.CENTER_HORIZONTAL;
            params0.topMargin = UtilsFunction.getPixels(this, 24);
        }
        else
        {
            params0.topMargin = UtilsFunction.getPixels(this, 0);
            params0.gravity = Gravity.CENTER;
        }

        getBinding().ivResultImage.setLayoutParams(params0);
    }

    /**
     * Method 10 gets a 22 dp top margin above the prompt sentence; every other kind gets 8 dp.
     */
    private void setSentenceEnglishLayout()
    {
        RelativeLayout.LayoutParams paramsLL = (RelativeLayout.LayoutParams) getBinding().tvSentenceEnglish.getLayoutParams();

        if(method == 10)
        {
            paramsLL.topMargin = UtilsFunction.getPixels(this, 22);
        }
        else
        {
            paramsLL.topMargin = UtilsFunction.getPixels(this, 8);
        }

        getBinding().tvSentenceEnglish.setLayoutParams(paramsLL);
    }

    /**
     * Picks one enabled method at random. With an empty randomQuizType, nextInt(0) throws and the
     * method returns false, leaving method unchanged.
     */
    private boolean getRandomQuizMethod()
    {
        try
        {
            method = randomQuizType.get(mRandom.nextInt(randomQuizType.size()));
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Server code of the current kind: 0 writing, 1 listening, 2 speaking, and 0 for anything
     * else. It is stored in each result row and sent with the results.
     */
    private String getServerQuizType()
    {
        if(isWritingTest())
        {
            return "0";
        }
        else if(isListeningTest())
        {
            return "1";
        }
        else if(isSpeakingTest())
        {
            return "2";
        }
        else
        {
            return "0";
        }
    }

    /**
     * Inverse of getServerQuizType, used for the result-list label; an unknown code is shown as
     * Writing.
     */
    private String getQuizTypeStr(String no)
    {
        if(no.equals("0"))
        {
            return "Writing";
        }
        else if(no.equals("1"))
        {
            return "Listening";
        }
        else if(no.equals("2"))
        {
            return "Speaking";
        }
        else
        {
            return "Writing";
        }
    }

    /**
     * Handles the replies of the settings screen and the dialogs; every branch requires RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK)
        {
            if(requestCode == REQUEST_META_OPTION)
            {
                if(data != null)
                {
                    boolean isChange = data.getBooleanExtra("is_change", false);
                    boolean isChangeNextStartQuiz = data.getBooleanExtra("is_change_next_start_quiz", false);

                    // Text size and options apply at once. The choice count and question order are
                    // read only when the next question or the next load is built, and a toast is
                    // shown whenever something changed.
                    if(isChange)
                    {
                        setTextSize();
                        setQuizOption();
                        if(isSpeakingTest()) setSpeakingLevel();
                    }

                    if(isChangeNextStartQuiz)
                    {
                        UtilsFunction.showToast(this, "\ud034\uc988 \uc21c\uc11c \ub79c\ub364\uc740 \ub2e4\uc74c \ud034\uc988 \uc2e4\ud589\ubd80\ud130 \uc801\uc6a9\ub429\ub2c8\ub2e4.", Toast.LENGTH_SHORT);
                    }
                    else if(isChange)
                    {
                        UtilsFunction.showToast(this, getString(R.string.info_next_sentence_apply), Toast.LENGTH_SHORT);
                    }
                }
            }
            else if(requestCode == REQUEST_BOOKMARK_LOGIN)
            {
                startActivity(new Intent(this, ActivityLogin.class));
            }
            else if(requestCode == REQUEST_SETTING_MIC)
            {
                try
                {
                    // A missing method extra throws inside the try and shows the not-found toast.
                    // YES opens the app settings; any other value shows dialog kind 56 and closes
                    // the quiz.
                    if(data.getStringExtra("method").equals("YES"))
                    {
                        UtilsFunction.goAppSetting(this);
                    }
                    else
                    {
                        Intent intent = new Intent(this, ActivityDialogConfirm.class);
                        intent.putExtra("kind", 56);
                        startActivity(intent);
                        finish();
                    }
                }
                catch (Exception e)
                {
                    UtilsFunction.showToast(this, getString(R.string.info_data_not_found), Toast.LENGTH_SHORT);
                }
            }
            else if(requestCode == REQUEST_AUDIO_PERMISSIONS)
            {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // Asks again; onRequestPermissionsResult handles the answer.
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, AppConst.MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                }
            }
        }
    }

    /**
     * Returns true for every key, so no key reaches the default handling. Back saves and finishes
     * through back(), the volume keys change the music stream and show the system volume panel,
     * and all other keys are ignored.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            back();
        }
        else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
        else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
        return true;
    }

    /**
     * A grant runs init. A denial or an empty result opens the two-button dialog, whose reply
     * comes back as REQUEST_SETTING_MIC.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == AppConst.MY_PERMISSIONS_REQUEST_RECORD_AUDIO)
        {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                init();
            }
            else
            {
                Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 72);
                intent.putExtra("content", "\ub9c8\uc774\ud06c");
                startActivityForResult(intent, REQUEST_SETTING_MIC);
            }
        }
    }

    /**
     * Shows quizResultList on the result screen. It reads outer state such as isMethodRandom and
     * mTaskIng, and starts BookMarkServerTask when a row's bookmark icon is tapped.
     */
    private class AdapterQuizResultSpeak extends ArrayAdapter<Quiz.QuizListSpeak> {
        private ArrayList<Quiz.QuizListSpeak> items;
        private Activity activity;
        private LayoutInflater vi;
        private QuizResultViewHolder viewHolder;

        /**
         * The same list is kept as items and also handed to ArrayAdapter; getCount reads items.
         */
        public AdapterQuizResultSpeak(Activity activity, Context context, ArrayList<Quiz.QuizListSpeak> items) {
            super(context, R.layout.list_quiz_result, items);
            this.items = items;
            this.activity = activity;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public ArrayList<Quiz.QuizListSpeak> getItems() {
            return items;
        }

        /**
         * Replaces the row source and redraws; callers pass the list returned by
         * BookMarkServerTask, which is quizResultList.
         */
        public void update(ArrayList<Quiz.QuizListSpeak> itemy) {
            items = itemy;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return items.size();
        }


        /**
         * Reuses the holder stored in the row's tag. The quiz type label appears only in random
         * mode. Right rows show the English text in text_main, while wrong rows show it in
         * rec_color along with the stored xName.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;

            if (rowView == null) {
                rowView = vi.inflate(R.layout.list_quiz_result, null);
                viewHolder = new QuizResultViewHolder();

                viewHolder.tvQuizType = (TextView) rowView.findViewById(R.id.tv_quiz_type);
                viewHolder.tvSentenceKorea = (TextView) rowView.findViewById(R.id.tv_word_name);
                viewHolder.tvSentenceEnglish = (TextView) rowView.findViewById(R.id.tv_word_solution);
                viewHolder.tvMyXSentence = (TextView) rowView.findViewById(R.id.tv_my_x_word_name);
                viewHolder.ivQuizPass = (ImageView) rowView.findViewById(R.id.iv_quiz_pass);
                viewHolder.ivBookmark = (ImageView) rowView.findViewById(R.id.iv_bookmark);

                rowView.setTag(viewHolder);
            } else {
                viewHolder = (QuizResultViewHolder) rowView.getTag();
            }

            if(isMethodRandom)
            {
                viewHolder.tvQuizType.setVisibility(View.VISIBLE);
                viewHolder.tvQuizType.setText(getQuizTypeStr(items.get(position).getQuizType()));
            }
            else
            {
                viewHolder.tvQuizType.setVisibility(View.GONE);
            }

            viewHolder.tvSentenceKorea.setText(items.get(position).getSentenceKorea());
            viewHolder.tvSentenceEnglish.setText(items.get(position).getSentenceEnglish());

            if(items.get(position).getIsRight() == 1)
            {
                viewHolder.ivQuizPass.setBackgroundResource(R.drawable.img_quiz_over_correct);
                viewHolder.tvSentenceEnglish.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));

                viewHolder.tvMyXSentence.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.ivQuizPass.setBackgroundResource(R.drawable.img_quiz_over_wrong);
                viewHolder.tvSentenceEnglish.setTextColor(ContextCompat.getColor(getContext(), R.color.rec_color));

                viewHolder.tvMyXSentence.setVisibility(View.VISIBLE);
                viewHolder.tvMyXSentence.setText(items.get(position).getXSentence());
            }

            if(items.get(position).getBookmark() == 1)
            {
                viewHolder.ivBookmark.setBackgroundResource(R.drawable.btn_general_bookmark_40_on);
            }
            else
            {
                viewHolder.ivBookmark.setBackgroundResource(R.drawable.btn_general_bookmark_40_off);
            }

            // The row position is stored on the icon at bind time and read at click time, so a
            // recycled row reports the position it currently shows.
            viewHolder.ivBookmark.setTag(position);
            viewHolder.ivBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // loginNo 0 means logged out; the dialog's OK reply is handled under
                    // REQUEST_BOOKMARK_LOGIN in the activity.
                    if(AppConst.loginNo == 0)
                    {
                        Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 1);
                        activity.startActivityForResult(intent, REQUEST_BOOKMARK_LOGIN);
                    }
                    else
                    {
                        if(!mTaskIng)
                        {
                            selectNo = (Integer) v.getTag();
                            multiBookmark = false;
                            bookmarkSaveType = 2;

                            aBookMarkServerTask = new BookMarkServerTask();
                            aBookMarkServerTask.execute();
                        }
                    }
                }
            });

            return rowView;
        }

        private class QuizResultViewHolder {
            private TextView tvQuizType;
            private TextView tvSentenceKorea;
            private TextView tvSentenceEnglish;
            private TextView tvMyXSentence;
            private ImageView ivQuizPass;
            private ImageView ivBookmark;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quiz_speak;
    }

    /**
     * Prepares and starts mPlayer for currentSentenceSoundUrl and returns a code with a message: 1
     * started, 4 empty URL, -99 offline, and 6 to 11 by exception type. When the temp folder
     * exists, the sound is first downloaded to a temp file. onCompletion handles the end of
     * playback.
     */
    private class PlaySelectTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityQuizSpeak.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... temp) {
            ArrayList<Object> returnMQ = new ArrayList<Object>();
            // The empty URL and the network are checked before the player is touched, so in those
            // cases the previous player is left as it was.
            if (currentSentenceSoundUrl.length() == 0) {
                returnMQ.add(4);
                returnMQ.add("파일 경로에 문제가 있습니다.");
                return returnMQ;
            } else if (!UtilsFunction.isNetworkAvailable(ActivityQuizSpeak.this)) {
                returnMQ.add(-99);
                returnMQ.add("");
                return returnMQ;
            } else {
                BufferedInputStream in = null;
                FileOutputStream out = null;
                File tmpFile = null;
                try {
                    // The previous player is released before a new one is made, so only one exists
                    // at a time.
                    if (mPlayer != null) mPlayer.release();
                    mPlayer = new MediaPlayer();
                    if (!mIsFileFolder) {
                        mPlayer.setDataSource(currentSentenceSoundUrl);
                    } else {
                        // Download path: the whole response is copied into a new temp file in the
                        // temp folder, and the player is pointed at that file.
                        URL u = new URL(currentSentenceSoundUrl);
                        URLConnection conn = u.openConnection();
                        conn.setUseCaches(false);
                        conn.setDefaultUseCaches(false);
                        in = new BufferedInputStream(u.openStream(), AppConst.DOWNLOAD_BUFFER_BYTE);
                        tmpFile = File.createTempFile("sound", ".mp3", new File(UtilsFunction.getBaseDir(ActivityQuizSpeak.this) + "temp/"));
                        String path = tmpFile.getAbsolutePath();
                        out = new FileOutputStream(tmpFile);
                        byte[] buf = new byte[AppConst.DOWNLOAD_BUFFER_BYTE];
                        int len;
                        while ((len = in.read(buf, 0, buf.length)) != -1) {
                            out.write(buf, 0, len);
                        }
                        mPlayer.setDataSource(path);
                    }
                    // Quiz rate for prompts and listening replays, play rate for reward replays;
                    // see isQuizSpeed.
                    if (isQuizSpeed) {
                        setSpeed(mRateQuiz);
                    } else {
                        setSpeed(mRatePlay);
                    }
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.setOnCompletionListener(ActivityQuizSpeak.this);
                    mPlayer.prepare();
                    mPlayer.start();
                    // Marks playback as started, so stop resets the player even if it has already
                    // finished.
                    playState = 1;
                    returnMQ.add(1);
                    returnMQ.add("");
                } catch (IllegalArgumentException e) {
                    returnMQ.add(6);
                    returnMQ.add(String.valueOf(e.getMessage()));
                } catch (IllegalStateException e) {
                    returnMQ.add(7);
                    returnMQ.add(String.valueOf(e.getMessage()));
                } catch (IOException e) {
                    returnMQ.add(8);
                    returnMQ.add(String.valueOf(e.getMessage()));
                } catch (OutOfMemoryError e) {
                    returnMQ.add(9);
                    returnMQ.add(String.valueOf(e.getMessage()));
                } catch (NullPointerException e) {
                    returnMQ.add(10);
                    returnMQ.add(String.valueOf(e.getMessage()));
                } catch (Exception e) {
                    returnMQ.add(11);
                    returnMQ.add(String.valueOf(e.getMessage()));
                } finally {
                    // The streams are closed and the temp file deleted here, after prepare and
                    // start have run.
                    try {
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                        if (tmpFile != null && tmpFile.exists()) {
                            tmpFile.delete();
                        }
                    } catch (Exception ex) {
                        // ignore it
                    }
                }
                return returnMQ;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Object> returnMQ) {
            UtilsFunction.dismissDialog(mDialog, ActivityQuizSpeak.this);
            mTaskIng = false;
            // On any failure the action bar is shown again, since onCompletion will not run to
            // show it.
            if (returnMQ != null) {
                int resultCode = (Integer) returnMQ.get(0);
                if (resultCode == 1) {
                } else if (resultCode == -99) {
                    getBinding().rlAction.setVisibility(View.VISIBLE);
                    UtilsFunction.showToast(ActivityQuizSpeak.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                } else {
                    getBinding().rlAction.setVisibility(View.VISIBLE);
                    String errorMsg = (String) returnMQ.get(1);
                    UtilsFunction.showToast(ActivityQuizSpeak.this, "죄송합니다. 음성 파일 재생에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요. Error Code : " + String.valueOf(resultCode) + ", Error Message : " + errorMsg, Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(returnMQ);
        }
    }

    /**
     * Sends the right and wrong sentence numbers of this run once. Then it shows the result screen
     * when isFinish is false (end of the quiz) or finishes the activity when it is true (back).
     */
    private class QuizResultServerTask extends AsyncTask<Boolean, Void, Void> {
        private int resultCode = -1;
        private String reasonFail = "";
        private boolean isFinish;

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityQuizSpeak.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Boolean... params) {
            isFinish = params[0];
            // Leaving at the first question before any answer gives code 10, which finishes
            // without a request.
            if (currentSentencePosition == 0 && quizResultList.isEmpty()) {
                resultCode = 10;
                return null;
            } else if (AppConst.loginNo == 0) {
                resultCode = 99;
                return null;
            } else {
                // Reads the adapter's list once the result screen exists and quizResultList before
                // that; both start as the same list.
                ArrayList<Quiz.QuizListSpeak> sqlList;
                if (adapterQuizResultSpeak == null) {
                    sqlList = quizResultList;
                } else {
                    sqlList = adapterQuizResultSpeak.getItems();
                }
                if (!UtilsFunction.isNetworkAvailable(ActivityQuizSpeak.this)) {
                    resultCode = -99;
                    return null;
                } else {
                    JSONObject js = null;
                    // Already sent at the end of the quiz, so a back press just counts as success.
                    if (isQuizResultSave) {
                        resultCode = 1;
                        return null;
                    }
                    try {
                        String sentenceNo, quizType, rightSentenceListString, rightQuizTypeListString, wrongSentenceListString, wrongQuizTypeListString;
                        ArrayList<String> rightSentenceList, rightQuizTypeList;
                        ArrayList<String> wrongSentenceList, wrongQuizTypeList;
                        rightSentenceList = new ArrayList<String>();
                        rightQuizTypeList = new ArrayList<String>();
                        wrongSentenceList = new ArrayList<String>();
                        wrongQuizTypeList = new ArrayList<String>();

                        // Splits the rows into right and wrong, keeping each sentence number at
                        // the same index as its quiz type. Rows 101 type 2 right, 102 type 0 wrong
                        // and 103 type 2 right give right lists 101,103 and 2,2 and wrong lists
                        // 102 and 0.
                        for (int i = 0; i < sqlList.size(); i++) {
                            sentenceNo = sqlList.get(i).getSentenceNo();
                            quizType = sqlList.get(i).getQuizType();
                            if (sqlList.get(i).getIsRight() == 1) {
                                rightSentenceList.add(sentenceNo);
                                rightQuizTypeList.add(quizType);
                            } else {
                                wrongSentenceList.add(sentenceNo);
                                wrongQuizTypeList.add(quizType);
                            }
                        }

                        rightSentenceListString = android.text.TextUtils.join(",", rightSentenceList);
                        rightQuizTypeListString = android.text.TextUtils.join(",", rightQuizTypeList);
                        wrongSentenceListString = android.text.TextUtils.join(",", wrongSentenceList);
                        wrongQuizTypeListString = android.text.TextUtils.join(",", wrongQuizTypeList);

                        // With no rows nothing is sent, and it counts as success.
                        if (rightSentenceListString.length() == 0 && wrongSentenceListString.length() == 0) {
                            resultCode = 1;
                        } else {
                            ArrayList<String> key_list = new ArrayList<String>();
                            ArrayList<Object> value_list = new ArrayList<Object>();
                            value_list.add("quiz_result_speak");
                            key_list.add("action");
                            value_list.add(String.valueOf(viewLanguage));
                            key_list.add("language");
                            value_list.add(rightSentenceListString);
                            key_list.add("right_sentence_no_list");
                            value_list.add(rightQuizTypeListString);
                            key_list.add("right_quiz_type_list");
                            value_list.add(wrongSentenceListString);
                            key_list.add("wrong_sentence_no_list");
                            value_list.add(wrongQuizTypeListString);
                            key_list.add("wrong_quiz_type_list");

                            js = new AppJson("http://api.quizserver.example/do.php/", key_list, value_list, 5000, 10000).getJSONObject();

                            // Status 1 means saved; other statuses are turned into a code and a
                            // reason by network_status_0.
                            if (js.getString("status").equals("1")) {
                                resultCode = 1;
                            } else {
                                ArrayList<Object> returnMQ = UtilsFunction.network_status_0(ActivityQuizSpeak.this, js);
                                resultCode = (Integer) returnMQ.get(0);
                                reasonFail = (String) returnMQ.get(1);
                            }
                        }
                    } catch (JSONException e) {
                        resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                    } catch (Exception e) {
                        resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), js);
                    }
                    return null;
                }
            }
        }

        @Override
        protected void onPostExecute(Void memlist) {
            UtilsFunction.dismissDialog(mDialog, ActivityQuizSpeak.this);
            mTaskIng = false;
            // At the end of the quiz the result screen is shown whatever resultCode is, and
            // isQuizResultSave is set so a later back press does not send again.
            if (!isFinish) {
                isQuizResultSave = true;
                finalResult();
                return;
            } else if (resultCode == 1) {
                // A successful save on leaving sets the static update flags of the list screens
                // before finishing.
                ActivitySpeakList.sUpdate = true;
                FragmentSpeakSubTopic.sUpdate = true;
                if (isFinish) {
                    finish();
                }
            } else if (resultCode == 99) {
                UtilsFunction.showToast(ActivityQuizSpeak.this, "로그인을 하면 퀴즈 결과와 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT);
                if (isFinish) {
                    finish();
                }
            } else if (resultCode == -99) {
                UtilsFunction.showToast(ActivityQuizSpeak.this, "퀴즈 결과를 저장하려면 " + getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                if (isFinish) {
                    finish();
                }
            } else if (resultCode == 3) {
                // Codes 3 and -88 show a message and keep the activity open; codes this chain does
                // not handle do nothing.
                UtilsFunction.showToast(ActivityQuizSpeak.this, reasonFail, Toast.LENGTH_SHORT);
            } else if (resultCode == 10) {
                if (isFinish) {
                    finish();
                }
            } else if (resultCode == -88) {
                ArrayList<Object> returnMQ = UtilsFunction.http_connect_error(ActivityQuizSpeak.this, getClass().getSimpleName());
                String errorMsg = (String) returnMQ.get(1);
                UtilsFunction.showToast(ActivityQuizSpeak.this, errorMsg, Toast.LENGTH_SHORT);
            }
            super.onPostExecute(memlist);
        }
    }


    /**
     * Judges a choice answer or a pass. onPreExecute locks the choices and shows the mark,
     * doInBackground plays the sound and writes isRight and correctCount, and onPostExecute
     * records the row.
     */
    private class OXCheckTask extends AsyncTask<Void, Void, Void> {

        private boolean isCorrect = false;

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            getBinding().tvSolution1.setClickable(false);
            getBinding().tvSolution2.setClickable(false);
            getBinding().tvSolution3.setClickable(false);
            getBinding().tvSolution4.setClickable(false);

            // Correct only when the tapped slot is the one the correct text was placed in.
            if( wordSolutionSelectNum == numSolution ) {
                isCorrect = true;
                if( isListeningTest() ) {
                    getBinding().rlAction.setVisibility( View.INVISIBLE );
                }
            } else {
                isCorrect = false;
            }

            wordFalseResultConfirm( isCorrect );

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // xName stays empty for a correct choice; onPostExecute fills it for wrong picks
                // and passes.
                xName = "";
                if( isCorrect ) { // 정답
                    if( isQuizSound ) {
                        if (sound_OX != null) {
                            sound_O_id = sound_OX.play(sound_O, 1, 1, 0, 0, 1);
                        }
                    }

                    ++correctCount;

                    quizList.get(currentSentencePosition).setIsRight( 1 );

                } else { // 오답
                    if( isQuizSound ) {
                        if (sound_OX != null) {
                            sound_X_id = sound_OX.play(sound_X, 1, 1, 0, 0, 1);
                        }
                    }

                    quizList.get(currentSentencePosition).setIsRight( 0 );
                }


            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            mTaskIng = false;

            if( isCorrect == false ) {
                if( wordSolutionSelectNum == 1 ) {
                    xName = getBinding().tvSolution1.getText().toString();
                } else if( wordSolutionSelectNum == 2 ) {
                    xName = getBinding().tvSolution2.getText().toString();
                } else if( wordSolutionSelectNum == 3 ) {
                    xName = getBinding().tvSolution3.getText().toString();
                } else if( wordSolutionSelectNum == 4 ) {
                    xName = getBinding().tvSolution4.getText().toString();
                } else if( wordSolutionSelectNum == -1 ) { // 모름
                    xName = "PASS";
                }
            } else {
                // A correct pick in a listening choice question also reveals the sentence.
                if( isListeningTest() ) {
                    getBinding().tvSentenceEnglish.setVisibility( View.VISIBLE );
                }
            }

            int id = quizList.get( currentSentencePosition ).getId();
            String mainTopicNo = quizList.get( currentSentencePosition ).getMainTopicNo();
            String subTopicNo = quizList.get( currentSentencePosition ).getSubTopicNo();
            String sentenceNo = quizList.get( currentSentencePosition ).getSentenceNo();

            String sentenceKorea = quizList.get( currentSentencePosition ).getSentenceKorea();
            String sentenceEnglish  = quizList.get( currentSentencePosition ).getSentenceEnglish();
            int isRight = quizList.get( currentSentencePosition ).getIsRight();
            int bookmark = quizList.get( currentSentencePosition ).getBookmark();
            String quizSid = xName;
            String quizType = getServerQuizType();

            Quiz.QuizListSpeak quizListItem = new Quiz.QuizListSpeak( id, mainTopicNo, subTopicNo, sentenceNo, sentenceKorea, sentenceEnglish, isRight, bookmark,  false, quizSid, quizType );

            quizResultList.add( quizListItem );

            // With auto-listen, a correct answer plays the sentence through PlaySelectTask and no
            // message is scheduled here. Otherwise HandlerNext gets its message after 1000 ms
            // when correct and 1500 ms when wrong.
            if( isCorrect ) {
                if( mIsAutoListen ) {
                    if( isListeningTest() ) {
                        isListenCorrect = true;
                    }

                    isQuizSpeed = false;

                    new PlaySelectTask().execute();
                } else {
                    HandlerNext.sendEmptyMessageDelayed(HANDLER_NEXT_SENTNECE, DELAY_NEXT_TIME_FEW);
                }
            } else {
                HandlerNext.sendEmptyMessageDelayed(HANDLER_NEXT_SENTNECE, 1500);
            }

        }

    }

    /**
     * Changes bookmarks in memory first, then sends the on and off sentence numbers. Single mode
     * toggles one item: in quizList for save types 0 and 1, in quizResultList for type 2. Multi
     * mode marks every wrong row (type 0) or clears every row (type 1). The returned list, used
     * for the adapter refresh, is quizResultList after the request.
     */
    private class BookMarkServerTask extends AsyncTask<Void, Void, ArrayList<Quiz.QuizListSpeak>> {

        private String reasonFail = "";
        private int resultCode = -1;
        private int bookmarkCount = 0;

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            // Multi saves and row saves use the dialog; the two on-screen icons each show their
            // own spinner.
            if( multiBookmark ) {
                UtilsFunction.showDialog( mDialog, ActivityQuizSpeak.this );
            } else {
                if( bookmarkSaveType == 0 ) {
                    getBinding().pbLoading.setVisibility( View.VISIBLE );
                } else if( bookmarkSaveType == 1 ) {
                    getBinding().pbLoadingImageQuiz.setVisibility( View.VISIBLE );
                } else {
                    UtilsFunction.showDialog( mDialog, ActivityQuizSpeak.this );
                }
            }

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Quiz.QuizListSpeak> doInBackground(Void... params) {
            // Each early return gives a null list, which is read only when resultCode is 1, and
            // these paths never set 1.
            if( quizList == null ) {
                resultCode = 10;
                return null;
            }

            if( AppConst.loginNo == 0 ) {
                resultCode = 99;
                return null;
            }
            if( !UtilsFunction.isNetworkAvailable( ActivityQuizSpeak.this ) ) {
                resultCode = -99;
                return null;
            }

            String onList = "";
            String offList = "";

            try {
                if( multiBookmark == false ) {
                    // selectNo is -1 before the first question; then both lists stay empty.
                    if( selectNo >= 0 ) {
                        if( bookmarkSaveType == 0 || bookmarkSaveType == 1 ) {
                            // Toggle: a nonzero bookmark is cleared and sent in the off list,
                            // while zero is set to 1 and sent in the on list.
                            if( quizList.get( selectNo ).getBookmark() != 0 ) {
                                quizList.get( selectNo ).setBookmark( 0 ); // 북마크 해제
                                offList = quizList.get( selectNo ).getSentenceNo();
                            } else {
                                quizList.get( selectNo ).setBookmark( 1 ); // 북마크 설정
                                onList = quizList.get( selectNo ).getSentenceNo();
                            }
                        } else {

                            if( quizResultList.get( selectNo ).getBookmark() != 0 ) {
                                quizResultList.get(selectNo).setBookmark( 0 ); // 북마크 해제
                                offList = quizResultList.get(selectNo).getSentenceNo();
                            } else {
                                quizResultList.get(selectNo).setBookmark( 1 ); // 북마크 설정
                                onList = quizResultList.get(selectNo).getSentenceNo();
                            }
                        }
                    }

                } else {
                    ArrayList<String> onBookmarks = new ArrayList<>();
                    ArrayList<String> offBookmarks = new ArrayList<>();

                    int len = quizResultList.size();
                    for( int i = 0; i < len; i++ ) {
                        // Type 0 marks only wrong rows and counts them in bookmarkCount; type 1
                        // clears every row, right or wrong.
                        if( bookmarkSaveType == 0 ) {
                            if( quizResultList.get( i ).getIsRight() == 0 ) {
                                quizResultList.get( i ).setBookmark( 1 ); // 북마크 설정
                                onBookmarks.add( quizResultList.get( i ).getSentenceNo() );
                                ++bookmarkCount;
                            }
                        } else {
                            quizResultList.get( i ).setBookmark( 0 ); // 북마크 해제
                            offBookmarks.add( quizResultList.get( i ).getSentenceNo() );
                        }
                    }

                    // Sentence numbers are joined with commas; an empty list gives an empty
                    // string.
                    onList = TextUtils.join( ",", onBookmarks );
                    offList = TextUtils.join( ",", offBookmarks );
                }

            } catch ( Exception e ) {}

            String nameURL = "http://edu.example/do.php/";
            ArrayList<String> tempTags = new ArrayList<>();
            ArrayList<Object> tempParams = new ArrayList<>();
            // The request carries the action name, the on and off lists and the language index;
            // both lists are sent even when one is empty.
            tempParams.add( "speak_sentence_bookmark" );
            tempTags.add( "action" );
            tempParams.add( onList );
            tempTags.add( "on_sentence_no_list" );
            tempParams.add( offList );
            tempTags.add( "off_sentence_no_list" );
            tempParams.add( String.valueOf( viewLanguage ) );
            tempTags.add( "language" );

            AppJson json = null;
            JSONObject jObject = null;
            try {
                json = new AppJson( nameURL, tempTags, tempParams, 5000, 10000 );
                jObject = json.getJSONObject();

                if( jObject.getString( "status" ).equals( "1" ) ) {
                    resultCode = 1;
                } else {
                    ArrayList<Object> arFail = UtilsFunction.network_status_0( ActivityQuizSpeak.this, jObject );
                    resultCode = (Integer) arFail.get( 0 );
                    reasonFail = (String) arFail.get( 1 );
                }

            } catch ( JSONException jsone ) {
                resultCode = UtilsFunction.httpJsonException( getClass().getSimpleName(), jsone.toString() );
            } catch ( Exception e ) {
                resultCode = UtilsFunction.httpException( getClass().getSimpleName(), e.toString(), jObject );
            }

            return quizResultList;
        }


        @Override
        protected void onPostExecute( ArrayList<Quiz.QuizListSpeak> listItems ) {
            mTaskIng = false;
            if( multiBookmark ) {
                UtilsFunction.dismissDialog( mDialog, ActivityQuizSpeak.this );
            } else {
                if( bookmarkSaveType == 0 ) {
                    getBinding().pbLoading.setVisibility( View.GONE );
                } else if( bookmarkSaveType == 1 ) {
                    getBinding().pbLoadingImageQuiz.setVisibility( View.GONE );
                } else {
                    UtilsFunction.dismissDialog( mDialog, ActivityQuizSpeak.this );
                }
            }

            // A multi mark with no wrong rows only shows a toast and keeps the button label.
            // Otherwise the label and mIsBookMarkClear switch to the other action.
            if( resultCode == 1 ) {
                if( multiBookmark ) {
                    if( bookmarkSaveType == 0 ) { // 틀린 문장 북마크
                        if( bookmarkCount == 0 ) {
                            UtilsFunction.showToast( ActivityQuizSpeak.this, "틀린 문장이 없습니다.", Toast.LENGTH_SHORT );
                        } else {
                            if( adapterQuizResultSpeak != null ) {
                                adapterQuizResultSpeak.update( listItems );
                            }
                            UtilsFunction.showToast( ActivityQuizSpeak.this, "틀린 문장 북마크", Toast.LENGTH_SHORT );
                            getBinding().includeQuizResult.tvSetAllBookmark.setText( "북마크 모두 해제" );
                            mIsBookMarkClear = false;
                            ActivitySpeakList.sUpdate = true;
                        }
                    } else { // 북마크 모두 해제
                        if( adapterQuizResultSpeak != null ) {
                            adapterQuizResultSpeak.update(listItems);
                        }
                        UtilsFunction.showToast( ActivityQuizSpeak.this, "북마크 모두 해제", Toast.LENGTH_SHORT );
                        getBinding().includeQuizResult.tvSetAllBookmark.setText( "틀린 문장 북마크" );
                        mIsBookMarkClear = true;
                        ActivitySpeakList.sUpdate = true;
                    }
                } else {
                    // The icon follows the item's bookmark value after the toggle.
                    if( bookmarkSaveType == 0 ) {
                        if( quizList.get( selectNo ).getBookmark() == 0 ) {
                            getBinding().ivBookmark.setBackgroundResource( R.drawable.btn_quiz_bookmark_off );
                        } else {
                            getBinding().ivBookmark.setBackgroundResource( R.drawable.btn_quiz_bookmark_on );
                        }
                    } else if( bookmarkSaveType == 1 ) {
                        if( quizList.get( selectNo ).getBookmark() == 0 ) {
                            getBinding().ivBookmarkImageQuiz.setBackgroundResource( R.drawable.btn_quiz_bookmark_off );
                        } else {
                            getBinding().ivBookmarkImageQuiz.setBackgroundResource( R.drawable.btn_quiz_bookmark_on );
                        }
                    } else {
                        if( adapterQuizResultSpeak != null ) {
                            adapterQuizResultSpeak.update( listItems );
                        }
                    }
                    // selectNo goes back to 0 after a successful single save.
                    selectNo = 0;

                    ActivitySpeakList.sUpdate = true;

                }
            } else if( resultCode == 99 ) {
                UtilsFunction.showToast( ActivityQuizSpeak.this, "로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT );
            } else if( resultCode == 3 ) {
                UtilsFunction.showToast( ActivityQuizSpeak.this, reasonFail, Toast.LENGTH_SHORT );
            } else if( resultCode == 10 ) {
                UtilsFunction.showToast( ActivityQuizSpeak.this, getString(R.string.info_data_speak_quiz_null), Toast.LENGTH_SHORT );
            } else if( resultCode == -88 ) {
                ArrayList<Object> httpErrorMsg = UtilsFunction.http_connect_error( ActivityQuizSpeak.this, getClass().getSimpleName() );
                String errorMessage = ( String ) httpErrorMsg.get( 1 );
                UtilsFunction.showToast( ActivityQuizSpeak.this, errorMessage, Toast.LENGTH_SHORT );
            }

            super.onPostExecute( listItems );
        }
    }

    // 퀴즈 '문장'에 따른 데이터
    private class SentenceNextTask extends AsyncTask<Void, Void, Void> {

        /**
         * Advances to the next item and prepares its question. onPreExecute picks the method in
         * random mode and hides every answer view. doInBackground fills the text fields, the sound
         * URL, and the choices or tags. onPostExecute shows the layout for the kind and starts
         * playback or listening where needed. randResultData holds each draw from
         * getWordListRandWordSolution.
         */
        private ArrayList<Object> randResultData = new ArrayList<>();
        private int solutionWordNoX1;
        private int solutionWordNoX2;
        private int solutionWordNoX3;
        private int sentenceNo;

        @Override
        protected void onPreExecute() {
            mTaskIng = true;

            // In random mode up to 6 picks are tried. Only an empty randomQuizType fails every
            // time, and then method 10 is used. The layouts that depend on method are rebuilt for
            // the chosen kind.
            if (isMethodRandom) {
                int retryNum = 0;
                boolean isMethodSet;
                do {
                    retryNum++;
                    isMethodSet = getRandomQuizMethod();
                } while (!isMethodSet && retryNum < 6);
                if (!isMethodSet)
                    method = 10;//default
                setImageLayout();
                setSentenceEnglishLayout();
            }

            getBinding().ivResult.setVisibility(View.INVISIBLE);
            getBinding().ivResultImage.setVisibility(View.INVISIBLE);
            // Tag kinds hide the prompt sentence with INVISIBLE, which keeps its space; other
            // kinds use GONE, which removes it.
            if (isTagTest()) {
                getBinding().rlAction.setVisibility(View.GONE);
                getBinding().tvSentenceKoreaTagResult.setVisibility(View.INVISIBLE);
                getBinding().tvSentenceEnglish.setVisibility(View.INVISIBLE);
            } else {

                getBinding().rlAction.setVisibility(View.INVISIBLE);
                getBinding().tvSentenceKoreaTagResult.setVisibility(View.GONE);
                getBinding().tvSentenceEnglish.setVisibility(View.GONE);
            }
            getBinding().rlQuizImage.setVisibility(View.GONE);
            getBinding().tvImageQuizInfo.setVisibility(View.GONE);
            getBinding().ivBookmarkImageQuiz.setVisibility(View.GONE);
            getBinding().tvSentenceKorea.setVisibility(View.GONE);
            getBinding().mtvAnswer.setVisibility(View.GONE);
            getBinding().mtvEmpty.setVisibility(View.GONE);
            getBinding().tvSentenceEnglishSelectQuiz.setVisibility(View.GONE);
            getBinding().tvIncorrect.setVisibility(View.GONE);
            getBinding().rlListenInfo.setVisibility(View.GONE);
            getBinding().rlInfoRecording.setVisibility(View.GONE);
            getBinding().ibQuizPassNext.setVisibility(View.GONE);
            getBinding().nsvQuiz.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The position starts at -1, so the first call moves to item 0. HandlerNext calls this
            // only while the position is below the last index.
            currentSentencePosition++;
            // These kinds swap the fields: currentSentenceKorea gets getSentenceEnglish and
            // currentSentenceEnglish gets getSentenceKorea. Together with method 15 comparing
            // against currentSentenceEnglish, this means tag words and spoken targets are built
            // from getSentenceEnglish in every kind.
            if (method == 10 || method == 14 || method == 16 || method == 12 || method == 18 || method == 19) {
                currentSentenceKorea = quizList.get(currentSentencePosition).getSentenceEnglish();
                currentSentenceEnglish = quizList.get(currentSentencePosition).getSentenceKorea();

                // Only the first three alternatives are read, and a null entry or an empty name
                // leaves that slot empty. With two alternatives, Other1 and Other2 are set and
                // Other3 stays empty.
                if (method == 16) {
                    currentSentenceEnglishOther1 = "";
                    currentSentenceEnglishOther2 = "";
                    currentSentenceEnglishOther3 = "";
                    if (quizList.get(currentSentencePosition).getSentenceOther() != null) {
                        for (int i = 0; i < quizList.get(currentSentencePosition).getSentenceOther().size(); ++i) {
                            if (i == 0) {
                                if (quizList.get(currentSentencePosition).getSentenceOther().get(0) != null && quizList.get(currentSentencePosition).getSentenceOther().get(0).getSentenceName().length() > 0)
                                    currentSentenceEnglishOther1 = quizList.get(currentSentencePosition).getSentenceOther().get(0).getSentenceName();
                            } else if (i == 1) {
                                if (quizList.get(currentSentencePosition).getSentenceOther().get(1) != null && quizList.get(currentSentencePosition).getSentenceOther().get(1).getSentenceName().length() > 0)
                                    currentSentenceEnglishOther2 = quizList.get(currentSentencePosition).getSentenceOther().get(1).getSentenceName();
                            } else if (i == 2) {
                                if (quizList.get(currentSentencePosition).getSentenceOther().get(2) != null && quizList.get(currentSentencePosition).getSentenceOther().get(2).getSentenceName().length() > 0)
                                    currentSentenceEnglishOther3 = quizList.get(currentSentencePosition).getSentenceOther().get(2).getSentenceName();
                            }
                        }
                    }
                }
            } else {
                currentSentenceKorea = quizList.get(currentSentencePosition).getSentenceKorea();
                currentSentenceEnglish = quizList.get(currentSentencePosition).getSentenceEnglish();
            }
            // Method 12 prompts with the Korea sound; every other kind uses the English one.
            if (method == 12) {
                currentSentenceSoundUrl = quizList.get(currentSentencePosition).getSentenceSoundUrlKorea();
            } else {
                currentSentenceSoundUrl = quizList.get(currentSentencePosition).getSentenceSoundUrlEnglish();
            }
            // For choice kinds the correct text comes from the same field as the wrong ones:
            // English for 17 and 18, Korea for 11 and 13.
            if (isSelectTest()) {
                sentenceNo = Integer.parseInt(quizList.get(currentSentencePosition).getSentenceNo());
                if (method == 17 || method == 18) {
                    sentenceCorrect = quizList.get(currentSentencePosition).getSentenceEnglish();
                } else {
                    sentenceCorrect = quizList.get(currentSentencePosition).getSentenceKorea();
                }
                //첫 번째 오답: 정답 문장과 다른 문장
                randResultData = getWordListRandWordSolution();
                solutionWordNoX1 = (int) randResultData.get(0);
                solutionX1 = (String) randResultData.get(1);
                // At most 11 retries. After that, the last draw is kept even if it repeats the
                // answer, as when the pool holds no other sentence.
                int retryNum1 = 0;
                while (solutionWordNoX1 == sentenceNo) {
                    if (retryNum1 >= 11)
                        break;
                    randResultData = getWordListRandWordSolution();
                    solutionWordNoX1 = (int) randResultData.get(0);
                    solutionX1 = (String) randResultData.get(1);
                    retryNum1++;
                }
                //두 번째 오답: 정답, 첫 번째 오답과 다른 문장 (최대 11번 재시도)
                randResultData = getWordListRandWordSolution();
                solutionWordNoX2 = (int) randResultData.get(0);
                solutionX2 = (String) randResultData.get(1);
                int retryNum23 = 0;
                while ((solutionWordNoX2 == solutionWordNoX1 || solutionWordNoX2 == sentenceNo)) {
                    if (retryNum23 >= 11)
                        break;
                    randResultData = getWordListRandWordSolution();
                    solutionWordNoX2 = (int) randResultData.get(0);
                    solutionX2 = (String) randResultData.get(1);
                    retryNum23++;
                }
                if (mIsSolution4) {
                    //세 번째 오답: 정답, 앞의 오답들과 다른 문장 (최대 11번 재시도)
                    randResultData = getWordListRandWordSolution();
                    solutionWordNoX3 = (int) randResultData.get(0);
                    solutionX3 = (String) randResultData.get(1);
                    int retryNum3 = 0;
                    while ((solutionWordNoX3 == solutionWordNoX1 || solutionWordNoX3 == solutionWordNoX2 || solutionWordNoX3 == sentenceNo)) {
                        if (retryNum3 >= 11)
                            break;
                        randResultData = getWordListRandWordSolution();
                        solutionWordNoX3 = (int) randResultData.get(0);
                        solutionX3 = (String) randResultData.get(1);
                        retryNum3++;
                    }
                    // The correct slot is drawn uniformly from 1 to 4 with four choices, or 1 to 3
                    // with three.
                    numSolution = mRandom.nextInt(4) + 1;
                } else {
                    numSolution = mRandom.nextInt(3) + 1;
                }
            } else {
                // Tag kinds split the target on spaces; method 10 with viewLanguage 1 or 3 splits
                // with an empty pattern instead, giving character pieces.
                currentSentenceWordPosition = 0;
                // Spoken kinds need no tags.
                if (!isSpeakingTest()) {
                    String[] sentenceWord;
                    if (method == 10 && (viewLanguage == 1 || viewLanguage == 3)) {
                        sentenceWord = currentSentenceKorea.split("");
                    } else {
                        sentenceWord = currentSentenceKorea.split(" ");
                    }
                    sentenceWordTagOrg = new ArrayList<>();
                    sentenceWordTag = new ArrayList<>();
                    sentenceWordTagEmpty = new ArrayList<>();
                    for (int i = 0; i < sentenceWord.length; i++) {
                        sentenceWordTagOrg.add(sentenceWord[i]);
                        sentenceWordTag.add(sentenceWord[i]);
                        sentenceWordTagEmpty.add("          ");
                    }
                    Collections.shuffle(sentenceWordTag);
                }
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            mTaskIng = false;
            try {
                // The counter reads the current number over the total, for example 3 and /10 for
                // the third of ten.
                getBinding().tvAllCount.setText("/" + String.valueOf(quizList.size()));
                getBinding().tvOCount.setText(String.valueOf(currentSentencePosition + 1));

                // 현재 선택된 퀴즈에 북마크 표시
                if (quizList.get(currentSentencePosition).getBookmark() == 0) {
                    getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_quiz_bookmark_off);
                    getBinding().ivBookmarkImageQuiz.setBackgroundResource(R.drawable.btn_quiz_bookmark_off);
                } else {
                    getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_quiz_bookmark_on);
                    getBinding().ivBookmarkImageQuiz.setBackgroundResource(R.drawable.btn_quiz_bookmark_on);
                }
            } catch (Exception e) {
            }

            // Method 17 shows the picture and its choices at once and has no prompt sound.
            if (method == 17) {
                try {
                    Glide.with(ActivityQuizSpeak.this)
                            .load(quizList.get(currentSentencePosition).getSentenceImageUrlColor())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(13))
                                    .placeholder(R.color.no_color)
                                    .error(R.drawable.img_voca_cover_default))
                            .into(getBinding().ivTitle);
                } catch (Exception e) {
                }
                setExampleSentence();
                getBinding().tvImageQuizInfo.setVisibility(View.VISIBLE);
                getBinding().ivBookmarkImageQuiz.setVisibility(View.VISIBLE);

            } else {
                getBinding().nsvQuiz.setVisibility(View.VISIBLE);
                if (isSpeakingTest()) {
                    // Method 19 plays the sentence first at the quiz rate, and onCompletion then
                    // starts listening; 15 and 16 go straight to listening.
                    if (method == 19) {
                        isListenCorrect = false;
                        getBinding().tvReplay.setText("다시 듣기");
                        getBinding().tvViewSentence.setText("문장 보기");

                        getBinding().tvSentenceEnglish.setText(currentSentenceEnglish);
                        getBinding().tvSentenceKorea.setText(currentSentenceKorea);
                        getBinding().tvSentenceKoreaTagResult.setText(currentSentenceKorea);
                        getBinding().tvInfo.setText(getString(R.string.speak_listen_info));
                        getBinding().rlListenInfo.setVisibility(View.VISIBLE);
                        getBinding().ivQuizInfo.setVisibility(View.VISIBLE);
                        if (!mTaskIng) {
                            isQuizSpeed = true;
                            new PlaySelectTask().execute();
                        }
                    } else {
                        setSpeakingNext();
                    }
                } else if (isListeningTest()) {

                    isListenCorrect = false;
                    getBinding().tvReplay.setText("다시 듣기");
                    getBinding().tvViewSentence.setText("문장 보기");

                    getBinding().tvSentenceEnglish.setText(currentSentenceEnglish);
                    getBinding().tvSentenceKorea.setText(currentSentenceKorea);
                    getBinding().tvSentenceKoreaTagResult.setText(currentSentenceKorea);
                    getBinding().tvInfo.setText(getString(R.string.speak_listen_info));
                    getBinding().rlListenInfo.setVisibility(View.VISIBLE);
                    getBinding().ivQuizInfo.setVisibility(View.VISIBLE);

                    // Kinds 12 and 14 get their tag boards filled now, but the boards stay hidden
                    // until onCompletion shows them; 13 gets its choices in onCompletion.
                    if (isTagTest()) {
                        getBinding().mtvAnswer.updateTags(sentenceWordTag, -1);     // 정답Tag 목록
                        getBinding().mtvEmpty.updateTags(sentenceWordTagEmpty, -1); // 문제Tag 목록 표시(비어 있는)

                        getBinding().mtvAnswer.setTagClickable(true);    // tag를 click할 수 있도록 허용
                        getBinding().ibQuizPassNext.setClickable(true);
                    }

                    // 문장 자동 플레이
                    if (!mTaskIng) {
                        isQuizSpeed = true;
                        new PlaySelectTask().execute();
                    }
                } else if ((method == 11) || (method == 18)) {
                    // Kinds 11 and 18 show the prompt sentence and the choices at once.
                    setExampleSentence();
                    getBinding().tvSentenceEnglishSelectQuiz.setVisibility(View.VISIBLE);
                    getBinding().tvSentenceEnglishSelectQuiz.setText(currentSentenceEnglish);
                } else {
                    // The remaining kind is method 10: the prompt and both tag boards are shown at
                    // once.
                    getBinding().mtvAnswer.updateTags(sentenceWordTag, -1);     // 정답Tag 목록
                    getBinding().mtvEmpty.updateTags(sentenceWordTagEmpty, -1); // 문제Tag 목록 표시(비어 있는)

                    getBinding().tvSentenceEnglish.setText(currentSentenceEnglish);
                    getBinding().tvSentenceKorea.setText(currentSentenceKorea);
                    getBinding().tvSentenceKoreaTagResult.setText(currentSentenceKorea);

                    getBinding().tvSentenceEnglish.setVisibility(View.VISIBLE);
                    getBinding().mtvAnswer.setVisibility(View.VISIBLE);
                    getBinding().mtvEmpty.setVisibility(View.VISIBLE);
                    getBinding().ibQuizPassNext.setVisibility(View.VISIBLE);

                    getBinding().mtvAnswer.setTagClickable(true);    // tag를 click할 수 있도록 허용
                    getBinding().ibQuizPassNext.setClickable(true);
                }
            }
            super.onPostExecute(aVoid);
        }
    }

    // 퀴즈 문장 로딩중 데이터
    private class SentenceListTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        /**
         * Loads the questions. onPreExecute applies the options and prepares speech and the
         * animations. doInBackground collects the lists from the sentence screen that is open.
         * onPostExecute copies them into the static fields and starts the first SentenceNextTask.
         */
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityQuizSpeak.this);

            // 현재 로딩에 따른 퀴즈 Option 관련 셋팅
            setQuizOption();

            // 말하기 자동평가 사용시 초기화 해야함
            if (isSpeakingTest() || isMethodRandom) {
                // The recognizer is also set up in random mode, since a spoken kind may be drawn.
                initSpeech();

                try {
                    Glide.with(ActivityQuizSpeak.this).load(R.drawable.img_gif_quiz_speaking).into(getBinding().ivInfoRecording);
                } catch (Exception e) {
                }
            }

            // 듣기 퀴즈 안내 이미지 로딩
            if (isListeningTest() || isMethodRandom || (method == 19)) {
                try {
                    Glide.with(ActivityQuizSpeak.this).load(R.drawable.img_gif_quiz_listening).into(getBinding().ivQuizInfo);
                } catch (Exception e) {
                }
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            // Counts attempts; onPostExecute retries while this stays below 4, so at most four
            // loads run before the error snackbar.
            listReTryCount += 1;
            int result = 1;

            String json = "";
            // 결과 데이터는 결과 코드, 메시지, 퀴즈 리스트, 전체 문장 리스트 순으로 구성
            ArrayList<Object> resultData = new ArrayList<>();
            ArrayList sentenceList = new ArrayList<>();
            ArrayList<Speak.Sentence> sentenceListAll = new ArrayList<>();

            // A re-quiz takes the items still marked wrong in the previous run's static quizList.
            // The choice pool is the full list from whichever screen has a live sContext.
            if (isReQuiz) {
                for (int i = 0; i < quizList.size(); i++) {
                    if (quizList.get(i).getIsRight() == 0) { // 재퀴즈 대상일경우
                        sentenceList.add(quizList.get(i));
                    }
                }

                // 모든 문장 위치로 이동시 사용할 모든 문장 리스트 가져오기
                if (ActivitySpeakList.sContext != null) {
                    sentenceListAll = ((ActivitySpeakList) ActivitySpeakList.sContext).getSentenceAllList();
                } else if (ActivitySpeakMode.sContext != null) {
                    sentenceListAll = ((ActivitySpeakMode) ActivitySpeakMode.sContext).getSentencePlayList();
                }
            } else {
                // 문장 리스트에서 이동했는지
                if (ActivitySpeakList.sContext != null) {
                    // ActivitySpeakList is checked before ActivitySpeakMode, and from
                    // ActivitySpeakMode the play list serves as both the quiz and the choice pool.
                    // If neither has an sContext, both lists stay empty and onPostExecute shows
                    // the data error.
                    sentenceList = ((ActivitySpeakList) ActivitySpeakList.sContext).getSentencePlayList(isPushQuiz ? "push_quiz" : "quiz");

                    // 모든 문장 위치로 이동시 사용할 모든 문장 리스트 가져오기
                    sentenceListAll = ((ActivitySpeakList) ActivitySpeakList.sContext).getSentenceAllList();
                } else if (ActivitySpeakMode.sContext != null) {
                    sentenceList = ((ActivitySpeakMode) ActivitySpeakMode.sContext).getSentencePlayList();
                    // 모든 문장 위치로 이동시 사용할 모든 문장 리스트 가져오기
                    sentenceListAll = ((ActivitySpeakMode) ActivitySpeakMode.sContext).getSentencePlayList();
                }
            }

            // Order: result code, message, quiz list, choice pool; onPostExecute reads them by
            // these indices.
            resultData.add(result);
            resultData.add(json);
            resultData.add(sentenceList);
            resultData.add(sentenceListAll);
            // A cancelled load returns null, and onCancelled updates the screen instead of
            // onPostExecute.
            if (isCancelled()) {
                return null;
            }
            return resultData;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> resultData) {
            UtilsFunction.dismissDialog(mDialog, ActivityQuizSpeak.this);

            if (UtilsFunction.isValidActivity(ActivityQuizSpeak.this)) {
                if (resultData != null) {

                    int resultCode = (int) resultData.get(0);
                    String resultMessage = (String) resultData.get(1);

                    if (resultCode == 1) {
                        loadingSuccess(true);
                    } else {
                        loadingSuccess(false);
                    }

                    if (resultCode == 1) {
                        // Both static fields become new ArrayList objects that hold the same
                        // Sentence references as the lists that were loaded.
                        try {
                            // 선정된 문장 리스트 생성 하기
                            quizList = new ArrayList<>((ArrayList<Speak.Sentence>) resultData.get(2));
                            quizListAnswer = new ArrayList<>((ArrayList<Speak.Sentence>) resultData.get(3));

                            listReTryCount = 0;

                        } catch (Exception e) {
                            // A failed cast ends up here. The load is retried after 300 ms while
                            // listReTryCount is below 4; otherwise a long snackbar is shown.
                            mTaskIng = false;
                            if (listReTryCount < 4) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        aSentenceListTask = new SentenceListTask();
                                        aSentenceListTask.execute();
                                    }
                                }, 300);
                                return;
                            } else {
                                UtilsFunction.showSnackbar(ActivityQuizSpeak.this, null, 0, "죄송합니다. 퀴즈 리스트에 문제가 있습니다. 뒤로 나가셨다가 문장 리스트에 다시 접속하신 후 다시 퀴즈를 진행해 주세요. 지속적으로 발생하신다면 " +
                                                "" +
                                                "설정 - 고객센터 - 1:1문의에 내용을 남겨 주시면 확인 후 바로 수정하겠습니다.", true, 35000);
                            }
                            return;
                        }

                        // If either list is empty, loading stops here with a snackbar; choice
                        // questions need a non-empty pool.
                        if (quizList == null || quizList.size() == 0 || quizListAnswer == null || quizListAnswer.size() == 0) {
                            UtilsFunction.showSnackbar(ActivityQuizSpeak.this, null, 0, "죄송합니다. 문장 데이터에 문제가 있습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨 주시면 확인 후 바로 수정하겠습니다.", true, 35000);
                        } else {
                            // 선택지 생성을 위해 정답 문장 개수 저장
                            if (isSelectTest() || isMethodRandom) {
                                // mRandom is created here if init did not make it, and
                                // randMaxWordNo becomes the pool size for
                                // getWordListRandWordSolution.
                                if (mRandom == null) {
                                    mRandom = new Random();
                                }
                                randMaxWordNo = quizListAnswer.size();
                            }

                            // 퀴즈 순서 랜덤 설정시 섞기
                            if (mIsQuizOrderRandom) {
                                // Shuffles the static list in place, so questions, result rows and
                                // a later re-quiz all follow this order.
                                Collections.shuffle(quizList);
                            }

                            // Starts the next question; on the first load the position moves from
                            // -1 to 0.
                            new SentenceNextTask().execute();
                        }
                    } else if (resultCode == 3) {
                        getBinding().tvEmpty.setText(resultMessage);
                    } else if (resultCode == 77) {
                        Intent dialog = new Intent(ActivityQuizSpeak.this, ActivityDialogUpdate.class);
                        startActivity(dialog);
                    } else if (resultCode == -88) {
                        resultMessage = (String) UtilsFunction.http_connect_error(ActivityQuizSpeak.this, getClass().getSimpleName()).get(1);
                        getBinding().tvEmpty.setText(resultMessage);
                    } else if (resultCode == -99) {
                        getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
                    }
                }
            }
            mTaskIng = false;
            super.onPostExecute(resultData);
        }

        /**
         * Runs when the progress dialog is cancelled: it shows the empty view with the cancel
         * message and clears mTaskIng.
         */
        @Override
        protected void onCancelled(ArrayList<Object> resultData) {
            super.onCancelled(resultData);
            mTaskIng = false;
            getBinding().tvEmpty.setText(getString(R.string.info_loading_cancel));
            loadingSuccess(false);
        }

    }

}
