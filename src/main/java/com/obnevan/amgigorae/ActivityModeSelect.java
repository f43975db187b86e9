/*
 * Main mode-selection screen: four tiles open the study modes and settings, and the back key leads
 * to an exit popup that shows an ad. On creation it loads the stored login and mode info, then
 * start() obtains an FCM token if none is saved and passes it to modeInfo(). modeInfo() sends one
 * server request, and its response decides the full-screen popup banner, the "new" badges, the
 * kind of exit ad, the lesson push alarms and whether the token is saved. back(), loadBanner() and
 * onClick() share exitAdType, exitList and mExitAdViewCount to show the exit popup, rotate through
 * the in-house banners and report shows and clicks. mTaskIng stops a second server request from
 * starting while one is still running.
 */
package com.obnevan.amgigorae;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityModeSelectBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogADFull;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogAppReview;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.hardMode.ActivityHardList;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.App;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.setting.ActivitySetting;
import com.obnevan.amgigorae.speakMode.ActivitySpeakMode;
import com.obnevan.amgigorae.specialContent.ActivityProductMode;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every view listener registered in onCreate is this activity, so all taps go through onClick();
 * the back key goes through onKeyDown() to back().
 */
public class ActivityModeSelect extends BaseDataBindingAppCompatActivity<ActivityModeSelectBinding> implements View.OnClickListener {

    /**
     * Set each time modeInfo() enqueues its request.
     */
    private Call<JsonResponseData> modeInfoCall;

    private CustomProgressDialog mDialog;

    /**
     * Points at this activity from onCreate until onDestroy, where it is set back to null.
     */
    public static Context sContext;

    /**
     * Retry limit for in-house banner images in loadBanner(). Failures 1, 2 and 3 each trigger
     * another load, and the 4th switches the exit ad to Google, so at most four image loads are
     * tried.
     */
    private final int RETRY_COUNT = 4;

    /**
     * Index of the in-house banner last shown or clicked; ADLinkClickTask sends it as "bidx".
     */
    private String exitIdx = "";
    /**
     * In-house exit banners from the response's exit_bnr_list; stays null until a response
     * contains that list.
     */
    private ArrayList<App.ad> exitList;
    /**
     * Both set by appReviewConfirm(); currentDate is later passed to the review dialog from
     * back().
     */
    private String appReviewDate = "";
    private String currentDate = "";

    /**
     * Counts image load failures in loadBanner() for the whole life of this activity.
     */
    private int mRetryCount = 0;

    /**
     * True means the back key goes to the exit flow; false means the back key opens the app review
     * dialog instead.
     */
    public static boolean sIsAppReview;
    /**
     * When true, onResume() runs start() again; a successfully parsed mode-info response sets it
     * back to false.
     */
    public static boolean sUpdate;
    /**
     * Starts at -1 so the first increment in loadBanner() selects index 0.
     */
    private int mExitAdViewCount = -1;
    /**
     * Defaults to 1, so the Google banner is used until a response says otherwise; loadBanner()
     * also falls back to 1 when images keep failing or it throws.
     */
    private int exitAdType = 1;//0:미노출, 1:구글광고, 2:네이티브광고

    /**
     * When non-null at the end of a successful mode-info response, the hard list opens with this
     * idx and the field is cleared.
     */
    public static String shardIdxSelect = null;

    /**
     * Busy flag shared by modeInfo() and ADLinkClickTask. While it is true, new mode-info requests
     * and exit banner clicks are ignored.
     */
    private boolean mTaskIng = false;
    /**
     * Set when closeAppExitPopup() fails to reload the Google banner, so back() requests it again
     * before showing the popup.
     */
    private boolean mIsAdLoadingError = false;

    //뒤로가기 두번 눌러 종료
    private boolean backPressCloseFlag = false;
    /**
     * Message 0 is sent 2000 ms after the first back press and clears the flag, so the second
     * press has to come within two seconds to close the screen.
     */
    private Handler backPressCloseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 0) {
                backPressCloseFlag = false;
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mode_select;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ends with the flag set to true in every case; the check only skips writing it when it is
        // already true.
        if(!ActivityIntro.sAppDown) {
            ActivityIntro.sAppDown = true;
        }

        sContext = ActivityModeSelect.this;
        mDialog = CustomProgressDialog.buildDialog(ActivityModeSelect.this);
        // The cancel listener does nothing, so cancelling only hides the progress dialog. The
        // request keeps running and mTaskIng stays true until its callback fires.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });

        // Tiles, settings, the exit popup buttons and both parts of the in-house banner all
        // dispatch to onClick().
        getBinding().rlSelect1.setOnClickListener(this);
        getBinding().rlSelect2.setOnClickListener(this);
        getBinding().rlSelect3.setOnClickListener(this);
        getBinding().rlSelect4.setOnClickListener(this);
        getBinding().rlSelectSetting.setOnClickListener(this);
        getBinding().rlAd.setOnClickListener(this);
        getBinding().tvAppExit.setOnClickListener(this);
        getBinding().tvAppCancel.setOnClickListener(this);
        getBinding().includeAdFull.ivAd.setOnClickListener(this);
        getBinding().includeAdFull.rlAdEventGo.setOnClickListener(this);

        //출구 광고 로딩 완료시 로딩바 숨김
        getBinding().adViewExit.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                getBinding().pbLoading.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdOpened() {

            }
        });

        //로그인 사용자 정보 가져오기
        UtilsFunction.getLoginInfo(ActivityModeSelect.this);

        //사용자 수강모드 정보 가져오기
        UtilsFunction.infoModeChange(ActivityModeSelect.this);

        // Runs after the login and mode info are loaded, so the request starts with that state in
        // place.
        start();
    }

    /**
     * The token is saved only after a successful response that carried a non-empty token. An empty
     * stored value therefore means a token is fetched first; otherwise modeInfo("") is called and
     * the device is identified as "2".
     */
    private void start() {
        //고유번호 받아오기
        SharedPreferences pref = getSharedPreferences("APP_GCM_ID_PREF", MODE_PRIVATE);
        String preGcmRegid = pref.getString("GCM_ID", "");
        if(preGcmRegid.equals("")) {
            getFcmToken();
        } else {
            modeInfo("");
        }
    }

    /**
     * Every path, including an exception and a missing Play services, ends in exactly one
     * modeInfo() call; only a successful token task passes a real token.
     */
    private void getFcmToken() {
        try {
            // Besides returning false, this may open the Play services dialog, whose result is
            // handled in onActivityResult().
            boolean isAvailable = checkPlayServices();
            if(isAvailable) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            modeInfo("");
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();
                        modeInfo(token);
                    }
                });
            } else {
                modeInfo("");
            }
        } catch(Exception e) {
            modeInfo("");
        }
    }

    //모드 정보 가져오기
    private void modeInfo(String gcmId) {
        // Blocks a second request while one is running, for example when onResume() calls start()
        // during the first load.
        if(mTaskIng) {
            return;
        }
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, ActivityModeSelect.this);

        //배너를 처음부터 미리 로딩해 보여줌
        AdRequest adRequest = new AdRequest.Builder().build();
        // Preloads the Google exit banner so it is ready by the time the back key opens the popup.
        getBinding().adViewExit.loadAd(adRequest);

        //앱리뷰 메세지 표시 여부 확인
        appReviewConfirm();

        // When offline the request is skipped without a toast and the busy flag is cleared, so a
        // later start() can try again.
        if(!UtilsFunction.isNetworkAvailable(ActivityModeSelect.this)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivityModeSelect.this);
            return;
        }

        // Sends the FCM token when there is one and the fixed value "2" otherwise; with a token
        // already stored, start() passes "" and the request uses "2".
        String deviceIdentifier = "";
        if(gcmId != null && !gcmId.equals("")) {
            deviceIdentifier = gcmId;
        } else {
            deviceIdentifier = "2";
        }

        HttpConnector httpConnector = new HttpConnector("http://service.example/do.php/", 5000, 10000);
        Api.ModeInfoAPI service = httpConnector.getRetrofit().create(Api.ModeInfoAPI.class);
        modeInfoCall = service.getModeInfo(Api.buildDefaultParams(), deviceIdentifier);
        modeInfoCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Only HTTP 200 is parsed; any other code falls through to dismiss the dialog with
                // no message. isValidActivity() skips all UI work when the screen is no longer
                // usable.
                if(response.code() == 200) {
                    if(UtilsFunction.isValidActivity(ActivityModeSelect.this)) {
                        int result = 0;
                        JsonResponseData jrd = response.body();
                        // Status 1 is success; any other status goes to apiStatusFail(), which
                        // supplies a result code and a reason.
                        if(jrd.getStatus() == 1) {
                            JSONObject jso = null;
                            try {
                                // Converts the body back into an org.json object so the fields
                                // below can be read by key.
                                jso = new JSONObject(jrd.toJson());
                                String pay_flag_video = "0";
                                String pay_flag_speaking = "0";

                                //띄워주는 팝업배너 설정
                                if(!jso.isNull("info")) {
                                    JSONObject jsInfo = jso.getJSONObject("info");
                                    ActivityMainTab.bnr_flag = jsInfo.getString("bnr_flag");
                                    if(ActivityMainTab.bnr_flag.equals("1")) {
                                        ActivityMainTab.bnr_idx = jsInfo.getString("bnr_idx");
                                        if(ActivityMainTab.bnr_idx.length() == 0) {
                                            ActivityMainTab.bnr_idx = "0";
                                        }
                                    }

                                    SharedPreferences pref = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
                                    String currentDate = DateParser.getCurrentTimeSeoul("yyyy.MM.dd");
                                    // If nothing is stored, the default date and a view count of 1
                                    // are used.
                                    String adDateToday = pref.getString("FIRST_INFO_AD_DATE_TODAY", "2013.05.29");
                                    int adViewCount = pref.getInt("FIRST_INFO_AD_VIEW_COUNT", 1);
                                    String localIdx = pref.getString("FIRST_INFO_AD_IDX", "0");

                                    // A banner idx different from the saved one resets the stored
                                    // view count to 1, so the count is kept per banner.
                                    if(!ActivityMainTab.bnr_idx.equals(localIdx)) {
                                        //초기화
                                        SharedPreferences.Editor editor = pref.edit();
                                        editor.putString("FIRST_INFO_AD_IDX", ActivityMainTab.bnr_idx);
                                        editor.putInt("FIRST_INFO_AD_VIEW_COUNT", 1);
                                        editor.commit();
                                        adViewCount = 1;
                                    }

                                    try {
                                        if(ActivityMainTab.bnr_flag.equals("1")) {
                                            // The popup is marked for display only when bnr_flag
                                            // is "1" and the stored date is before today by
                                            // diffOfDate's measure. If the date cannot be parsed,
                                            // the catch below shows it anyway.
                                            if(UtilsFunction.diffOfDate(adDateToday, currentDate, "yyyy.MM.dd") > 0) {
                                                ActivityMainTab.bnr_flag_display = true;
                                            }
                                        }
                                    } catch(Exception e) {
                                        ActivityMainTab.bnr_flag_display = true;
                                    }

                                    // Both flags are reset before the dialog starts, so one
                                    // response opens the popup at most once; the dialog receives
                                    // the per-banner view count.
                                    if(ActivityMainTab.bnr_flag_display ) {
                                        ActivityMainTab.bnr_flag = "0";
                                        ActivityMainTab.bnr_flag_display = false;
                                        Intent intent = new Intent(ActivityModeSelect.this, ActivityDialogADFull.class);
                                        intent.putExtra("ad_view_count", adViewCount);
                                        intent.putExtra("is_mode", true);
                                        startActivity(intent);
                                    }
                                }

                                // Both flags stay "0" when the key is absent, which hides the
                                // matching "new" badge.
                                if(jso.has("pay_flag_video")) {
                                    pay_flag_video = jso.getString("pay_flag_video");
                                }

                                if(jso.has("pay_flag_speaking")) {
                                    pay_flag_speaking = jso.getString("pay_flag_speaking");
                                }

                                //출구배너 설정: 회원사 배너 목록이 없으면 google_ad=1일때 구글광고, 그 외 미노출 / 목록이 있으면 회원사 배너
                                if (jso.isNull("exit_bnr_list") && jso.has("google_ad")) {
                                    if (jso.getString("google_ad").equals("1")) {
                                        exitAdType = 1;
                                    } else {
                                        exitAdType = 0;
                                    }
                                } else if(jso.isNull("exit_bnr_list")) {
                                    exitAdType = 0;
                                } else {
                                    //회원사광고
                                    exitList = new ArrayList<>();
                                    JSONArray jad = jso.getJSONArray("exit_bnr_list");
                                    int adSize = jad.length();
                                    for(int i=0; i<adSize; i++) {
                                        JSONObject object = jad.getJSONObject(i);
                                        // Every entry must have idx, img_url, mov_url and
                                        // mov_btn_text. A missing field throws JSONException,
                                        // which aborts the whole parse and shows the error toast,
                                        // and exitAdType is left unchanged.
                                        App.ad ad = new App.ad(object.getString("idx"), object.getString("img_url"), object.getString("mov_url"), object.getString("mov_btn_text"));
                                        exitList.add(ad);
                                    }
                                    exitAdType = 2;
                                }

                                //수강 푸시 알람 정보 저장
                                if(!jso.isNull("lesson_push_info")) {
                                    // All eleven fields are read before anything is written. A
                                    // missing field is silently ignored, and then nothing is
                                    // stored and no alarm is scheduled.
                                    try {
                                        JSONObject pushInfo = jso.getJSONObject("lesson_push_info");
                                        String lessonType = pushInfo.getString("lesson_type");
                                        String date = pushInfo.getString("date");
                                        String date0 = pushInfo.getString("date0");
                                        String date1 = pushInfo.getString("date1");
                                        String date3 = pushInfo.getString("date3");
                                        String date7 = pushInfo.getString("date7");
                                        String msg = pushInfo.getString("msg");
                                        String msg0 = pushInfo.getString("msg0");
                                        String msg1 = pushInfo.getString("msg1");
                                        String msg3 = pushInfo.getString("msg3");
                                        String msg7 = pushInfo.getString("msg7");

                                        SharedPreferences pref = getSharedPreferences("APP_LAST_MY_LECTURE_PUSH_INFO", MODE_PRIVATE);
                                        SharedPreferences.Editor editor = pref.edit();
                                        editor.putString("LESSON_TYPE", lessonType);
                                        editor.putString("DATE", date);
                                        editor.putString("DATE0", date0);
                                        editor.putString("DATE1", date1);
                                        editor.putString("DATE3", date3);
                                        editor.putString("DATE7", date7);
                                        editor.putString("MSG", msg);
                                        editor.putString("MSG0", msg0);
                                        editor.putString("MSG1", msg1);
                                        editor.putString("MSG3", msg3);
                                        editor.putString("MSG7", msg7);
                                        editor.commit();

                                        // Schedules the lesson reminder alarms from the same
                                        // values just saved.
                                        UtilsFunction.alarmStartLectureLastInfo(ActivityModeSelect.this, lessonType, date, date0, date1, date3, date7, msg, msg0, msg1, msg3, msg7);
                                    } catch(Exception e) {

                                    }
                                }

                                //fcm 토큰을 받은 경우 저장
                                if(gcmId != null && !gcmId.equals("")) {
                                    SharedPreferences pref = getSharedPreferences("APP_GCM_ID_PREF", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = pref.edit();
                                    editor.putString("GCM_ID", gcmId);
                                    editor.putInt("VERSION_CODE", UtilsFunction.getAppVersionCode(ActivityModeSelect.this));
                                    editor.putString("OS_VERSION", Build.VERSION.RELEASE);
                                    editor.commit();
                                }

                                // The "new" badge on tile 3 follows pay_flag_speaking and the one
                                // on tile 4 follows pay_flag_video.
                                if(pay_flag_speaking.equals("1")) {
                                    getBinding().ivSelect3New.setVisibility(View.VISIBLE);
                                } else {
                                    getBinding().ivSelect3New.setVisibility(View.GONE);
                                }

                                if(pay_flag_video.equals("1")) {
                                    getBinding().ivSelect4New.setVisibility(View.VISIBLE);
                                } else {
                                    getBinding().ivSelect4New.setVisibility(View.GONE);
                                }

                                // Clearing this stops onResume() from calling start() again.
                                sUpdate = false;
                                result = 1;

                                // Opens the hard list for a pending idx only after the rest of the
                                // response has been handled, then clears it so it opens once.
                                if(shardIdxSelect != null) {
                                    moveHardList(shardIdxSelect);
                                    shardIdxSelect = null;
                                }
                            } catch (JSONException e) {
                                // Parse errors are turned into result codes; any result other than
                                // 1 shows the second element of http_connect_error() as a toast.
                                result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                            } catch (Exception e) {
                                result = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jso);
                            }

                            if(result != 1) {
                                String failMsg = (String) UtilsFunction.http_connect_error(ActivityModeSelect.this, getClass().getSimpleName()).get(1);
                                UtilsFunction.showToast(ActivityModeSelect.this, failMsg, Toast.LENGTH_SHORT);
                            }
                        } else {
                            HashMap responseMap = UtilsFunction.apiStatusFail(ActivityModeSelect.this, jrd.getAction(), jrd.getReason());
                            // The result code arrives as a string. 3 shows the server's reason, 77
                            // opens the update dialog, 66 asks the user to join, and any other
                            // code shows nothing.
                            int resultCode = Integer.valueOf((String) responseMap.get("resultCode"));
                            String reasonfail = (String) responseMap.get("reasonFail");

                            //3이면 경고메세지 뿌려줌
                            if(resultCode == 3) {
                                UtilsFunction.showToast(ActivityModeSelect.this, reasonfail, Toast.LENGTH_SHORT);
                            } else if(resultCode == 77) { //앱 업데이트 요청
                                Intent intent = new Intent(ActivityModeSelect.this, ActivityDialogUpdate.class);
                                startActivity(intent);
                            } else if(resultCode == 66) { //회원 정보 없음
                                UtilsFunction.showToast(ActivityModeSelect.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }
                // Reached for every HTTP response, including codes other than 200, so the dialog
                // and busy flag are always released.
                UtilsFunction.dismissDialog(mDialog, ActivityModeSelect.this);
                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String msg;
                // A cancelled call gets the loading-cancelled message; any other failure is turned
                // into a message by retrofitFailMsg().
                if(call.isCanceled()) {
                    msg = getString(R.string.info_loading_cancel);
                } else {
                    msg = UtilsFunction.retrofitFailMsg(ActivityModeSelect.this, t.getMessage());
                }
                UtilsFunction.showToast(ActivityModeSelect.this, msg, Toast.LENGTH_SHORT);

                UtilsFunction.dismissDialog(mDialog, ActivityModeSelect.this);
                mTaskIng = false;
            }
        });
    }

    /**
     * Reports a "show" or "click" for the current exitIdx to the server, sending the keys bidx,
     * mode and action. Because onPreExecute sets mTaskIng, banner taps are ignored until the
     * report finishes.
     */
    private class ADLinkClickTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... strings) {
            JSONObject jso = null;
            int result = 0;

            if(!UtilsFunction.isNetworkAvailable(ActivityModeSelect.this)) {
                // -99 is returned when offline; onPostExecute only clears the busy flag whatever
                // the result.
                return -99;
            }

            ArrayList<String> key = new ArrayList<String>();
            ArrayList<Object> value = new ArrayList<Object>();

            //광고 idx
            value.add(exitIdx);
            key.add("bidx");

            //show, click
            value.add(strings[0]);
            key.add("mode");

            //banner_act
            value.add("banner_act");
            key.add("action");

            try {
                jso = new AppJson("http://service.example/do.php/", key, value, 5000, 5000).getJSONObject();
                // Status "1" gives 1; any other status takes element 0 of network_status_0()'s
                // list.
                if(jso.getString("status").equals("1")) {
                    result = 1;
                } else {
                    result = (Integer) UtilsFunction.network_status_0(ActivityModeSelect.this, jso).get(0);
                }
            } catch (JSONException e) {
                result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch(Exception e) {
                result = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jso);
            }

            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            mTaskIng = false;
            super.onPostExecute(result);
        }
    }

    //회원사 출구배너 이미지 로딩
    private void loadBanner() {
        try {
            if(exitList == null || exitList.size() <= 0) {
                return;
            }

            mExitAdViewCount++;

            // Also pulls the index back into range if the list has become shorter than the stored
            // position.
            if(mExitAdViewCount >= exitList.size()) {
                mExitAdViewCount = 0;
            }

            //노출 카운트 +1
            try {
                exitIdx = exitList.get(mExitAdViewCount).getIdx();
                // The report is sent before the image loads, so a show is counted even when the
                // image then fails.
                new ADLinkClickTask().execute("show");
            } catch(Exception e) {

            }
            String imgUrl = exitList.get(mExitAdViewCount).getImgUrl();
            String moveBtnText = exitList.get(mExitAdViewCount).getMoveBtnText();

            // Images are disk-cached from their source data; while loading and on error the view
            // shows the transparent no_color resource.
            Glide
                .with(this)
                .load(imgUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.color.no_color)
                        .error(R.color.no_color))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Each failure moves on to the next banner in the list, not the same one.
                        // The reload is posted to the main looper so it starts after this callback
                        // returns.
                        mRetryCount++;
                        if(mRetryCount < RETRY_COUNT) {
                            exitAdType = 2;

                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        loadBanner();
                                    } catch(Exception e) {

                                    }
                                }
                            });
                        } else {
                            // After the retry limit the next back press uses the Google banner; a
                            // popup that is already open keeps its in-house layout.
                            exitAdType = 1;
                        }
                        // Returning false lets Glide go on and apply the error drawable itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        exitAdType = 2;

                        // The button text comes from the same list entry as the image, and the
                        // spinner shown by back() is hidden here.
                        getBinding().includeAdFull.tvAdEventGo.setText(moveBtnText);
                        getBinding().includeAdFull.svAll.setVisibility(View.VISIBLE);
                        getBinding().pbLoading.setVisibility(View.GONE);

                        return false;
                    }
                })
                .into(getBinding().includeAdFull.ivAd);

        } catch(Exception e) {
            // Any exception while selecting or loading falls back to the Google banner.
            exitAdType = 1;
        }
    }

    /**
     * Opens the hard list with the given idx as "hardIdxSelect"; a failure to start it is ignored.
     */
    public void moveHardList(String idx) {
        try {
            Intent intent = new Intent(ActivityModeSelect.this, ActivityHardList.class);
            intent.putExtra("hardIdxSelect", idx);
            startActivity(intent);
        } catch(Exception e) {

        }
    }

    //메세지 표시 여부 확인
    private void appReviewConfirm() {
        SharedPreferences pref = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
        appReviewDate = pref.getString("FIRST_APP_REVIEW_DATE", "");
        currentDate = DateParser.getCurrentTimeSeoul("yyyy.MM.dd");

        UtilsFunction.startRemindAlarm(ActivityModeSelect.this, true);

        //메세지 표시 안하기
        if(appReviewDate.length() == 0) {
            SharedPreferences.Editor editor = pref.edit();
            String befDate = UtilsFunction.dateAdd("yyyy.MM.dd", currentDate , "DATE", -7);
            editor.putString("FIRST_APP_REVIEW_DATE", befDate);
            editor.commit();
            sIsAppReview = true;
        } else if(appReviewDate.equals("OK")) {
            sIsAppReview = true;
        } else {
            try {
                long diffDate = UtilsFunction.diffOfDate(appReviewDate, currentDate, "yyyy.MM.dd");
                // A difference of 10 or more turns the back key into the review prompt; a smaller
                // difference or a date that cannot be parsed keeps the normal exit flow.
                if(diffDate >= 10) {
                    sIsAppReview = false;
                } else {
                    sIsAppReview = true;
                }
            } catch(Exception e) {
                sIsAppReview = true;
            }
        }
    }

    /**
     * An open popup is closed first. Otherwise the review prompt appears when one is due, and if
     * not, the exit flow runs: with no ad a double press is needed, otherwise the popup opens
     * showing the Google or in-house banner.
     */
    public void back() {
        if(getBinding().rlAd.getVisibility() == View.VISIBLE) {
            closeAppExitPopup();
        } else {
            if(sIsAppReview) {
                if(exitAdType == 0) { //광고표시 없음
                    if(!backPressCloseFlag){
                        UtilsFunction.showToast(ActivityModeSelect.this, "한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT);
                        backPressCloseFlag = true;
                        // The first press only shows the toast and arms the two-second reset; a
                        // second press inside that window finishes the screen.
                        backPressCloseHandler.sendEmptyMessageDelayed(0, 2000);
                    } else {
                        finish();
                    }
                } else { //googleAd, allgoAd
                    // addRule with BELOW replaces any earlier anchor on these params, so the info
                    // text moves correctly when the ad type changes between presses.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().tvExitInfo.getLayoutParams();

                    //레이아웃 위치 변경
                    if (exitAdType == 1) { //googleAd
                        params.addRule(RelativeLayout.BELOW, R.id.ad_view_exit);
                        getBinding().tvExitInfo.setLayoutParams(params);

                        // Reloads the Google banner only when the last reload from
                        // closeAppExitPopup() threw.
                        if(mIsAdLoadingError) { //광고 재호출
                            mIsAdLoadingError = false;
                            AdRequest adRequest = new AdRequest.Builder().build();
                            getBinding().adViewExit.loadAd(adRequest);
                        }
                        getBinding().includeAdFull.svAll.setVisibility(View.GONE);
                        getBinding().adViewExit.setVisibility(View.VISIBLE);
                    } else if (exitAdType == 2) { //allgoAd
                        // The in-house layout hides its own close button, so the popup is
                        // dismissed with the exit or cancel buttons or the back key.
                        getBinding().includeAdFull.rlClose.setVisibility(View.GONE);
                        params.addRule(RelativeLayout.BELOW, R.id.include_ad_full);
                        getBinding().tvExitInfo.setLayoutParams(params);
                        getBinding().adViewExit.setVisibility(View.GONE);
                    }

                    getBinding().rlAd.setVisibility(View.VISIBLE);

                    //googleAd, allgoAd 광고로딩
                    if(exitAdType == 1) {
                        // The spinner is shown only while the Google banner is still loading; its
                        // listener hides it once loaded.
                        if(getBinding().adViewExit.isLoading()) {
                            getBinding().pbLoading.setVisibility(View.VISIBLE);
                        }
                    } else if(exitAdType == 2) {
                        // For in-house banners the spinner always shows, and onResourceReady hides
                        // it; each opening of the popup advances to the next banner.
                        getBinding().pbLoading.setVisibility(View.VISIBLE);
                        loadBanner();
                    }
                }
            } else {
                Intent intent = new Intent(ActivityModeSelect.this, ActivityDialogAppReview.class);
                intent.putExtra("current_date", currentDate);
                startActivity(intent);
                // Passing 0 for both animations opens the review dialog without a transition.
                overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Hides the popup and requests a fresh Google banner so the next back press has one ready; if
     * that request throws, the error flag makes back() retry.
     */
    private void closeAppExitPopup() {
        getBinding().rlAd.setVisibility(View.GONE);

        try {
            //앱실행후 배너를 미리 로딩해 보여줌
            AdRequest adRequest = new AdRequest.Builder().build();
            getBinding().adViewExit.loadAd(adRequest);
        } catch (Exception e) {
            mIsAdLoadingError = true;
        }
    }

    @Override
    public void onClick(View view) {
        // The four tiles open their mode screens and settings opens with kind 2; the ad cases open
        // the current in-house banner's link.
        switch(view.getId()) {
            case R.id.rl_select_1:
                Intent intent1 = new Intent(ActivityModeSelect.this, ActivityHardList.class);
                startActivity(intent1);
                break;
            case R.id.rl_select_2:
                Intent intent2 = new Intent(ActivityModeSelect.this, ActivityMainTab.class);
                startActivity(intent2);
                break;
            case R.id.rl_select_3:
                Intent intent3 = new Intent(ActivityModeSelect.this, ActivitySpeakMode.class);
                startActivity(intent3);
                break;
            case R.id.rl_select_4:
                Intent intent4 = new Intent(ActivityModeSelect.this, ActivityProductMode.class);
                startActivity(intent4);
                break;
            case R.id.rl_select_setting:
                Intent intent5 = new Intent(ActivityModeSelect.this, ActivitySetting.class);
                intent5.putExtra("kind", 2);
                startActivity(intent5);
                break;
            case R.id.iv_ad:
            case R.id.rl_ad_event_go:
                // Ignored while a mode-info request or a show/click report is running.
                if(mTaskIng) {
                    break;
                }

                String moveUrl = "";
                try {
                    if(exitList != null) {
                        // Uses the banner currently shown by loadBanner(); if that index lookup
                        // throws, the catch falls back to the first entry.
                        exitIdx = exitList.get(mExitAdViewCount).getIdx();
                        moveUrl = exitList.get(mExitAdViewCount).getMoveUrl();
                    }
                } catch(Exception e) {
                    exitIdx = exitList.get(0).getIdx();
                    moveUrl = exitList.get(0).getMoveUrl();
                }

                //클릭 카운트 +1
                new ADLinkClickTask().execute("click");

                //http로 시작하면은 웹으로 바로 이동
                if(moveUrl.startsWith("http://") || moveUrl.startsWith("https://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moveUrl));
                        startActivity(intent);
                    } catch(Exception e) {
                        UtilsFunction.showToast(ActivityModeSelect.this, "웹 페이지를 열 수 있는 브라우저(크롬 등)가 없습니다.", Toast.LENGTH_SHORT);
                    }
                } else {
                    // An empty or unparsable link gives null parameters here, and any failure in
                    // moveActivity() is ignored.
                    Uri uri = Uri.parse(moveUrl);
                    String activity = uri.getQueryParameter("activity");
                    String pnoStr = uri.getQueryParameter("pno");
                    try {
                        UtilsFunction.moveActivity(activity, pnoStr, true, ActivityModeSelect.this);
                    } catch(Exception e) {

                    }
                }
                break;
            case R.id.tv_app_exit:
                UtilsFunction.exitApp(ActivityModeSelect.this);
                break;
            case R.id.tv_app_cancel:
                closeAppExitPopup();
                break;
            default:
                break;
        }
    }

    //구글 서비스 가능여부 확인
    private boolean checkPlayServices() {
        boolean isUsable = true;
        try {
            GoogleApiAvailabilityLight apiAvaillability = GoogleApiAvailabilityLight.getInstance();
            int resultCode = apiAvaillability.isGooglePlayServicesAvailable(ActivityModeSelect.this);
            if(resultCode != ConnectionResult.SUCCESS){
                if(apiAvaillability.isUserResolvableError(resultCode)) {
                    Intent intent = new Intent(ActivityModeSelect.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 71);
                    startActivityForResult(intent, 1);
                } else {
                    isUsable = false;
                }
                isUsable = false;
            }
        } catch(Exception e) {
            isUsable = false;
        }

        return isUsable;
    }

    //구글 서비스 설치
    private void installPlayService() {
        try{
            Intent installIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms"));
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            installIntent.setPackage("com.android.vending");
            startActivity(installIntent);
        }catch (Exception e){
            UtilsFunction.showToast(ActivityModeSelect.this, "죄송합니다. Google Play 서비스로 이동하는데 문제가 있습니다. 문제가 지속된다면 고객센터 - 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so with sUpdate set start() can run twice; the
        // mTaskIng check in modeInfo() blocks the overlapping request.
        super.onResume();

        //업데이트를 했다면 fcm id 재확인
        if(sUpdate) {
            start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleared so the static field no longer refers to this destroyed screen.
        sContext = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK answer to the Play services dialog started with request code 1 leads to the
        // store page.
        if(resultCode == RESULT_OK) {
            if(requestCode == 1) {
                installPlayService();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the music stream and show the system volume UI. The back key always
        // goes to back() and is consumed, so the screen closes only through back()'s own paths.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            }

            case KeyEvent.KEYCODE_VOLUME_DOWN:
            {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_BACK:
            {
                back();
                return true;
            }
            default:
            {
                return super.onKeyDown(keyCode, event);
            }
        }
    }
}
