/*
 * Shows a searchable grid of groups: the user types a keyword, a background task posts it to the
 * group search API, and the parsed groups fill a two-part adapter with a loading footer. A first
 * search asks for 100 groups; scrolling near the end asks for 50 more, using the last loaded group
 * number as a cursor, until a short first page or an empty later page ends paging. Flags shared
 * between the UI callbacks and the task decide when a load may start, when a rebuilt view reuses
 * the existing adapter, and when a new search opens a fresh instance of this fragment. Tapping a
 * group opens its home screen with the group number.
 */
package com.obnevan.amgigorae;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;

import java.text.NumberFormat;
import java.util.ArrayList;

import jp.co.recruit_mp.android.widget.HeaderFooterGridView;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the grid's item click and the two header buttons; the boolean fields below are read
 * and written by both the UI thread callbacks and the background task.
 */
public class FragmentGroupAllSearch extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    CustomProgressDialog pDialog;
    AppJson jp;
    InputMethodManager imm;
    /**
     * Holds the most recent task so the progress dialog's cancel listener can stop it; every
     * search or page load creates a new instance because an AsyncTask runs only once.
     */
    GroupListSearchTask aGroupListSearchTask = null;
    final String activity_name = "FragmentGroupAllSearch";
    String keyword = "";
    /**
     * True from onPreExecute until onPostExecute or onCancelled; the scroll listener and the
     * update check start no new task while it is set.
     */
    boolean task_ing = false;
    /**
     * Set when a first page brings fewer than 100 groups, when a later page is empty or when
     * nothing is found; it blocks scroll-triggered loads and is reset only when a fresh search
     * starts.
     */
    boolean last_loading_data = false;
    /**
     * Becomes true once a task has run or the screen opened empty for typing; when the view is
     * rebuilt with it set, onActivityCreated restores the existing adapter instead of fetching
     * again.
     */
    boolean re_data=false;
    /**
     * The first successful, non-empty result creates the adapter and adds the footer; later
     * results go through updateItems so the footer is added only once.
     */
    boolean is_set_adapter=false;

    /**
     * True only when the last finished task returned code 1; with is_first_search it decides
     * whether a new submit runs here or opens a new fragment.
     */
    boolean is_search_ok = false;
    /**
     * True when the fragment was opened without a keyword; the first submit then searches in this
     * instance and clears it.
     */
    boolean is_first_search = false;

    EditText edit_group_search;
    ImageButton btn_group_all_search_close;
    ImageButton btn_group_all_search_back;

    HeaderFooterGridView listview_group_all;
    MenuAdapterGroupAll adapter_group_all;
    JSONArray jsonArray_group_all;

    TextView txt_empty;
    RelativeLayout RelativeLayout_empty;
    TextView txt_list_more;
    View footerView;

    /**
     * Static so other screens can ask for a refresh; a rebuilt view that finds it set runs a fresh
     * search, and every finished fresh search clears it.
     */
    public static boolean UpdateAllGroupSearch = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The analytics event is sent only when the integer resource equals 1.
        if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
            FlurryAgent.logEvent("group_search");
        }
        Bundle cBundle = this.getArguments();
        // getArguments must return a bundle here, otherwise getString throws a
        // NullPointerException.
        keyword    = cBundle.getString("keyword");

        // A null and an empty keyword both mean the screen opens waiting for input rather than
        // searching.
        if( keyword == null || (keyword != null && keyword.length() == 0) ){
            is_first_search = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_all_search, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turns on the default StrictMode thread and VM checks, which log violations.
        StrictMode.enableDefaults();
        pDialog = CustomProgressDialog.buildDialog(getActivity());
        // Views are found through the activity, so this fragment's layout must already be attached
        // to the activity's hierarchy at this point.
        RelativeLayout_empty  = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_empty_group_all_search);
        edit_group_search  = (EditText) getActivity().findViewById(R.id.edit_group_search);
        btn_group_all_search_close = (ImageButton) getActivity().findViewById(R.id.btn_group_all_search_close);
        btn_group_all_search_back = (ImageButton) getActivity().findViewById(R.id.btn_group_all_search_back);
        txt_empty = (TextView) getActivity().findViewById(R.id.txt_empty_group_all_search);
        btn_group_all_search_close.setOnClickListener(this);
        btn_group_all_search_back.setOnClickListener(this);

        listview_group_all = (HeaderFooterGridView) getActivity().findViewById(R.id.listview_allgroup_search);
        listview_group_all.setOnItemClickListener(this);

        // The footer is inflated once and reused; it is added to the grid only when an adapter is
        // attached.
        footerView=LayoutInflater.from(getActivity()).inflate(R.layout.list_more_footer, null);
        txt_list_more = (TextView) footerView.findViewById(R.id.txt_list_more);

        imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Cancelling the dialog, by back press or touch outside, also cancels a running task with
        // interruption, which routes it to onCancelled instead of onPostExecute.
        pDialog.setCancelable(true);
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(aGroupListSearchTask != null) {
                    if (aGroupListSearchTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aGroupListSearchTask.cancel(true);
                    }
                }
            }
        });

        edit_group_search.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled; other actions return false and
                // fall through to default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 검색버튼 누를 경우
                    if( v.getText().toString().length() != 0){
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                        // After a successful search in this instance, a new query opens a new
                        // fragment on the tab's back stack, so back returns to the previous
                        // results; otherwise the query runs here as a fresh search.
                        if( is_first_search == false && is_search_ok == true ){
                            Bundle cBundle = new Bundle();
                            cBundle.putString("keyword", v.getText().toString() );
                            Fragment fragment = new Fragment();
                            fragment = new FragmentGroupAllSearch();
                            fragment.setArguments(cBundle);
                            ((ActivityMainTab)getActivity()).navigateTo(R.id.tab4, fragment, 0, true, getResources().getString(R.string.Fragment_GroupAllSearch));
                        }else{
                            is_first_search = false;
                            keyword = v.getText().toString();
                            aGroupListSearchTask = new GroupListSearchTask();
                            // false marks a fresh search: page size 100, no cursor, and the
                            // previous results are replaced.
                            aGroupListSearchTask.execute(false);
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.deck_search_hint), Toast.LENGTH_SHORT).show();
                    }
                    handled = true;
                }
                return handled;
            }
        });

        listview_group_all.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once the last page is known, scrolling never starts another request.
                if( last_loading_data ) return;
                int TP = 3;
                int count = listview_group_all.getCount();
                if (scrollState == SCROLL_STATE_IDLE ) {
                    // Loads the next page when scrolling stops within three positions of the end;
                    // with a count of 100, a last visible position of 97 or more triggers it.
                    if (listview_group_all.getLastVisiblePosition() >= count - TP && task_ing == false ) {
                        aGroupListSearchTask = new GroupListSearchTask();
                        // true marks a load-more; doInBackground copies the adapter's list, so
                        // this relies on the adapter already existing, which holds once the grid
                        // has rows to scroll.
                        aGroupListSearchTask.execute(true);
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // All initial loading and restoring happens only while ActivityIntro.Appdown is set.
        if(ActivityIntro.Appdown) {
            // Opening without a keyword focuses the field and forces the keyboard open; re_data is
            // set so a later rebuild does not search with an empty keyword.
            if(is_first_search) {
                FragmentGroupAllSearch.UpdateAllGroupSearch = false;
                edit_group_search.requestFocus();
                imm.showSoftInput(edit_group_search, InputMethodManager.SHOW_FORCED);
                re_data=true;
            }else{
                // First build with a keyword: run the fresh search right away.
                if (re_data == false) {
                    aGroupListSearchTask = new GroupListSearchTask(); aGroupListSearchTask.execute(false);
                }else {
                    // A rebuilt view has a new grid, so the kept adapter and footer must be
                    // attached again; if the last search succeeded with no adapter, the no-results
                    // message is restored instead.
                    if (getActivity() != null && isAdded()) {
                        if( adapter_group_all != null ){
                            listview_group_all.setVisibility(View.VISIBLE);
                            RelativeLayout_empty.setVisibility(View.GONE);
                            listview_group_all.addFooterView(footerView, listview_group_all, false);
                            listview_group_all.setAdapter(adapter_group_all);
                        }else if( is_search_ok == true ){
                            txt_empty.setText("'" + keyword + "'" +getResources().getString(R.string.info_no_search_result));
                            listview_group_all.setVisibility(View.GONE);
                            RelativeLayout_empty.setVisibility(View.VISIBLE);
                        }

                        // Restores the footer state: hidden with the end text when paging is
                        // finished, otherwise showing the loading text.
                        if (last_loading_data) {
                            txt_list_more.setText(getResources().getString(R.string.last_group_info));
                            txt_list_more.setVisibility(View.GONE);
                        } else {
                            txt_list_more.setText(getResources().getString(R.string.group_list_loading));
                        }
                        // A pending refresh request runs a fresh search, but not while another
                        // task is running.
                        if (UpdateAllGroupSearch && task_ing == false) {
                            aGroupListSearchTask = new GroupListSearchTask();
                            aGroupListSearchTask.execute(false);
                        }
                    }
                }
            }
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            FragmentGroupAll.PersonGroup item;
            item = adapter_group_all.getItem(position);
            Fragment fragment = new Fragment();
            Bundle cBundle = new Bundle();
            fragment = new FragmentGroupViewpager();
            cBundle.putInt("GroupNo", item.group_no);
            fragment.setArguments(cBundle);
            ((ActivityMainTab) getActivity()).navigateTo(R.id.tab4, fragment, 0, true, getResources().getString(R.string.Fragment_GroupHome));
        }catch(ArrayIndexOutOfBoundsException e){}
    }
    @Override
    public void onResume() {
        super.onResume();
        // Puts the last searched keyword back in the field when the fragment returns; getView
        // reads this field for highlighting.
        if( getActivity() != null && isAdded() ) {
            edit_group_search.setText(keyword);
        }
    }
    @Override
    public void onClick(View v) {
        // Close clears the query and reopens the keyboard but leaves the shown results; back hides
        // the keyboard before popping the back stack.
        switch (v.getId()) {
            case R.id.btn_group_all_search_close:
                edit_group_search.setText("");
                edit_group_search.requestFocus();
                imm.showSoftInput(edit_group_search, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.btn_group_all_search_back:
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                ((ActivityMainTab)getActivity()).BackStack();
                break;
        }
    }

    /**
     * getCount and getItem are overridden to read the items field rather than the list given to
     * the superclass, so replacing the list through updateItems takes effect.
     */
    class MenuAdapterGroupAll extends ArrayAdapter<FragmentGroupAll.PersonGroup> {
        private final Context context;
        ArrayList<FragmentGroupAll.PersonGroup> items;
        LayoutInflater vi;
        MyGroupViewHolder viewHolder;
        /**
         * Locale-aware number format, so a member count of 12345 shows with grouping separators,
         * such as 12,345 in an English locale.
         */
        NumberFormat nf = NumberFormat.getInstance();
        RelativeLayout.LayoutParams p_image_info_1;

        public MenuAdapterGroupAll(Context context, ArrayList<FragmentGroupAll.PersonGroup> items) {
            super(context, R.layout.menu_grid_view_event_group, items);
            this.context = context;
            this.items = items;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the backing list reference. For load-more a copy of the list returned by
         * getItemAll comes back, with the new groups appended by doInBackground.
         */
        public void updateItems(ArrayList<FragmentGroupAll.PersonGroup> items) {
            this.items = items;
            notifyDataSetChanged();
        }
        public ArrayList<FragmentGroupAll.PersonGroup> getItemAll() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public FragmentGroupAll.PersonGroup getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated when there is no recycled view or the recycled one carries no
            // holder in its tag.
            if (convertView == null || convertView.getTag() == null) {
                convertView = vi.inflate(R.layout.menu_grid_view_event_group, null);
                viewHolder = new MyGroupViewHolder();
                viewHolder.txt_info_count = (TextView) convertView.findViewById(R.id.txt_info_count);
                viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
                viewHolder.image_title = (ImageView) convertView.findViewById(R.id.image_title);
                viewHolder.image_info_1 = (ImageView) convertView.findViewById(R.id.image_info_1);
                viewHolder.image_info_2 = (ImageView) convertView.findViewById(R.id.image_info_2);
                nf.setMaximumIntegerDigits(10);
                p_image_info_1 = (RelativeLayout.LayoutParams) viewHolder.image_info_1.getLayoutParams();

                // Below API 16 the row height is a fixed 180 converted through getPixels; from API
                // 16 getColumnWidth is available and sizes are taken from the column width.
                if(Build.VERSION.SDK_INT < 16) {
                    convertView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(180)));
                }else{
                    int griview_width = listview_group_all.getColumnWidth();
                    // Row height is 1.4 times the column width and the title band 0.4 times; a 300
                    // pixel column gives a 420 pixel row with a 120 pixel title aligned to the
                    // bottom.
                    convertView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, (int)(griview_width * 1.40)));
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(griview_width * 0.40));
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    viewHolder.txt_title.setLayoutParams(lp);

                    RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,(int)(griview_width * 0.28));
                    lp1.addRule(RelativeLayout.ABOVE, R.id.txt_title);
                }
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (MyGroupViewHolder) convertView.getTag();
            }

            if (viewHolder != null) {

                // Highlights the current field text inside the group name with String.indexOf,
                // which matches case-sensitively; for the name "Blue Team" and query "Team" the
                // match starts at 5 and the span covers 5 to 9.
                int search_start_location = items.get(position).group_name.indexOf(edit_group_search.getText().toString());
                if( search_start_location != -1 ) {
                    SpannableStringBuilder sp = new SpannableStringBuilder(items.get(position).group_name);
                    sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title)), search_start_location, search_start_location + edit_group_search.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    viewHolder.txt_title.setText(sp);
                }else{
                    // No match, including a field edited after the search, shows the name without
                    // colour.
                    viewHolder.txt_title.setText(items.get(position).group_name);
                }
                // The formatted count is followed by a fixed unit text.
                viewHolder.txt_info_count.setText(nf.format(items.get(position).group_member_count) +" 명");

                // Loads the thumbnail cropped to a circle, caches the source image on disk, shows
                // a plain colour while loading and a default group image on failure.
                Glide.with(context).load(items.get(position).group_thumbnail_image_url)
                        .bitmapTransform(new CropCircleTransformation(new UtilsFunction.CustomBitmapPool()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.color.no_color)
                        .error(R.drawable.img_group_bg)
                        .into(viewHolder.image_title);

                // The user's grade picks the badge icon; any other grade hides the badge.
                if (items.get(position).user_grade.equals("normal")) {
                    viewHolder.image_info_1.setVisibility(View.VISIBLE);
                    viewHolder.image_info_1.setBackgroundResource(R.drawable.ico_tab_group_join);
                } else if (items.get(position).user_grade.equals("admin")) {
                    viewHolder.image_info_1.setVisibility(View.VISIBLE);
                    viewHolder.image_info_1.setBackgroundResource(R.drawable.ico_tab_group_admin);
                } else if (items.get(position).user_grade.equals("captain")) {
                    viewHolder.image_info_1.setVisibility(View.VISIBLE);
                    viewHolder.image_info_1.setBackgroundResource(R.drawable.ico_tab_group_captain);
                }else{
                    viewHolder.image_info_1.setVisibility(View.GONE);
                }
                // A lock value of "0" hides the lock icon and removes the badge's right margin;
                // any other value shows the lock icon and shifts the badge 8 units converted by
                // getPixels so both fit.
                RelativeLayout.LayoutParams p_image_info_1 = (RelativeLayout.LayoutParams) viewHolder.image_info_1.getLayoutParams();
                if (items.get(position).group_lock.equals("0")) {
                    p_image_info_1.rightMargin = 0;
                    viewHolder.image_info_2.setVisibility(View.GONE);
                } else {
                    p_image_info_1.rightMargin = UtilsFunction.getPixels(8);
                    viewHolder.image_info_2.setVisibility(View.VISIBLE);
                }

                // The params must be set back on the view for the changed margin to be applied.
                viewHolder.image_info_1.setLayoutParams(p_image_info_1);
            }
            return convertView;
        }
    }
    /**
     * Cached in each row's tag so recycled rows skip the findViewById calls.
     */
    public class MyGroupViewHolder {
        public TextView txt_title;
        public TextView txt_info_count;
        public ImageView image_title;
        public ImageView image_info_1;
        public ImageView image_info_2;
    }

    /**
     * The single Boolean parameter is true for a load-more; the result list holds the result code,
     * a failure reason and the group list, in that order.
     */
    class GroupListSearchTask extends AsyncTask<Boolean, Integer, ArrayList<Object>> {
        boolean is_load_more = false;
        @Override
        protected void onPreExecute() {
            // Marks a load in progress before anything else so scroll events cannot start a second
            // task; exceptions from showing the dialog are ignored.
            task_ing = true;
            try {
                if (pDialog != null) {
                    if (pDialog.isShowing() == false ) pDialog.show();
                }
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
            }

            if (getActivity() != null && isAdded() ) {
                txt_list_more.setVisibility(View.VISIBLE);
                txt_list_more.setText(getResources().getString(R.string.group_list_loading));
            }
            super.onPreExecute();
        }
        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            int result_code = 0;
            String reason_fail = "";
            ArrayList<Object> result_data = new ArrayList<Object>();
            ArrayList<FragmentGroupAll.PersonGroup> list_data = new ArrayList<FragmentGroupAll.PersonGroup>();
            // For load-more, new groups are appended to a copy of the adapter's current list.
            is_load_more = params[0];
            // A fresh search starts from an empty list instead.
            if( is_load_more ) {
                list_data = new ArrayList<FragmentGroupAll.PersonGroup>(adapter_group_all.getItemAll());
            }
            // Without a network the task returns code -99 with the unchanged list, so
            // onPostExecute only shows a toast.
            if(UtilsFunction.isNetworkAvailable() == false) {
                re_data = true;
                result_code = -99;
                result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(list_data);
            } else {
                JSONObject jsonObject = null;
                try{
                    re_data = true;
                    // A fresh search reopens paging before the request.
                    if( is_load_more == false ) last_loading_data = false;
                    ArrayList<String> col = new ArrayList<>();
                    ArrayList<Object> value = new ArrayList<>();

                    // col and value are parallel lists forming the request's name and value pairs.
                    value.add("group_search");
                    col.add("action");
                    value.add(keyword);
                    col.add("keyword");
                    if( is_load_more ) {
                        // The cursor is the group number of the last loaded group; with 100 loaded
                        // and the last one numbered 512, the request sends last_group_no 512 and
                        // page_size 50.
                        value.add(Integer.toString(list_data.get(list_data.size() - 1).group_no));
                        col.add("last_group_no");
                        value.add(Integer.toString(50));
                        col.add("page_size");
                    }else{
                        value.add(Integer.toString(100));
                        col.add("page_size");
                    }
                    jp = new AppJson( "https://api.example/do.php", col, value ,3000, 4000);
                    jsonObject = jp.getJSONObject();

                    // Status "1" carries the groups under response.group_list; any other status is
                    // turned into a code and message by network_status_0.
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject jsonObjectResponse = jsonObject.getJSONObject("response");
                        jsonArray_group_all = jsonObjectResponse.getJSONArray("group_list");
                        result_code = 1;
                    }else {
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                        result_code = (int) result_info.get(0);
                        reason_fail = (String) result_info.get(1);
                    }
                    if (result_code == 1) {
                        int total_count = jsonArray_group_all.length();
                        if (jsonArray_group_all != null && total_count != 0) {
                            if ( is_load_more == false ) {
                                list_data.clear();
                                // This branch runs only for a fresh search, so the threshold is
                                // always 100; a first page of 37 groups ends paging, while a short
                                // later page does not.
                                int tmp_more_size=(is_load_more)?50:100;
                                if (total_count < tmp_more_size && last_loading_data == false)
                                    last_loading_data = true;
                            }
                            // Each group is built from its JSON fields; any missing key throws a
                            // JSONException and the code comes from http_json_exception.
                            for (int i = 0; i < total_count; i++) {
                                FragmentGroupAll.PersonGroup p = new FragmentGroupAll.PersonGroup(
                                        jsonArray_group_all.getJSONObject(i).getInt("group_no"),
                                        jsonArray_group_all.getJSONObject(i).getString("group_name"),
                                        jsonArray_group_all.getJSONObject(i).getString("group_thumbnail_image_url"),
                                        jsonArray_group_all.getJSONObject(i).getString("group_lock"),
                                        jsonArray_group_all.getJSONObject(i).getInt("group_member_count"),
                                        jsonArray_group_all.getJSONObject(i).getString("user_grade"),
                                        0
                                );
                                list_data.add(p);
                            }
                        } else {
                            // An empty later page becomes code 98 and ends paging; an empty fresh
                            // search stays code 1 with an empty list, which shows the no-results
                            // screen.
                            if (is_load_more) {
                                last_loading_data = true;
                                result_code = 98;
                            }
                        }
                    }
                }catch (JSONException e) {
                    result_code = UtilsFunction.http_json_exception(e.toString());
                }catch (Exception e) {
                    result_code = UtilsFunction.http_exception(e.toString(),jsonObject);
                }
                result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(list_data);
                // A task cancelled while running returns null.
                if( isCancelled() ){
                    result_data = null;
                }
            }
            return result_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {
            try {
                if(pDialog != null){
                    if(pDialog.isShowing()) pDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
            } catch (Exception e) {
            }
            task_ing = false;
            // Only a fresh search satisfies a pending refresh request, so only it clears the
            // static flag.
            if(is_load_more == false) FragmentGroupAllSearch.UpdateAllGroupSearch = false;
            if (getActivity() != null && isAdded() ) {
                if (result_data != null) {
                    int result_code = (int) result_data.get(0);
                    String reason_fail = (String) result_data.get(1);
                    ArrayList<FragmentGroupAll.PersonGroup> items = (ArrayList<FragmentGroupAll.PersonGroup>) result_data.get(2);

                    if( result_code == 1 ){
                        is_search_ok = true;
                    }else{
                        is_search_ok = false;
                    }

                    if (result_code == 1) {
                        // No groups: show the keyword in the no-results message, stop paging and
                        // swap the grid for the empty view.
                        if( items == null || items.size() == 0 ){
                            txt_empty.setText("'" + keyword + "'" + getResources().getString(R.string.info_no_search_result));
                            last_loading_data = true;
                            listview_group_all.setVisibility(View.GONE);
                            RelativeLayout_empty.setVisibility(View.VISIBLE);
                        }else{
                            listview_group_all.setVisibility(View.VISIBLE);
                            RelativeLayout_empty.setVisibility(View.GONE);

                            // The first non-empty result attaches the footer and a new adapter;
                            // later results hand the new list to the existing adapter.
                            if( is_set_adapter == false ) {
                                listview_group_all.addFooterView(footerView, listview_group_all, false);
                                adapter_group_all = new MenuAdapterGroupAll(getActivity(), items);
                                listview_group_all.setAdapter(adapter_group_all);
                                is_set_adapter = true;
                            } else {
                                if( adapter_group_all != null ) adapter_group_all.updateItems(items);
                            }
                            // The footer is hidden once there is nothing more to load.
                            if(last_loading_data){
                                txt_list_more.setVisibility(View.GONE);
                            }
                        }
                    } else if (result_code == 3) {
                        Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
                    } else if (result_code == 98) {
                        last_loading_data = true;
                        txt_list_more.setText(getResources().getString(R.string.last_group_info));
                        Toast.makeText(getActivity(), getResources().getString(R.string.last_group_info), Toast.LENGTH_SHORT).show();
                    } else if (result_code == 77){
                        // nothing to show for this code
                    } else if (result_code == -88){
                        // Code -88 shows the message returned by http_connect_error.
                        ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
                        int http_result_code = (int)http_result_data.get(0);
                        String http_error_msg = (String)http_result_data.get(1);
                        Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
                    } else if (result_code == -99) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
                    } else {
                        UtilsFunction.result_error(Integer.toString(result_code) ,activity_name,getClass().getSimpleName());
                    }
                } else {
                    // A null result is reported through result_error with the text "null".
                    UtilsFunction.result_error("null" ,activity_name,getClass().getSimpleName());
                }
            }
            super.onPostExecute(result_data);
        }
        @Override
        protected void onCancelled(ArrayList<Object> objects) {
            // Clears task_ing after the cancel toast so scrolling can start a new load.
            super.onCancelled(objects);
            Toast.makeText(getActivity(), getResources().getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT).show();
            task_ing = false;
        }
    }
}
