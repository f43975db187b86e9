/*
 * Runs the app's start as a launcher would and checks what ActivityIntro leaves behind: the
 * default dictionary copied from the test server into the local database, the preference flags it
 * writes, the one-time move of old files, and the prebuilt decks for one device model. Each test
 * waits through next() until the intro starts its next screen, then checks prefs and database
 * rows. ShadowSmallMemory lets one test make any JSON text over a set length fail to parse, which
 * forces the dictionary to arrive in pages. Its limit is static, so tearDown resets it after every
 * test.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** The program starts as a launcher starts it: MyMultiDexApp, then ActivityIntro. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Device.setUp();
    }

    @After
    public void tearDown() {
        // Without this reset, the 4,000,000-character limit set in the paging test would still
        // apply to later tests in the same JVM, and their larger JSON replies would throw
        // OutOfMemoryError.
        ShadowSmallMemory.limit = Integer.MAX_VALUE;
    }

    @Test
    public void firstLaunchBuildsTheDictionaryAndOpensTheModeHub() {
        assertSame(MyMultiDexApp.class, app.getClass());
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        assertTrue(ActivityIntro.sAppDown);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.rl_intro_first).getVisibility());
        // Waiting for the hub's intent means the dictionary download has finished before the rows
        // below are counted.
        assertEquals(ActivityModeSelect.class.getName(), next(intro).getComponent().getClassName());
        // Every language-0 word on the server must now be a local row.
        assertEquals(serverWords("0"), words("word_language1=0").size());
        // The default of 1 makes the check fail if the intro never wrote the version.
        assertEquals(2, prefs("APP_VERSION_PREF").getInt("DEFAULT_DB_ENG_VER", 1));
        assertFalse(prefs("APP_FIRST_INFO_PREF").getBoolean("FIRST_START", true));
    }

    @Test
    @Config(instrumentedPackages = "org.json", shadows = ShadowSmallMemory.class)
    public void aDictionaryTooBigForMemoryIsFetchedInPagesToTheLastWord() {
        // Tops up the server's language-0 words to 24001, starting from however many are already
        // there.
        for (int i = serverWords("0"); i < 24001; i++) {
            Map<String, String> w = new LinkedHashMap<>();
            w.put("word_language1", "0");
            w.put("word_name", "word" + i);
            w.put("word_solution", "단어" + i);
            w.put("word_pronunciation", "");
            w.put("word_example", "");
            w.put("word_example_read", "");
            server.Server.start().store.insert("default_word", w);
        }
        ShadowSmallMemory.limit = 4_000_000; // a 12000-word page fits, the 24001-word list does not
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        assertEquals(ActivityModeSelect.class.getName(), next(intro).getComponent().getClassName());
        // Both the total and the row for the last index (24000) must be present, so no page is
        // lost and the last one is not cut off.
        assertEquals(24001, words("word_language1=0").size());
        assertEquals(1, words("word_name='word24000'").size());
    }

    @Test
    public void aFailingDictionaryReplyShowsTheServersReasonAndKeepsTheFirstStart() {
        server.Server.start().store.table("default_word_ver").removeIf(v -> v.get("word_language1").equals("0"));
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        Intent dialog = next(intro);
        assertEquals(ActivityDialogConfirm.class.getName(), dialog.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(ActivityDialogConfirm.class, dialog).setup().get();
        assertEquals("지원하지 않는 언어의 사전입니다.", ((TextView) shown.findViewById(R.id.tv_content)).getText().toString());
        // FIRST_START stays true, so the next launch tries the first-run download again.
        assertTrue(prefs("APP_FIRST_INFO_PREF").getBoolean("FIRST_START", true));
    }

    @Test
    public void laterLaunchMovesOldFilesOnceThenOpensTheModeHubAfterHalfASecond() throws Exception {
        // Marks the first run as done, so the intro takes the later-launch path.
        prefs("APP_FIRST_INFO_PREF").edit().putBoolean("FIRST_START", false).commit();
        File old = new File(Environment.getExternalStorageDirectory(), "AmgiGorae/sound/3/12.mp3");
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[]{1, 2, 3});

        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        assertEquals(View.VISIBLE, intro.findViewById(R.id.tv_info).getVisibility());
        // The flag is written once the move is done, so this waits for the background copy to
        // finish.
        assertTrue(Device.until(() -> prefs("APP_UPDATE_PREF").getBoolean("ANDROID_SDK_VERSION_30", false)));
        // The file keeps its relative path, sound/3/12.mp3, under the app's files directory.
        assertTrue(new File(app.getFilesDir(), "sound/3/12.mp3").exists());
        assertFalse(old.getParentFile().exists());
        assertNull(shadowOf(intro).getNextStartedActivity());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(ActivityModeSelect.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // On a second launch the flag is already set: the info text stays hidden and a newly
        // written old file is left in place.
        old.getParentFile().mkdirs();
        Files.write(old.toPath(), new byte[]{4});
        ActivityIntro again = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.tv_info).getVisibility());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(ActivityModeSelect.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(old.exists());
    }

    @Test
    public void schoolTabletGetsThePrebuiltDecksAndTheirCovers() {
        ShadowBuild.setModel("LG-V525S1");
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        assertEquals(ActivityModeSelect.class.getName(), next(intro).getComponent().getClassName());
        MyWordDb db = new MyWordDb(app);
        List<Bundle> decks = db.getDataFromDB("deck", Collections.singletonList("deck_name"), "download_no=111");
        db.close();
        assertEquals("초등 영단어 9. 몸", decks.get(0).getString("deck_name"));
        assertTrue(new File(app.getFilesDir(), "image/deck/3275b186c12293d7df00_111_m._jpg").length() > 0);
        assertEquals(32, new File(app.getFilesDir(), "image/deck").list().length);
        assertEquals(0, words("word_language1=0").size());
    }

    /** The activity the intro opens next, once its background work is done. */
    private static Intent next(Activity intro) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns. The assignment inside the
        // condition keeps the first one found, so the caller gets it exactly once.
        assertTrue(Device.until(() -> (next[0] = shadowOf(intro).getNextStartedActivity()) != null));
        return next[0];
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Only word_no is read, because callers use just the row count.
     */
    private List<Bundle> words(String where) {
        MyWordDb db = new MyWordDb(app);
        List<Bundle> rows = db.getDataFromDB("default_word", Collections.singletonList("word_no"), where);
        db.close();
        return rows;
    }

    private static int serverWords(String language) {
        int n = 0;
        for (Map<String, String> w : server.Server.start().store.table("default_word")) {
            if (w.get("word_language1").equals(language)) n++;
        }
        return n;
    }

    /** A phone short of memory: parsing a JSON text longer than `limit` runs out of memory. */
    @Implements(JSONObject.class)
    public static class ShadowSmallMemory {
        /**
         * MAX_VALUE means no text is refused. It is static because a shadow instance is made for
         * each JSONObject.
         */
        static int limit = Integer.MAX_VALUE;
        @RealObject
        private JSONObject real;

        @Implementation
        protected void __constructor__(String json) {
            // Throws before any parsing once the length is over the limit. A null text goes on to
            // the real constructor unchanged.
            if (json != null && json.length() > limit) throw new OutOfMemoryError("JSON text of " + json.length() + " chars");
            // The @Direct reflector calls JSONObject's own String constructor, which skips this
            // shadow, so the call does not loop back into itself.
            reflector(JSONObjectReflector.class, real).__constructor__(json);
        }

        @ForType(JSONObject.class)
        interface JSONObjectReflector {
            @Direct
            void __constructor__(String json);
        }
    }
}
