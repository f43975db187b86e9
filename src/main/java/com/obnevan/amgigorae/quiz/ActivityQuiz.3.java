package com.obnevan.amgigorae.quiz;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterQuizResult;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.hardMode.ActivityHardList;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;

public class ActivityQuiz extends BaseDataBindingAppCompatActivity<ActivityQuizBinding> implements View.OnClickListener {

    /**
     * These static lists are indexed by chapter position and are shared by every instance of this
     * screen.
     */
    public static ArrayList<Integer> sChapterWordCount = new ArrayList<>();  //챕터 정보
    public static ArrayList<Integer> sChapterRightCount = new ArrayList<>();
    public static ArrayList<Integer> sChapterNoAll = new ArrayList<>();

    private ArrayList<Quiz.QuizList> quizList;  //퀴즈 리스트
    private ArrayList<Quiz.QuizList> quizResultList;  //퀴즈 결과 리스트
    private AdapterQuizResult adapterQuizResult;

    private MyWordDb mMyWordDbManager;  //내 단어장 데이터 매니저

    private int wordSolutionSelectNum;  //선택한 답 번호
    private int numSolution;
    private int sound_100, sound_60;  //사운드
    private int sound_100_id, sound_60_id;

    private boolean isAllClearOK;  //퀴즈 전부 맞음 유무
    private int chapterPosition;  //선택된 챕터 위치
    private int correctCount;  //맞춘 개수

    private SharedPreferences settings; //퀴즈 설정 정보
    private SoundPool sound_OX;
    private boolean mIsQuizOrderRandom;  //설정 조건
    private boolean mIsRandomQuizWord, mIsRandomQuizSolution, mIsRandomQuizSpelling;

    private int currentMyScore;
    private int scoreAddCount;

    private Handler handlerScoreUp;

    private void finalResult() {
        // -99 marks that there is no score. The score panel is hidden in that case, and the
        // count-up handler is started only when a real score exists.
        if (currentMyScore != -99) {
            ((ActivityQuizBinding) getBinding()).includeQuizResult.rlInfoResult12.setVisibility(View.VISIBLE);
            handlerScoreUp.sendEmptyMessage(0);
        } else {
            ((ActivityQuizBinding) getBinding()).includeQuizResult.rlInfoResult12.setVisibility(View.GONE);
        }
        ((ActivityQuizBinding) getBinding()).includeQuizResult.tvCurrentScore.setText(UtilsFunction.getNumberFormat(scoreAddCount));

        ((ActivityQuizBinding) getBinding()).tvTitle.setText("결과확인");
        // Both bookmark tables are recreated every time the result screen opens, after the answers
        // were written to bookmark during the quiz.
        mMyWordDbManager.tbReCreate_if_exist("bookmark");
        mMyWordDbManager.tbReCreate_if_exist("bookmark_index");

        ((ActivityQuizBinding) getBinding()).rlTitle.setVisibility(View.GONE);
        ((ActivityQuizBinding) getBinding()).rlQuiz.setVisibility(View.GONE);
        ((ActivityQuizBinding) getBinding()).rlPercent.setVisibility(View.GONE);
        ((ActivityQuizBinding) getBinding()).includeQuizResult.rlAll.setVisibility(View.VISIBLE);

        // 다운로드, 내 단어장에서 다음 챕터가 남아 있을 때만 다음 챕터 풀기 가능
        boolean isNextChapterStart = false;
        // Next chapter is offered only for the three deck types listed, only when all three
        // chapter lists are non-empty, and only when a later chapter exists. With 5 chapters,
        // positions 0–3 qualify and position 4 does not.
        if ((ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("my_deck_offline") || ActivityWordList.sActionType.equals("my_deck_online")) && sChapterNoAll != null && sChapterNoAll.size() > 0 && sChapterRightCount != null && sChapterRightCount.size() > 0 && sChapterWordCount != null && sChapterWordCount.size() > 0 && chapterPosition < sChapterNoAll.size() - 1) {
            isNextChapterStart = true;
        }

        // The result is truncated, not rounded: 17 of 20 gives 85, and 2 of 3 gives 66. An empty
        // quiz list with no correct answers divides 0.0 by 0.0, and the resulting NaN casts to 0.
        int percent = (int) (((double) correctCount / (double) quizList.size()) * 100);
        ((ActivityQuizBinding) getBinding()).includeQuizResult.tvResultPercent.setText(String.valueOf(percent));
        // At 100 the tvReplayX button becomes "next chapter" and is shown only when a next chapter
        // exists. Below 100 it is always shown as the retry button.
        if (percent == 100) {
            ((ActivityQuizBinding) getBinding()).includeQuizResult.tvReplayX.setText("다음 챕터 풀기");
            ((ActivityQuizBinding) getBinding()).includeQuizResult.tvReplayX.setBackgroundResource(R.drawable.btn_title_on_off);
            ((ActivityQuizBinding) getBinding()).includeQuizResult.tvReplayPlay.setText(getString(R.string.button_quiz_100));
            ((ActivityQuizBinding) getBinding()).includeQuizResult.tvReplayPlay.setTextColor(ContextCompat.getColor(this, R.color.title));
            if (isNextChapterStart) {
                ((ActivityQuizBinding) getBinding()).includeQuizResult.tvReplayX.setVisibility(View.VISIBLE);
            } else {
                ((ActivityQuizBinding) getBinding()).includeQuizResult.tvReplayX.setVisibility(View.GONE);
            }
        } else {
            ((ActivityQuizBinding) getBinding()).includeQuizResult.tvReplayX.setVisibility(View.VISIBLE);
            ((ActivityQuizBinding) getBinding()).includeQuizResult.tvReplayX.setText(getString(R.string.button_quiz_0));
            ((ActivityQuizBinding) getBinding()).includeQuizResult.tvReplayX.setBackgroundResource(R.drawable.btn_red_on_off);
            ((ActivityQuizBinding) getBinding()).includeQuizResult.tvReplayPlay.setText("틀린 단어 공부하기");
            ((ActivityQuizBinding) getBinding()).includeQuizResult.tvReplayPlay.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
        }

        // The bands are 100, 81–99, 61–80 and 0–60. The higher sound plays from 61 up, while the
        // badge image and the over background appear only from 81 up.
        if (percent == 100) {
            isAllClearOK = true;
            if (isQuizSound && sound_OX != null) {
                sound_100_id = sound_OX.play(sound_100, 1f, 1f, 0, 0, 1f);
            }
            ((ActivityQuizBinding) getBinding()).includeQuizResult.ivResultPercent.setVisibility(View.VISIBLE);
            ((ActivityQuizBinding) getBinding()).includeQuizResult.rlInfoResult.setBackgroundResource(R.drawable.bg_quiz_over);

            // Only hard date type 0 records progress through resultHard. Types 1–3 show a toast
            // saying progress is not counted, and any other value does nothing.
            if (ActivityWordList.sActionType.equals("hard")) {
                if (ActivityHardList.sHardDateType == 0) {
                    resultHard();
                } else if (ActivityHardList.sHardDateType == 1) {
                    UtilsFunction.showToast(this, "결심을 완료했습니다. 이미 완료된 결심은 진행률이 반영되지 않습니다.", 0);
                } else if (ActivityHardList.sHardDateType == 2) {
                    UtilsFunction.showToast(this, "축하합니다! 퀴즈를 모두 맞췄습니다. 전체 퀴즈는 진행률이 반영되지 않습니다.", 0);
                } else if (ActivityHardList.sHardDateType == 3) {
                    UtilsFunction.showToast(this, "축하합니다! 퀴즈를 모두 맞췄습니다. 날짜를 선택해서 푼 퀴즈는 진행률이 반영되지 않습니다.", 0);
                }
            }
        } else if (percent >= 81 && percent < 100) {
            if (isQuizSound && sound_OX != null) {
                sound_100_id = sound_OX.play(sound_100, 1f, 1f, 0, 0, 1f);
            }
            ((ActivityQuizBinding) getBinding()).includeQuizResult.ivResultPercent.setVisibility(View.VISIBLE);
            ((ActivityQuizBinding) getBinding()).includeQuizResult.rlInfoResult.setBackgroundResource(R.drawable.bg_quiz_over);
        } else if (percent >= 61 && percent < 81) {
            if (isQuizSound && sound_OX != null) {
                sound_100_id = sound_OX.play(sound_100, 1f, 1f, 0, 0, 1f);
            }
            ((ActivityQuizBinding) getBinding()).includeQuizResult.ivResultPercent.setVisibility(View.INVISIBLE);
            ((ActivityQuizBinding) getBinding()).includeQuizResult.rlInfoResult.setBackgroundResource(R.drawable.bg_quiz_over);
        } else if (percent >= 0 && percent < 61) {
            if (isQuizSound && sound_OX != null) {
                sound_60_id = sound_OX.play(sound_60, 1f, 1f, 0, 0, 1f);
            }
            ((ActivityQuizBinding) getBinding()).includeQuizResult.ivResultPercent.setVisibility(View.INVISIBLE);
            ((ActivityQuizBinding) getBinding()).includeQuizResult.rlInfoResult.setBackgroundColor(ContextCompat.getColor(this, R.color.rec_color));
        }

        adapterQuizResult = new AdapterQuizResult(this, this, quizResultList);
        ((ActivityQuizBinding) getBinding()).includeQuizResult.lvResult.setAdapter(adapterQuizResult);

        // The main tab is flagged for refresh only when the percent comes out nonzero.
        if (percent != 0) {
            ActivityMainTab.sUpdate = true;
        }
    }

    private void setResultUpdate() {
        // Nothing is flagged when logged out (loginNo 0) or for sample decks.
        if (AppConst.loginNo != 0 && !ActivityWordList.sActionType.equals("sample")) {
            if (ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("tab_download")) {
                FragmentShareChapterList.sUpdate = true;
            } else {  //내 단어장
                FragmentMyWordChapterList.sUpdate = 1;
            }
            ActivityWordList.sUpdate = true;
        }
    }

    private boolean mTaskIng;
    private boolean isQuizSound;
    private int mTime;
    private boolean mIsPronunciation, mIsPronunciationKoreaJapan, mIsTimeOnOff, mIsSolution4, mIsSpecialCharacter;

    private boolean mIsCheckSpellingIng;  //정보 처리 중
    /**
     * Marks a four-choice answer. On a wrong answer, the picked choice turns red and the choice
     * matching numSolution is highlighted. On a right answer, only the icon changes.
     */
    private void wordFalseResultConfirm(boolean isCorrect) {  //사지선다 결과에 대한 처리

        ((ActivityQuizBinding) getBinding()).ivResult.setVisibility(View.VISIBLE);
        if (!isCorrect) {  //오답인 경우
            ((ActivityQuizBinding) getBinding()).ivResult.setBackgroundResource(R.drawable.img_quiz_wrong);

            ((ActivityQuizBinding) getBinding()).tvTimeCount.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            if (wordSolutionSelectNum == 1) {
                ((ActivityQuizBinding) getBinding()).tvWordSolution1.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            } else if (wordSolutionSelectNum == 2) {
                ((ActivityQuizBinding) getBinding()).tvWordSolution2.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            } else if (wordSolutionSelectNum == 3) {
                ((ActivityQuizBinding) getBinding()).tvWordSolution3.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            } else if (wordSolutionSelectNum == 4) {
                ((ActivityQuizBinding) getBinding()).tvWordSolution4.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
            }

            // numSolution is expected to be 1–4. Any other value leaves no choice highlighted.
            if (numSolution == 1) {
                // Night mode needs white text on the card background because the yellow highlight
                // is used only in day mode.
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    ((ActivityQuizBinding) getBinding()).tvWordSolution1.setTextColor(ContextCompat.getColor(this, R.color.white));
                    ((ActivityQuizBinding) getBinding()).tvWordSolution1.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    ((ActivityQuizBinding) getBinding()).tvWordSolution1.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            } else if (numSolution == 2) {
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    ((ActivityQuizBinding) getBinding()).tvWordSolution2.setTextColor(ContextCompat.getColor(this, R.color.white));
                    ((ActivityQuizBinding) getBinding()).tvWordSolution2.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    ((ActivityQuizBinding) getBinding()).tvWordSolution2.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            } else if (numSolution == 3) {
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    ((ActivityQuizBinding) getBinding()).tvWordSolution3.setTextColor(ContextCompat.getColor(this, R.color.white));
                    ((ActivityQuizBinding) getBinding()).tvWordSolution3.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    ((ActivityQuizBinding) getBinding()).tvWordSolution3.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            } else if (numSolution == 4) {
                if (MyMultiDexApp.getIsNightModeEnabled()) {
                    ((ActivityQuizBinding) getBinding()).tvWordSolution4.setTextColor(ContextCompat.getColor(this, R.color.white));
                    ((ActivityQuizBinding) getBinding()).tvWordSolution4.setBackgroundResource(R.drawable.bg_playing_card);
                } else {
                    ((ActivityQuizBinding) getBinding()).tvWordSolution4.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
                }
            }
        } else {  //정답인 경우
            ((ActivityQuizBinding) getBinding()).ivResult.setBackgroundResource(R.drawable.img_quiz_correct);
        }
    }

    private void submitSpelling() {
        // Ignores a submit while another task or a spelling check is still running, so one answer
        // cannot be checked twice.
        if (!mTaskIng && !mIsCheckSpellingIng) {
            try {
                // Blank input only shows a toast and is not graded. Exceptions here are swallowed,
                // so a failed check leaves the screen unchanged.
                if (((ActivityQuizBinding) getBinding()).includeQuizSpelling.edtWordName.getText().toString().length() != 0) {
                    checkSpellingOX(false);
                } else {
                    UtilsFunction.showToast(this, "스펠링을 입력해 주세요.", 0);
                }
            } catch (Exception e) {
                // do nothing
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled. Request 1 is quiz settings, request 11 closes this screen,
        // and other codes are ignored.
        switch (resultCode) {
            case RESULT_OK: {
                switch (requestCode) {
                    case 1: {  //퀴즈 설정
                        if (data != null) {
                            boolean isChange = data.getBooleanExtra("is_change", false);
                            boolean isChangeNext = data.getBooleanExtra("is_change_next_start_quiz", false);
                            // Settings are reloaded only when is_change is set, but one of the two
                            // toasts appears whenever data is returned, even if nothing changed.
                            if (isChange) {
                                setWordTextSize();
                                getQuizSetting();
                            }
                            if (isChangeNext) {  //다음 퀴즈 실행부터 적용
                                UtilsFunction.showToast(this, "퀴즈 순서 랜덤은 다음 퀴즈 실행부터 적용됩니다.", 0);
                            } else {  //그 외는 "다음 단어부터 적용됩니다." 메세지 출력
                                UtilsFunction.showToast(this, "다음 단어부터 적용됩니다.", 0);
                            }
                        }
                        break;
                    }
                    case 11: {  //액티비티 종료
                        finish();
                        break;
                    }
                }
                break;
            }
        }
    }

    private void getQuizSetting() {
        // Mode 0 is MODE_PRIVATE.
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", 0);
        mIsPronunciation = settings.getBoolean("PRONUNCIATION_VIEW", true);
        mIsPronunciationKoreaJapan = settings.getBoolean("PRONUNCIATION_KOREA_JAPAN_VIEW", true);
        mIsTimeOnOff = settings.getBoolean("TIME_ON_OFF", true);
        // The stored time gets one added, so the default of 10 becomes 11.
        mTime = (settings.getInt("TIME", 10) + 1);
        mIsSolution4 = settings.getBoolean("SOLUTION_4", false);
        mIsSpecialCharacter = settings.getBoolean("SPECIALCHARACTER", true);

        mIsRandomQuizWord = settings.getBoolean("RANDOM_QUIZ_WORD", true);
        mIsRandomQuizSolution = settings.getBoolean("RANDOM_QUIZ_SOLUTION", true);
        mIsRandomQuizSpelling = settings.getBoolean("RANDOM_QUIZ_SPELLING", true);
        mIsQuizOrderRandom = settings.getBoolean("QUIZ_ORDER_RANDOM", true);

        // The same field is reused, so after this method settings points at APP_SETTING_PREF, not
        // the quiz preferences.
        settings = getSharedPreferences("APP_SETTING_PREF", 0);
        isQuizSound = settings.getBoolean("QUIZ_SOUND", true);
        // The sound pool exists only while quiz sound is on. This is why every play call checks
        // sound_OX for null.
        if (isQuizSound) {
            initializeSoundPool();
        } else {
            releaseSoundPool();
        }
    }

    private void setIsRight(Quiz.QuizList quiz) {
        int classifyNo;
        // Download decks take the deck number selected in the share chapter list. Other decks use
        // the quiz item's own deck number.
        if (ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("tab_download")) {
            classifyNo = FragmentShareChapterList.sSelectIsMyWordDeckNo;
        } else {
            classifyNo = quiz.getDeckNo();
        }
        //DeckNo 없을경우 갱신 하지 않음
        if (classifyNo != -99) {
            mMyWordDbManager.updateDataFromDB("word", "is_right=" + quiz.getIsRight() + " where deck_no =" + classifyNo + " AND chapter_no=" + quiz.getChapterNo() + " AND word_no=" + quiz.getWordNo());
        }
        // The bookmark row is updated even when the deck number is -99, matched by group,
        // download, chapter, word and create type.
        mMyWordDbManager.updateDataFromDB("bookmark", "is_right=" + quiz.getIsRight() + " where group_no =" + quiz.getGroupNo() + " AND download_no=" + quiz.getDownloadNo() + " AND chapter_no=" + quiz.getChapterNo() + " AND word_no=" + quiz.getWordNo() + " AND create_type=" + quiz.getCreateType());
    }

}
