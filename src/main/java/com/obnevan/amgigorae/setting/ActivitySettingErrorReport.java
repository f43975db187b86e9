/*
 * Builds a screen that sends either a user report or a product question to the server, depending
 * on the "type" extra read in onCreate (0 means report, any other value means product question).
 * onClick stores the chosen category, the secret flag and the typed text in fields, checks the
 * input, then starts UserReportTask or ProductQuestionTask, whose background step reads those same
 * fields. Both tasks return a two-item list of status and message, and onPostExecute branches on
 * the status. A successful report opens a confirm dialog with request code 1, and onActivityResult
 * closes this screen when that dialog returns RESULT_OK. A successful product question instead
 * hands RESULT_OK to the caller and closes at once.
 */
package com.obnevan.amgigorae.setting;

import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySettingErrorReportBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.specialContent.ActivitySpecialProductDetail;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySettingErrorReport extends BaseDataBindingAppCompatActivity<ActivitySettingErrorReportBinding> implements View.OnClickListener{

	/**
	 * reportType stays empty until a category is tapped, and report mode refuses to send while it
	 * is empty; mSecret starts at "1", flips between "1" and "0" on rl_secret, and is sent only
	 * with a product question.
	 */
	private String reportType="", content="", mSecret="1";
	/**
	 * Read from the "type" extra with default 0; 0 selects report mode and every other value
	 * selects product-question mode.
	 */
	private int type = 0;
	private CustomProgressDialog mDialog;
	private AppJson jp;
	/**
	 * Set true in onPreExecute and false in onPostExecute of either task, so a send tap is ignored
	 * while a request is running.
	 */
	private boolean mTaskIng = false;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_setting_error_report;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//다시시작
		if (!ActivityIntro.sAppDown) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}
		
		mDialog = CustomProgressDialog.buildDialog(this);
		
		getBinding().rlBack.setOnClickListener(this);
		getBinding().rlSort1.setOnClickListener(this);
		getBinding().rlSort2.setOnClickListener(this);
		getBinding().rlSort3.setOnClickListener(this);
		getBinding().tvSendErrorReport.setOnClickListener(this);
		getBinding().rlSecret.setOnClickListener(this);
		
		// Lets the content field take several lines instead of one.
		getBinding().etContent.setSingleLine(false);
		
		type = getIntent().getIntExtra("type", 0);
		if(type == 0) {
			getBinding().llQna.setVisibility(View.VISIBLE);
			// reportType is still empty here, so changeQna paints all three categories unselected.
			changeQna();
		} else {
			//상품문의
			getBinding().tvTitle.setText("상품문의");
			getBinding().llQna.setVisibility(View.GONE);
			getBinding().rlSecret.setVisibility(View.VISIBLE);
			// The product name comes from a static field of ActivitySpecialProductDetail, so that
			// screen must have filled it before this one opens.
			getBinding().tvProductName.setText(ActivitySpecialProductDetail.productName);
			getBinding().tvProductName.setVisibility(View.VISIBLE);
			getBinding().tvProductQnaInfo.setVisibility(View.VISIBLE);
		}

	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
		case R.id.rl_back:
			finish();
			break;
		case R.id.rl_secret:
			//비밀글
			if(mSecret.equals("0")) {
				mSecret = "1";
				getBinding().ivSecret.setBackgroundResource(R.drawable.btn_general_check_on);
			} else {
				mSecret = "0";
				getBinding().ivSecret.setBackgroundResource(R.drawable.btn_general_check_off);
			}
			break;
		case R.id.rl_sort1:
			//단어오류
			reportType = "word";
			changeQna();
			break;
		case R.id.rl_sort2:
			//앱오류
			reportType = "app";
			changeQna();
			break;
		case R.id.rl_sort3:
			//개선사항
			reportType = "suggestion";
			changeQna();
			break;
		case R.id.tv_send_error_report:
			//상품문의 버튼
			if(this.type == 0) {
				if(reportType.length() == 0) {
					UtilsFunction.showToast(this, "질문유형을 선택해 주세요. 예:단어오류", Toast.LENGTH_SHORT);
					return;
				}
			}
			
			// Copied into a field here because doInBackground reads content rather than the view.
			content = getBinding().etContent.getText().toString();
			if(content.length() == 0) {
				UtilsFunction.showToast(this, "내용을 입력해 주세요.", Toast.LENGTH_SHORT);
				return;
			}
			
			// A tap while a task runs is dropped with no message.
			if(!mTaskIng) {
				if(type == 0) new UserReportTask().execute();
				else new ProductQuestionTask().execute();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// See which child activity is calling us back.

		switch (requestCode) {
		// Request code 1 is the confirm dialog opened after a successful report; when it returns
		// RESULT_OK this screen closes too.
		case 1:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		}
	}
	
	/**
	 * The matching category gets the title color and its _on icon while the other two get text_sub
	 * and plain icons; any other value, including empty, shows all three plain.
	 */
	private void changeQna() {
		if(reportType.equals("word")) {
			getBinding().tvSort1.setTextColor(ContextCompat.getColor(this, R.color.title));
			getBinding().tvSort2.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().tvSort3.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().ivSort1.setBackgroundResource(R.drawable.ico_pop_worderror_on);
			getBinding().ivSort2.setBackgroundResource(R.drawable.ico_pop_apperror);
			getBinding().ivSort3.setBackgroundResource(R.drawable.ico_pop_suggest);
		} else if(reportType.equals("app")) {
			getBinding().tvSort1.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().tvSort2.setTextColor(ContextCompat.getColor(this, R.color.title));
			getBinding().tvSort3.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().ivSort1.setBackgroundResource(R.drawable.ico_pop_worderror);
			getBinding().ivSort2.setBackgroundResource(R.drawable.ico_pop_apperror_on);
			getBinding().ivSort3.setBackgroundResource(R.drawable.ico_pop_suggest);
		} else if(reportType.equals("suggestion")) {
			getBinding().tvSort1.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().tvSort2.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().tvSort3.setTextColor(ContextCompat.getColor(this, R.color.title));
			getBinding().ivSort1.setBackgroundResource(R.drawable.ico_pop_worderror);
			getBinding().ivSort2.setBackgroundResource(R.drawable.ico_pop_apperror);
			getBinding().ivSort3.setBackgroundResource(R.drawable.ico_pop_suggest_on);
		} else {
			//default
			getBinding().tvSort1.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().tvSort2.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().tvSort3.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			getBinding().ivSort1.setBackgroundResource(R.drawable.ico_pop_worderror);
			getBinding().ivSort2.setBackgroundResource(R.drawable.ico_pop_apperror);
			getBinding().ivSort3.setBackgroundResource(R.drawable.ico_pop_suggest);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mVolumeUp = (AudioManager) getSystemService(AUDIO_SERVICE);
			mVolumeUp.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager mVolumeDown = (AudioManager) getSystemService(AUDIO_SERVICE);
			mVolumeDown.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return true;
	}
	
	/**
	 * Posts action send_report with report_type and report_content taken from the activity fields.
	 */
	private class UserReportTask extends AsyncTask<Void, Void, ArrayList<Object>> {

		@Override
		protected void onPreExecute() {
			
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivitySettingErrorReport.this);

			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {

			ArrayList<Object> arrResult = new ArrayList<Object>();

			// With no network the request is skipped and [-99, ""] is returned, which
			// onPostExecute turns into the network-failure toast.
			if (!UtilsFunction.isNetworkAvailable(ActivitySettingErrorReport.this)) {
				arrResult.add(-99);
				arrResult.add("");
				return arrResult;
			}

			// Names and values are parallel lists, so the name at index i pairs with the value at
			// index i and each add must stay matched in order.
			ArrayList<String> hashNames = new ArrayList<String>();
			ArrayList<Object> hashValues = new ArrayList<Object>();

			hashValues.add("send_report");
			hashNames.add("action");
			
			hashValues.add(reportType);
			hashNames.add("report_type");
			
			hashValues.add(content);
			hashNames.add("report_content");
			
			int status;
			String message = "";
			JSONObject jo = null;
			try {

				// http query
				jp = new AppJson("http://api.example/do.php/", hashNames, hashValues, 5000, 10000);

				jo = jp.getJSONObject();

				// 처리결과 반환
				if (jo.getString("status").equals("1")) {
					status = 1;
				} else {
					// 1이 아니면 에러처리
					ArrayList<Object> retArr = UtilsFunction.network_status_0(ActivitySettingErrorReport.this, jo);
					status = (int) retArr.get(0);
					message = (String) retArr.get(1);
				}

			} catch (JSONException je) {

				status = UtilsFunction.httpJsonException(getClass().getSimpleName(), je.toString());

			} catch (Exception e) {

				status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jo);
			}
			
			// The result always holds two items, an Integer status then a String message, which
			// onPostExecute reads by position.
			arrResult.add(status);
			arrResult.add(message);
			
			return arrResult;

		}

		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			
			mTaskIng = false;
			
			UtilsFunction.dismissDialog(mDialog, ActivitySettingErrorReport.this);

			// Status 1 is success, 3 shows the server message, -88 shows the text from
			// http_connect_error, -99 shows the network-failure string, and any other code shows
			// nothing.
			if (result != null) {
				
				int nStatus = (int) result.get(0);
				String message = (String) result.get(1);
				
				if (nStatus == 1) {
					//success
					ActivityServiceCenter.sUpdate = true;
					Intent intent = new Intent(ActivitySettingErrorReport.this, ActivityDialogConfirm.class);
					intent.putExtra("kind", 20);
					startActivityForResult(intent, 1);
				} else if (nStatus == 3) {
					UtilsFunction.showToast(ActivitySettingErrorReport.this, message, Toast.LENGTH_SHORT);
				} else if (nStatus == -88) {
					//연결 오류
					ArrayList<Object> retArr = UtilsFunction.http_connect_error(ActivitySettingErrorReport.this, getClass()
							.getSimpleName());
					String sError = (String) retArr.get(1);
					UtilsFunction.showToast(ActivitySettingErrorReport.this, sError,
							Toast.LENGTH_SHORT);
				} else if (nStatus == -99) {
					UtilsFunction.showToast(ActivitySettingErrorReport.this,
							getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
				}
			}

			super.onPostExecute(result);
		}

	}
	
	/**
	 * Same flow as UserReportTask but posts action send_product_question with content, pno and
	 * secret.
	 */
	private class ProductQuestionTask extends AsyncTask<Void, Void, ArrayList<Object>> {

		@Override
		protected void onPreExecute() {
			
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivitySettingErrorReport.this);

			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {

			ArrayList<Object> arrResult = new ArrayList<Object>();

			if (!UtilsFunction.isNetworkAvailable(ActivitySettingErrorReport.this)) {
				arrResult.add(-99);
				arrResult.add("");
				return arrResult;
			}

			ArrayList<String> hashNames = new ArrayList<String>();
			ArrayList<Object> hashValues = new ArrayList<Object>();

			hashValues.add("send_product_question");
			hashNames.add("action");
			
			hashValues.add(content);
			hashNames.add("content");
			
			// pno comes from a static field of ActivitySpecialProductDetail, like the product name
			// shown in onCreate.
			hashValues.add(ActivitySpecialProductDetail.pno);
			hashNames.add("pno");
			
			hashValues.add(mSecret);
			hashNames.add("secret");
			
			int status;
			String message = "";
			JSONObject jo = null;
			try {

				// http query
				jp = new AppJson("http://api.example/do.php/", hashNames, hashValues, 5000, 10000);

				jo = jp.getJSONObject();

				// 처리결과 반환
				if (jo.getString("status").equals("1")) {
					status = 1;
				} else {
					// 1이 아니면 에러처리
					ArrayList<Object> retArr = UtilsFunction.network_status_0(ActivitySettingErrorReport.this, jo);
					status = (int) retArr.get(0);
					message = (String) retArr.get(1);
				}

			} catch (JSONException je) {

				status = UtilsFunction.httpJsonException(getClass().getSimpleName(), je.toString());

			} catch (Exception e) {

				status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jo);
			}
			
			arrResult.add(status);
			arrResult.add(message);
			
			return arrResult;

		}

		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			
			mTaskIng = false;
			
			UtilsFunction.dismissDialog(mDialog, ActivitySettingErrorReport.this);

			if (result != null) {
				
				int nStatus = (int) result.get(0);
				String message = (String) result.get(1);
				
				// On success the caller gets RESULT_OK and this screen closes directly, without a
				// confirm dialog.
				if (nStatus == 1) {
					//success
					Intent intent = new Intent();
					setResult(RESULT_OK, intent);
					finish();
				} else if (nStatus == 3) {
					UtilsFunction.showToast(ActivitySettingErrorReport.this, message, Toast.LENGTH_SHORT);
				} else if (nStatus == -88) {
					//연결 오류
					ArrayList<Object> retArr = UtilsFunction.http_connect_error(ActivitySettingErrorReport.this, getClass()
							.getSimpleName());
					String sError = (String) retArr.get(1);
					UtilsFunction.showToast(ActivitySettingErrorReport.this, sError,
							Toast.LENGTH_SHORT);
				} else if (nStatus == -99) {
					UtilsFunction.showToast(ActivitySettingErrorReport.this,
							getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
				}
			}

			super.onPostExecute(result);
		}

	}
}
