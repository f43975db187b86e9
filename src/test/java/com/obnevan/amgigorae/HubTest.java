/*
 * Drives the mode hub and the tabbed main shell under Robolectric against a replacement server,
 * and checks what each screen shows, stores and launches. Each test first seeds rows in the
 * per-test Store or values in shared preferences, then builds an activity. Robolectric only
 * records the activities the app starts, so await finds each launch intent and the test builds the
 * next screen from it by hand. The started list keeps intents that one await drained but did not
 * claim. setUp starts a fresh server for each test, and tearDown resets the memory cap that the
 * paging test lowers.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogADFull;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogAppReview;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.hardMode.ActivityHardCreate;
import com.obnevan.amgigorae.hardMode.ActivityHardList;
import com.obnevan.amgigorae.info.ActivityInfoIntro;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.setting.ActivitySetting;
import com.obnevan.amgigorae.speakMode.ActivitySpeakMode;
import com.obnevan.amgigorae.specialContent.ActivityProductMode;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import server.Store;

/** The mode hub and the main shell, started as the app starts them, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    /**
     * Intents taken from the application's started-activity queue but not yet claimed; an intent
     * drained while waiting for one class stays here for a later await for another class.
     */
    private final List<Intent> started = new ArrayList<>();
    /**
     * The server's data for the current test; tests insert rows before building activities and
     * read back what the app wrote.
     */
    private Store store;

    @Before
    public void setUp() {
        Device.setUp();
        store = server.Server.start().store;
        ActivityIntro.sAppDown = true;
    }

    @After
    public void tearDown() {
        // The cap is a static field read by the memory shadow, so without this reset the paging
        // test's low limit would carry into later tests.
        IntroTest.ShadowSmallMemory.limit = Integer.MAX_VALUE;
    }

    @Test
    public void modeHubSendsThePushTokenShowsTheBannerSetsLessonRemindersAndOpensEveryMode() {
        Store.User u = logIn("고래");
        // A lesson whose last_at is now, in the server's timestamp format; the hub should schedule
        // a reminder whose message names this title.
        store.insert("lesson", Map.of("user_no", u.no, "lesson_type", "LM", "title", "기초 회화",
                "last_at", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))));
        // An unseen speaking purchase; the badge asserts below expect the third mode's new mark
        // shown and the fourth's hidden.
        store.insert("pay", Map.of("user_no", u.no, "kind", "speaking", "seen", "0"));
        ActivityModeSelect hub = Robolectric.buildActivity(ActivityModeSelect.class).setup().get();

        assertTrue(await(ActivityDialogADFull.class, i -> true).getBooleanExtra("is_mode", false));
        // The token saved on the device must not be empty and must match both the key the server
        // recorded for this device id and the one on the user.
        String token = prefs("APP_GCM_ID_PREF").getString("GCM_ID", "");
        assertFalse(token.isEmpty());
        assertEquals(token, store.find("push_key", "device_id", "robolectric0001").get("notification_key"));
        assertEquals(token, u.extra.get("notification_key"));
        assertEquals(View.VISIBLE, hub.getBinding().ivSelect3New.getVisibility());
        assertEquals(View.GONE, hub.getBinding().ivSelect4New.getVisibility());
        List<String> reminders = new ArrayList<>();
        AlarmManager alarms = (AlarmManager) hub.getSystemService(Context.ALARM_SERVICE);
        // Collects the msg extra of every scheduled alarm, so a failed assert prints all the
        // reminders that were set.
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarms).getScheduledAlarms()) {
            reminders.add(shadowOf(a.operation).getSavedIntent().getStringExtra("msg"));
        }
        assertTrue(reminders.toString(), reminders.contains("'기초 회화' 수업 시간이에요."));

        // buttons and screens are parallel arrays: clicking buttons[i] must start screens[i].
        View[] buttons = {hub.getBinding().rlSelect1, hub.getBinding().rlSelect2, hub.getBinding().rlSelect3,
                hub.getBinding().rlSelect4, hub.getBinding().rlSelectSetting};
        Class<?>[] screens = {ActivityHardList.class, ActivityMainTab.class, ActivitySpeakMode.class,
                ActivityProductMode.class, ActivitySetting.class};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].performClick();
            Intent intent = await(screens[i], x -> true);
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) screens[i], intent).setup().get();
            if (screens[i] == ActivityHardList.class) { // no plan yet: once its list comes back empty it hands on to 결심 만들기
                await(ActivityHardCreate.class, x -> true);
                assertTrue(screen.isFinishing());
            } else assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void backShowsTheExitBannerAndCountsItsView() {
        ActivityModeSelect hub = Robolectric.buildActivity(ActivityModeSelect.class).setup().get();
        await(ActivityDialogADFull.class, i -> true);

        pressBack(hub);
        // The exit banner becomes visible only after its data arrives, so the test polls instead
        // of checking once.
        assertTrue(Device.until(() -> hub.getBinding().includeAdFull.svAll.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, hub.getBinding().rlAd.getVisibility());
        assertEquals("자세히 보기", hub.getBinding().includeAdFull.tvAdEventGo.getText().toString());
        // One back press must raise the server's show_count for the exit banner to exactly 1.
        assertTrue(Device.until(() -> "1".equals(store.find("banner", "bid", "exit").get("show_count"))));
        hub.getBinding().tvAppCancel.performClick();
        assertEquals(View.GONE, hub.getBinding().rlAd.getVisibility());
    }

    @Test
    public void backAfterTenDaysAsksForAReview() {
        String today = DateParser.getCurrentTimeSeoul("yyyy.MM.dd");
        // Sets the first review date ten days before today, in the same Seoul-time yyyy.MM.dd
        // format; back on the hub should then start the review dialog with today's date.
        prefs("APP_FIRST_INFO_PREF").edit()
                .putString("FIRST_APP_REVIEW_DATE", UtilsFunction.dateAdd("yyyy.MM.dd", today, "DATE", -10)).commit();
        ActivityModeSelect hub = Robolectric.buildActivity(ActivityModeSelect.class).setup().get();

        pressBack(hub);
        assertEquals(today, await(ActivityDialogAppReview.class, i -> true).getStringExtra("current_date"));
    }

    @Test
    public void mainShellFromTheStartShowsTheProfileGuideNoticeAndDictionaryUpdate() {
        Store.User u = logIn("고래");
        // Two deck rows, one group_member row and one fan row feed the three profile counters
        // asserted at the end.
        store.insert("deck", Map.of("user_no", u.no));
        store.insert("deck", Map.of("user_no", u.no));
        store.insert("group_member", Map.of("user_no", u.no));
        store.insert("fan", Map.of("user_no", u.no));
        u.extra.put("score", "120");
        // A second user scoring 500 against this user's 120 puts this user second, giving "점
        // (2위)".
        store.addUser("top@example.com", "pw", "1등", "join").extra.put("score", "500");
        Robolectric.buildActivity(ActivityIntro.class).setup();
        Intent hubIntent = await(ActivityModeSelect.class, i -> true);
        // a newer English dictionary than the one the start just downloaded
        int stored = prefs("APP_VERSION_PREF").getInt("DEFAULT_DB_ENG_VER", 1);
        store.table("default_word_ver").removeIf(r -> r.get("name").equals("eng"));
        store.insert("default_word_ver", Map.of("word_language1", "0", "name", "eng", "ver", Integer.toString(stored + 1)));
        ActivityModeSelect hub = Robolectric.buildActivity(ActivityModeSelect.class, hubIntent).setup().get();

        hub.getBinding().rlSelect2.performClick();
        ActivityMainTab main = Robolectric.buildActivity(ActivityMainTab.class, await(ActivityMainTab.class, i -> true)).setup().get();
        Intent update = await(ActivityDialogUpdate.class, i -> true);
        // kind 1 is the dictionary update, and update_lang 0 matches the word_language1 "0" of the
        // advertised row.
        assertEquals(1, update.getIntExtra("kind", 0));
        assertEquals(0, update.getIntExtra("update_lang", -1));
        // The notice confirm dialog (kind 7) and the info intro must also appear before the
        // shell's contents are checked.
        assertEquals("공지사항", await(ActivityDialogConfirm.class, i -> i.getIntExtra("kind", 0) == 7).getStringExtra("notice_title"));
        await(ActivityInfoIntro.class, i -> true);
        assertEquals(5, main.getBinding().thMain.getTabWidget().getTabCount());
        assertEquals("고래", main.getBinding().tvMyName.getText().toString());
        assertEquals("120", main.getBinding().tvLeftMyInfo1.getText().toString());
        assertEquals("점 (2위)", main.getBinding().tvLeftMyInfo12.getText().toString());
        assertEquals("1", main.getBinding().tvLeftMyInfo2.getText().toString());
        assertEquals("2", main.getBinding().tvLeftMyInfo3.getText().toString());
        assertEquals("1", main.getBinding().tvLeftMyInfo4.getText().toString());
    }

    @Test
    public void warningPopsUpOnceTheNoticeIsRead() {
        // The text holds a literal backslash-n, but the expected extra has a real line break, so
        // the app must turn the escape into a newline.
        store.insert("popup", Map.of("kind", "warning", "title", "이용 안내", "text", "신고가 접수되었습니다.\\n확인해 주세요."));
        // Marks the server's current notice as already read, so the shell shows the warning (kind
        // 8) rather than the notice.
        prefs("APP_VERSION_PREF").edit()
                .putInt("NOTICE_VER", Integer.parseInt(store.find("popup", "kind", "notice").get("ver"))).commit();
        Robolectric.buildActivity(ActivityMainTab.class).setup();

        Intent warning = await(ActivityDialogConfirm.class, i -> i.getIntExtra("kind", 0) == 8);
        assertEquals("이용 안내", warning.getStringExtra("warning_title"));
        assertEquals("신고가 접수되었습니다.\n확인해 주세요.", warning.getStringExtra("warning_text"));
    }

    @Test
    public void loggedOutDrawerAsksToLogIn() {
        // No login is stored in this test, so the drawer should show the no-login message and a
        // tap should open the login screen.
        ActivityMainTab main = Robolectric.buildActivity(ActivityMainTab.class).setup().get();

        String ask = main.getString(R.string.info_no_login_profile);
        assertTrue(Device.until(() -> ask.equals(main.getBinding().tvEmpty.getText().toString())));
        assertEquals(View.VISIBLE, main.getBinding().rlEmpty.getVisibility());
        main.getBinding().rlEmpty.performClick();
        await(ActivityLogin.class, i -> true);
    }

    @Test
    public void friendsQuizResultPushOpensItsPopupOnTheMainShell() {
        // A push-style intent carrying NotiKind 3, NotiNum 624 and quiz_OX "O"; it must pass
        // through the hub to the main shell, which opens popup kind 60 with the correct-answer
        // text.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ActivityNonAction.class)
                .putExtra("NotiKind", 3).putExtra("NotiNum", 624).putExtra("quiz_OX", "O");
        Robolectric.buildActivity(ActivityNonAction.class, push).setup();
        await(ActivityModeSelect.class, i -> true);
        Robolectric.buildActivity(ActivityMainTab.class, await(ActivityMainTab.class, i -> true)).setup();

        Intent popup = await(ActivityDialogConfirm.class, i -> i.getIntExtra("kind", 0) == 60);
        assertEquals("친구는 퀴즈를 맞췄습니다.\n칭찬해 주세요^^!", popup.getStringExtra("content"));
    }

    @Test
    @Config(instrumentedPackages = "org.json", shadows = IntroTest.ShadowSmallMemory.class)
    public void acceptedDictionaryUpdateTooBigForMemoryIsFetchedInPagesToTheLastWord() {
        Robolectric.buildActivity(ActivityIntro.class).setup();
        await(ActivityModeSelect.class, i -> true);
        // a newer English dictionary of 24001 words: pages of 12000, 12000 and 1
        int n = 0;
        // Counts the English words already on the server and adds enough to reach 24001 in all, so
        // the last one added is word24000.
        for (Map<String, String> w : store.table("default_word")) if (w.get("word_language1").equals("0")) n++;
        for (int i = n; i < 24001; i++) {
            Map<String, String> w = new LinkedHashMap<>();
            w.put("word_language1", "0");
            w.put("word_name", "word" + i);
            w.put("word_solution", "단어" + i);
            w.put("word_pronunciation", "");
            w.put("word_example", "");
            w.put("word_example_read", "");
            store.insert("default_word", w);
        }
        // Raising the server's eng version to 3 makes the shell offer the update; the stored
        // version should read 3 afterwards.
        store.find("default_word_ver", "name", "eng").put("ver", "3");
        IntroTest.ShadowSmallMemory.limit = 4_000_000; // a 12000-word page fits, the 24001-word list does not
        Robolectric.buildActivity(ActivityMainTab.class).setup();
        ActivityDialogUpdate dialog = Robolectric.buildActivity(ActivityDialogUpdate.class,
                await(ActivityDialogUpdate.class, i -> i.getIntExtra("kind", 0) == 1)).setup().get();

        // Accepting starts the download, and the dialog finishes only when it is done, so the
        // finish is polled.
        dialog.getBinding().tvOk.performClick();
        assertTrue(Device.until(dialog::isFinishing));
        assertEquals(3, prefs("APP_VERSION_PREF").getInt("DEFAULT_DB_ENG_VER", 1));
        MyWordDb db = new MyWordDb(dialog);
        // All 24001 English rows must be in the local table, and word24000 must be found, which
        // proves the final one-word page was fetched.
        assertEquals(24001, db.getDataFromDB("default_word", Collections.singletonList("word_no"), "word_language1=0").size());
        assertEquals(1, db.getDataFromDB("default_word", Collections.singletonList("word_no"), "word_name='word24000'").size());
        db.close();
    }

    /** A user logged in on this device, kept as the app keeps it after login (APP_LOGIN_PREF). */
    private Store.User logIn(String name) {
        // The login is tied to device id robolectric0001, the same id the hub test expects the
        // server to store the push key under.
        Store.User u = store.addUser(name + "@example.com", "pw1234", name, "join");
        String key = store.logIn(u, "robolectric0001");
        prefs("APP_LOGIN_PREF").edit().putInt("LOGIN_NO", Integer.parseInt(u.no)).putString("LOGIN_ID", u.id)
                .putString("LOGIN_KEY", key).putString("LOGIN_NAME", name).putString("LOGIN_EMAIL", u.id)
                .putString("LOGIN_TYPE", "join").commit();
        return u;
    }

    private static SharedPreferences prefs(String name) {
        // Mode 0 is Context.MODE_PRIVATE; each call returns the named prefs file, so values
        // written here are the ones the app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private static void pressBack(Activity a) {
        // Sends a down then an up event, as a real back key press does, since back handling can
        // depend on both.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Waits until the app has started an activity of the class that matches (a minute at most); returns its intent. */
    private Intent await(Class<?> cls, Predicate<Intent> match) {
        // A one-element array lets the polling lambda record the match.
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " not started; started: " + started, Device.until(() -> {
            // Empties the application's started-activity queue into started on every poll, so no
            // launch is lost between polls.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
            for (Intent i : started) {
                // The loop does not stop at a match, so when several intents match, the last one
                // in the list is returned.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) && match.test(i)) found[0] = i;
            }
            return found[0] != null;
        }));
        // Only the returned intent is removed, so a second await for the same class needs a new
        // launch, while the other intents stay for later awaits.
        started.remove(found[0]);
        return found[0];
    }
}
