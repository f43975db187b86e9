package com.obnevan.amgigorae.quiz;

import android.content.Context;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class ActivityQuiz extends BaseDataBindingAppCompatActivity<ActivityQuizBinding> implements View.OnClickListener {
    private MyWordDb mMyWordDbManager;

    private SoundPool sound_OX;
    private int sound_O, sound_X;
    private int sound_O_id, sound_X_id;

    private ArrayList<Quiz.QuizList> quizList;	// 퀴즈 리스트
    /**
     * This static list is shared across instances and indexed by chapterPosition.
     */
    public static ArrayList<Integer> sChapterRightCount = new ArrayList<>(); // 챕터 정답수

    private ArrayList<Quiz.QuizList> quizResultList;	// 퀴즈 결과 리스트 - 업데이트용

    // 랜덤용 데이터
    private Random mRandom;
    private int randMaxWordNo;
    private ArrayList<ReQuizX> reQuizMin3xList;
    private String wordName, wordSolution;

    private int currentWord, correctCount, scoreAddCount, chapterPosition;
    private int mMethod, mMethodRandom;
    private int checkNet;

    private int solutionType; // 오지선다시 0: 불러오기, 1: 앱내메모리
    private boolean isQuizSound, isReQuizSolutionMin3, mIsSpecialCharacter, mIsRandomQuizWord, // 랜덤 모드
            mIsRandomQuizSolution, mIsRandomQuizSpelling, mIsCheckSpellingIng;

    private Handler HandlerNextSpelling;

    /**
     * Bookmarking writes the word table, inserts a bookmark row, and updates both play tables.
     * Unbookmarking deletes the bookmark row and updates the play tables.
     */
    private void setBookmark(Quiz.QuizList item) {
        FragmentTabMyDeck.sUpdate = true; //1. 마이덱 새로고침

        int mybookDeckNo;

        // For the download actions, the deck number comes from the shared-chapter selection
        // instead of from the item.
        if (ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("tab_download"))
            mybookDeckNo = FragmentShareChapterList.sSelectIsMyWordDeckNo;
        else
            mybookDeckNo = item.getDeckNo();


       if (item.getBookmark() == 1) {
           // A deck number of -99 skips the word-table update, but the other writes still run.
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
            mMyWordDbManager.insertMyBookMark(this, row, mMyWordDbManager);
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
            // Rows are removed only when the bookmark state was actually changed.
            if (item.getBookmarkChange()) {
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
        // Method 4 is random mode. The method actually drawn for this question is taken from
        // mMethodRandom.
        int method = mMethod;

        if (method == 4)
            method = mMethodRandom;

        if (solutionType == 0) {
            ArrayList<String> mDataParam = new ArrayList<>();
            mDataParam.add("word_no");
            if (method == 0)
                mDataParam.add("word_solution");
            else
                mDataParam.add("word_name");


            int apiNum = 0;
            List<Bundle> line;
            // Tries up to 11 random queries and stops at the first one that returns a row.
            do {
                apiNum++;
                line = mMyWordDbManager.getDataFromDB("default_word", mDataParam,
                        "word_language1=" + quizList.get(0).getLanguage1() + " ORDER BY RANDOM() LIMIT 1");
            } while ((line == null || line != null && line.size() == 0) && apiNum < 11);

            if (line != null && line.size() > 0) {
                wordRandom = Integer.parseInt(line.get(0).getString(mDataParam.get(0)));
                mData = line.get(0).getString(mDataParam.get(1));
            } else {
                // If every query came back empty, the next quiz word is used, wrapping to the
                // first word when the current one is last.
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
            int apiNum = 0;
            // randMaxWordNo must be positive and no larger than the list it indexes, or nextInt or
            // get will throw.
            int random = mRandom.nextInt(randMaxWordNo);

            // In this mode distractors come from reQuizMin3xList instead of quizList.
            if (isReQuizSolutionMin3) {
                wordRandom = reQuizMin3xList.get(random).wordNo;
                if (method == 0) {
                    mData = reQuizMin3xList.get(random).wordSolution;
                    // Redraws up to 11 times to avoid offering the correct answer as a distractor.
                    // The last draw is kept even if it still matches.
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

        // The result always has two entries: the word number as an Integer, then the displayed
        // text as a String.
        wordList.add(wordRandom);
        wordList.add(mData);

        return wordList;
    }

    // 스펠링 다음 문제 넘기기
    private void spellingNext() {
        try {
            if (ActivityWordList.sActionType.equals("bookmark")) {
                ((ActivityQuizBinding) getBinding()).tvTitle.setText("북마크 모음");
            } else if (ActivityWordList.sActionType.equals("hard")) {
                try {
                    if (AppConst.select_chapter_name.length() > 0)
                        ((ActivityQuizBinding) getBinding()).tvTitle.setText(AppConst.select_chapter_name);
                    else
                        ((ActivityQuizBinding) getBinding()).tvTitle.setText("결심 모드 단어");
                } catch (Exception e) {
                    ((ActivityQuizBinding) getBinding()).tvTitle.setText("결심 모드 단어");
                }
            } else {
                ((ActivityQuizBinding) getBinding()).tvTitle.setText(ActivityPlay.sChapterNameAll.get(chapterPosition));
            }// 타이틀
            ((ActivityQuizBinding) getBinding()).tvAllCount.setText("/" + Integer.toString(quizList.size()));
            ((ActivityQuizBinding) getBinding()).tvOCount.setText(Integer.toString(currentWord + 1));

            // In night mode the background keeps its default colour.
            if (!MyMultiDexApp.getIsNightModeEnabled())
                ((ActivityQuizBinding) getBinding()).includeQuizSpelling.rlSpelling.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
            ((ActivityQuizBinding) getBinding()).includeQuizSpelling.tvWordSolution.setScrollY(0);
            ((ActivityQuizBinding) getBinding()).includeQuizSpelling.tvWordName.setScrollY(0);

            ((ActivityQuizBinding) getBinding()).includeQuizSpelling.edtWordName.setText("");
            ((ActivityQuizBinding) getBinding()).includeQuizSpelling.tvWordName.setVisibility(View.GONE);

            // Method 2 shows the solution and asks for the word name. Method 3 does the reverse.
            // In random mode, mMethodRandom selects between them.
            if (mMethod == 2 || mMethod == 4 && mMethodRandom == 2) {
                ((ActivityQuizBinding) getBinding()).includeQuizSpelling.tvWordSolution.setText(quizList.get(currentWord).getWordSolution());
                ((ActivityQuizBinding) getBinding()).includeQuizSpelling.tvWordName.setText(quizList.get(currentWord).getWordName());
            } else if (mMethod == 3 || mMethod == 4 && mMethodRandom == 3) {
                ((ActivityQuizBinding) getBinding()).includeQuizSpelling.tvWordSolution.setText(quizList.get(currentWord).getWordName());
                ((ActivityQuizBinding) getBinding()).includeQuizSpelling.tvWordName.setText(quizList.get(currentWord).getWordSolution());
            }
        } catch (Exception e) {
            // If filling the screen fails, the index is moved to the second-to-last word and the
            // input lock is released.
            currentWord = quizList.size() - 2;
            mIsCheckSpellingIng = false;
            return;
        }

        try {
            if (quizList.get(currentWord).getBookmark() == 0)
                ((ActivityQuizBinding) getBinding()).includeQuizSpelling.ivBookmarkSpelling.setBackgroundResource(R.drawable.btn_quiz_bookmark_off);
            else
                ((ActivityQuizBinding) getBinding()).includeQuizSpelling.ivBookmarkSpelling.setBackgroundResource(R.drawable.btn_quiz_bookmark_on);
        } catch (Exception ignored) {}

        // Releases the lock that checkSpellingOX sets at its start.
        mIsCheckSpellingIng = false;
    }

    private void checkSpellingOX(boolean pass) {
        try {
            mIsCheckSpellingIng = true;
            ((ActivityQuizBinding) getBinding()).includeQuizSpelling.ivResult.setVisibility(View.VISIBLE);

            String strInput = ((ActivityQuizBinding) getBinding()).includeQuizSpelling.edtWordName.getText().toString(), strName;
            String strRawInput = strInput;
            boolean check_ox;

            if (mMethod == 3 || mMethod == 4 && mMethodRandom == 3) {
                strName = quizList.get(currentWord).getWordSolution();
                // Until the comparison below, check_ox only records whether the expected answer is
                // the word name (true) or the solution (false). Only the solution side is passed
                // through getHanGul.
                check_ox = false;
            } else {
                strName = quizList.get(currentWord).getWordName();
                check_ox = true;
            }

            // Both sides get the same steps in the same order: special characters, then spaces,
            // then line breaks are removed. This keeps them comparable.
            if (mIsSpecialCharacter) {
                strInput = UtilsFunction.removeSpecialString(strInput);
                strName = UtilsFunction.removeSpecialString(strName);
                strInput = UtilsFunction.removeSpace(strInput);
                strName = UtilsFunction.removeSpace(strName);
                strInput = UtilsFunction.removeLineSpace(strInput);
                strName = UtilsFunction.removeLineSpace(strName);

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

            // The comparison ignores case. A pass always counts as wrong, even when the box
            // happens to hold the right text.
            if (strInput.equalsIgnoreCase(strName) && !pass) {
                ((ActivityQuizBinding) getBinding()).includeQuizSpelling.ivResult.setBackgroundResource(R.drawable.img_quiz_correct);
                // From here on, check_ox means the answer was correct.
                check_ox = true;
            } else {
                ((ActivityQuizBinding) getBinding()).includeQuizSpelling.ivResult.setBackgroundResource(R.drawable.img_quiz_wrong);

                if (!MyMultiDexApp.getIsNightModeEnabled())
                    ((ActivityQuizBinding) getBinding()).includeQuizSpelling.rlSpelling.setBackgroundColor(ContextCompat.getColor(this, R.color.rec_color));

                ((ActivityQuizBinding) getBinding()).includeQuizSpelling.tvWordName.setVisibility(View.VISIBLE);
                check_ox = false;
            }

            // setResultUpdate runs only when the first word is answered.
            if (currentWord == 0) {
                setResultUpdate();
            }

            if (check_ox) {
                if (isQuizSound && sound_OX != null)
                    sound_O_id = sound_OX.play(sound_O, 1, 1, 0, 0, 1);

                // The chapter count goes up only when the word was not already marked right, so
                // answering the same word correctly again does not count it twice. It only applies
                // to the download and my-deck actions, and only once sChapterRightCount has been
                // filled.
                if ((ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("my_deck_offline") || ActivityWordList.sActionType.equals("my_deck_online")) && sChapterRightCount.size() > 0 && quizList.get(currentWord).getIsRight() == 0) {
                    int rightCount = sChapterRightCount.get(chapterPosition);
                    sChapterRightCount.set(chapterPosition, ++rightCount);
                }
                correctCount++;
                // Each correct answer adds 10 to the score.
                scoreAddCount += 10;
                quizList.get(currentWord).setIsRight(1);
            } else {
                if (isQuizSound && sound_OX != null)
                    sound_X_id = sound_OX.play(sound_X, 1, 1, 0, 0, 1);

                if ((ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("my_deck_offline") || ActivityWordList.sActionType.equals("my_deck_online"))) {
                    // The count goes down only for a word that was previously right, and never
                    // below zero.
                    if (sChapterRightCount.size() > 0 && quizList.get(currentWord).getIsRight() == 1 && sChapterRightCount.get(chapterPosition) > 0) {
                        int rightCount = sChapterRightCount.get(chapterPosition);
                        sChapterRightCount.set(chapterPosition, --rightCount);
                    }
                }
                quizList.get(currentWord).setIsRight(0);

                // The shown wrong answer is the raw input from before normalization, or PASS.
                if (pass)
                    quizList.get(currentWord).setXWordName("오답 : PASS");
                else
                    quizList.get(currentWord).setXWordName("오답 : " + strRawInput);
            }

            quizResultList.add(quizList.get(currentWord));

            // This indexes quizResultList by currentWord, so it relies on exactly one result being
            // appended per question, in order, starting from word 0.
            if (checkNet == 0 || checkNet == 2)
                setIsRight(quizResultList.get(currentWord));

            // A wrong answer waits longer before the next question, 1500 ms against 1000 ms, while
            // the correct word stays visible.
            if (check_ox)
                HandlerNextSpelling.sendEmptyMessageDelayed(0, 1000);
            else
                HandlerNextSpelling.sendEmptyMessageDelayed(0, 1500);
        } catch (Exception e) {
            // On any failure the check is run again against the last word of the list. The list
            // must not be empty.
            if (quizList != null && quizList.size() > 0) {
                currentWord = quizList.size() - 1;
                checkSpellingOX(pass);
            }
        }
    }

    private void clearFocus() {
        try {
            ((ActivityQuizBinding) getBinding()).includeQuizSpelling.edtWordName.clearFocus();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(((ActivityQuizBinding) getBinding()).includeQuizSpelling.edtWordName.getWindowToken(), 0);
        } catch (Exception ignored) { }
    }

    private void requestFocus() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            ((ActivityQuizBinding) getBinding()).includeQuizSpelling.edtWordName.requestFocus();
            imm.showSoftInput(((ActivityQuizBinding) getBinding()).includeQuizSpelling.edtWordName, 0);
        } catch (Exception ignored) { }
    }

    private void setRandUI() {
        if (mMethodRandom == 2 || mMethodRandom == 3) {
            requestFocus();
            ((ActivityQuizBinding) getBinding()).rlQuiz.setVisibility(View.GONE);
            ((ActivityQuizBinding) getBinding()).includeQuizSpelling.rlSpelling.setVisibility(View.VISIBLE);
        } else {
            ((ActivityQuizBinding) getBinding()).rlQuiz.setVisibility(View.VISIBLE);
            // The keyboard is hidden only when leaving the spelling screen.
            if (((ActivityQuizBinding) getBinding()).includeQuizSpelling.rlSpelling.getVisibility() == View.VISIBLE)
                clearFocus();
            ((ActivityQuizBinding) getBinding()).includeQuizSpelling.rlSpelling.setVisibility(View.GONE);
        }
    }

    // 랜덤
    private void randNext() {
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

        try {
            // Picks one allowed question type uniformly. When no random type is enabled, this
            // falls back to type 0.
            mMethodRandom = numbers[mRandom.nextInt(numbers.length)];
        } catch (Exception ignored) {
            mMethodRandom = 0;
        }

        setRandUI();

        // Types 0 and 1 are multiple choice and load through WordNextTask. Type 2 and above use
        // the spelling screen.
        if (mMethodRandom == 0 || mMethodRandom == 1)
            new WordNextTask().execute();
        else
            spellingNext();
    }

    private boolean isSpellingMode(){
        // Spelling applies for methods 2 and 3, or for method 4 when the drawn type is 2 or 3.
        return (mMethod == 2 || mMethod == 3 || mMethod == 4 && mMethodRandom == 2 || mMethod == 4 && mMethodRandom == 3);
    }

    // main 부재 등 클리어 포커스 관리
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard when the activity pauses while a spelling question is showing.
        if (isSpellingMode())
            clearFocus();
    }
}
