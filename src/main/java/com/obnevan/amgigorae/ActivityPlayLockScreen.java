/*
 * Shows the playback word list as a swipeable card pager over the lock screen and lets the user
 * drive PlayService from it. onCreate restores login and text-size preferences, labels the header,
 * and starts PlayListNowPlayingTask. That task reads the play or play_shuffle table into
 * PersonPlay items, adds a trailing sentinel card with id -99, and hands them to
 * FragmentStatePagerAdapter to render. Page swipes call PreStart or NextStart, which either pass a
 * mode to PlayFunction while the service is playing or just move
 * PlayService.play_current_select_card and persist it in APP_PLAY_PREF. Static flags shared with
 * PlayService, ActivityPlay and ActivityWordList steer these paths, task_ing blocks input while
 * any of the three AsyncTasks runs, and a swipe on the unlock area runs BookMarkServerTask, whose
 * result decides whether the activity finishes.
 */
package com.obnevan.amgigorae;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPlayLockScreen extends Activity implements OnClickListener {

    final String activity_name = "ActivityPlayLockScreen";
    /**
     * Filled in onCreate and shown as a long toast when play is tapped without both storage
     * permissions.
     */
    String permission_info = "";

    /**
     * Reused for several preference files (APP_LOGIN_PREF, TEXT_SIZE_PREF, APP_PLAY_PREF); every
     * use reassigns it before reading or editing, so no code may rely on which file it currently
     * points to.
     */
    SharedPreferences settings;
    Editor editor;

    /**
     * Holds the live instance from onCreate until onDestroy sets it back to null.
     */
    public static Context mContext;

    /**
     * Stays null until the first PlayListNowPlayingTask finishes, so every user of it either
     * checks for null or runs after that load.
     */
    FragmentStatePagerAdapter adapter_viewPager;
    CustomViewPagerException mPager;

    ProgressBar progressbar_play;

    RelativeLayout RelativeLayout_unlock;
    ImageView unlock, image_progress;
    /**
     * Touch-down coordinates of the unlock swipe; -1 marks no gesture in progress, and only the x
     * entry is reset after ACTION_UP.
     */
    int origin[] = new int[]{-1, -1};
    ImageButton play;
    CustomProgressDialog pDialog;
    /**
     * Static; set true in onPreExecute of each AsyncTask here and false in its onPostExecute, and
     * checked by onClick, PreStart, NextStart and the card listeners so input is ignored while a
     * task runs.
     */
    public static boolean task_ing = false;

    DisplayMetrics metrics;

    /**
     * Loaded from TEXT_SIZE_PREF in onCreate with defaults 24, 12 and 14; instantiateItem swaps
     * the name and solution sizes when CARD_VIEW_MODE is 1.
     */
    float word_name_text_size = 0, word_pronunciation_text_size = 0, word_solution_text_size = 0;
    TextView txt_deck_name, txt_chapter_name;
    /**
     * lastPage mirrors the last page accepted by onPageSelected so the swipe direction can be
     * found; BookMarkCount counts bookmarked rows during a list load and decides whether the last
     * card offers its second option.
     */
    int lastPage = 0, BookMarkCount = 0;
    /**
     * PlayService.Play_state captured at each accepted page change, so after reaching the sentinel
     * card the last-card buttons and the reload path can resume play that was running before.
     */
    int last_card_play_state = 0;
    /**
     * Set by the bookmark task and passed to modify_play_bookmark_common, which receives it when
     * the lock screen is unlocked.
     */
    boolean bookmark_change = false;

    /**
     * Read once at construction; chooses whether card images are first looked up as local files.
     */
    boolean is_siwon_school_tab = UtilsFunction.is_siwon_school_tab();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if the content is
        // already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_play_lock_screen);

        // Turns on StrictMode's default thread and VM policies for this process.
        StrictMode.enableDefaults();

        // Published before any task starts so code that reads mContext sees this instance during
        // the first load.
        mContext = this;

        // These flags let the window show above the keyguard, turn the screen on, keep it on and
        // dismiss a non-secure keyguard.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        // The analytics event is logged only when the flurry_check_flag resource equals 1.
        if (getResources().getInteger(R.integer.flurry_check_flag) == 1) FlurryAgent.logEvent("play_lock_screen");

        metrics = new DisplayMetrics();
        // Screen size in pixels; instantiateItem uses half of each side as the pivot of the flip
        // animation.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // One dialog is shared by all three AsyncTasks; each shows it only if it is not already
        // showing.
        pDialog = CustomProgressDialog.buildDialog(this);

        RelativeLayout_unlock = (RelativeLayout) findViewById(R.id.RelativeLayout_unlock);
        txt_deck_name = (TextView) findViewById(R.id.txt_deck_name);
        txt_chapter_name = (TextView) findViewById(R.id.txt_chapter_name);
        unlock = (ImageView) findViewById(R.id.unlock);
        image_progress = (ImageView) findViewById(R.id.image_progress);
        play = (ImageButton) findViewById(R.id.play);

        progressbar_play = (ProgressBar) findViewById(R.id.progressbar_play);

        play.setOnClickListener(this);

        mPager = (CustomViewPagerException) findViewById(R.id.pager);

        // A negative margin of about 55 dp, converted by UtilsFunction.getPixels, makes
        // neighbouring pages overlap the current one by that amount.
        mPager.setPageMargin(UtilsFunction.getPixels(-55.48f));
        // Keeps two pages on each side alive; since getItemPosition returns POSITION_NONE,
        // notifyDataSetChanged still rebuilds all of them.
        mPager.setOffscreenPageLimit(2);

        mPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A selection counts only when the service is not mid-setup (both play_setting_ing
                // and Service_ing true blocks it), when it was not caused by a reload started from
                // the last card, and when Play_state is not 2. Programmatic setCurrentItem calls
                // also land here, which is why callers set lastPage to the target first: lastPage
                // then equals position and neither PreStart nor NextStart runs.
                if ((!PlayService.play_setting_ing || !PlayService.Service_ing) && !update_play_lock_screen_inside && PlayService.Play_state != 2) {
                    last_card_play_state = PlayService.Play_state;
                    // Direction comes from the previous page: with lastPage 3, selecting 2 calls
                    // PreStart and selecting 4 calls NextStart; equal values do nothing.
                    if (lastPage > position) {
                        PreStart();
                    } else if (lastPage < position) {
                        NextStart();
                    }
                    lastPage = position;
                    // The last page is the sentinel card; with five words plus the sentinel,
                    // getCount is 6 and position 5 sets is_last_card.
                    if (lastPage >= adapter_viewPager.getCount() - 1) {
                        is_last_card = true;
                    } else {
                        is_last_card = false;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        RelativeLayout_unlock.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                int distance_x, distance_y;

                // ACTION_DOWN records the start point and shows the pressed unlock icon.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    origin[0] = (int) event.getX();
                    origin[1] = (int) event.getY();

                    unlock.setBackgroundResource(R.drawable.ico_alllockscreen_unlock_over);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // Distances are taken from the release point only; moves in between are not
                    // tracked.
                    distance_x = (int) event.getX() - origin[0];
                    distance_y = (int) event.getY() - origin[1];

                    unlock.setBackgroundResource(R.drawable.ico_alllockscreen_unlock);

                    // Unlock after a swipe of more than a fifth of the view in any direction
                    if (distance_x > (view.getWidth() / 10) * 2 || distance_y > (view.getHeight() / 10) * 2 || -distance_x > (view.getWidth() / 10) * 2 || -distance_y > (view.getHeight() / 10) * 2) {
                        // Worked example: a view 1085 px wide gives 1085/10 = 108 by integer
                        // division, times 2 = 216, so a horizontal move of 217 px or more
                        // triggers. The activity does not finish here; BookMarkServerTask finishes
                        // it only for result codes 1, 99 or 3.
                        new BookMarkServerTask().execute();
                    }

                    origin[0] = -1;

                }
                // Returning true for every event, ACTION_DOWN included, keeps later events of the
                // gesture coming to this listener.
                return true;
            }
        });

        // Consumes all touches on the progress image, so while it is visible (change_card(0)) taps
        // do not reach the views under it.
        image_progress.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        // Combines app resource strings with fixed Korean guidance text on where to enable the
        // storage permission.
        permission_info = "안정적인 재생을 위해 " + getResources().getString(R.string.info_permission_STORAGE) + " (설정 - 애플리케이션 - " + getResources().getString(R.string.app_name) + " - 권한 - 저장을 on으로 설정해주세요.)";

        // Unless ActivityIntro.Appdown is set, login fields in AppConst are reloaded from
        // APP_LOGIN_PREF with defaults of 0 or empty; loginNo 0 later blocks bookmark toggling.
        if (!ActivityIntro.Appdown) {

            settings = getSharedPreferences("APP_LOGIN_PREF", 0);

            AppConst.loginNo = settings.getInt("LOGIN_NO", 0);
            AppConst.loginId = settings.getString("LOGIN_ID", "");
            AppConst.loginKey = settings.getString("LOGIN_KEY", "");
            AppConst.loginName = settings.getString("LOGIN_NAME", "");
            AppConst.loginEmail = settings.getString("LOGIN_EMAIL", "");
            AppConst.loginType = settings.getString("LOGIN_TYPE", "");

        }

        settings = getSharedPreferences("TEXT_SIZE_PREF", 0);
        word_name_text_size = settings.getFloat("PLAY_WORD_NAME_SIZE", 24);
        word_pronunciation_text_size = settings.getFloat("PLAY_WORD_PRONUNCIATION_SIZE", 12);
        word_solution_text_size = settings.getFloat("PLAY_WORD_SOLUTION_SIZE", 14);

        // Header labels: the bookmark action hides the deck name and shows a fixed bookmark title;
        // a missing action type or an empty deck name is shown as widget play; otherwise the deck
        // name is shown with ActivityPlay's chapter name, or a fixed "Chapter" when ActivityPlay
        // is not alive.
        if (ActivityWordList.action_type != null && AppConst.select_deck_name != null) {
            if (ActivityWordList.action_type.equals("bookmark")) {
                txt_deck_name.setVisibility(View.GONE);
                txt_chapter_name.setText("북마크 모음");
            } else {
                if (AppConst.select_deck_name == null || AppConst.select_deck_name.length() == 0) {
                    txt_deck_name.setVisibility(View.GONE);
                    txt_chapter_name.setText("위젯 재생");
                } else {
                    txt_deck_name.setText(AppConst.select_deck_name);
                    if (ActivityPlay.mContext != null) {
                        txt_chapter_name.setText(((ActivityPlay) ActivityPlay.mContext).get_chapter_name());
                    } else {
                        txt_chapter_name.setText("Chapter");
                    }
                }
            }
        } else {
            txt_deck_name.setVisibility(View.GONE);
            txt_chapter_name.setText("위젯 재생");
        }

        // First load; adapter_viewPager is created only when this task's onPostExecute runs.
        new PlayListNowPlayingTask().execute();
    }

    /**
     * 0 enters the loading state: progress bar and blocking image shown, play icon set. Any other
     * value leaves it, showing the pause icon when Play_state is not 0 and moving the pager to the
     * service's current card. lastPage is set before setCurrentItem so onPageSelected sees no
     * direction and does not call PreStart or NextStart again.
     */
    void change_card(int start_or_end) {
        if (start_or_end == 0) {
            progressbar_play.setVisibility(View.VISIBLE);
            image_progress.setVisibility(View.VISIBLE);
            play.setBackgroundResource(R.drawable.lock_screen_play_on_off);
        } else {
            progressbar_play.setVisibility(View.GONE);
            image_progress.setVisibility(View.GONE);
            if (PlayService.Play_state == 0) {
                play.setBackgroundResource(R.drawable.lock_screen_play_on_off);
            } else {
                play.setBackgroundResource(R.drawable.lock_screen_pause_on_off);
                lastPage = PlayService.play_current_select_card;
                mPager.setCurrentItem(PlayService.play_current_select_card, true);
            }
        }
    }

    /**
     * Flips the current card between front and back and redraws it; returns false when no adapter
     * exists yet or the service's index is outside the list, for example index 6 on a list of 6
     * items.
     */
    boolean card_auto_open() {
        try {
            if (adapter_viewPager != null) {
                ActivityPlay.PersonPlay item = (ActivityPlay.PersonPlay) adapter_viewPager.getItem(PlayService.play_current_select_card);
                item.is_card_front = !item.is_card_front;
                // Because getItemPosition returns POSITION_NONE, this rebuilds every live page, so
                // the flipped side shows at once.
                adapter_viewPager.notifyDataSetChanged();
                return true;
            } else {
                return false;
            }
        } catch (IndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Ignored while a task runs or while the service is being set up (both play_setting_ing
        // and Service_ing true).
        if (task_ing || (PlayService.play_setting_ing && PlayService.Service_ing)) return;
        switch (v.getId()) {
            case R.id.play:
                // Also ignored while the progress bar is visible, that is between change_card(0)
                // and change_card(1).
                if (task_ing || progressbar_play.getVisibility() == View.VISIBLE) return;
                // An index at or past the end of the service list, for example 5 with five words
                // after swiping onto the sentinel card, wraps to 0 and is persisted before
                // playback starts.
                if (PlayService.play_current_select_card >= PlayService.plist_play_service.size()) {
                    PlayService.play_current_select_card = 0;
                    settings = getSharedPreferences("APP_PLAY_PREF", 0);
                    editor = settings.edit();
                    editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                    editor.commit();
                }
                // Play_state 1 is treated as playing: any other state starts playback with
                // PlayFunction mode 1, but only when permission_check_one returns 1 for both
                // storage permissions; while playing, mode 2 is sent.
                if (PlayService.Play_state != 1) {
                    if (UtilsFunction.permission_check_one(Manifest.permission.WRITE_EXTERNAL_STORAGE) == 1 && UtilsFunction.permission_check_one(Manifest.permission.READ_EXTERNAL_STORAGE) == 1) {
                        new PlayFunction(ActivityPlayLockScreen.this, 1, -99, true);
                    } else {
                        Toast.makeText(ActivityPlayLockScreen.this, this.permission_info, Toast.LENGTH_LONG).show();
                    }
                } else {
                    new PlayFunction(ActivityPlayLockScreen.this, 2, -99, true);
                }

                break;
            default:
                break;
        }
    }

    /**
     * update_play_lock_screen_inside is set before a reload from the last card so the adapter is
     * updated in place and onPageSelected ignores the resulting page moves; bookmark_view_change
     * makes the reload hand off to mHandlerBookmarkChange.
     */
    boolean is_last_card = false, update_play_lock_screen_inside = false, bookmark_view_change = false;

    /**
     * Runs on unlock: sends the current items and bookmark_change to
     * UtilsFunction.modify_play_bookmark_common in the background, then reads a result code at
     * index 0 and a message at index 1.
     */
    class BookMarkServerTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            task_ing = true;
            // Any exception from showing the dialog is swallowed so the task still runs.
            try {
                if (pDialog != null) {
                    if (!pDialog.isShowing() && !isFinishing()) {
                        pDialog.show();
                    }
                }
            } catch (IllegalArgumentException ignore) {
            } catch (Exception ignore) {
            } finally {
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {

            ArrayList<ActivityPlay.PersonPlay> items = null;
            // items stays null if the list has not loaded yet; modify_play_bookmark_common
            // receives that null.
            if (adapter_viewPager != null) items = adapter_viewPager.getItemAll();

            return UtilsFunction.modify_play_bookmark_common(items, bookmark_change);
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {
            try {
                if (pDialog != null) {
                    if (pDialog.isShowing() && !isFinishing()) {
                        pDialog.dismiss();
                    }
                }
            } catch (IllegalArgumentException ignore) {
            } catch (Exception ignore) {
            } finally {
            }
            // task_ing is cleared before the result is handled, so input works again even when the
            // activity stays open.
            task_ing = false;
            if (result_data != null) {
                int result_code = (int) result_data.get(0);
                String reason_fail = (String) result_data.get(1);
                // Only codes 1, 99 and 3 close the lock screen: 99 first shows a toast that
                // logging in lets bookmarks be saved, 3 first shows the returned message. Codes 66
                // and 77 do nothing, -88 shows the message from http_connect_error, and every
                // other code except -99, as well as a null result, is passed to result_error.
                if (result_code == 1 || result_code == 99) {
                    if (result_code == 99)
                        Toast.makeText(ActivityPlayLockScreen.this, "로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT).show();
                    backfun();
                } else if (result_code == 3) {
                    Toast.makeText(ActivityPlayLockScreen.this, reason_fail, Toast.LENGTH_SHORT).show();
                    backfun();
                } else if (result_code == 66 || result_code == 77) {
                } else if (result_code == -88) {
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityPlayLockScreen", this.getClass().getSimpleName());
                    int type = (int) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);
                    Toast.makeText(ActivityPlayLockScreen.this, http_error_msg, Toast.LENGTH_SHORT).show();
                } else {
                    if (result_code != -99)
                        UtilsFunction.result_error(Integer.toString(result_code), "ActivityPlayLockScreen", this.getClass().getSimpleName());
                }
            } else {
                UtilsFunction.result_error("null", "ActivityPlayLockScreen", this.getClass().getSimpleName());
            }
            super.onPostExecute(result_data);
        }
    }

    /**
     * Closing goes through finish, so onDestroy still notifies ActivityPlay.
     */
    void backfun() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared first so code reached from ActivityPlay below sees the lock screen as gone.
        mContext = null;
        // When ActivityPlay is alive it leaves its loading state through change_card(1, true) and
        // reloads with re_data if update_play was set, which the bookmark task and the last-card
        // buttons do.
        if (ActivityPlay.mContext != null) {
            ((ActivityPlay) ActivityPlay.mContext).change_card(1, true);
            if (ActivityPlay.update_play) {
                ((ActivityPlay) ActivityPlay.mContext).re_data();
            }
        }
    }

    /**
     * Steps back one card. While playing (Service_ing and Play_state 1) it sends PlayFunction mode
     * 3, or mode 5 with the list size as target when already at card 0. Otherwise it only
     * decrements the index, never below 0, and persists it.
     */
    void PreStart() {

        // Input during a running task is dropped, but the pager has already moved, so the page and
        // the service index can disagree until the next sync.
        if (task_ing) return;

        if (PlayService.Service_ing && PlayService.Play_state == 1) {
            if (PlayService.play_current_select_card != 0) {
                new PlayFunction(ActivityPlayLockScreen.this, 3, -99, false);
            } else {
                new PlayFunction(ActivityPlayLockScreen.this, 5, PlayService.plist_play_service.size(), false);
            }
        } else {
            if (PlayService.play_current_select_card != 0) {
                PlayService.play_current_select_card--;
                settings = getSharedPreferences("APP_PLAY_PREF", 0);
                editor = settings.edit();
                editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                editor.commit();
            }
        }
    }

    /**
     * Steps forward one card. While playing, mode 4 is sent before the last word; at the last word
     * the index is incremented past the end and mode 0 is sent. Example: size 5, index 4 becomes
     * 5.
     */
    void NextStart() {

        if (task_ing) return;

        if (PlayService.Service_ing && PlayService.Play_state == 1) {

            if (PlayService.play_current_select_card < (PlayService.plist_play_service.size() - 1)) {
                new PlayFunction(ActivityPlayLockScreen.this, 4, -99, false);
            } else {
                PlayService.play_current_select_card++;
                new PlayFunction(ActivityPlayLockScreen.this, 0, -99, false);
            }
        } else {
            // When not playing the index is incremented with no upper bound, so it can reach the
            // sentinel position equal to the list size; onClick wraps any such index to 0 before
            // playing.
            PlayService.play_current_select_card++;
            settings = getSharedPreferences("APP_PLAY_PREF", 0);
            editor = settings.edit();
            editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
            editor.commit();
        }
    }

    /**
     * Back is routed to PlayFunction mode 9 instead of the default finish, volume keys move the
     * music stream with the system volume UI, and returning true consumes every key, including
     * ones with no case here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                new PlayFunction(ActivityPlayLockScreen.this, 9, -99, false);
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Posted 100 ms after a reload started from the last card. It resets the index to 0 and
     * persists it. what 0 only moves the pager to the first card; any other value refreshes
     * PlayService info and restarts playback, with mode 5 and target 1 (index 0 plus 1) if
     * playing, else mode 1.
     */
    Handler mHandlerBookmarkChange = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PlayService.play_current_select_card = 0;
            settings = getSharedPreferences("APP_PLAY_PREF", 0);
            editor = settings.edit();
            editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
            editor.commit();
            if (msg.what == 0) {
                lastPage = PlayService.play_current_select_card;
                mPager.setCurrentItem(lastPage, true);
            } else {
                if (PlayService.mContext != null) ((PlayService) PlayService.mContext).play_service_info_update();
                if (PlayService.Play_state == 1) {
                    new PlayFunction(ActivityPlayLockScreen.this, 5, PlayService.play_current_select_card + 1, true);
                } else {
                    new PlayFunction(ActivityPlayLockScreen.this, 1, -99, true);
                }
            }
            // Drops any other queued message with the same what, so repeated posts do not restart
            // playback twice.
            mHandlerBookmarkChange.removeMessages(msg.what);
        }
    };

    /**
     * Loads the play list from the local database on a background thread and binds it to the pager
     * on the UI thread; it serves the first load and reloads started from the last card.
     */
    class PlayListNowPlayingTask extends AsyncTask<Void, Void, ArrayList<ActivityPlay.PersonPlay>> {
        @Override
        protected void onPreExecute() {
            task_ing = true;
            try {
                if (pDialog != null) {
                    if (!pDialog.isShowing() && !isFinishing()) {
                        pDialog.show();
                    }
                }
            } catch (IllegalArgumentException ignore) {
            } catch (Exception ignore) {
            } finally {
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<ActivityPlay.PersonPlay> doInBackground(Void... params) {
            ArrayList<ActivityPlay.PersonPlay> items = new ArrayList<>();
            // Reset before counting, since instantiateItem reads it to decide whether the last
            // card offers its second option.
            BookMarkCount = 0;
            MyWordDb mMyWordDbManager = new MyWordDb(ActivityPlayLockScreen.this);
            // The order of this list is load-bearing: the code below reads columns by index (0 is
            // _id, 14 is bookmark, 19 is create_type) in the order the PersonPlay constructor
            // expects them.
            ArrayList<String> columnArray = new ArrayList<>();
            columnArray.clear();
            columnArray.add("_id");
            columnArray.add("deck_no");
            columnArray.add("chapter_no");
            columnArray.add("word_no");
            columnArray.add("word_name");
            columnArray.add("word_solution");
            columnArray.add("word_pronunciation");
            columnArray.add("word_image_thumbnail_url");
            columnArray.add("word_image_basic_url");
            columnArray.add("word_sound_url");
            columnArray.add("is_sdcard_sound");
            columnArray.add("speaker_no_all");
            columnArray.add("speaker_no_select");
            columnArray.add("is_right");
            columnArray.add("bookmark");
            columnArray.add("group_no");
            columnArray.add("download_no");
            columnArray.add("language1");
            columnArray.add("language2");
            columnArray.add("create_type");

            int tmp_bookmark;
            String table_name;

            // Shuffle play reads the play_shuffle table; otherwise the play table.
            if (ActivityPlay.is_shuffle_play) {
                table_name = "play_shuffle";
            } else {
                table_name = "play";
            }

            List<Bundle> bundles_word_play;

            // Bookmark play keeps only rows with bookmark=1, so every loaded word counts toward
            // BookMarkCount.
            if (ActivityPlay.is_bookmark_play) {
                bundles_word_play = mMyWordDbManager.getDataFromDB(table_name, columnArray, "_id>=0 AND bookmark=1");
            } else {
                bundles_word_play = mMyWordDbManager.getDataFromDB(table_name, columnArray, "_id>=0");
            }

            int total_count = bundles_word_play.size();
            for (int i = 0; i < total_count; i++) {
                // Numeric columns must hold integer text; Integer.parseInt throws
                // NumberFormatException for null or other text.
                tmp_bookmark = Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(14)));
                if (tmp_bookmark == 1) BookMarkCount++;

                ActivityPlay.PersonPlay p = new ActivityPlay.PersonPlay(Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(0))), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(1))), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(2))), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(3))), bundles_word_play.get(i).getString(columnArray.get(4)), bundles_word_play.get(i).getString(columnArray.get(5)), bundles_word_play.get(i).getString(columnArray.get(6)), bundles_word_play.get(i).getString(columnArray.get(7)), bundles_word_play.get(i).getString(columnArray.get(8)), bundles_word_play.get(i).getString(columnArray.get(9)), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(10))), bundles_word_play.get(i).getString(columnArray.get(11)), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(12))), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(13))), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(14))), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(15))), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(16))), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(17))), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(18))), Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(19))), true);
                items.add(p);
            }

            mMyWordDbManager.close();

            // A sentinel card with -99 ids and empty strings is always appended last, so the list
            // never has fewer than one item and the final page is drawn as the end-of-list card.
            ActivityPlay.PersonPlay p = new ActivityPlay.PersonPlay(-99, -99, -99, -99, "", "", "", "", "", "", -99, "", -99, -99, -99, -99, -99, -99, -99, -99, true);
            items.add(p);

            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<ActivityPlay.PersonPlay> result_items) {
            try {
                if (pDialog != null) {
                    if (pDialog.isShowing() && !isFinishing()) {
                        pDialog.dismiss();
                    }
                }
            } catch (IllegalArgumentException ignore) {
            } catch (Exception ignore) {
            } finally {
            }

            if (result_items != null && result_items.size() != 0) {
                // The first load creates the adapter; a reload from the last card swaps the list
                // into the existing adapter.
                if (!update_play_lock_screen_inside) {
                    adapter_viewPager = new FragmentStatePagerAdapter(ActivityPlayLockScreen.this, result_items);
                    mPager.setAdapter(adapter_viewPager);
                } else {
                    if (adapter_viewPager != null) adapter_viewPager.updateItems(result_items);
                }
            }


            // After a reload from the last card, play resumes according to the state captured when
            // the last card was reached if we are on it, else the current state; the result
            // becomes the handler's what, 1 meaning play.
            if (bookmark_view_change) {
                int is_play = 0;
                if (is_last_card) {
                    if (last_card_play_state == 1) is_play = 1;
                } else {
                    if (PlayService.Play_state == 1) is_play = 1;
                }
                mHandlerBookmarkChange.sendEmptyMessageDelayed(is_play, 100);
            } else {
                // Otherwise the pager jumps to the service's current card, with lastPage set first
                // so onPageSelected takes no step.
                lastPage = PlayService.play_current_select_card;
                mPager.setCurrentItem(lastPage, true);
            }

            // Flags are cleared after every load; first_start false enables the flip animation
            // from now on.
            update_play_lock_screen_inside = false;
            bookmark_view_change = false;
            first_start = false;
            // task_ing is cleared last, after the pager has been set, so input stays blocked
            // during binding.
            task_ing = false;

            super.onPostExecute(result_items);
        }
    }

    /**
     * Toggles the bookmark on the card whose position is passed as the only parameter, in the
     * in-memory list and in the database, then redraws the pager.
     */
    class bookmark extends AsyncTask<Integer, Void, ArrayList<ActivityPlay.PersonPlay>> {

        @Override
        protected void onPreExecute() {
            task_ing = true;
            try {
                if (pDialog != null) {
                    if (!pDialog.isShowing() && !isFinishing()) {
                        pDialog.show();
                    }
                }
            } catch (IllegalArgumentException ignore) {
            } catch (Exception ignore) {
            } finally {
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<ActivityPlay.PersonPlay> doInBackground(Integer... params) {
            int get_tag = params[0], tmp_deck_no;
            ArrayList<ActivityPlay.PersonPlay> items = new ArrayList<>();

            // getItemAll returns the adapter's own list, so the bookmark changes below alter the
            // displayed items directly.
            if (adapter_viewPager != null) items = adapter_viewPager.getItemAll();

            MyWordDb mMyWordDbManager = new MyWordDb(ActivityPlayLockScreen.this);
            mMyWordDbManager.tbReCreate_if_exist("bookmark");
            mMyWordDbManager.tbReCreate_if_exist("bookmark_index");
            // ActivityPlay.update_play makes onDestroy call re_data; bookmark_change is sent to
            // the server on unlock; bookmark_selcet_flag keeps the next rebuilt card from running
            // the flip animation.
            ActivityWordList.update_myword_wordlist = true;
            FragmentMenuMyWord.UpdateMenuMyWord = true;
            ActivityPlay.update_play = true;
            bookmark_change = true;
            bookmark_selcet_flag = true;

            // For the two download action types the deck number comes from
            // FragmentShareChapterList; otherwise from the card itself.
            if ("download".equals(ActivityWordList.action_type) || "tab_download".equals(ActivityWordList.action_type)) {
                tmp_deck_no = FragmentShareChapterList.select_is_my_word_deck_no;
            } else {
                tmp_deck_no = items.get(get_tag).deck_no;
            }

            // 0 becomes 1 and a bookmark row is inserted from the card's fields; any other value
            // becomes 0 and the matching bookmark row is deleted by download_no, group_no,
            // chapter_no, word_no and create_type.
            if (items.get(get_tag).bookmark == 0) {
                items.get(get_tag).bookmark = 1;
                HashMap<String, Object> bookmark_info = new HashMap<String, Object>();
                bookmark_info.put("group_no", items.get(get_tag).group_no);
                bookmark_info.put("download_no", items.get(get_tag).download_no);
                bookmark_info.put("chapter_no", items.get(get_tag).chapter_no);
                bookmark_info.put("word_no", items.get(get_tag).word_no);
                bookmark_info.put("word_name", items.get(get_tag).word_name);
                bookmark_info.put("word_solution", items.get(get_tag).word_solution);
                bookmark_info.put("word_pronunciation", items.get(get_tag).word_pronunciation);
                bookmark_info.put("word_image_thumbnail_url", items.get(get_tag).word_image_thumbnail_url);
                bookmark_info.put("word_image_basic_url", items.get(get_tag).word_image_basic_url);
                bookmark_info.put("word_sound_url", items.get(get_tag).word_sound_url);
                bookmark_info.put("is_sdcard_sound", items.get(get_tag).is_sdcard_sound);
                bookmark_info.put("is_right", items.get(get_tag).is_right);
                bookmark_info.put("bookmark", items.get(get_tag).bookmark);
                bookmark_info.put("create_type", items.get(get_tag).create_type);
                mMyWordDbManager.QuaryInitInsertMyWordBookMark(bookmark_info);
            } else {
                items.get(get_tag).bookmark = 0;
                mMyWordDbManager.deleteDataFromDB("bookmark", "download_no=" + items.get(get_tag).download_no + " AND group_no=" + items.get(get_tag).group_no + " AND chapter_no=" + items.get(get_tag).chapter_no + " AND word_no=" + items.get(get_tag).word_no + " AND create_type=" + items.get(get_tag).create_type);
            }

            // The word table is updated only for a deck number other than -99; the play table is
            // always updated so a later reload shows the new flag.
            if (tmp_deck_no != -99) mMyWordDbManager.updateDataFromDB("word", "bookmark=" + items.get(get_tag).bookmark + " where deck_no =" + tmp_deck_no + " AND chapter_no=" + items.get(get_tag).chapter_no + " AND word_no=" + items.get(get_tag).word_no);
            mMyWordDbManager.updateDataFromDB("play", "bookmark=" + items.get(get_tag).bookmark + " where download_no =" + items.get(get_tag).download_no + " AND group_no=" + items.get(get_tag).group_no + " AND chapter_no=" + items.get(get_tag).chapter_no + " AND word_no=" + items.get(get_tag).word_no + " AND create_type=" + items.get(get_tag).create_type);

            mMyWordDbManager.close();

            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<ActivityPlay.PersonPlay> result_items) {
            task_ing = false;
            try {
                if (pDialog != null) {
                    if (pDialog.isShowing() && !isFinishing()) {
                        pDialog.dismiss();
                    }
                }
            } catch (IllegalArgumentException ignore) {
            } catch (Exception ignore) {
            } finally {
            }
            // The same list, already changed in the background, is handed back so the adapter
            // rebuilds every page with the new bookmark icon.
            if (adapter_viewPager != null) adapter_viewPager.updateItems(result_items);
            super.onPostExecute(result_items);
        }
    }

    /**
     * bookmark_selcet_flag is cleared after the first word page is built; first_start stays true
     * until the first load finishes, so the initial render never animates.
     */
    boolean bookmark_selcet_flag = true, first_start = true;

    /**
     * Builds one card view per PersonPlay and adds it directly to the ViewPager; the sentinel item
     * becomes the end-of-list card with restart options.
     */
    public class FragmentStatePagerAdapter extends PagerAdapter {

        private ArrayList<ActivityPlay.PersonPlay> items;
        private LayoutInflater mInflater;
        private final Context context;
        String image_url = "";

        public FragmentStatePagerAdapter(Activity context, ArrayList<ActivityPlay.PersonPlay> items) {
            this.context = context;
            this.mInflater = context.getLayoutInflater();
            this.items = items;
        }

        /**
         * Replaces the list reference and rebuilds all pages.
         */
        public void updateItems(ArrayList<ActivityPlay.PersonPlay> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Returns the live list itself, not a copy.
         */
        public ArrayList<ActivityPlay.PersonPlay> getItemAll() {
            return items;
        }

        public ActivityPlay.PersonPlay getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * POSITION_NONE makes every notifyDataSetChanged destroy and recreate all live pages,
         * which is how flips and bookmark icons are redrawn.
         */
        @Override
        public int getItemPosition(Object item) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup pager, final int position) {
            // Inflated without a parent; the view is added to the pager at the end of this method.
            View pagerView = mInflater.inflate(R.layout.main_play_event, null);
            ImageView image_Bookmark = (ImageView) pagerView.findViewById(R.id.image_Bookmark);
            ImageView word_image_play = (ImageView) pagerView.findViewById(R.id.word_image_play);

            TextView word_pronunciation = (TextView) pagerView.findViewById(R.id.word_pronunciation);
            TextView word_name = (TextView) pagerView.findViewById(R.id.word_name);
            TextView word_solution = (TextView) pagerView.findViewById(R.id.word_solution);
            TextView word_solution_back = (TextView) pagerView.findViewById(R.id.word_solution_back);
            TextView word_pronunciation_back = (TextView) pagerView.findViewById(R.id.word_pronunciation_back);

            RelativeLayout layout = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_All);
            RelativeLayout RelativeLayoutPlay_word = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_word);
            RelativeLayout RelativeLayoutPlay_Last_Card = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card);
            RelativeLayout RelativeLayoutPlay_Last_Card_Info_1 = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card_Info_1);
            RelativeLayout RelativeLayoutPlay_Last_Card_Info_2 = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card_Info_2);

            RelativeLayout RelativeLayout_image = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_image);
            RelativeLayout RelativeLayoutPlay_word_2_1 = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_word_2_1);
            ImageView line1_word_2 = (ImageView) pagerView.findViewById(R.id.line1_word_2);
            ImageView line2_word_2 = (ImageView) pagerView.findViewById(R.id.line2_word_2);
            ImageView line1_word_2_over = (ImageView) pagerView.findViewById(R.id.line1_word_2_over);
            ImageView line2_word_2_over = (ImageView) pagerView.findViewById(R.id.line2_word_2_over);

            // All four divider lines are set to the transparent colour.
            line1_word_2.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
            line2_word_2.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
            line1_word_2_over.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
            line2_word_2_over.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));

            // End-of-list card: the bookmark button is hidden, and the second option appears only
            // when some loaded word is bookmarked and the list was not opened through the bookmark
            // action.
            if (items.get(position).id == -99) {
                RelativeLayoutPlay_Last_Card.setVisibility(View.VISIBLE);
                image_Bookmark.setVisibility(View.GONE);

                if (BookMarkCount > 0 && !"bookmark".equals(ActivityWordList.action_type))
                    RelativeLayoutPlay_Last_Card_Info_2.setVisibility(View.VISIBLE);
                else RelativeLayoutPlay_Last_Card_Info_2.setVisibility(View.GONE);

                RelativeLayoutPlay_Last_Card_Info_1.setTag(position);
                // Restarts from card 0 of the full list. If the full list is already playing, it
                // only resumes play that was running when the last card was reached and jumps to
                // the first page; if bookmark play is on, it switches it off and reloads through
                // PlayListNowPlayingTask, with the handler deciding on resume.
                RelativeLayoutPlay_Last_Card_Info_1.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (task_ing) return;
                        PlayService.play_current_select_card = 0;
                        lastPage = PlayService.play_current_select_card;
                        settings = getSharedPreferences("APP_PLAY_PREF", 0);
                        editor = settings.edit();
                        editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                        editor.commit();
                        if (!ActivityPlay.is_bookmark_play) {
                            if (last_card_play_state == 1 && PlayService.Play_state != 1)
                                new PlayFunction(ActivityPlayLockScreen.this, 1, -99, true);
                            mPager.setCurrentItem(PlayService.play_current_select_card, true);
                        } else {
                            ActivityPlay.update_play = true;
                            ActivityPlay.is_bookmark_play = false;
                            bookmark_view_change = true;
                            update_play_lock_screen_inside = true;
                            new PlayListNowPlayingTask().execute();
                        }
                    }
                });

                RelativeLayoutPlay_Last_Card_Info_2.setTag(position);
                // Mirror of the first option for bookmark play: restarts within the bookmark list,
                // or switches bookmark play on and reloads.
                RelativeLayoutPlay_Last_Card_Info_2.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (task_ing) return;
                        PlayService.play_current_select_card = 0;
                        lastPage = PlayService.play_current_select_card;
                        settings = getSharedPreferences("APP_PLAY_PREF", 0);
                        editor = settings.edit();
                        editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                        editor.commit();
                        if (ActivityPlay.is_bookmark_play) {
                            if (last_card_play_state == 1 && PlayService.Play_state != 1)
                                new PlayFunction(ActivityPlayLockScreen.this, 1, -99, true);
                            mPager.setCurrentItem(PlayService.play_current_select_card, true);
                        } else {
                            ActivityPlay.update_play = true;
                            ActivityPlay.is_bookmark_play = true;
                            bookmark_view_change = true;
                            update_play_lock_screen_inside = true;
                            new PlayListNowPlayingTask().execute();
                        }
                    }
                });
            } else {
                RelativeLayoutPlay_Last_Card.setVisibility(View.GONE);

                // Mode 1 puts the solution on the front view with the solution size and the word
                // name on the back with the name size; other modes keep the normal order.
                if (ActivityPlay.CARD_VIEW_MODE == 1) {
                    word_name.setTextSize(word_solution_text_size);
                    word_solution_back.setTextSize(word_name_text_size);
                    word_name.setMaxLines(getResources().getInteger(R.integer.text_max_lines_nomp3_solution));
                    word_name.setText(items.get(position).word_solution);
                    word_solution.setText(items.get(position).word_name);
                    word_solution_back.setText(items.get(position).word_name);
                    word_pronunciation_back.setText(items.get(position).word_pronunciation);
                } else {
                    word_name.setTextSize(word_name_text_size);
                    word_solution_back.setTextSize(word_solution_text_size);
                    word_name.setMaxLines(getResources().getInteger(R.integer.text_max_lines_nomp3_normal));
                    word_name.setText(items.get(position).word_name);
                    word_solution.setText(items.get(position).word_solution);
                    word_solution_back.setText(items.get(position).word_solution);
                }
                word_solution.setTextSize(word_solution_text_size);
                word_pronunciation.setTextSize(word_pronunciation_text_size);

                // Mode 2 shows name and solution together with no back side; the card tap handler
                // returns early in this mode.
                if (ActivityPlay.CARD_VIEW_MODE == 2) {

                    word_name.setVisibility(View.VISIBLE);
                    word_solution.setVisibility(View.VISIBLE);
                    word_solution_back.setVisibility(View.GONE);
                    // With an image, the text area gets weight 2.45 to leave room for it; without
                    // one, weight 4.5 and centred text.
                    if (items.get(position).word_image_basic_url.length() != 0) {
                        RelativeLayout_image.setVisibility(View.VISIBLE);
                        word_image_play.setVisibility(View.VISIBLE);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
                        lp.weight = 2.45f;
                        RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
                        RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);

                        // On this tab the image is first looked up as a local file and falls back
                        // to the URL if that file is missing; Glide shows a transparent
                        // placeholder and img_empty on error.
                        if(is_siwon_school_tab) {
                            image_url = UtilsFunction.get_sdcard_word_image(items.get(position).word_image_basic_url);
                            if(!new File(image_url).exists()) image_url = items.get(position).word_image_basic_url;
                        } else {
                            image_url = items.get(position).word_image_basic_url;
                        }

                        Glide.with(context).load(image_url).placeholder(R.color.no_color).error(R.drawable.img_empty).into(word_image_play);

                    } else {
                        RelativeLayout_image.setVisibility(View.GONE);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
                        lp.weight = 4.5f;
                        RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
                        RelativeLayoutPlay_word_2_1.setGravity(Gravity.CENTER);
                        RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);
                    }


                    if (items.get(position).word_pronunciation.length() == 0) {
                        word_pronunciation.setVisibility(View.GONE);
                    } else {
                        word_pronunciation.setVisibility(View.VISIBLE);
                        word_pronunciation.setText(items.get(position).word_pronunciation);
                    }

                } else {
                    // Modes 0 and 1 show one side at a time, chosen by is_card_front.
                    word_solution.setVisibility(View.GONE);
                    if (items.get(position).is_card_front == true) {
                        word_name.setVisibility(View.GONE);
                        word_pronunciation.setVisibility(View.GONE);
                    } else {
                        word_solution_back.setVisibility(View.GONE);
                    }

                    // The flip animation runs only on the service's current card, after the first
                    // load and when no bookmark toggle is pending; front cards run it reversed,
                    // pivoting on the screen centre.
                    if (!bookmark_selcet_flag && PlayService.play_current_select_card == position && !first_start) {
                        FlipAnimator animator = new FlipAnimator(RelativeLayoutPlay_word, RelativeLayoutPlay_word, metrics.widthPixels / 2, metrics.heightPixels / 2);
                        if (items.get(position).is_card_front == true) {
                            animator.reverse();
                        }
                        RelativeLayoutPlay_word.startAnimation(animator);
                    }

                    if (items.get(position).is_card_front == true) {
                        word_solution_back.setVisibility(View.GONE);
                        word_pronunciation_back.setVisibility(View.GONE);
                        word_name.setVisibility(View.VISIBLE);
                        word_solution.setVisibility(View.GONE);

                        if (items.get(position).word_image_basic_url.length() != 0) {
                            RelativeLayout_image.setVisibility(View.VISIBLE);
                            word_image_play.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
                            lp.weight = 2.45f;
                            RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
                            RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);

                            if(is_siwon_school_tab) {
                                image_url = UtilsFunction.get_sdcard_word_image(items.get(position).word_image_basic_url);
                                if(!new File(image_url).exists()) image_url = items.get(position).word_image_basic_url;
                            } else {
                                image_url = items.get(position).word_image_basic_url;
                            }

                            Glide.with(context).load(image_url).placeholder(R.color.no_color).error(R.drawable.img_empty).into(word_image_play);
                        } else {
                            RelativeLayout_image.setVisibility(View.GONE);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
                            lp.weight = 4.5f;
                            RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
                            RelativeLayoutPlay_word_2_1.setGravity(Gravity.CENTER);
                            RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);
                        }

                        // The front shows pronunciation only in mode 0 and only when non-empty;
                        // the back shows it only in mode 1.
                        if (ActivityPlay.CARD_VIEW_MODE == 0) {
                            if (items.get(position).word_pronunciation.length() == 0) {
                                word_pronunciation.setVisibility(View.GONE);
                            } else {
                                word_pronunciation.setVisibility(View.VISIBLE);
                                word_pronunciation.setText(items.get(position).word_pronunciation);
                            }
                        } else {
                            word_pronunciation.setVisibility(View.GONE);
                        }
                    } else {
                        word_name.setVisibility(View.GONE);
                        word_image_play.setVisibility(View.GONE);
                        word_solution.setVisibility(View.GONE);
                        word_pronunciation.setVisibility(View.GONE);
                        word_solution_back.setVisibility(View.VISIBLE);
                        if (ActivityPlay.CARD_VIEW_MODE == 1) {
                            if (items.get(position).word_pronunciation.length() == 0) {
                                word_pronunciation_back.setVisibility(View.GONE);
                            } else {
                                word_pronunciation_back.setVisibility(View.VISIBLE);
                                word_pronunciation_back.setText(items.get(position).word_pronunciation);
                            }
                        } else {
                            word_pronunciation_back.setVisibility(View.GONE);
                        }
                    }
                }
                // Cleared after the first word page is built, so only that rebuild skips the
                // animation.
                if (bookmark_selcet_flag) bookmark_selcet_flag = false;
                if (items.get(position).bookmark == 0) {
                    image_Bookmark.setBackgroundResource(R.drawable.btn_playing_bookmark_big);
                } else {
                    image_Bookmark.setBackgroundResource(R.drawable.btn_playing_bookmark_big_over);
                }
                // The tag stores the page position so the shared listener knows which card was
                // tapped.
                RelativeLayoutPlay_word.setTag(position);
                RelativeLayoutPlay_word.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (task_ing || ActivityPlay.CARD_VIEW_MODE == 2) return;
                        // Only the card the service holds as current can be flipped; the tap also
                        // resets PlayService.auto_card_open_current_time.
                        if (PlayService.play_current_select_card == (int) v.getTag()) {
                            try {
                                items.get(PlayService.play_current_select_card).is_card_front = !items.get(PlayService.play_current_select_card).is_card_front;
                                notifyDataSetChanged();
                                PlayService.auto_card_open_current_time = 0;
                            } catch (IndexOutOfBoundsException ignore) {
                            }
                        }
                    }
                });

                image_Bookmark.setTag(position);
                image_Bookmark.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        if (task_ing) return;
                        // loginNo 0 means no one is logged in; a toast is shown and the bookmark
                        // is left unchanged.
                        if (AppConst.loginNo == 0) {
                            Toast.makeText(ActivityPlayLockScreen.this, "로그인이 필요합니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            int get_tag = (int) v.getTag();
                            new bookmark().execute(get_tag);
                        }
                    }
                });
            }
            ((ViewPager) pager).addView(pagerView);
            return pagerView;
        }

        @Override
        public void destroyItem(ViewGroup pager, int position, Object view) {
            ((ViewPager) pager).removeView((View) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Works because instantiateItem returns the page view itself as the key.
            return view == obj;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores what it is given.
            return null;
        }

        @Override
        public void startUpdate(ViewGroup container) {
        }

        @Override
        public void finishUpdate(ViewGroup container) {
        }
    }
}
