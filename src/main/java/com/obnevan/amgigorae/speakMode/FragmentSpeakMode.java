/*
 * Shows the speaking-mode main screen: a three-tab ViewPager of topic lists filled from one
 * network request, and toolbar actions that open search, bookmarks, user info, lecture and
 * push-setting screens. speakMainList fetches the lists for the language stored in the view
 * options, copies the subscription and last-studied fields into public static fields, and builds a
 * PagerAdapter whose three FragmentSpeakMainTopic pages each get one topic array. loadingSuccess
 * switches between the content area and the empty/error panel; the retry button, and onResume when
 * sUpdate is true, run the fetch again. The click handlers and popup menu read those static fields
 * to decide whether a feature is allowed and which tab and topic "last list" navigation opens.
 */
package com.obnevan.amgigorae.speakMode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentSpeakModeBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.setting.ActivityPushSpeakSetting;
import com.obnevan.amgigorae.specialContent.ActivitySpecialMyLecture;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class FragmentSpeakMode extends BaseDataBindingFragment<FragmentSpeakModeBinding> implements View.OnClickListener {

    /**
     * Last-studied position, kept as the server's strings, with "0" meaning none. lastCate is also
     * parsed as a tab index, and lastMainNo "0" blocks the last-list menu action.
     */
    public static String lastCate = "0", lastMainNo = "0", lastSubNo = "0", lastSentenceNo = "0";
    /**
     * Index of the tab the user last selected, updated by the page change listener; static, so it
     * outlives this fragment instance.
     */
    public static int currentPage;
    /**
     * Child fragment manager, stored in onViewCreated and passed to every PagerAdapter built in
     * speakMainList.
     */
    public static FragmentManager fm;

    private PagerAdapter mPagerAdapter;
    /**
     * Tab titles. The array length sets the adapter's page count, and the order must match
     * main_topic_0..2 and the lastCate values 0..2.
     */
    private final String[] NAME = new String[] { "상황별", "직업별", "대화별" };
    /**
     * Server value of "pay_flag_speaking"; "1" shows the my-class panel in loadingSuccess. If a
     * later response lacks the key, the previous value is kept.
     */
    private String payFlagSpeaking = "0";

    private CustomProgressDialog mDialog;

    /**
     * Guards against overlapping requests: set before a fetch starts and cleared on each exit path
     * of that fetch.
     */
    private boolean mTaskIng = false;
    /**
     * Once an adapter is set, later successful fetches keep the current pages unless sUpdate is
     * true.
     */
    private boolean mIsSetAdapter = false;

    /**
     * When true, onResume fetches again and the next successful response rebuilds the adapter. It
     * is reset to false after each onResponse that gets past the HTTP status check.
     */
    public static boolean sUpdate = false;
    /**
     * Makes the first automatic fetch run only once per instance, even if onActivityCreated runs
     * again.
     */
    private boolean mReData = false;

    /**
     * Subscription flags copied from "subscription_info"; sMySpeakFlag gates the search, bookmark
     * and last-list actions. All of them reset to false when that object is absent.
     */
    public static boolean sMySpeakFlag = false;
    public static boolean sMySpeakEnglish = false, sMySpeakJapan = false, sMySpeakSpain = false, sMySpeakChina = false;

    /**
     * Set just before navigating to the sub-topic screen from the last-list menu item.
     */
    public static boolean sMoveDirectLastList = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because onActivityCreated configures the dialog and speakMainList shows it.
        mDialog = CustomProgressDialog.buildDialog(getContext());

        getBinding().includeTitle.tvTitle.setText("회화&스피킹 모드");

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeEmpty.rlEmpty.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);
        getBinding().ivSearch.setOnClickListener(this);
        getBinding().ivBookmark.setOnClickListener(this);
        getBinding().ivUserInfo.setOnClickListener(this);
        getBinding().rlMyClassInfo.setOnClickListener(this);
        getBinding().ivMore.setOnClickListener(this);

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        // Saved before any adapter exists. Adapters are built with this child manager, so the
        // topic pages belong to this fragment.
        fm = getChildFragmentManager();
        // With three pages, a limit of 2 keeps every topic page alive while the user swipes
        // between tabs.
        getBinding().pager.setOffscreenPageLimit(2);
        getBinding().pager.addOnPageChangeListener(pageChangeListener);
        // Stops the pager from restoring its own saved state, so its pages come from the adapter
        // built after the fetch.
        getBinding().pager.setSaveFromParentEnabled(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mDialog.setCancelable(true);
        // Cancelling the progress dialog cancels the request in flight. Retrofit then calls
        // onFailure with isCanceled() true, which shows the loading-cancel message.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (speakMainListCall != null) {
                    if (speakMainListCall.isExecuted()) {
                        speakMainListCall.cancel();
                    }
                }
            }
        });

        if (!mReData) {
            speakMainList();
            mReData = true;
        }
    }

    private Call<JsonResponseData> speakMainListCall;

    /**
     * Fetches the main topic lists. It guards against re-entry, shows the dialog, checks the
     * network, then enqueues a Retrofit call with the default params and the language number. The
     * response fills the static fields, builds the pager, and switches to content or to the error
     * panel.
     */
    public void speakMainList() {
        // A second call while a fetch is running, such as a retry tap, returns at once.
        if (mTaskIng) return;

        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, getLifecycleActivity());

        // With no network, no request is made. The flag is cleared and the dialog dismissed so
        // that a later retry can run.
        if (!UtilsFunction.isNetworkAvailable(getContext())) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
            loadingSuccess(false);
            return;
        }

        HashMap<String, Object> viewOption = UtilsFunction.getViewOptionSpeak(getContext());
        // Unboxing cast, so the view-option map must hold an Integer under "language".
        int language =  (Integer) viewOption.get("language");

        HttpConnector connector = new HttpConnector("https://api.example/do.php/", 5000, 10000);
        Retrofit retrofit = connector.getRetrofit();

        // The call is kept in a field so that the dialog's cancel listener can cancel it.
        speakMainListCall = retrofit.create(Api.SpeakMainListAPI.class)
                .getSpeakMainList(Api.buildDefaultParams(), String.valueOf(language));

        speakMainListCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Any status other than 200, including other 2xx codes, counts as failure. The
                // code is appended to the message, for example 500 gives " HTTP error code : 500".
                if (response.code() != 200) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                    String http_errmsg = " HTTP error code : " + String.valueOf(response.code());
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + http_errmsg);
                    loadingSuccess(false);
                    return;
                }

                JsonResponseData responseData = response.body();

                // Status 1 takes the parse path. Any other status goes to apiStatusFail, which
                // maps the action and reason to a result code and message.
                if ( responseData.getStatus() == 1) {
                    // ret_code stays 2 unless the whole try block completes. Otherwise it takes
                    // whatever the exception helper returns.
                    int ret_code = 2; // 1 : no error, 2 : error
                    JSONObject mJsonObjectResult = null;
                    try {
                        // The body is turned back into JSON text and parsed with org.json so that
                        // fields can be read by name.
                        mJsonObjectResult = new JSONObject(responseData.toJson());

                        if (!mJsonObjectResult.isNull("subscription_info")) {
                            JSONObject object = mJsonObjectResult.getJSONObject("subscription_info");
                            // The flag needs the integer 1. Each language is true only for an
                            // exact "Y", so "y" or "N" give false. A missing key makes
                            // getInt/getString throw JSONException, which is handled by the catch
                            // below.
                            sMySpeakFlag = (object.getInt("my_speak_flag") == 1)? true : false;
                            sMySpeakEnglish = (object.getString("english").equals("Y")) ? true : false;
                            sMySpeakJapan = (object.getString("japan").equals("Y")) ? true : false;
                            sMySpeakSpain = (object.getString("spain").equals("Y")) ? true : false;
                            sMySpeakChina = (object.getString("china").equals("Y")) ? true : false;
                        } else {
                            sMySpeakFlag = false;
                            sMySpeakEnglish = false;
                            sMySpeakJapan = false;
                            sMySpeakSpain = false;
                            sMySpeakChina = false;
                        }

                        if (!mJsonObjectResult.isNull("last_list_info")) {
                            JSONObject object = mJsonObjectResult.getJSONObject("last_list_info");
                            lastCate = object.getString("last_cate");
                            lastMainNo = object.getString("last_main_no");
                            lastSubNo = object.getString("last_sub_no");
                            lastSentenceNo = object.getString("last_sentence_no");
                        } else {
                            lastCate = "0";
                            lastMainNo = "0";
                            lastSubNo = "0";
                            lastSentenceNo = "0";
                        }

                        // When arriving from a speak push, the push's category and main topic
                        // replace the server's, so the pager opens on the pushed topic's tab. The
                        // sub and sentence numbers keep the server's values.
                        if (ActivityNonAction.sIsSpeakPushQuiz || ActivityNonAction.sIsSpeakPushStudy) {
                            lastCate = ActivityNonAction.speakCate;
                            lastMainNo = ActivityNonAction.speakMainTopicNo;
                        }

                        if (mJsonObjectResult.has("pay_flag_speaking")) {
                            payFlagSpeaking = mJsonObjectResult.getString("pay_flag_speaking");
                        }

                        // getJSONArray throws if any of the three arrays is missing, so no adapter
                        // is built and the error panel is shown.
                        JSONArray mJArrayMainTopic0 = mJsonObjectResult.getJSONArray("main_topic_0");
                        JSONArray mJArrayMainTopic1 = mJsonObjectResult.getJSONArray("main_topic_1");
                        JSONArray mJArrayMainTopic2 = mJsonObjectResult.getJSONArray("main_topic_2");

                        // UI work is skipped when the fragment is no longer attached, though
                        // ret_code still becomes 1.
                        if (getLifecycleActivity() != null && isAdded()) {
                            // The adapter is rebuilt only on the first load or when sUpdate is
                            // true. Otherwise the new arrays are parsed but the current pages
                            // stay.
                            if (sUpdate || !mIsSetAdapter) {
                                mPagerAdapter = new PagerAdapter(fm);
                                mPagerAdapter.setFragments(getContext(), mJArrayMainTopic0, mJArrayMainTopic1, mJArrayMainTopic2);
                                getBinding().pager.setAdapter(mPagerAdapter);
                                getBinding().tlIndicator.setupWithViewPager(getBinding().pager);
                                mIsSetAdapter = true;

                                // A tab is selected only when a category exists. A value above 2
                                // falls back to the first tab and also rewrites lastCate, e.g. "5"
                                // becomes "0", so a later last-list action also uses tab 0.
                                if (!lastCate.equals("0")) {
                                    if (Integer.parseInt(lastCate) > 2)
                                        lastCate = "0";

                                    getBinding().pager.setCurrentItem(Integer.parseInt(lastCate));
                                }
                            }

                            loadingSuccess(true);
                        }
                        ret_code = 1;
                    } catch (JSONException e) {
                        ret_code = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                    } catch (Exception e) {
                        ret_code = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), mJsonObjectResult);
                    }

                    // On any parse or processing error, the message at index 1 of the list from
                    // http_connect_error fills the empty panel.
                    if (ret_code != 1) {
                        getBinding().includeEmpty.tvEmpty.setText((String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1));

                        loadingSuccess(false);
                    }
                } else {
                    // Result code 3 shows the server's reason as a toast, 77 opens
                    // ActivityDialogUpdate, and 66 shows the join-needed toast. Other codes show
                    // nothing and leave the panel state as it was.
                    HashMap<String, String> status_info = UtilsFunction.apiStatusFail(getContext(), responseData.getAction(), responseData.getReason());
                    int result_code = Integer.valueOf(status_info.get("resultCode"));
                    String result_msg = status_info.get("reasonFail");

                    if (result_code == 3) {
                        UtilsFunction.showToast(getContext(), result_msg, Toast.LENGTH_SHORT);
                    } else if (result_code == 77) {
                        Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
                        startActivity(intent);
                    } else if (result_code == 66) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }

                // Runs for every response that passed the 200 check; the non-200 path returned
                // earlier after its own cleanup.
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                sUpdate = false;
                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // Every UI update and the reset of mTaskIng happen only while the fragment is
                // attached.
                if (getLifecycleActivity() != null && isAdded()) {
                    String failMsg;
                    if (call.isCanceled()) {
                        failMsg = getString(R.string.info_loading_cancel);
                    } else {
                        failMsg = UtilsFunction.retrofitFailMsg(getContext(), t.getMessage());
                    }

                    getBinding().includeEmpty.tvEmpty.setText(failMsg);

                    loadingSuccess(false);

                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    mTaskIng = false;
                }
            }
        });
    }

    /**
     * Switches between the content area and the empty panel. On success it also lays out the title
     * bar: with payFlagSpeaking "1", the title sits left of the my-class panel; otherwise the
     * panel is gone and the title spans the full width.
     */
    private void loadingSuccess(boolean isSuccess) {
        if (isSuccess) {
            // Fresh params on each call replace the title's old ones, so the LEFT_OF rule from an
            // earlier load does not remain.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (payFlagSpeaking.equals("1")) {
                getBinding().rlMyClassInfo.setVisibility(View.VISIBLE);
                layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.rl_my_class_info);
            } else {
                getBinding().rlMyClassInfo.setVisibility(View.GONE);
            }

            getBinding().includeTitle.rlTitle.setLayoutParams(layoutParams);

            getBinding().rlAction.setVisibility(View.VISIBLE);
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        } else {
            getBinding().rlAction.setVisibility(View.GONE);
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adapter with three fixed pages. setFragments must run before the adapter is given to the
     * pager, because getItem returns the fields that setFragments fills.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        private final int MAX_PAGE = NAME.length;
        private FragmentSpeakMainTopic fragMainTopic0, fragMainTopic1, fragMainTopic2;
        /**
         * Holds the fragment most recently returned by getItem.
         */
        private Fragment cur_fragment = new Fragment();
        private int deviceWidth;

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

        /**
         * Creates all three pages at once and gives each its topic array, the screen width from
         * getDisplay, and the category string "0", "1" or "2" that matches its tab index.
         */
        public void setFragments(Context context, JSONArray mJArrayMainTopic0, JSONArray mJArrayMainTopic1, JSONArray mJArrayMainTopic2) {

            deviceWidth = UtilsFunction.getDisplay(context).get("width");

            fragMainTopic0 = new FragmentSpeakMainTopic();
            fragMainTopic1 = new FragmentSpeakMainTopic();
            fragMainTopic2 = new FragmentSpeakMainTopic();

            fragMainTopic0.setData(mJArrayMainTopic0, deviceWidth, "0");
            fragMainTopic1.setData(mJArrayMainTopic1, deviceWidth, "1");
            fragMainTopic2.setData(mJArrayMainTopic2, deviceWidth, "2");
        }

        @Override
        public Fragment getItem(int position) {

            // Positions outside 0..MAX_PAGE-1 return null.
            if (position < 0 || MAX_PAGE <= position) {
                return null;
            }

            switch (position) {
                case 0:
                    cur_fragment = fragMainTopic0;
                    break;
                case 1:
                    cur_fragment = fragMainTopic1;
                    break;
                case 2:
                    cur_fragment = fragMainTopic2;
                    break;
            }
            return cur_fragment;
        }
    }

    /**
     * Expands the app bar; any exception from the binding or the layout is ignored.
     */
    public void expandedAppBarLayout() {
        try {
            getBinding().ablAll.setExpanded(true);
        } catch (Exception e) { }
    }

    /**
     * Popup menu: the quiz and study items open push settings with push_type 0 or 1, and the
     * last-list item jumps to the last-studied sub-topic list.
     */
    private void showPopupMenu(View v) {
        final PopupMenu popupMenu = new PopupMenu(getContext(), v);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_speak_main, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.speak_push_quiz:
                    case R.id.speak_push_study:
                        Intent intent = new Intent(getContext(), ActivityPushSpeakSetting.class);
                        if (menuItem.getItemId() == R.id.speak_push_quiz) {
                            intent.putExtra("push_type", 0);
                        } else {
                            intent.putExtra("push_type", 1);
                        }
                        startActivity(intent);
                        return true;
                    case R.id.speak_last_list:
                        // The last-list action needs a subscription; otherwise a snackbar explains
                        // why and the menu event is consumed.
                        if (!sMySpeakFlag) {
                            UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0, getString(R.string.info_not_my_last_list), true, 15000);
                            return true;
                        }

                        // lastMainNo "0" means no topic is stored, so a longer snackbar asks the
                        // user to pick a topic from the list first.
                        if (lastMainNo.equals("0")) {
                            UtilsFunction.showSnackbar(
                                    getLifecycleActivity(), null, 0,
                                    "바로 이동할 문장이 아직 없습니다. 처음 구독 시에는 먼저 아래 목록에서 주제를 선택하고, 문장 리스트로 이동해 주세요. 다음 이동 시에는 마지막에 공부했던 리스트로 바로 이동 가능합니다.",
                                    true, 30000);
                            return true;
                        }

                        // Switches the pager to the lastCate tab, puts the main topic number in
                        // AppConst with an empty name, then shows the sub-topic fragment in
                        // fl_speak through ActivitySpeakMode.manager.
                        sMoveDirectLastList = true;
                        getBinding().pager.setCurrentItem(Integer.parseInt(lastCate));
                        FragmentSpeakSubTopic fragment = new FragmentSpeakSubTopic();
                        AppConst.selectMainTopicNo = lastMainNo;
                        AppConst.selectMainTopicName = "";
                        UtilsFunction.navigateTo(ActivitySpeakMode.manager, R.id.fl_speak, fragment, 0, true,
                                getString(R.string.Fragment_FragmentSpeakSubTopic));
                        return true;
                }
                return onMenuItemClick(menuItem);
            }
        });
        popupMenu.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on return to this screen only when sUpdate is true.
        if (sUpdate) speakMainList();
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks by view id. Back goes through ActivitySpeakMode only when its static
        // context is set.
        switch (view.getId()) {
            case R.id.rl_back:
                if (ActivitySpeakMode.sContext != null)
                    ((ActivitySpeakMode) ActivitySpeakMode.sContext).backStack();
                break;
            case R.id.tv_again:
                speakMainList();
                break;
            case R.id.iv_search:
                // Search needs a subscription. When allowed, the search fragment opens with an
                // empty keyword.
                if (!sMySpeakFlag) {
                    UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0, getString(R.string.info_not_search), true, 15000);
                    return;
                }

                Bundle searchBundle = new Bundle();
                searchBundle.putString("keyword", "");

                FragmentSpeakSentenceSearch searchFragment = new FragmentSpeakSentenceSearch();
                searchFragment.setArguments(searchBundle);

                UtilsFunction.navigateTo(ActivitySpeakMode.manager, R.id.fl_speak, searchFragment, 0, true,
                        getString(R.string.Fragment_FragmentSpeakSentenceSearch));
                break;
            case R.id.iv_bookmark:
                if (!sMySpeakFlag) {
                    UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0, getString(R.string.info_not_my_bookmark_list), true, 15000);
                    return;
                }

                // The static action type is set before ActivitySpeakList starts, and the intent
                // carries payment "Y".
                ActivitySpeakList.sActionType = "speak_bookmark";
                Intent intent = new Intent(getContext(), ActivitySpeakList.class);
                intent.putExtra("payment", "Y");
                startActivity(intent);
                break;
            case R.id.iv_user_info:
                startActivity(new Intent(getContext(), ActivitySpeakUserInfo.class));
                break;
            case R.id.rl_my_class_info:
                Intent intentSpecialLecture = new Intent(getContext(), ActivitySpecialMyLecture.class);
                startActivity(intentSpecialLecture);
                break;
            case R.id.iv_more:
                showPopupMenu(view);
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout inflated by the data-binding base class.
        return R.layout.fragment_speak_mode;
    }
}
