/*
 * Drives a two-step password reset: the user first asks for a reset code to be sent to an email
 * address, then submits that email with the code and a new password. The send button runs
 * PassWordFindTask, which posts a find_password action and, on status "1", sets the shared
 * email_auth flag that unlocks the change button. The change button checks its fields and runs
 * PassWordChangeTask, which posts change_password and closes the screen on success. Both tasks
 * show the shared progress dialog and read field text on the UI thread, turn the server reply into
 * an integer result code in the background, and map that code to toasts afterwards.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPassWordFind extends Activity implements OnClickListener{

	EditText edtNewPasswd,edtResetCode,edtEmail;
	RelativeLayout RelativeLayout_general_login_setting,RelativeLayout_back;
	TextView txt_password_change,txt_reset_code_send;
	ScrollView ScrollView_All;

	final String activity_name = "ActivityPassWordFind";

	CustomProgressDialog pDialog;
	/**
	 * Holds the request object of whichever task ran last; both tasks overwrite it with a new
	 * instance per request.
	 */
	AppJson jp;
	/**
	 * Set true only after a successful code request, and reset to false at the start of each
	 * networked code request, so the change button stays blocked until the latest send has
	 * succeeded.
	 */
	boolean email_auth = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_password_find);
		StrictMode.enableDefaults();

		// When the intro flag is false the activity finishes with no animation and skips all view
		// setup, so every view field stays null in that case.
		if(!ActivityIntro.Appdown){
			finish();
			overridePendingTransition(0,0);
		}else{

			if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent("user_password_find");
			}

			pDialog = CustomProgressDialog.buildDialog(this);

			RelativeLayout_general_login_setting = (RelativeLayout) this.findViewById(R.id.RelativeLayout_general_login_setting);
			RelativeLayout_back = (RelativeLayout) this.findViewById(R.id.RelativeLayout_back);
			ScrollView_All = (ScrollView) this.findViewById(R.id.ScrollView_All);
			txt_password_change = (TextView) this.findViewById(R.id.txt_password_change);
			txt_reset_code_send = (TextView) this.findViewById(R.id.txt_reset_code_send);
			edtEmail = (EditText) this.findViewById(R.id.edtEmail);
			edtNewPasswd = (EditText) this.findViewById(R.id.edtNewPasswd);
			edtResetCode = (EditText) this.findViewById(R.id.edtResetCode);


			RelativeLayout_back.setOnClickListener(this);
			txt_password_change.setOnClickListener(this);
			txt_reset_code_send.setOnClickListener(this);

			edtEmail.setPrivateImeOptions("defaultInputmode=english;");
			edtNewPasswd.setPrivateImeOptions("defaultInputmode=english;");


			// Focusing the new-password field scrolls the page to a vertical offset of
			// getPixels(100), moving the lower part of the form into view.
			edtNewPasswd.setOnFocusChangeListener(new OnFocusChangeListener() {
				
				@Override
				public void onFocusChange(View view, boolean bFocus) {
					if(bFocus){
						ScrollView_All.smoothScrollTo(0,UtilsFunction.getPixels(100));
					}
				}
			});

		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.RelativeLayout_back :
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;
		case R.id.txt_password_change :	
			// The email_auth check comes first, so before a successful code request the user sees
			// only that message even if fields are empty; each failed check shows a top-anchored
			// toast and breaks without starting a task.
			if(!email_auth){
				Toast t = Toast.makeText(this, "이메일 인증이 필요합니다.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0 ,400);
				t.show();
				break;
			}
			if(edtEmail.length() == 0){
				Toast t = Toast.makeText(this, "이메일을 입력해주세요.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0 ,400);
				t.show();
				break;
			}
			if(edtResetCode.length() == 0){
				Toast t = Toast.makeText(this, "인증번호를 입력해주세요.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0 ,400);
				t.show();
				break;
			}
			if(edtNewPasswd.length() == 0){
				Toast t = Toast.makeText(this, "새 비밀번호를 입력해주세요.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0 ,400);
				t.show();
				break;
			}
			new PassWordChangeTask().execute();
			break;
		case R.id.txt_reset_code_send :	
			// Sending a code needs only an email and does not check email_auth, so the user can
			// request a new code any number of times.
			if(edtEmail.length() == 0){
				Toast t = Toast.makeText(this, "이메일을 입력해주세요.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0 ,400);
				t.show();
				break;
			}

			new PassWordFindTask().execute();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager mAudioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			break;
		}
		return true;

	}

	/**
	 * Result codes as handled below: 1 success, 3 a server-reported failure shown with
	 * reason_fail, 66 and 77 silent, -88 a connection error message from http_connect_error, -99
	 * no network, and anything else or null passed to result_error.
	 */
	class PassWordFindTask extends AsyncTask<Void, Void, Integer>{

		String user_email = "";
		String reason_fail = "";

		@Override
		protected void onPreExecute() {

			try{if(pDialog != null && !pDialog.isShowing() && !ActivityPassWordFind.this.isFinishing()) pDialog.show();
			}catch (IllegalArgumentException e) {}
			catch (Exception e) {}
			finally{}

			// The email is captured on the UI thread before the background step, so edits made
			// while the request runs do not change what is sent.
			user_email = edtEmail.getText().toString();
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {		

			int result_code = 0;

			if(UtilsFunction.isNetworkAvailable()){ // 인터넷이 되면.

				// Cleared before the request, so a failed or errored send leaves the change button
				// blocked even if an earlier code was issued; with no network the flag is left as
				// it was.
				email_auth = false;

				JSONObject jsonObject = null;
				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();

				// col and value are parallel lists: each name is added at the same index as its
				// value, here action with find_password and user_email with the typed email.
				value.add("find_password");
				col.add("action");
				value.add(user_email);
				col.add("user_email");

				try{
					jp = new AppJson("http://api.example/do.php", col, value, 3000, 5*1000);
					jsonObject = jp.getJSONObject();

					// Only the string "1" counts as success; any other status goes to
					// network_status_0, whose returned list carries the result code at index 0 and
					// the failure message at index 1. A missing status key throws JSONException
					// and lands in the catch below.
					if(jsonObject.getString("status").equals("1")){
						result_code = 1; // 전송 완료시
					}
					else{

						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);
					}

				}catch (JSONException e) {

					result_code = UtilsFunction.http_json_exception(e.toString());


				}
				catch (Exception e) {	

					// Any other exception is mapped by http_exception, which also gets jsonObject;
					// that is still null when the failure happened before the reply was read.
					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);

				}
				finally{}
			}else {

				// -99 means no request was made; onPostExecute shows the network failure string
				// for it.
				result_code = -99;
			}

			return result_code;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The dialog is dismissed before the result is handled, and only while the activity is
			// not finishing; exceptions from dismissing are caught and ignored.
			try{if(pDialog != null && pDialog.isShowing() && !ActivityPassWordFind.this.isFinishing()) pDialog.dismiss();
			}catch (IllegalArgumentException e) {}
			catch (Exception e) {}
			finally{}

			if(result != null){
				if(result.intValue() == 1){

					// Set on the UI thread here, which unlocks the change button for the next
					// click.
					email_auth = true;

					Toast t = Toast.makeText(ActivityPassWordFind.this, "인증번호가 발급되었습니다. 이메일을 확인하세요.", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0 ,400);
					t.show();

				}else if(result.intValue() == 3){
					Toast t = Toast.makeText(ActivityPassWordFind.this, reason_fail, Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0 ,400);
					t.show();

				}else if(result.intValue() == 66){
					// json 파싱 에러

				}else if(result.intValue() == 77){
					// 에러

				}else if(result.intValue() == -88){
					// 서버 연결 에러
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, this.getClass().getSimpleName());

					// Index 0 of the returned list is an error code and index 1 the message; only
					// the message is shown.
					int http_error_code = (Integer) http_result_data.get(0);
					String http_error_msg = (String) http_result_data.get(1);
					Toast.makeText(ActivityPassWordFind.this, http_error_msg , Toast.LENGTH_SHORT).show();

				}else if(result.intValue() == -99){
					Toast t = Toast.makeText(ActivityPassWordFind.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0 ,400);
					t.show();
				}else{
					UtilsFunction.result_error(Integer.toString(result.intValue()), activity_name, this.getClass().getSimpleName());
				}
			}else{
				UtilsFunction.result_error("null", activity_name, this.getClass().getSimpleName());
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Handles result codes like PassWordFindTask, except that success shows a toast and closes the
	 * screen, and 66 and 77 show a generic retry toast. It never touches email_auth, so after a
	 * failed change the user can retry with the same code without requesting a new one.
	 */
	class PassWordChangeTask extends AsyncTask<Void, Void, Integer>{

		String reason_fail = "";
		String user_email = "";
		String new_password = "";
		String reset_code = "";

		@Override
		protected void onPreExecute() {

			try{if(pDialog != null && !pDialog.isShowing() && !ActivityPassWordFind.this.isFinishing()) pDialog.show();
			}catch (IllegalArgumentException e) {}
			catch (Exception e) {}
			finally{}

			// All three fields are captured together on the UI thread when the task starts.
			user_email = edtEmail.getText().toString();
			new_password = edtNewPasswd.getText().toString();
			reset_code = edtResetCode.getText().toString();

			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {		

			int result_code = 0;

			if(UtilsFunction.isNetworkAvailable()){ // 인터넷이 되면.

				JSONObject jsonObject = null;

				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();

				// Four parallel name/value pairs: action change_password, then user_email,
				// new_password and reset_code at matching indexes.
				value.add("change_password");
				col.add("action");
				value.add(user_email);
				col.add("user_email");
				value.add(new_password);
				col.add("new_password");
				value.add(reset_code);
				col.add("reset_code");

				try{
					jp = new AppJson("https://api.example/do.php", col, value, 3000, 5*1000);
					jsonObject = jp.getJSONObject();

					// Same reply rule as the code request: only status "1" is success, everything
					// else is decoded by network_status_0 into a code and a message.
					if(jsonObject.getString("status").equals("1")){
						result_code = 1; // 비밀번호 변경 성공
					}
					else{

						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);
					}

				}catch (JSONException e) {

					result_code = UtilsFunction.http_json_exception(e.toString());


				}
				catch (Exception e) {	

					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);

				}
				finally{}
			}else {

				result_code = -99;
			}

			return result_code;
		}

		@Override
		protected void onPostExecute(Integer result) {
			try{if(pDialog != null && pDialog.isShowing() && !ActivityPassWordFind.this.isFinishing()) pDialog.dismiss();
			}catch (IllegalArgumentException e) {}
			catch (Exception e) {}
			finally{}

			if(result != null){
				if(result.intValue() == 1){		

					Toast.makeText(ActivityPassWordFind.this, "새로운 비밀 번호로 변경되었습니다.", Toast.LENGTH_SHORT).show();

					// On success the screen closes with the same slide animation used by the back
					// button.
					finish();
					overridePendingTransition(R.anim.rightin, R.anim.rightout);

				}else if(result.intValue() == 3){
					Toast t = Toast.makeText(ActivityPassWordFind.this, reason_fail, Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0 ,400);
					t.show();
				}else if(result.intValue() == 66){
					// json 파싱 에러
					Toast.makeText(ActivityPassWordFind.this, "비밀번호 변경에 실패했습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();

				}else if(result.intValue() == 77){
					// 에러
					Toast.makeText(ActivityPassWordFind.this, "비밀번호 변경에 실패했습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();

				}else if(result.intValue() == -88){
					// 서버 연결 에러
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, this.getClass().getSimpleName());

					int http_error_code = (Integer) http_result_data.get(0);
					String http_error_msg = (String) http_result_data.get(1);
					Toast.makeText(ActivityPassWordFind.this, http_error_msg , Toast.LENGTH_SHORT).show();

				}else if(result.intValue() == -99){
					Toast t = Toast.makeText(ActivityPassWordFind.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0 ,400);
					t.show();
				}else{
					UtilsFunction.result_error(Integer.toString(result.intValue()), activity_name, this.getClass().getSimpleName());
				}
			}else{
				UtilsFunction.result_error("null", activity_name, this.getClass().getSimpleName());
			}
			super.onPostExecute(result);
		}
	}
}
