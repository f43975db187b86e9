/*
 * Plays a rewarded video ad and, once the viewer earns the reward, asks the server to grant a
 * stamp for the coupon id passed in the launching intent. onCreate starts the ad load; when the ad
 * loads it is shown at once, and the reward callback calls savePoint. savePoint posts the request
 * and either opens the point result dialog and closes the screen, or shows an error panel whose
 * retry button calls savePoint again. The mTaskIng flag keeps the reward callback and the retry
 * button from sending overlapping requests.
 */
package com.obnevan.amgigorae.coupon;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityAdVideoBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogADPointResult;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.tab.FragmentTabShareHome;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityAdVideo extends BaseDataBindingAppCompatActivity<ActivityAdVideoBinding> implements View.OnClickListener {
    /**
     * Holds the in-flight point request; onFailure checks whether this call was cancelled to pick
     * its message.
     */
    private Call<JsonResponseData> savePointCall = null;
    /**
     * Coupon id from the "idx" intent extra, sent unchanged with each point request.
     */
    private String idx = "";

    /**
     * True while a point request is running; every exit path of savePoint and its callbacks sets
     * it back to false.
     */
    private boolean mTaskIng = false;
    /**
     * Set only when the ad reports an earned reward; closing the ad while this is still false ends
     * the screen with a toast.
     */
    private boolean isReward = false;

    /**
     * The loaded ad, or null before loading, after a load or show failure, and after dismissal, so
     * a used ad is not shown twice.
     */
    private RewardedAd rewardedAd;

    @Override
    protected int getLayoutResId() {

        return R.layout.activity_ad_video;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the static ActivityIntro.sAppDown flag is false, the screen closes at once with no
        // transition animation.
        if(!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().includeTitle.tvTitle.setText("스탬프 받기");

        getBinding().includeLoading.rlLoading.setVisibility(View.VISIBLE);

        getBinding().includeTitle.rlBack.setOnClickListener(this);

        getBinding().includeEmpty.tvAgain.setOnClickListener(this);

        idx = getIntent().getStringExtra("idx");

        // Only exceptions thrown while starting the load are caught here; load failures arrive
        // later through onAdFailedToLoad, which leaves the screen open with a toast.
        try{
            loadRewardedAd();
        }catch (Exception e){
            UtilsFunction.showToast(this, "죄송합니다. 동영상 광고를 불러오지 못했습니다. 뒤로가기 버튼으로 화면을 나갔다가 다시 시도해 주세요." , Toast.LENGTH_SHORT);
            finish();
        }
    }

    private void loadRewardedAd() {
        // Loads only when no ad is held, so a second call while one is loaded does nothing.
        if (rewardedAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();

            RewardedAd.load(this, getString(R.string.google_ad_id_video),
                    adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                    getBinding().includeLoading.rlLoading.setVisibility(View.GONE);

                    UtilsFunction.showToast(ActivityAdVideo.this, "죄송합니다. 동영상 광고를 불러오지 못했습니다. 뒤로가기 버튼으로 화면을 나갔다가 다시 시도해 주세요. 오류 내용 : " + loadAdError.getMessage(), Toast.LENGTH_SHORT);
                    rewardedAd = null;
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {

                    rewardedAd = ad;

                    getBinding().includeLoading.rlLoading.setVisibility(View.GONE);

                    // Showing straight from the load callback means the video starts as soon as it
                    // is ready, with no user action.
                    showRewardedVideo();
                }
            });
        }
    }

    private void showRewardedVideo() {
        if (rewardedAd == null) {
            return;
        }

        // The full-screen callback is set before show so that failure and dismissal events reach
        // this screen.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {

                UtilsFunction.showToast(ActivityAdVideo.this, "죄송합니다. 동영상 광고를 재생하지 못했습니다. 뒤로가기 버튼으로 화면을 나갔다가 다시 시도해 주세요. 오류 내용 : " + adError.getMessage(), Toast.LENGTH_SHORT);
                rewardedAd = null;
            }

            @Override
            public void onAdDismissedFullScreenContent() {

                rewardedAd = null;

                if (!isReward){
                    UtilsFunction.showToast(ActivityAdVideo.this, "죄송합니다. 광고를 끝까지 시청해야 스탬프가 지급됩니다.", Toast.LENGTH_SHORT);
                    finish();
                }
            }
        });
        // The reward listener runs savePoint directly, so the stamp request is sent while the ad
        // flow is still in progress.
        rewardedAd.show(this, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {

                isReward = true;

                savePoint();
            }
        });
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if(id == R.id.rl_back){

            finish();

        }else if(id == R.id.tv_again){

            // The retry button on the error panel repeats the same request; the mTaskIng check in
            // savePoint ignores taps while one is running.
            savePoint();

        }
    }

    private void savePoint() {

        if(mTaskIng) return;
        mTaskIng = true;

        // Glide is skipped when the activity is finishing, and the coin image then gets no
        // animation.
        if(!isFinishing()) Glide.with(this).load(R.drawable.img_loading_coin).into(getBinding().ivLoading);

        getBinding().rlPointSave.setVisibility(View.VISIBLE);

        // With no network, no request is made: the flag is cleared, and the error panel shows the
        // connection failure text.
        if(!UtilsFunction.isNetworkAvailable(this)){
            mTaskIng = false;
            loadingSuccess(false);
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
            return;
        }

        HttpConnector retro = new HttpConnector("https://edu.sample-app.example/do.php/", 5000, 10000);
        Api.PointAPI api = retro.getRetrofit().create(Api.PointAPI.class);

        savePointCall = api.getPoint(Api.buildDefaultParams(), "get", idx);

        savePointCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {

                if(response.code() == 200){

                    JsonResponseData rdata = response.body();

                    // Status 1 means success; any other status goes through apiStatusFail, which
                    // returns a resultCode string and a reasonFail message.
                    if(rdata.getStatus() == 1){

                        JSONObject robj = null;
                        int ret;

                        try {
                            robj = new JSONObject(rdata.toJson());

                            // A response without a point_history object throws here, before the
                            // panel or the update flags change, and goes to the JSONException
                            // branch.
                            JSONObject point_history_obj = robj.getJSONObject("point_history");

                            loadingSuccess(true);

                            ActivityMyCoupon.sUpdate = true;

                            FragmentTabShareHome.sUpdate = 1;

                            Intent intent = new Intent(ActivityAdVideo.this, ActivityDialogADPointResult.class);
                            intent.putExtra("point", point_history_obj.getString("point"));
                            intent.putExtra("point_total", point_history_obj.getString("point_total"));
                            startActivity(intent);

                            finish();

                            // ret starts with no value; success sets it to 1, and each exception
                            // handler returns a code, so any value other than 1 shows the error
                            // panel.
                            ret = 1;

                        } catch (JSONException e) {
                            ret = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());

                        } catch (Exception e) {
                            ret = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), robj);

                        }

                        if(ret != 1){
                            // Item 1 of the list from http_connect_error is the message shown on
                            // the error panel.
                            String resonFail = (String) UtilsFunction.http_connect_error(ActivityAdVideo.this, getClass().getSimpleName()).get(1);

                            getBinding().includeEmpty.tvEmpty.setText(resonFail);

                            loadingSuccess(false);
                        }
                    }else{

                        HashMap<String, String> fail_msg = UtilsFunction.apiStatusFail(ActivityAdVideo.this, rdata.getAction(), rdata.getReason());

                        // The code arrives as a string and is parsed; for example "3" gives 3, and
                        // the reasonFail text is then put on the error panel.
                        int resultCode = Integer.valueOf(fail_msg.get("resultCode"));
                        String reasonFail = fail_msg.get("reasonFail");

                        if(resultCode == 3){

                            getBinding().includeEmpty.tvEmpty.setText(reasonFail);

                        }else if(resultCode == 77){ // 업데이트 안내

                            Intent intent_dialog_update = new Intent(ActivityAdVideo.this, ActivityDialogUpdate.class);
                            startActivity(intent_dialog_update);

                        }else if(resultCode == 66){ // 로그인 필요

                            UtilsFunction.showToast(ActivityAdVideo.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);

                        }

                        // Every non-success status ends with the error panel visible, whichever
                        // branch above ran.
                        loadingSuccess(false);
                    }

                }else{

                    // For a 500 response this builds " HTTP error code : 500", appended to the
                    // resource message below.
                    String resonFail = " HTTP error code : " + String.valueOf(response.code());

                    loadingSuccess(false);

                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + resonFail);
                }

                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {

                String resonFail = null;

                // A cancelled call gets the fixed cancel message; any other failure is turned into
                // a message from the throwable's text.
                if(call.isCanceled()){
                    resonFail = getString(R.string.info_loading_cancel);
                }else{
                    resonFail = UtilsFunction.retrofitFailMsg(ActivityAdVideo.this, t.getMessage());
                }

                loadingSuccess(false);

                getBinding().includeEmpty.tvEmpty.setText(resonFail);

                mTaskIng = false;
            }
        });
    }

    /**
     * Only toggles the error panel; the point-saving overlay made visible in savePoint stays as it
     * is.
     */
    private void loadingSuccess(boolean success){

        if(success){
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        }else{
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
            // Back closes the screen at once and returns true, so the default back handling does
            // not also run.
            case KeyEvent.KEYCODE_BACK:

                finish();

                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys change the music stream and show the system volume UI; returning
                // true stops the event going further.
                AudioManager audio = (AudioManager)getSystemService(AUDIO_SERVICE);

                audio.adjustStreamVolume( AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audio2 = (AudioManager)getSystemService(AUDIO_SERVICE);

                audio2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
