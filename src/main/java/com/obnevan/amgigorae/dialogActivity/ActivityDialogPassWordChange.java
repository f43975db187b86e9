/*
 * Shows a dialog-styled screen where the user enters a current and a new password and sends them
 * to a remote endpoint. A tap on OK checks the input locally and then starts a background task.
 * Before work starts, the task shows a progress dialog and copies the field text. It then posts
 * the request off the main thread and hands a two-item list of status and message back to the main
 * thread. That result decides whether the screen closes with RESULT_OK or shows a toast.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogPasswordChangeBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialogPassWordChange extends
        BaseDataBindingAppCompatActivityDialog<com.obnevan.amgigorae.databinding.ActivityDialogPasswordChangeBinding>
        implements View.OnClickListener {
    /**
     * Progress dialog built in onCreate and shown and dismissed around each password-change
     * request.
     */
    private CustomProgressDialog mDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_password_change;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When ActivityIntro.sAppDown is false the screen closes at once with no transition
        // animation, and the return skips all listener and field setup.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().tvCancel.setOnClickListener(this);
        getBinding().tvOk.setOnClickListener(this);

        getBinding().edtPw.setPrivateImeOptions("defaultInputmode=english;");
        getBinding().edtNewPw.setPrivateImeOptions("defaultInputmode=english;");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                // Three checks run in order and each returns early with a toast: empty current
                // password, empty new password, and new equal to current (for example "abc" and
                // "abc" is rejected).
                if (getBinding().edtPw.getText().toString().length() == 0) {
                    UtilsFunction.showToast(this, "현재 비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT);
                    return;
                }
                if (getBinding().edtNewPw.getText().toString().length() == 0) {
                    UtilsFunction.showToast(this, "새 비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT);
                    return;
                }
                if (getBinding().edtPw.getText().toString().equals(getBinding().edtNewPw.getText().toString())) {
                    UtilsFunction.showToast(this, "기존 비밀번호와 새 비밀번호가 같습니다.", Toast.LENGTH_SHORT);
                    return;
                }
                // Each OK tap that passes validation creates a new task, because an AsyncTask
                // instance can be executed only once.
                PassWordChangeTask passWordChagneTask = new PassWordChangeTask();
                passWordChagneTask.execute();

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Result list layout: index 0 is an Integer status code and index 1 is a String message, and
     * onPostExecute reads it in that order.
     */
    private class PassWordChangeTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        private String password = "";
        private String newPassword = "";

        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityDialogPassWordChange.this);
            // Field text is copied here because onPreExecute runs on the main thread, while
            // doInBackground runs on a worker thread and reads only these copies.
            password = getBinding().edtPw.getText().toString();
            newPassword = getBinding().edtNewPw.getText().toString();
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            int status = 1;
            String error_str = "";
            ArrayList<Object> result;
            result = new ArrayList<Object>();

            // With no network the request is skipped and status -99 is returned with an empty
            // message, which onPostExecute turns into the connection-failure toast.
            if (!UtilsFunction.isNetworkAvailable(ActivityDialogPassWordChange.this)) {
                status = -99;
                result.add(status);
                result.add("");
                return result;
            }
            ///////////////////////////////////////////////////
            // 리스트 생성
            ///////////////////////////////////////////////////
            ArrayList<String> property = new ArrayList<>();         // 프롭퍼티 생성
            ArrayList<Object> values = new ArrayList<>();           // 밸루 생성

            // property and values are parallel lists, so each name must be added at the same
            // position as its value; here the action, account email, current password and new
            // password fill positions 0 to 3.
            values.add("change_password");                          // 액션
            property.add("action");
            values.add(AppConst.loginEmail);                            // 아이디
            property.add("user_email");
            values.add(password);                                    // 비 번
            property.add("password");
            values.add(newPassword);                                    // 새 비 번
            property.add("new_password");
            JSONObject json = null;


            try {
                AppJson json_win = new AppJson("https://api.vocab-app.example/do.php/", property, values, 5000, 10000);
                json = json_win.getJSONObject();
                // Only a "status" field equal to "1" counts as success; any other value is handed
                // to UtilsFunction.network_status_0, whose returned list supplies the status and
                // message.
                if (json.getString("status").equals("1")) {
                    status = 1; // success
                } else {
                    ArrayList<Object> statusResult = UtilsFunction.network_status_0(ActivityDialogPassWordChange.this, json);
                    status = (int) statusResult.get(0);
                    error_str = (String) statusResult.get(1);
                }

            } catch (JSONException e) {
                // A missing or malformed "status" field lands here, and any other failure goes to
                // the general handler below; in both cases the helper's return value becomes the
                // status and the message stays empty.
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
            }

            result.add(status);
            result.add(error_str);

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {

            // The progress dialog is dismissed before the status is checked, so it closes on every
            // outcome.
            UtilsFunction.dismissDialog(mDialog, ActivityDialogPassWordChange.this);
            if (result != null) {
                int status = (int) result.get(0);
                String error_str = (String) result.get(1);
                // 작업 성공
                if (status == 1) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (status == 3) {
                    UtilsFunction.showToast(ActivityDialogPassWordChange.this, error_str, Toast.LENGTH_SHORT);
                } else if (status == -88) {
                    error_str = (String) UtilsFunction.http_connect_error(ActivityDialogPassWordChange.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityDialogPassWordChange.this, error_str, Toast.LENGTH_SHORT);
                } else if (status == -99) {
                    UtilsFunction.showToast(ActivityDialogPassWordChange.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }
}
