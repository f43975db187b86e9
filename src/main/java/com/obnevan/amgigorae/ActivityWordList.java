/*
 * Shows the words of one chapter, or the collected bookmarks, and starts flash-card play, quizzes
 * and a hide-and-reveal test mode from that list. The static action_type picks the source.
 * Download, tab_download and sample modes fetch deck and word data from the server, and every
 * other mode reads the local MyWordDb tables. WordListTask builds PersonMyWord objects and hands
 * them to PersonAdapterMyWord, which draws each row according to test_mode_flag. Selection,
 * reveal, shuffle and bookmark actions change those same objects in place, and PlayListTask,
 * QuizTask and BookMarkServerTask later read them to fill database tables or send bookmark lists
 * before the next screen opens. Chapter context is shared through static AppConst fields that this
 * activity both reads and overwrites, and task_ing makes click handlers ignore input while a
 * background task runs.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.obnevan.amgigorae.util.DateParser;
import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityWordList extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{

    final String activity_name = "ActivityWordList";
    ListView listview_my_word;
    PersonAdapterMyWord adapter_my_word;

    RelativeLayout RelativeLayout_all_select;
    RelativeLayout RelativeLayout_empty_word_list;
    RelativeLayout RelativeLayout_play, RelativeLayout_quiz_all, RelativeLayout_select;
    RelativeLayout Control_RelativeLayout;
    RelativeLayout RelativeLayout_back, RelativeLayout_mode_test, RelativeLayout_sample, RelativeLayout_shuffle;
    FrameLayout FrameLayout_List;
    TextView txt_title_name, all_select_txt, play_txt, mode_test_txt, quiz_txt, txt_select_info;
    TextView txt_word_all_view, txt_play_setting, txt_empty_word_list, txt_word_add, txt_again_word_list;
    ImageView all_select_image, play_image, mode_test_image, image_quiz, all_play_image;

    librarySeekArc ProgressBarOCount;
    TextView O_Count;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    
    /**
     * Static mode string that this class compares against fixed values such as bookmark, sample,
     * download, tab_download and the my_deck and tab_my_deck variants. It decides the data source,
     * title, back animation and whether the scroll position is saved. Because it is static, it
     * keeps its value between instances of this activity.
     */
    public static String action_type = "";

    /**
     * Three-step state of the select button, advanced by SelectTask on each press. 0 means the
     * next press selects every word, 1 means it selects only bookmarked words, and 2 means it
     * clears the selection.
     */
    int all_select_flag_type = 0;
    /**
     * Number of rows whose select flag is true. WordSelect_Play, SelectTask and PlayListTask keep
     * it in step with the list. It is passed to the play and quiz table builders, and
     * CheckSelectWordCount shows it.
     */
    int Select_count = 0;
    /**
     * Counts loaded rows with is_right equal to 1. WordListTask resets it at the start of each
     * load and turns it into the quiz progress percentage.
     */
    int quiz_complete_count = 0;
    /**
     * Step of the play-button animation, from 0 to 8. CheckSelectWordCount resets it before each
     * new run.
     */
    int Select_Handler_Count = 0;
    /**
     * Row position chosen by a long press or a delete tap. onActivityResult and delete_bookmark
     * read it later, after a dialog returns.
     */
    int select_delete_no = 0;

    float word_name_text_size, word_pronunciation_text_size, word_solution_text_size;
    /**
     * -99 means normal play mode. 0 hides meanings, 1 hides words and pronunciations, and 2 shows
     * everything. In test mode the word_all_view button cycles 0, 1, 2 and back to 0.
     */
    int test_mode_flag = -99;
    /**
     * Word number passed in by the tab_my_deck_offline launch intent. When it is non-zero, loading
     * scrolls to that word instead of the saved position, and the row marker uses its search
     * wording and background.
     */
    int search_word_no = 0;

    /**
     * True only while HandlerSelect is handling a message.
     */
    boolean HandlerPlay = false;

    CustomProgressDialog pDialog;

    /**
     * Static reload request. When true, onResume starts WordListTask if no task is running, and
     * each finished load sets it back to false.
     */
    public static boolean update_myword_wordlist = false;
    WordListTask aWordListTask = null;
    PlayListTask aPlayListTask = null;
    QuizTask aQuizTask = null;
    /**
     * Set in onPreExecute of every task here and cleared when it finishes, or when it is cancelled
     * for the tasks that override onCancelled. onClick and the row buttons do nothing while it is
     * true.
     */
    boolean task_ing = false;
    /**
     * Computed once when the activity object is built. When true, row thumbnails use the path from
     * get_sdcard_word_image if that file exists, and fall back to the stored thumbnail URL
     * otherwise.
     */
    boolean is_siwon_school_tab = UtilsFunction.is_siwon_school_tab();

    /**
     * Enables the "studied up to here" row marker. Modes that open a chapter fresh, such as
     * download, tab_download and sample, turn it off.
     */
    boolean last_study_view_flag = true;
    /**
     * True only until the first load completes. Adapter creation and updateItems jump to
     * select_word_no_select only while it holds, so later refreshes keep the user's own scroll
     * position.
     */
    boolean scroll_postion = true;
    /**
     * Set by a shuffle to hide the position marker, since row positions no longer match the stored
     * index. PlayModeSetting clears it.
     */
    boolean is_shuffle = false;
    /**
     * False until the first successful load attaches an adapter. Later loads swap the adapter's
     * list instead of creating a new adapter.
     */
    boolean is_set_adapter = false;
    /**
     * Set by any bookmark toggle. BookMarkServerTask returns success at once without touching the
     * database when it is still false.
     */
    boolean bookmark_change = false;
    /**
     * Mirrors whether the last load showed a list. Most buttons in onClick do nothing while it is
     * false.
     */
    boolean is_data_ok = false;
    /**
     * Bookmark-view mode in which each row's check button deletes that bookmark. The back button
     * and the add/delete button leave this mode before they do anything else.
     */
    boolean is_bookmark_delete_mode = false;

    DisplayMetrics metrics;

    AppJson jp;

    /**
     * Views are bound and listeners attached before the mode branch runs, because the branch
     * writes to txt_title_name and RelativeLayout_sample. WordListTask runs last, once pDialog and
     * the text sizes are ready.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        StrictMode.enableDefaults();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_word_list);

        // When ActivityIntro.Appdown is false, the activity closes at once with no animation, and
        // none of the views, listeners or tasks are set up.
        if(!ActivityIntro.Appdown)
        {
            finish();
            overridePendingTransition(0, 0);
        }else {
            if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                FlurryAgent.logEvent("word_list");
            }

            pDialog = CustomProgressDialog.buildDialog(ActivityWordList.this);


            all_select_image = (ImageView) findViewById(R.id.all_select_image);
            play_image = (ImageView) findViewById(R.id.play_image);
            mode_test_image = (ImageView) findViewById(R.id.mode_test_image);
            image_quiz = (ImageView) findViewById(R.id.image_quiz);

            ProgressBarOCount = (librarySeekArc) findViewById(R.id.ProgressBarOCount);
            O_Count = (TextView) findViewById(R.id.O_Count);

            // View.setRotation exists only from API level 11, so older devices skip this call.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                ProgressBarOCount.setRotation(360f);
            }


            RelativeLayout_all_select = (RelativeLayout) findViewById(R.id.RelativeLayout_all_select);
            RelativeLayout_play = (RelativeLayout) findViewById(R.id.RelativeLayout_play);
            RelativeLayout_quiz_all = (RelativeLayout) findViewById(R.id.RelativeLayout_quiz_all);
            RelativeLayout_select = (RelativeLayout) findViewById(R.id.RelativeLayout_select);
            RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
            Control_RelativeLayout = (RelativeLayout) findViewById(R.id.Control_RelativeLayout);
            RelativeLayout_mode_test = (RelativeLayout) findViewById(R.id.RelativeLayout_mode_test);
            RelativeLayout_sample = (RelativeLayout) findViewById(R.id.RelativeLayout_sample);
            RelativeLayout_shuffle = (RelativeLayout) findViewById(R.id.RelativeLayout_shuffle);
            RelativeLayout_empty_word_list = (RelativeLayout) findViewById(R.id.RelativeLayout_empty_word_list);
            FrameLayout_List = (FrameLayout) findViewById(R.id.FrameLayout_List);

            txt_title_name = (TextView) findViewById(R.id.txt_title_name);
            all_select_txt = (TextView) findViewById(R.id.all_select_txt);
            play_txt = (TextView) findViewById(R.id.play_txt);
            quiz_txt = (TextView) findViewById(R.id.quiz_txt);
            mode_test_txt = (TextView) findViewById(R.id.mode_test_txt);
            txt_select_info = (TextView) findViewById(R.id.txt_select_info);
            txt_word_all_view = (TextView) findViewById(R.id.txt_word_all_view);
            txt_play_setting = (TextView) findViewById(R.id.txt_play_setting);
            txt_word_add = (TextView) findViewById(R.id.txt_word_add);
            txt_empty_word_list = (TextView) findViewById(R.id.txt_empty_word_list);
            txt_again_word_list = (TextView) findViewById(R.id.txt_again_word_list);

            txt_word_all_view.setOnClickListener(this);
            RelativeLayout_shuffle.setOnClickListener(this);
            txt_word_add.setOnClickListener(this);
            image_quiz.setOnClickListener(this);
            txt_again_word_list.setOnClickListener(this);
            RelativeLayout_mode_test.setOnClickListener(this);
            RelativeLayout_all_select.setOnClickListener(this);
            RelativeLayout_play.setOnClickListener(this);
            RelativeLayout_quiz_all.setOnClickListener(this);
            RelativeLayout_back.setOnClickListener(this);
            listview_my_word = (ListView) findViewById(R.id.listview_my_word);
            listview_my_word.setOnItemClickListener(this);
            listview_my_word.setOnItemLongClickListener(this);

            metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);


            // A null action_type switches to a my_deck mode chosen by the my_word_online_flag
            // resource and shows an error toast. In that branch the cancel listener is not
            // attached and no load task starts, so the screen stays empty.
            if (action_type == null) {
                if (getResources().getInteger(R.integer.my_word_online_flag) == 0) {
                    action_type = "my_deck_offline";
                } else {
                    action_type = "my_deck_online";
                }
                Toast.makeText(this, "정보 오류입니다. 오류 신고를 부탁드립니다.", Toast.LENGTH_SHORT).show();
            } else {
                // Every mode except bookmark restores the last viewed deck and chapter numbers,
                // each defaulting to 0, from APP_RECENT_WORD_VIEW_PREF. The branches below may
                // then override these numbers.
                if (!action_type.equals("bookmark")) {
                    settings = getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", 0);

                    AppConst.select_deck_no = settings.getInt("DECK_NO", 0);
                    AppConst.select_chapter_no = settings.getInt("CHAPTER_NO", 0);
                    last_study_view_flag = true;
                }
                // For this mode, getInfo loads the remaining deck and chapter fields from the
                // local tables into AppConst, based on the restored numbers. The sound flag starts
                // false, and WordListTask may set it once word sound URLs are seen.
                if (action_type.equals("tab_my_deck_offline")) {
                    getInfo();

                    AppConst.select_chapter_is_sound = false;
                    search_word_no = getIntent().getIntExtra("search_word_no", 0);
                } else if (action_type.equals("tab_my_deck_online")) {
                    AppConst.select_chapter_is_sound = false;
                } else if (action_type.equals("tab_download")) {
                    last_study_view_flag = false;
                    AppConst.select_word_no_select = 0;

                    AppConst.select_chapter_is_sound = false;
                } else if (action_type.equals("sample")) {
                    AppConst.select_deck_no = 486;
                    AppConst.select_chapter_no = 1;
                    AppConst.select_word_no_select = 0;

                    AppConst.select_chapter_is_sound = true;
                    RelativeLayout_sample.setVisibility(View.VISIBLE);
                    last_study_view_flag = false;
                } else if (action_type.equals("bookmark")) {
                    txt_title_name.setText("북마크 모음");
                    AppConst.select_word_no_select = 0;
                    AppConst.select_chapter_open = 1;
                    AppConst.select_chapter_name = "북마크 모음";

                    AppConst.select_chapter_is_sound = false;
                } else if (action_type.equals("download")) {
                    last_study_view_flag = false;
                    AppConst.select_word_no_select = 0;
                } else if (action_type.equals("my_deck_offline")) {

                } else if (action_type.equals("my_deck_online")) {

                }
                pDialog.setCancelable(true);

                // Cancelling the progress dialog cancels the first running task found, checked in
                // the order word list, play list, quiz. BookMarkServerTask and SelectTask are not
                // covered.
                pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                    @Override public void onCancel(DialogInterface dialog) {
                        if (aWordListTask != null && aWordListTask.getStatus() == AsyncTask.Status.RUNNING) {
                            aWordListTask.cancel(true);
                        } else if (aPlayListTask != null && aPlayListTask.getStatus() == AsyncTask.Status.RUNNING) {
                            aPlayListTask.cancel(true);
                        } else if (aQuizTask != null && aQuizTask.getStatus() == AsyncTask.Status.RUNNING) {
                            aQuizTask.cancel(true);
                        }
                    }

                });
                // Row text sizes are read once here, with defaults of 18, 12 and 14. getView
                // applies them only when a row view is inflated.
                settings = getSharedPreferences("TEXT_SIZE_PREF", 0);
                word_name_text_size = settings.getFloat("LIST_WORD_NAME_SIZE", 18.0f);
                word_pronunciation_text_size = settings.getFloat("LIST_WORD_PRONUNCIATION_SIZE", 12.0f);
                word_solution_text_size = settings.getFloat("LIST_WORD_SOLUTION_SIZE", 14.0f);
                // Marks the coming load as the first, so the list jumps to the stored position
                // once, and clears any pending reload request before the task starts.
                scroll_postion = true;
                update_myword_wordlist = false;
                aWordListTask = new WordListTask();
                aWordListTask.execute();
            }
        }
    }
    /**
     * Reloads only when another screen has asked for it through update_myword_wordlist and no task
     * is running, for example after words were added.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (update_myword_wordlist && !task_ing) {
            aWordListTask = new WordListTask();
            aWordListTask.execute();
        }
    }

    /**
     * Shows the selected-word count. The play-button animation restarts only when exactly one word
     * is selected. Queued messages are removed and the step reset first, so a new run never
     * overlaps an older one.
     */
    void CheckSelectWordCount() {
        txt_select_info.setText(" "+ Integer.toString(Select_count));
        if (Select_count > 0 && Select_count == 1) {
            HandlerSelect.removeMessages(0);
            Select_Handler_Count = 0;
            HandlerSelect.sendEmptyMessage(0);
        }
    }

    /**
     * Fills AppConst with the current deck's and chapter's stored fields, by list index, so the
     * index order must match what the UtilsFunction lookups return. An empty or short list ends in
     * IndexOutOfBoundsException, which is caught and shown as a toast. Fields assigned before the
     * failure keep their new values.
     */
    void getInfo() {
        try{
            ArrayList<String> info = UtilsFunction.getMyWordDeckInfo(AppConst.select_deck_no);
            if(info.size()==0)
            {
                info = UtilsFunction.getMyWordDeckLastInfo();
                // Only the fallback row's first element replaces the deck number. That must happen
                // before the chapter lookup below, which is keyed by AppConst.select_deck_no.
                AppConst.select_deck_no = Integer.parseInt(info.get(0));
            }


            AppConst.select_deck_name = info.get(1);
            AppConst.select_deck_content = info.get(2);

            AppConst.select_deck_image_thumbnail_url = info.get(3);
            AppConst.select_deck_image_basic_url = info.get(4);
            AppConst.select_deck_image_blur_url = info.get(5);
            AppConst.select_chapter_no_select = Integer.parseInt(info.get(6));
            AppConst.select_speaker_no_all = info.get(7);

            AppConst.select_speaker_no_select = Integer.parseInt(info.get(8));
            AppConst.select_image_support = Integer.parseInt(info.get(9));
            AppConst.select_group_no = Integer.parseInt(info.get(10));
            AppConst.select_download_no = Integer.parseInt(info.get(11));
            AppConst.select_language1 = Integer.parseInt(info.get(12));
            AppConst.select_language2 = Integer.parseInt(info.get(13));
            AppConst.select_create_type = Integer.parseInt(info.get(14));


            info.clear();
            // Falls back to the most recent chapter when the saved chapter cannot be found
            info = UtilsFunction.getMyWordListChapterInfo(AppConst.select_deck_no,AppConst.select_chapter_no);
            // Example: a saved chapter 4 that no longer exists gives an empty list, so the deck's
            // last chapter row is used. Its number then overwrites AppConst.select_chapter_no.
            if(info.size()==0)
            {
                info = UtilsFunction.getMyWordListChapterLastInfo(AppConst.select_deck_no);
            }
            AppConst.select_chapter_no = Integer.parseInt(info.get(0));
            AppConst.select_chapter_name = info.get(1);
            AppConst.select_word_no_select = Integer.parseInt(info.get(2));
            AppConst.select_chapter_open = Integer.parseInt(info.get(3));

        }catch (IndexOutOfBoundsException e) {
            Toast.makeText(this, "정보를 가져오는데 오류가 있습니다.",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Switches between the word list and the empty-list panel, and records the outcome in
     * is_data_ok, which gates most buttons in onClick.
     */
    void loading_success(boolean visible)
    {
        if(visible)
        {
            listview_my_word.setVisibility(View.VISIBLE);
            RelativeLayout_empty_word_list.setVisibility(View.GONE);
            is_data_ok = true;
        }else{
            listview_my_word.setVisibility(View.GONE);
            RelativeLayout_empty_word_list.setVisibility(View.VISIBLE);
            is_data_ok = false;
        }
    }
    /**
     * All presses are dropped while task_ing is true. This keeps the adapter's shared list from
     * being changed while a task reads it or swaps it.
     */
    @Override public void onClick(View v) {
        if (!task_ing) {
            switch (v.getId()) {
                case R.id.RelativeLayout_back:
                    // In play mode, back first leaves bookmark-delete mode. Otherwise it saves the
                    // scroll position and closes. In test mode it returns to play mode. When
                    // my_word_online_flag is 0, it goes through BookMarkServerTask(false) so
                    // bookmark toggles are written first, and it stays in test mode if that task
                    // reports an error code.
                    if (test_mode_flag == -99) {
                        if (is_bookmark_delete_mode) {
                            set_mode_bookmark_delete();

                        } else {
                            updateWordListScrollInfo();
                            backfun();
                        }
                    } else {
                        if (getResources().getInteger(R.integer.my_word_online_flag) == 0) {
                            new BookMarkServerTask().execute(false);
                        } else {
                            PlayModeSetting();
                        }
                    }
                    break;
                // In the bookmark view this button toggles delete mode. For decks of create type 1
                // it opens the search-based add screen (kind 2), and for other types the input
                // screen (kind 3).
                case R.id.txt_word_add:
                    if (is_data_ok) {
                        if (action_type.equals("bookmark")) {
                            set_mode_bookmark_delete();
                        } else {
                            if (AppConst.select_create_type == 1) {
                                Intent intent = new Intent(ActivityWordList.this, ActivityAddSearch.class);
                                intent.putExtra("kind", 2);
                                startActivity(intent);
                                overridePendingTransition(R.anim.leftin, R.anim.leftout);
                            } else {
                                Intent intent = new Intent(ActivityWordList.this, ActivityAddInput.class);
                                intent.putExtra("kind", 3);
                                startActivity(intent);
                                overridePendingTransition(R.anim.leftin, R.anim.leftout);
                            }
                        }
                    }
                    break;
                // Cycles the test sub-mode and rewrites every row's yes_select to match. Example:
                // at 0 (meanings hidden), a press moves to 1 with all yes_select false, so every
                // word is hidden. The next press moves to 2 with all yes_select true, so
                // everything is shown. A third press returns to 0 with all flags false.
                case R.id.txt_word_all_view:
                    if (is_data_ok) {
                        if (test_mode_flag != -99) {
                            ArrayList<PersonMyWord> items = new ArrayList<PersonMyWord>();
                            if(adapter_my_word != null){
                                items = adapter_my_word.getItemAll();
                            }
                            if (test_mode_flag == 0) {
                                txt_word_all_view.setText("모두 보기");
                                test_mode_flag = 1;
                                for (int i = 0; i < items.size(); i++) {
                                    items.get(i).yes_select = false;
                                }
                            } else if (test_mode_flag == 1) {
                                txt_word_all_view.setText("뜻 가리기");
                                test_mode_flag = 2;
                                for (int i = 0; i < items.size(); i++) {
                                    items.get(i).yes_select = true;
                                }
                            } else {
                                txt_word_all_view.setText("단어 가리기");
                                test_mode_flag = 0;
                                for (int i = 0; i < items.size(); i++) {
                                    items.get(i).yes_select = false;
                                }
                            }
                            if (adapter_my_word != null && !task_ing) {
                                adapter_my_word.updateItems(items);
                            }
                        }
                    }
                    break;
                // Shuffles the adapter's own list object in place, so the order changes directly.
                // The updateItems call only redraws the list. is_shuffle hides the position
                // marker, and PlayModeSetting later sorts the list back by id.
                case R.id.RelativeLayout_shuffle:
                    if (is_data_ok) {
                        ArrayList<PersonMyWord> items = new ArrayList<PersonMyWord>();
                        if(adapter_my_word != null){
                            items = adapter_my_word.getItemAll();
                        }
                        Collections.shuffle(items);

                        is_shuffle = true;
                        if (adapter_my_word != null && !task_ing) {
                            adapter_my_word.updateItems(items);
                        }
                    }
                    break;
                // A locked chapter (select_chapter_open 0) only shows a toast. Otherwise QuizTask
                // copies the list into the quiz table and opens the quiz when there are enough
                // words.
                case R.id.RelativeLayout_quiz_all:
                    if (is_data_ok) {
                        if (AppConst.select_chapter_open == 0) {
                            Toast.makeText(ActivityWordList.this, getResources().getString(R.string.info_chapter_lock), Toast.LENGTH_SHORT).show();
                        } else {
                            if (!task_ing) {
                                aQuizTask = new QuizTask();
                                aQuizTask.execute();
                            }
                        }
                    }
                    break;

                case R.id.image_quiz:
                    if (is_data_ok) {
                        if (AppConst.select_chapter_open == 0) {
                            Toast.makeText(ActivityWordList.this, getResources().getString(R.string.info_chapter_lock), Toast.LENGTH_SHORT).show();
                        } else {
                            if (!task_ing) {
                                aQuizTask = new QuizTask();
                                aQuizTask.execute();
                            }
                        }
                    }
                    break;
                // Test mode can be entered only from play mode. Leaving it goes through the back
                // button or back key.
                case R.id.RelativeLayout_mode_test:
                    if (is_data_ok) {
                        if (test_mode_flag == -99) {
                            TestModeSetting();
                            if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                                FlurryAgent.logEvent("word_solution_invisible");
                            }
                        }
                    }
                    break;
                // The scroll position is saved before playback. Starting at position 0 keeps the
                // current selection, unlike a row tap, which clears the selection.
                case R.id.RelativeLayout_play:
                    if (is_data_ok) {
                        if (!task_ing) {
                            updateWordListScrollInfo();
                            aPlayListTask = new PlayListTask();
                            aPlayListTask.execute((0));
                        }
                    }
                    break;
                // Selection changes run through SelectTask so that task_ing blocks other input
                // while the whole list is updated.
                case R.id.RelativeLayout_all_select:
                    if (is_data_ok) {
                        if (!task_ing) {
                            new SelectTask().execute();
                        }
                    }
                    break;
                // The retry button on the empty panel reloads with the current mode and AppConst
                // values.
                case R.id.txt_again_word_list:
                    if (!task_ing) {
                        aWordListTask = new WordListTask();
                        aWordListTask.execute();
                    }
                    break;
            }
        }
    }
    /**
     * Flips delete mode, sets the button label for the state just entered, and redraws so each
     * row's check button shows either the delete icon or the check icon.
     */
    void set_mode_bookmark_delete()
    {
        is_bookmark_delete_mode = !is_bookmark_delete_mode;
        if(is_bookmark_delete_mode){
            txt_word_add.setText("삭제 완료");
        }else{
            txt_word_add.setText("북마크 삭제");
        }
        adapter_my_word.notifyDataSetChanged();
    }
    /**
     * Only offline my-deck modes save a position. The first visible row index is written to the
     * chapter row's word_no_select, and the next WordListTask load reads it back. Example: with
     * row 12 at the top, 12 is stored, and the next open scrolls to row 12 and marks it.
     */
    void updateWordListScrollInfo(){

        int mPosition = listview_my_word.getFirstVisiblePosition();
        if(action_type.equals("tab_my_deck_offline") ||  action_type.equals("my_deck_offline"))
        {
            MyWordDb mMyWordDbManager = new MyWordDb(this);
            mMyWordDbManager.updateDataFromDB("chapter", "word_no_select=" + mPosition + " where deck_no =" + AppConst.select_deck_no + " AND chapter_no="+AppConst.select_chapter_no);
            mMyWordDbManager.close();
        }
    }

    /**
     * Changes the bookmark only in memory and sets the flags that tell BookMarkServerTask and the
     * menu screen something changed. Database and server writes happen later in
     * BookMarkServerTask. delete_bookmark passes ui_update false because the row is removed
     * afterwards anyway.
     */
    void bookmark(int get_tag, boolean ui_update) {
        FragmentMenuMyWord.UpdateMenuMyWord = true;
        bookmark_change = true;
        PersonMyWord item = adapter_my_word.getItem(get_tag);
        if (item.bookmark == 0) {
            item.bookmark = 1;
        } else {
            item.bookmark = 0;
        }

        if (ui_update) {
            if (adapter_my_word != null && !task_ing) {
                adapter_my_word.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes one item's bookmark state to the word, bookmark and play tables. BookMarkServerTask
     * calls it for every list item, after tbReCreate_if_exist has been applied to the bookmark and
     * bookmark_index tables.
     */
    void set_bookmark(MyWordDb mMyWordDbManager, ArrayList<PersonMyWord> items, int get_tag, boolean is_one_delete) {

       int tmp_deck_no;
        // Download views take the local deck number found by WordListTask, because their items
        // carry the server deck number. A value of -99 skips only the word-table update.
        if (action_type.equals("download") || action_type.equals("tab_download")) {
            tmp_deck_no = FragmentShareChapterList.select_is_my_word_deck_no;
        }else{
            tmp_deck_no = items.get(get_tag).deck_no;
        }

        if(tmp_deck_no != -99) {
            mMyWordDbManager.updateDataFromDB("word", "bookmark=" + items.get(get_tag).bookmark + " where deck_no =" + tmp_deck_no + " AND chapter_no=" + items.get(get_tag).chapter_no + " AND word_no=" + items.get(get_tag).word_no);
        }
        // A bookmarked item gets a full bookmark row unless a single bookmark is being deleted, in
        // which case no row is inserted. An unbookmarked item has its matching rows removed.
        if (items.get(get_tag).bookmark == 1) {
            if(!is_one_delete) {
                HashMap<String, Object> bookmark_info = new HashMap<String, Object>();
                bookmark_info.put("group_no", items.get(get_tag).group_no);
                bookmark_info.put("download_no", items.get(get_tag).download_no);
                bookmark_info.put("chapter_no", items.get(get_tag).chapter_no);
                bookmark_info.put("word_no", items.get(get_tag).word_no);
                bookmark_info.put("word_name", items.get(get_tag).word_name);
                bookmark_info.put("word_solution", items.get(get_tag).word_solution);
                bookmark_info.put("word_pronunciation", items.get(get_tag).word_pronunciation);
                bookmark_info.put("word_image_thumbnail_url", items.get(get_tag).word_image_thumbnail_url);
                bookmark_info.put("word_image_basic_url", items.get(get_tag).word_image_basic_url);
                bookmark_info.put("word_sound_url", items.get(get_tag).word_sound_url);
                bookmark_info.put("is_sdcard_sound", items.get(get_tag).is_sdcard_sound);
                bookmark_info.put("is_right", items.get(get_tag).is_right);
                bookmark_info.put("bookmark", items.get(get_tag).bookmark);
                bookmark_info.put("create_type", items.get(get_tag).create_type);
                mMyWordDbManager.QuaryInitInsertMyWordBookMark(bookmark_info);
            }
        } else {
            // Bookmark and play rows are matched on download_no, group_no, chapter_no, word_no and
            // create_type, not on the local deck number, so the same key works for bookmarks
            // collected from different decks.
            mMyWordDbManager.deleteDataFromDB("bookmark", "download_no=" + items.get(get_tag).download_no + " AND group_no=" + items.get(get_tag).group_no + " AND chapter_no=" + items.get(get_tag).chapter_no + " AND word_no=" + items.get(get_tag).word_no + 
                    " AND create_type=" + items.get(get_tag).create_type);
        }
        mMyWordDbManager.updateDataFromDB("play", "bookmark=" + items.get(get_tag).bookmark + " where download_no =" + items.get(get_tag).download_no + " AND group_no=" + items.get(get_tag).group_no + " AND chapter_no=" + items.get(get_tag).chapter_no + " AND word_no=" + items.get(get_tag).word_no + 
        		" AND create_type=" + items.get(get_tag).create_type);
    }
    /**
     * Only the my_deck and download modes slide out with the right-hand animation. Other modes
     * close with the default transition.
     */
    void backfun() {
        finish();
        if(action_type.equals("my_deck_offline") || action_type.equals("my_deck_online") || action_type.equals("download"))
            overridePendingTransition(R.anim.rightin, R.anim.rightout);
    }
    /**
     * Returns to play mode. It clears every reveal flag, sorts rows by id to undo any shuffle,
     * places the list below the select bar, and shows the add button only for the bookmark view or
     * decks that getCreateTypeMyCreate accepts.
     */
    void PlayModeSetting()
    {
       test_mode_flag = -99;

        is_shuffle = false;
        txt_title_name.setText(AppConst.select_chapter_name);
        Control_RelativeLayout.setVisibility(View.VISIBLE);
        RelativeLayout_select.setVisibility(View.VISIBLE);

        txt_word_all_view.setVisibility(View.GONE);
        RelativeLayout_shuffle.setVisibility(View.GONE);
        // New layout params are needed because the list's anchor changes between the select bar
        // here and the shuffle bar in TestModeSetting.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.RelativeLayout_select);
        FrameLayout_List.setLayoutParams(lp);

        if(action_type.equals("bookmark"))
        {
            txt_word_add.setVisibility(View.VISIBLE);
        }else if(UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type))
        {
            txt_word_add.setVisibility(View.VISIBLE);
        }else{
            txt_word_add.setVisibility(View.GONE);
        }

        if (AppConst.select_chapter_is_sound) {
            play_image.setBackgroundResource(R.drawable.word_play_1_on_off);
        } else {
            play_image.setBackgroundResource(R.drawable.word_flash_card_1_on_off);
        }

        // The adapter's list object is sorted in place, so rows return to the id order they had
        // when loaded, even after a shuffle.
        ArrayList<PersonMyWord> items = new ArrayList<PersonMyWord>();
        if(adapter_my_word != null){
            items = adapter_my_word.getItemAll();
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).yes_select = false;
        }
        Collections.sort(items, new idComparator());
        if(adapter_my_word != null && !task_ing){
            adapter_my_word.updateItems(items);
        }
    }
    /**
     * Enters test sub-mode 0, with meanings hidden. It hides the play controls and the add button,
     * shows the reveal-cycle and shuffle bar, and anchors the list below that bar. Rows keep their
     * yes_select values until the first reveal-cycle press rewrites them.
     */
    public void TestModeSetting() {
        test_mode_flag = 0;
        txt_title_name.setText("뜻 가리기 모드");
        txt_word_all_view.setText("단어 가리기");
        Control_RelativeLayout.setVisibility(View.GONE);
        RelativeLayout_select.setVisibility(View.GONE);

        txt_word_add.setVisibility(View.GONE);

        txt_word_all_view.setVisibility(View.VISIBLE);
        RelativeLayout_shuffle.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.BELOW, R.id.RelativeLayout_shuffle);
        FrameLayout_List.setLayoutParams(lp);

        if (adapter_my_word != null && !task_ing) {
            adapter_my_word.notifyDataSetChanged();
        }
    }

    // Doubles single quotes so the value can be placed inside a SQL string literal
    static String sqlQuote(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * The branch is chosen by resultCode, not requestCode, so each dialog or screen started here
     * must return a distinct result code. Cases 1, 2, 3 and 6 act on the row at select_delete_no.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Case 1: the three-button dialog's method extra opens either the editor, prefilled from
        // the row (request 2), or a delete confirmation (request 3).
        switch (resultCode) {
            case 1:
            {
                PersonMyWord item = adapter_my_word.getItem(select_delete_no);
                if (data.getStringExtra("method").equals("edit")) {
                    Intent intent = new Intent(this, ActivityEditWord.class);
                    intent.putExtra("word_name", item.word_name);
                    intent.putExtra("word_solution", item.word_solution);
                    intent.putExtra("word_pronunciation", item.word_pronunciation);
                    startActivityForResult(intent, 2);
                } else if (data.getStringExtra("method").equals("delete")) {
                    Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 18);
                    startActivityForResult(intent, 3);
                }
            }
            break;

            // Case 2 receives the edited word name, solution and pronunciation from the editor.
            case 2:
            {
                String get_word_name = data.getStringExtra("word_name");
                String get_word_solution = data.getStringExtra("word_solution");
                String get_word_pronunciation = data.getStringExtra("word_pronunciation");
                PersonMyWord item = adapter_my_word.getItem(select_delete_no);
                // With my_word_online_flag 0, the edit goes to the in-memory item and to the word
                // table row for the current deck and chapter. sqlQuote doubles quotes so that text
                // containing an apostrophe stays inside its SQL literal.
                if (getResources().getInteger(R.integer.my_word_online_flag) == 0) {
                    item.word_name = get_word_name;
                    item.word_solution = get_word_solution;
                    item.word_pronunciation = get_word_pronunciation;

                    MyWordDb mMyWordDbManager = new MyWordDb(this);
                    mMyWordDbManager.updateDataFromDB("word", "word_name='" + sqlQuote(get_word_name) + "', word_solution='" + sqlQuote(get_word_solution) + "', word_pronunciation='" + sqlQuote(get_word_pronunciation) + "' where deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no + " AND word_no=" + item.word_no);
                    mMyWordDbManager.close();
                    adapter_my_word.notifyDataSetChanged();
                    Toast.makeText(this, "변경되었습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    JSONArray arr_word_list = new JSONArray();
                    JSONObject obj_word_list = new JSONObject();
                    try {
                        obj_word_list.put("word_no", item.word_no);
                        obj_word_list.put("word_name", get_word_name);
                        obj_word_list.put("word_solution", get_word_solution);
                        obj_word_list.put("word_pronunciation", get_word_pronunciation);
                        arr_word_list.put(obj_word_list);

                        ArrayList<Object> change_info = new ArrayList<Object>();
                        change_info.add("modify_list");
                        change_info.add(arr_word_list);
                        change_info.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            break;

            // Case 3 is a confirmed delete of the row at select_delete_no.
            case 3:
            {
                // The last remaining word cannot be deleted. With one row the count is 1 and only
                // a toast is shown.
                if (adapter_my_word.getCount() > 1) {
                    PersonMyWord item = adapter_my_word.getItem(select_delete_no);
                    if (getResources().getInteger(R.integer.my_word_online_flag) == 0) {
                        FragmentMyWordChapterList.UpdateMainMyWordList = true;
                        // Offline delete order: flag the chapter list for refresh, run
                        // CompareANDDeletePlayDB for the deck, remove the word row and its
                        // bookmark row, and then remove the recording file. Only after that is the
                        // row dropped from the adapter.
                        UtilsFunction.CompareANDDeletePlayDB(AppConst.select_deck_no);
                        MyWordDb mMyWordDbManager = new MyWordDb(this);
                        mMyWordDbManager.deleteDataFromDB("word", "deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no + " AND word_no=" + item.word_no);
                        mMyWordDbManager.deleteDataFromDB("bookmark", "download_no=" + AppConst.select_download_no + " AND chapter_no=" + AppConst.select_chapter_no + " AND word_no=" + item.word_no+
                                " AND create_type=" + AppConst.select_create_type);
                        mMyWordDbManager.close();
                        // The recording file is deleted only for create types that
                        // getCreateTypeIncludeDB rejects. Its name is the getFileSaveName prefix,
                        // then the word number, then "._mp3". For example, prefix P and word 7
                        // give P7._mp3.
                        if(!UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type))
                        {
                            String file_first_name = UtilsFunction.getFileSaveName("recording",AppConst.select_create_type, AppConst.select_group_no,AppConst.select_download_no, 0);
                            UtilsFunction.DeleteFile(file_first_name+item.word_no+"._mp3");
                        }

                        adapter_my_word.deleteItems(select_delete_no);
                        Toast.makeText(this, "삭제되었습니다.", Toast.LENGTH_SHORT).show();
                    } else {
                        JSONArray arr_word_list = new JSONArray();
                        JSONObject obj_word_list = new JSONObject();
                        try {
                            obj_word_list.put("word_no", item.word_no);
                            arr_word_list.put(obj_word_list);
                            ArrayList<Object> info = new ArrayList<Object>();
                            info.add("delete_list");
                            info.add(arr_word_list);
                            info.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.info_last_word_delete), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // Case 5 opens the login screen after the login prompt. Case 6 is the confirmed
            // bookmark delete from the bookmark view.
            case 5:
                Intent intent = new Intent(this, ActivityLogin.class);
                startActivity(intent);
                break;
            case 6:
                delete_bookmark();
                break;
        }
    }
    /**
     * Turns the bookmark off in memory without a redraw. Then, only when no task runs and
     * my_word_online_flag is 0, BookMarkServerTask(true) writes the change and removes the row on
     * success. Otherwise the change stays in memory only.
     */
    void delete_bookmark(){
        bookmark(select_delete_no, false);
        if (!task_ing) {
            if (getResources().getInteger(R.integer.my_word_online_flag) == 0) {
                new BookMarkServerTask().execute(true);
            }
        }
    }
    /**
     * Long presses act only in play mode. The event is always consumed, so a long press never also
     * triggers onItemClick.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int arg2, long l) {
        if(test_mode_flag == -99) {
            select_delete_no = arg2;

            // In the bookmark view a long press asks to remove the bookmark (request 6). In decks
            // that getCreateTypeMyCreate accepts, it offers delete (create type 1) or edit and
            // delete (other types). Long presses in other decks do nothing.
            if(action_type.equals("bookmark"))
            {
                Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 37);
                startActivityForResult(intent, 6);
            }else {
                if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {
                    if(AppConst.select_create_type == 1)
                    {
                        Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 18);
                        startActivityForResult(intent, 3);
                    }else {
                        Intent intent = new Intent(this, ActivityDialogThreeButton.class);
                        intent.putExtra("kind", 3);
                        startActivityForResult(intent, 1);
                    }
                }
            }
        }
        return true;
    }

    /**
     * In play mode, a tap starts play at that row. In test mode it toggles that row's reveal flag
     * instead.
     */
    @Override public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3){
        if(test_mode_flag == -99)
        {
            if (!task_ing) {
                aPlayListTask = new PlayListTask();
                aPlayListTask.execute((arg2));
            }

        }else{
            WordSelect_Test(arg2);
        }
    }
    /**
     * Flips one row's reveal flag in the adapter's list and redraws, so a hidden word or meaning
     * shows until tapped again or the sub-mode changes.
     */
    void WordSelect_Test(int get_tag) {
        ArrayList<PersonMyWord> items = new ArrayList<PersonMyWord>();
        if(adapter_my_word != null){
            items = adapter_my_word.getItemAll();
        }
        items.get(get_tag).yes_select = !items.get(get_tag).yes_select;
        if(adapter_my_word != null && !task_ing){
            adapter_my_word.updateItems(items);
        }
    }
    /**
     * Toggles one row's play selection and adjusts Select_count by one. CheckSelectWordCount then
     * refreshes the counter, and the play-button animation restarts whenever the count lands on
     * exactly 1.
     */
    void WordSelect_Play(int get_tag) {
        ArrayList<PersonMyWord> items = new ArrayList<PersonMyWord>();
        if(adapter_my_word != null){
            items = adapter_my_word.getItemAll();
        }

        if (!items.get(get_tag).select) {
            items.get(get_tag).select = true;
            Select_count++;
        } else {
            items.get(get_tag).select = false;
            Select_count--;
        }
        if(adapter_my_word != null && !task_ing){
            adapter_my_word.updateItems(items);
        }
        CheckSelectWordCount();
    }
    // Cycles the play button image three times to draw attention to it
    Handler HandlerSelect = new Handler() {
        // Each message shows one frame and posts the next after 200 ms while the step is at most
        // 8. Steps 0, 3 and 6 show frame 2, steps 1, 4 and 7 frame 3, and steps 2, 5 and 8 frame
        // 1. After step 8 the count becomes 9, no message is posted, and the button rests on frame
        // 1.
        @Override
        public void handleMessage(Message msg) {
            HandlerPlay = true;

            // Sound chapters use the play images and other chapters the flash-card images,
            // matching the resting image set in PlayModeSetting and after loading.
            if (Select_Handler_Count == 0 || Select_Handler_Count == 3 || Select_Handler_Count == 6) {
                if (AppConst.select_chapter_is_sound) {
                    play_image.setBackgroundResource(R.drawable.word_play_2_on_off);
                } else {
                    play_image.setBackgroundResource(R.drawable.word_flash_card_2_on_off);
                }
            } else if (Select_Handler_Count == 1 || Select_Handler_Count == 4 || Select_Handler_Count == 7) {
                if (AppConst.select_chapter_is_sound) {
                    play_image.setBackgroundResource(R.drawable.word_play_3_on_off);
                } else {
                    play_image.setBackgroundResource(R.drawable.word_flash_card_3_on_off);
                }
            } else if (Select_Handler_Count == 2 || Select_Handler_Count == 5 || Select_Handler_Count == 8) {
                if (AppConst.select_chapter_is_sound) {
                    play_image.setBackgroundResource(R.drawable.word_play_1_on_off);
                } else {
                    play_image.setBackgroundResource(R.drawable.word_flash_card_1_on_off);
                }

                if (Select_Handler_Count == 8) {
                    HandlerSelect.removeMessages(0);
                }
            }
            Select_Handler_Count++;
            if (Select_Handler_Count <= 8) {
                HandlerSelect.sendEmptyMessageDelayed(0, 200);
            }
            HandlerPlay = false;
        }
    };

    /**
     * Volume keys change the music stream and show the system volume UI, so they work even when no
     * audio is playing. Back mirrors the on-screen back button, except that the scroll position is
     * saved only when my_word_online_flag is 0.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager mAudioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager mAudioManager2 = (AudioManager)getSystemService(AUDIO_SERVICE);
                mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            break;
            // In test mode, back returns to play mode through BookMarkServerTask(false) when
            // my_word_online_flag is 0, so pending bookmark toggles are written first.
            case KeyEvent.KEYCODE_BACK:
                if (test_mode_flag == -99) {
                    if(is_bookmark_delete_mode)
                    {
                        set_mode_bookmark_delete();
                    }else{
                        if (getResources().getInteger(R.integer.my_word_online_flag) == 0) {
                            updateWordListScrollInfo();
                        }
                        backfun();
                    }
                } else {
                    if (getResources().getInteger(R.integer.my_word_online_flag) == 0) {
                        new BookMarkServerTask().execute(false);
                    } else {
                        PlayModeSetting();
                    }
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    /**
     * One list row. Numeric fields identify the word in the local tables and on the server. id
     * fixes the sort order that PlayModeSetting restores.
     */
    public static class PersonMyWord {
        public int id;
        public int deck_no;
        public int chapter_no;
        public int word_no;
        public String word_name;
        public String word_solution;
        public String word_pronunciation;
        public String word_image_thumbnail_url;
        public String word_image_basic_url;
        public String word_sound_url;
        public int is_sdcard_sound;
        public int is_right;
        public int bookmark;
        public int group_no;
        public int download_no;
        public int create_type;

        /**
         * select marks a row for play and quiz. yes_select marks a row as revealed in test modes,
         * and in sub-mode 2 every row has it set.
         */
        public boolean select;
        public boolean yes_select;
        public PersonMyWord(int _id,int _deck_no, int _chapter_no, int _word_no, String _word_name, String _word_solution ,String _word_pronunciation,String _word_image_thumbnail_url,String _word_image_basic_url,String _word_sound_url,int _is_sdcard_sound,int _is_right,int _bookmark,int _group_no,int _download_no,int _create_type,boolean _select,boolean _yes_select) {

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
            is_right = _is_right;
            bookmark = _bookmark;
            group_no = _group_no;
            download_no = _download_no;
            create_type = _create_type;
            select = _select;
            yes_select = _yes_select;
        }
    }
    /**
     * Row views cached in each inflated row through setTag, so recycled rows skip the findViewById
     * lookups.
     */
    public class PersonViewHolder {
        public RelativeLayout RelativeLayout_word_1;

        public TextView word_name;
        public TextView word_solution;
        public TextView word_pronunciation;
        public TextView txt_last_study;
        public ImageView image_word;
        public ImageView image_right;
        public ImageView image_bookmark;
        public ImageButton btn_Check;
    }
    /**
     * getCount and getItem read the items field, not the list handed to the superclass, so
     * updateItems can swap in a different list. Callers also change the returned list's objects
     * directly and then call updateItems or notifyDataSetChanged.
     */
    class PersonAdapterMyWord extends ArrayAdapter<PersonMyWord> {
        private final Context context;
        ArrayList<PersonMyWord> items;
        LayoutInflater vi;
        RelativeLayout.LayoutParams lp_word_pronunciation;
        PersonViewHolder viewHolder;
        String image_url = "";
        /**
         * Scratch fields reused by each getView call to decide whether the pronunciation fits
         * beside the word. They are recomputed only when the current row has a pronunciation.
         */
        int txt_width = 0;
        int total_width = 0;
        boolean is_word_pronunciation = false;
        int image_right_width = 0;
        int btn_Check_width = 0;
        int word_name_margin_width = 0;

        ViewGroup.MarginLayoutParams lp_margin;
        RelativeLayout.LayoutParams lp_RelativeLayout;

        /**
         * The inflater is fetched once here and reused for every new row view.
         */
        public PersonAdapterMyWord(Context context, ArrayList<PersonMyWord> items) {
            super(context, R.layout.my_word_event, items);
            this.context = context;
            this.items = items;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the list and redraws it. Only before the first load finishes, while
         * scroll_postion is true, does it also jump to the stored position.
         */
        public void updateItems(ArrayList<PersonMyWord> items) {
            this.items = items;
            notifyDataSetChanged();
            if (scroll_postion)
                listview_my_word.setSelection(AppConst.select_word_no_select);
        }
        /**
         * Removes the row at the given position from the current list, so the position must be
         * valid for that list.
         */
        public void deleteItems(int position) {
            items.remove(position);
            notifyDataSetChanged();

        }
        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Returns the live list, not a copy. Changes made to it show after the next redraw.
         */
        public ArrayList<PersonMyWord> getItemAll() {
            return items;
        }

        @Override
        public PersonMyWord getItem(int position) {
            return (PersonMyWord) items.get(position);
        }

        /**
         * Each row is drawn for the current test_mode_flag, reveal flag, selection and bookmark
         * state. Recycled rows reuse the text sizes and marker text set when they were first
         * inflated.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // New row views get their holder, fixed text sizes and marker text once. Recycled
            // views only fetch the holder from their tag.
            if (convertView == null) {
                convertView = vi.inflate(R.layout.my_word_event, null);
                viewHolder = new PersonViewHolder();

                viewHolder.RelativeLayout_word_1 = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_word_1);

                viewHolder.word_name = (TextView) convertView.findViewById(R.id.word_name);
                viewHolder.word_solution = (TextView) convertView.findViewById(R.id.word_solution);
                viewHolder.word_pronunciation = (TextView) convertView.findViewById(R.id.word_pronunciation);
                viewHolder.txt_last_study = (TextView) convertView.findViewById(R.id.txt_last_study);

                viewHolder.image_word = (ImageView) convertView.findViewById(R.id.image_word);
                viewHolder.btn_Check = (ImageButton) convertView.findViewById(R.id.btn_Check);
                viewHolder.image_right = (ImageView) convertView.findViewById(R.id.image_right);
                viewHolder.image_bookmark = (ImageView) convertView.findViewById(R.id.image_bookmark);

                // A focusable button inside a ListView row prevents the row's own item clicks, so
                // it is made non-focusable.
                viewHolder.btn_Check.setFocusable(false);

                viewHolder.word_name.setTextSize(word_name_text_size);
                viewHolder.word_solution.setTextSize(word_solution_text_size);
                viewHolder.word_pronunciation.setTextSize(word_pronunciation_text_size);
                // The marker wording and background depend on whether a search word was passed in.
                // They are fixed at inflation because search_word_no does not change while the
                // activity lives.
                if(search_word_no==0)
                {
                    viewHolder.txt_last_study.setText("여기까지 공부했습니다.");
                    viewHolder.txt_last_study.setBackgroundResource(R.drawable.img_vocalist_hereline);
                }else{
                    viewHolder.txt_last_study.setText("이 단어를 검색했습니다.");
                    viewHolder.txt_last_study.setBackgroundResource(R.drawable.img_tab_my_hereline);
                }
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PersonViewHolder) convertView.getTag();
            }

            // Rows are filled only when the list has items and the holder exists. Otherwise the
            // view is returned as inflated or recycled.
            if (items.size() != 0 && items != null && viewHolder != null) {

                if(items.get(position).word_pronunciation.length() > 0) {
                    is_word_pronunciation = true;
                }else{
                    is_word_pronunciation = false;
                }
                // Sub-mode 0 hides meanings. The check button shows the bookmark state, and the
                // thumbnail appears only for revealed rows that have one.
                if (test_mode_flag == 0)
                {
                    if (items.get(position).bookmark == 0) {
                        viewHolder.btn_Check.setBackgroundResource(R.drawable.btn_vocalist_bookmark);
                    } else {
                        viewHolder.btn_Check.setBackgroundResource(R.drawable.btn_vocalist_bookmark_on);
                    }

                    viewHolder.image_word.setVisibility(View.GONE);
                    if (items.get(position).yes_select) {
                        viewHolder.word_solution.setText(items.get(position).word_solution);
                        viewHolder.word_solution.setTextColor(ContextCompat.getColor(context, R.color.text_sub));

                        if(items.get(position).word_image_thumbnail_url.length()!=0)
                        {
                            viewHolder.image_word.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.image_word.setVisibility(View.GONE);
                        }
                    } else {
                        // Hidden text gets a background span and text color from the same color
                        // resource, so it reads as a blank bar as long as the real text. That bar
                        // hints at the answer's length without showing it.
                        Spannable span =Spannable.Factory.getInstance().newSpannable(items.get(position).word_solution);
                        span.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.dbdbdb)),0
                                , items.get(position).word_solution.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.word_solution.setTextColor(ContextCompat.getColor(context, R.color.dbdbdb));
                        viewHolder.word_solution.setText(span);
                    }

                    viewHolder.word_name.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                    viewHolder.word_name.setText(items.get(position).word_name);
                    viewHolder.word_pronunciation.setTextColor(ContextCompat.getColor(context, R.color.text_pronunciation));
                    if (is_word_pronunciation) {
                        viewHolder.word_pronunciation.setVisibility(View.VISIBLE);
                        viewHolder.word_pronunciation.setText(items.get(position).word_pronunciation);
                    } else {
                        viewHolder.word_pronunciation.setVisibility(View.GONE);
                    }
                } else if (test_mode_flag == 1) {
                    if (items.get(position).bookmark == 0) {
                        viewHolder.btn_Check.setBackgroundResource(R.drawable.btn_vocalist_bookmark);
                    } else {
                        viewHolder.btn_Check.setBackgroundResource(R.drawable.btn_vocalist_bookmark_on);
                    }
                    viewHolder.image_word.setVisibility(View.GONE);
                    if (items.get(position).yes_select) {

                        viewHolder.word_name.setText(items.get(position).word_name);
                        viewHolder.word_name.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                        viewHolder.word_pronunciation.setText(items.get(position).word_pronunciation);

                        viewHolder.word_pronunciation.setTextColor(ContextCompat.getColor(context, R.color.text_sub));

                        if (is_word_pronunciation) {
                            viewHolder.word_pronunciation.setVisibility(View.VISIBLE);
                            viewHolder.word_pronunciation.setText(items.get(position).word_pronunciation);
                        } else {
                            viewHolder.word_pronunciation.setVisibility(View.GONE);
                        }

                        if(items.get(position).word_image_thumbnail_url.length()!=0)
                        {
                            viewHolder.image_word.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.image_word.setVisibility(View.GONE);
                        }
                    } else {
                        // A zero-length pronunciation gives a zero-length span, so an empty
                        // pronunciation still produces an empty, valid text.
                        Spannable span =Spannable.Factory.getInstance().newSpannable(items.get(position).word_name);
                        span.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.dbdbdb)),0
                                , items.get(position).word_name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.word_name.setTextColor(ContextCompat.getColor(context, R.color.dbdbdb));
                        viewHolder.word_name.setText(span);

                        span =Spannable.Factory.getInstance().newSpannable(items.get(position).word_pronunciation);
                        span.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.dbdbdb)),0
                                , items.get(position).word_pronunciation.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.word_pronunciation.setTextColor(ContextCompat.getColor(context, R.color.dbdbdb));
                        viewHolder.word_pronunciation.setText(span);
                    }
                    viewHolder.word_solution.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
                    viewHolder.word_solution.setText(items.get(position).word_solution);
                } else {
                    if(test_mode_flag != -99)
                    {
                        if (items.get(position).bookmark == 0) {
                            viewHolder.btn_Check.setBackgroundResource(R.drawable.btn_vocalist_bookmark);
                        } else {
                            viewHolder.btn_Check.setBackgroundResource(R.drawable.btn_vocalist_bookmark_on);
                        }
                    }else{
                        if (is_bookmark_delete_mode) {
                            viewHolder.btn_Check.setBackgroundResource(R.drawable.word_delete_on_off);
                        } else {

                            if (items.get(position).select) {
                                viewHolder.btn_Check.setBackgroundResource(R.drawable.btn_vocalist_check_on);
                            } else {
                                viewHolder.btn_Check.setBackgroundResource(R.drawable.btn_vocalist_check);
                            }
                        }
                    }


                    // Full display shows the thumbnail for every row with a thumbnail URL,
                    // whatever its reveal flag.
                    if(items.get(position).word_image_thumbnail_url.length()!=0)
                    {
                        viewHolder.image_word.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.image_word.setVisibility(View.GONE);
                    }

                    viewHolder.word_solution.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
                    viewHolder.word_solution.setText(items.get(position).word_solution);


                    viewHolder.word_name.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                    viewHolder.word_name.setText(items.get(position).word_name);
                    viewHolder.word_pronunciation.setTextColor(ContextCompat.getColor(context, R.color.text_pronunciation));

                    if (is_word_pronunciation) {
                        viewHolder.word_pronunciation.setVisibility(View.VISIBLE);
                        viewHolder.word_pronunciation.setText(items.get(position).word_pronunciation);
                    } else {
                        viewHolder.word_pronunciation.setVisibility(View.GONE);
                    }
                }
                // The correct-answer and bookmark badges use INVISIBLE rather than GONE, so they
                // keep their space and the row layout does not shift.
                if(items.get(position).is_right ==1)
                    viewHolder.image_right.setVisibility(View.VISIBLE);
                else
                    viewHolder.image_right.setVisibility(View.INVISIBLE);

                if(items.get(position).bookmark ==1)
                    viewHolder.image_bookmark.setVisibility(View.VISIBLE);
                else
                    viewHolder.image_bookmark.setVisibility(View.INVISIBLE);

                // The marker appears only on the row whose position equals select_word_no_select.
                // Nothing is marked when that value is 0, when the marker is disabled, or after a
                // shuffle. So row 0 never gets the marker.
                if (AppConst.select_word_no_select != 0 && last_study_view_flag && !is_shuffle) {
                    if (AppConst.select_word_no_select == position) {
                        viewHolder.txt_last_study.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.txt_last_study.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.txt_last_study.setVisibility(View.GONE);
                }
                // Combined width of the word and pronunciation text as drawn, compared below with
                // the free space. The widths of the badge and check button come from their layout
                // params.
                if (is_word_pronunciation) {
                    int i = (int) viewHolder.word_name.getPaint().measureText(items.get(position).word_name);
                    txt_width = (int) viewHolder.word_pronunciation.getPaint().measureText(items.get(position).word_pronunciation) + i;

                    lp_RelativeLayout = new RelativeLayout.LayoutParams(viewHolder.image_right.getLayoutParams());
                    image_right_width = lp_RelativeLayout.width;
                    lp_RelativeLayout = new RelativeLayout.LayoutParams(viewHolder.btn_Check.getLayoutParams());
                    btn_Check_width = lp_RelativeLayout.width;
                    lp_margin = (ViewGroup.MarginLayoutParams) viewHolder.word_name.getLayoutParams();
                    word_name_margin_width = lp_margin.rightMargin;
                }

                // Glide loads the thumbnail with a transparent placeholder and an empty-thumbnail
                // error image. Rows without a thumbnail URL start no load.
                if(items.get(position).word_image_thumbnail_url.length() != 0 ){
                    // When the flag is set, a local copy is preferred if get_sdcard_word_image
                    // gives a path to an existing file, and otherwise the remote URL is used.
                    if(is_siwon_school_tab)
                    {
                        image_url = UtilsFunction.get_sdcard_word_image(items.get(position).word_image_thumbnail_url);
                        if(!new File(image_url).exists()){
                            image_url = items.get(position).word_image_thumbnail_url;
                        }
                    }else{
                        image_url = items.get(position).word_image_thumbnail_url;
                    }
                    Glide.with(context).load(image_url).placeholder(R.color.no_color).error(R.drawable.img_empty_thumbnail).into(viewHolder.image_word);
                    // Free width is the screen width minus the badge, thumbnail, thumbnail margin,
                    // word margin and check button. For example, 1080 - 60 - 150 - 20 - 10 - 90 =
                    // 750 px.
                    if(is_word_pronunciation) {
                        lp_RelativeLayout = new RelativeLayout.LayoutParams(viewHolder.image_word.getLayoutParams());
                        int image_width = lp_RelativeLayout.width;
                        lp_margin = (ViewGroup.MarginLayoutParams) viewHolder.image_word.getLayoutParams();
                        int image_margin_width = lp_margin.rightMargin;
                        total_width =  metrics.widthPixels - image_right_width - image_width - image_margin_width - word_name_margin_width - btn_Check_width;
                    }
                }
                else {
                    // Rows without a thumbnail subtract only the badge, word margin and check
                    // button from the screen width.
                    if(is_word_pronunciation) {
                        total_width =  metrics.widthPixels - image_right_width - word_name_margin_width - btn_Check_width;
                    }
                }
                // Put the pronunciation below the word when both do not fit on one line
                if(is_word_pronunciation) {
                    lp_word_pronunciation = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    lp_word_pronunciation.addRule(RelativeLayout.CENTER_VERTICAL);
                    // Continuing the example, text 800 px wide exceeds 750, so the pronunciation
                    // moves below the word. At 700 px it stays to the right.
                    if(total_width < txt_width)
                    {
                        lp_word_pronunciation.addRule(RelativeLayout.BELOW, R.id.word_name);
                        viewHolder.word_pronunciation.setLayoutParams(lp_word_pronunciation);
                    }else {
                        lp_word_pronunciation.addRule(RelativeLayout.RIGHT_OF, R.id.word_name);
                        viewHolder.word_pronunciation.setLayoutParams(lp_word_pronunciation);
                    }
                }
                // The position is stored on the button because recycled rows reuse the button. The
                // listener reads the tag at click time, so it always acts on the row now shown.
                viewHolder.btn_Check.setTag(position);
                viewHolder.btn_Check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In play mode, a tap deletes the bookmark while delete mode is on and
                        // toggles selection otherwise. In test mode it toggles the bookmark.
                        if(!task_ing) {
                            int get_tag = (int) v.getTag();
                            if (test_mode_flag == -99) {
                                if (is_bookmark_delete_mode){
                                    select_delete_no = get_tag;
                                    delete_bookmark();
                                }else{
                                    WordSelect_Play(get_tag);
                                }
                            } else {
                                // Bookmarking in test mode needs a login. With loginNo 0 a login
                                // prompt opens (request 5), and the row is not changed.
                                if (AppConst.loginNo == 0) {
                                    Intent intent = new Intent(ActivityWordList.this, ActivityDialogTwoButton.class);
                                    intent.putExtra("kind", 1);
                                    startActivityForResult(intent, 5);
                                } else {
                                    bookmark(get_tag, true);
                                }
                            }
                        }
                    }
                });
            }
            return convertView;
        }
    }
    /**
     * Orders rows by ascending id. PlayModeSetting uses it to restore load order after a shuffle.
     */
    class idComparator implements Comparator<Object> {
        int en1;
        int en2;

        @Override public int compare(Object o1, Object o2) {
            en1 = ((PersonMyWord) o1).id;
            en2 = ((PersonMyWord) o2).id;

            return en1 < en2 ? -1 : en1 > en2 ? 1 : 0;
        }
    }

    /**
     * Writes pending bookmark toggles to the local tables, then either sends on and off word lists
     * to the server or stores them in bookmark_result when offline. The Boolean parameter is true
     * when a single bookmark is being removed from the bookmark view.
     */
    class BookMarkServerTask extends AsyncTask<Boolean, Void, Integer> {
        boolean is_one_delete = false;
        String reason_fail = "";
        /**
         * The network check happens when the task object is created. The non-bookmark branch may
         * replace it.
         */
        boolean is_server_send = UtilsFunction.isNetworkAvailable();
        @Override protected void onPreExecute() {
            task_ing = true;
            try{
                if (pDialog != null && !pDialog.isShowing() && !isFinishing()) {
                    pDialog.show();
                }
            } catch (IllegalArgumentException ex) {

            } catch (Exception ex) {

            } finally {
            }
            super.onPreExecute();
        }

        /**
         * Returns 1 when nothing changed, 99 when not logged in, 1 after a local-only save, or the
         * server-derived code after a send.
         */
        @Override protected Integer doInBackground(Boolean... params) {
            is_one_delete = params[0];

            ArrayList<PersonMyWord> items = new ArrayList<PersonMyWord>();
            if(adapter_my_word != null){
                items = adapter_my_word.getItemAll();
            }
            // No toggle since this activity started means nothing is written, and the caller still
            // gets the success path.
            if(!bookmark_change)
            {
                return 1;
            }else{
                // Without a login, nothing is written. The 99 result shows a login hint and then
                // acts like success.
                if(AppConst.loginNo == 0)
                {
                    return 99;
                }
                JSONObject jsonObject = null;
                int insertCheckId = 1;
                ArrayList<String> col = new ArrayList<String>();
                ArrayList<Object> value = new ArrayList<Object>();
                int result_code = 1;

                MyWordDb mMyWordDbManager = new MyWordDb(
                        ActivityWordList.this);
                // In the bookmark view, rows can come from different decks, so each word number is
                // paired by index with its download number. Only rows from decks that
                // getCreateTypeMyCreate rejects and that have a non-zero download_no go into these
                // lists.
                if (action_type.equals("bookmark")) {
                    mMyWordDbManager.tbReCreate_if_exist("bookmark");
                    mMyWordDbManager.tbReCreate_if_exist("bookmark_index");

                    ArrayList<Integer> tmp_on_word_no_list = new ArrayList<Integer>();
                    ArrayList<Integer> tmp_on_deck_no_list = new ArrayList<Integer>();
                    ArrayList<Integer> tmp_off_word_no_list = new ArrayList<Integer>();
                    ArrayList<Integer> tmp_off_deck_no_list = new ArrayList<Integer>();
                    int total_count = items.size();
                    // Example: word 5 (download 30, bookmarked) and word 8 (download 30, not
                    // bookmarked) give on lists "5"/"30" and off lists "8"/"30". With
                    // is_one_delete, bookmarked rows stay out of the on lists. Rows with word_no
                    // -99 stay out of the off lists.
                    for (int i = 0; i < total_count; i++) {
                        if(!UtilsFunction.getCreateTypeMyCreate(items.get(i).create_type) && items.get(i).download_no!=0)
                        {
                            if (items.get(i).bookmark == 1) {
                                if(!is_one_delete) {
                                    tmp_on_word_no_list.add(items.get(i).word_no);
                                    tmp_on_deck_no_list.add(items.get(i).download_no);
                                }
                            }else{
                                if (items.get(i).word_no != -99) {

                                    tmp_off_word_no_list.add(items.get(i).word_no);
                                    tmp_off_deck_no_list.add(items.get(i).download_no);
                                }
                            }
                        }
                        // Every row is written locally, including rows kept out of the server
                        // lists.
                        set_bookmark(mMyWordDbManager, items, i, is_one_delete);
                    }
                    String on_word_no_list = TextUtils.join(",", tmp_on_word_no_list);
                    String on_deck_no_list = TextUtils.join(",", tmp_on_deck_no_list);
                    String off_word_no_list = TextUtils.join(",", tmp_off_word_no_list);
                    String off_deck_no_list = TextUtils.join(",", tmp_off_deck_no_list);
                    // When no row qualifies for the server lists, the task ends after the local
                    // writes and reports 1.
                    if(on_word_no_list.length()==0 && off_word_no_list.length() == 0)
                    {
                        mMyWordDbManager.close();
                        return 1;
                    }

                    // Online, the lists become request fields. Offline, they are saved with type 1
                    // and deck and chapter "0", and the task still reports 1.
                    if(is_server_send) {
                        col = new ArrayList<String>();
                        value = new ArrayList<Object>();

                        value.add(on_deck_no_list);
                        col.add("on_deck_no_list");
                        value.add(off_deck_no_list);
                        col.add("off_deck_no_list");

                        value.add(on_word_no_list);
                        col.add("on_word_no_list");
                        value.add(off_word_no_list);
                        col.add("off_word_no_list");
                        value.add("bookmark");
                        col.add("action");
                    }else{
                        // Kept locally so the change can be sent later
                        HashMap<String,String> bookmark_result = new HashMap<String,String>();
                        bookmark_result.put("deck_no", "0");
                        bookmark_result.put("chapter_no","0");
                        bookmark_result.put("on_deck_no_list", on_deck_no_list);
                        bookmark_result.put("on_word_no_list", on_word_no_list);
                        bookmark_result.put("off_deck_no_list", off_deck_no_list);
                        bookmark_result.put("off_word_no_list", off_word_no_list);
                        bookmark_result.put("type", "1");
                        mMyWordDbManager.tbReCreate_if_exist("bookmark_result");
                        mMyWordDbManager.QuaryInsertBookmarkResult(bookmark_result);
                    }

                } else {
                    // Outside the bookmark view all rows share one deck, so the first row decides.
                    // This needs a non-empty list. Decks that getCreateTypeMyCreate accepts are
                    // never sent to the server.
                    if (UtilsFunction.getCreateTypeMyCreate(items.get(0).create_type)) {
                        is_server_send = false;
                    }else{
                        is_server_send = UtilsFunction.isNetworkAvailable();
                    }

                    // Here every row goes into the on or off list, and the deck is identified by
                    // the first row's download_no.
                    mMyWordDbManager.tbReCreate_if_exist("bookmark");
                    mMyWordDbManager.tbReCreate_if_exist("bookmark_index");

                    ArrayList<Integer> tmp_on_word_no_list = new ArrayList<Integer>();
                    ArrayList<Integer> tmp_off_word_no_list = new ArrayList<Integer>();
                    int total_count = items.size();
                    for (int i = 0; i < total_count; i++) {
                        if (items.get(i).bookmark == 1) {
                            tmp_on_word_no_list.add(items.get(i).word_no);
                        }else{
                            if (items.get(i).word_no != -99) {
                                tmp_off_word_no_list.add(items.get(i).word_no);
                            }
                        }
                        set_bookmark(mMyWordDbManager, items, i, is_one_delete);
                    }
                    String on_word_no_list = TextUtils.join(",", tmp_on_word_no_list);
                    String off_word_no_list = TextUtils.join(",", tmp_off_word_no_list);


                    // Offline saves use type 0 with the deck's download number and empty deck
                    // lists.
                    if(is_server_send) {
                        col = new ArrayList<String>();
                        value = new ArrayList<Object>();
                        value.add("bookmark");
                        col.add("action");
                        value.add(on_word_no_list);
                        col.add("on_word_no_list");
                        value.add(off_word_no_list);
                        col.add("off_word_no_list");
                        value.add(Integer.toString(items.get(0).download_no));
                        col.add("deck_no");
                    }else{
                        HashMap<String,String> bookmark_result = new HashMap<String,String>();
                        bookmark_result.put("deck_no", Integer.toString(items.get(0).download_no));
                        bookmark_result.put("chapter_no",Integer.toString(0));
                        bookmark_result.put("on_deck_no_list", "");
                        bookmark_result.put("on_word_no_list", on_word_no_list);
                        bookmark_result.put("off_deck_no_list", "");
                        bookmark_result.put("off_word_no_list", off_word_no_list);
                        bookmark_result.put("type", "0");
                        mMyWordDbManager.tbReCreate_if_exist("bookmark_result");
                        mMyWordDbManager.QuaryInsertBookmarkResult(bookmark_result);
                    }
                }
                // Status "1" keeps result 1. Other statuses get their code and reason from
                // network_status_0. JSON and other exceptions are mapped to codes by the
                // UtilsFunction helpers.
                if(is_server_send) {
                    try {
                        AppJson jp = new AppJson("http://vocab-server.example/do.php", col, value, 3000, 4000);
                        jsonObject = jp.getJSONObject();
                        if (jsonObject.getString("status").equals("1")) {
                            result_code = insertCheckId;

                        } else {
                            ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                            result_code = (int) result_info.get(0);
                            reason_fail = (String) result_info.get(1);
                        }

                    } catch (JSONException e) {
                        result_code = UtilsFunction.http_json_exception(e.toString());
                    } catch (Exception e) {
                        result_code = UtilsFunction.http_exception(e.toString(),jsonObject);
                    }
                }
                mMyWordDbManager.close();

                return result_code;
            }
        }

        /**
         * Results 1 and 99 count as success. Unless a single delete was made, success returns from
         * test mode to play mode. After a single delete, the row at select_delete_no is removed
         * from the list.
         */
        @Override protected void onPostExecute(Integer result) {
            task_ing = false;
            try{
                if (pDialog != null && pDialog.isShowing() && !isFinishing()) {
                    pDialog.dismiss();
                }
            } catch (IllegalArgumentException ex) {
            } catch (Exception ex) {
            } finally {
            }

            if (result != null) {
                // The login hint for 99 comes before the success handling, because 99 shares that
                // path even though nothing was saved.
                if (result == 1 || result == 99) {
                    if(result == 99)
                    {
                        Toast.makeText(ActivityWordList.this, "로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT).show();
                    }
                    if (!is_one_delete) {
                        if (test_mode_flag != -99) {
                            PlayModeSetting();
                        }
                    }
                    if (is_one_delete) {
                        adapter_my_word.deleteItems(select_delete_no);
                    }


                } else if (result == 3) {
                    Toast.makeText(ActivityWordList.this, reason_fail, Toast.LENGTH_SHORT).show();

                } else if (result == 66 || result == 77) {
                } else if (result == -88) {
                    // Code -88 gets its message from http_connect_error. Any other unhandled code
                    // goes to result_error.
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityWordList", getClass().getSimpleName());
                    int result_code = (int) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);

                    Toast.makeText(ActivityWordList.this, http_error_msg, Toast.LENGTH_SHORT).show();
                } else {
                    UtilsFunction.result_error(Integer.toString(result), "ActivityWordList", getClass().getSimpleName());
                }
            } else {
                UtilsFunction.result_error("null", "ActivityWordList", getClass().getSimpleName());
            }
            super.onPostExecute(result);
        }
    }
    /**
     * Builds the play table from the current list, starting at the tapped position, then opens the
     * sound or flash-card player.
     */
    class PlayListTask extends AsyncTask<Integer, Void, Integer> {
        String reason_fail = "";
        int current_card = 0;
        boolean list_update = false;
        ArrayList<PersonMyWord> items = new ArrayList<PersonMyWord>();
        /**
         * Any running PlayService is stopped first, so the new play list does not overlap the
         * current playback.
         */
        @Override protected void onPreExecute() {
            task_ing = true;
            try{
                if (pDialog != null && !pDialog.isShowing() && !isFinishing()) {
                    pDialog.show();
                }
            } catch (IllegalArgumentException ex) {

            } catch (Exception ex) {

            } finally {
            }
            if(PlayService.Play_state == 1)
            {
                ((PlayService) PlayService.mContext).stop();
            }
            super.onPreExecute();
        }

        /**
         * The parameter is the starting row. 0 comes from the play button and any other value from
         * a row tap.
         */
        @Override protected Integer doInBackground(Integer... params) {
            current_card = params[0];
            // For sound chapters, the start position goes into APP_PLAY_PREF, because the sound
            // player gets no extra with it. Flash-card play receives it as an intent extra
            // instead.
            if(AppConst.select_chapter_is_sound) {
                settings = getSharedPreferences("APP_PLAY_PREF", 0);
                editor = settings.edit();
                editor.putInt("PLAY_CURRENT_SELECT_CARD", current_card);
                editor.commit();
            }
            if(adapter_my_word != null){
                items = adapter_my_word.getItemAll();
            }
            // Starting from a tapped word clears any existing selection
            if(current_card != 0) {
                // Starting from a tapped row clears every selection and the count, so the whole
                // list plays. list_update makes onPostExecute redraw with the cleared state.
                if(Select_count > 0) {
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).select = false;
                    }
                    Select_count = 0;
                    list_update = true;
                }
            }

            int result_code = 1;
            MyWordDb mMyWordDbManager = null;
            try {
                // insertTransactionDataPlayWordList gets the list and the selected count. An
                // SQLException becomes code 65 and a toast.
                mMyWordDbManager = new MyWordDb(ActivityWordList.this);
                mMyWordDbManager.insertTransactionDataPlayWordList(items,Select_count);

            } catch (SQLException e) {
                result_code = 65;
            } finally {
                if (mMyWordDbManager != null)
                    mMyWordDbManager.close();
            }
            // A cancelled task returns null, so onPostExecute is skipped and onCancelled clears
            // task_ing.
            return isCancelled() ? null : result_code;
        }
        /**
         * Codes 3, 66, 77, -88 and -99 are handled even though this task itself returns only 1, 65
         * or null.
         */
        @Override protected void onPostExecute(Integer result) {
            try{
                if (pDialog != null && pDialog.isShowing() && !isFinishing()) {
                    pDialog.dismiss();
                }
            } catch (IllegalArgumentException ex) {
            } catch (Exception ex) {
            } finally {
            }
            if (result != null) {
                if (result == 1) {
                    // Only a cleared selection needs a UI refresh before the player opens.
                    if(list_update) {
                        txt_select_info.setText(" "+ Integer.toString(Select_count));
                        if(adapter_my_word != null){
                            adapter_my_word.updateItems(items);
                        }
                    }
                    // Sound chapters open ActivityPlay. Others open ActivityPlayNoMp3 with the
                    // start card. Both get is_init_extern_data false.
                    if(AppConst.select_chapter_is_sound) {
                        Intent intent = new Intent(ActivityWordList.this, ActivityPlay.class);
                        intent.putExtra("is_init_extern_data", false);
                        startActivity(intent);
                        overridePendingTransition(R.anim.leftin, R.anim.leftout);
                    }else{
                        Intent intent = new Intent(ActivityWordList.this, ActivityPlayNoMp3.class);
                        intent.putExtra("current_card", current_card);
                        intent.putExtra("is_init_extern_data", false);
                        startActivity(intent);
                        overridePendingTransition(R.anim.leftin, R.anim.leftout);
                    }
                } else if (result == 3) {
                    Toast.makeText(ActivityWordList.this, reason_fail, Toast.LENGTH_SHORT).show();

                } else if (result == 65) {
                    Toast.makeText(ActivityWordList.this, ActivityWordList.this.getResources().getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT).show();
                } else if (result == 66 || result == 77) {

                } else {
                    if (result == -88)
                    {
                        ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityWordList", getClass().getSimpleName());
                        int result_code = (int) http_result_data.get(0);
                        String http_error_msg = (String) http_result_data.get(1);
                        Toast.makeText(ActivityWordList.this, http_error_msg, Toast.LENGTH_SHORT).show();
                    }else if(result == -99){
                        Toast.makeText(ActivityWordList.this, ActivityWordList.this.getResources().getString(R.string.info_network_connect_fail)+"\n챕터에서 음성을 다운받거나 네트워크를 연결해주세요.", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        UtilsFunction.result_error(Integer.toString(result), "ActivityWordList", getClass().getSimpleName());
                    }
                }
            } else {
                UtilsFunction.result_error("null", "ActivityWordList", getClass().getSimpleName());
            }

            task_ing = false;
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled(Integer integer) {
            super.onCancelled(integer);
            task_ing = false;
        }
    }
    /**
     * Copies the list into the quiz table and opens the quiz only when the table builder reports
     * more than two words. For example, a count of 2 shows the minimum-three toast instead.
     */
    class QuizTask extends AsyncTask<Void, Void, Integer> {
        int select_total_count = 0;
        @Override protected void onPreExecute() {
            task_ing = true;
            try{
                if (pDialog != null && !pDialog.isShowing() && !isFinishing()) {
                    pDialog.show();
                }
            } catch (IllegalArgumentException ex) {

            } catch (Exception ex) {

            } finally {
            }
            super.onPreExecute();
        }

        /**
         * insertTransactionDataQuizWordList returns the number of words it placed, which
         * onPostExecute checks. An SQLException becomes code 65.
         */
        @Override protected Integer doInBackground(Void... params) {
            ArrayList<PersonMyWord> items = new ArrayList<PersonMyWord>();
            if(adapter_my_word != null){
                items = adapter_my_word.getItemAll();
            }

            int result_code = 1;
            MyWordDb mMyWordDbManager = null;
            try {
                mMyWordDbManager = new MyWordDb(ActivityWordList.this);
                select_total_count = mMyWordDbManager.insertTransactionDataQuizWordList(items,Select_count);

            } catch (SQLException e) {
                result_code = 65;
            } finally {
                if (mMyWordDbManager != null)
                    mMyWordDbManager.close();
            }

            return isCancelled() ? null : result_code;
        }
        @Override protected void onPostExecute(Integer result_code) {
            try{
                if (pDialog != null && pDialog.isShowing() && !isFinishing()) {
                    pDialog.dismiss();
                }
            } catch (IllegalArgumentException ex) {
            } catch (Exception ex) {
            } finally {
            }
            if (result_code != null) {
                if (result_code == 1) {
                    // The scroll position is saved before the quiz opens, so returning to this
                    // list can restore it.
                    if (select_total_count > 2) {
                        Intent intent;
                        intent = new Intent(ActivityWordList.this, ActivityQuizSelect.class);

                        updateWordListScrollInfo();

                        intent.putExtra("is_init_extern_data", false);
                        startActivity(intent);
                        overridePendingTransition(R.anim.leftin, R.anim.leftout);

                    } else {
                        Toast.makeText(ActivityWordList.this, getResources().getString(R.string.info_quiz_min_3), Toast.LENGTH_SHORT).show();
                    }
                } else if (result_code == 65) {
                    Toast.makeText(ActivityWordList.this, ActivityWordList.this.getResources().getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT).show();
                } else {
                    UtilsFunction.result_error(Integer.toString(result_code), "ActivityWordList", getClass().getSimpleName());
                }

            } else {
                UtilsFunction.result_error("null", "ActivityWordList", getClass().getSimpleName());
            }
            task_ing = false;
            super.onPostExecute(result_code);
        }
        @Override
        protected void onCancelled(Integer integer) {
            super.onCancelled(integer);
            task_ing = false;
        }
    }
    /**
     * Applies one step of the select cycle to the adapter's list in the background, then updates
     * the button, toast and counter in onPostExecute.
     */
    class SelectTask extends AsyncTask<Void, Void, ArrayList<PersonMyWord>> {
        @Override protected void onPreExecute() {
            task_ing = true;
            super.onPreExecute();
        }
        // Cycles through: select all, select bookmarked, clear
        @Override protected ArrayList<PersonMyWord> doInBackground(Void... params) {
            // Select_count is rebuilt from scratch on each press, so it always matches the flags
            // this step sets.
            ArrayList<PersonMyWord> items = new ArrayList<PersonMyWord>();
            if(adapter_my_word != null){
                items = adapter_my_word.getItemAll();
            }
            Select_count = 0;

            // Example with 20 words, 4 of them bookmarked: the first press selects 20 and moves to
            // 1, the second selects 4 and moves to 2, and the third clears all and moves back to
            // 0.
            if (all_select_flag_type == 0) {
                if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                    FlurryAgent.logEvent("word_select_all");
                }
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).select = true;
                }
                Select_count = items.size();
                all_select_flag_type = 1;

            } else if (all_select_flag_type == 1) {
                if(getResources().getInteger(R.integer.flurry_check_flag)==1){
                    FlurryAgent.logEvent("word_select_bookmark");
                }

                Select_count = 0;
                for (int i = 0; i < items.size(); i++) {
                    if(items.get(i).bookmark == 1)
                    {
                        items.get(i).select = true;
                        Select_count++;
                    }else {
                        items.get(i).select = false;
                    }

                }
                all_select_flag_type = 2;
            } else {
                if(getResources().getInteger(R.integer.flurry_check_flag)==1){
                    FlurryAgent.logEvent("word_select_clear");
                }
                all_select_flag_type = 0;
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).select = false;
                }
            }
            return items;
        }
        /**
         * all_select_flag_type has already advanced, so the label names the next press's action
         * and the toast reports what this press did. If no word is bookmarked, the flag drops back
         * to 0, skipping the clear step.
         */
        @Override protected void onPostExecute(ArrayList<PersonMyWord> result_items) {
            if (all_select_flag_type == 0) {
                all_select_image.setBackgroundResource(R.drawable.all_select_on_off);
                all_select_txt.setText("전체선택");
                Toast.makeText(ActivityWordList.this, "전체해제", Toast.LENGTH_SHORT).show();
            } else if (all_select_flag_type == 1) {
                all_select_image.setBackgroundResource(R.drawable.all_select_on_off);
                all_select_txt.setText("북마크한 단어 선택");
                Toast.makeText(ActivityWordList.this, "전체선택" + " - " + Integer.toString(Select_count) + "단어", Toast.LENGTH_SHORT).show();

            } else {
                // With no bookmarked words, the cycle restarts at select-all, and the button keeps
                // its select-all image and label.
                if (Select_count == 0) {
                    all_select_flag_type = 0;
                    all_select_image.setBackgroundResource(R.drawable.all_select_on_off);
                    all_select_txt.setText("전체선택");
                    Toast.makeText(ActivityWordList.this, "북마크한 단어가 없습니다.", Toast.LENGTH_SHORT).show();
                } else {
                    all_select_image.setBackgroundResource(R.drawable.all_clear_on_off);
                    all_select_txt.setText("전체해제");
                    Toast.makeText(ActivityWordList.this, "북마크한 단어 선택" + " - " + Integer.toString(Select_count) + "단어", Toast.LENGTH_SHORT).show();
                }
            }

            if(adapter_my_word != null){
                adapter_my_word.updateItems(result_items);
            }

            CheckSelectWordCount();
            task_ing = false;
            super.onPostExecute(result_items);
        }
    }
    /**
     * Loads the chapter or bookmark words and returns a three-item list: result code, failure
     * reason and the word list. onPostExecute reads those items by index.
     */
    class WordListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override protected void onPreExecute() {

            task_ing = true;
            try{
                if (pDialog != null && !pDialog.isShowing() && !isFinishing()) {
                    pDialog.show();
                }
            } catch (IllegalArgumentException ex) {

            } catch (Exception ex) {

            } finally {
            }
            super.onPreExecute();

        }
        /**
         * Result code 1 means success. -99 means no network was available for a server mode, and
         * other codes come from the server or exception helpers.
         */
        @Override protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> result_data = new ArrayList<Object>();
            JSONObject jsonObject = null;
            ArrayList<PersonMyWord> list_data = new ArrayList<PersonMyWord>();
            String reason_fail = "";

            // Counters are reset here because the rows built below recount them.
            Select_count = 0;
            quiz_complete_count = 0;
            boolean is_check_sound_url = false;

            // In these modes, any word with a non-empty sound URL switches the chapter's sound
            // flag on. The flag is never switched off here.
            if (action_type.equals("bookmark") || action_type.equals("tab_my_deck_offline") || action_type.equals("tab_my_deck_online") || action_type.equals("tab_download")) {
                is_check_sound_url = true;
            }

            int result_code = 1;
            // Server modes need a network connection. Without one, the task returns -99 at once
            // with an empty list.
            if (action_type.equals("download") || action_type.equals("tab_download") ||  action_type.equals("sample")) {

                if(UtilsFunction.isNetworkAvailable()) {
                    try {

                        ArrayList<String> col = new ArrayList<String>();
                        ArrayList<Object> value = new ArrayList<Object>();
                        // Deck details are fetched only for tab_download and sample. They fill
                        // AppConst, including the chapter name and lock state for the current
                        // chapter number. The download mode relies on values already set.
                        if (action_type.equals("tab_download") ||  action_type.equals("sample")) {
                            value.add("deck_info2");
                            col.add("action");
                            value.add(Integer.toString((AppConst.select_deck_no)));
                            col.add("deck_no");
                            jp = new AppJson("http://vocab-server.example/do.php", col, value, 3000, 4000);
                            jsonObject = jp.getJSONObject();
                            if (jsonObject.getString("status").equals("1")) {
                                JSONObject response = jsonObject.getJSONObject("response");
                                JSONObject deck_info = response.getJSONObject("deck_info");
                                AppConst.select_chapter_no_select =1;
                                AppConst.select_group_no = Integer.parseInt(deck_info.getString("group_no"));
                                AppConst.select_download_no = Integer.parseInt(deck_info.getString("deck_no"));
                                AppConst.select_deck_name = deck_info.getString("deck_name");
                                AppConst.select_deck_content = deck_info.getString("deck_description");
                                AppConst.select_deck_image_thumbnail_url = deck_info.getString("deck_image_url");
                                AppConst.select_deck_image_basic_url = deck_info.getString("deck_image_url");
                                AppConst.select_deck_image_blur_url = deck_info.getString("deck_image_url");
                                AppConst.select_image_support = Integer.parseInt(deck_info.getString("image_support"));
                                AppConst.select_language1 = Integer.parseInt(deck_info.getString("deck_language1"));
                                AppConst.select_language2 = 0;
                                AppConst.select_create_type = UtilsFunction.getCreateTypeDownLoad(false, deck_info.getString("deck_type"));
                                JSONArray jsonArray_chapter_list = deck_info.getJSONArray("chapter_list");
                                // Setting i to the array length ends the loop after the first
                                // chapter whose number matches.
                                for (int i = 0, size = jsonArray_chapter_list.length(); i < size; i++) {
                                    JSONObject objectInArray = jsonArray_chapter_list.getJSONObject(i);
                                    if (Integer.parseInt(objectInArray.getString("chapter_no")) == AppConst.select_chapter_no) {
                                        AppConst.select_chapter_name = objectInArray.getString("chapter_name");
                                        AppConst.select_chapter_open = Integer.parseInt(objectInArray.getString("open"));
                                        i = jsonArray_chapter_list.length();
                                    }
                                }
                                AppConst.select_speaker_no_all = "";
                                // Speaker numbers are joined with commas, and the first speaker
                                // becomes the selected one. Example: speakers 4 and 9 give "4,9"
                                // with 4 selected. An empty speaker list leaves the previous
                                // selection as it was.
                                JSONArray jsonArray_speaker_list = deck_info.getJSONArray("speaker_list");
                                if (jsonArray_speaker_list.length() != 0) {
                                    for (int i = 0, size = jsonArray_speaker_list.length(); i < size; i++) {
                                        JSONObject objectInArray = jsonArray_speaker_list.getJSONObject(i);
                                        int user_no = Integer.parseInt(objectInArray.getString("user_no"));
                                        if (AppConst.select_speaker_no_all.length() == 0) {
                                            AppConst.select_speaker_no_all = Integer.toString(user_no);
                                        } else {
                                            AppConst.select_speaker_no_all = AppConst.select_speaker_no_all + "," + Integer.toString(user_no);
                                        }
                                    }
                                    JSONObject objectInArray = jsonArray_speaker_list.getJSONObject(0);
                                    AppConst.select_speaker_no_select = Integer.parseInt(objectInArray.getString("user_no"));
                                }
                                // Looks up the local deck number for the downloaded deck.
                                // set_bookmark uses it for word-table updates in download views.
                                FragmentShareChapterList.select_is_my_word_deck_no = UtilsFunction.getMyWordDownLoad(null, AppConst.select_download_no);

                            } else {
                                ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                                result_code = (int) result_info.get(0);
                                reason_fail = (String) result_info.get(1);

                            }
                        }
                        // The word list is requested only if the deck step succeeded or was
                        // skipped. It is keyed by group, deck, chapter and the selected speaker.
                        if(result_code==1) {
                            col = new ArrayList<String>();
                            value = new ArrayList<Object>();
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

                            jp = new AppJson("http://vocab-server.example/do.php", col, value, 3000, 4000);
                            jsonObject = jp.getJSONObject();
                            if (jsonObject.getString("status").equals("1")) {
                                JSONObject response = jsonObject.getJSONObject("response");
                                JSONArray jsonArray_word_list = response.getJSONArray("word_list");
                                int tmp_int_value= 0;
                                int tmp_create_type = AppConst.select_create_type;
                                // Each word's is_right value adds to the quiz progress count, and
                                // any non-empty sound URL may turn on the chapter's sound flag.
                                for (int i = 0, size = jsonArray_word_list.length(); i < size; i++) {
                                    int is_right = jsonArray_word_list.getJSONObject(i).getInt("is_right");
                                    String word_sound_url = jsonArray_word_list.getJSONObject(i).getString("word_sound_url");
                                    if(is_right == 1)
                                    {
                                        quiz_complete_count++;
                                    }
                                    if(is_check_sound_url && !AppConst.select_chapter_is_sound && word_sound_url!= null && word_sound_url.length() != 0)
                                    {
                                        AppConst.select_chapter_is_sound = true;
                                    }
                                    // The id is the row's index, so sorting by id restores server
                                    // order. Server rows always start with is_sdcard_sound 0.
                                    PersonMyWord p = new PersonMyWord(
                                            i,
                                            AppConst.select_deck_no,
                                            AppConst.select_chapter_no,
                                            jsonArray_word_list.getJSONObject(i).getInt("word_no")
                                            , jsonArray_word_list.getJSONObject(i).getString("word_name"),
                                            jsonArray_word_list.getJSONObject(i).getString("word_solution"),
                                            jsonArray_word_list.getJSONObject(i).getString("word_pronunciation"),
                                            jsonArray_word_list.getJSONObject(i).getString("word_thumbnail_image_url"),
                                            jsonArray_word_list.getJSONObject(i).getString("word_image_url"),
                                            word_sound_url,
                                            tmp_int_value,
                                            is_right,
                                            jsonArray_word_list.getJSONObject(i).getInt("bookmark"),
                                            AppConst.select_group_no,
                                            AppConst.select_download_no,
                                            tmp_create_type,false,false);
                                    list_data.add(p);
                                }
                            } else {
                                ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                                result_code = (int) result_info.get(0);
                                reason_fail = (String) result_info.get(1);
                            }
                        }
                    } catch (JSONException e) {
                        result_code = UtilsFunction.http_json_exception(e.toString());
                    } catch (Exception e) {
                        result_code = UtilsFunction.http_exception(e.toString(),jsonObject);
                    }
                }else{
                    // The reason is still empty here, and onPostExecute shows the network-failure
                    // string for -99 instead.
                    result_data.add(-99);
                    result_data.add(reason_fail);
                    result_data.add(list_data);
                    return result_data;
                }
            } else {
                // Local modes read the word table for the current deck and chapter, or the whole
                // bookmark table, in ascending _id order.
                MyWordDb mMyWordDbManager = new MyWordDb(
                        ActivityWordList.this);
                // Column order matters: the rows are read back by index below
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
                // Bookmark rows carry their own chapter, group, download number and create type,
                // at indexes 11 to 14 of columnArray.
                if (action_type.equals("bookmark")) {
                    columnArray.add("chapter_no");
                    columnArray.add("group_no");
                    columnArray.add("download_no");
                    columnArray.add("create_type");
                    bundles_my_word = mMyWordDbManager.getDataFromDB("bookmark", columnArray, "_id>0 ORDER BY _id ASC");
                } else {
                    bundles_my_word = mMyWordDbManager.getDataFromDB("word", columnArray, "deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no + " ORDER BY _id ASC");
                }
                String first_name_myvoice = "";
                String first_name_sound = "";
                int deck_no_tmp = 0;
                int chapter_no_tmp = 0;
                int group_no_tmp = 0;
                int download_no_tmp = 0;
                int create_type_tmp = 0;
                boolean is_my_voice = false;
                int get_speaker_no = 0;
                // For a single deck, the speaker-based sound path settings are fetched once and
                // applied to each word below. Bookmark rows keep their stored sound URL.
                if (!action_type.equals("bookmark")) {
                    deck_no_tmp = AppConst.select_deck_no;
                    chapter_no_tmp = AppConst.select_chapter_no;
                    group_no_tmp = AppConst.select_group_no;
                    download_no_tmp = AppConst.select_download_no;
                    create_type_tmp = AppConst.select_create_type;
                    HashMap<String, String> result_sound_path_init = UtilsFunction.get_sound_path_init(AppConst.select_speaker_no_select);
                    is_my_voice = Boolean.parseBoolean(result_sound_path_init.get("is_my_voice"));
                    get_speaker_no = Integer.parseInt(result_sound_path_init.get("get_speaker_no"));
                    first_name_myvoice = result_sound_path_init.get("first_name_myvoice");
                    first_name_sound = result_sound_path_init.get("first_name_sound");
                }
                boolean is_search_location_ok = false;
                int total_count = bundles_my_word.size();
                // Every value comes back as a string and is parsed by column index. A non-numeric
                // value in a numeric column throws NumberFormatException.
                for (int i = 0; i < total_count; i++) {
                    int word_no = Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(1)));
                    int is_right = Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(9)));
                    String word_sound_url = bundles_my_word.get(i).getString(columnArray.get(7));
                    int is_sdcard_sound = Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(8)));
                    if (is_right == 1) {
                        quiz_complete_count++;
                    }
                    if (action_type.equals("bookmark")) {
                        chapter_no_tmp = Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(11)));
                        group_no_tmp = Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(12)));
                        download_no_tmp = Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(13)));
                        // Each bookmark row's local deck number is looked up from its download
                        // number.
                        deck_no_tmp = UtilsFunction.getMyWordDownLoad(mMyWordDbManager, download_no_tmp);
                        create_type_tmp = Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(14)));
                    } else {
                        // get_sound_url may replace the stored URL and the sdcard flag, based on
                        // the speaker setting and the word number.
                        HashMap<String, String> result = UtilsFunction.get_sound_url(is_my_voice, get_speaker_no, word_no, first_name_myvoice, first_name_sound, word_sound_url, is_sdcard_sound);
                        word_sound_url = result.get("word_sound_url");
                        is_sdcard_sound = Integer.parseInt(result.get("is_sdcard_sound"));
                    }
                    if (is_check_sound_url && !AppConst.select_chapter_is_sound && word_sound_url != null && word_sound_url.length() != 0) {
                        AppConst.select_chapter_is_sound = true;
                    }
                    PersonMyWord p = new PersonMyWord(
                            Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(0))),
                            deck_no_tmp,
                            chapter_no_tmp,
                            word_no,
                            bundles_my_word.get(i).getString(columnArray.get(2)),
                            bundles_my_word.get(i).getString(columnArray.get(3)),
                            bundles_my_word.get(i).getString(columnArray.get(4)),
                            bundles_my_word.get(i).getString(columnArray.get(5)),
                            bundles_my_word.get(i).getString(columnArray.get(6)),
                            word_sound_url,
                            is_sdcard_sound,
                            is_right,
                            Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(10))),
                            group_no_tmp,
                            download_no_tmp,
                            create_type_tmp,false,false);
                    list_data.add(p);
                    // The first row whose word number matches the search becomes the scroll and
                    // marker position. Example: a match on the third row sets
                    // select_word_no_select to 2.
                    if (search_word_no != 0 && !is_search_location_ok && search_word_no == word_no) {
                        AppConst.select_word_no_select = i;
                        is_search_location_ok = true;
                    }
                }
                // Without a search, the position saved by updateWordListScrollInfo is read back.
                // Row positions are used, so the value only fits while the chapter's row order is
                // unchanged.
                if (search_word_no == 0) {
                    ArrayList<String> columnArray1 = new ArrayList<String>();
                    columnArray1.clear();
                    columnArray1.add("word_no_select");
                    List<Bundle> bundles_chpater_word_no_select = mMyWordDbManager.getDataFromDB("chapter", columnArray1, "deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no);
                    if (bundles_chpater_word_no_select != null && bundles_chpater_word_no_select.size() > 0) {
                        AppConst.select_word_no_select = Integer.parseInt(bundles_chpater_word_no_select.get(0).getString(columnArray1.get(0)));
                    }
                }
                // Opening an offline deck from the deck list stamps its latest_study time and
                // flags the menu for a refresh.
                if (action_type.equals("my_deck_offline")) {
                    mMyWordDbManager.updateDataFromDB("deck", "latest_study=" + DateParser.getCurrentTime_download_no_create() + " where deck_no =" + AppConst.select_deck_no);
                    FragmentMenuMyWord.UpdateMenuMyWord = true;
                }
                mMyWordDbManager.close();
                result_code = 1;
            }
            // A cancelled successful load returns null. Failures return their code even when
            // cancelled.
            if (result_code !=1) {
                result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(list_data);
                return result_data;
            }else{

                result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(list_data);
                return isCancelled() ? null : result_data;
            }
        }
        /**
         * The list is shown only for code 1. Failure codes fill the empty-list panel's message,
         * and every path resets the reload, task and first-load flags.
         */
        @Override protected void onPostExecute(ArrayList<Object> result_data) {
            try{
                if (pDialog != null && pDialog.isShowing() && !isFinishing()) {
                    pDialog.dismiss();
                }
            } catch (IllegalArgumentException ex) {
            } catch (Exception ex) {
            } finally {
            }

            // result_data is null only after a cancelled successful load.
            if (result_data != null) {
                int result_code = (int) result_data.get(0);
                String reason_fail = (String) result_data.get(1);
                ArrayList<PersonMyWord> items =  (ArrayList<PersonMyWord>) result_data.get(2);
                if (result_code == 1) {
                    loading_success(true);
                } else {
                    loading_success(false);
                }
                if (result_code == 1) {
                    if(!action_type.equals("bookmark")) {
                        txt_title_name.setText(AppConst.select_chapter_name);
                    }
                    // An empty result closes the activity after a toast, so this screen never
                    // stays open with no words.
                    if(items == null || items.size() == 0)
                    {
                        if(!action_type.equals("bookmark")) {
                            Toast.makeText(ActivityWordList.this, "단어가 없습니다.", Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(ActivityWordList.this, "북마크한 단어가 없습니다.", Toast.LENGTH_SHORT).show();
                        }
                        listview_my_word.setVisibility(View.INVISIBLE);
                        finish();

                        if (action_type.equals("my_deck_offline") || action_type.equals("my_deck_online") || action_type.equals("download"))
                            overridePendingTransition(R.anim.rightin, R.anim.rightout);
                    }else {
                        listview_my_word.setVisibility(View.VISIBLE);

                        // The first load creates and attaches the adapter. Later loads hand the
                        // new list to the existing adapter.
                        if (!is_set_adapter) {
                            adapter_my_word = new PersonAdapterMyWord(ActivityWordList.this, items);
                            listview_my_word.setAdapter(adapter_my_word);
                            if (scroll_postion)
                                listview_my_word.setSelection(AppConst.select_word_no_select);
                            is_set_adapter = true;
                        } else {
                            if(adapter_my_word != null){
                                adapter_my_word.updateItems(items);
                            }

                        }
                    }
                    // The add button appears for the bookmark view, as a delete toggle, and for
                    // decks that getCreateTypeMyCreate accepts, labelled by create type. It is
                    // hidden for all other decks.
                    if(action_type.equals("bookmark"))
                    {
                        txt_word_add.setVisibility(View.VISIBLE);
                        txt_word_add.setText("북마크 삭제");
                    }else if(UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type))
                    {
                        txt_word_add.setVisibility(View.VISIBLE);
                        if(AppConst.select_create_type == 1){
                            txt_word_add.setText("단어 추가");
                        }else{
                            txt_word_add.setText("단어 추가 및 편집");
                        }

                    }else{
                        txt_word_add.setVisibility(View.GONE);
                    }


                    if (AppConst.select_chapter_is_sound) {
                        play_image.setBackgroundResource(R.drawable.word_play_1_on_off);
                    } else {
                        play_image.setBackgroundResource(R.drawable.word_flash_card_1_on_off);
                    }
                    // A locked chapter shows a lock icon and a greyed quiz label instead of the
                    // progress ring's percentage.
                    if (AppConst.select_chapter_open == 0) {
                        O_Count.setBackgroundResource(R.drawable.ico_day_lock);
                        O_Count.setText("");
                        quiz_txt.setTextColor(ContextCompat.getColor(ActivityWordList.this, R.color.dbdbdb));
                    } else {
                        O_Count.setBackgroundResource(R.color.no_color);
                        // Example: 7 correct out of 20 gives 35. The integer cast truncates, so 1
                        // of 3 gives 33.
                        int percent = (int) ((double) quiz_complete_count / items.size() * 100);
                        ProgressBarOCount.setProgress(percent);
                        O_Count.setText(Integer.toString(percent) + "%");
                        quiz_txt.setTextColor(ContextCompat.getColorStateList(ActivityWordList.this,R.drawable.text_title_color_on_off));
                    }

                    CheckSelectWordCount();
                } else if (result_code == 3) {
                    txt_empty_word_list.setText(reason_fail);

                } else if (result_code == 66 || result_code == 77) {

                } else {
                    if (result_code == -88)
                    {
                        ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityWordList", getClass().getSimpleName());
                        int result_code2 = (int) http_result_data.get(0);
                        String http_error_msg = (String) http_result_data.get(1);
                        txt_empty_word_list.setText(http_error_msg);
                    }else if(result_code == -99){
                        txt_empty_word_list.setText(ActivityWordList.this.getResources().getString(R.string.info_network_connect_fail));
                    }
                    else {
                        UtilsFunction.result_error(Integer.toString(result_code), "ActivityWordList", getClass().getSimpleName());
                    }
                }
            }else{
                UtilsFunction.result_error("null", "ActivityWordList", getClass().getSimpleName());
            }
            // These flags are reset on every completed load. From now on updateItems keeps the
            // user's scroll position.
            update_myword_wordlist = false;
            task_ing = false;
            scroll_postion = false;
            super.onPostExecute(result_data);
        }
        /**
         * Cancelling clears task_ing, shows the cancel message and switches to the empty panel
         * with its retry button, so is_data_ok becomes false.
         */
        @Override
        protected void onCancelled(ArrayList<Object> objects) {
            super.onCancelled(objects);
            task_ing = false;
            txt_empty_word_list.setText(ActivityWordList.this.getResources().getString(R.string.info_loading_cancel));
            loading_success(false);
        }
    }

}
