package com.obnevan.amgigorae.speakMode;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.model.Speak;
import com.loopeer.android.librarys.multitagview.MultiTagView;
import java.util.ArrayList;
import java.util.Random;

public class ActivityQuizSpeak extends BaseDataBindingAppCompatActivity<ActivityQuizSpeakBinding> implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    private MediaPlayer mPlayer;
    private int playState;

    private int viewLanguage;
    private boolean isQuizSound;

    /**
     * Static, so both lists are shared by every instance and outlive the activity. quizListAnswer
     * is the pool the wrong choices are drawn from.
     */
    public static ArrayList<Speak.Sentence> quizList = new ArrayList<>();

    public static ArrayList<Speak.Sentence> quizListAnswer = new ArrayList<>();

    private int method;

    private String currentSentenceKorea;
    private String currentSentenceEnglish;

    private SoundPool sound_OX;
    private int sound_100;
    private int sound_60;
    private int sound_X;
    private int sound_100_id;
    private int sound_60_id;
    private int sound_X_id;

    private ArrayList<Quiz.QuizListSpeak> quizResultList;
    private AdapterQuizResultSpeak adapterQuizResultSpeak;

    private int correctCount;

    private SpeechRecognizer mRecognizer;
    private RecognitionListener mRecognizerListener;
    private Intent intentRecognizer;
    private boolean isRecording;
    private boolean mIsSpeakComplete;

    private int recordingAutoStopCount;
    private boolean isListenCorrect;

    private Handler mHandlerRecordingVolume;
    private boolean isHandlerRecording;

    private ArrayList<String> sentenceWordTagOrg;
    private ArrayList<String> sentenceWordTagEmpty;

    private int currentSentenceWordPosition;

    private int numSolution;
    private Random mRandom;
    private String sentenceCorrect;
    private String solutionX1;
    private String solutionX2;
    private String solutionX3;

    private boolean mIsSolution4;

    private int wordSolutionSelectNum;

    private int randMaxWordNo;

    private void initSpeech() {
        // The intent and recognizer are built once. viewLanguage is read only on this first call,
        // so changing it later does not change the recognition language. Codes 0–4 map to a
        // locale; any other value adds no language extras.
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

            intentRecognizer.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);

            setSpeakingLevel();

            mRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            // mRecognizerListener is read here, so it has to be assigned before the first call.
            mRecognizer.setRecognitionListener(mRecognizerListener);
        }
    }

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
        getBinding().ibQuizPassNext.setClickable(true);
        startRecognizer();
    }

    private void setExampleSentence() {
        getBinding().rlQuizImage.setVisibility(View.VISIBLE);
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

        // Resets scrolling, so a long choice from the last question does not leave the new text
        // scrolled away.
        getBinding().tvSolution1.setScrollY(0);
        getBinding().tvSolution2.setScrollY(0);
        getBinding().tvSolution3.setScrollY(0);
        getBinding().tvSolution4.setScrollY(0);

        // numSolution 1–4 selects the slot for the correct sentence, and the wrong choices keep
        // the order X1, X2, X3. For example, 3 gives X1, X2, correct, X3. Any other value leaves
        // the previous texts in place.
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

    private ArrayList<Object> getWordListRandWordSolution() {
        ArrayList<Object> getSentence = new ArrayList<>();
        // randMaxWordNo must be positive and no larger than quizListAnswer.size(), or nextInt or
        // get throws.
        int wordNo = mRandom.nextInt(randMaxWordNo);
        // getSentenceNo must hold a decimal integer, or parseInt throws NumberFormatException.
        int wordNoId = Integer.parseInt(quizListAnswer.get(wordNo).getSentenceNo());
        String sentenceTemp;
        // Methods 17 and 18 draw English choices; every other method draws Korean ones.
        if (method == 17 || method == 18) {
            sentenceTemp = quizListAnswer.get(wordNo).getSentenceEnglish();
        } else {
            sentenceTemp = quizListAnswer.get(wordNo).getSentenceKorea();
        }
        // Re-pick a limited number of times while the wrong choice equals the correct sentence
        int countLoop = 0;
        // At most 11 re-picks. If the pool holds only copies of the correct sentence, the returned
        // choice can still equal it.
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

        // The result is always two entries: the Integer sentence number, then the sentence text.
        getSentence.add(wordNoId);
        getSentence.add(sentenceTemp);

        return getSentence;
    }

    private void finalResult() {
        getBinding().tvTitle.setText("결과확인");

        getBinding().rlTitle.setVisibility(View.GONE);
        getBinding().rlQuiz.setVisibility(View.GONE);
        getBinding().rlPercent.setVisibility(View.GONE);
        getBinding().includeQuizResult.rlAll.setVisibility(View.VISIBLE);
        getBinding().includeQuizResult.rlInfoResult1.setVisibility(View.GONE);

        // The division is done in double, then truncated toward zero: 7 of 9 correct gives 77.7,
        // shown as 77. With an empty quizList and no correct answers the result is NaN, which
        // casts to 0.
        int percent = (int) (((double) correctCount / quizList.size()) * 100);
        getBinding().includeQuizResult.tvResultPercent.setText(String.valueOf(percent));

        if (percent == 100) {
            getBinding().includeQuizResult.tvReplayX.setVisibility(View.GONE);
            getBinding().includeQuizResult.tvReplayPlay.setText(getString(R.string.button_quiz_100));
            getBinding().includeQuizResult.tvReplayPlay.setTextColor(ContextCompat.getColor(this, R.color.title));
        } else {
            getBinding().includeQuizResult.tvReplayX.setVisibility(View.VISIBLE);
            getBinding().includeQuizResult.tvReplayX.setText(getString(R.string.button_quiz_0_sentence));
            getBinding().includeQuizResult.tvReplayX.setBackgroundResource(R.drawable.btn_red_on_off);
            // Below 100 only tvReplayX is visible; tvReplayPlay is hidden even though its text and
            // colour are set.
            getBinding().includeQuizResult.tvReplayPlay.setVisibility(View.GONE);
            getBinding().includeQuizResult.tvReplayPlay.setText("틀린 문장 공부하기");
            getBinding().includeQuizResult.tvReplayPlay.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
        }

        // Bands are 100, 81–99, 61–80 and 0–60. Every band from 61 up plays sound_100; only 60 and
        // below plays sound_60 and uses a flat colour instead of the bg_quiz_over drawable.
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
            // Between 61 and 80 the pass sound still plays, but ivResultPercent is hidden.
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

        adapterQuizResultSpeak = new AdapterQuizResultSpeak(this, this, quizResultList);
        getBinding().includeQuizResult.lvResult.setAdapter(adapterQuizResultSpeak);
    }

    private void stop() {
        try {
            // A nonzero playState is enough to enter, even when the player is not playing. Any
            // exception from stop or reset is swallowed, and playState then stays as it was.
            if ((mPlayer != null && mPlayer.isPlaying()) || playState != 0) {
                mPlayer.stop();
                mPlayer.reset();

                playState = 0;
            }
        } catch (Exception e) {
        }
    }

    private void startRecognizer() {
        if (mRecognizer != null) {
            mRecognizer.startListening(intentRecognizer);
        }
    }

    private void stopRecognizer(boolean isNext) {
        if (mRecognizer != null) {
            if (isRecording) {
                // The flag is cleared first, so a repeated call finds isRecording false and does
                // nothing.
                isRecording = false;

                recordingAutoStopCount = 0;
                if (isHandlerRecording) {
                    // Drops pending messages with what == 0 from the volume handler, so no further
                    // polling runs after recording stops.
                    mHandlerRecordingVolume.removeMessages(0);
                    isHandlerRecording = false;
                }

                // stopListening lets the recognizer still deliver what it heard. cancel discards
                // it, so the turn is scored here with empty text, except when isNext skips the
                // question.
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

    private void destroyRecognizer() {
        try {
            if (mRecognizer != null) {
                // If destroy throws, cancel and the null assignment are skipped and mRecognizer
                // keeps its old value.
                mRecognizer.destroy();
                mRecognizer.cancel();
                mRecognizer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The method codes overlap between groups. 10 is both writing and tag, 13 is listening and
     * select, and 12 and 14 are listening and tag.
     */
    private boolean isWritingTest() {
        return (method == 10 || method == 11 || method == 18 || method == 17);
    }

    private boolean isListeningTest() {
        return (method == 13 || method == 12 || method == 14);
    }

    private boolean isSpeakingTest() {
        return (method == 15 || method == 16 || method == 19);
    }

    private boolean isTagTest() {
        return (method == 10 || method == 12 || method == 14);
    }

    private boolean isTagTestNotListen() {
        return (method == 10);
    }

    private boolean isSelectTest() {
        return (method == 17 || method == 13 || method == 11 || method == 18);
    }

    private boolean isSelectTestNotListen() {
        return (method == 17 || method == 11 || method == 18);
    }

    /**
     * Tags must be tapped in the order of sentenceWordTagOrg. A correct tap moves the word from
     * mtvAnswer into its blank in mtvEmpty. A wrong tap only shows the X mark and plays a sound.
     */
    private void checkAnswerTag(boolean isNext, String tag) {
        boolean isNextWord = false;

        MultiTagView mtvAnswer = getBinding().mtvAnswer;
        mtvAnswer.setTagClickable(false);

        // Input is locked while the tap is judged. It is unlocked below unless the sentence was
        // just finished.
        getBinding().ibQuizPassNext.setClickable(false);

        if (isNext) {
            saveTagResult(true);
        } else {

            if (sentenceWordTagOrg != null) {
                if (sentenceWordTagOrg.size() > 0) {
                    // Clamps a position that ran past the end to the last word, so get cannot go
                    // out of range.
                    if (currentSentenceWordPosition >= sentenceWordTagOrg.size()) {
                        currentSentenceWordPosition = sentenceWordTagOrg.size() - 1;
                    }
                    if (sentenceWordTagOrg.get(currentSentenceWordPosition).equals(tag)) {
                        // indexOf finds the first equal tag, so with a repeated word the first
                        // copy is removed.
                        int posCurr = getBinding().mtvAnswer.getTags().indexOf(tag);
                        getBinding().mtvAnswer.removeTagAt(posCurr);

                        // Padding with spaces widens the filled blank; the stored word itself is
                        // unchanged.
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

            if (!isNextWord) {
                // While the X mark is showing, input stays locked for 300 ms, then the mark is
                // hidden.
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

}
