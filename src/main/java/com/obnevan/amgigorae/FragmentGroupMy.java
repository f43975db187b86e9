/*
 * Shows the signed-in user's groups as a grid with a header that holds a sort selector, a footer
 * that shows the loading state, an empty-state panel and pull-to-refresh. onCreate parses the
 * group array passed in the arguments and seeds two sort choices. onActivityCreated then binds the
 * views, which it looks up through the activity. Every data load runs through GroupListTask, whose
 * boolean argument picks either a full reload or appending the next page after the last shown
 * group. The scroll, refresh and click handlers share the flags task_ing, re_data, re_fresh_pull
 * and last_loading_data with the task; most start points check task_ing so that no new load starts
 * while one is running.
 */
package com.obnevan.amgigorae;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class FragmentGroupMy extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Static, so it is shared by every instance. Setting it true requests a full reload: onResume
     * and a reattached view start one when no task is running, and onPostExecute clears it only
     * after a full reload, never after a load-more.
     */
    public static boolean UpdateMyGroup = false; //데이터 reLoading
    /**
     * Sort choices for the dropdown. onCreate fills it once, and index 0 is the default sort.
     */
    ArrayList<PersonRank> plist_rank = new ArrayList<>();
    /**
     * re_data starts false, so the first load parses the array from the arguments instead of
     * calling the server. That pass sets it true, and every later load queries the server.
     * re_fresh_pull is true after a result is shown and false while the empty-list or login panel
     * is up. is_set_adapter records that the header, footer and both adapters were attached once.
     */
    boolean re_data, re_fresh_pull, is_set_adapter;
    final String activity_name = "FragmentGroupMy";
    /**
     * task_ing is true from onPreExecute until onPostExecute. last_loading_data becomes true once
     * no further page is expected: it blocks load-more on scroll and hides the footer.
     */
    boolean task_ing, last_loading_data;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    AppJson jp;
    /**
     * Raw group array. It comes first from the arguments and is then replaced by each server
     * response; doInBackground turns it into PersonGroup items.
     */
    JSONArray jsonArray_group_my;
    MenuAdapterGroupMy adapter_group_my;
    PersonAdapterRank adapter_mygroup_search_rank;
    CustomProgressDialog pDialog;
    //About List
    String sort_param = "", sort_name = "";
    ListView listview_mygroup_search_rank;
    TextView txt_list_more;
    TextView txt_group_my_rank;
    HeaderFooterGridView listview_group_my;
    View headerView, footerView;
    RelativeLayout RelativeLayout_empty;
    ImageView image_mygroup_empty;
    TextView txt_mygroup_empty;

    PtrClassicFrameLayout FrameLayout_List;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        try {
            // If the argument is not valid JSON, the exception is only printed and the array keeps
            // its previous value.
            jsonArray_group_my = new JSONArray(bundle.getString("jsonArray_group_my"));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Adds the two choices only when the list is empty, so running onCreate again on the same
        // instance cannot duplicate them.
        if (plist_rank != null && plist_rank.size() == 0) {
            //정렬값 입력
            PersonRank p = new PersonRank("가입순", "new");
            plist_rank.add(p);
            PersonRank p1 = new PersonRank("인기순", "count");
            plist_rank.add(p1);
            sort_name = plist_rank.get(0).rank_name;
            sort_param = plist_rank.get(0).sort_param;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without a parent. The widgets inside are found later through
        // getActivity().findViewById in onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_group_my, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StrictMode.enableDefaults();
        // 프로그레스 다이얼로그
        pDialog = CustomProgressDialog.buildDialog(getActivity());

        listview_group_my = (HeaderFooterGridView) getActivity().findViewById(R.id.listview_group_my);
        listview_group_my.setOnItemClickListener(this);
        // The touch listener only lets the parents intercept touches again on each new press (see
        // onTouch).
        listview_group_my.setOnTouchListener(this);

        listview_mygroup_search_rank = (ListView) getActivity().findViewById(R.id.listview_mygroup_search_rank);
        listview_mygroup_search_rank.setOnItemClickListener(this);

        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        footerView = layoutInflater.inflate(R.layout.list_more_footer, null);
        txt_list_more = (TextView) footerView.findViewById(R.id.txt_list_more);

        headerView = layoutInflater.inflate(R.layout.header_group_my, null);
        txt_group_my_rank = (TextView) headerView.findViewById(R.id.txt_group_my_rank);
        txt_group_my_rank.setOnClickListener(this);

        image_mygroup_empty = (ImageView) getActivity().findViewById(R.id.image_mygroup_empty);
        txt_mygroup_empty = (TextView) getActivity().findViewById(R.id.txt_mygroup_empty);

        RelativeLayout_empty = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_mygroup_empty);
        RelativeLayout_empty.setOnClickListener(this);


        // PtrLayout header
        FrameLayout_List = (PtrClassicFrameLayout) getActivity().findViewById(R.id.FrameLayout_List_MyGroup);
        // Material-style header shown above the grid during a pull. Its colors come from
        // R.array.google_colors, and its layout is full width with wrap-content height (-1, -2).
        MaterialHeader borderLiveHeader = new MaterialHeader(getActivity());

        int[] colors = getResources().getIntArray(R.array.google_colors);
        borderLiveHeader.setColorSchemeColors(colors);
        borderLiveHeader.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
        borderLiveHeader.setPadding(0, UtilsFunction.getPixels(getResources().getInteger(R.integer.refresh_top_padding)), 0, UtilsFunction.getPixels(getResources().getInteger(R.integer.refresh_bottom_padding)));

        borderLiveHeader.setPtrFrameLayout(FrameLayout_List);

        FrameLayout_List.setHeaderView(borderLiveHeader);
        FrameLayout_List.addPtrUIHandler(borderLiveHeader);
        // The header stays visible for at least 500 and closes over 100. The content stays pinned
        // while the header shows, and refresh starts on release rather than during the pull.
        // Horizontal moves do not start a pull, and touches are intercepted while a refresh is
        // running.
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
                // Starts a full reload unless one is already running, then closes the header at
                // once; the progress dialog, not the header, shows the load.
                if (!task_ing)
                    new GroupListTask().execute(false);

                FrameLayout_List.refreshComplete();

            }

            // view 를 어떤걸 체크해야할지도 물어볼수 있다. 그래서 customable 하다.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // When the grid has items, a pull is allowed only if the first visible child sits
                // exactly at the top padding (grid scrolled to the top) and re_fresh_pull is true.
                // With no adapter or an empty adapter, a pull is always allowed, so an offline or
                // empty screen can be retried.
                if (adapter_group_my != null && adapter_group_my.getCount() > 0) {

                    if (listview_group_my == null) { // 리스트 자기가 아직 없다면
                        return false;
                    } else if (listview_group_my.getChildCount() == 0) {
                        return false;
                    } else if (listview_group_my.getChildAt(0).getTop() == listview_group_my.getListPaddingTop() && re_fresh_pull) {
                        return true;
                    } else {
                        return false;
                    }

                } else {
                    // 목록이 비어 있으면 항상 새로고침 허용
                    return true;
                }
            }
        });


        listview_group_my.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state closes the sort dropdown.
                search_mode_listview(0);

                // Load-more starts when scrolling stops within 3 positions of the end. For
                // example, with getCount() 53 and the last visible position 50, 50 >= 53 - 3, so
                // the next page is requested. last_loading_data stops this once the end is
                // reached.
                if (!last_loading_data) {
                    int threshold = 3;
                    int count = listview_group_my.getCount();
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (listview_group_my.getLastVisiblePosition() >= count - threshold && !task_ing) {
                            new GroupListTask().execute(true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });

        // All loading here depends on ActivityIntro.Appdown. With no adapter yet, this is the
        // instance's first view, so a full load starts. Otherwise the instance kept its adapters
        // while the view was rebuilt, so the header, footer and both adapters are attached to the
        // new widgets, and the footer text is restored from last_loading_data.
        if (ActivityIntro.Appdown) {
            if (adapter_group_my == null) {
                new GroupListTask().execute(false);
            } else if (getActivity() != null && isAdded()) {
                listview_group_my.addHeaderView(headerView, listview_group_my, false);
                listview_group_my.addFooterView(footerView, listview_group_my, false);
                listview_group_my.setAdapter(adapter_group_my);
                listview_mygroup_search_rank.setAdapter(adapter_mygroup_search_rank);

                if (last_loading_data) {
                    txt_list_more.setVisibility(View.GONE);
                    txt_list_more.setText(getResources().getString(R.string.last_group_info));
                } else {
                    txt_list_more.setText(getResources().getString(R.string.group_list_loading));
                }

                search_mode_listview(0);
                search_mode_textview();
                // A reattached view reloads only when UpdateMyGroup was set meanwhile.
                if (UpdateMyGroup && !task_ing) {
                    new GroupListTask().execute(false);
                }
            }
        }
    }

    /**
     * On each press, lets the parent views intercept touches again. Returning false leaves the
     * event to the grid's own scrolling and clicks.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listview_group_my.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    //아이템 클릭시 이벤트
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == listview_group_my) {
            // Grid positions include the header row, so 3 is subtracted to get the adapter index:
            // position 5 maps to item 2. An exception of the caught type is swallowed, and the tap
            // then does nothing.
            int i = position - 3;
            try {
                FragmentGroupAll.PersonGroup item = adapter_group_my.getItem(i);
                // Clears the item's new marker locally before opening the group home for its
                // group_no in tab4.
                item.is_new = 0;
                Fragment fragment = new Fragment();
                Bundle cBundle = new Bundle();
                fragment = new FragmentGroupViewpager();
                cBundle.putInt("GroupNo", item.group_no);
                fragment.setArguments(cBundle);
                ((ActivityMainTab) getActivity()).navigateTo(R.id.tab4, fragment, 0, true, getResources().getString(R.string.Fragment_GroupHome));
            } catch (ArrayIndexOutOfBoundsException e) {
            }
        } else if (parent == listview_mygroup_search_rank) {
            //그룹 검색정렬
            search_mode_listview(0);

            // sort_name is set before the header text is repainted, and sort_param before the task
            // starts, because doInBackground reads sort_param when it builds the request.
            sort_name = plist_rank.get(position).rank_name;
            search_mode_textview();
            sort_param = plist_rank.get(position).sort_param;

            // 데이터 업데이트
            if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                // The analytics event is logged only when the integer resource flurry_check_flag
                // is 1; the event name ends with the chosen sort_param.
                FlurryAgent.logEvent("sort_group_my_rank_" + sort_param);
            }

            if (!task_ing) {
                // A full reload, so the list comes back from its first page in the new order.
                new GroupListTask().execute(false);
            }
        }
    }

    public void onResume() {
        super.onResume();

        // Reloads on return to this fragment only when another screen set UpdateMyGroup.
        if (UpdateMyGroup && !task_ing) {
            new GroupListTask().execute(false);
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_group_my_rank: {
                // A tap on the sort text in the header opens or closes the dropdown.
                search_mode_listview(1);
            }
            break;
            case R.id.RelativeLayout_mygroup_empty: {
                // Opens login only when no user is signed in and the empty or login panel is
                // showing (re_fresh_pull false). The login screen is started from the parent
                // fragment with request code 1, so its result goes to the parent.
                if (AppConst.loginNo == 0 && !re_fresh_pull) {
                    Intent intent = new Intent(getActivity(), ActivityLogin.class);
                    intent.putExtra("kind", 0);
                    getParentFragment().startActivityForResult(intent, 1);
                }
            }
            break;
        }
    }

    /**
     * 0 hides the sort dropdown. 1 moves the grid to position 0, where the header row sits, and
     * toggles the dropdown. Any other value does nothing.
     */
    void search_mode_listview(int position) {
        if (position == 0) {
            listview_mygroup_search_rank.setVisibility(View.INVISIBLE);
        } else if (position == 1) {
            listview_group_my.setSelection(0);
            if (listview_mygroup_search_rank.getVisibility() == View.VISIBLE) {
                listview_mygroup_search_rank.setVisibility(View.INVISIBLE);
            } else {
                if (adapter_mygroup_search_rank != null) {
                    // Repaints the rows so the highlighted entry matches the current sort_name
                    // each time the list opens.
                    adapter_mygroup_search_rank.notifyDataSetChanged();
                }
                listview_mygroup_search_rank.setVisibility(View.VISIBLE);
            }
        }
    }

    void search_mode_textview() {
        txt_group_my_rank.setText(sort_name);
    }


    /**
     * Hides the sort dropdown if it is showing and returns true only in that case; otherwise it
     * returns false and changes nothing.
     */
    boolean get_open_sort() {
        boolean result = false;
        if (listview_mygroup_search_rank.getVisibility() == View.VISIBLE) {
            search_mode_listview(0);
            result = true;
        }
        return result;
    }

    /**
     * One sort choice: rank_name is the label shown and matched against sort_name; sort_param is
     * sent to the server as my_group_order.
     */
    public class PersonRank {
        private String rank_name;
        private String sort_param;

        public PersonRank(String _rank_name, String _sort_param) {

            this.rank_name = _rank_name;
            this.sort_param = _sort_param;

        }

    }

    /**
     * Adapter for the sort dropdown over plist_rank. It keeps one shared viewHolder field, which
     * is reassigned on every getView call.
     */
    class PersonAdapterRank extends ArrayAdapter<PersonRank> {
        final Context context;
        ArrayList<PersonRank> items;
        LayoutInflater vi;
        PersonOneViewHolder viewHolder;


        public PersonAdapterRank(Context context, ArrayList<PersonRank> items) {
            super(context, R.layout.main_sort_event, items);
            this.items = items;
            this.context = context;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @SuppressWarnings("deprecation")
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = vi.inflate(R.layout.main_sort_event, null);
                viewHolder = new PersonOneViewHolder();
                viewHolder.sort_name = (TextView) v.findViewById(R.id.sort_name);
                v.setTag(viewHolder);
            } else {
                viewHolder = (PersonOneViewHolder) v.getTag();
            }
            if (viewHolder != null) {
                // The row whose label equals the current sort_name uses the title color; every
                // other row uses text_sub.
                if (sort_name.equals(items.get(position).rank_name)) {
                    viewHolder.sort_name.setTextColor(ContextCompat.getColor(context, R.color.title));
                } else {
                    viewHolder.sort_name.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
                }

                viewHolder.sort_name.setText(items.get(position).rank_name);
            }
            return v;
        }
    }

    public class PersonOneViewHolder {
        public TextView sort_name;
    }

    /**
     * Adapter for the group grid. getCount and getItem read its own items field rather than the
     * base adapter's list, which is why updateItems can swap the whole list.
     */
    class MenuAdapterGroupMy extends ArrayAdapter<FragmentGroupAll.PersonGroup> {
        final Context context;
        ArrayList<FragmentGroupAll.PersonGroup> items;
        LayoutInflater vi;
        MyGroupViewHolder viewHolder;
        RelativeLayout.LayoutParams p_image_info_1;
        NumberFormat nf = NumberFormat.getInstance();

        public MenuAdapterGroupMy(Context context, ArrayList<FragmentGroupAll.PersonGroup> items) {
            super(context, R.layout.menu_grid_view_event_group, items);
            this.context = context;
            this.items = items;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the list reference and redraws. The base ArrayAdapter keeps the list given to
         * the constructor, but this class's getCount, getItem and getView do not use it.
         */
        public void updateItems(ArrayList<FragmentGroupAll.PersonGroup> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Returns the list itself, not a copy; doInBackground copies it before appending on
         * load-more.
         */
        public ArrayList<FragmentGroupAll.PersonGroup> getItemAll() {
            return this.items;
        }

        public int getCount() {
            return items.size();
        }

        public FragmentGroupAll.PersonGroup getItem(int position) {
            return items.get(position);
        }

        @SuppressWarnings("deprecation")
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Also inflates anew when a recycled view carries no tag, so every bound view has a
            // MyGroupViewHolder.
            if (v == null || v.getTag() == null) {
                v = vi.inflate(R.layout.menu_grid_view_event_group, null);
                viewHolder = new MyGroupViewHolder();
                viewHolder.txt_info_count = (TextView) v.findViewById(R.id.txt_info_count);
                viewHolder.txt_title = (TextView) v.findViewById(R.id.txt_title);
                viewHolder.image_new = (ImageView) v.findViewById(R.id.image_new);
                viewHolder.image_title = (ImageView) v.findViewById(R.id.image_title);
                viewHolder.image_info_1 = (ImageView) v.findViewById(R.id.image_info_1);
                viewHolder.image_info_2 = (ImageView) v.findViewById(R.id.image_info_2);
                viewHolder.image_bg_1 = (ImageView) v.findViewById(R.id.image_bg_1);
                // Limits formatted member counts to 10 integer digits. The count uses the default
                // locale's grouping, so 12345 can show as "12,345 명".
                nf.setMaximumIntegerDigits(10);
                viewHolder.image_info_1.setVisibility(View.VISIBLE);
                p_image_info_1 = (RelativeLayout.LayoutParams) viewHolder.image_info_1.getLayoutParams();

                // From SDK 16, getColumnWidth is used to size the cell in proportion to the
                // column. For a 300 px column: cell height 420 (×1.4), title height 120 (×0.4) at
                // the bottom, and member-count height 84 (×0.28) just above the title.
                if (Build.VERSION.SDK_INT >= 16) {
                    double ratio_katio = 1.4;
                    int griview_width = listview_group_my.getColumnWidth();

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (griview_width * ratio_katio));
                    v.setLayoutParams(layoutParams);

                    double txt_title_katio = 0.4;
                    RelativeLayout.LayoutParams layoutParams_txt_title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (griview_width * txt_title_katio));
                    layoutParams_txt_title.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    viewHolder.txt_title.setLayoutParams(layoutParams_txt_title);

                    double txt_info_count_katio = 0.28;
                    RelativeLayout.LayoutParams layoutParams_txt_info_count = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (griview_width * txt_info_count_katio));
                    layoutParams_txt_info_count.addRule(RelativeLayout.ABOVE, R.id.txt_title);
                    viewHolder.txt_info_count.setLayoutParams(layoutParams_txt_info_count);

                } else {
                    // Below SDK 16, the cell gets a fixed height of 180 passed through
                    // UtilsFunction.getPixels, and the title and count keep their layout sizes.
                    int grid_height = 180;

                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(grid_height));
                    v.setLayoutParams(layoutParams);
                }
                v.setTag(viewHolder);
            } else {
                viewHolder = (MyGroupViewHolder) v.getTag();
            }

            if (viewHolder != null) {
                // Only adapter positions 0 to 2 show the image_bg_1 background.
                if (position < 3) {
                    viewHolder.image_bg_1.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.image_bg_1.setVisibility(View.GONE);
                }

                viewHolder.txt_info_count.setText(nf.format(items.get(position).group_member_count) + " 명");
                viewHolder.txt_title.setText(items.get(position).group_name);
                if (items.get(position).is_new == 0) {
                    viewHolder.image_new.setVisibility(View.GONE);
                } else {
                    viewHolder.image_new.setVisibility(View.VISIBLE);
                }

                // "normal" hides the grade icon; "admin" and "captain" show it with their own
                // drawable.
                if (items.get(position).user_grade.equals("normal")) {
                    viewHolder.image_info_1.setVisibility(View.GONE);
                } else if (items.get(position).user_grade.equals("admin")) {
                    viewHolder.image_info_1.setVisibility(View.VISIBLE);
                    viewHolder.image_info_1.setBackgroundResource(R.drawable.ico_tab_group_admin);
                } else if (items.get(position).user_grade.equals("captain")) {
                    viewHolder.image_info_1.setVisibility(View.VISIBLE);
                    viewHolder.image_info_1.setBackgroundResource(R.drawable.ico_tab_group_captain);
                }

                p_image_info_1 = (RelativeLayout.LayoutParams) viewHolder.image_info_1.getLayoutParams();
                // group_lock "0" hides the second icon and gives the grade icon no right margin.
                // Any other value shows the second icon and adds a margin of 8 through
                // UtilsFunction.getPixels, so the two icons don't touch.
                if (items.get(position).group_lock.equals("0")) {
                    p_image_info_1.rightMargin = 0;
                    viewHolder.image_info_2.setVisibility(View.GONE);
                } else {
                    p_image_info_1.rightMargin = UtilsFunction.getPixels(8);
                    viewHolder.image_info_2.setVisibility(View.VISIBLE);
                }

                viewHolder.image_info_1.setLayoutParams(p_image_info_1);

                // Loads the group thumbnail cropped to a circle, caching the source image on disk.
                // It shows the no_color placeholder while loading and img_group_bg if the load
                // fails.
                Glide.with(context)
                        .load(items.get(position).group_thumbnail_image_url)
                        .bitmapTransform(new CropCircleTransformation(new UtilsFunction.CustomBitmapPool()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.color.no_color)
                        .error(R.drawable.img_group_bg)
                        .into(viewHolder.image_title);
            }
            return v;
        }
    }

    public class MyGroupViewHolder {
        public ImageView image_bg_1;
        public ImageView image_title;
        public ImageView image_info_1;
        public ImageView image_info_2;
        public ImageView image_new;
        public TextView txt_title;
        public TextView txt_info_count;
    }

    /**
     * Loads groups off the UI thread. params[0] true means load-more. The result list always
     * holds, in order: a result code, a failure reason and the list of PersonGroup items to show.
     */
    class GroupListTask extends AsyncTask<Boolean, Integer, ArrayList<Object>> {
        String reason_fail = "";
        boolean is_load_more = false;

        @Override
        protected void onPreExecute() {
            // Set on the UI thread before the background work, so the guards in the scroll,
            // refresh and click handlers see it at once.
            task_ing = true;

            // Any exception from showing the dialog is swallowed so that the load still runs.
            try {
                if (pDialog != null) {
                    if (!pDialog.isShowing()) {
                        pDialog.show();
                    }
                }
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
            }

            // While loading, the footer shows the loading text and the empty panel is hidden; this
            // is skipped when the fragment is detached.
            if (getActivity() != null && isAdded()) {
                txt_list_more.setVisibility(View.VISIBLE);
                txt_list_more.setText(getResources().getString(R.string.group_list_loading));
                RelativeLayout_empty.setVisibility(View.GONE);
            }

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {

            // Starts at 1, so the first pass, which parses the argument array without a request,
            // is handled as a success.
            int result_code = 1;
            JSONObject jsonObject = null;
            JSONObject response;
            String reason_fail = "";
            ArrayList<Object> result_data = new ArrayList<>();
            ArrayList<FragmentGroupAll.PersonGroup> list_data = new ArrayList<>();
            // params[0] is true for load-more. In that case list_data starts as a copy of the list
            // the adapter holds, so new groups are appended after the ones already shown.
            is_load_more = params[0];
            // list_data starts as a copy of the list the adapter holds, so new groups are appended
            // after the ones already shown.
            if (is_load_more) {
                list_data = new ArrayList<>(adapter_group_my.getItemAll());
            }

            // Offline gives -99 and a signed-out user gives 99, both with list_data unchanged.
            // Both set re_data, so the next try queries the server.
            if (!UtilsFunction.isNetworkAvailable()) {
                re_data = true;

                result_data.add(0, -99);
                result_data.add(1, reason_fail);
                result_data.add(2, list_data);
            } else if (AppConst.loginNo == 0) {
                re_data = true;

                result_data.add(0, 99);
                result_data.add(1, reason_fail);
                result_data.add(2, list_data);
            } else {


                try {
                    if (re_data) {
                        if (!is_load_more) {
                            // A full reload resets the end-of-list flag; a load-more keeps it.
                            last_loading_data = false;
                        }

                        ArrayList<String> col = new ArrayList<>();
                        ArrayList<Object> value = new ArrayList<>();


                        // [1] Action
                        value.add("group_list2");
                        col.add("action");


                        if (is_load_more) {
                            // Load-more sends the group_no of the last shown group as
                            // last_group_no, with page_size 50. A full reload asks for 100 groups
                            // from the start.
                            value.add(Integer.toString(list_data.get(list_data.size() - 1).group_no));
                            col.add("last_group_no");
                            value.add(Integer.toString(50));
                            col.add("page_size");
                        } else {
                            value.add(Integer.toString(100));
                            col.add("page_size");
                        }


                        // 그룹 타입
                        value.add("my");
                        col.add("group_type");


                        // [2] 정렬
                        if (sort_param.length() != 0) {
                            value.add(sort_param);
                            col.add("my_group_order");
                        }

                        jp = new AppJson("https://server.example/do.php", col, value, 3000, 4000);
                        jsonObject = jp.getJSONObject();


                        // Only status "1" uses the response's group_list. Otherwise
                        // UtilsFunction.network_status_0 supplies the result code and the reason
                        // shown in a toast for code 3.
                        if (jsonObject.getString("status").equals("1")) {
                            response = jsonObject.getJSONObject("response");
                            jsonArray_group_my = response.getJSONArray("group_list");

                            result_code = 1;
                        } else {
                            ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                            result_code = (int) result_info.get(0);
                            reason_fail = (String) result_info.get(1);
                        }
                    } else {
                        // First pass: the array from the arguments is parsed below, and later
                        // loads go to the server.
                        re_data = true;
                    }

                    if (result_code == 1) {

                        int total_count = jsonArray_group_my.length();


                        // A full reload drops any items and marks the list final when fewer than
                        // 50 groups arrive. For example, 30 groups set last_loading_data, which
                        // hides the footer and stops load-more.
                        if (!is_load_more) {
                            list_data.clear();
                            if (total_count < 50) {//마지막 구간
                                if (!last_loading_data) {
                                    last_loading_data = true;
                                }
                            }
                        }

                        // An empty page during load-more means no more groups: the list is marked
                        // final and code 98 is returned with the earlier items. An empty full
                        // reload returns 1 with an empty list, which shows the no-groups panel.
                        if (jsonArray_group_my == null || total_count == 0) {
                            if (is_load_more) {
                                last_loading_data = true;
                                result_code = 98;
                            } else {
                                // 그룹 없음
                            }
                        } else {
                            for (int i = 0; i < total_count; i++) {
                                int is_new = jsonArray_group_my.getJSONObject(i).getInt("is_new");

                                // Sets the app-wide new-group flag to "1" when any returned group
                                // has is_new 1; it is never reset here.
                                if (ActivityMainTab.my_group_new.equals("0") && is_new == 1) {
                                    ActivityMainTab.my_group_new = "1";
                                }

                                FragmentGroupAll.PersonGroup p = new FragmentGroupAll.PersonGroup(
                                        jsonArray_group_my.getJSONObject(i).getInt("group_no"),
                                        jsonArray_group_my.getJSONObject(i).getString("group_name"),
                                        jsonArray_group_my.getJSONObject(i).getString("group_thumbnail_image_url"),
                                        jsonArray_group_my.getJSONObject(i).getString("group_lock"),
                                        jsonArray_group_my.getJSONObject(i).getInt("group_member_count"),
                                        jsonArray_group_my.getJSONObject(i).getString("user_grade"),
                                        is_new);
                                list_data.add(p);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // JSON and other errors become result codes from UtilsFunction. list_data
                    // still goes back, holding whatever was built before the error.
                    result_code = UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
                }

                result_data.add(0, result_code);
                result_data.add(1, reason_fail);
                result_data.add(2, list_data);
            }


            return result_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {
            String reason_fail;


            try {
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
            }

            task_ing = false;
            // Only a full reload clears UpdateMyGroup, so a pending reload request survives a
            // load-more.
            if (!is_load_more) {
                UpdateMyGroup = false;
            }

            // Everything below touches views and resources, so it is skipped when the fragment is
            // no longer attached.
            if (getActivity() != null && isAdded()) {

                if (result_data != null) {
                    int result_code = (int) result_data.get(0);
                    reason_fail = (String) result_data.get(1);
                    ArrayList<FragmentGroupAll.PersonGroup> items = (ArrayList<FragmentGroupAll.PersonGroup>) result_data.get(2);

                    // -99 swaps the grid for the network-failure panel; every other code shows the
                    // grid first, and later branches may hide it again.
                    if (result_code == -99) {
                        RelativeLayout_empty.setVisibility(View.VISIBLE);
                        listview_group_my.setVisibility(View.GONE);
                        txt_mygroup_empty.setText(getResources().getString(R.string.info_network_connect_fail));
                        image_mygroup_empty.setBackgroundResource(R.drawable.img_data_no);
                    } else {
                        RelativeLayout_empty.setVisibility(View.GONE);
                        listview_group_my.setVisibility(View.VISIBLE);
                    }

                    // Set true for every result so pull-to-refresh works; the empty-list and login
                    // branches set it back to false.
                    re_fresh_pull = true;

                    if (result_code == 1) {
                        //데이터 정상
                        if (items != null && items.size() != 0) {
                            RelativeLayout_empty.setVisibility(View.GONE);
                            listview_group_my.setVisibility(View.VISIBLE);
                            //fragment 다시 열어도 adapter 가 지워지지 않도록

                            if (!is_set_adapter) {
                                // First successful load with items: the header and footer are
                                // added, then both adapters are created and set, the same order
                                // onActivityCreated uses. The grid adapter keeps this items list.
                                listview_group_my.addHeaderView(headerView, listview_group_my, false);
                                listview_group_my.addFooterView(footerView, listview_group_my, false);
                                adapter_group_my = new MenuAdapterGroupMy(getActivity(), items);
                                listview_group_my.setAdapter(adapter_group_my);

                                adapter_mygroup_search_rank = new PersonAdapterRank(getActivity(), plist_rank);
                                listview_mygroup_search_rank.setAdapter(adapter_mygroup_search_rank);

                                is_set_adapter = true;
                            } else {
                                if (adapter_group_my != null) {
                                    // Later loads swap in the new list; for load-more it already
                                    // holds the earlier groups. The new-group markers in the
                                    // parent fragment and the main tab are then refreshed.
                                    adapter_group_my.updateItems(items);
                                }
                                FragmentMenuGroup fragmentMenuGroup = (FragmentMenuGroup) getParentFragment();
                                if (fragmentMenuGroup != null && fragmentMenuGroup.isVisible()) {
                                    fragmentMenuGroup.set_my_group_new();
                                }

                                if (ActivityMainTab.mContext != null) {
                                    ((ActivityMainTab) ActivityMainTab.mContext).set_group_new(null, true);
                                }
                            }

                            // The footer is hidden once the list is final; otherwise it keeps the
                            // loading text set in onPreExecute.
                            if (last_loading_data) {
                                txt_list_more.setVisibility(View.GONE);
                            }
                        } else {
                            listview_group_my.setVisibility(View.GONE);
                            RelativeLayout_empty.setVisibility(View.VISIBLE);
                            image_mygroup_empty.setBackgroundResource(R.drawable.img_empty_no_bdbdbd);
                            // No groups: shows the empty panel and sets re_fresh_pull false, so a
                            // tap on the panel can open login when signed out and a pull is always
                            // allowed.
                            txt_mygroup_empty.setText("가입한 그룹이 없습니다.\n그룹을 만들거나 가입해서 다른 회원님들과 함께 공부해요^^");

                            re_fresh_pull = false;
                        }
                    } else if (result_code == 77) {
                        // 로긴 실패
                    } else if (result_code == 3) {
                        //실제 디비가 잠시 접속이 안되었을 때(데이터가 접속 실패됬을때)
                        Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
                    } else if (result_code == -88) {//network error or time out error
                        // Timeout or connection failure: the message from
                        // UtilsFunction.http_connect_error is shown as a toast.
                        ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
                        int http_error_code = (int) http_result_data.get(0);
                        String http_error_msg = (String) http_result_data.get(1);
                        Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
                    } else if (result_code == 98) {//마지막 정보
                        // End of the list after a load-more: keeps the flag set and shows the
                        // last-group text in the footer and in a toast.
                        last_loading_data = true;
                        txt_list_more.setText(getResources().getString(R.string.last_group_info));

                        Toast.makeText(getActivity(), getResources().getString(R.string.last_group_info), Toast.LENGTH_SHORT).show();
                    } else if (result_code == -99) {
                        //네트워크가 원활하지 않거나 접속이 원활하지 않음
                    } else if (result_code == 99) {
                        // Signed out: shows the login panel, and a tap on it opens the login
                        // screen because re_fresh_pull is false.
                        listview_group_my.setVisibility(View.GONE);
                        RelativeLayout_empty.setVisibility(View.VISIBLE);
                        image_mygroup_empty.setBackgroundResource(R.drawable.img_empty_no_bdbdbd);
                        txt_mygroup_empty.setText("로그인이 필요합니다. 로그인 하려면 터치하세요.");
                        re_fresh_pull = false;
                    } else {
                        // Any code not handled above is passed to UtilsFunction.result_error
                        // together with this class's names.
                        UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
                    }
                } else {
                    //예외적으로 데이터가 없는 경우
                    UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
                }
            }


            super.onPostExecute(result_data);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing to the default handling; the login screen is started from the parent
        // fragment, so its result is delivered there.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
