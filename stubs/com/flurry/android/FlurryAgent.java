// Stand-in for Flurry analytics: analytics is a service not rebuilt here, so nothing is set up and
// events are not logged anywhere (no-op).
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
    public static void logEvent(String eventId) {
    }

    public static class Builder {
        public Builder withLogEnabled(boolean logEnabled) {
            return this;
        }

        public void build(Context context, String apiKey) {
        }
    }
}
