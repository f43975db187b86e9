/*
 * Shows the signed-in user's groups in a grid, with a two-way sort toggle, pull-to-refresh, a
 * scroll-to-top button and paging when the grid is scrolled to the bottom. Every load runs through
 * GroupListTask. Its doInBackground builds the request, parses the shared
 * FragmentTabGroup.jsonArray_group_my array into Group.GroupList rows and returns a status, a
 * message and the rows. Its onPostExecute switches the empty, error and grid layouts and creates
 * or refreshes AdapterGroupMy. The fields taskIng, lastLoadingData, reData and sortReloadPending
 * are shared between the UI callbacks and the task, and they decide when a new load may start and
 * whether it re-fetches. The static sUpdate flag asks for a full reload on the next onResume.
 */
package com.obnevan.amgigorae.group;

import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentGroupMyBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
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

public class FragmentGroupMy extends BaseDataBindingFragment<FragmentGroupMyBinding> implements AdapterView.OnItemClickListener, View.OnClickListener,
        View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener {

    // GroupListTask 결과 코드
    private static final int NETWORK_ERROR = -99;
    /**
     * Besides these codes, the task also produces 1 for success and 3 for a server error with a
     * message to toast, and it branches on both.
     */
    private static final int LOGIN_ERROR = 99;
    private static final int NO_RESULT = 98;
    private static final int HTTP_ERROR = -88;

    /**
     * Sort options for the toggle. Index 0 carries "new" and backs tv_recent, index 1 carries
     * "count" and backs tv_rank, and onClick reads them by those positions.
     */
    private ArrayList<Deck.DeckSort>   listRank = new ArrayList<>();
    /**
     * Sent to the server as my_group_order. changeListOrder also compares it with "new" to decide
     * which toggle button is highlighted.
     */
    private String sort_param = "";

    /**
     * taskIng is true from onPreExecute until onPostExecute, and the callbacks check it so that
     * loads do not overlap. lastLoadingData marks that no further page exists, which stops paging
     * in onScrollStateChanged.
     */
    private boolean taskIng = false, lastLoadingData = false;


    /**
     * Footer added to the grid once, when the adapter is first set. Its text view shows the
     * loading text and the end-of-list text.
     */
    private View footerView;
    private TextView tvListMore;


    private AdapterGroupMy adapterGroupMy;

    /**
     * Static flag that asks for a full reload on the next onResume. A finished full reload clears
     * it; a load-more does not.
     */
    public static boolean sUpdate = false;
    /**
     * reData is false only until the first task runs, so that first task reuses the already-filled
     * shared array instead of fetching. reFreshPull is false after an empty list or a login error,
     * and only then does tapping the empty text open login.
     */
    private boolean reData = false, reFreshPull = false;
    /**
     * Set once the footer and adapter have been attached, so later results update the existing
     * adapter instead of building a new one.
     */
    private boolean isSetAdapter = false;
    /**
     * Set when a sort toggle is tapped while a task is running. onPostExecute then starts one more
     * full reload with the new sort.
     */
    private boolean sortReloadPending = false;

    //다이알로그
    private CustomProgressDialog mDialog;
    /**
     * Read in both onPreExecute and onPostExecute to decide whether the progress dialog is shown
     * and dismissed. Each caller sets it just before starting a task.
     */
    private boolean mIsLoadingDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the options only when the list is empty, so running this a second time on the same
        // instance neither duplicates them nor resets the chosen sort. The default sort becomes
        // "new".
        if(this.listRank != null && this.listRank.size() == 0) {
            Deck.DeckSort deckSortToday = new Deck.DeckSort("가입순", "new");
            this.listRank.add(deckSortToday);
            Deck.DeckSort deckSortRecent = new Deck.DeckSort("인기순", "count");
            this.listRank.add(deckSortRecent);
            this.sort_param = this.listRank.get(0).getSortParam();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog is built per view and shared by every task this fragment starts.
        mDialog = CustomProgressDialog.buildDialog(getContext());

        getBinding().tvRecent.setOnClickListener(this);
        getBinding().tvRank.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);
        getBinding().rlEmptyNoJoinTxt.setOnClickListener(this);

        getBinding().gvGroupMy.setOnItemClickListener(this);
        getBinding().gvGroupMy.setOnTouchListener(this);
        getBinding().srlGroupMy.setOnRefreshListener(this);
        getBinding().srlGroupMy.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));
        // Inflated without a parent, because it is attached later through addFooterView in
        // onPostExecute.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_more_footer, null);
        tvListMore = (TextView)footerView.findViewById(R.id.tv_list_more);

        getBinding().gvGroupMy.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The scroll-to-top button appears once the first visible item is past position 0.
                if (firstVisibleItem > 0) {

                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {

                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once the last page has been reached, scrolling no longer triggers loads.
                if(lastLoadingData) return;
                int cCount = getBinding().gvGroupMy.getCount();
                int lastVisibleItem;
                switch (scrollState){
                    case SCROLL_STATE_TOUCH_SCROLL:
                        break;
                    case SCROLL_STATE_FLING:

                        break;
                    case SCROLL_STATE_IDLE:
                        lastVisibleItem = getBinding().gvGroupMy.getLastVisiblePosition();
                        // A load-more starts when scrolling stops within three positions of the
                        // end. For example, with a count of 102, a last visible position of 99 or
                        // more triggers it, unless a task is already running.
                        if (lastVisibleItem >= cCount - 3 && !taskIng) {
                            // 스크롤이 가장 아래로 내려간 경우.
                            mIsLoadingDialog = true;
                            new GroupListTask().execute(true);

                        }
                        break;
                }
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is null until the first non-empty result, so the initial load runs here with
        // no progress dialog.
        if(adapterGroupMy == null) {
            mIsLoadingDialog = false;
            new GroupListTask().execute(false);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On touch-down, lets the parent go back to intercepting touches. Returning false leaves
        // normal grid handling, including clicks and scrolling, untouched.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            getBinding().gvGroupMy.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }
    @Override
    public void onRefresh() {
        // A pull does not start a second task while one is running. The swipe spinner is stopped
        // at once, and the progress dialog stands in for it.
        if (!taskIng) {
            mIsLoadingDialog = true;
            new GroupListTask().execute(false);
        }
        getBinding().srlGroupMy.setRefreshing(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == getBinding().gvGroupMy) {
            try {

                // Clears the new marker on the in-memory row only, then opens the group pager with
                // the group number as its "GroupNo" argument.
                Group.GroupList item = adapterGroupMy.getItem(position);
                item.setIsNew(0);

                Bundle bundle = new Bundle();
                bundle.putInt("GroupNo", item.getGroupNo());

                Fragment fragment = new FragmentGroupViewpager();
                fragment.setArguments(bundle);

                UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_GroupHome));

            } catch (Exception e) {
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads when the static flag was raised elsewhere, but not while a task is already
        // running.
        if(sUpdate && !taskIng){
            mIsLoadingDialog = true;
            new GroupListTask().execute(false);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recent: {
                // Each sort toggle scrolls to the top, stores its sort, restyles the buttons, and
                // then either loads now or queues a reload for when the running task ends.
                getBinding().gvGroupMy.setSelection(0);
                sort_param = listRank.get(0).getSortParam();
                changeListOrder();
                if(!taskIng) {
                    mIsLoadingDialog = true;
                    new GroupListTask().execute(false);
                } else {
                    sortReloadPending = true;
                }
                break;
            }

            case R.id.tv_rank: {
                getBinding().gvGroupMy.setSelection(0);
                sort_param = listRank.get(1).getSortParam();
                changeListOrder();
                if(!taskIng) {
                    mIsLoadingDialog = true;
                    new GroupListTask().execute(false);
                } else {
                    sortReloadPending = true;
                }
                break;
            }

            case R.id.iv_top_move: {

                this.moveTop();
                break;
            }
            // Retry does nothing while a task is running, and unlike the sort toggles it does not
            // queue a reload.
            case R.id.tv_again:
                if(!taskIng) {
                    mIsLoadingDialog = true;
                    new GroupListTask().execute(false);
                }
                break;
            case R.id.rl_empty_no_join_txt:{
                // Opens login only when no user is logged in and the last result was empty or a
                // login error.
                if(AppConst.loginNo != 0 || reFreshPull) return;

                // 로그인으로 이동
                Intent intent = new Intent(getContext(), ActivityLogin.class);
                intent.putExtra("kind", 0);
                // Started from the parent fragment with request code 1, so the result is delivered
                // to that parent rather than to this fragment.
                getParentFragment().startActivityForResult(intent, 1);

                break;
            }
        }
    }
    public void moveTop() {
        getBinding().gvGroupMy.setSelection(0);
    }

    private void changeListOrder(){

        // Only "new" highlights the left button. Any other sort value, including "count",
        // highlights the right one.
        if(sort_param.equals("new")){
            getBinding().tvRecent.setBackgroundResource(R.drawable.btn_general_toggle_left_on);
            getBinding().tvRank.setBackgroundResource(R.drawable.btn_general_toggle_right_off);
            getBinding().tvRecent.setTypeface(null, Typeface.BOLD);
            getBinding().tvRank.setTypeface(null, Typeface.NORMAL);
        } else {
            getBinding().tvRecent.setBackgroundResource(R.drawable.btn_general_toggle_left_off);
            getBinding().tvRank.setBackgroundResource(R.drawable.btn_general_toggle_right_on);
            getBinding().tvRecent.setTypeface(null, Typeface.NORMAL);
            getBinding().tvRank.setTypeface(null, Typeface.BOLD);

        }

    }

    /**
     * Loads one page of the user's groups off the main thread. execute(true) appends to the
     * current rows, and execute(false) replaces them with a first page.
     */
    private class GroupListTask extends AsyncTask<Boolean, Integer, ArrayList<Object>> {
        /**
         * Copied from the execute argument so that onPostExecute knows whether this run was a
         * load-more.
         */
        private boolean isLoadMore = false;
        @Override
        protected void onPreExecute() {
            // Set before the attached check, so the flag is raised even when the view updates
            // below are skipped.
            taskIng = true;
            if (mIsLoadingDialog) {
                UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            }
            if (getLifecycleActivity() == null || !isAdded()) return;
            tvListMore.setVisibility(View.VISIBLE);
            tvListMore.setText(getString(R.string.group_list_loading));
            getBinding().rlEmpty.setVisibility(View.GONE);
            super.onPreExecute();
        }

        protected ArrayList<Object> doInBackground(Boolean... isLoadMore) {
            ArrayList<Group.GroupList> items = new ArrayList<>();
            ArrayList<Object> result = new ArrayList<>();
            int network_status = 0;
            String errMsg = "";
            this.isLoadMore = isLoadMore[0];
            // On load-more, items is a copy of the adapter's list, so fetched rows are appended to
            // it and the whole list comes back. A full reload starts from an empty list and
            // replaces it.
            if (this.isLoadMore)
                items = new ArrayList<>(adapterGroupMy.getItemAll());

            //http 통신을 하기전에 네트워크 연결 상태를 검사
            if(reData && !UtilsFunction.isNetworkAvailable(getContext())) {
                reData = true;
                //네트워크 연결 에러
                result.add(NETWORK_ERROR);
                result.add(errMsg);
                result.add(items);
                return result;
            }

            // Checked on every run, including the first one, so a logged-out user always ends at
            // LOGIN_ERROR with reData set for the next run.
            if(AppConst.loginNo == 0){
                // 로그인 안 된 경우
                reData = true;
                result.add(LOGIN_ERROR);
                result.add(errMsg);
                result.add(items);
                return result;
            }

            JSONObject json = null;
            try {
                // On the first run, reData is false and no request is made. Rows are then built
                // from whatever FragmentTabGroup.jsonArray_group_my already holds.
                if(reData){
                    if (!this.isLoadMore) {
                        // A full reload clears the last-page mark before fetching, and the row
                        // count below sets it again if needed.
                        lastLoadingData = false;
                    }
                    ArrayList<Object> arParameter = new ArrayList<>();
                    ArrayList<String> arParameterName = new ArrayList<>();
                    //execute param add
                    arParameter.add("group_list2");
                    arParameterName.add("action");

                    //execute param add
                    if (this.isLoadMore) {
                        // Paging works by cursor: the group number of the last loaded row, plus a
                        // page size of 60. A full reload instead asks for 102 rows.
                        arParameter.add(Integer.toString(items.get(items.size() - 1).getGroupNo()));
                        arParameterName.add("last_group_no");

                        arParameter.add(Integer.toString(60));
                        arParameterName.add("page_size");

                    } else {
                        arParameter.add(Integer.toString(102));
                        arParameterName.add("page_size");
                    }
                    arParameter.add("my");
                    arParameterName.add("group_type");
                    if (sort_param.length() != 0) {
                        arParameter.add(sort_param);
                        arParameterName.add("my_group_order");
                    }
                    AppJson appJson = new AppJson("http://app.example/do.php/", arParameterName, arParameter, 5000, 10000);
                    json = appJson.getJSONObject();
                    // A status other than "1" goes to the helper, whose result holds the status
                    // code at index 0 and the message at index 1.
                    if (!json.getString("status").equals("1")) {
                        ArrayList<Object> status = UtilsFunction.network_status_0(getContext(), json);
                        network_status = (int) status.get(0);
                        errMsg = (String) status.get(1);
                    } else {
                        // The fetched page replaces the shared static array, and the parsing below
                        // reads it back from there.
                        FragmentTabGroup.jsonArray_group_my = json.getJSONObject("response").getJSONArray("group_list");
                        network_status = 1;
                    }
                }else{
                    //reData false인 경우 리스트를 한번 불렀기 때문에 ok으로 처리
                    network_status = 1;
                    reData = true;
                }
                if (network_status == 1 && FragmentTabGroup.jsonArray_group_my != null) {
                    int count = FragmentTabGroup.jsonArray_group_my.length();
                    // On a full reload, fewer than 102 rows means this is the only page. For
                    // example, 40 rows sets lastLoadingData, so scrolling to the bottom starts no
                    // load-more.
                    if (!this.isLoadMore && count < 102 && !lastLoadingData) {
                        lastLoadingData = true;
                    }
                    if (count != 0) {
                        for (int i = 0; i < count; i++) {

                            int is_new = FragmentTabGroup.jsonArray_group_my.getJSONObject(i).getInt("is_new");
                            // The shared new marker is only ever raised to "1" here, when any row
                            // has is_new equal to 1. It is never lowered.
                            if(ActivityMainTab.my_group_new.equals("0") && is_new ==1) {
                                ActivityMainTab.my_group_new = "1";
                            }
                            items.add(new Group.GroupList(
                                    FragmentTabGroup.jsonArray_group_my.getJSONObject(i).getInt("group_no"),
                                            FragmentTabGroup.jsonArray_group_my.getJSONObject(i).getString("group_name"),
                                            FragmentTabGroup.jsonArray_group_my.getJSONObject(i).getString("group_thumbnail_image_url"),
                                            FragmentTabGroup.jsonArray_group_my.getJSONObject(i).getString("group_lock"),
                                            FragmentTabGroup.jsonArray_group_my.getJSONObject(i).getInt("group_member_count"),
                                            FragmentTabGroup.jsonArray_group_my.getJSONObject(i).getString("user_grade"),
                                            is_new)
                            );
                        }
                    } else {
                        // A load-more that returns zero rows becomes NO_RESULT and ends paging. A
                        // full reload with zero rows stays at status 1 with an empty list.
                        if(this.isLoadMore) {
                            lastLoadingData = true;
                            network_status = NO_RESULT;
                        }
                    }
                }
            } catch (JSONException e) {
                //GroupListTask 오류 처리
                network_status = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                network_status = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), json);
            }
            // The result's layout is fixed: index 0 holds the Integer status, index 1 the message
            // and index 2 the row list. onPostExecute casts each by position.
            result.add(network_status);
            result.add(errMsg);
            result.add(items);
            return result;
        }

        protected void onPostExecute(ArrayList<Object> result) {
            if(mIsLoadingDialog) {
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            }
            // Cleared before the attached check, so a task that finishes after the view is gone
            // still lets later tasks start.
            taskIng = false;
            if(!isLoadMore){
                sUpdate = false;
            }
            // When detached, returns before the pending sort check, so a queued reload stays
            // pending.
            if (getLifecycleActivity() == null || !isAdded()) return;
            if(result != null) {
                int network_status = (int) result.get(0);
                String msg = (String) result.get(1);
                ArrayList<Group.GroupList> items = (ArrayList<Group.GroupList>) result.get(2);

                // Only a network error shows the empty layout with the network image. Every other
                // status first resets to the grid, and the branches below then adjust.
                if(network_status == NETWORK_ERROR) {
                    getBinding().rlEmpty.setVisibility(View.VISIBLE);
                    getBinding().rlEmptyNoJoin.setVisibility(View.VISIBLE);
                    getBinding().gvGroupMy.setVisibility(View.GONE);
                    getBinding().ivEmpty.setBackgroundResource(R.drawable.img_general_network_error);
                } else {
                    getBinding().rlEmpty.setVisibility(View.GONE);
                    getBinding().rlEmptyNoJoin.setVisibility(View.GONE);
                    getBinding().gvGroupMy.setVisibility(View.VISIBLE);
                }

                reFreshPull = true;
                if (network_status == 1) {
                    if (items != null && items.size() != 0) {
                        getBinding().rlEmptyNoJoin.setVisibility(View.GONE);
                        getBinding().rlEmpty.setVisibility(View.GONE);
                        getBinding().gvGroupMy.setVisibility(View.VISIBLE);
                        //그룹 목록이 있으면
                        getBinding().rlHeader.setVisibility(View.VISIBLE);
                        // The first non-empty result adds the footer before setting the adapter.
                        // Later results swap in the new list and refresh the new-group markers in
                        // the parent tab and the main activity.
                        if(!isSetAdapter){
                            getBinding().gvGroupMy.addFooterView(footerView, getBinding().gvGroupMy, false);
                            adapterGroupMy = new AdapterGroupMy(getContext(), items, Glide.with(getLifecycleActivity()));
                            getBinding().gvGroupMy.setAdapter(adapterGroupMy);

                            isSetAdapter = true;
                        } else {
                            if(adapterGroupMy != null){
                                adapterGroupMy.updateItems(items);
                            }
                            FragmentTabGroup parentView = (FragmentTabGroup) getParentFragment();
                            if(parentView != null && parentView.isVisible()){

                                parentView.setMyGroupNew();
                            }
                            if(ActivityMainTab.sContext != null) {
                                ((ActivityMainTab) ActivityMainTab.sContext).setGroupNew(null, true);
                            }
                        }

                        // When no page remains, the footer is hidden but keeps its space.
                        if (lastLoadingData) {
                            tvListMore.setVisibility(View.INVISIBLE);
                        }

                    } else {
                        // A successful but empty list shows the no-join layout and hides the sort
                        // header.
                        getBinding().gvGroupMy.setVisibility(View.GONE);
                        getBinding().rlEmpty.setVisibility(View.GONE);
                        getBinding().rlEmptyNoJoin.setVisibility(View.VISIBLE);
                        //그룹 목록이 없으면
                        getBinding().rlHeader.setVisibility(View.GONE);
                        reFreshPull = false;
                    }

                } else if (network_status == 3) {
                    //에러 메세지 출력
                    UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);

                } else if (network_status == NO_RESULT) {
                    //더이상 자료 없음
                    lastLoadingData = true;
                    // On an empty load-more, the footer stays visible and shows the end-of-list
                    // text instead.
                    tvListMore.setText(getString(R.string.last_group_info));

                } else if(network_status == LOGIN_ERROR){
                    // 로그인 안 된 경우
                    getBinding().rlHeader.setVisibility(View.GONE);
                    // A logged-out state hides the header and grid and shows the no-join layout,
                    // whose tap then opens login.
                    getBinding().gvGroupMy.setVisibility(View.GONE);
                    getBinding().rlEmpty.setVisibility(View.GONE);
                    getBinding().rlEmptyNoJoin.setVisibility(View.VISIBLE);
                    reFreshPull = false;

                 } else  if (network_status == HTTP_ERROR){
                    // Index 1 of the helper's result is the message that is shown.
                    String errMsg = (String) UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(getContext(), errMsg, Toast.LENGTH_SHORT);
                }
            }
            // Runs the queued sort reload once, using the sort_param as it stands now, after the
            // finished task has released taskIng.
            if (sortReloadPending) {
                sortReloadPending = false;
                mIsLoadingDialog = true;
                new GroupListTask().execute(false);
            }
            super.onPostExecute(result);
        }

    }





    /**
     * Grid adapter for the user's groups. Each cell shows the thumbnail, name, member count, new
     * marker, role badge and lock icon.
     */
    private class AdapterGroupMy extends ArrayAdapter<Group.GroupList> {

        /**
         * This field, not the list handed to super, is what getCount and getItem read, so
         * replacing it is enough to change what the grid shows.
         */
        private ArrayList<Group.GroupList> items;
        private Context context;
        /**
         * Holds the holder of the cell currently being bound, and is reassigned on each getView
         * call.
         */
        private FragmentGroupAll.GroupViewHolder viewHolder;
        private final RequestManager glide;
        private LayoutInflater vi;
        private RelativeLayout.LayoutParams lpImageInfo1;

        public AdapterGroupMy(Context context, ArrayList<Group.GroupList> items, RequestManager glide) {
            super(context, R.layout.grid_group, items);
            this.context = context;
            this.items = items;
            this.glide = glide;
            this.vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        public void updateItems(ArrayList<Group.GroupList> items) {

            // Swaps the list reference and redraws. On a load-more, the new list is the copy built
            // in doInBackground with the new rows appended.
            this.items =  items;
            notifyDataSetChanged();
        }

        /**
         * Returns the live list. doInBackground copies it before appending, so the shown list is
         * not changed off the main thread.
         */
        public ArrayList<Group.GroupList> getItemAll() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Group.GroupList getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // Reuses a recycled cell through its tagged holder. Otherwise it inflates a cell,
            // looks up its views and sizes it once.
            if (view != null && view.getTag() != null) {
                viewHolder = (FragmentGroupAll.GroupViewHolder) view.getTag();
            } else {
                view = vi.inflate(R.layout.grid_group, null);
                viewHolder = new FragmentGroupAll.GroupViewHolder();
                viewHolder.tvInfoCount = (TextView) view.findViewById(R.id.tv_info_count);
                viewHolder.tvTitle = (TextView) view.findViewById(R.id.tv_title);

                viewHolder.ivMyGroup = (ImageView) view.findViewById(R.id.iv_my_group);
                viewHolder.ivTitle = (ImageView) view.findViewById(R.id.iv_title);
                viewHolder.ivInfo1 = (ImageView) view.findViewById(R.id.iv_info_1);
                viewHolder.ivInfo2 = (ImageView) view.findViewById(R.id.iv_info_2);

                viewHolder.ivNew = (ImageView) view.findViewById(R.id.iv_new);


                viewHolder.ivInfo1.setVisibility(View.VISIBLE);
                lpImageInfo1 = (RelativeLayout.LayoutParams) viewHolder.ivInfo1.getLayoutParams();

                // Sizes are derived from the grid's column width. For example, a 300 px column
                // gives a 405 px cell, a 105 px title strip at the bottom and a 120 px count strip
                // above the title.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    int columnWidthDp = getBinding().gvGroupMy.getColumnWidth();
                    view.setLayoutParams(new AbsListView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) ((double) columnWidthDp * 1.35)));

                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((double) columnWidthDp * 0.3500000000000001));
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    viewHolder.tvTitle.setLayoutParams(layoutParams);

                    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((double) columnWidthDp * 0.40000000000000013));
                    layoutParams2.addRule(RelativeLayout.ABOVE, R.id.tv_title);
                    viewHolder.tvInfoCount.setLayoutParams(layoutParams2);

                } else {
                    // Older platforms get a fixed cell height from
                    // UtilsFunction.getPixels(context, 180).
                    view.setLayoutParams(new AbsListView.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(context, 180)));
                }
                view.setTag(viewHolder);
            }
            if (viewHolder != null) {

                viewHolder.tvInfoCount.setText(UtilsFunction.getNumberFormat(items.get(position).getGroupMemberCount()) + "명");
                viewHolder.tvTitle.setText(items.get(position).getGroupName());
                if(items.get(position).getIsNew() == 0){
                    viewHolder.ivNew.setVisibility(View.GONE);
                } else {
                    viewHolder.ivNew.setVisibility(View.VISIBLE);
                }

                // "normal" shows the member mark. "admin" and "captain" show their badge in
                // ivInfo1, and any other grade hides both.
                if (items.get(position).getUserGrade().equals("normal")) {
                    viewHolder.ivMyGroup.setVisibility(View.VISIBLE);
                    viewHolder.ivInfo1.setVisibility(View.GONE);

                } else if (items.get(position).getUserGrade().equals("admin")) {
                    viewHolder.ivMyGroup.setVisibility(View.GONE);
                    viewHolder.ivInfo1.setVisibility(View.VISIBLE);
                    viewHolder.ivInfo1.setBackgroundResource(R.drawable.icon_group_thumbnail_admin);

                }else if(items.get(position).getUserGrade().equals("captain")){

                    viewHolder.ivMyGroup.setVisibility(View.GONE);
                    viewHolder.ivInfo1.setVisibility(View.VISIBLE);
                    viewHolder.ivInfo1.setBackgroundResource(R.drawable.icon_group_thumbnail_captain);

                }
                else {
                    viewHolder.ivMyGroup.setVisibility(View.GONE);
                    viewHolder.ivInfo1.setVisibility(View.GONE);

                }
                //비공개일 경우 보이게
                if (items.get(position).getGroupLock().equals("0")) {
                    // When the group is unlocked, the lock icon is hidden and the badge's right
                    // margin is zero. When it is locked, a 1-pixel gap separates the badge from
                    // the lock icon.
                    lpImageInfo1 = (RelativeLayout.LayoutParams) viewHolder.ivInfo1.getLayoutParams();
                    lpImageInfo1.rightMargin = 0;
                    viewHolder.ivInfo2.setVisibility(View.GONE);
                } else {
                    lpImageInfo1 = (RelativeLayout.LayoutParams) viewHolder.ivInfo1.getLayoutParams();
                    lpImageInfo1.rightMargin = UtilsFunction.getPixels(context, 1);
                    viewHolder.ivInfo2.setVisibility(View.VISIBLE);
                }
                viewHolder.ivInfo1.setLayoutParams(lpImageInfo1);

                // The thumbnail uses the source-data disk cache and a clear placeholder, and falls
                // back to the default group background on error. Load exceptions are ignored.
                try {
                    glide.load(items.get(position).getGroupThumbnailImageUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.drawable.img_group_bg))
                            .into(viewHolder.ivTitle);
                } catch (Exception e) {

                }

            }

            return view;
        }

    }
    /**
     * Layout that the binding base class inflates for this fragment.
     */
    protected @LayoutRes
    int getLayoutResId() {
        return R.layout.fragment_group_my;
    }
}
