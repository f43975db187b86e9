/*
 * Shows a grid of public groups from a JSON service, sorted by member count or newest first, with
 * pull-to-refresh, load-more on scroll, and links to a group's home or to search. Every load runs
 * through GroupListTask: onPreExecute sets taskIng and shows progress, doInBackground builds the
 * request and parses rows, and onPostExecute creates or updates AdapterGroupAll. The first task
 * after activity creation sends no request; it parses the array already held in
 * FragmentTabGroup.jsonArray_group_all and sets reData so later tasks fetch from the network. The
 * flags taskIng and lastLoadingData decide when a new task may start, sortParam sets the order it
 * asks for, and the static sUpdate lets onResume start a refresh that keeps the current row count.
 */
package com.obnevan.amgigorae.group;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentGroupAllBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.model.Group;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.tab.FragmentTabGroup;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGroupAll extends BaseDataBindingFragment<FragmentGroupAllBinding> implements AdapterView.OnItemClickListener, View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Two sort options built once in onCreate: index 0 carries the param "count" and index 1
     * carries "new". onClick and the default choice reach them by these fixed indexes.
     */
    private ArrayList<Deck.DeckSort> rankList;

    /**
     * Public and static so it outlives this instance; onResume starts a refresh when it is true,
     * and onPostExecute clears it after any full reload, whether or not that reload succeeded.
     */
    public static boolean sUpdate = false;

    /**
     * Sent as public_group_order when not empty; changeListOrder also reads it to decide which
     * toggle is shown as selected.
     */
    private String sortParam = "";
    /**
     * True from onPreExecute until onPostExecute; while it is set, the scroll listener,
     * autoRefresh, onResume and the sort buttons start no new task.
     */
    private boolean taskIng = false;
    /**
     * Set once the server has no more rows: a full reload returned fewer than 102 rows, or a
     * load-more came back empty. While set, scrolling starts no load-more; a networked full reload
     * clears it again.
     */
    private boolean lastLoadingData = false;
    /**
     * False only until the first task's background step runs. That first task parses the
     * already-held array without a request, and every later task fetches from the network.
     */
    private boolean reData = false;
    /**
     * Lets the footer and adapter be attached only on the first non-empty result; later results go
     * through updateItems.
     */
    private boolean isSetAdapter = false;
    /**
     * Set by onResume before autoRefresh so that the next reload asks for as many rows as the grid
     * holds now, instead of the default page.
     */
    private boolean isAutoRefresh = false;

    /**
     * page_size of a full reload: 102 by default, or the current row count capped at 1000 during
     * an auto refresh.
     */
    private int loadMoreFirstCount = 102;

    /**
     * Footer row at the end of the grid; its text shows loading progress or the end-of-list
     * message.
     */
    private View footerView;
    private TextView tvListMore;

    // 로딩바
    private CustomProgressDialog mDialog;
    /**
     * Chosen by each caller before it starts a task, and checked in both onPreExecute and
     * onPostExecute, so a dialog that is shown is also dismissed.
     */
    private boolean mIsLoadingDialog = false;

    // 어답터
    private AdapterGroupAll adapterGroupAll;

    public FragmentGroupAll() {
        // Built here so that onCreate finds it empty and fills it exactly once.
        this.rankList = new ArrayList<Deck.DeckSort>();
    }

    protected int getLayoutResId() {
        return R.layout.fragment_group_all;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(rankList != null) {
            // 리스트 정렬 기준 array
            if(rankList.size() == 0) {
                Deck.DeckSort d = new Deck.DeckSort("인기순", "count");
                rankList.add(d);

                d = new Deck.DeckSort("최신순", "new");
                rankList.add(d);

                // default - 보기 방식
                int i = 1;
                if(FragmentTabGroup.sPublicGroupOrder != null) {
                    if(!FragmentTabGroup.sPublicGroupOrder.equals("new"))
                        i = 0;
                }else
                    i = 1; // new

                // Default order: when FragmentTabGroup.sPublicGroupOrder is null or "new", index 1
                // ("new") is used; any other value, for example "count", picks index 0.
                sortParam = rankList.get(i).getSortParam();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 로딩바
        mDialog = CustomProgressDialog.buildDialog(getContext());

        getBinding().tvRecent.setOnClickListener(this);
        getBinding().tvRank.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().rlSearch.setOnClickListener(this);

        getBinding().gvAllGroup.setOnItemClickListener(this);
        getBinding().gvAllGroup.setOnTouchListener(this);

        // 스와이프 새로고침 리스너
        getBinding().srlGroupAll.setOnRefreshListener(this);
        getBinding().srlGroupAll.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));

        // Inflated with no parent; it is added to the grid only when the adapter is first set in
        // onPostExecute.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_more_footer, null);
        tvListMore = (TextView) footerView.findViewById(R.id.tv_list_more);

        getBinding().gvAllGroup.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // 탑으로 화살표 제어
                if(firstVisibleItem > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                }else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once the last page has loaded, idle scrolling starts no further requests.
                if(lastLoadingData) return;

                // Threshold is the view's count minus three. For example, with a count of 105,
                // load-more starts when the last visible position reaches 102 or beyond.
                int totalItemCount = getBinding().gvAllGroup.getCount() - (2 + 1);

                switch(scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // The adapter must exist and hold rows, because the load-more task copies
                        // its list and reads the last row's group number.
                        if(getBinding().gvAllGroup.getLastVisiblePosition() >= totalItemCount && !taskIng && adapterGroupAll != null && adapterGroupAll.getCount() > 0) {
                            mIsLoadingDialog = true;
                            new GroupListTask().execute(true);
                        }
                        break;
                }
            }

        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the first creation starts the initial task; when the view is rebuilt after reData
        // is set, no automatic load runs here.
        if(!reData) {
            mIsLoadingDialog = false;
            new GroupListTask().execute(false);
        }
    }

    /**
     * onTouch
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent ev) {

        switch(ev.getAction()) {
            // 터치를 시작할 때 부모가 터치를 가로챌 수 있게 한다.
            case MotionEvent.ACTION_DOWN:
                // Lets the parent still intercept this gesture, for example the swipe-refresh
                // pull, even if a child asked to block interception earlier. Returning false
                // leaves normal grid touch handling in place.
                getBinding().gvAllGroup.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return false;
    }

    @Override
    public void onRefresh() {
        // A manual pull normally leaves isAutoRefresh false, so the page size resets to 102 and
        // the list shows from the first page again.
        autoRefresh();

        // 새로고침 아이콘 해제
        getBinding().srlGroupAll.setRefreshing(false);
    }

    private void autoRefresh() {

        // 리스트 새로 고침은 loadMoreFirstCount를 적용하여 가져오며, 원래 값은 102이다.
        if(isAutoRefresh) {
            if(adapterGroupAll != null) {
                // Keeps the rows already shown. For example, 250 rows gives page_size 250, while
                // 1500 rows is capped to 1000. When no adapter exists yet, the flag stays set and
                // the old page size is kept.
                loadMoreFirstCount = adapterGroupAll.getCount();
                if(loadMoreFirstCount > 1000) loadMoreFirstCount = 1000;

                isAutoRefresh = false;
            }
        }else
            loadMoreFirstCount = 102;

        if(!taskIng) {
            mIsLoadingDialog = true;
            new GroupListTask().execute(false);
        }
    }

    /**
     *
     * 그룹 항목을 눌렀을 때
     *
     * : 리스트 클릭
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(parent == getBinding().gvAllGroup) {

            try {
                // The position indexes the adapter's replaced item list; the selected group's
                // number is the only argument passed to the group screen.
                Group.GroupList item = adapterGroupAll.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putInt("GroupNo", item.getGroupNo());

                FragmentGroupViewpager fragment = new FragmentGroupViewpager();
                fragment.setArguments(bundle);

                // Any exception during lookup or navigation is caught, and the click then has no
                // effect.
                UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_GroupHome));
            }catch(Exception e){}
        }
    }

    /**
     *
     * onResume
     *
     * : 다른 화면에서 돌아오면
     */
    @Override
    public void onResume() {
        super.onResume();

        // A refresh requested elsewhere through sUpdate runs only when no task is in progress.
        // Otherwise it waits until a later resume, because sUpdate stays set until a full reload
        // finishes.
        if(sUpdate && !taskIng) {
            isAutoRefresh = true;
            autoRefresh();
        }
    }

    /**
     * 뷰 클릭
     */
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_recent:
                // The sort toggle changes its look at once, but a new request starts only when no
                // task is running; a running task keeps the order it was started with.
                getBinding().gvAllGroup.setSelection(0);
                sortParam = rankList.get(1).getSortParam();
                changeListOrder();
                if(!taskIng) {
                    mIsLoadingDialog = true;
                    new GroupListTask().execute(false);
                }
                break;

            case R.id.tv_rank:
                getBinding().gvAllGroup.setSelection(0);
                sortParam = rankList.get(0).getSortParam();
                changeListOrder();
                if(!taskIng) {
                    mIsLoadingDialog = true;
                    new GroupListTask().execute(false);
                }
                break;

            case R.id.iv_top_move:
                moveTop();
                break;

            case R.id.rl_search:
                Bundle bundle = new Bundle();
                // Search opens with an empty keyword.
                bundle.putString("keyword", "");

                FragmentGroupAllSearch fragment = new FragmentGroupAllSearch();
                fragment.setArguments(bundle);

                UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_GroupAllSearch));
                break;
        }
    }

    public void moveTop() {
        getBinding().gvAllGroup.setSelection(0);
    }

    /**
     *
     * 그룹 공개 방식의 리스트 정렬
     *
     */
    private void changeListOrder() {

        // Any value other than "new", including "count", shows the rank toggle as selected.
        if(sortParam.equals("new")) {
            getBinding().tvRecent.setBackgroundResource(R.drawable.btn_general_toggle_left_on);
            getBinding().tvRank.setBackgroundResource(R.drawable.btn_general_toggle_right_off);

            getBinding().tvRecent.setTypeface(null, Typeface.BOLD);
            getBinding().tvRank.setTypeface(null, Typeface.NORMAL);

        }else {
            getBinding().tvRecent.setBackgroundResource(R.drawable.btn_general_toggle_left_off);
            getBinding().tvRank.setBackgroundResource(R.drawable.btn_general_toggle_right_on);

            getBinding().tvRecent.setTypeface(null, Typeface.NORMAL);
            getBinding().tvRank.setTypeface(null, Typeface.BOLD);
        }
    }

    private class GroupListTask extends AsyncTask<Boolean, Integer, ArrayList<Object>> {

        /**
         * Copied from the task's argument in doInBackground; onPostExecute reads it to decide
         * whether sUpdate is cleared.
         */
        private boolean isLoadMore = false;

        protected void onPreExecute() {
            // Set first, so the scroll and click handlers see a running task before any check
            // below can return.
            taskIng = true;

            // Only the first, request-free task sets the toggles here; after that, onClick sets
            // them itself.
            if(!reData) {
                changeListOrder();
            }

            if (mIsLoadingDialog) {
                UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            }
            // The dialog may already be shown before this return, and onPostExecute still
            // dismisses it.
            if(getLifecycleActivity() == null || !isAdded()) { return; }

            tvListMore.setVisibility(View.VISIBLE);
            tvListMore.setText(getString(R.string.group_list_loading));

            super.onPreExecute();
        }

        protected ArrayList<Object> doInBackground(Boolean... param) {
            // The result list always holds three entries in this order: status as Integer, error
            // as String, and the row list. onPostExecute casts them by these positions.
            ArrayList<Group.GroupList> items = new ArrayList<Group.GroupList>();
            ArrayList<Object> result = new ArrayList<Object>();

            int status = 0;
            String error = "";

            JSONObject jObject = null;

            isLoadMore = param[0];

            if(isLoadMore) {
                // Load-more starts from a copy of the adapter's list, so the rows parsed below
                // are appended to the copy and the result carries the old rows plus the new page.
                // adapterGroupAll must already exist here.
                items = new ArrayList<Group.GroupList>(adapterGroupAll.getItemAll());
            }

            // The network check applies only to real requests; status -99 makes onPostExecute show
            // the empty layout instead of the grid.
            if(reData) {
                // 응답 체크
                if(!UtilsFunction.isNetworkAvailable(getContext())) {
                    status = -99;
                    error = "";

                    result.add(status);
                    result.add(error);
                    result.add(items);

                    return result;
                }
            }

            try {
                if(reData) {
                    if(!isLoadMore) {
                        // A fresh full reload may reach the end again, so the end-of-list flag is
                        // reset before the response is examined.
                        lastLoadingData = false;
                    }

                    // Parallel lists: each key pairs with the value at the same index, so every
                    // add to one must be matched by an add to the other.
                    ArrayList<String> key = new ArrayList<String>();
                    ArrayList<Object> value = new ArrayList<Object>();

                    value.add("group_list2");
                    key.add("action");

                    if(isLoadMore) {
                        // Load-more pages by the last shown group's number with a fixed page of
                        // 60. A full reload instead sends loadMoreFirstCount with no starting
                        // group.
                        value.add(Integer.toString(items.get(items.size() - 1).getGroupNo()));
                        key.add("last_group_no");
                        value.add(Integer.toString(60));
                        key.add("page_size");
                    }else {
                        value.add(Integer.toString(loadMoreFirstCount));
                        key.add("page_size");
                    }

                    // group_type : public
                    // public_group_order : new / count

                    value.add("public");
                    key.add("group_type");

                    if(sortParam.length() != 0) {
                        value.add(sortParam);
                        key.add("public_group_order");
                    }

                    jObject = new AppJson("https://api.example/do.php/", key, value, 5000, 10000).getJSONObject();

                    // Any status other than "1" is handed to network_status_0, which supplies the
                    // status and error that onPostExecute acts on.
                    if(!jObject.getString("status").equals("1")) {
                        ArrayList<Object> json_result = UtilsFunction.network_status_0(getContext(), jObject);
                        status = (Integer) json_result.get(0);
                        error = (String) json_result.get(1);

                    }else {
                        status = 1;

                        // The parsed array is stored in the shared static field, and the parsing
                        // below always reads from that field. This is how the first, request-free
                        // task reuses an array that was already held.
                        FragmentTabGroup.jsonArray_group_all = jObject.getJSONObject("response").getJSONArray("group_list");
                    }
                }else {
                    reData = true;
                    status = 1;
                }

                if(status == 1) {
                    if(FragmentTabGroup.jsonArray_group_all != null) {

                        int count = FragmentTabGroup.jsonArray_group_all.length();
                        if(count != 0) {

                            // The fixed 102 is compared here even when a different page size was
                            // requested. For example, an auto refresh asking for 80 rows and
                            // getting 80 also marks the list as complete.
                            if(!isLoadMore && count < 102) {
                                if(!lastLoadingData) {
                                    lastLoadingData = true;
                                }
                            }

                            for(int i=0; i<count; i++) {
                                items.add(new Group.GroupList(FragmentTabGroup.jsonArray_group_all.getJSONObject(i).getInt("group_no"),
                                        FragmentTabGroup.jsonArray_group_all.getJSONObject(i).getString("group_name"),
                                        FragmentTabGroup.jsonArray_group_all.getJSONObject(i).getString("group_thumbnail_image_url"),
                                        FragmentTabGroup.jsonArray_group_all.getJSONObject(i).getString("group_lock"),
                                        FragmentTabGroup.jsonArray_group_all.getJSONObject(i).getInt("group_member_count"),
                                        FragmentTabGroup.jsonArray_group_all.getJSONObject(i).getString("user_grade"), 0));
                            }

                        }else {
                            // An empty load-more page becomes status 98, which shows the
                            // end-of-list text; an empty full reload stays status 1 and clears the
                            // grid.
                            if(isLoadMore) {
                                status = 98;
                                if(!lastLoadingData) {
                                    lastLoadingData = true;
                                }
                            }
                        }
                    }
                }

            }catch(JSONException e){
                // Parse and other failures turn into a status code from the helpers; the finally
                // block still adds all three result entries.
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());

            }catch(Exception e){
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObject);

            }finally {
                result.add(status);
                result.add(error);
                result.add(items);
            }

            return result;
        }

        protected void onPostExecute(ArrayList<Object> results) {

            // Dismissed before the attachment check, so the dialog closes even when this fragment
            // has left its activity.
            if (mIsLoadingDialog) {
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            }

            taskIng = false;

            // Only full reloads satisfy a pending sUpdate; a load-more leaves it set.
            if(!isLoadMore) {
                sUpdate = false;
            }

            if(getLifecycleActivity() == null || !isAdded()) { return; }

            if(results != null) {
                int status = (Integer)results.get(0);
                String error = (String) results.get(1);
                ArrayList<Group.GroupList> items = (ArrayList<Group.GroupList>) results.get(2);

                if(status == -99) {
                    getBinding().rlEmpty.setVisibility(View.VISIBLE);
                    getBinding().gvAllGroup.setVisibility(View.GONE);

                }else {
                    getBinding().rlEmpty.setVisibility(View.GONE);
                    getBinding().gvAllGroup.setVisibility(View.VISIBLE);
                }

                if (status == 1) {
                    // For load-more, items already holds the old rows plus the new page, so
                    // replacing the adapter's list shows both.
                    if(items != null && items.size() != 0) {
                        getBinding().gvAllGroup.setVisibility(View.VISIBLE);
                        if (!isSetAdapter) {
                            // The footer is added before setAdapter, on the first non-empty result
                            // only.
                            getBinding().gvAllGroup.addFooterView(footerView, getBinding().gvAllGroup, false);
                            adapterGroupAll = new AdapterGroupAll(getContext(), items, Glide.with(getLifecycleActivity()));
                            getBinding().gvAllGroup.setAdapter(adapterGroupAll);
                            isSetAdapter = true;

                        } else {
                            if (adapterGroupAll != null) {
                                adapterGroupAll.updateItems(items);
                            }
                        }

                        if (lastLoadingData) {
                            tvListMore.setVisibility(View.GONE);
                        }

                    }else {
                        // An empty full result replaces the adapter's list with an empty one, so
                        // the grid shows no rows.
                        getBinding().gvAllGroup.setVisibility(View.VISIBLE);
                        if (adapterGroupAll != null) {
                            adapterGroupAll.updateItems(items);
                        }
                    }

                } else if (status == 3) {
                    UtilsFunction.showToast(getContext(), error, Toast.LENGTH_SHORT);

                } else if (status == 98) {
                    lastLoadingData = true;
                    tvListMore.setText(getString(R.string.last_group_info));

                } else if (status == -88) {
                    error = (String) UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(getContext(), error, Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(results);
        }
    }

    private class AdapterGroupAll extends ArrayAdapter<Group.GroupList> {

        private Context context;
        /**
         * Replaced as a whole by updateItems. getCount, getItem and getView all read this field,
         * so it decides what is displayed.
         */
        private ArrayList<Group.GroupList> items;
        private LayoutInflater vi;
        /**
         * One holder field for the whole adapter, reassigned on every getView call before it is
         * used.
         */
        private GroupViewHolder viewHolder;

        private RelativeLayout.LayoutParams lpImageInfo1;

        private final RequestManager glide;

        public AdapterGroupAll(Context _context, ArrayList<Group.GroupList> _items, RequestManager _glide) {
            super(_context, R.layout.grid_group, _items);
            this.context = _context;
            this.items = _items;
            this.glide = _glide;

            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void updateItems (ArrayList<Group.GroupList> _items) {
            this.items = _items;
            notifyDataSetChanged();
        }

        public ArrayList<Group.GroupList> getItemAll () {
            return this.items;
        }

        public int getCount() {
            return items.size();
        }

        public Group.GroupList getItem(int position) {
            return items.get(position);
        }

        @SuppressLint("ResourceAsColor")
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // Views without a tag are inflated again rather than reused, so the holder lookup
            // below never gets a null tag.
            if ((v == null) || (v.getTag() == null)) {

                v = vi.inflate(R.layout.grid_group, null);

                viewHolder = new GroupViewHolder();

                viewHolder.tvInfoCount = (TextView) v.findViewById(R.id.tv_info_count);
                viewHolder.tvTitle = (TextView) v.findViewById(R.id.tv_title);
                viewHolder.ivMyGroup = (ImageView) v.findViewById(R.id.iv_my_group);
                viewHolder.ivTitle = (ImageView) v.findViewById(R.id.iv_title);

                viewHolder.ivInfo1 = (ImageView) v.findViewById(R.id.iv_info_1);
                viewHolder.ivInfo2 = (ImageView) v.findViewById(R.id.iv_info_2);

                // The margins of the first info icon are read from each row's own icon and
                // reapplied on every bind below.
                lpImageInfo1 = (RelativeLayout.LayoutParams) viewHolder.ivInfo1.getLayoutParams();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // 직사각형처럼 보이게 하기 위해
                    int height = (int) (getBinding().gvAllGroup.getColumnWidth() * 1.35);
                    v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

                    height = (int) (getBinding().gvAllGroup.getColumnWidth() * 0.3500000000000001);

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    viewHolder.tvTitle.setLayoutParams(lp);

                    height = (int) (getBinding().gvAllGroup.getColumnWidth() * 0.40000000000000013);

                    lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    lp.addRule(RelativeLayout.ABOVE, R.id.tv_title);
                    viewHolder.tvInfoCount.setLayoutParams(lp);

                }else {
                    // 직사각형처럼 보이게 하기 위해
                    int height = UtilsFunction.getPixels(context, 180);
                    v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                }

                v.setTag(viewHolder);

            } else {
                viewHolder = (GroupViewHolder) v.getTag();
            }

            if (viewHolder != null) {

                // The member count is formatted and followed by a unit suffix.
                viewHolder.tvInfoCount.setText(UtilsFunction.getNumberFormat(items.get(position).getGroupMemberCount()) + "명");
                viewHolder.tvTitle.setText(items.get(position).getGroupName());
                try {
                    // 배경이미지
                    glide.load(items.get(position).getGroupThumbnailImageUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.color.no_color)
                                    .error(R.drawable.img_group_bg)
                            )
                            .into(viewHolder.ivTitle);
                } catch (Exception e) {
                }

                // Recycled rows keep their earlier state, so every branch sets the visibility of
                // both icons. "normal" shows the membership mark, "admin" and "captain" show their
                // grade icon, and any other grade hides both.
                if(items.get(position).getUserGrade().equals("normal")) {
                    viewHolder.ivMyGroup.setVisibility(View.VISIBLE);
                    viewHolder.ivInfo1.setVisibility(View.GONE);

                }else if(items.get(position).getUserGrade().equals("admin")) {
                    viewHolder.ivMyGroup.setVisibility(View.GONE);
                    viewHolder.ivInfo1.setVisibility(View.VISIBLE);
                    viewHolder.ivInfo1.setBackgroundResource(R.drawable.icon_group_thumbnail_admin);

                }else if(items.get(position).getUserGrade().equals("captain")) {
                    viewHolder.ivMyGroup.setVisibility(View.GONE);
                    viewHolder.ivInfo1.setVisibility(View.VISIBLE);
                    viewHolder.ivInfo1.setBackgroundResource(R.drawable.icon_group_thumbnail_captain);

                }else {
                    viewHolder.ivMyGroup.setVisibility(View.GONE);
                    viewHolder.ivInfo1.setVisibility(View.GONE);
                }

                // This local shadows the field of the same name and is read fresh from the bound
                // row's icon.
                RelativeLayout.LayoutParams lpImageInfo1 = (RelativeLayout.LayoutParams) viewHolder.ivInfo1.getLayoutParams();
                // Only group_lock "0" hides the lock icon; any other value shows it and sets a
                // right margin of getPixels(context, 1) on the grade icon.
                if(items.get(position).getGroupLock().equals("0")) {
                    lpImageInfo1.rightMargin = 0;
                    viewHolder.ivInfo2.setVisibility(View.GONE);

                }else {
                    lpImageInfo1.rightMargin = UtilsFunction.getPixels(context, 1);
                    viewHolder.ivInfo2.setVisibility(View.VISIBLE);
                }

                viewHolder.ivInfo1.setLayoutParams(lpImageInfo1);
            }
            return v;

        }
    }

    /**
     * Caches one row's child views in the row's tag, so recycled rows skip findViewById.
     */
    public static class GroupViewHolder {

        public TextView tvInfoCount;
        public TextView tvTitle;
        public ImageView ivMyGroup;
        public ImageView ivInfo1;
        public ImageView ivInfo2;
        public ImageView ivTitle;
        public ImageView ivNew;
    }

}
