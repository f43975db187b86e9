/*
 * Runs the settings screen of a word-deck app: it shows three lists (settings, information,
 * account), toggles two stored preferences, and starts background tasks that back up the local
 * decks to a server, restore them, refresh deck sound URLs and delete the account. Each network
 * action is an AsyncTask inner class that shares the progress dialog pDialog and the task_ing flag
 * with the activity, and most places that start a task check task_ing first. Dialog activities
 * started for a result send back a result code, and onActivityResult turns that code into one of
 * these tasks, a login screen or a permission request. A deck travels as one text record of
 * key=value fields joined by AppConst separators: the upload task builds it and the download task
 * parses it. Deck images travel beside it as a zip.
 */
package com.obnevan.amgigorae;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.AsyncTask.Status;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.obnevan.amgigorae.json.AppJsonMultipart;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.ZipUtils;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener. onClick handles the back menu and the retry text, and
 * onItemClick handles all three list views, which it tells apart by view id.
 */
public class ActivitySetting extends Activity implements OnClickListener, OnItemClickListener{
	/**
	 * Holds the most recent SettingTask so the progress dialog's cancel listener can reach a load
	 * that is still running.
	 */
	SettingTask aSettingTask = null;

	/**
	 * Row models for the three lists. SettingTask.onPostExecute clears and refills these same
	 * ArrayList objects, so the adapters, which were built around these references, only need
	 * notifyDataSetChanged to show new rows.
	 */
	ArrayList<PersonOne> plist_setting = new ArrayList<PersonOne>();
	ArrayList<PersonOne> plist_information = new ArrayList<PersonOne>();
	ArrayList<PersonOne> plist_login = new ArrayList<PersonOne>();

	PersonAdapterOne adapter_setting;
	PersonAdapterInformation adapter_information;
	PersonAdapterLogin adapter_login;

	ListView listview_setting;
	ListView listview_information;
	ListView listview_login;

	/**
	 * Static, so code outside this activity can request a reload. onResume reruns SettingTask
	 * while the flag is set and no task runs, and SettingTask.onPostExecute clears it.
	 */
	public static boolean UpdateSetting_detail = false;
	SharedPreferences settings;
	Editor editor;
	AppJson jp;

	CustomProgressDialog pDialog;

	RelativeLayout RelativeLayout_menu;
	RelativeLayout RelativeLayout_empty_setting_setting;
	TextView txt_again_setting_setting;
	TextView txt_empty_setting_setting;

	final String activity_name = "ActivitySetting";

	/**
	 * Filled from the server's sync object by SettingTask. A value of "0" makes the restore choice
	 * show a toast instead of downloading, while the empty default lets a download go ahead.
	 */
	String sync_available = "";
	/**
	 * Sent to the version screen as the "new_version" extra. It stays empty until a load with
	 * network succeeds.
	 */
	String new_version = "";

	/**
	 * Mirror the stored LOCK_SCREEN_DISPLAY and QUIZ_SOUND preferences. PersonAdapterOne reads
	 * these fields, not the row text, to choose the on or off image, so a toggle only needs to
	 * change the field and redraw.
	 */
	boolean lock_screen_display = false;
	boolean is_quiz_sound = false;
	/**
	 * Set in each task's onPreExecute and cleared when the task ends. onResume, the retry text and
	 * the dialog results check it so two network actions do not run at once.
	 */
	boolean task_ing = false;
	/**
	 * Becomes true after the first successful load has created the adapters. Later loads only
	 * notify them.
	 */
	boolean is_set_adapter = false;

	/**
	 * Finishes at once with no transition when ActivityIntro.Appdown is false. Otherwise it binds
	 * the views, lets cancelling the progress dialog stop a running SettingTask, and starts the
	 * first load.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting_setting);
		StrictMode.enableDefaults();

		if (!ActivityIntro.Appdown){
			finish();
			overridePendingTransition(0, 0);
		}else{
			if (getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent("setting_detail");
			}

			pDialog = CustomProgressDialog.buildDialog(this);

			RelativeLayout_menu = (RelativeLayout) findViewById(R.id.RelativeLayout_menu);
			RelativeLayout_empty_setting_setting = (RelativeLayout) findViewById(R.id.RelativeLayout_empty_setting_setting);
			RelativeLayout_menu.setOnClickListener(this);

			listview_setting = (ListView)findViewById(R.id.listview_setting);
			listview_setting.setOnItemClickListener(this);

			listview_information = (ListView)findViewById(R.id.listview_information);
			listview_information.setOnItemClickListener(this);

			txt_empty_setting_setting = (TextView) findViewById(R.id.txt_empty_setting_setting);
			txt_again_setting_setting = (TextView) findViewById(R.id.txt_again_setting_setting);

			listview_login = (ListView)findViewById(R.id.listview_login);
			listview_login.setOnItemClickListener(this);

			txt_again_setting_setting.setOnClickListener(this);

			// Only SettingTask can be stopped this way. The other tasks call setCancelable(false)
			// in onPreExecute, so the dialog cannot be dismissed while they change local or server
			// data.
			pDialog.setCancelable(true);
			pDialog.setOnCancelListener(new OnCancelListener(){
				public void onCancel(DialogInterface dialog){
					if (aSettingTask != null && aSettingTask.getStatus() == Status.RUNNING){
						aSettingTask.cancel(true);
					}
				}
			});

			// execute() runs onPreExecute on this thread before it returns, so task_ing is already
			// true when onResume follows. That stops onResume from starting a second load even
			// when UpdateSetting_detail is set.
			aSettingTask = new SettingTask();
			aSettingTask.execute();
		}
	}

	/**
	 * With true, the three lists show and the empty/retry panel hides; with false, the reverse.
	 * SettingTask calls it with its result, and onCancelled calls it with false.
	 */
	void loading_success(boolean visible){
		if (visible){
			listview_setting.setVisibility(View.VISIBLE);
			listview_information.setVisibility(View.VISIBLE);
			listview_login.setVisibility(View.VISIBLE);
			RelativeLayout_empty_setting_setting.setVisibility(View.GONE);
		}else{
			listview_setting.setVisibility(View.GONE);
			listview_information.setVisibility(View.GONE);
			listview_login.setVisibility(View.GONE);
			RelativeLayout_empty_setting_setting.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reruns the settings load when another screen raised UpdateSetting_detail and nothing is
	 * running. The call below registers this activity with the application object, and onPause and
	 * onDestroy clear it again.
	 */
	@Override
	public void onResume(){
		super.onResume();
		if (UpdateSetting_detail && !task_ing){
			aSettingTask = new SettingTask();
			aSettingTask.execute();
		}
		MyMultiDexApp.setKakaoCurrentActivity(this);
	}

	@Override
	public void onPause(){
		MyMultiDexApp.KakaoClearReferences(this);
		super.onPause();
	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		MyMultiDexApp.KakaoClearReferences(this);
	}

	/**
	 * The menu bar closes the screen with the slide-out animation that the back key also uses. The
	 * retry text restarts the load only while no task runs.
	 */
	public void onClick(View v){
		switch (v.getId()){
			case R.id.RelativeLayout_menu:
				finish();
				overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;
			case R.id.txt_again_setting_setting:
				if (!task_ing){
					aSettingTask = new SettingTask();
					aSettingTask.execute();
				}
			break;

		}
	}

	/**
	 * Dispatches on resultCode, not requestCode, because each dialog reports which follow-up to
	 * run. Code 8 opens login, 4 shows a confirm dialog of kind 23, 3 starts account withdrawal,
	 * 14 carries the chosen backup direction in the "method" extra, and 55 asks for storage
	 * permission.
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(resultCode){
			case 8: {
				Intent intent = new Intent(this, ActivityLogin.class);
				startActivity(intent);
				overridePendingTransition(R.anim.leftin, R.anim.leftout);
			}break;

			case 4:{
				Intent intent = new Intent(this, ActivityDialogConfirm.class);
				intent.putExtra("kind", 23);
				startActivity(intent);
			}break;

			case 3:{
				if (!task_ing){
					new UserWithdrawalTask().execute();
				}
			}break;

			case 14:{
				// The first method string starts UserSyncUploadTask and the second starts
				// UserSyncDownloadTask. Any other value does nothing.
				String method = data.getStringExtra("method");
				if (method.equals("내보내기")){
					if (!task_ing){
						new UserSyncUploadTask().execute();
					}
				}else if (method.equals("가져오기")){
					// A "0" kept from the last load means the server reported no stored backup, so
					// the download is skipped with a toast. A null or empty value still lets the
					// download run.
					if (sync_available != null && sync_available.equals("0")){
						Toast.makeText(this, "백업 데이터가 없습니다. ", Toast.LENGTH_SHORT).show();
					}else{
						if (!task_ing){
							new UserSyncDownloadTask().execute();
						}
					}
				}
			}break;

			case 55:{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					String[] permission_list = new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE,  Manifest.permission.READ_EXTERNAL_STORAGE};
					// Requests both storage permissions under request code 0, which
					// onRequestPermissionsResult matches to continue into backup_set. Below API 23
					// nothing is requested here.
					requestPermissions(permission_list, 0);
				}
			}break;
		}
    }

	/**
	 * Positions follow the order in which SettingTask.onPostExecute adds rows. The settings list
	 * holds lock screen, quiz sound, backup, text size and, for logged-in "join" accounts,
	 * password change. The information list holds inquiry, version and licenses. The account list
	 * holds withdrawal only when logged in.
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3){
		if (arg0.getId() == R.id.listview_setting) {
			switch (arg2){
				case 0:{
					// Flips the stored preference and the field together, then redraws so the
					// row's on/off image follows the field. The toggle image in PersonAdapterOne
					// runs the same flip, plus an analytics event.
					settings = getSharedPreferences("APP_SETTING_PREF", 0);
					editor = settings.edit();

					if (lock_screen_display){
						editor.putBoolean("LOCK_SCREEN_DISPLAY", false);
						lock_screen_display = false;
					}else{
						editor.putBoolean("LOCK_SCREEN_DISPLAY", true);
						lock_screen_display = true;
					}
					editor.commit();

					if (adapter_setting != null){
						adapter_setting. notifyDataSetChanged();
					}
				}break;

				case 1:{
					settings = getSharedPreferences("APP_SETTING_PREF", 0);
					editor = settings.edit();

					if (is_quiz_sound){
						editor.putBoolean("QUIZ_SOUND", false);
						is_quiz_sound = false;
					}else{
						editor.putBoolean("QUIZ_SOUND", true);
						is_quiz_sound = true;
					}
					editor.commit();

					if (adapter_setting != null){
						adapter_setting. notifyDataSetChanged();
					}
				}break;

				case 2:{
					// Both storage permissions must report 1 from permission_check, and the
					// network must be up, before the backup dialog opens. Without the permissions,
					// a dialog of kind 51 explains why; its result 55 leads to the permission
					// request.
					if (UtilsFunction.permission_check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 1 &&
						UtilsFunction.permission_check(this, Manifest.permission.READ_EXTERNAL_STORAGE) == 1){
						if (UtilsFunction.isNetworkAvailable()){
							backup_set();
						}else{
							Toast.makeText(ActivitySetting.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
						}
					}else{
						Intent intent = new Intent(this, ActivityDialogConfirm.class);
						intent.putExtra("kind", 51);
						intent.putExtra("content", "백업을 위해");
						startActivityForResult(intent, 55);
					}
				}break;

				case 3:{
					Intent intent = new Intent(this, ActivitySettingTextSize.class);
					startActivity(intent);
					overridePendingTransition(R.anim.leftin, R.anim.leftout);
				}break;

				case 4:{
					// loginNo 0 means no user is logged in. A two-button dialog of kind 22 is
					// shown instead, and its result 8 opens the login screen.
					if (AppConst.loginNo == 0){
						Intent intent = new Intent(this, ActivityDialogTwoButton.class);
						intent.putExtra("kind", 22);
						startActivityForResult(intent, 8);
					}else{
						// The password dialog is started for result 4. onActivityResult answers
						// that result with a confirm dialog.
						Intent intent = new Intent(this, ActivityDialogPassWordChange.class);
						startActivityForResult(intent, 4);
					}
				}break;
			}
		}else if (arg0.getId() == R.id.listview_information) {
			switch (arg2){
				case 0:{
					// The inquiry list also needs a login. Guests get the same kind 22 prompt that
					// leads to login.
					if (AppConst.loginNo == 0){
						Intent intent = new Intent(this, ActivityDialogTwoButton.class);
						intent.putExtra("kind", 22);
						startActivityForResult(intent, 8);
					}else{
						Intent intent = new Intent(this, ActivitySettingErrorReportList.class);
						startActivity(intent);
						overridePendingTransition(R.anim.leftin, R.anim.leftout);
					}
				}break;

				case 1:{
					Intent intent = new Intent(this, ActivitySettingVersion.class);
					intent.putExtra("new_version", new_version);
					startActivity(intent);
				}break;

				case 2:{
					Intent intent = new Intent(this, ActivitySettingAgreement.class);
					intent.putExtra("kind", 2);
					startActivity(intent);
					overridePendingTransition(R.anim.leftin, R.anim.leftout);
				}break;
			}
		}else if (arg0.getId() == R.id.listview_login) {
			switch (arg2){
				case 0:{
					if (AppConst.loginNo == 0){
						Intent intent = new Intent(this, ActivityDialogTwoButton.class);
						intent.putExtra("kind", 22);
						startActivityForResult(intent, 8);
					}else{
						// Dialog kind 3 asks for confirmation. A result of 3 starts
						// UserWithdrawalTask from onActivityResult.
						Intent intent = new Intent(this, ActivityDialogTwoButton.class);
						intent.putExtra("kind", 3);
						startActivityForResult(intent, 3);
					}
				}break;
			}
		}
	}

	/**
	 * Handles request 0 raised in onActivityResult case 55. With both permissions granted, the
	 * backup choice opens. Otherwise a notice dialog of kind 52 is shown and nothing is backed up.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		switch (requestCode){
			case 0:{
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED){
					backup_set();
				}else{
					Intent intent = new Intent(this, ActivityDialogConfirm.class);
					intent.putExtra("kind", 52);
					intent.putExtra("content", "백업이 불가합니다.");
					startActivity(intent);
				}
			}break;
		}
	}

	/**
	 * Resolves every entry name against the canonical destDir and throws IOException if any
	 * resolved path is neither that folder nor inside it. Nothing is extracted here. With destDir
	 * /x/deck, the entry "a.jpg" resolves to /x/deck/a.jpg and passes, while "../b.jpg" resolves
	 * to /x/b.jpg and throws.
	 */
	private void checkZipEntries(String zipPath, String destDir) throws IOException {
		File base = new File(destDir).getCanonicalFile();
		String basePath = base.getPath();
		// Appending the separator keeps a sibling folder such as /x/deck2 from passing a plain
		// prefix test against /x/deck.
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		ZipFile zipFile = new ZipFile(zipPath);
		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				String targetPath = new File(base, entries.nextElement().getName()).getCanonicalPath();
				if (!targetPath.equals(basePath) && !targetPath.startsWith(basePrefix)) {
					throw new IOException("Zip entry outside target folder");
				}
			}
		} finally {
			// Closing in finally releases the zip file whether the loop finishes or throws on an
			// entry.
			zipFile.close();
		}
	}

	/**
	 * Logged-in users get the three-button backup dialog (kind 11), which is given sync_available
	 * and returns its choice as result 14. Guests get the kind 22 login prompt, which returns 8.
	 */
	void backup_set(){
		if (AppConst.loginNo != 0){
			Intent intent = new Intent(this, ActivityDialogThreeButton.class);
			intent.putExtra("kind", 11);
			intent.putExtra("sync_available", sync_available);
			startActivityForResult(intent, 14);
		}else{
			Intent intent = new Intent(this, ActivityDialogTwoButton.class);
			intent.putExtra("kind", 22);
			startActivityForResult(intent, 8);
		}
	}

	/**
	 * Returns true for every key code, so no key reaches the default handling. Back closes the
	 * screen with the slide-out animation, and the volume keys step the music stream while showing
	 * the system volume UI.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		switch (keyCode){
			case KeyEvent.KEYCODE_BACK:
				finish();
				overridePendingTransition(R.anim.rightin, R.anim.rightout);
			return true;

			case KeyEvent.KEYCODE_VOLUME_UP:{
				AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			}return true;

			case KeyEvent.KEYCODE_VOLUME_DOWN:{
				AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			}return true;
		}
		return true;
	}

	/**
	 * Fetches the setting info from the server, then rebuilds the three row lists. The result is 1
	 * on success and also when there is no network, 3 with a server reason, -88 for a connection
	 * error and 77 for a silent outcome; any other code goes to result_error. The whole list
	 * screen depends on a result of 1.
	 */
	class SettingTask extends AsyncTask<Void, Void, Integer> {
		String reason_fail = "";
		String time = "";
		@Override
		protected void onPreExecute() {
			pDialog.setCancelable(true);

			// The dialog is shown only while the activity is not finishing. Any exception from
			// show is swallowed so the load still runs.
			try { if (pDialog != null && !pDialog.isShowing() && !isFinishing()){
				pDialog.show(); } }
			catch (IllegalArgumentException ex) {}
			catch (Exception e) {}
			finally{}

			task_ing = true;
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... inParam) {
			int result_code = 1;

			// With no network, the result stays 1. The lists are then built from the stored
			// preferences, with an empty backup time and whatever new_version already holds.
			if (UtilsFunction.isNetworkAvailable()){
				ArrayList<String> col	= new ArrayList<String>();
				ArrayList<Object> value	= new ArrayList<Object>();
				value.add("setting_info");
				col.add("action");

				JSONObject jsonObject = null;
				try {
					AppJson jp = new AppJson("http://api.wordnote.example/do.php", col, value, 3000, 5000);
					jsonObject = jp.getJSONObject();
					if (jsonObject.getString("status").equals("1")) {
						JSONObject response	= jsonObject.getJSONObject("response");
						JSONObject setting_info = response.getJSONObject("setting_info");
						// Sync data is read only for logged-in users whose response has a non-null
						// sync object. Its time becomes the backup row's text, and available feeds
						// sync_available.
						if (AppConst.loginNo != 0 && !setting_info.isNull("sync")){
							JSONObject sync	= setting_info.getJSONObject("sync");
							time = sync.getString("time");
							// The size value is not kept. A missing size key still throws
							// JSONException and fails the load.
							sync.getString("size");
							sync_available	= sync.getString("available");
						}
						new_version = setting_info.getString("new_version");
					} else{
						// For any status other than "1", network_status_0 returns a list holding
						// the result code first and the reason text second.
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						result_code	= (Integer)result_info.get(0);
						reason_fail	= (String)result_info.get(1);
					}
				} catch (JSONException e) { result_code	= UtilsFunction.http_json_exception(e.toString()); }
				catch (Exception e) { result_code = UtilsFunction.http_exception(e.toString(), jsonObject);}
			}else{
				result_code = 1;
			}

			// Returning null after a cancel does not reach onPostExecute: AsyncTask calls
			// onCancelled instead.
			return isCancelled() ? null : result_code;
		}

		@Override
		protected void onPostExecute(Integer result){
			try { if (pDialog != null && pDialog.isShowing() && !isFinishing()){
				pDialog.dismiss(); } }
			catch (IllegalArgumentException ex) {}
			catch (Exception e) {}
			finally{}

			task_ing = false;
			// Clears the reload request after every load outcome, so onResume does not loop on a
			// failed load.
			if (UpdateSetting_detail){
				UpdateSetting_detail = false;
			}

			if (result != null){
				if (result == 1){
					// Only a result of 1 shows the lists. Every other result shows the empty
					// panel, whose text the branches below may replace.
					loading_success(true);
				}else{
					loading_success(false);
				}

				if (result == 1){
					settings = getSharedPreferences("APP_SETTING_PREF", 0);
					// Both preferences default to true when they were never stored, so a new
					// install shows both toggles as on.
					lock_screen_display = settings.getBoolean("LOCK_SCREEN_DISPLAY", true);
					is_quiz_sound = settings.getBoolean("QUIZ_SOUND", true);

					plist_setting.clear();
					plist_information.clear();
					plist_login.clear();

					PersonOne p_setting;
					if (lock_screen_display){
						p_setting = new PersonOne("잠금화면에서 재생 단어 확인", "사용");
					}else{
						p_setting = new PersonOne("잠금화면에서 재생 단어 확인", "사용안함");
					}
					plist_setting.add(p_setting);

					PersonOne p_setting1;
					if (is_quiz_sound){
						p_setting1 = new PersonOne("퀴즈 효과음", "사용");
					}else{
						p_setting1 = new PersonOne("퀴즈 효과음", "사용안함");
					}
					plist_setting.add(p_setting1);

					// The backup row's second text is the server's sync time, which is empty for
					// guests or when no sync object came back.
					PersonOne p_setting2 = new PersonOne("단어장 백업", time);
					plist_setting.add(p_setting2);

					PersonOne p_setting3 = new PersonOne("단어 글씨 크기 변경", "");
					plist_setting.add(p_setting3);

					// The password row is added as position 4 only for logged-in accounts whose
					// loginType is "join", and onItemClick case 4 relies on that position.
					if (AppConst.loginNo != 0 && AppConst.loginType.equals("join")){
						PersonOne p_setting4 = new PersonOne("비밀번호 변경", "");
						plist_setting.add(p_setting4);
					}

					PersonOne p_information = new PersonOne("1:1문의", "");
					plist_information.add(p_information);

					PersonOne p_information1 = new PersonOne("버전정보", "");
					plist_information.add(p_information1);

					PersonOne p_information2 = new PersonOne("오픈소스 라이선스", "");
					plist_information.add(p_information2);

					// Guests get an empty account list, so the withdrawal row appears only when
					// someone is logged in.
					if (AppConst.loginNo != 0){
						PersonOne p_login = new PersonOne("회원탈퇴", "");
						plist_login.add(p_login);
					}

					// The first successful load binds adapters to the plist_ lists. Later loads
					// refill those same lists and only notify the adapters.
					if (!is_set_adapter){
						adapter_setting = new PersonAdapterOne(ActivitySetting.this, R.layout.main_setting_setting_event, plist_setting);
						listview_setting. setAdapter(adapter_setting);

						adapter_information = new PersonAdapterInformation(ActivitySetting.this, R.layout.main_setting_setting_event, plist_information);
						listview_information. setAdapter(adapter_information);

						adapter_login = new PersonAdapterLogin(ActivitySetting.this, R.layout.main_setting_setting_event, plist_login);
						listview_login. setAdapter(adapter_login);

						is_set_adapter = true;
					}else{
						if (adapter_setting != null){
							adapter_setting. notifyDataSetChanged();
						}

						if (adapter_information != null){
							adapter_information. notifyDataSetChanged();
						}

						if (adapter_login != null){
							adapter_login. notifyDataSetChanged();
						}
					}
				}else if (result == 3){
					// Result 3 shows the server's reason in the empty panel, and the retry text
					// stays available there.
					txt_empty_setting_setting.setText(reason_fail);
				}else if (result == -88){
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, this.getClass().getSimpleName());
					int http_error_type = (Integer)http_result_data.get(0);
					String http_error_msg = (String)http_result_data.get(1);
					txt_empty_setting_setting.setText(http_error_msg);
				}else if (result != 77){
					UtilsFunction.result_error(Integer.toString(result), activity_name, this.getClass().getSimpleName());
				}
			}else{
				UtilsFunction.result_error("null", activity_name, this.getClass().getSimpleName());
			}

			super.onPostExecute(result);
		}

		/**
		 * Runs instead of onPostExecute after the dialog cancels the task. It frees task_ing and
		 * switches to the empty panel with the cancel message so the user can retry.
		 */
		@Override
		protected void onCancelled(Integer integer) {
			super.onCancelled(integer);
			task_ing = false;
			txt_empty_setting_setting.setText(getResources().getString(R.string.info_loading_cancel));
			loading_success(false);
		}
	}

	/**
	 * Turns every local deck into one text record and posts it as a multipart request, with a zip
	 * of deck images when any were collected. The result is 1 on success, which reloads the
	 * settings to refresh the backup time, 10 when there are no decks, 3 with a server reason, -88
	 * for a connection error, -99 with no network, and 77 shown silently.
	 */
	class UserSyncUploadTask extends AsyncTask<Boolean, Integer, Integer>{
		String reason_fail = "";
		@Override
		protected void onPreExecute() {
			task_ing = true;
			pDialog.setCancelable(false);

			try { if (pDialog != null && !pDialog.isShowing() && !isFinishing()){
				pDialog.show(); } }
			catch (IllegalArgumentException ex) {}
			catch (Exception e) {}
			finally{}

			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Boolean... inParam) {
			int result_code = -1;

			if (UtilsFunction.isNetworkAvailable()){
				// A latest-study deck number of 0 is taken to mean there are no decks, so nothing
				// is built or sent.
				int latest_deck_no = UtilsFunction.getMyWordLatestStudy();

				if (latest_deck_no == 0){
					result_code = 10;
				}else{
					if (getResources().getInteger(R.integer.flurry_check_flag) == 1){
						FlurryAgent.logEvent("sync_upload");
					}

					String Folder_0 = AppConst.SDPathAppName;
					String Folder_2 = AppConst.SDCardTmpFolder;

					// mkdir creates one level only, so the app folder is made before the tmp
					// folder inside it.
					File file_0	= new File(Folder_0); if (!file_0.exists()) { file_0.mkdir(); }
					File file_2	= new File(Folder_2); if (!file_2.exists()) { file_2.mkdir(); }

					MyWordDb mMyWordDbManager = new MyWordDb(ActivitySetting.this);

					ArrayList<String> columnArray_main = new ArrayList<String>();
					columnArray_main.clear();
					columnArray_main.add("deck_no"); // 0
					columnArray_main.add("deck_name"); // 1
					columnArray_main.add("deck_content"); // 2
					columnArray_main.add("deck_image_thumbnail_url"); // 3
					columnArray_main.add("deck_image_basic_url"); // 4
					columnArray_main.add("deck_image_blur_url"); // 5
					columnArray_main.add("chapter_no_select"); // 6
					columnArray_main.add("speaker_no_all"); // 7
					columnArray_main.add("speaker_no_select"); // 8
					columnArray_main.add("image_support"); // 9
					columnArray_main.add("group_no"); // 10
					columnArray_main.add("download_no"); // 11
					columnArray_main.add("language1"); // 12
					columnArray_main.add("create_type"); // 13

					// Decks are read in latest_study ascending order, which sets their order in
					// the uploaded record and so their insert order on restore.
					List<Bundle> bundles_my_word_deck = mMyWordDbManager.getDataFromDB("deck", columnArray_main, "deck_no>=0"+" ORDER BY latest_study ASC");

					String upload_word_all = "";
					ArrayList<String> StringFileName	= new ArrayList<String>();

					String deck_no					= "";
					String deck_name				= "";
					String deck_description			= "";
					String deck_image_thumbnail_url	= "";
					String deck_image_basic_url		= "";
					String deck_image_blur_url		= "";
					String chapter_no_select		= "";
					String speaker_no_all			= "";
					String speaker_no_select		= "";
					String image_support			= "";
					String deck_group_no			= "";
					String deck_download_no			= "";
					String deck_language1			= "";
					String deck_create_type			= "";
					String deck_word_count			= "";

					String chapter_no_list				= "";
					String chapter_name_list			= "";
					String chapter_word_count_list		= "";
					String word_no_select_list			= "";
					String open_list					= "";
					String word_no_list					= "";
					String word_name_list				= "";
					String word_solution_list			= "";
					String word_pronunciation_list		= "";
					String word_image_thumbnail_url_list= "";
					String word_image_basic_url_list	= "";
					String is_right_list				= "";
					String bookmark_list				= "";

					int tmp_deck_word_count = 0;

					for (int i = 0, total_count = bundles_my_word_deck.size(); i < total_count; i++){
						deck_no						= bundles_my_word_deck.get(i).getString(columnArray_main.get(0));
						deck_name					= bundles_my_word_deck.get(i).getString(columnArray_main.get(1));
						deck_description			= bundles_my_word_deck.get(i).getString(columnArray_main.get(2));
						deck_image_thumbnail_url	= bundles_my_word_deck.get(i).getString(columnArray_main.get(3));
						deck_image_basic_url		= bundles_my_word_deck.get(i).getString(columnArray_main.get(4));
						deck_image_blur_url			= bundles_my_word_deck.get(i).getString(columnArray_main.get(5));
						chapter_no_select			= bundles_my_word_deck.get(i).getString(columnArray_main.get(6));
						speaker_no_all				= bundles_my_word_deck.get(i).getString(columnArray_main.get(7));
						speaker_no_select			= bundles_my_word_deck.get(i).getString(columnArray_main.get(8));
						image_support				= bundles_my_word_deck.get(i).getString(columnArray_main.get(9));
						deck_group_no				= bundles_my_word_deck.get(i).getString(columnArray_main.get(10));
						deck_download_no			= bundles_my_word_deck.get(i).getString(columnArray_main.get(11));
						deck_language1				= bundles_my_word_deck.get(i).getString(columnArray_main.get(12));
						deck_create_type			= bundles_my_word_deck.get(i).getString(columnArray_main.get(13));

						ArrayList<String> columnArray_sub 	= new ArrayList<String>();
						columnArray_sub.clear();
						columnArray_sub.add("chapter_no"); //0
						columnArray_sub.add("chapter_name"); //1
						columnArray_sub.add("word_no_select"); //2
						columnArray_sub.add("open"); //3

						List<Bundle> bundles_my_word_chapter = mMyWordDbManager.getDataFromDB("chapter", columnArray_sub, "deck_no="+deck_no+" ORDER BY chapter_no ASC");

						String chapter_no				= "";

						ArrayList<String> chapter_no_one				= new ArrayList<String>();
						ArrayList<String> chapter_name_one				= new ArrayList<String>();
						ArrayList<String> chapter_word_count_one		= new ArrayList<String>();
						ArrayList<String> word_no_select_one			= new ArrayList<String>();
						ArrayList<String> open_one						= new ArrayList<String>();
						ArrayList<String> word_no_one					= new ArrayList<String>();
						ArrayList<String> word_name_one					= new ArrayList<String>();
						ArrayList<String> word_solution_one				= new ArrayList<String>();
						ArrayList<String> word_pronunciation_one		= new ArrayList<String>();
						ArrayList<String> word_image_thumbnail_url_one 	= new ArrayList<String>();
						ArrayList<String> word_image_basic_url_one		= new ArrayList<String>();
						ArrayList<String> is_right_one					= new ArrayList<String>();
						ArrayList<String> bookmark_one					= new ArrayList<String>();

						ArrayList<String> columnArray_word 	= new ArrayList<String>();
						columnArray_word.clear();
						columnArray_word.add("word_no"); //0
						columnArray_word.add("word_name"); //1
						columnArray_word.add("word_solution"); //2
						columnArray_word.add("word_pronunciation"); //3
						columnArray_word.add("word_image_thumbnail_url"); //4
						columnArray_word.add("word_image_basic_url"); //5
						columnArray_word.add("is_right"); //6
						columnArray_word.add("bookmark"); //7

						tmp_deck_word_count = 0;

						// For each chapter, its words are read in _id order and counted.
						// Per-chapter counts go to chapter_word_count_one and the running total to
						// tmp_deck_word_count. Chapters with 3 and 2 words give counts "3" and "2"
						// and a deck total of 5; the download uses these to slice the flat word
						// lists back into chapters.
						for (int j = 0; j < bundles_my_word_chapter.size(); j++){
							chapter_no = bundles_my_word_chapter.get(j).getString(columnArray_sub.get(0));
							chapter_no_one.add(chapter_no);

							chapter_name_one.add(bundles_my_word_chapter.get(j).getString(columnArray_sub.get(1)));
							word_no_select_one.add(bundles_my_word_chapter.get(j).getString(columnArray_sub.get(2)));
							open_one.add(bundles_my_word_chapter.get(j).getString(columnArray_sub.get(3)));

							List<Bundle> bundles_my_word = mMyWordDbManager.getDataFromDB("word", columnArray_word, "deck_no="+deck_no+" AND chapter_no="+chapter_no+" ORDER BY _id ASC");

							chapter_word_count_one.add(Integer.toString(bundles_my_word.size()));

							for (int k = 0; k < bundles_my_word.size(); k++){
								word_no_one.add(bundles_my_word.get(k).getString(columnArray_word.get(0)));
								word_name_one.add(bundles_my_word.get(k).getString(columnArray_word.get(1)));
								word_solution_one.add(bundles_my_word.get(k).getString(columnArray_word.get(2)));
								word_pronunciation_one.add(bundles_my_word.get(k).getString(columnArray_word.get(3)));
								word_image_thumbnail_url_one.add(bundles_my_word.get(k).getString(columnArray_word.get(4)));
								word_image_basic_url_one.add(bundles_my_word.get(k).getString(columnArray_word.get(5)));
								is_right_one.add(bundles_my_word.get(k).getString(columnArray_word.get(6)));
								bookmark_one.add(bundles_my_word.get(k).getString(columnArray_word.get(7)));
								tmp_deck_word_count++;
							}
						}

						// deck_no is prefixed like the other fields but left out of deck_word_all,
						// so the record carries no local deck number. On restore, new numbers come
						// from the insert.
						deck_no 					= "deck_no="+deck_no;
						deck_name					= "deck_name="+deck_name;
						deck_description 			= "deck_description="+deck_description;

						// Only decks whose create type passes getCreateTypeMyCreate and that have
						// a thumbnail name send images. Local image files are stored with ".jpg"
						// replaced by "._jpg". Copies go to the tmp folder under the plain name,
						// and only when all three files exist.
						if (UtilsFunction.getCreateTypeMyCreate(Integer.parseInt(deck_create_type)) && deck_image_thumbnail_url.length() != 0){
							String file_path_thumbnail 	= AppConst.SDCardImageDeck+deck_image_thumbnail_url.replace(".jpg", "._jpg");
							String file_path_basic 		= AppConst.SDCardImageDeck+deck_image_basic_url.replace(".jpg", "._jpg");
							String file_path_blur 		= AppConst.SDCardImageDeck+deck_image_blur_url.replace(".jpg", "._jpg");

							File file_thumbnail = new File(file_path_thumbnail);
							File file_basic 	= new File(file_path_basic);
							File file_blur 		= new File(file_path_blur);

							if (file_thumbnail.exists() && file_basic.exists() && file_blur.exists()){
								String file_path_copy = AppConst.SDCardTmpFolder + deck_image_thumbnail_url;
								UtilsFunction.copyFile(file_thumbnail, file_path_copy);
								StringFileName.add(file_path_copy);

								file_path_copy = AppConst.SDCardTmpFolder + deck_image_basic_url;
								UtilsFunction.copyFile(file_basic, file_path_copy);
								StringFileName.add(file_path_copy);

								file_path_copy = AppConst.SDCardTmpFolder + deck_image_blur_url;
								UtilsFunction.copyFile(file_blur, file_path_copy);
								StringFileName.add(file_path_copy);
							}
						}

						deck_image_thumbnail_url	= "deck_image_thumbnail_url="+deck_image_thumbnail_url;
						deck_image_basic_url 		= "deck_image_basic_url="+deck_image_basic_url;
						deck_image_blur_url 		= "deck_image_blur_url="+deck_image_blur_url;

						chapter_no_select		= "chapter_no_select="+chapter_no_select;
						speaker_no_all			= "speaker_no_all="+speaker_no_all;
						speaker_no_select		= "speaker_no_select="+speaker_no_select;
						image_support			= "image_support="+image_support;
						deck_group_no			= "deck_group_no="+deck_group_no;
						deck_download_no 		= "deck_download_no="+deck_download_no;
						deck_language1 			= "deck_language1="+deck_language1;
						deck_create_type 		= "deck_create_type="+deck_create_type;
						deck_word_count			= "deck_word_count="+Integer.toString(tmp_deck_word_count);

						// Each list is joined with separator_content, and the download splits on
						// the same constant. An empty list joins to an empty value.
						chapter_no_list				= "chapter_no_list="+TextUtils.join(AppConst.separator_content, chapter_no_one);
						chapter_name_list			= "chapter_name_list="+TextUtils.join(AppConst.separator_content, chapter_name_one);
						chapter_word_count_list		= "chapter_word_count_list="+TextUtils.join(AppConst.separator_content, chapter_word_count_one);
						word_no_select_list			= "word_no_select_list="+TextUtils.join(AppConst.separator_content, word_no_select_one);
						open_list 					= "open_list="+TextUtils.join(AppConst.separator_content, open_one);
						word_no_list 				= "word_no_list="+TextUtils.join(AppConst.separator_content, word_no_one);
						word_name_list 				= "word_name_list="+TextUtils.join(AppConst.separator_content, word_name_one);
						word_solution_list 			= "word_solution_list="+TextUtils.join(AppConst.separator_content, word_solution_one);
						word_pronunciation_list 	= "word_pronunciation_list="+TextUtils.join(AppConst.separator_content, word_pronunciation_one);
						word_image_thumbnail_url_list="word_image_thumbnail_url_list="+TextUtils.join(AppConst.separator_content, word_image_thumbnail_url_one);
						word_image_basic_url_list 	= "word_image_basic_url_list="+TextUtils.join(AppConst.separator_content, word_image_basic_url_one);
						is_right_list 				= "is_right_list="+TextUtils.join(AppConst.separator_content, is_right_one);
						bookmark_list 				= "bookmark_list="+TextUtils.join(AppConst.separator_content, bookmark_one);

						// Fields are joined with separator_parameter as key=value pairs. The
						// download looks each one up by key after splitting on that separator and
						// on the first "=", so field order does not matter to it.
						String deck_word_all = deck_name+AppConst.separator_parameter+
							deck_description+AppConst.separator_parameter+
							deck_image_thumbnail_url+AppConst.separator_parameter+
							deck_image_basic_url+AppConst.separator_parameter+
							deck_image_blur_url+AppConst.separator_parameter+

							chapter_no_select+AppConst.separator_parameter+
							speaker_no_all+AppConst.separator_parameter+
							speaker_no_select+AppConst.separator_parameter+
							image_support+AppConst.separator_parameter+

							deck_group_no+AppConst.separator_parameter+
							deck_download_no+AppConst.separator_parameter+
							deck_language1+AppConst.separator_parameter+
							deck_create_type+AppConst.separator_parameter+
							deck_word_count+AppConst.separator_parameter+

							chapter_no_list+AppConst.separator_parameter+
							chapter_name_list+AppConst.separator_parameter+
							chapter_word_count_list+AppConst.separator_parameter+
							word_no_select_list+AppConst.separator_parameter+
							open_list+AppConst.separator_parameter+

							word_no_list+AppConst.separator_parameter+
							word_name_list+AppConst.separator_parameter+
							word_solution_list+AppConst.separator_parameter+
							word_pronunciation_list+AppConst.separator_parameter+
							word_image_thumbnail_url_list+AppConst.separator_parameter+
							word_image_basic_url_list+AppConst.separator_parameter+
							is_right_list+AppConst.separator_parameter+
							bookmark_list;

						// The first deck starts the text and later decks follow after
						// separator_deck, which the download tokenizes on first.
						if (upload_word_all.length() == 0){
							upload_word_all = deck_word_all;
						}else{
							upload_word_all += AppConst.separator_deck+deck_word_all;
						}
					}
					// The database is closed once all decks are read, before the slow network
					// request starts.
					mMyWordDbManager.close();

					JSONObject jsonObject = null;
					try {
						ArrayList<String> type 		= new ArrayList<String>();
						ArrayList<String> col		= new ArrayList<String>();
						ArrayList<Object> value	= new ArrayList<Object>();

						value.add("sync_upload");
						col.add("action");
						type.add("string");

						value.add(upload_word_all);
						col.add("deck_data");
						type.add("string");

						// The zip part is added only when image copies were collected. Otherwise
						// the request carries just the action and deck_data.
						if (StringFileName.size() != 0){
							String FinalZip = AppConst.SDCardTmpFolder+"sync_image.zip";
							ZipUtils.zipSelectFile(StringFileName, FinalZip);

							value.add(FinalZip);
							col.add("zip_file");
							type.add("file");
						}

						AppJsonMultipart jsonJp 	= new AppJsonMultipart("https://api.wordnote.example/do.php", type, col, value);
						jsonObject 					= jsonJp.getJSONObject();
						if (jsonObject.getString("status").equals("1")) {
							result_code = 1; //네트워크 성공
						} else{
							ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
							result_code	= (Integer)result_info.get(0);
							reason_fail	= (String)result_info.get(1);
						}
					} catch (JSONException e){ result_code = UtilsFunction.http_json_exception(e.toString());
					} catch (Exception e) { result_code = UtilsFunction.http_exception(e.toString(), jsonObject); }

					// This runs outside the try, so the image copies and the zip are deleted from
					// the tmp folder whatever the upload result.
					UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder);
				}
			}else{
				result_code = -99; //인터넷 Error
			}
			return result_code;
		}

		@Override
		protected void onPostExecute(Integer result){
			try { if (pDialog != null && pDialog.isShowing() && !isFinishing()){
				pDialog.dismiss(); }}
			catch (IllegalArgumentException ex) {}
			catch (Exception e) {}
			finally{}

			task_ing = false;

			if (result != null){
				// After a successful backup, SettingTask reloads so the backup row shows the new
				// sync time from the server.
				if (result == 1){
					Toast.makeText(ActivitySetting.this, "백업이 완료되었습니다.", Toast.LENGTH_SHORT).show();
					aSettingTask = new SettingTask();
					aSettingTask.execute();
				}else if (result == 3){
					Toast.makeText(ActivitySetting.this, reason_fail, Toast.LENGTH_SHORT).show();
				}else if (result == 10){
					Toast.makeText(ActivitySetting.this, "백업할 단어장이 없습니다.", Toast.LENGTH_SHORT).show();
				}else if (result == -88){
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, this.getClass().getSimpleName());
					int http_error_type = (Integer)http_result_data.get(0);
					String http_error_msg = (String)http_result_data.get(1);
					Toast.makeText(ActivitySetting.this, http_error_msg, Toast.LENGTH_SHORT).show();
				}else if (result == -99){
					Toast.makeText(ActivitySetting.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
				}else if (result != 77){
					UtilsFunction.result_error(Integer.toString(result), activity_name, this.getClass().getSimpleName());
				}
			}else{
				UtilsFunction.result_error("null", activity_name, this.getClass().getSimpleName());
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Fetches the stored backup, checks and unzips its deck images, then replaces the local word
	 * tables with the decks from deck_data. onPostExecute reads the result as 1 for success, 3 for
	 * a server reason, 4 and 5 for database and parsing errors, -88 for a connection error, -99
	 * for no network and 77 as silent.
	 */
	class UserSyncDownloadTask extends AsyncTask<Void, Void, Integer>{
		String reason_fail = "";
		@Override
		protected void onPreExecute() {
			task_ing = true;
			pDialog.setCancelable(false);

			try { if (pDialog != null && !pDialog.isShowing() && !ActivitySetting.this.isFinishing()){
				pDialog.show(); }}
			catch (IllegalArgumentException ex) {}
			catch (Exception e) {}
			finally{}

			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... inParam) {
			int result_code = -1;
			if (UtilsFunction.isNetworkAvailable()){
				if (getResources().getInteger(R.integer.flurry_check_flag) == 1){
					FlurryAgent.logEvent("sync_download");
				}

				ArrayList<String> col	= new ArrayList<String>();
				ArrayList<Object> value	= new ArrayList<Object>();
				value.add("sync_download");
				col.add("action");

				JSONObject jsonObject = null;
				MyWordDb mMyWordDbManager = null;
				try {
					// The client is stored in the activity-wide jp field rather than a local
					// variable.
					jp = new AppJson("https://api.wordnote.example/do.php", col, value, 3000, 10000);
					jsonObject = jp.getJSONObject();
					if (jsonObject.getString("status").equals("1")) {
						HashMap<String, String> sync_name_list			= new HashMap<String, String>();

						JSONObject response 					= jsonObject.getJSONObject("response");

						String deck_data 	= response.getString("deck_data");
						String zip_url 		= response.getString("zip_url");
						// An empty zip_url means the backup has no images. The folders are created
						// from the outer one inward because mkdir makes one level at a time.
						if (zip_url.length() != 0){
							String Folder_0 = AppConst.SDPathAppName;
							String Folder_1 = AppConst.SDCardTmpFolder;
							String Folder_3 = AppConst.SDCardImageFolder;
							String Folder_4 = AppConst.SDCardImageDeck;

							File file_0		= new File(Folder_0); if (!file_0.exists()) { file_0.mkdir(); }
							File file_1		= new File(Folder_1); if (!file_1.exists()) { file_1.mkdir(); }
							File file_3		= new File(Folder_3); if (!file_3.exists()) { file_3.mkdir(); }
							File file_4		= new File(Folder_4); if (!file_4.exists()) { file_4.mkdir(); }

							UtilsFunction.FileDownload(zip_url, AppConst.SDCardTmpFolder+"sync_image.zip");
							// The entry check runs before unzip. An entry that resolves outside
							// SDCardImageDeck throws IOException, which is caught below as a
							// general exception, so nothing is unzipped and the tables are left
							// untouched.
							checkZipEntries(AppConst.SDCardTmpFolder+"sync_image.zip", AppConst.SDCardImageDeck);
							// Unzip gets the same ".jpg" and "._jpg" pair that the upload uses to
							// find its local image files.
							ZipUtils.unzip(AppConst.SDCardTmpFolder+"sync_image.zip", AppConst.SDCardImageDeck, false, ".jpg", "._jpg");
						}

						// The returned array is discarded. The call only ensures that a missing or
						// non-array word_list throws JSONException before any table is touched.
						response.getJSONArray("word_list");
						// parse every deck once before the local word book is replaced
						for (int pass = 0; pass < 2; pass++){
						// Pass 0 only parses, so a malformed deck (a bad number, an index past a
						// short list, a token without "=") throws before deleteAndCreateAllTable
						// runs. Pass 1 opens the database, wipes the tables and inserts.
						if (pass == 1){
							mMyWordDbManager = new MyWordDb(ActivitySetting.this);
							mMyWordDbManager.deleteAndCreateAllTable();
						}
						StringTokenizer st_deck 		= new StringTokenizer(deck_data, AppConst.separator_deck);

						while (st_deck.hasMoreTokens()){
							String deck_data_one = st_deck.nextToken();

							// each deck is a list of key=value parameters
							StringTokenizer st_parameter	= new StringTokenizer(deck_data_one, AppConst.separator_parameter);
							// The count is taken before the loop because nextToken consumes
							// tokens. Separators are single characters to StringTokenizer, and
							// empty tokens are skipped.
							int parameter_count 			= st_parameter.countTokens();

							for (int i = 0; i < parameter_count; i++){
								int	parameter_index_count 	= 0;
								String tmp_str 	= st_parameter.nextToken();
								// The split is at the first "=", so a value may itself contain
								// "=". A token with no "=" gives -1, and substring then throws,
								// which the outer catch handles.
								parameter_index_count	= tmp_str.indexOf("=");

								String tmp_key 		= tmp_str.substring(0, parameter_index_count);
								String tmp_value	= tmp_str.substring(parameter_index_count+1);
								// The map lives across all decks and is never cleared. Each deck
								// overwrites the keys it carries, and any key it lacks keeps the
								// previous deck's value.
								sync_name_list.put(tmp_key, tmp_value);
							}

							String deck_name				= sync_name_list.get("deck_name");
							String deck_description			= sync_name_list.get("deck_description");
							String deck_image_thumbnail_url	= sync_name_list.get("deck_image_thumbnail_url");
							String deck_image_basic_url		= sync_name_list.get("deck_image_basic_url");
							String deck_image_blur_url		= sync_name_list.get("deck_image_blur_url");
							String chapter_no_select		= sync_name_list.get("chapter_no_select");
							String speaker_no_all			= sync_name_list.get("speaker_no_all");
							String speaker_no_select		= sync_name_list.get("speaker_no_select");
							String image_support			= sync_name_list.get("image_support");

							String deck_group_no			= sync_name_list.get("deck_group_no");
							String deck_download_no			= sync_name_list.get("deck_download_no");
							String deck_language1 			= sync_name_list.get("deck_language1");
							String deck_create_type 		= sync_name_list.get("deck_create_type");
							String deck_word_count			= sync_name_list.get("deck_word_count");

							String chapter_no_list			= sync_name_list.get("chapter_no_list");
							String chapter_name_list		= sync_name_list.get("chapter_name_list");
							String chapter_word_count_list	= sync_name_list.get("chapter_word_count_list");
							String word_no_select_list		= sync_name_list.get("word_no_select_list");
							String open_list				= sync_name_list.get("open_list");

							String word_no_list						= sync_name_list.get("word_no_list");
							String word_name_list					= sync_name_list.get("word_name_list");
							String word_solution_list				= sync_name_list.get("word_solution_list");
							String word_pronunciation_list			= sync_name_list.get("word_pronunciation_list");
							String word_image_thumbnail_url_list	= sync_name_list.get("word_image_thumbnail_url_list");
							String word_image_basic_url_list		= sync_name_list.get("word_image_basic_url_list");
							String is_right_list					= sync_name_list.get("is_right_list");
							String bookmark_list					= sync_name_list.get("bookmark_list");

							HashMap<String, Object> deck_info = new HashMap<>();
							deck_info.put("deck_name", deck_name);
							deck_info.put("deck_content", deck_description);
							deck_info.put("deck_image_thumbnail_url", deck_image_thumbnail_url);
							deck_info.put("deck_image_basic_url", deck_image_basic_url);
							deck_info.put("deck_image_blur_url", deck_image_blur_url);
							// An empty chapter_no_select is stored as 0. The other numeric fields
							// are parsed directly, so an empty or non-numeric value throws
							// NumberFormatException.
							if (chapter_no_select.length() != 0){
								deck_info.put("chapter_no_select", Integer.parseInt(chapter_no_select));
							}else{
								deck_info.put("chapter_no_select", 0);
							}

							deck_info.put("speaker_no_all", speaker_no_all);
							deck_info.put("speaker_no_select", Integer.parseInt(speaker_no_select));
							deck_info.put("image_support", Integer.parseInt(image_support));
							deck_info.put("group_no", Integer.parseInt(deck_group_no));
							deck_info.put("download_no", Integer.parseInt(deck_download_no));
							deck_info.put("language1", Integer.parseInt(deck_language1));
							deck_info.put("language2", 0);
							deck_info.put("create_type", Integer.parseInt(deck_create_type));
							deck_info.put("latest_study", DateParser.getCurrentTime_download_no_create());
							deck_info.put("new_deck", 1);

							int tmp_deck_no = 0;
							if (pass == 1){
								// The insert returns the new deck number, and latest_study is then
								// set to that same number. Decks inserted later therefore sort as
								// more recently studied.
								tmp_deck_no = mMyWordDbManager.QuaryInitInsertMyWordDeck(deck_info);
								mMyWordDbManager.updateDataFromDB("deck", "latest_study="+tmp_deck_no+" where deck_no ="+tmp_deck_no);
							}

							JSONArray jsonArray_chapter_list	= new JSONArray();
							JSONArray jsonArray_word_list		= new JSONArray();

							//chapter
							int				tmp_chapter_no			= 0;
							int				get_chapter_count		= 0;
							// Limit -1 keeps trailing empty strings, so an empty last chapter name
							// still fills its slot. split treats the separator as a regular
							// expression.
							List<String>	get_chapter_count_list	= Arrays.asList(chapter_word_count_list.split(AppConst.separator_content, -1));
							List<String>	get_chapter_name_list		= Arrays.asList(chapter_name_list.split(AppConst.separator_content, -1));
							List<String>	get_word_no_select_list	= Arrays.asList(word_no_select_list.split(AppConst.separator_content, -1));

							List<String>    get_open_list		= new ArrayList<String>();
							// Records without open_list mark every chapter open with "1", one
							// entry per chapter name.
							if (open_list == null || open_list.length() == 0){
								for (int k = 0; k < get_chapter_name_list.size(); k++){
									get_open_list.add("1");
								}
							}else{
								get_open_list = Arrays.asList(open_list.split(AppConst.separator_content, -1));
							}

							//word
							List<String>	get_word_no_list			= Arrays.asList(word_no_list.split(AppConst.separator_content, Integer.parseInt(deck_word_count)));
							List<String>	get_word_name_list			= Arrays.asList(word_name_list.split(AppConst.separator_content, Integer.parseInt(deck_word_count)));
							List<String>	get_word_solution_list		= Arrays.asList(word_solution_list.split(AppConst.separator_content, Integer.parseInt(deck_word_count)));
							List<String>	get_word_pronunciation_list	= Arrays.asList(word_pronunciation_list.split(AppConst.separator_content, Integer.parseInt(deck_word_count)));
							List<String>	get_word_thumbnail_image_url_list	= Arrays.asList(word_image_thumbnail_url_list.split(AppConst.separator_content, Integer.parseInt(deck_word_count)));
							List<String>	get_word_image_url_list			= Arrays.asList(word_image_basic_url_list.split(AppConst.separator_content, Integer.parseInt(deck_word_count)));
							List<String>	get_is_right_list				= Arrays.asList(is_right_list.split(AppConst.separator_content, Integer.parseInt(deck_word_count)));
							List<String>	get_bookmark_list				= Arrays.asList(bookmark_list.split(AppConst.separator_content, Integer.parseInt(deck_word_count)));

							//chapter insert
							for (int i = 0, count = get_chapter_count_list.size(), total_word_count = 0; i < count ; i++){
								get_chapter_count				= Integer.parseInt(get_chapter_count_list.get(i));
								String chapter_name				= get_chapter_name_list.get(i);
								String word_no_select			= get_word_no_select_list.get(i);
								String open						= get_open_list.get(i);

								tmp_chapter_no = i+1;
								JSONObject jsonObject_create_chapter = new JSONObject();
								jsonObject_create_chapter.put("chapter_no", tmp_chapter_no);
								jsonObject_create_chapter.put("chapter_name", chapter_name);
								jsonObject_create_chapter.put("word_no_select", word_no_select);
								jsonObject_create_chapter.put("open", open);
								jsonArray_chapter_list.put(jsonObject_create_chapter);

								for (int j = total_word_count; j <(total_word_count+get_chapter_count); j++){
									String word_no					= get_word_no_list.get(j);
									String word_name				= get_word_name_list.get(j);
									String word_solution			= get_word_solution_list.get(j);
									String word_pronunciation		= get_word_pronunciation_list.get(j);
									String word_image_thumbnail_url	= get_word_thumbnail_image_url_list.get(j);
									String word_image_url			= get_word_image_url_list.get(j);
									String is_right					= get_is_right_list.get(j);
									String bookmark					= get_bookmark_list.get(j);

									JSONObject jsonObject_create_word = new JSONObject();
									jsonObject_create_word.put("chapter_no", tmp_chapter_no);
									jsonObject_create_word.put("word_no", word_no);
									jsonObject_create_word.put("word_name", word_name);
									jsonObject_create_word.put("word_solution", word_solution);
									jsonObject_create_word.put("word_pronunciation", word_pronunciation);
									jsonObject_create_word.put("word_thumbnail_image_url", word_image_thumbnail_url);
									jsonObject_create_word.put("word_image_url", word_image_url);
									jsonObject_create_word.put("is_right", is_right);
									jsonObject_create_word.put("bookmark", bookmark);

									jsonArray_word_list.put(jsonObject_create_word);
								}
								total_word_count+=get_chapter_count;
							}
							// Chapters and words are written only in pass 1. result_code takes
							// each deck's word-insert result in turn, so the last deck decides it,
							// and it stays -1 when deck_data yields no decks.
							if (pass == 1){
								mMyWordDbManager.insertTransactionDataFromDB_sub("chapter", tmp_deck_no, jsonArray_chapter_list);

								result_code = mMyWordDbManager.insertTransactionDataFromDB("word", Integer.parseInt(deck_group_no), Integer.parseInt(deck_download_no), tmp_deck_no,  Integer.parseInt(deck_create_type), jsonArray_word_list);
							}
						}
						}
						// The tmp folder, including the downloaded zip, is removed only on this
						// success path inside the status "1" branch.
						UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder);

				} else{
					// A non-"1" status leaves the local tables and images as they were and reports
					// the server's code and reason.
					ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
					result_code	= (Integer)result_info.get(0);
					reason_fail	= (String)result_info.get(1);
				}
				} catch (JSONException e){ result_code = UtilsFunction.http_json_exception(e.toString());
				} catch (Exception e) { result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
				} finally { if (mMyWordDbManager != null) mMyWordDbManager.close(); }
			}else{
				result_code = -99; //인터넷 Error
			}
			return result_code;
		}

		@Override
		protected void onPostExecute(Integer result){
			try { if (pDialog != null && pDialog.isShowing() && !ActivitySetting.this.isFinishing()){
				pDialog.dismiss(); }}
			catch (IllegalArgumentException ex) {}
			catch (Exception e) {}
			finally{}

			task_ing = false;

			if (result != null){
				if (result == 1){
					// Raises the deck-menu reload flag and, when the main tab is alive, switches
					// it with change_new.
					FragmentMenuMyWord.UpdateMenuMyWord = true;
					if (ActivityMainTab.mContext != null){
						((ActivityMainTab)ActivityMainTab.mContext).change_new(2, 1,2,2); //MyWord Menu
					}

					Toast.makeText(ActivitySetting.this, "단어장을 불러왔습니다. 내 단어장을 확인하세요.", Toast.LENGTH_SHORT).show();

					settings				= getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", 0);
					// DECK_TYPE defaults to 99 when missing. Only type 1 gets its remembered deck
					// and chapter reset to the latest-study deck and that deck's first chapter,
					// because the old deck numbers no longer exist.
					int WORD_FIRST_VIEW_TYPE= settings.getInt("DECK_TYPE", 99);

					if (WORD_FIRST_VIEW_TYPE == 1){
						int last_deck_no 			= UtilsFunction.getMyWordLatestStudy();
						editor 						= settings.edit();
						int first_chapter_no 		= UtilsFunction.getMyWordFirstChapterNo(last_deck_no);

						editor.putInt("DECK_NO", last_deck_no);
						editor.putInt("CHAPTER_NO", first_chapter_no);
						editor.commit();
					}

					// task_ing was cleared above, so the sound-URL refresh starts right away after
					// a successful restore.
					if (!task_ing){
						new UpdateMyDeckSoundUrlTask().execute();
					}
				} else if (result == 3){
					Toast.makeText(ActivitySetting.this, reason_fail, Toast.LENGTH_SHORT).show();
				} else if (result == 4){
					Toast.makeText(ActivitySetting.this, "DB 생성 오류입니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
				} else if (result == 5){
					Toast.makeText(ActivitySetting.this, "데이터 파싱 오류입니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
				} else if (result == -88){
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, this.getClass().getSimpleName());
					int http_error_type = (Integer)http_result_data.get(0);
					String http_error_msg = (String)http_result_data.get(1);
					Toast.makeText(ActivitySetting.this, http_error_msg, Toast.LENGTH_SHORT).show();
				} else if (result == -99){
					Toast.makeText(ActivitySetting.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
				} else if (result != 77){
					UtilsFunction.result_error(Integer.toString(result), activity_name, this.getClass().getSimpleName());
				}
			}else{
				UtilsFunction.result_error("null", activity_name, this.getClass().getSimpleName());
			}

			super.onPostExecute(result);
		}
	}
	/**
	 * Runs MyDeckSoundUrlUpdate off the UI thread and reads its result as a list holding a code
	 * first and a reason second. Codes 1 and 77 show nothing, 3 shows the reason, 65 shows the SQL
	 * error text, -88 and -99 show network messages, and any other code goes to result_error.
	 */
	class UpdateMyDeckSoundUrlTask extends AsyncTask<Void, Void, ArrayList<Object>>{
		@Override
		protected void onPreExecute() {
			task_ing = true;
			pDialog.setCancelable(false);

			// Unlike the other tasks, this one shows and dismisses the dialog without checking
			// isFinishing.
			try { if (pDialog != null && !pDialog.isShowing()){
				pDialog.show(); }}
			catch (IllegalArgumentException ex) {}
			catch (Exception e) {}
			finally{}

			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... inParam){
			return UtilsFunction.MyDeckSoundUrlUpdate();
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result_data){
			try { if (pDialog != null && pDialog.isShowing()){
				pDialog.dismiss(); }}
			catch (IllegalArgumentException ex) {}
			catch (Exception e) {}
			finally{}

			if (result_data != null){
				int result_code = (Integer)result_data.get(0);
				String reason_fail = (String)result_data.get(1);

				if (result_code == 1){

				} else if (result_code == 3){
					Toast.makeText(ActivitySetting.this, reason_fail, Toast.LENGTH_SHORT).show();
				} else if (result_code == 65){
					Toast.makeText(ActivitySetting.this, getResources().getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT).show();
				}else if (result_code == 77){

				} else if(result_code == -88){
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, this.getClass().getSimpleName());
					int http_error_type = (Integer)http_result_data.get(0);
					String http_error_msg = (String)http_result_data.get(1);
					Toast.makeText(ActivitySetting.this, http_error_msg, Toast.LENGTH_SHORT).show();
				} else if (result_code == -99){
					Toast.makeText(ActivitySetting.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
				} else {
					UtilsFunction.result_error(Integer.toString(result_code), activity_name, this.getClass().getSimpleName());
				}
			}else{
				UtilsFunction.result_error("null", activity_name, this.getClass().getSimpleName());
			}

			// task_ing is cleared only after the result has been handled, at the end of
			// onPostExecute.
			task_ing = false;
			super.onPostExecute(result_data);
		}
	}
	/**
	 * Asks the server to delete the account, and only after status "1" wipes and recreates the
	 * local word tables. On success, onPostExecute logs the user out and shows a confirm dialog of
	 * kind 37. Codes 66 and 77 show nothing.
	 */
	class UserWithdrawalTask extends AsyncTask<Void, Void, Integer>{
		String reason_fail = "";
		@Override
		protected void onPreExecute() {
			task_ing = true;
			pDialog.setCancelable(false);

			try { if (pDialog != null && !pDialog.isShowing() && !ActivitySetting.this.isFinishing()){
				pDialog.show(); }}
			catch (IllegalArgumentException ex) {}
			catch (Exception e) {}
			finally{}

			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... inParam) {
			int result_code = -1;
			if (UtilsFunction.isNetworkAvailable()){
				if (getResources().getInteger(R.integer.flurry_check_flag) == 1){
					FlurryAgent.logEvent("user_withdrawal");
				}
				ArrayList<String> col	= new ArrayList<String>();
				ArrayList<Object> value	= new ArrayList<Object>();
				value.add("withdrawal");
				col.add("action");

				JSONObject jsonObject = null;
				try {
					jp = new AppJson("https://api.wordnote.example/do.php", col, value, 3000, 5000);
					jsonObject = jp.getJSONObject();
					if (jsonObject.getString("status").equals("1")) {
						// The local data is wiped only after the server has confirmed. A failed
						// request leaves the local decks in place.
						MyWordDb mMyWordDbManager = new MyWordDb(ActivitySetting.this);
						mMyWordDbManager.deleteAndCreateAllTable();
						mMyWordDbManager.close();

						result_code = 1;
					}else{
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						result_code	= (Integer)result_info.get(0);
						reason_fail	= (String)result_info.get(1);
					}
				} catch (JSONException e) { result_code = UtilsFunction.http_json_exception(e.toString());
				} catch (Exception e) { result_code = UtilsFunction.http_exception(e.toString(), jsonObject); }
			}else{
				result_code = -99; //인터넷 Error
			}
			return result_code;
		}

		@Override
		protected void onPostExecute(Integer result){
			try { if (pDialog != null && pDialog.isShowing() && !(ActivitySetting.this).isFinishing()){
				pDialog.dismiss(); }}
			catch (IllegalArgumentException ex) {}
			catch (Exception e) {}
			finally{}

			task_ing = false;

			if (result != null){
				if (result == 1){
					UtilsFunction.LoginOutSetting();

					Intent intent = new Intent(ActivitySetting.this, ActivityDialogConfirm.class);
					intent.putExtra("kind", 37);
					ActivitySetting.this.startActivity(intent);
				} else if (result == 3){
					Toast.makeText(ActivitySetting.this, reason_fail, Toast.LENGTH_SHORT).show();
				} else if (result == -88){
					ArrayList<Object> http_result_data 	= UtilsFunction.http_connect_error(activity_name, this.getClass().getSimpleName());
					int http_error_type 				= (Integer)http_result_data.get(0);
					String http_error_msg 				= (String)http_result_data.get(1);
					Toast.makeText(ActivitySetting.this, http_error_msg, Toast.LENGTH_SHORT).show();
				} else if (result == -99){
					Toast.makeText(ActivitySetting.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
				} else if (result != 66 && result != 77){
					UtilsFunction.result_error(Integer.toString(result), activity_name, this.getClass().getSimpleName());
				}
			}else{
				UtilsFunction.result_error("null", activity_name, this.getClass().getSimpleName());
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Row model holding a label and a second text. The adapters read its private fields directly,
	 * which Java allows because all these classes are nested in the same outer class.
	 */
	public class PersonOne{
		private String SettingName;
		private String SettingContent;

		public PersonOne(String _SettingName, String _SettingContent){
			this.SettingName		= _SettingName;
			this.SettingContent 	= _SettingContent;
		}
	}

	/**
	 * Caches the views of one settings row. getView stores it as the row's tag so recycled rows
	 * skip the view lookups.
	 */
	public class PersonOneViewHolder{
		public TextView setting_name;
		public TextView setting_content;

		public ImageView on_off_image;
		public ImageView image_setting;
		public RelativeLayout RelativeLayout_all_setting;
	}

	/**
	 * Shared by the information and account adapters. Both hide the content text and the toggle
	 * image when the row is inflated.
	 */
	public class PersonInformationViewHolder{
		public TextView setting_name;
		public TextView setting_content;
		public ImageView on_off_image;
		public ImageView new_image;
		public ImageView image_setting;
		public RelativeLayout RelativeLayout_all_setting;
	}

	/**
	 * Binds the settings rows, shows on/off images for rows 0 and 1 from the activity's fields,
	 * and shows the second text only on the backup row.
	 */
	class PersonAdapterOne extends ArrayAdapter<PersonOne>{
		LayoutInflater vi;
		ArrayList<PersonOne> items;
		PersonOneViewHolder viewHolder;

		public PersonAdapterOne(Context context, int textViewResourceId, ArrayList<PersonOne> items) {
            super(context, textViewResourceId, items);
			this.items = items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is offered, and its holder is read back
            // from the tag otherwise. The holder field is overwritten on each call, so it is valid
            // only inside one getView.
            if (convertView == null) {
                convertView = vi.inflate(R.layout.main_setting_setting_event, null);
                viewHolder = new PersonOneViewHolder();

                viewHolder.setting_name = (TextView) convertView.findViewById(R.id.setting_name);
                viewHolder.setting_content = (TextView) convertView.findViewById(R.id.setting_content);
				viewHolder.on_off_image = (ImageView) convertView.findViewById(R.id.on_off_image);
				viewHolder.image_setting = (ImageView) convertView.findViewById(R.id.image_setting);

				viewHolder.RelativeLayout_all_setting = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_all_setting);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PersonOneViewHolder)convertView.getTag();
            }

            // Rows 0 and 1 show a toggle image chosen from lock_screen_display and is_quiz_sound.
            // Every other row hides the image, which also resets recycled rows.
            if (viewHolder != null){
				if (position == 0){
					viewHolder.on_off_image.setFocusable(true);
					viewHolder.on_off_image.setVisibility(View.VISIBLE);
					if (lock_screen_display){
						viewHolder.on_off_image.setBackgroundResource(R.drawable.btn_on);
					}else{
						viewHolder.on_off_image.setBackgroundResource(R.drawable.btn_off);
					}
				}else if (position == 1){
					viewHolder.on_off_image.setFocusable(true);
					viewHolder.on_off_image.setVisibility(View.VISIBLE);
					if (is_quiz_sound){
						viewHolder.on_off_image.setBackgroundResource(R.drawable.btn_on);
					}else{
						viewHolder.on_off_image.setBackgroundResource(R.drawable.btn_off);
					}
				}else{
					viewHolder.on_off_image.setVisibility(View.INVISIBLE);
				}

				// The current position is stored as the tag, and the listener is replaced on every
				// bind, so a recycled view toggles the row it now shows.
				viewHolder.on_off_image.setTag(position);
				viewHolder.on_off_image.setOnClickListener( new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Does the same flip as onItemClick rows 0 and 1, then logs an analytics
						// event named with the new value when the flurry flag resource is 1.
						int get_tag = (int)v.getTag();
						if (get_tag == 0){
							settings = getSharedPreferences("APP_SETTING_PREF", 0);
							editor = settings.edit();

							if (lock_screen_display){
								editor.putBoolean("LOCK_SCREEN_DISPLAY", false);
								lock_screen_display = false;
							}else{
								editor.putBoolean("LOCK_SCREEN_DISPLAY", true);
								lock_screen_display = true;
							}
							editor.commit();

							if (adapter_setting != null){
								adapter_setting. notifyDataSetChanged();
							}

							if (getResources().getInteger(R.integer.flurry_check_flag) == 1){
								FlurryAgent.logEvent("lock_screen_display_" + Boolean.toString(lock_screen_display));
							}
						}else if (get_tag == 1){
							settings = getSharedPreferences("APP_SETTING_PREF", 0);
							editor = settings.edit();

							if (is_quiz_sound){
								editor.putBoolean("QUIZ_SOUND", false);
								is_quiz_sound = false;
							}else{
								editor.putBoolean("QUIZ_SOUND", true);
								is_quiz_sound = true;
							}
							editor.commit();

							if (adapter_setting != null){
								adapter_setting. notifyDataSetChanged();
							}

							if (getResources().getInteger(R.integer.flurry_check_flag) == 1){
								FlurryAgent.logEvent("quiz_sound_" + Boolean.toString(is_quiz_sound));
							}
						}
					}
				});

				if (position == 0){
					viewHolder.image_setting.setBackgroundResource(R.drawable.ico_setting_lockscreenplay);
				}else if (position == 1){
					viewHolder.image_setting.setBackgroundResource(R.drawable.ico_setting_soundeffect);
				}else if (position == 2){
					viewHolder.image_setting.setBackgroundResource(R.drawable.ico_setting_synchronization);
				}else if (position == 3){
					viewHolder.image_setting.setBackgroundResource(R.drawable.ico_setting_textsize);
				}else if (position == 4){
					viewHolder.image_setting.setBackgroundResource(R.drawable.ico_setting_changepw);
				}

				viewHolder.setting_name.setText(items.get(position).SettingName);
				// Only row 2, the backup row, shows its second text: the sync time from
				// SettingTask. Other rows hide it but still receive their text.
				if (position == 2){
					viewHolder.setting_content.setVisibility(View.VISIBLE);
				}else{
					viewHolder.setting_content.setVisibility(View.INVISIBLE);
				}
				viewHolder.setting_content.setText(items.get(position).SettingContent);
			}
            return convertView;
        }
	}

	/**
	 * Binds the information rows with a per-position icon. The content text and toggle image are
	 * hidden at inflate time and nothing here shows them again.
	 */
	class PersonAdapterInformation extends ArrayAdapter<PersonOne>{
		LayoutInflater vi;
		ArrayList<PersonOne> items;
		PersonInformationViewHolder viewHolder;

	    public PersonAdapterInformation(Context context, int textViewResourceId, ArrayList<PersonOne> items) {
	        super(context, textViewResourceId, items);
			this.items = items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            convertView = vi.inflate(R.layout.main_setting_setting_event, null);
	            viewHolder = new PersonInformationViewHolder();

				viewHolder.setting_name = (TextView) convertView.findViewById(R.id.setting_name);
                viewHolder.setting_content = (TextView) convertView.findViewById(R.id.setting_content);
				viewHolder.on_off_image = (ImageView) convertView.findViewById(R.id.on_off_image);
				viewHolder.new_image = (ImageView) convertView.findViewById(R.id.new_image);
				viewHolder.image_setting = (ImageView) convertView.findViewById(R.id.image_setting);

				viewHolder.RelativeLayout_all_setting = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_all_setting);

				viewHolder.setting_content.setVisibility(View.INVISIBLE);
				viewHolder.on_off_image.setVisibility(View.INVISIBLE);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PersonInformationViewHolder)convertView.getTag();
            }

            // Icons follow the fixed row order of inquiry, version and licenses, and rows past
            // position 2 keep whatever icon the recycled view had.
            if (items.size() != 0){
				if (position == 0){
					viewHolder.image_setting.setBackgroundResource(R.drawable.ico_setting_errorreport);
				}else if (position == 1){
					viewHolder.image_setting.setBackgroundResource(R.drawable.ico_setting_version);
				}else if (position == 2){
					viewHolder.image_setting.setBackgroundResource(R.drawable.ico_setting_opensourcelicense);
				}

				viewHolder.setting_name.setText(items.get(position).SettingName);
			}
	        return convertView;
	    }
	}

	/**
	 * Binds the account list, which holds at most the withdrawal row, with the same hidden content
	 * and toggle views as the information rows.
	 */
	class PersonAdapterLogin extends ArrayAdapter<PersonOne>{
		LayoutInflater vi;
		ArrayList<PersonOne> items;
		PersonInformationViewHolder viewHolder;

	    public PersonAdapterLogin(Context context, int textViewResourceId, ArrayList<PersonOne> items) {
	        super(context, textViewResourceId, items);
			this.items = items;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        if (convertView == null) {
	            convertView = vi.inflate(R.layout.main_setting_setting_event, null);
	            viewHolder = new PersonInformationViewHolder();

	            viewHolder.setting_name = (TextView) convertView.findViewById(R.id.setting_name);
                viewHolder.setting_content = (TextView) convertView.findViewById(R.id.setting_content);
				viewHolder.on_off_image = (ImageView) convertView.findViewById(R.id.on_off_image);
				viewHolder.new_image = (ImageView) convertView.findViewById(R.id.new_image);
				viewHolder.image_setting = (ImageView) convertView.findViewById(R.id.image_setting);

				viewHolder.RelativeLayout_all_setting = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_all_setting);

				viewHolder.setting_content.setVisibility(View.INVISIBLE);
				viewHolder.on_off_image.setVisibility(View.INVISIBLE);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PersonInformationViewHolder)convertView.getTag();
            }

            // The withdrawal icon is set for position 0 whether or not the list has rows. The name
            // is set only when items exist.
            if (position == 0){
				viewHolder.image_setting.setBackgroundResource(R.drawable.ico_setting_withdrawal);
			}

            if (items.size() != 0){
				viewHolder.setting_name.setText(items.get(position).SettingName);
			}
	        return convertView;
	    }
	}

}
