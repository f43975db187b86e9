/*
 * Hosts a WebView that loads the URL given to setData and lets that page start sample screens
 * through a JavaScript bridge. setData has to run before onActivityCreated, because that is where
 * the page is loaded. Each bridge method moves to the UI thread and does nothing unless the
 * WebView's current URL has the same scheme, host and port as the given URL. A progress dialog
 * follows page loads, and the host can use getWebCanGoBack and dismissDialogExternal for back
 * handling.
 */
package com.obnevan.amgigorae.specialContent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentProductInfoBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.libraryCustom.VideoChromeClient;
import com.obnevan.amgigorae.speakMode.ActivitySpeakMode;
import com.obnevan.amgigorae.storybook.ActivityStoryBookMain;
import com.obnevan.amgigorae.util.UtilsFunction;

public class FragmentProductInfo extends BaseDataBindingFragment<FragmentProductInfoBinding> {

    private CustomProgressDialog mDialog;
    /**
     * Despite the name, this holds a URL: it is passed to loadUrl and is the base that
     * isDetailPage compares against; while it is null nothing loads.
     */
    private String detailHtml;
    private VideoChromeClient webChromeClient;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDialog = CustomProgressDialog.buildDialog(getContext());
        mDialog.setCancelable(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBinding().wvProductCenter.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//웹세팅
        getBinding().wvProductCenter.getSettings().setJavaScriptEnabled(true);
        getBinding().wvProductCenter.getSettings().setSupportZoom(true);
        getBinding().wvProductCenter.getSettings().setBuiltInZoomControls(true);
        getBinding().wvProductCenter.getSettings().setDisplayZoomControls(false);
        getBinding().wvProductCenter.getSettings().setLoadWithOverviewMode(true);
        getBinding().wvProductCenter.getSettings().setUseWideViewPort(true);

        // Kept in a field because getWebCanGoBack asks it about back presses before it checks the
        // WebView history.
        webChromeClient = new VideoChromeClient(getLifecycleActivity());
        getBinding().wvProductCenter.setWebChromeClient(webChromeClient);
        getBinding().wvProductCenter.setWebViewClient(mWebViewClient);

        // Page scripts call the bridge's three methods through this name.
        getBinding().wvProductCenter.addJavascriptInterface(new AndroidBridge(), "amgigorae");//자바스크립트에서 사용할 함수가 있는 객체를 지정한다.

        if(detailHtml != null) {
            getBinding().wvProductCenter.loadUrl(detailHtml);
        }
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so each method posts to the
     * UI thread and checks the current page there before it starts an activity.
     */
    private class AndroidBridge {
        @JavascriptInterface
        public void storyBookSample(final String str) {
            getLifecycleActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if(!isDetailPage(getBinding().wvProductCenter.getUrl())) {
                        return;
                    }
                    Intent intent = new Intent(getContext(), ActivityStoryBookMain.class);
                    // The product number is read from a static field of
                    // ActivitySpecialProductDetail.
                    intent.putExtra("pno", ActivitySpecialProductDetail.pno);
                    startActivity(intent);
                }
            });
        }

        @JavascriptInterface
        public void videoSample(final String url) {
            getLifecycleActivity().runOnUiThread(new Runnable(){
                public void run() {
                    if(!isDetailPage(getBinding().wvProductCenter.getUrl())) {
                        return;
                    }
                    // A null or empty URL is ignored; otherwise the content list opens with video
                    // type 2 and that URL.
                    if(url != null) {
                        if (url.length() > 0) {
                            Intent inIntent = new Intent(getContext(), ActivitySpecialContentList.class);
                            inIntent.putExtra("video_type", 2);
                            inIntent.putExtra("url", url);
                            startActivity(inIntent);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void speakingModeSample(final int language) {
            getLifecycleActivity().runOnUiThread(new Runnable(){
                public void run() {
                    if(!isDetailPage(getBinding().wvProductCenter.getUrl())) {
                        return;
                    }
                    try {
                        Intent inIntent = new Intent(getContext(), ActivitySpeakMode.class);
                        inIntent.putExtra("is_sample", true);
                        try {
                            ActivitySpeakMode.sSampleLanguage = language;
                        }catch(Exception e) {
                            ActivitySpeakMode.sSampleLanguage = 0;
                        }
                        startActivity(inIntent);
                    }catch(Exception e) {
                        UtilsFunction.showToast(getContext(), "스피킹 모드를 체험하고 싶으시다면 암기고래 앱을 최신 버전으로 업데이트해 주세요.^^", Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onFormResubmission (WebView view,Message dontResend, Message resend) {//여기는 웹뷰 뒤로 가기 했을 때
            // Sends the form data again without asking when a page that was posted is loaded
            // again.
            resend.sendToTarget();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start shows the dialog, and onPageFinished dismisses it.
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
        }
    };

    public void setData(String detailHtml) {
        this.detailHtml = detailHtml;
    }

    /**
     * An exact match passes; otherwise scheme, host and port must all match, with scheme and host
     * compared without case. A page on the same host with another path passes, and the same host
     * over a different scheme fails. Uri.getPort gives -1 when no port is written, so an explicit
     * port against a missing one fails.
     */
    private boolean isDetailPage(String pageUrl) {
        if(detailHtml == null || pageUrl == null) {
            return false;
        }
        if(pageUrl.equals(detailHtml)) {
            return true;
        }
        Uri base = Uri.parse(detailHtml);
        Uri page = Uri.parse(pageUrl);
        return base.getHost() != null && base.getScheme() != null
                && base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    /**
     * Returns true only when it actually closed a dialog that was showing, so the caller can treat
     * the back press as used.
     */
    public boolean dismissDialogExternal() {
        if(getLifecycleActivity() != null && isAdded()) {
            try {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    return true;
                }
            }catch(Exception e) {}
        }
        return false;
    }

    /**
     * Runs on every pause, so the back history is gone after returning and canGoBack is false
     * until the user navigates again.
     */
    private void clearWeb() {
        if(getBinding().wvProductCenter != null) {
            getBinding().wvProductCenter.clearHistory();
            getBinding().wvProductCenter.clearCache(true);
            getBinding().wvProductCenter.onPause();
        }
    }

    /**
     * The chrome client handles the press first, then the WebView goes back one page if it can.
     * The method returns false when there is nothing to go back to or the chrome client was never
     * set.
     */
    public boolean getWebCanGoBack() {
        if(webChromeClient != null) {
            if(!webChromeClient.onBackPressed()) {
                if (getBinding().wvProductCenter.canGoBack()) {
                    getBinding().wvProductCenter.goBack();

                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        clearWeb();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the WebView that clearWeb paused in onPause.
        getBinding().wvProductCenter.onResume();
    }
}
