/*
 * Loads a signed-in user's quiz statistics for the selected speak-mode language and draws them on
 * two charts: a grouped bar chart of right and wrong counts and a radar chart of percentages, each
 * split into Writing, Listening and Speaking. onCreate configures both charts through setChartUI
 * and then starts speakUserQuizAnalysisInfo, which checks login and network before queuing one
 * request. The request callback stores twelve numbers in fields, and setChartData turns them into
 * chart entries. loadingSuccess switches between the content view and an empty/error panel whose
 * retry button either reloads or opens login. The mTaskIng flag and the static sUpdate flag
 * control when a new load may start.
 */
package com.obnevan.amgigorae.speakMode;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpeakUserQuizAnalysisBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.util.MyMarkerView;
import com.obnevan.amgigorae.util.RadarMarkerView;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.LargeValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySpeakUserQuizAnalysis extends BaseDataBindingAppCompatActivity<ActivitySpeakUserQuizAnalysisBinding> implements View.OnClickListener, OnChartValueSelectedListener {
    /**
     * Progress dialog shown during a load; it is cancelable, and cancelling it also cancels the
     * pending call.
     */
    private CustomProgressDialog mDialog;
    /**
     * Kept in a field so the dialog's cancel listener can reach the call that is in flight.
     */
    private Call<JsonResponseData> speakUserQuizAnalysisInfoCall = null;    // 퀴즈 유형 분석 불러오기
    /**
     * True while a load is running; every exit path of speakUserQuizAnalysisInfo and its callbacks
     * sets it back to false, so a new load can start.
     */
    private boolean mTaskIng;
    /**
     * Static refresh flag: each load clears it, and onResume reloads when it is true and no load
     * is running.
     */
    public static boolean sUpdate;

    /**
     * Filled from the response in onResponse, or set to zero when the info object is null. The Y/N
     * counts feed the bar chart and the six percent fields feed the radar chart, whose value axis
     * is fixed at 0 to 100.
     */
    private int writingYCount;       // 쓰기 정답 카운트
    private int writingNCount;       // 쓰기 오답 카운트
    private int listeningYCount;     // 듣기 정답 카운트
    private int listeningNCount;     // 듣기 오답 카운트
    private int speakingYCount;      // 토킹 정답 카운트
    private int speakingNCount;      // 토킹 오답 카운트
    private int writingPercent;        // 쓰기 퀴즈 비율
    private int listeningPercent;      // 듣기 퀴즈 비율
    private int speakingPercent;       // 토킹 퀴즈 비율
    private int writingRightPercent;   // 쓰기 정답 비율
    private int listeningRightPercent; // 듣기 정답 비율
    private int speakingRightPercent;  // 토킹 정답 비율

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_speak_user_quiz_analysis;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If ActivityIntro.sAppDown is false, the activity closes without a transition and returns
        // before any dialog, view or chart setup runs.
        super.onCreate(savedInstanceState);

        // 앱 다운 상태가 아니면 액티비티 종료
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // 다이얼로그 설정
        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        // Cancels the call only if it has already been enqueued; onFailure then sees isCanceled()
        // and shows the loading-cancelled text.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (speakUserQuizAnalysisInfoCall != null && speakUserQuizAnalysisInfoCall.isExecuted()) {
                    speakUserQuizAnalysisInfoCall.cancel();
                }
            }
        });

        getBinding().includeTitle.tvTitle.setText(("퀴즈 유형 분석"));
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        // rl_empty gets this listener, but onClick has no case for its id, so a click on the panel
        // itself does nothing there.
        getBinding().includeEmpty.rlEmpty.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);

        getBinding().countChart.setOnChartValueSelectedListener(this);
        getBinding().countChart.getDescription().setEnabled(false);
        getBinding().countChart.setPinchZoom(false);
        getBinding().countChart.setDoubleTapToZoomEnabled(false);
        getBinding().countChart.setScaleEnabled(false);
        getBinding().countChart.setDrawBarShadow(false);
        getBinding().countChart.setDrawGridBackground(false);
        getBinding().countChart.setExtraTopOffset(15f);
        // Chart styling is applied once here; each successful load only replaces the data through
        // setChartData.
        setChartUI();

        speakUserQuizAnalysisInfo();
    }

    /**
     * Starts one analysis load. It returns at once if a load is running, and it shows the empty
     * panel for a signed-out user or a missing network. Otherwise it queues an asynchronous
     * request whose callbacks fill the fields, draw the charts and hide the dialog.
     */
    public void speakUserQuizAnalysisInfo() {
        if (mTaskIng) {
            return;
        }
        mTaskIng = true;
        // Cleared before the request so that a refresh requested later triggers another load in
        // onResume.
        sUpdate = false;
        UtilsFunction.showDialog(mDialog, this);

        // 로그인 체크
        if (AppConst.loginNo == 0) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            getBinding().includeEmpty.tvEmpty.setText("로그인하면 분석 내용을 확인하실 수 있습니다.");
            getBinding().includeEmpty.tvAgain.setText("로그인");
            loadingSuccess(false);
            return;
        }

        // 인터넷 체크
        if (!UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
            loadingSuccess(false);
            return;
        }

        // 보기 설정 불러오기
        HashMap<String, Object> view_option_map = UtilsFunction.getViewOptionSpeak(this);
        // The language option is sent to the API as its decimal string.
        int language = (int) view_option_map.get("language");

        HttpConnector httpConn = new HttpConnector("http://api.example/do.php/", 5000, 10000);
        Api.SpeakUserQuizAnalysisInfoAPI apiAction = httpConn.getRetrofit().create(Api.SpeakUserQuizAnalysisInfoAPI.class);
        speakUserQuizAnalysisInfoCall = apiAction.getSpeakUserQuizAnalysisInfoAPI(Api.buildDefaultParams(), String.valueOf(language));
        speakUserQuizAnalysisInfoCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(@NonNull Call<JsonResponseData> call, @NonNull Response<JsonResponseData> response) {
                // Any status other than 200 shows the HTTP code after the error text and ends the
                // load with the empty panel.
                if (response.code() != 200) {

                    // 오류를 문자열 변수에 저장
                    String errorMsg = " HTTP error code : " + String.valueOf(response.code());
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_http_error_statuscode_no_200) + errorMsg);
                    loadingSuccess(false);
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivitySpeakUserQuizAnalysis.this);
                    return;
                }

                JsonResponseData responseData = response.body();
                // Status 1 means the body carries data; any other status is handed to
                // apiStatusFail for a result code and message.
                if (responseData.getStatus() == 1) {
                    int success_flag = 0;
                    JSONObject jObject = null;

                    try {
                        String jsonString = responseData.toJson();
                        jObject = new JSONObject(jsonString);

                        // If the server sends a null info object, every count and percent is reset
                        // to zero, so the charts draw empty bars and a collapsed radar instead of
                        // the previous values.
                        if (!jObject.isNull("speak_user_analysis_info")) {
                            JSONObject speak_user_analysis_info = jObject.getJSONObject("speak_user_analysis_info");
                            // A missing key makes getInt throw JSONException. The fields already
                            // read keep their new values, and the rest keep their old ones.
                            writingYCount = speak_user_analysis_info.getInt("writing_y_cnt");
                            writingNCount = speak_user_analysis_info.getInt("writing_n_cnt");
                            listeningYCount = speak_user_analysis_info.getInt("listening_y_cnt");
                            listeningNCount = speak_user_analysis_info.getInt("listening_n_cnt");
                            speakingYCount = speak_user_analysis_info.getInt("speaking_y_cnt");
                            speakingNCount = speak_user_analysis_info.getInt("speaking_n_cnt");
                            writingPercent = speak_user_analysis_info.getInt("writing_percent");
                            listeningPercent = speak_user_analysis_info.getInt("listening_percent");
                            speakingPercent = speak_user_analysis_info.getInt("speaking_percent");
                            writingRightPercent = speak_user_analysis_info.getInt("writing_right_percent");
                            listeningRightPercent = speak_user_analysis_info.getInt("listening_right_percent");
                            speakingRightPercent = speak_user_analysis_info.getInt("speaking_right_percent");
                        } else {
                            writingYCount = 0;
                            writingNCount = 0;
                            listeningYCount = 0;
                            listeningNCount = 0;
                            speakingYCount = 0;
                            speakingNCount = 0;
                            writingPercent = 0;
                            listeningPercent = 0;
                            speakingPercent = 0;
                            writingRightPercent = 0;
                            listeningRightPercent = 0;
                            speakingRightPercent = 0;
                        }

                        setChartData();
                        loadingSuccess(true);
                        // Set only after both charts are drawn and the content is visible; any
                        // exception before this point leaves it at the value returned by the
                        // exception helpers.
                        success_flag = 1;
                    } catch (JSONException e) {
                        success_flag = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
                    } catch (Exception e) {
                        success_flag = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jObject);
                    }

                    // Any result other than 1 from the helpers shows the message at index 1 of the
                    // list from http_connect_error and switches to the empty panel.
                    if (success_flag != 1) {
                        ArrayList<Object> arrayErrId_Msg = UtilsFunction.http_connect_error(ActivitySpeakUserQuizAnalysis.this, this.getClass().getSimpleName());
                        String errorMsg = (String) arrayErrId_Msg.get(1);
                        getBinding().includeEmpty.tvEmpty.setText(errorMsg);
                        loadingSuccess(false);
                    }

                } else {
                    int resultCode;
                    String resultMessage;
                    HashMap<String, String> map = UtilsFunction.apiStatusFail(ActivitySpeakUserQuizAnalysis.this, responseData.getAction(), responseData.getReason());
                    resultCode = Integer.valueOf(map.get("resultCode"));
                    resultMessage = map.get("reasonFail");
                    // Code 3 shows the server's reason as a toast, 77 opens the update dialog
                    // activity, and 66 shows the need-to-join text. Other codes do nothing more,
                    // and in this branch loadingSuccess is not called, so the view state stays as
                    // it was.
                    if (resultCode == 3) {
                        UtilsFunction.showToast(ActivitySpeakUserQuizAnalysis.this, resultMessage, Toast.LENGTH_SHORT);
                    } else if (resultCode == 77) {
                        Intent intent_update = new Intent(ActivitySpeakUserQuizAnalysis.this, ActivityDialogUpdate.class);
                        startActivity(intent_update);
                    } else if (resultCode == 66) {
                        UtilsFunction.showToast(ActivitySpeakUserQuizAnalysis.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                    }
                }
                UtilsFunction.dismissDialog(mDialog, ActivitySpeakUserQuizAnalysis.this);
                mTaskIng = false;
            }

            @Override
            public void onFailure(@NonNull Call<JsonResponseData> call, @NonNull Throwable t) {
                // A call cancelled from the progress dialog takes this path, so it gets the cancel
                // text rather than the network error.
                if (call.isCanceled()) {
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_loading_cancel));
                } else {
                    String errorMsg = t.getMessage();
                    errorMsg = UtilsFunction.retrofitFailMsg(ActivitySpeakUserQuizAnalysis.this, errorMsg);
                    getBinding().includeEmpty.tvEmpty.setText(errorMsg);
                }
                loadingSuccess(false);
                UtilsFunction.dismissDialog(mDialog, ActivitySpeakUserQuizAnalysis.this);
                mTaskIng = false;
            }
        });
    }

    /**
     * Sets up both charts once: the bar chart's marker, legend and axes, and the radar chart's
     * web, marker, axes and legend. Both x-axes share the Writing/Listening/Speaking labels, which
     * match the order of entries built in setChartData.
     */
    private void setChartUI() {
        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        mv.setChartView(getBinding().countChart);
        getBinding().countChart.setMarker(mv);

        Legend l = getBinding().countChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(true);

        l.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        l.setYOffset(5f);
        l.setXOffset(12f);
        l.setYEntrySpace(0f);
        l.setTextSize(11f);

        // Index 0 to 2 labels; IndexAxisValueFormatter maps an x value to the name at that index.
        String[] groupName = {"Writing", "Listening", "Speaking"};

        XAxis xAxis = getBinding().countChart.getXAxis();
        xAxis.setTextSize(15f);
        xAxis.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        xAxis.setGranularity(1f);
        // Centered labels fall in the middle of each grouped pair. Groups span [0,1), [1,2) and
        // [2,3), so labels sit at 0.5, 1.5 and 2.5 and each label shows the name for its index.
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(groupName));

        YAxis leftAxis = getBinding().countChart.getAxisLeft();
        leftAxis.setValueFormatter(new LargeValueFormatter());
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        leftAxis.setSpaceTop(35f);
        // Counts start at zero, and the 35 percent top space leaves room above the tallest bar for
        // its value label.
        leftAxis.setAxisMinimum(0f);

        getBinding().countChart.getAxisRight().setEnabled(false);

        // 차트 설정
        getBinding().distributionChart.getDescription().setEnabled(false);
        getBinding().distributionChart.setWebLineWidth(1f);
        getBinding().distributionChart.setWebColor(Color.LTGRAY);
        getBinding().distributionChart.setWebLineWidthInner(1f);
        getBinding().distributionChart.setWebColorInner(Color.LTGRAY);
        getBinding().distributionChart.setWebAlpha(100);

        // marker view
        RadarMarkerView radarMarkerView = new RadarMarkerView(this, R.layout.radar_markerview);
        radarMarkerView.setChartView(getBinding().distributionChart);
        getBinding().distributionChart.setMarker(radarMarkerView);

        getBinding().distributionChart.animateXY(1400, 1400, Easing.EaseInOutQuad);
        XAxis xAxis2 = getBinding().distributionChart.getXAxis();
        xAxis2.setTextSize(15f);
        xAxis2.setYOffset(0f);
        xAxis2.setXOffset(0f);
        xAxis2.setValueFormatter(new IndexAxisValueFormatter(groupName));
        xAxis2.setTextColor(ContextCompat.getColor(this, R.color.text_main));

        YAxis yAxis = getBinding().distributionChart.getYAxis();
        yAxis.setLabelCount(3, false);
        yAxis.setTextSize(14f);
        yAxis.setAxisMinimum(0f);
        // The radar's value axis is fixed from 0 to 100, the full percentage range.
        yAxis.setAxisMaximum(100f);
        yAxis.setDrawLabels(false);

        // The negative extra offsets reduce the margins around the radar by 30 on each side, so
        // the web takes more of the view.
        getBinding().distributionChart.setExtraOffsets(-30f, -30f, -30f, -30f);

        Legend l2 = getBinding().distributionChart.getLegend();
        l2.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l2.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l2.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l2.setXEntrySpace(7f);
        l2.setYEntrySpace(5f);
        l2.setTextColor(ContextCompat.getColor(this, R.color.text_main));
        l2.setTextSize(12f);
    }

    /**
     * Builds both charts from the fields. The bar chart's data sets are updated in place after the
     * first load, and the radar data is rebuilt on every call.
     */
    private void setChartData() {

        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        // All bar x values start at 0 because groupBars below moves each entry to its group's
        // position; entry order must stay writing, listening, speaking to match the axis labels.
        yVals1.add(new BarEntry(0, writingYCount));
        yVals2.add(new BarEntry(0, writingNCount));
        yVals1.add(new BarEntry(0, listeningYCount));
        yVals2.add(new BarEntry(0, listeningNCount));
        yVals1.add(new BarEntry(0, speakingYCount));
        yVals2.add(new BarEntry(0, speakingNCount));

        // The reuse path expects the two data sets created on the first load, right answers at
        // index 0 and wrong answers at index 1.
        if (getBinding().countChart.getData() != null && getBinding().countChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = getBinding().countChart.getData().getDataSetByIndex(0);
            BarDataSet set2 = getBinding().countChart.getData().getDataSetByIndex(1);

            set1.setValues(yVals1);
            set2.setValues(yVals2);
            getBinding().countChart.getData().notifyDataChanged();
            getBinding().countChart.notifyDataSetChanged();

        } else {
            BarDataSet set1;
            BarDataSet set2;

            set1 = new BarDataSet(yVals1, "정답");
            set1.setColor(ContextCompat.getColor(this, R.color.title));
            set1.setValueTextSize(13f);
            set1.setValueTextColor(ContextCompat.getColor(this, R.color.text_main));
            set2 = new BarDataSet(yVals2, "오답");
            set2.setColor(ContextCompat.getColor(this, R.color.rec_color));
            set2.setValueTextColor(ContextCompat.getColor(this, R.color.text_main));
            set2.setValueTextSize(13f);

            BarData data = new BarData(set1, set2);

            data.setValueFormatter(new LargeValueFormatter());
            getBinding().countChart.setData(data);
        }

        // Group width is 2 sets × (0.43 + 0.03) + 0.08 = 1.0, so each group is exactly one x unit
        // wide and the three groups fill 0 to 3.
        float groupSpace = 0.08f;
        float barSpace = 0.03f;
        float barWidth = 0.43f;
        float groupCount = 3;
        // Grouping starts at x = 0, which keeps each group aligned with its label index.
        int startYear = 0;

        getBinding().countChart.getBarData().setBarWidth(barWidth);
        getBinding().countChart.getXAxis().setAxisMinimum(startYear);
        // With a group width of 1.0 and 3 groups, the axis maximum works out to 0 + 1.0 × 3 = 3.
        getBinding().countChart.getXAxis().setAxisMaximum(startYear + getBinding().countChart.getBarData().getGroupWidth(groupSpace, barSpace) * groupCount);
        // groupBars must run after setBarWidth, because it uses the current bar width to space the
        // bars inside each group.
        getBinding().countChart.groupBars(startYear, groupSpace, barSpace);
        getBinding().countChart.invalidate();

        ArrayList<RadarEntry> radarRightEntries = new ArrayList<>();
        ArrayList<RadarEntry> radarPercentEntries = new ArrayList<>();

        // The radar has three axes, one per type, in the same order as groupName. The right-answer
        // rate and the share of quiz types are drawn as two overlaid filled shapes.
        radarRightEntries.add(new RadarEntry(writingRightPercent));
        radarRightEntries.add(new RadarEntry(listeningRightPercent));
        radarRightEntries.add(new RadarEntry(speakingRightPercent));
        radarPercentEntries.add(new RadarEntry(writingPercent));
        radarPercentEntries.add(new RadarEntry(listeningPercent));
        radarPercentEntries.add(new RadarEntry(speakingPercent));

        RadarDataSet set1 = new RadarDataSet(radarRightEntries, "정답률");
        set1.setColor(ContextCompat.getColor(this, R.color.title));
        set1.setFillColor(ContextCompat.getColor(this, R.color.title));
        set1.setDrawFilled(true);
        set1.setFillAlpha(100);
        set1.setLineWidth(2f);
        set1.setValueTextSize(15f);
        set1.setDrawHighlightCircleEnabled(true);
        set1.setDrawHighlightIndicators(false);
        RadarDataSet set2 = new RadarDataSet(radarPercentEntries, "퀴즈 유형 비율");
        set2.setColor(ContextCompat.getColor(this, R.color.text_yellow));
        set2.setFillColor(ContextCompat.getColor(this, R.color.text_yellow));
        set2.setDrawFilled(true);
        set2.setFillAlpha(100);
        set2.setLineWidth(2f);
        set2.setValueTextSize(15f);
        set2.setDrawHighlightCircleEnabled(true);
        set2.setDrawHighlightIndicators(false);

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        sets.add(set1);
        sets.add(set2);

        RadarData data = new RadarData(sets);
        data.setValueTextSize(15f);
        // Values are not drawn on the radar; the RadarMarkerView set in setChartUI shows a value
        // when a point is selected.
        data.setDrawValues(false);
        data.setValueTextColor(ContextCompat.getColor(this, R.color.text_main));
        data.setValueFormatter(new LargeValueFormatter());
        getBinding().distributionChart.setData(data);
        getBinding().distributionChart.invalidate();
    }

    /**
     * Shows only one of the two views: the scroll content on success, the empty/error panel
     * otherwise.
     */
    private void loadingSuccess(boolean isSuccess) {
        if (isSuccess) {
            getBinding().nsvContent.setVisibility(View.VISIBLE);
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        } else {
            getBinding().nsvContent.setVisibility(View.GONE);
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Only the back button and the retry text are handled; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_again:
                // Retries when a user is signed in, and otherwise opens the login screen, whose
                // label the signed-out branch set to login.
                if (AppConst.loginNo != 0) {  // 다시시도
                    speakUserQuizAnalysisInfo();
                } else {
                    intent = new Intent(this, ActivityLogin.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onResume() {  // 다른 액티비티에서 업데이트 플래그가 True인 경우 새로고침
        super.onResume();
        // The mTaskIng check keeps a resume during a running load from starting a second request.
        if (sUpdate && !mTaskIng) {
            speakUserQuizAnalysisInfo();
        }
    }

    /**
     * Required by OnChartValueSelectedListener; selection needs no handling here because the
     * markers show the values.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }

    // 버튼키 비활성화
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for every key consumes all key events. Back finishes the activity, the
        // volume keys change the music stream volume with the system volume UI, and any other key
        // is ignored.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:           	// 볼륨 키(윗쪽)을 눌렀을 때
                AudioManager mAudioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:         	// 볼륨 키(아래쪽)을 눌렀을 때
                AudioManager mAudioManager1 = (AudioManager) this.getSystemService(AUDIO_SERVICE);
                mAudioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }
}
