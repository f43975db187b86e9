/*
 * Application subclass that, when the process starts, stores the app context and applies the saved
 * night-mode choice. It then initializes Firebase analytics, Google Mobile Ads, the Kakao SDK and
 * Flurry, in that order. It keeps process-wide statics, read through static getters, for the
 * context, the analytics instance, the night-mode flag and a current Kakao activity. Low-memory
 * and trim callbacks are forwarded to Glide.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;

import com.obnevan.amgigorae.libraryCustom.KakaoSDKAdapter;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kakao.auth.KakaoSDK;

public class MyMultiDexApp extends MultiDexApplication {
    private static Context sContext;
    /**
     * Volatile, so a write from one thread is visible to readers on other threads. It stays null
     * until setKakaoCurrentActivity is called.
     */
    private static volatile Activity sCurrentActivity = null;
    public static FirebaseAnalytics sFirebaseAnalytics;
    public static boolean sIsNightModeEnabled;//true: night mode enabled, false: night mode disabled

    public static Activity getKakaoCurrentActivity ( )
    {
        return sCurrentActivity;
    }

    public static void setKakaoCurrentActivity ( Activity currentActivity ) {
        MyMultiDexApp.sCurrentActivity = currentActivity;
    }

    /**
     * Clears the stored activity only when it equals the one passed in, so a finishing activity
     * cannot wipe a newer one that has already registered. A null argument changes nothing.
     */
    public static void kakaoClearReferences(Activity currentActivity) {
        Activity kakaoCurrentActivity = getKakaoCurrentActivity();
        if (null != kakaoCurrentActivity && kakaoCurrentActivity.equals(currentActivity))
            setKakaoCurrentActivity(null);
    }

    public static Context getAppContext() {
        return sContext;
    }
    public static FirebaseAnalytics getFireBaseAnalytics() {
        return sFirebaseAnalytics;
    }

    public static boolean getIsNightModeEnabled( ) {
        return sIsNightModeEnabled;
    }

    /**
     * Needs onCreate to have run first, because sContext is null before then and the preference
     * lookup would throw a NullPointerException. It only stores the flag; onCreate applies the
     * theme from it on the next start.
     */
    public static void setIsNightModeEnabled ( boolean isNightModeEnabled ) {
        sIsNightModeEnabled = isNightModeEnabled;

        SharedPreferences sf = sContext.getSharedPreferences ( "APP_SETTING_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sf.edit();
        editor.putBoolean( "NIGHT_MODE", sIsNightModeEnabled );
        // commit writes synchronously, so the flag is on disk when this method returns.
        editor.commit();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();

        // Any exception ends the block silently, so a failure in one step skips every step after
        // it and leaves the later libraries uninitialized.
        try {
            SharedPreferences sf = getSharedPreferences ( "APP_SETTING_PREF", Context.MODE_PRIVATE);
            // Defaults to false, so a first run uses day mode.
            sIsNightModeEnabled = sf.getBoolean( "NIGHT_MODE", false );

            if (sIsNightModeEnabled) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }

            sFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
            UtilsFunction.firebaseEvent("app_launched", "launched", "app_launched");

            // Set before MobileAds.initialize, so the child-directed tag and the G content rating
            // are in place before the ads SDK starts.
            RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                    .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                    .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                    .build();
            MobileAds.setRequestConfiguration(requestConfiguration);

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });


            KakaoSDK.init(new KakaoSDKAdapter());

            new FlurryAgent.Builder()
                    .withLogEnabled(false)
                    .build(this, getString(R.string.Flurry_API_Key));


        } catch ( Exception e ) {
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Drops Glide's whole in-memory cache; any error is ignored.
            Glide.get(this).clearMemory();
        } catch (Exception e) {
        }

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // Passes the system trim level through, so Glide decides how much of its cache to
            // release.
            Glide.get(this).trimMemory(level);
        } catch (Exception e) {
        }
    }
}
