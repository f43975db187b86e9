/*
 * Runs the flashcard player: it loads one chapter's words into a ViewPager of cards and keeps the
 * pager, seek bar and play button in step with the static card index and play state held in
 * PlayService. PlayListTask fills the adapter in one of two ways: through getWordList, which uses
 * the server or the local word tables and passes rows to MyWordDb.insertPlay, or by reading the
 * play table directly and appending an end card whose id is -99. Page swipes call preStart or
 * nextStart. These hand off to PlayFunction while the service is auto-playing; otherwise they move
 * the index and save it. The static sTaskIng flag works as a busy lock: each AsyncTask sets it
 * before it runs and clears it when done, and almost every click handler returns early while it is
 * set. On exit, SaveFinishTask stores the reading position and then finishes the screen.
 */
package com.obnevan.amgigorae.play;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityPlayBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogWebDicPager;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.libraryCustom.FlipAnimator;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.setting.ActivitySettingPlay;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so the toolbar buttons registered in init all go through the one
 * onClick switch on view id. Card pages use their own listeners, which the inner adapter creates.
 */
public class ActivityPlay extends BaseDataBindingAppCompatActivity<ActivityPlayBinding> implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy of that screen. It stays null when onCreate returns
     * early because the intro has not run.
     */
    public static Context sContext;
    /**
     * Indexed by chapter_position, in step with ActivityQuiz.sChapterNoAll. init reads the name at
     * the same index it uses for the chapter number, and an empty list leaves the title blank.
     */
    public static ArrayList<String> sChapterNameAll = new ArrayList<>(); //이전, 다음날로 이동하기 위한 자료들
    /**
     * nextDayPlay reads the entry just after the current chapter_position. A value of 0 blocks the
     * move with a locked-chapter toast. If the index is out of range, chapter_position is reset to
     * 0 and the move goes ahead to position 1.
     */
    public static ArrayList<Integer> sChapterOpenAll = new ArrayList<>(); //이전, 다음날로 이동하기 위한 자료들

    /**
     * Card layout mode, loaded from the CARD_VIEW_MODE preference. Per the adapter's own comments,
     * 0 shows pronunciation or meaning and 1 shows meaning or pronunciation, with name and
     * solution swapped. Mode 2 shows every element on one face, and in that mode taps never flip a
     * card.
     */
    public static int CARD_VIEW_MODE = 0;
    /**
     * Taken from the deck_select_type extra. SaveFinishTask stores the position per chapter
     * (chapter.word_no_select) for 0 and per deck (deck.last_study_position) for 2. The adapter
     * uses the same split to choose which saved position marks the last-studied card.
     */
    public static int sDeckSelectType = 0;
    /**
     * The card display toggles here are static so other components can read them. init loads them
     * from APP_SETTING_PREF, and onActivityResult replaces them with the settings screen's result.
     * The pronunciation and example flags are also copied into PlayService while it runs.
     */
    public static boolean sIsCardImage = true;
    public static boolean sIsCardPronunciation = true;
    public static boolean sIsCardPronunciationKoreaJapan = true;
    public static boolean sIsCardExample = true;
    public static boolean sIsCardFlip = true;
    /**
     * Global busy flag. Each AsyncTask here sets it in onPreExecute and clears it in onPostExecute
     * or onCancelled, and click handlers check it first. If it were cleared too early, two list
     * loads could overlap; if it were never cleared, every button would stay dead.
     */
    public static boolean sTaskIng = false;
    /**
     * When set, PlayListTask refreshes the existing adapter instead of building a new one, and it
     * skips the step that starts playback. Both init and the end of every PlayListTask reset it to
     * false.
     */
    public static boolean sUpdate = false;
    /**
     * When true, PlayListTask keeps only rows with bookmark=1. The bookmark button and the end
     * card options toggle it. init forces it back to false unless the screen was launched from the
     * widget.
     */
    public static boolean sIsBookmarkPlay = false;
    /**
     * Set to false once any order other than input order is chosen. Together with isWidget, it
     * makes PlayListTask read play_shuffle instead of play. Switching the bookmark view sets it
     * back to true.
     */
    public static boolean sIsOrderOriginal = true;
    /**
     * Decides whether setAutoStop shows the countdown row rlAutoStop or the plain setting text.
     * autoStop clears it before stopping playback.
     */
    public static boolean sAutoStopFlag = false;
    /**
     * When set, SaveFinishTask looks up the card's index in the full chapter or bookmark table
     * before storing it, because the pager index only counts the selected cards. The last-studied
     * marker is not enabled in this case.
     */
    public static boolean sIsSelectPlay = false; //선택한 카드만 보기

    /**
     * With 6, the countdown handler shows 5, 4, 3, 2 and 1 one second apart, starting at once, and
     * launches the quiz when the count reaches 0. That is about five seconds after the end card is
     * reached.
     */
    private final int AUTO_START_QUIZ_COUNT = 6; //하드 단어 퀴즈 자동 시작 카운트
    /**
     * Stays null until the first successful load, and many handlers check for that. Once it
     * exists, reloads inside the screen reuse it through updateItems when update_play_inside or
     * sUpdate is set.
     */
    private FragmentStatePagerAdapter adapter_viewPager;
    /**
     * Holds the latest list load so the progress dialog's cancel listener can cancel it while its
     * status is RUNNING.
     */
    private PlayListTask aPlayListTask = null;
    private BookMarkServerTask aBookMarkServerTask = null;
    /**
     * Each method points these at the preference file it needs just before it reads or writes, so
     * nothing can assume which file they hold between calls.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private String chapter_name = "";
    /**
     * The last pager position seen by onPageSelected. Comparing the new position with it chooses
     * between preStart and nextStart. Every programmatic jump in this class sets it first, so the
     * jump looks like no move and does not step the card index again.
     */
    private int lastPage = 0;
    /**
     * The repeat amount shown next to the unit label. It is stored as REPEAT with a default of 3,
     * and onClick keeps it between 1 and 30.
     */
    private int PlayTime = 0;
    /**
     * The number of bookmarked words in the loaded list. PlayListTask zeroes it and counts again,
     * and BookMarkServerTask replaces it with the count the save returns. It decides whether the
     * bookmark toggle and the end card's bookmark option appear.
     */
    private int BookMarkCount = 0;
    /**
     * The PlayService.Play_state captured at each page change. After a reload started from the end
     * card, a value of 1 resumes playing and any other value leaves the player on the first card.
     */
    private int last_card_play_state = 1; // 처음 시작 플레이 상태
    /**
     * 0 shows the minute unit label and 1 the count unit label. Either type arrow flips it, and
     * setPlayRepeat saves it as REPEAT_METHOD.
     */
    private int repeat_method = 0;
    private int chapter_no = 0;

    private float wordNameTextSize;
    private float wordSolutionTextSize;
    private float wordPronunciationTextSize;
    private float wordExampleTextSize;

    /**
     * An index into ActivityQuiz.sChapterNoAll and sChapterNameAll. A value of 0 from the intent
     * means the chapter already selected in AppConst is used instead.
     */
    private int chapter_position = 0;
    private int mImageWidthSize = 0; //카드 이미지 크기
    private int mImageHeightSize = 0; //카드 이미지 크기
    /**
     * The same number is also the index of the popup menu item that showPopupMenu highlights, so
     * the menu resource's item order must match these values.
     */
    private int mOrderType = 0; //0: 원래, 1:거꾸로, 2:무작위, 3:가나다순, 4:가나다 역순, 5:정답맞춤, 6:틀린단어, 7:북마크된 단어, 8:북마크되지 않은 단어
    /**
     * The countdown number drawn on the end card. mHandlerAutoStartQuiz lowers it by one per tick,
     * and stopHandleAutoQuiz resets it to AUTO_START_QUIZ_COUNT.
     */
    private int mAutoQuizCount = AUTO_START_QUIZ_COUNT; //하드 단어 시작할 때
    /**
     * Cleared at the end of every PlayListTask.doInBackground, so only the first load after a
     * widget launch reads play_shuffle and calls getInfoWidget.
     */
    private boolean isWidget = false; //위젯에서 실행한 경우
    private boolean bookmark_view_change = false; //북마크 단어 보기 <-> 전체 단어 보기를 하였을 경우
    private boolean is_last_card = false;
    private boolean is_shuffle_change = false;
    /**
     * PlayListTask.onPostExecute clears it after the first load. From then on, instantiateItem may
     * play the flip animation on the current card.
     */
    private boolean first_start = true; //최초 처음 시작할 경우, 다른 카드 넘어갈 때 카드 플립이 되는 것을 방지하기 위함
    /**
     * BookMarkServerTask sets it before saving, and instantiateItem clears it after building a
     * word page. The redraw after a bookmark save therefore does not animate the card.
     */
    private boolean bookmarkSelectFlag = false; //다른 카드를 선택하여 북마크 하였을 경우 카드 플립이 되는 것을 방지하기 위함
    /**
     * Marks a reload started inside this screen, such as an order or bookmark-view change. While
     * it is set, onPageSelected ignores page changes, and PlayListTask reuses the adapter instead
     * of creating a new one.
     */
    private boolean update_play_inside = false;
    private boolean isInitExternalData = false;
    /**
     * Skips the flip animation for the next word page that is built. It starts true so the very
     * first build does not animate; the drawing toggle sets it again, and instantiateItem clears
     * it.
     */
    private boolean mIsSelectDrawing = true;
    private boolean isLandscape = false;
    /**
     * True while the hard-word quiz countdown is ticking. It blocks a second countdown and makes
     * the end card show the count.
     */
    private boolean isHandleAutoQuiz = false;
    private boolean isLastPositionView = false; //마지막 학습 위치 표시 여부
    /**
     * The CARD_DIRECT_PLAY setting. onActivityResult compares it with the returned value and shows
     * a toast when it changes.
     */
    private boolean mIsDirectPlay = true;


    /**
     * One progress dialog is shared by all tasks. Cancelling it stops a running list load or the
     * service start task, as set up in init.
     */
    private CustomProgressDialog mDialog;
    /**
     * A single Glide RequestManager tied to this activity, used for the play button icon, the tap
     * hint and every card image.
     */
    private RequestManager mGlide;

    /**
     * The screen is kept on for the whole session. The screen closes at once when the intro has
     * not finished, so init runs only after ActivityIntro.sAppDown is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Closes with no transition and returns before sContext is set or init runs, so no load
        // starts.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        sContext = this;

        init();
    }

    /**
     * Wires listeners and loads settings, then reads the intent and starts the first PlayListTask
     * unless a task is already flagged as running. The order matters: font sizes and image sizes
     * must be set before the adapter builds pages, and the chapter fields must be filled before
     * getWordList uses chapter_no.
     */
    private void init() {
        mGlide = Glide.with(this);

        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        // Cancelling the dialog stops whatever is loading: the list load if it is running,
        // otherwise the service's start task through serviceTaskStop, but only if the service's
        // context exists.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (aPlayListTask != null && aPlayListTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aPlayListTask.cancel(true);
                } else if (PlayService.aServiceStartTask != null && PlayService.aServiceStartTask.getStatus() == AsyncTask.Status.RUNNING) {
                    if (PlayService.sContext != null) {
                        ((PlayService) PlayService.sContext).serviceTaskStop();
                    }
                }
            }
        });

        getBinding().ivPlaySettingUpType.setOnClickListener(this);
        getBinding().ivPlaySettingDownType.setOnClickListener(this);
        getBinding().ivPlaySettingUp.setOnClickListener(this);
        getBinding().ivPlaySettingDown.setOnClickListener(this);
        getBinding().ivSetting.setOnClickListener(this);
        getBinding().ivShuffle.setOnClickListener(this);
        getBinding().rlBookmark.setOnClickListener(this);
        getBinding().rlBack.setOnClickListener(this);
        getBinding().ivPlay.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);

        // A negative page margin makes neighbouring cards overlap the current one. Keeping two
        // pages off screen means the cards on each side already exist when the user swipes.
        getBinding().pager.setPageMargin(UtilsFunction.getPixels(this, -55.48f));
        getBinding().pager.setOffscreenPageLimit(2);
        getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page changes are ignored while the service is in its setting phase or during an
                // in-screen reload. Those paths can move the pager without stepping the card
                // index.
                if (!(PlayService.play_setting_ing && PlayService.Service_ing) && !update_play_inside) { //저장하고 있을 때는 움직이지 못하도록
                    // Saved before stepping, so a later reload or restart from the end card can
                    // tell whether playback was running.
                    last_card_play_state = PlayService.Play_state;

                    // 역방향이면
                    if (lastPage > position) {
                        // Moving to a lower page steps back one card; equal positions do neither.
                        preStart();
                    } else if (lastPage < position) { // 정방향이면
                        nextStart();
                    }

                    // Updated after the step, so the next comparison uses this page.
                    lastPage = position;

                    // The tap hint is hidden once the user has moved past the first card.
                    if (getBinding().ivTouch.getVisibility() == View.VISIBLE && position > 0) {
                        getBinding().ivTouch.setVisibility(View.GONE);
                    }

                    // In the play-table path the last page holds the end card appended by
                    // PlayListTask. For example, with 10 words plus the end card, reaching
                    // position 10 sets is_last_card.
                    if (lastPage >= adapter_viewPager.getCount() - 1) {
                        is_last_card = true;
                    } else {
                        is_last_card = false;
                    }

                    // 자동 재생이 아니고, 터치로 카드를 이동하면
                    if ((PlayService.Play_state != 1) && !sTaskIng && adapter_viewPager != null && PlayService.play_current_select_card < adapter_viewPager.getCount() - 1) {
                        // Only runs for manual moves that are not onto the end card. The check
                        // uses count - 1, so the seek bar, whose maximum is count - 2, never gets
                        // the end card's position.
                        getBinding().tvTitle.setText(chapter_name);
                        getBinding().sbCard.setProgress(PlayService.play_current_select_card);
                    }
                }
            }
        });

        getBinding().sbCard.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // When the thumb is released, its position becomes the current card. While
                // auto-playing, PlayFunction gets type 5 with the index plus one. Otherwise
                // moveCard moves the pager and saves the index without starting playback.
                if (!sTaskIng) {
                    PlayService.play_current_select_card = seekBar.getProgress();

                    if (PlayService.Play_state == 1) {
                        new PlayFunction(ActivityPlay.this, 5, PlayService.play_current_select_card + 1, true);
                    } else {
                        moveCard();
                    }
                }
            }
        });

        // Checks the music stream once at start and warns with a toast if its volume is below 3.
        // The volume itself is not changed.
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int minVolume = 3;
        if (currentVolume < minVolume) {
            UtilsFunction.showToast(this, "볼륨을 높여주세요.", Toast.LENGTH_SHORT);
        }

        // The sample action additionally shows the rlSample layout.
        if (ActivityWordList.sActionType.equals("sample")) {
            getBinding().rlSample.setVisibility(View.VISIBLE);
        }

        // Reads playback and card settings. AUTO_CARD_OPEN_TIME is stored in seconds and
        // multiplied by 1000; for example, 3 becomes 3000 in AppConst.auto_card_open_set_time.
        settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        PlayTime = settings.getInt("REPEAT", 3);
        CARD_VIEW_MODE = settings.getInt("CARD_VIEW_MODE", 0); //CARD_VIEW_MODE
        sIsCardImage = settings.getBoolean("CARD_IMAGE_VIEW", true); //학습(요약) > 이미지 보기
        sIsCardPronunciation = settings.getBoolean("CARD_PRONUNCIATION_VIEW", true); //학습(요약) > 발음 보기
        sIsCardPronunciationKoreaJapan = settings.getBoolean("CARD_PRONUNCIATION_KOREA_JAPAN_VIEW", true); //학습(요약) > 한국어, 일본어 발음 보기
        sIsCardExample = settings.getBoolean("CARD_EXAMPLE_VIEW", true); //학습(요약) > 예문 보기
        sIsCardFlip = settings.getBoolean("CARD_FLIP", true); //학습(요약) > 카드 넘기기
        mIsDirectPlay = settings.getBoolean("CARD_DIRECT_PLAY", true);
        AppConst.is_auto_card_open = settings.getBoolean("AUTO_CARD_OPEN", false);
        AppConst.auto_card_open_set_time = settings.getInt("AUTO_CARD_OPEN_TIME", 0) * 1000;
        repeat_method = settings.getInt("REPEAT_METHOD", 0);
        isLandscape = settings.getBoolean("LANDSCAPE_MODE", false); //모드에 따른 카드 크기 조정 필요
        // setPlayRepeat below sets the same label and number again and saves REPEAT_METHOD and
        // REPEAT back to preferences. With isToast false, it shows no toast.
        if (repeat_method == 0) {
            getBinding().tvPlaySettingType.setText("분");
        } else if (repeat_method == 1) {
            getBinding().tvPlaySettingType.setText("회");
        }
        getBinding().tvPlaySetting.setText(Integer.toString(PlayTime));
        setPlayRepeat(false);
        setAutoStop();
        setWordTextSize();

        // Card image width and height depend on the landscape setting. The adapter applies these
        // pixel sizes to every word image it lays out.
        HashMap<String, Integer> hashMap = UtilsFunction.getCardImageSize(this, isLandscape);
        mImageWidthSize = hashMap.get("width");
        mImageHeightSize = hashMap.get("height");

        // If a task is flagged as running, the whole intent-reading and loading step is skipped,
        // so this instance shows no list until a later load.
        if (!sTaskIng) {
            first_start = true;
            sUpdate = false;
            update_play_inside = false;
            AppConst.auto_card_open_current_time = 0;
            AppConst.auto_card_next_current_time = 0;

            Intent intent = getIntent();
            // is_init_external_data defaults to true, which fetches through getWordList. When it
            // is false, the caller's order_type is kept and only the prepared play table is read.
            sDeckSelectType = intent.getIntExtra("deck_select_type", 0);
            isInitExternalData = intent.getBooleanExtra("is_init_external_data", true);
            if(!isInitExternalData){
                mOrderType = intent.getIntExtra("order_type", 0);
            }
            sIsSelectPlay = intent.getBooleanExtra("select_play", false); //선택한 카드만 보기
            UtilsFunction.setPlayType(this, 0, sDeckSelectType, sIsSelectPlay, ActivityWordList.sActionType);

            // Only own-deck lists and the bookmark list show the last-studied marker, and only
            // when not playing a selected subset.
            if ((("my_deck_offline".equals(ActivityWordList.sActionType))
                    || ("tab_my_deck_offline".equals(ActivityWordList.sActionType))
                    || ("bookmark".equals(ActivityWordList.sActionType))) && !sIsSelectPlay) {
                isLastPositionView = true;
            }

            // widget move setting
            isWidget = intent.getBooleanExtra("is_widget", false);
            // A chapter_position of 0 means the AppConst selection is used as it is. Otherwise the
            // position is clamped to the last entry of ActivityQuiz.sChapterNoAll; for example, 7
            // with 5 chapters becomes 4. The number and name are then read at that index.
            chapter_position = intent.getIntExtra("chapter_position", 0);

            if (chapter_position == 0) {
                chapter_position = AppConst.select_chapter_position;
                chapter_no = AppConst.select_chapter_no;
                chapter_name = AppConst.select_chapter_name;
            } else {
                if (ActivityQuiz.sChapterNoAll != null && ActivityQuiz.sChapterNoAll.size() > 0) {
                    //범위를 넘으면 마지막 단원으로
                    if (chapter_position >= ActivityQuiz.sChapterNoAll.size()) {
                        chapter_position = ActivityQuiz.sChapterNoAll.size() - 1;
                    }

                    chapter_no = ActivityQuiz.sChapterNoAll.get(chapter_position);

                    if (sChapterNameAll != null && sChapterNameAll.size() > 0) {
                        chapter_name = ActivityPlay.sChapterNameAll.get(chapter_position);
                    } else {
                        chapter_name = "";
                    }
                } else {
                    // With no chapter list available, the position, number and name fall back to
                    // 0, 0 and empty.
                    chapter_position = 0;
                    chapter_no = 0;
                    chapter_name = "";
                }
            }

            // Search results replace any chapter name with a fixed title.
            if ("search".equals(ActivityWordList.sActionType)) {
                chapter_name = "단어 검색 듣기";
            }

            // A normal launch always starts in input order and shows all words. A widget launch
            // keeps both static flags as they are and only fills in a default title when the name
            // is empty.
            if (!isWidget) {
                sIsOrderOriginal = true;
                sIsBookmarkPlay = false;
            } else {
                if (chapter_name != null && chapter_name.length() == 0) {
                    chapter_name = "단어 재생";
                }
            }

            // The argument chooses the load path: true fetches through getWordList, false reads
            // the play table.
            aPlayListTask = new PlayListTask();
            aPlayListTask.execute(isInitExternalData);
        }
    }

    /**
     * Loads the four card font sizes from TEXT_SIZE_PREF, with defaults of 28, 18, 16 and 16. The
     * adapter applies them in dip and swaps the name and solution sizes in mode 1. Afterwards,
     * settings points at TEXT_SIZE_PREF.
     */
    private void setWordTextSize() {
        settings = getSharedPreferences("TEXT_SIZE_PREF", MODE_PRIVATE);
        wordNameTextSize = settings.getFloat("PLAY_WORD_NAME_SIZE", 28f);
        wordSolutionTextSize = settings.getFloat("PLAY_WORD_SOLUTION_SIZE", 18f);
        wordPronunciationTextSize = settings.getFloat("PLAY_WORD_PRONUNCIATION_SIZE", 16f);
        wordExampleTextSize = settings.getFloat("PLAY_WORD_EXAMPLE_SIZE", 16f);
    }

    /**
     * Builds the card list and returns [result_code, result_message, list], the same shape
     * PlayListTask returns. Download, tab download and sample lists are fetched from the server;
     * every other action reads the bookmark or word table. Both paths pass rows to
     * MyWordDb.insertPlay, which returns the code, the bookmark count and the list, and
     * BookMarkCount is set from that count.
     */
    private ArrayList<Object> getWordList() {
        ArrayList<Object> arrayList = new ArrayList<Object>();

        // -99 is the no-network code. It stays in place if neither branch sets another code.
        int result_code = -99;
        String result_message = "";
        JSONObject json_output = null;
        List<Bundle> aData = null;
        ArrayList<Deck.PlayWord> aPlayList = new ArrayList<Deck.PlayWord>();

        MyWordDb dbManager = new MyWordDb(this);

        try {
            if (ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("tab_download") || ActivityWordList.sActionType.equals("sample")) {
                // Without a network, it returns -99 with an empty list before any request is made.
                // PlayListTask shows the connection-failure text for this code.
                if (UtilsFunction.isNetworkAvailable(this)) {
                    // Each value is added just before its column name, so the two lists stay
                    // paired by index: action, group_no, deck_no, chapter_no, speaker_no.
                    ArrayList<String> Columns = new ArrayList<String>();
                    ArrayList<Object> Values = new ArrayList<Object>();

                    Values.add("word_list");
                    Columns.add("action");
                    Values.add(Integer.toString(AppConst.select_group_no));
                    Columns.add("group_no");
                    Values.add(Integer.toString(AppConst.select_deck_no));
                    Columns.add("deck_no");
                    Values.add(Integer.toString(chapter_no));
                    Columns.add("chapter_no");
                    Values.add(Integer.toString(AppConst.select_speaker_no_select));
                    Columns.add("speaker_no");

                    AppJson appJson = new AppJson("https://learn.example/do.php/", Columns, Values, 5000, 10000);
                    json_output = appJson.getJSONObject();

                    // A status of 1 means success and the word_list array goes to insertPlay. Any
                    // other status is turned into a code and a message by network_status_0.
                    if (json_output.getString("status").equals("1")) {
                        HashMap<String, Object> hashMap = dbManager.insertPlay(ActivityPlay.this, null, null, null, json_output.getJSONObject("response").getJSONArray("word_list"), chapter_no);
                        result_code = (Integer) hashMap.get("result_code");
                        BookMarkCount = (Integer) hashMap.get("BookMarkCount");
                        aPlayList = (ArrayList<Deck.PlayWord>) hashMap.get("list_data");
                    } else {
                        ArrayList<Object> statusData = UtilsFunction.network_status_0(this, json_output);
                        result_code = (Integer) statusData.get(0);
                        result_message = (String) statusData.get(1);
                    }
                } else {
                    result_code = -99;
                    arrayList.add(result_code);
                    arrayList.add(result_message);
                    arrayList.add(aPlayList);
                    return arrayList;
                }
            } else {
                // The same Columns list is passed to insertPlay with the rows, so the order of
                // names defines how each row is read.
                ArrayList<String> Columns = new ArrayList<String>();
                Columns.add("_id");
                Columns.add("word_no");
                Columns.add("word_name");
                Columns.add("word_solution");
                Columns.add("word_pronunciation");
                Columns.add("word_example");
                Columns.add("word_example_read");
                Columns.add("word_premium_content");
                Columns.add("word_image_thumbnail_url");
                Columns.add("word_image_basic_url");
                Columns.add("word_sound_url");
                Columns.add("is_sdcard_sound");
                Columns.add("is_right");
                Columns.add("bookmark");

                // Bookmark rows can come from several decks, so they also carry chapter, group,
                // download and create type. Word rows are filtered to the selected deck and
                // chapter. Both are ordered by show_order, then _id.
                if (ActivityWordList.sActionType.equals("bookmark")) {
                    Columns.add("chapter_no");
                    Columns.add("group_no");
                    Columns.add("download_no");
                    Columns.add("create_type");
                    aData = dbManager.getDataFromDB("bookmark", Columns, "_id>0 ORDER BY show_order ASC, _id ASC"); // 북마크
                } else {
                    aData = dbManager.getDataFromDB("word", Columns, "deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + chapter_no + " ORDER BY show_order ASC, _id ASC");
                }

                HashMap<String, Object> hashMap = dbManager.insertPlay(ActivityPlay.this, aData, Columns, dbManager, null, chapter_no);
                result_code = (Integer) hashMap.get("result_code");
                BookMarkCount = (Integer) hashMap.get("BookMarkCount");
                aPlayList = (ArrayList<Deck.PlayWord>) hashMap.get("list_data");
            }
        } catch (SQLException e1) {
            // An SQLException becomes 65, which PlayListTask shows as a database error. JSON and
            // other failures are mapped by the UtilsFunction helpers.
            result_code = 65;
        } catch (JSONException e1) {
            result_code = UtilsFunction.httpJsonException(getClass().getSimpleName(), e1.toString());
        } catch (Exception e) {
            result_code = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json_output);
        } finally {
            // Runs on every path, including the early no-network return, so the database is always
            // closed.
            dbManager.close();
        }

        arrayList.add(result_code);
        arrayList.add(result_message);
        arrayList.add(aPlayList);
        return arrayList;
    }

    /**
     * Shows the word-order menu with the entry at index mOrderType coloured as selected and the
     * other entries in the main text colour. Picking an entry sets mOrderType and reloads the list
     * in the new order.
     */
    private void showPopupMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_word_order, popupMenu.getMenu());

        for (int i = 0; i < popupMenu.getMenu().size(); i++) {
            MenuItem menuItem = popupMenu.getMenu().getItem(i);

            SpannableString spannableString = new SpannableString(menuItem.getTitle().toString());
            if (mOrderType == i) {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)), 0, spannableString.length(), 0);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)), 0, spannableString.length(), 0);
            }
            menuItem.setTitle(spannableString);
        }

        // Each known item stores its order number and clears sIsOrderOriginal, except input order,
        // which sets it. It then calls changeOrderProcess and returns true.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();

                if (id == R.id.word_order_input) {
                    mOrderType = 0;
                    sIsOrderOriginal = true;
                    changeOrderProcess();
                    return true;
                } else if (id == R.id.word_order_input_reverse) {
                    mOrderType = 1;
                    sIsOrderOriginal = false;
                    changeOrderProcess();
                    return true;
                } else if (id == R.id.word_order_random) {
                    mOrderType = 2;
                    sIsOrderOriginal = false;
                    changeOrderProcess();
                    return true;
                } else if (id == R.id.word_order_alphabet) {
                    mOrderType = 3;
                    sIsOrderOriginal = false;
                    changeOrderProcess();
                    return true;
                } else if (id == R.id.word_order_alphabet_reverse) {
                    mOrderType = 4;
                    sIsOrderOriginal = false;
                    changeOrderProcess();
                    return true;
                } else if (id == R.id.word_order_is_right) {
                    mOrderType = 5;
                    sIsOrderOriginal = false;
                    changeOrderProcess();
                    return true;
                } else if (id == R.id.word_order_no_right) {
                    mOrderType = 6;
                    sIsOrderOriginal = false;
                    changeOrderProcess();
                    return true;
                } else if (id == R.id.word_order_is_bookmark) {
                    mOrderType = 7;
                    sIsOrderOriginal = false;
                    changeOrderProcess();
                    return true;
                } else if (id == R.id.word_order_no_bookmark) {
                    mOrderType = 8;
                    sIsOrderOriginal = false;
                    changeOrderProcess();
                    return true;
                }

                return onMenuItemClick(item);
            }
        });

        popupMenu.show();
    }

    /**
     * Marks the reload as an order change made inside the screen, then reads the play table again.
     * If the order is not original, PlayListTask applies UtilsFunction.changeWordOrder and saves
     * the result with insertPlayShuffle. Afterwards, mHandlerBookmarkChange moves back to card 0.
     */
    private void changeOrderProcess() {
        is_shuffle_change = true;
        update_play_inside = true;

        aPlayListTask = new PlayListTask();
        aPlayListTask.execute(false);
    }

    /**
     * Switches between the card view and the empty or error panel. On success, the shuffle button
     * is hidden for search results. The bookmark toggle appears only when at least one word is
     * bookmarked and the list is not already the bookmark list, and its label names the view it
     * will switch to.
     */
    private void loadingSuccess(boolean isSuccess) {
        if (isSuccess) {
            getBinding().rlEmpty.setVisibility(View.GONE);
            getBinding().rlSeek.setVisibility(View.VISIBLE);
            getBinding().pager.setVisibility(View.VISIBLE);
            getBinding().rlMenu.setVisibility(View.VISIBLE);
            getBinding().ivSetting.setVisibility(View.VISIBLE);

            if ("search".equals(ActivityWordList.sActionType)) {
                getBinding().ivShuffle.setVisibility(View.GONE);
            } else {
                getBinding().ivShuffle.setVisibility(View.VISIBLE);
            }

            if (BookMarkCount > 0) {
                if (sIsBookmarkPlay) {
                    getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_study_bookmark_on);
                    getBinding().tvBookmark.setText("전체보기");
                } else {
                    getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_study_bookmark_off);
                    getBinding().tvBookmark.setText("북마크만 보기");
                }

                if (ActivityWordList.sActionType.equals("bookmark")) {
                    getBinding().rlBookmark.setVisibility(View.GONE);
                } else {
                    getBinding().rlBookmark.setVisibility(View.VISIBLE);
                }
            } else {
                getBinding().rlBookmark.setVisibility(View.GONE);
            }
        } else {
            getBinding().rlEmpty.setVisibility(View.VISIBLE);
            getBinding().rlSeek.setVisibility(View.GONE);
            getBinding().pager.setVisibility(View.GONE);
            getBinding().rlMenu.setVisibility(View.GONE);
            getBinding().ivSetting.setVisibility(View.GONE);
            getBinding().ivShuffle.setVisibility(View.GONE);
            getBinding().rlBookmark.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the AppConst deck and chapter selection for a widget launch from values read off
     * the first play row. Returns [result_code, result_message], which is 1 unless a step fails.
     * The chapter_name and chapter_no fields are updated along the way.
     */
    private ArrayList<Object> getInfoWidget(int tmp_chapter_no, int tmp_download_no, String tmp_speaker_no_all, int tmp_speaker_no_select) {
        ArrayList<Object> arrayList = new ArrayList<Object>();

        int result_code = 1;
        String result_message = "";
        AppConst.select_download_no = tmp_download_no;

        AppConst.select_chapter_no = tmp_chapter_no;
        chapter_no = AppConst.select_chapter_no;

        AppConst.select_speaker_no_all = tmp_speaker_no_all;
        AppConst.select_speaker_no_select = tmp_speaker_no_select;
        AppConst.select_chapter_is_sound = true;

        int my_word_deck_info = UtilsFunction.getMyWordDownLoad(this, null, AppConst.select_download_no); //나만의 단어장에 있으면

        // -99 from getMyWordDownLoad means the deck is not among the user's own decks. It is then
        // treated as a download, with the download number used as the deck number and the details
        // fetched from the server.
        if (my_word_deck_info == -99) {
            ActivityWordList.sActionType = "download";

            AppConst.select_deck_no = AppConst.select_download_no;

            if (UtilsFunction.isNetworkAvailable(this)) {
                ArrayList<String> Columns = new ArrayList<String>();
                ArrayList<Object> Values = new ArrayList<Object>();
                Values.add("deck_info2");
                Columns.add("action");
                Values.add(Integer.toString(AppConst.select_deck_no));
                Columns.add("deck_no");

                JSONObject json_output = null;

                try {
                    AppJson appJson = new AppJson("https://learn.example/do.php/", Columns, Values, 5000, 10000);
                    json_output = appJson.getJSONObject();
                    if (json_output.getString("status").equals("1")) {
                        JSONObject json_response = json_output.getJSONObject("response");

                        JSONObject tmpJSONObject = json_response.getJSONObject("deck_info");
                        JSONArray tmpJSONArray = null;

                        // Both the thumbnail and basic image URLs come from
                        // deck_thumbnail_image_url, while the blur URL comes from deck_image_url.
                        // A null group_no is stored as 0.
                        AppConst.select_chapter_no_select = 0;
                        AppConst.select_deck_name = tmpJSONObject.getString("deck_name");
                        AppConst.select_deck_content = tmpJSONObject.getString("deck_description");
                        AppConst.select_deck_image_thumbnail_url = tmpJSONObject.getString("deck_thumbnail_image_url");    // 선택한 Deck thumbnail 이미지 Url 저장
                        AppConst.select_deck_image_basic_url = tmpJSONObject.getString("deck_thumbnail_image_url");       // 선택한 Deck basic 이미지 Url 저장
                        AppConst.select_deck_image_blur_url = tmpJSONObject.getString("deck_image_url");          // 선택한 Deck blur 이미지 Url 저장
                        AppConst.select_image_support = Integer.parseInt(tmpJSONObject.getString("image_support"));    // 선택한 Deck 이미지 지원 정보 저장
                        if (!tmpJSONObject.isNull("group_no")) {
                            AppConst.select_group_no = tmpJSONObject.getInt("group_no");
                        } else {
                            AppConst.select_group_no = 0;
                        }
                        AppConst.select_language1 = Integer.parseInt(tmpJSONObject.getString("deck_language1"));
                        AppConst.select_language2 = 0;
                        AppConst.select_create_type = UtilsFunction.getCreateTypeDownLoad(false, tmpJSONObject.getString("deck_type"));

                        // The chapter name comes from the chapter_list entry whose chapter_no
                        // matches. If no entry matches, chapter_name keeps its earlier value.
                        tmpJSONArray = tmpJSONObject.getJSONArray("chapter_list");
                        int size = tmpJSONArray.length();
                        for (int i = 0; i < size; i++) {
                            if (AppConst.select_chapter_no == Integer.parseInt(tmpJSONArray.getJSONObject(i).getString("chapter_no"))) {
                                AppConst.select_chapter_name = tmpJSONArray.getJSONObject(i).getString("chapter_name");    // 선택한 Chapter 이름 저장한다.
                                chapter_name = AppConst.select_chapter_name;
                                AppConst.select_word_no_select = 0;
                            }
                        }
                    } else {
                        ArrayList<Object> statusData = UtilsFunction.network_status_0(this, json_output);
                        result_code = (Integer) statusData.get(0);
                        result_message = (String) statusData.get(1);
                    }
                } catch (JSONException e) {
                    result_code = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                } catch (Exception e) {
                    result_code = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json_output);
                }
            } else {
                // Without a network, it returns -99 at once and leaves the AppConst values set
                // above in place.
                result_code = -99;
                arrayList.add(result_code);
                arrayList.add(result_message);
                return arrayList;
            }
        } else {  //내 단어장이면 내 단어장에서 가져오기
            // Own deck: getMyWordDeckInfo returns strings read by fixed indexes 1 to 16, so that
            // list's order must match these assignments one for one.
            ActivityWordList.sActionType = "my_deck_offline";
            ArrayList<String> arrayData = UtilsFunction.getMyWordDeckInfo(ActivityPlay.this, my_word_deck_info);

            AppConst.select_deck_no = my_word_deck_info;
            AppConst.select_deck_name = arrayData.get(1);
            AppConst.select_deck_content = arrayData.get(2);
            AppConst.select_deck_image_thumbnail_url = arrayData.get(3);
            AppConst.select_deck_image_basic_url = arrayData.get(4);
            AppConst.select_deck_image_blur_url = arrayData.get(5);
            AppConst.select_chapter_no_select = Integer.parseInt(arrayData.get(6));
            AppConst.select_speaker_no_all = arrayData.get(7);
            AppConst.select_speaker_no_select = Integer.parseInt(arrayData.get(8));
            AppConst.select_image_support = Integer.parseInt(arrayData.get(9));
            AppConst.select_group_no = Integer.parseInt(arrayData.get(10));
            AppConst.select_download_no = Integer.parseInt(arrayData.get(11));
            AppConst.select_language1 = Integer.parseInt(arrayData.get(12));
            AppConst.select_language2 = Integer.parseInt(arrayData.get(13));
            AppConst.select_create_type = Integer.parseInt(arrayData.get(14));
            AppConst.select_pay_type = Integer.parseInt(arrayData.get(15));
            AppConst.select_last_study_position = Integer.parseInt(arrayData.get(16));

            // Chapter-type decks also need the chapter row. An empty result gives code 3 with the
            // no-chapter message, which PlayListTask then shows on the empty panel.
            if (sDeckSelectType == 0) {
                arrayData = UtilsFunction.getMyWordListChapterInfo(ActivityPlay.this, AppConst.select_deck_no, AppConst.select_chapter_no);

                if (arrayData.size() == 0) {
                    result_code = 3;
                    result_message = getString(R.string.info_error_no_chapter);
                } else {
                    AppConst.select_chapter_name = arrayData.get(1);
                    chapter_name = AppConst.select_chapter_name;
                    AppConst.select_word_no_select = Integer.parseInt(arrayData.get(2));
                }
            }
        }

        arrayList.add(result_code);
        arrayList.add(result_message);
        return arrayList;
    }

    /**
     * The two views are hidden with INVISIBLE rather than GONE, so each keeps its space in the
     * layout while the other is shown.
     */
    private void setAutoStop() {
        if (sAutoStopFlag) {
            getBinding().rlAutoStop.setVisibility(View.VISIBLE);
            getBinding().tvPlaySettingTxt.setVisibility(View.INVISIBLE);
        } else {
            getBinding().rlAutoStop.setVisibility(View.INVISIBLE);
            getBinding().tvPlaySettingTxt.setVisibility(View.VISIBLE);
        }
    }

    public String getChapterName() {
        return chapter_name;
    }

    /**
     * Public entry for other components to reload from the play table. Unless sUpdate is set
     * first, a fresh adapter is created and the first-load playback logic runs again.
     */
    public void reData() {
        aPlayListTask = new PlayListTask();
        aPlayListTask.execute(false);
    }

    //카드 시작할 때
    public void changeCard(int playType, boolean isUpdateViewPager, int position) {
        // Called when a card starts. Type 0 only resets the play button icon. Otherwise the icon
        // shows pause while Play_state is 1. When playing, or when isUpdateViewPager is true, the
        // pager, title and seek bar move to position. lastPage is set first so onPageSelected
        // treats the jump as no move.
        try {
            if (playType == 0) {
                mGlide.load(R.drawable.word_play_1_on_off).into(getBinding().ivPlay);
            } else {
                if (PlayService.Play_state == 1) {
                    mGlide.load(R.drawable.btn_playing_pause).into(getBinding().ivPlay);
                } else {
                    mGlide.load(R.drawable.word_play_1_on_off).into(getBinding().ivPlay);
                }

                if (PlayService.Play_state == 1 || isUpdateViewPager) {
                    lastPage = position;

                    getBinding().pager.setCurrentItem(position, true);

                    if (adapter_viewPager != null) {
                        getBinding().tvTitle.setText(chapter_name);
                        getBinding().sbCard.setProgress(position);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    //카드 자동 플립
    public boolean cardAutoOpen() {
        // Flips the current card by toggling is_card_front and rebuilding every page. Returns
        // false when there is no adapter or the lookup throws, and true after a flip.
        try {
            if (adapter_viewPager != null) {
                Deck.PlayWord playWord = adapter_viewPager.getItem(PlayService.play_current_select_card);
                playWord.is_card_front = !playWord.is_card_front;

                adapter_viewPager.notifyDataSetChanged();
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Shows the remaining auto-stop time, which is the set time minus the elapsed time, formatted
     * by playTimeCal.
     */
    public void viewAutoStop() {
        getBinding().tvAutoStopIng.setText(UtilsFunction.playTimeCal(AppConst.auto_stop_set_time - AppConst.auto_stop_current_time));
    }

    public void showDialog() {
        UtilsFunction.showDialog(mDialog, this);
    }

    public void dismissDialog() {
        UtilsFunction.dismissDialog(mDialog, this);
    }

    /**
     * Shared by the card and by both face layouts of each word page. The view tag holds the page
     * position the listener was built for.
     */
    private View.OnClickListener flipCardClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (sTaskIng) {
                return;
            }

            // Taps on a neighbouring card, which stays partly visible, are ignored; only the card
            // at the current index reacts.
            if (PlayService.play_current_select_card != (int) view.getTag()) {
                return;
            }

            // Mode 2 shows both sides at once and never flips, but the tap still reaches the hint
            // handling below.
            if (CARD_VIEW_MODE != 2) {
                try {
                    Deck.PlayWord playWord = adapter_viewPager.getItem(PlayService.play_current_select_card);

                    // A card in drawing mode returns here without flipping and without dismissing
                    // the hint.
                    if (playWord.is_drawing) {
                        return;
                    } else {
                        playWord.is_card_front = !playWord.is_card_front;
                    }
                    adapter_viewPager.notifyDataSetChanged();
                    // A manual flip restarts the auto-open and auto-next timers from zero.
                    AppConst.auto_card_open_current_time = 0;
                    AppConst.auto_card_next_current_time = 0;
                } catch (Exception e) {
                }
            }

            // The first card tap hides the hint and saves FIRST_PLAY_CARD_INFO, so PlayListTask
            // does not show the hint on later loads.
            if (getBinding().ivTouch.getVisibility() == View.VISIBLE) {
                getBinding().ivTouch.setVisibility(View.GONE);
                settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("FIRST_PLAY_CARD_INFO", true);
                editor.commit();
            }
        }
    };

    /**
     * Handles the toolbar buttons registered in init, switched on view id. Every click is dropped
     * while a task is running or while the service is in its automatic setting phase.
     */
    @Override
    public void onClick(View v) {
        //버튼을 클릭했을 경우 작업 중이면 패스
        if (sTaskIng) {
            return;
        }

        //터치하지 않고 자동으로 음성을 읽는 과정에서는 처리하지 않는다.
        if (PlayService.play_setting_ing && PlayService.Service_ing) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_play_setting_down:
                // PlayTime stays between 1 and 30. At either limit, the toast names the minute
                // limit or the count limit according to repeat_method.
                if (PlayTime <= 1) {
                    if (repeat_method == 0) {
                        UtilsFunction.showToast(this, getString(R.string.info_repeate_min_min), Toast.LENGTH_SHORT);
                    } else if (repeat_method == 1) {
                        UtilsFunction.showToast(this, getString(R.string.info_repeate_min_count), Toast.LENGTH_SHORT);
                    }
                } else {
                    setPlayTime(PlayTime - 1, false);
                }
                break;
            case R.id.iv_play_setting_up:
                if (PlayTime >= 30) {
                    if (repeat_method == 0) {
                        UtilsFunction.showToast(this, getString(R.string.info_repeate_max_min), Toast.LENGTH_SHORT);
                    } else if (repeat_method == 1) {
                        UtilsFunction.showToast(this, getString(R.string.info_repeate_max_count), Toast.LENGTH_SHORT);
                    }
                } else {
                    setPlayTime(PlayTime + 1, false);
                }
                break;
            // Both type arrows switch between the two repeat methods. setPlayRepeat saves the
            // choice and tells the user it applies from the next word.
            case R.id.iv_play_setting_up_type:
            case R.id.iv_play_setting_down_type:
                if (repeat_method == 0) {
                    repeat_method = 1;
                } else {
                    repeat_method = 0;
                }

                setPlayRepeat(true);
                break;
            // Back runs SaveFinishTask, which stores the position and finishes the screen from its
            // onPostExecute.
            case R.id.rl_back:
                new SaveFinishTask().execute();
                break;
            // Opens the play settings with request code 1. is_pronunciation_koren_japan is true
            // when the current word's language1 is 3; if the lookup throws, that extra is left
            // out.
            case R.id.iv_setting:
                if (adapter_viewPager != null) {
                    Intent intent = new Intent(this, ActivitySettingPlay.class);
                    try {
                        Deck.PlayWord playWord = adapter_viewPager.getItem(PlayService.play_current_select_card);
                        intent.putExtra("is_pronunciation_koren_japan", (playWord.getLanguage1() == 3));
                    } catch (Exception e) {
                    }
                    intent.putExtra("is_sound", true);
                    startActivityForResult(intent, 1);
                }
                break;
            // Switches between the bookmark view and the full list, reloading in place. It does
            // nothing when no word is bookmarked.
            case R.id.rl_bookmark:
                if (BookMarkCount > 0) {
                    sIsBookmarkPlay = !sIsBookmarkPlay;
                    bookmark_view_change = true;
                    update_play_inside = true;
                    aPlayListTask = new PlayListTask();
                    aPlayListTask.execute(false);
                }
                break;
            case R.id.iv_shuffle:
                showPopupMenu(v);
                break;
            // If the saved index is at or past the end of the service list, it is reset to 0 and
            // saved before playback is asked to start.
            case R.id.iv_play:
                if (PlayService.plist_play_service != null && PlayService.plist_play_service.size() > 0 && PlayService.play_current_select_card >= PlayService.plist_play_service.size()) {
                    PlayService.play_current_select_card = 0;
                    settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                    editor.commit();
                }

                // While auto-playing, the button sends PlayFunction type 2. Otherwise it sends
                // type 1 when the pager already shows the current card, or type 5 with the index
                // plus one to jump to it.
                if (PlayService.Play_state == 1) {
                    new PlayFunction(ActivityPlay.this, 2, -99, true);
                } else {
                    if (PlayService.play_current_select_card == getBinding().pager.getCurrentItem()) {
                        new PlayFunction(ActivityPlay.this, 1, -99, true);
                    } else {
                        new PlayFunction(ActivityPlay.this, 5, PlayService.play_current_select_card + 1, true);
                    }
                }
                break;
            // Tapping the hint flips the current card, except in mode 2, then hides the hint and
            // records it as seen. An out-of-range index skips only the flip.
            case R.id.iv_touch:
                if (CARD_VIEW_MODE != 2) {
                    if (adapter_viewPager != null) {
                        try {
                            Deck.PlayWord playWord = adapter_viewPager.getItem(PlayService.play_current_select_card);
                            playWord.is_card_front = !playWord.is_card_front;
                            adapter_viewPager.notifyDataSetChanged();
                        } catch (IndexOutOfBoundsException e) {
                        }
                    }
                }

                getBinding().ivTouch.setVisibility(View.GONE);
                settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("FIRST_PLAY_CARD_INFO", true);
                editor.commit();
                break;
            // Retry on the empty panel repeats the first load path, as chosen by
            // isInitExternalData.
            case R.id.tv_again:
                aPlayListTask = new PlayListTask();
                aPlayListTask.execute(isInitExternalData);
                break;
        }
    }

    /**
     * Saves repeat_method, then calls setPlayTime with repeate_change true, which refreshes the
     * unit label and saves PlayTime without a toast of its own. isToast adds the next-word notice.
     */
    private void setPlayRepeat(boolean isToast) {
        settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("REPEAT_METHOD", repeat_method);
        editor.commit();
        setPlayTime(PlayTime, true);

        if (isToast) {
            UtilsFunction.showToast(this, getString(R.string.info_next_word_apply), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Opens the next chapter in a new player and finishes this one. A locked next chapter stops
     * with a toast. If sChapterOpenAll has no entry there, chapter_position becomes 0 and the new
     * screen gets position 1. The shared card index is reset to 0 and saved before finishing.
     */
    private void nextDayPlay() {
        try {
            if (sChapterOpenAll.get(chapter_position + 1) == 0) {
                UtilsFunction.showToast(this, "다음 챕터가 잠겨있습니다.", Toast.LENGTH_SHORT);
                return;
            }
        } catch (Exception e) {
            chapter_position = 0;
        }

        // The new screen starts with a full fetch for the next position and resolves the chapter
        // number in its own init.
        Intent intent = new Intent(this, ActivityPlay.class);
        intent.putExtra("chapter_position", chapter_position + 1);
        intent.putExtra("is_init_external_data", true);
        startActivity(intent);

        PlayService.play_current_select_card = 0;
        settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
        editor.commit();
        finish();
    }

    /**
     * Request 5 comes from the login prompt and opens the login screen on OK. Request 1 comes from
     * play settings, and its result is applied only when it is OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    Intent intent = new Intent(this, ActivityLogin.class);
                    startActivity(intent);
                    break;
                case 1:
                    // The auto-open timer restarts and the auto-stop row is redrawn, whether or
                    // not any setting changed.
                    AppConst.auto_card_open_current_time = 0;
                    setAutoStop();

                    boolean mIsChange = data.getBooleanExtra("mIsChange", false); //폰트 사이즈 변경
                    int mCardMode = data.getIntExtra("CARD_VIEW_MODE", 0);
                    boolean mIsImageView = data.getBooleanExtra("CARD_IMAGE_VIEW", true);
                    boolean mIsPronunciation = data.getBooleanExtra("CARD_PRONUNCIATION_VIEW", true);
                    boolean mIsPronunciationKoreaJapan = data.getBooleanExtra("CARD_PRONUNCIATION_KOREA_JAPAN_VIEW", true);
                    boolean mIsExample = data.getBooleanExtra("CARD_EXAMPLE_VIEW", true);
                    boolean mIsFlip = data.getBooleanExtra("CARD_FLIP", true);
                    boolean isDirectPlay = data.getBooleanExtra("CARD_DIRECT_PLAY", true);

                    // Nothing is applied unless at least one returned value differs from the
                    // current one, or the font size changed.
                    if ((CARD_VIEW_MODE != mCardMode)
                            || (sIsCardImage != mIsImageView)
                            || (sIsCardPronunciation != mIsPronunciation)
                            || (sIsCardPronunciationKoreaJapan != mIsPronunciationKoreaJapan)
                            || (sIsCardExample != mIsExample)
                            || (sIsCardFlip != mIsFlip)
                            || (mIsDirectPlay != isDirectPlay)
                            || mIsChange) {
                        //변경 처리할 값이 있거나 변경된 경우
                        if (adapter_viewPager == null || sTaskIng) {
                            // With no adapter or a running task, the returned values are dropped
                            // and the static settings keep their old values.
                            return;
                        }

                        if (mIsChange) {
                            setWordTextSize();
                        }

                        CARD_VIEW_MODE = mCardMode;
                        sIsCardImage = mIsImageView;
                        sIsCardPronunciation = mIsPronunciation;
                        sIsCardPronunciationKoreaJapan = mIsPronunciationKoreaJapan;
                        sIsCardExample = mIsExample;

                        // The copies in PlayService are updated only while its context exists.
                        if (PlayService.sContext != null) {
                            PlayService.sIsCardPronunciation = sIsCardPronunciation;
                            PlayService.sIsCardPronunciationKoreaJapan = sIsCardPronunciationKoreaJapan;
                            PlayService.sIsCardExample = sIsCardExample;
                        }

                        sIsCardFlip = mIsFlip;

                        // Changing direct play only shows a notice here; the new value is stored
                        // below.
                        if (mIsDirectPlay != isDirectPlay) {
                            UtilsFunction.showToast(this, getString(R.string.info_change_direct_play), Toast.LENGTH_SHORT);
                        }

                        mIsDirectPlay = isDirectPlay;
                        // Rebuilds every page with the new settings, since getItemPosition returns
                        // POSITION_NONE.
                        adapter_viewPager.notifyDataSetChanged();
                    }
            }
        }
    }

    /**
     * Sets the repeat amount and saves it as REPEAT. repeate_change true also refreshes the unit
     * label, while false shows the next-word notice.
     */
    public void setPlayTime(int time, boolean repeate_change) {
        PlayTime = time;
        if (repeate_change) {
            if (this.repeat_method == 0) {
                getBinding().tvPlaySettingType.setText("분");
            } else if (this.repeat_method == 1) {
                getBinding().tvPlaySettingType.setText("회");
            }
        }
        getBinding().tvPlaySetting.setText(Integer.toString(PlayTime));

        settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("REPEAT", PlayTime);
        editor.commit();

        if (!repeate_change) {
            UtilsFunction.showToast(this, getString(R.string.info_next_word_apply), Toast.LENGTH_SHORT);
        }
    }

    //이전 카드로 이동
    public void preStart() {
        // Steps one card back. While auto-playing, type 3 steps back from any card but 0. From
        // card 0 it goes to type 5 with the service list size, or type 5 with 0 if that list is
        // missing or empty. Otherwise it stops a service in Play_state 2 and lowers the saved
        // index, never below 0.
        if (sTaskIng) {
            return;
        }

        if (PlayService.Service_ing && PlayService.Play_state == 1) {
            if (PlayService.play_current_select_card != 0) {
                new PlayFunction(ActivityPlay.this, 3, -99, true);
            } else if (PlayService.plist_play_service != null && PlayService.plist_play_service.size() > 0) {
                new PlayFunction(ActivityPlay.this, 5, PlayService.plist_play_service.size(), true);
            } else {
                new PlayFunction(ActivityPlay.this, 5, 0, true);
            }
        } else {
            if (PlayService.Play_state == 2) {
                new PlayFunction(ActivityPlay.this, 0, -99, true);
            }

            if (PlayService.play_current_select_card != 0) {
                PlayService.play_current_select_card--;
                settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                editor.commit();
            }
        }
    }

    //다음 카드로 이동
    public void nextStart() {
        // Steps one card forward. While auto-playing, type 4 is used while a later word exists. At
        // the last word, it uses type 5 with 1 when the service's isAutoNextPlay is true.
        // Otherwise it moves the index onto the end card, stops with type 0, and starts the
        // hard-word countdown. When not auto-playing, it increments and saves the index.
        if (sTaskIng) {
            return;
        }

        if (PlayService.Service_ing && PlayService.Play_state == 1) {
            if (PlayService.play_current_select_card < PlayService.plist_play_service.size() - 1) {
                new PlayFunction(ActivityPlay.this, 4, -99, true);
            } else if (PlayService.sContext != null && ((PlayService) PlayService.sContext).isAutoNextPlay()) {
                new PlayFunction(ActivityPlay.this, 5, 1, true);
            } else {
                PlayService.play_current_select_card++;
                new PlayFunction(ActivityPlay.this, 0, -99, true);

                // The countdown starts only for hard-word lists and only when one is not already
                // running.
                if (ActivityWordList.sActionType.equals("hard") && !isHandleAutoQuiz) {
                    mHandlerAutoStartQuiz.sendEmptyMessage(0);
                }
            }
        } else {
            // Play_state 2 is stopped with type 0 before the index moves, as in preStart.
            if (PlayService.Play_state == 2) {
                new PlayFunction(ActivityPlay.this, 0, -99, true);
            }

            PlayService.play_current_select_card++;
            settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
            editor.commit();
        }
    }

    /**
     * Jumps playback to the current index through PlayFunction type 5 with the index plus one. It
     * is ignored while a task runs.
     */
    public void selectStart() {
        if (!sTaskIng) {
            new PlayFunction(ActivityPlay.this, 5, PlayService.play_current_select_card + 1, true);
        }
    }

    /**
     * Ends the auto-stop timer: it clears the flag and the elapsed time, swaps the countdown row
     * back to the setting text, and stops playback with type 0.
     */
    public void autoStop() {
        if (!sTaskIng) {
            sAutoStopFlag = false;
            AppConst.auto_stop_current_time = 0;
            setAutoStop();
            new PlayFunction(ActivityPlay.this, 0, -99, true);
        }
    }

    /**
     * Moves the pager to the current index without starting playback. lastPage is set first so
     * onPageSelected sees no move, and the index is saved as PLAY_CURRENT_SELECT_CARD.
     */
    private void moveCard() {
        if (!sTaskIng) {
            lastPage = PlayService.play_current_select_card;
            getBinding().pager.setCurrentItem(PlayService.play_current_select_card, true);

            settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
            editor.commit();
        }
    }

    /**
     * The pager's current page, or 0 if reading it throws.
     */
    public int currentCard() {
        try {
            return getBinding().pager.getCurrentItem();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Stops playback, saves where the user stopped, then finishes the screen. type 1 is an
     * own-deck list, stored in the chapter or deck table. type 2 is the bookmark list, stored as
     * BOOKMARK_RECENT_POSITION. Other lists save nothing. The screen finishes in onPostExecute
     * whatever happens in the background.
     */
    private class SaveFinishTask extends AsyncTask<Void, Void, Void> {
        private int type = 0;
        private int savePosition = 0; //저장 위치
        private int totalCount = 0;
        /**
         * The progress dialog is shown only when playing a selected subset, the case that needs a
         * database lookup before saving.
         */
        private boolean isLoadingView = false;

        @Override
        protected void onPreExecute() {
            // Set before stopping playback, so taps are ignored for the whole save.
            sTaskIng = true;
            new PlayFunction(ActivityPlay.this, 0, -99, true); //멈춤
            if (ActivityWordList.sActionType.equals("tab_my_deck_offline") || ActivityWordList.sActionType.equals("my_deck_offline")) {
                type = 1;

                if (sIsSelectPlay) {
                    isLoadingView = true;
                }
            } else if (ActivityWordList.sActionType.equals("bookmark")) {
                type = 2;

                if (sIsSelectPlay) {
                    isLoadingView = true;
                }
            }

            if (isLoadingView) {
                UtilsFunction.showDialog(mDialog, ActivityPlay.this);
            }

            // Position and count are read on the UI thread before doInBackground runs. Without an
            // adapter, totalCount stays 0 and nothing is saved.
            try {
                savePosition = getBinding().pager.getCurrentItem();
                totalCount = adapter_viewPager.getCount();
            } catch (Exception e) {
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (totalCount > 0) {
                    if (type == 1 || type == 2) {
                        // Clamp to the last word card, before the -99 end card: with totalCount 11,
                        // a position of 10 or more becomes 9.
                        if (savePosition >= totalCount - 1) {
                            // Below 0 only when the list holds a single item, which is then
                            // clamped to position 0.
                            savePosition = totalCount - 2;

                            if (savePosition < 0) {
                                savePosition = 0;
                            }
                        }

                        if (type == 1) {
                            Deck.PlayWord playWord = adapter_viewPager.getItem(savePosition);
                            MyWordDb dbManager = new MyWordDb(ActivityPlay.this);

                            // Chapter decks store the position in chapter.word_no_select and tell
                            // the chapter list to select it through FragmentMyWordChapterList's
                            // static fields. Deck type 2 stores it in deck.last_study_position and
                            // in AppConst.
                            if (sDeckSelectType == 0) {
                                // In a selected subset, the pager index is not the word's place in
                                // the chapter, so the word is looked up by word_no in the
                                // chapter's full ordered list. For example, a word at pager 2 that
                                // is the seventh chapter row saves 6. If it is not found, the
                                // clamped index is kept.
                                if (sIsSelectPlay) {
                                    ArrayList<String> Columns = new ArrayList<String>();
                                    Columns.add("word_no");
                                    int size;
                                    List<Bundle> aData = dbManager.getDataFromDB("word", Columns, "deck_no =" + playWord.getDeckNo() + " AND chapter_no=" + playWord.getChapterNo() + " ORDER BY show_order ASC, _id ASC"); //내 학습정보 단어
                                    size = aData.size();
                                    int word_no = playWord.getWordNo();
                                    for (int i = 0; i < size; i++) {
                                        if (word_no == Integer.parseInt(aData.get(i).getString(Columns.get(0)))) {
                                            savePosition = i;
                                            break;
                                        }
                                    }
                                }

                                dbManager.updateDataFromDB("chapter", "word_no_select=" + savePosition + " where deck_no =" + playWord.getDeckNo() + " AND chapter_no=" + playWord.getChapterNo());

                                FragmentMyWordChapterList.sUpdateChapterPosition = chapter_position;
                                FragmentMyWordChapterList.sUpdateWordPosition = savePosition;
                                FragmentMyWordChapterList.sUpdateSelectWord = true;

                                ActivityWordList.sIsPositionSaveFlag = false;
                            } else if (sDeckSelectType == 2) {
                                dbManager.updateDataFromDB("deck", "last_study_position=" + savePosition + " where deck_no =" + playWord.getDeckNo());
                                AppConst.select_last_study_position = savePosition;
                            }

                            dbManager.close();
                        } else if (type == 2) {
                            // Bookmark rows can come from any deck, so a match needs word, group,
                            // download, chapter and create type to be equal.
                            if (sIsSelectPlay) {
                                MyWordDb dbManager = new MyWordDb(ActivityPlay.this);
                                ArrayList<String> Columns = new ArrayList<String>();
                                Columns.add("word_no");
                                Columns.add("group_no");
                                Columns.add("download_no");
                                Columns.add("chapter_no");
                                Columns.add("create_type");

                                List<Bundle> aData = dbManager.getDataFromDB("bookmark", Columns, "_id>0 ORDER BY show_order ASC, _id ASC"); //북마크 단어
                                dbManager.close();

                                int size = aData.size();
                                Deck.PlayWord playWord = adapter_viewPager.getItem(savePosition);
                                for (int i = 0; i < size; i++) {
                                    if ((playWord.getWordNo() == Integer.parseInt(aData.get(i).getString(Columns.get(0)))) &&
                                            (playWord.getGroupNo() == Integer.parseInt(aData.get(i).getString(Columns.get(1)))) &&
                                            (playWord.getDownloadNo() == Integer.parseInt(aData.get(i).getString(Columns.get(2)))) &&
                                            (playWord.getChapterNo() == Integer.parseInt(aData.get(i).getString(Columns.get(3)))) &&
                                            (playWord.getCreateType() == Integer.parseInt(aData.get(i).getString(Columns.get(4))))) {
                                        savePosition = i;
                                        break;
                                    }
                                }
                            }

                            // Saved even when no match was found, in which case the clamped pager
                            // index is stored.
                            settings = getSharedPreferences("APP_BOOKMARK_PREF", MODE_PRIVATE);
                            editor = settings.edit();
                            editor.putInt("BOOKMARK_RECENT_POSITION", savePosition);
                            editor.commit();

                            ActivityWordList.sIsPositionSaveFlag = false;
                        }
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Clears the busy flag and closes the dialog before finishing, so the next screen does not
         * inherit a set sTaskIng.
         */
        @Override
        protected void onPostExecute(Void result) {
            sTaskIng = false;
            if (isLoadingView) {
                UtilsFunction.dismissDialog(mDialog, ActivityPlay.this);
            }
            ActivityPlay.this.finish();
            super.onPostExecute(result);
        }
    }

    /**
     * Loads the card list off the UI thread and installs it. The Boolean chooses getWordList
     * (true) or a read of the play or play_shuffle table (false). The result is [code, message,
     * list], or null when cancelled. onPostExecute creates or refreshes the adapter, sizes the
     * seek bar and decides how playback starts.
     */
    private class PlayListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityPlay.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... aBoolean) {
            ArrayList<Object> arrayList = new ArrayList<Object>();

            int result_code = -99;
            String result_message = "";
            List<Bundle> aData = null;
            ArrayList<Deck.PlayWord> aPlayList = new ArrayList<Deck.PlayWord>();

            // Reset before counting again, so the bookmark toggle and the end card reflect only
            // this load.
            BookMarkCount = 0; //북마크 개수 초기화

            if (aBoolean[0]) {
                arrayList = getWordList();
                result_code = (Integer) arrayList.get(0);
                result_message = (String) arrayList.get(1);
                aPlayList = (ArrayList<Deck.PlayWord>) arrayList.get(2);
            } else {
                MyWordDb dbManager = null;
                try {
                    dbManager = new MyWordDb(ActivityPlay.this);
                    ArrayList<String> Columns = new ArrayList<String>();
                    Columns.add("_id");
                    Columns.add("deck_no");
                    Columns.add("chapter_no");
                    Columns.add("word_no");
                    Columns.add("word_name");
                    Columns.add("word_solution");
                    Columns.add("word_pronunciation");
                    Columns.add("word_example");
                    Columns.add("word_example_read");
                    Columns.add("word_premium_content");
                    Columns.add("word_image_thumbnail_url");
                    Columns.add("word_image_basic_url");
                    Columns.add("word_sound_url");
                    Columns.add("is_sdcard_sound");
                    Columns.add("speaker_no_all");
                    Columns.add("speaker_no_select");
                    Columns.add("is_right");
                    Columns.add("bookmark");
                    Columns.add("group_no");
                    Columns.add("download_no");
                    Columns.add("language1");
                    Columns.add("language2");
                    Columns.add("create_type");

                    int size;
                    String table_name = "";
                    // Widget launches in a non-original order read the play_shuffle table, which
                    // insertPlayShuffle fills; every other case reads play.
                    if(isWidget && !sIsOrderOriginal){
                        table_name = "play_shuffle";
                    } else{
                        table_name = "play";
                    }

                    // The bookmark view keeps only rows with bookmark=1, while _id>=0 selects
                    // every row.
                    if (sIsBookmarkPlay) {
                        aData = dbManager.getDataFromDB(table_name, Columns, "_id>=0 AND bookmark=1");
                    } else {
                        aData = dbManager.getDataFromDB(table_name, Columns, "_id>=0");
                    }

                    size = aData.size();

                    if(bookmark_view_change){ //북마크 보기 전환 시 원래 순서로
                        sIsOrderOriginal = true;
                    }

                    int deck_no = 0;
                    int chapter_no = 0;
                    int download_no = 0;
                    String speaker_no_all = "";
                    int speaker_no_select = 0;
                    boolean is_chapter_change = false;

                    // For widget launches, the first row supplies the deck, chapter, download and
                    // speaker values that getInfoWidget needs. The numbers are positions in
                    // Columns; for example, 19 is download_no and 14 is speaker_no_all.
                    if (isWidget) {
                        boolean isParseError = false;
                        try {
                            if (aData != null && aData.size() > 0) {
                                deck_no = Integer.parseInt(aData.get(0).getString(Columns.get(1)));
                                chapter_no = Integer.parseInt(aData.get(0).getString(Columns.get(2)));
                                download_no = Integer.parseInt(aData.get(0).getString(Columns.get(19)));
                                speaker_no_all = aData.get(0).getString(Columns.get(14));
                                speaker_no_select = Integer.parseInt(aData.get(0).getString(Columns.get(15)));
                            }
                        } catch (Exception e) {
                            isParseError = true;
                        }

                        //한번 더 검사해서 정보 셋팅
                        if (!isParseError && deck_no == 0) {
                            // If the first read gives deck 0 without a parse error, it waits one
                            // second and reads the same first row again.
                            try {
                                Thread.sleep(1000);

                                if (aData != null && aData.size() > 0) {
                                    deck_no = Integer.parseInt(aData.get(0).getString(Columns.get(1)));
                                    chapter_no = Integer.parseInt(aData.get(0).getString(Columns.get(2)));
                                    download_no = Integer.parseInt(aData.get(0).getString(Columns.get(19)));
                                    speaker_no_all = aData.get(0).getString(Columns.get(14));
                                    speaker_no_select = Integer.parseInt(aData.get(0).getString(Columns.get(15)));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    // Each row becomes a PlayWord that starts face up with drawing off. Rows whose
                    // column 17 (bookmark) is 1 are counted into BookMarkCount.
                    for (int i = 0; i < size; i++) {
                        if (Integer.parseInt(aData.get(i).getString(Columns.get(17))) == 1) {
                            BookMarkCount++;
                        }

                        aPlayList.add(new Deck.PlayWord(Integer.parseInt(aData.get(i).getString(Columns.get(0))),//id
                                Integer.parseInt(aData.get(i).getString(Columns.get(1))),//deck_no
                                Integer.parseInt(aData.get(i).getString(Columns.get(2))),//chapter_no
                                Integer.parseInt(aData.get(i).getString(Columns.get(3))),//word_no
                                aData.get(i).getString(Columns.get(4)),//word_name
                                aData.get(i).getString(Columns.get(5)),//word_solution
                                aData.get(i).getString(Columns.get(6)),//word_pronunciation
                                aData.get(i).getString(Columns.get(7)),//word_example
                                aData.get(i).getString(Columns.get(8)),//word_example_read
                                aData.get(i).getString(Columns.get(9)),//word_premium_content
                                aData.get(i).getString(Columns.get(10)),//word_image_thumbnail_url
                                aData.get(i).getString(Columns.get(11)),//word_image_basic_url
                                aData.get(i).getString(Columns.get(12)),//word_sound_url
                                Integer.parseInt(aData.get(i).getString(Columns.get(13))),//is_sdcard_sound
                                aData.get(i).getString(Columns.get(14)),//speaker_no_all
                                Integer.parseInt(aData.get(i).getString(Columns.get(15))),//speaker_no_select
                                Integer.parseInt(aData.get(i).getString(Columns.get(16))),//is_right
                                Integer.parseInt(aData.get(i).getString(Columns.get(17))),//bookmark
                                Integer.parseInt(aData.get(i).getString(Columns.get(18))),//group_no
                                Integer.parseInt(aData.get(i).getString(Columns.get(19))),//download_no
                                Integer.parseInt(aData.get(i).getString(Columns.get(20))), //language1
                                Integer.parseInt(aData.get(i).getString(Columns.get(21))), //language2
                                Integer.parseInt(aData.get(i).getString(Columns.get(22))), //create_type
                                true,  // is_card_front
                                false, // is_drawing
                                false  // is_drawing_text
                        ));

                        // Any row whose deck or chapter differs from the first row marks the list
                        // as mixed, which skips getInfoWidget below.
                        if (isWidget) {
                            if ((deck_no != Integer.parseInt(aData.get(i).getString(Columns.get(1)))) ||
                                    (chapter_no != Integer.parseInt(aData.get(i).getString(Columns.get(2))))) {
                                is_chapter_change = true;
                            }
                        }
                    }

                    // Reordering happens after all rows are read. Input order needs no reordering.
                    // The reordered list is stored with insertPlayShuffle, which fills the table
                    // that widget launches read when the order is not original.
                    if (is_shuffle_change) {
                        if(!sIsOrderOriginal){
                            UtilsFunction.changeWordOrder(mOrderType, aPlayList);
                            dbManager.insertPlayShuffle(aPlayList);
                        }
                    }
                    // The end card: its -99 id tells instantiateItem to draw the restart,
                    // bookmark, next-chapter and quiz options instead of a word. It is added after
                    // the reordering, so it always comes last.
                    aPlayList.add(new Deck.PlayWord(-99, -99,
                            -99, -99,
                            "", "",
                            "", "",
                            "", "",
                            "", "",
                            "", -99,
                            "", -99,
                            -99, -99,
                            -99, -99,
                            -99, -99,
                            -99, true,
                            false,  // is_drawing
                            false   // is_drawing_text
                    ));
                    result_code = 1;

                    // getInfoWidget runs only when every row shares the first row's chapter and no
                    // action type is set yet. It can change the result, for example to 3 when the
                    // chapter no longer exists.
                    if (isWidget && !is_chapter_change) {
                        if (ActivityWordList.sActionType.length() == 0) {
                            ArrayList<Object> widgetInfo = getInfoWidget(chapter_no, download_no, speaker_no_all, speaker_no_select);
                            result_code = (Integer) widgetInfo.get(0);
                            result_message = (String) widgetInfo.get(1);
                        }
                    }

                } catch (SQLException e) {
                    result_code = 65;
                } finally {
                    if (dbManager != null) {
                        dbManager.close();
                    }

                }
            }

            // Cleared on every load, so later reloads in this screen take the normal path.
            isWidget = false;

            // A cancelled load returns null, and onCancelled then shows the cancel message on the
            // empty panel.
            if (isCancelled()) {
                return null;
            }

            arrayList.add(result_code);
            arrayList.add(result_message);
            arrayList.add(aPlayList);
            return arrayList;
        }

        /**
         * Dismisses the dialog, then shows either the cards or the empty panel with a message for
         * the code. All per-load flags are reset at the end whatever the outcome.
         */
        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityPlay.this);
            if (result != null) {
                int result_code = (Integer) result.get(0);
                String result_message = (String) result.get(1);
                ArrayList<Deck.PlayWord> aPlayList = (ArrayList<Deck.PlayWord>) result.get(2);

                if (result_code == 1) {
                    loadingSuccess(true);
                } else {
                    loadingSuccess(false);
                }

                if (result_code == 1) {
                    if (aPlayList != null && aPlayList.size() != 0) {
                        // Reloads inside the screen reuse the adapter and keep the pager and its
                        // listeners. A first load sets a new adapter on the pager.
                        if (update_play_inside || sUpdate) {
                            if (adapter_viewPager != null) {
                                adapter_viewPager.updateItems(aPlayList);
                            }
                        } else {
                            adapter_viewPager = new FragmentStatePagerAdapter(ActivityPlay.this, aPlayList);
                            getBinding().pager.setAdapter(adapter_viewPager);
                        }

                        // The seek bar covers only the word cards. With 10 words plus the end
                        // card, getCount is 11, the limit becomes 9 (positions 0 to 9), and the
                        // total label shows 10.
                        int limit;
                        try {
                            limit = adapter_viewPager.getCount();
                        } catch (Exception e) {
                            limit = aPlayList.size();
                        }

                        limit = limit - 2;
                        getBinding().sbCard.setMax(limit);
                        getBinding().sbCard.setProgress(PlayService.play_current_select_card);

                        getBinding().tvAllCard.setText(Integer.toString(limit + 1));

                        // sUpdate loads only refresh the cards. Bookmark or order changes go back
                        // to card 0 through mHandlerBookmarkChange after 100 ms: what 1 resumes
                        // playback, what 0 only shows the first card. When the list is reloaded
                        // from the end card, the state captured at the last page change decides.
                        if (!sUpdate) {
                            if (bookmark_view_change || is_shuffle_change) {
                                int what;
                                if (is_last_card) {
                                    what = (last_card_play_state == 1) ? 1 : 0;
                                } else {
                                    what = (PlayService.Play_state == 1) ? 1 : 0;
                                }
                                mHandlerBookmarkChange.sendEmptyMessageDelayed(what, 100);
                            } else {
                                // First load while stopped: start at card 0; a paused service
                                // resumes on its own card. If the service is already playing,
                                // keep its card and only align the pager.
                                if (PlayService.Play_state != 1) {
                                    if (PlayService.Play_state == 0) {
                                        PlayService.play_current_select_card = 0;
                                    }
                                    new PlayFunction(ActivityPlay.this, 1, -99, true);
                                } else {
                                    mGlide.load(R.drawable.btn_playing_pause).into(getBinding().ivPlay);
                                    lastPage = PlayService.play_current_select_card;
                                    getBinding().pager.setCurrentItem(lastPage, true);
                                    getBinding().tvTitle.setText(chapter_name);
                                }

                                // The tap hint appears on each first load until
                                // FIRST_PLAY_CARD_INFO has been saved by a card tap or a hint tap.
                                settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
                                if (!settings.getBoolean("FIRST_PLAY_CARD_INFO", false)) {
                                    mGlide.load(R.drawable.img_playing_tap).into(getBinding().ivTouch);
                                    getBinding().ivTouch.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                } else if (result_code == 3) {
                    // The empty panel is already shown by loadingSuccess(false). The text depends
                    // on the code: 3 shows the load's own message, 65 a database error, -88 the
                    // HTTP connect error text, and -99 the network failure.
                    getBinding().tvEmpty.setText(result_message);
                } else if (result_code == 65) {
                    getBinding().tvEmpty.setText(getString(R.string.info_error_sql_exception));
                } else if (result_code == -88) {
                    String http_message = (String) UtilsFunction.http_connect_error(ActivityPlay.this, getClass().getSimpleName()).get(1);
                    getBinding().tvEmpty.setText(http_message);
                } else if (result_code == -99) {
                    getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
                }
            }

            // These per-load flags are reset whatever the result, with sTaskIng last, so the next
            // load starts clean.
            sUpdate = false;
            update_play_inside = false;
            bookmark_view_change = false;
            is_shuffle_change = false;
            first_start = false;
            sTaskIng = false;

            super.onPostExecute(result);
        }

        /**
         * A cancelled load leaves the empty panel with the cancel text and releases the busy flag.
         * The old adapter, if any, stays attached but hidden.
         */
        @Override
        protected void onCancelled(ArrayList<Object> result) {
            super.onCancelled(result);

            sTaskIng = false;
            getBinding().tvEmpty.setText(getString(R.string.info_loading_cancel));
            loadingSuccess(false);
        }
    }

    /**
     * Goes back to card 0 after the list changes, and saves that index. what 0 only moves the
     * pager and sets the title. what 1 asks the running service to update its info, then restarts
     * playback with type 5 while playing or type 1 otherwise.
     */
    private Handler mHandlerBookmarkChange = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PlayService.play_current_select_card = 0;
            settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
            editor.commit();

            if (msg.what == 0) {
                lastPage = PlayService.play_current_select_card;

                getBinding().pager.setCurrentItem(lastPage, true);
                if (adapter_viewPager != null) {
                    getBinding().tvTitle.setText(chapter_name);
                }
            } else {
                if (PlayService.sContext != null) {
                    ((PlayService) PlayService.sContext).playServiceInfoUpdate();
                }

                if (PlayService.Play_state == 1) {
                    new PlayFunction(ActivityPlay.this, 5, PlayService.play_current_select_card + 1, true);
                } else {
                    new PlayFunction(ActivityPlay.this, 1, -99, true);
                }
            }

            // Drops any other pending message with the same code, so two quick reloads do not
            // restart twice.
            mHandlerBookmarkChange.removeMessages(msg.what);
        }
    };

    /**
     * Saves a bookmark toggle that the page's click handler has already applied to the PlayWord.
     * saveBookmark receives the whole list, the position and the current count, and returns [code,
     * message, new count]. 99 means not logged in, and 1 means saved.
     */
    private class BookMarkServerTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityPlay.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... position) {
            // Set before the save, so the page rebuild that follows does not play the flip
            // animation.
            bookmarkSelectFlag = true; //다른 카드를 선택하여 북마크 하려고 했을 경우 현재는 그대로

            ArrayList<Deck.PlayWord> aPlayWords = null;

            if (adapter_viewPager != null) {
                aPlayWords = adapter_viewPager.getItemAll();
            }

            return UtilsFunction.saveBookmark(ActivityPlay.this, aPlayWords, false, position[0], BookMarkCount, "play");
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            sTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivityPlay.this);

            if (result != null) {
                int result_code = (Integer) result.get(0);
                String message = (String) result.get(1);
                BookMarkCount = (Integer) result.get(2);

                // On a real save (1), the word list and the deck tab are flagged to refresh. For
                // 99, only a login hint is shown, though the new count is still stored.
                if (result_code == 1 || result_code == 99) {
                    if (result_code == 99) {
                        UtilsFunction.showToast(ActivityPlay.this, "로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT);
                    } else {
                        ActivityWordList.sUpdate = true;
                        FragmentTabMyDeck.sUpdate = true;

                        // The toggle label again names the view it switches to, as in
                        // loadingSuccess.
                        if (BookMarkCount > 0) {
                            if (sIsBookmarkPlay) {
                                getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_study_bookmark_on);
                                getBinding().tvBookmark.setText("전체보기");
                            } else {
                                getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_study_bookmark_off);
                                getBinding().tvBookmark.setText("북마크만 보기");
                            }

                            if (ActivityWordList.sActionType.equals("bookmark")) {
                                getBinding().rlBookmark.setVisibility(View.GONE);
                            } else {
                                getBinding().rlBookmark.setVisibility(View.VISIBLE);
                            }

                            if (adapter_viewPager != null) {
                                // sTaskIng was cleared at the top of onPostExecute, so these
                                // checks pass unless another task started in between.
                                if (!sTaskIng) {
                                    adapter_viewPager.notifyDataSetChanged();
                                }
                            }
                        } else { //남은 북마크가 없는 경우
                            if (!sTaskIng) {
                                // Removing the last bookmark while in bookmark view reloads the
                                // full list in place. Outside that view, the toggle is hidden and
                                // the pages are rebuilt.
                                if (sIsBookmarkPlay) { //북마크 보기 중이면 전체 단어 보기로 전환
                                    sIsBookmarkPlay = false;
                                    bookmark_view_change = true;
                                    update_play_inside = true;
                                    aPlayListTask = new PlayListTask();
                                    aPlayListTask.execute(false);
                                } else {
                                    getBinding().rlBookmark.setVisibility(View.GONE);

                                    // Adapter를 초기화 해주어야 하기 때문에
                                    if (adapter_viewPager != null) {
                                        if (!sTaskIng) {
                                            adapter_viewPager.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (result_code == 3) {
                    UtilsFunction.showToast(ActivityPlay.this, message, Toast.LENGTH_SHORT);
                } else if (result_code == -88) {
                    String http_message = (String) UtilsFunction.http_connect_error(ActivityPlay.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityPlay.this, http_message, Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Copies the loaded cards into the quiz table with insertQuizFromPlay and opens quiz
     * selection. For bookmark lists, and for create types not kept in the database, a returned
     * count of 2 or less shows the minimum-of-3 toast instead.
     */
    private class QuizTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityPlay.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            int result_code;
            int return_code = 0;

            MyWordDb dbManager = null;
            ArrayList<Object> arrayList = new ArrayList<>();
            try {
                ArrayList<Deck.PlayWord> aPlayWords = new ArrayList<>();
                if (adapter_viewPager != null) {
                    aPlayWords = adapter_viewPager.getItemAll();
                }

                dbManager = new MyWordDb(ActivityPlay.this);
                // The list includes the -99 end card; the handling of that card is left to
                // insertQuizFromPlay.
                return_code = dbManager.insertQuizFromPlay(aPlayWords);
                result_code = 1;
            } catch (SQLException e) {
                result_code = 65;
            } finally {
                if (dbManager != null) {
                    dbManager.close();
                }
            }

            // A cancelled task returns null, and onCancelled only clears the busy flag.
            if (isCancelled()) {
                return null;
            }

            arrayList.add(result_code);
            arrayList.add(return_code);
            return arrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityPlay.this);
            sTaskIng = false;

            if (result != null) {
                int result_code = (Integer) result.get(0);
                int return_code = (Integer) result.get(1);

                if (result_code == 1) {
                    // Other lists open the quiz whatever count is returned, as long as the insert
                    // succeeded.
                    if (((ActivityWordList.sActionType.equals("bookmark"))
                            || !UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) && return_code <= 2) {
                        UtilsFunction.showToast(ActivityPlay.this, getString(R.string.info_quiz_min_3), Toast.LENGTH_SHORT);
                        return;
                    }

                    // The extras match those this screen takes, with is_play_direct set to 1 and
                    // the current chapter position passed on.
                    Intent intent = new Intent(ActivityPlay.this, ActivityQuizSelect.class);
                    intent.putExtra("is_init_external_data", false);
                    intent.putExtra("chapter_position", chapter_position);
                    intent.putExtra("is_play_direct", 1);
                    intent.putExtra("deck_select_type", sDeckSelectType);
                    startActivity(intent);
                } else if (result_code == 65) {
                    UtilsFunction.showToast(ActivityPlay.this, getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(ArrayList<Object> result) {
            super.onCancelled(result);
            sTaskIng = false;
        }
    }

    /**
     * Turns every card back to its front face, then moves the pager to the current index, which
     * the end card has set to 0. It restores the state captured at the last page change: it
     * resumes playing if that was 1, and otherwise stops.
     */
    private class FirstMoveTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            sTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityPlay.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Only flags change in the background. The pages are redrawn in onPostExecute on
                // the UI thread.
                if (adapter_viewPager != null) {
                    ArrayList<Deck.PlayWord> aPlayWords = adapter_viewPager.getItemAll();
                    for (int i = 0; i < aPlayWords.size(); i++) {
                        aPlayWords.get(i).is_card_front = true;
                    }
                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            sTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivityPlay.this);

            if (adapter_viewPager != null) {
                adapter_viewPager.notifyDataSetChanged();
            }

            if (last_card_play_state == 1) { //자동 재생 중이었으면 다시 재생
                if (PlayService.Play_state != 1) {
                    new PlayFunction(ActivityPlay.this, 1, -99, true);
                }
            } else {
                if (PlayService.Play_state != 0) {
                    new PlayFunction(ActivityPlay.this, 0, -99, true);
                }
            }

            getBinding().pager.setCurrentItem(PlayService.play_current_select_card, true);
            super.onPostExecute(result);
        }
    }

    /**
     * Page adapter that inflates pager_play for every position with no recycling and no saved
     * state. getItemPosition returns POSITION_NONE, so notifyDataSetChanged rebuilds every page.
     * Card state lives in each PlayWord (is_card_front, is_drawing, is_drawing_text, bookmark), so
     * a rebuild redraws from those flags.
     */
    public class FragmentStatePagerAdapter extends PagerAdapter {
        private final Context context;
        private ArrayList<Deck.PlayWord> items;
        private LayoutInflater mInflater;
        private int mWidth;
        private int mHeight;
        private HashMap<String, Integer> infoDisplay;
        /**
         * Read once when the adapter is built; a later change takes effect only with a new
         * adapter.
         */
        private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();
        private boolean isSiwonSchoolTab = UtilsFunction.isSiwonSchoolTab();
        /**
         * Scratch value set per page while choosing the image source.
         */
        private String imageUrl = "";

        public FragmentStatePagerAdapter(Activity context, ArrayList<Deck.PlayWord> items) {
            this.context = context;
            this.mInflater = context.getLayoutInflater();
            this.items = items;
            // Display width and height are kept for the flip animation built in instantiateItem.
            infoDisplay = UtilsFunction.getDisplay(context);
            mWidth = infoDisplay.get("width");
            mHeight = infoDisplay.get("height");
        }

        /**
         * Swaps in the new list and rebuilds all pages; the list passed in is used as it is.
         */
        public void updateItems(ArrayList<Deck.PlayWord> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Returns the live backing list, so tasks that change PlayWord flags change what the next
         * rebuild shows.
         */
        public ArrayList<Deck.PlayWord> getItemAll() {
            return items;
        }

        /**
         * Throws IndexOutOfBoundsException for a bad index, which most callers catch.
         */
        public Deck.PlayWord getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }

        /**
         * Builds one page: the end card when the item's id is -99, otherwise a word card laid out
         * by CARD_VIEW_MODE and the face flag. Each listener finds its item from the view tag that
         * holds the position. An OutOfMemoryError returns null, and nothing is added to the
         * container.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            try {
                View pagerView = mInflater.inflate(R.layout.pager_play, null);
                ImageView ivBookmark = (ImageView) pagerView.findViewById(R.id.image_Bookmark); //북마크 이미지
                ImageView ivWordImage = (ImageView) pagerView.findViewById(R.id.word_image_play);//단어 이미지
                TextView tvWordPronunciation = (TextView) pagerView.findViewById(R.id.word_pronunciation); //단어 발음
                TextView tvWordName = (TextView) pagerView.findViewById(R.id.word_name); //단어
                TextView tvWordSolution = (TextView) pagerView.findViewById(R.id.word_solution); //단어 풀이
                TextView tvWordExample = (TextView) pagerView.findViewById(R.id.word_example); //단어 예문
                TextView tvWordExampleReading = (TextView) pagerView.findViewById(R.id.word_example_read); //단어 예문 발음
                TextView tvWordSolutionBack = (TextView) pagerView.findViewById(R.id.word_solution_back); //단어 풀이
                TextView tvWordPronunciationBack = (TextView) pagerView.findViewById(R.id.word_pronunciation_back); //단어 발음
                TextView tvWordExampleBack = (TextView) pagerView.findViewById(R.id.word_example_back); //단어 예문
                TextView tvWordExampleReadingBack = (TextView) pagerView.findViewById(R.id.word_example_read_back); //단어 예문 발음
                RelativeLayout rlCard = (RelativeLayout) pagerView.findViewById(R.id.rl_card); //카드
                RelativeLayout rlPlayWord = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_word_1);           //단어
                RelativeLayout rlNaverDic = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_naver_dic);          //사전 가는 곳
                RelativeLayout rlPlayLastCard = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card);      //미니 카드
                TextView tvPlayLastCard1 = (TextView) pagerView.findViewById(R.id.tv_last_card_1);                              //처음으로
                TextView tvPlayLastCard2 = (TextView) pagerView.findViewById(R.id.tv_last_card_2);                              //북마크 보기
                TextView tvPlayLastCard3 = (TextView) pagerView.findViewById(R.id.tv_last_card_3);                              //다음 단원학습
                TextView tvPlayLastCard4 = (TextView) pagerView.findViewById(R.id.tv_last_card_4);                              //퀴즈
                TextView tvPlayLastCard4Info = (TextView) pagerView.findViewById(R.id.tv_last_card_4_info);                              //퀴즈
                TextView tvAutoStopIng = (TextView) pagerView.findViewById(R.id.tv_quiz_count);
                RelativeLayout rlImageBasic = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_image); //기본 이미지 뷰
                RelativeLayout rlWordFront = (RelativeLayout) pagerView.findViewById(R.id.rl_front_word); //word 면
                RelativeLayout rlWordBack = (RelativeLayout) pagerView.findViewById(R.id.rl_back_word); //word 뒷면
                RelativeLayout rlLastStudy = (RelativeLayout) pagerView.findViewById(R.id.rl_last_study);
                TextView tvLastStudy = (TextView) pagerView.findViewById(R.id.tv_last_study); //마지막 수강 느낌표

                LinearLayout llFront = (LinearLayout) pagerView.findViewById(R.id.ll_front); //전체 front
                NestedScrollView nsvFront = (NestedScrollView) pagerView.findViewById(R.id.nsv_front_word); //word 면
                NestedScrollView nsvBack = (NestedScrollView) pagerView.findViewById(R.id.nsv_back_word); //word 뒷면

                RelativeLayout rlPaintView = pagerView.findViewById(R.id.rl_paint_view); //드로잉 페인트
                TextView tvPaintWordName = pagerView.findViewById(R.id.tv_word_name_paint); //드로잉 페인트에서의 단어
                ImageView ivDrawing = pagerView.findViewById(R.id.iv_drawing); //그리기
                ImageView ivEraser = pagerView.findViewById(R.id.iv_eraser); //지우기
                TextView tvDrawing = pagerView.findViewById(R.id.tv_drawing_word); //단어 그리기
                TouchDrawView touchDrawView = (TouchDrawView) pagerView.findViewById(R.id.canvas_view);
                touchDrawView.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
                touchDrawView.setPaintColor(ContextCompat.getColor(context, R.color.text_main));

                // In night mode, the card background is multiplied with a dark colour.
                if (isNightModeEnabled) {
                    rlPlayWord.getBackground().setColorFilter(Color.parseColor("#282828"), PorterDuff.Mode.MULTIPLY);
                }

                // In landscape, the front places the image and text side by side instead of
                // stacked.
                if (isLandscape) {
                    llFront.setOrientation(LinearLayout.HORIZONTAL);
                } else {
                    llFront.setOrientation(LinearLayout.VERTICAL);
                }

                // End card: it hides the dictionary row and the bookmark icon and shows the option
                // buttons, according to the list type.
                if (items.get(position).getId() == -99) {
                    rlPlayLastCard.setVisibility(View.VISIBLE);
                    rlNaverDic.setVisibility(View.GONE);
                    ivBookmark.setVisibility(View.GONE);

                    // The next-chapter option needs a deck-backed list, a later chapter in
                    // sChapterNoAll, and sDeckSelectType 0. For example, with 5 chapters it shows
                    // at position 3 and hides at 4.
                    if ((ActivityWordList.sActionType.equals("download"))
                            || (ActivityWordList.sActionType.equals("my_deck_offline"))
                            || (ActivityWordList.sActionType.equals("my_deck_online"))
                            || (ActivityWordList.sActionType.equals("tab_my_deck_offline"))
                            || (ActivityWordList.sActionType.equals("tab_my_deck_online"))
                            || (ActivityWordList.sActionType.equals("tab_download"))) {
                        if (ActivityQuiz.sChapterNoAll != null && ActivityQuiz.sChapterNoAll.size() > 0) {
                            if ((chapter_position < ActivityQuiz.sChapterNoAll.size() - 1) && (sDeckSelectType == 0)) {
                                tvPlayLastCard3.setVisibility(View.VISIBLE);
                            } else {
                                tvPlayLastCard3.setVisibility(View.GONE);
                            }
                        } else {
                            tvPlayLastCard3.setVisibility(View.GONE);
                        }
                    } else {
                        tvPlayLastCard3.setVisibility(View.GONE);
                    }

                    // The bookmark-view option needs at least one bookmark and is hidden in the
                    // bookmark list itself.
                    if (BookMarkCount > 0) {
                        if (ActivityWordList.sActionType.equals("bookmark")) {
                            tvPlayLastCard2.setVisibility(View.GONE);
                        } else {
                            tvPlayLastCard2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvPlayLastCard2.setVisibility(View.GONE);
                    }

                    // Hard-word lists hide restart and bookmark, relabel the quiz option, and show
                    // the running count while the auto-quiz countdown is active.
                    if (ActivityWordList.sActionType.equals("hard")) {
                        tvPlayLastCard1.setVisibility(View.GONE);
                        tvPlayLastCard2.setVisibility(View.GONE);
                        tvPlayLastCard4Info.setVisibility(View.VISIBLE);
                        tvPlayLastCard4.setText("퀴즈 바로 시작");

                        if (isHandleAutoQuiz) {
                            tvAutoStopIng.setText(String.valueOf(mAutoQuizCount));
                            tvAutoStopIng.setVisibility(View.VISIBLE);
                        }
                    }

                    if ("search".equals(ActivityWordList.sActionType)) {
                        tvPlayLastCard4.setVisibility(View.GONE);
                    }

                    tvPlayLastCard1.setTag(position);
                    // Restart: the index becomes 0. In the full list, FirstMoveTask turns the
                    // cards face up. From the bookmark view, the full list is reloaded in place
                    // instead.
                    tvPlayLastCard1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sTaskIng) {
                                return;
                            }

                            PlayService.play_current_select_card = 0;
                            lastPage = PlayService.play_current_select_card;

                            settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
                            editor = settings.edit();
                            editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                            editor.commit();

                            if (!sIsBookmarkPlay) { //전체 단어
                                new FirstMoveTask().execute();
                            } else {
                                sIsBookmarkPlay = false;
                                bookmark_view_change = true;
                                update_play_inside = true;
                                aPlayListTask = new PlayListTask();
                                aPlayListTask.execute(false);
                            }
                        }
                    });

                    tvPlayLastCard2.setTag(position);
                    // Already in the bookmark view, this restarts at its first card. From the full
                    // list, it switches to the bookmark view and reloads.
                    tvPlayLastCard2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sTaskIng) {
                                return;
                            }

                            PlayService.play_current_select_card = 0;
                            lastPage = PlayService.play_current_select_card;

                            settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
                            editor = settings.edit();
                            editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
                            editor.commit();

                            if (sIsBookmarkPlay) { //북마크 갔다가 복귀
                                new FirstMoveTask().execute();
                            } else { //전체 단어 북마크
                                sIsBookmarkPlay = true;
                                bookmark_view_change = true;
                                update_play_inside = true;
                                aPlayListTask = new PlayListTask();
                                aPlayListTask.execute(false);
                            }
                        }
                    });

                    tvPlayLastCard3.setTag(position);
                    tvPlayLastCard3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sTaskIng) {
                                return;
                            }
                            nextDayPlay();
                        }
                    });

                    tvPlayLastCard4.setTag(position);
                    // Any running countdown is stopped first, so QuizTask is not started twice.
                    tvPlayLastCard4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sTaskIng) {
                                return;
                            }

                            if (ActivityWordList.sActionType.equals("hard")) {
                                stopHandleAutoQuiz();
                            }
                            new QuizTask().execute();
                        }
                    });
                } else {
                    rlPlayLastCard.setVisibility(View.GONE);
                    rlNaverDic.setVisibility(View.VISIBLE);

                    // Mode 1 swaps roles: the solution becomes the large front text and the name
                    // moves to the back, with the two font sizes swapped to match. Only mode 1
                    // fills the back pronunciation text.
                    if (CARD_VIEW_MODE == 1) {
                        tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize); //word name size
                        tvWordSolutionBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize); //word solution size

                        tvWordName.setText(items.get(position).getWordSolution());
                        tvWordSolution.setText(items.get(position).getWordName());
                        tvWordSolutionBack.setText(items.get(position).getWordName());
                        tvWordPronunciationBack.setText(items.get(position).getWordPronunciation());
                    } else {
                        tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize); //word name size
                        tvWordSolutionBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize); //word solution size

                        tvWordName.setText(items.get(position).getWordName());
                        tvWordSolution.setText(items.get(position).getWordSolution());
                        tvWordSolutionBack.setText(items.get(position).getWordSolution());
                    }

                    //예문
                    tvWordExample.setText(items.get(position).getWordExample());
                    tvWordExampleBack.setText(items.get(position).getWordExample());

                    //예문 발음
                    tvWordExampleReading.setText(items.get(position).getWordExampleRead());
                    tvWordExampleReadingBack.setText(items.get(position).getWordExampleRead());

                    tvWordSolution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
                    tvWordPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
                    tvWordPronunciationBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
                    tvWordExample.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
                    tvWordExampleReading.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
                    tvWordExampleBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
                    tvWordExampleReadingBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);

                    // Mode 2 shows name, solution, examples, image and pronunciation together on
                    // the front, with the back hidden.
                    if (CARD_VIEW_MODE == 2) { //3줄로 모든 요소
                        if (sDeckSelectType == 0) {
                            // The marker appears only on the page equal to the saved position, and
                            // only when that value is above 0, so a saved first card is never
                            // marked.
                            if (isLastPositionView && AppConst.select_word_no_select > 0 && AppConst.select_word_no_select == position) {      //학습 단어 마지막 카드 정보
                                rlLastStudy.setVisibility(View.VISIBLE);
                                if (isNightModeEnabled) {
                                    tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
                                } else {
                                    tvLastStudy.setBackgroundResource(R.drawable.img_vocalist_hereline);
                                }
                            } else {
                                rlLastStudy.setVisibility(View.GONE);
                            }
                        } else if (sDeckSelectType == 2) {
                            if (isLastPositionView && (AppConst.select_last_study_position > 0) && (AppConst.select_last_study_position == position)) {      //학습 마지막 단어 카드 정보
                                rlLastStudy.setVisibility(View.VISIBLE);
                                if (isNightModeEnabled) {
                                    tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
                                } else {
                                    tvLastStudy.setBackgroundResource(R.drawable.img_vocalist_hereline);
                                }
                            } else {
                                rlLastStudy.setVisibility(View.GONE);
                            }
                        } else {
                            rlLastStudy.setVisibility(View.GONE);
                        }

                        llFront.setVisibility(View.VISIBLE);
                        nsvBack.setVisibility(View.GONE);
                        tvWordName.setVisibility(View.VISIBLE);
                        tvWordSolution.setVisibility(View.VISIBLE);
                        if (sIsCardExample) {
                            if (items.get(position).getWordExample().length() == 0) {
                                tvWordExample.setVisibility(View.GONE);
                            } else {
                                tvWordExample.setVisibility(View.VISIBLE);
                            }

                            if (items.get(position).getWordExampleRead().length() == 0) {
                                tvWordExampleReading.setVisibility(View.GONE);
                            } else {
                                tvWordExampleReading.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvWordExample.setVisibility(View.GONE);
                            tvWordExampleReading.setVisibility(View.GONE);
                        }
                        tvWordSolutionBack.setVisibility(View.GONE);
                        tvWordExampleBack.setVisibility(View.GONE);
                        tvWordExampleReadingBack.setVisibility(View.GONE);

                        //이미지
                        if (sIsCardImage) {
                            // With no image URL, the text area takes the full weight of 10.
                            // Otherwise a weight of 5.8 leaves room for the image at the size
                            // computed in init.
                            if (items.get(position).getWordImageBasicUrl().length() == 0) {
                                rlImageBasic.setVisibility(View.GONE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
                                layoutParams.weight = 10f;
                                nsvFront.setLayoutParams(layoutParams);
                                rlWordFront.setGravity(Gravity.CENTER);
                                rlWordFront.setPadding(UtilsFunction.getPixels(context, 1f), 0, UtilsFunction.getPixels(context, 1f), 0);
                            } else {
                                rlImageBasic.setVisibility(View.VISIBLE);
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mImageWidthSize, mImageHeightSize);
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                ivWordImage.setLayoutParams(layoutParams);
                                ivWordImage.setVisibility(View.VISIBLE);

                                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
                                layoutParams1.weight = 5.8f;
                                nsvFront.setLayoutParams(layoutParams1);

                                if (isLandscape) {
                                    rlWordFront.setGravity(Gravity.CENTER_VERTICAL);
                                } else {
                                    rlWordFront.setGravity(Gravity.CENTER_HORIZONTAL);
                                }

                                rlWordFront.setPadding(UtilsFunction.getPixels(context, 1f), 0, UtilsFunction.getPixels(context, 1f), 0);

                                rlImageBasic.setVisibility(View.VISIBLE);
                                // When the tab flag read at construction is set, a local image
                                // path from getSdcardWordImage is used if that file exists;
                                // otherwise the URL is loaded.
                                if (isSiwonSchoolTab) {
                                    imageUrl = UtilsFunction.getSdcardWordImage(context, items.get(position).getWordImageBasicUrl());
                                    if (!new File(imageUrl).exists()) {
                                        imageUrl = items.get(position).getWordImageBasicUrl();
                                    }
                                } else {
                                    imageUrl = items.get(position).getWordImageBasicUrl();
                                }

                                try {
                                    mGlide.load(imageUrl).apply(new RequestOptions().placeholder(R.color.no_color).error(R.drawable.img_empty)).into(ivWordImage);
                                    // Night mode tints images whose path contains .png with black.
                                    if (isNightModeEnabled && imageUrl.contains(".png")) {
                                        ivWordImage.setColorFilter(ContextCompat.getColor(context, R.color.black));
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            rlImageBasic.setVisibility(View.GONE);
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
                            layoutParams.weight = 10f;
                            nsvFront.setLayoutParams(layoutParams);
                            rlWordFront.setGravity(Gravity.CENTER);
                            rlWordFront.setPadding(UtilsFunction.getPixels(context, 1f), 0, UtilsFunction.getPixels(context, 1f), 0);
                        }

                        // Pronunciation shows only when it is enabled and not empty. For language1
                        // 3 with the Korean and Japanese option off, the text is passed through
                        // getRemoveKoreanJapan first.
                        if (sIsCardPronunciation) {
                            if (items.get(position).getWordPronunciation().length() == 0) {
                                tvWordPronunciation.setVisibility(View.GONE);
                            } else {
                                tvWordPronunciation.setVisibility(View.VISIBLE);
                                if ((items.get(position).getLanguage1() == 3) && !sIsCardPronunciationKoreaJapan) {
                                    tvWordPronunciation.setText(UtilsFunction.getRemoveKoreanJapan(items.get(position).getWordPronunciation()));
                                } else {
                                    tvWordPronunciation.setText(items.get(position).getWordPronunciation());
                                }
                            }
                        } else {
                            tvWordPronunciation.setVisibility(View.GONE);
                        }
                    } else { //발음 or 뜻
                        // Modes 0 and 1 show one face at a time, chosen by is_card_front.
                        tvWordSolution.setVisibility(View.GONE);

                        if (items.get(position).is_card_front) {
                            if (sDeckSelectType == 0) {
                                if (isLastPositionView && AppConst.select_word_no_select > 0 && AppConst.select_word_no_select == position) {      //학습 단어 마지막 카드 정보
                                    rlLastStudy.setVisibility(View.VISIBLE);
                                    if (isNightModeEnabled) {
                                        tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
                                    } else {
                                        tvLastStudy.setBackgroundResource(R.drawable.img_vocalist_hereline);
                                    }
                                } else {
                                    rlLastStudy.setVisibility(View.GONE);
                                }
                            } else if (sDeckSelectType == 2) {
                                if (isLastPositionView && (AppConst.select_last_study_position > 0) && (AppConst.select_last_study_position == position)) {      //학습 마지막 단어 카드 정보
                                    rlLastStudy.setVisibility(View.VISIBLE);
                                    if (isNightModeEnabled) {
                                        tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
                                    } else {
                                        tvLastStudy.setBackgroundResource(R.drawable.img_vocalist_hereline);
                                    }
                                } else {
                                    rlLastStudy.setVisibility(View.GONE);
                                }
                            } else {
                                rlLastStudy.setVisibility(View.GONE);
                            }

                            tvWordSolutionBack.setVisibility(View.GONE);
                            tvWordExampleBack.setVisibility(View.GONE);
                            tvWordExampleReadingBack.setVisibility(View.GONE);
                        } else { //뒷면
                            rlLastStudy.setVisibility(View.GONE);
                            tvWordName.setVisibility(View.GONE);
                            tvWordPronunciation.setVisibility(View.GONE);
                        }

                        // Only the current card animates, and not on the first load, after a
                        // bookmark save, or after a drawing toggle. The animator is built with
                        // half the display width and height, and reverse is applied when the card
                        // turns to its front.
                        if (sIsCardFlip && !bookmarkSelectFlag && (PlayService.play_current_select_card == position) && !first_start && !mIsSelectDrawing) {
                            FlipAnimator flipAnimator = new FlipAnimator(rlCard, rlCard, mWidth / 2, mHeight / 2);
                            if (items.get(position).is_card_front) {
                                flipAnimator.reverse();
                            }
                            rlCard.startAnimation(flipAnimator);
                        }

                        // The front shows the name, and the image when it is enabled; the solution
                        // and examples stay on the back.
                        if (items.get(position).is_card_front) { //앞면일 경우
                            llFront.setVisibility(View.VISIBLE);
                            nsvBack.setVisibility(View.GONE);
                            tvWordName.setVisibility(View.VISIBLE);
                            tvWordSolution.setVisibility(View.GONE);
                            tvWordExample.setVisibility(View.GONE);
                            tvWordExampleReading.setVisibility(View.GONE);

                            if (sIsCardImage) {
                                if (items.get(position).getWordImageBasicUrl().length() == 0) {
                                    rlImageBasic.setVisibility(View.GONE);
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
                                    layoutParams.weight = 10f;
                                    nsvFront.setLayoutParams(layoutParams);
                                    rlWordFront.setGravity(Gravity.CENTER);
                                    rlWordFront.setPadding(UtilsFunction.getPixels(context, 1f), 0, UtilsFunction.getPixels(context, 1f), 0);
                                } else {
                                    rlImageBasic.setVisibility(View.VISIBLE);
                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mImageWidthSize, mImageHeightSize);
                                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    ivWordImage.setLayoutParams(layoutParams);
                                    ivWordImage.setVisibility(View.VISIBLE);

                                    LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
                                    layoutParams1.weight = 5.8f;
                                    nsvFront.setLayoutParams(layoutParams1);

                                    if (isLandscape) {
                                        rlWordFront.setGravity(Gravity.CENTER_VERTICAL);
                                    } else {
                                        rlWordFront.setGravity(Gravity.CENTER_HORIZONTAL);
                                    }

                                    rlWordFront.setPadding(UtilsFunction.getPixels(context, 1f), 0, UtilsFunction.getPixels(context, 1f), 0);

                                    if (isSiwonSchoolTab) {
                                        imageUrl = UtilsFunction.getSdcardWordImage(context, items.get(position).getWordImageBasicUrl());
                                        if (!new File(imageUrl).exists()) {
                                            imageUrl = items.get(position).getWordImageBasicUrl();
                                        }
                                    } else {
                                        imageUrl = items.get(position).getWordImageBasicUrl();
                                    }

                                    try {
                                        mGlide.load(imageUrl).apply(new RequestOptions().placeholder(R.color.no_color).error(R.drawable.img_empty)).into(ivWordImage);
                                        if (isNightModeEnabled && imageUrl.contains(".png")) {
                                            ivWordImage.setColorFilter(ContextCompat.getColor(context, R.color.black));
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                rlImageBasic.setVisibility(View.GONE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
                                layoutParams.weight = 10f;
                                nsvFront.setLayoutParams(layoutParams);
                                rlWordFront.setGravity(Gravity.CENTER);
                                rlWordFront.setPadding(UtilsFunction.getPixels(context, 1f), 0, UtilsFunction.getPixels(context, 1f), 0);
                            }

                            // The front shows pronunciation only in mode 0; in mode 1 it moves to
                            // the back.
                            if (sIsCardPronunciation) {
                                if (CARD_VIEW_MODE == 0) { // 0-발음 or 뜻, 1-뜻 or 발음
                                    if (items.get(position).getWordPronunciation().length() == 0) {
                                        tvWordPronunciation.setVisibility(View.GONE);
                                    } else {
                                        tvWordPronunciation.setVisibility(View.VISIBLE);
                                        if ((items.get(position).getLanguage1() == 3) && !sIsCardPronunciationKoreaJapan) {
                                            tvWordPronunciation.setText(UtilsFunction.getRemoveKoreanJapan(items.get(position).getWordPronunciation()));
                                        } else {
                                            tvWordPronunciation.setText(items.get(position).getWordPronunciation());
                                        }
                                    }
                                } else {
                                    tvWordPronunciation.setVisibility(View.GONE);
                                }
                            } else {
                                tvWordPronunciation.setVisibility(View.GONE);
                            }
                        } else { //뒷면일 경우
                            nsvBack.setVisibility(View.VISIBLE);
                            llFront.setVisibility(View.GONE);
                            tvWordSolutionBack.setVisibility(View.VISIBLE);

                            // The back shows pronunciation only in mode 1, which pairs with the
                            // front rule above.
                            if (sIsCardPronunciation) {
                                if (CARD_VIEW_MODE == 1) { // 0-발음 or 뜻, 1-뜻 or 발음
                                    if (items.get(position).getWordPronunciation().length() == 0) {
                                        tvWordPronunciationBack.setVisibility(View.GONE);
                                    } else {
                                        tvWordPronunciationBack.setVisibility(View.VISIBLE);
                                        if ((items.get(position).getLanguage1() == 3) && !sIsCardPronunciationKoreaJapan) {
                                            tvWordPronunciationBack.setText(UtilsFunction.getRemoveKoreanJapan(items.get(position).getWordPronunciation()));
                                        } else {
                                            tvWordPronunciationBack.setText(items.get(position).getWordPronunciation());
                                        }
                                    }
                                } else {
                                    tvWordPronunciationBack.setVisibility(View.GONE);
                                }
                            } else {
                                tvWordPronunciationBack.setVisibility(View.GONE);
                            }

                            // Each example line is shown on the back only when examples are
                            // enabled and that line is not empty.
                            if (sIsCardExample) {
                                if (items.get(position).getWordExample().length() == 0) {
                                    tvWordExampleBack.setVisibility(View.GONE);
                                } else {
                                    tvWordExampleBack.setVisibility(View.VISIBLE);
                                }

                                if (items.get(position).getWordExampleRead().length() == 0) {
                                    tvWordExampleReadingBack.setVisibility(View.GONE);
                                } else {
                                    tvWordExampleReadingBack.setVisibility(View.VISIBLE);
                                }
                            } else {
                                tvWordExampleBack.setVisibility(View.GONE);
                                tvWordExampleReadingBack.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Both one-time flags are cleared by the first word page built after they are
                    // set, so that rebuild skips the flip animation.
                    if (bookmarkSelectFlag) {
                        bookmarkSelectFlag = false;
                    }

                    if (mIsSelectDrawing) {
                        mIsSelectDrawing = false;
                    }

                    // The bookmark icon follows the item's flag, which the icon's listener changes
                    // before saving.
                    if (items.get(position).bookmark == 0) {
                        ivBookmark.setBackgroundResource(R.drawable.btn_general_bookmark_off);
                    } else {
                        ivBookmark.setBackgroundResource(R.drawable.btn_general_bookmark_on);
                    }

                    // Drawing mode shows the canvas, the eraser and the word-overlay toggle. The
                    // overlay shows the word name when is_drawing_text is set.
                    if (items.get(position).is_drawing) {
                        tvPaintWordName.setText(items.get(position).getWordName());

                        // Touches on the canvas stop the pager from taking them as swipes;
                        // returning false leaves the touch to the drawing view.
                        touchDrawView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                // disallow scroll parent when touch this view
                                container.requestDisallowInterceptTouchEvent(true);
                                return false;
                            }
                        });

                        rlPaintView.setVisibility(View.VISIBLE);
                        ivEraser.setVisibility(View.VISIBLE);
                        tvDrawing.setVisibility(View.VISIBLE);
                        ivDrawing.setBackgroundResource(R.drawable.btn_study_drawing_on);

                        if (items.get(position).is_drawing_text) {
                            tvPaintWordName.setVisibility(View.VISIBLE);
                            tvDrawing.setTextColor(ContextCompat.getColor(context, R.color.title));
                        } else {
                            tvPaintWordName.setVisibility(View.INVISIBLE);
                            tvDrawing.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                        }
                    } else {
                        rlPaintView.setVisibility(View.GONE);
                        ivEraser.setVisibility(View.GONE);
                        tvDrawing.setVisibility(View.GONE);
                        ivDrawing.setBackgroundResource(R.drawable.btn_study_drawing_off);
                    }

                    //카드
                    rlCard.setTag(position);
                    rlCard.setOnClickListener(flipCardClickListener);

                    rlWordFront.setTag(position);
                    rlWordFront.setOnClickListener(flipCardClickListener);

                    rlWordBack.setTag(position);
                    rlWordBack.setOnClickListener(flipCardClickListener);

                    ivDrawing.setTag(position);
                    // Turning drawing off also clears the word overlay. mIsSelectDrawing is set so
                    // the rebuild does not play the flip animation.
                    ivDrawing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sTaskIng) {
                                return;
                            }

                            int position = (int) v.getTag();
                            items.get(position).is_drawing = !items.get(position).is_drawing;

                            if (!items.get(position).is_drawing) {
                                items.get(position).is_drawing_text = false;
                            }

                            mIsSelectDrawing = true;
                            notifyDataSetChanged();
                        }
                    });

                    ivEraser.setTag(position);
                    TouchDrawView finalTouchDrawView = touchDrawView;
                    // Clears only this page's canvas; the drawing is not kept in PlayWord, so a
                    // page rebuild also starts it blank.
                    ivEraser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sTaskIng) {
                                return;
                            }

                            finalTouchDrawView.clear();
                        }
                    });

                    tvDrawing.setTag(position);
                    TextView finalTvPaintWordName = tvPaintWordName;
                    TextView finalTvDrawingWord = tvDrawing;
                    // The word overlay toggle updates these two views directly, without rebuilding
                    // pages.
                    tvDrawing.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sTaskIng) {
                                return;
                            }

                            int position = (int) v.getTag();
                            boolean isTextDrawing = items.get(position).is_drawing_text;

                            items.get(position).is_drawing_text = !isTextDrawing;
                            if (items.get(position).is_drawing_text) {
                                finalTvPaintWordName.setVisibility(View.VISIBLE);
                                finalTvDrawingWord.setTextColor(ContextCompat.getColor(context, R.color.title));
                            } else {
                                finalTvPaintWordName.setVisibility(View.INVISIBLE);
                                finalTvDrawingWord.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                            }
                        }
                    });

                    ivBookmark.setTag(position);
                    // When not logged in (loginNo 0), it opens the two-button dialog with request
                    // code 5, and an OK there leads to login. Otherwise the flag is toggled
                    // locally first, and BookMarkServerTask saves it and updates the count.
                    ivBookmark.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sTaskIng) {
                                return;
                            }

                            if (AppConst.loginNo == 0) {
                                Intent intent = new Intent(ActivityPlay.this, ActivityDialogTwoButton.class);
                                intent.putExtra("kind", 1);
                                startActivityForResult(intent, 5);
                                return;
                            }

                            final int position_inner = (int) view.getTag();

                            if (items.get(position_inner).bookmark == 0) {
                                items.get(position_inner).bookmark = 1;
                            } else {
                                items.get(position_inner).bookmark = 0;
                            }

                            aBookMarkServerTask = new BookMarkServerTask();
                            aBookMarkServerTask.execute(position_inner);
                        }
                    });

                    rlNaverDic.setTag(position);
                    // Looks up the text on the visible face: mode 0 sends the name on the front
                    // and the solution on the back, mode 1 the reverse, and mode 2 the name.
                    // language1 is sent with it. It is ignored on neighbouring cards and without a
                    // network.
                    rlNaverDic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (sTaskIng) {
                                return;
                            }

                            if (PlayService.play_current_select_card != (int) view.getTag()) {
                                return;
                            }

                            if (!UtilsFunction.isNetworkAvailable(context)) {
                                UtilsFunction.showToast(context, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                                return;
                            }

                            Intent intent = new Intent(ActivityPlay.this, ActivityDialogWebDicPager.class);
                            if (CARD_VIEW_MODE == 0) { // 0:발음 or 뜻, 1:뜻 or 발음, 2:모두 표시
                                if (items.get(position).is_card_front) {
                                    intent.putExtra("word", items.get(position).getWordName());
                                } else {
                                    intent.putExtra("word", items.get(position).getWordSolution());
                                }
                            } else if (CARD_VIEW_MODE == 1) { // 0:발음 or 뜻, 1:뜻 or 발음, 2:모두 표시
                                if (items.get(position).is_card_front) {
                                    intent.putExtra("word", items.get(position).getWordSolution());
                                } else {
                                    intent.putExtra("word", items.get(position).getWordName());
                                }
                            } else { //모두 표시
                                intent.putExtra("word", items.get(position).getWordName());
                            }
                            intent.putExtra("language", items.get(position).language1);
                            startActivity(intent);
                        }
                    });

                    // Search results hide the bookmark icon but keep its space in the layout.
                    if ("search".equals(ActivityWordList.sActionType)) {
                        ivBookmark.setVisibility(View.INVISIBLE);
                    }
                }

                ((ViewPager) container).addView(pagerView);
                // The inflated view is both the page and its key, matching isViewFromObject.
                return pagerView;
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        /**
         * Pages are removed outright; each visit inflates a fresh one.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        /**
         * No state is saved or restored; pages are rebuilt from the items list.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        //notifyDataSetChanged 시 모든 페이지를 다시 그린다.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Stops the countdown and resets it to AUTO_START_QUIZ_COUNT, only if one is running; the
     * pending one-second tick is removed.
     */
    private void stopHandleAutoQuiz() {
        if (isHandleAutoQuiz) {
            isHandleAutoQuiz = false;
            mAutoQuizCount = AUTO_START_QUIZ_COUNT;
            mHandlerAutoStartQuiz.removeMessages(0);
        }
    }

    //하드 단어 마지막 카드에서 1초마다 카운트하고 0이 되면 퀴즈 시작
    private Handler mHandlerAutoStartQuiz = new Handler() {
        // Each tick lowers the count and rebuilds the pages so the end card shows the new number.
        // At 0 it starts QuizTask through stopHandleAutoQuiz. If a task is running at that moment,
        // it returns without another tick. Otherwise it ticks again after 1000 ms.
        @Override
        public void handleMessage(Message msg) {

            isHandleAutoQuiz = true;
            mAutoQuizCount -= 1;

            if (adapter_viewPager != null) {
                adapter_viewPager.notifyDataSetChanged();
            }

            if (mAutoQuizCount <= 0) {
                if (sTaskIng) {
                    return;
                }

                stopHandleAutoQuiz();

                new QuizTask().execute();
            } else {
                mHandlerAutoStartQuiz.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Leaving the screen stops the hard-word countdown, so the quiz cannot start while the screen
     * is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (ActivityWordList.sActionType.equals("hard")) {
            stopHandleAutoQuiz();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A new player opened over this one (from the notification or the widget) has already
        // taken sContext; only the screen it points to clears it.
        if (sContext == this) {
            sContext = null;
        }
    }

    /**
     * Back saves and finishes through SaveFinishTask and is ignored while busy. Volume keys adjust
     * the music stream and show the system volume UI. The headset key goes to the default
     * handling. Every other key is consumed by returning true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (!sTaskIng) {
                    new SaveFinishTask().execute();
                }
            }
            break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
                return super.onKeyDown(keyCode, event);
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audio1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audio2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }

    /**
     * The layout the base activity inflates and binds, reached here through getBinding().
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_play;
    }
}
