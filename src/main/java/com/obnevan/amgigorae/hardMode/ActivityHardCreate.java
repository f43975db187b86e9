/*
 * Runs a step-by-step wizard that builds a study plan. The steps are an explanation video, words
 * per day, number of weeks, weekdays, a deck from the server's per-language lists or from the
 * local decks, picking the words, a preview, and a final save. The integer step decides what
 * changeStep shows and checks on each Next or Previous press. The chosen words live in two
 * parallel lists, selectWordNoArr and selectAllArr, plus the position set mSelected, which both
 * word adapters share. The mTaskIng flag keeps the Retrofit calls and AsyncTasks from running over
 * each other. Saving calls hardSave directly, or first runs UploadTask and optionally
 * UploadVoiceTask when the selection has to become a new deck on the server.
 */
package com.obnevan.amgigorae.hardMode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityHardCreateBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckShare.FragmentShareHomeContent;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.AppJsonMultipart;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.util.ZipUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.michaelflisar.dragselectrecyclerview.DragSelectTouchListener;
import com.michaelflisar.dragselectrecyclerview.DragSelectionProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every button in the layout sends its clicks to onClick through this class's
 * View.OnClickListener. The inner adapters and tasks read and write this activity's fields
 * directly, so they only work while this instance is alive.
 */
public class ActivityHardCreate extends BaseDataBindingAppCompatActivity<ActivityHardCreateBinding> implements View.OnClickListener {

    /**
     * Set to this instance in onCreate and cleared in onDestroy, so other code can reach the
     * running activity through it and finds null once it is gone.
     */
    public static Context sContext;
    /**
     * Registered on both word RecyclerViews. The adapters' long-click handlers call
     * startDragSelection on it, so it must exist before any word row is bound.
     */
    private DragSelectTouchListener mDragSelectTouchListener;
    /**
     * Created once, on the first successful deck-list response. Later deckList calls only call
     * notifyDataSetChanged on it.
     */
    private PagerAdapter mPagerAdapter;
    private DragSelectionProcessor mDragSelectionProcessor;
    private ActivityHardCreate.AdapterWordGrid adapterWordGrid;
    private ActivityHardCreate.AdapterWordList adapterWordList;
    private ActivityHardCreate.AdapterMyDeck adapterMyDeck;
    private CustomProgressDialog mDialog;
    /**
     * Kept in fields so that cancelling the progress dialog can cancel whichever request is still
     * in flight.
     */
    private Call<JsonResponseData> deckListHardCall;
    private Call<JsonResponseData> hardSaveCall;
    /**
     * Titles of the eight language pages. The array's length also sets the page count and the
     * pager's off-screen limit, so adding an entry means adding a matching fragment in
     * PagerAdapter.
     */
    private final String[] LANGUAGE = {"영어","중국어","일본어","스페인어","프랑스어","독일어","러시아어","베트남어"};
    private FragmentManager fm;
    private SimpleExoPlayer player;

    private SoundPool sound_OX;
    private int sound_Click;
    /**
     * Weekday labels in Sunday-first order, indexed the same way as dayList and dayStr. They are
     * used to build the summary text at step 3.
     */
    private final String[] day = {"일", "월", "화", "수", "목", "금", "토"};
    /**
     * The day codes sent to the server, one per weekday index. hardSave puts the codes of the
     * selected days into a comma-separated list.
     */
    private final String[] dayServer = {"0", "1", "2", "3", "4", "5", "6"};
    private final String VIDEO_URL = "http://media.example/sample/hard_mode_explanation1.mp4";
    /**
     * Word numbers of the chosen words, in the order they were chosen. Index i here and index i in
     * selectAllArr always describe the same word, because addData is the only code that changes
     * either list.
     */
    private ArrayList<Integer> selectWordNoArr = new ArrayList<>();
    /**
     * The word numbers that hardSave actually sends. They are either the chosen numbers or the new
     * numbers that UploadTask gets back from the server after creating a deck.
     */
    private ArrayList<Integer> uploadWordNoArr = new ArrayList<>();
    /**
     * The Deck.Word objects that match selectWordNoArr entry for entry. UploadTask and the preview
     * grid read the word texts from here.
     */
    private ArrayList<Deck.Word> selectAllArr = new ArrayList<>();
    /**
     * Adapter positions of the selected rows in the list now shown. Both adapters return this same
     * set from getSelection, and getHardWord replaces it with a new set for each deck.
     */
    private HashSet<Integer> mSelected = new HashSet<>();
    /**
     * Seven "0"/"1" flags, Sunday first, toggled by the weekday buttons. It is built in onCreate
     * from dayStr.
     */
    private List<String> dayList;
    /**
     * Comma-separated form of the weekday flags. onCreate sets it from today's weekday, step 3
     * rebuilds it from dayList, and hardSave reads it.
     */
    private String dayStr = "0,0,0,0,0,0,0";
    /**
     * Describe the deck that was last accepted in getHardWord. A selectDeckNo of "0" means no deck
     * is chosen yet, which lets the next deck pass the same-deck check. selectDeckType holds
     * "search" or "input" and goes to the server as the deck type.
     */
    private String selectDeckNo = "0", selectDeckName = "", selectSeriesName = "", selectDeckDescription = "", selectDeckImageBasicUrl = "", selectDeckType = "search";
    /**
     * insertDeckNo is the deck number sent by hardSave: either the chosen deck's download number
     * or the deck_no that UploadTask gets back. selectDeckCreateType is compared with each chosen
     * word's create type to stop mixing kinds of words.
     */
    private int insertDeckNo = 0, selectDeckDownloadNo = 0, selectDeckLanguage1 = 0, selectDeckCreateType = 4, selectSpeakerNoSelect = 0, selectDeckGroupNo = 0;
    /**
     * wordMonthCount is the target number of words, wordCount × dayCount × monthCount; monthCount
     * counts weeks and is kept between 1 and 4. wordViewMode is 0 for the grid and 1 for the list,
     * and deckViewMode is 0 for the server pager and 1 for the local decks. uploadTotalPage is the
     * page count for the recording upload.
     */
    private int step = 0, time = 0, wordCount = 3, wordMonthCount = 0, wordViewMode = 1, deckViewMode = 0, deviceWidth = 0, dayCount = 0, monthCount = 1, uploadTotalPage = 0;
    /**
     * mTaskIng is the single busy flag. It is set before any network request or AsyncTask starts
     * and cleared in every completion path, and entry points return early while it is true.
     */
    private boolean mTaskIng = false, mIsSetAdapter = false, mIsSetAdapterWord = false, mIsSetAdapterMyDeck = false, mIsHardListExist = false, mIsNewDeck = false, isSiwonSchoolTab = UtilsFunction.isSiwonSchoolTab();

    /**
     * Returns the layout that the generic binding of this activity is built from.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hard_create;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once, with no transition animation, when ActivityIntro.sAppDown is false. It
        // returns before any listener, player or sound pool is set up.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        ActivityHardCreate.sContext = this;
        // The progress dialog shown during every request and task in this class. It can be
        // cancelled so that the user can stop a slow request.
        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);

        // Cancelling the dialog cancels whichever Retrofit call has already been started. Retrofit
        // then calls onFailure with isCanceled() true, which shows the loading-cancelled message
        // and clears mTaskIng.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (deckListHardCall != null && deckListHardCall.isExecuted()) {
                    deckListHardCall.cancel();
                }

                if(hardSaveCall != null && hardSaveCall.isExecuted()) {
                    hardSaveCall.cancel();
                }
            }
        });

        // The retry button inside the empty-state overlay reloads the deck lists through deckList.
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);
        getBinding().tvSkip.setOnClickListener(this);
        getBinding().tvNext.setOnClickListener(this);
        getBinding().tvPre.setOnClickListener(this);
        getBinding().ivStep2Down.setOnClickListener(this);
        getBinding().ivStep2Up.setOnClickListener(this);

        // The seven weekday cells, Sunday to Saturday. onClick maps them to indices 0 to 6 for
        // setDay.
        getBinding().rlDay1.setOnClickListener(this);
        getBinding().rlDay2.setOnClickListener(this);
        getBinding().rlDay3.setOnClickListener(this);
        getBinding().rlDay4.setOnClickListener(this);
        getBinding().rlDay5.setOnClickListener(this);
        getBinding().rlDay6.setOnClickListener(this);
        getBinding().rlDay7.setOnClickListener(this);

        getBinding().ivGrid.setOnClickListener(this);
        getBinding().ivList.setOnClickListener(this);
        getBinding().tvHome.setOnClickListener(this);
        getBinding().tvMyDeck.setOnClickListener(this);

        getBinding().ivStep3Down.setOnClickListener(this);
        getBinding().ivStep3Up.setOnClickListener(this);


        // Draws a divider between the rows of the word list only; the grid gets no divider.
        DividerItemDecoration dividerItemDecoration3 = new DividerItemDecoration(ActivityHardCreate.this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration3.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_word));
        getBinding().rvWordList.addItemDecoration(dividerItemDecoration3);

        getBinding().rvWordList.setItemAnimator(new DefaultItemAnimator());

        // 소프트 키보드에서 네비게이션 버튼 클릭 시 실행할 액션 설정
        getBinding().etStep2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
                // When the keyboard's Done action fires in the word-count field, the field loses
                // focus and the keyboard closes. Returning true consumes the action, and any error
                // while hiding is ignored.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    try {
                        view.clearFocus();
                        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    } catch (Exception e) {
                    }
                    return true;
                }
                return false;
            }
        });


        // Sends drag-select callbacks to whichever word adapter is showing, chosen by
        // wordViewMode. Both adapters return the same mSelected set, so the two selection queries
        // agree in either mode.
        mDragSelectionProcessor = new DragSelectionProcessor(new DragSelectionProcessor.ISelectionHandler() {
            @Override
            public HashSet<Integer> getSelection() {
                if (wordViewMode == 0) {
                    return adapterWordGrid.getSelection();
                } else {
                    return adapterWordList.getSelection();
                }
            }

            @Override
            public boolean isSelected(int index) {
                if (wordViewMode == 0) {
                    return adapterWordGrid.getSelection().contains(index);
                } else {
                    return adapterWordList.getSelection().contains(index);
                }
            }

            // In Simple mode the processor reports each range that the finger passes over.
            // selectRange flips every word in that range through wordSelect, which enforces the
            // target count, and it does not read isSelected.
            @Override
            public void updateSelection(int start, int end, boolean isSelected, boolean calledFromOnStart) {
                if (wordViewMode == 0) {
                    adapterWordGrid.selectRange(start, end, isSelected);
                } else {
                    adapterWordList.selectRange(start, end, isSelected);
                }
            }
        }).withMode(DragSelectionProcessor.Mode.Simple);

        // Auto-scrolls by up to 25 per step when a drag reaches the top or bottom edge of the
        // list, with no extra edge offsets.
        mDragSelectTouchListener = new DragSelectTouchListener()
                .withSelectListener(mDragSelectionProcessor)
                .withMaxScrollDistance(25)
                .withTopOffset(0)
                .withBottomOffset(0)
                .withScrollAboveTopRegion(true)
                .withScrollBelowTopRegion(true)
                .withDebug(false);
        // The same listener is attached to the grid and to the list, so a long press starts drag
        // selection in whichever one is visible.
        getBinding().rvWordGrid.addOnItemTouchListener(mDragSelectTouchListener);
        getBinding().rvWordList.addOnItemTouchListener(mDragSelectTouchListener);

        // 학습기간 설정 - 오늘 요일 자동으로 선택하기
        String currentDay = UtilsFunction.getDateDay(DateParser.getCurrentTimeSeoul("yyyy.MM.dd"), "yyyy.MM.dd");
        if (currentDay.equals("일")) {// 일요일
            dayStr = "1,0,0,0,0,0,0";
            getBinding().tvDay1Today.setVisibility(View.VISIBLE);
            // Parsing the day code gives back the same 0 to 6 index as the branch, so setDayBg
            // highlights the cell at that position.
            setDayBg(Integer.parseInt(dayServer[0]), true);
        } else if (currentDay.equals("월")) {// 월요일
            dayStr = "0,1,0,0,0,0,0";
            getBinding().tvDay2Today.setVisibility(View.VISIBLE);
            setDayBg(Integer.parseInt(dayServer[1]), true);
        } else if (currentDay.equals("화")) {// 화요일
            dayStr = "0,0,1,0,0,0,0";
            getBinding().tvDay3Today.setVisibility(View.VISIBLE);
            setDayBg(Integer.parseInt(dayServer[2]), true);
        } else if (currentDay.equals("수")) {// 수요일
            dayStr = "0,0,0,1,0,0,0";
            getBinding().tvDay4Today.setVisibility(View.VISIBLE);
            setDayBg(Integer.parseInt(dayServer[3]), true);
        } else if (currentDay.equals("목")) {// 목요일
            dayStr = "0,0,0,0,1,0,0";
            getBinding().tvDay5Today.setVisibility(View.VISIBLE);
            setDayBg(Integer.parseInt(dayServer[4]), true);
        } else if (currentDay.equals("금")) {// 금요일
            dayStr = "0,0,0,0,0,1,0";
            getBinding().tvDay6Today.setVisibility(View.VISIBLE);
            setDayBg(Integer.parseInt(dayServer[5]), true);
        } else if (currentDay.equals("토")) {// 토요일
            dayStr = "0,0,0,0,0,0,1";
            getBinding().tvDay7Today.setVisibility(View.VISIBLE);
            setDayBg(Integer.parseInt(dayServer[6]), true);
        }
        // With a limit of 7, split always gives the seven flags. Arrays.asList returns a
        // fixed-size list, so setDay can call set() on it, but adding or removing would throw.
        dayList = Arrays.asList(dayStr.split(",", 7));


        // Loads the click sound that the word adapters play when a word is tapped.
        initializeSoundPool();

        // Screen width in pixels. It sets the grid cell sizes, the deck tile sizes, the room for
        // pronunciation text in the list, and it is passed to the pager fragments.
        deviceWidth = UtilsFunction.getDisplay(ActivityHardCreate.this).get("width");
        int height;

        // The video box height comes from UtilsFunction.getHeightRatio9to16. It is given the
        // display height when the saved LANDSCAPE_MODE preference is on, and the screen width
        // otherwise.
        SharedPreferences settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        boolean landscape = settings.getBoolean("LANDSCAPE_MODE", false);
        if (landscape) {
            height = UtilsFunction.getDisplay(ActivityHardCreate.this).get("height");
            height = UtilsFunction.getHeightRatio9to16(height);
        } else {
            height = UtilsFunction.getHeightRatio9to16(deviceWidth);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getBinding().rlVideo.getLayoutParams();
        lp.height = height;
        getBinding().rlVideo.setLayoutParams(lp);

        // The player is built only when none exists yet. It is attached to the view, prepared with
        // the explanation video, and set to play as soon as it is ready.
        if (player == null) {
            player = new SimpleExoPlayer.Builder(ActivityHardCreate.this).build();
        }
        getBinding().exoPlayerView.setPlayer(player);
        getBinding().exoPlayerView.requestFocus();
        player.prepare(UtilsFunction.buildMediaSource(ActivityHardCreate.this, Uri.parse(VIDEO_URL), ""));
        // Shows the spinner while the player is loading and hides it on the ready state. Playback
        // errors only show a toast that carries the error message.
        player.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                if (isLoading) {
                    getBinding().pbVideo.setVisibility(View.VISIBLE);
                } else {
                    getBinding().pbVideo.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case ExoPlayer.STATE_BUFFERING:
                        break;
                    case ExoPlayer.STATE_ENDED:
                        break;
                    case ExoPlayer.STATE_IDLE:
                        break;
                    case ExoPlayer.STATE_READY:
                        getBinding().pbVideo.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                UtilsFunction.showToast(ActivityHardCreate.this, getString(R.string.info_video_prepare_error) + error.getMessage(), Toast.LENGTH_SHORT);
            }
        });
        // The video starts automatically. Leaving step 0, onStop and onDestroy each turn
        // playWhenReady off.
        player.setPlayWhenReady(true);

        fm = getSupportFragmentManager();
        // Keeps all eight language pages alive at once (eight titles minus the current page), so
        // swiping between them does not rebuild their fragments.
        getBinding().pager.setOffscreenPageLimit(LANGUAGE.length - 1);
        getBinding().pager.setSaveFromParentEnabled(false);

        // Tells hardSave what to do after a successful save. When true it returns RESULT_OK to the
        // caller; when false it starts ActivityHardList.
        mIsHardListExist = getIntent().getBooleanExtra("list_exist", false);
    }

    /**
     * Loads the server's deck lists for all eight languages and fills the language pager with
     * them. Nothing happens while another task runs. Without a network it shows the empty overlay
     * at once. Every response path hides the dialog and clears mTaskIng.
     */
    private void deckList() {
        if (mTaskIng) {
            return;
        }
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, ActivityHardCreate.this);

        // Offline, the wizard shows the connection-failure text in the empty overlay, whose retry
        // button calls this method again.
        boolean network_state = UtilsFunction.isNetworkAvailable(ActivityHardCreate.this);
        if (!network_state) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);

            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
            loadingSuccess(false);
            return;
        }

        HttpConnector connector = new HttpConnector("http://api.example/do.php/", 5000, 10000);
        Api.DeckListHardAPI api = connector.getRetrofit().create(Api.DeckListHardAPI.class);

        // The call is kept in a field so the dialog's cancel listener can cancel it.
        deckListHardCall = api.getDeckListHard(Api.buildDefaultParams());

        deckListHardCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Only HTTP 200 is parsed. Any other status shows the status code in the empty
                // overlay.
                if (response.code() == 200) {
                    JsonResponseData jsonResponseData = response.body();
                    if (jsonResponseData.getStatus() == 1) {
                        int resultCode = -99;
                        JSONObject jsonObj = null;
                        try {

                            // The Retrofit body is turned back into JSON text and read with
                            // org.json, because the eight arrays are fetched by name.
                            String json = jsonResponseData.toJson();
                            jsonObj = new JSONObject(json);

                            JSONArray deckList0 = jsonObj.getJSONArray("deck_list_0");
                            JSONArray deckList1 = jsonObj.getJSONArray("deck_list_1");
                            JSONArray deckList2 = jsonObj.getJSONArray("deck_list_2");
                            JSONArray deckList3 = jsonObj.getJSONArray("deck_list_3");
                            JSONArray deckList4 = jsonObj.getJSONArray("deck_list_4");
                            JSONArray deckList5 = jsonObj.getJSONArray("deck_list_5");
                            JSONArray deckList6 = jsonObj.getJSONArray("deck_list_6");
                            JSONArray deckList7 = jsonObj.getJSONArray("deck_list_7");


                            // All eight language arrays must be non-empty. If even one is empty
                            // the whole pager is withheld and a data error is shown. This branch
                            // clears the dialog and the busy flag itself because it returns before
                            // the shared cleanup.
                            if (deckList0.length() == 0 || deckList1.length() == 0 || deckList2.length() == 0 || deckList3.length() == 0 || deckList4.length() == 0 || deckList5.length() == 0 || deckList6.length() == 0 || deckList7.length() == 0) {
                                getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_data_error));
                                UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
                                loadingSuccess(false);
                                mTaskIng = false;
                                return;
                            }

                            // The pager adapter and its fragments are built only once. A later
                            // successful response only calls notifyDataSetChanged and does not
                            // pass the new arrays on.
                            if (!mIsSetAdapter) {
                                try {
                                    getBinding().pager.setChildId(R.id.rv_indicator);
                                    mPagerAdapter = new PagerAdapter(fm);
                                    // The arrays are passed as 0,1,3,2, so deck_list_3 fills the
                                    // third page and deck_list_2 the fourth. Inside setFragments
                                    // the fragment on the third page gets language code 3 and the
                                    // one on the fourth gets code 2. Each server list therefore
                                    // keeps its own number as its language code, and only the page
                                    // slots are swapped to match the LANGUAGE order.
                                    mPagerAdapter.setFragments(ActivityHardCreate.this, deckList0, deckList1, deckList3, deckList2, deckList4, deckList5, deckList6, deckList7);
                                    getBinding().pager.setAdapter(mPagerAdapter);
                                    getBinding().tlIndicator.setupWithViewPager(getBinding().pager);
                                } catch (Exception e) {
                                }
                                mIsSetAdapter = true;
                            } else {
                                if (mPagerAdapter != null) {
                                    mPagerAdapter.notifyDataSetChanged();
                                }
                            }

                            // resultCode stays 1 only when parsing finished. Any exception turns
                            // it into an error code, and the empty overlay then shows the generic
                            // connection-error text.
                            resultCode = 1;
                            loadingSuccess(true);
                        } catch (JSONException e) {
                            resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                        } catch (Exception e) {
                            resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObj);
                        }

                        if (resultCode != 1) {
                            String msg = (String) UtilsFunction.http_connect_error(ActivityHardCreate.this, getClass().getSimpleName()).get(1);
                            getBinding().includeEmpty.tvEmpty.setText(msg);
                            loadingSuccess(false);
                        }
                    } else {
                        // A status other than 1 is mapped by apiStatusFail. Code 3 shows the
                        // server's reason, 77 opens the update dialog, and 66 shows a sign-up
                        // notice. Other codes show nothing, and the overlay is left as it was.
                        String action = jsonResponseData.getAction();
                        String reason = jsonResponseData.getReason();
                        HashMap<String, String> temp = UtilsFunction.apiStatusFail(ActivityHardCreate.this, action, reason);
                        int resultCode = Integer.valueOf(temp.get("resultCode"));
                        String msg = temp.get("reasonFail");
                        if (resultCode == 3) {
                            UtilsFunction.showToast(ActivityHardCreate.this, msg, Toast.LENGTH_SHORT);
                        } else if (resultCode == 77) {
                            Intent intent = new Intent(ActivityHardCreate.this, ActivityDialogUpdate.class);
                            startActivity(intent);
                        } else if (resultCode == 66) {
                            UtilsFunction.showToast(ActivityHardCreate.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    String errorCode = " HTTP error code : " + String.valueOf(response.code());
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + errorCode);
                    loadingSuccess(false);
                }

                // Shared cleanup for every onResponse path except the early return for empty
                // lists.
                UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String msg;
                // A cancel started from the progress dialog is told apart from a real network
                // failure so the overlay shows the right text.
                if (call.isCanceled()) {
                    msg = getString(R.string.info_loading_cancel);
                } else {
                    msg = UtilsFunction.retrofitFailMsg(ActivityHardCreate.this, t.getMessage());
                }

                getBinding().includeEmpty.tvEmpty.setText(msg);
                loadingSuccess(false);

                UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
                mTaskIng = false;
            }
        });
    }

    /**
     * Hides the empty/retry overlay on success and shows it otherwise. Callers set its message
     * text before calling.
     */
    private void loadingSuccess(boolean isSuccess) {
        if (isSuccess) {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        } else {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the final plan to the server: word count per day, weekday codes, insertDeckNo, display
     * name, the word numbers in uploadWordNoArr, and the deck type. On success it reports back to
     * the caller or opens the plan list, then finishes. insertDeckNo and uploadWordNoArr must
     * already be set by changeStep, UploadTask or UploadVoiceTask.
     */
    private void hardSave() {
        if (mTaskIng) {
            return;
        }
        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, ActivityHardCreate.this);

        boolean network_state = UtilsFunction.isNetworkAvailable(ActivityHardCreate.this);
        if (!network_state) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
            UtilsFunction.showToast(ActivityHardCreate.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        HttpConnector connector = new HttpConnector("http://api.example/do.php/", 5000, 10000);
        Api.HardSaveAPI api = connector.getRetrofit().create(Api.HardSaveAPI.class);

        // Turns dayStr into the codes of the selected days. For example, "0,1,0,1,0,0,0" gives
        // "1,3". This local dayCount hides the field of the same name and only counts the seven
        // tokens.
        StringTokenizer stringTokenizer = new StringTokenizer(dayStr, ",");
        int dayCount = stringTokenizer.countTokens();
        String tempDay = "";
        for (int i = 0; i < dayCount; i++) {
            if (stringTokenizer.nextToken().equals("1")) {
                if (tempDay.length() == 0) {
                    tempDay = dayServer[i];
                } else {
                    tempDay += "," + dayServer[i];
                }
            }
        }

        // Joins the word numbers with commas in selection order, for example [12, 40, 7] becomes
        // "12,40,7". An empty list gives an empty string.
        String tempWordNo = "";
        for (int i = 0; i < uploadWordNoArr.size(); i++) {
            if (tempWordNo.length() == 0) {
                tempWordNo = String.valueOf(uploadWordNoArr.get(i));
            } else {
                tempWordNo += "," + String.valueOf(uploadWordNoArr.get(i));
            }
        }

        // The display name is "series / deck" when a series name is set, and the deck name alone
        // otherwise.
        hardSaveCall = api.getHardSave(Api.buildDefaultParams(),
                String.valueOf(wordCount),
                String.valueOf(time),
                tempDay,
                String.valueOf(insertDeckNo),
                selectSeriesName != null && selectSeriesName.length() > 0 ? selectSeriesName + " / " + selectDeckName : selectDeckName,
                tempWordNo,
                selectDeckType);

        hardSaveCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                if (response.code() == 200) {
                    JsonResponseData jsonResponseData = response.body();
                    if (jsonResponseData.getStatus() == 1) {
                        UtilsFunction.showToast(ActivityHardCreate.this, "새로운 결심을 만들었습니다.", Toast.LENGTH_SHORT);

                        // After a successful save, the caller that opened this wizard with
                        // list_exist gets RESULT_OK. Without that extra the plan list screen is
                        // started instead, and the wizard closes in both cases.
                        if(mIsHardListExist) {
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                        } else {
                            Intent intent = new Intent(ActivityHardCreate.this, ActivityHardList.class);
                            startActivity(intent);
                        }

                        finish();
                    } else {
                        // Same failure mapping as deckList, except that the messages appear as
                        // toasts because this step has no empty overlay.
                        String action = jsonResponseData.getAction();
                        String reason = jsonResponseData.getReason();
                        HashMap<String, String> temp = UtilsFunction.apiStatusFail(ActivityHardCreate.this, action, reason);
                        int resultCode = Integer.valueOf(temp.get("resultCode"));
                        String msg = temp.get("reasonFail");
                        if (resultCode == 3) {
                            UtilsFunction.showToast(ActivityHardCreate.this, msg, Toast.LENGTH_SHORT);
                        } else if (resultCode == 77) {
                            Intent intent = new Intent(ActivityHardCreate.this, ActivityDialogUpdate.class);
                            startActivity(intent);
                        } else if (resultCode == 66) {
                            UtilsFunction.showToast(ActivityHardCreate.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    String errorCode = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivityHardCreate.this, getString(R.string.info_http_error_statuscode_no_200) + errorCode, Toast.LENGTH_SHORT);
                }

                // Shared cleanup for every onResponse path, so a later Finish press can try again.
                UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String msg;
                if (call.isCanceled()) {
                    msg = getString(R.string.info_loading_cancel);
                } else {
                    msg = UtilsFunction.retrofitFailMsg(ActivityHardCreate.this, t.getMessage());
                }
                UtilsFunction.showToast(ActivityHardCreate.this, msg, Toast.LENGTH_SHORT);

                UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
                mTaskIng = false;
            }
        });
    }

    /**
     * Sends each control to its action. Skip and Next both move forward, and Previous moves back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_again:
                deckList();
                break;
            case R.id.tv_skip:
            case R.id.tv_next:
                changeStep(0);
                break;
            case R.id.tv_pre:
                changeStep(1);
                break;
            // Flag 1 lowers the value and flag 2 raises it, both for the word count and for the
            // week count further down.
            case R.id.iv_step_2_down:
                changeWordCount(1);
                break;
            case R.id.iv_step_2_up:
                changeWordCount(2);
                break;
            // Each weekday cell toggles its own index. The cells are in Sunday-first order,
            // matching dayList.
            case R.id.rl_day_1:
                setDay(0, false);
                break;
            case R.id.rl_day_2:
                setDay(1, false);
                break;
            case R.id.rl_day_3:
                setDay(2, false);
                break;
            case R.id.rl_day_4:
                setDay(3, false);
                break;
            case R.id.rl_day_5:
                setDay(4, false);
                break;
            case R.id.rl_day_6:
                setDay(5, false);
                break;
            case R.id.rl_day_7:
                setDay(6, false);
                break;
            // wordViewMode is set before setListTypeUi and the drag handler read it, so taps and
            // drags go to the grid adapter from now on. Both adapters hold the same Word objects,
            // so the selection shows the same in either view.
            case R.id.iv_grid:
                wordViewMode = 0;
                getBinding().rvWordList.setVisibility(View.GONE);
                getBinding().rvWordGrid.setVisibility(View.VISIBLE);
                setListTypeUi();
                if (adapterWordGrid != null) {
                    adapterWordGrid.notifyDataSetChanged();
                }
                break;
            case R.id.iv_list:
                wordViewMode = 1;
                getBinding().rvWordList.setVisibility(View.VISIBLE);
                getBinding().rvWordGrid.setVisibility(View.GONE);
                setListTypeUi();
                if (adapterWordList != null) {
                    adapterWordList.notifyDataSetChanged();
                }
                break;
            // Goes back to the server decks. deckViewMode 0 makes getHardWord load words with
            // HardAllPlayTask, and makes the Finish step save with the server deck's download
            // number.
            case R.id.tv_home:
                deckViewMode = 0;
                getBinding().tvHome.setBackgroundResource(R.drawable.btn_bottom_on_off);
                getBinding().tvHome.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white_night_mode));
                getBinding().tvMyDeck.setBackgroundResource(R.drawable.btn_bottom_line_on_off);
                getBinding().tvMyDeck.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.title));
                getBinding().rvMyDeck.setVisibility(View.GONE);
                getBinding().flListHome.setVisibility(View.VISIBLE);
                getBinding().pager.setVisibility(View.VISIBLE);
                break;
            // Loads the local decks. Tab styling and deckViewMode only change once MyDeckTask
            // finds at least one deck.
            case R.id.tv_my_deck:
                if (mTaskIng) {
                    return;
                }
                new MyDeckTask().execute();
                break;
            case R.id.iv_step_3_down:
                changeWeekCount(1);
                break;
            case R.id.iv_step_3_up:
                changeWeekCount(2);
                break;
        }
    }

    /**
     * Called with the deck the user tapped. It checks the deck against the words already chosen,
     * records it, switches to the word-picking panel and starts loading its words. It returns
     * early with a snackbar if the word count is too small for a non-database deck, if the kinds
     * of words would be mixed, if the languages differ, or if a second non-database deck is
     * tapped.
     */
    public void getHardWord(String deckNo, int downloadNo, String deckName, String seriesName, int language1, int createType) {
        selectDeckCreateType = createType;

        // Decks whose words come from the app's database are sent as "search". Any other deck is
        // sent as "input" and needs at least 3 words per day. selectDeckCreateType and
        // selectDeckType are already updated even when the method returns early.
        if (UtilsFunction.getCreateTypeIncludeDB(createType)) {
            selectDeckType = "search";

        } else {
            selectDeckType = "input";
            // For example, with wordCount 2 and a deck typed in by hand, the snackbar stays up for
            // 35 seconds and no words are loaded.
            if (wordCount < 3) {
                String msg = "죄송합니다. 암기고래에서 제공하는 단어 DB가 아닌 단어장의 경우 퀴즈 오답 생성을 위해 하루에 외울 단어를 최소 3단어 이상 선택하셔야 합니다. 이전 단계의 하루에 외울 단어 개수를 3개 이상으로 선택해 주세요.";
                UtilsFunction.showSnackbar(ActivityHardCreate.this, null, 0, msg, true, 35000);
                return;
            }
        }

        selectDeckLanguage1 = language1;
        selectDeckDownloadNo = downloadNo;

        // checkLangNewDeck compares the words already chosen with the deck type, language and
        // download number set just above. It also sets mIsNewDeck when the chosen words come from
        // another download number.
        HashMap<String, Object> temp = checkLangNewDeck();
        int checkNewDeck = (int) temp.get("createType");
        if (checkNewDeck == 0) {
            String msg = "죄송합니다. 암기고래 단어와 직접 만든 단어(직접 입력 또는 엑셀)를 섞을 수 없습니다. 이미 선택한 단어와 현재 선택한 단어장의 유형이 다릅니다.";
            UtilsFunction.showSnackbar(ActivityHardCreate.this, null, 0, msg, true, 15000);
            return;
        }

        // A language code other than -1 names the language of the words already chosen. The
        // message lists that language so the user can pick a deck in it.
        int diffLang = (int) temp.get("language1");
        if (diffLang != -1) {
            String msg = "같은 언어의 단어만 선택 가능합니다. 현재 선택한 단어인 " + UtilsFunction.getCopyCurrentLanguage1(diffLang, 1) + " 단어장만 선택 가능합니다.";
            UtilsFunction.showSnackbar(ActivityHardCreate.this, null, 0, msg, true, 15000);
            return;
        }

        // For non-database decks the words must come from a single deck. The check is skipped when
        // selectDeckNo is still "0" or when the same deck is tapped again.
        if (!UtilsFunction.getCreateTypeIncludeDB(selectDeckCreateType)) {
            if (!selectDeckNo.equals("0") && !selectDeckNo.equals(deckNo)) {
                String msg = "직접 입력 또는 엑셀로 만든 단어장은 같은 단어장만 선택이 가능합니다. 일반 모드 - 내 단어장 탭에서 원하시는 단어장으로 단어를 복사하거나 이동해서 결심을 생성해 주세요.";
                int duration = 35000;
                // A deck with a speaker selection gets a shorter message that stays 15 seconds
                // instead of 35.
                if (selectSpeakerNoSelect > 0) {
                    msg = "음성이 있는 단어장이라면 같은 단어장에서만 단어 선택이 가능합니다.";
                    duration = 15000;
                }
                UtilsFunction.showSnackbar(ActivityHardCreate.this, null, 0, msg, true, duration);
                return;
            }
        }

        selectDeckNo = deckNo;
        selectDeckName = deckName;
        selectSeriesName = seriesName;
        // When the selection already spans decks, the new deck gets a generic name and description
        // and no cover image, and UploadTask later sends those.
        if (mIsNewDeck) {
            selectSeriesName = "";
            selectDeckName = "결심 단어장";
            selectDeckDescription = "결심 단어장";
            selectDeckImageBasicUrl = "";
        }

        // Hides deck selection and shows the word-picking panel with the Next button and the sixth
        // step indicator.
        getBinding().rlStep4.setVisibility(View.GONE);
        getBinding().tvNext.setVisibility(View.VISIBLE);
        getBinding().rlStep5.setVisibility(View.VISIBLE);

        getBinding().tvStep5Info2.setVisibility(View.VISIBLE);
        getBinding().tvStep5Info5.setVisibility(View.VISIBLE);
        getBinding().gvWord2.setVisibility(View.GONE);
        getBinding().tvStep5Info3.setVisibility(View.GONE);

        getBinding().ivIndicate6.setVisibility(View.VISIBLE);

        // Positions from the previous deck's list do not apply to the new one. The adapters'
        // getSelection reads the field, so they see the new set.
        mSelected = new HashSet<>();

        // Words come from the server when a server deck was tapped and from the local database
        // otherwise. step still moves on even if a task is running and nothing loads.
        if (!mTaskIng) {
            if (deckViewMode == 0) {
                new HardAllPlayTask().execute();
            } else {
                new MyWordTask().execute();
            }
        }
        // Moves from the deck step (5) to word picking (6), which changeStep then checks on the
        // next Next press.
        step++;
    }

    /**
     * Toggles one weekday between "0" and "1" and restyles its cell. For example, index 2 set to
     * "0" becomes "1" and turns highlighted. With isOn true every day is set to "1". Only dayList
     * changes here; dayStr is rebuilt at step 3.
     */
    private void setDay(int day, boolean isOn) {
        if (isOn) {
            for (int i = 0; i < dayList.size(); i++) {
                dayList.set(i, "1");
                setDayBg(i, true);
            }
        } else {
            if (dayList.get(day).equals("0")) {
                dayList.set(day, "1");
                setDayBg(day, true);
            } else {
                dayList.set(day, "0");
                setDayBg(day, false);
            }
        }
    }

    /**
     * Gives a weekday cell the filled style with white text when on, and the outlined style with
     * muted text when off. Indices 0 to 6 map to the cells tvDay1 to tvDay7, and any other index
     * is ignored.
     */
    private void setDayBg(int day, boolean isOn) {
        if (isOn) {
            if (day == 0) {
                getBinding().tvDay1.setBackgroundResource(R.drawable.round_main);
                getBinding().tvDay1.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white));
            } else if (day == 1) {
                getBinding().tvDay2.setBackgroundResource(R.drawable.round_main);
                getBinding().tvDay2.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white));
            } else if (day == 2) {
                getBinding().tvDay3.setBackgroundResource(R.drawable.round_main);
                getBinding().tvDay3.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white));
            } else if (day == 3) {
                getBinding().tvDay4.setBackgroundResource(R.drawable.round_main);
                getBinding().tvDay4.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white));
            } else if (day == 4) {
                getBinding().tvDay5.setBackgroundResource(R.drawable.round_main);
                getBinding().tvDay5.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white));
            } else if (day == 5) {
                getBinding().tvDay6.setBackgroundResource(R.drawable.round_main);
                getBinding().tvDay6.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white));
            } else if (day == 6) {
                getBinding().tvDay7.setBackgroundResource(R.drawable.round_main);
                getBinding().tvDay7.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white));
            }
        } else {
            if (day == 0) {
                getBinding().tvDay1.setBackgroundResource(R.drawable.round_sub_line);
                getBinding().tvDay1.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.text_sub));
            } else if (day == 1) {
                getBinding().tvDay2.setBackgroundResource(R.drawable.round_sub_line);
                getBinding().tvDay2.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.text_sub));
            } else if (day == 2) {
                getBinding().tvDay3.setBackgroundResource(R.drawable.round_sub_line);
                getBinding().tvDay3.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.text_sub));
            } else if (day == 3) {
                getBinding().tvDay4.setBackgroundResource(R.drawable.round_sub_line);
                getBinding().tvDay4.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.text_sub));
            } else if (day == 4) {
                getBinding().tvDay5.setBackgroundResource(R.drawable.round_sub_line);
                getBinding().tvDay5.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.text_sub));
            } else if (day == 5) {
                getBinding().tvDay6.setBackgroundResource(R.drawable.round_sub_line);
                getBinding().tvDay6.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.text_sub));
            } else if (day == 6) {
                getBinding().tvDay7.setBackgroundResource(R.drawable.round_sub_line);
                getBinding().tvDay7.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.text_sub));
            }
        }
    }

    /**
     * Reads the current field value, moves it by one, and writes it back. An empty or unreadable
     * field counts as 3 before the change. For example, "1" lowered becomes 0, is raised back to
     * 1, and a minimum notice appears. Raising has no upper limit.
     */
    private void changeWordCount(int flag) {
        // flag = 1; // 단어 수 줄이기
        // flag = 2; // 단어 수 늘리기
        try {
            String tmp = getBinding().etStep2.getText().toString();
            if (tmp.length() != 0) {
                wordCount = Integer.parseInt(tmp);
            } else {
                wordCount = 3;
            }
        } catch (Exception e) {
            wordCount = 3;
        }

        if (flag == 1) {
            wordCount--;
            if (wordCount <= 0) {
                wordCount = 1;
                UtilsFunction.showToast(ActivityHardCreate.this, "최소 단어의 수는 1개입니다.", Toast.LENGTH_SHORT);
            }
        } else if (flag == 2) {
            wordCount++;
        }
        // The cursor is moved to the end after the text is replaced, so further typing adds to the
        // number. Errors while placing the cursor are ignored.
        getBinding().etStep2.setText(UtilsFunction.getNumberFormat(wordCount));

        try {
            getBinding().etStep2.setSelection(getBinding().etStep2.getText().toString().length());
        } catch (Exception e) {
        }
    }

    /**
     * Same read-and-adjust cycle for the number of weeks, kept between 1 and 4. An empty or
     * unreadable field counts as 1. For example, "4" raised becomes 5, is clamped back to 4, and a
     * maximum notice appears.
     */
    private void changeWeekCount(int flag) {
        // flag = 1; // 주차 줄이기
        // flag = 2; // 주차 늘리기
        try {
            String tmp = getBinding().etStep3.getText().toString();
            if (tmp.length() != 0) {
                monthCount = Integer.parseInt(tmp);
            } else {
                monthCount = 1;
            }
        } catch (Exception e) {
            monthCount = 1;
        }

        if (flag == 1) {
            monthCount--;
            if (monthCount <= 0) {
                monthCount = 1;
                UtilsFunction.showToast(ActivityHardCreate.this, "최소 1주는 선택해야합니다.", Toast.LENGTH_SHORT);
            }
        } else if (flag == 2) {
            monthCount++;
            if (monthCount > 4) {
                monthCount = 4;
                UtilsFunction.showToast(ActivityHardCreate.this, "최대 4주까지 선택 가능합니다.", Toast.LENGTH_SHORT);
            }
        }
        getBinding().etStep3.setText(UtilsFunction.getNumberFormat(monthCount));
    }

    /**
     * Forward (mode 0) checks the current step and then shows the next panel. Back (any other
     * mode) lowers step first and then puts back the panel of the step it lands on. The steps are:
     * 0 video, 1 word count, 2 yearly summary, 3 weeks and weekdays, 4 weekday summary, 5 deck
     * selection (moved on by getHardWord, not by Next), 6 word picking, 7 preview, 8 save.
     */
    private void changeStep(int mode) {
        // 0:다음
        // 1:이전
        if (mode == 0) {
            // Pauses the explanation video, ignoring any player error, then switches to the white
            // wizard layout with the word-count panel.
            if (step == 0) { // 설명을 보고 다음으로 넘어가기
                try {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                } catch (Exception e) {
                }

                getBinding().tvSkip.setVisibility(View.GONE);
                getBinding().rlStepVideo.setVisibility(View.GONE);
                getBinding().ivDolphin.setVisibility(View.VISIBLE);
                getBinding().tvNext.setVisibility(View.VISIBLE);
                getBinding().tvPre.setVisibility(View.VISIBLE);

                getBinding().rlStep2.setVisibility(View.VISIBLE);

                getBinding().llIndicate.setVisibility(View.VISIBLE);
                getBinding().rlAll.setBackgroundColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white));
                step++;

            } else if (step == 1) { // 하루에 외울 단어 개수 선택하기

                // The word count must be a number other than zero. An empty or unreadable field
                // shows a toast and keeps the step unchanged.
                try {
                    String wordCountStr = getBinding().etStep2.getText().toString();
                    if (wordCountStr.length() == 0) {
                        UtilsFunction.showToast(ActivityHardCreate.this, "단어의 개수를 선택해 주세요.", Toast.LENGTH_SHORT);
                        return;
                    } else {
                        wordCount = Integer.parseInt(wordCountStr);
                        if (wordCount == 0) {
                            UtilsFunction.showToast(ActivityHardCreate.this, "최소 단어의 수는 1개입니다.", Toast.LENGTH_SHORT);
                            return;
                        }
                    }
                } catch (Exception e) {
                    UtilsFunction.showToast(ActivityHardCreate.this, "단어의 개수를 선택해 주세요.", Toast.LENGTH_SHORT);
                    return;
                }

                getBinding().rlStep2Setting1.setVisibility(View.GONE);

                getBinding().tvStep2Info2.setVisibility(View.GONE);
                getBinding().tvStep2Info4.setVisibility(View.VISIBLE);

                getBinding().tvStep2Info5.setVisibility(View.VISIBLE);

                getBinding().ivIndicate2.setVisibility(View.VISIBLE);

                // Builds the yearly estimate from wordCount × 365. For example, 10 words a day
                // gives the number 3650, formatted by getNumberFormat.
                String dailyText = "하루에 " + UtilsFunction.getNumberFormat(wordCount) + "개씩 암기하면";
                String yearWordText = UtilsFunction.getNumberFormat(wordCount * 365) + "단어";
                // The fixed prefix before yearWordText is nine characters, with the line break
                // counted as one. So the second enlarged span starts at index 9 and covers exactly
                // the number-and-unit text, while the first covers the two-character year label.
                Spannable spannable2 = Spannable.Factory.getInstance().newSpannable("1년 동안\n최대 " + yearWordText + "를 외울 수 있습니다.");
                spannable2.setSpan(new RelativeSizeSpan(1.4f), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
                spannable2.setSpan(new RelativeSizeSpan(1.4f), 9, 9 + yearWordText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size

                getBinding().tvStep2Info4.setText(dailyText);
                getBinding().tvStep2Info5.setText(spannable2);

                step++;

            } else if (step == 2) { // 학습기간 설정하기
                // Hides the word-count panel and shows the weeks panel with the weekday row.
                getBinding().rlStep2.setVisibility(View.GONE);
                getBinding().rlStep3.setVisibility(View.VISIBLE);
                getBinding().llDay.setVisibility(View.VISIBLE);


                getBinding().rlStep3Setting1.setVisibility(View.VISIBLE);
                getBinding().tvStep3Info2.setVisibility(View.VISIBLE);
                getBinding().tvStep3Info3.setVisibility(View.GONE);


                getBinding().ivIndicate3.setVisibility(View.VISIBLE);

                step++;

            } else if (step == 3) { // 요일 선택하기
                // Needs at least one selected weekday. Setting i to the list size ends the loop at
                // the first "1".
                boolean dayCheck = false;
                for (int i = 0; i < dayList.size(); i++) {
                    if (dayList.get(i).equals("1")) {
                        i = dayList.size();
                        dayCheck = true;
                    }
                }

                if (!dayCheck) {
                    UtilsFunction.showToast(ActivityHardCreate.this, "요일을 선택해 주세요.", Toast.LENGTH_SHORT);
                    return;
                }

                getBinding().llDay.setVisibility(View.GONE);

                getBinding().rlStep3Setting1.setVisibility(View.GONE);
                getBinding().tvStep3Info2.setVisibility(View.GONE);
                getBinding().tvStep3Info3.setVisibility(View.VISIBLE);
                getBinding().tvStep3Info4.setVisibility(View.VISIBLE);

                getBinding().ivIndicate4.setVisibility(View.VISIBLE);

                // 학습기간설정2
                String selectedDaysText = "";
                String dailyPlanText = "";
                // Rebuilds dayStr and dayCount from dayList and collects the chosen weekday
                // labels. For example, Monday, Wednesday and Friday give dayStr "0,1,0,1,0,1,0"
                // and dayCount 3.
                dayStr = "";
                dayCount = 0;
                for (int i = 0; i < dayList.size(); i++) {
                    if (dayList.get(i).equals("1")) {
                        dayCount++;
                        if (selectedDaysText.length() == 0) {
                            selectedDaysText = day[i];
                        } else {
                            selectedDaysText += ", " + day[i];
                        }
                        if (dayStr.length() == 0) {
                            dayStr = "1";
                        } else {
                            dayStr += ",1";
                        }
                    } else {
                        if (dayStr.length() == 0) {
                            dayStr = "0";
                        } else {
                            dayStr += ",0";
                        }
                    }
                }
                // The target number of words. For example, 5 words a day on 3 days for 2 weeks
                // gives 30. The picking step holds the selection to this number.
                wordMonthCount = wordCount * dayCount * monthCount;
                selectedDaysText += "요일을 선택하셨습니다.\n";
                dailyPlanText = "하루에 " + UtilsFunction.getNumberFormat(wordCount) + "개 단어, " + "일주일에 " + UtilsFunction.getNumberFormat(dayCount) + "일 암기하여";

                // The week count is shown with String.valueOf, not getNumberFormat, so the span
                // offsets below are counted on that plain text.
                String weekText = String.valueOf(monthCount) + "주";
                String totalWordText;
                totalWordText = UtilsFunction.getNumberFormat(wordMonthCount) + "개 단어";
                // The text between weekText and the total is a space, two characters and a line
                // break, four characters in all. So the second span starts at weekText.length() +
                // 4. For example, with a three-character weekText the total starts at index 7.
                Spannable spannable = Spannable.Factory.getInstance().newSpannable(weekText + " 동안\n" + totalWordText + "를 외우게 됩니다");
                spannable.setSpan(new RelativeSizeSpan(1.4f), 0, weekText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
                spannable.setSpan(new RelativeSizeSpan(1.4f), weekText.length() + 4, weekText.length() + 4 + totalWordText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // set size

                getBinding().tvStep3Info3.setText(selectedDaysText + dailyPlanText);
                getBinding().tvStep3Info4.setText(spannable);
                step++;

            } else if (step == 4) {//단어장 선택하기
                // The server deck lists are fetched only the first time this step is reached.
                // Afterwards the retry button in the empty overlay reloads them.
                if (!mIsSetAdapter) {
                    deckList();
                }

                getBinding().rlStep3.setVisibility(View.GONE);
                getBinding().rlStep4.setVisibility(View.VISIBLE);
                getBinding().ivIndicate5.setVisibility(View.VISIBLE);
                // Next is hidden at the deck step because tapping a deck in getHardWord is what
                // moves the wizard on.
                getBinding().ivDolphin.setVisibility(View.GONE);
                getBinding().tvNext.setVisibility(View.GONE);
                step++;

            } else if (step == 5) {

            } else if (step == 6) {
                // Both word adapters exist only after a word list has loaded. Without them nothing
                // can be selected.
                if (adapterWordGrid == null || adapterWordList == null) {
                    UtilsFunction.showToast(ActivityHardCreate.this, "단어장 선택에 문제가 있습니다. 다시 단어장을 선택해 주세요.", Toast.LENGTH_SHORT);
                    return;
                }
                if (selectWordNoArr.size() == 0) {
                    UtilsFunction.showToast(ActivityHardCreate.this, "단어를 선택해 주세요.", Toast.LENGTH_SHORT);
                    return;
                } else if (wordMonthCount > selectWordNoArr.size()) {
                    Intent intent = new Intent(ActivityHardCreate.this, ActivityDialogTwoButton.class);
                    String msg = "선택해야 할 단어는 " + String.valueOf(wordMonthCount) + "개이지만 회원님께서 선택한 단어는 " + String.valueOf(selectWordNoArr.size()) + "개입니다. " +
                            "이대로 진행할 경우 " + String.valueOf(monthCount) + "주 동안 " + String.valueOf(dayCount * monthCount) + "일 아닌 " + (int) Math.ceil((double) selectWordNoArr.size() / wordCount) + "일 과정으로 진행하게 됩니다. 그대로 진행할까요?";
                    intent.putExtra("content", msg);
                    intent.putExtra("kind", 62);
                    startActivityForResult(intent, 3);
                    return;
                } else {
                    // The two parallel selection lists must be the same length before the preview
                    // is built from selectAllArr.
                    if (selectWordNoArr.size() != selectAllArr.size()) {
                        UtilsFunction.showSnackbar(ActivityHardCreate.this, null, 0, "죄송합니다. 선택한 단어 개수에 문제가 있습니다. 다시 시도해 주세요. 동일한 문제가 지속적으로 발생한다면 암기고래 앱 - 설정 - 고객센터 - 1:1문의에 내용 남겨주세요.", true, 15000);
                        return;
                    }

                    // The preview grid shows every chosen word as highlighted. It is rebuilt each
                    // time this step is passed.
                    AdapterWordGrid2 adapterWordGrid2 = new AdapterWordGrid2(ActivityHardCreate.this, selectAllArr);
                    getBinding().gvWord2.setAdapter(adapterWordGrid2);

                    getBinding().llStep5List.setVisibility(View.GONE);
                    getBinding().tvStep5Info2.setVisibility(View.GONE);
                    getBinding().tvStep5Info5.setVisibility(View.GONE);
                    getBinding().llStep5ViewMode.setVisibility(View.GONE);
                    getBinding().gvWord2.setVisibility(View.VISIBLE);
                    getBinding().tvStep5Info3.setVisibility(View.VISIBLE);

                    getBinding().ivIndicate7.setVisibility(View.VISIBLE);

                    step++;
                }

            } else if (step == 7) {
                getBinding().rlStep5.setVisibility(View.GONE);
                getBinding().rlStep6.setVisibility(View.VISIBLE);

                // The final panel uses a dark background with light button text, and Next shows
                // the finish label.
                getBinding().rlAll.setBackgroundColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.title));
                getBinding().tvNext.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white_night_mode));
                getBinding().tvPre.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white_night_mode));

                getBinding().tvNext.setText("완료");
                step++;

            } else if (step == 8) {

                // A loginNo of 0 opens a login dialog (request 5), and its confirmation opens
                // ActivityLogin.
                if (AppConst.loginNo == 0) {
                    Intent intent = new Intent(ActivityHardCreate.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 1);
                    startActivityForResult(intent, 5);
                } else {
                    // The save path is chosen like this. Words taken from several decks go through
                    // UploadTask as a new deck. A server deck saves directly under its download
                    // number. A local deck that the user created also goes through UploadTask, and
                    // any other local deck saves directly under its download number.
                    if (mIsNewDeck) {
                        if (!mTaskIng) {
                            new UploadTask().execute();
                        }
                    } else {
                        if (deckViewMode == 0) {
                            insertDeckNo = selectDeckDownloadNo;
                            uploadWordNoArr = new ArrayList<>();
                            uploadWordNoArr.addAll(selectWordNoArr);
                            hardSave();
                        } else {
                            if (UtilsFunction.getCreateTypeMyCreate(selectDeckCreateType)) {
                                if (!mTaskIng) {
                                    new UploadTask().execute();
                                }
                            } else {
                                insertDeckNo = selectDeckDownloadNo;
                                uploadWordNoArr = new ArrayList<>();
                                uploadWordNoArr.addAll(selectWordNoArr);
                                hardSave();
                            }
                        }
                    }
                }
            } else {
                // Any step outside 0 to 8 falls back to 7. Step 5 matches its own empty branch and
                // does nothing.
                step = 7;
            }
        } else {
            // Back lowers step first, so each branch below puts back the panel of the step it
            // lands on.
            step--;
            // Back to the video: the video panel and Skip return, navigation and indicators hide,
            // and the background goes dark. The video stays paused until the user plays it again.
            if (step == 0) { // 이전동영상으로
                getBinding().tvSkip.setVisibility(View.VISIBLE);
                getBinding().rlStepVideo.setVisibility(View.VISIBLE);

                getBinding().tvNext.setVisibility(View.GONE);
                getBinding().tvPre.setVisibility(View.GONE);
                getBinding().rlStep2.setVisibility(View.GONE);
                getBinding().ivDolphin.setVisibility(View.GONE);

                getBinding().llIndicate.setVisibility(View.GONE);

                getBinding().rlAll.setBackgroundColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.title));
            } else if (step == 1) { // 하루에 외울 단어 선택
                getBinding().rlStep2Setting1.setVisibility(View.VISIBLE);

                getBinding().tvStep2Info2.setVisibility(View.VISIBLE);
                getBinding().tvStep2Info4.setVisibility(View.GONE);

                getBinding().tvStep2Info5.setVisibility(View.GONE);

                getBinding().ivIndicate2.setVisibility(View.INVISIBLE);
            } else if (step == 2) { // 학습 기간 설정
                getBinding().rlStep2.setVisibility(View.VISIBLE);
                getBinding().rlStep3.setVisibility(View.GONE);

                getBinding().ivIndicate3.setVisibility(View.INVISIBLE);
            } else if (step == 3) { // 요일 선택
                getBinding().llDay.setVisibility(View.VISIBLE);

                getBinding().rlStep3Setting1.setVisibility(View.VISIBLE);
                getBinding().tvStep3Info2.setVisibility(View.VISIBLE);
                getBinding().tvStep3Info3.setVisibility(View.GONE);
                getBinding().tvStep3Info4.setVisibility(View.GONE);

                getBinding().ivIndicate4.setVisibility(View.INVISIBLE);
            } else if (step == 4) { // 단어장 선택
                getBinding().rlStep3.setVisibility(View.VISIBLE);
                getBinding().rlStep4.setVisibility(View.GONE);

                getBinding().ivIndicate5.setVisibility(View.INVISIBLE);
                getBinding().ivDolphin.setVisibility(View.VISIBLE);
                getBinding().tvNext.setVisibility(View.VISIBLE);
            } else if (step == 5) { // 단어 선택
                // Back from word picking to deck selection.
                backStep5();
            } else if (step == 6) {
                // Back from the preview. The target is recomputed because a YES in the shortfall
                // dialog may have lowered it to the size of the selection.
                wordMonthCount = wordCount * dayCount * monthCount;

                getBinding().llStep5List.setVisibility(View.VISIBLE);
                getBinding().tvStep5Info2.setVisibility(View.VISIBLE);
                getBinding().tvStep5Info5.setVisibility(View.VISIBLE);

                getBinding().llStep5ViewMode.setVisibility(View.VISIBLE);

                getBinding().gvWord2.setVisibility(View.GONE);
                getBinding().tvStep5Info3.setVisibility(View.GONE);

                getBinding().ivIndicate7.setVisibility(View.INVISIBLE);
            } else if (step == 7) { // 결심 설정
                getBinding().rlStep5.setVisibility(View.VISIBLE);
                getBinding().rlStep6.setVisibility(View.GONE);

                getBinding().rlAll.setBackgroundColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white));
                getBinding().tvNext.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.title));
                getBinding().tvPre.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.title));

                getBinding().tvNext.setText("다음");
            }
        }
    }

    /**
     * Returns from word picking to deck selection while keeping the chosen words, so more can be
     * added from another server deck. If nothing was chosen, selectDeckNo goes back to "0" so that
     * any deck passes the same-deck check in getHardWord.
     */
    private void backStep5() {
        // The list view is forced on so that the next deck opens in list mode and wordSelect reads
        // from the list adapter.
        wordViewMode = 1;
        setListTypeUi();

        wordMonthCount = wordCount * dayCount * monthCount;

        getBinding().rlStep4.setVisibility(View.VISIBLE);
        getBinding().rlStep5.setVisibility(View.GONE);
        getBinding().tvNext.setVisibility(View.GONE);

        getBinding().ivIndicate6.setVisibility(View.INVISIBLE);

        getBinding().llStep5List.setVisibility(View.GONE);

        if (selectWordNoArr.size() == 0) {
            selectDeckNo = "0";
        }
    }

    /**
     * Checks the already-chosen words against the deck now set in the selectDeck fields.
     * createType 0 means the kinds would be mixed, or an error occurred. createType 1 comes with
     * language1 set to a differing language code, or -1 when everything matches. Along the way it
     * sets mIsNewDeck when any chosen word has a different download number. An empty selection
     * returns 1 and -1 with mIsNewDeck false.
     */
    private HashMap<String, Object> checkLangNewDeck() {
        mIsNewDeck = false;
        HashMap<String, Object> result = new HashMap<>();
        try {
            // The loop runs over selectWordNoArr's size but reads selectAllArr at the same index,
            // which relies on the two lists staying parallel.
            for (int i = 0; i < selectWordNoArr.size(); i++) {
                if (selectAllArr.get(i).getCreateType() != selectDeckCreateType) {
                    // Create types 1 and 4 are treated as one group. A chosen word of another type
                    // clashes when it is not a database type. When the new deck is outside that
                    // group, a chosen word of a database type clashes.
                    if (selectDeckCreateType == 1 || selectDeckCreateType == 4) {
                        if (!UtilsFunction.getCreateTypeIncludeDB(selectAllArr.get(i).getCreateType())) {
                            result.put("createType", 0);
                            return result;
                        }
                    } else {
                        if (UtilsFunction.getCreateTypeIncludeDB(selectAllArr.get(i).getCreateType())) {
                            result.put("createType", 0);
                            return result;
                        }
                    }
                }

                // Language is checked only when the new deck is a database type. The first word
                // with a different language1 ends the scan.
                if (UtilsFunction.getCreateTypeIncludeDB(selectDeckCreateType)) {
                    if (selectAllArr.get(i).getLanguage1() != selectDeckLanguage1) {
                        result.put("createType", 1);
                        result.put("language1", selectAllArr.get(i).getLanguage1());
                        return result;
                    }
                }


                // Set once per scan. The first word whose download number differs from the new
                // deck's marks the selection as a new deck.
                if (!mIsNewDeck) {
                    if (selectAllArr.get(i).getDownloadNo() != selectDeckDownloadNo) {
                        mIsNewDeck = true;
                    }
                }
            }
            result.put("createType", 1);
            result.put("language1", -1);
        } catch (Exception e) {
            // Any exception, for example the two lists getting out of step, counts as a type clash
            // so the new deck is refused.
            result.put("createType", 0);
        }

        return result;
    }

    /**
     * Shows the grid or list button as pressed according to wordViewMode.
     */
    private void setListTypeUi() {
        if (wordViewMode == 0) {
            getBinding().ivGrid.setBackgroundResource(R.drawable.btn_grid_p);
            getBinding().ivList.setBackgroundResource(R.drawable.btn_list_n);
        } else {
            getBinding().ivGrid.setBackgroundResource(R.drawable.btn_grid_n);
            getBinding().ivList.setBackgroundResource(R.drawable.btn_list_p);
        }
    }

    /**
     * Shows the loaded words in both adapters and refreshes the selected-count and target labels.
     * The two booleans each show an optional notice snackbar. The first call creates the grid and
     * list adapters around the same list, and later calls swap the list into them and scroll both
     * back to the top.
     */
    private void setWordUi(ArrayList<Deck.Word> words, boolean isOverWord, boolean isSelectChange) {
        if (isSelectChange) {
            String msg = "이미 선택한 단어의 수보다 작은 단어의 수로 변경했기 때문에 그 이상의 선택된 단어는 자동으로 삭제됩니다.";
            UtilsFunction.showSnackbar(ActivityHardCreate.this, null, 0, msg, true, 15000);
        }

        if (isOverWord) {
            String msg = "단어장의 총 단어 수가 선택해야 할 단어보다 적을 경우 모든 단어가 자동 선택됩니다.";
            UtilsFunction.showSnackbar(ActivityHardCreate.this, null, 0, msg, true, 15000);
        }

        getBinding().tvStep5Info4.setText(UtilsFunction.getNumberFormat(selectWordNoArr.size()) + "개 선택");
        getBinding().tvStep5Info2.setText("이 달에 암기할 단어 " + UtilsFunction.getNumberFormat(wordMonthCount) + "개를 선택하세요.");

        // Both adapters wrap the same ArrayList, so a Word's select flag set through either one
        // shows in both. mIsSetAdapterWord becomes true only if both were created.
        if (!mIsSetAdapterWord) {
            try {
                adapterWordGrid = new AdapterWordGrid(ActivityHardCreate.this, words);
                getBinding().rvWordGrid.setAdapter(adapterWordGrid);

                adapterWordList = new AdapterWordList(ActivityHardCreate.this, words, Glide.with(ActivityHardCreate.this));
                getBinding().rvWordList.setAdapter(adapterWordList);
                mIsSetAdapterWord = true;
            } catch (Exception e) {
            }
        } else {
            if (adapterWordGrid != null) {
                adapterWordGrid.updateItems(words);
                getBinding().rvWordGrid.scrollToPosition(0);
            }
            if (adapterWordList != null) {
                adapterWordList.updateItems(words);
                getBinding().rvWordList.scrollToPosition(0);
            }
        }

        // The list is made visible even if the grid was last in use, to match the list mode that
        // backStep5 sets.
        getBinding().llStep5List.setVisibility(View.VISIBLE);
        getBinding().rvWordList.setVisibility(View.VISIBLE);
    }

    /**
     * Creates the two-stream sound pool only once and loads the click sound, whose id is kept in
     * sound_Click. From API 21 it uses SoundPool.Builder with media audio attributes, and on older
     * versions the legacy constructor on the music stream.
     */
    private void initializeSoundPool() {
        if (sound_OX == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes audioAttrib = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build();

                SoundPool.Builder builder = new SoundPool.Builder();
                builder.setAudioAttributes(audioAttrib).setMaxStreams(2);
                sound_OX = builder.build();
                sound_Click = sound_OX.load(this, R.raw.click, 1);
            } else {
                sound_OX = new SoundPool(2, AudioManager.STREAM_MUSIC, 1);
                sound_Click = sound_OX.load(this, R.raw.click, 1);
            }
        }
    }

    /**
     * Frees the sound pool and sets the field to null, so the adapters' null checks skip the click
     * sound after onDestroy.
     */
    private void releaseSoundPool() {
        if (sound_OX != null) {
            sound_OX.release();
            sound_OX = null;
        }
    }

    /**
     * Serves the eight language pages. Each fragment is built and given its data in setFragments
     * before the adapter is attached, and getItem only returns those instances.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The page count follows LANGUAGE, so the titles and fragments stay in step with each
         * other.
         */
        private final int MAX_PAGE = LANGUAGE.length;
        private Fragment curFragment = new Fragment();
        private FragmentShareHomeContent fragEnglish,fragChina, fragSpain, fragFrance, fragGermany, fragRussia, fragJapan, fragVietnam;

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return MAX_PAGE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return LANGUAGE[position];
        }

        /**
         * Makes one FragmentShareHomeContent per language and passes it its array, its language
         * code, the screen width and a fixed 1. The Japanese and Spanish fragments get codes 3 and
         * 2, which match the server list numbers they were given.
         */
        public void setFragments(Context context, JSONArray jArrayEnglish, JSONArray jArrayChina, JSONArray jArrayJapan, JSONArray jArraySpain, JSONArray jArrayFrance, JSONArray jArrayGermany, JSONArray jArrayRussia, JSONArray jArrayVietnam) {
            fragEnglish = new FragmentShareHomeContent();
            fragChina = new FragmentShareHomeContent();
            fragJapan = new FragmentShareHomeContent();
            fragSpain = new FragmentShareHomeContent();
            fragFrance = new FragmentShareHomeContent();
            fragGermany = new FragmentShareHomeContent();
            fragRussia = new FragmentShareHomeContent();
            fragVietnam = new FragmentShareHomeContent();


            fragEnglish.setData(context, jArrayEnglish, 0, deviceWidth, 1);
            fragChina.setData(context, jArrayChina, 1, deviceWidth, 1);
            fragJapan.setData(context, jArrayJapan, 3, deviceWidth, 1);
            fragSpain.setData(context, jArraySpain, 2, deviceWidth, 1);
            fragFrance.setData(context, jArrayFrance, 4, deviceWidth, 1);
            fragGermany.setData(context, jArrayGermany, 5, deviceWidth, 1);
            fragRussia.setData(context, jArrayRussia, 6, deviceWidth, 1);
            fragVietnam.setData(context, jArrayVietnam, 7, deviceWidth, 1);
        }

        /**
         * FragmentStatePagerAdapter calls this whenever a page needs a fragment. It returns the
         * same prebuilt instance each time, so a page rebuilt later still has its data.
         */
        @Override
        public Fragment getItem(int position) {
            // Positions outside 0 to 7 return null. Any position past 6 inside that range gets the
            // last language's fragment.
            if (position >= MAX_PAGE || position < 0) return null;

            switch (position) {
                case 0:
                    curFragment = fragEnglish;
                    break;
                case 1:
                    curFragment = fragChina;
                    break;
                case 2:
                    curFragment = fragJapan;
                    break;
                case 3:
                    curFragment = fragSpain;
                    break;
                case 4:
                    curFragment = fragFrance;
                    break;
                case 5:
                    curFragment = fragGermany;
                    break;
                case 6:
                    curFragment = fragRussia;
                    break;
                default: // 베트남어
                    curFragment = fragVietnam;
                    break;
            }

            return curFragment;
        }
    }

    /**
     * Shows the current deck's words as compact tiles. Chosen words are filled, and a marker
     * appears when getIsRight is non-zero. A tap toggles one word and a long press starts drag
     * selection. Selection state is kept on each Word and in the activity's lists, not in the
     * adapter.
     */
    public class AdapterWordGrid extends RecyclerView.Adapter<AdapterWordGrid.ViewHolder> {
        private Context mContext;
        private ArrayList<Deck.Word> items;

        public AdapterWordGrid(Context context, ArrayList<Deck.Word> items) {
            this.items = items;
            this.mContext = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(this.mContext).inflate(R.layout.grid_hard_word, parent, false);
            return new ViewHolder(v);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            holder.tvName.setText(items.get(position).getWordName());
            if (items.get(position).getSelect()) {
                holder.tvName.setTextColor(ContextCompat.getColor(holder.tvName.getContext(), R.color.white));
                holder.tvName.setBackgroundResource(R.drawable.round_main);
            } else {
                holder.tvName.setTextColor(ContextCompat.getColor(holder.tvName.getContext(), R.color.text_sub));
                holder.tvName.setBackgroundResource(R.drawable.round_sub_line);
            }

            if (items.get(position).getIsRight() == 0) {
                holder.tvRight.setVisibility(View.GONE);
            } else {
                holder.tvRight.setVisibility(View.VISIBLE);
            }

            // The click handler reads the position from the view tag set at bind time, so a
            // recycled view uses the position of its current binding.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click sound plays only while the sound pool exists, at full volume, with
                    // no loop and at normal rate.
                    if (sound_OX != null) {
                        sound_OX.play(sound_Click, 1, 1, 0, 0, 1);
                    }
                    toggleSelection((int) v.getTag());
                }
            });

            holder.itemView.setTag(position);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Starts a drag from the pressed tile. Returning true stops the long press
                    // from also being handled as a click.
                    mDragSelectTouchListener.startDragSelection((int) v.getTag());
                    return true;
                }
            });
        }

        /**
         * Replaces the list and redraws every tile. The caller then scrolls back to the top.
         */
        public void updateItems(ArrayList<Deck.Word> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public Deck.Word getItem(int position) {
            return items.get(position);
        }

        /**
         * wordSelect returns 1 for added, 0 for removed, and -1 when nothing changed, either
         * because the target is reached or because no item was found. mSelected is updated to
         * match, and every tile is redrawn.
         */
        public void toggleSelection(int position) {
            int selectFlag = wordSelect(position);
            if (selectFlag == 1) {
                mSelected.add(position);
            } else if (selectFlag == 0) {
                mSelected.remove(position);
            }
            notifyDataSetChanged();
        }

        /**
         * Flips each word from start to end, both included, through wordSelect, so drags also
         * respect the target. For example, start 2 and end 5 touch four words and redraw four
         * tiles.
         */
        public void selectRange(int start, int end, boolean isSelected) {
            for (int i = start; i <= end; i++) {
                int selectFlag = wordSelect(i);
                if (selectFlag == 1) {
                    mSelected.add(i);
                } else if (selectFlag == 0) {
                    mSelected.remove(i);
                }
            }
            notifyItemRangeChanged(start, end - start + 1);
        }

        public HashSet<Integer> getSelection() {
            return mSelected;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tvName, tvRight;

            public ViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvRight = (TextView) itemView.findViewById(R.id.tv_right);

                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                // Tile height is 70 percent of one fifth of the width left after 40 dp of padding.
                // For example, 1080 px wide with getPixels giving 120 px leaves 960, and 960 / 5 =
                // 192 (integer division), so the tile is 134 px tall.
                layoutParams.height = (int) (((deviceWidth - UtilsFunction.getPixels(mContext, 40)) / 5) * 0.7);
                itemView.requestLayout();
            }
        }
    }

    /**
     * Holder for the preview grid's cells, stored as the view tag so a recycled cell can skip
     * findViewById.
     */
    private class ViewHolder {
        private TextView tvName;
    }

    /**
     * Read-only preview of the chosen words for the step-7 grid. Every cell is drawn in the filled
     * style because every word in it is chosen. It has no click handling.
     */
    private class AdapterWordGrid2 extends ArrayAdapter<Deck.Word> {
        private Context context;
        private ArrayList<Deck.Word> items;
        private LayoutInflater inflator;
        private ActivityHardCreate.ViewHolder viewHolder;

        public AdapterWordGrid2(Context context, ArrayList<Deck.Word> items) {
            super(context, R.layout.grid_hard_word, items);
            this.context = context;
            this.items = items;
            this.inflator = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void updateItems(ArrayList<Deck.Word> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<Deck.Word> getItemAll() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Deck.Word getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view that has no holder tag is inflated again, so only views built here
            // are reused.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflator.inflate(R.layout.grid_hard_word, null);
                viewHolder = new ActivityHardCreate.ViewHolder();
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                // From API 16 the cell height is 70 percent of the grid's column width, because
                // getColumnWidth needs API 16. Older versions use a fixed 180 dp.
                if (Build.VERSION.SDK_INT >= 16) {
                    int height = (int) (getBinding().gvWord2.getColumnWidth() * 0.7);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
                } else {
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(context, 180)));
                }
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ActivityHardCreate.ViewHolder) convertView.getTag();
            }

            if (viewHolder != null) {
                viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.white));
                viewHolder.tvName.setBackgroundResource(R.drawable.round_main);
                viewHolder.tvName.setText(items.get(position).getWordName());
            }
            return convertView;
        }
    }

    /**
     * Shows full word rows: name, optional pronunciation, meaning, optional image, example and its
     * translation. A chosen row gets a tinted background. Taps toggle a word and long presses
     * start drag selection, as in the grid. The width fields are shared by all rows and are
     * rewritten by each new holder and each bind.
     */
    public class AdapterWordList extends RecyclerView.Adapter<AdapterWordList.ViewHolder> {
        private Context context;
        private ArrayList<Deck.Word> items;
        private RelativeLayout.LayoutParams lpCheckSize;
        private ViewGroup.MarginLayoutParams lpMargin;
        private RelativeLayout.LayoutParams lpWordPronunciation;
        private int textWidth = 0, totalWidth = 0, btnCheckWidth = 0, bookmarkWidth = 0, wordNameMarginWidth = 0, imageWidth = 0, imageMarginWidth = 0;
        /**
         * The night-mode setting is read once, when the adapter is created.
         */
        private boolean isWordPronunciation = false, isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();
        private float wordNameTextSize, wordSolutionTextSize, wordPronunciationTextSize, wordExampleTextSize;
        private String imageUrl;

        private final RequestManager glide;

        public AdapterWordList(Context context, ArrayList<Deck.Word> items, RequestManager requestManager) {
            this.context = context;
            this.items = items;
            this.glide = requestManager;

            // The four text sizes come from UtilsFunction.getWordTextSize when the adapter is
            // created and are applied to every row as dp.
            HashMap<String, Float> wordTextSize = UtilsFunction.getWordTextSize(context);
            wordNameTextSize = wordTextSize.get("name");
            wordSolutionTextSize = wordTextSize.get("solution");
            wordPronunciationTextSize = wordTextSize.get("pronunciation");
            wordExampleTextSize = wordTextSize.get("example");
        }

        public void updateItems(ArrayList<Deck.Word> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<Deck.Word> getItemAll() {
            return items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public Deck.Word getItem(int position) {
            return items.get(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_word_hard, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Sizes are applied on every bind because a recycled row may come from any position.
            holder.tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize);
            holder.tvWordSolution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
            holder.tvWordPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
            holder.tvWordExample.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
            holder.tvWordExampleRead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);

            // A row counts as having a pronunciation only when the text is neither null nor empty.
            // This decides whether it is shown and where it is placed.
            if (items.get(position).getWordPronunciation() != null && items.get(position).getWordPronunciation().length() != 0) {
                isWordPronunciation = true;
            } else {
                isWordPronunciation = false;
            }


            // 데이터
            holder.tvWordName.setText(items.get(position).getWordName());
            if (isWordPronunciation) {
                holder.tvWordPronunciation.setText(items.get(position).getWordPronunciation());
            }
            holder.tvWordSolution.setText(items.get(position).getWordSolution());

            // 단어 사진
            if (items.get(position).getWordImageThumbnailUrl().length() != 0) {
                // The image view is shown only when the thumbnail address is non-empty. The image
                // itself is loaded further down.
                holder.ivWord.setVisibility(View.VISIBLE);
            } else {
                holder.ivWord.setVisibility(View.GONE);
            }

            // 예문
            if (items.get(position).getWordExample().length() != 0) {
                holder.tvWordExample.setText(items.get(position).getWordExample());
                holder.tvWordExample.setVisibility(View.VISIBLE);
            } else {
                holder.tvWordExample.setVisibility(View.GONE);
            }

            // 예문 해석
            if (items.get(position).getWordExampleRead().length() != 0) {
                holder.tvWordExampleRead.setText(items.get(position).getWordExampleRead());
                holder.tvWordExampleRead.setVisibility(View.VISIBLE);
            } else {
                holder.tvWordExampleRead.setVisibility(View.GONE);
            }

            // 단어 발음
            if (isWordPronunciation) {
                holder.tvWordPronunciation.setVisibility(View.VISIBLE);
            } else {
                holder.tvWordPronunciation.setVisibility(View.GONE);
            }

            // The correct-answer marker uses INVISIBLE rather than GONE so it keeps its space. The
            // pronunciation may be laid out below it.
            if (items.get(position).getIsRight() == 0) {
                holder.ivRight.setVisibility(View.INVISIBLE);
            } else {
                holder.ivRight.setVisibility(View.VISIBLE);
            }

            // Chosen rows get the tinted background and others plain white. The state comes from
            // the Word's select flag, which wordSelect sets.
            if (items.get(position).getSelect()) {
                holder.rlAll.setBackgroundColor(ContextCompat.getColor(holder.rlAll.getContext(), R.color.title_1d00b2ca));
            } else {
                holder.rlAll.setBackgroundColor(ContextCompat.getColor(holder.rlAll.getContext(), R.color.white));
            }


            // textWidth is the measured width of the name plus the pronunciation, using each
            // view's paint. It is compared below with the room the row has.
            if (isWordPronunciation) {
                textWidth = (int) holder.tvWordName.getPaint().measureText(items.get(position).getWordName()) + (int) holder.tvWordPronunciation.getPaint().measureText(items.get(position).getWordPronunciation());
                lpMargin = (ViewGroup.MarginLayoutParams) holder.tvWordName.getLayoutParams();
                wordNameMarginWidth = lpMargin.rightMargin;
            }

            if (items.get(position).getWordImageThumbnailUrl().length() != 0) {
                // With the isSiwonSchoolTab flag set, a locally stored image is used when it
                // exists and the thumbnail address is the fallback. Otherwise the address is
                // loaded directly.
                if (isSiwonSchoolTab) {
                    imageUrl = UtilsFunction.getSdcardWordImage(context, items.get(position).getWordImageThumbnailUrl());
                    if (!(new File(imageUrl)).exists()) {
                        imageUrl = items.get(position).getWordImageThumbnailUrl();
                    }
                } else {
                    imageUrl = items.get(position).getWordImageThumbnailUrl();
                }
                try {
                    glide
                            .load(imageUrl)
                            .apply(new RequestOptions()
                                    .placeholder(R.color.no_color)
                                    .error(R.drawable.img_empty_thumbnail))
                            .into(holder.ivWord);

                    // Only in night mode: PNG images are tinted black and any other image has its
                    // tint cleared. In day mode the view's filter is left as it is.
                    if (isNightModeEnabled) {
                        if (imageUrl.contains(".png")) {
                            holder.ivWord.setColorFilter(ContextCompat.getColor(holder.ivWord.getContext(), R.color.black));
                        } else holder.ivWord.clearColorFilter();
                    }
                } catch (Exception e) {

                }

                if (isWordPronunciation) {
                    // With an image, the room for the name is the screen width minus the image
                    // width, its margin, the name's right margin and the two layout margins read
                    // in ViewHolder.
                    totalWidth = deviceWidth - imageWidth - imageMarginWidth - wordNameMarginWidth - btnCheckWidth - bookmarkWidth;
                }

            } else {
                if (isWordPronunciation) {
                    totalWidth = deviceWidth - wordNameMarginWidth - btnCheckWidth - bookmarkWidth;
                }
            }


            // If the name and pronunciation don't fit, the pronunciation moves below the name.
            // Otherwise it sits to the right of the name, aligned with its bottom. For example,
            // with 780 px of room and a measured 800 px it moves below.
            if (isWordPronunciation) {
                lpWordPronunciation = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lpWordPronunciation.addRule(RelativeLayout.CENTER_VERTICAL);
                if (totalWidth <= textWidth) {
                    lpWordPronunciation.addRule(RelativeLayout.BELOW, R.id.tv_word_name);
                } else {
                    lpWordPronunciation.setMargins(0, UtilsFunction.getPixels(context, 6), 0, 0);
                    lpWordPronunciation.addRule(RelativeLayout.BELOW, R.id.iv_right);
                    lpWordPronunciation.addRule(RelativeLayout.RIGHT_OF, R.id.tv_word_name);
                    lpWordPronunciation.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_word_name);
                }
                holder.tvWordPronunciation.setLayoutParams(lpWordPronunciation);
            }

            // Same tag-based click and long-press wiring as the grid adapter, so taps and drags
            // work the same in either view.
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sound_OX != null) {
                        sound_OX.play(sound_Click, 1, 1, 0, 0, 1);
                    }
                    toggleSelection((int) v.getTag());
                }
            });

            holder.itemView.setTag(position);
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mDragSelectTouchListener.startDragSelection((int) v.getTag());
                    return true;
                }
            });
        }

        /**
         * Looks up the row views and reads the layout margins that onBindViewHolder uses to work
         * out how much room the pronunciation has.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;
            private RelativeLayout rlAll, rlWord;
            private TextView tvWordName, tvWordSolution, tvWordPronunciation, tvWordExample, tvWordExampleRead;
            private ImageView ivWord, ivRight;

            public ViewHolder(View itemView) {
                super(itemView);
                rlAll = itemView.findViewById(R.id.rl_all);
                rlWord = itemView.findViewById(R.id.rl_word);

                tvWordName = itemView.findViewById(R.id.tv_word_name);
                tvWordSolution = itemView.findViewById(R.id.tv_word_solution);
                tvWordPronunciation = itemView.findViewById(R.id.tv_word_pronunciation);
                tvWordExample = itemView.findViewById(R.id.tv_word_example);
                tvWordExampleRead = itemView.findViewById(R.id.tv_word_example_read);

                ivWord = itemView.findViewById(R.id.iv_word);
                ivRight = itemView.findViewById(R.id.iv_right);


                // The image width and margins come from the inflated layout's parameters. The
                // image's left margin is stored as bookmarkWidth, and rlWord's right margin is
                // stored both as btnCheckWidth and as imageMarginWidth.
                lpCheckSize = new RelativeLayout.LayoutParams(ivWord.getLayoutParams());
                imageWidth = lpCheckSize.width;

                lpMargin = (ViewGroup.MarginLayoutParams) ivWord.getLayoutParams();
                bookmarkWidth = lpMargin.leftMargin;

                lpMargin = (ViewGroup.MarginLayoutParams) rlWord.getLayoutParams();
                btnCheckWidth = lpMargin.rightMargin;
                imageMarginWidth = lpMargin.rightMargin;

                // Also binds the row through DataBinding, so the binding is available through
                // getBinding.
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        /**
         * Same toggle as the grid adapter, and it also rewrites the selected-count label.
         */
        public void toggleSelection(int position) {
            int selectFlag = wordSelect(position);
            if (selectFlag == 1) {
                mSelected.add(position);
            } else if (selectFlag == 0) {
                mSelected.remove(position);
            }
            getBinding().tvStep5Info4.setText(UtilsFunction.getNumberFormat(selectWordNoArr.size()) + "개 선택");
            notifyDataSetChanged();
        }

        /**
         * Same inclusive range toggle as the grid adapter, limited by the target through
         * wordSelect.
         */
        public void selectRange(int start, int end, boolean isSelected) {
            for (int i = start; i <= end; i++) {
                int selectFlag = wordSelect(i);
                if (selectFlag == 1) {
                    mSelected.add(i);
                } else if (selectFlag == 0) {
                    mSelected.remove(i);
                }
            }
            notifyItemRangeChanged(start, end - start + 1);
        }

        public HashSet<Integer> getSelection() {
            return mSelected;
        }
    }

    /**
     * Toggles one word at the given position in whichever adapter is showing, keeping the parallel
     * lists and the Word's select flag in step. Returns 1 when a word is added, 0 when it is
     * removed, and -1 when the target is already reached or no adapter is set. The selected-count
     * label is refreshed in every case.
     */
    private int wordSelect(int position) {
        Deck.Word item = null;
        if (wordViewMode == 0) {
            if (adapterWordGrid != null) {
                item = adapterWordGrid.getItem(position);
            }
        } else {
            if (adapterWordList != null) {
                item = adapterWordList.getItem(position);
            }
        }

        int returnFlag = -1;
        if (item != null) {
            if (!item.getSelect()) {
                // Adding is refused once the selection already holds wordMonthCount words. For
                // example, with a target of 30 and 30 chosen, 30 < 31, so the snackbar appears and
                // nothing changes.
                if (wordMonthCount < selectWordNoArr.size() + 1) {
                    String msg = "단어를 모두 선택하셨습니다. 오른쪽 하단 다음 버튼을 눌러주세요.";
                    UtilsFunction.showSnackbar(ActivityHardCreate.this, null, 0, msg, true, 15000);
                    return -1;
                }
                // The word is added to the lists before its flag is set. The next bind draws it as
                // chosen.
                addData(item, 0, true);
                item.setSelect(true);
                returnFlag = 1;
            } else {
                addData(item, 0, false);
                item.setSelect(false);
                returnFlag = 0;
            }
        }
        getBinding().tvStep5Info4.setText(UtilsFunction.getNumberFormat(selectWordNoArr.size()) + "개 선택");

        return returnFlag;

    }

    /**
     * Keeps selectWordNoArr and selectAllArr parallel. Adding appends to both lists. Removing
     * finds the first index of the word number and drops that index from both. When item is null,
     * the wordNo argument picks the word to remove. A number that is not in the list leaves both
     * lists unchanged.
     */
    private void addData(Deck.Word item, int wordNo, boolean isAdd) {
        if (isAdd) {
            selectWordNoArr.add(item.getWordNo());
            selectAllArr.add(item);
        } else {

            if (item != null) wordNo = item.getWordNo();
            if (selectWordNoArr.contains(wordNo)) {
                // position is an int, so ArrayList.remove drops by index, not by value. That is
                // what lets the same index be removed from both lists.
                int position = selectWordNoArr.indexOf(wordNo);
                selectWordNoArr.remove(position);
                selectAllArr.remove(position);
            }
        }
    }

    /**
     * Pauses the explanation video when the activity is no longer visible. It does not resume on
     * its own later.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (getBinding().exoPlayerView.getPlayer() != null && getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
            getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
        }
    }

    /**
     * Stops the player if it is playing, then always releases it and the sound pool. sContext is
     * cleared so that no one reaches a destroyed activity through it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getBinding().exoPlayerView.getPlayer() != null) {
            if (getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
                getBinding().exoPlayerView.getPlayer().stop();
            }
            getBinding().exoPlayerView.getPlayer().release();
        }
        releaseSoundPool();
        ActivityHardCreate.sContext = null;
    }

    /**
     * Only RESULT_OK is handled. Request 2 is the leave-wizard confirm, 3 the word-shortfall
     * confirm, 4 the recording-upload question, 5 the login prompt, and 1 steps back to deck
     * selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2: {
                    finish();
                }
                break;
                case 3: {
                    if (data != null) {
                        String clickButton = data.getStringExtra("method");
                        // The two-button dialog reports which button was pressed through the
                        // "method" extra.
                        if (clickButton.equals("YES")) {
                            // YES accepts the smaller selection by lowering the target to it.
                            // Running changeStep again at step 6 then passes the count check and
                            // opens the preview.
                            wordMonthCount = selectWordNoArr.size();
                            changeStep(0);
                        } else {
                            // Otherwise the user is told how many words are still missing. For
                            // example, a target of 30 with 12 chosen gives 18.
                            int diff = wordMonthCount - selectWordNoArr.size();
                            String msg = "총 선택해야 하는 단어는 " + String.valueOf(wordMonthCount) + "개(하루에 외울 단어 수 * 요일 수 * " + String.valueOf(monthCount) + "주)이지만 현재 선택한 단어는 " + String.valueOf(selectWordNoArr.size()) + "개입니다. " + String.valueOf(diff) + "개의 단어를 더 선택해 주세요. 왼쪽 하단의 이전 버튼으로 다른 단어장을 선택할 수 있습니다.";
                            UtilsFunction.showSnackbar(ActivityHardCreate.this, null, 0, msg, true, 35000);
                        }
                    }
                }
                break;
                case 4: {
                    if (data != null) {
                        String clickButton = data.getStringExtra("method");
                        if (clickButton.equals("YES")) {
                            // YES uploads recordings starting at page 1, which needs the deck
                            // number that UploadTask stored. A refusal saves the plan without
                            // recordings.
                            if (insertDeckNo != 0) {
                                new UploadVoiceTask().execute(1);
                            } else {
                                UtilsFunction.showToast(ActivityHardCreate.this, "죄송합니다. 단어장 정보에 문제가 있습니다. 문제가 지속된다면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
                            }
                        } else {
                            hardSave();
                        }
                    }
                }
                break;
                case 5: {
                    startActivity(new Intent(ActivityHardCreate.this, ActivityLogin.class));
                }
                break;
                // Moves step back and shows deck selection again, keeping the chosen words.
                case 1: {
                    step--;
                    backStep5();
                }
                break;
            }
        }
    }

    /**
     * The volume keys adjust the music stream and show the system volume panel. Back closes the
     * wizard directly at step 0, and at any other step it asks first (kind 60, request 2). True is
     * returned for every key code.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }
            break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            break;
            case KeyEvent.KEYCODE_BACK:
                if (step == 0) {
                    finish();
                } else {
                    Intent intent = new Intent(ActivityHardCreate.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 60);
                    startActivityForResult(intent, 2);
                }
                break;
        }
        return true;
    }

    /**
     * Loads the words of the chosen local deck from MyWordDb on a background thread. The result
     * list is [kind, words, isOverWord, isAll]: kind is 1 on success and 4 when the deck row is
     * missing. The deck's download number, language and create type are copied onto each Word so
     * that checkLangNewDeck can compare them later.
     */
    private class MyWordTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        /**
         * Sets the busy flag and shows the dialog on the main thread before the background work
         * starts. onPostExecute undoes both.
         */
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityHardCreate.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... v) {
            ArrayList<Object> result = new ArrayList<>();

            List<Bundle> wordArr;
            ArrayList<Deck.Word> wordList = new ArrayList<>();
            boolean isOverWord = false;
            boolean isAll = false;

            MyWordDb myWordDB = new MyWordDb(ActivityHardCreate.this);

            List<Bundle> deckArr;
            ArrayList<String> deckColumns = new ArrayList<>();
            deckColumns.add("download_no");
            deckColumns.add("language1");
            deckColumns.add("create_type");
            // Reads the deck's download number, language and create type, used both for the Words
            // and for the later same-deck checks.
            deckArr = myWordDB.getDataFromDB("deck", deckColumns, "deck_no=" + selectDeckNo);

            // A missing deck row closes the database and returns kind 4 with an empty word list.
            if (deckArr == null || (deckArr != null && deckArr.size() == 0)) {
                myWordDB.close();
                result.add(4);
                result.add(wordList);
                result.add(isOverWord);
                result.add(isAll);
                return result;
            }

            int downloadNo = Integer.parseInt(deckArr.get(0).getString(deckColumns.get(0)));
            int language1 = Integer.parseInt(deckArr.get(0).getString(deckColumns.get(1)));
            int createType = Integer.parseInt(deckArr.get(0).getString(deckColumns.get(2)));


            // The numbered comments give the index of each column in the query. The Word
            // constructor below reads values by these indices, so reordering this list means
            // changing that call.
            ArrayList<String> wordColumns = new ArrayList<>();
            wordColumns.add("_id"); //0
            wordColumns.add("word_no"); //1
            wordColumns.add("word_name"); //2
            wordColumns.add("word_solution"); //3
            wordColumns.add("word_pronunciation"); //4
            wordColumns.add("word_example"); //5
            wordColumns.add("word_example_read"); //6
            wordColumns.add("word_premium_content"); //7
            wordColumns.add("word_image_thumbnail_url"); //8
            wordColumns.add("word_image_basic_url"); //9
            wordColumns.add("word_sound_url"); //10
            wordColumns.add("is_sdcard_sound"); //11
            wordColumns.add("is_right"); //12
            wordColumns.add("bookmark"); //13
            wordColumns.add("show_order"); //14

            // Words are ordered by chapter, then show order, then row id, which is the order of
            // the list positions and of mSelected.
            wordArr = myWordDB.getDataFromDB("word", wordColumns, "deck_no =" + Integer.parseInt(selectDeckNo) + " ORDER BY chapter_no ASC, show_order ASC, _id ASC");
            int wordNum = wordArr.size();

            // 선택해야 할 단어 수를 넘는 기존 선택 단어는 삭제
            try {
                // If the target has dropped below the current selection, for example after going
                // back and lowering the counts, words from index wordMonthCount on are dropped.
                // For example, a target of 20 with 25 chosen drops indices 20 to 24. The loop
                // walks a copy because addData shrinks the live list.
                if (wordMonthCount < selectWordNoArr.size()) {
                    ArrayList<Integer> temp = new ArrayList<>();
                    temp.addAll(selectWordNoArr);
                    for (int k = wordMonthCount; k < temp.size(); k++) {
                        addData(null, temp.get(k), false);
                    }
                    isOverWord = true;
                }
            } catch (Exception e) {
            }

            // 남은 선택 가능 개수가 단어장의 단어 수 이상이면 모든 단어를 자동 선택
            boolean isSelect = false;
            // When the free room is at least the deck's size, every word in the deck is chosen.
            // For example, a target of 30 with 10 chosen and a 15-word deck gives 20 ≥ 15.
            if (!isOverWord && wordMonthCount - selectWordNoArr.size() >= wordNum) {
                isAll = true;
                isSelect = true;
            }

            for (int i = 0; i < wordNum; i++) {
                int wordNo = Integer.parseInt(wordArr.get(i).getString(wordColumns.get(1)));
                boolean isAdd = false;
                // In select-all mode every position goes into mSelected. Only words not chosen
                // before are added, so no word number appears twice.
                if (isAll) {
                    if (isSelect) {
                        mSelected.add(i);
                        if (!selectWordNoArr.contains(wordNo)) {
                            isAdd = true;
                        }
                    }
                } else {
                    // Otherwise a word appears chosen only if its number is already in the
                    // selection. That keeps earlier choices when the user comes back to a deck.
                    if (selectWordNoArr.contains(wordNo)) {
                        mSelected.add(i);
                        isSelect = true;
                    } else {
                        isSelect = false;
                    }
                }

                Deck.Word word = new Deck.Word(
                        Integer.parseInt(wordArr.get(i).getString(wordColumns.get(0))),
                        Integer.parseInt(selectDeckNo),
                        0,
                        wordNo,
                        wordArr.get(i).getString(wordColumns.get(2)),
                        wordArr.get(i).getString(wordColumns.get(3)),
                        wordArr.get(i).getString(wordColumns.get(4)),
                        wordArr.get(i).getString(wordColumns.get(5)),
                        wordArr.get(i).getString(wordColumns.get(6)),
                        wordArr.get(i).getString(wordColumns.get(7)),
                        wordArr.get(i).getString(wordColumns.get(8)),
                        wordArr.get(i).getString(wordColumns.get(9)),
                        "",
                        0,
                        Integer.parseInt(wordArr.get(i).getString(wordColumns.get(12))),
                        Integer.parseInt(wordArr.get(i).getString(wordColumns.get(13))),
                        0,
                        downloadNo,
                        createType,
                        Integer.parseInt(wordArr.get(i).getString(wordColumns.get(14))),
                        0,
                        language1,
                        isSelect,
                        false);
                wordList.add(word);

                // The word is added only after the Word exists, so selectAllArr holds the same
                // object the adapter shows.
                if (isAdd) {
                    addData(word, 0, true);
                }
            }
            myWordDB.close();

            // Success always reports kind 1. An empty deck is caught in onPostExecute.
            result.add(1);
            result.add(wordList);
            result.add(isOverWord);
            result.add(isAll);
            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
            mTaskIng = false;

            // The UI is touched only when a result exists and isValidActivity accepts this
            // activity. The dialog and busy flag are cleared in any case.
            if (result != null && UtilsFunction.isValidActivity(ActivityHardCreate.this)) {
                final int resultKind = (Integer) result.get(0);
                // A deck with no words leaves the panel as it was and asks for another deck.
                if (resultKind == 1) {
                    ArrayList<Deck.Word> wordList = (ArrayList<Deck.Word>) result.get(1);
                    boolean isOverWord = (boolean) result.get(2);
                    boolean isAll = (boolean) result.get(3);
                    if (wordList != null && wordList.size() > 0) {
                        setWordUi(wordList, isAll, isOverWord);
                    } else {
                        UtilsFunction.showToast(ActivityHardCreate.this, "단어가 없습니다. 다른 단어장을 선택해 주세요.", Toast.LENGTH_SHORT);
                    }
                } else if (resultKind == 4) {
                    UtilsFunction.showToast(ActivityHardCreate.this, "선택한 단어장 정보가 없습니다. 다시 시도해 주세요. 지속적으로 발생하신다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Fetches a server deck's words with the hard_all_play action. It applies the same trim and
     * select-all rules as MyWordTask and returns [code, message, words, isOverWord, isAll]. Each
     * Word gets its list index as its first argument and the chosen deck's download number, create
     * type and language, because the response does not carry them per word.
     */
    private class HardAllPlayTask extends AsyncTask<Void, Integer, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityHardCreate.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... v) {
            ArrayList<Object> result = new ArrayList<>();

            // -88 is the starting code, kept when the request throws before setting a code. It
            // gives the generic connection-error message. -99 means no network.
            int responseCode = -88;
            JSONObject jsonObj = null;
            String errMsg = "";
            int wordNum;
            ArrayList<Deck.Word> wordList = new ArrayList<>();
            boolean isOverWord = false;
            boolean isAll = false;

            boolean network_state = UtilsFunction.isNetworkAvailable(ActivityHardCreate.this);
            if (network_state) {
                ArrayList<String> paramNameArr = new ArrayList<>();
                ArrayList<Object> paramValueArr = new ArrayList<>();
                AppJson app;

                paramValueArr.add("hard_all_play");
                paramNameArr.add("action");

                paramValueArr.add(selectDeckNo);
                paramNameArr.add("deck_no");

                try {
                    app = new AppJson("http://api.example/do.php/", paramNameArr, paramValueArr, 5000, 60000);
                    jsonObj = app.getJSONObject();
                    String status = jsonObj.getString("status");
                    // The request succeeded only when status is the string "1". Any other status
                    // is mapped by network_status_0 into a code and a message.
                    if (status.equals("1")) {
                        JSONObject response = jsonObj.getJSONObject("response");

                        JSONArray wordArr = response.getJSONArray("word_list");
                        wordNum = wordArr.length();

                        // 선택해야 할 단어 수를 넘는 기존 선택 단어는 삭제
                        try {
                            // Same trim of surplus words as in MyWordTask, for when the target has
                            // dropped below the current selection.
                            if (wordMonthCount < selectWordNoArr.size()) {
                                ArrayList<Integer> temp = new ArrayList<>();
                                temp.addAll(selectWordNoArr);
                                for (int k = wordMonthCount; k < temp.size(); k++) {
                                    addData(null, temp.get(k), false);
                                }
                                isOverWord = true;
                            }
                        } catch (Exception e) {

                        }

                        // 남은 선택 가능 개수가 단어장의 단어 수 이상이면 모든 단어를 자동 선택
                        boolean isSelect = false;
                        // Same select-all rule as MyWordTask: the whole deck is chosen when the
                        // free room is at least the number of words returned.
                        if (!isOverWord && wordMonthCount - selectWordNoArr.size() >= wordNum) {
                            isAll = true;
                            isSelect = true;
                        }

                        for (int i = 0; i < wordNum; i++) {
                            int wordNo = wordArr.getJSONObject(i).getInt("word_no");
                            boolean isAdd = false;
                            if (isAll) {
                                if (isSelect) {
                                    mSelected.add(i);
                                    if (!selectWordNoArr.contains(wordNo)) {
                                        isAdd = true;
                                    }
                                }
                            } else {
                                if (selectWordNoArr.contains(wordNo)) {
                                    mSelected.add(i);
                                    isSelect = true;
                                } else {
                                    isSelect = false;
                                }
                            }

                            // Built the same way as in MyWordTask but filled from the JSON fields.
                            // The response's is_hard value goes where the database version puts
                            // is_right.
                            Deck.Word word = new Deck.Word(
                                    i,
                                    Integer.parseInt(selectDeckNo),
                                    1,
                                    wordNo,
                                    wordArr.getJSONObject(i).getString("word_name"),
                                    wordArr.getJSONObject(i).getString("word_solution"),
                                    wordArr.getJSONObject(i).getString("word_pronunciation"),
                                    wordArr.getJSONObject(i).getString("word_example"),
                                    wordArr.getJSONObject(i).getString("word_example_read"),
                                    "",
                                    wordArr.getJSONObject(i).getString("word_thumbnail_image_url"),
                                    wordArr.getJSONObject(i).getString("word_image_url"),
                                    "",
                                    0,
                                    wordArr.getJSONObject(i).getInt("is_hard"),
                                    wordArr.getJSONObject(i).getInt("bookmark"),
                                    0,
                                    selectDeckDownloadNo,
                                    selectDeckCreateType,
                                    0,
                                    0,
                                    selectDeckLanguage1,
                                    isSelect,
                                    false);
                            wordList.add(word);

                            if (isAdd) {
                                addData(word, 0, true);
                            }
                        }
                        responseCode = 1;
                    } else {
                        ArrayList<Object> temp = UtilsFunction.network_status_0(ActivityHardCreate.this, jsonObj);
                        responseCode = (int) temp.get(0);
                        errMsg = (String) temp.get(1);
                    }
                } catch (JSONException e) {
                    responseCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                } catch (Exception e) {
                    responseCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObj);
                }
            } else {
                responseCode = -99;
            }
            result.add(responseCode);
            result.add(errMsg);
            result.add(wordList);
            result.add(isOverWord);
            result.add(isAll);

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
            mTaskIng = false;

            if (result != null) {
                final int responseCode = (int) result.get(0);
                final String errMsg = (String) result.get(1);
                ArrayList<Deck.Word> wordList = (ArrayList<Deck.Word>) result.get(2);
                boolean isOverWord = (boolean) result.get(3);
                boolean isAll = (boolean) result.get(4);

                // Success shows the words. Code 3 shows the server's message, 77 opens the update
                // dialog, -88 shows the generic connection error, and -99 the offline message.
                // Other codes show nothing.
                if (responseCode == 1) {
                    setWordUi(wordList, isAll, isOverWord);
                } else if (responseCode == 3) {
                    UtilsFunction.showToast(ActivityHardCreate.this, errMsg, Toast.LENGTH_SHORT);
                } else if (responseCode == 77) {
                    Intent intent = new Intent(ActivityHardCreate.this, ActivityDialogUpdate.class);
                    startActivity(intent);
                } else if (responseCode == -88) {
                    String msg = (String) UtilsFunction.http_connect_error(ActivityHardCreate.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityHardCreate.this, msg, Toast.LENGTH_SHORT);
                } else if (responseCode == -99) {
                    UtilsFunction.showToast(ActivityHardCreate.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Reads every local deck with a deck number above 0, ordered by show order and then newest
     * number first. On the main thread it fills or refreshes the deck grid and switches the tabs
     * to the local view. If there are no decks, a snackbar explains and deckViewMode stays as it
     * was.
     */
    private class MyDeckTask extends AsyncTask<Void, Void, ArrayList<Deck.MyDeck>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityHardCreate.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Deck.MyDeck> doInBackground(Void... v) {
            ArrayList<Deck.MyDeck> deckList = new ArrayList<>();
            List<Bundle> deckArr;
            MyWordDb myWordDB = new MyWordDb(ActivityHardCreate.this);
            int deckNo;

            ArrayList<String> deckColumns = new ArrayList<>();
            deckColumns.add("deck_no");
            deckColumns.add("deck_name");
            deckColumns.add("deck_content");
            deckColumns.add("deck_image_basic_url");

            deckColumns.add("download_no");
            deckColumns.add("group_no");
            deckColumns.add("speaker_no_select");
            deckColumns.add("create_type");
            deckColumns.add("language1");
            deckColumns.add("pay_type");
            deckColumns.add("new_deck");

            // The eleven columns are parsed in list order into Deck.MyDeck's constructor. Every
            // column except the name, description and image address is parsed as an integer.
            deckArr = myWordDB.getDataFromDB("deck", deckColumns, "deck_no > 0 ORDER BY show_order ASC, deck_no DESC");

            int deckNumMyDeck = deckArr.size();
            for (int i = 0; i < deckNumMyDeck; i++) {
                deckNo = Integer.parseInt(deckArr.get(i).getString(deckColumns.get(0)));

                Deck.MyDeck deck = new Deck.MyDeck(
                        deckNo,
                        deckArr.get(i).getString(deckColumns.get(1)),
                        deckArr.get(i).getString(deckColumns.get(2)),
                        deckArr.get(i).getString(deckColumns.get(3)),
                        Integer.parseInt(deckArr.get(i).getString(deckColumns.get(4))),
                        Integer.parseInt(deckArr.get(i).getString(deckColumns.get(5))),
                        Integer.parseInt(deckArr.get(i).getString(deckColumns.get(6))),
                        Integer.parseInt(deckArr.get(i).getString(deckColumns.get(7))),
                        Integer.parseInt(deckArr.get(i).getString(deckColumns.get(8))),
                        Integer.parseInt(deckArr.get(i).getString(deckColumns.get(9))),
                        Integer.parseInt(deckArr.get(i).getString(deckColumns.get(10)))
                );
                deckList.add(deck);
            }

            myWordDB.close();

            return deckList;
        }

        @Override
        protected void onPostExecute(ArrayList<Deck.MyDeck> deckList) {
            UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
            mTaskIng = false;

            if (UtilsFunction.isValidActivity(ActivityHardCreate.this)) {
                if (deckList != null && deckList.size() > 0) {
                    // The three-column spacing decoration is added only when the adapter is first
                    // created, so repeated loads do not stack more spacing.
                    if (!mIsSetAdapterMyDeck) {
                        RecyclerView recyclerView = getBinding().rvMyDeck;
                        int itemDecoration = UtilsFunction.getPixels(ActivityHardCreate.this, 3);
                        recyclerView.addItemDecoration(new UtilsFunction.GridSpacingItemDecoration(3, itemDecoration, false));
                        try {
                            RequestManager requestManager = Glide.with(ActivityHardCreate.this);
                            adapterMyDeck = new AdapterMyDeck(ActivityHardCreate.this, deckList, requestManager);
                            getBinding().rvMyDeck.setAdapter(adapterMyDeck);
                            mIsSetAdapterMyDeck = true;
                        } catch (Exception e) {
                        }
                    } else {
                        if (adapterMyDeck != null) {
                            adapterMyDeck.updateItems(deckList);
                        }
                    }

                    // Only a non-empty result switches the tab styling and sets deckViewMode to 1.
                    // getHardWord then loads words from the local database.
                    getBinding().tvHome.setBackgroundResource(R.drawable.btn_bottom_line_on_off);
                    getBinding().tvHome.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.title));
                    getBinding().tvMyDeck.setBackgroundResource(R.drawable.btn_bottom_on_off);
                    getBinding().tvMyDeck.setTextColor(ContextCompat.getColor(ActivityHardCreate.this, R.color.white_night_mode));
                    getBinding().rvMyDeck.setVisibility(View.VISIBLE);
                    getBinding().flListHome.setVisibility(View.GONE);
                    getBinding().pager.setVisibility(View.GONE);
                    deckViewMode = 1;

                } else {
                    String msg = "일반 모드의 내 단어장에 단어장이 없습니다. 일반 모드에서 내 단어장을 만들어주세요";
                    UtilsFunction.showSnackbar(ActivityHardCreate.this, null, 0, msg, true, 15000);
                }
            }
            super.onPostExecute(deckList);
        }
    }

    /**
     * Shows local decks as tiles with a title and cover image. Tapping a tile copies its details
     * into the selectDeck fields and hands it to getHardWord.
     */
    public class AdapterMyDeck extends RecyclerView.Adapter<AdapterMyDeck.ViewHolder> {
        private Context context;
        private ArrayList<Deck.MyDeck> items;
        private String imageUrl = "";
        private final RequestManager glide;

        public AdapterMyDeck(Context context, ArrayList<Deck.MyDeck> deckList, RequestManager requestManager) {
            this.context = context;
            this.items = deckList;
            this.glide = requestManager;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;
            private RelativeLayout rlDeck, rlBookmark;
            private TextView tvTitle, tvInfoCount;
            private ImageView ivTitle;

            public ViewHolder(View v) {
                super(v);

                rlDeck = v.findViewById(R.id.rl_deck);
                rlBookmark = v.findViewById(R.id.rl_bookmark);
                tvTitle = v.findViewById(R.id.tv_title);
                tvInfoCount = (TextView) v.findViewById(R.id.tv_info_count);
                ivTitle = v.findViewById(R.id.iv_title);

                // The count label in the shared layout is always hidden in this screen.
                tvInfoCount.setVisibility(View.GONE);

                GridLayoutManager.LayoutParams lp1 = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
                // Tiles are square-ish thirds of the screen. For example, 1080 px wide gives 360
                // per column, so the tile is 334 px tall and the title area 133 px (integer
                // division, then truncation).
                lp1.height = (int) ((deviceWidth / 3) * 0.93);
                itemView.requestLayout();

                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
                lp2.height = (int) ((deviceWidth / 3) * 0.37);
                lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                tvTitle.requestLayout();


                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        public void updateItems(ArrayList<Deck.MyDeck> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<Deck.MyDeck> getItemAll() {
            return items;
        }

        public Deck.MyDeck getItem(int position) {
            return items.get(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.grid_my_deck, parent, false);
            return new ViewHolder(v);
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // 데이터
            holder.tvTitle.setText(items.get(position).getDeckName());
            imageUrl = items.get(position).getDeckImageBasicUrl();

            holder.rlDeck.setVisibility(View.VISIBLE);
            holder.rlBookmark.setVisibility(View.GONE);

            // Covers of decks the user made are loaded from the local deck image folder, with
            // ".jpg" renamed to "._jpg". Both caches are skipped so that a changed cover shows at
            // once.
            if (UtilsFunction.getCreateTypeMyCreate(items.get(position).getCreateType())) {
                try {
                    glide
                            .load(new File(UtilsFunction.getBaseDir(ActivityHardCreate.this) + "image/deck/" + imageUrl.replace(".jpg", "._jpg")))
                            .apply(new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .placeholder(R.color.no_color)
                                    .error(R.drawable.img_voca_cover_default))
                            .into(holder.ivTitle);
                } catch (Exception e) {
                }
            } else {
                // Other decks with the isSiwonSchoolTab flag use the locally stored cover when the
                // file exists, and otherwise load the address with only the source data cached on
                // disk.
                if (isSiwonSchoolTab) {
                    imageUrl = UtilsFunction.getSdcardDeckImage(context, imageUrl);
                    try {
                        if ((new File(imageUrl)).exists()) {
                            glide
                                    .load(new File(imageUrl))
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                                            .placeholder(R.color.no_color)
                                            .error(R.drawable.img_voca_cover_default))
                                    .into(holder.ivTitle);
                        } else {
                            imageUrl = items.get(position).getDeckImageBasicUrl();
                            glide
                                    .load(imageUrl)
                                    .apply(new RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                                            .placeholder(R.color.no_color)
                                            .error(R.drawable.img_voca_cover_default))
                                    .into(holder.ivTitle);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        glide
                                .load(imageUrl)
                                .apply(new RequestOptions()
                                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                                        .placeholder(R.color.no_color)
                                        .error(R.drawable.img_voca_cover_default))
                                .into(holder.ivTitle);
                    } catch (Exception e) {
                    }
                }
            }


            // 이벤트
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while a task runs, so a second deck cannot start loading on
                    // top of the first.
                    if (mTaskIng) {
                        return;
                    }
                    // Description, cover, speaker selection and group are stored before
                    // getHardWord, because UploadTask reads them when the plan becomes a new deck.
                    // The series name passed along is a fixed label for local decks.
                    int position = (int) v.getTag();
                    selectDeckDescription = items.get(position).getDeckContent();
                    selectDeckImageBasicUrl = items.get(position).getDeckImageBasicUrl();
                    selectSpeakerNoSelect = items.get(position).getSpeakerNoSelect();
                    selectDeckGroupNo = items.get(position).getGroupNo();
                    getHardWord(String.valueOf(items.get(position).getDeckNo()), items.get(position).getDownloadNo(), items.get(position).getDeckName(), "내 단어장", items.get(position).getLanguage1(), items.get(position).getCreateType());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Uploads the chosen words as a new server deck (action deck_share with hard_my_deck set to 1)
     * and stores the new deck number in insertDeckNo. For non-database decks it also stores the
     * new word numbers the server returns. It counts how many chosen words have local recordings,
     * so that onPostExecute can offer a recording upload before hardSave.
     */
    private class UploadTask extends AsyncTask<Void, Integer, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityHardCreate.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... v) {
            int responseCode = -88;
            JSONObject jsonObj = null;
            String errMsg = "";
            ArrayList<Object> temp = new ArrayList<>();
            // Becomes true only when every chosen word has a recording file.
            boolean isOverPreVoice = false; // 선택한 단어 모두에 녹음 음성이 있으면 true

            boolean network_state = UtilsFunction.isNetworkAvailable(ActivityHardCreate.this);
            if (network_state) {
                // Stops with code 7 if the two parallel selection lists have different lengths.
                if (selectWordNoArr.size() != selectAllArr.size()) {
                    responseCode = 7;
                    temp.add(responseCode);
                    temp.add(errMsg);
                    temp.add(false);
                    return temp;
                }

                ArrayList<String> paramTypeArr = new ArrayList<>();
                ArrayList<String> paramNameArr = new ArrayList<>();
                ArrayList<Object> paramValueArr = new ArrayList<>();

                int wordNum;
                ArrayList<String> chapterNoList = new ArrayList<>();
                ArrayList<String> chapterWordCountList = new ArrayList<>();
                ArrayList<String> chapterNameList = new ArrayList<>();
                ArrayList<String> wordNoList = new ArrayList<>();
                ArrayList<String> wordNameList = new ArrayList<>();
                ArrayList<String> wordSolutionList = new ArrayList<>();
                ArrayList<String> wordPronunciationList = new ArrayList<>();
                ArrayList<String> wordExampleList = new ArrayList<>();
                ArrayList<String> wordExampleReadList = new ArrayList<>();

                // Each deck field is a "key=value" string. They are joined with
                // AppConst.separator_parameter, and lists inside a field are joined with
                // AppConst.separator_content.
                String deckName = "deck_name=" + selectDeckName;
                String deckDescription = "deck_description=" + selectDeckDescription;
                String deckLanguage1 = "deck_language1=" + String.valueOf(selectDeckLanguage1);
                String imagePath = "";
                // The cover is sent from the local deck image folder under its "._jpg" name, and
                // only if that file exists.
                if (selectDeckImageBasicUrl.length() != 0) {
                    imagePath = UtilsFunction.getBaseDir(ActivityHardCreate.this) + "image/deck/" + selectDeckImageBasicUrl.replace(".jpg", "._jpg");
                }

                // Database decks are sent as search with no recording check. Type 2 is sent as
                // input and type 3 as excel, both with a recording check. Any other type is sent
                // as input without the check. selectDeckType is set to match for hardSave.
                boolean isTargetText = true;
                String targetTextType = "";
                if (UtilsFunction.getCreateTypeIncludeDB(selectDeckCreateType)) {
                    selectDeckType = "search";
                    isTargetText = false;
                    targetTextType = "deck_type=search";
                } else {
                    if (selectDeckCreateType == 2) { //직접 입력
                        selectDeckType = "input";
                        isTargetText = true;
                        targetTextType = "deck_type=input";
                    } else if (selectDeckCreateType == 3) { //엑셀
                        selectDeckType = "input";
                        isTargetText = true;
                        targetTextType = "deck_type=excel";
                    } else {
                        selectDeckType = "input";
                        isTargetText = false;
                        targetTextType = "deck_type=input";
                    }
                }

                String fileSaveName = "";
                ArrayList<String> fileNameInDirectoryList = new ArrayList<>();
                boolean isFileFolder = false;
                // The recording folder is created if it is missing. The file-name prefix has the
                // base directory removed so it can be compared with the plain names returned by
                // the directory listing.
                if (isTargetText) {
                    String dir = UtilsFunction.getBaseDir(ActivityHardCreate.this) + "recording/";
                    File dirFile = new File(dir);
                    if (!dirFile.exists()) {
                        dirFile.mkdir();
                    }
                    fileSaveName = UtilsFunction.getFileSaveName(ActivityHardCreate.this, "recording", selectDeckCreateType, selectDeckGroupNo, selectDeckDownloadNo, 0);

                    fileNameInDirectoryList = UtilsFunction.getFileNameInDrectory(UtilsFunction.getBaseDir(ActivityHardCreate.this) + "recording/");
                    if (fileNameInDirectoryList != null && fileNameInDirectoryList.size() > 0) {
                        isFileFolder = true;
                    }
                    fileSaveName = fileSaveName.replace(UtilsFunction.getBaseDir(ActivityHardCreate.this) + "recording/", "");
                }

                // All chosen words go into one chapter, named "Chapter 1", whose word count is the
                // size of the selection.
                chapterNoList.add("1"); // 챕터 구분 없음
                chapterNameList.add("Chapter 1"); // 챕터 구분 없을 경우 "Chapter 1"
                chapterWordCountList.add(String.valueOf(selectWordNoArr.size())); // 챕터 구분 없을 경우 단어 개수

                wordNum = selectWordNoArr.size();
                int voiceCount = 0;
                for (int i = 0; i < wordNum; i++) {
                    int wordNo = selectAllArr.get(i).getWordNo();

                    wordNoList.add(String.valueOf(wordNo));
                    wordNameList.add(selectAllArr.get(i).getWordName());
                    wordSolutionList.add(selectAllArr.get(i).getWordSolution());
                    wordPronunciationList.add(selectAllArr.get(i).getWordPronunciation());
                    wordExampleList.add(selectAllArr.get(i).getWordExample());
                    wordExampleReadList.add(selectAllArr.get(i).getWordExampleRead());


                    if (isTargetText) {
                        if (isFileFolder) {
                            // A word counts as recorded when either its ".mp3" or its "._mp3" file
                            // is in the folder. For example, 10 chosen words with 10 recordings
                            // make isOverPreVoice true.
                            String savePath = fileSaveName + Integer.toString(wordNo) + ".mp3";
                            String saveTempPath = fileSaveName + Integer.toString(wordNo) + "._mp3";
                            if (fileNameInDirectoryList.contains(savePath) || fileNameInDirectoryList.contains(saveTempPath)) {
                                voiceCount++;
                            }
                        }
                    }
                }

                // Without the recording check voiceCount stays 0, so the flag stays false for any
                // non-empty selection.
                if (wordNum == voiceCount) {
                    isOverPreVoice = true;
                }

                String chapterListStr = "chapter_name_list=" + TextUtils.join(AppConst.separator_content, chapterNameList);
                String chapterWordCountListStr = "chapter_word_count_list=" + TextUtils.join(AppConst.separator_content, chapterWordCountList);
                String wordNoListStr = "word_no_list=" + TextUtils.join(AppConst.separator_content, wordNoList);
                String wordNameListStr = "word_name_list=" + TextUtils.join(AppConst.separator_content, wordNameList);
                String wordSolutionListStr = "word_solution_list=" + TextUtils.join(AppConst.separator_content, wordSolutionList);
                String wordPronunciationListStr = "word_pronunciation_list=" + TextUtils.join(AppConst.separator_content, wordPronunciationList);
                String wordExampleListStr = "word_example_list=" + TextUtils.join(AppConst.separator_content, wordExampleList);
                String wordExampleReadListStr = "word_example_read_list=" + TextUtils.join(AppConst.separator_content, wordExampleReadList);

                String deckDataStr = "";
                // Search decks send only the word numbers. Other decks send the name, meaning,
                // pronunciation, example and translation lists in parallel, in selection order.
                if (targetTextType.equals("deck_type=search")) {
                    deckDataStr = deckName + AppConst.separator_parameter + deckDescription + AppConst.separator_parameter + deckLanguage1 + AppConst.separator_parameter + targetTextType + AppConst.separator_parameter + "group_no=0" + AppConst.separator_parameter + chapterListStr + AppConst.separator_parameter + chapterWordCountListStr + AppConst.separator_parameter + wordNoListStr;
                } else {
                    deckDataStr = deckName + AppConst.separator_parameter + deckDescription + AppConst.separator_parameter + deckLanguage1 + AppConst.separator_parameter + targetTextType + AppConst.separator_parameter + "group_no=0" + AppConst.separator_parameter + chapterListStr + AppConst.separator_parameter + chapterWordCountListStr
                            + AppConst.separator_parameter + wordNameListStr + AppConst.separator_parameter + wordSolutionListStr + AppConst.separator_parameter + wordPronunciationListStr + AppConst.separator_parameter + wordExampleListStr + AppConst.separator_parameter + wordExampleReadListStr;
                }

                try {
                    paramValueArr.add(deckDataStr);
                    paramNameArr.add("deck_data");
                    paramTypeArr.add("string");

                    File deckImageFile;
                    if (imagePath.length() != 0) {
                        deckImageFile = new File(imagePath);
                        if (deckImageFile.exists()) {
                            paramValueArr.add(imagePath);
                            paramNameArr.add("deck_image");
                            paramTypeArr.add("file");
                        }
                    }
                    // Marks the upload as a deck for this plan feature, next to the action name.
                    paramValueArr.add("1");
                    paramNameArr.add("hard_my_deck");
                    paramTypeArr.add("string");

                    paramValueArr.add("deck_share");
                    paramNameArr.add("action");
                    paramTypeArr.add("string");


                    AppJsonMultipart app = new AppJsonMultipart("http://api.example/do.php/", paramTypeArr, paramNameArr, paramValueArr);
                    jsonObj = app.getJSONObject();
                    if (jsonObj.getString("status").equals("1")) {
                        JSONObject response = jsonObj.getJSONObject("response");


                        // A missing deck_no gives code 4. Database decks keep the chosen word
                        // numbers. Other decks must get back a word_no_list, otherwise code 6, of
                        // the same length as the selection, otherwise code 5. Its entries map in
                        // order onto the chosen words.
                        if (!response.isNull("deck_no")) {
                            insertDeckNo = Integer.parseInt(response.getString("deck_no"));

                            if (UtilsFunction.getCreateTypeIncludeDB(selectDeckCreateType)) {
                                uploadWordNoArr = new ArrayList<>();
                                uploadWordNoArr.addAll(selectWordNoArr);
                                responseCode = 1;
                            } else {
                                if (response.isNull("word_no_list")) {
                                    responseCode = 6;
                                } else {
                                    JSONArray insertWordNoArr = response.getJSONArray("word_no_list");

                                    if (selectWordNoArr.size() != insertWordNoArr.length()) {
                                        responseCode = 5;
                                    } else {
                                        // The returned numbers are taken in the same order as the
                                        // selection, so position i of the response stands for the
                                        // i-th chosen word.
                                        ArrayList<Integer> uploadWordNo1 = new ArrayList<>();
                                        for (int i = 0; i < selectWordNoArr.size(); i++) {
                                            uploadWordNo1.add(Integer.parseInt(insertWordNoArr.getString(i)));
                                        }
                                        uploadWordNoArr = new ArrayList<>();
                                        uploadWordNoArr.addAll(uploadWordNo1);
                                        responseCode = 1;
                                    }
                                }

                            }
                        } else {
                            responseCode = 4;
                        }
                    } else {
                        // A status other than "1" is turned by network_status_0 into a code and a
                        // message.
                        ArrayList<Object> temp2 = UtilsFunction.network_status_0(ActivityHardCreate.this, jsonObj);
                        responseCode = (int) temp2.get(0);
                        errMsg = (String) temp2.get(1);
                    }
                } catch (JSONException e) {
                    responseCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                } catch (Exception e) {
                    responseCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObj);
                }
            } else {
                responseCode = -99;
            }
            temp.add(responseCode);
            temp.add(errMsg);
            temp.add(isOverPreVoice);

            return temp;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
            mTaskIng = false;

            if (result != null) {
                final int resultCode = (int) result.get(0);
                final String errMsg = (String) result.get(1);
                boolean isOverPreVoice = (boolean) result.get(2);

                // On success without full recordings the plan is saved directly. With full
                // recordings the user is asked first (kind 69, request 4), and the answer is
                // handled in onActivityResult.
                if (resultCode == 1) {
                    if (!isOverPreVoice) {
                        hardSave();
                    } else {
                        Intent intent = new Intent(ActivityHardCreate.this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 69);
                        startActivityForResult(intent, 4);
                    }
                } else if (resultCode == 3) {
                    UtilsFunction.showToast(ActivityHardCreate.this, errMsg, Toast.LENGTH_SHORT);
                } else if (resultCode == 4) {
                    String msg = "단어장 정보에 문제가 있습니다. 1:1문의에 남겨주시거나 다시 시도해 주세요.";
                    UtilsFunction.showToast(ActivityHardCreate.this, msg, Toast.LENGTH_SHORT);
                } else if (resultCode == 5) {
                    String msg = "단어 수가 맞지 않습니다. 1:1문의에 남겨주시거나 다시 시도해 주세요.";
                    UtilsFunction.showToast(ActivityHardCreate.this, msg, Toast.LENGTH_SHORT);
                } else if (resultCode == 6) {
                    String msg = "단어 정보에 문제가 있습니다. 1:1문의에 남겨주시거나 다시 시도해 주세요.";
                    UtilsFunction.showToast(ActivityHardCreate.this, msg, Toast.LENGTH_SHORT);
                } else if (resultCode == 7) {
                    String msg = "죄송합니다. 선택한 단어 개수에 문제가 있습니다. 다시 시도해 주세요. 동일한 문제가 지속적으로 발생한다면 암기고래 앱 - 설정 - 고객센터 - 1:1문의에 내용 남겨주세요.";
                    UtilsFunction.showSnackbar(ActivityHardCreate.this, null, 0, msg, true, 15000);
                } else if (resultCode == -88) {
                    String msg = (String) UtilsFunction.http_connect_error(ActivityHardCreate.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityHardCreate.this, msg, Toast.LENGTH_SHORT);
                } else if (resultCode == -99) {
                    UtilsFunction.showToast(ActivityHardCreate.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Uploads the recordings of the chosen words in pages of 200, one page per run. Each page's
     * files are copied to temp/1.mp3, temp/2.mp3 and so on, zipped, and sent with the deck number
     * and page number. onPostExecute starts the next page until uploadTotalPage is reached, then
     * calls hardSave. The progress dialog stays open between pages.
     */
    private class UploadVoiceTask extends AsyncTask<Integer, String, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityHardCreate.this);
            getBinding().tvProgress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... position) {
            int responseCode = -88;
            JSONObject jsonObj = null;
            String errMsg = "";
            ArrayList<Object> result = new ArrayList<>();

            boolean network_state = UtilsFunction.isNetworkAvailable(ActivityHardCreate.this);
            if (network_state) {
                if (selectWordNoArr != null && selectWordNoArr.size() > 0) {
                    String fileName = UtilsFunction.getFileSaveName(ActivityHardCreate.this, "recording", selectDeckCreateType, selectDeckGroupNo, selectDeckDownloadNo, 0);
                    int nPosition = position[0];
                    // The 1-based page number gives the start index. For example, with 450 words
                    // page 1 covers 0 to 199, page 2 covers 200 to 399, and page 3 covers 400 to
                    // 449 because limit is cut to the word count.
                    int pageNum = (nPosition - 1) * 200;
                    int limit = 200;

                    if (nPosition == 1) {
                        // The page total is worked out only on page 1. For example, ceil(450 /
                        // 200) = 3, and later pages reuse it.
                        uploadTotalPage = (int) Math.ceil((double) selectWordNoArr.size() / 200.0);
                    }

                    int wordNum = selectWordNoArr.size();
                    // Shows progress such as "2/3" through onProgressUpdate.
                    publishProgress(String.valueOf(nPosition) + "/" + String.valueOf(uploadTotalPage));
                    limit += pageNum;
                    if (limit > wordNum) {
                        limit = wordNum;
                    }

                    int m = 0;
                    ArrayList<String> waitUploadWordPath = new ArrayList<>();
                    for (int i = pageNum; i < limit; i++) {
                        String path = fileName + String.valueOf(selectWordNoArr.get(i)) + ".mp3";
                        String path2 = fileName + String.valueOf(selectWordNoArr.get(i)) + "._mp3";
                        m++;

                        // Temp names restart at 1 on each page. The path goes on the zip list
                        // whether or not a source recording was found and copied.
                        String destination = UtilsFunction.getBaseDir(ActivityHardCreate.this) + "temp/" + String.valueOf(m) + ".mp3";
                        if ((new File(path)).exists()) {
                            File sourceDBFile = new File(path);
                            UtilsFunction.copyFile(sourceDBFile, destination);
                        } else if ((new File(path2)).exists()) {
                            File sourceDBFile = new File(path2);
                            UtilsFunction.copyFile(sourceDBFile, destination);
                        }

                        waitUploadWordPath.add(destination);
                    }

                    // Each page overwrites the same zip name inside the temp folder, and that
                    // folder is cleared after the request.
                    String zipName = UtilsFunction.getBaseDir(ActivityHardCreate.this) + "temp/" + "upload_sound.zip";
                    ZipUtils.zipSelectFile(waitUploadWordPath, zipName);

                    ArrayList<String> paramTypeArr = new ArrayList<>();
                    ArrayList<String> paramNameArr = new ArrayList<>();
                    ArrayList<Object> paramValueArr = new ArrayList<>();

                    try {
                        paramValueArr.add("sound_upload1");
                        paramNameArr.add("action");
                        paramTypeArr.add("string");

                        paramValueArr.add(String.valueOf(insertDeckNo));
                        paramNameArr.add("deck_no");
                        paramTypeArr.add("string");

                        paramValueArr.add(Integer.toString(200));
                        paramNameArr.add("page_size");
                        paramTypeArr.add("string");

                        paramValueArr.add(Integer.toString(nPosition));
                        paramNameArr.add("page");
                        paramTypeArr.add("string");

                        paramValueArr.add(zipName);
                        paramNameArr.add("sound_zip_file");
                        paramTypeArr.add("file");

                        AppJsonMultipart app = new AppJsonMultipart("http://api.example/do.php/", paramTypeArr, paramNameArr, paramValueArr);
                        jsonObj = app.getJSONObject();
                        String resultStatus = jsonObj.getString("status");
                        if (resultStatus.equals("1")) {
                            responseCode = 1;
                        } else {
                            ArrayList<Object> temp = UtilsFunction.network_status_0(ActivityHardCreate.this, jsonObj);
                            responseCode = (int) temp.get(0);
                            errMsg = (String) temp.get(1);
                        }
                    } catch (JSONException e) {
                        responseCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                    } catch (Exception e) {
                        responseCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObj);
                    }
                } else {
                    // Code 4 means there are no chosen words, so no recordings can be uploaded.
                    responseCode = 4;
                }
            } else {
                // Offline, the task returns right away with code -99 and page 1, skipping the temp
                // cleanup.
                result.add(-99);
                result.add(errMsg);
                result.add(1);
                return result;
            }

            // Clears the temp folder after every online attempt, successful or not, so the next
            // page starts from an empty folder.
            UtilsFunction.deleteDir(UtilsFunction.getBaseDir(ActivityHardCreate.this) + "temp/", false, false);
            result.add(responseCode);
            result.add(errMsg);
            result.add(position[0]);

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            mTaskIng = false;

            if (result != null) {
                final int responseCode = (int) result.get(0);
                final String errMsg = (String) result.get(1);
                final int nPosition = (int) result.get(2);
                // The dialog is closed on any failure. On success it stays open for the next page
                // and is closed only after the last one.
                if (responseCode != 1) {
                    UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
                }

                if (responseCode == 1) {
                    // Once the last page is done, the progress text hides and the plan is saved.
                    // Otherwise the next page starts as a new task.
                    if (uploadTotalPage <= nPosition) {
                        UtilsFunction.dismissDialog(mDialog, ActivityHardCreate.this);
                        getBinding().tvProgress.setVisibility(View.GONE);
                        hardSave();
                    } else {

                        new UploadVoiceTask().execute(nPosition + 1);
                    }
                } else if (responseCode == 3) {
                    UtilsFunction.showToast(ActivityHardCreate.this, errMsg, Toast.LENGTH_SHORT);
                } else if (responseCode == 4) {
                    UtilsFunction.showToast(ActivityHardCreate.this, getString(R.string.info_error_upload_voice), Toast.LENGTH_SHORT);
                } else if (responseCode == -88) {
                    String msg = (String) UtilsFunction.http_connect_error(ActivityHardCreate.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityHardCreate.this, msg, Toast.LENGTH_SHORT);
                } else if (responseCode == -99) {
                    UtilsFunction.showToast(ActivityHardCreate.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                } else {
                    String msg = "죄송합니다. 음성 업로드에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.";
                    UtilsFunction.showToast(ActivityHardCreate.this, msg, Toast.LENGTH_SHORT);
                }
            }
        }

        /**
         * Shows the "page/total" text published from doInBackground.
         */
        @Override
        protected void onProgressUpdate(String... value) {
            getBinding().tvProgress.setText(value[0]);
        }
    }
}
