/*
 * Shows a screen where a user types a coupon code for one deck and can also open a link to buy the
 * book in a browser. The deck number, name and buy link come from the intent that starts the
 * screen. Registration runs through a Retrofit call in registerDeckCoupon. The buy button also
 * starts DeckOutUrlClickTask, which reports the click to the server on a background thread. Both
 * paths share mTaskIng as a busy flag, and users whose loginNo is 0 are sent to a two-button
 * dialog with request code 5.
 */
package com.obnevan.amgigorae.deckShare;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityDeckCouponBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDeckCoupon extends BaseDataBindingAppCompatActivity<ActivityDeckCouponBinding> implements View.OnClickListener {
    /**
     * Public flag that other code can set; onResume only resets it to false.
     */
    public static boolean sUpdate = false;
    private String deckNo = "0";                        // 고유 번호
    private String deckName = "";                       // 구매 덱 명
    private String outUrl = "";                         // 구매 링크
    private CustomProgressDialog mDialog = null;        // 로딩 대화상자.
    /**
     * True while a registration call or the click-report task is running; it stops a second
     * registration and keeps the buy button from starting a second report.
     */
    private boolean mTaskIng = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ActivityIntro.sAppDown is false the screen closes at once with no transition,
        // before any view or listener is set up.
        if(!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0,0);
            return;
        }
        // Built once and reused for every registration attempt.
        mDialog = CustomProgressDialog.buildDialog(this);
        // 뒤로 가기
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().tvRegister.setOnClickListener(this);
        getBinding().tvBuy.setOnClickListener(this);
        // 덱 정보 갖고오기
        Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent, so deckNo and deckName take
        // whatever the caller put in, replacing their field defaults.
        this.deckNo = intent.getStringExtra("deck_no");
        deckName = intent.getStringExtra("deck_name");
        outUrl = intent.getStringExtra("out_url");
        // A missing or empty out_url falls back to a fixed shop address, so the buy button always
        // has a URL to open.
        if(outUrl == null || (outUrl != null && outUrl.length() == 0)){
            outUrl = "https://shop.example/?s=event&t=160318";
        }
        getBinding().tvDeckName.setText("'" + deckName +"' 도서 학습 컨텐츠 쿠폰 등록");
        getBinding().tvBuyInfo.setText("'" + deckName + "' 도서 구매");
        // 타이틀
        getBinding().includeTitle.tvTitle.setText("쿠폰 등록");

        // 에딧 텍스트 포커스 체크
        getBinding().etCoupon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the coupon field while logged out opens the login prompt with request
                // code 5 and drops focus, so the user cannot start typing a code.
                if(hasFocus){
                    if(AppConst.loginNo == 0){
                        Intent intent = new Intent(ActivityDeckCoupon.this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 1);
                        startActivityForResult(intent, 5);
                        getBinding().etCoupon.clearFocus();
                    }
                }
            }
        });
    }

    /**
     * 덱 쿠폰 등록
     */
    private void registerDeckCoupon(final String coupon){
        // A tap while another request is pending returns here without making a second call.
        if(mTaskIng){
            return;
        }
        mTaskIng = true;
        // The progress dialog is shown before the network check, so each early exit below must
        // dismiss it and clear mTaskIng.
        UtilsFunction.showDialog(mDialog, this);
        if(!UtilsFunction.isNetworkAvailable(this)){
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), 0);
            return;
        }
        HttpConnector httpConnector = new HttpConnector("http://server.example/do.php/", 5000, 10000);
        Api.RegisterDeckCouponAPI registerDeckCouponAPI = httpConnector.getRetrofit().create(Api.RegisterDeckCouponAPI.class);
        // Sends the default parameters together with deckNo and the typed coupon.
        Call<JsonResponseData> call = registerDeckCouponAPI.getDeckCoupon(Api.buildDefaultParams(), deckNo, coupon);
        call.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Any status other than 200, including other 2xx codes, ends here with the code
                // appended to the message, e.g. 500 gives "... HTTP error code : 500".
                if(response.code() != 200){
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivityDeckCoupon.this);
                    String reason =" HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivityDeckCoupon.this, getString(R.string.info_http_error_statuscode_no_200) + reason, 0);
                    return;
                }
                JsonResponseData responseData = response.body();
                // Status 1 means the coupon was accepted: FragmentShareChapterList.sUpdate is set
                // to true, a confirmation is shown and the activity finishes, while the dialog is
                // still dismissed below.
                if(responseData.getStatus() == 1){
                    mTaskIng = false;
                    FragmentShareChapterList.sUpdate = true;
                    UtilsFunction.showToast(ActivityDeckCoupon.this, "등록되었습니다.", 0);
                    finish();
                } else{
                    // apiStatusFail turns the failed response into resultCode and reasonFail: 3
                    // shows the server's reason, 77 opens the update dialog, 66 shows the
                    // join-required message, and any other code shows nothing here.
                    HashMap<String, String> map = UtilsFunction.apiStatusFail(ActivityDeckCoupon.this, responseData.getAction(), responseData.getReason());
                    int resultCode = Integer.valueOf(map.get("resultCode"));
                    String reasonFail = map.get("reasonFail");
                    if (resultCode == 3) {
                        UtilsFunction.showToast(ActivityDeckCoupon.this, reasonFail, 0);
                    } else if (resultCode == 77) {
                        ActivityDeckCoupon.this.startActivity(new Intent(ActivityDeckCoupon.this, ActivityDialogUpdate.class));
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivityDeckCoupon.this, getString(R.string.info_need_join), 0);
                    }
                }
                // Reached after both success and failure bodies, so the busy flag and dialog are
                // cleared once any response with code 200 arrives.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityDeckCoupon.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String networkStatus = "";
                // A cancelled call gets the loading-cancelled text; otherwise retrofitFailMsg
                // builds the user message from the exception text.
                if (call.isCanceled())
                    networkStatus = getString(R.string.info_loading_cancel);
                else
                    networkStatus = UtilsFunction.retrofitFailMsg(ActivityDeckCoupon.this, t.getMessage());

                UtilsFunction.showToast(ActivityDeckCoupon.this, networkStatus, 0);
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityDeckCoupon.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:          // 뒤로 가기.
                finish();
                break;
            case R.id.tv_register:      // 쿠폰 등록하기.
                // Logged-out users get the same login prompt as the focus listener instead of a
                // request.
                if(AppConst.loginNo == 0){
                    Intent intent = new Intent(ActivityDeckCoupon.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 1);
                    startActivityForResult(intent, 5);
                    return;
                }
                String coupon = getBinding().etCoupon.getText().toString();
                // Only an empty string is rejected here; text made only of spaces is sent to the
                // server unchanged.
                if(coupon.equals("")){
                    UtilsFunction.showToast(ActivityDeckCoupon.this, "쿠폰 번호를 입력해 주세요.", 0);
                    return;
                }
                registerDeckCoupon(coupon);
                break;
            case R.id.tv_buy:
                // The click report is skipped while any task is running, but the browser opens
                // either way.
                if(!mTaskIng){
                    new DeckOutUrlClickTask().execute();
                }
                try {
                    // Opens the buy URL with ACTION_VIEW; any exception, such as no app able to
                    // handle it, shows the no-browser toast instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(outUrl)));
                } catch (Exception e) {
                    UtilsFunction.showToast(ActivityDeckCoupon.this, "웹 페이지를 열 수 있는 브라우저(크롬 등)가 없습니다.", 0);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(sUpdate){
            sUpdate = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 5, the login prompt, opens the login screen; other results
        // do nothing here.
        if(resultCode == RESULT_OK){
            if(requestCode == 5){
                startActivity(new Intent(ActivityDeckCoupon.this, ActivityLogin.class));
                return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the music stream and show the system volume bar, and back finishes
        // the activity. Returning true for every key marks each key event as handled.
        switch(keyCode){
            case KeyEvent.KEYCODE_VOLUME_UP:		//소리 올리기
                AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:		//소리 줄이기
                AudioManager audioManager1 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:			//BACK 버튼 사용
                finish();
                break;
        }
        return true;
    }

    /**
     * Reports a buy-link click for deckNo with action deck_out_url_click. It returns 1 when the
     * server status is "1", -1 for another status, -99 with no network, or a code from the
     * UtilsFunction exception helpers.
     */
    private class DeckOutUrlClickTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            // Set on the UI thread before doInBackground runs, so registerDeckCoupon stays blocked
            // while the report is pending.
            mTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            if(!UtilsFunction.isNetworkAvailable(ActivityDeckCoupon.this)){
                return -99;
            }
            // Names and values are parallel lists, so each name must be added at the same index as
            // its value; index 0 pairs deck_no with deckNo and index 1 pairs action with
            // deck_out_url_click.
            ArrayList<String> nameValuePairs = new ArrayList<String>();
            ArrayList<Object> objValues = new ArrayList<Object>();
            objValues.add(deckNo);
            nameValuePairs.add("deck_no");
            objValues.add("deck_out_url_click");
            nameValuePairs.add("action");
            AppJson appJson = null;
            JSONObject object = null;
            int resultCode = 0;
            try {
                appJson = new AppJson("http://server.example/do.php/", nameValuePairs, objValues, 5000, 5000);
                object = appJson.getJSONObject();
                // Status is compared as a string, so only the exact text "1" counts as success.
                if(object.getString("status").equals("1"))
                    resultCode = 1;
                else
                    resultCode = -1;
            } catch (JSONException e) {
                // JSON parsing errors and all other exceptions go to separate helpers, and object
                // is still null there if the failure came before a response was read.
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e){
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), object);
            }

            return resultCode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Clears the busy flag on the UI thread for every result, so registration and later
            // reports are allowed again.
            mTaskIng = false;
            if(result != null && result.intValue() != 1 && result.intValue() != 3 && result.intValue() != 77){
                result.intValue();
            }
            super.onPostExecute(result);
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout id handed to BaseDataBindingAppCompatActivity for this screen's binding.
        return R.layout.activity_deck_coupon;
    }
}
