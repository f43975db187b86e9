/*
 * Runs a sentence keyword search inside the speak mode screen and lists the results 20 at a time
 * in a RecyclerView, fetching the next page when the list is scrolled to its end.
 * SentenceSearchTask does the request and parsing on a background thread and hands back a list of
 * result code, failure reason and sentences. The UI thread then either creates AdapterSpeakList
 * and its layout manager once, or swaps in the new list. Taps on rows and nested rows call
 * playSentence, which writes play state into the static fields of PlayServiceSpeak and starts or
 * stops PlayFunctionSpeak. Bookmark toggles go through BookMarkServerTask and memo edits through a
 * Retrofit call; each sets mTaskIng while it runs, and most taps return early while that flag is
 * set.
 */
package com.obnevan.amgigorae.speakMode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentSpeakSentenceSearchBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.setting.ActivitySettingSpeakList;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSpeakSentenceSearch extends BaseDataBindingFragment<FragmentSpeakSentenceSearchBinding> implements View.OnClickListener {

    /**
     * Stays null until the first successful search with at least one row, so every later use
     * outside binding is null-checked.
     */
    private AdapterSpeakList adapterSpeakList;
    /**
     * Created together with the adapter; the scroll listener and changePlayList read it to find
     * and move to adapter positions.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Rows before the first sentence, so adapter position p shows item p - 1; for 3 items the
     * adapter has positions 0 (header), 1 to 3 (items) and 4 (footer).
     */
    private final int HEADER_COUNT = 1;
    /**
     * The latest search task; the progress dialog's cancel listener cancels it only while its
     * status is RUNNING.
     */
    private SentenceSearchTask aSentenceSearchTask = null;
    private InputMethodManager imm;
    /**
     * Comes from the "keyword" argument or the search box; it is sent unchanged to the server and
     * is also the substring searched for when highlighting rows.
     */
    private String keyword = "";
    private CustomProgressDialog mDialog;
    /**
     * Last tapped index for each row kind (main sentence, other sentence, word); playSentence
     * compares it with a row's tag to choose between stopping and restarting.
     */
    private int selectPlayNoSentence = -1;
    private int selectPlayNoOther = -1;
    private int selectPlayNoWord = -1;
    /**
     * Copy of PlayServiceSpeak.sPlayTypeMain while the service runs, else -1; binding reads it: 0
     * and 1 color the current row's two lines, 2 the matching other-sentence row, 3 the matching
     * word row.
     */
    private int mainHighlight = -1;
    /**
     * Last adapter position changePlayList scrolled to, so the same position is not scrolled to
     * again on every refresh.
     */
    private int currentSavePosition = -1;
    /**
     * True once the user has scrolled away from the card being played; while true changePlayList
     * does not move the list.
     */
    private boolean mPlayingTouch;
    /**
     * Set while a search, bookmark or memo request is in flight; load-more and most row taps check
     * it before doing anything.
     */
    private boolean mTaskIng = false;
    /**
     * True when no more pages exist; it stops load-more in onScrolled and switches the footer text
     * to the last-list message.
     */
    private boolean mLastLoadingData = false;
    /**
     * Set once a search has run or init has shown the keyboard, so onActivityCreated does not
     * start another search for this instance.
     */
    private boolean mReData = false;
    /**
     * Tells onPostExecute whether to build the adapter and layout manager or just replace the
     * list.
     */
    private boolean mIsSetAdapter = false;
    /**
     * True only when the last search returned code 1; with mIsFirstSearch it decides whether a new
     * search opens a new fragment.
     */
    private boolean mIsSearchOk = false;
    /**
     * True when the fragment was opened with no keyword, so the first search runs in place instead
     * of pushing a new fragment.
     */
    private boolean mIsFirstSearch = false;
    /**
     * Set in the background from the cleaned keyword; it picks which line of a row gets the
     * keyword highlight and is sent as the "korean" flag.
     */
    private boolean mIsKorean = false;
    /**
     * Text sizes in dip read by getWordTextSize and applied on every bind, so a change only needs
     * notifyDataSetChanged.
     */
    private float sentenceKorenTextSize;
    private float sentenceEnglishTextSize;
    private float sentenceDescriptionTextSize;
    /**
     * View options read by getViewOption; binding uses them to show or hide images, descriptions,
     * nested lists and memos.
     */
    private boolean mIsViewImage;
    private boolean mIsViewDescription;
    private boolean mIsViewImageBlack;
    private boolean mIsViewSentenceOther;
    private boolean mIsViewSentenceWord;
    private boolean mIsViewSentenceMyMemo;
    /**
     * Chooses between sending the whole list's bookmark state and one toggled row in
     * BookMarkServerTask; the bookmark tap sets it to false.
     */
    private boolean mIsMultipleDelete = false;
    /**
     * Sent as the "language" parameter by search, bookmark and memo requests.
     */
    public int viewLanguage;
    /**
     * Item index of the row being bookmarked or memo-edited; it is reset to -99 after a request
     * finishes, and the memo path only runs when it is 0 or more.
     */
    public int selectDeleteNo;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_speak_sentence_search;
    }

    /**
     * onCreate Method
     *
     * @param savedInstanceState 저장된 인스턴스
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set on the host activity's window, so the platform treats its content as
        // secure and keeps it out of screenshots and non-secure displays.
        getLifecycleActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // getArguments must be non-null here; the editor action supplies a bundle with "keyword"
        // when it pushes a new instance.
        keyword = getArguments().getString("keyword");
        // A null or empty keyword makes onActivityCreated show the keyboard instead of searching.
        if (keyword == null || (keyword != null && keyword.length() == 0)) {
            mIsFirstSearch = true;
        }
    }

    /**
     * onViewCreated
     * 프래그먼트를 화면에 구성 할 수 있는 함수
     *
     * @param view               현재 프래그먼트에서 사용할 루트 뷰
     * @param savedInstanceState 이전에 저장된 번들객체가 있으면 참조됨.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One progress dialog is shared by the search task, the bookmark task and the memo call;
        // it is cancelable so back on the dialog can stop a running search.
        mDialog = CustomProgressDialog.buildDialog(getContext());

        getBinding().ivClose.setOnClickListener(this);
        getBinding().ivBack.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().ivMore.setOnClickListener(this);

        imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Only a running SentenceSearchTask is cancelled; cancel(true) makes AsyncTask
                // call onCancelled instead of onPostExecute, which shows the cancel toast.
                if (aSentenceSearchTask != null && aSentenceSearchTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aSentenceSearchTask.cancel(true);
                }
            }
        });

        // Handles only the keyboard's search action; an empty box shows a hint toast, and either
        // way the action is consumed by returning true.
        getBinding().etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (v.getText().toString().length() != 0) {
                        //키보드 내리기
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        // After a successful search in a fragment not opened empty, the new query
                        // goes to a fresh instance pushed by navigateTo, so back returns to the
                        // earlier results. Example: opened with no keyword, the first query
                        // searches here and clears mIsFirstSearch; a second query opens a new
                        // fragment.
                        if (!mIsFirstSearch && mIsSearchOk) {
                            Bundle bundle = new Bundle();
                            bundle.putString("keyword", v.getText().toString());
                            Fragment newfragment = new FragmentSpeakSentenceSearch();
                            newfragment.setArguments(bundle);
                            UtilsFunction.navigateTo(
                                    ActivitySpeakMode.manager,
                                    R.id.fl_speak,
                                    newfragment,
                                    0,
                                    true,
                                    getString(R.string.Fragment_FragmentSpeakSentenceSearch)
                            );
                        } else {
                            mIsFirstSearch = false;
                            keyword = v.getText().toString();
                            // A new task object is needed for each run because an AsyncTask can
                            // execute only once; false means a fresh first page.
                            aSentenceSearchTask = new SentenceSearchTask();
                            aSentenceSearchTask.execute(false);
                        }
                    } else {
                        UtilsFunction.showToast(
                                getContext(),
                                getString(R.string.deck_search_hint),
                                Toast.LENGTH_SHORT
                        );
                    }
                    return true;
                }
                // Other editor actions are left to the default handling.
                return false;
            }
        });

        getBinding().rvSentence.setHasFixedSize(true);
        getBinding().rvSentence.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only the idle state decides whether the user has left the playing card; dragging
                // or settling marks the list as touched.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With no play service running there is nothing to follow, so the flag keeps
                    // its last value.
                    if (!PlayServiceSpeak.Service_ing) return;
                    if (layoutManager == null) return;
                    try {
                        // The first visible adapter position minus the header gives an item index;
                        // positions 0 and 1 both map to item 0. Example: first visible 4 gives
                        // index 3, and if the playing entry's show order is 3 auto-scroll resumes.
                        int currentCenterCardIndex = layoutManager.findFirstVisibleItemPosition();
                        if (currentCenterCardIndex > 0) {
                            currentCenterCardIndex -= 1;
                        }
                        // Reading the service's play list can throw when the selected index is out
                        // of range; the catch then clears the touched flag.
                        if (currentCenterCardIndex == PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getShowOrder()) {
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

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The top button appears once the header row has scrolled off the top.
                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
                // Load-more starts when the list cannot scroll further down, more pages may exist
                // and no task is running; true tells the task to append.
                if (mLastLoadingData) return;
                if (!getBinding().rvSentence.canScrollVertically(1)) {
                    if (!mTaskIng) {
                        aSentenceSearchTask = new SentenceSearchTask();
                        aSentenceSearchTask.execute(true);
                    }
                }
            }
        });
    }

    /**
     * onActivityCreated() Method
     * 액티비티 인스턴스에 프라그먼트를 배치시켜 줍니다.
     * 프라그먼트의 뷰가 구성되는 중이라도 아직 뷰가 보여지는 것은 아닙니다.
     *
     * @param savedInstanceState 저장된 인스턴스
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //글자 사이즈 불러오기
        getWordTextSize();
        //뷰 옵션 불러오기
        getViewOption();
        if (mIsFirstSearch) {
            init();
        } else {
            // mReData is already set when this instance has searched before, so a recreated view
            // does not fire a second request.
            if (!mReData) {
                aSentenceSearchTask = new SentenceSearchTask();
                aSentenceSearchTask.execute(false);
            }
        }
    }

    /**
     * Puts the cursor in the search box and forces the keyboard open; setting mReData keeps
     * onActivityCreated from searching with an empty keyword.
     */
    private void init() {
        getBinding().etSearch.requestFocus();
        imm.showSoftInput(getBinding().etSearch, InputMethodManager.SHOW_FORCED);
        mReData = true;
    }

    /**
     * Each key must be present in the returned map; a missing one makes the unboxing cast throw a
     * NullPointerException.
     */
    private void getViewOption() {
        HashMap<String, Object> optionInfo = UtilsFunction.getViewOptionSpeak(getContext());
        mIsViewImage = (boolean) optionInfo.get("image");
        mIsViewDescription = (boolean) optionInfo.get("description");
        mIsViewImageBlack = (boolean) optionInfo.get("image_black");
        mIsViewSentenceOther = (boolean) optionInfo.get("sentence_other");
        mIsViewSentenceWord = (boolean) optionInfo.get("sentence_word");
        mIsViewSentenceMyMemo = (boolean) optionInfo.get("sentence_my_memo");
        viewLanguage = (int) optionInfo.get("language");
    }

    /**
     * Korean, English and description sizes come from the same helper; a missing key throws on
     * unboxing into the float fields.
     */
    private void getWordTextSize() {
        HashMap<String, Float> sizeInfo = UtilsFunction.getWordTextSizeSpeak(getContext());
        sentenceKorenTextSize = sizeInfo.get("korea");
        sentenceEnglishTextSize = sizeInfo.get("english");
        sentenceDescriptionTextSize = sizeInfo.get("description");
    }

    private void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(getContext(), v);
        // Only the more button inflates the menu, and the delete entry is removed, so settings is
        // the only item this listener handles.
        if (v == getBinding().ivMore) {
            popup.getMenuInflater().inflate(R.menu.popup_menu_speak_list, popup.getMenu());
            popup.getMenu().removeItem(R.id.sentence_delete);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.setting) {
                    Intent intent = new Intent(getContext(), ActivitySettingSpeakList.class);
                    // Request code 8 is answered in onActivityResult, which re-reads options and
                    // may reload the search.
                    startActivityForResult(intent, 8);
                    return true;
                }
                return false;
            }
        });
        popup.show();
    }

    /**
     * Refreshes mainHighlight from the service before a redraw; -1 turns off every playback
     * highlight in the three adapters.
     */
    private void checkHighlight() {
        if (PlayServiceSpeak.Service_ing) {
            mainHighlight = PlayServiceSpeak.sPlayTypeMain;
        } else {
            mainHighlight = -1;
        }
    }

    /**
     * Receives a card index, adds the header offset and, when allowed, scrolls that row to the
     * top. Example: position 3 scrolls adapter position 4 to offset 0 when sAllPlayType is 2, the
     * user is not touching and 4 differs from currentSavePosition.
     */
    public void changePlayList(int position) {
        try {
            int currentCenterCardIndex = position + 1;
            checkHighlight();
            if (!mPlayingTouch) {
                if (PlayServiceSpeak.sAllPlayType == 2) {
                    try {
                        if (currentSavePosition != currentCenterCardIndex) {
                            layoutManager.scrollToPositionWithOffset(currentCenterCardIndex, 0);
                            currentSavePosition = currentCenterCardIndex;
                        }
                    } catch (Exception e) {

                    }
                }
            }

            // The redraw runs whether or not the list moved, so highlights and play icons follow
            // the service; any exception is swallowed.
            if (adapterSpeakList != null) {
                adapterSpeakList.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
    }

    //스크린 켜진채로 두기
    public void setKeepScreen(boolean setTrueFalse) {
        // getLifecycleActivity can be null once detached; the resulting exception is caught and
        // the flag is left unchanged.
        try {
            if (setTrueFalse) {
                getLifecycleActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getLifecycleActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {

        }
    }

    //재생이 되는 리스트 불러오기
    public ArrayList<Speak.Sentence> getSentencePlayList() {
        // Returns the adapter's backing list itself, so changes the caller makes show in the list;
        // null is returned before any adapter exists.
        try {
            if (adapterSpeakList != null) {
                return adapterSpeakList.getItemAll();
            }
        } catch (Exception e) {

        }
        return null;
    }

    //해당 스피킹 시작
    public void selectStart() {
        // Ignored while a task runs; otherwise passes 5 and the index after the current card to
        // PlayFunctionSpeak.
        if (mTaskIng) return;
        new PlayFunctionSpeak(getContext(), 5, PlayServiceSpeak.sPlayCurrentSelectCard + 1, true);
    }

    public void viewAutoStop() {
        // Shows the remaining time as set minus elapsed, formatted by playTimeCal. Example: set
        // 600 and current 150 pass 450.
        getBinding().tvAutoStopIng.setText(
                UtilsFunction.playTimeCal(
                        AppConst.auto_stop_set_time - AppConst.auto_stop_current_time
                )
        );
    }

    //자동 멈춤 시작
    public void autoStop() {
        // The flag and elapsed counter are cleared before setAutoStop, so the banner hides before
        // PlayFunctionSpeak is called with 0 and -99.
        if (mTaskIng) return;
        //자동 멈춤 flag 제거
        ActivitySpeakList.sAutoStopFlag = false;
        //set time 0 초기화
        AppConst.auto_stop_current_time = 0;
        setAutoStop();
        new PlayFunctionSpeak(getContext(), 0, -99, true);
    }

    /**
     * The banner's visibility follows ActivitySpeakList.sAutoStopFlag; it is called after auto
     * stop ends and after the settings screen returns.
     */
    private void setAutoStop() {
        if (ActivitySpeakList.sAutoStopFlag) {
            getBinding().rlAutoStop.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlAutoStop.setVisibility(View.GONE);
        }
    }

    /**
     * Callers pass a position code: 0 play-all button, 1 play-one button, 2 sentence text, 3
     * other-sentence row, 4 word row. showPosition is the card index, subTopicPosition the nested
     * row index, reuse chooses stopping, and isSamLocation whether the same row was tapped last.
     */
    private void playSentence(int position, int showPosition, int subTopicPosition,
                              boolean reuse, boolean isSamLocation) {
        PlayServiceSpeak.sPlayCurrentSelectCard = showPosition;
        // The card is stored with commit so it is on disk before the service reads it; commit
        // writes synchronously.
        SharedPreferences.Editor mSPEditor = getContext().getSharedPreferences(
                "APP_SPEAK_PLAY_SETTING_PREF", Context.MODE_PRIVATE
        ).edit();
        mSPEditor.putInt("SPEAK_PLAY_CURRENT_SELECT_CARD", showPosition);
        mSPEditor.commit();

        // Play-all clears the touched flag so changePlayList follows the playing card again, and
        // keeps the main type while the service is already running.
        if (position == 0) {
            mPlayingTouch = false;
            if (!PlayServiceSpeak.Service_ing) PlayServiceSpeak.sPlayTypeMain = 0;
            PlayServiceSpeak.sAllPlayType = 2;
        } else if (position == 1) {
            // Play-one keeps the main type only when the service is running and the same row was
            // tapped; otherwise playback starts again from the main sentence.
            if (!PlayServiceSpeak.Service_ing || !isSamLocation) PlayServiceSpeak.sPlayTypeMain = 0;
            PlayServiceSpeak.sAllPlayType = 1;
            PlayServiceSpeak.sPlayTypeSub = subTopicPosition;
        } else if (position == 2) {
            // Nested and text taps keep play-all mode while it runs. Example: with sAllPlayType 2
            // running, tapping a sentence leaves it 2, sets the main type to 0 and restarts the
            // service task.
            if (!PlayServiceSpeak.Service_ing || PlayServiceSpeak.sAllPlayType != 2) {
                PlayServiceSpeak.sAllPlayType = 3;
            }
            PlayServiceSpeak.sPlayTypeMain = 0;
        } else if (position == 3) {
            if (!PlayServiceSpeak.Service_ing || PlayServiceSpeak.sAllPlayType != 2) {
                PlayServiceSpeak.sAllPlayType = 0;
            }
            PlayServiceSpeak.sPlayTypeMain = 2;
            PlayServiceSpeak.sPlayTypeSub = subTopicPosition;
        } else if (position == 4) {
            // Word rows use main type 3 and remember which word by sub index, matching the word
            // adapter's highlight test.
            if (!PlayServiceSpeak.Service_ing || PlayServiceSpeak.sAllPlayType != 2) {
                PlayServiceSpeak.sAllPlayType = 0;
            }
            PlayServiceSpeak.sPlayTypeMain = 3;
            PlayServiceSpeak.sPlayTypeSub = subTopicPosition;
        }

        // reuse stops playback; PlayFunctionSpeak gets 2 for the two button codes and 0 for taps
        // on texts or nested rows.
        if (reuse) { //재생상태에서 정지
            if (position == 0 || position == 1) {
                new PlayFunctionSpeak(getContext(), 2, -99, false);
            } else {
                new PlayFunctionSpeak(getContext(), 0, -99, false);
            }
        } else { //정지상태에서 재생
            // With the service running, the same row on a button resumes through
            // PlayFunctionSpeak; any other target restarts the service task with the new fields.
            if (PlayServiceSpeak.Service_ing) {
                if (position == 0 || position == 1) {
                    if (isSamLocation) {
                        new PlayFunctionSpeak(getContext(), 1, -99, true);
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
                // With no service running, playback always starts through PlayFunctionSpeak with
                // the fields set above.
                new PlayFunctionSpeak(getContext(), 1, -99, true);
            }
        }
    }

    //내 메모 작성/삭제
    public void speakSentenceMemo(String editType, String myMemo) {
        // Needs an adapter and a valid selectDeleteNo, which onActivityResult checks. The flag and
        // dialog are set first so every exit path, including the no-network return, must undo
        // both.
        if (mTaskIng) return;
        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, getLifecycleActivity());
        if (!UtilsFunction.isNetworkAvailable(getContext())) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            UtilsFunction.showToast(
                    getContext(),
                    getString(R.string.info_network_connect_fail),
                    Toast.LENGTH_SHORT
            );
            return;
        }
        Api.SpeakSentenceMemoAPI speakSentenceMemoAPI = new HttpConnector(
                "http://api.service.example/do.php/",
                5000,
                10000
        ).getRetrofit().create(Api.SpeakSentenceMemoAPI.class);

        // The sentence number is read now from the selected row; the row itself is updated only
        // after the server confirms.
        Call<JsonResponseData> call = speakSentenceMemoAPI.SpeakSentenceMemoAPI(
                Api.buildDefaultParams(),
                editType,
                String.valueOf(viewLanguage),
                adapterSpeakList.getItem(selectDeleteNo).getSentenceNo(),
                myMemo
        );
        // Retrofit on Android delivers these callbacks on the main thread, so views and fields can
        // be changed here.
        call.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                if (response.code() == 200) {
                    JsonResponseData jsonResponseData = response.body();
                    // Status 1 applies the memo to the local item and redraws, without reloading
                    // the search.
                    if (jsonResponseData.getStatus() == 1) {
                        if (adapterSpeakList != null) {
                            adapterSpeakList.getItem(selectDeleteNo).setSentenceMyMemo(myMemo);
                            adapterSpeakList.notifyDataSetChanged();
                        }

                        selectDeleteNo = -99;
                        if (editType.equals("write")) {
                            UtilsFunction.showToast(
                                    getContext(),
                                    "메모를 작성했습니다.",
                                    Toast.LENGTH_SHORT
                            );
                        } else if (editType.equals("delete")) {
                            UtilsFunction.showToast(
                                    getContext(),
                                    "메모를 삭제했습니다.",
                                    Toast.LENGTH_SHORT
                            );
                        }
                    } else { //status 가 1이 아니면 실패
                        // apiStatusFail maps the server's action and reason to a code: 3 shows the
                        // reason, 77 opens ActivityDialogUpdate, 66 a join notice; any other code
                        // shows nothing.
                        HashMap<String, String> infoMap = UtilsFunction.apiStatusFail(
                                getContext(),
                                jsonResponseData.getAction(),
                                jsonResponseData.getReason()
                        );
                        int resultCode = Integer.valueOf(infoMap.get("resultCode"));
                        String reasonFail = infoMap.get("reasonFail");
                        if (resultCode == 3) {
                            UtilsFunction.showToast(
                                    getContext(),
                                    reasonFail,
                                    Toast.LENGTH_SHORT
                            );
                        } else if (resultCode == 77) {
                            Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
                            startActivity(intent);
                        } else if (resultCode == 66) {
                            UtilsFunction.showToast(
                                    getContext(),
                                    getString(R.string.info_need_join),
                                    Toast.LENGTH_SHORT
                            );
                        }
                    }
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    mTaskIng = false;
                } else {
                    // A non-200 status shows the code after the generic message, and the flag is
                    // cleared before the dialog closes.
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    String errorMsg = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(
                            getContext(),
                            getString(R.string.info_http_error_statuscode_no_200) + errorMsg,
                            Toast.LENGTH_SHORT
                    );
                    return;
                }
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String errorMsg;
                // A cancelled call gets the cancel message; other failures go through
                // retrofitFailMsg with the throwable's message.
                if (call.isCanceled()) {
                    errorMsg = getString(R.string.info_loading_cancel);
                } else {
                    errorMsg = UtilsFunction.retrofitFailMsg(getContext(), t.getMessage());
                }
                UtilsFunction.showToast(
                        getContext(),
                        errorMsg,
                        Toast.LENGTH_SHORT
                );
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                mTaskIng = false;
            }
        });
    }

    //북마크 저장/해제를 서버에 반영
    private class BookMarkServerTask extends AsyncTask<Void, Void, Integer> {
        /**
         * Sends bookmark changes to the server; the tap has already flipped the item. onNos and
         * offNos are comma-joined sentence numbers, empty when nothing is sent for that side.
         */
        private String onNos;
        private String offNos;
        private String reasonFail = "";

        @Override
        protected void onPreExecute() {
            // The flag is set before the dialog so taps arriving while it opens are ignored.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            Integer resultCode = 1;
            // loginNo 0 returns 99 without a request; onPostExecute then reverts the single toggle
            // and asks the user to log in.
            if (AppConst.loginNo == 0) {
                return 99;
            }
            // No network returns -99, which only reverts the single toggle; no message is shown
            // for it.
            if (!UtilsFunction.isNetworkAvailable(getContext())) return -99;

            ArrayList<Speak.Sentence> bookmarkSentences = new ArrayList<>();
            if (adapterSpeakList != null) {
                bookmarkSentences = adapterSpeakList.getItemAll();
            }
            ArrayList<String> pairName = new ArrayList<>();
            ArrayList<Object> pairValue = new ArrayList<>();
            onNos = "";
            offNos = "";
            // Whole-list mode puts every bookmarked item in the on list and the rest in the off
            // list, skipping sentence number "-99". Example: A bookmarked, B and C not gives on
            // "A", off "B,C".
            if (mIsMultipleDelete) {
                ArrayList<String> on = new ArrayList<>();
                ArrayList<String> off = new ArrayList<>();
                for (int i = 0, imax = bookmarkSentences.size(); i < imax; i++) {
                    if (bookmarkSentences.get(i).getBookmark() == 1) {
                        on.add(bookmarkSentences.get(i).getSentenceNo());
                    } else {
                        if (!bookmarkSentences.get(i).getSentenceNo().equals("-99")) {
                            off.add(bookmarkSentences.get(i).getSentenceNo());
                        }
                    }
                }
                onNos = TextUtils.join(",", on);
                offNos = TextUtils.join(",", off);
            } else {
                try {
                    // Single mode sends the row's value after the flip: 0 goes in the off list and
                    // 1 in the on list. A bad index is caught and both lists stay empty.
                    if (selectDeleteNo >= 0) {
                        if (bookmarkSentences.get(selectDeleteNo).getBookmark() == 0) {
                            offNos = bookmarkSentences.get(selectDeleteNo).getSentenceNo();
                        } else {
                            onNos = bookmarkSentences.get(selectDeleteNo).getSentenceNo();
                        }
                    }
                } catch (Exception e) {

                }
            }

            // Names and values are parallel lists, so each value must be added with its name.
            pairValue.add("speak_sentence_bookmark");
            pairName.add("action");

            pairValue.add(onNos);
            pairName.add("on_sentence_no_list");

            pairValue.add(offNos);
            pairName.add("off_sentence_no_list");

            pairValue.add(String.valueOf(viewLanguage));
            pairName.add("language");

            JSONObject json = null;
            try {
                AppJson appJson = new AppJson(
                        "http://api.service.example/do.php/",
                        pairName,
                        pairValue,
                        5000,
                        10000);
                json = appJson.getJSONObject();
                // Status "1" is success; anything else is turned into a code and reason by
                // network_status_0, read in that order.
                if (json.getString("status").equals("1")) {
                    resultCode = 1;
                } else {
                    ArrayList<Object> getResult = UtilsFunction.network_status_0(getContext(), json);
                    resultCode = (Integer) getResult.get(0);
                    reasonFail = (String) getResult.get(1);
                }
            } catch (JSONException e) {
                // Exceptions are turned into a result code by the helpers, which return it as text
                // parsed here.
                resultCode = Integer.valueOf(UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString()));
            } catch (Exception e2) {
                resultCode = Integer.valueOf(UtilsFunction.httpException(getClass().getSimpleName(), e2.toString(), json));
            }

            return resultCode;
        }

        @Override
        protected void onPostExecute(Integer resultCode) {
            // The flag and dialog are cleared before anything else so the list becomes usable even
            // on failure.
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if (resultCode == null) return;
            // In single mode any code other than 1 undoes the flip. Example: a row went from 0 to
            // 1, the server returns 3, the row goes back to 0 and the reason is shown.
            if (resultCode != 1 && !mIsMultipleDelete && selectDeleteNo >= 0) {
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
            }

            // Codes 1 and 99 clear the selection and redraw; 99 also shows the login message after
            // the revert above.
            if (resultCode == 1 || resultCode == 99) {
                if (resultCode == 99) {
                    UtilsFunction.showToast(
                            getContext(),
                            "로그인을 하면 북마크를 저장할 수 있습니다.",
                            Toast.LENGTH_SHORT
                    );
                }
                selectDeleteNo = -99;
                if (adapterSpeakList != null) {
                    adapterSpeakList.notifyDataSetChanged();
                }
            } else if (resultCode == 3) {
                UtilsFunction.showToast(getContext(), reasonFail, Toast.LENGTH_SHORT);
            } else if (resultCode == -88) {
                // Code -88 uses the message from http_connect_error, taken from index 1 of its
                // result.
                String msg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
            }
            super.onPostExecute(resultCode);
        }
    }

    /**
     * Wraps the result list with one header and one footer row; binding reads the fragment's
     * option, size, highlight and selection fields and sends taps back to playSentence, the
     * bookmark task and the memo editor.
     */
    private class AdapterSpeakList extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private int TYPE_HEADER = 0;
        private int TYPE_ITEM = 1;
        private int TYPE_FOOTER = 2;
        private ArrayList<Speak.Sentence> items;
        private int deviceWidth;
        private AdapterSentenceOtherList adapterSentenceOtherList;
        private AdapterSentenceWordList adapterSentenceWordList;
        private final RequestManager glide;


        //리스트 담을 그릇 생성자를 만듬
        public AdapterSpeakList(Context context, ArrayList<Speak.Sentence> items, RequestManager glide) {
            // Keeps the given list itself rather than a copy; deviceWidth is read once and used to
            // size every row image.
            this.items = items;
            this.glide = glide;
            this.deviceWidth = UtilsFunction.getDisplay(context).get("width");
        }

        //리스트를 바꾸어 주는 메소드
        public void updateItems(ArrayList<Speak.Sentence> newItems) {
            // Replaces the list reference and redraws everything; the search task passes a new
            // list when appending.
            items = newItems;
            this.notifyDataSetChanged();
        }

        //리스트를 지우는 메소드
        public void deleteItems(int position) {
            // Takes an item index, not an adapter position, since the header is not in the list.
            items.remove(position);
            this.notifyDataSetChanged();
        }

        //리스트 전체를 가져오는 메소드
        public ArrayList<Speak.Sentence> getItemAll() {
            // Returns the backing list, so callers see and may change the live rows.
            return items;
        }

        //리스트 한개를 가져오는 메소드
        public Speak.Sentence getItem(int position) {
            // Item index, not adapter position; callers pass tag values or selectDeleteNo.
            return items.get(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The header and footer types get their own layouts; every other type uses the
            // sentence row layout.
            if (viewType == TYPE_HEADER) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_non_header, parent, false);
                return new HeaderViewHolder(v);
            } else if (viewType == TYPE_FOOTER) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_more_footer, parent, false);
                return new FooterViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_speak_list, parent, false);
                return new ViewHolder(v);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 is the header and size + 1 the footer. Example: with 20 items, 0 is
            // header, 1 to 20 items and 21 footer.
            if (position == HEADER_COUNT - 1) {
                return TYPE_HEADER;
            } else if (position == (HEADER_COUNT + items.size())) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer shows a loading text until mLastLoadingData is set; the header needs no
            // binding.
            if (holder instanceof FooterViewHolder) {
                FooterViewHolder footer = (FooterViewHolder) holder;
                footer.tvListMore.setVisibility(View.VISIBLE);
                if (mLastLoadingData) {
                    footer.tvListMore.setText(getString(R.string.last_sentence_list_info));
                } else {
                    footer.tvListMore.setText(getString(R.string.sentence_list_loading));
                }
            } else if (holder instanceof ViewHolder) {
                // Item index for this row; tags set below carry it so click handlers read the
                // index at click time.
                int currentPositionCol = position - HEADER_COUNT;
                ViewHolder viewHolder = (ViewHolder) holder;
                // Sizes are set on every bind because holders are recycled and settings can change
                // the sizes.
                viewHolder.tvSentenceKorea.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        sentenceKorenTextSize);
                viewHolder.tvSentenceEnglish.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        sentenceEnglishTextSize);
                viewHolder.tvSentenceDescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        sentenceDescriptionTextSize);
                viewHolder.tvSentenceMyMemo.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        sentenceDescriptionTextSize);
                // Section labels use the description size plus 2; a size of 14 gives 16.
                viewHolder.tvSentenceOtherTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        (sentenceDescriptionTextSize + 2f));
                viewHolder.tvSentenceWordTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        (sentenceDescriptionTextSize + 2f));
                viewHolder.tvSentenceMyMemoTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        (sentenceDescriptionTextSize + 2f));
                viewHolder.tvSentenceLocation.setText(
                        items.get(currentPositionCol).getMainTopicName() + " - " +
                                items.get(currentPositionCol).getSubTopicName()
                );

                // The black or color image URL is picked by option; load errors are swallowed and
                // both placeholder and error use the no_color resource.
                try {
                    if (mIsViewImageBlack) { //흑백이미지 원한다면
                        glide.load(
                                items.get(currentPositionCol).getSentenceImageUrlBlack()
                        ).apply(new RequestOptions().placeholder(com.obnevan.amgigorae.R.color.no_color)
                                .error(com.obnevan.amgigorae.R.color.no_color))
                                .into(viewHolder.ivTitle);
                    } else { //기본이미지
                        glide.load(
                                items.get(currentPositionCol).getSentenceImageUrlColor()
                        ).apply(new RequestOptions().placeholder(com.obnevan.amgigorae.R.color.no_color)
                                .error(com.obnevan.amgigorae.R.color.no_color))
                                .into(viewHolder.ivTitle);
                    }
                } catch (Exception e) {

                }

                // With highlight 0 or 1 on the current card, one line gets the solid title color
                // and the other the state-list color, and both texts are plain. Other rows fall to
                // keyword highlighting.
                if (mainHighlight == 0
                        || mainHighlight == 1) {
                    if (currentPositionCol == PlayServiceSpeak.sPlayCurrentSelectCard) {
                        if (mainHighlight == 0) {
                            viewHolder.tvSentenceKorea.setTextColor(
                                    ContextCompat.getColor(viewHolder.tvSentenceKorea.getContext(),
                                            R.color.title)
                            );
                            viewHolder.tvSentenceEnglish.setTextColor(
                                    ContextCompat.getColorStateList(viewHolder.tvSentenceEnglish.getContext(),
                                            R.drawable.text_main_on_off)
                            );
                        } else {
                            viewHolder.tvSentenceKorea.setTextColor(
                                    ContextCompat.getColorStateList(viewHolder.tvSentenceKorea.getContext(),
                                            R.drawable.text_main_on_off)
                            );
                            viewHolder.tvSentenceEnglish.setTextColor(
                                    ContextCompat.getColor(viewHolder.tvSentenceKorea.getContext(),
                                            R.color.title)
                            );
                        }
                        viewHolder.tvSentenceKorea.setText(
                                items.get(currentPositionCol).getSentenceKorea());
                        viewHolder.tvSentenceEnglish.setText(
                                items.get(currentPositionCol).getSentenceEnglish());
                    } else {
                        viewHolder.tvSentenceKorea.setTextColor(
                                ContextCompat.getColorStateList(viewHolder.tvSentenceKorea.getContext(),
                                        R.drawable.text_main_on_off)
                        );
                        viewHolder.tvSentenceEnglish.setTextColor(
                                ContextCompat.getColorStateList(viewHolder.tvSentenceEnglish.getContext(),
                                        R.drawable.text_main_on_off)
                        );
                        // Keyword highlighting goes on the Korean line for Korean keywords and on
                        // the English line otherwise; the other line gets plain text.
                        if (mIsKorean) {
                            try {
                                // The keyword is searched in the lower-cased sentence and a
                                // title-colored span covers its length. Example: "Hello World"
                                // with keyword "world" gives index 6 and a span from 6 to 11; any
                                // exception falls back to plain text.
                                int indexOfKeyword = items.get(currentPositionCol).getSentenceKorea()
                                        .toLowerCase().indexOf(keyword);
                                if (indexOfKeyword != -1) {
                                    SpannableStringBuilder str = new SpannableStringBuilder(items.get(currentPositionCol).getSentenceKorea());
                                    str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(viewHolder.tvSentenceKorea.getContext(),
                                            R.color.title)), indexOfKeyword, indexOfKeyword + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    viewHolder.tvSentenceKorea.setText(str);
                                } else {
                                    viewHolder.tvSentenceKorea.setText(items.get(currentPositionCol).getSentenceKorea());
                                }
                            } catch (Exception e) {
                                viewHolder.tvSentenceKorea.setText(items.get(currentPositionCol).getSentenceKorea());
                            }
                            viewHolder.tvSentenceEnglish.setText(
                                    items.get(currentPositionCol).getSentenceEnglish());
                        } else {
                            try {
                                int indexOfKeyword = items.get(currentPositionCol).getSentenceEnglish()
                                        .toLowerCase().indexOf(keyword);
                                if (indexOfKeyword != -1) {
                                    SpannableStringBuilder str = new SpannableStringBuilder(items.get(currentPositionCol).getSentenceEnglish());
                                    str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(viewHolder.tvSentenceEnglish.getContext(),
                                            R.color.title)), indexOfKeyword, indexOfKeyword + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    viewHolder.tvSentenceEnglish.setText(str);
                                } else {
                                    viewHolder.tvSentenceEnglish.setText(items.get(currentPositionCol).getSentenceEnglish());
                                }
                            } catch (Exception e) {
                                viewHolder.tvSentenceEnglish.setText(items.get(currentPositionCol).getSentenceEnglish());
                            }
                            viewHolder.tvSentenceKorea.setText(
                                    items.get(currentPositionCol).getSentenceKorea());
                        }
                    }
                } else if (mainHighlight == 2) {
                    viewHolder.tvSentenceKorea.setTextColor(
                            ContextCompat.getColorStateList(viewHolder.tvSentenceKorea.getContext(),
                                    R.drawable.text_main_on_off)
                    );
                    viewHolder.tvSentenceEnglish.setTextColor(
                            ContextCompat.getColorStateList(viewHolder.tvSentenceEnglish.getContext(),
                                    R.drawable.text_main_on_off)
                    );
                    if (mIsKorean) {
                        try {
                            int indexOfKeyword = items.get(currentPositionCol).getSentenceKorea()
                                    .toLowerCase().indexOf(keyword);
                            if (indexOfKeyword != -1) {
                                SpannableStringBuilder str = new SpannableStringBuilder(items.get(currentPositionCol).getSentenceKorea());
                                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(viewHolder.tvSentenceKorea.getContext(),
                                        R.color.title)), indexOfKeyword, indexOfKeyword + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                viewHolder.tvSentenceKorea.setText(str);
                            } else {
                                viewHolder.tvSentenceKorea.setText(items.get(currentPositionCol).getSentenceKorea());
                            }
                        } catch (Exception e) {
                            viewHolder.tvSentenceKorea.setText(items.get(currentPositionCol).getSentenceKorea());
                        }

                        viewHolder.tvSentenceEnglish.setText(items.get(currentPositionCol).getSentenceEnglish());
                    } else {
                        try {
                            int indexOfKeyword = items.get(currentPositionCol).getSentenceEnglish()
                                    .toLowerCase().indexOf(keyword);
                            if (indexOfKeyword != -1) {
                                SpannableStringBuilder str = new SpannableStringBuilder(items.get(currentPositionCol).getSentenceEnglish());
                                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(viewHolder.tvSentenceEnglish.getContext(),
                                        R.color.title)), indexOfKeyword, indexOfKeyword + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                viewHolder.tvSentenceEnglish.setText(str);
                            } else {
                                viewHolder.tvSentenceEnglish.setText(items.get(currentPositionCol).getSentenceEnglish());
                            }
                        } catch (Exception e) {
                            viewHolder.tvSentenceEnglish.setText(items.get(currentPositionCol).getSentenceEnglish());
                        }
                        viewHolder.tvSentenceKorea.setText(items.get(currentPositionCol).getSentenceKorea());
                    }
                } else {
                    viewHolder.tvSentenceKorea.setTextColor(
                            ContextCompat.getColorStateList(viewHolder.tvSentenceKorea.getContext(),
                                    R.drawable.text_main_on_off)
                    );
                    viewHolder.tvSentenceEnglish.setTextColor(
                            ContextCompat.getColorStateList(viewHolder.tvSentenceEnglish.getContext(),
                                    R.drawable.text_main_on_off)
                    );
                    if (mIsKorean) {
                        try {
                            int indexOfKeyword = items.get(currentPositionCol).getSentenceKorea()
                                    .toLowerCase().indexOf(keyword);
                            if (indexOfKeyword != -1) {
                                SpannableStringBuilder str = new SpannableStringBuilder(items.get(currentPositionCol).getSentenceKorea());
                                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(viewHolder.tvSentenceKorea.getContext(),
                                        R.color.title)), indexOfKeyword, indexOfKeyword + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                viewHolder.tvSentenceKorea.setText(str);
                            } else {
                                viewHolder.tvSentenceKorea.setText(items.get(currentPositionCol).getSentenceKorea());
                            }
                        } catch (Exception e) {
                            viewHolder.tvSentenceKorea.setText(items.get(currentPositionCol).getSentenceKorea());
                        }

                        viewHolder.tvSentenceEnglish.setText(items.get(currentPositionCol).getSentenceEnglish());
                    } else {
                        try {
                            int indexOfKeyword = items.get(currentPositionCol).getSentenceEnglish()
                                    .toLowerCase().indexOf(keyword);
                            if (indexOfKeyword != -1) {
                                SpannableStringBuilder str = new SpannableStringBuilder(items.get(currentPositionCol).getSentenceEnglish());
                                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(viewHolder.tvSentenceEnglish.getContext(),
                                        R.color.title)), indexOfKeyword, indexOfKeyword + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                viewHolder.tvSentenceEnglish.setText(str);
                            } else {
                                viewHolder.tvSentenceEnglish.setText(items.get(currentPositionCol).getSentenceEnglish());
                            }
                        } catch (Exception e) {
                            viewHolder.tvSentenceEnglish.setText(items.get(currentPositionCol).getSentenceEnglish());
                        }

                        viewHolder.tvSentenceKorea.setText(items.get(currentPositionCol).getSentenceKorea());
                    }
                }
                // Text is set before visibility, so a hidden description or memo still holds this
                // item's text when options change.
                viewHolder.tvSentenceDescription.setText(items.get(currentPositionCol).getSentenceDescription());
                viewHolder.tvSentenceMyMemo.setText(items.get(currentPositionCol).getSentenceMyMemo());
                // The image shows only when the option is on and the color URL is non-empty, even
                // when the black image is the one loaded.
                if (mIsViewImage && items.get(currentPositionCol).getSentenceImageUrlColor().length() != 0) {
                    viewHolder.ivTitle.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivTitle.setVisibility(View.GONE);
                }
                viewHolder.tvSentenceKorea.setVisibility(View.VISIBLE);
                viewHolder.tvSentenceEnglish.setVisibility(View.VISIBLE);
                if (mIsViewDescription && items.get(currentPositionCol).getSentenceDescription().length() != 0) {
                    viewHolder.tvSentenceDescription.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvSentenceDescription.setVisibility(View.GONE);
                }

                // An empty or null list hides the section whatever the option; otherwise a new
                // nested adapter is created on each bind and stored in the shared field.
                if (items.get(currentPositionCol).getSentenceOther() == null ||
                        items.get(currentPositionCol).getSentenceOther().size() <= 0) {
                    viewHolder.rlSentenceOther.setVisibility(View.GONE);
                } else {
                    adapterSentenceOtherList = new AdapterSentenceOtherList(
                            items.get(currentPositionCol).getSentenceOther());
                    viewHolder.rvSentenceOther.setAdapter(adapterSentenceOtherList);
                    if (mIsViewSentenceOther) {
                        viewHolder.rlSentenceOther.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.rlSentenceOther.setVisibility(View.GONE);
                    }
                }

                if (items.get(currentPositionCol).getSentenceWord() == null ||
                        items.get(currentPositionCol).getSentenceWord().size() <= 0) {
                    viewHolder.rlSentenceWord.setVisibility(View.GONE);
                } else {
                    adapterSentenceWordList = new AdapterSentenceWordList(
                            items.get(currentPositionCol).getSentenceWord());
                    viewHolder.rvSentenceWord.setAdapter(adapterSentenceWordList);
                    if (mIsViewSentenceWord) {
                        viewHolder.rlSentenceWord.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.rlSentenceWord.setVisibility(View.GONE);
                    }
                }

                // The memo section needs the option and a non-empty memo.
                if (mIsViewSentenceMyMemo && items.get(currentPositionCol).getSentenceMyMemo() != null &&
                        items.get(currentPositionCol).getSentenceMyMemo().length() != 0) {
                    viewHolder.rlSentenceMyMemo.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlSentenceMyMemo.setVisibility(View.GONE);
                }

                // The icon follows the item's bookmark value, which the bookmark tap flips before
                // the server call.
                if (items.get(currentPositionCol).getBookmark() == 1) {
                    viewHolder.ivBookmark.setImageResource(R.drawable.btn_general_bookmark_40_on);
                } else {
                    viewHolder.ivBookmark.setImageResource(R.drawable.btn_general_bookmark_40_off);
                }

                // INVISIBLE rather than GONE keeps the icon's space, so row layout does not shift.
                if (items.get(currentPositionCol).getIsRight() == 1) {
                    viewHolder.ivRight.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivRight.setVisibility(View.INVISIBLE);
                }

                // The pause icon shows on this row only in single-play mode, when this row was
                // tapped last and the service reports Play_state 1.
                if (PlayServiceSpeak.sAllPlayType == 1 &&
                        selectPlayNoSentence == currentPositionCol &&
                        PlayServiceSpeak.Service_ing &&
                        PlayServiceSpeak.Play_state == 1) {
                    viewHolder.ivPlayOne.setBackgroundResource(
                            R.drawable.speak_pause_on_off);
                } else {
                    viewHolder.ivPlayOne.setBackgroundResource(
                            R.drawable.speak_play_on_off);
                }

                // Play-all shows pause on every row while it plays, since it is not tied to one
                // row.
                if (PlayServiceSpeak.sAllPlayType == 2 &&
                        PlayServiceSpeak.Service_ing &&
                        PlayServiceSpeak.Play_state == 1) {
                    viewHolder.ivPlayAll.setBackgroundResource(
                            R.drawable.speak_pause_on_off);
                } else {
                    viewHolder.ivPlayAll.setBackgroundResource(
                            R.drawable.speak_play_all_on_off);
                }

                viewHolder.ivPlayOne.setTag(currentPositionCol);
                viewHolder.ivPlayOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mTaskIng) return;
                        // While the service runs, the tag index is swapped for the show order of
                        // the service's entry at that index, and the sub index is kept.
                        int playCard = (Integer) view.getTag();
                        int position = 0;
                        if (PlayServiceSpeak.Service_ing) {
                            playCard = PlayServiceSpeak.sPlayListService.get(playCard).getShowOrder();
                            position = PlayServiceSpeak.sPlayTypeSub;
                        }
                        // Stopping needs single mode playing and the same row as last time;
                        // same-location compares the tag with the last tapped row.
                        playSentence(
                                1,
                                playCard,
                                position,
                                (PlayServiceSpeak.Service_ing &&
                                        PlayServiceSpeak.Play_state == 1 &&
                                        PlayServiceSpeak.sAllPlayType == 1 &&
                                        selectPlayNoSentence == (Integer) view.getTag()),
                                (selectPlayNoSentence == (Integer) view.getTag())
                        );
                        selectPlayNoSentence = playCard;
                    }
                });
                viewHolder.ivPlayAll.setTag(currentPositionCol);
                viewHolder.ivPlayAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mTaskIng) return;
                        int playCard = (Integer) view.getTag();
                        int position = 0;
                        if (PlayServiceSpeak.Service_ing) {
                            // While the service runs, play-all on any row uses the current card's
                            // show order, so it toggles playback rather than jumping;
                            // same-location is passed as true.
                            playCard = PlayServiceSpeak.sPlayListService.get(PlayServiceSpeak.sPlayCurrentSelectCard).getShowOrder();
                            position = PlayServiceSpeak.sPlayTypeSub;
                        }
                        playSentence(
                                0,
                                playCard,
                                position,
                                (PlayServiceSpeak.Service_ing &&
                                        PlayServiceSpeak.Play_state == 1 &&
                                        PlayServiceSpeak.sAllPlayType == 2),
                                true
                        );
                        selectPlayNoSentence = playCard;
                    }
                });
                viewHolder.tvSentenceKorea.setTag(currentPositionCol);
                // A text tap stops only when neither play-all nor single mode is active and this
                // row was tapped last; otherwise it plays this row with code 2.
                viewHolder.tvSentenceKorea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mTaskIng) return;
                        playSentence(
                                2,
                                (Integer) view.getTag(),
                                0,
                                (PlayServiceSpeak.Service_ing &&
                                        PlayServiceSpeak.Play_state == 1 &&
                                        PlayServiceSpeak.sAllPlayType != 2 &&
                                        PlayServiceSpeak.sAllPlayType != 1 &&
                                        selectPlayNoSentence == (Integer) view.getTag()),
                                (selectPlayNoSentence == (Integer) view.getTag())
                        );
                        selectPlayNoSentence = (Integer) view.getTag();
                    }
                });
                viewHolder.tvSentenceEnglish.setTag(currentPositionCol);
                viewHolder.tvSentenceEnglish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mTaskIng) return;
                        playSentence(
                                2,
                                (Integer) view.getTag(),
                                0,
                                (PlayServiceSpeak.Service_ing &&
                                        PlayServiceSpeak.Play_state == 1 &&
                                        PlayServiceSpeak.sAllPlayType != 2 &&
                                        PlayServiceSpeak.sAllPlayType != 1 &&
                                        selectPlayNoSentence == (Integer) view.getTag()),
                                (selectPlayNoSentence == (Integer) view.getTag())
                        );
                        selectPlayNoSentence = (Integer) view.getTag();
                    }
                });
                viewHolder.ivBookmark.setTag(currentPositionCol);
                viewHolder.ivBookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without login the two-button dialog opens with request code 5. Otherwise
                        // the flag flips first so the icon changes at once, and the task sends it,
                        // undoing it on failure.
                        if (mTaskIng) return;
                        if (AppConst.loginNo == 0) {
                            Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 1);
                            startActivityForResult(intent, 5);
                        } else {
                            int selectNo = (Integer) view.getTag();
                            if (items.get(selectNo).getBookmark() == 0) {
                                items.get(selectNo).setBookmark(1);
                            } else {
                                items.get(selectNo).setBookmark(0);
                            }
                            selectDeleteNo = selectNo;
                            mIsMultipleDelete = false;
                            BookMarkServerTask aBookMarkServerTask = new BookMarkServerTask();
                            aBookMarkServerTask.execute();
                        }
                    }
                });
                viewHolder.ivMyMemo.setTag(currentPositionCol);
                // The row index is kept in selectDeleteNo until the editor returns with request
                // code 9, where speakSentenceMemo uses it.
                viewHolder.ivMyMemo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mTaskIng) return;
                        if (AppConst.loginNo == 0) {
                            Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 1);
                            startActivityForResult(intent, 5);
                        } else {
                            selectDeleteNo = (Integer) view.getTag();
                            Intent intent = new Intent(getContext(), ActivityDialogEditNewName.class);
                            intent.putExtra("kind", 1);
                            intent.putExtra("my_memo",
                                    items.get(selectDeleteNo).getSentenceMyMemo());
                            startActivityForResult(intent, 9);
                        }
                    }
                });
                viewHolder.tvSentenceLocation.setTag(currentPositionCol);
                // The topic numbers and names go into AppConst statics and the action type is set
                // before ActivitySpeakList starts; the sentence number must parse as an int.
                viewHolder.tvSentenceLocation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mTaskIng) return;
                        int setLocation = (Integer) view.getTag();
                        AppConst.selectMainTopicNo = items.get(setLocation).getMainTopicNo();
                        AppConst.selectSubTopicNo = items.get(setLocation).getSubTopicNo();
                        AppConst.selectMainTopicName = items.get(setLocation).getMainTopicName();
                        AppConst.selectSubTopicName = items.get(setLocation).getSubTopicName();
                        ActivitySpeakList.sActionType = "speak_general";
                        Intent intent = new Intent(getContext(), ActivitySpeakList.class);
                        intent.putExtra("search_sentence_no", Integer.parseInt(items.get(setLocation).getSentenceNo()));
                        intent.putExtra("payment", "Y");
                        FragmentSpeakSentenceSearch.this.startActivity(intent);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Header and footer are counted even for an empty list. Example: 20 items give 22.
            return items.size() + (HEADER_COUNT + 1);  // 헤더 + 문장리스트 + 푸터
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Holds only the text that switches between loading and last-list messages.
         */
        public class FooterViewHolder extends RecyclerView.ViewHolder {
            private TextView tvListMore;

            public FooterViewHolder(View itemView) {
                super(itemView);
                tvListMore = itemView.findViewById(R.id.tv_list_more);
            }
        }

        /**
         * Caches every view of a sentence row once, so binding only sets values and listeners.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;
            private TextView tvSentenceKorea;
            private TextView tvSentenceEnglish;
            private TextView tvSentenceDescription;
            private TextView tvSentenceMyMemo;
            private TextView tvSentenceLocation;
            private TextView tvSentenceOtherTxt;
            private TextView tvSentenceWordTxt;
            private TextView tvSentenceMyMemoTxt;
            private ImageView ivTitle;
            private ImageView ivPlayOne;
            private ImageView ivPlayAll;
            private ImageView ivBookmark;
            private ImageView ivRight;
            private ImageView ivCheck;
            private ImageView ivMyMemo;
            private RecyclerView rvSentenceOther;
            private RecyclerView rvSentenceWord;
            private RelativeLayout rlSentenceOther;
            private RelativeLayout rlSentenceWord;
            private RelativeLayout rlSentenceMyMemo;

            public ViewHolder(View itemView) {
                super(itemView);
                rlSentenceOther = itemView.findViewById(R.id.rl_sentence_other);
                rlSentenceWord = itemView.findViewById(R.id.rl_sentence_word);
                rvSentenceOther = itemView.findViewById(R.id.rv_sentence_other);
                rvSentenceWord = itemView.findViewById(R.id.rv_sentence_word);
                rlSentenceMyMemo = itemView.findViewById(R.id.rl_sentence_my_memo);
                tvSentenceKorea = itemView.findViewById(R.id.tv_sentence_korea);
                tvSentenceEnglish = itemView.findViewById(R.id.tv_sentence_english);
                tvSentenceDescription = itemView.findViewById(R.id.tv_sentence_description);
                tvSentenceMyMemo = itemView.findViewById(R.id.tv_sentence_my_memo);
                tvSentenceOtherTxt = itemView.findViewById(R.id.tv_sentence_other_txt);
                tvSentenceWordTxt = itemView.findViewById(R.id.tv_sentence_word_txt);
                tvSentenceMyMemoTxt = itemView.findViewById(R.id.tv_sentence_my_memo_txt);
                tvSentenceLocation = itemView.findViewById(R.id.tv_sentence_location);
                ivTitle = itemView.findViewById(R.id.iv_title);
                ivPlayOne = itemView.findViewById(R.id.iv_play_one);
                ivPlayAll = itemView.findViewById(R.id.iv_play_all);
                ivBookmark = itemView.findViewById(R.id.iv_bookmark);
                ivRight = itemView.findViewById(R.id.iv_right);
                ivCheck = itemView.findViewById(R.id.iv_check);
                ivMyMemo = itemView.findViewById(R.id.iv_my_memo);

                RelativeLayout.LayoutParams layoutParams = new
                        RelativeLayout.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                );
                // The image is as wide as the display and its height is width divided by 1.777,
                // cut to int. Example: 1080 gives 607.
                layoutParams.width = deviceWidth;
                layoutParams.height = (int) (deviceWidth / 1.777f);
                ivTitle.setLayoutParams(layoutParams);

                // The location link is shown and the check icon hidden here, since binding never
                // changes them.
                tvSentenceLocation.setVisibility(View.VISIBLE);
                ivCheck.setVisibility(View.INVISIBLE);

                // DataBindingUtil.bind attaches a binding to the row view; the fields above are
                // found by id.
                this.binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }

    /**
     * Lists the words of one sentence with no header or footer; each word carries its parent
     * sentence's position, used for highlight and playback.
     */
    private class AdapterSentenceWordList extends RecyclerView.Adapter<com.obnevan.amgigorae.speakMode.FragmentSpeakSentenceSearch.AdapterSentenceWordList.ViewHolder> {

        private int TYPE_ITEM = 1;
        private ArrayList<Speak.SentenceWord> items;

        //리스트 담을 그릇 생성자를 만듬
        public AdapterSentenceWordList(ArrayList<Speak.SentenceWord> items) {
            // Keeps the given list reference; the list lives inside the parent sentence item.
            this.items = items;
        }

        //리스트를 바꾸어 주는 메소드
        public void updateItems(ArrayList<Speak.SentenceWord> newItems) {
            items = newItems;
            this.notifyDataSetChanged();
        }

        //리스트를 지우는 메소드
        public void deleteItems(int position) {
            items.remove(position);
            this.notifyDataSetChanged();
        }

        //리스트 전체를 가져오는 메소드
        public ArrayList<Speak.SentenceWord> getItemAll() {
            return items;
        }

        //리스트 한개를 가져오는 메소드
        public Speak.SentenceWord getItem(int position) {
            return items.get(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_speak_sentence_word, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
        }

        /**
         * Word text is drawn at the description size.
         */
        @Override
        public void onBindViewHolder(com.obnevan.amgigorae.speakMode.FragmentSpeakSentenceSearch.AdapterSentenceWordList.ViewHolder holder, int position) {
            ViewHolder viewHolder = holder;
            viewHolder.tvWordInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
            viewHolder.tvWordInfo.setText(
                    items.get(position).getWordName() + " " + items.get(position).getWordSolution()
            );
            // A word is highlighted only in word mode 3 when its parent is the current card and
            // its index equals sPlayTypeSub.
            if (mainHighlight == 3 &&
                    (items.get(position).getMainSentencePosition() == PlayServiceSpeak.sPlayCurrentSelectCard &&
                            position == PlayServiceSpeak.sPlayTypeSub)) {
                viewHolder.tvWordInfo.setTextColor(
                        ContextCompat.getColor(viewHolder.tvWordInfo.getContext(),
                                R.color.title)
                );
            } else {
                viewHolder.tvWordInfo.setTextColor(
                        ContextCompat.getColorStateList(viewHolder.tvWordInfo.getContext(),
                                R.drawable.text_main_on_off)
                );
            }

            viewHolder.tvWordInfo.setTag(position);
            // A word tap plays code 4 with the parent position as card and the word index as sub
            // index; it stops only when the same word was tapped last outside play-all and single
            // mode.
            viewHolder.tvWordInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTaskIng) return;
                    int position = (Integer) view.getTag();
                    playSentence(
                            4,
                            items.get(position).getMainSentencePosition(),
                            position,
                            (PlayServiceSpeak.Service_ing &&
                                    PlayServiceSpeak.Play_state == 1 &&
                                    PlayServiceSpeak.sAllPlayType != 2 &&
                                    PlayServiceSpeak.sAllPlayType != 1 &&
                                    selectPlayNoWord == (Integer) view.getTag()),
                            (selectPlayNoWord == (Integer) view.getTag())
                    );
                    selectPlayNoWord = position;
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;
            private TextView tvWordInfo;

            public ViewHolder(View itemView) {
                super(itemView);
                tvWordInfo = itemView.findViewById(R.id.tv_word_info);
                this.binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }

    /**
     * Lists the other sentences of one sentence; the keyword is highlighted only for non-Korean
     * searches, and taps play code 3.
     */
    private class AdapterSentenceOtherList extends RecyclerView.Adapter<com.obnevan.amgigorae.speakMode.FragmentSpeakSentenceSearch.AdapterSentenceOtherList.ViewHolder> {

        private int TYPE_ITEM = 1;
        private ArrayList<Speak.OtherSentence> items;

        //리스트 담을 그릇 생성자를 만듬
        public AdapterSentenceOtherList(ArrayList<Speak.OtherSentence> items) {
            // Keeps the given list reference from the parent sentence item.
            this.items = items;
        }

        //리스트를 바꾸어 주는 메소드
        public void updateItems(ArrayList<Speak.OtherSentence> newItems) {
            items = newItems;
            this.notifyDataSetChanged();
        }

        //리스트를 지우는 메소드
        public void deleteItems(int position) {
            items.remove(position);
            this.notifyDataSetChanged();
        }

        //리스트 전체를 가져오는 메소드
        public ArrayList<Speak.OtherSentence> getItemAll() {
            return items;
        }

        //리스트 한개를 가져오는 메소드
        public Speak.OtherSentence getItem(int position) {
            return items.get(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_speak_sentence_other, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public int getItemViewType(int position) {
            return TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.tvSentenceOther.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
            // In mode 2 the row whose parent is the current card and whose index equals
            // sPlayTypeSub gets the solid title color.
            if (mainHighlight == 2 &&
                    (items.get(position).getMainSentencePosition() == PlayServiceSpeak.sPlayCurrentSelectCard &&
                            position == PlayServiceSpeak.sPlayTypeSub)) {
                holder.tvSentenceOther.setTextColor(
                        ContextCompat.getColor(holder.tvSentenceOther.getContext(),
                                R.color.title)
                );
                holder.tvSentenceOther.setText(items.get(position).getSentenceName());
            } else {
                holder.tvSentenceOther.setTextColor(
                        ContextCompat.getColorStateList(holder.tvSentenceOther.getContext(),
                                R.drawable.text_main_on_off)
                );
                if (mIsKorean) {
                    holder.tvSentenceOther.setText(items.get(position).getSentenceName());
                } else {
                    try {
                        // Same substring span as the main rows: lower-cased text searched for
                        // keyword, span of keyword length, plain text on any exception.
                        int indexOfKeyword = items.get(position).getSentenceName().toLowerCase().indexOf(keyword);
                        if (indexOfKeyword != -1) {
                            SpannableStringBuilder str = new SpannableStringBuilder(items.get(position).getSentenceName());
                            str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(holder.tvSentenceOther.getContext(),
                                    R.color.title)), indexOfKeyword, indexOfKeyword + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.tvSentenceOther.setText(str);
                        } else {
                            holder.tvSentenceOther.setText(items.get(position).getSentenceName());
                        }
                    } catch (Exception e) {
                        holder.tvSentenceOther.setText(items.get(position).getSentenceName());
                    }
                }
            }
            holder.tvSentenceOther.setTag(position);
            holder.tvSentenceOther.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTaskIng) return;
                    int position = (Integer) view.getTag();
                    // Plays code 3 with the parent position as card and this row's index as sub
                    // index.
                    playSentence(
                            3,
                            items.get(position).getMainSentencePosition(),
                            position,
                            (PlayServiceSpeak.Service_ing &&
                                    PlayServiceSpeak.Play_state == 1 &&
                                    PlayServiceSpeak.sAllPlayType != 2 &&
                                    PlayServiceSpeak.sAllPlayType != 1 &&
                                    selectPlayNoOther == (Integer) view.getTag()),
                            (selectPlayNoOther == (Integer) view.getTag())
                    );
                    selectPlayNoOther = position;
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private final ViewDataBinding binding;
            private TextView tvSentenceOther;

            public ViewHolder(View itemView) {
                super(itemView);
                tvSentenceOther = itemView.findViewById(R.id.tv_sentence_other);
                this.binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }
    }

    /**
     * Runs one page of the search; the Boolean argument is true when appending. The result list
     * holds code, failure reason and sentences in that order, or null when cancelled.
     */
    private class SentenceSearchTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        private int SearchResult;
        private String reasonFail = "";
        private boolean isLoadMore = false;

        @Override
        protected void onPreExecute() {
            // Setting the flag here on the UI thread keeps onScrolled from starting another load
            // while this one runs.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            ArrayList<Object> result = new ArrayList<>();
            ArrayList<Speak.Sentence> sentenceItems = new ArrayList<>();

            isLoadMore = params[0];
            if (isLoadMore) {
                // Appending starts from a copy of the current list, so the adapter's list is not
                // changed off the UI thread; the copy is swapped in later.
                sentenceItems = new ArrayList<>(adapterSpeakList.getItemAll());
            }
            // With no network the current items come back with -99, so the list stays as it is and
            // a toast is shown.
            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                mReData = true;
                result.add(-99);
                result.add("");
                result.add(sentenceItems);
                return result;
            }

            JSONObject json = null;
            try {
                int loadArrayPosi = 0;
                mReData = true;
                // A fresh search clears the last-page flag so load-more works again.
                if (!isLoadMore) {
                    mLastLoadingData = false;
                }
                // The cleaned keyword is used only to detect Korean; the raw keyword is what the
                // server receives.
                String searchKeword = keyword;
                searchKeword = UtilsFunction.removeSpecialString(searchKeword);
                searchKeword = UtilsFunction.removeSpace(searchKeword);
                searchKeword = UtilsFunction.removeLineSpace(searchKeword);

                mIsKorean = UtilsFunction.isHanGleAndNum(searchKeword);
                ArrayList<String> pairName = new ArrayList<>();
                ArrayList<Object> pairValue = new ArrayList<>();
                pairValue.add("sentence_search");
                pairName.add("action");
                pairValue.add(keyword);
                pairName.add("keyword");
                pairValue.add(mIsKorean ? "1": "0");
                pairName.add("korean");
                pairValue.add(String.valueOf(viewLanguage));
                pairName.add("language");

                // Appending sends the last loaded sentence number, and the current size offsets
                // positions in the new page. Example: with 20 loaded, new items get 20 to 39.
                if (isLoadMore) {
                    loadArrayPosi = sentenceItems.size();
                    pairValue.add(sentenceItems.get(sentenceItems.size() - 1).getSentenceNo());
                    pairName.add("last_sentence_no");
                }
                pairValue.add(Integer.toString(20));
                pairName.add("page_size");

                AppJson appJson = new AppJson(
                        "http://api.service.example/do.php/",
                        pairName,
                        pairValue,
                        5000,
                        10000);

                json = appJson.getJSONObject();
                JSONObject object = null;
                JSONArray sentenceList = null;
                int arrayLength = 0;
                // Status "1" gives the sentence array; otherwise network_status_0 gives a code and
                // reason, and nothing is parsed.
                if (json.getString("status").equals("1")) {
                    object = json.getJSONObject("response");
                    sentenceList = object.getJSONArray("sentence_list");
                    arrayLength = sentenceList.length();
                    SearchResult = 1;
                } else {
                    ArrayList<Object> getResult = UtilsFunction.network_status_0(getContext(), json);
                    SearchResult = (Integer) getResult.get(0);
                    reasonFail = (String) getResult.get(1);
                }
                if (SearchResult == 1) {
                    if (sentenceList != null && arrayLength != 0) {
                        // A first page under 20 rows marks the end. Example: 7 rows sets
                        // mLastLoadingData and load-more stops; a short appended page does not,
                        // and the next empty page sets it.
                        if (!isLoadMore && arrayLength < 20) {
                            if (!mLastLoadingData) {
                                mLastLoadingData = true;
                            }
                        }
                        // Nested lists store each new sentence's position, which the nested
                        // adapters compare with sPlayCurrentSelectCard.
                        for (int i = 0; i < arrayLength; i++) {
                            ArrayList<Speak.OtherSentence> tmpSentenceOtherList = new ArrayList<>();
                            ArrayList<Speak.SentenceWord> tmpSentenceWordList = new ArrayList<>();
                            JSONArray sentenceOtherList = sentenceList.getJSONObject(i).getJSONArray("sentence_other_list");
                            for (int j = 0; j < sentenceOtherList.length(); j++) {
                                String sentenceName = sentenceOtherList.getJSONObject(j).getString("sentence_other");
                                String soundUrl = sentenceOtherList.getJSONObject(j).getString("sentence_other_sound_url");
                                tmpSentenceOtherList.add(new Speak.OtherSentence(loadArrayPosi + i, sentenceName, soundUrl));
                            }
                            JSONArray sentenceWordList = sentenceList.getJSONObject(i).getJSONArray("sentence_word_list");
                            for (int j = 0; j < sentenceWordList.length(); j++) {
                                String wordNo = sentenceWordList.getJSONObject(j).getString("word_no");
                                String wordName = sentenceWordList.getJSONObject(j).getString("word_name");
                                String wordSolution = sentenceWordList.getJSONObject(j).getString("word_solution");
                                String wordPronunciation = sentenceWordList.getJSONObject(j).getString("word_pronunciation");
                                String wordSoundUrl = sentenceWordList.getJSONObject(j).getString("word_sound_url");
                                tmpSentenceWordList.add(new Speak.SentenceWord(loadArrayPosi + i, wordNo, wordName, wordSolution, wordPronunciation, wordSoundUrl));
                            }

                            // Every field is read with getString or getInt, so a missing key
                            // raises JSONException and the whole page falls to the exception
                            // helper.
                            String mainTopicNo = sentenceList.getJSONObject(i).getString("main_topic_no");
                            String subTopicNo = sentenceList.getJSONObject(i).getString("sub_topic_no");
                            String mainTopicName = sentenceList.getJSONObject(i).getString("main_topic_name");
                            String subTopicName = sentenceList.getJSONObject(i).getString("sub_topic_name");
                            String sentenceNo = sentenceList.getJSONObject(i).getString("sentence_no");
                            String sentenceKorea = sentenceList.getJSONObject(i).getString("sentence_korea");
                            String sentenceEnglish = sentenceList.getJSONObject(i).getString("sentence_english");
                            String sentenceDescription = sentenceList.getJSONObject(i).getString("sentence_description");
                            String sentenceImageUrlColor = sentenceList.getJSONObject(i).getString("sentence_image_url_color");
                            String sentenceImageUrlBlack = sentenceList.getJSONObject(i).getString("sentence_image_url_black");
                            String soundUrlKorea = sentenceList.getJSONObject(i).getString("sound_url_korea");
                            String soundUrlEnglish = sentenceList.getJSONObject(i).getString("sound_url_english");
                            String memo = sentenceList.getJSONObject(i).getString("memo");
                            int isRight = sentenceList.getJSONObject(i).getInt("is_right");
                            int bookmark = sentenceList.getJSONObject(i).getInt("bookmark");
                            sentenceItems.add(
                                    new Speak.Sentence(
                                            i,
                                            mainTopicNo,
                                            subTopicNo,
                                            mainTopicName,
                                            subTopicName,
                                            sentenceNo,
                                            sentenceKorea,
                                            sentenceEnglish,
                                            sentenceDescription,
                                            tmpSentenceOtherList,
                                            tmpSentenceWordList,
                                            sentenceImageUrlColor,
                                            sentenceImageUrlBlack,
                                            soundUrlKorea,
                                            soundUrlEnglish,
                                            memo,
                                            isRight,
                                            bookmark,
                                            false,
                                            false,
                                            true,
                                            false,
                                            false,
                                            loadArrayPosi + i
                                    )
                            );
                        }
                    } else {
                        // An empty page while appending returns 98 and marks the end; an empty
                        // first page stays code 1 with an empty list, which shows the no-result
                        // view.
                        if (isLoadMore) {
                            mLastLoadingData = true;
                            SearchResult = 98;
                        }
                    }
                }
            } catch (JSONException e) {
                // JSON and other exceptions become codes through the helpers, which return text
                // parsed into SearchResult.
                SearchResult = Integer.valueOf(UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString()));
            } catch (Exception e) {
                SearchResult = Integer.valueOf(UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json));
            }

            // A cancelled task returns null; AsyncTask then calls onCancelled instead of
            // onPostExecute.
            if (this.isCancelled()) {
                return null;
            } else {
                result.add(SearchResult);
                result.add(reasonFail);
                result.add(sentenceItems);
                return result;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // The dialog is closed before the attachment check, so it goes away even when the
            // fragment is detached.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            // Views are touched only while attached; a null result means no change.
            if (getLifecycleActivity() != null && isAdded() && result != null) {
                int resultCd = (Integer) result.get(0);
                reasonFail = (String) result.get(1);
                ArrayList<Speak.Sentence> items = (ArrayList<Speak.Sentence>) result.get(2);
                // mIsSearchOk follows the last code; with mIsFirstSearch it makes the next
                // keyboard search open a new fragment.
                if (resultCd == 1) {
                    mIsSearchOk = true;
                } else {
                    mIsSearchOk = false;
                }
                // Code 1 with no items shows the keyword in quotes followed by the no-result text
                // and hides the list.
                if (resultCd == 1) {
                    if (items == null || items.size() == 0) {
                        getBinding().tvEmpty.setText(
                                "'" + keyword + "'" + getString(R.string.info_no_search_result));
                        getBinding().rvSentence.setVisibility(View.GONE);
                        getBinding().rlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().rvSentence.setVisibility(View.VISIBLE);
                        getBinding().rlEmpty.setVisibility(View.GONE);
                        // The first non-empty result builds the adapter, tying image loading to
                        // the activity's lifecycle through Glide.with, and a vertical layout
                        // manager; later results reuse the adapter.
                        if (!mIsSetAdapter) {
                            adapterSpeakList = new AdapterSpeakList(
                                    getContext(),
                                    items,
                                    Glide.with(getLifecycleActivity())
                            );
                            getBinding().rvSentence.setAdapter(adapterSpeakList);
                            layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                            getBinding().rvSentence.setLayoutManager(layoutManager);
                            mIsSetAdapter = true;
                        } else {
                            if (adapterSpeakList != null) {
                                // Scrolling stops before the swap so the list does not keep
                                // flinging over changed rows.
                                getBinding().rvSentence.stopScroll();
                                adapterSpeakList.updateItems(items);
                            }
                        }
                    }
                } else if (resultCd == 3) {
                    UtilsFunction.showToast(getContext(), reasonFail, Toast.LENGTH_SHORT);
                } else if (resultCd == 98) {
                    // Code 98 marks the end and swaps in the unchanged list so the footer redraws
                    // with the last-list text.
                    mLastLoadingData = true;
                    if (adapterSpeakList != null) {
                        getBinding().rvSentence.stopScroll();
                        adapterSpeakList.updateItems(items);
                    }
                } else if(resultCd == -88) {
                    // Code -88 shows the message from http_connect_error, taken from index 1 of
                    // its result.
                    String msg = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
                } else if(resultCd == -99) {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            // The flag is cleared even when detached, so load-more and taps work again.
            mTaskIng = false;
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(ArrayList<Object> result) {
            // The dialog is already gone because its cancel started this; only the toast and the
            // flag remain.
            super.onCancelled(result);
            UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            mTaskIng = false;
        }
    }

    /**
     * Hides the keyboard before asking ActivitySpeakMode, through its static context, to pop the
     * back stack.
     */
    private void back() {
        if (imm != null) {
            imm.hideSoftInputFromWindow(
                    getBinding().etSearch.getWindowToken(),
                    0
            );
        }
        if(ActivitySpeakMode.sContext != null) {
            ((ActivitySpeakMode) ActivitySpeakMode.sContext).backStack();
        }
    }

    /**
     * 해당 뷰가 클릭 될 경우 호출되는 함수
     *
     * @param v 해당 뷰
     */
    @Override
    public void onClick(View v) {
        // Handles only the four top bar buttons registered in onViewCreated.
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_close:
                // Clearing the box does not search again; it refocuses and forces the keyboard
                // open.
                getBinding().etSearch.setText("");
                getBinding().etSearch.requestFocus();
                imm.showSoftInput(getBinding().etSearch, InputMethodManager.SHOW_FORCED);
                break;
            case R.id.iv_more:
                showPopupMenu(v);
                break;
            case R.id.iv_top_move:
                try {
                    // The app bar is expanded before scrolling to the header; an exception from
                    // the expand is ignored.
                    getBinding().ablAll.setExpanded(true);
                } catch (Exception e) {

                }
                getBinding().rvSentence.scrollToPosition(0);
                break;
        }
    }

    /**
     * onPause() Method
     * the system calls this method as the first indication that the user is leaving the fragment
     */
    @Override
    public void onPause() {
        super.onPause();
        // Focus is cleared and the keyboard hidden so it does not stay open over the next screen;
        // exceptions from a missing binding are ignored.
        try {
            getBinding().etSearch.clearFocus();
            if (imm != null && getBinding().etSearch != null) {
                imm.hideSoftInputFromWindow(
                        getBinding().etSearch.getWindowToken(),
                        0
                );
            }
        } catch (Exception e) {

        }
    }

    /**
     * onResume() Method
     * 검색어를 입력창에 다시 채우고 커서를 끝으로 옮긴다.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The action type goes back to "speak_search", since the location tap sets "speak_general"
        // before opening ActivitySpeakList.
        ActivitySpeakList.sActionType = "speak_search";
        if (getLifecycleActivity() != null) {
            if (isAdded()) {
                // Restores the keyword and puts the cursor at its end, e.g. after 5 characters for
                // "hello".
                getBinding().etSearch.setText(keyword);
                getBinding().etSearch.setSelection(getBinding().etSearch.getText().toString().length());
            }
        }
    }

    //액티비티끼리 통신값 받기
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled; request 8 comes from the settings menu and 9 from
        // the memo editor.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 8) {
                if (intent != null) {
                    try {
                        //자동멈춤 설정, 자동멈춤 확인
                        setAutoStop();
                        boolean imageChange = intent.getBooleanExtra("image", false);
                        boolean keepScreenTure = intent.getBooleanExtra("play", false);
                        boolean againLoad = intent.getBooleanExtra("language", false);

                        if (keepScreenTure) {
                            UtilsFunction.showToast(
                                    getContext(),
                                    getString(R.string.info_next_sentence_apply),
                                    Toast.LENGTH_SHORT
                            );
                        }
                        // A language change re-reads options and reloads from the first page so
                        // viewLanguage is sent; an image-only change also re-reads sizes and just
                        // redraws.
                        if (againLoad || imageChange) {
                            getViewOption();
                            if (againLoad) {
                                if (!mTaskIng) {
                                    aSentenceSearchTask = new SentenceSearchTask();
                                    aSentenceSearchTask.execute(false);
                                }
                            } else {
                                //글자 사이즈 다시 불러오기
                                getWordTextSize();
                                if (adapterSpeakList != null) {
                                    adapterSpeakList.notifyDataSetChanged();
                                }
                            }
                        }

                    } catch (Exception e2) {
                        UtilsFunction.showToast(
                                getContext(),
                                getString(R.string.info_setting_error),
                                Toast.LENGTH_SHORT
                        );
                    }
                }
            } else if (requestCode == 9) {//내 메모 수정
                // Edit type and memo must both be present and a row must be selected before the
                // memo call; errors show a retry toast.
                if (intent == null) return;
                try {
                    String editType = intent.getStringExtra("edit_type");
                    String myMemo = intent.getStringExtra("memo");
                    if (editType != null && myMemo != null) {
                        if (selectDeleteNo >= 0) {
                            speakSentenceMemo(editType, myMemo);
                        }
                    }
                } catch (Exception e) {
                    UtilsFunction.showToast(
                            getContext(),
                            "죄송합니다. 예상하지 못한 오류가 있습니다. 다시 시도해 주세요.",
                            Toast.LENGTH_SHORT
                    );
                }
            }
        }
    }
}
