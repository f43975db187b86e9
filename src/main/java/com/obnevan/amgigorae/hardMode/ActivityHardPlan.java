/*
 * Loads one hard-mode plan from the server and shows it in a two-tab pager: a day list and a month
 * view. onCreate copies the plan's values from the launching intent into static fields, then
 * hardPlan fetches the plan as JSON asynchronously. On the first good response it builds the pager
 * adapter; later responses only push new arrays into the existing fragments. A flag blocks
 * overlapping requests, and any failure shows an empty-state panel whose retry button calls
 * hardPlan again. The public static flags let code outside this instance ask for a reload on
 * resume or switch on date-selection mode.
 */
package com.obnevan.amgigorae.hardMode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragmentActivity;
import com.obnevan.amgigorae.databinding.ActivityHardPlanBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.setting.ActivitySettingWordList;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityHardPlan extends BaseDataBindingFragmentActivity<ActivityHardPlanBinding> implements View.OnClickListener {

    /**
     * These static values are overwritten from intent extras each time an instance is created, and
     * getStringExtra returns null for a missing extra, so a defaults such as "0" only survive
     * until the next onCreate.
     */
    public static String hardIdx = "0";
    public static String hardName = "";
    public static String wordCount = "0";
    public static String day = "0";

    public static String sdate = "";    //게임 시작 날짜
    public static String realSdateYear = "";    //실제 문제 시작년
    public static String realEdateYear = "";    //실제 문제 끝년

    /**
     * hardPlan clears this flag at the start of every request, so setting it true triggers exactly
     * one reload on the next onResume.
     */
    public static boolean sUpdate = false;      //화면 복귀(onResume) 시 데이터를 다시 불러올지 여부.
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance has been
     * created or the last one was destroyed.
     */
    public static Context sContext;
    /**
     * Reset to false in onCreate and flipped only by setSelectDateMode, so each new screen starts
     * outside selection mode.
     */
    public static boolean sSelectStartMode = false;     //특정 날짜를 선택하기 위해 시작 날짜를 고르는 모드인지.

    /**
     * Comes from the "is_hard_ing" extra and defaults to true when that extra is absent.
     */
    public static boolean mIsHardIng = true;

    /**
     * When true, the next successful load shows the clear overlay and resets this to false, so
     * later reloads do not show the overlay again.
     */
    public boolean mIsClear = false;
    /**
     * Single-flight guard: set when a request starts and cleared on every exit path, so a second
     * hardPlan call during a request is ignored.
     */
    private boolean mTaskIng = false;
    /**
     * Becomes true only after the pager has an adapter, and it decides whether a response creates
     * the adapter or just updates it.
     */
    private boolean mIsSetAdapter = false;

    private Handler clearHandle;

    private CustomProgressDialog mDialog;
    /**
     * Kept so that cancelling the loading dialog can cancel the request in flight.
     */
    private Call<JsonResponseData> hardPlanCall;

    public PagerAdapter mPagerAdapter;

    /**
     * Tab titles, whose length also sets the page count. The order must match getItem: index 0 is
     * the day fragment and index 1 is the month fragment.
     */
    private final String[] NAME = new String[]{
            "Day",
            "Month",
    };

    protected int getLayoutResId(){
        return R.layout.activity_hard_plan;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When ActivityIntro.sAppDown is false, the screen closes at once with no animation and
        // returns before any field or listener is set up.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        sContext = this;

        sSelectStartMode = false;

        // 로딩 다이얼로그 객체 초기화
        mDialog = CustomProgressDialog.buildDialog(this);
        // Cancelling the dialog cancels the Retrofit call. Retrofit then reports the cancel
        // through onFailure with isCanceled true, which shows the cancel message and clears
        // mTaskIng.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(hardPlanCall != null && hardPlanCall.isExecuted())
                    hardPlanCall.cancel();
            }
        });

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);
        getBinding().rlClearHard.setOnClickListener(this);
        getBinding().ivClose.setOnClickListener(this);
        getBinding().ivMore.setOnClickListener(this);

        // The "more" menu button is visible only while the first (day) page is selected.
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                if(position == 0) {
                    getBinding().ivMore.setVisibility(View.VISIBLE);
                }else {
                    getBinding().ivMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // hardIdx is sent with the request, hardName goes into the title, and mIsClear controls
        // whether the clear overlay appears after the first load.
        Intent intent = getIntent();
        hardIdx = intent.getStringExtra("hard_idx");
        hardName = intent.getStringExtra("hard_name");
        wordCount = intent.getStringExtra("word_count");
        day = intent.getStringExtra("day");
        sdate = intent.getStringExtra("sdate");
        mIsHardIng = intent.getBooleanExtra("is_hard_ing", true);
        mIsClear = intent.getBooleanExtra("is_clear", false);

        hardPlan();
    }

    /**
     * Returns immediately while a request is running. It shows the loading dialog before checking
     * the network, so the offline branch below must dismiss that dialog itself.
     */
    public void hardPlan(){
        if(mTaskIng)
            return;
        mTaskIng = true;

        sUpdate = false;

        UtilsFunction.showDialog(mDialog, ActivityHardPlan.this);

        // 단말기가 인터넷 연결 상태가 아닌경우
        if (!UtilsFunction.isNetworkAvailable(this)) {
            // The offline path clears the guard and dismisses the dialog before returning; without
            // this, the retry button would stay blocked.
            mTaskIng = false;

            UtilsFunction.dismissDialog(mDialog, ActivityHardPlan.this);

            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));    // 네트워크 연결 안됨을 출력
            loadingSuccess(false);

            return;
        }

        // A new connector and call object are built for every request, and hardIdx is sent along
        // with the default parameters.
        hardPlanCall = new HttpConnector("http://app.example/do.php/", 5000, 10000)
                .getRetrofit()
                .create(Api.HardPlanAPI.class)
                .getHardPlan(Api.buildDefaultParams(), hardIdx);

        // Retrofit on Android delivers these callbacks on the main thread, which is why views are
        // updated directly inside them.
        hardPlanCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Only HTTP 200 gets parsed. For example, a 500 reply shows the string resource
                // followed by " HTTP error code : 500".
                if(response.code() == 200) {
                    JsonResponseData jsonResponseData = response.body();
                    // Status 1 is the success case. Any other status is passed to apiStatusFail,
                    // which maps it to a result code.
                    if (jsonResponseData.getStatus() == 1) {
                        JSONObject jsonObject = null;
                        int parseResult;
                        try {
                            // The body is serialized back to JSON and parsed with org.json. A
                            // missing key throws JSONException, and any views already updated
                            // before that point keep their new values.
                            String json = jsonResponseData.toJson();
                            jsonObject = new JSONObject(json);

                            realSdateYear = jsonObject.getString("real_sdate_year");
                            realEdateYear = jsonObject.getString("real_edate_year");

                            String realSdate = jsonObject.getString("real_sdate");
                            String realEdate = jsonObject.getString("real_edate");

                            JSONArray dateList = jsonObject.getJSONArray("date_list");
                            JSONArray wordInfos = jsonObject.getJSONArray("word_info");

                            boolean nextPageFlag = jsonObject.getBoolean("nextpage_flag");

                            getBinding().includeTitle.tvTitle.setText(hardName + " ("+realSdate+" ~ "+realEdate+")");

                            //최초 어답터 설정
                            if(!mIsSetAdapter) {
                                try {
                                    // With two pages and an offscreen limit of 1, both fragments
                                    // stay alive, so updates can reach the page that is not
                                    // visible.
                                    getBinding().pager.setOffscreenPageLimit(1);

                                    FragmentManager fm = getSupportFragmentManager();
                                    mPagerAdapter = new ActivityHardPlan.PagerAdapter(fm);
                                    mPagerAdapter.setFragments(wordInfos, dateList, nextPageFlag);

                                    getBinding().pager.setAdapter(mPagerAdapter);
                                    getBinding().tlIndicator.setupWithViewPager(getBinding().pager);

                                    // Because exceptions here are swallowed, this flag stays false
                                    // if setup throws, and the next load tries to create the
                                    // adapter again.
                                    mIsSetAdapter = true;
                                }catch (Exception e) { }

                                //이미 어답터가 설정되어 있다면 업데이트만
                            }else {
                                // After the first load only the data is refreshed, which keeps the
                                // fragments and the selected tab.
                                if(mPagerAdapter != null)
                                    mPagerAdapter.update(wordInfos, dateList, nextPageFlag);
                            }

                            if(mIsClear) {
                                try {
                                    Glide.with(ActivityHardPlan.this)
                                            .load(R.drawable.img_hard_clear)
                                            .apply(new RequestOptions().placeholder(R.color.no_color).error(R.drawable.img_hard_clear))
                                            .into(getBinding().ivClearHard);
                                } catch (Exception e) { }

                                getBinding().rlClearHard.setVisibility(View.VISIBLE);

                                try {
                                    // The overlay hides itself after 3500 ms, unless the user has
                                    // already closed it or the activity is finishing.
                                    clearHandle = new Handler();
                                    clearHandle.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(!isFinishing() && getBinding().rlClearHard.getVisibility() == View.VISIBLE)
                                                getBinding().rlClearHard.setVisibility(View.GONE);
                                        }
                                    }, 3500);
                                } catch (Exception e) { }

                                mIsClear = false;
                            }

                            loadingSuccess(true);
                            parseResult = 1;

                        } catch (JSONException e) {
                            // Both helpers return a code. Any result other than 1 falls through to
                            // the generic error message and the empty panel.
                            parseResult = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());

                        } catch (Exception e) {
                            parseResult = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsonObject);

                        }

                        if(parseResult != 1) {
                            // 안내 메세지를 출력, 새로고침 유도
                            String msg = (String) UtilsFunction.http_connect_error(ActivityHardPlan.this, this.getClass().getSimpleName()).get(1);
                            getBinding().includeEmpty.tvEmpty.setText(msg);
                            loadingSuccess(false);
                        }

                    }else {
                        // resultCode 3 toasts the server's reason, 66 shows a join-required toast,
                        // and 77 opens the update dialog. Other codes produce no message, and the
                        // empty panel is left unchanged.
                        HashMap<String, String> result = UtilsFunction.apiStatusFail(ActivityHardPlan.this, jsonResponseData.getAction(), jsonResponseData.getReason());

                        int resultCode = Integer.valueOf(result.get("resultCode"));
                        String reasonFail = result.get("reasonFail");

                        if(resultCode == 3)
                            UtilsFunction.showToast(ActivityHardPlan.this, reasonFail, Toast.LENGTH_SHORT);

                        else if(resultCode == 66)
                            UtilsFunction.showToast(ActivityHardPlan.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);

                        else if(resultCode == 77) {
                            Intent intent = new Intent(ActivityHardPlan.this, ActivityDialogUpdate.class);
                            startActivity(intent);
                        }
                    }

                }else {
                    // The non-200 branch returns early, so it clears the guard and dismisses the
                    // dialog here instead of reaching the common tail below.
                    mTaskIng = false;

                    String err = " HTTP error code : "+String.valueOf(response.code());

                    // 안내 메세지를 출력, 새로고침 유도
                    UtilsFunction.dismissDialog(mDialog, ActivityHardPlan.this);
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + err);
                    loadingSuccess(false);

                    return;
                }

                // This common tail runs for every 200 response, whether parsing succeeded, failed,
                // or the status was not 1.
                UtilsFunction.dismissDialog(mDialog, ActivityHardPlan.this);

                mTaskIng = false;

            }

            // Handles both transport errors and user cancellation. A cancelled call gets its own
            // message, and other errors get a message built from the throwable.
            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // 취소인 경우 취소 메세지
                String msg = call.isCanceled() ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivityHardPlan.this, t.getMessage());

                // 안내 메세지를 출력, 새로고침 유도
                getBinding().includeEmpty.tvEmpty.setText(msg);
                loadingSuccess(false);

                UtilsFunction.dismissDialog(mDialog, ActivityHardPlan.this);
                mTaskIng = false;
            }
        });
    }

    //데이터 리스트를 출력 / 데이터 없는 메세지를 띄우기 위한 함수
    private void loadingSuccess(boolean isSuccess){
        // Only the empty-state panel is toggled. The pager underneath keeps whatever data it last
        // received.
        if(isSuccess)
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);

        else
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
    }

    //다이얼로그 출력 함수
    public void insideLoading(boolean isEnable){
        // Lets callers show or hide the same loading dialog that hardPlan uses.
        if(isEnable)
            UtilsFunction.showDialog(mDialog, ActivityHardPlan.this);

        else
            UtilsFunction.dismissDialog(mDialog, ActivityHardPlan.this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:     //title 뒤로가기
                finish();
                break;

            // Retry goes through hardPlan's guard, so tapping it during a running request does
            // nothing.
            case R.id.tv_again:     //통신 실패 시 "다시시도"
                hardPlan();
                break;

            case R.id.iv_more: //meun (설정)
                showPopupMenu(v);
                break;

            case R.id.iv_close: //클리어 팝업 닫기
                getBinding().rlClearHard.setVisibility(View.GONE);
                break;
        }
    }

    //어답터 클래스
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private FragmentHardPlanDay fragDay;
        private FragmentHardPlanMonth fragMonth;

        /**
         * MAX_PAGE is taken from NAME, so adding a title also requires a matching case in getItem.
         */
        private final int MAX_PAGE = NAME.length;
        /**
         * An empty placeholder that getItem replaces. A position with no matching case would
         * return whatever fragment was chosen before.
         */
        private Fragment curFragment = new Fragment();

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
         * This must run before the adapter is attached to the pager; otherwise getItem would hand
         * back null fields.
         */
        public void setFragments(JSONArray wordInfos, JSONArray dateList, boolean nextpageFlag){
            fragDay = new FragmentHardPlanDay();
            fragMonth = new FragmentHardPlanMonth();

            fragDay.setData(wordInfos, nextpageFlag);
            fragMonth.setData(dateList);
        }

        /**
         * The new data goes into the existing fragments through updateData.
         * FragmentStatePagerAdapter's default getItemPosition keeps the pages in place, so
         * notifyDataSetChanged does not recreate them.
         */
        public void update(JSONArray wordInfos, JSONArray dateList, boolean nextpageFlag){
            fragDay.updateData(wordInfos, nextpageFlag);
            fragMonth.updateData(dateList);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to MAX_PAGE-1 return null rather than a fragment.
            if (position < 0 || MAX_PAGE <= position) {
                return null;
            }

            switch (position) {
                case 0:
                    curFragment = fragDay;
                    break;
                case 1:
                    curFragment = fragMonth;
                    break;
            }

            return curFragment;
        }

        /**
         * In selection mode this shows a hint and jumps to the month page (index 1). Both
         * fragments are told to refresh in either mode, and any exception they throw is ignored.
         */
        public void setSelectPlay(){
            try {
                if(sSelectStartMode) {
                    UtilsFunction.showToast(ActivityHardPlan.this, "시작 날짜와 끝 날짜를 선택해 주세요.", Toast.LENGTH_SHORT);

                    if(getBinding().pager.getCurrentItem() != 1)
                        getBinding().pager.setCurrentItem(1);
                }

                fragMonth.setSelectPlay();
                fragDay.setSelectPlay();

            }catch (Exception e){

            }
        }

        /**
         * Refreshes only the day fragment's list. It is used after the settings screen returns,
         * and errors are ignored.
         */
        public void updateListView(){
            try {
                fragDay.updateListView();

            }catch (Exception e){

            }
        }

    }

    //더보기 메뉴 출력
    private void showPopupMenu(View v) {
        // The shared word-list menu is reused with five items removed. Only the "setting" item has
        // a handler here, and it opens the settings screen.
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.popup_menu_word_list, popup.getMenu());

        popup.getMenu().removeItem(R.id.word_edit);
        popup.getMenu().removeItem(R.id.word_delete);
        popup.getMenu().removeItem(R.id.word_sort);
        popup.getMenu().removeItem(R.id.word_copy);
        popup.getMenu().removeItem(R.id.word_move);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()){
                    case R.id.setting:
                        Intent intent = new Intent(ActivityHardPlan.this, ActivitySettingWordList.class);
                        // Request code 8 must match the case in onActivityResult that refreshes
                        // the day list.
                        startActivityForResult(intent, 8);
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Does nothing until the adapter exists. Each call flips the mode, so calling it twice returns
     * to normal mode.
     */
    public void setSelectDateMode() {
        if(mPagerAdapter != null){
            sSelectStartMode = !sSelectStartMode;
            mPagerAdapter.setSelectPlay();

        }
    }

    public void onResume(){
        super.onResume();

        // Reloads only when something set sUpdate while this screen was in the background.
        if(sUpdate)
            hardPlan();
    }

    protected void onDestroy(){
        super.onDestroy();

        // Errors during handler cleanup are ignored so that destruction always reaches the line
        // that clears sContext.
        try{
            if(clearHandle != null)
                clearHandle.removeMessages(0);

        }catch (Exception e){

        }

        sContext = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, and request 8 (the settings screen) refreshes the day list in
        // place without a new network request.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 8:     //단어 리스트 설정 화면에서 돌아온 경우
                    if(mPagerAdapter != null)
                        mPagerAdapter.updateListView();

                    break;
            }
        }
    }

    // 볼륨키 이용하기
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys adjust the music stream and show the system volume UI. Back first closes a
        // visible clear overlay and otherwise finishes the activity. Every key returns true, so no
        // key event reaches the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_BACK:
                if(getBinding().rlClearHard.getVisibility() == View.VISIBLE)
                    getBinding().rlClearHard.setVisibility(View.GONE);
                else
                    finish();

                break;
        }

        return true;
    }
}
