/*
 * Shows a dialog that downloads one sound file per word for the selected deck, or for one chapter
 * of it, and shows progress while it runs. On create it closes at once when ActivityIntro.sAppDown
 * is false; otherwise a background task posts a request to a JSON API for the list of sound files,
 * saves each file not yet on disk into the sound directory, and reports each step to a progress
 * bar and labels. Cancel or Back cancels the running task and opens a two-button confirmation:
 * "YES" closes the dialog, and any other answer starts a new task. The task hands back a
 * three-item list (status, description, total count), and onPostExecute maps it to a toast and,
 * for some statuses, closes the dialog. The request parameters come from static selections in
 * AppConst.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogSoundDownloadBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialogSoundDownload extends BaseDataBindingAppCompatActivityDialog<ActivityDialogSoundDownloadBinding> implements
		View.OnClickListener {

	/**
	 * A retry always makes a new instance, because an AsyncTask object can be executed only once.
	 */
	private DownLoadSoundTask aSoundDownTask = null;
	/**
	 * Taken from the "chapter_no" extra. 0 means the whole deck: the word query then has no
	 * chapter filter, and no chapter_no parameter is sent.
	 */
	private int mChapterNo = 0;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_dialog_sound_download;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (ActivityIntro.sAppDown == false){
			finish();
			// Zero animations make the dialog close without a visible transition.
			overridePendingTransition(0, 0);
			return;
		}

		init();
	}

	private void init(){
		getBinding().tvCancel.setOnClickListener(this);

		Intent intent = getIntent();
		mChapterNo = intent.getIntExtra("chapter_no", 0);

		aSoundDownTask = new DownLoadSoundTask();
		aSoundDownTask.execute();

		// setFinishOnTouchOutside exists from API 11 on. Passing false keeps a touch outside from
		// closing the dialog, so closing has to go through back() or the task's result.
		if( Build.VERSION.SDK_INT >= 11 ) {
			setFinishOnTouchOutside(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_cancel:
				back();
				break;
		}
	}

	private void back(){
		// cancel(true) interrupts the worker thread, and the download loop also checks
		// isCancelled() after each file. Files saved before the cancel stay on disk, so a
		// restarted task skips them and in effect resumes.
		if(aSoundDownTask != null && aSoundDownTask.getStatus() == AsyncTask.Status.RUNNING)
			aSoundDownTask.cancel(true);

		Intent intent = new Intent(this, ActivityDialogTwoButton.class);
		intent.putExtra("kind", 46);

		startActivityForResult(intent, 1);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) return ;

		if(requestCode == 1){
			String method = data.getStringExtra("method");

			if(method.equals("YES")){
				UtilsFunction.showToast(this, "다운로드를 중지했습니다.", Toast.LENGTH_SHORT);
				finish();
			}else{
				// The new task repeats the whole request. Words whose files already exist are only
				// counted in the progress, not downloaded again.
				aSoundDownTask = new DownLoadSoundTask();
				aSoundDownTask.execute();
			}

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		AudioManager audioManager;

		// Every key is consumed (true is returned below), so the volume keys are handled here to
		// keep them working, and Back asks for confirmation instead of closing.
		switch (keyCode){
			case KeyEvent.KEYCODE_BACK:
				back();
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
						AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
						AudioManager.FLAG_SHOW_UI);
				break;
		}
		return true;
	}

	/**
	 * Progress values are strings in this order: percent, current index, total, word name.
	 */
	private class DownLoadSoundTask extends AsyncTask<Void, String, ArrayList<Object>>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			getBinding().pbWordDown.setMax(100);
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			ArrayList<Object> arrayList = new ArrayList<>();
			// -99 stays the status when no network is found. onPostExecute reads the list by
			// position, so the order status, description, totalCount must be kept at every return.
			int status = -99;
			String description = "";
			int totalCount = 0;

			if(UtilsFunction.isNetworkAvailable(ActivityDialogSoundDownload.this) == false){
				arrayList.add(status);
				arrayList.add(description);
				arrayList.add(totalCount);

				return arrayList;
			}

			JSONObject result = null;

			try{
				// Two parallel lists: key i goes with value i, so each key and its value are added
				// together.
				ArrayList<String> keyName_vec = new ArrayList<>();
				ArrayList<Object> value_vec = new ArrayList<>();

				value_vec.add("sound_download");
				keyName_vec.add("action");

				// This branch sends a comma-separated list of word_no values read from the local
				// database. For example, rows with 12, 15 and 20 give "12,15,20", and no rows give
				// an empty string. The other branch sends the download number as deck_no.
				if(UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)){
					ArrayList<String> wordkeyNames = new ArrayList<>();
					wordkeyNames.add("word_no");

					MyWordDb myWordDB = new MyWordDb(ActivityDialogSoundDownload.this);
					List<Bundle> valueMap;
					if(mChapterNo == 0){
						valueMap = myWordDB.getDataFromDB("word", wordkeyNames, "deck_no =" + AppConst.select_deck_no + " ORDER BY _id ASC");
					}else{
						valueMap = myWordDB.getDataFromDB("word", wordkeyNames, "deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + mChapterNo + " ORDER BY _id ASC");
					}
					myWordDB.close();

					String wordNoList = "";
					int wordCount = valueMap.size();
					for(int i=0; i<wordCount; i++){
						if(wordNoList.length() == 0)
							wordNoList = valueMap.get(i).getString(wordkeyNames.get(0));
						else
							wordNoList += ("," + valueMap.get(i).getString(wordkeyNames.get(0)));
					}

					value_vec.add(wordNoList);
					keyName_vec.add("word_no_list");

				} else {
					if(mChapterNo != 0){
						value_vec.add(Integer.toString(mChapterNo));
						keyName_vec.add("chapter_no");
					}

					value_vec.add(Integer.toString(AppConst.select_download_no));
					keyName_vec.add("deck_no");
				}

				value_vec.add(Integer.toString(AppConst.select_speaker_no_select));
				keyName_vec.add("speaker_no");

				AppJson appJson = new AppJson("http://api.vocab.example/do.php/", keyName_vec, value_vec, 5000, 180000);
				result = appJson.getJSONObject();

				// Any status other than "1" is passed to network_status_0, which supplies the
				// status and the description to show.
				if(result.getString("status").equals("1")){
					JSONObject responseJsonObj = result.getJSONObject("response");

					JSONArray sound_file_array = responseJsonObj.getJSONArray("sound_file_list");
					totalCount = sound_file_array.length();

					if(sound_file_array != null && totalCount != 0){

						// Each file is named this prefix plus the word's word_no plus "._mp3". For
						// example, word_no 42 gives prefix + "42._mp3".
						String file_save_name = UtilsFunction.getFileSaveName(ActivityDialogSoundDownload.this,
								"sound", AppConst.select_create_type, AppConst.select_group_no, AppConst.select_download_no, AppConst.select_speaker_no_select);

						String file_save_path = UtilsFunction.getBaseDir(ActivityDialogSoundDownload.this) + "sound/";

						final File directory = new File(file_save_path);
						// mkdir creates only the last directory of the path, so the check below
						// catches a failure and reports status 97.
						if (!directory.exists()){
							directory.mkdir();

						}

						if(!directory.exists()){
							status = 97;
							arrayList.add(status);
							arrayList.add(description);
							arrayList.add(totalCount);

							return arrayList;

						}

						for (int i = 0; i < totalCount; i++){
							String saveFileName;
							saveFileName = file_save_name + (sound_file_array.getJSONObject(i).getInt("word_no")) + "._mp3";

							//최종 URL
							String file_url = sound_file_array.getJSONObject(i).getString("word_sound_url");
							String word_name = sound_file_array.getJSONObject(i).getString("word_name");

							int count;

							File new_file = new File(saveFileName);

							// Files already on disk are skipped; failed downloads leave no file behind
							if(!new_file.exists()){

								BufferedInputStream input = null;
								FileOutputStream output = null;
								boolean completed = false;

								// Errors for a single file are swallowed so the loop goes on to
								// the next word. The overall status can still be 1 when some files
								// failed.
								try {

									URL url = new URL(file_url);
									URLConnection connection = url.openConnection();
									connection.setUseCaches(false);
									connection.setDefaultUseCaches(false);
									connection.setConnectTimeout(5000);
									connection.setReadTimeout(180000);

									input = new BufferedInputStream(connection.getInputStream(), 8192);
									output = new FileOutputStream(saveFileName);

									byte data[] = new byte[8192];

									while ((count = input.read(data, 0, 8192)) != -1) {
										output.write(data, 0, count);
									}
									output.flush();
									output.close();
									completed = true;
								} catch (SocketTimeoutException ex) {

								} catch (IOException ex) {

								} catch (Exception ex) {

								} finally {
									try {
										if (output != null) {
											output.flush();
											output.close();
										}
										if (input != null)
											input.close();
									} catch (IOException ex) {
									}
									if (!completed)
										new_file.delete();
								}

							}

							// The percent is truncated. For example, i = 2 and totalCount = 8 give
							// 3/8*100 = 37.5, shown as 37. Progress is posted for skipped files
							// too.
							publishProgress(Integer.toString((int) ((i + 1) / (double) totalCount * 100)), Integer.toString(i + 1), Integer.toString(totalCount), word_name);
							// Returning null after a cancel is safe to ignore here, because
							// AsyncTask calls onCancelled instead of onPostExecute.
							if (isCancelled())
								return null;
						}
					}

					// Reached both when every file was handled and when the server listed no files
					// (totalCount 0).
					status = 1;
				}else {
					ArrayList<Object> statusResult = UtilsFunction.network_status_0(ActivityDialogSoundDownload.this, result);
					status = (int) statusResult.get(0);
					description = (String) statusResult.get(1);
				}


			}catch(JSONException e){
				// Parse failures and other failures are each turned into a status code by helpers
				// in UtilsFunction, and onPostExecute then handles that code.
				status =  UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
			}catch (Exception e){
				status =  UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), result);
			}

			arrayList.add(status);
			arrayList.add(description);
			arrayList.add(totalCount);

			return arrayList;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			if(result != null){
				int status = (int)result.get(0);
				String description = (String)result.get(1);
				int totalCount = (int)result.get(2);

				// Statuses 1 and 97 close the dialog. Statuses 3, -88 and -99 only show a message
				// and leave the dialog open. Any other status does nothing.
				if(status == 1){

					if(totalCount == 0)
						UtilsFunction.showToast(ActivityDialogSoundDownload.this, "단어가 없습니다.", Toast.LENGTH_SHORT);
					else
						UtilsFunction.showToast(ActivityDialogSoundDownload.this, getString(R.string.info_sound_down_complete), Toast.LENGTH_SHORT);

					finish();

				}else if(status == 3){
					UtilsFunction.showToast(ActivityDialogSoundDownload.this, description, Toast.LENGTH_SHORT);

				} else if(status == 97) {

					// The duration 0 is the value of Toast.LENGTH_SHORT.
					UtilsFunction.showToast(ActivityDialogSoundDownload.this, getString(R.string.info_file_path_no_exist) + " 다운로드를 할 수 업습니다. "
							+ getString(R.string.info_ask_error), 0);

					finish();

				} else if(status == -88) {
					ArrayList<Object> httpResult = UtilsFunction.http_connect_error(ActivityDialogSoundDownload.this, getClass().getSimpleName());

					description = (String)httpResult.get(1);
					UtilsFunction.showToast(ActivityDialogSoundDownload.this, description, Toast.LENGTH_SHORT);

				} else if(status == -99) {
					UtilsFunction.showToast(ActivityDialogSoundDownload.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
				}
			}

			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(String... progress) {
			// Shows, for example, "3/8(37%)", with the word name on the label below.
			getBinding().tvWordCount.setText(progress[1] + "/"
					+ progress[2] + "(" + progress[0] + "%)");

			getBinding().pbWordDown.setProgress(Integer.parseInt(progress[0]));

			getBinding().txtWordDownName.setText(progress[3]);

		}

		/**
		 * Called instead of onPostExecute after cancel(true), and adds nothing of its own, because
		 * back() has already opened the confirmation dialog.
		 */
		@Override
		protected void onCancelled(ArrayList<Object> arrayList) {
			super.onCancelled(arrayList);
		}

	}

}
