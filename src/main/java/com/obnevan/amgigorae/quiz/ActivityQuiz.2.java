package com.obnevan.amgigorae.quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.hardMode.ActivityHardList;
import com.obnevan.amgigorae.hardMode.ActivityHardPlan;
import com.obnevan.amgigorae.hardMode.FragmentHardList;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.setting.ActivitySettingQuiz;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ActivityQuiz extends BaseDataBindingAppCompatActivity<ActivityQuizBinding> implements View.OnClickListener{
	public static Context sContext;
	private CustomProgressDialog mDialog;

	private SharedPreferences settings;

	private int mMethod;
	private String wordName, wordSolution, wordPronunciation, solutionX1, solutionX2, solutionX3;
	private int currentWord, wordSolutionSelectNum;
	private boolean mIsBookMarkClear, mIsTimeOnOff, mIsTimePause, mTaskIng, isQuizResultSave, isAllClearOK, isHandlerTime, mIsSpellingBookMark;
	private int chapterPosition;
	private Handler HandlerTime;
	private ArrayList<Quiz.QuizList> quizList;
	private boolean mIsLockScreen;
	private Call<JsonResponseData> hardResultCall;
	private BookMarkServerTask aBookMarkServerTask;
	private MyWordDb mMyWordDbManager;
	private QuizListTask aQuizListTask;

	private void loadingSuccess(boolean isSuccess){
		if(isSuccess){
			getBinding().rlEmpty.setVisibility(View.GONE);
			if(mMethod==0||mMethod==1){
				getBinding().rlQuiz.setVisibility(View.VISIBLE);
				getBinding().includeQuizSpelling.rlSpelling.setVisibility(View.GONE);
			}else if(mMethod==2||mMethod==3){
				getBinding().rlQuiz.setVisibility(View.GONE);
				getBinding().includeQuizSpelling.rlSpelling.setVisibility(View.VISIBLE);

				requestFocus();
			}

			getBinding().rlPercent.setVisibility(View.VISIBLE);
			if(mIsLockScreen) {
				getBinding().ivKakaoQuiz.setVisibility(View.GONE);
			}else{
				getBinding().ivKakaoQuiz.setVisibility(View.VISIBLE);
			}
		}else{
			getBinding().rlEmpty.setVisibility(View.VISIBLE);
			getBinding().rlQuiz.setVisibility(View.GONE);
			getBinding().includeQuizSpelling.rlSpelling.setVisibility(View.GONE);
			getBinding().rlPercent.setVisibility(View.GONE);
		}
	}

	// Returns [result code, failure reason, word list]
	private ArrayList<Object> getWordList(){
		ArrayList<Object> resultList = new ArrayList<Object>();
		int result_code=0;
		String reason_fail="";
		ArrayList wordData = new ArrayList<>();

		JSONObject json_data=null;
		try {
			if(ActivityWordList.sActionType.equals("download")||ActivityWordList.sActionType.equals("tab_download")||ActivityWordList.sActionType.equals("sample")) {
				if(UtilsFunction.isNetworkAvailable(ActivityQuiz.this)) {
					ArrayList<String> key_values = new ArrayList<String>();
					ArrayList<Object> param_values = new ArrayList<Object>();
					key_values.add("action"); param_values.add("word_list");
					key_values.add("group_no"); param_values.add(Integer.toString(AppConst.select_group_no));
					key_values.add("deck_no"); param_values.add(Integer.toString(AppConst.select_deck_no));
					key_values.add("chapter_no"); param_values.add(Integer.toString(AppConst.select_chapter_no));
					key_values.add("speaker_no"); param_values.add(Integer.toString(AppConst.select_speaker_no_select));
					AppJson appJson = new AppJson("http://edu.quizapp.example/do.php/", key_values, param_values, 5000, 10000);
					json_data = appJson.getJSONObject();
					if(json_data.getString("status").equals("1")){
						JSONObject response = json_data.getJSONObject("response");
						JSONArray word_list = response.getJSONArray("word_list");

						HashMap<String, Object> resultHashMapDb = mMyWordDbManager.insertQuiz(ActivityQuiz.this, null, null, null, word_list);
						result_code = (Integer)resultHashMapDb.get("result_code");
						wordData = (ArrayList)resultHashMapDb.get("list_data");
					}else{
						ArrayList<Object> statusList = UtilsFunction.network_status_0(ActivityQuiz.this, json_data);
						result_code = (Integer)statusList.get(0);
						reason_fail = (String)statusList.get(1);
					}
				}else{
					result_code = -99;
					resultList.add(result_code);
					resultList.add(reason_fail);
					resultList.add(wordData);
					return resultList;
				}
			}else{
				ArrayList<String> tempColumn = new ArrayList<String>();
				tempColumn.add("_id"); tempColumn.add("word_no"); tempColumn.add("word_name"); tempColumn.add("word_solution");
				tempColumn.add("word_pronunciation"); tempColumn.add("word_example"); tempColumn.add("word_example_read");
				tempColumn.add("word_premium_content"); tempColumn.add("word_image_thumbnail_url"); tempColumn.add("word_image_basic_url");
				tempColumn.add("word_sound_url"); tempColumn.add("is_sdcard_sound"); tempColumn.add("is_right"); tempColumn.add("bookmark");
				List getWordString;
				if(ActivityWordList.sActionType.equals("bookmark")) {
					tempColumn.add("chapter_no"); tempColumn.add("group_no"); tempColumn.add("download_no"); tempColumn.add("create_type");
					getWordString = mMyWordDbManager.getDataFromDB("bookmark", tempColumn, "_id>0 ORDER BY show_order ASC, _id ASC");
				}else getWordString = mMyWordDbManager.getDataFromDB("word", tempColumn, "deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no + " ORDER BY show_order ASC, _id ASC");

				HashMap<String, Object> resultHashMapDb = mMyWordDbManager.insertQuiz(ActivityQuiz.this, getWordString, tempColumn, mMyWordDbManager, null);
				result_code = (Integer)resultHashMapDb.get("result_code");
				wordData = (ArrayList)resultHashMapDb.get("list_data");
			}
		} catch (SQLException e) {
			result_code = 65;
		} catch (JSONException e) {
			result_code = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
		} catch(Exception e) {
			result_code = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), json_data);
		}
		resultList.add(result_code);
		resultList.add(reason_fail);
		resultList.add(wordData);
		return resultList;
	}

	public void resultHard(){
		if(mTaskIng) return;
		mTaskIng = true;
		UtilsFunction.showDialog(mDialog, ActivityQuiz.this);
		if(!UtilsFunction.isNetworkAvailable(this)){
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
			UtilsFunction.showSnackbar(this, null, 2, getString(R.string.info_network_connect_fail), true, 15000);
			return;
		}


		Api.HardResultAPI mApi = new HttpConnector("http://edu.quizapp.example/do.php/", 5000, 10000).getRetrofit().create(Api.HardResultAPI.class);
		if(ActivityHardList.hardIdx.equals("0")||ActivityHardList.playDate.equals("0")){
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
			UtilsFunction.showToast(ActivityQuiz.this, "결심 정보에 문제가 있습니다. 문제가 지속되면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
			return;
		}
		hardResultCall = mApi.getHardResult(Api.buildDefaultParams(), ActivityHardList.hardIdx, ActivityHardList.playDate);
		hardResultCall.enqueue(new retrofit2.Callback<JsonResponseData>(){
			@Override
			public void onResponse(Call<JsonResponseData> call,final Response<JsonResponseData> response){
				if(response.code() != 200){
					mTaskIng = false;
					UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
					String info = " HTTP error code : " + String.valueOf(response.code());
					UtilsFunction.showSnackbar(ActivityQuiz.this, null, 2, ActivityQuiz.this.getString(R.string.info_http_error_statuscode_no_200)+info, true, 15000);
					return;
				}

				JsonResponseData responseData = response.body();
				if(responseData.getStatus() == 1) {
					try{
						if(ActivityHardList.sContext!=null) ( (ActivityHardList)ActivityHardList.sContext ).mPagerAdapter.goPlan(true);
					}catch(Exception e){}
					ActivityHardPlan.sUpdate = true;
					FragmentHardList.sUpdate = true;
				} else {
					HashMap<String, String> pushMessage = UtilsFunction.apiStatusFail(ActivityQuiz.this, responseData.getAction(), responseData.getReason());
					int result_code = Integer.valueOf(pushMessage.get("resultCode"));
					String fail_reason = pushMessage.get("reasonFail");

					if(result_code==3) UtilsFunction.showSnackbar(ActivityQuiz.this, null, 2, fail_reason, true, 15000);
				}

				UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
				mTaskIng = false;
			}

			@Override
			public void onFailure(Call<JsonResponseData> call, Throwable t){
				String failMsg = call.isCanceled() ? ActivityQuiz.this.getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivityQuiz.this, t.getMessage());
				UtilsFunction.showSnackbar(ActivityQuiz.this, null, 2, failMsg, true, 15000);
				UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
				mTaskIng = false;
			}
		});

	}

	// 0: online, 1: offline with a server deck, 2: offline with a local deck
	private int checkNetworkDeck(){
		int type;
		if(UtilsFunction.isNetworkAvailable(this)) type = 0;
		else{
			if(ActivityWordList.sActionType.equals("download")||ActivityWordList.sActionType.equals("tab_download")||ActivityWordList.sActionType.equals("sample")) type = 1;
			else type = 2;
		}
		return type;
	}

	@Override
	public void onClick(View v){
		if(mTaskIng) return;
		switch(v.getId()){
			case R.id.iv_setting:
				Intent aIntent_setting = new Intent(this, ActivitySettingQuiz.class);
				try{ aIntent_setting.putExtra("is_pronunciation_koren_japan", quizList.get(currentWord).getLanguage1() == 3); }catch(Exception e){}
				startActivityForResult(aIntent_setting, 1);
				break;
			case R.id.iv_bookmark:
				try{
					if(mTaskIng) break;
					if(quizList.get(currentWord).getBookmark() == 0) quizList.get(currentWord).setBookmark(1);
					else quizList.get(currentWord).setBookmark(0);

					mIsSpellingBookMark = false;
					aBookMarkServerTask = new BookMarkServerTask();
					aBookMarkServerTask.execute(currentWord);
				}catch(Exception e){}
				break;
			case R.id.iv_bookmark_spelling:

				try{
					if(mTaskIng) break;
					if(quizList.get(currentWord).getBookmark() == 0) quizList.get(currentWord).setBookmark(1);
					else quizList.get(currentWord).setBookmark(0);

					mIsSpellingBookMark = true;
					aBookMarkServerTask = new BookMarkServerTask();
					aBookMarkServerTask.execute(currentWord);
				}catch(Exception e){}
				break;
			case R.id.iv_kakao_quiz:
				try{
					String loginNo, loginName;
					if(( AppConst.loginName).length() == 0){
						loginName = "친구가";
						loginNo = "0";
					}else{
						loginName = ( AppConst.loginName) + "님이";
						loginNo = Integer.toString(( AppConst.loginNo));
					}
					settings = getSharedPreferences("APP_GCM_ID_PREF", Context.MODE_PRIVATE);
					String regId = settings.getString("GCM_ID", "");
					UtilsFunction.sendKakaoTalkLink(ActivityQuiz.this, "'" + wordName + "'의 뜻은 무엇일까요?", loginName + " 당신에게 퀴즈를 냈어요!\n", "", "퀴즈 바로 풀기",
							"type=kakao&action=send_quiz&send_user_no=" + loginNo + "&quiz_word_name=" + wordName + "&quiz_word_solution=" + wordSolution + "&quiz_solutionX1=" + solutionX1
									+"&quiz_solutionX2=" + solutionX2 + "&quiz_solutionX3=" + solutionX3 + "&quiz_word_pronunciation=" + wordPronunciation
									+ "&quiz_language1=" + quizList.get(currentWord).getLanguage1() + "&regId=" + regId + "&loginId=" + ( AppConst.loginId) + "&loginKey=" + ( AppConst.loginKey), 0, 0);
				}catch(Exception e){}
				break;
			case R.id.rl_back:
				if(mTaskIng) break;
				if(isQuizResultSave){
					new QuizResultANDBookmarkServerTask().execute(1);
				}else{
					new QuizResultANDBookmarkServerTask().execute(2);
				}
				break;
			case R.id.tv_time_count:
				mIsTimePause = !mIsTimePause;
				setTimePause(mIsTimePause);
				break;
			case R.id.tv_set_all_bookmark:
				if(mTaskIng) break;
				if(mIsBookMarkClear){
					new AllBookMarkTask().execute(0);
				}else{
					new AllBookMarkTask().execute(1);
				}
				break;
			case R.id.tv_replay_play:
				if(isAllClearOK || mTaskIng){
					if(mTaskIng) break;
					if(isQuizResultSave){
						new QuizResultANDBookmarkServerTask().execute(1);
					}else{
						new QuizResultANDBookmarkServerTask().execute(2);
					}
				}else{
					new PlayListTask().execute();
				}

				break;
			case R.id.tv_again:
				if(mTaskIng) break;
				aQuizListTask = new QuizListTask();
				aQuizListTask.execute();
				break;
			case R.id.tv_replay_x:
				if(isAllClearOK || mTaskIng){
					try{
						if(ActivityPlay.sChapterOpenAll.get(chapterPosition + 1) == 0){
							UtilsFunction.showToast(ActivityQuiz.this, "다음 챕터가 잠겨있습니다.", Toast.LENGTH_SHORT);
							return;
						}
					}catch(Exception e){ chapterPosition = 0; }
					if(mTaskIng) break;
					new NextChapterQuizTask().execute();
				}else{
					new Replay_XTask().execute();
				}
				break;
			case R.id.ib_quiz_pass:
				if(mTaskIng) break;
				if(wordSolutionSelectNum == 0){
					wordSolutionSelectNum = -1;
					new OXCheckTask().execute();
				}
				break;
			case R.id.tv_word_solution_1:
				if(mTaskIng) break;
				if(wordSolutionSelectNum == 0){
					wordSolutionSelectNum = 1;
					new OXCheckTask().execute();
				}
				break;
			case R.id.tv_word_solution_2:
				if(mTaskIng) break;
				if(wordSolutionSelectNum == 0){
					wordSolutionSelectNum = 2;
					new OXCheckTask().execute();
				}
				break;
			case R.id.tv_word_solution_3:
				if(mTaskIng) break;
				if(wordSolutionSelectNum == 0){
					wordSolutionSelectNum = 3;
					new OXCheckTask().execute();
				}
				break;
			case R.id.tv_word_solution_4:
				if(mTaskIng) break;
				if(wordSolutionSelectNum == 0){
					wordSolutionSelectNum = 4;
					new OXCheckTask().execute();
				}
				break;
			case R.id.tv_send:
				submitSpelling();
				break;
			case R.id.ib_quiz_pass_spelling:
				checkSpellingOX(true);
				break;

		}
	}

	private void setTimeOnOffUI(){
		if(mIsTimeOnOff) {
			getBinding().tvTimeCount.setBackgroundResource(R.drawable.btn_quiz_time_on);
		}else{
			getBinding().ibQuizPass.setVisibility(View.VISIBLE);
			getBinding().tvTimeCount.setText("");
			getBinding().tvTimeCount.setBackgroundResource(R.drawable.btn_quiz_time_off);
		}
	}

	private void setTimePause(boolean isPause){
		if(!mIsTimeOnOff) return;
		if(isPause){
			if(isHandlerTime){
				HandlerTime.removeMessages(0);
				isHandlerTime = false;
				getBinding().tvTimeCount.setText("계속진행");
				getBinding().tvTimeCount.setBackgroundResource(R.drawable.round_quiz_time_pause);
			}
		}else{
			if(!isHandlerTime){
				HandlerTime.sendEmptyMessage(0);
				getBinding().tvTimeCount.setBackgroundResource(R.drawable.btn_quiz_time_on);
			}
		}
	}

}
