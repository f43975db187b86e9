// Stand-in for the Facebook login SDK: an access token of the local stand-in sign-in (the token,
// the local account's user id, an expiry 60 days on); the current one is kept in memory.
package com.facebook;

import java.util.Date;

public class AccessToken {
    private static AccessToken sCurrentAccessToken;

    private final String token;
    private final String userId;
    private final Date expires;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
        this.expires = new Date(System.currentTimeMillis() + 60L * 24 * 60 * 60 * 1000);
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        sCurrentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
