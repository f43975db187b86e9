/*
 * Hosts a three-tab pager of text-size settings (word list, flash card, quiz) and tells its caller
 * whether the tab it was opened for changed anything. The "type" intent extra does two jobs: it
 * picks the tab shown first, and it picks which static flag back() checks. The three public static
 * flags are reset in onCreate and read in back(); being public and static, they can be set by
 * other classes while this screen is open. The title's back button and the hardware back key both
 * leave through back(), which sets RESULT_OK only when the chosen flag is true.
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
import com.obnevan.amgigorae.databinding.ActivitySettingTextSizeBinding;

public class ActivitySettingTextSize extends BaseDataBindingFragmentActivity<ActivitySettingTextSizeBinding> implements View.OnClickListener {
    /**
     * Array order fixes the tab order and the tab count, and index 0, 1 and 2 must line up with
     * the "type" values, the getItem cases and the branches in back().
     */
    private final String[] NAME = {"단어 리스트", "플래시 카드", "퀴즈"};
    private PagerAdapter mPagerAdapter;
    /**
     * After onCreate this is -1 when the caller sent no "type" extra; back() then takes its last
     * branch and finishes without a result.
     */
    private int type = 0;

    public static boolean sIsChangeWord;    // 단어 리스트 변경 전, 후 변화 체크
    public static boolean sIsChangePlay;    // 플래시 카드 변경 전, 후 변화 체크
    public static boolean sIsChangeQuiz;    // 퀴즈 변경 전, 후 변화 체크

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_text_size;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 인트로를 거치지 않고 실행된 경우 바로 종료
        if(!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0,0);
            // Returning here skips all setup below, including the flag reset, so a screen opened
            // without the intro finishes with no transition animation.
            return;
        }

        // The flags are static and outlive each instance, so resetting them here makes every visit
        // start with no recorded change.
        sIsChangeWord = false;
        sIsChangePlay = false;
        sIsChangeQuiz = false;

        getBinding().includeTitle.tvTitle.setText("단어 글씨 크기 변경");

        getBinding().includeTitle.rlBack.setOnClickListener(this);

        getBinding().pager.setOffscreenPageLimit(2);    // 미리 만들어지는 fragment 개수
        FragmentManager pager_manager = getSupportFragmentManager();
        mPagerAdapter = new PagerAdapter(pager_manager);
        getBinding().pager.setAdapter(mPagerAdapter);
        // setupWithViewPager labels the tabs through PagerAdapter.getPageTitle, so the labels come
        // from NAME.
        getBinding().tlIndicator.setupWithViewPager(getBinding().pager);

        // For example, type 1 opens on the flash card tab, while -1 leaves the pager on its first
        // page.
        type = getIntent().getIntExtra("type", -1);
        if(type > -1) {
            getBinding().pager.setCurrentItem(type);
        }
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
        // The result depends on the tab given by the intent, not the tab the user swiped to.
        // Opened with type 0, a quiz change alone sets no result, and the caller then gets the
        // default RESULT_CANCELED.
        int type = this.type;

        if(type == 0) {
            if(sIsChangeWord) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        } else if(type == 1) {
            if(sIsChangePlay) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        } else if(type == 2) {
            if(sIsChangeQuiz) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * The volume keys change the music stream and show the system volume UI, and back goes through
     * back(). Returning true for every key code means any other key is consumed with no default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP :
                AudioManager audioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN :
                AudioManager audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK :
                back();
                break;
        }
        return true;
    }

    /**
     * FragmentStatePagerAdapter asks getItem for a fragment whenever a page has to be built and
     * may destroy and rebuild pages later, so each getItem call makes a new instance.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private final int MAX_PAGE = NAME.length;
        private Fragment cur_fragment;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
            // This placeholder is replaced on every in-range getItem call and is never returned as
            // it is.
            cur_fragment = new Fragment();
        }

        @Override
        public int getCount() {
            return MAX_PAGE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return NAME[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0..MAX_PAGE-1 return null rather than a fragment.
            if (position < 0 || MAX_PAGE <= position) {
                return null;
            }

            switch (position) {
                case 0:
                    cur_fragment = new FragmentSettingTextSizeList();
                    break;

                case 1:
                        cur_fragment = new FragmentSettingTextSizePlay();
                    break;

                case 2:
                        cur_fragment = new FragmentSettingTextSizeQuiz();
                    break;
            }

            return cur_fragment;
        }
    }
}
