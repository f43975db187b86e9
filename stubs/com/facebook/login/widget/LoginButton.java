// Stand-in for the Facebook login SDK (sign-in button): no Facebook server is reached. A click is a
// local sign-in that always succeeds for the one device user: a new current token for the local
// account (an id made once per install and kept in the app's preferences), handed as a LoginResult
// to the registered callback on the main thread.
package com.facebook.login.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;
import java.util.UUID;

public class LoginButton extends Button {
    private List<String> mReadPermissions;
    private FacebookCallback<LoginResult> mCallback;

    public LoginButton(Context context) {
        this(context, null);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                logIn();
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        mReadPermissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    private void logIn() {
        SharedPreferences pref = getContext().getSharedPreferences("facebook_stand_in", Context.MODE_PRIVATE);
        String account = pref.getString("account", null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            pref.edit().putString("account", account).commit();
        }
        String userId = Long.toString(100000000000000L + Math.abs(UUID.fromString(account).getMostSignificantBits() % 900000000000000L));
        final AccessToken accessToken = new AccessToken(UUID.randomUUID().toString(), userId);
        AccessToken.setCurrentAccessToken(accessToken);
        if (mCallback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    mCallback.onSuccess(new LoginResult(accessToken));
                }
            });
        }
    }
}
