package com.obnevan.amgigorae.quiz;

import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Quiz screen. It loads the words to ask from the quiz table, or from an external source when
 * isInitExternalData is set, and can move on to the next chapter's words without leaving the
 * screen.
 */
public class ActivityQuiz extends BaseDataBindingAppCompatActivity<ActivityQuizBinding> implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance of this screen. Chapter numbers in order;
     * chapterPosition indexes into it and the next chapter is always the entry at chapterPosition
     * + 1.
     */
    public static ArrayList<Integer> sChapterNoAll = new ArrayList<>();

    private MyWordDb mMyWordDbManager;
    private ArrayList<Quiz.QuizList> quizList;

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    private Random mRandom;

    private boolean mIsQuizOrderRandom;
    private int checkNet;
    private int mMethod;
    private boolean mIsTimeOnOff;
    private int solutionType;
    private int randMaxWordNo;
    private boolean mTaskIng;
    private boolean isQuizResultSave;
    private boolean isInitExternalData;

    //퀴즈 오답노트 관련
    private boolean isReQuizSolutionMin3;
    private ArrayList<ReQuizX> reQuizMin3xList;


    //No Playing Screen
    private boolean mIsLockScreen;

    private CustomProgressDialog mDialog;

    // 다음 챕터 퀴즈를 위한 변수
    private int chapterPosition;
    private boolean isNextChapter;

    // 다음 챕터의 단어를 퀴즈 테이블에 넣은 뒤 퀴즈 결과를 저장하고 다음 챕터 퀴즈로 넘어간다.
    private class NextChapterQuizTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;

            UtilsFunction.showDialog(mDialog, ActivityQuiz.this);

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {

            String where_data = "";
            int result_int = 0, word_total_count = 0;
            ArrayList<Object> result_data = new ArrayList<>();

            // 네트워크 핸들러, 파싱 객체
            AppJson mAppNetworkJsonHandler = null;
            JSONObject result_json = null;

            HashMap<String, Object> result_map;

            try {
                if (ActivityWordList.sActionType.equals("download")) {
                    if (!UtilsFunction.isNetworkAvailable(ActivityQuiz.this)) {
                        // Returns before any request is built; onPostExecute shows the
                        // connection-failed message for -99.
                        result_int = -99;

                        result_data.add(result_int);
                        result_data.add("");
                        result_data.add(word_total_count);

                        return result_data;

                    } else {
                        // An empty chapter list returns code 4 before it is indexed, so the user
                        // sees the chapter-data message instead of a generic failure.
                        if (sChapterNoAll == null || (sChapterNoAll != null && sChapterNoAll.size() == 0)) {
                            result_int = 4;

                            result_data.add(result_int);
                            result_data.add("");
                            result_data.add(word_total_count);

                            return result_data;
                        }

                        // Needs an entry at chapterPosition + 1. If there is none, get throws and
                        // the generic catch below turns it into an error code.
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

                        mAppNetworkJsonHandler = new AppJson("http://api.wordquiz.example/do.php/", result_data_key, result_data_value, 5000, 10000);
                        result_json = mAppNetworkJsonHandler.getJSONObject();

                        // Only status "1" carries a word list. Any other status is turned into a
                        // code and message by network_status_0, and code 3 shows that message as a
                        // toast.
                        if (result_json.getString("status").equals("1")) {

                            JSONObject networkJsonResponse = result_json.getJSONObject("response");

                            JSONArray word_list_array = networkJsonResponse.getJSONArray("word_list");

                            //퀴즈 리스트 저장
                            result_map = mMyWordDbManager.insertQuizNextChapter(null, null, word_list_array, current_chapter_no);

                            // insertQuizNextChapter reports success as result_code 1 and the
                            // number of words written as total_count. The count is checked later
                            // against the 3-word minimum.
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

                    // This branch has no size check before indexing, so sChapterNoAll must already
                    // have an entry at chapterPosition + 1.
                    int current_chapter_no = sChapterNoAll.get(chapterPosition + 1);

                    // ORDER BY is appended after the WHERE condition so the chapter keeps its
                    // display order. _id breaks ties between rows with the same show_order.
                    String chapterwhere = "deck_no =" + AppConst.select_deck_no + " AND " +
                            "chapter_no=" + current_chapter_no +
                            " ORDER BY show_order ASC, _id ASC";

                    List<Bundle> list_word_id = mMyWordDbManager.getDataFromDB("word", retrive_data, chapterwhere);

                    result_map = mMyWordDbManager.insertQuizNextChapter(list_word_id, retrive_data, null, current_chapter_no);

                    result_int = (int) result_map.get("result_code");
                    word_total_count = (int) result_map.get("total_count");


                }

            } catch (SQLException e) {
                // 65 is the code onPostExecute maps to the SQL error message.
                result_int = 65;
            } catch (JSONException e) {
                result_int = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                result_int = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), result_json);
            }

            // Every path returns the same three-slot list: [0] result code, [1] message for code
            // 3, [2] word count. onPostExecute reads the slots by index, so the order must not
            // change.
            result_data.add(result_int);
            result_data.add(where_data);
            result_data.add(word_total_count);

            return result_data;

        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {

            // The dialog and mTaskIng are cleared before the result is checked, so they reset on
            // every outcome.
            UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);

            mTaskIng = false;

            if (result_data != null) {

                int result_int = (int) result_data.get(0);
                String where_data = (String) result_data.get(1);

                if (result_int == 1) {

                    //사용자 DB가 아니면 단어가 3개 이상일 때만 다음 챕터 퀴즈가 가능하다.

                    int word_total_count = (int) result_data.get(2);

                    boolean quiz_count = false;

                    // Create types that pass getCreateTypeIncludeDB skip the minimum. All others
                    // need at least 3 words, so a count of 2 is refused and 3 is accepted.
                    if (UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) {
                        quiz_count = true;
                    } else {
                        if (word_total_count > 2) {
                            quiz_count = true;
                        }
                    }

                    if (quiz_count) {
                        // Set before the save task starts, so the flag is already true when that
                        // task runs.
                        isNextChapter = true;

                        // The argument passed to execute depends only on isQuizResultSave. Both
                        // paths set isNextChapter first.
                        if (isQuizResultSave) {
                            new QuizResultANDBookmarkServerTask().execute(1);
                        } else {
                            new QuizResultANDBookmarkServerTask().execute(2);
                        }
                    } else {
                        UtilsFunction.showToast(ActivityQuiz.this, getString(R.string.info_quiz_chapter_next_min_3), 0);
                    }

                } else if (result_int == 3) {
                    UtilsFunction.showToast(ActivityQuiz.this, where_data, 0);
                } else if (result_int == 4) {
                    UtilsFunction.showToast(ActivityQuiz.this, "챕터 정보 데이터에 문제가 있습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 알려주세요.", 0);
                } else if (result_int == 65) {
                    String message = getString(R.string.info_error_sql_exception);
                    UtilsFunction.showToast(ActivityQuiz.this, message, 0);
                } else if (result_int == -88) {

                    ArrayList<Object> error_data = UtilsFunction.http_connect_error(ActivityQuiz.this, getClass().getSimpleName());
                    where_data = (String) error_data.get(1);
                    UtilsFunction.showToast(ActivityQuiz.this, where_data, 0);
                } else if (result_int == -99) {
                    String message = getString(R.string.info_network_connect_fail);
                    UtilsFunction.showToast(ActivityQuiz.this, message, 0);
                } else {
                    UtilsFunction.showToast(ActivityQuiz.this, "죄송합니다. 다음 챕터 퀴즈에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", 0);
                }

            }

            super.onPostExecute(result_data);

        }
    }

    // 퀴즈 테이블(잠금화면이면 play 테이블)에서 단어를 읽어 퀴즈를 시작한다.
    private class QuizListTask extends AsyncTask<Void, Void, ArrayList<Object>>{

        @Override
        protected void onPreExecute() {
            mTaskIng = true;

            UtilsFunction.showDialog(mDialog, ActivityQuiz.this);

            // Runs first so the lock-screen override below has the final say on mIsTimeOnOff.
            getQuizSetting();

            //잠금화면에서는 timer를 사용하지 않는다.
            if(mIsLockScreen){
                mIsTimeOnOff=false;
            }

            checkNet = checkNetworkDeck();

            super.onPreExecute();

        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {

            ArrayList<Object> result_data = new ArrayList<>();
            String where_data = "";
            int result_int = 0;

            ArrayList<Quiz.QuizList> result_list = new ArrayList<>();

            if (isInitExternalData) {

                // getWordList must return the same [code, message, list] layout that this method
                // builds, because slots 0 to 2 are read by position.
                result_data = getWordList();
                result_int = (int) result_data.get(0);
                where_data = (String) result_data.get(1);
                result_list = (ArrayList<Quiz.QuizList>) result_data.get(2);


            } else {

                //DB데이터를 추출 한다.
                ArrayList<String> retrive_data = new ArrayList<>();

                //퀴즈 자원
                retrive_data.add("_id");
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

                // _id>=0 matches every row, so the whole table is read.
                String cquery = "_id>=0";
                List<Bundle> list_word_id = mMyWordDbManager.getDataFromDB("quiz", retrive_data, cquery);

                int word_assign_total_int = list_word_id.size();

                // On the lock screen the tables are tried in order: quiz, then play, then
                // play_no_mp3. Each fallback runs only when the one before it returned no rows.
                if(mIsLockScreen){

                    //퀴즈 모드이지만 혹시 퀴즈가 없을 때 PLAY로 접근한다.
                    if (word_assign_total_int == 0) {
                        list_word_id = mMyWordDbManager.getDataFromDB("play", retrive_data, cquery);
                        word_assign_total_int = list_word_id.size();
                    }
                    //play가 없을 때는 play_no_mp3를 사용한다.

                    if (word_assign_total_int == 0) {
                        list_word_id = mMyWordDbManager.getDataFromDB("play_no_mp3", retrive_data, cquery);
                        word_assign_total_int = list_word_id.size();
                        // solutionType is forced to 1 only when the play_no_mp3 fallback is used.
                        solutionType=1;
                    }
                }

                for (int i = 0; i < word_assign_total_int; i++) {

                    // Each argument is read by its index in retrive_data, and the // numbers give
                    // that index. Adding, removing or reordering a column in retrive_data shifts
                    // every argument after it. The fields read with Integer.parseInt must hold
                    // numeric strings.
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

                where_data = "";
                result_int = 1;
            }

            if (result_int == 1) {

                if (result_list != null && result_list.size() > 0) {
                    mRandom = new Random();

                    //노 플레이에서는 없다.
                    if(!mIsLockScreen){

                        // Bookmark quizzes always use solutionType 1. Otherwise the create type of
                        // the first word alone decides the type for the whole list.
                        if(ActivityWordList.sActionType.equals("bookmark")){
                            solutionType=1;
                        }else{
                            if (UtilsFunction.getCreateTypeIncludeDB(result_list.get(0).getCreateType())) {
                                solutionType=0;
                            }else{
                                solutionType=1;
                            }
                        }

                        settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);

                        // The solution type is stored only while NO_PLAYING_SCREEN is on, so the
                        // lock screen can read the same value later.
                        if(settings.getBoolean("NO_PLAYING_SCREEN", false)){
                            editor = settings.edit();
                            editor.putInt("NO_PLAYING_SCREEN_QUIZ_DB", solutionType);
                            editor.commit();
                        }
                    }


                    // randMaxWordNo is the upper bound for random picks. In a re-quiz it is the
                    // size of the re-quiz list, not of the loaded words.
                    if(solutionType==1){

                        if (isReQuizSolutionMin3) {
                            randMaxWordNo = reQuizMin3xList.size();
                        } else {
                            randMaxWordNo = result_list.size();
                        }
                    }

                } else {
                    // An empty or null list becomes code 3. onPostExecute shows where_data in
                    // tvEmpty for that code.
                    result_int = 3;
                    where_data = "퀴즈할 단어가 없습니다. 다시 시도해 주세요.\n동일한 현상이 계속 발생한다면 1:1문의에 남겨주세요.";
                }

            }

            // A cancelled task returns null. AsyncTask then calls onCancelled instead of
            // onPostExecute.
            if (isCancelled()) {
                return null;
            }

            result_data = new ArrayList<>();
            result_data.add(result_int);
            result_data.add(where_data);
            result_data.add(result_list);

            return result_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {

            UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);

            mTaskIng = false;

            if (result_data != null) {

                int result_int = (int)result_data.get(0);
                String where_data = (String)result_data.get(1);

                // quizList is replaced even when loading failed, so after a failed load it holds
                // whatever list came back, possibly empty.
                quizList = (ArrayList<Quiz.QuizList>)result_data.get(2);

                if(result_int==1){
                    loadingSuccess(true);
                }else{
                    loadingSuccess(false);
                }

                if (result_int == 1) {

                    if(ActivityWordList.sActionType.equals("sample")) {
                        ((ActivityQuizBinding) getBinding()).includeQuizResult.rlSample.setVisibility(View.VISIBLE);
                    }

                    // With solutionType 1 and a bound of 0 there is nothing to pick from, so the
                    // task stops before the shuffle and before any question is shown.
                    if (solutionType==1 && randMaxWordNo == 0) {
                        UtilsFunction.showToast(ActivityQuiz.this, "랜덤 숫자 에러입니다.", 0);
                        return;
                    }

                    // The shuffle happens before the method dispatch, so the first question
                    // already comes from the shuffled order.
                    if(mIsQuizOrderRandom){
                        Collections.shuffle(quizList);
                    }

                    //퀴즈 방식 결정
                    if (mMethod == 0 || mMethod == 1) {

                        // Methods 0 and 1 go through WordNextTask, 2 and 3 through spellingNext,
                        // and 4 through randNext. Any other mMethod value shows no question.
                        new WordNextTask().execute();

                    } else if (mMethod == 2 || mMethod == 3) {

                        spellingNext();

                    } else if (mMethod == 4) {

                        randNext();
                    }

                } else if (result_int == 3) {
                    ((ActivityQuizBinding) getBinding()).tvEmpty.setText(where_data);
                } else if (result_int == -88) {

                    ArrayList<Object> error_data =  UtilsFunction.http_connect_error(ActivityQuiz.this, getClass().getSimpleName());
                    where_data = (String)error_data.get(1);

                    ((ActivityQuizBinding) getBinding()).tvEmpty.setText(where_data);
                } else if (result_int == -99) {
                    ((ActivityQuizBinding) getBinding()).tvEmpty.setText(getString(R.string.info_network_connect_fail));
                }
            }


            super.onPostExecute(result_data);

        }

        @Override
        protected void onCancelled(ArrayList<Object> objects) {
            super.onCancelled(objects);

            // onPostExecute is skipped on cancel, so the busy flag must also be cleared here.
            mTaskIng = false;

            ((ActivityQuizBinding) getBinding()).tvEmpty.setText(getString(R.string.info_loading_cancel));
            loadingSuccess(false);

        }
    }

}
