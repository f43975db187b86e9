// Stand-in for the Kakao SDK (share links): the messenger app is not there to take the message, so
// sendDefault prints it (title, text and the link its button opens in this app, as the replacement
// server prints the mails it sends) and reports success to the callback on the main thread.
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
        System.out.println("[kakao link] " + template);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new KakaoLinkResponse());
            }
        });
    }
}
