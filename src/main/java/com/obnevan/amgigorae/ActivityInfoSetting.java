/*
 * Shows a three-page ViewPager of captions and pictures for one of four topics, chosen by the
 * intent extra kind, with dots marking the page and a close control that appears only on the last
 * page. onCreate first checks ActivityIntro.Appdown and finishes at once without animation if it
 * is false. Otherwise it builds the caption list for the kind, hands it to the inner adapter and
 * draws the dots. The page-change listener moves current_card one page at a time and calls
 * Change_Point. The close control and the back key both finish the activity with a slide
 * animation.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.List;

public class ActivityInfoSetting extends Activity implements OnClickListener {

    int lastPage = 0;
    /**
     * Topic index taken from the intent extra; the caption setup in onCreate and the picture
     * choice in the adapter both read it.
     */
    int kind = 0;
    int current_card = 0;
    private RelativeLayout RelativeLayout_Close;
    private ImageView image_point_1;
    private ImageView image_point_2;
    private ImageView image_point_3;
    private ImageView image_point_4;
    private ViewPager mPager;
    private PagerAdapter adapter_viewPager;
    /**
     * Caption list, filled once in onCreate and handed to the adapter by reference, so its size is
     * the page count.
     */
    ArrayList<PersonOne> plist = new ArrayList<PersonOne>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_info_setting);


        // When Appdown is false the activity closes at once with no transition animation; the
        // views are never looked up, and nothing else in onCreate runs.
        if (ActivityIntro.Appdown == false) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                FlurryAgent.logEvent("info_setting");
            }

            mPager = (ViewPager) findViewById(R.id.pager);
            // With three pages, a limit of 2 keeps every page alive once it is made, so swiping
            // back does not reinflate pages or reload pictures.
            mPager.setOffscreenPageLimit(2);

            image_point_1 = (ImageView) findViewById(R.id.image_point_1);
            image_point_2 = (ImageView) findViewById(R.id.image_point_2);
            image_point_3 = (ImageView) findViewById(R.id.image_point_3);
            image_point_4 = (ImageView) findViewById(R.id.image_point_4);
            RelativeLayout_Close = (RelativeLayout) findViewById(R.id.RelativeLayout_Close);

            // Clicks on the close control are handled by the activity's own onClick.
            RelativeLayout_Close.setOnClickListener(this);

            mPager.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageSelected(int arg0) {

                    // current_card moves one step from lastPage toward the selected page. For
                    // example, lastPage 0 and arg0 2 give current_card 1 and an animated move to
                    // page 1. Equal values leave current_card unchanged.
                    if (lastPage > arg0) {
                        current_card = lastPage - 1;
                    } else if (lastPage < arg0) {
                        current_card = lastPage + 1;
                    }

                    mPager.setCurrentItem(current_card, true);

                    // lastPage records the reported page, not current_card, and the next selection
                    // is compared against it.
                    lastPage = arg0;

                    Change_Point();

                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

            // A missing extra gives 0. Each of kinds 0..3 adds three captions with indexes 0..2;
            // any other value leaves plist empty, and the adapter then reports zero pages.
            kind = getIntent().getIntExtra("kind", 0);

            if (kind == 0) {

                PersonOne p = new PersonOne(0, "함께 공부하면\n시간도 절약되고,\n배움은 배가되고,");
                plist.add(p);
                PersonOne p1 = new PersonOne(1, "앞에서\n끌어주고,\n뒤에서\n밀어줘요.");
                plist.add(p1);
                PersonOne p2 = new PersonOne(2, "어차피\n공부하는거\n나 혼자 보기\n아까워요.");
                plist.add(p2);
            } else if (kind == 1) {

                PersonOne p = new PersonOne(0, "같은 반 친구들이나,\n그룹 스터디 멤버와\n함께 공부해요.");
                plist.add(p);
                PersonOne p1 = new PersonOne(1, "같은 관심분야를 가진\n사람들과\n단어장을 공유해요.");
                plist.add(p1);
                PersonOne p2 = new PersonOne(2, "긴~ 단어장을\n나눠 만들어\n시간을 절약해요.");
                plist.add(p2);
            } else if (kind == 2) {

                PersonOne p = new PersonOne(0, "Hot\nspeaker가\n되자!");
                plist.add(p);
                PersonOne p1 = new PersonOne(1, "녹음하면서\n공부하면\n암기가 더 잘된다!");
                plist.add(p1);
                PersonOne p2 = new PersonOne(2, "내\n목소리는\n섹시하니까!");
                plist.add(p2);
            } else if (kind == 3) {

                PersonOne p = new PersonOne(0, "옆에서 계속\n누군가 직접\n설명해줘요.");
                plist.add(p);
                PersonOne p1 = new PersonOne(1, "단어별로\n내가 듣는\n횟수를 설정해요.");
                plist.add(p1);
                PersonOne p2 = new PersonOne(2, "재밌는 퀴즈로\n테스트해봐요.");
                plist.add(p2);
            }


            adapter_viewPager = new FragmentStatePagerAdapter(ActivityInfoSetting.this, plist);

            if (adapter_viewPager != null) {
                mPager.setAdapter(adapter_viewPager);
                adapter_viewPager.notifyDataSetChanged();
            }

            // Both trackers start at page 0, so the first dots drawn light dot 1 and hide the
            // close control.
            lastPage = current_card;
            mPager.setCurrentItem(current_card, true);

            Change_Point();

        }

    }

    /**
     * Lights the dot for current_card among the first three and shows the close control only on
     * page 2; pages 0 and 1 hide it. image_point_4 is not touched here.
     */
    void Change_Point() {
        if (current_card == 0) {
            image_point_1.setBackgroundResource(R.drawable.img_beause_miniball_on);
            image_point_2.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_3.setBackgroundResource(R.drawable.img_beause_miniball);

            RelativeLayout_Close.setVisibility(View.INVISIBLE);
        } else if (current_card == 1) {
            image_point_1.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_2.setBackgroundResource(R.drawable.img_beause_miniball_on);
            image_point_3.setBackgroundResource(R.drawable.img_beause_miniball);

            RelativeLayout_Close.setVisibility(View.INVISIBLE);
        } else if (current_card == 2) {
            image_point_1.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_2.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_3.setBackgroundResource(R.drawable.img_beause_miniball_on);

            RelativeLayout_Close.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Called right after finish, overridePendingTransition sets the rightin/rightout
            // animations for this exit.
            case R.id.RelativeLayout_Close:

                finish();
                overridePendingTransition(R.anim.rightin, R.anim.rightout);

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true below consumes every key. Volume keys adjust the music stream with the
        // volume panel shown, back finishes with the same slide animation as the close control,
        // and other keys are swallowed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager mVolumeAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mVolumeAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:

                finish();
                overridePendingTransition(R.anim.rightin, R.anim.rightout);

                break;
        }
        return true;
    }

    /**
     * Pairs a page index with the caption text shown on that page; the adapter reads Content
     * directly, which works because both are inner classes of the same outer class.
     */
    public class PersonOne {
        private int No;
        private String Content;

        public PersonOne(int _No, String _Content) {
            this.No = _No;
            this.Content = _Content;
        }
    }

    /**
     * Builds each page from the shared caption list and the outer kind field, returning the page
     * view itself as the pager's key.
     */
    public class FragmentStatePagerAdapter extends PagerAdapter {
        private LayoutInflater mInflater;
        private List<PersonOne> items;
        private final Context context;

        public FragmentStatePagerAdapter(Activity a, List<PersonOne> _items) {
            context = a;
            mInflater = a.getLayoutInflater();
            this.items = _items;
        }

        public int getCount() {
            // The page count follows the list size: 3 for kinds 0..3 and 0 for any other kind.
            return items.size();
        }

        @Override
        public Object instantiateItem(View pager, final int position) {

            // Inflated with a null parent and added to the pager by hand below; destroyItem
            // removes it again.
            View view = mInflater.inflate(R.layout.main_info_event, null);

            ImageView image_pic = (ImageView) view.findViewById(R.id.image_pic);

            TextView txt_Content = (TextView) view.findViewById(R.id.txt_Content);


            // The picture depends on both kind and position. Kind 2 has no branch, so its pages
            // keep whatever image_pic shows from the layout. Each load skips the disk cache, has
            // no fade, and uses the same drawable as the placeholder and the error image.
            if (kind == 0) {//친구와함께
                if (position == 0) {
                    Glide.with(context).load(R.drawable.u_01).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().placeholder(R.drawable.u_01).error(R.drawable.u_01).into(image_pic);
                } else if (position == 1) {
                    Glide.with(context).load(R.drawable.u_02).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().placeholder(R.drawable.u_02).error(R.drawable.u_02).into(image_pic);
                } else if (position == 2) {
                    Glide.with(context).load(R.drawable.u_04).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().placeholder(R.drawable.u_04).error(R.drawable.u_04).into(image_pic);
                }

            } else if (kind == 1) {//그룹수업과같이
                if (position == 0) {
                    Glide.with(context).load(R.drawable.g_01).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().placeholder(R.drawable.g_01).error(R.drawable.g_01).into(image_pic);
                } else if (position == 1) {
                    Glide.with(context).load(R.drawable.g_02).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().placeholder(R.drawable.g_02).error(R.drawable.g_02).into(image_pic);
                } else if (position == 2) {
                    Glide.with(context).load(R.drawable.g_03).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().placeholder(R.drawable.g_03).error(R.drawable.g_03).into(image_pic);
                }
            } else if (kind == 3) {//수동적으로
                if (position == 0) {
                    Glide.with(context).load(R.drawable.m_01).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().placeholder(R.drawable.m_01).error(R.drawable.m_01).into(image_pic);
                } else if (position == 1) {
                    Glide.with(context).load(R.drawable.m_02).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().placeholder(R.drawable.m_02).error(R.drawable.m_02).into(image_pic);
                } else if (position == 2) {
                    Glide.with(context).load(R.drawable.m_03).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate().placeholder(R.drawable.m_03).error(R.drawable.m_03).into(image_pic);
                }
            }

            // position indexes plist directly, which relies on getCount matching the list size.
            txt_Content.setText(items.get(position).Content);

            ((ViewPager) pager).addView(view);
            return view;
        }

        @Override
        public void destroyItem(View pager, int position, Object view) {
            ((ViewPager) pager).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the inflated page view as
            // the key.
            return view == object;
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No pager state is saved, and restoreState ignores its input, so pages are rebuilt
            // from kind and position alone.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }

    }

}
