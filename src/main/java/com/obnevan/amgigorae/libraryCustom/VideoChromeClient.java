package com.obnevan.amgigorae.libraryCustom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * WebChromeClient that shows a page's full-screen video over the whole activity window, with the
 * system bars hidden. onBackPressed leaves full screen first.
 */
public class VideoChromeClient extends WebChromeClient {
    private final Activity mActivity;

    private View mCustomView;
    private CustomViewCallback mCustomViewCallback;
    private int mOriginalSystemUiVisibility;

    public VideoChromeClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one full-screen view at a time; a second request is closed at once.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }

        mCustomView = view;
        mCustomViewCallback = callback;

        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
        mOriginalSystemUiVisibility = decorView.getSystemUiVisibility();
        decorView.addView(mCustomView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onHideCustomView() {
        if (mCustomView == null)
            return;

        FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
        decorView.removeView(mCustomView);
        mCustomView = null;
        decorView.setSystemUiVisibility(mOriginalSystemUiVisibility);

        mCustomViewCallback.onCustomViewHidden();
        mCustomViewCallback = null;
    }

    /**
     * Returns true when it closed a full-screen video, so the caller does nothing else with the
     * back press.
     */
    public boolean onBackPressed() {
        if (mCustomView != null) {
            onHideCustomView();
            return true;
        }
        return false;
    }
}
