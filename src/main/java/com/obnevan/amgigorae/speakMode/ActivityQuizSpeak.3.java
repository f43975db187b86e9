package com.obnevan.amgigorae.speakMode;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.setting.ActivitySettingSpeakQuiz;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.util.ArrayList;

/**
 * Hosts the speak quiz: tag, speaking, listening and word-choice questions over the shared
 * quizList. Each answered question is recorded in quizResultList, and HandlerNext advances to the
 * next one.
 */
public class ActivityQuizSpeak extends BaseDataBindingAppCompatActivity<ActivityQuizSpeakBinding> implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    /**
     * Static, so the list is shared across instances of this activity and outlives any one of
     * them. Clearing or replacing it affects every screen that reads it.
     */
    public static ArrayList<Speak.Sentence> quizList = new ArrayList<>();

    private int currentSentencePosition;
    private int numSolution;
    private int wordSolutionSelectNum;
    private int correctCount;
    private int bookmarkSaveType;

    private int method;

    private boolean isQuizSound;

    private boolean isMethodRandom;
    private boolean isQuizSpeed;
    private boolean multiBookmark;
    private boolean mTaskIng;
    private boolean isListenCorrect;
    private boolean mIsAutoListen;
    private boolean mIsBookMarkClear;

    private String xName;
    private String currentSentenceKorea;
    private String currentSentenceSoundUrl;

    private MediaPlayer mPlayer;
    private Handler HandlerNext;

    private SoundPool sound_OX;
    private int sound_O, sound_X;
    private int sound_O_id, sound_X_id;

    private ArrayList<Quiz.QuizListSpeak> quizResultList;

    private SentenceListTask aSentenceListTask;
    private BookMarkServerTask aBookMarkServerTask;

    private int selectNo;

    /**
     * Records the current tag or listening question as answered. A pass counts as wrong (isRight
     * 0, name "PASS"), anything else counts as correct (isRight 1). Afterwards it either replays
     * the audio or schedules the next question.
     */
    private void saveTagResult(boolean isPass) {

        // An empty or null list does nothing at all, so no result is added and the quiz does not
        // advance.
        if (quizList != null && quizList.size() > 0) {
            // Clamps an out-of-range position to the last item. With 5 sentences and position 5,
            // the last sentence (index 4) is used.
            if (currentSentencePosition >= quizList.size()) {
                currentSentencePosition = quizList.size() - 1;
            }
            if (isListeningTest()) {
                getBinding().rlAction.setVisibility(View.INVISIBLE);
            }

            if (isPass) {
                if (isQuizSound && sound_OX != null) {
                    // SoundPool.play arguments: full left and right volume, priority 0, loop 0
                    // (play once), rate 1 (normal speed).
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

            // Built after setIsRight above, so the snapshot carries this answer's isRight. Moving
            // this line earlier would record the previous value.
            Quiz.QuizListSpeak data = new Quiz.QuizListSpeak(quizList.get(currentSentencePosition).getId(), quizList.get(currentSentencePosition).getMainTopicNo(), quizList.get(currentSentencePosition).getSubTopicNo(), quizList.get(currentSentencePosition).getSentenceNo(), quizList.get(currentSentencePosition).getSentenceKorea(), quizList.get(currentSentencePosition).getSentenceEnglish(), quizList.get(currentSentencePosition).getIsRight(), quizList.get(currentSentencePosition).getBookmark(), false, xName, getServerQuizType());
            quizResultList.add(data);

            // After a correct answer with auto-listen on, the sentence audio plays instead of the
            // timed advance.
            if (!isPass && mIsAutoListen) {
                if (isListeningTest()) {
                    isListenCorrect = true;
                    getBinding().rlAction.setVisibility(View.GONE);
                    // Method 12 switches the playback source to the English sentence audio.
                    if (method == 12) {
                        currentSentenceSoundUrl = quizList.get(currentSentencePosition).getSentenceSoundUrlEnglish();
                    }
                }
                // If a task is already running, neither playback nor HandlerNext is started here.
                if (!mTaskIng) {
                    isQuizSpeed = false;
                    new PlaySelectTask().execute();
                }
            } else {
                // Message 0 after one second shows the result briefly before the next question.
                HandlerNext.sendEmptyMessageDelayed(0, 1000);
            }
        }
    }

    // result: 0 when the recognizer returned text, otherwise a recognition error
    private void checkAnswerSpeak(boolean isPass, boolean isCorrect, int result, String recognizerStrOrg) {

        // Disabled first so no second answer or pass can be submitted while this result is shown.
        // Only the wrong-answer branch turns them back on.
        getBinding().mtvAnswer.setTagClickable(false);
        getBinding().ibQuizPassNext.setClickable(false);

        getBinding().rlInfoRecording.setVisibility(View.INVISIBLE);
        getBinding().ivResult.setVisibility(View.VISIBLE);

        if (isPass || isCorrect) {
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

                // Unlike saveTagResult, this path has no listening-test check, and rlAction is
                // already hidden for a pass.
                if (!isPass && mIsAutoListen) {
                    isListenCorrect = true;
                    if (!mTaskIng) {
                        isQuizSpeed = false;
                        new PlaySelectTask().execute();
                    }
                } else {
                    HandlerNext.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                UtilsFunction.showToast(this, getString(R.string.info_data_speak_quiz_null), 0);
            }
        } else {
            if (isQuizSound && sound_OX != null) {
                sound_X_id = sound_OX.play(sound_X, 1, 1, 0, 0, 1);
            }
            getBinding().rlAction.setVisibility(View.VISIBLE);
            getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_wrong);

            getBinding().mtvAnswer.setTagClickable(true);
            getBinding().ibQuizPassNext.setClickable(true);

            // result 0 with empty text means the recognizer ran but heard nothing. A nonzero
            // result is shown as a recognition failure together with the text.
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
     * Sends the collected results with argument true, only when no task is running. Otherwise the
     * press is ignored.
     */
    private void back() {
        if (!mTaskIng) {
            new QuizResultServerTask().execute(true);
        }
    }

    /**
     * Marks the option the user picked in rec_color and highlights the correct option numSolution.
     * The background depends on night mode. Values outside 1 to 4 change neither.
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

    @Override
    public void onClick(View v) {
        Intent intent;
        // Almost every action is ignored while mTaskIng is set, so tasks never overlap.
        switch (v.getId()) {
            case R.id.iv_setting:
                // Request code 1. The result is handled where activity results are received.
                startActivityForResult(new Intent(this, ActivitySettingSpeakQuiz.class), 1);
                break;

            case R.id.rl_back:
            // Both the back button and this replay button end the quiz through the same result
            // upload.
            case R.id.tv_replay_play:
                back();
                break;

            case R.id.ib_quiz_pass:
                // wordSolutionSelectNum 0 means no option chosen yet. Setting it first blocks a
                // second tap. A pass is stored as -1, which matches none of the options 1 to 4 in
                // wordFalseResultConfirm.
                if (!mTaskIng && wordSolutionSelectNum == 0) {
                    wordSolutionSelectNum = -1;
                    new OXCheckTask().execute();
                }
                break;

            case R.id.ib_quiz_pass_next:
                if (!mTaskIng) {
                    stop();
                    // Playback and recognition are stopped before the pass is recorded, so a late
                    // recognizer result cannot also be scored.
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
                    // selectNo fixes the sentence the task works on, even if
                    // currentSentencePosition changes before it runs. multiBookmark false limits
                    // it to that one sentence.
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
                    aSentenceListTask = new SentenceListTask();
                    aSentenceListTask.execute();
                }
                break;

            case R.id.tv_replay:
                if (!mTaskIng) {
                    getBinding().tvInfo.setText(getString(R.string.speak_listen_info));
                    getBinding().ivQuizInfo.setVisibility(View.VISIBLE);

                    if (isListeningTest()) {
                        // Listening tests replay with isQuizSpeed true and hide the sentence
                        // again. Other tests replay with isQuizSpeed false.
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
                    // Method 19 also clears the previous result and error text and forces
                    // isQuizSpeed true, overriding the choice above.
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
                    // Same task with multiBookmark true, so it applies to all sentences.
                    // mIsBookMarkClear picks save type 0, otherwise 1.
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
                // Restarts this activity with the same method and randomness and is_re_quiz set,
                // then finishes this instance so only one remains.
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", method);
                intent.putExtra("is_re_quiz", true);
                intent.putExtra("is_method_random", isMethodRandom);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_view_sentence:
                // In speaking tests this button hides the last result and starts a new recognition
                // attempt. Elsewhere it toggles the English sentence and its label.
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
     * Playback speed needs PlaybackParams, which is available from API 23. Older devices keep
     * normal speed. Pitch 1 keeps the voice unchanged when speed changes.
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

}
