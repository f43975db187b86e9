package com.obnevan.amgigorae.specialContent;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.inka.ncg2.Ncg2Agent;
import com.inka.ncg2.Ncg2CorruptRODBException;
import com.inka.ncg2.Ncg2Exception;
import com.inka.ncg2.Ncg2FatalException;
import com.inka.ncg2.Ncg2LocalWebServer;
import com.inka.ncg2.Ncg2ModifiedDBFileInoException;
import com.inka.ncg2.Ncg2ReadPhoneStateException;
import com.inka.ncg2.Ncg2SdkFactory;
import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding>
        implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener,
        OnErrorListener, OnPageErrorListener {

    //영상 url
    private String mVideoUrl;
    private String mVideoUrlNcg;
    private boolean mIsActivityFinish;
    private boolean mIsPrepared;
    public static Ncg2Agent mNcgAgent = null;

    private CustomProgressDialog mDialog;
    private boolean mTaskIng;

    private boolean isNextAutoPlayMoveList;
    private int mAllTime;
    private int mCurrentTime;
    private int mCurrentVideoLocation;
    private int mCurrentVideoSaveTime;
    private int mCurrentTimeProgress;
    private boolean isFullScreen;
    private boolean mIsVideoProgress;
    private String lidx;
    private String lno;
    private String deviceKey;

    private AdapterSpecialContentList adapterSpecialContentList;

    private boolean mIsConnectUserError;

    private void sendVideoProgress(final String cmd, final Special.SpecialVideoList item,
                                   final Special.SpecialLectureCategory itemCategory, final int listSize,
                                   final boolean isProgress) {

        //중복 실행 차단
        if (mIsVideoProgress) return;

        // The guard flag is raised before the checks below, so the exits that call
        // initVideoProgressValue lower it again. A request that is sent keeps it raised until
        // onResponse or onFailure runs.
        mIsVideoProgress = true;

        //비디오 뷰와 플레이어가 있는 경우만
        if (((ActivitySpecialContentListBinding) getBinding()).exoPlayerView == null ||
                ((ActivitySpecialContentListBinding) getBinding()).exoPlayerView.getPlayer() == null) {
            initVideoProgressValue();
            return;
        }

        //재생 준비 전에는 보내지 않는다
        if (!mIsPrepared) {
            initVideoProgressValue();
            return;
        }
        if (!UtilsFunction.isNetworkAvailable(this)) {
            initVideoProgressValue();
            return;
        }
        if (lidx == null || lidx.length() == 0 || lno == null || lno.length() == 0) {
            return;
        }

        mCurrentTime = (int) ((ActivitySpecialContentListBinding) getBinding()).exoPlayerView.getPlayer().getCurrentPosition();

        // Report slightly behind the real position, except near either end. With mAllTime 600000
        // and position 120000, 115000 is sent. A position of 8000, or 595000 (not below 590000),
        // is sent unchanged.
        long compensateTime = mCurrentTime;
        if (compensateTime > 10_000 && compensateTime < mAllTime - 10_000) {
            compensateTime -= +5_000;
        }

        // Clamp to zero so a negative value is never sent.
        if (compensateTime < 0) {
            compensateTime = 0;
        }

        HttpConnector con = new HttpConnector("https://api.example/do.php/", 5000, 10000);
        retrofit2.Call<JsonResponseData> apiHandler = con.getRetrofit().create(Api.VideoProgressAPI.class)
                .getVideoProgress(Api.buildDefaultParams(), cmd, lidx, lno
                        , String.valueOf(mCurrentTimeProgress), String.valueOf(compensateTime), deviceKey);

        apiHandler.enqueue(new retrofit2.Callback<JsonResponseData>() {

            @Override
            public void onResponse(Call<JsonResponseData> call, final Response<JsonResponseData> response) {
                // The accumulated counters are cleared on every response, including non-200 ones,
                // so the next report starts from zero.
                mCurrentVideoSaveTime = 0;//초기화
                mCurrentTimeProgress = 0;//초기화

                if (response.code() != HttpURLConnection.HTTP_OK) {
                    isNextAutoPlayMoveList = false;
                    mIsVideoProgress = false;
                    return;
                }

                JsonResponseData json = response.body();

                // Skip parsing and UI updates once the activity is finishing. The flags are still
                // reset at the end.
                if (json.getStatus() == 1 && !mIsActivityFinish) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(json.toJson());

                        //외부 단말기 접속
                        if (cmd.equals("ing")) {
                            if (!jsonObject.isNull("connect_user_info")) {
                                JSONObject connectUserInfo = jsonObject.getJSONObject("connect_user_info");
                                String connectFlag = connectUserInfo.getString("connect_flag");
                                //0이면 넘긴다
                                if (connectFlag.equals("0")) {
                                    //접속 에러 초기화
                                    mIsConnectUserError = false;

                                } else {
                                    //1회만 실행
                                    if (!mIsConnectUserError) {
                                        // 재생을 멈춘다
                                        ((ActivitySpecialContentListBinding)getBinding()).includePlayerControl.ivPlay.performClick();

                                        // Flags 1 and 3 open a one-button dialog with request 11,
                                        // and flag 2 opens a two-button dialog with request 12.
                                        // Any other non-zero flag only pauses playback.
                                        Intent intent;
                                        if (connectFlag.equals("1")
                                                || connectFlag.equals("3")) {
                                            intent = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                                            intent.putExtra("kind", 77);
                                            intent.putExtra("content", connectUserInfo.getString("msg"));
                                            startActivityForResult(intent, 11);
                                        } else if (connectFlag.equals("2")) {
                                            intent = new Intent(ActivitySpecialContentList.this, ActivityDialogTwoButton.class);
                                            intent.putExtra("kind", 75);
                                            intent.putExtra("content", connectUserInfo.getString("msg"));
                                            startActivityForResult(intent, 12);
                                        }

                                        //접속 에러 체크
                                        mIsConnectUserError = true;
                                    }
                                }
                            }

                            //일반 학습 쌓기
                        } else if (item != null && listSize != 0) {

                            //새롭게 업데이트 해주기
                            if (!jsonObject.isNull("last_l_info")) {
                                item.setLastPlay(jsonObject.getJSONObject("last_l_info").getString("lastplay_date"));
                                item.setPercent("학습률 " + jsonObject.getJSONObject("last_l_info").getString("percent") + "%");
                            }

                            //시간 변경 및 일반 학습 변경일때만
                            if (isProgress && !isFinishing()) {

                                // With no category, the whole list is refreshed. Otherwise only
                                // that category's items are refreshed.
                                if (itemCategory == null) {
                                    adapterSpecialContentList.notifyDataSetChanged();

                                } else {
                                    adapterSpecialContentList.updateCategoryItems(itemCategory.getCategoryNo());
                                }

                                //자동재생 화면 이동
                                if (isNextAutoPlayMoveList) {
                                    updateAutoPlayLocation();
                                }
                            }
                        }

                    } catch (Exception e) {
                    }
                }

                // Reached after every 200 response, including status other than 1 and swallowed
                // parse errors. This lowers the guard and drops any pending auto-play scroll.
                isNextAutoPlayMoveList = false;
                mIsVideoProgress = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // A network failure clears the counters too, the same as a non-200 response.
                initVideoProgressValue();
            }
        });
    }

    //접속 단말기 삭제 API 호출
    private void deleteConnectUser() {
        // mTaskIng is shared with pdfNoteView, so a running PDF open also blocks this call.
        if (mTaskIng) return;
        mTaskIng = true;

        // The dialog is shown before the network check, so every exit below must dismiss it and
        // clear mTaskIng.
        UtilsFunction.showDialog(mDialog, this);
        if (!UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        //접속 단말기 정보 삭제
        HttpConnector con = new HttpConnector("https://api.example/do.php/", 5000, 10000);
        retrofit2.Call<JsonResponseData> apiHandler = con.getRetrofit().create(Api.DeleteConnectUserAPI.class)
                .getDeleteConnectUser(Api.buildDefaultParams(), deviceKey, "lecture");
        apiHandler.enqueue(new retrofit2.Callback<JsonResponseData>() {

            @Override
            public void onResponse(Call<JsonResponseData> call, final Response<JsonResponseData> response) {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
                    String msg = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivitySpecialContentList.this,
                            getString(R.string.info_http_error_statuscode_no_200) + msg, Toast.LENGTH_SHORT);
                    return;
                }

                JsonResponseData json = response.body();
                int resultCode;
                String reasonFail;

                // Playback is toggled by clicking the play control, the same way the connect-user
                // check pauses it.
                if (json.getStatus() == 1) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);

                    //현재 재생 중지
                    ((ActivitySpecialContentListBinding)getBinding()).includePlayerControl.ivPlay.performClick();

                    UtilsFunction.showToast(ActivitySpecialContentList.this, "접속 기기 정보가 변경되었습니다.", Toast.LENGTH_SHORT);

                } else {
                    HashMap<String, String> msgs = UtilsFunction.apiStatusFail(ActivitySpecialContentList.this, json.getAction(), json.getReason());
                    // Only result codes 3, 77 and 66 produce feedback. Other codes just end the
                    // task.
                    resultCode = Integer.valueOf(msgs.get("resultCode"));
                    reasonFail = msgs.get("reasonFail");

                    if (resultCode == 3) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, reasonFail, Toast.LENGTH_SHORT);

                    } else if (resultCode == 77) {
                        Intent mIntent = new Intent(ActivitySpecialContentList.this, ActivityDialogUpdate.class);
                        ActivitySpecialContentList.this.startActivity(mIntent);

                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }

                // This repeats the cleanup already done for status 1, so it runs once for every
                // 200 response.
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // A cancelled call gets the cancel message instead of the failure text from the
                // throwable.
                String msgFail = (call.isCanceled()) ? getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivitySpecialContentList.this, t.getMessage());
                UtilsFunction.showToast(ActivitySpecialContentList.this, msgFail, Toast.LENGTH_SHORT);
                mTaskIng = false;
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            }
        });
    }

    //자동 재생
    private void updateAutoPlayLocation() {
        // Runs 100 ms later, after the adapter refresh issued just before this call. It scrolls to
        // the item after the current one, e.g. location 3 scrolls to position 4.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                expandedAppBarLayout(false);
                ((ActivitySpecialContentListBinding)getBinding()).rvVideoList.scrollToPosition(mCurrentVideoLocation + 1);
            }
        };
        try {
            // Handler() binds to the calling thread's looper, so this must be called from a thread
            // that has one.
            Handler handler = new Handler();
            handler.postDelayed(r, 100);
        } catch (Exception e) {
        }
    }

    //로컬 변수 초기화 - 진도율이나 setting
    private void initVideoProgressValue() {
        // Resets the progress counters together with the guard and auto-play flags. The early
        // exits in sendVideoProgress rely on this to unblock the next report.
        mCurrentVideoSaveTime = 0;
        mCurrentTimeProgress = 0;
        isNextAutoPlayMoveList = false;
        mIsVideoProgress = false;
    }

    /**
     * Exceptions are swallowed, so a missing app bar does not stop the caller.
     */
    public void expandedAppBarLayout(boolean expanded) {
        try {
            ((ActivitySpecialContentListBinding)getBinding()).ablAll.setExpanded(expanded);
        } catch (Exception e) {}
    }

    private Ncg2LocalWebServer.WebServerListener mWebServerListener;

    //DRM 값 가져오기
    public String getPlaybackUrl() throws Ncg2Exception {

        // Requires mNcgAgent set by initDrm and mVideoUrlNcg already assigned.
        Ncg2LocalWebServer localWebServer = mNcgAgent.getLocalWebServer();

        // Order matters: ".m3u8" is tested first, so an HLS address over http(s) takes the
        // live-stream route. Anything that is not http(s) is treated as a local file path. The
        // result also overwrites mVideoUrl.
        if (mVideoUrlNcg.contains(".m3u8")) {
            mVideoUrl = localWebServer.addHttpLiveStreamUrlForPlayback(mVideoUrlNcg);

        } else if (mVideoUrlNcg.startsWith("http://") || mVideoUrlNcg.startsWith("https://")) {
            mVideoUrl = localWebServer.addProgressiveDownloadUrlForPlayback(mVideoUrlNcg);

        } else {
            mVideoUrl = localWebServer.addLocalFilePathForPlayback(mVideoUrlNcg, "", 0);
        }

        return mVideoUrl;
    }

    // SDK 초기화
    private String initDrm() {
        // The agent is static and shared, so init runs only once per process. The web server
        // settings below are re-applied on every call.
        mNcgAgent = Ncg2SdkFactory.getNcgAgentInstance();

        try {
            if (!mNcgAgent.isInitialized()) {
                Ncg2Agent.OfflineSupportPolicy policy = Ncg2Agent.OfflineSupportPolicy.OfflineSupport;
                mNcgAgent.init(this, policy);
            }
            Ncg2LocalWebServer localWebServer = mNcgAgent.getLocalWebServer();
            localWebServer.setEnableUserAgentChecking(false);
            localWebServer.setEnableMultipleConnectDetection(false);
            localWebServer.setWebServerListener(mWebServerListener);
            return "1";

        } catch (UnsatisfiedLinkError e) {
            // A native library load failure has no agent error code, so 67 is reported for it.
            int errorCode = 67;
            return " ErrorCode " + Integer.toString(errorCode) + ", Msg - " + e.getMessage();
        } catch (Ncg2FatalException e) {
            return " ErrorCode " + Integer.toString(e.getErrorCode()) + ", Msg - " + e.getMessage();
        } catch (Ncg2ReadPhoneStateException e) {
            return " ErrorCode " + Integer.toString(e.getErrorCode()) + ", Msg - " + e.getMessage();
        } catch (Ncg2ModifiedDBFileInoException e) {
            // The RODB file is removed before the error is returned, so the failure is reported
            // but the file is gone for a later attempt.
            mNcgAgent.removeRODBFile(this);
            return " ErrorCode " + Integer.toString(e.getErrorCode()) + ", Msg - " + e.getMessage();
        } catch (Ncg2CorruptRODBException e) {
            return " ErrorCode " + Integer.toString(e.getErrorCode()) + ", Msg - " + e.getMessage();
        } catch (Ncg2Exception e) {
            return " ErrorCode " + Integer.toString(e.getErrorCode()) + ", Msg - " + e.getMessage();
        }
    }

    //pdf 열기
    private void pdfNoteView() {
        try {
            Special.SpecialVideoList item = adapterSpecialContentList.getItem(mCurrentVideoLocation);
            // Note path example: base dir + "note/" + the item's note name.
            String noteDir = UtilsFunction.getBaseDir(ActivitySpecialContentList.this) + "note/";
            String fileName = noteDir + item.getNoteName();

            mTaskIng = true;
            if (((ActivitySpecialContentListBinding)getBinding()).nsvNote.getVisibility() == View.VISIBLE) {
                noteOpen(true);
            }

            // Full screen uses the rlLoading overlay instead of the dialog. loadComplete hides
            // both, so either one is cleared there.
            if (isFullScreen) {
                ((ActivitySpecialContentListBinding)getBinding()).rlLoading.setVisibility(View.VISIBLE);
            } else {
                UtilsFunction.showDialog(mDialog, this);
            }

            int noteResult;

            File noteFolder = new File(noteDir);
            if (!noteFolder.exists()) {
                // mkdir creates only the last folder level, so the base directory must already
                // exist.
                noteFolder.mkdir();
            }

            //파일이 먼저 있는지 확인해본다
            File noteFile = new File(fileName);
            // 1: 파일 있음, 5: 파일 없음
            if (noteFile.exists()) {
                noteResult = 1;
            }else{
                // When the file is missing, the list data is reloaded before the toast is shown.
                setVideoData(adapterSpecialContentList.getItems());
                noteResult = 5;
            }

            mTaskIng = false;

            // When the file exists, the loading indicator stays up until loadComplete hides it.
            if (noteResult != 1) {
                if (isFullScreen) {
                    ((ActivitySpecialContentListBinding)getBinding()).rlLoading.setVisibility(View.GONE);
                } else {
                    UtilsFunction.dismissDialog(mDialog, this);
                }
            }

            if (noteResult == 1) {
                if (isFullScreen) {
                    ((ActivitySpecialContentListBinding)getBinding()).pdfViewVideo.setVisibility(View.VISIBLE);
                    ((ActivitySpecialContentListBinding)getBinding()).tvVideoPdfNoteDown.setText(getString(R.string.info_pdf_note_close));
                    ((ActivitySpecialContentListBinding)getBinding()).pdfViewVideo.fromFile(noteFile)
                            .defaultPage(0)
                            .enableAnnotationRendering(true)
                            .spacing(10) // in dp
                            .onLoad(this)
                            .onPageError(this)
                            .onError(this)
                            .nightMode(MyMultiDexApp.getIsNightModeEnabled())
                            .load();

                } else {
                    ((ActivitySpecialContentListBinding)getBinding()).tvInfoPdfNote.setText("오른쪽 외부 폴더로 복사 기능으로 외부 폴더로 복사 후 프린트하시면 됩니다.");
                    ((ActivitySpecialContentListBinding)getBinding()).rlNoteViewPdf.setVisibility(View.VISIBLE);
                    ((ActivitySpecialContentListBinding)getBinding()).includeVideoHeader.tvNoteDown.setText(getString(R.string.info_pdf_note_close));
                    ((ActivitySpecialContentListBinding)getBinding()).pdfView.fromFile(noteFile)
                            .defaultPage(0)
                            .enableAnnotationRendering(true)
                            .spacing(10) // in dp
                            .onLoad(this)
                            .onPageError(this)
                            .onError(this)
                            .nightMode(MyMultiDexApp.getIsNightModeEnabled())
                            .load();
                }

            } else {
                if (noteResult == 5) {
                    UtilsFunction.showToast(this, "다운로드한 파일이 없습니다. 다시 다운로드해 주세요.", Toast.LENGTH_SHORT);

                } else if (noteResult == -99) {
                    UtilsFunction.showToast(this, "내장 카드에 다운받은 pdf 파일이 없으므로 " + getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

        } catch (Exception e) {
            UtilsFunction.showToast(this, "죄송합니다. pdf 뷰어에 문제가 있습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Hides both the overlay and the dialog because this callback cannot tell which one
     * pdfNoteView showed.
     */
    @Override
    public void loadComplete(int nbPages) {
        ((ActivitySpecialContentListBinding)getBinding()).rlLoading.setVisibility(View.GONE);
        UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
    }

}
