package com.obnevan.amgigorae;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.deckShare.FragmentShareDeckContent;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.tab.FragmentTabShareDeck;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import server.Store;

/**
 * The study area's test helpers: a shared deck of our own on the server, opened from the 공유 단어장 tab as a user
 * opens it; the screens and services the app starts, run as the host runs them; what the screens and
 * notifications show.
 */
final class StudyScreens {
    final Application app = RuntimeEnvironment.getApplication();
    final Store store = server.Server.start().store;
    private final List<Intent> started = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private ActivityMainTab main;

    /** A voiced shared deck: 1장 바다 (sea, wave, sand, shell) and 2장 하늘 (cloud, rain, sun). */
    void deck() {
        deck("여름 단어", new String[][]{{"1장 바다"}, {"sea", "바다", "siː", "The sea is blue."}, {"wave", "파도", "weɪv", ""},
                {"sand", "모래", "sænd", ""}, {"shell", "조개껍데기", "ʃel", ""}},
                new String[][]{{"2장 하늘"}, {"cloud", "구름", "klaʊd", ""}, {"rain", "비", "reɪn", ""}, {"sun", "해", "sʌn", ""}});
    }

    /** A voiced shared deck of that name; each chapter is its name, then its words {word, meaning, pronunciation, example}. */
    void deck(String name, String[][]... chapters) {
        Store.User owner = store.user("teacher@example.com", "join");
        if (owner == null) owner = store.addUser("teacher@example.com", "pw1234", "여름선생", "join");
        Map<String, String> deck = new LinkedHashMap<>();
        deck.put("user_no", owner.no);
        deck.put("deck_name", name);
        deck.put("language1", "0");
        deck.put("deck_type", "input");
        deck.put("speaker_no", owner.no);
        String no = store.insert("deck", deck).get("no");
        for (String[][] c : chapters) {
            String chapter = store.insert("chapter", new LinkedHashMap<>(Map.of("deck_no", no, "chapter_name", c[0][0]))).get("no");
            for (int i = 1; i < c.length; i++) {
                store.insert("word", new LinkedHashMap<>(Map.of("deck_no", no, "chapter_no", chapter, "word", c[i][0], "mean", c[i][1],
                        "pronunciation", c[i][2], "example", c[i][3])));
            }
        }
    }

    /** The deck's page, opened from the 공유 단어장 tab's first page as a tap on its cell opens it. */
    FragmentShareChapterList openDeck(String name) {
        if (main == null) main = Robolectric.buildActivity(ActivityMainTab.class).setup().get();
        main.getBinding().thMain.setCurrentTab(3);
        String tabTag = main.getString(R.string.Fragment_Menu4);
        assertTrue(Device.until(() -> ActivityMainTab.manager.findFragmentByTag(tabTag) != null));
        FragmentTabShareDeck tab = (FragmentTabShareDeck) ActivityMainTab.manager.findFragmentByTag(tabTag);
        assertTrue(Device.until(() -> tab.getBinding().pager.getAdapter() != null));
        FragmentShareDeckContent all = (FragmentShareDeckContent) ((FragmentStatePagerAdapter) tab.getBinding().pager.getAdapter()).getItem(0);
        assertTrue(Device.until(() -> names(all.getBinding().gvDeck).contains(name)));
        all.onItemClick(all.getBinding().gvDeck, null, names(all.getBinding().gvDeck).indexOf(name), 0);
        String tag = main.getString(R.string.Fragment_MyWordListPreview);
        assertTrue(Device.until(() -> ActivityMainTab.manager.findFragmentByTag(tag) instanceof FragmentShareChapterList
                && ((FragmentShareChapterList) ActivityMainTab.manager.findFragmentByTag(tag)).getBinding().lvChapter.getAdapter() != null));
        return (FragmentShareChapterList) ActivityMainTab.manager.findFragmentByTag(tag);
    }

    /** Taps a control (R.id.tv_play, tv_quiz, tv_list) on the deck page's chapter row. */
    static void chapter(FragmentShareChapterList deck, int position, int control) {
        ListView list = deck.getBinding().lvChapter;
        list.getAdapter().getView(position, null, list).findViewById(control).performClick();
    }

    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof Deck.DeckList) names.add(((Deck.DeckList) item).getDeckName());
        }
        return names;
    }

    /** Waits until the app has asked for a screen of the class (a minute at most); returns the last such intent. */
    Intent asked(Class<? extends Activity> cls) {
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " not started; started: " + started, Device.until(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i);
            for (Intent i : started) if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            return found[0] != null;
        }));
        started.remove(found[0]);
        return found[0];
    }

    /** The screen the app asked for last of that class, started as the host starts it. */
    <A extends Activity> A start(Class<A> cls) {
        return start(cls, asked(cls));
    }

    <A extends Activity> A start(Class<A> cls, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        services();
        return c.get();
    }

    /** Closes a finished screen as the host does (stopped, then destroyed). */
    void close(Activity a) {
        for (ActivityController<? extends Activity> c : screens) if (c.get() == a) c.pause().stop().destroy();
        services();
    }

    /** Runs the services the app started (each once created, then given each start), and stops those it stopped. */
    void services() {
        for (Intent si; (si = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> c = services.get(si.getComponent().getClassName());
            try {
                if (c == null) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> cls = (Class<? extends Service>) Class.forName(si.getComponent().getClassName());
                    services.put(cls.getName(), c = Robolectric.buildService(cls, si).create());
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            c.withIntent(si).startCommand(0, 1);
        }
        for (String name : new ArrayList<>(services.keySet())) {
            if (shadowOf(services.get(name).get()).isStoppedBySelf()) services.remove(name).destroy();
        }
        for (Intent si; (si = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = services.remove(si.getComponent().getClassName());
            if (c != null) c.destroy();
        }
    }

    /** Ends what a test left running (the app keeps its player state in statics shared by the tests of a class). */
    void tearDown() {
        for (ActivityController<? extends Activity> c : screens) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
        services.clear();
        com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverPhoneCall.isPhoneIdle = true;
    }

    /** Whether the service plays and has done with its last change (a swipe or button meanwhile is ignored). */
    static boolean playing() {
        return com.obnevan.amgigorae.service.PlayService.Play_state == 1 && settled();
    }

    /** Whether neither the service nor a player screen is busy with a change. */
    static boolean settled() {
        return !com.obnevan.amgigorae.service.PlayService.play_setting_ing && !com.obnevan.amgigorae.util.PlayFunction.sTaskIng
                && !com.obnevan.amgigorae.play.ActivityPlay.sTaskIng && !com.obnevan.amgigorae.play.ActivityPlayLockScreen.sTaskIng;
    }

    /** Runs the main looper and the services until the condition holds (a minute at most). */
    boolean until(java.util.function.BooleanSupplier done) {
        return Device.until(() -> {
            services();
            return done.getAsBoolean();
        });
    }

    /** The notification with that id as the status bar draws it (its own layout), or null. */
    View notification(int id) {
        for (StatusBarNotification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()) {
            Notification shown = n.getNotification();
            if (n.getId() == id && shown.contentView != null) return shown.contentView.apply(app, new FrameLayout(app));
        }
        return null;
    }

    /** The text of a TextView with that id, or "" if it isn't shown. */
    static String text(View root, int id) {
        View v = root == null ? null : root.findViewById(id);
        return v instanceof TextView && v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    /** The card pager's page at that position (each page tags its card, or the end card's buttons, with it). */
    static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            Object tag = child.findViewById(R.id.rl_card).getTag();
            if (tag == null) tag = child.findViewById(R.id.tv_last_card_1).getTag();
            if (Integer.valueOf(position).equals(tag)) return child;
        }
        return null;
    }

    /** Whether a shown TextView under the view reads the text. */
    static boolean shown(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shown(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }
}
