// Stand-in for the Kakao SDK (sign-in): the adapter an app hands to KakaoSDK.init; the stand-in
// only needs its application context.
package com.kakao.auth;

public abstract class KakaoAdapter {
    public abstract IApplicationConfig getApplicationConfig();
}
