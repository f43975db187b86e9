/*
 * Downloads the sound files for one chapter's words into external storage while showing a dialog
 * with a progress bar that cannot be dismissed during the download. onCreate stops early unless
 * ActivityIntro.Appdown is set, then checks the storage permissions. When they are missing, it
 * opens a confirm dialog, and a result of 55 from it leads to the runtime permission request,
 * which ends in onRequestPermissionsResult calling init. init reads chapter_no and starts
 * DownLoadSoundTask. The task asks the server for a file list, streams each missing file to disk,
 * and publishes progress. The download_ing flag is set by the task and cleared in onPostExecute,
 * and onKeyDown reads it to keep Back from closing the dialog mid-download.
 */
package com.obnevan.amgigorae;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialogSoundDownload extends Activity {

	/**
	 * Name handed to the UtilsFunction error helpers in onPostExecute, alongside the task's own
	 * class name.
	 */
	final String activity_name = "ActivityDialogSoundDownload"; // 액티비티 이름
	ProgressBar progressBar_word_down;
	TextView txt_word_down_name , txt_word_count ,txt_speaker_name;
	/**
	 * True from onPreExecute until onPostExecute clears it; while true, the Back key only shows a
	 * wait message.
	 */
	boolean download_ing = false;
	/**
	 * Stays 0 when the intent lacks the extra, and init treats 0 as an invalid chapter and closes
	 * instead of downloading.
	 */
	int chapter_no = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// 레이아웃 지정
		setContentView(R.layout.activity_dialog_sound_download);
		
		// Turns on the platform's default StrictMode thread and VM policies for this screen.
		StrictMode.enableDefaults();
		
		// Without Appdown set, the dialog closes at once with no exit animation and none of the
		// setup below runs.
		if(ActivityIntro.Appdown == false){
			finish();
			overridePendingTransition(0, 0);
		}
		else{
			/************************************************
			 * 플러리 애널리틱스 관련
			 ************************************************/
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent( "sound_download" );  
			}

			// SD카드 파일 읽어오기 권한이 있는지 확인
			if(UtilsFunction.permission_check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 1 && UtilsFunction.permission_check(this, Manifest.permission.READ_EXTERNAL_STORAGE) == 1){
				init();
			}
			else{
				Intent intent2 = new Intent(this, ActivityDialogConfirm.class);
				intent2.putExtra("kind", 51);
				intent2.putExtra("content" , "음성 다운로드를 위해");
				startActivityForResult(intent2, 55);
			}
		}
	}
	
	
	/***********************************************************************************
	 * SD카드 읽어오기 권한이 있는지 여부 확인 후 허가하지 않았다면 사용자 허가 받기
	 * 사용자가 허가나 거부 하면 이 리스너 함수로 옴
	 ***********************************************************************************/
	@Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		
	    // Request code 0 matches the requestPermissions call in onActivityResult, where write
	    // comes first and read second, so grantResults[0] and [1] follow that order.
	    switch (requestCode) {
	        case 0: {
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					init();
	            } 
	            else {
					// On denial a kind 52 notice dialog opens and this one closes, since no file
					// could be saved.
					Intent intent2 = new Intent(this, ActivityDialogConfirm.class);
					intent2.putExtra("kind", 52);
					intent2.putExtra("content" , "다운로드가 불가합니다.");
					startActivity(intent2);
					finish();
	            }	
	            return;
	        }
	    }
	}
	
	/**********************************
	 * 엑티비티 시작시 설정 시작
	 **********************************/
	void init(){
		// 위젯 설정
		progressBar_word_down = (ProgressBar)findViewById(R.id.progressBar_word_down);
		txt_word_down_name = (TextView)findViewById(R.id.txt_word_down_name);
		txt_word_count = (TextView)findViewById(R.id.txt_word_count);
		txt_speaker_name = (TextView)findViewById(R.id.txt_speaker_name);
		
		// 인텐트 값 가져오기
		Intent get_intent = getIntent();
		chapter_no = get_intent.getIntExtra("chapter_no", 0);
		
		// The speaker name from the caller is shown in the header text while the download runs.
		txt_speaker_name.setText(get_intent.getStringExtra("speaker_name") + "님의 목소리 다운로드 중");
		
		// 목소리 다운을 하는건 데이터를 받아야 하니 스레드가 필요함
		if(chapter_no != 0){
			// The server request and file writes run on the AsyncTask worker thread; only the
			// progress and result callbacks touch the widgets.
			new DownLoadSoundTask().execute();
		}
		else{
			Toast.makeText(this , "챕터 선택이 잘못 되었습니다. 다시 시도해주세요." , Toast.LENGTH_SHORT).show();
			finish();
		}
		
		// setFinishOnTouchOutside exists from API 11, and setting it false keeps a tap outside the
		// dialog from closing it.
		if (Build.VERSION.SDK_INT >= 11) {
			this.setFinishOnTouchOutside(false);
		}
	}
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Acts only on a result code of 55; on API 23 and later it requests both storage
		// permissions under request code 0, and below 23 nothing further happens here.
		switch(resultCode){
        case 55:
        	// 마시멜로 이상에서는 권한을 받아야 함
        	if (Build.VERSION.SDK_INT >= 23) {
           		requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE , Manifest.permission.READ_EXTERNAL_STORAGE }, 0);
           	}
        	
        	break;
		}
		
    }
	
	/**************************************************************************************************************
	 * 음성 다운로드 스레드
	 **************************************************************************************************************/
	class DownLoadSoundTask extends AsyncTask<Void, String, Integer> {

		/**
		 * Filled only from network_status_0 when the server status is not "1", and shown as a
		 * toast for result 3.
		 */
		String reason_fail = "";
		/**
		 * Number of entries in the server's sound_file_list; onPostExecute shows a "no words"
		 * message when it is still 0 on success.
		 */
		int total_count = 0;
		int now_count = 0;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			download_ing = true;
			// The bar works in percent, so onProgressUpdate passes values from 0 to 100.
			progressBar_word_down.setMax(100);
		}

		@Override
		protected Integer doInBackground(Void... params) {

			// Codes used here are 1 for success, -99 for no network and 97 for a missing folder;
			// other values come from the UtilsFunction helpers and are all sorted out in
			// onPostExecute.
			Integer result = 0;

			// 네트워크 연결이 안되어 있으면 실행 안시킴
			if (!UtilsFunction.isNetworkAvailable()) {
				result = -99;
				return result;
			}
						
			
			//파라미터 설정
			ArrayList<String>  arr_column = new ArrayList<String>();
			// arr_column and value are parallel lists in which the nth column name pairs with the
			// nth value, so every add below goes to both in step.
			ArrayList<Object>  value = new ArrayList<Object>();  
		
			// 값 셋팅
			value.add("sound_download");
	 		arr_column.add("action");	

	 		// 만들기 일공 때와 패키지때를 구분한다.
			if(AppConst.select_create_type == 1){ // 만들기 일공일때
				
				/*******************************
				 * 다운받아야하는 단어 리스트 추출
				 *******************************/
				String word_no_list = "";
				ArrayList<String> arr_word_column = new ArrayList<String>();
     			arr_word_column.clear();
     			arr_word_column.add("word_no");
     			
     			MyWordDb mMyWordDBManager = new MyWordDb(ActivityDialogSoundDownload.this);
				// Reads word_no for every word of the selected deck and this chapter, sorted by
				// _id.
				List<Bundle> bundles_my_word = mMyWordDBManager.getDataFromDB("word",  arr_word_column ,"deck_no ="+AppConst.select_deck_no+" AND chapter_no="+chapter_no+" ORDER BY _id ASC");
				mMyWordDBManager.close();
				
				// This local count is separate from the task's total_count field, which is set
				// later from the server's list.
				int total_count = bundles_my_word.size();
				// Joins the word numbers with commas, so rows 5, 9 and 12 give "5,9,12"; with no
				// rows the list stays an empty string.
				for(int i=0;i<total_count;i++){
					if(word_no_list.length() == 0){
						word_no_list = bundles_my_word.get(i).getString(arr_word_column.get(0));
					}
					else{
						word_no_list += "," + bundles_my_word.get(i).getString(arr_word_column.get(0));
					}
				}
				
				value.add(word_no_list);
	 			arr_column.add("word_no_list");
				
			}
			else{ // 패키지 소리 다운일때
				// For the other create type, the server is given the chapter number, with
				// select_download_no sent under the name deck_no.
				value.add(Integer.toString(chapter_no));
	 			arr_column.add("chapter_no");
	 			value.add(Integer.toString(AppConst.select_download_no));
		 		arr_column.add("deck_no");
			}
			// The speaker number is sent whichever branch ran.
			value.add(Integer.toString(AppConst.select_speaker_no_select));
	 		arr_column.add("speaker_no");

			// json 파싱 및 서버 접속 데이터
			Integer connect_timeout = 3000; // 연결 타임아웃 시간(3초)
			Integer read_timeout = 5000; // 읽기 타임아웃 시간(5초)
			JSONObject json_data = null;
			
			try {
				AppJson appjson = new AppJson("http://api.wordapp.example/do.php", arr_column, value , connect_timeout , read_timeout);
				// A status of "1" means success, and any other status goes to network_status_0 for
				// a code and a message.
				json_data = appjson.getJSONObject();

				// json 데이터 가져오기 성공
				if(json_data.getString("status").equals("1")){

					JSONObject response_json = json_data.getJSONObject("response");
					JSONArray 	data_list = response_json.getJSONArray("sound_file_list");
					// Stored in the field rather than a local so that onPostExecute can tell an
					// empty list from a filled one.
					this.total_count = data_list.length();
					
					if(data_list != null && total_count != 0){
						
						String word_name = "";
						String file_path_sever ="";
						String file_path_sdcard ="";
						URL url;
						URLConnection conn;
						
						// 단어 음성 파일 다운 포맷 가져오기
						String sound_file_first_name = UtilsFunction.getFileSaveName("sound" , AppConst.select_create_type , AppConst.select_group_no , AppConst.select_download_no , AppConst.select_speaker_no_select);
						String SDPathAppName = AppConst.SDPathAppName;
						String SDCardBasicMp3 = AppConst.SDCardBasicMp3;
						
						File _file = null;
						File FileBasicMp3 = null;
						
						// 해당 이름으로 저장될 폴더명 확인후 해당 폴더가 없으면 생성함
						_file = new File(SDPathAppName);
						// Folders are made only when absent; the result of mkdir is not read, and
						// the existence check further down decides whether saving is possible.
						if(!_file.exists())
						{
							_file.mkdir();
						}
						
						FileBasicMp3 = new File(SDCardBasicMp3);
						// 해당 이름으로 저장될 폴더명 확인후 해당 폴더가 없으면 생성함
						if(!FileBasicMp3.exists())
						{
							FileBasicMp3.mkdir();
						}
						
						
						
						// 생성 후에도 저장할 폴더가 없으면 다운로드 불가
						if(!FileBasicMp3.exists()){ 
							// Returns before any download starts, and onPostExecute shows a folder
							// error and closes.
							result = 97;
							return result;
						}
						
						for (int i = 0; i < this.total_count; i++) {
							now_count = i+1;
							// For example, word_no 42 yields the prefix followed by "42._mp3".
							file_path_sdcard = sound_file_first_name + data_list.getJSONObject(i).getInt("word_no")+"._mp3";
							file_path_sever = data_list.getJSONObject(i).getString("word_sound_url");
							word_name = data_list.getJSONObject(i).getString("word_name");

							File file = new File(file_path_sdcard);
							// Files already on disk are skipped, so a rerun fetches only what is
							// missing, while the progress count still includes the skipped ones.
							if(!file.exists()){ // 해당 위치에 파일이 없으면 다운로드함
								InputStream input = null;
								OutputStream output = null;
								boolean download_complete = false;
								try {
									url = new URL(file_path_sever);
									conn = url.openConnection();
									// Uses the same 3 s connect and 5 s read limits as the list
									// request.
									conn.setConnectTimeout(connect_timeout);
									conn.setReadTimeout(read_timeout);
									conn.setUseCaches(false);
									conn.setDefaultUseCaches(false);
									
									input = conn.getInputStream();
									output = new FileOutputStream(file_path_sdcard);
									byte[] buffer = new byte[8192]; //8k씩 받기
									int len = -1;
									// Copies in 8 KB chunks until read returns -1 at the end of
									// the stream.
									while ((len = input.read(buffer)) != -1) {
									   output.write(buffer, 0, len);
									}
									// Reached only after the whole stream was copied without an
									// exception.
									download_complete = true;
									
								}catch (SocketTimeoutException e) {
									e.printStackTrace();
								}catch (Exception e) {
									e.printStackTrace();
								}finally {
									try{
										if(output != null){
											output.flush();
											output.close();
										}
										if(input != null){
											input.close();
										}
									}catch (IOException e) {
										e.printStackTrace();
									}
									// Removes a partial file so that the exists check does not
									// skip it on the next run.
									if(!download_complete){
										file.delete();
									}
								}
							}
							
							// The percent is truncated, so 3 of 8 gives 37.5 and shows as 37; the
							// four strings are percent, current, total and word name, in the order
							// onProgressUpdate reads them.
							publishProgress( Integer.toString((int)(((double)now_count/(double)total_count)*(double)100)),  Integer.toString(now_count),  Integer.toString(total_count) ,  word_name);
						}
					}
					result = 1;
				}
				// status 가 0 일때 실패 이므로 error code 분석후 처리
				else{
					ArrayList<Object> result_arrlist = UtilsFunction.network_status_0(json_data);
					// network_status_0 returns its code at index 0 and its message at index 1.
					result = (Integer) result_arrlist.get(0);
					reason_fail = (String) result_arrlist.get(1);
				}
			}
			catch (JSONException e) {
				// JSON errors and all other exceptions are turned into result codes by the
				// UtilsFunction helpers.
				result = UtilsFunction.http_json_exception(e.toString());
			}  
			catch (Exception e) {
				result = UtilsFunction.http_exception(e.toString() , json_data);
			}   
			
			return result;
		}

		
		@Override
		protected void onPostExecute(Integer Result) {
			
			if (Result != null) {
				// download_ing is cleared only on a non-null result; a null result leaves it set.
				download_ing = false;
				
				// 성공
				if(Result == 1){

					if(this.total_count == 0){
						Toast.makeText(ActivityDialogSoundDownload.this, "단어가 없습니다.", Toast.LENGTH_SHORT).show();
					}
					else{
						Toast.makeText(ActivityDialogSoundDownload.this, getResources().getString(R.string.info_sound_down_complete), Toast.LENGTH_SHORT).show();
					}
					finish();
				}
				else if(Result == 3){////////////////////////////////////////////////실패1 사유입력
					// Result 3 shows the server's reason and leaves the dialog open.
					Toast.makeText(ActivityDialogSoundDownload.this, reason_fail , Toast.LENGTH_SHORT).show();
				}
				else if(Result == 97){	// 저장할 폴더가 없음
					Toast.makeText(ActivityDialogSoundDownload.this, 
							getResources().getString(R.string.info_file_path_no_exist) + " 다운로드를 할 수 업습니다. " + getResources().getString(R.string.info_ask_error), Toast.LENGTH_LONG).show();
					finish();
				}
				else if(Result == 66 || Result == 77){// 별도 처리 없음
					;
				}
				
				else if(Result == -88){	//json데이터 가져오기 실패
					ArrayList<Object> result_connect_error_arrlist = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
					int type = (Integer)result_connect_error_arrlist.get(0);
					String http_error_msg = (String) result_connect_error_arrlist.get(1);
					Toast.makeText(ActivityDialogSoundDownload.this, http_error_msg, Toast.LENGTH_SHORT).show();
				}
				else if(Result == -99){	//인터넷 연결상태가 아님
					Toast.makeText(ActivityDialogSoundDownload.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
				}
				else{ // 서버의 처리중에 문제생김
					// Any other code is passed as text to result_error with the activity and task
					// names.
					UtilsFunction.result_error(Integer.toString(Result), activity_name, getClass().getSimpleName());
				}
			}
			else{
				UtilsFunction.result_error("null", activity_name , getClass().getSimpleName());
			}
			super.onPostExecute(Result);
		}
		
		
		@Override
		protected void onProgressUpdate(String... progress) {
			// For example, 3 of 8 shows "3/8(37%)".
			txt_word_count.setText(progress[1] +"/"+progress[2] + "(" +progress[0] + "%" +")");
			progressBar_word_down.setProgress(Integer.parseInt(progress[0]));
			txt_word_down_name.setText(progress[3] +".mp3");
		}
	}
	
	
	
	/**********************************
	 * 키 동작
	 **********************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns true for every key, so keys not listed here are consumed without their default
        // action.
        switch (keyCode){
        case KeyEvent.KEYCODE_BACK:
        	// 다운로드 중에는 나가지지 않음
        	if(download_ing){
        		Toast.makeText(ActivityDialogSoundDownload.this, "다운로드 중입니다. 잠시만 기다려주세요.", Toast.LENGTH_SHORT).show();
        	}
        	else{
        		finish();
        	}
        	break;
       
        case KeyEvent.KEYCODE_VOLUME_UP:
        	// Because the key is consumed, the music stream volume is changed here directly, with
        	// the system volume UI shown.
        	AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        	break;
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	    	mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	    	mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	    	break;
        }
        return true;
    }
}
