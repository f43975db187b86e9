// Stand-in for the Kakao SDK (sign-in): KakaoSDK only keeps the app's adapter, whose application
// context the stand-in session stores its local sign-in in.
package com.kakao.auth;

public class KakaoSDK {
    private static KakaoAdapter sAdapter;

    public static void init(KakaoAdapter adapter) {
        sAdapter = adapter;
    }

    public static KakaoAdapter getAdapter() {
        return sAdapter;
    }
}
