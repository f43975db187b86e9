/*
 * Loads and shows the home screen's shared word decks, split into eight language pages, with a
 * banner carousel above them. deckList first copies the local deck_home_select rows into the
 * static sDeckHomeSelect list. It then asks the server for all deck lists and parses the reply
 * into eight JSON arrays, the stamp/point status and an optional banner list. From these it builds
 * the language pager of FragmentShareHomeContent pages and the auto-scrolling banner pager. A
 * banner click logs the click in the background and then opens a web page, switches to a main tab
 * through mHandlerChangeTab, or opens an activity by class name. The mTaskIng flag is shared by
 * deckList, the click task and the banner click listener, so only one of these requests runs at a
 * time.
 */
package com.obnevan.amgigorae.tab;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.coupon.ActivityAdList;
import com.obnevan.amgigorae.databinding.FragmentTabShareHomeBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckShare.FragmentShareHomeContent;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.quiz.ActivityQuizRank;
import com.obnevan.amgigorae.specialContent.FragmentSpecialProduct;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityMyWordUpload;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FragmentTabShareHome extends BaseDataBindingFragment<FragmentTabShareHomeBinding> implements View.OnClickListener {
    /**
     * Set by other code; onResume reloads the decks whenever this is nonzero. Value 2 also forces
     * the language pager to be rebuilt and moved back to currentPageDeck. It is reset to 0 only
     * after a 200 reply has been processed.
     */
    public static int sUpdate = 0;
    /**
     * Tab titles for the language pager, indexed by pager position. Its length (8) also sets the
     * page count and the offscreen limit.
     */
    private final String[] LANGUAGE = {"영어", "중국어", "일본어",
            "스페인어", "프랑스어", "독일어", "러시아어", "베트남어"};
    /**
     * Rebuilt from scratch on every deckList call from the local deck_home_select table, so
     * readers always see the latest local selection rather than an accumulated list.
     */
    public static ArrayList<Deck.DeckHomeSelect> sDeckHomeSelect = new ArrayList<>();
    /**
     * One array per language, filled from the reply keys deck_list_0 to deck_list_7 and handed to
     * the pages in PagerAdapter.setFragments. Each stays null until the first successful parse.
     */
    private JSONArray jsonArray_english;
    private JSONArray jsonArray_china;
    private JSONArray jsonArray_spain;
    private JSONArray jsonArray_japan;
    private JSONArray jsonArray_france;
    private JSONArray jsonArray_germany;
    private JSONArray jsonArray_russia;
    private JSONArray jsonArray_vietnam;
    /**
     * Child fragment manager captured in onViewCreated and used to build PagerAdapter. The
     * language pages are nested inside this fragment, not the activity.
     */
    private FragmentManager fm;
    private PagerAdapter mPagerAdapter;

    private CustomProgressDialog mDialog;
    /**
     * Kept so the progress dialog's cancel listener can cancel the in-flight request.
     */
    private Call<JsonResponseData> deckListAllCall = null;

    /**
     * "TRUE" means a stamp can be taken now. The server may set "FALSE", and only then is
     * mPointLeftTime read.
     */
    private String mPointResult = "TRUE";
    private int deviceWidth = 0;
    private int mPointLeftTime = 0;
    /**
     * Updated by the language pager's page listener. PagerAdapter.moveTop reads it to pick a page,
     * and a reload with sUpdate == 2 restores it.
     */
    private int currentPageDeck = 0;
    /**
     * Busy flag shared by deckList, ADLinkClickTask and banner clicks. While it is true, deckList
     * returns at once and banner taps are ignored.
     */
    private boolean mTaskIng = false;
    /**
     * Makes onActivityCreated trigger the first load only once per fragment instance.
     */
    private boolean mReData = false;
    /**
     * False until the language adapter has been attached once, which makes the first successful
     * load build it.
     */
    private boolean mIsSetAdapter = false;
    //-----------------------------------------------------------------------------------------------------------------
    // Banner
    private boolean mIsBanner = false;                                            // Banner 사용 여부
    /**
     * Set at the end of every initBanner call, even when the list was empty or an exception was
     * swallowed. onResume therefore also checks mIsBanner before restarting the scroll.
     */
    private boolean mInitBanner = false;                                        // Banner  활성화 상태
    /**
     * Set when a touch interrupts auto-scroll. The shown code never clears it, so every later
     * ACTION_UP on the banner calls startAutoPager.
     */
    private boolean isStopByTouch = false;
    /**
     * Mirrors whether startAutoPager or stopAutoPager ran last. The touch listener only stops the
     * scroll when this is true.
     */
    private boolean isAutoScroll = false;
    private ArrayList<Special.SpecialBannerList> mBannerHomeList;            // Banner 정보 배열
    private AdapterBannerHome mPagerAdapterBanner;                            // 배너 어탭터

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_share_home;
    }
    //===============================================================================================================
    // 선정보 다국어
    //---------------------------------------------------------------------------------------------------------------
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //-----------------------------------------------------------------------------------------------
        // dialog 관련
        //-----------------------------------------------------------------------------------------------
        mDialog = CustomProgressDialog.buildDialog(getContext());
        // Making the loading dialog cancelable lets the user abort deckList. The listener cancels
        // the Retrofit call, which then ends in onFailure with isCanceled() true and shows the
        // loading-cancelled text.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            public void onCancel(DialogInterface dialog) {
                // Only a call that has already been enqueued is cancelled. A cancel before
                // deckList runs finds a null call and does nothing.
                if (deckListAllCall != null && deckListAllCall.isExecuted())
                    deckListAllCall.cancel();
            }
        });

        //-----------------------------------------------------------------------------------------------
        // 버튼 관련
        //-----------------------------------------------------------------------------------------------
        getBinding().rlLeftMenu.setOnClickListener(this);
        // All four views share this fragment's onClick, which switches on the view id.
        getBinding().tvInfoPoint.setOnClickListener(this);
        getBinding().ivPoint.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);

        //-----------------------------------------------------------------------------------------------
        // 선정보 Language PAGE 설정
        //-----------------------------------------------------------------------------------------------
        ViewPager.OnPageChangeListener o = new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                // Remembers the visible language page for moveTop and for restoring the position
                // after the adapter is rebuilt.
                currentPageDeck = position;
            }

            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }
        };
        //-----------------------------------------------------------------------------------------------
        // 배너 바뀔때 페이지 변경
        //-----------------------------------------------------------------------------------------------
        changeListenerBanner = new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                try {
                    if (mPagerAdapterBanner != null) {
                        // The banner adapter reports Integer.MAX_VALUE pages, so the real index is
                        // position modulo the banner count, shown 1-based. For example, with 3
                        // banners position 61 gives 61 % 3 = 1 and the counter shows 2. A zero
                        // count throws ArithmeticException, which the empty catch absorbs.
                        getBinding().tvCurrentNo.setText(String.valueOf((position % mPagerAdapterBanner.getRealCount()) + 1));
                    }
                } catch (Exception e) {
                }
            }

            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }
        };

        //-----------------------------------------------------------------------------------------------

        deviceWidth = (int) UtilsFunction.getDisplay(getContext()).get("width");
        CollapsingToolbarLayout.LayoutParams ablParam = (CollapsingToolbarLayout.LayoutParams) getBinding().rlBanner.getLayoutParams();
        // Gives the banner a fixed aspect ratio from the screen width: a 1080 px wide display
        // gives 1080 / 1.956 = 552.1, truncated to 552 px high.
        ablParam.height = (int) ((float) deviceWidth / 1.956f);
        getBinding().rlBanner.setLayoutParams(ablParam);


        fm = getChildFragmentManager();
        // A limit of 7 keeps all eight language pages alive once created, so switching tabs never
        // recreates a page and loses its list.
        getBinding().pager.setOffscreenPageLimit(LANGUAGE.length - 1);
        getBinding().pager.addOnPageChangeListener(o);
        // Keeps the pager out of the parent's saved view state. The pages are rebuilt from freshly
        // loaded data instead of being restored.
        getBinding().pager.setSaveFromParentEnabled(false);

        // Shows or hides the "new" badge on the menu button from the activity's static flag.
        setMenuNew(ActivityMainTab.mIsNewMenu);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the first onActivityCreated starts a load. Later loads come from onResume when
        // sUpdate is nonzero, or from the retry button.
        if (!mReData) {
            deckList();
            mReData = true;
        }
    }

    //===============================================================================================================
    // 전체 단어장 목록 요청
    //---------------------------------------------------------------------------------------------------------------
    private void deckList() {
        // Re-entrancy guard. Every exit path below, including callbacks, must reset mTaskIng, or
        // no further load or banner click can run.
        if (mTaskIng) return;
        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, getLifecycleActivity());

        // With no network, the flag is released, the dialog closed and the empty view shown with a
        // connection message. loadingSuccess(false) still redraws the banner from any list kept
        // from an earlier load.
        if (!UtilsFunction.isNetworkAvailable(getContext())) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            loadingSuccess(false);
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
            return;
        }

        MyWordDb db = new MyWordDb(getContext());
        ArrayList<String> columns = new ArrayList<>();
        columns.add("_id");
        columns.add("series_no");
        columns.add("deck_no");
        columns.add("is_sponsor");
        // Reads every row of the local table (_id >= 0). Each column comes back as a String and is
        // parsed to int below, so a non-numeric value throws NumberFormatException out of
        // deckList.
        List<Bundle> beans = db.getDataFromDB("deck_home_select", columns, "_id>=0");

        int size = beans.size();
        sDeckHomeSelect = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            Deck.DeckHomeSelect data = new Deck.DeckHomeSelect(
                    Integer.parseInt(beans.get(i).getString(columns.get(0))),
                    Integer.parseInt(beans.get(i).getString(columns.get(1))),
                    Integer.parseInt(beans.get(i).getString(columns.get(2))),
                    Integer.parseInt(beans.get(i).getString(columns.get(3))));

            sDeckHomeSelect.add(data);
        }
        // The database is closed before the network call, so the connection is not held while
        // waiting for the reply.
        db.close();


        HttpConnector con = new HttpConnector("http://api.example/do.php/", 5000, 10000);
        Retrofit retrofit = con.getRetrofit();
        Api.DeckListAllAPI api = retrofit.create(Api.DeckListAllAPI.class);

        // Stored in the field so the dialog's cancel listener can reach it.
        deckListAllCall = api.getDeckListAll(Api.buildDefaultParams());

        // Retrofit runs the request off the main thread and, on Android, delivers onResponse and
        // onFailure on the main thread, which is why the callbacks touch views directly.
        deckListAllCall.enqueue(new retrofit2.Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Only HTTP 200 is parsed. Any other code goes to the else branch further down,
                // which shows the numeric status.
                if (response.code() == 200) {
                    JSONObject jsonObj = null;
                    JsonResponseData responseData = response.body();

                    // Status 1 means success. Any other status is mapped to a result code and
                    // message by apiStatusFail.
                    if (responseData.getStatus() == 1) {
                        // Starts at 1 (success). Either catch block replaces it with a helper's
                        // result, and any value other than 1 shows the connect-error message.
                        int code = 1;
                        try {
                            // 전체 단어장 목록
                            jsonObj = new JSONObject(responseData.toJson());
                            // getJSONArray throws JSONException when a key is missing, so all
                            // eight deck_list keys must be present or the whole reply is treated
                            // as an error.
                            jsonArray_english = jsonObj.getJSONArray("deck_list_0");
                            jsonArray_china = jsonObj.getJSONArray("deck_list_1");
                            jsonArray_spain = jsonObj.getJSONArray("deck_list_2");
                            jsonArray_japan = jsonObj.getJSONArray("deck_list_3");
                            jsonArray_france = jsonObj.getJSONArray("deck_list_4");
                            jsonArray_germany = jsonObj.getJSONArray("deck_list_5");
                            jsonArray_russia = jsonObj.getJSONArray("deck_list_6");
                            jsonArray_vietnam = jsonObj.getJSONArray("deck_list_7");

                            // The point object is optional; without it the previous mPointResult,
                            // initially "TRUE", stays in effect.
                            if (!jsonObj.isNull("point")) {
                                JSONObject pointJson = jsonObj.getJSONObject("point");
                                mPointResult = pointJson.getString("result");
                                if (mPointResult.equals("FALSE")) {
                                    mPointLeftTime = pointJson.getInt("left_time");
                                }
                            }
                            //-----------------------------------------------------------------------------------------------
                            // 배너 관련
                            //-----------------------------------------------------------------------------------------------
                            if (!jsonObj.isNull("banner_home_bnr")) {
                                // A new banner list is built only when the array has items. An
                                // empty or null banner array leaves the previous mBannerHomeList
                                // in place.
                                JSONArray items = jsonObj.getJSONArray("banner_home_bnr");
                                if (items != null && items.length() != 0) {
                                    mBannerHomeList = new ArrayList<>();
                                    int size = items.length();
                                    Special.SpecialBannerList data;
                                    for (int i = 0; i < size; i++) {
                                        JSONObject item1 = items.getJSONObject(i);
                                        String idx = item1.getString("idx");
                                        String imgUrl = item1.getString("img_url");
                                        String movUrl = item1.getString("mov_url");

                                        data = new Special.SpecialBannerList(idx, imgUrl, movUrl);

                                        mBannerHomeList.add(data);
                                    }
                                }
                            }

                            // Eight empty lists count as a data error. This path returns before
                            // sUpdate is reset, so a nonzero sUpdate triggers another load on the
                            // next onResume.
                            if (jsonArray_english.length() == 0 && jsonArray_china.length() == 0 &&
                                    jsonArray_spain.length() == 0 && jsonArray_japan.length() == 0 &&
                                    jsonArray_france.length() == 0 && jsonArray_germany.length() == 0 &&
                                    jsonArray_russia.length() == 0 && jsonArray_vietnam.length() == 0) {
                                if (getLifecycleActivity() != null)
                                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_data_error));
                                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                                loadingSuccess(false);
                                mTaskIng = false;
                                return;
                            }
                            // View work is skipped when the fragment has been detached while the
                            // request was running.
                            if (getLifecycleActivity() != null && isAdded()) {
                                loadingSuccess(true);
                                // The adapter is built on the first successful load and rebuilt
                                // whenever sUpdate is 2. Otherwise the existing pages are kept as
                                // they are.
                                if (sUpdate == 2 || !mIsSetAdapter) {
                                    if (fm != null) {
                                        try {
                                            getBinding().pager.setChildId(R.id.rv_indicator);
                                            mPagerAdapter = new PagerAdapter(fm);
                                            // setFragments must run before setAdapter, because
                                            // getItem returns the page fields it creates.
                                            mPagerAdapter.setFragments(getContext());
                                            getBinding().pager.setAdapter(mPagerAdapter);
                                            // The tab strip takes its labels from
                                            // PagerAdapter.getPageTitle, that is, from LANGUAGE.
                                            getBinding().tlIndicator.setupWithViewPager(getBinding().pager);
                                            mIsSetAdapter = true;
                                        } catch (Exception e) {
                                        }
                                    }
                                    // A rebuilt adapter starts at page 0, so the page the user was
                                    // on is selected again.
                                    if (sUpdate == 2)
                                        getBinding().pager.setCurrentItem(currentPageDeck);
                                }
                                if (mPointResult.equals("TRUE")) {
                                    getBinding().tvInfoPoint.setText("스탬프 받기");
                                } else {
                                    // left_time is read as seconds and converted to milliseconds
                                    // for timeCal. For example, left_time 90 (or -90, because of
                                    // Math.abs) passes 90000.
                                    getBinding().tvInfoPoint.setText(UtilsFunction.timeCal(Math.abs(mPointLeftTime) * 1000) + " 후 받기가능");
                                }
                            }
                        } catch (JSONException jsonE) {
                            // Both handlers turn the failure into a result code. Any code other
                            // than 1 is shown through http_connect_error below.
                            code = UtilsFunction.httpJsonException(getClass().getSimpleName(), jsonE.toString());
                        } catch (Exception e) {
                            code = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObj);
                        }
                        if (code != 1) {
                            String msg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                            getBinding().includeEmpty.tvEmpty.setText(msg);
                            loadingSuccess(false);
                        }
                    } else {
                        HashMap<String, String> fail_result = UtilsFunction.apiStatusFail(getContext(), responseData.getAction(), responseData.getReason());
                        // The helper's result code arrives as a String and is parsed here. Code 3
                        // shows the reason in the empty view, 77 opens the update dialog activity
                        // and 66 shows a toast asking the user to join.
                        int fail_code = Integer.valueOf(fail_result.get("resultCode")).intValue();
                        String fail_msg = fail_result.get("reasonFail");
                        if (fail_code == 3) {
                            getBinding().includeEmpty.tvEmpty.setText(fail_msg);
                        } else if (fail_code == 77 && getLifecycleActivity() != null) {
                            Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
                            startActivity(intent);
                        } else if (fail_code == 66 && getLifecycleActivity() != null) {
                            UtilsFunction.showToast(getContext(), getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                        }
                    }
                    // Common cleanup for every 200 reply except the empty-lists early return.
                    // Resetting sUpdate stops onResume from reloading again.
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    mTaskIng = false;
                    sUpdate = 0;
                } else {
                    // Non-200 reply: the flag is released first, then the error is shown in the
                    // empty view if the fragment is attached, or as a toast if only a context
                    // remains.
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    loadingSuccess(false);
                    String http_error_code = " HTTP error code : " + String.valueOf(response.code());
                    if (getLifecycleActivity() != null && isAdded())
                        getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + http_error_code);
                    else if (getContext() != null)
                        UtilsFunction.showToast(getContext(), getString(R.string.info_http_error_statuscode_no_200) + http_error_code, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // Views are only touched while the fragment is attached, but the busy flag is
                // released in every case.
                if (getLifecycleActivity() != null && isAdded()) {
                    // A cancelled call comes from the dialog's cancel listener and gets its own
                    // message. Other failures are turned into text by retrofitFailMsg.
                    String failMsg = call.isCanceled()
                            ? getString(R.string.info_loading_cancel)
                            : UtilsFunction.retrofitFailMsg(getContext(), t.getMessage());
                    getBinding().includeEmpty.tvEmpty.setText(failMsg);
                    loadingSuccess(false);
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                }
                mTaskIng = false;
            }
        });
    }

    private void loadingSuccess(boolean success) {
        // Every outcome, success or failure, redraws the banner first, so the banner's visibility
        // depends only on mBannerHomeList and not on whether the decks loaded.
        initBanner();

        boolean isEnable = (success);

        if (isEnable) {
            // On success the empty/retry panel is hidden and the language pager shown; on failure
            // it is the reverse.
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
            getBinding().pager.setVisibility(View.VISIBLE);
        } else {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
            getBinding().pager.setVisibility(View.GONE);
        }
    }

    public void setMenuNew(boolean isNew) {
        // The empty catch covers calls made when no binding is available.
        try {
            if (isNew) {
                getBinding().ivNew.setVisibility(View.VISIBLE);
            } else {
                getBinding().ivNew.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    //===============================================================================================================
    // Banner
    //---------------------------------------------------------------------------------------------------------------
    private void initBanner() {
        try {
            // With no banners the banner area is hidden, and mIsBanner keeps whatever value it had
            // before.
            if (mBannerHomeList != null && mBannerHomeList.size() > 0) {
                // 현재와 전체 개수 셋팅
                getBinding().tvTotalNo.setText(" / " + String.valueOf(mBannerHomeList.size()));

                // 배너 상태변화를 감지
                getBinding().pagerBanner.removeOnPageChangeListener(changeListenerBanner);
                // The listener is removed before being added because initBanner runs after every
                // load, and adding it again would register it twice.
                getBinding().pagerBanner.addOnPageChangeListener(changeListenerBanner);

                getBinding().rlBanner.setVisibility(View.VISIBLE);
                getBinding().rlBannerNo.setVisibility(View.VISIBLE);

                // A new adapter is created on every call. Images load through Glide bound to the
                // hosting activity's lifecycle.
                mPagerAdapterBanner = new AdapterBannerHome(getContext(), mBannerHomeList, Glide.with(getLifecycleActivity()));
                getBinding().pagerBanner.setAdapter(mPagerAdapterBanner);
                // The pager starts far from index 0 so the user can also swipe backwards. With 3
                // banners it starts at item 60, and 60 % 3 = 0 shows the first banner.
                getBinding().pagerBanner.setCurrentItem((mBannerHomeList.size()) * 20);

                // 배너 터치 중에는 자동 스크롤 멈춤
                getBinding().pagerBanner.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A press or drag during auto-scroll stops it and marks the stop as
                        // touch-caused. The next release restarts it. Returning false still passes
                        // the event on to the pager for swiping.
                        if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) && isAutoScroll) {
                            isStopByTouch = true;
                            stopAutoPager();
                        } else if (event.getAction() == MotionEvent.ACTION_UP && isStopByTouch) {
                            startAutoPager();
                        }
                        return false;
                    }
                });
                // Timer 로 자동 스크롤 설정
                getBinding().pagerBanner.setInterval(5 * 1000);

                // Touch 하면 Scroll 멈추지 않게.
                getBinding().pagerBanner.setStopScrollWhenTouch(false);
                // Auto-scroll starts as soon as the banners are bound.
                startAutoPager();

                // Together with mInitBanner, this lets onResume restart auto-scroll only when
                // banners are actually present.
                mIsBanner = true;
            } else {
                getBinding().rlBanner.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        // Always reached, because exceptions inside the try are swallowed.
        mInitBanner = true;
    }

    private class ADLinkClickTask extends AsyncTask<String, Void, Integer> {
        /**
         * Sends the banner click log to the server. Setting mTaskIng here also blocks deckList and
         * further banner taps until onPostExecute clears it.
         */
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            super.onPreExecute();
        }

        protected Integer doInBackground(String... params) {
            // -99 marks no network; no request is made.
            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                return -99;
            }

            // The two lists pair by index, with each value added before its tag: bidx = the banner
            // idx, mode = click, action = banner_act.
            ArrayList<String> tag = new ArrayList<>();
            ArrayList<Object> values = new ArrayList<>();
            values.add(params[0]);
            tag.add("bidx");
            values.add("click");
            tag.add("mode");
            values.add("banner_act");
            tag.add("action");

            JSONObject jsonObj = null;
            int check_status = 0;
            try {
                // This request runs on the task's background thread and waits for the reply there.
                AppJson aJson = new AppJson("http://api.example/do.php/", tag, values, 5000, 5000);
                jsonObj = aJson.getJSONObject();
                // Status "1" gives 1. Any other status is mapped by network_status_0, whose first
                // element is the code.
                if (jsonObj.getString("status").equals("1")) {
                    check_status = 1;
                } else {
                    check_status = (int) UtilsFunction.network_status_0(getContext(), jsonObj).get(0);
                }
            } catch (JSONException jsonE) {
                check_status = UtilsFunction.httpJsonException(getClass().getSimpleName(), jsonE.toString());
            } catch (Exception e) {
                check_status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObj);
            }
            // The result only reaches onPostExecute, which just releases the busy flag; navigation
            // does not wait for it.
            return check_status;
        }

        /**
         * Clearing the flag here re-enables banner clicks and deckList.
         */
        @Override
        protected void onPostExecute(Integer result) {
            mTaskIng = false;
            super.onPostExecute(result);
        }
    }

    /**
     * Endless banner carousel. It reports a huge page count and maps each virtual position back
     * onto the real banner list.
     */
    public class AdapterBannerHome
            extends androidx.viewpager.widget.PagerAdapter {

        /**
         * Uses the fragment's inflater, so the adapter only works while it belongs to an attached
         * fragment.
         */
        private LayoutInflater mInflater =
                getLayoutInflater();
        private ArrayList<Special.SpecialBannerList> items;
        private Context context;
        private final RequestManager glide;

        public AdapterBannerHome(Context context,
                                 ArrayList<Special.SpecialBannerList> items, RequestManager req) {
            this.context = context;
            this.items = items;
            this.glide = req;
        }

        /**
         * Integer.MAX_VALUE gives effectively unlimited pages whenever there is at least one
         * banner. An empty list gives 0, so the pager shows nothing.
         */
        @Override
        public int getCount() {
            return getRealCount() == 0 ? 0 : Integer.MAX_VALUE;
        }

        public int getRealCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container,
                                      int position) {
            try {
                View viewLayout = mInflater.inflate(R.layout.include_home_banner,
                        null);

                // Maps the virtual position onto a real index; for example, position 62 with 3
                // banners gives index 2.
                position = position % getRealCount();
                RelativeLayout _rlRow = (RelativeLayout) viewLayout.findViewById(R.id.rl_banner);
                final ImageView ivBanner =
                        (ImageView) viewLayout.findViewById(R.id.iv_banner);
                try {
                    if (items != null && items.size() > 0) {
                        // URLs containing ".jpg" get a clear placeholder and error color. Any
                        // other URL gets a listener that only sets the background color on
                        // failure. Both cache the original downloaded data on disk.
                        if (items.get(position).getImgUrl().contains(".jpg")) {
                            glide.load(items.get(position).getImgUrl())
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color)
                                    .error(R.color.no_color)).into(ivBanner);
                        } else {
                            glide.load(items.get(position).getImgUrl()).
                                    apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).
                                    listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                            ivBanner.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
                                            // Returning false lets Glide continue its normal
                                            // failure handling after the background color is set.
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }
                                    }).into(ivBanner);
                        }
                    } else {
                        ivBanner.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
                    }
                } catch (Exception e) {
                }
                // The tag holds the real index, so the click handler reads the same banner this
                // page shows.
                _rlRow.setTag(position);
                _rlRow.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Taps are ignored while any task holds mTaskIng.
                        if (!mTaskIng) {
                            int currentPos = (int) v.getTag();
                            // The click is logged, and navigation follows at once without waiting
                            // for the log result.
                            new ADLinkClickTask().execute(items.get(currentPos).getIdx());

                            String move_url = items.get(currentPos).getMovUrl();
                            // http and https links open in an external viewer. If no app can
                            // handle the intent, the exception becomes a toast.
                            if (move_url.startsWith("http://") || move_url.startsWith("https://")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(move_url));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    UtilsFunction.showToast(context, "웹 페이지를 열 수 있는 브라우저(크롬 등)가 없습니다.", Toast.LENGTH_SHORT);
                                }
                            } else {
                                try {
                                    // Other links are read as URIs carrying routing parameters.
                                    // getQueryParameter throws on a non-hierarchical URI, and the
                                    // outer catch turns that into a toast.
                                    String tab = Uri.parse(move_url).getQueryParameter("tab");
                                    String activity = Uri.parse(move_url).getQueryParameter("activity");
                                    String pno = Uri.parse(move_url).getQueryParameter("pno");
                                    String dno = Uri.parse(move_url).getQueryParameter("dno");
                                    String fragment = Uri.parse(move_url).getQueryParameter("fragment");
                                    String language = Uri.parse(move_url).getQueryParameter("language");
                                    String sort = Uri.parse(move_url).getQueryParameter("sort");

                                    // Without a tab parameter, the app only opens the named
                                    // activity, and only when pno is also set.
                                    if (tab == null || tab.length() == 0) {
                                        moveActivity(activity, pno);
                                    } else {
                                        Message msg = new Message();
                                        try {
                                            Bundle b = new Bundle();
                                            b.putString("tab", tab);
                                            b.putString("activity", activity);
                                            b.putString("pno", pno);
                                            b.putString("dno", dno);
                                            b.putString("fragment", fragment);
                                            b.putString("language", language);
                                            b.putString("sort", sort);

                                            msg.setData(b);
                                        } catch (Exception e) {
                                            UtilsFunction.showToast(context, "죄송합니다. 이동 정보에 문제가 있습니다. 다시 시도해 주세요. 지속적으로 발생한다면 설정 - 고객센터 - 1:1문의에 내용을 알려주세요", Toast.LENGTH_SHORT);
                                            return;
                                        }
                                        // The routing data goes to mHandlerChangeTab after 200 ms.
                                        // The message's what field is 0, which the handler later
                                        // clears.
                                        mHandlerChangeTab.sendMessageDelayed(msg, 200);
                                    }
                                } catch (Exception e) {
                                    UtilsFunction.showToast(context, "죄송합니다. 이동 정보에 문제가 있습니다. 다시 시도해 주세요. 지속적으로 발생한다면 설정 - 고객센터 - 1:1문의에 내용을 알려주세요", Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    }
                });

                ((ViewPager) container).addView(viewLayout);

                // The inflated view is both added to the pager and returned as its key, which
                // isViewFromObject compares by identity.
                return viewLayout;
            } catch (OutOfMemoryError e) {
                // Out-of-memory during inflation gives a null page instead of a crash.
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores what it receives.
            return null;
        }
    }

    /**
     * Assigned in onViewCreated and attached to the banner pager by initBanner.
     */
    private ViewPager.OnPageChangeListener changeListenerBanner;

    private Handler mHandlerChangeTab = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Tab routing needs the main activity's static reference; the fragment and activity
            // moves below run either way.
            if (ActivityMainTab.sContext != null) {
                String tab = msg.getData().getString("tab");
                if (tab != null && tab.length() > 0) {
                    // When the requested tab is already showing, only tab "2" is handled, and the
                    // product pager is moved directly through the activity.
                    if (ActivityMainTab.sCurrentTab == Integer.parseInt(tab)) {
                        switch (tab) {
                            case "2":
                                FragmentTabMySpecial.sDirectBannerDeal = true;

                                String LanguageNo = msg.getData().getString("language");
                                // && binds tighter than ||, so this reads "null or empty", and
                                // either case becomes "-1". The language and sort values are then
                                // passed on as ints.
                                if (LanguageNo == null || LanguageNo != null && LanguageNo.length() == 0)
                                    LanguageNo = "-1";
                                String SortNo = msg.getData().getString("sort");
                                if (SortNo == null || SortNo != null && SortNo.length() == 0)
                                    SortNo = "-1";

                                ((ActivityMainTab) ActivityMainTab.sContext).changeProductPager(0);
                                ((ActivityMainTab) ActivityMainTab.sContext).changeProductPagerLang(Integer.parseInt(LanguageNo));
                                ((ActivityMainTab) ActivityMainTab.sContext).changeProductListSelection(
                                        Integer.parseInt(LanguageNo), Integer.parseInt(SortNo));
                                break;
                        }
                    } else {
                        // The new tab index is stored before the bounds check. The tab only
                        // changes when the index is below the activity's tab count.
                        ActivityMainTab.sCurrentTab = Integer.parseInt(tab);
                        if (ActivityMainTab.sCurrentTab < ((ActivityMainTab) ActivityMainTab.sContext).getTabCount()) {
                            switch (tab) {
                                case "2":
                                    FragmentTabMySpecial.sDirectBannerDeal = true;
                                    String pageNo = msg.getData().getString("language");
                                    if (pageNo == null || pageNo != null && pageNo.length() == 0)
                                        pageNo = "-1";
                                    // For tab "2", language and sort are stored in static fields
                                    // for the product screen only when they are 0 or more. The
                                    // default -1 keeps the current values.
                                    if (Integer.parseInt(pageNo) >= 0)
                                        FragmentSpecialProduct.sPageNo = Integer.parseInt(pageNo);
                                    String spinnerNo = msg.getData().getString("sort");
                                    if (spinnerNo == null || spinnerNo != null && spinnerNo.length() == 0)
                                        spinnerNo = "-1";
                                    if (Integer.parseInt(spinnerNo) >= 0)
                                        FragmentSpecialProduct.sSelectionNo = Integer.parseInt(spinnerNo);
                                    break;
                            }
                            ((ActivityMainTab) ActivityMainTab.sContext).changeTab();
                        }

                    }

                }
            }
            // After any tab handling, the same message can also open a fragment and an activity;
            // each needs both of its parameters to be non-empty.
            if (msg != null) {
                moveFragment(msg.getData().getString("fragment"), msg.getData().getString("dno"));
                moveActivity(msg.getData().getString("activity"), msg.getData().getString("pno"));
            }
            // Drops any other pending routing messages, all of which use what 0, so rapid taps do
            // not route twice.
            mHandlerChangeTab.removeMessages(0);
        }
    };

    //=======================================================================================================================
// 배너 자동 스크롤시 아래 메소드 실행
    //-----------------------------------------------------------------------------------------------------------------------
// Timer 로 자동 스크롤 설정
    private void startAutoPager() {
        // The flag is updated together with the pager so the touch listener knows whether
        // auto-scroll is running.
        isAutoScroll = true;
        getBinding().pagerBanner.startAutoScroll();
    }

    //-----------------------------------------------------------------------------------------------------------------------
// Timer 로 자동 스크롤 취소
    private void stopAutoPager() {
        isAutoScroll = false;
        getBinding().pagerBanner.stopAutoScroll();
    }
    //=======================================================================================================================
// 앱바 펼치기
    //-----------------------------------------------------------------------------------------------------------------------
    public void expandedAppBarLayout() {
        try {
            // The empty catch covers calls made when no binding is available.
            getBinding().ablAll.setExpanded(true);
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll always stops while the fragment is paused.
        stopAutoPager();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolling restarts only if initBanner has run and banners were bound.
        if (mIsBanner && mInitBanner)
            startAutoPager();
        // A nonzero sUpdate set elsewhere triggers a reload each time the fragment resumes, until
        // a 200 reply resets it.
        if (sUpdate != 0)
            deckList();
    }

    public void moveTop() {
        try {
            // The adapter exists only after a successful load. Before that, nothing happens.
            if (mPagerAdapter != null) {
                mPagerAdapter.moveTop();
            }
        } catch (Exception e) {
        }

    }

    //=======================================================================================================================
// 프래그먼트 이동
    //-----------------------------------------------------------------------------------------------------------------------
    private void moveFragment(String fragment, String dno) {
        try {
            // Both the fragment name and the deck number must be non-empty, and the main activity
            // reference must exist. Otherwise nothing happens.
            if (fragment != null && fragment.length() > 0) {
                if (dno != null && dno.length() > 0) {
                    if (ActivityMainTab.sContext != null) {
                        UtilsFunction.moveFragment(getContext(), fragment, dno);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //=======================================================================================================================
// 클래스 이름으로 액티비티 열기
    //-----------------------------------------------------------------------------------------------------------------------
    private void moveActivity(String classStr, String pno) {
        try {
            // The activity is looked up by fully qualified class name and receives pno as an
            // extra. An unknown name throws ClassNotFoundException, which is printed, not shown to
            // the user.
            if (classStr != null && classStr.length() != 0) {
                if (pno != null && pno.length() > 0) {
                    Class<?> cls = Class.forName(classStr);
                    Intent intent = new Intent(getContext(), cls);
                    intent.putExtra("pno", pno);
                    startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //===============================================================================================================
    // 버튼
    //---------------------------------------------------------------------------------------------------------------
    public void onClick(View v) {
        // The point icon and the point text both open the ad list. The retry button (tv_again)
        // runs deckList again, which does nothing while another request holds mTaskIng.
        switch (v.getId()) {
            case R.id.iv_point:
                startActivity(new Intent(getContext(),
                        ActivityAdList.class));
                break;
            case R.id.tv_info_point:
                startActivity(new Intent(getContext(),
                        ActivityAdList.class));
                break;
            case R.id.rl_my_rank:
                startActivity(new Intent(getContext(), ActivityQuizRank.class));
                break;
            case R.id.tv_again:
                deckList();
                break;
            case R.id.rl_left_menu:
                // The drawer is opened through the main activity's static reference, and only when
                // it is set.
                if (ActivityMainTab.sContext != null) {
                    ((ActivityMainTab) ActivityMainTab.sContext).setOpenDrawer();
                }
                break;
            default:
                break;
        }
    }

    //===============================================================================================================
    // 선정보 Adapter
    //---------------------------------------------------------------------------------------------------------------
    public class PagerAdapter
            extends FragmentStatePagerAdapter {
        /**
         * One page per LANGUAGE entry, which is 8.
         */
        private final int MAX_PAGE = LANGUAGE.length;
        private FragmentShareHomeContent fragEnglish;
        private FragmentShareHomeContent fragChina;
        private FragmentShareHomeContent fragSpain;
        private FragmentShareHomeContent fragJapan;
        private FragmentShareHomeContent fragFrance;
        private FragmentShareHomeContent fragGermany;
        private FragmentShareHomeContent fragRussia;
        private FragmentShareHomeContent fragVietnam;

        /**
         * Holds the page most recently returned by getItem.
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
            return LANGUAGE[position];
        }

        /**
         * Creates all eight pages up front. Each is given its JSON array, a language number equal
         * to the N of its deck_list_N key, and the screen width.
         */
        public void setFragments(Context context) {
            fragEnglish = new FragmentShareHomeContent();
            fragChina = new FragmentShareHomeContent();
            fragJapan = new FragmentShareHomeContent();
            fragSpain = new FragmentShareHomeContent();
            fragFrance = new FragmentShareHomeContent();
            fragGermany = new FragmentShareHomeContent();
            fragRussia = new FragmentShareHomeContent();
            fragVietnam = new FragmentShareHomeContent();
            fragEnglish.setData(context, jsonArray_english, 0, deviceWidth, 0);
            fragChina.setData(context, jsonArray_china, 1, deviceWidth, 0);
            fragJapan.setData(context, jsonArray_japan, 3, deviceWidth, 0);
            fragSpain.setData(context, jsonArray_spain, 2, deviceWidth, 0);
            fragFrance.setData(context, jsonArray_france, 4, deviceWidth, 0);
            fragGermany.setData(context, jsonArray_germany, 5, deviceWidth, 0);
            fragRussia.setData(context, jsonArray_russia, 6, deviceWidth, 0);
            fragVietnam.setData(context, jsonArray_vietnam, 7, deviceWidth, 0);
        }

        /**
         * Positions 2 and 3 return fragJapan (deck_list_3) and fragSpain (deck_list_2), which
         * matches the LANGUAGE title order rather than the key order.
         */
        public Fragment getItem(int position) {
            // Out-of-range positions get null instead of a page.
            if (position < 0 || MAX_PAGE <= position)
                return null;
            switch (position) {
                case 0:
                    cur_fragment = fragEnglish;
                    break;
                case 1:
                    cur_fragment = fragChina;
                    break;
                case 2:
                    cur_fragment = fragJapan;
                    break;
                case 3:
                    cur_fragment = fragSpain;
                    break;
                case 4:
                    cur_fragment = fragFrance;
                    break;
                case 5:
                    cur_fragment = fragGermany;
                    break;
                case 6:
                    cur_fragment = fragRussia;
                    break;
                case 7:
                    cur_fragment = fragVietnam;
                    break;
            }
            return cur_fragment;
        }

        public void moveTop() {
            // Uses the same position-to-page mapping as getItem, so the visible page scrolls to
            // the top. Any other value falls back to the first page.
            if (currentPageDeck == 0) {
                fragEnglish.moveTop();
            } else if (currentPageDeck == 1) {
                fragChina.moveTop();
            } else if (currentPageDeck == 2) {
                fragJapan.moveTop();
            } else if (currentPageDeck == 3) {
                fragSpain.moveTop();
            } else if (currentPageDeck == 4) {
                fragFrance.moveTop();
            } else if (currentPageDeck == 5) {
                fragGermany.moveTop();
            } else if (currentPageDeck == 6) {
                fragRussia.moveTop();
            } else if (currentPageDeck == 7) {
                fragVietnam.moveTop();
            } else {
                fragEnglish.moveTop();
            }
        }
    }

    //===============================================================================================================
    // 결과 받았을 때
    //---------------------------------------------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        // Only RESULT_OK is handled. Request 1 opens the word upload screen for the returned deck
        // number (default 0), request 5 opens login, and any other code is forwarded to every
        // child fragment, including the language pages.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (data != null) {
                    int selectDeckNo = data.getIntExtra("select_deck_no", 0);

                    Intent intent = new Intent(getContext(), ActivityMyWordUpload.class);
                    intent.putExtra("voice_exist", false);
                    intent.putExtra("location_already_set", true);
                    intent.putExtra("select_deck_no", selectDeckNo);
                    startActivity(intent);
                }
            } else if (requestCode == 5) {
                startActivity(new Intent(getContext(), ActivityLogin.class));
            } else {
                List<Fragment> fragmentList =
                        getChildFragmentManager().getFragments();
                if (fragmentList != null) {
                    for (Fragment f : fragmentList) {
                        if (f != null) {
                            f.onActivityResult(requestCode,
                                    resultCode,
                                    data);
                        }
                    }
                }
            }
        }
    }
}
