/*
 * Lets the user bring a word list in from an Excel file, either by choosing a file already in the
 * app's word-list folder or by fetching a template from the server. onCreate checks storage
 * permissions and either creates the folder or asks for permission through a confirm dialog. The
 * OK button lists the .xlsx/.xls files in that folder and hands them to ActivityDialogExcelList.
 * onActivityResult sends the chosen name and type code on to ActivityMyWordCreate.
 * ExcleFileDownWordTask posts a request off the main thread and turns the outcome into an integer
 * code, which onPostExecute maps to a dialog or a toast.
 */
package com.obnevan.amgigorae;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialogExcel extends Activity implements OnClickListener {
	final String activity_name = "ActivityDialogExcel";
	
	RelativeLayout RelativeLayout_back, RelativeLayout_ok, RelativeLayout_location;
	CustomProgressDialog pDialog;
	
	TextView txt_location;
	ImageButton btn_excel_format_down, btn_excel_email_send;
	EditText edit_Email;
	TextView txt_excel_method_2_1;
	
	/**
	 * The folder that is scanned for Excel files and shown to the user, and also the prefix of the
	 * download path, where FileName is appended by plain concatenation.
	 */
	String FileOutput = AppConst.SDCardWordList; // 파일저장위치
	
	String FileName = "wordlist.xlsx";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_dialog_excel);
		
		StrictMode.enableDefaults();
		// When ActivityIntro.Appdown is false the dialog closes at once with no animation, and the
		// return skips all view setup below.
		if (ActivityIntro.Appdown == false) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}
		
		if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
			FlurryAgent.logEvent("create_deck_excel");
		}
		
		pDialog = CustomProgressDialog.buildDialog(ActivityDialogExcel.this);
		
		txt_location = (TextView)findViewById(R.id.txt_location);
		btn_excel_format_down = (ImageButton)findViewById(R.id.btn_excel_format_down);
		btn_excel_email_send = (ImageButton)findViewById(R.id.btn_excel_email_send);
		edit_Email = (EditText)findViewById(R.id.edit_Email);
		
		txt_excel_method_2_1 = (TextView)findViewById(R.id.txt_excel_method_2_1);
		
		btn_excel_format_down.setOnClickListener(this);
		btn_excel_email_send.setOnClickListener(this);
		
		RelativeLayout_location = (RelativeLayout)findViewById(R.id.RelativeLayout_location);
		
		RelativeLayout_back = (RelativeLayout)findViewById(R.id.RelativeLayout_back);
		RelativeLayout_back.setOnClickListener(this);
		RelativeLayout_ok = (RelativeLayout)findViewById(R.id.RelativeLayout_ok);
		RelativeLayout_ok.setOnClickListener(this);
		
		txt_excel_method_2_1.setText("저장 위치 : "+FileOutput);
		txt_location.setText(FileOutput);
		edit_Email.setText(AppConst.loginEmail);
		edit_Email.setSelection(edit_Email.length());
		edit_Email.clearFocus();
		
		// The folder is created only when both checks return 1; otherwise a confirm dialog is
		// shown, and if it comes back with result code 55, onActivityResult requests both
		// permissions.
		int storageCheck = UtilsFunction.permission_check(ActivityDialogExcel.this, permission.WRITE_EXTERNAL_STORAGE);
		int readCheck = UtilsFunction.permission_check(ActivityDialogExcel.this, permission.READ_EXTERNAL_STORAGE);
		
		if (storageCheck == 1 && readCheck == 1){
			init_folder_create(true);

		} else {
			Intent intent = new Intent(ActivityDialogExcel.this, ActivityDialogConfirm.class);
			
			intent.putExtra("kind", 51);
			intent.putExtra("content", "엑셀파일을 확인을 위해");
			startActivityForResult(intent, 55);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
		case R.id.RelativeLayout_back:
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;

		case R.id.RelativeLayout_ok:
			// Only regular files directly in the folder are collected, with no recursion into
			// subfolders; listFiles returns null when the folder is missing or unreadable, so that
			// case leaves the list empty.
			File file = new File(AppConst.SDCardWordList);
			File[] listFiles = file.listFiles();
			
			ArrayList<String> plist_excel_list = new ArrayList<String>();
	        
	        if(listFiles != null) {
	            for(int i=0;i<listFiles.length;i++) {
	        		if (listFiles[i].isDirectory() == false) {
	        			String tmp_name = listFiles[i].getName();
	        			
	        			if (tmp_name.endsWith("xlsx") || tmp_name.endsWith("xls")) {
	        				plist_excel_list.add(tmp_name);
	        			}
	        		}
	            }
	        }
	        
	        // With no matching files the user gets a toast instead of an empty picker.
	        if (plist_excel_list.size() == 0) {
                Toast.makeText(ActivityDialogExcel.this, AppConst.SDCardWordList+" 경로에 엑셀 파일이 없습니다." , Toast.LENGTH_LONG).show();
            } else {
	        
	            intent = new Intent(ActivityDialogExcel.this, ActivityDialogExcelList.class);
				intent.putStringArrayListExtra("plist_excel_list", plist_excel_list);
				// The picker answers with result code 2, which onActivityResult handles.
				startActivityForResult(intent, 2);
            }
	        
			break;

		case R.id.btn_excel_format_down:
			// The argument false selects the template-download branch of doInBackground.
			new ExcleFileDownWordTask().execute(false);
			break;

		case R.id.btn_excel_email_send:
			final String get_Email = edit_Email.getText().toString();
			
			// An empty field gets a toast near the top of the screen, and focus moves back to the
			// field before the task is ever started.
			if (get_Email.length() == 0) {
				Toast t = Toast.makeText(ActivityDialogExcel.this, "이메일을 입력해주세요.",
						Toast.LENGTH_SHORT);
				int vOffset = 400;
				t.setGravity(Gravity.TOP, 0, vOffset); 
				t.show(); 
				
				edit_Email.requestFocus();
				break;
			}
			
			if (UtilsFunction.isValidEmail(get_Email) == false) {
				Toast t = Toast.makeText(ActivityDialogExcel.this,
						"이메일 형식이 아닙니다.", Toast.LENGTH_SHORT);
				int vOffset = 400; 
				t.setGravity(Gravity.TOP, 0, vOffset); 
				t.show(); 
				
				break;
			}
			
			// True makes the task post the address so the file is sent by email instead of being
			// downloaded.
			new ExcleFileDownWordTask().execute(true);
			break;
		}
	}
	
	/**
	 * Result codes: 1 means success, -99 means no network, 97 means the folder could not be
	 * created, and 4 means the download failed; any other code comes from the UtilsFunction status
	 * or exception helpers.
	 */
	class ExcleFileDownWordTask extends AsyncTask<Boolean, Void, Integer> {
		boolean is_email = false;
		String reason_fail = "";
		/**
		 * Read in the field initializer, which runs when the task is constructed in onClick on the
		 * main thread, so doInBackground never touches the EditText.
		 */
		final String get_email = edit_Email.getText().toString();
		
		@Override
		protected void onPreExecute() {
			// A progress dialog failure is swallowed so the request still runs.
			try {
				if (pDialog != null && pDialog.isShowing() == false
						&& isFinishing() == false ) {

					pDialog.show();
				}
			} catch (IllegalArgumentException ie) {

			} catch (Exception e) {

			}
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Boolean... arg) {
			
			// This returns before is_email is assigned, which is harmless because onPostExecute
			// reads is_email only for result 1.
			if (UtilsFunction.isNetworkAvailable() == false){
				return -99;
			}
			
			// Passing false makes a missing folder return 97 rather than show a toast from this
			// background thread.
			int init_check = init_folder_create(false);
			if (init_check != 1){
				return init_check;
			}
			
			is_email = arg[0];
			
			ArrayList<String> col = new ArrayList<String>();
			ArrayList<Object> value = new ArrayList<Object>();
			
			// The col and value lists are parallel, so the same index pairs a key with its value;
			// for example, the email request sends user_email=<address> and action=send_excel.
			if (is_email){
				value.add(get_email);
				col.add("user_email");
				
				value.add("send_excel");
				col.add("action");
				
			} else {
				value.add("get_excel");
				col.add("action");
			}
			
			int result_code;
			
			JSONObject jsonObject = null;

			try {
				AppJson jp = new AppJson("http://api.example/do.php", col, value, 3000, 5000);
				jsonObject = jp.getJSONObject();
				if (jsonObject.getString("status").equals("1")) {
					
					if (is_email){
						result_code = 1;
						
					} else {
						JSONObject response = jsonObject.getJSONObject("response");
						
						// Set before the download so that only a failed download lowers it to 4.
						result_code = 1;
						
						final String excel_url = response.getString("excel_url");
						
						boolean success_down = UtilsFunction.FileDownload(excel_url, FileOutput+FileName);
						if (!success_down){
							result_code = 4;
						}
					}
					
				} else {
					
					// For any status other than "1", the helper returns a list whose first element
					// is the code and whose second is the text later shown for code 3.
					ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
					result_code = (Integer)result_info.get(0);
					reason_fail = (String)result_info.get(1);
				}

			} catch (JSONException e) {
				String tmp_error = e.toString();
				result_code = UtilsFunction.http_json_exception(tmp_error);

			} catch (Exception e) {
				String tmp_error = e.toString();
				result_code = UtilsFunction.http_exception(tmp_error, jsonObject);

			}
			return result_code;
		}

		@Override
		protected void onPostExecute(Integer result) {
			
			try {
				if (pDialog != null && pDialog.isShowing()
						&& isFinishing() == false) {

					pDialog.dismiss();
				}
			} catch (IllegalArgumentException ie) {

			} catch (Exception e) {

			}
			
			// The progress dialog is dismissed first, whatever the outcome.
			if (result != null) {
				if (result.intValue() == 1) {
					// A successful download opens a confirm dialog, while a successful email
					// request only shows a toast.
					if (is_email == false){
						Intent intent_success = new Intent(ActivityDialogExcel.this, ActivityDialogConfirm.class);
						intent_success.putExtra("kind", 48);
						startActivity(intent_success);
					} else {
						Toast t = Toast.makeText(ActivityDialogExcel.this, "이메일로 엑셀 파일을 보냈습니다.",
								Toast.LENGTH_SHORT);
						int vOffset = 400;
						t.setGravity(Gravity.TOP, 0, vOffset); 
						t.show(); 
					}

				} else if (result.intValue() == 3){
					Toast.makeText(ActivityDialogExcel.this, reason_fail, Toast.LENGTH_SHORT).show();
					
				} else if (result.intValue() == 4){
					Toast.makeText(ActivityDialogExcel.this, "엑셀 파일 다운에 오류가 있습니다. 다시 시도해주세요." , Toast.LENGTH_SHORT).show();
					
				} else if (result.intValue() == 97) {
					Toast.makeText(ActivityDialogExcel.this, getResources().getString(R.string.info_file_path_no_exist)+" 엑셀 파일을 다운로드를 할 수 없습니다. " + getResources().getString(R.string.info_ask_error), Toast.LENGTH_LONG).show();
					
				} else if (result.intValue() == 66 || result.intValue() == 77){
					// no message for these codes
				} else if (result.intValue() == -88){
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
					
					int http_error_code = (Integer)http_result_data.get(0);
					String http_error_msg = (String)http_result_data.get(1);
					
					Toast.makeText(ActivityDialogExcel.this, http_error_msg , Toast.LENGTH_SHORT).show();
					
				} else if (result.intValue() == -99) {
					Toast.makeText(ActivityDialogExcel.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
				} else {
					// Any unlisted code, and a null result, is passed to result_error along with
					// the activity and class names.
					UtilsFunction.result_error(result.toString(), activity_name, getClass().getSimpleName());
				}
			} else {
				UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
			}

			super.onPostExecute(result);
		}
	}
	
	/**
	 * Creates the app root folder before the word-list folder, because mkdir creates only one
	 * level and fails when the parent is missing. It returns 97 only when is_view is false and the
	 * folder is still absent; with is_view true it shows a toast instead and still returns 1.
	 */
	int init_folder_create(boolean is_view){
		String Folder0 = AppConst.SDPathAppName;
		String FullPath = FileOutput;
		
		File dirs0 = new File(Folder0);
		
		if (!dirs0.exists()){
			dirs0.mkdir();
		}
		
		File dirs1 = new File(FullPath);

		if (!dirs1.exists()){
			dirs1.mkdir();
		}
		
		if (!dirs1.exists()){
			if (is_view){
				Toast.makeText(ActivityDialogExcel.this, getResources().getString(R.string.info_file_path_no_exist)+" 엑셀파일 불러오기가 불가능 할 수 있습니다. " + getResources().getString(R.string.info_ask_error), Toast.LENGTH_LONG).show();
			} else {
				return 97;
			}
		}
		
		return 1;
	}
	
	/**
	 * Request code 0 matches the one used in onActivityResult; only when both permissions are
	 * granted is the folder created, and otherwise a confirm dialog is shown and this screen
	 * closes.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    switch (requestCode) {
	        case 0: {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED && grantResults[1] ==  PackageManager.PERMISSION_GRANTED) {
	            	init_folder_create(true);
	            	
	            } else {
	            	Intent intent = new Intent(ActivityDialogExcel.this, ActivityDialogConfirm.class);
					
					intent.putExtra("kind", 52);
					intent.putExtra("content", "엑셀파일을 불러올 수 없습니다.");
					startActivity(intent);
					finish();
	            }
	            return;
	        }
	    }
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent intent;
		
		// Branches on the result code set by the child activity, not on the request code; result 1
		// closes this dialog as well.
		switch (resultCode) {
	    case 1:
	    	finish();
	    	overridePendingTransition(R.anim.rightin, R.anim.rightout);
	        	break;
	        	
	    case 2:
	    	// The picker sends 88 for .xlsx, 99 for .xls and -99 for anything else.
	    	String tmpExcelName = data.getStringExtra("excel_file_name");
	    	
	    	int file_type = data.getIntExtra("file_type", -99);
	        
	        if (file_type == -99){
	            Toast.makeText(ActivityDialogExcel.this, "엑셀 파일이 아닙니다. 다시 시도해주세요." , Toast.LENGTH_SHORT).show();
	            
	        } else if (file_type == 88){
	            // Both Excel types open ActivityMyWordCreate with the same extras, and "kind"
	            // carries the type code so the editor can tell the formats apart.
	            intent = new Intent(ActivityDialogExcel.this, ActivityMyWordCreate.class);
	            intent.putExtra("ExcelName", tmpExcelName);
	            intent.putExtra("kind", file_type);
	            startActivityForResult(intent, 1);
	            overridePendingTransition(R.anim.leftin, R.anim.leftout);
	            
	        } else if (file_type == 99){
	            intent = new Intent(ActivityDialogExcel.this, ActivityMyWordCreate.class);
	            intent.putExtra("ExcelName", tmpExcelName);
	            intent.putExtra("kind", file_type);
	            startActivityForResult(intent, 1);
	            overridePendingTransition(R.anim.leftin, R.anim.leftout);
	            
	        } else {
	            // Any other type code gets a confirm dialog of kind 41.
	            intent = new Intent(ActivityDialogExcel.this, ActivityDialogConfirm.class);
				
	            intent.putExtra("kind", 41);
	            
	            startActivity(intent);
	        }
	    		break;
	    	
	    case 55:
        	// Runtime permission requests exist only from Android M onward, so older versions make
        	// no request here.
        	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
	    		requestPermissions(new String[] {permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE},
	    				0);
        	}
	    	break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
	    case KeyEvent.KEYCODE_VOLUME_UP:
	    	AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	        break;
	        
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	    	AudioManager mAudioManager1 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    	mAudioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	        break;
			      
	    case KeyEvent.KEYCODE_BACK:
	    	finish();
	    	overridePendingTransition(R.anim.rightin, R.anim.rightout);
	        break;
		}
		return true;
	}
}
