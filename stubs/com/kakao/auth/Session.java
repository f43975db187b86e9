// Stand-in for the Kakao SDK (sign-in): no Kakao server is reached. Opening the session is a local
// sign-in that always succeeds for the one device user: it makes a new access token, keeps it in the
// app's preferences and calls back the registered callbacks on the main thread. A kept token opens
// the session again implicitly; logout (UserManagement.requestLogout) closes it.
package com.kakao.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Session {
    private static Session sCurrentSession;

    private final SharedPreferences mPref;
    private final List<ISessionCallback> mCallbacks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private Session(Context context) {
        mPref = context.getSharedPreferences("kakao_stand_in", Context.MODE_PRIVATE);
    }

    public static synchronized Session getCurrentSession() {
        if (sCurrentSession == null) {
            if (KakaoSDK.getAdapter() == null)
                throw new IllegalStateException("Session is not initialized. Call KakaoSDK.init first.");
            sCurrentSession = new Session(KakaoSDK.getAdapter().getApplicationConfig().getApplicationContext());
        }
        return sCurrentSession;
    }

    public void addCallback(ISessionCallback callback) {
        if (!mCallbacks.contains(callback))
            mCallbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        mCallbacks.remove(callback);
    }

    /** Opens the session from a kept token; false when there is none. */
    public boolean checkAndImplicitOpen() {
        if (!isOpened())
            return false;
        notifyOpened();
        return true;
    }

    /** The local sign-in the stand-in LoginButton starts. */
    public void open() {
        mPref.edit().putString("access_token", UUID.randomUUID().toString()).commit();
        notifyOpened();
    }

    public void close() {
        mPref.edit().remove("access_token").commit();
    }

    public boolean isOpened() {
        return getAccessToken() != null;
    }

    public String getAccessToken() {
        return mPref.getString("access_token", null);
    }

    /** The stand-in starts no sign-in activity, so no result is its own. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** The stable id of the device user's local account (made once per install). */
    public long getAccountId() {
        String account = mPref.getString("account", null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            mPref.edit().putString("account", account).commit();
        }
        return Math.abs(UUID.fromString(account).getMostSignificantBits() % 10000000000L);
    }

    private void notifyOpened() {
        for (final ISessionCallback callback : new ArrayList<>(mCallbacks)) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mCallbacks.contains(callback))
                        callback.onSessionOpened();
                }
            });
        }
    }
}
