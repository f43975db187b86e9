/*
 * Shows a preview of a group invitation message and asks the user whether to send it. onCreate
 * reads the group name, lock and captain name from the intent and then starts UserInfoListTask.
 * The task shows the progress dialog and fetches the signed-in user's profile image URL from the
 * server in the background. On success it loads that image and fills the message lines with the
 * group details. The task writes MemberImageSaveNameProfile and reason_fail on the worker thread,
 * and onPostExecute reads them afterwards. OK returns result code 7 with "Send" set to true;
 * cancel and back close without a result.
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.obnevan.amgigorae.util.DateParser;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialogKaKaoInfo extends Activity implements View.OnClickListener {
    /**
     * Passed to the UtilsFunction error helpers so they can tell which screen an error came from.
     */
    final String activity_name = "ActivityDialogKaKaoInfo";
    RelativeLayout RelativeLayout_cancel,RelativeLayout_ok;
    TextView info_txt_0,info_txt_1,info_txt_2,info_txt_3,info_txt_6;
    ImageView image_profile;
    /**
     * MemberImageSaveNameProfile is filled by the background task. Its empty default makes the
     * bundled no-profile image show when no URL was stored.
     */
    String MemberImageSaveNameProfile="",group_name="",group_lock="",captain_name="";
    CustomProgressDialog pDialog;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_kakao_info);
        // 네트워크 에러 처리 관련  ---------------------------------------------
        StrictMode.enableDefaults();

        // With ActivityIntro.Appdown false the screen closes immediately, and no view, dialog or
        // task is set up.
        if (ActivityIntro.Appdown == false) {
            finish();
            overridePendingTransition(0, 0);
        } else{

            int FlurryFlag = getResources().getInteger(R.integer.flurry_check_flag);
            if(FlurryFlag==1){
                FlurryAgent.logEvent("kakao_invite");
            }

            pDialog = CustomProgressDialog.buildDialog(this);
            RelativeLayout_cancel = (RelativeLayout)findViewById(R.id.RelativeLayout_cancel);
            RelativeLayout_cancel.setOnClickListener(this);
            RelativeLayout_ok = (RelativeLayout)findViewById(R.id.RelativeLayout_ok);
            RelativeLayout_ok.setOnClickListener(this);
            info_txt_0 = (TextView)findViewById(R.id.info_txt_0);
            info_txt_1= (TextView)findViewById(R.id.info_txt_1);
            info_txt_2= (TextView)findViewById(R.id.info_txt_2);
            info_txt_3= (TextView)findViewById(R.id.info_txt_3);
            info_txt_6 = (TextView)findViewById(R.id.info_txt_6);
            image_profile = (ImageView)findViewById(R.id.image_profile);

            Intent intent = getIntent();
            group_name = intent.getStringExtra("group_name");
            group_lock = intent.getStringExtra("group_lock");
            // These three values feed only the text shown once the profile request succeeds.
            captain_name = intent.getStringExtra("captain_name");

            // Started last, after pDialog and every view are bound, because both the pre and post
            // steps of the task use them.
            new UserInfoListTask().execute();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RelativeLayout_ok:
                Intent intent = new Intent();
                // The result carries only the send flag; the caller gets none of the text shown
                // here.
                intent.putExtra("Send", true);
                setResult(7, intent);
                finish();
                break;
            case R.id.RelativeLayout_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key by returning true. Volume keys step the music stream with the system
        // UI, back finishes with no result, and all other keys are swallowed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return true;
    }


    //---------------------------------------------------------유저 정보 호출 --------------------------------------------------
    class UserInfoListTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Holds the server's message for a non-success status. It is set in doInBackground and
         * shown as a toast when the code is 3.
         */
        String reason_fail="";

        protected void onPreExecute() {
            try {
                // Shows the progress dialog only if it exists, is not already up and the activity
                // is not finishing. An Exception thrown by show is swallowed, while any other
                // Throwable is rethrown.
                if (pDialog != null) {
                    if (pDialog.isShowing() == false) {
                        if (!isFinishing()) {
                            pDialog.show();
                        }//isFinishing-----------
                    }//Dialog------------
                }//pDialog------------
            } catch (IllegalArgumentException je) {
            } catch (Exception e) {
            } catch (Throwable e) {
                throw e;
            }//try~catch~finally----------------
            super.onPreExecute();
        }//onPreExecute-------------------------

        protected Integer doInBackground(Void... voids) {
            //network check		---------------------------------------
            if (UtilsFunction.isNetworkAvailable()) {

                // col and value are parallel lists paired by index, so each value must be added at
                // the same position as its key. For loginNo 42 they end as [action, user_no] and
                // [profile, "42"].
                ArrayList<String> col = new ArrayList<String>();
                ArrayList<Object> value = new ArrayList<Object>();
                value.add("profile");
                col.add("action");
                value.add(Integer.toString(AppConst.loginNo)); col.add("user_no");

                AppJson jp;
                JSONObject jsonObject = null;
                try {
                    jp = new AppJson("http://app-server.example/do.php", col, value, 3000, 5000);
                    jsonObject = jp.getJSONObject();
                    //status 체크 ----------------------------------------
                    String status = jsonObject.getString("status");
                    // Only status "1" counts as success. The URL is read from
                    // response.profile.user_info.user_image_url, and 1 is returned.
                    if (status.equals("1")) {  // 1 성공
                        JSONObject response = jsonObject.getJSONObject("response");
                        JSONObject profile =response.getJSONObject("profile");

                        JSONObject user_info =profile.getJSONObject("user_info");
                        //MemberImageSaveNameProfile
                        if(user_info!=null){
                            MemberImageSaveNameProfile =user_info.getString("user_image_url");
                        }
                        return 1;

                    } else {
                        // For any other status the helper returns a two-item list: the result code
                        // first and the failure reason second.
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                        reason_fail = (String) result_info.get(1);
                        return (Integer) result_info.get(0);
                    }//status 체크 ----------------------------------------
                } catch (JSONException e) {
                    // Parse failures and other exceptions are mapped to result codes by
                    // UtilsFunction, so these failures come back as codes instead of escaping the
                    // task.
                    return UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    return UtilsFunction.http_exception(e.toString(),jsonObject);
                }
            } else {
                return -99;
            }//network check		---------------------------------------
        }//doInBackground------------------------------



        protected void onPostExecute(Integer result) {
            try {
                // Dismisses the dialog before handling the result, under the same guards and catch
                // rules as onPreExecute.
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        if (!isFinishing()) {

                            pDialog.dismiss();


                        }//isFinishing------------
                    }//Dialog------------
                }//pDialog------------
            } catch (IllegalArgumentException je) {
            } catch (Exception e) {
            } catch (Throwable e) {
                throw e;
            }//try~catch~finally----------------
            //result		---------------------------------------------------------
            if (result != null) {
                if (result == 1) {
                    // An empty URL loads the bundled no-profile image. Otherwise Picasso loads the
                    // URL through UtilsFunction.CircleTransform1, built with the dbdbdb colour and
                    // 1, and uses the same image as placeholder and on error.
                    if(MemberImageSaveNameProfile.length()!=0) {
                        Picasso.with(ActivityDialogKaKaoInfo.this).load(MemberImageSaveNameProfile).placeholder(R.drawable.img_profile_none).error(R.drawable.img_profile_none).transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(ActivityDialogKaKaoInfo.this, R.color.dbdbdb),1)).into(image_profile);
                    }else{
                        Picasso.with(ActivityDialogKaKaoInfo.this).load(R.drawable.img_profile_none).placeholder(R.drawable.img_profile_none).error(R.drawable.img_profile_none).into(image_profile);
                    }

                    String tmp_PassWord;
                    // A lock of "0" shows the word for none. Any other value is shown as the
                    // password itself, so "1234" gives "- 비밀번호 : 1234".
                    if (group_lock.equals("0"))
                        tmp_PassWord = "없음";
                    else tmp_PassWord = group_lock;

                    // The first line names the signed-in user from AppConst.loginName, and
                    // info_txt_6 shows the current time from DateParser.
                    info_txt_0.setText("[암기고래]\n"+AppConst.loginName+"님이 당신을 기다리고 있어요!\n말해주는 단어장, 암기고래!\n함께해요!");
                    info_txt_1.setText("- 캡틴 : "+captain_name);
                    info_txt_2.setText("- 그룹 이름 : "+group_name);
                    info_txt_3.setText("- 비밀번호 : "+tmp_PassWord);
                    info_txt_6.setText(DateParser.getCurrentOnlyTime());

                } else if (result == 3) {
                    // On this and every other non-1 code the message lines keep the layout's text,
                    // and OK still returns the send flag.
                    Toast.makeText(ActivityDialogKaKaoInfo.this, reason_fail, Toast.LENGTH_SHORT).show();

                } else if (result == 66) {
                    // 별도 처리 없음

                } else if (result == 77) {
                    // 별도 처리 없음

                } else if (result == -99) {//무선망 부재 오류
                    Toast.makeText(ActivityDialogKaKaoInfo.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();


                } else if (result == -88) {//network error
                    // For -88, a message is requested from UtilsFunction using this screen's and
                    // this task's names, and that message is shown as a toast.
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name,this.getClass().getSimpleName());
                    int http_error_code = (Integer) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);
                    Toast.makeText(ActivityDialogKaKaoInfo.this, http_error_msg, Toast.LENGTH_SHORT).show();

                } else {
                    // Any unlisted code, and a null result below, is reported through
                    // UtilsFunction.result_error together with the screen and task names.
                    UtilsFunction.result_error(Integer.toString(result),activity_name,this.getClass().getSimpleName());
                }//result		---------------------------------------------------------
            } else {
                UtilsFunction.result_error("null",activity_name,this.getClass().getSimpleName());

            }//result null---------------------------------------------------------
            super.onPostExecute(result);
        }//onPostExecute------------------------------------

    }//UserInfoListTask end--------------------------------
}
