/*
 * Shows the user's classes as a paged, scrollable list of image cards and routes a tapped card to
 * a storybook screen, a lecture list or a product page. The host calls setData with the first
 * page's JSON before onActivityCreated, and the first MyClassListTask run parses that JSON without
 * a request. Later runs post mListPage to the server each time the list is scrolled to its end
 * while nextpage_flag_class was true. Each run returns the merged list of every page so far to
 * onPostExecute, which creates the adapter once and afterwards swaps its list. The scroll
 * listener, the cancel listener and the task share mListPage, mTaskIng, mReData, mNextPageFlag and
 * mJsonObject, all read and written on the UI thread except inside doInBackground.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentClassListBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.storybook.ActivityStoryBookMain;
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
 * Serves both as the list's row click listener and as the click listener of the scroll-to-top
 * button; both are wired to this in onViewCreated.
 */
public class FragmentClassList  extends BaseDataBindingFragment<FragmentClassListBinding> implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Footer row added once, just before the adapter is first set; its tvListMore shows either the
     * loading text or the last-page text.
     */
    private View footerView;
    private TextView tvListMore;
    /**
     * Progress dialog shown only for network loads; cancelling it by the user cancels the running
     * task.
     */
    private CustomProgressDialog mDialog;

    /**
     * One-based page number sent to the server; the scroll listener raises it before each load,
     * and it is lowered again when that load fails or is cancelled, so the next scroll retries the
     * same page.
     */
    private int mListPage = 1;
    /**
     * True from onPreExecute until onPostExecute or onCancelled; while set, the scroll listener
     * starts no further load.
     */
    private boolean mTaskIng = false;
    /**
     * Stays false until the first successful, non-empty result, and decides whether onPostExecute
     * creates the adapter or only updates it.
     */
    private boolean mIsSetAdapter = false;
    /**
     * False only for the first task run, which parses the JSON from setData instead of fetching;
     * doInBackground switches it to true on that run.
     */
    private boolean mReData = false;


    /**
     * Latest task, kept so the dialog's cancel listener can stop it.
     */
    private MyClassListTask aMyClassListTask;

    //data
    private JSONObject mJsonObject;
    /**
     * Null until the first successful, non-empty load; onItemClick and getLastClassTitle read rows
     * from it.
     */
    private AdapterSpecialMyClass adapterMyClass;
    /**
     * Copied from nextpage_flag_class of the most recently parsed page; while false, scrolling to
     * the end loads nothing.
     */
    private boolean mNextPageFlag;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Sets up the dialog, footer and listeners only; the first load is started later in
        // onActivityCreated.
        super.onViewCreated(view, savedInstanceState);

        mDialog = CustomProgressDialog.buildDialog(getContext());
        // The dialog is cancelable so back or an outside tap can abort a load; onCancelled then
        // rolls back the page and clears mTaskIng.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Only a task that is still running is cancelled, with interruption of its
                // background thread allowed.
                if (aMyClassListTask != null && aMyClassListTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aMyClassListTask.cancel(true);
                }
            }
        });

        /**
         * 리스트 푸터뷰 삽입.
         */
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_more_footer, null);
        tvListMore = (TextView) footerView.findViewById(R.id.tv_list_more);
        // Starts as the loading text; onPostExecute switches it to last_class_info once the server
        // reports no next page.
        tvListMore.setText(getString(R.string.class_list_loading));

        //이벤트 통합
        getBinding().ivTopMove.setOnClickListener(this);

        //리스트 이벤트
        getBinding().lvSpecialContent.setOnItemClickListener(this);
        getBinding().lvSpecialContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            
            //Scroll 도중, 하단값이 차면 새로운 페이지 read
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if(!mNextPageFlag) return;

                // getCount includes the footer once it is added, so the last position is the
                // footer row. For example, 10 classes plus the footer give a count of 11 and
                // lastItem 10, so a load starts only when the footer is on screen.
                int lastItem = getBinding().lvSpecialContent.getCount() - 1;
                // Loads only after scrolling has stopped (SCROLL_STATE_IDLE), the end is visible
                // and no task is running, so one fling starts at most one request.
                if(scrollState == SCROLL_STATE_IDLE && getBinding().lvSpecialContent.getLastVisiblePosition() >= lastItem && !mTaskIng){
                    // The page is raised before the task starts because doInBackground reads
                    // mListPage to build its request. The task rolls it back when the load fails
                    // or it is cancelled.
                    mListPage++;
                    aMyClassListTask = new MyClassListTask();
                    aMyClassListTask.execute();
                }
            }
            
            //첫 아이템이 화면에서 벗어나면 ivTopMove 표시, 아니면 숨김
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The button shows as soon as row 0 has scrolled off the top.
                if(firstVisibleItem > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }


            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Starts the first load only when the host has already passed data through setData and no
        // adapter exists yet; if setData is called later, nothing loads here.
        super.onActivityCreated(savedInstanceState);

        if(adapterMyClass == null && mJsonObject != null){
            aMyClassListTask = new MyClassListTask();
            aMyClassListTask.execute();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_class_list;
    }

    /**
     * The object must carry class_list and nextpage_flag_class in the shape doInBackground parses;
     * it is also overwritten there by each page fetched from the server.
     */
    public void setData(JSONObject jsObj){
        mJsonObject = jsObj;
    }

    @Override
    public void onClick(View v) {

        // Only the scroll-to-top button is handled; any other view is ignored.
        switch (v.getId()) {
            case R.id.iv_top_move: {
                moveTop();
                break;
            }
            default:
                break;
        }

    }

    /**
     * Jumps to the first row, then asks whichever host activity has a non-null static context,
     * checking ActivityMainTab first, to expand its video bar; any exception is caught and
     * ignored.
     */
    public void moveTop() {
        //리스트 탑으로 이동
        try {
            getBinding().lvSpecialContent.setSelection(0);

            if(ActivityMainTab.sContext != null) {
                ((ActivityMainTab) ActivityMainTab.sContext).expandBarVideo();
            } else if(ActivityProductMode.sContext != null) {
                ((ActivityProductMode) ActivityProductMode.sContext).expandBarVideo();
            }

        } catch (Exception e) {}
    }


    /**
     * Searches the adapter's rows in order and returns the title of the first row whose class
     * number equals last_class_no, or an empty string when none matches. It needs adapterMyClass
     * to have been created by a successful load.
     */
    public String getLastClassTitle(String last_class_no) {
        String s = "";
        for(int i=0; i< adapterMyClass.getCount(); i++) {
            if(last_class_no.equals(adapterMyClass.getItem(i).getClassNo())) {
                s = adapterMyClass.getItem(i).getTitle();
                break;
            }
        }
        return s;
    }


    /**
     * 리스트 아이템 클릭시 1)강좌 수강중) 해당 강의 리스트 출력 2)강좌 구매하기) 해당 강의 상품뷰로 이동
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Taps that arrive before the first load has built the adapter do nothing.
        if(adapterMyClass == null) return;

        Special.SpecialMyClass SpecialMyClass = adapterMyClass.getItem(position);

        // This pno check runs before the lesson flag, so such a row opens ActivityStoryBookMain
        // whether or not the class is being taken, passing pno and lesson_flag as extras.
        if(SpecialMyClass.getDealPno().equals("53")) { //스토리북 화면으로 이동
            Intent intent = new Intent(getContext(), ActivityStoryBookMain.class);
            intent.putExtra("pno", SpecialMyClass.getDealPno());
            intent.putExtra("lesson_flag", SpecialMyClass.getLessonFlag());
            startActivity(intent);

        } else {
            // A class being taken opens FragmentLectureList with class_no and title arguments,
            // placed in tab3 of ActivityMainTab or in fl_product of ActivityProductMode, depending
            // on which host's static context is set.
            if(SpecialMyClass.getLessonFlag()) { //코스 수강중인거니 레슨 리스트 페이지 이동.
                Bundle bundle = new Bundle();
                bundle.putString("class_no", SpecialMyClass.getClassNo());
                bundle.putString("title", SpecialMyClass.getTitle());

                Fragment frg = new FragmentLectureList();
                frg.setArguments(bundle);

                if(ActivityMainTab.sContext != null) {
                    UtilsFunction.navigateTo(ActivityMainTab.manager,R.id.tab3, frg,0,true, getString(R.string.Fragment_LectureList));
                } else if(ActivityProductMode.sContext != null){
                    UtilsFunction.navigateTo(ActivityProductMode.manager,R.id.fl_product, frg,0,true, getString(R.string.Fragment_LectureList));
                }
            } else { //아니면 강좌 구매 페이지로 이동시킴.
                // A class not being taken opens the product detail for its deal pno.
                UtilsFunction.goProductDetail(getContext(), SpecialMyClass.getDealPno());
            }
        }
    }

    /**
     * getCount and getItem read the items field rather than the superclass storage, so update can
     * replace the whole list and the ListView follows it after notifyDataSetChanged.
     */
    private class AdapterSpecialMyClass extends ArrayAdapter<Special.SpecialMyClass> {
        private final Context context;
        private ArrayList<Special.SpecialMyClass> items;
        private LayoutInflater vi;
        /**
         * A single holder field reused for whichever row getView is binding at the moment; each
         * row's own holder is kept in its view tag.
         */
        private holderClass holder;
        private final RequestManager glide;
        /**
         * Screen width read once at construction from the width entry of UtilsFunction.getDisplay,
         * and used to size every card.
         */
        private int deviceWidth;

        public AdapterSpecialMyClass(Context context, ArrayList<Special.SpecialMyClass> items, RequestManager glide) {
            super(context, R.layout.list_my_special, items);
            this.context = context;
            this.items = items;
            this.glide = glide;
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            deviceWidth = (int)UtilsFunction.getDisplay(context).get("width");
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        /**
         * Returns the adapter's live list; doInBackground copies it before appending a new page.
         */
        public ArrayList<Special.SpecialMyClass> getItemAll() {
            return items;
        }

        @Override
        public Special.SpecialMyClass getItem(int position) {
            return items.get(position);
        }

        /**
         * Replaces the shown list with the merged list from MyClassListTask and redraws.
         */
        public void update(ArrayList<Special.SpecialMyClass> list) {
            items = list;
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated, their views looked up once and stored in the tag; recycled
            // rows take their holder back from the tag.
            if (convertView == null) {
                convertView = vi.inflate(R.layout.list_my_special, null);
                holder = new holderClass();
                holder.rlAll = (RelativeLayout)convertView.findViewById(R.id.rl_all);
                holder.rlGo = (RelativeLayout)convertView.findViewById(R.id.rl_go);
                holder.tvTitle = (TextView)convertView.findViewById(R.id.tv_title);
                holder.tvDescription = (TextView)convertView.findViewById(R.id.tv_description);
                holder.tvGo = (TextView)convertView.findViewById(R.id.tv_go);
                holder.ivTitle = (ImageView)convertView.findViewById(R.id.iv_title);

                //layout setting
                ViewGroup.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The card keeps a 2.65:1 ratio. For example, with a width of 1080 and getPixels
                // returning 48, the width is 1032 and the height is (int)(1032/2.65) = 389.
                params.width = deviceWidth - UtilsFunction.getPixels(context,16);
                params.height = (int)(params.width/2.65); //530*200
                holder.rlAll.setLayoutParams(params);

                convertView.setTag(holder);
            } else {
                holder = (holderClass)convertView.getTag();
            }

            if (holder != null) {
                String imgUrl = "";
                // The lesson flag picks the on image, backgrounds, entry label and main text
                // color; otherwise the off image, purchase backgrounds, label and grey text are
                // used.
                if(items.get(position).getLessonFlag()) { //On
                    imgUrl = items.get(position).getImageUrlOn();
                    holder.rlAll.setBackgroundResource(R.drawable.bg_list_class_on_off);
                    holder.rlGo.setBackgroundResource(R.drawable.class_go);
                    holder.tvGo.setText("강의실 입장");
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                    holder.tvDescription.setTextColor(ContextCompat.getColor(context, R.color.text_main));

                } else {                      //Off
                    imgUrl = items.get(position).getImageUrlOff();
                    holder.rlAll.setBackgroundResource(R.drawable.bg_list_class_no_on_off);
                    holder.rlGo.setBackgroundResource(R.drawable.class_deal_go);
                    holder.tvGo.setText("해당 강의 보기");
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.ff999999));
                    holder.tvDescription.setTextColor(ContextCompat.getColor(context, R.color.ff999999));

                }
                holder.tvTitle.setText(items.get(position).getTitle());
                holder.tvDescription.setText(items.get(position).getDescription());

                // Glide caches the downloaded data on disk and shows the no_color color while
                // loading and on error; exceptions from the call are caught and ignored.
                try {
                    glide.load(imgUrl)
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.color.no_color)
                                    .error(R.color.no_color))
                            .into(holder.ivTitle);
                } catch(Exception e){}
            }
            return convertView;
        }
    }


    /**
     * Per-row view references stored in each row's tag, so findViewById runs only when a row is
     * inflated.
     */
    private class holderClass {
        private RelativeLayout rlAll;
        private RelativeLayout rlGo;
        private TextView tvTitle;
        private TextView tvDescription;
        private TextView tvGo;
        private ImageView ivTitle;
    }



    /**
     * The result is a three-element list holding the status code (Integer), a message (String) and
     * the merged rows; onPostExecute unpacks it by index.
     */
    private class MyClassListTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            // The dialog is skipped on the first run because that run only parses data already in
            // memory.
            if(mReData) UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            int status_code = 0;
            JSONObject jsonParse = null;
            String msg="";
            ArrayList<Object> result = new ArrayList<>();
            ArrayList<Special.SpecialMyClass> list = new ArrayList<Special.SpecialMyClass>();
            try {
                if (mReData) {
                    //기존 데이터 셋
                    if (mListPage > 1) {
                        // From page 2 on, new rows are appended to a copy of the list the adapter
                        // already holds, so the result always carries every page loaded so far,
                        // not just the new one.
                        list = new ArrayList<Special.SpecialMyClass>(adapterMyClass.getItemAll());
                    }
                    //인터넷 연결 체크
                    if (!UtilsFunction.isNetworkAvailable(getContext())) {
                        // With no network, the old rows are returned with status -99 and the page
                        // is rolled back here; onPostExecute skips its own rollback for -99, so
                        // the page is lowered once.
                        result.add(-99); //network connect fail.
                        result.add("");
                        result.add(list);
                        mListPage--;
                        return result;
                    }

                    // keys and values are parallel lists paired by index: action myclass3, page
                    // mListPage and class_type class.
                    ArrayList<String> keys = new ArrayList<>();
                    ArrayList<Object> values = new ArrayList<>();

                    values.add("myclass3");
                    keys.add("action");
                    values.add(Integer.toString(mListPage));
                    keys.add("page");
                    values.add("class");
                    keys.add("class_type");

                    AppJson appJson = new AppJson("http://learning.example/do.php/", keys, values, 5000, 10000);
                    jsonParse = appJson.getJSONObject();

                    //status
                    if (jsonParse.getString("status").equals("1")) {
                        status_code = 1;
                    } else { //network connect success but status is not "1"
                        ArrayList<Object> statusResult = UtilsFunction.network_status_0(getContext(), jsonParse);
                        status_code = (int)statusResult.get(0);
                        msg = (String)statusResult.get(1);
                    }

                    // On success the page's class_list_info replaces mJsonObject, so the parsing
                    // below reads the same shape as the JSON given to setData.
                    if (status_code == 1) {
                        JSONObject jsonResponse = jsonParse.getJSONObject("response");
                        mJsonObject = jsonResponse.getJSONObject("class_list_info");
                    }
                } else {
                    //최초 호출: setData로 전달받은 데이터 사용
                    mReData = true;
                    // The first run treats the setData JSON as a successful page 1 without a
                    // request.
                    status_code = 1;
                }

                if (status_code == 1) {
                    //추출 시작!
                    JSONArray jsArray = mJsonObject.getJSONArray("class_list");
                    // The next-page flag is refreshed on every successful parse, so the last
                    // page's false stops further scroll loads.
                    mNextPageFlag = mJsonObject.getBoolean("nextpage_flag_class");

                    // Each entry needs every key read below; a missing key throws JSONException,
                    // the status then differs from 1 and onPostExecute ignores the partly filled
                    // list.
                    for (int i = 0; i < jsArray.length(); i++) {
                        JSONObject jsonClass = jsArray.getJSONObject(i);

                        Special.SpecialMyClass SpecialMyClass =
                            new Special.SpecialMyClass(
                                    jsonClass.getString("class_no"),
                                    jsonClass.getString("sort"),
                                    jsonClass.getString("name"),
                                    jsonClass.getString("description"),
                                    jsonClass.getString("list_thumb_on"),
                                    jsonClass.getString("list_thumb_off"),
                                    jsonClass.getString("useyn"),
                                    jsonClass.getBoolean("lesson_flag"),
                                    jsonClass.getString("pno")
                            );
                        list.add(SpecialMyClass);
                    }
                    status_code = 1;
                }
            } catch (JSONException e) {
                // UtilsFunction maps JSON and other failures to status codes, which onPostExecute
                // matches against 3 and -88 for messages.
                status_code = UtilsFunction.httpJsonException(getClass().getSimpleName(),e.toString());
            } catch (Exception e) {
                status_code = UtilsFunction.httpException(getClass().getSimpleName(),e.toString(), jsonParse);
            }
            // A cancelled task returns null, which AsyncTask passes to onCancelled instead of
            // onPostExecute.
            if (isCancelled()) {
                return null;
            } else {
                result.add(status_code);
                result.add(msg);
                result.add(list);
                return result;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // Views and toasts are touched only while the fragment is still added to a live
            // activity.
            if (getLifecycleActivity() != null && isAdded()) {
                UtilsFunction.dismissDialog(mDialog,getLifecycleActivity());
                if (result != null) {
                    int status_code = (int)result.get(0);
                    String msg = (String)result.get(1);
                    ArrayList<Special.SpecialMyClass> list = (ArrayList<Special.SpecialMyClass>)result.get(2);
                    if (status_code == 1) {
                        if (list != null && list.size() > 0) {
                            if (!mIsSetAdapter) {
                                // The footer is added before setAdapter, the order older ListView
                                // versions require; it is added as not selectable.
                                getBinding().lvSpecialContent.addFooterView(footerView, getBinding().lvSpecialContent, false);
                                adapterMyClass = new AdapterSpecialMyClass(getContext(), list, Glide.with(getLifecycleActivity()));
                                getBinding().lvSpecialContent.setAdapter(adapterMyClass);
                                // list more
                                if (mListPage == 1 && !mNextPageFlag) {
                                    tvListMore.setVisibility(View.GONE);
                                } else tvListMore.setVisibility(View.VISIBLE);
                                mIsSetAdapter = true;
                            } else {
                                // Later pages pass the full merged list, not only the new rows.
                                adapterMyClass.update(list);
                                if (!mNextPageFlag) {
                                    tvListMore.setText(getString(R.string.last_class_info));
                                }
                            }
                            getBinding().lvSpecialContent.setVisibility(View.VISIBLE);
                        } else { //데이터 없음.
                            // An empty result hides the list.
                            getBinding().lvSpecialContent.setVisibility(View.GONE);
                        }
                    } else if (status_code == 3) {
                        // Status 3 shows the message from the server; status -88 and -99 show
                        // local error texts, and other codes show nothing.
                        UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                    } else if (status_code == -88) {
                        msg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                    } else if (status_code == -99) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                }

            }
            // Rolls back the page on any failure other than -99, never below 1. For example, if
            // page 3 fails with a JSON error, mListPage returns to 2 and the next scroll requests
            // page 3 again.
            if (result != null && (int) result.get(0) != 1 && (int) result.get(0) != -99 && mListPage > 1) mListPage--;
            // Cleared even when the fragment is detached, so later scrolls can load again.
            mTaskIng = false;
            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled(ArrayList<Object> result) {
            super.onCancelled(result);
            // Shows a cancellation toast only while attached, closes the dialog, rolls back the
            // page and clears mTaskIng, as a failed load does.
            if (getLifecycleActivity() != null && isAdded()) {
                UtilsFunction.showToast(getContext(),getString(R.string.info_loading_cancel),Toast.LENGTH_SHORT);
            }
            UtilsFunction.dismissDialog(mDialog,getLifecycleActivity());
            if (mListPage > 1) mListPage--;
            mTaskIng = false;
        }
    }
}
