/*
 * Shows a group's shared decks in a grid with newest-first and popularity ordering, paging,
 * pull-to-refresh, an upload entry and uploader-only hiding. GroupDeckListTask is the one loader.
 * Its first run builds the list from the JSON array already held in
 * FragmentGroupViewpager.deck_list, without a request. Every later run posts to the server for a
 * fresh first page or for the page after the last shown deck number, then hands the list to
 * AdapterDeck. DeckHideTask posts a hide request for the deck picked by a long press once the
 * confirm dialog returns. Both tasks set and clear the shared taskIng flag, and every place that
 * starts a task checks it first.
 */
package com.obnevan.amgigorae.group;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentGroupDeckBinding;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.deckShare.FragmentShareHomeContent;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogMyWordSelect;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityMyWordUpload;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGroupDeck extends BaseDataBindingFragment<FragmentGroupDeckBinding>
        implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Two sort choices: index 0 is the popularity order sent as "count" and index 1 the
     * newest-first order sent as "new". onCreate and onClick pick between them by these indexes.
     */
    private ArrayList<Deck.DeckSort> rankSort = new ArrayList<>();
    /**
     * The list task started most recently; the progress dialog's cancel listener cancels it while
     * it is running.
     */
    private GroupDeckListTask aDeckListTask = null;
    private CustomProgressDialog mDialog;

    /**
     * Values from the fragment arguments. user_recent_deck_no holds a deck number as text, is
     * parsed per row to flag newer decks, and is replaced from the server's new_info on a fresh
     * load.
     */
    private String user_grade = "", group_upload_permission = "", user_recent_deck_no = "";
    /**
     * The deck_order value sent with list requests; when it is empty the parameter is left out of
     * the request.
     */
    private String sort_param_rank = "";
    private int group_no = 0;
    /**
     * Deck number chosen by a long press, read later by DeckHideTask after the confirm dialog
     * returns.
     */
    private int select_delete_deck_no = 0;

    private AdapterDeck adapterWord;
    /**
     * isView comes from the arguments and decides whether deck rows can be shown at all;
     * isSetAdapter records that the footer and adapter have been attached once.
     */
    private boolean isView = false;
    private boolean isSetAdapter = false;
    /**
     * taskIng is true from a task's onPreExecute until its result or cancel callback.
     * lastLoadingData marks that no further page exists, so scrolling stops loading. reData stays
     * false until the first list task run, which uses the preloaded array instead of a request.
     */
    private boolean taskIng = false;
    private boolean lastLoadingData = false;
    private boolean reData = false;
    /**
     * Footer below the grid whose text shows either the loading state or the end-of-list state.
     */
    private TextView tvListMore;
    private View footerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments with these keys. user_grade and group_upload_permission are later
        // compared with equals, so they must arrive as non-null strings.
        Bundle bundle = getArguments();
        group_no = bundle.getInt("group_no");
        group_upload_permission = bundle.getString("group_upload_permission");
        user_recent_deck_no = bundle.getString("user_recent_deck_no");
        user_grade = bundle.getString("user_grade");
        isView = bundle.getBoolean("is_view");

        // Filled only when empty so the two sort entries are not added twice; the default is index
        // 1, so the first request asks for newest decks.
        if (rankSort != null && rankSort.size() == 0) {
            Deck.DeckSort deck = new Deck.DeckSort(
                    "인기순",
                    "count");
            rankSort.add(deck);
            deck = new Deck.DeckSort(
                    "최신순",
                    "new");
            rankSort.add(deck);
            sort_param_rank = rankSort.get(1).getSortParam();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is built here, before any task can run, because each task's onPreExecute
        // shows it.
        mDialog = CustomProgressDialog.buildDialog(getContext());
        getBinding().ivUpload.setOnClickListener(this);
        getBinding().tvRecent.setOnClickListener(this);
        getBinding().tvRank.setOnClickListener(this);
        getBinding().gvDeck.setOnItemClickListener(this);
        getBinding().gvDeck.setOnItemLongClickListener(this);
        getBinding().gvDeck.setOnTouchListener(this);
        getBinding().srlGroupDeck.setOnRefreshListener(this);
        getBinding().srlGroupDeck.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));

        // The footer is inflated once and reused; GroupDeckListTask attaches it to the grid the
        // first time it sets the adapter.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_more_footer, null);
        tvListMore = (TextView) footerView.findViewById(R.id.tv_list_more);

        // 다이얼로그 백버튼 이벤트 처리
        mDialog.setCancelable(true);
        // Backing out of the progress dialog cancels a running list task with interruption, which
        // leads to onCancelled rather than onPostExecute.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (aDeckListTask != null && aDeckListTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aDeckListTask.cancel(true);
                }
            }
        });
        getBinding().gvDeck.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once the last page is known, scrolling never triggers another load.
                if (lastLoadingData) {
                    return;
                }
                int listCount = getBinding().gvDeck.getCount();
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Loads the next page when scrolling stops with one of the last three
                    // positions visible, unless a task is already running. For example, with 60
                    // positions, stopping at last visible position 57 or later starts a load-more
                    // run.
                    if ((getBinding().gvDeck.getLastVisiblePosition() >= listCount - 3) && !taskIng) {
                        aDeckListTask = new GroupDeckListTask();
                        aDeckListTask.execute(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only the first time: with no adapter and reData still false, the task takes its
        // first-run path and fills the grid from the preloaded array.
        if (adapterWord == null && !reData) {
            if (!taskIng) {
                aDeckListTask = new GroupDeckListTask();
                aDeckListTask.execute(false);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_deck;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On touch down the grid's parent is allowed to intercept touches again; returning false
        // leaves the event to the grid's own scrolling and click handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getBinding().gvDeck.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return false;
    }

    @Override
    public void onRefresh() {
        // A refresh reloads from the first page, skipped if a task is already running. The swipe
        // spinner is stopped at once because the progress dialog shows the loading instead.
        if (!taskIng) {
            aDeckListTask = new GroupDeckListTask();
            aDeckListTask.execute(false);
        }
        getBinding().srlGroupDeck.setRefreshing(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_recent) {
            // Scrolls to the top, switches to newest-first and restyles the toggle before
            // reloading. If a task is already running, no request is made and the new order
            // applies only to the next one.
            getBinding().gvDeck.setSelection(0);
            sort_param_rank = rankSort.get(1).getSortParam();
            changeListOrder();
            if (!taskIng) {
                aDeckListTask = new GroupDeckListTask();
                aDeckListTask.execute(false);
            }
        } else if (id == R.id.tv_rank) {
            // Same steps as the newest-first branch, using the popularity entry at index 0.
            getBinding().gvDeck.setSelection(0);
            sort_param_rank = rankSort.get(0).getSortParam();
            changeListOrder();
            if (!taskIng) {
                aDeckListTask = new GroupDeckListTask();
                aDeckListTask.execute(false);
            }
        } else if (id == R.id.iv_upload) {
            // Not logged in: a two-button dialog of kind 25 opens through the parent fragment with
            // request code 23, the code onActivityResult answers by opening the login screen.
            if (AppConst.loginNo == 0) {
                Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                intent.putExtra("kind", 25);
                getParentFragment().startActivityForResult(intent, 23);
            } else {
                // Guests cannot upload. When the group limits uploads to "admin", only members
                // graded captain or admin may go on; otherwise any non-guest may. Each allowed
                // path also needs a deck the user made, checked by UtilsFunction.isMyCreatdDeck,
                // before the deck picker opens with request code 1.
                if (user_grade.equals("guest")) {
                    UtilsFunction.showToast(getContext(), "가입을 하면 단어장을 업로드할 수 있습니다.", Toast.LENGTH_SHORT);
                } else if (group_upload_permission.equals("admin")) {
                    if (user_grade.equals("captain") || user_grade.equals("admin")) {
                        if (UtilsFunction.isMyCreatdDeck(getContext())) {
                            Intent intent = new Intent(getContext(), ActivityDialogMyWordSelect.class);
                            intent.putExtra("group_no", group_no);
                            getParentFragment().startActivityForResult(intent, 1);
                        } else {
                            UtilsFunction.showToast(getContext(), "내가 만든 단어장이 없습니다.\n내가 만든 단어장만 공유할 수 있습니다.", Toast.LENGTH_SHORT);
                        }
                    } else {
                        UtilsFunction.showToast(getContext(), "업로드 권한이 없습니다. (캡틴이나 어드민 권한만 올릴 수 있습니다.)", Toast.LENGTH_SHORT);
                    }
                } else {
                    if (UtilsFunction.isMyCreatdDeck(getContext())) {
                        Intent intent = new Intent(getContext(), ActivityDialogMyWordSelect.class);
                        intent.putExtra("group_no", group_no);
                        getParentFragment().startActivityForResult(intent, 1);
                    } else {
                        UtilsFunction.showToast(getContext(), "내가 만든 단어장이 없습니다.\n내가 만든 단어장만 공유할 수 있습니다.", Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    }

    /**
     * 최신순 / 인기순 변경
     */
    private void changeListOrder() {
        // Any sort value other than "new" is styled as the popularity choice.
        if (sort_param_rank.equals("new")) {      // 최신순
            getBinding().tvRecent.setBackgroundResource(R.drawable.btn_general_toggle_left_on);
            getBinding().tvRank.setBackgroundResource(R.drawable.btn_general_toggle_right_off);
            getBinding().tvRecent.setTypeface(null, Typeface.BOLD);
            getBinding().tvRank.setTypeface(null, Typeface.NORMAL);
        } else {  // 인기순
            getBinding().tvRecent.setBackgroundResource(R.drawable.btn_general_toggle_left_off);
            getBinding().tvRank.setBackgroundResource(R.drawable.btn_general_toggle_right_on);
            getBinding().tvRecent.setTypeface(null, Typeface.NORMAL);
            getBinding().tvRank.setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results act, and each request code matches one started elsewhere in this class.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request 1 carries the picked deck number and voice flag from the deck picker
                    // into the upload screen. The group is preset, so the upload location is
                    // marked as already chosen.
                    int deck_no = data.getIntExtra("select_deck_no", 0);
                    boolean voice_exist = data.getBooleanExtra("voice_exist", false);
                    Intent intent = new Intent(getContext(), ActivityMyWordUpload.class);
                    intent.putExtra("voice_exist", voice_exist);
                    intent.putExtra("location_already_set", true);
                    intent.putExtra("upload_group_no", group_no);
                    intent.putExtra("select_deck_no", deck_no);
                    startActivity(intent);
                    break;
                case 23:
                    startActivity(new Intent(getContext(), ActivityLogin.class));
                    break;
                // Request 6 is the confirm dialog from a long press. The hide task uses the
                // select_delete_deck_no stored there and is not started while another task runs.
                case 6:
                    if (!taskIng) {
                        DeckHideTask deckHideTask = new DeckHideTask();
                        deckHideTask.execute();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Only a logged-in user who uploaded the pressed deck may hide it; others get a toast.
            // Any exception here, such as a position outside the items, is swallowed.
            if (AppConst.loginNo != 0 && adapterWord != null) {
                Deck.DeckList deck = adapterWord.getItem(position);
                if (AppConst.loginNo == deck.getUploadUserNo()) {
                    Intent intent2 = new Intent(getContext(), ActivityDialogTwoButton.class);
                    intent2.putExtra("kind", 4);
                    getParentFragment().startActivityForResult(intent2, 6);
                    // Stored after the dialog starts; the value is read only when the result comes
                    // back, so this order is harmless.
                    select_delete_deck_no = deck.getDeckNo();
                } else {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_deck_delect_other_deck), Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {

        }


        // Returning true consumes the long press so onItemClick does not also fire for it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Deck.DeckList deck;
        try {
            // Logged-out users get the same login prompt as the upload button; logged-in taps are
            // ignored while a task is running.
            if (AppConst.loginNo != 0) {
                if (!taskIng && adapterWord != null) {
                    deck = adapterWord.getItem(position);
                    // The tapped deck loses its new badge and its view count goes up by one
                    // locally. The grid shows both when that cell is next drawn, without a reload.
                    deck.setNewDeck(false);
                    deck.setDeckViewCount(deck.getDeckViewCount() + 1);
                    Bundle bundle = new Bundle();
                    bundle.putInt("deck_no", deck.getDeckNo());
                    bundle.putInt("group_no", group_no);
                    Fragment fragment = new FragmentShareChapterList();
                    fragment.setArguments(bundle);
                    // Opens the deck's chapter list inside the container of the current main tab.
                    // Tab indexes 0 to 4 map to tab1 to tab5, and any other value opens nothing.
                    if (ActivityMainTab.sCurrentTab == 0) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab1, fragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
                    } else if (ActivityMainTab.sCurrentTab == 1) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab2, fragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
                    } else if (ActivityMainTab.sCurrentTab == 2) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab3, fragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
                    } else if (ActivityMainTab.sCurrentTab == 3) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab4, fragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
                    } else if (ActivityMainTab.sCurrentTab == 4) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
                    }
                }
            } else {
                Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                intent.putExtra("kind", 25);
                getParentFragment().startActivityForResult(intent, 23);
            }
        } catch (Exception e) {

        }
    }


    /**
     * =======================================================================
     * Adapter
     */
    private class AdapterDeck extends ArrayAdapter<Deck.DeckList> {
        /**
         * items is the list the grid reads; getCount and getItem are overridden to read it, so
         * replacing it through updateItems changes what is shown.
         */
        private Context context;
        private ArrayList<Deck.DeckList> items = null;
        private LayoutInflater inflator;
        /**
         * A single holder field is reassigned on each getView call to point at the holder of the
         * cell being bound.
         */
        private FragmentShareHomeContent.ViewHolderBook viewHolder;
        private final RequestManager glide;

        public AdapterDeck(Activity c, ArrayList<Deck.DeckList> items, RequestManager glide) {
            super(c, R.layout.grid_deck_home, items);

            this.context = c;
            this.items = items;
            this.glide = glide;
            inflator = c.getLayoutInflater();


        }

        /**
         * Replaces the list reference rather than copying into it. The task passes a new list on
         * every run, built from a copy of the old one when loading more.
         */
        public void updateItems(ArrayList<Deck.DeckList> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Returns the live list; GroupDeckListTask copies it before appending a page.
         */
        public ArrayList<Deck.DeckList> getItemAll() {
            return this.items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Deck.DeckList getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell without a holder tag is treated like a new one and inflated again.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflator.inflate(R.layout.grid_deck_home, null);
                viewHolder = new FragmentShareHomeContent.ViewHolderBook();
                viewHolder.rlTitle = (RelativeLayout) convertView.findViewById(R.id.rl_title);
                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.tvInfoCount = (TextView) convertView.findViewById(R.id.tv_info_count);
                viewHolder.ivTitle = (ImageView) convertView.findViewById(R.id.iv_title);
                viewHolder.ivNew = (ImageView) convertView.findViewById(R.id.iv_new);
                viewHolder.ivInfo1 = (ImageView) convertView.findViewById(R.id.iv_info_1);
                viewHolder.ivBtnSelect = (ImageButton) convertView.findViewById(R.id.iv_btn_select);

                viewHolder.ivBtnSelect.setVisibility(View.GONE);

                // On API 16 and up the cell is made square from the grid's column width, with a
                // bottom title bar 0.357 of that height. For a 300px column the cell is 300px tall
                // and the bar is 107px after the int cast. Older versions, which lack
                // getColumnWidth, use a fixed 180dp height.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    int mImageThumbSize = getBinding().gvDeck.getColumnWidth();
                    int cellHeight = mImageThumbSize * 1;
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
                    RelativeLayout.LayoutParams relativeParams =
                            new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    (int) (cellHeight * 0.357));
                    relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    viewHolder.rlTitle.setLayoutParams(relativeParams);
                    viewHolder.rlTitle.setPadding(UtilsFunction.getPixels(context, 8), 0, UtilsFunction.getPixels(context, 8), 0);
                } else {
                    int mImageThumbSize = UtilsFunction.getPixels(context, 180);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mImageThumbSize));
                }
                viewHolder.ivInfo1.setBackgroundResource(R.drawable.icon_voca_cover_voice);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FragmentShareHomeContent.ViewHolderBook) convertView.getTag();
            }

            if (viewHolder != null) {
                // A speaker number of 0 hides the voice icon; any other value shows it.
                if (items.get(position).getSpeakerNo() == 0) {
                    viewHolder.ivInfo1.setVisibility(View.GONE);
                } else {
                    viewHolder.ivInfo1.setVisibility(View.VISIBLE);
                }

                try {
                    // Glide shows a transparent placeholder while loading and the default cover on
                    // failure, and it caches the fetched source data on disk. Any exception from
                    // the request is ignored.
                    glide
                            .load(items.get(position).getDeckThumbnailImageUrl())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.color.no_color)
                                    .error(R.drawable.img_voca_cover_default))
                            .into(viewHolder.ivTitle);
                } catch (Exception e) {

                }

                viewHolder.tvTitle.setText(items.get(position).getDeckName());
                viewHolder.tvInfoCount.setText("조회수 " + UtilsFunction.getNumberFormat(items.get(position).getDeckViewCount()));

                // The new badge is updated only for non-guests, so for guests it keeps the
                // visibility the cell already had.
                if (!user_grade.equals("guest")) {
                    if (items.get(position).getNewDeck()) {
                        viewHolder.ivNew.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivNew.setVisibility(View.GONE);
                    }
                }
            }
            return convertView;
        }
    }
    /**=======================================================================**/

    private class GroupDeckListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        // 기존 목록에 다음 페이지를 이어서 불러오는지 여부
        private boolean isLoadMore = false;

        @Override
        protected void onPreExecute() {
            // taskIng is set before the dialog, so handlers that check it see the running task at
            // once. The dialog and footer text are touched only while the fragment is attached.
            taskIng = true;
            if (getLifecycleActivity() != null && isAdded()) {
                UtilsFunction.showDialog(mDialog, getLifecycleActivity());
                tvListMore.setVisibility(View.VISIBLE);
                tvListMore.setText(getString(R.string.deck_list_loading));
            }
            super.onPreExecute();
        }


        @Override
        protected ArrayList<Object> doInBackground(Boolean... _isMore) {
            // 결과값 [result_code, result_message, deck_list]
            // result_code => -99:네트워크불가, -88:HTTP연결에러, 1:성공, 3:서버 메시지 표시,
            //                98:더 불러올 데이터 없음
            // result_message => 메시지
            int result_code = 0;
            String result_message = "";
            // 1. 데이터 읽기
            // JSON parsing
            JSONObject jsonObject = null;
            ArrayList<Deck.DeckList> deck_list = new ArrayList<>();
            ArrayList<Object> result_data = new ArrayList<>();
            // A true argument means load-more: the current items are copied so the new page is
            // appended to a fresh list, and the last item's deck number anchors the request. This
            // path needs the adapter to exist and hold at least one deck.
            isLoadMore = _isMore[0];

            // 기존 데이터 가져오기
            if (isLoadMore) {
                deck_list = new ArrayList<>(adapterWord.getItemAll());
            }

            // The network check applies only after the first run, because the first run reads data
            // already in memory.
            if (reData) {
                if (!UtilsFunction.isNetworkAvailable(getContext())) {
                    result_code = -99;
                    result_data.add(result_code);
                    result_message = "";
                    result_data.add(result_message);
                    result_data.add(deck_list);
                    return result_data;
                }
            }

            try {
                if (reData) {
                    if (!isLoadMore) {
                        // A fresh load clears the end-of-list flag so paging can start again.
                        lastLoadingData = false;
                    }

                    ArrayList<String> key_list = new ArrayList<String>();
                    ArrayList<Object> value_list = new ArrayList<Object>();

                    // Load-more asks for 60 decks after last_deck_no. A fresh load asks for group
                    // info with up to 102 decks, 100 members and 102 comments.
                    if (isLoadMore) {
                        // 쉐어영역 데크 리스트 호출
                        value_list.add("group_info_deck");
                        key_list.add("action");
                        value_list.add(Integer.toString(deck_list.get(deck_list.size() - 1).getDeckNo()));
                        key_list.add("last_deck_no");
                        value_list.add(Integer.toString(60));
                        key_list.add("page_size");
                    } else {
                        // 그룹에 대한 정보를 가져오는 액션
                        value_list.add("group_info2");
                        key_list.add("action");
                        value_list.add(Integer.toString(102));
                        key_list.add("deck_page_size");
                        value_list.add(Integer.toString(100));
                        key_list.add("member_page_size");
                        value_list.add(Integer.toString(102));
                        key_list.add("comment_page_size");
                    }

                    if (sort_param_rank.length() != 0) {
                        value_list.add(sort_param_rank);
                        key_list.add("deck_order");
                    }

                    value_list.add(Integer.toString(group_no));
                    key_list.add("group_no");

                    // The last two arguments are passed as 5000 and 10000, and AppJson returns the
                    // parsed response.
                    AppJson appJson = new AppJson("https://api.service.example/do.php/", key_list, value_list, 5000, 10000);
                    jsonObject = appJson.getJSONObject();
                    // A status of "1" is success; any other status is turned into a result code
                    // and message by UtilsFunction.network_status_0.
                    if (jsonObject.getString("status").equals("1")) {
                        result_code = 1;

                        JSONObject jsonGroupInfo = jsonObject.getJSONObject("response").getJSONObject("group_info");
                        // The returned deck array replaces the shared
                        // FragmentGroupViewpager.deck_list, which the parsing below reads from.
                        FragmentGroupViewpager.deck_list = jsonGroupInfo.getJSONArray("deck_list");

                        // Only a fresh load refreshes the new-deck marker. An empty new_info sets
                        // it to "0", so every deck with a positive number counts as new.
                        if (!isLoadMore) {
                            JSONObject jsonObject_new_info = jsonGroupInfo.getJSONObject("new_info");
                            if (jsonObject_new_info.length() != 0) {
                                user_recent_deck_no = jsonObject_new_info.getString("user_recent_deck_no");
                            } else {
                                user_recent_deck_no = "0";
                            }
                        }
                    } else {
                        ArrayList<Object> status_data = UtilsFunction.network_status_0(getContext(), jsonObject);
                        result_code = (int) status_data.get(0);
                        result_message = (String) status_data.get(1);
                    }
                } else {
                    // 재데이터를 읽어오는 것이 아니고 사용자 데이터가 있으면 그냥 그걸로 화면을 보여주면 된다.
                    reData = true;
                    // Marking success here sends the first run through the same parsing below,
                    // against the array already in FragmentGroupViewpager.deck_list.
                    result_code = 1;

                }

                if (result_code == 1) {
                    int length_deck_list = FragmentGroupViewpager.deck_list.length();

                    if (length_deck_list != 0) {
                        // A fresh load returning fewer than 102 decks is the whole list. For
                        // example, 40 decks sets lastLoadingData, so the footer shows the end text
                        // and scrolling stops loading, while exactly 102 leaves paging open.
                        if (!isLoadMore && length_deck_list < 102 && !lastLoadingData) {
                            lastLoadingData = true;
                        }

                        for (int i = 0; i < length_deck_list; i++) {
                            int deck_no = FragmentGroupViewpager.deck_list.getJSONObject(i).getInt("deck_no");
                            boolean new_deck;
                            // A deck counts as new when its number is greater than
                            // user_recent_deck_no. With a marker of 120, deck 125 is new and deck
                            // 118 is not.
                            if (Integer.parseInt(user_recent_deck_no) < deck_no) {
                                new_deck = true;
                            } else {
                                new_deck = false;
                            }
                            // Each row keeps the number, name, thumbnail, view count, new flag,
                            // uploader, speaker and a create type derived from deck_type. The
                            // other constructor slots get empty strings, 0 or false.
                            deck_list.add(new Deck.DeckList(
                                    deck_no,
                                    FragmentGroupViewpager.deck_list.getJSONObject(i).getString("deck_name"),
                                    FragmentGroupViewpager.deck_list.getJSONObject(i).getString("deck_thumbnail_image_url"),
                                    "",
                                    "",
                                    FragmentGroupViewpager.deck_list.getJSONObject(i).getInt("deck_view_count"),
                                    new_deck,
                                    0,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    FragmentGroupViewpager.deck_list.getJSONObject(i).getInt("upload_user_no"),
                                    FragmentGroupViewpager.deck_list.getJSONObject(i).getInt("speaker_no"),
                                    false,
                                    UtilsFunction.getCreateTypeDownLoad(false, FragmentGroupViewpager.deck_list.getJSONObject(i).getString("deck_type"))));

                        }

                    } else {
                        // An empty page while loading more means the end: code 98 with
                        // lastLoadingData set. An empty fresh load keeps code 1, and onPostExecute
                        // then shows the empty-group text.
                        if (isLoadMore) {
                            result_code = 98;
                            lastLoadingData = true;
                        }
                    }
                }

            } catch (JSONException e) {
                // Parsing and other failures are turned into result codes by UtilsFunction
                // helpers, and the partly built list is still returned with them.
                result_code = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                result_code = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObject);
            }

            // A cancelled task returns null; AsyncTask then calls onCancelled instead of
            // onPostExecute.
            if (isCancelled()) { //현재 테스크가 취소된 상태라면
                return null;
            }


            // The result holds the code, message and list in that order, and onPostExecute reads
            // them back by these indexes.
            result_data.add(result_code);
            result_data.add(result_message);
            result_data.add(deck_list);

            return result_data;
        }


        protected void onPostExecute(ArrayList<Object> result_data) {
            // The dialog is dismissed and taskIng cleared before the attachment check, so a
            // detached fragment is not left marked busy.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            taskIng = false;
            if (getLifecycleActivity() != null && isAdded()) {
                if (result_data != null) {
                    int result_code = (int) result_data.get(0);
                    String result_message = (String) result_data.get(1);
                    ArrayList<Deck.DeckList> deck_list = (ArrayList<Deck.DeckList>) result_data.get(2);


                    if (result_code == 1) {
                        // 이미 가입이 되어 있거지 가시 가능한 그룹
                        if (isView) {
                            if (!user_grade.equals("guest")) {
                                getBinding().ivUpload.setVisibility(View.VISIBLE);
                                if (deck_list != null && deck_list.size() != 0) {
                                    getBinding().rlEmpty.setVisibility(View.GONE);
                                    getBinding().gvDeck.setVisibility(View.VISIBLE);
                                    getBinding().rlHeader.setVisibility(View.VISIBLE);

                                    // The first non-empty result adds the footer and creates the
                                    // adapter, once; later results swap the adapter's list.
                                    if (!isSetAdapter) {
                                        getBinding().gvDeck.addFooterView(footerView, getBinding().gvDeck, false);
                                        adapterWord = new AdapterDeck(getLifecycleActivity(), deck_list, Glide.with(getLifecycleActivity()));
                                        getBinding().gvDeck.setAdapter(adapterWord);
                                        if (deck_list.size() >= 0) {
                                            tvListMore.setVisibility(View.VISIBLE);
                                        } else {
                                            tvListMore.setVisibility(View.INVISIBLE);
                                        }
                                        isSetAdapter = true;
                                    } else {
                                        if (adapterWord != null) {
                                            adapterWord.updateItems(deck_list);
                                        }
                                    }
                                    // When lastLoadingData is set, the footer switches from the
                                    // loading text to the end-of-list text.
                                    if (lastLoadingData) {
                                        tvListMore.setText(getString(R.string.last_deck_info));
                                    }

                                } else {
                                    getBinding().tvEmpty1.setText(getString(R.string.info_group_no_deck_1));
                                    getBinding().tvEmpty2.setText(getString(R.string.info_group_no_deck_2));
                                    getBinding().rlEmpty.setVisibility(View.VISIBLE);
                                    getBinding().gvDeck.setVisibility(View.GONE);
                                    getBinding().rlHeader.setVisibility(View.GONE);
                                }
                            } else {
                                // 가입 필요. 업로드 불가능.
                                getBinding().tvEmpty1.setText(getString(R.string.Group_NoJoin_Message_1));
                                getBinding().tvEmpty2.setText(getString(R.string.Group_NoJoin_Message_2));
                                getBinding().rlEmpty.setVisibility(View.VISIBLE);
                                getBinding().ivUpload.setVisibility(View.GONE);
                                getBinding().rlHeader.setVisibility(View.GONE);
                            }

                        }
                        // 가입 전에는 볼 수 없는 그룹
                        else {
                            getBinding().tvEmpty1.setText(getString(R.string.Group_pw_NoJoin_Message));
                            getBinding().tvEmpty2.setText(getString(R.string.Group_NoJoin_Message_2));
                            getBinding().rlEmpty.setVisibility(View.VISIBLE);
                            getBinding().ivUpload.setVisibility(View.GONE);
                            getBinding().rlHeader.setVisibility(View.GONE);
                        }
                    } else if (result_code == 3) {
                        // 서버에서 받아오는 결과값(예외처리가 필요한 요철)에 따라서 예외처리 구문을 작성합니다.
                        UtilsFunction.showToast(getContext(), result_message, Toast.LENGTH_SHORT);
                    } else if (result_code == 98) {
                        // Load-more reached the end: further scrolling is stopped and the footer
                        // shows the end-of-list text.
                        lastLoadingData = true;
                        tvListMore.setText(getString(R.string.last_deck_info));
                    } else if (result_code == -88) {
                        result_message = (String) UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(getContext(), result_message, Toast.LENGTH_SHORT);
                    } else if (result_code == -99) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                }
            }
            super.onPostExecute(result_data);
        }

        @Override
        protected void onCancelled(ArrayList<Object> result_data) {
            super.onCancelled(result_data);
            // Shows the cancel toast and clears taskIng so loading can start again. In this class
            // the task is cancelled only from the dialog's cancel listener, so the dialog is
            // already closed.
            UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            taskIng = false;
        }
    }
    /**=======================================================================**/

    /**
     * =======================================================================
     * Task -  덱 숨기기
     */
    private class DeckHideTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            // Marks the shared busy flag so list loads and other hides are not started while the
            // hide request runs.
            taskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            // 결과값 [result_code, result_message]
            // result_code => -99:네트워크불가, -88:HTTP연결에러, 1:성공, 3:서버 메시지 표시
            // result_message => 메시지
            int result_code = 0;
            String result_message = "";
            // 1. 데이터 읽기
            // JSON parsing
            JSONObject jsonObject = null;
            ArrayList<Object> result_data = new ArrayList<>();

            // No request is made without a network; code -99 leads to the connection-failure
            // toast.
            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                result_code = -99;
                result_data.add(result_code);
                result_message = "";
                result_data.add(result_message);
                return result_data;
            }

            try {
                ArrayList<String> key_list = new ArrayList<>();
                ArrayList<Object> value_list = new ArrayList<>();

                // Asks the server to hide the deck numbered select_delete_deck_no, the number
                // stored by the long press.
                value_list.add("deck_hide");
                key_list.add("action");

                value_list.add(Integer.toString(select_delete_deck_no));
                key_list.add("deck_no");

                AppJson appJson = new AppJson("https://api.service.example/do.php/", key_list, value_list, 5000, 10000);
                jsonObject = appJson.getJSONObject();

                if (jsonObject.getString("status").equals("1")) {
                    result_code = 1;
                } else {
                    ArrayList<Object> status_data = UtilsFunction.network_status_0(getContext(), jsonObject);
                    result_code = (int) status_data.get(0);
                    result_message = (String) status_data.get(1);
                }

            } catch (JSONException e) {
                result_code = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                result_code = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObject);
            }

            result_data.add(result_code);
            result_data.add(result_message);

            return result_data;
        }


        protected void onPostExecute(ArrayList<Object> result_data) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if (getLifecycleActivity() != null && isAdded()) {
                if (result_data != null) {
                    int result_code = (int) result_data.get(0);
                    String result_message = (String) result_data.get(1);

                    if (result_code == 1) {
                        // On success FragmentGroupViewpager.sUpdate is set and ActivityNonAction
                        // is started with NotiKind 4; the grid itself is not changed here.
                        FragmentGroupViewpager.sUpdate = true;
                        Intent intent = new Intent(getContext(), ActivityNonAction.class);
                        intent.putExtra("NotiKind", 4);
                        startActivity(intent);
                        UtilsFunction.showToast(getContext(), "삭제되었습니다.", Toast.LENGTH_SHORT);
                    } else if (result_code == 3) {
                        UtilsFunction.showToast(getContext(), result_message, Toast.LENGTH_SHORT);
                    } else if (result_code == -88) {
                        result_message = (String) UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(getContext(), result_message, Toast.LENGTH_SHORT);
                    } else if (result_code == -99) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                }
            }
            // taskIng is cleared after the attachment check whatever the result, so a failed hide,
            // or one that finishes after the fragment detaches, does not block later loads.
            taskIng = false;
            super.onPostExecute(result_data);
        }

    }
    /**=======================================================================**/
}
