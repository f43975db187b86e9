// Stand-in for the Naver login SDK: no Naver server is reached. Signing in is a local sign-in that
// always succeeds for the one device user: it keeps a new access token in the app's preferences and
// tells the handler on the main thread. requestApi answers the profile request from the local
// account (an id made once per install, a name and an email derived from it) while the token given
// is the kept one.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class OAuthLogin {
    private static final OAuthLogin sInstance = new OAuthLogin();

    public static OAuthLogin getInstance() {
        return sInstance;
    }

    /** The client id, secret and name register an app with the provider; the local sign-in needs none. */
    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void startOauthLoginActivity(Activity activity, final OAuthLoginHandler handler) {
        pref(activity).edit().putString("access_token", UUID.randomUUID().toString()).commit();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.run(true);
            }
        });
    }

    public String getAccessToken(Context context) {
        return pref(context).getString("access_token", null);
    }

    public String requestApi(Context context, String accessToken, String url) {
        try {
            JSONObject json = new JSONObject();
            if (accessToken == null || !accessToken.equals(getAccessToken(context))) {
                json.put("resultcode", "024");
                json.put("message", "Authentication failed");
                return json.toString();
            }
            SharedPreferences pref = pref(context);
            String account = pref.getString("account", null);
            if (account == null) {
                account = UUID.randomUUID().toString().replace("-", "");
                pref.edit().putString("account", account).commit();
            }
            JSONObject response = new JSONObject();
            response.put("id", account);
            response.put("name", "User" + account.substring(0, 4));
            response.put("email", "naver" + account.substring(0, 8) + "@mail.example");
            json.put("resultcode", "00");
            json.put("message", "success");
            json.put("response", response);
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Drops the token kept on the device. */
    public void logout(Context context) {
        pref(context).edit().remove("access_token").commit();
    }

    /** Would also revoke the token at the provider; here there is only the kept one to drop. */
    public void logoutAndDeleteToken(Context context) {
        pref(context).edit().remove("access_token").commit();
    }

    private SharedPreferences pref(Context context) {
        return context.getSharedPreferences("naver_stand_in", Context.MODE_PRIVATE);
    }
}
