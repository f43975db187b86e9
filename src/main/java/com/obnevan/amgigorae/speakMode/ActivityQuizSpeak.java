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

public class ActivityQuizSpeak extends BaseDataBindingAppCompatActivity<ActivityQuizSpeakBinding> implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With ActivityIntro.sAppDown false the activity closes at once without a transition, and
        // nothing below runs, including init().
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        if (MyMultiDexApp.getIsNightModeEnabled())
            (getBinding()).rlAll.setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        Intent i = getIntent();
        // When the extra is absent, method defaults to 10.
        method = i.getIntExtra("method", 10);
        isMethodRandom = i.getBooleanExtra("is_method_random", false);
        isReQuiz = i.getBooleanExtra("is_re_quiz", false);
        isPushQuiz = i.getBooleanExtra("is_push_quiz", false);


        checkPermission();
    }

    /**
     * 말하기 퀴즈일 때 녹음 권한을 체크한다.
     */
    private void checkPermission() {
        // Random mode may pick a speaking quiz, so it also needs the microphone permission up
        // front.
        if (isSpeakingTest() || isMethodRandom) {
            int permissionRecordAudio = UtilsFunction.checkPermission(this, Manifest.permission.RECORD_AUDIO, true);
            if (permissionRecordAudio == 1) // 권한이 있을 때
                init();
            else {                          // 권한이 없을 때에는 ActivityDialogConfirm가 열린다
                Intent i = new Intent(ActivityQuizSpeak.this, ActivityDialogConfirm.class);
                i.putExtra("kind", 55);
                i.putExtra("content", "음성 인식을 위해");
                // init() is not called on this path; the quiz does not start here.
                startActivityForResult(i, 66);
            }
        } else
            init();
    }

    /**
     * Static, so the lists are shared by every instance and outlive this activity.
     */
    public static ArrayList<Speak.Sentence> quizList = new ArrayList<>();
    public static ArrayList<Speak.Sentence> quizListAnswer = new ArrayList<>();

    private AdapterQuizResultSpeak adapterQuizResultSpeak;
    private CustomProgressDialog mDialog;
    private int method;
    private boolean mIsFileFolder;
    private boolean isHandlerRecording;
    private boolean isMethodRandom;
    private boolean isPushQuiz;
    private Intent intentRecognizer;

    private SpeechRecognizer mRecognizer = null;
    private RecognitionListener mRecognizerListener;    // 음성인식 리스너

    private String currentSentenceEnglish;
    private String currentSentenceEnglishOther1;
    private String currentSentenceEnglishOther2;
    private String currentSentenceEnglishOther3;
    private String currentSentenceKorea;
    private String currentSentenceSoundUrl;
    private boolean isQuizSpeed;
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
    private Random mRandom;
    private boolean mTaskIng;
    private int selectNo;
    private SharedPreferences settings;
    private int sound_100;
    private int sound_100_id;
    private int sound_60;
    private int sound_60_id;
    private int sound_O;
    private SoundPool sound_OX;
    private int sound_O_id;
    private int sound_X;
    private int sound_X_id;
    private int speakingLevel;
    /**
     * Delays in milliseconds.
     */
    private final int NEXT_TIME_O = 1000;
    private final int NEXT_TIME_X = 1500;
    /**
     * Compared with the dB value from onRmsChanged; at or below this counts as silence.
     */
    private final float MIN_RECORDING_VOLUME = -2.0F;
    private MediaPlayer mPlayer = null;
    private ArrayList<Quiz.QuizListSpeak> quizResultList = new ArrayList<>();
    private ArrayList<String> sentenceWordTagOrg = new ArrayList<>();
    private ArrayList<String> sentenceWordTag = new ArrayList<>();
    private ArrayList<String> sentenceWordTagEmpty = new ArrayList<>();
    private ArrayList<Integer> randomQuizType = new ArrayList<>();
    private String sentenceCorrect = "";
    private String solutionX1 = "";
    private String solutionX2 = "";
    private String solutionX3 = "";
    private String xName = "";
    private float mRateQuiz = 1.0F;
    private float mRatePlay = 1.0F;
    private int currentSentencePosition = -1;
    private int currentSentenceWordPosition = 0;
    private int playState = 0;
    private int viewLanguage = 0;
    private int recordingAutoStopCount = 0;
    private int numSolution = 0;
    private int randMaxWordNo = 0;
    private int wordSolutionSelectNum = 0;
    private int correctCount = 0;
    private int bookmarkSaveType = 0;
    private int listReTryCount = 0;
    private float recordingCurrentVolume = 0.0F;
    private boolean isQuizSound = false;
    private boolean mIsSolution4 = false;
    private boolean isReQuiz = false;
    private boolean mIsAutoListen = false;
    private boolean mIsSpeakComplete = false;
    private boolean isQuizResultSave = false;
    private boolean mIsBookMarkClear = true;
    private boolean multiBookmark = false;
    private boolean isListenCorrect = false;

    // 녹음 중 1초마다 음량을 확인하고, 무음이 연속 2회 이어지면 음성인식을 멈춘다
    private Handler mHandlerRecordingVolume = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Marks the loop as running so that onReadyForSpeech does not queue a second, parallel
            // loop.
            isHandlerRecording = true;
            if (isRecording) {
                if (recordingCurrentVolume <= MIN_RECORDING_VOLUME) {
                    recordingAutoStopCount++;
                } else {
                    recordingAutoStopCount = 0;
                }
                // Once the count reaches 2 the loop stops rescheduling itself, so no further ticks
                // run for this session.
                if (recordingAutoStopCount >= 2) {
                    // When onEndOfSpeech has already fired, the recognizer has stopped on its own
                    // and is not stopped a second time.
                    if (!mIsSpeakComplete) {
                        stopRecognizer(false);
                    }
                } else {
                    mHandlerRecordingVolume.sendEmptyMessageDelayed(0, 1000L);
                }
            } else {
                // When not recording, the loop resets its state and clears queued ticks so the
                // next session starts from zero.
                recordingAutoStopCount = 0;
                mHandlerRecordingVolume.removeMessages(0);
                isHandlerRecording = false;
            }
        }
    };

    // 다음 문제로 넘어가거나, 마지막 문제면 결과를 저장한다
    private Handler HandlerNext = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops any other queued request, so several triggers in a row advance at most once.
            HandlerNext.removeMessages(0);
            // The last index is size - 1. With 10 sentences, position 9 saves the results instead
            // of advancing. mTaskIng keeps a second SentenceNextTask from starting while one runs.
            if (currentSentencePosition < quizList.size() - 1) {
                if (!mTaskIng) {
                    new SentenceNextTask().execute();
                }
            } else {
                new QuizResultServerTask().execute(false);
            }
        }
    };


    private void init() {
        mDialog = CustomProgressDialog.buildDialog(this);
        (getBinding()).tvTitle.setText("퀴즈");

        (getBinding()).tvSentenceEnglishSelectQuiz.setMovementMethod(new ScrollingMovementMethod());
        (getBinding()).tvSolution1.setMovementMethod(new ScrollingMovementMethod());
        (getBinding()).tvSolution2.setMovementMethod(new ScrollingMovementMethod());
        (getBinding()).tvSolution3.setMovementMethod(new ScrollingMovementMethod());
        (getBinding()).tvSolution4.setMovementMethod(new ScrollingMovementMethod());

        (getBinding()).rlBack.setOnClickListener(this);
        (getBinding()).ivSetting.setOnClickListener(this);

        (getBinding()).tvReplay.setOnClickListener(this);
        (getBinding()).tvViewSentence.setOnClickListener(this);
        (getBinding()).tvSolution1.setOnClickListener(this);
        (getBinding()).tvSolution2.setOnClickListener(this);
        (getBinding()).tvSolution3.setOnClickListener(this);
        (getBinding()).tvSolution4.setOnClickListener(this);

        (getBinding()).ibQuizPass.setOnClickListener(this);
        (getBinding()).ivBookmark.setOnClickListener(this);
        (getBinding()).ivBookmarkImageQuiz.setOnClickListener(this);
        (getBinding()).ibQuizPassNext.setOnClickListener(this);

        (getBinding()).tvAgain.setOnClickListener(this);
        (getBinding()).includeQuizResult.tvReplayX.setOnClickListener(this);
        (getBinding()).includeQuizResult.tvReplayPlay.setOnClickListener(this);
        (getBinding()).includeQuizResult.tvSetAllBookmark.setOnClickListener(this);
        (getBinding()).includeQuizResult.tvSetAllBookmark.setText("틀린 문장 북마크");
        // In random mode the layout is not fixed here, only the Random is created.
        if (isMethodRandom) {

            mRandom = new Random();
        } else {
            // 문제 영역 다르게 만들기
            setImageLayout();
            setSentenceEnglishLayout();
        }
        setTextSize();

        Map<String, Object> optionsMap = UtilsFunction.getViewOptionSpeak(this);
        // The unboxing cast throws if "language" is missing or not an Integer.
        viewLanguage = (int) optionsMap.get("language");

        // Cancelling the dialog also cancels the list load if it is still running.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Only a running task is cancelled; a finished or pending one is left alone.
                if (aSentenceListTask != null && aSentenceListTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aSentenceListTask.cancel(true);
                }
            }
        });
        (getBinding()).mtvAnswer.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagClick(String s) {
                checkAnswerTag(false, s);
            }
        });
        /**
        * 음성인식 결과값 및 오류 출력 리스너
         */
        mRecognizerListener = new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle bundle) {   // 말하기 준비

                // Reset for every new listening session so the previous session's end state does
                // not block the auto-stop.
                mIsSpeakComplete = false;
                (getBinding()).tvIncorrect.setVisibility(View.GONE);
                (getBinding()).rlInfoRecording.setVisibility(View.VISIBLE);
                isRecording = true;
                // Starts the volume loop only when none is active.
                if (!isHandlerRecording) mHandlerRecordingVolume.sendEmptyMessage(0);
            }

            @Override
            public void onBeginningOfSpeech() {             // 음성의 시작을 알아챘을 때
            }
            // 입력 음성 크기의 변화가 있는 경우 입력되는 음성의 크기의 변화를 dB 단위로 전달한다.
            @Override
            public void onRmsChanged(float v) {             // 입력받는 소리의 크기를 알려줌 (자동 무음감지)
                // Only the latest level is kept; the handler samples it once per tick.
                recordingCurrentVolume =  v;
            }
            // 음성의 시작을 알아채고 음성인식을 멈추게 되었을 때 호출된다.
            @Override
            public void onEndOfSpeech() {                   // 음성 입력이 끝났을 때
                // Clearing isRecording makes the volume loop stop and reset on its next tick.
                isRecording = false;
                mIsSpeakComplete = true;
                (getBinding()).rlInfoRecording.setVisibility(View.INVISIBLE);
            }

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
                // ERROR_CLIENT is never graded. Other errors are graded as a wrong answer only
                // after speech has ended; errors before that only hide nothing and change no
                // score.
                if (i != SpeechRecognizer.ERROR_CLIENT) {
                    if (mIsSpeakComplete) {
                        checkAnswerSpeak(false, false, i, errorMessage);
                    }
                }
            }

            @Override
            public void onResults(Bundle results) {         // 음성 인식 결과가 준비되었을 때
                ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                String recognizerStr = "";

                String currentSentence = "";
                // Methods 14 and 15 compare against the English sentence; every other method, 16
                // included, uses the Korean field as the primary target.
                if (method == 14 || method == 15) {
                    currentSentence = UtilsFunction.removeSpecialString(currentSentenceEnglish);
                } else {
                    currentSentence = UtilsFunction.removeSpecialString(currentSentenceKorea);
                }
                // Both the target and each candidate go through the same three steps and are
                // compared case-insensitively, so only the remaining characters decide a match.
                currentSentence = UtilsFunction.removeSpace(currentSentence);
                currentSentence = UtilsFunction.removeLineSpace(currentSentence);

                if (method == 16) {
                    if (currentSentenceEnglishOther1 != null && currentSentenceEnglishOther1.length() > 0) {
                        // These fields are overwritten with their normalized form, so later reads
                        // in this activity see the stripped text.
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
                for (int i = 0; i < matchesSize; i++) {
                    recognizerStr = matches.get(i);
                    recognizerStrOrg = recognizerStr;
                    recognizerStr = UtilsFunction.removeSpecialString(recognizerStr);
                    recognizerStr = UtilsFunction.removeSpace(recognizerStr);
                    recognizerStr = UtilsFunction.removeLineSpace(recognizerStr);
                    boolean isSuccessCurrent = false;
                    if (method == 16) {
                        // A null alternative never matches, since equalsIgnoreCase(null) returns
                        // false.
                        if (recognizerStr.equalsIgnoreCase(currentSentence) ||
                                recognizerStr.equalsIgnoreCase(currentSentenceEnglishOther1) ||
                                recognizerStr.equalsIgnoreCase(currentSentenceEnglishOther2) ||
                                recognizerStr.equalsIgnoreCase(currentSentenceEnglishOther3)) isSuccessCurrent = true;
                    } else {
                        if (recognizerStr.equalsIgnoreCase(currentSentence)) isSuccessCurrent = true;
                    }
                    if (isSuccessCurrent) {
                        isSuccess = true;
                        // Setting i to the size ends the loop, so recognizerStrOrg keeps the
                        // matching candidate. If nothing matches, it keeps the last candidate, and
                        // it stays "" when the list is empty.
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
        // mkdir creates a single level only, so mIsFileFolder is true only when the folder exists
        // afterwards.
        String dirPath2 = UtilsFunction.getBaseDir(this) + "temp/";
        File dirFile22 = new File(dirPath2);
        if(!dirFile22.exists()){
            dirFile22.mkdir();
        }
        if (dirFile22.exists())mIsFileFolder = true;
        // Loading starts last, after every listener above is in place.
        aSentenceListTask = new SentenceListTask();
        aSentenceListTask.execute();
    }
    private SentenceListTask aSentenceListTask = null;
    private BookMarkServerTask aBookMarkServerTask = null;

    // 목록을 불러오지 못했을 때 빈 화면을 보여주는 부분
    private void loadingSuccess(boolean success) {
        // The empty view is shown only when loading failed.
        if (success) (getBinding()).rlEmpty.setVisibility(View.GONE);
        else (getBinding()).rlEmpty.setVisibility(View.VISIBLE);
    }

}
