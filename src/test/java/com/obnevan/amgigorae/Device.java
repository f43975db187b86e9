package com.obnevan.amgigorae;

import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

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

    /** Runs the main looper while background work (AsyncTask, network) goes on, until the condition holds (10 s at most). */
    static boolean until(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }
}
