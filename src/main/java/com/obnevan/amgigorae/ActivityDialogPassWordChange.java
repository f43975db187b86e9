/*
 * Lets the signed-in user change their account password on the server from a small dialog. Two
 * text watchers recolor the lock icon as the current and new password fields are edited. onClick
 * checks both fields locally, and only then starts PassWordChangeTask. The task copies the field
 * texts on the UI thread, sends them with AppConst.loginEmail as a change_password request, and
 * turns the reply or any failure into an integer code. onPostExecute maps that code to an outcome:
 * success returns result code 4 and closes, and other codes show a toast or are passed to
 * UtilsFunction.result_error.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialogPassWordChange extends Activity implements View.OnClickListener{
	RelativeLayout RelativeLayout_cancel;
	RelativeLayout RelativeLayout_ok;

	EditText edt_pw,edt_new_pw;
	ImageView image_content;
	CustomProgressDialog pDialog;
	
	/**
	 * Passed with the task's class name to the UtilsFunction error helpers to tag where a failure
	 * came from.
	 */
	final String activity_name = "ActivityDialogPassWordChange";
	AppJson jp;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog_password_change);
		StrictMode.enableDefaults();
		
		if(ActivityIntro.Appdown == false){
			this.finish();
			overridePendingTransition(0, 0);
		}else{
			if(getResources().getInteger(R.integer.flurry_check_flag)==1)
				FlurryAgent.logEvent("user_password_change");			
			
			pDialog = CustomProgressDialog.buildDialog(this);

			RelativeLayout_cancel = (RelativeLayout)findViewById(R.id.RelativeLayout_cancel);
			RelativeLayout_cancel.setOnClickListener(this);
			RelativeLayout_ok = (RelativeLayout)findViewById(R.id.RelativeLayout_ok);
			RelativeLayout_ok.setOnClickListener(this);
			
			edt_pw = (EditText)findViewById(R.id.edt_pw);
			edt_new_pw = (EditText)findViewById(R.id.edt_new_pw);
			image_content = (ImageView)findViewById(R.id.image_content);
			
			// 기본 입력모드 영문
			edt_pw.setPrivateImeOptions("defaultInputmode=english;");
			edt_new_pw.setPrivateImeOptions("defaultInputmode=english;");
			
			// 비밀번호 2개가 일치하는지 여부 판별
			edt_pw.addTextChangedListener(new TextWatcher() {
				String previousString = "";
				// A change at offset 0 that inserts nothing shows the plain lock. For example,
				// clearing "ab" gives start 0, before 2, count 0. Any other edit compares the two
				// fields and shows the on lock when they match and the red lock when they differ.
				// Deleting only "b" has start 1, so it compares.
				public void onTextChanged(CharSequence s, int start, int before,int count) {
					if(count == 0 && start == 0) {
						image_content.setBackgroundResource(R.drawable.ico_pop_lock);
					} else {
						if(edt_pw.getText().toString().equals(edt_new_pw.getText().toString())){
							image_content.setBackgroundResource(R.drawable.ico_pop_lock_on);
						}else{
							image_content.setBackgroundResource(R.drawable.ico_pop_lock_red);
						}
					}
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				public void afterTextChanged(Editable s) {
				}
			});			
			edt_new_pw.addTextChangedListener(new TextWatcher() {
				String previousString = "";
				// Uses the same rule as the first watcher, so editing either field refreshes the
				// icon against the other field's current text.
				public void onTextChanged(CharSequence s, int start, int before,int count) {
					if(count == 0 && start == 0) {
						image_content.setBackgroundResource(R.drawable.ico_pop_lock);
					} else {
						if(edt_pw.getText().toString().equals(edt_new_pw.getText().toString())){
							image_content.setBackgroundResource(R.drawable.ico_pop_lock_on);
						}else{
							image_content.setBackgroundResource(R.drawable.ico_pop_lock_red);
						}
					}
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				public void afterTextChanged(Editable s) {
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.RelativeLayout_cancel :
			finish();
			break;
		case R.id.RelativeLayout_ok:
			// Checks run in order: empty current password, empty new password, then identical
			// passwords, each showing a toast near the top. The request is sent only when all
			// three pass.
			if(edt_pw.getText().toString().length() == 0){
				Toast t = Toast.makeText(this, "현재 비밀번호를 입력해주세요.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0, 100);
	            t.show();
			}else if(edt_new_pw.getText().toString().length() == 0){
				Toast t = Toast.makeText(this, "새 비밀번호를 입력해주세요.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0, 100);
	            t.show();			
			}else if(edt_pw.getText().toString().equals(edt_new_pw.getText().toString())){
				Toast t = Toast.makeText(this, "기존 비밀번호와 새 비밀번호가 같습니다.", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0, 100);
	            t.show();
			}else{
				new PassWordChangeTask().execute();
			}
			break;		
		}
	}

	/**
	 * reason_fail is set in doInBackground and read in onPostExecute only for code 3.
	 */
	class PassWordChangeTask extends AsyncTask<Void, Void, Integer> { // 인터넷
		String reason_fail = "";
		String password = "";
		String new_password = "";
		
		@Override
		protected void onPreExecute() {
			try{
				if(pDialog != null && pDialog.isShowing() == false && isFinishing()==false)
					pDialog.show();	
			}catch(IllegalArgumentException exception){
			}catch(Exception exception){
			}
			// The field texts are copied here on the UI thread, so doInBackground, which runs on a
			// worker thread, uses these snapshots instead of touching the views.
			password = edt_pw.getText().toString();
			new_password = edt_new_pw.getText().toString();
			super.onPreExecute();
		}
		
		@Override
		protected Integer doInBackground(Void... params){
			// Returns -99 before building any request when no network is available.
			if(UtilsFunction.isNetworkAvailable() == false){
				return -99;
			}
			// value and col are parallel lists: each name in col pairs with the value at the same
			// index, so entries must be added in matching order.
			ArrayList<Object> value = new ArrayList<Object>();
			ArrayList<String> col = new ArrayList<String>();

			// step 01 : 값 세팅
			value.add("change_password");col.add("action");
			value.add(AppConst.loginEmail);col.add("user_email");
			value.add(password);col.add("password");
			value.add(new_password);col.add("new_password");
						
			JSONObject jsonObject = null;
			int result_code;
			try{
				// step 02 : 웹서버에서 정보 가져오기
				// intTimeoutConnection : 3초
				// intTimeoutSocket : 5초
				jp = new AppJson("https://app-server.example/do.php", col, value, 3000, 5000);
				jsonObject = jp.getJSONObject();

				// step 03 : 인터넷 통신: 성공(1) / 실패(?) 
				if (jsonObject.getString("status").equals("1")){
					return 1;
				}else{
					ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);				
					result_code = (Integer)result_info.get(0);
					reason_fail = (String)result_info.get(1);
					return result_code;				
				}
			}catch (JSONException e){
				// JSON parse failures and other exceptions are turned into codes by UtilsFunction.
				// jsonObject is still null when the exception came before a reply was parsed.
				result_code = UtilsFunction.http_json_exception(e.toString());
				return result_code;	
			}catch (Exception e) {
				result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
				return result_code;	
			}
		}		
		@Override
		protected void onPostExecute(Integer result) {
			try{
				if(pDialog != null && pDialog.isShowing() == true && isFinishing()==false)
					pDialog.dismiss();
			}catch(IllegalArgumentException exception){
			}catch(Exception exception){
			}
			// A null result goes to result_error with the text null instead of being compared.
			if(result != null){
				// return 값이 1 일때 비밀번호 변경 성공, 결과 전달 후 종료
				if(result == 1){
					Intent intent = new Intent();
					// Result code 4 with an empty intent tells the caller the change succeeded.
					setResult(4, intent);				
					finish();
				}
				// return 값이 3 일때 실패이유 화면에 뿌려주고 알림
				else if(result==3){
					Toast t = Toast.makeText(ActivityDialogPassWordChange.this, reason_fail, Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 100);
		            t.show();
				}
				// error코드 66, 77 은 여기서 별도 처리하지 않는다
	            else if(result==66 || result==77){
	            }
				// error코드 -88 = 클라이언트쪽에서 서버로의 연결자체가 잘못됬을경우
	            else if(result == -88){
					// For -88 the helper returns a list whose message at index 1 is shown as a
					// toast.
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
					int error_code = (Integer)http_result_data.get(0);
					String http_error_msg = (String)http_result_data.get(1);
					Toast t = Toast.makeText(ActivityDialogPassWordChange.this, http_error_msg, Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 100);
		            t.show();					
				}
				// 인터넷연결자체가 이뤄지지 않은경우
	            else if(result == -99){
	            	// -99 comes from the network check at the start of doInBackground.
	            	Toast t = Toast.makeText(ActivityDialogPassWordChange.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 100);
		            t.show();
				}
				// 결과값 예외처리(예상치 못한 result값이 나온경우)
	            else{
					// Any code not handled above, e.g. 2, is reported as text through
					// result_error.
					UtilsFunction.result_error(Integer.toString(result), activity_name, getClass().getSimpleName());				
				}
			}else{
				UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
			}
			super.onPostExecute(result);			
		}			
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mAudioManager;
			// 볼륨높인다
			mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			// 볼륨 낮추기
			AudioManager mAudioManager2 = (AudioManager)this.getSystemService(Context.AUDIO_SERVICE);
			mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		}
		// Returns true for every key, so keys outside the switch are consumed as well.
		return true;
	}

}
