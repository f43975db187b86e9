// Stand-in for the Kakao SDK (sign-in): the callback the stand-in Session calls when it opens.
package com.kakao.auth;

import com.kakao.util.exception.KakaoException;

public interface ISessionCallback {
    void onSessionOpened();

    void onSessionOpenFailed(KakaoException exception);
}
