package com.obnevan.amgigorae.specialContent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.view.View;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterLectureCategory;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySpecialContentList extends BaseDataBindingAppCompatActivity<ActivitySpecialContentListBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener,
        OnLoadCompleteListener, OnErrorListener, OnPageErrorListener {

    private CustomProgressDialog mDialog;

    private ArrayList<HashMap<String, String>> videoSelectList;

    private String lno, lidx, pno, mLastLec;

    private int mCurrentCategoryLocation, mCurrentVideoLocation, mCurrentVideoLocationAuto, mCurrentTime, mVideoType, mListPage;

    private boolean isLandscape, mIsAutoPlay, isSelectAutoPlay, isFullScreen, mIsSetAdapter, mTaskIng, mNextPageFlag, mStoryBookSample;

    private AdapterLectureCategory adapterLectureCategory;
    private AdapterSpecialContentList adapterSpecialContentList;

    private View.OnClickListener mCategoryClickListener;

    /**
     * Loads the lesson list for this screen in the background and fills the category and video
     * lists. The result is a four-slot list of code, message, categories and videos, read back by
     * index in onPostExecute.
     */
    private class LectureInfoTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        private String className = "", currentCategoryNo = "1";
        @Override
        protected void onPreExecute() {
            // Stays true from here until onPostExecute or onCancelled finishes.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivitySpecialContentList.this);
            super.onPreExecute();
        }
        @Override
        protected ArrayList<Object> doInBackground(Void... voids) {
            ArrayList<Object> objData = new ArrayList<Object>();
            int rsCode = -9;
            String rsMsg = "";
            if (!UtilsFunction.isNetworkAvailable(ActivitySpecialContentList.this)) {
                rsCode = -99;
                objData.add(rsCode);
                objData.add(rsMsg);
                objData.add(new ArrayList<Special.SpecialLectureCategory>());
                objData.add(new ArrayList<Special.SpecialVideoList>());
                return objData;
            }

            ArrayList<Special.SpecialLectureCategory> lectureCategories = new ArrayList<>();
            ArrayList<Special.SpecialVideoList> videoLists = new ArrayList<>();
            // Later pages append to the same item list the adapter already holds instead of
            // starting a new one.
            if (mListPage > 1) {
                videoLists = adapterSpecialContentList.getItems();
            }

            JSONObject json = null;
            try {
                // Keys and values are paired by index, so every add to headerData must be matched
                // by an add to headerKeys in the same order.
                ArrayList<String> headerKeys = new ArrayList<>();
                ArrayList<Object> headerData = new ArrayList<>();
                headerData.add("myclass_view1");
                headerKeys.add("action");
                // A type of 0 asks for paid lectures by lidx. Any other type asks for free
                // lectures, and a type of 1 also sends page, pno and lno.
                headerData.add(mVideoType == 0 ? "pay" : "free");
                headerKeys.add("lecture_type");
                if (mVideoType == 1) {
                    headerData.add(Integer.toString(mListPage));
                    headerKeys.add("page");

                    headerData.add(pno);
                    headerKeys.add("pno");

                    headerData.add(lno);
                    headerKeys.add("lno");
                } else {
                    headerData.add(lidx);
                    headerKeys.add("lidx");
                }

                AppJson appJson = new AppJson("https://api.lecture.example/do.php/", headerKeys, headerData, 5000, 10000);
                json = appJson.getJSONObject();

                // A missing status or response key throws JSONException, which is caught below and
                // turned into an error code.
                String status = json.getString("status");
                if (status.equals("1")) {
                    JSONObject responseObj = json.getJSONObject("response");
                    if (!responseObj.isNull("lesson_data")) {
                        JSONObject lessonData = responseObj.getJSONObject("lesson_data");
                        className = lessonData.getString("lname");
                        mLastLec = lessonData.getString("last_lec");
                    }
                    boolean flag = false;
                    // A last lecture of "0" means start at the first video. The flag stops the
                    // per-row search below from moving the position.
                    if (mLastLec.equals("0")) {
                        mCurrentVideoLocation = 0;
                        flag = true;
                    }

                    if (!responseObj.isNull("lecture_list")) {
                        JSONArray lectureList = responseObj.getJSONArray("lecture_list");
                        if (lectureList.length() != 0) {
                            ArrayList<String> categoryNoList = new ArrayList<>();
                            int len = lectureList.length();

                            for (int i = 0; i < len; i++) {
                                // Category codes are rewritten by substring replacement, so "12"
                                // and "13" fold into category "1" wherever they occur in the
                                // value. Each category is listed once, in order of first
                                // appearance.
                                String categoryNo = lectureList.getJSONObject(i).getString("cate").replace("12", "1").replace("13", "1");
                                String categoryName = lectureList.getJSONObject(i).getString("cate_text");
                                if (!categoryNoList.contains(categoryNo)) {
                                    categoryNoList.add(categoryNo);
                                    lectureCategories.add(new Special.SpecialLectureCategory(categoryNo, categoryName));
                                }
                                String curLno = lectureList.getJSONObject(i).getString("lno");
                                // Only the first row whose lno matches the last lecture counts.
                                // Its index is into the unfiltered list and is recomputed after
                                // category filtering.
                                if (!flag && mLastLec.equals(curLno)) {
                                    mCurrentVideoLocation = i;
                                    flag = true;
                                    currentCategoryNo = categoryNo;
                                }

                                String lastStudyDate = lectureList.getJSONObject(i).getString("lastplay_date");
                                if (lastStudyDate.length() == 0) {
                                    // An empty last-play date is shown as a localized placeholder.
                                    lastStudyDate = getString(R.string.info_no_last_study);
                                }
                                String curriculum = lectureList.getJSONObject(i).getString("curriculum");
                                String rsec = lectureList.getJSONObject(i).getString("rsec");
                                if (rsec != null) {
                                    try {
                                        if (rsec.length() != 0) {
                                            int r_seconds = Integer.parseInt(rsec);
                                            // Pads a single digit to two, so "5" becomes "05". An
                                            // empty or non-numeric value becomes "00", and longer
                                            // values are kept as they are.
                                            if (rsec.length() == 1 && r_seconds < 10) {
                                                rsec = "0" + String.valueOf(r_seconds);
                                            }
                                        } else {
                                            rsec = "00";
                                        }
                                    } catch (Exception e) {
                                        rsec = "00";
                                    }
                                } else {
                                    rsec = "00";
                                }
                                String seqno = lectureList.getJSONObject(i).getString("seqno");
                                // Stays 0 when the curriculum is empty or not numeric.
                                int currentCur = 0;
                                if (curriculum != null) {
                                    if (curriculum.length() != 0) {
                                        if (UtilsFunction.isNumber(curriculum)) {
                                            currentCur = Integer.parseInt(curriculum);
                                        }
                                    }
                                }

                                String liName = lectureList.getJSONObject(i).getString("lname"),
                                        thumbnail = lectureList.getJSONObject(i).getString("thumbnail"),
                                        mlink3 = lectureList.getJSONObject(i).getString("mlink3"),
                                        sampleVideo = lectureList.getJSONObject(i).getString("sample_video_url"),
                                        noteContent = lectureList.getJSONObject(i).getString("notecontent"),
                                        position = lectureList.getJSONObject(i).getString("position"),
                                        rmin = lectureList.getJSONObject(i).getString("rmin"),
                                        noteContentFlag =  lectureList.getJSONObject(i).getString("notecontent_flag"),
                                        noteFile =  lectureList.getJSONObject(i).getString("notefile_flag"),
                                        sample =  lectureList.getJSONObject(i).getString("sample"),
                                        progress =  "학습률 "+lectureList.getJSONObject(i).getString("percent")+"%",
                                        noteUrl = lectureList.getJSONObject(i).getString("note_url"),
                                        noteName = lectureList.getJSONObject(i).getString("note_name");
                                videoLists.add(new Special.SpecialVideoList(seqno, categoryNo, categoryName, currentCur, curLno, liName, thumbnail, mlink3, sampleVideo, noteContent, position, rmin, rsec, noteContentFlag, noteFile,
                                        sample, lastStudyDate, progress, noteUrl, noteName));
                            }
                        }
                    }
                    if (!responseObj.isNull("next_free_lecture")) {
                        JSONObject jsonObj = responseObj.getJSONObject("next_free_lecture");
                        // Updated only when the block is present; otherwise the previous page's
                        // flag is kept.
                        mNextPageFlag = jsonObj.getBoolean("nextpage_flag");
                    }
                    rsCode = 1;
                } else {
                    // On a non-success status the helper's list supplies the code at slot 0 and
                    // the message at slot 1.
                    objData = UtilsFunction.network_status_0(ActivitySpecialContentList.this, json);
                    rsCode = (int) objData.get(0);
                    rsMsg = (String) objData.get(1);
                }
            } catch (JSONException e) {
                rsCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                rsCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json);
            }
            // A cancelled task returns null, and onCancelled handles the cleanup.
            if (isCancelled())
                return null;
            objData = new ArrayList<>();
            objData.add(rsCode);
            objData.add(rsMsg);
            objData.add(lectureCategories);
            objData.add(videoLists);
            return objData;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // Dismissed before the validity check so the dialog never outlives a finished task.
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            if (UtilsFunction.isValidActivity(ActivitySpecialContentList.this)) {
                boolean isPaused = false;
                if (result != null) {
                    int rsCode = (int) result.get(0);
                    String rsMsg = (String) result.get(1);
                    ArrayList<Special.SpecialLectureCategory> lectureCategories = (ArrayList<Special.SpecialLectureCategory>) result.get(2);
                    ArrayList<Special.SpecialVideoList> videoLists = (ArrayList<Special.SpecialVideoList>) result.get(3);
                    if (rsCode == 1) {
                        getBinding().includeVideoHeader.rlInfo.setVisibility(View.VISIBLE);

                        // After the first successful load, later loads only refresh the adapter. A
                        // stopScroll before appending keeps a running fling from acting on the
                        // changing list.
                        if (mIsSetAdapter) {
                            if (mListPage > 1) {
                                getBinding().rvVideoList.stopScroll();
                            }
                            if (adapterSpecialContentList != null) {
                                adapterSpecialContentList.update(videoLists);
                            }
                        } else {
                            // The adapter is created only for a non-empty list, and mIsSetAdapter
                            // stays false until then, so an empty first result is retried as a
                            // first load.
                            if (videoLists != null && videoLists.size() != 0) {
                                try {
                                    adapterSpecialContentList = new AdapterSpecialContentList(ActivitySpecialContentList.this, videoLists, videoLists.size(), mStoryBookSample, Glide.with(ActivitySpecialContentList.this));
                                    getBinding().rvVideoList.setAdapter(adapterSpecialContentList);
                                } catch (Exception e) {}
                                // The category bar appears only when there is more than one
                                // category.
                                if (lectureCategories != null && lectureCategories.size() > 1) {
                                    for (int i = 0; i < lectureCategories.size(); i++) {
                                        if (lectureCategories.get(i).getCategoryNo().equals(currentCategoryNo)) {
                                            mCurrentCategoryLocation = i;
                                            // Setting i to the size ends the loop at the first
                                            // match.
                                            i = lectureCategories.size();
                                        }
                                    }

                                    getBinding().flIndicator.setVisibility(View.VISIBLE);
                                    adapterLectureCategory = new AdapterLectureCategory(lectureCategories, mCategoryClickListener, mCurrentCategoryLocation);
                                    getBinding().rvCategory.setAdapter(adapterLectureCategory);
                                    getBinding().rvCategory.scrollToPosition(mCurrentCategoryLocation);
                                    // Filtering to one category shifts indices, so the last
                                    // lecture's position is searched again in the filtered items.
                                    // For example, index 7 in the full list may become index 2.
                                    adapterSpecialContentList.updateCategoryItems(adapterLectureCategory.getItem(mCurrentCategoryLocation).getCategoryNo());
                                    videoLists = adapterSpecialContentList.getItems();
                                    for (int i = 0; i < videoLists.size(); i++) {
                                        if (mLastLec.equals(videoLists.get(i).getVideoNo())) {
                                            mCurrentVideoLocation = i;
                                            i = videoLists.size();
                                        }
                                    }
                                } else {
                                    getBinding().flIndicator.setVisibility(View.GONE);
                                }

                                // Autoplay overrides the resumed position with the position chosen
                                // for autoplay.
                                if (mIsAutoPlay) {
                                    mCurrentVideoLocation = mCurrentVideoLocationAuto;
                                }

                                setVideoData(videoLists);

                                boolean isRefresh = false;
                                // The selection history gains an entry only when the current video
                                // differs from the most recent one, so repeated loads of the same
                                // video are not recorded twice.
                                if (videoSelectList.size() != 0) {
                                    if (!videoSelectList.get(videoSelectList.size() - 1).get("videoNo").equals(videoLists.get(mCurrentVideoLocation).getVideoNo())) {
                                        isRefresh = true;
                                    }
                                } else {
                                    isRefresh = true;
                                }
                                if (isRefresh) {
                                    HashMap<String, String> itemData = new HashMap<>();
                                    itemData.put("videoNo", videoLists.get(mCurrentVideoLocation).getVideoNo());
                                    itemData.put("position", String.valueOf(mCurrentVideoLocation));
                                    itemData.put("time", String.valueOf(mCurrentTime));
                                    videoSelectList.add(itemData);
                                }

                                if (mCurrentVideoLocation != 0) {
                                    getBinding().rvVideoList.scrollToPosition(mCurrentVideoLocation + 1);
                                }

                                // Free lists show the current video's category name; paid lists
                                // show the class name from lesson_data.
                                if (mVideoType == 1) {
                                    getBinding().includeVideoHeader.tvCategory.setText(videoLists.get(mCurrentVideoLocation).getCategoryName());
                                } else {
                                    getBinding().includeVideoHeader.tvCategory.setText(className);
                                }
                                mIsSetAdapter = true;
                            }
                            // Set only on the first-load path for free lists. It triggers the
                            // playOrPause call below together with the autoplay flags.
                            isPaused = mVideoType == 1;
                        }

                        // Called on every successful response, even when the list came back empty.
                        loadingSuccess(true);

                        if (isLandscape) {
                            isFullScreen = true;
                            changeScreenSystem();
                            changeScreenUi();
                        }
                    } else if (rsCode == 3) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, rsMsg, 0);
                    } else if (rsCode == -88) {
                        // The helper's returned list carries the message to show in slot 1.
                        rsMsg = (String) UtilsFunction.http_connect_error(ActivitySpecialContentList.this, getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(ActivitySpecialContentList.this, rsMsg, 0);
                    } else if (rsCode == -99) {
                        UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_network_connect_fail), 0);
                    }
                }
                // Reset only when the activity is still valid; the playback call below is skipped
                // in the same case.
                mTaskIng = false;
                if (isPaused || mIsAutoPlay || isSelectAutoPlay) {
                    playOrPause(false);
                }
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(ArrayList<Object> result) {
            super.onCancelled(result);
            // On cancel the dialog is closed and the running flag is cleared here, because
            // onPostExecute is not called.
            UtilsFunction.showToast(ActivitySpecialContentList.this, getString(R.string.info_loading_cancel), 0);
            UtilsFunction.dismissDialog(mDialog, ActivitySpecialContentList.this);
            mTaskIng = false;
        }
    }

}
