/*
 * Shows the story book screen: after a startup check it fetches one catalogue of six JSON arrays
 * from the server, loads saved selections from a local database, and feeds the arrays into six
 * fragments shown as tabs of a ViewPager. storyAllList drives the load. Its Retrofit callbacks
 * either build the pager adapter or show the empty overlay with a retry button. mTaskIng and the
 * cancellable progress dialog stop a new request from starting while one is running. The purchase
 * flag from the launching intent sets the title text and gates the floating menu's resume and
 * search actions, and key presses are handled here instead of by the default activity handling.
 */
package com.obnevan.amgigorae.storybook;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragmentActivity;
import com.obnevan.amgigorae.databinding.ActivityStoryBookMainBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogStoryBookSearch;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.github.clans.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityStoryBookMain extends BaseDataBindingFragmentActivity<ActivityStoryBookMainBinding> implements View.OnClickListener {

    /**
     * Public static, set from the launching intent's "pno" extra in onCreate and null if that
     * extra is absent; this class never reads it.
     */
    public static String pno = "";
    /**
     * Saved selections loaded from the story_book_select table on each successful load; the load
     * assigns a new list rather than clearing this one, so code that kept the earlier reference
     * keeps the earlier rows.
     */
    public static ArrayList<StoryBook.StoryBookSelect> plist_story_book_select = new ArrayList<>();
    /**
     * Copied from the intent's "lesson_flag" extra, false when absent; when true the title shows
     * the server's end date and the resume and search menu actions are enabled.
     */
    public static boolean lesson_flag;
    private CustomProgressDialog mDialog;

    /**
     * Tab titles; the array length of six fixes the adapter's page count, and the fragment that
     * getItem returns for position i is shown under title i here.
     */
    private final String[] MENU_FREE_OR_ALL_PAY = new String[] {"세하영 북", "인물 카드", "사물 카드", "세하중 북", "왕기초 1탄", "왕기초 2탄"};

    private PagerAdapter mPagerAdapter;
    private ViewPager.OnPageChangeListener changeListener;
    /**
     * Arrays from the server's result object, assigned in onResponse before setFragments reads
     * them; arrGenre is handed to both FragmentStoryBook tabs.
     */
    private JSONArray video1;
    private JSONArray video2;
    private JSONArray book1;
    private JSONArray book2;
    private JSONArray book3;
    private JSONArray book4;
    private JSONArray arrGenre;
    /**
     * One fragment per tab, created by setFragments; the field names do not follow tab order, see
     * getItem for the position mapping.
     */
    private FragmentStoryBookVideo fragVideo1;
    private FragmentStoryBookVideo fragVideo2;
    private FragmentStoryBook fragBook1;
    private FragmentStoryBookVideo fragBook2;
    private FragmentStoryBookVideo fragBook3;
    private FragmentStoryBook fragBook4;

    /**
     * Kept so the progress dialog's cancel listener can cancel the running request; replaced on
     * every storyAllList run that gets past the network check.
     */
    private Call<JsonResponseData> storyAllCall = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_story_book_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leaves at once, with no close animation, when ActivityIntro.sAppDown is false; returning
        // here skips all binding and the network load.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().includeTitle.tvTitle.setText("스토리북");
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);
        getBinding().ivFloatingButtonOn.setOnClickListener(this);
        getBinding().fabStart.setOnClickListener(this);
        getBinding().fabSearch.setOnClickListener(this);

        // Cancelling the dialog cancels an executed call, which makes Retrofit report onFailure
        // with isCanceled true, so the empty view shows the loading-cancelled message.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (storyAllCall != null) {
                    if (storyAllCall.isExecuted())
                        storyAllCall.cancel();
                }
            }
        });


        changeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The floating menu is offered only on the first tab; every other tab hides it.
                mCurrentPager = position;
                getBinding().pager.setCurrentItem(mCurrentPager);
                if (mCurrentPager == 0) {
                    getBinding().multipleActions.setVisibility(View.VISIBLE);
                }
                else {
                    getBinding().multipleActions.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        // ivFloatingButtonOn is visible exactly while the menu is open, and tapping it closes the
        // menu through onClick.
        getBinding().multipleActions.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    getBinding().ivFloatingButtonOn.setVisibility(View.VISIBLE);
                }
                else {
                    getBinding().ivFloatingButtonOn.setVisibility(View.GONE);
                }
            }
        });

        Intent intent = getIntent();
        pno = intent.getStringExtra("pno");
        lesson_flag = intent.getBooleanExtra("lesson_flag", false);

        storyAllList();
    }

    /**
     * Last selected tab, updated by the page listener and reset to 0 after a successful load
     * without the purchase flag.
     */
    private int mCurrentPager = 0;
    /**
     * True from the start of storyAllList until a callback or the offline branch finishes; while
     * true, further calls, such as retry taps, return without effect.
     */
    private boolean mTaskIng = false;
    private void storyAllList() {
        if (mTaskIng) return;
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, this);
        // Offline: clear the busy flag and dialog at once and show the empty overlay with the
        // network message, since no callback will run.
        if (!UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            loadingSuccess(false);
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
            return;
        }

        Api.StoryAllAPI api;
        api = new HttpConnector("http://storybook-api.example/do.php/", 5000, 10000).getRetrofit().create(Api.StoryAllAPI.class);
        storyAllCall = api.getStoryAllList(Api.buildDefaultParams());
        // enqueue runs the request asynchronously; on Android Retrofit delivers both callbacks on
        // the main thread, which is why they update views directly.
        storyAllCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Only HTTP 200 reaches parsing; any other code takes the else branch, which
                // clears the busy state itself and returns.
                if (response.code() == 200) {
                    JsonResponseData processResult = response.body();
                    int resultCode;
                    // Status 1 in the body means the payload is parsed; other statuses are mapped
                    // through apiStatusFail below.
                    if (processResult.getStatus() == 1) {
                        JSONObject object = null;
                        JSONObject object_result;
                        try {
                            // The body is serialised again and parsed with org.json; getJSONObject
                            // and getJSONArray throw JSONException when a key is missing or of the
                            // wrong type, which lands in the JSONException branch with no tabs
                            // built.
                            String json_str = processResult.toJson();
                            object = new JSONObject(json_str);

                            object_result = object.getJSONObject("result");
                            arrGenre = object_result.getJSONArray("genre");
                            video1 = object_result.getJSONArray("video1");
                            video2 = object_result.getJSONArray("video2");
                            book1 = object_result.getJSONArray("book1");
                            book2 = object_result.getJSONArray("book2");
                            book3 = object_result.getJSONArray("book3");
                            book4 = object_result.getJSONArray("book4");

                            if (video1 != null && video2 != null && book1 != null && book2 != null && book3 != null && book4 != null) {
                                //즐겨찾기 가져오기
                                MyWordDb myWordDb = new MyWordDb(ActivityStoryBookMain.this);
                                List<Bundle> MyWordSNAndFlag;
                                ArrayList<String>projection = new ArrayList<>();
                                projection.add("_id");
                                projection.add("category_no");
                                projection.add("sno");

                                // Reads every row whose _id is at least 0, each returned as a
                                // Bundle of string columns read back by the projection names.
                                MyWordSNAndFlag = myWordDb.getDataFromDB("story_book_select", projection, "_id"+">=0");
                                int flag_size = MyWordSNAndFlag.size();
                                plist_story_book_select  = new ArrayList<>();   //즐겨찾기 리스트
                                for (int i=0; i < flag_size; i++) {
                                    // Each column is parsed as an int, and a non-numeric value
                                    // throws NumberFormatException, caught by the generic
                                    // Exception branch. Example: a row with _id "7", category_no
                                    // "2" and sno "15" becomes StoryBookSelect(7, 2, 15).
                                    int msno = Integer.parseInt(MyWordSNAndFlag.get(i).getString(projection.get(0)));
                                    int mcategory_no = Integer.parseInt(MyWordSNAndFlag.get(i).getString(projection.get(1)));
                                    int msno2 = Integer.parseInt(MyWordSNAndFlag.get(i).getString(projection.get(2)));
                                    StoryBook.StoryBookSelect select = new StoryBook.StoryBookSelect(msno, mcategory_no, msno2);
                                    plist_story_book_select.add(select);
                                }
                                // Closed after all rows are copied into plist_story_book_select
                                // and before the pager is built.
                                myWordDb.close();

                                // With six pages, a limit of 5 keeps the other five attached from
                                // any tab; from tab 0, pages 1 through 5 stay alive, so switching
                                // tabs does not recreate fragments.
                                getBinding().pager.setOffscreenPageLimit(5);
                                // Listener and adapter are attached only once the data exists, so
                                // the pager stays empty until a successful load.
                                getBinding().pager.addOnPageChangeListener(changeListener);
                                FragmentManager manager = getSupportFragmentManager();
                                mPagerAdapter = new PagerAdapter(manager);
                                // setFragments has to run before setAdapter, because the pager
                                // asks getItem for pages once it has an adapter and getItem
                                // returns the fields that setFragments fills.
                                mPagerAdapter.setFragments();
                                getBinding().pager.setAdapter(mPagerAdapter);
                                // Tab labels come from getPageTitle, that is, from
                                // MENU_FREE_OR_ALL_PAY.
                                getBinding().tlIndicator.setupWithViewPager(getBinding().pager);
                            }
                            if (ActivityStoryBookMain.lesson_flag) {
                                // With the purchase flag, the title appends endDate from the
                                // result object; a missing endDate throws JSONException after the
                                // pager is already set up.
                                getBinding().includeTitle.tvTitle.setText("스토리북 (" + object_result.getString("endDate") + "까지 수강 가능)");
                            }
                            else {
                                getBinding().includeTitle.tvTitle.setText("스토리북");
                                // Without the flag the pager goes back to the first tab.
                                mCurrentPager = 0;
                                getBinding().pager.setCurrentItem(mCurrentPager);
                            }
                            loadingSuccess(true);

                            resultCode = 1;
                        } catch (JSONException e) {
                            resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                        } catch (Exception e) {
                            resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), object);
                        }
                        // A resultCode other than 1 means parsing failed; element 1 of the list
                        // from http_connect_error supplies the message shown on the empty overlay.
                        if (resultCode != 1) {
                            String error_msg = (String) UtilsFunction.http_connect_error(ActivityStoryBookMain.this, getClass().getSimpleName()).get(1);
                            getBinding().includeEmpty.tvEmpty.setText(error_msg);
                            loadingSuccess(false);
                        }
                    } else {
                        // Server-side failure: apiStatusFail turns action and reason into a result
                        // code and message. Code 3 shows the message, 77 opens the update dialog
                        // activity, 66 shows the join toast, and every code ends with the empty
                        // overlay shown.
                        String getAction = processResult.getAction();
                        String getReason = processResult.getReason();
                        HashMap<String, String> result_map = UtilsFunction.apiStatusFail(ActivityStoryBookMain.this, getAction, getReason);
                        resultCode = Integer.valueOf(result_map.get("resultCode"));
                        String reason_fail = result_map.get("reasonFail");
                        if (resultCode == 3) {
                            getBinding().includeEmpty.tvEmpty.setText(reason_fail);
                        } else if (resultCode == 77) {
                            Intent intent = new Intent(ActivityStoryBookMain.this, ActivityDialogUpdate.class); //업데이트 화면
                            startActivity(intent);
                        } else if (resultCode == 66) {
                            UtilsFunction.showToast(ActivityStoryBookMain.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                        }
                        loadingSuccess(false);
                    }
                } else {
                    // Example: a 404 response shows the non-200 resource text followed by " HTTP
                    // error code : 404".
                    String error_msg = " HTTP error code : " + String.valueOf(response.code());
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivityStoryBookMain.this);

                    loadingSuccess(false);
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + error_msg);
                    // Returns early because the busy flag and dialog are already cleared above.
                    return;
                }

                // Reached after every status-200 path that throws nothing, success or failure,
                // which allows a later retry.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityStoryBookMain.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String error_msg;
                // isCanceled separates a cancel from the progress dialog from a network or
                // conversion failure, whose text retrofitFailMsg builds from the throwable's
                // message.
                if (call.isCanceled()) {
                    error_msg = getString(R.string.info_loading_cancel);
                } else {
                    error_msg = UtilsFunction.retrofitFailMsg(ActivityStoryBookMain.this, t.getMessage());
                }

                getBinding().includeEmpty.tvEmpty.setText(error_msg);
                loadingSuccess(false);

                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivityStoryBookMain.this);
            }
        });
    }

    /**
     * Hides the empty overlay on success and shows it, with its retry text, on failure; callers
     * set the message text separately.
     */
    private void loadingSuccess(boolean success) {
        if (success) {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        }
        else {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inner class, so it reads the activity's fragment fields and MENU_FREE_OR_ALL_PAY directly;
     * FragmentStatePagerAdapter may destroy and save the state of pages that leave the offscreen
     * window.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private final int MAX_PAGE = MENU_FREE_OR_ALL_PAY.length;
        /**
         * Holds whichever fragment getItem returned last; starts as a blank Fragment.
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
            return MENU_FREE_OR_ALL_PAY[position];
        }

        /**
         * Builds all six fragments and hands each its array and an index; the two
         * FragmentStoryBook tabs also get arrGenre. Must run after onResponse has assigned the
         * arrays.
         */
        public void setFragments() {
            fragVideo1 = new FragmentStoryBookVideo();
            fragVideo2 = new FragmentStoryBookVideo();
            fragBook1 = new FragmentStoryBook();
            fragBook2 = new FragmentStoryBookVideo();
            fragBook3 = new FragmentStoryBookVideo();
            fragBook4 = new FragmentStoryBook();

            fragVideo1.setData(video1, 0);
            fragVideo2.setData(video2, 1);
            fragBook1.setData(book1, arrGenre, 1);
            fragBook2.setData(book2, 2);
            fragBook3.setData(book3, 3);
            fragBook4.setData(book4, arrGenre, 4);
        }

        @Override
        public Fragment getItem(int position) {
            // Out-of-range positions return null; with getCount fixed at MAX_PAGE the pager asks
            // only for 0 to 5.
            if(position < 0 || MAX_PAGE <= position) {
                return null;
            }

            // Tab order: the four book fragments at positions 0 to 3, then fragVideo1 and
            // fragVideo2 at 4 and 5, matched to titles by index.
            switch (position) {
                case 0: {
                    cur_fragment = fragBook1;
                } break;
                case 1: {
                    cur_fragment = fragBook2;
                } break;
                case 2: {
                    cur_fragment = fragBook3;
                } break;
                case 3: {
                    cur_fragment = fragBook4;
                } break;
                case 4: {
                    cur_fragment = fragVideo1;
                } break;
                case 5: {
                    cur_fragment = fragVideo2;
                } break;
            }
            return cur_fragment;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Retry from the empty overlay; ignored while a load is still running because of
            // mTaskIng.
            case R.id.tv_again:
                storyAllList();
                break;
            case R.id.fab_start:    //처음부터
                // Resume needs the purchase flag and a last story number kept in
                // FragmentStoryBook, where null, empty or "0" count as none. The menu is closed
                // before leaving, and the number is parsed as an int. A duration of 0 equals
                // Toast.LENGTH_SHORT.
                if (lesson_flag) {
                    if (FragmentStoryBook.mBookLastSno == null || FragmentStoryBook.mBookLastSno.length() == 0 || FragmentStoryBook.mBookLastSno.equals("0")) {
                        UtilsFunction.showToast(this, "마지막 재생했던 동화가 없습니다.", 0);
                        break;
                    }

                    if (getBinding().multipleActions.isOpened()) {
                        getBinding().multipleActions.close(true);
                    }
                    UtilsFunction.goStoryBookPage(this, Integer.parseInt(FragmentStoryBook.mBookLastSno), 1,2, 1, false);
                }
                else {
                    UtilsFunction.showToast(this, "마지막 동화 재생 기능은 구입 후 사용 가능합니다.", 0);
                }
                break;
            case R.id.iv_floating_button_on:
                if (getBinding().multipleActions.isOpened()) {
                    getBinding().multipleActions.close(true);
                }
                break;
            case R.id.fab_search:
                // Search needs the purchase flag and a non-empty category list in
                // FragmentStoryBook; without the flag a snackbar says search is unavailable.
                if (lesson_flag) {
                    if (FragmentStoryBook.itemsCategory1BookAll == null || FragmentStoryBook.itemsCategory1BookAll.size() == 0) {
                        UtilsFunction.showToast(this, "죄송합니다. 동화 리스트에 문제가 있어 검색이 불가합니다. 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                        break;
                    }
                    if (getBinding().multipleActions.isOpened()) {
                        getBinding().multipleActions.close(true);
                    }
                    Intent itSearch = new Intent(ActivityStoryBookMain.this, ActivityDialogStoryBookSearch.class);
                    startActivity(itSearch);
                }
                else {
                    String msg = getString(R.string.info_not_search);
                    UtilsFunction.showSnackbar(this, null, 0, msg, true, 15000);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the music stream and show the system volume UI; Back closes an open
        // floating menu first and finishes the activity only when the menu is already closed.
        switch(keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                if (getBinding().multipleActions.isOpened()) {
                    getBinding().multipleActions.close(true);
                }
                else {
                    finish();
                }
                break;
        }
        // Returns true for every key code, so no key, whether handled here or not, reaches the
        // default activity handling.
        return true;
    }
}
