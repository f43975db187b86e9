/*
 * Opens one notice or FAQ entry in a WebView, using the "kind", "no", "url" and "title" intent
 * extras to set the header, the main title and the page to load. A WebViewClient shows a loading
 * overlay from page start until page finish. The page loads only when the network check passes and
 * "no" is non-zero; otherwise a toast explains why. The back key or the back icon closes the
 * screen.
 */
package com.obnevan.amgigorae.info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityNoticeAndFaqDetailBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

/**
 * 공지사항, 자주묻는 질문 상세 보기 Activity
 */
public class ActivityNoticeAndFAQDetail extends BaseDataBindingAppCompatActivity<ActivityNoticeAndFaqDetailBinding> implements View.OnClickListener {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notice_and_faq_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once, without animation, while ActivityIntro.sAppDown is false, and skips
        // all setup.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().includeTitle.rlBack.setOnClickListener(this);

        Intent intent = getIntent();
        // A kind of 0 means notice and any other value means FAQ; no defaults to 0, which the load
        // step below treats as a missing entry.
        final int iKind = intent.getExtras().getInt("kind", 0);
        final int iNo = intent.getExtras().getInt("no", 0);
        final String iUrl = intent.getExtras().getString("url");
        final String iTitle = intent.getExtras().getString("title");

        if (iKind == 0) {
            getBinding().includeTitle.tvTitle.setText("공지사항");
        } else {
            getBinding().includeTitle.tvTitle.setText("자주 묻는 질문");
        }

        getBinding().tvMainTitle.setText(iTitle);

        getBinding().wvDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                // Resends the form data on every reload without asking the user.
                resend.sendToTarget();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Defers to the default handling, which keeps link navigation inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The overlay stays up until onPageFinished hides it.
                getBinding().includeLoading.rlLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                getBinding().includeLoading.rlLoading.setVisibility(View.GONE);
            }
        });

        if (UtilsFunction.isNetworkAvailable(this)) {
            if (iNo != 0) {
                // Clears the cache, disk files included, so the entry is fetched again on each
                // load.
                getBinding().wvDetail.clearCache(true);
                getBinding().wvDetail.loadUrl(iUrl);
            } else {
                // With a zero number nothing loads, and the toast wording follows the kind.
                if (iKind == 0) {
                    UtilsFunction.showToast(this, "공지사항에 문제가 있습니다. 1:1문의에 오류 신고를 부탁드립니다.", Toast.LENGTH_SHORT);
                } else {
                    UtilsFunction.showToast(this, "자주 묻는 질문에 문제가 있습니다. 1:1문의에 오류 신고를 부탁드립니다.", Toast.LENGTH_SHORT);
                }
            }
        } else {
            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * Returns true for every key code: back finishes, the volume keys adjust the music stream with
     * the system panel, and other keys are consumed with no effect.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                finish();
                break;
            }
            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            }
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            }
        }
        return true;
    }
}
