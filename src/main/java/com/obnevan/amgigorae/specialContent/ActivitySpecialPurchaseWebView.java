package com.obnevan.amgigorae.specialContent;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseWebviewBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.util.UtilsFunction;

/**
 * Payment page for an order made in ActivitySpecialPurchase. It loads the pay server's "pay" page
 * (index.php/pay) for the "oid" and "pay_method" extras. When the page ends, it calls
 * amgigorae.payResult(msg) with msg a JSON text {"code", "message"} ("00" is paid); this screen
 * then returns RESULT_OK with the extras "msg" and "oid". Leaving by back returns no result.
 */
public class ActivitySpecialPurchaseWebView extends BaseDataBindingAppCompatActivity<ActivitySpecialPurchaseWebviewBinding> implements View.OnClickListener {

    private String mOid = "";
    private CustomProgressDialog mDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_special_purchase_webview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getBinding().wvPurchase.stopLoading();
            }
        });

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeTitle.tvTitle.setText(getString(R.string.info_purchase_title));

        Intent intent = getIntent();
        mOid = intent.getStringExtra("oid");
        String payMethod = intent.getStringExtra("pay_method");

        getBinding().wvPurchase.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        getBinding().wvPurchase.getSettings().setJavaScriptEnabled(true);
        getBinding().wvPurchase.addJavascriptInterface(new AndroidBridge(), "amgigorae");
        getBinding().wvPurchase.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                UtilsFunction.showDialog(mDialog, ActivitySpecialPurchaseWebView.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                UtilsFunction.dismissDialog(mDialog, ActivitySpecialPurchaseWebView.this);
            }
        });

        String url = Uri.parse(AppConst.SERVER_ACTION_PAY).buildUpon()
                .appendPath("pay")
                .appendQueryParameter("oid", mOid)
                .appendQueryParameter("pay_method", payMethod)
                .build().toString();
        getBinding().wvPurchase.loadUrl(url);
    }

    private class AndroidBridge {
        /**
         * Called by the pay page on a WebView thread, so the result is handed over on the UI
         * thread.
         */
        @JavascriptInterface
        public void payResult(final String msg) {
            runOnUiThread(new Runnable() {
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("msg", msg);
                    intent.putExtra("oid", mOid);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the pay pages, and leaves only when there is none left.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getBinding().wvPurchase.canGoBack()) {
                getBinding().wvPurchase.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
