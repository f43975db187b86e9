/*
 * Offers Facebook, Kakao and email sign-in and turns a social sign-in into a login on the app's
 * server. A provider callback (the Facebook Graph "me" reply or the Kakao profile reply) fills the
 * shared p_login_info field and starts LoginTask, which posts a "login" action. When that task
 * returns 66, the flow either starts SingupAndLoginTask directly or first opens ActivitySingUp for
 * request 2, whose result supplies the email before SingupAndLoginTask posts a "join" action. Both
 * tasks store the returned user in the APP_LOGIN_PREF preferences, copy it into AppConst and open
 * ActivityNonAction, and both sign the user out of the provider on failure. Email login is handled
 * entirely by ActivityLoginEmail and only reported back through request 3.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.flurry.android.FlurryAgent;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the email button, the two agreement links and the back
 * button; the Facebook and Kakao buttons start their SDK flows and report through their own
 * callbacks.
 */
public class ActivityLogin extends Activity implements View.OnClickListener {

    /**
     * Passed to the UtilsFunction error helpers together with the running task's simple class
     * name.
     */
    final String activity_name = "ActivityLogin";
    ImageButton back_activity;
    CustomProgressDialog pDialog;
    /**
     * The pending sign-in, replaced each time a provider callback succeeds; both tasks and request
     * 2 in onActivityResult read it, so they depend on a provider callback having set it first.
     */
    PersonLoginInfo p_login_info;
    /**
     * Reassigned by each server call in either task, from the task's background thread.
     */
    AppJson jp;
    TextView info_2, info_4;
    LoginButton btn_login_facebook;
    ImageButton btn_login_email;
    /**
     * Made visible again whenever a Kakao session fails to open or a Kakao sign-in is rolled back.
     */
    private com.kakao.usermgmt.LoginButton btn_login_kakao;
    /**
     * Kept so onDestroy can detach the callback that onCreate attached.
     */
    private Session session;

    /**
     * Created in onCreate; onActivityResult forwards request code 64206 to it, and it then invokes
     * the FacebookCallback registered on the button.
     */
    CallbackManager callbackManager;

    // SharedPreferences
    SharedPreferences settings;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The SDK is initialised before the layout is inflated because the layout contains the
        // Facebook LoginButton.
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_login);

        StrictMode.enableDefaults();

        // When ActivityIntro.Appdown is false the screen closes immediately with no animation and
        // none of the setup below runs. In that case session stays null, which is why onDestroy
        // checks it.
        if (!ActivityIntro.Appdown) {
            finish();
            overridePendingTransition(0, 0);
        } else {

            // Flurry
            if (this.getResources().getInteger(R.integer.flurry_check_flag) == 1)
                FlurryAgent.logEvent("login");

            // Without a network the screen closes as well. No listeners, Facebook callback or
            // Kakao session are set up in that case.
            if (!UtilsFunction.isNetworkAvailable()) {
                Toast.makeText(this, "네트워크 연결이 필요합니다.", Toast.LENGTH_LONG).show();
                finish();
                overridePendingTransition(R.anim.rightin, R.anim.rightout);
            } else {

                // Built once here and shared by the pre- and post-execute steps of both tasks.
                pDialog = CustomProgressDialog.buildDialog(this);

                // 페이스북
                btn_login_facebook = (LoginButton) findViewById(R.id.btn_login_facebook);
                // Replaces the SDK button's own look with the app drawable and clears its built-in
                // icon.
                btn_login_facebook.setBackgroundResource(R.drawable.login_facebook_on_off);
                btn_login_facebook.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // KaKao
                btn_login_kakao = (com.kakao.usermgmt.LoginButton) findViewById(R.id.btn_login_kakao);
                btn_login_email = (ImageButton) findViewById(R.id.btn_login_email);

                back_activity = (ImageButton) findViewById(R.id.back_activity);

                info_2 = (TextView) findViewById(R.id.info_2);
                info_4 = (TextView) findViewById(R.id.info_4);

                // Only these four views use this activity's onClick; the two social buttons are
                // not registered here.
                btn_login_email.setOnClickListener(this);
                info_2.setOnClickListener(this);
                info_4.setOnClickListener(this);
                back_activity.setOnClickListener(this);

                // Facebook

                AccessToken access_token = AccessToken.getCurrentAccessToken();
                // Any cached Facebook token is logged out first, so pressing the button always
                // runs a new login and reaches onSuccess with a new token.
                if (access_token != null)
                    LoginManager.getInstance().logOut();

                callbackManager = CallbackManager.Factory.create();

                // The user can still withhold the email. optString then yields an empty string,
                // and LoginTask's result 66 branch sends such a user to ActivitySingUp.
                btn_login_facebook.setReadPermissions(Arrays.asList("public_profile", "email"));

                btn_login_facebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(final LoginResult loginResult) {
                        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public void onCompleted(JSONObject object, GraphResponse response) {
                                        // Only a reply without error leads to the server login; a
                                        // failed Graph request ends here with no message.
                                        if (response.getError() == null) {

                                            // optString returns "" for an absent field rather than
                                            // null, so a missing id or name reaches the tasks'
                                            // length checks as an empty string.
                                            String login_id = object.optString("id");
                                            String login_password = login_id;
                                            String user_name = object.optString("name");
                                            String user_email = object.optString("email");
                                            String user_type = "fb";
                                            String access_token = AccessToken.getCurrentAccessToken().getToken();

                                            // The earlier pending sign-in is dropped before the
                                            // new one is built.
                                            p_login_info = null;
                                            p_login_info = new PersonLoginInfo(login_id, login_password, user_name, user_email, user_type, access_token);

                                            // Checks the account with action "login"; the
                                            // follow-up depends on the code LoginTask returns.
                                            new LoginTask().execute();

                                        }
                                    }
                                }
                        );
                        Bundle parameters = new Bundle();
                        // Limits the Graph reply to these fields; the callback above reads id,
                        // name and email.
                        parameters.putString("fields", "id, name, email, gender");
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel and error are only logged, so the screen stays as it was and the
                        // user can press the button again.
                        Log.e("onCancel", "onCancel");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Log.e("onError", e.toString());
                    }
                });

                //KaKao Login Check

                session = Session.getCurrentSession();
                // The callback is attached before checkAndImplicitOpen, so an open from a cached
                // Kakao session is delivered to onSessionOpened and continues to
                // KaKaoRequestMeLogin without a button press.
                session.addCallback(KaKaoSessionCallback);
                session.checkAndImplicitOpen();


            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.kakao_login_layout, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered with the application while the screen is in the foreground, and cleared again
        // in onPause and onDestroy.
        MyMultiDexApp.setKakaoCurrentActivity(this);
    }


    @Override
    protected void onPause() {
        MyMultiDexApp.KakaoClearReferences(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // session is null when onCreate returned early (Appdown false or no network).
        if (session != null) {
            session.removeCallback(KaKaoSessionCallback);
        }
        MyMultiDexApp.KakaoClearReferences(this);
    }

    /**
     * A single instance is held in a field so that the same object added in onCreate can be
     * removed in onDestroy.
     */
    private final ISessionCallback KaKaoSessionCallback = new KaKaoSessionStatusCallback();

    private class KaKaoSessionStatusCallback implements ISessionCallback {
        @Override
        public void onSessionOpened() {
            KaKaoRequestMeLogin();
        }

        @Override
        public void onSessionOpenFailed(KakaoException e) {
            // A failed open only reveals the Kakao button so the user can start the login
            // manually.
            btn_login_kakao.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests the Kakao profile of the open session and, on success, builds the pending sign-in
     * and runs LoginTask. The email is always empty on this path, so a result of 66 always leads
     * to ActivitySingUp for Kakao users.
     */
    private void KaKaoRequestMeLogin() {
        UserManagement.requestMe(new MeResponseCallback() {
            // A closed session and a failed request are ignored without any message.
            @Override
            public void onSessionClosed(ErrorResult errorResult) {
            }

            @Override
            public void onNotSignedUp() {
                Toast.makeText(getApplicationContext(), "onNotSignedUp", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
            }

            @Override
            public void onSuccess(UserProfile userProfile) {


                // The numeric Kakao user id is sent as a decimal string, for example 12345 becomes
                // "12345".
                String login_id = Long.toString(userProfile.getId());
                String login_password = login_id;
                String user_name = userProfile.getNickname();
                // The Kakao profile email is not read, so the email is collected later on the
                // sign-up screen.
                String user_email = "";
                String user_type = "kakao";
                String access_token = Session.getCurrentSession().getAccessToken();

                p_login_info = new PersonLoginInfo(login_id, login_password, user_name, user_email, user_type, access_token);

                new LoginTask().execute();

            }

        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_login_email: {
                Intent intent = new Intent(ActivityLogin.this, ActivityLoginEmail.class);
                // Request code 3 is handled in onActivityResult, where result 1 means the email
                // login already succeeded on the other screen.
                startActivityForResult(intent, 3);
                overridePendingTransition(R.anim.leftin, R.anim.leftout);

            }
            break;
            case R.id.info_2: {
                Intent intent = new Intent(ActivityLogin.this, ActivitySettingAgreement.class);
                // Both agreement links open the same screen and differ only in the kind extra: 0
                // here and 1 for info_4.
                intent.putExtra("kind", 0);
                startActivity(intent);
            }
            break;
            case R.id.info_4: {
                Intent intent = new Intent(ActivityLogin.this, ActivitySettingAgreement.class);
                intent.putExtra("kind", 1);
                startActivity(intent);
            }
            break;
            case R.id.back_activity: {
                // Closes with the same slide animation as the hardware back key in onKeyDown.
                finish();
                overridePendingTransition(R.anim.rightin, R.anim.rightout);
            }
            break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Forwards the result to the Kakao session, which processes results from its own login
            // screens.
            case 1: //KaKao Login
                if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data)) {
                }
                break;

            // Result of ActivitySingUp, which LoginTask opens with request 2 when it gets code 66.
            case 2: //FB , KaKao

                switch (resultCode) {

                    // Result 1 carries the collected email. Result 0 is also what Android delivers
                    // when the sign-up screen closes without setting a result, for example on the
                    // back key.
                    case 1: {

                        String user_email = data.getStringExtra("user_email");
                        // Fills the pending sign-in's email in place. SingupAndLoginTask still
                        // rejects it with code 7 if the returned string is empty.
                        p_login_info.user_email = user_email;
                        new SingupAndLoginTask().execute();
                    }
                    break;
                    case 0: // cancel

                        // Cancelling sign-up undoes the provider session so the next attempt
                        // starts fresh.
                        if (p_login_info.user_type.equals("fb")) {
                            LoginManager.getInstance().logOut();
                        } else if (p_login_info.user_type.equals("kakao")) {
                            UtilsFunction.KaKaoLogout();
                            btn_login_kakao.setVisibility(View.VISIBLE);
                        }

                        break;
                }
                break;

            case 3: //Email
                // Only result 1 is acted on; any other result leaves this screen open.
                switch (resultCode) {

                    case 1: {

                        Toast.makeText(this, "로그인 되었습니다.", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(ActivityLogin.this, ActivityNonAction.class);
                        intent.putExtra("NotiKind", 4);
                        startActivity(intent);

                        finish();
                        overridePendingTransition(R.anim.rightin, R.anim.rightout);

                    }
                    break;

                }
                break;

            // Passes the result to the Facebook callback manager, which then calls onSuccess,
            // onCancel or onError above.
            case 64206: // Facebook
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;


        }
    }

    /**
     * Registers the pending sign-in on the server with action "join" and logs the user in. It runs
     * only after LoginTask returned 66, either directly for Facebook users with an email or after
     * ActivitySingUp supplied one.
     */
    class SingupAndLoginTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Set only when the server status is not "1"; it is shown to the user only for result code
         * 3.
         */
        String reason_fail = "";

        protected void onPreExecute() {
            // display the progress bar
            try {
                if (pDialog != null) {
                    // The dialog is shown only if it is not already visible and the activity is
                    // not closing. Any exception while showing it is ignored so the task still
                    // runs.
                    if (!pDialog.isShowing() && !isFinishing()) pDialog.show();
                }
            } catch (IllegalArgumentException ie) {

            } catch (Exception e) {

            }
            super.onPreExecute();
        }

        /*************************************************
         * 1. 파라미터 확인
         * 2. 네트워크 확인
         * 3. 서버 호출
         * 4. 결과 return
         ************************************************/
        protected Integer doInBackground(Void... args) {

            int result_code;
            // The checks run in this order and the first failing one decides the code. For
            // example, a non-empty id and password with an empty name and an empty email return 6,
            // not 7. A null pending sign-in returns 10.
            if (p_login_info == null) {

                return result_code = 10;

            } else {
                if (p_login_info.login_id.length() == 0) {
                    return result_code = 4;
                } else if (p_login_info.login_password.length() == 0) {
                    return result_code = 5;
                } else if (p_login_info.user_name.length() == 0) {
                    return result_code = 6;
                } else if (p_login_info.user_email.length() == 0) {
                    return result_code = 7;
                } else if (p_login_info.user_type.length() == 0) {
                    return result_code = 8;
                } else if (p_login_info.access_token.length() == 0) {
                    return result_code = 9;
                } else if (!UtilsFunction.isNetworkAvailable()) {
                    return result_code = -99;
                } else {

                    // col and value are parallel lists: entry i of col names entry i of value.
                    // Both are appended as a pair so the names stay aligned with their values.
                    ArrayList<String> col = new ArrayList<String>();
                    ArrayList<Object> value = new ArrayList<Object>();

                    value.add("join");
                    col.add("action");
                    value.add(p_login_info.login_id);
                    col.add("login_id");
                    value.add(p_login_info.login_password);
                    col.add("login_password");
                    value.add(p_login_info.user_name);
                    col.add("user_name");
                    value.add(p_login_info.user_email);
                    col.add("user_email");
                    value.add(p_login_info.user_type);
                    col.add("user_type");
                    value.add(p_login_info.access_token);
                    col.add("access_token");

                    // The notification key is sent only when a non-empty GCM id was stored
                    // earlier; otherwise the field is left out of the request.
                    SharedPreferences preferences = getSharedPreferences("APP_GCM_ID_PREF", 0);
                    String regIdSave = preferences.getString("GCM_ID", "");
                    if (regIdSave.length() != 0) {
                        value.add(regIdSave);
                        col.add("notification_key");
                    }

                    JSONObject jsonObject = null;
                    try {
                        // The request is built from the two parallel lists, and the parsed reply
                        // must contain a "status" string. A missing key makes the org.json getters
                        // throw JSONException.
                        jp = new AppJson("https://www.server.example/do.php", col, value, 3000, 7000);
                        jsonObject = jp.getJSONObject();

                        // Any status other than "1" is turned by network_status_0 into a
                        // two-element list: an Integer code first and a failure reason string
                        // second.
                        if (jsonObject.getString("status").equals("1")) {

                            JSONObject response = jsonObject.getJSONObject("response");
                            JSONObject user_info = response.getJSONObject("user_info");

                            // The reply is written synchronously with commit on this background
                            // thread before 1 is returned, so onPostExecute can read it back. The
                            // login type comes from the pending sign-in, not from the server.
                            SharedPreferences.Editor editor = getSharedPreferences("APP_LOGIN_PREF", 0).edit();
                            editor.putInt("LOGIN_NO", user_info.getInt("user_no"));
                            editor.putString("LOGIN_ID", user_info.getString("login_id"));
                            editor.putString("LOGIN_KEY", user_info.getString("login_key"));
                            editor.putString("LOGIN_NAME", user_info.getString("user_name"));
                            editor.putString("LOGIN_EMAIL", user_info.getString("user_email"));
                            editor.putString("LOGIN_TYPE", p_login_info.user_type);
                            editor.commit();

                            return result_code = 1;


                        } else {
                            ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                            result_code = (Integer) result_info.get(0);
                            reason_fail = (String) result_info.get(1);

                            return result_code;

                        }

                    } catch (JSONException je) {

                        // A JSON parse or missing-key error is mapped to a code separately from
                        // other exceptions. Those other exceptions also receive the reply object,
                        // which is still null if the call failed before parsing.
                        return result_code = UtilsFunction.http_json_exception(je.toString());

                    } catch (Exception e) {

                        return result_code = UtilsFunction.http_exception(e.toString(), jsonObject);

                    }
                }
            }
        }

        /**
         * Runs on the UI thread after doInBackground, so touching views, toasts and starting
         * activities is done here.
         */
        protected void onPostExecute(final Integer result) {
            try {
                if (pDialog != null) {
                    if (pDialog.isShowing() && !isFinishing()) pDialog.dismiss();
                }
            } catch (IllegalArgumentException ie) {

            } catch (Exception e) {

            }
            if (result != null) {

                // Login Type Check

                if (result != 1) {
                    if (p_login_info.user_type.equals("fb")) {
                        LoginManager.getInstance().logOut();
                    } else if (p_login_info.user_type.equals("kakao")) {
                        UtilsFunction.KaKaoLogout();
                        btn_login_kakao.setVisibility(View.VISIBLE);
                    }
                }

                if (result == 1) {

                    // SharedPreferences
                    SharedPreferences settings = getSharedPreferences("APP_LOGIN_PREF", 0);

                    // Loads the values just committed into the static AppConst fields. The
                    // defaults 0 and "" apply only to a key that was never written.
                    AppConst.loginNo = settings.getInt("LOGIN_NO", 0);
                    AppConst.loginId = settings.getString("LOGIN_ID", "");
                    AppConst.loginKey = settings.getString("LOGIN_KEY", "");
                    AppConst.loginName = settings.getString("LOGIN_NAME", "");
                    AppConst.loginEmail = settings.getString("LOGIN_EMAIL", "");
                    AppConst.loginType = settings.getString("LOGIN_TYPE", "");

                    // Runs only after AppConst already holds the new user.
                    UtilsFunction.LoginSetting();

                    Toast.makeText(ActivityLogin.this, "로그인 되었습니다.", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(ActivityLogin.this, ActivityNonAction.class);
                    intent.putExtra("NotiKind", 4);
                    startActivity(intent);

                    finish();
                    overridePendingTransition(R.anim.rightin, R.anim.rightout);

                } else if (result == 3) {
                    Toast.makeText(ActivityLogin.this, reason_fail, Toast.LENGTH_SHORT).show();
                } else if (result == 4) {
                    Toast.makeText(ActivityLogin.this, "아이디를 입력해주세요.", Toast.LENGTH_SHORT).show();
                } else if (result == 5) {
                    Toast.makeText(ActivityLogin.this, "비밀번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
                } else if (result == 6) {
                    Toast.makeText(ActivityLogin.this, "이름을 입력해주세요.", Toast.LENGTH_SHORT).show();
                } else if (result == 7) {
                    Toast.makeText(ActivityLogin.this, "이메일을 입력해주세요.", Toast.LENGTH_SHORT).show();
                } else if (result == 8) {
                    Toast.makeText(ActivityLogin.this, "유저 타입이 필요합니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
                } else if (result == 9) {
                    Toast.makeText(ActivityLogin.this, "access_token이 필요합니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
                } else if (result == 10) {
                    Toast.makeText(ActivityLogin.this, "정보가 없습니다. 다시 시도하세요.", Toast.LENGTH_SHORT).show();
                } else if (result == 77) {
                } else if (result == -88) {

                    // The message shown is the second element returned by http_connect_error.
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
                    int error_stats = (Integer) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);
                    Toast.makeText(ActivityLogin.this, http_error_msg, Toast.LENGTH_SHORT).show();

                } else if (result == -99) {

                    Toast.makeText(ActivityLogin.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();

                } else {

                    // Any unlisted code, and a null result below, is reported through result_error
                    // with the activity and task names.
                    UtilsFunction.result_error(Integer.toString(result), activity_name, getClass().getSimpleName());

                }
            } else {

                UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());

            }

            super.onPostExecute(result);
        }


    }

    /**
     * Logs an existing account in with action "login". It validates only the id, password and
     * access token and also sends the login type. It runs after a Facebook or Kakao profile is
     * received, and result 66 hands the pending sign-in on to the sign-up path.
     */
    class LoginTask extends AsyncTask<Void, Void, Integer> {

        String reason_fail = "";

        protected void onPreExecute() {
            // display the progress bar
            try {
                if (pDialog != null) {
                    if (!pDialog.isShowing() && !isFinishing()) pDialog.show();
                }
            } catch (IllegalArgumentException ie) {

            } catch (Exception e) {

            }
            super.onPreExecute();
        }

        /*************************************************
         * 1. 네트워크 확인
         * 2. 파라미터 확인
         * 3. 서버 호출
         * 4. 결과 return
         ************************************************/
        protected Integer doInBackground(Void... args) {

            int result_code;
            // The network is checked before any field, unlike SingupAndLoginTask.
            if (!UtilsFunction.isNetworkAvailable()) {
                return result_code = -99;
            } else {
                if (p_login_info.login_id.length() == 0) {
                    return result_code = 4;
                } else if (p_login_info.login_password.length() == 0) {
                    return result_code = 5;
                } else if (p_login_info.access_token.length() == 0) {
                    // Code 6 here means a missing access token, while in SingupAndLoginTask it
                    // means a missing name. Only 1, 3, 77, -88 and -99 have the same handling in
                    // both tasks.
                    return result_code = 6;
                } else {

                    ArrayList<String> col = new ArrayList<String>();
                    ArrayList<Object> value = new ArrayList<Object>();

                    value.add("login");
                    col.add("action");
                    value.add(p_login_info.login_id);
                    col.add("login_id");
                    value.add(p_login_info.login_password);
                    col.add("login_password");
                    value.add(p_login_info.access_token);
                    col.add("access_token");
                    value.add(p_login_info.user_type);
                    col.add("user_type");

                    // As in the join request, the stored GCM id is added as notification_key only
                    // when one exists.
                    SharedPreferences preferences = getSharedPreferences("APP_GCM_ID_PREF", 0);
                    String regIdSave = preferences.getString("GCM_ID", "");
                    if (regIdSave.length() != 0) {
                        value.add(regIdSave);
                        col.add("notification_key");
                    }

                    JSONObject jsonObject = null;
                    try {
                        jp = new AppJson("https://www.server.example/do.php", col, value, 3000, 7000);
                        jsonObject = jp.getJSONObject();

                        // Success handling mirrors SingupAndLoginTask: the same preference keys
                        // are written and 1 is returned.
                        if (jsonObject.getString("status").equals("1")) {

                            JSONObject response = jsonObject.getJSONObject("response");
                            JSONObject user_info = response.getJSONObject("user_info");

                            SharedPreferences.Editor editor = getSharedPreferences("APP_LOGIN_PREF", 0).edit();
                            editor.putInt("LOGIN_NO", user_info.getInt("user_no"));
                            editor.putString("LOGIN_ID", user_info.getString("login_id"));
                            editor.putString("LOGIN_KEY", user_info.getString("login_key"));
                            editor.putString("LOGIN_NAME", user_info.getString("user_name"));
                            editor.putString("LOGIN_EMAIL", user_info.getString("user_email"));
                            editor.putString("LOGIN_TYPE", p_login_info.user_type);
                            editor.commit();

                            return result_code = 1;


                        } else {
                            ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                            result_code = (Integer) result_info.get(0);
                            reason_fail = (String) result_info.get(1);

                            return result_code;

                        }

                    } catch (JSONException je) {

                        return result_code = UtilsFunction.http_json_exception(je.toString());

                    } catch (Exception e) {

                        return result_code = UtilsFunction.http_exception(e.toString(), jsonObject);

                    }
                }
            }
        }

        protected void onPostExecute(final Integer result) {
            try {
                if (pDialog != null) {
                    if (pDialog.isShowing() && !isFinishing()) pDialog.dismiss();
                }
            } catch (IllegalArgumentException ie) {

            } catch (Exception e) {

            }
            if (result != null) {

                // Login Type Check
                if ((result != 1) && (result != 66)) {
                    if (p_login_info.user_type.equals("fb")) {
                        LoginManager.getInstance().logOut();
                    } else if (p_login_info.user_type.equals("kakao")) {
                        UtilsFunction.KaKaoLogout();
                        btn_login_kakao.setVisibility(View.VISIBLE);
                    }
                }

                if (result == 1) {

                    // SharedPreferences
                    SharedPreferences settings = getSharedPreferences("APP_LOGIN_PREF", 0);

                    AppConst.loginNo = settings.getInt("LOGIN_NO", 0);
                    AppConst.loginId = settings.getString("LOGIN_ID", "");
                    AppConst.loginKey = settings.getString("LOGIN_KEY", "");
                    AppConst.loginName = settings.getString("LOGIN_NAME", "");
                    AppConst.loginEmail = settings.getString("LOGIN_EMAIL", "");
                    AppConst.loginType = settings.getString("LOGIN_TYPE", "");

                    UtilsFunction.LoginSetting();

                    Toast.makeText(ActivityLogin.this, "로그인 되었습니다.", Toast.LENGTH_SHORT).show();

                    Intent intent = new Intent(ActivityLogin.this, ActivityNonAction.class);
                    intent.putExtra("NotiKind", 4);
                    startActivity(intent);

                    finish();

                } else if (result == 3) {
                    Toast t = Toast.makeText(ActivityLogin.this, reason_fail, Toast.LENGTH_SHORT);
                    // These toasts are placed at the top of the screen, shifted 400 pixels down.
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();
                } else if (result == 4) {
                    Toast t = Toast.makeText(ActivityLogin.this, "이메일을 입력해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();
                } else if (result == 5) {
                    Toast t = Toast.makeText(ActivityLogin.this, "비밀 번호를 입력해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();
                } else if (result == 6) {
                    Toast t = Toast.makeText(ActivityLogin.this, "access_token이 필요합니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();
                } else if (result == 66) {

                    if (p_login_info.user_type.equals("fb")) {

                        if (p_login_info.user_email.length() == 0) {

                            Intent intent = new Intent(ActivityLogin.this, ActivitySingUp.class);
                            // The pending sign-in travels as a Parcelable extra. The field here
                            // stays in place and receives the email from the result in
                            // onActivityResult.
                            intent.putExtra("p_login_info", p_login_info);
                            startActivityForResult(intent, 2);
                            overridePendingTransition(R.anim.leftin, R.anim.leftout);

                            return;

                        }

                        // Sends action "join" with the Facebook data collected so far.
                        new SingupAndLoginTask().execute();

                    } else if (p_login_info.user_type.equals("kakao")) {
                        Intent intent = new Intent(ActivityLogin.this, ActivitySingUp.class);
                        intent.putExtra("p_login_info", p_login_info);
                        startActivityForResult(intent, 2);
                        overridePendingTransition(R.anim.leftin, R.anim.leftout);

                    }


                } else if (result == 77) {
                } else if (result == -88) {

                    // As in SingupAndLoginTask, the message shown is the second element of the
                    // helper's result.
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
                    int error_stats = (Integer) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);
                    Toast.makeText(ActivityLogin.this, http_error_msg, Toast.LENGTH_SHORT).show();

                } else if (result == -99) {

                    Toast t = Toast.makeText(ActivityLogin.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();


                } else {

                    UtilsFunction.result_error(Integer.toString(result), activity_name, getClass().getSimpleName());

                }
            } else {

                UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());

            }

            super.onPostExecute(result);
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume keys change the music stream with the system volume panel and consume the
        // event. Back closes the screen with the slide animation, and every other key keeps the
        // default behaviour.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;

            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.rightin, R.anim.rightout);
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Holds the six strings of one sign-in attempt. It is Parcelable so the whole record can be
     * put into the intent for ActivitySingUp.
     */
    public static class PersonLoginInfo implements Parcelable {
        String login_id;
        String login_password;
        String user_name;
        String user_email;
        String user_type;
        String access_token;

        public PersonLoginInfo(String _login_id, String _login_password, String _user_name, String _user_email, String _user_type, String _access_token) {
            super();
            this.login_id = _login_id;
            this.login_password = _login_password;
            this.user_name = _user_name;
            this.user_email = _user_email;
            this.user_type = _user_type;
            this.access_token = _access_token;
        }

        /**
         * Used by CREATOR to rebuild an instance on the receiving side of an intent.
         */
        public PersonLoginInfo(Parcel in) {
            this.readFromParcel(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match readFromParcel exactly. Swapping two lines, for example
            // name and email, would silently swap those fields after transport.
            dest.writeString(this.login_id);
            dest.writeString(this.login_password);
            dest.writeString(this.user_name);
            dest.writeString(this.user_email);
            dest.writeString(this.user_type);
            dest.writeString(this.access_token);
        }

        public void readFromParcel(Parcel in) {
            this.login_id = in.readString();
            this.login_password = in.readString();
            this.user_name = in.readString();
            this.user_email = in.readString();
            this.user_type = in.readString();
            this.access_token = in.readString();
        }

        /**
         * Android locates this static CREATOR field by name when it unmarshals the extra, so it
         * must keep this name and stay public static.
         */
        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            public PersonLoginInfo createFromParcel(Parcel in) {
                return new PersonLoginInfo(in);
            }

            // Returns an array whose slots are all null; the Parcel machinery fills them.
            public PersonLoginInfo[] newArray(int size) {
                return new PersonLoginInfo[size];
            }
        };
    }
}
