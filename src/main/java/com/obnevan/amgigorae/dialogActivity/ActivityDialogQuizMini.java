/*
 * Shows one vocabulary quiz in a dialog-style screen. It runs in one of two modes, chosen by the
 * "push_quiz" intent extra. onCreate reads the word, its correct meaning and up to three wrong
 * meanings, either from a string array or from separate extras, puts the correct meaning in a
 * random slot and fills the option views. The first tap on an option is stored and checked by
 * checkOX, which shows the result. In friend mode the result panel can send a reply push through
 * PushSoloTask; in push mode the word can be saved as a bookmark in the local database, and the
 * taskIng flag blocks all taps while the network task runs.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogQuizMiniBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialogQuizMini extends BaseDataBindingAppCompatActivityDialog<ActivityDialogQuizMiniBinding>
        implements View.OnClickListener{
	/**
	 * Set only in push mode; setBookMark reads indices 8 to 21 from it, so it stays null in friend
	 * mode, where the bookmark icon is always hidden.
	 */
	private String[] quizInfo = null;
	private String WordName = "";
	private String WordSolution = "";
	private String WordPronunciation = "";
	private String SolutionX1 = "";
	private String SolutionX2 = "";
	private String SolutionX3 = "";
	private String language1 = "";
	/**
	 * regId and loginKey are filled only in friend mode and are sent as the gcmid and login_key
	 * request parameters.
	 */
	private String regId = "";
	private String loginKey = "";
	private CustomProgressDialog mDialog;
	
	private int numSolution = 1;
	/**
	 * Stays 0 until the user picks an option, then holds the chosen slot (1 to 4); a non-zero
	 * value makes onClick ignore further option taps, so only the first answer counts.
	 */
	private int wordSolutionSelect = 0;
	/**
	 * Result of the last check; PushSoloTask uses it to choose the O or X push title and which
	 * success toast to show.
	 */
	private boolean isQuizO = false;
	/**
	 * True from onPreExecute to onPostExecute of PushSoloTask; while it is set, onClick ignores
	 * every view, including the back icon.
	 */
	private boolean taskIng = false;
	private boolean mIsPushQuiz = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When ActivityIntro.sAppDown is false, no views are wired and the screen closes at once
		// with no transition animation.
		if(ActivityIntro.sAppDown){
			// In night mode both panels start white; checkOX later recolours them only in day
			// mode.
			if (MyMultiDexApp.getIsNightModeEnabled()) {
				getBinding().rlQuizAll.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
				getBinding().rlQuizResult.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
			}
			
			mDialog = CustomProgressDialog.buildDialog(this);
			getBinding().tvWordSolution1.setOnClickListener(this);
			getBinding().tvWordSolution2.setOnClickListener(this);
			getBinding().tvWordSolution3.setOnClickListener(this);
			getBinding().tvWordSolution4.setOnClickListener(this);
			getBinding().ivBack.setOnClickListener(this);
			getBinding().tvSendFriendResult.setOnClickListener(this);
	        getBinding().ivBookmark.setOnClickListener(this);
	        
	        // Lets long words and meanings scroll inside their views instead of being cut off.
	        getBinding().tvWordName.setMovementMethod(new ScrollingMovementMethod());
	        getBinding().tvWordSolution1.setMovementMethod(new ScrollingMovementMethod());
	        getBinding().tvWordSolution2.setMovementMethod(new ScrollingMovementMethod());
	        getBinding().tvWordSolution3.setMovementMethod(new ScrollingMovementMethod());
	        getBinding().tvWordSolution4.setMovementMethod(new ScrollingMovementMethod());
	        
			// Cancelling only hides the progress dialog, because the listener does nothing; the
			// task keeps running and taskIng stays set until onPostExecute.
			mDialog.setCancelable(true);
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
				}
			});
			
			Intent intent = getIntent();
			mIsPushQuiz = intent.getBooleanExtra("push_quiz", false);
			if(mIsPushQuiz){
				// Array layout as read here: 1 word, 2 correct meaning, 3 pronunciation, 4 to 6
				// wrong meanings, 7 language; index 10 also goes to chapter_no in setBookMark, and
				// the bookmark icon is hidden when it is "0".
				quizInfo = intent.getStringArrayExtra("quiz_info");
				WordName = quizInfo[1];
				WordSolution = quizInfo[2];
				WordPronunciation = quizInfo[3];
				SolutionX1 = quizInfo[4];
				SolutionX2 = quizInfo[5];
				SolutionX3 = quizInfo[6];
				language1 = quizInfo[7];
				getBinding().tvTitle.setText("퀴즈 풀기");
				getBinding().tvSendFriendResult.setVisibility(View.GONE);
				if(quizInfo[10].equals("0")){
					getBinding().ivBookmark.setVisibility(View.GONE);
				}else{
					getBinding().ivBookmark.setVisibility(View.VISIBLE);
				}
			}else{
				// Friend mode takes each value from its own extra; the send button is shown and
				// bookmarking is never offered.
				WordName = intent.getStringExtra("quiz_word_name");
				WordSolution = intent.getStringExtra("quiz_word_solution");
				WordPronunciation = intent.getStringExtra("quiz_word_pronunciation");
				SolutionX1 = intent.getStringExtra("quiz_solutionX1");
				SolutionX2 = intent.getStringExtra("quiz_solutionX2");
				SolutionX3 = intent.getStringExtra("quiz_solutionX3");
				language1 = intent.getStringExtra("quiz_language1");
				regId = intent.getStringExtra("regId");
				loginKey = intent.getStringExtra("loginKey");
				getBinding().tvTitle.setText("친구가 낸 퀴즈 풀기");
				getBinding().tvSendFriendResult.setVisibility(View.VISIBLE);
				getBinding().ivBookmark.setVisibility(View.GONE);
			}
			
			Random rGen = new Random();
			SharedPreferences sf = getSharedPreferences("APP_QUIZ_SETTING_PREF", Activity.MODE_PRIVATE);
		    boolean solution_4 = sf.getBoolean("SOLUTION_4", false);
		    boolean pronunciation_view = sf.getBoolean("PRONUNCIATION_VIEW", true);
		    boolean pronunciation_korea_japan_view = sf.getBoolean("PRONUNCIATION_KOREA_JAPAN_VIEW", true);
			// numSolution is the slot (1-4) holding the correct answer
			if(solution_4 && (SolutionX3 != null && SolutionX3.length() != 0)){
				getBinding().tvWordSolution4.setVisibility(View.VISIBLE);
				// The fourth slot is used only when the SOLUTION_4 setting is on and a third wrong
				// meaning exists. Otherwise the slot comes from 1 to 3; for example, nextInt(3)
				// returning 2 gives numSolution 3.
				numSolution = rGen.nextInt(4)+1;
			}else{
				getBinding().tvWordSolution4.setVisibility(View.GONE);
				numSolution = rGen.nextInt(3)+1;
			}
			
			if(pronunciation_view){
				if(WordPronunciation != null && WordPronunciation.length() != 0){
					// When language1 is "3" and the PRONUNCIATION_KOREA_JAPAN_VIEW setting is off,
					// the pronunciation passes through UtilsFunction.getRemoveKoreanJapan before
					// it is shown.
					if(language1 != null && language1.equals(String.valueOf(3)) && !pronunciation_korea_japan_view){
						getBinding().tvWordPronunciation.setText(UtilsFunction.getRemoveKoreanJapan(WordPronunciation));
					}else{
						getBinding().tvWordPronunciation.setText(WordPronunciation);
					}
					getBinding().tvWordPronunciation.setVisibility(View.VISIBLE);
				}
			}
			getBinding().tvWordName.setText(WordName);
	        // The correct meaning goes into slot numSolution and the wrong meanings fill the other
	        // slots in order X1, X2, X3. For example, numSolution 2 gives slot1 X1, slot2 the
	        // answer, slot3 X2 and slot4 X3; slot 4 gets text even while it is hidden.
	        if(numSolution == 1){
	        	getBinding().tvWordSolution1.setText(WordSolution);
	        	getBinding().tvWordSolution2.setText(SolutionX1);
	        	getBinding().tvWordSolution3.setText(SolutionX2);
	        	getBinding().tvWordSolution4.setText(SolutionX3);
	        }else if(numSolution == 2){
	        	getBinding().tvWordSolution1.setText(SolutionX1);
	        	getBinding().tvWordSolution2.setText(WordSolution);
	        	getBinding().tvWordSolution3.setText(SolutionX2);
	        	getBinding().tvWordSolution4.setText(SolutionX3);
	        }else if(numSolution == 3){
	        	getBinding().tvWordSolution1.setText(SolutionX1);
	        	getBinding().tvWordSolution2.setText(SolutionX2);
	        	getBinding().tvWordSolution3.setText(WordSolution);
	        	getBinding().tvWordSolution4.setText(SolutionX3);
	        }else if(numSolution == 4){
	        	getBinding().tvWordSolution1.setText(SolutionX1);
	        	getBinding().tvWordSolution2.setText(SolutionX2);
	        	getBinding().tvWordSolution3.setText(SolutionX3);
	        	getBinding().tvWordSolution4.setText(WordSolution);
	        }
		}else{
			finish();
			overridePendingTransition(0, 0);
		}
	}

	@Override
	public void onClick(View v) {
		// No click is handled while the reply push is being sent.
		if(taskIng){
			return;
		}
		
		switch(v.getId()){
			case R.id.tv_word_solution_1:
				if(wordSolutionSelect == 0){
					wordSolutionSelect = 1;
					checkOX();
				}
				break;
			case R.id.tv_word_solution_2:
				if(wordSolutionSelect == 0){
					wordSolutionSelect = 2;
					checkOX();
				}
				break;
			case R.id.tv_word_solution_3:
				if(wordSolutionSelect == 0){
					wordSolutionSelect = 3;
					checkOX();
				}
				break;
			case R.id.tv_word_solution_4:
				if(wordSolutionSelect == 0){
					wordSolutionSelect = 4;
					checkOX();
				}
				break;
			// Sends the reply with the current isQuizO, which is still false if no option has been
			// checked yet.
			case R.id.tv_send_friend_result:
				new PushSoloTask().execute();
				break;
			case R.id.iv_bookmark:
				setBookMark();
				break;
			case R.id.iv_back:
                this.finish();
                break;
		}
	}
	
	/**
	 * Push mode shows a result icon over the quiz and marks the options. Friend mode shows the
	 * result panel, with a message and the send button text set to match the outcome.
	 */
	private void checkOX(){
		if(mIsPushQuiz){
			getBinding().ivResult.setVisibility(View.VISIBLE);
		}else{
			getBinding().rlQuizResult.setVisibility(View.VISIBLE);
		}
		// A correct answer is a chosen slot equal to the slot that holds the correct meaning.
		if(numSolution == wordSolutionSelect){//답이 정답이면
			isQuizO = true;
			if(mIsPushQuiz){
				getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_correct);
				//nightMode
				if(!MyMultiDexApp.getIsNightModeEnabled()){
					getBinding().rlQuizAll.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
				}
			}else{
				getBinding().tvOxResult.setText("정답입니다!!!");
				getBinding().tvSendFriendResult.setText("친구에게 자랑하기");
				getBinding().ivSendFriendResult.setVisibility(View.VISIBLE);
				//nightMode
				if(!MyMultiDexApp.getIsNightModeEnabled()){
					getBinding().rlQuizResult.setBackgroundColor(ContextCompat.getColor(this, R.color.title));
				}
			}
		}else{
			isQuizO = false;
			if(mIsPushQuiz){
				getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_wrong);
				// On a wrong answer the chosen option's text is recoloured and the correct option
				// gets a highlighted background, so the user sees both.
				if(wordSolutionSelect == 1){
					getBinding().tvWordSolution1.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
				}else if(wordSolutionSelect == 2){
					getBinding().tvWordSolution2.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
				}else if(wordSolutionSelect == 3){
					getBinding().tvWordSolution3.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
				}else if(wordSolutionSelect == 4){
					getBinding().tvWordSolution4.setTextColor(ContextCompat.getColor(this, R.color.rec_color));
				}
				if(numSolution == 1){
					getBinding().tvWordSolution1.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
				}else if(numSolution == 2){
					getBinding().tvWordSolution2.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
				}else if(numSolution == 3){
					getBinding().tvWordSolution3.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
				}else if(numSolution == 4){
					getBinding().tvWordSolution4.setBackgroundResource(R.drawable.bg_quiz_answer_yellow);
				}
				//nightMode
				if(!MyMultiDexApp.getIsNightModeEnabled()){
					getBinding().rlQuizAll.setBackgroundColor(ContextCompat.getColor(this, R.color.rec_color));
				}
			}else{
				// The message repeats the word and its correct meaning, and the send button
				// switches to asking the friend for another quiz.
				getBinding().tvOxResult.setText("오답입니다.ㅠㅠ\n"+"'"+WordName+"'의 뜻은\n"+"'"+WordSolution+"'입니다.");
				getBinding().tvSendFriendResult.setText("친구에게 퀴즈 다시 요청하기");
				getBinding().ivSendFriendResult.setVisibility(View.GONE);
				//nightMode
				if(!MyMultiDexApp.getIsNightModeEnabled()){
					getBinding().rlQuizResult.setBackgroundColor(ContextCompat.getColor(this, R.color.rec_color));
				}
			}
		}
	}
	
	private void setBookMark(){
		// A loginNo of 0 stops the bookmark and shows a login-required toast.
		if(AppConst.loginNo == 0){
			UtilsFunction.showToast(this, "북마크는 로그인이 필요합니다.", Toast.LENGTH_SHORT);
			return;
		}
		MyWordDb mDb = new MyWordDb(this);
		// Both bookmark tables go through tbReCreate_if_exist before the insert below writes into
		// them.
		mDb.tbReCreate_if_exist("bookmark");
		mDb.tbReCreate_if_exist("bookmark_index");

		HashMap<String, Object> map = new HashMap<String, Object>();
		// Fields 8 to 21 of quizInfo map to columns here, except index 20; bookmark is fixed at 1
		// and language2 at 0, while the word, meaning and pronunciation come from the fields
		// already parsed.
		map.put("group_no", quizInfo[8]);
		map.put("download_no", quizInfo[9]);				
		map.put("chapter_no", quizInfo[10]);
		map.put("word_no", quizInfo[11]);
		map.put("word_name", WordName);
		map.put("word_solution", WordSolution);
		map.put("word_pronunciation", WordPronunciation);
		map.put("word_example", quizInfo[12]);
		map.put("word_example_read", quizInfo[13]);
		map.put("word_premium_content", quizInfo[14]);
		map.put("word_image_thumbnail_url", quizInfo[15]);
		map.put("word_image_basic_url", quizInfo[16]);
		map.put("word_sound_url", quizInfo[17]);
		map.put("is_sdcard_sound", quizInfo[18]);
		map.put("is_right", quizInfo[19]);
		map.put("bookmark", 1);
		map.put("create_type", quizInfo[21]);
		map.put("language1", language1);
		map.put("language2", 0);
		
		mDb.insertMyBookMark(this, map, mDb);
		// The database handle is closed right after the single insert; then the icon switches to
		// its "on" image.
		mDb.close();
		getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_general_bookmark_40_on);
		UtilsFunction.showToast(this, "북마크되었습니다.", Toast.LENGTH_SHORT);
	}

	@Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				AudioManager manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				AudioManager manager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				manager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
		}
		return true;
	 }
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_dialog_quiz_mini;
	}
	
	/**
	 * Sends the friend a push about the quiz result and returns a two-item list, a result code and
	 * a message, which onPostExecute turns into a toast.
	 */
	private class PushSoloTask extends AsyncTask<Void, Integer, ArrayList<Object>>{
		@Override
		protected void onPreExecute() {
			taskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityDialogQuizMini.this);
			super.onPreExecute();
		}
		@Override
		protected ArrayList<Object> doInBackground(Void...params) {
			JSONObject json = null;
			int resultCode = 0;
			String resultMessage = "";
			ArrayList<Object> results = new ArrayList<Object>();
			
			// With no network the request is skipped and code -99 with an empty message is
			// returned.
			if(!UtilsFunction.isNetworkAvailable(ActivityDialogQuizMini.this)){ //인터넷연결상태 확인
				results.add(-99);
				results.add("");
				return results;
			}
			
			try{
				ArrayList<String> paramNames = new ArrayList<String>();
				ArrayList<Object> paramValues = new ArrayList<Object>();
				// Names and values are added in pairs to two parallel lists, so the same position
				// in each list forms one request parameter; the order of adds keeps them aligned.
				paramValues.add("send_push");paramNames.add("action");
				paramValues.add("send_quiz_response");paramNames.add("type");
				
				paramValues.add(loginKey);paramNames.add("login_key");
				paramValues.add(regId);paramNames.add("gcmid");
				paramValues.add("친구에게 냈던 퀴즈의 응답이 왔습니다.");paramNames.add("ticker");
				// The push title is the app name followed by #O for a correct answer or #X for a
				// wrong one.
				if(isQuizO){
					paramValues.add(getString(R.string.app_name)+"#O");paramNames.add("title");
				}else{
					paramValues.add(getString(R.string.app_name)+"#X");paramNames.add("title");
				}
				paramValues.add("친구가 "+WordName+" 단어를 맞췄을까요? 지금 접속해서 확인해보세요.");paramNames.add("msg");
				
				AppJson mJson = new AppJson("https://api.example/do.php/", paramNames, paramValues, 5000, 10000);
				json = mJson.getJSONObject();
				
				// Status "1" means success (code 1); any other status is turned into a code and
				// message by UtilsFunction.network_status_0.
				if(json.getString("status").equals("1")){
					resultCode = 1;
				}else{
					ArrayList<Object> network_status_0 = UtilsFunction.network_status_0(ActivityDialogQuizMini.this, json);
					resultCode = (Integer)network_status_0.get(0);
					resultMessage = (String)network_status_0.get(1);
				}
			}catch(JSONException e){
				// Parse errors and other exceptions are each mapped to a result code by their
				// UtilsFunction helper, and the message stays empty.
				resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
			}catch(Exception e){
				resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
			}
			
			// A cancelled task returns null instead of a result list.
			if(isCancelled()){
				return null;
			}
			
			results.add(resultCode);
			results.add(resultMessage);
			return results;
		}
		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			// The dialog is dismissed and taskIng cleared before the result is read, so taps work
			// again whatever the outcome.
			UtilsFunction.dismissDialog(mDialog, ActivityDialogQuizMini.this);
			taskIng = false;
			String resultMessage = "";
			
			// A null result shows no toast.
			if(result != null){
				int resultCode = (Integer)result.get(0);
				resultMessage = (String)result.get(1);
				
				// Code 1 shows a success toast that depends on isQuizO, 3 shows the server's
				// message, -88 shows the connection-error text from http_connect_error, and -99
				// shows the network-failure string; any other code shows nothing.
				if(resultCode == 1){
					if(isQuizO){
						UtilsFunction.showToast(ActivityDialogQuizMini.this, "자랑 메세지를 보냈습니다.", Toast.LENGTH_SHORT);
					}else{
						UtilsFunction.showToast(ActivityDialogQuizMini.this, "재요청 메세지를 보냈습니다.", Toast.LENGTH_SHORT);
					}
				}else if(resultCode == 3){
					UtilsFunction.showToast(ActivityDialogQuizMini.this, resultMessage, Toast.LENGTH_SHORT);
				}else if(resultCode == -88){
					ArrayList<Object> http_connect_error = UtilsFunction.http_connect_error(ActivityDialogQuizMini.this, getClass().getSimpleName());
					resultMessage = (String)http_connect_error.get(1);
					UtilsFunction.showToast(ActivityDialogQuizMini.this, resultMessage, Toast.LENGTH_SHORT);
				}else if(resultCode == -99){
					resultMessage = getString(R.string.info_network_connect_fail);
					UtilsFunction.showToast(ActivityDialogQuizMini.this, resultMessage, Toast.LENGTH_SHORT);
				}
			}
			
			super.onPostExecute(result);
		}
	}
}
