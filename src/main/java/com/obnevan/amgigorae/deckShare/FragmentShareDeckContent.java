/*
 * Shows a paged grid of shared decks, sorted by view count or by newest, and lets a user hide a
 * deck they uploaded. setData stores a first JSON page, and DeckListTask turns it into
 * Deck.DeckList items without a request on its first run; after that run it fetches pages from the
 * server with the current page, sort and language. Scrolling near the end of the grid raises the
 * page and appends the next page to a copy of the adapter's list, and a failed or cancelled load
 * rolls the page back. A long press by the uploader opens a confirm dialog, and its OK result runs
 * DeckHideTask. The shared taskIng flag stops the handlers from starting a new list or hide task
 * while one runs.
 */
package com.obnevan.amgigorae.deckShare;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentShareDeckContentBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentShareDeckContent extends BaseDataBindingFragment<FragmentShareDeckContentBinding> implements View.OnClickListener,	AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Two sort choices in a fixed order, "count" at index 0 and "new" at index 1; onClick picks
     * them by these indexes.
     */
    private ArrayList<Deck.DeckSort> sortList = new ArrayList<>();
    private AdapterBook adapterBook;
    private DeckListTask aDeckListTask = null;

    /**
     * Sent as deck_order and left out of the request when empty; changeListOrder treats any value
     * other than "new" as the rank choice.
     */
    private String sort_param_rank = "";

    private CustomProgressDialog mDialog;

    /**
     * Deck picked by a long press, read later by DeckHideTask once the confirm dialog returns.
     */
    private int select_delete_deck_no = 0;

    /**
     * One-based page for the next request; a scroll load raises it before fetching and lowers it
     * again if that load fails or is cancelled.
     */
    private int deck_list_page = 1;

    /**
     * Language filter sent with every list request; setData replaces this default.
     */
    private String language1 = "all";
    /**
     * True while a list or hide task runs; sort clicks, scroll loads and the hide request start no
     * new task while it is set.
     */
    private boolean taskIng = false;
    /**
     * False until the first DeckListTask run, which builds the grid from the array given to
     * setData and then sets it, so every later run fetches from the server.
     */
    private boolean reData = false;
    /**
     * Makes DeckListTask.onPostExecute add the footer and create the adapter only once.
     */
    private boolean isSetAdapter = false;

    /**
     * Whether the server has more pages; the scroll listener loads nothing while it is false, and
     * a load that ends with it false shows the last-deck text in the footer.
     */
    private boolean nextPageFlag = false;

    /**
     * Decides whether DeckListTask shows and dismisses the progress dialog; sort clicks and scroll
     * loads set it, and onActivityCreated clears it for the initial load.
     */
    private boolean mIsLoadingDialog = false;


    /**
     * Raw deck array, first from setData and then replaced by each successful response;
     * DeckListTask parses it into grid items.
     */
    private JSONArray mJsonArrayDeck;

    /**
     * Footer added under the grid once; tvListMore inside it shows loading or last-page text.
     */
    private View footerView;
    private TextView tvListMore;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_share_deck_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the sort choices once, and the empty check keeps the pair from being added twice;
        // the first choice, "count", becomes the starting sort.
        if(sortList != null && sortList.size() == 0){
            Deck.DeckSort deckSort = new Deck.DeckSort("인기순", "count");
            sortList.add(deckSort);
            deckSort = new Deck.DeckSort("최신순", "new");
            sortList.add(deckSort);
            sort_param_rank = sortList.get(0).getSortParam();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDialog = CustomProgressDialog.buildDialog(FragmentShareDeckContent.this.getContext());
        footerView = LayoutInflater.from(FragmentShareDeckContent.this.getContext()).inflate(R.layout.list_more_footer, null);
        tvListMore = footerView.findViewById(R.id.tv_list_more);

        getBinding().tvRecent.setOnClickListener(this);
        getBinding().tvRank.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().rlSearch.setOnClickListener(this);
        getBinding().gvDeck.setOnItemClickListener(this);
        getBinding().gvDeck.setOnItemLongClickListener(this);

        mDialog.setCancelable(true);
        // Cancelling the progress dialog cancels a running list task, so AsyncTask calls
        // onCancelled instead of onPostExecute.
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

                if (!nextPageFlag) {
                    return;
                }

                // load the next page once scrolling stops near the end of the list
                int count = getBinding().gvDeck.getCount();
                // Example: with a count of 20, a load starts when scrolling is idle, the last
                // visible position is 17 or more and no task runs; page 1 becomes 2 and the new
                // decks are appended.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    int lastInScreen = getBinding().gvDeck.getLastVisiblePosition();
                    if ((lastInScreen >= count - 3) && (taskIng == false)) {

                        deck_list_page++;
                        mIsLoadingDialog = true;
                        aDeckListTask = new DeckListTask();
                        // Lets onPostExecute and onCancelled roll the page back if this load fails
                        // or is cancelled.
                        aDeckListTask.nextPageLoad = true;
                        // Passing true makes doInBackground start from a copy of the adapter's
                        // current items instead of an empty list.
                        aDeckListTask.execute(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top button shows as soon as the first visible item is not the first
                // one in the grid.
                if (firstVisibleItem > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mIsLoadingDialog = false;
        // Runs only when setData supplied an array and no adapter exists yet; passing false with
        // the dialog flag cleared parses that array with no progress dialog and no request.
        if (adapterBook == null && mJsonArrayDeck != null) {
            aDeckListTask = new DeckListTask();
            aDeckListTask.execute(false);
        }
    }

    /**
     * Only stores the values; it must be called before onActivityCreated, which starts the first
     * load only when an array is present.
     */
    public void setData(JSONArray mJsonArrayDeck, boolean nextPageFlag, String language1) {
        this.mJsonArrayDeck = mJsonArrayDeck;
        this.nextPageFlag = nextPageFlag;
        this.language1 = language1;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Each sort button resets to page 1, scrolls to the top, sets the sort value, restyles
            // the toggle and reloads with false so the new order replaces the old list; while a
            // task runs only the sort state changes and nothing is reloaded.
            case R.id.tv_rank:
                deck_list_page = 1;
                getBinding().gvDeck.setSelection(0);
                sort_param_rank = sortList.get(0).getSortParam();
                changeListOrder();
                if (!taskIng) {
                    mIsLoadingDialog = true;
                    aDeckListTask = new DeckListTask();
                    aDeckListTask.execute(false);
                }
                break;
            case R.id.tv_recent:
                deck_list_page = 1;
                getBinding().gvDeck.setSelection(0);
                sort_param_rank = sortList.get(1).getSortParam();
                changeListOrder();
                if (!taskIng) {
                    mIsLoadingDialog = true;
                    aDeckListTask = new DeckListTask();
                    aDeckListTask.execute(false);
                }
                break;
            // Opens the search screen in tab 4 with an empty keyword.
            case R.id.rl_search:
                Bundle args00 = new Bundle();
                args00.putString("keyword", "");
                Fragment areaFragment00 = new FragmentShareDeckSearch();
                areaFragment00.setArguments(args00);
                UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab4, areaFragment00, 0, true, getString(R.string.Fragment_ShareMemberSearch));

                break;
            case R.id.iv_top_move:
                moveTop();
                break;
        }
    }

    /**
     * Any exception from the binding or the grid is swallowed, so a failed call does nothing.
     */
    public void moveTop() {
        try {
            getBinding().gvDeck.setSelection(0);
        } catch (Exception e) {
        }
    }

    private void changeListOrder() {

        // "new" highlights the recent button; every other value, including "count" and empty,
        // highlights the rank button.
        if (sort_param_rank.equals("new")) {
            getBinding().tvRecent.setBackgroundResource(R.drawable.btn_general_toggle_right_on);
            getBinding().tvRank.setBackgroundResource(R.drawable.btn_general_toggle_left_off);
            getBinding().tvRecent.setTypeface(null, Typeface.BOLD);
            getBinding().tvRank.setTypeface(null, Typeface.NORMAL);
        } else {
            getBinding().tvRecent.setBackgroundResource(R.drawable.btn_general_toggle_right_off);
            getBinding().tvRank.setBackgroundResource(R.drawable.btn_general_toggle_left_on);
            getBinding().tvRecent.setTypeface(null, Typeface.NORMAL);
            getBinding().tvRank.setTypeface(null, Typeface.BOLD);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            // Request code 6 is the one onItemLongClick uses for the hide confirm dialog; on
            // RESULT_OK the selected deck is hidden unless another task is running.
            if (requestCode == 6) {
                if (!taskIng) {
                    DeckHideTask mDeckHideTask = new DeckHideTask();
                    mDeckHideTask.execute();
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Only a logged-in user (loginNo not 0) may ask to hide a deck, and only one they
        // uploaded; other users' decks give a toast. Returning true consumes the press, so no item
        // click follows it.
        if (AppConst.loginNo != 0) {
            Deck.DeckList mDData = adapterBook.getItem(position);

            if(AppConst.loginNo == mDData.getUploadUserNo()){

                Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                intent.putExtra("kind", 4);
                getParentFragment().startActivityForResult(intent, 6);
                // Kept for DeckHideTask, which runs only after the dialog result comes back.
                select_delete_deck_no = mDData.getDeckNo();
            }else{
                UtilsFunction.showToast(getContext(), getString(R.string.info_deck_delect_other_deck), Toast.LENGTH_SHORT);
            }

        }

        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            if (parent == getBinding().gvDeck) {
                Deck.DeckList mDData = adapterBook.getItem(position);
                // Raises the in-memory count only, so the tile shows one more view when it is
                // redrawn; nothing is sent to the server here.
                mDData.setDeckViewCount(mDData.getDeckViewCount() + 1);

                Bundle argsBundle = new Bundle();
                argsBundle.putInt("deck_no", mDData.getDeckNo());
                Fragment areaFragment00 = new FragmentShareChapterList();
                areaFragment00.setArguments(argsBundle);
                UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab4, areaFragment00, 0, true, getString(R.string.Fragment_MyWordListPreview));

                // After navigating, a second dialog (kind 39) opens when loginInfoPop returns
                // true; any exception in this handler is swallowed.
                if (UtilsFunction.loginInfoPop(FragmentShareDeckContent.this.getContext())) {
                    Intent intent = new Intent(FragmentShareDeckContent.this.getContext(), ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 39);
                    getParentFragment().startActivityForResult(intent, 5);
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Sends a hide request for select_delete_deck_no and hands onPostExecute a two-item list:
     * result code, then message.
     */
    private class DeckHideTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            taskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> resultData = new ArrayList<>();
            // Stays 1 only when the network is up and the server status is "1"; another status
            // takes its code and message from network_status_0, exceptions are mapped by the http
            // helpers, and no network gives -99.
            int result = 1;
            String result_msg = "";
            if (UtilsFunction.isNetworkAvailable(getContext())) {
                ArrayList<String> paramName = new ArrayList<>();
                ArrayList<Object> paramObj = new ArrayList<>();
                JSONObject jsonResult = null;
                {//query 변수들
                    paramObj.add("deck_hide");
                    paramName.add("action");
                    paramObj.add(Integer.toString(select_delete_deck_no));
                    paramName.add("deck_no");
                }
                try {

                    AppJson appJson = new AppJson("https://api.example/do.php/", paramName, paramObj, 5000, 10000);
                    jsonResult = appJson.getJSONObject();
                    String status = jsonResult.getString("status");
                    if (!status.equals("1")) {
                        ArrayList<Object> resultArrayList = UtilsFunction.network_status_0(getContext(), jsonResult);
                        result = (int) resultArrayList.get(0);
                        result_msg = (String) resultArrayList.get(1);
                    }
                } catch (JSONException e) {
                    result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                } catch (Exception e) {
                    result = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonResult);
                }
            } else {
                result = -99;
                result_msg = "";
            }

            resultData.add(result);
            resultData.add(result_msg);

            return resultData;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> resultData) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if (getLifecycleActivity() != null && isAdded()) {
                if (resultData != null) {
                    int result = (int) resultData.get(0);
                    String result_msg = (String) resultData.get(1);
                    // On success the grid is not reloaded here; a toast shows, reDataWordList(0)
                    // is called and ActivityNonAction starts with NotiKind 4. Codes other than 1,
                    // 3, -88 and -99 show nothing.
                    if (result == 1) {
                        UtilsFunction.showToast(getContext(), "삭제되었습니다.", Toast.LENGTH_SHORT);
                        UtilsFunction.reDataWordList(0);
                        Intent intentNoti = new Intent(FragmentShareDeckContent.this.getContext(), ActivityNonAction.class);
                        intentNoti.putExtra("NotiKind", 4);
                        startActivity(intentNoti);
                    } else if (result == 3) {
                        UtilsFunction.showToast(getContext(), result_msg, Toast.LENGTH_SHORT);
                    } else if (result == -88) {
                        ArrayList<Object> resultArrayList = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
                        String msg = (String) resultArrayList.get(1);
                        UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                    } else if (result == -99) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                }
            }
            // Cleared even when the fragment is no longer attached, so later tasks can start.
            taskIng = false;
            super.onPostExecute(resultData);
        }
    }

    /**
     * Grid adapter over a list built by DeckListTask. updateItems swaps the list, and
     * getItemAll hands the current one back for copying.
     */
    private class AdapterBook extends ArrayAdapter<Deck.DeckList> {
        private LayoutInflater vi;

        /**
         * Separate list backing getCount and getItem, so updateItems can swap it without touching
         * the list given to super.
         */
        private ArrayList<Deck.DeckList> items;
        private Context context;
        /**
         * Holder of the tile being bound; getView sets it on every call before using it.
         */
        private FragmentShareHomeContent.ViewHolderBook viewHolder;

        private final RequestManager glide;

        public AdapterBook(Context context, ArrayList<Deck.DeckList> items, RequestManager glide) {
            super(context, R.layout.grid_deck_home, items);
            this.context = context;
            this.items = items;
            this.glide = glide;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Stores the given reference and redraws; DeckListTask passes a fresh list on each load.
         */
        public void updateItems(ArrayList<Deck.DeckList> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<Deck.DeckList> getItemAll() {
            return items;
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

            // A recycled tile is reused only when it carries a holder tag; otherwise a new tile is
            // inflated, sized and tagged.
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (FragmentShareHomeContent.ViewHolderBook) convertView.getTag();
            } else {
                convertView = vi.inflate(R.layout.grid_deck_home, null);
                viewHolder = new FragmentShareHomeContent.ViewHolderBook();
                viewHolder.rlTitle = (RelativeLayout) convertView.findViewById(R.id.rl_title);


                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.tvInfoCount = (TextView) convertView.findViewById(R.id.tv_info_count);

                viewHolder.ivTitle = (ImageView) convertView.findViewById(R.id.iv_title);
                viewHolder.ivInfo1 = (ImageView) convertView.findViewById(R.id.iv_info_1);
                viewHolder.ivBtnSelect = (ImageButton) convertView.findViewById(R.id.iv_btn_select);
                viewHolder.ivBtnSelect.setVisibility(View.GONE);


                // On API 16 and up the tile is square to the grid's column width and its title bar
                // takes 35.7% of that height; a 300 px column gives a 300 px tile and a 107 px
                // bar. Older versions use getPixels(context, 180) for the height.
                if (Build.VERSION.SDK_INT >= 16) {
                    int gridviewWidth = getBinding().gvDeck.getColumnWidth();
                    double gvHeight = (gridviewWidth) * 1.0;
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (gvHeight)));
                    RelativeLayout.LayoutParams mlayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (gvHeight * 0.357));
                    mlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    viewHolder.rlTitle.setLayoutParams(mlayoutParams);
                    viewHolder.rlTitle.setPadding(UtilsFunction.getPixels(context, 8), 0, UtilsFunction.getPixels(context, 8), 0);
                } else {
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(context, 180)));
                }


                convertView.setTag(viewHolder);
            }

            if (viewHolder != null) {

                viewHolder.tvTitle.setText(items.get(position).getDeckName());
                viewHolder.tvInfoCount.setText("조회수 " + UtilsFunction.getNumberFormat(items.get(position).getDeckViewCount()));

                // The info icon shows only for decks with a non-zero speaker_no.
                if (items.get(position).getSpeakerNo() == 0) {
                    viewHolder.ivInfo1.setVisibility(View.GONE);
                } else {
                    viewHolder.ivInfo1.setVisibility(View.VISIBLE);
                }

                // Glide caches the fetched data on disk, shows a blank color while loading and the
                // default cover on error; any exception leaves the image unchanged.
                try {
                    glide.load(items.get(position).getDeckThumbnailImageUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.color.no_color).error(R.drawable.img_voca_cover_default))
                            .into(viewHolder.ivTitle);
                } catch (Exception e) {
                }
            }

            return convertView;

        }
    }

    /**
     * Builds the deck list for one load and returns [code, message, decks], or null when
     * cancelled; a true argument appends to the current items, false replaces them.
     */
    private class DeckListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        /**
         * Set only by the scroll listener, for next-page loads.
         */
        private boolean nextPageLoad = false;

        @Override
        protected void onPreExecute() {
            // Set on the main thread before the background work, so a second trigger during this
            // load sees it.
            taskIng = true;
            if (mIsLoadingDialog) {
                UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            }

            // The footer reads as loading while the task runs; onPostExecute changes it only when
            // no pages remain.
            if (getLifecycleActivity() != null && isAdded()) {
                tvListMore.setVisibility(View.VISIBLE);
                tvListMore.setText(getString(R.string.deck_list_loading));
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... values) {
            ArrayList<Object> resultData = new ArrayList<>();
            int result = 1;
            String result_msg = "";
            ArrayList<Deck.DeckList> aDeckArrayList = new ArrayList<>();

            // True means a next page: new decks are appended to a copy of the list the adapter
            // holds. False starts an empty list that replaces the grid contents.
            if (values[0] == true) {
                // Needs adapterBook from an earlier run; the copy leaves the adapter's list
                // untouched until onPostExecute hands over the result.
                aDeckArrayList = new ArrayList<>(adapterBook.getItemAll());
            }

            // The first run needs no request, so the network check is skipped for it.
            if (reData) {
                if (!UtilsFunction.isNetworkAvailable(getContext())) {
                    result = -99;
                    result_msg = "";
                    resultData.add(result);
                    resultData.add(result_msg);
                    resultData.add(aDeckArrayList);
                    return resultData;
                }
            }

            JSONObject jsonResult = null;
            try {
                if (reData) {
                    ArrayList<String> paramName = new ArrayList<>();
                    ArrayList<Object> paramObj = new ArrayList<>();
                    {//query 변수들
                        paramObj.add("deck_list6");
                        paramName.add("action");
                        paramObj.add(Integer.toString(deck_list_page));
                        paramName.add("page");
                        // Only a non-empty sort value is sent, and it is sent as deck_order.
                        if (sort_param_rank.length() != 0) {
                            paramObj.add(sort_param_rank);
                            paramName.add("deck_order");
                        }
                        paramObj.add(language1);
                        paramName.add("language1");

                    }
                    AppJson appJson = new AppJson("https://api.example/do.php/", paramName, paramObj, 5000, 10000);
                    jsonResult = appJson.getJSONObject();
                    String status = jsonResult.getString("status");
                    if (!status.equals("1")) {
                        ArrayList<Object> resultArrayList = UtilsFunction.network_status_0(getContext(), jsonResult);
                        result = (int) resultArrayList.get(0);
                        result_msg = (String) resultArrayList.get(1);
                    } else {
                        JSONObject responseJson = jsonResult.getJSONObject("response");
                        // These two fields are written on the background thread and read on the
                        // main thread by the scroll listener and onPostExecute.
                        mJsonArrayDeck = responseJson.getJSONArray("deck_list");
                        nextPageFlag = responseJson.getBoolean("nextpage_flag");
                    }
                } else {
                    // The first run parses the array from setData as it is, then switches later
                    // runs to fetching.
                    reData = true;
                }
                // Parsing runs on the stored array on the first run, or on the fresh one after a
                // "1" status; a failed status leaves the list as copied. Example: a next page with
                // 20 decks shown and 20 returned gives a 40-item list.
                if (result == 1) {
                    if (mJsonArrayDeck != null && mJsonArrayDeck.length() != 0) {
                        int jLength = mJsonArrayDeck.length();
                        for (int i = 0; i < jLength; i++) {
                            JSONObject jObj = mJsonArrayDeck.getJSONObject(i);
                            // Only number, name, thumbnail, view count, uploader, speaker and
                            // deck_type come from JSON; the other fields get empty strings, zero
                            // or false. A missing key throws, and the mapped failure code makes
                            // onPostExecute ignore the partial list.
                            aDeckArrayList.add(
                                    new Deck.DeckList(
                                            jObj.getInt("deck_no"),
                                            jObj.getString("deck_name"),
                                            jObj.getString("deck_thumbnail_image_url"),
                                            "",
                                            "",
                                            jObj.getInt("deck_view_count"),
                                            false,
                                            0,
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            jObj.getInt("upload_user_no"),
                                            jObj.getInt("speaker_no"),
                                    false,
                                            UtilsFunction.getCreateTypeDownLoad(false, jObj.getString("deck_type"))));
                        }
                    }
                }
            } catch (JSONException e) {
                result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                result = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonResult);
            }

            // A cancelled task returns null, and AsyncTask then calls onCancelled instead of
            // onPostExecute.
            if (isCancelled()) {
                return null;
            }

            resultData.add(result);
            resultData.add(result_msg);
            resultData.add(aDeckArrayList);

            return resultData;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> resultData) {
            if (mIsLoadingDialog)
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if (getLifecycleActivity() != null && isAdded()) {
                if (resultData != null) {
                    int result = (int) resultData.get(0);
                    String result_msg = (String) resultData.get(1);
                    ArrayList<Deck.DeckList> aDeckArrayList = (ArrayList<Deck.DeckList>) resultData.get(2);

                    // No network (-99) shows the empty layout; any other code shows the grid
                    // before the code is handled.
                    if (result == -99) {
                        getBinding().rlEmpty.setVisibility(View.VISIBLE);
                        getBinding().gvDeck.setVisibility(View.GONE);
                    } else {
                        getBinding().rlEmpty.setVisibility(View.GONE);
                        getBinding().gvDeck.setVisibility(View.VISIBLE);
                    }

                    if (result == 1) {
                        // An empty result hides the grid but keeps its space; a next-page run
                        // starts from a non-empty copy, so it does not hide the grid this way.
                        if (aDeckArrayList == null || aDeckArrayList.size() == 0) {
                            getBinding().gvDeck.setVisibility(View.INVISIBLE);
                        } else {
                            getBinding().gvDeck.setVisibility(View.VISIBLE);
                            // The first success adds the footer and creates the adapter with Glide
                            // bound to the activity; later successes only swap in the new list.
                            if (isSetAdapter == false) {
                                getBinding().gvDeck.addFooterView(footerView, getBinding().gvDeck, false);
                                adapterBook = new AdapterBook(getContext(),  aDeckArrayList, Glide.with(getLifecycleActivity()));
                                getBinding().gvDeck.setAdapter(adapterBook);
                                isSetAdapter = true;
                            } else {
                                if (adapterBook != null) {
                                    adapterBook.updateItems(aDeckArrayList);
                                }
                            }

                            if (!nextPageFlag) {
                                tvListMore.setText(getString(R.string.last_deck_info));
                            }
                        }
                    } else if (result == 3) {
                        UtilsFunction.showToast(getContext(), result_msg, Toast.LENGTH_SHORT);
                    } else if (result == -88) {
                        ArrayList<Object> resultArrayList = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
                        String msg = (String) resultArrayList.get(1);
                        UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                    }
                }
            }
            // Runs even when the fragment is detached. Example: a failed load of page 3 sets the
            // page back to 2, so the next scroll asks for page 3 again.
            if (nextPageLoad && (resultData == null || (int) resultData.get(0) != 1)) {
                deck_list_page--;
            }
            taskIng = false;
            super.onPostExecute(resultData);
        }


        @Override
        protected void onCancelled(ArrayList<Object> resultData) {
            super.onCancelled(resultData);
            // The cancel toast shows only while the fragment is attached; the page rollback below
            // runs either way.
            if (getLifecycleActivity() != null && isAdded()) {
                UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            }
            // A cancelled next page is asked for again: the page and its flag, which the
            // discarded answer may have cleared, go back.
            if (nextPageLoad) {
                // Example: cancelling the load of page 4 sets the page back to 3 and nextPageFlag
                // back to true, so scrolling can request page 4 again.
                deck_list_page--;
                nextPageFlag = true;
            }
            taskIng = false;
        }
    }

}
