/*
 * Shows a swipeable guide whose texts and pictures depend on the integer "kind" intent extra.
 * onCreate builds a list of title/body pairs and hands it to the inner pager adapter. The adapter
 * inflates one page per item and loads that card's picture through Glide, reading the activity's
 * kind field. The page-change listener keeps currentCard and lastPage in step, and changePoint
 * redraws the three indicator dots. The close icon appears only on the third card, and the back
 * key or the close icon finishes the screen.
 */
package com.obnevan.amgigorae.info;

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

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityInfoSettingBinding;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 사용법 정보 안내 가이드 Activity
 */
public class ActivityInfoSetting extends BaseDataBindingAppCompatActivity<ActivityInfoSettingBinding> implements View.OnClickListener {
    /**
     * Holds the adapter set on the pager; it stays null if building the adapter throws.
     */
    private PagerAdapter adapterViewPager;
    /**
     * The page the listener treats as the previous one; each new selection is compared with it to
     * decide the step direction, then it is overwritten with currentCard.
     */
    private int lastPage = 0;

    /**
     * Selects the guide set: 0, 1, 2 or 3; any other value leaves the item list empty, so getCount
     * returns 0 and the pager shows no pages.
     */
    private int kind = 0;
    /**
     * Card index in the range 0..2 that drives changePoint; it starts at 0 so the guide opens on
     * the first card.
     */
    private int currentCard = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_info_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves at once, with no transition animation, while ActivityIntro.sAppDown is false; the
        // return keeps the rest of setup from running on a finishing activity.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }


        getBinding().ivClose.setOnClickListener(this);

        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves at most one card per selection: with lastPage 0, a selection of 2 gives
                // currentCard 1, and setCurrentItem then puts the pager back on card 1. A
                // selection equal to lastPage leaves currentCard unchanged.
                if (lastPage > position) {
                    currentCard = lastPage - 1;
                } else if (lastPage < position) {
                    currentCard = lastPage + 1;
                }
                getBinding().pager.setCurrentItem(currentCard, true);

                // Updated after the pager is moved to currentCard, so the next comparison starts
                // from the card actually shown.
                lastPage = currentCard;
                changePoint();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Falls back to 0 when the extra is absent.
        kind = getIntent().getIntExtra("kind", 0);

        // Each entry is a title (content_1) and a body (content_2) whose \n breaks split the body
        // into lines; every set adds exactly three entries, matching the three indicator dots.
        ArrayList<InfoList> mInfo = new ArrayList<>();
        if (kind == 0) {
            mInfo.add(new InfoList("만들어보세요!", "누구나 원하는 대로\n만들 수 있는\n나만의 단어장"));
            mInfo.add(new InfoList("공유해보세요!", "혼자 보기\n아까울 때\n즐겁게 공유"));
            mInfo.add(new InfoList("함께 하세요!", "어렵고 지루한\n단어 공부가\n즐거워지는 암기고래"));
        } else if (kind == 1) {  //새로운 멤버
            mInfo.add(new InfoList("혼자는 외로워", "그룹에서 멤버와\n함께 공부하면\n외롭지 않아요"));
            mInfo.add(new InfoList("자극이 필요해", "열심히 하는\n나도 더 열심히\n하게 돼요"));
            mInfo.add(new InfoList("시간이 부족해", "긴 단어장을\n그룹 멤버와\n나눠 만들면\n순식간에 완성돼요"));
        } else if (kind == 2) {    //Hot speaker
            // This set has empty titles, and instantiateItem has no picture branch for kind 2, so
            // these cards keep whatever image the page layout defines.
            mInfo.add(new InfoList("", "Hot\nspeaker가\n되자!"));
            mInfo.add(new InfoList("", "녹음하면서\n공부하면\n암기가 더 잘된다!"));
            mInfo.add(new InfoList("", "내\n목소리는\n쏙쏙 들어오니까!"));
        } else if (kind == 3) {
            mInfo.add(new InfoList("이런 단어장 처음이야!", "듣기만 해도\n저절로 암기되는\n똑똑한 단어장"));
            mInfo.add(new InfoList("쉽고 재미있게 간편하게!", "그냥 앱을\n켜놓고 다니면\n단어가 쏙쏙"));
            mInfo.add(new InfoList("출퇴근도 통학도 OK!", "언제 어디서나\n함께 하는 단어장.\n암기고래"));
        }

        if (UtilsFunction.isValidActivity(this)) {
            // Keeps one page on each side of the current one inflated; pages further away go
            // through destroyItem.
            getBinding().pager.setOffscreenPageLimit(1);
            try {
                adapterViewPager = new FragmentStatePagerAdapter(mInfo, Glide.with(this));
                getBinding().pager.setAdapter(adapterViewPager);
            } catch (Exception e) {
            }

            // Syncs lastPage with the starting card so the first swipe is measured from card 0,
            // then shows that card and lights its dot.
            lastPage = currentCard;
            getBinding().pager.setCurrentItem(currentCard, true);

            changePoint();
        }
    }

    /**
     * 하단 포인트 변경
     */
    private void changePoint() {
        // Each branch lights one dot and turns the other two off; the close icon is visible only
        // on card 2, so a tap-close is possible only after reaching the last card. Values outside
        // 0..2 change nothing.
        if (currentCard == 0) {
            getBinding().ivPoint1.setBackgroundResource(R.drawable.icon_general_navi_w_on);
            getBinding().ivPoint2.setBackgroundResource(R.drawable.icon_general_navi_w_off);
            getBinding().ivPoint3.setBackgroundResource(R.drawable.icon_general_navi_w_off);
            getBinding().ivClose.setVisibility(View.INVISIBLE);
        } else if (currentCard == 1) {
            getBinding().ivPoint1.setBackgroundResource(R.drawable.icon_general_navi_w_off);
            getBinding().ivPoint2.setBackgroundResource(R.drawable.icon_general_navi_w_on);
            getBinding().ivPoint3.setBackgroundResource(R.drawable.icon_general_navi_w_off);
            getBinding().ivClose.setVisibility(View.INVISIBLE);
        } else if (currentCard == 2) {
            getBinding().ivPoint1.setBackgroundResource(R.drawable.icon_general_navi_w_off);
            getBinding().ivPoint2.setBackgroundResource(R.drawable.icon_general_navi_w_off);
            getBinding().ivPoint3.setBackgroundResource(R.drawable.icon_general_navi_w_on);
            getBinding().ivClose.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, so any other id is ignored.
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    /**
     * Returns true for every key code, so every key-down is consumed here: back finishes, the
     * volume keys change the music stream and show the system volume panel, and any other key does
     * nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                finish();
                break;
            }
            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            }
        }
        return true;
    }

    /**
     * 정보 List
     */
    private class InfoList {
        /**
         * content_1 is the card title shown in tv_content_1; content_2 is the multi-line body
         * shown in tv_content_2.
         */
        private String content_1, // 보여질 Content
                content_2;

        public InfoList(String _content_1, String _content_2) {
            this.content_1 = _content_1;
            this.content_2 = _content_2;
        }
    }


    /**
     * 가이드 형식, 화면 변경 Adapter
     */
    public class FragmentStatePagerAdapter extends PagerAdapter {
        /**
         * The list built in onCreate; its size is the page count, and positions index into it
         * directly.
         */
        private ArrayList<InfoList> items;
        private LayoutInflater mInflater;
        /**
         * Glide request manager tied to this activity, used for every page's picture.
         */
        private final RequestManager glide;

        public FragmentStatePagerAdapter(ArrayList<InfoList> _items, RequestManager glide) {
            mInflater = getLayoutInflater();
            items = _items;
            this.glide = glide;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Removes the view that instantiateItem returned from the pager once that page leaves the
         * offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup pager, int position, Object view) {
            ((ViewPager) pager).removeView((View) view);

        }

        /**
         * Inflates a fresh page on each call, picks the picture from the outer kind and the
         * position, and sets both texts from items at that position. The view itself is returned
         * as the page key, which is why isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup pager, int position) {
            View v = null;
            try {
                // Inflated with a null parent; it is attached to the pager by addView below.
                v = mInflater.inflate(R.layout.pager_info_guide, null);

                ImageView iv_pic = (ImageView) v.findViewById(R.id.iv_pic);
                TextView tv_content_1 = (TextView) v.findViewById(R.id.tv_content_1);
                TextView tv_content_2 = (TextView) v.findViewById(R.id.tv_content_2);
                try {
                    if (kind == 0) {
                        if (position == 0) {
                            // Each load skips the disk cache and animation, and uses the same
                            // drawable as placeholder and error image, so the card shows that
                            // picture even if the load fails.
                            glide.load(R.drawable.img_app_guide_2_1)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                            .placeholder(R.drawable.img_app_guide_2_1)
                                            .error(R.drawable.img_app_guide_2_1))
                                    .into(iv_pic);
                        } else if (position == 1) {
                            glide.load(R.drawable.img_app_guide_2_2)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                            .placeholder(R.drawable.img_app_guide_2_2)
                                            .error(R.drawable.img_app_guide_2_2))
                                    .into(iv_pic);
                        } else if (position == 2) {
                            glide.load(R.drawable.img_app_guide_2_3)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                            .placeholder(R.drawable.img_app_guide_2_3)
                                            .error(R.drawable.img_app_guide_2_3))
                                    .into(iv_pic);
                        }
                    } else if (kind == 1) { //새로운 멤버
                        if (position == 0) {
                            glide.load(R.drawable.img_app_guide_3_1)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                            .placeholder(R.drawable.img_app_guide_3_1)
                                            .error(R.drawable.img_app_guide_3_1))
                                    .into(iv_pic);
                        } else if (position == 1) {
                            glide.load(R.drawable.img_app_guide_3_2)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                            .placeholder(R.drawable.img_app_guide_3_2)
                                            .error(R.drawable.img_app_guide_3_2))
                                    .into(iv_pic);
                        } else if (position == 2) {
                            glide.load(R.drawable.img_app_guide_3_3)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                            .placeholder(R.drawable.img_app_guide_3_3)
                                            .error(R.drawable.img_app_guide_3_3))
                                    .into(iv_pic);
                        }
                    } else if (kind == 3) { // 이런 단어장 처음이야!
                        if (position == 0) {
                            glide.load(R.drawable.img_app_guide_1_1)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                            .placeholder(R.drawable.img_app_guide_1_1)
                                            .error(R.drawable.img_app_guide_1_1))
                                    .into(iv_pic);
                        } else if (position == 1) {
                            glide.load(R.drawable.img_app_guide_1_2)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                            .placeholder(R.drawable.img_app_guide_1_2)
                                            .error(R.drawable.img_app_guide_1_2))
                                    .into(iv_pic);
                        } else if (position == 2) {
                            glide.load(R.drawable.img_app_guide_1_3)
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                            .placeholder(R.drawable.img_app_guide_1_3)
                                            .error(R.drawable.img_app_guide_1_3))
                                    .into(iv_pic);
                        }
                    }
                } catch (Exception e) {
                }

                // Reached even when picture loading throws, because that block catches its own
                // exceptions, so the texts are always set.
                tv_content_1.setText(items.get(position).content_1);
                tv_content_2.setText(items.get(position).content_2);

                ((ViewPager) pager).addView(v);

            } catch (OutOfMemoryError e) {
                // If memory runs out while inflating or loading, null is returned in place of the
                // page.
                v = null;
            }

            return v;
        }

        /**
         * Works because instantiateItem returns the page view itself as its key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * No adapter state is saved or restored, so after recreation the pages are rebuilt from
         * items.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

}
