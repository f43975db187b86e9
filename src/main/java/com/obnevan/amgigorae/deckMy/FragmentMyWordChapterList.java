/*
 * Shows one of the user's own word decks as a list of chapters read from a local database, and
 * starts the play, quiz, word-list and recording screens for one chapter, for a set of checked
 * chapters or for the whole deck. Deck settings live in static AppConst fields: getInfo fills them
 * from the database, and the tasks, the adapter and the dialog results read and update them.
 * AsyncTask subclasses do database, file and network work off the main thread and return their
 * outcome as a list of values in fixed slots. The shared mTaskIng flag blocks new work while a
 * task runs. The mode field switches the list between normal use (0), drag reordering (1) and
 * picking chapters to play (2) or quiz (3). Confirmation dialogs come back through
 * onActivityResult, keyed by request code, which then carries out the chosen edit, deletion,
 * download or upload.
 */
package com.obnevan.amgigorae.deckMy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.ActivityRecording;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterSpeaker;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.create.ActivityAddInput;
import com.obnevan.amgigorae.create.ActivityAddSearch;
import com.obnevan.amgigorae.create.ActivityMyWordCreate;
import com.obnevan.amgigorae.databinding.FragmentMyChapterListBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSoundDownload;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSpecialDevice;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.AppJsonMultipart;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.recyclerviewHelper.IItemTouchHelperAdapter;
import com.obnevan.amgigorae.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.obnevan.amgigorae.recyclerviewHelper.MyItemTouchHelperCallback;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.util.ZipUtils;
import com.obnevan.amgigorae.word.ActivityMyWordUpload;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnStartDragListener so that a row's move handle can pass its view holder to the
 * ItemTouchHelper that setUi attaches to the chapter list.
 */
public class FragmentMyWordChapterList extends BaseDataBindingFragment<FragmentMyChapterListBinding> implements OnClickListener, OnStartDragListener {

    /**
     * Reload request read by onResume and reset to 0 when ChapterListTask finishes. A value of 2
     * reloads both the chapters and the speaker list; any other non-zero value reloads only the
     * chapters. The field is public and static, so it outlives this instance.
     */
    public static int sUpdate = 0;
    /**
     * Static, so the expanded or collapsed state of the description carries over to new instances;
     * changeViewMode lays out the header from it.
     */
    public static boolean sInfoViewFlag = false;
    /**
     * When true, onResume applies sUpdateChapterPosition and sUpdateWordPosition through
     * updateSelectCard. A finished ChapterListTask also clears it, because a full reload rebuilds
     * every chapter's selected word from the database.
     */
    public static boolean sUpdateSelectWord = false;
    /**
     * Adapter position whose selected word updateSelectCard changes; the value -1 stands for the
     * chapter at AppConst.select_chapter_position instead.
     */
    public static int sUpdateChapterPosition = 0;
    public static int sUpdateWordPosition = 0;
    /**
     * Image of the selected speaker. VoiceSelectTask sets it when a listed speaker matches the
     * selection, the speaker click sets it before a change, and ChangeSoundFilePathTask restores
     * the old value if the change fails.
     */
    public static String sSpeakerImgSaveName = "";
    /**
     * Full path prefix of this deck's recording files, computed by ChapterListTask; a word's
     * recording is this prefix plus the word number plus .mp3 or ._mp3. It stays empty until the
     * first chapter load has run.
     */
    private String mRecordingFirstName = "";
    /**
     * Totals rebuilt on every chapter load. showPopupMenu offers voice sharing only when
     * allCompleteRecordingCount equals allMyWordCount, that is, when every word has a recording.
     */
    private int allChapterCount = 0, allMyWordCount = 0, allCompleteRecordingCount = 0;
    private LinearLayoutManager layoutManager;
    private AdapterChapter adapterChapter;
    private AdapterSpeaker adapterSpeaker;
    private ItemTouchHelper mItemTouchHelper;
    private Context mContext;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    /**
     * selectNo is the adapter position picked through a chapter's menu, with -99 meaning none;
     * ChapterListTask resets it on each load. selectPosition and selectType hold the chapter and
     * action waiting on the device registration dialog. uploadTotalPage is the page count that
     * UploadVoiceTask computes on page 1.
     */
    private int selectNo = -99, selectPosition = 0, selectType = 0, uploadTotalPage = 0;
    /**
     * 0 is normal use, 1 is drag reordering, 2 is picking chapters to play together and 3 is
     * picking chapters to quiz together. The adapter reads this on every bind to decide which row
     * controls to show.
     */
    private int mode = 0;
    /**
     * mTaskIng is set in a task's onPreExecute and cleared when the task finishes; click handlers
     * ignore input while it is true. isSetAdapter and isSetAdapterSpeaker make sure each adapter
     * is created once and only refreshed after that.
     */
    private boolean mTaskIng = false, isMyRecordingOneComplete = false, isScrollPosition = true, isSetAdapter = false, isSetAdapterSpeaker = false;
    /**
     * mIsMp3AllDown tells voiceDownIntent whether to download the whole deck or only the chapter
     * at selectNo. mReData makes onActivityCreated load data only once per instance.
     * mIsDeviceCheckOK records a passed device check for the life of the fragment. mIsAllSelect
     * follows the select-all toggle.
     */
    private boolean mIsMp3AllDown = false, mReData = false, mIsDeviceCheckOK = false, mIsAllSelect = false;
    private CustomProgressDialog mDialog;
    /**
     * Word-number column and rows that the first UploadVoiceTask page loads; later page tasks
     * reuse them, so every page slices the same word list.
     */
    private ArrayList<String> columnArrayWord;
    private List<Bundle> uploadBundlesWord;

    public FragmentMyWordChapterList() {
        super();
    }

    /**
     * Reads the deck number from the arguments, falling back to 1 when the key is absent, then
     * loads the deck's stored settings into AppConst through getInfo before any view exists.
     * getArguments must return a bundle at this point. A create type still equal to 0 after
     * getInfo is treated as invalid and reported with a toast, but loading carries on.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        UtilsFunction.firebaseEvent("chapter_my", "chapter_open", "chapter_my");
        AppConst.select_deck_no = getArguments().getInt("deck_no", 1);
        getInfo();
        try {
            if (AppConst.select_create_type == 0) {
                UtilsFunction.showToast(mContext, "단어장 타입이 잘못되었습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            ;
        }
    }

    /**
     * Wires the click listeners and the speaker list decoration. The scroll listener shows the
     * back-to-top button whenever the first visible row is past position 0. It reads
     * layoutManager, which setUi creates together with the chapter adapter.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDialog = CustomProgressDialog.buildDialog(mContext);

        // UI 초기화
        getBinding().rlBack.setOnClickListener(this);
        getBinding().ivAddChapter.setOnClickListener(this);
        getBinding().tvAllPlay.setOnClickListener(this);
        getBinding().tvAllQuiz.setOnClickListener(this);
        getBinding().rlContentMore.setOnClickListener(this);
        getBinding().rlContentMoreClose.setOnClickListener(this);

        getBinding().ivMore.setOnClickListener(this);
        getBinding().ivMore.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().tvDeleteOk.setOnClickListener(this);
        getBinding().tvDeleteCancel.setOnClickListener(this);
        getBinding().rlProgress.setOnClickListener(this);
        getBinding().ivAllSelect.setOnClickListener(this);
        getBinding().tvContent.setMovementMethod(new ScrollingMovementMethod());

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_f7_w_16));
        getBinding().rvSpeaker.addItemDecoration(dividerItemDecoration);
        getBinding().rvSpeaker.setItemAnimator(new DefaultItemAnimator());

        getBinding().rvChapter.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }
        });
        // Each speaker row carries its adapter position in its view tag. A speaker whose user
        // number is -99 cannot be chosen, and clicks do nothing while another task is running.
        mSpeakerClickListener = new OnClickListener() {
            public void onClick(View view) {
                if (adapterSpeaker != null) {
                    Deck.Speaker speaker = adapterSpeaker.getItem((int) view.getTag());
                    if (speaker.getUserNo() != -99) {
                        if (!mTaskIng) {
                            // The task is constructed before the selection changes, so its final
                            // fields capture the previous speaker number and image, and
                            // ChangeSoundFilePathTask restores those values if the change fails.
                            // If the selection were set first, the rollback would restore the new
                            // value instead.
                            ChangeSoundFilePathTask task = new ChangeSoundFilePathTask();
                            AppConst.select_speaker_no_select = speaker.getUserNo();
                            sSpeakerImgSaveName = speaker.getUserImageUrl();
                            task.execute();
                        }
                    }
                }
            }
        };
    }

    /**
     * Starts the chapter load and the speaker load only on the first call for this instance, as
     * guarded by mReData. On API 11 and up both tasks run in parallel on the thread pool, so their
     * results can arrive in either order. ChapterListTask's onPreExecute runs synchronously on
     * this thread and sets mTaskIng, which keeps the following onResume from starting a second
     * load.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!mReData) {
            getBinding().tvTitle.setText(AppConst.select_deck_name);
            getBinding().tvContent.setText(AppConst.select_deck_content);
            isScrollPosition = true;
            if (Build.VERSION.SDK_INT >= 11) {
                new ChapterListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Boolean[]{false});
                new VoiceSelectTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new ChapterListTask().execute(new Boolean[]{false});
                new VoiceSelectTask().execute();
            }
            mReData = true;
        }
    }

    /**
     * Builds the flags for the chapter edit dialog. is_sound_down is true only when the chapter at
     * this position has sound and the selected speaker is not -88, the number VoiceSelectTask
     * gives to the user's own recordings. If the adapter is null or the position is out of range,
     * the map comes back empty, and callers treat an empty map as meaning no menu.
     */
    private HashMap<String, Boolean> getChapterEditMenu(int position) {
        HashMap<String, Boolean> map = new HashMap<>();
        boolean isMyCreate = UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type);
        boolean isSound = false;
        try {
            if (adapterChapter.getItem(position).getIsSound()) {
                if (AppConst.select_speaker_no_select != -88) {
                    isSound = true;
                }
            }
        } catch (Exception e) {
            return map;
        }
        map.put("is_my_create", isMyCreate);
        map.put("is_sound_down", isSound);
        return map;
    }

    /**
     * Called from a row's move handle on touch-down. mItemTouchHelper is created in setUi together
     * with the adapter, and rows with a move handle exist only after that.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Applies a loaded chapter list to the screen. The first non-empty list creates the adapter,
     * the layout manager and the drag helper, and sets the scroll position; later lists only
     * replace the adapter's items. An empty or null list leaves any existing adapter as it is.
     * Before the first non-empty list there is no adapter, so createChapter and select-all do
     * nothing.
     */
    private void setUi(ArrayList<Deck.Chapter> chapters) {
        // On a requested reload the header text is taken again from AppConst. On the first load,
        // onActivityCreated has already set it.
        if (sUpdate != 0) {
            getBinding().tvTitle.setText(AppConst.select_deck_name);
            getBinding().tvContent.setText(AppConst.select_deck_content);
        }
        getBinding().tvChapterCount.setText(UtilsFunction.getNumberFormat(allChapterCount));
        getBinding().tvWordCount.setText(UtilsFunction.getNumberFormat(allMyWordCount));
        if (chapters != null && chapters.size() != 0) {
            if (!isSetAdapter) {

                adapterChapter = new AdapterChapter(mContext, chapters, this);
                getBinding().rvChapter.setAdapter(adapterChapter);

                layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
                getBinding().rvChapter.setLayoutManager(layoutManager);

                ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(adapterChapter, false);
                mItemTouchHelper = new ItemTouchHelper(callback);
                mItemTouchHelper.attachToRecyclerView(getBinding().rvChapter);
                // AppConst.select_chapter_no_select holds the adapter position of the last studied
                // chapter, because ChapterInfoTask stores the position there. Scrolling to one row
                // above keeps the previous chapter in view: for example, a stored value of 5 asks
                // the list to bring row 4 into view.
                if (isScrollPosition) {
                    getBinding().rvChapter.scrollToPosition(AppConst.select_chapter_no_select - 1);
                    if (AppConst.select_chapter_no_select > 0) {
                        getBinding().ivTopMove.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().ivTopMove.setVisibility(View.GONE);
                    }
                }
                // Decks the user created get extra bottom padding and a visible add button. Other
                // decks hide the button and get a smaller bottom padding.
                if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {
                    getBinding().rvChapter.setPadding(0, 0, 0, UtilsFunction.getPixels(mContext, 81));
                    getBinding().ivAddChapter.setVisibility(View.VISIBLE);
                } else {
                    try {
                        if (adapterChapter.getItemCount() >= 0) {
                            getBinding().rvChapter.setPadding(0, 0, 0, UtilsFunction.getPixels(mContext, 61));
                        } else {
                            getBinding().rvChapter.setPadding(0, 0, 0, 0);
                        }
                        getBinding().ivAddChapter.setVisibility(View.GONE);
                    } catch (Exception e) {
                        ;
                    }
                }

                isSetAdapter = true;
            } else {
                if (adapterChapter != null) {
                    adapterChapter.updateItems(chapters);
                }
            }
        }

        // The speaker row follows whatever list the speaker adapter already holds. If
        // VoiceSelectTask has not finished yet, that list is empty and the row stays hidden until
        // the task shows it.
        ArrayList<Deck.Speaker> speakers = new ArrayList<>();
        if (adapterSpeaker != null) {
            speakers = adapterSpeaker.getItemAll();
        }
        if (speakers != null && speakers.size() != 0) {
            getBinding().rlSpeaker.setVisibility(View.VISIBLE);
            if (!isSetAdapterSpeaker) {
                adapterSpeaker = new AdapterSpeaker(speakers, mSpeakerClickListener, AppConst.select_speaker_no_select);
                getBinding().rvSpeaker.setAdapter(adapterSpeaker);
                isSetAdapterSpeaker = true;
            } else {
                if (adapterSpeaker != null) {
                    // Later loads only move the highlight, because ChapterListTask may have
                    // changed AppConst.select_speaker_no_select while reconciling it with the
                    // recordings it found.
                    adapterSpeaker.updateSelect(AppConst.select_speaker_no_select);
                }
            }
        } else {
            getBinding().rlSpeaker.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the deck row returned by UtilsFunction.getMyWordDeckInfo into AppConst by fixed
     * index, from 1 through 16. A non-empty list must therefore hold at least 17 entries, and the
     * numeric entries must parse, or get and parseInt throw. An empty list leaves all AppConst
     * values as they were.
     */
    private void getInfo() {
        ArrayList<String> deckInfo = UtilsFunction.getMyWordDeckInfo(mContext, AppConst.select_deck_no);
        if (deckInfo.size() != 0) {
            AppConst.select_deck_name = deckInfo.get(1);
            AppConst.select_deck_content = deckInfo.get(2);
            AppConst.select_deck_image_thumbnail_url = deckInfo.get(3);
            AppConst.select_deck_image_basic_url = deckInfo.get(4);
            AppConst.select_deck_image_blur_url = deckInfo.get(5);
            AppConst.select_chapter_no_select = Integer.parseInt(deckInfo.get(6));
            AppConst.select_speaker_no_all = deckInfo.get(7);
            AppConst.select_speaker_no_select = Integer.parseInt(deckInfo.get(8));
            AppConst.select_image_support = Integer.parseInt(deckInfo.get(9));
            AppConst.select_group_no = Integer.parseInt(deckInfo.get(10));
            AppConst.select_download_no = Integer.parseInt(deckInfo.get(11));
            AppConst.select_language1 = Integer.parseInt(deckInfo.get(12));
            AppConst.select_language2 = Integer.parseInt(deckInfo.get(13));
            AppConst.select_create_type = Integer.parseInt(deckInfo.get(14));
            AppConst.select_pay_type = Integer.parseInt(deckInfo.get(15));
            AppConst.select_last_study_position = Integer.parseInt(deckInfo.get(16));
        }
    }

    /**
     * Opens a chapter for action type 0 (play), 1 (quiz) or 2 (word list), as
     * ChapterInfoTask.onPostExecute maps them. Decks with pay type 1 must pass deviceCheck once
     * per fragment instance, and deviceCheck calls back here after setting mIsDeviceCheckOK. Other
     * decks set the flag and go straight to ChapterInfoTask.
     */
    private void startChapter(int position, int type) {
        try {
            if (AppConst.select_pay_type == 1) {
                if (mIsDeviceCheckOK) {
                    new ChapterInfoTask().execute(new Integer[]{position, type});
                } else {
                    deviceCheck(position, type);
                }
            } else {
                mIsDeviceCheckOK = true;
                new ChapterInfoTask().execute(new Integer[]{position, type});
            }
        } catch (Exception e) {
        }
    }

    /**
     * Adds a chapter to the deck and passes kind 1; the word-add paths in onActivityResult pass
     * kinds 2 and 3 instead. Create type 1 uses the search screen; all other types use the input
     * screen, after its static word list is cleared.
     */
    private void createChapter() {
        if (adapterChapter != null) {
            Intent intent;
            if (AppConst.select_create_type == 1) {
                intent = new Intent(mContext, ActivityAddSearch.class);
            } else {
                ActivityAddInput.sItemsWord = null;
                intent = new Intent(mContext, ActivityAddInput.class);
            }
            intent.putExtra("kind", 1);
            startActivity(intent);
        }
    }

    public int getMode() {
        return mode;
    }

    /**
     * Enters the selection toolbar for the current mode when b is true and leaves it when b is
     * false, so mode must be set before entering. Leaving reorder mode reloads the chapters from
     * the database, which drops any drag order not saved with the confirm button. Leaving play or
     * quiz selection runs SelectAllTask with isEqualOK true, which clears every chapter's flag and
     * only then sets mode back to 0. Exceptions, such as a null adapter, are swallowed.
     */
    public void changeMode(boolean b) {
        try {
            if (b) {
                getBinding().ivMore.setVisibility(View.GONE);
                getBinding().rlDelete.setVisibility(View.VISIBLE);
                getBinding().tvAllPlay.setVisibility(View.INVISIBLE);
                getBinding().tvAllQuiz.setVisibility(View.INVISIBLE);
                if (mode == 2 || mode == 3) {
                    getBinding().rlSelect.setVisibility(View.VISIBLE);
                }
                adapterChapter.notifyDataSetChanged();
            } else {
                getBinding().ivMore.setVisibility(View.VISIBLE);
                getBinding().rlDelete.setVisibility(View.GONE);
                getBinding().tvAllPlay.setVisibility(View.VISIBLE);
                getBinding().tvAllQuiz.setVisibility(View.VISIBLE);
                getBinding().rlSelect.setVisibility(View.GONE);
            }
            if (mode == 1) {                             // 정렬
                if (b) {
                    UtilsFunction.showToast(mContext, getString(R.string.info_chapter_sort), Toast.LENGTH_SHORT);
                } else {
                    if (!mTaskIng) {
                        mode = 0;
                        isScrollPosition = false;
                        new ChapterListTask().execute(new Boolean[]{false});
                    }
                }
            } else if (mode == 2) {                             // 한꺼번에 재생
                if (b) {
                    getBinding().tvDeleteOk.setText("재생");
                    UtilsFunction.showToast(mContext, getString(R.string.info_chapter_play), Toast.LENGTH_SHORT);
                } else {
                    if (!mTaskIng) {
                        mIsAllSelect = false;
                        new SelectAllTask().execute(new Boolean[]{false, true});
                    }
                }
            } else if (mode == 3) {                              // 한꺼번에 Quiz
                if (b) {
                    getBinding().tvDeleteOk.setText("퀴즈");
                    UtilsFunction.showToast(mContext, getString(R.string.info_chapter_quiz), Toast.LENGTH_SHORT);
                } else {
                    if (!mTaskIng) {
                        mIsAllSelect = false;
                        new SelectAllTask().execute(new Boolean[]{false, true});
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when no chapter is checked, which lets the cancel button close the selection at
     * once. If any chapter is checked, it opens a confirmation dialog (kind 63 in play selection,
     * 64 otherwise) under request 14 and returns false; onActivityResult calls changeMode(false)
     * if the user confirms. A null adapter is caught and the method returns true.
     */
    public boolean checkSelectChapter() {
        try {
            for (int i = 0; i < adapterChapter.getItemCount(); i++) {
                if (adapterChapter.getItem(i).getSelect()) {
                    Intent intent = new Intent(mContext, ActivityDialogTwoButton.class);
                    if (mode == 2) {
                        intent.putExtra("kind", 63);
                    } else {
                        intent.putExtra("kind", 64);
                    }
                    startActivityForResult(intent, 14);
                    return false;
                }
            }
        } catch (Exception e) {
            ;
        }
        return true;
    }

    /**
     * Acts on requests left in the static flags. A non-zero sUpdate triggers a reload, and a value
     * of 2 also refreshes the speaker list in parallel; ChapterListTask clears sUpdate when it is
     * done. Otherwise the method applies a pending selected-word update and redraws the rows.
     * Nothing happens while a task is running.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!mTaskIng) {
            if (sUpdate != 0) {
                isScrollPosition = true;
                if (sUpdate == 2) {
                    if (Build.VERSION.SDK_INT >= 11) {
                        new ChapterListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Boolean[]{false});
                        new VoiceSelectTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        new ChapterListTask().execute(new Boolean[]{false});
                        new VoiceSelectTask().execute();
                    }
                } else {
                    new ChapterListTask().execute(new Boolean[]{false});
                }
            } else {
                if (sUpdateSelectWord) {
                    updateSelectCard();
                    sUpdateSelectWord = false;
                }
                if (getLifecycleActivity() != null && isAdded()) {
                    if (adapterChapter != null) {
                        adapterChapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Copies the chapter at the given position into the AppConst selection fields that the play,
     * quiz and word-list screens read, and sets the word-list action type. Instead of throwing, it
     * returns false when the adapter is null or the position is outside the list. ChapterInfoTask
     * turns false into result code -99, and DeckAllTask turns it into result code 5.
     */
    private boolean setDeckInfo(int selectNo) {
        try {
            ActivityWordList.sActionType = "my_deck_offline";
            Deck.Chapter chapter = adapterChapter.getItem(selectNo);

            AppConst.select_chapter_no = chapter.getChapterNo();
            AppConst.select_chapter_name = chapter.getChapterName();
            AppConst.select_word_no_select = chapter.getWordNoSelect();
            AppConst.select_chapter_position = selectNo;
            AppConst.select_chapter_is_sound = chapter.getIsSound();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                ((ActivityMainTab) mContext).backStack();
                break;
            case R.id.rl_content_more:
                sInfoViewFlag = true;
                changeViewMode();
                break;
            case R.id.rl_content_more_close:
                sInfoViewFlag = false;
                changeViewMode();
                break;
            case R.id.iv_add_chapter:
                createChapter();
                break;
            // Whole-deck play and quiz are refused while a selection mode is active. In mode 0,
            // DeckAllTask gathers every word of the deck, with argument 0 for play and 1 for quiz.
            case R.id.tv_all_play:
                if (mode != 0) {
                    UtilsFunction.showToast(mContext, "챕터 선택 모드입니다. 챕터를 선택한 후 오른쪽 상단의 메뉴를 선택해 주세요.", Toast.LENGTH_SHORT);
                } else {
                    if (!mTaskIng) {
                        new DeckAllTask().execute(new Integer[]{0});
                    }
                }
                break;
            case R.id.tv_all_quiz:
                if (mode != 0) {
                    UtilsFunction.showToast(mContext, "챕터 선택 모드입니다. 챕터를 선택한 후 오른쪽 상단의 메뉴를 선택해 주세요.", Toast.LENGTH_SHORT);
                } else {
                    if (!mTaskIng) {
                        new DeckAllTask().execute(new Integer[]{1});
                    }
                }
                break;
            case R.id.iv_more:
                if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {
                    showPopupMenu(v, true);
                } else {
                    showPopupMenu(v, false);
                }
                break;
            case R.id.tv_delete_ok:
                // Saves the drag order. tbReCreate_if_exist runs on the chapter table, and then
                // the adapter's list, in its current on-screen order, is passed to updateShowOrder
                // wrapped in a one-element list. Until this point the new order exists only in
                // memory.
                if (mode == 1) { //챕터 move
                    if (adapterChapter != null) {
                        MyWordDb db = new MyWordDb(mContext);
                        db.tbReCreate_if_exist("chapter");
                        ArrayList<Object> updates = new ArrayList<>();
                        updates.add(adapterChapter.getItemAll());
                        db.updateShowOrder("chapter", updates);
                        db.close();

                        mode = 0;
                        getBinding().ivMore.setVisibility(View.VISIBLE);
                        getBinding().rlDelete.setVisibility(View.GONE);
                        adapterChapter.notifyDataSetChanged();
                        UtilsFunction.showToast(mContext, "변경되었습니다.", Toast.LENGTH_SHORT);
                    }
                } else if (mode == 2) {
                    // In play or quiz selection, the same button runs DeckAllTask, which reads the
                    // checked chapters. With no chapter checked, the task reports code 4 and a
                    // toast asks the user to choose one.
                    if (!mTaskIng) {
                        new DeckAllTask().execute(new Integer[]{0});
                    }
                } else if (mode == 3) {
                    if (!mTaskIng) {
                        new DeckAllTask().execute(new Integer[]{1});
                    }
                }
                break;
            case R.id.tv_delete_cancel:
                // Cancelling reorder mode always asks first (kind 57, request 13); cancelling a
                // selection asks only when some chapter is checked. Both confirmations end in
                // changeMode(false).
                if (mode == 1) {
                    cancelSortModeInfo();
                } else {
                    if (checkSelectChapter()) {
                        changeMode(false);
                    }
                }
                break;
            case R.id.iv_top_move:
                getBinding().rvChapter.scrollToPosition(0);
                break;
            case R.id.iv_all_select:
                // The toggle flips before the task runs. Passing isEqualOK false keeps the current
                // mode, unlike leaving the selection.
                if (!mTaskIng) {
                    mIsAllSelect = !mIsAllSelect;
                    new SelectAllTask().execute(new Boolean[]{mIsAllSelect, false});
                }
                break;
        }
    }

    /**
     * Confirming under request 13 leads to changeMode(false), which in mode 1 reloads the chapters
     * in their stored order.
     */
    public void cancelSortModeInfo() {
        Intent intent = new Intent(mContext, ActivityDialogTwoButton.class);
        intent.putExtra("kind", 57);
        startActivityForResult(intent, 13);
    }

    /**
     * Created in onViewCreated and passed to each AdapterSpeaker; it is null until then.
     */
    private OnClickListener mSpeakerClickListener;

    /**
     * Builds the deck menu and removes the entries that do not apply: editing and sharing need a
     * deck the user created, voice sharing needs every word recorded, and the download entry needs
     * sound. Sound is assumed for create types that include their database; for other types it
     * follows the first chapter's sound flag. A selected speaker of -88 removes the download entry
     * in every case.
     */
    private void showPopupMenu(View v, boolean isMyCreateType) {
        PopupMenu popup = new PopupMenu(mContext, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_chapter_list, popup.getMenu());
        if (!isMyCreateType) {
            popup.getMenu().removeItem(R.id.edit_deck);
            popup.getMenu().removeItem(R.id.deck_share);
        }
        if (allCompleteRecordingCount != allMyWordCount) {
            popup.getMenu().removeItem(R.id.deck_share_rec);
        } else {
            if (!isMyCreateType) {
                // Index 3 counts the entries left after the removals above, so adding or
                // reordering menu items changes which entry gets renamed.
                popup.getMenu().getItem(3).setTitle("목소리 공유");
            }
        }
        boolean isSound = false;
        if (AppConst.select_speaker_no_select != -88) {
            if (!UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) {
                HashMap<String, Boolean> map = getChapterEditMenu(0);
                if (map != null && map.size() != 0) {
                    isSound = map.get("is_sound_down");
                }
            } else {
                isSound = true;
            }
        }

        if (!isSound) {
            popup.getMenu().removeItem(R.id.mp3_down);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int menu = item.getItemId();
                Intent intent;
                if (menu == R.id.edit_deck) {
                    intent = new Intent(mContext, ActivityMyWordCreate.class);
                    intent.putExtra("is_edit", true);
                    intent.putExtra("deck_no", AppConst.select_deck_no);
                    intent.putExtra("download_no", AppConst.select_download_no);
                    intent.putExtra("deck_name", AppConst.select_deck_name);
                    intent.putExtra("deck_description", AppConst.select_deck_content);
                    intent.putExtra("deck_image_basic_url", AppConst.select_deck_image_basic_url);
                    startActivity(intent);
                    return true;
                } else if (menu == R.id.deck_share) {
                    if (UtilsFunction.isNetworkAvailable(mContext)) {
                        if (AppConst.loginNo == 0) {
                            intent = new Intent(mContext, ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 1);
                            startActivityForResult(intent, 5);
                        } else {
                            intent = new Intent(mContext, ActivityMyWordUpload.class);
                            intent.putExtra("select_deck_no", AppConst.select_deck_no);
                            startActivity(intent);
                        }
                    } else {
                        UtilsFunction.showToast(mContext, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                    return true;
                } else if (menu == R.id.deck_share_rec) {
                    uploadVoice();
                    return true;
                } else if (menu == R.id.mp3_down) {
                    mIsMp3AllDown = true;
                    downNotification();
                    return true;
                } else if (menu == R.id.delete) {
                    intent = new Intent(mContext, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 8);
                    startActivityForResult(intent, 4);
                    return true;
                } else if (menu == R.id.chapter_order) {
                    // Choosing a selection mode only sets mode and shows the toolbar; the rows
                    // switch their controls when changeMode redraws the adapter.
                    mode = 1;
                    changeMode(true);
                    return true;
                } else if (menu == R.id.chapter_play) {
                    mode = 2;
                    changeMode(true);
                    return true;
                } else if (menu == R.id.chapter_quiz) {
                    mode = 3;
                    changeMode(true);
                    return true;
                }
                return onMenuItemClick(item);
            }
        });

        popup.show(); //showing popup menu
    }

    /**
     * Voice sharing needs both a network connection and a login; without a login, a prompt under
     * request 5 leads to the login screen. Decks the user created open the upload screen with
     * voice_exist set. Other decks confirm under request 9 and then upload through
     * UploadVoiceTask, starting at page 1.
     */
    private void uploadVoice() {
        if (UtilsFunction.isNetworkAvailable(mContext)) {
            if (AppConst.loginNo == 0) {
                Intent intent = new Intent(mContext, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 1);
                startActivityForResult(intent, 5);
            } else {
                if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {    //내가 만든 단어장만 음성 공유
                    Intent intent = new Intent(mContext, ActivityMyWordUpload.class);
                    intent.putExtra("select_deck_no", AppConst.select_deck_no);
                    intent.putExtra("voice_exist", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 28);
                    startActivityForResult(intent, 9);
                }
            }
        } else {
            UtilsFunction.showToast(mContext, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Re-anchors the 54 dp info bar below either the expanded description or its collapsed header,
     * so the bar follows the description's visibility. Fresh LayoutParams replace any earlier
     * rule.
     */
    public void changeViewMode() {
        if (sInfoViewFlag) {
            getBinding().rlContentMoreOpen.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(mContext, 54));
            params.addRule(RelativeLayout.BELOW, R.id.rl_content_more_open);
            getBinding().rlInfo2.setLayoutParams(params);
        } else {
            getBinding().rlContentMoreOpen.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(mContext, 54));
            params.addRule(RelativeLayout.BELOW, R.id.rl_content_more);
            getBinding().rlInfo2.setLayoutParams(params);
        }
    }

    /**
     * Acts only on RESULT_OK; a cancelled dialog changes nothing. Request codes: 2 device
     * registration, 4 deck deletion, 5 login prompt, 7 chapter rename, 8 chapter deletion, 9 voice
     * upload, 10 sound download, 12 chapter menu, and 13 and 14 for leaving a selection mode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (data != null) {
                        String result = data.getStringExtra("method");
                        if (result != null && result.equals("YES")) {
                            // A YES from the device dialog retries startChapter with the stored
                            // position and type. mIsDeviceCheckOK is still false at this point, so
                            // deviceCheck runs again before the chapter opens.
                            startChapter(selectPosition, selectType);
                        } else {
                            UtilsFunction.showToast(mContext, "기기 등록을 취소했습니다. 기기 등록을 하지 않으면 단어장 공부가 불가합니다.", Toast.LENGTH_SHORT);
                        }
                    }
                    break;

                case 4:
                    // Deck deletion is delegated to the deck tab fragment, found by its tag; if
                    // that fragment is not found, nothing is deleted. After the deletion, the tab
                    // is flagged to reload and this fragment goes back.
                    if (getLifecycleActivity() != null && isAdded()) {
                        FragmentTabMyDeck fragment = (FragmentTabMyDeck) getLifecycleActivity().getSupportFragmentManager().findFragmentByTag(
                                getString(R.string.Fragment_Menu2));
                        if (fragment != null) {
                            try {
                                fragment.deleteDeck(AppConst.select_deck_no, AppConst.select_deck_image_basic_url);
                                FragmentTabMyDeck.sUpdate = true;
                                ((ActivityMainTab) mContext).backStack();
                            } catch (Exception e) {
                                ;
                            }
                        }
                    }
                    break;
                case 5:
                    intent = new Intent(mContext, ActivityLogin.class);
                    startActivity(intent);
                    break;
                case 7:
                    if (selectNo < 0) {
                        UtilsFunction.showToast(mContext, "선택한 챕터 번호가 잘못되었습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
                        return;
                    }
                    // The rename updates the chapter's database row first and the in-memory item
                    // second. The on-screen name changes only when no task is running.
                    Deck.Chapter chapter = adapterChapter.getItem(selectNo);
                    String newName = data.getStringExtra("chapter_name");
                    MyWordDb db = new MyWordDb(mContext);
                    // 작은따옴표는 SQL 문자열 안에서 두 번 써서 이스케이프
                    db.updateDataFromDB("chapter", "chapter_name='" + String.valueOf(newName).replace("'", "''") + "'" + " where deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + chapter.getChapterNo());
                    db.close();
                    UtilsFunction.showToast(mContext, "변경되었습니다.", Toast.LENGTH_SHORT);
                    if (!mTaskIng) {
                        chapter.setChapterName(newName);
                        if (adapterChapter != null) {
                            adapterChapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 8:
                    if (selectNo < 0) {
                        UtilsFunction.showToast(mContext, "선택한 챕터 번호가 잘못되었습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
                        return;
                    }
                    try {
                        ArrayList<Deck.Chapter> tempChapter = new ArrayList<>();
                        ArrayList<Deck.Chapter> arrayList = new ArrayList<>();
                        if (adapterChapter != null) {
                            tempChapter = adapterChapter.getItemAll();
                            arrayList = tempChapter;
                        }
                        if (tempChapter.size() != 0) {
                            MyWordDb myWordDb = new MyWordDb(mContext);
                            // Deleting a chapter keeps the stored last-studied position, an
                            // adapter position, pointing at the same chapter. Deleting that
                            // chapter itself resets the position to 0, and deleting a chapter
                            // above it moves it up by one. For example, with position 5 last
                            // studied, deleting position 2 stores 4. Deleting a position below it
                            // changes nothing.
                            if (selectNo == AppConst.select_chapter_no_select) {
                                myWordDb.updateDataFromDB("deck", "chapter_no_select=0 where deck_no =" + AppConst.select_deck_no);
                                AppConst.select_chapter_no_select = 0;
                            } else if (selectNo < AppConst.select_chapter_no_select) {
                                AppConst.select_chapter_no_select--;
                                myWordDb.updateDataFromDB("deck", "chapter_no_select=" + AppConst.select_chapter_no_select + " where deck_no =" + AppConst.select_deck_no);
                            }
                            // The target is flagged, and then every flagged chapter's chapter and
                            // word rows are deleted, with each flag cleared as it goes. The
                            // adapter list is shortened only afterwards, and only when no task is
                            // running.
                            tempChapter.get(selectNo).setSelect(true);
                            int firstPosition = -99;
                            for (int i = 0; i < tempChapter.size(); i++) {
                                if (tempChapter.get(i).getSelect()) {
                                    if (firstPosition == -99) {
                                        firstPosition = i;
                                    }
                                    myWordDb.deleteDataFromDB("chapter", "deck_no =" + AppConst.select_deck_no + " AND chapter_no =" + arrayList.get(i).getChapterNo());
                                    myWordDb.deleteDataFromDB("word", "deck_no =" + AppConst.select_deck_no + " AND chapter_no =" + arrayList.get(i).getChapterNo());
                                    tempChapter.get(i).setSelect(false);
                                }
                            }
                            myWordDb.close();
                        }
                        UtilsFunction.showToast(mContext, "삭제되었습니다.", Toast.LENGTH_SHORT);
                        if (!mTaskIng) {
                            tempChapter.remove(selectNo);
                            if (adapterChapter != null) {
                                adapterChapter.notifyDataSetChanged();
                            }
                        }

                    } catch (Exception e) {
                        ;
                    }
                    break;
                case 9:
                    if (getLifecycleActivity() != null && !mTaskIng) {
                        // Uploads start at page 1; each successful page chains the next page from
                        // onPostExecute.
                        new UploadVoiceTask().execute(new Integer[]{1});
                    }
                    break;
                case 10:
                    voiceDownIntent();
                    break;
                case 12:
                    // Result of the chapter menu for the chapter at selectNo: mp3 downloads this
                    // chapter's sound, name opens the rename dialog, delete asks before deleting
                    // unless this is the last chapter, add opens the word-add screen, and move
                    // enters reorder mode. The dialog must return a method extra.
                    String result = data.getStringExtra("method");
                    if (result.equals("mp3")) {
                        mIsMp3AllDown = false;
                        downNotification();
                    } else if (result.equals("name")) {
                        Deck.Chapter chapterdata;
                        if (selectNo < 0) {
                            UtilsFunction.showToast(mContext, "선택한 챕터 번호가 잘못되었습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
                            return;
                        }
                        chapterdata = adapterChapter.getItem(selectNo);
                        intent = new Intent(mContext, ActivityDialogEditNewName.class);
                        intent.putExtra("chapter_name", chapterdata.getChapterName());
                        intent.putExtra("kind", 4);
                        startActivityForResult(intent, 7);
                    } else if (result.equals("delete")) {
                        if (adapterChapter.getItemCount() > 1) {
                            intent = new Intent(mContext, ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 6);
                            startActivityForResult(intent, 8);
                        } else {
                            UtilsFunction.showToast(mContext, "마지막 챕터 삭제는 내 단어장에서 단어장을 삭제해 주세요.", Toast.LENGTH_SHORT);
                        }
                    } else if (result.equals("add")) {
                        Deck.Chapter chapterdata;
                        if (selectNo < 0) {
                            UtilsFunction.showToast(mContext, "선택한 챕터 번호가 잘못되었습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
                            return;
                        }
                        chapterdata = adapterChapter.getItem(selectNo);
                        // The chosen chapter is put into AppConst before the add screen opens; the
                        // screen gets kind 2 for search and kind 3 for input.
                        AppConst.select_chapter_no = chapterdata.getChapterNo();
                        AppConst.select_chapter_name = chapterdata.getChapterName();
                        if (AppConst.select_create_type == 1) {
                            intent = new Intent(mContext, ActivityAddSearch.class);
                            intent.putExtra("kind", 2);
                        } else {
                            intent = new Intent(mContext, ActivityAddInput.class);
                            intent.putExtra("kind", 3);
                            ActivityAddInput.sItemsWord = null;
                        }
                        startActivity(intent);
                    } else if (result.equals("move")) {
                        mode = 1;
                        changeMode(true);
                    }
                    break;
                case 13:
                case 14:
                    // Both confirmations end the current selection, and changeMode(false) then
                    // reloads or clears as the mode requires.
                    changeMode(false);
                    break;
            }
        }
    }

    /**
     * Asks before downloading, with one prompt for mobile data (kind 10) and another for Wi-Fi
     * (kind 20); both return under request 10, which opens the download dialog. Any other network
     * type, or an exception, only shows a toast.
     */
    private void downNotification() {
        try {
            String status = UtilsFunction.isNetworkType(mContext);
            if (status.equalsIgnoreCase("mobile")) {
                Intent intent = new Intent(mContext, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 10);
                startActivityForResult(intent, 10);
            } else if (status.equalsIgnoreCase("wifi")) {
                Intent intent = new Intent(mContext, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 20);
                startActivityForResult(intent, 10);
            } else {
                UtilsFunction.showToast(mContext, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            UtilsFunction.showToast(mContext, "죄송합니다. 잠시 문제가 있습니다. 다시 시도해 주세요. 문제가 지속적으로 발생한다면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * A whole-deck download passes no chapter number. A single-chapter download passes the chapter
     * at selectNo, or none when selectNo is still -99.
     */
    private void voiceDownIntent() {
        Intent intent = new Intent(mContext, ActivityDialogSoundDownload.class);
        if (!mIsMp3AllDown) {
            if (selectNo != -99) {
                intent.putExtra("chapter_no", adapterChapter.getItem(selectNo).getChapterNo());
            }
        }
        startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_chapter_list;
    }

    /**
     * Adapter for the chapter list. Its item list is the same object the fragment reads through
     * getItemAll, so selection flags, renames and drag moves made here are what the tasks and
     * dialogs see. The listeners find their row through the position stored in each view's tag
     * during the same bind.
     */
    public class AdapterChapter extends RecyclerView.Adapter<AdapterChapter.ViewHolder> implements IItemTouchHelperAdapter {
        private Context context;
        private ArrayList<Deck.Chapter> items;
        private final OnStartDragListener mDragListener;
        private int quizScore = 0;
        private int recordingScore = 0;

        public AdapterChapter(Context context, ArrayList<Deck.Chapter> items, OnStartDragListener dragListener) {
            this.context = context;
            this.items = items;
            mDragListener = dragListener;
        }

        /**
         * Moves an item by swapping neighbours one step at a time, so the rows in between shift by
         * one. For example, moving from 1 to 4 swaps 1 and 2, then 2 and 3, then 3 and 4: the item
         * lands at 4 and the old items 2, 3 and 4 move up to 1, 2 and 3. A single swap of 1 and 4
         * would exchange only those two items. The new order stays in memory until it is saved
         * from reorder mode.
         */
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

        public void onItemDismiss(int position) {
        }

        /**
         * Replaces the list reference, so getItemAll returns the new list from now on and flags
         * set on the old list are gone.
         */
        public void updateItems(ArrayList<Deck.Chapter> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<Deck.Chapter> getItemAll() {
            return items;
        }

        public Deck.Chapter getItem(int selectNo) {
            return items.get(selectNo);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_chapter, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.tvTitle.setText(items.get(position).getChapterName());

            // Quiz and recording progress are whole percentages of the chapter's word count,
            // truncated. For example, 7 right answers out of 20 words gives 35 and shows 35%, 20
            // out of 20 shows Clear, and 0 shows the plain label. With no words, 0/0 in double
            // arithmetic is NaN, which casts to 0.
            quizScore = (int) (((double) items.get(position).getRightCount()) / ((double) items.get(position).getWordCount()) * 100.0d);
            recordingScore = (int) (((double) items.get(position).getRecCompleteCount()) / ((double) items.get(position).getWordCount()) * 100.0d);
            if (quizScore == 0) {
                holder.tvQuiz.setText("Quiz");
            } else {
                if (quizScore >= 100) {
                    holder.tvQuiz.setText("Clear");
                } else {
                    holder.tvQuiz.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
                    holder.tvQuiz.setText(String.valueOf(quizScore) + "%");//퍼센트로
                }
            }
            if (recordingScore == 0) {
                holder.tvRec.setText("Rec");
            } else {
                if (recordingScore >= 100) {
                    holder.tvRec.setText("Clear");
                } else {
                    holder.tvRec.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
                    holder.tvRec.setText(String.valueOf(recordingScore) + "%");
                }
            }
            // The last-studied chapter is stored as an adapter position, so the highlight goes to
            // whichever row is at that position.
            if (AppConst.select_chapter_no_select == position) {//실제 공부한 챕터
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.title));
            } else {
                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_main));
            }
            // addRule with LEFT_OF overwrites any earlier LEFT_OF rule, so a recycled row is
            // anchored to the control of the current mode: the move handle in mode 1, the check
            // box in modes 2 and 3, and the list button otherwise.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
            if (mode == 1) {
                params.addRule(RelativeLayout.LEFT_OF, R.id.iv_move);
                if (holder.ivMore.getVisibility() == View.VISIBLE) {
                    holder.ivMore.setVisibility(View.INVISIBLE);
                }
                holder.ivLine3.setVisibility(View.INVISIBLE);
                holder.ivCheck.setVisibility(View.INVISIBLE);
                holder.ivMove.setVisibility(View.VISIBLE);
            } else if (mode == 2 || mode == 3) {
                params.addRule(RelativeLayout.LEFT_OF, R.id.iv_check);
                if (holder.ivMore.getVisibility() == View.VISIBLE) {
                    holder.ivMore.setVisibility(View.INVISIBLE);
                }
                holder.ivLine3.setVisibility(View.INVISIBLE);
                holder.ivMove.setVisibility(View.INVISIBLE);
                holder.ivCheck.setVisibility(View.VISIBLE);
                if (items.get(position).getSelect()) {
                    holder.ivCheck.setBackgroundResource(R.drawable.btn_general_check_on);
                } else {
                    holder.ivCheck.setBackgroundResource(R.drawable.btn_general_check_off);
                }
            } else {
                params.addRule(RelativeLayout.LEFT_OF, R.id.tv_list);
                if (holder.ivMore.getVisibility() == View.INVISIBLE) {
                    holder.ivMore.setVisibility(View.VISIBLE);
                }
                holder.ivLine3.setVisibility(View.VISIBLE);
                holder.ivMove.setVisibility(View.GONE);
                holder.ivCheck.setVisibility(View.GONE);
            }
            holder.tvTitle.setLayoutParams(params);

            // Row buttons work only in mode 0 and only when no task is running. The play and list
            // buttons open the chapter through startChapter with types 0 and 2.
            holder.tvPlay.setTag(position);
            holder.tvPlay.setOnClickListener(new OnClickListener() { //해당 챕터로 가기 버튼
                public void onClick(View v) {
                    if (!mTaskIng) {
                        if (mode == 0) {
                            int selectPosition = (int) v.getTag();
                            startChapter(selectPosition, 0);
                        }
                    }
                }
            });

            holder.tvQuiz.setTag(position);
            holder.tvQuiz.setOnClickListener(new OnClickListener() { //해당 챕터 퀴즈 버튼
                public void onClick(View v) {
                    if (!mTaskIng) {
                        if (mode == 0) {
                            int selectPosition = (int) v.getTag();
                            // For create types that do not include their database, a quiz needs at
                            // least three words; two or fewer show a toast instead.
                            if (!UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) {
                                int count = items.get(selectPosition).getWordCount();
                                if (count <= 2) {
                                    UtilsFunction.showToast(context, getString(R.string.info_quiz_min_3), Toast.LENGTH_SHORT);
                                    return;
                                }
                            }
                            startChapter(selectPosition, 1);
                        }
                    }
                }
            });

            holder.tvList.setTag(position);
            holder.tvList.setOnClickListener(new OnClickListener() { //해당 챕터 리스트 버튼
                public void onClick(View v) {
                    if (!mTaskIng) {
                        if (mode == 0) {
                            int selectPosition = (int) v.getTag();
                            startChapter(selectPosition, 2);
                        }
                    }
                }
            });

            holder.tvRec.setTag(position);
            holder.tvRec.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (!mTaskIng) {
                        if (mode == 0) {
                            int selectPosition = (int) v.getTag();
                            // Recording opens directly, without startChapter or the device check.
                            // It passes the recording file prefix computed by ChapterListTask and
                            // whether the create type includes its database.
                            Intent intent = new Intent(context, ActivityRecording.class);
                            intent.putExtra("chapter_no", items.get(selectPosition).getChapterNo());
                            intent.putExtra("chapter_name", items.get(selectPosition).getChapterName());
                            intent.putExtra("recording_first_name", mRecordingFirstName);
                            if (UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) {
                                intent.putExtra("DBinclude", true);
                            } else {
                                intent.putExtra("DBinclude", false);
                            }
                            startActivity(intent);

                        }
                    }
                }
            });
            holder.ivMore.setTag(position);
            // The more button and a long press open the same three-button menu. selectNo is stored
            // first so that the result under request 12 knows which chapter it applies to. An
            // empty map from getChapterEditMenu opens nothing.
            holder.ivMore.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (!mTaskIng) {
                        if (mode == 0) {
                            int selectPosition = (int) v.getTag();
                            HashMap<String, Boolean> map = getChapterEditMenu(selectPosition);
                            if (map != null && map.size() != 0) {
                                boolean isMyCreate = map.get("is_my_create");
                                boolean isSoundDown = map.get("is_sound_down");

                                selectNo = selectPosition;
                                Intent intent = new Intent(context, ActivityDialogThreeButton.class);
                                intent.putExtra("kind", 2);
                                intent.putExtra("is_my_create", isMyCreate);
                                intent.putExtra("is_sound_down", isSoundDown);
                                startActivityForResult(intent, 12);
                            }
                        }
                    }
                }
            });

            holder.ivMove.setTag(position);
            // Touch-down on the handle starts a drag through the fragment's ItemTouchHelper.
            // Returning false lets the event continue to other handlers.
            holder.ivMove.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mDragListener.onStartDrag(holder);
                    }
                    return false;
                }
            });

            holder.ivCheck.setTag(position);
            // Toggles the chapter's flag and changes the counter in tvSelectInfo by one from its
            // current text. If the text does not parse, the counter is set to "0". This handler
            // checks neither mode nor mTaskIng; the box is visible only in modes 2 and 3.
            holder.ivCheck.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectPosition = (int) v.getTag();
                    Deck.Chapter chapter = items.get(selectPosition);
                    boolean selected = chapter.getSelect();
                    chapter.setSelect(!selected);
                    notifyDataSetChanged();
                    try {
                        if (selected) {
                            getBinding().tvSelectInfo.setText(String.valueOf(Integer.parseInt(getBinding().tvSelectInfo.getText().toString()) - 1));
                        } else {
                            getBinding().tvSelectInfo.setText(String.valueOf(Integer.parseInt(getBinding().tvSelectInfo.getText().toString()) + 1));
                        }
                    } catch (Exception e) {
                        getBinding().tvSelectInfo.setText("0");
                    }
                }
            });

            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new OnClickListener() { //해당 챕터 리스트로 이동
                public void onClick(View v) {
                    if (!mTaskIng) {
                        if (mode == 0) {
                            int selectPosition = (int) v.getTag();
                            startChapter(selectPosition, 2);
                        }
                    }
                }
            });

            holder.itemView.setTag(position);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press is refused while PlayService.Play_state is 1. It returns true
                    // in every case, so a long press never also fires the click.
                    if (!mTaskIng) {
                        if (mode == 0) {
                            int selectPosition = (int) v.getTag();
                            if (PlayService.Play_state == 1) {
                                UtilsFunction.showToast(context, "재생중에는 챕터를 편집할 수 없습니다.", Toast.LENGTH_SHORT);
                            } else {
                                HashMap<String, Boolean> map = getChapterEditMenu(selectPosition);
                                if (map != null && map.size() != 0) {
                                    boolean isMyCreate = map.get("is_my_create");
                                    boolean isSoundDown = map.get("is_sound_down");

                                    selectNo = selectPosition;
                                    Intent intent = new Intent(context, ActivityDialogThreeButton.class);
                                    intent.putExtra("kind", 2);
                                    intent.putExtra("is_my_create", isMyCreate);
                                    intent.putExtra("is_sound_down", isSoundDown);
                                    startActivityForResult(intent, 12);
                                }
                            }
                        }
                    }
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Caches the row views and fixes the quiz, list and recording buttons at 40 dp wide.
         * onItemSelected and onItemClear raise and lower the row's elevation during a drag on API
         * 21 and up, where setTranslationZ is available.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {
            private final ViewDataBinding binding;
            private TextView tvTitle, tvPlay, tvQuiz, tvList, tvRec;
            private ImageView ivLine1, ivLine3;
            private ImageView ivMore;
            private ImageView ivMove, ivCheck;

            public ViewHolder(View view) {
                super(view);
                tvTitle = view.findViewById(R.id.tv_title);
                tvPlay = view.findViewById(R.id.tv_play);
                tvQuiz = view.findViewById(R.id.tv_quiz);
                tvList = view.findViewById(R.id.tv_list);
                tvRec = view.findViewById(R.id.tv_rec);
                ivLine1 = view.findViewById(R.id.iv_line1);
                ivLine3 = view.findViewById(R.id.iv_line3);
                ivMore = view.findViewById(R.id.iv_more);
                ivMove = view.findViewById(R.id.iv_move);
                ivCheck = view.findViewById(R.id.iv_check);
                tvRec.setVisibility(View.VISIBLE);
                ivLine1.setVisibility(View.VISIBLE);
                ivMore.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) tvList.getLayoutParams();
                params2.width = UtilsFunction.getPixels(mContext, 40);
                tvList.setLayoutParams(params2);

                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) tvRec.getLayoutParams();
                params3.width = UtilsFunction.getPixels(mContext, 40);
                tvRec.setLayoutParams(params3);

                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) tvQuiz.getLayoutParams();
                params4.width = UtilsFunction.getPixels(mContext, 40);
                tvQuiz.setLayoutParams(params4);
                binding = DataBindingUtil.bind(itemView);
            }

            public void onItemSelected() {
                if (Build.VERSION.SDK_INT >= 21) {
                    itemView.setTranslationZ(50);
                }
            }

            public void onItemClear() {
                if (Build.VERSION.SDK_INT >= 21) {
                    itemView.setTranslationZ(0);
                }
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }

    /**
     * Loads the speakers offered for the deck. The result list holds a status code in slot 0 and
     * the speakers in slot 1, and status 1 means the list is usable. Offline, the only speaker is
     * a local -88 entry for the user's own recordings, returned with status 1 so that the speaker
     * row still shows.
     */
    private class VoiceSelectTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            int resultCode = 0;
            int userNo = 0;
            String userName = "", userImageurl = "";
            ArrayList<Object> resultStatus = new ArrayList<>();
            ArrayList<Deck.Speaker> speakers = new ArrayList<>();
            JSONObject jsonSpeaker = null;

            String mSpeakerListFile = UtilsFunction.getFileSaveName(mContext, "recording", AppConst.select_create_type, AppConst.select_group_no, AppConst.select_download_no, 0);
            // Whether the user has any recording for this deck decides whether the user's own
            // entry leads the list.
            boolean isExistMyRecording = UtilsFunction.getMyRecordingListOneComplete(mContext, mSpeakerListFile, AppConst.select_deck_no);
            boolean isNetwork = UtilsFunction.isNetworkAvailable(mContext);

            if (!isNetwork) {
                speakers.add(0, new Deck.Speaker(-88, "내 녹음", ""));
                resultStatus.add(0, 1);
                resultStatus.add(1, speakers);
                return resultStatus;
            }

            ArrayList<String> m_paramsNameList = new ArrayList<>();
            ArrayList<Object> m_paramsValueList = new ArrayList<>();

            m_paramsValueList.add("speaker_info_list");
            m_paramsNameList.add("action");

            if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) { //내가만든 단어장
                String value;
                //내 녹음 중 한개라도 있고, 로그인이 되어있으면 앞에 값을 default값으로 보내줌
                value = isExistMyRecording && AppConst.loginNo != 0 ? (AppConst.select_speaker_no_all.length() != 0 ? String.valueOf(AppConst.loginNo) + "," + AppConst.select_speaker_no_all : String.valueOf(AppConst.loginNo)) : AppConst.select_speaker_no_all;
                // For decks the user created, the server receives the deck's speaker numbers, led
                // by the login number when the user has a recording and is logged in. For example,
                // login 42 with a stored "7,9" sends "42,7,9", and with nothing stored sends "42".
                // Other decks send their download number.
                m_paramsValueList.add(value);
                m_paramsNameList.add("user_no_list");
            } else {
                m_paramsValueList.add(Integer.toString(AppConst.select_download_no));
                m_paramsNameList.add("deck_no");
            }

            try {
                AppJson gsonParse = new AppJson("http://api.vocabapp.example/do.php/", m_paramsNameList, m_paramsValueList, 2000, 2500);
                jsonSpeaker = gsonParse.getJSONObject();
                if (jsonSpeaker.getString("status").equals("1")) {
                    JSONArray userList = jsonSpeaker.getJSONObject("response").getJSONArray("user_list");
                    int userListCount = userList.length();
                    int listIndex = 0;

                    // The first returned user gets special handling. With a recording and a login,
                    // it is renamed and renumbered to -88, so choosing it selects the user's own
                    // voice. Without those, on decks the user did not create, it is kept only if
                    // the login number appears among the deck's stored speakers; on the user's own
                    // decks it is kept as returned. Every later user is appended.
                    for (int i = 0; i < userListCount; i++) {
                        userNo = userList.getJSONObject(i).getInt("user_no");
                        userName = userList.getJSONObject(i).getString("user_name");
                        userImageurl = userList.getJSONObject(i).getString("user_image_url");
                        if (i == 0) {     //case) 내 녹음이 무조건 먼저 처리되도록 리스트의 0번째에 둠
                            if (isExistMyRecording && AppConst.loginNo != 0) {
                                if (isExistMyRecording) {
                                    userName = getString(R.string.info_my_voice_select);
                                    userNo = -88;
                                }
                                speakers.add(listIndex++, new Deck.Speaker(userNo, userName, userImageurl));
                            } else {
                                if (!UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {

                                    String allSpeakerList = AppConst.select_speaker_no_all;
                                    if (allSpeakerList.length() != 0) {    //내 녹음 없을 때 나 자신 포함 설정
                                        StringTokenizer token = new StringTokenizer(allSpeakerList, ",");
                                        for (; token.hasMoreTokens(); ) {
                                            if ((AppConst.loginNo == Integer.parseInt(token.nextToken()))) {
                                                speakers.add(listIndex++, new Deck.Speaker(userNo, userName, userImageurl));
                                                break;
                                            }
                                        }
                                    }
                                } else { //내녹음없을 때 내가 만든 단어장시, 리스트에 0번째에 추가
                                    speakers.add(listIndex++, new Deck.Speaker(userNo, userName, userImageurl));
                                }
                            }
                        } else {
                            speakers.add(listIndex++, new Deck.Speaker(userNo, userName, userImageurl));
                        }
                        // sSpeakerImgSaveName is written from this background thread whenever a
                        // listed user matches the current selection. After the -88 substitution,
                        // the first entry matches a -88 selection.
                        if (AppConst.select_speaker_no_select == userNo) {
                            sSpeakerImgSaveName = userImageurl;
                        }
                    }
                    resultCode = 1;
                } else {
                    // A status other than 1 is turned into a result code by network_status_0. JSON
                    // errors and other exceptions map to codes from httpJsonException and
                    // httpException, and the speakers gathered so far are still returned in slot
                    // 1.
                    ArrayList<Object> getResultStatus = UtilsFunction.network_status_0(mContext, jsonSpeaker);
                    resultCode = (int) getResultStatus.get(0);
                }
            } catch (JSONException e) {
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonSpeaker);
            }
            resultStatus.add(0, resultCode);
            resultStatus.add(1, speakers);
            return resultStatus;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if (getLifecycleActivity() != null && isAdded()) {
                if (result != null) {
                    int resultStatus = (int) result.get(0);
                    ArrayList<Deck.Speaker> speakers = (ArrayList<Deck.Speaker>) result.get(1);
                    if (resultStatus == 1) {
                        if (speakers != null && speakers.size() != 0) {
                            getBinding().rlSpeaker.setVisibility(View.VISIBLE);
                            if (!isSetAdapterSpeaker) {
                                adapterSpeaker = new AdapterSpeaker(speakers, mSpeakerClickListener, AppConst.select_speaker_no_select);
                                getBinding().rvSpeaker.setAdapter(adapterSpeaker);
                                isSetAdapterSpeaker = true;
                            } else {
                                if (adapterSpeaker != null) {
                                    adapterSpeaker.updateItems(speakers, AppConst.select_speaker_no_select);
                                }
                            }
                        } else {
                            getBinding().rlSpeaker.setVisibility(View.GONE);
                        }
                    }
                }
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Rebuilds the chapter list from the database on a background thread. Besides the chapters, it
     * fills the totals, the recording counts, the recording prefix and parallel static lists in
     * ActivityQuiz and ActivityPlay, and it reconciles the selected speaker with the recordings it
     * finds. A Boolean argument of true reloads the deck settings through getInfo first; every
     * call in this class passes false.
     */
    private class ChapterListTask extends AsyncTask<Boolean, Void, ArrayList<Deck.Chapter>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Deck.Chapter> doInBackground(Boolean... params) {
            ArrayList<Deck.Chapter> chapters = new ArrayList<>();
            if (params[0]) {
                getInfo();
            }

            String mSpeakerListFile = "";
            // Resets the per-load state. selectNo goes back to -99, so a chapter menu chosen
            // before the reload no longer points at a row.
            selectNo = -99;
            isMyRecordingOneComplete = false;
            allChapterCount = allMyWordCount = allCompleteRecordingCount = 0;
            mSpeakerListFile = UtilsFunction.getBaseDir(mContext) + "recording/";
            File p_myRecordingMp3Path = new File(mSpeakerListFile);
            // The recordings directory is created if it is absent, so the listing below has a
            // directory to read.
            if (!p_myRecordingMp3Path.exists()) {
                p_myRecordingMp3Path.mkdir();
            }

            mRecordingFirstName = UtilsFunction.getFileSaveName(mContext, "recording", AppConst.select_create_type, AppConst.select_group_no, AppConst.select_download_no, 0);

            boolean isExistMyRecording = false;
            String q_myRecordingLocalPath = "";

            ArrayList<String> mRecordingArrayList = UtilsFunction.getFileNameInDrectory(mSpeakerListFile);
            isExistMyRecording = (mRecordingArrayList != null && mRecordingArrayList.size() > 0) ? true : false;
            // The recordings directory is stripped from the prefix so the result can be compared
            // with the names in mRecordingArrayList. For example, a prefix ending in recording/x_
            // becomes x_, and word 15 counts as recorded when x_15.mp3 or x_15._mp3 is listed.
            q_myRecordingLocalPath = mRecordingFirstName.replace((UtilsFunction.getBaseDir(mContext) + "recording/"), "");

            MyWordDb db = new MyWordDb(mContext);
            ArrayList<String> columnArray = new ArrayList<>();
            columnArray.add("_id");
            columnArray.add("chapter_no");
            columnArray.add("chapter_name");
            columnArray.add("word_no_select");
            columnArray.add("open");
            columnArray.add("show_order");
            // Chapters come back sorted by show_order and then by chapter number, and every list
            // built below keeps that order. Index i in the static ActivityQuiz and ActivityPlay
            // lists is therefore the chapter at adapter position i.
            List<Bundle> bundles = db.getDataFromDB("chapter", columnArray, "deck_no=" + AppConst.select_deck_no + " ORDER BY show_order ASC, chapter_no ASC");
            ActivityQuiz.sChapterNoAll = new ArrayList<>();
            ActivityQuiz.sChapterRightCount = new ArrayList<>();
            ActivityQuiz.sChapterWordCount = new ArrayList<>();
            ActivityPlay.sChapterNameAll = new ArrayList<String>();
            ActivityPlay.sChapterOpenAll = new ArrayList<Integer>();
            String chapterName = "";
            int chapterOpen = 0;
            int size = bundles.size();
            allChapterCount = size;
            for (int i = 0; i < size; i++) {
                int chapterNo = Integer.parseInt(bundles.get(i).getString(columnArray.get(1)));
                chapterName = bundles.get(i).getString(columnArray.get(2));
                chapterOpen = Integer.parseInt(bundles.get(i).getString(columnArray.get(4)));
                int chapterShowOrder = Integer.parseInt(bundles.get(i).getString(columnArray.get(5)));
                int completeRecordingCount = 0;
                ArrayList<String> arrayWordNo = new ArrayList<>();
                arrayWordNo.add("word_no");
                List<Bundle> wordBundles = db.getDataFromDB("word", arrayWordNo, "deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + chapterNo);

                allMyWordCount += wordBundles.size();
                // Right answers are the chapter's words with is_right=1, counted with a second
                // query; wordCount is the size of the first query's result.
                int rightCount = db.getDataFromDB("word", arrayWordNo, "deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + chapterNo + " AND is_right=1").size();

                int wordCount = wordBundles.size();
                String cp_ExtPath = "";
                int wordNo = 0;
                boolean isSoundSet = false;
                // A chapter counts as having sound when the deck has a stored speaker list other
                // than "0", when a speaker other than 0 and -88 is selected, or, as checked below,
                // when at least one of its words has a recording.
                if (AppConst.select_speaker_no_all.length() != 0 && !AppConst.select_speaker_no_all.equals("0")) {
                    isSoundSet = true;
                } else if (!(AppConst.select_speaker_no_select == 0 || AppConst.select_speaker_no_select == -88)) {
                    isSoundSet = true;
                }
                if (isExistMyRecording) {    //내녹음 (1) 확인
                    for (int j = 0; j < wordCount; j++) {
                        wordNo = Integer.parseInt(wordBundles.get(j).getString(arrayWordNo.get(0)));
                        cp_ExtPath = q_myRecordingLocalPath + Integer.toString(wordNo) + ".mp3";
                        String cp_ExtPath2 = q_myRecordingLocalPath + Integer.toString(wordNo) + "._mp3";
                        if (mRecordingArrayList.contains(cp_ExtPath) || mRecordingArrayList.contains(cp_ExtPath2)) {
                            completeRecordingCount++;
                            isMyRecordingOneComplete = true;
                            isSoundSet = true;
                        }
                    }
                }
                allCompleteRecordingCount += completeRecordingCount;

                // An unparsable word_no_select is treated as 0, and the column is rewritten to 0
                // so that later loads can parse it.
                int wordNoSelect = 0;
                try {
                    wordNoSelect = Integer.parseInt(bundles.get(i).getString(columnArray.get(3)));
                } catch (Exception e) {
                    try {
                        db.updateDataFromDB("chapter", "word_no_select=0 where deck_no =" + AppConst.select_deck_no + " AND chapter_no =" + chapterNo);
                    } catch (Exception es) {
                        ;
                    }
                }

                Deck.Chapter item = new Deck.Chapter(Integer.parseInt(
                        bundles.get(i).getString(columnArray.get(0))),//_id
                        chapterNo, chapterName, wordCount, rightCount, chapterOpen, null, isSoundSet, false, wordNoSelect, completeRecordingCount, chapterShowOrder);
                chapters.add(item);

                ActivityQuiz.sChapterNoAll.add(chapterNo);
                ActivityQuiz.sChapterRightCount.add(rightCount);
                ActivityQuiz.sChapterWordCount.add(wordCount);
                ActivityPlay.sChapterNameAll.add(chapterName);
                ActivityPlay.sChapterOpenAll.add(chapterOpen);
            }
            // Reconciles the selected speaker with the recordings found. A selection of -88 with
            // no recording anywhere falls back to the first stored speaker (7 from "7,9"), or to 0
            // when none is stored. A selection of 0 with at least one recording switches to -88.
            // Each change is written to the deck row, so getInfo reads it next time.
            if (AppConst.select_speaker_no_select != 0) {
                if (AppConst.select_speaker_no_select == -88) {
                    if (!isMyRecordingOneComplete) {
                        if (AppConst.select_speaker_no_all.length() != 0) {
                            StringTokenizer token = new StringTokenizer(AppConst.select_speaker_no_all, ",");
                            if (token.hasMoreTokens()) {
                                AppConst.select_speaker_no_select = Integer.parseInt(token.nextToken());
                            }
                        } else {
                            AppConst.select_speaker_no_select = 0;
                        }
                        db.updateDataFromDB("deck", "speaker_no_select=" + AppConst.select_speaker_no_select + " where deck_no =" + AppConst.select_deck_no);
                    }
                }
            } else {
                if (isMyRecordingOneComplete) {
                    AppConst.select_speaker_no_select = -88;
                    db.updateDataFromDB("deck", "speaker_no_select=" + AppConst.select_speaker_no_select + " where deck_no =" + AppConst.select_deck_no);
                }
            }
            db.close();
            return chapters;
        }

        @Override
        protected void onPostExecute(ArrayList<Deck.Chapter> result) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if (getLifecycleActivity() != null && isAdded()) {
                if (result != null) {
                    setUi(result);
                }
            }
            mTaskIng = false;
            sUpdate = 0;
            sUpdateSelectWord = false;
            super.onPostExecute(result);
        }
    }

    /**
     * Prepares and opens one chapter, without a progress dialog. It stores the chapter in
     * AppConst, records it as recently viewed and as the deck's last-studied position, sets the
     * start card for direct play, and then opens the screen for the action type. The result slots
     * are status, type and whether to play directly; status -99, from a bad position, opens
     * nothing and shows nothing.
     */
    private class ChapterInfoTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            int position = params[0];
            int type = params[1];
            boolean isDirectPlay = false;
            ArrayList<Object> resultStatus = new ArrayList<>();

            if (!setDeckInfo(position)) {
                resultStatus.add(0, -99);
                resultStatus.add(1, type);
                resultStatus.add(2, true);
                return resultStatus;
            }
            // 최근 학습한 이력 남김
            settings = mContext.getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("DECK_TYPE", 1);
            editor.putInt("DECK_NO", AppConst.select_deck_no);
            editor.putInt("CHAPTER_NO", AppConst.select_chapter_no);
            editor.commit();
            settings = mContext.getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
            // Direct play applies only to chapters with sound and only when CARD_DIRECT_PLAY is
            // on, which is its default. The player then starts from the chapter's stored word, or
            // from 0 when none is stored.
            if (AppConst.select_chapter_is_sound) {
                if (settings.getBoolean("CARD_DIRECT_PLAY", true)) {        //바로 플레이
                    isDirectPlay = true;

                    settings = mContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
                    editor = settings.edit();
                    if (AppConst.select_word_no_select > 0) {
                        editor.putInt("PLAY_CURRENT_SELECT_CARD", AppConst.select_word_no_select);
                    } else {
                        editor.putInt("PLAY_CURRENT_SELECT_CARD", 0);
                    }
                    editor.commit();
                }
            }

            MyWordDb db = new MyWordDb(mContext);
            // chapter_no_select stores the adapter position, not the chapter number, which is why
            // setUi scrolls by it and the adapter highlights by it.
            db.updateDataFromDB("deck", "chapter_no_select=" + position + ", latest_study=" + DateParser.getCurrentTime_download_no_create() + " where deck_no =" + AppConst.select_deck_no);
            db.close();
            AppConst.select_chapter_no_select = position;

            resultStatus.add(0, 1);
            resultStatus.add(1, type);
            resultStatus.add(2, isDirectPlay);
            return resultStatus;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            if (getLifecycleActivity() != null && isAdded()) {
                if (result != null) {
                    int resultStatus = (int) result.get(0);
                    if (resultStatus == 1) {
                        Intent intent = null;
                        int type = (int) result.get(1);
                        boolean isDirectPlay = (boolean) result.get(2);
                        // Type 2 opens the word list, type 0 opens play with or without sound, and
                        // type 1 opens the quiz picker with the chapter's position. A running
                        // player is stopped before direct play starts.
                        if (type == 2) {
                            intent = new Intent(mContext, ActivityWordList.class);
                        } else if (type == 0) {
                            if (isDirectPlay) {
                                if (PlayService.Play_state == 1) ((PlayService) PlayService.sContext).stop();
                                intent = new Intent(mContext, ActivityPlay.class);
                            } else {
                                intent = new Intent(mContext, ActivityPlayNoMp3.class);
                                if (AppConst.select_word_no_select > 0) {
                                    intent.putExtra("current_card", AppConst.select_word_no_select);
                                }
                            }
                        } else if (type == 1) {
                            intent = new Intent(mContext, ActivityQuizSelect.class);
                            intent.putExtra("chapter_position", AppConst.select_chapter_position);
                        }
                        if (intent != null) {
                            startActivity(intent);
                        }
                    } else if (resultStatus == 5) {
                        UtilsFunction.showToast(mContext, getString(R.string.info_deck_info_error), Toast.LENGTH_SHORT);
                    }
                }
            }
            mTaskIng = false;
            super.onPostExecute(result);
        }
    }

    /**
     * Gathers words for a whole-deck run (mode 0) or for the checked chapters (modes 2 and 3),
     * sorts them by chapter order and word order, and passes them to the database as a play list
     * (type 0) or a quiz list (type 1). The result slots hold the status, the type, the quiz word
     * count and whether to play directly. Status 4 means no chapter was checked; status 5 means
     * the deck has no usable first chapter.
     */
    private class DeckAllTask extends AsyncTask<Integer, Integer, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            int resultCode = 0, quizCount = 0;
            boolean directPlay = false;
            ArrayList<Object> resultStatus = new ArrayList<>();

            // The first chapter supplies the AppConst chapter fields that the play and quiz
            // screens read. This fails when the chapter list is empty or has not been loaded.
            if (!setDeckInfo(0)) {
                resultStatus.add(0, 5);
                resultStatus.add(1, 0);
                resultStatus.add(2, 0);
                resultStatus.add(3, true);
                return resultStatus;
            }

            int type = params[0];
            String chapterNo = "";
            // Checked chapter numbers are joined with commas to form an SQL IN list. For example,
            // checked chapters 3 and 7 give "3,7" and IN(3,7).
            if (mode == 2 || mode == 3) {
                if (adapterChapter != null) {
                    for (int i = 0; i < adapterChapter.getItemCount(); i++) {
                        Deck.Chapter chapter = adapterChapter.getItem(i);
                        if (chapter.getSelect()) {
                            if (chapterNo.length() == 0) {
                                chapterNo = String.valueOf(chapter.getChapterNo());
                            } else {
                                chapterNo += "," + String.valueOf(chapter.getChapterNo());
                            }
                        }
                    }
                }
            }
            if (mode == 0 || mode == 1 || ((mode == 2 || mode == 3) && chapterNo.length() != 0)) {
                MyWordDb db = new MyWordDb(mContext);
                ArrayList<String> columnArrayWord = new ArrayList<>();
                columnArrayWord.add("_id");
                columnArrayWord.add("word_no");
                columnArrayWord.add("word_name");
                columnArrayWord.add("word_solution");
                columnArrayWord.add("word_pronunciation");
                columnArrayWord.add("word_example");
                columnArrayWord.add("word_example_read");
                columnArrayWord.add("word_premium_content");
                columnArrayWord.add("word_image_thumbnail_url");
                columnArrayWord.add("word_image_basic_url");
                columnArrayWord.add("word_sound_url");
                columnArrayWord.add("is_sdcard_sound");
                columnArrayWord.add("is_right");
                columnArrayWord.add("bookmark");
                columnArrayWord.add("chapter_no");
                columnArrayWord.add("show_order");

                List<Bundle> dataWord;
                if (mode == 2 || mode == 3) {
                    dataWord = db.getDataFromDB("word", columnArrayWord, "deck_no =" + AppConst.select_deck_no + " AND chapter_no IN(" + chapterNo + ") ORDER BY chapter_no ASC, show_order ASC, _id ASC");
                } else {
                    dataWord = db.getDataFromDB("word", columnArrayWord, "deck_no =" + AppConst.select_deck_no + " ORDER BY chapter_no ASC, show_order ASC, _id ASC");
                }
                int size = dataWord.size();
                ArrayList<Deck.Word> words = new ArrayList<>();
                int chapterNoTemp = 0;
                int selectChapterShowOrder = 0;
                // Rows arrive grouped by chapter number, so each chapter's show_order is looked up
                // once per group and reused. A chapter with no row in the chapter table keeps the
                // previous group's value.
                for (int i = 0; i < size; i++) {
                    int chapNo = Integer.parseInt(dataWord.get(i).getString(columnArrayWord.get(14)));
                    if (chapNo != chapterNoTemp) {
                        ArrayList<String> arrayChapShow = new ArrayList<>();
                        arrayChapShow.add("show_order");
                        List<Bundle> bundles = db.getDataFromDB("chapter", arrayChapShow, "deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + chapNo);
                        if (bundles != null && bundles.size() > 0) {
                            selectChapterShowOrder = Integer.parseInt(bundles.get(0).getString(arrayChapShow.get(0)));
                        }
                        chapterNoTemp = chapNo;
                    }
                    int wordNo = Integer.parseInt(dataWord.get(i).getString(columnArrayWord.get(1)));
                    String wordSoundTemp = dataWord.get(i).getString(columnArrayWord.get(10));
                    int isSDSound = Integer.parseInt(dataWord.get(i).getString(columnArrayWord.get(11)));

                    // Each word's sound path is resolved for the selected speaker, choosing
                    // between the user's recordings and the downloaded sound as getSoundPathInit
                    // and getSoundUrl decide.
                    HashMap<String, String> map = UtilsFunction.getSoundPathInit(mContext, AppConst.select_speaker_no_select);
                    boolean m_isMyVoice = Boolean.parseBoolean(map.get("is_my_voice"));
                    int m_getSpeakerNo = Integer.parseInt(map.get("get_speaker_no"));
                    String m_myVoiceFirstName = map.get("first_name_myvoice");
                    String m_soundFirstName = map.get("first_name_sound");
                    HashMap<String, String> resultSet = UtilsFunction.getSoundUrl(m_isMyVoice, m_getSpeakerNo, wordNo, m_myVoiceFirstName, m_soundFirstName, wordSoundTemp, isSDSound);
                    String getSoundUrl = resultSet.get("word_sound_url");
                    int getIsSdCardSound = Integer.parseInt(resultSet.get("is_sdcard_sound"));
                    words.add(new Deck.Word(Integer.parseInt(dataWord.get(i).
                            getString(columnArrayWord.get(0))), //_id
                            AppConst.select_deck_no,
                            chapNo,
                            wordNo,
                            dataWord.get(i).getString(columnArrayWord.get(2)),
                            dataWord.get(i).getString(columnArrayWord.get(3)),
                            dataWord.get(i).getString(columnArrayWord.get(4)),
                            dataWord.get(i).getString(columnArrayWord.get(5)),
                            dataWord.get(i).getString(columnArrayWord.get(6)),
                            dataWord.get(i).getString(columnArrayWord.get(7)),
                            dataWord.get(i).getString(columnArrayWord.get(8)),
                            dataWord.get(i).getString(columnArrayWord.get(9)),
                            getSoundUrl,
                            getIsSdCardSound,
                            Integer.parseInt(dataWord.get(i).getString(columnArrayWord.get(12))),
                            Integer.parseInt(dataWord.get(i).getString(columnArrayWord.get(13))),
                            AppConst.select_group_no, //group_no
                            AppConst.select_download_no, //download_no
                            AppConst.select_create_type, //type_setup(내단어장)
                            Integer.parseInt(dataWord.get(i).getString(columnArrayWord.get(15))),
                            selectChapterShowOrder,
                            AppConst.select_language1,
                            false,
                            false));
                }
                // Replaces the query's chapter-number order with on-screen order: chapter
                // show_order first, then word show_order. Collections.sort is stable, so ties keep
                // the query's _id order.
                Collections.sort(words, new chapterAndWordShowOrderComparator());
                if (type == 0) {
                    settings = mContext.getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
                    String resultType = "";
                    // Play uses direct playback only when a speaker is selected and
                    // CARD_DIRECT_PLAY is on; otherwise it builds the list for the no-mp3 player.
                    // insertPlayAllDeckMy reports its own result code.
                    if (AppConst.select_speaker_no_select != 0) {
                        if (settings.getBoolean("CARD_DIRECT_PLAY", true)) {        //바로 플레이
                            resultType = "play";
                            directPlay = true;
                        } else {
                            resultType = "play_no_mp3";
                        }
                    } else {
                        resultType = "play_no_mp3";
                    }
                    resultCode = (int) db.insertPlayAllDeckMy(mContext, resultType, words).get("result_code");
                } else {
                    directPlay = true;
                    // Quiz words are inserted and their count is returned; onPostExecute checks
                    // that count against the three-word minimum.
                    quizCount = db.insertQuizWordList(words, 0);
                    resultCode = 1;
                }
                db.close();
            } else {
                resultCode = 4;
            }
            resultStatus.add(0, resultCode);
            resultStatus.add(1, type);
            resultStatus.add(2, quizCount);
            resultStatus.add(3, directPlay);
            return resultStatus;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            mTaskIng = false;
            if (getLifecycleActivity() != null && isAdded()) {
                if (result != null) {
                    int resultStatus = (int) result.get(0);
                    int getType = (int) result.get(1);
                    int getQuizCount = (int) result.get(2);
                    boolean directPlay = (boolean) result.get(3);
                    if (resultStatus == 1) {
                        Intent intent = null;
                        // The player shows the deck name as the chapter name. Play resumes from
                        // the last study position only for a whole-deck run in mode 0; a selection
                        // starts at card 0.
                        AppConst.select_chapter_name = AppConst.select_deck_name;

                        if (getType == 0) {
                            if (directPlay) {
                                if (PlayService.Play_state == 1) ((PlayService) PlayService.sContext).stop();
                                settings = mContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
                                editor = settings.edit();

                                if (AppConst.select_last_study_position > 0 && mode == 0) {
                                    editor.putInt("PLAY_CURRENT_SELECT_CARD", AppConst.select_last_study_position);
                                } else {
                                    editor.putInt("PLAY_CURRENT_SELECT_CARD", 0);
                                }
                                editor.commit();
                                intent = new Intent(mContext, ActivityPlay.class);
                            } else {
                                intent = new Intent(mContext, ActivityPlayNoMp3.class);
                                if (AppConst.select_last_study_position > 0 && mode == 0) {
                                    intent.putExtra("current_card", AppConst.select_last_study_position);
                                }
                            }
                            intent.putExtra("is_init_external_data", false);
                        } else {
                            // The three-word minimum applies to bookmark lists and to create types
                            // without their own database. At this early return, the progress
                            // dialog is already dismissed and mTaskIng is already cleared.
                            if ((ActivityWordList.sActionType.equals("bookmark") || !UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) && getQuizCount <= 2) {
                                UtilsFunction.showToast(mContext, getString(R.string.info_quiz_min_3), Toast.LENGTH_SHORT);
                                return;
                            } else {
                                intent = new Intent(mContext, ActivityQuizSelect.class);
                                intent.putExtra("is_init_external_data", false);
                                intent.putExtra("chapter_position", AppConst.select_chapter_position);
                            }
                        }
                        // deck_select_type is 2 for a whole-deck run and 1 for a run over checked
                        // chapters.
                        if (mode == 0) {
                            intent.putExtra("deck_select_type", 2);
                        } else {
                            intent.putExtra("deck_select_type", 1);
                        }
                        startActivity(intent);
                    } else if (resultStatus == 4) {
                        UtilsFunction.showToast(mContext, "챕터를 선택해 주세요.", Toast.LENGTH_SHORT);
                    } else if (resultStatus == 5) {
                        UtilsFunction.showToast(mContext, getString(R.string.info_deck_info_error), Toast.LENGTH_SHORT);
                    }
                }
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Sets every chapter's flag to the first argument on a background thread and reports how many
     * chapters are now checked: the chapter count when selecting, 0 when clearing. When the second
     * argument is true, the screen also returns to mode 0, which is how leaving play or quiz
     * selection finishes.
     */
    private class SelectAllTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            int result = 0;
            boolean isSelect = params[0];
            boolean isEqualOK = params[1];
            ArrayList<Object> arrayList = new ArrayList<>();
            if (adapterChapter != null) {
                int chapterSize = adapterChapter.getItemCount();
                for (int i = 0; i < chapterSize; i++) {
                    if (isSelect) {
                        adapterChapter.getItem(i).setSelect(true);
                    } else {
                        adapterChapter.getItem(i).setSelect(false);
                    }
                }
                if (isSelect) {
                    result = chapterSize;
                }
            }
            // Slots: checked count, the flag that was applied, and isEqualOK.
            arrayList.add(result);
            arrayList.add(isSelect);
            arrayList.add(isEqualOK);
            return arrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            if (getLifecycleActivity() != null && isAdded()) {
                if (result != null) {
                    if (adapterChapter != null) {
                        int resultSize = (int) result.get(0);
                        boolean isSelected = (boolean) result.get(1);
                        boolean isEqualOK = (boolean) result.get(2);
                        getBinding().tvSelectInfo.setText(String.valueOf(resultSize));
                        if (isSelected) {
                            getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
                        } else {
                            getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
                        }

                        // Mode is reset only after the flags are cleared, so the redraw below
                        // shows normal rows without check boxes, and the confirm button gets its
                        // default text back.
                        if (isEqualOK) {
                            mode = 0;
                            getBinding().tvDeleteOk.setText("완료");
                        }
                        adapterChapter.notifyDataSetChanged();
                    }
                }

            }
            mTaskIng = false;
            super.onPostExecute(result);

        }
    }

    /**
     * Orders words by their chapter's show_order and then by their own show_order. The casts
     * assume that only Deck.Word items are sorted.
     */
    private class chapterAndWordShowOrderComparator implements Comparator<Object> {
        public int compare(Object word1, Object word2) {
            Deck.Word w1 = (Deck.Word) word1;
            Deck.Word w2 = (Deck.Word) word2;
            int result;
            if ((result = (Integer.valueOf(w1.getChapterShowOrder())).compareTo(w2.getChapterShowOrder())) != 0) {
                return result;
            }
            return Integer.valueOf(w1.getWordShowOrder()).compareTo(w2.getWordShowOrder());
        }
    }

    /**
     * Applies a selected-word change to the in-memory chapter without a reload, so setDeckInfo
     * passes the new word to the next play. Positions out of range are swallowed by the catch.
     */
    public void updateSelectCard() {
        try {
            if (adapterChapter != null) {
                if (sUpdateChapterPosition == -1) { //현재 단어 update
                    adapterChapter.getItem(AppConst.select_chapter_position).setWordNoSelect(sUpdateWordPosition);
                } else { // 다른 챕터 단어 update
                    adapterChapter.getItem(sUpdateChapterPosition).setWordNoSelect(sUpdateWordPosition);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks the server whether this device may open a pay-type-1 deck, then either opens the
     * chapter or shows the registered-device dialog. It uses mTaskIng and the progress dialog in
     * the same way as the tasks, and every path clears both. Offline, it shows a long snackbar
     * explaining that the network is needed only when entering a chapter.
     */
    private void deviceCheck(final int position, final int type) {
        if (mTaskIng) {
            return;
        }
        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, getLifecycleActivity());
        if (!UtilsFunction.isNetworkAvailable(mContext)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0,
                    "선택한 단어장은 기기제한을 체크하기 위해 " + getString(R.string.info_network_connect_fail) + " 챕터 진입시에만 연결이 필요하며 입장 후 공부 또는 퀴즈시에는 네트워크 연결없이 사용할 수 있습니다.",
                    true, 15000);
            return;
        }

        Api.DeviceCheckAPI apiCall = new HttpConnector("http://api.vocabapp.example/do.php/", 5000, 10000).getRetrofit().create(Api.DeviceCheckAPI.class);

        Call<JsonResponseData> call = apiCall.getDeiceCheck(Api.buildDefaultParams());
        // Retrofit delivers these callbacks on the main thread, so they update views and start
        // activities directly.
        call.enqueue(new Callback<JsonResponseData>() {
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // A status code other than 200 is shown in a toast, and the check stops there.
                if (response.code() != 200) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    String errorMsg = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(mContext, getString(R.string.info_http_error_statuscode_no_200) + errorMsg, Toast.LENGTH_SHORT);
                } else {
                    JsonResponseData responseData = response.body();
                    if (responseData.getStatus() == 1) {
                        int resultCode = 0;
                        JSONObject m_res = null;
                        try {
                            m_res = new JSONObject(responseData.toJson());
                            String resultFlag = m_res.getString("regi_flag");
                            mTaskIng = false;
                            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                            // Any regi_flag other than "2" passes: the flag is set and
                            // startChapter runs again, this time reaching ChapterInfoTask. The
                            // return skips the shared cleanup below, which has already run above.
                            if (!resultFlag.equals("2")) {
                                mIsDeviceCheckOK = true;
                                startChapter(position, type);
                                return;
                            } else {
                                // With flag "2", the registered devices go into the static
                                // ActivitySpecialContentList.deviceLists for the device dialog,
                                // and the chapter and action are saved for request 2. A missing or
                                // empty device list shows an error toast instead.
                                if (!m_res.isNull("device_list")) {
                                    ActivitySpecialContentList.deviceLists = new ArrayList<>();
                                    JSONArray jsonArray = m_res.getJSONArray("device_list");
                                    int size = jsonArray.length();
                                    if (size != 0) {
                                        for (int i = 0; i < size; i++) {
                                            Special.SpecialDeviceList item = new Special.SpecialDeviceList(jsonArray.getJSONObject(i).getString("idx"), jsonArray.getJSONObject(i).getString("device_name"));
                                            ActivitySpecialContentList.deviceLists.add(item);
                                        }
                                        selectPosition = position;
                                        selectType = type;

                                        Intent intent = new Intent(mContext, ActivityDialogSpecialDevice.class);
                                        startActivityForResult(intent, 2);
                                    } else {
                                        UtilsFunction.showToast(mContext, "등록기기에 문제가 있습니다. 다시 시도하거나 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    UtilsFunction.showToast(mContext, "등록기기 값에 문제가 있습니다. 다시 시도하거나 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                                }
                            }
                            resultCode = 1;
                        } catch (JSONException e) {
                            resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                        } catch (Exception e) {
                            resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), m_res);
                        }
                        // JSON failures show the generic connection message from
                        // http_connect_error.
                        if (resultCode != 1) {
                            ArrayList<Object> status = UtilsFunction.http_connect_error(mContext, getClass().getSimpleName());
                            String msg = (String) status.get(1);
                            UtilsFunction.showToast(mContext, msg, Toast.LENGTH_SHORT);
                        }
                    } else {
                        // A status other than 1 is mapped by apiStatusFail: 3 shows the server's
                        // reason, 77 opens the update dialog and 66 asks the user to join. Other
                        // codes show nothing.
                        HashMap<String, String> resultStatus = UtilsFunction.apiStatusFail(mContext, responseData.getAction(), responseData.getReason());
                        int resultCode = Integer.valueOf(resultStatus.get("resultCode"));
                        String reasonFail = resultStatus.get("reasonFail");
                        if (resultCode == 3) {
                            UtilsFunction.showToast(mContext, reasonFail, Toast.LENGTH_SHORT);
                        } else if (resultCode == 77) {
                            Intent intent = new Intent(mContext, ActivityDialogUpdate.class);
                            startActivity(intent);
                        } else if (resultCode == 66) {
                            UtilsFunction.showToast(mContext, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                        }
                    }
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                }
            }

            // Cancelled calls and other failures both end with a toast and release mTaskIng and
            // the progress dialog.
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String errStr;
                if (call.isCanceled()) {
                    errStr = getString(R.string.info_loading_cancel);
                } else {
                    errStr = UtilsFunction.retrofitFailMsg(mContext, t.getMessage());
                }
                UtilsFunction.showToast(mContext, errStr, Toast.LENGTH_SHORT);
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            }
        });
    }

    /**
     * Uploads the deck's recordings in pages of 200 words, each page sent as one zip with its page
     * number, and a successful page starts a new task for the next page. For example, 450 words
     * give ceil(450/200) = 3 pages, covering words 0-199, 200-399 and 400-449. The result slots
     * hold the code, the server message and the page number; -99 means offline and 4 means no
     * words.
     */
    private class UploadVoiceTask extends AsyncTask<Integer, String, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            getBinding().rlProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            int resultCode = 0, needPage = 200;
            String errorCustomMsg = "";
            String getFilePathLocal = "", getFilePathMp3 = "";
            JSONObject jsonResult = null;
            ArrayList<Object> resultStatus = new ArrayList<>();
            boolean isNetwork = UtilsFunction.isNetworkAvailable(mContext);

            if (!isNetwork) {
                resultStatus.add(0, -99);
                resultStatus.add(1, "");
                resultStatus.add(2, 1);
                return resultStatus;
            }

            int currentPage = params[0];
            int firstLimitValue = (currentPage - 1) * needPage;

            // Page 1 loads the word list into fields, so later pages slice the same list without
            // another query.
            if (currentPage == 1) {
                MyWordDb db = new MyWordDb(mContext);
                columnArrayWord = new ArrayList<>();
                columnArrayWord.add("word_no");
                uploadBundlesWord = db.getDataFromDB("word", columnArrayWord, "deck_no =" + AppConst.select_deck_no + " ORDER BY _id ASC");
                db.close();
                uploadTotalPage = (int) Math.ceil((double) uploadBundlesWord.size() / (double) needPage);
            }
            if (uploadBundlesWord != null && uploadBundlesWord.size() > 0) {
                int lastLimitValue = 0;
                int size = uploadBundlesWord.size();
                // Progress shows as page/total, for example 2/3.
                publishProgress(String.valueOf(currentPage) + "/" + String.valueOf(uploadTotalPage));
                if ((firstLimitValue + needPage) <= size) {
                    lastLimitValue = firstLimitValue + needPage;
                } else {
                    lastLimitValue = size;
                }
                ArrayList<String> zipLocalPath = new ArrayList<>();
                int orderIndex = 0;
                // Each word becomes temp/n.mp3, with n counting from 1 within the page, copied
                // from the .mp3 recording or, if that is missing, from the ._mp3 one. The path is
                // listed for zipping whether or not a copy was made.
                for (int i = firstLimitValue; i < lastLimitValue; i++) {
                    getFilePathLocal = mRecordingFirstName + uploadBundlesWord.get(i).getString(columnArrayWord.get(0)) + ".mp3";
                    getFilePathMp3 = mRecordingFirstName + uploadBundlesWord.get(i).getString(columnArrayWord.get(0)) + "._mp3";
                    orderIndex++;
                    String getZipPath = UtilsFunction.getBaseDir(mContext) + "temp/" + orderIndex + ".mp3";
                    if (new File(getFilePathLocal).exists()) {
                        UtilsFunction.copyFile(new File(getFilePathLocal), getZipPath);
                    } else {
                        if (new File(getFilePathMp3).exists()) {
                            UtilsFunction.copyFile(new File(getFilePathMp3), getZipPath);
                        }
                    }
                    zipLocalPath.add(getZipPath);
                }
                String zipTargetPath = UtilsFunction.getBaseDir(mContext) + "temp/upload_sound.zip";
                ZipUtils.zipSelectFile(zipLocalPath, zipTargetPath);
                try {
                    ///////////업로드 진행할 파라메터값
                    ArrayList<String> m_paramsTypeList = new ArrayList<>();
                    ArrayList<String> m_paramsNameList = new ArrayList<>();
                    ArrayList<Object> m_paramsValueList = new ArrayList<>();

                    m_paramsValueList.add("sound_upload1");
                    m_paramsNameList.add("action");
                    m_paramsTypeList.add("string");
                    m_paramsValueList.add(Integer.toString(AppConst.select_download_no));
                    m_paramsNameList.add("deck_no");
                    m_paramsTypeList.add("string");
                    m_paramsValueList.add(Integer.toString(200));
                    m_paramsNameList.add("page_size");
                    m_paramsTypeList.add("string");
                    m_paramsValueList.add(Integer.toString(currentPage));
                    m_paramsNameList.add("page");
                    m_paramsTypeList.add("string");
                    m_paramsValueList.add(zipTargetPath);
                    m_paramsNameList.add("sound_zip_file");
                    m_paramsTypeList.add("file");
                    AppJsonMultipart gsonParse2 = new AppJsonMultipart("http://api.vocabapp.example/do.php/", m_paramsTypeList, m_paramsNameList, m_paramsValueList);
                    jsonResult = gsonParse2.getJSONObject();
                    if (jsonResult.getString("status").equals("1")) {
                        resultCode = 1;
                    } else {
                        ArrayList<Object> getResultStatus = UtilsFunction.network_status_0(mContext, jsonResult);
                        resultCode = (int) getResultStatus.get(0);
                        errorCustomMsg = (String) getResultStatus.get(1);
                    }
                } catch (JSONException e) {
                    resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                } catch (Exception e) {
                    resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonResult);
                }
            } else {
                resultCode = 4;
            }
            // deleteDir runs on the temp directory after every page, whether the upload succeeded
            // or not.
            UtilsFunction.deleteDir(UtilsFunction.getBaseDir(mContext) + "temp/", false, false);
            resultStatus.add(0, resultCode);
            resultStatus.add(1, errorCustomMsg);
            resultStatus.add(2, currentPage);
            return resultStatus;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // mTaskIng is cleared before the next page is chained, and the next task's
            // onPreExecute sets it again. The progress dialog and bar stay up across pages and are
            // dismissed on the last page or on any failure; success on the last page opens a
            // confirmation.
            mTaskIng = false;
            if (getLifecycleActivity() != null && isAdded()) {
                if (result != null) {
                    int resultCode = (int) result.get(0);
                    String errStr = (String) result.get(1);
                    int currentPage = (int) result.get(2);
                    if (resultCode != 1) {
                        UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                        getBinding().rlProgress.setVisibility(View.GONE);
                    }

                    if (resultCode == 1) {
                        if (uploadTotalPage <= currentPage) {
                            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                            getBinding().rlProgress.setVisibility(View.GONE);
                            Intent intent = new Intent(mContext, ActivityDialogConfirm.class);
                            intent.putExtra("kind", 49);
                            startActivity(intent);
                        } else {
                            new UploadVoiceTask().execute(new Integer[]{currentPage + 1});
                        }
                    } else if (resultCode == 3) {
                        UtilsFunction.showToast(mContext, errStr, Toast.LENGTH_SHORT);
                    } else if (resultCode == 4) {
                        UtilsFunction.showToast(mContext, getString(R.string.info_error_upload_voice), Toast.LENGTH_SHORT);
                    } else if (resultCode == -88) {
                        ArrayList<Object> status = UtilsFunction.http_connect_error(mContext, getClass().getSimpleName());
                        String msg = (String) status.get(1);
                        UtilsFunction.showToast(mContext, msg, Toast.LENGTH_SHORT);
                    } else if (resultCode == -99) {
                        UtilsFunction.showToast(mContext, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                }
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            getBinding().tvProgress.setText(values[0]);
        }
    }

    /**
     * Switches the deck's sound to the speaker now in AppConst.select_speaker_no_select. It asks
     * the server for that speaker's sound files, rewrites the word sound URLs in the database and
     * stores the selection on the deck row. The two final fields capture the selection as it was
     * when the task was constructed, which the speaker click does before changing it.
     */
    private class ChangeSoundFilePathTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        private final int mPrevSpeakerNo = AppConst.select_speaker_no_select;
        private final String mPrevSpeakerImg = sSpeakerImgSaveName;

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            int resultCode = 0;
            ArrayList<Object> resultStatus = new ArrayList<>();
            ArrayList<String> m_paramsNameList;
            ArrayList<Object> m_paramsValueList;
            String errorCustomMsg = "";
            JSONArray jsonArray = null;
            JSONObject jsonResult = null;
            MyWordDb db = new MyWordDb(mContext);
            try {
                HashMap<String, String> map = UtilsFunction.getSoundPathInit(mContext, AppConst.select_speaker_no_select);
                boolean m_isMyVoice = Boolean.parseBoolean(map.get("is_my_voice"));
                int m_getSpeakerNo = Integer.parseInt(map.get("get_speaker_no"));
                String m_myVoiceFirstName = map.get("first_name_myvoice");
                String m_soundFirstName = map.get("first_name_sound");
                boolean isNetwork = UtilsFunction.isNetworkAvailable(mContext);
                // Returning offline from inside the try still runs the finally block, so the
                // database opened above is closed.
                if (!isNetwork) {
                    resultStatus.add(0, -99);
                    resultStatus.add(1, "");
                    return resultStatus;
                }
                m_paramsNameList = new ArrayList<String>();
                m_paramsValueList = new ArrayList<Object>();
                m_paramsValueList.add("sound_download");
                m_paramsNameList.add("action");

                // For decks the user created, the request lists every word number, comma-joined in
                // _id order, for example "11,12,15"; other decks send their download number.
                if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {    //내가만든 단어장
                    ArrayList<String> columnArrayWord = new ArrayList<>();
                    columnArrayWord.add("word_no");
                    MyWordDb wordDb = new MyWordDb(mContext);
                    List<Bundle> bundles = wordDb.getDataFromDB("word", columnArrayWord, "deck_no =" + AppConst.select_deck_no + " ORDER BY _id ASC");
                    wordDb.close();
                    int size = bundles.size();
                    String value = "";
                    for (int i = 0; i < size; i++) {
                        if (value.length() == 0) {
                            value = bundles.get(i).getString(columnArrayWord.get(0));
                        } else {
                            value += "," + bundles.get(i).getString(columnArrayWord.get(0));
                        }
                    }
                    m_paramsValueList.add(value);
                    m_paramsNameList.add("word_no_list");
                } else {
                    m_paramsValueList.add(Integer.toString(AppConst.select_download_no));
                    m_paramsNameList.add("deck_no");
                }
                m_paramsValueList.add(Integer.toString(m_getSpeakerNo));
                m_paramsNameList.add("speaker_no");

                AppJson gsonParse2 = new AppJson("http://api.vocabapp.example/do.php/", m_paramsNameList, m_paramsValueList, 5000, 10000);

                jsonResult = gsonParse2.getJSONObject();
                if (jsonResult.getString("status").equals("1")) {
                    jsonArray = jsonResult.getJSONObject("response").getJSONArray("sound_file_list");
                    resultCode = 1;
                } else {
                    ArrayList<Object> getResultStatus = UtilsFunction.network_status_0(mContext, jsonResult);
                    resultCode = (int) getResultStatus.get(0);
                    errorCustomMsg = (String) getResultStatus.get(1);
                }
                // The selection is saved to the deck row only after updateSpeakerSoundUrl reports
                // 1, so a failed rewrite leaves the stored speaker unchanged.
                if (resultCode == 1) {
                    resultCode = db.updateSpeakerSoundUrl(m_isMyVoice, m_getSpeakerNo, AppConst.select_speaker_no_select, m_myVoiceFirstName, m_soundFirstName, AppConst.select_deck_no, jsonArray, false);
                }
                if (resultCode == 1) {
                    db.updateDataFromDB("deck", "speaker_no_select=" + AppConst.select_speaker_no_select + " where deck_no=" + AppConst.select_deck_no);
                }
            } catch (JSONException e) {
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonResult);
            } finally {
                db.close();
            }
            resultStatus.add(0, resultCode);
            resultStatus.add(1, errorCustomMsg);

            return resultStatus;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            // Any result other than 1, including null, restores the previous speaker and image in
            // AppConst even if the fragment is gone, so the in-memory selection matches the deck
            // row, which was left unchanged.
            if (result == null || (int) result.get(0) != 1) {
                AppConst.select_speaker_no_select = mPrevSpeakerNo;
                sSpeakerImgSaveName = mPrevSpeakerImg;
            }
            if (getLifecycleActivity() != null && isAdded()) {
                if (result != null) {
                    int resultCode = (int) result.get(0);
                    String errorCustomMsg = (String) result.get(1);
                    if (resultCode == 1) {
                        // On success the deck tab is flagged to reload and the new speaker is
                        // highlighted; a selection of -88 gets its own message for the user's own
                        // voice.
                        FragmentTabMyDeck.sUpdate = true;
                        if (AppConst.select_speaker_no_select == -88) {
                            UtilsFunction.showToast(mContext, getString(R.string.info_select_my_voice), Toast.LENGTH_SHORT);
                        } else {
                            UtilsFunction.showToast(mContext, "변경되었습니다.", Toast.LENGTH_SHORT);
                        }
                        if (adapterSpeaker != null) {
                            adapterSpeaker.updateSelect(AppConst.select_speaker_no_select);
                        }
                    } else if (resultCode == 3) {
                        UtilsFunction.showToast(mContext, errorCustomMsg, Toast.LENGTH_SHORT);
                    } else if (resultCode == 65) {
                        UtilsFunction.showToast(mContext, getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT);
                    } else if (resultCode == -88) {
                        ArrayList<Object> status = UtilsFunction.http_connect_error(mContext, getClass().getSimpleName());
                        String msg = (String) status.get(1);
                        UtilsFunction.showToast(mContext, msg, Toast.LENGTH_SHORT);
                    } else if (resultCode == -99) {
                        UtilsFunction.showToast(mContext, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                }
            }
            mTaskIng = false;
            super.onPostExecute(result);
        }
    }
}
