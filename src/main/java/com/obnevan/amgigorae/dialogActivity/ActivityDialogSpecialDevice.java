/*
 * Shows the devices from ActivitySpecialContentList.deviceLists in a dialog and, when the user
 * taps one, sends a delete request with that row's device key. If the delete succeeds, a check
 * request follows. The dialog closes with a result whose "method" extra is "YES" only when that
 * check reports approval, or "NO" when the user cancels with the button or the back key. The
 * mTaskIng flag lets only one request run at a time. Every exit path of both requests clears the
 * flag and dismisses the shared progress dialog, so a later tap can start a new request.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogSpecialDeviceBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityDialogSpecialDevice extends BaseDataBindingAppCompatActivityDialog<ActivityDialogSpecialDeviceBinding> implements View.OnClickListener {

    /**
     * Progress dialog created once in onCreate and shared by the delete and check requests.
     */
    private CustomProgressDialog mDialog;
    /**
     * True while a delete or check request is in flight; both request methods return at once if it
     * is set, so repeated taps are ignored.
     */
    private boolean mTaskIng;

    private AdapterDevice adapterDevice;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_special_device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When ActivityIntro.sAppDown is false the activity closes with no transition before any
        // views or adapter are set up, and the return stops the rest of onCreate.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().tvCancel.setOnClickListener(this); //취소버튼

        DividerItemDecoration divider = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        divider.setDrawable(getDrawable(R.drawable.divider_1));
        getBinding().rvDevice.addItemDecoration(divider); //디바이더

        getBinding().rvDevice.setItemAnimator(new DefaultItemAnimator()); //애니메이터

        // The adapter keeps the same list reference as the static
        // ActivitySpecialContentList.deviceLists, so it shows whatever that list holds when rows
        // are bound.
        adapterDevice = new ActivityDialogSpecialDevice.AdapterDevice(ActivitySpecialContentList.deviceLists);
        getBinding().rvDevice.setAdapter(adapterDevice);
    }

    //기기 수정확인 다이얼로그 노출 시
    private void deviceRegister(boolean register, String didx){
        // The cancel button and back key pass false with an empty key. Only row taps pass true
        // with the tapped device's key.
        if(register){ //삭제
            deviceDelete(didx);
        } else { //취소
            // Cancel path: reports RESULT_OK with "method" set to "NO" and closes, so the caller
            // can tell a cancel apart from the "YES" of a confirmed change.
            Intent mIntent = new Intent();
            mIntent.putExtra("method", "NO");
            setResult(Activity.RESULT_OK, mIntent);
            finish();
        }
    }

    // 해당 기기 삭제하기
    private void deviceDelete(String didx) {
        // Guard against overlapping requests. The flag is set before the network check, and each
        // failure branch below must reset it.
        if (mTaskIng)
            return;
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, this);

        // 네트워크 상태 확인
        if (!UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        HttpConnector httpConnector = new HttpConnector("https://service.example/do.php/", 5000, 10000);
        Api.DeviceDeleteAPI postService = httpConnector.getRetrofit().create(Api.DeviceDeleteAPI.class);

        HashMap<String, String> parameterData = Api.buildDefaultParams();

        // The device key is sent together with the default parameters from Api.buildDefaultParams.
        Call<JsonResponseData> call = postService.getDeiceDelete(parameterData, didx);
        call.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Any HTTP status other than 200 ends the request at this point, with a toast that
                // appends the numeric code, for example " HTTP error code : 500".
                if (response.code() != 200) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivityDialogSpecialDevice.this);
                    String httpCode = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivityDialogSpecialDevice.this, getString(R.string.info_http_error_statuscode_no_200) + httpCode, Toast.LENGTH_SHORT);
                    return;
                }

                JsonResponseData jsonResponseData = response.body();

                int resultCode;

                if (jsonResponseData.getStatus() == 1) { //response success
                    // 정상 처리 되었을때 다이어로그 닫기
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivityDialogSpecialDevice.this);

                    //디바이스 체크하기
                    deviceCheck();
                    return;
                } else { //response fail
                    HashMap<String, String> hashMap = UtilsFunction.apiStatusFail(ActivityDialogSpecialDevice.this, jsonResponseData.getAction(), jsonResponseData.getReason());
                    // apiStatusFail maps the server's action and reason to a numeric code and a
                    // message. Code 3 shows the message, 77 opens the update dialog and 66 shows
                    // the join-needed message. Any other code shows nothing before the cleanup
                    // below.
                    resultCode = Integer.valueOf(hashMap.get("resultCode"));
                    String reasonFail = hashMap.get("reasonFail");

                    if (resultCode == 3) {
                        UtilsFunction.showToast(ActivityDialogSpecialDevice.this, reasonFail, Toast.LENGTH_SHORT);
                    } else if (resultCode == 77) { //최신버전 업데이트
                        Intent intent = new Intent(ActivityDialogSpecialDevice.this, ActivityDialogUpdate.class);
                        startActivity(intent);
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivityDialogSpecialDevice.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }

                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityDialogSpecialDevice.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                //서버 에러 메시지 내 처리
                String errorMessage = (call.isCanceled()) ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivityDialogSpecialDevice.this, t.getMessage());
                UtilsFunction.showToast(ActivityDialogSpecialDevice.this, errorMessage, Toast.LENGTH_SHORT);
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityDialogSpecialDevice.this);
            }
        });
    }

    // 디바이스 등록여부 확인[기기등록 후]
    private void deviceCheck() {
        // Reached only through the successful delete path. It is skipped if a request is still
        // marked in flight.
        if (mTaskIng)
            return;
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, this);

        // 네트워크 상태 확인
        if (!UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        HttpConnector httpConnector = new HttpConnector("https://service.example/do.php/", 5000, 10000);
        Api.DeviceCheckAPI postService = httpConnector.getRetrofit().create(Api.DeviceCheckAPI.class);

        HashMap<String, String> parameterData = Api.buildDefaultParams();

        // The check request sends only the default parameters, with no device key.
        Call<JsonResponseData> call = postService.getDeiceCheck(parameterData);
        call.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                if (response.code() != 200) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivityDialogSpecialDevice.this);
                    String httpCode = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivityDialogSpecialDevice.this, getString(R.string.info_http_error_statuscode_no_200) + httpCode, Toast.LENGTH_SHORT);
                    return;
                }

                JsonResponseData jsonResponseData = response.body();

                int resultCode;

                if (jsonResponseData.getStatus() == 1) { //response success
                    JSONObject rootObject = null;
                    try {
                        // The response object is serialised back to JSON so that the "regi_flag"
                        // field can be read with org.json.
                        String json = jsonResponseData.toJson();
                        rootObject = new JSONObject(json);

                        String regFlag = rootObject.getString("regi_flag");//"regi_flag":"2"(승인실패)

                        mTaskIng = false;

                        // 승인완료
                        if (!regFlag.equals("2")) {
                            // 정상 처리 되었을때 다이어로그 닫기
                            UtilsFunction.showToast(ActivityDialogSpecialDevice.this,
                                    "기기가 변경되었습니다.", Toast.LENGTH_SHORT);
                            UtilsFunction.dismissDialog(mDialog, ActivityDialogSpecialDevice.this);
                            Intent mIntent = new Intent();
                            mIntent.putExtra("method", "YES");
                            setResult(Activity.RESULT_OK, mIntent);
                            finish();

                            return;
                        }

                        // 승인실패
                        UtilsFunction.showToast(ActivityDialogSpecialDevice.this,
                                "죄송합니다. 기기 등록에 문제가 있습니다. 다시 시도하거나 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);

                        // resultCode 1 marks the rejection as already reported, so the generic
                        // error toast below is not shown as well.
                        resultCode = 1;
                    } catch (JSONException e) {
                        // A missing "regi_flag" key or malformed JSON lands here. The helper
                        // returns a code that is checked just below.
                        resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                    } catch (Exception e) {
                        resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), rootObject);
                    }

                    // For any code other than 1, the message shown is the second element of the
                    // list returned by http_connect_error.
                    if (resultCode != 1) {
                        String reasonFail = (String) UtilsFunction.http_connect_error(ActivityDialogSpecialDevice.this, getClass().getSimpleName()).get(1);

                        UtilsFunction.showToast(ActivityDialogSpecialDevice.this, reasonFail, Toast.LENGTH_SHORT);
                    }
                } else { //response fail
                    HashMap<String, String> hashMap = UtilsFunction.apiStatusFail(ActivityDialogSpecialDevice.this, jsonResponseData.getAction(), jsonResponseData.getReason());
                    resultCode = Integer.valueOf(hashMap.get("resultCode"));
                    String reasonFail = hashMap.get("reasonFail");

                    if (resultCode == 3) {
                        UtilsFunction.showToast(ActivityDialogSpecialDevice.this, reasonFail, Toast.LENGTH_SHORT);
                    } else if (resultCode == 77) { //최신버전 업데이트
                        Intent intent = new Intent(ActivityDialogSpecialDevice.this, ActivityDialogUpdate.class);
                        startActivity(intent);
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivityDialogSpecialDevice.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }

                // Shared cleanup for rejection, parse errors and status failures. It runs after
                // every path except the approval return and the non-200 return.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityDialogSpecialDevice.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                //서버 에러 메시지 내 처리
                String errorMessage = (call.isCanceled()) ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivityDialogSpecialDevice.this, t.getMessage());
                UtilsFunction.showToast(ActivityDialogSpecialDevice.this, errorMessage, Toast.LENGTH_SHORT);
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityDialogSpecialDevice.this);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.tv_cancel:
                // Cancel button: closes the dialog with "NO".
                deviceRegister(false, "");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager;
        // Every key event returns true, so the system's default handling never runs. Back is
        // routed to the "NO" cancel path instead of the plain finish, and the volume keys change
        // the music stream here by hand.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                deviceRegister(false, "");
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;
        }

        return true;
    }

    //기기 뷰
    public class AdapterDevice extends RecyclerView.Adapter<AdapterDevice.ViewHolder> {
        private ArrayList<Special.SpecialDeviceList> items;

        public AdapterDevice(ArrayList<Special.SpecialDeviceList> items) {
            this.items = items;
        }

        @Override
        public AdapterDevice.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_device, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(AdapterDevice.ViewHolder holder, final int position) {
            // Sets the row model as the layout's specialDeviceList binding variable.
            holder.getBinding().setVariable(BR.specialDeviceList, items.get(position));

            // The position is saved as the view's tag and read again at click time, so a recycled
            // view always uses the position it was most recently bound to.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = (int) v.getTag();

                    // The key of the tapped device is passed to deviceRegister with true, which
                    // starts the delete request.
                    deviceRegister(true, items.get(pos).getDeviceKey());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Row count comes straight from the shared list, so the list must not be null when the
            // adapter is asked for its size.
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Binding attached to the already inflated item view in the constructor, which lets
             * onBindViewHolder set variables without knowing the generated binding class.
             */
            private final ViewDataBinding binding;

            public ViewHolder(View v) {
                super(v);
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }
}
