// Stand-in for the Kakao SDK (sign-in): gives the stand-in the app's context.
package com.kakao.auth;

import android.content.Context;

public interface IApplicationConfig {
    Context getApplicationContext();
}
