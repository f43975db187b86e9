/*
 * Drives email-and-password sign-in. onCreate wires up the form, or closes at once when
 * ActivityIntro.Appdown is false. A login tap copies the two fields into p_login_info and starts
 * LoginTask unless one is already running. LoginTask checks the input on a background thread,
 * posts the credentials plus any stored push key to the server, and on success writes the user
 * record to the APP_LOGIN_PREF preferences. Its onPostExecute then copies that record into
 * AppConst, returns RESULT_FIRST_USER to the caller and closes, or turns each other result code
 * into a toast or focus change.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityLogin.PersonLoginInfo;
import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityLoginEmail extends Activity implements OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login_email);
		StrictMode.enableDefaults();
		
		// When Appdown is false, none of the views or listeners below are set up, and the activity
		// closes with no transition animation.
		if(!ActivityIntro.Appdown)
		{
			finish();
			overridePendingTransition(0, 0);
		}
		else
		{

			//=============            플러리 로그
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1)
				FlurryAgent.logEvent("login_email");
			//=============
			
			pDialog = CustomProgressDialog.buildDialog(this);
			
			RelativeLayout_general_login_setting		= (RelativeLayout) findViewById(R.id.RelativeLayout_general_login_setting);
			RelativeLayout_back       					= (RelativeLayout) findViewById(R.id.RelativeLayout_back);
			ScrollView_All								= (ScrollView) findViewById(R.id.ScrollView_All);
			
			txt_login                        			= (TextView) findViewById(R.id.txt_login); 
			txt_register                        		= (TextView) findViewById(R.id.txt_register); 
			txt_password_forget                        	= (TextView) findViewById(R.id.txt_password_forget); 
			
			edtEmail                        			= (EditText) findViewById(R.id.edtEmail); 
			edtPasswd                        			= (EditText) findViewById(R.id.edtPasswd); 
			
			//	텍스트에 밑줄생성 - 비밀번호 찾기
			txt_password_forget.setPaintFlags(txt_password_forget.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
			
			/** 리스너 등록 */
			RelativeLayout_back.setOnClickListener(this);
			txt_login.setOnClickListener(this);
			txt_register.setOnClickListener(this);
			txt_password_forget.setOnClickListener(this);
			
			//  영문모드 변환.
			edtEmail.setPrivateImeOptions("defaultInputmode=english;");
			edtPasswd.setPrivateImeOptions("defaultInputmode=english;");
			
			//  비밀번호 입력창에 포커스 가면 스크롤을 내린다.
			edtPasswd.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean bFocus) {
					// Only gaining focus scrolls; losing it leaves the position unchanged.
					// smoothScrollTo takes an absolute offset, so repeated focus does not scroll
					// further down.
					if(bFocus)
						ScrollView_All.smoothScrollTo(0, UtilsFunction.getPixels(100));
				}
			});
		}
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.RelativeLayout_back :
				finish();
				overridePendingTransition(R.anim.rightin, R.anim.rightout);
				break;
				
			case R.id.txt_login :
				
				// The four trailing empty strings leave every other login field blank;
				// doInBackground later fills an empty user_type with "join".
				p_login_info = new PersonLoginInfo(edtEmail.getText().toString(), edtPasswd.getText().toString(), "", "", "", "");
		    	
				//  입력메소드 감춘다.
				InputMethodManager imm = (InputMethodManager)getSystemService( Context.INPUT_METHOD_SERVICE);
				// Uses the password field's window token; the keyboard is hidden whether or not a
				// new task starts.
				imm.hideSoftInputFromWindow(edtPasswd.getWindowToken(),0);
				
				//  중복 방지.
				if(task_ing == false)
				{
					new LoginTask().execute();
				}
				
			break;
				
			case R.id.txt_register :

				Intent intent = new Intent(this, ActivitySingUp.class);
				// Only the fifth argument is filled, with "join". The object travels to the
				// sign-up screen as the "p_login_info" extra, so PersonLoginInfo must be a type
				// putExtra accepts, such as Serializable or Parcelable.
				p_login_info = new PersonLoginInfo("", "", "", "", "join", "");
				intent.putExtra("p_login_info", p_login_info);
				startActivity(intent);
				overridePendingTransition(R.anim.leftin, R.anim.leftout);
				
				break;
				
			case R.id.txt_password_forget :
				
				Intent intent1 = new Intent(this, ActivityPassWordFind.class);
				startActivity(intent1);
				overridePendingTransition(R.anim.leftin, R.anim.leftout);
				
				break;
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    switch (keyCode) 
	    {
	    	// Back closes with the same slide animation as the on-screen back control.
	    	case KeyEvent.KEYCODE_BACK:
	    		finish();
	    		overridePendingTransition(R.anim.rightin, R.anim.rightout);
	    		break;
	    		
	        // Each press moves the music stream by one step and shows the system volume UI.
	        case KeyEvent.KEYCODE_VOLUME_UP:
	        {
	        	AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
	        	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	            break;
	        }
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	        {
	        	AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
	        	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	        	break;
	        }
	    }
	    // Returning true for every key marks all of them handled, including keys not listed above.
	    return true;
	}
	
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	CustomProgressDialog pDialog;
	AppJson jp;
	/**
	 * Replaced on each login or sign-up tap and read by LoginTask on its worker thread; null until
	 * the first tap.
	 */
	ActivityLogin.PersonLoginInfo p_login_info = null;
	final String activity_name = "ActivityLoginEmail";
	
	EditText edtEmail, edtPasswd;
	
	TextView txt_login, txt_register, txt_password_forget;

	RelativeLayout	RelativeLayout_general_login_setting, RelativeLayout_back;
	
	ScrollView	ScrollView_All;
	
	/**
	 * Read and written only on the UI thread: checked in onClick, set in onPreExecute, cleared in
	 * onPostExecute.
	 */
	boolean task_ing = false;
	
	/** Private inner classes */
	
	class LoginTask extends AsyncTask<Void, Void, Integer>
	{
		/**
		 * Failure text taken from the server reply in doInBackground; it is shown only when the
		 * result is 3.
		 */
		String reason_fail = "";
		
		protected void onPreExecute()
		{
			task_ing = true;
			
			try
			{
                // The dialog is shown only if it exists, is not already visible and the activity
                // is not finishing. IllegalArgumentException and any other Exception from showing
                // are swallowed; only other Throwables are rethrown.
                if((pDialog != null) && !(pDialog.isShowing()))
                {
                    // activity가 실행중일때만 프로그래스다이얼로그 실행.
                    if(!isFinishing())
                    {
                        pDialog.show();
                    }
                }

            }
            catch(IllegalArgumentException ie)
            {

            }
            catch(Exception e)
            {
            }
            catch(Throwable th)
            {
                throw th;
            }

			super.onPreExecute();
		}
		
		protected Integer doInBackground(Void... params)
		{
			// 1 means success, -99 no network, 4 empty email and 5 empty password. Other values
			// come from the UtilsFunction helpers and are handled in onPostExecute.
			Integer result_code = 1;
			
			if(UtilsFunction.isNetworkAvailable() == false)
			{
				result_code = -99;
			}
			else
			{
				// 입력값 확인.
				if(p_login_info.login_id.length() == 0)
				{
					result_code = 4;
				}
				else if(p_login_info.login_password.length() == 0)
				{
					result_code = 5;
				}
				else if(p_login_info.user_type.length() == 0)
				{
					// Reached only when both id and password are non-empty, because of the else-if
					// chain.
					p_login_info.user_type = "join";
				}
				
				//	파라미터 설정 시작함.
				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();
				
				// 여기서부터는 php 와 맞춰주자.
				value.add("login");				col.add("action");
				value.add(p_login_info.login_id);			col.add("login_id");
				value.add(p_login_info.login_password);			col.add("login_password");
				
				value.add(p_login_info.user_type);			col.add("user_type");
				
				SharedPreferences regId = getSharedPreferences("APP_GCM_ID_PREF",0);
				String regIdSave = regId.getString("GCM_ID", "");
				
				// An empty stored key means none is known, and notification_key is then left out
				// of the request.
				if(regIdSave.length() != 0)
				{
					value.add(regIdSave);		col.add("notification_key");
				}
				
				if(result_code == 1)
				{
					JSONObject jsonObject = null;
					
					try
					{
						jp = new AppJson("https://app.example/do.php",col,value, 3000, 7000 );
						jsonObject = jp.getJSONObject();
						// A missing "status" key, or a success reply without response.user_info or
						// any of its fields, throws JSONException and lands in the first catch.
						String network_status = jsonObject.getString("status").toString();
						
						if (network_status.equals("1"))
						{
							JSONObject response = jsonObject.getJSONObject("response");
							
							JSONObject user_info = response.getJSONObject("user_info");
							
							// commit() blocks until the data is saved, so it is in place before
							// onPostExecute reads it back. LOGIN_TYPE comes from the request, not
							// from the server reply. This local editor hides the editor field.
							SharedPreferences.Editor editor = getSharedPreferences("APP_LOGIN_PREF",0).edit();
							
							editor.putInt("LOGIN_NO", user_info.getInt("user_no"));
							editor.putString("LOGIN_ID", user_info.getString("login_id"));
							editor.putString("LOGIN_KEY", user_info.getString("login_key").toString());
							editor.putString("LOGIN_NAME", user_info.getString("user_name"));
							editor.putString("LOGIN_EMAIL", user_info.getString("user_email"));
							editor.putString("LOGIN_TYPE", p_login_info.user_type);
							editor.commit();
							
							result_code = 1;
						}
						else
						{
							ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
							
							result_code = (Integer) result_info.get(0);//result_info 0번은 결과코드, 1번은 실패 사유.
							reason_fail = (String) result_info.get(1);
						}
						
					}
					catch (JSONException je)
					{
						// Each exception becomes a result code from UtilsFunction. The second
						// catch also passes jsonObject, which is still null if the failure came
						// before a reply was parsed.
						result_code = UtilsFunction.http_json_exception(je.toString());
					}
					catch (Exception e)
					{
						result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
					}
				}
			}

			return result_code;
		}
		
		protected void onPostExecute(Integer result)
		{
			
			try
			{
                // Mirrors onPreExecute: dismissal is skipped while finishing, and Exceptions are
                // swallowed so the result handling below still runs.
                if(pDialog != null && pDialog.isShowing())
                {
                    // activity가 실행중일때만 프로그래스다이얼로그 종료.
                    if(!isFinishing())
                    {
                        pDialog.dismiss();
                    }
                }
            }
            catch(IllegalArgumentException ie)
            {

            }
            catch(Exception e)
            {
            }
            catch(Throwable th)
            {
                throw th;
            }
            if(result != null)
			{
				if(result == 1)
				{
					// Reads back the values doInBackground just committed into the AppConst
					// session fields, with 0 and "" as defaults for any missing key.
					SharedPreferences settings = getSharedPreferences("APP_LOGIN_PREF",0);
					
					AppConst.loginNo = settings.getInt("LOGIN_NO", 0);
					AppConst.loginId = settings.getString("LOGIN_ID", "");
					AppConst.loginKey = settings.getString("LOGIN_KEY", "");
					AppConst.loginName = settings.getString("LOGIN_NAME", "");
					AppConst.loginEmail = settings.getString("LOGIN_EMAIL", "");
					AppConst.loginType = settings.getString("LOGIN_TYPE", "");
				
					UtilsFunction.LoginSetting();
					
					Intent intent = new Intent();
					
					// RESULT_FIRST_USER tells the launching activity, through onActivityResult,
					// that login succeeded; the empty Intent carries no data.
					setResult(RESULT_FIRST_USER, intent);
					finish();
					overridePendingTransition(R.anim.rightin, R.anim.rightout);
				}
				else if(result == 3)
				{
					Toast t = Toast.makeText(ActivityLoginEmail.this, reason_fail, Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 400);
					t.show(); 
				}
				else if(result == 4)
				{
					Toast t = Toast.makeText(ActivityLoginEmail.this, "이메일을 입력해주세요.", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 400);
					t.show();
					
					// Scrolls to the top so the email field is in view before taking focus; the
					// password case only requests focus.
					ScrollView_All.fullScroll(ScrollView_All.FOCUS_UP);
					edtEmail.requestFocus();
				}
				else if(result == 5)
				{
					Toast t = Toast.makeText(ActivityLoginEmail.this, "비밀 번호를 입력해주세요.", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 400);
					t.show();
					
					edtPasswd.requestFocus();
				}
				else if(result == 77)
				{
				}
				else if(result == -88)
				{
					//	서버 연결이 에러가 생겼을 경우 결과.
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityLoginEmail", getClass().getSimpleName());
					
					// The helper returns a code at index 0 and a message at index 1; only the
					// message is shown.
					int http_result_code = (Integer) http_result_data.get(0);
					String http_error_msg = (String) http_result_data.get(1);
					
					Toast.makeText(ActivityLoginEmail.this, http_error_msg, Toast.LENGTH_SHORT).show();
				}
				else if(result == -99)
				{
					Toast t = Toast.makeText(ActivityLoginEmail.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP,0, 400);
					t.show(); 
				}
				else
				{
					// Any code not handled above is passed as text to UtilsFunction.result_error
					// with this class's name.
					UtilsFunction.result_error(Integer.toString(result), "ActivityLoginEmail", getClass().getSimpleName());
				}
			}
			else
			{
				UtilsFunction.result_error("null", "ActivityLoginEmail", getClass().getSimpleName());
			}
			
			// Cleared for every outcome, including 77, which shows nothing, so another tap can
			// start a new task.
			task_ing = false;
			
			super.onPostExecute(result);
		}
	}
	
}
