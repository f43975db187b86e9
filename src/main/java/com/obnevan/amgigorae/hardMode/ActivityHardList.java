/*
 * Shows the hard-mode list screen: one network request fills two tabs (ongoing and completed), a
 * level summary and a success feed that scrolls by itself. onCreate checks the app and login
 * state, wires the click and page listeners, then calls hardList. The first successful response
 * builds the pager and the feed adapter and starts the timer. Later responses only push fresh data
 * into what already exists. The mTaskIng and mIsSetAdapter flags control that order. Static fields
 * let other screens reach this activity and its add-button state.
 */
package com.obnevan.amgigorae.hardMode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragmentActivity;
import com.obnevan.amgigorae.databinding.ActivityHardListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.profile.ActivityMemberProfilePicture;
import com.obnevan.amgigorae.quiz.ActivityQuizRank;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityHardList extends BaseDataBindingFragmentActivity<ActivityHardListBinding> implements View.OnClickListener{

    /**
     * Tab titles, ongoing and completed; PagerAdapter takes its page count from this array's
     * length, so adding a title adds a page.
     */
    private final String[] NAME = {"진행 중", "완료된 결심"};
    private CustomProgressDialog mDialog;
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this screen is alive.
     */
    public static Context sContext;
    public static int sHardDateType;
    public static String hardIdx = "0";
    public static String playDate = "0";
    /**
     * Copied from the server's nextpage_flag_ing on each successful load; setAddButton reads it to
     * decide whether the add button shows.
     */
    public static boolean mIsAddButtonFlag = false;

    public PagerAdapter mPagerAdapter;
    private Call<JsonResponseData> hardListCall;
    private String hardIdxSelect;
    /**
     * Milliseconds used as both the first delay and the period of the feed timer, so the feed
     * advances one row every 2 seconds.
     */
    private final int INFO_TIME = 2000;
    private Timer timer = new Timer();
    private AdapterInfoList adapterInfoList;
    private int mSelectInfoCount = 0; // 현재 선택된 성공 현황 아이템 위치

    /**
     * Word count from hard_today_info; tapping the count opens the word list only when this is
     * above zero.
     */
    private int mClearWordCount = 0;

    /**
     * Re-entry guard for hardList: true while a request is in flight, so repeated retry taps do
     * not start parallel calls.
     */
    private boolean mTaskIng = false;
    /**
     * False until the first successful parse has built the pager; after that, loads take the
     * update branch instead of rebuilding.
     */
    private boolean mIsSetAdapter = false;

    private JSONArray hardSuccessList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app-start flag is not set, the screen closes at once with no transition
        // animation and skips all setup.
        if (!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0,0);
            return;
        }
        sContext = this;
        UtilsFunction.firebaseScreen(this, "hard_mode");
        UtilsFunction.firebaseEvent("hard_mode","enter", "hard_mode");
        UtilsFunction.getLoginInfo(this);

        // A login number of 0 goes straight to the create screen instead of loading a list.
        if (AppConst.loginNo == 0){
            startActivity(new Intent(this, ActivityHardCreate.class));
            finish();
            return;
        }

        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        // Cancelling the progress dialog cancels the pending request; Retrofit then calls
        // onFailure, where isCanceled selects the cancel message.
        mDialog.setOnCancelListener(new  DialogInterface.OnCancelListener(){
            @Override
            public void onCancel(DialogInterface dialog){
                if (hardListCall != null && hardListCall.isExecuted()){
                    hardListCall.cancel();
                }
            }
        });

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);
        getBinding().ivRank.setOnClickListener(this);
        getBinding().tvViewWordCount.setOnClickListener(this);
        getBinding().ivHardLevel.setOnClickListener(this);
        getBinding().ivAddHard.setOnClickListener(this);

        getBinding().includeTitle.tvTitle.setText("결심 모드");

        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The add button shows only on the first tab, so each page switch re-evaluates it.
                setAddButton();
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {}
        });

        // Optional item index from the launching intent; only the ongoing fragment receives it, on
        // the first build.
        hardIdxSelect = getIntent().getStringExtra("hardIdxSelect");
        hardList();
    }

    public void hardList(){
        // A second call while one is running returns without doing anything; every exit path below
        // must reset the flag or retries stay blocked.
        if (mTaskIng){
            return;
        }
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, this);

        // With no network the request is skipped, and the empty view shows the connection-failure
        // text with a retry button.
        if (!UtilsFunction.isNetworkAvailable(this)){
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
            loadingSuccess(false);
            return;
        }

        HttpConnector connector = new HttpConnector("https://edu.vocab-app.example/do.php/", 5*1000, 10*1000);
        hardListCall = connector.getRetrofit().create(Api.HardListAPI.class).getHardList(Api.buildDefaultParams());
        hardListCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // 응답 코드 확인
                if (response.code() != 200){
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivityHardList.this);
                    String errorCode = " HTTP error code : " + String.valueOf(response.code());
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + errorCode);
                    loadingSuccess(false);
                    return;
                }

                // If the activity is no longer valid, parsing and view updates are skipped, but
                // the dialog dismissal and flag reset at the end still run.
                if (UtilsFunction.isValidActivity(ActivityHardList.this)){
                    JsonResponseData result = response.body();
                    JSONArray hardIngList = null;
                    JSONArray hardPreList = null;
                    JSONObject root = null;
                    // Stays 1 unless an exception handler below returns a different code; any
                    // other value switches the screen to the error view.
                    int resultCode = 1;

                    if (result.getStatus() ==1){
                        try {
                            String json = result.toJson();
                            root = new JSONObject(json);

                            hardIngList = root.getJSONArray("hard_list_ing");
                            hardPreList = root.getJSONArray("hard_list_pre");
                            mIsAddButtonFlag = root.getBoolean("nextpage_flag_ing");
                            boolean mIsAddButtonPreFlag = root.getBoolean("nextpage_flag_pre");

                            int HardIngSize = hardIngList.length();
                            int HardPreSize = hardPreList.length();

                            // An account with no ongoing and no completed items is sent to the
                            // create screen, and this screen closes.
                            if (HardIngSize == 0 && HardPreSize == 0){
                                // 결심 만들기 데이터가 없는 경우
                                Intent intent = new Intent(ActivityHardList.this, ActivityHardCreate.class);
                                ActivityHardList.this.startActivity(intent);
                                UtilsFunction.dismissDialog(mDialog, ActivityHardList.this);
                                finish();
                                return;
                            }

                            ArrayList<Deck.HardInfo> successList = new ArrayList<>();
                            // The success feed is optional; a missing or null key leaves
                            // successList empty, which hides the feed view below.
                            if (!root.isNull("hard_success_list")){
                                hardSuccessList = root.getJSONArray("hard_success_list");
                                for (int index = 0; index < hardSuccessList.length(); index++){
                                    String userNo = hardSuccessList.getJSONObject(index).getString("user_no");
                                    String infoMessage = hardSuccessList.getJSONObject(index).getString("msg");
                                    successList.add(new Deck.HardInfo(userNo, infoMessage));
                                }
                            }

                            // Level summary is optional; rlMyLevel becomes visible only when the
                            // server sends it.
                            if (!root.isNull("hard_today_info")){
                                JSONObject myLevelInfo = root.getJSONObject("hard_today_info");
                                mClearWordCount = myLevelInfo.getInt("word_cnt");
                                getBinding().tvClearWord.setText(UtilsFunction.getNumberFormat(mClearWordCount));
                                getBinding().tvLevel.setText(myLevelInfo.getString("level_name"));
                                // Image load failures are swallowed so a bad level image cannot
                                // abort the rest of the parse.
                                try {
                                    Glide.with(ActivityHardList.this).load(myLevelInfo.getString("level_img"))
                                            .apply(new RequestOptions().placeholder(R.color.no_color).error(R.drawable.img_empty_thumbnail))
                                            .into(getBinding().ivLevel);
                                } catch (Exception e){

                                }
                                getBinding().rlMyLevel.setVisibility(View.VISIBLE);
                            }

                            // The first successful load creates both fragments and the feed;
                            // setFragments must run before setAdapter because getItem returns
                            // those fields.
                            if (!mIsSetAdapter){
                                try {
                                    // With two pages, a limit of 1 keeps the page not on screen
                                    // alive while the user views the other.
                                    getBinding().pager.setOffscreenPageLimit(1);
                                    FragmentManager fm = getSupportFragmentManager();

                                    mPagerAdapter = new PagerAdapter(fm);
                                    mPagerAdapter.setFragments(hardIngList, hardPreList, hardIdxSelect, mIsAddButtonFlag, mIsAddButtonPreFlag);
                                    getBinding().pager.setAdapter(mPagerAdapter);
                                    getBinding().tlIndicator.setupWithViewPager(getBinding().pager);

                                    if (successList.size() > 0){
                                        getBinding().lvHardInfo.setVisibility(View.VISIBLE);
                                        adapterInfoList = new AdapterInfoList(ActivityHardList.this, successList);
                                        getBinding().lvHardInfo.setAdapter(adapterInfoList);
                                        // The timer is started only here, on the first build and
                                        // only when the feed has rows; a feed that starts empty is
                                        // never animated even if later loads add rows.
                                        timer.schedule(hardInfoTimer, INFO_TIME, INFO_TIME);
                                    } else {
                                        getBinding().lvHardInfo.setVisibility(View.GONE);
                                    }

                                    mIsSetAdapter = true;
                                } catch (Exception e){

                                }
                            } else {
                                // 이미 세팅을 한 경우
                                if (mPagerAdapter != null){
                                    // Later loads hand the new lists to the existing fragments
                                    // and refresh the info list. The tabs and the timer are not
                                    // rebuilt.
                                    mPagerAdapter.update(hardIngList, hardPreList, mIsAddButtonFlag, mIsAddButtonPreFlag);
                                }
                                if (adapterInfoList != null){
                                    adapterInfoList.update(successList);
                                    // Setting the index to the count makes the next tick wrap to
                                    // row 0; with 3 rows it becomes 3, the tick raises it to 4,
                                    // and 3 <= 4 resets it to 0.
                                    mSelectInfoCount = adapterInfoList.getCount();
                                }
                            }

                            loadingSuccess(true);
                        }catch (JSONException e) {
                            // Parse errors are passed to the helper, whose return code decides
                            // whether the error view is shown.
                            resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                        } catch (Exception e){
                            resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), root);
                        }

                        if (resultCode != 1){
                            // The user-facing message is element 1 of the list the helper returns.
                            String message = (String) UtilsFunction.http_connect_error(ActivityHardList.this, getClass().getSimpleName()).get(1);
                            getBinding().includeEmpty.tvEmpty.setText(message);
                            loadingSuccess(false);
                        }
                    } else {
                        // API 호출 실패 분기
                        HashMap<String, String> failResult = UtilsFunction.apiStatusFail(ActivityHardList.this, result.getAction(), result.getReason());
                        int failCode = Integer.valueOf(failResult.get("resultCode"));
                        String failMsg = failResult.get("reasonFail");

                        // Code 3 shows the message as a toast, 77 opens the update dialog screen
                        // and 66 shows the join-required toast; other codes only fill the empty
                        // view.
                        if (failCode == 3) {
                            UtilsFunction.showToast(ActivityHardList.this, failMsg, Toast.LENGTH_SHORT);
                        } else if (failCode == 77) {
                            // 신규 버전 업데이트
                            Intent intent = new Intent(ActivityHardList.this, ActivityDialogUpdate.class);
                            ActivityHardList.this.startActivity(intent);
                        } else if (failCode == 66) {
                            // 회원 로그인 필요
                            UtilsFunction.showToast(ActivityHardList.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                        }
                        getBinding().includeEmpty.tvEmpty.setText(failMsg);
                        loadingSuccess(false);
                    }
                }

                // Runs after the success and the server-failure branches alike, and also when the
                // activity check failed.
                UtilsFunction.dismissDialog(mDialog, ActivityHardList.this);
                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // 통신 실패
                String errorMsg = "";
                // A call cancelled through the dialog shows the loading-cancelled text instead of
                // the network error message.
                if (call.isCanceled()) {
                    errorMsg = getString(R.string.info_loading_cancel);
                } else {
                    errorMsg = UtilsFunction.retrofitFailMsg(ActivityHardList.this, t.getMessage());
                }
                getBinding().includeEmpty.tvEmpty.setText(errorMsg);

                loadingSuccess(false);
                UtilsFunction.dismissDialog(mDialog, ActivityHardList.this);
                mTaskIng = false;
            }

        });
    }

    /**
     * Expands or collapses the app bar; errors from the binding are swallowed so callers never
     * fail here.
     */
    public void setExpand(boolean isExpand){
        try {
            getBinding().ablAll.setExpanded(isExpand);
        } catch (Exception e){

        }
    }

    public void setAddButton(){
        // Visible only when the ongoing list allows another entry and the first tab is selected;
        // called after each load and on each page change.
        if (mIsAddButtonFlag && getBinding().pager.getCurrentItem() == 0){
            // 결심 만들기 활성화 해야 하는 상태
            getBinding().ivAddHard.setVisibility(View.VISIBLE);
        } else {
            getBinding().ivAddHard.setVisibility(View.GONE);
        }
    }

    /**
     * Both outcomes refresh the add button; failure shows the empty view, which holds the message
     * and the retry button.
     */
    private void loadingSuccess(boolean isSuccess){
        setAddButton();
        if (isSuccess){
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        } else {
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
                // Retry reuses hardList, so the in-flight guard also stops double taps.
                hardList();
                break;

            case R.id.iv_rank:

                Intent rankIntent = new Intent(this, ActivityQuizRank.class);
                // Type 1 is the value this screen passes to the rank screen.
                rankIntent.putExtra("type", 1);
                startActivity(rankIntent);
                break;

            case R.id.tv_view_word_count:

                if (mClearWordCount > 0){
                    // 외운 단어가 있는 경우
                    Intent myWordList = new Intent(this, ActivityHardMyWordList.class);
                    myWordList.putExtra("word_count", mClearWordCount);
                    startActivity(myWordList);
                } else {
                    // 외운 단어가 없는 경우
                    UtilsFunction.showToast(this, "외운 단어가 없습니다. 결심 모드를 완료하여 외운 단어 수를 늘려보세요!", Toast.LENGTH_SHORT);
                }

                break;

            case R.id.iv_hard_level:
                // 결심 등급 확대 팝업으로
                Intent intent = new Intent(this, ActivityMemberProfilePicture.class);
                // The image screen is reused to show a fixed level-guide image at full size.
                intent.putExtra("image_url", "https://file.vocab-app.example/static_images/hard_level/img_levelinfo.png");
                startActivity(intent);

                break;

            case R.id.iv_add_hard:

                if (mPagerAdapter != null){
                    // Delegates to the ongoing fragment; does nothing before the first load has
                    // built the adapter.
                    mPagerAdapter.goHardCreate();
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the feed timer so no more ticks are posted once the activity is gone.
        if (timer != null){
            timer.cancel();
        }
        sContext = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, and the volume keys change the music stream with the system
        // volume bar.
        switch( keyCode ) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager)getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume( AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI );

                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager)getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume( AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI );

                break;
        }

        // Returning true for every key code marks the event as handled, so the default handling
        // never runs for any key, including keys not listed above.
        return(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hard_list;
    }

    /**
     * Holds the two list fragments built once by setFragments and returns them by position; the
     * other methods forward actions to the ongoing fragment.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private final int MAX_PAGE = NAME.length;
        /**
         * Scratch field that getItem overwrites with the fragment for the requested position.
         */
        private Fragment curFragment = new Fragment();
        private FragmentHardList fragIng;
        private FragmentHardList fragPre;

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
         * Both fragments get their list and more-items flag; only the ongoing one gets the
         * selected index and the true flag.
         */
        public void setFragments(JSONArray HardIngList, JSONArray HardPreList, String hardIdxSelect, boolean isAddButtonFlag, boolean isAddButtonPreFlag){
            fragIng = new FragmentHardList();
            fragPre = new FragmentHardList();

            fragIng.setData(HardIngList, true, hardIdxSelect, isAddButtonFlag);
            fragPre.setData(HardPreList, false, null, isAddButtonPreFlag);
        }

        public FragmentHardList getFrgIng(){
            return fragIng;
        }

        /**
         * Collapses the app bar first so the ongoing list has room, then asks it to scroll to the
         * given index; errors, e.g. before the fragments exist, are swallowed.
         */
        public void moveLocation(String hardIdxSelect){
            try {
                setExpand(false);
                fragIng.moveLocation(hardIdxSelect);
            } catch (Exception e){

            }
        }

        /**
         * Forwards to the ongoing fragment; exceptions, including one from a null fragment before
         * the first load, are swallowed.
         */
        public void goPlan(boolean isSuccess){
            try {
                fragIng.goPlan(isSuccess);
            } catch (Exception e){

            }
        }

        public void goHardCreate(){
            try {
                fragIng.goHardCreate();
            } catch (Exception e){

            }
        }

        /**
         * Needs setFragments to have run, since both fragment fields are used directly; hardList
         * calls this only once mIsSetAdapter is true.
         */
        public void update(JSONArray HardIngList, JSONArray HardPreList, boolean isAddButtonFlag, boolean isAddButtonPreFlag){
            fragIng.updateData(HardIngList, isAddButtonFlag);
            fragPre.updateData(HardPreList, isAddButtonPreFlag);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0..MAX_PAGE-1 return null instead of a fragment.
            if (position < 0 || MAX_PAGE <= position)
                return null;

            switch (position) {
                case 0 : curFragment = fragIng; break;
                case 1 : curFragment = fragPre; break;
            }
            return curFragment;
        }
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there and may
     * touch the list view, which the timer thread may not.
     */
    private Handler mHandlerInfoRepeat = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Advances one row and wraps to 0 at the end; with 4 rows the selection goes 1, 2, 3,
            // 0 and repeats.
            mSelectInfoCount++;
            if (adapterInfoList.getCount() <= mSelectInfoCount) {
                mSelectInfoCount = 0;
            }

            getBinding().lvHardInfo.setSelection(mSelectInfoCount);
        }
    };

    /**
     * Runs on the Timer's own thread, so it only posts a message to the main-thread handler.
     */
    private TimerTask hardInfoTimer = new TimerTask() {
        @Override
        public void run() {
            mHandlerInfoRepeat.sendEmptyMessage(0);
        }
    };


    /**
     * Feed adapter whose getCount and getItem read the items field, so the list given to update is
     * what the list view shows.
     */
    private class AdapterInfoList extends ArrayAdapter<Deck.HardInfo> {
        private ArrayList<Deck.HardInfo> items;
        private LayoutInflater inflater;
        private ViewHolder holder;

        public AdapterInfoList(Context context, ArrayList<Deck.HardInfo> items) {
            super(context, R.layout.list_hard_info, items);
            this.items = items;
            inflater =(LayoutInflater) context. getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the list reference and refreshes the view; the ticker index is reset separately
         * by the caller.
         */
        public void update(ArrayList<Deck.HardInfo> _items){
            this.items = _items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ArrayList<Deck.HardInfo> getItems(){
            return items;
        }

        @Override
        public Deck.HardInfo getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            try {
                // Inflates a row only when there is no recycled view; recycled views bring their
                // ViewHolder back through the tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.list_hard_info, null);

                    holder = new ViewHolder();
                    holder.tvInfo = (TextView) convertView.findViewById(R.id.tv_info);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                if (holder != null) {
                    // Rows whose user number matches the logged-in user use the title color; all
                    // others use the white_night_mode color.
                    if (items.get(position).getUserNo().equals(String.valueOf(AppConst.loginNo))){
                        holder.tvInfo.setTextColor(ContextCompat.getColor(holder.tvInfo.getContext(), R.color.title));
                    } else {
                        holder.tvInfo.setTextColor(ContextCompat.getColor(holder.tvInfo.getContext(), R.color.white_night_mode));
                    }

                    holder.tvInfo.setText(items.get(position).getMsg());
                }
            } catch (OutOfMemoryError oome) {
                return null;
            }

            return convertView;
        }
    }


    /**
     * Caches the row's text view so recycled rows skip findViewById.
     */
    private class ViewHolder {
        private TextView tvInfo;
    }

}
