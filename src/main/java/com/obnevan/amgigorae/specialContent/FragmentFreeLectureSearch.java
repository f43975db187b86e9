/*
 * Shows a searchable, paged list of free lectures. The search box or the "keyword" argument starts
 * FreeLectureListTask, which posts action, keyword and page to a JSON endpoint off the main thread
 * and returns a status code, a message and the rows gathered so far. onPostExecute builds
 * AdapterLecture and its footer on the first non-empty result and swaps in the grown list after
 * that; scrolling to the bottom while idle asks for the next page. The fields mListPage, mTaskIng
 * and mNextPageFlag carry paging state between the scroll listener and the tasks. Tapping a row
 * bumps its view count locally, reports the click through FreeLectureClickTask and opens the
 * player activity.
 */
package com.obnevan.amgigorae.specialContent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentFreeLectureSearchBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Special;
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

/**
 * The fragment is its own click and item-click listener, so onClick dispatches on view id and
 * onItemClick opens the tapped lecture.
 */
public class FragmentFreeLectureSearch extends BaseDataBindingFragment<FragmentFreeLectureSearchBinding> implements View.OnClickListener, AdapterView.OnItemClickListener  {
    private AdapterLecture adapterLecture;
    /**
     * Latest list task, kept so the progress dialog's cancel listener can cancel it while it runs.
     */
    private FreeLectureListTask aFreeLectureListTask = null;

    /**
     * Search term sent to the server and used for highlighting in rows; it comes from the
     * "keyword" argument and is replaced when a search is submitted in place.
     */
    private String keyword = "";
    /**
     * Page number starting at 1. The scroll listener raises it before a next-page fetch, and a
     * failed or cancelled fetch steps it back, but never below 1.
     */
    private int mListPage = 1;
    /**
     * True while either task runs: set in onPreExecute, cleared in onPostExecute or onCancelled.
     * It blocks next-page requests and click reports, so a pending click report also holds off
     * paging.
     */
    private boolean mTaskIng = false;

    private CustomProgressDialog mDialog;
    private InputMethodManager imm;

    /**
     * Footer row whose text shows loading progress or the end-of-list message; it is attached to
     * the list once, with the first adapter.
     */
    private View footerView;
    private TextView tvListMore;
    /**
     * Set once the footer and adapter are attached; later successful results go through
     * AdapterLecture.update instead.
     */
    private boolean mIsSetAdapter = false;
    /**
     * Whether the last list fetch returned status 1; together with mIsFirstSearch it decides
     * whether a new search reloads here or opens a new fragment.
     */
    private boolean mIsSearchOk = false;
    /**
     * True when the fragment opened with no keyword; the first submitted search then loads in
     * place and clears it.
     */
    private boolean mIsFirstSearch = false;
    /**
     * Set when a fetch starts or when the keyboard is shown for an empty first search;
     * onActivityCreated fetches only while it is false.
     */
    private boolean mReData = false;
    /**
     * Server's nextpage_flag_free from the latest page; scroll paging is ignored while it is
     * false.
     */
    private boolean mNextPageFlag = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_free_lecture_search;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects an arguments bundle; the keyword inside it may be missing or empty.
        keyword = getArguments().getString("keyword");
        // A null or empty keyword puts the fragment in first-search mode: no automatic fetch, and
        // the keyboard opens instead.
        if(keyword == null || (keyword != null && keyword.length() == 0)){
            mIsFirstSearch = true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDialog = CustomProgressDialog.buildDialog(this.getContext());

        // Inflated without a parent; it is added to the list only when the first adapter is
        // created.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_more_footer, null);
        tvListMore = footerView.findViewById(R.id.tv_list_more);
        tvListMore.setText(getString(R.string.free_lecture_loading));

        getBinding().ivClose.setOnClickListener(this);
        getBinding().ivBack.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().lvFreeLecture.setOnItemClickListener(this);

        imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // A cancellable dialog lets the user back out of a load; onCancelled then steps the page
        // back and clears mTaskIng.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (aFreeLectureListTask != null && aFreeLectureListTask.getStatus() == AsyncTask.Status.RUNNING)
                    aFreeLectureListTask.cancel(true);
            }
        });
        getBinding().etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; other actions return false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if(v.getText().toString().length() != 0) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // Example: opened with "java" and that load succeeded, submitting "kotlin"
                        // pushes a new FragmentFreeLectureSearch with keyword "kotlin" and leaves
                        // these results untouched. Opened empty, or after a failed load, the
                        // search reloads in this fragment.
                        if(!mIsFirstSearch && mIsSearchOk){
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", v.getText().toString());
                            Fragment fragment = new FragmentFreeLectureSearch();
                            fragment.setArguments(bundle);
                            // The container depends on which host activity has sContext set, with
                            // ActivityMainTab checked first; if neither is set, nothing happens.
                            if(ActivityMainTab.sContext != null){
                                UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab3, fragment, 0, true, getString(R.string.Fragment_FreeLectureSearch));
                            }
                            else if(ActivityProductMode.sContext != null){
                                UtilsFunction.navigateTo(ActivityProductMode.manager, R.id.fl_product, fragment, 0, true, getString(R.string.Fragment_FreeLectureSearch));
                            }
                        }
                        else {
                            mIsFirstSearch = false;
                            keyword = v.getText().toString();
                            // Resetting to page 1 makes the task start a fresh list instead of
                            // appending to the adapter's rows.
                            mListPage = 1;

                            aFreeLectureListTask = new FreeLectureListTask();
                            aFreeLectureListTask.execute();
                        }
                    }
                    else {
                        // Empty input only shows the hint toast, and the action is still consumed.
                        UtilsFunction.showToast(FragmentFreeLectureSearch.this.getContext(), getString(R.string.deck_search_hint), Toast.LENGTH_SHORT);
                    }
                    return true;
                }
                return false;
            }
        });
        getBinding().lvFreeLecture.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The jump-to-top button appears once the first visible row is no longer row 0.
                if (firstVisibleItem > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(!mNextPageFlag)
                {
                    return;
                }
                // The count includes the footer row, so count - 1 is the footer position. Example:
                // 20 rows plus footer give a count of 21, and the next page loads once position 20
                // is visible.
                int count = getBinding().lvFreeLecture.getCount();
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (getBinding().lvFreeLecture.getLastVisiblePosition() >= count - 1) {
                        // The page is raised before the task starts, so doInBackground sends the
                        // new page and copies the existing rows.
                        if (mTaskIng == false) {
                            mListPage++;

                            aFreeLectureListTask = new FreeLectureListTask();
                            aFreeLectureListTask.execute();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // In first-search mode the field gets focus and the keyboard is forced open, and mReData
        // is set so no automatic fetch runs on a later call.
        if(mIsFirstSearch) {
            getBinding().etSearch.requestFocus();
            imm.showSoftInput(getBinding().etSearch, InputMethodManager.SHOW_FORCED);
            mReData = true;
        }
        else {
            // Loads the argument keyword only while mReData is false. doInBackground sets it, so a
            // recreated view does not fetch again.
            if(!mReData) {
                aFreeLectureListTask = new FreeLectureListTask();
                aFreeLectureListTask.execute();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Clears only the text field; keyword and the shown results stay as they are until
                // a new search is submitted.
                getBinding().etSearch.setText("");
                getBinding().etSearch.requestFocus();
                imm.showSoftInput(getBinding().etSearch, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.iv_back:
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // Back navigation is delegated to whichever host activity is active.
                if(ActivityMainTab.sContext != null){
                    ((ActivityMainTab)ActivityMainTab.sContext).backStack();
                }
                else if(ActivityProductMode.sContext != null){
                    ((ActivityProductMode)ActivityProductMode.sContext).backStack();
                }
                break;
            case R.id.iv_top_move:
                // Jumps the list to its first row.
                getBinding().lvFreeLecture.setSelection(0);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The adapter is null until the first non-empty result, so taps before then do
            // nothing. The footer was added as not selectable, so its taps do not arrive here.
            if(adapterLecture != null) {
                Special.SpecialFreeLecture item = adapterLecture.getItem(position);
                // The view count is raised locally for instant feedback. If it is not numeric, it
                // stays as it is and the lecture still opens.
                try {
                    item.setViewCount(String.valueOf((Integer.parseInt(item.getViewCount()) + 1)));
                } catch (NumberFormatException e) {}
                adapterLecture.notifyDataSetChanged();

                // The click report is skipped while any task is running, including a list fetch;
                // its result is not used.
                if (mTaskIng == false) {
                    FreeLectureClickTask freeLectureClickTask = new FreeLectureClickTask();
                    freeLectureClickTask.execute(item.getIdx());
                }

                String videoUrl = item.getSampleVideoUrl();
                // The player opens only when a sample video URL is present. The activity receives
                // pno, lno and video_type 1, not the URL itself; otherwise a toast is shown.
                if (videoUrl != null && videoUrl.length() > 0) {
                    Intent intent = new Intent(this.getContext(), ActivitySpecialContentList.class);
                    intent.putExtra("video_type", 1);
                    intent.putExtra("pno", item.getPno());
                    intent.putExtra("lno", item.getLno());
                    startActivity(intent);
                } else {
                    UtilsFunction.showToast(this.getContext(), "강의 경로에 문제가 있습니다. 문제가 지속된다면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only while attached to an activity.
        if(getLifecycleActivity() != null && isAdded()) {
            // Puts the last searched keyword back in the field on each resume, with the cursor at
            // the end, replacing any text that was typed but not submitted.
            getBinding().etSearch.setText(keyword);
            getBinding().etSearch.setSelection(getBinding().etSearch.getText().toString().length());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the fragment leaves the foreground.
        if(imm != null && getBinding().etSearch != null)
            imm.hideSoftInputFromWindow(getBinding().etSearch.getWindowToken(), 0);
    }
    /**
     * ArrayAdapter subclass that keeps its own list reference; getCount and getItem read
     * this.items, so replacing that field in update is enough to show a new list.
     */
    private class AdapterLecture extends ArrayAdapter<Special.SpecialFreeLecture> {
        private final Context context;
        private final RequestManager glide;
        private LayoutInflater vi;
        private ArrayList<Special.SpecialFreeLecture> items;
        /**
         * One holder field shared by all rows and reassigned on every getView call.
         */
        private holderFreeLecture holder;
        private int deviceWidth;

        public AdapterLecture(Context context, ArrayList<Special.SpecialFreeLecture> items, RequestManager glide) {
            // The layout passed to super goes unused, because getView inflates
            // include_free_lecture itself.
            super(context, R.layout.include_product, items);
            this.context = context;
            this.items = items;
            this.glide = glide;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Screen width, read once, sets the thumbnail width of every row.
            deviceWidth = (int) UtilsFunction.getDisplay(context).get("width");
        }

        /**
         * For pages after the first, the list passed here is a copy of the list the adapter already
         * holds, with the new rows appended.
         */
        public void update(ArrayList<Special.SpecialFreeLecture> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        /**
         * Returns the live list; the list task copies it before appending the next page.
         */
        public ArrayList<Special.SpecialFreeLecture> getItemAll() {
            return this.items;
        }

        @Override
        public Special.SpecialFreeLecture getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows inflate the layout and size the thumbnail once; recycled rows take the
            // holder from the view tag.
            if(convertView == null) {
                convertView = vi.inflate(R.layout.include_free_lecture, null);
                holder = new holderFreeLecture();

                holder.ivTitle = convertView.findViewById(R.id.iv_title);
                holder.tvTitle = convertView.findViewById(R.id.tv_title);
                holder.tvProductName = convertView.findViewById(R.id.tv_product_name);
                holder.tvCount = convertView.findViewById(R.id.tv_count);
                holder.tvTotalTime = convertView.findViewById(R.id.tv_total_time);
                holder.tvGoProduct = convertView.findViewById(R.id.tv_go_product);

                RelativeLayout.LayoutParams innerLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                innerLayout.width = deviceWidth;
                // 16:9 thumbnail. Example: width 1080 gives 1080 / 1.777 = 607.76, truncated to
                // 607.
                innerLayout.height = (int) (deviceWidth / 1.777f);
                holder.ivTitle.setLayoutParams(innerLayout);

                convertView.setTag(holder);
            }
            else {
                holder = (holderFreeLecture) convertView.getTag();
            }

            if(holder != null) {
                try {
                    // Caches the downloaded source data on disk, and shows the default thumbnail
                    // while loading and on error.
                    glide.load(items.get(position).getSampleVideoImgUrl())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.drawable.img_deal_thumb_default)
                                    .error(R.drawable.img_deal_thumb_default)
                            )
                            .into(holder.ivTitle);

                    // The name and the keyword are lower-cased before the lookup. The coloured span
                    // covers keyword.length() characters from the match.
                    int sampleNameIdx = items.get(position).getSampleName().toLowerCase().indexOf(keyword.toLowerCase());
                    if(sampleNameIdx != -1) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(items.get(position).getSampleName());
                        // Example: keyword "java" and name "Intro to Java" give index 9, so
                        // characters 9 to 13 ("Java") are coloured.
                        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title)), sampleNameIdx, sampleNameIdx + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tvTitle.setText(ssb);
                    }
                    else {
                        holder.tvTitle.setText(items.get(position).getSampleName());
                    }

                    int productNameIdx = items.get(position).getProductName().toLowerCase().indexOf(keyword.toLowerCase());
                    if(productNameIdx != -1) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder(items.get(position).getProductName());
                        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title)), productNameIdx, productNameIdx + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tvProductName.setText(ssb);
                    }
                    else {
                        holder.tvProductName.setText(items.get(position).getProductName());
                    }

                    // A non-numeric view count throws here. The catch sets the plain title and
                    // product name without highlighting and does not set the count text.
                    holder.tvCount.setText("조회수 " + UtilsFunction.getNumberFormat(Integer.parseInt(items.get(position).getViewCount())));
                }
                catch (Exception e) {
                    holder.tvTitle.setText(items.get(position).getSampleName());
                    holder.tvProductName.setText(items.get(position).getProductName());
                }
                // Duration is rmin, a colon, then the padded seconds; for example rmin "12" and
                // rsec "5" show "12:05".
                holder.tvTotalTime.setText(items.get(position).getMin()+":"+items.get(position).getSec());

                // The row position is stored on the button tag, and the click handler reads it
                // back to find which product to open.
                holder.tvGoProduct.setTag(Integer.valueOf(position));
                holder.tvGoProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int) v.getTag();
                        // The product detail screen receives only the product number.
                        Intent intent = new Intent(AdapterLecture.this.getContext(), ActivitySpecialProductDetail.class);
                        intent.putExtra("pno", items.get(position).getPno());
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }
    }
    /**
     * View holder caching one row's subviews so recycled rows skip findViewById.
     */
    private class holderFreeLecture {
        private ImageView ivTitle;
        private TextView tvTitle;
        private TextView tvProductName;
        private TextView tvCount;
        private TextView tvTotalTime;
        private TextView tvGoProduct;
    }
    /**
     * The result list holds a status Integer, a message String and the row list, in that order; it
     * is null when the task was cancelled.
     */
    private class FreeLectureListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        int resultCode = -1;

        @Override
        protected void onPreExecute() {
            // Set on the UI thread before the background work, so scroll events can no longer
            // start a second fetch.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            if(getLifecycleActivity() != null && isAdded()) {
                // Makes the footer's loading text visible during the fetch.
                tvListMore.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> params = new ArrayList<>();
            ArrayList<Special.SpecialFreeLecture> freeLecturesList = new ArrayList<>();
            int statusCode = 1;
            String info = "";
            JSONObject jsonObj = null;

            // Later pages append to a copy of the adapter's list, so rows already shown are kept and
            // the new ones are added after them.
            if(mListPage > 1) {
                // Paging starts only from the scroll listener, which runs after the adapter
                // exists, so adapterLecture is set whenever the page is above 1.
                freeLecturesList = new ArrayList<>(adapterLecture.getItemAll());
            }

            // Offline: status -99 with an empty message and the rows copied so far.
            if(!UtilsFunction.isNetworkAvailable(FragmentFreeLectureSearch.this.getContext())) {
                mReData = true;
                params.add(-99);
                params.add("");
                params.add(freeLecturesList);
                return params;
            }

            try {
                mReData = true;
                ArrayList<String> key = new ArrayList<>();
                ArrayList<Object> value = new ArrayList<>();
                // The key and value lists run in parallel: action, keyword and page, added in the
                // same order.
                value.add("free_lecture_search");
                key.add("action");
                value.add(keyword);
                key.add("keyword");
                value.add(Integer.toString(mListPage));
                key.add("page");
                AppJson appJson = new AppJson("http://lecture-api.example/do.php/", key, value, 5000, 10000);
                jsonObj = appJson.getJSONObject();

                // Status "1" means success; response.free_lecture_all[0] holds the next-page flag
                // and the lecture list.
                if(jsonObj.getString("status").equals("1")) {
                    JSONObject obj = jsonObj.getJSONObject("response");
                    JSONArray arr = obj.getJSONArray("free_lecture_all");
                    obj = arr.getJSONObject(0);
                    mNextPageFlag = obj.getBoolean("nextpage_flag_free");

                    arr = obj.getJSONArray("free_lecture_list");
                    int rlength = arr.length();
                    for(int i=0;i<rlength;i++){
                        obj = arr.getJSONObject(i);

                        String min = obj.getString("rsec");
                        String sec = "00";
                        // Pad single-digit seconds; non-numeric values fall back to "00"
                        if(min != null && min.length() != 0) {
                            try {
                                int secInt = Integer.parseInt(min);
                                // Examples: "7" becomes "07", "45" and "07" stay as they are, and
                                // "abc" throws, so sec stays "00".
                                if(min.length() == 1 && secInt < 10){
                                    min = "0"+String.valueOf(secInt);
                                }
                                sec = min;
                            } catch(java.lang.Exception e) {
                            }
                        }

                        freeLecturesList.add(new com.obnevan.amgigorae.model.Special.SpecialFreeLecture(
                                obj.getString("idx"),
                                obj.getString("lno"),
                                obj.getString("lname"),
                                obj.getString("cname"),
                                obj.getString("rmin"),
                                sec,
                                obj.getString("pno"),
                                obj.getString("pname"),
                                obj.getString("view"),
                                obj.getString("sample_name"),
                                obj.getString("sample_video_img_url"),
                                obj.getString("sample_video_url")
                        ));
                    }
                }
                else {
                    // The helper's list starts with the status code and message; params is rebuilt
                    // below, so the row list always comes third.
                    params = UtilsFunction.network_status_0(getContext(), jsonObj);
                    statusCode = (int) params.get(0);
                    info = (String) params.get(1);
                }
            } catch (JSONException e) {
                // JSON and other failures are turned into a status code by the helpers, and the
                // rows gathered so far are still returned.
                statusCode = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            }
            catch (java.lang.Exception e) {
                statusCode = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObj);
            }

            // Returning null after cancel makes AsyncTask call onCancelled instead of
            // onPostExecute.
            if (isCancelled()) {
                return null;
            }

            params = new ArrayList<>();
            params.add(statusCode);
            params.add(info);
            params.add(freeLecturesList);
            return params;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> arrayList) {
            // The dialog is dismissed before the attachment check, so it closes even if the
            // fragment has left.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            if (getLifecycleActivity() != null && isAdded() && arrayList != null) {
                int statusCode = (int) arrayList.get(0);
                String info = (String) arrayList.get(1);
                ArrayList<Special.SpecialFreeLecture> freeLecturesList = (ArrayList<Special.SpecialFreeLecture>) arrayList.get(2);

                // Any non-success status steps the page back, so the next scroll retries the same
                // page.
                if (statusCode == 1) {
                    mIsSearchOk = true;
                }
                else {
                    mIsSearchOk = false;
                    if (mListPage > 1) {
                        mListPage--;
                    }
                }

                if (statusCode == 1) {
                    if (freeLecturesList.size() > 0) {
                        getBinding().lvFreeLecture.setVisibility(View.VISIBLE);
                        getBinding().rlEmpty.setVisibility(View.GONE);

                        // First non-empty result: the non-selectable footer is added before
                        // setAdapter. It is hidden only when page 1 is also the last page.
                        if (!mIsSetAdapter) {
                            getBinding().lvFreeLecture.addFooterView(footerView, getBinding().lvFreeLecture, false);
                            adapterLecture = new AdapterLecture(getContext(), freeLecturesList, Glide.with(getLifecycleActivity()));
                            getBinding().lvFreeLecture.setAdapter(adapterLecture);
                            if(mListPage == 1 && mNextPageFlag == false) {
                                tvListMore.setVisibility(View.GONE);
                            } else {
                                tvListMore.setVisibility(View.VISIBLE);
                            }
                            mIsSetAdapter = true;
                        }
                        else {
                            // Later results replace the adapter's list. When the server reports no
                            // further page, the footer switches to the end-of-list message.
                            adapterLecture.update(freeLecturesList);
                            if(mNextPageFlag == false) {
                                tvListMore.setText(getString(R.string.last_free_lecture_info));
                            }
                        }
                    } else {
                        // Later pages carry the earlier rows, so an empty list means the first
                        // page matched nothing; the message quotes the keyword.
                        getBinding().tvEmpty.setText("'" + keyword + "'" + getString(R.string.info_no_search_result));
                        getBinding().lvFreeLecture.setVisibility(View.GONE);
                        getBinding().rlEmpty.setVisibility(View.VISIBLE);
                    }
                } else if (statusCode == 3) {
                    // Status 3 shows the server's message, -88 a connection error message from the
                    // helper, and -99 the offline message; other codes show nothing.
                    UtilsFunction.showToast(FragmentFreeLectureSearch.this.getContext(), info, Toast.LENGTH_SHORT);
                } else if (statusCode == -88) {
                    ArrayList<Object> result = UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName());
                    info = (String) result.get(1);
                    UtilsFunction.showToast(getContext(), info, Toast.LENGTH_SHORT);
                } else if (statusCode == -99) {
                    UtilsFunction.showToast(FragmentFreeLectureSearch.this.getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            // Cleared even if the fragment is no longer attached, so paging is not blocked
            // afterwards.
            mTaskIng = false;
            super.onPostExecute(arrayList);
        }

        @Override
        protected void onCancelled(ArrayList<Object> arrayList) {
            // arrayList is the null returned after cancellation.
            super.onCancelled(arrayList);
            if(getLifecycleActivity() != null && isAdded()) {
                UtilsFunction.showToast(FragmentFreeLectureSearch.this.getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            }
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            // Undoes the page increment made by the scroll listener.
            if (mListPage > 1) {
                mListPage--;
            }
            mTaskIng = false;
        }
    }

    /**
     * Reports one lecture click to the server by its idx. The response is not read: the result is
     * -1 after a request, -99 offline, or the helper's code on an exception.
     */
    private class FreeLectureClickTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... strings) {
            AppJson appJson;
            JSONObject jsonObj = null;
            ArrayList<String> key;
            ArrayList<Object> value;
            int statusCode = -1;

            if(!UtilsFunction.isNetworkAvailable(FragmentFreeLectureSearch.this.getContext())) {
                statusCode = -99;
                return statusCode;
            }

            key = new ArrayList<>();
            value = new ArrayList<>();
            // Values are added in the same order as the keys: idx first, then action.
            value.add(strings[0]);
            key.add("idx");
            value.add("free_lecture_click");
            key.add("action");

            try {
                appJson = new AppJson("http://lecture-api.example/do.php/", key, value, 5000, 5000);
                jsonObj = appJson.getJSONObject();
            } catch (java.lang.Exception e) {
                statusCode = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObj);
            }

            return statusCode;
        }

        @Override
        protected void onPostExecute(Integer resultCode) {
            // Only releases the shared busy flag so paging and further click reports can run.
            mTaskIng = false;
            super.onPostExecute(resultCode);
        }
    }
}
