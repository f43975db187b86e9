/*
 * Runs the email-and-password sign-in screen. onClick copies the typed credentials into mLoginInfo
 * and starts a LoginTask. Its doInBackground checks them, posts them with any stored notification
 * key through AppJson, and on a status of "1" saves the returned user record to the APP_LOGIN_PREF
 * preferences. onPostExecute turns the integer result code into a toast, a focus change or, on
 * success, a copy of the saved record into AppConst followed by RESULT_OK and finish. The mTaskIng
 * flag is raised in onPreExecute and lowered at the end of onPostExecute, so a second task can't
 * start while one runs.
 */
package com.obnevan.amgigorae.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityLoginEmailBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin.LoginInfo;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.setting.ActivityPassWordFind;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets its views through getBinding() from the base class, and every click target registered in
 * onCreate is handled by the single onClick switch.
 */
public class ActivityLoginEmail extends BaseDataBindingAppCompatActivity<ActivityLoginEmailBinding> implements
		View.OnClickListener {

	/**
	 * Reused for two preference files: doInBackground reads APP_GCM_ID_PREF and then writes
	 * APP_LOGIN_PREF, and onPostExecute points it at APP_LOGIN_PREF again, so its value depends on
	 * which step ran last.
	 */
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;

	private CustomProgressDialog mDialog;

	/**
	 * True from onPreExecute until the last step of onPostExecute; onClick checks it so that
	 * repeated taps on the login button don't start another LoginTask while one is running.
	 */
	private boolean mTaskIng = false;

	/**
	 * Built fresh on each login tap and read by the background task, which may overwrite its
	 * userType.
	 */
	private LoginInfo mLoginInfo;

	private boolean mIsPwShow = false;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_login_email;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 인트로를 거치지 않았다면 화면을 종료
		if( !ActivityIntro.sAppDown ) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}

		mDialog = CustomProgressDialog.buildDialog(this);

		getBinding().includeTitle.rlBack.setOnClickListener(this);
		getBinding().includeTitle.tvTitle.setText("이메일 로그인");

		getBinding().tvLogin.setOnClickListener(this);
		getBinding().tvPwView.setOnClickListener(this);
		getBinding().tvPasswordForget.setOnClickListener(this);
		getBinding().tvPasswordForget.setPaintFlags(getBinding().tvPasswordForget.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);        // 밑줄 설정

		getBinding().etEmail.setPrivateImeOptions("defaultInputmode=english;");
		getBinding().etPw.setPrivateImeOptions("defaultInputmode=english;");

		// When the email field gains focus, scrolls the login ScrollView to the vertical offset
		// returned by UtilsFunction.getPixels(this, 100).
		getBinding().etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if( hasFocus )
					getBinding().svLogin.smoothScrollTo(0, UtilsFunction.getPixels(ActivityLoginEmail.this, 100));
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch( v.getId() ) {
			case R.id.rl_back:
				finish();
				break;

			case R.id.tv_login:
				// Takes both fields exactly as typed, with no trimming, so the emptiness checks in
				// doInBackground see the raw text; the remaining four LoginInfo arguments start as
				// empty strings.
				mLoginInfo = new LoginInfo(getBinding().etEmail.getText().toString(), getBinding().etPw.getText().toString(), "", "", "",
						"");
				InputMethodManager imm = (InputMethodManager) getSystemService( INPUT_METHOD_SERVICE );
				imm.hideSoftInputFromWindow(getBinding().etPw.getWindowToken(), 0);

					// Skips the tap while a task is in flight; the flag is set inside execute() by
					// onPreExecute on this same thread.
					if ( ! mTaskIng ) {
						new LoginTask().execute();
					}
				break;

			case R.id.tv_password_forget:
				Intent findPw = new Intent(this, ActivityPassWordFind.class);
				startActivity(findPw);
				break;

			case R.id.tv_pw_view:
				try {
					mIsPwShow = !mIsPwShow;

					if (mIsPwShow) {
						getBinding().etPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());        // 보여주기
						getBinding().tvPwView.setText("숨기기");
					} else {
						getBinding().etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());            // 숨기기
						getBinding().tvPwView.setText("보이기");
					}
					// Moves the cursor to the end of the password after the display mode changes.
					getBinding().etPw.setSelection(getBinding().etPw.length());
				} catch (Exception e ) {

				}
				break;
		}
	}

	/**
	 * Raises or lowers the music stream on the volume keys and finishes on back; because it
	 * returns true for every key code, no key reaches the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch( keyCode ) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				AudioManager audioManagerUp = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audioManagerUp.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				AudioManager audioManagerDown = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audioManagerDown.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;

			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
		}

		return true;
	}

	/**
	 * Returns an integer result code: 1 success, 4 empty email, 5 empty password, -99 no network,
	 * or whatever the UtilsFunction error helpers return. onPostExecute handles 1, 3, 4, 5, -88
	 * and -99, and any other code only clears the busy flag.
	 */
	private class LoginTask extends AsyncTask<Void, Void, Integer> {
		/**
		 * Carries the failure message from doInBackground to onPostExecute; it is shown only for
		 * result code 3.
		 */
		private String reasonFail = "";

		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityLoginEmail.this);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			int result_code = 0;
			JSONObject result = null;

			// The network check comes before input checks, so an offline device reports -99 even
			// when both fields are empty.
			if( ! UtilsFunction.isNetworkAvailable(ActivityLoginEmail.this) ) {
				return -99;
			}

			if( mLoginInfo.loginId.length() == 0 ) {
				return 4;
			} else if( mLoginInfo.loginPassword.length() == 0 ) {
				return 5;
			}

			// Defaults an empty user type to "join"; the same value is sent to the server and
			// later saved as LOGIN_TYPE.
			if( mLoginInfo.userType.length() == 0 ) {
				mLoginInfo.userType = "join";
			}

			// Parallel lists paired by index, so each keyword add must follow its matching value
			// add to keep the two aligned.
			ArrayList<String> ar_keyword = new ArrayList<String>();
			ArrayList<Object> ar_value = new ArrayList<Object>();

			ar_value.add("login");
			ar_keyword.add("action");
			ar_value.add(mLoginInfo.loginId);
			ar_keyword.add("login_id");
			ar_value.add(mLoginInfo.loginPassword);
			ar_keyword.add("login_password");
			ar_value.add(mLoginInfo.userType);
			ar_keyword.add("user_type");

			settings = getSharedPreferences("APP_GCM_ID_PREF", MODE_PRIVATE);
			String notificationKey = settings.getString("GCM_ID", "");        // 푸쉬 고유번호로 저장된 값이 없으면 기본 값인 ""을 적용한다.

			// The notification key is sent only when one is stored; an empty stored value leaves
			// the parameter out entirely.
			if( notificationKey.length() != 0 ) {
				ar_value.add(notificationKey);
				ar_keyword.add("notification_key");
			}

			try {
				AppJson appJson = new AppJson("https://www.app-server.example/do.php/", ar_keyword, ar_value, 5000, 60000);
				result = appJson.getJSONObject();
				// Status "1" is the only success path; the user fields are copied from
				// response.user_info, and a missing key throws JSONException into the catch below.
				if( result.getString("status").equals("1") ) {
					JSONObject responseJson = result.getJSONObject("response");
					JSONObject userInfoJson = responseJson.getJSONObject("user_info");

					settings = getSharedPreferences("APP_LOGIN_PREF", MODE_PRIVATE);
					editor = settings.edit();
					editor.putInt("LOGIN_NO", userInfoJson.getInt("user_no"));
					editor.putString("LOGIN_ID", userInfoJson.getString("login_id"));
					editor.putString("LOGIN_KEY", userInfoJson.getString("login_key"));
					editor.putString("LOGIN_NAME", userInfoJson.getString("user_name"));
					editor.putString("LOGIN_EMAIL", userInfoJson.getString("user_email"));
					// The login type is stored from the local value, not from the server response.
					editor.putString("LOGIN_TYPE", mLoginInfo.userType);
					// commit() writes synchronously, so the record is on disk before onPostExecute
					// reads it back.
					editor.commit();

					result_code = 1;
				} else {
					// On a non-success status the helper returns a list whose first element is the
					// result code and whose second is the message text.
					ArrayList<Object> array = UtilsFunction.network_status_0(ActivityLoginEmail.this, result);
					result_code = (int) array.get(0);
					reasonFail = (String) array.get(1);
				}
			} catch ( JSONException e ) {
				// JSONException must be caught before Exception, as its subclass; reversing the
				// order would not compile.
				result_code = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
			} catch ( Exception e ) {
				result_code = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), result);
			}

			return result_code;
		}

		@Override
		protected void onPostExecute(Integer result) {
			UtilsFunction.dismissDialog(mDialog, ActivityLoginEmail.this);
			if( result != null ) {
				if( result == 1 ) {
					// Reloads the just-committed record into the AppConst statics so the in-memory
					// session matches what was stored.
					settings = getSharedPreferences("APP_LOGIN_PREF", MODE_PRIVATE);
					AppConst.loginNo = settings.getInt("LOGIN_NO", 0);
					AppConst.loginId = settings.getString("LOGIN_ID", "");
					AppConst.loginKey = settings.getString("LOGIN_KEY", "");
					AppConst.loginName = settings.getString("LOGIN_NAME", "");
					AppConst.loginEmail = settings.getString("LOGIN_EMAIL", "");
					AppConst.loginType = settings.getString("LOGIN_TYPE", "");

					UtilsFunction.LoginSetting(); // 로그인 상태에 따른 설정 처리

					Intent intent = new Intent();
					// Reports RESULT_OK to the calling screen before closing this one.
					setResult(RESULT_OK, intent);
					finish();
				} else if( result == 3 ) {
					UtilsFunction.showToast( ActivityLoginEmail.this, reasonFail, Toast.LENGTH_SHORT );
				} else if( result == 4) {
					UtilsFunction.showToast( ActivityLoginEmail.this, "이메일을 입력해 주세요.", Toast.LENGTH_SHORT );
					// For a missing email, scrolls back to the top and focuses the email field.
					getBinding().svLogin.fullScroll(ScrollView.FOCUS_UP);
					getBinding().etEmail.requestFocus();
				} else if( result == 5 ) {
					UtilsFunction.showToast( ActivityLoginEmail.this, "비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT );
					getBinding().etPw.requestFocus();
				} else if( result == -88 ) {
					// The user-facing text is the second element of the list returned by
					// http_connect_error.
					String errorString = (String) UtilsFunction.http_connect_error( ActivityLoginEmail.this, this.getClass().getSimpleName() ).get(1);
					UtilsFunction.showToast( ActivityLoginEmail.this, errorString, Toast.LENGTH_SHORT );
				} else if( result == -99 ) {
					UtilsFunction.showToast( ActivityLoginEmail.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT );
				}
			}

			// Cleared after every branch, including unrecognised codes, so the login button works
			// again.
			mTaskIng = false;

			super.onPostExecute(result);
		}
	}
}
