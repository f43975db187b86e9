/*
 * Screen that lists ads a user can open to earn stamps. onCreate loads the list from the server
 * through Retrofit and fills a RecyclerView; a failure shows an empty view with the error and a
 * retry link. Tapping an ad checks the network and login, then asks the server whether the ad can
 * be used now. A "TRUE" result opens ActivityAdVideo; any other result shows the remaining wait
 * time in a toast. The mTaskIng flag lets only one request run at a time: adList and checkPoint
 * return early while it is set, and each exit path clears it and dismisses the progress dialog.
 */
package com.obnevan.amgigorae.coupon;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterAdList;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityAdListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Coupon;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/*************************************************
 * 설명 : 광고 랜딩 표시 Activity
 **************************************************/
public class ActivityAdList extends BaseDataBindingAppCompatActivity<ActivityAdListBinding> implements View.OnClickListener {
	/**
	 * A cancelable loading dialog. Cancelling it cancels whichever request is executing, which
	 * routes that request to onFailure with the cancel message.
	 */
	private CustomProgressDialog mDialog;
	/**
	 * Both calls are kept in fields only so the dialog's cancel listener can reach them.
	 */
	private Call<JsonResponseData> adCall = null;
	private Call<JsonResponseData> checkPointEnableCall = null;
	/**
	 * Set by adList and checkPoint on entry and cleared on every response, failure or offline
	 * path. Any new branch must also clear it, or later requests are silently ignored.
	 */
	private boolean mTaskIng = false; //taskIng Method : Connection Task

	//ad list
	private AdapterAdList adapterAdList;
	private View.OnClickListener mAdClickListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// App 이 다운되면
		if (!ActivityIntro.sAppDown) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}

		mDialog = CustomProgressDialog.buildDialog(this);
		mDialog.setCancelable(true);
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if(adCall != null) {
					if (adCall.isExecuted()) {
						adCall.cancel();
					}
				}
				if (checkPointEnableCall != null) {
					if (checkPointEnableCall.isExecuted()) {
						checkPointEnableCall.cancel();
					}
				}
			}
		});

		getBinding().includeTitleRightImgButton.rlBack.setOnClickListener(this);
		getBinding().includeTitleRightImgButton.ivButton.setOnClickListener(this);
		getBinding().includeTitleRightImgButton.tvTitle.setText("스탬프 획득");
		getBinding().includeTitleRightImgButton.ivButton.setImageResource(R.drawable.icon_edlist_info);
		getBinding().includeEmpty.tvAgain.setOnClickListener(this);

		// One listener is shared by all ad rows and handed to the adapter. It expects the clicked
		// view to carry its list position as an Integer tag.
		mAdClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();

				// 네트워크 체크
				if (!UtilsFunction.isNetworkAvailable(ActivityAdList.this)) {
					UtilsFunction.showToast(ActivityAdList.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
					return;
				}
				// 로그인 체크
				if (AppConst.loginNo == 0) {
					Intent intent = new Intent(ActivityAdList.this, ActivityDialogTwoButton.class);
					intent.putExtra("kind", 1);
					startActivityForResult(intent, 5);
					return;
				}

				// The adapter is null until a list load succeeds with at least one ad.
				if (adapterAdList != null) {
					checkPoint(adapterAdList.getItem(position).getIdx());
				}

			}
		};

		adList();
	}

	/*************************************************
	 * 설명 : 광고 리스트 정보 가져오기
	 **************************************************/
	private void adList() {
		// Ignores the call while another request is in flight, including a retry tap during
		// loading.
		if (mTaskIng) return;
		mTaskIng = true;
		UtilsFunction.showDialog(mDialog, ActivityAdList.this); // show loading

		// 네트워크 체크
		if (!UtilsFunction.isNetworkAvailable(ActivityAdList.this)) { // No Connection
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, ActivityAdList.this); // dismiss loading
			loadingSuccess(false);

			getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
			return;
		}

		Retrofit retrofit = new HttpConnector("https://api.wordcard.example/do.php/", 5000, 10000).getRetrofit();

		// 서비스 정의 enqueue
		adCall = retrofit.create(Api.AdAPI.class).getAd(Api.buildDefaultParams());
		adCall.enqueue(new Callback<JsonResponseData>() {
			@Override
			public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
				// A non-200 status appends the code to the error text; for example, 404 adds "
				// HTTP error code : 404". The list is then hidden.
				if (response.code() != 200) {
					mTaskIng = false;
					UtilsFunction.dismissDialog(mDialog, ActivityAdList.this); // dismiss loading
					loadingSuccess(false);

					String data = " HTTP error code : " + String.valueOf(response.code());
					getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + data);
					return;
				}

				// Activity 가 정상적으로 실행 중일때 처리를 한다.
				if (UtilsFunction.isValidActivity(ActivityAdList.this)) {
					JsonResponseData resource = response.body();

					// Status 1 means success; any other status goes to apiStatusFail.
					if (resource.getStatus() == 1) {
						int resultCheck = 0;
						JSONObject jobj = null;

						try {
							String sv_data = resource.toJson();
							jobj = new JSONObject(sv_data);
							JSONArray jArrayAd = jobj.getJSONArray("ads"); // ARRAY

							ArrayList<Coupon.Ad> adArrayList = new ArrayList<>();
							int ad_g_array_length = jArrayAd.length();
							// With an empty "ads" array no adapter is set, yet the list view is
							// still shown with no rows rather than the empty view.
							if (ad_g_array_length != 0) {
								for (int i = 0; i < ad_g_array_length; i++) {
									JSONObject adObject = jArrayAd.getJSONObject(i);
									Coupon.Ad adData = new Coupon.Ad(
											adObject.getString("idx")
											, adObject.getString("type")
											, adObject.getString("point")
											, adObject.getString("time_interval")
											, adObject.getString("period")
											, adObject.getString("title")
											, adObject.getString("image")
											, adObject.getString("history_date") + " 구매"
											, adObject.getString("button")
									);
									adArrayList.add(adData);
								}

								// Adapter setup errors are swallowed, so the list is still shown
								// as loaded even if no adapter was attached.
								try {
									adapterAdList = new AdapterAdList(ActivityAdList.this, adArrayList, mAdClickListener, Glide.with(ActivityAdList.this));
									getBinding().rvAdList.setAdapter(adapterAdList);

								} catch (Exception e) {
									// 어댑터 설정 오류는 무시한다.
								}
							}
							loadingSuccess(true);
							resultCheck = 1;

						} catch (JSONException jsonEx) {
							// The helpers return the value stored in resultCheck; only 1 counts as
							// success, so anything else falls through to the generic error text.
							resultCheck = UtilsFunction.httpJsonException(getClass().getSimpleName(), jsonEx.toString());
						} catch (Exception ex) {
							resultCheck = UtilsFunction.httpException(getClass().getSimpleName(), ex.toString(), jobj);
						}

						if (resultCheck != 1) {
							String httpError = (String) UtilsFunction.http_connect_error(ActivityAdList.this, getClass().getSimpleName()).get(1);
							getBinding().includeEmpty.tvEmpty.setText(httpError);

							loadingSuccess(false);
						}
					} else {
						// Result code 3 shows the server reason, 77 opens the update dialog and 66
						// toasts the join message. Every code, including unlisted ones, ends with
						// the empty view shown.
						HashMap<String, String> apiStatus = UtilsFunction.apiStatusFail(ActivityAdList.this, resource.getAction(), resource.getReason());
						int resultCode = Integer.valueOf(apiStatus.get("resultCode"));
						String reasonFail = apiStatus.get("reasonFail");

						if (resultCode == 3) {
							getBinding().includeEmpty.tvEmpty.setText(reasonFail);
							
						} else if (resultCode == 77) {
							Intent intent = new Intent(ActivityAdList.this, ActivityDialogUpdate.class);
							startActivity(intent);

						} else if (resultCode == 66) {
							UtilsFunction.showToast(ActivityAdList.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
						}
						loadingSuccess(false);
					}
				}
				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivityAdList.this); // dismiss loading
			}

			@Override
			public void onFailure(Call<JsonResponseData> call, Throwable t) {
				String errmsg = "";
				// A canceled call, such as one cancelled from the dialog, shows the loading-cancel
				// text instead of a connection error.
				if (call.isCanceled()) {
					// request canceled
					errmsg = getString(R.string.info_loading_cancel);

				} else {
					// Default cannot connect to Server
					errmsg = UtilsFunction.retrofitFailMsg(ActivityAdList.this, t.getMessage());
				}

				getBinding().includeEmpty.tvEmpty.setText(errmsg);
				loadingSuccess(false);
				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivityAdList.this); // dismiss loading
			}
		});
	}

	/*************************************************
	 * 설명 : 광고 적립 유무 체크
	 **************************************************/
	private void checkPoint(final String ad_idx) {
		// Shares the one flag with adList, so an ad tap while the list is still loading does
		// nothing.
		if (mTaskIng) return;
		mTaskIng = true;
		UtilsFunction.showDialog(mDialog, ActivityAdList.this); // show loading

		// 네트워크 체크
		if (!UtilsFunction.isNetworkAvailable(ActivityAdList.this)) { // No Connection
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, ActivityAdList.this); // dismiss loading
			UtilsFunction.showToast(ActivityAdList.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
			return;
		}

		Retrofit retrofit = new HttpConnector("https://api.wordcard.example/do.php/", 5000, 10000).getRetrofit();
		// Sends the ad's idx with the "check" action to ask whether points can be earned for it
		// now.
		checkPointEnableCall = retrofit.create(Api.PointAPI.class).getPoint(Api.buildDefaultParams(), "check", ad_idx);
		checkPointEnableCall.enqueue(new Callback<JsonResponseData>() {
			@Override
			public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
				if (response.code() != 200) {
					mTaskIng = false;
					UtilsFunction.dismissDialog(mDialog, ActivityAdList.this); // dismiss loading

					String data = " HTTP error code : " + String.valueOf(response.code());
					UtilsFunction.showToast(ActivityAdList.this, (getString(R.string.info_http_error_statuscode_no_200) + data), Toast.LENGTH_SHORT);
					return;
				}

				JsonResponseData resource = response.body();
				if (resource.getStatus() == 1) {
					int resultCheck = 0;
					JSONObject jobj = null;

					try {
						String sv_data = resource.toJson();
						jobj = new JSONObject(sv_data);
						JSONObject jObjAdHistory = jobj.getJSONObject("point_history");
						String result = jObjAdHistory.getString("result");

						// The comparison is exact and case-sensitive. Only the string "TRUE" opens
						// the video screen with the ad idx.
						if (result.equals("TRUE")) {
							Intent intent = new Intent(ActivityAdList.this, ActivityAdVideo.class);
							intent.putExtra("idx", ad_idx);
							startActivity(intent);

						} else {
							int leftTime = jObjAdHistory.getInt("left_time");
							// left_time is read as seconds and its absolute value is converted to
							// milliseconds for timeCal. For example, -90 and 90 both become 90000.
							UtilsFunction.showToast(ActivityAdList.this, UtilsFunction.timeCal(Math.abs(leftTime) * 1000) + " 후 획득이 가능합니다.", Toast.LENGTH_SHORT);
						}

						resultCheck = 1;

					} catch (JSONException jsonEx) {
						resultCheck = UtilsFunction.httpJsonException(getClass().getSimpleName(), jsonEx.toString());
					} catch (Exception ex) {
						resultCheck = UtilsFunction.httpException(getClass().getSimpleName(), ex.toString(), jobj);
					}

					if (resultCheck != 1) {
						String httpError = (String) UtilsFunction.http_connect_error(ActivityAdList.this, getClass().getSimpleName()).get(1);
						UtilsFunction.showToast(ActivityAdList.this, httpError, Toast.LENGTH_SHORT);
					}
				} else {
					// Same result-code handling as the list load, but messages appear as toasts
					// because this screen's content is already shown.
					HashMap<String, String> apiStatus = UtilsFunction.apiStatusFail(ActivityAdList.this, resource.getAction(), resource.getReason());
					int resultCode = Integer.valueOf(apiStatus.get("resultCode"));
					String reasonFail = apiStatus.get("reasonFail");

					if (resultCode == 3) {
						UtilsFunction.showToast(ActivityAdList.this, reasonFail, Toast.LENGTH_SHORT);

					} else if (resultCode == 77) {
						Intent intent = new Intent(ActivityAdList.this, ActivityDialogUpdate.class);
						startActivity(intent);

					} else if (resultCode == 66) {
						UtilsFunction.showToast(ActivityAdList.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
					}
				}

				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivityAdList.this); // dismiss loading
			}

			@Override
			public void onFailure(Call<JsonResponseData> call, Throwable t) {
				String msg = "";
				if (call.isCanceled()) {
					// request canceled
					msg = getString(R.string.info_loading_cancel);

				} else {
					// Default cannot connect to Server
					msg = UtilsFunction.retrofitFailMsg(ActivityAdList.this, t.getMessage());
				}

				UtilsFunction.showToast(ActivityAdList.this, msg, Toast.LENGTH_SHORT);
				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivityAdList.this); // dismiss loading
			}
		});
	}

	/*************************************************
	 * 설명 : 접속 결과에 따른 정보 표시
	 * @params success : 접속 결과
	 **************************************************/
	private void loadingSuccess(boolean success) {
		// Switches between the list and the empty/error view; exactly one of the two is visible
		// after each call.
		if (success) {
			getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
			getBinding().rvAdList.setVisibility(View.VISIBLE);

		} else {
			getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
			getBinding().rvAdList.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_back :
				finish();
				break;
			case R.id.iv_button :
				Intent intent = new Intent(ActivityAdList.this, ActivityDialogConfirm.class);
				// Info button; it opens the confirm dialog with kind 63.
				intent.putExtra("kind", 63);
				startActivity(intent);
				break;

			case R.id.tv_again :
				// The retry link reruns the list load, subject to the same in-flight guard.
				adList();
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request code 5 (the login prompt) leads to the login screen.
		if (resultCode == RESULT_OK) {
			if (requestCode == 5) {
				// 로그인 화면으로 이동
				Intent intent = new Intent(ActivityAdList.this, ActivityLogin.class);
				startActivity(intent);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys adjust the music stream and show the system volume UI, and Back closes the
		// screen. Returning true for every key means all other keys are consumed too.
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				AudioManager audio_up = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audio_up.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				AudioManager audio_down = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audio_down.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;

			case KeyEvent.KEYCODE_BACK :
				finish();
				break;
		}
		return true;
	}

	@Override
	protected int getLayoutResId() {
		// Layout that the base data-binding activity inflates to create getBinding().
		return R.layout.activity_ad_list;
	}
}
