package com.obnevan.amgigorae;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

/** What a real device has and Robolectric leaves empty: the device's ANDROID_ID, sent with every request. */
final class Device {
    private Device() {}

    static void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric0001");
    }
}
