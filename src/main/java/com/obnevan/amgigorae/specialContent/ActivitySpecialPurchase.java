/*
 * Runs the checkout screen for one special product, whose name, price and product number come from
 * static fields of ActivitySpecialProductDetail. On entry it sends a purchase-page log request,
 * then fills in the title, price and the logged-in user's name and email. The user picks a payment
 * method, may apply a coupon capped at half the price, toggles the agreement and taps purchase.
 * That posts an order and opens a payment web view with the returned order id. Child screens
 * report back through onActivityResult by request code: 1 payment, 2 coupon, 3 leave confirmation,
 * 5 login prompt. A successful payment returns RESULT_OK with the order id to this screen's
 * caller.
 */
package com.obnevan.amgigorae.specialContent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogCouponList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySpecialPurchase extends BaseDataBindingAppCompatActivity<ActivitySpecialPurchaseBinding> implements View.OnClickListener {
    /**
     * Static flag checked in onResume: when true, the name and email fields are refilled from
     * login info and the flag is cleared. setPurchase also clears it, since it fills those fields
     * itself.
     */
    public static boolean sUpdate;
    private CustomProgressDialog mDialog;
    /**
     * Starts as "wcard", the credit card option, and changes only through setPayMethod. The
     * current value is passed to the payment web view as pay_method.
     */
    private String            payMethod = "wcard";
    /**
     * Starts true, so the terms count as agreed until the user taps rl_agree to turn them off.
     */
    private boolean           mIsAgree  = true;
    /**
     * Busy guard shared by productPurchaseLog and order, so only one of their requests runs at a
     * time. Every exit path of both methods, including callbacks and the offline branch, sets it
     * back to false.
     */
    private boolean           mTaskIng  = false;
    /**
     * Both calls are kept in fields so the progress dialog's cancel listener can cancel whichever
     * one has been enqueued.
     */
    private Call<JsonResponseData> specialOrderCall    = null;
    private Call<JsonResponseData> productPurchaseCall = null;
    /**
     * Parsed from the product's price string in onCreate. It stays 0 when that string is null or
     * empty, and all price math below starts from it.
     */
    private int               orgPrice  = 0;
    /**
     * Price after the applied coupon. setPurchase resets it to orgPrice, and a coupon result
     * recomputes it from orgPrice.
     */
    private int               discountPrice = 0;
    /**
     * Empty until a coupon passes the 50% cap in onActivityResult, then holds that coupon's idx.
     * It is sent as the last order parameter.
     */
    private String            mCouponIdx = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_special_purchase;
    }

    /**
     * Sets up the dialog, click and focus listeners, then loads the price and starts the log
     * request that ends in setPurchase.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once without animation unless ActivityIntro.sAppDown is set, so none of the
        // setup below runs in that case.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        UtilsFunction.firebaseScreen(this, "purchase_page");
        UtilsFunction.firebaseEvent("purchase_page", "enter", "purchase_page");

        mDialog = CustomProgressDialog.buildDialog(this);
        // Cancelable so that backing out of the loading dialog stops the pending request through
        // the listener below.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // isExecuted is true once a call has been enqueued. Cancelling it makes its
                // onFailure run, where order shows the loading-cancel message and the log call
                // still builds the screen.
                if (specialOrderCall != null && specialOrderCall.isExecuted())
                    specialOrderCall.cancel();

                if (productPurchaseCall != null && productPurchaseCall.isExecuted())
                    productPurchaseCall.cancel();
            }
        });

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().rlAgree.setOnClickListener(this);
        getBinding().rlCreditCard.setOnClickListener(this);
        getBinding().rlVBankTransfer.setOnClickListener(this);
        getBinding().rlPayPhone.setOnClickListener(this);
        getBinding().tvPurchase.setOnClickListener(this);
        getBinding().tvAgreeInfo.setOnClickListener(this);
        getBinding().tvSetDiscount.setOnClickListener(this);

        getBinding().includeTitle.tvTitle.setText(getString(R.string.info_purchase_title));

        // For a guest (loginNo 0), focusing this field opens the two-button dialog kind 1 under
        // request 5. Clearing focus takes the field back out of edit mode, so a later tap triggers
        // the prompt again. The email and phone fields below behave the same way.
        getBinding().etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (AppConst.loginNo == 0) {
                        Intent intent = new Intent(ActivitySpecialPurchase.this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 1);
                        startActivityForResult(intent, 5);
                        getBinding().etName.clearFocus();
                    }
                }
            }
        });

        getBinding().etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (AppConst.loginNo == 0) {
                        Intent intent = new Intent(ActivitySpecialPurchase.this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 1);
                        startActivityForResult(intent, 5);
                        getBinding().etEmail.clearFocus();
                    }
                }
            }
        });

        getBinding().etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (AppConst.loginNo == 0) {
                        Intent intent = new Intent(ActivitySpecialPurchase.this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 1);
                        startActivityForResult(intent, 5);
                        getBinding().etPhone.clearFocus();
                    }
                }
            }
        });

        // The price is parsed and the log request sent only when the price string is non-empty.
        // Otherwise a toast is shown and the price and title views are never filled by
        // setPurchase.
        if (ActivitySpecialProductDetail.productPrice != null && ActivitySpecialProductDetail.productPrice.length() != 0) {
            orgPrice = Integer.parseInt(ActivitySpecialProductDetail.productPrice);
            productPurchaseLog();
        } else {
            UtilsFunction.showToast(this, "죄송합니다. 가격 정보에 문제가 있습니다. 암기고래 앱 - 설정 - 고객센터 - 1:1문의에 내용 남겨주시면 빠르게 수정하겠습니다.", 0);
        }
    }

    /**
     * Sends a purchase-page log for product pno. Online or offline, and on response or failure, it
     * ends in setPurchase, so the log outcome never blocks the screen and the response body is not
     * read.
     */
    private void productPurchaseLog() {
        // Returns without doing anything if order or an earlier log request is still running.
        if (mTaskIng) {
            return;
        } else {
            mTaskIng = true;
        }

        // 로딩 다이얼로그
        UtilsFunction.showDialog(mDialog, this);

        // 네트워크 연결이 없으면 로그를 남기지 않고 구매 화면만 설정한다.
        if (!UtilsFunction.isNetworkAvailable(this)) {
            // Offline path fills the screen directly and releases the guard and dialog, since no
            // callback will run.
            setPurchase();
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            return;
        }

        HttpConnector conn = new HttpConnector("http://service.example/do.php/", 5000, 10000);
        Api.SpecialProductPurchaseLogAPI api = conn.getRetrofit().create(Api.SpecialProductPurchaseLogAPI.class);
        productPurchaseCall = api.getProductPurchaseLog(Api.buildDefaultParams(), ActivitySpecialProductDetail.pno);
        productPurchaseCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                setPurchase();
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialPurchase.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                setPurchase();
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialPurchase.this);
            }
        });
    }

    /**
     * Fills the title and original price, resets discountPrice to orgPrice, and then copies in
     * login info. Because it runs from every path of productPurchaseLog, the screen is always
     * built after the log attempt.
     */
    private void setPurchase() {
        sUpdate = false;
        getBinding().tvLectureTitle.setText(ActivitySpecialProductDetail.productName);
        discountPrice = orgPrice;

         // 밑줄 문구 설정
        getBinding().tvAgreeInfo.setPaintFlags(getBinding().tvAgreeInfo.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Shows the formatted orgPrice followed by 원. A coupon result later overwrites this with
        // the discounted price.
        getBinding().tvCost.setText(UtilsFunction.getNumberFormat(orgPrice) + "원");
        setLoginInfo();
    }

    /**
     * Fills name and email only for a logged-in user (loginNo not 0). Phone is never prefilled, so
     * the user always types it.
     */
    private void setLoginInfo() {
        if (AppConst.loginNo != 0) {
            getBinding().etName.setText(AppConst.loginName);
            getBinding().etEmail.setText(AppConst.loginEmail);
        }
    }

    /**
     * Posts the order with the typed name, email and phone plus mCouponIdx. On status 1 it opens
     * the payment web view under request 1. Every path releases mTaskIng and dismisses the dialog.
     */
    private void order() {
        if (mTaskIng) {
            return;
        } else {
            mTaskIng = true;
        }

        // Field values are read before the busy dialog shows, so the request carries exactly what
        // was typed at tap time.
        final String name = getBinding().etName.getText().toString();
        final String email = getBinding().etEmail.getText().toString();
        final String phone = getBinding().etPhone.getText().toString();

        UtilsFunction.showDialog(mDialog, this);

        // Offline, no request is made. The guard is released and a network-failure toast is shown.
        if (!UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), 0);
            return;
        }

        HttpConnector conn = new HttpConnector("https://billing.example/index.php/", 5000, 10000);
        Api.SpecialOrderAPI api = conn.getRetrofit().create(Api.SpecialOrderAPI.class);
        specialOrderCall = api.getSpecialOrder(Api.buildDefaultParams(), ActivitySpecialProductDetail.pno, "1", name, email, phone, "a", mCouponIdx);
        specialOrderCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Any non-200 code is shown with the code appended; for example, 500 adds " HTTP
                // error code : 500" to the message.
                if (response.code() != 200) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivitySpecialPurchase.this);
                    String strCode = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivitySpecialPurchase.this, getString(R.string.info_http_error_statuscode_no_200) + strCode, 0);
                    return;
                }

                JsonResponseData jsonResponseData = response.body();
                // Status 1 is the success branch: the body is serialized back to JSON text and its
                // oid is handed to the payment web view together with payMethod.
                if (jsonResponseData.getStatus() == 1) {
                    // json data parsing data
                    int success_flag = 1;
                    // Declared outside the try so httpException can receive it. It is still null
                    // if the failure happened before parsing finished.
                    JSONObject responseObj = null;
                    try {
                        String jsonText = jsonResponseData.toJson();
                        responseObj = new JSONObject(jsonText);
                        String oid = responseObj.getString("oid");

                        Intent intent = new Intent(ActivitySpecialPurchase.this, ActivitySpecialPurchaseWebView.class);
                        intent.putExtra("oid", oid);
                        intent.putExtra("pay_method", payMethod);
                        startActivityForResult(intent, 1);
                    } catch (JSONException e) {
                        success_flag = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
                    } catch (Exception e) {
                        success_flag = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), responseObj);
                    }

                    // success_flag stays 1 unless one of the exception handlers returns another
                    // value. In that case the message at index 1 of http_connect_error's result is
                    // shown.
                    if (success_flag != 1) {
                        String reason = (String) UtilsFunction.http_connect_error(ActivitySpecialPurchase.this, this.getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(ActivitySpecialPurchase.this, reason, 0);
                    }
                } else {
                    // 상태 실패 처리
                    HashMap<String, String> hashStatusFail = UtilsFunction.apiStatusFail(ActivitySpecialPurchase.this, jsonResponseData.getAction(), jsonResponseData.getReason());
                    // apiStatusFail maps the server action and reason to a code. 3 shows the
                    // reason, 77 opens the update dialog, 66 asks the user to join, and any other
                    // code shows nothing.
                    int resultCode = Integer.valueOf(hashStatusFail.get("resultCode"));
                    String reason = hashStatusFail.get("reasonFail");
                    if(resultCode == 3) {
                        UtilsFunction.showToast(ActivitySpecialPurchase.this, reason, 0);
                    } else if (resultCode == 77) {
                        Intent intent = new Intent(ActivitySpecialPurchase.this, ActivityDialogUpdate.class);
                        startActivity(intent);
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivitySpecialPurchase.this, getString(R.string.info_need_join), 0);
                    }
                }
                // Reached after both status branches, so the guard and dialog are released even
                // when a start intent or toast was issued above.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialPurchase.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String reason;
                // A call cancelled from the progress dialog gets the loading-cancel message
                // instead of the text derived from the Throwable.
                if (call.isCanceled()) {
                    reason = getString(R.string.info_loading_cancel);
                } else {
                    reason = UtilsFunction.retrofitFailMsg(ActivitySpecialPurchase.this, t.getMessage());
                }
                UtilsFunction.showToast(ActivitySpecialPurchase.this, reason, 0);

                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialPurchase.this);
            }
        });
    }

    /**
     * The title back button and the hardware back key open the same confirm dialog (kind 56,
     * request 3). The screen closes only when that dialog returns RESULT_OK.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back :
                Intent intent = new Intent(ActivitySpecialPurchase.this, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 56);
                startActivityForResult(intent, 3);
                break;

            case R.id.tv_agree_info :
                intent = new Intent(ActivitySpecialPurchase.this, ActivitySpecialAgreeWebView.class);
                intent.putExtra("fit_web", false);
                intent.putExtra("title", "구매 동의");
                startActivity(intent);
                break;

            case R.id.rl_credit_card :
                setPayMethod("wcard");
                break;

            case R.id.rl_v_bank_transfer :
                setPayMethod("vbank");
                break;

            case R.id.rl_pay_phone :
                setPayMethod("mobile");
                break;

            // Checks run in order: login, name, email, phone, agreement. The first one that fails
            // shows its prompt and stops, and order runs only when all five pass.
            case R.id.tv_purchase :
                if (AppConst.loginNo == 0) {
                    intent = new Intent(ActivitySpecialPurchase.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 1);
                    startActivityForResult(intent, 5);
                    return;
                }
                if (getBinding().etName.getText().toString().length() == 0) {
                    UtilsFunction.showToast(ActivitySpecialPurchase.this, getString(R.string.info_purchase_no_name), 0);
                    return;
                }
                if (getBinding().etEmail.getText().toString().length() == 0) {
                    UtilsFunction.showToast(ActivitySpecialPurchase.this, getString(R.string.info_purchase_no_email), 0);
                    return;
                }
                if (getBinding().etPhone.getText().toString().length() == 0) {
                    UtilsFunction.showToast(ActivitySpecialPurchase.this, getString(R.string.info_purchase_no_phone), 0);
                    return;
                }
                if (!mIsAgree) {
                    // Scrolls to the bottom so the agreement checkbox is in view alongside the
                    // toast.
                    getBinding().nsvPurchase.fullScroll(View.FOCUS_DOWN);
                    UtilsFunction.showToast(ActivitySpecialPurchase.this, getString(R.string.info_purchase_no_agree), 0);
                    return;
                }

                order();
                break;

            case R.id.rl_agree :
                // Flips the agreement state and swaps the check icon to match.
                mIsAgree = !mIsAgree;
                if (mIsAgree)
                    getBinding().ivAgree.setBackgroundResource(R.drawable.btn_general_check_on);
                else
                    getBinding().ivAgree.setBackgroundResource(R.drawable.btn_general_check_off);
                break;

            case R.id.tv_set_discount :
                // Opens the coupon list as type 1. Its result comes back under request 2.
                intent = new Intent(ActivitySpecialPurchase.this, ActivityDialogCouponList.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Stores the method and then highlights the matching radio icon and label. A value other than
     * the three handled here would change payMethod but leave the UI unchanged; every caller
     * passes one of the three.
     */
    private void setPayMethod(String pay_method) {
        payMethod = pay_method;

        if (pay_method.equals("wcard")) {
            getBinding().ivCreditCard.setBackgroundResource(R.drawable.btn_general_radio_on);
            getBinding().ivVBankTransfer.setBackgroundResource(R.drawable.btn_general_radio_off);
            getBinding().ivPayPhone.setBackgroundResource(R.drawable.btn_general_radio_off);

            getBinding().tvCreditCard.setTextColor(ContextCompat.getColor(this, R.color.title));
            getBinding().tvVBankTransfer.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            getBinding().tvPayPhone.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        } else if (pay_method.equals("vbank")) {
            getBinding().ivCreditCard.setBackgroundResource(R.drawable.btn_general_radio_off);
            getBinding().ivVBankTransfer.setBackgroundResource(R.drawable.btn_general_radio_on);
            getBinding().ivPayPhone.setBackgroundResource(R.drawable.btn_general_radio_off);

            getBinding().tvCreditCard.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            getBinding().tvVBankTransfer.setTextColor(ContextCompat.getColor(this, R.color.title));
            getBinding().tvPayPhone.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        } else if (pay_method.equals("mobile")) {
            getBinding().ivCreditCard.setBackgroundResource(R.drawable.btn_general_radio_off);
            getBinding().ivVBankTransfer.setBackgroundResource(R.drawable.btn_general_radio_off);
            getBinding().ivPayPhone.setBackgroundResource(R.drawable.btn_general_radio_on);

            getBinding().tvCreditCard.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            getBinding().tvVBankTransfer.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            getBinding().tvPayPhone.setTextColor(ContextCompat.getColor(this, R.color.title));
        }
    }

    /**
     * Refreshes the name and email fields when sUpdate is set, then clears the flag so the refresh
     * runs once.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (sUpdate) {
            setLoginInfo();
            sUpdate = false;
        }
    }

    /**
     * Only RESULT_OK results are handled, so cancelling any child screen changes nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1 : // 웹 결제 결과
                    // Any exception, such as null data or a msg that is not JSON, is only printed
                    // and the screen stays open.
                    try {
                        String msg = data.getStringExtra("msg");
                        String oid = data.getStringExtra("oid");
                        JSONObject jObj = new JSONObject(msg);
                        String code = jObj.getString("code");

                        // Code "00" returns the order id to the caller and closes the screen. Any
                        // other code shows the message field from the payment result.
                        if (code.equals("00")) { // 결제 성공
                            Intent intent = new Intent();
                            intent.putExtra("oid", oid);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        } else { // 결제 실패
                            UtilsFunction.showToast(ActivitySpecialPurchase.this, jObj.getString("message"), 0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 2 :
                    if (data == null)
                        return;

                    int discount = data.getIntExtra("price", 0);
                    // The cap is half the original price, rounded up. For example, orgPrice 9999
                    // gives ceil(4999.5) = 5000, so a 5000 coupon passes and a 5001 coupon is
                    // refused.
                    int maxDiscount = (int)Math.ceil(orgPrice / 2.0);

                    if (discount > maxDiscount) {
                        String msg = "죄송합니다. 쿠폰은 상품 가격의 최대 50%까지 할인 적용 가능합니다. 선택한 상품은 최대 " + UtilsFunction.getNumberFormat(maxDiscount) + "원 쿠폰을 사용할 수 있습니다.";
                        UtilsFunction.showSnackbar(this, null, 0, msg, true, 15000);
                        return;
                    }

                    // The coupon is stored only after passing the cap. A later coupon replaces it,
                    // since discountPrice is computed from orgPrice: 20000 with a 3000 coupon
                    // shows -3000원 and 17000원.
                    mCouponIdx = data.getStringExtra("idx");
                    discountPrice = orgPrice - discount;

                    getBinding().tvDiscount.setText("-"+UtilsFunction.getNumberFormat(discount)+"원");
                    getBinding().tvCost.setText(UtilsFunction.getNumberFormat(discountPrice)+"원");

                    break;

                case 3 :
                    // Leaving was confirmed in the dialog, so the cancel event is logged and the
                    // screen closes.
                    UtilsFunction.firebaseEvent("purchase_page_cancel", "enter", "purchase_page_cancel");
                    finish();
                    break;

                case 5 : // 로그인 화면으로 이동
                    // The user accepted the login prompt from request 5, so the login screen is
                    // opened over this one.
                    UtilsFunction.firebaseEvent("purchase_login", "login", "purchase_login");
                    final Intent loginIntent = new Intent(ActivitySpecialPurchase.this, ActivityLogin.class);
                    startActivity(loginIntent);
                    break;
            }
        }
    }

    /**
     * Returns true for every key, so the system's default handling, including back, never runs.
     * Back goes to the confirm dialog, and the volume keys adjust the music stream with the volume
     * UI shown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(ActivitySpecialPurchase.this, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 56);
                startActivityForResult(intent, 3);
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                {
                    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                }
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                {
                    AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
                break;
        }

        return true;
    }
}
