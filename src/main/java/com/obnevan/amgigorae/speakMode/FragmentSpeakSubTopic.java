/*
 * Loads the sub-topic list of the selected main topic from the server, shows it under the topic
 * image, designer and description, and opens ActivitySpeakList for a tapped sub-topic. topicInfo
 * fetches and parses the list, stores the last studied row in lastLocationNo and hands the rows to
 * setUi; notificationMoveSpeakPlay may then open that row by itself. A tap on an open row goes
 * through a subscription dialog or straight to startChapter, where paid rows must pass deviceCheck
 * before chapterInfo launches the screen. Dialog results come back through onActivityResult, which
 * resumes with the saved selectPosition. The mTaskIng flag is shared by both network calls and the
 * click handlers, so a second request or tap is ignored while one is running.
 */
package com.obnevan.amgigorae.speakMode;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentSpeakSubTopicBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSpecialDevice;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSpeakSubTopic extends BaseDataBindingFragment<FragmentSpeakSubTopicBinding> implements View.OnClickListener {

    /**
     * Static reload request: onResume calls topicInfo while it is true, topicInfo sets it back to
     * false, and onActivityResult sets it after the subscription dialog returns OK.
     */
    public static boolean sUpdate;

    private AdapterSpeakSub adapterSpeakSub;
    private LinearLayoutManager layoutManager;

    /**
     * Built in onViewCreated and shown for both requests; cancelling it aborts only subInfoCall,
     * not the device check call.
     */
    private CustomProgressDialog mDialog;
    /**
     * Kept so the dialog's cancel listener can abort the list request; cancelling makes onFailure
     * run with isCanceled true.
     */
    private Call<JsonResponseData> subInfoCall = null;

    /**
     * Product number from the list response; "0" (or null) means none, and tapping a locked row
     * then shows a toast instead of the product page.
     */
    private String pno = "0";
    private String topicImage = "";
    private String topicDesignCreator = "";
    private String topicDescription = "";
    /**
     * Only the value "N" makes a paid row show the subscription dialog before opening.
     */
    private String subscriptionUse = "N"; // Y,N
    /**
     * Filled from the optional "didx" field of the device check and sent as the "deviceKey" extra;
     * stays empty if that field never arrives.
     */
    private String deviceKey = "";

    /**
     * Index into the adapter's list, -1 when unknown; drives the highlighted row, the initial
     * scroll and the automatic open, and chapterInfo moves it to the row being opened.
     */
    private int lastLocationNo = -1; // 마지막 수강 정보
    /**
     * Remembers the tapped row while a dialog activity is open, so onActivityResult can call
     * startChapter with it.
     */
    private int selectPosition = 0; // 선택 소주제 줄번호
    /**
     * Read again on each topicInfo; sent as the language parameter and used for the subscription
     * dialog's language extra.
     */
    private int viewLanguage = 0;

    /**
     * Busy flag: set when a request starts and cleared on every path that ends it, so taps and new
     * requests are dropped meanwhile.
     */
    private boolean mTaskIng = false;
    /**
     * False until the first non-empty list builds the adapter; later loads only swap the adapter's
     * items.
     */
    private boolean isSetAdapter = false;
    /**
     * Makes onActivityCreated load the list only once per fragment instance.
     */
    private boolean mReData = false;
    /**
     * While true, paid rows skip deviceCheck and go straight to chapterInfo; it is set after a
     * passing device check and also when a free row is opened.
     */
    private boolean mIsDeviceCheckOK = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_speak_sub_topic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog must exist before the listeners below and topicInfo use it.
        mDialog = CustomProgressDialog.buildDialog(getContext());

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);

        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // isExecuted is true once enqueue has run, so a cancel before any request is a
                // no-op.
                if (subInfoCall != null && subInfoCall.isExecuted()) {
                    subInfoCall.cancel();
                }
            }
        });

        getBinding().rvSubTopic.setHasFixedSize(true);

        // main image size
        int width =  UtilsFunction.getDisplay(getContext()).get("width");
        // Fits the main image to the screen width with height width / 1.777; a 1080-pixel width
        // gives 1080 / 1.777 = 607.7, cast to 607.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = (int)(width / 1.777f);
        getBinding().ivMainTopic.setLayoutParams(params);
        // The foreground and background images share the same params object, so both get the same
        // size.
        getBinding().ivMainTopicBg.setLayoutParams(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 최초 한번만 불러옴
        if (!mReData) {
            // The flag is set right after the call, so a second onActivityCreated on the same
            // instance does not reload.
            topicInfo(); // 주제 정보
            mReData = true;
        }
    }

    /**
     * Requests the sub-topic list for AppConst.selectMainTopicNo, parses it into Speak.SubTopic
     * rows and fills the screen, or shows an error text in the empty panel; it ends by trying the
     * automatic open.
     */
    private void topicInfo() {

        // Ignored while another request runs; sUpdate then stays as it was, so a pending reload is
        // kept for the next onResume.
        if (mTaskIng) {
            return;
        }
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, getLifecycleActivity());

        // Cleared before the request so a later onResume does not fetch the same list again.
        sUpdate = false;

        // Offline: the flag and dialog are reset and the empty panel shows the network message; no
        // request is made.
        if (!UtilsFunction.isNetworkAvailable(getContext())) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            loadingSuccess(false);
            getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
            return;
        }

        HttpConnector httpConnector = new HttpConnector("http://service.example/do.php/", 5000, 10000);
        Api.SpeakSubListAPI api = httpConnector.getRetrofit().create(Api.SpeakSubListAPI.class);

        viewLanguage = (int) UtilsFunction.getViewOptionSpeak(getContext()).get("language");

        // The language goes out as a string, for example viewLanguage 2 becomes "2".
        subInfoCall = api.getSpeakSubList(Api.buildDefaultParams(), AppConst.selectMainTopicNo, String.valueOf(viewLanguage));
        subInfoCall.enqueue(new Callback<JsonResponseData>() {

            String msg;

            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Detached fragment: only the busy flag is cleared, because no view or resource
                // may be touched.
                if (getLifecycleActivity() == null || !isAdded()) {
                    mTaskIng = false;
                    return;
                }
                // Any status other than 200 shows the code after the error text, for example a 500
                // adds " HTTP error code : 500".
                if (response.code() != 200) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                    loadingSuccess(false);

                    msg = " HTTP error code : " + String.valueOf(response.code());
                    getBinding().tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + msg);
                    return;
                }

                JsonResponseData res = response.body();
                // Status 1 means success; any other status goes to apiStatusFail below.
                if (res.getStatus() == 1) {

                    ArrayList<Speak.SubTopic> items = new ArrayList<Speak.SubTopic>();

                    int parsingResult = 0;
                    JSONObject jsonObject = null;
                    try {
                        int lastSubNo = 0;
                        jsonObject = new JSONObject(res.toJson());

                        pno = jsonObject.getString("pno");
                        subscriptionUse = jsonObject.getString("subscription_use");


                        // 0 means no last sub-topic, so no row is matched in the loop below.
                        lastSubNo = jsonObject.getInt("last_sub_no");

                        // 푸시로 실행된 경우 수신된 소주제 번호 사용
                        try {
                            // If the pushed number does not parse, the exception is swallowed and
                            // lastSubNo keeps the server value.
                            if (ActivityNonAction.sIsSpeakPushQuiz || ActivityNonAction.sIsSpeakPushStudy) {
                                lastSubNo = Integer.parseInt(ActivityNonAction.speakSubTopicNo);
                            }
                        } catch (Exception e) {

                        }

                        // 주제 정보
                        JSONObject jsonMainTopoinfo = jsonObject.getJSONObject("main_topic_info");

                        // 주제명이 없을 경우에만 사용
                        if (AppConst.selectMainTopicName.equals(""))
                            AppConst.selectMainTopicName = jsonMainTopoinfo.getString("topic_name");

                        // Kept in fields because setUi, not this callback, puts them on screen.
                        topicImage = jsonMainTopoinfo.getString("sub_topic_image");
                        topicDesignCreator = jsonMainTopoinfo.getString("topic_design_creator");
                        topicDescription = jsonMainTopoinfo.getString("topic_description");

                        // 소주제 정보
                        JSONArray jsonDatas = jsonObject.getJSONArray("sub_topic_list");
                        // Builds one row per array entry, with seq parsed from a string, and finds
                        // the last studied row.
                        int datalength = jsonDatas.length();
                        boolean exitLast = false;
                        for(int i=0; i<datalength; i++) {
                            JSONObject dataObj = jsonDatas.getJSONObject(i);
                            items.add(new Speak.SubTopic(
                                    dataObj.getString("sub_topic_no"),
                                    dataObj.getString("sub_topic_name"),
                                    dataObj.getInt("sentence_count"),
                                    dataObj.getInt("right_count"),
                                    dataObj.getString("percent"),
                                    dataObj.getString("payment"),
                                    dataObj.getInt("open"),
                                    Integer.parseInt(dataObj.getString("seq")),
                                    false
                            ));
                            // Only the first match is taken, and the match compares strings: with
                            // lastSubNo 57 and rows "12", "57", "90", lastLocationNo becomes 1;
                            // with no match it keeps its earlier value.
                            if (lastSubNo != 0 && !exitLast) {
                                if (dataObj.getString("sub_topic_no").equals(String.valueOf(lastSubNo))) {
                                    exitLast = true;
                                    lastLocationNo = i;
                                }
                            }
                        }

                        // Shows the list before filling it; an empty array still makes the list
                        // visible and setUi then only shows a toast.
                        loadingSuccess(true);
                        setUi(items);

                        // Reached only when no exception was thrown while parsing or filling the
                        // screen.
                        parsingResult = 1;

                    } catch (JSONException e) {
                        // The helpers return a result code; any value other than 1 falls into the
                        // generic error text below.
                        parsingResult = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                    } catch (Exception e){
                        parsingResult = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
                    }

                    if (parsingResult != 1) {
                        // Element 1 of the list returned by http_connect_error is used as the
                        // message shown in the empty panel.
                        String msg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                        getBinding().tvEmpty.setText(msg);
                        loadingSuccess(false);
                    }

                } else {

                    // apiStatusFail turns the server action and reason into a resultCode and text;
                    // only codes 3, 77 and 66 get a reaction here, and other codes change nothing
                    // on screen.
                    HashMap<String, String> errorMap = UtilsFunction.apiStatusFail(getContext(), res.getAction(), res.getReason());

                    int resultCode = Integer.valueOf(errorMap.get("resultCode"));
                    String reasonFail = errorMap.get("reasonFail");

                    if (resultCode == 3) {
                        getBinding().tvEmpty.setText(reasonFail);
                    } else if (resultCode == 77) {
                        Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
                        startActivity(intent);
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }

                // Both the success and the status-failure paths end here; the HTTP error path
                // already returned.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                // Runs after mTaskIng is cleared because notificationMoveSpeakPlay returns early
                // while the flag is set.
                notificationMoveSpeakPlay();
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // Only an attached fragment updates its views; a cancel from the progress dialog
                // shows the loading-cancel text instead of the failure message.
                if (getLifecycleActivity() != null && isAdded()) {

                    String msg = "";
                    if (call.isCanceled()) {
                        msg = getString(R.string.info_loading_cancel);
                    } else {
                        msg = UtilsFunction.retrofitFailMsg(getContext(), t.getMessage());
                    }

                    getBinding().tvEmpty.setText(msg);
                    loadingSuccess(false);

                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                }
            }
        });

    }

    /**
     * The empty panel and the list are always shown one at a time: true shows the list, false
     * shows the panel.
     */
    private void loadingSuccess(boolean isSuccess) {
        if (isSuccess) {
            getBinding().rlEmpty.setVisibility(View.GONE);
            getBinding().rvSubTopic.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlEmpty.setVisibility(View.VISIBLE);
            getBinding().rvSubTopic.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the topic name in the title, then either builds the adapter and header on the first
     * load or replaces the adapter's rows on later loads.
     */
    private void setUi(ArrayList<Speak.SubTopic> itemsSub) {

        // 타이틀에 주제명 표시
        getBinding().includeTitle.tvTitle.setText(AppConst.selectMainTopicName);

        // A null or empty list only shows a toast; header and adapter stay as they were.
        if (itemsSub != null && itemsSub.size() != 0) {

            // 리스트가 추가되어야 하는경우, 이미 추가되어 있다면 자료를 리스트에 넣어줌
            if (!isSetAdapter) {
                // Any exception from the image load is swallowed; the placeholder and the error
                // image both use the same color resource.
                try{
                    Glide.with(this)
                            .load(topicImage)
                            .apply(new RequestOptions().placeholder(R.color.no_color).error(R.color.no_color))
                            .into(getBinding().ivMainTopic);
                } catch (Exception e) {}

                getBinding().tvDesignBy.setText(topicDesignCreator);
                getBinding().rlDesignBy.setVisibility(View.VISIBLE);
                getBinding().tvTopicDescription.setText(topicDescription);

                adapterSpeakSub = new AdapterSpeakSub(itemsSub);
                getBinding().rvSubTopic.setAdapter(adapterSpeakSub);

                layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                getBinding().rvSubTopic.setLayoutManager(layoutManager);

                // 마지막 수강 정보
                if (lastLocationNo > 2)
                    getBinding().rvSubTopic.scrollToPosition(lastLocationNo - 2);

                isSetAdapter = true;
            } else {
                if (adapterSpeakSub != null) {
                    // Reloads replace only the rows; the image, designer and description set on
                    // the first load are not updated.
                    adapterSpeakSub.updateItems(itemsSub);
                }
            }

        } else {
            UtilsFunction.showToast(getContext(), "소주제가 없습니다.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Binds each sub-topic row: a lock icon or a score, a highlighted title for lastLocationNo,
     * and a click handler that sends the user to the right flow.
     */
    private class AdapterSpeakSub extends RecyclerView.Adapter<AdapterSpeakSub.ViewHolder> {

        /**
         * The same list object that setUi passed in; updateItems swaps it for a new one.
         */
        private ArrayList<Speak.SubTopic> items;

        public AdapterSpeakSub(ArrayList<Speak.SubTopic> items) {
            this.items = items;
        }

        public void updateItems(@NonNull ArrayList<Speak.SubTopic> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Removes the row and refreshes the whole list; ArrayList throws if the index is out of
         * range.
         */
        public void deleteItems(int deletePosion) {
            items.remove(deletePosion);
            notifyDataSetChanged();
        }

        public ArrayList<Speak.SubTopic> getItemAll() {return this.items;}

        /**
         * No bounds check here; startChapter clamps the position before calling it.
         */
        public Speak.SubTopic getItem(int position) {return this.items.get(position);}

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_speak_sub, parent, false);

            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            // Recycled holders keep their old rules, so the LEFT_OF anchor of the title is set
            // again on every bind, pointing at whichever view is visible.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();

            // In binding only 0 counts as locked; every other value shows the open layout.
            if (items.get(position).getOpen() == 0) { // open 0 : 락이미지 보임
                holder.tvQuizProgress.setVisibility(View.GONE);
                holder.ivLock.setVisibility(View.VISIBLE);
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.iv_lock);
            } else {
                // With no right answers the score is hidden; otherwise the server's percent string
                // is shown as it came.
                if (items.get(position).getRightCount() == 0) {
                    holder.tvQuizProgress.setVisibility(View.GONE);
                } else {
                    holder.tvQuizProgress.setVisibility(View.VISIBLE);
                    holder.tvQuizProgress.setText(items.get(position).getPercent());
                }
                holder.ivLock.setVisibility(View.GONE);
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_quiz_progress);
            }
            holder.tvTitle.setLayoutParams(layoutParams);
            holder.tvTitle.setText(items.get(position).getSubTopicName());

            // Both branches set a color, so a recycled holder never keeps the highlight of a
            // different row.
            if (lastLocationNo > -1 && lastLocationNo == position) {
                holder.tvTitle.setTextColor(ContextCompat.getColor(holder.tvTitle.getContext(), R.color.title));
            } else {
                holder.tvTitle.setTextColor(ContextCompat.getColor(holder.tvTitle.getContext(), R.color.text_main));
            }

            // The bound position is stored in the tag and read back at click time.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTaskIng) {
                        return;
                    }

                    int pos = (int) v.getTag();
                    // Clicks treat only 1 as open; every other value goes to the product branch.
                    if (getItem(pos).getOpen() == 1) {
                        // 구매여부가 필요함 && 구독없음이어야 함
                        if (getItem(pos).getPayment().equals("Y") && subscriptionUse.equals("N")) {
                            selectPosition = pos;
                            Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 68);
                            intent.putExtra("language", UtilsFunction.getCopyCurrentLanguage1(viewLanguage, 1));
                            startActivityForResult(intent, 3);
                        }
                        else {
                            startChapter(pos);
                        }
                    } else {
                        // A locked row opens the product page for pno; a null or "0" pno only
                        // gives a toast.
                        if (pno != null && !pno.equals("0")) {

                            UtilsFunction.goProductDetail(getContext(), pno);

                        } else {
                            UtilsFunction.showToast(getContext(), "상품정보가 잘못되었습니다.", Toast.LENGTH_SHORT);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the three row views found by id, along with a data binding for the same item view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private final ViewDataBinding binding;

            private TextView tvTitle, tvQuizProgress;
            private ImageView ivLock;

            public ViewHolder(View v) {
                super(v);

                tvTitle = (TextView) v.findViewById(R.id.tv_title);
                tvQuizProgress = (TextView) v.findViewById(R.id.tv_quiz_progress);
                ivLock = (ImageView) v.findViewById(R.id.iv_lock);

                this.binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }



    /**
     * Opens a row, clamping a too-large position to the last row: with 5 rows, 7 becomes 4;
     * nothing happens before the adapter exists.
     */
    private void startChapter(int position) {

        if (adapterSpeakSub != null) {

            if (position >= adapterSpeakSub.getItemCount())
                position = adapterSpeakSub.getItemCount() - 1;

            // 유료 챕터라면 기기등록 처리후 진행
            if (adapterSpeakSub.getItem(position).getPayment().equals("Y")) {
                if (mIsDeviceCheckOK) {
                    chapterInfo(position);
                } else {
                    deviceCheck(position);
                }
            } else {
                mIsDeviceCheckOK = true;
                chapterInfo(position);
            }
        }
    }


    /**
     * Stops any other sub-topic playback, moves the highlight to the row, publishes the chosen
     * sub-topic through static fields and starts ActivitySpeakList.
     */
    private void chapterInfo(int position) {

        // Set to "speak_general" on each open through this path.
        ActivitySpeakList.sActionType = "speak_general";

        // Play_state 1 : 재생중
        if (!ActivityNonAction.sIsSpeakPlay && PlayServiceSpeak.sContext != null && PlayServiceSpeak.Play_state == 1) {
           ((PlayServiceSpeak) PlayServiceSpeak.sContext).stop();
        }

        // Moves the highlight to the opened row and redraws the list.
        if (!ActivityNonAction.sIsSpeakPlay && adapterSpeakSub != null) { // 다른 소주제로 재생한다면
            lastLocationNo = position;
            adapterSpeakSub.notifyDataSetChanged();
        }

        Intent intent = new Intent(getContext(), ActivitySpeakList.class);

        // The payment flag, number and name of the row go into AppConst, and the number also into
        // FragmentSpeakMode.lastSubNo, before the activity starts.
        Speak.SubTopic item = adapterSpeakSub.getItem(position);

        AppConst.selectSubPayment = item.getPayment(); //  소주제 payment 값
        AppConst.selectSubTopicNo = String.valueOf(item.getSubTopicNo()); // 소주제 no
        AppConst.selectSubTopicName = item.getSubTopicName(); // 소주제명

        FragmentSpeakMode.lastSubNo = AppConst.selectSubTopicNo;

        // Empty if the device check never ran or sent no "didx".
        intent.putExtra("deviceKey", deviceKey);
        startActivity(intent);
    }


    // 기기체크 api - call
    private void deviceCheck(final int position) {
        // Shares the busy flag with topicInfo, so a device check never runs during a list load.
        if (mTaskIng) {
            return;
        }
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, getLifecycleActivity());

        if (!UtilsFunction.isNetworkAvailable(getContext())) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        // Each check builds its own connector and call; no reference is kept, so the dialog's
        // cancel does not stop it.
        HttpConnector httpConnector = new HttpConnector("http://service.example/do.php/", 5000, 10000);
        Api.DeviceCheckAPI api = httpConnector.getRetrofit().create(Api.DeviceCheckAPI.class);
        Call<JsonResponseData> call = api.getDeiceCheck(Api.buildDefaultParams());
        call.enqueue(new Callback<JsonResponseData>() {

            String msg;

            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // When detached, only the busy flag is reset.
                if (getLifecycleActivity() == null || !isAdded()) {
                    mTaskIng = false;
                    return;
                }

                // Non-200 replies show the code in a toast instead of the empty panel.
                if (response.code() != 200) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                    msg = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(getContext(), getString(R.string.info_http_error_statuscode_no_200) + msg, Toast.LENGTH_SHORT);
                    return;
                }

                JsonResponseData res = response.body();
                if (res.getStatus() == 1) {

                    int parsingResult = 0;
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(res.toJson());

                        // 디바이스 키 체크
                        String regiFlag = jsonObject.getString("regi_flag");

                        // Cleared here because the success branch returns from inside the try and
                        // never reaches the reset at the end of onResponse.
                        mTaskIng = false;
                        UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                        // regi_flag 2 는 기기 리스트에서 삭제할 기기 선택 필요
                        if (!regiFlag.equals("2")) {

                            // "didx" is optional; without it deviceKey keeps its earlier value.
                            if (jsonObject.has("didx")) {
                                deviceKey = jsonObject.getString("didx");
                            }

                            mIsDeviceCheckOK = true;
                            // With mIsDeviceCheckOK now true, startChapter goes straight to
                            // chapterInfo without a second check.
                            startChapter(position);
                            return;
                        } else {
                            // A null device_list or an empty array gives a toast and opens
                            // nothing.
                            if (!jsonObject.isNull("device_list")) {
                                // Replaced with a new list on each check and filled with an idx
                                // and device_name pair per entry.
                                ActivitySpecialContentList.deviceLists = new ArrayList<>();
                                JSONArray arrayList = jsonObject.getJSONArray("device_list");
                                int len = arrayList.length();
                                if (len != 0) {
                                    for (int i = 0; i < len; i++) {
                                        Special.SpecialDeviceList list = new Special.SpecialDeviceList(arrayList.getJSONObject(i).getString("idx"), arrayList.getJSONObject(i).getString("device_name"));
                                        ActivitySpecialContentList.deviceLists.add(list);
                                    }
                                    // Saves the row and opens the device dialog with request code
                                    // 2; onActivityResult resumes from there.
                                    selectPosition = position;
                                    Intent intent = new Intent(getContext(), ActivityDialogSpecialDevice.class);
                                    startActivityForResult(intent, 2);
                                } else {
                                    UtilsFunction.showToast(getContext(), "등록기기에 문제가 있습니다. 다시 시도하거나 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                                }
                            } else {
                                UtilsFunction.showToast(getContext(), "등록기기 값에 문제가 있습니다. 다시 시도하거나 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                            }
                        }

                        // Also reached on the toast paths, so those do not add the generic error
                        // message.
                        parsingResult = 1;

                    } catch (JSONException e) {
                        parsingResult = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                    } catch (Exception e){
                        parsingResult = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
                    }


                    // Any parse or other exception ends here with the generic error toast.
                    if (parsingResult != 1) {
                        String msg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                    }
                } else {

                    // Same resultCode handling as the list request, but shown as toasts.
                    HashMap<String, String> errorMap = UtilsFunction.apiStatusFail(getContext(), res.getAction(), res.getReason());

                    int resultCode = Integer.valueOf(errorMap.get("resultCode"));
                    String reasonFail = errorMap.get("reasonFail");

                    if (resultCode == 3) {
                        UtilsFunction.showToast(getContext(), reasonFail, Toast.LENGTH_SHORT);
                    } else if (resultCode == 77) {
                        Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
                        startActivity(intent);
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }

                // Also dismisses the dialog on the error and toast paths; the success path already
                // did both and returned.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // When detached, only the busy flag is reset and nothing is shown.
                if (getLifecycleActivity() == null || !isAdded()) {
                    mTaskIng = false;
                    return;
                }

                String msg = "";
                if (call.isCanceled()) {
                    msg = getString(R.string.info_loading_cancel);
                } else {
                    msg = UtilsFunction.retrofitFailMsg(getContext(), t.getMessage());
                }

                UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);

                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            }
        });
    }


    /**
     * Runs after onActivityResult; if startChapter there began a device check, topicInfo returns
     * early and sUpdate stays true, so a later resume reloads.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 갱신이 필요한 경우 리스트를 다시 불러옴
        if (sUpdate)
            topicInfo();

    }

    /**
     * Opens the last studied row by itself when the app was started to continue playback, by a
     * push, or with the direct-last-list flag set.
     */
    private void notificationMoveSpeakPlay() {
        if (ActivityNonAction.sIsSpeakPlay || FragmentSpeakMode.sMoveDirectLastList || ActivityNonAction.sIsSpeakPushQuiz || ActivityNonAction.sIsSpeakPushStudy) {
            // Only the direct-last-list flag is cleared here; the push and playback flags remain
            // set.
            FragmentSpeakMode.sMoveDirectLastList = false;

            // No automatic open while a request is running.
            if (mTaskIng) {
                return;
            }

            try {
                Handler handler = new Handler();
                // The open is posted 300 ms later on this handler and runs only if a last row was
                // found.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (lastLocationNo > -1)
                            startChapter(lastLocationNo);
                    }
                }, 300);
            } catch (Exception e) { }
        }
    }

    @Override
    public void onClick(View v) {
        // While a request runs, even the back button is ignored.
        if (mTaskIng) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_back:
                // Back goes through ActivitySpeakMode.backStack and only when its static context
                // is set.
                if (ActivitySpeakMode.sContext != null) {
                    ((ActivitySpeakMode) ActivitySpeakMode.sContext).backStack();
                }
                break;
            case R.id.tv_again:
                // The retry button reloads the list; the busy check above keeps it from
                // overlapping a running request.
                topicInfo(); // 주제 정보
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled dialog changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3: // 구독유도
                    // Marks the list for reload in onResume and reopens the saved row, which goes
                    // on to the device check if it is paid.
                    sUpdate = true;
                    startChapter(selectPosition);
                    break;
                case 2: // 기기삭제
                    if (data != null) {
                        String result = data.getStringExtra("method");
                        // A "YES" from the device dialog retries startChapter; since the check has
                        // not passed yet, deviceCheck runs again.
                        if (result != null && result.equals("YES")) {
                            startChapter(selectPosition);
                        } else{
                            UtilsFunction.showToast(getContext(), "기기 등록을 취소했습니다. 기기 등록을 하지 않으면 문장 공부가 불가합니다.", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                case 4: // 로그인 유도
                    // Opens the login screen with the "kind" extra 4.
                    Intent intent = new Intent(getContext(), ActivityLogin.class);
                    intent.putExtra("kind", 4);
                    startActivity(intent);
                    break;
            }
        }
    }
}
