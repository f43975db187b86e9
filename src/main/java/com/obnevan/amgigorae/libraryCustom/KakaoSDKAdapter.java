package com.obnevan.amgigorae.libraryCustom;

import android.content.Context;

import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.KakaoAdapter;
import com.obnevan.amgigorae.MyMultiDexApp;

/**
 * Adapter handed to KakaoSDK.init in MyMultiDexApp.onCreate. The SDK gets the application
 * context from it.
 */
public class KakaoSDKAdapter extends KakaoAdapter {

    @Override
    public IApplicationConfig getApplicationConfig() {
        return new IApplicationConfig() {
            @Override
            public Context getApplicationContext() {
                return MyMultiDexApp.getAppContext();
            }
        };
    }
}
