// Stand-in for Google Mobile Ads: an ad load error (the stand-in's ads do not fail to load).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
