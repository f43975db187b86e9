/*
 * Shows the details of one product, whose id arrives as the "pno" intent extra. onCreate sizes the
 * header image and calls productDetailInfo, which fetches the product asynchronously through
 * Retrofit with action 102 and fills the header views. On the first successful response only, it
 * also builds a three-page pager for the description HTML, the reviews and the questions. Product
 * and company fields are kept in public static fields, and the static sUpdate flag makes the next
 * onResume reload the data. Buying runs as a result chain: the purchase screen returns an order
 * id, then the result screen decides whether to open speak mode or switch the main tab.
 */
package com.obnevan.amgigorae.specialContent;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.ActivityModeSelect;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragmentActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialProductDetailBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.speakMode.ActivitySpeakMode;
import com.obnevan.amgigorae.speakMode.FragmentSpeakMode;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ActivitySpecialProductDetail extends BaseDataBindingFragmentActivity<ActivitySpecialProductDetailBinding> implements View.OnClickListener {

	/**
	 * Progress dialog shown during a fetch; cancelling it by the user aborts the request in
	 * flight.
	 */
	private CustomProgressDialog mDialog;
	/**
	 * Latest detail request, kept so the dialog's cancel listener can abort it.
	 */
	private Call<JsonResponseData> productDetailCall = null;
	/**
	 * True while a request is outstanding; productDetailInfo returns at once while it is set, so
	 * retry taps and onResume reloads never stack requests.
	 */
	private boolean mTaskIng;

	private PagerAdapter mPagerAdapter;
	/**
	 * Tab titles read by PagerAdapter, which also takes its page count from this array's length;
	 * entries 1 and 2 are rewritten with counts on every successful response.
	 */
	private String[] NAME = {"상품설명", "수강후기", "상품문의"};

	public static Context sContext;
	public static String productName = "";
	public static String productPrice = "";
	public static String pno = "";
	public static String companyName = "";
	public static String companyInfo = "";
	public static String companyPurpose = "";
	public static String companyTerm = "";
	/**
	 * "Y" shows the sold-out badge; any other value hides it.
	 */
	private String isSoldOut = "N";
	private String mDetailThumb = "";
	/**
	 * Set after the first successful build of the pager; later reloads refresh the header and
	 * titles but keep the same fragments.
	 */
	private boolean mIsSetAdapter = false;
	/**
	 * From the "is_direct_review" extra; the first pager build opens the review page and then
	 * clears it.
	 */
	private boolean mIsDirectReview = false;
	public static int questionMy;
	/**
	 * Cleared at the start of every fetch; when set to true, onResume reloads the product and
	 * clears it again.
	 */
	public static boolean sUpdate = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without ActivityIntro.sAppDown set, the screen closes immediately with no animation and
		// skips all setup.
		if (!ActivityIntro.sAppDown) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}

		sContext = this;
		getBinding().includeTitle.tvTitle.setText("상품정보");
		UtilsFunction.firebaseScreen(this, "product_detail");
		UtilsFunction.firebaseEvent("product_detail", "enter", "product_detail");
		mDialog = CustomProgressDialog.buildDialog(this);
		mDialog.setCancelable(true);
		// Retrofit reports a cancelled call through onFailure with isCanceled() true, which then
		// shows the loading-cancel message.
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {

				// Cancels only a call that has already been enqueued.
				if (productDetailCall != null && productDetailCall.isExecuted()) {
					productDetailCall.cancel();
				}
			}
		});

		//event listener
		getBinding().includeTitle.rlBack.setOnClickListener(this);
		// Both the empty overlay and its retry text are registered here; only tv_again has a case
		// in onClick.
		getBinding().includeEmpty.rlEmpty.setOnClickListener(this);
		getBinding().includeEmpty.tvAgain.setOnClickListener(this);
		getBinding().tvPurchase.setOnClickListener(this);

		Intent intent = getIntent();
		pno = intent.getStringExtra("pno");
		mIsDirectReview = intent.getBooleanExtra("is_direct_review", false);
		// For a 1080 px wide display the header becomes 1080 wide and (int)(1080 / 1.956) = 552 px
		// high.
		int width = (int) (UtilsFunction.getDisplay(this).get("width"));
		//화면 너비에 맞추고 높이는 너비 / 1.956 비율
		RelativeLayout.LayoutParams titlParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titlParam.width = (width);
		titlParam.height = (int) (width / 1.956f);
		getBinding().includeProduct.ivTitle.setLayoutParams(titlParam);
		productDetailInfo();
	}

	/**
	 * Fetches the product named by pno and routes every outcome to either the filled views or the
	 * empty overlay with a message.
	 */
	private void productDetailInfo() {
		if (mTaskIng) {
			return;
		}
		mTaskIng = true;
		sUpdate = false;
		UtilsFunction.showDialog(mDialog, this);

		// With no network, no call is made: the guard and dialog are cleared here and the overlay
		// shows the connection failure text.
		if (!UtilsFunction.isNetworkAvailable(this)) {
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, this);
			loadingSuccess(false);
			getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
			return;
		}

		/*
		        # 상품 상세 정보 요청
		        # action : 102
		        # p[0]: pno

		        plist : pname, price, cost, buy_cnt, soldFlag, detail_html, detail_thumb, discount_name, company
		        company : name, info, purpose, term

		        review_info
		        review_count
		        question_my
		        question_count
		        question_list
		*/

		HttpConnector httpConnector = new HttpConnector("https://api.example/do.php/", 5000, 10000);
		// The product id is sent as p[0] and the action as the string "102".
		productDetailCall = httpConnector.getRetrofit()
				.create(Api.SpecialProductListAPI.class)
				.getProductList(Api.buildDefaultParams(),
						pno, // P[0] : pno
						String.valueOf(102));

		productDetailCall.enqueue(new retrofit2.Callback<JsonResponseData>() {
			@Override
			public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {

				// Any status other than 200 skips parsing and shows the HTTP code in the overlay
				// text.
				if (response.code() == 200) {
					JsonResponseData jr = response.body();
					int resultCode = 0;
					JSONObject jsonObject = null;
					// Status 1 carries the payload; other statuses are mapped to a result code by
					// UtilsFunction.apiStatusFail.
					if (jr.getStatus() == 1) {
						try {
							String data = jr.toJson();
							jsonObject = new JSONObject(data);
							JSONArray productArr = jsonObject.getJSONArray("plist");
							JSONObject objectReview = jsonObject.getJSONObject("review_info");
							JSONArray arrQuestion = jsonObject.getJSONArray("question_list");
							String reivewCount = jsonObject.getString("review_count");
							// More than 10 questions marks a further page for the question tab;
							// for example, 12 gives true and exactly 10 gives false.
							int questionCount = Integer.parseInt(jsonObject.getString("question_count"));
							questionMy = jsonObject.getInt("question_my");
							boolean mNextPageFlag = false;
							if (questionCount > 10) {
								mNextPageFlag = true;
							}

							// Tab titles gain formatted counts in parentheses, so later titles
							// reflect the latest response.
							NAME[1] = "수강후기(" + UtilsFunction.getNumberFormat(Integer.parseInt(reivewCount)) + ")";
							NAME[2] = "상품문의(" + UtilsFunction.getNumberFormat(questionCount) + ")";

							// An empty plist closes the screen; this path returns before the
							// shared cleanup at the end of onResponse, so it clears the guard and
							// dialog itself.
							if (productArr.length() == 0) {
								UtilsFunction.showToast(ActivitySpecialProductDetail.this, "현재 판매하는 상품이 아니거나 상품정보가 없습니다.", Toast.LENGTH_SHORT);
								mTaskIng = false;
								UtilsFunction.dismissDialog(mDialog, ActivitySpecialProductDetail.this);
								finish();
								return;
							}

							// Only the first product in plist is used.
							JSONObject productInfo = productArr.getJSONObject(0);
							productPrice = productInfo.getString("price");
							productName = productInfo.getString("pname");
							mDetailThumb = productInfo.getString("detail_thumb");
							String discountName = productInfo.getString("discount_name");
							String imageUrl = mDetailThumb;
							// Image load errors are swallowed; the default deal thumbnail serves
							// as both placeholder and error image.
							try {
								Glide.with(ActivitySpecialProductDetail.this)
										.load(imageUrl)
										.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.img_deal_thumb_default).error(R.drawable.img_deal_thumb_default))
										.into(getBinding().includeProduct.ivTitle);

							} catch (Exception e) {
							}
							getBinding().includeProduct.tvTitle.setText(productName);

							if (discountName == null || discountName.length() == 0) {
								getBinding().includeProduct.tvDiscountName.setText(getString(R.string.default_discount_name));
							} else {
								getBinding().includeProduct.tvDiscountName.setText(discountName);
							}
							getBinding().includeProduct.tvPrice.setText(UtilsFunction.getNumberFormat(Integer.parseInt(productPrice)) + "원");

							// A cost of "" or "0" hides the original price; otherwise, for
							// example, "50000" is shown struck through beside the selling price.
							String cost = productInfo.getString("cost");
							if (cost.length() == 0 || cost.equals("0")) {
								getBinding().includeProduct.tvCost.setVisibility(View.GONE);
							} else {
								getBinding().includeProduct.tvCost.setVisibility(View.VISIBLE);
								getBinding().includeProduct.tvCost.setText(UtilsFunction.getNumberFormat(Integer.parseInt(cost)));
								getBinding().includeProduct.tvCost.setPaintFlags(getBinding().includeProduct.tvCost.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
							}
							getBinding().includeProduct.tvCount.setText(productInfo.getString("buy_cnt") + " 구매");
							String detailHtml = productInfo.getString("detail_html");
							isSoldOut = productInfo.getString("soldFlag");
							if (isSoldOut.equals("Y")) {
								getBinding().includeProduct.ivSoldOut.setVisibility(View.VISIBLE);
							} else {
								getBinding().includeProduct.ivSoldOut.setVisibility(View.GONE);
							}
							// When "company" is absent or JSON null, the static company fields
							// keep the values they held before.
							if (!productInfo.isNull("company")) {
								JSONObject companyInfoJson = productInfo.getJSONObject("company");
								companyName = companyInfoJson.getString("name");
								companyInfo = companyInfoJson.getString("info");
								companyPurpose = companyInfoJson.getString("purpose");
								companyTerm = companyInfoJson.getString("term");
							}
							// An offscreen limit of 2 on three pages keeps every page's fragment
							// alive once visited.
							if (!mIsSetAdapter) {
								try {
									getBinding().pager.setOffscreenPageLimit(2);
									FragmentManager fm = getSupportFragmentManager();
									mPagerAdapter = new PagerAdapter(fm);
									mPagerAdapter.setFragments(detailHtml, objectReview, arrQuestion, mNextPageFlag);
									getBinding().pager.setAdapter(mPagerAdapter);
									getBinding().tlIndicator.setupWithViewPager(getBinding().pager);
									if (mIsDirectReview) {
										getBinding().pager.setCurrentItem(1);
										mIsDirectReview = false;
									}
									mIsSetAdapter = true;
								} catch (Exception e) {
								}
							}
							// Reached only when no exception was thrown above; any other
							// resultCode makes the overlay show index 1 of the http_connect_error
							// result.
							resultCode = 1;
							loadingSuccess(true);
						} catch (JSONException e) {
							resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
						} catch (Exception e) {
							resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
						}
						if (resultCode != 1) {
							String info = (String) UtilsFunction.http_connect_error(ActivitySpecialProductDetail.this, getClass().getSimpleName()).get(1);
							getBinding().includeEmpty.tvEmpty.setText(info);
							loadingSuccess(false);
						}
					} else {
						// Code 3 shows the server reason, 77 opens the update dialog screen and 66
						// shows a join-required toast; every failed status ends with the overlay
						// visible.
						HashMap<String, String> resultCodeMap = UtilsFunction.apiStatusFail(ActivitySpecialProductDetail.this, jr.getAction(), jr.getReason());
						resultCode = Integer.valueOf(resultCodeMap.get("resultCode"));
						String reasonFail = resultCodeMap.get("reasonFail");

						if (resultCode == 3) {
							getBinding().includeEmpty.tvEmpty.setText(reasonFail);
						} else if (resultCode == 77) {
							Intent intent = new Intent(ActivitySpecialProductDetail.this, ActivityDialogUpdate.class);
							startActivity(intent);
						} else if (resultCode == 66) {
							UtilsFunction.showToast(ActivitySpecialProductDetail.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
						}
						loadingSuccess(false);
					}
				} else {
					String info = getString(R.string.info_http_error_statuscode_no_200) + " HTTP error code : " + String.valueOf(response.code());
					loadingSuccess(false);
					getBinding().includeEmpty.tvEmpty.setText(info);
				}
				// Shared cleanup for the success, status-fail and HTTP-error paths.
				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivitySpecialProductDetail.this);
			}

			@Override
			public void onFailure(Call<JsonResponseData> call, Throwable t) {
				String msg;
				// Separates a user cancel from a transport failure for the overlay message.
				if (call.isCanceled()) {
					msg = getString(R.string.info_loading_cancel);
				} else {
					msg = UtilsFunction.retrofitFailMsg(ActivitySpecialProductDetail.this, t.getMessage());
				}
				getBinding().includeEmpty.tvEmpty.setText(msg);
				loadingSuccess(false);
				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivitySpecialProductDetail.this);
			}
		});
	}

	/**
	 * The empty overlay covers the content whenever a load fails and is hidden on success.
	 */
	private void loadingSuccess(boolean isLoadingSuccess) {
		if (isLoadingSuccess) {
			getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
		} else {
			getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Lets the pager, and the tab layout bound to it, re-read titles from NAME; any exception is
	 * swallowed.
	 */
	public void updatePager() {
		try {
			if (mPagerAdapter != null) {
				mPagerAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Changes only the array; updatePager must run afterwards for the tab to show it, and a
	 * position outside 0 to 2 throws.
	 */
	public void updatePagerName(int position, String name) {
		NAME[position] = name;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_back:
			finish();
			break;
		// Request code 1 starts the purchase-to-result chain handled in onActivityResult.
		case R.id.tv_purchase:
			Intent intent = new Intent(ActivitySpecialProductDetail.this, ActivitySpecialPurchase.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.tv_again:
			productDetailInfo();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads when sUpdate was set while this screen was not in front.
		if (sUpdate) {
			productDetailInfo();
			sUpdate = false;
		}
	}

	/**
	 * Switches the main tab screen to tab 2 if it exists and is on another tab, then drops any
	 * queued message 0.
	 */
	Handler mHandlerChangeTab = new Handler() {
		public void handleMessage(Message msg) {

			if (ActivityMainTab.sContext != null) {
				if (ActivityMainTab.sCurrentTab != 2) {
					ActivityMainTab.sCurrentTab = 2;
					((ActivityMainTab) ActivityMainTab.sContext).changeTab();
				}
			}
			mHandlerChangeTab.removeMessages(0);
		}
	};

	/**
	 * Ignores any result that is not RESULT_OK.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			try {
				// An empty order id does nothing; exceptions, such as missing result data, are
				// swallowed.
				String oid = data.getStringExtra("oid");
				if (oid.length() != 0) {
					Intent intent = new Intent(ActivitySpecialProductDetail.this, ActivitySpecialPurchaseResult.class);
					intent.putExtra("oid", oid);
					startActivityForResult(intent, 2);
				}
			} catch (Exception e) {
			}
			break;
		case 2:
			// Closes this screen first; both launches use CLEAR_TOP with SINGLE_TOP so existing
			// instances are reused.
			finish();
			// Flag 1 opens mode select and then speak mode, setting FragmentSpeakMode.sUpdate so
			// that fragment reloads; otherwise the tab switch is posted 200 ms later.
			if (data.getIntExtra("speaking_mode_flag", 0) == 1) {
				Intent intent = new Intent(this, ActivityModeSelect.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				FragmentSpeakMode.sUpdate = true;
				Intent intent2 = new Intent(this, ActivitySpeakMode.class);
				intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent2);
			} else {
				mHandlerChangeTab.sendEmptyMessageDelayed(0, 200L);
			}
			break;
		}
	}

	/**
	 * Volume keys change the music stream with the system UI shown. Back is used first to step
	 * back in the description's web content or close its dialog, and only then closes the screen.
	 * Every key returns true, so other keys are consumed as well.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_BACK:
				FragmentProductInfo fragmentProductInfo;
				if (mPagerAdapter != null && (fragmentProductInfo = mPagerAdapter.getFragmentProductInfo()) != null) {
					if (fragmentProductInfo.getWebCanGoBack() || fragmentProductInfo.dismissDialogExternal()) {
						return true;
					}
				}
				finish();
				break;
		}
		return true;
	}

	/**
	 * Serves three fixed pages whose fragments are created by setFragments, which must run before
	 * the pager asks for items or getItem returns null.
	 */
	public class PagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Fixed at construction from NAME's length, which is 3.
		 */
		private final int MAX_PAGE = NAME.length;

		private Fragment curFragment;
		private FragmentProductInfo fragInfo;
		private FragmentProductReview fragReview;
		private FragmentProductQuestion fragQuestion;

		public PagerAdapter(FragmentManager fm) {
			super(fm);
			// Placeholder only; getItem replaces it with one of the three held fragments.
			curFragment = new Fragment();
		}

		@Override
		public int getCount() {
			return MAX_PAGE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return NAME[position];
		}

		/**
		 * Builds fresh fragments and hands each its slice of the response; the question fragment
		 * also gets 0 and the next-page flag.
		 */
		public void setFragments(String detailHtml, JSONObject objectReview, JSONArray arrQuestion, boolean mNextPageFlag) {
			fragInfo = new FragmentProductInfo();
			fragReview = new FragmentProductReview();
			fragQuestion = new FragmentProductQuestion();
			fragInfo.setData(detailHtml);
			fragReview.setData(objectReview);
			fragQuestion.setData(arrQuestion, 0, mNextPageFlag);
		}

		public FragmentProductInfo getFragmentProductInfo() {
			return fragInfo;
		}

		/**
		 * Out-of-range positions return null; valid ones return the held instances, so the same
		 * fragment objects are reused.
		 */
		@Override
		public Fragment getItem(int postion) {
			if (postion < 0 || MAX_PAGE <= postion) {
				return null;
			}

			switch (postion) {
			case 0:
				curFragment = fragInfo;
				break;
			case 1:
				curFragment = fragReview;
				break;
			case 2:
				curFragment = fragQuestion;
				break;
			}
			return curFragment;
		}
	}

	/**
	 * Layout used by the data-binding base activity to create the binding behind getBinding().
	 */
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_special_product_detail;
	}
}
