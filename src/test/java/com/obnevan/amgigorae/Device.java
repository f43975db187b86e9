package com.obnevan.amgigorae;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.util.function.BooleanSupplier;

/**
 * What a real device has and Robolectric leaves empty: the device's ANDROID_ID, sent with every request; a
 * Wi-Fi network; free storage (its audio and network names: DeckSyncDevice); Picasso's provider, which the
 * manifest declares; and the app's server, here the replacement server in this JVM, back at its seed data.
 */
final class Device {
    private Device() {}

    static void setUp() {
        server.Server.start().reset();
        Context app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric0001");
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 1_000_000, 1_000_000);
        // Robolectric installs no provider of the manifest
        Robolectric.setupContentProvider(PicassoProvider.class, "com.obnevan.amgigorae.com.squareup.picasso");
    }

    /** Runs the main looper while background work (AsyncTask, network) goes on, until the condition holds (a minute at most). */
    static boolean until(BooleanSupplier done) {
        for (int i = 0; i < 1200; i++) {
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
