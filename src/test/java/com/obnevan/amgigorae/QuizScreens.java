package com.obnevan.amgigorae;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.deckShare.FragmentShareDeckContent;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.tab.FragmentTabShareDeck;
import com.obnevan.amgigorae.util.UtilsFunction;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.Store;

/** The quiz area's tests: the app as it runs, a seed user logged in, a shared deck's page and its quizzes. */
final class QuizScreens {
    static final int[] CHOICES = {R.id.tv_word_solution_1, R.id.tv_word_solution_2, R.id.tv_word_solution_3, R.id.tv_word_solution_4};
    final Store store;
    ActivityMainTab main;
    private final List<Intent> started = new ArrayList<>();

    QuizScreens() {
        Device.setUp();
        store = server.Server.start().store;
        ActivityIntro.sAppDown = true;
    }

    /** A user of the seed data logged in on this device, as the app keeps it after login. */
    Store.User logIn(String email) {
        Store.User u = store.user(email, "join");
        String key = store.logIn(u, "robolectric0001");
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN_PREF", 0).edit().putInt("LOGIN_NO", Integer.parseInt(u.no))
                .putString("LOGIN_ID", u.id).putString("LOGIN_KEY", key).putString("LOGIN_NAME", u.nickname)
                .putString("LOGIN_EMAIL", u.id).putString("LOGIN_TYPE", "join").commit();
        UtilsFunction.getLoginInfo(RuntimeEnvironment.getApplication());
        return u;
    }

    /** The main shell (started once) showing tab n; returns the tab's fragment. */
    Fragment tab(int n) {
        if (main == null) main = Robolectric.buildActivity(ActivityMainTab.class).setup().get();
        main.getBinding().thMain.setCurrentTab(n);
        String tag = main.getString(new int[]{R.string.Fragment_Menu1, R.string.Fragment_Menu2, R.string.Fragment_Menu3,
                R.string.Fragment_Menu4, R.string.Fragment_Menu5}[n]);
        assertTrue(Device.until(() -> ActivityMainTab.manager.findFragmentByTag(tag) != null));
        return ActivityMainTab.manager.findFragmentByTag(tag);
    }

    /** A deck's page opened from the shared-decks tab, as a tap on its cell opens it. */
    FragmentShareChapterList openDeck(String name) {
        FragmentTabShareDeck tab = (FragmentTabShareDeck) tab(3);
        assertTrue(Device.until(() -> tab.getBinding().pager.getAdapter() != null));
        FragmentShareDeckContent all = (FragmentShareDeckContent) ((FragmentStatePagerAdapter) tab.getBinding().pager.getAdapter()).getItem(0);
        assertTrue(Device.until(() -> names(all).contains(name)));
        all.onItemClick(all.getBinding().gvDeck, null, names(all).indexOf(name), 0);
        String tag = main.getString(R.string.Fragment_MyWordListPreview);
        assertTrue(Device.until(() -> ActivityMainTab.manager.findFragmentByTag(tag) instanceof FragmentShareChapterList
                && ((FragmentShareChapterList) ActivityMainTab.manager.findFragmentByTag(tag)).getBinding().lvChapter.getAdapter() != null
                && name.equals(((FragmentShareChapterList) ActivityMainTab.manager.findFragmentByTag(tag)).getBinding().tvTitle.getText().toString())));
        return (FragmentShareChapterList) ActivityMainTab.manager.findFragmentByTag(tag);
    }

    private static List<String> names(FragmentShareDeckContent page) {
        List<String> names = new ArrayList<>();
        if (page.getBinding().gvDeck.getAdapter() == null) return names;
        for (int i = 0; i < page.getBinding().gvDeck.getAdapter().getCount(); i++) {
            Object item = page.getBinding().gvDeck.getAdapter().getItem(i);
            if (item instanceof Deck.DeckList) names.add(((Deck.DeckList) item).getDeckName());
        }
        return names;
    }

    /** The quiz select screen a chapter row's Quiz opens. */
    ActivityQuizSelect chapterQuiz(FragmentShareChapterList deck, int position) {
        ListView list = deck.getBinding().lvChapter;
        list.getAdapter().getView(position, null, list).findViewById(R.id.tv_quiz).performClick();
        return open(ActivityQuizSelect.class, await(ActivityQuizSelect.class));
    }

    /** The quiz a method button of the select screen starts, with its first question shown. */
    ActivityQuiz quiz(ActivityQuizSelect select, int method) {
        select.findViewById(method).performClick();
        ActivityQuiz quiz = open(ActivityQuiz.class, await(ActivityQuiz.class));
        question(quiz, 1);
        return quiz;
    }

    /** Waits for question n (its choices or spelling field ready). */
    static void question(ActivityQuiz quiz, int n) {
        assertTrue("question " + n, passing(() -> text(quiz, R.id.tv_o_count).equals(Integer.toString(n))
                && quiz.getBinding().ivResult.getVisibility() == View.GONE
                && quiz.getBinding().includeQuizSpelling.ivResult.getVisibility() == View.GONE));
    }

    /** The meaning of a shared deck's word. */
    String mean(String word) {
        return store.find("word", "word", word).get("mean");
    }

    /** The word (or meaning) a choice question asks. */
    static String asked(ActivityQuiz quiz) {
        return quiz.getBinding().tvWordName.getText().toString();
    }

    /** Taps a shown choice that is (or is not) the meaning of the word asked. */
    void choose(ActivityQuiz quiz, boolean right) {
        String answer = mean(asked(quiz));
        for (int id : CHOICES) {
            TextView choice = quiz.findViewById(id);
            if (choice.getVisibility() == View.VISIBLE && choice.getText().toString().equals(answer) == right) {
                choice.performClick();
                return;
            }
        }
        fail("no " + (right ? "right" : "wrong") + " choice for " + asked(quiz));
    }

    /** Waits for the result page showing the percent. */
    static void result(ActivityQuiz quiz, String percent) {
        assertTrue("result " + percent, passing(() -> quiz.getBinding().includeQuizResult.rlAll.getVisibility() == View.VISIBLE
                && percent.equals(quiz.getBinding().includeQuizResult.tvResultPercent.getText().toString())));
    }

    /** Each text shown on the result's band (rl_info_result) reads on the band as it is drawn: its colour or picture, with any tint over it. */
    static void bandReads(View band) {
        Bitmap drawn = Bitmap.createBitmap(band.getWidth(), band.getHeight(), Bitmap.Config.ARGB_8888);
        band.draw(new Canvas(drawn));
        View back = new View(band.getContext());
        back.setBackgroundColor(drawn.getPixel(1, 1)); // in the band's padding, clear of its texts
        for (View text : LectureScreens.all(band, TextView.class)) {
            if (text.isShown()) assertTrue(((TextView) text).getText().toString(), LectureScreens.readable((TextView) text, back));
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until the app has started an activity of the class (a minute at most); returns its intent. */
    Intent await(Class<?> cls) {
        return await(cls, i -> true);
    }

    Intent await(Class<?> cls, Predicate<Intent> which) {
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " not started; started: " + started, Device.until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
            for (Intent i : started) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) && which.test(i)) found[0] = i;
            }
            return found[0] != null;
        }));
        started.remove(found[0]);
        return found[0];
    }

    /** Lets the clock run (delays and timers pass) while background work goes on, until the condition holds (20 s of the clock at most). */
    static boolean passing(BooleanSupplier done) {
        for (int i = 0; i < 80; i++) {
            if (Device.until(() -> true) && done.getAsBoolean()) return true;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return false;
            }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        return false;
    }
}
