// Stand-in for the Facebook login SDK: the stand-in LoginButton delivers its result at once and
// starts no activity, so no activity result is for this manager.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
