package com.obnevan.amgigorae;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * What a real device has and Robolectric leaves empty: the device's ANDROID_ID, sent with every request; a
 * Wi-Fi network; free storage (its audio and network names: DeckSyncDevice); Picasso's provider, which the
 * manifest declares; the app's server, here the replacement server in this JVM, back at its seed data; and a
 * WebView's loading of that server's pages (Robolectric's WebView loads nothing).
 */
final class Device {
    private Device() {}

    /** A script's call of a bridge: NAME.method('text', 2 …). */
    private static final String ARG = "'(?:[^'\\\\]|\\\\.)*'|\"(?:[^\"\\\\]|\\\\.)*\"|-?[\\d.]+|true|false";
    private static final Pattern CALL = Pattern.compile("(\\w+)\\.(\\w+)\\(\\s*((?:" + ARG + ")(?:\\s*,\\s*(?:" + ARG + "))*)?\\s*\\)");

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

    /**
     * What the WebView does with the page it was given last (loadUrl): fetches it from the server (its error
     * page too) and runs its scripts' calls of the app's bridges. Returns the page.
     */
    static String loadPage(WebView web) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        String page;
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (Matcher script = Pattern.compile("(?is)<script[^>]*>(.*?)</script>").matcher(page); script.find(); ) run(web, script.group(1));
        return page;
    }

    /**
     * Runs the script's calls of the bridges the app added (addJavascriptInterface), their @JavascriptInterface
     * methods, on a thread of their own as a WebView does.
     */
    static void run(WebView web, String script) {
        Map<String, Object> bridges = ReflectionHelpers.getField(shadowOf(web), "javascriptInterfaces");
        for (Matcher call = CALL.matcher(script); call.find(); ) {
            Object bridge = bridges.get(call.group(1));
            List<String> args = new ArrayList<>();
            for (Matcher a = Pattern.compile(ARG).matcher(call.group(3) == null ? "" : call.group(3)); a.find(); ) args.add(a.group());
            for (Method m : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
                if (!m.getName().equals(call.group(2)) || m.getParameterCount() != args.size() || !m.isAnnotationPresent(JavascriptInterface.class)) continue;
                Object[] values = new Object[args.size()]; // JavaScript's numbers and strings, as the method takes them
                for (int i = 0; i < values.length; i++) {
                    String a = args.get(i);
                    values[i] = m.getParameterTypes()[i] == int.class ? Integer.valueOf(a) : a.matches("['\"].*") ? a.substring(1, a.length() - 1).replaceAll("\\\\(.)", "$1") : a;
                }
                m.setAccessible(true);
                Thread t = new Thread(() -> {
                    try { m.invoke(bridge, values); } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
                }, "JavaBridge");
                t.start();
                try { t.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }
        }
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
