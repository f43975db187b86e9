/*
 * Loads the user's lecture data in one network request and shows it as a three-page ViewPager of
 * all lectures, free lectures and the user's own classes, each page a child fragment fed a slice
 * of the parsed JSON. onViewCreated builds the progress dialog and the page-change listener.
 * onActivityCreated then starts the first load once, and onResume reloads whenever sUpdate is set.
 * Page changes and load results toggle the search icon, the my-class info rows and the "last
 * lesson" button from flags parsed out of the response. mTaskIng keeps a load and the last-lesson
 * task from overlapping, and the public static flags let other classes request a reload or choose
 * the start page.
 */
package com.obnevan.amgigorae.tab;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentTabMySpecialBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.specialContent.ActivityProductMode;
import com.obnevan.amgigorae.specialContent.ActivitySpecialMyLecture;
import com.obnevan.amgigorae.specialContent.FragmentClassList;
import com.obnevan.amgigorae.specialContent.FragmentFreeLectureSearch;
import com.obnevan.amgigorae.specialContent.FragmentLectureList;
import com.obnevan.amgigorae.specialContent.FragmentProductSearch;
import com.obnevan.amgigorae.specialContent.FragmentSpecialFreeLecture;
import com.obnevan.amgigorae.specialContent.FragmentSpecialProduct;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentTabMySpecial extends BaseDataBindingFragment<FragmentTabMySpecialBinding>
		implements View.OnClickListener {

	/**
	 * Tab titles; the array length fixes the adapter's page count at three, and index 2 is the
	 * my-class page tested throughout this class.
	 */
	private final String[] NAME = {"전체 강의", "무료 강의",  "내 강의"};
    private PagerAdapter mPagerAdapter;
	private FragmentManager fm;

    /**
     * When true, the response handler rebuilds the adapter and onResume triggers a reload; the
     * load result paths set it back to false.
     */
    public static boolean sUpdate = false; // 스페셜 업데이트
	/**
	 * Both direct flags steer which page is selected after a successful load and are cleared once
	 * parsing succeeds.
	 */
	public static boolean sDirectBannerDeal = false;
	public static boolean sDirectFreeLecture = false;
	/**
	 * Built from contact_info's "error" and "store" strings, joined by a newline when both exist;
	 * empty otherwise.
	 */
	public static String mContactInfo = "";

  	private CustomProgressDialog mDialog;

	/**
	 * Parsed response parts held until setFragments hands them to the three page fragments.
	 */
	private JSONArray mJsonArrayAll, mJsonArrayFree;
	private JSONObject mJsonObjectClass;

	/**
	 * Kept so the dialog's cancel listener can abort the in-flight request.
	 */
	private Call<JsonResponseData> myClassCall = null;
	/**
	 * Compared as strings: "true" means the user has classes in progress, "1" enables the lifetime
	 * info row.
	 */
	private String mIsMyClass = "";
	private String mIsLifeAll = "";
    /**
     * Last page index reported by the pager; the search click and moveTop branch on it.
     */
    private int currentPageDeck = 0;
	/**
	 * True only for a logged-in user (loginNo != 0) whose response has pay_flag "1"; if pay_flag
	 * is absent the previous value stays.
	 */
	private boolean mIsNewPay = false;
	/**
	 * Set while a load or the last-lesson task runs, so the retry and last-lesson clicks do
	 * nothing meanwhile.
	 */
	private boolean mTaskIng = false;
	/**
	 * False until the adapter has been built once; after that it is rebuilt only when sUpdate is
	 * set.
	 */
	private boolean mIsSetAdapter = false;
	/**
	 * Makes onActivityCreated start the initial load only once per fragment instance.
	 */
	private boolean mReData = false;
	/**
	 * Read from the "is_mode" argument; switches between the back-button title bar and the drawer
	 * menu bar.
	 */
	private boolean mIsMode = false;

	public FragmentTabMySpecial() {
		// Required empty public constructor
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_tab_my_special;
	}

	@Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments the fragment stays in normal (menu) mode.
            mIsMode = bundle.getBoolean("is_mode", false);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
		mDialog = CustomProgressDialog.buildDialog(getContext());

        // In mode, the menu bar is INVISIBLE so it keeps its space while the title bar with the
        // back button is shown; otherwise the title bar is GONE.
        if (mIsMode) {
            getBinding().includeTitle.tvTitle.setText(getString(R.string.Tab3) + " 모드");
            getBinding().includeMenu.rlTitle.setVisibility(View.INVISIBLE);
            getBinding().includeTitle.rlTitle.setVisibility(View.VISIBLE);
            getBinding().includeTitle.rlBack.setOnClickListener(this);
        } else {
            getBinding().includeMenu.tvLeftMenu.setText(getString(R.string.Tab3));
            getBinding().includeMenu.rlTitle.setVisibility(View.VISIBLE);
            getBinding().includeTitle.rlTitle.setVisibility(View.GONE);
            getBinding().includeMenu.rlLeftMenu.setOnClickListener(this);
        }

        getBinding().includeEmpty.rlEmpty.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);

		getBinding().ivSearch.setOnClickListener(this);

        getBinding().rlMyClassInfo.setOnClickListener(this);
        getBinding().rlMyClassInfo1.setOnClickListener(this);
        getBinding().tvLastMyLesson.setOnClickListener(this);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
				currentPageDeck = position;
				// On the my-class page the search icon and the general info row are hidden, and
				// the last-lesson button and lifetime row appear only when their flags from the
				// last response allow.
				if(position == 2) {
					if(mIsMyClass.equals("true")) { // 나의 수강중인 강좌가 존재
						getBinding().tvLastMyLesson.setVisibility(View.VISIBLE);
					} else {
						getBinding().tvLastMyLesson.setVisibility(View.GONE);
					}

					if(mIsLifeAll.equals("1")) {
						getBinding().rlMyClassInfo1.setVisibility(View.VISIBLE);
					} else {
						getBinding().rlMyClassInfo1.setVisibility(View.GONE);
					}

					getBinding().ivSearch.setVisibility(View.GONE);
					getBinding().rlMyClassInfo.setVisibility(View.GONE);

					if (mIsMode && mIsNewPay) {
						getBinding().ivNew1.setVisibility(View.VISIBLE);
					} else {
						getBinding().ivNew1.setVisibility(View.GONE);
					}
				} else {
					// Pages 0 and 1 both log the product screen event each time they are selected.
					setEvent(); // 이벤트 처리

					getBinding().tvLastMyLesson.setVisibility(View.GONE);
					getBinding().rlMyClassInfo1.setVisibility(View.GONE);

					// 검색
					getBinding().ivSearch.setVisibility(View.VISIBLE);

					if (mIsMode && mIsNewPay) {
						getBinding().rlMyClassInfo.setVisibility(View.VISIBLE);
					} else {
						getBinding().rlMyClassInfo.setVisibility(View.GONE);
					}
				}
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };

        fm = getChildFragmentManager();
        // With three pages, a limit of 2 keeps every page fragment alive whichever page is shown.
        getBinding().pager.setOffscreenPageLimit(2); // 미리 로드할 수 있는 페이지 갯수
        getBinding().pager.addOnPageChangeListener(pageChangeListener);
		// The pager does not save or restore its own state with the parent hierarchy; the page is
		// instead chosen after each load.
		getBinding().pager.setSaveFromParentEnabled(false);

		// Reflects the host activity's static new-menu flag in the menu badge.
		setMenuNew(ActivityMainTab.mIsNewMenu);
    }

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // Cancelling the dialog aborts a running request, which makes Retrofit call onFailure with
        // isCanceled() true and show the cancel message.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (myClassCall != null) {
                    if (myClassCall.isExecuted()) {
                        myClassCall.cancel();
                    }
                }
            }
        });

		if (!mReData) {
			myClassList();

			mReData = true;
		}
	}

	/**
	 * Requests the page data and, on success, builds or reuses the adapter and picks the start
	 * page; each failure shows the empty view with a message. A second call while mTaskIng is set
	 * returns at once.
	 */
	private void myClassList() {
		if (mTaskIng)
			return;

		mTaskIng = true;
		UtilsFunction.showDialog(mDialog, getLifecycleActivity());

		// Offline, no request is sent; the empty view shows the connection message and the flags
		// are cleared.
		if (!UtilsFunction.isNetworkAvailable(getContext())) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
			mTaskIng = false;
			sUpdate = false;
			loadingSuccess(false);
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
			return;
		}
		
		HttpConnector httpConnector = new HttpConnector("https://lecture-api.example/do.php/", 5000, 10000);
		Api.MyClassAPI api = httpConnector.getRetrofit().create(Api.MyClassAPI.class);
		myClassCall = api.getMyClass(Api.buildDefaultParams());
		myClassCall.enqueue(new Callback<JsonResponseData>() {
			@Override
			public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
				// Non-200 responses show the status in the message, for example 500 gives "...
				// HTTP error code : 500".
				if (response.code() != 200) {
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    mTaskIng = false;
                    sUpdate = false;
					if (getLifecycleActivity() != null) {
						loadingSuccess(false);
						String error_code = " HTTP error code : " + String.valueOf(response.code());
						getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + error_code);
					}
					return;
				}
				
				JsonResponseData apiResponse = response.body();
				int result = -1;
				// Status 1 means the body carries data; any other status is mapped by
				// apiStatusFail to a result code and reason.
				if (apiResponse.getStatus() == 1) {
					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(apiResponse.toJson());

						// A missing key makes getJSONArray or getJSONObject throw JSONException,
						// which is turned into a non-1 result below.
						mJsonArrayAll = jsonObject.getJSONArray("group");
						mJsonArrayFree = jsonObject.getJSONArray("free_lecture_all");
						mJsonObjectClass = jsonObject.getJSONObject("class_list_info");
						mIsMyClass = mJsonObjectClass.getString("myclass_flag");

						if (jsonObject.has("pay_flag")) {
							if (AppConst.loginNo != 0 && jsonObject.getString("pay_flag").equals("1")) {
								mIsNewPay = true;
							} else {
								mIsNewPay = false;
							}
						}

						if (jsonObject.has("life_all_flag")) {
							mIsLifeAll = jsonObject.getString("life_all_flag");
						} else {
							mIsLifeAll = "0";
						}

						// Parsed in its own try so a malformed contact_info only empties
						// mContactInfo and does not fail the load. Example: error "A" and store
						// "B" give "A\nB"; store alone gives "B".
						try {
							if (!jsonObject.isNull("contact_info")) {
								JSONObject jsonEtc = jsonObject.getJSONObject("contact_info");
								if (jsonEtc != null) {
									mContactInfo = "";
									if (jsonEtc.has("error"))
										mContactInfo = jsonEtc.getString("error");
		
									if (jsonEtc.has("store")) {
										if (mContactInfo.length() == 0)
											mContactInfo = jsonEtc.getString("store");
										else
										mContactInfo += "\n" + jsonEtc.getString("store");
									}
								} else {
									mContactInfo = "";
								}
							} else {
								mContactInfo = "";
							}
						} catch (Exception e) {
							mContactInfo = "";
						}

						// An empty group list, free list or class info is treated as a data error
						// rather than shown as empty pages.
						if (mJsonArrayAll.length() == 0 || mJsonObjectClass.length() == 0 || mJsonArrayFree.length() == 0) {
							UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
							mTaskIng = false;
							sUpdate = false;
							if (getLifecycleActivity() != null) {
								getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_data_error));
								loadingSuccess(false);
							}
							return;
						}

						// Views and the child fragment manager are touched only while the fragment
						// is attached.
						if (getLifecycleActivity() != null && isAdded()) {

							// A rebuild creates new page fragments with the new JSON; otherwise
							// the existing pages stay as first built.
							if (sUpdate || !mIsSetAdapter) {
								mPagerAdapter = new PagerAdapter(fm);
								mPagerAdapter.setFragments();
								getBinding().pager.setAdapter(mPagerAdapter);
								getBinding().tlIndicator.setupWithViewPager(getBinding().pager);
								mIsSetAdapter = true;
							} 

							// Start page order: with no direct flag and classes in progress, page
							// 2; with the free-lecture flag, page 1; otherwise page 0 with search
							// shown and the event logged.
							if (!sDirectBannerDeal && !sDirectFreeLecture && mIsMyClass.equals("true")) { // 나의 수강중인 강좌가 존재
								getBinding().pager.setCurrentItem(2);
							} else if(sDirectFreeLecture) {
								getBinding().pager.setCurrentItem(1);
							} else {
								getBinding().ivSearch.setVisibility(View.VISIBLE);
								getBinding().pager.setCurrentItem(0);
								setEvent(); // 이벤트 처리
							}
							loadingSuccess(true);
						}
                        // Reached even when detached, so no error message is attempted for a
                        // parsed response.
                        result = 1;

						sDirectBannerDeal = false;
						sDirectFreeLecture = false;
					} catch (JSONException e) {
						result = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
					} catch (Exception e) {
						result = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObject);
					}
					
					// The user-facing message is element 1 of the list returned by
					// http_connect_error.
					if (result != 1) {
						String error_msg = (String) UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName()).get(1);
						getBinding().includeEmpty.tvEmpty.setText(error_msg);
						loadingSuccess(false);
					}
				} else {
					// Result code 77 opens the update dialog, 3 shows the server's reason in the
					// empty view, and 66 shows a join-required toast; other codes change no UI
					// here.
					HashMap<String, String> errorDataHashMap = UtilsFunction.apiStatusFail(getContext(), apiResponse.getAction(), apiResponse.getReason());
					result = Integer.valueOf(errorDataHashMap.get("resultCode"));
					String reason_fail = errorDataHashMap.get("reasonFail");

					if (getLifecycleActivity() == null) {
						// 화면이 분리된 경우 UI 처리 생략
					} else if (result == 77) {
						Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
						startActivity(intent);
					} else if (result == 3) {
						getBinding().includeEmpty.tvEmpty.setText(reason_fail);
					} else if (result == 66) {
						UtilsFunction.showToast(getContext(), getString(R.string.info_need_join), Toast.LENGTH_SHORT);
					}
				}

                // The early-return paths above clear these themselves; every other response path
                // ends here.
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                mTaskIng = false;
                sUpdate = false;
			}	
			
			@Override
			public void onFailure(Call<JsonResponseData> call, Throwable t) {
				// Errors are shown only while the fragment is attached; a cancelled call shows the
				// cancel message instead of the Retrofit failure text.
				if (getLifecycleActivity() != null && isAdded()) {
					String error_msg = "";
					if (call.isCanceled()) {
						error_msg = getString(R.string.info_loading_cancel);
					} else {
						error_msg = UtilsFunction.retrofitFailMsg(getContext(), t.getMessage());
					}
					getBinding().includeEmpty.tvEmpty.setText(error_msg);
					loadingSuccess(false);
					UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
					mTaskIng = false;
					sUpdate = false;
				}
			}		
		});
	}

	/**
	 * On success the empty view is hidden and the general my-class row appears only in mode with a
	 * new payment and off page 2; on failure the empty view, with its retry control, is shown.
	 */
	private void loadingSuccess(boolean isSuccess) {
		if(isSuccess) {
			if (mIsMode && getBinding().pager.getCurrentItem() != 2 && mIsNewPay) {
				getBinding().rlMyClassInfo.setVisibility(View.VISIBLE);
			} else{
				getBinding().rlMyClassInfo.setVisibility(View.GONE);
			}

			getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
		} else {
			getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
		}
	}

    /**
     * Any exception is swallowed, leaving the badge unchanged.
     */
    public void setMenuNew(boolean isNew) {
		try {
			if (isNew) {
				getBinding().includeMenu.ivNew.setVisibility(View.VISIBLE);
			} else {
				getBinding().includeMenu.ivNew.setVisibility(View.GONE);
			}
		} catch(Exception e) {
		}
    }

    public void expandedAppBarLayout() {
        try {
            getBinding().ablAll.setExpanded(true);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing until the first successful load has created the adapter.
     */
    public void moveTop() {
        try {
            if (null != mPagerAdapter) {
                mPagerAdapter.moveTop();
            }
        } catch(Exception e) {
        }
    }

    private void setEvent() {
        UtilsFunction.firebaseScreen(getLifecycleActivity(), "product_deal");
        UtilsFunction.firebaseEvent("product_deal", "enter", "product_deal");
    }

	/**
	 * Skips setCurrentItem when the page is already shown, so the page listener is not triggered
	 * needlessly.
	 */
	public void changePager(int page) {
		if (getBinding().pager.getCurrentItem() != page)
			getBinding().pager.setCurrentItem(page);
	}

	/**
	 * Negative values are ignored; a non-negative value needs the adapter to exist, because
	 * getFragmentAll is called on mPagerAdapter directly.
	 */
	public void changePagerLang(int lang) {
		if(lang >= 0) {
			FragmentSpecialProduct page = mPagerAdapter.getFragmentAll();
			if (page.getPage() != lang) {
				page.setPage(lang);
			}
		}
	}

	public void changeListSelection(int lang, int page) {
		if(lang >= 0) {
			FragmentSpecialProduct list = mPagerAdapter.getFragmentAll();
			list.setListSelection(lang, page);
		}
	}

	/**
	 * Holds the three page fragments; setFragments must run before the adapter is attached, since
	 * getItem only returns those fields.
	 */
	public class PagerAdapter extends FragmentStatePagerAdapter {
        private final int MAX_PAGE = NAME.length;
        private FragmentSpecialProduct fragAll;
        private FragmentSpecialFreeLecture fragFree;
        private FragmentClassList fragMy;
        /**
         * Placeholder until getItem assigns one of the page fragments.
         */
        private Fragment cur_fragment = new Fragment(); 

		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return MAX_PAGE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return NAME[position];
		}

		public FragmentSpecialProduct getFragmentAll() {
			return fragAll;
		}

        public void setFragments() {
            fragAll = new FragmentSpecialProduct();
            fragFree = new FragmentSpecialFreeLecture();
            fragMy = new FragmentClassList();
			
			fragAll.setData(mJsonArrayAll);
			fragFree.setData(mJsonArrayFree);
			fragMy.setData(mJsonObjectClass);
        }

		@Override
		public Fragment getItem(int position) {
            // Positions outside 0..2 return null.
            if (position < 0 || MAX_PAGE <= position)
                return null;

			switch(position){
				case 0 : cur_fragment = fragAll; break;
                case 1 : cur_fragment = fragFree; break;
                case 2 : cur_fragment = fragMy; break;
			}
			return cur_fragment;
		}

		/**
		 * Any exception, including a not-yet-created my-class fragment, yields an empty title.
		 */
		public String getLastClassTitle(String class_no) {
            try {
                return fragMy.getLastClassTitle(class_no);
            } catch (Exception e) {
				return "";
            }
        }

        /**
         * Page 0 scrolls the all-lectures list; any other page index calls moveTop on the my-class
         * fragment.
         */
        public void moveTop() {
            if (currentPageDeck == 0)
                fragAll.moveTop();
            else if (currentPageDeck == 1)
                fragMy.moveTop();
			else
				fragMy.moveTop();
        }
	}

    // 뷰 클릭
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_search:
            {
                // Page 0 opens product search; any other page opens free-lecture search, both with
                // an empty keyword.
                if(currentPageDeck == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", "");
                    Fragment fragment = new FragmentProductSearch();
                    fragment.setArguments(bundle);

                    // The fragment is pushed into the main tab container when that activity's
                    // static context is set, else into the product-mode container.
                    if (ActivityMainTab.sContext != null) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab3, fragment, 0, true, getString(R.string.Fragment_ProductSearch));
                    } else if (ActivityProductMode.sContext != null) {
                        UtilsFunction.navigateTo(ActivityProductMode.manager, R.id.fl_product, fragment, 0, true, getString(R.string.Fragment_ProductSearch));
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", "");
                    Fragment fragment = new FragmentFreeLectureSearch();
                    fragment.setArguments(bundle);

                    if (ActivityMainTab.sContext != null) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab3, fragment, 0, true, getString(R.string.Fragment_FreeLectureSearch));
                    } else if (ActivityProductMode.sContext != null) {
                        UtilsFunction.navigateTo(ActivityProductMode.manager, R.id.fl_product, fragment, 0, true, getString(R.string.Fragment_FreeLectureSearch));
                    }
                }
				break;
            }
            // Retry from the empty view reruns the load, subject to the mTaskIng guard.
            case R.id.tv_again:
				myClassList();
				break;

			case R.id.rl_left_menu:
				if (ActivityMainTab.sContext != null) {
					((ActivityMainTab) ActivityMainTab.sContext).setOpenDrawer();
				}
				break;

			case R.id.rl_back:
				if(ActivityProductMode.sContext != null) {
					((ActivityProductMode) ActivityProductMode.sContext).backStack();
				}
				break;

			case R.id.rl_my_class_info:
			case R.id.rl_my_class_info_1:
				startActivity(new Intent(getContext(), ActivitySpecialMyLecture.class));
				break;

			case R.id.tv_last_my_lesson:
				// Ignored while a load or another last-lesson lookup is running.
				if (!mTaskIng) {
					new GoLastLesson().execute();
				}
				break;
		}
	}

	/**
	 * Reads the last played class and lesson from preferences off the UI thread, prepares a
	 * lecture-list fragment for them, and reports 1 (ready), 4 (nothing to resume) or 5 (bad
	 * data).
	 */
	private class GoLastLesson extends AsyncTask<String, Void, Integer> {
		private int resultCode = -1;
		private Fragment fragment = null;

		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, getLifecycleActivity());
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(String... params) {

			try {

				SharedPreferences preferences = getContext().getSharedPreferences("APP_LAST_MY_LESSON_INFO", Context.MODE_PRIVATE);
				String class_no = preferences.getString("CLASS_NO", "");
				// Both CLASS_NO and LESSON_IDX non-empty give 1; a class with no lesson, or an
				// empty class, gives 4. A null CLASS_NO makes the equals call throw, and the catch
				// maps that to 5.
				if (class_no != null && class_no.length() > 0) {
					String lidx = preferences.getString("LESSON_IDX", "");

					if (lidx != null && lidx.length() > 0) {
						Bundle bundle = new Bundle();
						bundle.putString("class_no", class_no);
						// The title comes from the my-class page's data, or "" if it cannot be
						// found.
						bundle.putString("title", mPagerAdapter.getLastClassTitle(class_no));
						bundle.putString("lidx", lidx);
						fragment = new FragmentLectureList();
						fragment.setArguments(bundle);

						resultCode = 1;
					} else {
						resultCode = 4;
					}
				} else if (class_no.equals("")) {
					resultCode = 4;
				} else {
					resultCode = 5;
				}

			} catch (Exception e) {
				resultCode = 5;
			}

			return resultCode;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The guard and dialog are released before checking attachment, so they are reset even
			// if the fragment has gone.
			mTaskIng = false;
			UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

			if (getLifecycleActivity() != null && isAdded()) {
				// Reads the resultCode field, which holds the same value doInBackground returned.
				if (resultCode == 1) {
					if (fragment != null) {
						if (ActivityMainTab.sContext != null) {
							UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab3, fragment, 0, true, getString(R.string.Fragment_LectureList));
						} else if (ActivityProductMode.sContext != null) {
							UtilsFunction.navigateTo(ActivityProductMode.manager, R.id.fl_product, fragment, 0, true, getString(R.string.Fragment_LectureList));
						}
					}
				} else if (resultCode == 4) {
					UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0,
							"이어보기 할 강의가 아직 없습니다. 처음 수강 시에는 먼저 아래 목록에서 강의를 선택하고, 재생시켜주세요. 다음 재생부터는 마지막에 재생했던 강의를 바로 이어서 재생할 수 있습니다.", true, 30000);
				} else if (resultCode == 5) {
					UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0,
							"죄송합니다. 강의 정보에 문제가 있습니다. 수강할 강의를 아래 목록에서 선택하고, 강의를 먼저 재생하고, 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 알려주세요.", true, 30000);
				} else {
					UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0,
							"죄송합니다. 강의 정보에 문제가 있습니다. 수강할 강의를 아래 목록에서 선택하고, 강의를 먼저 재생하고, 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 알려주세요. error code = " + String.valueOf(resultCode), true, 30000);
				}
			}
			super.onPostExecute(result);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads when another screen has set sUpdate since this fragment was last shown.
		if(sUpdate) {
            myClassList();
		}
	}
}
