/*
 * Lets the user pick one of three report categories, type a message and send both to a server,
 * then shows the outcome. onCreate wires the views and listeners. onClick either sets report_type
 * and calls qna_change to restyle the category rows, or validates the form and starts
 * UserReportTask. The text watcher and qna_change share one rule for the status icon: it turns on
 * only when a category is chosen and the text is non-empty. UserReportTask reads the text on the
 * UI thread, posts it in the background, and maps the result code to a toast or to a confirmation
 * dialog whose result can close the screen.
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
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySettingErrorReport extends Activity implements OnClickListener{

	/**
	 * Tag passed to the UtilsFunction error helpers together with the simple class name.
	 */
	final String activity_name = "ActivitySettingErrorReport";
	ImageView image_info;
	AppJson jp;
	CustomProgressDialog pDialog = null;
	/**
	 * Empty until a category row is tapped, then one of "word", "app" or "suggestion". While empty
	 * it blocks submission in onClick and keeps the status icon off.
	 */
	String report_type = "";
	ImageView sort1_image, sort2_image, sort3_image;
	TextView sort1_txt, sort2_txt, sort3_txt;
	EditText edtcontent;
	RelativeLayout RelativeLayout_back, RelativeLayout_sort1, RelativeLayout_sort2, RelativeLayout_sort3;
	TextView txt_count, txt_count_total;
	TextView txt_error_report;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting_error_report);

		// Turns on the platform's default StrictMode thread and VM policies for the process.
		StrictMode.enableDefaults();

		// When ActivityIntro.Appdown is false the screen closes at once with no transition, and
		// none of the views, listeners or the dialog below are set up.
		if (ActivityIntro.Appdown == false)
		{
			finish();
			overridePendingTransition(0, 0);
		}else{
			// The analytics event is logged only when the integer resource flurry_check_flag
			// equals 1.
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1){		    
				FlurryAgent.logEvent("setting_error_report");
			}
			// Built once here, then shown and dismissed by UserReportTask around each send.
			pDialog = CustomProgressDialog.buildDialog(ActivitySettingErrorReport.this);
			RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
			RelativeLayout_sort1 = (RelativeLayout) findViewById(R.id.RelativeLayout_sort1);
			RelativeLayout_sort2 = (RelativeLayout) findViewById(R.id.RelativeLayout_sort2);
			RelativeLayout_sort3 = (RelativeLayout) findViewById(R.id.RelativeLayout_sort3);
			RelativeLayout_sort1.setOnClickListener(this);
			RelativeLayout_sort2.setOnClickListener(this);
			RelativeLayout_sort3.setOnClickListener(this);

			image_info= (ImageView) findViewById(R.id.image_info);
			sort1_image = (ImageView) findViewById(R.id.sort1_image);
			sort2_image = (ImageView) findViewById(R.id.sort2_image);
			sort3_image = (ImageView) findViewById(R.id.sort3_image);
			sort1_txt = (TextView) findViewById(R.id.sort1_txt);
			sort2_txt = (TextView) findViewById(R.id.sort2_txt);
			sort3_txt = (TextView) findViewById(R.id.sort3_txt);

			txt_count = (TextView) findViewById(R.id.txt_count);
			txt_count_total = (TextView) findViewById(R.id.txt_count_total);
			txt_error_report = (TextView) findViewById(R.id.txt_error_report);

			edtcontent = (EditText) findViewById(R.id.edtcontent);

			RelativeLayout_back.setOnClickListener(this);
			txt_error_report.setOnClickListener(this);

			edtcontent.setSingleLine(false);
			edtcontent.addTextChangedListener(new TextWatcher(){
				String previousString = "";

				public void afterTextChanged(Editable s) {
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after){
					previousString = s.toString();
				}

				// Runs on every edit. The icon turns on only when both the text and report_type
				// are non-empty, and txt_count shows the current length, so typing "abc" shows 3.
				public void onTextChanged (CharSequence s, int start, int before, int count) {
					if(s.length() == 0 || report_type.length() == 0)
					{
						image_info.setBackgroundResource(R.drawable.ico_errorreport_exclamation);
					}else{
						image_info.setBackgroundResource(R.drawable.ico_errorreport_exclamation_on);
					}
					txt_count.setText(Integer.toString(edtcontent.getText().toString().length()));
				}
			});

			// Called while report_type is still empty, so all three rows start in their unselected
			// style.
			qna_change();     
		}

	}

	public void onClick(View v)
	{
		Toast t;

		switch (v.getId()) {
		case R.id.RelativeLayout_back:
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;
		case R.id.txt_error_report:
			// Checks run in order: category first, then text. With neither set, only the category
			// toast appears, and a report is sent only when both checks pass.
			if(report_type.length() == 0){
				t = Toast.makeText(this, "질문유형을 선택해주세요. 예:단어오류", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.TOP, 0, 400);
				t.show();
			}else{
				if(edtcontent.getText().toString().length() == 0){
					t = Toast.makeText(this, "내용을 입력해 주세요.", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 400);
					t.show();
				}else{
					// A new task is made on each tap because an AsyncTask instance can be executed
					// only once.
					new UserReportTask().execute();
				}
			}
			break;
		case R.id.RelativeLayout_sort1:
			report_type = "word";
			qna_change();
			break;
		case R.id.RelativeLayout_sort2:
			report_type = "app";
			qna_change();
			break;
		case R.id.RelativeLayout_sort3:
			report_type = "suggestion";
			qna_change();
			break;
		}
	}

	/**
	 * If the confirmation dialog opened after a successful send returns result code 1, this screen
	 * closes with the slide animation. Any other code leaves it open.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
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
	 * Gives the row matching report_type the title colour and its "_on" icon, and gives the other
	 * two rows the sub-text colour and their plain icons. In the three known cases it also
	 * recomputes the status icon from the current text.
	 */
	void qna_change(){
		if(report_type.equals("word") )
		{
			sort1_txt.setTextColor(ContextCompat.getColor(this, R.color.title));
			sort2_txt.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			sort3_txt.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			sort1_image.setBackgroundResource(R.drawable.ico_pop_worderror_on);
			sort2_image.setBackgroundResource(R.drawable.ico_pop_apperror);
			sort3_image.setBackgroundResource(R.drawable.ico_pop_suggest);
			if(edtcontent.getText().length() == 0 || report_type.length() == 0 ) {
				image_info.setBackgroundResource(R.drawable.ico_errorreport_exclamation); 
			}else{
				image_info.setBackgroundResource(R.drawable.ico_errorreport_exclamation_on);
			}
		}else if(report_type.equals("app") )
		{
			sort1_txt.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			sort2_txt.setTextColor(ContextCompat.getColor(this, R.color.title));
			sort3_txt.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			sort1_image.setBackgroundResource(R.drawable.ico_pop_worderror);
			sort2_image.setBackgroundResource(R.drawable.ico_pop_apperror_on);
			sort3_image.setBackgroundResource(R.drawable.ico_pop_suggest);
			if(edtcontent.getText().length() == 0 || report_type.length() == 0 ) {
				image_info.setBackgroundResource(R.drawable.ico_errorreport_exclamation); 
			}else{
				image_info.setBackgroundResource(R.drawable.ico_errorreport_exclamation_on);
			}
		}else if(report_type.equals("suggestion")) 
		{
			sort1_txt.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			sort2_txt.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			sort3_txt.setTextColor(ContextCompat.getColor(this, R.color.title));
			sort1_image.setBackgroundResource(R.drawable.ico_pop_worderror);
			sort2_image.setBackgroundResource(R.drawable.ico_pop_apperror);
			sort3_image.setBackgroundResource(R.drawable.ico_pop_suggest_on);
			if(edtcontent.getText().length() == 0 || report_type.length() == 0 ) {
				image_info.setBackgroundResource(R.drawable.ico_errorreport_exclamation); 
			}else{
				image_info.setBackgroundResource(R.drawable.ico_errorreport_exclamation_on);
			}
		}else{
			sort1_txt.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			sort2_txt.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			sort3_txt.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			sort1_image.setBackgroundResource(R.drawable.ico_pop_worderror);
			sort2_image.setBackgroundResource(R.drawable.ico_pop_apperror);
			sort3_image.setBackgroundResource(R.drawable.ico_pop_suggest);
		}
	}// qna_change()

	/**
	 * Returns true for every key, so keys not listed are consumed too. Back closes the screen with
	 * the animation, and each volume key moves the music stream one step and shows the system
	 * volume UI.
	 */
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		switch(keyCode)
		{ 
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE); 
			// 볼륨을 한단계 올린다.
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 
					AudioManager.FLAG_SHOW_UI); 
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN: 
			AudioManager mAudioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE); 
			// 볼륨을 한단계 내린다. 
			mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 
					AudioManager.FLAG_SHOW_UI); 
			break; 
		} 
		return true; 
	} 

	/**
	 * Sends the report off the UI thread and reports the outcome as an Integer code. reason_fail
	 * carries the server's message from the background step to onPostExecute.
	 */
	class UserReportTask extends AsyncTask<Void, Void, Integer> {
		String report_content = "";
		String reason_fail = "";

		// before task
		@Override
		protected void onPreExecute() {
			// Show Progress Dialog
			try {
				// Shows the dialog only if it is not already visible and the activity is not
				// finishing. Exceptions from show are swallowed, so a failed dialog does not stop
				// the send.
				if (pDialog != null && !pDialog.isShowing() && !isFinishing())
					pDialog.show();
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}
			// The text is captured here because onPreExecute runs on the UI thread, while
			// doInBackground runs on a worker thread and should not read views.
			report_content = edtcontent.getText().toString();
			super.onPreExecute();
		}

		/** 에러 리포트를 서버로 전송한다. */
		@Override
		protected Integer doInBackground(Void... params) {

			// Without a network, -99 is returned before any request is built.
			if(!UtilsFunction.isNetworkAvailable())
			{
				return -99;
			}else{		
				ArrayList<Object> value = new ArrayList<Object>();
				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> arraydata = new ArrayList<Object>();
				int result_code = 0;
				JSONObject jObj = null;

				// col and value are parallel lists paired by index. For example, type "app" with
				// text "crash" sends action=send_report, report_type=app and report_content=crash.
				value.add("send_report");
				col.add("action");
				value.add(report_type);
				col.add("report_type");
				value.add(report_content);
				col.add("report_content");

				try {
					jp = new AppJson("http://app.example/do.php",col, value, 3000, 5000);
					jObj = jp.getJSONObject();
					// Status "1" maps to code 1. Otherwise network_status_0 supplies the code at
					// index 0 and a reason string at index 1, which is kept for the toast in
					// onPostExecute.
					if(jObj.getString("status").equals("1")){
						result_code = 1;
					}else{//network_status 0
						arraydata = UtilsFunction.network_status_0(jObj);
						result_code = (Integer) arraydata.get(0);
						reason_fail = (String) arraydata.get(1);
					}
				}catch (JSONException e) {
					// Parse errors and any other exception are each turned into a result code by
					// UtilsFunction, so the task always returns a code rather than throwing.
					result_code = UtilsFunction.http_json_exception(e.toString());
				}catch (Exception e){
					result_code = UtilsFunction.http_exception(e.toString(), jObj);
				}
				return result_code;
			}// if(!UtilsFunction.isNetworkAvailable())
		}// doInBackground

		// after task

		@Override
		protected void onPostExecute(Integer result) {
			try {
				// Dismisses only a visible dialog on a live activity, and swallows any exception
				// for the same reason as in onPreExecute.
				if (pDialog != null && pDialog.isShowing() && !isFinishing())
					pDialog.dismiss();		   
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}

			String http_error_msg = "";
			ArrayList<Object> http_result_data=new ArrayList<Object>();
			Toast t;
			Intent intent;

			if(result != null)
			{
				if (result == 1)// 정상완료
				{
					// Sets the static flag before opening the confirmation dialog with kind 20 and
					// request code 1. Its result comes back through onActivityResult.
					ActivitySettingErrorReportList.update_error_report_list = true;
					intent = new Intent(ActivitySettingErrorReport.this, ActivityDialogConfirm.class);
					intent.putExtra("kind",20);
					startActivityForResult(intent, 1);
				}else if (result == 3)  {
					// Code 3 shows the reason text that network_status_0 returned from the server
					// response.
					t = Toast.makeText(ActivitySettingErrorReport.this, reason_fail, Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 400);
					t.show();
				}else if (result == 77)  {
				}else if (result == -88) { // http connecting error
					// For code -88, the toast text comes from index 1 of the list returned by
					// http_connect_error.
					http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
					((Integer) http_result_data.get(0)).intValue();
					http_error_msg = (String) http_result_data.get(1);
					t = Toast.makeText(ActivitySettingErrorReport.this, http_error_msg, Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 400);
					t.show();
				}else if (result == -99) { //no network
					t = Toast.makeText(ActivitySettingErrorReport.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 400);
					t.show();
				}else {
					// Any other code is passed to result_error as text. A null result is reported
					// the same way with the string "null".
					UtilsFunction.result_error(Integer.toString(result), activity_name, getClass().getSimpleName());
				}
			}else{
				UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
			}
			super.onPostExecute(result);
		}
	}
}
