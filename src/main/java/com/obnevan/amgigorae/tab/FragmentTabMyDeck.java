/*
 * Shows the user's own word decks as a three-column grid, with a bookmark tile pinned at index 0,
 * and can switch the same screen to a word search list that covers every saved deck. Loading
 * decks, searching, clearing bookmarks and exporting to Excel each run off the main thread. These
 * jobs share the mTaskIng flag and one progress dialog, so most paths skip starting a job while
 * another runs. Tile taps and long presses open dialog activities whose answers return through
 * onActivityResult by request code; those answers then edit, delete, reorder, download sound for
 * or export the deck at mLongClickNo. An export first asks the system document picker for a
 * target, then writes either an XLSX word list or a randomised quiz sheet with an answer sheet
 * through Apache POI.
 */
package com.obnevan.amgigorae.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.create.ActivityAddWordMethod;
import com.obnevan.amgigorae.create.ActivityMyWordCreate;
import com.obnevan.amgigorae.databinding.FragmentTabMydeckBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSoundDownload;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.recyclerviewHelper.IItemTouchHelperAdapter;
import com.obnevan.amgigorae.recyclerviewHelper.IItemTouchHelperViewHolder;
import com.obnevan.amgigorae.recyclerviewHelper.MyItemTouchHelperCallback;
import com.obnevan.amgigorae.recyclerviewHelper.OnStartDragListener;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.ThreadTask;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.poi.POIXMLException;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the item click listener for search rows, the view click listener for header and
 * sort-bar controls, and the OnStartDragListener through which the deck adapter hands a pressed
 * move handle to the ItemTouchHelper.
 */
public class FragmentTabMyDeck extends BaseDataBindingFragment<FragmentTabMydeckBinding> implements AdapterView.OnItemClickListener, View.OnClickListener, OnStartDragListener {

    /**
     * Static so any screen can mark the deck list stale. onResume reloads while it is true and no
     * task runs, and getMyWordList clears it at the very start of each load.
     */
    public static boolean sUpdate = false;
    private CustomProgressDialog mDialog;
    private AdapterDeck mAdapterDeck;
    private GridLayoutManager mLayoutManager;
    private AdapterSearchWord mAdapterSearchWord;
    private InputMethodManager imm;
    /**
     * Text of the last submitted search. Both the background query and the search adapter's
     * highlighting read this field, so a change between a search and its display alters which part
     * of each row is highlighted.
     */
    private String keyword = "";
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Document URI picked through the create-document screen (request 48). Both exporters stop
     * with code 12 while it is null, so it must be set before either one runs.
     */
    private Uri mSaveFilePath;
    /**
     * File name offered to the picker and repeated in the success message. An empty or null value
     * makes an exporter stop with code 14.
     */
    private String mSaveDeckName = "";
    /**
     * Deck whose words are exported. The zero default makes an exporter stop with code 13 until a
     * deck is chosen.
     */
    private int mSaveDeckNo = 0;
    /**
     * Create type and language of the deck, used by the quiz export. A zero create type stops that
     * export with code 15, and the language selects which default_word rows supply wrong choices.
     */
    private int mSaveCreateType = 0;
    private int mSaveLanguage1 = 0;
    /**
     * Quiz settings copied from preferences when a quiz export is requested. As the branches below
     * use it, 0 builds choice questions, 1 builds written questions, and any other value mixes
     * both, question by question.
     */
    private int mQuizType;
    private boolean mIsHangul;
    /**
     * mIsSolution4 gives four choices instead of three; mIsOrderRandom shuffles all words instead
     * of keeping chapter order.
     */
    private boolean mIsSolution4;
    private boolean mIsOrderRandom;
    /**
     * Adapter position of the tile whose edit menu was opened; the -99 start value means none has
     * been chosen yet. Every dialog result reads the tile at this position, so it must be set
     * before any edit dialog opens and must still point at that tile when the answer returns.
     */
    private int mLongClickNo = -99;
    /**
     * Bookmarked word total from the last load, shown on the bookmark tile. getMyWordList
     * refreshes it only for signed-in users or when mIsSiwonSchoolTab is set.
     */
    private int mBookmarkCount = 0;
    /**
     * Deck number saved as the last one opened; the matching tile shows the recent badge. 0 means
     * none, and -88 means the bookmark tile.
     */
    private int mMyDeckSelectNo = 0;
    /**
     * Index of the last opened deck among the database rows, without counting the bookmark tile.
     * It is used once, to scroll the grid when the adapter is first built.
     */
    private int mMyDeckSelectionCount = 0;
    /**
     * Set while a background job runs. Job starts, tile clicks and edit requests check it, and
     * each job clears it in its completion callback, which keeps the shared progress dialog owned
     * by one job at a time.
     */
    private boolean mTaskIng = false;
    /**
     * Chosen when the picker is launched (0 word list, 1 quiz) and read when its result returns,
     * to pick the exporter.
     */
    private int xlsxOutputType;
    private boolean mIsSiwonSchoolTab = UtilsFunction.isSiwonSchoolTab();
    /**
     * Ensures the grid adapter and the search adapter are each built only once; later results
     * replace their lists instead.
     */
    private boolean isSetAdapter = false;
    private boolean isSetAdapterSearch = false;
    /**
     * True while the search list replaces the grid. The left button, the top button and the list
     * scroll listener all branch on it.
     */
    private boolean mIsWordSearchMode = false;
    /**
     * Makes onActivityCreated load only the first time for this instance; later refreshes go
     * through onResume and sUpdate.
     */
    private boolean mReData = false;
    /**
     * True while tiles are being reordered. Tile clicks and edit menus are ignored, and each tile
     * shows a drag handle, until the order is saved or cancelled.
     */
    private boolean mIsSortMode = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_mydeck;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One progress dialog per view, shared by all tasks, which show it when they start and
        // dismiss it when they finish.
        mDialog = CustomProgressDialog.buildDialog(getContext());

        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().rlSearch.setOnClickListener(this);
        getBinding().lvSearch.setOnItemClickListener(this);
        getBinding().ivCreate.setOnClickListener(this);
        getBinding().rlSearch.setOnClickListener(this);
        getBinding().rlLeftMenu.setOnClickListener(this);
        getBinding().rlSaveDeck.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().tvDeleteOk.setOnClickListener(this);
        getBinding().tvDeleteCancel.setOnClickListener(this);

        // Kept to hide the keyboard after a search and to show it when the search field gets
        // focus.
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The top button appears as soon as the grid leaves its first item.
        // findFirstVisibleItemPosition returns an adapter index, so with three columns, scrolling
        // down one row already yields 3 and shows the button; back at the top it yields 0 and
        // hides it.
        getBinding().rvDeck.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mLayoutManager.findFirstVisibleItemPosition() > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });

        getBinding().lvSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The grid and the search list drive the same top button, so this listener does
                // nothing while the grid is shown and leaves the button state to the grid's
                // listener.
                if (!mIsWordSearchMode) {
                    return;
                }

                if (firstVisibleItem > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }
        });

        getBinding().etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false for other
                // actions lets the field handle them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchtxt = v.getText().toString();

                    // An empty query shows a hint toast and keeps the keyboard open. A non-empty
                    // one hides the keyboard and stores the text in keyword before the task
                    // starts, because the task reads the field rather than an argument.
                    if (searchtxt.length() != 0) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        keyword = searchtxt;
                        // While another task runs, the search is dropped without notice, yet
                        // keyword still takes the new text.
                        if (!mTaskIng) {
                            new MyWordSearchTask().execute();
                        }
                    } else {
                        UtilsFunction.showToast(getContext(), getString(R.string.deck_search_hint), Toast.LENGTH_SHORT);
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });

        // Applies the host activity's current new-menu badge state as soon as the view exists.
        setMenuNew(ActivityMainTab.mIsNewMenu);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The initial load runs once per fragment instance, even when the view is rebuilt, and it
        // does not check mTaskIng.
        if (!mReData) {
            new MyDeckTask().execute();
            mReData = true;
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called by the deck adapter when a move handle is pressed; passes the row to the touch
        // helper attached in setUI.
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A reload requested through sUpdate runs only when no task is active. Otherwise the flag
        // stays true, and the next resume tries again.
        if (sUpdate) {
            if (!mTaskIng) {
                new MyDeckTask().execute();
            }
        } else {
            // Without a reload, the shared selected deck number may still have changed on another
            // screen. A non-zero change updates mMyDeckSelectNo and rebinds every tile so the
            // recent badge moves, without reading the database.
            if (AppConst.select_deck_no != 0 && mMyDeckSelectNo != AppConst.select_deck_no) {
                mMyDeckSelectNo = AppConst.select_deck_no;
                if (mAdapterDeck != null) {
                    mAdapterDeck.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Builds the grid from the first result and only swaps the list afterwards. The item
     * decoration, layout manager and touch helper are attached once; adding them on every reload
     * would stack spacing and drag handlers.
     */
    private void setUI(ArrayList<Deck.MyDeck> resultList) {
        if (!isSetAdapter) {
            int spanCount = 3;
            getBinding().rvDeck.addItemDecoration(new UtilsFunction.GridSpacingItemDecoration(spanCount, UtilsFunction.getPixels(getContext(), 3), false));
            // Glide is bound to the hosting activity, so cover loads follow that activity's
            // lifecycle.
            mAdapterDeck = new AdapterDeck(getContext(), resultList, this, Glide.with(getLifecycleActivity()));
            getBinding().rvDeck.setAdapter(mAdapterDeck);
            mLayoutManager = new GridLayoutManager(getContext(), spanCount);
            getBinding().rvDeck.setLayoutManager(mLayoutManager);

            // The callback forwards drag events to the adapter's onItemMove. The touch helper must
            // exist before any tile's move handle is pressed.
            MyItemTouchHelperCallback callback = new MyItemTouchHelperCallback(mAdapterDeck, true);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(getBinding().rvDeck);

            // Scrolls toward the last opened deck once. The saved index is divided by the span
            // count and rounded up: index 7 with 3 columns gives ceil(7 / 3) = 3, the position
            // passed to scrollToPosition.
            if (mMyDeckSelectionCount != 0) {
                getBinding().rvDeck.scrollToPosition((int) (Math.ceil((double) mMyDeckSelectionCount / (double) spanCount)));
            }

            isSetAdapter = true;
        } else {
            if (mAdapterDeck != null) {
                mAdapterDeck.updateItems(resultList);
            }
        }

        // A list holding only the -77 tile means no decks and no bookmarks, or a signed-out user,
        // so the empty-state panel is shown. Any real deck or a -88 tile hides it.
        if (resultList.size() == 1 && resultList.get(0).getDeckNo() == -77) {
            getBinding().rlEmpty.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the background thread. Builds the tile list: the bookmark tile first, then every
     * deck with a positive number, in saved display order with higher deck numbers first among
     * ties.
     */
    private ArrayList<Deck.MyDeck> getMyWordList() {
        // Cleared before reading, so a change flagged while this query runs sets it again and
        // causes one more reload on the next resume.
        sUpdate = false;

        // 마지막 선택 정보
        try {
            // Reads the deck opened last. Any failure falls back to 0, which marks no tile.
            settings = getContext().getSharedPreferences("APP_FIRST_INFO_PREF", Context.MODE_PRIVATE);
            mMyDeckSelectNo = settings.getInt("FIRST_MY_DECK_SELECT_NO", 0);
        } catch (Exception e) {
            mMyDeckSelectNo = 0;
        }

        ArrayList<Deck.MyDeck> deckList = new ArrayList<>();

        // Signed-out users without mIsSiwonSchoolTab see only the empty bookmark tile, and the
        // database is not opened.
        if (AppConst.loginNo == 0 && !mIsSiwonSchoolTab) {
            deckList.add(new Deck.MyDeck(-77, "북마크 모음", "", "", -77, -77, -77, -77, -77, -77, 0));
            return deckList;
        }

        // The bookmark tile's number encodes its state: -88 when bookmarked words exist (the tile
        // opens them) and -77 when there are none (the tile only shows a toast). Both variants
        // carry the same name.
        mBookmarkCount = UtilsFunction.isExistMyWordBookMark(getContext());
        if (mBookmarkCount > 0) {
            deckList.add(new Deck.MyDeck(-88, "북마크 모음", "", "", -77, -88, -88, -88, -88, -88, 0));
        } else {
            deckList.add(new Deck.MyDeck(-77, "북마크 모음", "", "", -77, -77, -77, -77, -77, -77, 0));
        }

        MyWordDb mMyWordDbManager = new MyWordDb(getContext());
        ArrayList<String> arrayColumns = new ArrayList<>();
        arrayColumns.add("deck_no");
        arrayColumns.add("deck_name");
        arrayColumns.add("deck_content");
        arrayColumns.add("deck_image_basic_url");
        arrayColumns.add("download_no");
        arrayColumns.add("group_no");
        arrayColumns.add("speaker_no_select");
        arrayColumns.add("create_type");
        arrayColumns.add("language1");
        arrayColumns.add("pay_type");
        arrayColumns.add("new_deck");
        // The ORDER BY clause travels inside the where argument; deck_no>0 leaves out rows with
        // non-positive numbers.
        String where = "deck_no>0 ORDER BY show_order ASC, deck_no DESC";
        List<Bundle> results = mMyWordDbManager.getDataFromDB("deck", arrayColumns, where);

        // Records where the last opened deck sits among the rows. A selection of 0 or -88 resets
        // the index to 0, while a deck that is never found leaves the previous value in place.
        for (int i = 0, listSize = results.size(); i < listSize; i++) {
            int deckNo = Integer.parseInt(results.get(i).getString(arrayColumns.get(0)));
            if (mMyDeckSelectNo == 0) {
                mMyDeckSelectionCount = 0;
            } else if (mMyDeckSelectNo == -88) {
                mMyDeckSelectionCount = 0;
            } else if (mMyDeckSelectNo == deckNo) {
                mMyDeckSelectionCount = i;
            }

            // Numeric columns come back as text and are parsed here. Each index into arrayColumns
            // must follow the order in which the columns were added above.
            deckList.add(new Deck.MyDeck(deckNo, results.get(i).getString(arrayColumns.get(1)), results.get(i).getString(arrayColumns.get(2)), results.get(i).getString(arrayColumns.get(3)), Integer.parseInt(results.get(i).getString(arrayColumns.get(4))), Integer.parseInt(results.get(i).getString(arrayColumns.get(5))), Integer.parseInt(results.get(i).getString(arrayColumns.get(6))), Integer.parseInt(results.get(i).getString(arrayColumns.get(7))), Integer.parseInt(results.get(i).getString(arrayColumns.get(8))), Integer.parseInt(results.get(i).getString(arrayColumns.get(9))), Integer.parseInt(results.get(i).getString(arrayColumns.get(10)))));
        }

        // Clears every new flag after the rows have been read, so the new badge appears only on
        // the load that first sees a deck.
        mMyWordDbManager.updateDataFromDB("deck", "new_deck=0");
        mMyWordDbManager.close();

        return deckList;
    }

    /**
     * Opens the system create-document screen with the suggested file name. The chosen URI comes
     * back through onActivityResult with request code 48.
     */
    private void safCreateFile(String type, String fileName, Uri pickerInitialUri) {
        try {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/*");
            intent.putExtra(Intent.EXTRA_TITLE, fileName);
            if (pickerInitialUri != null) {
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri);
            }
            startActivityForResult(intent, 48);
        } catch (Exception e) {
            UtilsFunction.showToast(getContext(), getString(R.string.info_unknown_error), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only confirmed results are handled; a cancelled dialog or picker leaves all state
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2: {
                    String info = intent.getStringExtra("excel_file_name");
                    int resultType = intent.getIntExtra("file_type", -99);
                    // A result without file_type falls back to -99 and is reported with a toast
                    // instead of being processed.
                    if (resultType == -99) {
                        UtilsFunction.showToast(getContext(), "엑셀 파일이 아닙니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
                        break;
                    }
                    info = info.replace(".xlsx", "");
                    break;
                }
                // Request 5 is the sign-in prompt started from the create button and from
                // goBackup; confirming it opens the login screen.
                case 5:
                    startActivity(new Intent(getContext(), ActivityLogin.class));
                    break;
                // Request 6 is the delete confirmation. The deck is read from the adapter again at
                // mLongClickNo, so that position must still point at the long-pressed tile; an
                // out-of-range index lands in the catch and shows a toast.
                case 6:
                    try {
                        if (mAdapterDeck != null) {
                            Deck.MyDeck item = mAdapterDeck.getItem(mLongClickNo);
                            deleteDeck(item.getDeckNo(), item.getDeckImageBasicUrl());
                        }
                    } catch (Exception e) {
                        UtilsFunction.showToast(getContext(), "단어장 선택에 문제가 있습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                    }

                    break;
                // Request 7 confirms clearing all bookmarks. That needs the server, so it is
                // skipped while another task runs.
                case 7:
                    if (!mTaskIng) {
                        new BookMarkAllOffTask().execute();
                    }

                    break;
                // Request 8 chains into the confirm dialog of kind 18, whose choice returns as
                // request 9.
                case 8: {
                    Intent intentEdit = new Intent(getContext(), ActivityDialogConfirm.class);
                    intentEdit.putExtra("kind", 18);
                    startActivityForResult(intentEdit, 9);
                    break;
                }
                // Request 9 carries the edit-menu choice in the method extra, and every branch
                // works on the tile at mLongClickNo. A null Intent shows a generic error; an
                // exception, such as one from a missing extra, shows the selection toast below.
                case 9:
                    try {
                        if (intent != null) {
                            String selectEdit = intent.getStringExtra("method");
                            Deck.MyDeck item = mAdapterDeck.getItem(mLongClickNo);
                            if (selectEdit.equals("edit")) {
                                Intent intentMyWordCreate = new Intent(getContext(), ActivityMyWordCreate.class);
                                intentMyWordCreate.putExtra("is_edit", true);
                                intentMyWordCreate.putExtra("deck_no", item.getDeckNo());
                                intentMyWordCreate.putExtra("download_no", item.getDownloadNo());
                                intentMyWordCreate.putExtra("deck_name", item.getDeckName());
                                intentMyWordCreate.putExtra("deck_description", item.getDeckContent());
                                intentMyWordCreate.putExtra("deck_image_basic_url", item.getDeckImageBasicUrl());
                                startActivity(intentMyWordCreate);
                            } else if (selectEdit.equals("output_excel")) {
                                mSaveDeckNo = item.getDeckNo();
                                // Builds the suggested export file name from the deck name, a
                                // fixed suffix, the time from DateParser.getCurrentTimeSeoul in
                                // the yyyyMMddhhmmss pattern, and .xlsx. xlsxOutputType 0 then
                                // routes the picker result to the word-list exporter.
                                mSaveDeckName = item.getDeckName() + "_내보내기_" + DateParser.getCurrentTimeSeoul("yyyyMMddhhmmss") + ".xlsx";
                                xlsxOutputType = 0;
                                safCreateFile("excel", mSaveDeckName, null);
                            } else if (selectEdit.equals("mp3")) {
                                // The deck's identifiers go into the shared AppConst fields
                                // because the network dialog and the sound download screen started
                                // afterwards get no deck extras from here.
                                AppConst.select_deck_no = item.getDeckNo();
                                AppConst.select_download_no = item.getDownloadNo();
                                AppConst.select_speaker_no_select = item.getSpeakerNoSelect();
                                AppConst.select_group_no = item.getGroupNo();
                                AppConst.select_create_type = item.getCreateType();
                                downNotification();
                            } else if (selectEdit.equals("move")) {
                                if (mAdapterDeck != null) {
                                    // Enters reorder mode: the confirm and cancel bar replaces the
                                    // description bar, and rebinding every tile swaps each edit
                                    // icon for a drag handle.
                                    mIsSortMode = true;

                                    getBinding().rlDescription.setVisibility(View.INVISIBLE);
                                    getBinding().rlDelete.setVisibility(View.VISIBLE);

                                    mAdapterDeck.notifyDataSetChanged();

                                    UtilsFunction.showToast(getContext(), getString(R.string.info_deck_sort), Toast.LENGTH_SHORT);
                                }
                            } else if (selectEdit.equals("delete")) {
                                // Deletion asks for confirmation first; the answer returns as
                                // request 6.
                                Intent intentEdit = new Intent(getContext(), ActivityDialogTwoButton.class);
                                intentEdit.putExtra("kind", 4);
                                startActivityForResult(intentEdit, 6);
                            } else if (selectEdit.equals("output_excel_test")) {
                                mSaveDeckNo = item.getDeckNo();
                                mSaveCreateType = item.getCreateType();
                                mSaveLanguage1 = item.getLanguage1();
                                // Quiz options come from their own preference file. When unset
                                // they default to type 0, questions showing the word, three
                                // choices, and shuffled order.
                                settings = getContext().getSharedPreferences("APP_OUTPUT_EXCEL_TEST_SETTING_PREF", Context.MODE_PRIVATE);
                                mQuizType = settings.getInt("TEST_TYPE", 0);
                                mIsHangul = settings.getBoolean("HANGUL", false);
                                mIsSolution4 = settings.getBoolean("OOUTPUT_EXCEL_TEST_SOLUTION_4", false);
                                mIsOrderRandom = settings.getBoolean("ORDER_RANDOM", true);

                                // The suffix records the quiz settings in the file name. For
                                // example, type 0 with mIsHangul false and mIsSolution4 true adds
                                // the type, side and four-choice parts in that order. Type 1 has
                                // no choices, so it gets no choice-count part.
                                String quizType;
                                if (mQuizType == 0) {
                                    quizType = "_객관식";
                                } else if (mQuizType == 1) {
                                    quizType = "_주관식";
                                } else {
                                    quizType = "_랜덤";
                                }

                                if (mIsHangul) {
                                    quizType += "_한글";
                                } else {
                                    quizType += "_영어";
                                }

                                if (mQuizType != 1) {
                                    if (mIsSolution4) {
                                        quizType += "_보기 4개";
                                    } else {
                                        quizType += "_보기 3개";
                                    }
                                }

                                quizType += "_" + DateParser.getCurrentTimeSeoul("yyyyMMddhhmmss");
                                // xlsxOutputType 1 routes the picker result to the quiz exporter.
                                xlsxOutputType = 1;
                                mSaveDeckName = item.getDeckName() + "_시험지" + quizType + ".xlsx";
                                safCreateFile("excel", mSaveDeckName, null);
                            }
                        } else {
                            UtilsFunction.showToast(getContext(), getString(R.string.info_unknown_error), Toast.LENGTH_SHORT);
                        }
                    } catch (Exception e) {
                        UtilsFunction.showToast(getContext(), "단어장 선택에 문제가 있습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                    }

                    break;
                // Request 10 is the network notice from downNotification; confirming it opens the
                // sound download screen for the deck stored in AppConst.
                case 10:
                    startActivity(new Intent(getContext(), ActivityDialogSoundDownload.class));
                    break;
                // Requests 11 and 12 come from the export error dialogs. Confirming retries the
                // same export with the stored path, deck, name and settings.
                case 11: {
                    if (!mTaskIng) {
                        outputXlsxTask();
                    }

                    break;
                }
                case 12: {
                    if (!mTaskIng) {
                        outputTestXlsxTask();
                    }

                    break;
                }
                // Request 13 confirms leaving reorder mode without saving. Reloading from the
                // database restores the stored order and drops the dragged one; if a task is
                // running, the mode stays on.
                case 13: {
                    if (!mTaskIng) {
                        mIsSortMode = false;

                        getBinding().rlDescription.setVisibility(View.VISIBLE);
                        getBinding().rlDelete.setVisibility(View.GONE);

                        new MyDeckTask().execute();
                    }

                    break;
                }
                // Request 48 returns the created document. Its URI is stored before mTaskIng is
                // checked, so a busy fragment keeps the path but does not export. A null Intent
                // falls into the catch and shows the folder-path toast.
                case 48:
                    try {
                        mSaveFilePath = intent.getData();
                        if (!mTaskIng) {
                            if (xlsxOutputType == 0) {
                                outputXlsxTask();
                            } else if (xlsxOutputType == 1) {
                                outputTestXlsxTask();
                            }
                        }
                    } catch (Exception e) {
                        UtilsFunction.showToast(getContext(), "죄송합니다. 선택하신 폴더 경로에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 알려 주시면 최대한 빠르게 수정하겠습니다.", Toast.LENGTH_SHORT);
                    }

                    break;
            }
        }
    }

    /**
     * Picks the dialog kind from the connection type, mobile or wifi (case ignored); both answer
     * as request 10. Any other value only shows the connection-failure toast.
     */
    private void downNotification() {
        String networkType = UtilsFunction.isNetworkType(getContext());
        if (networkType.equalsIgnoreCase("mobile")) {
            Intent intentEdit = new Intent(getContext(), ActivityDialogTwoButton.class);
            intentEdit.putExtra("kind", 10);
            startActivityForResult(intentEdit, 10);
        } else if (networkType.equalsIgnoreCase("wifi")) {
            Intent intentEdit = new Intent(getContext(), ActivityDialogTwoButton.class);
            intentEdit.putExtra("kind", 20);
            startActivityForResult(intentEdit, 10);
        } else {
            UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Removes a deck and everything stored under it, then updates the recent-view preferences, the
     * grid and the cover files. Negative numbers, which belong to the bookmark tiles, are refused.
     * Every failure after that check is swallowed, so a partial delete shows no message.
     */
    public void deleteDeck(int deckNo, String deckImageBasicUrl) {
        try {
            if (deckNo < 0) {
                UtilsFunction.showToast(getContext(), "단어장 번호에 문제가 있습니다.", Toast.LENGTH_SHORT);
                return;
            }

            MyWordDb mMyWordDbManager = new MyWordDb(getContext());

            // Deck, chapter and word rows are deleted by deck number through one connection, which
            // is closed before the preferences are touched.
            mMyWordDbManager.deleteDataFromDB("deck", "deck_no =" + deckNo);
            mMyWordDbManager.deleteDataFromDB("chapter", "deck_no =" + deckNo);
            mMyWordDbManager.deleteDataFromDB("word", "deck_no =" + deckNo);

            mMyWordDbManager.close();

            // If getMyWordLatestStudy returns 0, the recent-view entry is reset to DECK_TYPE 99
            // with deck and chapter 0. Otherwise, when the entry has type 1 and
            // AppConst.select_deck_no is the deleted deck, it moves to the returned deck and that
            // deck's first chapter.
            int myWordLatestStudy = UtilsFunction.getMyWordLatestStudy(getContext());
            settings = getContext().getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Context.MODE_PRIVATE);
            int deckType = settings.getInt("DECK_TYPE", 99);
            editor = settings.edit();

            if (myWordLatestStudy == 0) {
                editor.putInt("DECK_TYPE", 99);
                editor.putInt("DECK_NO", 0);
                editor.putInt("CHAPTER_NO", 0);
                editor.commit();
            } else {
                if (deckType == 1 && deckNo == AppConst.select_deck_no) {
                    int latestChapterNo = UtilsFunction.getMyWordFirstChapterNo(getContext(), myWordLatestStudy);
                    editor.putInt("DECK_NO", myWordLatestStudy);
                    editor.putInt("CHAPTER_NO", latestChapterNo);
                    editor.commit();
                }
            }

            // Position 0 holds the bookmark tile in every list built by getMyWordList, so only
            // positions above 0 are removed from the grid.
            if (mLongClickNo > 0) {
                mAdapterDeck.deleteItems(mLongClickNo);
            }

            // Same empty-state rule as setUI: when only the -77 tile is left, the empty panel
            // shows.
            if (mAdapterDeck.getItemCount() == 1 && mAdapterDeck.getItem(0).getDeckNo() == -77) {
                getBinding().rlEmpty.setVisibility(View.VISIBLE);
            } else {
                getBinding().rlEmpty.setVisibility(View.GONE);
            }

            // Deletes the three stored cover variants. Local covers carry the ._jpg extension, and
            // the variants differ in the basic part of the name: a_basic.jpg removes a_basic._jpg,
            // a_thumbnail._jpg and a_blur._jpg.
            UtilsFunction.deleteFile(UtilsFunction.getBaseDir(getContext()) + "image/deck/" + deckImageBasicUrl.replace(".jpg", "._jpg"));
            UtilsFunction.deleteFile(UtilsFunction.getBaseDir(getContext()) + "image/deck/" + deckImageBasicUrl.replace("basic", "thumbnail").replace(".jpg", "._jpg"));
            UtilsFunction.deleteFile(UtilsFunction.getBaseDir(getContext()) + "image/deck/" + deckImageBasicUrl.replace("basic", "blur").replace(".jpg", "._jpg"));

            UtilsFunction.showToast(getContext(), "삭제되었습니다.", Toast.LENGTH_SHORT);
        } catch (Exception e) {

        }
    }

    /**
     * Shows or hides the new badge on the menu button. Public so the host activity can call it;
     * any exception is ignored.
     */
    public void setMenuNew(boolean show) {
        try {
            if (show) {
                getBinding().ivNew.setVisibility(View.VISIBLE);
            } else {
                getBinding().ivNew.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads the tile list off the main thread through getMyWordList and hands it to setUI. Sets
     * mTaskIng and shows the shared dialog before running, and clears both afterwards.
     */
    private class MyDeckTask extends AsyncTask<Void, Void, ArrayList<Deck.MyDeck>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Deck.MyDeck> doInBackground(Void... voids) {
            return getMyWordList();
        }

        @Override
        protected void onPostExecute(ArrayList<Deck.MyDeck> resultList) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            mTaskIng = false;

            // The result is applied only while an activity exists and the fragment is added, so a
            // result that arrives after the user has left is dropped.
            if (getLifecycleActivity() != null && isAdded() && resultList != null && resultList.size() != 0) {
                setUI(resultList);
            }

            super.onPostExecute(resultList);
        }
    }

    /**
     * Searches every saved word by name, meaning and pronunciation, attaches each hit's deck and
     * chapter names, and shows the hits in the list adapter.
     */
    private class MyWordSearchTask extends AsyncTask<Void, Void, ArrayList<Deck.SearchMyWord>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Deck.SearchMyWord> doInBackground(Void... voids) {
            ArrayList<Deck.SearchMyWord> wordList = new ArrayList<>();
            ArrayList<String> arrayColumns = new ArrayList<>();

            arrayColumns.add("deck_no");
            arrayColumns.add("chapter_no");
            arrayColumns.add("word_no");
            arrayColumns.add("word_name");
            arrayColumns.add("word_solution");
            arrayColumns.add("word_pronunciation");
            arrayColumns.add("word_example");
            arrayColumns.add("word_example_read");
            arrayColumns.add("word_image_thumbnail_url");
            arrayColumns.add("word_image_basic_url");
            arrayColumns.add("word_sound_url");

            // SQL 문자열 안에 들어가므로 작은따옴표를 이스케이프한다
            String escapedKeyword = keyword.replace("'", "''");

            MyWordDb mMyWordDbManager = new MyWordDb(getContext());
            // LIKE with wildcards on both sides matches the text anywhere in any of the three
            // columns. Results are ordered only by deck_no, so chapters within one deck can
            // alternate.
            List<Bundle> results = mMyWordDbManager.getDataFromDB("word", arrayColumns, "word_name like '%" + escapedKeyword + "%' OR word_solution like '%" + escapedKeyword + "%' OR word_pronunciation like '%" + escapedKeyword + "%' ORDER BY deck_no ASC");

            // Deck and chapter names are looked up only when a row's deck or chapter differs from
            // the previous row. Rows (deck 3, chapter 1), (3, 1), (3, 2), (5, 2) cost two deck
            // lookups and three chapter lookups. A new deck always forces a chapter lookup,
            // because the same chapter number can exist in another deck.
            int tempDeckNo = 0;
            int tempChapterNo = 0;
            String tempDeckName = "";
            String tempChapterName = "";

            for (int i = 0, listSize = results.size(); i < listSize; i++) {
                int deckNo = Integer.parseInt(results.get(i).getString(arrayColumns.get(0)));
                int chapterNo = Integer.parseInt(results.get(i).getString(arrayColumns.get(1)));
                boolean isDeckNo;

                if (deckNo == tempDeckNo) {
                    isDeckNo = false;
                } else {
                    ArrayList<String> arrayCUColumns = new ArrayList<>();
                    arrayCUColumns.add("deck_name");
                    List<Bundle> getdeckInfo = mMyWordDbManager.getDataFromDB("deck", arrayCUColumns, "deck_no=" + deckNo);
                    tempDeckName = getdeckInfo.get(0).getString(arrayCUColumns.get(0));
                    tempDeckNo = deckNo;
                    isDeckNo = true;
                }

                if (isDeckNo || chapterNo != tempChapterNo) {
                    ArrayList<String> arrayCUColumns = new ArrayList<>();
                    arrayCUColumns.add("chapter_name");
                    List<Bundle> getdeckInfo = mMyWordDbManager.getDataFromDB("chapter", arrayCUColumns, "deck_no=" + deckNo + " AND chapter_no=" + chapterNo);
                    tempChapterName = getdeckInfo.get(0).getString(arrayCUColumns.get(0));
                    tempChapterNo = chapterNo;
                }

                wordList.add(new Deck.SearchMyWord(deckNo, tempDeckName, chapterNo, tempChapterName, Integer.parseInt(results.get(i).getString(arrayColumns.get(2))), results.get(i).getString(arrayColumns.get(3)), results.get(i).getString(arrayColumns.get(4)), results.get(i).getString(arrayColumns.get(5)), results.get(i).getString(arrayColumns.get(6)), results.get(i).getString(arrayColumns.get(7)), results.get(i).getString(arrayColumns.get(8)), results.get(i).getString(arrayColumns.get(9)), results.get(i).getString(arrayColumns.get(10))));
            }

            mMyWordDbManager.close();

            return wordList;
        }

        @Override
        protected void onPostExecute(ArrayList<Deck.SearchMyWord> result_list) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            mTaskIng = false;

            // A missing result or zero hits keeps the previous list on screen and only shows a
            // toast naming the keyword. The adapter is created on the first hit; after that its
            // list is replaced and the view jumps back to the first row.
            if (getLifecycleActivity() != null && isAdded()) {
                if (result_list != null && result_list.size() != 0) {
                    if (!isSetAdapterSearch) {
                        mAdapterSearchWord = new AdapterSearchWord(getContext(), result_list, Glide.with(getLifecycleActivity()));
                        getBinding().lvSearch.setAdapter(mAdapterSearchWord);
                        isSetAdapterSearch = true;
                    } else {
                        if (mAdapterSearchWord != null) {
                            mAdapterSearchWord.updateItems(result_list);
                            getBinding().lvSearch.setSelection(0);
                        }
                    }
                } else {
                    UtilsFunction.showToast(getContext(), "'" + keyword + "'에 대한 검색 결과가 없습니다.", Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result_list);
        }
    }

    /**
     * Asks the server to remove every bookmark and, on success, clears the local bookmark table
     * and flags. The result is a two-element list: an int code and a message string.
     */
    private class BookMarkAllOffTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            int resultCode = 0;
            ArrayList<Object> getResultId = new ArrayList<>();
            String resultMessage = "";
            JSONObject jObject = null;

            // Code 99 means signed out and -99 means no network; both return with an empty message
            // before any request is made.
            if (AppConst.loginNo == 0) {
                getResultId.add(99);
                getResultId.add(resultMessage);
                return getResultId;
            }

            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                getResultId.add(-99); // 네트워크 미접속
                getResultId.add(resultMessage);
                return getResultId;
            }

            ArrayList<String> targetParam = new ArrayList<>();
            ArrayList<Object> dataParam = new ArrayList<>();

            String netUrl = "http://api.vendor.example/do.php/";
            int netConnectTimeOut = 5000;
            int netReadTimeOut = 10000;

            // The request carries one field, action, set to bookmark_off_all; targetParam and
            // dataParam are paired by index.
            dataParam.add("bookmark_off_all");
            targetParam.add("action");

            try {
                jObject = new AppJson(netUrl, targetParam, dataParam, netConnectTimeOut, netReadTimeOut).getJSONObject();
                // Status "1" means the server accepted. Local bookmark rows are deleted, every
                // word's bookmark flag is reset, and the recent-view entry gets the same reset
                // deleteDeck uses: DECK_TYPE 99 with deck and chapter 0.
                if (jObject.getString("status").equals("1")) {
                    MyWordDb mMyWordDbManager = new MyWordDb(getContext());
                    mMyWordDbManager.deleteDataFromDB("bookmark", "_id>0");
                    mMyWordDbManager.updateDataFromDB("word", "bookmark=0 where _id>0");
                    mMyWordDbManager.close();

                    settings = getContext().getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Context.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putInt("DECK_TYPE", 99);
                    editor.putInt("DECK_NO", 0);
                    editor.putInt("CHAPTER_NO", 0);
                    editor.commit();

                    resultCode = 1; //성공
                } else {
                    // Any other status is turned into a code and message by network_status_0. The
                    // completion handler shows that message for code 3 and opens the update dialog
                    // for 77.
                    ArrayList<Object> statusResult = UtilsFunction.network_status_0(getContext(), jObject);
                    resultCode = (int) statusResult.get(0);
                    resultMessage = (String) statusResult.get(1);
                }
            } catch (JSONException e) {
                // JSON and other failures are mapped to codes by helpers. JSONException is caught
                // first because it is the narrower type.
                resultCode = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                resultCode = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jObject);
            }

            getResultId.add(resultCode);
            getResultId.add(resultMessage);

            return getResultId;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> resultList) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            mTaskIng = false;

            // mTaskIng is cleared before the success branch, so the reload started there is not
            // blocked by this task's own flag.
            if (resultList != null) {
                int resultCode = (int) resultList.get(0);
                String resultMessage = (String) resultList.get(1);

                // Code 1 shows a toast and reloads the tiles, which turns the bookmark tile into
                // -77. Codes not listed here produce no feedback.
                if (resultCode == 1) {
                    UtilsFunction.showToast(getContext(), "삭제되었습니다.", Toast.LENGTH_SHORT);
                    if (!mTaskIng) {
                        new MyDeckTask().execute();
                    }
                } else if (resultCode == 3) {
                    UtilsFunction.showToast(getContext(), resultMessage, Toast.LENGTH_SHORT);
                } else if (resultCode == 99) {
                    UtilsFunction.showToast(getContext(), "로그인이 필요합니다.", Toast.LENGTH_SHORT);
                } else if (resultCode == 77) {
                    Intent intentEdit = new Intent(getContext(), ActivityDialogUpdate.class);
                    startActivity(intentEdit);
                } else if (resultCode == -88) {
                    ArrayList<Object> errorList = UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName());
                    resultMessage = (String) errorList.get(1);
                    UtilsFunction.showToast(getContext(), resultMessage, Toast.LENGTH_SHORT);
                } else if (resultCode == -99) {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(resultList);
        }
    }

    public boolean getIsWordSearchMode() {
        return mIsWordSearchMode;
    }

    /**
     * Changes only the flag; the views switch when setSearchMode is called.
     */
    public void setIsWordSearchMode(boolean isWordSearchMode) {
        mIsWordSearchMode = isWordSearchMode;
    }

    public boolean getIsSortMode() {
        return mIsSortMode;
    }

    /**
     * Asks whether to drop the new order. The answer arrives as request 13, which reloads the
     * saved order.
     */
    public void cancelSortMode() {
        Intent intentEdit = new Intent(getContext(), ActivityDialogTwoButton.class);
        intentEdit.putExtra("kind", 57);
        startActivityForResult(intentEdit, 13);
    }

    /**
     * Binds deck tiles for the three-column grid. Holds the fragment's tile list by reference,
     * moves entries during drags, and reads fragment state (sort mode, selected deck, bookmark
     * count, task flag) on every bind and click.
     */
    public class AdapterDeck extends RecyclerView.Adapter<AdapterDeck.ViewHolder> implements IItemTouchHelperAdapter {
        /**
         * Scratch value reused across binds; it holds the current tile's image path or URL only
         * during onBindViewHolder.
         */
        private String imageUrl = "";
        private ArrayList<Deck.MyDeck> items;
        private final OnStartDragListener mDragListener;
        private final RequestManager glide;
        private int deviceWidth;
        private Context context;

        public AdapterDeck(Context context, ArrayList<Deck.MyDeck> items, OnStartDragListener dragListener, RequestManager glide) {
            this.context = context;
            this.items = items;
            this.mDragListener = dragListener;
            this.glide = glide;
            // Screen width, read once; it sizes every tile in the ViewHolder constructor.
            this.deviceWidth = UtilsFunction.getDisplay(context).get("width");
        }

        /**
         * Moves the dragged tile by swapping neighbours one step at a time. A target of 0 is
         * refused so the bookmark tile stays first. From 1 to 4 swaps (1,2), (2,3), (3,4), leaving
         * the dragged tile at 4 and shifting the others left by one. Only the in-memory order
         * changes; tv_delete_ok saves it.
         */
        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            if (toPosition > 0) {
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
        }

        /**
         * Replaces the list reference; the old list is no longer read by this adapter.
         */
        public void updateItems(ArrayList<Deck.MyDeck> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Removes by position and rebinds every tile, so each stored tag is refreshed to its new
         * position.
         */
        public void deleteItems(int position) {
            items.remove(position);
            notifyDataSetChanged();
        }

        /**
         * Returns the live list in its current order; tv_delete_ok writes this order back as the
         * deck order.
         */
        public ArrayList<Deck.MyDeck> getItemAll() {
            return items;
        }

        public Deck.MyDeck getItem(int position) {
            return items.get(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.grid_my_deck, viewGroup, false);
            return new ViewHolder(view);
        }

        /**
         * Bookmark tiles (-88, -77) show the bookmark layout with the shared count and hide the
         * badge and handle. Other tiles load their cover, then set their badge and handle.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.tvTitle.setText(items.get(position).getDeckName());
            imageUrl = items.get(position).getDeckImageBasicUrl();

            if (items.get(position).getDeckNo() == -88 || items.get(position).getDeckNo() == -77) {
                holder.rlDeck.setVisibility(View.GONE);
                holder.rlBookmark.setVisibility(View.VISIBLE);
                holder.tvBookmarkCount.setText("총 단어 " + UtilsFunction.getNumberFormat(mBookmarkCount));
                holder.ivNew.setVisibility(View.GONE);
                holder.ivMove.setVisibility(View.GONE);
            } else {
                holder.rlDeck.setVisibility(View.VISIBLE);
                holder.rlBookmark.setVisibility(View.GONE);
                // Decks the user created keep covers locally under image/deck with the ._jpg
                // extension. Caching is turned off for them, so a replaced cover with the same
                // file name shows at once.
                if (UtilsFunction.getCreateTypeMyCreate(items.get(position).getCreateType())) {
                    try {
                        glide
                                .load(new File(UtilsFunction.getBaseDir(getContext()) + "image/deck/" + imageUrl.replace(".jpg", "._jpg")))
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.color.no_color).error(R.drawable.img_voca_cover_default))
                                .into(holder.ivTitle);
                    } catch (Exception e) {

                    }
                } else {
                    // With mIsSiwonSchoolTab set, a downloaded deck first tries its copy on
                    // storage. If that file is missing, imageUrl is reset to the original URL and
                    // loaded as in the default branch.
                    if (mIsSiwonSchoolTab) {
                        imageUrl = UtilsFunction.getSdcardDeckImage(context, imageUrl);

                        try {
                            File orgImageFile = new File(imageUrl);
                            if (orgImageFile.exists()) {
                                glide
                                        .load(orgImageFile)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.no_color).error(R.drawable.img_voca_cover_default))
                                        .into(holder.ivTitle);
                            } else {
                                imageUrl = items.get(position).getDeckImageBasicUrl();

                                glide
                                        .load(imageUrl)
                                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.drawable.img_voca_cover_default))
                                        .into(holder.ivTitle);
                            }
                        } catch (Exception e) {

                        }
                    } else {
                        try {
                            glide
                                    .load(imageUrl)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.drawable.img_voca_cover_default))
                                    .into(holder.ivTitle);
                        } catch (Exception e) {

                        }
                    }
                }

                // New
                if (items.get(position).getNewDeck() == 0) {
                    // Badge rules: a deck flagged new always shows the new icon. Otherwise only
                    // the last opened deck shows the recent image, and all others hide the badge.
                    if (mMyDeckSelectNo == items.get(position).getDeckNo()) {
                        holder.ivNew.setBackgroundResource(R.drawable.img_thumbnail_recently);
                        holder.ivNew.setVisibility(View.VISIBLE);
                    } else {
                        holder.ivNew.setVisibility(View.GONE);
                    }
                } else {
                    holder.ivNew.setBackgroundResource(R.drawable.icon_myvoca_new);
                    holder.ivNew.setVisibility(View.VISIBLE);
                }

                // Move
                if (mIsSortMode) {
                    // In sort mode the edit icon keeps its space but is hidden, and the handle
                    // takes its place.
                    holder.ivEditDeck.setVisibility(View.INVISIBLE);
                    holder.ivMove.setVisibility(View.VISIBLE);
                } else {
                    holder.ivEditDeck.setVisibility(View.VISIBLE);
                    holder.ivMove.setVisibility(View.GONE);
                }

                // The handle starts a drag on touch down and returns false, so the event still
                // reaches other handlers. The tag is set on each bind because holders are reused
                // at new positions.
                holder.ivMove.setTag(position);
                holder.ivMove.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mDragListener.onStartDrag(holder);
                        }
                        return false;
                    }
                });
            }

            // Main
            holder.itemView.setTag(position);
            // Taps are ignored while a task runs, in sort mode, or before the adapter field is
            // assigned. The position comes from the tag at click time, so it matches the latest
            // bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTaskIng) {
                        return;
                    }

                    if (mIsSortMode) {
                        return;
                    }

                    if (mAdapterDeck == null) {
                        return;
                    }

                    int position = (int) v.getTag();
                    final Deck.MyDeck item = items.get(position);

                    // The -77 tile only reports that there are no bookmarks and is not saved as
                    // the last selection. Any other tile is saved as FIRST_MY_DECK_SELECT_NO,
                    // which getMyWordList reads to place the recent badge and the first scroll.
                    if (item.getDeckNo() == -77) {
                        UtilsFunction.showToast(context, "북마크한 단어가 없습니다.", Toast.LENGTH_SHORT);
                    } else {
                        settings = getContext().getSharedPreferences("APP_FIRST_INFO_PREF", Context.MODE_PRIVATE);
                        editor = settings.edit();
                        editor.putInt("FIRST_MY_DECK_SELECT_NO", item.getDeckNo());
                        editor.commit();

                        // The -88 tile opens the word list in bookmark mode, set through the
                        // static sActionType before the start, and stores DECK_TYPE 0 as the
                        // recent view. A real deck clears its new flag only in memory, since the
                        // database flag was already cleared on load, and opens its chapter list in
                        // the tab container.
                        if (item.getDeckNo() == -88) {
                            Intent intentMyWordList = new Intent(getContext(), ActivityWordList.class);
                            ActivityWordList.sActionType = "bookmark";
                            startActivity(intentMyWordList);

                            settings = getContext().getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Context.MODE_PRIVATE);
                            editor = settings.edit();
                            editor.putInt("DECK_TYPE", 0);
                            editor.commit();
                        } else {
                            item.setNewDeck(0);

                            // Chapter
                            Bundle data = new Bundle();
                            Fragment fragmentWordList = new FragmentMyWordChapterList();
                            data.putInt("deck_no", item.getDeckNo());
                            fragmentWordList.setArguments(data);
                            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab2, fragmentWordList, 0, true, getString(R.string.Fragment_MyWordList));
                        }
                    }
                }
            });

            holder.ivEditDeck.setTag(position);
            holder.ivEditDeck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deckEdit(view);
                }
            });

            // A long press does the same as the edit icon; returning true consumes it, so no click
            // follows.
            holder.itemView.setTag(position);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    deckEdit(view);
                    return true;
                }
            });
        }

        /**
         * Stores the tapped position in mLongClickNo and opens the edit menu, unless a task runs,
         * sort mode is on, playback is active, or the adapter field is unset. Only the playback
         * case explains itself with a toast.
         */
        private void deckEdit(View view) {
            if (!mTaskIng && !mIsSortMode && !PlayService.Service_ing && mAdapterDeck != null) {
                int position = (int) view.getTag();
                mLongClickNo = position;
                goEdit();
            } else {
                if (PlayService.Service_ing) {
                    UtilsFunction.showToast(context, "죄송합니다. 재생 중에는 단어장을 편집할 수 없습니다. 재생을 일시정지가 아닌 완전히 정지하신 후 다시 시도해 주세요.", Toast.LENGTH_SHORT);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onItemDismiss(int position) {

        }

        /**
         * Looks up the tile views once and sizes each tile from the screen width. Width 1080 gives
         * 1080 / 3 = 360, a tile height of (int)(360 × 0.93) = 334 and a title height of (int)(360
         * × 0.37) = 133 pixels. The division is integer, so width 1081 also gives 360.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements IItemTouchHelperViewHolder {
            private RelativeLayout rlDeck;
            private RelativeLayout rlBookmark;
            private TextView tvTitle;
            private TextView tvBookmarkCount;
            private TextView tvInfoCount;
            private ImageView ivTitle;
            private ImageView ivEditDeck;
            private ImageView ivNew;
            private ImageView ivMove;
            private final ViewDataBinding binding;

            public ViewHolder(View itemView) {
                super(itemView);
                rlDeck = (RelativeLayout) itemView.findViewById(R.id.rl_deck);
                rlBookmark = (RelativeLayout) itemView.findViewById(R.id.rl_bookmark);
                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvBookmarkCount = (TextView) itemView.findViewById(R.id.tv_bookmark_count);
                tvInfoCount = (TextView) itemView.findViewById(R.id.tv_info_count);
                ivTitle = (ImageView) itemView.findViewById(R.id.iv_title);
                ivEditDeck = (ImageView) itemView.findViewById(R.id.iv_edit_deck);
                ivNew = (ImageView) itemView.findViewById(R.id.iv_new);
                ivMove = (ImageView) itemView.findViewById(R.id.iv_move);

                // Grid 높이 조절
                tvInfoCount.setVisibility(View.GONE);

                // The params are grid params because the view was inflated with the RecyclerView
                // as parent and attachToRoot false, which lets the layout manager supply them.
                GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                params.height = (int) ((deviceWidth / 3) * 0.93);
                itemView.requestLayout();

                RelativeLayout.LayoutParams tvTitleParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                tvTitleParams.height = (int) ((deviceWidth / 3) * 0.37);
                tvTitleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                tvTitle.requestLayout();

                binding = DataBindingUtil.bind(itemView);
            }

            /**
             * Lifts the dragged tile with a Z translation of 50 while it is held and sets it back
             * to 0 on release; that property exists only from Lollipop on.
             */
            @Override
            public void onItemSelected() {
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
    }

    /**
     * Array adapter for search hits that keeps its own list, so getCount and getItem read that
     * list rather than the one given to the superclass; updateItems swaps it.
     */
    private class AdapterSearchWord extends ArrayAdapter<Deck.SearchMyWord> {
        private ViewHolderSearchWord viewHolder;
        private ArrayList<Deck.SearchMyWord> items;
        private final Context context;
        private LayoutInflater vi;
        private final RequestManager glide;
        private float wordNameTextSize;
        private float wordSolutionTextSize;
        private float wordPronunciationTextSize;
        private float wordExampleTextSize;
        /**
         * Night mode is read once when the adapter is created; later mode changes are not seen by
         * this adapter.
         */
        private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();

        public AdapterSearchWord(Context context, ArrayList<Deck.SearchMyWord> items, RequestManager glide) {
            super(context, R.layout.list_my_word_search, items);
            this.context = context;
            this.items = items;
            this.glide = glide;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Text sizes in dip are read from the user's settings once per adapter, and every
            // newly inflated row applies them in getView.
            HashMap<String, Float> textSize = UtilsFunction.getWordTextSize(context);
            wordNameTextSize = textSize.get("name");
            wordSolutionTextSize = textSize.get("solution");
            wordPronunciationTextSize = textSize.get("pronunciation");
            wordExampleTextSize = textSize.get("example");
        }

        public void updateItems(ArrayList<Deck.SearchMyWord> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public Deck.SearchMyWord getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Uses the holder pattern: a new row inflates its layout, finds its views, applies text
         * sizes and stores the holder as its tag, while recycled rows fetch the holder back. The
         * viewHolder field only carries the current row's holder within this call.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = vi.inflate(R.layout.list_my_word_search, null);

                viewHolder = new ViewHolderSearchWord();
                viewHolder.tvWordName = (TextView) view.findViewById(R.id.tv_word_name);
                viewHolder.tvWordSolution = (TextView) view.findViewById(R.id.tv_word_solution);
                viewHolder.tvWordPronunciation = (TextView) view.findViewById(R.id.tv_word_pronunciation);
                viewHolder.tvWordExample = (TextView) view.findViewById(R.id.tv_word_example);
                viewHolder.tvWordExampleRead = (TextView) view.findViewById(R.id.tv_word_example_read);
                viewHolder.tvDeckLocation = (TextView) view.findViewById(R.id.tv_deck_location);
                viewHolder.ivWord = (ImageView) view.findViewById(R.id.iv_word);

                viewHolder.tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize);
                viewHolder.tvWordSolution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
                viewHolder.tvWordPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
                viewHolder.tvWordExample.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
                viewHolder.tvWordExampleRead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderSearchWord) view.getTag();
            }

            if (viewHolder != null) {
                // 단어·뜻 표시에 실패하면 발음과 예문 표시는 건너뛴다
                boolean isTextSet = true;
                try {
                    // Highlights the first occurrence of keyword, matched case-sensitively:
                    // keyword ap in apple gives start 0 and a span from 0 to 2, and a word without
                    // it is shown plain. The query used LIKE, which ignores ASCII case, so a hit
                    // may have no exact-case match here.
                    int spanPosNameStart = items.get(position).getWordName().indexOf(keyword);
                    if (spanPosNameStart != -1) {
                        SpannableStringBuilder spannable = new SpannableStringBuilder(items.get(position).getWordName());
                        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title)), spanPosNameStart, spanPosNameStart + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.tvWordName.setText(spannable);
                    } else {
                        viewHolder.tvWordName.setText(items.get(position).getWordName());
                    }

                    int spanPosSolutionStart = items.get(position).getWordSolution().indexOf(keyword);
                    if (spanPosSolutionStart != -1) {
                        SpannableStringBuilder spannable = new SpannableStringBuilder(items.get(position).getWordSolution());
                        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title)), spanPosSolutionStart, spanPosSolutionStart + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.tvWordSolution.setText(spannable);
                    } else {
                        viewHolder.tvWordSolution.setText(items.get(position).getWordSolution());
                    }
                } catch (Exception e) {
                    try {
                        viewHolder.tvWordName.setText(items.get(position).getWordName());
                        viewHolder.tvWordSolution.setText(items.get(position).getWordSolution());
                    } catch (Exception e1) {
                        isTextSet = false;
                    }
                }

                if (isTextSet) {
                    try {
                        // Pronunciation is hidden when empty; otherwise it is highlighted like the
                        // name, and a failed highlight falls back to plain text.
                        if (items.get(position).getWordPronunciation().length() > 0) {
                            viewHolder.tvWordPronunciation.setVisibility(View.VISIBLE);
                            try {
                                int spanPosPronunciationStart = items.get(position).getWordPronunciation().indexOf(keyword);
                                if (spanPosPronunciationStart != -1) {
                                    SpannableStringBuilder spannable = new SpannableStringBuilder(items.get(position).getWordPronunciation());
                                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title)), spanPosPronunciationStart, spanPosPronunciationStart + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    viewHolder.tvWordPronunciation.setText(spannable);
                                } else {
                                    viewHolder.tvWordPronunciation.setText(items.get(position).getWordPronunciation());
                                }
                            } catch (Exception e) {
                                viewHolder.tvWordPronunciation.setText(items.get(position).getWordPronunciation());
                            }
                        } else {
                            viewHolder.tvWordPronunciation.setVisibility(View.GONE);
                        }

                        // 예문
                        String wordExample = items.get(position).getWordExample();
                        // The example and its reading show only when non-empty and are never
                        // highlighted.
                        if (wordExample.length() != 0) {
                            viewHolder.tvWordExample.setText(items.get(position).getWordExample());
                            viewHolder.tvWordExample.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.tvWordExample.setVisibility(View.GONE);
                        }

                        String wordExampleRead = items.get(position).getWordExampleRead();
                        if (wordExampleRead.length() != 0) {
                            viewHolder.tvWordExampleRead.setText(items.get(position).getWordExampleRead());
                            viewHolder.tvWordExampleRead.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.tvWordExampleRead.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }
                }

                // Each row names where the word lives as the deck name, a dash and the chapter
                // name; the search task fills both.
                viewHolder.tvDeckLocation.setText(items.get(position).getDeckName() + " - " + items.get(position).getChapterName());

                // The thumbnail shows only when a URL exists. In night mode, PNG thumbnails are
                // tinted black, and other formats have any tint cleared.
                if (items.get(position).getWordImageThumbnailUrl().length() > 0) {
                    viewHolder.ivWord.setVisibility(View.VISIBLE);
                    try {
                        glide.load(items.get(position).getWordImageThumbnailUrl())
                                .apply(new RequestOptions().placeholder(R.color.no_color).error(R.drawable.img_empty_thumbnail))
                                .into(viewHolder.ivWord);

                        if (isNightModeEnabled) {
                            String imageUrl = items.get(position).getWordImageThumbnailUrl();
                            if (imageUrl.contains(".png")) {
                                viewHolder.ivWord.setColorFilter(ContextCompat.getColor(context, R.color.black));
                            } else viewHolder.ivWord.clearColorFilter();
                        }
                    } catch (Exception e) {

                    }
                } else {
                    viewHolder.ivWord.setVisibility(View.GONE);
                }
            }

            return view;
        }
    }

    /**
     * Per-row cache of views, stored in the row's tag.
     */
    private class ViewHolderSearchWord {
        private TextView tvWordName;
        private TextView tvWordSolution;
        private TextView tvWordPronunciation;
        private TextView tvWordExample;
        private TextView tvWordExampleRead;
        private TextView tvDeckLocation;
        private ImageView ivWord;
    }

    /**
     * Opening a hit stores its deck and chapter as the shared selection and as the recent view
     * with DECK_TYPE 1, then opens the word list with the word number so that screen can find the
     * hit. sActionType is static and must be set before the activity starts.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (parent == getBinding().lvSearch) {
            AppConst.select_deck_no = mAdapterSearchWord.getItem(position).getDeckNo();
            AppConst.select_chapter_no = mAdapterSearchWord.getItem(position).getChapterNo();
            settings = getContext().getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("DECK_TYPE", 1);
            editor.putInt("DECK_NO", AppConst.select_deck_no);
            editor.putInt("CHAPTER_NO", AppConst.select_chapter_no);
            editor.commit();

            ActivityWordList.sActionType = "tab_my_deck_offline";
            Intent intentWordList = new Intent(getContext(), ActivityWordList.class);
            intentWordList.putExtra("is_my_deck", true);
            intentWordList.putExtra("search_word_no", mAdapterSearchWord.getItem(position).getWordNo());
            startActivity(intentWordList);
        }
    }

    /**
     * Chooses the edit menu for the tile at mLongClickNo. -99 and -77 open nothing, -88 asks to
     * clear all bookmarks (request 7), and any other deck opens the three-button menu as request 9
     * with a kind taken from its create type and speaker.
     */
    private void goEdit() {
        Deck.MyDeck item = mAdapterDeck.getItem(mLongClickNo);
        int deckNo = item.getDeckNo();
        if (deckNo == -99) {
            return;
        }

        if (deckNo == -77) {
            return;
        }

        if (deckNo == -88) {
            Intent intentEdit = new Intent(getContext(), ActivityDialogTwoButton.class);
            intentEdit.putExtra("kind", 12);
            startActivityForResult(intentEdit, 7);
            return;
        }

        // For user-created decks, kind is 1 when the speaker is not -88 and getCreateTypeIncludeDB
        // holds, else 5. For other decks, isSpeaker needs a speaker other than -88 plus either
        // getCreateTypeIncludeDB or a speaker other than 0. For a deck not created by the user,
        // speaker 0 without the DB type gives kind 8, and speaker 2 gives 6.
        Intent intentEdit = new Intent(getContext(), ActivityDialogThreeButton.class);
        if (UtilsFunction.getCreateTypeMyCreate(item.getCreateType())) {
            if (item.getSpeakerNoSelect() != -88) {
                if (UtilsFunction.getCreateTypeIncludeDB(item.getCreateType())) {
                    intentEdit.putExtra("kind", 1);
                } else {
                    intentEdit.putExtra("kind", 5);
                }
            } else {
                intentEdit.putExtra("kind", 5);
            }
        } else {
            boolean isSpeaker = item.getSpeakerNoSelect() != -88
                    && (UtilsFunction.getCreateTypeIncludeDB(item.getCreateType()) || item.getSpeakerNoSelect() != 0);

            if (isSpeaker) {
                intentEdit.putExtra("kind", 6);
            } else {
                intentEdit.putExtra("kind", 8);
            }
        }

        startActivityForResult(intentEdit, 9);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_create: {
                // Signed-out users get a sign-in prompt, answered as request 5, instead of the
                // word-adding screen.
                if (AppConst.loginNo == 0) {
                    Intent intentLogin = new Intent(getContext(), ActivityDialogTwoButton.class);
                    intentLogin.putExtra("kind", 1);
                    startActivityForResult(intentLogin, 5);
                } else {
                    Intent intentAddWordMethod = new Intent(getContext(), ActivityAddWordMethod.class);
                    intentAddWordMethod.putExtra("kind", 0);
                    startActivity(intentAddWordMethod);
                }

                break;
            }
            case R.id.iv_top_move: {
                moveTop();
                break;
            }
            // The left button opens the drawer in grid mode and acts as back in search mode, where
            // it restores the grid and hides the keyboard. The drawer is reached through the
            // static activity context and is skipped when that is null.
            case R.id.rl_left_menu: {
                if (!mIsWordSearchMode) {
                    if (ActivityMainTab.sContext != null) {
                        ((ActivityMainTab) ActivityMainTab.sContext).setOpenDrawer();
                    }
                }

                if (mIsWordSearchMode) {
                    mIsWordSearchMode = false;
                    setSearchMode();
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }

                break;
            }
            // Backup needs an attached activity and a network connection before goBackup runs.
            case R.id.rl_save_deck: {
                if (getLifecycleActivity() != null) {
                    if (!UtilsFunction.isNetworkAvailable(getContext())) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    } else {
                        goBackup();
                    }
                }

                break;
            }
            // In search mode the button clears the field; otherwise it switches to search mode.
            // Both paths then focus the field and force the keyboard open.
            case R.id.rl_search: {
                if (mIsWordSearchMode) {
                    getBinding().etSearch.setText("");
                } else {
                    mIsWordSearchMode = true;
                    setSearchMode();
                }

                getBinding().etSearch.requestFocus();
                imm.showSoftInput(getBinding().etSearch, InputMethodManager.SHOW_FORCED);

                break;
            }
            case R.id.tv_delete_cancel: {
                if (mIsSortMode) {
                    cancelSortMode();
                }

                break;
            }
            // Saves the dragged order. tbReCreate_if_exist runs on the deck table, then
            // updateShowOrder writes show order from the adapter's live list, passed as the single
            // element of deckList; the work runs on the main thread.
            case R.id.tv_delete_ok: {
                if (mIsSortMode) {
                    if (mAdapterDeck != null) {
                        MyWordDb mMyWordDbManager = new MyWordDb(getContext());
                        mMyWordDbManager.tbReCreate_if_exist("deck");

                        ArrayList<Object> deckList = new ArrayList<>();
                        deckList.add(mAdapterDeck.getItemAll());

                        mMyWordDbManager.updateShowOrder("deck", deckList);
                        mMyWordDbManager.close();

                        mIsSortMode = false;

                        getBinding().rlDescription.setVisibility(View.VISIBLE);
                        getBinding().rlDelete.setVisibility(View.GONE);

                        mAdapterDeck.notifyDataSetChanged();

                        UtilsFunction.showToast(getContext(), "변경되었습니다.", Toast.LENGTH_SHORT);
                    }
                }

                break;
            }
        }
    }

    /**
     * Jumps to the first row of whichever list is visible; errors are ignored.
     */
    public void moveTop() {
        try {
            if (mIsWordSearchMode) {
                getBinding().lvSearch.setSelection(0);
            } else {
                getBinding().rvDeck.scrollToPosition(0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Signed-out users get the sign-in prompt (request 5); everyone else gets the three-button
     * menu of kind 11 as request 14.
     */
    private void goBackup() {
        if (AppConst.loginNo == 0) {
            Intent intentLogin = new Intent(getContext(), ActivityDialogTwoButton.class);
            intentLogin.putExtra("kind", 1);
            startActivityForResult(intentLogin, 5);
        } else {
            Intent intentEdit = new Intent(getContext(), ActivityDialogThreeButton.class);
            intentEdit.putExtra("kind", 11);
            startActivityForResult(intentEdit, 14);
        }
    }

    /**
     * Switches every header and body view between the grid and search layouts based on
     * mIsWordSearchMode, which callers must set first. Entering search hides the empty panel and
     * the new badge; leaving restores the badge from the host activity.
     */
    public void setSearchMode() {
        if (mIsWordSearchMode) {
            getBinding().ivLeft.setBackgroundResource(R.drawable.back_black_on_off);
            getBinding().rlSearchList.setVisibility(View.VISIBLE);
            getBinding().rvDeck.setVisibility(View.INVISIBLE);
            getBinding().ivCreate.setVisibility(View.GONE);
            getBinding().tvSearch.setVisibility(View.GONE);

            getBinding().etSearch.setVisibility(View.VISIBLE);
            getBinding().ivSearch.setBackgroundResource(R.drawable.close_search_on_off);

            getBinding().rlEmpty.setVisibility(View.GONE);
            getBinding().rlDescription.setVisibility(View.GONE);

            setMenuNew(false);
        } else {
            getBinding().ivLeft.setBackgroundResource(R.drawable.left_menu_on_off);
            getBinding().rlSearchList.setVisibility(View.GONE);
            getBinding().rvDeck.setVisibility(View.VISIBLE);
            getBinding().ivCreate.setVisibility(View.VISIBLE);
            getBinding().tvSearch.setVisibility(View.VISIBLE);

            getBinding().ivSearch.setBackgroundResource(R.drawable.deck_search_on_off);
            getBinding().rlDescription.setVisibility(View.VISIBLE);
            getBinding().etSearch.setVisibility(View.GONE);

            try {
                // Leaving search recomputes the empty panel from the adapter. An empty list throws
                // IndexOutOfBoundsException, which is ignored.
                if (mAdapterDeck.getItemCount() == 1 && mAdapterDeck.getItem(0).getDeckNo() == -77) {
                    getBinding().rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    getBinding().rlEmpty.setVisibility(View.GONE);
                }
            } catch (IndexOutOfBoundsException e) {

            }

            setMenuNew(ActivityMainTab.mIsNewMenu);
        }
    }

    /**
     * Writes the chosen deck as an XLSX word list to mSaveFilePath on an IO thread through RxJava
     * and reports back on the main thread. The callable returns [code, message]: 1 when written;
     * 12, 13 or 14 for a missing path, deck or name; 4 for a deck without words; 5 to 11 for
     * failures.
     */
    @SuppressWarnings("ConstantConditions")
    private void outputXlsxTask() {
        // The dialog and the flag are set on the calling thread before subscribing, so other
        // starts see mTaskIng right away.
        UtilsFunction.showDialog(mDialog, getLifecycleActivity());
        mTaskIng = true;

        Observable
                .fromCallable(() -> {
                    ArrayList<Object> arrayList = new ArrayList<>();
                    String e = "";
                    int RESULT_CODE = 0;

                    try {
                        // Guard clauses return before the database is opened, each with its own
                        // code and message.
                        if (mSaveFilePath == null) {
                            arrayList.add(12);
                            arrayList.add(getString(R.string.info_file_path_null));
                            return arrayList;
                        }

                        if (mSaveDeckNo == 0) {
                            arrayList.add(13);
                            arrayList.add(getString(R.string.info_file_deck_no_zero));
                            return arrayList;
                        }

                        if (mSaveDeckName == null || (mSaveDeckName != null && mSaveDeckName.length() == 0)) {
                            arrayList.add(14);
                            arrayList.add(getString(R.string.info_file_deck_name_null));
                            return arrayList;
                        }

                        MyWordDb mMyWordDbManager = new MyWordDb(getContext());
                        ArrayList<String> arrayColumns = new ArrayList<>();
                        arrayColumns.add("word_no");
                        arrayColumns.add("word_name");
                        arrayColumns.add("word_solution");
                        arrayColumns.add("word_pronunciation");
                        arrayColumns.add("word_example");
                        arrayColumns.add("word_example_read");
                        String where = "deck_no =" + mSaveDeckNo;
                        // This query only checks that the deck has words; the rows written to the
                        // sheet are read again chapter by chapter below.
                        List<Bundle> results = mMyWordDbManager.getDataFromDB("word", arrayColumns, where);

                        if (results.size() == 0) {
                            mMyWordDbManager.close();
                            arrayList.add(4);
                            arrayList.add("단어가 없습니다. 단어장을 확인해 주세요.");
                            return arrayList;
                        }

                        // Sheet layout: row 0 holds a title, row 1 the six column headers, and
                        // word rows start at row 2 in the same column order.
                        XSSFWorkbook workbook = new XSSFWorkbook();
                        XSSFSheet sheet = workbook.createSheet();
                        workbook.setSheetName(workbook.getSheetIndex(sheet), getString(R.string.app_name));
                        XSSFRow row = sheet.createRow(0);
                        XSSFCell cell = row.createCell(0);
                        cell.setCellValue("암기고래 단어장 내보내기");

                        row = sheet.createRow(1);
                        cell = row.createCell(0);
                        cell.setCellValue("챕터 이름");
                        cell = row.createCell(1);
                        cell.setCellValue("단어");
                        cell = row.createCell(2);
                        cell.setCellValue("뜻");
                        cell = row.createCell(3);
                        cell.setCellValue("발음(옵션)");
                        cell = row.createCell(4);
                        cell.setCellValue("예문(옵션)");
                        cell = row.createCell(5);
                        cell.setCellValue("예문 뜻(옵션)");

                        ArrayList<String> arrayCUColumns = new ArrayList<>();
                        arrayCUColumns.add("chapter_no");
                        arrayCUColumns.add("chapter_name");
                        where = "deck_no =" + mSaveDeckNo + " ORDER BY show_order ASC, chapter_no ASC";
                        // Chapters come in saved display order; consecutive rows with the same
                        // chapter_no are added only once.
                        List<Bundle> getChapterList = mMyWordDbManager.getDataFromDB("chapter", arrayCUColumns, where);

                        ArrayList<Deck.ChapterExcelOutput> chapterList = new ArrayList<>();
                        int tempChapterNo = 0;

                        for (int i = 0, listSize = getChapterList.size(); i < listSize; i++) {
                            int chapterNo = Integer.parseInt(getChapterList.get(i).getString(arrayCUColumns.get(0)));
                            String chapterName = getChapterList.get(i).getString(arrayCUColumns.get(1));
                            if (chapterNo != tempChapterNo) {
                                tempChapterNo = chapterNo;
                                chapterList.add(new Deck.ChapterExcelOutput(i, chapterNo, chapterName));
                            }
                        }

                        String tempChapterName = "";
                        ArrayList<Deck.WordExcelOutput> wordList = new ArrayList<>();

                        // Words are gathered chapter by chapter in display order, so a word whose
                        // chapter_no has no chapter row is not exported.
                        for (int i = 0, listSize = chapterList.size(); i < listSize; i++) {
                            int chapterNo = chapterList.get(i).getChapterNo();
                            String chapterName = chapterList.get(i).getChapterName();
                            where = "deck_no =" + mSaveDeckNo + " AND chapter_no=" + chapterNo + " ORDER BY show_order ASC, _id ASC";
                            List<Bundle> getdeckInfo = mMyWordDbManager.getDataFromDB("word", arrayColumns, where);
                            for (int j = 0; j < getdeckInfo.size(); j++) {
                                wordList.add(new Deck.WordExcelOutput(
                                        Integer.parseInt(getdeckInfo.get(j).getString(arrayColumns.get(0))),
                                        chapterName,
                                        getdeckInfo.get(j).getString(arrayColumns.get(1)),
                                        getdeckInfo.get(j).getString(arrayColumns.get(2)),
                                        getdeckInfo.get(j).getString(arrayColumns.get(3)),
                                        getdeckInfo.get(j).getString(arrayColumns.get(4)),
                                        getdeckInfo.get(j).getString(arrayColumns.get(5))
                                ));
                            }
                        }

                        // The chapter name goes into column 0 only on the first word of each run.
                        // With chapter A holding two words and B one, row 2 shows A, row 3 leaves
                        // column 0 empty, and row 4 shows B. The comparison is by name, so
                        // adjacent chapters with the same name share one label.
                        for (int i = 0, listSize = wordList.size(); i < listSize; i++) {
                            row = sheet.createRow(i + 2);

                            String chapterName = wordList.get(i).getChapterName();
                            if (!tempChapterName.equals(chapterName)) {
                                tempChapterName = chapterName;
                                cell = row.createCell(0);
                                cell.setCellValue(chapterName);
                            }

                            cell = row.createCell(1);
                            cell.setCellValue(wordList.get(i).getWordName());
                            cell = row.createCell(2);
                            cell.setCellValue(wordList.get(i).getWordSolution());
                            cell = row.createCell(3);
                            cell.setCellValue(wordList.get(i).getWordPronunciation());
                            cell = row.createCell(4);
                            cell.setCellValue(wordList.get(i).getWordExample());
                            cell = row.createCell(5);
                            cell.setCellValue(wordList.get(i).getWordExampleRead());
                        }

                        mMyWordDbManager.close();

                        // Writes through a file descriptor opened by the content resolver in write
                        // mode. Code 1 is set right after the write, but a failure while flushing
                        // or closing in finally replaces it with 7.
                        FileOutputStream fout = null;
                        ParcelFileDescriptor pfd = null;

                        try {
                            pfd = getContext().getContentResolver().openFileDescriptor(mSaveFilePath, "w");
                            FileDescriptor fileDescriptor = pfd.getFileDescriptor();
                            fout = new FileOutputStream(fileDescriptor);
                            workbook.write(fout);
                            RESULT_CODE = 1;
                        } catch (FileNotFoundException ee) {
                            e = ee.getMessage().toString();
                            RESULT_CODE = 5;
                        } catch (IOException ffs2) {
                            e = ffs2.getMessage().toString();
                            RESULT_CODE = 6;
                        } finally {
                            try {
                                if (fout != null) {
                                    fout.flush();
                                    fout.close();
                                }
                                if (pfd != null) {
                                    pfd.close();
                                }
                            } catch (IOException ffs2) {
                                e = ffs2.getMessage().toString();
                                RESULT_CODE = 7;
                            }
                        }
                    } catch (POIXMLException p) {
                        e = p.getMessage().toString();
                        RESULT_CODE = 8;
                    } catch (NullPointerException n) {
                        e = n.getMessage().toString();
                        RESULT_CODE = 9;
                    } catch (RuntimeException r) {
                        e = r.getMessage().toString();
                        RESULT_CODE = 10;
                    } catch (Exception ffs) {
                        e = ffs.getMessage().toString();
                        RESULT_CODE = 11;
                    }

                    arrayList.add(RESULT_CODE);
                    arrayList.add(e);
                    return arrayList;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (getLifecycleActivity() != null && isAdded() && result != null) {
                        int RESULT_CODE = (int) result.get(0);
                        if (RESULT_CODE == 1) {
                            UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0, "선택하신 폴더에 파일 이름 '" + mSaveDeckName + "'로 내보냈습니다.", true, 30000);
                        } else {
                            String errorMessage = (String) result.get(1);
                            Intent intentOutputExcelError = new Intent(getContext(), ActivityDialogTwoButton.class);
                            intentOutputExcelError.putExtra("kind", 74);
                            intentOutputExcelError.putExtra("content", "죄송합니다. 내보내기에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요. Error Code : " + String.valueOf(RESULT_CODE) + ", Error Message : " + errorMessage);
                            startActivityForResult(intentOutputExcelError, 11);
                        }
                    }

                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    mTaskIng = false;
                });
    }

    /**
     * Builds a two-sheet quiz workbook, questions on the first sheet and answers on the second,
     * from the stored deck and quiz settings, and writes it to mSaveFilePath. It returns the same
     * [code, message] list and codes as outputXlsxTask, plus 15 for create type 0 and 16 for too
     * few words.
     */
    @SuppressWarnings("ConstantConditions")
    private void outputTestXlsxTask() {
        new ThreadTask<Void, ArrayList<Object>>() {
            // One generator per export, created in doInBackground and shared by question type,
            // answer slot and wrong-choice draws.
            private Random mRandom;

            @Override
            protected void onPreExecute() {
                mTaskIng = true;
                UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            }

            @Override
            protected ArrayList<Object> doInBackground(Void params) {
                int RESULT_CODE = 0;
                String e = "";
                ArrayList<Object> list = new ArrayList<>();

                try {
                    if (mSaveFilePath == null) {
                        RESULT_CODE = 12;
                        e = getString(R.string.info_file_path_null);
                        list.add(RESULT_CODE);
                        list.add(e);
                        return list;
                    }

                    if (mSaveDeckNo == 0) {
                        RESULT_CODE = 13;
                        e = getString(R.string.info_file_deck_no_zero);
                        list.add(RESULT_CODE);
                        list.add(e);
                        return list;
                    }

                    if (mSaveDeckName == null || (mSaveDeckName != null && mSaveDeckName.length() == 0)) {
                        RESULT_CODE = 14;
                        e = getString(R.string.info_file_deck_name_null);
                        list.add(RESULT_CODE);
                        list.add(e);
                        return list;
                    }

                    // The quiz export also needs a non-zero create type, because the create type
                    // decides where wrong choices come from.
                    if (mSaveCreateType == 0) {
                        RESULT_CODE = 15;
                        e = getString(R.string.info_file_deck_create_type_zero);
                        list.add(RESULT_CODE);
                        list.add(e);
                        return list;
                    }

                    MyWordDb mMyWordDbManager = new MyWordDb(getContext());
                    ArrayList<String> arrayColumns = new ArrayList<>();
                    arrayColumns.add("word_no");
                    arrayColumns.add("word_name");
                    arrayColumns.add("word_solution");
                    arrayColumns.add("word_pronunciation");
                    arrayColumns.add("word_example");
                    arrayColumns.add("word_example_read");
                    String where = "deck_no =" + mSaveDeckNo;
                    // This query only checks that the deck has words; the rows are read again
                    // below in the chosen order.
                    List<Bundle> results = mMyWordDbManager.getDataFromDB("word", arrayColumns, where);

                    if (results.size() == 0) {
                        mMyWordDbManager.close();
                        RESULT_CODE = 4;
                        e = "단어가 없습니다. 단어장을 확인해 주세요.";
                        list.add(RESULT_CODE);
                        list.add(e);
                        return list;
                    }

                    XSSFWorkbook workbook = new XSSFWorkbook();
                    XSSFSheet sheet1 = workbook.createSheet();
                    XSSFSheet sheet2 = workbook.createSheet();
                    // Sheet names are the app name plus a quiz or answer label. Row 0 of the quiz
                    // sheet gets a title and a name field; the answer sheet gets a title.
                    workbook.setSheetName(workbook.getSheetIndex(sheet1), getString(R.string.app_name) + " 시험지");
                    workbook.setSheetName(workbook.getSheetIndex(sheet2), getString(R.string.app_name) + " 답안지");

                    XSSFRow row1 = sheet1.createRow(0);
                    XSSFRow row2 = sheet2.createRow(0);
                    XSSFCell cell = row1.createCell(0);
                    cell.setCellValue("암기고래 시험지");
                    cell = row1.createCell(1);
                    cell.setCellValue("이름 :");
                    cell = row2.createCell(0);
                    cell.setCellValue("암기고래 답안지");

                    row1 = sheet1.createRow(2);
                    cell = row1.createCell(0);

                    // Row 2 of the quiz sheet holds the instruction for the chosen type and side;
                    // type 2 uses one mixed instruction.
                    if (mQuizType == 0) {
                        if (mIsHangul) {
                            cell.setCellValue("뜻에 맞는 단어를 고르세요.");
                        } else {
                            cell.setCellValue("단어에 맞는 뜻을 고르세요.");
                        }
                    } else if (mQuizType == 1) {
                        if (mIsHangul) {
                            cell.setCellValue("뜻에 맞는 단어 작성하세요.");
                        } else {
                            cell.setCellValue("단어의 뜻을 작성하세요.");
                        }
                    } else {
                        cell.setCellValue("알맞는 것을 고르거나 작성하세요.");
                    }

                    ArrayList<Deck.WordExcelOutput> wordList = new ArrayList<>();

                    // Shuffled order reads every deck word in display order and then shuffles; the
                    // chapter field is set to "0" because the quiz never prints it. The other
                    // branch collects words chapter by chapter, as the word-list export does.
                    if (mIsOrderRandom) {
                        results = mMyWordDbManager.getDataFromDB("word", arrayColumns, "deck_no =" + mSaveDeckNo + " ORDER BY show_order ASC, _id ASC");

                        for (int i = 0; i < results.size(); i++) {
                            wordList.add(new Deck.WordExcelOutput(Integer.parseInt(results.get(i).getString(arrayColumns.get(0))), "0", results.get(i).getString(arrayColumns.get(1)), results.get(i).getString(arrayColumns.get(2)), results.get(i).getString(arrayColumns.get(3)), results.get(i).getString(arrayColumns.get(4)), results.get(i).getString(arrayColumns.get(5))));
                        }

                        Collections.shuffle(wordList);
                    } else {
                        ArrayList<String> arrayCUColumns = new ArrayList<>();
                        arrayCUColumns.add("chapter_no");
                        arrayCUColumns.add("chapter_name");
                        where = "deck_no =" + mSaveDeckNo + " ORDER BY show_order ASC, chapter_no ASC";
                        List<Bundle> getChapterList = mMyWordDbManager.getDataFromDB("chapter", arrayCUColumns, where);

                        ArrayList<Deck.ChapterExcelOutput> chapterList = new ArrayList<>();
                        int tempChapterNo = 0;

                        for (int i = 0, listSize = getChapterList.size(); i < listSize; i++) {
                            int chapterNo = Integer.parseInt(getChapterList.get(i).getString(arrayCUColumns.get(0)));
                            String chapterName = getChapterList.get(i).getString(arrayCUColumns.get(1));
                            if (chapterNo != tempChapterNo) {
                                tempChapterNo = chapterNo;
                                chapterList.add(new Deck.ChapterExcelOutput(i, chapterNo, chapterName));
                            }
                        }

                        for (int i = 0, listSize = chapterList.size(); i < listSize; i++) {
                            int chapterNo = chapterList.get(i).getChapterNo();
                            String chapterName = chapterList.get(i).getChapterName();
                            where = "deck_no =" + mSaveDeckNo + " AND chapter_no=" + chapterNo + " ORDER BY show_order ASC, _id ASC";
                            List<Bundle> getdeckInfo = mMyWordDbManager.getDataFromDB("word", arrayColumns, where);
                            for (int j = 0; j < getdeckInfo.size(); j++) {
                                wordList.add(new Deck.WordExcelOutput(
                                        Integer.parseInt(getdeckInfo.get(j).getString(arrayColumns.get(0))),
                                        chapterName,
                                        getdeckInfo.get(j).getString(arrayColumns.get(1)),
                                        getdeckInfo.get(j).getString(arrayColumns.get(2)),
                                        getdeckInfo.get(j).getString(arrayColumns.get(3)),
                                        getdeckInfo.get(j).getString(arrayColumns.get(4)),
                                        getdeckInfo.get(j).getString(arrayColumns.get(5))
                                ));
                            }
                        }
                    }

                    int wordCount = wordList.size();
                    mRandom = new Random();

                    // 0: 기본 단어 DB에서 오답 보기를 가져온다, 1: 단어장 안의 단어로 오답 보기를 만든다
                    int solutionType;
                    // Decks whose create type passes getCreateTypeIncludeDB draw wrong choices
                    // from default_word (type 0). Other decks draw from their own words (type 1),
                    // which needs at least three words so that two other words can serve as wrong
                    // choices; fewer stops with code 16.
                    if (UtilsFunction.getCreateTypeIncludeDB(mSaveCreateType)) {
                        solutionType = 0;
                    } else {
                        if (wordCount <= 2) {
                            mMyWordDbManager.close();
                            RESULT_CODE = 16;
                            e = getString(R.string.info_quiz_min_3);
                            list.add(RESULT_CODE);
                            list.add(e);
                            return list;
                        }
                        solutionType = 1;
                    }

                    // Questions start at row 4 of the quiz sheet, with one blank row between
                    // questions. With three choices, question 1 sits on row 4 and its choices on 5
                    // to 7; rowIndex is then 8, is bumped to 9 for question 2, and its choices go
                    // on 10 to 12. Answers go to row i + 2 of the answer sheet, one per question.
                    int rowIndex = 4;
                    for (int i = 0; i < wordCount; i++) {
                        if (i > 0) {
                            rowIndex++;
                        }

                        row1 = sheet1.createRow(rowIndex++);
                        row2 = sheet2.createRow(i + 2);

                        // Type 2 picks choice or written form per question. The side flips at
                        // random only when mIsHangul is set; otherwise it stays on the word side,
                        // although a number is still drawn.
                        int quizTypeForRandom = mQuizType;
                        boolean isHangulForRandom = mIsHangul;
                        if (mQuizType == 2) {
                            quizTypeForRandom = mRandom.nextInt(2);
                            int textTypeRandom = mRandom.nextInt(2);
                            if (mIsHangul) {
                                isHangulForRandom = textTypeRandom != 0;
                            }
                        }

                        if (quizTypeForRandom == 0) {
                            String wordName;
                            String wordSolution;
                            int wordNo = wordList.get(i).getWordNo();

                            cell = row1.createCell(0);

                            // With isHangulForRandom the question shows the meaning and the
                            // choices show words; otherwise the reverse. wordSolution always holds
                            // the correct choice text.
                            if (isHangulForRandom) {
                                wordName = wordList.get(i).getWordSolution();
                                wordSolution = wordList.get(i).getWordName();
                            } else {
                                wordName = wordList.get(i).getWordName();
                                wordSolution = wordList.get(i).getWordSolution();
                            }

                            cell.setCellValue((i + 1) + ". " + wordName);

                            ArrayList<Object> tempListWord = getWordListRandWordSolution(wordList, i, mRandom, isHangulForRandom, solutionType, mMyWordDbManager, mSaveLanguage1);
                            int tempWordNo1 = (int) tempListWord.get(0);
                            String tempWordSolution1 = (String) tempListWord.get(1);
                            int errorCount0 = 0;
                            // The first wrong choice is redrawn while its word_no equals the
                            // answer's word_no, at most 11 times, after which a duplicate is kept.
                            while (tempWordNo1 == wordNo && errorCount0 < 11) {
                                tempListWord = getWordListRandWordSolution(wordList, i, mRandom, isHangulForRandom, solutionType, mMyWordDbManager, mSaveLanguage1);
                                tempWordNo1 = (int) tempListWord.get(0);
                                tempWordSolution1 = (String) tempListWord.get(1);
                                errorCount0++;
                            }

                            // The second wrong choice is redrawn up to 11 times while its word_no
                            // matches the first wrong choice or the answer; after that the last
                            // draw is kept.
                            tempListWord = getWordListRandWordSolution(wordList, i, mRandom, isHangulForRandom, solutionType, mMyWordDbManager, mSaveLanguage1);
                            int tempWordNo2 = (int) tempListWord.get(0);
                            String tempWordSolution2 = (String) tempListWord.get(1);
                            int errorCount1 = 0;
                            while ((tempWordNo2 == tempWordNo1 || tempWordNo2 == wordNo) && errorCount1 < 11) {
                                tempListWord = getWordListRandWordSolution(wordList, i, mRandom, isHangulForRandom, solutionType, mMyWordDbManager, mSaveLanguage1);
                                tempWordNo2 = (int) tempListWord.get(0);
                                tempWordSolution2 = (String) tempListWord.get(1);
                                errorCount1++;
                            }

                            String tempWordSolution3 = "";
                            String answerNumberText = "";
                            int textCount = 1;

                            // The third wrong choice follows the same rule against all three
                            // earlier numbers. textCount, the answer's slot, is drawn from 1 to 4
                            // with four choices or 1 to 3 with three, so the textCount 4 branch
                            // runs only with four choices.
                            if (mIsSolution4) {
                                tempListWord = getWordListRandWordSolution(wordList, i, mRandom, isHangulForRandom, solutionType, mMyWordDbManager, mSaveLanguage1);
                                int tempWordNo3 = (int) tempListWord.get(0);
                                tempWordSolution3 = (String) tempListWord.get(1);
                                int errorCount2 = 0;
                                while ((tempWordNo3 == tempWordNo1 || tempWordNo3 == tempWordNo2 || tempWordNo3 == wordNo) && errorCount2 < 11) {
                                    tempListWord = getWordListRandWordSolution(wordList, i, mRandom, isHangulForRandom, solutionType, mMyWordDbManager, mSaveLanguage1);
                                    tempWordNo3 = (int) tempListWord.get(0);
                                    tempWordSolution3 = (String) tempListWord.get(1);
                                    errorCount2++;
                                }

                                textCount = mRandom.nextInt(4) + 1;
                            } else {
                                textCount = mRandom.nextInt(3) + 1;
                            }

                            // textCount는 정답이 들어갈 보기 번호
                            if (textCount == 1) {
                                // The answer goes into slot textCount, and the wrong choices fill
                                // the other slots in draw order. The escaped prefixes label slots
                                // 1 to 4, and answerNumberText keeps the label of the answer's
                                // slot.
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2460 " + wordSolution);
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2461 " + tempWordSolution1);
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2462 " + tempWordSolution2);
                                if (mIsSolution4) {
                                    row1 = sheet1.createRow(rowIndex++);
                                    row1.createCell(0).setCellValue("\u2463 " + tempWordSolution3);
                                }

                                answerNumberText = "\u2460";
                            } else if (textCount == 2) {
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2460 " + tempWordSolution1);
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2461 " + wordSolution);
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2462 " + tempWordSolution2);
                                if (mIsSolution4) {
                                    row1 = sheet1.createRow(rowIndex++);
                                    row1.createCell(0).setCellValue("\u2463 " + tempWordSolution3);
                                }

                                answerNumberText = "\u2461";
                            } else if (textCount == 3) {
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2460 " + tempWordSolution1);
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2461 " + tempWordSolution2);
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2462 " + wordSolution);
                                if (mIsSolution4) {
                                    row1 = sheet1.createRow(rowIndex++);
                                    row1.createCell(0).setCellValue("\u2463 " + tempWordSolution3);
                                }

                                answerNumberText = "\u2462";
                            } else if (textCount == 4) {
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2460 " + tempWordSolution1);
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2461 " + tempWordSolution2);
                                row1 = sheet1.createRow(rowIndex++);
                                row1.createCell(0).setCellValue("\u2462 " + tempWordSolution3);
                                if (mIsSolution4) {
                                    row1 = sheet1.createRow(rowIndex++);
                                    row1.createCell(0).setCellValue("\u2463 " + wordSolution);
                                }

                                answerNumberText = "\u2463";
                            }

                            // The answer sheet lists the question number and the label of the
                            // answer's slot.
                            row2.createCell(0).setCellValue((i + 1) + ". " + answerNumberText);
                        } else if (quizTypeForRandom == 1) {
                            cell = row1.createCell(0);
                            if (isHangulForRandom) {
                                cell.setCellValue((i + 1) + ". " + wordList.get(i).getWordSolution());
                                row2.createCell(0).setCellValue((i + 1) + ". " + wordList.get(i).getWordName());
                            } else {
                                cell.setCellValue((i + 1) + ". " + wordList.get(i).getWordName());
                                row2.createCell(0).setCellValue((i + 1) + ". " + wordList.get(i).getWordSolution());
                            }
                        }
                    }

                    // Closed only after the last wrong-choice query, since
                    // getWordListRandWordSolution reuses this connection.
                    mMyWordDbManager.close();

                    FileOutputStream fout = null;
                    ParcelFileDescriptor pfd = null;

                    try {
                        pfd = getContext().getContentResolver().openFileDescriptor(mSaveFilePath, "w");
                        FileDescriptor fileDescriptor = pfd.getFileDescriptor();
                        fout = new FileOutputStream(fileDescriptor);
                        workbook.write(fout);
                        RESULT_CODE = 1;
                    } catch (FileNotFoundException ee) {
                        e = ee.getMessage().toString();
                        RESULT_CODE = 5;
                    } catch (IOException ffs2) {
                        e = ffs2.getMessage().toString();
                        RESULT_CODE = 6;
                    } finally {
                        try {
                            if (fout != null) {
                                fout.flush();
                                fout.close();
                            }
                            if (pfd != null) {
                                pfd.close();
                            }
                        } catch (IOException ffs2) {
                            e = ffs2.getMessage().toString();
                            RESULT_CODE = 7;
                        }
                    }
                } catch (POIXMLException p) {
                    e = p.getMessage().toString();
                    RESULT_CODE = 8;
                } catch (NullPointerException n) {
                    e = n.getMessage().toString();
                    RESULT_CODE = 9;
                } catch (RuntimeException r) {
                    e = r.getMessage().toString();
                    RESULT_CODE = 10;
                } catch (Exception ffs) {
                    e = ffs.getMessage().toString();
                    RESULT_CODE = 11;
                }

                list.add(RESULT_CODE);
                list.add(e);

                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<Object> result) {
                // Same reporting as outputXlsxTask, except that a retry from the error dialog
                // returns as request 12.
                if (getLifecycleActivity() != null && isAdded() && result != null) {
                    int RESULT_CODE = (int) result.get(0);
                    if (RESULT_CODE == 1) {
                        UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0, "선택하신 폴더에 파일 이름 '" + mSaveDeckName + "'로 시험지를 만들었습니다.", true, 30000);
                    } else {
                        String error = (String) result.get(1);
                        Intent intentOutputExcelError = new Intent(getContext(), ActivityDialogTwoButton.class);
                        intentOutputExcelError.putExtra("kind", 74);
                        intentOutputExcelError.putExtra("content", "죄송합니다. 시험지 생성에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요. Error Code : " + String.valueOf(RESULT_CODE) + ", Error Message : " + error);
                        startActivityForResult(intentOutputExcelError, 12);
                    }
                }

                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                mTaskIng = false;
            }
        }.execute(null);
    }

    /**
     * Draws one wrong choice for question currentCount and returns [word_no, text], where text is
     * the word name when isHangul is set and the meaning otherwise.
     */
    private ArrayList<Object> getWordListRandWordSolution(ArrayList<Deck.WordExcelOutput> wordList, int currentCount, Random random, boolean isHangul, int solutionType, MyWordDb mMyWordDbManager, int language1) {
        int wordNo = 0;
        String wordSolution = "";
        int wordCount = wordList.size();
        ArrayList<Object> arrayList = new ArrayList<>();

        if (solutionType == 0) {
            ArrayList<String> arrayColumns = new ArrayList<>();
            arrayColumns.add("word_no");

            if (isHangul) {
                arrayColumns.add("word_name");
            } else {
                arrayColumns.add("word_solution");
            }

            List<Bundle> arrayWord = null;
            int errorCount = 0;
            String where = "";

            // Draws a random default_word row in the deck's language, retrying while the result is
            // empty, for at most 11 queries. errorCount rises before the check, so the eleventh
            // empty result ends the loop.
            while (true) {
                errorCount++;
                where = "word_language1=" + language1 + " ORDER BY RANDOM() LIMIT 1";
                arrayWord = mMyWordDbManager.getDataFromDB("default_word", arrayColumns, where);

                if ((arrayWord == null || (arrayWord != null && arrayWord.size() == 0)) && errorCount < 11) {
                    continue;
                } else {
                    break;
                }
            }

            // If every query came back empty, the next word in the list is used instead, wrapping
            // from the last word to the first. With 5 words, question 4 uses word 0 and question 2
            // uses word 3.
            if (arrayWord == null || arrayWord != null && arrayWord.size() <= 0) {
                int tempWordCount = currentCount < wordCount - 1 ? currentCount + 1 : 0;
                wordNo = wordList.get(tempWordCount).getWordNo();
                if (isHangul) {
                    wordSolution = wordList.get(tempWordCount).getWordName();
                } else {
                    wordSolution = wordList.get(tempWordCount).getWordSolution();
                }
            } else {
                wordNo = Integer.parseInt(arrayWord.get(0).getString(arrayColumns.get(0)));
                wordSolution = arrayWord.get(0).getString(arrayColumns.get(1));
            }
        } else {
            // In-deck draws pick a random index and redraw up to 11 times while the text equals
            // the current word's text. After the limit, a word with the same text, even the
            // current word itself, can be returned; the caller's loops separately reject equal
            // word numbers.
            int tempWordCount = random.nextInt(wordCount);
            wordNo = wordList.get(tempWordCount).getWordNo();
            String currentWordName = wordList.get(currentCount).getWordName();
            String currentWordSolution = wordList.get(currentCount).getWordSolution();

            int errorCount = 0;

            if (isHangul) {
                wordSolution = wordList.get(tempWordCount).getWordName();
                while (wordSolution.equals(currentWordName) && errorCount < 11) {
                    tempWordCount = random.nextInt(wordCount);
                    wordNo = wordList.get(tempWordCount).getWordNo();
                    wordSolution = wordList.get(tempWordCount).getWordName();
                    errorCount++;
                }
            } else {
                wordSolution = wordList.get(tempWordCount).getWordSolution();
                while (wordSolution.equals(currentWordSolution) && errorCount < 11) {
                    tempWordCount = random.nextInt(wordCount);
                    wordNo = wordList.get(tempWordCount).getWordNo();
                    wordSolution = wordList.get(tempWordCount).getWordSolution();
                    errorCount++;
                }
            }
        }

        arrayList.add(wordNo);
        arrayList.add(wordSolution);

        return arrayList;
    }
}
