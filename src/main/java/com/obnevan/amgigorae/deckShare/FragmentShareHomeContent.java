/*
 * Shows shared decks grouped by series: each series is a row with an optional top banner and a
 * grid of decks, next to an indicator list of series names that follows the scroll. setData stores
 * the server JSON and precomputes sizes, and onActivityCreated then starts DeckListTask, which
 * parses the JSON off the UI thread into three index-aligned lists. Its onPostExecute builds the
 * adapters on the first success and only swaps lists afterwards. listSeriesNameSave and mIsScroll
 * are shared by the scroll listener, indicator taps and moveTop, while mTaskIng blocks deck taps
 * during parsing. Tapping a deck opens the chapter list and saves the pick in the local database,
 * or in appMode 1 passes the deck to ActivityHardCreate.
 */
package com.obnevan.amgigorae.deckShare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.create.ActivityAddSearch;
import com.obnevan.amgigorae.databinding.FragmentShareHomeContentBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.hardMode.ActivityHardCreate;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.tab.FragmentTabShareHome;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * setData must run before onActivityCreated, because that callback starts parsing only when the
 * JSON array and appMode are already set.
 */
public class FragmentShareHomeContent extends BaseDataBindingFragment<FragmentShareHomeContentBinding> implements View.OnClickListener {
    /**
     * Raw server array: each element is one series with title, series_no, the top-deck fields,
     * sponsor_image_url and a deck_list array.
     */
    private JSONArray mJsonArrayDeck = null;
    private LinearLayoutManager layoutManager = null;
    private int mDeckSize = 0;
    private int mDeckSizeHeightTop = 0;
    /**
     * Index of the series highlighted in the indicator. The scroll listener, indicator taps and
     * moveTop write it, and AdapterSeriesNameList reads it when binding rows.
     */
    private int listSeriesNameSave = 0;
    private int language1 = 0;
    /**
     * A value of 1 hides search and view counts, ignores saved selections and routes deck taps to
     * ActivityHardCreate. Any other value gives the share-home behaviour.
     */
    private int appMode = 0;

    /**
     * Reassigned on every row bind, so it holds the grid adapter of the most recently bound series
     * row.
     */
    private AdapterBook mAdapterDeckPager;
    private AdapterBookList mAdapterDeck;
    private AdapterSeriesNameList adapterSeriesNameList;
    /**
     * True while DeckListTask runs. The banner and grid tap handlers do nothing while it is set.
     */
    private boolean mTaskIng = false;
    /**
     * Set after the first successful result has added the divider and built the adapters. Later
     * results go through updateItems, so the divider decoration is not added a second time.
     */
    private boolean mIsSetAdapter = false;
    /**
     * Becomes true only when the user starts a drag. moveTop and indicator taps clear it, so their
     * programmatic scrolls do not move the indicator highlight.
     */
    private boolean mIsScroll = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only stores values and computes sizes. Nothing is drawn until DeckListTask finishes.
     */
    public void setData(Context context, JSONArray mJsonArrayDeck, int language1, int appWidth, int appMode) {
        this.mJsonArrayDeck = mJsonArrayDeck;
        this.language1 = language1;
        this.appMode = appMode;
        // deck size
        mDeckSize = (int) (appWidth / 3.0);
        // Banner height is 32.5% of the app width minus an 18 margin converted by
        // UtilsFunction.getPixels. With appWidth 1080 and a 54-pixel margin, (1026 * 0.325)
        // truncates to 333.
        mDeckSizeHeightTop = (int) ((appWidth - UtilsFunction.getPixels(context, 18)) * 0.325);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().ivTopMove.setOnClickListener(this);

        getBinding().rlSearch.setOnClickListener(this);

        // Keeps the jump-to-top button and the indicator highlight in step with the deck list's
        // first visible row.
        getBinding().rvDeck.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    mIsScroll = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // layoutManager is assigned only when the first successful result builds the deck
                // adapter.
                int position = layoutManager.findFirstVisibleItemPosition();

                // The jump-to-top button appears once the first series row is no longer the
                // topmost visible row.
                if (position > 0)
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                else
                    getBinding().ivTopMove.setVisibility(View.GONE);

                // Moves the highlight only during user-driven scrolling, and only when the topmost
                // row actually changes, so the indicator is not rebound on every scrolled pixel.
                if (adapterSeriesNameList != null && recyclerView != null && mIsScroll && (position != listSeriesNameSave)) {
                    // scroll으로 최상단이 position 변경시
                    listSeriesNameSave = position;

                    // Rebinds every indicator row, because both the old and the new highlighted
                    // rows need their colors changed.
                    adapterSeriesNameList.notifyDataSetChanged();

                    getBinding().rvIndicator.scrollToPosition(listSeriesNameSave);
                }
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // In appMode 1 the search bar is hidden. This works only because setData has already
        // stored appMode.
        if (appMode == 1)
            getBinding().rlSearch.setVisibility(View.GONE);
        else
            getBinding().rlSearch.setVisibility(View.VISIBLE);


        // Starts parsing only when no deck adapter exists yet and setData has supplied an array.
        if (mAdapterDeck == null && mJsonArrayDeck != null) {
            new DeckListTask().execute();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_move:
                moveTop();
                break;

            case R.id.rl_search:
                Intent intent = new Intent(getContext(), ActivityAddSearch.class);
                // kind 3 and only_play are extras for ActivityAddSearch. The language goes through
                // the static AppConst field instead of the intent, so it has to be set before
                // startActivity.
                intent.putExtra("kind", 3);
                intent.putExtra("only_play", true);
                AppConst.select_language1 = language1;
                startActivity(intent);
                break;
        }
    }


    /**
     * Jumps both lists back to the first series, resets the highlight to row 0 and re-expands the
     * host's bar.
     */
    public void moveTop() {
        try {
            // Cleared first, so the scroll below is not treated as a user drag by the listener.
            mIsScroll = false;

            getBinding().rvDeck.scrollToPosition(0);

            listSeriesNameSave = 0;

            if (adapterSeriesNameList != null) {
                adapterSeriesNameList.notifyDataSetChanged();
            }

            getBinding().rvIndicator.scrollToPosition(0);

            // 네비게이션 높이도 복구
            ActivityMainTab activityMainTab = ((ActivityMainTab) getContext());
            // The host is cast to ActivityMainTab. Any exception in this method, such as a failed
            // cast, is ignored, and the steps before it keep their effect.
            activityMainTab.expandBarHome();
        } catch (Exception e) {

        }
    }


    /**
     * Turns mJsonArrayDeck into per-series deck lists, series names and top items in the
     * background, then updates the views on the UI thread.
     */
    private class DeckListTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        protected void onPreExecute() {
            // Set on the UI thread before the background work starts, so taps are blocked from the
            // very first moment.
            mTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            // result data
            int intResult = 0;
            // Fixed five-slot result: status code, message, per-series deck lists, series names,
            // top items. onPostExecute reads the slots by position.
            ArrayList<Object> arrayObjectAdapterDeckHome = new ArrayList<>();

            ArrayList<Deck.SeriesNameList> itemsSeriesNameLists = new ArrayList<>();
            ArrayList<Object> itemsDecks = new ArrayList<>();
            ArrayList<Deck.DeckTopList> itemDeckTopListsList = new ArrayList<>();

            JSONArray JsonArrayDeckList;
            ArrayList<Deck.DeckList> itemsDeckList;
            JSONArray mJsonArray;
            // Number of saved selections in FragmentTabShareHome.sDeckHomeSelect, left at zero
            // when that list is null.
            int selectSize = 0;
            try {
                int serverSize = mJsonArrayDeck.length();
                // An empty array skips the loop but still reports status 1. onPostExecute then
                // hides the deck list because there are no series.
                if (mJsonArrayDeck != null && serverSize != 0) {
                    // ArchDbTable get
                    if (FragmentTabShareHome.sDeckHomeSelect != null)
                        selectSize = FragmentTabShareHome.sDeckHomeSelect.size();

                    for (int i = 0; i < serverSize; i++) {
                        // Each series adds exactly one entry to each of the three result lists.
                        // This keeps them index-aligned for AdapterBookList and the indicator.
                        int serviceSeriesNo = mJsonArrayDeck.getJSONObject(i).getInt("series_no");
                        String serviceSeriesName = mJsonArrayDeck.getJSONObject(i).getString("title");

                        // deck list series별 대표 제목
                        Deck.SeriesNameList itemSeriesName = new Deck.SeriesNameList(serviceSeriesNo, serviceSeriesName);

                        // deck top item 정보
                        Deck.DeckTopList itemDeckTop = new Deck.DeckTopList(Integer.parseInt(mJsonArrayDeck.getJSONObject(i).getString("deck_no_top")), mJsonArrayDeck.getJSONObject(i).getString("deck_thumbnail_image_url_top"));

                        // deck_no_top above arrives as a string and is parsed with
                        // Integer.parseInt. isItemSelect starts false for every series and turns
                        // true only when a deck matches a saved selection.
                        boolean isItemSelect = false;
                        // 2. deck별 list add
                        // deck_list array json get
                        mJsonArray = mJsonArrayDeck.getJSONObject(i).getJSONArray("deck_list");
                        JsonArrayDeckList = mJsonArray;
                        int jsonArraySiz = JsonArrayDeckList.length();
                        itemsDeckList = new ArrayList<>();
                        // Replacing characters 1-2 of "#FFFFFFFF" with "66" gives "#66FFFFFF",
                        // which is white with alpha 0x66 in #AARRGGBB form. Every deck in the
                        // series uses it.
                        String deckInfoBackColor = new StringBuffer("#FFFFFFFF").replace(1, 3, "66").toString();

                        // series별 최초 1번만 선택
                        boolean isFirst = false;

                        // At most one deck per series is marked. With saved selections, decks are
                        // checked in order until one matches series_no and deck_no; after that,
                        // isFirst stops further checks. For example, with saved (series 5, deck
                        // 12) and decks 10, 12, 14, the result is false, true, false.
                        for (int j = 0; j < jsonArraySiz; j++) {
                            int serviceDeckNo = JsonArrayDeckList.getJSONObject(j).getInt("deck_no");

                            // 선택한적이 있는 case, 한개만 선택
                            if (!isFirst) {
                                // When there are no saved selections, or in appMode 1, the first
                                // deck ends the check unmarked, so nothing in the series is
                                // selected.
                                if (selectSize != 0 && appMode != 1) {
                                    for (int k = 0; k < selectSize; k++) {
                                        if (FragmentTabShareHome.sDeckHomeSelect.get(k).getSeriesNo() == serviceSeriesNo && FragmentTabShareHome.sDeckHomeSelect.get(k).getDeckNo() == serviceDeckNo) {
                                            isItemSelect = true;
                                            isFirst = true;
                                            break;
                                        }
                                    }
                                } else {
                                    // deck 레벨에서 처음인경우 지정
                                    isItemSelect = false;
                                    isFirst = true;
                                }
                            } else {
                                isItemSelect = false;
                            }

                            // Only entries whose is_top is "0" go into the grid. The selection
                            // check above still runs for the other entries, so a saved match on
                            // one of them uses up the series' single selection.
                            if (mJsonArrayDeck.getJSONObject(i).getJSONArray("deck_list").getJSONObject(j).getString("is_top").equals("0")) {
                                String serviceDeckName = mJsonArrayDeck.getJSONObject(i).getJSONArray("deck_list").getJSONObject(j).getString("deck_name");
                                String serviceDeckThumbnailImageUrl = mJsonArrayDeck.getJSONObject(i).getJSONArray("deck_list").getJSONObject(j).getString("deck_thumbnail_image_url");
                                String serviceSeriesBlurImageUrl = mJsonArrayDeck.getJSONObject(i).getJSONArray("deck_list").getJSONObject(j).getString("series_blur_image_url");
                                String serviceBottomSeriesBlurImageUrl = mJsonArrayDeck.getJSONObject(i).getJSONArray("deck_list").getJSONObject(j).getString("series_bottom_blur_image_url");
                                int deckViewCount = mJsonArrayDeck.getJSONObject(i).getJSONArray("deck_list").getJSONObject(j).getInt("deck_view_count");
                                String deckBackColor = mJsonArrayDeck.getJSONObject(i).getJSONArray("deck_list").getJSONObject(j).getString("deck_backcolor");
                                String spOnSorImageUrl = mJsonArrayDeck.getJSONObject(i).getString("sponsor_image_url");
                                int uploadUserNo = mJsonArrayDeck.getJSONObject(i).getJSONArray("deck_list").getJSONObject(j).getInt("upload_user_no");

                                // The deck_type string is mapped through
                                // UtilsFunction.getCreateTypeDownLoad with false as its first
                                // argument. The resulting type is later passed to
                                // ActivityHardCreate.
                                int deckCreateType = UtilsFunction.getCreateTypeDownLoad(false, mJsonArrayDeck.getJSONObject(i).getJSONArray("deck_list").getJSONObject(j).getString("deck_type"));

                                // deck sum별 add
                                itemsDeckList.add(new Deck.DeckList(serviceDeckNo, serviceDeckName, serviceDeckThumbnailImageUrl,
                                        serviceSeriesBlurImageUrl, serviceBottomSeriesBlurImageUrl, deckViewCount,
                                        false, serviceSeriesNo, serviceSeriesName, "#FF8B8B8B", "#FFFFFFFF", deckInfoBackColor, deckBackColor, spOnSorImageUrl, uploadUserNo, 1, isItemSelect, deckCreateType));
                            }
                        }

                        // deck list, series 제목, top item add
                        itemsDecks.add(itemsDeckList);
                        // Added even when no entry had is_top "0", so a series row can show an
                        // empty grid.
                        itemsSeriesNameLists.add(itemSeriesName);
                        itemDeckTopListsList.add(itemDeckTop);
                    }
                }
                // Reached only when the loop finished without throwing. An exception instead takes
                // its status from the matching UtilsFunction handler and returns the lists filled
                // so far.
                intResult = 1;

            } catch (JSONException e) {
                intResult = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());

            } catch (Exception e) {
                intResult = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), null);
            }

            arrayObjectAdapterDeckHome.add(intResult);
            // Message slot, shown by onPostExecute for status 3.
            arrayObjectAdapterDeckHome.add("");
            arrayObjectAdapterDeckHome.add(itemsDecks);
            arrayObjectAdapterDeckHome.add(itemsSeriesNameLists);
            arrayObjectAdapterDeckHome.add(itemDeckTopListsList);

            return arrayObjectAdapterDeckHome;
        }

        protected void onPostExecute(ArrayList<Object> returnData) {
            // http 결과가 나왔을때 해당 엑티비티가 종료 됬는지 여부 처리
            if (getLifecycleActivity() != null && isAdded() && returnData != null) {
                // The guard above skips all view work if the fragment was detached or the activity
                // was gone by the time parsing finished.
                int intResult = (int) returnData.get(0);
                String strMsg = (String) returnData.get(1);
                ArrayList<Object> itemsDeck = (ArrayList<Object>) returnData.get(2);
                ArrayList<Deck.SeriesNameList> itemsSeriesNameLists = (ArrayList<Deck.SeriesNameList>) returnData.get(3);
                ArrayList<Deck.DeckTopList> itemsDeckTopLists = (ArrayList<Deck.DeckTopList>) returnData.get(4);

                // -99 is the only status that shows the empty layout. Every other status first
                // shows the deck list and then takes its own branch below.
                if (intResult == -99) {
                    getBinding().rlEmpty.setVisibility(View.VISIBLE);
                    getBinding().rvDeck.setVisibility(View.GONE);
                } else {
                    getBinding().rlEmpty.setVisibility(View.GONE);
                    getBinding().rvDeck.setVisibility(View.VISIBLE);
                }
                if (intResult == 1) {
                    // seriesName listView type이라 1개이상이면 ok
                    if (itemsSeriesNameLists != null && itemsSeriesNameLists.size() != 0) {
                        getBinding().rvDeck.setVisibility(View.VISIBLE);
                        // First successful result: adds the 6-high divider drawable, creates both
                        // adapters and the layout manager, and flips mIsSetAdapter.
                        if (!mIsSetAdapter) {
                            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
                            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_h_6));
                            getBinding().rvDeck.addItemDecoration(dividerItemDecoration);

                            // The adapter receives the three parallel lists, and Glide is tied to
                            // the host activity.
                            mAdapterDeck = new AdapterBookList(getContext(), itemsSeriesNameLists, itemsDeck, itemsDeckTopLists, Glide.with(getLifecycleActivity()));
                            getBinding().rvDeck.setAdapter(mAdapterDeck);

                            // Kept in a field because the scroll listener asks it for the first
                            // visible row.
                            layoutManager = new LinearLayoutManager(getContext());
                            getBinding().rvDeck.setLayoutManager(layoutManager);

                            // The indicator gets the same series list instance, so its positions
                            // match rvDeck rows one to one.
                            adapterSeriesNameList = new AdapterSeriesNameList(itemsSeriesNameLists);
                            getBinding().rvIndicator.setAdapter(adapterSeriesNameList);

                            mIsSetAdapter = true;
                        } else {
                            // Later results swap the lists inside the existing deck adapter. The
                            // indicator adapter keeps the list it was built with.
                            if (mAdapterDeck != null)
                                mAdapterDeck.updateItems(itemsSeriesNameLists, itemsDeck, itemsDeckTopLists);
                        }
                    } else {
                        // A successful parse with no series hides the list but keeps its layout
                        // space.
                        getBinding().rvDeck.setVisibility(View.INVISIBLE);
                    }
                } else if (intResult == 3) {
                    UtilsFunction.showToast(getContext(), strMsg, Toast.LENGTH_SHORT);
                } else if (intResult == 98) {
                    // Status 98 shows the fixed last_deck_info text.
                    UtilsFunction.showToast(getContext(), getString(R.string.last_deck_info), Toast.LENGTH_SHORT);
                } else if (intResult == -88) {
                    // The second element of http_connect_error's result is the text shown in the
                    // toast.
                    ArrayList err = UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName());
                    String message = (String) err.get(1);
                    UtilsFunction.showToast(getContext(), message, Toast.LENGTH_SHORT);
                }
            }

            // Reset outside the guard, so taps are unblocked even when the result was thrown away.
            mTaskIng = false;
            super.onPostExecute(returnData);
        }
    }

    /**
     * One row per series: optional banner, series title and a grid of that series' decks. Rows
     * index the three lists by position, so all three must be the same length.
     */
    private class AdapterBookList extends RecyclerView.Adapter<AdapterBookList.ViewHolder> {
        private ArrayList<Deck.SeriesNameList> itemsSeries;
        private ArrayList<Object> itemsDeck;
        private ArrayList<Deck.DeckTopList> itemsDeckTop;
        private final RequestManager glide;
        private Context context;

        public AdapterBookList(Context context, ArrayList<Deck.SeriesNameList> itemsSeries, ArrayList<Object> itemsDeck, ArrayList<Deck.DeckTopList> itemsDeckTop, RequestManager glide) {
            this.context = context;
            this.itemsSeries = itemsSeries;
            this.itemsDeck = itemsDeck;
            this.itemsDeckTop = itemsDeckTop;
            this.glide = glide;
        }

        /**
         * Replaces all three lists together and rebinds every row. getItemCount counts only
         * itemsSeries, so the other two lists must match its length.
         */
        public void updateItems(ArrayList<Deck.SeriesNameList> itemsSeries, ArrayList<Object> itemsDeck, ArrayList<Deck.DeckTopList> itemsDeckTop) {
            this.itemsSeries = itemsSeries;
            this.itemsDeck = itemsDeck;
            this.itemsDeckTop = itemsDeckTop;
            notifyDataSetChanged();
        }

        @Override
        public AdapterBookList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_deck_series, parent, false);
            return new AdapterBookList.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdapterBookList.ViewHolder holder, final int position) {
            // A top item whose deck number is 0 means the series has no banner.
            if (itemsDeckTop.get(position).getDeckNo() != 0) {
                holder.rlDeckTop.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) holder.rlDeckTop.getLayoutParams();
                // The height comes from setData's banner computation. The width keeps whatever the
                // layout defines.
                relativeLayoutParams.height = mDeckSizeHeightTop;
                holder.rlDeckTop.setLayoutParams(relativeLayoutParams);

                try {
                    // Caches the original data on disk, and shows the default cover when a load
                    // fails. Exceptions thrown while starting the load are ignored.
                    RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.drawable.img_voca_cover_default);
                    glide
                            .load(itemsDeckTop.get(position).getDeckThumbnailImageUrl())
                            .apply(requestOptions)
                            .into(holder.ivDeckTop);
                } catch (Exception e) {

                }
            } else {
                holder.rlDeckTop.setVisibility(View.GONE);
            }

            // When tapped, the listener reads itemsDeckTop at the bound position. It therefore
            // uses whatever list the adapter holds at that moment.
            holder.btnSelectTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!mTaskIng) {
                        // chapter container
                        Bundle bundle = new Bundle();
                        bundle.putInt("deck_no", itemsDeckTop.get(position).getDeckNo());
                        Fragment chapterFragment = new FragmentShareChapterList();
                        chapterFragment.setArguments(bundle);
                        // Pushes the chapter list into tab1 through ActivityMainTab's static
                        // fragment manager, with the Fragment_MyWordListPreview string as the last
                        // argument.
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab1, chapterFragment, 0, true, getString(R.string.Fragment_MyWordListPreview));

                        // When UtilsFunction.loginInfoPop returns true, ActivityDialogTwoButton
                        // opens with kind 39. It is started from the parent fragment with request
                        // code 5, so the result is delivered there.
                        if (UtilsFunction.loginInfoPop(getContext())) {
                            Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 39);
                            getParentFragment().startActivityForResult(intent, 5);
                        }
                    }
                }
            });

            // A new grid adapter is built on every bind. This row's deck list is cast from the
            // Object slot that DeckListTask filled.
            mAdapterDeckPager = new AdapterBook(getLifecycleActivity(), (ArrayList<Deck.DeckList>) itemsDeck.get(position), glide);

            holder.gvDeckList.setAdapter(mAdapterDeckPager);
            // Uses the same cell height as AdapterBook's realDeckSizeHeight, together with the
            // deck count, so the grid's height matches its cells.
            UtilsFunction.setGridViewHeightBasedOnChildren(getContext(), holder.gvDeckList, (mDeckSize - UtilsFunction.getPixels(context, 9)), ((ArrayList<Deck.DeckList>) itemsDeck.get(position)).size());

            holder.tvSeriesName.setText(itemsSeries.get(position).getSeriesName());
        }

        @Override
        public int getItemCount() {
            return itemsSeries.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout rlDeckTop;
            private ImageView ivDeckTop;
            private ImageButton btnSelectTop;
            private TextView tvSeriesName;
            private GridView gvDeckList;
            private final ViewDataBinding binding;

            public ViewHolder(View view) {
                super(view);
                rlDeckTop = view.findViewById(R.id.rl_deck_top);
                tvSeriesName = view.findViewById(R.id.tv_series_name);
                ivDeckTop = view.findViewById(R.id.iv_deck_top);
                btnSelectTop = view.findViewById(R.id.btn_select_top);
                gvDeckList = view.findViewById(R.id.gv_deck_list);

                // Bound through DataBinding in addition to the findViewById lookups, which are
                // what onBindViewHolder actually uses.
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }

    /**
     * Grid of one series' decks. Each cell shows a blurred title strip, the name, the view count
     * and a selected mark; a tap either opens the chapter list or hands the deck to
     * ActivityHardCreate.
     */
    private class AdapterBook extends ArrayAdapter<Deck.DeckList> {
        private final Context context;
        private ArrayList<Deck.DeckList> items;
        private LayoutInflater vi;
        /**
         * One holder field shared across getView calls. Each call points it at the holder of the
         * view it is about to return.
         */
        private ViewHolderBook viewHolder;
        private final RequestManager glide;
        private int realDeckSizeHeight = 0;


        public AdapterBook(Activity context, ArrayList<Deck.DeckList> items, RequestManager glide) {
            super(context, R.layout.grid_deck_home, items);
            this.context = context;
            this.items = items;
            this.glide = glide;

            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Cell height is the cell width minus 9 converted by getPixels, so cells are slightly
            // shorter than they are wide.
            realDeckSizeHeight = (mDeckSize - UtilsFunction.getPixels(context, 9));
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Sizing and view-count visibility are applied only when a cell is inflated. Recycled
            // cells keep them and get their holder back from the tag.
            if (convertView == null) {
                convertView = vi.inflate(R.layout.grid_deck_home, null);

                viewHolder = new ViewHolderBook();

                viewHolder.rlDeck = convertView.findViewById(R.id.rl_deck);
                viewHolder.rlTitle = convertView.findViewById(R.id.rl_title);
                viewHolder.tvTitle = convertView.findViewById(R.id.tv_title);
                viewHolder.tvInfoCount = convertView.findViewById(R.id.tv_info_count);
                viewHolder.ivTitle = convertView.findViewById(R.id.iv_title);
                viewHolder.ivSelect = convertView.findViewById(R.id.iv_select);
                viewHolder.ivBtnSelect = convertView.findViewById(R.id.iv_btn_select);

                if (appMode == 1) {
                    viewHolder.tvInfoCount.setVisibility(View.GONE);
                } else {
                    viewHolder.tvInfoCount.setVisibility(View.VISIBLE);
                }

                // deck rl > 책 크기 설정
                RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(mDeckSize, realDeckSizeHeight);
                viewHolder.rlDeck.setLayoutParams(relativeLayoutParams);

                // 제목 rl bottom fix
                relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (mDeckSize * 0.357));
                // The title strip is 35.7% of the cell width high and pinned to the cell's bottom.
                // For example, a width of 360 gives 128 after truncation.
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                viewHolder.rlTitle.setLayoutParams(relativeLayoutParams);
                viewHolder.rlTitle.setPadding(UtilsFunction.getPixels(context, 8), 0, UtilsFunction.getPixels(context, 8), 0);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderBook) convertView.getTag();
            }

            if (viewHolder != null) {
                try {
                    // Loads the series bottom blur image behind the title. Failed loads show the
                    // default cover, and exceptions while starting the load are ignored.
                    RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.drawable.img_voca_cover_default);
                    glide
                            .load(items.get(position).getSeriesBottomBlurImageUrl())
                            .apply(requestOptions)
                            .into(viewHolder.ivTitle);
                } catch (Exception e) {

                }

                viewHolder.tvTitle.setText(items.get(position).getDeckName());

                // deck info
                viewHolder.tvInfoCount.setText("조회수 " + UtilsFunction.getNumberFormat(items.get(position).getDeckViewCount()));

                // The mark reflects the flag set by DeckListTask or by the last tap in this grid.
                if (items.get(position).getDeckSelect()) {
                    viewHolder.ivSelect.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivSelect.setVisibility(View.GONE);
                }

                // The listener is reattached on every getView call, so it captures the current
                // position.
                viewHolder.ivBtnSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In appMode 1 a tap only forwards the deck to the ActivityHardCreate
                        // instance held in its static sContext. The deck number is passed both as
                        // text and as an int.
                        if (appMode == 1) {
                            if (!mTaskIng && ActivityHardCreate.sContext != null) {
                                ((ActivityHardCreate) ActivityHardCreate.sContext).getHardWord(String.valueOf(items.get(position).getDeckNo()),
                                        items.get(position).getDeckNo(),
                                        items.get(position).getDeckName(),
                                        items.get(position).getDeckSeriesTitle(),
                                        language1,
                                        items.get(position).getDeckCreateType()
                                );
                            }
                        } else {
                            // Outside appMode 1, a tap opens the chapter list, moves the selected
                            // mark to this deck and saves the pick.
                            if (!mTaskIng) {
                                try {
                                    // chapter container
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("deck_no", items.get(position).getDeckNo());
                                    Fragment chapterFragment = new FragmentShareChapterList();
                                    chapterFragment.setArguments(bundle);
                                    UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab1, chapterFragment, 0, true, getString(R.string.Fragment_MyWordListPreview));


                                    // select item all false
                                    for (int i = 0; i < items.size(); i++) {
                                        // Clears every flag in this series' list, so exactly one
                                        // deck in this grid is marked after the tap.
                                        Deck.DeckList listDeck = items.get(i);

                                        listDeck.setDeckSelect(false);
                                    }

                                    Deck.DeckList listDeck = items.get(position);
                                    listDeck.setDeckSelect(true);
                                    // The view count is raised only on the in-memory item, for
                                    // display.
                                    listDeck.setDeckViewCount(listDeck.getDeckViewCount() + 1);

                                    // 선택한 deck db 저장
                                    MyWordDb conn = new MyWordDb(context);
                                    // Saves the pick in deck_home_select. The table is recreated
                                    // and then one row is inserted with series_no, deck_no and
                                    // is_sponsor "0", the same numbers DeckListTask compares
                                    // against saved selections.
                                    HashMap<String, String> sqlParams = new HashMap<>();

                                    sqlParams.put("series_no", Integer.toString(items.get(position).getDeckSeriesNo()));
                                    sqlParams.put("deck_no", Integer.toString(items.get(position).getDeckNo()));
                                    sqlParams.put("is_sponsor", "0");

                                    // table 재생성 후 insert
                                    conn.tbReCreate_if_exist("deck_home_select");
                                    conn.insertDeckHomeSelect("deck_home_select", sqlParams);

                                    // An exception at any step from navigation onward skips the
                                    // rest of the block, including closing the connection and the
                                    // redraw.
                                    conn.close();
                                    notifyDataSetChanged();
                                } catch (Exception e) {

                                }

                                // Runs even if the block above threw, and launches the same kind
                                // 39 dialog with request code 5 through the parent fragment.
                                if (UtilsFunction.loginInfoPop(getContext())) {
                                    Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                                    intent.putExtra("kind", 39);

                                    getParentFragment().startActivityForResult(intent, 5);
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
     * Holder attached as the cell view's tag, so recycled grid cells skip findViewById.
     */
    public static class ViewHolderBook {
        public RelativeLayout rlDeck;
        public RelativeLayout rlTitle;
        public ImageView ivTitle;
        public TextView tvTitle;
        public ImageView ivNew;

        public TextView tvInfoCount;

        public ImageView ivInfo1;
        public ImageView ivSelect;
        public ImageView ivBtnSelect;
    }

    /**
     * Lists series names in the same order as rvDeck rows, and draws the row at listSeriesNameSave
     * as highlighted.
     */
    private class AdapterSeriesNameList extends RecyclerView.Adapter<AdapterSeriesNameList.ViewHolder> {
        /**
         * Read once when the adapter is created. A night-mode change afterwards is not picked up
         * by this adapter.
         */
        private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();

        private ArrayList<Deck.SeriesNameList> items;

        public AdapterSeriesNameList(ArrayList<Deck.SeriesNameList> items) {
            this.items = items;
        }

        @Override
        public AdapterSeriesNameList.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.list_series_name, parent, false);
            return new AdapterSeriesNameList.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdapterSeriesNameList.ViewHolder holder, final int position) {
            // scroll position compare (선택된 포지션 select color)
            if (listSeriesNameSave == position) {
                // Only the highlighted row's background depends on night mode. Its text color and
                // all other rows' colors do not.
                if (isNightModeEnabled) {
                    holder.tvTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.title));
                } else {
                    holder.tvTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.fff4f4f4));
                }

                holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            } else {
                holder.tvTitle.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                holder.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_sub));
            }


            holder.tvTitle.setText(items.get(position).getSeriesName());

            // The position is stored in the tag and read back when the row is tapped.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing mIsScroll stops the scroll listener from overriding the tapped
                    // highlight while rvDeck jumps.
                    mIsScroll = false;
                    listSeriesNameSave = (int) v.getTag();
                    getBinding().rvDeck.scrollToPosition(listSeriesNameSave);

                    if (adapterSeriesNameList != null) {
                        // Rebinds all indicator rows, so the previous highlight is removed and the
                        // new one drawn.
                        adapterSeriesNameList.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvTitle;

            public ViewHolder(View view) {
                super(view);

                tvTitle = view.findViewById(R.id.tv_title);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout matching FragmentShareHomeContentBinding, the binding type this fragment
        // declares.
        return R.layout.fragment_share_home_content;
    }
}
