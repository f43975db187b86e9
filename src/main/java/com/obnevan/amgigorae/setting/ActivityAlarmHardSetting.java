/*
 * Edits the alarm of one device: it reads the on/off flag, a 12-hour time and am/pm from the
 * launching intent, lets the user step or type hour and minute, and sends the values to the server
 * through Retrofit. Saving clamps the fields, works out a 24-hour hour, and on a status-1 reply
 * hands every value back to the caller with RESULT_OK and closes. mTaskIng keeps requests from
 * overlapping, and cancelling the progress dialog cancels the pending call. The close button and
 * the back key both go through back(), which sends the change at once only when the alarm was
 * switched off.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityAlarmHardSettingBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityAlarmHardSetting extends BaseDataBindingAppCompatActivityDialog<ActivityAlarmHardSettingBinding> implements View.OnClickListener{

    private CustomProgressDialog mDialog;
    /**
     * Holds the latest request so the dialog's cancel listener can abort it; it stays null until
     * changeAlarm first builds one.
     */
    private Call<JsonResponseData> decideChangeCall = null;

    private String hardIdx;
    /**
     * The string fields are what the request sends. mIsAlarm is "1" for on and "0" for off.
     * mSaveIsAlarm keeps the flag as it was received, so back() can tell whether the user flipped
     * the switch.
     */
    private String mAmPm = "am", mHour, mMin, mIsAlarm = "1", mSaveIsAlarm = "1";
    /**
     * True while a request is in flight. changeAlarm returns early while it is set, and every
     * completion path, including the no-network exit, clears it again.
     */
    private boolean mTaskIng = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alarm_hard_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When ActivityIntro.sAppDown is false the screen closes at once with no animation, and
        // the return keeps the rest of onCreate from touching the bindings.
        if(!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        mDialog = CustomProgressDialog.buildDialog(this);
        // The cancel listener aborts only a call that was already enqueued. Retrofit then reports
        // it to onFailure with isCanceled() true, which shows the loading-cancel toast.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog){
                if(decideChangeCall != null && decideChangeCall.isExecuted())
                    decideChangeCall.cancel();
            }
        });

        getBinding().ivAlarmTimeHourPlus.setOnClickListener(this);
        getBinding().ivAlarmTimeHourMinus.setOnClickListener(this);
        getBinding().ivAlarmTimeMinPlus.setOnClickListener(this);
        getBinding().ivAlarmTimeMinMinus.setOnClickListener(this);
        getBinding().tvAmPm.setOnClickListener(this);
        getBinding().tvSave.setOnClickListener(this);
        getBinding().ivClose.setOnClickListener(this);

        Intent intent = getIntent();
        hardIdx = intent.getStringExtra("hardIdx");
        // The current flag and the saved flag start equal, so back() sees no change until the
        // switch is toggled.
        mIsAlarm = mSaveIsAlarm = intent.getStringExtra("is_alarm");
        mHour = intent.getStringExtra("hour");
        mMin = intent.getStringExtra("min");
        mAmPm = intent.getStringExtra("mAmPm");
        // Passing false makes setAlarmOnOff also set the switch. This runs before the change
        // listener is attached, so the listener does not fire here.
        setAlarmOnOff(false);

        // 알람 on/ off
        getBinding().scAlarmOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Passing true skips setChecked, because the switch already holds the new state.
                // Switching back on refills the fields from mHour and mMin, so any unsaved edits
                // are replaced.
                if (isChecked) mIsAlarm = "1";
                else mIsAlarm = "0";
                setAlarmOnOff(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_alarm_time_hour_plus:
                setTime("hour", true);
                break;
            case R.id.iv_alarm_time_hour_minus:
                setTime("hour", false);
                break;
            case R.id.iv_alarm_time_min_plus:
                setTime("min", true);
                break;
            case R.id.iv_alarm_time_min_minus:
                setTime("min", false);
                break;
            case R.id.tv_am_pm:
                // The choice is made from the label's text, not from mAmPm; the label (오전 or 오후)
                // and mAmPm are flipped together.
                if(getBinding().tvAmPm.getText().toString().equals("오전")) {
                    getBinding().tvAmPm.setText("오후");
                    mAmPm = "pm";
                } else {
                    getBinding().tvAmPm.setText("오전");
                    mAmPm = "am";
                }
                break;
            case R.id.tv_save:
                saveAlarm();
                break;
            case R.id.iv_close:
                back();
                break;
        }
    }

    private void saveAlarm(){
        // An empty field stops the save with a toast before any parsing is done.
        if(getBinding().etAlarmTimeHour.length() == 0) {
            UtilsFunction.showToast(this, "시간을 입력해 주세요.", Toast.LENGTH_SHORT);
            return;
        }
        if(getBinding().etAlarmTimeMin.length() == 0) {
            UtilsFunction.showToast(this, "분을 입력해 주세요.", Toast.LENGTH_SHORT);
            return;
        }
        mHour = getBinding().etAlarmTimeHour.getText().toString();
        mMin = getBinding().etAlarmTimeMin.getText().toString();
        int tHour = Integer.parseInt(mHour);
        int tMin = Integer.parseInt(mMin);
        // Hours are clamped into 1..12 and the field is corrected: a typed "15" becomes 12, and
        // "0" becomes 1.
        if(tHour > 12) {
            tHour = 12;
            getBinding().etAlarmTimeHour.setText("12");
        } else if(tHour == 0) {
            tHour = 1;
            getBinding().etAlarmTimeHour.setText("01");
        }
        // mHour is stored without padding, so a typed "07" is sent as "7".
        mHour = String.valueOf(tHour);
        // Minutes above 59 are clamped to 59; mMin is also stored without padding.
        if(tMin > 59) {
            tMin = 59;
            getBinding().etAlarmTimeMin.setText("59");
        }
        // The 24-hour value is used only for the calendar_hour extra. PM adds 12 unless the hour
        // is 12, and 12 AM becomes 0. For example, 7 PM gives 19, 12 PM stays 12, and 12 AM gives
        // 0. The server gets mHour, mMin and mAmPm.
        if(getBinding().tvAmPm.getText().toString().equals("오후")) {
            if(tHour < 12) tHour += 12;
        } else if(tHour == 12) tHour = 0;
        mMin = String.valueOf(tMin);
        changeAlarm(tHour);
    }

    private void setTime(String type, boolean key) {
        // Steps wrap around: the hour runs from 1 to 12 and the minute from 0 to 59, and results
        // are zero-padded. For example, hour 12 plus gives "01", and minute 0 minus gives "59". An
        // out-of-range hour such as 15 plus gives 1. An empty or non-numeric field makes parseInt
        // throw, and the press is ignored.
        try {
            if(type.equals("hour")) {
                int tHour = Integer.parseInt(getBinding().etAlarmTimeHour.getText().toString());
                String hour;
                if(key) {
                    if (tHour < 12)
                        tHour += 1;
                    else
                        tHour = 1;
                } else {
                    if (tHour > 1)
                        tHour -= 1;
                    else
                        tHour = 12;
                }

                if(tHour < 10)
                    hour = "0" + String.valueOf(tHour);
                else
                    hour = String.valueOf(tHour);
                getBinding().etAlarmTimeHour.setText(hour);
            } else {
                int tMin = Integer.parseInt(getBinding().etAlarmTimeMin.getText().toString());
                String min;
                if(key) {
                    if(tMin < 59)
                        tMin += 1;
                    else
                        tMin = 0;
                } else {
                    if(tMin > 0)
                        tMin -= 1;
                    else
                        tMin = 59;
                }
                if(tMin < 10)
                    min = "0" + String.valueOf(tMin);
                else
                    min = String.valueOf(tMin);
                getBinding().etAlarmTimeMin.setText(min);
            }
        } catch (Exception e) {}
    }

    /**
     * key is false only for the first fill from onCreate. When the alarm is on, the time panel is
     * shown and the fields are filled with one-digit values padded, so "7" becomes "07". When it
     * is off, the panel is hidden.
     */
    private void setAlarmOnOff(boolean key){
        if (mIsAlarm.equals("1")) {
            if(!key)
                getBinding().scAlarmOnOff.setChecked(true);
            getBinding().nsvAlarm.setVisibility(View.VISIBLE);
            if(mAmPm.equals("am"))
                getBinding().tvAmPm.setText("오전");
            else
                getBinding().tvAmPm.setText("오후");

            String hour = mHour.length() < 2 ? "0" + mHour : mHour;
            String min = mMin.length() < 2 ? "0" + mMin : mMin;
            getBinding().etAlarmTimeHour.setText(hour);
            getBinding().etAlarmTimeMin.setText(min);
        } else {
            if(!key)
                getBinding().scAlarmOnOff.setChecked(false);
            getBinding().nsvAlarm.setVisibility(View.GONE);
        }
    }

    /**
     * hour is only echoed back as calendar_hour. The request itself carries hardIdx, mIsAlarm,
     * mHour, mMin and mAmPm.
     */
    private void changeAlarm(final int hour) {
        if(mTaskIng)
            return;
        mTaskIng = true;
        // The dialog is shown before the network check, so the offline branch has to dismiss it
        // and clear mTaskIng itself.
        UtilsFunction.showDialog(mDialog, this);

        // 인터넷 연결 여부
        if(!UtilsFunction.isNetworkAvailable(ActivityAlarmHardSetting.this)){
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        // A new connector is built on every call.
        decideChangeCall = new HttpConnector("http://api.example/do.php/",
                5000,
                10000).getRetrofit().create(Api.HardModifyAlarmAPI.class).getHardModifyAlarm(Api.buildDefaultParams(), hardIdx, mIsAlarm, mHour, mMin, mAmPm);
        // enqueue runs the request asynchronously, and Retrofit on Android delivers the callbacks
        // on the main thread, where the UI updates below run.
        decideChangeCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {

                // 정상 적인 응답의 경우.
                if(response.code() == 200) {
                    final JsonResponseData result = response.body();

                    // 알람 변경 성공
                    if(result.getStatus() == 1) {
                        UtilsFunction.dismissDialog(mDialog, ActivityAlarmHardSetting.this);
                        mTaskIng = false;

                        Intent intent = new Intent();
                        intent.putExtra("calendar_hour", hour);
                        intent.putExtra("is_alarm", mIsAlarm);
                        intent.putExtra("hour", mHour);
                        intent.putExtra("min", mMin);
                        intent.putExtra("mAmPm", mAmPm);
                        setResult(RESULT_OK, intent);
                        finish();

                    } else { // 알람 변경 실패

                        // apiStatusFail maps the action and reason to a resultCode and a message.
                        // Code 3 shows the reason, 77 opens the update screen, and 66 shows the
                        // join notice. Any other code shows nothing, and the dialog is then
                        // dismissed after the branch.
                        HashMap<String, String> hashMap = UtilsFunction.apiStatusFail(ActivityAlarmHardSetting.this, result.getAction(), result.getReason());
                        // 에러 코드
                        int resultCode = Integer.valueOf(hashMap.get("resultCode"));
                        // 실패 이유 메시지
                        String reasonFail = hashMap.get("reasonFail");

                        if(resultCode == 3)
                            UtilsFunction.showToast(ActivityAlarmHardSetting.this, reasonFail, Toast.LENGTH_SHORT);
                        else if(resultCode == 77) { // 업데이트 안내 화면
                            Intent intent = new Intent(ActivityAlarmHardSetting.this, ActivityDialogUpdate.class);
                            startActivity(intent);
                        } else if(resultCode == 66)
                            UtilsFunction.showToast(ActivityAlarmHardSetting.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                } else { // http 응답 실패.
                    // A non-200 reply appends the code to the toast, for example " HTTP error code
                    // : 500". The return skips the shared cleanup, which is already done here.
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivityAlarmHardSetting.this);
                    String statusCode = " HTTP error code : "+String.valueOf(response.code());
                    UtilsFunction.showToast(ActivityAlarmHardSetting.this, getString(R.string.info_http_error_statuscode_no_200)+statusCode, Toast.LENGTH_SHORT);
                    return;
                }
                UtilsFunction.dismissDialog(mDialog, ActivityAlarmHardSetting.this);
                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // HTTP 연결 자체에 문제가 있는 경우.
                String msg;

                // A cancel coming from the dialog gets its own message; any other failure message
                // is built from the exception text.
                if(call.isCanceled())
                    msg = getString(R.string.info_loading_cancel);
                else
                    msg = UtilsFunction.retrofitFailMsg(ActivityAlarmHardSetting.this, t.getMessage());

                UtilsFunction.showToast(ActivityAlarmHardSetting.this, msg, Toast.LENGTH_SHORT);
                UtilsFunction.dismissDialog(mDialog, ActivityAlarmHardSetting.this);
                mTaskIng = false;
            }
        });
    }

    /**
     * If the alarm was switched off, the change is sent at once with hour 0, and the screen closes
     * only if the reply is a success. If nothing changed, the screen just closes. If the alarm was
     * switched on without saving, a reminder is shown and the screen closes without sending
     * anything.
     */
    private void back(){
        if(mIsAlarm.equals("0")) {
            if (!mIsAlarm.equals(mSaveIsAlarm))
                changeAlarm(0);
            else
                finish();
        } else {
            if(!mIsAlarm.equals(mSaveIsAlarm))
                UtilsFunction.showToast(this, "알림을 설정하려면 저장하기 버튼을 눌러주세요.", Toast.LENGTH_SHORT);
            finish();
        }
    }

    /**
     * Returning true consumes every key, so the default back handling never runs and the volume
     * keys have to adjust the music stream here, with the system volume UI shown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager ama = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                ama.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
        }
        return true; //소리조절, 뒤로가기를 제외한 다른키는 무시
    }

}
