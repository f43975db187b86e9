/*
 * Shows a purchase agreement page in a WebView, with a native panel of company fields above it
 * when ActivitySpecialProductDetail holds a company name. onCreate picks one of two page addresses
 * from that static data, sets up the WebView, and loads it; the WebView client ties a progress
 * dialog to each page load. Cancelling that dialog or pausing the activity clears the WebView's
 * history and cache, and a retry button reloads the chosen address. Back navigates within the
 * WebView before closing, and volume keys adjust the music stream.
 */
package com.obnevan.amgigorae.specialContent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityAgreeNewWebviewBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.util.UtilsFunction;

public class ActivitySpecialAgreeWebView extends BaseDataBindingAppCompatActivity<ActivityAgreeNewWebviewBinding> implements View.OnClickListener {

    /**
     * Address chosen in onCreate; the retry button reloads this same address.
     */
    private String mUrl = "";
    /**
     * Read from the fit_web extra with a default of true; when true the WebView uses a wide
     * viewport.
     */
    private boolean mFitWeb = true;

    private CustomProgressDialog mDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agree_new_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);

        mDialog.setCancelable(true);
        // Cancelling the loading dialog abandons the page: history and cache are wiped and the
        // empty view with the retry button is shown.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(getBinding().wvContent != null) {
                    clearWeb();
                    getBinding().rlEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

        Intent getIntent = getIntent();

        mFitWeb = getIntent.getBooleanExtra("fit_web", true);

        String title = getIntent.getStringExtra("title");
        if(title != null && title.length() != 0)
            getBinding().includeTitle.tvTitle.setText(title);

        // The panel is shown only when companyName is non-null and non-empty; for example an empty
        // string falls to the else branch, hides the panel and loads the page without company
        // info.
        if(ActivitySpecialProductDetail.companyName != null &&
                (ActivitySpecialProductDetail.companyName == null || ActivitySpecialProductDetail.companyName.length() != 0)){
            getBinding().rlAgree.setVisibility(View.VISIBLE);

            getBinding().tvAgree11.setText(ActivitySpecialProductDetail.companyName);
            getBinding().tvAgree21.setText(ActivitySpecialProductDetail.companyInfo);
            getBinding().tvAgree31.setText(ActivitySpecialProductDetail.companyPurpose);
            getBinding().tvAgree41.setText(ActivitySpecialProductDetail.companyTerm);
            mUrl = "https://files.example/notice_faq/purchase_agree.html";
        } else {
            getBinding().rlAgree.setVisibility(View.GONE);
            mUrl = "https://files.example/notice_faq/purchase_agree_no_company_info.html";
        }

        // 다크 모드에 대한 웹뷰 설정
        if (MyMultiDexApp.getIsNightModeEnabled() && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(getBinding().wvContent.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
        }

        // 웹뷰 기본 설정
        getBinding().wvContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 리소스 캐싱없이 항상 재실행
        // JavaScript is enabled, so alerts raised by the page reach onJsAlert below.
        getBinding().wvContent.getSettings().setJavaScriptEnabled(true);
        getBinding().wvContent.getSettings().setSupportZoom(true); // 웹뷰 확대 축소
        getBinding().wvContent.getSettings().setBuiltInZoomControls(true); // 웹 내부 확대 컨트롤러
        getBinding().wvContent.getSettings().setDisplayZoomControls(false); // 웹뷰 화면 축소, 확대 버튼

        if(mFitWeb) { // 웹 화면 크기 기기사이즈로 변경
            getBinding().wvContent.getSettings().setUseWideViewPort(true);
        }

        getBinding().wvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result){
                // The page's script stays blocked until result.confirm is called; the dialog
                // cannot be cancelled, so OK is the only way to close it and let the script
                // resume.
                new AlertDialog.Builder(view.getContext())
                        .setTitle("알림")
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                        .setCancelable(false)
                        .create()
                        .show();
                // True tells the WebView the alert is handled here, so it does not show its own
                // dialog.
                return true;
            };
        });

        getBinding().wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // When a page that came from a form post is reloaded, the form data is sent again
                // without asking the user.
                resend.sendToTarget();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows the progress dialog and each finish hides it; cancelling
                // it in between runs the cancel listener set above.
                UtilsFunction.showDialog(mDialog, ActivitySpecialAgreeWebView.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialAgreeWebView.this);
            }
        });

        getBinding().wvContent.loadUrl(mUrl);
    }

    /**
     * Wipes the back history and the cache, disk files included; afterwards canGoBack is false, so
     * the back key closes the screen.
     */
    private void clearWeb(){
        if(getBinding().wvContent != null) {
            getBinding().wvContent.clearHistory();
            getBinding().wvContent.clearCache(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Retry hides the empty view and loads the same address again.
            case R.id.tv_again:
                if(getBinding().wvContent != null) {
                    getBinding().rlEmpty.setVisibility(View.GONE);
                    getBinding().wvContent.loadUrl(mUrl);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // History is wiped on every pause, so after returning to the screen the back key leaves it
        // instead of going to an earlier page.
        clearWeb();
        // Pauses the WebView's page processing while the activity is not in front; onResume
        // restarts it.
        getBinding().wvContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getBinding().wvContent.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } break;

            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            } break;

            case KeyEvent.KEYCODE_BACK: {
                // Back walks the WebView's history first and closes the screen only when there is
                // no earlier page.
                if(getBinding().wvContent.canGoBack()) {
                    getBinding().wvContent.goBack();
                } else {
                    finish();
                }
            } break;
        }

        // Every key is consumed, including ones the switch does not handle.
        return true;
    }


}
