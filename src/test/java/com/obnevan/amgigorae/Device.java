package com.obnevan.amgigorae;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

/**
 * What a real device has and Robolectric leaves empty: the device's ANDROID_ID, sent with every request;
 * and the app's server, here the replacement server in this JVM, back at its seed data.
 */
final class Device {
    private Device() {}

    static void setUp() {
        server.Server.start().reset();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric0001");
    }
}
