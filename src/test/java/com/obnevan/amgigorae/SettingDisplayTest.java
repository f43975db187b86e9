/*
 * Opens each settings screen the way its caller does, changes it through clicks and seek-bar
 * drags, and passes its result back to the caller. It then checks the caller's views or the saved
 * preferences. open() records each built controller so tearDown can destroy it. next() takes the
 * activity a screen last started for a result, opens it with that intent and remembers the intent.
 * back() presses back and delivers the result under that remembered intent, so back() works only
 * on a screen that next() opened. Decks are written straight into MyWordDb, and text sizes are
 * read back in sp from the views.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.setting.ActivitySettingQuiz;
import com.obnevan.amgigorae.setting.ActivitySettingSpeakTextSize;
import com.obnevan.amgigorae.setting.ActivitySettingTextSize;
import com.obnevan.amgigorae.setting.ActivitySettingWordList;
import com.obnevan.amgigorae.setting.FragmentSettingTextSizeList;
import com.obnevan.amgigorae.setting.FragmentSettingTextSizePlay;
import com.obnevan.amgigorae.setting.FragmentSettingTextSizeQuiz;
import com.obnevan.amgigorae.setting.FragmentSettingTextSizeSpeakList;
import com.obnevan.amgigorae.setting.FragmentSettingTextSizeSpeakQuiz;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** Quiz, text-size and word-list settings, set on their screens and read back by the screens that use them. */
@RunWith(RobolectricTestRunner.class)
public class SettingDisplayTest {
    /**
     * Every controller open() built, in order, so tearDown can close them all; this list, the
     * requests map and tearDown are the only per-instance state.
     */
    private final ArrayList<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        Device.setUp();
        ActivityIntro.sAppDown = true;
    }

    @After
    public void tearDown() {
        // Each screen is paused, stopped and destroyed in the order it was opened, so no activity
        // of this test stays alive into the next one.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** List page: the word list's settings hide pronunciations and enlarge its words. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as tall as its size
    public void wordListSettingsAndListTextSizeTakeEffectInTheWordList() {
        int deck = myDeck("apple", "사과", "ˈæpl", "banana", "바나나", "bəˈnænə");
        // The intent carries no deck number, so the deck and chapter the list shows are stored in
        // these preferences first.
        prefs("APP_RECENT_WORD_VIEW_PREF").edit().putInt("DECK_NO", deck).putInt("CHAPTER_NO", 1).commit();
        ActivityWordList.sActionType = "tab_my_deck_offline";
        ActivityWordList list = open(ActivityWordList.class, new Intent().putExtra("is_my_deck", true));
        RecyclerView rv = list.findViewById(R.id.rv_word);
        // Rows bind asynchronously; word() returns null until the row for apple is attached.
        assertTrue(Device.until(() -> word(rv, "apple") != null));
        // The size the list shows before any setting changes, compared with the 37 sp reached
        // after the drags below.
        assertEquals(19f, sp(word(rv, "apple")), 0.01);
        assertEquals(View.VISIBLE, sibling(rv, "apple", R.id.tv_word_pronunciation).getVisibility());

        list.findViewById(R.id.iv_more).performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        MenuItem item = ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.setting);
        // The popup's item listener is called directly with the setting item, as a tap on that
        // menu entry would.
        popup.getOnMenuItemClickListener().onMenuItemClick(item);
        ActivitySettingWordList settings = next(list, ActivitySettingWordList.class);
        settings.getBinding().scListView2.performClick(); // 발음 off
        settings.getBinding().rlTextSize.performClick();
        ActivitySettingTextSize sizes = next(settings, ActivitySettingTextSize.class);
        SeekBar bar = page(sizes, FragmentSettingTextSizeList.class);
        // The large size pushes the page's lower controls below its fold; the drag to 15
        // afterwards sets the value the list is checked against.
        drag(bar, 20); // 71 sp: 작게 and 크게 lie below the page, which scrolls to them
        // The bar's third ancestor is the scrolling container; canScrollVertically(1) is true only
        // while content lies below the visible part.
        assertTrue(Device.until(() -> ((View) bar.getParent().getParent().getParent()).canScrollVertically(1)));
        drag(bar, 15); // 37 sp
        back(sizes, settings);
        back(settings, list);

        // Polled because the list applies the new size after the result arrives; sp() of a missing
        // row is 0, so polling continues until the row is back.
        assertTrue(Device.until(() -> sp(word(rv, "apple")) == 37f));
        assertEquals(View.GONE, sibling(rv, "banana", R.id.tv_word_pronunciation).getVisibility());
    }

    /** Quiz page: four choices, no timer and a larger word from the next word on. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as tall as its size
    public void quizSettingsAndQuizTextSizeTakeEffectInTheQuiz() {
        // Five words, so a four-choice quiz can be filled once that setting is on.
        int deck = myDeck("one", "하나", "", "two", "둘", "", "three", "셋", "", "four", "넷", "", "five", "다섯", "");
        prefs("APP_RECENT_WORD_VIEW_PREF").edit().putInt("DECK_NO", deck).putInt("CHAPTER_NO", 1).commit();
        ActivityWordList.sActionType = "tab_my_deck_offline";
        AppConst.select_deck_no = deck;
        AppConst.select_chapter_no = 1;
        ActivityQuiz quiz = open(ActivityQuiz.class, new Intent().putExtra("method", 0).putExtra("is_init_external_data", true));
        assertTrue(Device.until(() -> quiz.getBinding().tvWordName.getText().length() > 0));
        // With the default settings the fourth choice is hidden and the pass button is invisible;
        // both change only after the next word.
        assertEquals(View.GONE, quiz.getBinding().tvWordSolution4.getVisibility());
        assertEquals(View.INVISIBLE, quiz.getBinding().ibQuizPass.getVisibility());

        quiz.findViewById(R.id.iv_setting).performClick();
        ActivitySettingQuiz settings = next(quiz, ActivitySettingQuiz.class);
        settings.getBinding().scSetting2.performClick(); // 제한 시간 off
        settings.getBinding().scSetting5.performClick(); // 보기 4개
        settings.getBinding().rlSettingTextSize.performClick();
        ActivitySettingTextSize sizes = next(settings, ActivitySettingTextSize.class);
        // Opened from the quiz settings, the text size screen starts on page index 2, the quiz
        // page.
        assertEquals(2, sizes.getBinding().pager.getCurrentItem());
        SeekBar bar = page(sizes, FragmentSettingTextSizeQuiz.class);
        drag(bar, 20); // 85 sp: the bar lies below the page, which scrolls to it
        // A zero height means the page is not laid out yet, so scrolling is checked only once the
        // bar has a size.
        assertTrue(Device.until(() -> bar.getHeight() > 0 && ((View) bar.getParent().getParent()).canScrollVertically(1)));
        back(sizes, settings);
        back(settings, quiz);
        // Settings do not touch the word already showing, so the fourth choice stays hidden until
        // the next one.
        assertEquals(View.GONE, quiz.getBinding().tvWordSolution4.getVisibility());

        String first = quiz.getBinding().tvWordName.getText().toString();
        quiz.getBinding().tvWordSolution1.performClick();
        // Each poll moves the looper clock 100 ms, because the answer stays on screen for a timed
        // moment before the next word loads.
        assertTrue(Device.until(() -> { // the answer shows a moment before the next word
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return !first.equals(quiz.getBinding().tvWordName.getText().toString());
        }));
        assertEquals(View.VISIBLE, quiz.getBinding().tvWordSolution4.getVisibility());
        assertEquals(View.VISIBLE, quiz.getBinding().ibQuizPass.getVisibility());
        // Only a lower bound is checked, since the quiz may fit the word's size to its box.
        assertTrue(sp(quiz.getBinding().tvWordName) > 33f);
    }

    /** Sentence sizes: each page reports its change to the screen that opened it and saves where speak mode reads. */
    @Test
    public void speakTextSizesAreSavedWhereSpeakModeReadsThem() {
        for (int type = 0; type < 2; type++) {
            // The type extra picks which page the screen shows and where its sizes are saved; the
            // loop drives both pages with the same drag.
            Intent intent = new Intent().putExtra("type", type); // as the speak list (0) and speak quiz (1) settings open it
            ActivitySettingSpeakTextSize sizes = open(ActivitySettingSpeakTextSize.class, intent);
            drag(page(sizes, type == 0 ? FragmentSettingTextSizeSpeakList.class : FragmentSettingTextSizeSpeakQuiz.class), 15);
            sizes.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // RESULT_OK after a drag, against RESULT_CANCELED for an unchanged screen at the end
            // of the test.
            assertEquals(Activity.RESULT_OK, shadowOf(sizes).getResultCode());
        }
        HashMap<String, Float> list = UtilsFunction.getWordTextSizeSpeak(RuntimeEnvironment.getApplication()); // the sentence lists
        assertEquals(39f, list.get("korea"), 0);
        assertEquals(38f, list.get("english"), 0);
        SharedPreferences quiz = prefs("SPEAK_TEXT_SIZE_PREF"); // ActivityQuizSpeak
        // The defaults differ from the expected values, so a missing key fails the check instead
        // of passing by chance.
        assertEquals(43f, quiz.getFloat("SPEAK_QUIZ_KOREA_SIZE", 25), 0);
        assertEquals(36f, quiz.getFloat("SPEAK_QUIZ_ENGLISH_SIZE", 18), 0);

        // Opened and closed with no drag, which must report no change to its caller.
        ActivitySettingSpeakTextSize unchanged = open(ActivitySettingSpeakTextSize.class, new Intent().putExtra("type", 1));
        unchanged.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());
    }

    /** Flash card page: the size set from the hub's 단어 글씨 크기 변경 is the card's word size. */
    @Test
    public void cardTextSizeFromTheHubTakesEffectOnTheCards() {
        MyMultiDexApp.setIsNightModeEnabled(true); // the card page darkens its backgrounds at night
        // A null intent, as the hub sends it, so no type or page is chosen for the screen.
        ActivitySettingTextSize sizes = open(ActivitySettingTextSize.class, null); // as the hub opens it
        // Page 1 holds FragmentSettingTextSizePlay, whose bar page() then searches for.
        sizes.getBinding().pager.setCurrentItem(1);
        drag(page(sizes, FragmentSettingTextSizePlay.class), 3);
        sizes.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(sizes.isFinishing());

        AppConst.select_deck_no = myDeck("apple", "사과", "", "pear", "배", "");
        AppConst.select_chapter_no = 1;
        ActivityWordList.sActionType = "tab_my_deck_offline";
        ActivityPlayNoMp3 cards = open(ActivityPlayNoMp3.class, new Intent());
        // The card's word is found by its text anywhere in the window, since no view id is used
        // for it.
        assertTrue(Device.until(() -> shown(cards.getWindow().getDecorView(), "apple") != null));
        assertEquals(21f, sp(shown(cards.getWindow().getDecorView(), "apple")), 0.01); // 28 unset
    }

    /** A deck of one chapter with the words given as name, meaning, pronunciation triples, as the create screens save it. */
    private static int myDeck(String... words) {
        // getSqlDatabase is called before the inserts, and close() runs only after every insert
        // returns.
        MyWordDb db = new MyWordDb(RuntimeEnvironment.getApplication());
        db.getSqlDatabase();
        HashMap<String, Object> deck = new HashMap<>();
        deck.put("deck_name", "내 단어장");
        deck.put("deck_content", "");
        // Every key the insert reads gets a value: empty strings for images and speakers, 0 for
        // the numeric fields.
        for (String k : new String[]{"deck_image_thumbnail_url", "deck_image_basic_url", "deck_image_blur_url", "speaker_no_all"}) deck.put(k, "");
        for (String k : new String[]{"chapter_no_select", "speaker_no_select", "image_support", "group_no", "download_no",
                "language1", "language2", "create_type", "pay_type", "latest_study", "last_study_position", "new_deck"}) deck.put(k, 0);
        int no = db.insertMyDeck(RuntimeEnvironment.getApplication(), deck, db);
        HashMap<String, Object> chapter = new HashMap<>();
        chapter.put("deck_no", no);
        chapter.put("chapter_no", 1);
        chapter.put("chapter_name", "1장");
        chapter.put("word_no_select", 0);
        chapter.put("open", 1);
        db.insertMyChapter(RuntimeEnvironment.getApplication(), chapter, db);
        ArrayList<Deck.InputWordList> input = new ArrayList<>();
        // words.length must be a multiple of three, or words[i + 2] throws. i / 3 + 1 numbers
        // words from 1: "banana" at i = 3 gets 2.
        for (int i = 0; i < words.length; i += 3) {
            input.add(new Deck.InputWordList(0, i / 3 + 1, words[i], words[i + 1], words[i + 2], "", "", false));
        }
        // The chapter setup fails here, before any screen opens, if the insert does not report the
        // expected count.
        assertEquals(1, db.insertInputWord(RuntimeEnvironment.getApplication(), no, 1, input, db));
        db.close();
        return no;
    }

    /** Moves a settings seek bar as a finger would. */
    private static void drag(SeekBar bar, int progress) {
        // setProgress moves the bar, but the listener is then called with fromUser set to true, so
        // code that acts only on a user's change runs as it would after a finger drag.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** The size bar of one page of the text size screen. */
    private static SeekBar page(FragmentActivity sizes, Class<?> page) {
        // Only fragments the manager already holds are searched, so the wanted page must have been
        // created; otherwise the AssertionError names it.
        for (Fragment f : sizes.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) return f.getView().findViewById(R.id.sb_size);
        }
        throw new AssertionError(page.getSimpleName() + " not shown");
    }

    /**
     * Depth-first search in child order that returns the first TextView whose whole text equals
     * the given string, or null.
     */
    private static TextView shown(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = shown(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Looks only at rows the RecyclerView has attached, so a row scrolled out of view is not found
     * and null comes back.
     */
    private static TextView word(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_word_name);
            if (t != null && name.equals(t.getText().toString())) return t;
        }
        return null;
    }

    private static View sibling(RecyclerView rv, String name, int id) {
        // Climbs from the word's TextView to the row view directly under the RecyclerView, then
        // looks up the id inside that row. A null from word() throws here.
        View row = word(rv, name);
        while (row.getParent() != rv) row = (View) row.getParent();
        return row.findViewById(id);
    }

    private static float sp(TextView t) {
        // Pixels divided by density, so a 38 px size at density 2.0 reads 19. Null gives 0, which
        // keeps polling callers waiting.
        return t == null ? 0 : t.getTextSize() / t.getResources().getDisplayMetrics().density;
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The activity the given one started for a result last, opened with its intent. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Peeked first so a wrong class fails with its name, then taken from the queue so the
        // following next() sees the next request.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivityForResult();
        // Kept per class, so back() can deliver the result under the same intent; a second screen
        // of one class replaces the first.
        requests.put(cls, intent);
        return open(cls, intent);
    }

    /**
     * Filled only by next(); back() on a screen opened any other way looks up null.
     */
    private final HashMap<Class<?>, Intent> requests = new HashMap<>();

    /** The back key on a screen, and its result handed to the one that started it. */
    private void back(Activity screen, Activity caller) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key must finish the screen; a result read from a screen still open could be
        // stale.
        assertTrue(screen.isFinishing());
        // Robolectric matches the result to a request by this intent, which is why it must be the
        // one next() consumed.
        shadowOf(caller).receiveResult(requests.get(screen.getClass()), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }
}
