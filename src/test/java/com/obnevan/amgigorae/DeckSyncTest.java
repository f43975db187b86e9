/*
 * Drives the deck sound, voice and backup screens under Robolectric against the local server
 * started in setUp, whose store each test uses to add users and read what the app saved. Most
 * tests log a user in, write a three-word deck into myword.db with myDeck, then build the screens
 * and dialogs themselves, handing each dialog's result back to whatever asked for it. Outcomes are
 * read from the latest toast (polled with Device.until), from files under the app's base directory
 * and from database columns via field. The AppConst and PlayService statics that tests set, and
 * ShadowToast, are shared state between steps.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSoundDownload;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.setting.ActivitySettingPlay;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** A deck's sounds and voices, and the backup of my decks, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class DeckSyncTest {
    /**
     * Every deck from myDeck carries this download number, and the expected sound file names and
     * cover image names are built from it, so all of them must agree.
     */
    static final int DOWNLOAD_NO = 24031501;
    private Store store;
    private Context app;

    @Before
    public void setUp() {
        // Device.setUp runs before the server starts; the store kept here is the one each test's
        // login and backup checks use.
        Device.setUp();
        ActivityIntro.sAppDown = true;
        store = server.Server.start().store;
        app = RuntimeEnvironment.getApplication();
    }

    /** A chapter's sounds (from the chapter's menu), then the rest of the deck's, are saved as MP3 files of the chosen voice. */
    @Test
    public void soundsOfMyDeckAreDownloadedInTheChosenVoice() throws IOException {
        // The login comes first because the download requests need the key stored in the login
        // preferences.
        login("고래");
        // Voice 4 is stored as the deck's chosen speaker, which shows up in the sound file names
        // below.
        int deck = myDeck(app, "과일", 4);
        ActivityMainTab main = chapterList("과일");
        RecyclerView chapters = main.findViewById(R.id.rv_chapter);
        // The more button of the Chapter 1 row opens the three-button dialog that is answered
        // next.
        row(chapters, "Chapter 1").findViewById(R.id.iv_more).performClick();
        // Each answer takes the next activity started for a result, so these two calls must follow
        // the order in which the app opens its dialogs.
        answer(main, ActivityDialogThreeButton.class, R.id.tv_1); // mp3 다운
        answer(main, ActivityDialogTwoButton.class, R.id.tv_ok); // over mobile data
        // The download dialog is started without asking for a result, so it is read from the plain
        // started-activity queue.
        Intent chapter1 = shadowOf(main).getNextStartedActivity();
        assertEquals(1, chapter1.getIntExtra("chapter_no", 0));
        ActivityDialogSoundDownload down = Robolectric.buildActivity(ActivityDialogSoundDownload.class, chapter1).setup().get();
        assertTrue(Device.until(down::isFinishing));
        assertEquals(app.getString(R.string.info_sound_down_complete), ShadowToast.getTextOfLatestToast());
        // Files are named prefix plus word number, for example word 1 of voice 4 becomes
        // sound/m_0_24031501_4_1._mp3.
        String prefix = UtilsFunction.getBaseDir(app) + "sound/m_0_" + DOWNLOAD_NO + "_4_";
        // Index 0 of mp3's result is the frame count; more than 10 frames means a parsed file, not
        // a stub, since mp3 throws on anything else.
        assertTrue(DeckSyncDevice.mp3(new File(prefix + "1._mp3"))[0] > 10);
        assertTrue(new File(prefix + "2._mp3").isFile());
        // Word 3 (cherry) sits in chapter 2, so a chapter 1 download must not have fetched it.
        assertFalse(new File(prefix + "3._mp3").exists());

        // Built with no intent extras, this dialog downloads the deck's remaining sounds, which
        // brings in word 3.
        down = Robolectric.buildActivity(ActivityDialogSoundDownload.class).setup().get();
        assertTrue(Device.until(down::isFinishing));
        int[] frames = DeckSyncDevice.mp3(new File(prefix + "3._mp3"));
        // Index 1 of mp3's result is the sample rate and index 3 the channel count, where 1 means
        // the frame header's mono mode.
        assertEquals(44100, frames[1]);
        assertEquals(1, frames[3]);

        // no voice chosen: the server's reason, and the dialog stays
        AppConst.select_speaker_no_select = 0;
        // With the chosen speaker cleared just above, the server refuses the download; the toast
        // carries its message and the dialog does not finish.
        ActivityDialogSoundDownload none = Robolectric.buildActivity(ActivityDialogSoundDownload.class).setup().get();
        assertTrue(Device.until(() -> "목소리를 먼저 선택해 주세요.".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(none.isFinishing());
    }

    /** The chapter list lists the server's voices; choosing one points every word's sound at that voice. */
    @Test
    public void voiceChosenInTheChapterListRewritesTheWordSounds() {
        login("고래");
        int deck = myDeck(app, "과일", 0);
        ActivityMainTab main = chapterList("과일");
        RecyclerView voices = main.findViewById(R.id.rv_speaker);
        // The voice list counts only once it is shown and holds all 8 voices the server lists.
        assertTrue(Device.until(() -> voices.isShown() && voices.getAdapter() != null && voices.getAdapter().getItemCount() == 8));
        clickRow(voices, "일본어");
        assertTrue(Device.until(() -> "변경되었습니다.".equals(ShadowToast.getTextOfLatestToast())));

        // The chosen voice number lands in the deck row, and each word's sound URL is rebuilt as
        // speaker_sound/<voice>/<word_no>.mp3, read back in word order.
        assertEquals("162260", field(app, "deck", "speaker_no_select", "deck_no=" + deck).get(0));
        assertEquals(List.of("http://files.example/speaker_sound/162260/1.mp3", "http://files.example/speaker_sound/162260/2.mp3",
                "http://files.example/speaker_sound/162260/3.mp3"), field(app, "word", "word_sound_url", "deck_no=" + deck + " ORDER BY word_no"));
    }

    /** The play settings list the voices for the cards being played; a change reaches the deck and the player. */
    @Test
    public void voiceChangedInThePlaySettingsReachesTheDeckAndThePlayer() {
        // No login here: this test never contacts the server for the deck itself, only the
        // settings screen's voice list.
        int deck = myDeck(app, "과일", 0);
        // select copies the deck row into AppConst, as opening the deck on the chapter list would.
        select(deck);
        // The PlayService statics are set as the player holds them while playing this deck,
        // starting with no voice (0).
        PlayService.play_deck_no = deck;
        PlayService.play_create_type = 3;
        PlayService.play_download_no = DOWNLOAD_NO;
        PlayService.play_speaker_no_all = "";
        PlayService.play_speaker_no_select = 0;
        PlayService.plist_play_service = new ArrayList<>();
        // Three cards for the deck's word numbers 1 to 3, each carrying DOWNLOAD_NO like the deck
        // row.
        for (int no = 1; no <= 3; no++) {
            PlayService.plist_play_service.add(new Deck.PlayWord(no, deck, no == 3 ? 2 : 1, no, "w" + no, "", "", "", "", "", "", "", "", 0,
                    "", 0, 0, 0, 0, DOWNLOAD_NO, 99, 0, 3, true, false, false));
        }
        // The is_sound extra opens the settings with the voice list this test waits for.
        Intent intent = new Intent(app, ActivitySettingPlay.class).putExtra("is_sound", true);
        ActivitySettingPlay settings = Robolectric.buildActivity(ActivitySettingPlay.class, intent).setup().get();
        RecyclerView voices = settings.findViewById(R.id.rv_speaker);
        assertTrue(Device.until(() -> voices.getAdapter() != null && voices.getAdapter().getItemCount() == 8));

        // While the player is still applying settings, a click only shows a toast; the deck and
        // the player keep their voice.
        PlayService.play_setting_ing = true; // the player is busy with the settings it was given
        clickRow(voices, "영어");
        assertEquals(settings.getString(R.string.info_playing_no_setting), ShadowToast.getTextOfLatestToast());
        PlayService.play_setting_ing = false;
        clickRow(voices, "영어");
        assertTrue(Device.until(() -> settings.getString(R.string.info_next_word_apply).equals(ShadowToast.getTextOfLatestToast())));
        // After the second click both the player's static and the deck row hold voice 4.
        assertEquals(4, PlayService.play_speaker_no_select);
        assertEquals("4", field(app, "deck", "speaker_no_select", "deck_no=" + deck).get(0));
    }

    /** A backup keeps my decks (with their covers) on the server; restoring it replaces the decks of the tab with them. */
    @Test
    public void backupIsKeptOnTheServerAndRestoreBringsTheDecksBack() throws IOException {
        Store.User u = login("고래");
        int deck = myDeck(app, "과일", 4);
        // The cover's three image files exist before the backup so the restore can be checked for
        // bringing them back.
        File cover = cover(app, deck);

        ActivityDialogThreeButton backup = backupDialog();
        assertEquals("단어장 백업", ((TextView) backup.findViewById(R.id.tv_title)).getText().toString());
        // tv_1 starts the backup, and the two-button confirmation must be answered with tv_ok.
        answer(backup, R.id.tv_1, ActivityDialogTwoButton.class);
        assertTrue(Device.until(() -> "백업이 완료되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(backup.isFinishing());
        // The backup is kept as one sync row per user; deck_data holds the decks as key=value
        // text.
        Map<String, String> kept = store.find("sync", "user_no", u.no);
        assertTrue(kept.get("deck_data").contains("deck_name=과일"));

        // Wiping all tables, adding an unrelated deck and deleting the cover file make the
        // restore's effects visible.
        MyWordDb db = new MyWordDb(app);
        db.deleteAndCreateAllTable(app);
        db.close();
        myDeck(app, "임시", 0);
        assertTrue(cover.delete());

        ActivityDialogThreeButton restore = backupDialog();
        String tv2 = ((TextView) restore.findViewById(R.id.tv_2)).getText().toString();
        // The dialog's tv_2 must end with the server's saved time, showing it loaded this backup
        // before offering a restore.
        assertTrue(tv2, tv2.endsWith("마지막 저장시간 : " + kept.get("time")));
        answer(restore, R.id.tv_2, ActivityDialogTwoButton.class);
        assertTrue(Device.until(() -> "단어장을 불러왔습니다. 내 단어장을 확인하세요.".equals(ShadowToast.getTextOfLatestToast())));
        // Only the backed-up deck remains, so the restore replaced the decks rather than adding to
        // them.
        assertEquals(List.of("과일"), field(app, "deck", "deck_name", "deck_no>0"));
        assertEquals(List.of("apple", "banana", "cherry"), field(app, "word", "word_name", "deck_no>0 ORDER BY word_no"));
        // Word 2's sound URL still points at voice 4, restored with the words.
        assertEquals("http://files.example/speaker_sound/4/2.mp3", field(app, "word", "word_sound_url", "word_no=2").get(0));
        assertTrue(cover.isFile());
    }

    /** A backup whose second deck's data can't be read leaves my decks as they were. */
    @Test
    public void restoreOfABrokenBackupKeepsMyDecks() {
        Store.User u = login("고래");
        myDeck(app, "과일", 4);
        answer(backupDialog(), R.id.tv_1, ActivityDialogTwoButton.class);
        assertTrue(Device.until(() -> "백업이 완료되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        Map<String, String> kept = store.find("sync", "user_no", u.no);
        // A second deck is appended with a non-numeric speaker_no_select, joined with the app's
        // own separators, so only that deck's data fails to parse.
        kept.put("deck_data", kept.get("deck_data") + AppConst.separator_deck + "deck_name=둘째" + AppConst.separator_parameter + "speaker_no_select=x");
        myDeck(app, "임시", 0);
        // Clearing the toast history makes the wait below see only a toast raised by this restore.
        ShadowToast.reset();
        answer(backupDialog(), R.id.tv_2, ActivityDialogTwoButton.class);
        assertTrue(Device.until(() -> ShadowToast.getTextOfLatestToast() != null));
        // Both decks are still there in insertion order, so the failed restore left the table
        // unchanged.
        assertEquals(List.of("과일", "임시"), field(app, "deck", "deck_name", "deck_no>0"));
    }

    /** Restoring without a backup is stopped by the app's own check. */
    @Test
    public void restoreWithoutABackupIsRefused() {
        login("새내기");
        myDeck(app, "과일", 0);
        ActivityDialogThreeButton restore = backupDialog();
        answer(restore, R.id.tv_2, ActivityDialogTwoButton.class);
        // The refusal is checked at once without waiting, since the check runs on the click before
        // any request.
        assertEquals("백업 데이터가 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("과일"), field(app, "deck", "deck_name", "deck_no>0"));
    }

    /** The backup dialog as the my-decks tab opens it, once it has the last backup from setting_info. */
    private static ActivityDialogThreeButton backupDialog() {
        // Kind 11 is the value these tests use to open the backup and restore dialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDialogThreeButton.class).putExtra("kind", 11);
        ActivityDialogThreeButton d = Robolectric.buildActivity(ActivityDialogThreeButton.class, intent).setup().get();
        TextView tv2 = d.findViewById(R.id.tv_2);
        // Every caller clicks only after tv_2 shows the last-save text, which appears even for a
        // user with no backup.
        assertTrue(Device.until(() -> tv2.getText().toString().contains("마지막 저장시간")));
        return d;
    }

    /** Clicks the button, says yes in the dialog it opens, and hands the answer back. */
    private static void answer(Activity a, int button, Class<? extends Activity> dialog) {
        // The click must open a dialog for a result; the answer then confirms it with tv_ok.
        a.findViewById(button).performClick();
        answer(a, dialog, R.id.tv_ok);
    }

    /** Picks a choice in the dialog the activity (or its fragment) asked for, and hands the answer back. */
    private static void answer(Activity a, Class<? extends Activity> dialog, int choice) {
        // If the app started nothing for a result, asked is null and the next line fails with a
        // NullPointerException.
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(dialog.getName(), asked.intent.getComponent().getClassName());
        // The dialog is built from the very intent the app asked with, so extras like kind reach
        // it unchanged.
        Activity picked = Robolectric.buildActivity(dialog, asked.intent).setup().get();
        picked.findViewById(choice).performClick();
        // The dialog's result code and intent go back to the asking activity, which forwards them
        // to a fragment when one started it.
        shadowOf(a).receiveResult(asked.intent, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
    }

    /** The main shell on the my-decks tab, with the deck of that name opened on its chapter list. */
    private static ActivityMainTab chapterList(String deck) {
        ActivityMainTab main = Robolectric.buildActivity(ActivityMainTab.class).setup().get();
        main.getBinding().thMain.setCurrentTab(1);
        // Searching only under tab2 avoids picking the home tab's deck list, which uses the same
        // id.
        View tab = main.findViewById(R.id.tab2); // the home tab has an rv_deck too
        assertTrue(Device.until(() -> tab.findViewById(R.id.rv_deck) != null));
        clickRow(tab.findViewById(R.id.rv_deck), deck);
        // The chapter screen counts as open once both its voice list and chapter list exist.
        assertTrue(Device.until(() -> main.findViewById(R.id.rv_speaker) != null && main.findViewById(R.id.rv_chapter) != null));
        return main;
    }

    /** A user of the server, logged in on this device as the app keeps it. */
    Store.User login(String nickname) {
        Store.User u = store.addUser(nickname + "@mail.example", "pw1234", nickname, "join");
        String key = store.logIn(u, "robolectric0001");
        // getLoginInfo must follow the commit, since it reads the login back from these
        // preferences into the app.
        app.getSharedPreferences("APP_LOGIN_PREF", Context.MODE_PRIVATE).edit().putInt("LOGIN_NO", Integer.parseInt(u.no))
                .putString("LOGIN_KEY", key).putString("LOGIN_NAME", nickname).putString("LOGIN_TYPE", "join").commit();
        UtilsFunction.getLoginInfo(app);
        return u;
    }

    /** A deck typed in (create type 3) with apple and banana in chapter 1 and cherry in chapter 2, in that voice. */
    static int myDeck(Context app, String name, int speaker) {
        MyWordDb db = new MyWordDb(app);
        db.tbReCreate_if_exist("deck");
        HashMap<String, Object> d = new HashMap<>();
        d.put("deck_name", name);
        d.put("deck_content", "");
        d.put("deck_image_thumbnail_url", "");
        d.put("deck_image_basic_url", "");
        d.put("deck_image_blur_url", "");
        d.put("speaker_no_all", "");
        d.put("download_no", DOWNLOAD_NO);
        d.put("create_type", 3);
        d.put("language1", 99);
        for (String k : new String[]{"chapter_no_select", "image_support", "group_no", "language2", "pay_type", "last_study_position"}) d.put(k, 0);
        d.put("speaker_no_select", speaker);
        d.put("latest_study", 1);
        d.put("new_deck", 1);
        // The deck is inserted first because its returned deck_no keys every chapter and word
        // below.
        int deck = db.insertMyDeck(app, d, db);
        db.tbReCreate_if_exist("word");
        db.tbReCreate_if_exist("chapter");
        ArrayList<Deck.ExcelChapter> chapters = new ArrayList<>();
        chapters.add(new Deck.ExcelChapter(deck, 1, "Chapter 1"));
        chapters.add(new Deck.ExcelChapter(deck, 2, "Chapter 2"));
        ArrayList<Deck.ExcelWord> words = new ArrayList<>();
        // Word numbers run on across chapters (1 and 2 in chapter 1, 3 in chapter 2), which the
        // sound file and URL checks rely on.
        words.add(new Deck.ExcelWord(deck, 1, 1, "apple", "사과", "", "", ""));
        words.add(new Deck.ExcelWord(deck, 1, 2, "banana", "바나나", "", "", ""));
        words.add(new Deck.ExcelWord(deck, 2, 3, "cherry", "체리", "", "", ""));
        db.insertChapterExcel(app, chapters, db);
        db.insertWordExcel(app, words, db);
        db.close();
        return deck;
    }

    /** The selection the chapter list makes when a deck is opened. */
    static void select(int deck) {
        Context app = RuntimeEnvironment.getApplication();
        List<String> info = UtilsFunction.getMyWordDeckInfo(app, deck);
        // The positions read from getMyWordDeckInfo are fixed: 7 speaker list, 8 chosen speaker,
        // 10 group, 11 download number, 12 language, 14 create type.
        AppConst.select_deck_no = deck;
        AppConst.select_speaker_no_all = info.get(7);
        AppConst.select_speaker_no_select = Integer.parseInt(info.get(8));
        AppConst.select_group_no = Integer.parseInt(info.get(10));
        AppConst.select_download_no = Integer.parseInt(info.get(11));
        AppConst.select_language1 = Integer.parseInt(info.get(12));
        AppConst.select_create_type = Integer.parseInt(info.get(14));
    }

    /** A cover for the deck, as the crop screen saves it (three files under image/deck/). */
    private static File cover(Context app, int deck) throws IOException {
        File dir = new File(UtilsFunction.getBaseDir(app) + "image/deck/");
        dir.mkdirs();
        MyWordDb db = new MyWordDb(app);
        StringBuilder set = new StringBuilder();
        for (String kind : new String[]{"thumbnail", "basic", "blur"}) {
            // Each file gets its name in the file form, while the deck row gets the db form of the
            // same name.
            Files.write(new File(dir, UtilsFunction.getMyWordImageName(DOWNLOAD_NO, kind, "file")).toPath(), kind.getBytes());
            // The SET clause grows as deck_image_thumbnail_url='…', deck_image_basic_url='…',
            // deck_image_blur_url='…', with commas only between entries.
            set.append(set.length() == 0 ? "" : ", ").append("deck_image_").append(kind).append("_url='")
                    .append(UtilsFunction.getMyWordImageName(DOWNLOAD_NO, kind, "db")).append("'");
        }
        db.updateDataFromDB("deck", set + " where deck_no=" + deck);
        db.close();
        // The basic image stands for the cover in the restore test's delete and existence checks.
        return new File(dir, UtilsFunction.getMyWordImageName(DOWNLOAD_NO, "basic", "file"));
    }

    /**
     * Returns one column as strings in row order; where is appended as is, so it may end in ORDER
     * BY.
     */
    static List<String> field(Context app, String table, String column, String where) {
        MyWordDb db = new MyWordDb(app);
        ArrayList<String> cols = new ArrayList<>(List.of(column));
        List<String> out = new ArrayList<>();
        for (Bundle b : db.getDataFromDB(table, cols, where)) out.add(b.getString(column));
        db.close();
        return out;
    }

    /** Clicks the row of a list that shows the text, once the list has it. */
    static void clickRow(RecyclerView list, String text) {
        // Waits until the row is there, then clicks it.
        row(list, text).performClick();
    }

    /** The row of a list that shows the text, once the list has it. */
    static View row(RecyclerView list, String text) {
        View[] row = new View[1];
        assertTrue(text, Device.until(() -> {
            // Each poll measures at 720 wide and at most 1280 high, so only rows that fit in that
            // height are laid out and searched.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 720, list.getMeasuredHeight());
            // When several rows match, the last one laid out wins; a timeout fails the assertion
            // with the text as its message.
            for (int i = 0; i < list.getChildCount(); i++) if (has(list.getChildAt(i), text)) row[0] = list.getChildAt(i);
            return row[0] != null;
        }));
        return row[0];
    }

    /**
     * A depth-first search that matches only text equal to the whole string, so a row showing more
     * than the text does not count.
     */
    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
