/*
 * Runs a keyword product search against a remote JSON service and shows the results in a paged
 * list. The keyword comes from the fragment arguments: when it is empty, the screen only opens the
 * keyboard and waits for input, and otherwise onActivityCreated starts ProductSearchTask for the
 * first page. Scrolling to the bottom starts the same task in load-more mode. That mode copies the
 * adapter's list, appends the next page after the last product number, and hands the new list back
 * to the adapter. Shared boolean flags connect the editor, the scroll listener, the lifecycle
 * callbacks and the task, so only one request runs at a time and paging stops at the end of the
 * data.
 */
package com.obnevan.amgigorae.specialContent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentProductSearchBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Special.SpecialProduct;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentProductSearch extends BaseDataBindingFragment<FragmentProductSearchBinding> implements View.OnClickListener , AdapterView.OnItemClickListener {
    /**
     * Holds the most recently started task so the dialog's cancel listener can cancel it. Each new
     * search or page load replaces it.
     */
    private ProductSearchTask aProductSearchTask = null ;
    /**
     * Progress dialog shown for the lifetime of every task, page loads included. Because it is
     * cancelable, dismissing it cancels a running task.
     */
    private CustomProgressDialog mDialog ;

    /**
     * Footer row attached under the list only once, when the first non-empty result arrives.
     * tvListMore inside it shows the loading or last-page text.
     */
    private View footerView ;
    private TextView tvListMore ;
    private InputMethodManager imm;
    /**
     * Current search text. The background task sends it as the request parameter, and the adapter
     * highlights it in titles. It starts from the arguments and is replaced only when a search
     * runs in place.
     */
    private String keyword = "" ;
    /**
     * True from onPreExecute until onPostExecute or onCancelled. The scroll listener checks it so
     * a second page request cannot start while one is running.
     */
    private boolean mTaskIng=false;
    /**
     * Set once the server has no more rows: either the first page had fewer than 102 rows, or a
     * load-more page came back empty. While it is true, scrolling starts no request. A new search
     * clears it in the background task.
     */
    private boolean mLastLoadingData=false;
    /**
     * Set when a task starts its request or when the empty-keyword case waits for input.
     * onActivityCreated checks it so a recreated view on this same instance does not repeat the
     * initial search.
     */
    private boolean mReData=false;
    /**
     * Guards the one-time footer add and adapter creation. Later results go through updateItems
     * instead.
     */
    private boolean mIsSetAdapter=false;
    /**
     * True only if the last finished task returned status 1. It decides whether the next search
     * action reuses this fragment or opens a new one.
     */
    private boolean mIsSearchOk=false;
    /**
     * When set, the first search action runs inside this fragment rather than pushing a new one.
     */
    private boolean mIsFirstSearch=false; // 키워드가 공백인 경우

    private AdapterProduct adapterProduct ;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing "keyword" entry gives null, which is handled the same as an empty string.
        keyword=getArguments().getString("keyword"); // 검색 키워드
        if(keyword==null || (keyword!=null && keyword.length()==0)){
            mIsFirstSearch=true;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDialog = CustomProgressDialog.buildDialog(getContext());
        // Inflated without a parent; the footer is attached to the list only in onPostExecute.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_more_footer,null);
        tvListMore = (TextView) footerView.findViewById(R.id.tv_list_more);

        getBinding().ivClose.setOnClickListener(this);
        getBinding().ivBack.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().lvProduct.setOnItemClickListener(this);

        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Only a RUNNING task is cancelled. cancel(true) interrupts doInBackground, and
                // the result then goes to onCancelled instead of onPostExecute.
                if(aProductSearchTask!=null && aProductSearchTask.getStatus()==AsyncTask.Status.RUNNING){
                    aProductSearchTask.cancel(true);
                }
            }
        });
        getBinding().etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Other editor actions return false so the default handling still runs.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    if(v.getText().toString().length()!=0) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // 이전 검색이 정상이었을 때만 새 fragment 로 검색함
                        if(mIsFirstSearch || !mIsSearchOk) {

                            // In-place search: the keyword is replaced and a first-page task
                            // starts. If an adapter already exists, it is updated rather than
                            // recreated.
                            mIsFirstSearch = false;
                            keyword = v.getText().toString();
                            aProductSearchTask = new ProductSearchTask();
                            aProductSearchTask.execute(false);
                        }else{
                            // After a successful search, a new instance carrying the typed text is
                            // pushed, so the earlier result stays on the back stack. The container
                            // depends on which activity's static context is set; if neither is
                            // set, nothing happens.
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", v.getText().toString());
                            Fragment newFragment = new FragmentProductSearch();
                            newFragment.setArguments(bundle);

                            if(ActivityMainTab.sContext != null) {
                                UtilsFunction.navigateTo(ActivityMainTab.manager,
                                        R.id.tab3, newFragment,
                                        0, true,
                                        getString(R.string.Fragment_ProductSearch));
                            }else if(ActivityProductMode.sContext != null) {
                                UtilsFunction.navigateTo(ActivityProductMode.manager,
                                            R.id.fl_product, newFragment,
                                            0, true,
                                            getString(R.string.Fragment_ProductSearch));
                            }

                        }
                    }else{
                        // Empty input shows a hint toast. True is still returned so the keyboard
                        // action is consumed.
                        UtilsFunction.showToast(getContext(), getString(R.string.deck_search_hint), Toast.LENGTH_SHORT) ;
                    }
                    return true ;
                }
                return false ;
            }
        });
        getBinding().lvProduct.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Once the last page is reached, scrolling never triggers another request.
                if(mLastLoadingData) return;
                int count = getBinding().lvProduct.getCount();

                // Fires when scrolling stops with the last row visible. getCount includes the
                // footer: for example, 102 products plus the footer give a count of 103, so the
                // last visible position must be 102, which is the footer itself.
                if(scrollState== SCROLL_STATE_IDLE && getBinding().lvProduct.getLastVisiblePosition()>=count-1){
                    // A non-null adapter means a first page has loaded. Load-more needs that page
                    // because it reads the last product number from it.
                    if(!mTaskIng && adapterProduct!=null) {
                        aProductSearchTask = new ProductSearchTask();
                        aProductSearchTask.execute(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The scroll-to-top button appears as soon as the first row has scrolled off.
                if(firstVisibleItem>0){
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                }else{
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }

            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // With no keyword, the keyboard opens and mReData is set, so no empty search is ever sent.
        // Otherwise the first page loads, unless mReData shows that a task already ran for this
        // instance.
        if(mIsFirstSearch){
            getBinding().etSearch.requestFocus();
            imm.showSoftInput(getBinding().etSearch, InputMethodManager.SHOW_FORCED);
            mReData=true;
        }else {
            if(!mReData) {
                aProductSearchTask = new ProductSearchTask();
                aProductSearchTask.execute(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                // Back is delegated to whichever host activity has its static context set.
                if(ActivityMainTab.sContext != null) {
                    ((ActivityMainTab) ActivityMainTab.sContext).backStack();
                }else if(ActivityProductMode.sContext != null) {
                    ((ActivityProductMode) ActivityProductMode.sContext).backStack();
                }
                break;
            case R.id.iv_close:
                // Clearing empties only the field and reopens the keyboard; keyword and the list
                // are left unchanged.
                getBinding().etSearch.setText("");
                getBinding().etSearch.requestFocus();
                imm.showSoftInput(getBinding().etSearch, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.iv_top_move:
                // Selecting position 0 jumps straight to the top without smooth scrolling.
                getBinding().lvProduct.setSelection(0);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // The list has no header, so position maps directly to the adapter index.
            SpecialProduct product = adapterProduct.getItem(position);

            // A product with an empty web URL opens the in-app detail screen using its product
            // number. Any other URL is opened with ACTION_VIEW, and a toast appears if no activity
            // can handle it.
            if(product.getWebUrl().equals("")){
                Intent intent = new Intent(getContext(), ActivitySpecialProductDetail.class);
                intent.putExtra("pno", product.getPno());
                startActivity(intent);
            }else{
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(product.getWebUrl())));
                }catch (Exception e){
                    UtilsFunction.showToast(getContext(), "웹 페이지를 열 수 있는 브라우저(크롬 등)가 없습니다.", Toast.LENGTH_SHORT) ;
                }
            }
        }catch (Exception e){}
    }

    @Override
    public void onResume() {
        super.onResume();

        if(getLifecycleActivity()!=null && isAdded()){
            // Each resume resets the field to the current keyword with the cursor at the end, so
            // text typed but never searched is discarded.
            getBinding().etSearch.setText(keyword);
            getBinding().etSearch.setSelection(getBinding().etSearch.getText().toString().length());

        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The keyboard is hidden whenever the fragment leaves the foreground.
        if(imm!=null && getBinding().etSearch!=null){
            imm.hideSoftInputFromWindow(getBinding().etSearch.getWindowToken(), 0);
        }

    }

    /**
     * The single Boolean argument picks load-more (true) or a new first-page search (false).
     * doInBackground returns [status, error message, product list], which onPostExecute unpacks by
     * position. It returns null after cancellation.
     */
    private class ProductSearchTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        /**
         * Copied from the execute argument at the start of doInBackground.
         */
        private boolean isLoadMore= false ;

        @Override
        protected void onPreExecute() {
            mTaskIng=true;
            // The dialog is shown for page loads as well as for new searches.
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());

            // Skips the footer text if the fragment is already detached when the task starts.
            if(getLifecycleActivity()!=null && FragmentProductSearch.this.isAdded()){
                tvListMore.setVisibility(View.VISIBLE);
                tvListMore.setText(getString(R.string.product_list_loading));
            }
            super.onPreExecute();

        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... booleans) {

            int status = 0 ;
            String errorMessage = "";
            ArrayList<Object> resultData = new ArrayList<>() ;
            ArrayList<SpecialProduct> beforeOldProducts = new ArrayList<>();

            /**
             *  결과값
             *  1 : success
             *  98 : 데이터 끝
             *  -99 : 네트워크 연결 안됨
             */

            isLoadMore = booleans[0];
            // For load-more, this is a copy of the list the adapter holds, and new items are
            // appended to the copy. A new search starts from an empty list.
            ArrayList<SpecialProduct> oldProducts = isLoadMore ? new ArrayList<>(adapterProduct.getItemAll()) : beforeOldProducts ;

            // Without a network, status -99 is returned along with the list as it was, so the UI
            // shows a toast while the shown data stays.
            if(!UtilsFunction.isNetworkAvailable(getContext())){
                mReData=true;
                resultData.add(-99) ;
                resultData.add("") ;
                resultData.add(oldProducts) ;
                return resultData ;
            }

            JSONObject jsonObject = null ;
            try {
                // Set before the request so a recreated view does not start the first search
                // again.
                mReData=true;
                JSONArray jsonArray = null;
                if (!isLoadMore) {
                    // Only a new search clears the end-of-list flag; load-more leaves it as it is.
                    mLastLoadingData=false;
                }
                ArrayList<String> paramsName = new ArrayList<>();
                ArrayList<Object> paramsValue = new ArrayList<>();
                // Names and values are parallel lists, so every value must be added together with
                // its name in the same order.
                paramsValue.add("deal_search");
                paramsName.add("action");
                paramsValue.add(keyword) ;
                paramsName.add("keyword");

                // Load-more sends the product number of the last held item and asks for 60 rows
                // after it. A new search asks for 102 rows with no cursor. The list is never empty
                // here, because the adapter is created only from a non-empty result.
                if (isLoadMore) {
                    paramsValue.add(oldProducts.get(oldProducts.size()-1).getPno());
                    paramsName.add("last_deal_no");
                    paramsValue.add(Integer.toString(60));
                    paramsName.add("page_size");
                }else{
                    paramsValue.add(Integer.toString(102));
                    paramsName.add("page_size");
                }


                AppJson appJson = new AppJson("https://api.app-service.example/do.php/", paramsName, paramsValue, 5000, 10000);
                jsonObject = appJson.getJSONObject();

                // Any status other than "1" goes to UtilsFunction.network_status_0, which supplies
                // the status code and message passed back to the UI.
                if (jsonObject.getString("status").equals("1")) {
                    status = 1;
                    jsonArray = jsonObject.getJSONObject("response").getJSONArray("deal_list");
                } else {
                    ArrayList<Object> resultData_zero = UtilsFunction.network_status_0(getContext(), jsonObject);
                    status = (int) resultData_zero.get(0);
                    errorMessage = (String) resultData_zero.get(1);

                }


                if (status == 1) {

                    int size = jsonArray.length() ;
                    // An empty page ends paging only for load-more, as status 98. An empty first
                    // page keeps status 1, and the UI then shows the no-result panel.
                    if(jsonArray==null || size==0){
                        if(isLoadMore) {
                            mLastLoadingData = true;
                            status = 98 ;
                        }
                    }else{
                        // A first page shorter than 102 rows, for example 40, means nothing more
                        // exists, so paging stops at once. A short load-more page does not stop
                        // it; the next request then returns empty and yields 98.
                        if(!isLoadMore && size<102){
                            if(!mLastLoadingData){
                                mLastLoadingData=true;
                            }
                        }

                        for(int i=0; i<size; i++) {
                            JSONObject jsonObject1 =  jsonArray.getJSONObject(i);
                            // cost and price must be integer strings. A parse failure is caught
                            // below and sets the status, while rows already added stay in the
                            // list. price gets a won suffix and the buy count a purchase suffix
                            // for display.
                            SpecialProduct newItem = new SpecialProduct(
                                jsonObject1.getString("pno"), jsonObject1.getString("pname"), jsonObject1.getString("list_thumb")
                                , jsonObject1.getString("detail_thumb"), jsonObject1.getString("detail_html")
                                , UtilsFunction.getNumberFormat(Integer.parseInt(jsonObject1.getString("cost"))) //cost
                                , UtilsFunction.getNumberFormat(Integer.parseInt(jsonObject1.getString("price")))+"원" //price
                                , jsonObject1.getString("buy_cnt")+" 구매" //count
                                , jsonObject1.getString("today_icon")
                                , jsonObject1.getString("soldFlag")
                                , jsonObject1.getString("label")
                                , jsonObject1.getString("label2")
                                , jsonObject1.getString("label3")
                                , jsonObject1.getString("discount_name")
                                , jsonObject1.getString("web_url")
                            );
                            oldProducts.add(newItem);

                        }
                    }
                }

            } catch (JSONException e) {
                // Errors are mapped to a status code by UtilsFunction, and the list built so far
                // is still returned.
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString()) ;

            } catch (Exception e) {
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject) ;
            }

            // A cancelled task returns null, which is routed to onCancelled.
            if(isCancelled()) return null ;

            resultData.add(status) ;
            resultData.add(errorMessage) ;
            resultData.add(oldProducts) ;

            return resultData;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> resultValues) {
            // The dialog is dismissed before the attachment check, so it closes even if the
            // fragment is gone.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            if(getLifecycleActivity()!=null && FragmentProductSearch.this.isAdded() && resultValues!=null){
                int status = (int) resultValues.get(0);
                String errorMessage = (String) resultValues.get(1);
                ArrayList<SpecialProduct> specialProductArrayList = (ArrayList<SpecialProduct>) resultValues.get(2);
                // Only status 1 counts as success, so a 98 last-page result also makes the next
                // search run in place.
                if(status==1){
                    mIsSearchOk=true;

                }else{
                    mIsSearchOk=false;
                }

                if (status == 1) {

                    if (specialProductArrayList == null || specialProductArrayList.size()==0 ) {
                        // The empty panel shows the keyword in quotes followed by the no-result
                        // text. This can happen only after a new search, since load-more lists are
                        // never empty.
                        getBinding().tvEmpty.setText("'"+keyword+"'"+getString(R.string.info_no_search_result));
                        getBinding().lvProduct.setVisibility(View.GONE);
                        getBinding().rlEmpty.setVisibility(View.VISIBLE);
                    }else{
                        getBinding().lvProduct.setVisibility(View.VISIBLE);
                        getBinding().rlEmpty.setVisibility(View.GONE);

                        if(!mIsSetAdapter) {
                            // The footer is added before setAdapter and is not selectable. The
                            // adapter keeps this list object; because the task works on a copy,
                            // the displayed list is never changed off the main thread.
                            getBinding().lvProduct.addFooterView(footerView, getBinding().lvProduct, false);
                            adapterProduct = new AdapterProduct(getContext(), specialProductArrayList, Glide.with(getLifecycleActivity()));
                            getBinding().lvProduct.setAdapter(adapterProduct);

                            mIsSetAdapter=true;
                        }else{
                            if(adapterProduct!=null) {
                                adapterProduct.updateItems(specialProductArrayList);
                            }
                        }

                        if(mLastLoadingData){
                            // Once paging has ended, the footer text is made invisible while
                            // keeping its space.
                            tvListMore.setVisibility(View.INVISIBLE);
                        }

                    }

                } else if (status == 3) {
                    // For status 3, the message returned by the server helper is shown as a toast.
                    UtilsFunction.showToast(getContext(), errorMessage, Toast.LENGTH_SHORT);

                }else if (status == 98) {
                    mLastLoadingData=true;
                    // The footer text changes to the last-product notice instead of being hidden.
                    tvListMore.setText(getString(R.string.last_product_info));

                }else if (status == -88) {
                    // For status -88, the toast text is the second element returned by
                    // http_connect_error.
                    errorMessage = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(getContext(), errorMessage, Toast.LENGTH_SHORT) ;

                }else if(status == -99){
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT) ;
                }
            }

            // Cleared even when the fragment is detached, so scrolling can start requests again.
            mTaskIng=false;
            super.onPostExecute(resultValues);
        }

        @Override
        protected void onCancelled(ArrayList<Object> resultValues) {
            super.onCancelled(resultValues);
            // A toast reports the cancellation, and the flag is cleared so a later scroll can load
            // again.
            UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            mTaskIng = false;
        }

    }

    /**
     * List adapter that keeps a reference to the product list it is given. getItemAll returns that
     * same instance, so load-more can build on it.
     */
    private class AdapterProduct extends ArrayAdapter<SpecialProduct> {
        private final Context context;
        private ArrayList<SpecialProduct> items ;

        private LayoutInflater vi ;
        /**
         * Shared between getView calls and reassigned at the start of each call before it is used.
         */
        private holderProduct holder ;
        private final RequestManager glide;
        /**
         * Screen width read once when the adapter is created; it sizes every row image.
         */
        private int deviceWidth ;

        public AdapterProduct(Context context, ArrayList<SpecialProduct> items, RequestManager glide) {
            super(context, R.layout.include_product, items);
            this.context = context;
            this.items = items ;
            this.glide = glide ;

            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            HashMap devideSize = UtilsFunction.getDisplay(context) ;
            deviceWidth = (int) devideSize.get("width") ;
        }

        /**
         * The caller passes the task's new list, which already holds the old items plus the new
         * page, so swapping the reference is enough.
         */
        public void updateItems(ArrayList<SpecialProduct> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<SpecialProduct> getItemAll() {
            return this.items;
        }

        @Override
        public int getCount() {
            // getCount and getItem read items rather than the superclass's storage, because
            // updateItems swaps only this field.
            return this.items.size() ;
        }

        @Nullable
        @Override
        public SpecialProduct getItem(int position) {
            return this.items.get(position);
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View view, @NonNull ViewGroup viewGroup) {
            // Rows are recycled: a new row inflates the layout and stores its holder as the tag,
            // and a reused row gets the holder back from that tag.
            if (view == null) {
                view = vi.inflate(R.layout.include_product, null);
                holder = new holderProduct();

                holder.ivTitle = (ImageView) view.findViewById(R.id.iv_title);
                holder.ivSoldOut = view.findViewById(R.id.iv_sold_out) ;

                holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
                holder.tvPrice = (TextView) view.findViewById(R.id.tv_price);
                holder.tvCost = (TextView) view.findViewById(R.id.tv_cost);
                holder.tvCount = (TextView) view.findViewById(R.id.tv_count);
                holder.tvLabel = (TextView) view.findViewById(R.id.tv_label);
                holder.tvLabel2 = (TextView) view.findViewById(R.id.tv_label_2);
                holder.tvLabel3 = (TextView) view.findViewById(R.id.tv_label_3);
                holder.tvDiscountName = (TextView) view.findViewById(R.id.tv_discount_name);

                RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT) ;
                imageParam.width = deviceWidth ;
                // The image spans the full screen width, and its height is width / 1.956; for
                // example, 1080 px gives 552 px. The sold-out overlay gets the same size so it
                // covers the image.
                imageParam.height = (int) (deviceWidth / 1.956F) ;

                holder.ivTitle.setLayoutParams(imageParam);
                holder.ivSoldOut.setLayoutParams(imageParam);

                view.setTag(holder);
            }else{
                holder = (holderProduct) view.getTag();
            }

            if(holder!=null) {
                try {
                    // The thumbnail is cached as fetched data on disk, and the default deal
                    // drawable is used both as placeholder and on error.
                    glide.load(items.get(position).getImageUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.drawable.img_deal_thumb_default)
                                    .error(R.drawable.img_deal_thumb_default)).into(holder.ivTitle);

                    // The first case-insensitive match of the keyword is colored. For example,
                    // keyword "Tea" in "Green tea set" gives pos 6 and a span from 6 to 9. If
                    // highlighting throws, the plain title is shown instead.
                    int pos = items.get(position).getTitle().toLowerCase().indexOf(keyword.toLowerCase());
                    if (pos!=-1) {
                        SpannableStringBuilder title = new SpannableStringBuilder(items.get(position).getTitle());
                        title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.title)), pos, pos + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tvTitle.setText(title);
                    }else{
                        holder.tvTitle.setText(items.get(position).getTitle());
                    }
                }catch (Exception e){
                    holder.tvTitle.setText(items.get(position).getTitle());
                }

                holder.tvPrice.setText(items.get(position).getPrice());
                // The original cost is shown struck through only when it is non-empty and not the
                // string "0"; otherwise the view is removed.
                if(items.get(position).getCost().length()!=0 && !items.get(position).getCost().equals("0")) {
                    holder.tvCost.setVisibility(View.VISIBLE);
                    holder.tvCost.setText(items.get(position).getCost());
                    holder.tvCost.setPaintFlags(holder.tvCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                }else{
                    holder.tvCost.setVisibility(View.GONE);
                }

                holder.tvCount.setText(items.get(position).getCount());

                // The sold-out overlay shows only when the flag is exactly "Y".
                if (items.get(position).getIsSoldFlag().equals("Y")) {
                    holder.ivSoldOut.setVisibility(View.VISIBLE);
                } else {
                    holder.ivSoldOut.setVisibility(View.GONE);
                }

                // Each of the three labels is hidden when it is null or empty, and shown with its
                // text otherwise.
                if(items.get(position).getLabel()==null || (items.get(position).getLabel()!=null && items.get(position).getLabel().length()<=0)){
                    holder.tvLabel.setVisibility(View.GONE);
                }else{
                    holder.tvLabel.setVisibility(View.VISIBLE);
                    holder.tvLabel.setText(items.get(position).getLabel());
                }

                if(items.get(position).getLabel2()==null || (items.get(position).getLabel2()!=null && items.get(position).getLabel2().length()<=0)){
                    holder.tvLabel2.setVisibility(View.GONE);
                }else{
                    holder.tvLabel2.setVisibility(View.VISIBLE);
                    holder.tvLabel2.setText(items.get(position).getLabel2());
                }

                if(items.get(position).getLabel3()==null || (items.get(position).getLabel3()!=null && items.get(position).getLabel3().length()<=0)){
                    holder.tvLabel3.setVisibility(View.GONE);
                }else{
                    holder.tvLabel3.setVisibility(View.VISIBLE);
                    holder.tvLabel3.setText(items.get(position).getLabel3());
                }

                // A missing discount name falls back to the default discount text.
                if (items.get(position).getDiscountName() == null || items.get(position).getDiscountName().length() == 0) {
                    holder.tvDiscountName.setText(getString(R.string.default_discount_name));
                } else {
                    holder.tvDiscountName.setText(items.get(position).getDiscountName()) ;
                }
            }
            return view;
        }

    }

    /**
     * Caches the row's views so recycled rows skip findViewById.
     */
    private class holderProduct {
        private ImageView ivTitle ;
        private ImageView ivSoldOut ;

        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvCost;
        private TextView tvCount;
        private TextView tvLabel;
        private TextView tvLabel2;
        private TextView tvLabel3;
        private TextView tvDiscountName;
    }

    @Override
    protected int getLayoutResId() {
        // Layout for this fragment's data-binding type FragmentProductSearchBinding.
        return R.layout.fragment_product_search;
    }

}
