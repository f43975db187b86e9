/*
 * Shows the shared-deck tab. One request fetches each language's first deck list and next-page
 * flag, and a pager of ten language pages displays them. deckShareList runs the request behind the
 * progress dialog and stores the arrays and flags in fields. It then builds the inner
 * PagerAdapter, whose setFragments hands each array to its page fragment. The result handlers
 * clear mTaskIng and reset the public static sUpdateShareDeck. When that flag is non-zero,
 * onResume reloads, and the value 2 also rebuilds the adapter and returns to currentPageDeck. The
 * upload button goes through a login prompt or a deck picker, and other activity results go to the
 * visible page.
 */
package com.obnevan.amgigorae.tab;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentTabShareDeckBinding;
import com.obnevan.amgigorae.deckShare.FragmentShareDeckContent;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogMyWordSelect;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityMyWordUpload;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles its own clicks through onClick. getLayoutResId at the bottom names the layout whose
 * generated binding type is the type argument here.
 */
public class FragmentTabShareDeck extends BaseDataBindingFragment<FragmentTabShareDeckBinding> implements View.OnClickListener {
    /**
     * 0 이 아니면 onResume 에서 목록을 다시 받음 , 2 = 어댑터를 다시 설정하고 현재 페이지 유지
     */
    public static int sUpdateShareDeck = 0;
    /**
     * 뷰페이저 어댑터에 사용하는 자식 프래그먼트 매니져
     */
    private FragmentManager fm;
    /**
     * Created only in the success path of deckShareList, so it stays null until a load with at
     * least one shared deck completes. moveTop checks for that null before using it.
     */
    private PagerAdapter mPagerAdapter;
    /**
     * Tab titles by pager position. The length of ten fixes the page count and the offscreen
     * limit. The order must match getItem and moveTop: for example, position 3 is the Japanese
     * page fed by server key "3".
     */
    private final String[] LANGUAGE = {"전체","영어","중국어","일본어","스페인어","프랑스어","독일어","러시아어","베트남어","기타"};
    /**
     * 인터넷 연결시 로딩 프로그래스바 변수
     */
    private CustomProgressDialog mDialog;
    /**
     * Kept so the dialog's cancel listener can cancel the request in flight. Each new request
     * replaces it.
     */
    private Call<JsonResponseData> deckListShareCall = null;
    /**
     * The page listener updates this on every page selection. PagerAdapter.moveTop reads it, and
     * when sUpdateShareDeck is 2 it is restored after the adapter is rebuilt.
     */
    private int currentPageDeck=0;
    /**
     * 서버에서 받은 언어별 덱 목록 JSONArray 변수
     */
    private JSONArray jsonArray_all,jsonArray_english,jsonArray_china,jsonArray_spain,jsonArray_japan,jsonArray_france,jsonArray_germany,jsonArray_russia,jsonArray_vietnam,jsonArray_other;
    private boolean mTaskIng=false;//중복되는 초기 실행을 막기위한 변수(테스크 실행중인지 확인)
    private boolean reData=false;//중복되는 초기 실행을 막기위한 변수(실제 액티비티 실행후 한번 실행되었는지 확인)
    /**
     * Stays true once set. Later reloads therefore rebuild the adapter only when sUpdateShareDeck
     * is 2; otherwise the new arrays are stored but the existing pages keep the data they were
     * given.
     */
    private boolean isSetAdapter = false;//중복되는 초기 실행을 막기위한 변수(어댑터가 설정 되었는지 확인)
    //각 언어별 다음 페이지 여부 변수들
    private boolean nextpage_flag_all = false;
    /**
     * Each flag is read from nextpage_flag under the same key as its array and is passed with that
     * array to the page fragment.
     */
    private boolean nextpage_flag_english = false;
    private boolean nextpage_flag_china = false;
    private boolean nextpage_flag_spain= false;
    private boolean nextpage_flag_japan = false;
    private boolean nextpage_flag_france = false;
    private boolean nextpage_flag_germany = false;
    private boolean nextpage_flag_russia = false;
    private boolean nextpage_flag_vietnam = false;
    private boolean nextpage_flag_other = false;

    //뷰 정의
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //헤더 제목 설정
        getBinding().includeMenu.tvLeftMenu.setText(getString(R.string.Tab4));
        //다이얼로그 실행 클래스 설정
        mDialog = CustomProgressDialog.buildDialog(getContext());
        //덱 업로드 액티비티 실행 버튼 클릭 리스너
        getBinding().ivUploadDeck.setOnClickListener(this);
        //메뉴 버튼 클릭 시 드로어 열기
        getBinding().includeMenu.rlLeftMenu.setOnClickListener(this);
        //최초 실행시 에러가 나왔을때 다시 실행하기 위한 클릭
        getBinding().tvAgain.setOnClickListener(this);

        //탭과 탭 컨턴츠 연결하는 뷰페이저 페이지 이동 리스너 초기 설정
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position) {
                currentPageDeck = position;
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageScrollStateChanged(int state) {}
        };

        /*
        로딩바 실행이 활성화 되어 있을때 취소 가능
        다이얼로그 취소 했을때 데이터 요청 중지
        * */
        mDialog.setCancelable(true);
        // Cancelling the progress dialog cancels the request. Retrofit then calls onFailure, where
        // call.isCanceled() selects the cancel message instead of a network error text.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(deckListShareCall != null) {
                    if(deckListShareCall.isExecuted()) {
                        deckListShareCall.cancel();
                    }
                }
            }
        });

        //NEW 메뉴 표시
        setMenuNew(ActivityMainTab.mIsNewMenu);

        //프래그먼트 정의 및 offscreenpage overflow 정의
        fm=getChildFragmentManager();
        // With ten pages and a limit of nine, every page is within the limit of any current page,
        // so all language fragments stay created while swiping.
        getBinding().pager.setOffscreenPageLimit(LANGUAGE.length-1);

        //뷰페이저와 탭 이동 리스너 연결
        getBinding().pager.addOnPageChangeListener(pageListener);
        //부모의 상태 저장에서 뷰페이저 제외
        getBinding().pager.setSaveFromParentEnabled(false);
    }
    //액티비티 실행 완료 이후 데이터 받는 설정
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //데이터를 최초 한번만 받도록
        if (!reData) {
            // reData keeps this first load to a single call even if onActivityCreated runs again
            // for the same instance. Later reloads come from onResume or the retry text.
            deckShareList();//데이터 얻기
            reData = true;
        }
    }
    /*
    서버에서 각 언어별 덱 목록과 다음 페이지 여부를 받아 페이지 fragment 에 설정
    * */
    private void deckShareList() {
        // Guards against overlapping requests from onActivityCreated, onResume and the retry
        // click. A call made while a request is running is dropped, not queued.
        if(mTaskIng) return;
        mTaskIng = true;

        //다이얼로그 표시
        UtilsFunction.showDialog(mDialog,getLifecycleActivity());
        // When offline, no request is made. sUpdateShareDeck is reset as well, so onResume will
        // not retry by itself; only the retry text or a new update request starts another load.
        if(!UtilsFunction.isNetworkAvailable(getContext())) {
            //다이얼로그 감추기
            UtilsFunction.dismissDialog(mDialog,getLifecycleActivity());
            mTaskIng = false;
            sUpdateShareDeck = 0;
            loadingSuccess(false);
            getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
            return;
        }

        final Api.DeckListShareAPI  deckCardService = new HttpConnector("http://api.example/do.php/", 5000, 10000).getRetrofit().create(Api.DeckListShareAPI.class);

        // The two string arguments go unchanged to the API method. The reply must carry deck_list
        // and nextpage_flag objects keyed by "all" and the language codes read below.
        deckListShareCall = deckCardService.getDeckListShare(Api.buildDefaultParams(), "all", "count");
        deckListShareCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                //Http connect 통신상태 오류시
                if (response.code() != 200) {
                    // A non-200 status ends the load here: the dialog is dismissed and both flags
                    // are cleared before any body parsing.
                    UtilsFunction.dismissDialog(mDialog,getLifecycleActivity());
                    mTaskIng = false;
                    sUpdateShareDeck = 0;
                    loadingSuccess(false);

                    String errMsg = " HTTP error code : " + String.valueOf(response.code());
                    // The callback can arrive after the fragment has left its activity. In that
                    // case only a toast is shown, if a context remains, instead of touching the binding.
                    if(getLifecycleActivity() != null && isAdded()) {
                        getBinding().tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + errMsg);
                    } else if (getContext() != null) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_http_error_statuscode_no_200) + errMsg, Toast.LENGTH_SHORT);
                    }
                    return;
                }

                // For a 200 reply the body's status decides what happens. Status 1 parses the deck
                // lists; any other value is translated by UtilsFunction.apiStatusFail.
                JsonResponseData JsonRes = response.body();
                if(JsonRes.getStatus() == 1) {// action 성공시

                    JSONObject reqJson = null;
                    // Starts at 1 and changes only when a catch block stores the value returned by
                    // UtilsFunction's exception helpers. Any result other than 1 switches to the
                    // connection-error screen.
                    int isError = 1;
                    try
                    {
                        // The body is turned back into JSON text and reparsed so org.json can walk
                        // the nested objects.
                        reqJson = new JSONObject(JsonRes.toJson());

                        // When deck_list is null, the arrays and flags keep whatever they held
                        // from an earlier load, and nextpage_flag is not read at all.
                        if(!reqJson.isNull("deck_list")) {

                            JSONObject deckListJson = reqJson.getJSONObject("deck_list");
                            JSONObject nextpagelistFlag = reqJson.getJSONObject("nextpage_flag");

                            // getJSONArray and getBoolean throw JSONException if their key is
                            // missing, so every language key must be present in both objects.
                            // Otherwise the catch below shows the error screen.
                            jsonArray_all = deckListJson.getJSONArray("all");
                            // Language pages use server keys "0" to "7" and "99". The key-to-field
                            // mapping here must match the codes passed in setFragments; for
                            // example, key "2" fills jsonArray_spain, which setFragments pairs
                            // with code 2.
                            jsonArray_english = deckListJson.getJSONArray("" + 0 + "");
                            jsonArray_china = deckListJson.getJSONArray("" + 1 + "");
                            jsonArray_spain = deckListJson.getJSONArray("" + 2 + "");
                            jsonArray_japan= deckListJson.getJSONArray("" + 3 + "");
                            jsonArray_france= deckListJson.getJSONArray("" + 4 + "");
                            jsonArray_germany= deckListJson.getJSONArray("" + 5 + "");
                            jsonArray_russia= deckListJson.getJSONArray("" + 6 + "");
                            jsonArray_vietnam= deckListJson.getJSONArray("" + 7 + "");
                            jsonArray_other = deckListJson.getJSONArray("" + 99 + "");

                            nextpage_flag_all = nextpagelistFlag.getBoolean("all");
                            nextpage_flag_english = nextpagelistFlag.getBoolean("" + 0+ "");
                            nextpage_flag_china = nextpagelistFlag.getBoolean("" + 1+ "");
                            nextpage_flag_spain = nextpagelistFlag.getBoolean("" + 2+ "");
                            nextpage_flag_japan = nextpagelistFlag.getBoolean("" + 3+ "");
                            nextpage_flag_france = nextpagelistFlag.getBoolean("" + 4+ "");
                            nextpage_flag_germany = nextpagelistFlag.getBoolean("" + 5+ "");
                            nextpage_flag_russia = nextpagelistFlag.getBoolean("" + 6+ "");
                            nextpage_flag_vietnam = nextpagelistFlag.getBoolean("" + 7+ "");
                            nextpage_flag_other = nextpagelistFlag.getBoolean("" + 99+ "");
                        }

                        // With no shared deck at all the tab shows the data-error screen; a language
                        // with none shows its own empty page.
                        if(jsonArray_all.length() == 0) {
                            // The error text and screen are set only while attached. The dialog
                            // and both flags are reset either way, so the next reload can still
                            // run.
                            if (getLifecycleActivity() != null) {
                                getBinding().tvEmpty.setText(getString(R.string.info_data_error));
                                loadingSuccess(false);
                            }
                            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                            mTaskIng = false;
                            sUpdateShareDeck = 0;
                            return;
                        }
                        // 어댑터 새로운 셋팅
                        // sUpdateShareDeck == 2 이거나 어댑터가 아직 설정되지 않은 경우에만 어댑터를 다시 설정
                        // fragment 가 activity 에 붙어있을때만 실행
                        if (getLifecycleActivity() != null && isAdded()) {
                            if(sUpdateShareDeck == 2 || !isSetAdapter) {
                                if (fm != null) {
                                    try {
                                        // A fresh adapter needs setFragments before setAdapter,
                                        // because getItem only returns the fragments created
                                        // there. setupWithViewPager then takes tab titles from
                                        // getPageTitle.
                                        mPagerAdapter = new PagerAdapter(fm);
                                        mPagerAdapter.setFragments();
                                        getBinding().pager.setAdapter(mPagerAdapter);
                                        getBinding().tlIndicator.setupWithViewPager(getBinding().pager);
                                        // Any exception while building is swallowed and leaves
                                        // isSetAdapter false, so the next successful load tries
                                        // again. The pager is still made visible by
                                        // loadingSuccess(true).
                                        isSetAdapter = true;
                                    } catch (Exception e) {
                                    }
                                }
                                if(sUpdateShareDeck == 2) {
                                    // Restores the page shown before the rebuild. For example, a
                                    // currentPageDeck of 4 returns to the Spanish page instead of
                                    // the first page.
                                    getBinding().pager.setCurrentItem(currentPageDeck);
                                }
                            }
                        }
                        // Runs even when the adapter was kept, so a reload that follows an error
                        // screen makes the existing pager visible again.
                        loadingSuccess(true);
                        isError = 1;
                    } catch (JSONException e) {
                        isError = UtilsFunction.httpJsonException(this.getClass().getSimpleName(),e.toString());
                    } catch (Exception e) {
                        isError = UtilsFunction.httpException(this.getClass().getSimpleName(),e.toString(),reqJson);
                    }

                    if (isError!=1) {
                        // Element 1 of the list returned by http_connect_error is the text placed
                        // on the empty screen.
                        String str = (String) UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName()).get(1);
                        getBinding().tvEmpty.setText(str);
                        loadingSuccess(false);
                    }

                } else {// Action 실패시
                    // apiStatusFail turns the action and reason into a resultCode string and a
                    // reasonFail message. Integer.valueOf throws NumberFormatException if
                    // resultCode is absent or not numeric.
                    HashMap<String,String> hashMap = UtilsFunction.apiStatusFail(getContext(),JsonRes.getAction(),JsonRes.getReason());
                    int resultCode = Integer.valueOf(hashMap.get("resultCode"));
                    String reasonFail = hashMap.get("reasonFail");

                    if (getLifecycleActivity() != null) {
                        // Only 3, 77 and 66 have visible handling here: 3 shows the reason text,
                        // 77 opens ActivityDialogUpdate and 66 shows a toast. Any other code only
                        // falls through to the reset below.
                        if(resultCode == 3) {
                            getBinding().tvEmpty.setText(reasonFail);
                        }
                        else if(resultCode == 77) {
                            Intent intent = new Intent(getContext(), ActivityDialogUpdate.class);
                            startActivity(intent);
                        }
                        else if(resultCode == 66) {
                            UtilsFunction.showToast(getContext(),getString(R.string.info_need_join),Toast.LENGTH_SHORT);
                        }
                    }

                }

                // Shared exit for the status-1 and action-failure branches. It runs after the UI
                // is updated; the empty-list branch has already returned.
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                mTaskIng = false;
                sUpdateShareDeck = 0;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // Everything here, including clearing mTaskIng and sUpdateShareDeck, runs only
                // while attached. If the fragment has detached, both flags keep their values.
                if(getLifecycleActivity() != null && isAdded()) {
                    String err_str = "";
                    if (call.isCanceled()) {
                        err_str = getString(R.string.info_loading_cancel);
                    } else {
                        err_str = UtilsFunction.retrofitFailMsg(getContext(), t.getMessage());
                    }
                    getBinding().tvEmpty.setText(err_str);
                    loadingSuccess(false);

                    //다이얼로그 감추기
                    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
                    mTaskIng = false;
                    sUpdateShareDeck = 0;
                }
            }
        });
    }
    // 각 리스트 페이지의 현재 상태를 적용 시켜줌. true : 현재 페이지 , false:에러 화면 페이지 표시( 데이터가 현재 존재하지 않음을 의미 )
    private void loadingSuccess(boolean isSuccess) {
        // Shows exactly one of the empty/error layout and the pager. Callers set the tvEmpty text
        // separately.
        if (isSuccess) {
            getBinding().rlEmpty.setVisibility(View.GONE);
            getBinding().pager.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlEmpty.setVisibility(View.VISIBLE);
            getBinding().pager.setVisibility(View.GONE);
        }
    }

    /**
     * NEW 아이콘 표시 여부 설정
     *
     * @param isNew NEW 아이콘 표시 여부
     */
    public void setMenuNew(boolean isNew) {
        // Any exception is swallowed, so the call has no effect when the header views cannot be
        // reached.
        try {
            if (isNew) {
                getBinding().includeMenu.ivNew.setVisibility(View.VISIBLE);
            } else {
                getBinding().includeMenu.ivNew.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {//다시 포커싱 될때 갱신이 요청되어 있으면 데이터 갱신
        super.onResume();
        // Any non-zero value triggers a reload. onResponse later reads the value 2 to rebuild the
        // adapter and keep the page, and the response handlers reset it to 0.
        if (sUpdateShareDeck != 0) {
            deckShareList();
        }
    }
    // 현재 페이지의 Fragment 리스트를 맨위로 이동 시키는 부분
    public void moveTop() {
        // Does nothing before the first successful load, because mPagerAdapter is still null.
        // Exceptions from the page are ignored.
        try {
            if (mPagerAdapter != null) {
                mPagerAdapter.moveTop();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Retry goes through the same mTaskIng guard, so a tap during a running load is ignored.
        if (id == R.id.tv_again) {
            deckShareList();
        } else if (id == R.id.rl_left_menu) {
            // Opens the drawer through the static context only when it is set. The context is cast
            // to ActivityMainTab, so it must hold that activity.
            if(ActivityMainTab.sContext != null)
            {
                ((ActivityMainTab)ActivityMainTab.sContext).setOpenDrawer();
            }
        } else if (id == R.id.iv_upload_deck) {//덱 업로드 액티비티 실행 버튼
            // A loginNo of 0 opens the two-button dialog with kind 1 under request 5; otherwise
            // the deck picker opens under request 1. Both results return to onActivityResult.
            if(AppConst.loginNo == 0) {
                Intent ads_p = new Intent(getContext(), ActivityDialogTwoButton.class);
                ads_p.putExtra("kind",1);
                startActivityForResult(ads_p,5);
            } else {
                Intent intent = new Intent(getContext(), ActivityDialogMyWordSelect.class);
                startActivityForResult(intent,1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, including those meant for pages. Other request codes
        // go to getItem at the current position, which returns the already-built page fragment, so
        // the result reaches the live page rather than a new instance.
        if(resultCode == AppCompatActivity.RESULT_OK) {
            if (requestCode == 1) {
                if (null != data) {
                    // Passes the picked deck number (0 if absent) and the voice flag to the upload
                    // screen, and marks the location as already set.
                    int deckNo = data.getIntExtra("select_deck_no", 0);
                    boolean isRecording = data.getBooleanExtra("voice_exist",false);
                    Intent intent = new Intent(getContext(), ActivityMyWordUpload.class);
                    intent.putExtra("voice_exist", isRecording);
                    intent.putExtra("location_already_set",true);
                    intent.putExtra("select_deck_no",deckNo);
                    startActivity(intent);
                }
            } else if (requestCode == 5) {
                // A confirmed login prompt opens the login screen.
                startActivity(new Intent(getContext(), ActivityLogin.class));
            }
            else {
                //그 외의 결과는 요청한 (보이는) 페이지에 전달
                mPagerAdapter.getItem(getBinding().pager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    //언어별 페이지 프래그먼트와 movetop 을 관리하는 어댑터 클래스
    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * The page count comes from LANGUAGE, so getCount and the offscreen limit change together.
         */
        private final int MAX_PAGE = LANGUAGE.length;
        private FragmentShareDeckContent fragAll,fragEnglish,fragChina,fragJapan,fragSpain,fragFrance,fragGermany,fragRussia,fragVietnam,fragOther;
        /**
         * Holds the last fragment getItem returned. The initial blank Fragment is replaced on the
         * first valid call, since every position from 0 to 9 has a case.
         */
        private Fragment cur_fragment = new Fragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Must run before the adapter is attached, because getItem returns these instances and
         * never creates any. Each page gets its array, its next-page flag and a code string:
         * "all_each" for the all page and the server key for the others.
         */
        public void setFragments() {
            fragAll = new FragmentShareDeckContent();
            fragEnglish = new FragmentShareDeckContent();
            fragChina = new FragmentShareDeckContent();
            fragJapan = new FragmentShareDeckContent();
            fragSpain = new FragmentShareDeckContent();
            fragFrance = new FragmentShareDeckContent();
            fragGermany = new FragmentShareDeckContent();
            fragRussia = new FragmentShareDeckContent();
            fragVietnam = new FragmentShareDeckContent();
            fragOther = new FragmentShareDeckContent();

            fragAll.setData(jsonArray_all,nextpage_flag_all,"all_each");
            fragEnglish.setData(jsonArray_english,nextpage_flag_english,Integer.toString(0));
            fragChina.setData(jsonArray_china,nextpage_flag_china,Integer.toString(1));
            fragJapan.setData(jsonArray_japan,nextpage_flag_japan,Integer.toString(3));
            fragSpain.setData(jsonArray_spain,nextpage_flag_spain,Integer.toString(2));
            fragFrance.setData(jsonArray_france,nextpage_flag_france,Integer.toString(4));
            fragGermany.setData(jsonArray_germany,nextpage_flag_germany,Integer.toString(5));
            fragRussia.setData(jsonArray_russia,nextpage_flag_russia,Integer.toString(6));
            fragVietnam.setData(jsonArray_vietnam,nextpage_flag_vietnam,Integer.toString(7));
            fragOther.setData(jsonArray_other,nextpage_flag_other,Integer.toString(99));
        }

        @Override
        public int getCount() {
            return MAX_PAGE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come straight from LANGUAGE, and the tab layout shows them through
            // setupWithViewPager.
            return LANGUAGE[position];
        }
        @Override
        public Fragment getItem(int position) {

            // When the given position is outside of the index, return null.
            if (position < 0 || MAX_PAGE <= position){
                return null;
            }

            // Positions follow LANGUAGE order. Position 3 is the Japanese page and 4 is the
            // Spanish page, the reverse of the field declaration order.
            switch (position) {
                case 0:
                    cur_fragment = fragAll;
                    break;
                case 1:
                    cur_fragment = fragEnglish;
                    break;
                case 2:
                    cur_fragment = fragChina;
                    break;
                case 3:
                    cur_fragment = fragJapan;
                    break;
                case 4:
                    cur_fragment = fragSpain;
                    break;
                case 5:
                    cur_fragment = fragFrance;
                    break;
                case 6:
                    cur_fragment = fragGermany;
                    break;
                case 7:
                    cur_fragment = fragRussia;
                    break;
                case 8:
                    cur_fragment = fragVietnam;
                    break;
                case 9:
                    cur_fragment = fragOther;
                    break;
            }
            return cur_fragment;
        }
        /**
         * Chooses the page by currentPageDeck, which the pager listener keeps in step with the
         * visible page. Any value outside 0 to 9 falls back to the all page.
         */
        public void moveTop() {
            if(currentPageDeck == 0) {
                fragAll.moveTop();
            } else if(currentPageDeck == 1) {
                fragEnglish.moveTop();
            } else if(currentPageDeck== 2) {
                fragChina.moveTop();
            } else if(currentPageDeck == 3) {
                fragJapan.moveTop();
            } else if(currentPageDeck == 4) {
                fragSpain.moveTop();
            } else if(currentPageDeck == 5) {
                fragFrance.moveTop();
            } else if(currentPageDeck == 6) {
                fragGermany.moveTop();
            } else if(currentPageDeck == 7) {
                fragRussia.moveTop();
            } else if(currentPageDeck == 8) {
                fragVietnam.moveTop();
            } else if(currentPageDeck == 9) {
                fragOther.moveTop();
            } else {
                fragAll.moveTop();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        // The layout whose generated binding class, FragmentTabShareDeckBinding, is the type
        // argument of this fragment.
        return R.layout.fragment_tab_share_deck;
    }
}
