/*
 * Shows a searchable grid of groups. The keyword is sent by GroupListSearchTask to a JSON
 * endpoint, and the returned rows fill AdapterGroupAll. A first page asks for 102 rows, and
 * scrolling near the bottom asks for further pages of 60 that start after the last shown group
 * number, until a short first page or an empty further page sets lastLoadingData. The fragment and
 * the task share the flags taskIng, reData, lastLoadingData and isSearchOk. These decide whether a
 * new load may start, and whether a submitted search reloads here or opens a new instance of this
 * fragment on tab 5.
 */
package com.obnevan.amgigorae.group;

import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentGroupAllSearchBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Group;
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

public class FragmentGroupAllSearch extends BaseDataBindingFragment<FragmentGroupAllSearchBinding> implements AdapterView.OnItemClickListener, View.OnClickListener {
    private CustomProgressDialog mDialog;
    private GroupListSearchTask aGroupListSearchTask = null;
    private String keyword = "";    //검색 명
    /**
     * Set in onPreExecute and cleared in onPostExecute or onCancelled; while it is true the scroll
     * listener starts no further page.
     */
    private boolean taskIng = false;            //현재 태스트 진행 여부
    /**
     * Once true, the scroll listener returns at once, so no further page is requested; only a
     * first-page load in doInBackground resets it to false.
     */
    private boolean lastLoadingData = false;    //마지막 리스트 정보
    /**
     * Set by any task run and by the empty-keyword path; onActivityCreated starts its automatic
     * load only while this is false, so a recreated view of the same instance does not query
     * again.
     */
    private boolean reData = false;             // 재조회
    private boolean isSetAdapter = false;       //어탭터 설정이 유무
    /**
     * True only when the latest finished task returned code 1; the search action reads it to
     * choose between searching in place and opening a new instance.
     */
    private boolean isSearchOk = false;
    private boolean isFirstSearch = false;
    /**
     * Public and static, so it is shared by all instances; it is set false when a first-page load
     * finishes and when the fragment opens with no keyword.
     */
    public static boolean sUpdate = false;

    private View footerView;        //리스트 하단 view
    private TextView tvListMore;    //리스트 하단  알림 정보
    private InputMethodManager imm;
    private AdapterGroupAll adapterGroupAll;
    /**
     * Holds the array of the latest successful response and is overwritten on each one.
     */
    private JSONArray mJsonArrayData;  //서버에서 받은 json결과 저장

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation, since getArguments() is dereferenced here without
        // a null check.
        keyword = getArguments().getString("keyword");
        // A null or empty keyword marks the fragment as opened for a first search:
        // onActivityCreated then shows the keyboard and no query runs until the user submits.
        if (keyword == null || keyword != null && keyword.length() == 0) isFirstSearch = true;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDialog = CustomProgressDialog.buildDialog(getContext());
        // Inflated once; onPostExecute adds it to the grid only when it first sets the adapter,
        // and the task changes its text to show loading or last-page state.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_more_footer, null);
        tvListMore = (TextView) footerView.findViewById(R.id.tv_list_more);
        getBinding().ivClose.setOnClickListener(this);
        getBinding().ivBack.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().gvSearch.setOnItemClickListener(this);
        imm = (InputMethodManager) getContext().getSystemService(android.app.Activity.INPUT_METHOD_SERVICE);

        // Cancelling the dialog cancels a running task with interruption; doInBackground then
        // returns null, and onCancelled runs instead of onPostExecute.
        mDialog.setCancelable(true);    //다이어로그가 나타나있을때 타불릿 등에서 취소키 누를경우 대응
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if(aGroupListSearchTask != null && aGroupListSearchTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aGroupListSearchTask.cancel(true);
                }
            }
        });
        getBinding().etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so its
                // default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.getText().toString().length() != 0) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // After a successful search here, a new keyword opens a fresh instance on
                        // tab 5 with that keyword, so back returns to these results. On a first
                        // search or after a failed one, the keyword is stored and a first page is
                        // loaded in place.
                        if (!isFirstSearch && isSearchOk) {
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", v.getText().toString());
                            Fragment fragment = new FragmentGroupAllSearch();
                            fragment.setArguments(bundle);
                            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab5, fragment,0, true, getString(R.string.Fragment_GroupAllSearch));
                        } else {
                            isFirstSearch = false;
                            keyword = v.getText().toString();
                            aGroupListSearchTask = new GroupListSearchTask();
                            // false asks for a first page, replacing the current results instead
                            // of appending to them.
                            aGroupListSearchTask.execute(false);}
                    } else {
                        // Empty text runs no query and only shows the hint toast.
                        UtilsFunction.showToast(getContext(), getString(R.string.deck_search_hint), Toast.LENGTH_SHORT);
                    }
                    return true;
                }
                return false;
            }
        });
        getBinding().gvSearch.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The move-to-top button is shown whenever the first visible cell is past position
                // 0.
                if (firstVisibleItem > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                if (lastLoadingData) return; //하단 로딩된 상태이므로 loadmore 리턴한다
                int iCount = getBinding().gvSearch.getCount();
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // When scrolling stops with the last visible position in the final three, a
                    // further page is loaded. For example, with a count of 102 this happens from
                    // position 99. The adapter must exist, because doInBackground reads its items
                    // for the cursor.
                    if (getBinding().gvSearch.getLastVisiblePosition() >= iCount - 3) {
                        if (!taskIng && adapterGroupAll != null) {
                            aGroupListSearchTask = new GroupListSearchTask();
                            aGroupListSearchTask.execute(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Opened without a keyword: the focused field gets a forced keyboard, and reData is set so
        // a later call here does not load with an empty keyword.
        if (isFirstSearch) {
            sUpdate = false;
            getBinding().etSearch.requestFocus();
            imm.showSoftInput(getBinding().etSearch, InputMethodManager.SHOW_FORCED);
            reData = true;
        } else {
            //재조회 방지용
            if(!reData) {
                // Runs only while no task has run yet for this instance, so the first arrival
                // loads the keyword from the arguments.
                aGroupListSearchTask = new GroupListSearchTask();
                aGroupListSearchTask.execute(false);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The item comes from the adapter's current list; any exception in this block is
            // caught and ignored, so a failed lookup opens nothing.
            Group.GroupList groupItem = adapterGroupAll.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("GroupNo", groupItem.getGroupNo());
            Fragment fragment = new FragmentGroupViewpager();
            fragment.setArguments(bundle);
            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_GroupHome));
        }catch (Exception e){}
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getLifecycleActivity() == null || !isAdded()) return;
        // Each resume writes the last searched keyword back into the field and puts the cursor at
        // its end; keyword changes only when a search runs in place, so unsent edits are replaced.
        getBinding().etSearch.setText(keyword);
        getBinding().etSearch.setSelection(getBinding().etSearch.getText().toString().length());
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard whenever the fragment leaves the foreground.
        if (imm != null && getBinding().etSearch != null) imm.hideSoftInputFromWindow(getBinding().etSearch.getWindowToken(), 0);    //키보드 내림
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Clears only the text field; the stored keyword and the shown results are
                // unchanged.
                getBinding().etSearch.setText("");
                getBinding().etSearch.requestFocus();
                imm.showSoftInput(getBinding().etSearch, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.iv_back:
                // The keyboard is hidden before leaving; the host context must be ActivityMainTab
                // for the cast that follows.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                ((ActivityMainTab) getContext()).backStack();
                break;
            case R.id.iv_top_move:
                getBinding().gvSearch.setSelection(0);
                break;
        }
    }
    /**
     * The Boolean parameter is true for a further page and false for a first page. The result is a
     * three-item list: the code, the message and the whole list of rows to show.
     */
    private class GroupListSearchTask extends AsyncTask<Boolean, Integer, ArrayList<Object>> {
        private int v_resultCode;       //JSON으로 부터 리턴된 코드
        private String v_resultmsg = "";     //JSON으로 부터 리턴된 코드 메세지
        /**
         * Read again in onPostExecute, so sUpdate is cleared only after first-page loads.
         */
        private boolean isLoadMore = false; //이전 데이터 더보기를 실행한 경우

        @Override
        protected void onPreExecute() {
            taskIng = true;
            // The dialog is shown before the attachment check; the footer text is changed only
            // while the fragment is attached.
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());    //다이어로그 생성
            if(getLifecycleActivity() != null && isAdded()) {
                tvListMore.setVisibility(View.VISIBLE);
                tvListMore.setText(getString(R.string.group_list_loading));
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            ArrayList<Object> list_home = null;
            AppJson jsonParser = null;
            JSONObject jsonObject = null;
            ArrayList<Group.GroupList> group_list_home = new ArrayList<>();
            // For a further page, new rows are appended to a copy of the list the adapter already
            // holds. The returned list is therefore the whole accumulated result, not just the new
            // page.
            isLoadMore = (boolean)params[0];
            if(isLoadMore) {
                // This is reached only with true from the scroll listener, which checks that
                // adapterGroupAll is set.
                group_list_home = new ArrayList<>(adapterGroupAll.getItemAll());
            }
            // Without a network, no request is made and code -99 is returned with the current
            // rows, which onPostExecute turns into the connection-failure toast.
            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                reData = true;
                list_home = new ArrayList<Object>();
                list_home.add(-99);  //인터넷 연결 실패 코드
                list_home.add("");
                list_home.add(group_list_home);
                return list_home;
            }
            try {
                // Set before the request, so a failed request still blocks the automatic reload in
                // onActivityCreated.
                reData = true;
                if(!isLoadMore) {
                    // Resetting here lets a new keyword page again after an earlier search reached
                    // its end.
                    lastLoadingData = false;    //초기 실행이므로 수행
                }
                // The two lists are parallel: the tag at each index names the value at the same
                // index. Every request carries action, keyword and page_size, and a further page
                // adds last_group_no.
                ArrayList<String> tagsList = new ArrayList<String>();
                ArrayList<Object> valuesList = new ArrayList<Object>();
                valuesList.add("group_search");
                tagsList.add("action");
                valuesList.add(keyword);
                tagsList.add("keyword");
                if(isLoadMore) {
                    // The group number of the last row already held is sent as last_group_no, so
                    // the next page is asked for relative to it.
                    valuesList.add(Integer.toString(group_list_home.get(group_list_home.size() - 1).getGroupNo()));
                    tagsList.add("last_group_no");
                    valuesList.add(Integer.toString(60));        //한페이지 출력 갯수
                    tagsList.add("page_size");
                } else {
                    valuesList.add(Integer.toString(102));        //한페이지 출력 갯수
                    tagsList.add("page_size");
                }
                jsonParser = new AppJson("http://api.example/do.php/", tagsList, valuesList,
                        5000, 10000);
                jsonObject = jsonParser.getJSONObject();
                // A status of "1" takes response.group_list. Any other status is passed to
                // network_status_0, whose list gives the code at index 0 and the message at index
                // 1.
                if (jsonObject.getString("status").equals("1")) {
                    JSONObject resultObject = jsonObject.getJSONObject("response");
                    v_resultCode = 1;
                    mJsonArrayData = resultObject.getJSONArray("group_list");
                } else {
                    list_home = UtilsFunction.network_status_0(getContext(), jsonObject);
                    v_resultCode = (int)list_home.get(0);
                    v_resultmsg = (String) list_home.get(1);
                }

                if(v_resultCode == 1) {
                    int imax =  mJsonArrayData.length();
                    // An empty first page keeps code 1 with an empty list, which onPostExecute
                    // shows as no result. An empty further page becomes code 98, keeping the held
                    // rows and ending paging.
                    if(mJsonArrayData == null || imax == 0) {
                        if(isLoadMore) {
                            lastLoadingData = true;     //마지막 page 자료 임으로 다시 자료 생성은 방지 실수로 누르더라도 방지
                            v_resultCode = 98;
                        }
                    } else {
                        // A first page shorter than 102 rows holds every result: with 40 rows
                        // lastLoadingData is set at once, so scrolling never asks for more. A
                        // further page shorter than 60 does not end paging; only an empty one
                        // does.
                        if(!isLoadMore) {
                            //추가 이후부터는 자료수가 초기보다 작다면 더보기 페이지 없어짐
                            if (!lastLoadingData && imax < 102) {
                                lastLoadingData = true;     //마지막 page 자료 임으로 다시 자료 생성은 방지 실수로 누르더라도 방지
                            }
                        }
                        for (int i = 0; i < imax; i++) {
                            // Each field is read by name. A missing field throws JSONException,
                            // which sets the code through httpJsonException; rows added before it
                            // stay in the list.
                            Group.GroupList groupList = new Group.GroupList(
                                    mJsonArrayData.getJSONObject(i).getInt("group_no"),
                                    mJsonArrayData.getJSONObject(i).getString("group_name"),
                                    mJsonArrayData.getJSONObject(i).getString("group_thumbnail_image_url"),
                                    mJsonArrayData.getJSONObject(i).getString("group_lock"),
                                    mJsonArrayData.getJSONObject(i).getInt("group_member_count"),
                                    mJsonArrayData.getJSONObject(i).getString("user_grade"),
                                    0);

                            group_list_home.add(groupList);
                        }
                    }
                }
            } catch (JSONException e) {
                v_resultCode = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                v_resultCode = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObject);
            }

            // Rebuilt here even when network_status_0 returned its own list, so the result always
            // holds code, message and rows in that order.
            list_home = new ArrayList<Object>();
            list_home.add(v_resultCode);
            list_home.add(v_resultmsg);
            list_home.add(group_list_home);

            // A cancelled task returns null; AsyncTask then calls onCancelled and not
            // onPostExecute.
            if (isCancelled()) {
                return null;
            }
            return list_home;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_list) {
            // The dialog and taskIng are cleared before the attachment check, so a detached
            // fragment does not leave taskIng stuck at true.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            taskIng = false;
            if(!isLoadMore) sUpdate = false;    //업데이트 되었음을 확인하여 삭제되거나 만들어졌다면 리스트 재구성 시킨다.
            if(getLifecycleActivity() == null || !isAdded()) return;
            ArrayList<Group.GroupList> group_list_home = null;//데이터가 없는 경우 작성한다
            if(result_list != null) {
                v_resultCode = (int)result_list.get(0);
                v_resultmsg = (String)result_list.get(1);
                group_list_home = (ArrayList<Group.GroupList>)result_list.get(2);
                // Reflects only the latest task, including further pages, so a failed further page
                // makes the next submitted search run in place.
                if(v_resultCode == 1) {
                    isSearchOk = true;
                } else {
                    isSearchOk = false;
                }
                if(v_resultCode == 1) {
                    // An empty result hides the grid, so no earlier result stays under the empty
                    // message with the keyword in quotes, and ends paging.
                    if(group_list_home == null || group_list_home.size() == 0) {
                        // The quoted keyword is joined to the no-result text from resources.
                        getBinding().tvEmpty.setText("'" + keyword + "'" + getString(R.string.info_no_search_result));
                        lastLoadingData = true;
                        getBinding().gvSearch.setVisibility(View.GONE);
                        getBinding().rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().gvSearch.setVisibility(View.VISIBLE);
                        getBinding().rlEmpty.setVisibility(View.GONE);
                        // The first non-empty result adds the footer as a non-selectable view and
                        // creates the adapter over the returned list. Later results replace the
                        // adapter's list, which works because each result holds every row to show.
                        if(!isSetAdapter) {
                            getBinding().gvSearch.addFooterView(footerView, getBinding().gvSearch, false);
                            adapterGroupAll = new AdapterGroupAll(getContext(), group_list_home, Glide.with(getLifecycleActivity()));
                            getBinding().gvSearch.setAdapter(adapterGroupAll);
                            isSetAdapter = true;
                        } else {
                            if(adapterGroupAll != null) {
                                adapterGroupAll.updateItems(group_list_home);
                            }
                        }
                        // Once the end is known, the footer text is hidden but keeps its place.
                        if (lastLoadingData) {
                            tvListMore.setVisibility(View.INVISIBLE);
                        }
                    }
                } else if(v_resultCode == 3) { //JSON 결과를 받지 못한 경우 상태 값 1이 아닌경우
                    UtilsFunction.showToast(getContext(), v_resultmsg, Toast.LENGTH_SHORT);
                } else if(v_resultCode == 98) { //마지막 페이지라 읽을 자료가 없는 경우
                    lastLoadingData = true;     //마지막 page 자료 임으로 다시 자료 생성은 방지 실수로 누르더라도 방지
                    // Only the footer text changes; the rows already shown stay as they are.
                    tvListMore.setText(getString(R.string.last_group_info));
                } else if (v_resultCode == -88) {
                    // The message shown is the item at index 1 of the list from
                    // http_connect_error.
                    String msg = (String)UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                } else if(v_resultCode == -99) {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result_list);
        }

        @Override
        protected void onCancelled(ArrayList<Object> aVoid) {
            super.onCancelled(aVoid);
            UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            taskIng = false;
        }
    }
    /**
     * Keeps its own items reference, which getCount, getItem and getView read instead of
     * ArrayAdapter's list; updateItems swaps that reference and redraws.
     */
    private class AdapterGroupAll extends ArrayAdapter<Group.GroupList> {
        private final Context context;
        private final RequestManager glide;
        private RelativeLayout.LayoutParams lpImageInfo1;
        /**
         * Holds the holder of the cell being bound and is reassigned on every getView call.
         */
        private FragmentGroupAll.GroupViewHolder viewHolder;
        private LayoutInflater vi;
        private ArrayList<Group.GroupList> items;

        public AdapterGroupAll(Context context, ArrayList<Group.GroupList> items, RequestManager glide) {
            super(context, R.layout.grid_group, items);
            this.context = context;
            this.items = items;
            this.glide = glide;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        public void updateItems(ArrayList<Group.GroupList> items) {
            this.items = items;
            notifyDataSetChanged();
        }
        /**
         * Returns the live list; doInBackground copies it before appending a page.
         */
        public ArrayList<Group.GroupList> getItemAll() {
            return items;
        }
        @Override
        public int getCount() { return items.size(); }

        @Override
        public Group.GroupList getItem(int position) { return items.get(position); }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a recycled view that carries a holder tag is reused; any other is inflated
            // again.
            if (convertView == null || convertView.getTag() == null) {
                convertView = vi.inflate(R.layout.grid_group, null);
                viewHolder = new FragmentGroupAll.GroupViewHolder();
                viewHolder.tvInfoCount = (TextView) convertView.findViewById(R.id.tv_info_count);
                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.ivMyGroup = (ImageView) convertView.findViewById(R.id.iv_my_group);
                viewHolder.ivTitle = (ImageView) convertView.findViewById(R.id.iv_title);
                viewHolder.ivInfo1 = (ImageView) convertView.findViewById(R.id.iv_info_1);
                viewHolder.ivInfo2 = (ImageView) convertView.findViewById(R.id.iv_info_2);
                lpImageInfo1 = (RelativeLayout.LayoutParams) viewHolder.ivInfo1.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // The cell is 1.35 times the column width, and the title is 0.35 times the
                    // width, pinned to the bottom. For example, a width of 200 px gives a 270 px
                    // cell and a 70 px title.
                    int width = getBinding().gvSearch.getColumnWidth();
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) ((double) width * 1.35)));
                    RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((double) width * 0.3500000000000001));
                    titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    viewHolder.tvTitle.setLayoutParams(titleLayoutParams);
                    RelativeLayout.LayoutParams welcomeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) ((double) width * 0.40000000000000013));
                    welcomeLayoutParams.addRule(RelativeLayout.ABOVE, R.id.tv_title);
                } else {
                    // On older API levels the cell gets a fixed height of 180, converted by
                    // getPixels.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(context, 180))); //정사각형
                }
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FragmentGroupAll.GroupViewHolder) convertView.getTag();
            }
            if (viewHolder != null) {
                try {
                    // The field's current text, not the stored keyword, is matched without regard
                    // to case. Its first match is coloured: for the name "Blue Birds" and the text
                    // "bird" the index is 5, so characters 5 to 9 are coloured. Any exception
                    // falls back to the plain name.
                    int findIndex = items.get(position).getGroupName().toLowerCase().indexOf(getBinding().etSearch.getText().toString().toLowerCase());
                    if (findIndex != -1) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(items.get(position).getGroupName());
                        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title)), findIndex, findIndex + getBinding().etSearch.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        viewHolder.tvTitle.setText(ssb);
                    } else {
                        viewHolder.tvTitle.setText(items.get(position).getGroupName());
                    }
                    // The member count is formatted by getNumberFormat and joined to a fixed
                    // suffix.
                    viewHolder.tvInfoCount.setText(UtilsFunction.getNumberFormat(items.get(position).getGroupMemberCount()) + "명");

                    // Glide loads the thumbnail, caching the fetched source data on disk, with a
                    // colour placeholder and a fallback image on error.
                    glide.load(items.get(position).getGroupThumbnailImageUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.color.no_color)
                                    .error(R.drawable.img_group_bg))
                            .into(viewHolder.ivTitle);
                } catch (Exception e) {
                    viewHolder.tvTitle.setText(items.get(position).getGroupName());
                }
                // The grade "normal" shows the my-group mark and no badge. The grades "admin" and
                // "captain" show their badges, and any other grade shows neither.
                if(items.get(position).getUserGrade().equals("normal")) {
                    viewHolder.ivMyGroup.setVisibility(View.VISIBLE);
                    viewHolder.ivInfo1.setVisibility(View.GONE);
                } else {
                    viewHolder.ivMyGroup.setVisibility(View.GONE);
                    if(items.get(position).getUserGrade().equals("admin")) {
                        viewHolder.ivInfo1.setVisibility(View.VISIBLE);
                        viewHolder.ivInfo1.setBackgroundResource(R.drawable.icon_group_thumbnail_admin);
                    } else if(items.get(position).getUserGrade().equals("captain")) {
                        viewHolder.ivInfo1.setVisibility(View.VISIBLE);
                        viewHolder.ivInfo1.setBackgroundResource(R.drawable.icon_group_thumbnail_captain);
                    } else {
                        viewHolder.ivInfo1.setVisibility(View.GONE);
                    }
                }
                // The layout params are read again from the bound view, because the holder may
                // belong to a recycled cell.
                lpImageInfo1 = (RelativeLayout.LayoutParams) viewHolder.ivInfo1.getLayoutParams();
                // A lock value of "0" hides the lock icon and removes the badge margin. Any other
                // value shows the lock icon and shifts the badge by 8 converted to pixels.
                if(items.get(position).getGroupLock().equals("0")) {
                    lpImageInfo1.rightMargin = 0;
                    viewHolder.ivInfo2.setVisibility(View.GONE);
                } else {
                    lpImageInfo1.rightMargin = UtilsFunction.getPixels(context, 8);
                    viewHolder.ivInfo2.setVisibility(View.VISIBLE);
                }
                viewHolder.ivInfo1.setLayoutParams(lpImageInfo1);
            }
            return convertView;
        }
    }

    /**
     * Gives the base class the layout to inflate and bind.
     */
    @Override
    protected int getLayoutResId() { return R.layout.fragment_group_all_search;}
}
