/*
 * Hosts a two-tab pager for changing sentence text size, one page for the sentence list and one
 * for the quiz, and opens on the tab given by the type extra. The static flags sIsChangeWord and
 * sIsChangeQuiz are cleared on create and read by back(), which sets RESULT_OK only when the flag
 * for the opening tab is set.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragmentActivity;
import com.obnevan.amgigorae.databinding.ActivitySettingSpeakTextSizeBinding;

public class ActivitySettingSpeakTextSize extends BaseDataBindingFragmentActivity<ActivitySettingSpeakTextSizeBinding> implements View.OnClickListener{

    /**
     * These are the tab titles, and the array's length also sets the adapter's page count.
     */
    private final String NAME[] = {"문장 리스트", "퀴즈"};

    private PagerAdapter mPagerAdapter;

    /**
     * Public static so they can be set from outside this activity. onCreate resets both so changes
     * from an earlier visit are not reported again.
     */
    public static boolean sIsChangeWord, sIsChangeQuiz;

    private int type = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0,0);
            return;
        }
        sIsChangeWord = false;
        sIsChangeQuiz = false;

        getBinding().includeTitle.tvTitle.setText("문장 글씨 크기 변경");
        getBinding().includeTitle.rlBack.setOnClickListener(this);

        // A limit of 2 keeps both pages' fragments alive while switching tabs.
        getBinding().pager.setOffscreenPageLimit(2);
        FragmentManager fm = getSupportFragmentManager();
        mPagerAdapter = new PagerAdapter(fm);
        getBinding().pager.setAdapter(mPagerAdapter);
        getBinding().tlIndicator.setupWithViewPager(getBinding().pager);

        // Without the extra the type is -1, so the pager stays on its first page and back() takes
        // the plain finish branch.
        type = getIntent().getIntExtra("type", -1);
        if (type > -1)
            getBinding().pager.setCurrentItem(type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;
        }
    }

    private void back() {
        // The flag checked follows the tab the screen was opened on, not the current tab. Example:
        // opened with type 1, a change made only on the list page sets sIsChangeWord, but no OK
        // result is set.
        if (type == 0) {
            if (sIsChangeWord) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        } else if (type == 1) {
            if (sIsChangeQuiz) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        } else
            finish();
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_speak_text_size;
    }
    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        switch (KeyCode) {
            case KeyEvent.KEYCODE_BACK: //백버튼
                back();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManagerUp = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManagerUp.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                break;
        }
        // Every key is consumed; back goes through back() so the result is chosen before closing.
        return true;
    }


    public class PagerAdapter extends FragmentStatePagerAdapter {
        private final int MAX_PAGE = NAME.length;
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

        /**
         * A new fragment is built on each call, and cur_fragment keeps only the last one made.
         * Positions outside 0..1 return null.
         */
        @Override
        public Fragment getItem(int position) {
            if (position < 0 || MAX_PAGE <= position)
                return null;
            switch (position) {
                case 0:
                    cur_fragment = new FragmentSettingTextSizeSpeakList();
                    break;
                case 1:
                    cur_fragment = new FragmentSettingTextSizeSpeakQuiz();
                    break;
            }
            return cur_fragment;
        }
    }

}
