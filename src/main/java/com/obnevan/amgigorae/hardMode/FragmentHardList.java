/*
 * Shows the user's hard-mode plans in a paged RecyclerView, either ongoing or ended depending on
 * the flag handed in by setData, and launches the study, quiz, word-list, plan, create, rename,
 * delete and alarm screens from each row. The first list is the JSON array given to setData;
 * HardListTask reuses it once, then fetches later pages or reloads from the server. It parses rows
 * into Deck.HardList, schedules alarms and stores them in the local hard_list table, and setUi
 * feeds the rows to AdapterHardList. The list task and the three Retrofit calls share the mTaskIng
 * flag, so one request runs at a time and row taps are ignored meanwhile. selectNo carries the
 * tapped row index from a click into the popup, the dialog results and the requests that follow.
 */
package com.obnevan.amgigorae.hardMode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentHardListBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.setting.ActivityAlarmHardSetting;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment laid out through FragmentHardListBinding; it is also its own click listener, used for
 * the scroll-to-top button.
 */
public class FragmentHardList extends BaseDataBindingFragment<FragmentHardListBinding> implements View.OnClickListener {

    /**
     * The list task last started, kept so the progress dialog's cancel can stop it.
     */
    private HardListTask aHardListTask;
    /**
     * Last request for a plan's words, kept so the progress dialog's cancel can stop it.
     */
    private Call<JsonResponseData> hardWordListCall;
    private CustomProgressDialog mDialog;
    private Call<JsonResponseData> hardChangeCall;
    private Call<JsonResponseData> hardDeleteCall;

    /**
     * Static flag read in onResume; when it is set in ongoing mode the list reloads from page 1,
     * and each completed list task clears it.
     */
    public static boolean sUpdate;

    /**
     * Rows to parse on the next list run: the array from setData or updateData for a run with
     * mReData false, otherwise replaced by the server page just fetched.
     */
    private JSONArray mJsonArray;
    /**
     * True while the server reports another page; it gates scroll-triggered paging and picks the
     * footer text.
     */
    private boolean mNextPageFlag;
    /**
     * Hard number to open after a list run; moveLocation clears it, so the jump happens once.
     */
    private String hardIdxSelect;

    /**
     * Index into the adapter's item list (not an adapter position) of the row last tapped; goPlan,
     * the popup actions and request codes 2 to 4 all read it.
     */
    private int selectNo = 0;
    /**
     * Index of the row highlighted by moveLocation; -1, which matches no row, until a match is
     * found.
     */
    private int pushHardPosition = -1;

    private AdapterHardList adapterHardList;
    private LinearLayoutManager layoutManager;

    /**
     * 1-based page number sent with the list request; scrolling raises it and reloads reset it to
     * 1.
     */
    private int mListPage = 1;

    private boolean is_sound = false;
    /**
     * Set while the list task or any of the three network calls runs; each entry point returns
     * early when it is set, and the finish paths clear it.
     */
    private boolean mTaskIng = false;
    /**
     * Becomes true once setUi has created the adapter and layout manager; later runs only swap the
     * item list.
     */
    private boolean mIsSetAdapter = false;
    private boolean mIsHardIng = false;
    /**
     * Set when the create screen returns OK, so the following setUi scrolls to the top once;
     * cleared after each completed list run.
     */
    private boolean mIsAddHard = false;

    /**
     * False until the list task first runs, and again after updateData, so that run uses the
     * array given without a request.
     */
    private boolean mReData = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hard_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 프로그래스 다이아로그 세팅
        mDialog = CustomProgressDialog.buildDialog(getContext());
        // Cancelling the dialog stops whichever list request is under way: a Retrofit call that
        // has been executed, and a list task that is still running. The Retrofit cancel ends in
        // onFailure with isCanceled true, and the task cancel ends in onCancelled.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(    hardWordListCall != null
                        && hardWordListCall.isExecuted() )
                    hardWordListCall.cancel();
                if(    aHardListTask != null
                        && aHardListTask.getStatus() == AsyncTask.Status.RUNNING )
                    aHardListTask.cancel(true);
            }
        });

        getBinding().ivTopMove.setOnClickListener(this);

        getBinding().rvHardList.setHasFixedSize(true);
        getBinding().rvHardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Position 0 is the empty header row, so the top button appears as soon as the
                // header scrolls out of sight and hides again when it returns.
                if (layoutManager.findFirstVisibleItemPosition() > 0)
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                else
                    getBinding().ivTopMove.setVisibility(View.GONE);

                if (!mNextPageFlag)
                    return;

                // Loads the next page when the list cannot scroll further down and no request is
                // running. mListPage is raised here, and the task lowers it again if it is
                // cancelled, offline or failed.
                if (    !getBinding().rvHardList.canScrollVertically(1)
                        && !mTaskIng ) {
                    mListPage++;

                    aHardListTask = new HardListTask();
                    aHardListTask.execute();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts a list run only when no adapter exists yet and setData has supplied an array;
        // with mReData still false, that run parses the given array without a request.
        if (adapterHardList == null) {
            if (mJsonArray != null) {
                aHardListTask = new HardListTask();
                aHardListTask.execute();
            }
        }
    }

    /**
     * Must be called before onActivityCreated for the first list to appear; mIsHardIng chooses
     * ongoing or ended mode for every later request and row binding.
     */
    public void setData(JSONArray mJsonArray, boolean mIsHardIng, String hardIdxSelect, boolean mNextPageFlag) {
        this.mJsonArray = mJsonArray;
        this.mIsHardIng = mIsHardIng;
        this.hardIdxSelect = hardIdxSelect;
        this.mNextPageFlag = mNextPageFlag;
    }

    /**
     * Shows a list the activity reloaded, from page 1, as the first list was shown. Skipped while
     * a request runs or before the first list.
     */
    public void updateData(JSONArray mJsonArray, boolean mNextPageFlag) {
        if( mTaskIng || !mReData )
            return;
        this.mJsonArray = mJsonArray;
        this.mNextPageFlag = mNextPageFlag;
        mReData = false;
        // Paging restarts, so the next scroll-triggered load asks for page 2.
        mListPage = 1;
        aHardListTask = new HardListTask();
        aHardListTask.execute();
    }

    private void setUi( ArrayList<Deck.HardList> listItem ){
        // An empty list shows the empty view with its image and retry text hidden. In ongoing mode
        // without ActivityHardList.mIsAddButtonFlag the task appends the add row, so the list is
        // never empty there; this branch is reached in ended mode or with that flag set.
        if( listItem == null || listItem.size() == 0 ) {
            getBinding().rvHardList.setVisibility(View.GONE);
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
            getBinding().includeEmpty.ivEmpty.setVisibility(View.GONE);
            getBinding().includeEmpty.tvAgain.setVisibility(View.GONE);
            getBinding().includeEmpty.tvEmpty.setText("완료된 결심이 없습니다.");
            return;
        }

        getBinding().rvHardList.setVisibility(View.VISIBLE);
        getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);

        // The first non-empty list creates the adapter over the task's list and attaches a
        // vertical LinearLayoutManager, which the scroll listener reads from then on.
        if( !mIsSetAdapter ) {
            adapterHardList = new AdapterHardList(listItem);
            getBinding().rvHardList.setAdapter(adapterHardList);
            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

            getBinding().rvHardList.setLayoutManager(layoutManager);

            mIsSetAdapter = true;
        } else {
            // For later pages, the scroll is stopped before the new list object replaces the old
            // one.
            if (mListPage > 1)
                getBinding().rvHardList.stopScroll();
            adapterHardList.updateItems(listItem);

            // After a new plan is created the view jumps to the top, where the reloaded page 1
            // begins.
            if( mIsAddHard )
                goTop();
        }
    }

    /**
     * Fetches one plan's words for studyType 0 (play) or 1 (quiz), stores them in the local word
     * database and opens the matching screen. isOtherView means the call came from
     * ActivityHardPlan, so its inside loader is used in place of this fragment's dialog. dateType,
     * startDay and endDay go into the request unchanged.
     */
    private void hardWordList( final String hardIdx, String playDate,
                               final int studyType, final boolean isOtherView, final int cardPosition, final String dateType, final String startDay, final String endDay ) {
        if( mTaskIng )
            return;
        mTaskIng = true;

        // Each exit path below undoes this same indicator: the ActivityHardPlan loader when
        // isOtherView, otherwise the dialog.
        if( isOtherView ) {
            if( ActivityHardPlan.sContext != null )
                ((ActivityHardPlan)ActivityHardPlan.sContext).insideLoading(true);
        } else
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());

        if( !UtilsFunction.isNetworkAvailable(getContext()) ) {
            mTaskIng = false;
            if( isOtherView ) {
                if( ActivityHardPlan.sContext != null )
                    ((ActivityHardPlan)ActivityHardPlan.sContext).insideLoading(false);
            } else
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        // The two timeouts given to HttpConnector are 5 and 10 seconds, written in milliseconds.
        Api.HardWordListAPI hardWordListAPI = new HttpConnector("http://api.example/do.php/", 5 * 1000, 10 * 1000).getRetrofit().create(Api.HardWordListAPI.class);
        hardWordListCall = hardWordListAPI.getHardWordList( Api.buildDefaultParams(), hardIdx, playDate, dateType, startDay, endDay );
        hardWordListCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // If the fragment has left its activity, only the flag and the outside loader are
                // reset; nothing is shown or started.
                if( getLifecycleActivity() == null || !isAdded() ) {
                    if( isOtherView && ActivityHardPlan.sContext != null )
                        ((ActivityHardPlan)ActivityHardPlan.sContext).insideLoading(false);
                    mTaskIng = false;
                    return;
                }
                // A non-200 response ends here with a toast carrying the numeric status code.
                if( response.code() != 200 ) {
                    mTaskIng = false;
                    if( isOtherView ) {
                        if( ActivityHardPlan.sContext != null )
                            ((ActivityHardPlan)ActivityHardPlan.sContext).insideLoading(false);
                    } else
                        UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    String msg = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(getContext(), getString(R.string.info_http_error_statuscode_no_200) + msg, Toast.LENGTH_SHORT);
                    return;
                }

                JsonResponseData body = response.body();

                // Status 1 means the body holds deck_info and word_info; any other status is
                // mapped by apiStatusFail to a code handled in the else branch.
                if( body.getStatus() == 1 ) {
                    JSONObject jsonParser = null;
                    int resultCode;
                    try {
                        jsonParser = new JSONObject(body.toJson());
                        JSONObject myJsonDeckInfo = jsonParser.getJSONObject("deck_info");

                        // The deck's numbers are copied into AppConst globals, which the play,
                        // quiz and word-list screens opened below read; the download number is set
                        // equal to the deck number.
                        AppConst.select_deck_no = Integer.parseInt(myJsonDeckInfo.getString("deck_no"));
                        AppConst.select_download_no = AppConst.select_deck_no;
                        AppConst.select_group_no = Integer.parseInt(myJsonDeckInfo.getString("group_no"));
                        AppConst.select_language1 = Integer.parseInt(myJsonDeckInfo.getString("deck_language1"));
                        AppConst.select_language2 = 0;
                        AppConst.select_create_type = UtilsFunction.getCreateTypeDownLoad(false, myJsonDeckInfo.getString("deck_type"));
                        // When getCreateTypeIncludeDB rejects the create type, the parsed
                        // language1 is overridden with 99.
                        if(!UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type))
                            AppConst.select_language1 = 99;

                        int speaker_no_select = 0;
                        String speaker_no_all = "";

                        JSONArray jsonArraySpeaker = myJsonDeckInfo.getJSONArray("speaker_list");
                        int size = jsonArraySpeaker.length();

                        // Builds a comma-joined list of each speaker's user_no and keeps the first
                        // as the selected speaker. For user_no values 5 then 9, speaker_no_all
                        // becomes "5,9" and speaker_no_select 5; with no speakers they stay "" and
                        // 0.
                        if( size != 0 ) {
                            int speakerNo = 0;
                            for( int i = 0 ; i < size ; i++ ) {
                                speakerNo = Integer.parseInt(jsonArraySpeaker.getJSONObject(i).getString("user_no"));
                                if( speaker_no_all.length() == 0 ) {
                                    speaker_no_all = Integer.toString(speakerNo);
                                    speaker_no_select = speakerNo;
                                } else
                                    speaker_no_all = speaker_no_all + "," + Integer.toString(speakerNo);
                            }
                        }

                        AppConst.select_speaker_no_all = speaker_no_all;
                        AppConst.select_speaker_no_select = speaker_no_select;

                        SharedPreferences prefs;
                        SharedPreferences.Editor editor;
                        Intent intent;
                        boolean isPlay = true;
                        String playType = "play_no_mp3";
                        // playType chooses how insertAllDeck stores the words. For play, a deck
                        // with a speaker uses "play" when CARD_DIRECT_PLAY (default true) is on
                        // and "play_no_mp3" otherwise; a deck without a speaker keeps
                        // "play_no_mp3" with isPlay false. Any other study type uses "quiz" and
                        // keeps isPlay true.
                        if( studyType == 0 ) {
                            prefs = getContext().getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
                            if (speaker_no_select != 0) {
                                is_sound = true;
                                isPlay = prefs.getBoolean("CARD_DIRECT_PLAY", true);
                                if( isPlay )
                                    playType = "play";
                            } else {
                                is_sound = false;
                                isPlay = false;
                            }
                        } else {
                            is_sound = speaker_no_select != 0;
                            isPlay = true;
                            playType = "quiz";
                        }
                        // is_sound is set from this deck's speaker list for both study types.
                        AppConst.select_chapter_is_sound = is_sound;

                        JSONArray jsonWordResponse = jsonParser.getJSONArray("word_info");

                        // Writes word_info into the local database under the selections above.
                        // result_code decides the error toast after the switch, and list_data
                        // gives the quiz its word count.
                        MyWordDb myWordDb = new MyWordDb(getContext());
                        HashMap<String, Object> result = myWordDb.insertAllDeck(playType, AppConst.select_group_no, AppConst.select_download_no, AppConst.select_deck_no, AppConst.select_create_type, AppConst.select_language1, AppConst.select_language2, speaker_no_all, speaker_no_select, jsonWordResponse);
                        resultCode = (Integer) result.get("result_code");
                        ArrayList arrData = (ArrayList) result.get("list_data");
                        myWordDb.close();

                        switch ( studyType ) {
                            case 0 :
                                // isPlay picks ActivityPlay: a playing PlayService is stopped
                                // first, and the card position is committed to APP_PLAY_PREF
                                // before the activity starts. ActivityPlayNoMp3 gets the position
                                // as an extra instead.
                                if( isPlay ) {
                                    if( PlayService.Play_state == 1 )
                                        ((PlayService) PlayService.sContext).stop();

                                    editor = getContext().getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE).edit();
                                    editor.putInt("PLAY_CURRENT_SELECT_CARD", cardPosition);
                                    editor.commit();

                                    intent = new Intent( getContext(), ActivityPlay.class );
                                    intent.putExtra("is_init_external_data", false);
                                    startActivity(intent);
                                } else {
                                    intent = new Intent( getContext(), ActivityPlayNoMp3.class );
                                    intent.putExtra("is_init_external_data", false);
                                    intent.putExtra("current_card", cardPosition);
                                    startActivity(intent);
                                }
                                break;
                            case 1 :
                                try {
                                    int listSize = arrData.size();

                                    // A quiz needs at least three words when the action type is
                                    // bookmark or the create type is not kept in the database;
                                    // with two words, for example, a toast is shown and no screen
                                    // opens.
                                    if( ( ActivityWordList.sActionType.equals("bookmark") || !UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type) ) && listSize <= 2 ) {
                                        UtilsFunction.showToast(getContext(), getString(R.string.info_quiz_min_3), Toast.LENGTH_SHORT);
                                        break;
                                    }

                                    intent = new Intent( getContext(), ActivityQuizSelect.class );
                                    intent.putExtra("is_init_external_data", false);
                                    startActivity(intent);
                                } catch (Exception quizEx) {
                                    // Any failure while counting words or starting the quiz shows
                                    // a fixed message; the code after the switch still runs.
                                    UtilsFunction.showToast(getContext(), "죄송합니다. 퀴즈 문제 생성에 문자게 있습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
                                }

                                break;
                            default :
                                break;
                        }
                    } catch (JSONException jEx) {
                        // JSON and other exceptions are turned into a result code by
                        // UtilsFunction; jsonParser is passed as far as it was built.
                        resultCode = UtilsFunction.httpJsonException( getClass().getSimpleName(), jEx.toString() );
                    } catch (Exception ex) {
                        resultCode = UtilsFunction.httpException( getClass().getSimpleName(), ex.toString(), jsonParser );
                    }
                    // A result code other than 1, from the database insert or an exception
                    // handler, shows the connection error text; this check runs after any screen
                    // has already been started.
                    if( resultCode != 1 ) {
                        String info = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(getContext(), info, Toast.LENGTH_SHORT);
                    }
                } else {
                    // Codes 3, 77 and 66 from apiStatusFail get their own reactions: the reason as
                    // a toast, the update dialog, or the info_need_join text; any other code shows
                    // nothing.
                    HashMap<String, String> statusFail = UtilsFunction.apiStatusFail( getContext(), body.getAction(), body.getReason() );
                    int resultCode = Integer.valueOf(statusFail.get("resultCode"));
                    String reasonFail = statusFail.get("reasonFail");
                    if( resultCode == 3 )
                        UtilsFunction.showToast(getContext(), reasonFail, Toast.LENGTH_SHORT);
                    else if( resultCode == 77 ) {
                        Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
                        startActivity(intent);
                    } else if( resultCode == 66 )
                        UtilsFunction.showToast(getContext(), getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                }
                // After either status branch the loader or dialog is cleared and mTaskIng reset.
                if( isOtherView ) {
                    if( ActivityHardPlan.sContext != null )
                        ((ActivityHardPlan)ActivityHardPlan.sContext).insideLoading(false);
                } else
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // A detached fragment shows nothing and returns at once.
                if( getLifecycleActivity() == null || !isAdded() )
                    return;

                String failMessage;
                // A cancel from the progress dialog is reported as a cancel message; other
                // failures are worded by retrofitFailMsg.
                if( call.isCanceled() ) {
                    failMessage = getString(R.string.info_loading_cancel);
                } else {
                    failMessage = UtilsFunction.retrofitFailMsg(getContext(), t.getMessage());
                }
                UtilsFunction.showToast(getContext(), failMessage, Toast.LENGTH_SHORT);
                if( isOtherView ) {
                    if( ActivityHardPlan.sContext != null )
                        ((ActivityHardPlan)ActivityHardPlan.sContext).insideLoading(false);
                } else
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                mTaskIng = false;
            }
        });
    }

    /**
     * Highlights the row whose hard number matches and opens it for play, as if its card had been
     * tapped. Ended mode ignores the call.
     */
    public void moveLocation( String hardIdx ) {
        //결심 종료 모드에서는 작동하지 않도록
        if( !mIsHardIng )
            return;

        // Any exception during the search or the study start is discarded.
        try {
            if( adapterHardList != null ) {
                ArrayList<Deck.HardList> listData = adapterHardList.getItemAll();
                int size = listData.size();
                // On a match the index is stored, the list is rebound so the row shows its
                // highlight, and the view is scrolled; setting i to size ends the loop after the
                // first match.
                for( int i = 0 ; i < size ; i++ ) {
                    if( listData.get(i).getHardNo().equals(hardIdx) ) {
                        pushHardPosition = i;
                        adapterHardList.notifyDataSetChanged();
                        // Adapter positions are one above item indexes because of the header, so
                        // scrolling to pushHardPosition-1 brings in rows just before the match.
                        // Example: a match at index 3 sits at adapter position 4, and the view
                        // scrolls to position 2.
                        if( pushHardPosition > 0 )
                            getBinding().rvHardList.scrollToPosition(pushHardPosition-1);
                        else
                            getBinding().rvHardList.scrollToPosition(pushHardPosition);
                        i = size;
                    }
                }
                // goStudy runs with studyType 0 and the row's own date and study-day values, so a
                // plan whose study_day is "N" opens its plan screen in place of playback.
                if( pushHardPosition >= 0 ) {
                    selectNo = pushHardPosition;
                    goStudy(listData.get(pushHardPosition).getHardNo(), listData.get(pushHardPosition).getToday(), listData.get(pushHardPosition).getStudyDay(), listData.get(pushHardPosition).getHardName(), 0, mIsHardIng, false, 0, "day", "", "");
                }
                // Cleared whether or not a row matched, so onPostExecute does not try again.
                hardIdxSelect = null;
            }
        } catch (Exception ex) {}
    }

    /**
     * Loads one page of plans off the main thread and returns a three-element list: result code,
     * failure reason and the row list. Besides parsing, in ongoing mode it schedules an alarm for
     * each plan whose alarm is on and updates the hard_list table.
     */
    private class HardListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            // Set before the background work starts, so scrolling and taps see a request in
            // progress. The dialog is shown only for server runs, not for the first run over
            // setData's array.
            mTaskIng = true;
            if(mReData)
                UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }
        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            int resultCode = 0;
            JSONObject jsonParser = null;
            String reasonFail = "";
            ArrayList<HashMap<String,String>> listAlarm = null;

            // listData starts empty; page 1 reloads and the first run parse into this empty list.
            ArrayList<Object> listResult = new ArrayList<>();
            ArrayList<Deck.HardList> listData = new ArrayList<>();

            try {
                // 첫 실행은 setData 로 받은 목록을 그대로 사용
                if(!mReData) {
                    mReData = true;
                    resultCode = 1;
                } else {
                    // Later pages start from a copy of the adapter's list without its trailing add
                    // row, so parsed rows are appended off screen and updateItems swaps in the new
                    // list. Page 1 starts from a fresh list.
                    if (mListPage > 1) {
                        listData = new ArrayList<>(adapterHardList.getItemAll());
                        if (listData.size() > 0 && listData.get(listData.size() - 1).getHardNo().equals("0"))
                            listData.remove(listData.size() - 1);
                    }
                    // Offline, the code -99 is returned with the copied rows, which onPostExecute
                    // does not show, and the page number is lowered so the same page is asked for
                    // next time.
                    if (!UtilsFunction.isNetworkAvailable(getContext())) {
                        resultCode = -99;
                        listResult.add(resultCode);
                        listResult.add("");
                        listResult.add(listData);

                        if (mListPage > 1)
                            mListPage--;

                        return listResult;
                    }

                    // The request goes out as parallel tag and value lists: action hard_list1, the
                    // page number, and hard_type "ing" or "pre" by mode.
                    ArrayList<String> tagList = new ArrayList<>();
                    ArrayList<Object> paramList = new ArrayList<>();
                    paramList.add("hard_list1");
                    tagList.add("action");
                    paramList.add(Integer.toString(mListPage));
                    tagList.add("page");
                    paramList.add((mIsHardIng) ? "ing" : "pre");
                    tagList.add("hard_type");

                    // Uses the same endpoint and timeouts as the Retrofit calls; the reply's
                    // status field must be the string "1" for success.
                    jsonParser = new AppJson("http://api.example/do.php/", tagList, paramList, 5 * 1000, 10 * 1000).getJSONObject();
                    if (jsonParser.getString("status").equals("1")) {
                        JSONObject response = jsonParser.getJSONObject("response");

                        // Each mode reads its own array and next-page flag from the response; both
                        // replace the fragment's state from this background thread.
                        if (mIsHardIng) {
                            mJsonArray = response.getJSONArray("hard_list_ing");
                            mNextPageFlag = response.getBoolean("nextpage_flag_ing");
                        } else {
                            mJsonArray = response.getJSONArray("hard_list_pre");
                            mNextPageFlag = response.getBoolean("nextpage_flag_pre");
                        }
                        resultCode = 1;
                    } else {
                        // A status other than "1" is converted by network_status_0 into a code and
                        // reason, which onPostExecute handles.
                        ArrayList<Object> errorResult = UtilsFunction.network_status_0(getContext(), jsonParser);
                        resultCode = (Integer) errorResult.get(0);
                        reasonFail = (String) errorResult.get(1);
                    }
                }

                // Every row of mJsonArray is parsed into a Deck.HardList and appended after any
                // rows copied from earlier pages. A missing key throws JSONException, and the
                // catch below then decides the result code for the whole page.
                if( resultCode == 1 ) {
                    int size = mJsonArray.length();
                    listAlarm = new ArrayList<>();

                    for( int i = 0 ; i < size ; i++ ) {
                        Deck.HardList hard = new Deck.HardList
                            (
                                  mJsonArray.getJSONObject(i).getString("hard_idx")
                                , mJsonArray.getJSONObject(i).getString("hard_name")
                                , mJsonArray.getJSONObject(i).getInt("set_deckcode")
                                , mJsonArray.getJSONObject(i).getString("set_decknm")
                                , mJsonArray.getJSONObject(i).getInt("set_time")
                                , mJsonArray.getJSONObject(i).getInt("set_cnt")
                                , mJsonArray.getJSONObject(i).getString("set_week")
                                , mJsonArray.getJSONObject(i).getString("progress")
                                , mJsonArray.getJSONObject(i).getString("sdate")
                                , mJsonArray.getJSONObject(i).getString("edate")
                                , mJsonArray.getJSONObject(i).getString("real_edate")
                                , mJsonArray.getJSONObject(i).getString("study_day")
                                , mJsonArray.getJSONObject(i).getString("today")
                                , mJsonArray.getJSONObject(i).getString("today_state")
                                , mJsonArray.getJSONObject(i).getString("set_alarm")
                                , mJsonArray.getJSONObject(i).getString("set_alarm_hour")
                                , mJsonArray.getJSONObject(i).getString("set_alarm_min")
                                , mJsonArray.getJSONObject(i).getString("set_alarm_am_pm")
                                , mJsonArray.getJSONObject(i).getString("remind_end_day")
                            );

                        listData.add(hard);

                        // Alarm rows are built only in ongoing mode, for plans whose set_alarm is
                        // "1".
                        if( mIsHardIng && hard.getIsAlarm().equals("1") ) {
                            int alarm_Hour = Integer.parseInt(hard.getAlarmHour());
                            int alarm_Min = Integer.parseInt(hard.getAlarmMin());

                            // The stored hour is clamped to 1..12 and the minute to at most 59
                            // before conversion. Example: hour "0" becomes 1, "15" becomes 12, and
                            // minute "75" becomes 59.
                            if (alarm_Hour > 12) {
                                alarm_Hour = 12;
                            } else if (alarm_Hour == 0) {
                                alarm_Hour = 1;
                            }

                            if (alarm_Min > 59) {
                                alarm_Min = 59;
                            }

                            Calendar calendar = Calendar.getInstance();

                            // Converts 12-hour time to 24-hour: pm adds 12 to hours below 12, and
                            // am turns 12 into 0. Example: 3 pm becomes 15, 12 pm stays 12, 12 am
                            // becomes 0.
                            if (hard.getAlarmAmPM().equals("pm")) {
                                if (alarm_Hour < 12) {
                                    alarm_Hour = alarm_Hour + 12;
                                }
                            } else {
                                if (alarm_Hour == 12) {
                                    alarm_Hour = 0;
                                }
                            }
                            // The calendar holds today's date at that time, with seconds and
                            // milliseconds zeroed; push_time below is this instant in epoch
                            // milliseconds.
                            calendar.set(Calendar.HOUR_OF_DAY, alarm_Hour);
                            calendar.set(Calendar.MINUTE, alarm_Min);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);

                            //0. 해당 결심 아이디
                            String hard_idx = hard.getHardNo();

                            //1. 결심이름
                            String hard_name = hard.getHardName();

                            //2. 암기요일
                            String day = hard.getDay();

                            //3. 오늘 상태
                            String today_state = hard.getTodayState();

                            //4. 알람시간
                            String push_time = Long.toString(calendar.getTimeInMillis());

                            //5. 종료예상날짜
                            String end_day = hard.getRealEdate();

                            // One map per alarm for the hard_list table, with the same keys
                            // onActivityResult builds for a single changed alarm.
                            HashMap<String,String> map = new HashMap<String,String>();
                            map.put( "hard_no", hard_idx );
                            map.put( "hard_name", hard_name );
                            map.put( "days", day );
                            map.put( "today_state", today_state );
                            map.put( "push_time", push_time );
                            map.put( "end_day", end_day );
                            map.put( "login_no", String.valueOf(AppConst.loginNo) );

                            listAlarm.add( map );

                            // today_state "2" is passed to the alarm as isToday; the same value
                            // decides whether a row shows its quiz and list buttons.
                            boolean isToday = false;
                            if( today_state.equals("2") )
                                isToday = true;

                            // In ongoing mode this is called for each alarm-enabled plan on each
                            // page loaded, reloads included.
                            UtilsFunction.alarmStartHardMode(getContext(), day, Long.parseLong(push_time), hard_name, hard_idx, isToday, end_day, AppConst.loginNo);
                        }
                    }

                    // In ongoing mode, unless ActivityHardList.mIsAddButtonFlag is set, two things
                    // happen. The local hard_list table is rebuilt on page 1 and extended on later
                    // pages with this run's alarms, and a
                    // placeholder with hard number "0" is appended as the add row. Its empty
                    // fields are never displayed, because that row hides the card layout.
                    if (mIsHardIng && !ActivityHardList.mIsAddButtonFlag) {
                        // Page 1 passes true to recreate the table before its alarm rows are
                        // inserted; later pages keep the earlier rows.
                        saveHardListDb(mListPage == 1, listAlarm);

                        listData.add(
                                new Deck.HardList
                                        (
                                                  "0"
                                                , ""
                                                , 0
                                                , ""
                                                , 0
                                                , 0
                                                , ""
                                                , ""
                                                , ""
                                                , ""
                                                , ""
                                                , ""
                                                , ""
                                                , ""
                                                , ""
                                                , ""
                                                , ""
                                                , ""
                                                , ""
                                        )
                        );
                    }
                    resultCode = 1;
                }
            } catch (JSONException jEx) {
                // Parsing or request exceptions become a result code from UtilsFunction, and the
                // rows are shown only if that code is 1.
                resultCode = UtilsFunction.httpJsonException( getClass().getSimpleName(), jEx.toString() );
            } catch (Exception ex) {
                resultCode = UtilsFunction.httpException( getClass().getSimpleName(), ex.toString(), jsonParser );
            }

            // A cancelled task returns null; AsyncTask then calls onCancelled in place of
            // onPostExecute.
            if( isCancelled() )
                return null;

            listResult.add(resultCode);
            listResult.add(reasonFail);
            listResult.add(listData);

            return listResult;
        }
        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // The dialog is dismissed first, even when the fragment is detached and the result
            // goes unused.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if (getLifecycleActivity() != null && isAdded() && result != null) {
                int resultCode = (Integer) result.get(0);
                String reasonFail = (String) result.get(1);
                ArrayList<Deck.HardList> listData = (ArrayList<Deck.HardList>) result.get(2);

                // Code 1 shows the rows. Codes 3 and -88 step the page back and show the reason or
                // the connection error text. -99 only shows the offline text, because
                // doInBackground already lowered the page.
                if (resultCode == 1) {
                    setUi(listData);
                } else if (resultCode == 3) {
                    if( mListPage > 1 )
                        mListPage--;
                    UtilsFunction.showToast(getContext(), reasonFail, Toast.LENGTH_SHORT);
                } else if (resultCode == -88) {
                    if( mListPage > 1 )
                        mListPage--;
                    String failRetro = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(getContext(), failRetro, Toast.LENGTH_SHORT);
                } else if (resultCode == -99)
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            }

            // These resets run after each completed run, attached or not.
            mTaskIng = false;
            mIsAddHard = false;
            sUpdate = false;

            // A hard number handed in by setData is opened once the list it belongs to has been
            // shown.
            if( hardIdxSelect != null )
                moveLocation(hardIdxSelect);

            super.onPostExecute(result);
        }
        @Override
        protected void onCancelled(ArrayList<Object> objects) {
            // Mirrors onPostExecute's cleanup: a toast if attached, the dialog dismissed, the page
            // stepped back and mTaskIng freed. mIsAddHard and sUpdate keep their values here.
            super.onCancelled(objects);
            if( getLifecycleActivity() != null && isAdded() )
                UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if( mListPage > 1 )
                mListPage--;
            mTaskIng = false;
        }
    }

    /**
     * Adds an empty header at adapter position 0 and a footer after the last row, so item i sits
     * at position i+1. With 3 items getItemCount is 5 and the footer is at position 4.
     */
    private class AdapterHardList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<Deck.HardList> items;
        private final int HEADER_COUNT = 1;
        /**
         * Read once when the adapter is built, so a night-mode change shows only with a new
         * adapter.
         */
        private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();

        /**
         * View type codes; getItemViewType compares the position itself with TYPE_HEADER, which
         * makes position 0 the header.
         */
        private int TYPE_HEADER = 0;
        private int TYPE_ITEM = 1;
        private int TYPE_FOOTER = 2;

        public AdapterHardList(ArrayList<Deck.HardList> items) {
            this.items = items;
        }
        /**
         * Replaces the backing list object, which getItemAll then returns; the task's copy for
         * later pages starts from it.
         */
        public void updateItems(ArrayList<Deck.HardList> value) {
            this.items = value;
            notifyDataSetChanged();
        }
        /**
         * position is an item index, not an adapter position; the whole list is rebound after the
         * removal.
         */
        public void deleteItems(int position) {
            this.items.remove(position);
            notifyDataSetChanged();
        }
        /**
         * Returns the live list; changes made through it show at the next rebind.
         */
        public ArrayList<Deck.HardList> getItemAll() {
            return items;
        }
        public Deck.HardList getItem(int position) {
            return this.items.get(position);
        }
        /**
         * Card views of list_hard; each bind sets their texts, visibility and click listeners.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;
            private RelativeLayout rlAll, rlHardAll;
            private LinearLayout llAdd, llHoliday;
            private TextView tvTitle, tvRemindEndDay, tvDeckName, tvTime, tvDay, tvProgress;
            private ImageView ivPlan, ivAlarm, ivMore, ivQuiz, ivList;
            public ViewHolder(View itemView) {
                super(itemView);

                rlAll = (RelativeLayout) itemView.findViewById(R.id.rl_all);

                rlHardAll = (RelativeLayout) itemView.findViewById(R.id.rl_hard_all);
                llAdd = (LinearLayout) itemView.findViewById(R.id.ll_add);
                llHoliday = (LinearLayout) itemView.findViewById(R.id.ll_holiday);

                tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                tvRemindEndDay = (TextView) itemView.findViewById(R.id.tv_remind_end_day);
                tvDeckName = (TextView) itemView.findViewById(R.id.tv_deck_name);
                tvTime = (TextView) itemView.findViewById(R.id.tv_time);
                tvDay = (TextView) itemView.findViewById(R.id.tv_day);
                tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);

                ivPlan = (ImageView) itemView.findViewById(R.id.iv_plan);
                ivAlarm = (ImageView) itemView.findViewById(R.id.iv_alarm);
                ivMore = (ImageView) itemView.findViewById(R.id.iv_more);
                ivQuiz = (ImageView) itemView.findViewById(R.id.iv_quiz);
                ivList = (ImageView) itemView.findViewById(R.id.iv_list);

                // Also binds the row to its generated data-binding class, which getBinding
                // returns.
                binding= DataBindingUtil.bind(itemView);
            }
            public ViewDataBinding getBinding() {
                return this.binding;
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        /**
         * Footer holding the paging status text.
         */
        public class FooterViewHolder extends RecyclerView.ViewHolder {
            private TextView tvListMore;
            public FooterViewHolder(@NonNull View itemView) {
                super(itemView);
                tvListMore = (TextView) itemView.findViewById(R.id.tv_list_more);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates list_non_header, list_more_footer or list_hard by view type.
            if (viewType == TYPE_HEADER) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_non_header, parent, false);

                return new HeaderViewHolder(itemView);
            } else if (viewType == TYPE_FOOTER) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_more_footer, parent, false);

                return new FooterViewHolder(itemView);
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_hard, parent, false);
                return new ViewHolder(itemView);
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == TYPE_HEADER) {
                return TYPE_HEADER;
            } else if (position == items.size() + 1) {
                return TYPE_FOOTER;
            }

            return TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            if( holder instanceof FooterViewHolder ) {
                FooterViewHolder footerViewHolder = ((FooterViewHolder) holder);

                // With only page 1 loaded and no further page, the footer text is hidden.
                // Otherwise it shows the loading text while another page exists, or the last-page
                // text after the final page.
                if( mListPage == 1 && !mNextPageFlag )
                    footerViewHolder.tvListMore.setVisibility(View.GONE);
                else {
                    footerViewHolder.tvListMore.setVisibility(View.VISIBLE);
                    if (mNextPageFlag)
                        footerViewHolder.tvListMore.setText(getString(R.string.hard_list_loading));
                    else
                        footerViewHolder.tvListMore.setText(getString(R.string.last_hard_list_info));
                }
            } else if ( holder instanceof ViewHolder ) {
                // Converts the adapter position to an item index by removing the header.
                final int postion = position-1;
                ViewHolder viewHolder = ((ViewHolder) holder);

                viewHolder.tvTitle.setText(items.get(postion).getHardName());
                viewHolder.tvRemindEndDay.setText(items.get(postion).getRemindEndDay());
                viewHolder.tvDeckName.setText(items.get(postion).getDeckName());
                viewHolder.tvTime.setText("하루 " + String.valueOf(items.get(postion).getWordCount()) + "단어");
                viewHolder.tvDay.setText("암기요일 : " + items.get(postion).getDay());
                viewHolder.tvProgress.setText(items.get(postion).getProgress());

                // Hard number "0" marks the add row: the card layout is hidden and the add layout
                // shown, and a tap on rlAll reaches the create screen through goStudy.
                if( items.get(postion).getHardNo().equals("0") ) {
                    viewHolder.rlHardAll.setVisibility(View.GONE);
                    viewHolder.llAdd.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlHardAll.setVisibility(View.VISIBLE);
                    viewHolder.llAdd.setVisibility(View.GONE);
                }

                //결심 진행 모드
                if( mIsHardIng ) {
                    // In ongoing mode the row picked by moveLocation gets a highlight background
                    // chosen by night mode; other rows get the plain one.
                    if( pushHardPosition == postion ) {
                        if( isNightModeEnabled )
                            viewHolder.rlAll.setBackgroundResource(R.drawable.bg_list_class_on_off);
                        else
                            viewHolder.rlAll.setBackgroundResource(R.drawable.bg_list_hard_on_off);
                    } else
                        viewHolder.rlAll.setBackgroundResource(R.drawable.bg_list_on_off);

                    // The holiday view shows unless study_day is "Y".
                    if( items.get(postion).getStudyDay().equals("Y") )
                        viewHolder.llHoliday.setVisibility(View.GONE);
                    else
                        viewHolder.llHoliday.setVisibility(View.VISIBLE);

                    viewHolder.ivAlarm.setVisibility(View.VISIBLE);
                    if( items.get(postion).getIsAlarm().equals("0") )
                        viewHolder.ivAlarm.setBackgroundResource(R.drawable.alarm_off_on_off);
                    else
                        viewHolder.ivAlarm.setBackgroundResource(R.drawable.alarm_on_on_off);

                    // Quiz and word-list buttons show only when today_state is "2".
                    if( items.get(postion).getTodayState().equals("2") ) {
                        viewHolder.ivQuiz.setVisibility(View.VISIBLE);
                        viewHolder.ivList.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.ivQuiz.setVisibility(View.GONE);
                        viewHolder.ivList.setVisibility(View.GONE);
                    }
                }
                //결심 종료 모드
                else {
                    // Ended mode hides the alarm, holiday, quiz and list views; a card tap still
                    // reaches goStudy, which sends ended plans to the plan screen.
                    viewHolder.ivAlarm.setVisibility(View.GONE);
                    viewHolder.llHoliday.setVisibility(View.GONE);
                    viewHolder.ivQuiz.setVisibility(View.GONE);
                    viewHolder.ivList.setVisibility(View.GONE);
                }

                // Each button is tagged with the item index at bind time and each listener reads
                // its tag, so selectNo names the row that was tapped. Listeners are replaced on
                // every bind.
                viewHolder.ivList.setTag(postion);
                viewHolder.ivList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( mTaskIng )
                            return;
                        selectNo = (Integer) v.getTag();
                        // studyType 2 opens the word list without a request.
                        goStudy(items.get(selectNo).getHardNo(), items.get(selectNo).getToday(), items.get(selectNo).getStudyDay(), items.get(selectNo).getHardName(), 2, mIsHardIng, false, 0, "day", "", "");
                    }
                });

                viewHolder.ivQuiz.setTag(postion);
                viewHolder.ivQuiz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( mTaskIng )
                            return;
                        selectNo = (Integer) v.getTag();
                        goStudy(items.get(selectNo).getHardNo(), items.get(selectNo).getToday(), items.get(selectNo).getStudyDay(), items.get(selectNo).getHardName(), 1, mIsHardIng, false, 0, "day", "", "");
                    }
                });

                viewHolder.ivAlarm.setTag(postion);
                viewHolder.ivAlarm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( mTaskIng )
                            return;
                        selectNo = (Integer) v.getTag();
                        // Sends the current alarm fields and hard number; the result under request
                        // code 4 is applied in onActivityResult.
                        Deck.HardList hardInfo = getItem(selectNo);

                        Intent intent = new Intent(getContext(), ActivityAlarmHardSetting.class);

                        intent.putExtra("is_alarm", hardInfo.getIsAlarm());
                        intent.putExtra("hour", hardInfo.getAlarmHour());
                        intent.putExtra("min", hardInfo.getAlarmMin());
                        intent.putExtra("mAmPm", hardInfo.getAlarmAmPM());
                        intent.putExtra("hardIdx", hardInfo.getHardNo());

                        startActivityForResult(intent, 4);
                    }
                });

                viewHolder.ivPlan.setTag(postion);
                viewHolder.ivPlan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( mTaskIng )
                            return;
                        selectNo = (Integer) v.getTag();
                        // Plan screen for the tapped row, with isClear false.
                        goPlan(false);
                    }
                });

                viewHolder.ivMore.setTag(postion);
                viewHolder.ivMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( mTaskIng )
                            return;
                        selectNo = (Integer) v.getTag();
                        // The popup's actions read the selectNo set here.
                        showPopupMenu(v);
                    }
                });

                viewHolder.rlAll.setTag(postion);
                viewHolder.rlAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if( mTaskIng )
                            return;
                        selectNo = (Integer) v.getTag();
                        // A card tap is studyType 0: play, the create screen for the add row, or
                        // the plan screen.
                        goStudy(items.get(selectNo).getHardNo(), items.get(selectNo).getToday(), items.get(selectNo).getStudyDay(), items.get(selectNo).getHardName(), 0, mIsHardIng, false, 0, "day", "", "");
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Two more than the items: the header and the footer.
            return items.size() + 2;
        }
    }

    /**
     * Sets the shared selections for the study screens and passes the tap on. Ended mode opens the
     * plan screen unless the call comes from another view. dateType "all" gives sHardDateType 2,
     * "select" gives 3, and anything else gives 0 for ongoing or 1 for ended.
     */
    public void goStudy( String hardIdx, String playDate, String studyDay, String hardName, int studyType, boolean isHardIng, boolean isOtherView, int cardPosition, String dateType, String startDay, String endDay ) {
        //결심 종료 모드일 때
        if( !isOtherView && !isHardIng ) {
            // Ended plans tapped in this list never start play or a quiz.
            goPlan(false);
            return;
        }

        //결심한 단어장 아이디 세팅
        ActivityHardList.hardIdx = hardIdx;
        // These static fields carry the chosen plan's number and date to the screens opened below.
        ActivityHardList.playDate = playDate;

        //챕터 이름 세팅
        try {
            AppConst.select_chapter_name = hardName;
        } catch (Exception e) {
            AppConst.select_chapter_name = "결심 모드 재생";
        }

        //결심 타입 세팅
        if ( dateType.equals("all") )
            ActivityHardList.sHardDateType = 2;
        else if ( dateType.equals("select") )
            ActivityHardList.sHardDateType = 3;
        else
            ActivityHardList.sHardDateType = (isHardIng) ? 0 : 1;

        //복습 액션 타입 세팅
        ActivityWordList.sActionType = "hard";

        // Type 0 plays, or opens the create screen for the add row numbered "0". Types 0 and 1
        // fetch words only when called from another view or when study_day is not "N"; otherwise
        // the plan screen opens. Type 2 opens the word list.
        switch ( studyType ) {
            case 0 :
                if ( hardIdx.equals("0") )
                    goHardCreate();
                else {
                    if ( isOtherView || !studyDay.equals("N") )
                        hardWordList( hardIdx, playDate, studyType, isOtherView, cardPosition, dateType, startDay, endDay );
                    else
                        goPlan(false);
                }
                break;
            case 1 :
                if ( isOtherView || !studyDay.equals("N") )
                    hardWordList( hardIdx, playDate, studyType, isOtherView, cardPosition, dateType, startDay, endDay );
                else
                    goPlan(false);
                break;
            case 2 :
                Intent intentList = new Intent( getContext(), ActivityWordList.class );
                startActivity(intentList);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the plan screen for the row at selectNo; nothing happens before the adapter exists.
     * isClear is passed through as an extra.
     */
    public void goPlan( boolean isClear ) {
        if( adapterHardList != null ) {
            Deck.HardList hardInfo = adapterHardList.getItem(selectNo);
            Intent intent = new Intent( getContext(), ActivityHardPlan.class );
            intent.putExtra("hard_idx", String.valueOf(hardInfo.getHardNo()));
            intent.putExtra("hard_name", String.valueOf(hardInfo.getHardName()));
            intent.putExtra("day", String.valueOf(hardInfo.getDay()));
            // Takes the first seven characters of sdate, a year and month joined by a hyphen,
            // replaces the hyphen with the year label and appends the month label; an sdate
            // shorter than seven characters throws here.
            intent.putExtra("sdate", hardInfo.getSdate().substring(0, 7).replace("-", "년 ") + "월");
            intent.putExtra("word_count", ": " + String.valueOf(hardInfo.getWordCount()) + "단어");
            intent.putExtra("is_hard_ing", mIsHardIng);
            intent.putExtra("is_clear", isClear);
            startActivity(intent);
        }
    }

    /**
     * Request code 1; an OK result reloads page 1 and scrolls to the top.
     */
    public void goHardCreate() {
        Intent intent = new Intent( getContext(), ActivityHardCreate.class );
        intent.putExtra("list_exist", true);
        startActivityForResult(intent, 1);
    }

    /**
     * Menu for the row at selectNo: rename opens the name dialog under request code 2 and delete
     * opens the two-button dialog under request code 3, each returning true.
     */
    private void showPopupMenu( View view ) {
        PopupMenu popup = new PopupMenu(getContext(), view);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_hard_list,popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.edit_name:
                        if( adapterHardList != null ) {
                            Intent intent = new Intent(getContext(), ActivityDialogEditNewName.class);
                            intent.putExtra("kind", 5);
                            intent.putExtra("name", adapterHardList.getItem(selectNo).getHardName());
                            startActivityForResult(intent, 2);
                        }
                        return true;
                    case R.id.delete:
                        if( adapterHardList != null ) {
                            Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 58);
                            intent.putExtra("content", "'" + adapterHardList.getItem(selectNo).getHardName() + "' 결심을 삭제할까요?");
                            startActivityForResult(intent, 3);
                        }
                        return true;
                    default:
                        return onMenuItemClick(item);
                }
            }
        });
        popup.show();
    }

    /**
     * Sends the new name for the row at selectNo and, on status 1, sets it on the local item and
     * rebinds without reloading the list. It shares mTaskIng with the list task, so it does
     * nothing while a page loads.
     */
    private void changeHardName(final String name) {
        if( mTaskIng )
            return;
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, getLifecycleActivity());

        if( !UtilsFunction.isNetworkAvailable(getContext()) ) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        Api.HardModifyAPI hardModifyAPI = new HttpConnector("http://api.example/do.php/", 5 * 1000, 10 * 1000).getRetrofit().create(Api.HardModifyAPI.class);
        // "0" is sent when no adapter exists yet.
        String hardNo = "0";
        if( adapterHardList != null ) {
            hardNo = String.valueOf(adapterHardList.getItem(selectNo).getHardNo());
        }
        hardChangeCall = hardModifyAPI.getHardModify( Api.buildDefaultParams(), hardNo, "had_name", name );
        hardChangeCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                if( response.code() != 200 ) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    String msg = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(getContext(), getString(R.string.info_http_error_statuscode_no_200) + msg, Toast.LENGTH_SHORT);
                    return;
                }

                JsonResponseData body = response.body();

                // The local rename is applied only on status 1 and only when the adapter exists.
                if( body.getStatus() == 1 ) {
                    if (adapterHardList != null) {
                        adapterHardList.getItem(selectNo).setHardName(name);
                        adapterHardList.notifyDataSetChanged();
                        UtilsFunction.showToast(getContext(), "변경 되었습니다.", Toast.LENGTH_SHORT);
                    }
                } else {
                    HashMap<String, String> statusFail = UtilsFunction.apiStatusFail( getContext(), body.getAction(), body.getReason() );
                    int resultCode = Integer.valueOf(statusFail.get("resultCode"));
                    String reasonFail = statusFail.get("reasonFail");

                    if( resultCode == 3 ) {
                        UtilsFunction.showToast(getContext(), reasonFail, Toast.LENGTH_SHORT);
                    } else if( resultCode == 77 ) {
                        Intent intent = new Intent( getContext(), ActivityDialogUpdate.class );
                        startActivity(intent);
                    } else if( resultCode == 66 )
                        UtilsFunction.showToast(getContext(), getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                }

                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String failMessage;
                if( call.isCanceled() ) {
                    failMessage = getString(R.string.info_loading_cancel);
                } else {
                    failMessage = UtilsFunction.retrofitFailMsg(getContext(), t.getMessage());
                }
                UtilsFunction.showToast(getContext(), failMessage, Toast.LENGTH_SHORT);
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                mTaskIng = false;
            }
        });
    }

    /**
     * Deletes the plan at selectNo on the server, reached through the delete dialog's OK under
     * request code 3. On status 1 the plan's hard_list row and alarm are removed and its item is
     * dropped from the adapter.
     */
    private void deleteHard() {
        if( mTaskIng )
            return;
        mTaskIng = true;

        UtilsFunction.showDialog(mDialog, getLifecycleActivity());

        if( !UtilsFunction.isNetworkAvailable(getContext()) ) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        Api.HardDeleteAPI hardDeleteAPI = new HttpConnector("http://api.example/do.php/", 5*1000, 10*1000).getRetrofit().create(Api.HardDeleteAPI.class);
        String hardNo = "0";
        if( adapterHardList != null ) {
            hardNo = String.valueOf(adapterHardList.getItem(selectNo).getHardNo());
        }
        hardDeleteCall = hardDeleteAPI.getHardDelete( Api.buildDefaultParams(), hardNo );
        hardDeleteCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                if( response.code() != 200 ) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    String msg = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(getContext(), getString(R.string.info_http_error_statuscode_no_200) + msg, Toast.LENGTH_SHORT);
                    return;
                }

                JsonResponseData body = response.body();

                if( body.getStatus() == 1 ) {
                    if (adapterHardList != null) {
                        String hard_idx = adapterHardList.getItem(selectNo).getHardNo();
                        deleteHardListDb(hard_idx);
                        // The alarm is cancelled by the hard number parsed as an int.
                        UtilsFunction.setAlarmCancel(getContext(), Integer.parseInt(hard_idx));
                        adapterHardList.deleteItems(selectNo);
                        UtilsFunction.showToast(getContext(), "삭제되었습니다.", Toast.LENGTH_SHORT);
                    }
                } else {
                    HashMap<String, String> statusFail = UtilsFunction.apiStatusFail( getContext(), body.getAction(), body.getReason() );
                    int resultCode = Integer.valueOf(statusFail.get("resultCode"));
                    String reasonFail = statusFail.get("reasonFail");
                    if( resultCode == 3 )
                        UtilsFunction.showToast(getContext(), reasonFail, Toast.LENGTH_SHORT);
                    else if( resultCode == 77 ) {
                        Intent intent = new Intent( getContext(), ActivityDialogUpdate.class );
                        startActivity(intent);
                    } else if( resultCode == 66 )
                        UtilsFunction.showToast(getContext(), getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                }

                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String failMessage;
                if( call.isCanceled() ) {
                    failMessage = getString(R.string.info_loading_cancel);
                } else {
                    failMessage = UtilsFunction.retrofitFailMsg(getContext(), t.getMessage());
                }
                UtilsFunction.showToast(getContext(), failMessage, Toast.LENGTH_SHORT);
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                mTaskIng = false;
            }
        });
    }

    /**
     * true drops and recreates hard_list before inserting; false uses tbReCreate_if_exist and
     * keeps existing rows, as later pages and the alarm editor need. Any exception is swallowed,
     * so a database failure does not stop the list.
     */
    private void saveHardListDb( boolean mIsReCreate, ArrayList<HashMap<String,String>> listAlarm ) {
        try {
            MyWordDb myWordDb = new MyWordDb(getContext());
            if( mIsReCreate )
                myWordDb.tbReCreate("hard_list");
            else
                myWordDb.tbReCreate_if_exist("hard_list");

            // With no alarm rows nothing is inserted, though on page 1 the table has still been
            // recreated empty.
            if( listAlarm.size() > 0 )
                myWordDb.insertHardList( listAlarm );

            myWordDb.close();
        } catch(Exception e) {}
    }

    /**
     * Removes one plan's hard_list row; the number is parsed to an int before it enters the where
     * clause, and a parse failure lands in the empty catch.
     */
    private void deleteHardListDb( String hard_idx ) {
        try {
            MyWordDb myWordDb = new MyWordDb(getContext());
            myWordDb.deleteDataFromDB("hard_list", "hard_no=" + Integer.parseInt(hard_idx));
            myWordDb.close();
        } catch(Exception e) {}
    }

    /**
     * Asks ActivityHardList to expand through setExpand(true), then returns the list to position
     * 0.
     */
    private void goTop() {
        if( ActivityHardList.sContext != null )
            ((ActivityHardList)ActivityHardList.sContext).setExpand(true);
        getBinding().rvHardList.scrollToPosition(0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_top_move:
                goTop();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only ongoing mode reacts to sUpdate: ActivityHardList reloads through hardList(), and
        // this list reloads page 1 unless a request is running.
        if( mIsHardIng && sUpdate ) {
            if( ActivityHardList.sContext != null )
                ((ActivityHardList)ActivityHardList.sContext).hardList();

            if (!mTaskIng) {
                mListPage = 1;
                aHardListTask = new HardListTask();
                aHardListTask.execute();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; request codes 1 to 4 come from the create, rename, delete and
        // alarm screens.
        if( resultCode == Activity.RESULT_OK ) {
            switch (requestCode) {
                // Reload after a plan is created; skipped while a request runs.
                case 1: {
                    if( !mTaskIng ) {
                        mIsAddHard = true;
                        mListPage = 1;
                        aHardListTask = new HardListTask();
                        aHardListTask.execute();
                    }
                }
                break;
                case 2: {
                    // The new name comes back as the name extra.
                    if( data != null ){
                        changeHardName(data.getStringExtra("name"));
                    }
                }
                break;
                case 3: {
                    deleteHard();
                }
                break;
                // Applies the alarm settings returned by the editor to the row at selectNo, then
                // reschedules or cancels its alarm.
                case 4: {
                    if( data != null ) {
                        if( adapterHardList != null ) {
                            Deck.HardList hardInfo = adapterHardList.getItem(selectNo);
                            String hardIdx = hardInfo.getHardNo();

                            hardInfo.setIsAlarm(data.getStringExtra("is_alarm"));
                            hardInfo.setAlarmHour(data.getStringExtra("hour"));
                            hardInfo.setAlarmMin(data.getStringExtra("min"));
                            hardInfo.setAlarmAmPM(data.getStringExtra("mAmPm"));

                            // "0" turns the alarm off: the hard_list row is deleted and the
                            // scheduled alarm cancelled.
                            if( hardInfo.getIsAlarm().equals("0") ) {
                                deleteHardListDb(hardIdx);
                                UtilsFunction.setAlarmCancel(getContext(), Integer.parseInt(hardIdx));
                            } else {
                                // The hour comes from the calendar_hour extra as a 24-hour value,
                                // defaulting to 9, while the minute is parsed from the saved min
                                // string.
                                int alarm_Hour = data.getIntExtra("calendar_hour", 9);
                                int alarm_Min = Integer.parseInt(hardInfo.getAlarmMin());
                                Calendar calendar = Calendar.getInstance();

                                calendar.set(Calendar.HOUR_OF_DAY, alarm_Hour);
                                calendar.set(Calendar.MINUTE, alarm_Min);
                                calendar.set(Calendar.SECOND, 0);
                                calendar.set(Calendar.MILLISECOND, 0);
                                //0. 해당 결심 아이디
                                String hard_idx = hardIdx;
                                //1. 결심이름
                                String hard_name = hardInfo.getHardName();
                                //2. 암기요일
                                String day = hardInfo.getDay();
                                //3. 오늘 상태
                                String today_state = hardInfo.getTodayState();
                                //4. 알람시간
                                String push_time = Long.toString(calendar.getTimeInMillis());
                                //5. 종료예상날짜
                                String end_day = hardInfo.getRealEdate();

                                ArrayList<HashMap<String, String>> listAlarm = new ArrayList<HashMap<String, String>>();
                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("hard_no", hard_idx);
                                map.put("hard_name", hard_name);
                                map.put("days", day);
                                map.put("today_state", today_state);
                                map.put("push_time", push_time);
                                map.put("end_day", end_day);
                                map.put("login_no", String.valueOf(AppConst.loginNo) );

                                listAlarm.add(map);

                                // false keeps the other plans' rows; this one row is added
                                // alongside them.
                                saveHardListDb(false, listAlarm);

                                boolean isToday = false;
                                if( today_state.equals("2") )
                                    isToday = true;

                                // alarmStartHardMode returns the text shown in the toast.
                                String result = UtilsFunction.alarmStartHardMode(getContext(), day, Long.parseLong(push_time), hard_name, hard_idx, isToday, end_day, AppConst.loginNo);

                                UtilsFunction.showToast(getContext(), result, Toast.LENGTH_SHORT);
                            }
                            // Rebinds so the alarm icon reflects the new state.
                            adapterHardList.notifyDataSetChanged();
                        }
                    }
                }
                break;
            }
        }
    }
}
