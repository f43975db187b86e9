/*
 * Shows the words of one chapter, or of the bookmark list, in a RecyclerView where the user can
 * reorder, filter, select, bookmark, delete, copy, move, play and quiz them. The static
 * sActionType, set before launch, picks where WordListTask gets the words: a server request for
 * hard, download, tab_download and sample, and the local MyWordDb word or bookmark table
 * otherwise. Each background job is an AsyncTask that sets mTaskIng in onPreExecute and clears it
 * when it ends, and most handlers return early while it is set. Confirmation dialogs are separate
 * activities whose answers come back through onActivityResult request codes, which then start the
 * matching task.
 */
package com.obnevan.amgigorae.word;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityWordListBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogMyWordSelect;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.util.ArrayList;
import java.util.HashMap;

import android.content.Context;
import android.database.SQLException;
import android.media.AudioManager;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.create.ActivityAddInput;
import com.obnevan.amgigorae.create.ActivityAddSearch;
import com.obnevan.amgigorae.create.ActivityEditWord;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.hardMode.ActivityHardList;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.recyclerviewHelper.IItemTouchHelperAdapter;
import com.obnevan.amgigorae.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.obnevan.amgigorae.recyclerviewHelper.MyItemTouchHelperCallback;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.setting.ActivitySettingWordList;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.DateParser;
import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Word list screen: its popup menus drive the word actions (edit, multi-select delete, copy or
 * move, sort) as well as word ordering and the language filter.
 *
 * Word list screen. Leaving it runs SaveFinishTask, which stores the reading position and then
 * finishes the activity. Playback runs PlayListTask, which builds the play list and opens a player
 * screen.
 *
 * Lists words either of a deck or of the bookmark list, chosen by sActionType "bookmark". Supports
 * bookmark toggling, deleting, quizzing and sorting.
 */
public class ActivityWordList extends BaseDataBindingAppCompatActivity<ActivityWordListBinding> implements View.OnClickListener, OnStartDragListener {

    private final int HEADER_COUNT = 1;
    private final int FOOTER_ENABLE_COUNT = 5;
    private final String RECORDING_STR = "AmgiGorae/recording";
    /**
     * Reassigned to whichever preference file the current step uses: the recent-view file in
     * onCreate, the bookmark file in SaveFinishTask and WordListTask, and the settings and play
     * files in PlayListTask. Background tasks write it too, so its value at any moment is whatever
     * the last task set.
     */
    private SharedPreferences settings;
    //서브리스트 리사이클러 뷰 객체
    private AdapterWord adapterMyWord;
    //SharedPreferences에 데이터를 저장하기 위해서는 Editor가 필요
    private SharedPreferences.Editor editor;
    /**
     * Display switches copied from UtilsFunction.getViewOption. onBindViewHolder combines each one
     * with the row's own data, so a row shows its image, pronunciation or example only when the
     * switch is on and the value is non-empty. mIsViewPronunciationKoreaJapan is read only for
     * rows whose language1 is 3.
     */
    private boolean mIsViewExample, mIsViewImage, mIsViewPronunciationKoreaJapan;
    private boolean mIsViewPronunciation;
    /**
     * Set by changeLangOrder so that WordListTask.onPostExecute knows the reload came from a
     * language change and must reset the last-study marker and the scroll or order. Cleared at the
     * end of every load.
     */
    private boolean mIsSortLang;
    //선택된 단어 수
    private int selectCount = 0;
    /**
     * Count of loaded words whose is_right is 1, rebuilt on each load and divided by the list size
     * to show the correct-answer percentage.
     */
    private int quizCompleteCount = 0;
    /**
     * Index into the adapter list of the row that a single-row action targets: a long press, a
     * bookmark tap or a tap while words are selected. -99 means no row; code that reads it checks
     * for -99 or a negative value before indexing.
     */
    private int selectDeleteNo = -99;
    //0 보기 1 선택
    private int viewMode = 0;
    /**
     * Word number from the "search_word_no" intent extra on offline deck lists. When non-zero,
     * WordListTask stores the index of the first row with this word number as the marker row, and
     * each ViewHolder shows the search text on the marker instead of the last-study text.
     */
    private int searchWordNo = 0;
    //0입력, 1입력역순, 2무작위, 3사전순, 4사전역순, 5정답많은순, 6오답많순, 7북마크, 8논북마크
    private int mOrderType = 0;
    /**
     * Snapshot of mOrderType taken in getViewOption. The last-study marker is drawn only while the
     * current order still equals this snapshot, because once the list is re-sorted the stored row
     * index no longer points at the same word.
     */
    private int mOrderTypeOrg = 0;
    //100: 모든 언어, 99: 기타 언어
    private int mOrderLang = 100;
    /**
     * Language filter in use before the last changeLangOrder call. If the filtered load finds no
     * bookmarks, onPostExecute puts this value and mOrderLangTitlePre back, so the screen keeps
     * showing the last list that had words.
     */
    private int mOrderLangPre = 100;
    //0:삭제, 1:복사, 2:이동
    private int mMultipleSelectMode = 0;
    /**
     * Target deck for CopyWordTask. It comes from the picker dialog result, or from insertMyDeck
     * when createNewDeck makes a new deck.
     */
    private int mCopyDeckNo = 0;
    /**
     * Target chapter for CopyWordTask. It is set to 1 when a new deck is created, because
     * createNewDeck also inserts that deck's first chapter.
     */
    private int mCopyChapterNo = 0;
    /**
     * Language of the reference word for bookmark copy or move. -1 means no reference yet, and
     * then every row may be selected. Once set, only rows with the same language1 show a check
     * button or get picked by SelectTask.
     */
    private int mCopyBookmarkLanguage1 = -1;
    /**
     * Create type of the bookmark reference word. CopyWordTask uses it to decide whether the
     * target deck needs new word numbers.
     */
    private int mCopyBookmarkCreateType = -1;
    /**
     * Sound source of the reference word. -1 means the word has no sound, -88 means a user
     * recording, and a positive value is the speaker number parsed from the end of the sound file
     * name. Rows must match this value to be selectable in bookmark copy or move.
     */
    private int mCopySpeakerNoSelect = -1;
    /**
     * Download number passed to createNewDeck when the copied words carry a speaker. It comes from
     * the bookmark reference word, or from AppConst.select_download_no for deck lists.
     */
    private int mCopyDownLoadNo = 0;
    /**
     * Chapter name returned by the picker. It is non-null only when the user asked for a new
     * chapter, and then createNewChapter runs before the copy.
     */
    private String mCopyChapterName = "";
    /**
     * Title of the active language filter, shown in tvLang after a bookmark reload.
     */
    private String mOrderLangTitle = "모든 언어";
    private String mOrderLangTitlePre = "모든 언어";
    /**
     * Title of the active word order, filled in by changeWordOrder and shown by setOrderTitle.
     */
    private String mOrderTitle = "저장 순";
    /**
     * Progress dialog shared by all tasks. It is cancelable, and cancelling it cancels whichever
     * of the three referenced tasks is running.
     */
    private CustomProgressDialog mDialog;
    /**
     * Handles kept so that the progress dialog's cancel listener can reach the running load, play
     * or quiz task. Other tasks are started without a handle and cannot be cancelled from the
     * dialog.
     */
    private WordListTask aWordListTask = null;
    private PlayListTask aPlayListTask = null;
    private QuizTask aQuizTask = null;
    /**
     * Static flag that other screens set to ask for a reload. onResume starts WordListTask when it
     * is set and no task is running, and every load clears it in onPostExecute.
     */
    public static boolean sUpdate;
    /**
     * Static flag checked by SaveFinishTask before saving the reading position. Any scroll sets it
     * back to true, so a position is saved once the user has moved the list.
     */
    public static boolean sIsPositionSaveFlag = true;
    /* system property */
    // bookmark, tab_my_deck_offline, tab_my_deck_online, tab_download, download, sample, hard
    /**
     * This is static, so every instance shares it. An empty value matches none of the checked
     * action types, so it gets the full owner menu.
     *
     * Static, so the mode is shared by every instance. "bookmark" changes how delete, save, copy
     * and selection behave. The empty default gives the normal word behaviour.
     *
     * Static, so it is shared by every instance of this screen. The adapter compares it with
     * "bookmark" and the offline deck names to choose behaviour. The empty default matches none of
     * them.
     */
    public static String sActionType = "";
    /**
     * Step of the select-all cycle run by SelectTask: 0 selects every word, 1 selects bookmarked
     * words, 2 selects words not yet answered right, and 3 clears. Each run performs the step for
     * the current value and advances it.
     */
    private int allSelectFlagType = 0;
    /**
     * Text sizes in dip, read from UtilsFunction.getWordTextSize and applied to every bound row.
     */
    private float wordNameTextSize, wordSolutionTextSize, wordPronunciationTextSize, wordExampleTextSize;
    /**
     * Whether any word in the last bookmark load had a sound URL. PlayListTask copies it back into
     * AppConst.select_chapter_is_sound before it works out the sound mode for a selection.
     */
    private boolean mIsBookmarkOrgSound;
    /**
     * Created on the first successful load and attached to rvWord. Drags started from a row's move
     * handle reach it through onStartDrag.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Assigned on the first successful load. SaveFinishTask reads the first visible position from
     * it to store the reading position.
     */
    private LinearLayoutManager layoutManager;
    /**
     * True while any task in this class runs. Clicks, bookmark taps and dialog results return
     * early or skip their work while it is set, so two tasks never change the list at once.
     */
    private boolean mTaskIng = false;
    /**
     * Whether the last-study marker may be drawn. It is off for server-backed lists and for
     * filtered bookmark lists, whose row indexes do not match the saved position.
     */
    private boolean isLastStudyView = true;
    /**
     * isSetAdapter becomes true once the adapter exists, and isDataOk follows the last load
     * result. mIsMultipleDelete, mIsSortMode and mIsEditMode track the three selection and reorder
     * modes, and mIsSortModeRefresh asks the next load to show the saved-order toast.
     */
    private boolean isSetAdapter, isDataOk, mIsMultipleDelete, mIsSortMode, mIsSortModeRefresh, mIsEditMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //ActivityIntro가 안 거쳐진 상태라면
        if (!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // Reset on every open so that leaving the screen saves the reading position unless
        // something clears the flag later.
        sIsPositionSaveFlag = true;
        mDialog = CustomProgressDialog.buildDialog(this);
        getBinding().rlShuffle.setOnClickListener(this);
        getBinding().rlLang.setOnClickListener(this);
        getBinding().ivMore.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);
        getBinding().tvQuiz.setOnClickListener(this);
        getBinding().tvPlay.setOnClickListener(this);
        getBinding().tvViewAll.setOnClickListener(this);
        getBinding().tvViewWord.setOnClickListener(this);
        getBinding().tvViewSolution.setOnClickListener(this);
        getBinding().rlBack.setOnClickListener(this);
        getBinding().ivAllSelect.setOnClickListener(this);
        getBinding().tvDeleteOk.setOnClickListener(this);
        getBinding().tvDeleteCancel.setOnClickListener(this);
        // The dialog may be cancelled by the user. The listener cancels only the first running
        // task it finds, checked in the order load, play, quiz.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (aWordListTask != null && aWordListTask.getStatus() == AsyncTask.Status.RUNNING)
                    aWordListTask.cancel(true);
                else if (aPlayListTask != null && aPlayListTask.getStatus() == AsyncTask.Status.RUNNING)
                    aPlayListTask.cancel(true);
                else if (aQuizTask != null && aQuizTask.getStatus() == AsyncTask.Status.RUNNING)
                    aQuizTask.cancel(true);

            }
        });
        // 구분선 추가
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        // Rows are separated by the app's own divider drawable instead of the default list
        // divider.
        divider.setDrawable(getDrawable(R.drawable.divider_word));
        getBinding().rvWord.addItemDecoration(divider);
        getBinding().rvWord.setItemAnimator(new DefaultItemAnimator());
        // Scrolling turns position saving back on. onScrollStateChanged is overridden with no
        // body.
        getBinding().rvWord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(!sIsPositionSaveFlag)
                    sIsPositionSaveFlag = true;
            }
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
        // A null action type is replaced with an offline deck value, and the method returns before
        // any list load, so the screen stays empty apart from the error toast.
        if(sActionType == null) {
            sActionType = "my_deck_offline";
            UtilsFunction.showToast(this, "죄송합니다. 정보 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 오류 신고를 부탁드립니다.", Toast.LENGTH_SHORT);
            return;
        }
        // For every type except bookmark and hard, the deck and chapter numbers are read from the
        // recent-view preferences and overwrite the AppConst values. Bookmark and hard lists keep
        // the numbers already in AppConst.
        if (sActionType.equals("bookmark") || sActionType.equals("hard")) {
        } else {
            settings = getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Activity.MODE_PRIVATE);
            AppConst.select_deck_no = settings.getInt("DECK_NO", 0);
            AppConst.select_chapter_no = settings.getInt("CHAPTER_NO", 0);
        }
        // Per-type setup. The download types turn off the last-study marker and reset the marker
        // index, while the offline deck type loads the deck and chapter details for the numbers
        // just read.
        if (sActionType.equals("tab_my_deck_offline")) {
            isLastStudyView = true;
            getInfo();
            AppConst.select_chapter_is_sound = false;
            // A non-zero search word number makes WordListTask mark that word's row instead of the
            // saved reading position.
            searchWordNo = getIntent().getIntExtra("search_word_no", 0);
        } else if (sActionType.equals("tab_my_deck_online")) {
            isLastStudyView = true;
            AppConst.select_chapter_is_sound = false;
        } else if (sActionType.equals("tab_download")) {
            isLastStudyView = false;
            AppConst.select_word_no_select = 0;
            AppConst.select_chapter_is_sound = false;
        } else if (sActionType.equals("sample")) {
            isLastStudyView = false;
            // The sample list always opens a fixed deck and chapter and is treated as having
            // sound, whatever the preferences hold.
            AppConst.select_deck_no = 486;
            AppConst.select_chapter_no = 1;
            AppConst.select_word_no_select = 0;
            AppConst.select_chapter_is_sound = true;
            getBinding().rlSample.setVisibility(View.VISIBLE);
        } else if (sActionType.equals("bookmark")) {
            isLastStudyView = true;
            getBinding().tvTitle.setText("북마크 모음");
            AppConst.select_word_no_select = 0;
            AppConst.select_chapter_name = "북마크 모음";
            AppConst.select_chapter_is_sound = false;
            // The language filter button is shown only for the bookmark list, whose words can come
            // from several languages.
            getBinding().rlLang.setVisibility(View.VISIBLE);
        } else if (sActionType.equals("download")) {
            isLastStudyView = false;
            AppConst.select_word_no_select = 0;
        } else if (sActionType.equals("hard")) {
            isLastStudyView = false;
            AppConst.select_word_no_select = 0;
            AppConst.select_chapter_no = 1;
        }
        // Text sizes and view options must be read before the first load, because the adapter uses
        // them on the first bind.
        getWordTextSize();
        getViewOption();
        // Cleared before the first load so that the onResume that follows onCreate does not start
        // a second load.
        sUpdate = false;
        aWordListTask = new WordListTask();
        aWordListTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload happens only when another screen asked for one through sUpdate and no task is
        // running at the time.
        if (sUpdate && !mTaskIng) {
            aWordListTask = new WordListTask();
            aWordListTask.execute();
        }
    }

    private void getWordTextSize() {
        // Each of the four keys must be present, since unboxing a null Float into a float field
        // throws.
        HashMap<String, Float> wordTextSize = UtilsFunction.getWordTextSize(this);
        wordNameTextSize = wordTextSize.get("name");
        wordSolutionTextSize = wordTextSize.get("solution");
        wordPronunciationTextSize = wordTextSize.get("pronunciation");
        wordExampleTextSize = wordTextSize.get("example");
    }

    private void getViewOption() {
        // The casts unbox Boolean values, so each of the four keys must map to a non-null Boolean.
        HashMap<String, Object> viewOption = UtilsFunction.getViewOption(this);
        mIsViewImage = (boolean) viewOption.get("image");
        mIsViewPronunciation = (boolean) viewOption.get("pronunciation");
        mIsViewPronunciationKoreaJapan = (boolean) viewOption.get("pronunciation_korea_japan");
        mIsViewExample = (boolean) viewOption.get("example");
        // Taking the snapshot here means that returning from settings, which calls this again,
        // makes the current order count as the original one for the last-study marker.
        mOrderTypeOrg = mOrderType;
    }

    private void checkSelectWordCount(boolean isModeInit) {
        // Shows the running selection count and switches the select-all icon between on and off.
        getBinding().tvSelectInfo.setText(Integer.toString(selectCount));
        if (selectCount <= 0) {
            // With no words selected, isModeInit true restarts the select-all cycle at step 0.
            // SelectTask passes false so that its own cycle step is kept.
            if (isModeInit)
                allSelectFlagType = 0;
            getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
        } else {
            getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
        }
    }

    private void getInfo() {
        try {
            // The deck info list is read by position, from index 0 to 14, so its column order must
            // match these indexes.
            ArrayList<String> myWordDeckInfo = UtilsFunction.getMyWordDeckInfo(this, AppConst.select_deck_no);
            // An empty result means the stored deck no longer exists, so the most recent deck is
            // used and its number replaces AppConst.select_deck_no.
            if (myWordDeckInfo.size() == 0) {
                myWordDeckInfo = UtilsFunction.getMyWordDeckLastInfo(this);
                AppConst.select_deck_no = Integer.parseInt(myWordDeckInfo.get(0));
            }
            AppConst.select_deck_name = myWordDeckInfo.get(1);
            AppConst.select_deck_content = myWordDeckInfo.get(2);
            AppConst.select_deck_image_thumbnail_url = myWordDeckInfo.get(3);
            AppConst.select_deck_image_basic_url = myWordDeckInfo.get(4);
            AppConst.select_deck_image_blur_url = myWordDeckInfo.get(5);
            AppConst.select_chapter_no_select = Integer.parseInt(myWordDeckInfo.get(6));
            AppConst.select_speaker_no_all = myWordDeckInfo.get(7);
            AppConst.select_speaker_no_select = Integer.parseInt(myWordDeckInfo.get(8));
            AppConst.select_image_support = Integer.parseInt(myWordDeckInfo.get(9));
            AppConst.select_group_no = Integer.parseInt(myWordDeckInfo.get(10));
            AppConst.select_download_no = Integer.parseInt(myWordDeckInfo.get(11));
            AppConst.select_language1 = Integer.parseInt(myWordDeckInfo.get(12));
            AppConst.select_language2 = Integer.parseInt(myWordDeckInfo.get(13));
            AppConst.select_create_type = Integer.parseInt(myWordDeckInfo.get(14));
            // A missing chapter falls back to the deck's last chapter in the same way, and the
            // chapter number, name and saved word index are taken from it.
            ArrayList<String> myWordListChapterInfo = UtilsFunction.getMyWordListChapterInfo(this, AppConst.select_deck_no, AppConst.select_chapter_no);
            if (myWordListChapterInfo.size() == 0)
                myWordListChapterInfo = UtilsFunction.getMyWordListChapterLastInfo(this, AppConst.select_deck_no);
            AppConst.select_chapter_no = Integer.parseInt(myWordListChapterInfo.get(0));
            AppConst.select_chapter_name = myWordListChapterInfo.get(1);
            AppConst.select_word_no_select = Integer.parseInt(myWordListChapterInfo.get(2));
        } catch (Exception e) {
            // Any parse or index error stops the copy part way, so AppConst may hold a mix of old
            // and new values when the toast shows.
            UtilsFunction.showToast(this, "정보를 가져오는데 오류가 있습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the adapter's drag listener when a move handle is pressed. mItemTouchHelper
        // exists from the first successful load on.
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Switches between the list and the empty panel. isDataOk gates the popup, play, quiz,
     * select-all and view-mode buttons.
     */
    private void loadingSuccess(boolean isSuccess) {
        if (isSuccess) {
            getBinding().rvWord.setVisibility(View.VISIBLE);
            getBinding().rlEmpty.setVisibility(View.GONE);
            isDataOk = true;
        } else {
            getBinding().rvWord.setVisibility(View.GONE);
            getBinding().rlEmpty.setVisibility(View.VISIBLE);
            isDataOk = false;
        }
    }

    @Override
    public void onClick(View view) {
        // Every button is ignored while a task runs, which keeps a second task from starting over
        // the first.
        if (mTaskIng)
            return;

        switch (view.getId()) {
            case R.id.rl_lang:
            case R.id.iv_more:
            case R.id.rl_shuffle:
                // The three popup anchors need loaded data, because their menu actions work on the
                // adapter.
                if (!isDataOk)
                    return;
                showPopupMenu(view);
                break;
            case R.id.rl_back:
                if (!mTaskIng) {
                    // Leaving through the back button saves the reading position first, and
                    // SaveFinishTask finishes the activity when it is done.
                    new SaveFinishTask().execute();
                }
                break;
            case R.id.iv_all_select:
                if (!isDataOk)
                    return;
                // Each press advances the four-step select-all cycle described at
                // allSelectFlagType.
                new SelectTask().execute();
                break;
            case R.id.tv_again:
                // Retry button on the empty panel. It reloads the list without the data check.
                aWordListTask = new WordListTask();
                aWordListTask.execute();
                break;
            case R.id.tv_play:
                if (!isDataOk)
                    return;
                aPlayListTask = new PlayListTask();
                // The arguments are the row to start from and the play-all flag. (0, 0) starts at
                // the first row and keeps the current selection.
                aPlayListTask.execute(0, 0);
                break;
            case R.id.tv_quiz:
                if (!isDataOk)
                    return;
                aQuizTask = new QuizTask();
                aQuizTask.execute();
                break;
            case R.id.tv_view_all:
                if (!isDataOk)
                    return;
                // View mode 0 shows every field, 1 shows only the word name and 2 shows only the
                // solution. The mode is changed only when it differs and the adapter exists.
                if (!(viewMode == 0) && adapterMyWord != null) {
                    viewMode = 0;
                    setViewMode();
                }
                break;
            case R.id.tv_view_word:
                if (!isDataOk)
                    return;
                if (!(viewMode == 1) && adapterMyWord != null) {
                    viewMode = 1;
                    setViewMode();
                }
                break;
            case R.id.tv_view_solution:
                if (!isDataOk)
                    return;
                if (!(viewMode == 2) && adapterMyWord != null) {
                    viewMode = 2;
                    setViewMode();
                }
                break;
            case R.id.tv_delete_cancel:
                // Leaving sort mode asks for confirmation first, and the answer comes back as
                // request 13, where the list is reloaded and the new order is dropped.
                if(mIsSortMode){
                    Intent intent;
                    intent = new Intent(this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 57);
                    startActivityForResult(intent, 13);
                }
                else
                    deleteCancel();
                break;
            case R.id.tv_delete_ok:
                if(mIsSortMode){
                    if(adapterMyWord == null){
                        return;
                    }
                    // Finishing sort mode saves the adapter's current order as the show order. The
                    // list is wrapped in an Object list for updateShowOrder, and the table is
                    // created first if it is missing.
                    MyWordDb mMyWordDbManager = new MyWordDb(this);
                    ArrayList<Object> showOrderList = new ArrayList<>();
                    showOrderList.add(adapterMyWord.getItemAll());
                    if(sActionType.equals("bookmark")){
                        mMyWordDbManager.tbReCreate_if_exist("bookmark");
                        mMyWordDbManager.updateShowOrder("bookmark", showOrderList);
                    }
                    else{
                        mMyWordDbManager.tbReCreate_if_exist("word");
                        mMyWordDbManager.updateShowOrder("word", showOrderList);
                    }
                    mMyWordDbManager.close();
                    mIsSortMode = false;
                    getBinding().ivMore.setVisibility(View.VISIBLE);
                    getBinding().tvOCount.setVisibility(View.VISIBLE);
                    getBinding().rlDelete.setVisibility(View.GONE);
                    // The reload reads the saved show order back, and mIsSortModeRefresh makes its
                    // onPostExecute show the saved-order toast.
                    if (!mTaskIng) {
                        mIsSortModeRefresh = true;
                        aWordListTask = new ActivityWordList.WordListTask();
                        aWordListTask.execute();
                    }
                }
                else{
                    if(adapterMyWord == null){
                        return;
                    }
                    if(selectCount <= 0){
                        UtilsFunction.showToast(this, getString(R.string.info_multiple_select_zero_count), Toast.LENGTH_SHORT);
                        return;
                    }
                    if(mMultipleSelectMode == 0){
                        // Deck lists cannot have every word deleted. For example, selecting 10 of
                        // 10 words is refused, while the bookmark list may empty itself.
                        if(!sActionType.equals("bookmark") && selectCount >= adapterMyWord.getItemRealCount()){
                            UtilsFunction.showToast(this, getString(R.string.info_multiple_delete_word_all), Toast.LENGTH_SHORT);
                            return;
                        }
                        Intent intent;
                        intent = new Intent(this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 44);
                        // The confirmation comes back as request 7, which removes bookmarks for
                        // the bookmark list or deletes words for deck lists.
                        startActivityForResult(intent, 7);
                    }
                    else{
                        // Copy and move ask for a target deck and chapter. The picker gets the
                        // reference speaker and language, and the bookmark list sends the
                        // reference word's language instead of the deck's.
                        Intent intent;
                        intent = new Intent(this, ActivityDialogMyWordSelect.class);
                        intent.putExtra("kind", 1);
                        intent.putExtra("copy_mode", mMultipleSelectMode);
                        intent.putExtra("speaker_no_select", mCopySpeakerNoSelect);
                        if(sActionType.equals("bookmark"))
                            intent.putExtra("language1", mCopyBookmarkLanguage1);
                        else
                            intent.putExtra("language1", AppConst.select_language1);
                        startActivityForResult(intent, 14);
                    }
                }
                break;
        }
    }

    /**
     * Clears every row's selection, leaves edit and multi-delete mode and resets the copy
     * reference, so the next copy or move picks a new one.
     */
    private void deleteCancel(){
        if(adapterMyWord != null){
            for (int i = 0; i < adapterMyWord.getItemRealCount(); i++) {
                Deck.Word word = adapterMyWord.getItem(i);
                word.setSelect(false);
            }
            selectCount = 0;
            checkSelectWordCount(true);
            adapterMyWord.notifyDataSetChanged();
        }
        getBinding().ivMore.setVisibility(View.VISIBLE);
        getBinding().tvOCount.setVisibility(View.VISIBLE);
        getBinding().rlDelete.setVisibility(View.GONE);
        mIsEditMode = false;
        mIsMultipleDelete = false;
        initBookmarkValue();
    }

    // Bookmarks are matched by their source keys; deck words by deck, chapter and word number.
    private void deleteWordDb(int wordNo, MyWordDb mMyWordDbManager, Deck.Word item) {
        // A bookmark row is found by its source keys because bookmarks from several decks share
        // one table. With a null item, as DeleteWordTask passes, the bookmark branch deletes
        // nothing.
        if (sActionType.equals("bookmark")) {
            if (item != null) {
                mMyWordDbManager.deleteDataFromDB("bookmark", "download_no=" + item.getDownloadNo() + " AND group_no=" + item.getGroupNo() + " AND chapter_no=" + item.getChapterNo() + " AND word_no=" + item.getWordNo() + " AND create_type=" + item.getCreateType());
            }
        } else {
            // Deck words are deleted from the chapter currently open in AppConst, not from the
            // deck or chapter stored on the word.
            mMyWordDbManager.deleteDataFromDB("word", "deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no + " AND word_no=" + wordNo);
        }
    }

    /**
     * Bookmark ascending, so words with bookmark 0 come first. For example, bookmark values 1, 0,
     * 1 sort to 0, 1, 1, and Collections.sort is stable, so tied words keep their previous order.
     */
    private class noBookMarkComparator implements Comparator<Object> {
        @Override
        public int compare(Object word1, Object word2) {
            int word1No = ((Deck.Word) word1).getBookmark();
            int word2No = ((Deck.Word) word2).getBookmark();
            return word1No < word2No ? -1 : word1No > word2No ? +1 : 0;
        }
    }

    /**
     * Bookmark descending, so bookmarked words come first. For example, values 0, 1, 0 become 1,
     * 0, 0.
     */
    private class isBookMarkComparator implements Comparator<Object> {
        @Override
        public int compare(Object word1, Object word2) {
            int word1No = ((Deck.Word) word1).getBookmark();
            int word2No = ((Deck.Word) word2).getBookmark();
            return word1No < word2No ? +1 : word1No > word2No ? -1 : 0;
        }
    }

    /**
     * is_right ascending, so words not yet answered right come first.
     */
    private class noRightComparator implements Comparator<Object> {
        @Override
        public int compare(Object word1, Object word2) {
            int word1No = ((Deck.Word) word1).getIsRight();
            int word2No = ((Deck.Word) word2).getIsRight();
            return word1No < word2No ? -1 : word1No > word2No ? +1 : 0;
        }
    }

    /**
     * is_right descending, so words answered right come first.
     */
    private class isRightComparator implements Comparator<Object> {
        @Override
        public int compare(Object word1, Object word2) {
            int word1No = ((Deck.Word) word1).getIsRight();
            int word2No = ((Deck.Word) word2).getIsRight();
            return word1No < word2No ? +1 : word1No > word2No ? -1 : 0;
        }
    }

    /**
     * Word name in reverse alphabetical order, ignoring case, by swapping the arguments of
     * compareToIgnoreCase.
     */
    private class nameReverseComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            String name1 = ((Deck.Word) obj1).getWordName();
            String name2 = ((Deck.Word) obj2).getWordName();
            return name2.compareToIgnoreCase(name1);
        }
    }

    /**
     * Word name in alphabetical order, ignoring case. A null name in either word makes the sort
     * throw.
     */
    private class nameComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            String name1 = ((Deck.Word) obj1).getWordName();
            String name2 = ((Deck.Word) obj2).getWordName();
            return name1.compareToIgnoreCase(name2);
        }
    }

    /**
     * Show order descending, which reverses the order the words were saved in.
     */
    private class showOrderReverseComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            int no1 = ((Deck.Word) obj1).getWordShowOrder();
            int no2 = ((Deck.Word) obj2).getWordShowOrder();
            return no1 < no2 ? +1 : no1 > no2 ? -1 : 0;
        }
    }

    /**
     * Show order ascending, which is the stored input order.
     */
    private class showOrderComparator implements Comparator<Object> {
        @Override
        public int compare(Object obj1, Object obj2) {
            int no1 = ((Deck.Word) obj1).getWordShowOrder();
            int no2 = ((Deck.Word) obj2).getWordShowOrder();
            return no1 < no2 ? -1 : no1 > no2 ? +1 : 0;
        }
    }

    private void deleteChapterDb(MyWordDb mMyWordDbManager) {
        // The caller may lend its open database. Otherwise one is opened here and closed at the
        // end.
        boolean openDb = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(this);
            openDb = true;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("deck_no=").append(AppConst.select_deck_no);
        sb.append(" AND chapter_no=").append(AppConst.select_chapter_no);
        // Removes the chapter row for the chapter open in AppConst. WordListTask calls this when
        // an offline chapter turns out to have no words.
        mMyWordDbManager.deleteDataFromDB("chapter", sb.toString());

        // only close the db if it was opened here
        if (openDb) {
            mMyWordDbManager.close();
        }
    }

    private ArrayList<Deck.Word> changeWordOrder(boolean isFirst, ArrayList<Deck.Word> words) {
        try {
            // A null list means the adapter's own list, which is sorted in place, so the adapter
            // sees the new order at once.
            if (words == null) {
                words = adapterMyWord.getItemAll();
            }

            // mOrderType codes 0 to 8 match the items of the order popup in order. Random order
            // uses Collections.shuffle, so each choice of order 2 gives a new permutation.
            if (mOrderType == 0) {
                mOrderTitle = getString(R.string.text_word_order_input);
                Collections.sort(words, new showOrderComparator());
            } else if (mOrderType == 1) {
                mOrderTitle = getString(R.string.text_word_order_input_reverse);
                Collections.sort(words, new showOrderReverseComparator());
            } else if (mOrderType == 2) {
                mOrderTitle = getString(R.string.text_word_order_random);
                Collections.shuffle(words);
            } else if (mOrderType == 3) {
                mOrderTitle = getString(R.string.text_word_order_alphabet);
                Collections.sort(words, new nameComparator());
            } else if (mOrderType == 4) {
                mOrderTitle = getString(R.string.text_word_order_alphabet_reverse);
                Collections.sort(words, new nameReverseComparator());
            } else if (mOrderType == 5) {
                mOrderTitle = getString(R.string.text_word_order_is_right);
                Collections.sort(words, new isRightComparator());
            } else if (mOrderType == 6) {
                mOrderTitle = getString(R.string.text_word_order_no_right);
                Collections.sort(words, new noRightComparator());
            } else if (mOrderType == 7) {
                mOrderTitle = getString(R.string.text_word_order_is_bookmark);
                Collections.sort(words, new isBookMarkComparator());
            } else if (mOrderType == 8) {
                mOrderTitle = getString(R.string.text_word_order_no_bookmark);
                Collections.sort(words, new noBookMarkComparator());
            } else {
                // An unknown code falls back to input order and stores 0, so later checks see a
                // valid order.
                mOrderType = 0;
                mOrderTitle = getString(R.string.text_word_order_input);
                Collections.sort(words, new showOrderComparator());
            }

            // isFirst is true when WordListTask calls this on its background thread, so the views
            // are updated only for calls from the UI thread.
            if (!isFirst) {
                setOrderTitle();

                adapterMyWord.updateItems(words);
                // After a re-sort the old scroll position no longer shows the same words, so the
                // list jumps to the top.
                getBinding().rvWord.scrollToPosition(0);
            }
        } catch (Exception e) {
        }

        return words;
    }

    private void setOrderTitle() {
        getBinding().tvShuffle.setText(mOrderTitle);
    }

    private void changeLangOrder(int lang, String title) {
        // A language change reloads the list, so it is refused while another task runs.
        if (mTaskIng) {
            return;
        }

        // The previous language and title are kept so that an empty filtered result can put them
        // back.
        mOrderLangPre = mOrderLang;
        mOrderLang = lang;
        mOrderLangTitlePre = mOrderLangTitle;
        mOrderLangTitle = title;

        mIsSortLang = true;

        aWordListTask = new WordListTask();
        aWordListTask.execute();
    }

    /**
     * Changing the view mode hides every row's content again, by clearing yesSelect on each word,
     * and then redraws the list.
     */
    private void setViewMode() {
        setViewModeUI();

        for (int i = 0; i < adapterMyWord.getItemRealCount(); i++) {
            adapterMyWord.getItem(i).setYesSelect(false);
        }

        adapterMyWord.notifyDataSetChanged();
    }

    private void setViewModeUI() {
        // The three toggle buttons form one segmented control, so exactly one of them gets an "on"
        // background.
        if (viewMode == 0) {
            getBinding().tvViewAll.setBackgroundResource(R.drawable.btn_general_toggle3_left_on);
            getBinding().tvViewWord.setBackgroundResource(R.drawable.btn_general_toggle3_middle_off);
            getBinding().tvViewSolution.setBackgroundResource(R.drawable.btn_general_toggle3_right_off);
        } else if (viewMode == 1) {
            getBinding().tvViewAll.setBackgroundResource(R.drawable.btn_general_toggle3_left_off);
            getBinding().tvViewWord.setBackgroundResource(R.drawable.btn_general_toggle3_middle_on);
            getBinding().tvViewSolution.setBackgroundResource(R.drawable.btn_general_toggle3_right_off);
        } else {
            getBinding().tvViewAll.setBackgroundResource(R.drawable.btn_general_toggle3_left_off);
            getBinding().tvViewWord.setBackgroundResource(R.drawable.btn_general_toggle3_middle_off);
            getBinding().tvViewSolution.setBackgroundResource(R.drawable.btn_general_toggle3_right_on);
        }
    }

    private void showPopupMenu(final View view) {


        // One method builds all three popups and picks the menu from the anchor view: more
        // actions, word order or language filter.
        PopupMenu popup = new PopupMenu(ActivityWordList.this, view);
        if (view == getBinding().ivMore) {
            popup.getMenuInflater().inflate(R.menu.popup_menu_word_list, popup.getMenu());

            if (sActionType.equals("bookmark")) {
                // The bookmark list cannot be edited, and the item at position 3, counted after
                // the removal, is retitled for bookmark removal.
                popup.getMenu().removeItem(R.id.word_edit);
                popup.getMenu().getItem(3).setTitle("북마크 삭제");
            } else {
                // Only decks the user created keep edit and delete, with the first item titled by
                // whether create_type is 1. Other decks lose both items.
                if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {
                    if (AppConst.select_create_type == 1) {
                        popup.getMenu().getItem(0).setTitle("단어 추가");
                    } else {
                        popup.getMenu().getItem(0).setTitle("단어 추가 및 편집");
                    }
                } else {
                    popup.getMenu().removeItem(R.id.word_edit);
                    popup.getMenu().removeItem(R.id.word_delete);
                }
                // Server-backed lists cannot be reordered, copied or moved, because these actions
                // write to local deck tables.
                if (sActionType.equals("sample") || sActionType.equals("tab_download")
                        || sActionType.equals("download") || sActionType.equals("hard")) {
                    popup.getMenu().removeItem(R.id.word_sort);
                    popup.getMenu().removeItem(R.id.word_copy);
                    popup.getMenu().removeItem(R.id.word_move);
                } else {
                    // On local lists, only decks the user created can have words moved out of
                    // them, while any deck can copy.
                    if (!UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type))
                        popup.getMenu().removeItem(R.id.word_move);
                }
            }
        } else if (view == getBinding().rlShuffle) {
            popup.getMenuInflater().inflate(R.menu.popup_menu_word_order, popup.getMenu());
            for (int i = 0; i < popup.getMenu().size(); i++) {
                MenuItem item = popup.getMenu().getItem(i);
                SpannableString spanString = new SpannableString(item.getTitle().toString());
                // The highlighted item is the one whose index equals mOrderType, so the menu must
                // keep the same order as the codes 0 to 8.
                if (mOrderType == i) {
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)),
                            0, spanString.length(), 0);

                } else {
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)),
                            0, spanString.length(), 0);

                }
                item.setTitle(spanString);
            }
        } else if (view == getBinding().rlLang) {
            try {
                popup.getMenuInflater().inflate(R.menu.popup_menu_lang, popup.getMenu());
                for (int i = 0; i < popup.getMenu().size(); i++) {
                    MenuItem item = popup.getMenu().getItem(i);
                    SpannableString spanString = new SpannableString(item.getTitle().toString());

                    // Language highlight rule: code 100 marks the first item, 99 marks the last
                    // item, and any other code n marks item n + 1. For example, code 3 highlights
                    // the item at index 4.
                    if (mOrderLang == 100) {
                        if (i == 0) {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)),
                                    0, spanString.length(), 0);
                        } else {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)),
                                    0, spanString.length(), 0);
                        }
                    } else if (mOrderLang == 99) {
                        if (i == popup.getMenu().size() - 1) {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)),
                                    0, spanString.length(), 0);
                        } else {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)),
                                    0, spanString.length(), 0);
                        }
                    } else {
                        if (mOrderLang == i - 1) {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)),
                                    0, spanString.length(), 0);
                        } else {
                            spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)),
                                    0, spanString.length(), 0);
                        }
                    }
                    item.setTitle(spanString);
                }
            } catch (Exception e) {
            }
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                int itemId = menuItem.getItemId();
                if (itemId == R.id.word_edit) {
                    // Decks with create_type 1 add words through the search screen, and others
                    // through the input screen, whose static list is cleared first so that it
                    // starts empty.
                    if (AppConst.select_create_type == 1) {
                        Intent intentSearch = new Intent(ActivityWordList.this, ActivityAddSearch.class);
                        intentSearch.putExtra("kind", 2);
                        ActivityWordList.this.startActivity(intentSearch);
                    } else {
                        Intent intentInput = new Intent(ActivityWordList.this, ActivityAddInput.class);
                        intentInput.putExtra("kind", 3);
                        ActivityAddInput.sItemsWord = null;
                        ActivityWordList.this.startActivity(intentInput);
                    }
                    return true;
                } else if (itemId == R.id.word_delete) {
                    // Enters delete selection mode. It hides the more button and the score, shows
                    // the confirm bar labelled for deletion and clears every selection.
                    mIsEditMode = true;
                    mMultipleSelectMode = 0;
                    getBinding().ivMore.setVisibility(View.INVISIBLE);
                    getBinding().tvOCount.setVisibility(View.INVISIBLE);
                    getBinding().rlDelete.setVisibility(View.VISIBLE);
                    getBinding().tvDeleteOk.setText("삭제");
                    if (adapterMyWord != null) {
                        for (int i = 0; i < adapterMyWord.getItemRealCount(); i++) {
                            adapterMyWord.getItem(i).setSelect(false);
                        }
                        selectCount = 0;
                        checkSelectWordCount(true);
                        adapterMyWord.notifyDataSetChanged();
                    }
                    mIsMultipleDelete = true;
                    UtilsFunction.showToast(ActivityWordList.this, getString(R.string.info_multiple_delete_word), Toast.LENGTH_SHORT);
                    return true;
                } else if (itemId == R.id.word_copy) {
                    // Copy mode works like delete mode but with mode code 1. The copy reference is
                    // reset, so the first word selected sets which other words may be picked.
                    mIsEditMode = true;
                    mMultipleSelectMode = 1;
                    initBookmarkValue();
                    getBinding().ivMore.setVisibility(View.INVISIBLE);
                    getBinding().tvOCount.setVisibility(View.INVISIBLE);
                    getBinding().rlDelete.setVisibility(View.VISIBLE);
                    getBinding().tvDeleteOk.setText("복사");
                    if (adapterMyWord != null) {
                        for (int i = 0; i < adapterMyWord.getItemRealCount(); i++) {
                            adapterMyWord.getItem(i).setSelect(false);
                        }
                        selectCount = 0;
                        checkSelectWordCount(true);
                        adapterMyWord.notifyDataSetChanged();
                    }
                    UtilsFunction.showSnackbar(ActivityWordList.this, null, 0, getString(R.string.info_copy_word) + " 음성이 있는 단어장은 같은 음성이 있는 단어장으로만 이동할 수 있습니다. 만약 내가 녹음한 음성이 있는 단어를 다른 단어장으로 복사하면 새로운 단어로 인식하여 다시 녹음을 해야 합니다. 기존 녹음 음성을 복사하고 싶으시다면 1:1문의에 알려주세요.", true, 35000);
                    return true;
                } else if (itemId == R.id.word_move) {
                    // Move mode uses code 2. It is the same as copy, except that CopyWordTask
                    // removes each word from its source first.
                    mIsEditMode = true;

                    mMultipleSelectMode = 2;
                    initBookmarkValue();
                    getBinding().ivMore.setVisibility(View.INVISIBLE);
                    getBinding().tvOCount.setVisibility(View.INVISIBLE);
                    getBinding().rlDelete.setVisibility(View.VISIBLE);
                    getBinding().tvDeleteOk.setText("이동");
                    if (adapterMyWord != null) {
                        for (int i = 0; i < adapterMyWord.getItemRealCount(); i++) {
                            adapterMyWord.getItem(i).setSelect(false);
                        }
                        selectCount = 0;
                        checkSelectWordCount(true);
                        adapterMyWord.notifyDataSetChanged();
                    }
                    UtilsFunction.showSnackbar(ActivityWordList.this, null, 0, getString(R.string.info_move_word) + " 음성이 있는 단어장은 같은 음성이 있는 단어장으로만 이동할 수 있습니다. 만약 내가 녹음한 음성이 있는 단어를 다른 단어장으로 이동하면 새로운 단어로 인식하여 다시 녹음을 해야 합니다. 기존 녹음 음성을 복사하고 싶으시다면 1:1문의에 알려주세요.", true, 35000);
                    return true;
                } else if (itemId == R.id.setting) {
                    Intent intent = new Intent(ActivityWordList.this, ActivitySettingWordList.class);
                    // The settings screen shows its pronunciation option for the bookmark list or
                    // for language1 3.
                    intent.putExtra("is_pronunciation_koren_japan", ActivityWordList.sActionType.equals("bookmark") || AppConst.select_language1 == 3);  //북마크탭이거나 일본어 선택이면 일본어용 음성재생버튼 세팅 표시
                    startActivityForResult(intent, 8);
                    return true;
                } else if (itemId == R.id.word_order_input) {
                    // Each order item stores its code and re-sorts the adapter list in place on
                    // the UI thread.
                    mOrderType = 0;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_input_reverse) {
                    mOrderType = 1;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_random) {
                    mOrderType = 2;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_alphabet) {
                    mOrderType = 3;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_alphabet_reverse) {
                    mOrderType = 4;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_is_right) {
                    mOrderType = 5;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_no_right) {
                    mOrderType = 6;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_is_bookmark) {
                    mOrderType = 7;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_order_no_bookmark) {
                    mOrderType = 8;
                    changeWordOrder(false, null);
                    return true;
                } else if (itemId == R.id.word_sort) {
                    setSortMode();
                    return true;
                } else if (itemId == R.id.sort_lang_all) {
                    // Language filter codes: 100 means all languages and 99 means the
                    // other-languages group. The numbers in between are language1 values that
                    // WordListTask uses in its bookmark query.
                    changeLangOrder(100, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_english) {
                    changeLangOrder(0, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_china) {
                    changeLangOrder(1, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_japan) {
                    changeLangOrder(3, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_spain) {
                    changeLangOrder(2, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_france) {
                    changeLangOrder(4, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_germany) {
                    changeLangOrder(5, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_russia) {
                    changeLangOrder(6, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_vietnam) {
                    changeLangOrder(7, menuItem.getTitle().toString());
                    return true;
                } else if (itemId == R.id.sort_lang_other) {
                    changeLangOrder(99, menuItem.getTitle().toString());
                    return true;
                } else {
                    return onMenuItemClick(menuItem);
                }
            }
        });

        popup.show();
    }

    private void setSortMode() {
        // A filtered bookmark list cannot be reordered, because the order saved on completion is
        // taken only from the listed words.
        if (sActionType.equals("bookmark") && mOrderLang != 100) {
            UtilsFunction.showSnackbar(ActivityWordList.this, null, 0, "모든 언어 정렬에서만 변경할 수 있습니다. 모든 언어로 정렬 후 다시 시도해 주세요.", true, 30000);
            return;
        }

        if (adapterMyWord != null) {
            // In sort mode the adapter drops its header and footer and shows a numbered drag
            // handle on each row, so list positions and adapter positions are the same while
            // dragging.
            mIsSortMode = true;
            getBinding().ivMore.setVisibility(View.INVISIBLE);
            getBinding().tvOCount.setVisibility(View.INVISIBLE);
            getBinding().rlDelete.setVisibility(View.VISIBLE);
            getBinding().tvDeleteOk.setText("완료");
            adapterMyWord.notifyDataSetChanged();
            UtilsFunction.showToast(ActivityWordList.this, getString(R.string.info_word_sort), Toast.LENGTH_SHORT);
        }
    }


    private void setBookmark(MyWordDb mMyWordDbManager, ArrayList<Deck.Word> items, int position) {
        // Download lists take the matching local deck number found by WordListTask. Other lists
        // use the word's own deck number, and -99 skips the word table.
        int mMyWordDeckNo = -99;
        if (sActionType.equals("download") || sActionType.equals("tab_download")) {
            mMyWordDeckNo = FragmentShareChapterList.sSelectIsMyWordDeckNo;
        } else {
            mMyWordDeckNo = items.get(position).getDeckNo();
        }

        //word 테이블의 북마크값 업데이트
        if (mMyWordDeckNo != -99) {
            // The new bookmark value is written to the word table, the bookmark table and the play
            // table in turn, so every screen that reads any of them sees the same state.
            mMyWordDbManager.updateDataFromDB("word", "bookmark=" + items.get(position).getBookmark() + " where deck_no =" + mMyWordDeckNo
                    + " AND chapter_no=" + items.get(position).getChapterNo() + " AND word_no=" + items.get(position).getWordNo());
        }


        //bookmark테이블
        if (items.get(position).getBookmark() == 1) { //저장
            // Saving a bookmark copies the whole word into the bookmark table, so the bookmark
            // list can show it without its source deck. language2 is always stored as 0.
            HashMap<String, Object> saveMap = new HashMap<>();
            saveMap.put("group_no", items.get(position).getGroupNo());
            saveMap.put("download_no", items.get(position).getDownloadNo());
            saveMap.put("chapter_no", items.get(position).getChapterNo());
            saveMap.put("word_no", items.get(position).getWordNo());
            saveMap.put("word_name", items.get(position).getWordName());
            saveMap.put("word_solution", items.get(position).getWordSolution());
            saveMap.put("word_pronunciation", items.get(position).getWordPronunciation());
            saveMap.put("word_example", items.get(position).getWordExample());
            saveMap.put("word_example_read", items.get(position).getWordExampleRead());
            saveMap.put("word_image_thumbnail_url", items.get(position).getWordImageThumbnailUrl());
            saveMap.put("word_image_basic_url", items.get(position).getWordImageBasicUrl());
            saveMap.put("word_sound_url", items.get(position).getWordSoundUrl());
            saveMap.put("is_sdcard_sound", items.get(position).getIsSdcardSound());
            saveMap.put("is_right", items.get(position).getIsRight()); //정답체크
            saveMap.put("bookmark", items.get(position).getBookmark());
            saveMap.put("create_type", items.get(position).getCreateType());
            saveMap.put("language1", items.get(position).getLanguage1()); //언어
            saveMap.put("language2", 0);
            mMyWordDbManager.insertMyBookMark(ActivityWordList.this, saveMap, mMyWordDbManager);

        } else { //해제
            // Removing a bookmark deletes the row by the same five source keys that deleteWordDb
            // uses.
            mMyWordDbManager.deleteDataFromDB("bookmark",
                    "download_no=" + items.get(position).getDownloadNo() + " AND group_no=" + items.get(position).getGroupNo() +
                            " AND chapter_no=" + items.get(position).getChapterNo()
                            + " AND word_no=" + items.get(position).getWordNo()
                            + " AND create_type=" + items.get(position).getCreateType());
        }

        //play - 북마크
        mMyWordDbManager.updateDataFromDB("play", "bookmark=" + items.get(position).getBookmark() + " where download_no =" + items.get(position).getDownloadNo()
                + " AND group_no=" + items.get(position).getGroupNo() + " AND chapter_no=" + items.get(position).getChapterNo() + " AND word_no=" + items.get(position).getWordNo()
                + " AND create_type=" + items.get(position).getCreateType());


    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_word_list;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request codes: 1 long-press menu, 2 edited word, 3 single delete, 4 play all, 5
            // login, 6 bookmark removal, 7 multi action, 8 settings, 13 sort discard, 14 copy
            // target, 15 new deck name. Only RESULT_OK answers are handled.
            switch (requestCode) {
                case 1: //단어장 관련
                    try {
                        String method = data.getStringExtra("method");
                        if (method.equals("edit")) {
                            // The long-pressed row is held in selectDeleteNo. Edit sends the row's
                            // text fields to the edit screen, and its answer comes back as request
                            // 2.
                            Deck.Word word = adapterMyWord.getItem(selectDeleteNo);
                            Intent intent = new Intent(ActivityWordList.this, ActivityEditWord.class);
                            intent.putExtra("word_name", word.getWordName());
                            intent.putExtra("word_solution", word.getWordSolution());
                            intent.putExtra("word_pronunciation", word.getWordPronunciation());
                            intent.putExtra("word_example", word.getWordExample());
                            intent.putExtra("word_example_read", word.getWordExampleRead());
                            startActivityForResult(intent, 2);
                        } else if (method.equals("delete")) {
                            Deck.Word word = adapterMyWord.getItem(selectDeleteNo);
                            // On the bookmark list, delete means removing the bookmark, so the
                            // flag is flipped now and request 6 confirms it or flips it back.
                            if (sActionType.equals("bookmark")) {
                                if (word.getBookmark() == 0)
                                    word.setBookmark(1);
                                else
                                    word.setBookmark(0);
                                Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                                intent.putExtra("kind", 43);
                                startActivityForResult(intent, 6);
                            } else {
                                // On deck lists, delete asks for confirmation, and request 3
                                // deletes the word.
                                Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                                intent.putExtra("kind", 18);
                                startActivityForResult(intent, 3);
                            }
                        } else if (method.equals("move")) {
                            // The move entry of the long-press menu starts drag-to-reorder mode.
                            setSortMode();
                        }
                    } catch (Exception e) {
                        UtilsFunction.showToast(ActivityWordList.this, "\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT);
                    }
                    break;
                case 2: //단어 하나 편집 시 변경값 리턴
                    try {
                        String word_name = data.getStringExtra("word_name");
                        String word_solution = data.getStringExtra("word_solution");
                        String word_pronunciation = data.getStringExtra("word_pronunciation");
                        String word_example = data.getStringExtra("word_example");
                        String word_example_read = data.getStringExtra("word_example_read");
                        // The edited strings are stored on the row object and then in the word
                        // table for the open chapter, matched by word number. Each string goes
                        // through replaceDbString before it is placed inside quotes.
                        Deck.Word word = adapterMyWord.getItem(selectDeleteNo);
                        word.setWordName(word_name);
                        word.setWordSolution(word_solution);
                        word.setWordPronunciation(word_pronunciation);
                        word.setWordExample(word_example);
                        word.setWordExampleRead(word_example_read);

                        MyWordDb db = new MyWordDb(this);
                        db.updateDataFromDB("word", "word_name='" + UtilsFunction.replaceDbString(word_name) +
                                "', word_solution='" + UtilsFunction.replaceDbString(word_solution) +
                                "', word_pronunciation='" + UtilsFunction.replaceDbString(word_pronunciation) +
                                "', word_example='" + UtilsFunction.replaceDbString(word_example) +
                                "', word_example_read='" + UtilsFunction.replaceDbString(word_example_read) +
                                "' where deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no +
                                " AND word_no=" + word.getWordNo());
                        db.close();
                        adapterMyWord.notifyDataSetChanged();
                        UtilsFunction.showToast(ActivityWordList.this, "변경되었습니다.", Toast.LENGTH_SHORT);

                    } catch (Exception e) {
                        UtilsFunction.showToast(ActivityWordList.this, "\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT);
                    }
                    break;
                case 3: // 단어 삭제
                    try {
                        // The last word of a chapter cannot be deleted. With one word left, a
                        // toast is shown instead of starting the task.
                        if (this.adapterMyWord.getItemRealCount() > 1) {
                            if (!mTaskIng)
                                new DeleteWordTask().execute();
                        } else
                            UtilsFunction.showToast(ActivityWordList.this, getString(R.string.info_last_word_delete), Toast.LENGTH_SHORT);
                    } catch (Exception e) {
                        UtilsFunction.showToast(ActivityWordList.this, "\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT);
                    }
                    break;
                case 4: //전체듣기 시작
                    if (data != null) {
                        try {
                            String method = data.getStringExtra("method");
                            if (method != null) {
                                if (method.equals("YES")) {
                                    if (!mTaskIng) {
                                        aPlayListTask = new PlayListTask();
                                        // Playing from the dialog passes the play-all flag 1, so
                                        // PlayListTask clears the current selection and starts at
                                        // the tapped row.
                                        aPlayListTask.execute(selectDeleteNo, 1);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            UtilsFunction.showToast(ActivityWordList.this, "\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT);
                        }
                    }
                    // The tapped row index is cleared whatever the answer was.
                    selectDeleteNo = -99;
                    break;
                case 5: //로그인 화면으로 이동
                    startActivity(new Intent(this, ActivityLogin.class));
                    break;
                case 6: //북마크 해제 확인 결과
                    if (data != null) {
                        try {
                            String method = data.getStringExtra("method");
                            // YES sends the removal. Any other answer sets bookmark back to 1,
                            // undoing the flip made before the dialog opened.
                            if (method != null && method.equals("YES")) {
                                if (!mTaskIng) {
                                    // The single-row path of BookMarkServerTask needs
                                    // mIsMultipleDelete false, so it is cleared even though
                                    // multi-delete may have been active.
                                    mIsMultipleDelete = false;
                                    new BookMarkServerTask().execute();//서버에 북마크 데이터 기록
                                }
                            } else if (selectDeleteNo > -1) {
                                Deck.Word word = adapterMyWord.getItem(selectDeleteNo);
                                word.setBookmark(1);
                            }
                        } catch (Exception e) {
                            UtilsFunction.showToast(ActivityWordList.this, "\uc8c4\uc1a1\ud569\ub2c8\ub2e4. \uc608\uc0c1\ud558\uc9c0 \ubabb\ud55c \uc624\ub958\uac00 \uc788\uc2b5\ub2c8\ub2e4. \ub2e4\uc2dc \uc2dc\ub3c4\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                case 7: //북마크 저장 또는 단어 삭제
                    if (!mTaskIng) {
                        // Multi-select confirmation. On the bookmark list mIsMultipleDelete stays
                        // true, so BookMarkServerTask removes every selected bookmark.
                        if (sActionType.equals("bookmark"))
                            new BookMarkServerTask().execute();//서버에 북마크 데이터 기록
                        else
                            new DeleteWordTask().execute();
                    }
                    break;
                case 8: //설정 변경 후 돌아옴
                    try {
                        // Settings may have changed text sizes and view switches, so both are read
                        // again and every row is redrawn.
                        getWordTextSize();
                        getViewOption();
                        if (adapterMyWord != null)
                            adapterMyWord.notifyDataSetChanged();
                    } catch (Exception e) {
                        UtilsFunction.showToast(ActivityWordList.this, getString(R.string.info_setting_error), Toast.LENGTH_SHORT);
                    }
                    break;
                case 13: //정렬 모드 종료 후 목록 다시 불러오기
                    if (!mTaskIng) {
                        // Discarding a reorder leaves sort mode and reloads the list, which brings
                        // back the order stored in the database.
                        mIsSortMode = false;
                        getBinding().ivMore.setVisibility(View.VISIBLE);
                        getBinding().tvOCount.setVisibility(View.VISIBLE);
                        getBinding().rlDelete.setVisibility(View.GONE);
                        aWordListTask = new WordListTask();
                        aWordListTask.execute();
                    }
                    break;
                case 14: //단어 복사를 위한 채터 선택
                    if (data != null) {
                        String method = data.getStringExtra("method");
                        // "exist" returns a chosen deck and chapter. A non-null chapter name means
                        // a new chapter in that deck, which is created before the copy starts.
                        if (method.equals("exist")) {
                            mCopyDeckNo = data.getIntExtra("select_deck_no", 0);
                            mCopyChapterNo = data.getIntExtra("select_chapter_no", 0);
                            mCopyChapterName = data.getStringExtra("select_chapter_name");
                            if (mCopyChapterName != null) {
                                createNewChapter();
                            }
                            if (!mTaskIng)
                                new CopyWordTask().execute();
                        } else if (method.equals("new")) {
                            // "new" asks for a deck name first, and request 15 then creates the
                            // deck and runs the copy.
                            Intent intent = new Intent(this, ActivityDialogEditNewName.class);
                            intent.putExtra("kind", 6);
                            startActivityForResult(intent, 15);
                        }
                    }
                    break;
                case 15: //새 단어장 이름 입력 결과
                    if (data != null) {
                        String deckName = data.getStringExtra("deck_name");
                        if (deckName != null) {
                            if (sActionType.equals("bookmark")) {
                                // A new deck takes the language of the bookmark reference word, or
                                // the open deck's language for deck lists.
                                createNewDeck(deckName, mCopyBookmarkLanguage1);
                            } else {
                                createNewDeck(deckName, AppConst.select_language1);
                            }
                            if (!mTaskIng)
                                new CopyWordTask().execute();
                        }
                    }
                    break;
            }
        }

    }

    private void createNewDeck(String deckName, int selectLanguage1) {
        // Asks the deck tab to reload, since a deck is being added.
        FragmentTabMyDeck.sUpdate = true;

        MyWordDb myWordDb = new MyWordDb(this);
        myWordDb.tbReCreate_if_exist("deck");

        HashMap<String, Object> deckDataMap = new HashMap<>();
        deckDataMap.put("deck_name", deckName);
        deckDataMap.put("deck_content", deckName + " 단어장입니다.");
        deckDataMap.put("deck_image_thumbnail_url", "");
        deckDataMap.put("deck_image_basic_url", "");
        deckDataMap.put("deck_image_blur_url", "");
        deckDataMap.put("chapter_no_select", 0);

        int createType;
        // Languages for which getLanguage1IncludeDB is false get create type 2, and all other
        // languages get 1.
        if (!UtilsFunction.getLanguage1IncludeDB(selectLanguage1, 0))
            createType = 2;
        else
            createType = 1;
        deckDataMap.put("create_type", createType);

        int speakerNo = 0;
        // Create types for which getCreateTypeIncludeDB is true take their speaker from the
        // language. Other decks keep the copied words' positive speaker number, or 0 when there is
        // none.
        if (UtilsFunction.getCreateTypeIncludeDB(createType)) {
            speakerNo = UtilsFunction.getSpeakerNo(selectLanguage1, 0);
            DateParser.getCurrentTime_download_no_create();
        } else if (mCopySpeakerNoSelect > 0) {
            speakerNo = mCopySpeakerNoSelect;
        }
        deckDataMap.put("speaker_no_all", Integer.toString(speakerNo));
        deckDataMap.put("speaker_no_select", speakerNo);
        deckDataMap.put("image_support", 1);
        deckDataMap.put("group_no", 0);
        // A deck without a speaker gets a fresh download number from DateParser. A deck with a
        // speaker reuses the copied words' download number.
        deckDataMap.put("download_no", speakerNo == 0 ? DateParser.getCurrentTime_download_no_create() : mCopyDownLoadNo);
        deckDataMap.put("language1", selectLanguage1);
        deckDataMap.put("language2", 0);
        deckDataMap.put("pay_type", 0);
        deckDataMap.put("latest_study", DateParser.getCurrentTime_download_no_create());
        deckDataMap.put("last_study_position", 0);
        deckDataMap.put("new_deck", 1);
        // The insert returns the new deck number, which becomes the copy target, and its first
        // chapter is inserted right after with number 1.
        mCopyDeckNo = myWordDb.insertMyDeck(this, deckDataMap, myWordDb);

        mCopyChapterNo = 1;
        myWordDb.tbReCreate_if_exist("chapter");
        HashMap<String, Object> hMapChapter = new HashMap<>();
        hMapChapter.put("deck_no", mCopyDeckNo);
        hMapChapter.put("chapter_no", mCopyChapterNo);
        hMapChapter.put("chapter_name", "Chapter 1");
        hMapChapter.put("word_no_select", 0);
        hMapChapter.put("open", 1);
        myWordDb.insertMyChapter(this, hMapChapter, myWordDb);
        myWordDb.close();

    }

    private void createNewChapter() {
        // Asks the chapter list to reload, since a chapter is being added.
        FragmentMyWordChapterList.sUpdate = 1;

        MyWordDb myWordDb = new MyWordDb(this);
        myWordDb.tbReCreate_if_exist("chapter");

        HashMap<String, Object> hMap = new HashMap<>();
        // The chapter number and name come from the picker result stored in the copy fields, and
        // the new chapter starts open with word index 0.
        hMap.put("deck_no", mCopyDeckNo);
        hMap.put("chapter_no", mCopyChapterNo);
        hMap.put("chapter_name", mCopyChapterName);
        hMap.put("word_no_select", 0);
        hMap.put("open", 1);
        myWordDb.insertMyChapter(this, hMap, myWordDb);
        myWordDb.close();
    }

    private void wordSelectPlay(int getTag) {
        if (adapterMyWord != null) {
            Deck.Word word = adapterMyWord.getItem(getTag);
            if (!word.getSelect()) {
                // This unbraced if covers the whole if/else below it. The reference is set only
                // for copy or move, and in delete mode a selection just toggles.
                if (mIsEditMode && (mMultipleSelectMode == 1 || mMultipleSelectMode == 2))
                    if (sActionType.equals("bookmark")) {
                        // The first bookmark selected becomes the reference, and later selections
                        // must match its language and sound source.
                        if (mCopyBookmarkLanguage1 == -1) {
                            mCopyBookmarkLanguage1 = word.getLanguage1();
                            mCopyBookmarkCreateType = word.getCreateType();
                            mCopyDownLoadNo = word.getDownloadNo();
                            String wordSoundUrl = word.getWordSoundUrl();
                            if (wordSoundUrl != null && wordSoundUrl.length() > 0) {
                                // The speaker number is the text after the last underscore once
                                // ".mp3" is removed. For example, a name ending "_7.mp3" gives 7,
                                // a recording path gives -88, and a name that does not parse gives
                                // -1.
                                wordSoundUrl = wordSoundUrl.replace(".mp3", "");
                                try {
                                    if (wordSoundUrl.contains("AmgiGorae/recording"))
                                        mCopySpeakerNoSelect = -88; //사용자 녹음
                                    else
                                        mCopySpeakerNoSelect = Integer.parseInt(wordSoundUrl.substring(wordSoundUrl.lastIndexOf("_") + 1));
                                } catch (Exception e) {
                                    mCopySpeakerNoSelect = -1;
                                }
                            }
                            UtilsFunction.showSnackbar(this, null, 0,
                                    UtilsFunction.getCopyCurrentLanguage1(mCopyBookmarkLanguage1, 0) + " 선택할 수 있습니다.(같은 언어, 음성만 선택 가능) 만약 같은 언어, 음성인데 선택이 안된다면 단어의 북마크를 해제한 다음 다시 북마크 후 선택해 주세요. 직접 녹음하신 단어라면 같은 단어장의 단어만 선택이 가능합니다. 선택이 가능한 단어만 선택 버튼이 보입니다.", true, 40000);
                        }
                    } else {
                        // Deck lists copy with the open deck's download and speaker numbers.
                        mCopyDownLoadNo = AppConst.select_download_no;
                        mCopySpeakerNoSelect = AppConst.select_speaker_no_select;
                    }
                word.setSelect(true);
                selectCount++;
            } else {
                word.setSelect(false);
                selectCount--;
                // Deselecting the last word drops the reference, so any row can start a new
                // selection.
                if (selectCount == 0) {
                    initBookmarkValue();
                }
            }

            adapterMyWord.notifyDataSetChanged();
            // Passing true also restarts the select-all cycle when the count falls to zero.
            checkSelectWordCount(true);
        }
    }

    private void initBookmarkValue() {
        // Puts all four copy-reference fields back to their empty values: -1 for language, create
        // type and speaker, and 0 for the download number.
        mCopyBookmarkLanguage1 = -1;
        mCopyBookmarkCreateType = -1;
        mCopySpeakerNoSelect = -1;
        mCopyDownLoadNo = 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager am;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back in sort mode asks before dropping the new order. Otherwise it saves the
                // position and finishes, and a running task blocks both.
                if (mIsSortMode) {
                    Intent intent = new Intent(ActivityWordList.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 57);
                    startActivityForResult(intent, 13);
                } else {
                    if (!mTaskIng)
                        new SaveFinishTask().execute();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // The volume keys always change the music stream and show the system volume UI.
                am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Returning true means the default handling never runs for back or the volume keys.
        return true;
    }

    /**
     * Word list adapter that also serves as the drag target for reordering in sort mode.
     *
     * Adapter for the word rows, with header and footer holder types.
     */
    public class AdapterWord extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IItemTouchHelperAdapter {
        /**
         * Receives move-handle touches. In the shown code the adapter is built with the
         * WordListTask instance as this listener.
         */
        private final OnStartDragListener mDragListener; // 드래그 사용을 위한 객체
        private ArrayList<Deck.Word> items;
        private boolean isExample, isExampleRead, isImage;
        private Context context;
        /**
         * Display width in pixels, used to work out whether a word's pronunciation fits beside its
         * name.
         */
        private int mWidth;
        /**
         * Scratch values written on every bind and shared by all rows, so each bind must set them
         * before it reads them.
         */
        private int textWidth = 0;
        private int totalWidth = 0;
        private int btnCheckWidth = 0;
        private int bookmarkWidth = 0;
        private int wordNameMarginWidth = 0;
        private int imageWidth = 0;
        private int imageMarginWidth = 0;
        private String imageUrl;
        private boolean isWordPronunciation = false;
        private RelativeLayout.LayoutParams lpWordPronunciation;
        private ViewGroup.MarginLayoutParams lpMargin;
        private RelativeLayout.LayoutParams lpCheckSize;
        private final RequestManager glide;
        /**
         * Read once when the adapter is built, so a change of night mode needs a new adapter to
         * take effect.
         */
        private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();
        private boolean isSiwonSchoolTab = UtilsFunction.isSiwonSchoolTab();
        /**
         * View types: header 0, item 1, footer 2. Outside sort mode the header takes position 0,
         * which is why getItemViewType compares the position with TYPE_HEADER.
         */
        private int TYPE_ITEM = 1, TYPE_HEADER = 0, TYPE_FOOTER = 2;

        public AdapterWord(Context context, ArrayList<Deck.Word> items, OnStartDragListener dragListener, RequestManager glide) {
            this.context = context;
            this.items = items;
            this.mDragListener = dragListener;
            this.glide = glide;
            // Reads the width entry of the display map from UtilsFunction.getDisplay.
            this.mWidth = (int) UtilsFunction.getDisplay(context).get("width");
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }

        public void updateItems(ArrayList<Deck.Word> items) {
            // Adopts the caller's list object itself, so later changes to that list show up in the
            // adapter.
            this.items = items;
            notifyDataSetChanged();
        }

        public void deleteItems(int position) {
            // Removes by list index, not adapter position, and redraws the whole list.
            items.remove(position);
            notifyDataSetChanged();
        }


        public ArrayList<Deck.Word> getItemAll() {
            // Returns the live list, not a copy. The tasks change its words and their select flags
            // directly.
            return items;
        }

        public Deck.Word getItem(int position) {
            return items.get(position);
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public HeaderViewHolder(View headerView){
                super(headerView);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {

            private ImageView ivTopMove;

            public FooterViewHolder(View footerView){
                super(footerView);
                ivTopMove = (ImageView) footerView.findViewById(R.id.iv_top_move);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Three layouts: an empty header, a footer with a scroll-to-top button, and the word
            // row.
            if (viewType == TYPE_HEADER) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_non_header,viewGroup,false);
                return new HeaderViewHolder(v);
            } else if (viewType == TYPE_FOOTER) {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.footer_top_move,viewGroup,false);
                return new FooterViewHolder(v);
            } else {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_word, viewGroup, false);
                return new ViewHolder(v);
            }
        }
        public AdapterWord(Context context, RequestManager glide, int width, OnStartDragListener dragListener) {
            this.items = new ArrayList<>();
            this.context = context;
            this.glide = glide;
            this.mWidth = width;
            this.isExample = false;
            this.isImage = false;
            wordNameMarginWidth = 0;
            textWidth = 0;
            mDragListener = dragListener;
            btnCheckWidth = UtilsFunction.getPixels(context, 21);
            bookmarkWidth = UtilsFunction.getPixels(context, 40);
            imageMarginWidth = UtilsFunction.getPixels(context, 10);
            imageWidth = UtilsFunction.getPixels(context, 40);
        }

        @Override
        public int getItemViewType(int position) {
            // Sort mode has no header or footer. Otherwise position 0 is the header and position
            // items.size() + 1 is the footer.
            if (mIsSortMode) {
                return TYPE_ITEM;
            } else {
                if (position == TYPE_HEADER) {
                    return TYPE_HEADER;
                } else if (position == items.size()+1) {
                    return TYPE_FOOTER;
                }
                return TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            // The footer is added only when there are more than five words. For example, 8 words
            // give 10 positions: header 0, words 1 to 8, footer 9, while 3 words give 4 positions
            // and no footer.
            if (mIsSortMode) {
                return items.size();
            } else {
                if (items.size() > 5)
                    return items.size()+2;
                else
                    return items.size()+1;
            }
        }

        /**
         * Number of words, without the header and footer.
         */
        public int getItemRealCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int pos) {

            if (holder instanceof FooterViewHolder) {
                // The footer button scrolls the list back to its first position.
                final FooterViewHolder holder1 = (FooterViewHolder) holder;
                holder1.ivTopMove.setTag(pos);
                holder1.ivTopMove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            getBinding().rvWord.scrollToPosition(0);
                        } catch (Exception e) {
                        }
                    }
                });
            } else if (holder instanceof ViewHolder) {
                // The header row occupies position 0 outside sort mode
                if (!mIsSortMode) {
                    pos = pos - 1;
                }
                final int position = pos;
                final ViewHolder itemHolder = (ViewHolder) holder;
                // Sizes are set on every bind, so a settings change takes effect after
                // notifyDataSetChanged.
                itemHolder.tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize);
                itemHolder.tvWordSolution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
                itemHolder.tvWordPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
                itemHolder.tvWordExample.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
                itemHolder.tvWordExampleRead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);

                //noinspection ConstantConditions
                if (mIsViewImage && items.get(position).getWordImageThumbnailUrl() != null && items.get(position).getWordImageThumbnailUrl().length() != 0)
                    isImage = true;
                else
                    isImage = false;

                //noinspection ConstantConditions
                if (mIsViewPronunciation && items.get(position).getWordPronunciation() != null && items.get(position).getWordPronunciation().length() != 0)
                    isWordPronunciation = true;
                else
                    isWordPronunciation = false;

                //noinspection ConstantConditions
                if (mIsViewExample && items.get(position).getWordExample() != null && items.get(position).getWordExample().length() != 0)
                    isExample = true;
                else
                    isExample = false;

                //noinspection ConstantConditions
                if (mIsViewExample && items.get(position).getWordExampleRead() != null && items.get(position).getWordExampleRead().length() != 0)
                    isExampleRead = true;
                else
                    isExampleRead = false;



                itemHolder.tvWordName.setText(items.get(position).getWordName());
                itemHolder.tvWordSolution.setText(items.get(position).getWordSolution());

                if (isWordPronunciation) {
                    //noinspection ConstantConditions
                    if (items.get(position).getLanguage1() == 3 && !mIsViewPronunciationKoreaJapan)
                        //noinspection ConstantConditions
                        itemHolder.tvWordPronunciation.setText(UtilsFunction.getRemoveKoreanJapan(items.get(position).getWordPronunciation()));
                    else
                        itemHolder.tvWordPronunciation.setText(items.get(position).getWordPronunciation());
                }

                if (isExample) {
                    itemHolder.tvWordExample.setText(items.get(position).getWordExample());
                }

                if (isExampleRead) {
                    itemHolder.tvWordExampleRead.setText(items.get(position).getWordExampleRead());
                }

                // Mode 0 shows every row in full. Modes 1 and 2 show a row's full content only
                // after that row is tapped, which sets yesSelect.
                if (viewMode == 0)
                    setContentView(itemHolder, true);
                else
                    //noinspection ConstantConditions
                    setContentView(itemHolder, items.get(position).getYesSelect());

                if (items.get(position).getBookmark() == 1)
                    itemHolder.ivBookmark.setImageResource(R.drawable.btn_general_bookmark_40_on);
                else
                    itemHolder.ivBookmark.setImageResource(R.drawable.btn_general_bookmark_40_off);

                if (items.get(position).getIsRight() == 1)
                    itemHolder.ivRight.setVisibility(View.VISIBLE);
                else
                    itemHolder.ivRight.setVisibility(View.INVISIBLE);

                // The last-study marker needs a non-zero index, the marker enabled, an order other
                // than random and the order unchanged. The marked row is the one whose list index
                // equals AppConst.select_word_no_select.
                if (AppConst.select_word_no_select != 0 && isLastStudyView && mOrderType != 2 && mOrderType == mOrderTypeOrg) {
                    if (AppConst.select_word_no_select == position) {
                        itemHolder.tvLastStudy.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.tvLastStudy.setVisibility(View.GONE);
                    }

                } else if (searchWordNo != 0) {
                    if (isLastStudyView && mOrderType != 2 && mOrderType == mOrderTypeOrg) {
                        if (AppConst.select_word_no_select == position) {
                            itemHolder.tvLastStudy.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.tvLastStudy.setVisibility(View.GONE);
                        }

                    } else
                        itemHolder.tvLastStudy.setVisibility(View.GONE);

                } else {
                    itemHolder.tvLastStudy.setVisibility(View.GONE);
                }

                if (isWordPronunciation) {
                    //noinspection ConstantConditions
                    textWidth = (int) itemHolder.tvWordName.getPaint().measureText(items.get(position).getWordName())
                            + (int) itemHolder.tvWordPronunciation.getPaint().measureText(items.get(position).getWordPronunciation());
                    lpMargin = (ViewGroup.MarginLayoutParams) itemHolder.tvWordName.getLayoutParams();
                    wordNameMarginWidth = lpMargin.rightMargin;
                }
                if (isImage) {
                    // When the tab flag is set, a thumbnail already saved on the SD card is used
                    // and the URL is the fallback.
                    if(isSiwonSchoolTab) {
                        //noinspection ConstantConditions
                        imageUrl = UtilsFunction.getSdcardWordImage(context, items.get(position).getWordImageThumbnailUrl());
                        if(!new File(imageUrl).exists()) {
                            imageUrl = items.get(position).getWordImageThumbnailUrl();
                        }
                    } else {
                        //noinspection ConstantConditions
                        imageUrl = items.get(position).getWordImageThumbnailUrl();
                    }

                    try {
                        glide.load(imageUrl).apply(new RequestOptions()
                                .placeholder(R.color.no_color)
                                .error(R.drawable.img_empty_thumbnail)).into(itemHolder.ivWord);
                        // In night mode, PNG thumbnails are tinted black and other images have the
                        // tint cleared, so a recycled view does not keep the tint.
                        if (isNightModeEnabled && imageUrl.contains(".png")) {
                            itemHolder.ivWord.setColorFilter(ContextCompat.getColor(itemHolder.ivWord.getContext(), R.color.black));
                        } else itemHolder.ivWord.clearColorFilter();
                    } catch (Exception e) {
                    }
                    if (isWordPronunciation) {
                        // Space left for name and pronunciation is the display width minus the
                        // image, its margin, the name margin, the check button and the bookmark
                        // button. For example, 1080 − 120 − 30 − 20 − 63 − 120 = 727 pixels.
                        totalWidth = mWidth - imageWidth - imageMarginWidth - wordNameMarginWidth - btnCheckWidth - bookmarkWidth;
                    }
                } else {
                    if (isWordPronunciation) {
                        totalWidth = mWidth - wordNameMarginWidth - btnCheckWidth - bookmarkWidth;
                    }
                }

                if (isWordPronunciation) {
                    lpWordPronunciation = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lpWordPronunciation.addRule(RelativeLayout.CENTER_VERTICAL);
                    // When the text needs at least the space left, for example 800 pixels against
                    // 727, the pronunciation goes below the name. Otherwise it sits to the right
                    // of the name with a 6 dp top margin.
                    if (totalWidth <= textWidth) {
                        lpWordPronunciation.addRule(RelativeLayout.BELOW, R.id.tv_word_name);
                    } else {
                        lpWordPronunciation.setMargins(0, UtilsFunction.getPixels(context, 6), 0, 0);
                        lpWordPronunciation.addRule(RelativeLayout.BELOW, R.id.iv_right);
                        lpWordPronunciation.addRule(RelativeLayout.RIGHT_OF, R.id.tv_word_name);
                        lpWordPronunciation.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_word_name);
                    }
                    itemHolder.tvWordPronunciation.setLayoutParams(lpWordPronunciation);
                }

                // Sort mode hides bookmark and check and shows a drag handle with the 1-based
                // position. For example, list index 0 shows "1".
                if (mIsSortMode) {
                    itemHolder.ivBookmark.setVisibility(View.INVISIBLE);
                    itemHolder.ivCheck.setVisibility(View.INVISIBLE);
                    itemHolder.tvMoveNum.setText(String.valueOf(position+1));
                    itemHolder.tvMoveNum.setVisibility(View.VISIBLE);
                    itemHolder.ivMove.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.ivBookmark.setVisibility(View.VISIBLE);
                    itemHolder.ivCheck.setVisibility(View.VISIBLE);
                    itemHolder.tvMoveNum.setVisibility(View.GONE);
                    itemHolder.ivMove.setVisibility(View.GONE);
                }

                // A selected row gets a tinted background and a checked box. For an unselected row
                // in bookmark copy or move, the check button is shown only when the row matches
                // the reference language and sound source.
                if (items.get(position).getSelect()) {
                    itemHolder.rlAll.setBackgroundColor(ContextCompat.getColor(itemHolder.rlAll.getContext(), R.color.title_1d00b2ca));
                    itemHolder.ivCheck.setImageResource(R.drawable.btn_general_check_on);
                    itemHolder.ivCheck.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.rlAll.setBackgroundColor(ContextCompat.getColor(itemHolder.rlAll.getContext(), R.color.white));
                    itemHolder.ivCheck.setImageResource(R.drawable.btn_general_check_off);
                    if (mIsEditMode && (mMultipleSelectMode == 1 || mMultipleSelectMode == 2) && sActionType.equals("bookmark")) {
                        if (mCopyBookmarkLanguage1 != -1) {
                            //noinspection ConstantConditions
                            if (mCopyBookmarkLanguage1 == items.get(position).getLanguage1()) {
                                if (mCopySpeakerNoSelect == -1) {
                                    //noinspection ConstantConditions
                                    if (items.get(position).getWordSoundUrl() != null && (items.get(position).getWordSoundUrl() == null || items.get(position).getWordSoundUrl().length() != 0))
                                        itemHolder.ivCheck.setVisibility(View.INVISIBLE);
                                    else
                                        itemHolder.ivCheck.setVisibility(View.VISIBLE);
                                } else if (mCopySpeakerNoSelect == -88) {
                                    // With a user-recording reference, only rows whose sound path
                                    // contains the recording folder can be picked.
                                    if (items.get(position).getWordSoundUrl().contains("AmgiGorae/recording"))
                                        itemHolder.ivCheck.setVisibility(View.VISIBLE);
                                    else
                                        itemHolder.ivCheck.setVisibility(View.INVISIBLE);
                                } else {
                                    // With a speaker reference, only rows whose sound file name
                                    // contains that number followed by ".mp3" can be picked.
                                    if (items.get(position).getWordSoundUrl().contains(String.valueOf(mCopySpeakerNoSelect) + ".mp3"))
                                        itemHolder.ivCheck.setVisibility(View.VISIBLE);
                                    else
                                        itemHolder.ivCheck.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                itemHolder.ivCheck.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            itemHolder.ivCheck.setVisibility(View.VISIBLE);
                        }
                    } else {
                        itemHolder.ivCheck.setVisibility(View.VISIBLE);
                    }
                }

                // The list index is stored in each view's tag at bind time and read back in the
                // click handlers.
                itemHolder.ivBookmark.setTag(position);
                itemHolder.ivBookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTaskIng)
                            return;
                        // Bookmarks cannot be toggled during multi-delete, because the delete path
                        // of BookMarkServerTask reuses the same flags.
                        if (mIsMultipleDelete) {
                            UtilsFunction.showToast(context, "죄송합니다. 단어 삭제 모드 중에는 북마크를 할 수 없습니다. 오른쪽 상단의 취소 버튼으로 삭제 모드 취소 후 북마크를 해주세요.", Toast.LENGTH_SHORT);
                            return;
                        }
                        int pos = (int) v.getTag();
                        // A user number of 0 means not logged in. The login prompt comes back as
                        // request 5.
                        if (AppConst.loginNo == 0) {
                            Intent intent = new Intent(ActivityWordList.this, ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 1);
                            startActivityForResult(intent, 5);
                        } else {
                            if (sActionType.equals("bookmark") && mIsMultipleDelete) {
                                UtilsFunction.showToast(context, "다중 북마크 삭제는 체크버튼으로 선택하고, 삭제버튼을 눌러주세요.", Toast.LENGTH_SHORT);
                                return;
                            }

                            // The bookmark value is flipped before anything is saved.
                            // BookMarkServerTask flips it back if the server refuses.
                            if (items.get(pos).getBookmark() == 0) {
                                items.get(pos).setBookmark(1);
                            } else {
                                items.get(pos).setBookmark(0);
                            }
                            selectDeleteNo = pos;
                            // On the bookmark list, removal is confirmed through request 6.
                            // Elsewhere the change is sent at once.
                            if (sActionType.equals("bookmark")) {
                                Intent intent = new Intent(ActivityWordList.this, ActivityDialogTwoButton.class);
                                intent.putExtra("kind", 43);
                                startActivityForResult(intent, 6);
                            } else {
                                if (!mTaskIng) {
                                    mIsMultipleDelete = false;
                                    new BookMarkServerTask().execute();
                                }
                            }
                        }
                    }
                });

                itemHolder.ivCheck.setTag(position);
                itemHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mTaskIng)
                            return;
                        int pos = (int) v.getTag();
                        wordSelectPlay(pos);
                    }
                });

                itemHolder.ivMove.setTag(position);
                itemHolder.ivMove.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Pressing the handle starts a drag at once. Returning false lets the view
                        // handle the rest of the touch.
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mDragListener.onStartDrag(itemHolder);
                        }
                        return false;
                    }
                });

                itemHolder.itemView.setTag(position);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int) v.getTag();
                        // In full view, a tap with words selected asks whether to play everything
                        // from this row, through request 4. Without a selection it plays from this
                        // row right away.
                        if (viewMode == 0) {
                            if (mIsSortMode) {
                                return;
                            }
                            if (selectCount > 0) {
                                selectDeleteNo = pos;
                                Intent intent = new Intent(ActivityWordList.this, ActivityDialogTwoButton.class);
                                intent.putExtra("kind", 41);
                                startActivityForResult(intent, 4);
                            } else {
                                if (mTaskIng)
                                    return;
                                aPlayListTask = new PlayListTask();
                                aPlayListTask.execute(new Integer[]{pos, 0});
                            }
                        } else {
                            // In word-only or solution-only mode, a tap toggles this row between
                            // hidden and revealed.
                            if (adapterMyWord != null) {
                                //noinspection ConstantConditions
                                adapterMyWord.getItem(pos).setYesSelect(adapterMyWord.getItem(pos).getYesSelect() ? false : true);
                                adapterMyWord.notifyDataSetChanged();
                            }
                        }
                    }
                });

                itemHolder.itemView.setTag(position);
                itemHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Long press works only on the bookmark list and on offline deck lists,
                        // and it consumes the event in every case.
                        if (!sActionType.equals("bookmark") && !sActionType.equals("tab_my_deck_offline") && !sActionType.equals("my_deck_offline")) {
                            return true;
                        }
                        int pos = (int) v.getTag();
                        selectDeleteNo = pos;
                        Intent intent = new Intent(ActivityWordList.this, ActivityDialogThreeButton.class);
                        if (sActionType.equals("bookmark"))
                            intent.putExtra("kind", 9);
                        else {

                            // The dialog kind follows the deck's create type: 9 for create type 1
                            // or the bookmark list, 10 for other types for which
                            // getCreateTypeIncludeDB is true, and 3 otherwise. The answer comes
                            // back as request 1.
                            if (UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) {
                                if (AppConst.select_create_type == 1)
                                    intent.putExtra("kind", 9);
                                else
                                    intent.putExtra("kind", 10);
                            } else {
                                intent.putExtra("kind", 3);
                            }
                        }

                        startActivityForResult(intent, 1);
                        return true;
                    }
                });
            }
        }

        @Override
        public void onItemDismiss(int position) {
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {
            private RelativeLayout rlAll;
            private TextView tvWordName;
            private TextView tvWordSolution;
            private TextView tvWordPronunciation;
            private TextView tvWordExample;
            private TextView tvWordExampleRead;
            private TextView tvLastStudy;
            private TextView tvMoveNum;
            private ImageView ivWord;
            private ImageView ivCheck;
            private ImageView ivMove;
            private ImageView ivRight;
            private ImageView ivBookmark;
            private final ViewDataBinding binding;

            public ViewHolder(View view) {
                super(view);

                rlAll = (RelativeLayout) view.findViewById(R.id.rl_all);
                tvWordName = (TextView) view.findViewById(R.id.tv_word_name);
                tvWordSolution = (TextView) view.findViewById(R.id.tv_word_solution);
                tvWordPronunciation = (TextView) view.findViewById(R.id.tv_word_pronunciation);
                tvWordExample = (TextView) view.findViewById(R.id.tv_word_example);
                tvWordExampleRead = (TextView) view.findViewById(R.id.tv_word_example_read);
                tvLastStudy = (TextView) view.findViewById(R.id.tv_last_study);
                tvMoveNum = (TextView) view.findViewById(R.id.tv_move_num);
                ivWord = (ImageView) view.findViewById(R.id.iv_word);
                ivCheck = (ImageView) view.findViewById(R.id.iv_check);
                ivMove = (ImageView) view.findViewById(R.id.iv_move);
                ivRight = (ImageView) view.findViewById(R.id.iv_right);
                ivBookmark = (ImageView) view.findViewById(R.id.iv_bookmark);

                // The marker text depends on whether the list was opened from a search, and it is
                // set once per holder.
                if(ActivityWordList.this.searchWordNo == 0) {
                    tvLastStudy.setText("여기까지 공부했습니다.");
                    if(isNightModeEnabled) {
                        tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
                    } else {
                        tvLastStudy.setBackgroundResource(R.drawable.img_vocalist_hereline);
                    }
                } else {
                    tvLastStudy.setText("이 단어를 검색했습니다.");
                    tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
                }

                // The holder reads its image, check and bookmark sizes from the inflated layout
                // and overwrites the adapter's width fields, so the width calculation uses the
                // layout's values.
                lpCheckSize = new RelativeLayout.LayoutParams(ivWord.getLayoutParams());
                imageWidth = lpCheckSize.width;

                lpMargin = (ViewGroup.MarginLayoutParams) ivWord.getLayoutParams();
                imageMarginWidth = lpMargin.rightMargin;

                lpCheckSize = new RelativeLayout.LayoutParams(ivCheck.getLayoutParams());
                btnCheckWidth = lpCheckSize.width;

                lpCheckSize = new RelativeLayout.LayoutParams(ivBookmark.getLayoutParams());
                bookmarkWidth = lpCheckSize.width;

                binding = DataBindingUtil.bind(itemView);
            }

            @Override
            public void onItemSelected() {
                // While a row is dragged it is raised with translationZ, which needs API 21, and
                // onItemClear lowers it again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    itemView.setTranslationZ(50f);
                }
            }

            @Override
            public void onItemClear() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    itemView.setTranslationZ(0f);
                }
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        private void setContentView(ViewHolder baseHolder, boolean isContent) {

            // Full view shows each field that has content and removes the rest with GONE.
            if (isContent) {
                baseHolder.tvWordName.setVisibility(View.VISIBLE);
                baseHolder.tvWordSolution.setVisibility(View.VISIBLE);
                if (isImage) {
                    baseHolder.ivWord.setVisibility(View.VISIBLE);
                } else {
                    baseHolder.ivWord.setVisibility(View.GONE);
                }

                if (isExample) {
                    baseHolder.tvWordExample.setVisibility(View.VISIBLE);
                } else {
                    baseHolder.tvWordExample.setVisibility(View.GONE);
                }
                if (isExampleRead) {
                    baseHolder.tvWordExampleRead.setVisibility(View.VISIBLE);
                } else {
                    baseHolder.tvWordExampleRead.setVisibility(View.GONE);
                }

                if(isWordPronunciation) {
                    baseHolder.tvWordPronunciation.setVisibility(View.VISIBLE);
                } else {
                    baseHolder.tvWordPronunciation.setVisibility(View.GONE);
                }

            } else {
                // Hidden view keeps only the word name in mode 1, or only the solution in mode 2.
                // Fields with content become INVISIBLE, keeping their space, so the row height
                // stays the same when the row is revealed.
                if (viewMode == 1) {
                    baseHolder.tvWordName.setVisibility(View.VISIBLE);
                    baseHolder.tvWordSolution.setVisibility(View.INVISIBLE);
                } else {
                    baseHolder.tvWordName.setVisibility(View.INVISIBLE);
                    baseHolder.tvWordSolution.setVisibility(View.VISIBLE);
                }

                if (isImage) {
                    baseHolder.ivWord.setVisibility(View.INVISIBLE);
                } else {
                    baseHolder.ivWord.setVisibility(View.GONE);
                }
                if (isExample) {
                    baseHolder.tvWordExample.setVisibility(View.INVISIBLE);
                } else {
                    baseHolder.tvWordExample.setVisibility(View.GONE);
                }
                if (isExampleRead) {
                    baseHolder.tvWordExampleRead.setVisibility(View.INVISIBLE);
                } else {
                    baseHolder.tvWordExampleRead.setVisibility(View.GONE);
                }
                if(isWordPronunciation) {
                    baseHolder.tvWordPronunciation.setVisibility(View.INVISIBLE);
                } else {
                    baseHolder.tvWordPronunciation.setVisibility(View.GONE);
                }
            }
        }

    }

    private class SaveFinishTask extends AsyncTask<Void, Void, Void> {

        private boolean isLoadingView = false;
        /**
         * Which reading position to save: 1 for an offline deck chapter, 2 for the bookmark list,
         * and 0 for nothing.
         */
        private int type = 0; //1:내 단어장 챕터, 2:북마크

        @Override
        protected void onPreExecute() {

            mTaskIng = true;

            //리스트에서 마지막으로 둔 중단위치를 저장할지 말지 구분
            if (sActionType.equals("tab_my_deck_offline") ||
                    sActionType.equals("my_deck_offline")) {
                type = 1;
            } else if (sActionType.equals("bookmark")) {
                type = 2;
                // Only a filtered bookmark list needs the database lookup below, so only that case
                // shows the progress dialog.
                if(mOrderLang != 100) {
                    isLoadingView = true;
                }
            }

            if(isLoadingView) {
                UtilsFunction.showDialog(mDialog, ActivityWordList.this);
            }

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // A cleared flag or random order skips saving, because a shuffled index does not
                // match any stored order.
                if(!sIsPositionSaveFlag) {
                    return null;
                }

                if(mOrderType == 2) {
                    return null;
                }

                MyWordDb db;

                // Adapter positions include the header, so stepping back by one turns the first
                // visible position into a list index. For example, first visible position 5 is
                // saved as word index 4.
                int recentPosition = layoutManager.findFirstVisibleItemPosition();

                //첫 번째로 보이는 위치에서 한 칸 앞으로 보정
                if (recentPosition > 0) {
                    recentPosition = recentPosition - 1;
                }

                if(type == 1) {
                    //챕터에 마지막 위치 저장
                    db = new MyWordDb(ActivityWordList.this);
                    // The chapter row stores the index, and the chapter list fragment gets the
                    // same index through its static fields so that it can update without
                    // reloading.
                    db.updateDataFromDB("chapter", "word_no_select=" + recentPosition + " where deck_no ="
                            + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no);
                    db.close();

                    FragmentMyWordChapterList.sUpdateChapterPosition = -1;
                    FragmentMyWordChapterList.sUpdateWordPosition = recentPosition;
                    FragmentMyWordChapterList.sUpdateSelectWord = true;

                } else  if(type == 2) {

                    // With all languages shown, the list index is already an index in the full
                    // bookmark order and is stored as is.
                    if(mOrderLang == 100) {

                        settings = getSharedPreferences("APP_BOOKMARK_PREF", MODE_PRIVATE); //제 1 인자 불러올 파일의 이름, 제 2 인자 오퍼레이션 모드

                        editor = settings.edit(); //preference를 조작하기 위해 editor를 이용해야 한다

                        editor.putInt("BOOKMARK_RECENT_POSITION", recentPosition);
                        editor.commit();

                    } else {
                        //정렬된 북마크 목록에서 현재 단어의 위치를 찾음
                        db = new MyWordDb(ActivityWordList.this);
                        ArrayList<String> bookmarkColumNames = new ArrayList<>();
                        bookmarkColumNames.add("word_no");
                        bookmarkColumNames.add("group_no");
                        bookmarkColumNames.add("download_no");
                        bookmarkColumNames.add("chapter_no");
                        bookmarkColumNames.add("create_type");
                        // With a filter, the index of the word in the full bookmark order is found
                        // by matching all five source keys, since that is the order an unfiltered
                        // load uses.
                        List<Bundle> bookMarkDataList = db.getDataFromDB("bookmark", bookmarkColumNames, "_id>0 ORDER BY show_order ASC, _id ASC");
                        db.close();

                        int bookmarkCount = bookMarkDataList.size();
                        Deck.Word word = adapterMyWord.getItem(recentPosition);

                        //확인
                        for(int i = 0; i < bookmarkCount; i++) {

                            if(word.getWordNo() == Integer.parseInt(bookMarkDataList.get(i).getString(bookmarkColumNames.get(0))) &&
                                    word.getGroupNo() == Integer.parseInt(bookMarkDataList.get(i).getString(bookmarkColumNames.get(1))) &&
                                    word.getDownloadNo() == Integer.parseInt(bookMarkDataList.get(i).getString(bookmarkColumNames.get(2))) &&
                                    word.getChapterNo() == Integer.parseInt(bookMarkDataList.get(i).getString(bookmarkColumNames.get(3))) &&
                                    word.getCreateType() == Integer.parseInt(bookMarkDataList.get(i).getString(bookmarkColumNames.get(4)))) {

                                // If no row matches, the filtered index is stored unchanged.
                                recentPosition = i;
                                break;
                            }
                        }

                        settings = getSharedPreferences("APP_BOOKMARK_PREF", MODE_PRIVATE); //제 1 인자 불러올 파일의 이름, 제 2 인자 오퍼레이션 모드

                        editor = settings.edit(); //preference를 조작하기 위해 editor를 이용해야 한다

                        editor.putInt("BOOKMARK_RECENT_POSITION", recentPosition);
                        editor.commit();
                    }
                }

            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {

            if(isLoadingView) {
                UtilsFunction.dismissDialog(mDialog, ActivityWordList.this);
            }

            mTaskIng = false;
            // The activity always finishes here, whether the save succeeded or an exception ended
            // it early.
            finish();

            super.onPostExecute(v);
        }
    }

    private class PlayListTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityWordList.this);

            // Play state 1 makes this stop the running playback service before a new play list is
            // built.
            if (PlayService.Play_state == 1) {
                PlayService playService = (PlayService) PlayService.sContext;
                playService.stop();
            }

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {

            ArrayList<Object> result = new ArrayList<>();
            // params[0] is the list index to start from, and params[1] is 1 for the play-all
            // request from the dialog.
            int viewType = params[0];
            int selectWordCount = params[1];
            int getPlayListResult = -1;

            boolean isSelectPlay = false;
            boolean isSoundPlayMode = true;
            ArrayList<Deck.Word> data = null;

            if (adapterMyWord != null) {
                data = adapterMyWord.getItemAll();

                //북마크는 원래의 음성 여부로 되돌림
                if (sActionType.equals("bookmark")) {
                    // Restores the sound flag worked out during the bookmark load, because a
                    // previous play may have changed it for a selection.
                    AppConst.select_chapter_is_sound = mIsBookmarkOrgSound;
                }

                // Play-all clears every selection, so the whole list is played.
                if (selectWordCount == 1) { //전체 재생: 선택 해제
                    isSelectPlay = true;

                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    selectCount = 0;
                } else {
                    // For a bookmark selection, sound mode is on when at least one selected word
                    // has a sound URL. Setting i to the list size ends the loop at the first such
                    // word.
                    if (sActionType.equals("bookmark") && selectCount > 0) {
                        boolean isBookmarkSound = false;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i).getSelect() && data.get(i).getWordSoundUrl() != null && data.get(i).getWordSoundUrl().length() != 0) {
                                i = data.size();
                                isBookmarkSound = true;
                            }
                        }

                        if (isBookmarkSound) {
                            AppConst.select_chapter_is_sound = true;
                        } else {
                            AppConst.select_chapter_is_sound = false;
                        }
                    }
                }

                settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
                // Sound playback needs a chapter with sound and the direct-play setting, which
                // defaults to true when it was never saved.
                isSoundPlayMode = AppConst.select_chapter_is_sound && settings.getBoolean("CARD_DIRECT_PLAY", true);

                MyWordDb db = new MyWordDb(ActivityWordList.this);
                // The play table is built from the list and the selection count, and the returned
                // code is handled in onPostExecute.
                getPlayListResult = db.insertPlayWordList(data, selectCount, isSoundPlayMode);
                db.close();
            }

            if (isCancelled()) {
                return null;
            }

            // Result layout: code, message (always empty here), start index, play-all flag, sound
            // mode and the word list.
            result.add(getPlayListResult);
            result.add("");
            result.add(viewType);
            result.add(isSelectPlay);
            result.add(isSoundPlayMode);
            result.add(data);


            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityWordList.this);

            if (result != null) {
                int resultCode = (int) result.get(0);
                String resultMessage = (String) result.get(1);

                if (resultCode == 1) {
                    int currentWord = (int) result.get(2);
                    boolean isSelectPlay = (boolean) result.get(3);
                    boolean isSoundPlayMode = (boolean) result.get(4);
                    ArrayList<Deck.Word> data = (ArrayList<Deck.Word>) result.get(5);

                    // After play-all the cleared selection has to show on screen, so the count and
                    // the rows are refreshed.
                    if (isSelectPlay) {

                        //전체 플레이 일 경우 선택 상태를 초기화하고 리스트를 갱신함
                        checkSelectWordCount(true);

                        if (adapterMyWord != null) {
                            adapterMyWord.updateItems(data);
                        }
                    }

                    Intent intent;

                    // The player is told it plays a subset when words are still selected or a
                    // language filter is active.
                    isSelectPlay = selectCount > 0 || mOrderLang != 100;

                    // The sound player reads its start card from the play preferences, and the
                    // silent player gets it as an intent extra.
                    if (isSoundPlayMode) {
                        //선택한 단어 정보 저장
                        settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE); //제 1 인자 불러올 파일의 이름, 제 2 인자 오퍼레이션 모드
                        editor = settings.edit(); //preference를 조작하기 위해 editor를 이용해야 한다
                        editor.putInt("PLAY_CURRENT_SELECT_CARD", currentWord);
                        editor.commit();

                        intent = new Intent(ActivityWordList.this, ActivityPlay.class);
                    } else {
                        intent = new Intent(ActivityWordList.this, ActivityPlayNoMp3.class);
                        intent.putExtra("current_card", currentWord);
                    }

                    intent.putExtra("is_init_external_data", false);
                    intent.putExtra("order_type", mOrderType);
                    intent.putExtra("select_play", isSelectPlay);

                    startActivity(intent);

                } else if (resultCode == 3) {
                    UtilsFunction.showToast(ActivityWordList.this, resultMessage, Toast.LENGTH_SHORT);
                } else if (resultCode == -88) {
                    ArrayList<Object> jsonResult = UtilsFunction.http_connect_error(ActivityWordList.this, getClass().getSimpleName());
                    resultMessage = (String) jsonResult.get(1);
                    UtilsFunction.showToast(ActivityWordList.this, resultMessage, Toast.LENGTH_SHORT);
                } else if (resultCode == -99) {
                    resultMessage = getString(R.string.info_network_connect_fail) + "\n" + "챕터에서 음성을 다운받거나 네트워크를 연결해 주세요.";
                    UtilsFunction.showToast(ActivityWordList.this, resultMessage, Toast.LENGTH_SHORT);
                } else if(resultCode == 65) {
                    resultMessage = getString(R.string.info_error_sql_exception);
                    UtilsFunction.showToast(ActivityWordList.this, resultMessage, Toast.LENGTH_SHORT);
                }
            }

            mTaskIng = false;

            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(ArrayList<Object> Objects) {
            super.onCancelled(Objects);

            // When cancelled from the progress dialog, that dialog is already closed, so only the
            // busy flag is reset.
            mTaskIng = false;
        }
    }

    private class SelectTask extends AsyncTask<Void, Void, ArrayList<Deck.Word>> {
        private boolean copyBookmarkMode = false;

        @Override
        protected void onPreExecute() {
            mTaskIng = true;

            // Bookmark copy and move need a reference word. If none was picked yet, the first word
            // of the list becomes it.
            if (mIsEditMode && (mMultipleSelectMode == 1 || mMultipleSelectMode == 2)) {
                if (sActionType.equals("bookmark")) {
                    copyBookmarkMode = true;

                    ArrayList<Deck.Word> item = new ArrayList<Deck.Word>();

                    if (adapterMyWord != null) {
                        item = adapterMyWord.getItemAll();
                    }

                    if (mCopyBookmarkLanguage1 == -1) {
                        mCopyBookmarkLanguage1 = item.get(0).getLanguage1();
                        mCopyBookmarkCreateType = item.get(0).getCreateType();
                        mCopyDownLoadNo = item.get(0).getDownloadNo();

                        String wordSoundUrl = item.get(0).getWordSoundUrl();

                        if (wordSoundUrl != null && wordSoundUrl.length() > 0) {
                            String SoundUrls = wordSoundUrl.replace(".mp3", "");

                            try {
                                // -88 marks a sound recorded by the user
                                if (SoundUrls.contains("AmgiGorae/recording")) {
                                    mCopySpeakerNoSelect = -88;
                                } else {
                                    // Same speaker parsing as in wordSelectPlay: the digits after
                                    // the last underscore, or -88 for a recording path.
                                    mCopySpeakerNoSelect = Integer.parseInt(SoundUrls.substring(SoundUrls.lastIndexOf("_") + 1));
                                }
                            } catch (Exception e) {
                                mCopySpeakerNoSelect = -1;
                            }
                        }

                        String bookmarkMsg = "단어 리스트 첫번째 단어를 기준으로 " + UtilsFunction.getCopyCurrentLanguage1(mCopyBookmarkLanguage1, 0) + " 선택합니다.(같은 언어만 선택 가능(암기고래 제공 단어 중), 같은 언어의 내가 만든 단어장으로만 복사, 이동 가능), 만약 같은 언어인데 선택이 안된다면 해당 단어의 북마크를 해제한 다음 다시 북마크 후 선택해 주세요.";

                        UtilsFunction.showSnackbar(ActivityWordList.this, null, 0, bookmarkMsg, true, 30000);
                    }
                } else {
                    // Deck lists use the open deck's download and speaker numbers as the
                    // reference.
                    mCopyDownLoadNo = AppConst.select_download_no;
                    mCopySpeakerNoSelect = AppConst.select_speaker_no_select;

                }
            }

            super.onPreExecute();
        }

        // Each run moves to the next selection step: all, bookmarked, not memorized, none.
        @Override
        protected ArrayList<Deck.Word> doInBackground(Void... params) {
            ArrayList<Deck.Word> item = new ArrayList<Deck.Word>();

            if (adapterMyWord != null) {
                item = adapterMyWord.getItemAll();
            }

            // The count is rebuilt from scratch on every step.
            selectCount = 0;

            if (allSelectFlagType == 0) {
                for (int i = 0; i < item.size(); i++) {
                    // In bookmark copy mode, only rows matching the reference language and sound
                    // source can be picked in any step. Rows that do not match keep their current
                    // select state.
                    if (copyBookmarkMode) {
                        if (mCopyBookmarkLanguage1 == item.get(i).getLanguage1()) {
                            if (mCopySpeakerNoSelect == -1) {
                                // A reference without sound matches rows whose sound URL is null
                                // or empty.
                                if (item.get(i).getWordSoundUrl() == null || (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().length() == 0)) {
                                    item.get(i).setSelect(true);
                                    selectCount++;
                                }
                            } else if (mCopySpeakerNoSelect == -88) {
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains("AmgiGorae/recording")) {
                                    item.get(i).setSelect(true);
                                    selectCount++;
                                }
                            } else {
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains(mCopySpeakerNoSelect + ".mp3")) {
                                    item.get(i).setSelect(true);
                                    selectCount++;
                                }
                            }
                        }
                    } else {
                        item.get(i).setSelect(true);
                        selectCount++;
                    }
                }
                allSelectFlagType = 1;
            } else if (allSelectFlagType == 1) {
                for (int i = 0; i < item.size(); i++) {
                    if (copyBookmarkMode) {
                        if (mCopyBookmarkLanguage1 == item.get(i).getLanguage1()) {
                            if (mCopySpeakerNoSelect == -1) {
                                if (item.get(i).getWordSoundUrl() == null || (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().length() == 0)) {
                                    if (item.get(i).getBookmark() == 1) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            } else if (mCopySpeakerNoSelect == -88) {
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains("AmgiGorae/recording")) {
                                    if (item.get(i).getBookmark() == 1) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            } else {
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains(mCopySpeakerNoSelect + ".mp3")) {
                                    if (item.get(i).getBookmark() == 1) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            }
                        }
                    } else {
                        // Step 1 keeps only bookmarked words selected and deselects the rest.
                        if (item.get(i).getBookmark() == 1) {
                            item.get(i).setSelect(true);
                            selectCount++;
                        } else {
                            item.get(i).setSelect(false);
                        }
                    }
                }
                allSelectFlagType = 2;
            } else if (allSelectFlagType == 2) {
                for (int i = 0; i < item.size(); i++) {
                    if (copyBookmarkMode) {
                        if (mCopyBookmarkLanguage1 == item.get(i).getLanguage1()) {
                            if (mCopySpeakerNoSelect == -1) {
                                if (item.get(i).getWordSoundUrl() == null || (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().length() == 0)) {
                                    if (item.get(i).getIsRight() == 0) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            } else if (mCopySpeakerNoSelect == -88) {
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains("AmgiGorae/recording")) {
                                    if (item.get(i).getIsRight() == 0) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            } else {
                                if (item.get(i).getWordSoundUrl() != null && item.get(i).getWordSoundUrl().contains(mCopySpeakerNoSelect + ".mp3")) {
                                    if (item.get(i).getIsRight() == 0) {
                                        item.get(i).setSelect(true);
                                        selectCount++;
                                    } else {
                                        item.get(i).setSelect(false);
                                    }
                                }
                            }
                        }
                    } else {
                        // Step 2 keeps only words with is_right 0 selected.
                        if (item.get(i).getIsRight() == 0) {
                            item.get(i).setSelect(true);
                            selectCount++;
                        } else {
                            item.get(i).setSelect(false);
                        }
                    }
                }
                allSelectFlagType = 3;
            } else {
                // Step 3 clears every selection and sets the cycle back to 0.
                allSelectFlagType = 0;

                for (int i = 0; i < item.size(); i++) {
                    item.get(i).setSelect(false);
                }
            }

            return item;
        }

        @Override
        protected void onPostExecute(ArrayList<Deck.Word> result_items) {
            if (allSelectFlagType == 0) {
                initBookmarkValue();
                getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
                UtilsFunction.showToast(ActivityWordList.this, "전체 해제", Toast.LENGTH_SHORT);
            } else if (allSelectFlagType == 1) {
                getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
                UtilsFunction.showToast(ActivityWordList.this, "전체 선택 - " + String.valueOf(selectCount) + "단어", Toast.LENGTH_SHORT);
            } else if (allSelectFlagType == 2) {
                // A bookmark step that selects nothing turns the icon off and drops the reference,
                // but keeps the step, so the next press tries words not answered right.
                if (selectCount == 0) {
                    initBookmarkValue();
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
                    UtilsFunction.showToast(ActivityWordList.this, "북마크한 단어가 없습니다.", Toast.LENGTH_SHORT);
                } else {
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
                    UtilsFunction.showToast(ActivityWordList.this, "북마크한 단어 선택 - " + String.valueOf(selectCount) + "단어", Toast.LENGTH_SHORT);
                }
            } else if (allSelectFlagType == 3) {
                // A not-answered-right step that selects nothing also sets the cycle back to 0, so
                // the next press selects all again.
                if (selectCount == 0) {
                    initBookmarkValue();
                    allSelectFlagType = 0;
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
                    UtilsFunction.showToast(ActivityWordList.this, "미암기한 단어가 없습니다.", Toast.LENGTH_SHORT);
                } else {
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
                    UtilsFunction.showToast(ActivityWordList.this, "미암기한 단어 선택 - " + String.valueOf(selectCount) + "단어", Toast.LENGTH_SHORT);
                }
            }

            if (adapterMyWord != null) {
                adapterMyWord.updateItems(result_items);
            }

            // False keeps the cycle step set above instead of resetting it.
            checkSelectWordCount(false);
            mTaskIng = false;
            super.onPostExecute(result_items);
        }
    }

    private class CopyWordTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityWordList.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (adapterMyWord != null) {
                ArrayList<Deck.Word> wordItem = new ArrayList<Deck.Word>();
                MyWordDb db = new MyWordDb(ActivityWordList.this);

                // Walks every row and gathers the selected ones. A move deletes each word from its
                // source before it is inserted at the target.
                int itemCount = adapterMyWord.getItemRealCount();
                int copyWordNo = 1;
                int lastWordNoByDb = -1;
                boolean isDB = false;
                ArrayList<Object[]> restoreList = new ArrayList<Object[]>();

                if (sActionType.equals("bookmark")) {
                    // Decks for which getCreateTypeIncludeDB is false have their own word
                    // numbering, so the target deck's last word number is read and the copies are
                    // numbered after it.
                    isDB = UtilsFunction.getCreateTypeIncludeDB(mCopyBookmarkCreateType);

                    if (!isDB) {
                        lastWordNoByDb = UtilsFunction.getMyWordLastWordNo(ActivityWordList.this, mCopyDeckNo);
                    }
                } else {
                    isDB = UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type);

                    if (!isDB) {
                        lastWordNoByDb = UtilsFunction.getMyWordLastWordNo(ActivityWordList.this, mCopyDeckNo);
                    }
                }


                for (int i = 0; i < itemCount; i++) {
                    Deck.Word item = adapterMyWord.getItem(i);

                    if (item.getSelect() == true) {
                        // Moving removes the word from its current place first
                        if (mMultipleSelectMode == 2) {
                            deleteWordDb(item.getWordNo(), db, item);
                        }

                        // The list holds the same object as the adapter row, so the changes below
                        // are undone on the row after the insert.
                        wordItem.add(item);

                        // Renumbering applies when a last number is known and the target is a
                        // different deck, or a different chapter of the same deck. For example,
                        // with last number 40, the copies get 41, 42 and so on.
                        if (lastWordNoByDb >= 0 && (mMultipleSelectMode == 1 || mMultipleSelectMode == 2) && (mCopyDeckNo != item.getDeckNo() || (mCopyDeckNo == item.getDeckNo() && mCopyChapterNo != item.getChapterNo()))) {
                            // Only words without a speaker are renumbered, and bookmark, is_right
                            // and sound fields are reset. restoreList keeps the original values.
                            if (mCopySpeakerNoSelect <= 0) {
                                restoreList.add(new Object[]{item, item.getWordNo(), item.getBookmark(), item.getIsRight(), item.getIsSdcardSound(), item.getWordSoundUrl()});
                                wordItem.get(wordItem.size() - 1).setWordNo(lastWordNoByDb + copyWordNo);
                                wordItem.get(wordItem.size() - 1).setBookmark(0);
                                wordItem.get(wordItem.size() - 1).setIsRight(0);
                                wordItem.get(wordItem.size() - 1).setIsSdcardSound(0);
                                wordItem.get(wordItem.size() - 1).setWordSoundUrl("");

                                copyWordNo++;
                            }
                        }

                        // The selection is cleared as each word is handled, so nothing is left
                        // selected after the copy.
                        item.setSelect(false);
                    }
                }

                // Both the word table and its index table are created first if they are missing,
                // and then the gathered words are inserted into the target chapter.
                db.tbReCreate_if_exist("word");
                db.tbReCreate_if_exist("word_index");

                db.insertCopyWord(ActivityWordList.this, mCopyDeckNo, mCopyChapterNo, wordItem, db);
                db.close();

                for (Object[] original : restoreList) {
                    Deck.Word word = (Deck.Word) original[0];
                    word.setWordNo((int) original[1]);
                    word.setBookmark((int) original[2]);
                    word.setIsRight((int) original[3]);
                    word.setIsSdcardSound((int) original[4]);
                    word.setWordSoundUrl((String) original[5]);
                }

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            UtilsFunction.dismissDialog(mDialog, ActivityWordList.this);
            mTaskIng = false;

            getBinding().ivMore.setVisibility(View.VISIBLE);
            getBinding().tvOCount.setVisibility(View.VISIBLE);
            getBinding().rlDelete.setVisibility(View.GONE);

            String msg = "";

            // A move removes words from this chapter, so the list reloads. A copy changes nothing
            // here, and the rows are only redrawn to clear their checks.
            if (mMultipleSelectMode == 2) {
                msg = "이동되었습니다.";
                UtilsFunction.showToast(ActivityWordList.this, msg, Toast.LENGTH_SHORT);

                aWordListTask = new WordListTask();
                aWordListTask.execute();
            } else {
                msg = "복사되었습니다.";

                if (adapterMyWord != null) {
                    adapterMyWord.notifyDataSetChanged();
                }

                UtilsFunction.showToast(ActivityWordList.this, msg, Toast.LENGTH_SHORT);
            }

            super.onPostExecute(result);
        }
    }

    private class WordListTask extends AsyncTask<Void, Void, ArrayList<Object>> implements OnStartDragListener {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog,ActivityWordList.this);
            super.onPreExecute();
        }

		@Override
		protected ArrayList<Object> doInBackground(Void... unused) {
			ArrayList<Object> return_array = new ArrayList<Object>();

			int resultVal = 0;
			String errCode = "";
			ArrayList<Deck.Word> search_list = new ArrayList<Deck.Word>();
			// Both counters are rebuilt by this load.
			selectCount = 0;
			quizCompleteCount = 0;

			boolean fromMyWord = false;
			// For these types the chapter's sound flag is worked out from the loaded words or from
			// the speaker list.
			if(sActionType.equals("bookmark")
					|| sActionType.equals("tab_my_deck_online")
					|| sActionType.equals("tab_my_deck_offline")
					|| sActionType.equals("tab_download")
					|| sActionType.equals("hard")) fromMyWord = true;

			if(sActionType.equals("hard")) {
				// check network
				if(!UtilsFunction.isNetworkAvailable(ActivityWordList.this)) {
					return_array.add(-99);
					return_array.add("");
					return_array.add(search_list);
					return return_array;
				}
				String str_url = "https://api.wordapp.example/do.php/";
				ArrayList<String> paramsNameArray = new ArrayList<String>();
				ArrayList<Object> paramsValueArray = new ArrayList<Object>();
				paramsValueArray.add("hard_word_list");
				paramsNameArray.add("action");

				// The hard list is found by the index and play date stored in ActivityHardList's
				// static fields.
				paramsValueArray.add(ActivityHardList.hardIdx);
				paramsNameArray.add("hard_idx");
				paramsValueArray.add(ActivityHardList.playDate);
				paramsNameArray.add("play_date");


				JSONObject jsonObj = null;
				try {
					jsonObj = new AppJson(str_url, paramsNameArray, paramsValueArray, 5000, 60000).getJSONObject();
					// A status of "1" means success. Any other status goes through
					// network_status_0, which returns a code and message.
					if (jsonObj.getString("status").equals("1")) {
						JSONObject jsonHard = jsonObj.getJSONObject("response");
						JSONObject jsonArray = jsonHard.getJSONObject("deck_info");
						AppConst.select_deck_no = Integer.parseInt(jsonArray.getString("deck_no"));
						// Hard decks use the deck number as the download number as well.
						AppConst.select_download_no = AppConst.select_deck_no;
						AppConst.select_group_no = Integer.parseInt(jsonArray.getString("group_no"));
						AppConst.select_language1 = Integer.parseInt(jsonArray.getString("deck_language1"));
						AppConst.select_language2 = 0;
						AppConst.select_create_type = UtilsFunction.getCreateTypeDownLoad(false, jsonArray.getString("deck_type"));
						// Decks for which getCreateTypeIncludeDB is false are treated as
						// other-language decks, with language1 set to 99.
						if(!UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) AppConst.select_language1 = 99;

						JSONArray contentArray = jsonArray.getJSONArray("speaker_list");
						String speakerNoAll = "";
						int speakerNoSelect = 0;
						int arrayCount = contentArray.length();

						// Speaker numbers are joined with commas, and the first one is selected.
						// For example, speakers 12 and 15 give "12,15", with 12 selected.
						if (arrayCount != 0) {
							for (int i = 0; i < arrayCount; i++) {
								JSONObject explrObject = contentArray.getJSONObject(i);
								int speakerNo = Integer.parseInt(explrObject.getString("user_no"));
								if(speakerNoAll.length() == 0) {
									speakerNoAll = Integer.toString(speakerNo);
									speakerNoSelect = speakerNo;
								} else speakerNoAll = speakerNoAll + "," + Integer.toString(speakerNo);
							}
						}
						AppConst.select_speaker_no_all = speakerNoAll;
						AppConst.select_speaker_no_select = speakerNoSelect;

						if(fromMyWord) {
							if(AppConst.select_speaker_no_select != 0) AppConst.select_chapter_is_sound = true;
							else AppConst.select_chapter_is_sound = false;
						}

						JSONArray resultArray = jsonHard.getJSONArray("word_info");
						arrayCount = resultArray.length();
						int is_right;
						int word_no;
						String word_premium;
						String word_name;
						String word_solution;
						String word_pronunciation;
						String word_example;
						String word_example_read;
						String word_image_thumbnail_url;
						String word_image_basic_url;
						String word_sound_url;
						int bookmark;
						int word_show_order;
						int download_no = AppConst.select_download_no;
						int deck_no = AppConst.select_deck_no;
						int chapter_no = AppConst.select_chapter_no;
						int create_type = AppConst.select_create_type;
						int language1 = AppConst.select_language1;

						for (int ii = 0; ii < arrayCount; ii++) {
							JSONObject explrObject = resultArray.getJSONObject(ii);
							is_right = explrObject.getInt("is_right");
							if(is_right == 1) quizCompleteCount++;

							if(explrObject.has("word_premium_content")) word_premium = explrObject.getString("word_premium_content");
							else word_premium = "";

							bookmark = explrObject.getInt("bookmark");
							word_no = explrObject.getInt("word_no");
							word_name = explrObject.getString("word_name");
							word_solution = explrObject.getString("word_solution");
							word_pronunciation = explrObject.getString("word_pronunciation");
							word_example = explrObject.getString("word_example");
							word_example_read = explrObject.getString("word_example_read");
							word_image_thumbnail_url = explrObject.getString("word_thumbnail_image_url");
							word_image_basic_url = explrObject.getString("word_image_url");
							word_sound_url = explrObject.getString("word_sound_url");
							// Rows are numbered by their place in the response, starting at 1, so
							// input order is the server order.
							word_show_order = ii+1;

							search_list.add(new Deck.Word(ii,
									deck_no, chapter_no, word_no, word_name, word_solution,
									word_pronunciation, word_example, word_example_read, word_premium,
									word_image_thumbnail_url, word_image_basic_url, word_sound_url, 0,
									is_right, bookmark, AppConst.select_group_no, download_no, create_type, word_show_order, 0, language1, false, false));
						}
						resultVal = 1;
					} else {
						ArrayList<Object> statusArray = UtilsFunction.network_status_0(ActivityWordList.this, jsonObj);
						resultVal = (int) statusArray.get(0);
						errCode = (String) statusArray.get(1);
					}
				} catch (JSONException e) {
					resultVal = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
				} catch (Exception e) {
					resultVal = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObj);
				}
			} else if(sActionType.equals("download") || sActionType.equals("tab_download") || sActionType.equals("sample")) {
				// check network
				if(!UtilsFunction.isNetworkAvailable(ActivityWordList.this)) {
					return_array.add(-99);
					return_array.add("");
					return_array.add(search_list);
					return return_array;
				}
				JSONObject jsonObj = null;
				String str_url;
				boolean requestWordList = false;
				try {
					ArrayList<String> paramsNameArray = new ArrayList<String>();
					ArrayList<Object> paramsValueArray = new ArrayList<Object>();
					// tab_download and sample fetch the deck details first. Plain download trusts
					// the values already in AppConst and goes straight to the word list.
					if(sActionType.equals("tab_download") || sActionType.equals("sample")) {
						str_url = "https://api.wordapp.example/do.php/";
						paramsValueArray.add("deck_info2");
						paramsNameArray.add("action");

						paramsValueArray.add(Integer.toString(AppConst.select_deck_no));
						paramsNameArray.add("deck_no");

						jsonObj = new AppJson(str_url, paramsNameArray, paramsValueArray, 5000, 10000).getJSONObject();

						if (jsonObj.getString("status").equals("1")) {
							JSONObject jsonDetail = jsonObj.getJSONObject("response");
							JSONObject jsonArray = jsonDetail.getJSONObject("deck_info");
							AppConst.select_chapter_no_select = 1;
							AppConst.select_group_no = Integer.parseInt(jsonArray.getString("group_no"));
							AppConst.select_download_no = Integer.parseInt(jsonArray.getString("deck_no"));
							AppConst.select_deck_name = jsonArray.getString("deck_name");
							AppConst.select_deck_content = jsonArray.getString("deck_description");
							AppConst.select_deck_image_thumbnail_url = jsonArray.getString("deck_image_url");
							AppConst.select_deck_image_basic_url = jsonArray.getString("deck_image_url");
							AppConst.select_deck_image_blur_url = jsonArray.getString("deck_image_url");
							AppConst.select_image_support = Integer.parseInt(jsonArray.getString("image_support"));
							AppConst.select_language1 = Integer.parseInt(jsonArray.getString("deck_language1"));
							AppConst.select_language2 = 0;
							AppConst.select_create_type = UtilsFunction.getCreateTypeDownLoad(false, jsonArray.getString("deck_type"));

							JSONArray contentArray = jsonArray.getJSONArray("chapter_list");
							int arrayCount = contentArray.length();
							for (int i = 0; i < arrayCount; i++) {
								JSONObject explrObject = contentArray.getJSONObject(i);
								int chapter_no = Integer.parseInt(explrObject.getString("chapter_no"));
								// The chapter name comes from the entry whose number matches the
								// open chapter. With no match, the old name stays.
								if (chapter_no == AppConst.select_chapter_no) {
									AppConst.select_chapter_name = explrObject.getString("chapter_name");
									break;
								}
							}

							AppConst.select_speaker_no_all = "";
							contentArray = jsonArray.getJSONArray("speaker_list");
							arrayCount = contentArray.length();
							if (arrayCount != 0) {
								for (int i = 0; i < contentArray.length(); i++) {
									JSONObject explrObject = contentArray.getJSONObject(i);
									int speakerNo = Integer.parseInt(explrObject.getString("user_no"));
									if (AppConst.select_speaker_no_all.length() == 0)
										AppConst.select_speaker_no_all = Integer.toString(speakerNo);
									else
										AppConst.select_speaker_no_all = AppConst.select_speaker_no_all + "," + Integer.toString(speakerNo);
								}
								JSONObject explrObject = contentArray.getJSONObject(0);
								AppConst.select_speaker_no_select = Integer.parseInt(explrObject.getString("user_no"));
							}
							// Finds the local deck, if any, made from this download, so that
							// bookmark changes can also update its word table.
							FragmentShareChapterList.sSelectIsMyWordDeckNo = UtilsFunction.getMyWordDownLoad(ActivityWordList.this, null, AppConst.select_download_no);
							resultVal = 1;
						} else {
							ArrayList<Object> statusArray = UtilsFunction.network_status_0(ActivityWordList.this, jsonObj);
							resultVal = (int) statusArray.get(0);
							errCode = (String) statusArray.get(1);
						}
					} else {
						resultVal = 1;
					}
					// When the deck details are refused, the error code and message are returned
					// at once and the word list is not requested.
					if (resultVal != 1) {
						// deck info refused: hand the status back without reordering
						return_array.add(resultVal);
						return_array.add(errCode);
						return_array.add(search_list);
						return return_array;
					}
					requestWordList = true;
				} catch (JSONException e) {
					resultVal = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
				} catch (Exception e) {
					resultVal = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObj);
				}
				// The flag stays false when the first request threw, so the code from the
				// exception helper is returned with an empty list.
				if (requestWordList) {
					try {
						// request word list
						ArrayList<String> paramsNameArray = new ArrayList<String>();
						ArrayList<Object> paramsValueArray = new ArrayList<Object>();
						str_url = "https://api.wordapp.example/do.php/";
						paramsValueArray.add("word_list");
						paramsNameArray.add("action");

						paramsValueArray.add(Integer.toString(AppConst.select_group_no));
						paramsNameArray.add("group_no");
						paramsValueArray.add(Integer.toString(AppConst.select_deck_no));
						paramsNameArray.add("deck_no");
						paramsValueArray.add(Integer.toString(AppConst.select_chapter_no));
						paramsNameArray.add("chapter_no");
						// The word list request names the selected speaker, so the sound URLs
						// match that speaker.
						paramsValueArray.add(Integer.toString(AppConst.select_speaker_no_select));
						paramsNameArray.add("speaker_no");

						jsonObj = new AppJson(str_url, paramsNameArray, paramsValueArray, 5000, 10000).getJSONObject();

						if (jsonObj.getString("status").equals("1")) {
							JSONArray contentArray = jsonObj.getJSONObject("response").getJSONArray("word_list");
							int arrayCount = contentArray.length();

							if(fromMyWord) {
								if(AppConst.select_speaker_no_select != 0) AppConst.select_chapter_is_sound = true;
								else AppConst.select_chapter_is_sound = false;
							}

							int is_right;
							int word_no;
							String word_premium;
							String word_name;
							String word_solution;
							String word_pronunciation;
							String word_example;
							String word_example_read;
							String word_image_thumbnail_url;
							String word_image_basic_url;
							String word_sound_url;
							int bookmark;
							int word_show_order;

							for (int ii = 0; ii < arrayCount; ii++) {
								JSONObject explrObject = contentArray.getJSONObject(ii);
								is_right = explrObject.getInt("is_right");
								if(is_right == 1) quizCompleteCount++;

								if(explrObject.has("word_premium_content")) word_premium = explrObject.getString("word_premium_content");
								else word_premium = "";

								word_no = explrObject.getInt("word_no");
								word_name = explrObject.getString("word_name");
								word_solution = explrObject.getString("word_solution");
								word_pronunciation = explrObject.getString("word_pronunciation");
								word_example = explrObject.getString("word_example");
								word_example_read = explrObject.getString("word_example_read");
								word_image_thumbnail_url = explrObject.getString("word_thumbnail_image_url");
								word_image_basic_url = explrObject.getString("word_image_url");
								word_sound_url = explrObject.getString("word_sound_url");
								bookmark = explrObject.getInt("bookmark");
								word_show_order = ii+1;

								search_list.add(new Deck.Word(ii,
										AppConst.select_deck_no, AppConst.select_chapter_no, word_no, word_name, word_solution,
										word_pronunciation, word_example, word_example_read, word_premium,
										word_image_thumbnail_url, word_image_basic_url, word_sound_url, 0,
										is_right, bookmark, AppConst.select_group_no, AppConst.select_download_no, AppConst.select_create_type, word_show_order, 0, AppConst.select_language1, false, false));
							}
							resultVal = 1;
						} else {
							ArrayList<Object> statusArray = UtilsFunction.network_status_0(ActivityWordList.this, jsonObj);
							resultVal = (int) statusArray.get(0);
							errCode = (String) statusArray.get(1);
						}
					} catch (JSONException e) {
						resultVal = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
					} catch (Exception e) {
						resultVal = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObj);
					}
				}

			} else {
				MyWordDb myWord = new MyWordDb(ActivityWordList.this);
				ArrayList<String> columnsArray = new ArrayList<String>();
				// Columns are read back by index, so this order matters: index 10 is the sound
				// URL, 13 the bookmark, 14 the show order, and 15 to 19 are the bookmark-only keys
				// added below.
				columnsArray.add("_id");
				columnsArray.add("word_no");
				columnsArray.add("word_name");
				columnsArray.add("word_solution");
				columnsArray.add("word_pronunciation");
				columnsArray.add("word_example");
				columnsArray.add("word_example_read");
				columnsArray.add("word_premium_content");
				columnsArray.add("word_image_thumbnail_url");
				columnsArray.add("word_image_basic_url");
				columnsArray.add("word_sound_url");
				columnsArray.add("is_sdcard_sound");
				columnsArray.add("is_right");
				columnsArray.add("bookmark");
				columnsArray.add("show_order");

				List<Bundle> dataExist;
				if(sActionType.equals("bookmark")) {
					columnsArray.add("chapter_no");
					columnsArray.add("group_no");
					columnsArray.add("download_no");
					columnsArray.add("create_type");
					columnsArray.add("language1");
					// The bookmark list is filtered by language1 unless the code is 100. Both
					// lists are ordered by show order, with the row id breaking ties.
					if(mOrderLang == 100) {
						dataExist = myWord.getDataFromDB("bookmark", columnsArray,
								"_id>0 ORDER BY show_order ASC, _id ASC");
					} else {
						dataExist = myWord.getDataFromDB("bookmark", columnsArray,
								"_id>0 AND language1 =" + mOrderLang
										+ " ORDER BY show_order ASC, _id ASC");
					}
				} else {
					dataExist = myWord.getDataFromDB("word", columnsArray,
							"deck_no =" + AppConst.select_deck_no
									+ " AND chapter_no=" + AppConst.select_chapter_no
									+ " ORDER BY show_order ASC, _id ASC");
				}

				int is_sd_sound = 0;
				int wordNo;
				int captionNo;
				String captionName;
				String captionSolution;
				String captionPronunciation;
				String captionExample;
				String captionExampleRead;
				String captionImageThumbnail;
				String captionImageBasic;
				int captionIsRight;
				String capturePremium;
				int bookmark;
				int show_order;
				int download_no = 0;
				int deck_no = 0;
				int chapter_no = 0;
				int group_no = 0;
				int create_type = 0;
				int language1 = 0;

				boolean isSpeakerMyVoice = false;
				int speaker_no = 0;
				String firstNameMyVoice = "";
				String firstNameSound = "";

				if(!sActionType.equals("bookmark")) {
					// chapter values and sound path of the selected speaker
					deck_no = AppConst.select_deck_no;
					chapter_no = AppConst.select_chapter_no;
					group_no = AppConst.select_group_no;
					download_no = AppConst.select_download_no;
					create_type = AppConst.select_create_type;
					language1 = AppConst.select_language1;
					// The selected speaker's sound paths are worked out once for the chapter and
					// then applied to each word by getSoundUrl.
					HashMap<String, String> soundPath = UtilsFunction.getSoundPathInit(ActivityWordList.this, AppConst.select_speaker_no_select);
					isSpeakerMyVoice = Boolean.parseBoolean(soundPath.get("is_my_voice"));
					speaker_no = Integer.parseInt(soundPath.get("get_speaker_no"));
					firstNameMyVoice = soundPath.get("first_name_myvoice");
					firstNameSound = soundPath.get("first_name_sound");
				}

				String word_sound_url;
				int word_count = dataExist.size();
				// The sound flag starts false for a non-empty bookmark list and turns true at the
				// first word that has sound.
				if(sActionType.equals("bookmark") && word_count > 0) {
					AppConst.select_chapter_is_sound = false;
					mIsBookmarkOrgSound = false;
				}
				boolean find_next = false;
				HashMap<String, String> getValue = null;
				for (int ii = 0; ii < word_count; ii++) {
					wordNo = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(1)));
					word_sound_url = dataExist.get(ii).getString(columnsArray.get(10));
					is_sd_sound = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(11)));
					captionIsRight = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(12)));
					if (captionIsRight == 1) quizCompleteCount++;
					if(sActionType.equals("bookmark")) {
						chapter_no = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(15)));
						group_no = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(16)));
						download_no = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(17)));
						// Bookmark rows carry only a download number, so the local deck number is
						// looked up from it.
						deck_no = UtilsFunction.getMyWordDownLoad(ActivityWordList.this, myWord, download_no);
						create_type = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(18)));

						try {
							language1 = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(19)));
						} catch (Exception e) {
							// A language that does not parse is taken from the source deck, or set
							// to 99 when no deck is found, and then written back to the bookmark
							// row.
							try {
								ArrayList<String> columBookmarkArray = new ArrayList<String>();
								columBookmarkArray.add("language1");
								List<Bundle> dataBookmarkExist = myWord.getDataFromDB("deck", columBookmarkArray,
										"download_no=" + download_no);
								if(dataBookmarkExist == null || dataBookmarkExist.size() <= 0) throw new Exception("");
								language1 = Integer.parseInt(dataBookmarkExist.get(0).getString(columBookmarkArray.get(0)));
							} catch (Exception e1) {
								language1 = 99;
							}
							myWord.updateDataFromDB("bookmark",
									"language1=" + language1 + ",language2=0 where group_no =" + group_no
											+ " AND download_no=" + download_no
											+ " AND chapter_no=" + chapter_no
											+ " AND word_no=" + wordNo
											+ " AND create_type=" + create_type);
						}
					} else {
						getValue = UtilsFunction.getSoundUrl(isSpeakerMyVoice, speaker_no,
								wordNo, firstNameMyVoice, firstNameSound,
								word_sound_url, is_sd_sound);
						word_sound_url = getValue.get("word_sound_url");
						is_sd_sound = Integer.parseInt(getValue.get("is_sdcard_sound"));
					}
					if(fromMyWord && !AppConst.select_chapter_is_sound) {
						if(word_sound_url != null && word_sound_url.length() != 0) {
							AppConst.select_chapter_is_sound = true;
							mIsBookmarkOrgSound = true;
						}
					}
					captionNo = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(0)));
					captionName = dataExist.get(ii).getString(columnsArray.get(2));
					captionSolution = dataExist.get(ii).getString(columnsArray.get(3));
					captionPronunciation = dataExist.get(ii).getString(columnsArray.get(4));
					captionExample = dataExist.get(ii).getString(columnsArray.get(5));
					captionExampleRead = dataExist.get(ii).getString(columnsArray.get(6));
					capturePremium = dataExist.get(ii).getString(columnsArray.get(7));
					captionImageThumbnail = dataExist.get(ii).getString(columnsArray.get(8));
					captionImageBasic = dataExist.get(ii).getString(columnsArray.get(9));
					bookmark = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(13)));
					show_order = Integer.parseInt(dataExist.get(ii).getString(columnsArray.get(14)));
					search_list.add(new Deck.Word(captionNo,
							deck_no, chapter_no, wordNo, captionName, captionSolution,
							captionPronunciation, captionExample, captionExampleRead, capturePremium,
							captionImageThumbnail, captionImageBasic, word_sound_url, is_sd_sound,
							captionIsRight, bookmark, group_no, download_no, create_type, show_order, 0,  language1, false, false));
					// The first row with the searched word number becomes the marker.
					if(searchWordNo != 0 && !find_next && searchWordNo == wordNo) {
						AppConst.select_word_no_select = ii;
						find_next = true;
					}
				}
				if(sActionType.equals("bookmark")) {
					settings = getSharedPreferences("APP_BOOKMARK_PREF", Context.MODE_PRIVATE);
					// The saved bookmark position is reset to 0 when it lies past the end. For
					// example, a saved 12 with 10 words becomes 0.
					AppConst.select_word_no_select = settings.getInt("BOOKMARK_RECENT_POSITION", 0);
					if(AppConst.select_word_no_select > word_count-1) AppConst.select_word_no_select = 0;
				} else {
					if(searchWordNo == 0) {
						ArrayList<String> columBookmarkArray = new ArrayList<String>();
						columBookmarkArray.add("word_no_select");
						// Without a search, the marker is the chapter's saved word index.
						List<Bundle> dataBookmarkExist = myWord.getDataFromDB("chapter", columBookmarkArray,
								"deck_no =" + AppConst.select_deck_no
										+ " AND chapter_no=" + AppConst.select_chapter_no);
						if(dataBookmarkExist != null && dataBookmarkExist.size() > 0) AppConst.select_word_no_select = Integer.parseInt(dataBookmarkExist.get(0).getString(columBookmarkArray.get(0)));
					}
				}
				myWord.close();

				resultVal = 1;
				errCode = "";
			}

			// The chosen order is applied in the background only before the adapter exists. Later
			// reloads hand over the rows in stored order.
			if (mOrderType != 0 && isSetAdapter == false)
				changeWordOrder(true, search_list);

			// A cancelled load returns null, so onCancelled runs instead of onPostExecute.
			if (isCancelled()) return null;

			return_array.add(resultVal);
			return_array.add(errCode);
			return_array.add(search_list);

			return return_array;
		}

        @Override
        protected void onPostExecute(ArrayList<Object> resultData) {
            UtilsFunction.dismissDialog(mDialog, ActivityWordList.this);
            // Nothing is touched when the activity is no longer valid, but the flags at the end
            // are still reset.
            if (UtilsFunction.isValidActivity(ActivityWordList.this)) {
                if (resultData != null) {
                    int result = (int) resultData.get(0);
                    String resultMessage = (String) resultData.get(1);
                    ArrayList items = (ArrayList) resultData.get(2);

                    if (result == 1) {
                        loadingSuccess(true);
                    } else {
                        loadingSuccess(false);
                    }

                    if (result == 1) {
                        if (!sActionType.equals("bookmark")) {
                            getBinding().tvTitle.setText(AppConst.select_chapter_name);
                        }
                        if (items != null && items.size() != 0) {
                            getBinding().rvWord.setVisibility(View.VISIBLE);
                            // The first load with words builds the adapter, the layout manager and
                            // the drag helper. The extra 1 in the scroll target skips the header
                            // row.
                            if (!isSetAdapter) {
                                try {
                                    RequestManager requestManager = Glide.with(ActivityWordList.this);
                                    adapterMyWord = new AdapterWord(ActivityWordList.this, items, this, requestManager);
                                    getBinding().rvWord.setAdapter(adapterMyWord);

                                    layoutManager = new LinearLayoutManager(ActivityWordList.this, LinearLayoutManager.VERTICAL, false);
                                    getBinding().rvWord.setLayoutManager(layoutManager);

                                    MyItemTouchHelperCallback callback = new MyItemTouchHelperCallback(adapterMyWord, false);
                                    mItemTouchHelper = new ItemTouchHelper(callback);
                                    mItemTouchHelper.attachToRecyclerView(getBinding().rvWord);

                                    if (AppConst.select_word_no_select > 0 && mOrderType != 2) {
                                        getBinding().rvWord.scrollToPosition(AppConst.select_word_no_select + 1);
                                    }
                                    isSetAdapter = true;
                                } catch (Exception e) {
                                }
                            } else {
                                if (adapterMyWord != null) {
                                    adapterMyWord.updateItems(items);
                                }
                                if (mIsSortModeRefresh) {
                                    UtilsFunction.showToast(ActivityWordList.this, "변경되었습니다.", Toast.LENGTH_SHORT);
                                }
                                if (sActionType.equals("bookmark")) {
                                    getBinding().tvLang.setText(mOrderLangTitle);

                                    // After a language change the marker is shown only for the
                                    // unfiltered list. The list either scrolls to the top or is
                                    // re-sorted to the chosen order.
                                    if (mIsSortLang) {
                                        if (mOrderLang == 100) {
                                            isLastStudyView = true;
                                        } else {
                                            isLastStudyView = false;
                                        }
                                        if (mOrderType == mOrderTypeOrg) {
                                            getBinding().rvWord.scrollToPosition(0);
                                        } else {
                                            changeWordOrder(false, null);
                                        }
                                    }
                                }
                            }
                        } else {
                            // An empty filtered bookmark list keeps the previous list on screen
                            // and puts back the previous language and title.
                            if (sActionType.equals("bookmark")) {
                                UtilsFunction.showSnackbar(ActivityWordList.this, null, 0, UtilsFunction.getCopyCurrentLanguage1(mOrderLang, 1) + " 단어는 북마크한 단어가 없습니다.", true, 15000);

                                // restore the previously selected language
                                mOrderLang = mOrderLangPre;
                                mOrderLangTitle = mOrderLangTitlePre;
                                getBinding().tvLang.setText(mOrderLangTitle);
                            } else {
                                // An empty offline chapter has its chapter row deleted and the
                                // chapter list asked to reload, and the screen closes in every
                                // deck case.
                                if (sActionType.equals("tab_my_deck_offline") || sActionType.equals("my_deck_offline")) {
                                    deleteChapterDb(null);
                                    FragmentMyWordChapterList.sUpdate = 1;
                                }
                                UtilsFunction.showToast(ActivityWordList.this, "단어가 없습니다.", Toast.LENGTH_SHORT);
                                finish();
                            }
                        }

                        // Percentage of words answered right. For example, 7 of 20 gives 35. For
                        // an empty list, 0 / 0.0 gives NaN, which the int cast turns into 0.
                        int percent = (int) (((double) quizCompleteCount / items.size()) * 100);
                        getBinding().tvOCount.setText("정답률 " + Integer.toString(percent) + "%");

                        checkSelectWordCount(true);
                    } else if (result == 3) {
                        getBinding().tvEmpty.setText(resultMessage);
                    } else if (result == 66) {
                        // no action for this result code
                    } else if (result == 77) {
                        Intent i = new Intent(ActivityWordList.this, ActivityDialogUpdate.class);
                        startActivity(i);
                    } else if (result == -88 || result == -99) {
                        if (result == -88) {
                            String connectFail = (String) UtilsFunction.http_connect_error(ActivityWordList.this, getClass().getSimpleName()).get(1);
                            getBinding().tvEmpty.setText(connectFail);
                        } else if (result == -99) {
                            String string = getString(R.string.info_network_connect_fail);
                            getBinding().tvEmpty.setText(string);
                        }
                    }
                }
            }
            // These flags are reset after every load, successful or not.
            sUpdate = false;
            mIsMultipleDelete = false;
            mIsSortModeRefresh = false;
            mIsSortLang = false;
            mTaskIng = false;
            super.onPostExecute(resultData);
        }

        @Override
        protected void onCancelled(ArrayList<Object> objects) {
            super.onCancelled(objects);
            mTaskIng = false;

            // The cancel message is shown in the empty panel, which stays on screen until a retry.
            getBinding().tvEmpty.setText(getString(R.string.info_loading_cancel));
            loadingSuccess(false);
        }

        @Override
        public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
            mItemTouchHelper.startDrag(viewHolder);
        }

    }

    private class BookMarkServerTask extends AsyncTask<Void, Void,ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog,ActivityWordList.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            int resultValue = -1;
            String errorMsg = "";
            ArrayList<Object> resultObject = new ArrayList<>();

            // Without a login nothing is stored, and code 99 makes onPostExecute show the login
            // toast.
            if(AppConst.loginNo==0){
                resultObject.add(99);
                resultObject.add("");
                return resultObject;
            }

            boolean offlineStatus = !UtilsFunction.isNetworkAvailable(ActivityWordList.this);

            ArrayList<String> poststr = null;
            ArrayList<Object> postval = null;
            JSONObject jObject = null;
            ArrayList<Deck.Word> myWordList = new ArrayList<>();

            if(adapterMyWord!=null){
                myWordList = adapterMyWord.getItemAll();
            }

            MyWordDb myWordDb = new MyWordDb(ActivityWordList.this);
            // Both bookmark tables are created first if they are missing, because setBookmark
            // writes to them.
            myWordDb.tbReCreate_if_exist("bookmark");
            myWordDb.tbReCreate_if_exist("bookmark_index");

            if(sActionType.equals("bookmark")){

                if(mIsMultipleDelete || selectDeleteNo!=-99){

                    ArrayList<Integer> deleteWordNo = new ArrayList<>();
                    ArrayList<Integer> deleteDeckNo = new ArrayList<>();

                    // Multi-removal clears each selected bookmark locally. Only words from server
                    // decks, with non-zero download and deck numbers and a word number other than
                    // -99, are collected for the server.
                    if(mIsMultipleDelete){
                        int dataSize = myWordList.size();

                        for(int i=0; i<dataSize; i++){
                            if(myWordList.get(i).getSelect()){
                                myWordList.get(i).setBookmark(0);
                                if(!UtilsFunction.getCreateTypeMyCreate(myWordList.get(i).getCreateType())){
                                    if(myWordList.get(i).getDownloadNo()!=0 && myWordList.get(i).getDeckNo()!=0 && myWordList.get(i).getWordNo()!=-99){
                                        deleteWordNo.add(myWordList.get(i).getWordNo());
                                        deleteDeckNo.add(myWordList.get(i).getDownloadNo());
                                    }
                                }
                                setBookmark(myWordDb,myWordList,i);
                            }
                        }
                    }else{
                        // A single removal is acted on only when the flag was flipped to 0 before
                        // the dialog.
                        if(myWordList.get(selectDeleteNo).getBookmark()==0){
                            if(!UtilsFunction.getCreateTypeMyCreate(myWordList.get(selectDeleteNo).getCreateType())){
                                if(myWordList.get(selectDeleteNo).getDownloadNo()!=0 && myWordList.get(selectDeleteNo).getDeckNo()!=0 && myWordList.get(selectDeleteNo).getWordNo()!=-99){
                                    deleteWordNo.add(myWordList.get(selectDeleteNo).getWordNo());
                                    deleteDeckNo.add(myWordList.get(selectDeleteNo).getDownloadNo());
                                }
                            }
                            setBookmark(myWordDb,myWordList,selectDeleteNo);
                        }
                    }

                    // The collected numbers are joined with commas. For example, word numbers 3
                    // and 8 become "3,8".
                    String deleteWordNoList = TextUtils.join(",",deleteWordNo);
                    String deleteDeckNoList = TextUtils.join(",",deleteDeckNo);

                    // When no server word was collected the change is purely local, and the task
                    // reports success.
                    if(deleteWordNoList.length()==0){
                        myWordDb.close();
                        resultObject.add(1);
                        resultObject.add("");
                        return resultObject;
                    }

                    if(!offlineStatus){
                        poststr = new ArrayList<>();
                        postval = new ArrayList<>();
                        // Names and values go into two lists that are paired by position, so each
                        // value is added next to its name.
                        postval.add("bookmark");
                        poststr.add("action");
                        postval.add("");
                        poststr.add("on_deck_no_list");
                        postval.add(deleteDeckNoList);
                        poststr.add("off_deck_no_list");
                        postval.add("");
                        poststr.add("on_word_no_list");
                        postval.add(deleteWordNoList);
                        poststr.add("off_word_no_list");
                    }


                } else {
                    if(myWordDb!=null){
                        myWordDb.close();
                    }
                    resultObject.add(1);
                    resultObject.add("");
                    return resultObject;
                }

            }else{

                // Decks the user created are stored only on this device, so their bookmark changes
                // never reach the server.
                boolean is_myCreate = UtilsFunction.getCreateTypeMyCreate(myWordList.get(0).getCreateType());
                if(is_myCreate){
                    offlineStatus = true;
                }

                String on_word_no = "";
                String off_word_no = "";
                ArrayList<Integer> on_word_no_list = new ArrayList<>();
                ArrayList<Integer> off_word_no_list = new ArrayList<>();

                // Multi mode writes every row's current bookmark value locally and sorts server
                // word numbers into lists to switch on and off.
                if(mIsMultipleDelete){
                    int counter = myWordList.size();
                    for(int i=0; i<counter;i++){
                        if(myWordList.get(i).getDeckNo()!=0){
                            if(myWordList.get(i).getBookmark()==1){
                                on_word_no_list.add(myWordList.get(i).getWordNo());
                            }else if(myWordList.get(i).getWordNo()!=-99){
                                off_word_no_list.add(myWordList.get(i).getWordNo());
                            }
                        }
                        setBookmark(myWordDb,myWordList,i);
                    }
                    on_word_no = TextUtils.join(",",on_word_no_list);
                    off_word_no = TextUtils.join(",",off_word_no_list);

                }else{
                    try{
                        // A single change sends only the tapped word, switched on or off by its
                        // flipped value.
                        if(selectDeleteNo>=0){
                            if(myWordList.get(selectDeleteNo).getDeckNo()!=0){
                                if(myWordList.get(selectDeleteNo).getBookmark()==0){
                                    off_word_no  = String.valueOf(myWordList.get(selectDeleteNo).getWordNo());
                                }else{
                                    on_word_no = String.valueOf(myWordList.get(selectDeleteNo).getWordNo());
                                }
                            }

                            try{
                                setBookmark(myWordDb,myWordList,selectDeleteNo);
                            }catch(Exception e){
                                // ignored
                            }
                        }
                    }catch(Exception e){
                        // ignored
                    }
                }

                // With nothing to send, the change counts as purely local.
                if(on_word_no.length()==0 && off_word_no.length()==0){
                    offlineStatus = true;
                }

                if(offlineStatus){
                    resultValue = 1;
                }else{
                    poststr = new ArrayList<>();
                    postval = new ArrayList<>();

                    postval.add("bookmark");
                    poststr.add("action");
                    postval.add(on_word_no);
                    poststr.add("on_word_no_list");
                    postval.add(off_word_no);
                    poststr.add("off_word_no_list");
                    // The server finds the deck by the first row's download number, so every row
                    // is taken to share it.
                    postval.add(Integer.toString(myWordList.get(0).getDownloadNo()));
                    poststr.add("deck_no");
                }

            }

            if(!offlineStatus){

                try {
                    jObject = new AppJson("http://app.example/do.php/", poststr,postval,5000,10000).getJSONObject();
                    if(jObject.getString("status").equals("1")){
                        resultValue = 1;
                    }else{
                        ArrayList<Object> http_error = UtilsFunction.network_status_0(ActivityWordList.this, jObject);
                        resultValue = (int) http_error.get(0);
                        errorMsg = (String) http_error.get(1);
                    }

                } catch (JSONException e) {
                    resultValue = UtilsFunction.httpJsonException(getClass().getSimpleName(),e.toString());
                } catch (Exception e) {
                    resultValue = UtilsFunction.httpException(getClass().getSimpleName(),e.toString(),jObject);
                }
            }

            myWordDb.close();
            resultObject.add(resultValue);
            resultObject.add(errorMsg);

            return resultObject;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> valid_result) {

            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog,ActivityWordList.this);

            if(valid_result==null){
                return;
            }

            int resultValue = (int)valid_result.get(0);
            String errorMsg = (String)valid_result.get(1);

            // When a single change fails, its bookmark flag is flipped back and the row redrawn.
            if(resultValue!=1 && !mIsMultipleDelete && selectDeleteNo>=0){

                if(adapterMyWord!=null){
                    if(adapterMyWord.getItem(selectDeleteNo).getBookmark()==0){
                        adapterMyWord.getItem(selectDeleteNo).setBookmark(1);
                    }else{
                        adapterMyWord.getItem(selectDeleteNo).setBookmark(0);
                    }
                    if(adapterMyWord!=null){
                        adapterMyWord.notifyDataSetChanged();
                    }
                }

                selectDeleteNo = -99;

            }

            if(resultValue==1 || resultValue==99){

                if(resultValue==99){
                    UtilsFunction.showToast(ActivityWordList.this,"로그인을 하면 북마크를 저장할 수 있습니다.",Toast.LENGTH_SHORT);
                }else{
                    FragmentTabMyDeck.sUpdate = true;
                }

                // On the bookmark list a successful change removes rows. Multi-removal reloads the
                // list, while a single removal drops the row and closes the screen when no row is
                // left.
                if(sActionType.equals("bookmark")){
                    /* in bookmark delete is real delete */
                    UtilsFunction.showToast(ActivityWordList.this,"삭제되었습니다.",Toast.LENGTH_SHORT);
                    if(mIsMultipleDelete){
                        getBinding().ivMore.setVisibility(View.VISIBLE);
                        getBinding().tvOCount.setVisibility(View.VISIBLE);
                        getBinding().rlDelete.setVisibility(View.GONE);
                        aWordListTask = new WordListTask();
                        aWordListTask.execute();
                    }else{
                        if(selectDeleteNo>=0){

                            if(adapterMyWord!=null){
                                if(adapterMyWord.getItem(selectDeleteNo).getSelect()){
                                    // A removed row that was selected also lowers the selection
                                    // count.
                                    selectCount -= 1;
                                    checkSelectWordCount(true);
                                }

                                adapterMyWord.deleteItems(selectDeleteNo);

                                if(adapterMyWord.getItemRealCount()==0){
                                    finish();
                                }
                            }

                            selectDeleteNo = -99;
                        } else {
                            if(adapterMyWord!=null){
                                adapterMyWord.notifyDataSetChanged();
                            }
                        }
                    }
                } else if(mIsMultipleDelete){
                    // On other lists, a successful multi change closes the screen.
                    finish();
                } else {
                    selectDeleteNo = -99;
                    if(adapterMyWord!=null){
                        adapterMyWord.notifyDataSetChanged();
                    }
                }

            } else if(resultValue==3){
                UtilsFunction.showToast(ActivityWordList.this, errorMsg, Toast.LENGTH_SHORT);
            } else if (resultValue == -88) {
                ArrayList<Object> http_error = UtilsFunction.http_connect_error(ActivityWordList.this,getClass().getSimpleName());
                errorMsg = (String) http_error.get(1);
                UtilsFunction.showToast(ActivityWordList.this, errorMsg, Toast.LENGTH_SHORT);
            }

            super.onPostExecute(valid_result);
        }
    }

    private class DeleteWordTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog,ActivityWordList.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            if(adapterMyWord!=null){
                // Asks the chapter list to reload, since word counts change.
                FragmentMyWordChapterList.sUpdate = 1;
                MyWordDb myWordDb = new MyWordDb(ActivityWordList.this);
                if(mIsMultipleDelete){
                    for(int i=0;i<adapterMyWord.getItemRealCount();i++){
                        if(adapterMyWord.getItem(i).getSelect()){
                            // A null item is passed, so deleteWordDb deletes by deck, chapter and
                            // word number.
                            deleteWordDb(adapterMyWord.getItem(i).getWordNo(),myWordDb,null);
                        }
                    }
                }else{
                    try {
                        deleteWordDb(adapterMyWord.getItem(selectDeleteNo).getWordNo(),myWordDb,null);
                    } catch (Exception e) {
                        // ignored
                    }
                }

                myWordDb.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void valid_result) {
            UtilsFunction.dismissDialog(mDialog,ActivityWordList.this);
            mTaskIng = false;
            getBinding().ivMore.setVisibility(View.VISIBLE);
            getBinding().tvOCount.setVisibility(View.VISIBLE);
            getBinding().rlDelete.setVisibility(View.GONE);
            // Multi-delete reloads the list. A single delete removes the row locally and lowers
            // the count if the row was selected.
            if(mIsMultipleDelete){
                UtilsFunction.showToast(ActivityWordList.this,"삭제되었습니다.",Toast.LENGTH_SHORT);
                aWordListTask = new WordListTask();
                aWordListTask.execute();
            }else{
                try {
                    if(adapterMyWord.getItem(selectDeleteNo).getSelect()){
                        selectCount -= 1;
                        checkSelectWordCount(true);
                    }
                    UtilsFunction.showToast(ActivityWordList.this,"삭제되었습니다.",Toast.LENGTH_SHORT);
                    adapterMyWord.deleteItems(selectDeleteNo);

                } catch (Exception e) {
                    // ignored
                }

            }
            super.onPostExecute(valid_result);
        }
    }

    private class QuizTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog,ActivityWordList.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            int result;
            // initiate result valid object
            ArrayList<Object> resultObject = new ArrayList<>();
            ArrayList<Deck.Word> myWordList = new ArrayList<>();

            if(adapterMyWord!=null){
                myWordList = adapterMyWord.getItemAll();
            }
            int wordCount = 0;
            MyWordDb mydb = null;

            try {
                mydb = new MyWordDb(ActivityWordList.this);
                // The quiz table is built from the list and the selection count, and the number of
                // quiz words is returned.
                wordCount = mydb.insertQuizWordList(myWordList,selectCount);
                result = 1;
            } catch (SQLException e) {
                // A database error is reported as code 65, which onPostExecute turns into a toast.
                result = 65;
            } finally {
                if( mydb != null )
                {
                    mydb.close();
                }
            }
            if (isCancelled()) {
                return null;
            }
            // set return datas
            resultObject.add(result);
            resultObject.add(wordCount);

            return resultObject;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> valid_result) {
            UtilsFunction.dismissDialog(mDialog,ActivityWordList.this);
            mTaskIng = false;
            if(valid_result==null){
                return;
            }
            int result = (int) valid_result.get(0);
            if(result!=1){
                if(result==65){
                    UtilsFunction.showToast(ActivityWordList.this, getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT);
                }
                return;
            }

            int wordCount = (int)valid_result.get(1);
            // The bookmark list and decks for which getCreateTypeIncludeDB is false need at least
            // three quiz words.
            if(sActionType.equals("bookmark") || !UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)){
                if(wordCount<=2){
                    UtilsFunction.showToast(ActivityWordList.this,getString(R.string.info_quiz_min_3),Toast.LENGTH_SHORT);
                    return;
                }
            }

            Intent intent = new Intent(ActivityWordList.this, ActivityQuizSelect.class);
            intent.putExtra("is_init_external_data", false);
            // The quiz screen gets the chapter position from AppConst and is told not to set up
            // external data.
            intent.putExtra("chapter_position", AppConst.select_chapter_position);
            startActivity(intent);
            super.onPostExecute(valid_result);
        }

        @Override
        protected void onCancelled(ArrayList<Object> Objects) {
            super.onCancelled(Objects);
            mTaskIng = false;
        }

    }

}
