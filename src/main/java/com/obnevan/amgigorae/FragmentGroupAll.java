/*
 * Shows a paged grid of public groups with a sort drop-down, pull-to-refresh, load-more on scroll,
 * and taps that open a group's home or the group search. Data starts as a JSON array passed in the
 * fragment's arguments. The first GroupListTask run turns that array into rows without a request,
 * and later runs fetch pages from the server and rebuild the row list. The task, the scroll and
 * refresh listeners and the lifecycle methods share the flags task_ing, re_data,
 * last_loading_data, is_set_adapter and is_auto_refresh, and task_ing keeps a second task from
 * starting while one runs. The static UpdateAllGroup asks for an automatic reload whenever the
 * view is re-attached or resumed, and only a finished first-page load clears it.
 */
package com.obnevan.amgigorae;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.text.NumberFormat;
import java.util.ArrayList;

import jp.co.recruit_mp.android.widget.HeaderFooterGridView;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGroupAll extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, View.OnTouchListener {
    final String activity_name = "FragmentGroupAll";

    /**
     * Main grid; its header holds the sort label and search button, and its footer holds the
     * loading or end-of-list text.
     */
    HeaderFooterGridView listview_group_all;
    RelativeLayout RelativeLayout_empty;
    PtrClassicFrameLayout FrameLayout_List;

    /**
     * Drop-down of sort options laid over the grid, shown and hidden only through
     * search_mode_listview.
     */
    ListView listview_allgroup_search_rank;
    TextView txt_rank;
    ImageButton btn_search;

    /**
     * Request object for the latest fetch; a new one is built on every network run.
     */
    AppJson jp;

    // 그룹리스트 json value 값
    JSONArray jsonArray_group_all;

    //정렬순 select 값
    ArrayList<PersonRank> plist_rank = new ArrayList<PersonRank>();

    //정렬순 어댑터
    PersonAdapterRank adapter_allgroup_search_rank;

    CustomProgressDialog pDialog;
    /**
     * sort_param is sent as public_group_order, and sort_name is shown in the header and compared
     * in PersonAdapterRank to highlight the chosen row; onCreate sets both from the first option,
     * "count".
     */
    String sort_param = "";
    String sort_name = "";

    //처음 불러올 개수
    int load_more_first_count = 100;

    //로드매어 푸터
    View footerView;
    /**
     * Footer text; onPreExecute shows it with the loading string, and it is hidden once
     * last_loading_data is set after a successful page.
     */
    TextView txt_list_more;

    //header
    View headerView;

    /**
     * While true, onResume and the re-attach path in onActivityCreated start an auto refresh;
     * onPostExecute resets it after any non-load-more task.
     */
    public static boolean UpdateAllGroup = false;

    //task ing flag
    boolean task_ing = false;

    //데이터 판단 flag
    boolean last_loading_data = false;
    /**
     * While false, the next task reuses the array from the arguments instead of fetching; the
     * first task sets it to true, so every later task makes a request.
     */
    boolean re_data = false;

    //어댑터 셋팅 flag
    boolean is_set_adapter = false;

    /**
     * The adapter lives on the fragment instance, so it outlasts a recreated view;
     * onActivityCreated re-attaches it instead of loading again when it is non-null.
     */
    MenuAdapterGroupAll adapter_group_all;

    /**
     * Set just before a programmatic autoRefresh, so onRefreshBegin reloads as many rows as are
     * currently shown rather than the default 100.
     */
    boolean is_auto_refresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must hold the "jsonArray_group_all" string; on malformed JSON the
        // exception is printed and the field keeps its previous value.
        Bundle bundle = getArguments();
        try {
            jsonArray_group_all = new JSONArray(bundle.getString("jsonArray_group_all"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Adds the two sort options only while the list is empty, so the list never holds the pair
        // twice; "count" is popularity order and "new" is newest order, as sent to the server.
        if (plist_rank != null && plist_rank.size() == 0) {
            PersonRank p = new PersonRank("인기순", "count");
            plist_rank.add(p);
            PersonRank p2 = new PersonRank("최신순", "new");
            plist_rank.add(p2);
            sort_name = plist_rank.get(0).rank_name;
            sort_param = plist_rank.get(0).sort_param;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent; its child views are found through
        // getActivity().findViewById in onActivityCreated, so it must be attached by then.
        View v = inflater.inflate(R.layout.fragment_group_all, null);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Turns on StrictMode's default thread and VM checks, which log violations such as disk or
        // network work on the main thread.
        StrictMode.enableDefaults();

        // A new progress dialog is built each time the view is created; GroupListTask shows it on
        // start and dismisses it on finish.
        pDialog = CustomProgressDialog.buildDialog(getActivity());

        // All views are looked up on the activity, not on this fragment's view, so these ids must
        // be unique in the whole activity.
        RelativeLayout_empty = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_empty_group_all);

        //초기화 코드
        listview_allgroup_search_rank = (ListView) getActivity().findViewById(R.id.listview_allgroup_search_rank);
        listview_allgroup_search_rank.setOnItemClickListener(this);

        listview_group_all = (HeaderFooterGridView) getActivity().findViewById(R.id.listview_allgroup);
        listview_group_all.setOnItemClickListener(this);
        listview_group_all.setOnTouchListener(this);

        //footer
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Footer and header are inflated now, but they are added to the grid only when an adapter
        // is first set or re-attached.
        footerView = layoutInflater.inflate(R.layout.list_more_footer, null);
        txt_list_more = (TextView) footerView.findViewById(R.id.txt_list_more);

        //header
        headerView = layoutInflater.inflate(R.layout.header_share_member, null);
        txt_rank = (TextView) headerView.findViewById(R.id.txt_rank);
        btn_search = (ImageButton) headerView.findViewById(R.id.btn_search);
        txt_rank.setOnClickListener(this);
        btn_search.setOnClickListener(this);

        //refresh
        FrameLayout_List = (PtrClassicFrameLayout) getActivity().findViewById(R.id.FrameLayout_List_AllGroup);

        final MaterialHeader header = new MaterialHeader(getActivity());
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        header.setPadding(0, UtilsFunction.getPixels(getResources().getInteger(R.integer.refresh_top_padding)), 0, UtilsFunction.getPixels(getResources().getInteger(R.integer.refresh_bottom_padding)));
        header.setPtrFrameLayout(FrameLayout_List);

        FrameLayout_List.setHeaderView(header);
        FrameLayout_List.addPtrUIHandler(header);
        // The header stays in its loading state for at least 500 ms and closes in 100 ms. With
        // pull-to-refresh off, a refresh starts on release past the threshold rather than while
        // pulling, and the content stays pinned while the header shows.
        FrameLayout_List.setLoadingMinTime(500);
        FrameLayout_List.setDurationToCloseHeader(100);
        FrameLayout_List.setPinContent(true);
        FrameLayout_List.setPullToRefresh(false);
        FrameLayout_List.setKeepHeaderWhenRefresh(true);
        FrameLayout_List.disableWhenHorizontalMove(true);
        FrameLayout_List.setInterceptEventWhileWorking(true);

        FrameLayout_List.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                //자동 새로고침 시 현재 개수만큼 다시 불러오기 (최대 1000개)
                if (is_auto_refresh) {
                    if (adapter_group_all != null) {
                        // An auto refresh reloads as many rows as the adapter holds, capped at
                        // 1000: 240 shown rows give page_size 240, and 1500 give 1000.
                        load_more_first_count = adapter_group_all.getCount();

                        if (load_more_first_count > 1000) {
                            load_more_first_count = 1000;
                        }

                        // The auto flag is cleared only when an adapter exists; otherwise it stays
                        // set for the next refresh.
                        is_auto_refresh = false;
                    }
                } else {
                    //기본 개수로 초기화
                    load_more_first_count = 100;
                }

                // A refresh during a running task starts nothing new and just closes the header.
                if (!task_ing) {
                    new GroupListTask().execute(false);
                }

                // The header is closed right away, without waiting for the task; the progress
                // dialog covers the load itself.
                FrameLayout_List.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed when the grid has no rows, or when its first visible child's
                // top equals the list's top padding, meaning the grid is scrolled to the very top;
                // any scrolled-down state blocks the pull.
                boolean can_refresh = true;
                if (adapter_group_all != null && adapter_group_all.getCount() > 0) {
                    if (listview_group_all == null) {
                        can_refresh = false;
                    } else if (listview_group_all.getChildCount() == 0) {
                        can_refresh = false;
                    } else if (listview_group_all.getChildAt(0).getTop() != listview_group_all.getListPaddingTop()) {
                        can_refresh = false;
                    }
                }
                return can_refresh;
            }
        });

        listview_group_all.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Any scroll state change closes the sort drop-down.
                search_mode_listview(0);

                if (!last_loading_data) {
                    // When scrolling stops within 3 positions of the end, the next page loads:
                    // with a count of 110, stopping with the last visible position at 107 or more
                    // starts a load-more.
                    int threshold = 3;
                    int count = listview_group_all.getCount();

                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        if (listview_group_all.getLastVisiblePosition() >= count - threshold) {
                            // Load-more needs a non-empty adapter, because the request uses the
                            // last row's group_no as its cursor.
                            if (!task_ing && adapter_group_all != null && adapter_group_all.getCount() > 0) {
                                new GroupListTask().execute(true);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Nothing is loaded or attached unless ActivityIntro.Appdown is true.
        if (ActivityIntro.Appdown) {
            if (adapter_group_all == null) {
                // First creation: the first task run uses the array from the arguments, since
                // re_data is still false.
                new GroupListTask().execute(false);
            } else {
                if (getActivity() == null || !isAdded())
                    return;

                // Re-attach path: the view was recreated but the adapters survived, so the header
                // and footer are added to the new grid before the adapter is set again.
                listview_group_all.addHeaderView(headerView, listview_group_all, false);
                listview_group_all.addFooterView(footerView, listview_group_all, false);

                listview_group_all.setAdapter(adapter_group_all);
                listview_allgroup_search_rank.setAdapter(adapter_allgroup_search_rank);
                // Restores the footer state: hidden with the end text if every page has loaded,
                // otherwise showing the loading text.
                if (last_loading_data) {
                    txt_list_more.setText(getResources().getString(R.string.last_group_info));
                    txt_list_more.setVisibility(View.GONE);
                } else {
                    txt_list_more.setText(getResources().getString(R.string.group_list_loading));
                }

                search_mode_listview(0);
                search_mode_textview();

                // A pending update starts an auto refresh 300 ms later, giving the refresh layout
                // time to be laid out.
                if (UpdateAllGroup) {
                    if (!task_ing) {
                        is_auto_refresh = true;
                        FrameLayout_List.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FrameLayout_List.autoRefresh();
                            }
                        }, 300);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On each touch-down the grid lets its ancestors intercept touches again, undoing any
            // earlier request to block them; returning false leaves the event to the grid's normal
            // handling.
            listview_group_all.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //상단 헤더 뷰 카운트
        if (parent == listview_group_all) {
            // The grid's positions count three header cells before the first group, so a tap at
            // position 5 opens adapter item 2.
            int header_count = 3;
            int new_position = position - header_count;

            try {
                PersonGroup item = adapter_group_all.getItem(new_position);
                Fragment fragment = new Fragment();
                Bundle cBundle = new Bundle();

                // Opens the group home for the tapped group in tab4, passing its group_no as
                // "GroupNo".
                fragment = new FragmentGroupViewpager();
                cBundle.putInt("GroupNo", item.group_no);

                fragment.setArguments(cBundle);
                ((ActivityMainTab) getActivity()).navigateTo(R.id.tab4, fragment, 0, true, getResources().getString(R.string.Fragment_GroupHome));
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        } else if (parent == listview_allgroup_search_rank) {
            // Choosing a sort closes the drop-down, updates the header label, stores the new
            // server order and reloads from the first page.
            search_mode_listview(0);

            sort_name = plist_rank.get(position).rank_name;
            search_mode_textview();

            sort_param = plist_rank.get(position).sort_param;

            // The sort event is logged only when the flurry_check_flag resource is 1, named for
            // example "sort_group_all_rank_new".
            if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                FlurryAgent.logEvent("sort_group_all_rank_" + sort_param);
            }

            // If a task is running, no reload starts, but the new sort_param is already stored and
            // is sent by the next request.
            if (!task_ing) {
                new GroupListTask().execute(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same auto refresh as the re-attach path, so returning to this fragment after
        // UpdateAllGroup was set reloads the current row count.
        if (UpdateAllGroup) {
            if (!task_ing) {
                is_auto_refresh = true;
                FrameLayout_List.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FrameLayout_List.autoRefresh();
                    }
                }, 300);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_rank:
                // Tapping the sort label opens or closes the drop-down.
                search_mode_listview(1);
                break;
            case R.id.btn_search:
                Bundle cBundle = new Bundle();
                // The search screen opens with an empty keyword.
                cBundle.putString("keyword", "");
                Fragment fragment = new Fragment();
                fragment = new FragmentGroupAllSearch();
                fragment.setArguments(cBundle);
                ((ActivityMainTab) getActivity()).navigateTo(R.id.tab4, fragment, 0, true, getResources().getString(R.string.Fragment_GroupAllSearch));
                break;
        }
    }

    // 랭킹 리스트뷰 모드 설정 (0: clean mode, 1: Rank listview mode)
    void search_mode_listview(int mode) {
        // Mode 0 only hides the drop-down. Mode 1 scrolls the grid to the top and toggles it,
        // refreshing the adapter before showing it so the highlight matches the current sort_name.
        // Any other value does nothing.
        switch (mode) {
            case 0:
                listview_allgroup_search_rank.setVisibility(View.INVISIBLE);
                break;
            case 1:
                listview_group_all.setSelection(0);
                if (listview_allgroup_search_rank.getVisibility() == View.VISIBLE) {
                    listview_allgroup_search_rank.setVisibility(View.INVISIBLE);
                } else {
                    if (adapter_allgroup_search_rank != null) {
                        adapter_allgroup_search_rank.notifyDataSetChanged();
                    }
                    listview_allgroup_search_rank.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    void search_mode_textview() {
        txt_rank.setText(sort_name);
    }

    /**
     * Reports whether the drop-down was open and closes it if so, so a caller can tell whether a
     * close happened.
     */
    boolean get_open_sort() {
        boolean rank_open = false;
        if (listview_allgroup_search_rank.getVisibility() == View.VISIBLE) {
            search_mode_listview(0);
            rank_open = true;
        }
        return rank_open;
    }

    ///////////////////// Data & Adapter

    //정렬 아답터
    class PersonAdapterRank extends ArrayAdapter<PersonRank> {
        ArrayList<PersonRank> items;
        final Context context;
        LayoutInflater vi;
        /**
         * One holder field is shared by all rows; getView reassigns it from the row's tag on each
         * call, so only its value during that call matters.
         */
        PersonOneViewHolder viewHolder;

        public PersonAdapterRank(Context context, ArrayList<PersonRank> items) {
            super(context, R.layout.main_sort_event, items);
            this.items = items;
            this.context = context;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = vi.inflate(R.layout.main_sort_event, null);
                viewHolder = new PersonOneViewHolder();

                viewHolder.sort_name = (TextView) convertView.findViewById(R.id.sort_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PersonOneViewHolder) convertView.getTag();
            }
            if (viewHolder != null) {
                // The row whose label equals the current sort_name is drawn in the title colour;
                // every other row uses the text_sub colour.
                if (sort_name.equals(items.get(position).rank_name)) {
                    viewHolder.sort_name.setTextColor(ContextCompat.getColor(context, R.color.title));
                } else {
                    viewHolder.sort_name.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
                }
                viewHolder.sort_name.setText(items.get(position).rank_name);
            }
            return convertView;
        }
    }

    public class PersonOneViewHolder {
        public TextView sort_name;
    }

    public class PersonRank {
        /**
         * rank_name is the label shown to the user; sort_param is the value sent as
         * public_group_order.
         */
        private String rank_name;
        private String sort_param;

        public PersonRank(String _rank_name, String _sort_param) {
            rank_name = _rank_name;
            sort_param = _sort_param;
        }
    }

    //GroupListTask
    class GroupListTask extends AsyncTask<Boolean, Integer, ArrayList<Object>> {
        /**
         * Kept from the task argument so onPostExecute knows whether this run appended a page or
         * replaced the list.
         */
        boolean is_load_more = false;

        @Override
        protected void onPreExecute() {
            // Set on the UI thread before the background work, so scroll, refresh, sort and
            // lifecycle triggers skip new tasks until onPostExecute clears it.
            task_ing = true;
            try {
                // Failures while showing the dialog are swallowed, so a detached window cannot
                // stop the load.
                if (pDialog != null)
                    if (!pDialog.isShowing())
                        pDialog.show();
            } catch (IllegalArgumentException ignored) {
            } catch (Exception ignored) {
            }

            // Footer text is touched only while the fragment is attached to an activity.
            if (getActivity() != null && isAdded()) {
                txt_list_more.setVisibility(View.VISIBLE);
                txt_list_more.setText(getResources().getString(R.string.group_list_loading));
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            int result_code;
            String reason_fail = "";

            ArrayList<Object> result_data = new ArrayList<>();
            ArrayList<FragmentGroupAll.PersonGroup> list_data = new ArrayList<>();

            // param
            is_load_more = params[0];

            if (is_load_more) {
                // Load-more starts from a new ArrayList holding the adapter's rows and appends to
                // it, so the adapter's own list changes only through updateItems in onPostExecute.
                list_data = new ArrayList<>(adapter_group_all.getItemAll());
            }

            // Offline: code -99 is returned with the current rows (empty unless this was a
            // load-more). re_data is set to true, so the arguments' array is not reused after
            // this.
            if (!UtilsFunction.isNetworkAvailable()) {
                result_code = -99;
                re_data = true;
                result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(list_data);
            } else {

                JSONObject jsonObject = null;

                try {
                    if (re_data) {
                        if (!is_load_more) {
                            // A first-page load clears the end flag so load-more works again after
                            // the reload.
                            last_loading_data = false;
                        }

                        // Request fields go in matching order in col and value; every request
                        // sends action group_list2 and group_type public.
                        ArrayList<String> col = new ArrayList<>();
                        ArrayList<Object> value = new ArrayList<>();
                        value.add("group_list2");
                        col.add("action");

                        if (is_load_more) {
                            // Load-more sends the last row's group_no as a cursor with page size
                            // 50: a last row with group_no 812 gives last_group_no "812" and
                            // page_size "50".
                            value.add(Integer.toString(list_data.get(list_data.size() - 1).group_no));
                            col.add("last_group_no");
                            value.add(Integer.toString(50));
                            col.add("page_size");
                        } else {
                            // A first-page load sends load_more_first_count, which is 100 unless
                            // an auto refresh raised it.
                            value.add(Integer.toString(load_more_first_count));
                            col.add("page_size");
                        }

                        value.add("public"); // 그룹 타입 퍼블릭만
                        col.add("group_type");

                        if (sort_param.length() != 0) {
                            value.add(sort_param); // count, new
                            col.add("public_group_order");
                        }

                        jp = new AppJson("http://app.example/do.php", col, value, 3000, 4000);

                        jsonObject = jp.getJSONObject();
                        // Status "1" means success and replaces jsonArray_group_all with
                        // response.group_list; any other status is turned into a code and a reason
                        // text by network_status_0.
                        if (jsonObject.getString("status").equals("1")) {
                            JSONObject jsonObject_response = jsonObject.getJSONObject("response");
                            jsonArray_group_all = jsonObject_response.getJSONArray("group_list");
                            result_code = 1;
                        } else {
                            ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                            result_code = (int) result_info.get(0);
                            reason_fail = (String) result_info.get(1);
                        }
                    } else {
                        // First run: no request is made, the arguments' array is parsed as if
                        // fetched, and later runs fetch from the server.
                        re_data = true;
                        result_code = 1;
                    }

                    if (result_code == 1) {
                        int total_count = jsonArray_group_all.length();

                        if (jsonArray_group_all == null || total_count == 0) {
                            // An empty page during load-more means the end of the data (code 98);
                            // an empty first page returns code 1 with an empty row list.
                            if (is_load_more) {
                                last_loading_data = true;
                                result_code = 98;
                            } else {
                                result_code = 1;
                            }
                        } else {
                            if (!is_load_more) {
                                // A first-page load starts from an empty list, and fewer than 100
                                // returned groups mark the end. For example, 37 groups set
                                // last_loading_data, so scrolling no longer triggers load-more.
                                list_data.clear();

                                int tmp_more_size = 100;
                                if (is_load_more) {
                                    tmp_more_size = 50;
                                } else {
                                    tmp_more_size = 100;
                                }

                                if (total_count < tmp_more_size) {
                                    if (!last_loading_data) {
                                        last_loading_data = true;
                                    }
                                }
                            }

                            // Each group object becomes a PersonGroup with is_new 0; a missing key
                            // throws JSONException, which the catch below turns into a result
                            // code.
                            for (int i = 0; i < total_count; i++) {
                                PersonGroup p = new PersonGroup(jsonArray_group_all.getJSONObject(i).getInt("group_no"),
                                        jsonArray_group_all.getJSONObject(i).getString("group_name"),
                                        jsonArray_group_all.getJSONObject(i).getString("group_thumbnail_image_url"),
                                        jsonArray_group_all.getJSONObject(i).getString("group_lock"),
                                        jsonArray_group_all.getJSONObject(i).getInt("group_member_count"),
                                        jsonArray_group_all.getJSONObject(i).getString("user_grade"),
                                        0);
                                list_data.add(p);
                            }
                            // After a load-more page the end flag is left alone; a short page is
                            // followed by one more request, which comes back empty and gives code
                            // 98.
                            result_code = 1;
                        }
                    }
                } catch (JSONException e) {
                    // Exceptions are turned into result codes by UtilsFunction helpers, and
                    // onPostExecute's switch acts on those codes.
                    result_code = UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
                }
                // The result is always a three-item list in this order: code, reason text and
                // rows; onPostExecute reads it back by index.
                result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(list_data);
            }

            return result_data;
        }

        protected void onPostExecute(ArrayList<Object> result_data) {

            try {
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        // Dismiss failures are swallowed, like the show in onPreExecute.
                        pDialog.dismiss();
                    }
                }
            } catch (IllegalArgumentException ignored) {
            } catch (Exception ignored) {
            }

            // Cleared before the attached check, so a task that finishes after the fragment
            // detaches still frees later triggers.
            task_ing = false;
            if (!is_load_more) {
                // Only a first-page load counts as the requested update; a load-more leaves
                // UpdateAllGroup as it was.
                UpdateAllGroup = false;
            }

            if (getActivity() != null && isAdded()) {
                if (result_data != null) {
                    int result_code = (int) result_data.get(0);
                    String reason_fail = (String) result_data.get(1);
                    ArrayList<FragmentGroupAll.PersonGroup> items = (ArrayList<FragmentGroupAll.PersonGroup>) result_data.get(2);

                    // Code -99 swaps the grid for the empty panel; every other code shows the grid
                    // again.
                    if (result_code == -99) {
                        RelativeLayout_empty.setVisibility(View.VISIBLE);
                        listview_group_all.setVisibility(View.GONE);
                    } else {
                        RelativeLayout_empty.setVisibility(View.GONE);
                        listview_group_all.setVisibility(View.VISIBLE);
                    }

                    switch (result_code) {

                        //network success
                        case 1:
                            if (items != null && items.size() != 0) {
                                listview_group_all.setVisibility(View.VISIBLE);

                                // The first non-empty success builds both adapters and adds the
                                // header and footer once; later successes only swap the row list
                                // through updateItems.
                                if (!is_set_adapter) {
                                    listview_group_all.addHeaderView(headerView, listview_group_all, false);
                                    listview_group_all.addFooterView(footerView, listview_group_all, false);

                                    adapter_group_all = new MenuAdapterGroupAll(getActivity(), items);
                                    listview_group_all.setAdapter(adapter_group_all);

                                    adapter_allgroup_search_rank = new PersonAdapterRank(getActivity(), plist_rank);
                                    listview_allgroup_search_rank.setAdapter(adapter_allgroup_search_rank);

                                    is_set_adapter = true;
                                } else {
                                    if (adapter_group_all != null) {
                                        adapter_group_all.updateItems(items);
                                    }
                                }

                                // Once the end is reached, the footer is hidden so no loading text
                                // shows below the last row.
                                if (last_loading_data) {
                                    txt_list_more.setVisibility(View.GONE);
                                }
                            } else {
                                // An empty success clears the rows if an adapter exists; with no
                                // adapter yet, the grid stays without one.
                                listview_group_all.setVisibility(View.VISIBLE);
                                if (adapter_group_all != null) {
                                    adapter_group_all.updateItems(items);
                                }
                            }
                            break;

                        case 3:
                            // Code 3 shows the reason text returned by network_status_0.
                            Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
                            break;

                        case 98:
                            // Code 98 comes only from an empty load-more page; the footer text is
                            // switched to the end message and a toast shows the same text.
                            last_loading_data = true;
                            txt_list_more.setText(getResources().getString(R.string.last_group_info));
                            Toast.makeText(getActivity(), getResources().getString(R.string.last_group_info), Toast.LENGTH_SHORT).show();
                            break;

                        case 77:

                            break;

                        case -88:
                            // The helper returns a code and a message, and only the message is
                            // shown.
                            ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupAll", this.getClass().getSimpleName());

                            int http_error_code = (int) http_result_data.get(0);
                            String http_error_msg = (String) http_result_data.get(1);

                            Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
                            break;

                        case -99:

                            break;

                        default:
                            // Unhandled codes are passed to result_error with this fragment's and
                            // task's names.
                            UtilsFunction.result_error(Integer.toString(result_code), "FragmentGroupAll", this.getClass().getSimpleName());
                            break;
                    }
                } else {
                    UtilsFunction.result_error("null", "FragmentGroupAll", this.getClass().getSimpleName());
                }
            }

            super.onPostExecute(result_data);
        }
    }


    //##########################################################################################
    // AllGroup Grid Adapter
    //##########################################################################################
    public static class PersonGroup {
        /**
         * Used both as the load-more cursor and as the "GroupNo" argument for the group home.
         */
        int group_no;
        String group_name;
        String group_thumbnail_image_url;
        /**
         * "0" hides the lock icon; any other value shows it and shifts the grade badge.
         */
        String group_lock;
        int group_member_count;
        /**
         * "normal", "admin" and "captain" each pick a badge icon; any other value hides the badge.
         */
        String user_grade;
        /**
         * GroupListTask always passes 0.
         */
        int is_new;

        public PersonGroup(int _group_no, String _group_name, String _group_thumbnail_image_url, String _group_lock, int _group_member_count, String _user_grade, int _is_new) {
            group_no = _group_no;
            group_name = _group_name;
            group_thumbnail_image_url = _group_thumbnail_image_url;
            group_lock = _group_lock;
            group_member_count = _group_member_count;
            user_grade = _user_grade;
            is_new = _is_new;
        }
    }

    public class MyGroupViewHolder {

        public ImageView image_bg_1;
        public ImageView image_title;
        public ImageView image_info_1;
        public ImageView image_info_2;
        public TextView txt_info_count;
        public TextView txt_title;
    }

    class MenuAdapterGroupAll extends ArrayAdapter<PersonGroup> {

        private final Context context;
        /**
         * getCount and getItem read this field rather than the list handed to super, so
         * updateItems followed by notifyDataSetChanged is enough to change what the grid shows.
         */
        ArrayList<PersonGroup> items;
        LayoutInflater vi;

        MyGroupViewHolder viewHolder;
        /**
         * Member counts are formatted with the default locale's grouping, for example 12345 as
         * "12,345 명" where a comma is the separator.
         */
        NumberFormat nf = NumberFormat.getInstance();
        RelativeLayout.LayoutParams p_image_info_1;

        public MenuAdapterGroupAll(Context context, ArrayList<PersonGroup> items) {
            super(context, R.layout.menu_grid_view_event_group, items);
            this.context = context;
            this.items = items;

            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void updateItems(ArrayList<PersonGroup> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<PersonGroup> getItemAll() {
            return items;
        }

        public int getCount() {
            return items.size();
        }

        public PersonGroup getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated when there is no recycled view or the recycled view carries no
            // holder tag.
            if (convertView == null || convertView.getTag() == null) {
                convertView = vi.inflate(R.layout.menu_grid_view_event_group, null);

                viewHolder = new MyGroupViewHolder();
                viewHolder.txt_info_count = (TextView) convertView.findViewById(R.id.txt_info_count);
                viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                viewHolder.image_title = (ImageView) convertView.findViewById(R.id.image_title);
                viewHolder.image_info_1 = (ImageView) convertView.findViewById(R.id.image_info_1);
                viewHolder.image_info_2 = (ImageView) convertView.findViewById(R.id.image_info_2);
                viewHolder.image_bg_1 = (ImageView) convertView.findViewById(R.id.image_bg_1);

                nf.setMaximumIntegerDigits(10);
                p_image_info_1 = (RelativeLayout.LayoutParams) viewHolder.image_info_1.getLayoutParams();

                // On API 16 and above, sizes follow the grid's column width, which getColumnWidth
                // only reports from that level up. A 300 px column gives a 420 px cell, a 120 px
                // title and an 84 px count strip; older versions use a fixed height of 180
                // converted by getPixels.
                if (Build.VERSION.SDK_INT >= 16) {
                    int griview_width = listview_group_all.getColumnWidth();
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (griview_width * 1.4)));

                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (griview_width * 0.4));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    viewHolder.txt_title.setLayoutParams(lp);

                    RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (griview_width * 0.28));
                    lp2.addRule(RelativeLayout.ABOVE, R.id.txt_title);
                    viewHolder.txt_info_count.setLayoutParams(lp2);
                } else {
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(180)));
                }

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyGroupViewHolder) convertView.getTag();
            }

            if (viewHolder != null) {
                // The first three rows in the current order get the image_bg_1 background;
                // recycled rows are reset to hidden otherwise.
                if (position < 3) {
                    viewHolder.image_bg_1.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.image_bg_1.setVisibility(View.GONE);
                }
                viewHolder.txt_info_count.setText(nf.format(items.get(position).group_member_count) + " 명");
                viewHolder.txt_title.setText(items.get(position).group_name);

                // The thumbnail is cropped to a circle and its source is cached on disk; a
                // transparent placeholder shows while loading and img_group_bg shows on failure.
                Glide.with(context).load(items.get(position).group_thumbnail_image_url)
                        .bitmapTransform(new CropCircleTransformation(new UtilsFunction.CustomBitmapPool()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.color.no_color)
                        .error(R.drawable.img_group_bg)
                        .into(viewHolder.image_title);

                if (items.get(position).user_grade.equals("normal")) {
                    viewHolder.image_info_1.setVisibility(View.VISIBLE);
                    viewHolder.image_info_1.setBackgroundResource(R.drawable.ico_tab_group_join);
                } else if (items.get(position).user_grade.equals("admin")) {
                    viewHolder.image_info_1.setVisibility(View.VISIBLE);
                    viewHolder.image_info_1.setBackgroundResource(R.drawable.ico_tab_group_admin);
                } else if (items.get(position).user_grade.equals("captain")) {
                    viewHolder.image_info_1.setVisibility(View.VISIBLE);
                    viewHolder.image_info_1.setBackgroundResource(R.drawable.ico_tab_group_captain);
                } else {
                    viewHolder.image_info_1.setVisibility(View.GONE);
                }

                // Layout params are read again on every bind, and both branches set the margin,
                // because a recycled row keeps the margin from its last group. A locked group
                // moves the badge 8 units (converted by getPixels) to make room for the lock icon.
                p_image_info_1 = (RelativeLayout.LayoutParams) viewHolder.image_info_1.getLayoutParams();
                if (items.get(position).group_lock.equals("0")) {
                    p_image_info_1.rightMargin = 0;
                    viewHolder.image_info_2.setVisibility(View.GONE);
                } else {
                    p_image_info_1.rightMargin = UtilsFunction.getPixels(8);
                    viewHolder.image_info_2.setVisibility(View.VISIBLE);
                }

                viewHolder.image_info_1.setLayoutParams(p_image_info_1);
            }
            return convertView;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes the result to the superclass; this fragment adds nothing to it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
