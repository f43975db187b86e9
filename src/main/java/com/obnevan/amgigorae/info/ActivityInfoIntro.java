/*
 * Shows a swipeable intro of four guide pages and records that it has been seen. A ViewPager
 * backed by the inner adapter inflates one view per page. The page-change listener limits each
 * move to one page from lastPage and stores the result in current_card, which Change_Point reads
 * to light one of five dots and to show or hide the start button. Tapping start or pressing back
 * finishes the activity. onDestroy then saves a flag in shared preferences and may open
 * ActivityDialogADFull, depending on static fields of ActivityMainTab.
 */
package com.obnevan.amgigorae.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityInfoIntroBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogADFull;

public class ActivityInfoIntro extends BaseDataBindingAppCompatActivity<ActivityInfoIntroBinding>
        implements View.OnClickListener{

    // 안내 이미지 코딩
    private PagerAdapter adapter_viewPager;

    // 이동 페이지
    int lastPage = 0;
    /**
     * current_card is the page the dots describe, and lastPage is the page the listener last
     * settled on; the two are equal after each onPageSelected call and after onCreate.
     */
    int current_card = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 페이지 이동 부분
        getBinding().pager.setOffscreenPageLimit(1);
        // The start button routes to onClick, which finishes the activity and so leads to
        // onDestroy.
        getBinding().tvStart.setOnClickListener(this);

        // 페이지 변경 리스너 설정: 한 번에 한 장씩만 이동
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // A swipe or fling that lands more than one page away is pulled back to one step,
                // e.g. lastPage 1 and position 3 give current_card 2; the re-fired callback for 2
                // then matches lastPage, so current_card stays 2. When position equals lastPage,
                // neither branch runs and current_card is unchanged.
                if (lastPage > position) {
                    current_card = lastPage - 1;
                } else if (lastPage < position) {
                    current_card = lastPage + 1;
                }
                // Selecting the clamped card can fire this listener again, so lastPage is
                // updated to the clamped card first.
                lastPage = current_card;
                getBinding().pager.setCurrentItem(current_card, true);

                Change_Point();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //ViewPage 설정
        adapter_viewPager = new FragmentStatePagerAdapter(ActivityInfoIntro.this);
        if (adapter_viewPager != null) {
            getBinding().pager.setAdapter(adapter_viewPager);
            // The adapter's page count is fixed, so this only asks the pager to lay out the pages
            // it already reports.
            adapter_viewPager.notifyDataSetChanged();
        } // if end

        // lastPage must match current_card before the first setCurrentItem, so any listener call
        // it triggers sees no jump and keeps page 0.
        lastPage = current_card;
        getBinding().pager.setCurrentItem(current_card,true);
        Change_Point();
    }

    // 도트 변경
    void Change_Point () {
        // Each branch lights exactly one of the five dots. Any current_card outside 0 to 4 leaves
        // every dot and the button as they were.
        if (current_card == 0) {
            getBinding().ivPoint1.setBackgroundResource(R.drawable.icon_general_navi_on);
            getBinding().ivPoint2.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint3.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint4.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint5.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().tvStart.setVisibility(View.GONE);
        } else if (current_card == 1) {
            getBinding().ivPoint1.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint2.setBackgroundResource(R.drawable.icon_general_navi_on);
            getBinding().ivPoint3.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint4.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint5.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().tvStart.setVisibility(View.GONE);
        } else if (current_card == 2) {
            getBinding().ivPoint1.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint2.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint3.setBackgroundResource(R.drawable.icon_general_navi_on);
            getBinding().ivPoint4.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint5.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().tvStart.setVisibility(View.GONE);
        } else if (current_card == 3) {
            getBinding().ivPoint1.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint2.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint3.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint4.setBackgroundResource(R.drawable.icon_general_navi_on);
            getBinding().ivPoint5.setBackgroundResource(R.drawable.icon_general_navi_off);
            // The start button is shown only on card 3 and hidden on cards 0 to 2.
            getBinding().tvStart.setVisibility(View.VISIBLE);
        }  else if (current_card == 4) {
            // Card 4 changes the dots but leaves the start button's visibility as the previous
            // call set it.
            getBinding().ivPoint1.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint2.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint3.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint4.setBackgroundResource(R.drawable.icon_general_navi_off);
            getBinding().ivPoint5.setBackgroundResource(R.drawable.icon_general_navi_on);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the start button is registered with this listener, and other views are ignored.
        if (v.getId() == R.id.tv_start) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 데이터 저장
        SharedPreferences APP_FIRST_INFO_PREF = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
        // The flag is written on every destroy, however the activity ended, and commit writes it
        // synchronously before the check below runs.
        SharedPreferences.Editor APP_FIRST_INFO_PREF_edit = APP_FIRST_INFO_PREF.edit();
        APP_FIRST_INFO_PREF_edit.putBoolean("FIRST_INTRO_INFO", true);
        APP_FIRST_INFO_PREF_edit.commit();

        // -------------------------------------------------------------------------------------------------------
        // 광고 매인 바로 이동
        if (ActivityMainTab.bnr_flag_display) {
            // The static flags are cleared before the dialog starts, so a later destroy does not
            // open it again unless bnr_flag_display is set true again.
            ActivityMainTab.bnr_flag = "0";
            ActivityMainTab.bnr_flag_display = false;

            Intent intent = new Intent(ActivityInfoIntro.this, ActivityDialogADFull.class);
            startActivity(intent);
        }
    }

    // 페이지 스트링 화면 띄우기
    public class FragmentStatePagerAdapter extends PagerAdapter {

        /**
         * Taken from the activity once and reused to inflate a fresh view for every page.
         */
        private LayoutInflater mInflater;

        public FragmentStatePagerAdapter(Activity activity) {
            super();
            mInflater = activity.getLayoutInflater();
        }

        @Override
        public Object instantiateItem(ViewGroup pager, int position) {

            // The inflated view is added to the pager and returned as the page key, which
            // isViewFromObject and destroyItem rely on.
            try {
                View v = null;
                v = mInflater.inflate(R.layout.main_intro_info_event, null);

                TextView txt1 = v.findViewById(R.id.txt_title_1);
                TextView txt2 = v.findViewById(R.id.txt_title_2);
                ImageView image_info_1 =  v.findViewById(R.id.image_info_1);

                // Positions 0 to 3 each get their own title, text and image. Any other position
                // keeps what the layout itself defines.
                if (position == 0) {
                    txt1.setText("무료 단어장");
                    txt2.setText("영어, 일본어, 스페인어 등 8만 개가 넘는 단어 제공\n중요한 단어는 직접 북마크하고 언제든지 학습 가능!");
                    image_info_1.setBackgroundResource(R.drawable.img_general_guide_1);

                } else if (position == 1) {
                    txt1.setText("말해주는 플래시 카드");
                    txt2.setText("단어를 그림으로 보여주고 음성으로\n반복 설명해 주는 직관적인 암기 방법");
                    image_info_1.setBackgroundResource(R.drawable.img_general_guide_2);

                } else if (position == 2) {
                    txt1.setText("퀴즈 모드");
                    txt2.setText("다양한 방법으로 퀴즈를 풀다 보면 \n어느새 암기 완료!");
                    image_info_1.setBackgroundResource(R.drawable.img_general_guide_3);

                } else if (position == 3) {
                    txt1.setText("그룹&단어공유");
                    txt2.setText("같은 관심을 가진 사람과\n그룹을 이뤄 서로의 단어장을 공유");
                    image_info_1.setBackgroundResource(R.drawable.img_general_guide_4);

                }
                ViewPager pagerTmp = (ViewPager) pager;
                pagerTmp.addView(v);

                return v;
            } catch (java.lang.OutOfMemoryError e) {
                // 메모리 부족 시 페이지 없이 진행
            }
            // On OutOfMemoryError the page is not added and null is returned as its key.
            return null;
        }

        @Override
        public void restoreState(Parcelable savedState, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager gets no adapter state to hand back to restoreState.
            return null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page matches its key only when it is the same view instance returned by
            // instantiateItem.
            return view == object;
        }

        @Override
        public int getCount() {
            // Only four pages can be selected, so current_card stays within 0 to 3 during swipes.
            return 4;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }

    // 볼륨 조절
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity, and the volume keys change the music stream with the system
        // volume UI shown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        // Returning true for every key code marks all key presses as handled here, including keys
        // with no case above.
        return true;
    }

    @Override
    protected int getLayoutResId() {
        // The base class uses this layout to build the binding that getBinding returns.
        return R.layout.activity_info_intro;
    }

}
