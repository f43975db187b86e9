// Stand-in for the Kakao SDK (user management): the callback of UserManagement.requestLogout.
package com.kakao.usermgmt.callback;

public abstract class LogoutResponseCallback {
    public abstract void onCompleteLogout();
}
