/*
 * Shows the signed-in user's coupon box: on creation it loads coupons, the point balance and the
 * coupon exchange threshold from the server, then switches between a coupon list, a "no coupon"
 * panel and an error panel. couponList runs the request, and loadingSuccess picks which panel is
 * visible. The fields mTaskIng, mIsCoupon, myPoint and mCouponExchangeValue carry state from the
 * request callbacks to the click handlers. The static sUpdate flag lets onResume trigger a reload.
 * Tapping the use-coupon button closes this screen and, after a short delay, moves the main tab
 * activity to its product tab.
 */
package com.obnevan.amgigorae.coupon;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterMyCoupon;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityMyCouponBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogCouponList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Coupon;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.tab.FragmentTabMySpecial;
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

public class ActivityMyCoupon extends BaseDataBindingAppCompatActivity<ActivityMyCouponBinding> implements View.OnClickListener {
	private CustomProgressDialog mDialog;
	private Call<JsonResponseData> couponCall = null;
	private AdapterMyCoupon adapterMyCoupon;
	/**
	 * Cleared at the start of every couponList run. If it is true when this screen resumes,
	 * onResume reloads the list.
	 */
	public static boolean sUpdate = false;
	/**
	 * Kept as the raw "point" string from the server and parsed with Integer.parseInt wherever it
	 * is used. The "0" default lets the exchange check run before any load finishes.
	 */
	private String myPoint = "0";
	/**
	 * Minimum point count needed to exchange for a coupon. Before a successful load it is 0, so
	 * the check 0 < 0 fails and the exchange dialog opens.
	 */
	private int mCouponExchangeValue = 0;
	/**
	 * Guards couponList against overlapping requests. Every exit path, including both callbacks,
	 * resets it to false; a path that left it true would block all later reloads.
	 */
	private boolean mTaskIng = false;
	/**
	 * Set only after a successful parse. loadingSuccess reads it to choose between the coupon list
	 * and the no-coupon panel.
	 */
	private boolean mIsCoupon = false;
	/**
	 * Written by the use-coupon click just before the delayed message is posted, and read by
	 * mHandlerMoveProductTab 200 ms later.
	 */
	private boolean mIsCurrentTabOk = false;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_my_coupon;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// When the intro flag is not set, the screen closes at once with no animation, and no
		// views or requests are set up.
		if(!ActivityIntro.sAppDown) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}

		mDialog = CustomProgressDialog.buildDialog(this);
		mDialog.setCancelable(true);
		// Cancelling the progress dialog cancels the in-flight call. Retrofit then delivers
		// onFailure with isCanceled true, which selects the cancel message.
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// couponCall is null until the first request is built, and isExecuted becomes true
				// once enqueue has been called.
				if (couponCall != null && couponCall.isExecuted()) {
					couponCall.cancel();
				}
			}
		});

		getBinding().includeTitleRightImgButton.rlBack.setOnClickListener(this);
		getBinding().includeTitleRightImgButton.ivButton.setOnClickListener(this);
		getBinding().includeTitleRightImgButton.tvTitle.setText("쿠폰함");
		getBinding().includeTitleRightImgButton.ivButton.setImageResource(R.drawable.icon_edlist_info);

		getBinding().tvUseCoupon.setOnClickListener(this);
		getBinding().includeNoCoupon.tvGetPoint.setOnClickListener(this);
		getBinding().includeNoCoupon.tvChangeCoupon.setOnClickListener(this);
		getBinding().includeNoCoupon.tvMyPointHistory.setOnClickListener(this);

		getBinding().includeEmpty.tvAgain.setOnClickListener(this);

		DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
		divider.setDrawable(getDrawable(R.drawable.divider_h_6));
		getBinding().rvCouponList.addItemDecoration(divider);
		getBinding().rvCouponList.setItemAnimator(new DefaultItemAnimator());

		// Initial load. Later loads come from the retry button or from onResume when sUpdate is
		// set.
		couponList();
	}

	private void couponList() {
		if(mTaskIng) return;
		mTaskIng = true;
		// Clearing sUpdate here stops onResume from repeating a reload that has already started.
		sUpdate = false;

		UtilsFunction.showDialog(mDialog, ActivityMyCoupon.this);

		// A loginNo of 0 is treated as not logged in. The error panel's button is relabelled for
		// login, and the tv_again click then opens the login screen instead of retrying.
		if(AppConst.loginNo == 0) {
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, ActivityMyCoupon.this);
			loadingSuccess(false);
			getBinding().includeEmpty.ivEmpty.setVisibility(View.GONE);
			getBinding().includeEmpty.tvAgain.setText(getString(R.string.info_again_login_button));
			getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_need_login));

			return;
		}

		// 네트워크가 사용가능하지 않다면 에러메시지 출력
		if (! UtilsFunction.isNetworkAvailable(ActivityMyCoupon.this)) {
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, ActivityMyCoupon.this);
			loadingSuccess(false);
			getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));

			return;
		}

		// Each load builds a new connector and API proxy. The call is stored in couponCall so the
		// dialog's cancel listener can reach it.
		HttpConnector conn = new HttpConnector("https://service.example/do.php/", 5000, 10000);
		Retrofit retrofit = conn.getRetrofit();
		Api.CouponAPI couponAPI = retrofit.create(Api.CouponAPI.class);
		couponCall = couponAPI.getCoupon(Api.buildDefaultParams());
		couponCall.enqueue(new Callback<JsonResponseData>() {
			@Override
			public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
				// Any status other than 200 ends the load here, before the activity validity
				// check. For example, a 500 shows the error string followed by " HTTP error code :
				// 500".
				if (response.code() != 200) {
					mTaskIng = false;
					UtilsFunction.dismissDialog(mDialog, ActivityMyCoupon.this);

					String msg = " HTTP error code : " + String.valueOf(response.code());
					loadingSuccess(false);

					getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + msg);
					return;
				}
				// Views are updated only while the activity is still valid. Otherwise control
				// falls through to the shared cleanup at the end.
				if(UtilsFunction.isValidActivity(ActivityMyCoupon.this)) {
					JsonResponseData jsonResponseData = response.body();

					if (jsonResponseData.getStatus() == 1) {
						int result;
						JSONObject root = null;
						try {
							// The response body is serialised back to JSON text and re-parsed, so
							// the coupons array, point and coupon_exchange_value are read by key.
							String data = jsonResponseData.toJson();
							root = new JSONObject(data);
							JSONArray array = root.getJSONArray("coupons");
							myPoint = root.getString("point");
							// A non-numeric value here or in disprice throws
							// NumberFormatException. The generic Exception branch catches it, and
							// the error panel is shown.
							mCouponExchangeValue = Integer.parseInt(root.getString("coupon_exchange_value"));

							ArrayList<Coupon.CouponList> arrayList = new ArrayList<Coupon.CouponList>();
							int len = array.length();
							// With an empty array the adapter is not replaced. mIsCoupon false
							// makes loadingSuccess hide the list area and show the no-coupon
							// panel.
							if(len != 0) {
								for (int index = 0; index < len; index++) {
									JSONObject object = array.getJSONObject(index);
									String idx = object.getString("idx");
									String cuname = object.getString("cuname");
									String image = object.getString("image");
									String exDate = object.getString("exdate") + "까지 사용 가능";
									int disprice = Integer.parseInt(object.getString("disprice"));

									arrayList.add(new Coupon.CouponList(idx, cuname, image, exDate, disprice));
								}
								// Exceptions from building or attaching the adapter are swallowed,
								// so mIsCoupon still becomes true and the list area is shown.
								try {
									adapterMyCoupon = new AdapterMyCoupon(ActivityMyCoupon.this, arrayList, null, 0, Glide.with(ActivityMyCoupon.this));
									getBinding().rvCouponList.setAdapter(adapterMyCoupon);
								} catch (Exception e) {}
								
								mIsCoupon = true;
							} else {
								mIsCoupon = false;
							}
							getBinding().includeNoCoupon.tvCurrentPoint.setText(UtilsFunction.getNumberFormat(Integer.parseInt(myPoint)) + "개");

							loadingSuccess(true);
							result = 1;
						} catch (JSONException e1) {
							result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e1.toString());
						} catch (Exception e2) {
							result = UtilsFunction.httpException(getClass().getSimpleName(), e2.toString(), root);
						}

						// result is 1 only when parsing reached the end. Otherwise the message at
						// index 1 of the list returned by http_connect_error goes into the error
						// panel.
						if (result != 1) {
							String msg = (String) UtilsFunction.http_connect_error(ActivityMyCoupon.this, getClass().getSimpleName()).get(1);

							getBinding().includeEmpty.tvEmpty.setText(msg);
							loadingSuccess(false);
						}


					} else {
						// apiStatusFail turns the server's action and reason into a result code
						// and a message. Only code 3 puts that message on screen, and every branch
						// ends on the error panel.
						HashMap<String, String> state = UtilsFunction.apiStatusFail(ActivityMyCoupon.this, response.body().getAction(), response.body().getReason());
						int resultCode = Integer.valueOf(state.get("resultCode"));
						String reasonFail = state.get("reasonFail");

						if (resultCode == 3) {
							getBinding().includeEmpty.tvEmpty.setText(reasonFail);
						} else if (resultCode == 77) {    // 업데이트가 필요한 시점
							Intent intent = new Intent(ActivityMyCoupon.this, ActivityDialogUpdate.class);
							startActivity(intent);
						} else if(resultCode == 66) {    // 회원가입이 필요한 시점
							UtilsFunction.showToast(ActivityMyCoupon.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
						}
						loadingSuccess(false);
					}
				}
				// Shared cleanup that runs whether or not the activity was still valid.
				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivityMyCoupon.this);
			}

			@Override
			public void onFailure(Call<JsonResponseData> call, Throwable t) {
				String msg;
				// A user cancel gets its own message. Any other failure message comes from
				// retrofitFailMsg with the throwable's text.
				if (call.isCanceled()) {
					msg = getString(R.string.info_loading_cancel);
				} else {
					msg = UtilsFunction.retrofitFailMsg(ActivityMyCoupon.this, t.getMessage());
				}

				getBinding().includeEmpty.tvEmpty.setText(msg);
				loadingSuccess(false);

				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivityMyCoupon.this);
			}
		});
	}
	
	/**
	 * true shows the scroll view and hides the error panel, then picks the inner panel from
	 * mIsCoupon. For example, true with mIsCoupon false shows the no-coupon panel. false only
	 * swaps the outer panels and leaves the inner ones as they were.
	 */
	private void loadingSuccess(boolean result) {
		if(result) {
			getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
			getBinding().nsvCoupon.setVisibility(View.VISIBLE);
			
			if(mIsCoupon) {
				getBinding().rlCouponInfo.setVisibility(View.VISIBLE);
				getBinding().includeNoCoupon.rlEmpty.setVisibility(View.GONE);
			} else {
				getBinding().rlCouponInfo.setVisibility(View.GONE);
				getBinding().includeNoCoupon.rlEmpty.setVisibility(View.VISIBLE);
			}
		} else {
			getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
			getBinding().nsvCoupon.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.iv_button:
				Intent intent = new Intent(this, ActivityDialogConfirm.class);
				intent.putExtra("kind", 63);
				startActivity(intent);
				break;
			case R.id.tv_use_coupon:
				// Acts only when the main tab activity reference exists. Both branches close the
				// drawer and finish this screen; they differ only in the flag that tells the
				// handler whether tab 2 was already current.
				if(ActivityMainTab.sContext != null) {
					((ActivityMainTab)ActivityMainTab.sContext).closeDrawer();

					if (ActivityMainTab.sCurrentTab == 2) {
						mIsCurrentTabOk = true;
						finish();
					} else {
						mIsCurrentTabOk = false;
						finish();
					}

					mHandlerMoveProductTab.sendEmptyMessageDelayed(0, 200);
				}
				break;
			case R.id.tv_again:
				// The same button either retries the load or, when logged out, opens the login
				// screen, matching the label set in couponList.
				if(AppConst.loginNo == 0) {
					startActivity(new Intent(this, ActivityLogin.class));
				} else {
					couponList();
				}
				break;
			case R.id.tv_get_point:
				startActivity(new Intent(this, ActivityAdList.class));
				break;
			case R.id.tv_change_coupon:
				// Example: with myPoint "30" and a threshold of 50, 30 < 50 shows a toast naming
				// 50 and returns without opening the dialog.
				if(Integer.parseInt(myPoint) < mCouponExchangeValue) {
					UtilsFunction.showToast(this, "스탬프가 " + String.valueOf(mCouponExchangeValue) + "개 이상 있어야 교환이 가능합니다.", Toast.LENGTH_SHORT);
					return;
				}
				intent = new Intent(this, ActivityDialogCouponList.class);
				// The point balance is passed as its original string, and the threshold as an int.
				intent.putExtra("ad_count", myPoint);
				intent.putExtra("coupon_exchange_value", mCouponExchangeValue);
				intent.putExtra("type", 2);
				startActivity(intent);
				break;
			case R.id.tv_my_point_history:
				startActivity(new Intent(this, ActivityMyPoint.class));
				break;
			default:
				break;
		}
	}

	/**
	 * Created during construction on the main thread, so messages run on the main looper. If tab 2
	 * is current it resets the product pager to page 0; otherwise it sets the banner-deal flag and
	 * switches the main activity to tab 2. removeMessages(0) drops any duplicate message queued by
	 * repeated taps.
	 */
	Handler mHandlerMoveProductTab = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(mIsCurrentTabOk) {
				((ActivityMainTab) ActivityMainTab.sContext).changeProductPager(0);
			} else {
				FragmentTabMySpecial.sDirectBannerDeal = true;

				ActivityMainTab.sCurrentTab = 2;
				((ActivityMainTab) ActivityMainTab.sContext).changeTab();
			}

			mHandlerMoveProductTab.removeMessages(0);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();

		// Reloads only when the sUpdate flag was raised while this screen was in the background.
		if (sUpdate) {
			couponList();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Volume keys adjust the music stream and show the system volume UI, and back finishes the
		// screen. Returning true for every key code stops all keys from reaching default handling.
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				AudioManager mAm1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				mAm1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				AudioManager mAm2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				mAm2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
		}

		return true;
	}
}
