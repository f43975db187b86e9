package com.obnevan.amgigorae;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The deck area's test helpers: a logged-in user, the screens as the app opens them, and myword.db. */
final class DeckScreens {
    private static int sDownloadNo = 1000;
    final List<ActivityController<?>> opened = new ArrayList<>();
    final Store store;

    DeckScreens() {
        Device.setUp();
        ActivityIntro.sAppDown = true;
        store = server.Server.start().store;
    }

    /** A user logged in on this device, kept as the app keeps it after login (APP_LOGIN_PREF). */
    Store.User logIn(String name) {
        Store.User u = store.addUser(name + "@mail.example", "pw1234", name, "join");
        u.extra.put("email", u.id);
        String key = store.logIn(u, "robolectric0001");
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN_PREF", 0).edit()
                .putInt("LOGIN_NO", Integer.parseInt(u.no)).putString("LOGIN_ID", u.id).putString("LOGIN_KEY", key)
                .putString("LOGIN_NAME", name).putString("LOGIN_EMAIL", u.id).putString("LOGIN_TYPE", "join").commit();
        com.obnevan.amgigorae.util.UtilsFunction.getLoginInfo(RuntimeEnvironment.getApplication());
        return u;
    }

    <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c;
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        return start(cls, intent).get();
    }

    /** The main shell on the 내 단어장 tab, its deck list loaded. */
    FragmentTabMyDeck myDecks(ActivityMainTab main) {
        main.getBinding().thMain.setCurrentTab(1);
        FragmentTabMyDeck[] tab = new FragmentTabMyDeck[1];
        Device.until(() -> (tab[0] = (FragmentTabMyDeck) main.getSupportFragmentManager()
                .findFragmentByTag(main.getString(R.string.Fragment_Menu2))) != null && tab[0].getView() != null
                && ((androidx.recyclerview.widget.RecyclerView) tab[0].getView().findViewById(R.id.rv_deck)).getAdapter() != null);
        assertNotNull(tab[0]);
        return tab[0];
    }

    /** The activity of that class the app started last, opened with the intent it was given. */
    <T extends Activity> T next(Activity from, Class<T> cls) {
        return open(cls, started(cls));
    }

    /** The intent the app started an activity of that class with last (waits for it, a minute at most). */
    Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        Device.until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        assertNotNull(cls.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    /** The finished child's result, handed to the activity (or fragment) that started it. */
    static void answer(Activity from, Activity child) {
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    void close() {
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Whether the view or one inside it shows exactly that text. */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Lets background work and the main looper run for a second. */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    static boolean toast(String text) {
        return Device.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The row of a list (laid out as on screen) at that position. */
    static View row(ViewGroup list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.getChildAt(position);
    }

    /**
     * A deck in myword.db as the app's create screens store it: chapters of "word=뜻" entries, the first entry of
     * each chapter its name. Returns the deck_no.
     */
    static int deck(String name, int createType, int payType, String[]... chapters) {
        MyWordDb db = new MyWordDb(RuntimeEnvironment.getApplication());
        db.tbReCreate_if_exist("deck");
        db.tbReCreate_if_exist("chapter");
        db.tbReCreate_if_exist("word");
        HashMap<String, Object> d = new HashMap<>();
        d.put("deck_name", name);
        d.put("deck_content", name + " 설명");
        for (String k : new String[]{"deck_image_thumbnail_url", "deck_image_basic_url", "deck_image_blur_url", "speaker_no_all"}) d.put(k, "");
        for (String k : new String[]{"chapter_no_select", "speaker_no_select", "image_support", "group_no", "language2", "last_study_position"}) d.put(k, 0);
        d.put("download_no", ++sDownloadNo);
        d.put("language1", createType == 1 ? 0 : 99);
        d.put("create_type", createType);
        d.put("pay_type", payType);
        d.put("latest_study", 1);
        d.put("new_deck", 0);
        int deckNo = db.insertMyDeck(RuntimeEnvironment.getApplication(), d, db);
        int wordNo = 0;
        for (int c = 0; c < chapters.length; c++) {
            HashMap<String, Object> ch = new HashMap<>();
            ch.put("deck_no", deckNo);
            ch.put("chapter_no", c + 1);
            ch.put("chapter_name", chapters[c][0]);
            ch.put("word_no_select", 0);
            ch.put("open", 1);
            db.insertMyChapter(RuntimeEnvironment.getApplication(), ch, db);
            ArrayList<Deck.InputWordList> words = new ArrayList<>();
            for (int w = 1; w < chapters[c].length; w++) {
                String[] f = chapters[c][w].split("=");
                words.add(new Deck.InputWordList(0, ++wordNo, f[0], f[1], "", "", "", false));
            }
            db.insertInputWord(RuntimeEnvironment.getApplication(), deckNo, c + 1, words, db);
        }
        db.close();
        return deckNo;
    }

    /** Rows of a myword.db table as text, one "a|b|c" line per row. */
    static List<String> rows(String table, String where, String... columns) {
        MyWordDb db = new MyWordDb(RuntimeEnvironment.getApplication());
        List<String> out = new ArrayList<>();
        for (Bundle b : db.getDataFromDB(table, Arrays.asList(columns), where)) {
            List<String> line = new ArrayList<>();
            for (String c : columns) line.add(b.getString(c));
            out.add(String.join("|", line));
        }
        db.close();
        return out;
    }
}
