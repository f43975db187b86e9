/*
 * Shows the outcome of one order, named by the "oid" intent extra, by fetching its details over
 * HTTP as soon as the screen is created and filling a grid of info rows from the reply. The "무통장"
 * payment method switches the screen into a waiting state that shows account details. Any other
 * method gives a finished state with a button back to study. Every failure path shows the empty
 * panel through loadingSuccess(false), and its retry button calls the same request again. The
 * fields mTaskIng and payDetailCall are shared by the request, its callbacks and the dialog's
 * cancel listener. The fetched account number, coupon number and speaking mode flag are kept for
 * later clicks.
 */
package com.obnevan.amgigorae.specialContent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.ActivityModeSelect;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseResultBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.tab.FragmentTabMySpecial;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySpecialPurchaseResult extends BaseDataBindingAppCompatActivity<ActivitySpecialPurchaseResultBinding> implements View.OnClickListener{
    /**
     * Progress dialog shown for the whole request; it is dismissed on every exit from
     * payDetailInfo and its callbacks.
     */
    private CustomProgressDialog mDialog;
    /**
     * True while a detail request is running, so repeated taps on retry do not start a second
     * call.
     */
    private boolean mTaskIng;
    /**
     * Current request, kept so that cancelling the progress dialog can abort it.
     */
    private Call<JsonResponseData> payDetailCall = null;

    private String oid = "";
    private String pno = "";
    /**
     * Account number and coupon number from the last successful reply; the copy buttons copy
     * these, and they stay "" until a reply fills them.
     */
    private String mFinanceNumber = "";
    private String mCouponNumber = "";
    
    /**
     * Read from trade_info and returned to the caller when tv_go_study is tapped.
     */
    private int speakingModeFlag = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When ActivityIntro.sAppDown is false, the screen closes with no animation before any
        // view setup or request.
        if(!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        UtilsFunction.firebaseScreen(this, "purchase_success");
        UtilsFunction.firebaseEvent("purchase_success", "enter", "purchase_success");

        // The dialog is cancelable, and cancelling it cancels an executed call; Retrofit then
        // reports through onFailure with isCanceled() true, which shows the loading-cancel
        // message.
        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if(payDetailCall != null && payDetailCall.isExecuted())
                    payDetailCall.cancel();
            }
        });

        getBinding().includeEmpty.rlEmpty.setOnClickListener(this);
        // Only tv_again has a case in onClick; rl_empty gets a listener but has no matching case.
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);

        getBinding().ivClose.setOnClickListener(this);
        getBinding().tvGoStudy.setOnClickListener(this);

        getBinding().includePurchaseResultInfo.tvContent10Copy.setOnClickListener(this);
        getBinding().includePurchaseResultInfo.tvContent13Copy.setOnClickListener(this);
        getBinding().includePurchaseResultInfo.ivContent13Info.setOnClickListener(this);

        oid = getIntent().getStringExtra("oid");

        payDetailInfo();
    }

    /**
     * Fetches the order detail for oid and fills the screen asynchronously; the enqueue callbacks
     * run the result handling, and each exit path clears mTaskIng.
     */
    private void payDetailInfo(){
        if(mTaskIng)
            return;

        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, this);

        // When offline, the call is never made: the dialog closes and the empty panel shows the
        // network-failure text.
        if (!UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);

            loadingSuccess(false);

            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));

            return;
        }

        // A new connector and Retrofit service are built on every call, including retries.
        HttpConnector con = new HttpConnector("https://api.service.example/do.php/", 5000, 10000);
        payDetailCall = con.getRetrofit().create(Api.PayDetailAPI.class)
                .getPayDetail(Api.buildDefaultParams(), oid);
        payDetailCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Any status other than 200 stops here; for example, a 500 appends " HTTP error
                // code : 500" to the generic HTTP error text.
                if (response.code() != 200) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivitySpecialPurchaseResult.this);

                    loadingSuccess(false);

                    String info_common_string = " HTTP error code : " + String.valueOf(response.code());
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + info_common_string);

                    return;
                }

                int resultCode;
                JsonResponseData content = response.body();
                // A status of 1 means the body holds trade_info; any other status is passed to
                // UtilsFunction.apiStatusFail.
                if (content.getStatus() == 1) {
                    JSONObject object = null;

                    try {
                        // The body is re-serialized and parsed with org.json, so a missing key in
                        // trade_info throws JSONException and goes to the catch below.
                        object = new JSONObject(content.toJson());

                        JSONObject orderInfo = object.getJSONObject("trade_info");
                        pno = orderInfo.getString("pno");
                        String stype = orderInfo.getString("stype");
                        String price = orderInfo.getString("price");
                        String method = orderInfo.getString("method");
                        
                        speakingModeFlag = orderInfo.getInt("speaking_mode_flag");

                        // Called with the raw method, before "무통장" is rewritten to its display
                        // form, so the equals check inside still matches.
                        setUpdateOtherView(method);

                        // Waiting state: shows the finance, name, account number and expiry rows,
                        // swaps the image and the button for the wait notice, and colours the
                        // price and method rows with rec_color.
                        if(method.equals("무통장")){
                            method = "무통장(입금필요)";

                            mFinanceNumber = orderInfo.getString("fnumber");

                            getBinding().includePurchaseResultInfo.rlInfoContent6.setVisibility(View.VISIBLE);
                            getBinding().includePurchaseResultInfo.rlInfoContent12.setVisibility(View.VISIBLE);

                            getBinding().includePurchaseResultInfo.rlInfoContent10.setVisibility(View.VISIBLE);
                            getBinding().includePurchaseResultInfo.rlInfoContent11.setVisibility(View.VISIBLE);

                            getBinding().includePurchaseResultInfo.tvContent6Content.setText(orderInfo.getString("finance"));

                            getBinding().includePurchaseResultInfo.tvContent12Content.setText(orderInfo.getString("fname"));

                            getBinding().includePurchaseResultInfo.tvContent10Content.setText(mFinanceNumber);
                            getBinding().includePurchaseResultInfo.tvContent11Content.setText(orderInfo.getString("fexpirydate") + "까지");

                            getBinding().ivOkInfo.setBackgroundResource(R.drawable.img_special_wait);

                            getBinding().tvGoStudy.setVisibility(View.GONE);
                            getBinding().tvWaitInfo.setVisibility(View.VISIBLE);

                            getBinding().includePurchaseResultInfo.tvContent4Content.setTextColor(
                                    ContextCompat.getColor(ActivitySpecialPurchaseResult.this, R.color.rec_color));

                            getBinding().includePurchaseResultInfo.tvContent5Content.setTextColor(
                                    ContextCompat.getColor(ActivitySpecialPurchaseResult.this, R.color.rec_color));

                            // The coupon wait notice is shown only when stype is exactly "CP".
                            if(stype.equals("CP"))
                                getBinding().tvWaitCouponInfo.setVisibility(View.VISIBLE);
                            else
                                getBinding().tvWaitCouponInfo.setVisibility(View.GONE);
                        }else{
                            // Both branches set every row they touch, so a retry that returns a
                            // different method leaves no stale visibility.
                            getBinding().includePurchaseResultInfo.rlInfoContent6.setVisibility(View.GONE);
                            getBinding().includePurchaseResultInfo.rlInfoContent12.setVisibility(View.GONE);

                            getBinding().includePurchaseResultInfo.rlInfoContent10.setVisibility(View.GONE);
                            getBinding().includePurchaseResultInfo.rlInfoContent11.setVisibility(View.GONE);

                            getBinding().ivOkInfo.setBackgroundResource(R.drawable.img_special_done);

                            getBinding().tvGoStudy.setVisibility(View.VISIBLE);
                            getBinding().tvWaitInfo.setVisibility(View.GONE);

                            getBinding().includePurchaseResultInfo.tvContent4Content.setTextColor(
                                    ContextCompat.getColor(ActivitySpecialPurchaseResult.this, R.color.text_main));

                            getBinding().includePurchaseResultInfo.tvContent5Content.setTextColor(
                                    ContextCompat.getColor(ActivitySpecialPurchaseResult.this, R.color.text_main));
                        }

                        getBinding().includePurchaseResultInfo.tvContent1Content.setText(oid);
                        getBinding().includePurchaseResultInfo.tvContent2Content.setText(orderInfo.getString("tname"));
                        getBinding().includePurchaseResultInfo.tvContent3Content.setText(orderInfo.getString("tdate"));

                        // price must be a plain integer string; for "15000", Integer.parseInt
                        // gives 15000, which is formatted and followed by "원". A non-numeric price
                        // throws NumberFormatException, which the generic catch handles.
                        getBinding().includePurchaseResultInfo.tvContent4Content.setText(UtilsFunction.getNumberFormat(Integer.parseInt(price)) + "원");
                        getBinding().includePurchaseResultInfo.tvContent5Content.setText(method);

                        getBinding().includePurchaseResultInfo.tvContent7Content.setText(orderInfo.getString("name"));
                        getBinding().includePurchaseResultInfo.tvContent8Content.setText(orderInfo.getString("email"));

                        getBinding().includePurchaseResultInfo.tvContent9Content.setText(orderInfo.getString("phone"));

                        // The coupon rows show only when coupon_info is present and not JSON null,
                        // has at least one key, and has a non-empty cunumber; every other case
                        // hides both rows.
                        if(!object.isNull("coupon_info")){
                            JSONObject couponInfo = object.getJSONObject("coupon_info");

                            if(couponInfo.length() > 0){
                                String extext = couponInfo.getString("exdate");
                                mCouponNumber = couponInfo.getString("cunumber");

                                if(mCouponNumber == null || mCouponNumber.equals("")){
                                    getBinding().includePurchaseResultInfo.rlInfoContent13.setVisibility(View.GONE);
                                    getBinding().includePurchaseResultInfo.rlInfoContent14.setVisibility(View.GONE);
                                }else {
                                    getBinding().includePurchaseResultInfo.tvContent13Content.setText(mCouponNumber);
                                    getBinding().includePurchaseResultInfo.tvContent14Content.setText(extext);

                                    getBinding().includePurchaseResultInfo.rlInfoContent13.setVisibility(View.VISIBLE);
                                    getBinding().includePurchaseResultInfo.rlInfoContent14.setVisibility(View.VISIBLE);
                                }
                            }else{
                                getBinding().includePurchaseResultInfo.rlInfoContent13.setVisibility(View.GONE);
                                getBinding().includePurchaseResultInfo.rlInfoContent14.setVisibility(View.GONE);
                            }
                        }else{
                            getBinding().includePurchaseResultInfo.rlInfoContent13.setVisibility(View.GONE);
                            getBinding().includePurchaseResultInfo.rlInfoContent14.setVisibility(View.GONE);
                        }

                        // Reached only if every read above succeeded, so the content is revealed
                        // only after the whole reply has been applied.
                        loadingSuccess(true);

                        resultCode = 1;
                    } catch (JSONException e) {
                        resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                    } catch (Exception e) {
                        resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), object);
                    }

                    // On a parse or other failure, the rows may already be partly filled, but the
                    // empty panel covers them and shows element 1 of http_connect_error's result.
                    if (resultCode != 1) {
                        String resultValue = (String) UtilsFunction.http_connect_error(ActivitySpecialPurchaseResult.this, getClass().getSimpleName()).get(1);

                        getBinding().includeEmpty.tvEmpty.setText(resultValue);

                        loadingSuccess(false);
                    }
                } else {
                    // apiStatusFail turns the action and reason into a resultCode and a reasonFail
                    // string.
                    HashMap<String, String> resultMap = UtilsFunction.apiStatusFail(ActivitySpecialPurchaseResult.this,
                                                                                    content.getAction(), content.getReason());

                    resultCode = Integer.valueOf(resultMap.get("resultCode"));
                    String reasonFail = resultMap.get("reasonFail");
                    
                    // Code 3 shows the reason on the panel, and code 66 shows a join-required
                    // toast instead. Other codes leave the panel text as it was.
                    if(resultCode == 3){
                        getBinding().includeEmpty.tvEmpty.setText(reasonFail);
                    }else if(resultCode == 66){
                        UtilsFunction.showToast(ActivitySpecialPurchaseResult.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }

                    loadingSuccess(false);
                }

                // Shared tail of the status branches; the non-200 branch did this itself before
                // returning.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialPurchaseResult.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // Covers both network errors and cancellation from the dialog, and picks the
                // message by call.isCanceled().
                String failMsg = null;
                if (call.isCanceled())
                    failMsg = getString(R.string.info_loading_cancel);
                else
                    failMsg = UtilsFunction.retrofitFailMsg(ActivitySpecialPurchaseResult.this, t.getMessage());

                getBinding().includeEmpty.tvEmpty.setText(failMsg);

                loadingSuccess(false);

                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialPurchaseResult.this);
            }
        });
    }

    /**
     * Hides the empty/retry panel on success and shows it on failure; the panel sits over the
     * result content.
     */
    private void loadingSuccess(boolean isSuccess){
        if(isSuccess){
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        }else{
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Sets static flags on other screens so they refresh after this purchase.
     * ActivityModeSelect.sUpdate is set for every method.
     */
    private void setUpdateOtherView(String method){
        ActivityModeSelect.sUpdate = true;

        // For "무통장", FragmentTabMySpecial is flagged only when ActivityProductMode.sContext
        // exists, and sDirectBannerDeal is set to true.
        if(method.equals("무통장")){
            if(ActivityProductMode.sContext != null)
                FragmentTabMySpecial.sUpdate = true;

            ActivityMainTab.sUpdate = true;

            FragmentTabMySpecial.sDirectBannerDeal = true;
        }else{
            // For any other method, the tab and product detail are flagged, and the main tab, if
            // it exists, is updated through change_new.
            FragmentTabMySpecial.sDirectBannerDeal = false;

            FragmentTabMySpecial.sUpdate = true;
            ActivitySpecialProductDetail.sUpdate = true;

            if(ActivityMainTab.sContext != null)
                ((ActivityMainTab) ActivityMainTab.sContext).change_new(2, 2, 1, 2, 2);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_again:
                // Retry reruns the whole request. The mTaskIng guard makes it a no-op while a call
                // is in progress.
                payDetailInfo();

                break;
            case R.id.iv_close:
                finish();

                break;
            // The only path that sets RESULT_OK; closing with iv_close or Back finishes without
            // setting a result.
            case R.id.tv_go_study:
                Intent intent = new Intent();
                intent.putExtra("speaking_mode_flag", speakingModeFlag);
                setResult(RESULT_OK, intent);

                finish();

                break;
            // Before a successful reply, these copy an empty string, since both fields start as
            // "".
            case R.id.tv_content_10_copy:
                UtilsFunction.setClipBoardCopy(this, mFinanceNumber, "계좌번호가 복사되었습니다.");

                break;
            case R.id.tv_content_13_copy:
                UtilsFunction.setClipBoardCopy(this, mCouponNumber, "쿠폰번호가 복사되었습니다.");

                break;
            // Opens ActivityDialogConfirm with kind 69 on top of this screen.
            case R.id.iv_content_13_info:
                Intent infoIntent = new Intent(this, ActivityDialogConfirm.class);
                infoIntent.putExtra("kind", 69);
                startActivity(infoIntent);

                break;
        }
    }
    
    /**
     * Back closes the screen; volume keys adjust the media volume.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns true for every key code, including keys with no case here, so no key
        // reaches the default handling.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                finish();

                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

                break;
        }

        return true;
    }

    @Override
    protected int getLayoutResId() {
        // Layout that the ActivitySpecialPurchaseResultBinding views used throughout this activity
        // come from.
        return R.layout.activity_special_purchase_result;
    }
}
