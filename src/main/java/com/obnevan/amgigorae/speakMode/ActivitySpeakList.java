/*
 * Shows one topic's sentences, or the cross-topic bookmark collection, in a RecyclerView. It
 * drives sentence playback through static fields of PlayServiceSpeak and PlayFunctionSpeak
 * commands, and supports reordering, multi-select, bookmark toggling and deletion, personal memos
 * and quiz launch. Control starts in onCreate, which reads intent extras and stored view options
 * and then runs SentenceListTask. That task's onPostExecute builds the adapter and layout manager
 * and starts the study-time timer. The timer and onStop both go through back(), which runs
 * SaveLastSentenceTask to report the first visible sentence and the study time. The static flag
 * sTaskIng is shared by every task and network call and is checked by almost every tap handler, so
 * only one operation runs at a time.
 */
package com.obnevan.amgigorae.speakMode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverNotificationSpeak;
import com.obnevan.amgigorae.databinding.ActivitySpeakListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.libraryCustom.FuriganaView;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.setting.ActivitySettingSpeakList;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick switches on the view id for every toolbar and empty-view control registered in
 * onCreate. Row controls inside the adapter get their own anonymous listeners instead.
 */
public class ActivitySpeakList extends BaseDataBindingAppCompatActivity<ActivitySpeakListBinding> implements View.OnClickListener {

    /**
     * Adapter position 0 is always a header row, so sentence index = adapter position - 1. Code
     * that scrolls to a sentence or reads the first visible row adds or subtracts this one.
     */
    private final int HEADER_COUNT = 1;
    /**
     * When there are more than two sentences the adapter count adds a header and a footer. For
     * example, 5 sentences give 7 rows, with the footer at position 6.
     */
    private final int FOOTER_ENABLE_COUNT = 2;
    /**
     * Timer period and per-tick increment in milliseconds (60000). currentStudyTime and
     * currentSaveTime both grow by this amount on each counted tick.
     */
    private final int STUDY_TIME = 60 * 1000; // 1분
    /**
     * 180000 ms: after three counted ticks the timer task triggers a periodic save of the last
     * sentence.
     */
    private final int SAVE_TIME = STUDY_TIME * 3; // 3분

    private AdapterSpeakList adapterSpeakList;
    /**
     * Created with the activity, but StudyTime is scheduled on it only once, after the first
     * successful list load. A TimerTask cannot be scheduled twice, and isSetAdapter guards that.
     * It is cancelled in onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Static handle to the live screen, set in onCreate and cleared in onDestroy, so other classes
     * can reach it while it is open.
     */
    public static Context sContext;
    /**
     * Static mode string set by the caller before launch. The value "speak_bookmark" switches the
     * screen to the bookmark collection: the list request, the popup delete item, the bookmark tap
     * flow and the title all depend on it.
     */
    public static String sActionType = "";
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private LinearLayoutManager layoutManager;
    private String mOrderTitle = "저장 순";
    /**
     * Sent as the bookmark_list parameter of the list request: "1" in bookmark mode or when a push
     * entry supplies it, "0" otherwise.
     */
    private String bookMarkList = "0";
    /**
     * Comes from the launching intent. It is sent with every last-sentence save and identifies
     * this device when deleteConnectUser asks the server to drop another session.
     */
    private String deviceKey = "";
    /**
     * Language code sent with every request. Values 1 and 3 make rows show the sentence in the
     * FuriganaView instead of the plain sentenceEnglish TextView.
     */
    public int viewLanguage = 0;
    /**
     * 0 shows every row fully. 1 keeps the sentenceKorea text and hides the sentenceEnglish text.
     * 2 does the opposite. In modes 1 and 2 tapping a row flips its yesSelect flag to reveal it.
     */
    private int viewMode = 0;
    /**
     * A search_sentence_no extra of 0 means the screen was not opened from a search. Any other
     * value wins over the server's last studied sentence when placing the marker row, and changes
     * the marker's text.
     */
    private int searchSentenceNo;
    /**
     * Index in the loaded list of the searched or last studied sentence, -1 when none is known. It
     * drives the initial scroll, the marker row, and the push-quiz swap in getSentencePlayList.
     */
    private int lastLocationPosition = -1;
    /**
     * Sentence index that a pending dialog or request refers to (bookmark confirm, memo edit,
     * play-all confirm), or -99 for none. It must stay set between startActivityForResult and the
     * matching onActivityResult case.
     */
    private int selectDeleteNo = -99;
    /**
     * Copied from PlayServiceSpeak.sPlayTypeMain while the service runs, -1 otherwise. 0
     * highlights the sentenceKorea line and 1 the sentenceEnglish line of the playing row. 2
     * highlights an other-sentence entry and 3 a word entry.
     */
    private int mainHighlight = -1;
    /**
     * Position in the all-select cycle. It holds the step the next tap performs: 0 select all, 1
     * select bookmarked, 2 select unmemorized (isRight 0), 3 clear.
     */
    private int allSelectFlagType = 0;
    /**
     * Number of checked rows. When above zero, getSentencePlayList returns only checked rows and
     * goQuiz requires at least four.
     */
    private int selectCount = 0;
    /**
     * Index of the current sort, 0 to 8. showPopupMenu highlights the menu item whose index equals
     * this value, so the word-order menu's item order must match these numbers.
     */
    private int mOrderType = 0;
    /**
     * Last sentence, other-sentence and word index tapped for playback. A second tap on the same
     * index sets the same/restart arguments of playSentence.
     */
    private int selectPlayNoSentence = -1;
    private int selectPlayNoOther = -1;
    private int selectPlayNoWord = -1;
    /**
     * Adapter position last auto-scrolled to during play-all. changePlayList skips scrolling while
     * it is unchanged, and setCurrentLocation resets it to -1 to force the next scroll.
     */
    private int currentSavePosition = -1;
    private float sentenceKorenTextSize, sentenceEnglishTextSize, sentenceDescriptionTextSize;
    /**
     * mPlayingTouch is true while the user scrolls away from the playing sentence and blocks
     * auto-follow. mIsSpeakProgress blocks overlapping saves. mIsConnectUserError keeps the
     * device-conflict dialog from opening repeatedly. mIsBackButtonClick makes onStop do a final
     * save and finish.
     */
    private boolean mIsViewImage, mIsViewDescription, mIsViewImageBlack, mIsViewSentenceOther, mIsViewSentenceWord, mIsViewSentenceMyMemo,
            mIsMultipleDelete = false, isSetAdapter, mIsEditMode = false, mPlayingTouch, mIsAutoPause = false, mIsConnectUserError = false,
            mIsSpeakProgress = false, mIsSaveViewDialog = false, mIsBackButtonClick = false;
    public static boolean
            sUpdate, // 주제 변경
            sIsViewChangeOrderKoreaEnglish, // 문장 -> 해석 or 해석 -> 문장
            sAutoStopFlag, // 자가테스트
            sTaskIng; // 두번이상 방지
    /**
     * Both in milliseconds. currentStudyTime is sent with each save and reset only when a save
     * succeeds, so time keeps accumulating across failed saves.
     */
    private int currentStudyTime = 0, currentSaveTime = 0;
    private CustomProgressDialog mDialog;
    /**
     * Kept so that cancelling the progress dialog can cancel a running list load.
     */
    private SentenceListTask aSentenceListTask;

    /**
     * Runs on the Timer's own thread every STUDY_TIME. A minute is counted only when the app is in
     * the foreground or the playback service is running. It then calls back() to save with
     * save_type "ing", without finishing and without a dialog.
     */
    TimerTask StudyTime = new TimerTask() {
        @Override
        public void run() {
            if (!UtilsFunction.isBackgroundRunning(ActivitySpeakList.this) || PlayServiceSpeak.Service_ing) {
                currentStudyTime += STUDY_TIME; // 1분마다 플러스
                currentSaveTime += STUDY_TIME;

                // Example: counted ticks at 1, 2 and 3 minutes give currentSaveTime 60000, 120000
                // and 180000. The third reaches SAVE_TIME, resets it to 0 and saves.
                if (currentSaveTime >= SAVE_TIME) {
                    currentSaveTime = 0;
                    // 주기적으로 마지막 문장 저장
                    back(false, false, false);
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_speak_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When ActivityIntro.sAppDown is false the screen closes at once with no animation.
        // Everything below is skipped, so no field set by the rest of onCreate is ready.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        sContext = this;
        // The dialog is cancellable. Cancelling it cancels a running SentenceListTask with
        // interruption, and AsyncTask then calls onCancelled instead of onPostExecute, which shows
        // the cancel message.
        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (aSentenceListTask != null && aSentenceListTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aSentenceListTask.cancel(true);
                }
            }
        });

        getBinding().rlBack.setOnClickListener(this);
        getBinding().tvQuiz.setOnClickListener(this);
        getBinding().tvPlay.setOnClickListener(this);
        getBinding().tvViewAll.setOnClickListener(this);
        getBinding().tvViewWord.setOnClickListener(this);
        getBinding().tvViewSolution.setOnClickListener(this);
        getBinding().ivMore.setOnClickListener(this);
        getBinding().rlShuffle.setOnClickListener(this);
        getBinding().ivAllSelect.setOnClickListener(this);
        getBinding().tvDeleteCancel.setOnClickListener(this);
        getBinding().tvDeleteOk.setOnClickListener(this);
        getBinding().tvPushQuizBg.setOnClickListener(this);
        getBinding().includeEmpty.rlEmpty.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);
        getBinding().rvSentence.setHasFixedSize(true);
        // Decides whether auto-follow during playback is suspended. Any scroll movement sets
        // mPlayingTouch. When scrolling stops, it is cleared again only if the first visible
        // sentence is the one the service is playing.
        getBinding().rvSentence.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_IDLE == newState) { // touch up
                    // Follow state matters only while the playback service runs. The layout
                    // manager is null until the first successful load.
                    if (!PlayServiceSpeak.Service_ing) return;
                    if (layoutManager == null) return;
                    try {
                        // Converts the first visible adapter position to a sentence index by
                        // removing the header. For example, position 4 gives index 3, and position
                        // 0 (the header) stays 0.
                        int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                        int center = pastVisibleItems;
                        if (pastVisibleItems > 0) {
                            center = pastVisibleItems - 1;
                        }
                        // Compared against the show order of the service's current card. If the
                        // service list is null or the index is out of range, the catch treats the
                        // user as not scrolled away.
                        if (center == PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getShowOrder()) {
                            mPlayingTouch = false;
                        } else {
                            mPlayingTouch = true;
                        }
                    } catch (Exception e) {
                        mPlayingTouch = false;
                    }
                } else {
                    mPlayingTouch = true;
                }
            }
        });

        if (AppConst.selectSubPayment.equals("Y")) {
            // 유료 콘텐츠는 화면 캡처 방지
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        Intent intent = getIntent();
        // Missing extras give a null deviceKey and 0 for the search number, which means no search.
        deviceKey = intent.getStringExtra("deviceKey");
        searchSentenceNo = intent.getIntExtra("search_sentence_no", 0);

        // Text sizes and view options must be loaded before the first bind reads them.
        // getViewOption also sets viewLanguage, which a push entry then overrides below.
        getWordTextSize(); // 글씨 사이즈 가져오기
        getViewOption(); // 보기 설정 가져오기
        getBinding().tvTitle.setText(AppConst.selectSubTopicName);

        // A push-notification entry takes its language and bookmark mode from ActivityNonAction
        // instead of the stored option. A push quiz also shows the blocking background that
        // goQuiz(true) later hides on failure.
        if (ActivityNonAction.sIsSpeakPushQuiz || ActivityNonAction.sIsSpeakPushStudy) {
            if (ActivityNonAction.sIsSpeakPushQuiz) {
                setPushQuizBg(View.VISIBLE);
            }
            viewLanguage = ActivityNonAction.speakLanguage;
            bookMarkList = ActivityNonAction.speakBookmarkList;
        } else {
            if (sActionType.equals("speak_bookmark")) {
                bookMarkList = "1";
            } else {
                bookMarkList = "0";
            }
        }

        // First load. Its onPostExecute creates the adapter, so most handlers do nothing until it
        // succeeds.
        aSentenceListTask = new SentenceListTask();
        aSentenceListTask.execute();
    }

    /**
     * On success the toolbar scrolls away with the list and re-enters on any upward scroll, the
     * more button shows and the empty view hides. On failure scroll flags 0 pin the toolbar and
     * the empty view shows.
     */
    private void loadingSuccess(boolean isSuccess) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) getBinding().rlTop.getLayoutParams();
        if (isSuccess) {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            getBinding().ivMore.setVisibility(View.VISIBLE);
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        } else {
            params.setScrollFlags(0);
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
            getBinding().ivMore.setVisibility(View.INVISIBLE);
        }
        // The modified params are reassigned so the layout picks up the new scroll flags.
        getBinding().rlTop.setLayoutParams(params);
    }

    /**
     * Clears every row's reveal flag so that entering mode 1 or 2 starts with all rows hidden. It
     * dereferences the adapter, and every caller checks it is non-null first.
     */
    private void setViewMode() {
        setViewModeUI();
        for (int i = 0; i < adapterSpeakList.getItemRealCount(); i++) {
            adapterSpeakList.getItem(i).setYesSelect(false);
        }
        adapterSpeakList.notifyDataSetChanged();
    }

    /**
     * Draws the three-segment toggle. Any viewMode other than 0 or 1 is drawn as the third
     * segment.
     */
    private void setViewModeUI() {
        if (viewMode == 0) {
            getBinding().tvViewAll.setBackgroundResource(R.drawable.btn_general_toggle3_left_on);
            getBinding().tvViewWord.setBackgroundResource(R.drawable.btn_general_toggle3_middle_off);
            getBinding().tvViewSolution.setBackgroundResource(R.drawable.btn_general_toggle3_right_off);
        } else if (viewMode == 1) {
            getBinding().tvViewAll.setBackgroundResource(R.drawable.btn_general_toggle3_left_off);
            getBinding().tvViewWord.setBackgroundResource(R.drawable.btn_general_toggle3_middle_on);
            getBinding().tvViewSolution.setBackgroundResource(R.drawable.btn_general_toggle3_right_off);
        } else {
            getBinding().tvViewAll.setBackgroundResource(R.drawable.btn_general_toggle3_left_off);
            getBinding().tvViewWord.setBackgroundResource(R.drawable.btn_general_toggle3_middle_off);
            getBinding().tvViewSolution.setBackgroundResource(R.drawable.btn_general_toggle3_right_on);
        }
    }

    /**
     * Unboxes each value from the map returned by UtilsFunction.getViewOptionSpeak by key.
     * sIsViewChangeOrderKoreaEnglish is static and is read by both the adapter and playSentence.
     */
    private void getViewOption() {
        HashMap<String, Object> viewOption = UtilsFunction.getViewOptionSpeak(this);
        mIsViewImage = (boolean) viewOption.get("image");
        mIsViewDescription = (boolean) viewOption.get("description");
        mIsViewImageBlack = (boolean) viewOption.get("image_black");
        mIsViewSentenceOther = (boolean) viewOption.get("sentence_other");
        mIsViewSentenceWord = (boolean) viewOption.get("sentence_word");
        mIsViewSentenceMyMemo = (boolean) viewOption.get("sentence_my_memo");
        sIsViewChangeOrderKoreaEnglish = (boolean) viewOption.get("change_order_korea_english");
        viewLanguage = (int) viewOption.get("language");
    }

    /**
     * Sizes are in dip and are applied in onBindViewHolder. The description size plus 2 is also
     * used for the section captions.
     */
    private void getWordTextSize() {
        HashMap<String, Float> mTextSize = UtilsFunction.getWordTextSizeSpeak(this);
        sentenceKorenTextSize = mTextSize.get("korea");
        sentenceEnglishTextSize = mTextSize.get("english");
        sentenceDescriptionTextSize = mTextSize.get("description");
    }

    /**
     * The same method serves the more button and the shuffle area, told apart by the clicked view.
     * The delete item survives only in bookmark mode. Word-order items are recoloured so the item
     * whose index equals mOrderType stands out.
     */
    private void showPopupMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        if (v == getBinding().ivMore) {
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu_speak_list, popupMenu.getMenu());
            if (!sActionType.equals("speak_bookmark")) {
                popupMenu.getMenu().removeItem(R.id.sentence_delete);
            }
        } else if (v == getBinding().rlShuffle) {
            popupMenu.getMenuInflater().inflate(R.menu.popup_menu_word_order, popupMenu.getMenu());
            for (int i = 0; i < popupMenu.getMenu().size(); i++) {
                MenuItem item = popupMenu.getMenu().getItem(i);
                SpannableString s = new SpannableString(item.getTitle().toString());
                if (mOrderType == i) {
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)), 0, s.length(), 0);
                } else {
                    s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)), 0, s.length(), 0);
                }
                item.setTitle(s);
            }
        }
        // Each word-order item sets mOrderType and calls changeWordOrder(false, null). That sorts
        // the adapter's own list in place, updates the title, refreshes and scrolls to the top.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.setting) {
                    // 설정
                    Intent popup = new Intent(ActivitySpeakList.this, ActivitySettingSpeakList.class);
                    startActivityForResult(popup, 8);
                    return true;
                } else if (id == R.id.sentence_delete) {
                    // 다중삭제
                    mIsEditMode = true;
                    getBinding().ivMore.setVisibility(View.INVISIBLE);
                    getBinding().tvOCount.setVisibility(View.INVISIBLE);
                    getBinding().rlDelete.setVisibility(View.VISIBLE);
                    getBinding().tvDeleteOk.setText("삭제");

                    if (adapterSpeakList != null) {
                        for (int i = 0; i < adapterSpeakList.getItemRealCount(); i++) {
                            adapterSpeakList.getItem(i).setSelect(false);
                        }
                        selectCount = 0;
                        checkSelectWordCount(true);
                        adapterSpeakList.notifyDataSetChanged();
                    }
                    mIsMultipleDelete = true;
                    UtilsFunction.showToast(ActivitySpeakList.this, getString(R.string.info_multiple_delete_sentence), Toast.LENGTH_SHORT);
                    return true;
                } else if (id == R.id.word_order_input) {
                    // 1. 입력 순 (등록 순)
                    mOrderType = 0;
                    // For all nine order items the handler sets mOrderType first, because
                    // changeWordOrder reads it to pick the sort.
                    changeWordOrder(false, null);
                    return true;
                } else if (id == R.id.word_order_input_reverse) {
                    // 2. 입력 순 (등록 역순)
                    mOrderType = 1;
                    changeWordOrder(false, null);
                    return true;
                } else if (id == R.id.word_order_random) {
                    // 3. 무작위
                    mOrderType = 2;
                    changeWordOrder(false, null);
                    return true;
                } else if (id == R.id.word_order_alphabet) {
                    // 4. 알파벳 순
                    mOrderType = 3;
                    changeWordOrder(false, null);
                    return true;
                } else if (id == R.id.word_order_alphabet_reverse) {
                    // 5. 알파벳 역순
                    mOrderType = 4;
                    changeWordOrder(false, null);
                    return true;
                } else if (id == R.id.word_order_is_right) {
                    // 6. 암기한 문장 순
                    mOrderType = 5;
                    changeWordOrder(false, null);
                    return true;
                } else if (id == R.id.word_order_no_right) {
                    // 7. 미암기한 문장 순
                    mOrderType = 6;
                    changeWordOrder(false, null);
                    return true;
                } else if (id == R.id.word_order_is_bookmark) {
                    // 8. 북마크 순
                    mOrderType = 7;
                    changeWordOrder(false, null);
                    return true;
                } else if (id == R.id.word_order_no_bookmark) {
                    // 9. 북마크 제외 순
                    mOrderType = 8;
                    changeWordOrder(false, null);
                    return true;
                }
                return onMenuItemClick(item);
            }
        });
        popupMenu.show();
    }

    /**
     * Sorts the given list in place, or the adapter's live list when null is passed, and sets
     * mOrderTitle. With isFirst true it touches no views, so SentenceListTask can call it from its
     * background thread. An unknown type falls back to 0. Any exception is swallowed and the list
     * is returned as it stands.
     */
    private ArrayList<Speak.Sentence> changeWordOrder(boolean isFirst, ArrayList<Speak.Sentence> list) {
        try {
            if (list == null) {
                list = adapterSpeakList.getItemAll();
            }
            // 1. 입력 순 (등록 순)
            if (mOrderType == 0) {
                mOrderTitle = getString(R.string.text_word_order_input);
                Collections.sort(list, new showOrderComparator());
            }
            // 2. 입력 순 (등록 역순)
            else if (mOrderType == 1) {
                mOrderTitle = getString(R.string.text_word_order_input_reverse);
                Collections.sort(list, new showOrderReverseComparator());
            }
            // 3. 무작위
            else if (mOrderType == 2) {
                mOrderTitle = getString(R.string.text_word_order_random);
                // A fresh shuffle on each call, so choosing the random order again gives a
                // different sequence.
                Collections.shuffle(list);
            }
            // 4. 알파벳 순
            else if (mOrderType == 3) {
                mOrderTitle = getString(R.string.text_word_order_alphabet);
                Collections.sort(list, new nameComparator());
            }
            // 5. 알파벳 역순
            else if (mOrderType == 4) {
                mOrderTitle = getString(R.string.text_word_order_alphabet_reverse);
                Collections.sort(list, new nameReverseComparator());
            }
            // 6. 암기한 문장 순
            else if (mOrderType == 5) {
                mOrderTitle = getString(R.string.text_word_order_is_right);
                Collections.sort(list, new isRightComparator());
            }
            // 7. 미암기한 문장 순
            else if (mOrderType == 6) {
                mOrderTitle = getString(R.string.text_word_order_no_right);
                Collections.sort(list, new noRightComparator());
            }
            // 8. 북마크 순
            else if (mOrderType == 7) {
                mOrderTitle = getString(R.string.text_word_order_is_bookmark);
                Collections.sort(list, new isBookMarkComparator());
            }
            // 9. 북마크 제외 순
            else if (mOrderType == 8) {
                mOrderTitle = getString(R.string.text_word_order_no_bookmark);
                Collections.sort(list, new noBookMarkComparator());
            } else {
                mOrderType = 0;
                mOrderTitle = getString(R.string.text_word_order_input);
                Collections.sort(list, new showOrderComparator());
            }

            // Only interactive calls update the title, hand the list back to the adapter and
            // scroll to the top. The list is the adapter's own instance, so the data is already in
            // place.
            if (!isFirst) {
                setOrderTitle();
                adapterSpeakList.updateItems(list);
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            }
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * Ascending by getId. Every comparator here casts from Object to Speak.Sentence, so the list
     * must hold only sentences.
     */
    private class showOrderComparator implements Comparator<Object> {
        // 숫자 오름차순
        @Override
        public int compare(Object one, Object two) {
            int oneInt = ((Speak.Sentence) one).getId();
            int twoInt = ((Speak.Sentence) two).getId();

            if (oneInt < twoInt)
                return -1;
            if (oneInt > twoInt)
                return 1;
            return 0;
        }
    }

    /**
     * Descending by getId, the mirror of showOrderComparator.
     */
    private class showOrderReverseComparator implements Comparator<Object> {
        // 숫자 내림차순
        @Override
        public int compare(Object one, Object two) {
            int oneInt = ((Speak.Sentence) one).getId();
            int twoInt = ((Speak.Sentence) two).getId();

            if (twoInt < oneInt)
                return -1;
            if (twoInt > oneInt)
                return 1;
            return 0;
        }
    }

    /**
     * Case-insensitive ascending by getSentenceEnglish. For example, "apple" sorts before
     * "Banana".
     */
    private class nameComparator implements Comparator<Object> {
        // 이름 오름차순
        @Override
        public int compare(Object one, Object two) {
            String oneStr = ((Speak.Sentence) one).getSentenceEnglish();
            String twoStr = ((Speak.Sentence) two).getSentenceEnglish();

            return oneStr.compareToIgnoreCase(twoStr);
        }
    }

    /**
     * Case-insensitive descending by getSentenceEnglish.
     */
    private class nameReverseComparator implements Comparator<Object> {
        // 이름 내림차순
        @Override
        public int compare(Object one, Object two) {
            String oneStr = ((Speak.Sentence) one).getSentenceEnglish();
            String twoStr = ((Speak.Sentence) two).getSentenceEnglish();

            return twoStr.compareToIgnoreCase(oneStr);
        }
    }

    /**
     * Descending by isRight, so rows with 1 come first. For example, [0,1,0] becomes [1,0,0].
     * Collections.sort is stable, so rows with equal values keep their previous relative order.
     */
    private class isRightComparator implements Comparator<Object> {
        // 암기한 문장 순
        @Override
        public int compare(Object one, Object two) {
            int oneInt = ((Speak.Sentence) one).getIsRight();
            int twoInt = ((Speak.Sentence) two).getIsRight();

            if (twoInt < oneInt)
                return -1;
            if (twoInt > oneInt)
                return 1;
            return 0;
        }
    }

    /**
     * Ascending by isRight, so rows with 0 come first. Ties keep their prior order.
     */
    private class noRightComparator implements Comparator<Object> {
        // 미암기한 문장 순
        @Override
        public int compare(Object one, Object two) {
            int oneInt = ((Speak.Sentence) one).getIsRight();
            int twoInt = ((Speak.Sentence) two).getIsRight();

            if (oneInt < twoInt)
                return -1;
            if (oneInt > twoInt)
                return 1;
            return 0;
        }
    }

    /**
     * Descending by bookmark, so bookmarked rows (1) come first. The sort is stable.
     */
    private class isBookMarkComparator implements Comparator<Object> {
        // 북마크 순
        @Override
        public int compare(Object one, Object two) {
            int oneInt = ((Speak.Sentence) one).getBookmark();
            int twoInt = ((Speak.Sentence) two).getBookmark();

            if (twoInt < oneInt)
                return -1;
            if (twoInt > oneInt)
                return 1;
            return 0;
        }
    }

    /**
     * Ascending by bookmark, so rows without a bookmark come first.
     */
    private class noBookMarkComparator implements Comparator<Object> {
        // 북마크 제외 순
        @Override
        public int compare(Object one, Object two) {
            int oneInt = ((Speak.Sentence) one).getBookmark();
            int twoInt = ((Speak.Sentence) two).getBookmark();

            if (oneInt < twoInt)
                return -1;
            if (oneInt > twoInt)
                return 1;
            return 0;
        }
    }

    private void setOrderTitle() {
        getBinding().tvShuffle.setText(mOrderTitle);
    }

    /**
     * statusStop becomes save_type "stop" instead of "ing". isFinish first issues
     * PlayFunctionSpeak command 0, the same command goQuiz uses before leaving, and
     * SaveLastSentenceTask finishes the screen after the save. isDialog shows the progress dialog.
     * While a save is already in progress the whole call does nothing, including the finish.
     */
    private void back(boolean statusStop, boolean isFinish, boolean isDialog) {
        if (isFinish && PlayServiceSpeak.Service_ing) {
            new PlayFunctionSpeak(this, 0, -99, false);
        }
        if (!mIsSpeakProgress) {
            mIsSaveViewDialog = isDialog;
            new SaveLastSentenceTask().execute(statusStop, isFinish);
        }
    }

    /**
     * Asks the server to drop the other session on this account for the "speak" context. On
     * success it calls autoPlayPause, which resumes playback that the conflict check had
     * auto-paused. The sTaskIng guard and the progress dialog are released on every response path.
     */
    private void deleteConnectUser() {
        if (sTaskIng) return;
        if (deviceKey != null && (deviceKey == null || deviceKey.length() != 0)) {
            sTaskIng = true;
            UtilsFunction.showDialog(mDialog, this);
            if (!UtilsFunction.isNetworkAvailable(this)) {
                sTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, this);
                UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                return;
            }

            // Retrofit delivers these callbacks on the main thread, so they can touch views and
            // the dialog directly.
            HttpConnector httpConnector = new HttpConnector("http://api.server.example/do.php/", 5000, 10000);
            Api.DeleteConnectUserAPI deleteConnectUserAPI = httpConnector.getRetrofit().create(Api.DeleteConnectUserAPI.class);
            deleteConnectUserAPI.getDeleteConnectUser(Api.buildDefaultParams(), deviceKey, "speak")
                    .enqueue(new Callback<JsonResponseData>() {
                        @Override
                        public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                            // Any non-200 code shows the code in a toast and ends the call.
                            if (response.code() != HttpURLConnection.HTTP_OK) {
                                sTaskIng = false;
                                UtilsFunction.dismissDialog(mDialog, ActivitySpeakList.this);
                                String msg = " HTTP error code : " + String.valueOf(response.code());
                                UtilsFunction.showToast(ActivitySpeakList.this, getString(R.string.info_http_error_statuscode_no_200) + msg, Toast.LENGTH_SHORT);
                                return;
                            }

                            JsonResponseData data = response.body();
                            if (data.getStatus() == 1) {
                                sTaskIng = false;
                                UtilsFunction.dismissDialog(mDialog, ActivitySpeakList.this);
                                autoPlayPause();
                                UtilsFunction.showToast(ActivitySpeakList.this, "접속 기기 정보가 변경되었습니다.", Toast.LENGTH_SHORT);
                            } else {
                                // UtilsFunction.apiStatusFail maps the server's action and reason
                                // to a resultCode. 3 shows the reason text, 77 opens the update
                                // dialog and 66 tells the user to sign up. Other codes show
                                // nothing.
                                HashMap<String, String> statusMsg = UtilsFunction.apiStatusFail(ActivitySpeakList.this, data.getAction(), data.getReason());
                                int resultCode = Integer.valueOf(statusMsg.get("resultCode"));
                                String reason = statusMsg.get("reasonFail");

                                if (resultCode == 3) {
                                    UtilsFunction.showToast(ActivitySpeakList.this, reason, Toast.LENGTH_SHORT);
                                } else if (resultCode == 77) {
                                    Intent activityDialogUpdate = new Intent(ActivitySpeakList.this, ActivityDialogUpdate.class);
                                    startActivity(activityDialogUpdate);
                                } else {
                                    if (resultCode == 66) {
                                        UtilsFunction.showToast(ActivitySpeakList.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                            // Released again after either branch, which repeats the reset already
                            // done on the success path.
                            sTaskIng = false;
                            UtilsFunction.dismissDialog(mDialog, ActivitySpeakList.this);
                        }

                        @Override
                        public void onFailure(Call<JsonResponseData> call, Throwable t) {
                            String msg = call.isCanceled() ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivitySpeakList.this, t.getMessage());
                            UtilsFunction.showToast(ActivitySpeakList.this, msg, Toast.LENGTH_SHORT);
                            UtilsFunction.dismissDialog(mDialog, ActivitySpeakList.this);
                            sTaskIng = false;
                        }
                    });
        } else {
            UtilsFunction.showToast(this, "기기 정보에 문제가 있습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * editType "write" or "delete" is sent with the language and the sentence number of row
     * selectDeleteNo, which the memo dialog result requires to be at least 0. On success the row's
     * memo is replaced locally, so the memo section appears or disappears on refresh, and
     * selectDeleteNo is reset.
     */
    public void speakSentenceMemo(String editType, String speakSentenceMemo) {
        if (sTaskIng) return;
        sTaskIng = true;
        UtilsFunction.showDialog(mDialog, this);
        if (!UtilsFunction.isNetworkAvailable(this)) {
            sTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        HttpConnector httpConnector = new HttpConnector("http://api.server.example/do.php/", 5000, 10000);
        Api.SpeakSentenceMemoAPI postWordMemoAPI = httpConnector.getRetrofit().create(Api.SpeakSentenceMemoAPI.class);
        // selectDeleteNo is read when the request is built. The success handler reads it again, so
        // it must not change while the call is in flight.
        postWordMemoAPI.SpeakSentenceMemoAPI(Api.buildDefaultParams(), editType, String.valueOf(viewLanguage), adapterSpeakList.getItem(selectDeleteNo).getSentenceNo(), speakSentenceMemo)
                .enqueue(new Callback<JsonResponseData>() {
                    @Override
                    public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                        if (response.code() != HttpURLConnection.HTTP_OK) {
                            sTaskIng = false;
                            UtilsFunction.dismissDialog(mDialog, ActivitySpeakList.this);
                            String msg = " HTTP error code : " + String.valueOf(response.code());
                            UtilsFunction.showToast(ActivitySpeakList.this, getString(R.string.info_http_error_statuscode_no_200) + msg, Toast.LENGTH_SHORT);
                            return;
                        }

                        JsonResponseData data = response.body();
                        if (data.getStatus() == 1) {
                            if (adapterSpeakList != null) {
                                adapterSpeakList.getItem(selectDeleteNo).setSentenceMyMemo(speakSentenceMemo);
                                adapterSpeakList.notifyDataSetChanged();
                            }
                            selectDeleteNo = -99;
                            if (editType.equals("write")) {
                                UtilsFunction.showToast(ActivitySpeakList.this, "메모를 작성했습니다.", Toast.LENGTH_SHORT);
                            } else if (editType.equals("delete")) {
                                UtilsFunction.showToast(ActivitySpeakList.this, "메모를 삭제했습니다.", Toast.LENGTH_SHORT);
                            }
                        } else {
                            HashMap<String, String> statusMsg = UtilsFunction.apiStatusFail(ActivitySpeakList.this, data.getAction(), data.getReason());
                            int resultCode = Integer.valueOf(statusMsg.get("resultCode"));
                            String reason = statusMsg.get("reasonFail");

                            if (resultCode == 3) {
                                UtilsFunction.showToast(ActivitySpeakList.this, reason, Toast.LENGTH_SHORT);
                            } else if (resultCode == 77) {
                                Intent activityDialogUpdate = new Intent(ActivitySpeakList.this, ActivityDialogUpdate.class);
                                startActivity(activityDialogUpdate);
                            } else {
                                if (resultCode == 66) {
                                    UtilsFunction.showToast(ActivitySpeakList.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                        UtilsFunction.dismissDialog(mDialog, ActivitySpeakList.this);
                        sTaskIng = false;
                    }

                    @Override
                    public void onFailure(Call<JsonResponseData> call, Throwable t) {
                        String msg = call.isCanceled() ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivitySpeakList.this, t.getMessage());
                        UtilsFunction.showToast(ActivitySpeakList.this, msg, Toast.LENGTH_SHORT);
                        UtilsFunction.dismissDialog(mDialog, ActivitySpeakList.this);
                        sTaskIng = false;
                    }
                });
    }

    /**
     * Advances the all-select cycle. doInBackground sets select flags on the adapter's live
     * sentence objects and counts them. onPostExecute updates the checkbox icon and toast and then
     * rebinds. sTaskIng blocks other taps for the duration.
     */
    private class SelectTask extends AsyncTask<Void, Void, ArrayList<Speak.Sentence>> {

        protected void onPreExecute() {
            sTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Speak.Sentence> doInBackground(Void... params) {
            ArrayList<Speak.Sentence> words = new ArrayList<>();
            if (adapterSpeakList != null) {
                words = adapterSpeakList.getItemAll();
            }
            selectCount = 0;
            if (allSelectFlagType == 0) {
                // 전체 선택
                for (int i = 0; i < words.size(); i++) {
                    words.get(i).setSelect(true);
                    selectCount++;
                }
                allSelectFlagType = 1;
            } else if (allSelectFlagType == 1) {
                // 북마크 선택
                for (int i = 0; i < words.size(); i++) {
                    if (words.get(i).getBookmark() == 1) {
                        words.get(i).setSelect(true);
                        selectCount++;
                    } else {
                        words.get(i).setSelect(false);
                    }
                }
                allSelectFlagType = 2;
            } else if (allSelectFlagType == 2) {
                // 미암기 선택
                for (int i = 0; i < words.size(); i++) {
                    if (words.get(i).getIsRight() == 0) {
                        words.get(i).setSelect(true);
                        selectCount++;
                    } else {
                        words.get(i).setSelect(false);
                    }
                }
                allSelectFlagType = 3;
            } else {
                // 선택 해제
                allSelectFlagType = 0;
                for (int i = 0; i < words.size(); i++) {
                    words.get(i).setSelect(false);
                }
            }
            return words;
        }

        @Override
        protected void onPostExecute(ArrayList<Speak.Sentence> words) {
            // The flag has already advanced, so a value of 1 means select-all has just run. With
            // flag 3 and nothing unmemorized, the flag resets to 0 so the next tap selects all
            // again. With flag 2 and no bookmarks, the flag stays and the next tap tries
            // unmemorized rows.
            int allSelectFlag = allSelectFlagType;
            if (allSelectFlag == 0) {
                getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
                UtilsFunction.showToast(ActivitySpeakList.this, "전체 해제", Toast.LENGTH_SHORT);
            } else if (allSelectFlag == 1) {
                getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
                UtilsFunction.showToast(ActivitySpeakList.this, "전체 선택 - " + String.valueOf(selectCount) + "문장", Toast.LENGTH_SHORT);
            } else if (allSelectFlag == 2) {
                if (selectCount == 0) {
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
                    UtilsFunction.showToast(ActivitySpeakList.this, "북마크한 문장이 없습니다.", Toast.LENGTH_SHORT);
                } else {
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
                    UtilsFunction.showToast(ActivitySpeakList.this, "북마크한 문장 선택 - " + String.valueOf(selectCount) + "단어", Toast.LENGTH_SHORT);
                }
            } else if (allSelectFlag == 3) {
                if (selectCount == 0) {
                    allSelectFlagType = 0;
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
                    UtilsFunction.showToast(ActivitySpeakList.this, "미암기한 문장이 없습니다.", Toast.LENGTH_SHORT);
                } else {
                    getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
                    UtilsFunction.showToast(ActivitySpeakList.this, "미암기한 문장 선택 - " + String.valueOf(selectCount) + "단어", Toast.LENGTH_SHORT);
                }
            }

            if (adapterSpeakList != null) {
                adapterSpeakList.updateItems(words);
            }
            // false keeps the cycle position even when zero rows ended up selected.
            checkSelectWordCount(false);
            sTaskIng = false;
            super.onPostExecute(words);
        }
    }

    /**
     * Sends a speak_sentence_bookmark action with comma-joined on and off sentence lists.
     * paramName and paramData are parallel lists appended in pairs, so the entries at each index
     * belong together. The result is [status, message]: 99 means not logged in and -99 means no
     * network, both without a request. 1 also covers the case where there is nothing to send.
     */
    private class BookMarkServerTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        ArrayList<String> paramName = new ArrayList<String>();
        ArrayList<Object> paramData = new ArrayList<Object>();

        protected void onPreExecute() {
            sTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySpeakList.this);
            super.onPreExecute();
        }

        protected ArrayList<Object> doInBackground(Void... args) {
            ArrayList<Object> msg = new ArrayList<>();

            // Guests get status 99 with no request. onPostExecute treats it like success apart
            // from a login hint.
            if (AppConst.loginNo == 0) {
                msg.add(99);
                msg.add("");
                return msg;
            }
            if (!UtilsFunction.isNetworkAvailable(ActivitySpeakList.this)) {
                msg.add(-99);
                msg.add("");
                return msg;
            }

            JSONObject result = null;
            int status;
            String message = "";
            String bookMarkAddList = "", bookMarkSubList = "";

            ArrayList<Speak.Sentence> words = new ArrayList<>();
            if (adapterSpeakList != null) {
                words = adapterSpeakList.getItemAll();
            }
            // Bookmark mode only removes bookmarks. In multi-delete every checked row is set to 0
            // locally and collected. A single tap is sent only when the row is now 0, because the
            // tap handler already flipped it.
            if (sActionType.equals("speak_bookmark")) {
                if (mIsMultipleDelete || selectDeleteNo != -99) {
                    ArrayList<String> subBookMark = new ArrayList<>();
                    if (mIsMultipleDelete) {
                        for (int m = 0; m < words.size(); m++) {
                            if (words.get(m).getSelect() == true) {
                                words.get(m).setBookmark(0);
                                subBookMark.add(words.get(m).getSentenceNo());
                            }
                        }
                    } else {
                        if (words.get(selectDeleteNo).getBookmark() == 0) {
                            subBookMark.add(words.get(selectDeleteNo).getSentenceNo());
                        } else {
                            // 북마크 추가인경우 처리 안 한다.
                        }
                    }
                    // For example, checked rows with sentence numbers 12 and 40 give "12,40". An
                    // empty join returns status 1 without a request.
                    java.lang.String sqlAndString = TextUtils.join(",", subBookMark);
                    if (sqlAndString.length() == 0) {
                        msg.add(1);
                        msg.add("");
                        return msg;
                    }
                    bookMarkSubList = sqlAndString;

                    // In bookmark mode the on list is always sent empty.
                    paramData.add("speak_sentence_bookmark");
                    paramName.add("action");
                    paramData.add("");
                    paramName.add("on_sentence_no_list");
                    paramData.add(bookMarkSubList);
                    paramName.add("off_sentence_no_list");
                    paramData.add(String.valueOf(viewLanguage));
                    paramName.add("language");
                } else {
                    msg.add(1);
                    msg.add("");
                    return msg;
                }
            } else {
                // Outside bookmark mode a multi send reports the full state. Every bookmarked row
                // goes to the on list and every other row to the off list, except rows whose
                // sentence number is "-99".
                if (mIsMultipleDelete) {
                    ArrayList<String> addBookMark = new ArrayList<>();
                    ArrayList<String> subBookMark = new ArrayList<>();

                    for (int m = 0; m < words.size(); m++) {
                        if (words.get(m).getBookmark() == 1) {
                            addBookMark.add(words.get(m).getSentenceNo());
                        } else if (!words.get(m).getSentenceNo().equals("-99")) {
                            subBookMark.add(words.get(m).getSentenceNo());
                        }
                    }
                    java.lang.String sqlAndString = TextUtils.join(",", addBookMark);
                    bookMarkAddList = sqlAndString;
                    sqlAndString = TextUtils.join(",", subBookMark);
                    bookMarkSubList = sqlAndString;
                } else {
                    // A single tap has already flipped the row, so a value of 0 means the user
                    // removed the bookmark and 1 means they added it. Without a valid
                    // selectDeleteNo both lists stay empty.
                    try {
                        if (selectDeleteNo >= 0) {
                            if (words.get(selectDeleteNo).getBookmark() == 0) {
                                // 북마크 삭제
                                bookMarkSubList = words.get(selectDeleteNo).getSentenceNo();
                            } else {
                                // 북마크 추가
                                bookMarkAddList = words.get(selectDeleteNo).getSentenceNo();
                            }
                        }
                    } catch (Exception e) {

                    }
                }
                paramData.add("speak_sentence_bookmark");
                paramName.add("action");
                paramData.add(bookMarkAddList);
                paramName.add("on_sentence_no_list");
                paramData.add(bookMarkSubList);
                paramName.add("off_sentence_no_list");
                paramData.add(String.valueOf(viewLanguage));
                paramName.add("language");
            }

            // AppJson performs the request synchronously on this worker thread. A status other
            // than "1" is turned into a code and a message by network_status_0, and exceptions are
            // mapped to status codes by the UtilsFunction helpers.
            try {
                AppJson appJson = new AppJson("http://api.server.example/do.php/", paramName, paramData, 5000, 10000);
                result = appJson.getJSONObject();
                if (result.getString("status").equals("1")) {
                    status = 1;
                } else {
                    ArrayList<Object> statusMsg = UtilsFunction.network_status_0(ActivitySpeakList.this, result);
                    status = (int) statusMsg.get(0);
                    message = (String) statusMsg.get(1);
                }
            } catch (JSONException e) {
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), result);
            }
            msg.add(status);
            msg.add(message);
            return msg;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> msg) {
            sTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivitySpeakList.this);
            if (msg == null) return;
            int status = (int) msg.get(0);
            String data = (String) msg.get(1);

            // A failed single toggle is undone by flipping the row back. A failed bulk removal in
            // bookmark mode sets every checked row back to 1. This restores the local state that
            // was changed optimistically.
            if (status != 1 && !mIsMultipleDelete && selectDeleteNo >= 0) {
                if (adapterSpeakList != null) {
                    if (adapterSpeakList.getItem(selectDeleteNo).getBookmark() == 0) {
                        adapterSpeakList.getItem(selectDeleteNo).setBookmark(1);
                    } else {
                        adapterSpeakList.getItem(selectDeleteNo).setBookmark(0);
                    }
                    if (adapterSpeakList != null) {
                        adapterSpeakList.notifyDataSetChanged();
                    }
                }
                selectDeleteNo = -99;
            } else if (status != 1 && mIsMultipleDelete && sActionType.equals("speak_bookmark") && adapterSpeakList != null) {
                for (int m = 0; m < adapterSpeakList.getItemRealCount(); m++) {
                    if (adapterSpeakList.getItem(m).getSelect()) {
                        adapterSpeakList.getItem(m).setBookmark(1);
                    }
                }
                adapterSpeakList.notifyDataSetChanged();
            }

            // In bookmark mode a successful send removes the rows from view. Multi-delete leaves
            // edit mode and reloads from the server. A single removal deletes the row locally, and
            // the screen closes when the last row is gone.
            if (status == 1 || status == 99) {
                if (status == 99) {
                    UtilsFunction.showToast(ActivitySpeakList.this, "로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT);
                }

                // 서버 액션이 정상적으로 이루어지면 북마크 리스트에서 삭제 처리!!
                if (sActionType.equals("speak_bookmark")) {
                    if (mIsMultipleDelete) {
                        getBinding().ivMore.setVisibility(View.VISIBLE);
                        getBinding().tvOCount.setVisibility(View.VISIBLE);
                        getBinding().rlDelete.setVisibility(View.GONE);
                        mIsEditMode = false;
                        mIsMultipleDelete = false;
                        aSentenceListTask = new SentenceListTask();
                        aSentenceListTask.execute();
                    } else {
                        if (selectDeleteNo >= 0) {
                            if (adapterSpeakList != null) {
                                // A checked row leaving the list lowers the selected count so the
                                // counter stays in step with the remaining rows.
                                if (adapterSpeakList.getItem(selectDeleteNo).getSelect()) {
                                    selectCount--;
                                    checkSelectWordCount(true);
                                }

                                adapterSpeakList.deleteItems(selectDeleteNo);
                                if (adapterSpeakList.getItemRealCount() == 0) {
                                    finish();
                                }
                            }
                            selectDeleteNo = -99;
                        } else {
                            if (adapterSpeakList != null) {
                                adapterSpeakList.notifyDataSetChanged();
                            }
                        }
                    }
                    if (adapterSpeakList != null) {
                        // The title shows the remaining count, formatted by
                        // UtilsFunction.getNumberFormat.
                        AppConst.selectSubTopicName = "북마크 모음 (" + UtilsFunction.getNumberFormat(adapterSpeakList.getItemAll().size()) + "문장)";
                        getBinding().tvTitle.setText(AppConst.selectSubTopicName);
                    }
                    UtilsFunction.showToast(ActivitySpeakList.this, "삭제되었습니다.", Toast.LENGTH_SHORT);
                } else {
                    // Outside bookmark mode a multi send closes the screen. A single toggle just
                    // clears the pending index and rebinds.
                    if (mIsMultipleDelete) {
                        finish();
                    } else {
                        selectDeleteNo = -99;
                        if (adapterSpeakList != null) {
                            adapterSpeakList.notifyDataSetChanged();
                        }
                    }
                }
            } else if (status == 3) {
                UtilsFunction.showToast(ActivitySpeakList.this, data, Toast.LENGTH_SHORT);
            } else if (status == -88) {
                // -88 is a connection error whose message comes from
                // UtilsFunction.http_connect_error.
                String msg2 = (String) UtilsFunction.http_connect_error(ActivitySpeakList.this, getClass().getSimpleName()).get(1);
                UtilsFunction.showToast(ActivitySpeakList.this, msg2, Toast.LENGTH_SHORT);
            }
            super.onPostExecute(msg);
        }
    }

    /**
     * Public wrappers so code outside this class can show or hide the shared progress dialog.
     */
    public void showDialog() {
        UtilsFunction.showDialog(mDialog, this);
    }

    public void dismissDialog() {
        UtilsFunction.dismissDialog(mDialog, this);
    }

    /**
     * Receives the show order of the sentence now playing. Its adapter position is that value plus
     * the header, so 4 gives 5. It refreshes the highlight type from the service. During play-all,
     * unless the user has scrolled away, it collapses the app bar and scrolls that row to the top,
     * but only when the position changed. Errors are swallowed.
     */
    public void changePlayList(final int no) {
        try {
            int savePosition = no + 1;
            checkHighlight();
            if (!mPlayingTouch && PlayServiceSpeak.sAllPlayType == 2) {
                try {
                    getBinding().ablAll.setExpanded(false);
                    if (currentSavePosition != savePosition) {
                        layoutManager.scrollToPositionWithOffset(savePosition, 0);
                        currentSavePosition = savePosition;
                    }
                } catch (Exception e) {
                }
            }
            if (adapterSpeakList != null) {
                adapterSpeakList.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resumes auto-follow. The next changePlayList scrolls even to the same position, because
     * currentSavePosition no longer matches.
     */
    public void setCurrentLocation() {
        mPlayingTouch = false;
        currentSavePosition = -1;
    }

    /**
     * Acts only in play-all mode (sAllPlayType 2). true shows "Play" and expands the app bar.
     * false shows "Pause" and collapses it.
     */
    public void setPlayButtonViewStop(boolean type) {
        if (PlayServiceSpeak.sAllPlayType == 2) {
            if (type) {
                getBinding().tvPlay.setText("Play");
            } else {
                getBinding().tvPlay.setText("Pause");
            }
            try {
                getBinding().ablAll.setExpanded(type);
            } catch (Exception e) {
            }
        }
    }

    /**
     * If the service already has a play list, play-all resumes from the service's current card and
     * sub position instead of the tapped row. restart is true when play-all is already playing,
     * which makes playSentence issue command 2.
     */
    private void allPlay(int getTag) {
        int position = getTag;
        int subPosition = 0;
        try {
            if (PlayServiceSpeak.Service_ing && PlayServiceSpeak.sPlayListService != null && PlayServiceSpeak.sPlayListService.size() > 0) {
                position = PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getShowOrder();
                subPosition = PlayServiceSpeak.sPlayTypeSub;
            }
        } catch (Exception e) {
        }
        playSentence(0, position, subPosition,
                PlayServiceSpeak.Service_ing && PlayServiceSpeak.Play_state == 1 && PlayServiceSpeak.sAllPlayType == 2, true);
        selectPlayNoSentence = position;
    }

    /**
     * Returns a new list holding the same sentence objects. With a non-default order each
     * sentence's showOrder is rewritten to its displayed index, which also changes the adapter's
     * items. Returns null without an adapter.
     */
    public ArrayList<Speak.Sentence> getSentenceAllList() {
        try {
            if (adapterSpeakList != null) {
                ArrayList<Speak.Sentence> list = new ArrayList<Speak.Sentence>(adapterSpeakList.getItemAll());
                if (mOrderType != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setShowOrder(i);
                    }
                }
                return list;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * With rows checked, returns only those, after setting every row's showOrder to its display
     * index. Otherwise returns the whole list, renumbered only for non-default orders. For
     * "push_quiz" the last studied sentence is swapped to the front of the copy, so index 7 and
     * index 0 trade places and the adapter order is untouched.
     */
    public ArrayList<Speak.Sentence> getSentencePlayList(String type) {
        try {
            if (adapterSpeakList != null) {
                ArrayList<Speak.Sentence> list = new ArrayList<Speak.Sentence>(adapterSpeakList.getItemAll());
                if (selectCount > 0) {
                    ArrayList<Speak.Sentence> words = new ArrayList<Speak.Sentence>();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setShowOrder(i);
                        if (list.get(i).getSelect()) {
                            words.add(list.get(i));
                        }
                    }
                    return words;
                }
                if (mOrderType != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setShowOrder(i);
                    }
                }
                if (type.equals("push_quiz")) {
                    if (lastLocationPosition > 0) {
                        Collections.swap(list, 0, lastLocationPosition);
                    }
                }
                return list;
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Issues command 5 with the index after the service's current card, unless a task holds
     * sTaskIng.
     */
    public void selectStart() {
        if (!sTaskIng) {
            new PlayFunctionSpeak(this, 5, PlayServiceSpeak.sPlayCurrentSelectCard + 1, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                mIsBackButtonClick = true;
                finish();
                break;
            case R.id.iv_more:
                showPopupMenu(v);
                break;
            case R.id.tv_quiz:
                goQuiz(false);
                break;
            // Like allPlay but without a tapped row: it starts at index 0 unless the service has a
            // current card. restart is true when play-all is already playing, so a tap toggles
            // pause.
            case R.id.tv_play:
                int getTag = 0;
                int subPosition = 0;
                try {
                    if (PlayServiceSpeak.Service_ing && PlayServiceSpeak.sPlayListService != null && PlayServiceSpeak.sPlayListService.size() > 0) {
                        getTag = PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getShowOrder();
                        subPosition = PlayServiceSpeak.sPlayTypeSub;
                    }
                } catch (Exception e) {
                }
                playSentence(0, getTag, subPosition, PlayServiceSpeak.sAllPlayType == 2 && PlayServiceSpeak.Play_state == 1, true);
                break;
            // Each mode button acts only when the mode actually changes and the list has loaded.
            case R.id.tv_view_all:
                if (viewMode != 0 && adapterSpeakList != null) {
                    viewMode = 0;
                    setViewMode();
                }
                break;
            case R.id.tv_view_word:
                if (viewMode != 1 && adapterSpeakList != null) {
                    viewMode = 1;
                    setViewMode();
                }
                break;
            case R.id.tv_view_solution:
                if (viewMode != 2 && adapterSpeakList != null) {
                    viewMode = 2;
                    setViewMode();
                }
                break;
            // Reordering and selection are refused while the service runs, because the service's
            // play list was built from the current order and selection.
            case R.id.rl_shuffle:
                if (PlayServiceSpeak.Service_ing) {
                    UtilsFunction.showSnackbar(ActivitySpeakList.this, null, 0, getString(R.string.info_not_option_sentence), true, 15000);
                    return;
                }
                showPopupMenu(v);
                break;
            case R.id.iv_all_select:
                if (PlayServiceSpeak.Service_ing) {
                    UtilsFunction.showSnackbar(ActivitySpeakList.this, null, 0, getString(R.string.info_not_select_sentence), true, 15000);
                    return;
                }
                if (!sTaskIng) {
                    new SelectTask().execute();
                }
                break;
            case R.id.tv_delete_cancel:
                deleteCancel();
                break;
            // Multi-delete needs at least one checked row. Confirmation comes back as request 7.
            case R.id.tv_delete_ok:
                if (adapterSpeakList == null) return;
                if (selectCount <= 0) {
                    UtilsFunction.showToast(this, getString(R.string.info_multiple_select_zero_count_sentence), Toast.LENGTH_SHORT);
                } else {
                    Intent dialogIntent = new Intent(ActivitySpeakList.this, ActivityDialogTwoButton.class);
                    dialogIntent.putExtra("kind", 66);
                    startActivityForResult(dialogIntent, 7);
                }
                break;
            // The retry button reloads unless another task holds sTaskIng.
            case R.id.tv_again:
                if (!sTaskIng) {
                    aSentenceListTask = new SentenceListTask();
                    aSentenceListTask.execute();
                }
                break;
        }
    }

    /**
     * A quiz needs either no selection, meaning all sentences, or at least four checked. For
     * example, 3 checked shows a toast, while 0 or 4 proceed. Playback is stopped first. On
     * refusal a push-quiz entry hides its blocking background.
     */
    public void goQuiz(boolean isPushQuiz) {
        if (selectCount > 0 && selectCount <= 3) {
            UtilsFunction.showToast(this, getString(R.string.info_quiz_min_4_sentence), Toast.LENGTH_SHORT);
            if (isPushQuiz) {
                setPushQuizBg(View.GONE);
            }
        } else {
            if (PlayServiceSpeak.Service_ing) {
                new PlayFunctionSpeak(this, 0, -99, false);
            }
            getBinding().tvPlay.setText("Play");

            Intent activitySpeakQuiz = new Intent(ActivitySpeakList.this, ActivityQuizSelectSpeak.class);
            if (isPushQuiz) activitySpeakQuiz.putExtra("is_push_quiz", true);
            startActivity(activitySpeakQuiz);
        }
    }

    public void setPushQuizBg(int visibility) {
        getBinding().tvPushQuizBg.setVisibility(visibility);
    }

    /**
     * Loads the sentence list. The result list is [status, error message, sentences]. selectCount
     * resets because every sentence is built unselected. Status -99 means no network, and other
     * non-1 codes come from the UtilsFunction error mappers.
     */
    private class SentenceListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        protected void onPreExecute() {
            sTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySpeakList.this);
            super.onPreExecute();
        }

        protected ArrayList<Object> doInBackground(Void... args) {
            ArrayList<Object> msg = new ArrayList<>();
            ArrayList<Speak.Sentence> list = new ArrayList<>();
            selectCount = 0;

            if (!UtilsFunction.isNetworkAvailable(ActivitySpeakList.this)) {
                msg.add(-99);
                msg.add("");
                msg.add(list);
                return msg;
            }
            JSONObject result = null;
            int status;
            String errorMessage = "";
            ArrayList<String> paramName = new ArrayList<String>();
            ArrayList<Object> paramData = new ArrayList<Object>();

            // The request identifies the topic by AppConst's selected main and sub topic numbers.
            // Both are sent in bookmark mode too.
            paramData.add("sentence_list");
            paramName.add("action");

            paramData.add(bookMarkList);
            paramName.add("bookmark_list");

            paramData.add(AppConst.selectMainTopicNo);
            paramName.add("main_topic_no");

            paramData.add(AppConst.selectSubTopicNo);
            paramName.add("sub_topic_no");

            paramData.add(String.valueOf(viewLanguage));
            paramName.add("language");

            try {
                // Uses a 60000 ms read timeout, longer than the other calls here, because the
                // whole list comes back in one response.
                AppJson appJson = new AppJson("https://api.server.example/do.php/", paramName, paramData, 5000, 60000);
                result = appJson.getJSONObject();

                if (result.getString("status").equals("1")) {
                    JSONObject response = result.getJSONObject("response");

                    // The server's last studied sentence, replaced by
                    // ActivityNonAction.speakSentenceNo for a push entry. A parse failure keeps
                    // the server value.
                    int lastSentenceNo = response.getInt("last_sentence_no");
                    try {
                        if (ActivityNonAction.sIsSpeakPushQuiz || ActivityNonAction.sIsSpeakPushStudy) {
                            lastSentenceNo = Integer.parseInt(ActivityNonAction.speakSentenceNo);
                        }
                    } catch (Exception e) {

                    }

                    JSONArray jsonArray = response.getJSONArray("sentence_list");

                    int i, m, len = jsonArray.length();
                    int allSelectFlag = 0;

                    // Topic fields default to the selected topic. In bookmark mode each sentence
                    // overwrites them with its own topic, because the collection spans topics.
                    // SaveLastSentenceTask later reports these per-sentence topic numbers.
                    String mainTopicNo = AppConst.selectMainTopicNo;
                    String mainTopicName = AppConst.selectMainTopicName;
                    String subTopicNo = AppConst.selectSubTopicNo;
                    String subTopicName = AppConst.selectSubTopicName;

                    String sentenceNo;
                    String sentenceKorea;
                    String sentenceEnglish;
                    String sentenceDescription;
                    String sentenceImageUrlColor;
                    String sentenceImageUrlBlack;
                    String soundUrlKorea;
                    String soundUrlEnglish;
                    String memo;

                    int isRight;
                    int bookmark;

                    ArrayList<Speak.OtherSentence> otherSentences;
                    String sentenceOther;
                    String sentenceOtherSoundUrl;
                    ArrayList<Speak.SentenceWord> sentenceWords;
                    String wordNo;
                    String wordName;
                    String wordSolution;
                    String wordPronunciation;
                    String wordSoundUrl;

                    // Each JSON sentence becomes a Speak.Sentence. Its other sentences and words
                    // carry the parent index i, which the child adapters compare with the playing
                    // card's getId to decide highlighting.
                    for (i = 0; i < len; i++) {
                        otherSentences = new ArrayList<>();
                        sentenceWords = new ArrayList<>();

                        // getJSONArray and the getString and getInt calls throw when a key is
                        // missing. One malformed sentence therefore fails the whole load through
                        // the JSONException branch.
                        JSONArray sentenceOtherArray = jsonArray.getJSONObject(i).getJSONArray("sentence_other_list");
                        for (m = 0; m < sentenceOtherArray.length(); m++) {
                            sentenceOther = sentenceOtherArray.getJSONObject(m).getString("sentence_other");
                            sentenceOtherSoundUrl = sentenceOtherArray.getJSONObject(m).getString("sentence_other_sound_url");
                            otherSentences.add(new Speak.OtherSentence(i, sentenceOther, sentenceOtherSoundUrl));
                        }

                        JSONArray sentenceWordArray = jsonArray.getJSONObject(i).getJSONArray("sentence_word_list");
                        for (m = 0; m < sentenceWordArray.length(); m++) {
                            wordNo = sentenceWordArray.getJSONObject(m).getString("word_no");
                            wordName = sentenceWordArray.getJSONObject(m).getString("word_name");
                            wordSolution = sentenceWordArray.getJSONObject(m).getString("word_solution");
                            wordPronunciation = sentenceWordArray.getJSONObject(m).getString("word_pronunciation");
                            wordSoundUrl = sentenceWordArray.getJSONObject(m).getString("word_sound_url");
                            sentenceWords.add(new Speak.SentenceWord(i, wordNo, wordName, wordSolution, wordPronunciation, wordSoundUrl));
                        }

                        if (sActionType.equals("speak_bookmark")) {
                            mainTopicNo = jsonArray.getJSONObject(i).getString("main_topic_no");
                            mainTopicName = jsonArray.getJSONObject(i).getString("main_topic_name");
                            subTopicNo = jsonArray.getJSONObject(i).getString("sub_topic_no");
                            subTopicName = jsonArray.getJSONObject(i).getString("sub_topic_name");
                        }

                        sentenceNo = jsonArray.getJSONObject(i).getString("sentence_no");
                        sentenceKorea = jsonArray.getJSONObject(i).getString("sentence_korea");
                        sentenceEnglish = jsonArray.getJSONObject(i).getString("sentence_english");
                        sentenceDescription = jsonArray.getJSONObject(i).getString("sentence_description");
                        sentenceImageUrlColor = jsonArray.getJSONObject(i).getString("sentence_image_url_color");
                        sentenceImageUrlBlack = jsonArray.getJSONObject(i).getString("sentence_image_url_black");
                        soundUrlKorea = jsonArray.getJSONObject(i).getString("sound_url_korea");
                        soundUrlEnglish = jsonArray.getJSONObject(i).getString("sound_url_english");
                        memo = jsonArray.getJSONObject(i).getString("memo");

                        isRight = jsonArray.getJSONObject(i).getInt("is_right");
                        bookmark = jsonArray.getJSONObject(i).getInt("bookmark");

                        // The loop index i is passed as both the first and the last constructor
                        // argument.
                        list.add(new Speak.Sentence(i, mainTopicNo, subTopicNo, mainTopicName, subTopicName,
                                sentenceNo, sentenceKorea, sentenceEnglish, sentenceDescription, otherSentences, sentenceWords,
                                sentenceImageUrlColor, sentenceImageUrlBlack, soundUrlKorea, soundUrlEnglish, memo, isRight, bookmark,
                                false, false, true, false, false, i));
                        // 검색한 문장 또는 마지막 학습 문장 위치 찾기
                        if (searchSentenceNo != 0 || lastSentenceNo != 0) {
                            // Only the first match counts, because allSelectFlag stops further
                            // checks. A search number wins over the last studied number.
                            // lastLocationPosition is an index in server order, before any
                            // re-sort.
                            if (allSelectFlag == 0) {
                                if (searchSentenceNo != 0) {
                                    if (jsonArray.getJSONObject(i).getString("sentence_no").equals(String.valueOf(searchSentenceNo))) {
                                        allSelectFlag = 1;
                                        lastLocationPosition = i;
                                    }
                                } else {
                                    if (jsonArray.getJSONObject(i).getString("sentence_no").equals(String.valueOf(lastSentenceNo))) {
                                        allSelectFlag = 1;
                                        lastLocationPosition = i;
                                    }
                                }
                            }
                        }
                    }
                    status = 1;
                } else {
                    ArrayList<Object> statusMsg = UtilsFunction.network_status_0(ActivitySpeakList.this, result);
                    status = (int) statusMsg.get(0);
                    errorMessage = (String) statusMsg.get(1);
                }
            } catch (JSONException e) {
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), result);
            }

            // 리스트 순서 바꾸기이면
            if (mOrderType != 0 && !isSetAdapter) {
                list = changeWordOrder(true, list);
            }

            // A cancelled task returns null, and AsyncTask then calls onCancelled instead of
            // onPostExecute.
            if (isCancelled()) {
                return null;
            } else {
                msg.add(status);
                msg.add(errorMessage);
                msg.add(list);
                return msg;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Object> msg) {
            UtilsFunction.dismissDialog(mDialog, ActivitySpeakList.this);

            if (UtilsFunction.isValidActivity(ActivitySpeakList.this) && msg != null) {
                int status = (int) msg.get(0);
                String errorMessage = (String) msg.get(1);
                ArrayList<Speak.Sentence> list = (ArrayList<Speak.Sentence>) msg.get(2);

                if (status == 1) {
                    loadingSuccess(true);
                } else {
                    loadingSuccess(false);
                }
                if (status == 1) {
                    // An empty bookmark collection shows its own message without the retry button
                    // and pins the toolbar. An empty topic only shows a toast.
                    if (list == null || list.size() == 0) {
                        if (sActionType.equals("speak_bookmark")) {
                            AppConst.selectSubTopicName = "북마크 모음";
                            getBinding().tvTitle.setText(AppConst.selectSubTopicName);
                            getBinding().includeEmpty.ivEmpty.setVisibility(View.GONE);
                            getBinding().includeEmpty.tvEmpty.setText("북마크한 문장이 없습니다.");
                            loadingSuccess(false);
                            getBinding().includeEmpty.tvAgain.setVisibility(View.INVISIBLE);
                        } else {
                            UtilsFunction.showToast(ActivitySpeakList.this, "문장이 없습니다.", Toast.LENGTH_SHORT);
                        }
                    } else {
                        if (sActionType.equals("speak_bookmark")) {
                            AppConst.selectSubTopicName = "북마크 모음 (" + UtilsFunction.getNumberFormat(list.size()) + "문장)";
                            getBinding().tvTitle.setText(AppConst.selectSubTopicName);
                        }
                        // The first successful load builds the adapter and layout manager, scrolls
                        // to the remembered sentence and starts the study timer exactly once.
                        // Later loads only swap in the new list, keeping the scroll state.
                        if (!isSetAdapter) {
                            adapterSpeakList = new AdapterSpeakList(ActivitySpeakList.this, list, Glide.with(ActivitySpeakList.this));
                            getBinding().rvSentence.setAdapter(adapterSpeakList);
                            layoutManager = new LinearLayoutManager(ActivitySpeakList.this, LinearLayoutManager.VERTICAL, false);
                            getBinding().rvSentence.setLayoutManager(layoutManager);
                            // scrollToPositionWithOffset(배열0번째인덱스+1, 상단여백0)
                            if (lastLocationPosition > 0 && layoutManager != null) {
                                // Adds the header. For example, lastLocationPosition 6 scrolls to
                                // adapter position 7. Index 0 is skipped because the list already
                                // starts at the top.
                                layoutManager.scrollToPositionWithOffset(lastLocationPosition + HEADER_COUNT, 0);
                            }
                            timer.schedule(StudyTime, STUDY_TIME, STUDY_TIME); // 스터디 타임 체크한다.
                            isSetAdapter = true;
                        } else {
                            if (adapterSpeakList != null) {
                                adapterSpeakList.updateItems(list);
                            }
                        }
                    }
                    checkSelectWordCount(true);

                    // 자가테스트 자동 정지 표시
                    setAutoStop();

                    // Opened while playback runs: the play label is synced with the service. After
                    // a 300 ms delay the list scrolls to the playing sentence, once the new
                    // adapter has had a chance to lay out. A push quiz instead opens the quiz
                    // after the same delay.
                    if (ActivityNonAction.sIsSpeakPlay) {
                        if (PlayServiceSpeak.Service_ing && PlayServiceSpeak.sAllPlayType == 2 && PlayServiceSpeak.Play_state == 1) {
                            getBinding().tvPlay.setText("Pause");
                        } else {
                            getBinding().tvPlay.setText("Play");
                        }
                        if (PlayServiceSpeak.Service_ing && PlayServiceSpeak.sPlayListService != null && PlayServiceSpeak.sPlayListService.size() > 0) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    changePlayList(PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getShowOrder());
                                }
                            }, 300);
                        }
                    } else if (ActivityNonAction.sIsSpeakPushQuiz) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                goQuiz(true);
                            }
                        }, 300);
                    }
                } else if (status == 3) {
                    getBinding().includeEmpty.tvEmpty.setText(errorMessage);
                } else if (status == 77) {
                    Intent activityDialogUpdate = new Intent(ActivitySpeakList.this, ActivityDialogUpdate.class);
                    startActivity(activityDialogUpdate);
                } else if (status == -88) {
                    String msg2 = (String) UtilsFunction.http_connect_error(ActivitySpeakList.this, getClass().getSimpleName()).get(1);
                    getBinding().includeEmpty.tvEmpty.setText(msg2);
                } else if (status == -99) {
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
                }
            }
            // The one-shot entry flags are cleared after any result, success or failure, so later
            // reloads behave like a normal open.
            sUpdate = false;
            ActivityNonAction.sIsSpeakPlay = false;
            ActivityNonAction.sIsSpeakPushStudy = false;
            ActivityNonAction.sIsSpeakPushQuiz = false;
            sTaskIng = false;
            super.onPostExecute(msg);
        }

        @Override
        protected void onCancelled(ArrayList<Object> msg) {
            super.onCancelled(msg);
            sTaskIng = false;
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_loading_cancel));
            loadingSuccess(false);
        }
    }

    /**
     * Positions: 0 is the header, 1 to n are sentences at index position-1, and n+1 is the footer,
     * present only when n > 2. For example, n=2 gives 3 rows with no footer.
     */
    private class AdapterSpeakList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();
        private Context context;
        private ArrayList<Speak.Sentence> items;
        private int TYPE_ITEM = 1;
        private int TYPE_HEADER = 0;
        private int TYPE_FOOTER = 2;
        private AdapterSentenceOtherList adapterSentenceOtherList;
        private AdapterSentenceWordList adapterSentenceWordList;
        /**
         * Written during each bind and read by setContentView in the same bind. They describe only
         * the row currently being bound.
         */
        private boolean isOtherSentence, isWord, isMyMemo;
        private final RequestManager glide;
        private int deviceWidth;

        public AdapterSpeakList(Context context, ArrayList<Speak.Sentence> list, RequestManager glide) {
            this.context = context;
            this.items = list;
            this.glide = glide;
            HashMap<String, Integer> displayInfo = UtilsFunction.getDisplay(context);
            // Screen width in pixels, used to give each row image a 16:9 height.
            deviceWidth = (int) displayInfo.get("width");
        }

        /**
         * Replaces the backing reference. Callers often pass the same list they got from
         * getItemAll.
         */
        public void updateItems(ArrayList<Speak.Sentence> items) {
            this.items = items;
            super.notifyDataSetChanged();
        }

        /**
         * Takes a sentence index, not an adapter position.
         */
        public void deleteItems(int position) {
            this.items.remove(position);
            super.notifyDataSetChanged();
        }

        /**
         * Returns the live backing list. Sorting or changing it changes what the adapter shows.
         */
        public ArrayList<Speak.Sentence> getItemAll() {
            return this.items;
        }

        public Speak.Sentence getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_non_header, parent, false);
                return new HeaderViewHolder(view);
            } else if (viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_top_move, parent, false);
                return new FooterViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_speak_list, parent, false);
                return new ViewHolder(view);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position == items.size() + HEADER_COUNT) {
                return TYPE_FOOTER;
            }
            return TYPE_ITEM;
        }

        @Override
        public int getItemCount() {
            if (items.size() > 2) {
                return items.size() + FOOTER_ENABLE_COUNT;
            } else {
                return items.size() + HEADER_COUNT;
            }
        }

        public int getItemRealCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer's button expands the app bar and jumps back to the header row.
            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).ivTopMove.setTag(position);
                ((FooterViewHolder) holder).ivTopMove.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            getBinding().ablAll.setExpanded(true);
                            if (layoutManager != null) {
                                layoutManager.scrollToPositionWithOffset(0, 0);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            } else if (holder instanceof ViewHolder) {
                // Sentence index for this row, used for data lookups and as the tag on every row
                // control.
                int center = position - HEADER_COUNT;

                // When the display order is swapped, the two text sizes swap and the sentenceKorea
                // line is laid out below the sentenceEnglish line. New LayoutParams on every bind
                // keep rules from a recycled view's previous bind from lingering.
                if (sIsViewChangeOrderKoreaEnglish) {
                    ((ViewHolder) holder).tvSentenceKorea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceEnglishTextSize);
                    ((ViewHolder) holder).tvSentenceEnglish.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceKorenTextSize);
                    RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((ViewHolder) holder).tvSentenceEnglish.setLayoutParams(param1);
                    RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param2.addRule(RelativeLayout.BELOW, R.id.tv_sentence_english);
                    ((ViewHolder) holder).tvSentenceKorea.setLayoutParams(param2);
                } else {
                    ((ViewHolder) holder).tvSentenceKorea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceKorenTextSize);
                    ((ViewHolder) holder).tvSentenceEnglish.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceEnglishTextSize);
                    RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ((ViewHolder) holder).tvSentenceKorea.setLayoutParams(param1);
                    RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    param2.addRule(RelativeLayout.BELOW, R.id.tv_sentence_korea);
                    ((ViewHolder) holder).tvSentenceEnglish.setLayoutParams(param2);
                }
                ((ViewHolder) holder).tvSentenceDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
                ((ViewHolder) holder).tvSentenceMyMemo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
                ((ViewHolder) holder).tvSentenceOtherTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize + 2);
                ((ViewHolder) holder).tvSentenceWordTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize + 2);
                ((ViewHolder) holder).tvSentenceMyMemoTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize + 2);

                try {
                    // The image option choice is between the black and color URLs. A transparent
                    // placeholder and error colour keep recycled rows from showing a stale image.
                    if (mIsViewImageBlack) {
                        glide.load(items.get(center).getSentenceImageUrlBlack())
                                .apply(new RequestOptions().placeholder(R.color.no_color).error(R.color.no_color))
                                .into(((ViewHolder) holder).ivTitle);
                    } else {
                        glide.load(items.get(center).getSentenceImageUrlColor())
                                .apply(new RequestOptions().placeholder(R.color.no_color).error(R.color.no_color))
                                .into(((ViewHolder) holder).ivTitle);
                    }

                } catch (Exception e) {

                }

                ((ViewHolder) holder).tvSentenceKorea.setText(items.get(center).getSentenceKorea());
                // Only the row whose index equals the service's current card's show order is
                // highlighted: mainHighlight 0 colours the sentenceKorea line and 1 the
                // sentenceEnglish line. If no service list exists the lookup throws and the catch
                // falls back to default colours.
                try {
                    // Highlight
                    if ((mainHighlight == 0 || mainHighlight == 1) &&
                            center == PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getShowOrder()) {
                        if (mainHighlight == 0) {
                            ((ViewHolder) holder).tvSentenceKorea.setTextColor(ContextCompat.getColor(((ViewHolder) holder).tvSentenceKorea.getContext(), R.color.title));
                            ((ViewHolder) holder).tvSentenceEnglish.setTextColor(ContextCompat.getColorStateList(((ViewHolder) holder).tvSentenceEnglish.getContext(), R.drawable.text_main_on_off));
                        } else {
                            ((ViewHolder) holder).tvSentenceKorea.setTextColor(ContextCompat.getColorStateList(((ViewHolder) holder).tvSentenceKorea.getContext(), R.drawable.text_main_on_off));
                            ((ViewHolder) holder).tvSentenceEnglish.setTextColor(ContextCompat.getColor(((ViewHolder) holder).tvSentenceEnglish.getContext(), R.color.title));
                        }
                    } else {
                        ((ViewHolder) holder).tvSentenceKorea.setTextColor(ContextCompat.getColorStateList(((ViewHolder) holder).tvSentenceKorea.getContext(), R.drawable.text_main_on_off));
                        ((ViewHolder) holder).tvSentenceEnglish.setTextColor(ContextCompat.getColorStateList(((ViewHolder) holder).tvSentenceEnglish.getContext(), R.drawable.text_main_on_off));
                    }
                } catch (Exception e) {
                    ((ViewHolder) holder).tvSentenceKorea.setTextColor(ContextCompat.getColorStateList(((ViewHolder) holder).tvSentenceKorea.getContext(), R.drawable.text_main_on_off));
                    ((ViewHolder) holder).tvSentenceEnglish.setTextColor(ContextCompat.getColorStateList(((ViewHolder) holder).tvSentenceEnglish.getContext(), R.drawable.text_main_on_off));
                }

                // Languages 1 and 3 render the sentence in the FuriganaView, which takes pixel
                // sizes. Its ruby text is 8 dip smaller, so 20 dip gives 12 dip.
                if (viewLanguage == 3 || viewLanguage == 1) {
                    ((ViewHolder) holder).tvSentenceEnglishFuriganaView.setTextSize(UtilsFunction.getPixels(context, sentenceEnglishTextSize));
                    ((ViewHolder) holder).tvSentenceEnglishFuriganaView.setFuriganaSize(UtilsFunction.getPixels(context, sentenceEnglishTextSize - 8.0f));

                    // The description is placed below the sentence block in both branches.
                    RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) ((ViewHolder) holder).tvSentenceDescription.getLayoutParams();
                    param3.addRule(RelativeLayout.BELOW, R.id.rl_sentence);
                    ((ViewHolder) holder).tvSentenceDescription.setLayoutParams(param3);
                    ((ViewHolder) holder).tvSentenceEnglishFuriganaView.setText(items.get(center).getSentenceEnglish());
                } else {
                    RelativeLayout.LayoutParams param3 = (RelativeLayout.LayoutParams) ((ViewHolder) holder).tvSentenceDescription.getLayoutParams();
                    param3.addRule(RelativeLayout.BELOW, R.id.rl_sentence);
                    ((ViewHolder) holder).tvSentenceDescription.setLayoutParams(param3);
                    ((ViewHolder) holder).tvSentenceEnglish.setText(items.get(center).getSentenceEnglish());
                }

                ((ViewHolder) holder).tvSentenceDescription.setText(items.get(center).getSentenceDescription());
                ((ViewHolder) holder).tvSentenceMyMemo.setText(items.get(center).getSentenceMyMemo());

                // A new child adapter is created on every bind. The flags set here tell
                // setContentView whether these sections have content.
                if (items.get(center).getSentenceOther() != null && items.get(center).getSentenceOther().size() > 0) {
                    adapterSentenceOtherList = new AdapterSentenceOtherList(items.get(center).getSentenceOther());
                    ((ViewHolder) holder).rvSentenceOther.setAdapter(adapterSentenceOtherList);
                    isOtherSentence = true;
                } else {
                    isOtherSentence = false;
                }

                if (items.get(center).getSentenceWord() != null && items.get(center).getSentenceWord().size() > 0) {
                    adapterSentenceWordList = new AdapterSentenceWordList(items.get(center).getSentenceWord());
                    ((ViewHolder) holder).rvSentenceWord.setAdapter(adapterSentenceWordList);
                    isWord = true;
                } else {
                    isWord = false;
                }

                if (items.get(center).getSentenceMyMemo() == null || items.get(center).getSentenceMyMemo().length() == 0) {
                    isMyMemo = false;
                } else {
                    isMyMemo = true;
                }

                // Mode 0 shows every row in full. Modes 1 and 2 show a row only after the user has
                // tapped it.
                if (viewMode == 0) {
                    setContentView(((ViewHolder) holder), true);
                } else {
                    setContentView(((ViewHolder) holder), items.get(center).getYesSelect());
                }

                if (items.get(center).getBookmark() == 1) {
                    ((ViewHolder) holder).ivBookmark.setImageResource(R.drawable.btn_general_bookmark_40_on);
                } else {
                    ((ViewHolder) holder).ivBookmark.setImageResource(R.drawable.btn_general_bookmark_40_off);
                }

                if (items.get(center).getIsRight() == 1) {
                    ((ViewHolder) holder).ivRight.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).ivRight.setVisibility(View.INVISIBLE);
                }

                if (items.get(center).getSelect()) {
                    ((ViewHolder) holder).ivCheck.setImageResource(R.drawable.btn_general_check_on);
                } else {
                    ((ViewHolder) holder).ivCheck.setImageResource(R.drawable.btn_general_check_off);
                }

                // In search mode the marker shows on the searched index. Otherwise it needs a
                // known position, because -1 never matches a row.
                if (searchSentenceNo != 0) {
                    if (lastLocationPosition == center) {
                        ((ViewHolder) holder).tvLastStudy.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder) holder).tvLastStudy.setVisibility(View.GONE);
                    }
                } else {
                    if (lastLocationPosition > -1 && lastLocationPosition == center) {
                        ((ViewHolder) holder).tvLastStudy.setVisibility(View.VISIBLE);
                    } else {
                        ((ViewHolder) holder).tvLastStudy.setVisibility(View.GONE);
                    }
                }

                // The single-play icon shows pause only on the row that was last single-played,
                // and only while it is playing.
                if (PlayServiceSpeak.sAllPlayType == 1 && (selectPlayNoSentence == center) && PlayServiceSpeak.Service_ing &&
                        PlayServiceSpeak.Play_state == 1) {
                    ((ViewHolder) holder).ivPlayOne.setBackgroundResource(R.drawable.speak_pause_on_off);
                } else {
                    ((ViewHolder) holder).ivPlayOne.setBackgroundResource(R.drawable.speak_play_on_off);
                }
                // The play-all icon on every row reflects the one global play-all state.
                if (PlayServiceSpeak.sAllPlayType == 2 && PlayServiceSpeak.Service_ing && PlayServiceSpeak.Play_state == 1) {
                    ((ViewHolder) holder).ivPlayAll.setBackgroundResource(R.drawable.speak_pause_on_off);
                } else {
                    ((ViewHolder) holder).ivPlayAll.setBackgroundResource(R.drawable.speak_play_all_on_off);
                }

                ((ViewHolder) holder).ivBookmark.setTag(center);
                ((ViewHolder) holder).ivBookmark.setOnClickListener(new View.OnClickListener() {
                    // The bookmark is flipped locally before anything is sent. In bookmark mode a
                    // confirmation dialog (request 6) follows, and its NO or back press restores
                    // the bookmark. Otherwise the change is sent at once, and BookMarkServerTask
                    // undoes the flip if the server fails.
                    public void onClick(View v) {
                        if (sTaskIng) {
                            return;
                        }
                        if (AppConst.loginNo == 0) {
                            Intent intent = new Intent(ActivitySpeakList.this, ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 1);
                            startActivityForResult(intent, 5);
                            return;
                        }

                        // In bookmark multi-delete mode, removal goes only through the checkboxes
                        // and the delete bar.
                        if (sActionType.equals("speak_bookmark") && mIsMultipleDelete) {
                            UtilsFunction.showToast(context, "다중 북마크 삭제는 체크버튼으로 선택하고, 삭제버튼을 눌러주세요.", Toast.LENGTH_SHORT);
                            return;
                        }

                        int center = (int) v.getTag();
                        if (items.get(center).getBookmark() == 0) {
                            items.get(center).setBookmark(1);
                        } else {
                            items.get(center).setBookmark(0);
                        }

                        selectDeleteNo = center;
                        if (sActionType.equals("speak_bookmark")) {
                            Intent dialogIntent = new Intent(ActivitySpeakList.this, ActivityDialogTwoButton.class);
                            dialogIntent.putExtra("kind", 65);
                            startActivityForResult(dialogIntent, 6);
                        } else {
                            if (!sTaskIng) {
                                mIsMultipleDelete = false;
                                new BookMarkServerTask().execute();
                            }
                        }
                    }
                });
                ((ViewHolder) holder).ivMyMemo.setTag(center);
                ((ViewHolder) holder).ivMyMemo.setOnClickListener(new View.OnClickListener() {
                    // Opens the memo editor pre-filled with the row's current memo. Request 9 then
                    // calls speakSentenceMemo for row selectDeleteNo.
                    public void onClick(View v) {
                        if (sTaskIng) {
                            return;
                        }
                        if (AppConst.loginNo == 0) {
                            Intent intent = new Intent(ActivitySpeakList.this, ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 1);
                            startActivityForResult(intent, 5);
                            return;
                        }
                        int center = (int) v.getTag();
                        selectDeleteNo = center;
                        Intent intent = new Intent(ActivitySpeakList.this, ActivityDialogEditNewName.class);
                        intent.putExtra("kind", 1);
                        intent.putExtra("my_memo", items.get(selectDeleteNo).getSentenceMyMemo());
                        startActivityForResult(intent, 9);
                    }
                });
                ((ViewHolder) holder).ivCheck.setTag(center);
                ((ViewHolder) holder).ivCheck.setOnClickListener(new View.OnClickListener() {
                    // Toggling a checkbox is refused while playback runs, because the service's
                    // play list is built from the selection.
                    public void onClick(View v) {
                        if (sTaskIng) {
                            return;
                        }
                        if (PlayServiceSpeak.Service_ing) {
                            UtilsFunction.showSnackbar(ActivitySpeakList.this, null, 0, getString(R.string.info_not_select_sentence), true, 15000);
                            return;
                        }
                        int center = (int) v.getTag();
                        wordSelectPlay(center);
                    }
                });
                ((ViewHolder) holder).ivPlayOne.setTag(center);
                ((ViewHolder) holder).ivPlayOne.setOnClickListener(new View.OnClickListener() {
                    // Plays one sentence (type 1). same and restart are true only when tapping the
                    // same sentence again, and restart also needs single-play to be playing.
                    public void onClick(View v) {
                        if (sTaskIng) {
                            return;
                        }
                        int getTag = (int) v.getTag();
                        int position = getTag;
                        int subPosition = 0;
                        try {
                            if (PlayServiceSpeak.Service_ing && PlayServiceSpeak.sPlayListService != null && PlayServiceSpeak.sPlayListService.size() > 0) {
                                position = PlayServiceSpeak.sPlayListService.get(getTag).getShowOrder();
                                subPosition = PlayServiceSpeak.sPlayTypeSub;
                            }
                        } catch (Exception e) {
                        }
                        playSentence(1, position, subPosition,
                                PlayServiceSpeak.Service_ing && PlayServiceSpeak.Play_state == 1 && PlayServiceSpeak.sAllPlayType == 1 && selectPlayNoSentence == getTag,
                                selectPlayNoSentence == getTag ? true : false);
                        selectPlayNoSentence = position;
                    }
                });
                ((ViewHolder) holder).ivPlayAll.setTag(center);
                ((ViewHolder) holder).ivPlayAll.setOnClickListener(new View.OnClickListener() {
                    // With rows checked, play-all first asks whether to clear the selection
                    // (request 7's sibling, request 4). YES clears the checks and plays everything
                    // from this row.
                    public void onClick(View v) {
                        if (sTaskIng) {
                            return;
                        }
                        int getTag = (int) v.getTag();
                        if (selectCount > 0) {
                            selectDeleteNo = getTag;
                            Intent dialogIntent = new Intent(ActivitySpeakList.this, ActivityDialogTwoButton.class);
                            dialogIntent.putExtra("kind", 67);
                            startActivityForResult(dialogIntent, 4);
                        } else {
                            allPlay(getTag);
                        }
                    }
                });
                ((ViewHolder) holder).tvSentenceKorea.setTag(center);
                ((ViewHolder) holder).tvSentenceKorea.setOnClickListener(new View.OnClickListener() {
                    // Tapping either text line plays that sentence (type 2). restart is true only
                    // for a second tap on the same sentence while a type 2 playback is playing.
                    public void onClick(View v) {
                        if (sTaskIng) {
                            return;
                        }
                        int getTag = (int) v.getTag();
                        playSentence(2, getTag, 0,
                                PlayServiceSpeak.Service_ing && PlayServiceSpeak.Play_state == 1 && PlayServiceSpeak.sAllPlayType != 2 &&
                                        PlayServiceSpeak.sAllPlayType != 1 && selectPlayNoSentence == getTag, selectPlayNoSentence == getTag ? true : false);
                        selectPlayNoSentence = getTag;
                    }
                });
                ((ViewHolder) holder).tvSentenceEnglish.setTag(center);
                ((ViewHolder) holder).tvSentenceEnglish.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (sTaskIng) {
                            return;
                        }
                        int getTag = (int) v.getTag();
                        playSentence(2, getTag, 0,
                                PlayServiceSpeak.Service_ing && PlayServiceSpeak.Play_state == 1 && PlayServiceSpeak.sAllPlayType != 2 &&
                                        PlayServiceSpeak.sAllPlayType != 1 && selectPlayNoSentence == getTag, selectPlayNoSentence == getTag ? true : false);
                        selectPlayNoSentence = getTag;
                    }
                });

                ((ViewHolder) holder).itemView.setTag(center);
                ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    // In modes 1 and 2 a row tap flips its reveal flag and rebinds.
                    public void onClick(View v) {
                        if (sTaskIng) {
                            return;
                        }
                        int getTag = (int) v.getTag();

                        if (viewMode != 0) {
                            items.get(getTag).setYesSelect(!items.get(getTag).getYesSelect());
                            adapterSpeakList.notifyDataSetChanged();
                        }
                    }
                });
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View v) {
                super(v);
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivTopMove;

            public FooterViewHolder(View v) {
                super(v);
                ivTopMove = (ImageView) v.findViewById(R.id.iv_top_move);
            }
        }

        /**
         * Holds every row control. The image is sized 16:9 from the screen width, so a width of
         * 1080 gives a height of 607.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;

            private RelativeLayout rlSentenceOther, rlSentenceWord, rlSentenceMyMemo;
            private RecyclerView rvSentenceOther, rvSentenceWord;
            private ImageView ivTitle, ivPlayOne, ivPlayAll, ivBookmark, ivRight, ivCheck, ivMyMemo;
            private TextView tvSentenceKorea, tvSentenceEnglish, tvSentenceDescription, tvChinaPinyin, tvSentenceOtherTxt, tvSentenceWordTxt, tvSentenceMyMemoTxt;

            private FuriganaView tvSentenceEnglishFuriganaView;
            private TextView tvSentenceMyMemo;

            private TextView tvLastStudy;

            public ViewHolder(View v) {
                super(v);
                rlSentenceOther = (RelativeLayout) v.findViewById(R.id.rl_sentence_other);
                rlSentenceWord = (RelativeLayout) v.findViewById(R.id.rl_sentence_word);
                rlSentenceMyMemo = (RelativeLayout) v.findViewById(R.id.rl_sentence_my_memo);
                rvSentenceOther = v.findViewById(R.id.rv_sentence_other);
                rvSentenceWord = v.findViewById(R.id.rv_sentence_word);

                tvSentenceKorea = v.findViewById(R.id.tv_sentence_korea);
                tvSentenceEnglish = v.findViewById(R.id.tv_sentence_english);
                tvSentenceEnglishFuriganaView = v.findViewById(R.id.tv_sentence_english_furigana_view);
                tvChinaPinyin = v.findViewById(R.id.tv_china_pinyin);

                tvSentenceDescription = v.findViewById(R.id.tv_sentence_description);
                tvSentenceMyMemo = v.findViewById(R.id.tv_sentence_my_memo);
                tvSentenceOtherTxt = v.findViewById(R.id.tv_sentence_other_txt);
                tvSentenceWordTxt = v.findViewById(R.id.tv_sentence_word_txt);
                tvSentenceMyMemoTxt = v.findViewById(R.id.tv_sentence_my_memo_txt);

                tvLastStudy = v.findViewById(R.id.tv_last_study);

                ivTitle = v.findViewById(R.id.iv_title);
                ivPlayOne = v.findViewById(R.id.iv_play_one);
                ivPlayAll = v.findViewById(R.id.iv_play_all);
                ivBookmark = v.findViewById(R.id.iv_bookmark);
                ivRight = v.findViewById(R.id.iv_right);
                ivCheck = v.findViewById(R.id.iv_check);
                ivMyMemo = v.findViewById(R.id.iv_my_memo);

                // 16:9 비율 이미지
                RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ivParams.width = deviceWidth;
                ivParams.height = (int) (deviceWidth / 1.777F);
                ivTitle.setLayoutParams(ivParams);

                // The marker text and background are chosen once per holder, from whether the
                // screen was opened by search.
                if (searchSentenceNo == 0) {
                    tvLastStudy.setText("여기까지 공부했습니다.");
                    if (isNightModeEnabled)
                        tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
                    else
                        tvLastStudy.setBackgroundResource(R.drawable.img_vocalist_hereline);
                } else {
                    tvLastStudy.setText("이 문장을 검색했습니다.");
                    tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
                }
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        /**
         * isView true shows every section that the options enable and that has content. false
         * keeps those sections INVISIBLE, holding their space, and makes disabled ones GONE. In
         * that case mode 1 keeps the sentenceKorea text and mode 2 shows only the sentence text.
         */
        private void setContentView(ViewHolder viewHolder, boolean isView) {
            if (isView) {
                if (mIsViewImage) {
                    viewHolder.ivTitle.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivTitle.setVisibility(View.GONE);
                }
                viewHolder.tvSentenceKorea.setVisibility(View.VISIBLE);
                if (viewLanguage == 3 || viewLanguage == 1) {
                    viewHolder.tvSentenceEnglish.setVisibility(View.GONE);
                    viewHolder.tvChinaPinyin.setVisibility(View.GONE);
                    viewHolder.tvSentenceEnglishFuriganaView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvSentenceEnglishFuriganaView.setVisibility(View.GONE);
                    viewHolder.tvChinaPinyin.setVisibility(View.GONE);
                    viewHolder.tvSentenceEnglish.setVisibility(View.VISIBLE);
                }

                if (mIsViewDescription) {
                    viewHolder.tvSentenceDescription.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvSentenceDescription.setVisibility(View.GONE);
                }
                if (mIsViewSentenceOther && isOtherSentence) {
                    viewHolder.rlSentenceOther.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlSentenceOther.setVisibility(View.GONE);
                }
                if (mIsViewSentenceWord && isWord) {
                    viewHolder.rlSentenceWord.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlSentenceWord.setVisibility(View.GONE);
                }

                if (mIsViewSentenceMyMemo && isMyMemo) {
                    viewHolder.rlSentenceMyMemo.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlSentenceMyMemo.setVisibility(View.GONE);
                }
            } else {
                if (mIsViewImage) {
                    viewHolder.ivTitle.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.ivTitle.setVisibility(View.GONE);
                }
                if (viewMode == 1) { // 단어
                    viewHolder.tvSentenceKorea.setVisibility(View.VISIBLE);
                    if (viewLanguage == 3 || viewLanguage == 1) {
                        viewHolder.tvSentenceEnglish.setVisibility(View.GONE);
                        viewHolder.tvChinaPinyin.setVisibility(View.GONE);
                        viewHolder.tvSentenceEnglishFuriganaView.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.tvSentenceEnglishFuriganaView.setVisibility(View.GONE);
                        viewHolder.tvChinaPinyin.setVisibility(View.GONE);
                        viewHolder.tvSentenceEnglish.setVisibility(View.INVISIBLE);
                    }
                } else if (viewMode == 2) { // 문장
                    viewHolder.tvSentenceKorea.setVisibility(View.INVISIBLE);
                    if (viewLanguage == 3 || viewLanguage == 1) {
                        viewHolder.tvSentenceEnglishFuriganaView.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.tvSentenceEnglish.setVisibility(View.VISIBLE);
                    }
                }

                if (mIsViewDescription) {
                    viewHolder.tvSentenceDescription.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.tvSentenceDescription.setVisibility(View.GONE);
                }
                if (mIsViewSentenceOther && isOtherSentence) {
                    viewHolder.rlSentenceOther.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.rlSentenceOther.setVisibility(View.GONE);
                }
                if (mIsViewSentenceWord && isWord) {
                    viewHolder.rlSentenceWord.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.rlSentenceWord.setVisibility(View.GONE);
                }
                if (mIsViewSentenceMyMemo && isMyMemo) {
                    viewHolder.rlSentenceMyMemo.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.rlSentenceMyMemo.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Lists a sentence's other sentences. An entry is highlighted when mainHighlight is 2, its
     * parent index equals the playing card's getId and its position equals sPlayTypeSub. A tap
     * plays type 3 with the parent index and this entry's position.
     */
    private class AdapterSentenceOtherList extends RecyclerView.Adapter<AdapterSentenceOtherList.ViewHolder> {

        private ArrayList<Speak.OtherSentence> items;

        public AdapterSentenceOtherList(ArrayList<Speak.OtherSentence> list) {
            this.items = list;
        }

        public void updateItems(ArrayList<Speak.OtherSentence> items) {
            this.items = items;
            super.notifyDataSetChanged();
        }

        public void deleteItems(int position) {
            this.items.remove(position);
            super.notifyDataSetChanged();
        }

        public ArrayList<Speak.OtherSentence> getItemAll() {
            return this.items;
        }

        public Speak.OtherSentence getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_speak_sentence_other, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.tvSentenceOther.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
            holder.tvSentenceOther.setText(items.get(position).getSentenceName());
            try {
                if (mainHighlight == 2 &&
                        items.get(position).getMainSentencePosition() == PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getId() &&
                        position == PlayServiceSpeak.sPlayTypeSub) {
                    holder.tvSentenceOther.setTextColor(ContextCompat.getColor(holder.tvSentenceOther.getContext(), R.color.title));
                } else {
                    holder.tvSentenceOther.setTextColor(ContextCompat.getColorStateList(holder.tvSentenceOther.getContext(), R.drawable.text_main_on_off));
                }
            } catch (Exception e) {
                holder.tvSentenceOther.setTextColor(ContextCompat.getColorStateList(holder.tvSentenceOther.getContext(), R.drawable.text_main_on_off));
            }
            holder.tvSentenceOther.setTag(position);
            holder.tvSentenceOther.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (sTaskIng) {
                        return;
                    }
                    int getTag = (int) v.getTag();
                    playSentence(3, items.get(getTag).getMainSentencePosition(), getTag,
                            PlayServiceSpeak.Service_ing && PlayServiceSpeak.Play_state == 1 && PlayServiceSpeak.sAllPlayType != 2 &&
                                    PlayServiceSpeak.sAllPlayType != 1 && selectPlayNoOther == getTag, selectPlayNoOther == getTag ? true : false);
                    selectPlayNoOther = getTag;
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;

            private TextView tvSentenceOther;

            public ViewHolder(View v) {
                super(v);
                tvSentenceOther = v.findViewById(R.id.tv_sentence_other);
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }

    /**
     * Lists the words of a sentence as name plus solution. It uses the same highlight rule as the
     * other-sentence list but with mainHighlight 3, and a tap plays type 4.
     */
    private class AdapterSentenceWordList extends RecyclerView.Adapter<AdapterSentenceWordList.ViewHolder> {

        private ArrayList<Speak.SentenceWord> items;

        public AdapterSentenceWordList(ArrayList<Speak.SentenceWord> list) {
            this.items = list;
        }

        public void updateItems(ArrayList<Speak.SentenceWord> items) {
            this.items = items;
            super.notifyDataSetChanged();
        }

        public void deleteItems(int position) {
            this.items.remove(position);
            super.notifyDataSetChanged();
        }

        public ArrayList<Speak.SentenceWord> getItemAll() {
            return this.items;
        }

        public Speak.SentenceWord getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_speak_sentence_word, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.tvWordInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
            holder.tvWordInfo.setText(items.get(position).getWordName() + " " + items.get(position).getWordSolution());
            try {
                if (mainHighlight == 3 &&
                        items.get(position).getMainSentencePosition() == PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getId() &&
                        position == PlayServiceSpeak.sPlayTypeSub) {
                    holder.tvWordInfo.setTextColor(ContextCompat.getColor(holder.tvWordInfo.getContext(), R.color.title));
                } else {
                    holder.tvWordInfo.setTextColor(ContextCompat.getColorStateList(holder.tvWordInfo.getContext(), R.drawable.text_main_on_off));
                }
            } catch (Exception e) {
                holder.tvWordInfo.setTextColor(ContextCompat.getColorStateList(holder.tvWordInfo.getContext(), R.drawable.text_main_on_off));
            }
            holder.tvWordInfo.setTag(position);
            holder.tvWordInfo.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (sTaskIng) {
                        return;
                    }
                    int getTag = (int) v.getTag();
                    playSentence(4, items.get(getTag).getMainSentencePosition(), getTag,
                            PlayServiceSpeak.Service_ing && PlayServiceSpeak.Play_state == 1 && PlayServiceSpeak.sAllPlayType != 2 &&
                                    PlayServiceSpeak.sAllPlayType != 1 && selectPlayNoWord == getTag, selectPlayNoWord == getTag ? true : false);
                    selectPlayNoWord = getTag;
                }
            });
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;

            private TextView tvWordInfo;

            public ViewHolder(View v) {
                super(v);
                tvWordInfo = v.findViewById(R.id.tv_word_info);
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }

    /**
     * Leaves multi-delete mode. It unchecks every row, resets the count and cycle, and restores
     * the more button and counter.
     */
    private void deleteCancel() {
        if (adapterSpeakList != null) {
            for (int i = 0; i < adapterSpeakList.getItemRealCount(); i++) {
                adapterSpeakList.getItem(i).setSelect(false);
            }
            selectCount = 0;
            checkSelectWordCount(true);
            adapterSpeakList.notifyDataSetChanged();
        }
        getBinding().ivMore.setVisibility(View.VISIBLE);
        getBinding().tvOCount.setVisibility(View.VISIBLE);
        getBinding().rlDelete.setVisibility(View.GONE);
        mIsEditMode = false;
        mIsMultipleDelete = false;
    }

    /**
     * Toggles one row's check and adjusts the count by one in step. With true passed on, the
     * all-select cycle resets when the count reaches zero.
     */
    private void wordSelectPlay(int getTag) {
        if (adapterSpeakList != null) {
            Speak.Sentence word = adapterSpeakList.getItem(getTag);
            if (!word.getSelect()) {
                word.setSelect(true);
                selectCount++;
            } else {
                word.setSelect(false);
                selectCount--;
            }
            adapterSpeakList.notifyDataSetChanged();
            checkSelectWordCount(true);
        }
    }

    /**
     * Shows the count and the checkbox icon. off true also resets the all-select cycle once
     * nothing is selected.
     */
    private void checkSelectWordCount(boolean off) {
        getBinding().tvSelectInfo.setText(Integer.toString(selectCount));
        if (selectCount <= 0) {
            if (off) {
                allSelectFlagType = 0;
            }
            getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_off);
        } else {
            getBinding().ivAllSelect.setBackgroundResource(R.drawable.btn_general_check_on);
        }
    }

    /**
     * Takes the service's current main play type while it runs, so the adapters know which part of
     * the playing sentence to colour.
     */
    private void checkHighlight() {
        if (PlayServiceSpeak.Service_ing) {
            mainHighlight = PlayServiceSpeak.sPlayTypeMain;
        } else {
            mainHighlight = -1;
        }
    }

    public void setKeepScreen(boolean isKeep) {
        if (isKeep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Shows the remaining auto-stop time, the set time minus the elapsed time, formatted by
     * UtilsFunction.playTimeCal.
     */
    public void viewAutoStop() {
        getBinding().tvAutoStopIng.setText(UtilsFunction.playTimeCal(AppConst.auto_stop_set_time - AppConst.auto_stop_current_time));
    }

    /**
     * Ends the self-test timer, hides its banner, issues command 0 and resets the play label,
     * unless a task holds sTaskIng.
     */
    public void autoStop() {
        if (!sTaskIng) {
            sAutoStopFlag = false;
            AppConst.auto_stop_current_time = 0;
            setAutoStop();
            // 시험정지
            new PlayFunctionSpeak(this, 0, -99, true);
            setPlayButtonViewStop(true);
        }
    }

    /**
     * While playing, it records an automatic pause and issues command 2. While paused, it resumes
     * with command 1 only if that pause was automatic, so a user's own pause is not undone. The
     * label then matches mIsAutoPause.
     */
    public void autoPlayPause() {
        if (!sTaskIng) {
            if (PlayServiceSpeak.Service_ing) {
                if (PlayServiceSpeak.Play_state == 1) {
                    mIsAutoPause = true;
                    new PlayFunctionSpeak(this, 2, -99, true);
                } else {
                    if (mIsAutoPause) {
                        mIsAutoPause = false;
                        new PlayFunctionSpeak(this, 1, -99, true);
                    }
                }
                setPlayButtonViewStop(mIsAutoPause);
            }
        }
    }

    private void setAutoStop() {
        if (sAutoStopFlag) {
            getBinding().rlAutoStop.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlAutoStop.setVisibility(View.GONE);
        }
    }

    // allPlayType: 0 전체 재생, 1 한 문장 재생, 2 문장 터치, 3 다른 문장, 4 문장 단어
    private void playSentence(int allPlayType, int mainPosition, int subPosition, boolean restart, boolean same) {
        // The tapped main position is stored both in the service's static field and in shared
        // preferences, with a synchronous commit, before any mode is set.
        PlayServiceSpeak.sPlayCurrentSelectCard = mainPosition;
        settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("SPEAK_PLAY_CURRENT_SELECT_CARD", mainPosition);
        editor.commit();
        // Play-all sets sAllPlayType 2. The main part follows the swap option only when the
        // service is idle, so a running service keeps its current part.
        if (allPlayType == 0) {
            mPlayingTouch = false;
            if (!PlayServiceSpeak.Service_ing) {
                if (sIsViewChangeOrderKoreaEnglish) {
                    PlayServiceSpeak.sPlayTypeMain = 1;
                } else {
                    PlayServiceSpeak.sPlayTypeMain = 0;
                }
            }
            PlayServiceSpeak.sAllPlayType = 2;
            if (PlayServiceSpeak.Play_state != 0) {
                if (restart) {
                    getBinding().tvPlay.setText("Play");
                    BroadcastReceiverNotificationSpeak.sIsStop = true;
                } else {
                    getBinding().tvPlay.setText("Pause");
                }
            } else {
                getBinding().tvPlay.setText("Pause");
            }
        } else if (allPlayType == 1) {
            // Single play sets sAllPlayType 1. It resets the main part unless the service is
            // running on the same sentence.
            getBinding().tvPlay.setText("Play");
            if (!PlayServiceSpeak.Service_ing || !same) {
                if (sIsViewChangeOrderKoreaEnglish) {
                    PlayServiceSpeak.sPlayTypeMain = 1;
                } else {
                    PlayServiceSpeak.sPlayTypeMain = 0;
                }
            }
            PlayServiceSpeak.sAllPlayType = 1;
            PlayServiceSpeak.sPlayTypeSub = subPosition;
        } else if (allPlayType == 2) {
            // A text tap keeps the "Pause" label during play-all. Otherwise it sets sAllPlayType 3
            // and always restarts from the main line.
            if (PlayServiceSpeak.Service_ing && PlayServiceSpeak.sAllPlayType == 2) {
                getBinding().tvPlay.setText("Pause");
            } else {
                getBinding().tvPlay.setText("Play");
                PlayServiceSpeak.sAllPlayType = 3;
            }
            if (sIsViewChangeOrderKoreaEnglish) {
                PlayServiceSpeak.sPlayTypeMain = 1;
            } else {
                PlayServiceSpeak.sPlayTypeMain = 0;
            }
        } else if (allPlayType == 3) {
            // Other-sentence and word taps outside play-all set sAllPlayType 0. They set main type
            // 2 or 3 with the tapped sub index.
            if (PlayServiceSpeak.Service_ing && PlayServiceSpeak.sAllPlayType == 2) {
                getBinding().tvPlay.setText("Pause");
            } else {
                getBinding().tvPlay.setText("Play");
                PlayServiceSpeak.sAllPlayType = 0;
            }
            PlayServiceSpeak.sPlayTypeMain = 2;
            PlayServiceSpeak.sPlayTypeSub = subPosition;
        } else if (allPlayType == 4) {
            if (PlayServiceSpeak.Service_ing && PlayServiceSpeak.sAllPlayType == 2) {
                getBinding().tvPlay.setText("Pause");
            } else {
                getBinding().tvPlay.setText("Play");
                PlayServiceSpeak.sAllPlayType = 0;
            }
            PlayServiceSpeak.sPlayTypeMain = 3;
            PlayServiceSpeak.sPlayTypeSub = subPosition;
        }
        // restart issues command 2 for play-all and single play, the same command autoPlayPause
        // uses to pause, and command 0 for the other types.
        if (restart) {
            if (allPlayType == 0 || allPlayType == 1) {
                new PlayFunctionSpeak(this, 2, -99, false);
            } else {
                new PlayFunctionSpeak(this, 0, -99, false);
            }
        } else {
            // With the service running, a repeat tap on play-all or single play resumes with
            // command 1. Anything else makes the running service re-init its task from the new
            // position. An idle service is started with command 1.
            if (PlayServiceSpeak.Service_ing) {
                if (allPlayType == 0 || allPlayType == 1) {
                    if (same) {
                        new PlayFunctionSpeak(this, 1, -99, true);
                    } else {
                        if (PlayServiceSpeak.sContext != null) {
                            ((PlayServiceSpeak) PlayServiceSpeak.sContext).initTask();
                        }
                    }
                } else {
                    if (PlayServiceSpeak.sContext != null) {
                        ((PlayServiceSpeak) PlayServiceSpeak.sContext).initTask();
                    }
                }
            } else {
                if (allPlayType == 0 || allPlayType == 1) {
                    new PlayFunctionSpeak(this, 1, -99, true);
                } else {
                    new PlayFunctionSpeak(this, 1, -99, true);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 재생버튼 눌렀을 때 결과값
                case 4:
                    // Play-all confirmation: YES clears every check and plays all from the saved
                    // row. selectDeleteNo is reset afterwards whatever the answer.
                    if (data != null) {
                        try {
                            String method = data.getStringExtra("method");
                            if (method != null && method.equals("YES")) {
                                if (adapterSpeakList != null) {
                                    for (int i = 0; i < adapterSpeakList.getItemRealCount(); i++) {
                                        adapterSpeakList.getItem(i).setSelect(false);
                                    }
                                    selectCount = 0;
                                    checkSelectWordCount(true);
                                    adapterSpeakList.notifyDataSetChanged();
                                }
                                allPlay(selectDeleteNo);
                            }
                        } catch (Exception e) {
                            UtilsFunction.showToast(this, "죄송합니다. 예상하지 못한 오류가 있습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
                        }
                    }
                    selectDeleteNo = -99;
                    break;
                // 로그인 필요
                case 5:
                    // The login-required dialog leads to the login screen.
                    Intent activityLogin = new Intent(ActivitySpeakList.this, ActivityLogin.class);
                    startActivity(activityLogin);
                    break;
                // 북마크 삭제 확인
                case 6:
                    // Bookmark removal confirmation: YES sends the single change. Any other answer
                    // sets the row back to 1, because the tap had already cleared it.
                    if (data != null) {
                        try {
                            String method = data.getStringExtra("method");
                            if (method != null && method.equals("YES")) {
                                if (!sTaskIng) {
                                    mIsMultipleDelete = false;
                                    new BookMarkServerTask().execute();
                                }
                            } else {
                                if (selectDeleteNo > -1) {
                                    adapterSpeakList.getItem(selectDeleteNo).setBookmark(1);
                                }
                            }
                        } catch (Exception e) {
                            UtilsFunction.showToast(this, "죄송합니다. 예상하지 못한 오류가 있습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                // 다중 삭제 확인
                case 7:
                    // Multi-delete confirmation sends every checked row. It does not read the
                    // method extra.
                    if (!sTaskIng) {
                        new BookMarkServerTask().execute();
                    }
                    break;
                // 설정 변경
                case 8:
                    // Settings result. Text sizes and view options are re-read only when flagged.
                    // A language change reloads the list and skips the local refresh, because the
                    // reload replaces the rows.
                    if (data != null) {
                        try {
                            setAutoStop();
                            boolean isViewImage = data.getBooleanExtra("image", false);
                            boolean isRestart = data.getBooleanExtra("play", false);
                            boolean isOrder = data.getBooleanExtra("language", false);
                            boolean isTextSize = data.getBooleanExtra("text_size", false);

                            if (isRestart) {
                                UtilsFunction.showToast(this, getString(R.string.info_next_sentence_apply), Toast.LENGTH_SHORT);
                            }
                            if (isTextSize) {
                                getWordTextSize();
                            }
                            if (isOrder || isViewImage) {
                                getViewOption();
                                if (isOrder) {
                                    if (!sTaskIng) {
                                        aSentenceListTask = new SentenceListTask();
                                        aSentenceListTask.execute();
                                    }
                                    break;
                                }
                            }
                            if (adapterSpeakList != null)
                                adapterSpeakList.notifyDataSetChanged();
                        } catch (Exception e) {
                            UtilsFunction.showToast(this, getString(R.string.info_setting_error), Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                // 메모 작성
                case 9:
                    // The memo result is applied only with both extras present and a row still
                    // selected.
                    if (data != null) {
                        try {
                            String editType = data.getStringExtra("edit_type");
                            String memo = data.getStringExtra("memo");
                            if (editType != null && memo != null) {
                                if (selectDeleteNo >= 0) {
                                    speakSentenceMemo(editType, memo);
                                }
                            }
                        } catch (Exception e) {
                            UtilsFunction.showToast(this, "죄송합니다. 예상하지 못한 오류가 있습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
                        }
                    }
                    break;
                // 다른 기기 접속으로 종료
                case 11:
                    // The conflict notice closes the screen through the back button path. onStop
                    // then does a final save and finish.
                    getBinding().rlBack.performClick();
                    UtilsFunction.showToast(this, "현재 계정으로 다른 기기에서 이미 접속하고 있어 접속이 불가합니다.", Toast.LENGTH_SHORT);
                    break;
                // 접속 기기 변경 여부
                case 12:
                    // YES asks the server to drop the other session. Any other answer closes the
                    // screen like the notice above.
                    if (data != null) {
                        String method = data.getStringExtra("method");
                        if (method != null && method.equals("YES")) {
                            deleteConnectUser();
                            break;
                        } else {
                            UtilsFunction.showToast(this, "현재 계정으로 다른 기기에서 이미 접속하고 있어 접속이 불가합니다.", Toast.LENGTH_SHORT);
                            getBinding().rlBack.performClick();
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == 6 && selectDeleteNo > -1) {
            // 북마크 삭제 확인을 뒤로가기로 닫은 경우 취소와 같이 북마크를 되돌린다
            adapterSpeakList.getItem(selectDeleteNo).setBookmark(1);
        }
    }

    /**
     * Reports the first visible sentence, study time, language, save type and device key. It
     * returns null, with no request, for guests, before the list exists or when no sentence is
     * visible. The result is [status, message, connect_user_info or null].
     */
    private class SaveLastSentenceTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        private boolean isStop = false;
        private boolean isFinish = false;

        protected void onPreExecute() {
            // mIsSpeakProgress makes back() ignore new saves until onPostExecute clears it.
            mIsSpeakProgress = true;
            if (mIsSaveViewDialog) {
                UtilsFunction.showDialog(mDialog, ActivitySpeakList.this);
            }
            super.onPreExecute();
        }

        protected ArrayList<Object> doInBackground(Boolean... args) {
            isStop = args[0];
            isFinish = args[1];

            if (AppConst.loginNo == 0) {
                return null;
            }

            ArrayList<Object> msg = new ArrayList<>();

            if (!UtilsFunction.isNetworkAvailable(ActivitySpeakList.this)) {
                msg.add(-99);
                msg.add("");
                msg.add(null);
                return msg;
            }

            ArrayList<String> paramName = new ArrayList<String>();
            ArrayList<Object> paramData = new ArrayList<Object>();

            JSONObject result = null;
            int status;
            JSONObject jContentInfo = null;
            String message = "";

            try {
                if (layoutManager == null) return null;
                // Converts the first visible adapter position to a sentence index. Position 0 (the
                // header) and position 1 both give 0, and 5 gives 4.
                int lastSentenceNumber = layoutManager.findFirstVisibleItemPosition();
                if (lastSentenceNumber > 0) {
                    lastSentenceNumber = lastSentenceNumber - 1;
                }
                if (lastSentenceNumber < 0) return null;

                if (adapterSpeakList == null) return null;
                Speak.Sentence nowSentence = adapterSpeakList.getItem(lastSentenceNumber);
                if (nowSentence == null) return null;
                paramData.add(nowSentence.getMainTopicNo());
                paramName.add("main_topic_no");
                paramData.add(nowSentence.getSubTopicNo());
                paramName.add("sub_topic_no");

                paramData.add(nowSentence.getSentenceNo());
                paramName.add("sentence_no");

                paramData.add(sActionType.equals("speak_bookmark") ? "1" : "0");
                paramName.add("bookmark_list");
            } catch (Exception e) {
                return null;
            }

            // Milliseconds counted since the last successful save.
            paramData.add(String.valueOf(currentStudyTime));
            paramName.add("study_time");

            paramData.add(String.valueOf(searchSentenceNo));
            paramName.add("search_sentence_no");

            paramData.add(String.valueOf(viewLanguage)); // 언어
            paramName.add("language");

            paramData.add(isStop ? "stop" : "ing"); //  ing or stop
            paramName.add("save_type");

            paramData.add(deviceKey);
            paramName.add("device_key");

            paramData.add("speak_save_last_sentence");
            paramName.add("action");

            try {
                AppJson appJson = new AppJson("https://api.server.example/do.php/", paramName, paramData, 5000, 5000);
                result = appJson.getJSONObject();
                if (result.getString("status").equals("1")) {
                    JSONObject response = result.getJSONObject("response");
                    if (!response.isNull("connect_user_info")) {
                        jContentInfo = response.getJSONObject("connect_user_info");
                    }
                    status = 1;
                } else {
                    ArrayList<Object> statusMsg = UtilsFunction.network_status_0(ActivitySpeakList.this, result);
                    status = (int) statusMsg.get(0);
                    message = (String) statusMsg.get(1);
                }
            } catch (JSONException e) {
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), result);
            }
            msg.add(status);
            msg.add(message);
            msg.add(jContentInfo);
            return msg;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> msg) {
            if (msg != null) {
                int status = (int) msg.get(0);
                String message = (String) msg.get(1);
                // Only a successful save resets the study time, so a failed save's minutes are
                // sent again next time.
                if (status == 1) {
                    currentStudyTime = 0; // 성공시 0으로 초기화

                    // Paid content checks the device connection only on "ing" saves. connect_flag
                    // 0 clears the error state. 1 or 3 shows a notice (request 11) that closes the
                    // screen. 2 asks whether to take over (request 12). mIsConnectUserError keeps
                    // repeated flags from opening more dialogs until a 0 arrives.
                    if (!isStop && AppConst.selectSubPayment.equals("Y")) {
                        try {
                            JSONObject jContentInfo = (JSONObject) msg.get(2);
                            if (jContentInfo != null) {
                                String connectFlag = jContentInfo.getString("connect_flag");
                                if (connectFlag.equals("0")) {
                                    mIsConnectUserError = false; // 접근가능
                                } else {
                                    if (!mIsConnectUserError) {
                                        autoPlayPause(); // 재생 중이면 일시정지
                                        if (connectFlag.equals("1") || connectFlag.equals("3")) {
                                            Intent intent = new Intent(ActivitySpeakList.this, ActivityDialogConfirm.class);
                                            intent.putExtra("kind", 77);
                                            intent.putExtra("content", jContentInfo.getString("msg"));
                                            startActivityForResult(intent, 11);
                                        } else if (connectFlag.equals("2")) {
                                            Intent intent2 = new Intent(ActivitySpeakList.this, ActivityDialogTwoButton.class);
                                            intent2.putExtra("kind", 76);
                                            intent2.putExtra("content", jContentInfo.getString("msg"));
                                            startActivityForResult(intent2, 12);
                                        }
                                        // connect_flag 에러가 계속해서 발생해도 쌓이지 않도록 기록!
                                        mIsConnectUserError = true;
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                } else if (status == 3) {
                    UtilsFunction.showToast(ActivitySpeakList.this, message, Toast.LENGTH_SHORT);
                } else if (status == -88) {
                    String msg2 = (String) UtilsFunction.http_connect_error(ActivitySpeakList.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivitySpeakList.this, msg2, Toast.LENGTH_SHORT);
                }
            }
            // The screen finishes only after the save finishes, so a final save is never cut short
            // by the finish.
            if (mIsSaveViewDialog) {
                UtilsFunction.dismissDialog(mDialog, ActivitySpeakList.this);
            }
            if (isFinish) {
                finish();
            }
            mIsSpeakProgress = false;
            super.onPostExecute(msg);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A reload is triggered only when another screen set sUpdate and no task is running.
        if (sUpdate && !sTaskIng) {
            aSentenceListTask = new SentenceListTask();
            aSentenceListTask.execute();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is consumed. Back finishes the screen with the back-button flag set. The
        // volume keys adjust the music stream and show the system volume UI.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                mIsBackButtonClick = true;
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManagerup = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManagerup.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManagerdown = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManagerdown.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A back press makes the save a "stop" save, with a dialog and a finish afterwards.
        // Leaving any other way saves without finishing, marked "stop" only when the playback
        // service is not running.
        if (mIsBackButtonClick) {
            back(true, true, true);
        } else {
            back(!PlayServiceSpeak.Service_ing, false, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the study timer so no more saves are triggered. The static handle is cleared so
        // other classes stop reaching this screen.
        if (timer != null) timer.cancel(); // 공부 시간 타이머 중지
        sContext = null;
    }
}
