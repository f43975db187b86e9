/*
 * Shows a full-screen promotional banner, but only while ActivityIntro.sAppDown is set, records
 * each showing in preferences, and sends a tap on the banner either to an external viewer or to an
 * in-app tab, fragment or activity. onCreate starts ADTask, which raises the stored view count and
 * fetches the banner list. On success, loadBanner draws the first banner with Glide, retrying
 * failed loads, and reveals the content only when the image is ready. A tap starts ADLinkClickTask
 * to report the click while the target opens; internal targets with a tab go through
 * mHandlerChangeTab after a short delay, and the close button, back key and final load failure all
 * end in setInfoEventCheck.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogAdFullBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.specialContent.FragmentSpecialProduct;
import com.obnevan.amgigorae.tab.FragmentTabMySpecial;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 전체 화면 광고 배너를 보여주는 대화 상자 액티비티입니다.
 */
public class ActivityDialogADFull extends BaseDataBindingAppCompatActivityDialog<ActivityDialogAdFullBinding> implements View.OnClickListener {

    /**
     * Number of Glide load attempts allowed: mRetryCount rises on each failure and a new attempt
     * is posted only while it stays below this, so failures 1 to 3 retry and the 4th closes the
     * dialog.
     */
    private final int RETRY_COUNT                           =    4;

    /**
     * Banner fields filled from the first banner_list entry in ADTask; mov_url decides where a tap
     * goes, idx is reported by ADLinkClickTask and mov_btn_text becomes the button label.
     */
    private String mov_url                                      =   "";
    private String img_url                                      =   "";
    private String mov_btn_text                                 =   "";
    private String idx                                          =   "";

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    /**
     * Replaced by the Seoul-time date in yyyy.MM.dd form at the start of ADTask's background step;
     * setInfoEventCheck writes whatever value it holds at that moment.
     */
    private String current_date                                 =   "2013.05.29";

    private CustomProgressDialog mDialog;

    /**
     * Read from the ad_view_count intent extra (default 1) and saved after adding one, so an extra
     * of 3 saves 4 and a missing extra saves 2.
     */
    private int     ad_view_count                               =   1;
    private int     mRetryCount                                 =   0;
    /**
     * Toggled by the hide-for-today checkbox and read only by setInfoEventCheck.
     */
    private boolean is_no_display                               =   false;

    /**
     * True while either AsyncTask runs; banner taps are ignored meanwhile, so a tap during loading
     * or during an unfinished click report starts no second task.
     */
    private     boolean mTaskIng                                =   false;
    /**
     * Taken from the is_mode extra and passed unchanged to UtilsFunction.moveActivity.
     */
    private     boolean mIsMode                                 =   false;

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so
     * messages run on the main thread; onClick posts tab-navigation bundles here with a 200 ms
     * delay.
     */
    Handler mHandlerChangeTab = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Tab switching needs the main tab activity; when ActivityMainTab.sContext is null
            // this part is skipped, but the fragment and activity moves below still run.
            if (ActivityMainTab.sContext != null) {
                String tab = msg.getData().getString("tab");
                if (tab != null && tab.length() > 0) {
                    // tab, language and sort go through Integer.parseInt, so they must be decimal
                    // text; an empty or missing language or sort becomes -1 first.
                    if (ActivityMainTab.sCurrentTab == Integer.parseInt(tab)) {
                        // Already on the requested tab: for tab 2 the product pager is reset to
                        // page 0 and then pointed straight at the language page and sort
                        // selection.
                        if (tab.equals("2")) {
                            FragmentTabMySpecial.sDirectBannerDeal = true;
                            String language = msg.getData().getString("language");
                            if (language == null || (language != null && language.length() == 0)) {
                                language = "-1";
                            }
                            String sort = msg.getData().getString("sort");
                            if (sort == null || (sort != null && sort.length() == 0)) {
                                sort = "-1";
                            }
                            ((ActivityMainTab) ActivityMainTab.sContext).changeProductPager(0);
                            ((ActivityMainTab) ActivityMainTab.sContext).changeProductPagerLang(Integer.parseInt(language));
                            ((ActivityMainTab) ActivityMainTab.sContext).changeProductListSelection(Integer.parseInt(language), Integer.parseInt(sort));
                        }
                    } else {
                        // On another tab the new index is stored first and changeTab runs only if
                        // it is below getTabCount; for tab 2, language and sort are kept in
                        // FragmentSpecialProduct statics only when non-negative, so language 1
                        // with sort -1 sets sPageNo to 1 and leaves sSelectionNo as it was.
                        ActivityMainTab.sCurrentTab = Integer.parseInt(tab);
                        if (ActivityMainTab.sCurrentTab < ((ActivityMainTab) ActivityMainTab.sContext).getTabCount()) {
                            if (tab.equals("2")) {
                                FragmentTabMySpecial.sDirectBannerDeal = true;
                                String language = msg.getData().getString("language");
                                if (language == null || (language != null && language.length() == 0)) {
                                    language = "-1";
                                }
                                if(Integer.parseInt(language) >= 0){
                                    FragmentSpecialProduct.sPageNo = Integer.parseInt(language);
                                }
                                String sort = msg.getData().getString("sort");
                                if (sort == null || (sort != null && sort.length() == 0)) {
                                    sort = "-1";
                                }
                                if(Integer.parseInt(sort) >= 0) {
                                    FragmentSpecialProduct.sSelectionNo = Integer.parseInt(sort);
                                }
                            }
                            ((ActivityMainTab) ActivityMainTab.sContext).changeTab();
                        }
                    }
                }
            }
            // Runs after the tab handling whether or not a tab changed; moveFragment acts only
            // when fragment and dno are both non-empty, while activity and pno are handed to
            // moveActivity as they are, possibly null.
            if (msg != null) {
                /**
                 * 프래그먼트 연동
                 */
                moveFragment(msg.getData().getString("fragment"), msg.getData().getString("dno"));
                /**
                 * 액티비티 연동
                 */

                UtilsFunction.moveActivity(msg.getData().getString("activity"), msg.getData().getString("pno"), mIsMode, ActivityDialogADFull.this);
            }
            // Messages built in onClick carry what 0, so this drops any still-queued repeat taps
            // and they do not navigate again.
            mHandlerChangeTab.removeMessages(0);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Without the intro flag the dialog closes at once with no animation; the return keeps the
        // listeners and ADTask from being set up.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        mDialog  = CustomProgressDialog.buildDialog(this);

        getBinding().includeAdFull.rlViewNoDisplay.setOnClickListener(this);
        getBinding().includeAdFull.rlAdEventGo.setOnClickListener(this);
        getBinding().includeAdFull.ivNoDisplay.setOnClickListener(this);
        getBinding().includeAdFull.tvClose.setOnClickListener(this);
        getBinding().includeAdFull.ivAd.setOnClickListener(this);

        Intent get_intent = getIntent();
        ad_view_count  = get_intent.getIntExtra("ad_view_count" , 1);
        mIsMode        = get_intent.getBooleanExtra("is_mode", false);

        // The single banner fetch; everything shown afterwards depends on its result.
        new ADTask().execute();
    }

    /**
     * Fetches the banner list off the main thread; result 1 means the banner fields are filled,
     * -99 means no network, and other codes come from UtilsFunction's error helpers.
     */
    private class ADTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            // The progress dialog stays up until onPostExecute or a Glide callback dismisses it;
            // being cancelable lets the user close it early.
            mDialog.setCancelable(true);
            UtilsFunction.showDialog(mDialog, ActivityDialogADFull.this);
            super.onPreExecute();
        }
        @Override
        protected Integer doInBackground(Void... params) {

            // Preferences are written before the network check, so the view count rises and
            // FIRST_INFO_AD_DATE_TODAY is reset even when the device is offline and nothing is
            // shown.
            current_date = DateParser.getCurrentTimeSeoul("yyyy.MM.dd");

            settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
            editor = settings.edit();

            editor.putString("FIRST_INFO_AD_DATE", current_date);

            editor.putString("FIRST_INFO_AD_DATE_TODAY", "2013.05.29"); //사용자가 오늘하루 보지않기 눌렀을 때 확인하기 위함.

            ad_view_count++;
            editor.putInt("FIRST_INFO_AD_VIEW_COUNT", ad_view_count);
            // commit blocks until written; here it runs on the worker thread.
            editor.commit();

            if (!UtilsFunction.isNetworkAvailable(ActivityDialogADFull.this))
                return -99;

            // names and values are parallel lists matched by index, each value added just before
            // its name, giving bid=main and action=banner_list.
            ArrayList<String> names = new ArrayList<String>();
            ArrayList<Object> values = new ArrayList<Object>();
            JSONObject response = null;

            //배너이미지 URL 받아오기.
            //url 받아와서 이미지 로딩

            values.add("main"); // main 배너리스트 취득
            names.add("bid");
            values.add("banner_list");
            names.add("action");

            int value;

            try {

                // Any failure other than a JSON parse error, including a null response, goes to
                // the generic Exception branch together with the response.
                response = (new AppJson("https://api.example/do.php/", names, values, 5000, 5000)).getJSONObject();

                if (response.getString("status").equals("1")) {
                    JSONArray banner_list_rs = response.getJSONObject("response").getJSONArray("banner_list");
                    // Only the first banner is used; an empty banner_list makes getJSONObject(0)
                    // throw JSONException, which is handled like a malformed reply.
                    JSONObject ObjList = banner_list_rs.getJSONObject(0);
                    idx = ObjList.getString("idx");
                    img_url = ObjList.getString("img_url");
                    mov_url = ObjList.getString("mov_url");
                    mov_btn_text = ObjList.getString("mov_btn_text");
                    value = 1;
                } else
                    value = (int) UtilsFunction.network_status_0(ActivityDialogADFull.this, response).get(0);

            } catch (JSONException e) {
                value = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                value = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), response);
            }
            return value;
        }

        @Override
        protected void onPostExecute(Integer result) {
            mTaskIng = false;
            // Only a successful fetch on a live activity goes on to loadBanner, leaving the
            // progress dialog up until the image callback dismisses it; every other path dismisses
            // it here and the activity stays open without svAll being revealed.
            if (result == 1) {
                if (!isFinishing()) {
                    loadBanner();
                }else{
                    UtilsFunction.dismissDialog(mDialog, ActivityDialogADFull.this);
                }
            } else {
                UtilsFunction.dismissDialog(mDialog, ActivityDialogADFull.this);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Loads img_url into ivAd, caching only the source data on disk and using the no_color
     * resource as placeholder and error image; each failure calls this method again until
     * RETRY_COUNT attempts are used.
     */
    private void loadBanner() {


        try {
            Glide.with(this)
                    .load(img_url)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(R.color.no_color)
                            .error(R.color.no_color))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            mRetryCount++;

                            if (mRetryCount < RETRY_COUNT) {
                                // The retry is posted to the main looper, so the new Glide request
                                // is built on the main thread.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            loadBanner();
                                        }catch (Exception ignored){

                                        }
                                    }
                                });
                            }else{
                                // After the last failed attempt the activity closes through
                                // setInfoEventCheck, so a checked hide-for-today box is still
                                // saved.
                                UtilsFunction.dismissDialog(mDialog, ActivityDialogADFull.this);
                                setInfoEventCheck();
                            }

                            // Returning false lets Glide go on to apply the error drawable.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // The label and content appear only once the image is ready; returning
                            // false lets Glide still place the drawable into ivAd.
                            UtilsFunction.dismissDialog(mDialog,  ActivityDialogADFull.this);
                            getBinding().includeAdFull.tvAdEventGo.setText(mov_btn_text);
                            getBinding().includeAdFull.svAll.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(getBinding().includeAdFull.ivAd);
        }catch (Exception ignore){

        }


    }
    //ADLINKClick Request.
    private class ADLinkClickTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            // Sets the busy flag without showing a dialog; further banner taps are ignored until
            // onPostExecute clears it.
            mTaskIng = true;
            super.onPreExecute();
        }
        @Override
        protected Integer doInBackground(Void... params) {
            if (!UtilsFunction.isNetworkAvailable(ActivityDialogADFull.this))
                return -99;
            // Reports the tap for banner idx as bidx, mode=click and action=banner_act, using the
            // same parallel-list form as ADTask.
            ArrayList<String> names = new ArrayList<String>();
            ArrayList<Object> values = new ArrayList<Object>();
            JSONObject response = null;
            values.add(idx);
            names.add("bidx");
            values.add("click");
            names.add("mode");
            values.add("banner_act");
            names.add("action");
            int value;
            try {
                response = (new AppJson("http://api.example/do.php/", names, values, 5000, 5000)).getJSONObject();
                if (response.getString("status").equals("1")) {
                    value = 1;
                } else
                    value = (int) UtilsFunction.network_status_0(ActivityDialogADFull.this, response).get(0);
            } catch (JSONException e) {
                value = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                value = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), response);
            }
            return value;
        }
        @Override
        protected void onPostExecute(Integer result) {
            mTaskIng = false;
            // Success closes the ad after onClick has already opened the target; on any other
            // result the ad stays on screen and can be tapped again.
            if (result == 1) {
                finish();
            }
            super.onPostExecute(result);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_ad_full;
    }


    @Override
    public void onClick(View v) {
        // Taps on the banner image and on its button share one path; the checkbox row and its icon
        // share another.
        switch (v.getId()) {
            case R.id.rl_ad_event_go:
            case R.id.iv_ad:
                // The click report starts before navigation, so the link opens at once while the
                // report runs in the background and later finishes this activity on success.
                if (!mTaskIng) {
                    new ADLinkClickTask().execute();

                    // Only http and https addresses go to an external viewer; if no app can take
                    // the ACTION_VIEW intent, a toast is shown instead.
                    if (mov_url.startsWith("http://") || mov_url.startsWith("https://")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mov_url));
                            startActivity(intent);
                        } catch (Exception e) {
                            UtilsFunction.showToast(this, "웹 페이지를 열 수 있는 브라우저(크롬 등)가 없습니다.", Toast.LENGTH_SHORT);
                        }
                    } else {
                        // Any other value is read as a URI whose query parameters name the in-app
                        // target; absent parameters come back null.
                        String tab = Uri.parse(mov_url).getQueryParameter("tab");
                        String activity = Uri.parse(mov_url).getQueryParameter("activity");
                        String pno = Uri.parse(mov_url).getQueryParameter("pno");
                        String dno = Uri.parse(mov_url).getQueryParameter("dno");
                        String fragment = Uri.parse(mov_url).getQueryParameter("fragment");
                        String language = Uri.parse(mov_url).getQueryParameter("language");
                        String sort = Uri.parse(mov_url).getQueryParameter("sort");
                        try {

                            // With a tab, every parameter travels in a Bundle to mHandlerChangeTab
                            // after 200 ms; without one, only activity and pno are used and
                            // moveActivity runs at once, so tab=2&language=1 reaches the handler
                            // while activity=X&pno=5 goes straight to moveActivity.
                            if (tab != null && tab.length() != 0) {
                                Message message = new Message();
                                Bundle bundle = null;
                                try {
                                    bundle = new Bundle();
                                    bundle.putString("tab", tab);
                                    bundle.putString("activity", activity);
                                    bundle.putString("pno", pno);
                                    bundle.putString("dno", dno);
                                    bundle.putString("fragment", fragment);
                                    bundle.putString("language", language);
                                    bundle.putString("sort", sort);
                                    message.setData(bundle);
                                } catch (Exception e) {
                                    // This break leaves the switch, so a failed Bundle build drops
                                    // the tap with no navigation.
                                    break;
                                }
                                mHandlerChangeTab.sendMessageDelayed(message, 200);
                            } else {
                                UtilsFunction.moveActivity(activity, pno, mIsMode,this);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
            case R.id.rl_view_no_display:
            case R.id.iv_no_display:
                // Each tap flips the flag and swaps the checkbox drawable to match; nothing is
                // saved until setInfoEventCheck runs.
                is_no_display = !is_no_display;
                if (!is_no_display) {
                    getBinding().includeAdFull.ivNoDisplay.setBackgroundResource(R.drawable.btn_event_check_off_n);
                } else {
                    getBinding().includeAdFull.ivNoDisplay.setBackgroundResource(R.drawable.btn_event_check_on_n);
                }
                break;
            case R.id.tv_close :
                setInfoEventCheck();
                break;
            default:
                break;
        }
    }

    /**
     * Forwards to UtilsFunction.moveFragment only when both values are non-empty and the main tab
     * activity exists; any exception from it is swallowed.
     */
    private  void moveFragment(String vo_fragment, String vo_dno) {
        try {
            if (vo_fragment != null && vo_fragment.length() > 0) {
                if (vo_dno != null && vo_dno.length() > 0) {
                    if (ActivityMainTab.sContext != null) {
                        UtilsFunction.moveFragment(this, vo_fragment, vo_dno);
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 오늘 하루 보지 않기가 선택된 경우 날짜를 기록한 뒤 창을 닫는다.
     */
    private void setInfoEventCheck(){
        // current_date is the value set by ADTask, or its initial value if ADTask has not yet run
        // its background step; finish still runs if writing the preference throws.
        try {
            if (is_no_display) {
                settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putString("FIRST_INFO_AD_DATE_TODAY", current_date);
                editor.commit();
            }
        }catch (Exception ignored){

        }

        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Every key is consumed by returning true: back goes through setInfoEventCheck instead of
        // the default close, volume keys adjust the music stream with the system volume UI, and
        // other keys do nothing.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setInfoEventCheck();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager objAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                objAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                objAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                objAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }



}
