/*
 * Builds the settings screen: a fixed list of rows whose extra texts (last backup time, login
 * account) come from a server request, and sends row taps to other screens or to confirmation
 * dialogs whose answers return through onActivityResult by request code. Confirmed answers start
 * the follow-up work: logout and account withdrawal in AsyncTasks, a quiz-history reset over
 * Retrofit, folder deletion, and zip or tree copies of recordings on RxJava's io scheduler with
 * progress shown on the main thread. The mTaskIng flag is shared by all of these so that, where
 * callers check it, a second job does not start while one runs. The static sUpdate flag makes
 * onResume reload the settings info until a successful load clears it.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.documentfile.provider.DocumentFile;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.ActivityNonAppCompatActivity;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySettingBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Setting;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivitySetting extends BaseDataBindingAppCompatActivity<ActivitySettingBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Read in onResume to trigger a reload and cleared in this class only after a settings
     * response parses successfully; being static, it is shared by every instance of the screen.
     */
    public static boolean sUpdate = false;
    private AdapterSetting adapterSetting;
    private CustomProgressDialog mDialog;
    private Call<JsonResponseData> settingInfoCall;
    private Call<JsonResponseData> quizOffAllCall = null;
    /**
     * Last backup time from the server's sync object, shown as the content of the backup row and
     * passed to the backup dialog. It is emptied when logged out and keeps its previous value when
     * the response has no sync object.
     */
    private String time = "";
    private String sync_available = "";
    private String new_version = "";
    /**
     * Uri picked by the user under request 48 or 50: the document the zip is written to for the
     * external copy, or the folder whose contents are copied into the recordings directory for the
     * internal copy.
     */
    private Uri saveFilePath;
    private String saveFileName = "";
    /**
     * Taken from the launching Intent with default 0. A value of 1 makes every setList call open
     * the notification sound screen, and the value is forwarded when the app restarts for a theme
     * or orientation change.
     */
    private int kind = 0;
    /**
     * Busy flag for the settings load, quiz reset, logout, withdrawal, deletion and both copy
     * jobs; entry points test it so a repeated tap does nothing while one job runs, and the jobs'
     * completion callbacks set it back to false.
     */
    private boolean mTaskIng = false;
    /**
     * False until the first setList call creates and attaches the adapter; later calls only hand
     * the adapter a new item list.
     */
    private boolean mIsSetAdapter = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ActivityIntro.sAppDown is false the activity closes at once with no transition
        // animation, and the return skips view setup and the network load.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        getBinding().includeTitle.tvTitle.setText("설정");
        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);
        getBinding().lvSetting.setOnItemClickListener(this);

        // The progress dialog may be cancelled by the user; cancelling aborts an executed settings
        // request, whose onFailure then sees isCanceled and shows the loading-cancelled text.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (settingInfoCall != null && settingInfoCall.isExecuted())
                    settingInfoCall.cancel();
            }
        });
        UtilsFunction.getLoginInfo(this);
        Intent intent = getIntent();
        // Missing extra gives 0; only 1 has an effect in setList.
        kind = intent.getIntExtra("kind", 0);
        settingInfo();
    }

    /**
     * Loads the server's settings info and rebuilds the list. Offline it still builds and shows
     * the list from the current field values, so the screen is usable without the server; only a
     * failed status, a parse error or a network failure switches to the empty view with a message.
     * The mTaskIng check turns overlapping calls into no-ops.
     */
    private void settingInfo() {
        if (mTaskIng) return;
        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, ActivitySetting.this);
        if (!UtilsFunction.isNetworkAvailable(ActivitySetting.this)) {
            setList();
            loadingSuccess(true);

            UtilsFunction.dismissDialog(mDialog, ActivitySetting.this);
            mTaskIng = false;
            return;
        }

        Api.SettingInfoAPI RetrofitClient = null;

        HttpConnector mHttpConnector = new HttpConnector("http://app-server.example/do.php/", 5000, 10000);
        Retrofit mRetrofit = mHttpConnector.getRetrofit();
        RetrofitClient = mRetrofit.create(Api.SettingInfoAPI.class);
        // Api.buildDefaultParams supplies the request parameters; the Call is kept in
        // settingInfoCall so the dialog's cancel listener can abort it.
        settingInfoCall = RetrofitClient.getSettingInfo(Api.buildDefaultParams());
        settingInfoCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                int _statusCode = 0;
                String _reasonMsg = "";
                ArrayList<Object> arrayList;
                int resultCode = 0;
                // A non-200 reply is handled like being offline: the list is shown from the
                // existing time and new_version values, which are not refreshed.
                if (response.code() != 200){
                    setList();
                    loadingSuccess(true);

                    UtilsFunction.dismissDialog(mDialog, ActivitySetting.this);
                    mTaskIng = false;
                    return;
                }
                // When the activity is no longer valid all view updates are skipped, while the
                // dialog is still dismissed and the busy flag cleared below.
                if (UtilsFunction.isValidActivity(ActivitySetting.this)) {
                    JsonResponseData resultData = response.body();
                    if (resultData.getStatus() == 1) {
                        JSONObject jsonObject = null;
                        JSONObject settingInfoList = null;
                        try {
                            // The body is serialised with toJson and parsed again so setting_info
                            // can be read with org.json; a missing setting_info or new_version
                            // throws JSONException and ends in the error branch.
                            jsonObject = new JSONObject(resultData.toJson());
                            settingInfoList = jsonObject.getJSONObject("setting_info");
                            // Sync values are read only for a logged-in user, meaning loginNo is
                            // not 0; if sync is null the previous time and sync_available remain.
                            if (AppConst.loginNo != 0) {
                                if (!settingInfoList.isNull("sync")) {
                                    JSONObject sync = settingInfoList.getJSONObject("sync");
                                    time = sync.getString("time");
                                    sync_available = sync.getString("available");
                                }
                            } else {
                                time = "";
                                sync_available = "";
                            }
                            new_version = settingInfoList.getString("new_version");
                            setList();
                            loadingSuccess(true);
                            // Clearing sUpdate only here, after a successful parse, means a
                            // flagged reload is tried again on each resume until one succeeds.
                            sUpdate = false;

                            resultCode = 1;
                        } catch (JSONException e) {
                            resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                        } catch (Exception e) {
                            resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
                        }
                        // Any result other than 1 from the two exception helpers shows the second
                        // element of http_connect_error's list as the empty-view text.
                        if (resultCode != 1) {
                            arrayList = UtilsFunction.http_connect_error(ActivitySetting.this, getClass().getSimpleName());
                            String reasonMsg = (String) arrayList.get(1);
                            getBinding().includeEmpty.tvEmpty.setText(reasonMsg);
                            loadingSuccess(false);
                        }
                    } else {
                        // apiStatusFail maps the action and reason to a resultCode string and a
                        // reasonFail text; only code 3 puts that reason on screen, other codes
                        // show the empty view with whatever text tvEmpty already holds.
                        HashMap<String, String> _hashMap = UtilsFunction.apiStatusFail(ActivitySetting.this, resultData.getAction(), resultData.getReason());
                        _statusCode = Integer.valueOf(_hashMap.get("resultCode"));
                        if (_statusCode == 3) {
                            _reasonMsg = _hashMap.get("reasonFail");
                            getBinding().includeEmpty.tvEmpty.setText(_reasonMsg);
                        }
                        loadingSuccess(false);
                    }
                }
                UtilsFunction.dismissDialog(mDialog, ActivitySetting.this);
                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                // A cancelled call gets the fixed cancel string; any other failure gets a message
                // built from the throwable's text.
                String error;
                if (call.isCanceled())
                    error = getString(R.string.info_loading_cancel);
                else
                    error = UtilsFunction.retrofitFailMsg(ActivitySetting.this, t.getMessage());
                getBinding().includeEmpty.tvEmpty.setText(error);
                loadingSuccess(false);

                UtilsFunction.dismissDialog(mDialog, ActivitySetting.this);
                mTaskIng = false;
            }
        });
    }

    /**
     * Builds the rows in a fixed order that onItemClick and AdapterSetting.getView both index by
     * position: rows 0 to 12 always, then logout at 13 with the account label and withdrawal at 14
     * when logged in, or a single login row at 13 when not. Changing the order or count here needs
     * the same change in both of those switch blocks.
     */
    private void setList() {
        ArrayList<Setting.SettingList> settingList = new ArrayList<Setting.SettingList>();
        settingList.add(new Setting.SettingList("단어 잠금 화면 설정", ""));
        settingList.add(new Setting.SettingList("단어 푸시 퀴즈 설정", ""));
        settingList.add(new Setting.SettingList("단어 알람 설정", ""));
        settingList.add(new Setting.SettingList("알림 소리 설정", ""));
        settingList.add(new Setting.SettingList("어두운 테마", ""));
        // The backup row's content is the last sync time; getView makes content text visible at
        // position 5.
        settingList.add(new Setting.SettingList("단어장 백업", time));
        settingList.add(new Setting.SettingList("단어 글씨 크기 변경", ""));
        settingList.add(new Setting.SettingList("가로 모드", ""));
        settingList.add(new Setting.SettingList("파일 관리", ""));
        settingList.add(new Setting.SettingList("단어 퀴즈 내역 초기화", ""));
        settingList.add(new Setting.SettingList("고객센터", ""));
        settingList.add(new Setting.SettingList("버전정보", ""));
        settingList.add(new Setting.SettingList("오픈소스 라이선스", ""));
        if (AppConst.loginNo != 0) {
            String user = "";
            // The account label follows loginType; the join type shows the login id itself, and
            // any other type leaves the label empty.
            if (AppConst.loginType.equals("fb"))
                user = "페이스북 계정 사용 중";
            else if (AppConst.loginType.equals("kakao"))
                user = "카카오 계정 사용 중";
            else if (AppConst.loginType.equals("naver"))
                user = "네이버 계정 사용 중";
            else if (AppConst.loginType.equals("join"))
                user = AppConst.loginId;
            settingList.add(new Setting.SettingList("로그아웃", user));
            settingList.add(new Setting.SettingList("회원탈퇴", ""));
        } else
            settingList.add(new Setting.SettingList("로그인", ""));

        /*생성 최초에 adpater 생성없이 호출될경우가 생기므로 방어코드 넣음*/
        if (!mIsSetAdapter) {
            adapterSetting = new AdapterSetting(this, settingList);
            getBinding().lvSetting.setAdapter(adapterSetting);
            mIsSetAdapter = true;
        } else {
            if (adapterSetting != null)
                adapterSetting.update(settingList);
        }

        // Runs on every setList call, including reloads after onResume, so with kind 1 the
        // notification sound screen opens again each time the list is rebuilt.
        if (kind == 1) {
            Intent intent = new Intent(ActivitySetting.this, ActivityPushSetting.class);
            intent.putExtra("kind", kind);
            startActivity(intent);
        }
    }

    /**
     * True shows the list and hides the empty view; false does the reverse, showing whatever text
     * tvEmpty holds at that moment.
     */
    private void loadingSuccess(boolean isGet) {
        if (isGet) {
            getBinding().lvSetting.setVisibility(View.VISIBLE);
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        } else {
            getBinding().lvSetting.setVisibility(View.GONE);
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logged-in users get the three-button backup dialog kind 11 with both sync values, answered
     * under request 14; logged-out users get the two-button dialog kind 1 under request 5, whose
     * OK opens the login screen.
     */
    private void goBackup() {
        if (AppConst.loginNo != 0) {
            Intent intent = new Intent(ActivitySetting.this, ActivityDialogThreeButton.class);
            intent.putExtra("kind", 11);
            intent.putExtra("sync_available", sync_available);
            intent.putExtra("time", time);
            startActivityForResult(intent, 14);
        } else {
            Intent intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
            intent.putExtra("kind", 1);
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when sUpdate is set and no job is running; a skipped reload waits for the
        // next resume.
        if (sUpdate && !mTaskIng) {
            settingInfo();
        }
        // Registers this activity with the app class; onPause and onDestroy clear that reference
        // again.
        MyMultiDexApp.setKakaoCurrentActivity(this);
    }

    @Override
    public void onPause() {
        MyMultiDexApp.kakaoClearReferences(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyMultiDexApp.kakaoClearReferences(this);
    }

    @Override
    public void onClick(View v) {
        // Retry reloads the settings info; the busy check keeps a second request from starting
        // while one is in flight.
        switch (v.getId()) {
            case R.id.tv_again:
                if (mTaskIng) return;
                //다시 시도 버튼 누를 경우
                settingInfo();
                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Asks the server to reset quiz history and, on status 1, resets is_right to 0 in the local
     * word table. Offline it only shows a toast; the busy flag is cleared on the non-200, status
     * and failure paths alike.
     */
    private void setQuizOffAll() {
        if (mTaskIng) return;
        mTaskIng = true;
        if (!UtilsFunction.isNetworkAvailable(ActivitySetting.this)) {
            mTaskIng = false;
            UtilsFunction.showToast(ActivitySetting.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        Api.QuizOffAllAPI RetrofitClient = null;

        HttpConnector mHttpConnector = new HttpConnector("http://app-server.example/do.php/", 5000, 10000);
        Retrofit mRetrofit = mHttpConnector.getRetrofit();
        RetrofitClient = mRetrofit.create(Api.QuizOffAllAPI.class);
        quizOffAllCall = RetrofitClient.getQuizOffAll(Api.buildDefaultParams());
        quizOffAllCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                String _message = "";
                int _statusCode = 0;
                String _reasonMsg = "";
                if (response.code() != 200){
                    mTaskIng = false;
                    _message = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivitySetting.this, getString(R.string.info_http_error_statuscode_no_200) + _message, Toast.LENGTH_SHORT);
                    return;
                }
                JsonResponseData resultData = response.body();
                if (resultData.getStatus() == 1) {
                    MyWordDb myWordDb = new MyWordDb(ActivitySetting.this);
                    // Passed as one string to updateDataFromDB: the assignment followed by a
                    // condition that covers each row with a positive _id.
                    String whereCause = "is_right=0 where _id>0";
                    myWordDb.updateDataFromDB("word", whereCause);
                    myWordDb.close();
                    UtilsFunction.showToast(ActivitySetting.this, "초기화되었습니다.", Toast.LENGTH_SHORT);
                } else {
                    // Status 3 shows the server's reason and 66 a sign-up prompt; other codes show
                    // nothing to the user.
                    HashMap<String, String> _hashMap = UtilsFunction.apiStatusFail(ActivitySetting.this, resultData.getAction(), resultData.getReason());
                    _statusCode = Integer.valueOf(_hashMap.get("resultCode"));
                    _reasonMsg = _hashMap.get("reasonFail");
                    if (_statusCode == 3) {
                        UtilsFunction.showToast(ActivitySetting.this, _reasonMsg, Toast.LENGTH_SHORT);
                    } else if (_statusCode == 66) {
                        UtilsFunction.showToast(ActivitySetting.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }
                mTaskIng = false;
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String error;
                if (call.isCanceled())
                    error = getString(R.string.info_loading_cancel);
                else
                    error = UtilsFunction.retrofitFailMsg(ActivitySetting.this, t.getMessage());
                UtilsFunction.showToast(ActivitySetting.this, error, Toast.LENGTH_SHORT);
                mTaskIng = false;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        switch (position) {
            case 0:
                startActivity(new Intent(ActivitySetting.this, ActivityLockScreenSetting.class));
                break;
            case 1:
                startActivity(new Intent(ActivitySetting.this, ActivityPushQuizSetting.class));
                break;
            case 2:
                startActivity(new Intent(ActivitySetting.this, ActivityAlarmSetting.class));
                break;
            case 3:
                startActivity(new Intent(ActivitySetting.this, ActivityPushSetting.class));
                break;
            // Backup is offered only with a network connection; offline the row only shows a
            // toast.
            case 5:
                if (UtilsFunction.isNetworkAvailable(ActivitySetting.this))
                    goBackup();
                else
                    UtilsFunction.showToast(ActivitySetting.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                break;
            case 6:
                startActivity(new Intent(ActivitySetting.this, ActivitySettingTextSize.class));
                break;
            case 8:
                // File management dialog kind 7 answers under request 13 with a method extra
                // naming the chosen action.
                intent = new Intent(ActivitySetting.this, ActivityDialogThreeButton.class);
                intent.putExtra("kind", 7);
                startActivityForResult(intent, 13);
                break;
            case 9:
                // Logged-out users get the login prompt under request 5 instead of the reset
                // confirmation under request 18.
                if (AppConst.loginNo == 0) {
                    intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 1);
                    startActivityForResult(intent, 5);
                } else {
                    intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 54);
                    startActivityForResult(intent, 18);
                }
                break;
            case 10:
                startActivity(new Intent(ActivitySetting.this, ActivityServiceCenter.class));
                break;
            case 11:
                intent = new Intent(ActivitySetting.this, ActivitySettingVersion.class);
                intent.putExtra("new_version", new_version);
                startActivity(intent);
                break;
            case 12:
                intent = new Intent(ActivitySetting.this, ActivitySettingAgreement.class);
                intent.putExtra("kind", 2);
                startActivity(intent);
                break;
            case 13:
                // Row 13 is login when logged out and logout otherwise, matching setList; logout
                // is confirmed first under request 2.
                if (AppConst.loginNo == 0) {
                    startActivity(new Intent(ActivitySetting.this, ActivityLogin.class));
                } else {
                    intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 2);
                    startActivityForResult(intent, 2);
                }
                break;
            case 14:
                // Row 14 exists only when logged in; its first confirmation under request 3 leads
                // to a second one under request 6 before the withdrawal runs.
                intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 3);
                startActivityForResult(intent, 3);
                break;
            default:
                break;
        }
    }

    /**
     * Returns at once when the stored mode already matches, so re-binding a row to the same state
     * restarts nothing. Otherwise it stores the new mode, exits the app and starts
     * ActivityNonAppCompatActivity carrying the current kind.
     */
    private void setNightMode(boolean isEnable) {
        if (MyMultiDexApp.getIsNightModeEnabled() == isEnable) return;
        MyMultiDexApp.setIsNightModeEnabled(isEnable);

        UtilsFunction.exitApp(ActivitySetting.this);
        Intent intent = new Intent(ActivitySetting.this, ActivityNonAppCompatActivity.class);
        intent.putExtra("kind", kind);
        startActivity(intent);
    }

    /**
     * Zips each plain file directly inside the recordings folder into the document at saveFilePath
     * on the io scheduler, emitting whole-number percentages that the observer writes to
     * tvProgress on the main thread. The dialog is non-cancelable meanwhile; both onError and
     * onComplete restore it, hide the progress text and clear mTaskIng. Error messages carry a
     * code: 4 no files, 5 no target Uri, 6 no file name, 7 an exception while writing.
     */
    private void copyRecordingExternalTask() {
        mTaskIng = true;
        mDialog.setCancelable(false);
        UtilsFunction.showDialog(mDialog, ActivitySetting.this);
        getBinding().tvProgress.setVisibility(View.VISIBLE);
        Observable.<Integer>create(emitter -> {
            if (saveFilePath == null) {
                String error = getString(R.string.info_file_path_null);
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable(getString(R.string.error_external_copy) + " Error Code : " + String.valueOf(5) + ", Error Message : " + error));
                }
            }
            if (saveFileName == null || (saveFileName != null && saveFileName.length() == 0)) {
                String error = getString(R.string.info_file_zip_name_null);
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable(getString(R.string.error_external_copy) + " Error Code : " + String.valueOf(6) + ", Error Message : " + error));
                }
            }
            String dirPath = UtilsFunction.getBaseDir(ActivitySetting.this) + "recording/";
            File fileDirectory = new File(dirPath);

            File[] fileArray = fileDirectory.listFiles();

            ArrayList<String> filePathList = new ArrayList<>();
            // listFiles returns null when the folder is missing or unreadable, which counts as no
            // files; subdirectories are skipped, not recursed.
            if (fileArray != null) {
                for (int i = 0; i < fileArray.length; i++) {
                    if (!fileArray[i].isDirectory())
                        filePathList.add(fileArray[i].getPath());
                }
            }

            if (filePathList.size() == 0) {
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable(getString(R.string.error_external_copy) + " Error Code : " + String.valueOf(4) + ", Error Message : 복사할 녹음 파일이 없습니다."));
                }
                return;
            }

            int localIndex, localLength, localProgress, localPrevProgress;

            final int BUFFER_SIZE = 8192;

            try {
                // 파일을 생성하고 쓰기위해 파일기술자를 생성한다.
                ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(saveFilePath, "w");
                FileDescriptor fd = pfd.getFileDescriptor();
                FileOutputStream fos = new FileOutputStream(fd);
                // The zip stream wraps a buffered stream over the descriptor opened in write mode;
                // closing zos below finishes the archive before the descriptor itself is closed.
                ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(fos));

                byte data[] = new byte[BUFFER_SIZE];

                localLength = filePathList.size();
                localPrevProgress = 0;
                for (localIndex = 0; localIndex < localLength; localIndex++) {

                    // Percentage done including the current file: with 3 files the values are 33,
                    // 66 and 100; with 200 files the first gives 0, equal to the starting previous
                    // value, so nothing is emitted and 1 is the first update. Emitting only on
                    // change spares the main thread repeated redraws.
                    localProgress = (int) (((double) (localIndex + 1) / localLength) * 100.0);
                    if (localProgress != localPrevProgress) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(localProgress);
                        }
                        localPrevProgress = localProgress;
                    }

                    FileInputStream fi = new FileInputStream(filePathList.get(localIndex));
                    BufferedInputStream so = new BufferedInputStream(fi, BUFFER_SIZE);

                    // The entry name is the text after the last slash, so a path ending in
                    // recording/a.m4a is stored as a.m4a and every file sits at the archive's top
                    // level.
                    zos.putNextEntry(new ZipEntry(filePathList.get(localIndex).substring(filePathList.get(localIndex).lastIndexOf("/") + 1)));

                    int count;
                    // Copies in 8192-byte chunks; read returns -1 at end of file, and only count
                    // bytes of the final partial chunk are written.
                    while ((count = so.read(data, 0, BUFFER_SIZE)) != -1) {
                        zos.write(data, 0, count);
                    }

                    fi.close();
                    so.close();
                }
                zos.flush();
                zos.close();

                // 압축과 파일 작업을 했으니 파일 기술자 종료
                pfd.close();
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            } catch (Exception e) {
                String error = e.getMessage();
                if (!emitter.isDisposed()) {
                    emitter.onError(new Throwable(getString(R.string.error_external_copy) + " Error Code : " + String.valueOf(7) + ", Error Message : " + error));
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer progressValue) {
                        getBinding().tvProgress.setText(progressValue + "%");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDialog.setCancelable(true);
                        getBinding().tvProgress.setVisibility(View.GONE);
                        UtilsFunction.dismissDialog(mDialog, ActivitySetting.this);
                        mTaskIng = false;

                        Intent intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 74);
                        intent.putExtra("content", e.getMessage());
                        startActivityForResult(intent, 7);
                    }

                    @Override
                    public void onComplete() {
                        mDialog.setCancelable(true);
                        getBinding().tvProgress.setVisibility(View.GONE);
                        UtilsFunction.dismissDialog(mDialog, ActivitySetting.this);
                        mTaskIng = false;

                        // The snackbar names the file the zip was written as, from saveFileName.
                        UtilsFunction.showSnackbar(ActivitySetting.this, null, 0, "선택하신 폴더에 파일 이름 ' " + saveFileName + "'로 복사했습니다.", true, 30000);
                    }
                });
    }

    /**
     * Same dialog, progress and busy handling as the external copy, but the work is
     * copyInternalDirectory starting at the picked Uri with isDir and isLastChild both true,
     * copying the folder's contents into the recordings directory; its error dialog returns
     * request 8 to retry.
     */
    private void copyRecordingInternalTask() {
        mTaskIng = true;
        mDialog.setCancelable(false);
        UtilsFunction.showDialog(mDialog, ActivitySetting.this);
        getBinding().tvProgress.setVisibility(View.VISIBLE);
        Observable.<Integer>create(emitter -> {
            String dirPath = UtilsFunction.getBaseDir(ActivitySetting.this) + "recording/";
            copyInternalDirectory(emitter, saveFilePath, dirPath, true, true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer progressValue) {
                        getBinding().tvProgress.setText(progressValue + "%");
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDialog.setCancelable(true);
                        getBinding().tvProgress.setVisibility(View.GONE);
                        UtilsFunction.dismissDialog(mDialog, ActivitySetting.this);
                        mTaskIng = false;

                        Intent intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 74);
                        intent.putExtra("content", e.getMessage());
                        startActivityForResult(intent, 8);
                    }

                    @Override
                    public void onComplete() {
                        mDialog.setCancelable(true);
                        getBinding().tvProgress.setVisibility(View.GONE);
                        UtilsFunction.dismissDialog(mDialog, ActivitySetting.this);
                        mTaskIng = false;

                        UtilsFunction.showSnackbar(ActivitySetting.this, null, 0, "녹음 파일을 내부 폴더로 복사했습니다.", true, 30000);
                    }
                });
    }

    /**
     * Recursively copies a document tree into a local path. For a file it streams the document's
     * bytes into toFilePath; for a folder it creates the local folder, emits progress for its
     * listing and recurses once per child. Exceptions report error code 7 and an empty folder code
     * 4; the isDisposed checks mean nothing more is sent once an error has been emitted.
     */
    private void copyInternalDirectory(ObservableEmitter emitter, Uri fromFileUri, String toFilePath, boolean isDir, boolean isLastChild) {
        String error;
        try {
            File targetFile = new File(toFilePath);
            DocumentFile documentFile = DocumentFile.fromTreeUri(ActivitySetting.this, fromFileUri);
            // In the file branch the DocumentFile only serves to make sure a parent exists; the
            // bytes are read through a read-only descriptor opened on the Uri.
            if (!isDir) {
                DocumentFile parentFile = documentFile.getParentFile();
                if (parentFile != null && !parentFile.exists())
                    parentFile.createDirectory(parentFile.getName());
                ParcelFileDescriptor openFile = getContentResolver().openFileDescriptor(fromFileUri, "r");
                FileDescriptor fd1 = openFile.getFileDescriptor();
                FileInputStream fis = new FileInputStream(fd1);
                BufferedInputStream bis = null;
                FileOutputStream fos = null;

                bis = new BufferedInputStream(fis, 8192);
                // FileOutputStream creates or overwrites targetFile; its folder was made by the
                // enclosing folder call.
                fos = new FileOutputStream(targetFile);

                byte[] data = new byte[8192];

                int cnt = 0;
                while ((cnt = bis.read(data, 0, 8192)) != -1) {
                    fos.write(data, 0, cnt);
                }

                fis.close();
                bis.close();
                fos.flush();
                fos.close();
                openFile.close();
            } else {
                /*폴더일경우 폴더 생성 후 하위 파일 리스트 갯수만큼 복사*/
                if (!targetFile.exists()) {
                    // mkdirs also creates missing parents; its result is not checked, so a failure
                    // surfaces when a child file is opened.
                    targetFile.mkdirs();
                }
                DocumentFile[] contentFileArray = DocumentFile.fromTreeUri(ActivitySetting.this, fromFileUri).listFiles();
                int localIndex, localLength, localProgress, localPrevProgress;
                localLength = contentFileArray.length;
                localPrevProgress = 0;
                if (localLength == 0) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Throwable(getString(R.string.error_internal_copy) + " Error Code : " + String.valueOf(4) + ", Error Message : 복사할 녹음 파일이 없습니다."));
                    }
                }
                // Example: a top listing of a.m4a and folder sub passes false to a.m4a and true to
                // sub; sub's listing of b and c passes true only to c, so completion follows c's
                // copy. Targets join the names, giving recording/, then recording/sub/, then
                // recording/sub/c.
                for (localIndex = 0; localIndex < localLength; localIndex++) {
                    // Each folder level emits percentages for its own listing, so a nested
                    // folder's values are interleaved with its parent's on tvProgress.
                    localProgress = (int) (((double) (localIndex + 1) / localLength) * 100.0);
                    if (localProgress != localPrevProgress) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext(localProgress);
                        }
                        localPrevProgress = localProgress;
                    }
                    // The child target is the parent path plus the child name. isLastChild is passed
                    // on only to the final entry of this listing.
                    copyInternalDirectory(emitter, contentFileArray[localIndex].getUri(), toFilePath + contentFileArray[localIndex].getName() + (contentFileArray[localIndex].isDirectory() ? "/" : ""), contentFileArray[localIndex].isDirectory(), isLastChild && (localIndex >= localLength - 1));
                }

            }
        } catch (Exception e) {
            error = e.getMessage();
            if (!emitter.isDisposed()) {
                emitter.onError(new Throwable(getString(R.string.error_internal_copy) + " Error Code : " + String.valueOf(7) + ", Error Message : " + error));
            }
        }

        /*하위 폴더 파일까지 복사하기 위해서 마지막까지 항목을 체크하고 마지막 파일일 경우만 마무리 진행*/
        if (isLastChild && !emitter.isDisposed()) {
            // The top-level call passes isLastChild true and each listing passes it on only to its
            // final entry, so completion comes from the last item copied.
            emitter.onComplete();
        }
    }

    /**
     * Deletes the given folder through UtilsFunction.deleteDir on the io scheduler and, back on
     * the main thread, shows the deleted toast and clears the busy state whatever value deleteDir
     * returned. Callers pass the base directory plus sound/, recording/, video/ or note/.
     */
    private void deleteFolder(String deleteFolderPath) {
        mDialog.setCancelable(false);
        UtilsFunction.showDialog(mDialog, ActivitySetting.this);
        mTaskIng = true;
        Observable.fromCallable(() -> {
            return UtilsFunction.deleteDir(deleteFolderPath, true, true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    UtilsFunction.showToast(ActivitySetting.this, "삭제되었습니다.", Toast.LENGTH_SHORT);
                    mDialog.setCancelable(true);
                    UtilsFunction.dismissDialog(mDialog, ActivitySetting.this);
                    mTaskIng = false;
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 5:
                    Intent intent1 = new Intent(ActivitySetting.this, ActivityLogin.class);
                    startActivity(intent1);
                    break;
                case 2:
                    // Logout starts only with a network connection, although LogoutTask itself
                    // only rebuilds local tables and updates login state.
                    if (UtilsFunction.isNetworkAvailable(ActivitySetting.this)) {
                        if (!mTaskIng) {
                            new LogoutTask().execute();
                        }
                    } else
                        UtilsFunction.showToast(ActivitySetting.this, "정상적인 로그아웃을 위해 네트워크 연결이 필요합니다.", Toast.LENGTH_SHORT);

                    break;
                // Withdrawal needs two confirmations: the kind 61 dialog answers under request 6,
                // which runs UserWithdrawalTask.
                case 3:
                    intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 61);
                    startActivityForResult(intent, 6);
                    break;
                case 6:
                    if (!mTaskIng) {
                        new UserWithdrawalTask().execute();
                    }
                    break;
                case 14:
                    // The backup dialog returns a method extra; refresh reloads the settings info
                    // so the shown backup time is updated.
                    String method = data.getStringExtra("method");
                    if (method.equals("refresh")) {
                        if (mTaskIng) return;
                        settingInfo();
                    }
                    break;
                case 13:
                    // File management returns its choice in method: mp3, recording, video and note
                    // open a delete confirmation whose request (16, 15, 17, 19) deletes the sound,
                    // recording, video or note folder, while the two copy values open a document
                    // picker instead.
                    if (data == null) break;
                    String value = data.getStringExtra("method");
                    if (value != null) {
                        if (value.equals("mp3")) {
                            intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 48);
                            startActivityForResult(intent, 16);
                        } else if (value.equals("recording")) {
                            intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 45);
                            startActivityForResult(intent, 15);
                        } else if (value.equals("video")) {
                            intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 52);
                            startActivityForResult(intent, 17);
                        } else if (value.equals("note")) {
                            intent = new Intent(ActivitySetting.this, ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 55);
                            startActivityForResult(intent, 19);
                        } else if (value.equals("recording_external_copy")) {
                            // The zip name is a fixed prefix plus the current Seoul time formatted
                            // as yyyyMMddhhmmss; it is kept in saveFileName for the copy and the
                            // success snackbar.
                            saveFileName = "암기고래 녹음 파일_" + DateParser.getCurrentTimeSeoul("yyyyMMddhhmmss") + ".zip";
                            UtilsFunction.safCreateFile(ActivitySetting.this, "zip", saveFileName, null);
                        } else if (value.equals("recording_internal_copy")) {
                            UtilsFunction.safOpenDirectory(ActivitySetting.this, null);
                        }
                    }
                    break;
                case 16:
                    deleteFolder(UtilsFunction.getBaseDir(ActivitySetting.this) + "sound/");
                    break;
                case 15:
                    deleteFolder(UtilsFunction.getBaseDir(ActivitySetting.this) + "recording/");
                    break;
                case 17:
                    deleteFolder(UtilsFunction.getBaseDir(ActivitySetting.this) + "video/");
                    break;
                case 19:
                    deleteFolder(UtilsFunction.getBaseDir(ActivitySetting.this) + "note/");
                    break;
                case 4:
                    intent = new Intent(ActivitySetting.this, ActivityDialogConfirm.class);
                    intent.putExtra("kind", 23);
                    startActivity(intent);
                    break;
                case 18:
                    setQuizOffAll();
                    break;
                // Requests 7 and 8 come from the copy error dialogs; OK retries the copy with the
                // saved Uri.
                case 7:
                    if (!mTaskIng)
                        copyRecordingExternalTask();
                    break;
                case 8:
                    if (!mTaskIng)
                        copyRecordingInternalTask();
                    break;
                // Picked document for the zip: data's Uri becomes the target. A missing data
                // Intent throws here and is caught, showing the folder-path toast.
                case 48:
                    try {
                        saveFilePath = data.getData();
                        if (!mTaskIng) {
                            copyRecordingExternalTask();
                        }
                    } catch (Exception e) {
                        UtilsFunction.showToast(ActivitySetting.this, "죄송합니다. 선택하신 폴더 경로에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 알려 주시면 최대한 빠르게 수정하겠습니다.", Toast.LENGTH_SHORT);
                    }
                    break;
                // Picked folder: the tree Uri is turned into the document Uri of its root, which
                // copyInternalDirectory then opens again as a tree.
                case 50:
                    try {
                        Uri uri = data.getData();
                        Uri docUri = DocumentsContract.buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri));
                        saveFilePath = docUri;
                        if (!mTaskIng) {
                            copyRecordingInternalTask();
                        }
                    } catch (Exception e) {
                        UtilsFunction.showToast(ActivitySetting.this, "죄송합니다. 선택하신 폴더 경로에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 알려 주시면 최대한 빠르게 수정하겠습니다.", Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    }

    /**
     * Rebuilds all local word tables off the main thread, then applies the logged-out state
     * through LoginOutSetting with true and shows confirmation dialog kind 1. doInBackground
     * always returns 1, so the success branch always runs.
     */
    private class LogoutTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySetting.this);
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            MyWordDb myWordDb = new MyWordDb(ActivitySetting.this);
            myWordDb.deleteAndCreateAllTable(ActivitySetting.this);
            myWordDb.close();
            return 1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            UtilsFunction.dismissDialog(mDialog, ActivitySetting.this);
            mTaskIng = false;
            if (result == 1) {
                UtilsFunction.LoginOutSetting(ActivitySetting.this, true);
                Intent intent = new Intent(ActivitySetting.this, ActivityDialogConfirm.class);
                intent.putExtra("kind", 1);
                startActivity(intent);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Sends the withdrawal action, plus login_id for accounts not of the join type, and on status
     * 1 rebuilds the local tables. The result is always the pair resultCode and reasonMsg;
     * onPostExecute turns 1 into the logged-out state with dialog kind 37, 3 into the server's
     * reason, -88 into the connection error text and -99 into the offline toast.
     */
    private class UserWithdrawalTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySetting.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> arrayList = new ArrayList<>();
            int resultCode = 0;
            // The network check runs on the background thread; -99 with an empty message returns
            // without contacting the server.
            if (!UtilsFunction.isNetworkAvailable(ActivitySetting.this)) {
                resultCode = -99;
                arrayList.add(resultCode);
                arrayList.add("");
                return arrayList;
            }
            String reasonMsg = "";
            ArrayList<String> columnArrayList = new ArrayList<>();
            ArrayList<Object> valueArrayList = new ArrayList<>();

            String method = "withdrawal";

            valueArrayList.add(method);
            columnArrayList.add("action");

            // Parameters are parallel column and value lists, so each add to one list needs a
            // matching add to the other in the same order.
            if (!AppConst.loginType.equals("join")) {
                valueArrayList.add(AppConst.loginId);
                columnArrayList.add("login_id");
            }

            JSONObject jsonObject = null;

            try {
                AppJson appJson = new AppJson("https://app-server.example/do.php/", columnArrayList, valueArrayList, 5000, 10000);
                jsonObject = appJson.getJSONObject();
                // status is compared as the string 1; any other value goes through
                // network_status_0, whose list supplies the code and reason.
                if (jsonObject.getString("status").equals("1")) {
                    MyWordDb myWordDb = new MyWordDb(ActivitySetting.this);
                    myWordDb.deleteAndCreateAllTable(ActivitySetting.this);
                    myWordDb.close();

                    resultCode = 1;
                } else {
                    ArrayList<Object> statusList = UtilsFunction.network_status_0(ActivitySetting.this, jsonObject);
                    resultCode = (Integer) statusList.get(0);
                    reasonMsg = (String) statusList.get(1);
                }
            } catch (JSONException e) {
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
            }
            arrayList.add(resultCode);
            arrayList.add(reasonMsg);
            return arrayList;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivitySetting.this);
            mTaskIng = false;
            if (result != null) {
                int resultCode = (Integer) result.get(0);
                String reasonMsg = (String) result.get(1);
                ArrayList<Object> arrayList;
                if (resultCode == 1) {
                    UtilsFunction.LoginOutSetting(ActivitySetting.this, false);
                    Intent intent = new Intent(ActivitySetting.this, ActivityDialogConfirm.class);
                    intent.putExtra("kind", 37);
                    startActivity(intent);
                } else if (resultCode == 3) {
                    UtilsFunction.showToast(ActivitySetting.this, reasonMsg, Toast.LENGTH_SHORT);
                } else if (resultCode == -88) {
                    arrayList = UtilsFunction.http_connect_error(ActivitySetting.this, getClass().getSimpleName());
                    reasonMsg = (String) arrayList.get(1);
                    UtilsFunction.showToast(ActivitySetting.this, reasonMsg, Toast.LENGTH_SHORT);
                } else if (resultCode == -99) {
                    UtilsFunction.showToast(ActivitySetting.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Binds the setting rows by position in the same order as setList. update swaps in the new
     * list and refreshes, and getCount reads that current list, so the row count follows the login
     * state.
     */
    private class AdapterSetting extends ArrayAdapter<Setting.SettingList> {
        private ArrayList<Setting.SettingList> items;
        private SettingListViewHolder viewHolder;
        private LayoutInflater vi;

        public AdapterSetting(Context context, ArrayList<Setting.SettingList> items) {
            super(context, R.layout.list_setting, items);
            this.items = items;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void update(ArrayList<Setting.SettingList> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates and caches the child views on first use; recycled rows reuse the holder
            // stored in their tag.
            if (convertView == null) {
                convertView = vi.inflate(R.layout.list_setting, null);
                viewHolder = new SettingListViewHolder();

                viewHolder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rl_content);
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.ivLine = (ImageView) convertView.findViewById(R.id.iv_line);
                viewHolder.scOnOff = (SwitchCompat) convertView.findViewById(R.id.sc_on_off);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SettingListViewHolder) convertView.getTag();
            }

            if (viewHolder != null) {
                // Each bind resets visibility and detaches the switch listener first, because a
                // recycled row may have shown a switch or content text, and its old listener would
                // otherwise fire when setChecked runs below.
                viewHolder.rlContent.setVisibility(View.VISIBLE);
                viewHolder.ivLine.setVisibility(View.GONE);
                viewHolder.tvContent.setVisibility(View.GONE);
                viewHolder.scOnOff.setVisibility(View.GONE);
                viewHolder.scOnOff.setOnCheckedChangeListener(null);
                if (position == 0) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.ico_setting_lockscreenplay);
                } else if (position == 1) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.ico_setting_soundeffect);
                } else if (position == 2) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.ico_setting_soundeffect);
                } else if (position == 3) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.ico_setting_soundeffect);
                } else if (position == 4) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.ico_setting_soundeffect);

                    viewHolder.scOnOff.setVisibility(View.VISIBLE);
                    // Checked state mirrors the stored night mode; with the listener detached
                    // above, this does not call setNightMode.
                    viewHolder.scOnOff.setChecked(MyMultiDexApp.getIsNightModeEnabled());
                } else if (position == 5) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.ico_setting_synchronization);

                    viewHolder.tvContent.setVisibility(View.VISIBLE);
                } else if (position == 6) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.ico_setting_textsize);
                } else if (position == 7) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.ico_setting_landscape);
                    viewHolder.scOnOff.setVisibility(View.VISIBLE);

                    // The landscape flag lives in APP_SETTING_PREF under LANDSCAPE_MODE with
                    // default false; the switch listener writes the same key.
                    SharedPreferences _sharedPreferences = getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
                    viewHolder.scOnOff.setChecked(_sharedPreferences.getBoolean("LANDSCAPE_MODE", false));
                } else if (position == 8) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.ico_setting_lockscreenplay);
                } else if (position == 9) {
                    viewHolder.ivLine.setVisibility(View.VISIBLE);
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.ico_setting_lockscreenplay);
                } else if (position == 10) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.icon_settings_customer);
                } else if (position == 11) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.icon_settings_ver);
                } else if (position == 12) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.icon_settings_os);
                } else if (position == 13) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.icon_settings_logout);
                    viewHolder.tvContent.setVisibility(View.VISIBLE);
                } else if (position == 14) {
                    viewHolder.ivIcon.setBackgroundResource(R.drawable.ico_setting_withdrawal);
                }
                viewHolder.tvName.setText(items.get(position).getName());
                viewHolder.tvContent.setText(items.get(position).getContent());
                // The listener captures this bind's position, so it acts only for rows 4 and 7:
                // row 4 goes through setNightMode, row 7 saves the flag and restarts the app.
                viewHolder.scOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (position == 4) {
                            setNightMode(isChecked);
                        } else if (position == 7) {
                            SharedPreferences _sharedPreferences = getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
                            SharedPreferences.Editor _editor = _sharedPreferences.edit();
                            _editor.putBoolean("LANDSCAPE_MODE", isChecked);
                            // commit writes synchronously, so the new value is stored before
                            // exitApp runs.
                            _editor.commit();

                            UtilsFunction.exitApp(ActivitySetting.this);
                            Intent intent = new Intent(ActivitySetting.this, ActivityNonAction.class);
                            intent.putExtra("kind", kind);
                            // The restart Intent carries NotiKind 6 and NotiNum 1 when landscape
                            // is turned on or 2 when off, together with kind.
                            intent.putExtra("NotiKind", 6);
                            if (isChecked)
                                intent.putExtra("NotiNum", 1);
                            else
                                intent.putExtra("NotiNum", 2);
                            startActivity(intent);
                        }
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Child views of one list_setting row, kept in the row's tag so recycled rows skip the
     * findViewById lookups.
     */
    private class SettingListViewHolder {
        private RelativeLayout rlContent;
        private TextView tvName;
        private TextView tvContent;
        private ImageView ivIcon;
        private ImageView ivLine;
        private SwitchCompat scOnOff;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager am;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return true;
    }
}
