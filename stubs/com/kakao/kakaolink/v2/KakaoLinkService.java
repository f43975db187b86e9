// Stand-in for the Kakao SDK (share links): the messenger app is not there to take the message, so
// sendDefault only reports success to the callback on the main thread.
package com.kakao.kakaolink.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kakao.message.template.FeedTemplate;
import com.kakao.network.callback.ResponseCallback;

public class KakaoLinkService {
    private static final KakaoLinkService sInstance = new KakaoLinkService();

    public static KakaoLinkService getInstance() {
        return sInstance;
    }

    public void sendDefault(Context context, FeedTemplate template, final ResponseCallback<KakaoLinkResponse> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new KakaoLinkResponse());
            }
        });
    }
}
