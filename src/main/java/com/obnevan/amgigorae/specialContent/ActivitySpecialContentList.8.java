package com.obnevan.amgigorae.specialContent;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.popupView.PopUpWindow;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener, OnErrorListener, OnPageErrorListener {

    private boolean mIsActivityFinish;
    private boolean mTaskIng;


    private AdapterSpecialContentList adapterSpecialContentList;
    private BottomSheetBehavior bottomSheetBehavior;
    private ArrayList<HashMap<String, String>> videoSelectList;

    private boolean isFullScreen;

    private Uri saveFilePath;
    private String mSdVideoName;


    private VideoDownTask aVideoDownTask;
    private InitNcgTask aInitNcgTaskTask;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_special_content_list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result never reaches any case below.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2:
                if (data != null) {
                    String requestDeviceServer = data.getStringExtra("method");
                    // Only an exact "YES" continues. A null or any other value shows the cancel
                    // toast.
                    if (requestDeviceServer != null && requestDeviceServer.equals("YES")) {
                        firstPlay();
                    } else {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, "기기 등록을 취소했습니다. 기기 등록을 하지 않으면 동영상 재생이 불가합니다.", Toast.LENGTH_SHORT);
                    }

                }
                break;

            case 3:
                if (adapterSpecialContentList != null) {
                    // The file path is base dir + "video/" + mSdVideoName. Rebinding the same
                    // items afterwards lets the list drop the deleted download.
                    UtilsFunction.deleteFile(UtilsFunction.getBaseDir(ActivitySpecialContentList.this) + "video/" + mSdVideoName);
                    setVideoData(adapterSpecialContentList.getItems());
                    UtilsFunction.showToast(ActivitySpecialContentList.this, "삭제되었습니다.", Toast.LENGTH_SHORT);

                }
                break;

            case 4:
                // The overlay settings screen reports back as code 101, where the permission is
                // checked again.
                Intent permissionIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                startActivityForResult(permissionIntent, 101);
                break;

            case 5:
                // mTaskIng keeps a second background task from starting while one runs. Case 10
                // starts the download without this check.
                if (!mTaskIng) {
                    new CopyNoteExternalTask().execute();
                }
                break;
            case 6:
                if (!mTaskIng) {
                    new NoteDownTask().execute();
                }
                break;

            case 7:
                if (!mTaskIng) {
                    aVideoDownTask = new VideoDownTask();
                    aVideoDownTask.execute();
                }
                break;

            case 10:
                aVideoDownTask = new VideoDownTask();
                aVideoDownTask.execute();
                break;

            case 48:
                try {
                    // A null intent or a failure to start the copy ends up in the catch and shows
                    // the folder-path toast.
                    saveFilePath = data.getData();
                    if (!mTaskIng) {
                        new CopyNoteExternalTask().execute();
                    }
                } catch (Exception e) {
                    UtilsFunction.showToast(ActivitySpecialContentList.this, "죄송합니다. 선택하신 폴더 경로에 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 내용을 알려 주시면 최대한 빠르게 수정하겠습니다.", Toast.LENGTH_SHORT);
                }
                break;

            case 11:
                ((ActivitySpecialContentListBinding) getBinding()).includePlayerControl.rlBack.performClick();
                UtilsFunction.showToast(ActivitySpecialContentList.this, "현재 계정으로 다른 기기에서 이미 재생하고 있어 재생이 불가합니다.", Toast.LENGTH_SHORT);
                break;


            case 58:
                // requestPermissions exists only from API 23. The answer arrives in
                // onRequestPermissionsResult with code 2.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                }
                break;

            case 101:
                // On devices below API 23 this result does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(ActivitySpecialContentList.this)) {
                        startPopView();
                    } else {
                        Intent popUpIntent = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                        popUpIntent.putExtra("kind", 65);
                        popUpIntent.putExtra("content", "'다른 앱 위에 표시 허용'을 ON으로 설정해야 팝업 뷰를 이용할 수 있습니다.");
                        startActivity(popUpIntent);
                    }
                }
                break;

            case 12:
                if (data != null) {
                    String requestDeviceServerNetWork = data.getStringExtra("method");
                    if (requestDeviceServerNetWork != null && requestDeviceServerNetWork.equals("YES")) {
                        // On "YES" the other connection is removed. Any other answer leaves the
                        // player as in case 11.
                        deleteConnectUser();
                    } else {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, "현재 계정으로 다른 기기에서 이미 재생하고 있어 재생이 불가합니다.", Toast.LENGTH_SHORT);
                        ((ActivitySpecialContentListBinding) getBinding()).includePlayerControl.rlBack.performClick();
                    }
                }
                break;

            case 56:
                try {
                    // A missing "method" extra throws here and is reported as data-not-found.
                    if (data.getStringExtra("method").equals("YES")) {
                        UtilsFunction.goAppSetting(ActivitySpecialContentList.this);
                    } else {
                        Intent permissionIntentA = new Intent(ActivitySpecialContentList.this, ActivityDialogConfirm.class);
                        permissionIntentA.putExtra("kind", 62);
                        permissionIntentA.putExtra("content", "동영상을 재생할 수 없습니다. 기기 설정 - 앱 - 암기고래 - 권한 - 전화 권한을 허용으로 설정해 주세요.");
                        startActivity(permissionIntentA);
                        // Declining settings closes the screen, because playback needs the phone
                        // permission.
                        finish();
                    }
                } catch (Exception e) {
                    UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_data_not_found), Toast.LENGTH_SHORT);
                }
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 2 is the READ_PHONE_STATE request. On denial, a two-button dialog opens whose
        // answer returns as code 56.
        if (requestCode == 2) {
            // An empty grantResults, as from an interrupted request, counts as denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                videoInitStart();
            } else {
                Intent permissionIntent = new Intent(ActivitySpecialContentList.this, ActivityDialogTwoButton.class);
                permissionIntent.putExtra("kind", 72);
                permissionIntent.putExtra("content", "전화");
                startActivityForResult(permissionIntent, 56);
            }
        }
    }


    @Override
    public void onAudioFocusChange(int mediaAudioStatus) {
        // -1 is AudioManager.AUDIOFOCUS_LOSS. Transient losses (-2, -3) and focus gain are
        // ignored.
        if (mediaAudioStatus == -1) {
            playOrPause(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {

            // Back closes one layer per press, in this priority order: bottom sheet, loading, full
            // screen, note, PDF note, popup guard, previous video, and only then finish.
            // Reordering changes which layer closes first.
            case KeyEvent.KEYCODE_BACK:
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    setBottomSheet();
                } else if (((ActivitySpecialContentListBinding) getBinding()).rlLoading.getVisibility() == View.VISIBLE) {
                    ((ActivitySpecialContentListBinding) getBinding()).rlLoading.setVisibility(View.GONE);
                    // Hiding the loading view also cancels a running InitNcgTask, so back aborts
                    // initialisation rather than just hiding it.
                    if (aInitNcgTaskTask != null && aInitNcgTaskTask.getStatus() == AsyncTask.Status.RUNNING) {
                        aInitNcgTaskTask.cancel(true);
                    }
                } else if (isFullScreen) {
                    isFullScreen = false;
                    changeScreenSystem();
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    changeScreenUi();
                } else if (((ActivitySpecialContentListBinding) getBinding()).nsvNote.getVisibility() == View.VISIBLE) {
                    noteOpen(false);
                } else if (((ActivitySpecialContentListBinding) getBinding()).rlNoteViewPdf.getVisibility() == View.VISIBLE) {
                    pdfNoteOpen();
                } else if (PopUpWindow.sIsService) {
                    UtilsFunction.showToast(ActivitySpecialContentList.this, "팝업 재생 중에는 앱을 종료할 수 없습니다. 다른 앱과 함께 사용하고 싶으시다면 홈 버튼으로 앱을 내리고, 이용해 주세요.", Toast.LENGTH_SHORT);
                } else if (videoSelectList != null && videoSelectList.size() > 1) {
                    // videoSelectList holds the viewing history, so the second-to-last entry is
                    // the previous video. With 3 entries, index 1 is reopened. Its "position" must
                    // parse as an int or this throws NumberFormatException.
                    changeVideo(Integer.parseInt(videoSelectList.get(videoSelectList.size() - 2).get("position")), false, true);
                } else {
                    mIsActivityFinish = true;
                    finish();
                }
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            default:
                break;
        }
        // Every key is consumed, including ones not listed here, so none reach the default
        // handling. The volume keys therefore have to adjust the music stream themselves.
        return true;

    }


    @Override
    public void onPageError(int page, Throwable t) {

    }

    @Override
    public void onError(Throwable t) {

    }


    /**
     * Sorts ascending by curriculum; equal values give 0. Comparing with < and > avoids the
     * overflow that subtracting ints could cause. Elements must be Special.SpecialVideoList or the
     * cast throws.
     */
    private class curriculumComparator implements Comparator<Object> {
        @Override
        public int compare(Object arg0, Object arg1) {
            Special.SpecialVideoList ob1 = (Special.SpecialVideoList) arg0;
            Special.SpecialVideoList ob2 = (Special.SpecialVideoList) arg1;
            int ob1Id = ob1.getCurriculum();
            int ob2Id = ob2.getCurriculum();
            return ob1Id < ob2Id ? -1 : ob1Id > ob2Id ? 1 : 0;
        }
    }

    // 무료 강의 클릭을 서버에 알림
    private class FreeLectureClickTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected void onPreExecute() {
            // The flag is set on the UI thread before doInBackground starts and cleared in
            // onPostExecute.
            mTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(String... arg0) {
            if (!UtilsFunction.isNetworkAvailable(ActivitySpecialContentList.this)) {
                // -99 means no network, and nothing is sent.
                return -99;
            }
            ArrayList<String> valueName = new ArrayList<>();
            ArrayList<Object> sendData = new ArrayList<>();
            // -1 is returned when the request completes. Otherwise the code comes from
            // httpException.
            int errorCode = -1;

            // execute must be given at least one argument, the idx, or this throws
            // ArrayIndexOutOfBoundsException.
            sendData.add(arg0[0]);
            valueName.add("idx");

            sendData.add("free_lecture_click");
            valueName.add("action");

            try {
                // The returned JSON is discarded; only whether the call threw matters.
                new AppJson("http://api.example/do.php/", valueName, sendData, 5000, 5000).getJSONObject();

            } catch (Exception e) {
                errorCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), null);
            }

            return errorCode;
        }

        @Override
        protected void onPostExecute(Integer errorCode) {
            // The error code is not acted on.
            mTaskIng = false;
            super.onPostExecute(errorCode);

        }

    }

}
