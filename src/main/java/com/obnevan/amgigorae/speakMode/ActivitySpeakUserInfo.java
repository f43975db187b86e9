/*
 * Shows a learner's speaking progress and statistics by fetching user info from a server with
 * Retrofit and copying the JSON fields into bound views, including one subscription row per
 * language. The fetch runs once in onCreate, again from the retry button, and again in onResume
 * when another screen has raised the static sUpdate flag. mTaskIng keeps requests from
 * overlapping. Cancelling the progress dialog cancels the call in flight. pno and mMySpeakFlag
 * keep values from the last successful response, and the click handlers rely on them.
 */
package com.obnevan.amgigorae.speakMode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpeakUserInfoBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivitySpeakUserInfo extends BaseDataBindingAppCompatActivity<ActivitySpeakUserInfoBinding> implements View.OnClickListener
{
	private CustomProgressDialog mDialog;
	/**
	 * Latest request, kept in a field so the dialog's cancel listener can abort it.
	 */
	private Call<JsonResponseData> speakUserInfoCall;
    /**
     * True only when subscription_info is present and its my_speak_flag is 1; it hides the
     * subscription button and unlocks the sentence list.
     */
    private boolean mMySpeakFlag;
    /**
     * Stays null until a successful response; onClick treats null or "0" as no product.
     */
    private String pno;

	/**
	 * Set for the whole request, from entry until a callback or early return finishes, so repeat
	 * calls are dropped.
	 */
	private boolean mTaskIng;
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_speak_user_info;
	}

	// 설정되면 onResume에서 다시 불러옴.
	public static boolean sUpdate;

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// When the intro flag is false the screen closes at once without animation, and none of
		// the setup below runs.
		if(!ActivityIntro.sAppDown) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}
		mDialog = CustomProgressDialog.buildDialog(this);
		mDialog.setCancelable(true);

		getBinding().includeTitle.tvTitle.setText("진도 및 통계");
		getBinding().includeTitle.rlBack.setOnClickListener(this);
		getBinding().includeEmpty.rlEmpty.setOnClickListener(this);
		getBinding().includeEmpty.tvAgain.setOnClickListener(this);

		getBinding().tvSentenceRightCountView.setOnClickListener(this);
		getBinding().tvGoSubscription.setOnClickListener(this);
		getBinding().tvSentenceQuizAnalysisView.setOnClickListener(this);
		// isExecuted is true once enqueue has run, so cancel only fires on a live call; the
		// cancelled call then reaches onFailure with its cancel message.
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if(speakUserInfoCall != null && speakUserInfoCall.isExecuted()) speakUserInfoCall.cancel();
			}
		});
		speakUserInfo();
	}

	private void speakUserInfo() {
		// Re-entry guard: a second tap on retry or an onResume during a load does nothing.
		if(mTaskIng) return; else mTaskIng = true;
		UtilsFunction.showDialog(mDialog, ActivitySpeakUserInfo.this);
		// Cleared before the request, even when offline, so one raise of the flag causes one
		// reload.
		sUpdate = false;
		if(UtilsFunction.isNetworkAvailable(this) == false) // 1.인터넷 연결 확인
		{
			// The guard and dialog are released before showing the panel, so the retry button can
			// start a new attempt.
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, ActivitySpeakUserInfo.this);
			getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
			loadingSuccess(false);
			return;
		}
		HttpConnector httpC = new HttpConnector("https://api.studyapp.example/do.php/", 5000, 10000);
		Retrofit client= httpC.getRetrofit();
		Api.SpeakUserInfoAPI api= client.create(Api.SpeakUserInfoAPI.class);
		speakUserInfoCall = api.getSpeakUserInfoAPI(Api.buildDefaultParams());
		speakUserInfoCall.enqueue(new Callback<JsonResponseData>() {
			@Override
			public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
				// Any non-200 status shows the localized message plus the code, e.g. 500 gives
				// "... HTTP error code : 500".
				if(response.code() != 200){
					mTaskIng = false; UtilsFunction.dismissDialog(mDialog, ActivitySpeakUserInfo.this);
					getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + " HTTP error code : " + String.valueOf(response.code()));
					loadingSuccess(false);
					return;
				}
				JsonResponseData jsonResponseData = response.body();
				String strJson;
				if(jsonResponseData.getStatus() == 1){
					JSONObject strResponseRet = null;
					// Starts at 0 and becomes 1 once the body parses; a catch replaces it with the
					// helper's result, and any value but 1 shows the generic connection message.
					int apiOkFail=0;
					try
					{
						strJson = jsonResponseData.toJson();
						strResponseRet = new JSONObject(strJson);
						apiOkFail=1;
						pno = strResponseRet.getString("pno");
						JSONObject jObjSubscriptionInfo;
						// A missing or JSON-null subscription_info counts as not subscribed.
						if(!strResponseRet.isNull("subscription_info")){
							jObjSubscriptionInfo = strResponseRet.getJSONObject("subscription_info");
							mMySpeakFlag = jObjSubscriptionInfo.getInt("my_speak_flag") == 1;
						}else{
							mMySpeakFlag = false;
						}
						if(mMySpeakFlag)	{
							getBinding().tvGoSubscription.setVisibility(View.GONE);
						}else{
							getBinding().tvGoSubscription.setVisibility(View.VISIBLE);
						}
						// speak_user_info is required; if it is absent getJSONObject throws and
						// the catch handles it.
						JSONObject jObj = strResponseRet.getJSONObject("speak_user_info");
						getBinding().tvSentenceRightCount.setText(jObj.getString("sentence_right_count"));
						getBinding().tvStudyTime.setText(jObj.getString("study_time"));
						getBinding().tvAttend.setText(jObj.getString("attend"));
						getBinding().tvContinueAttend.setText(jObj.getString("continue_attend"));
						// A language row appears only when its content flag is exactly "Y". The
						// end date appears only when the D-day number is above 0 and the date
						// string is non-empty, so a D-day of 0 or -3 hides the date but keeps the
						// D-day text.
						if(jObj.getString("english_content").equals("Y"))
						{
							getBinding().tvUseSubscriptionDdayEnglish.setText(jObj.getString("english_edate_dday_str"));
							if(jObj.getInt("english_edate_dday") > 0)
							{
								if(jObj.getString("english_edate").equals(""))
									getBinding().tvUseSubscriptionDateEnglish.setVisibility(View.GONE);
								else
								{
									getBinding().tvUseSubscriptionDateEnglish.setVisibility(View.VISIBLE);
									getBinding().tvUseSubscriptionDateEnglish.setText(jObj.getString("english_edate"));
								}
							}
							else
							{
								getBinding().tvUseSubscriptionDateEnglish.setVisibility(View.GONE);
							}
							getBinding().tvUseSubscriptionDdayEnglishTxt.setVisibility(View.VISIBLE);
							getBinding().rlUseSubscriptionDdayEnglish.setVisibility(View.VISIBLE);
						}
						else
						{
							getBinding().rlUseSubscriptionDdayEnglish.setVisibility(View.GONE);
						}

						// The Japanese, Spanish and Chinese blocks repeat the English rule with
						// their own key prefixes.
						if(jObj.getString("japan_content").equals("Y"))
						{
							getBinding().tvUseSubscriptionDdayJapan.setText(jObj.getString("japan_edate_dday_str"));
							if(jObj.getInt("japan_edate_dday") > 0)
							{
								if(jObj.getString("japan_edate").equals(""))
									getBinding().tvUseSubscriptionDateJapan.setVisibility(View.GONE);
								else
								{
									getBinding().tvUseSubscriptionDateJapan.setVisibility(View.VISIBLE);
									getBinding().tvUseSubscriptionDateJapan.setText(jObj.getString("japan_edate"));
								}
							}
							else
							{
								getBinding().tvUseSubscriptionDateJapan.setVisibility(View.GONE);
							}
							getBinding().tvUseSubscriptionDdayJapanTxt.setVisibility(View.VISIBLE);
							getBinding().rlUseSubscriptionDdayJapan.setVisibility(View.VISIBLE);
						}
						else
						{
							getBinding().rlUseSubscriptionDdayJapan.setVisibility(View.GONE);
						}

						if(jObj.getString("spain_content").equals("Y"))
						{
							getBinding().tvUseSubscriptionDdaySpain.setText(jObj.getString("spain_edate_dday_str"));
							if(jObj.getInt("spain_edate_dday") > 0)
							{
								if(jObj.getString("spain_edate").equals(""))
									getBinding().tvUseSubscriptionDateSpain.setVisibility(View.GONE);
								else
								{
									getBinding().tvUseSubscriptionDateSpain.setVisibility(View.VISIBLE);
									getBinding().tvUseSubscriptionDateSpain.setText(jObj.getString("spain_edate"));
								}
							}
							else
							{
								getBinding().tvUseSubscriptionDateSpain.setVisibility(View.GONE);
							}
							getBinding().tvUseSubscriptionDdaySpainTxt.setVisibility(View.VISIBLE);
							getBinding().rlUseSubscriptionDdaySpain.setVisibility(View.VISIBLE);
						}
						else
						{
							getBinding().rlUseSubscriptionDdaySpain.setVisibility(View.GONE);
						}
						if(jObj.getString("china_content").equals("Y"))
						{
							getBinding().tvUseSubscriptionDdayChina.setText(jObj.getString("china_edate_dday_str"));
							if(jObj.getInt("china_edate_dday") > 0)
							{
								if(jObj.getString("china_edate").equals(""))
									getBinding().tvUseSubscriptionDateChina.setVisibility(View.GONE);
								else
								{
									getBinding().tvUseSubscriptionDateChina.setVisibility(View.VISIBLE);
									getBinding().tvUseSubscriptionDateChina.setText(jObj.getString("china_edate"));
								}
							}
							else
							{
								getBinding().tvUseSubscriptionDateChina.setVisibility(View.GONE);
							}
							getBinding().tvUseSubscriptionDdayChinaTxt.setVisibility(View.VISIBLE);
							getBinding().rlUseSubscriptionDdayChina.setVisibility(View.VISIBLE);
						}
						else
						{
							getBinding().rlUseSubscriptionDdayChina.setVisibility(View.GONE);
						}

						// Reached only after every field parsed. If an exception hits midway, the
						// views set so far keep their new values while the error panel shows.
						loadingSuccess(true);
					}
					catch(JSONException e)
					{
						apiOkFail = UtilsFunction.httpJsonException(ActivitySpeakUserInfo.this.getClass().getSimpleName(), e.toString());
					}
					catch(Exception e)
					{
						apiOkFail = UtilsFunction.httpException(ActivitySpeakUserInfo.this.getClass().getSimpleName(), e.toString(), strResponseRet);
					}
					if(apiOkFail != 1){
						// Element 1 of the helper's result is the message shown to the user.
						String UserMsg = (String)UtilsFunction.http_connect_error(ActivitySpeakUserInfo.this,ActivitySpeakUserInfo.this.getClass().getSimpleName()).get(1);
						getBinding().includeEmpty.tvEmpty.setText(UserMsg);
						loadingSuccess(false);
					}
				}else{
					// For a non-1 status the helper maps action and reason to a code: 3 shows the
					// reason, 77 opens the update dialog, 66 asks the user to join, and any other
					// code shows nothing; the empty panel is left as it was.
					HashMap<String,String> statusFail=UtilsFunction.apiStatusFail(ActivitySpeakUserInfo.this,jsonResponseData.getAction(),jsonResponseData.getReason());
					int resultCode = Integer.valueOf(statusFail.get("resultCode"));
					String reasonFail= statusFail.get("reasonFail");
					if(resultCode == 3)
					{
						UtilsFunction.showToast(ActivitySpeakUserInfo.this, reasonFail, Toast.LENGTH_SHORT);
					}
					else if(resultCode == 77)
					{
						Intent intent = new Intent(ActivitySpeakUserInfo.this, ActivityDialogUpdate.class);
						startActivity(intent);
					}
					else if(resultCode == 66)
					{
						UtilsFunction.showToast(ActivitySpeakUserInfo.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
					}
				}
				// Dialog and guard are released on every path that got a 200 response, including
				// status failures.
				UtilsFunction.dismissDialog(mDialog, ActivitySpeakUserInfo.this);
				mTaskIng = false;
			}

			@Override
			public void onFailure(Call<JsonResponseData> call, Throwable t) {
				String UserMsg;
				// A call cancelled from the dialog shows the cancel text; other failures get a
				// message built from the throwable.
				if(call.isCanceled()) UserMsg= getString(R.string.info_loading_cancel);
				else UserMsg = UtilsFunction.retrofitFailMsg(ActivitySpeakUserInfo.this, t.getMessage());
				getBinding().includeEmpty.tvEmpty.setText(UserMsg);
				loadingSuccess(false);
				UtilsFunction.dismissDialog(mDialog, ActivitySpeakUserInfo.this);
				mTaskIng = false;
			}
		});
	}

	/**
	 * Toggles only the empty/error panel; the data views keep whatever the last parse wrote.
	 */
	private void loadingSuccess(boolean isSuccess)
	{
		if(isSuccess)
		{
			getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
		}
		else
		{
			getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rl_back:
				finish();
				break;
			case R.id.tv_again:
				speakUserInfo();
				break;

			case R.id.tv_go_subscription:
				// Opens the product detail only with a product number from the server; null or "0"
				// shows an invalid-product toast.
				if(pno != null && !pno.equals("0")){
					UtilsFunction.goProductDetail(this, pno);
				}else{
					UtilsFunction.showToast(this,"상품정보가 잘못되었습니다.", Toast.LENGTH_SHORT);
				}
				break;
			case R.id.tv_sentence_right_count_view:
				// Non-subscribers get a long snackbar instead of the list.
				if(!mMySpeakFlag)
				{
					UtilsFunction.showSnackbar(this,null,0,getString(R.string.info_not_my_sentence_list),true,15000);
				}
				else
				{
					Intent intent = new Intent(ActivitySpeakUserInfo.this, ActivitySpeakMySentenceList.class);
					// Passes the count as currently displayed, so the next screen sees the value
					// from the last successful load.
					intent.putExtra("right_count",getBinding().tvSentenceRightCount.getText().toString());
					startActivity(intent);
				}
				break;
			case R.id.tv_sentence_quiz_analysis_view:
				startActivity(new Intent(this,ActivitySpeakUserQuizAnalysis.class));
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads only when another screen raised sUpdate and no load is running; the flag is
		// cleared when the load starts.
		if(sUpdate)
		{
			if(!mTaskIng)
			{
				speakUserInfo();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			case KeyEvent.KEYCODE_VOLUME_UP: // 소리증가
				((AudioManager)getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN : // 소리 감소
				((AudioManager)getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
		}
		// Keys not listed are swallowed too, because the method never defers to the superclass.
		return true;
	}
}
