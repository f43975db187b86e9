// Stand-in for the Kakao SDK (user management): the callback of UserManagement.me.
package com.kakao.usermgmt.callback;

import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;

public abstract class MeV2ResponseCallback extends ResponseCallback<MeV2Response> {
    public abstract void onSessionClosed(ErrorResult errorResult);
}
