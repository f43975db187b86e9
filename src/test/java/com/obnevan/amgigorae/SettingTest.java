/*
 * Runs the settings screens under Robolectric against the local test server, whose Store the tests
 * seed and then read back. Every screen is built through open(), which records its controller so
 * tearDown can close it. Dialogs are activities started for a result: peek() opens the dialog the
 * screen started, and answer() hands the dialog's result code and intent back to that screen. A
 * click on a hub row is therefore followed by confirm() or answer() calls in the order the hub
 * starts its dialogs. Background work is waited on with Device.until, and the checks read toasts,
 * SharedPreferences, the local MyWordDb and the server's tables.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogAppReview;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.login.ActivityLoginEmail;
import com.obnevan.amgigorae.setting.ActivitySetting;
import com.obnevan.amgigorae.setting.ActivitySettingAgreement;
import com.obnevan.amgigorae.setting.ActivitySettingMic;
import com.obnevan.amgigorae.setting.ActivitySettingVersion;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The settings hub (quiz history, withdrawal, files), mic settings and version, documents and the review prompt. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Every controller built by open(), in build order; answer() takes the last one as the dialog
     * just opened, and tearDown closes them all.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Store of the server started in setUp; tests add users and rows to it and assert on its
     * tables afterwards.
     */
    private Store store;

    @Before
    public void setUp() {
        Device.setUp();
        // Set before any activity is built, so every screen the test opens sees it.
        ActivityIntro.sAppDown = true;
        store = server.Server.start().store;
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys each opened screen, dialogs included, in the order it was
        // opened.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** The reset forgets the user's results on the server (not another's) and the local '암기완료' marks. */
    @Test
    public void quizHistoryResetClearsTheServersAndTheLocalMarks() {
        // The logged-in user whose results the reset must remove.
        Store.User u = logIn("kim@mail.example");
        // A second user whose row must survive, which shows the reset is limited to the logged-in
        // user.
        Store.User other = store.addUser("lee@mail.example", "pw", "이", "join");
        store.insert("quiz_result", Map.of("user_no", u.no, "deck_no", "3", "chapter_no", "1", "word_no", "1", "is_right", "1"));
        store.insert("quiz_result", Map.of("user_no", other.no, "deck_no", "3", "chapter_no", "1", "word_no", "1", "is_right", "1"));
        MyWordDb db = new MyWordDb(RuntimeEnvironment.getApplication());
        // Two local words marked is_right=1; after the reset no row may still match is_right=1.
        db.getSqlDatabase().execSQL("INSERT INTO word(deck_no, chapter_no, word_no, word_name, is_right) VALUES (1,1,1,'apple',1), (1,1,2,'pear',1)");
        db.close();

        ActivitySetting setting = hub();
        // Position 9 of the hub list; the click leads to a two-button dialog of kind 54, which is
        // answered OK.
        row(setting, 9); // 단어 퀴즈 내역 초기화
        confirm(setting, 54);
        assertTrue(Device.until(() -> "초기화되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        // One row remains out of the two inserted, and the next line checks that it belongs to the
        // other user.
        assertEquals(1, store.table("quiz_result").size());
        assertEquals(other.no, store.table("quiz_result").get(0).get("user_no"));
        // A fresh MyWordDb reads what the reset wrote to the database.
        db = new MyWordDb(setting);
        assertEquals(0, db.getDataFromDB("word", Collections.singletonList("_id"), "is_right=1").size());
        db.close();
    }

    /** After two confirmations the account and the local decks are gone, and its login is refused. */
    @Test
    public void withdrawalDeletesTheAccountWhichCanNoLongerLogIn() {
        Store.User u = logIn("kim@mail.example");
        MyWordDb db = new MyWordDb(RuntimeEnvironment.getApplication());
        db.getSqlDatabase().execSQL("INSERT INTO deck(deck_name) VALUES ('내 단어장')");
        db.close();

        ActivitySetting setting = hub();
        // Withdrawal asks twice, first with a dialog of kind 3 and then with one of kind 61, and
        // both must be confirmed in that order.
        row(setting, 14); // 회원탈퇴
        confirm(setting, 3);
        confirm(setting, 61);
        // Once the deletion has finished, the hub starts a confirm dialog of kind 37.
        assertEquals(37, awaitStarted(setting, ActivityDialogConfirm.class).getIntExtra("kind", 0));
        assertFalse(store.users.contains(u));
        assertEquals(0, AppConst.loginNo);
        db = new MyWordDb(setting);
        // deck_no>0 matches every local deck, so a count of zero means the deck inserted above was
        // removed.
        assertEquals(0, db.getDataFromDB("deck", Collections.singletonList("deck_no"), "deck_no>0").size());
        db.close();

        // The same email and the password that logIn() stored, so the refusal can only come from
        // the deleted account.
        ActivityLoginEmail login = open(ActivityLoginEmail.class, null);
        ((EditText) login.findViewById(R.id.et_email)).setText("kim@mail.example");
        ((EditText) login.findViewById(R.id.et_pw)).setText("pw1234");
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(Device.until(() -> "가입되지 않은 이메일입니다.".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** File management deletes the chosen folder and leaves the others. */
    @Test
    public void fileManagementDeletesOnlyTheChosenFolder() throws Exception {
        // Both files are written under the app's base dir; only the recording must be gone
        // afterwards.
        File sound = file("sound/1_1.mp3"), recording = file("recording/1_1_1.mp3");
        ActivitySetting setting = hub();
        fileMenu(setting).findViewById(R.id.tv_2).performClick(); // 녹음 파일 삭제
        // The menu's result goes back to the hub first; the hub then asks a kind 45 confirmation.
        answer(setting, ActivityDialogThreeButton.class);
        confirm(setting, 45);
        assertTrue(Device.until(() -> "삭제되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(recording.exists());
        assertTrue(sound.exists());
    }

    /** Recordings are zipped into the file the user picks; with none the app says so. */
    @Test
    public void recordingsAreCopiedOutAsAZip() throws Exception {
        ActivitySetting setting = hub();
        File zip = new File(setting.getCacheDir(), "out.zip");
        // The first copy runs with no recording files, so the hub reports the error in a kind 74
        // two-button dialog.
        copyOut(setting, zip);
        Intent error = awaitStarted(setting, ActivityDialogTwoButton.class);
        assertEquals(74, error.getIntExtra("kind", 0));
        assertTrue(error.getStringExtra("content").contains("복사할 녹음 파일이 없습니다."));

        // Two recordings are written before the second copy, and the zip must then hold exactly
        // two entries.
        file("recording/1_1_1.mp3");
        file("recording/1_1_2.mp3");
        copyOut(setting, zip);
        // Done means the progress view is hidden and the chosen file has been written.
        assertTrue(Device.until(() -> setting.findViewById(R.id.tv_progress).getVisibility() != android.view.View.VISIBLE
                && zip.length() > 0));
        try (ZipFile z = new ZipFile(zip)) {
            assertEquals(2, z.size());
            // Entries are named by the file name alone, without the recording folder.
            assertTrue(z.getEntry("1_1_2.mp3") != null);
        }
    }

    /** The chosen mic and a gain past the top are kept (9.0) where the recording screen reads them. */
    @Test
    public void micSettingsAreSavedOnBack() {
        ActivitySettingMic mic = open(ActivitySettingMic.class, null);
        // The second mic row is stored as MIC 1.
        mic.findViewById(R.id.rl_mic_2).performClick(); // 후면 마이크
        SeekBar gain = mic.findViewById(R.id.sb_gain);
        // Progress 95 is shown as 9.0, the top gain; the saved 9.0 then reopens at progress 90, as
        // the last assertion checks.
        shadowOf(gain).getOnSeekBarChangeListener().onProgressChanged(gain, 95, true);
        assertEquals("9.0배", ((TextView) mic.findViewById(R.id.tv_gain_value)).getText().toString());
        // The back key saves the values and finishes with RESULT_OK.
        mic.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(mic).getResultCode());
        SharedPreferences p = prefs("APP_RECORDING_SETTING_PREF"); // ActivityRecording.getMicValue
        assertEquals(1, p.getInt("MIC", 0));
        assertEquals(9.0f, p.getFloat("GAIN", 1), 0);

        ActivitySettingMic again = open(ActivitySettingMic.class, null);
        assertEquals("9.0배", ((TextView) again.findViewById(R.id.tv_gain_value)).getText().toString());
        assertEquals(90, ((SeekBar) again.findViewById(R.id.sb_gain)).getProgress());
    }

    /** The hub's version row shows the server's latest version; the terms, privacy and licence pages come from the server. */
    @Test
    public void versionAndTheDocumentsTheServerServes() throws Exception {
        ActivitySetting setting = hub();
        // Row 11 starts the version screen, which opens with no new_version extra here.
        row(setting, 11); // 버전정보
        ActivitySettingVersion version = next(setting, ActivitySettingVersion.class);
        assertEquals("- 현재 최신 버전입니다. -", ((TextView) version.findViewById(R.id.tv_new_version_update)).getText().toString());
        String[] titles = {"이용약관", "개인정보취급방침"};
        // Items 0 and 1 of the version list open the terms and the privacy page, in the order of
        // titles.
        for (int i = 0; i < 2; i++) {
            ListView list = version.findViewById(R.id.lv_all);
            list.performItemClick(null, i, i);
            assertPage(next(version, ActivitySettingAgreement.class), titles[i]);
        }
        // The licence page is opened from hub row 12, not from the version list.
        row(setting, 12); // 오픈소스 라이선스
        assertPage(next(setting, ActivitySettingAgreement.class), "오픈소스 라이선스");

        // A new_version extra turns the version line into an update link, and a tap on it opens
        // the market page.
        Intent newer = new Intent(setting, ActivitySettingVersion.class).putExtra("new_version", "9.9.9");
        ActivitySettingVersion old = open(ActivitySettingVersion.class, newer);
        TextView update = old.findViewById(R.id.tv_new_version_update);
        assertEquals("- 최신 버전(v 9.9.9)로 업데이트 -", update.getText().toString());
        update.performClick();
        assertEquals("market://details?id=com.obnevan.amgigorae", shadowOf(old).getNextStartedActivity().getDataString());
    }

    /**
     * The first run counts from seven days back, so no prompt yet; "다음에 하기" puts it off for ten days from
     * today; "평점 남기기" opens the store and ends the prompts.
     */
    @Test
    public void reviewPromptAnswers() {
        // The same Seoul date and format the app stores, so the stored dates can be compared as
        // strings.
        String today = DateParser.getCurrentTimeSeoul("yyyy.MM.dd");
        ActivityModeSelect first = open(ActivityModeSelect.class, null);
        // On a first run the review date is stored as seven days before today.
        assertEquals(UtilsFunction.dateAdd("yyyy.MM.dd", today, "DATE", -7), prefs("APP_FIRST_INFO_PREF").getString("FIRST_APP_REVIEW_DATE", ""));
        // Leaving the mode hub is where the prompt would be shown; at seven days back it is not.
        first.back();
        assertNull(startedOf(first, ActivityDialogAppReview.class));

        // Ten days back is old enough, so this time back starts the review prompt.
        prefs("APP_FIRST_INFO_PREF").edit()
                .putString("FIRST_APP_REVIEW_DATE", UtilsFunction.dateAdd("yyyy.MM.dd", today, "DATE", -10)).commit();
        ActivityModeSelect hub = open(ActivityModeSelect.class, null);
        hub.back();
        ActivityDialogAppReview later = open(ActivityDialogAppReview.class, awaitStarted(hub, ActivityDialogAppReview.class));
        // tv_app_exit is "다음에 하기": it finishes the dialog and stores today's date.
        later.findViewById(R.id.tv_app_exit).performClick();
        assertTrue(later.isFinishing());
        assertEquals(today, prefs("APP_FIRST_INFO_PREF").getString("FIRST_APP_REVIEW_DATE", ""));
        // On the same day the new date keeps the prompt away.
        ActivityModeSelect nextDay = open(ActivityModeSelect.class, null);
        nextDay.back();
        assertNull(startedOf(nextDay, ActivityDialogAppReview.class));

        // Opened directly with current_date, without going through the hub.
        ActivityDialogAppReview review = open(ActivityDialogAppReview.class, new Intent().putExtra("current_date", today));
        review.findViewById(R.id.tv_app_review).performClick();
        assertEquals("market://details?id=com.obnevan.amgigorae", shadowOf(review).getNextStartedActivity().getDataString());
        // Once the user has rated, the stored date is replaced by "OK" and the static flag is set.
        assertEquals("OK", prefs("APP_FIRST_INFO_PREF").getString("FIRST_APP_REVIEW_DATE", ""));
        assertTrue(ActivityModeSelect.sIsAppReview);
    }

    /**
     * Checks the title view, then fetches the URL the WebView last loaded and requires an h3
     * heading with the same title in the served page.
     */
    private void assertPage(ActivitySettingAgreement page, String title) throws Exception {
        assertEquals(title, ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String url = shadowOf(page.getBinding().wvAll).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(url, new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h3>" + title + "</h3>"));
        }
    }

    /** A user logged in on this device, kept as the app keeps it after login (APP_LOGIN_PREF). */
    private Store.User logIn(String id) {
        // The password pw1234 is the one the withdrawal test later types at the login screen.
        Store.User u = store.addUser(id, "pw1234", "김", "join");
        u.extra.put("email", id);
        // Logs in with this device's id and returns the key that is stored with the login.
        String key = store.logIn(u, "robolectric0001");
        prefs("APP_LOGIN_PREF").edit().putInt("LOGIN_NO", Integer.parseInt(u.no)).putString("LOGIN_ID", id)
                .putString("LOGIN_KEY", key).putString("LOGIN_NAME", "김").putString("LOGIN_EMAIL", id)
                .putString("LOGIN_TYPE", "join").commit();
        return u;
    }

    /** The settings hub as the mode hub opens it, once its list is there. */
    private ActivitySetting hub() {
        // Kind 2 is the extra the mode hub passes when it opens the settings hub.
        ActivitySetting setting = open(ActivitySetting.class, new Intent(RuntimeEnvironment.getApplication(), ActivitySetting.class).putExtra("kind", 2));
        ListView list = setting.findViewById(R.id.lv_setting);
        // The list is filled after a background load, so the rows cannot be clicked until it has
        // an adapter and is visible.
        assertTrue(Device.until(() -> list.getAdapter() != null && list.getVisibility() == android.view.View.VISIBLE));
        return setting;
    }

    /**
     * Clicks the item at the position directly, without a drawn row view.
     */
    private static void row(ActivitySetting setting, int position) {
        ((ListView) setting.findViewById(R.id.lv_setting)).performItemClick(null, position, position);
    }

    /** The file management menu the hub opened. */
    private ActivityDialogThreeButton fileMenu(ActivitySetting setting) {
        // Row 8 opens the file menu, which must be a three-button dialog of kind 7.
        row(setting, 8);
        ActivityDialogThreeButton menu = peek(setting, ActivityDialogThreeButton.class);
        assertEquals(7, menu.getIntent().getIntExtra("kind", 0));
        return menu;
    }

    /** 녹음 파일 외부 폴더로 복사, and the file the user picks in the system's document picker. */
    private void copyOut(ActivitySetting setting, File zip) {
        // rl_5 is the copy-out item; the menu's result then makes the hub start the document
        // picker.
        fileMenu(setting).findViewById(R.id.rl_5).performClick();
        answer(setting, ActivityDialogThreeButton.class);
        // Takes the picker request off the queue; receiveResult below needs the same intent.
        Intent pick = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        assertTrue(pick.getStringExtra(Intent.EXTRA_TITLE).endsWith(".zip"));
        // Returns the zip's file Uri as the document the user picked.
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
    }

    /** The two-button dialog of the kind the hub asked, answered 확인. */
    private void confirm(ActivitySetting setting, int kind) {
        // The dialog must be the kind the test expects, otherwise a later step would answer the
        // wrong question.
        ActivityDialogTwoButton dialog = peek(setting, ActivityDialogTwoButton.class);
        assertEquals(kind, dialog.getIntent().getIntExtra("kind", 0));
        dialog.findViewById(R.id.tv_ok).performClick();
        // Clicking OK finishes the dialog with its result, which answer() then delivers to the
        // hub.
        answer(setting, ActivityDialogTwoButton.class);
    }

    /**
     * Request each screen last had opened by peek(), keyed by that screen and replaced on every
     * call.
     */
    private final Map<Activity, Intent> asked = new java.util.HashMap<>();

    /** The activity the hub started for a result, opened (its request kept for answer()). */
    private <T extends Activity> T peek(Activity from, Class<T> cls) {
        // Peeks without consuming, so the request is still queued when answer() takes it to pair
        // with the result.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = open(cls, intent);
        asked.put(from, intent);
        return a;
    }

    /** The opened dialog's result handed back to the screen that asked. */
    private void answer(Activity from, Class<? extends Activity> cls) {
        // The dialog is the most recently opened screen; it must be finishing, which means it has
        // already set its result.
        Activity dialog = opened.get(opened.size() - 1).get();
        assertEquals(cls, dialog.getClass());
        assertTrue(dialog.isFinishing());
        // Consumes the request peek() left queued and delivers the dialog's code and intent to the
        // screen that asked.
        shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
                shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Consumes the next started activity, and it must be of the expected class.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    private static Intent awaitStarted(Activity from, Class<?> cls) {
        // A one-slot array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        assertTrue(Device.until(() -> (found[0] = startedOf(from, cls)) != null));
        return found[0];
    }

    private static Intent startedOf(Activity from, Class<?> cls) {
        // Drains the queue until it finds a match; non-matching intents taken off before it are
        // dropped, and null means the queue ran dry.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    private static File file(String path) throws Exception {
        // The path is appended to getBaseDir's string as is.
        File f = new File(UtilsFunction.getBaseDir(RuntimeEnvironment.getApplication()) + path);
        f.getParentFile().mkdirs();
        // The file's content is its own path, so the file is never empty.
        Files.write(f.toPath(), path.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept for
        // answer() and tearDown.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }
}
