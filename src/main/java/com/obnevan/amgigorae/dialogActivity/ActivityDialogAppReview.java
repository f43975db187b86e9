/*
 * Asks the user to rate the app and stores the answer in APP_FIRST_INFO_PREF under
 * FIRST_APP_REVIEW_DATE. Agreeing stores OK, sets ActivityModeSelect.sIsAppReview and opens the
 * store listing; declining stores the date passed in by the caller, then finishes and exits the
 * whole app.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityModeSelect;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogAppReviewBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

/**
 * 앱 리뷰 요청 다이얼로그입니다.
 */
public class ActivityDialogAppReview extends BaseDataBindingAppCompatActivityDialog<ActivityDialogAppReviewBinding> implements View.OnClickListener {

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    /**
     * Taken from the current_date extra; if the extra is absent this is null, and putString with
     * null removes the key instead of storing a date.
     */
    private String mCurrentDate                                 =   "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().tvAppExit.setOnClickListener(this);
        getBinding().tvAppReview.setOnClickListener(this);

        Intent get_intent = getIntent();
        mCurrentDate  =   get_intent.getStringExtra("current_date");

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //마켓 평점 남기기
            case R.id.tv_app_review        :
                // The store opens only with a network connection; otherwise a toast is shown and
                // the dialog stays open.
                if (UtilsFunction.isNetworkAvailable(this)) {
                    setReviewCheck("OK");
                } else {
                    UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
                break;
            // 다음에 하기
            case R.id.tv_app_exit:
                //오늘 표시안한다는 거.
                setReviewCheck("NO");
                break;
            default:
                break;
        }
    }

    /**
     * 후기 체크
     *
     */
    private void setReviewCheck(String vo_value){
        try {

            // Compared with the literal OK, so any other argument takes the decline path;
            // FIRST_APP_REVIEW_DATE therefore holds either OK or a date string.
            if(vo_value.equals("OK")){
                ActivityModeSelect.sIsAppReview = true;
                settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putString("FIRST_APP_REVIEW_DATE", "OK");
                editor.commit();

                // The market scheme is tried first; when no app handles it, the web store page is
                // opened instead.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException error) {

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }
                finish();

            }else{
                settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putString("FIRST_APP_REVIEW_DATE", mCurrentDate);
                editor.commit();
                finish();
                UtilsFunction.exitApp(this);
            }


        }catch (RuntimeException e){
            // ActivityNotFoundException is a RuntimeException, so if even the web fallback finds
            // no handler, the dialog just closes.
            finish();
        }
    }




    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_app_review;
    }
}
