/*
 * Shows one shared deck from the server as a header (title, description, uploader, counts, review
 * score, speakers) above a list of chapters, and lets the user study a chapter, play or quiz the
 * whole deck, save the deck locally, open reviews or share it. onActivityCreated calls deckInfo
 * once per instance, and its Retrofit callback fills the deck fields, the static chapter lists in
 * ActivityQuiz and ActivityPlay, and both adapters through setUi. Chapter actions go through
 * startChapter, which runs deviceCheck first for paid decks, then chapterInfo copies the selection
 * into AppConst and opens the list, play or quiz screen. The whole-deck and save actions run as
 * AsyncTasks that write to MyWordDb. The mTaskIng flag is shared by every request path and click
 * handler, so new actions are refused while one is marked running.
 */
package com.obnevan.amgigorae.deckShare;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterSpeaker;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentShareChapterListBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSpecialDevice;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.profile.FragmentMemberProfile;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentShareChapterList extends BaseDataBindingFragment<FragmentShareChapterListBinding> implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Public static copy of myDeckNo, written by setDeckInfo. It starts at -99, the value this
     * class compares against to tell a deck that has not been saved locally.
     */
    public static int sSelectIsMyWordDeckNo = -99;
    /**
     * Whether the description panel is expanded. The more and close buttons set it, back clears
     * it, and changeViewMode reads it; being static, it outlives this fragment instance.
     */
    public static boolean sInfoViewFlag = false;
    /**
     * Reload request: onResume calls deckInfo while it is true, and deckInfo resets it to false
     * before sending its request.
     */
    public static boolean sUpdate = false;

    /**
     * Busy flag set by deckInfo, deviceCheck and both AsyncTasks. onClick, onItemClick, the row
     * buttons, deckInfo and deviceCheck return early while it is set, and each completion path
     * clears it together with dismissing mDialog.
     */
    private boolean mTaskIng = false;
    /**
     * The adapters are built on the first setUi call; later reloads hand new lists to the same
     * adapters through updateItems instead of replacing them.
     */
    private boolean isSetAdapterChapter = false;
    private boolean isSetAdapterSpeaker = false;
    /**
     * Makes onActivityCreated load the deck only on its first call for this instance, so a view
     * recreated from the back stack keeps the loaded data instead of fetching again.
     */
    private boolean mReData = false;
    /**
     * Cached device-check result for paid decks: once true, startChapter goes straight to
     * chapterInfo for the rest of this instance's life. Free decks and logged-out users set it
     * true without asking the server.
     */
    private boolean mIsDeviceCheckOK = false;

    private CustomProgressDialog mDialog;
    private SharedPreferences.Editor editor;
    private SharedPreferences settings;

    /**
     * Kept so the progress dialog's cancel listener can cancel the deck request that is in flight.
     */
    private Call<JsonResponseData> deckInfoCall = null;

    private String upload_user_name = "";
    private String deck_name = "";
    private String deck_content = "";
    private String deck_image_thumbnail_url = "";
    private String deck_image_basic_url = "";
    private String deck_image_blur_url = "";
    private String speaker_no_all = "";
    /**
     * Server flags compared against "Y" and "N". payment "Y" with payment_flag "N" blocks
     * whole-deck play, quiz and saving; product_pay_flag "Y" sends locked chapters to the product
     * page instead of the coupon screen.
     */
    private String payment = "N";
    private String payment_flag = "N";
    private String product_pay_flag = "N";
    private String outUrl = "";
    /**
     * Product id for the product page; null or "0" shows an error toast instead of opening it.
     */
    private String pno = "0";

    private int deck_score_member_count = 0;
    /**
     * Passed to the review screen, and set to 1 locally after a successful save.
     */
    private int is_download = 0;
    private int my_review_score = 0;
    /**
     * Replaced from the fragment arguments in onCreate before any request is built.
     */
    private int deck_no = 1;
    private int chapter_no_select = 0;
    private int speaker_no_select = 0;
    private int image_support = 0;
    private int language1 = 0;
    private int language2 = 0;
    private int group_no = 0;
    /**
     * Local deck number looked up from storage by download_no; -99 means the deck is not saved,
     * which turns the bookmark icon off and allows the save action.
     */
    private int myDeckNo = 0;
    private int download_no = 0;
    private int create_type = 0;
    private int pay_type = 0;
    /**
     * Chapter position and action type remembered while the device registration dialog is open, so
     * onActivityResult can retry the same chapter.
     */
    private int selectPosition = 0;
    private int selectType = 0;

    private int deck_chapter_count = 0;
    private int deck_word_count = 0;
    private int deck_download_count = 0;
    private float deck_score = 0;

    private AdapterSpeaker adapterSpeaker;
    private AdapterChapter adapterChapter;

    /**
     * True when the deck has at least one speaker; it decides between the sound player and
     * ActivityPlayNoMp3.
     */
    private boolean isSound = false;

    public FragmentShareChapterList() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment needs arguments holding group_no and deck_no; getArguments returning null
        // would throw here.
        super.onCreate(savedInstanceState);

        // Logs an analytics event for opening this screen through UtilsFunction.firebaseEvent.
        UtilsFunction.firebaseEvent("chapter_share", "chapter_open", "chapter_share");

        Bundle args = getArguments();
        group_no = args.getInt("group_no", 0);
        deck_no = args.getInt("deck_no", 0);
        // download_no mirrors deck_no and is the key used to find this deck in local storage and
        // to save it there.
        download_no = deck_no;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here because onActivityCreated, which runs after onViewCreated, calls deckInfo,
        // which shows this dialog.
        mDialog = CustomProgressDialog.buildDialog(getContext());

        getBinding().lvChapter.setOnItemClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);

        getBinding().rlDownload.setOnClickListener(this);
        getBinding().rlContentMore.setOnClickListener(this);
        getBinding().rlContentMoreClose.setOnClickListener(this);
        getBinding().rlBack.setOnClickListener(this);

        getBinding().tvAgain.setOnClickListener(this);
        getBinding().rlShareKakao.setOnClickListener(this);

        getBinding().tvAllPlay.setOnClickListener(this);
        getBinding().tvAllQuiz.setOnClickListener(this);

        getBinding().rlReview.setOnClickListener(this);

        // Lets a long description scroll inside its own TextView.
        getBinding().tvContent.setMovementMethod(new ScrollingMovementMethod());

        // Horizontal divider drawn between speaker items.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_f7_w_16));
        getBinding().rvSpeaker.addItemDecoration(dividerItemDecoration);
        getBinding().rvSpeaker.setItemAnimator(new DefaultItemAnimator());

        // Assigned before any setUi call, because AdapterSpeaker receives this listener when it is
        // constructed.
        mSpeakerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(adapterSpeaker != null){
                    // The view tag holds the item position set by the speaker adapter; the cast
                    // assumes an Integer tag.
                    Deck.Speaker speaker = adapterSpeaker.getItem((int) view.getTag());

                    Bundle bundle = new Bundle();
                    bundle.putInt("MemberNo",speaker.getUserNo());

                    Fragment fragment = new FragmentMemberProfile();
                    fragment.setArguments(bundle);

                    // Pushes the member profile into the container of the tab that is currently
                    // selected: values 0 to 4 map to tab1 to tab5, and any other value does
                    // nothing.
                    if (ActivityMainTab.sCurrentTab == 0) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab1, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
                    } else if (ActivityMainTab.sCurrentTab == 1) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab2, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
                    } else if (ActivityMainTab.sCurrentTab == 2) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab3, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
                    } else if (ActivityMainTab.sCurrentTab == 3) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab4, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
                    } else if (ActivityMainTab.sCurrentTab == 4) {
                        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
                    }
                }
            }
        };

        // Cancelling the dialog cancels deckInfoCall; Retrofit then reports through onFailure with
        // isCanceled true, which shows the cancel message and clears the busy state.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(deckInfoCall != null && deckInfoCall.isExecuted()){
                    deckInfoCall.cancel();
                }
            }
        });

        //스크롤 위로 가기 버튼
        getBinding().lvChapter.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The top button appears once the first row has scrolled out of view, and hides
                // again at the top.
                if (firstVisibleItem > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the first call loads data; see mReData.
        if(!mReData){
            deckInfo();
            mReData = true;
        }
    }

    /**
     * Fetches deck details and its speaker and chapter lists, then fills the screen or shows the
     * empty view with a message. Called on first creation, from onResume when sUpdate is set, and
     * from the retry button.
     */
    private void deckInfo() {

        // A request already running makes this a no-op, so the retry button cannot start a second
        // fetch.
        if (mTaskIng) {
            return;
        }
        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, getLifecycleActivity());

        // Cleared before sending, so a reload requested later is seen by the next onResume.
        sUpdate = false;

        // Offline: the empty view gets the network message and nothing is sent.
        if (!UtilsFunction.isNetworkAvailable(getContext())) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            loadingSuccess(false);
            getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
            return;
        }

        // Checked against local storage before the request, so setUi can choose the bookmark icon.
        myDeckNo = UtilsFunction.getMyWordDownLoad(getContext(), null, download_no);

        HttpConnector httpConnector = new HttpConnector("https://api.wordapp.example/do.php/", 5000, 10000);
        Api.DeckInfoAPI DeckInfoAPI = httpConnector.getRetrofit().create(Api.DeckInfoAPI.class);
        // Group number, the fixed code 102 and the deck number are sent as strings alongside the
        // default parameters.
        deckInfoCall = DeckInfoAPI.getDeckInfo( Api.buildDefaultParams(),
                                                Integer.toString(group_no),
                                                Integer.toString(102),
                                                Integer.toString(deck_no));
        // Retrofit delivers these callbacks on the main thread on Android, which is why they
        // update views directly.
        deckInfoCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {

                // Only HTTP 200 bodies are parsed; any other code goes to the final else branch.
                if (response.code() == 200) {

                    JsonResponseData jsonData = response.body();
                    if (jsonData.getStatus() == 1) {
                        ArrayList<Deck.Speaker> speakerArrayList = new ArrayList();
                        ArrayList<Deck.Chapter> chapterArrayList = new ArrayList();

                        JSONObject jsonObject_status = null;
                        int resultCode = 0;
                        try {
                            jsonObject_status = new JSONObject(jsonData.toJson());

                            // Any missing key or non-numeric string throws, lands in the catch
                            // blocks below and leaves the fields parsed so far already
                            // overwritten.
                            JSONObject jsonDeckInfo = jsonObject_status.getJSONObject("deck_info");

                            // No chapter is preselected after a load; setDeckInfo and the save
                            // task copy this 0 onward.
                            chapter_no_select = 0;

                            deck_name = jsonDeckInfo.getString("deck_name");
                            deck_content = jsonDeckInfo.getString("deck_description");
                            deck_image_thumbnail_url = jsonDeckInfo.getString("deck_thumbnail_image_url");
                            deck_image_basic_url = jsonDeckInfo.getString("deck_thumbnail_image_url");
                            deck_image_blur_url = jsonDeckInfo.getString("deck_image_url");

                            // Numeric fields arrive as strings and are parsed with
                            // Integer.parseInt; a NumberFormatException falls into the generic
                            // catch.
                            image_support = Integer.parseInt(jsonDeckInfo.getString("image_support"));
                            language1 = Integer.parseInt(jsonDeckInfo.getString("deck_language1"));
                            language2 = 0;
                            // create_type comes from the server deck_type; when
                            // getCreateTypeIncludeDB rejects it, language1 is forced to 99.
                            create_type = UtilsFunction.getCreateTypeDownLoad(false, jsonDeckInfo.getString("deck_type"));
                            if(!UtilsFunction.getCreateTypeIncludeDB(create_type)){
                                language1 = 99;
                            }

                            payment = jsonDeckInfo.getString("payment");
                            payment_flag = jsonDeckInfo.getString("payment_flag");
                            product_pay_flag = jsonDeckInfo.getString("product_pay_flag");
                            outUrl = jsonDeckInfo.getString("outurl");
                            pno = jsonDeckInfo.getString("pno");

                            pay_type = UtilsFunction.getPayType(payment);

                            deck_download_count = Integer.parseInt(jsonDeckInfo.getString("deck_download_count"));
                            // The score is parsed as a double and narrowed to float for setPoint
                            // and the review screen.
                            deck_score = (float) Double.parseDouble(jsonDeckInfo.getString("deck_score"));
                            deck_score_member_count = Integer.parseInt(jsonDeckInfo.getString("deck_score_member_count"));

                            deck_chapter_count = Integer.parseInt(jsonDeckInfo.getString("deck_chapter_count"));
                            deck_word_count = Integer.parseInt(jsonDeckInfo.getString("deck_word_count"));

                            upload_user_name = jsonDeckInfo.getString("upload_user_name");

                            is_download = Integer.parseInt(jsonDeckInfo.getString("is_download"));
                            my_review_score = Integer.parseInt(jsonDeckInfo.getString("my_review_score"));

                            //Speakers
                            JSONArray jsonSpeakers = jsonDeckInfo.getJSONArray("speaker_list");

                            // Both reset before parsing so a reload does not append to the
                            // previous deck's speakers.
                            speaker_no_all = "";
                            speaker_no_select = 0;

                            // Speaker numbers are joined with commas in list order, e.g. user_no
                            // 12 then 7 gives "12,7".
                            int speakerCount = jsonSpeakers.length();
                            if (speakerCount != 0) {
                                int speakerNo = 0;
                                for (int i = 0; i < speakerCount; i++) {

                                    speakerNo = Integer.parseInt(jsonSpeakers.getJSONObject(i).getString("user_no"));
                                    Deck.Speaker speaker = new Deck.Speaker(
                                            speakerNo,
                                            jsonSpeakers.getJSONObject(i).getString("user_name"),
                                            jsonSpeakers.getJSONObject(i).getString("user_image_url"));
                                    speakerArrayList.add(speaker);

                                    if (speaker_no_all.length() == 0) {
                                        speaker_no_all = Integer.toString(speakerNo);
                                    } else {
                                        speaker_no_all = speaker_no_all + "," + Integer.toString(speakerNo);
                                    }
                                }

                                // The first speaker in the list becomes the selected speaker.
                                Deck.Speaker speaker = speakerArrayList.get(0);
                                speaker_no_select = speaker.getUserNo();
                            }

                            // An empty speaker list leaves speaker_no_select at 0, so isSound is
                            // false and play later opens ActivityPlayNoMp3.
                            if (speaker_no_select != 0) {
                                isSound = true;
                            } else {
                                isSound = false;
                            }

                            //chapters[]
                            JSONArray jsonChapters = jsonDeckInfo.getJSONArray("chapter_list");
                            int countChapter = jsonChapters.length();
                            int chapter_no = 0;
                            int chapter_word_count = 0;
                            int chapter_right_count = 0;
                            int chapter_open = 0;
                            String chapter_name = "";

                            // Fresh lists replace the old static ones on each load, so they hold
                            // only this deck's chapters, index-aligned with adapter positions; the
                            // last Deck.Chapter argument carries the same index i.
                            ActivityQuiz.sChapterNoAll = new ArrayList<Integer>();
                            ActivityQuiz.sChapterRightCount = new ArrayList<Integer>();
                            ActivityQuiz.sChapterWordCount = new ArrayList<Integer>();

                            ActivityPlay.sChapterNameAll = new ArrayList<String>();
                            ActivityPlay.sChapterOpenAll =  new ArrayList<Integer>();

                            for (int i = 0; i < countChapter; i++) {
                                chapter_no = Integer.parseInt(jsonChapters.getJSONObject(i).getString("chapter_no"));
                                chapter_name = jsonChapters.getJSONObject(i).getString("chapter_name");
                                chapter_word_count = Integer.parseInt(jsonChapters.getJSONObject(i).getString("word_count"));
                                chapter_right_count = Integer.parseInt(jsonChapters.getJSONObject(i).getString("right_count"));
                                // open is read with getInt, unlike the other fields; 0 marks a
                                // locked chapter in the adapter and in onItemClick.
                                chapter_open = jsonChapters.getJSONObject(i).getInt("open");

                                Deck.Chapter chapter = new Deck.Chapter(0,
                                        chapter_no,
                                        chapter_name,
                                        chapter_word_count,
                                        chapter_right_count,
                                        chapter_open,
                                        null,
                                        false,
                                        false,
                                        0,
                                        0,
                                        i);
                                chapterArrayList.add(chapter);

                                ActivityQuiz.sChapterNoAll.add(chapter_no);
                                ActivityQuiz.sChapterWordCount.add(chapter_word_count);
                                ActivityQuiz.sChapterRightCount.add(chapter_right_count);

                                ActivityPlay.sChapterNameAll.add(chapter_name);
                                ActivityPlay.sChapterOpenAll.add((chapter_open));
                            }

                            // The UI is updated before resultCode becomes 1, so an exception
                            // thrown inside setUi is also reported as a failure.
                            loadingSuccess(true);
                            setUi(speakerArrayList, chapterArrayList);
                            resultCode = 1;
                        } catch (JSONException jsone) {
                            resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), jsone.toString());
                        } catch (Exception e) {
                            resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject_status);
                        }

                        // Any parse or UI failure replaces the content with the empty view and the
                        // helper's connection error text.
                        if (resultCode != 1) {
                            String errorMsg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                            getBinding().tvEmpty.setText(errorMsg);
                            loadingSuccess(false);
                        }

                    } else {
                        // Status-failure codes: 3 shows the server reason in the empty view, 77
                        // opens the update dialog, and 66 asks the user to join. Every code shows
                        // the empty view.
                        HashMap<String, String> failResult = UtilsFunction.apiStatusFail(getContext(), jsonData.getAction(), jsonData.getReason());
                        // failResult carries the code as a string; Integer.valueOf throws if it is
                        // missing or not numeric.
                        int resultCode = Integer.valueOf(failResult.get("resultCode"));
                        String reasonFail = failResult.get("reasonFail");

                        if (resultCode == 3) {
                            getBinding().tvEmpty.setText(reasonFail);
                        } else if (resultCode == 77) {
                            Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
                            startActivity(intent);

                        }else if (resultCode == 66) {
                            UtilsFunction.showToast(getContext(), getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                        }
                        loadingSuccess(false);
                    }

                } else {
                    // This branch returns early, so it clears the busy flag and dialog itself.
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                    loadingSuccess(false);
                    String errorMsg = " HTTP error code : " + String.valueOf(response.code());
                    getBinding().tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + errorMsg);
                    return;
                }

                // Shared cleanup for both the status 1 and the status failure branches above.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // getString and getBinding need an attached fragment, so the UI update and the
                // cleanup run only while attached.
                if(getLifecycleActivity() != null  && isAdded()){
                    String msg = "";
                    // A cancel from the progress dialog reaches here and gets its own message
                    // instead of the network error text.
                    if(call.isCanceled()){
                        msg = getString(R.string.info_loading_cancel);
                    }else{
                        msg = UtilsFunction.retrofitFailMsg(getContext(),t.getMessage());
                    }

                    getBinding().tvEmpty.setText(msg);
                    loadingSuccess(false);

                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                }

            }
        });
    }

    /**
     * Switches between the loaded content and the empty view; true shows the chapter list, header
     * actions, review and share, false hides them all and shows the empty view.
     */
    private void loadingSuccess(boolean isSuccess){
        if(isSuccess){
            getBinding().rlEmpty.setVisibility(View.GONE);
            getBinding().rlReview.setVisibility(View.VISIBLE);

            getBinding().lvChapter.setVisibility(View.VISIBLE);

            getBinding().rlContentMore.setVisibility(View.VISIBLE);
            getBinding().rlDownload.setVisibility(View.VISIBLE);
            getBinding().tvAllPlay.setVisibility(View.VISIBLE);
            getBinding().tvAllQuiz.setVisibility(View.VISIBLE);

            getBinding().rlShareKakao.setVisibility(View.VISIBLE);
        }else{
            getBinding().rlEmpty.setVisibility(View.VISIBLE);
            getBinding().rlShareKakao.setVisibility(View.GONE);

            getBinding().rlReview.setVisibility(View.GONE);
            getBinding().lvChapter.setVisibility(View.GONE);

            getBinding().rlContentMore.setVisibility(View.GONE);
            getBinding().rlDownload.setVisibility(View.GONE);
            getBinding().tvAllPlay.setVisibility(View.GONE);
            getBinding().tvAllQuiz.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header from the parsed fields and binds speakers and chapters. It runs after every
     * successful deckInfo, so each step handles both the first load and a reload.
     */
    private void setUi(final ArrayList<Deck.Speaker> items_speaker, final ArrayList<Deck.Chapter> items_chapter) {

        getBinding().tvTitle.setText(deck_name);
        getBinding().tvContent.setText(deck_content);

        getBinding().tvUploadUser.setText(upload_user_name);
        getBinding().tvDownloadCount.setText(UtilsFunction.getNumberFormat(deck_download_count));

        getBinding().tvWordCount.setText(UtilsFunction.getNumberFormat(deck_word_count));
        getBinding().tvChapterCount.setText(UtilsFunction.getNumberFormat(deck_chapter_count));

        getBinding().rlUploadUser.setVisibility(View.VISIBLE);
        getBinding().rlDownloadCount.setVisibility(View.VISIBLE);
        getBinding().rlInfo2.setVisibility(View.VISIBLE);

        // Bookmark icon on when the deck is saved locally (myDeckNo other than -99), off
        // otherwise.
        if(myDeckNo != -99){
            getBinding().ivDownload.setBackgroundResource(R.drawable.btn_general_bookmark_40_on);
        }else{
            getBinding().ivDownload.setBackgroundResource(R.drawable.btn_general_bookmark_40_off);
        }
        setPoint();

        //speaker
        if(items_speaker != null && items_speaker.size() != 0){
            getBinding().rlSpeaker.setVisibility(View.VISIBLE);
            if (!isSetAdapterSpeaker) {
                adapterSpeaker = new AdapterSpeaker(items_speaker, mSpeakerClickListener, -99);
                getBinding().rvSpeaker.setAdapter(adapterSpeaker);
                isSetAdapterSpeaker = true;
            } else {
                if (adapterSpeaker != null) {
                    adapterSpeaker.updateItems(items_speaker, -99);
                }
            }
        }else{
            getBinding().rlSpeaker.setVisibility(View.GONE);
        }

        //Chapter
        if(items_chapter != null && items_chapter.size() != 0){
            if (!isSetAdapterChapter) {
                adapterChapter = new AdapterChapter(getLifecycleActivity(), items_chapter);
                getBinding().lvChapter.setAdapter(adapterChapter);

                // getCount is never negative, so the 61dp bottom padding, converted to pixels by
                // getPixels, is what gets applied.
                int itemByCount = adapterChapter.getCount();
                if (itemByCount >= 0) {
                    int bottom_space = UtilsFunction.getPixels(getContext(), 61);
                    getBinding().lvChapter.setPadding(0, 0, 0, bottom_space);
                } else {
                    int bottom_space = 0;
                    getBinding().lvChapter.setPadding(0, 0, 0, bottom_space);
                }

                isSetAdapterChapter = true;
            } else {
                if (adapterChapter != null) {
                    adapterChapter.updateItems(items_chapter);
                }
            }
        }else{
            // An empty chapter list only shows a toast; an adapter from an earlier load keeps its
            // old chapters.
            UtilsFunction.showToast(getContext(),"단어가 없습니다.", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Ignored while a request runs, so a tap cannot start a chapter during a fetch or
        // download.
        if (mTaskIng) {
            return;
        }

        if(parent == getBinding().lvChapter){
            try{
                Deck.Chapter chapter = adapterChapter.getItem(position);

                // Locked chapter: product decks open the product page by pno, other decks open the
                // coupon screen with deck number, name and out URL; both return without starting
                // the chapter.
                if(chapter.getOpen()==0){
                    if(product_pay_flag.equals("Y")){
                        if(pno != null && !pno.equals("0")){
                            UtilsFunction.goProductDetail(getContext(), pno);
                        }else{
                            UtilsFunction.showToast(getContext(),"상품정보가 잘못되었습니다.", Toast.LENGTH_SHORT);

                        }
                    }else{
                        Intent intent = new Intent(getContext(), ActivityDeckCoupon.class);
                        intent.putExtra("deck_no", String.valueOf(deck_no));
                        intent.putExtra("deck_name", deck_name);
                        intent.putExtra("out_url", outUrl);
                        startActivity(intent);
                    }
                    return;
                }

                int pos = position;
                // A row tap on an open chapter opens the word list (type 2), the same as the row's
                // list button.
                startChapter(pos,2);
            }catch (Exception e){
                // Exceptions such as a null adapter or a stale position are swallowed, so the tap
                // does nothing.
                return;
            }


        }
    }

    /**
     * type follows chapterInfo: 0 play, 1 quiz, 2 word list. For payment "Y" the device check runs
     * first unless it already passed in this instance; free decks skip the check and mark it as
     * passed.
     */
    private void startChapter(int pos, int type){
        if (payment.equals("Y")) {
            if (mIsDeviceCheckOK) {
                chapterInfo(pos, type);
            } else {
                deviceCheck(pos, type);
            }
        } else {
            mIsDeviceCheckOK = true;
            chapterInfo(pos, type);
        }
    }


    /**
     * Copies the deck fields and the chapter at position into the AppConst selection globals,
     * which chapterInfo and DeckAllTask rely on. Returns false when anything throws, for example a
     * null adapter or a position outside the list.
     */
    private boolean setDeckInfo(int position) {
        try{
            // Marks the selection as coming from a shared deck rather than a saved one.
            ActivityWordList.sActionType = "download";

            AppConst.select_group_no = group_no;
            AppConst.select_deck_no = deck_no;
            AppConst.select_download_no = download_no;

            Deck.Chapter selectChapter = adapterChapter.getItem(position);
            AppConst.select_chapter_no = selectChapter.getChapterNo();
            AppConst.select_chapter_name = selectChapter.getChapterName();

            AppConst.select_word_no_select = 0;
            AppConst.select_chapter_no_select = chapter_no_select;

            AppConst.select_deck_name = deck_name;
            AppConst.select_deck_content = deck_content;

            AppConst.select_deck_image_thumbnail_url = deck_image_thumbnail_url;
            AppConst.select_deck_image_basic_url = deck_image_basic_url;
            AppConst.select_deck_image_blur_url = deck_image_blur_url;

            AppConst.select_image_support = image_support;

            AppConst.select_language1 = language1;
            AppConst.select_language2 = language2;

            AppConst.select_create_type = create_type;
            AppConst.select_pay_type = pay_type;

            AppConst.select_speaker_no_all = speaker_no_all;
            AppConst.select_speaker_no_select = speaker_no_select;

            // Kept for the quiz screen, which also receives it as the chapter_position extra.
            AppConst.select_chapter_position = position;
            AppConst.select_chapter_is_sound = isSound;
            FragmentShareChapterList.sSelectIsMyWordDeckNo = myDeckNo;

        }catch (Exception e){
            // chapterInfo turns false into a toast; DeckAllTask turns it into result code 6.
            return false;
        }
        return true;
    }

    /**
     * Opens the chosen chapter after copying the selection into AppConst and recording it as the
     * most recently viewed chapter.
     */
    private void chapterInfo(int position, int type) {

        if(!setDeckInfo(position)){
            UtilsFunction.showToast(getContext(), getString(R.string.info_deck_info_error), Toast.LENGTH_SHORT);
            return;
        }
        // DECK_TYPE 2, deck and chapter numbers are committed synchronously, so they are on disk
        // before the next activity starts.
        settings = getContext().getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("DECK_TYPE", 2);
        editor.putInt("DECK_NO", deck_no);
        editor.putInt("CHAPTER_NO", AppConst.select_chapter_no);
        editor.commit();

        Intent intent = null;
        if (type == 2) {
            intent = new Intent(getContext(), ActivityWordList.class);
        } else if (type == 0) {
            settings = getContext().getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
            // Sound player only when the deck has a speaker and the CARD_DIRECT_PLAY setting is on
            // (default true); otherwise ActivityPlayNoMp3.
            if(AppConst.select_chapter_is_sound && settings.getBoolean("CARD_DIRECT_PLAY",true)){
                // Playback already running (Play_state 1) is stopped first; the cast assumes
                // PlayService.sContext holds the running service.
                if(PlayService.Play_state == 1){
                    ((PlayService) PlayService.sContext).stop();
                }

                settings = getContext().getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
                editor = settings.edit();
                // Resets the saved card index so playback starts from the first card.
                editor.putInt("PLAY_CURRENT_SELECT_CARD", 0);
                editor.commit();

                intent = new Intent(getContext(), ActivityPlay.class);
            } else {
                intent = new Intent(getContext(), ActivityPlayNoMp3.class);
            }
        } else if (type == 1) {
            intent = new Intent(getContext(), ActivityQuizSelect.class);
            intent.putExtra("chapter_position", AppConst.select_chapter_position);
        }

        // Any type other than 0, 1 or 2 leaves intent null and opens nothing.
        if(intent != null){
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads when some other code set sUpdate while this fragment was in the background.
        if(sUpdate){
            deckInfo();
        }
    }

    @Override
    public void onClick(View view) {

        // Every button, including back, is ignored while a request runs.
        if (mTaskIng) {
            return;
        }

        switch (view.getId()) {

            case R.id.rl_back :
                if (ActivityMainTab.sContext != null) {
                    // Collapses the description state so the next deck screen opens with it
                    // closed.
                    FragmentShareChapterList.sInfoViewFlag = false;
                    ((ActivityMainTab) ActivityMainTab.sContext).backStack();
                }
                break;

            case R.id.rl_content_more:
                FragmentShareChapterList.sInfoViewFlag = true;
                changeViewMode();
                break;

            case R.id.rl_content_more_close:
                FragmentShareChapterList.sInfoViewFlag = false;
                changeViewMode();
                break;

            case R.id.rl_review:
                // Hands the review screen the deck identity, the current score and member count,
                // and the user's own score.
                Intent intent_review = new Intent(getContext(), ActivityDeckReview.class);
                intent_review.putExtra("is_download",is_download);
                intent_review.putExtra("deck_no",deck_no);
                intent_review.putExtra("group_no",group_no);
                intent_review.putExtra("deck_name", deck_name);
                intent_review.putExtra("deck_score",deck_score);
                intent_review.putExtra("deck_score_member_count", deck_score_member_count);
                intent_review.putExtra("my_review_score",my_review_score);
                startActivity(intent_review);
                break;

            case R.id.rl_share_kakao:
                String user_name = "";
                // An empty login name picks a generic subject for the share text; otherwise the
                // name is used with a suffix.
                if (AppConst.loginName.length() == 0) {
                    user_name = "친구가";
                } else {
                    user_name = AppConst.loginName + "님이";
                }
                // The share link query carries the deck number, e.g. deck 15 gives
                // "type=kakao&action=deck_share&deck_no=15".
                UtilsFunction.sendKakaoTalkLink(getContext(), deck_name, user_name + " 단어장을 공유 했어요!\n", deck_image_thumbnail_url, "단어장 바로가기", "type=kakao&action=deck_share&deck_no=" + Integer.toString(deck_no), 0, 0);

                break;

            case R.id.iv_top_move:
                // Jumps the chapter list back to its first row.
                getBinding().lvChapter.setSelection(0);
                break;

            case R.id.tv_again:
                // Retry from the empty view; deckInfo ignores it while a fetch is running.
                deckInfo();
                break;

            case R.id.tv_all_play:
                // A paid deck that has not been paid for only gets a toast; the text depends on
                // product_pay_flag.
                if(payment.equals("Y") && payment_flag.equals("N")){
                    if(product_pay_flag.equals("Y")){
                        UtilsFunction.showToast(getContext(),"구매 후 전체 재생을 할 수 있습니다. 잠긴 챕터를 터치해 주세요.",0);
                    }else{
                        UtilsFunction.showToast(getContext(),"쿠폰 등록 후 전체 재생을 할 수 있습니다. 잠긴 챕터를 터치해 주세요.",0);
                    }
                    return;
                }
                if (!mTaskIng) {
                    // 0 selects whole-deck play; the case below passes 1 for the quiz.
                    new DeckAllTask().execute(0);   //0:재생하기 / 1:퀴즈하기
                }
                break;

            case R.id.tv_all_quiz:
                if(payment.equals("Y") && payment_flag.equals("N")){
                    if(product_pay_flag.equals("Y")){
                        UtilsFunction.showToast(getContext(),"구매 후 전체 퀴즈를 할 수 있습니다. 잠긴 챕터를 터치해 주세요.",0);
                    }else{
                        UtilsFunction.showToast(getContext(),"쿠폰 등록 후 전체 퀴즈를 할 수 있습니다. 잠긴 챕터를 터치해 주세요.",0);
                    }
                    return;
                }
                if (!mTaskIng) {
                    new DeckAllTask().execute(1);   //0:재생하기 / 1:퀴즈하기
                }
                break;

            case R.id.rl_download:
                // A deck already saved locally is not saved again.
                if(myDeckNo != -99){
                    UtilsFunction.showToast(getContext(),"이미 내 단어장에 있습니다.", Toast.LENGTH_SHORT);
                    return;
                }

                if(payment.equals("Y") && payment_flag.equals("N")){
                    if(product_pay_flag.equals("Y")){
                        UtilsFunction.showToast(getContext(),"구매 후 다운로드할 수 있습니다. 잠긴 챕터를 터치해 주세요.", Toast.LENGTH_SHORT);
                    }else{
                        UtilsFunction.showToast(getContext(),"쿠폰 등록 후 다운로드할 수 있습니다. 잠긴 챕터를 터치해 주세요.", Toast.LENGTH_SHORT);
                    }
                    return;
                }

                // loginNo 0 is treated as logged out: a two-button dialog (kind 31) opens with
                // request code 4, and onActivityResult opens the login screen when it returns OK.
                if(AppConst.loginNo == 0){
                    Intent intent_login = new Intent(getContext(), ActivityDialogTwoButton.class);
                    intent_login.putExtra("kind", 31);
                    startActivityForResult(intent_login, 4);
                    return;
                }

                if(!mTaskIng){
                    // Saving runs as DeckDownloadTask, which sets mTaskIng itself in onPreExecute.
                    new DeckDownloadTask().execute();
                }
                break;

            default:
                break;

        }
    }

    /**
     * Places rlInfo2, 54dp high, under the expanded panel when sInfoViewFlag is true, otherwise
     * under the collapsed "more" row.
     */
    public void changeViewMode() {

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                UtilsFunction.getPixels(getContext(), 54));

        if(FragmentShareChapterList.sInfoViewFlag){
            getBinding().rlContentMoreOpen.setVisibility(View.VISIBLE);
            params.addRule(RelativeLayout.BELOW, R.id.rl_content_more_open);
        }else{
            getBinding().rlContentMoreOpen.setVisibility(View.GONE);
            params.addRule(RelativeLayout.BELOW, R.id.rl_content_more);
        }

        getBinding().rlInfo2.setLayoutParams(params);
    }

    /**
     * Shows the average with one decimal and the member count, e.g. 4.666 from 3 members shows
     * "4.7" and " (3명)"; a score of 0 or below hides the score and shows the no-review text.
     */
    private void setPoint(){
        if(deck_score > 0){
            getBinding().tvReviewScore.setVisibility(View.VISIBLE);
            // String.format uses the default locale, so the decimal separator follows the device
            // locale.
            getBinding().tvReviewScore.setText(String.format("%.1f", deck_score));
            getBinding().tvReviewCount.setText(" (" + Integer.toString(deck_score_member_count) + "명)");
        }else{
            getBinding().tvReviewScore.setText("");
            getBinding().tvReviewScore.setVisibility(View.INVISIBLE);
            getBinding().tvReviewCount.setText(getString(R.string.info_no_review));
        }
    }

    /**
     * Asks the server whether this device is registered before a paid chapter opens. It either
     * continues to startChapter with the check marked passed, or opens the device dialog and waits
     * for onActivityResult request 2.
     */
    private void deviceCheck(final int pos, final int type) {

        if (mTaskIng) {
            return;
        }

        // Logged-out users skip the server check: the flag is set and startChapter goes straight
        // to chapterInfo.
        if(AppConst.loginNo == 0){
            mIsDeviceCheckOK = true;
            startChapter(pos,type);
            return;
        }

        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, getLifecycleActivity());
        if (!UtilsFunction.isNetworkAvailable(getContext())) {
            mTaskIng = false;

            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        HttpConnector httpConnector = new HttpConnector("https://api.wordapp.example/do.php/", 5000, 10000);
        Api.DeviceCheckAPI DeviceCheckAPI = httpConnector.getRetrofit().create(Api.DeviceCheckAPI.class);
        // The request carries only the default parameters; the server answers for the current user
        // and device.
        Call<JsonResponseData> call = DeviceCheckAPI.getDeiceCheck( Api.buildDefaultParams());
        call.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {

                if (response.code() == 200) {

                    JsonResponseData jsonData = response.body();
                    if (jsonData.getStatus() == 1) {

                        JSONObject jsonObject_status = null;
                        int resultCode = 0;
                        try {
                            jsonObject_status = new JSONObject(jsonData.toJson());
                            String regiFlag = jsonObject_status.getString("regi_flag");

                            // Cleared before branching because the passing branch returns early
                            // and skips the cleanup at the end.
                            mTaskIng = false;
                            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                            // regi_flag "2" needs a device choice; any other value counts as
                            // passed.
                            if (regiFlag.equals("2")) {

                                // The device list goes into the static
                                // ActivitySpecialContentList.deviceLists for the dialog to show; a
                                // null or empty list only shows a toast.
                                if(!jsonObject_status.isNull("device_list")){
                                    ActivitySpecialContentList.deviceLists = new ArrayList<>();
                                    JSONArray jsonArray 				= jsonObject_status.getJSONArray("device_list");

                                    int arrayLength = jsonArray.length();
                                    if(arrayLength != 0){
                                        for(int i = 0 ; i < arrayLength; i++){
                                            Special.SpecialDeviceList deviceList = new Special.SpecialDeviceList(
                                                    jsonArray.getJSONObject(i).getString("idx"),
                                                    jsonArray.getJSONObject(i).getString("device_name"));

                                            ActivitySpecialContentList.deviceLists.add(deviceList);
                                        }

                                        // Remembered so a confirmed registration can retry the
                                        // same chapter.
                                        selectPosition = pos;
                                        selectType = type;

                                        Intent intent_device_dialog = new Intent(getContext(), ActivityDialogSpecialDevice.class);
                                        // Request code 2 is handled in onActivityResult.
                                        startActivityForResult(intent_device_dialog,2);
                                    }else{
                                        UtilsFunction.showToast(getContext(), "등록기기에 문제가 있습니다. 다시 시도하거나 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                                    }

                                }else{
                                    UtilsFunction.showToast(getContext(), "등록기기 값에 문제가 있습니다. 다시 시도하거나 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                                }
                            } else {
                                mIsDeviceCheckOK = true;
                                // mIsDeviceCheckOK is now true, so this startChapter call goes
                                // directly to chapterInfo.
                                startChapter(pos, type);
                                return;
                            }
                            // Reached after the dialog opened or a toast was shown; both count as
                            // handled.
                            resultCode = 1;
                        } catch (JSONException jsone) {
                            resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), jsone.toString());
                        } catch (Exception e) {
                            resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject_status);
                        }

                        if (resultCode != 1) {
                            String msg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                            UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                        }

                    } else {
                        // Same status-failure codes as in deckInfo, shown as toasts instead of in
                        // the empty view.
                        HashMap<String, String> failResult = UtilsFunction.apiStatusFail(getContext(), jsonData.getAction(), jsonData.getReason());
                        int resultCode = Integer.valueOf(failResult.get("resultCode"));
                        String reasonFail = failResult.get("reasonFail");

                        if (resultCode == 3) {
                            UtilsFunction.showToast(getContext(), reasonFail, Toast.LENGTH_SHORT);
                        } else if (resultCode == 77) {
                            Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
                            startActivity(intent);

                        }else if (resultCode == 66) {
                            UtilsFunction.showToast(getContext(), getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                        }
                    }
                } else {
                    // Non-200 returns early, so it clears the busy flag and dialog itself.
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                    String msg = " HTTP error code : " + String.valueOf(response.code());
                    msg = getString(R.string.info_http_error_statuscode_no_200) + msg;

                    UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                    return;
                }

                // Shared cleanup for the toast and dialog paths above.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                if(getLifecycleActivity() != null  && isAdded()){
                    String msg = "";
                    if(call.isCanceled()){
                        msg = getString(R.string.info_loading_cancel);
                    }else{
                        msg = UtilsFunction.retrofitFailMsg(getContext(),t.getMessage());
                    }
                    UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                }

                // Unlike deckInfo, the busy flag and dialog are cleared even when the fragment is
                // detached.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        switch (requestCode) {
            case 2:
                // A "YES" result calls startChapter again; mIsDeviceCheckOK is still false, so the
                // server is asked once more and a regi_flag other than "2" now opens the chapter.
                // Any other method value shows a toast.
                if(resultCode == Activity.RESULT_OK && data != null){
                    String method = data.getStringExtra("method");
                    if(method != null && method.equals("YES")){
                        startChapter(selectPosition, selectType);
                    }else{
                        UtilsFunction.showToast(getContext(), "기기 등록을 취소했습니다. 기기 등록을 하지 않으면 단어장 공부가 불가합니다.", Toast.LENGTH_SHORT);
                    }
                }

                break;

            case 4:
                // Request 4 comes from the logged-out save dialog; OK opens the login screen with
                // kind 4.
                if(resultCode == Activity.RESULT_OK){
                    Intent intent_login = new Intent(getContext(), ActivityLogin.class);
                    intent_login.putExtra("kind",4);
                    startActivity(intent_login);
                }

                break;

            default:
                break;
        }
    }

    //0:재생하기 / 1:퀴즈하기
    private class DeckAllTask extends AsyncTask<Integer, Integer, Integer> {

        /**
         * Whole-deck play or quiz: the background step fetches every word of the deck and stores
         * them through insertAllDeck, then onPostExecute opens the player or quiz. reasonFail
         * carries the server reason shown for result code 3.
         */
        private String reasonFail = "";
        /**
         * 0 for play, 1 for quiz, taken from the execute argument.
         */
        private int action = 0;
        /**
         * Number of words stored for a quiz, checked against the three-word minimum in
         * onPostExecute.
         */
        private int selectTotalWordCount = 0;
        /**
         * Decided in doInBackground from isSound and CARD_DIRECT_PLAY, read in onPostExecute to
         * pick the player.
         */
        private boolean isSoundPlay = true;

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before doInBackground, so the flag is already set when the
            // click handlers next check it.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Integer... para) {

            // -99 is this task's code for no network; onPostExecute maps it to the network
            // message.
            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                return -99;
            }

            // Copies the first chapter's selection into AppConst as the base for whole-deck play;
            // without chapters the call fails and code 6 is returned.
            if(!setDeckInfo(0)){
                return 6;
            }

            action = para[0];

            // keys and values are parallel lists: index 0 pairs action with "deck_all_play", index
            // 1 pairs deck_no with the deck number.
            ArrayList keys = new ArrayList<String>();
            ArrayList values = new ArrayList<Object>();

            values.add("deck_all_play");
            keys.add("action");
            values.add(Integer.toString(deck_no));
            keys.add("deck_no");

            JSONObject jsonObject = null;
            int resultCode = 0;
            try {
                // The two numbers are passed to AppJson alongside the URL; the request runs
                // synchronously on this background thread.
                jsonObject = new AppJson("https://api.wordapp.example/do.php/", keys, values, 5000, 180000).getJSONObject();

                if (jsonObject.getString("status").equals("1")) {

                    JSONObject jsonResponse = jsonObject.getJSONObject("response");
                    JSONArray jsonWordArray = jsonResponse.getJSONArray("word_list");

                    MyWordDb myWordDb = new MyWordDb(getContext());

                    String type = "";
                    // The stored type follows the same rule as chapterInfo: "play" with sound and
                    // CARD_DIRECT_PLAY on, "play_no_mp3" otherwise, "quiz" for action 1.
                    if(action == 0){
                        settings = getContext().getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
                        if(isSound && settings.getBoolean("CARD_DIRECT_PLAY",true)){
                            isSoundPlay = true;
                            type = "play";
                        }else{
                            isSoundPlay = false;
                            type = "play_no_mp3";
                        }
                    }else{
                        type = "quiz";
                    }
                    // insertAllDeck returns a map whose result_code becomes the task result and
                    // whose list_data holds the stored words.
                    HashMap<String,Object> map = myWordDb.insertAllDeck(type,group_no, download_no, deck_no, create_type, language1, language2, speaker_no_all, speaker_no_select, jsonWordArray);
                    resultCode = (int) map.get("result_code");

                    if(action == 1){
                        ArrayList<?> itemsWord = (ArrayList<?>) map.get("list_data");
                        selectTotalWordCount = itemsWord.size();
                    }
                    myWordDb.close();

                } else {
                    // network_status_0 returns the result code at index 0 and the reason text at
                    // index 1.
                    ArrayList<Object> failResult = UtilsFunction.network_status_0(getContext(), jsonObject);
                    resultCode = (int) (failResult.get(0));
                    reasonFail = (String) failResult.get(1);
                }
            } catch (JSONException jsone) {
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), jsone.toString());
            } catch (Exception e) {
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
            }
            return resultCode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The dialog and busy flag are cleared before the attached check, so they reset even
            // when the screen has gone.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            mTaskIng = false;

            if (getLifecycleActivity() == null || !isAdded() || result == null) {
                super.onPostExecute(result);
                return;
            }

            int resultCode = result.intValue();
            String msg = null;

            if (resultCode == 1) {

                // The deck name stands in as the chapter name, so the player or quiz shows the
                // deck title.
                AppConst.select_chapter_name = deck_name;

                Intent intent = null;
                if(action == 0){
                    if(isSoundPlay){
                        if(PlayService.Play_state == 1){
                            ((PlayService) PlayService.sContext).stop();
                        }

                        settings = getContext().getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
                        editor = settings.edit();
                        editor.putInt("PLAY_CURRENT_SELECT_CARD", 0);
                        editor.commit();

                        intent = new Intent(getContext(), ActivityPlay.class);
                    }else{
                        intent = new Intent(getContext(), ActivityPlayNoMp3.class);
                    }
                }else{
                    // selectTotalWordCount is the size of the stored word list, e.g. 2 words stop
                    // here with a toast and 3 words go on; the return skips opening the quiz.
                    if(!UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type) && selectTotalWordCount <= 2){ //퀴즈가 3개이상 되어야 진행되게
                        UtilsFunction.showToast(getContext(), getString(R.string.info_quiz_min_3), Toast.LENGTH_SHORT);
                        return;
                    }

                    intent = new Intent(getContext(), ActivityQuizSelect.class);
                    intent.putExtra("chapter_position", AppConst.select_chapter_position);
                }

                // Both extras go to either screen; deck_select_type 2 marks a shared deck,
                // matching DECK_TYPE 2 in chapterInfo.
                intent.putExtra("is_init_external_data", false);
                intent.putExtra("deck_select_type", 2);
                startActivity(intent);

                return;

            } else if (resultCode == 3) {
                // Server reason taken from network_status_0.
                msg = reasonFail;
            } else if (resultCode == 4) {
                msg = "DB 생성 오류입니다. 다시 시도해 주세요.";
            } else if (resultCode == 5) {
                msg = "데이터 파싱 오류입니다. 다시 시도해 주세요.";
            } else if (resultCode == 6) {
                msg = getString(R.string.info_deck_info_error);
            } else if (resultCode == 77) {
                // Code 77 opens the update dialog instead of a toast.
                Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
                startActivity(intent);
                return;

            }else if (resultCode == -88) {
                msg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);

            }else if (resultCode == -99) {
                msg = getString(R.string.info_network_connect_fail);
            }

            // Codes without a message, such as 0, end silently.
            if (msg != null) {
                UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
            }
            super.onPostExecute(result);

        }
    }

    /**
     * Built in onViewCreated and handed to AdapterSpeaker; a tap opens that speaker's member
     * profile.
     */
    private View.OnClickListener mSpeakerClickListener;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_share_chapter_list;
    }
    /**
     * Chapter rows with lock state, quiz progress and play, quiz and list buttons. getItem and
     * getCount read the items field, so after updateItems the new list is what rows and taps use,
     * not the list first handed to ArrayAdapter.
     */
    public class AdapterChapter extends ArrayAdapter<Deck.Chapter> {
        private final Context context;
        private ArrayList<Deck.Chapter> items;
        private LayoutInflater inflator;
        /**
         * One holder field reused across getView calls; it always points at the row being bound.
         */
        private ChapterViewHolder viewHolder;
        private int quiz_score = 0;

        public AdapterChapter(Activity context, ArrayList<Deck.Chapter> items2) {
            super(context, R.layout.list_chapter, items2);
            items = items2;
            this.context = context;
            // The inflater comes from the activity passed in, so the adapter needs a non-null
            // activity.
            inflator = context.getLayoutInflater();
        }

        public void updateItems(final ArrayList<Deck.Chapter> _items) {
            // Replaces the list rather than copying it; the caller's list becomes the adapter's
            // data.
            items = _items;
            notifyDataSetChanged();
        }

        public ArrayList<Deck.Chapter> getItemAll() {
            return items;
        }

        @Override
        public Deck.Chapter getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // A new row inflates the layout once and caches its views in a holder stored as
                // the row tag; recycled rows read the holder back from the tag.
                convertView = inflator.inflate(R.layout.list_chapter, null);

                viewHolder = new ChapterViewHolder();
                viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.tvPlay = (TextView) convertView.findViewById(R.id.tv_play);
                viewHolder.tvQuiz = (TextView) convertView.findViewById(R.id.tv_quiz);
                viewHolder.tvList = (TextView) convertView.findViewById(R.id.tv_list);

                viewHolder.ivLine0 = (ImageView) convertView.findViewById(R.id.iv_line0);
                viewHolder.ivLine2 = (ImageView) convertView.findViewById(R.id.iv_line2);
                viewHolder.ivLine3 = (ImageView) convertView.findViewById(R.id.iv_line3);

                viewHolder.ivLock = (ImageView) convertView.findViewById(R.id.iv_lock);

                // The play button gets a fixed 43 by 52dp box, converted by getPixels, pinned to
                // the right and centered vertically.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        UtilsFunction.getPixels(getContext(), 43),
                        UtilsFunction.getPixels(getContext(), 52));

                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.CENTER_VERTICAL);

                viewHolder.tvPlay.setLayoutParams(params);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ChapterViewHolder) convertView.getTag();
            }

            if (viewHolder != null) {

                // Locked rows hide the three buttons and their separator lines and show the lock;
                // open rows do the reverse, so recycled rows never keep the other state.
                if(items.get(position).getOpen() == 0){
                    viewHolder.tvList.setVisibility(View.INVISIBLE);
                    viewHolder.tvQuiz.setVisibility(View.INVISIBLE);
                    viewHolder.tvPlay.setVisibility(View.INVISIBLE);

                    viewHolder.ivLine0.setVisibility(View.INVISIBLE);
                    viewHolder.ivLine2.setVisibility(View.INVISIBLE);
                    viewHolder.ivLine3.setVisibility(View.INVISIBLE);

                    viewHolder.ivLock.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.tvList.setVisibility(View.VISIBLE);
                    viewHolder.tvQuiz.setVisibility(View.VISIBLE);
                    viewHolder.tvPlay.setVisibility(View.VISIBLE);

                    viewHolder.ivLine0.setVisibility(View.VISIBLE);
                    viewHolder.ivLine2.setVisibility(View.VISIBLE);
                    viewHolder.ivLine3.setVisibility(View.VISIBLE);

                    viewHolder.ivLock.setVisibility(View.GONE);
                }

                viewHolder.tvTitle.setText(items.get(position).getChapterName());

                // Percent of words answered right, truncated to an int: 5 right of 20 gives 25 and
                // shows "25%"; 0 shows "Quiz" and 100 or more shows "Clear". A word count of 0
                // with 0 right gives NaN, which casts to 0.
                quiz_score = (int) (((double) items.get(position).getRightCount() / (double) items.get(position).getWordCount())*100);
                if (quiz_score == 0) {
                    viewHolder.tvQuiz.setText("Quiz");
                } else if (quiz_score >= 100) {
                    viewHolder.tvQuiz.setText("Clear");
                } else {
                    viewHolder.tvQuiz.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
                    viewHolder.tvQuiz.setText(String.valueOf(quiz_score) + "%");
                }

                // Each button's tag is reset to the current position and its listener rebound on
                // every bind, so recycled rows act on the row they now show.
                viewHolder.tvPlay.setTag(position);
                viewHolder.tvPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mTaskIng) {
                            return;
                        }

                        int pos = (int) v.getTag();
                        startChapter(pos,0);
                    }
                });

                viewHolder.tvQuiz.setTag(position);
                viewHolder.tvQuiz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mTaskIng) {
                            return;
                        }

                        int pos = (int) v.getTag();

                        // For create types outside getCreateTypeIncludeDB, a chapter with 2 or
                        // fewer words gets the minimum-quiz toast instead of starting; the check
                        // reads AppConst.select_create_type.
                        if(!UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type) && items.get(pos).getWordCount() <= 2){
                            UtilsFunction.showToast(getContext(), getString(R.string.info_quiz_min_3), Toast.LENGTH_SHORT);
                            return;
                        }

                        startChapter(pos,1);
                    }
                });

                viewHolder.tvList.setTag(position);
                viewHolder.tvList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (mTaskIng) {
                            return;
                        }

                        int pos = (int) v.getTag();
                        startChapter(pos,2);
                    }
                });

            }
            return convertView;
        }
    }
    /**
     * Row views cached per list item so getView skips repeated findViewById calls.
     */
    private class ChapterViewHolder {
        private TextView tvTitle;
        private TextView tvQuiz;
        private TextView tvPlay;
        private TextView tvList;

        private ImageView ivLine0;
        private ImageView ivLine2;
        private ImageView ivLine3;

        private ImageView ivLock;
    }

    /**
     * Saves the whole deck into local storage: downloads deck, chapter and word data, writes the
     * deck row, then its chapters, then its words, and on success marks the deck as saved on
     * screen and asks the my-deck tab to reload.
     */
    private class DeckDownloadTask extends AsyncTask<Void, Integer, Integer> {

        /**
         * Server reason shown for result code 3.
         */
        private String reasonFail = "";

        @Override
        protected void onPreExecute() {
            // Sets the busy flag on the main thread before the download starts.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... para) {

            // -99 reports no network to onPostExecute.
            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                return -99;
            }

            ArrayList keys = new ArrayList<String>();
            ArrayList values = new ArrayList<Object>();

            // Parallel key and value lists: action "deck_download2" and the deck number.
            values.add("deck_download2");
            keys.add("action");
            values.add(Integer.toString(deck_no));
            keys.add("deck_no");

            JSONObject jsonObject = null;
            int resultCode = 0;
            try {
                // Same AppJson call as DeckAllTask, with 6000 as the first number instead of 5000.
                jsonObject = new AppJson("https://api.wordapp.example/do.php/", keys, values, 6000, 180000).getJSONObject();

                if (jsonObject.getString("status").equals("1")) {

                    JSONObject jsonResponse = jsonObject.getJSONObject("response");
                    JSONObject jsonDeckInfo = jsonResponse.getJSONObject("deck_info");
                    JSONArray jsonChapterArray = jsonDeckInfo.getJSONArray("chapter_list");
                    JSONArray jsonWordArray = jsonResponse.getJSONArray("word_list");

                    MyWordDb myWordDb = new MyWordDb(getContext());

                    // tbReCreate_if_exist runs on each table before it is written: deck here,
                    // chapter and the word tables before their inserts.
                    myWordDb.tbReCreate_if_exist("deck");

                    // Local variable shadowing the field; the field is refreshed from storage only
                    // in onPostExecute.
                    int myDeckNo = 0;
                    // Deck row built from the fields parsed in deckInfo, not from this response's
                    // deck_info, which supplies only the chapter list.
                    HashMap<String, Object> dataHashMap = new HashMap<String, Object>();

                    dataHashMap.put("deck_name", deck_name);
                    dataHashMap.put("deck_content", deck_content);
                    dataHashMap.put("deck_image_thumbnail_url", deck_image_thumbnail_url);
                    dataHashMap.put("deck_image_basic_url", deck_image_basic_url);
                    dataHashMap.put("deck_image_blur_url", deck_image_blur_url);
                    dataHashMap.put("chapter_no_select", chapter_no_select);
                    dataHashMap.put("speaker_no_all", speaker_no_all);
                    dataHashMap.put("speaker_no_select", speaker_no_select);
                    dataHashMap.put("image_support", image_support);
                    dataHashMap.put("group_no", group_no);
                    dataHashMap.put("download_no", download_no);
                    dataHashMap.put("language1", language1);
                    dataHashMap.put("language2", language2);
                    dataHashMap.put("create_type", create_type);
                    dataHashMap.put("pay_type", pay_type);
                    dataHashMap.put("latest_study", DateParser.getCurrentTime_download_no_create());
                    dataHashMap.put("last_study_position", 0);
                    dataHashMap.put("new_deck", 1); //new deck add

                    // The returned local deck number links the chapter and word rows written next.
                    myDeckNo = myWordDb.insertMyDeck(getContext(), dataHashMap, myWordDb);

                    myWordDb.tbReCreate_if_exist("chapter");
                    // A chapter insert result other than 1 closes the database and returns that
                    // code, so no words are written.
                    resultCode = myWordDb.insertChapter(getContext(), myDeckNo, jsonChapterArray, myWordDb);
                    if(resultCode != 1){
                        myWordDb.close();
                        return resultCode;
                    }

                    myWordDb.tbReCreate_if_exist("word");
                    myWordDb.tbReCreate_if_exist("word_index");
                    myWordDb.tbReCreate_if_exist("bookmark");
                    myWordDb.tbReCreate_if_exist("bookmark_index");

                    // The word insert result becomes the task result.
                    resultCode = myWordDb.insertWord(getContext(), group_no, download_no, myDeckNo, create_type, language1, language2, jsonWordArray, myWordDb);
                    myWordDb.close();

                } else {
                    ArrayList<Object> failResult = UtilsFunction.network_status_0(getContext(), jsonObject);
                    resultCode = (int) (failResult.get(0));
                    reasonFail = (String) failResult.get(1);
                }
            } catch (JSONException jsone) {
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), jsone.toString());
            } catch (Exception e) {
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
            }
            return resultCode;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Integer result) {

            // Dialog and busy flag are cleared first, even when the fragment has gone.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            mTaskIng = false;

            if (getLifecycleActivity() == null || !isAdded() || result == null) {
                super.onPostExecute(result);
                return;
            }

            int resultCode = result.intValue();
            String msg = null;
            if (resultCode == 1) {
                // Reading myDeckNo back from storage flips the bookmark state and makes a second
                // save show the already-saved toast.
                myDeckNo = UtilsFunction.getMyWordDownLoad(getContext(), null, download_no);
                is_download = 1;

                // The count is raised locally instead of reloading the deck from the server.
                deck_download_count++;
                getBinding().tvDownloadCount.setText(UtilsFunction.getNumberFormat(deck_download_count));
                getBinding().ivDownload.setBackgroundResource(R.drawable.btn_general_bookmark_40_on);

                // Static flag that asks FragmentTabMyDeck to reload.
                FragmentTabMyDeck.sUpdate = true;

                if(ActivityMainTab.sContext != null){
                    ((ActivityMainTab) ActivityMainTab.sContext).change_new(2,1,2,2,2);
                }

                msg = "내 단어장에 추가 완료되었습니다. 내 단어장 탭을 확인해 주세요.";

            } else if (resultCode == 3) {
                // Server reason taken from network_status_0.
                msg = reasonFail;

            } else if (resultCode == 4) {
                msg = "DB 생성 오류입니다. 다시 시도해 주세요.";

            } else if (resultCode == 5) {
                msg = "데이터 파싱 오류입니다. 다시 시도해 주세요.";

            }else if (resultCode == -88) {
                // -88 shows the helper's connection error text.
                msg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);

            }else if (resultCode == -99) {
                msg = getString(R.string.info_network_connect_fail);
            }

            // Codes without a message, such as 6, end silently.
            if (msg != null) {
                UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
            }

            super.onPostExecute(result);
        }
    }
}
