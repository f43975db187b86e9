package com.obnevan.amgigorae.quiz;

import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterQuizResult;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;

public class ActivityQuiz extends BaseDataBindingAppCompatActivity<ActivityQuizBinding> implements View.OnClickListener {

    private int    currentWord ,timeCountFlag ,chapterPosition,scoreAddCount;

    private boolean mIsLockScreen,isQuizSound,mIsBookMarkClear,mIsSpellingBookMark;

    public static boolean mIsBookChange;

    /**
     * The list is static and indexed by chapterPosition, so its counts are shared by every
     * instance of this activity.
     */
    public static ArrayList<Integer> sChapterRightCount = new ArrayList<>();

    private AdapterQuizResult adapterQuizResult;

    private SoundPool sound_OX;
    private int sound_O,sound_X,sound_O_id,sound_X_id;

    private ArrayList<Quiz.QuizList> quizList;
    private ArrayList<Quiz.QuizList> quizResultList;
    private int correctCount = 0, mTime,checkNet,numSolution,wordSolutionSelectNum;
    private Handler HandlerTime;
    private boolean isHandlerTime,mTaskIng;

    private CustomProgressDialog mDialog;

    Handler HandlerNext;

    private class BookMarkServerTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            // mTaskIng is true from onPreExecute to onPostExecute. All three tasks share it.
            mTaskIng = true;
            if (mIsSpellingBookMark) {
                getBinding().includeQuizSpelling.pbLoading.setVisibility(View.VISIBLE);
            } else {
                getBinding().pbLoading.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            return UtilsFunction.saveBookmarkQuiz(ActivityQuiz.this, ActivityQuiz.this, quizList, false, params[0], "quiz");
        }

        @Override protected void onPostExecute(ArrayList<Object> result_data) {
            mTaskIng = false;
            if (mIsSpellingBookMark) {
                getBinding().includeQuizSpelling.pbLoading.setVisibility(View.GONE);
            } else {
                getBinding().pbLoading.setVisibility(View.GONE);
            }
            if (result_data != null) {
                int resultCode = (int) result_data.get(0);
                String result_msg = (String) result_data.get(1);
                // Only code 1 updates the icon and raises the static sUpdate flags. Code 99 shows
                // the login toast instead.
                if (resultCode == 1 || resultCode == 99) {
                    if (resultCode == 99) {
                        UtilsFunction.showToast(ActivityQuiz.this, "로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT);
                    } else {
                        ActivityWordList.sUpdate     = true;
                        FragmentTabMyDeck.sUpdate   = true;
                        try {
                            if (mIsSpellingBookMark) {
                                // After a save the icon follows the current word's bookmark value:
                                // 0 shows off, and any other value shows on.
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
                    // For code -88 the server message is replaced by item 1 of http_connect_error.
                    result_msg = (String) UtilsFunction.http_connect_error(ActivityQuiz.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityQuiz.this, result_msg, Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result_data);
        }

    }

    private class AllBookMarkTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityQuiz.this);
            super.onPreExecute();
        }

        // params[0] == 0 bookmarks the wrong answers, any other value clears all bookmarks
        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            ArrayList<Object> return_data = new ArrayList<>();
            int resultCode = 1;
            int is_book   = 0;
            int count     = 0;
            ArrayList<Quiz.QuizList> items     = new ArrayList<>();
            if (adapterQuizResult != null) {
                is_book = params[0];
                items = adapterQuizResult.getItems();
                // With mode 0, right answers lose their bookmark and wrong ones gain one, and
                // count is the number of wrong answers. With any other mode every bookmark is
                // cleared and count is the list size. Every item is marked changed in both cases.
                for (int i = 0; i < items.size(); i++) {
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
                    items.get(i).setBookmarkChange(true);
                }
                mIsBookChange = true;
            } else {
                // Without an adapter the code is -1, and onPostExecute shows nothing.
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
                    int is_book_check = (int) return_data.get(1);
                    // Index 2 holds the count, not a flag. In mode 0 a zero count leaves the list
                    // and the button text as they were.
                    int is_book = (int) return_data.get(2);
                    ArrayList<Quiz.QuizList> quizLists = (ArrayList<Quiz.QuizList>) return_data.get(3);
                    if (is_book_check == 0) {
                        if (is_book == 0) {
                            UtilsFunction.showToast(ActivityQuiz.this, "틀린 단어가 없습니다.", Toast.LENGTH_SHORT);
                        } else {
                             if (adapterQuizResult != null) {
                                adapterQuizResult.update(quizLists);
                            }
                            UtilsFunction.showToast(ActivityQuiz.this, "틀린 단어 북마크", Toast.LENGTH_SHORT);
                            getBinding().includeQuizResult.tvSetAllBookmark.setText("북마크 모두 해제");
                            // mIsBookMarkClear records which action the button now offers. It is
                            // false after bookmarking and true after clearing.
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

    private class OXCheckTask extends AsyncTask<Void, Void, Void> {
        private boolean isCorrect = false;

        @Override protected void onPreExecute() {
            mTaskIng = true;
            // Pass and all four choices stay unclickable while the answer is handled, so a second
            // tap cannot score twice. Nothing in this task makes them clickable again.
            getBinding().ibQuizPass.setClickable(false);
            getBinding().tvWordSolution1.setClickable(false);
            getBinding().tvWordSolution2.setClickable(false);
            getBinding().tvWordSolution3.setClickable(false);
            getBinding().tvWordSolution4.setClickable(false);
            // The verdict is fixed here on the UI thread. doInBackground then reads it as it
            // stands.
            if (wordSolutionSelectNum == numSolution) {
                isCorrect = true;
            } else {
                isCorrect = false;
            }
            wordFalseResultConfirm(isCorrect);
            super.onPreExecute();
        }

        @Override protected Void doInBackground(Void... params) {
            // On the lock screen nothing is scored, counted or added to the result list. Only the
            // verdict and the finish in onPostExecute apply there.
            if (!mIsLockScreen) {
                timeCountFlag = mTime;
                if (currentWord == 0) {
                    setResultUpdate();
                }
                try {
                    if (isCorrect) {
                        if (isQuizSound && sound_OX != null) {
                            sound_O_id = sound_OX.play(sound_O, 1, 1, 0, 0, 1);
                        }
                        // A right answer adds one to this chapter's right count only if the word
                        // was not already marked right, so answering the same word right again
                        // never counts it twice. This applies only to the "download",
                        // "my_deck_offline" and "my_deck_online" action types, and only when the
                        // count list has entries.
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
                        // The flag is written after the chapter count step above, because that
                        // step reads the word's previous value.
                        quizList.get(currentWord).setIsRight(1);
                    } else {
                        if (isQuizSound && sound_OX != null) {
                            sound_X_id = sound_OX.play(sound_X, 1, 1, 0, 0, 1);
                        }
                        if ((ActivityWordList.sActionType.equals("download") ||
                                ActivityWordList.sActionType.equals("my_deck_offline") ||
                                ActivityWordList.sActionType.equals("my_deck_online")) &&
                                sChapterRightCount.size() > 0 && quizList.get(currentWord).getIsRight() == 1) {
                            // This is the reverse step: a previously right word answered wrong
                            // takes one off the chapter count. The check keeps the count from
                            // going below zero.
                            if (sChapterRightCount.get(chapterPosition) > 0) {
                                int rightCount = sChapterRightCount.get(chapterPosition);
                                sChapterRightCount.set(chapterPosition, rightCount - 1);
                            }
                        }
                        quizList.get(currentWord).setIsRight(0);
                    }

                    quizResultList.add(quizList.get(currentWord));
                    // setIsRight runs only when checkNet is 0 or 2.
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
            mTaskIng = false;
            try {
                if (!isCorrect) {
                    String wordSolution = "";
                    // A choice number from 1 to 4 takes that choice's text, and -1 records "PASS".
                    // Any other value leaves the text empty, which gives "오답 : " alone.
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
            // Removes the pending what=0 time message, so the countdown cannot fire after an
            // answer has been given.
            if (isHandlerTime) {
                HandlerTime.removeMessages(0);
                isHandlerTime = false;
            }
            // On the lock screen only a right answer closes the activity. A wrong one sends no
            // next message and leaves the activity open.
            if (mIsLockScreen) {
                if (isCorrect) {
                    finish();
                }
            } else {
                if (isCorrect) {
                    // HandlerNext gets message 0 after 1000 ms for a right answer and after 1500
                    // ms for a wrong one.
                    HandlerNext.sendEmptyMessageDelayed(0, 1000);
                } else {
                    HandlerNext.sendEmptyMessageDelayed(0, 1500);
                }
            }
        }
    }

}
