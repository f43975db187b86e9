/*
 * Shows a word in three web dictionaries as swipeable pages inside a dialog-styled activity.
 * onCreate reads the word and options from the launching Intent and the page order from
 * preferences, then builds the fragments before attaching the pager adapter. Each page selection
 * updates the tab styling and asks that page's fragment to load. listDicOrder maps each dictionary
 * to a page, and getItem, loadDic and canWebBack all rely on it. The back key first goes to the
 * visible fragment, then finishes the activity, invoking PlayFunction again if playback was
 * changed on entry.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragmentActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogWebDicPagerBinding;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.util.PlayFunction;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class ActivityDialogWebDicPager extends BaseDataBindingFragmentActivityDialog<ActivityDialogWebDicPagerBinding> implements View.OnClickListener {

    /**
     * Key of the dictionary placed on the first page, rewritten by getItem whenever position 0 is
     * created; it is static, so it is shared across instances.
     */
    public static String sFirstDic = "naver";
    /**
     * Index 0, 1 and 2 hold the 1-based page numbers of naver, daum and daum_eng. For example,
     * "2,1,3" puts daum on page 0, naver on page 1 and daum_eng on page 2.
     */
    private ArrayList<Integer> listDicOrder = new ArrayList<Integer>();

    /**
     * Created by PagerAdapter.setFragments and reused for every page; loadDic and canWebBack
     * address them directly rather than through the adapter.
     */
    private FragmentDialogWebDic fragNaver;
    private FragmentDialogWebDic fragDaum;
    private FragmentDialogWebDic fragDaumEng;

    private int mLanguage;
    private PagerAdapter mPagerAdapter;
    private String mWord = "";
    private String mDicSafePassword = "";
    /**
     * Zero-based selected page, updated only by onPageSelected, so it stays 0 until the user
     * changes page.
     */
    private int mCurrentPager = 0;
    private boolean editWord=false;
    /**
     * True only when onCreate found Play_state 1 and invoked PlayFunction with mode 2; back() uses
     * it to invoke mode 1 only for playback this screen changed.
     */
    private boolean mIsAutoPause=false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_web_dic_pager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The early return skips all listener and pager setup, and the zero transition removes the
        // closing animation.
        if(!ActivityIntro.sAppDown) {
            finish(); //다운받기 안했으면 종료..
            overridePendingTransition(0, 0);
            return;
        }

        if(PlayService.Play_state == 1){ //플레이중이면
            // The flag is recorded next, so back() can later tell this case apart from playback
            // that was already in another state.
            new PlayFunction(ActivityDialogWebDicPager.this, 2, -99, false);
            mIsAutoPause = true;
        }
        getBinding().ivClose.setOnClickListener(this);
        getBinding().rlDeckListIndicator1.setOnClickListener(this);
        getBinding().rlDeckListIndicator2.setOnClickListener(this);
        getBinding().rlDeckListIndicator3.setOnClickListener(this);

        // Only onPageSelected does work; it records the page, restyles the tabs and triggers
        // loading of that page through changeDic.
        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,	int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPager = position;
                getBinding().pager.setCurrentItem(mCurrentPager);
                changeDic();
            }
        };

        final Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, and that null is passed on to every
        // fragment.
        mWord = intent.getStringExtra("word");
        mLanguage =  intent.getIntExtra("language", 0);
        editWord = intent.getBooleanExtra("edit_word",false);

        if(intent.getBooleanExtra("is_lock_screen", false))
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED); //잠금화면 위에서도 표시

        SharedPreferences setting = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        mDicSafePassword = setting.getString("DIC_SAFE_PASSWORD", "0000");

        // Each comma-separated token must parse as an int; a non-numeric token throws, and the
        // empty catch then skips the pager setup further down.
        try {
            String dic_order = setting.getString("DIC_ORDER","1,2,3");
            StringTokenizer tk = new StringTokenizer(dic_order,",");
            while(tk.hasMoreTokens()){
                String num = tk.nextToken();
                listDicOrder.add(Integer.parseInt(num));
            }

            //사전 순서가 3개 미만이면 기본 순서로 초기화
            if(listDicOrder==null || (listDicOrder!=null&&listDicOrder.size()<3)){
                // The reset is written back with commit(), so the stored order is repaired for
                // later launches as well as this one. For example, "1,2" has two entries and
                // becomes "1,2,3".
                SharedPreferences.Editor editor = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE).edit();
                editor.putString("DIC_ORDER","1,2,3");
                editor.commit();

                listDicOrder = new ArrayList<Integer>();
                listDicOrder.add(1);
                listDicOrder.add(2);
                listDicOrder.add(3);
            }

            // With three pages, a limit of 2 keeps every page alive on either side of the current
            // one, so all three fragments can be created up front.
            getBinding().pager.setOffscreenPageLimit(2);
            getBinding().pager.addOnPageChangeListener(pageChangeListener);
            FragmentManager fm = getSupportFragmentManager();
            mPagerAdapter = new PagerAdapter(fm);
            // setFragments must run before setAdapter, because getItem returns these fields and
            // would otherwise hand the pager null fragments.
            mPagerAdapter.setFragments();
            getBinding().pager.setAdapter(mPagerAdapter);

        }catch(Exception e){ }
    }

    @Override
    public void onClick(View v){
        // Selecting a different page this way also fires onPageSelected, so the tab styling
        // follows without a direct call here.
        switch (v.getId()) {
            case R.id.iv_close:
                back();
                break;
            case R.id.rl_deck_list_indicator_1:
                getBinding().pager.setCurrentItem(0);
                break;
            case R.id.rl_deck_list_indicator_2:
                getBinding().pager.setCurrentItem(1);
                break;
            case R.id.rl_deck_list_indicator_3:
                getBinding().pager.setCurrentItem(2);
                break;
        }
    }

    /**
     * Invokes PlayFunction with mode 1 only if this screen changed playback on entry and the state
     * is now 2, then closes the dialog.
     */
    private void back() {
        if(mIsAutoPause && PlayService.Play_state == 2)
            new PlayFunction(ActivityDialogWebDicPager.this, 1,-99, false);

        finish();
    }

    /**
     * Exactly one tab gets the title colour, bold text and the tab drawable; the other two are
     * reset, so the previous highlight never lingers. Values outside 0 to 2 change no styling but
     * still reach loadDic.
     */
    private void changeDic(){
        if(mCurrentPager==0){
            getBinding().tvDeckListIndicator1.setTextColor(ContextCompat.getColor(this, R.color.title));
            getBinding().tvDeckListIndicator2.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            getBinding().tvDeckListIndicator3.setTextColor(ContextCompat.getColor(this, R.color.text_main));

            getBinding().tvDeckListIndicator1.setTypeface(null, Typeface.BOLD);
            getBinding().tvDeckListIndicator2.setTypeface(null, Typeface.NORMAL);
            getBinding().tvDeckListIndicator3.setTypeface(null, Typeface.NORMAL);

            getBinding().rlDeckListIndicator1.setBackgroundResource(R.drawable.bg_general_tab_f);
            getBinding().rlDeckListIndicator2.setBackgroundColor(ContextCompat.getColor(this, R.color.no_color));
            getBinding().rlDeckListIndicator3.setBackgroundColor(ContextCompat.getColor(this, R.color.no_color));

        }else if(mCurrentPager==1){
            getBinding().tvDeckListIndicator1.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            getBinding().tvDeckListIndicator2.setTextColor(ContextCompat.getColor(this, R.color.title));
            getBinding().tvDeckListIndicator3.setTextColor(ContextCompat.getColor(this, R.color.text_main));

            getBinding().tvDeckListIndicator1.setTypeface(null, Typeface.NORMAL);
            getBinding().tvDeckListIndicator2.setTypeface(null, Typeface.BOLD);
            getBinding().tvDeckListIndicator3.setTypeface(null, Typeface.NORMAL);


            getBinding().rlDeckListIndicator1.setBackgroundColor(ContextCompat.getColor(this, R.color.no_color));
            getBinding().rlDeckListIndicator2.setBackgroundResource(R.drawable.bg_general_tab_f);
            getBinding().rlDeckListIndicator3.setBackgroundColor(ContextCompat.getColor(this, R.color.no_color));

        }else if(mCurrentPager==2){
            getBinding().tvDeckListIndicator1.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            getBinding().tvDeckListIndicator2.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            getBinding().tvDeckListIndicator3.setTextColor(ContextCompat.getColor(this, R.color.title));

            getBinding().tvDeckListIndicator1.setTypeface(null, Typeface.NORMAL);
            getBinding().tvDeckListIndicator2.setTypeface(null, Typeface.NORMAL);
            getBinding().tvDeckListIndicator3.setTypeface(null, Typeface.BOLD);

            getBinding().rlDeckListIndicator1.setBackgroundColor(ContextCompat.getColor(this, R.color.no_color));
            getBinding().rlDeckListIndicator2.setBackgroundColor(ContextCompat.getColor(this, R.color.no_color));
            getBinding().rlDeckListIndicator3.setBackgroundResource(R.drawable.bg_general_tab_f);
        }
        // Loading is deferred until a page is selected, so a dictionary the user never visits
        // triggers no load from here.
        loadDic();
    }

    /**
     * Maps pager positions to the three shared fragments using listDicOrder, and sets each tab
     * label as a side effect when a page is created.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private final int MAX_PAGE = 3;
        private Fragment curFragment = new Fragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Each fragment gets the same word, edit flag, language and password and differs only in
         * its dictionary key.
         */
        public void setFragments(){
            fragNaver = new FragmentDialogWebDic();
            fragDaum = new FragmentDialogWebDic();
            fragDaumEng = new FragmentDialogWebDic();

            fragNaver.setData("naver", mWord, editWord, mLanguage, mDicSafePassword);
            fragDaum.setData("daum", mWord, editWord, mLanguage, mDicSafePassword);
            fragDaumEng.setData("daum_eng", mWord, editWord, mLanguage, mDicSafePassword);

        }

        /**
         * Page position p shows the first dictionary whose listDicOrder entry equals p+1. If none
         * matches, the default dictionary for that position is used, so a duplicate such as
         * "1,1,3" still fills page 1 with daum. Tab labels are only set when this runs.
         */
        @Override
        public Fragment getItem(int position) {
            if (position < 0 || MAX_PAGE <= position) {
                return null;
            }else{
                if(position==0){
                    if(listDicOrder.get(0)==1){
                        sFirstDic= "naver";
                        getBinding().tvDeckListIndicator1.setText("네이버 사전");
                        curFragment =fragNaver;
                    }else if(listDicOrder.get(1)==1){
                        sFirstDic= "daum";
                        getBinding().tvDeckListIndicator1.setText("다음 사전");
                        curFragment =fragDaum;
                    }else if(listDicOrder.get(2)==1){
                        sFirstDic= "daum_eng";
                        getBinding().tvDeckListIndicator1.setText("영영 사전");
                        curFragment =fragDaumEng;

                    }else{
                        // Fallback when no dictionary is assigned to page 0; it keeps sFirstDic
                        // consistent with the fragment shown.
                        sFirstDic= "naver";
                        getBinding().tvDeckListIndicator1.setText("네이버 사전");
                        curFragment =fragNaver;

                    }
                }else if(position==1){
                    if(listDicOrder.get(0)==2){
                        getBinding().tvDeckListIndicator2.setText("네이버 사전");
                        curFragment =fragNaver;
                    }else if(listDicOrder.get(1)==2){
                        getBinding().tvDeckListIndicator2.setText("다음 사전");
                        curFragment =fragDaum;
                    }else if(listDicOrder.get(2)==2){
                        getBinding().tvDeckListIndicator2.setText("영영 사전");
                        curFragment =fragDaumEng;
                    }else{
                        getBinding().tvDeckListIndicator2.setText("다음 사전");
                        curFragment =fragDaum;
                    }
                }else if(position==2){
                    if(listDicOrder.get(0)==3){
                        getBinding().tvDeckListIndicator3.setText("네이버 사전");
                        curFragment =fragNaver;
                    }else if(listDicOrder.get(1)==3){
                        getBinding().tvDeckListIndicator3.setText("다음 사전");
                        curFragment =fragDaum;
                    }else if(listDicOrder.get(2)==3){
                        getBinding().tvDeckListIndicator3.setText("영영 사전");
                        curFragment =fragDaumEng;
                    }else{
                        getBinding().tvDeckListIndicator3.setText("영영 사전");
                        curFragment =fragDaumEng;
                    }
                }
                // Positions 0 to 2 always overwrite curFragment, so its initial blank Fragment is
                // never returned.
                return curFragment;
            }
        }
        @Override
        public int getCount() { return MAX_PAGE; }

    }

    /**
     * Loads the current page's fragment only if it is visible and has not finished loading, so
     * repeated selection of a page does not reload it. When no entry equals mCurrentPager+1,
     * nothing loads, even though getItem showed a fallback there.
     */
    private void loadDic(){
        try{
            // Clamps the page to the last index; with three pages, for example, 5 becomes 2.
            if(mCurrentPager>mPagerAdapter.getCount()-1) mCurrentPager = mPagerAdapter.getCount()-1;
            if(listDicOrder.get(0)==mCurrentPager+1){
                if(fragNaver!=null&& fragNaver.isVisible()) {
                    if(!fragNaver.isLoadWebViewFinish()){
                        fragNaver.loadWebView();
                    }
                }
            }else if(listDicOrder.get(1)==mCurrentPager+1){
                if(fragDaum!=null&& fragDaum.isVisible()) {
                    if(!fragDaum.isLoadWebViewFinish()){
                        fragDaum.loadWebView();
                    }
                }
            }else if(listDicOrder.get(2)==mCurrentPager+1){
                if(fragDaumEng!=null&& fragDaumEng.isVisible()) {
                    if(!fragDaumEng.isLoadWebViewFinish()){
                        fragDaumEng.loadWebView();
                    }
                }
            }
        }catch(Exception e){ }
    }

    /**
     * Returns the visible current fragment's getWebBack result. It returns false when no
     * dictionary matches the page, the fragment is not visible, or an exception occurs, which lets
     * the back key close the dialog.
     */
    private boolean canWebBack(){
        boolean bcanwebBack = false;
        try{
            if(mCurrentPager>mPagerAdapter.getCount()-1) mCurrentPager = mPagerAdapter.getCount()-1;
            if(listDicOrder.get(0)==mCurrentPager+1){
                if(fragNaver!=null&& fragNaver.isVisible()) {
                    bcanwebBack = fragNaver.getWebBack();
                }
            }else if(listDicOrder.get(1)==mCurrentPager+1){
                if(fragDaum!=null&& fragDaum.isVisible()) {
                    bcanwebBack = fragDaum.getWebBack();
                }
            }else if(listDicOrder.get(2)==mCurrentPager+1){
                if(fragDaumEng!=null&& fragDaumEng.isVisible()) {
                    bcanwebBack = fragDaumEng.getWebBack();
                }
            }
        }catch(Exception e){ }
        return bcanwebBack;
    }

    /**
     * Returning true for every key code consumes all keys, so system back handling never runs and
     * back() is the only way this handler closes the activity.
     */
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event){
        switch (KeyCode){
            case  KeyEvent.KEYCODE_BACK:
                // The fragment's result takes priority; the dialog closes only when it reports
                // false.
                if(!canWebBack()) back();
                break;

            // Volume keys always adjust the music stream and show the system volume panel,
            // whichever stream would otherwise be targeted.
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                audioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

                break;
        }
        return true;
    }

}
