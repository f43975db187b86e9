package com.obnevan.amgigorae.specialContent;

import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.inka.ncg2.Ncg2Agent;
import com.inka.ncg2.Ncg2Agent.LicenseValidation;
import com.inka.ncg2.Ncg2Exception;
import com.inka.ncg2.Ncg2HttpException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists special content. It downloads videos and lecture notes into the app base directory and
 * checks the DRM license through Ncg2Agent before playback.
 */
public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener, OnErrorListener, OnPageErrorListener {

    public static Ncg2Agent mNcgAgent;

    private AdapterSpecialContentList adapterSpecialContentList;
    /**
     * Index into the adapter. NoteDownTask reads the note name and URL from the item at this
     * index.
     */
    private int mCurrentVideoLocation;
    private String mServerVideoUrl;
    private String mVideoUrlNcg;
    /**
     * File name under the base "video/" folder. The download, the cancel cleanup and the
     * expired-license cleanup all build the same path from it.
     */
    private String mSdVideoName;
    /**
     * Type 1 acquires licenses under the fixed "amgigorae_sample" id with an empty lidx. Other
     * types use the login id and lidx.
     */
    private int mVideoType;
    /**
     * Set by every task in onPreExecute and cleared in both onPostExecute and onCancelled, so it
     * ends false whichever way a task finishes.
     */
    private boolean mTaskIng;
    private CustomProgressDialog mDialog;
    private boolean isFullScreen;
    private String lidx;

    /**
     * Downloads mServerVideoUrl into the video folder. It returns [Integer code, String message]:
     * 1 means success, -99 no network, 5 socket timeout, 6 not enough storage, 7 any other error.
     */
    private class VideoDownTask extends AsyncTask<Void, String, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySpecialContentList.this);
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> object = new ArrayList<>();
            int result = 0;
            String errMsg = "";
            if (!UtilsFunction.isNetworkAvailable(ActivitySpecialContentList.this)) {
                result = -99;
                errMsg = getString(R.string.info_network_connect_fail);
                object.add(result);
                object.add(errMsg);
                return object;
            }
            BufferedInputStream input = null;
            FileOutputStream output = null;
            String toastMsg  = "";

            String videoPath = UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"video/";
            File videoDir = new File(videoPath);
            // Only the last folder level is created here. The base directory must already exist.
            if(!videoDir.exists()){
                videoDir.mkdir();
            }
            try {
                URL url = new URL(mServerVideoUrl);
                URLConnection conexion = url.openConnection();
                conexion.setUseCaches(false);
                conexion.setDefaultUseCaches(false);

                // The size is truncated to whole MB and 5 MB of headroom is required. For example,
                // a 10.5 MB file counts as 10 MB, so at least 15 MB must be free.
                int lengthOfFile = conexion.getContentLength();
                long fileMB = lengthOfFile/(1024*1024);
                long freeMB = UtilsFunction.getInternalMemorySize();
                // On shortage the message gives the missing amount. With 10 MB needed plus 5 MB
                // headroom and 12 MB free, it reports 3 MB.
                if (freeMB < fileMB+5) {
                    toastMsg = "내부 저장소에 " + String.valueOf((fileMB + 5) - freeMB) + "MB가 부족합니다. 저장 공간을 확보하신 후 다시 시도해 주세요.";
                    result = 6;
                    object.add(result);
                    object.add(toastMsg);
                    return object;
                }

                // The URL is opened a second time for the data; the first connection only supplied
                // the length.
                input = new BufferedInputStream(url.openStream(), 8192);
                output = new FileOutputStream(UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"video/" + mSdVideoName);
                byte data[] = new byte[8192];
                long total = 0;
                int count;
                double temp;

                while ((count = input.read(data, 0, 8192)) != -1) {
                    total += count;
                    // Progress is a whole percent of the reported length. For example, 4,194,304
                    // of 8,388,608 bytes publishes "50".
                    temp = ((double) total / (double) lengthOfFile) * 100;
                    output.write(data, 0, count);
                    publishProgress(String.valueOf((int) temp));
                    // Cancellation is checked after each 8 KB chunk is written. Returning null
                    // still runs the finally block, and onCancelled then deletes the partial file.
                    if (isCancelled()) {
                        return null;
                    }
                }
                result = 1;

            } catch (SocketTimeoutException e) {
                errMsg = e.getMessage().toString();
                result = 5;
            }catch(Exception e){
                errMsg = e.getMessage().toString();
                result = 7;
            } finally {
                try {
                    if (output != null) {
                        output.flush();
                        output.close();
                    }
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }
            }
            object.add(result);
            object.add(errMsg);
            return object;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            getBinding().tvProgress.setVisibility(View.VISIBLE);
            getBinding().tvProgress.setText(progress[0] + "%");
        }

        @Override
        protected void onPostExecute(ArrayList<Object> object) {
            super.onPostExecute(object);
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);

            getBinding().tvProgress.setVisibility(View.GONE);

            String errMsg ="";
            // Index 0 is always the Integer code and index 1 the message. A non-1 code opens the
            // two-button dialog with both values appended.
            if (object != null) {
                int type = (int) object.get(0);
                if (type == 1) {
                    setVideoData(adapterSpecialContentList.getItems());
                    UtilsFunction.showSnackbar(ActivitySpecialContentList.this, null, 0, getString(R.string.info_video_file_down_ok), true, 20000);
                } else {
                    errMsg = (String) object.get(1);
                    Intent intent = new Intent(ActivitySpecialContentList.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 74);
                    intent.putExtra("content", "죄송합니다. 강의 다운에 실패했습니다. 다시 시도해 주세요. " +
                            "지속적으로 발생한다면 1:1문의에 내용을 남겨주세요. " +
                            "Error Code : " + String.valueOf(type) + ", Error Message : " + (String) object.get(1));
                    // Request code 7 marks the video failure; the note failure uses 6.
                    startActivityForResult(intent, 7);
                }
            }
        }

        @Override
        protected void onCancelled(ArrayList<Object> object) {
            super.onCancelled(object);
            mTaskIng = false;
            // Removes the partially written video so a cancelled download leaves no truncated
            // file.
            UtilsFunction.deleteFile(UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"video/" + mSdVideoName);
            getBinding().tvProgress.setVisibility(View.GONE);
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            UtilsFunction.showToast(ActivitySpecialContentList.this, "다운로드가 취소되었습니다.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Downloads the note of the item at mCurrentVideoLocation. It returns 1 on success, 4 when the
     * download fails, 5 when the adapter is null and -99 without network. The message stays empty
     * for 4 and 5.
     */
    private class NoteDownTask extends AsyncTask<Void, String, ArrayList<Object>>{
        /**
         * Kept as a field so onCancelled can delete the file. It stays empty if cancellation
         * happens before the item is read.
         */
        private String noteName = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mTaskIng = true;
            // In full screen the inline loading layout is shown instead of the progress dialog.
            // onPostExecute hides whichever one was shown.
            if(isFullScreen){
                getBinding().rlLoading.setVisibility(View.VISIBLE);
            }else{
                UtilsFunction.showDialog(mDialog, ActivitySpecialContentList.this);
            }
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> object = new ArrayList<>();
            int result = 0;
            String errMsg = "";
            if (!UtilsFunction.isNetworkAvailable(ActivitySpecialContentList.this)) {
                result = -99;
                errMsg = getString(R.string.info_network_connect_fail);
                object.add(result);
                object.add(errMsg);
                return object;
            }

            String notePath = UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"note/";
            File noteDir = new File(notePath);
            if(!noteDir.exists()){
                noteDir.mkdir();
            }
            if(adapterSpecialContentList != null){
                Special.SpecialVideoList videoList = adapterSpecialContentList.getItem(mCurrentVideoLocation);
                noteName = videoList.getNoteName();

                boolean downRet = UtilsFunction.downLoadFile(videoList.getNoteUrl(), UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"note/" + noteName);
                if(downRet){
                    result = 1;
                }else{
                    result = 4;
                }
            }else{
                result = 5;
            }
            object.add(result);
            object.add(errMsg);
            return object;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> object) {
            super.onPostExecute(object);
            mTaskIng = false;
            if(isFullScreen){
                getBinding().rlLoading.setVisibility(View.GONE);
            }else{
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            }
            String errMsg ="";
            if (object != null) {
                int type = (int) object.get(0);
                if (type == 1) {
                    setVideoData(adapterSpecialContentList.getItems());
                    UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_note_file_down_ok), Toast.LENGTH_SHORT);
                } else {
                    errMsg = (String) object.get(1);
                    Intent intent = new Intent(ActivitySpecialContentList.this, ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 74);
                    intent.putExtra("content", "죄송합니다. 강의 노트 다운에 실패했습니다. 다시 시도해 주세요. " +
                            "지속적으로 발생한다면 1:1문의에 내용을 남겨주세요. " +
                            "Error Code : " + String.valueOf(type) + ", Error Message : " + (String) object.get(1));
                    startActivityForResult(intent, 6);
                }
            }
        }

        @Override
        protected void onCancelled(ArrayList<Object> object) {
            super.onCancelled(object);
            mTaskIng = false;
            // Nothing is deleted when no note name was ever set.
            if(noteName != null && noteName.length() > 0){
                UtilsFunction.deleteFile(UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"note/" + noteName);
            }
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            UtilsFunction.showToast(ActivitySpecialContentList.this, "다운로드가 취소되었습니다.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Checks the NCG license for mVideoUrlNcg and acquires or renews it when missing or expired.
     * Outcomes are left in resultCode, resultFail and drmErrorCode.
     */
    private class InitNcgTask extends AsyncTask<Void, Void, Void> {
        private LicenseValidation ncgLv;
        private int resultCode = 0;
        private String resultFail = "";
        private int drmErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mTaskIng = true;
            getBinding().rlLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Files that are not NCG content skip every license step and end with code 74.
                if (mNcgAgent.isNcgContent(mVideoUrlNcg)) {
                    ncgLv = mNcgAgent.checkLicenseValid(mVideoUrlNcg);
                    if (ncgLv == LicenseValidation.ValidLicense) {
                        getPlaybackUrl();
                        resultCode = 1; //유효한 라이선스
                    } else if (ncgLv == LicenseValidation.NotExistLicense) {//라이선스 추가
                        if(mVideoType == 1){
                            mNcgAgent.acquireLicenseByPath(mVideoUrlNcg, "amgigorae_sample", "");
                        }else{
                            mNcgAgent.acquireLicenseByPath(mVideoUrlNcg, AppConst.loginId, lidx);
                        }
                        // The license is checked again after acquisition, because acquiring it
                        // does not by itself guarantee a valid license.
                        ncgLv = mNcgAgent.checkLicenseValid(mVideoUrlNcg);
                        if (ncgLv == LicenseValidation.ValidLicense) {
                            getPlaybackUrl();
                            resultCode = 1; //유효한 라이선스
                        }else{
                            resultCode = 70; //라이선스 추가 후 검증 오류
                        }
                    } else if (ncgLv == LicenseValidation.ScreenRecorderDetected) {
                        try {
                            // Only the opening of the message is built here, from the detected app
                            // name. If no extra data is present, resultFail keeps its previous
                            // value.
                            HashMap extra = ncgLv.getExtraData();
                            if (extra != null) { // detected packagename exist
                                String packageName = (String) extra.get("AppName");
                                resultFail = "죄송합니다. '"+ packageName + "' ";
                            }
                        } catch (NullPointerException e) {
                            resultFail = "";
                        }
                        resultCode = 69; //화면 녹화 방지 알림
                    } else if (ncgLv == LicenseValidation.ExternalDeviceDisallowed) {
                        resultCode = 71; //외장 기기 방지 알림
                    } else if (ncgLv == LicenseValidation.RootedDeviceDisallowed) {
                        resultCode = 72; //루팅된 기기 방지 알림
                    } else if (ncgLv == LicenseValidation.ExpiredLicense) {
                        if (mVideoType == 1) {
                            mNcgAgent.acquireLicenseByPath(mVideoUrlNcg, "amgigorae_sample", "");
                        }else{
                            mNcgAgent.acquireLicenseByPath(mVideoUrlNcg, AppConst.loginId, lidx);
                        }
                        // If the license is still expired after renewal, the local video copy is
                        // deleted and code 75 is reported.
                        ncgLv = mNcgAgent.checkLicenseValid(mVideoUrlNcg);
                        if (ncgLv == LicenseValidation.ValidLicense) {
                            getPlaybackUrl();
                            resultCode = 1; //유효한 라이선스
                        } else if (ncgLv == LicenseValidation.ExpiredLicense) {
                            resultCode = 75; //만료된 라이선스
                            UtilsFunction.deleteFile(UtilsFunction.getBaseDir(ActivitySpecialContentList.this)+"video/" + mSdVideoName);
                        }else {
                            resultCode = 70; //라이선스 추가 후 검증 오류
                        }
                    } else if (ncgLv == LicenseValidation.ExceededPlayCount) {
                        resultCode = 76; //플레이카운트 제한 초과
                    } else if (ncgLv == LicenseValidation.DeviceTimeModified ||
                            ncgLv == LicenseValidation.OfflineNotSupported ||
                            ncgLv == LicenseValidation.OfflineStatusTooLong) {
                        // The secure time is refreshed, but playback is not retried in this run.
                        // The result is always 78.
                        mNcgAgent.updateSecureTime();
                        resultCode = 78; //추후 재생하세요[오프라인]
                    } else {
                        resultCode = 73; //잘못된 라이선스
                    }
                } else {    //라이선스 저장소에 추가할 ncg2파일 없는 경우
                    resultCode = 74; // this url is not a NCG content
                }
            } catch (Ncg2HttpException e1) {
                resultCode = 68; //콘텐츠/라이선스 요청 실패
                resultFail = e1.getMessage();
                drmErrorCode = e1.getErrorCode();
            } catch (Ncg2Exception e2) {
                resultCode = 68; //콘텐츠/라이선스 요청 실패
                resultFail = e2.toString();
                drmErrorCode = e2.getErrorCode();
            }
            if (isCancelled()) {
            }
            return null;
        }
    }
}
