/*
 * Runs a keyword search over shared decks. It loads a first page of results from a JSON service in
 * the background, shows them in a grid with the keyword highlighted in each title, and appends
 * more pages as the user scrolls near the end. A new search submitted on a fragment that already
 * has results opens a fresh instance of this fragment with that keyword, rather than reusing this
 * one. Long-pressing a deck the logged-in user uploaded asks for confirmation in a dialog
 * activity, and on OK sends a hide request and drops that item from the grid. The taskIng flag
 * marks a running task and is checked before paging or hiding, and lastLoadingData stops paging
 * once no more pages are expected.
 */
package com.obnevan.amgigorae.deckShare;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentShareDeckSearchBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentShareDeckSearch extends BaseDataBindingFragment<FragmentShareDeckSearchBinding>
            implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Deck array from the latest successful search response; it is written and read within the
     * same doInBackground call.
     */
    private JSONArray mJsonArrayDeck;
    /**
     * Latest search task, kept so that cancelling the progress dialog can stop it.
     */
    private DeckListSearchTask aDeckListSearchTask = null;
    /**
     * Footer attached under the grid when the first results arrive; its tvListMore label shows
     * loading or end-of-list text.
     */
    private View footerView;
    private TextView tvListMore;
    private CustomProgressDialog mDialog;
    private InputMethodManager imm;
    /**
     * Term sent to the server and used for highlighting titles. It comes from the arguments and is
     * replaced when a search runs in place on this fragment.
     */
    private String keyword = "";
    /**
     * Created on the first non-empty result; later pages replace its list through updateItems.
     */
    private AdapterBook adapter_book;
    /**
     * Position and deck number of the long-pressed item, saved so the hide task and its
     * onPostExecute know which deck to hide and which row to remove.
     */
    private int select_delete_posion = 0;
    private int select_delete_deck_no = 0;
    /**
     * True from a task's onPreExecute until its onPostExecute or onCancelled; it blocks scroll
     * paging and the hide request while a task runs.
     */
    private boolean taskIng = false;
    /**
     * Set when no further page should be requested: a first page shorter than 102 items, or a
     * load-more that returns nothing. Each fresh search resets it.
     */
    private boolean lastLoadingData = false;
    /**
     * Set once a search has started or the keyboard has been shown for an empty keyword, so a
     * later onActivityCreated on the same instance does not start the initial search again.
     */
    private boolean reData = false;
    /**
     * Guards the one-time addFooterView and adapter creation.
     */
    private boolean isSetAdapter = false;
    /**
     * Whether the last finished search task returned status 1; this decides whether a submitted
     * search runs here or opens a new fragment.
     */
    private boolean isSearchOk = false;
    /**
     * True when the fragment starts without a keyword; the first submitted search then runs in
     * place.
     */
    private boolean isFirstSearch = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set when the fragment is created; a missing or empty keyword means the
        // user still has to type one.
        keyword = getArguments().getString("keyword");
        if (keyword == null || (keyword != null && keyword.length() == 0)) {
            isFirstSearch = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog, footer and input manager are created here because onActivityCreated and the
        // tasks use them right after.
        mDialog = CustomProgressDialog.buildDialog(getContext());
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_more_footer, null);
        tvListMore = (TextView) footerView.findViewById(R.id.tv_list_more);

        getBinding().ivClose.setOnClickListener(this);
        getBinding().ivBack.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().gvSearch.setOnItemClickListener(this);
        getBinding().gvSearch.setOnItemLongClickListener(this);

        imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        mDialog.setCancelable(true);
        // The dialog is cancelable, so cancelling it stops a running search; AsyncTask then calls
        // onCancelled, which clears taskIng and shows a toast. The hide task is not stopped by
        // this listener.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (aDeckListSearchTask != null) {
                    if (aDeckListSearchTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aDeckListSearchTask.cancel(true);
                    }
                }
            }
        });

        getBinding().etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning true consumes it, and
                // false leaves other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!(v.getText().toString().length() == 0)) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // The search runs in place when this fragment has no successful result
                        // yet, either because it started empty or because its last task failed.
                        // Otherwise the new keyword goes to a new instance through
                        // UtilsFunction.navigateTo on tab4, and the current results are left
                        // untouched.
                        if (isFirstSearch || !isSearchOk) {
                            isFirstSearch = false;
                            keyword = v.getText().toString();
                            aDeckListSearchTask = new DeckListSearchTask();
                            // false asks for a fresh first page rather than a continuation.
                            aDeckListSearchTask.execute(false);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", v.getText().toString());
                            Fragment sharingFragment = new FragmentShareDeckSearch();
                            sharingFragment.setArguments(bundle);
                            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab4, sharingFragment, 0, true, getString(R.string.Fragment_ShareMemberSearch));
                        }
                    } else {
                        UtilsFunction.showToast(getContext(), getString(R.string.deck_search_hint), Toast.LENGTH_SHORT);
                    }
                    return true;
                }
                return false;
            }
        });

        getBinding().gvSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // The scroll-to-top button shows only once the first visible item is past index 0.
                if (firstVisibleItem > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // After the last page, idle scroll events no longer trigger loading.
                if (lastLoadingData) return;
                int count = getBinding().gvSearch.getCount();
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    int lastInScreen = getBinding().gvSearch.getLastVisiblePosition();
                    // load the next page once the last three items come into view
                    if (lastInScreen >= count - 3 && !taskIng) {
                        // execute(true) asks for the page that follows the last deck already in
                        // the adapter.
                        aDeckListSearchTask = new DeckListSearchTask();
                        aDeckListSearchTask.execute(true);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a keyword, the field is focused and the keyboard is forced open instead of
        // searching. reData is set so that a later call skips the automatic search.
        if (isFirstSearch) {
            getBinding().etSearch.requestFocus();
            imm.showSoftInput(getBinding().etSearch, InputMethodManager.SHOW_FORCED);
            reData = true;
        } else {
            // With a keyword from the arguments, the first page loads automatically, once per
            // fragment instance.
            if (!reData) {
                aDeckListSearchTask = new DeckListSearchTask();
                aDeckListSearchTask.execute(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Clears only the text field; keyword itself stays until a new search is
                // submitted.
                getBinding().etSearch.setText("");
                getBinding().etSearch.requestFocus();
                imm.showSoftInput(getBinding().etSearch, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.iv_back:
                // The keyboard is hidden before the host pops this fragment; the cast requires the
                // host to be ActivityMainTab.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                ((ActivityMainTab)getContext()).backStack();
                break;
            case R.id.iv_top_move:
                // Jumps the grid back to its first item.
                getBinding().gvSearch.setSelection(0);
                break;
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // Guests (loginNo 0) and a grid with no adapter get no action. Every path returns
            // true, which consumes the long press so no item click follows it.
            if (AppConst.loginNo == 0 || adapter_book == null) return true;
            Deck.DeckList deckItem = adapter_book.getItem(position);
            // Only the uploader may hide a deck. The confirmation activity reports back to
            // onActivityResult under request code 6.
            if (AppConst.loginNo == deckItem.getUploadUserNo()) {
                Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                intent.putExtra("kind", 4);
                startActivityForResult(intent, 6);
                // These values are read only after the dialog returns, in DeckHideTask and its
                // onPostExecute.
                select_delete_deck_no = deckItem.getDeckNo();
                select_delete_posion = position;
            } else {
                UtilsFunction.showToast(getContext(), getString(R.string.info_deck_delect_other_deck), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The view count is raised on the cached item only, with no server call; the new
            // number shows the next time that cell is bound.
            Deck.DeckList deckItem = adapter_book.getItem(position);
            deckItem.setDeckViewCount(deckItem.getDeckViewCount() + 1);
            Bundle bundle = new Bundle();
            // The chapter list receives the deck number under "deck_no".
            bundle.putInt("deck_no", deckItem.getDeckNo());
            Fragment memberSharingFragment = new FragmentShareChapterList();
            memberSharingFragment.setArguments(bundle);
            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab4, memberSharingFragment, 0, true, getString(R.string.Fragment_MyWordListPreview));
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getLifecycleActivity() != null && isAdded()) {
            // Each resume puts the current keyword back into the field, so after navigating back
            // the field matches the results on screen.
            getBinding().etSearch.setText(keyword);
            //검색창에 문자열 붙이면서 포커스 뒷쪽으로 이동
            getBinding().etSearch.setSelection(getBinding().etSearch.getText().toString().length());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment pauses, if the view and input manager exist.
        if (imm != null && getBinding().etSearch != null) {
            imm.hideSoftInputFromWindow(getBinding().etSearch.getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_share_deck_search;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // The hide request starts only on RESULT_OK for request code 6, and only when no task
            // is running; a confirmation that arrives during a search is dropped.
            if (requestCode == 6) {
                if (!taskIng) {
                    new DeckHideTask().execute();
                }
            }
        }
    }

    /**
     * getCount and getItem are overridden to read the items field, so updateItems and deleteItem
     * act on that list rather than on the list handed to the superclass.
     */
    private class AdapterBook extends ArrayAdapter<Deck.DeckList> {
        private final Context context;
        private LayoutInflater vi;
        private ArrayList<Deck.DeckList> items;
        /**
         * One holder field is reused across getView calls; it refers to whichever cell is being
         * bound at that moment.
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

        public void updateItems(ArrayList<Deck.DeckList> new_items) {
            // Load-more passes a copy of the old items with the new page appended, so the whole
            // grid is redrawn from the new list.
            items = new_items;
            notifyDataSetChanged();
        }

        public ArrayList<Deck.DeckList> getItemAll() {
            return items;
        }

        public void deleteItem(int position) {
            // The position must still be valid in the current list; it is the one saved at
            // long-press time.
            items.remove(position);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Deck.DeckList getItem(int position) {
            return items.get(position);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled view without a holder tag is treated like no view and inflated afresh.
            if (view == null || view.getTag() == null) {
                view = vi.inflate(R.layout.grid_deck_home, null);
                //Cache View
                viewHolder = new FragmentShareHomeContent.ViewHolderBook();
                viewHolder.rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
                viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                viewHolder.tvInfoCount = (TextView) view.findViewById(R.id.tv_info_count);
                viewHolder.ivTitle = (ImageView) view.findViewById(R.id.iv_title);
                viewHolder.ivInfo1 = (ImageView) view.findViewById(R.id.iv_info_1);
                viewHolder.ivBtnSelect = (ImageButton) view.findViewById(R.id.iv_btn_select);

                viewHolder.ivBtnSelect.setVisibility(View.GONE);
                // From API 16, where getColumnWidth exists, each cell is square at the column
                // width, with the title bar pinned to the bottom at 0.357 of that size. For
                // example, a 300 px column gives a 300 px cell and an (int)107.1 = 107 px title
                // bar. Older versions use a fixed height of 180 dp.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    int defaultImageViewSize = getBinding().gvSearch.getColumnWidth();
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultImageViewSize * 1));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (defaultImageViewSize * 0.357));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    viewHolder.rlTitle.setLayoutParams(lp);
                    viewHolder.rlTitle.setPadding(UtilsFunction.getPixels(context, 8),0, UtilsFunction.getPixels(context, 8),0);
                } else {
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(context, 180)));
                }

                viewHolder.ivInfo1.setBackgroundResource(R.drawable.icon_voca_cover_voice);

                view.setTag(viewHolder);
            } else {
                viewHolder = (FragmentShareHomeContent.ViewHolderBook)view.getTag();
            }
            if (viewHolder != null) {
                try {
                    // Case-insensitive match of the keyword inside the deck name; the span colours
                    // keyword.length() characters from the match. For example, "Basic English"
                    // with keyword "english" gives start 6 and a span from 6 to 13.
                    int start = items.get(position).getDeckName().toLowerCase().indexOf(keyword.toLowerCase());
                    if (start != -1) {
                        SpannableStringBuilder sps = new SpannableStringBuilder(items.get(position).getDeckName());
                        sps.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_main_night_mode)), start, start + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.tvTitle.setText(sps);
                    } else {
                        viewHolder.tvTitle.setText(items.get(position).getDeckName());
                    }
                    viewHolder.tvInfoCount.setText("조회수 " + UtilsFunction.getNumberFormat(items.get(position).getDeckViewCount()));

                    // A speaker number of 0 hides the voice icon, and any other value shows it.
                    if (items.get(position).getSpeakerNo() == 0) {
                        viewHolder.ivInfo1.setVisibility(View.GONE);
                    } else {
                        viewHolder.ivInfo1.setVisibility(View.VISIBLE);
                    }
                    // Glide caches the original thumbnail data on disk, shows a transparent
                    // placeholder while loading and the default cover when loading fails.
                    glide.load(items.get(position).getDeckThumbnailImageUrl())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.color.no_color)
                                    .error(R.drawable.img_voca_cover_default))
                            .into(viewHolder.ivTitle);
                } catch(Exception e) {
                    // Any failure while binding falls back to the plain, unhighlighted title.
                    viewHolder.tvTitle.setText(items.get(position).getDeckName());
                }
            }
            return view;
        }
    }

    /**
     * A parameter of true loads the page after the last deck shown, and false loads a fresh first
     * page. The result is a three-element list [status, server message, deck list], or null when
     * cancelled.
     */
    private class DeckListSearchTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        private boolean isLoadMore = false;

        public DeckListSearchTask() {
            super();
        }

        // can use UI thread here
        protected void onPreExecute() {
            // taskIng is set first so the scroll listener cannot start a second request. The
            // footer label then switches to loading text.
            taskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            if (getLifecycleActivity() == null || !isAdded()) return;
            tvListMore.setVisibility(View.VISIBLE);
            tvListMore.setText(getString(R.string.deck_list_loading));
            super.onPreExecute();
        }

        // automatically done on worker thread (separate from UI thread)
        protected ArrayList<Object> doInBackground(final Boolean... params) {
            final ArrayList<Object> result_bg = new ArrayList<>();
            int status = 1;
            String result_msg_server = "";
            isLoadMore = params[0];
            JSONObject jObject = null;
            ArrayList<Deck.DeckList> deckList = new ArrayList<>();
            // Load-more starts from a copy of the adapter's items and appends the new page to it,
            // so the adapter's own list is not changed on the worker thread.
            if (isLoadMore) deckList = new ArrayList<>(adapter_book.getItemAll());

            // Offline: status -99 is returned together with the unchanged list.
            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                reData = true;
                result_bg.add(-99);
                result_bg.add(result_msg_server);
                result_bg.add(deckList);
                return result_bg;
            }
            try {
                reData = true;
                // A fresh search clears the end-of-list flag so that paging can resume for the new
                // keyword.
                if (!isLoadMore) lastLoadingData = false;

                ArrayList<String> nameValuePairs = new ArrayList<>();
                ArrayList<Object> objects = new ArrayList<>();

                // Parameter values and names go into two parallel lists in matching order for
                // AppJson.
                objects.add("deck_search");
                nameValuePairs.add("action");

                objects.add(keyword);
                nameValuePairs.add("keyword");

                // Load-more sends the last shown deck number as a cursor and asks for 60 items; a
                // first page asks for 102.
                if (isLoadMore) {
                    objects.add(Integer.toString(deckList.get(deckList.size() - 1).getDeckNo()));
                    nameValuePairs.add("last_deck_no");

                    objects.add(Integer.toString(60));
                    nameValuePairs.add("page_size");
                } else {
                    objects.add(Integer.toString(102));
                    nameValuePairs.add("page_size");
                }
                jObject = new AppJson("https://service.example/do.php/", nameValuePairs, objects, 5000, 10000).getJSONObject();
                String status_str = jObject.getString("status");

                // A status string of "1" means success; any other value is mapped by
                // UtilsFunction.network_status_0 to a status code and a message.
                if (status_str.equals("1")) {
                    JSONObject jsonObject = jObject.getJSONObject("response");
                    mJsonArrayDeck = jsonObject.getJSONArray("deck_list");
                    status = 1;
                } else {
                    ArrayList<Object> rs = UtilsFunction.network_status_0(getContext(), jObject);
                    status = (int)rs.get(0);
                    result_msg_server = (String)rs.get(1);
                }
                if (status == 1) {
                    final int length = mJsonArrayDeck.length();
                    if (mJsonArrayDeck == null || length == 0) {
                        // An empty load-more page ends paging with status 98. An empty first page
                        // keeps status 1 with an empty list, which onPostExecute shows as no
                        // results.
                        if (isLoadMore) {
                            lastLoadingData = true;
                            status = 98;
                        }
                    } else {
                        // A first page shorter than 102 items already holds every match, so paging
                        // is switched off. For example, 40 results set lastLoadingData, and
                        // onPostExecute hides the footer label.
                        if (!isLoadMore && length < 102) {
                            if (!lastLoadingData) lastLoadingData = true;
                        }
                        // Each JSON element becomes a Deck.DeckList holding the number, name,
                        // thumbnail, view count, uploader, speaker and type; the other fields get
                        // empty strings, zeros or false.
                        for (int i = 0; i < length; i++) {
                            deckList.add(new Deck.DeckList(mJsonArrayDeck.getJSONObject(i).getInt("deck_no"),
                                    mJsonArrayDeck.getJSONObject(i).getString("deck_name"),
                                    mJsonArrayDeck.getJSONObject(i).getString("deck_thumbnail_image_url"),
                                    "", "",
                                    mJsonArrayDeck.getJSONObject(i).getInt("deck_view_count"),
                                    false, 0,
                                    "", "", "", "",
                                    "", "",
                                    mJsonArrayDeck.getJSONObject(i).getInt("upload_user_no"),
                                    mJsonArrayDeck.getJSONObject(i).getInt("speaker_no"),
                                    false,
                                    UtilsFunction.getCreateTypeDownLoad(false, mJsonArrayDeck.getJSONObject(i).getString("deck_type"))));
                        }
                    }
                }
            } catch (JSONException e) {
                // JSON parse errors and any other exception are turned into status codes by
                // UtilsFunction helpers.
                status = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                status = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jObject);
            }
            // A cancelled task returns null, and AsyncTask delivers it to onCancelled instead of
            // onPostExecute.
            if (isCancelled()) return null;
            result_bg.add(status);
            result_bg.add(result_msg_server);
            result_bg.add(deckList);
            return result_bg;
        }

        // can use UI thread here
        protected void onPostExecute(final ArrayList<Object> item) {
            // The dialog is closed whatever the outcome; views are updated only while the fragment
            // is still attached.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if (getLifecycleActivity() != null && isAdded() && item != null) {
                int status = (int)item.get(0);
                String result_msg_server = (String)item.get(1);
                ArrayList<Deck.DeckList> deckList = (ArrayList<Deck.DeckList>)item.get(2);

                // isSearchOk follows the latest task only, so a load-more that ends with 98 or an
                // error also clears it, and the next submitted search then runs in place.
                if (status == 1) {
                    isSearchOk = true;
                } else {
                    isSearchOk = false;
                }

                if (status == 1) {
                    if (deckList != null  && deckList.size() != 0) {
                        getBinding().gvSearch.setVisibility(View.VISIBLE);
                        getBinding().rlEmpty.setVisibility(View.GONE);
                        // The first non-empty result adds the footer as a non-selectable item and
                        // creates the adapter with Glide tied to the activity; later results swap
                        // the adapter's list.
                        if (!isSetAdapter) {
                            getBinding().gvSearch.addFooterView(footerView, getBinding().gvSearch, false);
                            adapter_book = new AdapterBook(getContext(), deckList, Glide.with(getLifecycleActivity()));
                            getBinding().gvSearch.setAdapter(adapter_book);
                            isSetAdapter = true;
                        } else {
                            if (adapter_book != null) {
                                adapter_book.updateItems(deckList);
                            }
                        }
                        // Once the last page is known, the loading label is hidden but still keeps
                        // its space.
                        if (lastLoadingData) tvListMore.setVisibility(View.INVISIBLE);
                    } else {
                        // An empty result shows the keyword in quotes followed by the no-result
                        // message, and hides the grid.
                        getBinding().tvEmpty.setText("'" + keyword + "'" + getString(R.string.info_no_search_result));
                        getBinding().gvSearch.setVisibility(View.GONE);;
                        getBinding().rlEmpty.setVisibility(View.VISIBLE);
                    }
                } else if (status == 3) {
                    UtilsFunction.showToast(getContext(), result_msg_server, Toast.LENGTH_SHORT);
                } else if (status == 98) {
                    // Status 98 leaves the grid unchanged and turns the footer label into the
                    // end-of-list message.
                    lastLoadingData = true;
                    tvListMore.setText(getString(R.string.last_deck_info));

                } else if (status == -88) {
                    // Status -88 shows the message returned by UtilsFunction.http_connect_error.
                    ArrayList<Object> arr = UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName());
                    String err_msg = (String) arr.get(1);
                    UtilsFunction.showToast(getContext(), err_msg, Toast.LENGTH_SHORT);
                } else if (status == -99) {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            // taskIng is cleared even when the fragment has detached, so later tasks are not
            // blocked.
            taskIng = false;
            super.onPostExecute(item);
        }

        // can use UI thread here
        @Override
        protected void onCancelled(ArrayList<Object> item) {
            super.onCancelled(item);
            // Runs after a cancel; the dialog was already closed by that cancel, so only the toast
            // and the flag reset remain.
            UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            taskIng = false;
        }
    }

    /**
     * Sends a deck_hide request for select_delete_deck_no and, on status 1, removes the row at
     * select_delete_posion without reloading. The result is [status, server message].
     */
    private class DeckHideTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        public DeckHideTask() {
            super();
        }

        // can use UI thread here
        protected void onPreExecute() {
            // taskIng blocks scroll paging and further hide requests while this request runs.
            taskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        // automatically done on worker thread (separate from UI thread)
        protected ArrayList<Object> doInBackground(final Void... args) {
            ArrayList<Object> resultData = new ArrayList<>();
            int status = 1;
            String result_msg_server = "";
            JSONObject jObject = null;
            // Offline: status -99 is returned and no request is sent.
            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                resultData.add(-99);
                resultData.add(result_msg_server);
                return resultData;
            }
            try {
                ArrayList<String> nameValuePairs = new ArrayList<>();
                ArrayList<Object> objects = new ArrayList<>();

                objects.add("deck_hide");
                nameValuePairs.add("action");

                objects.add(Integer.toString(select_delete_deck_no));
                nameValuePairs.add("deck_no");


                jObject = new AppJson("https://service.example/do.php/", nameValuePairs, objects, 5000, 10000).getJSONObject();
                String status_str = jObject.getString("status");

                // A status string of "1" means the deck was hidden; any other value is mapped by
                // network_status_0 to a status code and a message.
                if (status_str.equals("1")) {
                    status = 1;
                } else {
                    ArrayList<Object> rs = UtilsFunction.network_status_0(getContext(), jObject);
                    status = (int)rs.get(0);
                    result_msg_server = (String)rs.get(1);
                }
            } catch (JSONException e) {
                status = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                status = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jObject);
            }
            resultData.add(status);
            resultData.add(result_msg_server);
            return resultData;
        }

        // can use UI thread here
        protected void onPostExecute(final ArrayList<Object> resultData) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if (resultData != null) {
                int status = (int)resultData.get(0);
                String result_msg_server = (String)resultData.get(1);

                if (status == 1) {
                    // On success the row is removed from the local list only, and the server is
                    // not queried again.
                    adapter_book.deleteItem(select_delete_posion);
                    UtilsFunction.showToast(getContext(), "삭제되었습니다.", Toast.LENGTH_SHORT);
                } else if (status == 3) {
                    UtilsFunction.showToast(getContext(), result_msg_server, Toast.LENGTH_SHORT);
                } else if (status == -88) {
                    ArrayList<Object> arr = UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName());
                    String err_msg = (String)arr.get(1);
                    UtilsFunction.showToast(getContext(), err_msg, Toast.LENGTH_SHORT);
                } else if (status == -99) {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            // The flag is cleared whatever the status, so paging and hiding become possible again.
            taskIng = false;
            super.onPostExecute(resultData);
        }
    }
}
