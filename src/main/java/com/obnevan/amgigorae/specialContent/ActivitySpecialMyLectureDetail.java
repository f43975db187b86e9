/*
 * Shows the details of one purchased lecture order, identified by the "oid" intent extra, and lets
 * the user extend its viewing period. onCreate wires the click listeners and calls payDetailInfo.
 * That method sends a Retrofit request and fills the title, period text, lock icon, payment rows,
 * bank-transfer rows, coupon rows and thumbnail from the "trade_info", "lesson_info",
 * "life_extend_info" and "coupon_info" objects. Parsed values such as the lecture state, mission
 * state, account number, coupon number and product number stay in fields so onClick can act on
 * them later. The detail request and LectureExtendTask share the mTaskIng flag and the progress
 * dialog, and a successful extension reloads the details through payDetailInfo.
 */
package com.obnevan.amgigorae.specialContent;

import android.content.Context;
import android.content.DialogInterface;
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
import com.obnevan.amgigorae.databinding.ActivitySpecialMyLectureDetailBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySpecialMyLectureDetail extends BaseDataBindingAppCompatActivity<ActivitySpecialMyLectureDetailBinding> implements View.OnClickListener {

	/**
	 * Progress dialog shared by the detail request and the extension task; cancelling it aborts
	 * only the Retrofit call held in payDetailCall.
	 */
	private CustomProgressDialog mDialog;
	/**
	 * True while a detail load or an extension request is running; payDetailInfo returns at once
	 * while it is set, so repeated retry taps cannot start a second detail request.
	 */
	private boolean mTaskIng;
	/**
	 * Latest detail request, kept so the dialog's cancel listener can abort it; null until
	 * payDetailInfo first builds a call.
	 */
	private Call<JsonResponseData> payDetailCall = null;

	/**
	 * Order id from the launching intent; it is sent with both the detail and extension requests
	 * and shown in the first payment row.
	 */
	private String oid = "";
	/**
	 * Lecture state from "lesson_info"; reset to "1" at the start of every parse, and "2" is the
	 * only value that shows the remaining-days text and updates the extension panel.
	 */
	private String mlectureState = "";
	/**
	 * Account number from "fnumber", set only for bank-transfer orders and copied to the clipboard
	 * by the copy button.
	 */
	private String mFinanceNumber = "";
	private String mCouponNumber = "";
	/**
	 * Product number from "trade_info", passed to the product detail screen when the review button
	 * is tapped.
	 */
	private String pno = "";
	/**
	 * Attendance-day count quoted in the "not yet" snackbar; it, missionState and
	 * extendPossibleDay are only assigned when the state is "2" and "life_extend_info" is
	 * non-empty.
	 */
	private String lifeExtendDay = "0";
	/**
	 * Extension mission state: "1" is the only value that gives the extend button its active style
	 * and starts LectureExtendTask; "0", "2" and "3" each only show a snackbar.
	 */
	private String missionState = "0";
	/**
	 * Days before the end date from which an extension may be requested, quoted in the mission
	 * state "3" message.
	 */
	private int extendPossibleDay = 0;


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_special_my_lecture_detail;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (!ActivityIntro.sAppDown) {
			//비정상적인 정상종료면 다른 액티비티로 이동하기전에 이곳에서 종료
			finish();
			// Passing 0 for both animations closes the screen without a visible transition.
			overridePendingTransition(0, 0);
			// Returning here skips all view setup and the detail request for this finished
			// instance.
			return;
		}

		mDialog = CustomProgressDialog.buildDialog(this);
		// Cancelable so that dismissing the dialog by back press runs the listener below;
		// onFailure then sees isCanceled() and shows the loading-cancelled text.
		mDialog.setCancelable(true);
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (payDetailCall != null) {
					// Only a call that has already been enqueued is cancelled.
					if (payDetailCall.isExecuted()) {
						payDetailCall.cancel();
					}
				}
			}
		});

		getBinding().includeTitle.rlBack.setOnClickListener(this);

		getBinding().includeTitle.tvTitle.setText("상세보기");

		getBinding().includeEmpty.rlEmpty.setOnClickListener(this);
		getBinding().includeEmpty.tvAgain.setOnClickListener(this);

		// Every listener registered here is this activity, so all taps go to onClick, which
		// dispatches on the view id.
		getBinding().tvGoReview.setOnClickListener(this);

		getBinding().tvLifeExtend.setOnClickListener(this);

		getBinding().includePurchaseResultInfo.tvContent10Copy.setOnClickListener(this);
		getBinding().includePurchaseResultInfo.tvContent13Copy.setOnClickListener(this);
		getBinding().includePurchaseResultInfo.ivContent13Info.setOnClickListener(this);


		Intent intent = getIntent();
		// getStringExtra returns null when the extra is absent, replacing the empty-string
		// default.
		oid = intent.getStringExtra("oid");

		payDetailInfo();
	}


	/**
	 * Loads the order details asynchronously and fills the screen; every exit path clears mTaskIng
	 * and dismisses the dialog so the retry button works afterwards.
	 */
	private void payDetailInfo() {
		if (mTaskIng) {
			return;
		}
		// Set before the network check so that a second call made during the request is ignored.
		mTaskIng = true;
		UtilsFunction.showDialog(mDialog, this);
		// With no network, no call is built: the empty panel shows the connection-failure text and
		// the flag is cleared at once.
		if (!UtilsFunction.isNetworkAvailable(this)) {
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, this);
			loadingSuccess(false);
			getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
			return;
		}

		// Timeouts in milliseconds: 5 s to connect, 10 s to read.
		int timeout_connect = 5000;
		int timeout_read = 10000;

		HttpConnector httpConnector = new HttpConnector("https://api.example/do.php/", timeout_connect, timeout_read);

		Api.PayDetailAPI payDetailAPI = httpConnector.getRetrofit().create(Api.PayDetailAPI.class);

		// Stored in payDetailCall before enqueueing so the dialog's cancel listener can reach the
		// running call.
		payDetailCall = payDetailAPI.getPayDetail(Api.buildDefaultParams(), oid);
		payDetailCall.enqueue(new Callback<JsonResponseData>() {
			@Override
			public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
				// Any code other than 200 counts as a failure and the number is appended to the
				// message; for example, a 500 response shows the no-200 text followed by " HTTP
				// error code : 500".
				if (response.code() != 200) {
					mTaskIng = false;
					UtilsFunction.dismissDialog(mDialog, ActivitySpecialMyLectureDetail.this);
					loadingSuccess(false);
					String error = " HTTP error code : " + String.valueOf(response.code());
					getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + error);
					return;
				}

				JsonResponseData data = response.body();
				// Status 1 means the server accepted the request; any other value goes to
				// apiStatusFail in the else branch.
				if (data.getStatus() == 1) {
					JSONObject jsonObjectRoot = null;
					// status stays 1 unless a catch below replaces it; the check after the try
					// decides whether to show the error panel.
					int status = 1;
					try {
						// The body is re-serialized with toJson and parsed with org.json, so a
						// missing required key such as "trade_info", "pno", "stype", "method" or
						// "tname" throws JSONException and ends in the catch.
						jsonObjectRoot = new JSONObject(data.toJson());
						JSONObject main4 = jsonObjectRoot.getJSONObject("trade_info");

						String nouptodate = "";
						// This default applies when "lesson_info" is null or empty, and nouptodate
						// then stays empty.
						mlectureState = "1";
						if (!jsonObjectRoot.isNull("lesson_info")) {
							JSONObject main2 = jsonObjectRoot.getJSONObject("lesson_info");
							if (main2.length() > 0) {
								String ex_date = main2.getString("edate");
								mlectureState = main2.getString("state");
								// Days from today (Seoul time) to "edate", both in yyyy-MM-dd and
								// cast to int; if diffOfDate returns 12, the text says 12 days
								// remain, then the end date on a new line.
								int difftime = (int) UtilsFunction.diffOfDate(DateParser.getCurrentTimeSeoul("yyyy-MM-dd"), ex_date, "yyyy-MM-dd");
								nouptodate = "수강가능 기간이 " + difftime + "일 남았습니다." + "\n" + ex_date + "까지";
							}
						}
						// The extension panel is only touched for state "2"; for other states
						// rlLiftInfo keeps whatever visibility it already had.
						if (mlectureState.equals("2")) {
							if (!jsonObjectRoot.isNull("life_extend_info")) {
								JSONObject main3 = jsonObjectRoot.getJSONObject("life_extend_info");
								if (main3.length() > 0) {
									getBinding().rlLiftInfo.setVisibility(View.VISIBLE);
									lifeExtendDay = main3.getString("life_extend_day");
									String loginCount = main3.getString("attend");
									String title = main3.getString("info");
									extendPossibleDay = main3.getInt("extend_possible_day");
									missionState = main3.getString("mission_state");
									getBinding().tvLifeAttend.setText(loginCount + "일");
									// Only "1" gets the filled active style; "0", "2" and "3"
									// share the disabled outline style, and any other value leaves
									// the button's style unchanged.
									if (missionState.equals("0")) {
										getBinding().tvLifeExtend.setBackgroundResource(R.drawable.round_title_line_disable_on_off);
										getBinding().tvLifeExtend.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.title_5d00b2ca));
									} else if (missionState.equals("1")) {
										getBinding().tvLifeExtend.setBackgroundResource(R.drawable.round_title_on_off);
										getBinding().tvLifeExtend.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.white_night_mode));
									} else if (missionState.equals("2")) {
										getBinding().tvLifeExtend.setBackgroundResource(R.drawable.round_title_line_disable_on_off);
										getBinding().tvLifeExtend.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.title_5d00b2ca));
									} else if (missionState.equals("3")) {
										getBinding().tvLifeExtend.setBackgroundResource(R.drawable.round_title_line_disable_on_off);
										getBinding().tvLifeExtend.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.title_5d00b2ca));
									}
									getBinding().tvLifeInfo.setText(title);
								} else {
									getBinding().rlLiftInfo.setVisibility(View.GONE);
								}
							} else {
								getBinding().rlLiftInfo.setVisibility(View.GONE);
							}
						}

						pno = main4.getString("pno");
						String newflag;

						String finance = "";
						String fexpirydate = "";
						String fname = "";
						String stype = main4.getString("stype");
						String method = main4.getString("method");
						getBinding().tvLectureTitle.setText(main4.getString("tname"));
						// Every method other than the bank-transfer label hides the four rows for
						// finance, fname, account number and deposit deadline, and uses the normal
						// text colour.
						if (!method.equals("무통장")) {
							getBinding().includePurchaseResultInfo.rlInfoContent6.setVisibility(View.GONE);
							getBinding().includePurchaseResultInfo.rlInfoContent12.setVisibility(View.GONE);
							getBinding().includePurchaseResultInfo.rlInfoContent10.setVisibility(View.GONE);
							getBinding().includePurchaseResultInfo.rlInfoContent11.setVisibility(View.GONE);

							// For these orders only state "2" counts as open; any other state
							// shows the expired text and the lock, while the review button is
							// shown in both cases.
							if(!mlectureState.equals("2")) {
								getBinding().tvLectureDate.setText("수강기간 만료");
								getBinding().ivLectureLock.setVisibility(View.VISIBLE);
							}else{
								getBinding().tvLectureDate.setText(nouptodate);
								getBinding().ivLectureLock.setVisibility(View.GONE);
							}
							getBinding().tvGoReview.setVisibility(View.VISIBLE);
							//글씨색 및 이미지 변경
							getBinding().includePurchaseResultInfo.tvContent4Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
							getBinding().includePurchaseResultInfo.tvContent5Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
							getBinding().includePurchaseResultInfo.tvContent6Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
							getBinding().includePurchaseResultInfo.tvContent12Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
							getBinding().includePurchaseResultInfo.tvContent10Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
							getBinding().includePurchaseResultInfo.tvContent11Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
						}else {
							// In this branch the method label shown in the payment rows is
							// replaced by one of three bank-transfer labels, depending on the
							// state and new_flag.
							method = "무통장(입금완료)";
							mFinanceNumber = main4.getString("fnumber");
							getBinding().includePurchaseResultInfo.rlInfoContent6.setVisibility(View.VISIBLE);
							getBinding().includePurchaseResultInfo.rlInfoContent12.setVisibility(View.VISIBLE);
							getBinding().includePurchaseResultInfo.rlInfoContent10.setVisibility(View.VISIBLE);
							getBinding().includePurchaseResultInfo.rlInfoContent11.setVisibility(View.VISIBLE);
							// The deadline gets the "until" suffix; it is overwritten with an
							// expiry notice when the deposit window has closed.
							fexpirydate = main4.getString("fexpirydate") + "까지";
							// State "1" here is an order awaiting deposit. new_flag "0" marks the
							// deposit window as closed; any other value highlights the account
							// rows with the copy button and shows the coupon-wait notice when
							// stype is "CP". Both cases lock the lecture and hide the review
							// button.
							if (mlectureState.equals("1")) {
								newflag = main4.getString("new_flag");
								if (newflag.equals("0")) {
									method = "무통장(입금기간 만료)";
									fexpirydate = "기간이 만료되었습니다.";
									getBinding().tvLectureDate.setText("무통장 입금기간이 지났습니다. 다시 수강신청을 해주세요.");
									//글씨색 및 이미지 변경
									getBinding().includePurchaseResultInfo.tvContent4Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
									getBinding().includePurchaseResultInfo.tvContent5Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
									getBinding().includePurchaseResultInfo.tvContent6Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
									getBinding().includePurchaseResultInfo.tvContent12Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
									getBinding().includePurchaseResultInfo.tvContent10Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
									getBinding().includePurchaseResultInfo.tvContent11Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
									getBinding().includePurchaseResultInfo.tvContent10Copy.setVisibility(View.GONE);
								} else {
									method = "무통장(입금필요)";
									getBinding().tvLectureDate.setText("아래 빨간색 계좌정보로 입금하시면 강의가 바로 열립니다.");
									if (stype.equals("CP")) {
										getBinding().tvWaitCouponInfo.setVisibility(View.VISIBLE);
									} else {
										getBinding().tvWaitCouponInfo.setVisibility(View.GONE);
									}
									//글씨색 및 이미지 변경
									getBinding().includePurchaseResultInfo.tvContent4Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.rec_color));
									getBinding().includePurchaseResultInfo.tvContent5Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.rec_color));
									getBinding().includePurchaseResultInfo.tvContent6Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.rec_color));
									getBinding().includePurchaseResultInfo.tvContent12Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.rec_color));
									getBinding().includePurchaseResultInfo.tvContent10Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.rec_color));
									getBinding().includePurchaseResultInfo.tvContent11Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.rec_color));
									getBinding().includePurchaseResultInfo.tvContent10Copy.setVisibility(View.VISIBLE);
								}
								getBinding().ivLectureLock.setVisibility(View.VISIBLE);
								getBinding().tvGoReview.setVisibility(View.GONE);
							}else if(mlectureState.equals("2")){
								getBinding().tvLectureDate.setText(nouptodate);
								getBinding().ivLectureLock.setVisibility(View.GONE);
								//글씨색 및 이미지 변경
								getBinding().includePurchaseResultInfo.tvContent4Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent5Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent6Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent12Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent10Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent11Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent10Copy.setVisibility(View.GONE);
								getBinding().tvGoReview.setVisibility(View.VISIBLE);
							}else{
								getBinding().tvLectureDate.setText("수강기간 만료");
								getBinding().ivLectureLock.setVisibility(View.VISIBLE);
								//글씨색 및 이미지 변경
								getBinding().includePurchaseResultInfo.tvContent4Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent5Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent6Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent12Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent10Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent11Content.setTextColor(ContextCompat.getColor(ActivitySpecialMyLectureDetail.this, R.color.text_main));
								getBinding().includePurchaseResultInfo.tvContent10Copy.setVisibility(View.GONE);
								getBinding().tvGoReview.setVisibility(View.VISIBLE);
							}
							fname = main4.getString("fname");
							finance = main4.getString("finance");
							getBinding().includePurchaseResultInfo.tvContent6Content.setText(finance);
							// An empty fname is replaced by a fixed default name in the holder
							// row.
							getBinding().includePurchaseResultInfo.tvContent12Content.setText(fname.equals("") ? "（주）예시교육" : fname);
							getBinding().includePurchaseResultInfo.tvContent10Content.setText(mFinanceNumber);
							getBinding().includePurchaseResultInfo.tvContent11Content.setText(fexpirydate);
						}
						getBinding().includeLectureInfo.tvContent1.setText(main4.getString("description"));
						getBinding().includeLectureInfo.tvContent2.setVisibility(View.GONE);

						getBinding().includePurchaseResultInfo.tvContent1Content.setText(oid);
						getBinding().includePurchaseResultInfo.tvContent2Content.setText(main4.getString("tname"));
						getBinding().includePurchaseResultInfo.tvContent3Content.setText(main4.getString("tdate"));
						String money = main4.getString("price");
						// For example, "15000" has no dot, so it is parsed with Integer.parseInt,
						// formatted by getNumberFormat and given the won suffix, while "9.99" is
						// shown as "$9.99". A non-numeric value without a dot throws
						// NumberFormatException, which the generic catch handles.
						if (!money.contains(".")) {
							money = UtilsFunction.getNumberFormat(Integer.parseInt(money)) + "원";
						}else {
							money = "$" + money;
						}
						getBinding().includePurchaseResultInfo.tvContent4Content.setText(money);
						getBinding().includePurchaseResultInfo.tvContent5Content.setText(method);
						// These rows are set only when the key exists; otherwise they keep their
						// current text.
						if (main4.has("name")) {
							String name = main4.getString("name");
							getBinding().includePurchaseResultInfo.tvContent7Content.setText(name);
						}
						if (main4.has("email")) {
							String email = main4.getString("email");
							getBinding().includePurchaseResultInfo.tvContent8Content.setText(email);
						}
						if (main4.has("phone")) {
							String phone = main4.getString("phone");
							getBinding().includePurchaseResultInfo.tvContent9Content.setText(phone);
						}

						//쿠폰 상세 내역
						if (!jsonObjectRoot.isNull("coupon_info")) {
							JSONObject main5 = jsonObjectRoot.getJSONObject("coupon_info");
							if (main5.length() > 0) {
								String exdate = main5.getString("exdate");
								mCouponNumber = main5.getString("cunumber");
								if (mCouponNumber != null && !mCouponNumber.equals("")) {
									getBinding().includePurchaseResultInfo.tvContent13Content.setText(mCouponNumber);
									getBinding().includePurchaseResultInfo.tvContent14Content.setText(exdate);
									getBinding().includePurchaseResultInfo.rlInfoContent13.setVisibility(View.VISIBLE);
									getBinding().includePurchaseResultInfo.rlInfoContent14.setVisibility(View.VISIBLE);
								}else {
									getBinding().includePurchaseResultInfo.rlInfoContent13.setVisibility(View.GONE);
									getBinding().includePurchaseResultInfo.rlInfoContent14.setVisibility(View.GONE);
								}
							}else {
								getBinding().includePurchaseResultInfo.rlInfoContent13.setVisibility(View.GONE);
								getBinding().includePurchaseResultInfo.rlInfoContent14.setVisibility(View.GONE);
							}
						}else {
							getBinding().includePurchaseResultInfo.rlInfoContent13.setVisibility(View.GONE);
							getBinding().includePurchaseResultInfo.rlInfoContent14.setVisibility(View.GONE);
						}
						//강의 썸네일 로드 (실패해도 무시)
						try{
							// Glide loads in the background, caches the downloaded data on disk
							// and shows the error drawable on failure; the empty catch keeps
							// thumbnail problems, such as a missing "list_thumb", from reaching
							// the error panel.
							Glide.with(ActivitySpecialMyLectureDetail.this).load(main4.getString("list_thumb")).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.drawable.img_special_thumbnail_01)).into(getBinding().ivLectureTitle);
						}catch(Exception e){

						}
						// Reached only when every required field parsed, so the empty panel is
						// hidden only after a complete fill.
						loadingSuccess(true);
					} catch (JSONException jsone) {
						status = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), jsone.toString());
					} catch (Exception e) {
						status = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObjectRoot);
					}
					// A caught exception leaves the screen partly filled and shows the empty panel
					// with the generic connection-error text above it.
					if (status != 1) {
						String msg = (String) UtilsFunction.http_connect_error(ActivitySpecialMyLectureDetail.this, this.getClass().getSimpleName()).get(1);
						getBinding().includeEmpty.tvEmpty.setText(msg);
						loadingSuccess(false);
					}
				} else {//1이 아닌 값 넘어옴
					// apiStatusFail turns the server's action and reason into a result code and
					// message. Code 3 puts the reason in the empty panel, 66 shows the join-needed
					// toast, and any other code just shows the panel with its current text.
					HashMap<String, String> failInfo = UtilsFunction.apiStatusFail(ActivitySpecialMyLectureDetail.this, data.getAction(), data.getReason());
					int resultCode = Integer.valueOf(failInfo.get("resultCode"));
					String reasonFail = failInfo.get("reasonFail");

					if (resultCode == 3) {
						getBinding().includeEmpty.tvEmpty.setText(reasonFail);
					}else if (resultCode == 66) {
						UtilsFunction.showToast(ActivitySpecialMyLectureDetail.this,
								getString(R.string.info_need_join),
								Toast.LENGTH_SHORT);
					}

					loadingSuccess(false);
				}
				// Reached after the success, parse-failure and status-failure branches; the
				// non-200 branch cleared these itself before returning.
				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivitySpecialMyLectureDetail.this);
			}

			@Override
			public void onFailure(Call<JsonResponseData> call, Throwable t) {
				// isCanceled() is true when the dialog's cancel listener aborted the call;
				// otherwise retrofitFailMsg builds the text from the throwable's message.
				String message = call.isCanceled() ?
						getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivitySpecialMyLectureDetail.this, t.getMessage());
				getBinding().includeEmpty.tvEmpty.setText(message);
				loadingSuccess(false);
				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivitySpecialMyLectureDetail.this);
			}
		});
	}

	/**
	 * @param result 성공했으면 true 실패했으면 false
	 */
	private void loadingSuccess(final boolean result) {
		// The empty panel holds the failure text and the retry button; callers set that text
		// separately, before or after this call.
		if (result) {
			getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
		} else {
			getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
		}
	}

	// View.OnClickListener start
	@Override
	public void onClick(View view) {
		// Dispatches on the view id; ids without a case are ignored.
		switch (view.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.tv_again:
				// Retry from the empty panel; it does nothing while mTaskIng is still set.
				payDetailInfo();
				break;
			case R.id.tv_life_extend:
				// Acts on the mission state from the last successful load; for example, with state
				// "3" and extendPossibleDay 7, the message says an extension can be requested from
				// 7 days before the end.
				if (missionState.equals("0")) {
					UtilsFunction.showSnackbar(this, null, 0, "아직 수강 연장 조건을 충족하지 못했습니다. 출석일 " + lifeExtendDay + "일을 달성하셔야 합니다.", true, 30000);
				} else if (missionState.equals("1")) {
					// A new task instance is created per tap, since an AsyncTask can execute only
					// once.
					new LectureExtendTask().execute();
				} else if (missionState.equals("2")) {
					UtilsFunction.showSnackbar(this, null, 0, "수강 연장 신청 기간이 지났습니다.", true, 30000);
				} else if (missionState.equals("3")) {
					UtilsFunction.showSnackbar(this, null, 0, "수강 종료 " + String.valueOf(extendPossibleDay)+ "일 전부터 수강 연장 신청이 가능합니다.", true, 30000);
				}
				break;
			case R.id.tv_go_review:
				// Opens the product page for this order's pno with the direct-review flag set.
				Intent intent = new Intent(this, ActivitySpecialProductDetail.class);
				intent.putExtra("pno", pno);
				intent.putExtra("is_direct_review", true);
				startActivity(intent);
				break;
			case R.id.tv_content_10_copy:
				//계좌번호가 복사되었습니다.
				UtilsFunction.setClipBoardCopy(this, mFinanceNumber, "계좌번호가 복사되었습니다.");
				break;
			case R.id.tv_content_13_copy:
				//쿠폰번호가 복사되었습니다.
				UtilsFunction.setClipBoardCopy(this, mCouponNumber, "쿠폰번호가 복사되었습니다.");
				break;
			case R.id.iv_content_13_info:
				Intent intentInfo = new Intent(this, ActivityDialogConfirm.class);
				intentInfo.putExtra("kind", 69);
				startActivity(intentInfo);
				break;
		}
	}
	// View.OnClickListener end


	// OnKeyDown Event start
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for every key consumes all key events, so the system's own handling is
		// skipped. That is why back calls finish explicitly and the volume keys adjust
		// STREAM_MUSIC here with the volume UI shown.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finish();
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC,
						AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
			default:
				break;
		}
		return true;
	}
	// OnKeyDown Event end

	//ASYNCTASK 강의 연장 start
	private class LectureExtendTask extends AsyncTask<Void, Void, ArrayList<Object>> {

		//프로그레스다이얼로그를 실행한다.

		@Override
		protected void onPreExecute() {
			// Sets the shared busy flag and shows the shared dialog; cancelling that dialog acts
			// only on payDetailCall and does not stop this task.
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivitySpecialMyLectureDetail.this);
			super.onPreExecute();
		}

		//네트워크 연결 체크 후 서버를 동작시킨다.
		@Override
		protected ArrayList<Object> doInBackground(Void... arg0) {
			// The result always holds two entries in this order, an Integer code and a String
			// reason, and onPostExecute casts them by position.
			ArrayList<Object> result_arr = new ArrayList<>();
			if (!UtilsFunction.isNetworkAvailable(ActivitySpecialMyLectureDetail.this)) {
				// -99 marks a missing network, with an empty reason.
				result_arr.add(-99);
				result_arr.add("");

				return result_arr;
			}

			int resultCode = -1;
			String reasonFail = "";

			ArrayList<String> name_arr = new ArrayList<>();
			ArrayList<Object> value_arr = new ArrayList<>();

			// name_arr and value_arr are parallel lists in which index i of each forms one
			// parameter, so here action=lecture_extend and oid=oid; adds must stay paired in the
			// same order.
			value_arr.add("lecture_extend");
			name_arr.add("action");

			value_arr.add(oid);
			name_arr.add("oid");

			JSONObject jsonObjectRoot = null;
			try {
				// Built with the URL, the parameters and 5000/10000 ms timeouts; its JSON result
				// is read here on the background thread.
				AppJson makeAppJson = new AppJson("https://api.example/do.php/", name_arr, value_arr, 5000, 10000);
				jsonObjectRoot = makeAppJson.getJSONObject();
				// The status is compared as the string "1"; any other value goes to
				// network_status_0, which returns the code and reason at indices 0 and 1.
				String status = jsonObjectRoot.getString("status");
				if (status.equals("1")) {
					resultCode = 1;
				} else {
					ArrayList<Object> arr = UtilsFunction.network_status_0(ActivitySpecialMyLectureDetail.this, jsonObjectRoot);
					resultCode = (int) arr.get(0);
					reasonFail = (String) arr.get(1);
				}
			} catch (JSONException jsone) {
				// Both exception paths take the code from a helper and leave reasonFail empty.
				resultCode = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), jsone.toString());
			} catch (Exception e) {
				resultCode = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObjectRoot);
			}
			result_arr.add(resultCode);
			result_arr.add(reasonFail);

			return result_arr;
		}

		//결과가 null 이 아니면 결과 코드에 따라 메시지를 출력한다.
		@Override
		protected void onPostExecute(ArrayList<Object> result) {
			// The dialog is dismissed and the flag cleared before the result is handled, so the
			// payDetailInfo reload after a success is not blocked by its own busy check.
			UtilsFunction.dismissDialog(mDialog, ActivitySpecialMyLectureDetail.this);
			mTaskIng = false;
			if (result != null) {
				int resultCode = (int) result.get(0);
				String reasonFail = (String) result.get(1);

				// 1 shows a success toast and reloads the details; 3 shows the server reason; -88
				// shows the generic connection-error text; -99 shows the network-failure text. Any
				// other code shows nothing.
				if (resultCode == 1) {
					UtilsFunction.showToast(ActivitySpecialMyLectureDetail.this, "연장되었습니다." , Toast.LENGTH_SHORT);
					payDetailInfo();
				} else if (resultCode == 3) {
					UtilsFunction.showToast(ActivitySpecialMyLectureDetail.this, reasonFail, Toast.LENGTH_SHORT);
				} else if (resultCode == -88) {
					String msg = (String) UtilsFunction.http_connect_error(ActivitySpecialMyLectureDetail.this, this.getClass().getSimpleName()).get(1);
					UtilsFunction.showToast(ActivitySpecialMyLectureDetail.this, msg, Toast.LENGTH_SHORT);
				} else if (resultCode == -99) {
					UtilsFunction.showToast(ActivitySpecialMyLectureDetail.this,
							getString(R.string.info_network_connect_fail),
							Toast.LENGTH_SHORT);
				}
			}
			super.onPostExecute(result);
		}
	}
	//강의 연장 end
}
