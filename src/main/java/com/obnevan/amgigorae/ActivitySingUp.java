/*
 * Runs the sign-up screen. It collects an email address and, for the plain join path, a password
 * and a name. The email is checked with the server while the user types. The PersonLoginInfo
 * passed in the intent has a user_type of "fb", "kakao" or "join", and that value decides which
 * fields show, what the join button does and what back does. Three AsyncTasks share the task_ing
 * flag: EmailCheckTask and UserJoinTask are only started while it is false, and EmailCheckTask
 * alone sets EMAIL_Check_ok, which the join button requires. For "fb" and "kakao" the screen
 * returns result 1 with the email. For "join" it registers the user and closes after the confirm
 * dialog returns 1.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySingUp extends Activity implements View.OnClickListener {

    RelativeLayout RelativeLayout_back, RelativeLayout_PW, RelativeLayout_Name;
    TextView txt_email_check, txt_join, txt_kakao_info;

    /**
     * Shown by UserJoinTask and UserUnlinkKakaoTask while their requests run. Each task checks it
     * for null before calling show or dismiss.
     */
    CustomProgressDialog pDialog=null;

    /**
     * Overwritten by whichever task built the latest request, so the value held here belongs to
     * the most recent request.
     */
    AppJson jp;

    EditText edtPW,edtEmail, edtName;

    /**
     * Screen tag passed to the UtilsFunction error helpers together with the task class name.
     */
    final String activity_name="ActivitySingUp";
    /**
     * Set to true only when a check returns 1 and the field still holds the text that was checked.
     * It is cleared by any other check result and when onTextChanged sees an edit at position 0
     * that inserts nothing.
     */
    boolean EMAIL_Check_ok=false;
    /**
     * Set in every task's onPreExecute and cleared in its onPostExecute. While it is true, typing
     * starts no email check and the join button in the "join" path does nothing.
     */
    boolean task_ing=false;
    /**
     * Must be present in the intent, because user_type is read without a null check here, in
     * onClick and in onKeyDown. UserJoinTask replaces it with a copy built from the form.
     */
    ActivityLogin.PersonLoginInfo p_login_info=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_singup);
        StrictMode.enableDefaults();

        // When ActivityIntro.Appdown is false, the screen closes at once with no animation, and no
        // views, listeners or login info are set up.
        if (!ActivityIntro.Appdown) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            // The analytics event is only sent when the integer resource flurry_check_flag is 1.
            if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                FlurryAgent.logEvent("join");
            }

            pDialog = CustomProgressDialog.buildDialog(this);

            RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
            RelativeLayout_PW = (RelativeLayout) findViewById(R.id.RelativeLayout_PW);
            RelativeLayout_Name = (RelativeLayout) findViewById(R.id.RelativeLayout_Name);

            txt_email_check = (TextView) findViewById(R.id.txt_email_check);
            txt_join = (TextView) findViewById(R.id.txt_join);
            txt_kakao_info = (TextView) findViewById(R.id.txt_kakao_info);

            edtPW = (EditText) findViewById(R.id.edtPW);
            edtEmail = (EditText) findViewById(R.id.edtEmail);
            edtName = (EditText) findViewById(R.id.edtName);

            RelativeLayout_back.setOnClickListener(this);
            txt_join.setOnClickListener(this);

            edtPW.setFilters(new InputFilter[]{UtilsFunction.filterAlphaNum});

            edtPW.setPrivateImeOptions("defaultInputmode=english;");
            edtName.setPrivateImeOptions("defaultInputmode=korea;");
            edtEmail.setPrivateImeOptions("defaultInputmode=english;");

            // The rest of onCreate reads user_type from this object, so a missing extra stops
            // setup here.
            p_login_info=getIntent().getParcelableExtra("p_login_info");

            // "kakao" shows the info text, and "join" reveals the password and name rows. "fb" and
            // any other type leave only the email field and the join button.
            if(!p_login_info.user_type.equals("fb"))
            {
                if(p_login_info.user_type.equals("kakao"))
                {
                    txt_kakao_info.setVisibility(View.VISIBLE);
                }
                else if(p_login_info.user_type.equals("join"))
                {
                    RelativeLayout_PW.setVisibility(View.VISIBLE);
                    RelativeLayout_Name.setVisibility(View.VISIBLE);
                }
            }

            // Every edit starts a server check unless a task is running. An edit made during a
            // running check starts no new one, and onPostExecute catches that case by comparing
            // the checked text with the field.
            edtEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // start 0 with count 0 means nothing was inserted at the front. Clearing "a"
                    // to "" matches, but so does deleting the first character of "ab": "b" stays
                    // in the field while the label is hidden and the flag is cleared with no new
                    // check.
                    if(count==0&&start==0)
                    {
                        txt_email_check.setVisibility(View.GONE);
                        EMAIL_Check_ok=false;
                    }
                    else {

                        if(!task_ing)
                        {
                            new EmailCheckTask().execute();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RelativeLayout_back:
                // On the Kakao path, back sends an unlink request, and the screen only closes when
                // that request returns 1. The other types close at once with the slide animation.
                if(p_login_info.user_type.equals("kakao"))
                {
                    new UserUnlinkKakaoTask().execute();
                }
                else {
                    finish();
                    overridePendingTransition(R.anim.rightin, R.anim.rightout);
                }
                break;
            case R.id.txt_join:

                String tmp_email=edtEmail.getText().toString();

                // The join path has three gates in order: an empty email gives a toast, an
                // unchecked or rejected email gives another, and only then is user_type consulted.
                if(tmp_email.length()==0)
                {
                    Toast t=Toast.makeText(ActivitySingUp.this, "이메일을 입력해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();
                }
                else if(!EMAIL_Check_ok)
                {
                    Toast t=Toast.makeText(ActivitySingUp.this, "이메일이 중복되거나 이메일 전체 입력이 아닙니다.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();
                }
                else {


                    // For "fb" and "kakao" nothing is sent to the server from here. The checked
                    // email goes back to the caller as "user_email" with result code 1.
                    if(p_login_info.user_type.equals("fb"))
                    {
                        Intent intent = new Intent();
                        intent.putExtra("user_email",tmp_email);

                        setResult(1, intent);
                        finish();
                        overridePendingTransition(R.anim.rightin, R.anim.rightout);
                    }
                    else if(p_login_info.user_type.equals("kakao"))
                    {
                        Intent intent = new Intent();
                        intent.putExtra("user_email",tmp_email);

                        setResult(1, intent);
                        finish();
                        overridePendingTransition(R.anim.rightin, R.anim.rightout);
                    }
                    else if(p_login_info.user_type.equals("join"))
                    {
                        // If a task is still running, the tap is dropped without a message, so the
                        // user must tap again once it finishes.
                        if(!task_ing) {
                            new UserJoinTask().execute();
                        }
                    }

                }

                break;
        }
    }

    /**
     * Only resultCode is inspected. Any result 1, such as the ActivityDialogConfirm launched after
     * a successful join with request code 1, also closes this screen; other codes leave it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1:
                finish();
                overridePendingTransition(R.anim.rightin, R.anim.rightout);
                break;
            default:
                break;
        }
    }

    /**
     * Always returns true, so every key is consumed. Keys other than back and the two volume keys
     * get no action at all.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // Back follows the same rule as the on-screen back area: the Kakao path sends an
                // unlink request first.
                if(p_login_info.user_type.equals("kakao"))
                {
                    new UserUnlinkKakaoTask().execute();
                }
                else {
                    finish();
                    overridePendingTransition(R.anim.rightin, R.anim.rightout);
                }
                break;
            // The volume keys are handled by hand and change the music stream with the system
            // volume UI shown.
            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }

            break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: {

                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            break;
        }
        return true;
    }

    /**
     * Checks the typed email with the server. It returns 1 if the email is available, 3 if the
     * server refused with a reason, 4 for a bad format found on the device, and -99 with no
     * network. Other codes come from the UtilsFunction exception helpers; -88 is handled as a
     * connection error.
     */
    class EmailCheckTask extends AsyncTask<Void, Void, Integer> {

        String tmp_email="",reason_fail="";

        protected void onPreExecute() {
            task_ing=true;
            super.onPreExecute();

            // The text is read on the UI thread before the background work starts. That keeps the
            // view out of doInBackground and lets onPostExecute compare the checked text with the
            // current field.
            tmp_email=edtEmail.getText().toString();
        }


        @Override
        protected Integer doInBackground(Void... unused) {
            int result_code;

            // Network is tested before format, so an invalid email typed while offline reports
            // -99, not 4.
            if (!UtilsFunction.isNetworkAvailable()) {
                result_code = -99;
            } else
            {
                if(!UtilsFunction.isValidEmail(tmp_email))
                {
                    result_code=4;
                }
                else {
                    // col and value are parallel lists: the name at col index i goes with the
                    // value at index i. Both must be added to in the same order.
                    ArrayList<String> col = new ArrayList<String>();
                    ArrayList<Object> value = new ArrayList<Object>();

                    value.add("check_id");
                    col.add("action");

                    value.add(tmp_email);
                    col.add("login_id");

                    JSONObject jsonObject = null;

                    try {

                        jp = new AppJson("https://www.edu.learning-app.example/do.php", col, value, 3000, 5000);
                        jsonObject = jp.getJSONObject();

                        String status=jsonObject.getString("status");

                        if(status.equals("1")) //성공
                        {
                            result_code=1;
                        }
                        else//실패경우
                        {
                            // Every failure status becomes code 3 here. Only the reason text at
                            // index 1 of network_status_0's result is kept, unlike the other
                            // tasks, which also use its code at index 0.
                            ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);

                            result_code = 3;
                            reason_fail=(String)result_info.get(1);
                        }
                    } catch (JSONException e) {
                        // The parse error text is turned into a result code by
                        // UtilsFunction.http_json_exception. Any other exception goes to
                        // http_exception with whatever JSON was received.
                        result_code = UtilsFunction.http_json_exception(e.toString());
                    } catch (Exception e) {
                        result_code = UtilsFunction.http_exception(e.toString(),jsonObject);
                    }
                }
            }
            return result_code;
        }

        @Override
        protected void onPostExecute(Integer result) {
            task_ing=false;
            if (result != null) {

                // Any non-success result clears the flag before it is displayed, so a stale
                // "available" can never let join through.
                if(result!=1) {

                    EMAIL_Check_ok=false;
                }

                if (result == 1) { //서버에서 이메일 중복 없음
                    txt_email_check.setVisibility(View.VISIBLE);
                    txt_email_check.setText("사용 가능");
                    txt_email_check.setTextColor(ContextCompat.getColor(ActivitySingUp.this, R.color.title));

                    EMAIL_Check_ok=tmp_email.equals(edtEmail.getText().toString());
                } else if (result == 3) {

                    txt_email_check.setVisibility(View.VISIBLE);
                    txt_email_check.setText(reason_fail);
                    txt_email_check.setTextColor(ContextCompat.getColor(ActivitySingUp.this, R.color.rec_color));

                } else if (result == 4) {

                    txt_email_check.setVisibility(View.VISIBLE);
                    txt_email_check.setText("이메일 전체를 입력해주세요. (id@gmail(naver).com 등)");
                    txt_email_check.setTextColor(ContextCompat.getColor(ActivitySingUp.this, R.color.rec_color));

                } else if (result == -88) {
                    // The message at index 1 of http_connect_error's list is what gets toasted.
                    ArrayList<Object> http_result_data=UtilsFunction.http_connect_error(activity_name,getClass().getSimpleName());

                    int http_error_code=(Integer)http_result_data.get(0);
                    String http_error_msg=(String)http_result_data.get(1);

                    Toast t=Toast.makeText(ActivitySingUp.this, http_error_msg, Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                } else if (result == -99) {

                    Toast t=Toast.makeText(ActivitySingUp.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                } else {
                    // Unhandled codes, including ones produced by the exception helpers, are
                    // reported to result_error with the screen and class names.
                    UtilsFunction.result_error(Integer.toString(result),activity_name,getClass().getSimpleName());
                }

            } else {
                UtilsFunction.result_error("null",activity_name,getClass().getSimpleName());
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Registers a new account from the form fields. Local checks run first, then the server's
     * answer. Codes 4 to 8 each name the first empty field in order, and 10 means the login info
     * is missing. A failure status is mapped through network_status_0.
     */
    class UserJoinTask extends AsyncTask<Void, Void, Integer> {


        String reason_fail="";

        protected void onPreExecute() {
            task_ing=true;

            try {

                // The dialog is only shown if it is not already showing and the activity is not
                // finishing. Exceptions from show are caught and ignored.
                if (pDialog != null && !pDialog.isShowing() && !isFinishing()) {
                    pDialog.show();
                }

            }
            catch(IllegalArgumentException ie1){

            }
            catch(Exception e1){

            }
            finally {
            }

            // The info object is rebuilt from the form on the UI thread. The email fills both
            // login_id and user_email, user_type is carried over from the old object, and the last
            // field is "".
            p_login_info=new ActivityLogin.PersonLoginInfo(edtEmail.getText().toString(),edtPW.getText().toString(),
                    edtName.getText().toString(),edtEmail.getText().toString(),
                    p_login_info.user_type,"");

            super.onPreExecute();
        }


        @Override
        protected Integer doInBackground(Void... unused) {
            int result_code;

            // Checks run in order and the first failure wins. For example, an empty password and
            // an empty name give 5.
            if(p_login_info==null)
            {
                result_code=10;
            }
            else if(p_login_info.login_id.length()==0)
            {
                result_code=4;
            }
            else if(p_login_info.login_password.length()==0)
            {
                result_code=5;
            }
            else if(p_login_info.user_name.length()==0)
            {
                result_code=6;
            }
            else if(p_login_info.user_email.length()==0)
            {
                result_code=7;
            }
            else if(p_login_info.user_type.length()==0)
            {
                result_code=8;
            }
            else if (!UtilsFunction.isNetworkAvailable()) {
                result_code = -99;
            } else
            {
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

                JSONObject jsonObject = null;

                try {

                    jp = new AppJson("https://www.edu.learning-app.example/do.php", col, value, 3000, 7000);
                    jsonObject = jp.getJSONObject();

                    String status=jsonObject.getString("status");

                    // Reading response.user_info means a status-1 reply without those objects
                    // throws JSONException. That reply is then reported through
                    // http_json_exception instead of returning 1.
                    if(status.equals("1")) //성공
                    {
                        JSONObject jobject=jsonObject.getJSONObject("response");
                        JSONObject jobject2=jobject.getJSONObject("user_info");

                        result_code=1;
                    }
                    else //실패
                    {
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                        // Here the server's own failure code from index 0 is passed on, so
                        // onPostExecute can receive 3, 77 or codes it does not list.
                        result_code = (Integer) result_info.get(0);

                        reason_fail=(String)result_info.get(1);
                    }
                } catch (JSONException e) {
                    result_code = UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    result_code = UtilsFunction.http_exception(e.toString(),jsonObject);
                }
            }
            return result_code;
        }

        @Override
        protected void onPostExecute(Integer result) {

            // The flag is cleared before the dialog is dismissed, so a new email check can start
            // while the result toast is showing.
            task_ing=false;

            try {
                if (pDialog != null && pDialog.isShowing() && !isFinishing())
                    pDialog.dismiss();
            }
            catch(IllegalArgumentException ie2){

            }
            catch(Exception e2){

            }
            finally {
            }

            if (result != null) {

                // On success the screen stays open and shows ActivityDialogConfirm with kind 3.
                // That dialog's result 1 then closes this screen through onActivityResult.
                if (result == 1) { //회원가입 성공
                    Intent intent = new Intent(ActivitySingUp.this, ActivityDialogConfirm.class);
                    intent.putExtra("kind", 3);
                    startActivityForResult(intent, 1);

                } else if (result == 3) {

                    Toast t=Toast.makeText(ActivitySingUp.this, reason_fail, Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                } else if (result == 4) {

                    Toast t=Toast.makeText(ActivitySingUp.this, "아이디를 입력해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                }  else if (result == 5) {

                    Toast t=Toast.makeText(ActivitySingUp.this, "비밀번호를 입력해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                }   else if (result == 6) {

                    Toast t=Toast.makeText(ActivitySingUp.this, "이름을 입력해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                }   else if (result == 7) {

                    Toast t=Toast.makeText(ActivitySingUp.this, "이메일을 입력해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                }   else if (result == 8) {

                    Toast t=Toast.makeText(ActivitySingUp.this, "유저 타입이 필요합니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                }
                else if (result == 10) {

                    Toast t=Toast.makeText(ActivitySingUp.this, "정보가 없습니다. 다시 시도하세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                }
                else if (result == 77) {

                } else if (result == -88) {

                    ArrayList<Object> http_result_data=UtilsFunction.http_connect_error(activity_name,getClass().getSimpleName());

                    int http_error_code=(Integer)http_result_data.get(0);
                    String http_error_msg=(String)http_result_data.get(1);

                    Toast t=Toast.makeText(ActivitySingUp.this, http_error_msg, Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                } else if (result == -99) {

                    Toast t=Toast.makeText(ActivitySingUp.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                } else {
                    UtilsFunction.result_error(Integer.toString(result),activity_name,getClass().getSimpleName());
                }

            } else {
                UtilsFunction.result_error("null",activity_name,getClass().getSimpleName());
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Sends an "unlink_kakao" request for the current login_id when the user backs out of the
     * Kakao path. The screen closes only on result 1 and stays open with a message or no action
     * otherwise. While it runs it sets task_ing, which blocks new email checks and join requests.
     */
    class UserUnlinkKakaoTask extends AsyncTask<Void, Void, Integer> {

        String reason_fail="";

        protected void onPreExecute() {
            task_ing=true;

            try {

                if (pDialog != null && !pDialog.isShowing() && !isFinishing()) {
                    pDialog.show();
                }

            }
            catch(IllegalArgumentException ie1){

            }
            catch(Exception e1){

            }
            finally {
            }
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... unused) {
            int result_code;

            if (!UtilsFunction.isNetworkAvailable()) {
                result_code = -99;
            } else {
                // This analytics event is only sent when the network is available and
                // flurry_check_flag is 1, and it is sent from the background thread.
                if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                    FlurryAgent.logEvent("user_unlink_kakao");
                }

                ArrayList<String> col = new ArrayList<String>();
                ArrayList<Object> value = new ArrayList<Object>();

                // Uses the login_id received in the intent, because this task never rebuilds
                // p_login_info from the form.
                value.add(p_login_info.login_id);
                col.add("login_id");

                value.add("unlink_kakao");
                col.add("action");

                JSONObject jsonObject = null;

                try {

                    jp = new AppJson("https://www.edu.learning-app.example/do.php", col, value, 3000, 5000);
                    jsonObject = jp.getJSONObject();

                    String status = jsonObject.getString("status");

                    if (status.equals("1")) //성공경우
                    {
                        result_code = 1;
                    } else//실패경우
                    {
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                        result_code = (Integer) result_info.get(0);

                        reason_fail = (String) result_info.get(1);
                    }
                } catch (JSONException e) {
                    result_code = UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
                }
            }
            return result_code;
        }

        @Override
        protected void onPostExecute(Integer result) {

            try {

                if (pDialog != null && pDialog.isShowing() && !isFinishing()) {
                    pDialog.dismiss();
                }
            }
            catch(IllegalArgumentException ie2){

            }
            catch(Exception e2){

            }
            finally {
            }

            // Here the flag is cleared after the dialog is dismissed, the reverse of
            // UserJoinTask's order.
            task_ing=false;

            if (result != null) {
                // Success closes the screen with the slide animation. Every other result leaves
                // the user on the sign-up form.
                if (result==1) {

                    finish();
                    overridePendingTransition(R.anim.rightin, R.anim.rightout);

                } else if (result == 3) {
                        // These toasts use the default position, unlike the top-offset toasts in
                        // the other two tasks.
                        Toast.makeText(ActivitySingUp.this, reason_fail, Toast.LENGTH_SHORT).show();

                } else if (result == 66) {

                } else if (result == 77) {

                } else if (result == -88) {

                    ArrayList<Object> http_result_data=UtilsFunction.http_connect_error(activity_name,getClass().getSimpleName());

                    int http_error_code=(Integer)http_result_data.get(0);
                    String http_error_msg=(String)http_result_data.get(1);

                    Toast.makeText(ActivitySingUp.this, http_error_msg, Toast.LENGTH_SHORT).show();

                } else if (result == -99) {

                    Toast.makeText(ActivitySingUp.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();

                } else {
                    UtilsFunction.result_error(Integer.toString(result),activity_name,getClass().getSimpleName());
                }

            } else {
                UtilsFunction.result_error("null",activity_name,getClass().getSimpleName());
            }
            super.onPostExecute(result);
        }
    }
}
