/*
 * Shows word cards over the keyguard and keeps them in step with PlayService's shared card index.
 * PlayListNowPlayingTask reads rows from the local word database, appends an end card with id -99,
 * and hands the list to the inner pager adapter, which builds each page anew and keeps card state
 * on the PlayWord items. Page swipes go to preStart or nextStart, which move
 * PlayService.play_current_select_card and save it to APP_PLAY_PREF. Each AsyncTask raises the
 * static sTaskIng flag, and clicks return early while it is set. A swipe on the unlock area stores
 * the study position and finishes; onDestroy reports the current page to any open player screen.
 */
package com.obnevan.amgigorae.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityPlayLockScreenBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogWebDicPager;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.libraryCustom.FlipAnimator;
import com.obnevan.amgigorae.model.Deck.PlayWord;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.PlayFunction;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.raodevs.touchdraw.TouchDrawView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityPlayLockScreen extends BaseDataBindingAppCompatActivity<ActivityPlayLockScreenBinding> implements View.OnClickListener {
    /**
     * Set to this instance in onCreate and back to null in onDestroy, so it is non-null while a
     * lock screen instance is alive.
     */
    public static android.content.Context sContext = null;

    // ViewPager adapter
    private FragmentStatePagerAdapter adapter_viewPager;

    /**
     * Pager index last handled by onPageSelected. A new position is compared with it to choose
     * preStart or nextStart. Code that moves the pager itself sets lastPage to the target first,
     * so the resulting onPageSelected sees no change and does not step the service.
     */
    private int lastPage = 0;
    /**
     * Snapshot of PlayService.Play_state taken on each page selection, before preStart or
     * nextStart can change it. FirstMoveTask and the bookmark reload use it to return to the
     * earlier play state after a jump from the end card.
     */
    private int last_card_play_state = 0;

    /**
     * Raised in onPreExecute and lowered in onPostExecute of every task in this class. Card,
     * drawing, bookmark, dictionary and play handlers, and preStart and nextStart, return at once
     * while it is true. It is static, so it is shared by all instances.
     */
    public static boolean sTaskIng = false; //태스크 실행중

    /**
     * True until the first list load finishes. While it is true instantiateItem skips the flip
     * animation, so the opening pages appear without flipping.
     */
    private boolean first_start = true;
    /**
     * Blocks the flip animation on the next rebuild. It starts true, BookMarkServerTask sets it
     * again in the background, and instantiateItem clears it after the first word page it binds. A
     * bookmark toggle therefore redraws the icon without flipping the card.
     */
    private boolean bookmarkSelectFlag = true; //북마크선택여부
    /**
     * While true, onPageSelected ignores page changes and PlayListNowPlayingTask reuses the
     * current adapter through updateItems instead of creating a new one. onPostExecute clears it.
     */
    private boolean update_play_lock_screen_inside = false; // 잠금화면내 새로고침
    /**
     * Set by onPageSelected when the selected page is the last index, which holds the -99 end
     * card.
     */
    private boolean is_last_card = false; //마지막 카드여부
    /**
     * Makes PlayListNowPlayingTask.onPostExecute hand off to mHandlerBookmarkChange instead of
     * moving the pager to lastPage. The end card options for the full list and the bookmark list
     * set it.
     */
    private boolean bookmark_view_change = false; //북마크보기변경
    /**
     * Set by the drawing toggle so that the rebuild it triggers skips the flip animation. Cleared
     * after the next word page is bound.
     */
    private boolean mIsSelectDrawing = false; //그리기 클릭여부
    private boolean isLandscape = false; //가로모드 여부
    /**
     * Becomes true once FLAG_KEEP_SCREEN_ON is added, either in alarm mode or through
     * lockScreenOn. playOrPause calls lockScreenOn only while it is false.
     */
    private boolean isDisplayKeepOn = false; // 화면이 켜져있으면 true
    private boolean isSetInit = false; // 초기화 여부
    /**
     * Comes from the "lock_screen_view_type" extra, 0 when absent. It selects the unlock
     * behaviour, the header text, auto-play in alarm mode (2), and what isSetPlayingData returns.
     */
    private int mLockScreenViewType = 0; //1: 잠금화면 2:알람
    /**
     * Music stream volume read in setInit before the alarm volume is applied. In alarm mode the
     * volume keys overwrite it, and the unlock swipe puts it back.
     */
    private int mCurrentVolume = 0; // 알람 전 볼륨
    /**
     * Comes from the "db" extra. 0 selects the "play" table and shows the play button; any other
     * value selects "play_no_mp3" and hides the button.
     */
    private int mLockScreenDbName = 0; // 0: play 테이블, 그외: play_no_mp3
    /**
     * Counted from the loaded rows, then replaced by the count BookMarkServerTask returns. The end
     * card offers the bookmark-only option only when this is above zero.
     */
    private int BookMarkCount = 0; // 북마크 갯수
    /**
     * Shared by the load task and the bookmark task. Loading sets "play_shuffle" when the order is
     * not original. A bookmark tap resets it to "play" or "play_no_mp3" before BookMarkServerTask
     * passes it on.
     */
    private String tableName = "play"; // db table name

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    /**
     * Built once in onCreate. Every task shows and dismisses this same dialog.
     */
    private CustomProgressDialog mDialog;

    // 학습 게임 폰트 사이즈
    private float wordNameTextSize;
    /**
     * Read from TEXT_SIZE_PREF in setInit, with defaults of 28, 18, 16 and 16, and applied in dip
     * units. In card view mode 1 the name and solution sizes trade places.
     */
    private float wordSolutionTextSize;
    private float wordPronunciationTextSize;
    private float wordExampleTextSize;

    // 이미지 width/height size
    private int mImageWidthSize = 0;
    /**
     * Fixed image size for card pictures, taken from UtilsFunction.getCardImageSize for the
     * current orientation setting.
     */
    private int mImageHeightSize = 0;

    // 플립
    private View.OnClickListener flipCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // No flip while a task runs, or in card view mode 2, where term and meaning share one
            // face.
            if (sTaskIng) {
                return;
            }
            if (ActivityPlay.CARD_VIEW_MODE == 2) {
                return;
            }
            int currentPage = getBinding().pager.getCurrentItem();
            // The tag holds the page position, and only a tap on the selected page flips. The
            // negative page margin and offscreen limit keep neighbouring cards visible and
            // clickable. With page 3 selected, a tap on the peeking card tagged 4 does nothing.
            if (currentPage == (int) v.getTag()) {
                try {
                    PlayWord item = adapter_viewPager.getItem(currentPage);
                    // A card in drawing mode does not flip, so taps meant for the canvas leave the
                    // face unchanged.
                    if (item.is_drawing) {
                        return;
                    }
                    item.is_card_front = !item.is_card_front;
                    // getItemPosition returns POSITION_NONE, so this rebuilds every live page. The
                    // rebuilt current page then plays the flip animation.
                    adapter_viewPager.notifyDataSetChanged();
                    //카드자동돌리기 초기화
                    AppConst.auto_card_open_current_time = 0;
                    AppConst.auto_card_next_current_time = 0;
                } catch (Exception e) {

                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play_lock_screen;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ActivityIntro.sAppDown) {
            ActivityIntro.sAppDown = true;
        }

        Window w = getWindow();
        // Lets this window show on top of the keyguard without unlocking the device.
        w.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        // API 21 이상
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above the status bar gets a fixed colour. Outside night mode the
            // light-status-bar bit is cleared, so the bar icons are drawn light.
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.ff003b51));
            if (MyMultiDexApp.getIsNightModeEnabled()) { // 다크모드를 켜야 하는 경우
                // 다크모드이기 때문에 어두운색 아이콘을 사용할 필요없다.
            } else { // 다크모드를 꺼야 하는 경우
                // DecorView의 LIGHT_STATUS_BAR 비트를 제거한다.
                int uiOptions = w.getDecorView().getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                w.getDecorView().setSystemUiVisibility(uiOptions);
            }
        }
        sContext = this;
        mDialog = CustomProgressDialog.buildDialog(this);
        getBinding().ivPlay.setOnClickListener(this);
        // A negative margin of -55.48 dp, converted to pixels, makes neighbouring cards overlap
        // the current one. The offscreen limit of 2 keeps two pages built on each side, which is
        // why the flip and dictionary handlers check the current item.
        getBinding().pager.setPageMargin(UtilsFunction.getPixels(this, -55.48f));
        getBinding().pager.setOffscreenPageLimit(2);
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                // Page changes are ignored while the service is in its setting phase, and during
                // an in-screen reload. Programmatic page moves in those phases therefore do not
                // step the service index.
                if ((PlayService.play_setting_ing && PlayService.Service_ing) || update_play_lock_screen_inside) {
                    return;
                }
                last_card_play_state = PlayService.Play_state;
                // Only the direction counts, not the distance. From 4 to 3 calls preStart; a jump
                // from 0 to 5 still calls nextStart once.
                if (lastPage > position) { //스와이프-> 오른쪽  -> 재생 prestart
                    preStart();
                } else if (lastPage < position) { //왼쪽로 nextstart
                    nextStart();
                }
                lastPage = position;
                // The adapter's last index is the -99 end card. Reaching it sets is_last_card,
                // which the bookmark reload reads.
                if (lastPage >= adapter_viewPager.getCount() - 1) {
                    is_last_card = true;
                } else {
                    is_last_card = false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        final RelativeLayout rlUnlock = getBinding().includeUnlock.rlUnlock;
        // The array lets the anonymous listener keep the touch origin (x, y).
        final int origin[] = {-1, -1};

        rlUnlock.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The press position is stored in origin, and the icon shows its pressed drawable
                // until release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    origin[0] = (int) event.getX();
                    origin[1] = (int) event.getY();
                    getBinding().includeUnlock.ivUnlock.setBackgroundResource(R.drawable.btn_player_unlock_p);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int deltaX = ((int) event.getX()) - origin[0];
                    int deltaY = ((int) event.getY()) - origin[1];
                    getBinding().includeUnlock.ivUnlock.setBackgroundResource(R.drawable.btn_player_unlock_n);
                    // The unlock fires when the move exceeds (size / 10) * 2 pixels along either
                    // axis, in either direction. Integer division rounds down first. A width of
                    // 509 gives 50 * 2 = 100, so a horizontal move of 101 px unlocks and 100 px
                    // does not.
                    if (deltaX > (v.getWidth() / 10) * 2 || deltaY > (v.getHeight() / 10) * 2 || -deltaX > (v.getWidth() / 10) * 2 || -deltaY > (v.getHeight() / 10) * 2) {
                        // Types 0 and 1 save the study position; SaveFinishTask then finishes the
                        // activity. While any task runs the swipe does nothing.
                        if (mLockScreenViewType == 0 || mLockScreenViewType == 1) {
                            if (!sTaskIng) {
                                new SaveFinishTask().execute();
                            }
                        } else { //알람
                            // 현재 볼륨을 다시 덮어 씌움
                            setVolume(mCurrentVolume);
                            if (PlayService.Play_state == 1) {
                                playOrPause();
                            }
                            finish();
                        }
                    }
                    // Only the x origin is reset; the next ACTION_DOWN overwrites both values
                    // anyway.
                    origin[0] = -1;
                }
                // Every event on the unlock area is consumed, so it does not reach the views
                // below.
                return true;
            }
        });

        // ivProgress consumes all touches. While changeCard(0) shows it, it stops taps from
        // reaching the pager.
        getBinding().ivProgress.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The first load also runs setInit, from its onPreExecute.
        new PlayListNowPlayingTask().execute();
    }

    /**
     * Pager adapter over PlayWord items. It inflates a fresh page for each position and recycles
     * none. Flip, drawing and bookmark state live on the items, and getItemPosition returns
     * POSITION_NONE, so notifyDataSetChanged redraws every live page from that state. The -99 item
     * gets the end card layout with its navigation options.
     */
    public class FragmentStatePagerAdapter extends PagerAdapter {
        private LayoutInflater mInflater;
        private ArrayList<PlayWord> items;
        private RequestManager glide;
        private Context context;
        /**
         * Both flags are read once, when the adapter is built. A change to night mode or to the
         * tab setting takes effect only with a new adapter.
         */
        private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();
        private boolean isSiwonSchoolTab = UtilsFunction.isSiwonSchoolTab();

        /**
         * Scratch field. Each image bind writes the chosen URL here before loading it.
         */
        private String imageUrl = "";
        private HashMap<String, Integer> infoDisplay;
        /**
         * Screen size from UtilsFunction.getDisplay. Half of each value is the pivot of the flip
         * animation.
         */
        private int mWidth, mHeight;

        public FragmentStatePagerAdapter(Activity activity, ArrayList<PlayWord> items, RequestManager glide) { //생성자
            this.context = activity;
            this.glide = glide;
            mInflater = activity.getLayoutInflater();
            this.items = items;

            //화면 폭 얻기
            infoDisplay = UtilsFunction.getDisplay(activity);
            mWidth = infoDisplay.get("width");
            mHeight = infoDisplay.get("height");
        }

        /**
         * Swaps in a new list reference and rebuilds the pages. The in-place reload after a
         * bookmark mode change uses it.
         */
        public void updateItems(ArrayList<PlayWord> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<PlayWord> getItemAll() {
            return this.items;
        }

        public PlayWord getItem(int position) {
            return this.items.get(position);
        }

        public int getItemPosition(Object object) {
            // Every page counts as changed, so each notifyDataSetChanged destroys and
            // re-instantiates all live pages.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Includes the end card, so a load with no word rows still has one page.
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup pager, final int position) {
            try {
                // The page is inflated with no parent and added to the pager at the end of this
                // method.
                View itemView = mInflater.inflate(R.layout.pager_play, null);
                final ImageView image_Bookmark = (ImageView) itemView.findViewById(R.id.image_Bookmark);
                final ImageView imageView = (ImageView) itemView.findViewById(R.id.word_image_play); // 이미지
                final TextView text_pronunciation = (TextView) itemView.findViewById(R.id.word_pronunciation);
                final TextView text_name = (TextView) itemView.findViewById(R.id.word_name);
                final TextView text_solution = (TextView) itemView.findViewById(R.id.word_solution);
                final TextView word_example = (TextView) itemView.findViewById(R.id.word_example);
                final TextView word_example_read = (TextView) itemView.findViewById(R.id.word_example_read);
                final TextView word_solution_back = (TextView) itemView.findViewById(R.id.word_solution_back);
                final TextView word_pronunciation_back = (TextView) itemView.findViewById(R.id.word_pronunciation_back);
                final TextView word_example_back = (TextView) itemView.findViewById(R.id.word_example_back);
                final TextView word_example_read_back = (TextView) itemView.findViewById(R.id.word_example_read_back);
                final RelativeLayout rl_card = (RelativeLayout) itemView.findViewById(R.id.rl_card);
                final RelativeLayout RelativeLayoutPlay_word_1 = (RelativeLayout) itemView.findViewById(R.id.RelativeLayoutPlay_word_1);
                final RelativeLayout naverDic_layout = (RelativeLayout) itemView.findViewById(R.id.RelativeLayout_naver_dic);

                final RelativeLayout RelativeLayoutPlay_Last_Card = (RelativeLayout) itemView.findViewById(R.id.RelativeLayoutPlay_Last_Card); // 마지막 카드.
                final TextView tv_last_card_1 = (TextView) itemView.findViewById(R.id.tv_last_card_1); //처음 으로 가기
                final TextView tv_last_card_2 = (TextView) itemView.findViewById(R.id.tv_last_card_2); //북마크 단어만 공부 하기
                final TextView tv_last_card_4 = (TextView) itemView.findViewById(R.id.tv_last_card_4);

                final RelativeLayout RelativeLayout_image = (RelativeLayout) itemView.findViewById(R.id.RelativeLayout_image); //이미지
                final ImageView line1_word_2 = (ImageView) itemView.findViewById(R.id.line1_word_2); // 선
                final ImageView line2_word_2 = (ImageView) itemView.findViewById(R.id.line2_word_2); // 선
                final RelativeLayout rl_front_word = (RelativeLayout) itemView.findViewById(R.id.rl_front_word); // 앞면 프레임
                final RelativeLayout rl_back_word = (RelativeLayout) itemView.findViewById(R.id.rl_back_word); // 뒷면 프레임
                final LinearLayout ll_front = (LinearLayout) itemView.findViewById(R.id.ll_front); // 앞면
                final NestedScrollView nsv_front_word = (NestedScrollView) itemView.findViewById(R.id.nsv_front_word); // 앞면 스크롤뷰
                final NestedScrollView nsv_back_word = (NestedScrollView) itemView.findViewById(R.id.nsv_back_word); // 뒷면 스크롤뷰
                final RelativeLayout rl_paint_view = (RelativeLayout) itemView.findViewById(R.id.rl_paint_view); // 그림판
                final TextView tv_word_name_paint = (TextView) itemView.findViewById(R.id.tv_word_name_paint); //그리기 단어
                final ImageView iv_drawing = (ImageView) itemView.findViewById(R.id.iv_drawing); // 그리기 버튼
                final ImageView iv_eraser = (ImageView) itemView.findViewById(R.id.iv_eraser); // 지우기 버튼
                final TextView tv_drawing_word = (TextView) itemView.findViewById(R.id.tv_drawing_word); //그리기 단어 버튼
                final TouchDrawView canvas_view = (TouchDrawView) itemView.findViewById(R.id.canvas_view); // 그림판

                canvas_view.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
                canvas_view.setPaintColor(ContextCompat.getColor(context, R.color.text_main));

                line1_word_2.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
                line2_word_2.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));

                // The dictionary button is fixed at the bottom left: wrap-content width, 42 dp
                // high, 12 dp left and 8 dp bottom margins. Its padding of 8 is in raw pixels, not
                // dp.
                RelativeLayout.LayoutParams button_lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UtilsFunction.getPixels(context, 42));
                button_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                button_lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                button_lp.leftMargin = UtilsFunction.getPixels(context, 12);
                button_lp.bottomMargin = UtilsFunction.getPixels(context, 8);
                naverDic_layout.setLayoutParams(button_lp);
                naverDic_layout.setPadding(8, 0, 8, 0);

                // In night mode the card background is multiplied by a dark grey, which darkens
                // it.
                if (isNightModeEnabled) { // 다크모드를 켜야 하는 경우
                    RelativeLayoutPlay_word_1.getBackground().setColorFilter(Color.parseColor("#282828"), PorterDuff.Mode.MULTIPLY);
                }

                // In landscape the image and text columns of the front face sit side by side;
                // otherwise they are stacked.
                if (isLandscape) { //가로모드
                    ll_front.setOrientation(LinearLayout.HORIZONTAL);
                } else {
                    ll_front.setOrientation(LinearLayout.VERTICAL);
                }

                //마지막 카드
                if (items.get(position).id == -99) {
                    RelativeLayoutPlay_Last_Card.setVisibility(View.VISIBLE);
                    image_Bookmark.setVisibility(View.GONE);

                    tv_last_card_4.setVisibility(View.GONE);
                    //북마크 단어 아닌 경우만
                    if (BookMarkCount > 0 && !ActivityWordList.sActionType.equals("bookmark")) {
                        tv_last_card_2.setVisibility(View.VISIBLE);
                    } else {
                        tv_last_card_2.setVisibility(View.GONE);
                    }
                    tv_last_card_1.setTag(position);
                    // Go back to the start. In full-list mode FirstMoveTask only resets the faces
                    // and jumps. In bookmark mode the task switches to the full list, flags the
                    // player screens to refresh, and reloads in place.
                    tv_last_card_1.setOnClickListener(new View.OnClickListener() { //처음으로 가기
                        @Override
                        public void onClick(View v) {
                            if (sTaskIng) {
                                return;
                            }
                            // lastPage is set to 0 before the pager moves to page 0, so the page
                            // change is not read as a step backwards.
                            lastPage = 0;

                            // The service index is only written for the types isSetPlayingData
                            // allows. This keeps alarm and non-zero db screens from moving it.
                            if (isSetPlayingData()) {
                                PlayService.play_current_select_card = lastPage;
                                settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
                                editor = settings.edit();
                                editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                                editor.commit();
                            }

                            if (!ActivityPlay.sIsBookmarkPlay) { //빠른
                                new FirstMoveTask().execute();
                            } else {
                                //북마크 리스트 갱신
                                ActivityPlay.sUpdate = true;
                                ActivityPlayNoMp3.sUpdate = true;
                                ActivityPlay.sIsBookmarkPlay = false;
                                bookmark_view_change = true; // 북마크 전체보기 변경
                                update_play_lock_screen_inside = true; // 잠금화면내 새로고침 필요
                                new PlayListNowPlayingTask().execute();
                            }
                        }
                    });
                    tv_last_card_2.setTag(position);
                    // Mirror of the option above. In bookmark mode it just rewinds; otherwise it
                    // switches the query to bookmarked rows and reloads in place.
                    tv_last_card_2.setOnClickListener(new View.OnClickListener() { //북마크 단어 선택
                        @Override
                        public void onClick(View v) {
                            if (sTaskIng) {
                                return;
                            }
                            lastPage = 0;

                            if (isSetPlayingData()) {
                                PlayService.play_current_select_card = lastPage;
                                settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
                                editor = settings.edit();
                                editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                                editor.commit();
                            }

                            if (ActivityPlay.sIsBookmarkPlay) { //빠른
                                new FirstMoveTask().execute();
                            } else {
                                //북마크 리스트 갱신
                                ActivityPlay.sUpdate = true;
                                ActivityPlayNoMp3.sUpdate = true;
                                ActivityPlay.sIsBookmarkPlay = true;
                                bookmark_view_change = true; // 북마크 전체보기 변경
                                update_play_lock_screen_inside = true; // 잠금화면내 새로고침 필요
                                new PlayListNowPlayingTask().execute();
                            }
                        }
                    });
                } else {
                    RelativeLayoutPlay_Last_Card.setVisibility(View.GONE);

                    // Mode 1 swaps the roles. The solution becomes the front headline at the name
                    // size's place, with the name on the back. The back pronunciation then holds
                    // the word's own pronunciation.
                    if (ActivityPlay.CARD_VIEW_MODE == 1) { //반대로
                        text_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
                        word_solution_back.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize);
                        text_name.setText(items.get(position).getWordSolution());
                        text_solution.setText(items.get(position).getWordName());
                        word_solution_back.setText(items.get(position).getWordName());
                        word_pronunciation_back.setText(items.get(position).getWordPronunciation());
                    } else { //기본 용어
                        text_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize);
                        word_solution_back.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
                        text_name.setText(items.get(position).getWordName());
                        text_solution.setText(items.get(position).getWordSolution());
                        word_solution_back.setText(items.get(position).getWordSolution());
                    }
                    word_example.setText(items.get(position).getWordExample());
                    word_example_back.setText(items.get(position).getWordExample());
                    word_example_read.setText(items.get(position).getWordExampleRead());
                    word_example_read_back.setText(items.get(position).getWordExampleRead());

                    text_solution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
                    text_pronunciation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
                    word_pronunciation_back.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
                    word_example.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
                    word_example_read.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
                    word_example_back.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
                    word_example_read_back.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);

                    // Mode 2 shows one face with term, meaning, optional image, pronunciation and
                    // examples together. The back scroll view stays hidden.
                    if (ActivityPlay.CARD_VIEW_MODE == 2) {
                        ll_front.setVisibility(View.VISIBLE);
                        nsv_back_word.setVisibility(View.GONE);
                        text_name.setVisibility(View.VISIBLE);
                        text_solution.setVisibility(View.VISIBLE);
                        if (ActivityPlay.sIsCardExample) {
                            // Each example line is shown only if the setting is on and its text is
                            // non-empty.
                            if (items.get(position).getWordExample().length() == 0) {
                                word_example.setVisibility(View.GONE);
                            } else {
                                word_example.setVisibility(View.VISIBLE);
                            }
                            if (items.get(position).getWordExampleRead().length() == 0) {
                                word_example_read.setVisibility(View.GONE);
                            } else {
                                word_example_read.setVisibility(View.VISIBLE);
                            }
                        } else {
                            word_example.setVisibility(View.GONE);
                            word_example_read.setVisibility(View.GONE);
                        }

                        word_solution_back.setVisibility(View.GONE);
                        word_example_back.setVisibility(View.GONE);
                        word_example_read_back.setVisibility(View.GONE);

                        if (ActivityPlay.sIsCardImage) {
                            // With an image, the front text scroll view takes weight 5.8 and
                            // leaves room for the picture. Without one it takes 10.0 and the text
                            // is centred.
                            if (items.get(position).getWordImageBasicUrl().length() != 0) {
                                RelativeLayout_image.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams iv_lp = new RelativeLayout.LayoutParams(mImageWidthSize, mImageHeightSize);
                                iv_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                imageView.setLayoutParams(iv_lp);
                                imageView.setVisibility(View.VISIBLE);

                                LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) nsv_front_word.getLayoutParams();
                                lparams.weight = 5.8f;
                                nsv_front_word.setLayoutParams(lparams);

                                if (isLandscape) { // 가로 보기
                                    rl_front_word.setGravity(Gravity.CENTER_VERTICAL);
                                } else { // 세로 보기
                                    rl_front_word.setGravity(Gravity.CENTER_HORIZONTAL);
                                }
                                rl_front_word.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);
                                // When the tab flag is set, a local file from getSdcardWordImage
                                // is preferred. If that file does not exist, the stored URL is
                                // used.
                                if (isSiwonSchoolTab) {
                                    imageUrl = UtilsFunction.getSdcardWordImage(context, items.get(position).getWordImageBasicUrl());
                                    File f = new File(imageUrl);
                                    if (!f.exists()) {
                                        imageUrl = items.get(position).getWordImageBasicUrl();
                                    }
                                } else {
                                    imageUrl = items.get(position).getWordImageBasicUrl();
                                }
                                try {
                                    // The placeholder is the transparent colour, and a failed load
                                    // shows img_empty.
                                    glide.load(imageUrl)
                                            .apply(new RequestOptions()
                                                    .placeholder(R.color.no_color)
                                                    .error(R.drawable.img_empty))
                                            .into(imageView);

                                    // In night mode a URL containing ".png" gets a black colour
                                    // filter.
                                    if (isNightModeEnabled && imageUrl.contains(".png")) { // 다크모드 및 png 관련 처리.
                                        imageView.setColorFilter(ContextCompat.getColor(context, R.color.black));
                                    }
                                } catch (Exception e) {

                                }
                            } else {
                                RelativeLayout_image.setVisibility(View.GONE);

                                LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) nsv_front_word.getLayoutParams();
                                lparams.weight = 10.0f;
                                nsv_front_word.setLayoutParams(lparams);
                                rl_front_word.setGravity(Gravity.CENTER);
                                rl_front_word.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);
                            }
                        } else {
                            RelativeLayout_image.setVisibility(View.GONE);

                            LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) nsv_front_word.getLayoutParams();
                            lparams.weight = 10.0f;
                            nsv_front_word.setLayoutParams(lparams);
                            rl_front_word.setGravity(Gravity.CENTER);

                            rl_front_word.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);
                        }

                        if (ActivityPlay.sIsCardPronunciation) {
                            if (items.get(position).getWordPronunciation().length() == 0) {
                                text_pronunciation.setVisibility(View.GONE);
                            } else {
                                text_pronunciation.setVisibility(View.VISIBLE);
                                // The pronunciation is shown as stored unless language1 is 3 and
                                // the Korea/Japan pronunciation setting is off. In that case
                                // UtilsFunction.getRemoveKoreanJapan filters the text first.
                                if ((items.get(position).getLanguage1() != 3) || ActivityPlay.sIsCardPronunciationKoreaJapan) {
                                    text_pronunciation.setText(items.get(position).getWordPronunciation());
                                } else {
                                    text_pronunciation.setText(UtilsFunction.getRemoveKoreanJapan(items.get(position).getWordPronunciation()));
                                }
                            }
                        } else {
                            text_pronunciation.setVisibility(View.GONE);
                        }
                    } else {
                        // Modes 0 and 1 show one face at a time. Front or back comes from
                        // is_card_front, and text_solution never appears on the front.
                        text_solution.setVisibility(View.GONE); //뜻 제거
                        if (items.get(position).is_card_front) {
                            // 뜻
                            word_solution_back.setVisibility(View.GONE);
                            // 예문
                            word_example_back.setVisibility(View.GONE);
                            // 예문(발음)
                            word_example_read_back.setVisibility(View.GONE);
                        } else {
                            // 용어 제거
                            text_name.setVisibility(View.GONE);
                            // 발음 제거
                            text_pronunciation.setVisibility(View.GONE);
                        }

                        // The flip animates only on the selected page, after the first load, and
                        // not on a rebuild caused by a bookmark or drawing toggle. It is reversed
                        // when the card has just turned to its front, and pivots at the screen
                        // centre.
                        if (ActivityPlay.sIsCardFlip && !bookmarkSelectFlag && getBinding().pager.getCurrentItem() == position && !first_start && !mIsSelectDrawing) {
                            FlipAnimator flipAnimation = new FlipAnimator(rl_card, rl_card, mWidth / 2, mHeight / 2);
                            if (items.get(position).is_card_front) {
                                flipAnimation.reverse();
                            }
                            rl_card.startAnimation(flipAnimation);
                        }

                        //카드 앞면
                        if (items.get(position).is_card_front) {
                            ll_front.setVisibility(View.VISIBLE);
                            nsv_back_word.setVisibility(View.GONE);

                            text_name.setVisibility(View.VISIBLE);
                            text_solution.setVisibility(View.GONE);
                            word_example.setVisibility(View.GONE);
                            word_example_read.setVisibility(View.GONE);

                            if (ActivityPlay.sIsCardImage) {
                                if (items.get(position).getWordImageBasicUrl().length() != 0) {
                                    RelativeLayout_image.setVisibility(View.VISIBLE);
                                    RelativeLayout.LayoutParams iv_lp = new RelativeLayout.LayoutParams(mImageWidthSize, mImageHeightSize);
                                    iv_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    imageView.setLayoutParams(iv_lp);
                                    imageView.setVisibility(View.VISIBLE);

                                    LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) nsv_front_word.getLayoutParams();
                                    lparams.weight = 5.8f;
                                    nsv_front_word.setLayoutParams(lparams);

                                    if (isLandscape) { // 가로 보기
                                        rl_front_word.setGravity(Gravity.CENTER_VERTICAL);
                                    } else { // 세로 보기
                                        rl_front_word.setGravity(Gravity.CENTER_HORIZONTAL);
                                    }
                                    rl_front_word.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);
                                    if (isSiwonSchoolTab) {
                                        imageUrl = UtilsFunction.getSdcardWordImage(context, items.get(position).getWordImageBasicUrl());
                                        File f = new File(imageUrl);
                                        if (!f.exists()) {
                                            imageUrl = items.get(position).getWordImageBasicUrl();
                                        }
                                    } else {
                                        imageUrl = items.get(position).getWordImageBasicUrl();
                                    }
                                    try {
                                        glide.load(imageUrl)
                                                .apply(new RequestOptions()
                                                        .placeholder(R.color.no_color)
                                                        .error(R.drawable.img_empty))
                                                .into(imageView);

                                        if (isNightModeEnabled && imageUrl.contains(".png")) { // 다크모드 및 png 관련 처리.
                                            imageView.setColorFilter(ContextCompat.getColor(context, R.color.black));
                                        }
                                    } catch (Exception e) {

                                    }
                                } else {
                                    RelativeLayout_image.setVisibility(View.GONE);

                                    LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) nsv_front_word.getLayoutParams();
                                    lparams.weight = 10.0f;
                                    nsv_front_word.setLayoutParams(lparams);
                                    rl_front_word.setGravity(Gravity.CENTER);
                                    rl_front_word.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);
                                }
                            } else {
                                RelativeLayout_image.setVisibility(View.GONE);

                                LinearLayout.LayoutParams lparams = (LinearLayout.LayoutParams) nsv_front_word.getLayoutParams();
                                lparams.weight = 10.0f;
                                nsv_front_word.setLayoutParams(lparams);
                                rl_front_word.setGravity(Gravity.CENTER);
                                rl_front_word.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);
                            }

                            if (ActivityPlay.sIsCardPronunciation) {
                                // On the front, pronunciation appears only in mode 0, where the
                                // front holds the word name.
                                if (ActivityPlay.CARD_VIEW_MODE == 0) {
                                    if (items.get(position).getWordPronunciation().length() == 0) {
                                        text_pronunciation.setVisibility(View.GONE);
                                    } else {
                                        text_pronunciation.setVisibility(View.VISIBLE);
                                        if ((items.get(position).getLanguage1() != 3) || ActivityPlay.sIsCardPronunciationKoreaJapan) {
                                            text_pronunciation.setText(items.get(position).getWordPronunciation());
                                        } else {
                                            text_pronunciation.setText(UtilsFunction.getRemoveKoreanJapan(items.get(position).getWordPronunciation()));
                                        }
                                    }
                                } else {
                                    text_pronunciation.setVisibility(View.GONE);
                                }
                            } else {
                                text_pronunciation.setVisibility(View.GONE);
                            }
                        } else { // 카드 뒷면
                            nsv_back_word.setVisibility(View.VISIBLE);
                            ll_front.setVisibility(View.GONE);

                            word_solution_back.setVisibility(View.VISIBLE);

                            if (ActivityPlay.sIsCardPronunciation) {
                                // On the back, pronunciation appears only in mode 1, where the
                                // back holds the word name. In both modes the pronunciation sits
                                // on the name's side.
                                if (ActivityPlay.CARD_VIEW_MODE == 1) {
                                    if (items.get(position).getWordPronunciation().length() == 0) {
                                        word_pronunciation_back.setVisibility(View.GONE);
                                    } else {
                                        word_pronunciation_back.setVisibility(View.VISIBLE);
                                        if ((items.get(position).getLanguage1() != 3) || ActivityPlay.sIsCardPronunciationKoreaJapan) {
                                            word_pronunciation_back.setText(items.get(position).getWordPronunciation());
                                        } else {
                                            word_pronunciation_back.setText(UtilsFunction.getRemoveKoreanJapan(items.get(position).getWordPronunciation()));
                                        }
                                    }
                                } else {
                                    word_pronunciation_back.setVisibility(View.GONE);
                                }
                            } else {
                                word_pronunciation_back.setVisibility(View.GONE);
                            }

                            // 예문
                            if (ActivityPlay.sIsCardExample) {
                                if (items.get(position).getWordExample().length() == 0) {
                                    word_example_back.setVisibility(View.GONE);
                                } else {
                                    word_example_back.setVisibility(View.VISIBLE);
                                }
                                // 예문(발음)
                                if (items.get(position).getWordExampleRead().length() == 0) {
                                    word_example_read_back.setVisibility(View.GONE);
                                } else {
                                    word_example_read_back.setVisibility(View.VISIBLE);
                                }
                            } else {
                                word_example_back.setVisibility(View.GONE);
                                word_example_read_back.setVisibility(View.GONE);
                            }

                        }
                    }

                    // Each one-shot flag is cleared after the first word page it affects, so later
                    // rebuilds animate again.
                    if (bookmarkSelectFlag) {
                        bookmarkSelectFlag = false;
                    }

                    if (mIsSelectDrawing) {
                        mIsSelectDrawing = false;
                    }

                    // Bookmark value 0 shows the off icon; any other value shows the on icon.
                    if (items.get(position).bookmark == 0) { //미저장 상태
                        image_Bookmark.setBackgroundResource(R.drawable.btn_general_bookmark_off);
                    } else { //저장 상태
                        image_Bookmark.setBackgroundResource(R.drawable.btn_general_bookmark_on);
                    }

                    if (items.get(position).is_drawing) { //그리기 상태
                        tv_word_name_paint.setText(items.get(position).getWordName());
                        // Touches on the canvas stop the pager from taking the gesture, so strokes
                        // do not swipe pages. Returning false leaves the touch to the draw view
                        // itself.
                        canvas_view.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                pager.requestDisallowInterceptTouchEvent(true);
                                return false;
                            }
                        });
                        rl_paint_view.setVisibility(View.VISIBLE);
                        iv_eraser.setVisibility(View.VISIBLE);
                        tv_drawing_word.setVisibility(View.VISIBLE);
                        iv_drawing.setBackgroundResource(R.drawable.btn_study_drawing_on);
                        if (items.get(position).is_drawing_text) { //그리기단어포함
                            tv_word_name_paint.setVisibility(View.VISIBLE);
                            tv_drawing_word.setTextColor(ContextCompat.getColor(context, R.color.title));
                        } else {
                            tv_word_name_paint.setVisibility(View.INVISIBLE);
                            tv_drawing_word.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                        }
                    } else { //그리기 해제 상태
                        rl_paint_view.setVisibility(View.GONE);
                        iv_eraser.setVisibility(View.GONE);
                        tv_drawing_word.setVisibility(View.GONE);
                        iv_drawing.setBackgroundResource(R.drawable.btn_study_drawing_off);
                    }

                    rl_card.setTag(position);
                    rl_card.setOnClickListener(flipCardClickListener);
                    rl_front_word.setTag(position);
                    rl_front_word.setOnClickListener(flipCardClickListener);
                    rl_back_word.setTag(position);
                    rl_back_word.setOnClickListener(flipCardClickListener);

                    iv_drawing.setTag(position);
                    // Toggles drawing mode for this card; turning it off also clears the word
                    // hint. The full rebuild that follows recreates every page view, including the
                    // canvas.
                    iv_drawing.setOnClickListener(new View.OnClickListener() { //그리기 클릭 on/off
                        @Override
                        public void onClick(View v) {
                            if (sTaskIng) {
                                return;
                            }
                            int mPosition = (int) v.getTag();
                            items.get(mPosition).is_drawing = !items.get(mPosition).is_drawing;
                            if (!items.get(mPosition).is_drawing) {
                                items.get(mPosition).is_drawing_text = false;
                            }
                            mIsSelectDrawing = true;
                            notifyDataSetChanged();
                        }
                    });

                    iv_eraser.setTag(position);
                    iv_eraser.setOnClickListener(new View.OnClickListener() { //그리기 iv_eraser
                        @Override
                        public void onClick(View v) {
                            if (sTaskIng) {
                                return;
                            }
                            // Clears the strokes on this page's canvas only; the card state is
                            // untouched.
                            canvas_view.clear();
                        }
                    });

                    tv_drawing_word.setTag(position);
                    // Toggles the word hint shown over the canvas. It updates the views directly
                    // without notifyDataSetChanged, so the page is not rebuilt.
                    tv_drawing_word.setOnClickListener(new View.OnClickListener() { //그리기 단어
                        @Override
                        public void onClick(View v) {
                            if (sTaskIng) {
                                return;
                            }
                            int mPosition = (int) v.getTag();
                            items.get(mPosition).is_drawing_text = !items.get(mPosition).is_drawing_text;
                            if (items.get(mPosition).is_drawing_text) {
                                tv_word_name_paint.setVisibility(View.VISIBLE);
                                tv_drawing_word.setTextColor(ContextCompat.getColor(context, R.color.title));
                            } else {
                                tv_word_name_paint.setVisibility(View.INVISIBLE);
                                tv_drawing_word.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                            }
                        }
                    });

                    image_Bookmark.setTag(position);
                    image_Bookmark.setOnClickListener(new View.OnClickListener() { // 북마크
                        @Override
                        public void onClick(View v) {
                            if (sTaskIng) {
                                return;
                            }

                            // loginNo 0 only shows a toast. Otherwise the item's bookmark flips
                            // between 0 and 1 in memory before BookMarkServerTask saves the change
                            // for that index.
                            if (AppConst.loginNo == 0) {
                                UtilsFunction.showToast(context, "로그인이 필요합니다.", Toast.LENGTH_SHORT);
                            } else {
                                int i = (int) v.getTag();
                                if (items.get(i).bookmark == 0) {
                                    items.get(i).bookmark = 1;
                                } else {
                                    items.get(i).bookmark = 0;
                                }
                                if (mLockScreenDbName == 0) {
                                    tableName = "play";
                                } else {
                                    tableName = "play_no_mp3";
                                }
                                new BookMarkServerTask().execute(i);
                            }

                        }
                    });

                    naverDic_layout.setTag(position);
                    naverDic_layout.setOnClickListener(new View.OnClickListener() { //네이버사전
                        @Override
                        public void onClick(View v) {
                            if (sTaskIng) {
                                return;
                            }
                            // Taps on a neighbouring page are ignored, as in the flip listener.
                            if (getBinding().pager.getCurrentItem() != (int) v.getTag()) {
                                return;
                            }

                            if (!UtilsFunction.isNetworkAvailable(context)) { //인터넷 연결 안됨
                                UtilsFunction.showToast(context, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                            } else {
                                Intent intent = new Intent(ActivityPlayLockScreen.this, ActivityDialogWebDicPager.class);
                                // The searched word is the current headline. In mode 0 it is the
                                // name on the front and the solution on the back; mode 1 is the
                                // reverse; mode 2 always sends the name.
                                if (ActivityPlay.CARD_VIEW_MODE == 0) {
                                    if (items.get(position).is_card_front) {
                                        intent.putExtra("word", items.get(position).getWordName());
                                    } else {
                                        intent.putExtra("word", items.get(position).getWordSolution());
                                    }
                                } else if (ActivityPlay.CARD_VIEW_MODE == 1) {
                                    if (items.get(position).is_card_front) {
                                        intent.putExtra("word", items.get(position).getWordSolution());
                                    } else {
                                        intent.putExtra("word", items.get(position).getWordName());
                                    }
                                } else {
                                    intent.putExtra("word", items.get(position).getWordName());
                                }
                                // Tells the dictionary screen it was opened from the lock screen,
                                // and passes the word's language1 code.
                                intent.putExtra("is_lock_screen", true); // 잠금 화면에서 검색 하는 경우
                                intent.putExtra("language", items.get(position).language1);
                                startActivity(intent);
                            }
                        }
                    });

                    // In "search" mode the bookmark icon is INVISIBLE rather than GONE, so it
                    // still takes up its space.
                    if ("search".equals(ActivityWordList.sActionType)) {
                        image_Bookmark.setVisibility(View.INVISIBLE);
                    }
                }
                pager.addView(itemView);
                return itemView;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public boolean isViewFromObject(View pager, Object obj) {
            // instantiateItem returns the page view itself, so a page matches its key by identity.
            return pager == obj;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup pager, int position, @NonNull Object view) {
            ((ViewPager) pager).removeView((View) view);
        }
    }

    /**
     * Runs once, from the first PlayListNowPlayingTask.onPreExecute on the UI thread, before the
     * database query. It writes the card display settings into ActivityPlay's static fields, which
     * other screens share.
     */
    private void setInit() {
        UtilsFunction.getLoginInfo(this);

        settings = getSharedPreferences("TEXT_SIZE_PREF", MODE_PRIVATE);
        wordNameTextSize = settings.getFloat("PLAY_WORD_NAME_SIZE", 28.0f);
        wordSolutionTextSize = settings.getFloat("PLAY_WORD_SOLUTION_SIZE", 18.0f);
        wordPronunciationTextSize = settings.getFloat("PLAY_WORD_PRONUNCIATION_SIZE", 16.0f);
        wordExampleTextSize = settings.getFloat("PLAY_WORD_EXAMPLE_SIZE", 16.0f);

        // get app setting pref
        settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        ActivityPlay.CARD_VIEW_MODE = settings.getInt("CARD_VIEW_MODE", 0);
        ActivityPlay.sIsCardImage = settings.getBoolean("CARD_IMAGE_VIEW", true);
        ActivityPlay.sIsCardPronunciation = settings.getBoolean("CARD_PRONUNCIATION_VIEW", true);
        ActivityPlay.sIsCardPronunciationKoreaJapan = settings.getBoolean("CARD_PRONUNCIATION_KOREA_JAPAN_VIEW", true);
        ActivityPlay.sIsCardExample = settings.getBoolean("CARD_EXAMPLE_VIEW", true);
        ActivityPlay.sIsCardFlip = settings.getBoolean("CARD_FLIP", true);
        AppConst.is_auto_card_open = settings.getBoolean("AUTO_CARD_OPEN", false);
        // The stored setting is multiplied by 1000; a stored 3 becomes 3000.
        AppConst.auto_card_open_set_time = settings.getInt("AUTO_CARD_OPEN_TIME", 0) * 1000;
        //이미지 싸이즈
        isLandscape = settings.getBoolean("LANDSCAPE_MODE", false);
        HashMap<String, Integer> infoImage = UtilsFunction.getCardImageSize(this, isLandscape);
        mImageWidthSize = infoImage.get("width");
        mImageHeightSize = infoImage.get("height");

        // get extra
        Intent intent = getIntent();
        ActivityPlay.sDeckSelectType = intent.getIntExtra("deck_select_type", 0);
        ActivityPlay.sIsSelectPlay = intent.getBooleanExtra("select_play", false);
        // The extra may be missing and leave this null. Later code normalises it to "" before
        // using equals.
        ActivityWordList.sActionType = intent.getStringExtra("action_type");
        mLockScreenDbName = intent.getIntExtra("db", 0);
        // When neither player screen is alive, UtilsFunction.setPlayType gets the db, deck type,
        // select flag and action type from this intent.
        if (ActivityPlay.sContext == null && ActivityPlayNoMp3.sContext == null) { //설정 안된 경우
            UtilsFunction.setPlayType(this, mLockScreenDbName, ActivityPlay.sDeckSelectType, ActivityPlay.sIsSelectPlay, ActivityWordList.sActionType);
        }
        mLockScreenViewType = intent.getIntExtra("lock_screen_view_type", 0);
        // Alarm mode turns the screen on and keeps it on, saves the current music volume, and
        // applies the ALARM_SOUND volume, 8 by default.
        if (mLockScreenViewType == 2) { //알람시 화면켜질때
            isDisplayKeepOn = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            mCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            settings = getSharedPreferences("APP_ALARM_SETTING_PREF", MODE_PRIVATE);
            int sound_volume = settings.getInt("ALARM_SOUND", 8);
            setVolume(sound_volume);
        } else if (mLockScreenViewType == 1) { //화면이 켜질때
            settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);
            // For type 1 the screen stays on unless NO_PLAYING_SCREEN_DISPLAY_OFF is set in the
            // recording settings.
            if (!settings.getBoolean("NO_PLAYING_SCREEN_DISPLAY_OFF", false)) { //화면이 꺼지지 않을때
                lockScreenOn();
            }
        }

        if (ActivityWordList.sActionType == null) {
            ActivityWordList.sActionType = "";
        }
        // With no selected deck name the header shows a fixed title for the screen type, and the
        // chapter line is hidden.
        if (AppConst.select_deck_name == null) {
            getBinding().tvChapterName.setVisibility(View.GONE);
            if (mLockScreenViewType == 1) { //잠금 화면
                getBinding().tvDeckName.setText("잠금 화면 재생");
            } else if (mLockScreenViewType == 2) { //알람
                getBinding().tvDeckName.setText("알람 재생");
            } else {
                getBinding().tvDeckName.setText("위젯 재생");
            }
        } else {
            if (ActivityWordList.sActionType == null) {
                ActivityWordList.sActionType = "";
            }
            if (ActivityWordList.sActionType.equals("bookmark")) { //북마크 모음
                getBinding().tvChapterName.setVisibility(View.GONE);
                getBinding().tvDeckName.setText("북마크 모음");
            } else if (ActivityWordList.sActionType.equals("hard")) {
                getBinding().tvDeckName.setText("결심 재생");
            } else if (ActivityWordList.sActionType.equals("search")) { // 단어 검색
                getBinding().tvDeckName.setText("단어 검색 재생");
            } else if (AppConst.select_deck_name != null && AppConst.select_deck_name.length() != 0) {
                getBinding().tvDeckName.setText(AppConst.select_deck_name);
                // The chapter name comes from whichever player screen is alive. Otherwise deck
                // type 0 shows a generic "Chapter" label and other types hide the line.
                if (ActivityPlay.sContext != null) {
                    getBinding().tvChapterName.setText(((ActivityPlay) ActivityPlay.sContext).getChapterName());
                } else if (ActivityPlayNoMp3.sContext != null) {
                    getBinding().tvChapterName.setText(((ActivityPlayNoMp3) ActivityPlayNoMp3.sContext).getChapterName());
                } else {
                    if (ActivityPlay.sDeckSelectType == 0) {
                        getBinding().tvChapterName.setText("Chapter");
                    } else {
                        getBinding().tvChapterName.setVisibility(View.GONE);
                    }
                }
                try { // deck = chapter 인경우 챕터 GONE
                    // If the deck and chapter texts are equal, the chapter line is hidden so the
                    // name does not appear twice.
                    if (getBinding().tvDeckName.getText().toString().equals(getBinding().tvChapterName.getText().toString())) {
                        getBinding().tvChapterName.setVisibility(View.GONE);
                    }
                } catch (Exception e) {

                }
            } else {
                getBinding().tvChapterName.setVisibility(View.GONE);
                if (mLockScreenViewType == 1) { //잠금 화면
                    getBinding().tvDeckName.setText("잠금 화면 재생");
                } else if (mLockScreenViewType == 2) { //알람
                    getBinding().tvDeckName.setText("알람 재생");
                } else {
                    getBinding().tvDeckName.setText("위젯 재생");
                }
            }
        }

        // The play button exists only for db 0. Its icon shows pause while Play_state is 1, and
        // play otherwise.
        if (mLockScreenDbName == 0) {
            getBinding().ivPlay.setVisibility(View.VISIBLE);
            if (PlayService.Play_state == 1) { //재생 상태.
                getBinding().ivPlay.setBackgroundResource(R.drawable.lock_screen_pause_on_off);
            } else { //일시 정지 모드
                getBinding().ivPlay.setBackgroundResource(R.drawable.lock_screen_play_on_off);
            }
        } else {
            getBinding().ivPlay.setVisibility(View.GONE);
        }
        getBinding().includeUnlock.rlUnlock.setVisibility(View.VISIBLE);

        isSetInit = true;
    }

    @Override
    protected void onDestroy() {
        // The current page is reported to any live player screen: ActivityPlay.changeCard or
        // ActivityPlayNoMp3.moveCard. That screen also reloads if its sUpdate flag was set, for
        // example by a bookmark change. Errors are caught and dropped.
        super.onDestroy();
        sContext = null;
        try {
            if (ActivityPlay.sContext != null) {
                ((ActivityPlay) ActivityPlay.sContext).changeCard(1, true, getBinding().pager.getCurrentItem());
                if (ActivityPlay.sUpdate) {
                    ((ActivityPlay) ActivityPlay.sContext).reData();
                }
            }
            if (ActivityPlayNoMp3.sContext != null) {
                ((ActivityPlayNoMp3) ActivityPlayNoMp3.sContext).moveCard(getBinding().pager.getCurrentItem());
                if (ActivityPlayNoMp3.sUpdate) {
                    ((ActivityPlayNoMp3) ActivityPlayNoMp3.sContext).reData();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        // The play button is ignored while a task runs or while the service is in its setting
        // phase.
        if (sTaskIng || (PlayService.play_setting_ing && PlayService.Service_ing)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_play: //재생 - 정지
                playOrPause();
                break;
        }
    }

    //카드 변경 시작(0) / 완료 처리
    public void changeCard(int type) {
        try {
            if (type == 0) {
                getBinding().pbPlay.setVisibility(View.VISIBLE);
                getBinding().ivProgress.setVisibility(View.VISIBLE);
                getBinding().ivPlay.setBackgroundResource(R.drawable.lock_screen_play_on_off);
            } else {
                getBinding().pbPlay.setVisibility(View.GONE);
                getBinding().ivProgress.setVisibility(View.GONE);
                if (PlayService.Play_state == 1) { //재생 상태.
                    getBinding().ivPlay.setBackgroundResource(R.drawable.lock_screen_pause_on_off);
                    lastPage = PlayService.play_current_select_card;
                    getBinding().pager.setCurrentItem(PlayService.play_current_select_card, true);
                } else { //일시 정지 모드
                    getBinding().ivPlay.setBackgroundResource(R.drawable.lock_screen_play_on_off);
                }
            }
        } catch (Exception e) {

        }
    }

    //카드 자동 열리게
    public boolean cardAutoOpen() {
        try {
            if (adapter_viewPager != null) {
                PlayWord item = adapter_viewPager.getItem(PlayService.play_current_select_card);
                item.is_card_front = !item.is_card_front;
                adapter_viewPager.notifyDataSetChanged();
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    private void playOrPause() {
        // Does nothing while a task runs or the progress spinner is visible.
        if (sTaskIng || getBinding().pbPlay.getVisibility() == View.VISIBLE) {
        } else {
            if (PlayService.plist_play_service.size() != 0) {
                // A stale index at or beyond the playlist size is reset to 0 and saved. For
                // example, index 10 in a 10-item list becomes 0. This can follow nextStart, which
                // increments without an upper bound.
                if (PlayService.play_current_select_card >= PlayService.plist_play_service.size()) {
                    PlayService.play_current_select_card = 0;
                    settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                    editor.commit();
                }
            }
            // Before starting, the screen is kept on unless that was already done. Action code 1
            // is sent when Play_state is not 1, and code 2 otherwise.
            if (PlayService.Play_state != 1) { //재생상태가 아닐때 재생
                if (!isDisplayKeepOn) { //화면이 켜지지 않은 경우 잠금 화면 켬
                    lockScreenOn();
                }
                new PlayFunction(this, 1, -99, true);
            } else { //재생일때 정지
                new PlayFunction(this, 2, -99, true);
            }
        }
    }

    //이전 카드
    private void preStart() {
        if (sTaskIng) {
            return;
        }
        if (PlayService.Service_ing && PlayService.Play_state == 1) { //서비스 재생 상태
            if (PlayService.play_current_select_card != 0) { //첫 카드 아닌 경우
                new PlayFunction(this, 3, -99, false);
            } else { //첫 카드
                new PlayFunction(this, 5, PlayService.plist_play_service.size(), false);
            }
        } else //서비스 비재생 상태
        {
            if (PlayService.Play_state == 2) { //휴식 상태로 변경
                new PlayFunction(this, 0, -99, true);
            }
            if (PlayService.play_current_select_card != 0) { //첫 카드 아닌 경우
                PlayService.play_current_select_card -= 1;

                settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                editor.commit();
            }
        }
    }

    //다음 카드
    private void nextStart() {
        if (sTaskIng) {
            return;
        }
        if (PlayService.Service_ing && PlayService.Play_state == 1) { //서비스 재생 상태
            if (PlayService.play_current_select_card < PlayService.plist_play_service.size() - 1) { //맨마지막 아닌 경우
                new PlayFunction(this, 4, -99, false);
            } else { //맨마지막 카드
                PlayService.play_current_select_card += 1;
                new PlayFunction(this, 0, -99, false);
            }
        } else //서비스 비재생 상태
        {
            if (PlayService.Play_state == 2) { //휴식 상태로 변경
                new PlayFunction(this, 0, -99, true);
            }
            PlayService.play_current_select_card += 1;

            settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
            editor.commit();
        }
    }

    // 모든 카드를 앞면으로 되돌리고 첫 카드로 이동
    private class FirstMoveTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityPlayLockScreen.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                //초기화
                if (adapter_viewPager != null) {
                    ArrayList<PlayWord> item_all = adapter_viewPager.getItemAll();
                    for (int i = 0; i < item_all.size(); i++) {
                        item_all.get(i).is_card_front = true;
                    }
                }
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            sTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivityPlayLockScreen.this);

            if (adapter_viewPager != null) {
                adapter_viewPager.notifyDataSetChanged();
            }

            if (isSetPlayingData()) {
                // Restores the play state captured before the swipe onto the end card: code 1 if
                // it was 1 and is no longer, otherwise code 0 if it is not 0.
                if (last_card_play_state == 1) {
                    if (PlayService.Play_state != 1) {
                        new PlayFunction(ActivityPlayLockScreen.this, 1, -99, true);
                    }
                } else {
                    if (PlayService.Play_state != 0) {
                        new PlayFunction(ActivityPlayLockScreen.this, 0, -99, true);
                    }
                }
                // Jumps to the service index, which the caller reset to 0. Screens that may not
                // write it always jump to page 0.
                getBinding().pager.setCurrentItem(PlayService.play_current_select_card, true);
            } else {
                getBinding().pager.setCurrentItem(0, true);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the cards for the current mode, counts bookmarks, and works out the page to open. On
     * the first run it builds the adapter; after a bookmark mode change it updates the existing
     * one.
     */
    private class PlayListNowPlayingTask extends AsyncTask<Void, Void, ArrayList<PlayWord>> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityPlayLockScreen.this);
            if (!isSetInit) {
                setInit();
            }

            super.onPreExecute();
        }

        @Override
        protected ArrayList<PlayWord> doInBackground(Void... params) {
            ArrayList<PlayWord> result = new ArrayList<PlayWord>();
            // Reset here because the loop below counts from scratch on each load.
            BookMarkCount = 0;
            MyWordDb myWordDb = new MyWordDb(ActivityPlayLockScreen.this);
            // The list position of each column is the index used below to read it, and the order
            // matches the PlayWord constructor arguments.
            ArrayList<String> field_list = new ArrayList<String>();
            field_list.add("_id"); //0
            field_list.add("deck_no"); //1 단어장번호
            field_list.add("chapter_no"); //2 챕터번호
            field_list.add("word_no"); //3 단어번호
            field_list.add("word_name"); //4 단어
            field_list.add("word_solution"); //5 단어 뜻
            field_list.add("word_pronunciation"); //6 단어 발음
            field_list.add("word_example"); //7 예문
            field_list.add("word_example_read"); //8 예문발음
            field_list.add("word_premium_content"); //9
            field_list.add("word_image_thumbnail_url"); //10
            field_list.add("word_image_basic_url"); //11
            field_list.add("word_sound_url"); //12
            field_list.add("is_sdcard_sound"); //13
            field_list.add("speaker_no_all"); //14
            field_list.add("speaker_no_select"); //15
            field_list.add("is_right"); //16
            field_list.add("bookmark"); //17 북마크
            field_list.add("group_no"); //18
            field_list.add("download_no"); //19
            field_list.add("language1"); //20 언어
            field_list.add("language2"); //21 언어
            field_list.add("create_type"); //22 생성타입
            List<Bundle> list = null;
            // Shuffled order reads "play_shuffle" whatever the db value is. Otherwise db 0 reads
            // "play" and any other value reads "play_no_mp3".
            if (!ActivityPlay.sIsOrderOriginal) {
                tableName = "play_shuffle";
            } else {
                if (mLockScreenDbName == 0) {
                    tableName = "play";
                } else {
                    tableName = "play_no_mp3";
                }
            }
            // Bookmark play keeps only rows with bookmark=1.
            if (ActivityPlay.sIsBookmarkPlay) { //북마크 플레이
                list = myWordDb.getDataFromDB(tableName, field_list, "_id>=0 AND " + "bookmark=1");
            } else {
                list = myWordDb.getDataFromDB(tableName, field_list, "_id>=0");
            }
            int length = list.size();
            for (int i = 0; i < length; i++) {
                int bookmark = Integer.parseInt(list.get(i).getString(field_list.get(17)));
                if (bookmark == 1) {
                    BookMarkCount++;
                }
                PlayWord word = new PlayWord(Integer.parseInt(
                        list.get(i).getString(field_list.get(0))),
                        Integer.parseInt(list.get(i).getString(field_list.get(1))),
                        Integer.parseInt(list.get(i).getString(field_list.get(2))),
                        Integer.parseInt(list.get(i).getString(field_list.get(3))),
                        list.get(i).getString(field_list.get(4)),
                        list.get(i).getString(field_list.get(5)),
                        list.get(i).getString(field_list.get(6)),
                        list.get(i).getString(field_list.get(7)),
                        list.get(i).getString(field_list.get(8)),
                        list.get(i).getString(field_list.get(9)),
                        list.get(i).getString(field_list.get(10)),
                        list.get(i).getString(field_list.get(11)),
                        list.get(i).getString(field_list.get(12)),
                        Integer.parseInt(list.get(i).getString(field_list.get(13))),
                        list.get(i).getString(field_list.get(14)),
                        Integer.parseInt(list.get(i).getString(field_list.get(15))),
                        Integer.parseInt(list.get(i).getString(field_list.get(16))),
                        bookmark,
                        Integer.parseInt(list.get(i).getString(field_list.get(18))),
                        Integer.parseInt(list.get(i).getString(field_list.get(19))),
                        Integer.parseInt(list.get(i).getString(field_list.get(20))),
                        Integer.parseInt(list.get(i).getString(field_list.get(21))),
                        Integer.parseInt(list.get(i).getString(field_list.get(22))),
                        true, false, false //카드앞면 체크
                );
                result.add(word);

                // For deck type 2 the saved position is read once, from the deck of the first row.
                if (ActivityPlay.sDeckSelectType == 2) { //Chapter 없는 덱, 학습 위치 가져오기
                    if (i == 0) {
                        ArrayList<String> deck_field_list = new ArrayList<String>();
                        deck_field_list.add("last_study_position");
                        List<Bundle> result_deck = myWordDb.getDataFromDB("deck", deck_field_list, "deck_no =" + result.get(0).getDeckNo());
                        if (result_deck != null && result_deck.size() > 0) {
                            AppConst.select_last_study_position = Integer.parseInt(result_deck.get(0).getString(deck_field_list.get(0)));
                        } else {
                            AppConst.select_last_study_position = 0;
                        }
                    }
                }
            }
            //마지막 카드
            PlayWord word = new PlayWord(-99, -99, -99, -99,
                    "", "", "", "", "", "",
                    "", "", "", -99, "",
                    -99, -99, -99, -99, -99,
                    -99, -99, -99, true, false, false
            );
            result.add(word);

            // The start page is chosen in this order: the service's index while it runs, the
            // current card of a live player screen, the saved bookmark position, and then the
            // stored position for the deck type. With no word rows, result.get(0) is the end card,
            // the chapter query finds nothing, and lastPage keeps its value.
            if (PlayService.Service_ing) { //서비스 재생 상태
                lastPage = PlayService.play_current_select_card;
            } else {
                if (ActivityPlay.sContext != null) {
                    lastPage = ((ActivityPlay) ActivityPlay.sContext).currentCard();
                } else if (ActivityPlayNoMp3.sContext != null) {
                    lastPage = ((ActivityPlayNoMp3) ActivityPlayNoMp3.sContext).currentCard();
                } else if (ActivityWordList.sActionType.equals("bookmark")) { //북마크 단어
                    settings = getSharedPreferences("APP_BOOKMARK_PREF", Activity.MODE_PRIVATE);
                    lastPage = settings.getInt("BOOKMARK_RECENT_POSITION", 0);
                } else {
                    if (ActivityPlay.sDeckSelectType == 0) { //Chapter 있는 덱, 학습 위치 가져오기
                        if (ActivityPlay.sIsSelectPlay) { //단어 선택
                            lastPage = 0;
                        } else {
                            field_list = new ArrayList<String>();
                            field_list.add("word_no_select");
                            List<Bundle> result_deck = myWordDb.getDataFromDB("chapter", field_list, "deck_no =" + result.get(0).getDeckNo() + " AND chapter_no=" + result.get(0).getChapterNo());
                            if (result_deck != null && result_deck.size() > 0) {
                                lastPage = Integer.parseInt(result_deck.get(0).getString(field_list.get(0)));
                            }
                        }
                    } else if (ActivityPlay.sDeckSelectType == 2) { //Chapter 없는 덱, 학습 위치 가져오기
                        lastPage = AppConst.select_last_study_position;
                    } else {
                        lastPage = 0;
                    }
                }
            }
            myWordDb.close();
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<PlayWord> result_data) {
            UtilsFunction.dismissDialog(mDialog, ActivityPlayLockScreen.this);

            // If the activity is no longer valid, only the task flag is cleared and the result is
            // dropped.
            if (UtilsFunction.isValidActivity(ActivityPlayLockScreen.this)) {
                if (result_data != null && result_data.size() != 0) {
                    if (!update_play_lock_screen_inside) {
                        try {
                            RequestManager glide = Glide.with(ActivityPlayLockScreen.this);
                            adapter_viewPager = new FragmentStatePagerAdapter(ActivityPlayLockScreen.this, result_data, glide);
                            getBinding().pager.setAdapter(adapter_viewPager);
                        } catch (Exception e) {

                        }
                    } else {
                        if (adapter_viewPager != null) {
                            adapter_viewPager.updateItems(result_data);
                        }
                    }
                }
                // After a mode change the handler restarts playback after 100 ms. On the end card
                // the play state comes from the snapshot taken before the swipe; elsewhere it
                // comes from the live Play_state.
                if (bookmark_view_change) {
                    boolean playing;
                    if (is_last_card) {
                        playing = last_card_play_state == 1;
                    } else {
                        playing = PlayService.Play_state == 1;
                    }
                    mHandlerBookmarkChange.sendEmptyMessageDelayed(playing ? 1 : 0, 100);
                } else {
                    // lastPage already equals the target, so onPageSelected does not call preStart
                    // or nextStart for this move.
                    getBinding().pager.setCurrentItem(lastPage, true);
                }
                update_play_lock_screen_inside = false;
                bookmark_view_change = false;
                first_start = false;
                sTaskIng = false;
                // In alarm mode playback starts on its own once the cards have loaded.
                if (mLockScreenViewType == 2 && PlayService.Play_state != 1) {
                    playOrPause();
                }
            } else {
                sTaskIng = false;
            }
            super.onPostExecute(result_data);
        }
    }

    /**
     * Saves one bookmark toggle through UtilsFunction.saveBookmark. The result is read as [code,
     * message, new bookmark count].
     */
    private class BookMarkServerTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityPlayLockScreen.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            // Set before the save so that the rebuild done on success does not animate a flip.
            bookmarkSelectFlag = true;
            ArrayList<PlayWord> item_all = null;
            if (adapter_viewPager != null) {
                item_all = adapter_viewPager.getItemAll();
            }
            return UtilsFunction.saveBookmark(ActivityPlayLockScreen.this, item_all, false, params[0], BookMarkCount, tableName);
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {
            UtilsFunction.dismissDialog(mDialog, ActivityPlayLockScreen.this);
            sTaskIng = false;
            if (result_data != null) {
                int result_value = (int) result_data.get(0);
                String message = (String) result_data.get(1);
                BookMarkCount = (int) result_data.get(2); //북마크 수
                // Code 99 shows a login notice. Code 1 flags the player, word list and deck tab
                // screens to refresh, then redraws the pages. Code 3 shows the returned message,
                // and -88 shows the message from http_connect_error.
                if (result_value == 99 || result_value == 1) {
                    if (result_value == 99) {
                        UtilsFunction.showToast(ActivityPlayLockScreen.this, "로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT);
                    } else {
                        //북마크 List view 갱신
                        ActivityPlay.sUpdate = true;
                        ActivityPlayNoMp3.sUpdate = true;
                        ActivityWordList.sUpdate = true;
                        FragmentTabMyDeck.sUpdate = true;
                        if (adapter_viewPager != null) {
                            adapter_viewPager.notifyDataSetChanged();
                        }
                    }
                } else if (result_value == 3) {
                    UtilsFunction.showToast(ActivityPlayLockScreen.this, message, Toast.LENGTH_SHORT);
                } else if (result_value == -88) {
                    message = (String) UtilsFunction.http_connect_error(ActivityPlayLockScreen.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityPlayLockScreen.this, message, Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result_data);
        }
    }

    /**
     * Saves where the user stopped for the "my deck" and "bookmark" action types, then finishes
     * the activity whether or not a save happened.
     */
    private class SaveFinishTask extends AsyncTask<Void, Void, Void> {
        private int type = 0; //0: 저장 안함 1: 내 단어장 2: 북마크
        private boolean isLoadingView = false; //다이얼로그 표시 여부
        private int savePosition = 0;
        private int totalCount = 0;

        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            if (ActivityWordList.sActionType.equals("tab_my_deck_offline") || ActivityWordList.sActionType.equals("my_deck_offline")) {
                type = 1;
                if (ActivityPlay.sIsSelectPlay) { //선택 학습
                    isLoadingView = true;
                }
            } else if (ActivityWordList.sActionType.equals("bookmark")) {
                type = 2;
                if (ActivityPlay.sIsSelectPlay) { //선택 학습
                    isLoadingView = true;
                }
            }
            if (isLoadingView) {
                UtilsFunction.showDialog(mDialog, ActivityPlayLockScreen.this);
            }

            try {
                // The page and count are read on the UI thread, before the background step uses
                // them.
                savePosition = getBinding().pager.getCurrentItem();
                totalCount = adapter_viewPager.getCount();
            } catch (Exception e) {

            }

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // 현재 학습 위치 저장
            try {
                // Nothing is saved for an empty pager or for type 0, but onPostExecute still
                // finishes.
                if (totalCount <= 0) {
                    return null;
                }
                if (type == 0) {
                    return null;
                }
                if (savePosition >= totalCount) {
                    savePosition = totalCount - 1;
                }
                if (savePosition < 0) {
                    savePosition = 0;
                }
                if (type == 1) { //내 단어장 위치 UPDATE
                    // The end card is skipped: with 10 words plus the end card (count 11), page 10
                    // reads item min(10, 9) = 9. A count of 1 reads item 0.
                    PlayWord playWord = adapter_viewPager.getItem(Math.min(savePosition, Math.max(totalCount - 2, 0)));
                    MyWordDb myWordDb = new MyWordDb(ActivityPlayLockScreen.this);
                    if (ActivityPlay.sDeckSelectType == 0) { //챕터 있는 경우
                        if (ActivityPlay.sIsSelectPlay) { //선택 학습
                            ArrayList<String> field_list = new ArrayList<String>();
                            field_list.add("word_no");
                            // In select play the page index is replaced by the word's position
                            // among the chapter's words, ordered by show_order and then _id.
                            // Setting i to length ends the loop at the first match.
                            List<Bundle> list = myWordDb.getDataFromDB("word", field_list, "deck_no =" + playWord.getDeckNo() + " AND chapter_no=" + playWord.getChapterNo() + " ORDER BY show_order ASC, _id ASC");
                            int length = list.size();
                            for (int i = 0; i < length; i++) {
                                int value = Integer.parseInt(list.get(i).getString(field_list.get(0)));
                                if (playWord.getWordNo() == value) {
                                    savePosition = i;
                                    i = length;
                                }
                            }
                        }
                        myWordDb.updateDataFromDB("chapter", "word_no_select=" + savePosition + " where deck_no =" + playWord.getDeckNo() + " AND chapter_no=" + playWord.getChapterNo());
                        if (ActivityPlay.sContext == null) {
                            if (ActivityPlayNoMp3.sContext == null) {
                                // When no player screen is alive, the chapter list screen is
                                // flagged to refresh.
                                FragmentMyWordChapterList.sUpdate = 1;
                            }
                        }
                        ActivityWordList.sIsPositionSaveFlag = false;
                    } else if (ActivityPlay.sDeckSelectType == 2) { //챕터 없는 경우
                        myWordDb.updateDataFromDB("deck", "last_study_position=" + savePosition + " where deck_no =" + playWord.getDeckNo());
                        AppConst.select_last_study_position = savePosition;
                    }
                    myWordDb.close();
                } else if (type == 2) { //북마크 위치 저장
                    int value;
                    if (ActivityPlay.sIsSelectPlay) { //선택 학습
                        MyWordDb myWordDb = new MyWordDb(ActivityPlayLockScreen.this);
                        ArrayList<String> field_list = new ArrayList<String>();
                        field_list.add("word_no");
                        field_list.add("group_no");
                        field_list.add("download_no");
                        field_list.add("chapter_no");
                        field_list.add("create_type");
                        // In select play a bookmark row matches only when word_no, group_no,
                        // download_no, chapter_no and create_type are all equal. The saved
                        // position becomes that row's index.
                        List<Bundle> list = myWordDb.getDataFromDB("bookmark", field_list, "_id>0 ORDER BY show_order ASC, _id ASC");
                        myWordDb.close();
                        int length = list.size();
                        PlayWord playWord = adapter_viewPager.getItem(savePosition);
                        for (int i = 0; i < length; i++) {
                            value = Integer.parseInt(list.get(i).getString(field_list.get(0)));
                            if (playWord.getWordNo() == value) {
                                value = Integer.parseInt(list.get(i).getString(field_list.get(1)));
                                if (playWord.getGroupNo() == value) {
                                    value = Integer.parseInt(list.get(i).getString(field_list.get(2)));
                                    if (playWord.getDownloadNo() == value) {
                                        value = Integer.parseInt(list.get(i).getString(field_list.get(3)));
                                        if (playWord.getChapterNo() == value) {
                                            value = Integer.parseInt(list.get(i).getString(field_list.get(4)));
                                            if (playWord.getCreateType() == value) {
                                                savePosition = i;
                                                i = length;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    settings = getSharedPreferences("APP_BOOKMARK_PREF", MODE_PRIVATE);
                    editor = settings.edit();
                    // Read back by the load task as the start page for "bookmark" mode.
                    editor.putInt("BOOKMARK_RECENT_POSITION", savePosition);
                    editor.commit();
                    ActivityWordList.sIsPositionSaveFlag = false;
                }
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            sTaskIng = false;
            if (isLoadingView) {
                UtilsFunction.dismissDialog(mDialog, ActivityPlayLockScreen.this);
            }
            finish();
            super.onPostExecute(result);
        }
    }

    /**
     * Sets the music stream with a feedback sound. Failures are caught and dropped.
     */
    private void setVolume(int volume) {
        try {
            AudioManager soundManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
            soundManager.setStreamVolume(AudioManager.STREAM_MUSIC,volume,AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing once the activity is finishing.
     */
    private void lockScreenOn() {
        if (!isFinishing()) {
            isDisplayKeepOn = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            // The headset button goes to the default key handling.
            case KeyEvent.KEYCODE_HEADSETHOOK: //헤드폰 버튼
                return super.onKeyDown(keycode,e);
            case KeyEvent.KEYCODE_VOLUME_UP: //볼륨 올리기
                AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE,AudioManager.FLAG_SHOW_UI);
                // In alarm mode the changed volume replaces the saved one, so the unlock keeps the
                // level the user chose.
                if (mLockScreenViewType == 2) {
                    mCurrentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: //볼륨 내리기
                AudioManager audioManager2 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                audioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER,AudioManager.FLAG_SHOW_UI);
                if (mLockScreenViewType == 2) {
                    mCurrentVolume = audioManager2.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
                break;
            // Back sends action code 9 and is consumed.
            case KeyEvent.KEYCODE_BACK: //뒤로 가기
                new PlayFunction(this, 9, -99, false);
                return true;
        }
        // All other keys, and both volume keys, are consumed here rather than passed to the
        // default handling.
        return true;
    }

    /**
     * True for type 0, and for type 1 with db 0. Alarm screens and non-zero db screens do not
     * write the service's shared index.
     */
    private boolean isSetPlayingData() {
        if (mLockScreenViewType == 0 || (mLockScreenViewType == 1 && mLockScreenDbName == 0)) {
            return true;
        }
        return false;
    }

    /**
     * Restarts after a switch between the full and bookmark lists; what is 1 to play and 0 to stay
     * stopped. Where allowed, the service index is reset to 0 and saved first.
     */
    private Handler mHandlerBookmarkChange = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isSetPlayingData()) {
                PlayService.play_current_select_card = 0;
                settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                editor.commit();
            }
            // When stopped it only jumps to page 0, with lastPage set first so no step is
            // triggered.
            if (msg.what == 0) { //정지
                lastPage = 0;
                getBinding().pager.setCurrentItem(lastPage, true);
            } else {
                if (PlayService.sContext != null) {
                    ((PlayService) PlayService.sContext).playServiceInfoUpdate();
                }
                // When playing, code 5 is sent with the index plus one, or code 1 otherwise. A
                // live PlayService refreshes its info before that.
                if (PlayService.Play_state == 1) {
                    new PlayFunction(ActivityPlayLockScreen.this, 5, PlayService.play_current_select_card + 1, true);
                } else {
                    new PlayFunction(ActivityPlayLockScreen.this, 1, -99, true);
                }

            }
            // Removes any other queued message with the same what, so a second change arriving
            // within 100 ms does not restart twice.
            mHandlerBookmarkChange.removeMessages(msg.what);
        }
    };
}
