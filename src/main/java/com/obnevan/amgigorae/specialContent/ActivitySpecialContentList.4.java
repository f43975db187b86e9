package com.obnevan.amgigorae.specialContent;

import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.Toast;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSpecialDevice;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.popupView.PopUpWindow;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, OnLoadCompleteListener,OnErrorListener, OnPageErrorListener {
    public static ArrayList<Special.SpecialDeviceList> deviceLists = new ArrayList<>();
    private Call<JsonResponseData> deviceCheckCall;
    private String mVideoUrl,mImageUrl,deviceKey;
    private boolean mIsDeviceCheckOK,mIsSdCardFile,mIsPrepared, mTaskIng,mIsDurationSet,mTitleOpen,mIsViewLock,mIsVideoSetEdit;
    private int mCurrentTime,mCurrentVideoLocation,mTouchTime,mVideoType;
    private AdapterSpecialContentList adapterSpecialContentList;
    private ArrayList<HashMap<String, String>> videoSelectList;

    private void deviceCheck() {
        if (mTaskIng) return;
        mTaskIng = true;
        getBinding().rlLoading.setVisibility(View.VISIBLE);
        if (! UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            getBinding().rlLoading.setVisibility(View.GONE);
            if (mIsSdCardFile) UtilsFunction.showToast(this,"다운로드 한 강의지만 진도율 체크를 위해 "+getString(R.string.info_network_connect_fail)+"(매우 작은 데이터량(카카오톡 메세지 정도)), 동영상 데이터는 소비되지 않습니다.", Toast.LENGTH_SHORT);
            else UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }
        deviceCheckCall = new HttpConnector("http://learning-service.example/do.php/", 5000, 10000).getRetrofit().create(Api.DeviceCheckAPI.class).getDeiceCheck(Api.buildDefaultParams());
        deviceCheckCall.enqueue(new retrofit2.Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                if (response.code() != 200) {
                    mTaskIng = false;
                    getBinding().rlLoading.setVisibility(View.GONE);
                    String msgDebug = " HTTP error code : "+String.valueOf(response.code());
                    UtilsFunction.showToast(ActivitySpecialContentList.this, ActivitySpecialContentList.this.getString(R.string.info_http_error_statuscode_no_200)+msgDebug, Toast.LENGTH_SHORT);
                    return;
                }
                JsonResponseData data = response.body();
                if (data.getStatus() == 1) {
                    int processResult;
                    JSONObject json = null;
                    try {
                        String jsonString = data.toJson();
                        json = new JSONObject(jsonString);
                        String deviceFlag = json.getString("regi_flag");
                        mTaskIng = false;
                        // any flag but "2" lets playback start; "2" shows the registered devices
                        if (! deviceFlag.equals("2")) {
                            if (json.has("didx")) deviceKey = json.getString("didx");
                            mIsDeviceCheckOK = true;
                            firstPlay();
                            return;
                        }
                        getBinding().rlLoading.setVisibility(View.GONE);
                        if (! json.isNull("device_list")) {
                            deviceLists = new ArrayList<>();
                            JSONArray device_list = json.getJSONArray("device_list");
                            int idx_count = device_list.length();
                            if (idx_count != 0) {
                                for (int i = 0; i < idx_count; i++) {
                                    String idx = device_list.getJSONObject(i).getString("idx");
                                    String deviceName = device_list.getJSONObject(i).getString("device_name");
                                    Special.SpecialDeviceList dataDevice = new Special.SpecialDeviceList(idx, deviceName);
                                    deviceLists.add(dataDevice);
                                }
                                Intent i = new Intent(ActivitySpecialContentList.this, ActivityDialogSpecialDevice.class);
                                startActivityForResult(i, 2);
                            } else {
                                UtilsFunction.showToast(ActivitySpecialContentList.this, "등록기기에 문제가 있습니다. 다시 시도하거나 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                            }
                        } else {
                            UtilsFunction.showToast(ActivitySpecialContentList.this, "등록기기 값에 문제가 있습니다. 다시 시도하거나 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                        }
                        processResult = 1;
                    } catch (JSONException e) {
                        processResult = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                    } catch (Exception e) {
                        processResult = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
                    }
                    if (processResult != 1) {
                        String errorMsg = (String) UtilsFunction.http_connect_error(ActivitySpecialContentList.this, getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(ActivitySpecialContentList.this, errorMsg, Toast.LENGTH_SHORT);
                    }
                } else {
                    HashMap<String, String> result = UtilsFunction.apiStatusFail(ActivitySpecialContentList.this, data.getAction(), data.getReason());
                    int resultCode = Integer.valueOf(result.get("resultCode"));
                    String reasonFail = result.get("reasonFail");
                    if (resultCode == 3) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, reasonFail, Toast.LENGTH_SHORT);
                    } else if (resultCode == 77) {
                        Intent i = new Intent(ActivitySpecialContentList.this, ActivityDialogUpdate.class);
                        startActivity(i);
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, ActivitySpecialContentList.this.getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }
                mTaskIng = false;
                getBinding().rlLoading.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable t) {
                String errorMsg = call.isCanceled() ? ActivitySpecialContentList.this.getString(R.string.info_loading_cancel) : UtilsFunction.retrofitFailMsg(ActivitySpecialContentList.this, t.getMessage());
                getBinding().includeEmpty.tvEmpty.setText(errorMsg);
                loadingSuccess(false);
                mTaskIng = false;
                getBinding().rlLoading.setVisibility(View.GONE);
            }
        });
    }

    private void loadingSuccess(boolean isSuccess) {
        if (isSuccess) {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        } else {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void menuControl() {
        if (!mIsPrepared) return;
        boolean auto = false;
        if (mIsVideoSetEdit && (mTouchTime <= 3)) {
            auto = true;
            mTouchTime++;
        }
        if (! mIsVideoSetEdit || ! auto) {
            try {
                if (getBinding().exoPlayerView.getPlayer() == null) return;
                if (getBinding().exoPlayerView.getPlayer().getPlayWhenReady()) {
                    menuHide();
                }
            } catch (Exception e) {}
        } else {
            getBinding().includePlayerControl.rlControl.setVisibility(View.VISIBLE);
        }
    }

    private void startTouchHandle(int time) {
        mIsVideoSetEdit = true;
        mTouchTime = time;
        getBinding().includePlayerControl.rlControl.setVisibility(View.VISIBLE);
    }

    private void menuHide() {
        if (!mIsPrepared) return;
        getBinding().includePlayerControl.rlControl.setVisibility(View.GONE);
        mIsVideoSetEdit = false;
    }

    private void setFirstUI(boolean isFirst, boolean isResetVideoData) {
        if (isFirst) {
            getBinding().ivVideoBg.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.rlControl.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivFf.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.ivRew.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.ivScreenMode.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.ivMore.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.rlControlBottom.setVisibility(View.INVISIBLE);
            getBinding().includePlayerControl.rlControlRate.setVisibility(View.GONE);
            if (isResetVideoData) {
                mVideoUrl = "";
                mIsPrepared = false;
                mIsDurationSet = false;
            }
        } else {
            getBinding().ivVideoBg.setVisibility(View.GONE);
            getBinding().rlLoading.setVisibility(View.GONE);
            getBinding().includePlayerControl.ivFf.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivRew.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivScreenMode.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.ivMore.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.rlControlBottom.setVisibility(View.VISIBLE);
            getBinding().includePlayerControl.rlControlRate.setVisibility(View.VISIBLE);
        }
    }

    private void changeVideo(int videoLocation, boolean isVideoSelectListAdd, boolean isTimeSave) {
        if (PopUpWindow.sIsService) {
            UtilsFunction.showToast(this, "죄송합니다. 팝업 재생 중에는 강의를 변경할 수 없습니다.", Toast.LENGTH_SHORT);
            return;
        }
        try {
            if (adapterSpecialContentList == null || videoSelectList == null) return;
            if (isTimeSave) {
                saveCurrentTime(true, mVideoType == 1);
            }
            mCurrentVideoLocation = videoLocation;
            if (! mIsPrepared) {
                adapterSpecialContentList.notifyDataSetChanged();
            }
            if (isVideoSelectListAdd) {
                HashMap<String, String> map = new HashMap<>();
                map.put("videoNo", adapterSpecialContentList.getItem(mCurrentVideoLocation).getVideoNo());
                map.put("position", String.valueOf(mCurrentVideoLocation));
                map.put("time", String.valueOf(mCurrentTime));
                videoSelectList.add(map);
            } else {
                videoSelectList.remove(videoSelectList.size() - 1);
            }

            if (getBinding().exoPlayerView.getPlayer() != null && mIsPrepared) {
                try {
                    getBinding().exoPlayerView.getPlayer().setPlayWhenReady(false);
                    getBinding().exoPlayerView.getPlayer().stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                getBinding().includePlayerControl.ivPlay.setBackgroundResource(R.drawable.player_play_on_off);
            }

            if (mIsViewLock) {
                mIsViewLock = false;
                setViewLock();
            }

            setFirstUI(true, true);
            mTitleOpen = false;
            setTitleLine();
            getBinding().nsvNote.scrollTo(0, 0);

            setVideoData(adapterSpecialContentList.getItems());

            try {
                Glide.with(this).load(mImageUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color).error(R.drawable.img_special_thumbnail_01)).into(getBinding().ivVideoBg);
            } catch (Exception e) {
            }
            expandedAppBarLayout(true);
            noteOpen(true);
        } catch (Exception e) {
        }
    }
}
