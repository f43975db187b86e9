package com.obnevan.amgigorae.quiz;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.adapter.AdapterQuizResult;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizBinding;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityQuiz extends BaseDataBindingAppCompatActivity<ActivityQuizBinding> implements View.OnClickListener {

    private ArrayList<Quiz.QuizList> quizList;
    private ArrayList<Quiz.QuizList> quizResultList;
    private int currentWord = 0; // 현재 단어
    /**
     * Holds -99 while no rank score has been received for the current post.
     */
    private int currentMyScore;

    private AdapterQuizResult adapterQuizResult;

    private int checkNet = 0; // 네트웍 체크 (덱 전체)
    /**
     * When set, wrong answers are left out of the result post.
     */
    private boolean isReQuiz = false;

    /**
     * Nonzero while score-up messages may be pending on handlerScoreUp.
     */
    private int scoreUpCountHandler = 0;
    private Handler handlerScoreUp;

    // Sends quiz results and bookmark changes to the server.
    // Result list: [result code, error message, exit type]
    private class QuizResultANDBookmarkServerTask extends AsyncTask<Integer, Void, ArrayList<Object>> {

        /**
         * params[0] is the exit type. The result is [code, message, exitType]. The code is 1 when
         * the work is done or there is nothing to post, 99 when not logged in, and 10 when
         * checkNet is 1. Otherwise it comes from network_status_0 or the exception helpers.
         */
        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            ArrayList<Object> result = new ArrayList<>();
            int resultCode;
            int exitType = params[0];
            String errorMsg = "";
            boolean isLastWord = false; // 퀴즈의 중간인지 끝인지?

            // A nonzero count means score-up messages may still be queued on handlerScoreUp. They
            // are dropped and the count is reset before anything is posted.
            if (scoreUpCountHandler != 0) {
                handlerScoreUp.removeMessages(0);
                scoreUpCountHandler = 0;
            }
            // -99 marks that no score was received. It stays so unless a successful result post
            // returns a non-null my_rank.
            currentMyScore = -99;

            // No word has been answered yet, so success is reported without touching the network.
            if (currentWord == 0) {
                result.add(1);
                result.add(errorMsg);
                result.add(exitType);
                return result;
            }

            // Not logged in: the code is 99 and nothing is posted.
            if (AppConst.loginNo == 0) {
                result.add(99);
                result.add(errorMsg);
                result.add(exitType);
                return result;
            }

            // Once the adapter exists, its items take precedence over quizResultList.
            ArrayList<Quiz.QuizList> mCountArrayList = adapterQuizResult == null ? quizResultList : adapterQuizResult.getItems();

            // The value is kept in the field. A value of 1 ends with code 10; any value other than
            // 0 or 1 skips both posts below yet still ends with code 1.
            checkNet = checkNetworkDeck();
            if (checkNet == 1) {
                result.add(10);
                result.add(errorMsg);
                result.add(exitType);
                return result;
            }

            // The last word is reached when currentWord equals quizList.size(). Only then are
            // bookmark changes applied locally and posted.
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
                boolean isBookmarkAction = ActivityWordList.sActionType.equals("bookmark");
                if (isBookmarkAction) {
                    for (int i=0; i<mCountArrayList.size(); i++) {
                        // Words the user made, or with a zero download or deck number, are
                        // skipped. The three right lists grow together, as do the three wrong
                        // lists, so the nth entries of their joined strings describe the same
                        // word.
                        if(!UtilsFunction.getCreateTypeMyCreate(mCountArrayList.get(i).getCreateType()) &&
                                !(mCountArrayList.get(i).getDownloadNo()==0 || mCountArrayList.get(i).getDeckNo()==0) ) { // copy 단어들 제외

                            int wordNo = mCountArrayList.get(i).getWordNo();
                            int downloadNo = mCountArrayList.get(i).getDownloadNo();
                            int chapterNo = mCountArrayList.get(i).getChapterNo();
                            if(mCountArrayList.get(i).getIsRight() == 1) {
                                dRightWordNoLists.add(wordNo);
                                dRightDeckNoLists.add(downloadNo);
                                dRightChapterNoLists.add(chapterNo);
                            } else {
                                dWrongWordNoLists.add(wordNo);
                                dWrongDeckNoLists.add(downloadNo);
                                dWrongChapterNoLists.add(chapterNo);
                            }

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

                        // This runs for every item, including those skipped above, so local
                        // bookmark state is updated even for words that are never posted.
                        if (isLastWord && exitType != 0) {
                            setBookmark(mCountArrayList.get(i));
                        }

                    }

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
                    if (checkNet == 0) {
                        // The result post is made only if at least one right or wrong word was
                        // collected.
                        if (rightWordNoArray.length() != 0 || wrongWordNoArray.length() != 0) {
                            // exitType picks what is posted. 0 posts quiz results only, 1 posts
                            // bookmark changes only, and any other value posts both; bookmarks are
                            // still posted only at the last word.
                            if (exitType != 1) {
                                paramsKey = new ArrayList<>();
                                paramsValue = new ArrayList<>();

                                paramsValue.add("quiz_result2");
                                paramsKey.add("action");

                                paramsValue.add(rightDeckNoArray);
                                paramsKey.add("right_deck_no_list");
                                paramsValue.add(rightChapterNoArray);
                                paramsKey.add("right_chapter_no_list");

                                // In a re-quiz only right answers are posted; the wrong deck,
                                // chapter and word lists are left out of the request.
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

                                if (resultJsonObject.getString("status").equals("1")) {

                                    JSONObject response = resultJsonObject.getJSONObject("response");
                                    JSONObject rankInfo = response.getJSONObject("rank_info");

                                    if (!rankInfo.isNull("my_rank")) {
                                        JSONObject myRank = rankInfo.getJSONObject("my_rank");
                                        // parseInt throws NumberFormatException on a non-numeric
                                        // score, and that is caught by the generic Exception
                                        // handler, not the JSON one.
                                        currentMyScore = Integer.parseInt(myRank.getString("score")); // top 10 파싱 안함
                                    }
                                } else {
                                    ArrayList<Object> statusZero = UtilsFunction.network_status_0(ActivityQuiz.this, resultJsonObject);
                                    resultCode = (int) statusZero.get(0);
                                    errorMsg = (String) statusZero.get(1);
                                }
                            }
                        }

                        // Bookmark changes are posted only at the last word and only when at least
                        // one word changed.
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

                                // A failed bookmark post returns at once with the code and message
                                // from network_status_0.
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
                    for (int i=0; i<mCountArrayList.size(); i++) {
                        // In this branch only a zero deck number excludes a word; creation type
                        // and download number are not checked per item.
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

                        if (isLastWord && exitType != 0) {
                            setBookmark(mCountArrayList.get(i));
                        }
                    }

                    // 덱/챕터 번호는 첫 단어 기준
                    int downloadNo = mCountArrayList.get(0).getDownloadNo();
                    // On an empty list get(0) throws IndexOutOfBoundsException, which ends in the
                    // generic catch below.
                    int chapterNo = mCountArrayList.get(0).getChapterNo();
                    // A user-made first word ends with code 1 and no post, after setBookmark has
                    // already run on the items above.
                    if (UtilsFunction.getCreateTypeMyCreate(mCountArrayList.get(0).getCreateType())) {
                        result.add(1);
                        result.add("");
                        result.add(exitType);
                        return result;
                    }

                    String rightWordNoArray = TextUtils.join(",", dRightWordNoLists);
                    String wrongWordNoArray = TextUtils.join(",", dWrongWordNoLists);
                    String bookmarkOnWordNoArray = TextUtils.join(",", dBookmarkOnWordNoLists);
                    String bookmarkOffWordNoArray = TextUtils.join(",", dBookmarkOffWordNoLists);
                    if (checkNet == 0) {
                        if (rightWordNoArray.length() != 0 || wrongWordNoArray.length() != 0) {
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

                                // deck_no carries the first word's download number, not its deck
                                // number, just as the bookmark branch fills its deck lists with
                                // download numbers.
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

                        if (isLastWord && (bookmarkOnWordNoArray.length() != 0 || bookmarkOffWordNoArray.length() != 0)) {
                            if (exitType != 0) {
                                paramsKey = new ArrayList<>();
                                paramsValue = new ArrayList<>();

                                paramsValue.add("bookmark");
                                paramsKey.add("action");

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
                // Every path that reaches this line reports 1.
                resultCode = 1;
            } catch (JSONException e) {
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                // This catches everything else, including runtime exceptions from the steps above.
                // resultJsonObject is still null here if no request has returned yet.
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), resultJsonObject);
            }

            // The order matters to readers of the result: code, then message, then exit type.
            result.add(resultCode);
            result.add(errorMsg);
            result.add(exitType);

            return result;
        }

    }

}
