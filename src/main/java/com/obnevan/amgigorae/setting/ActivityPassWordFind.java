/*
 * Runs a two-step password reset screen: the user first asks the server to email a reset code,
 * then sends that code with a new password. onClick checks the input fields and starts one of two
 * AsyncTasks. Each task reads the fields in onPreExecute and posts a form to the same endpoint in
 * doInBackground. In onPostExecute it turns a two-element result list (Integer status, String
 * message) into a toast. The code-request task sets the shared mEmailAuth flag, which the change
 * button requires before it sends anything, and a successful change closes the activity.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityPasswordFindBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*****
 * 비밀번호 찾기 페이지
 *****/

public class ActivityPassWordFind extends BaseDataBindingAppCompatActivity <ActivityPasswordFindBinding>
        implements View.OnClickListener {
    /**
     * Set true only when the code-request task gets status 1. That task clears it in its
     * background step before each request that gets past the network check, so a failed resend
     * also blocks the change button. A resend skipped for lack of network leaves the earlier
     * value.
     */
    private boolean mEmailAuth = false;
    /**
     * Shared by both tasks: each shows it in onPreExecute and dismisses it in onPostExecute.
     */
    private CustomProgressDialog mDialog = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_password_find;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ActivityIntro.sAppDown is false the screen closes at once with no transition
        // animation, and the return skips all listener and binding setup below.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().tvPasswordChange.setOnClickListener(this);
        getBinding().tvResetCodeSend.setOnClickListener(this);
        getBinding().includeTitle.tvTitle.setText("비밀번호 찾기");

        //키보드 영문 설정
        getBinding().etEmail.setPrivateImeOptions("defaultInputmode=english;");
        getBinding().etNewPassword.setPrivateImeOptions("defaultInputmode=english;");

        //새 비밀번호 입력란 포커스 시 스크롤
        getBinding().etNewPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    // Scrolls the outer scroll view to the pixel offset that
                    // UtilsFunction.getPixels gives for 100 whenever the new-password field gains
                    // focus; losing focus does nothing.
                    getBinding().svAll.smoothScrollTo(0, UtilsFunction.getPixels(ActivityPassWordFind.this, 100));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back :
                finish();
                break;
            case R.id.tv_password_change :
                // Checks run in this order and stop at the first failure, so with no code issued
                // the user sees the auth message even if every field is empty. The task reads the
                // email again, so it sends whatever the field holds now, not necessarily the
                // address the code was sent to.
                if(!mEmailAuth) { UtilsFunction.showToast(this, "이메일 인증이 필요합니다.", Toast.LENGTH_SHORT); return; }
                if(getBinding().etEmail.length() == 0) { UtilsFunction.showToast(this, "이메일을 입력해 주세요.", Toast.LENGTH_SHORT); return; }
                if(getBinding().etResetCode.length() == 0) { UtilsFunction.showToast(this, "인증번호를 입력해 주세요.", Toast.LENGTH_SHORT); return; }
                if(getBinding().etNewPassword.length() == 0) { UtilsFunction.showToast(this, "새 비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT); return; }
                //비밀번호변경 요청
                new PassWordChangeTask().execute();
                break;
            case R.id.tv_reset_code_send :
                // Only emptiness is checked here; the address format is left to the server.
                if(getBinding().etEmail.length() == 0) { UtilsFunction.showToast(this, "이메일을 입력해 주세요.", Toast.LENGTH_SHORT); return; }
                //이메일 인증요청
                new PassWordFindTask().execute();
                break;
        }
    }

    //비밀번호 찾기 요청
    private class PassWordFindTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        private String userEmail = "";

        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityPassWordFind.this);
            // Fields are read here on the UI thread, so doInBackground never touches views.
            userEmail = getBinding().etEmail.getText().toString();
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> result = new ArrayList<Object>();

            // With no network this returns status -99 and an empty message without contacting the
            // server, and onPostExecute shows the network-failure string for it.
            if(!UtilsFunction.isNetworkAvailable(ActivityPassWordFind.this)) {
                result.add(-99);
                result.add("");
                return result;
            }

            mEmailAuth = false;
            String message = "";
            // keyArray and valueArray are parallel lists: each value is added right before its
            // key, so index i of one pairs with index i of the other. For example, index 0 is
            // action=find_password and index 1 is user_email.
            ArrayList<String> keyArray = new ArrayList<String>();
            ArrayList<Object> valueArray = new ArrayList<Object>();

            //요청 파라미터 추가
            valueArray.add("find_password");
            keyArray.add("action");
            valueArray.add(userEmail);
            keyArray.add("user_email");

            //네트워크 연결
            JSONObject jsonObject = null;
            int status = 0;
            try {
                jsonObject = new AppJson("https://api.app.example/do.php/", keyArray, valueArray, 5*1000, 10*1000).getJSONObject();
                // A status field of "1" is success; any other value goes to
                // UtilsFunction.network_status_0, whose result supplies the status at index 0 and
                // a message at index 1. A missing status key throws JSONException, and a null
                // response object lands in the generic catch.
                if(jsonObject.getString("status").equals("1")) {
                    status = 1;
                }else{
                    ArrayList<Object> network_status_0_result = UtilsFunction.network_status_0(ActivityPassWordFind.this, jsonObject);
                    status = (Integer)network_status_0_result.get(0);
                    message = (String)network_status_0_result.get(1);
                }
            } catch (JSONException e) {
                // Both catch branches replace the status with the code the helper returns and keep
                // the empty message, so onPostExecute never sees an exception.
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
            }

            // Index 0 is always an Integer status and index 1 a String message, and onPostExecute
            // casts them in that order.
            result.add(status);
            result.add(message);
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityPassWordFind.this);
            if(result != null) {
                // Only statuses 1, 3, -88 and -99 give feedback; any other value just dismisses
                // the dialog with no message.
                int status = (Integer)result.get(0);
                String message = (String)result.get(1);
                if(status == 1) {
                    // Setting the flag here on the UI thread is what lets the change button
                    // proceed past its first check.
                    mEmailAuth = true;
                    UtilsFunction.showToast(ActivityPassWordFind.this,
                          "인증번호가 발급되었습니다. 이메일을 확인하세요", Toast.LENGTH_SHORT);
                }else if(status == 3) {
                    UtilsFunction.showToast(ActivityPassWordFind.this, message, Toast.LENGTH_SHORT);
                }else if(status == -88) {
                    // For -88 the toast text comes from the second element that http_connect_error
                    // returns, not from the server message.
                    ArrayList<Object> result2 = UtilsFunction.http_connect_error(ActivityPassWordFind.this, getClass().getSimpleName());
                    message = (String)result2.get(1);
                    UtilsFunction.showToast(ActivityPassWordFind.this, message, Toast.LENGTH_SHORT);
                }else if(status == -99) {
                    UtilsFunction.showToast(ActivityPassWordFind.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }

    //비밀번호 변경 요청
    private class PassWordChangeTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        /**
         * Snapshots of the three fields, filled in onPreExecute before the background step runs.
         */
        private String userEmail = "";
        private String newPassword = "";
        private String resetCode ="";

        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityPassWordFind.this);
            userEmail = getBinding().etEmail.getText().toString();
            newPassword = getBinding().etNewPassword.getText().toString();
            resetCode = getBinding().etResetCode.getText().toString();
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> result = new ArrayList<Object>();

            if(!UtilsFunction.isNetworkAvailable(ActivityPassWordFind.this)) {
                result.add(-99);
                result.add("");
                return result;
            }

            String message = "";
            ArrayList<String> keyArray = new ArrayList<String>();
            ArrayList<Object> valueArray = new ArrayList<Object>();

            //요청 파라미터 추가
            valueArray.add("change_password");
            // Four pairs in parallel order: action=change_password, user_email, new_password and
            // reset_code.
            keyArray.add("action");
            valueArray.add(userEmail);
            keyArray.add("user_email");
            valueArray.add(newPassword);
            keyArray.add("new_password");
            valueArray.add(resetCode);
            keyArray.add("reset_code");

            //네트워크 연결
            JSONObject jsonObject = null;
            int status = 0;
            try {
                jsonObject = new AppJson("https://api.app.example/do.php/", keyArray, valueArray, 5*1000, 10*1000).getJSONObject();
                if(jsonObject.getString("status").equals("1")) {
                    status = 1;
                }else{
                    ArrayList<Object> network_status_0_result = UtilsFunction.network_status_0(ActivityPassWordFind.this, jsonObject);
                    status = (Integer)network_status_0_result.get(0);
                    message = (String)network_status_0_result.get(1);
                }
            } catch (JSONException e) {
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
            }

            result.add(status);
            result.add(message);
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityPassWordFind.this);
            if(result != null) {
                int status = (Integer)result.get(0);
                String message = (String)result.get(1);
                // Success shows a toast and closes the screen; other statuses keep it open so the
                // user can correct the code or password. mEmailAuth is left as it is.
                if(status == 1) {
                    UtilsFunction.showToast(ActivityPassWordFind.this,
                          "새로운 비밀번호로 변경되었습니다.", Toast.LENGTH_SHORT);
                    finish();
                }else if(status == 3) {
                    UtilsFunction.showToast(ActivityPassWordFind.this, message, Toast.LENGTH_SHORT);
                }else if(status == -88) {
                    ArrayList<Object> result2 = UtilsFunction.http_connect_error(ActivityPassWordFind.this, getClass().getSimpleName());
                    message = (String)result2.get(1);
                    UtilsFunction.showToast(ActivityPassWordFind.this, message, Toast.LENGTH_SHORT);
                }else if(status == -99) {
                    UtilsFunction.showToast(ActivityPassWordFind.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returns true for every key, so the system's default handling is skipped even for keys
        // not listed, which is why back and both volume keys are handled here.
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioUp = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                // Raises the music stream by one step and shows the system volume UI; the down key
                // below mirrors this with ADJUST_LOWER.
                audioUp.adjustStreamVolume (AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioDown = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                audioDown.adjustStreamVolume (AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }
}
