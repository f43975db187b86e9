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

public class ActivityWordList extends BaseDataBindingAppCompatActivity<ActivityWordListBinding> implements View.OnClickListener, OnStartDragListener {

    private final int HEADER_COUNT = 1;
    private final int FOOTER_ENABLE_COUNT = 5;
    private final String RECORDING_STR = "AmgiGorae/recording";
    private SharedPreferences settings;
    private AdapterWord adapterMyWord;
    private SharedPreferences.Editor editor;
    private boolean mIsViewExample, mIsViewImage, mIsViewPronunciationKoreaJapan;
    private boolean mIsViewPronunciation;
    private boolean mIsSortLang;
    private int selectCount = 0;
    private int quizCompleteCount = 0;
    private int selectDeleteNo = -99;
    private int viewMode = 0;
    private int searchWordNo = 0;
    private int mOrderType = 0;
    private int mOrderTypeOrg = 0;
    private int mOrderLang = 100;
    private int mOrderLangPre = 100;
    private int mMultipleSelectMode = 0;
    private int mCopyDeckNo = 0;
    private int mCopyChapterNo = 0;
    private int mCopyBookmarkLanguage1 = -1;
    private int mCopyBookmarkCreateType = -1;
    private int mCopySpeakerNoSelect = -1;
    private int mCopyDownLoadNo = 0;
    private String mCopyChapterName = "";
    private String mOrderLangTitle = "모든 언어";
    private String mOrderLangTitlePre = "모든 언어";
    private String mOrderTitle = "저장 순";
    private CustomProgressDialog mDialog;
    private WordListTask aWordListTask = null;
    private PlayListTask aPlayListTask = null;
    private QuizTask aQuizTask = null;
    public static boolean sUpdate;
    public static boolean sIsPositionSaveFlag = true;
    public static String sActionType = "";
    private int allSelectFlagType = 0;
    private float wordNameTextSize, wordSolutionTextSize, wordPronunciationTextSize, wordExampleTextSize;
    private boolean mIsBookmarkOrgSound;
    private ItemTouchHelper mItemTouchHelper;
    private LinearLayoutManager layoutManager;
    private boolean mTaskIng = false;
    private boolean isLastStudyView = true;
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
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Only one task is cancelled, checked in this order: word list, then play list,
                // then quiz. Cancel passes true, so a running background thread may be
                // interrupted.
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
        divider.setDrawable(getDrawable(R.drawable.divider_word));
        getBinding().rvWord.addItemDecoration(divider);
        getBinding().rvWord.setItemAnimator(new DefaultItemAnimator());
        getBinding().rvWord.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll turns position saving back on. The flag is static, so other screens
                // that clear it see the change.
                if(!sIsPositionSaveFlag)
                    sIsPositionSaveFlag = true;
            }
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }
        });
        // A null action type is replaced with "my_deck_offline" and the method returns after the
        // toast, so no word list task is started on this pass.
        if(sActionType == null) {
            sActionType = "my_deck_offline";
            UtilsFunction.showToast(this, "죄송합니다. 정보 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 오류 신고를 부탁드립니다.", Toast.LENGTH_SHORT);
            return;
        }
        // Bookmark and hard lists keep the deck and chapter already in AppConst. Every other type
        // restores the last viewed deck and chapter from preferences, or 0 if none were saved.
        if (sActionType.equals("bookmark") || sActionType.equals("hard")) {
        } else {
            settings = getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Activity.MODE_PRIVATE);
            AppConst.select_deck_no = settings.getInt("DECK_NO", 0);
            AppConst.select_chapter_no = settings.getInt("CHAPTER_NO", 0);
        }
        if (sActionType.equals("tab_my_deck_offline")) {
            isLastStudyView = true;
            // This may replace AppConst's deck and chapter numbers with the last existing ones
            // when the saved ones are gone.
            getInfo();
            AppConst.select_chapter_is_sound = false;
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
            // The sample list always opens a fixed deck and chapter, overriding whatever was
            // restored from preferences.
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
            getBinding().rlLang.setVisibility(View.VISIBLE);
        } else if (sActionType.equals("download")) {
            isLastStudyView = false;
            AppConst.select_word_no_select = 0;
        } else if (sActionType.equals("hard")) {
            isLastStudyView = false;
            AppConst.select_word_no_select = 0;
            // Hard words keep the current deck but always use chapter 1.
            AppConst.select_chapter_no = 1;
        }
        getWordTextSize();
        getViewOption();
        // The flag is cleared before the first load so that onResume does not start a second load
        // right away. It only reloads after something else sets sUpdate again.
        sUpdate = false;
        aWordListTask = new WordListTask();
        aWordListTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A reload is skipped while another task is running, so sUpdate stays set and is retried
        // on the next resume.
        if (sUpdate && !mTaskIng) {
            aWordListTask = new WordListTask();
            aWordListTask.execute();
        }
    }

    private void getWordTextSize() {
        HashMap<String, Float> wordTextSize = UtilsFunction.getWordTextSize(this);
        // Each value is unboxed from Float, so all four keys must be present. A missing key throws
        // when unboxed.
        wordNameTextSize = wordTextSize.get("name");
        wordSolutionTextSize = wordTextSize.get("solution");
        wordPronunciationTextSize = wordTextSize.get("pronunciation");
        wordExampleTextSize = wordTextSize.get("example");
    }

    private void getViewOption() {
        HashMap<String, Object> viewOption = UtilsFunction.getViewOption(this);
        // The casts require each option to be stored as a Boolean under exactly these keys.
        mIsViewImage = (boolean) viewOption.get("image");
        mIsViewPronunciation = (boolean) viewOption.get("pronunciation");
        mIsViewPronunciationKoreaJapan = (boolean) viewOption.get("pronunciation_korea_japan");
        mIsViewExample = (boolean) viewOption.get("example");
        // Keeps the order type as it was when the view options were read.
        mOrderTypeOrg = mOrderType;
    }

    /**
     * The all-select state resets only when nothing is selected and isModeInit is true. A zero
     * count alone only switches the icon off.
     */
    private void checkSelectWordCount(boolean isModeInit) {
        getBinding().tvSelectInfo.setText(Integer.toString(selectCount));
        if (selectCount <= 0) {
            if (isModeInit)
                allSelectFlagType = 0;
            getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
        } else {
            getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
        }
    }

    /**
     * The deck info list is read by fixed position, 0 to 14. If the deck is not found, the last
     * deck is used and its number is taken from position 0. The chapter falls back the same way. A
     * short list or a non-numeric entry shows the toast and leaves AppConst partly updated.
     */
    private void getInfo() {
        try {
            ArrayList<String> myWordDeckInfo = UtilsFunction.getMyWordDeckInfo(this, AppConst.select_deck_no);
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
            ArrayList<String> myWordListChapterInfo = UtilsFunction.getMyWordListChapterInfo(this, AppConst.select_deck_no, AppConst.select_chapter_no);
            if (myWordListChapterInfo.size() == 0)
                myWordListChapterInfo = UtilsFunction.getMyWordListChapterLastInfo(this, AppConst.select_deck_no);
            AppConst.select_chapter_no = Integer.parseInt(myWordListChapterInfo.get(0));
            AppConst.select_chapter_name = myWordListChapterInfo.get(1);
            AppConst.select_word_no_select = Integer.parseInt(myWordListChapterInfo.get(2));
        } catch (Exception e) {
            UtilsFunction.showToast(this, "정보를 가져오는데 오류가 있습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    private void loadingSuccess(boolean isSuccess) {
        // isDataOk gates the menus, selection, play, quiz and view-mode buttons. Only retry, back
        // and the delete bar work after a failed load.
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
        // Every click is ignored while a background task runs.
        if (mTaskIng)
            return;

        switch (view.getId()) {
            case R.id.rl_lang:
            case R.id.iv_more:
            case R.id.rl_shuffle:
                if (!isDataOk)
                    return;
                showPopupMenu(view);
                break;
            case R.id.rl_back:
                if (!mTaskIng) {
                    new SaveFinishTask().execute();
                }
                break;
            case R.id.iv_all_select:
                if (!isDataOk)
                    return;
                new SelectTask().execute();
                break;
            case R.id.tv_again:
                aWordListTask = new WordListTask();
                aWordListTask.execute();
                break;
            case R.id.tv_play:
                if (!isDataOk)
                    return;
                aPlayListTask = new PlayListTask();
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
                // Mode 0 shows all, 1 shows words only, 2 shows solutions only. The list is
                // redrawn only when the mode actually changes.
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
                // In sort mode, cancelling first asks for confirmation (request 13) instead of
                // dropping the new order directly.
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
                    // The whole adapter list is saved as the new display order. The table is
                    // recreated before the order is written, and bookmarks use their own table.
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
                    if (!mTaskIng) {
                        // Marks the reload as coming from a sort, and the list is then read back
                        // in the saved order.
                        mIsSortModeRefresh = true;
                        aWordListTask = new ActivityWordList.WordListTask();
                        aWordListTask.execute();
                    }
                }
                else{
                    if(adapterMyWord == null){
                        return;
                    }
                    // An empty selection never opens the delete or copy dialog.
                    if(selectCount <= 0){
                        UtilsFunction.showToast(this, getString(R.string.info_multiple_select_zero_count), Toast.LENGTH_SHORT);
                        return;
                    }
                    // Mode 0 is delete, which needs confirmation (request 7). Any other mode opens
                    // the selection dialog (request 14) and passes the mode as copy_mode.
                    if(mMultipleSelectMode == 0){
                        // A deck or chapter list may not have every word deleted. The bookmark
                        // list may be emptied.
                        if(!sActionType.equals("bookmark") && selectCount >= adapterMyWord.getItemRealCount()){
                            UtilsFunction.showToast(this, getString(R.string.info_multiple_delete_word_all), Toast.LENGTH_SHORT);
                            return;
                        }
                        Intent intent;
                        intent = new Intent(this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 44);
                        startActivityForResult(intent, 7);
                    }
                    else{
                        Intent intent;
                        intent = new Intent(this, ActivityDialogMyWordSelect.class);
                        intent.putExtra("kind", 1);
                        intent.putExtra("copy_mode", mMultipleSelectMode);
                        intent.putExtra("speaker_no_select", mCopySpeakerNoSelect);
                        // Bookmark lists send the stored bookmark language instead of the current
                        // deck's language.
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
     * Only the first getItemRealCount items are unselected. The count is reset before the icon is
     * refreshed, so the all-select state returns to 0.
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
        // In bookmark mode wordNo is not used, and a null item deletes nothing.
        if (sActionType.equals("bookmark")) {
            if (item != null) {
                mMyWordDbManager.deleteDataFromDB("bookmark", "download_no=" + item.getDownloadNo() + " AND group_no=" + item.getGroupNo() + " AND chapter_no=" + item.getChapterNo() + " AND word_no=" + item.getWordNo() + " AND create_type=" + item.getCreateType());
            }
        } else {
            // Deck words are matched against AppConst's current deck and chapter, so these must
            // still match the list on screen when this is called.
            mMyWordDbManager.deleteDataFromDB("word", "deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no + " AND word_no=" + wordNo);
        }
    }

}
