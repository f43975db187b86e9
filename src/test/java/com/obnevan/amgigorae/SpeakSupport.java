package com.obnevan.amgigorae;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Store;

/** What the speak-mode tests share: the device with its sound player, a logged-in user, and finding what the screens show. */
final class SpeakSupport {
    final Store store;
    private final List<Intent> started = new ArrayList<>();
    final List<ActivityController<?>> opened = new ArrayList<>();

    SpeakSupport() {
        Device.setUp();
        ActivityIntro.sAppDown = true;
        store = server.Server.start().store;
    }

    /** A user logged in on this device, kept as the app keeps it after login (APP_LOGIN_PREF). */
    Store.User logIn(String name) {
        Store.User u = store.addUser(name + "@example.com", "pw1234", name, "join");
        String key = store.logIn(u, "robolectric0001");
        prefs("APP_LOGIN_PREF").edit().putInt("LOGIN_NO", Integer.parseInt(u.no)).putString("LOGIN_ID", u.id)
                .putString("LOGIN_KEY", key).putString("LOGIN_NAME", name).putString("LOGIN_EMAIL", u.id)
                .putString("LOGIN_TYPE", "join").commit();
        return u;
    }

    /** A paid speak subscription of the language, held and not yet started: only a test makes one. */
    Map<String, String> buySubscription(Store.User u, String language) {
        Map<String, String> pass = new LinkedHashMap<>();
        pass.put("user_no", u.no);
        pass.put("language", language);
        pass.put("days", "30");
        pass.put("open", "N");
        return store.insert("speak_pass", pass);
    }

    /** A subscription of the language already running (started today): only a test makes one. */
    Map<String, String> subscribe(Store.User u, String language) {
        Map<String, String> pass = buySubscription(u, language);
        pass.put("open", "Y");
        pass.put("edate", java.time.LocalDate.now().plusDays(30).toString());
        return pass;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Leaves the activity as the system does once it finished: paused, then stopped. */
    void leave(Activity a) {
        for (ActivityController<?> c : opened) if (c.get() == a) c.pause().stop();
    }

    void closeAll() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> c = opened.get(i);
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** Topic, then sub-topic, from the speak-mode screen as a finger picks them; returns the sentence list they open, once its sentences are in. */
    com.obnevan.amgigorae.speakMode.ActivitySpeakList openSentences(String topic, String sub) {
        Activity mode = open(com.obnevan.amgigorae.speakMode.ActivitySpeakMode.class, null);
        tap(shown(mode, topic));
        tap(shown(mode, sub));
        com.obnevan.amgigorae.speakMode.ActivitySpeakList list = open(com.obnevan.amgigorae.speakMode.ActivitySpeakList.class, await(com.obnevan.amgigorae.speakMode.ActivitySpeakList.class));
        assertTrue(Device.until(() -> list.getSentenceAllList() != null && !list.getSentenceAllList().isEmpty()));
        return list;
    }

    /** Opens the activity that `from` started for a result, lets `act` work in it, and hands its result back as the system does. */
    <T extends Activity> T answer(Activity from, Class<T> cls, java.util.function.Consumer<T> act) {
        Intent request = await(cls);
        T dialog = open(cls, request);
        act.accept(dialog);
        assertTrue(Device.until(dialog::isFinishing));
        shadowOf(from).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        return dialog;
    }

    /** Waits until the app has started an activity of the class (a minute at most); returns its intent. */
    Intent await(Class<?> cls) {
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " not started; started: " + started, Device.until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
            for (Intent i : started) if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        }));
        started.remove(found[0]);
        return found[0];
    }

    /** The visible view showing exactly this text, once it shows (a minute at most). */
    static View shown(Activity a, String text) {
        View[] v = new View[1];
        assertTrue("not shown: " + text, Device.until(() -> (v[0] = find(a.getWindow().getDecorView(), text)) != null));
        return v[0];
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** Clicks the view, or the nearest of its parents that takes clicks, as a finger on it would. */
    static void tap(View v) {
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (x.isClickable()) {
                x.performClick();
                return;
            }
        }
        throw new AssertionError("nothing to click at " + v);
    }
}
