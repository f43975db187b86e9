package com.obnevan.amgigorae.quiz;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.Random;

/**
 * Quiz screen that shows one word at a time with three or four answer choices, one of them
 * correct.
 */
public class ActivityQuiz extends BaseDataBindingAppCompatActivity<ActivityQuizBinding>
    implements View.OnClickListener {

  private int mIsPlayDirect;
  private int mMethod;
  private int mTime;
  private int timeCountFlag;
  private boolean mIsPronunciation;
  private boolean mIsPronunciationKoreaJapan;
  private boolean mIsSolution4;
  private boolean mIsTimeOnOff;
  /**
   * Static, so a change made in one instance is seen by every later ActivityQuiz and by the play
   * screens it flags for update.
   */
  public static boolean mIsBookChange = false;

  private CustomProgressDialog mDialog;
  private SharedPreferences settings;

  private ArrayList<Quiz.QuizList> quizList;

  private Random mRandom;

  private ArrayList<ReQuizX> reQuizMin3xList;
  private String wordName;
  private String wordPronunciation;
  private String wordSolution;
  private String solutionX1;
  private String solutionX2;
  private String solutionX3;
  private int chapterPosition;
  private boolean isReQuiz;
  private boolean isRePlay;
  private boolean isQuizResultSave;
  private boolean isNextChapter;

  /**
   * True while WordNextTask is preparing the next word; the result task clears it when it
   * finishes.
   */
  private boolean mTaskIng;

  private int currentWord;
  private int mMethodRandom;

  private boolean mIsSoundPlay;

  private int wordSolutionSelectNum;
  private int numSolution;

  private int mDeckSelectType;

  private boolean isHandlerTime;

  private Handler HandlerTime;

  /**
   * Handles the saved quiz result and bookmark state and moves to the next screen.
   */
  private class QuizResultANDBookmarkServerTask
      extends AsyncTask<Integer, Void, ArrayList<Object>> {

    @Override
    protected ArrayList<Object> doInBackground(Integer... params) {
      return null;
    }

    @Override
    protected void onPostExecute(ArrayList<Object> result) {
      UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
      mTaskIng = false;

      // The result is read as [error code, message, call position]; a null result skips all
      // navigation and only dismisses the dialog.
      if (result != null) {
        int errorCode = (Integer) result.get(0);
        String errorMsg = (String) result.get(1);
        int callPos = (Integer) result.get(2);

        // Call position 0 only records whether the save succeeded (code 1) and shows the final
        // result; any other value decides where to go next.
        if (callPos == 0) {
          if (errorCode == 1) {
            isQuizResultSave = true;
          } else {
            isQuizResultSave = false;
          }
          finalResult();
        } else {
          if (isNextChapter) {
            Intent callQuizActivity =
                new Intent(ActivityQuiz.this, ActivityQuiz.class);
            callQuizActivity.putExtra("method", mMethod);
            // Next chapter reopens this screen one chapter further on, with the same method.
            callQuizActivity.putExtra("chapter_position", chapterPosition + 1);
            callQuizActivity.putExtra("is_init_external_data", false);
            startActivity(callQuizActivity);
            ActivityQuiz.this.finish();
          } else if (isReQuiz) {
            Intent callQuizActivity =
                new Intent(ActivityQuiz.this, ActivityQuiz.class);
            callQuizActivity.putExtra("method", mMethod);
            callQuizActivity.putExtra("chapter_position", chapterPosition);
            callQuizActivity.putExtra("is_init_external_data", false);
            // A re-quiz keeps the chapter and passes the collected re-quiz list to the new
            // instance.
            callQuizActivity.putParcelableArrayListExtra("re_quiz_min_3_x_list",
                reQuizMin3xList);

            startActivity(callQuizActivity);
            ActivityQuiz.this.finish();
          } else {
            if (isRePlay) {
              // Cleared before launching so a later result does not replay again; this branch
              // leaves the activity open.
              isRePlay = false;
              settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
              Intent callPlayActivity;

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
              // Codes 1, 99 and 10 close the screen; code 3 shows the server message; -88 shows a
              // connection error. Any other code leaves the screen as is.
              if (errorCode == 1 || errorCode == 99 || errorCode == 10) {
                if (errorCode == 99) {
                  UtilsFunction.showToast(ActivityQuiz.this,
                      "로그인을 하면 퀴즈 결과와 북마크를 저장할 수 있습니다.",
                      Toast.LENGTH_SHORT);
                } else if (errorCode == 10) {

                  Intent openConfirmDialog =
                      new Intent(ActivityQuiz.this, ActivityDialogConfirm.class);
                  openConfirmDialog.putExtra("kind", 57);
                  startActivity(openConfirmDialog);
                } else {

                  if (mIsBookChange) {

                    // Only the play screen this quiz was started from is told to refresh.
                    if (mIsPlayDirect == 1) {
                      ActivityPlay.sUpdate = true;
                    } else if (mIsPlayDirect == 2) {
                      ActivityPlayNoMp3.sUpdate = true;
                    }
                  }
                }
                ActivityQuiz.this.finish();
              } else if (errorCode == 3) {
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

  private class WordNextTask extends AsyncTask<Void, Void, Integer> {

    @Override
    protected void onPreExecute() {
      mTaskIng = true;
    }

    @Override
    protected Integer doInBackground(Void... params) {
      ArrayList<Object> result = new ArrayList<>();

      int mTime2 = 0;
      // Method 4 uses the per-word random direction; otherwise the method itself is the direction.
      if (mMethod == 4) {
        mTime2 = mMethodRandom;
      } else {
        mTime2 = mMethod;
      }

      // Restarts the countdown at the full mTime for each new word.
      timeCountFlag = mTime;

      int srcNo = quizList.get(currentWord).getWordNo();

      wordPronunciation = quizList.get(currentWord).getWordPronunciation();

      // Direction 0 asks the word name and answers with its solution; any other value swaps the
      // two.
      if (mTime2 == 0) {
        wordName = quizList.get(currentWord).getWordName();
        wordSolution = quizList.get(currentWord).getWordSolution();
      } else {
        wordName = quizList.get(currentWord).getWordSolution();
        wordSolution = quizList.get(currentWord).getWordName();
      }

      ArrayList<Object> tempResult = getWordListRandWordSolution();
      int xNum1 = (Integer) tempResult.get(0);
      solutionX1 = (String) tempResult.get(1);
      // This retry has no cap, so it ends only once a draw returns a word number other than srcNo.
      while (xNum1 == srcNo) {
        tempResult = getWordListRandWordSolution();
        xNum1 = (Integer) tempResult.get(0);
        solutionX1 = (String) tempResult.get(1);
      }
      tempResult = getWordListRandWordSolution();
      int xNum2 = (Integer) tempResult.get(0);
      solutionX2 = (String) tempResult.get(1);

      int i = 0;
      // Capped at 11 retries; if they run out, the last draw is kept even if it repeats srcNo or
      // the first distractor.
      while ((xNum2 == xNum1 || xNum2 == srcNo) && i < 11) {
        tempResult = getWordListRandWordSolution();
        xNum2 = (Integer) tempResult.get(0);
        solutionX2 = (String) tempResult.get(1);
        i++;
      }

      if (mIsSolution4) {
        tempResult = getWordListRandWordSolution();
        int xNum3 = (Integer) tempResult.get(0);
        solutionX3 = (String) tempResult.get(1);

        i = 0;
        // Same 11-retry cap as above, checked against both earlier distractors and the correct
        // word.
        while ((xNum3 == xNum1 || xNum3 == xNum2 || xNum3 == srcNo) && i < 11) {
          tempResult = getWordListRandWordSolution();
          xNum3 = (Integer) tempResult.get(0);
          solutionX3 = (String) tempResult.get(1);
          i++;
        }

        // Slot of the correct answer: 1 to 4 here, 1 to 3 in three-choice mode. For example, 3
        // puts wordSolution in tvWordSolution3.
        numSolution = 1 + mRandom.nextInt(4);
      } else {
        // In three-choice mode solutionX3 is not redrawn, so it keeps its previous value; the
        // fourth view is hidden anyway.
        numSolution = 1 + mRandom.nextInt(3);
      }
      return mTime2;
    }

    @Override
    protected void onPostExecute(Integer result) {
      mTaskIng = false;

      // If solution define 4, print 4th solution.
      if (mIsSolution4) {
        getBinding().tvWordSolution4.setVisibility(View.VISIBLE);
      } else {
        getBinding().tvWordSolution4.setVisibility(View.GONE);
      }

      // If the timer is off, show the pass button.
      if (mIsTimeOnOff == true) {
        getBinding().ibQuizPass.setVisibility(View.INVISIBLE);
      } else {
        getBinding().ibQuizPass.setVisibility(View.VISIBLE);
      }

      // Set each word and solution.
      getBinding().tvWordName.setText(wordName);

      try {
        // Pronunciation is shown only when enabled, when the word name is the question (direction
        // 0), and when it is non-empty.
        if (!mIsPronunciation || result != 0 || (quizList.get(currentWord).getWordPronunciation()
            .length() == 0)) {
          getBinding().tvWordPronunciation.setVisibility(View.GONE);
        } else {
          // For language1 value 3, the text goes through getRemoveKoreanJapan unless the
          // Korea/Japan pronunciation option is on.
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

      // Resets scrolling so long text from the previous word does not stay scrolled.
      getBinding().tvWordName.setScrollY(0);
      getBinding().tvWordSolution1.setScrollY(0);
      getBinding().tvWordSolution2.setScrollY(0);
      getBinding().tvWordSolution3.setScrollY(0);
      getBinding().tvWordSolution4.setScrollY(0);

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
          if (mDeckSelectType == 0) {
            getBinding().tvTitle.setText(ActivityPlay.sChapterNameAll.get(chapterPosition));
          } else {
            getBinding().tvTitle.setText(AppConst.select_deck_name);
          }
        }

        // The counts share a try with the title, so a title failure also skips updating them. With
        // 20 words and currentWord 0 this shows "1" and "/20".
        getBinding().tvAllCount.setText("/" + Integer.toString(quizList.size()));
        getBinding().tvOCount.setText(Integer.toString(currentWord + 1));
      } catch (Exception e) {

      }

      getBinding().ivResult.setVisibility(View.GONE);

      getBinding().tvTimeCount.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.title));

      getBinding().tvWordSolution1.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.text_main));
      getBinding().tvWordSolution2.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.text_main));
      getBinding().tvWordSolution3.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.text_main));
      getBinding().tvWordSolution4.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.text_main));

      getBinding().tvWordSolution1.setBackgroundResource(R.drawable.quiz_solution_on_off);
      getBinding().tvWordSolution2.setBackgroundResource(R.drawable.quiz_solution_on_off);
      getBinding().tvWordSolution3.setBackgroundResource(R.drawable.quiz_solution_on_off);
      getBinding().tvWordSolution4.setBackgroundResource(R.drawable.quiz_solution_on_off);

      getBinding().ibQuizPass.setClickable(true);
      getBinding().tvWordSolution1.setClickable(true);
      getBinding().tvWordSolution2.setClickable(true);
      getBinding().tvWordSolution3.setClickable(true);
      getBinding().tvWordSolution4.setClickable(true);

      // 0 means no choice has been selected yet for this word.
      wordSolutionSelectNum = 0;

      setTimeOnOffUI();

      try {
        int bookmark = quizList.get(currentWord).getBookmark();

        if (bookmark == 0) {
          getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_quiz_bookmark_off);
        } else {
          getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_quiz_bookmark_on);
        }
      } catch (Exception e) {

      }

      if (mIsTimeOnOff == true) {
        // The timer is started only if it is not already running, so the countdown never ticks
        // twice per period.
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
}
