/*
 * Shows the signed-in user's purchased lectures. On create, and on resume when the static sUpdate
 * flag is set, payList fetches the pay list through Retrofit. Each entry becomes two rows, an
 * order-number header and a lecture row with derived due-date, price and state texts, and these
 * rows go to the inner RecyclerView adapter. Failures, an empty list or no login show the shared
 * empty panel instead. Its single tvAgain button is routed by onClick to login, to a tab in
 * ActivityMainTab, or back into payList. mTaskIng blocks overlapping loads, and cancelling the
 * progress dialog cancels the call in flight.
 */
package com.obnevan.amgigorae.specialContent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialMyLectureBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.tab.FragmentTabMySpecial;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivitySpecialMyLecture extends BaseDataBindingAppCompatActivity<ActivitySpecialMyLectureBinding> implements View.OnClickListener {

    /**
     * Static so other screens can ask for a reload; payList clears it at its start, and onResume
     * reloads only while it is true.
     */
    public static boolean sUpdate; //리스트 새로 받기

    private CustomProgressDialog mDialog;
    /**
     * Kept in a field so the dialog's cancel listener can reach it; replaced on each payList run
     * that gets past the login and network checks.
     */
    private Call<JsonResponseData> payListCall = null;

    /**
     * Count of pay_list entries from the last parse, not of adapter rows, which is twice this;
     * onClick reads 0 here as the empty-list case.
     */
    private int totalCount = 0; //전체카운트
    /**
     * Set just before the request starts and cleared on the offline path, in onResponse and in
     * onFailure, so repeated clicks or onResume cannot start a second call meanwhile.
     */
    private boolean mTaskIng = false; //로딩관련 변수
    private boolean mIsSetAdapter = false; //어댑터 설정 여부
    /**
     * Decided in onClick before finishing and read later by mHandlerMoveProductTab to choose
     * between resetting the product pager and switching tabs.
     */
    private boolean mIsCurrentTabOk = false; //현재 탭이 강의 탭인지 여부
    /**
     * Set only by onFailure; with totalCount 0 it keeps tvAgain from acting as the go-to-lectures
     * button, so the click reloads instead.
     */
    private boolean mIsAgainList = false; //다시 리스트 가져오기

    private AdapterMyLecture adapterMyLecture;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_special_my_lecture;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without ActivityIntro.sAppDown the screen closes with no animation before any views or
        // loading are set up.
        if(!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        mDialog = CustomProgressDialog.buildDialog(this);
        // Cancelable so the back key dismisses the progress dialog, which triggers the cancel
        // listener below.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {//cancel 관련 리스너
            @Override
            public void onCancel(DialogInterface dialog) {
                // Only a call that has been executed is cancelled; onFailure then sees isCanceled
                // and shows the loading-cancelled text.
                if(payListCall != null && payListCall.isExecuted())
                    payListCall.cancel();
            }
        });

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);

        getBinding().includeTitle.tvTitle.setText("수강 내역");

        payList();
    }

    /**
     * Returns at once while a load is running; otherwise it checks login and network first, and
     * only then builds a request.
     */
    private void payList(){
        if(mTaskIng)
            return;

        //초기화
        sUpdate = false;
        // Cleared here so that an earlier transport failure no longer counts once a new load
        // begins; onFailure sets it again.
        mIsAgainList = false;

        // No logged-in user: the panel becomes a login prompt and no request is made; onClick
        // opens ActivityLogin in this state.
        if(AppConst.loginNo == 0){
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
            getBinding().includeEmpty.tvAgain.setText(getString(R.string.info_again_login_button));
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_need_login));
            getBinding().includeEmpty.ivEmpty.setVisibility(View.GONE);

            return;
        }
        // The flag is raised before the dialog is shown, so a second call arriving during the
        // check returns immediately.
        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, this);

        // Offline exit releases the flag and the dialog here, because no callback will run for
        // this path.
        if(!UtilsFunction.isNetworkAvailable(this)){
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);

            loadingSuccess(false);
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));

            return;
        }

        HttpConnector connector = new HttpConnector("https://api.example/do.php/", 5000, 10000);
        Retrofit retrofit = connector.getRetrofit();

        // A new connector, Retrofit instance and API proxy are built on every load.
        Api.PayListAPI api = retrofit.create(Api.PayListAPI.class);

        // Assigned before enqueue so a cancel from the dialog can reach this exact call.
        payListCall = api.getPayList(Api.buildDefaultParams());
        payListCall.enqueue(new retrofit2.Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> _response) {
                // Any status other than 200, even another 2xx, is an error; a 500 appends " HTTP
                // error code : 500" to the message.
                if (_response.code() != 200) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivitySpecialMyLecture.this);
                    loadingSuccess(false);
                    String result = " HTTP error code : " + String.valueOf(_response.code());
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + result);
                } else {
                    /**
                     * 넘겨받은 데이터 처리
                     */
                    JsonResponseData data = _response.body();
                    // Status 1 means the body holds pay_list; other statuses go to apiStatusFail
                    // below.
                    if(data.getStatus() == 1){//data 가져오기 성공
                        JSONObject body = null;
                        int nResultCode;

                        try {
                            // The body is serialized with toJson and parsed again with org.json so
                            // fields can be read by key; a missing key throws JSONException, which
                            // is caught below.
                            body = new JSONObject(data.toJson());

                            JSONArray jArray = body.getJSONArray("pay_list");
                            ArrayList<Special.SpecialMyLecture> lectureList = new ArrayList<>();

                            // Set before rows are built, so it keeps the entry count even if a
                            // later entry fails to parse.
                            totalCount = jArray.length();

                            // Empty list: the list is hidden and tvAgain is widened to 117 through
                            // getPixels and relabelled as the go-to-lectures button, which onClick
                            // handles because totalCount is 0.
                            if(totalCount == 0){
                                getBinding().rvMyLecture.setVisibility(View.GONE);
                                getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);

                                RelativeLayout.LayoutParams rele = (RelativeLayout.LayoutParams) getBinding().includeEmpty.tvAgain.getLayoutParams();
                                rele.width = UtilsFunction.getPixels(ActivitySpecialMyLecture.this, 117);
                                getBinding().includeEmpty.tvAgain.setLayoutParams(rele);

                                getBinding().includeEmpty.tvAgain.setText(getString(R.string.info_again_go_lecture));
                                getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_no_my_lecture));
                                getBinding().includeEmpty.ivEmpty.setVisibility(View.GONE);
                            }else {
                                getBinding().rvMyLecture.setVisibility(View.VISIBLE);
                                getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);

                                for(int i=0;  i<totalCount; i++){
                                    // Each entry must hold a trade_info object; without it
                                    // JSONException ends the whole parse.
                                    JSONObject tradeInfo = jArray.getJSONObject(i).getJSONObject("trade_info");

                                    String method;

                                    // Falls back to an empty method when the key is absent or JSON
                                    // null, so later equals checks never run on null.
                                    if(!tradeInfo.isNull("method") && tradeInfo.has("method"))
                                        method = tradeInfo.getString("method");
                                    else
                                        method = "";

                                    //주문번호 표시용 항목
                                    Special.SpecialMyLecture lecture = new Special.SpecialMyLecture("", "", "", "", tradeInfo.getString("oid"), "", method, true, false);
                                    // Every entry adds two rows: this header flagged isOrder,
                                    // carrying only oid and method, and then the lecture row added
                                    // at the end of the loop.
                                    lectureList.add(lecture);

                                    // new_flag "0" marks an entry as expired for deposit orders
                                    // and as not new for the row's isNew flag.
                                    String newFlag = tradeInfo.getString("new_flag");

                                    //판매상태에 정보 넣기 ---------------------------------------------------
                                    String dueDate = "클릭해서 입금정보 확인";

                                    // A price containing a dot is shown as dollars and paid; any
                                    // other price goes through Integer.parseInt, so a non-numeric
                                    // value throws and lands in the generic Exception catch.
                                    String price = tradeInfo.getString("price");
                                    String pay = "";

                                    if(price.contains(".")){
                                        pay = "$"+price+" 결제완료";
                                    }else {
                                        price = UtilsFunction.getNumberFormat(Integer.parseInt(price));
                                        // For "무통장" entries new_flag decides the text: "0" gives
                                        // the expired due date and price text, any other value
                                        // gives the formatted price followed by "원 입금필요".
                                        if(method.equals("무통장")){
                                            if(newFlag.equals("0")) {
                                                dueDate = "입금기간 만료";
                                                pay = price + "원 입금기간 만료";
                                            } else
                                                pay = price + "원 입금필요";
                                        }
                                        else
                                            pay = price + "원 결제완료";
                                    }

                                    // Stays "1" when there is no lesson_info; the adapter treats
                                    // only "2" as available.
                                    String lectureState = "1";

                                    // A non-empty lesson_info overrides the due date with its
                                    // edate and the state, and always shows the price as paid,
                                    // even for a deposit order marked expired above.
                                    if(!jArray.getJSONObject(i).isNull("lesson_info")) {
                                        JSONObject jObject = jArray.getJSONObject(i).getJSONObject("lesson_info");
                                        if (jObject.length() > 0) { //수강 일떄
                                            dueDate = jObject.getString("edate") + "까지 수강 가능";
                                            lectureState = jObject.getString("state");
                                            if (price.contains("."))
                                                pay = "$" + price + " 결제완료";
                                            else
                                                pay = price + "원 결제완료";
                                        }
                                    }
                                    //-----------------------------------------------------------------------------------------

                                    Special.SpecialMyLecture lec = new Special.SpecialMyLecture(tradeInfo.getString("pno"),
                                            tradeInfo.getString("tname"), dueDate, pay, tradeInfo.getString("oid"), lectureState, method, false, !newFlag.equals("0"));
                                    // isNew is true for any new_flag other than "0".
                                    lectureList.add(lec);
                                }

                                // The adapter is built only on the first response with rows. Later
                                // successful loads hand the new lectureList to the existing
                                // adapter.
                                if(!mIsSetAdapter){
                                    // With totalCount above 0 each entry adds two rows, so the
                                    // list is never empty here; mIsSetAdapter becomes true in
                                    // either case.
                                    if(lectureList.size() != 0) {
                                        adapterMyLecture = new AdapterMyLecture(lectureList);
                                        getBinding().rvMyLecture.setAdapter(adapterMyLecture);
                                    }
                                    mIsSetAdapter = true;
                                }else if(adapterMyLecture != null){
                                    adapterMyLecture.items = lectureList;
                                    adapterMyLecture.notifyDataSetChanged();
                                }

                                loadingSuccess(true);
                            }
                            // Reached only when the whole parse ran without throwing; an empty
                            // list and a filled list both count as success here.
                            nResultCode = 1;
                        } catch (JSONException e) {
                            nResultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                        } catch (Exception e){
                            nResultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), body);
                        }

                        if(nResultCode != 1){
                            // Any caught exception replaces the panel text with the second element
                            // returned by http_connect_error and shows the retry state.
                            String resultMsg = (String) UtilsFunction.http_connect_error(ActivitySpecialMyLecture.this, getClass().getSimpleName()).get(1);

                            getBinding().includeEmpty.tvEmpty.setText(resultMsg);
                            loadingSuccess(false);
                        }
                    }else {
                        // apiStatusFail turns the server's action and reason into a code and
                        // message; only code 3 puts its message in the panel, and other codes keep
                        // the current text.
                        HashMap<String, String> result = UtilsFunction.apiStatusFail(ActivitySpecialMyLecture.this, data.getAction(), data.getReason());
                        int nResultCode = Integer.valueOf(result.get("resultCode"));
                        String resultMessage = result.get("reasonFail");

                        if(nResultCode == 3)
                            getBinding().includeEmpty.tvEmpty.setText(resultMessage);

                        loadingSuccess(false);
                    }

                    // Both status branches reach these lines, so the flag and dialog are released
                    // whether parsing succeeded or not.
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivitySpecialMyLecture.this);
                }
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String resultMsg;
                // A cancel started from the dialog shows the loading-cancelled text; other
                // failures get a message built from the throwable.
                if(call.isCanceled())
                    resultMsg = getString(R.string.info_loading_cancel);
                else
                    resultMsg = UtilsFunction.retrofitFailMsg(ActivitySpecialMyLecture.this, t.getMessage());

                getBinding().includeEmpty.tvEmpty.setText(resultMsg);
                loadingSuccess(false);
                mTaskIng = false;
                // With this set, the next tvAgain click reloads even though totalCount may still
                // be 0.
                mIsAgainList = true;
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialMyLecture.this);
            }
        });
    }

    /**
     * Only toggles the empty panel; on failure it resets the button to retry and shows the image,
     * while each caller sets the message text itself.
     */
    private void loadingSuccess(boolean isSuccess){
        if(isSuccess)
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        else{
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
            getBinding().includeEmpty.tvAgain.setText("다시 시도");
            getBinding().includeEmpty.ivEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case  R.id.rl_back:
                finish();
                break;
            case R.id.tv_again:
                // Checked in order: no login opens the login screen; an empty list with no
                // transport failure closes this screen and moves ActivityMainTab toward lectures;
                // anything else reloads.
                if(AppConst.loginNo == 0)
                    startActivity(new Intent(this, ActivityLogin.class));
                else if(totalCount == 0 && !mIsAgainList) {
                    // Does nothing when ActivityMainTab.sContext is null, so this click neither
                    // reloads nor closes the screen.
                    if(ActivityMainTab.sContext != null) {
                        ActivityMainTab activityMainTab = (ActivityMainTab) ActivityMainTab.sContext;
                        activityMainTab.closeDrawer();
                        // Tab 2 is the tab the handler would switch to, so when it is already
                        // current only the product pager is reset to page 0.
                        if(ActivityMainTab.sCurrentTab == 2) {
                            mIsCurrentTabOk = true;
                            finish();
                        }
                        else {
                            mIsCurrentTabOk = false;
                            finish();
                        }
                        // The tab change is posted 200 ms after finish is requested; the message
                        // stays queued on the main looper and still runs while this screen closes.
                        mHandlerMoveProductTab.sendEmptyMessageDelayed(0, 200);
                    }
                }
                else
                    payList();
                break;
        }
    }

    //시간을 벌기 위한 핸들러
    Handler mHandlerMoveProductTab = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(mIsCurrentTabOk)
                ((ActivityMainTab) ActivityMainTab.sContext).changeProductPager(0);
            else {
                // The flag and the target tab are set before changeTab is called.
                FragmentTabMySpecial.sDirectBannerDeal = true;
                ActivityMainTab.sCurrentTab = 2;
                ((ActivityMainTab) ActivityMainTab.sContext).changeTab();
            }
            // Drops any other queued what-0 messages, so several clicks within 200 ms switch only
            // once.
            mHandlerMoveProductTab.removeMessages(0);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume after onCreate the flag is normally already false, because payList
        // cleared it; it is cleared again here even if payList returned early.
        if(sUpdate) {//갱신 요청 시 리스트 다시 받기
            payList();
            sUpdate = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so all keys are consumed: back finishes, the volume keys
        // adjust the music stream with the system volume UI, and any other key does nothing.
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioUpManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioUpManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioDownManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioDownManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }

        return true;
    }

    /**
     * items is replaced wholesale from the load callback, followed by notifyDataSetChanged.
     */
    private class AdapterMyLecture extends RecyclerView.Adapter<AdapterMyLecture.ViewHolder> {
        private ArrayList<Special.SpecialMyLecture> items;

        public AdapterMyLecture(ArrayList<Special.SpecialMyLecture> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_my_lecture, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Binds the model to the row's specialMyLecture variable; the visibility and icons
            // below are set by hand.
            holder.getBinding().setVariable(BR.specialMyLecture, items.get(position));

            //무통장 결제의 수강가능 처리 ----------------------------------------------------------------------------
            if(items.get(position).getIsOrder()){
                holder.rlLectureInfo.setVisibility(View.GONE);
                holder.rlOrderNo.setVisibility(View.VISIBLE);
            }else{
                holder.rlLectureInfo.setVisibility(View.VISIBLE);
                holder.rlOrderNo.setVisibility(View.GONE);
            }

            // For "무통장" entries, state 1 shows the wait icon if new and expired otherwise, and
            // state 2 shows available; e.g. a deposit with no lesson_info and new_flag "1" shows
            // wait. Other methods are available only on state 2.
            if(items.get(position).getMethod().equals("무통장")){
                if(items.get(position).getLectureState().equals("1")) {
                    if(items.get(position).getIsNew())
                        holder.ivDueDate.setBackgroundResource(R.drawable.icon_special_wait);
                    else
                        holder.ivDueDate.setBackgroundResource(R.drawable.icon_special_expired);
                }
                else if(items.get(position).getLectureState().equals("2"))
                    holder.ivDueDate.setBackgroundResource(R.drawable.icon_special_available);
                else
                    holder.ivDueDate.setBackgroundResource(R.drawable.icon_special_expired);
            }
            else {
                if(items.get(position).getLectureState().equals("2"))
                    holder.ivDueDate.setBackgroundResource(R.drawable.icon_special_available);
                else
                    holder.ivDueDate.setBackgroundResource(R.drawable.icon_special_expired);
            }

            if(items.get(position).getIsNew())
                holder.ivNew.setVisibility(View.VISIBLE);
            else
                holder.ivNew.setVisibility(View.GONE);

            //item 클릭 이벤트 처리
            holder.rlLectureInfo.setTag(position);
            // The click reads the position from the view tag set just above, then opens the detail
            // screen with that row's oid.
            holder.rlLectureInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActivitySpecialMyLecture.this, ActivitySpecialMyLectureDetail.class);
                    intent.putExtra("oid", items.get((int)v.getTag()).getOrderNo());

                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Twice the number of pay_list entries, because of the header row per entry.
            return items.size();
        }

        /**
         * Looks up the four views once per holder and keeps the data binding used by
         * onBindViewHolder.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;

            private RelativeLayout rlLectureInfo, rlOrderNo;
            private ImageView ivDueDate, ivNew;

            public ViewHolder(View v) {
                super(v);
                rlLectureInfo = (RelativeLayout) v.findViewById(R.id.rl_lecture_info);
                rlOrderNo = (RelativeLayout) v.findViewById(R.id.rl_order_no);
                ivDueDate = (ImageView) v.findViewById(R.id.iv_due_date);
                ivNew = (ImageView) v.findViewById(R.id.iv_new);

                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }
}
