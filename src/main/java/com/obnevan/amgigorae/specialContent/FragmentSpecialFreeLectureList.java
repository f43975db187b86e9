/*
 * Shows a paged list of free lectures in a ListView. The list starts from a JSON object passed in
 * through setData and grows with pages fetched from the server as the user scrolls to the bottom.
 * FreeLectureListTask parses the lecture array into Special.SpecialFreeLecture items on a
 * background thread, then on the main thread either creates AdapterLecture with the footer or
 * passes the grown list to update. Shared fields link the steps: mTaskIng blocks a new page load
 * while either task runs, mReData switches the list task from the seeded JSON to network requests,
 * and mListPage holds the requested page. Tapping a row raises its view count locally, reports the
 * click through FreeLectureClickTask and opens the sample video screen.
 */
package com.obnevan.amgigorae.specialContent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureListBinding;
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

public class FragmentSpecialFreeLectureList extends BaseDataBindingFragment<FragmentSpecialFreeLectureListBinding> implements AdapterView.OnItemClickListener, View.OnClickListener {

    private AdapterLecture adapterLecture;
    private JSONObject mJsonObject;
    /**
     * Defaults to "1" until setData replaces it, and is sent as the gno parameter of every page
     * request.
     */
    private String gno = "1";
    /**
     * Comes from setData first, then from each response's nextpage_flag_free. While it is false
     * the scroll listener requests no more pages.
     */
    private boolean mNextPageFlag;          // 다음 페이지 존재 여부
    private int pageNo = 0;
    private TextView tvListMore;
    private FreeLectureListTask aFreeLectureListTask;
    /**
     * The seeded JSON counts as page 1, and the scroll listener increments this before each
     * load-more, so the first network request asks for page 2. Failed or cancelled loads decrement
     * it again.
     */
    private int mListPage = 1;      // 네트워크 요청시 페이지 번호
    private View footerView;
    /**
     * Stays false until the first successful non-empty result attaches the footer and creates the
     * adapter. Later results go through update instead.
     */
    private boolean mIsSetAdapter = false;
    private CustomProgressDialog mDialog;
    /**
     * Set in onPreExecute of both tasks and cleared in their onPostExecute, or in onCancelled for
     * the list task. The scroll listener and item clicks check it, so only one task runs at a
     * time.
     */
    private boolean mTaskIng = false;
    /**
     * False until the first list task runs. That run parses mJsonObject without the network and
     * sets this to true, so every later run requests a page from the server and shows the progress
     * dialog.
     */
    private boolean mReData = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog can be cancelled by the user, which cancels a running list task. The task
        // then ends in onCancelled rather than onPostExecute.
        mDialog = CustomProgressDialog.buildDialog(getContext());
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {

                if (aFreeLectureListTask != null && aFreeLectureListTask.getStatus() == (AsyncTask.Status.RUNNING))
                    aFreeLectureListTask.cancel(true);
            }
        });

        // 더 로딩중...
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_more_footer, null);
        // The footer is inflated once and reused. It is only added to the list when the first
        // successful load creates the adapter.
        tvListMore = (TextView) footerView.findViewById(R.id.tv_list_more);
        tvListMore.setText( getString(R.string.free_lecture_loading) );

        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().lvFreeLecture.setOnItemClickListener(this);
        getBinding().lvFreeLecture.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The scroll-to-top button appears once row 0 has scrolled out of view.
                if (firstVisibleItem > 0)
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                else
                    getBinding().ivTopMove.setVisibility(View.GONE);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (!mNextPageFlag) // 다음 페이지 없으면 return
                    return;

                // ListView.getCount includes the footer once it is added. With 10 lectures plus
                // the footer, count is 11, so the last visible position must reach 10, the footer
                // itself.
                int count = getBinding().lvFreeLecture.getCount();
                if (scrollState == SCROLL_STATE_IDLE && ( getBinding().lvFreeLecture.getLastVisiblePosition() >= count - 1) ) {
                    // 로딩중이 아닐때
                    if (!mTaskIng) {
                        // The page number is raised before the task starts, and the task lowers it
                        // again if the load fails or is cancelled.
                        mListPage++;
                        aFreeLectureListTask = new FreeLectureListTask();
                        // Passing true marks a load-more, so the task builds on a copy of the
                        // adapter's current items.
                        aFreeLectureListTask.execute(true);
                    }
                }
            }
        });
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load starts only if no adapter exists yet and setData has supplied JSON.
        // Passing false starts from an empty list, and because mReData is still false this run
        // parses the seeded JSON without a request.
        if (adapterLecture == null) {
            if (mJsonObject != null) {

                aFreeLectureListTask = new FreeLectureListTask();
                aFreeLectureListTask.execute(false);
            }
        }
    }


    /**
     * 해당 프래그먼트에 데이터를 설정한다.
     * onCreateView 메소드 이전에 사용한다.
     *
     * */
    public void setData(JSONObject jo, int pNo, String gNo, boolean nextPageFlag){
        // Only stores the values. No load starts here; onActivityCreated reads them when it starts
        // the first load.
        mJsonObject = jo;
        pageNo = pNo;
        gno = gNo;
        mNextPageFlag = nextPageFlag;
    }


    /**
     * 리스트의 스크롤 위치를 주어진 Position 으로 설정한다.
     *
     * */
    public void setSelection(int selection){
        // 예외 처리 (기존 리스트의 개수보다 작아야 한다!)
        if (selection < adapterLecture.getCount()){
            getBinding().lvFreeLecture.setSelection(selection); // 리스트의 선택자리를 다시 설정 처리한다.
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.iv_top_move:
                moveTop();
                break;
        }
    }


    /**
     * Scrolls to row 0, then asks whichever host activity has a static context to expand its video
     * bar. ActivityMainTab is tried before ActivityProductMode, and any exception is swallowed.
     */
    public void moveTop() {

        try {
            getBinding().lvFreeLecture.setSelection(0);
            if (ActivityMainTab.sContext != null)
                ((ActivityMainTab) ActivityMainTab.sContext).expandBarVideo();
            else if (ActivityProductMode.sContext != null)
                ((ActivityProductMode) ActivityProductMode.sContext).expandBarVideo();
        }catch (Exception e){}
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
        try{

            if (adapterLecture != null){

                Special.SpecialFreeLecture freeLecture = adapterLecture.getItem(pos);

                // 조회수를 높인다.
                try {
                    // The count is held as a string, so it is parsed, incremented and stored back,
                    // e.g. "41" becomes "42". A non-numeric count stays as it is, but the row is
                    // still redrawn below.
                    freeLecture.setViewCount( String.valueOf( Integer.parseInt( freeLecture.getViewCount() ) + 1 ));
                } catch (NumberFormatException e) {}
                adapterLecture.notifyDataSetChanged();

                // The server report is skipped while any task is running, including a page load.
                // The local count raised above stays in either case.
                if ( !mTaskIng ) {
                    FreeLectureClickTask aTask = new FreeLectureClickTask();
                    aTask.execute( freeLecture.getIdx() );
                }

                String videoUrl = freeLecture.getSampleVideoUrl();
                // Only a non-empty sample URL opens the video screen, with video_type 1 plus the
                // lecture's pno and lno. A null or empty URL shows a toast instead.
                if (videoUrl != null && videoUrl.length() > 0){

                    Intent intent = new Intent(getContext(), ActivitySpecialContentList.class);

                    // sample video
                    intent.putExtra("video_type",1);
                    intent.putExtra("pno", freeLecture.getPno());
                    intent.putExtra("lno", freeLecture.getLno());
                    startActivity(intent);
                }else {
                    UtilsFunction.showToast(getContext(), "강의 경로에 문제가 있습니다. 문제가 지속된다면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
                }
            }

        }catch (Exception e){}
    }


    //무료강의 클릭시 서버에 조회수 기입 하기
    private class FreeLectureClickTask extends AsyncTask<String, Void, Integer>{

        @Override
        protected void onPreExecute() {
            // Sets the shared flag, so scrolling cannot start a page load until this report
            // finishes.
            mTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... args) {

            // Returns -99 when offline, the same code the list task uses for a lost connection.
            if (!UtilsFunction.isNetworkAvailable(getContext()))
                return -99;
            try {
                ArrayList<String> key = new ArrayList<>();
                ArrayList<Object> value = new ArrayList<>();

                value.add(args[0]);
                key.add("idx");

                value.add("free_lecture_click");
                key.add("action");

                AppJson pj = new AppJson("http://api.example/do.php/", key, value, 5000, 5000);
                // The response is not read. Any request that completes without an exception
                // returns -1, and onPostExecute ignores the result.
                pj.getJSONObject();
                return -1;

            }catch (Exception e){
               return UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), null);
            }
        }


        @Override
        protected void onPostExecute(Integer Result) {
            mTaskIng = false;
            super.onPostExecute(Result);
        }

    }//FreeLectureClickTask


    private class FreeLectureListTask extends AsyncTask<Boolean, Void, ArrayList<Object>>{

        int resultCode = -1;
        /**
         * Copied from the execute argument. It decides whether parsing starts from the adapter's
         * items and whether a failure rolls the page back.
         */
        boolean isLoadMore = false;
        /*
        *  -99 :  네트워크 연결 끊어졌음
        *  1 : 정상동작
        *  3 : 서버 동작 에러(message가 포함되서 들어옴)
        *  -88 :http, json Exception에러
        * */

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            // Only network loads show the dialog. The first run, which parses the seeded JSON,
            // shows none.
            if (mReData ) {
                UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            }
            super.onPreExecute();
        }


        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {

            ArrayList<Object> result = new ArrayList<>();
            String msg = "";
            // 새로 고침 되는 Json Object로 ListView를 새로 고침 처리
            ArrayList<Special.SpecialFreeLecture> lectureList = new ArrayList<>();

            isLoadMore = params[0];
            // Loading more appends to a copy of the list the adapter holds. The adapter takes the
            // copy in update, on the main thread.
            if (isLoadMore) {
                lectureList = new ArrayList<>(adapterLecture.getItemAll());
            }

            // The offline check applies only to network loads. It rolls the page back even when
            // this is not a load-more.
            if (mReData && !UtilsFunction.isNetworkAvailable(getContext())){
                result.add(-99);    // network connect error
                result.add(msg);
                result.add(lectureList);
                mListPage--;        // 실패시 감소
                return result;
            }

            JSONObject jo = null;
            int code = 1;

            try{

                // On the first run nothing is requested: the flag is flipped and the parsing below
                // reads the seeded mJsonObject.
                if (mReData){

                    ArrayList<String> key = new ArrayList<>();
                    ArrayList<Object> value = new ArrayList<>();

                    value.add("myclass3");
                    key.add("action");

                    value.add(Integer.toString(mListPage));  // page
                    key.add("page");

                    value.add("free");
                    key.add("class_type");

                    value.add(gno);
                    key.add("gno");

                    AppJson pj = new AppJson("http://api.example/do.php/", key, value, 5000, 10000);
                    jo = pj.getJSONObject();

                    // Any status other than "1" goes through network_status_0, which returns the
                    // code at index 0 and a message at index 1. The list stays as it was, so the
                    // parsing below is skipped.
                    if (!jo.getString("status").equals("1")){
                        ArrayList<Object> list = UtilsFunction.network_status_0(getContext(), jo);
                        code = (int)list.get(0);
                        msg = (String) list.get(1);
                    }else{
                        JSONObject joResponse = jo.getJSONObject("response");
                        // Replaces the stored JSON with the first element of free_lecture_all and
                        // updates the next-page flag, both from this background thread.
                        mJsonObject = joResponse.getJSONArray("free_lecture_all").getJSONObject(0);
                        mNextPageFlag = mJsonObject.getBoolean("nextpage_flag_free");
                    }

                }else{
                    mReData = true;
                }

                if (code == 1){

                    // A missing key in any item throws JSONException and ends the loop. The code
                    // then becomes the value from httpJsonException, and the partly built list is
                    // not shown.
                    JSONArray items = mJsonObject.getJSONArray("free_lecture_list");
                    int length = items.length();
                    for (int i = 0; i < length; i++) {

                        JSONObject subObject = items.getJSONObject(i);

                        // rsec를 01 의 형태로 표현하기 위함
                        String rsec = subObject.getString("rsec");
                        // Pads the seconds to two digits: "" gives "00", "7" gives "07", "12"
                        // stays "12", and a non-numeric "ab" gives "00".
                        if (rsec != null){
                            try{
                                if (rsec.length() == 0){
                                    rsec = "00";

                                }else {
                                    int i_rsec = Integer.parseInt(rsec);
                                    if (rsec.length() == 1 && i_rsec < 10) {
                                        rsec = "0" + String.valueOf(i_rsec);
                                    }
                                }
                            }catch (Exception e){
                                rsec = "00";
                            }

                        }else {
                            rsec = "00";
                        }

                        lectureList.add(new Special.SpecialFreeLecture(
                                subObject.getString("idx"),
                                subObject.getString("lno"),
                                subObject.getString("lname"),
                                subObject.getString("cname"),
                                subObject.getString("rmin"),
                                rsec,
                                subObject.getString("pno"),
                                subObject.getString("pname"),
                                subObject.getString("view"),
                                subObject.getString("sample_name"),
                                subObject.getString("sample_video_img_url"),
                                subObject.getString("sample_video_url")));

                    }

                }

            }catch (JSONException ex){
                code = UtilsFunction.httpJsonException(getClass().getSimpleName(), ex.toString());
            }catch (Exception e){
                code = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jo);
            }

            // A cancelled task returns null. onCancelled runs instead of onPostExecute and handles
            // the page rollback.
            if (isCancelled())
                return null;

            // A failed load-more lowers the page, so the next scroll to the bottom asks for the
            // same page again.
            if (code != 1 && isLoadMore)
                mListPage--;        // 실패시 감소

            // The result keeps a fixed order: code at 0, message at 1, list at 2. onPostExecute
            // casts in that order.
            result.add(code);
            result.add(msg);
            result.add(lectureList);
            return result;
        }



        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // The dialog is dismissed before any other check, so it closes even if the fragment is
            // no longer attached.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            // Results are dropped when the fragment is detached or the result is null. mTaskIng is
            // still cleared below.
            if (getLifecycleActivity() != null
                    && FragmentSpecialFreeLectureList.this.isAdded()
                    && result != null) {

                int code = (int) result.get(0);
                String msg = (String) result.get(1);
                ArrayList<Special.SpecialFreeLecture> lectureList = (ArrayList<Special.SpecialFreeLecture>) result.get(2);

                if (code == 1){

                    // A successful but empty page leaves the adapter and footer unchanged.
                    if (lectureList.size() > 0) {

                        if (!mIsSetAdapter) {
                            // The footer is added before setAdapter. Passing false makes it not
                            // selectable.
                            getBinding().lvFreeLecture.addFooterView(footerView, getBinding().lvFreeLecture, false);

                            adapterLecture = new AdapterLecture(getContext(), lectureList, Glide.with(getLifecycleActivity()));
                            getBinding().lvFreeLecture.setAdapter(adapterLecture);

                            // 첫 페이지이고 다음 페이지가 없으면 footer를 숨긴다
                            if (mListPage == 1 && !mNextPageFlag ){
                                tvListMore.setVisibility(View.GONE);
                            }else{
                                tvListMore.setVisibility(View.VISIBLE);
                            }

                            mIsSetAdapter = true;

                        }else{
                            // The list holds the old items plus the new page, so update replaces
                            // the adapter's list instead of appending to it.
                            adapterLecture.update(lectureList);
                            // On the last page the footer stays visible but shows the end-of-list
                            // text.
                            if (mNextPageFlag == false){ // 마지막 데이터
                                tvListMore.setText( getString(R.string.last_free_lecture_info) );
                            }
                        }
                    }

                }else if (code == 3){
                    UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);

                }else if (code == -88){
                    // The message for code -88 is taken from index 1 of http_connect_error's
                    // result.
                    msg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);

                }else if (code == -99){
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            mTaskIng = false;

            super.onPostExecute(result);
        }


        @Override
        protected void onCancelled(ArrayList<Object> result) {
            super.onCancelled(result);

            if (getLifecycleActivity() != null &&
                    FragmentSpecialFreeLectureList.this.isAdded()){
                UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            }

            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            // mReData is already true once any run has started parsing, so a cancel here undoes
            // the page increment made before the load.
            if (mReData)
                mListPage--;

            mTaskIng = false;
        }
    }// FreeLectureListTask



    /**
     * Keeps its own items reference and overrides getCount and getItem, so update can swap in a
     * new list. ArrayAdapter itself still holds the list given at construction.
     */
    private class AdapterLecture extends ArrayAdapter<Special.SpecialFreeLecture> {

        private LayoutInflater inflater;
        private holderFreeLecture holder;
        private ArrayList<Special.SpecialFreeLecture> items;
        private final RequestManager glide;
        private int deviceWidth;

        public AdapterLecture(Context context, ArrayList<Special.SpecialFreeLecture> items, RequestManager glide) {
            super(context, R.layout.include_product,items);
            this.items = items;
            this.glide = glide;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The screen width is read once and used to size every thumbnail to the full width.
            deviceWidth =(int) UtilsFunction.getDisplay(context).get("width");
        }

        /**
         * Replaces the backing list with the one the load task built, and redraws.
         */
        public void update(ArrayList<Special.SpecialFreeLecture> items){
            this.items = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ArrayList<Special.SpecialFreeLecture> getItemAll(){
            return items;
        }

        @Override
        public Special.SpecialFreeLecture getItem(int pos) {
            return items.get(pos);
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            if(contentView == null) {
                // Views are looked up only when a row is first inflated. Recycled rows reuse them
                // through the holder stored in the tag.
                contentView = inflater.inflate(R.layout.include_free_lecture, null);

                holder = new holderFreeLecture();
                holder.ivTitle = (ImageView) contentView.findViewById(R.id.iv_title);
                holder.tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
                holder.tvProductName = (TextView) contentView.findViewById(R.id.tv_product_name);
                holder.tvCount = (TextView) contentView.findViewById(R.id.tv_count);
                holder.tvTotalTime = (TextView) contentView.findViewById(R.id.tv_total_time);
                holder.tvGoProduct = (TextView) contentView.findViewById(R.id.tv_go_product);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.width = deviceWidth;
                // Sets the height from the width at about 16:9, e.g. a width of 1080 gives 1080 /
                // 1.777 = 607.76, truncated to 607.
                layoutParams.height = (int)(deviceWidth / 1.777f);
                holder.ivTitle.setLayoutParams(layoutParams);

                contentView.setTag(holder);

            } else {
                holder = (holderFreeLecture) contentView.getTag();
            }

            if(holder != null) {

                try{
                    // Caches the downloaded image data on disk, and shows the default thumbnail
                    // both while loading and on error. Any exception from the load is ignored.
                    RequestOptions options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.drawable.img_deal_thumb_default)
                            .error(R.drawable.img_deal_thumb_default);
                    glide.load(items.get(position).getSampleVideoImgUrl())
                            .apply(options)
                            .into(holder.ivTitle);
                }catch (Exception e){}

                holder.tvTitle.setText(items.get(position).getSampleName());

                try{
                    // A numeric count is formatted with getNumberFormat. Anything else falls back
                    // to the raw string.
                    int viewCount = Integer.parseInt(items.get(position).getViewCount());
                    holder.tvCount.setText("조회수 " + UtilsFunction.getNumberFormat(viewCount));

                }catch (Exception e){
                    holder.tvCount.setText("조회수 " + items.get(position).getViewCount());
                }

                holder.tvProductName.setText(items.get(position).getProductName());
                // The seconds were already padded by the list task, so 12 and "07" show as
                // "12:07".
                holder.tvTotalTime.setText(items.get(position).getMin() + ":" + items.get(position).getSec());

                // Row views are recycled, so the position is stored in the tag and read at click
                // time. The click then opens the product detail for that row's pno.
                holder.tvGoProduct.setTag(position);
                holder.tvGoProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (int)v.getTag();
                        Intent goIntent = new Intent(getContext(), ActivitySpecialProductDetail.class);
                        goIntent.putExtra("pno", items.get(pos).getPno());
                        startActivity(goIntent);
                    }
                });
            }

            return contentView;
        }
    }// AdapterLecture


    /**
     * Caches a row's child views so getView does not repeat findViewById on recycled rows.
     */
    private class holderFreeLecture {
        private ImageView ivTitle;
        private TextView tvTitle;
        private TextView tvProductName;
        private TextView tvCount;
        private TextView tvGoProduct;
        private TextView tvTotalTime;
    }

    @Override
    protected int getLayoutResId() {
        // Layout resource this fragment is bound to.
        return R.layout.fragment_special_free_lecture_list;
    }
}
