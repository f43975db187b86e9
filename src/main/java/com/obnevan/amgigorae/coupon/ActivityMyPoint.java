/*
 * Shows the user's stamp history. Setup runs only when ActivityIntro.sAppDown is set; it wires the
 * title, the retry link and the list dividers, then requests the point list through Retrofit. The
 * asynchronous callback turns the "point" array into Coupon.MyPoint rows in a fresh
 * AdapterMyPointList. loadingSuccess then switches between the list and the empty/error panel,
 * whose text the callback sets for each failure kind. mTaskIng is set by myPointList and cleared
 * on the network-check path and at the end of both callbacks, so retry taps cannot overlap a
 * running request.
 */
package com.obnevan.amgigorae.coupon;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterMyPointList;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityMyPointListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.model.Coupon;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMyPoint extends BaseDataBindingAppCompatActivity<ActivityMyPointListBinding> implements View.OnClickListener {

    /**
     * Holds the most recently enqueued request; it is replaced on every call to myPointList.
     */
    private Call<JsonResponseData> myPointCall = null;
    private AdapterMyPointList adapterMyPointList;

    /**
     * True from the start of myPointList until a callback finishes; while it is set, myPointList
     * returns at once.
     */
    private boolean mTaskIng = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the app-start flag, the screen closes immediately with no transition animation
        // and skips all setup and the request.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().includeTitle.tvTitle.setText("스탬프 내역");

        getBinding().includeTitle.rlBack.setOnClickListener(this);

        getBinding().includeEmpty.tvAgain.setOnClickListener(this);

        // Draws divider_1 between rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getDrawable(R.drawable.divider_1));
        getBinding().rvMyPointList.addItemDecoration(dividerItemDecoration);

        getBinding().rvMyPointList.setItemAnimator(new DefaultItemAnimator());

        myPointList();
    }

    /**
     * The guard makes a retry tap a no-op during a request. The loading overlay is shown before
     * the network check, so the offline path must hide it and clear the flag itself before showing
     * the network-failure text.
     */
    private void myPointList() {
        if(mTaskIng)
            return;

        mTaskIng = true;

        getBinding().includeLoading.rlLoading.setVisibility(View.VISIBLE);

        if(!UtilsFunction.isNetworkAvailable(this)){
            mTaskIng = false;

            getBinding().includeLoading.rlLoading.setVisibility(View.GONE);

            loadingSuccess(false);

            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
            return;
        }

        // connect timeout 5000 ms, read timeout 10000 ms
        HttpConnector myPointHttpConnector = new HttpConnector("https://api.example/do.php/", 5000, 10000);

        // Sends Api.buildDefaultParams() as the request body; the result arrives later in
        // onResponse or onFailure.
        myPointCall = myPointHttpConnector.getRetrofit().create(Api.MyPointAPI.class).getMyPoint(Api.buildDefaultParams());
        myPointCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(@NonNull Call<JsonResponseData> call, @NonNull Response<JsonResponseData> response) {
                JSONObject JObject;
                // Stays 0 unless a non-empty list is parsed and shown, where it becomes 1; any
                // other value after the try block shows the connection-error text instead.
                int resultCode = 0;
                if (response.code() == 200) {
                    JsonResponseData mJsonResponseData = response.body();
                    // A status of 1 means success; any other status is passed with its action and
                    // reason to apiStatusFail.
                    if (mJsonResponseData.getStatus() == 1) {
                        JObject = null;
                        try {

                            // The body is serialised back to JSON text so org.json can read the
                            // "point" array by key.
                            String data = mJsonResponseData.toJson();

                            JObject = new JSONObject(data);

                            JSONArray jsonArray = JObject.getJSONArray("point");

                            ArrayList<Coupon.MyPoint> arrayList = new ArrayList<>();

                            int size = jsonArray.length();

                            if (size != 0) {

                                for (int i = 0; i < size; i++) {
                                    JSONObject item = jsonArray.getJSONObject(i);
                                    String number = item.getString("idx");
                                    // The server's point value gets the counter suffix, e.g. "3"
                                    // becomes "3개".
                                    String count = item.getString("point") + "개";
                                    String join_day = item.getString("regdate");
                                    String expire_day = item.getString("exdate");
                                    Coupon.MyPoint mData = new Coupon.MyPoint(number, count, join_day, expire_day);
                                    arrayList.add(mData);
                                }

                                adapterMyPointList = new AdapterMyPointList(arrayList);
                                getBinding().rvMyPointList.setAdapter(adapterMyPointList);

                                loadingSuccess(true);

                                resultCode = 1;

                            } else {
                                // An empty array closes the screen with a toast; the return skips
                                // the flag reset and overlay hiding at the end of onResponse.
                                UtilsFunction.showToast(ActivityMyPoint.this, "획득한 내역이 없습니다.", Toast.LENGTH_SHORT);
                                finish();
                                return;
                            }
                        }
                        catch (JSONException e1) {
                            // Parse errors and other errors map to a result code through
                            // UtilsFunction; either way the check below sees a code other than 1
                            // unless the helper returns 1.
                            resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e1.toString());
                        } catch (Exception e2) {
                            resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e2.toString(), JObject);
                        }

                        if (resultCode != 1) {
                            // Element 1 of the returned list is the message shown in the empty
                            // panel.
                            String connect_info = (String) UtilsFunction.http_connect_error(ActivityMyPoint.this, getClass().getSimpleName()).get(1);
                            getBinding().includeEmpty.tvEmpty.setText(connect_info);
                            loadingSuccess(false);
                        }
                    } else {
                        HashMap<String, String> apiStatus = UtilsFunction.apiStatusFail(ActivityMyPoint.this, mJsonResponseData.getAction(), mJsonResponseData.getReason());
                        // The map carries the code as a string. Code 3 shows the server reason, 77
                        // opens the update dialog and 66 toasts that joining is needed; every case
                        // ends on the empty panel.
                        resultCode = Integer.valueOf(apiStatus.get("resultCode"));
                        String reasonStatus = apiStatus.get("reasonFail");

                        if (resultCode == 3) {
                            getBinding().includeEmpty.tvEmpty.setText(reasonStatus);
                        } else if(resultCode == 77) {
                            Intent intent = new Intent(ActivityMyPoint.this, ActivityDialogUpdate.class);
                            startActivity(intent);
                        } else if(resultCode == 66) {
                            UtilsFunction.showToast(ActivityMyPoint.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                        }

                        loadingSuccess(false);
                    }
                } else {
                    // For example, a 500 response appends " HTTP error code : 500" to the generic
                    // non-200 message.
                    String info_error = " HTTP error code : " + String.valueOf(response.code());
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + info_error);
                    loadingSuccess(false);
                }

                // Clearing the flag here lets the retry link start a new request.
                mTaskIng = false;

                getBinding().includeLoading.rlLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<JsonResponseData> call, @NonNull Throwable t) {
                String fail_msg;
                // A cancelled call shows the loading-cancelled text; other failures get a message
                // built from the throwable's text.
                if (call.isCanceled())
                    fail_msg = getString(R.string.info_loading_cancel);
                else {
                    fail_msg = UtilsFunction.retrofitFailMsg(ActivityMyPoint.this, t.getMessage());
                }

                getBinding().includeEmpty.tvEmpty.setText(fail_msg);
                loadingSuccess(false);

                mTaskIng = false;

                getBinding().includeLoading.rlLoading.setVisibility(View.GONE);

            }
        });
    }

    /**
     * true shows the list and hides the empty panel; false does the reverse, so exactly one of the
     * two is visible.
     */
    private void loadingSuccess(boolean _show) {
        if (_show) {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
            getBinding().rvMyPointList.setVisibility(View.VISIBLE);
        } else {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
            getBinding().rvMyPointList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back :
                finish();
                break;

            // Retry from the empty panel; it does nothing while a request is still running.
            case R.id.tv_again :
                myPointList();
                break;
        }
    }

    @Override
    protected int getLayoutResId() { return R.layout.activity_my_point_list; }

    /**
     * Returns true for every key, so default handling of all keys is consumed. That is why Back
     * must call finish and the volume keys must adjust the music stream themselves, with the
     * system volume UI.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioUp = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioUp.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioDown = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioDown.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }

        return true;
    }
}
