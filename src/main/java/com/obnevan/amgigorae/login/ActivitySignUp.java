/*
 * Collects sign-up details and either hands an email and name back to the calling activity or
 * registers a new account on the server and then logs in. onCreate reads the LoginInfo passed as
 * "login_info" and reveals only the rows its userType needs, and onClick routes the buttons. Join
 * is accepted only after EmailCheckTask has approved the exact email now in the field, which is
 * tracked by mIsEmailCheck and mCheckedEmail. For "join", UserJoinTask posts the account and on
 * status 1 chains LoginTask, which saves the returned user info to "APP_LOGIN_PREF" and copies it
 * into AppConst. mTaskIng is raised by every task and checked before an email check or join
 * starts.
 */
package com.obnevan.amgigorae.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySignUpBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 회원가입
 */
public class ActivitySignUp extends BaseDataBindingAppCompatActivity<ActivitySignUpBinding> implements View.OnClickListener {
    /**
     * Holds whichever preferences file LoginTask last opened: "APP_GCM_ID_PREF" in the background,
     * then "APP_LOGIN_PREF".
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    /**
     * Shown in each task's onPreExecute and dismissed in its onPostExecute.
     */
    private CustomProgressDialog mDialog;
    /**
     * Set from the intent in onCreate; UserJoinTask later replaces it with the form values, and
     * LoginTask reads that replacement.
     */
    private ActivityLogin.LoginInfo mLoginInfo;
    private boolean mIsEmailCheck = false;
    private String mCheckedEmail = "";
    /**
     * Set in every task's onPreExecute and cleared in its onPostExecute; only the email-check and
     * join clicks test it.
     */
    private boolean mTaskIng = false;
    private boolean mIsPwShow = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sign_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the static ActivityIntro.sAppDown is false the screen closes at once with no
        // transition, and no listener below is bound.
        if (!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0,0);
            return;
        }
        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeTitle.tvTitle.setText("회원가입");
        getBinding().tvJoin.setOnClickListener(this);
        getBinding().tvEmailCheckOk.setOnClickListener(this);
        getBinding().tvPwView.setOnClickListener(this);
        // The password accepts only what UtilsFunction.filterAlphaNum lets through; the private
        // IME options hint an English keyboard for password and email and a Korean one for the
        // name.
        getBinding().etPw.setFilters(new InputFilter[]{UtilsFunction.filterAlphaNum });
        getBinding().etPw.setPrivateImeOptions("defaultInputmode=english;");
        getBinding().etName.setPrivateImeOptions("defaultInputmode=korea;");
        getBinding().etEmail.setPrivateImeOptions("defaultInputmode=english;");

        // Every later branch reads mLoginInfo.userType, so the caller must supply "login_info".
        mLoginInfo = getIntent().getParcelableExtra("login_info");

        // "fb" shows no extra row, "kakao" shows an info text, "join" reveals password and name,
        // and "naver" reveals the email or name row only where the provider gave an empty value;
        // rlEmail's visibility for the other types comes from the layout.
        if (mLoginInfo.userType.equals("fb")){
        }else if (mLoginInfo.userType.equals("kakao")){
            getBinding().tvKakaoInfo.setVisibility(View.VISIBLE);
        }else {
            if (mLoginInfo.userType.equals("join")){
                getBinding().rlPw.setVisibility(View.VISIBLE);
                getBinding().rlName.setVisibility(View.VISIBLE);
            }else if (mLoginInfo.userType.equals("naver")){
                if (mLoginInfo.userEmail.length() == 0){
                    getBinding().rlEmail.setVisibility(View.VISIBLE);
                }
                if (mLoginInfo.userName.length() == 0){
                    getBinding().rlName.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_back:
                // The title back button behaves like the hardware back key: a kakao session is
                // unlinked on the server before closing.
                if (mLoginInfo.userType.equals("kakao")){
                    new UserUnlinkKakaoTask().execute();
                }else {
                    finish();
                }
                break;
            case R.id.tv_email_check_ok:
                if (!mTaskIng){
                    new EmailCheckTask().execute();
                }
                break;
            case R.id.tv_join:
                // Rules apply in order: an empty email, then a missing or stale duplicate check,
                // block every userType before the type-specific step runs.
                String tmpEmail = getBinding().etEmail.getText().toString();
                if (tmpEmail.length() == 0) {
                    UtilsFunction.showToast(this, "이메일을 입력해 주세요.", Toast.LENGTH_SHORT);
                } else {
                    if (!mIsEmailCheck || !tmpEmail.equals(mCheckedEmail)) {
                        UtilsFunction.showToast(this, "이메일의 중복 확인을 해주세요.", Toast.LENGTH_SHORT);
                    } else {
                        // For fb and kakao only the checked email goes back with RESULT_OK; the
                        // caller does the rest.
                        if (mLoginInfo.userType.equals("fb")) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("user_email", tmpEmail);
                            setResult(RESULT_OK, mIntent);
                            finish();
                        } else if (mLoginInfo.userType.equals("kakao")) {
                            Intent mIntent = new Intent();
                            mIntent.putExtra("user_email", tmpEmail);
                            setResult(RESULT_OK, mIntent);
                            finish();
                        } else if (mLoginInfo.userType.equals("naver")) {
                            // For naver only values the provider left empty are returned, and an
                            // empty name field stops the flow with a toast before any result is
                            // set.
                            Intent mIntent = new Intent();
                            if (mLoginInfo.userEmail.length() == 0){
                                mIntent.putExtra("user_email", tmpEmail);
                            }
                            if (mLoginInfo.userName.length() == 0){
                                String tmpName = getBinding().etName.getText().toString();
                                if (tmpName.length() == 0){
                                    UtilsFunction.showToast(this, "이름을 입력해 주세요.", Toast.LENGTH_SHORT);
                                    return;
                                }else {
                                    mIntent.putExtra("user_name", tmpName);
                                }
                            }
                            setResult(RESULT_OK, mIntent);
                            finish();
                        } else if (mLoginInfo.userType.equals("join")) {
                            // Join is the only type that registers here; a second tap while a task
                            // runs is ignored.
                            if (!mTaskIng) {
                                new UserJoinTask().execute();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_pw_view:
                try {
                    // Toggles between plain text and masked text, switching the label between
                    // "숨기기" and "보이기", then puts the cursor back at the end of the password.
                    mIsPwShow = !mIsPwShow;
                    if (mIsPwShow){
                        getBinding().etPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        getBinding().tvPwView.setText("숨기기");
                    } else {
                        getBinding().etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        getBinding().tvPwView.setText("보이기");
                    }
                    getBinding().etPw.setSelection(getBinding().etPw.length());

                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust the music stream with the system volume UI, and back repeats the
        // rl_back logic.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager manager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                manager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                if (mLoginInfo.userType.equals("kakao")){
                    new UserUnlinkKakaoTask().execute();
                }else {
                    finish();
                }
                return true;
        }
        // True is returned for every key, so super.onKeyDown is never reached and other keys are
        // consumed too.
        return true;
    }

    /**
     * Tells the server to unlink the kakao account for mLoginInfo.loginId and closes the screen
     * only on success.
     */
    private class UserUnlinkKakaoTask extends AsyncTask<Void, Void, Integer> {

        private String reasonFail = "";

        @Override
        protected void onPreExecute(){
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySignUp.this);
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Returns -99 without a request when UtilsFunction reports no network.
            if (!UtilsFunction.isNetworkAvailable(ActivitySignUp.this)) {
                return -99;
            }

            // keys and params are parallel lists: each value must be added with its key so the two
            // stay aligned by index.
            ArrayList<String> keys = new ArrayList<>();
            ArrayList<Object> params = new ArrayList<>();

            params.add(mLoginInfo.loginId);
            keys.add("login_id");

            params.add("unlink_kakao");
            keys.add("action");

            JSONObject json = null;

            try {
                // Timeouts are passed as 5 * 1000 and 10 * 1000; a "status" of "1" means success.
                json = new AppJson("https://api.study.example/do.php/", keys, params, 5 * 1000, 10 * 1000).getJSONObject();
                if (json.getString("status").equals("1")) {
                    return 1;
                } else {
                    // On any other status UtilsFunction.network_status_0 supplies the code to
                    // return at index 0 and the message at index 1, kept in reasonFail for the UI
                    // thread.
                    ArrayList<Object> tmp = UtilsFunction.network_status_0(ActivitySignUp.this, json);
                    int tmpStatus = (int) tmp.get(0);
                    reasonFail = (String) tmp.get(1);
                    return tmpStatus;
                }
            } catch (JSONException e) {
                // JSON parse errors and other exceptions are turned into result codes by
                // UtilsFunction helpers.
                return UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                return UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
            }
        }

        @Override
        protected void onPostExecute(Integer result){
            UtilsFunction.dismissDialog(mDialog, ActivitySignUp.this);
            mTaskIng = false;
            // Only 1 closes the screen; 3, -88 and -99 show a toast, and any other code just
            // removes the dialog and leaves the screen open.
            if (null == result) {
                // 결과가 없으면 아무것도 하지 않음
            } else if(result == 1){
                finish();
            } else if(result == 3){
                UtilsFunction.showToast(ActivitySignUp.this, reasonFail, Toast.LENGTH_SHORT);
            } else if(result == -88) {
                String newErrorMsg = (String) UtilsFunction.http_connect_error(ActivitySignUp.this, getClass().getSimpleName()).get(1);
                UtilsFunction.showToast(ActivitySignUp.this, newErrorMsg, Toast.LENGTH_SHORT);
            } else if(result == -99) {
                UtilsFunction.showToast(ActivitySignUp.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Asks the server whether the typed email is free and records the approved value for the join
     * check.
     */
    private class EmailCheckTask extends AsyncTask<Void, Void, Integer> {

        private String tmpEmail = "";
        private String reasonFail = "";

        @Override
        protected void onPreExecute(){
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySignUp.this);
            // The email is read here on the UI thread so the background step never touches the
            // view.
            tmpEmail = getBinding().etEmail.getText().toString();
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            // Network is checked before format, so an offline device with a malformed email gets
            // -99 rather than 4.
            if (!UtilsFunction.isNetworkAvailable(ActivitySignUp.this)) {
                return -99;
            }
            // A malformed email returns 4 without contacting the server.
            if (!UtilsFunction.isValidEmail(tmpEmail)){
                return 4;
            }

            ArrayList<String> keys = new ArrayList<>();
            ArrayList<Object> params = new ArrayList<>();

            params.add("check_id");
            keys.add("action");

            params.add(tmpEmail);
            keys.add("login_id");

            JSONObject json = null;

            try {
                json = new AppJson("https://api.study.example/do.php/", keys, params, 5 * 1000, 10 * 1000).getJSONObject();
                if (json.getString("status").equals("1")) {
                    return 1;
                } else {
                    // Only the message from network_status_0 is used; every non-"1" status becomes
                    // 3 whatever code it reports.
                    ArrayList<Object> tmp = UtilsFunction.network_status_0(ActivitySignUp.this, json);
                    reasonFail = (String) tmp.get(1);
                    return 3;
                }
            } catch (JSONException e) {
                return UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                return UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
            }
        }

        @Override
        protected void onPostExecute(Integer result){
            UtilsFunction.dismissDialog(mDialog, ActivitySignUp.this);
            mTaskIng = false;
            if (null == result) {
                // 결과가 없으면 아무것도 하지 않음
            } else {
                // Any result other than 1 withdraws an earlier approval, so a failed recheck
                // blocks join.
                if(result != 1){
                    mIsEmailCheck = false;
                }

                // Success shows "사용 가능" in the title color and remembers tmpEmail, the text at the
                // start of the check, as mCheckedEmail.
                if (result == 1){
                    getBinding().tvEmailCheck.setVisibility(View.VISIBLE);
                    getBinding().tvEmailCheck.setText("사용 가능");
                    UtilsFunction.showToast(ActivitySignUp.this, "사용 가능", Toast.LENGTH_SHORT);
                    getBinding().tvEmailCheck.setTextColor(ContextCompat.getColor(ActivitySignUp.this,R.color.title));
                    mIsEmailCheck = true;
                    mCheckedEmail = tmpEmail;
                }else if (result == 3){
                    getBinding().tvEmailCheck.setVisibility(View.VISIBLE);
                    getBinding().tvEmailCheck.setText(reasonFail);
                    UtilsFunction.showToast(ActivitySignUp.this, reasonFail, Toast.LENGTH_SHORT);
                    getBinding().tvEmailCheck.setTextColor(ContextCompat.getColor(ActivitySignUp.this,R.color.rec_color));
                }else if (result == 4){
                    getBinding().tvEmailCheck.setVisibility(View.VISIBLE);
                    getBinding().tvEmailCheck.setText("이메일 전체를 입력해 주세요.(id@gmail(naver).com 등)");
                    UtilsFunction.showToast(ActivitySignUp.this, "이메일 형식에 문제가 있습니다. 이메일 전체를 입력해 주세요.", Toast.LENGTH_SHORT);
                    getBinding().tvEmailCheck.setTextColor(ContextCompat.getColor(ActivitySignUp.this,R.color.rec_color));
                }else if (result == -88) {
                    String newErrorMsg = (String) UtilsFunction.http_connect_error(ActivitySignUp.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivitySignUp.this, newErrorMsg, Toast.LENGTH_SHORT);
                }else if (result == -99){
                    UtilsFunction.showToast(ActivitySignUp.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Logs in with the account just created, saves the returned profile and closes the screen
     * whatever the outcome.
     */
    private class LoginTask extends AsyncTask<Void, Void, Integer> {

        private String reasonFail = "";

        @Override
        protected void onPreExecute(){
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySignUp.this);
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... voids) {

            if (!UtilsFunction.isNetworkAvailable(ActivitySignUp.this)){
                return -99;
            }

            // Empty id or password return 4 or 5 without a request.
            if (mLoginInfo.loginId.length() == 0) {
                return 4;
            }

            if (mLoginInfo.loginPassword.length() == 0) {
                return 5;
            }

            // An empty userType is sent as "join".
            if (mLoginInfo.userType.length() == 0){
                mLoginInfo.userType = "join";
            }

            ArrayList<String> keys = new ArrayList<>();
            ArrayList<Object> params = new ArrayList<>();

            params.add("login");
            keys.add("action");

            params.add(mLoginInfo.loginId);
            keys.add("login_id");

            params.add(mLoginInfo.loginPassword);
            keys.add("login_password");

            params.add(mLoginInfo.userType);
            keys.add("user_type");

            // notification_key is added only when "APP_GCM_ID_PREF" holds a non-empty "GCM_ID".
            settings = getSharedPreferences("APP_GCM_ID_PREF", MODE_PRIVATE);
            String onceInputId = settings.getString("GCM_ID", "");
            if(onceInputId.length() != 0) {
                params.add(onceInputId);
                keys.add("notification_key");
            }

            JSONObject json = null;
            try {
                // This request allows 60 * 1000 for the second timeout, against 10 * 1000 in the
                // other tasks.
                json = new AppJson("https://api.study.example/do.php/", keys, params, 5 * 1000, 60*1000).getJSONObject();
                if (json.getString("status").equals("1")) {
                    // The user is found at response.user_info; a missing field throws
                    // JSONException and yields that helper's code instead of 1.
                    JSONObject json2 = json.getJSONObject("response");
                    JSONObject json3 = json2.getJSONObject("user_info");
                    settings = getSharedPreferences("APP_LOGIN_PREF", MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putInt("LOGIN_NO", json3.getInt("user_no"));
                    editor.putString("LOGIN_ID", json3.getString("login_id"));
                    editor.putString("LOGIN_KEY", json3.getString("login_key"));
                    editor.putString("LOGIN_NAME",json3.getString("user_name"));
                    editor.putString("LOGIN_EMAIL", json3.getString("user_email"));
                    editor.putString("LOGIN_TYPE",mLoginInfo.userType);
                    // commit writes synchronously, which is done here on the background thread, so
                    // onPostExecute can read the values back.
                    editor.commit();
                    return 1;
                } else {
                    ArrayList<Object> tmp = UtilsFunction.network_status_0(ActivitySignUp.this, json);
                    int tmpStatus = (int) tmp.get(0);
                    reasonFail = (String) tmp.get(1);
                    return tmpStatus;
                }
            } catch (JSONException e) {
                return UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                return UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
            }
        }

        @Override
        protected void onPostExecute(Integer result){
            UtilsFunction.dismissDialog(mDialog, ActivitySignUp.this);
            if (result != null) {
                // On 1 the saved login is loaded into AppConst and UtilsFunction.LoginSetting runs
                // before RESULT_OK is set.
                if (result == 1) {
                    settings = getSharedPreferences("APP_LOGIN_PREF", MODE_PRIVATE);

                    AppConst.loginNo    = settings.getInt("LOGIN_NO", 0);
                    AppConst.loginId    = settings.getString("LOGIN_ID", "");
                    AppConst.loginKey   = settings.getString("LOGIN_KEY", "");
                    AppConst.loginName    = settings.getString("LOGIN_NAME","");
                    AppConst.loginEmail    = settings.getString("LOGIN_EMAIL","");
                    AppConst.loginType    = settings.getString("LOGIN_TYPE","");

                    UtilsFunction.LoginSetting();
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                } else {
                    // Any other result still reports that the account was created, since join
                    // already succeeded, and RESULT_OK is not set.
                    UtilsFunction.showToast(ActivitySignUp.this, "회원 가입되었습니다.", Toast.LENGTH_SHORT);
                }
            } else {
                UtilsFunction.showToast(ActivitySignUp.this, "회원 가입되었습니다.", Toast.LENGTH_SHORT);
            }
            // The screen closes on every outcome; mTaskIng is cleared afterwards.
            finish();
            mTaskIng = false;
            super.onPostExecute(result);
        }
    }

    /**
     * Validates the form, registers the account with action "join" and on success starts
     * LoginTask.
     */
    private class UserJoinTask extends AsyncTask<Void, Void, Integer> {

        String reasonFail = "";

        @Override
        protected void onPreExecute(){
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySignUp.this);

            // mLoginInfo is rebuilt from the form, passing the email text twice, the password, the
            // name, the existing userType and an empty string, so LoginTask uses these new values.
            mLoginInfo = new ActivityLogin.LoginInfo(getBinding().etEmail.getText().toString(), getBinding().etPw.getText().toString(), getBinding().etName.getText().toString(), getBinding().etEmail.getText().toString(), mLoginInfo.userType, "");

            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... voids) {

            // Checks run in a fixed order, 10 then 4, 5, 6, 7, 8, each returning before the
            // network test, so empty fields are reported even offline.
            if (null == mLoginInfo) {
                return 10;
            }

            if (mLoginInfo.loginId.length() == 0) {
                return 4;
            }

            if (mLoginInfo.loginPassword.length() == 0) {
                return 5;
            }

            if (mLoginInfo.userName.length() == 0) {
                return 6;
            }

            if (mLoginInfo.userEmail.length() == 0) {
                return 7;
            }

            if (mLoginInfo.userType.length() == 0) {
                return 8;
            }

            // Network is tested only after all fields pass.
            if (!UtilsFunction.isNetworkAvailable(ActivitySignUp.this)) {
                return -99;
            }

            ArrayList<String> keys = new ArrayList<>();
            ArrayList<Object> params = new ArrayList<>();

            params.add("join");
            keys.add("action");

            params.add(mLoginInfo.loginId);
            keys.add("login_id");

            params.add(mLoginInfo.loginPassword);
            keys.add("login_password");

            params.add(mLoginInfo.userName);
            keys.add("user_name");

            params.add(mLoginInfo.userEmail);
            keys.add("user_email");

            params.add(mLoginInfo.userType);
            keys.add("user_type");

            JSONObject json = null;
            try {
                json = new AppJson("https://api.study.example/do.php/", keys, params, 5 * 1000, 10 * 1000).getJSONObject();
                if (json.getString("status").equals("1")) {
                    return 1;
                } else {
                    // A non-"1" status returns the code from network_status_0 with its message,
                    // which onPostExecute shows for 3.
                    ArrayList<Object> tmp = UtilsFunction.network_status_0(ActivitySignUp.this, json);
                    int tmpStatus = (int) tmp.get(0);
                    reasonFail = (String) tmp.get(1);
                    return tmpStatus;
                }
            } catch (JSONException e) {
                return UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                return UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
            }
        }

        @Override
        protected void onPostExecute(Integer result){
            // mTaskIng is cleared before LoginTask starts; its onPreExecute runs within execute
            // and raises it again.
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivitySignUp.this);
            if (null == result) {
                // 결과가 없으면 아무것도 하지 않음
            } else {

                // Each code from doInBackground maps to one toast; 1 chains the login, and 77
                // shows no message.
                if (result == 1) {
                    new LoginTask().execute();
                } else if (result == 3) {
                    UtilsFunction.showToast(ActivitySignUp.this, reasonFail, Toast.LENGTH_SHORT);

                } else if (result == 4) {
                    UtilsFunction.showToast(ActivitySignUp.this, "아이디를 입력해 주세요.", Toast.LENGTH_SHORT);

                } else if (result == 5) {
                    UtilsFunction.showToast(ActivitySignUp.this, "비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT);

                } else if (result == 6) {
                    UtilsFunction.showToast(ActivitySignUp.this, "이름을 입력해 주세요.", Toast.LENGTH_SHORT);

                } else if (result == 7) {
                    UtilsFunction.showToast(ActivitySignUp.this, "이메일을 입력해 주세요.", Toast.LENGTH_SHORT);

                } else if (result == 8) {
                    UtilsFunction.showToast(ActivitySignUp.this, "유저 타입이 필요합니다. 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);

                } else if (result == 10) {
                    UtilsFunction.showToast(ActivitySignUp.this, "정보가 없습니다. 다시 시도해 주세요. 지속적으로 안되신다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);

                } else if (result == 77) {

                } else if (result == -88) {
                    String newErrorMsg = (String) UtilsFunction.http_connect_error(ActivitySignUp.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivitySignUp.this, newErrorMsg, Toast.LENGTH_SHORT);
                }else if (result == -99){
                    UtilsFunction.showToast(ActivitySignUp.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }
}
