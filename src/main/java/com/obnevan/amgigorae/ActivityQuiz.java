/*
 * Runs a timed three-choice vocabulary quiz over one chapter, deck or bookmark list, then shows
 * and saves the result. QuizListTask loads the words into plist_quiz, either from the local
 * database or from a server reply. For each word, WordNextTask builds the round, onClick or the
 * HandlerTime countdown delivers the answer, OXCheckTask scores it and HandlerNext moves on. After
 * the last word, QuizResultANDBookmarkServerTask uploads or stores the answers and FinalResult
 * draws the summary, from which retry, replay, next-chapter and back all pass through that same
 * save task. The tasks and handlers share many activity fields, and the task_ing flag keeps a
 * second task from starting while one runs.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.flurry.android.FlurryAgent;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so every answer option, timer toggle and result-screen
 * button is handled by the single onClick switch near the end of the class.
 */
public class ActivityQuiz extends Activity implements
        View.OnClickListener{

	ImageButton btn_quiz_pass;
	LinearLayout LinearLayout_word_solution;
	TextView Time_count, back_Title, word_name, word_pronunciation, word_solution_1, word_solution_2, word_solution_3, txt_empty_quiz, txt_again_quiz,
			 txt_current_score, txt_Replay_X, txt_Replay_Play, result_percent_txt, O_Count;
	ImageView result_img;
    RelativeLayout RelativeLayout_title, RelativeLayout_info, RelativeLayout_Time, RelativeLayout_content, RelativeLayout_quiz,
            RelativeLayout_result, RelativeLayout_All, RelativeLayout_back, RelativeLayout_sample, RelativeLayout_Percent, RelativeLayout_Again,
            RelativeLayout_empty_quiz, RelativeLayout_info_result, RelativeLayout_info_result_1_2, RelativeLayout_next_chapter_quiz;
	
    /**
     * Per-chapter statistics held in static lists, so they outlive this activity and are seen by
     * the next instance started for another chapter. All three are indexed by chapter_position,
     * and chapter_right_count is raised or lowered by OXCheckTask as answers flip a word between
     * right and wrong.
     */
    public static ArrayList<Integer> chapter_word_count = new ArrayList<Integer>();
    public static ArrayList<Integer> chapter_right_count = new ArrayList<Integer>();
    /**
     * Chapter numbers in order. NextChapterQuizTask reads the entry after chapter_position, and
     * FinalResult hides the next-chapter button when chapter_position is the last index.
     */
    public static ArrayList<Integer> chapter_no_all = new ArrayList<Integer>();

    PersonAdapterQuizResult adapter_quiz_result;
    /**
     * The quiz words in the order they are asked, after QuizListTask shuffles them; current_word
     * indexes into it.
     */
    ArrayList<PersonQuiz> plist_quiz = new ArrayList<PersonQuiz>();
    /**
     * Answered words in the order they were answered. These are the same PersonQuiz objects as in
     * plist_quiz, so plist_quiz_result.get(current_word) is the word just scored, and a bookmark
     * toggle on the result list also changes the plist_quiz entry.
     */
    ArrayList<PersonQuiz> plist_quiz_result = new ArrayList<PersonQuiz>();
    /**
     * Distractor pool used instead of plist_quiz when it is non-empty. It arrives through the
     * intent and is rebuilt by Replay_XTask when a retry would hold too few words.
     */
    ArrayList<PersonReQuizX> re_quiz_min_3_x_list = new ArrayList<PersonReQuizX>();

    CustomProgressDialog pDialog;

    NumberFormat nf;
    DisplayMetrics metrics;
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    ListView listview;
    librarySeekArc ProgressBarOCount;
    ImageView image_result_percent;
    RequestManager mGlideRequestManager;

    Random ramdom;
	MyWordDb mMyWordDbManager;
    AppJson jp;

	SoundPool sound_OX;
	int sound_O, sound_X, sound_100, sound_60;
	int sound_O_id, sound_X_id, sound_100_id, sound_60_id;

    final String activity_name = "ActivityQuiz";
	/**
	 * Delays in milliseconds before HandlerNext moves on after a right or a wrong answer, and the
	 * starting value of the per-word countdown.
	 */
	final int next_time_O = 1000
			, next_time_X = 1500
			, time_count = 11;
	/**
	 * word_solution_select is 0 while no answer is chosen, 1 to 3 for the tapped option, -1 for
	 * the pass button and -99 for a timeout. numSolution is the 1-based slot that holds the right
	 * answer. method 0 shows the word and offers solutions; any other value reverses the two.
	 * score_add_count grows by 10 per right answer. get_my_score stays -99 until the server
	 * returns a rank, and FinalResult uses that to decide whether to show the score panel.
	 */
	int word_solution_select = 0
			, current_word = 0
			, time_count_flag = 0
			, Rand_max_word_no = 0
			, Rand_first_word_no = 0
			, numSolution = 0
			, method = 0
			, O_COUNT_NUM = 0
			, score_add_count = 0
			, percent = 0
            , Solution_getType = 1
            , score_up_count_handler = 0
            , get_my_score = -99
            , get_my_rank = 0
            , chapter_position = 0
            , check_net = 0;

	/**
	 * task_ing is set in each task's onPreExecute and cleared when the task finishes; onClick,
	 * onKeyDown and the handlers check it, so answers and navigation are ignored while a task is
	 * running. is_handler_time records that a countdown chain is active, and it is checked before
	 * a new chain is started.
	 */
	boolean task_ing = false
            , is_re_quiz = false
            , is_re_play = false
            , is_quiz_result_save = false
            , is_next_chapter = false
            , is_quiz_sound = false
            , is_init_extern_data = false
            , is_re_quiz_solution_min_3 = false
            , is_all_100_OK = false
            , is_time_count = true
            , is_handler_time = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on the default StrictMode thread and VM policies, which report disk or network
		// work on the main thread and leaked resources.
		StrictMode.enableDefaults();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_quiz);
		StrictMode.enableDefaults();

		// The activity closes at once, without animation, unless ActivityIntro.Appdown is true;
		// none of the setup below and no loading task runs in that case.
		if(!ActivityIntro.Appdown){
			finish();
			overridePendingTransition(0, 0);
		}else{
			// Analytics logging is switched on and off by an integer resource; the tasks below
			// repeat the same check.
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent("quiz");
			}

			// Glide.with(this) ties the image requests for the grade picture to this activity's
			// lifecycle.
			mGlideRequestManager = Glide.with(this);

			settings  = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
			// Sound defaults to on. When it is off, the SoundPool is never created, which is why
			// each play and stop call checks sound_OX for null.
			is_quiz_sound = settings.getBoolean("QUIZ_SOUND", true);

			pDialog = CustomProgressDialog.buildDialog(this);
			RelativeLayout_All = (RelativeLayout) findViewById(R.id.RelativeLayout_All);
			RelativeLayout_quiz = (RelativeLayout) findViewById(R.id.RelativeLayout_quiz);
			RelativeLayout_result = (RelativeLayout) findViewById(R.id.RelativeLayout_result);
			RelativeLayout_Percent = (RelativeLayout) findViewById(R.id.RelativeLayout_Percent);
			RelativeLayout_Again = (RelativeLayout) findViewById(R.id.RelativeLayout_Again);
			RelativeLayout_title = (RelativeLayout) findViewById(R.id.RelativeLayout_title);
			RelativeLayout_info = (RelativeLayout) findViewById(R.id.RelativeLayout_info);
			RelativeLayout_content = (RelativeLayout) findViewById(R.id.RelativeLayout_content);
			RelativeLayout_info_result = (RelativeLayout) findViewById(R.id.RelativeLayout_info_result);
			RelativeLayout_info_result_1_2 = (RelativeLayout) findViewById(R.id.RelativeLayout_info_result_1_2);
			RelativeLayout_empty_quiz = (RelativeLayout) findViewById(R.id.RelativeLayout_empty_quiz);
			RelativeLayout_Time = (RelativeLayout) findViewById(R.id.RelativeLayout_Time);
			LinearLayout_word_solution = (LinearLayout) findViewById(R.id.LinearLayout_word_solution);

			Time_count = (TextView) findViewById(R.id.Time_count);
			back_Title = (TextView) findViewById(R.id.back_Title);
			word_name = (TextView) findViewById(R.id.word_name);
			word_pronunciation = (TextView) findViewById(R.id.word_pronunciation);
			word_solution_1 = (TextView) findViewById(R.id.word_solution_1);
			word_solution_2 = (TextView) findViewById(R.id.word_solution_2);
			word_solution_3 = (TextView) findViewById(R.id.word_solution_3);
			txt_empty_quiz = (TextView) findViewById(R.id.txt_empty_quiz);
			txt_again_quiz = (TextView) findViewById(R.id.txt_again_quiz);
			
			ProgressBarOCount = (librarySeekArc) findViewById(R.id.ProgressBarOCount);
			// setRotation needs API 11, hence the version check around it.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				ProgressBarOCount.setRotation(360);
			}
			
			O_Count = (TextView) findViewById(R.id.O_Count);
			txt_final_score = (TextView) findViewById(R.id.txt_final_score);
			txt_current_score = (TextView) findViewById(R.id.txt_current_score);
			result_percent_txt = (TextView) findViewById(R.id.result_percent_txt);
			image_result_percent = (ImageView) findViewById(R.id.image_result_percent);
			btn_quiz_pass = (ImageButton) findViewById(R.id.btn_quiz_pass);
			result_img = (ImageView) findViewById(R.id.result_img);
			
			txt_Replay_X = (TextView) findViewById(R.id.txt_Replay_X);
			txt_Replay_Play = (TextView) findViewById(R.id.txt_Replay_Play);
			RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
			RelativeLayout_sample = (RelativeLayout) findViewById(R.id.RelativeLayout_sample);
            RelativeLayout_next_chapter_quiz = (RelativeLayout) findViewById(R.id.RelativeLayout_next_chapter_quiz);

			listview  = (ListView) findViewById(R.id.listview);

			word_solution_1.setOnClickListener(this);
			word_solution_2.setOnClickListener(this);
			word_solution_3.setOnClickListener(this);
			txt_Replay_X.setOnClickListener(this);
			txt_Replay_Play.setOnClickListener(this);
			RelativeLayout_back.setOnClickListener(this);
            RelativeLayout_next_chapter_quiz.setOnClickListener(this);
			txt_again_quiz.setOnClickListener(this);
			btn_quiz_pass.setOnClickListener(this);
			RelativeLayout_Time.setOnClickListener(this);
			
			mMyWordDbManager = new MyWordDb(this);
			nf = NumberFormat.getInstance();
			// Formats scores with the locale's grouping, for example 12345 as 12,345 in an English
			// locale, showing at most ten integer digits.
			nf.setMaximumIntegerDigits(10);

			if(is_quiz_sound)
				initializeSoundPool();

			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Derives the space left for quiz content from the declared heights of the title and
            // info bars and the content's bottom margin. These LayoutParams heights are real pixel
            // sizes only when the layout gives fixed values, because match_parent and wrap_content
            // are stored as negative constants.
            RelativeLayout.LayoutParams lp_RelativeLayout = new RelativeLayout.LayoutParams(RelativeLayout_title.getLayoutParams());
            int title_height = lp_RelativeLayout.height;

            lp_RelativeLayout = new RelativeLayout.LayoutParams(RelativeLayout_info.getLayoutParams());
            int info_height = lp_RelativeLayout.height;

            ViewGroup.MarginLayoutParams lp_margin = (ViewGroup.MarginLayoutParams) RelativeLayout_content.getLayoutParams();
            int content_margin_height = lp_margin.bottomMargin;
            int final_content_height = metrics.heightPixels - (title_height + info_height + content_margin_height);

            new LinearLayout.LayoutParams(LinearLayout_word_solution.getLayoutParams());
            int word_solution_weight = 279;
            int all_weigth = 511;

            lp_RelativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp_RelativeLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            // Places the correct-answer mark at 279/511 of the content height, minus two offsets
            // converted from dp. Example: a 1920-pixel screen with a 150-pixel title, a 200-pixel
            // info bar and a 30-pixel margin leaves 1540; 1540*279/511 is 840 after integer
            // division, and the two converted offsets are then subtracted.
            lp_RelativeLayout.setMargins(0, (final_content_height*word_solution_weight/all_weigth)-UtilsFunction.getPixels(101)-UtilsFunction.getPixels((float)8.5), 0, 0);
            result_img.setLayoutParams(lp_RelativeLayout);

			// Cancelling the progress dialog cancels a running QuizListTask, which then takes its
			// onCancelled path instead of onPostExecute.
			pDialog.setCancelable(true);
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			    @Override
			    public void onCancel(DialogInterface dialog) {
			    	if (aQuizListTask != null && aQuizListTask.getStatus() == AsyncTask.Status.RUNNING) {
			    		aQuizListTask.cancel(true);
			        }//end of if
			    }// end of onCancel(DialogInterface dialog)
			});

			// ============================================================================= Intent 자료
			Intent intent = getIntent();
			// method sets the quiz direction. is_init_extern_data defaults to true, so a plain
			// launch loads fresh data, while the relaunches for next chapter and retry pass false,
			// so QuizListTask reads the prepared quiz table instead.
			method = intent.getIntExtra("method", 0);
            is_init_extern_data = intent.getBooleanExtra("is_init_extern_data", true);
            chapter_position = intent.getIntExtra("chapter_position", 0);
            // A non-empty list here switches distractor picking to this pool. The value can be
            // null, because getParcelableArrayListExtra returns null when the extra is absent; the
            // null check guards that case.
            re_quiz_min_3_x_list = intent.getParcelableArrayListExtra("re_quiz_min_3_x_list");

            if(re_quiz_min_3_x_list != null && re_quiz_min_3_x_list.size() > 0)
                is_re_quiz_solution_min_3 = true;

            // The network state is captured once here for the whole quiz. OXCheckTask reads it to
            // decide whether answers are written to local tables, while the save task computes it
            // again before sending.
            check_net = check_network_deck();
            aQuizListTask = new QuizListTask();
            aQuizListTask.execute();
		}//end of if
	}//end of onCreate(Bundle savedInstanceState)


    @SuppressWarnings("deprecation")
    private void initializeSoundPool() {
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build();

            sound_OX = new SoundPool.Builder()
                    .setMaxStreams(2)
                    .setAudioAttributes(audioAttributes)
                    .build();

            sound_O = sound_OX.load(this, R.raw.right, 1);
            sound_X = sound_OX.load(this, R.raw.wrong, 1);
            sound_100 = sound_OX.load(this, R.raw.applause, 1);
            sound_60 = sound_OX.load(this, R.raw.boo, 1);
        } else {
            sound_OX = new SoundPool(2, AudioManager.STREAM_MUSIC, 1);
            sound_O = sound_OX.load(this, R.raw.right, 1);
            sound_X = sound_OX.load(this, R.raw.wrong, 1);
            sound_100 = sound_OX.load(this, R.raw.applause, 1);
            sound_60 = sound_OX.load(this, R.raw.boo, 1);
        }//end of if else
    }//end of initializeSoundPool()


    /**
     * Shows the quiz and score panels when loading worked; otherwise shows the empty-state panel,
     * whose text the callers fill with the failure reason.
     */
    void loading_success(boolean loading_success){
		if (loading_success) {
            RelativeLayout_empty_quiz.setVisibility(View.GONE);
            RelativeLayout_quiz.setVisibility(View.VISIBLE);
            RelativeLayout_Percent.setVisibility(View.VISIBLE);
		}else{
            RelativeLayout_empty_quiz.setVisibility(View.VISIBLE);
            RelativeLayout_quiz.setVisibility(View.GONE);
            RelativeLayout_Percent.setVisibility(View.GONE);
		}//end of if else
	}//end of loading_success(boolean loading_success) {


    /**
     * Loads the words for a fresh quiz and returns a three-item list: result code, failure text
     * and the PersonQuiz list, read by position by the caller, with 1 meaning success. Any action
     * type other than download, tab_download and sample reads rows from the local database. The
     * remote types post a word_list request and hand the returned array to the same
     * insertTransactionDataQuiz helper, which yields both the code and the list.
     */
    ArrayList<Object> get_word_list(){
        ArrayList<Object> result_data = new ArrayList<Object>();
        ArrayList<PersonQuiz> list_data = new ArrayList<PersonQuiz>();
        int result_code;
        String reason_fail = "";
        JSONObject jsonObject = null;

        try{
            if (!ActivityWordList.action_type.equals("download") && !ActivityWordList.action_type.equals("tab_download")
                    && !ActivityWordList.action_type.equals("sample")) {
                // The same column list is passed to insertTransactionDataQuiz along with the rows,
                // so names and order must match what that helper reads. Bookmark mode appends
                // chapter, group, download and create_type, because those rows are matched on them
                // later.
                ArrayList<String> columnArray = new ArrayList<String>();
                columnArray.clear();
                columnArray.add("_id");
                columnArray.add("word_no");
                columnArray.add("word_name");
                columnArray.add("word_solution");
                columnArray.add("word_pronunciation");
                columnArray.add("word_image_thumbnail_url");
                columnArray.add("word_image_basic_url");
                columnArray.add("word_sound_url");
                columnArray.add("is_sdcard_sound");
                columnArray.add("is_right");
                columnArray.add("bookmark");

                List<Bundle> bundles_my_word;
                if (ActivityWordList.action_type.equals("bookmark")) {
                    columnArray.add("chapter_no");
                    columnArray.add("group_no");
                    columnArray.add("download_no");
                    columnArray.add("create_type");
                    bundles_my_word = mMyWordDbManager.getDataFromDB("bookmark", columnArray, "_id>0 ORDER BY _id ASC");
                } else {
                    // Normal local decks take the selected deck and chapter numbers from AppConst
                    // and are ordered by _id; the order is later replaced by a shuffle.
                    bundles_my_word = mMyWordDbManager.getDataFromDB("word", columnArray, "deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no + " ORDER BY _id ASC");
                }//end of if else

                HashMap<String, Object> result_map = mMyWordDbManager.insertTransactionDataQuiz(bundles_my_word, columnArray, mMyWordDbManager, null);
                result_code = (Integer) result_map.get("result_code");
                list_data = (ArrayList<PersonQuiz>) result_map.get("list_data");
            } else {
                // With no network this returns at once with code -99 and an empty list, which
                // QuizListTask shows as the network-failure text.
                if (!UtilsFunction.isNetworkAvailable()) {
                    result_data.add(-99);
                    result_data.add(reason_fail);
                    result_data.add(list_data);
                    return result_data;
                }//end of if

                ArrayList<String> col = new ArrayList<String>();
                ArrayList<Object> value = new ArrayList<Object>();
                value.add("word_list");
                col.add("action");

                value.add(Integer.toString(AppConst.select_group_no));
                col.add("group_no");

                value.add(Integer.toString(AppConst.select_deck_no));
                col.add("deck_no");

                value.add(Integer.toString(AppConst.select_chapter_no));
                col.add("chapter_no");

                value.add(Integer.toString(AppConst.select_speaker_no_select));
                col.add("speaker_no");

                // col and value are parallel lists: each add to one is matched by an add to the
                // other at the same position, pairing names with values for the request.
                jp = new AppJson("http://app.example/do.php", col, value, 3000, 4000);
                jsonObject = jp.getJSONObject();

                // A status other than "1" is turned into a code and a reason text by
                // network_status_0. The reason reaches the user when that code is 3.
                if (jsonObject.getString("status").equals("1")) {
                    JSONArray jsonArray_word_list = jsonObject.getJSONObject("response").getJSONArray("word_list");
                    HashMap<String, Object> result_map = mMyWordDbManager.insertTransactionDataQuiz(null, null, null, jsonArray_word_list);
                    result_code = (Integer) result_map.get("result_code");
                    list_data = (ArrayList<PersonQuiz>) result_map.get("list_data");
                } else {
                    ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                    result_code = (Integer) result_info.get(0);
                    reason_fail = (String) result_info.get(1);
                }//end of if else
            }//end of if else
        } catch (SQLException e) {
            // android.database.SQLException is a RuntimeException, so it is caught before the
            // general Exception clause and mapped to 65. JSON and other failures are translated by
            // helper functions; jsonObject is still null there if the request itself threw.
            result_code = 65;
        } catch (JSONException e) {
            result_code = UtilsFunction.http_json_exception(e.toString());
        } catch (Exception e){
            result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
        }//end of try~catch

        result_data.add(result_code);
        result_data.add(reason_fail);
        result_data.add(list_data);
        return result_data;
    }//end of get_word_list()


    // 0: network available, 1: offline for a downloaded deck, 2: offline for a local deck
    int check_network_deck(){
        int result;
        // The network test comes first, so any action type gives 0 while online. Offline, local
        // decks give 2 and the download, tab_download and sample types give 1; with 1, OXCheckTask
        // skips its local writes and the save task returns 10.
        if (UtilsFunction.isNetworkAvailable()) {
            result = 0;
        } else if (!ActivityWordList.action_type.equals("download") && !ActivityWordList.action_type.equals("tab_download")
                && !ActivityWordList.action_type.equals("sample")) {
            result = 2;
        } else {
            result = 1;
        }//end of if else
        return result;
    }//end of check_network_deck()


	/**
	 * Kept in a field so the progress-dialog cancel listener and the retry button can reach the
	 * current loading task.
	 */
	QuizListTask aQuizListTask;
	/**
	 * Loads the quiz words in the background behind the progress dialog and sets the random range
	 * used to pick distractors. It then either starts the first round or shows why nothing could
	 * be loaded.
	 */
	class QuizListTask extends AsyncTask<Void, Void, ArrayList<Object>>{
		@Override
		protected void onPreExecute() {
			task_ing = true;
            try {
                if (pDialog != null && !pDialog.isShowing()) {
                    pDialog.show();
                }//end of if
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
            } finally {
            }//end of try~catch
            super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			ArrayList <Object> result_data = new ArrayList<Object>();
			int result_code;
			String reason_fail = "";
            // plist_quiz is cleared here; in the fresh-load path the field is then replaced by the
            // list returned from get_word_list.
            plist_quiz.clear();
            
             if (is_init_extern_data) {
                result_data = get_word_list();
                result_code = (Integer) result_data.get(0);
                reason_fail = (String) result_data.get(1);
                plist_quiz = (ArrayList<PersonQuiz>) result_data.get(2);
            } else {
                // Relaunched quizzes read the prepared quiz table. Each column's index in this
                // list is the position of the matching argument in the PersonQuiz constructor, so
                // adding or moving a column means changing both places.
                ArrayList<String> columnArray = new ArrayList<String>();
                columnArray.clear();
                columnArray.add("_id");
                columnArray.add("deck_no");
                columnArray.add("chapter_no");
                columnArray.add("word_no");
                columnArray.add("word_name");
                columnArray.add("word_solution");
                columnArray.add("word_pronunciation");
                columnArray.add("word_image_thumbnail_url");
                columnArray.add("word_image_basic_url");
                columnArray.add("word_sound_url");
                columnArray.add("is_sdcard_sound");
                columnArray.add("speaker_no_all");
                columnArray.add("speaker_no_select");
                columnArray.add("is_right");
                columnArray.add("bookmark");
                columnArray.add("group_no");
                columnArray.add("download_no");
                columnArray.add("language1");
                columnArray.add("language2");
                columnArray.add("create_type");

                List<Bundle> bundles_quiz = mMyWordDbManager.getDataFromDB("quiz", columnArray, "_id>=0");
                int total_count = bundles_quiz.size();

                for (int i = 0; total_count > i; i++) {
                    // Numeric columns come back as strings and go through Integer.parseInt, so
                    // every numeric column must hold an integer string. speaker_no_all stays a
                    // string.
                    PersonQuiz p = new PersonQuiz(Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(0))), Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(1)))
                                                        , Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(2))), Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(3)))
                                                        , bundles_quiz.get(i).getString(columnArray.get(4)), bundles_quiz.get(i).getString(columnArray.get(5))
                                                        , bundles_quiz.get(i).getString(columnArray.get(6)), bundles_quiz.get(i).getString(columnArray.get(7))
                                                        , bundles_quiz.get(i).getString(columnArray.get(8)), bundles_quiz.get(i).getString(columnArray.get(9))
                                                        , Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(10))), bundles_quiz.get(i).getString(columnArray.get(11)), 
                                                        Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(12))), Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(13))),
                                                        Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(14))), Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(15))),
                                                        Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(16))), Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(17))),
                                                        Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(18))), Integer.parseInt(bundles_quiz.get(i).getString(columnArray.get(19))));
                    plist_quiz.add(p);
                }//end of for
                result_code = 1;
            }//end of if else

			// Solution_getType is set to 1, so distractors come from the quiz list itself, or from
			// the retry pool, with a random range of 1 to its size. Example: five words give
			// nextInt(5)+1, a draw from 1 to 5 that getWordListRandWordSolution turns into index 0
			// to 4.
			if (result_code == 1 && plist_quiz != null && plist_quiz.size() != 0) {
				ramdom = new Random();
                Solution_getType = 1;

                // 단어 명을 가져오기 위한 Rand_max_word_no , Rand_first_word_no 값을 가져온다.
				if (Solution_getType == 0) {
					getWordNoFirstAndLast();
                } else{
                    if (is_re_quiz_solution_min_3) {
                        Rand_first_word_no = 1;
                        Rand_max_word_no = re_quiz_min_3_x_list.size();
                    } else {
                        Rand_first_word_no = 1;
                        Rand_max_word_no = plist_quiz.size();
                    }
				}//end of if else
			}//end of if

			// A cancelled task returns null; AsyncTask then calls onCancelled instead of
			// onPostExecute.
			if (isCancelled()){
				result_data = null;
			} else {
				result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(plist_quiz);
            }//end of if else

			return result_data;
		}//end of doInBackground(Void... params)

		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }//end of if
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
            } finally {
            }//end of try~catch
			task_ing = false;
			
			if (result_data != null) {
				int result_code = (Integer) result_data.get(0);
                String reason_fail = (String) result_data.get(1);
				if (result_code == 1) {
					loading_success(true);
				} else {
					loading_success(false);
				}//end of if else

				if(result_code == 1){
					if(ActivityWordList.action_type.equals("sample"))
                        RelativeLayout_sample.setVisibility(View.VISIBLE);

					// In reverse mode the prompt shows the solution text, so it gets its own text
					// size and line limit from resources.
					if (method  == 1) {
                        word_name.setTextSize(UtilsFunction.getDP(getResources().getDimension(R.dimen.quiz_text_size)));
                        word_name.setMaxLines(getResources().getInteger(R.integer.text_max_lines_quiz));
                    }//end of if

                    // percent is right answers over all quiz words, truncated. At load O_COUNT_NUM
                    // is normally 0, so the ring starts at 0%.
                    percent = (int)((double)O_COUNT_NUM / plist_quiz.size() * (double)100);
                    ProgressBarOCount.setProgress(percent);
                    O_Count.setText(Integer.toString(percent) + "%");
						
                    Log.e("Rand_max_word_no", Integer.toString(Rand_max_word_no));
                    Log.e("Rand_first_word_no", Integer.toString(Rand_first_word_no));

                    // A zero bound means no range was set: a fixed-text toast is shown and no
                    // round starts. Otherwise the list is shuffled in place, which changes the
                    // question order but not the size-based range.
                    if (Rand_max_word_no == 0 || Rand_first_word_no == 0)
                        Toast.makeText(ActivityQuiz.this, "랜덤 숫자 에러입니다.", Toast.LENGTH_SHORT).show();
                    else{
                        Collections.shuffle(plist_quiz);
                        // task_ing was cleared above, so this check passes unless another task
                        // started in between.
                        if (!task_ing) {
                            new WordNextTask().execute();
                        }//end of if
                    }//end of if else
                } else if (result_code == 3) {
					// Code 3 carries a server-supplied reason, shown in the empty panel. Code 4
					// closes the quiz with the minimum-words message. 77 is passed over with no
					// message, -88 and -99 get connection texts, and any other code goes to the
					// generic error reporter.
					txt_empty_quiz.setText(reason_fail);
	            } else if(result_code == 4){
					Toast.makeText(ActivityQuiz.this, getResources().getString(R.string.info_quiz_min_3), Toast.LENGTH_SHORT).show();
	                finish();
	                overridePendingTransition(R.anim.rightin, R.anim.rightout);
				} else if (result_code != 77) {
					if (result_code == -88){
						ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityQuiz", getClass().getSimpleName());
						int http_result_code = (Integer) http_result_data.get(0);
                        String http_error_msg = (String) http_result_data.get(1);
						txt_empty_quiz.setText(http_error_msg);
					}else{
						if (result_code == -99)
	                        txt_empty_quiz.setText(getResources().getString(R.string.info_network_connect_fail));
	                    else
	    					UtilsFunction.result_error(Integer.toString(result_code), "ActivityQuiz" , getClass().getSimpleName());
					}//end of if else
				}//end of if else
			} else {
                UtilsFunction.result_error("null" , "ActivityQuiz" , getClass().getSimpleName());
            }//end of if else
			
			super.onPostExecute(result_data);
		}//end of onPostExecute(ArrayList<Object> result_data)
  
		/**
		 * Runs after a cancel instead of onPostExecute. It clears the busy flag and shows the
		 * empty panel with the loading-cancelled text; the progress dialog was already closed by
		 * the cancel itself.
		 */
		@Override
		protected void onCancelled(ArrayList<Object> objects) {
			super.onCancelled(objects);
            task_ing = false;
            txt_empty_quiz.setText(getResources().getString(R.string.info_loading_cancel));
            loading_success(false);
		}//end of onCancelled(ArrayList<Object> objects)
	}//end of QuizListTask extends AsyncTask<Void, Void, ArrayList<Object>>

	
	/**
	 * Prepares one round for plist_quiz at current_word. It picks the prompt and the right answer
	 * by method, draws two distractors with word numbers different from it, and chooses a random
	 * slot for the right answer. onPostExecute then draws the round and restarts the countdown.
	 */
	class WordNextTask extends AsyncTask<Void, Void, Void>{
		int WordNo = 0;
		String WordName = "",
				WordSolution = "";
		String SolutionX1 = "",
				SolutionX2 = "";
		int SolutionWordNoX1 = 0,
				SolutionWordNoX2 = 0;
		ArrayList <Object> rand_result_data = new ArrayList<Object>();
		
		@Override
		protected void onPreExecute() {
			task_ing = true;
		}//end of onPreExecute()
		
		@Override
		protected Void doInBackground(Void... params) {
			// Resets the countdown to its full value before the timer is restarted in
			// onPostExecute.
			time_count_flag = time_count;
			WordNo = plist_quiz.get(current_word).word_no;

			if (method  == 0) {
				WordName = plist_quiz.get(current_word).word_name;
				WordSolution = plist_quiz.get(current_word).word_solution;
			} else {
				WordName = plist_quiz.get(current_word).word_solution;
				WordSolution = plist_quiz.get(current_word).word_name;
			}//end of if else
			
			rand_result_data = getWordListRandWordSolution();
			SolutionWordNoX1 = (Integer) rand_result_data.get(0);
			SolutionX1 = (String) rand_result_data.get(1);
			
            // Redraws until the first distractor has a different word number. There is no cap on
            // this loop, so the distractor pool must contain at least one other word number.
            while(SolutionWordNoX1 == WordNo){
				rand_result_data = getWordListRandWordSolution();
				SolutionWordNoX1 = (Integer) rand_result_data.get(0);
				SolutionX1 = (String) rand_result_data.get(1);
			}//end of while
			
			rand_result_data = getWordListRandWordSolution();
			SolutionWordNoX2 = (Integer) rand_result_data.get(0);
			SolutionX2 = (String) rand_result_data.get(1);
			
			// The second distractor must differ from both the right answer and the first
			// distractor, but after 20 extra draws the last draw is kept as it is. With a pool of
			// only two word numbers, this ends with a repeated option.
			int while_count = 0;
			while((SolutionWordNoX2 == SolutionWordNoX1) || (SolutionWordNoX2 == WordNo)){
				if (while_count >= 20) {
					break;
				}//end of if
                rand_result_data = getWordListRandWordSolution();
                SolutionWordNoX2 = (Integer) rand_result_data.get(0);
                SolutionX2 = (String) rand_result_data.get(1);
                while_count++;
            }//end of while

			// nextInt(3)+1 gives 1, 2 or 3: the slot that will hold the right answer.
			numSolution = ramdom.nextInt(3)+1;
            return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			task_ing = false;

			// With the timer on, the pass button stays hidden until HandlerTime reaches 7; with
			// the timer off, it is visible from the start of the round.
			if (is_time_count) {
                btn_quiz_pass.setVisibility(View.INVISIBLE);
            } else {
                btn_quiz_pass.setVisibility(View.VISIBLE);
            }//end of if

			word_name.setText(WordName);	

			// Pronunciation is shown only when the word itself is the prompt and the stored text
			// is not empty. INVISIBLE keeps the view's space, so the layout does not shift between
			// words.
			if (method == 0 && plist_quiz.get(current_word).word_pronunciation.length() != 0){
                word_pronunciation.setText(plist_quiz.get(current_word).word_pronunciation);
                word_pronunciation.setVisibility(View.VISIBLE);
            }else{
                word_pronunciation.setVisibility(View.INVISIBLE);
            }//end of if else

			// The right answer goes into slot numSolution, and the two distractors fill the other
			// slots in order; for example, numSolution 2 gives X1, right answer, X2.
			if(numSolution == 1){
                word_solution_1.setText(WordSolution);
                word_solution_2.setText(SolutionX1);
                word_solution_3.setText(SolutionX2);
            }else if(numSolution == 2){
                word_solution_1.setText(SolutionX1);
                word_solution_2.setText(WordSolution);
                word_solution_3.setText(SolutionX2);
            } else if(numSolution == 3){
                word_solution_1.setText(SolutionX1);
                word_solution_2.setText(SolutionX2);
                word_solution_3.setText(WordSolution);
			}//end of if else

			// The title reads position/total plus the chapter name. If chapter_name_all has no
			// entry at chapter_position, the RuntimeException is swallowed and the title keeps its
			// previous text.
			try {
                back_Title.setText(Integer.toString(current_word + 1) + "/" + Integer.toString(plist_quiz.size()) +
						" (" + ActivityPlay.chapter_name_all.get(chapter_position) + ")");
            } catch (RuntimeException e) {}//end of try~catch

			// Undoes the mark image, red background, red option text and yellow highlight that
			// WordFalseResultConfirm may have set for the previous word, then re-enables the three
			// options.
			result_img.setVisibility(View.GONE);
			RelativeLayout_All.setBackgroundColor(ContextCompat.getColor(ActivityQuiz.this ,R.color.title));
			word_solution_1.setTextColor(ContextCompat.getColor(ActivityQuiz.this ,R.color.text_main));
			word_solution_2.setTextColor(ContextCompat.getColor(ActivityQuiz.this ,R.color.text_main));
			word_solution_3.setTextColor(ContextCompat.getColor(ActivityQuiz.this ,R.color.text_main));
			word_solution_1.setBackgroundResource(R.drawable.quiz_solution_on_off);
			word_solution_2.setBackgroundResource(R.drawable.quiz_solution_on_off);
			word_solution_3.setBackgroundResource(R.drawable.quiz_solution_on_off);

			word_solution_1.setClickable(true);
			word_solution_2.setClickable(true);
			word_solution_3.setClickable(true);
			// Resetting to 0 is what lets onClick accept an answer again.
			word_solution_select = 0;

			// Starts a countdown chain only when the timer is on and no chain is already marked
			// active.
			if (is_time_count && !is_handler_time)
				HandlerTime.sendEmptyMessage(0);

            super.onPostExecute(result);
		}//end of onPostExecute(Void result)
	}//end of WordNextTask extends AsyncTask<Void, Void, Void>
	
	
	/**
	 * Scores the chosen answer in three stages. onPreExecute shows the feedback, the background
	 * step records and stores the answer, and onPostExecute updates the percentage and schedules
	 * HandlerNext.
	 */
	class OXCheckTask extends AsyncTask<Void, Void, Void>{
		boolean is_O = false;
		@Override
		protected void onPreExecute() {
			task_ing = true;

			word_solution_1.setClickable(false);
			word_solution_2.setClickable(false);
			word_solution_3.setClickable(false);
			
			// Pass (-1) and timeout (-99) never equal a slot number, so both are scored as wrong.
			if(word_solution_select == numSolution)
				is_O = true;
			else
				is_O = false;

			WordFalseResultConfirm(is_O);
			super.onPreExecute();
		}//end of onPreExecute()
		
		@Override
		protected Void doInBackground(Void... params) {
			time_count_flag = time_count;
			// On the first answer of the session, set_result_update flags other screens to refresh
			// their lists.
			if (current_word == 0)
                set_result_update();

			try{
				if(is_O){
					if(is_quiz_sound &&sound_OX != null)
						sound_O_id = sound_OX.play(sound_O, 1, 1, 0, 0, 1);

					// Chapter right counts move only when an answer flips a word's stored state. A
					// right answer on a word stored as wrong adds one; a wrong answer on a word
					// stored as right subtracts one, but not below zero. Example: with a count of
					// 4, answering a stored-wrong word correctly makes it 5, while answering an
					// already-right word correctly leaves it at 4.
					if ((ActivityWordList.action_type.equals("download") || ActivityWordList.action_type.equals("my_deck_offline") || ActivityWordList.action_type.equals("my_deck_online"))
							&& chapter_right_count.size() > 0 && plist_quiz.get(current_word).is_right == 0) {
						int tmp_score = chapter_right_count.get(chapter_position);
						chapter_right_count.set(chapter_position, tmp_score + 1);
					}//end of if

					// A right answer adds 10 points and clears the word's bookmark flag; a wrong
					// one sets the flag, so the word shows as marked on the result list.
					O_COUNT_NUM++;
                    score_add_count += 10;
					plist_quiz.get(current_word).is_right = 1;
					plist_quiz.get(current_word).bookmark = 0;
				}else{
					if(is_quiz_sound &&sound_OX != null)
						sound_X_id = sound_OX.play(sound_X, 1, 1, 0, 0, 1);

					if ((ActivityWordList.action_type.equals("download") || ActivityWordList.action_type.equals("my_deck_offline") || ActivityWordList.action_type.equals("my_deck_online"))
							&& chapter_right_count.size() > 0 && plist_quiz.get(current_word).is_right == 1) {
						if (chapter_right_count.get(chapter_position) > 0) {
							int tmp_score = chapter_right_count.get(chapter_position);
							chapter_right_count.set(chapter_position, tmp_score - 1);
						}//end of if
					}//end of if

					plist_quiz.get(current_word).is_right = 0;
                    plist_quiz.get(current_word).bookmark = 1;
                }//end of if else
				// Appending here keeps plist_quiz_result in step with current_word, which
				// set_is_right relies on when it reads the entry at current_word.
				plist_quiz_result.add(plist_quiz.get(current_word));

				// Local tables are updated only while online or for a local deck (check_net 0 or
				// 2).
				if (check_net == 0 || check_net == 2)
					set_is_right();
            } catch (RuntimeException e) {
                // A RuntimeException in scoring or in the database write is only logged as an
                // analytics event; onPostExecute still runs and the quiz moves on.
                if(getResources().getInteger(R.integer.flurry_check_flag) == 1){FlurryAgent.logEvent("quiz_OXCheckTask_exception");}
            }//end of try~catch

			return null;
		}//end of doInBackground
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			task_ing = false;
			// Example: 7 right answers out of 9 words gives 77.7, stored as 77.
			percent = (int)((double)O_COUNT_NUM / plist_quiz.size() * (double)100);

			ProgressBarOCount.setProgress(percent);
			O_Count.setText(Integer.toString(percent) + "%");

			// Stops the countdown so it cannot fire for a word that is already answered.
			if(is_handler_time){
				HandlerTime.removeMessages(0);
                is_handler_time = false;
			}//end of if

			// A wrong answer waits next_time_X (1500 ms) and a right one next_time_O (1000 ms)
			// before HandlerNext shows the next word.
			if(is_O){
                HandlerNext.sendEmptyMessageDelayed(0, next_time_O);
            }else{
                HandlerNext.sendEmptyMessageDelayed(0, next_time_X);
            }//end of if else
		}//end of onPostExecute(Void result)
		
	}//end of OXCheckTask extends AsyncTask<Void, Void, Void>


    /**
     * Prepares the following chapter's words before moving on: it downloads them or reads them
     * locally and stores them through insertTransactionDataQuizNextChapter. On success it saves
     * the current results, and the save task then opens a new quiz at chapter_position + 1.
     */
    class NextChapterQuizTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        int total_count = 0;
        @Override
        protected void onPreExecute() {
            task_ing = true;
            try{if(pDialog != null && !pDialog.isShowing()){pDialog.show();}
            }catch(IllegalArgumentException e){}catch (Exception e) {}finally{}
            super.onPreExecute();
        }//end of onPreExecute() {

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            if(getResources().getInteger(R.integer.flurry_check_flag) == 1){FlurryAgent.logEvent("quiz_next_chapter_quiz");}
            ArrayList <Object> result_data = new ArrayList<Object>();
            int result_code;
            String reason_fail = "";

            try {
                JSONObject jsonObject = null;

                try{
                    if (ActivityWordList.action_type.equals("download")) {
                        //다음 챕터를 가져온다.
                        if (!UtilsFunction.isNetworkAvailable()) {
                            result_data.add(-99);
                            result_data.add(reason_fail);
                            return result_data;
                        }

                        // chapter_no_all must have an entry after chapter_position; FinalResult
                        // shows this button only when chapter_position is not the last index.
                        int tmp_next_chapter = chapter_no_all.get(chapter_position+1);

                        ArrayList<String> col = new ArrayList<String>();
                        ArrayList<Object> value = new ArrayList<Object>();
                        value.add("word_list");
                        col.add("action");

                        value.add(Integer.toString(AppConst.select_group_no));
                        col.add("group_no");

                        value.add(Integer.toString(AppConst.select_deck_no));
                        col.add("deck_no");

                        value.add(Integer.toString(tmp_next_chapter));
                        col.add("chapter_no");

                        value.add(Integer.toString(AppConst.select_speaker_no_select));
                        col.add("speaker_no");

                        jp = new AppJson("http://app.example/do.php", col, value, 3000, 5000);
                        jsonObject = jp.getJSONObject();

                        if (jsonObject.getString("status").equals("1")) {
                            JSONObject json_response = jsonObject.getJSONObject("response");
                            JSONArray jsonArray_word_list = json_response.getJSONArray("word_list");
                            // The result map supplies the code and a total_count, which
                            // onPostExecute checks against a minimum of three words.
                            HashMap <String, Object> result_map = mMyWordDbManager.insertTransactionDataQuizNextChapter(null, null, jsonArray_word_list, tmp_next_chapter);
                            result_code = (Integer) result_map.get("result_code");
                            total_count = (Integer) result_map.get("total_count");
                        } else {
                            ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                            result_code = (Integer) result_info.get(0);
                            reason_fail = (String) result_info.get(1);
                        }//end of if else
                    }else{
                        ArrayList<String> columnArray = new ArrayList<String>();
                        columnArray.clear();
                        columnArray.add("word_no");
                        columnArray.add("word_name");
                        columnArray.add("word_solution");
                        columnArray.add("word_pronunciation");
                        columnArray.add("word_image_thumbnail_url");
                        columnArray.add("word_image_basic_url");
                        columnArray.add("word_sound_url");
                        columnArray.add("is_right");
                        columnArray.add("bookmark");

                        int tmp_next_chapter = chapter_no_all.get(chapter_position+1);
                        List<Bundle> bundles_my_word = mMyWordDbManager.getDataFromDB("word", columnArray, "deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + tmp_next_chapter + " ORDER BY _id ASC");
                        HashMap <String, Object> result_map = mMyWordDbManager.insertTransactionDataQuizNextChapter(bundles_my_word, columnArray, null, tmp_next_chapter);
                        result_code = (Integer) result_map.get("result_code");
                        total_count = (Integer) result_map.get("total_count");
                    }//end of if else
                } catch (SQLException e) {
                    result_code = 65;
                } catch (JSONException e) {
                    result_code = UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e){
                    result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
                }//end of try~catch
            }finally{}//end of try~finally

            result_data.add(result_code);
            result_data.add(reason_fail);
            return result_data;
        }//end of doInBackground

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {
            try{
                if(pDialog != null && pDialog.isShowing()){    pDialog.dismiss();}
            }catch(IllegalArgumentException e){}catch (Exception e) {}finally{}

            int result_code = (Integer) result_data.get(0);
            String reason_fail = (String) result_data.get(1);
            task_ing = false;

            if (result_data != null) {
                if (result_code == 1) {
                    // A next chapter with two or fewer words is refused with a toast, and the user
                    // stays on the result screen.
                    if(total_count <= 2){
                        Toast.makeText(ActivityQuiz.this, getResources().getString(R.string.info_quiz_chapter_next_min_3), Toast.LENGTH_SHORT).show();
                        return;
                    }//end of if

                    // is_next_chapter makes the save task's onPostExecute start the next quiz. The
                    // argument is 1, sending only bookmarks, when the results were already saved,
                    // and 2, sending both, otherwise.
                    is_next_chapter = true;
                    if (is_quiz_result_save) {
                        new QuizResultANDBookmarkServerTask().execute(1);
                    } else {
                        new QuizResultANDBookmarkServerTask().execute(2);
                    }//end of if else
                } else if (result_code == 3) {
                    Toast.makeText(ActivityQuiz.this, reason_fail, Toast.LENGTH_SHORT).show();
                } else if(result_code == 65){
                    Toast.makeText(ActivityQuiz.this, getResources().getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT).show();
                } else if (result_code != 77) {
                    if (result_code == -88){
                        ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityQuiz", getClass().getSimpleName());
                        int http_result_code = (Integer) http_result_data.get(0);
                        String http_error_msg = (String) http_result_data.get(1);
                        Toast.makeText(ActivityQuiz.this, http_error_msg, Toast.LENGTH_SHORT).show();
                    }else{
                        if (result_code == -99)
                            Toast.makeText(ActivityQuiz.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
                        else
                            UtilsFunction.result_error(Integer.toString(result_code), "ActivityQuiz" , getClass().getSimpleName());
                    }//end of if esle
                }//end of if else
            } else {
                UtilsFunction.result_error("null" , "ActivityQuiz" , getClass().getSimpleName());
            }//end of if else

            super.onPostExecute(result_data);
        }//end of onPostExecute(ArrayList<Object> result_data)
    }//end of NextChapterQuizTask extends AsyncTask<Void, Void, ArrayList<Object>>


    /**
     * Mutable record for one quiz word. is_right and bookmark are 0/1 flags changed in place by
     * OXCheckTask and by the result list, and the same object is shared between plist_quiz and
     * plist_quiz_result.
     */
    public static class PersonQuiz{
		public int id, deck_no, chapter_no, word_no, is_sdcard_sound, speaker_no_select, is_right, bookmark, group_no, download_no, language1, language2, create_type;
		public String word_name, word_solution, word_pronunciation, word_image_thumbnail_url, word_image_basic_url, word_sound_url, speaker_no_all;
		public PersonQuiz(int _id, int _deck_no, int _chapter_no, int _word_no, String _word_name, String _word_solution, String _word_pronunciation, 
				String _word_image_thumbnail_url, String _word_image_basic_url, String _word_sound_url,
				 int _is_sdcard_sound, String _speaker_no_all, int _speaker_no_select, int _is_right, int _bookmark, int _group_no, int _download_no, int _language1, int _language2, int _create_type
				){
			id = _id;
			deck_no = _deck_no;
			chapter_no = _chapter_no;
			word_no = _word_no;
			word_name = _word_name;
			word_solution = _word_solution;
			word_pronunciation = _word_pronunciation;
			word_image_thumbnail_url = _word_image_thumbnail_url;
			word_image_basic_url = _word_image_basic_url;
			word_sound_url = _word_sound_url;
			is_sdcard_sound = _is_sdcard_sound;
			speaker_no_all = _speaker_no_all;
			speaker_no_select = _speaker_no_select;
			is_right = _is_right;
			bookmark = _bookmark;
			group_no = _group_no;
			download_no = _download_no;
			language1 = _language1;
			language2 = _language2;
			create_type = _create_type;
		}//end of public PersonQuiz(...)
	}//end of person class PersonQuiz{

	
	/**
	 * Caches the views of one result row, so a reused row needs no new lookups.
	 */
	public class PersonViewHolder {
		public RelativeLayout RelativeLayoutAll;
		public ImageView quiz_pass, image_bookmark;
		public TextView word_name, word_solution;					
	}//end of public class PersonViewHolder{

	
	/**
	 * Shows each answered word with its solution. Right answers get a pass mark; wrong answers get
	 * a red name. A bookmark icon toggles the word's bookmark flag in memory.
	 */
	class PersonAdapterQuizResult extends ArrayAdapter<PersonQuiz> {
		ArrayList<PersonQuiz> items;
		LayoutInflater vi;
		PersonViewHolder viewHolder;

		public PersonAdapterQuizResult(Context context,
				ArrayList<PersonQuiz> items) {
			super(context, R.layout.word_quiz_event, items);
			this.items = items;
			vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}//end of public PersonAdapterQuizResult(Context context, ArrayList<PersonQuiz> items)
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// A row is inflated once and found again through its tag when reused; the shared
			// viewHolder field always refers to the row currently being bound.
			if (convertView == null) {
				convertView = vi.inflate(R.layout.word_quiz_event, null);
				viewHolder = new PersonViewHolder();
				viewHolder.RelativeLayoutAll = (RelativeLayout) convertView.findViewById(R.id.RelativeLayoutAll);
				viewHolder.word_name = (TextView) convertView.findViewById(R.id.word_name);
				viewHolder.word_solution = (TextView) convertView.findViewById(R.id.word_solution);
				viewHolder.quiz_pass = (ImageView) convertView.findViewById(R.id.quiz_pass);
				viewHolder.image_bookmark = (ImageView) convertView.findViewById(R.id.image_bookmark);
				convertView.setTag(viewHolder);

			} else {
				viewHolder = (PersonViewHolder) convertView.getTag();
			}//end of if else

			viewHolder.word_name.setText(items.get(position).word_name);
			viewHolder.word_solution.setText(items.get(position).word_solution);

			if (items.get(position).is_right == 1) {
				viewHolder.quiz_pass.setVisibility(View.VISIBLE);
			    viewHolder.word_name.setTextColor(ContextCompat.getColor(ActivityQuiz.this ,R.color.text_main));
			} else {
				viewHolder.quiz_pass.setVisibility(View.INVISIBLE);
			    viewHolder.word_name.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.rec_color));
			}//end of if


			if (items.get(position).bookmark == 1) {
				viewHolder.image_bookmark.setBackgroundResource(R.drawable.btn_quizresult_bookmark_on);
			} else {
				viewHolder.image_bookmark.setBackgroundResource(R.drawable.btn_quizresult_bookmark);
			}//end of if else

			// The position is stored on the icon because rows are reused for other positions; the
			// click reads the current tag rather than a value fixed when the listener was made.
			viewHolder.image_bookmark.setTag(position);
			viewHolder.image_bookmark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Toggles only the in-memory flag and redraws. The change reaches the database
					// and server later, through set_bookmark and the bookmark request in the save
					// task.
					int get_tag = (Integer) view.getTag();
					if (items.get(get_tag).bookmark == 1) {
                        items.get(get_tag).bookmark = 0;
                    }else{
                        items.get(get_tag).bookmark = 1;
                    }//end of if
					adapter_quiz_result.notifyDataSetChanged();

				}//end of onClick(View view)

			});

			return convertView;
		}//end of getView(int position, View convertView, ViewGroup parent)

	}//end of class PersonAdapterQuizResult extends ArrayAdapter<PersonQuiz>


    /**
     * Switches to the result screen. It shows the server score panel and starts its count-up when
     * a score came back, sets this session's points and decides whether the next-chapter button
     * appears. It then picks the grade image and sound by percent and binds the answered words to
     * the list.
     */
    void FinalResult(){
		if(get_my_score != -99){
            RelativeLayout_info_result_1_2.setVisibility(View.VISIBLE);
			handler_score_up.sendEmptyMessage(0);
		}else{
            RelativeLayout_info_result_1_2.setVisibility(View.GONE);
        }//end of if else

		txt_current_score.setText(nf.format(score_add_count));
		back_Title.setText("결과확인");
		// Runs tbReCreate_if_exist on the bookmark and bookmark_index tables each time the summary
		// is shown.
		mMyWordDbManager.tbReCreate_if_exist("bookmark");
		mMyWordDbManager.tbReCreate_if_exist("bookmark_index");
		
		RelativeLayout_title.setVisibility(View.GONE);
        RelativeLayout_quiz.setVisibility(View.GONE);
        RelativeLayout_Percent.setVisibility(View.GONE);
        RelativeLayout_result.setVisibility(View.VISIBLE);

        // The next-chapter button needs a deck type with chapter statistics, a chapter after this
        // one, and at least 60 percent of the chapter's words right. That share comes from the
        // static counts, not from this session's percent. Example: 6 right of 10 gives 60 and
        // shows the button; 5 of 9 gives 55 and hides it.
        if ((ActivityWordList.action_type.equals("download") || ActivityWordList.action_type.equals("my_deck_offline") || ActivityWordList.action_type.equals("my_deck_online"))
                && chapter_no_all.size() > 0
                && chapter_right_count.size() > 0
                && chapter_word_count.size() > 0
                ) {

            if (chapter_position >= (chapter_no_all.size() - 1)) {
                RelativeLayout_next_chapter_quiz.setVisibility(View.GONE);
            } else {
                double tmp_percent = (double)chapter_right_count.get(chapter_position) / (double)chapter_word_count.get(chapter_position) * (double)100;
                int next_percent = (int)tmp_percent;
                if (next_percent >= 60)
                    RelativeLayout_next_chapter_quiz.setVisibility(View.VISIBLE);
                else
                    RelativeLayout_next_chapter_quiz.setVisibility(View.GONE);
            }//end of if else
        }else{
            RelativeLayout_next_chapter_quiz.setVisibility(View.GONE);
        }//end of if else

		int i = 0, Count_O = 0, Count_X = 0;

		for(i = 0 ; i < plist_quiz.size() ; i++){
			if(plist_quiz.get(i).is_right == 1)
				Count_O++;
			else
				Count_X++;
		}//end of for

		// Grades use the truncated percent. 100 shows an animated image, hides the retry panel and
		// sets is_all_100_OK, so the retry and replay buttons do nothing. 81 to 99 and 61 to 80
		// play applause. 0 to 60 plays the boo clip on a red background.
		result_percent_txt.setText(Integer.toString(percent));
		int result_image = 0;

		if(percent == 100){
            is_all_100_OK = true;

            if (is_quiz_sound && sound_OX != null)
                sound_100_id = sound_OX.play(sound_100, 1, 1, 0, 0, 1);

            RelativeLayout_Again.setVisibility(View.GONE);
            result_image = R.drawable.img_quizresult_04;
            RelativeLayout_info_result.setBackgroundResource(R.drawable.bg_quizresult_blue);

        }else if(percent >= 81 && percent < 100){
            if (is_quiz_sound && sound_OX != null)
                sound_100_id = sound_OX.play(sound_100, 1, 1, 0, 0, 1);

            RelativeLayout_Again.setVisibility(View.VISIBLE);
            result_image = R.drawable.img_quizresult_03;
            RelativeLayout_info_result.setBackgroundResource(R.drawable.bg_quizresult_blue);
		
		}else if(percent >= 61 && percent < 81){
			if (is_quiz_sound && sound_OX != null)
				sound_100_id = sound_OX.play(sound_100, 1, 1, 0, 0, 1);

            RelativeLayout_Again.setVisibility(View.VISIBLE);
            result_image = R.drawable.img_quizresult_02;
            RelativeLayout_info_result.setBackgroundResource(R.drawable.bg_quizresult_blue);
			
		}else if(percent >= 0 && percent < 61){
			if (is_quiz_sound && sound_OX != null)
				sound_60_id = sound_OX.play(sound_60, 1, 1, 0, 0, 1);

            RelativeLayout_Again.setVisibility(View.VISIBLE);
            result_image = R.drawable.img_quizresult_01;
            RelativeLayout_info_result.setBackgroundResource(R.drawable.bg_quizresult_red);
		}//end of if else
		
		// Only the top grade image is loaded as a GIF through Glide's asGif; the other grades load
		// as still images.
		if (result_image == R.drawable.img_quizresult_04)
            mGlideRequestManager.load(result_image).asGif().into(image_result_percent);
        else
            mGlideRequestManager.load(result_image).into(image_result_percent);

		// The result list is built from plist_quiz_result, the words in the order they were
		// answered.
		adapter_quiz_result = new PersonAdapterQuizResult(ActivityQuiz.this, plist_quiz_result);  
        listview.setAdapter(adapter_quiz_result);
	}//end of FinalResult()


    /**
     * Marks the chapter list, main word list, share menu and word list screens for refresh.
     * Downloaded types flag the shared chapter list and the other types flag the personal one;
     * sample quizzes set no flags.
     */
    void  set_result_update(){
		if(!ActivityWordList.action_type.equals("sample")){
			if(ActivityWordList.action_type.equals("download") || ActivityWordList.action_type.equals("tab_download"))
				FragmentShareChapterList.update_preview = true;
			else
				FragmentMyWordChapterList.UpdateMainMyWordList = true;
            
            FragmentMenuShare.UpdateMenuShare = 1;
            ActivityWordList.update_myword_wordlist = true;
		}//end of if
	}//end of set_result_update()


    /**
     * Gives answer feedback. A right answer only shows the mark image. A wrong one turns the
     * picked option's text and the whole background red and highlights the right slot in yellow;
     * pass and timeout match no slot, so only the background and the highlight change.
     */
    void WordFalseResultConfirm(boolean OX){
		if(OX){
            result_img.setVisibility(View.VISIBLE);
        } else {
			if(word_solution_select == 1){
                word_solution_1.setTextColor(ContextCompat.getColor(ActivityQuiz.this ,R.color.rec_color));
            }else if(word_solution_select == 2){
                word_solution_2.setTextColor(ContextCompat.getColor(ActivityQuiz.this, R.color.rec_color));
            }else if(word_solution_select == 3){
                word_solution_3.setTextColor(ContextCompat.getColor(ActivityQuiz.this ,R.color.rec_color));
            }//end of if else

			RelativeLayout_All.setBackgroundColor(ContextCompat.getColor(ActivityQuiz.this, R.color.rec_color));

			if(numSolution == 1){
                word_solution_1.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
            }else if(numSolution == 2){
                word_solution_2.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
            } else if(numSolution == 3){
                word_solution_3.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
			}//end of if else
		}//end of if else

	}//end of WordFalseResultConfirm(boolean OX)
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked: a child returning 11 closes this quiz too, whatever the
		// request code was.
		switch (resultCode) {
			case 11: 
				finish();
				overridePendingTransition(R.anim.rightin, R.anim.rightout);
				break;
		}//end of switch(resultCode)

	}//end of onActivityResult(int requestCode, int resultCode, Intent data)


    /**
     * Writes the answered word's is_right to the word table and the bookmark table. It reads
     * plist_quiz_result at current_word, so it must run after OXCheckTask has appended the current
     * answer. Downloaded decks use the local deck number held by FragmentShareChapterList, and a
     * value of -99 skips the word table.
     */
    void set_is_right(){
    	int tmp_deck_no;

		if (ActivityWordList.action_type.equals("download") || ActivityWordList.action_type.equals("tab_download"))
			tmp_deck_no = FragmentShareChapterList.select_is_my_word_deck_no;
		else
			tmp_deck_no = plist_quiz_result.get(current_word).deck_no;


        if(tmp_deck_no != -99) {
            mMyWordDbManager.updateDataFromDB("word",
                    "is_right=" + plist_quiz_result.get(current_word).is_right
                            + " where deck_no =" + tmp_deck_no
                            + " AND chapter_no=" + plist_quiz_result.get(current_word).chapter_no
                            + " AND word_no=" + plist_quiz_result.get(current_word).word_no
            );
        }//end of if

	 	 // The bookmark table is updated in every case, matched on group, download, chapter, word
	 	 // number and create_type. An UPDATE with no matching row changes nothing.
	 	 mMyWordDbManager.updateDataFromDB("bookmark",
				 										  "is_right="+plist_quiz_result.get(current_word).is_right
				 										+ " where group_no ="+plist_quiz_result.get(current_word).group_no
				 										+ " AND download_no="+plist_quiz_result.get(current_word).download_no
				 										+ " AND chapter_no="+plist_quiz_result.get(current_word).chapter_no
				 									    + " AND word_no="+plist_quiz_result.get(current_word).word_no
				 									    + " AND create_type="+plist_quiz_result.get(current_word).create_type
												);
	}//end of set_is_right()


    /**
     * Stores a bookmark for the result at index currnet_word, but only when its flag is 1;
     * unbookmarked words cause no writes here. It sets the word-table flag when the deck number is
     * known, passes the word's fields to QuaryInitInsertMyWordBookMark, and sets the flag in the
     * play table.
     */
    void set_bookmark(int currnet_word){
    	int tmp_deck_no;

		if (ActivityWordList.action_type.equals("download") || ActivityWordList.action_type.equals("tab_download"))
			tmp_deck_no = FragmentShareChapterList.select_is_my_word_deck_no;
		else
			tmp_deck_no = plist_quiz_result.get(currnet_word).deck_no;


	 	if(plist_quiz_result.get(currnet_word).bookmark == 1){

			if(tmp_deck_no != -99){
		 	 	 mMyWordDbManager.updateDataFromDB("word",
		 	 			 		  							  "bookmark="+plist_quiz_result.get(currnet_word).bookmark
	 							 										+ " where deck_no ="+tmp_deck_no
	 							 										+ " AND chapter_no="+plist_quiz_result.get(currnet_word).chapter_no
	 							 									    + " AND word_no="+plist_quiz_result.get(currnet_word).word_no
					 							);
			 }//end of if
	 	 	
	 	 	//북마크 초기화
	 	 	HashMap<String, Object> bookmark_info = new HashMap<String, Object>();
			bookmark_info.put("group_no", plist_quiz_result.get(currnet_word).group_no);
			bookmark_info.put("download_no", plist_quiz_result.get(currnet_word).download_no);
			bookmark_info.put("chapter_no", plist_quiz_result.get(currnet_word).chapter_no);
			bookmark_info.put("word_no", plist_quiz_result.get(currnet_word).word_no);
			bookmark_info.put("word_name", plist_quiz_result.get(currnet_word).word_name);
			bookmark_info.put("word_solution", plist_quiz_result.get(currnet_word).word_solution);
			bookmark_info.put("word_pronunciation", plist_quiz_result.get(currnet_word).word_pronunciation);
			bookmark_info.put("word_image_thumbnail_url", plist_quiz_result.get(currnet_word).word_image_thumbnail_url);
			bookmark_info.put("word_image_basic_url", plist_quiz_result.get(currnet_word).word_image_basic_url);
			bookmark_info.put("word_sound_url", plist_quiz_result.get(currnet_word).word_sound_url);
			bookmark_info.put("is_sdcard_sound", plist_quiz_result.get(currnet_word).is_sdcard_sound);
			bookmark_info.put("is_right", plist_quiz_result.get(currnet_word).is_right);
			bookmark_info.put("bookmark", plist_quiz_result.get(currnet_word).bookmark);
			bookmark_info.put("create_type", plist_quiz_result.get(currnet_word).create_type);
			mMyWordDbManager.QuaryInitInsertMyWordBookMark(bookmark_info);


            mMyWordDbManager.updateDataFromDB("play", "bookmark="+plist_quiz_result.get(currnet_word).bookmark +
                    " where download_no ="+plist_quiz_result.get(currnet_word).download_no + " AND group_no="+plist_quiz_result.get(currnet_word).group_no +
                    " AND chapter_no="+plist_quiz_result.get(currnet_word).chapter_no + " AND word_no="+plist_quiz_result.get(currnet_word).word_no
                    + " AND create_type="+plist_quiz_result.get(currnet_word).create_type);
	 	 }//end of if
	 }//end of set_bookmark(int currnet_word)


	/**
	 * Maps the first word's language1 value to a fixed word_no range for lookups in the
	 * default_word table; unknown values fall back to the first range.
	 */
	void getWordNoFirstAndLast(){
		if (plist_quiz.get(0).language1 == 0) {
			Rand_first_word_no = 1;
			Rand_max_word_no =   10365;
		} else if (plist_quiz.get(0).language1 == 1) {
			Rand_first_word_no = 10366;
			Rand_max_word_no =   16609;			
		} else if (plist_quiz.get(0).language1 == 2){
			Rand_first_word_no = 16610;
			Rand_max_word_no =   22080;			
		} else{
			Rand_first_word_no = 1;
			Rand_max_word_no =   10365;
		}//end of if else
	}//end of getWordNoFirstAndLast()


    /**
     * Returns a two-item list: a random word number and its answer-side text. That text is the
     * solution in method 0 and the word name otherwise, the same side as the right answer.
     */
    ArrayList <Object> getWordListRandWordSolution(){
    	ArrayList <Object> result_data = new ArrayList<Object>();
    	String Solution = "";
		int word_no;
		
		// Type 0 draws word numbers for the default_word table and retries until a row exists for
		// that number and language. If nextInt throws, for example on a zero bound, a fixed word
		// number per language is used instead.
		if(Solution_getType == 0){
			ArrayList<String> columnArray = new ArrayList<String>();	
			columnArray.clear();
			
			if (method  == 0) {
				columnArray.add("word_solution");
            } else{
				columnArray.add("word_name");
            }//end of if else

			List<Bundle> bundles_word;
			do{
				try{
                    word_no = (ramdom.nextInt(Rand_max_word_no)) + Rand_first_word_no;
                }catch(RuntimeException e){
                    if (plist_quiz.get(0).language1 == 0) {
                        word_no = 777;
                    } else if (plist_quiz.get(0).language1 == 1) {
                        word_no = 10777;
                    } else if (plist_quiz.get(0).language1 == 2){
                        word_no = 20777;
                    } else{
                        word_no = 777;
                    }//end of if else
                }//end of try~catch

                bundles_word =  mMyWordDbManager.getDataFromDB("default_word", columnArray, "word_no="+ word_no + " AND word_language1="+plist_quiz.get(0).language1);
				if(bundles_word.size() != 0)
					Solution = bundles_word.get(0).getString(columnArray.get(0));

            }while(bundles_word.size() == 0);

		} else{
			// Type 1 draws from 1 to Rand_max_word_no and subtracts one for the list index. It
			// uses the retry pool when one was passed in, and the quiz list otherwise.
			int get_no = ramdom.nextInt(Rand_max_word_no) + Rand_first_word_no;
            if (is_re_quiz_solution_min_3){
                word_no = re_quiz_min_3_x_list.get(get_no-1).word_no;
                if (method  == 0)
                    Solution = re_quiz_min_3_x_list.get(get_no-1).word_solution;
                else
                    Solution = re_quiz_min_3_x_list.get(get_no-1).word_name;
            }else {
                word_no = plist_quiz.get(get_no-1).word_no;
                if (method  == 0)
                    Solution = plist_quiz.get(get_no-1).word_solution;
                else
                    Solution = plist_quiz.get(get_no-1).word_name;
            }//end of if else
		}//end of if else

		result_data.add(word_no);
    	result_data.add(Solution);
		return result_data;    	
    }//end of getWordListRandWordSolution()


    /**
     * Saves the session, then decides where to go. The argument picks what is sent: 0 sends quiz
     * results and shows FinalResult afterwards, 1 sends only bookmarks, and 2 sends both;
     * bookmarks go only once every word has been answered. Results go to the server when online
     * and into the quiz_result and bookmark_result tables for a local deck offline; an offline
     * downloaded deck returns 10.
     */
    class QuizResultANDBookmarkServerTask extends AsyncTask<Integer, Void, Integer>{
        String reason_fail = "";
        int only_quiz = 0;

        @Override
        protected void onPreExecute() {
            task_ing = true;
            try{if(pDialog != null && !pDialog.isShowing() && !ActivityQuiz.this.isFinishing()){    pDialog.show();}
            }catch(IllegalArgumentException e){}catch (Exception e) {}finally{}
            super.onPreExecute();
        }//end of onPreExecute() {

        @Override
        protected Integer doInBackground(Integer... params) {
            // Stops the score count-up and resets get_my_score, so FinalResult shows the score
            // panel only if this request returns a score.
            if(score_up_count_handler != 0) {
                handler_score_up.removeMessages(0);
                score_up_count_handler = 0;
            }//end of if

            get_my_score = -99;
            int result_code;
            only_quiz = params[0];

            // Nothing answered gives 1 with nothing sent, a logged-out user gives 99, and an
            // offline downloaded deck gives 10. Unless a navigation flag or the summary applies,
            // onPostExecute closes the quiz for all three, with a toast for 99 and a confirm
            // dialog for 10.
            if(current_word == 0){
                return 1;
            }else if(AppConst.loginNo == 0){
                return 99;
            }//end of if else

            check_net = check_network_deck();
            if(check_net == 1){
                return 10;
            } else{
                boolean is_bookmark_check_server = false;
                int quiz_result_code = 1;

                // True only after HandlerNext has moved current_word past the last word, so
                // bookmarks are synced only for a finished quiz.
                if (current_word == plist_quiz.size())
                    is_bookmark_check_server = true;

                JSONObject jsonObject = null;

                try{
                    // In bookmark mode each word carries its own deck and chapter, so deck,
                    // chapter and word numbers are sent as comma-joined parallel lists. Words of
                    // the user's own create type, or with download_no 0, are left out of the
                    // lists, but set_bookmark still runs for every answered word.
                    if(ActivityWordList.action_type.equals("bookmark")){
                        ArrayList<Integer> tmp_right_deck_no_list = new ArrayList<Integer>();
                        ArrayList<Integer> tmp_wrong_deck_no_list = new ArrayList<Integer>();
                        ArrayList<Integer> tmp_right_chapter_no_list = new ArrayList<Integer>();
                        ArrayList<Integer> tmp_wrong_chapter_no_list = new ArrayList<Integer>();
                        ArrayList<Integer> tmp_right_word_no_list = new ArrayList<Integer>();
                        ArrayList<Integer> tmp_wrong_word_no_list = new ArrayList<Integer>();

                        ArrayList<Integer> tmp_on_deck_no_list = new ArrayList<Integer>();
                        ArrayList<Integer> tmp_off_deck_no_list = new ArrayList<Integer>();
                        ArrayList<Integer> tmp_on_word_no_list = new ArrayList<Integer>();
                        ArrayList<Integer> tmp_off_word_no_list = new ArrayList<Integer>();


                        for (int i = 0 ; i < plist_quiz_result.size() ; i++){
                            if(!UtilsFunction.getCreateTypeMyCreate(plist_quiz_result.get(i).create_type) && plist_quiz_result.get(i).download_no != 0) {

                                int word_no = plist_quiz_result.get(i).word_no;
                                int download_no = plist_quiz_result.get(i).download_no;
                                int chapter_no = plist_quiz_result.get(i).chapter_no;

                                if(plist_quiz_result.get(i).is_right == 1){
                                    tmp_right_word_no_list.add(word_no);
                                    tmp_right_deck_no_list.add(download_no);
                                    tmp_right_chapter_no_list.add(chapter_no);
                                }else{
                                    tmp_wrong_word_no_list.add(word_no);
                                    tmp_wrong_deck_no_list.add(download_no);
                                    tmp_wrong_chapter_no_list.add(chapter_no);
                                }//end of if else

                                if(plist_quiz_result.get(i).bookmark == 1){
                                    tmp_on_word_no_list.add(word_no);
                                    tmp_on_deck_no_list.add(download_no);
                                }else{
                                    tmp_off_word_no_list.add(word_no);
                                    tmp_off_deck_no_list.add(download_no);
                                }//end of if

                            }//end of if

                            if(is_bookmark_check_server && only_quiz != 0)
                                set_bookmark(i);
                        }//end of for

                        // TextUtils.join turns word numbers [12, 40] into "12,40"; the deck and
                        // chapter strings line up with it item by item. An empty list gives an
                        // empty string, which the length checks below use to skip a request.
                        String right_deck_no_list = TextUtils.join(",", tmp_right_deck_no_list);
                        String wrong_deck_no_list = TextUtils.join(",", tmp_wrong_deck_no_list);
                        String right_chapter_no_list = TextUtils.join(",", tmp_right_chapter_no_list);
                        String wrong_chapter_no_list = TextUtils.join(",", tmp_wrong_chapter_no_list);
                        String right_word_no_list = TextUtils.join(",", tmp_right_word_no_list);
                        String wrong_word_no_list = TextUtils.join(",", tmp_wrong_word_no_list);

                        String on_deck_no_list = TextUtils.join(",", tmp_on_deck_no_list);
                        String off_deck_no_list = TextUtils.join(",", tmp_off_deck_no_list);
                        String on_word_no_list = TextUtils.join(",", tmp_on_word_no_list);
                        String off_word_no_list = TextUtils.join(",", tmp_off_word_no_list);

                        if(check_net == 0){
                            // Results are sent unless only_quiz is 1; in retry mode (is_re_quiz)
                            // the wrong lists are left out of the request. A returned my_rank
                            // supplies the total score and rank that FinalResult displays.
                            if( (right_word_no_list.length() != 0 || wrong_word_no_list.length() != 0) && only_quiz != 1){
                                ArrayList<String> col = new ArrayList<String>();
                                ArrayList<Object> value = new ArrayList<Object>();

                                value.add("quiz_result2");
                                col.add("action");

                                value.add(right_deck_no_list);
                                col.add("right_deck_no_list");

                                value.add(right_chapter_no_list);
                                col.add("right_chapter_no_list");

                                if(!is_re_quiz){
                                    value.add(wrong_deck_no_list);
                                    col.add("wrong_deck_no_list");

                                    value.add(wrong_chapter_no_list);
                                    col.add("wrong_chapter_no_list");
                                }//end of if

                                value.add(right_word_no_list);
                                col.add("right_word_no_list");

                                if(!is_re_quiz){
                                    value.add(wrong_word_no_list);
                                    col.add("wrong_word_no_list");
                                }//end of if

                                jp = new AppJson("http://app.example/do.php", col, value, 3000, 4000);
                                jsonObject = jp.getJSONObject();

                                if(jsonObject.getString("status").equals("1")){
                                    JSONObject response = jsonObject.getJSONObject("response");
                                    JSONObject rank_info = response.getJSONObject("rank_info");
                                    if(!rank_info.isNull("my_rank")){
                                        JSONObject my_rank = rank_info.getJSONObject("my_rank");
                                        get_my_score = Integer.parseInt(my_rank.getString("score"));
                                        get_my_rank = Integer.parseInt(my_rank.getString("rank"));
                                    }//end of if
                                }else{
                                    ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                                    quiz_result_code = (Integer) result_info.get(0);
                                    reason_fail = (String) result_info.get(1);
                                }//end of if else
                            }//end of if

                            if(is_bookmark_check_server && (on_word_no_list.length() != 0 || off_word_no_list.length() != 0) && only_quiz != 0){
                                ArrayList<String> col = new ArrayList<String>();
                                ArrayList<Object> value = new ArrayList<Object>();

								value.add("bookmark");
								col.add("action");

								value.add(on_deck_no_list);
								col.add("on_deck_no_list");

								value.add(off_deck_no_list);
								col.add("off_deck_no_list");

								value.add(on_word_no_list);
								col.add("on_word_no_list");

								value.add(off_word_no_list);
								col.add("off_word_no_list");

								jp = new AppJson("http://app.example/do.php", col, value, 3000, 4000);
								jsonObject = jp.getJSONObject();

								if(jsonObject.getString("status").equals("1")){
                                    result_code = 1;
								}else{
									ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
									result_code = (Integer) result_info.get(0);
									reason_fail = (String) result_info.get(1);
								}//end of if else

                            } else{
                                result_code = 1;
							}//end of if else
                            // A failed result upload replaces the bookmark code, so a failure in
                            // either request reaches onPostExecute.
                            if (quiz_result_code != 1)
                                result_code = quiz_result_code;

                        }else{
							// Offline with a local deck, the joined lists are stored locally with
							// deck and chapter "0" and type "1", after tbReCreate_if_exist runs on
							// the target table; the code is then 1 either way.
							if( (right_word_no_list.length() != 0 || wrong_word_no_list.length() != 0) && only_quiz != 1){
                                HashMap<String, String> quiz_result = new HashMap<String, String>();
                                quiz_result.put("deck_no", "0");
                                quiz_result.put("chapter_no", "0");
                                quiz_result.put("right_deck_no_list", right_deck_no_list);
                                quiz_result.put("right_chapter_no_list", right_chapter_no_list);
                                quiz_result.put("right_word_no_list", right_word_no_list);
                                quiz_result.put("wrong_deck_no_list", wrong_deck_no_list);
                                quiz_result.put("wrong_chapter_no_list", wrong_chapter_no_list);
                                quiz_result.put("wrong_word_no_list", wrong_word_no_list);
                                quiz_result.put("type", "1");

                                mMyWordDbManager.tbReCreate_if_exist("quiz_result");
                                mMyWordDbManager.QuaryInsertQuizResult(quiz_result);

                            }//end of if

							if(is_bookmark_check_server && (on_word_no_list.length() != 0 || off_word_no_list.length() != 0) && only_quiz != 0){
                                HashMap<String, String> bookmark_result = new HashMap<String, String>();
                                bookmark_result.put("deck_no", "0");
                                bookmark_result.put("chapter_no", "0");
                                bookmark_result.put("on_deck_no_list", on_deck_no_list);
                                bookmark_result.put("on_word_no_list", on_word_no_list);
                                bookmark_result.put("off_deck_no_list", off_deck_no_list);
                                bookmark_result.put("off_word_no_list", off_word_no_list);
                                bookmark_result.put("type", "1");
                                mMyWordDbManager.tbReCreate_if_exist("bookmark_result");
								mMyWordDbManager.QuaryInsertBookmarkResult(bookmark_result);
							}//end of if

                            result_code = 1;
						}//end of if else

                    }else{
                        // Other quizzes cover one deck and chapter, so only word numbers are
                        // listed, and the deck, chapter and create_type come from the first
                        // answered word. plist_quiz_result.get(0) relies on at least one recorded
                        // answer; current_word is above 0 on this path.
                        ArrayList<Integer> tmp_right_word_no_list = new ArrayList<Integer>();
                        ArrayList<Integer> tmp_wrong_word_no_list = new ArrayList<Integer>();
                        ArrayList<Integer> tmp_on_word_no_list = new ArrayList<Integer>();
                        ArrayList<Integer> tmp_off_word_no_list = new ArrayList<Integer>();

                        for(int i = 0 ; i < plist_quiz_result.size() ; i++){

                            int word_no = plist_quiz_result.get(i).word_no;
                            if(plist_quiz_result.get(i).is_right == 1){
                                tmp_right_word_no_list.add(word_no);
                            }else{
                                tmp_wrong_word_no_list.add(word_no);
                            }//end of if else

                            if(plist_quiz_result.get(i).bookmark == 1)
                                tmp_on_word_no_list.add(word_no);
                            else
                                tmp_off_word_no_list.add(word_no);

                            if(is_bookmark_check_server && only_quiz != 0)
                                set_bookmark(i);
                        }//end of for

                        int download_no = plist_quiz_result.get(0).download_no;
                        int chapter_no = plist_quiz_result.get(0).chapter_no;
                        int create_type = plist_quiz_result.get(0).create_type;

                        // Words of the user's own create type are not sent at all. This return
                        // comes after the loop, so set_bookmark has already run for them.
                        if (UtilsFunction.getCreateTypeMyCreate(create_type))
                            return 1;

                        String right_word_no_list = TextUtils.join(",", tmp_right_word_no_list);
                        String wrong_word_no_list = TextUtils.join(",", tmp_wrong_word_no_list);
                        String on_word_no_list = TextUtils.join(",", tmp_on_word_no_list);
                        String off_word_no_list = TextUtils.join(",", tmp_off_word_no_list);


                        if(check_net == 0){
                            if( (right_word_no_list.length() != 0 || wrong_word_no_list.length() != 0) && only_quiz != 1){
                                ArrayList<String> col = new ArrayList<String>();
                                ArrayList<Object> value = new ArrayList<Object>();

                                value.add("quiz_result2");
                                col.add("action");

                                value.add(right_word_no_list);
                                col.add("right_word_no_list");

                                if(!is_re_quiz){
                                    value.add(wrong_word_no_list);
                                    col.add("wrong_word_no_list");
                                }//end of if

                                value.add(Integer.toString(download_no));
                                col.add("deck_no");

                                value.add(Integer.toString(chapter_no));
                                col.add("chapter_no");

                                jp = new AppJson("http://app.example/do.php", col, value, 3000, 4000);
                                jsonObject = jp.getJSONObject();

                                if(jsonObject.getString("status").equals("1")){
                                    JSONObject response = jsonObject.getJSONObject("response");
                                    JSONObject rank_info = response.getJSONObject("rank_info");
                                    if(!rank_info.isNull("my_rank")){
                                        JSONObject my_rank = rank_info.getJSONObject("my_rank");
                                        get_my_score = Integer.parseInt(my_rank.getString("score"));
                                        get_my_rank = Integer.parseInt(my_rank.getString("rank"));
                                    }//end of if
                                }else{
                                    ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                                    quiz_result_code = (Integer) result_info.get(0);
                                    reason_fail = (String) result_info.get(1);
                                }//end of if else

                            }//end of if

                            if(is_bookmark_check_server && (on_word_no_list.length() != 0 || off_word_no_list.length() != 0) && only_quiz != 0){
                                ArrayList<String> col = new ArrayList<String>();
                                ArrayList<Object> value = new ArrayList<Object>();

								value.add("bookmark");
								col.add("action");

								value.add(Integer.toString(download_no));
								col.add("deck_no");

								value.add(on_word_no_list);
								col.add("on_word_no_list");

								value.add(off_word_no_list);
								col.add("off_word_no_list");

								jp = new AppJson("http://app.example/do.php", col, value, 3000, 4000);
								jsonObject = jp.getJSONObject();

								if(jsonObject.getString("status").equals("1")){
                                    result_code = 1;
								}else{
									ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
									result_code = (Integer) result_info.get(0);
									reason_fail = (String) result_info.get(1);
								}//end of if else
                            }else{
                                result_code = 1;
							}//end of if else
                            if (quiz_result_code != 1)
                                result_code = quiz_result_code;

                        }else {
                            // Offline local results are stored with the real deck and chapter
                            // numbers, empty per-word deck lists and type "0", unlike type "1" in
                            // bookmark mode.
                            if( (right_word_no_list.length() != 0 || wrong_word_no_list.length() != 0) && only_quiz != 1){
                                HashMap<String, String> quiz_result = new HashMap<String, String>();
                                quiz_result.put("deck_no", Integer.toString(download_no));
                                quiz_result.put("chapter_no", Integer.toString(chapter_no));
                                quiz_result.put("right_deck_no_list", "");
                                quiz_result.put("right_chapter_no_list", "");
                                quiz_result.put("right_word_no_list", right_word_no_list);
                                quiz_result.put("wrong_deck_no_list", "");
                                quiz_result.put("wrong_chapter_no_list", "");
                                quiz_result.put("wrong_word_no_list", wrong_word_no_list);
                                quiz_result.put("type", "0");

                                mMyWordDbManager.tbReCreate_if_exist("quiz_result");
                                mMyWordDbManager.QuaryInsertQuizResult(quiz_result);
                            }//end of if

                            if(is_bookmark_check_server && (on_word_no_list.length() != 0 || off_word_no_list.length() != 0) && only_quiz != 0){
                                HashMap<String, String> bookmark_result = new HashMap<String, String>();
                                bookmark_result.put("deck_no", Integer.toString(download_no));
                                bookmark_result.put("chapter_no", Integer.toString(chapter_no));
                                bookmark_result.put("on_deck_no_list", "");
                                bookmark_result.put("on_word_no_list", on_word_no_list);
                                bookmark_result.put("off_deck_no_list", "");
                                bookmark_result.put("off_word_no_list", off_word_no_list);
                                bookmark_result.put("type", "0");

                                mMyWordDbManager.tbReCreate_if_exist("bookmark_result");
                                mMyWordDbManager.QuaryInsertBookmarkResult(bookmark_result);
                            }//end of if

                            result_code = 1;
                        }//end of if else

                    }//end of if else
                }catch (JSONException e) {	result_code = UtilsFunction.http_json_exception(e.toString());
                }catch (Exception e){ result_code = UtilsFunction.http_exception(e.toString(), jsonObject);}//end of try~catch

				return result_code;
			}//end of if else
          
        }//end of doInBackground(Integer... params) {


        /**
         * only_quiz 0 means the quiz has just ended: the success flag is stored so later saves
         * send only bookmarks, and the summary is shown. Otherwise the flags set by the button
         * tasks pick the next screen in a fixed order: next chapter, retry, replay, then a plain
         * exit for codes 1, 99 and 10.
         */
        @Override
        protected void onPostExecute(Integer result) {
            try{
                if(pDialog != null && pDialog.isShowing() && !ActivityQuiz.this.isFinishing()){    pDialog.dismiss();}
            }catch(IllegalArgumentException e){}catch (Exception e) {}finally{}
            task_ing = false;

            if (result != null) {
                if(only_quiz == 0){
                    if (result == 1){
                        is_quiz_result_save = true;
                    }else{
                        is_quiz_result_save = false;
                    }//end of if else

                    FinalResult();
                    return;
                }//end of if

                // Next chapter and retry both start a fresh ActivityQuiz with is_init_extern_data
                // false, so it reads the quiz table prepared by the earlier task, and both close
                // this one. Retry also passes the distractor pool.
                if(is_next_chapter){
                    Intent intent = new Intent(ActivityQuiz.this, ActivityQuiz.class);
                    intent.putExtra("method", method);
                    intent.putExtra("chapter_position", chapter_position+1);
                    intent.putExtra("is_init_extern_data", false);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.leftin, R.anim.leftout);
                }else if(is_re_quiz){
                    Intent intent = new Intent(ActivityQuiz.this, ActivityQuiz.class);
                    intent.putExtra("method", method);
                    intent.putExtra("chapter_position", chapter_position);
                    intent.putExtra("is_init_extern_data", false);
                    intent.putParcelableArrayListExtra("re_quiz_min_3_x_list", re_quiz_min_3_x_list);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.leftin, R.anim.leftout);
                }else if(is_re_play){
                    is_re_play = false;

                    if(AppConst.select_chapter_is_sound){
                        Intent intent = new Intent(ActivityQuiz.this, ActivityPlay.class);
                        intent.putExtra("chapter_position", chapter_position);
                        intent.putExtra("is_init_extern_data", false);
                        startActivity(intent);
                        overridePendingTransition(R.anim.leftin, R.anim.leftout);
                    }else {
                        Intent intent = new Intent(ActivityQuiz.this, ActivityPlayNoMp3.class);
                        intent.putExtra("chapter_position", chapter_position);
                        intent.putExtra("is_init_extern_data", false);
                        startActivity(intent);
                        overridePendingTransition(R.anim.leftin, R.anim.leftout);
                    }//end of if else
                } else if (result == 1 || result == 99 || result == 10) {
                    // 99 shows a fixed-text toast and 10 opens ActivityDialogConfirm; both then
                    // close the quiz just as code 1 does.
                    if (result == 99) {
                        Toast.makeText(ActivityQuiz.this, "로그인을 하면 퀴즈 결과와 북마크를 저장할 수 있습니다.", Toast.LENGTH_LONG).show();
                    } else if (result == 10) {
                        Intent intent = new Intent(ActivityQuiz.this, ActivityDialogConfirm.class);
                        intent.putExtra("kind", 57);
                        startActivity(intent);
                    }//end of if else

                    finish();
                    overridePendingTransition(R.anim.rightin, R.anim.rightout);
                } else if (result == 3) {
                    Toast.makeText(ActivityQuiz.this, reason_fail, Toast.LENGTH_SHORT).show();
                } else if (result != 77) {
                    if (result == -88) {
                        ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityQuiz", getClass().getSimpleName());
                        int http_result_code = (Integer) http_result_data.get(0);
                        String http_error_msg = (String) http_result_data.get(1);
                        Toast.makeText(ActivityQuiz.this, http_error_msg, Toast.LENGTH_SHORT).show();
                    } else {
                        UtilsFunction.result_error(Integer.toString(result), "ActivityQuiz", getClass().getSimpleName());
                    }//end of if else
                }//end of if else
            } else {
                UtilsFunction.result_error(Integer.toString(result), "ActivityQuiz", getClass().getSimpleName());
            }//end of if

            super.onPostExecute(result);
        }//end of onPostExecute(Integer result) {

    }//end of class QuizResultANDBookmarkServerTask extends AsyncTask<Integer, Void, Integer>


    /**
     * Prepares a replay of the words through insertTransactionDataQuizFromRePlay_X and, for
     * sounded chapters, resets the stored play position to the first card. On success it sets
     * is_re_play and runs the save task, whose onPostExecute opens the player.
     */
    class PlayListTask extends AsyncTask<Void, Void, Integer>{
        String reason_fail = "";
        @Override
        protected void onPreExecute() {
            try{if(pDialog != null && !pDialog.isShowing() && !ActivityQuiz.this.isFinishing()){    pDialog.show();} 
            }catch(IllegalArgumentException e){}catch (Exception e) {}finally{}
            task_ing = true;
            super.onPreExecute();
        }//end of onPreExecute() {

        @Override
        protected Integer doInBackground(Void... params) {
            if(getResources().getInteger(R.integer.flurry_check_flag) == 1){FlurryAgent.logEvent("quiz_result_X_play");}
            // Starts at 65, the same code an SQLException produces.
            int result_code = 65;

            try{
                mMyWordDbManager.insertTransactionDataQuizFromRePlay_X(plist_quiz);

                if(AppConst.select_chapter_is_sound){
                    // Reassigns the shared settings field to the play preferences; commit writes
                    // synchronously, on this background thread.
                    settings  = getSharedPreferences("APP_PLAY_PREF", Activity.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putInt("PLAY_CURRENT_SELECT_CARD", 0);
                    editor.commit();
                }//end of if

                result_code = 1;
            }catch (SQLException e) { result_code = 65;
            } finally{}

            return result_code;
        }//end of doInBackground(Void... params)

        @Override
        protected void onPostExecute(Integer result) {
            try{
                if(pDialog != null && pDialog.isShowing() && !ActivityQuiz.this.isFinishing()){    pDialog.dismiss();}
            }catch(IllegalArgumentException e){}catch (Exception e) {}finally{}
            task_ing = false;

            if (result != null) {
                if (result == 1) {
                    is_re_play = true;
                    if (is_quiz_result_save) {
                        new QuizResultANDBookmarkServerTask().execute(1);
                    } else {
                        new QuizResultANDBookmarkServerTask().execute(2);
                    }//end of if else
                } else if (result == 3) {
                    Toast.makeText(ActivityQuiz.this, reason_fail, Toast.LENGTH_SHORT).show();
                } else if (result == 65) {
                    Toast.makeText(ActivityQuiz.this, getResources().getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT).show();
                } else if (result != 77) {
                    if (result == -88) {
                        ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityQuiz", getClass().getSimpleName());
                        int http_result_code = (Integer) http_result_data.get(0);
                        String http_error_msg = (String) http_result_data.get(1);
                        Toast.makeText(ActivityQuiz.this, http_error_msg, Toast.LENGTH_SHORT).show();
                    } else {
                        if (result == -99)
                            Toast.makeText(ActivityQuiz.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
                        else
                            UtilsFunction.result_error(Integer.toString(result), "ActivityQuiz", getClass().getSimpleName());
                    }//end of if else
                }//end of if else
            } else {
                UtilsFunction.result_error("null", "ActivityQuiz", getClass().getSimpleName());
            }//end of if

            super.onPostExecute(result);
        }// end of onPostExecute(Integer result) {
    }//end of PlayListTask extends AsyncTask<Void, Void, Integer>


    /**
     * Prepares a retry of the words through insertTransactionDataQuizRequiz_X, which returns a
     * count of selected words. It then sets is_re_quiz and runs the save task, whose onPostExecute
     * relaunches the quiz.
     */
    class Replay_XTask extends AsyncTask<Void, Void, Integer>{
        int select_total_count = 0;

        @Override
        protected void onPreExecute() {
            task_ing = true;
            try{if(pDialog != null && !pDialog.isShowing() && !ActivityQuiz.this.isFinishing()){    pDialog.show();}
            }catch(IllegalArgumentException e){}catch (Exception e) {}finally{}
            super.onPreExecute();
        }//end of onPreExecute() {

        @Override
        protected Integer doInBackground(Void... params) {
            if(getResources().getInteger(R.integer.flurry_check_flag) == 1){FlurryAgent.logEvent("quiz_result_X_quiz");}
            int result_code = 65;

            try{
                select_total_count = mMyWordDbManager.insertTransactionDataQuizRequiz_X(plist_quiz);

                // With two or fewer words in the retry, there would not be enough different word
                // numbers to draw distractors from. The whole current quiz list is therefore
                // copied into re_quiz_min_3_x_list and passed to the new quiz as its distractor
                // pool. When this quiz already uses a pool, the existing pool is kept.
                if (select_total_count <= 2 && !is_re_quiz_solution_min_3) {
                    re_quiz_min_3_x_list = new ArrayList<PersonReQuizX>();

                    int total_count = plist_quiz.size();
                    for (int i = 0; i < total_count; i++) {
                        PersonReQuizX p_re_x = new PersonReQuizX(plist_quiz.get(i).word_no, plist_quiz.get(i).word_name, plist_quiz.get(i).word_solution);
                        re_quiz_min_3_x_list.add(p_re_x);
                    }//end of for
                }//end of if

                result_code = 1;
            }catch (SQLException e) { result_code = 65;
            } finally{}

            return result_code;
        }//end of doInBackground(Void... params)

        @Override
        protected void onPostExecute(Integer result_code) {
            try{
                if(pDialog != null && pDialog.isShowing() && !ActivityQuiz.this.isFinishing()){    pDialog.dismiss();}
            }catch(IllegalArgumentException e){}catch (Exception e) {}finally{}
            task_ing = false;

            if (result_code != null) {
                if (result_code == 1) {
                is_re_quiz = true;
                if (is_quiz_result_save) {
                    new QuizResultANDBookmarkServerTask().execute(1);
                } else {
                    new QuizResultANDBookmarkServerTask().execute(2);
                }//end of if else
                } else if (result_code == 65) {
                Toast.makeText(ActivityQuiz.this, getResources().getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT).show();
                } else {
                    UtilsFunction.result_error(Integer.toString(result_code), "ActivityQuiz", getClass().getSimpleName());
                }//end of if else
            } else {
                UtilsFunction.result_error("null", "ActivityQuiz", getClass().getSimpleName());
            }//end of if

            super.onPostExecute(result_code);
        }// end of onPostExecute(Integer result_code) {
    }//end of Replay_XTask extends AsyncTask<Void, Void, Integer>


    /**
     * Small word record (number, name, solution) made Parcelable so the distractor pool can travel
     * in an Intent extra to the relaunched quiz.
     */
    static class PersonReQuizX implements Parcelable {
        int word_no;
        String word_name, word_solution;

        public PersonReQuizX(int _word_no, String _word_name, String _word_solution) {
            word_no = _word_no;
            word_name = _word_name;
            word_solution = _word_solution;

        }//end of PersonReQuizX( ...

        public PersonReQuizX(Parcel in) {
            readFromParcel(in);
        }//end of PersonReQuizX(Parcel in)
        //==========================================================================================
        // 원격 메소드를 통해서 전달이 필요할 때, 객체 복제를 한다.
        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public PersonReQuizX createFromParcel(Parcel in) {
                return new PersonReQuizX(in);
            }// end of PersonReQuizX createFromParcel(Parcel in)

            public PersonReQuizX[] newArray(int size) {
                return new PersonReQuizX[size];
            }//end of PersonReQuizX[] newArray(int size)
        };//end of Parcelable.Creator

        //원격 메소드 호출을 통해서, 내부 콘텐츠 객체 여부를 결정할때 하게 된다.
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }//end of describeContents()

        //원격 메시지에 쓰고, 읽어 오는 순서는 꼭 지켜줘야한다.
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written as int, string, string; readFromParcel must read them back in
            // this same order, or the values shift into the wrong fields.
            dest.writeInt(word_no);
            dest.writeString(word_name);
            dest.writeString(word_solution);
        }//end of writeToParcel(Parcel dest, int flags)


        public void readFromParcel(Parcel in) {
            word_no = in.readInt();
            word_name = in.readString();
            word_solution = in.readString();
        }//end of readFromParcel(Parcel in)
    } //end of class PersonReQuizX


    /**
     * Returns true for every key, so the system never handles back or volume itself. Back starts
     * the save task, which then finishes or navigates, and the volume keys are applied to the
     * music stream here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is ignored while any task is running.
                if (!task_ing){
                    if (is_quiz_result_save) {
                        new QuizResultANDBookmarkServerTask().execute(1);
                    } else {
                        new QuizResultANDBookmarkServerTask().execute(2);
                    }//end of if else
                }//end of if

                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
            {
                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            {
                AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            break;
        }//end of switch(keyCode) {
        return true;
    }//end of onKeyDown(int keyCode, KeyEvent event)


    @Override
    public void onClick(View v) {
        // This outer task_ing check already blocks every button while a task runs; the inner
        // checks below repeat it.
        if (!task_ing) {
            switch (v.getId()) {
                case R.id.RelativeLayout_back:
                    if(!task_ing){
                        if (is_quiz_result_save) {
                            new QuizResultANDBookmarkServerTask().execute(1);
                        } else {
                            new QuizResultANDBookmarkServerTask().execute(2);
                        }//end of if else
                    }//end of if
                    break;

                case R.id.RelativeLayout_Time:
                    if(getResources().getInteger(R.integer.flurry_check_flag) == 1){FlurryAgent.logEvent("quiz_time_on_off");}
                    // Turning the timer off hides the count, shows the pass button and stops a
                    // pending tick. Turning it on shows the count and starts a chain if none is
                    // active; the pass button stays as it is.
                    is_time_count = is_time_count? false : true;

                    if (is_time_count) {
                        Time_count.setVisibility(View.VISIBLE);
                        RelativeLayout_Time.setBackgroundResource(R.drawable.quiz_time_on_on_off);
                        if(!is_handler_time){HandlerTime.sendEmptyMessage(0);}//end of if
                    } else {
                        Time_count.setVisibility(View.GONE);
                        btn_quiz_pass.setVisibility(View.VISIBLE);
                        RelativeLayout_Time.setBackgroundResource(R.drawable.quiz_time_on_off);
                        if(is_handler_time){
                            HandlerTime.removeMessages(0);
                            is_handler_time = false;
                        }//end of if
                    }//end of if else
                    break;

                case R.id.btn_quiz_pass:
                    if(!task_ing){
                        if(word_solution_select == 0){    //정답을 선택하지 않았을 경우에만 가능
                            // -1 marks a pass, which OXCheckTask scores as wrong.
                            word_solution_select = -1;
                            new OXCheckTask().execute();
                        }//end of if
                    }//end of if
                    break;

                case R.id.word_solution_1:
                    if(!task_ing){
                        if(word_solution_select == 0){    //정답을 선택하지 않았을 경우에만 가능
                            word_solution_select = 1;
                            new OXCheckTask().execute();
                        }//end of if
                    }//end of if
                    break;

                case R.id.word_solution_2:
                    if(!task_ing){
                        if(word_solution_select == 0){    //정답을 선택하지 않았을 경우에만 가능
                            word_solution_select = 2;
                            new OXCheckTask().execute();
                        }//end of if
                    }//end of if
                    break;

                case R.id.word_solution_3:
                    if(!task_ing){
                        if(word_solution_select == 0){    //정답을 선택하지 않았을 경우에만 가능
                            word_solution_select = 3;
                            new OXCheckTask().execute();
                        }//end of if
                    }//end of if
                    break;

                case R.id.RelativeLayout_next_chapter_quiz:
                    // Logged-out users are sent to ActivityLogin instead of loading the next
                    // chapter.
                    if(AppConst.loginNo == 0) {//로그 아웃일 경우
                        Intent intent = new Intent(ActivityQuiz.this, ActivityLogin.class);
                        startActivity(intent);
                    }else {//로그인일 경우
                        if(!task_ing)
                            new NextChapterQuizTask().execute();
                    }//end of if else
                    break;

                case R.id.txt_Replay_X:
                    // After a perfect score there are no wrong words, and both retry buttons do
                    // nothing.
                    if (!is_all_100_OK) {
                        if(!task_ing)
                            new Replay_XTask().execute();
                    }//end of if
                    break;

                case R.id.txt_Replay_Play:
                    if (!is_all_100_OK) {
                        if(!task_ing)
                            new PlayListTask().execute();
                    }//end of if
                    break;

                // Retries loading after a failure by running the QuizListTask flow again.
                case R.id.txt_again_quiz:
                    if(!task_ing){
                        aQuizListTask = new QuizListTask();
                        aQuizListTask.execute();
                    }//end of if
                    break;

            }//end of switch (v.getId())
        }//end of if(!task_ing)
    }//end of onClick(View v)



    /**
     * Stops all four streams by their last stream IDs, releases the pool and closes the database
     * helper. It also drops pending next-word and countdown messages, so the handlers do not run
     * against a destroyed screen.
     */
    @Override
	public void onDestroy() {
		super.onDestroy();
		if(is_quiz_sound && sound_OX != null) {
			sound_OX.stop(sound_100_id);
			sound_OX.stop(sound_60_id);
			sound_OX.stop(sound_O_id);
			sound_OX.stop(sound_X_id);
			sound_OX.release();
			sound_OX = null;
		}// end of if


        try{
            if(mMyWordDbManager != null) {
                mMyWordDbManager.close();
            }//end of if
        }catch(RuntimeException e){
        }//end of try~catch

        if(HandlerNext != null)
            HandlerNext.removeMessages(0);

        if(HandlerTime != null && is_handler_time){
            HandlerTime.removeMessages(0);
            is_handler_time = false;
        }//end of if

	}//end of onDestroy()


	/**
	 * One countdown tick per message: decrement, show the count, and either queue the next tick a
	 * second later or, at zero, score the word as a timeout. WordNextTask sets the count to 11 and
	 * sends the first tick at once, so the display reads 10 immediately. The pass button appears
	 * at 7, three seconds in, and the timeout fires ten seconds after the round starts.
	 */
	Handler HandlerTime = new Handler() {
		@Override
		public void handleMessage(Message msg) {
        	is_handler_time = true;
        	time_count_flag--;
        	Time_count.setText(Integer.toString(time_count_flag));

			if(time_count_flag <=0){
				// At zero with words left, the answer becomes -99 and OXCheckTask runs unless a
				// task is busy. No further tick is queued, and OXCheckTask's onPostExecute clears
				// is_handler_time. With no words left, the quiz ends through the save task.
				if (current_word < plist_quiz.size()) {
					time_count_flag = 11;
                    word_solution_select = -99;
					if (!task_ing)
                        new OXCheckTask().execute();
				} else
                    new QuizResultANDBookmarkServerTask().execute(0);

			}else{
				// At 7 the pass button is shown with an animation, but only if it is not already
				// visible.
				if(time_count_flag == 7) {
                    if (btn_quiz_pass.getVisibility() != View.VISIBLE) {
                        btn_quiz_pass.setVisibility(View.VISIBLE);
                        Animation anim = AnimationUtils.loadAnimation(ActivityQuiz.this, R.anim.quiz_pass);
                        btn_quiz_pass.startAnimation(anim);
                    }//end of if
				}//end of if

				HandlerTime.sendEmptyMessageDelayed(0, 1000);
			}//end of if else
		}// end of handleMessage(Message msg)
	};// end of new Handler()


	/**
	 * Advances to the next word after the answer delay. After the last word, current_word equals
	 * plist_quiz.size(), which the save task takes as a finished quiz; the save runs with 0, so
	 * FinalResult follows.
	 */
	Handler HandlerNext = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			HandlerNext.removeMessages(0);
			current_word += 1;
			if(current_word < plist_quiz.size()){

				if(!task_ing)
					new WordNextTask().execute();
			}else
				new QuizResultANDBookmarkServerTask().execute(0);
		}// end of handleMessage(Message msg)
	};//end of new Handler()

	TextView txt_final_score;
	/**
	 * Animates the total score. score_tmp is the server total minus this session's points, and
	 * each tick shows score_tmp plus a counter that grows by 10 every 100 ms until it passes
	 * score_add_count. Example: a total of 250 with 30 session points shows 220, 230, 240 and 250,
	 * then stops when the counter reaches 40.
	 */
	Handler handler_score_up = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(get_my_score < 0)
				handler_score_up.removeMessages(0);

			int score_tmp = get_my_score - score_add_count;

 			if(score_add_count >= score_up_count_handler){
				txt_final_score.setText(nf.format(score_tmp + score_up_count_handler));
				handler_score_up.sendEmptyMessageDelayed(0, 100);
			}else
				handler_score_up.removeMessages(0);

			score_up_count_handler += 10;
		}// end of handleMessage(Message msg)
	};//end of new Handler()

}//end of ActivityQuiz extends Activity
