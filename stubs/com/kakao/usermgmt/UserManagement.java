// Stand-in for the Kakao SDK (user management): no Kakao server is reached. me() answers from the
// local account of the open stand-in session (an id made once per install, a nickname and an email
// derived from it); requestLogout closes the session. Callbacks run on the main thread.
package com.kakao.usermgmt;

import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.UserAccount;

public class UserManagement {
    private static final UserManagement sInstance = new UserManagement();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static UserManagement getInstance() {
        return sInstance;
    }

    public void me(final MeV2ResponseCallback callback) {
        final Session session = Session.getCurrentSession();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!session.isOpened()) {
                    callback.onSessionClosed(new ErrorResult(-401, "session is closed"));
                    return;
                }
                long id = session.getAccountId();
                callback.onSuccess(new MeV2Response(id, "User" + (id % 10000),
                        new UserAccount("kakao" + id + "@mail.example", true)));
            }
        });
    }

    public void requestLogout(final LogoutResponseCallback callback) {
        Session.getCurrentSession().close();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleteLogout();
            }
        });
    }
}
