/*
 * Fetches one service-center response holding notice, FAQ, report and question lists, and shows
 * them as four tabbed pages, or an empty panel with a message when loading fails.
 * serviceCenterInfo is the only loader: it runs from onCreate, from the retry button and from
 * onResume whenever the static sUpdate flag is set. mTaskIng blocks overlapping requests and is
 * cleared on every exit path. Cancelling the progress dialog cancels the pending call, which then
 * ends in onFailure. On success the pager adapter is rebuilt only on the first load or when
 * sUpdate is set.
 */
package com.obnevan.amgigorae.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragmentActivity;
import com.obnevan.amgigorae.databinding.ActivityServiceCenterBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.info.FragmentNoticeAndFAQ;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.specialContent.FragmentProductQuestion;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityServiceCenter extends BaseDataBindingFragmentActivity<ActivityServiceCenterBinding> implements View.OnClickListener{

	/**
	 * Holds one fragment per tab. setFragments must run before the pager asks for items, or
	 * getItem hands back unset fields.
	 */
	public class PagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Read from the outer NAME array when the adapter is built, so it is 4 with the shown
		 * titles.
		 */
		private final int MAX_PAGE = NAME.length;

		private FragmentNoticeAndFAQ fragNotice;
		private FragmentNoticeAndFAQ fragFaq;
		private FragmentSettingErrorReportList fragReport;
		private FragmentProductQuestion fragQuestion;
		/**
		 * Starts as an empty placeholder and then holds the fragment most recently returned by
		 * getItem.
		 */
		private Fragment curFragment;

		public PagerAdapter(FragmentManager fm) {
			super(fm);
			curFragment = new Fragment();
		}

		/**
		 * Builds fresh fragments on each call. The question page also gets the page number 1 and
		 * whether more pages follow.
		 */
		public void setFragments(JSONArray noticeData, JSONArray faqData, JSONArray reportData, JSONArray questionData, boolean nextPageYn) {

			fragNotice = new FragmentNoticeAndFAQ();
			fragFaq = new FragmentNoticeAndFAQ();
			fragReport = new FragmentSettingErrorReportList();
			fragQuestion = new FragmentProductQuestion();

			// 0: 공지사항, 1: 자주 묻는 질문
			fragNotice.setData(0, noticeData);
			fragFaq.setData(1, faqData);
			fragReport.setData(reportData);
			fragQuestion.setData(questionData, 1, nextPageYn);
		}

		@Override
		public int getCount() {
			return MAX_PAGE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Reads NAME when called, so counts written into NAME before setupWithViewPager show
			// up in the tab titles.
			return NAME[position];
		}

		@Override
		public Fragment getItem(int position) {
			
			// An index outside 0..MAX_PAGE-1 returns null, and the switch maps 0 to 3 onto the
			// four fragments.
			if (position >=0 && MAX_PAGE > position) {

				switch (position) {
				case 0:
					curFragment = fragNotice;
					break;

				case 1:
					curFragment = fragFaq;
					break;

				case 2:
					curFragment = fragReport;
					break;

				case 3:
					curFragment = fragQuestion;
					break;
				}
			} else {
				return null;
			}

			return curFragment;
		}
	}

	/**
	 * Static, so it is shared by every instance. It is cleared once a reload has rebuilt the
	 * adapter.
	 */
	public static boolean sUpdate = false;		//true이면 화면 복귀 시 다시 불러옴

	private PagerAdapter mPagerAdapter;

	private FragmentManager fm;

	/**
	 * Tab titles, whose length sets the page count. Entries 2 and 3 are rewritten with item counts
	 * on each successful load.
	 */
	private String[] NAME = { "공지사항", "자주 묻는 질문", "1:1", "상품문의" };

	private Call<JsonResponseData> serviceCenterCall = null;

	/**
	 * mCurrentSelectPager follows the selected page. mFirstSelectPager holds the page asked for
	 * through the intent and is used once.
	 */
	private int mCurrentSelectPager = 0;
	private int mFirstSelectPager = 0;

	private CustomProgressDialog mDialog;	

	/**
	 * True while a request is in flight, so repeated taps or onResume calls don't start a second
	 * one.
	 */
	private boolean mTaskIng = false;

	/**
	 * mReData marks that the first load was started. mIsSetAdapter stays false until an adapter is
	 * attached, so a later success can still build one.
	 */
	private boolean
		mReData = false,
		mIsSetAdapter = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Ends at once, with no transition animation, when ActivityIntro.sAppDown is false.
		if(!ActivityIntro.sAppDown){
			finish();
			overridePendingTransition(0, 0);
			return;
		}

		mDialog = CustomProgressDialog.buildDialog(this);

		fm = getSupportFragmentManager();

		getBinding().includeTitle.rlBack.setOnClickListener(this) ;
		getBinding().includeEmpty.tvAgain.setOnClickListener(this) ;

		getBinding().includeTitle.tvTitle.setText("고객센터") ;

		mDialog.setCancelable(true) ;

		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {

				// A cancelled call reports through onFailure, where isCanceled picks the cancel
				// message.
				if ((serviceCenterCall != null) && (serviceCenterCall.isExecuted())){
					serviceCenterCall.cancel();
				}
			}
		});

		ViewPager.OnPageChangeListener pagerListener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				mCurrentSelectPager = position;
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		};

		// A limit of 3 keeps the current page plus three neighbours, so all four tabs stay alive.
		getBinding().pager.setOffscreenPageLimit(3);
		getBinding().pager.addOnPageChangeListener(pagerListener);

		if (!mReData) {
			mFirstSelectPager = getIntent().getIntExtra("select_pager", 0);

			serviceCenterInfo();
			mReData = true;
		}
	}

	private void serviceCenterInfo(){

		if (mTaskIng) {

			return;
		}

		mTaskIng = true;

		UtilsFunction.showDialog(mDialog, this);

		// Offline: clear the busy flag, close the dialog and show the network failure text in the
		// empty panel.
		if(!UtilsFunction.isNetworkAvailable(this)){

			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, this);
			loadingSuccess(false);
			getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
			return;
		}

		Api.ServiceCenterAPI serviceCenterAPI = new HttpConnector("https://edu.learning-app.example/do.php/", 5000, 10000).getRetrofit().create(Api.ServiceCenterAPI.class);

		serviceCenterCall = serviceCenterAPI.getServiceCenter(Api.buildDefaultParams());

		serviceCenterCall.enqueue(new Callback<JsonResponseData>() {

			@Override
			public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response){

				int resultCode = 0;

				if (response.code() == HttpURLConnection.HTTP_OK) {

					JsonResponseData body = response.body();

					// Status 1 means success. Any other status is routed through apiStatusFail.
					if (body.getStatus() == 1) {
						// 결과 성공

						JSONObject json = null;
						try {
							json = new JSONObject(body.toJson());
							JSONArray json_notice_list = json.getJSONArray("notice_list");
							JSONArray json_faq_list = json.getJSONArray("faq_list");
							JSONArray json_report_list = json.getJSONArray("report_list");
							JSONArray json_question_list = json.getJSONArray("question_list");

							int rowsCount = json_question_list.length();
							// More than 10 question rows means a second page exists. For example,
							// 11 rows gives pageCount 2 and nextPageYn true, while 10 rows gives
							// false.
							int pageCount = (rowsCount > 10) ? 2 : 1;

							boolean nextPageYn = false;

							if (pageCount > 1) {
								nextPageYn = true;
							}

							// Appends each list's count in parentheses to the tab title, formatted
							// by getNumberFormat.
							NAME[2] = "1:1문의(" + UtilsFunction.getNumberFormat(json_report_list.length()) + ")";
							NAME[3] = "상품문의(" + UtilsFunction.getNumberFormat(rowsCount) + ")";

							// On later loads without sUpdate the existing adapter and fragments
							// are kept, and only the panel visibility changes.
							if ((sUpdate)||(!mIsSetAdapter)) {

								if (fm != null) {

									try {
										mPagerAdapter = new PagerAdapter(fm);

										mPagerAdapter.setFragments(json_notice_list, json_faq_list, json_report_list, json_question_list, nextPageYn);
										getBinding().pager.setAdapter(mPagerAdapter);

										getBinding().tlIndicator.setupWithViewPager(getBinding().pager);

										// If building the adapter throws, the exception is ignored
										// and mIsSetAdapter stays false, so the next success tries
										// again.
										mIsSetAdapter = true;
									} catch (Exception e) {}
								}

								// A new adapter starts at page 0. On the first load this jumps to
								// the intent's page and then zeroes it. On an sUpdate reload it
								// restores the page that was being viewed.
								if ((sUpdate)||(mFirstSelectPager != 0)){

									if (mFirstSelectPager != 0) {

										mCurrentSelectPager = mFirstSelectPager;
										mFirstSelectPager = 0;
									}

									getBinding().pager.setCurrentItem(mCurrentSelectPager);
								}

								sUpdate = false;
							}

							loadingSuccess(true);

							resultCode = 1;

						} catch (JSONException e) {

							resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());

						} catch (Exception e) {

							resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);

						}

						// resultCode is 1 only when parsing and setup finished. Otherwise the
						// generic connection-error text, entry 1 of the helper's result, replaces
						// the pager.
						if (resultCode != 1) {

							String reasonFail = (String) UtilsFunction.http_connect_error(ActivityServiceCenter.this, getClass().getSimpleName()).get(1);
							getBinding().includeEmpty.tvEmpty.setText(reasonFail);
							loadingSuccess(false);
						}

					} else {
						// 결과 실패

						HashMap<String, String> hmReason = UtilsFunction.apiStatusFail(ActivityServiceCenter.this, body.getAction(), body.getReason());

						// Codes 3, 77 and 66 get extra handling. Every failed status still ends by
						// showing the empty panel.
						resultCode = Integer.valueOf(hmReason.get("resultCode"));
						String reasonFail = hmReason.get("reasonFail");

						if(resultCode == 3){

							getBinding().includeEmpty.tvEmpty.setText(reasonFail);

						}else if(resultCode == 77){

							Intent appDown = new Intent(ActivityServiceCenter.this, ActivityDialogUpdate.class);
							startActivity(appDown);

						} else if(resultCode == 66){

							UtilsFunction.showToast(ActivityServiceCenter.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
						}

						loadingSuccess(false);

					}

				} else {

					// A non-200 reply appends its code to the message, for example 500 gives "
					// HTTP error code : 500".
					String strHttpReason = " HTTP error code : " + String.valueOf(response.code());

					getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + strHttpReason);
					loadingSuccess(false);

				}

				// Runs after every response branch, so the busy flag and dialog are reset whatever
				// the outcome.
				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivityServiceCenter.this);
			}

			@Override
			public void onFailure(Call<JsonResponseData> call, Throwable t){

				String reason = call.isCanceled() ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivityServiceCenter.this, t.getMessage());

				getBinding().includeEmpty.tvEmpty.setText(reason);
				loadingSuccess(false);

				mTaskIng = false;
				UtilsFunction.dismissDialog(mDialog, ActivityServiceCenter.this);
			}
		});
	}

	/**
	 * Shows either the pager or the empty panel, never both.
	 */
	private void loadingSuccess(boolean isShow){

		if(isShow){

			getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);

			getBinding().pager.setVisibility(View.VISIBLE);

		}else{

			getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);

			getBinding().pager.setVisibility(View.GONE);

		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// When sUpdate is already set at creation, this second call is skipped because the
		// onCreate request is still in flight.
		if (sUpdate) {
			serviceCenterInfo();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){

		case R.id.rl_back :
			finish();
			break;

		case R.id.tv_again :
			serviceCenterInfo();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 5 with RESULT_OK is handled, and it opens the login screen.
		if (resultCode == RESULT_OK) {

			switch (requestCode){

			case 5 :
				Intent intent = new Intent(this, ActivityLogin.class) ;
				startActivity(intent);
				break;
			}
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_service_center;
	}
}
