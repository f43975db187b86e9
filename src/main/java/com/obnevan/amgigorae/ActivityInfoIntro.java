/*
 * Shows a five-page swipeable introduction in a ViewPager, with a row of five dot images that
 * marks the current page. onCreate wires up the pager, its page-change listener and the inner
 * adapter, then draws the dots for page 0. The listener keeps lastPage and current_card in step as
 * pages change and redraws the dots through Change_Point. The adapter inflates each page on demand
 * and lets a tap on the fifth page's picture finish the activity, which the back key also does.
 * Whenever the activity is destroyed it stores a boolean flag in private shared preferences.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.flurry.android.FlurryAgent;

public class ActivityInfoIntro extends Activity implements OnClickListener {
    private ViewPager mPager;
    private PagerAdapter adapter_viewPager;
    private ImageView image_point_1;
    private ImageView image_point_2;
    private ImageView image_point_3;
    private ImageView image_point_4;
    private ImageView image_point_5;

    /**
     * Page most recently reported to onPageSelected; the next reported page is compared against it
     * to tell the swipe direction.
     */
    int lastPage = 0;
    /**
     * Index 0..4 of the page whose dot is lit; Change_Point reads it, and each page selection
     * moves it by at most one step.
     */
    int current_card = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_info_intro);

        // The analytics event is logged only when the integer resource flurry_check_flag equals 1;
        // any other value skips it.
        if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
            FlurryAgent.logEvent("info_first_user");
        }

        mPager = (ViewPager) findViewById(R.id.pager);

        // Keeps one page on each side of the current one attached, so a neighbouring page is
        // already inflated when a swipe starts.
        mPager.setOffscreenPageLimit(1);

        image_point_1 = (ImageView) findViewById(R.id.image_point_1);
        image_point_2 = (ImageView) findViewById(R.id.image_point_2);
        image_point_3 = (ImageView) findViewById(R.id.image_point_3);
        image_point_4 = (ImageView) findViewById(R.id.image_point_4);
        image_point_5 = (ImageView) findViewById(R.id.image_point_5);

        mPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {


                // current_card moves one step from lastPage toward the newly selected page and
                // never jumps further. For example, lastPage 1 and arg0 3 give current_card 2, and
                // the pager is then told to show page 2. If arg0 equals lastPage, current_card
                // keeps its value.
                if (lastPage > arg0) {
                    current_card = lastPage - 1;
                } else if (lastPage < arg0) {
                    current_card = lastPage + 1;
                }

                // Animates the pager to current_card, which differs from arg0 only when the
                // reported selection is more than one page away from lastPage.
                mPager.setCurrentItem(current_card, true);

                // lastPage takes the reported page rather than current_card, so the next
                // comparison starts from what the pager reported, not from the lit dot.
                lastPage = arg0;

                // Redraws the dots only after current_card has its final value for this selection.
                Change_Point();

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // The adapter reads the activity's inflater once; its page count is fixed at five,
        // matching the five dots.
        adapter_viewPager = new FragmentStatePagerAdapter(ActivityInfoIntro.this);

        if (adapter_viewPager != null) {
            mPager.setAdapter(adapter_viewPager);
            adapter_viewPager.notifyDataSetChanged();
        }

        // Starts both trackers at page 0 before the first dot drawing, so the first swipe is
        // compared against the page actually shown.
        lastPage = current_card;
        mPager.setCurrentItem(current_card, true);

        Change_Point();

    }

    /**
     * Lights the one dot at current_card and sets the other four to the unlit drawable; a value
     * outside 0..4 leaves all the dots as they were.
     */
    void Change_Point() {
        if (current_card == 0) {
            image_point_1.setBackgroundResource(R.drawable.img_beause_miniball_on);
            image_point_2.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_3.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_4.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_5.setBackgroundResource(R.drawable.img_beause_miniball);
        } else if (current_card == 1) {
            image_point_1.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_2.setBackgroundResource(R.drawable.img_beause_miniball_on);
            image_point_3.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_4.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_5.setBackgroundResource(R.drawable.img_beause_miniball);
        } else if (current_card == 2) {
            image_point_1.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_2.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_3.setBackgroundResource(R.drawable.img_beause_miniball_on);
            image_point_4.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_5.setBackgroundResource(R.drawable.img_beause_miniball);
        } else if (current_card == 3) {
            image_point_1.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_2.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_3.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_4.setBackgroundResource(R.drawable.img_beause_miniball_on);
            image_point_5.setBackgroundResource(R.drawable.img_beause_miniball);
        } else if (current_card == 4) {
            image_point_1.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_2.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_3.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_4.setBackgroundResource(R.drawable.img_beause_miniball);
            image_point_5.setBackgroundResource(R.drawable.img_beause_miniball_on);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs on every destroy, whether it comes from the back key or from the last-page tap, so
        // the flag is stored as true no matter how far the user swiped; commit writes
        // synchronously before returning.
        SharedPreferences settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("FIRST_INTRO_INFO", true);
        editor.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true below consumes every key. Volume keys change the music stream and show
        // the system volume panel, back finishes the activity, and all other keys are swallowed
        // with no action.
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
                break;
        }
        return true;
    }

    /**
     * Pager adapter that builds each intro page from a layout without fragments and returns the
     * inflated view itself as the page key.
     */
    public class FragmentStatePagerAdapter extends PagerAdapter {
        private LayoutInflater mInflater;

        public FragmentStatePagerAdapter(Activity a) {
            mInflater = a.getLayoutInflater();
        }

        public int getCount() {
            // Fixed at five pages; positions 0..4 line up with the five dots and with the branches
            // in instantiateItem.
            return 5;
        }

        @Override
        public Object instantiateItem(View pager, final int position) {

            // Inflated with a null parent and attached to the pager by hand further down;
            // destroyItem undoes that attachment.
            View view = mInflater.inflate(R.layout.main_intro_info_event, null);

            ImageView image_line_1 = (ImageView) view.findViewById(R.id.image_line_1);
            ImageView image_line_2 = (ImageView) view.findViewById(R.id.image_line_2);
            ImageView image_line_3 = (ImageView) view.findViewById(R.id.image_line_3);
            ImageView image_line_4 = (ImageView) view.findViewById(R.id.image_line_4);
            ImageView image_line_5 = (ImageView) view.findViewById(R.id.image_line_5);

            ImageView image_info_1 = (ImageView) view.findViewById(R.id.image_info_1);

            if (position == 0) {
                image_line_1.setVisibility(View.VISIBLE);
                image_line_2.setVisibility(View.INVISIBLE);
                image_line_3.setVisibility(View.INVISIBLE);
                image_line_4.setVisibility(View.INVISIBLE);
                image_line_5.setVisibility(View.INVISIBLE);
                image_info_1.setBackgroundResource(R.drawable.img_info_1);
                image_line_3.setBackgroundResource(R.drawable.img_info_new_waveduck);
            } else if (position == 1) {
                image_line_1.setVisibility(View.INVISIBLE);
                image_line_2.setVisibility(View.VISIBLE);
                image_line_3.setVisibility(View.INVISIBLE);
                image_line_4.setVisibility(View.INVISIBLE);
                image_line_5.setVisibility(View.INVISIBLE);
                image_info_1.setBackgroundResource(R.drawable.img_info_2);
                image_line_3.setBackgroundResource(R.drawable.img_info_new_waveduck);
            } else if (position == 2) {
                image_line_1.setVisibility(View.INVISIBLE);
                image_line_2.setVisibility(View.INVISIBLE);
                image_line_3.setVisibility(View.VISIBLE);
                image_line_4.setVisibility(View.INVISIBLE);
                image_line_5.setVisibility(View.INVISIBLE);
                image_info_1.setBackgroundResource(R.drawable.img_info_3);
                image_line_3.setBackgroundResource(R.drawable.img_info_new_waveduck);
            } else if (position == 3) {
                image_line_1.setVisibility(View.INVISIBLE);
                image_line_2.setVisibility(View.INVISIBLE);
                image_line_3.setVisibility(View.INVISIBLE);
                image_line_4.setVisibility(View.VISIBLE);
                image_line_5.setVisibility(View.INVISIBLE);
                image_info_1.setBackgroundResource(R.drawable.img_info_4);
                image_line_3.setBackgroundResource(R.drawable.img_info_new_waveduck);
            } else if (position == 4) {
                image_line_1.setVisibility(View.INVISIBLE);
                image_line_2.setVisibility(View.INVISIBLE);
                image_line_3.setVisibility(View.VISIBLE);
                image_line_4.setVisibility(View.INVISIBLE);
                image_line_5.setVisibility(View.VISIBLE);
                image_info_1.setBackgroundResource(R.drawable.img_info_5);
                image_line_3.setBackgroundResource(R.drawable.img_info_new_wave);
            }

            // The position is kept in the tag so the shared click listener can tell pages apart;
            // the (int) cast unboxes the Integer stored here.
            image_info_1.setTag(position);
            image_info_1.setOnClickListener(new OnClickListener(){

                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();

                    // Only the last page's picture closes the intro; taps on pages 0..3 do
                    // nothing.
                    if(tag == 4){
                        finish();
                    }
                }
            });

            ((ViewPager) pager).addView(view);
            return view;
        }

        @Override
        public void destroyItem(View pager, int position, Object view) {
            ((ViewPager) pager).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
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
            // No pager state is saved, and restoreState ignores what it receives, so page views
            // are rebuilt from their position alone.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

}
