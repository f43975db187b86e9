/*
 * Shows a page of special products in a ListView and loads more pages as the user scrolls to the
 * bottom. setData supplies the first page's JSON before the view exists. onActivityCreated then
 * runs ProductListTask, whose first run only parses that JSON. Each later run posts page, gno and
 * fixed action fields to the server and parses response.group[0]. Parsed deals build up in
 * AdapterProduct, whose own list replaces ArrayAdapter's storage. The scroll listener and the task
 * share mTaskIng, mReData, mNextPageFlag and mListPage to order loads. Footers show the loading,
 * end-of-list and contact states.
 */
package com.obnevan.amgigorae.specialContent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentSpecialProductListBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Special.SpecialProduct;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.tab.FragmentTabMySpecial;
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
 *  특별관 상품 리스트 프레그먼트
 **/
public class FragmentSpecialProductList extends BaseDataBindingFragment<FragmentSpecialProductListBinding> implements AdapterView.OnItemClickListener, View.OnClickListener{
    /**
     * Page being requested; raised before each scroll load and lowered when that load fails or is
     * cancelled.
     */
    private int mListPage = 1;
    /**
     * Created on the first successful load that returns at least one deal, and reused after that
     * through update().
     */
    private AdapterProduct adapterProduct;
    private CustomProgressDialog mDialog;
    /**
     * Latest task started; the dialog's cancel listener cancels it only while its status is
     * RUNNING.
     */
    private ProductListTask aProductListTask;
    /**
     * Group number sent with each page request; it starts at "1" and is replaced by the gno of
     * every parsed page.
     */
    private String gno = "1";
    /**
     * footerView1 holds the loading or end-of-list text; footerView2 holds the contact text and
     * the scroll-to-top button, and is added once the last page is in.
     */
    private View footerView1, footerView2;
    /**
     * Page object being parsed: first the one passed to setData, then response.group[0] of each
     * fetched page.
     */
    private JSONObject mJsonObject; // 목록 데이터

    private TextView tvListMore, tvContact;
    private ImageView ivTopMove;
    /**
     * Value passed to setData; a saved selection is restored only when
     * FragmentSpecialProduct.sPageNo equals it.
     */
    private int pageNo = 0;

    /**
     * Copied from nextpage_flag_product of the last parsed page; while it is false, scrolling to
     * the end starts no load.
     */
    private boolean mNextPageFlag;
    /**
     * Separates the first successful load, which creates the adapter and attaches footers, from
     * later ones, which only update them.
     */
    private boolean mIsSetAdapter = false;
    /**
     * True from onPreExecute until onPostExecute or onCancelled, so the scroll listener never
     * starts a second task while one runs.
     */
    private boolean mTaskIng = false;
    /**
     * False until the first task run has parsed the supplied JSON; after that every run fetches
     * from the network and shows the progress dialog.
     */
    private boolean mReData = false;

    @Override
    protected int getLayoutResId(){
        return R.layout.fragment_special_product_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        mDialog = CustomProgressDialog.buildDialog(getContext());
        // Because the dialog can be cancelled, pressing back while it shows cancels the running
        // task, which then ends in onCancelled instead of onPostExecute.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if(aProductListTask != null && aProductListTask.getStatus() == AsyncTask.Status.RUNNING){
                            aProductListTask.cancel(true);
                        }
                    }
                }
        );

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Footers are inflated once here but attached to the list only in onPostExecute, depending
        // on whether more pages remain.
        footerView1 = inflater.inflate(R.layout.list_more_footer, null);
        tvListMore = (TextView) footerView1.findViewById(R.id.tv_list_more);
        tvListMore.setText(getString(R.string.product_list_loading));

        footerView2 = inflater.inflate(R.layout.footer_product_contact, null);
        tvContact = (TextView) footerView2.findViewById(R.id.tv_contact);

        ivTopMove = (ImageView) footerView2.findViewById(R.id.iv_top_move);
        ivTopMove.setOnClickListener(this);

        getBinding().lvProduct.setOnItemClickListener(this);
        getBinding().lvProduct.setOnScrollListener(new AbsListView.OnScrollListener(){
            @Override
            public void onScroll(AbsListView view, int FirstVisibleitem, int VisibleItemCount, int TotalItemCount){}

            @Override
            public void onScrollStateChanged(AbsListView v, int scrollState){
                if(!mNextPageFlag) return;

                // ListView.getCount includes footer views. With 20 deals plus the loading footer
                // the count is 21, so a load starts when position 20, the footer, is visible after
                // scrolling stops.
                int itemsLastIndex = getBinding().lvProduct.getCount() - 1;
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && (getBinding().lvProduct.getLastVisiblePosition() >= itemsLastIndex)){
                    if(!mTaskIng){
                        mListPage++;
                        aProductListTask = new ProductListTask();
                        aProductListTask.execute();
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);

        // Starts the first load only when setData has already supplied a page and no adapter
        // exists yet; without data nothing loads here.
        if(adapterProduct == null && mJsonObject != null){
            aProductListTask = new ProductListTask();
            aProductListTask.execute();
        }
    }

    public void setSelection(int position){
        // Positions at or past the adapter's item count are ignored; the adapter must already
        // exist.
        if(position < adapterProduct.getCount()) getBinding().lvProduct.setSelection(position);
    }

    /**
     * Must be called before onActivityCreated for the first page to show; the first task run
     * parses this data without any network request.
     */
    public void setData(JSONObject data, int pageNo){
        mJsonObject = data;
        this.pageNo = pageNo;
    }

    @Override
    public void onClick(View view){
        if(view.getId() == R.id.iv_top_move) {
            moveTop();
        }
    }

    /** top 으로 이동 */
    public void moveTop(){
        // Jumps to the first row, then asks whichever host activity has its static context set to
        // expand its video bar; any exception is ignored.
        try{
            getBinding().lvProduct.setSelection(0);
            if(ActivityMainTab.sContext != null) {
                ((ActivityMainTab)ActivityMainTab.sContext).expandBarVideo();
            } else if(ActivityProductMode.sContext != null) {
                ((ActivityProductMode)ActivityProductMode.sContext).expandBarVideo();
            }
        }catch(Exception e){}
    }

    /** 리스트 아이템 클릭 이벤트 */
    @Override
    public void onItemClick(AdapterView<?> parent, View converView, int position, long id){
        try {
            SpecialProduct product = adapterProduct.getItem(position);
            // Deals with an empty web_url open the in-app detail screen keyed by pno. Others open
            // the URL with ACTION_VIEW, and a toast is shown if starting that activity throws.
            if(product.getWebUrl().equals("")) {
                Intent intent = new Intent(getContext(), ActivitySpecialProductDetail.class);
                intent.putExtra("pno", product.getPno());
                startActivity(intent);
            } else {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(product.getWebUrl()));
                    startActivity(intent);
                } catch(Exception e) {
                    UtilsFunction.showToast(getContext(), "웹 페이지를 열 수 있는 브라우저(크롬 등)가 없습니다.", Toast.LENGTH_SHORT);
                }
            }
        } catch(Exception e) {}
    }

    /** 특별관 리스트 조회 AsyncTask */
    private class ProductListTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute(){
            mTaskIng = true;
            // The first run shows no dialog because mReData is still false then, and that run only
            // parses data already held.
            if(mReData) UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... unused){
            // Starts at -88, which onPostExecute treats as a connection error, and stays there
            // unless a branch or catch block sets it.
            int result				         = -88;
            String msg                          = "";
            ArrayList<Object> workerData	     = new ArrayList<Object>();
            ArrayList<SpecialProduct> product  = new ArrayList<SpecialProduct>();
            JSONObject jsonObj = null;

            try{
                // The first run uses the JSON given to setData, so no request is made and the
                // result is set to success.
                if(!mReData) {
                    result = 1;
                    mReData = true;
                } else {
                    // From page 2 on, new deals are appended to a copy of the list the adapter
                    // already holds, so the list passed to update() is the whole accumulated list,
                    // not just the new page.
                    if(mListPage > 1){
                        product = new ArrayList<SpecialProduct>(adapterProduct.getItemAll());
                    }

                    // With no network the task returns -99 at once with the copied list; the page
                    // is lowered here because this early return skips the decrement further down.
                    if(!UtilsFunction.isNetworkAvailable(getContext())){
                        workerData.add(-99);
                        workerData.add("");
                        workerData.add(product);
                        mListPage--;
                        return workerData;
                    }

                    // Parameters are built as two parallel lists, each value added right before
                    // its name.
                    ArrayList<Object> vars  = new ArrayList<Object>();
                    ArrayList<String> names = new ArrayList<String>();

                    vars.add("myclass3");
                    names.add("action");

                    vars.add(Integer.toString(mListPage));
                    names.add("page");

                    vars.add("product");
                    names.add("class_type");

                    vars.add(gno);
                    names.add("gno");

                    AppJson appJson = new AppJson("http://api.example/do.php/", names, vars, 5000, 10000);
                    // A failed request or a missing status key falls into the catch blocks, which
                    // set result through UtilsFunction.
                    jsonObj = appJson.getJSONObject();
                    final String status = jsonObj.getString("status");

                    // A status other than "1" is turned into a result code and message by
                    // network_status_0; parsing below runs only if that code is 1.
                    if(!status.equals("1")){
                        ArrayList<Object> networkResult  = UtilsFunction.network_status_0(getContext(), jsonObj);
                        result							= (Integer) networkResult.get(0);
                        msg    								= (String)  networkResult.get(1);
                    } else{
                        JSONObject jsonResponse = jsonObj.getJSONObject("response");
                        JSONArray jsonGroup    = jsonResponse.getJSONArray("group");
                        // Only the first group of the response is used.
                        mJsonObject   		  = jsonGroup.getJSONObject(0);
                        result = 1;
                    }
                }

                // 상품 목록 파싱
                if(result == 1){
                    JSONArray jsonArray = mJsonObject.getJSONArray("deals");
                    // These two values drive the next request: the flag gates further scroll loads
                    // and gno is sent with the next page.
                    mNextPageFlag = mJsonObject.getBoolean("nextpage_flag_product");
                    gno = mJsonObject.getString("gno");

                    final int listCount = jsonArray.length();
                    for(int i = 0; i < listCount; i++){
                        JSONObject jsonObject  = jsonArray.getJSONObject(i);
                        // cost is shown as formatted digits only, price gets the 원 suffix and
                        // buy_cnt the 구매 suffix. A missing key, or a cost or price that is not an
                        // integer, ends parsing of the page through the catch blocks.
                        SpecialProduct innerProduct = new SpecialProduct(jsonObject.getString("pno"),
                                                                                           jsonObject.getString("pname"),
                                                                                           jsonObject.getString("list_thumb"),
                                                                                           jsonObject.getString("detail_thumb"),
                                                                                           jsonObject.getString("detail_html"),
                                                                                           UtilsFunction.getNumberFormat(Integer.parseInt(jsonObject.getString("cost"))),
                                                                                           UtilsFunction.getNumberFormat(Integer.parseInt(jsonObject.getString("price"))) + "원",
                                                                                           jsonObject.getString("buy_cnt") + " 구매",
                                                                                           jsonObject.getString("today_icon"),
                                                                                           jsonObject.getString("soldFlag"),
                                                                                           jsonObject.getString("label"),
                                                                                           jsonObject.getString("label2"),
                                                                                           jsonObject.getString("label3"),
                                                                                           jsonObject.getString("discount_name"),
                                                                                           jsonObject.getString("web_url"));

                        product.add(innerProduct);
                    }
                }
            }catch(JSONException e){
                // Errors become a result code through UtilsFunction; the list built so far is
                // still returned, but onPostExecute shows it only when the result is 1.
                result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            }catch(Exception e){
                result = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObj);
            }

            // After cancel, AsyncTask calls onCancelled rather than onPostExecute, so nothing is
            // displayed and onCancelled handles the page decrement.
            if(isCancelled() == true) return null;

            // A failed scroll load gives its page number back, so the next scroll asks for it again.
            if(result != 1 && mListPage > 1) mListPage--;

            // workerData is a positional triple of result code, message and product list;
            // onPostExecute reads it back by the same indices.
            workerData.add(result);
            workerData.add(msg);
            workerData.add(product);

            return workerData;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> workerData){
            // All view work is skipped if the fragment was detached during the load, but mTaskIng
            // is still cleared below.
            if(getLifecycleActivity() != null && isAdded()) {
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                if(workerData != null) {
                    final int result				          = (Integer)workerData.get(0);
                    String msg                              = (String)workerData.get(1);
                    ArrayList<SpecialProduct> products    = (ArrayList<SpecialProduct>) workerData.get(2);

                    // 네트워크 성공
                    if(result == 1){
                        // An empty page changes nothing on screen, and on the first load it leaves
                        // the adapter unset.
                        if(products.size() > 0){
                            if(!mIsSetAdapter){
                                // The loading footer is added before setAdapter and cannot be
                                // selected.
                                getBinding().lvProduct.addFooterView(footerView1, getBinding().lvProduct, false);

                                if(FragmentTabMySpecial.mContactInfo != null && FragmentTabMySpecial.mContactInfo.length() > 0){
                                    tvContact.setText(FragmentTabMySpecial.mContactInfo);
                                    tvContact.setVisibility(View.VISIBLE);
                                } else {
                                    tvContact.setVisibility(View.GONE);
                                }

                                adapterProduct = new AdapterProduct(getContext(), products, Glide.with(getLifecycleActivity()));
                                getBinding().lvProduct.setAdapter(adapterProduct);

                                // When the first page is also the last, the loading text is hidden
                                // and the contact and top footer is shown straight away.
                                if(mListPage == 1 && !mNextPageFlag) {
                                    tvListMore.setVisibility(View.GONE);
                                    getBinding().lvProduct.addFooterView(footerView2, getBinding().lvProduct, false);
                                } else {
                                    tvListMore.setVisibility(View.VISIBLE);
                                }

                                mIsSetAdapter = true;
                            } else {
                                // products is the full list built up in doInBackground, so
                                // replacing the adapter's list keeps the earlier pages.
                                adapterProduct.update(products);
                                if(!mNextPageFlag) {
                                    // On the last page the loading footer switches to the
                                    // end-of-list text and the contact and top footer is added
                                    // below it.
                                    tvListMore.setText(getString(R.string.last_product_info));
                                    getBinding().lvProduct.addFooterView(footerView2, getBinding().lvProduct, false);
                                }
                            }

                            // Restores a saved position once, only in the fragment whose pageNo
                            // matches. With sPageNo 2, sSelectionNo 15 and pageNo 2, the list
                            // jumps to row 15 and both statics reset to 0.
                            if(FragmentSpecialProduct.sPageNo >= 0 && FragmentSpecialProduct.sPageNo == pageNo) {
                                if(FragmentSpecialProduct.sSelectionNo > 0) {
                                    getBinding().lvProduct.setSelection(FragmentSpecialProduct.sSelectionNo);
                                    FragmentSpecialProduct.sSelectionNo = 0;
                                    FragmentSpecialProduct.sPageNo = 0;
                                }
                            }
                        }
                    } else if(result == 3){
                        UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                    } else if(result == -88){
                        ArrayList<Object> alert_data = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
                        msg							  = (String)alert_data.get(1);
                        UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                    } else if(result == -99){
                        UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                }
            }

            mTaskIng = false;
            super.onPostExecute(workerData);
        }

        @Override
        protected void onCancelled(ArrayList<Object> result){
            super.onCancelled(result);
            if(getLifecycleActivity() != null && isAdded()) UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            // A cancelled scroll load gives its page number back; page 1 is never lowered.
            if(mListPage > 1) mListPage--;
            mTaskIng = false;
        }
    }

    /**
     * Holds a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    private class holderProduct{
        private ImageView ivTitle;
        private ImageView ivSoldOut;
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvCost;
        private TextView tvCount;
        private TextView tvLabel;
        private TextView tvLabel2;
        private TextView tvLabel3;
        private TextView tvDiscountName;
    }

    /**
     * Keeps its own items list and overrides getCount and getItem to read it, so after update()
     * the ListView reads this list, not the one ArrayAdapter got in the constructor.
     */
    private class AdapterProduct extends ArrayAdapter<SpecialProduct>{
        private LayoutInflater vi;
        private ArrayList<SpecialProduct> items;
        /**
         * Scratch reference reassigned on every getView call, not per-row state.
         */
        private holderProduct holder;
        private final RequestManager glide;
        private int deviceWidth;

        public AdapterProduct(Context context, ArrayList<SpecialProduct> _items, RequestManager glide){
            super(context, R.layout.include_product, _items);
            items = _items;
            this.glide = glide;
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Screen width is read once and used to size every row's images.
            deviceWidth = UtilsFunction.getDisplay(context).get("width");
        }

        /**
         * Replaces the list rather than appending to it, so callers pass the full list of all
         * loaded pages.
         */
        public void update(ArrayList<SpecialProduct> _items){
            items = _items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount(){
            return items.size();
        }

        /**
         * Returns the live list; doInBackground copies it before appending, so new deals do not
         * touch the list the adapter is showing.
         */
        public ArrayList<SpecialProduct> getItemAll(){
            return items;
        }

        @Override
        public SpecialProduct getItem(int position){
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View v = convertView;

            // New rows have their views looked up and sized once; recycled rows reuse the holder
            // stored in their tag.
            if(v == null){
                v = vi.inflate(R.layout.include_product, null);
                holder = new holderProduct();
                holder.ivTitle       = (ImageView)v.findViewById(R.id.iv_title);
                holder.ivSoldOut 	= (ImageView)v.findViewById(R.id.iv_sold_out);
                holder.tvTitle       = (TextView)v.findViewById(R.id.tv_title);
                holder.tvPrice       = (TextView)v.findViewById(R.id.tv_price);
                holder.tvCost        = (TextView)v.findViewById(R.id.tv_cost);
                holder.tvCount       = (TextView)v.findViewById(R.id.tv_count);
                holder.tvLabel 		= (TextView)v.findViewById(R.id.tv_label);
                holder.tvLabel2 		= (TextView)v.findViewById(R.id.tv_label_2);
                holder.tvLabel3 		= (TextView)v.findViewById(R.id.tv_label_3);
                holder.tvDiscountName   = (TextView)v.findViewById(R.id.tv_discount_name);

                RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                rp.width = deviceWidth;
                // Height keeps a width-to-height ratio of 1.956: on a screen 1080 pixels wide the
                // height is (int)(1080 / 1.956) = 552.
                rp.height = (int) (deviceWidth / 1.956f);
                holder.ivTitle.setLayoutParams(rp);
                holder.ivSoldOut.setLayoutParams(rp);

                v.setTag(holder);
            } else {
                holder=(holderProduct)v.getTag();
            }

            if(holder != null){
                try{
                    // Glide stores the downloaded source data on disk and shows the default
                    // thumbnail while loading and on failure; exceptions here are ignored so the
                    // texts are still bound.
                    glide.load(items.get(position).getImageUrl())
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.drawable.img_deal_thumb_default)
                                    .error(R.drawable.img_deal_thumb_default))
                            .into(holder.ivTitle);
                } catch(Exception e) {}

                holder.tvTitle.setText(items.get(position).getTitle());
                holder.tvPrice.setText(items.get(position).getPrice());
                // The original cost is hidden when empty or "0"; otherwise it is shown struck
                // through, with the flag OR-ed into the existing paint flags.
                if(items.get(position).getCost().length() == 0 || items.get(position).getCost().equals("0")) {
                    holder.tvCost.setVisibility(View.GONE);
                } else {
                    holder.tvCost.setVisibility(View.VISIBLE);
                    holder.tvCost.setText(items.get(position).getCost());
                    holder.tvCost.setPaintFlags(holder.tvCost.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);
                }
                holder.tvCount.setText(items.get(position).getCount());

                // The sold-out overlay shows only for "Y"; both branches set visibility because
                // rows are recycled.
                if(items.get(position).getIsSoldFlag().equals("Y")) {
                    holder.ivSoldOut.setVisibility(View.VISIBLE);
                } else {
                    holder.ivSoldOut.setVisibility(View.GONE);
                }

                // Each label is hidden when null or empty; both branches set visibility so a
                // recycled row never shows a previous item's label.
                if(items.get(position).getLabel() != null && items.get(position).getLabel().length() > 0) {
                    holder.tvLabel.setVisibility(View.VISIBLE);
                    holder.tvLabel.setText(items.get(position).getLabel());
                } else {
                    holder.tvLabel.setVisibility(View.GONE);
                }

                if(items.get(position).getLabel2() != null && items.get(position).getLabel2().length() > 0) {
                    holder.tvLabel2.setVisibility(View.VISIBLE);
                    holder.tvLabel2.setText(items.get(position).getLabel2());
                } else {
                    holder.tvLabel2.setVisibility(View.GONE);
                }

                if(items.get(position).getLabel3() != null && items.get(position).getLabel3().length() > 0) {
                    holder.tvLabel3.setVisibility(View.VISIBLE);
                    holder.tvLabel3.setText(items.get(position).getLabel3());
                } else {
                    holder.tvLabel3.setVisibility(View.GONE);
                }

                // An empty or null discount name falls back to a default string resource instead
                // of hiding the view.
                if(items.get(position).getDiscountName() == null || items.get(position).getDiscountName().length() == 0) {
                    holder.tvDiscountName.setText(getString(R.string.default_discount_name));
                } else {
                    holder.tvDiscountName.setText(items.get(position).getDiscountName());
                }
            }

            return v;
        }
    }
}
