// Stand-in for Google Mobile Ads (banner view): no ad service is reached and nothing is shown; the
// view stays empty. loadAd marks it loading and reports the load done on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener mAdListener;
    private boolean mLoading;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mLoading = true;
        post(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                if (mAdListener != null)
                    mAdListener.onAdLoaded();
            }
        });
    }

    public boolean isLoading() {
        return mLoading;
    }
}
