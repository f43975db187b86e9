/*
 * Shows a dialog-styled coupon list in one of two modes, chosen by the "type" extra. In apply mode
 * (type 1) it fetches the user's coupons with Retrofit and parses the "coupons" JSON array into
 * Coupon.CouponList rows; tapping a row returns that coupon's idx and price to the caller. In any
 * other mode it builds exchange rows locally from the stamp count and exchange value passed in the
 * intent. Tapping one of those rows opens a two-button confirmation, and a YES reply sends the
 * exchange request. The shared mTaskIng flag keeps requests from overlapping, and loadingSuccess
 * switches the screen between the list and the empty/error panel.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterMyCoupon;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.coupon.ActivityMyCoupon;
import com.obnevan.amgigorae.databinding.ActivityDialogCouponListBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Coupon;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The base class supplies the data binding for getLayoutResId's layout through getBinding(), and
 * this activity's own onClick handles only the cancel text.
 */
public class ActivityDialogCouponList extends BaseDataBindingAppCompatActivityDialog<ActivityDialogCouponListBinding> implements View.OnClickListener {
    /**
     * Click handler shared by every adapter row. It reads the row position from the clicked view's
     * tag as an Integer, so the adapter must tag each clickable view with its position.
     */
    private View.OnClickListener mClickListener;
    /**
     * Replaced on every successful load and null until the first one, so row clicks before any
     * list exists do nothing.
     */
    private AdapterMyCoupon adapterMyCoupon;
    /**
     * Progress dialog shown only around the apply-mode fetch; the exchange request runs without
     * it.
     */
    private CustomProgressDialog mDialog;

    /**
     * Pending coupon-list request, kept from enqueue onward.
     */
    private Call<JsonResponseData> couponCall = null;
    /**
     * Pending exchange request, kept from enqueue onward.
     */
    private Call<JsonResponseData> changeCouponCall = null;
    /**
     * Set when a request starts and cleared on each completion path: success, server failure, HTTP
     * error, transport failure or no network. While it is set, couponList and changeCoupon return
     * at once, so repeated taps cannot send duplicate requests.
     */
    private boolean mTaskIng;
    /**
     * True when the last load produced rows to show; loadingSuccess(true) reads it to choose
     * between the list and the empty panel.
     */
    private boolean mIsCoupon;
    /**
     * Stamp count parsed from the "ad_count" string extra in exchange mode.
     */
    private int mMyAdCount = 0;
    private int mCouponExchangeValue = 0;
    /**
     * 1 means apply mode; any other value means exchange mode.
     */
    private int mType = 1;
    /**
     * Price of the exchange row last tapped, held until the confirmation result arrives in
     * onActivityResult.
     */
    private int mPrice = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_coupon_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When ActivityIntro.sAppDown is false the screen closes with no transition animation, and
        // none of the setup below runs.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0,0);
            return;
        }

        mDialog = CustomProgressDialog.buildDialog(this);

        mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows only exist once an adapter is set, so this null check just covers taps that
                // arrive before loading finishes.
                if (adapterMyCoupon != null) {
                    int pos = (int) v.getTag();
                    Coupon.CouponList item = adapterMyCoupon.getItem(pos);
                    // Apply mode hands the chosen coupon straight back to the caller through the
                    // result intent and closes.
                    if (mType == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("idx", item.getIdx());
                        intent.putExtra("price", item.getPrice());
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // The price is stored now because the confirmation answer comes back later
                        // through onActivityResult with request code 1, which passes mPrice to
                        // changeCoupon.
                        mPrice = item.getPrice();
                        Intent intent = new Intent(ActivityDialogCouponList.this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 47);
                        intent.putExtra("content", item.getDate() + "됩니다. 쿠폰으로 교환할까요?");
                        startActivityForResult(intent, 1);
                    }
                }
            }
        };


        getBinding().tvCancel.setOnClickListener(this);

        // A vertical divider using the divider_t_h_6 drawable separates the rows.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = getDrawable(R.drawable.divider_t_h_6);
        divider.setDrawable(dividerDrawable);
        getBinding().rvCoupon.addItemDecoration(divider);
        getBinding().rvCoupon.setItemAnimator(new DefaultItemAnimator());

        Intent intent = getIntent();
        // When the extra is missing, the default of 1 selects apply mode.
        mType = intent.getIntExtra("type", 1);
        if (mType == 1) {
            getBinding().tvTitle.setText("쿠폰적용");
            couponList();
        } else {
            getBinding().tvTitle.setText("쿠폰교환");
            // "ad_count" arrives as a String and is parsed here, while "coupon_exchange_value" is
            // an int extra that defaults to 30.
            mMyAdCount = Integer.parseInt(intent.getStringExtra("ad_count"));
            mCouponExchangeValue = intent.getIntExtra("coupon_exchange_value", 30);
            // The local exchange list is built only while the activity is still valid.
            if (UtilsFunction.isValidActivity(this))
                couponChangeList();
        }
    }

    /**
     * Loads the user's coupons for apply mode. It shows the progress dialog, sends the request,
     * and on every outcome clears mTaskIng, dismisses the dialog and calls loadingSuccess.
     */
    private void couponList() {
        if (mTaskIng)
            return;

        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, this);

        // A loginNo of 0 skips the network entirely. mIsCoupon stays false, so
        // loadingSuccess(true) shows the empty panel with the login-needed text.
        if (AppConst.loginNo == 0) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            loadingSuccess(true);
            return;
        }

        if (UtilsFunction.isNetworkAvailable(this)) {
            Api.CouponAPI retrofitAPI = new HttpConnector("https://server.example/do.php/", 5000, 10000).getRetrofit().create(Api.CouponAPI.class);
            HashMap<String, String> map = Api.buildDefaultParams();
            couponCall = retrofitAPI.getCoupon(map);

            couponCall.enqueue(new Callback<JsonResponseData>() {
                JSONObject json = null;

                @Override
                public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                    // Only HTTP 200 is parsed. Any other code puts the status code into the empty
                    // panel text, for example " HTTP error code : 500" after the resource message.
                    if (response.code() == 200) {
                        // If the activity is no longer valid the body is ignored, but the flag and
                        // dialog are still reset below.
                        if (UtilsFunction.isValidActivity(ActivityDialogCouponList.this)) {
                            JsonResponseData data = response.body();
                            // A status of 1 means success. For anything else, apiStatusFail maps
                            // the action and reason to a resultCode: 3 shows the reason in the
                            // empty panel, 77 opens the update dialog, 66 shows a join-required
                            // toast, and every case ends on the error panel.
                            if (data.getStatus() == 1) {
                                String str = "";
                                int result = 0;

                                try {
                                    str = data.toJson();
                                    json = new JSONObject(str);
                                    JSONArray array = json.getJSONArray("coupons");
                                    ArrayList<Coupon.CouponList> couponLists = new ArrayList<>();
                                    int len = array.length();
                                    // An empty array leaves the previous adapter in place and sets
                                    // mIsCoupon false, so the empty panel appears.
                                    if (len != 0) {
                                        for (int i = 0; i < len; i++) {
                                            JSONObject object = array.getJSONObject(i);
                                            String idx = object.getString("idx");
                                            String name = object.getString("cuname");
                                            String image = object.getString("image");
                                            String date = object.getString("exdate");
                                            // The expiry date gets a fixed suffix so the row's
                                            // date field reads as a usage deadline.
                                            date += "까지 사용 가능";
                                            // "disprice" is sent as a string. If it is not
                                            // numeric, NumberFormatException is caught by the
                                            // generic Exception branch, result stays 0 and the
                                            // error panel is shown.
                                            int price = Integer.parseInt(object.getString("disprice"));

                                            couponLists.add(new Coupon.CouponList(idx, name, image, date, price));
                                        }

                                        // A failure while building or attaching the adapter is
                                        // swallowed, and mIsCoupon is still set true.
                                        try {
                                            adapterMyCoupon = new AdapterMyCoupon(ActivityDialogCouponList.this, couponLists, mClickListener, mType, Glide.with(ActivityDialogCouponList.this));
                                            getBinding().rvCoupon.setAdapter(adapterMyCoupon);
                                        } catch (Exception e) {
                                        }

                                        mIsCoupon = true;
                                    } else {
                                        mIsCoupon = false;
                                    }

                                    // result becomes 1 only after every row parsed, so any
                                    // exception above leaves it at 0.
                                    result = 1;
                                    loadingSuccess(true);
                                } catch (JSONException e) {
                                    result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                                } catch (Exception e) {
                                    result = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
                                }

                                // On a parse failure the message comes from element 1 of
                                // http_connect_error's list and is shown in the empty panel.
                                if (result != 1) {
                                    ArrayList<Object> str_kind = UtilsFunction.http_connect_error(ActivityDialogCouponList.this, getClass().getSimpleName());
                                    String finalStr = (String) str_kind.get(1);

                                    getBinding().includeEmpty.tvEmpty.setText(finalStr);
                                    loadingSuccess(false);
                                }
                            } else {
                                HashMap<String, String> map = UtilsFunction.apiStatusFail(ActivityDialogCouponList.this, data.getAction(), data.getReason());
                                int resultCode = Integer.valueOf(map.get("resultCode"));
                                String reasonFail = map.get("reasonFail");

                                if (resultCode == 3) {
                                    getBinding().includeEmpty.tvEmpty.setText(reasonFail);
                                } else if (resultCode == 77) {
                                    Intent intent = new Intent(ActivityDialogCouponList.this, ActivityDialogUpdate.class);
                                    startActivity(intent);
                                } else if (resultCode == 66) {
                                    UtilsFunction.showToast(ActivityDialogCouponList.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                                }

                                loadingSuccess(false);
                            }
                        }

                        mTaskIng = false;
                        UtilsFunction.dismissDialog(mDialog, ActivityDialogCouponList.this);
                    } else {
                        mTaskIng = false;
                        UtilsFunction.dismissDialog(mDialog, ActivityDialogCouponList.this);
                        loadingSuccess(false);

                        String error = " HTTP error code : " + String.valueOf(response.code());
                        getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + error);
                    }
                }

                @Override
                public void onFailure(Call<JsonResponseData> call, Throwable t) {
                    String failMsg;
                    // A cancelled call shows the cancel message. Any other failure is turned into
                    // text by retrofitFailMsg from the throwable's message.
                    boolean isCanceled = call.isCanceled();
                    if (isCanceled) {
                        failMsg = getString(R.string.info_loading_cancel);
                    } else
                        failMsg = UtilsFunction.retrofitFailMsg(ActivityDialogCouponList.this, t.getMessage());

                    getBinding().includeEmpty.tvEmpty.setText(failMsg);
                    loadingSuccess(false);
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivityDialogCouponList.this);
                }
            });

        } else {
            // With no network nothing is sent, and the panel shows the connection-failure message.
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            loadingSuccess(false);
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
        }
    }

    /**
     * Builds exchange rows locally without a request. For example, 95 stamps with an exchange
     * value of 30 gives 95 / 30 = 3 rows: 1000 for 30 stamps, 2000 for 60, 3000 for 90. With fewer
     * stamps than the exchange value there are no rows, but mIsCoupon is still set true, so the
     * list view is shown instead of the empty panel.
     */
    private void couponChangeList() {
        // Each step up costs another mCouponExchangeValue stamps and is worth 1000 more
        int couponCount = mMyAdCount / mCouponExchangeValue;
        ArrayList<Coupon.CouponList> couponLists = new ArrayList<>();
        for (int i = 0; i < couponCount; i++) {
            int couponKind = i + 1;
            int couponPrice = couponKind * 1000;
            String couponName = Integer.toString(couponPrice) + "원 쿠폰";
            String couponDate = "스탬프 " + Integer.toString(mCouponExchangeValue * couponKind) + "개 차감";

            // The idx is the zero-based row index as a string, and the image is empty.
            couponLists.add(new Coupon.CouponList(Integer.toString(i), couponName, "", couponDate, couponPrice));
        }

        try {
            adapterMyCoupon = new AdapterMyCoupon(ActivityDialogCouponList.this, couponLists, mClickListener, mType, Glide.with(ActivityDialogCouponList.this));
            getBinding().rvCoupon.setAdapter(adapterMyCoupon);
        } catch (Exception e) {
        }

        mIsCoupon = true;
        loadingSuccess(true);
    }

    /**
     * Sends the exchange request for the given price with the fixed kind "coupon". Results are
     * reported by toast rather than in the empty panel, and no progress dialog is shown.
     */
    private void changeCoupon(String price) {
        if (mTaskIng)
            return;
        mTaskIng = true;

        if (UtilsFunction.isNetworkAvailable(this)) {
            Api.ChangeCouponAPI retrofitAPI = new HttpConnector("https://server.example/do.php/", 5000, 10000).getRetrofit().create(Api.ChangeCouponAPI.class);
            HashMap<String, String> map = Api.buildDefaultParams();
            changeCouponCall = retrofitAPI.getChangeCoupon(map, "coupon", price);

            changeCouponCall.enqueue(new Callback<JsonResponseData>() {
                JSONObject json = null;

                @Override
                public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                    if (response.code() == 200) {
                        JsonResponseData data = response.body();
                        if (data.getStatus() == 1) {
                            String str = "";
                            int result = 0;
                            try {
                                str = data.toJson();
                                json = new JSONObject(str);
                                UtilsFunction.showToast(ActivityDialogCouponList.this, getString(R.string.info_change_point_to_coupon), Toast.LENGTH_SHORT);

                                // On success it sets the static ActivityMyCoupon.sUpdate flag and
                                // finishes. finish() does not stop this method, so result is still
                                // set to 1 afterwards.
                                ActivityMyCoupon.sUpdate = true;
                                finish();

                                result = 1;
                            } catch (JSONException e) {
                                result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                            } catch (Exception e) {
                                result = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
                            }

                            // On a parse failure, the message from http_connect_error's list is
                            // shown as a toast and the screen stays open.
                            if (result != 1) {
                                ArrayList<Object> str_kind = UtilsFunction.http_connect_error(ActivityDialogCouponList.this, getClass().getSimpleName());
                                String finalStr = (String) str_kind.get(1);

                                UtilsFunction.showToast(ActivityDialogCouponList.this, finalStr, Toast.LENGTH_SHORT);
                            }
                        } else {
                            // Same resultCode mapping as the list request, with code 3 shown as a
                            // toast.
                            HashMap<String, String> map = UtilsFunction.apiStatusFail(ActivityDialogCouponList.this, data.getAction(), data.getReason());
                            int resultCode = Integer.valueOf(map.get("resultCode"));
                            String reasonFail = map.get("reasonFail");

                            if (resultCode == 3) {
                                UtilsFunction.showToast(ActivityDialogCouponList.this, reasonFail, Toast.LENGTH_SHORT);
                            } else if (resultCode == 77) {
                                Intent intent = new Intent(ActivityDialogCouponList.this, ActivityDialogUpdate.class);
                                startActivity(intent);
                            } else if (resultCode == 66) {
                                UtilsFunction.showToast(ActivityDialogCouponList.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                            }
                        }

                        // The flag is cleared so the user can try another exchange after a failed
                        // one.
                        mTaskIng = false;
                    } else {
                        mTaskIng = false;

                        String error = " HTTP error code : " + String.valueOf(response.code());
                        UtilsFunction.showToast(ActivityDialogCouponList.this, getString(R.string.info_http_error_statuscode_no_200) + error, Toast.LENGTH_SHORT);
                    }
                }

                @Override
                public void onFailure(Call<JsonResponseData> call, Throwable t) {
                    String failMsg;
                    boolean isCanceled = call.isCanceled();
                    if (isCanceled) {
                        failMsg = getString(R.string.info_loading_cancel);
                    } else
                        failMsg = UtilsFunction.retrofitFailMsg(ActivityDialogCouponList.this, t.getMessage());

                    UtilsFunction.showToast(ActivityDialogCouponList.this, failMsg, Toast.LENGTH_SHORT);
                    mTaskIng = false;
                }
            });

        } else {
            mTaskIng = false;
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Switches between the list and the empty panel. With true and rows, the list is shown. With
     * true and no rows, the empty panel shows a login or no-coupon message without the retry text
     * or icon. With false, the panel shows the retry text and icon, keeping whatever message the
     * caller set.
     */
    void loadingSuccess(boolean isSuccess) {
        if (isSuccess) {
            if (mIsCoupon) {
                getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
                getBinding().rvCoupon.setVisibility(View.VISIBLE);
            } else {
                getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
                getBinding().rvCoupon.setVisibility(View.INVISIBLE);

                // A loginNo of 0 selects the login-needed message over the no-coupons text.
                if (AppConst.loginNo == 0) {
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_need_login));
                } else {
                    getBinding().includeEmpty.tvEmpty.setText("적용 가능한 쿠폰이 없습니다.\n일반 모드 - 홈 탭 - 왼쪽 상단 메뉴 - 쿠폰함에서 쿠폰을 확인해 주세요.");
                }

                getBinding().includeEmpty.tvAgain.setVisibility(View.GONE);
                getBinding().includeEmpty.ivEmpty.setVisibility(View.GONE);
            }
        } else {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
            getBinding().rvCoupon.setVisibility(View.INVISIBLE);
            getBinding().includeEmpty.tvAgain.setVisibility(View.VISIBLE);
            getBinding().includeEmpty.ivEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel text closes the dialog without setting a result.
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 comes only from the exchange confirmation. The exchange is sent only when
        // its "method" extra equals "YES".
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                String method = data.getStringExtra("method");
                if (method.equals("YES")) {
                    changeCoupon(String.valueOf(mPrice));
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        // Every key event is reported as handled because return_value stays true. Back closes the
        // dialog, the volume keys step the music stream and show the system volume UI, and all
        // other keys are swallowed.
        boolean return_value = true;

        switch (KeyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();

                return_value = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager am1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager am2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }

        return return_value;
    }
}
