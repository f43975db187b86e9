package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.SpeakSupport.find;
import static com.obnevan.amgigorae.SpeakSupport.shown;
import static com.obnevan.amgigorae.SpeakSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnevan.amgigorae.speakMode.ActivityQuizSelectSpeak;
import com.obnevan.amgigorae.speakMode.ActivityQuizSpeak;
import com.obnevan.amgigorae.speakMode.ActivitySpeakList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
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
import org.robolectric.shadows.ShadowSpeechRecognizer;

import server.Store;

/** Speak mode: the speak quiz from the sentence list, its kinds of question, and the results it saves. */
@RunWith(RobolectricTestRunner.class)
public class SpeakQuizTest {
    private SpeakSupport s;
    private Store.User u;
    private ActivityQuizSpeak quiz;

    @Before
    public void setUp() {
        s = new SpeakSupport();
        u = s.logIn("고래");
        // quizzes in the list's order, so the test knows which sentence comes
        SpeakSupport.prefs("APP_QUIZ_SETTING_PREF").edit().putBoolean("SPEAK_QUIZ_ORDER_RANDOM", false).commit();
    }

    @After
    public void tearDown() {
        s.closeAll();
    }

    /** Speaking (see the foreign sentence, say it): a wrong answer heard is shown and may be said again; a pass counts wrong; the results are saved. */
    @Test
    public void spokenAnswersAreHeardOneWrongThenRightOnePassedAndTheResultSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        start("주문하기", R.id.tv_select_5);
        question(1, "Can I get an iced americano please");
        assertTrue("listening", passing(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null
                && shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent() != null));
        ShadowSpeechRecognizer ear = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertEquals("en-US", ear.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        say("can I get a iced coffee");
        assertEquals("인식된 음성 : can I get a iced coffee", text(R.id.tv_incorrect));
        tap(quiz.findViewById(R.id.tv_view_sentence));
        say("Can I get an iced americano please.");
        next(2, "For here please");
        tap(quiz.findViewById(R.id.ib_quiz_pass_next));
        next(3, "Make it a large please");
        for (String sentence : new String[]{"Make it a large please", "I'll pay by card", "Can I have the receipt"}) {
            say(sentence);
            if (!sentence.startsWith("Can I have")) next(Integer.parseInt(text(R.id.tv_o_count)) + 1, null);
        }
        result("80");
        quiz.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Device.until(quiz::isFinishing));
        List<String> right = new ArrayList<>(), types = new ArrayList<>();
        for (Map<String, String> r : s.store.table("speak_right")) if (r.get("is_right").equals("1")) right.add(s.store.find("speak_sentence", "no", r.get("sentence_no")).get("english"));
        for (Map<String, String> q : s.store.table("speak_quiz")) types.add(q.get("quiz_type"));
        assertEquals(Arrays.asList("Can I get an iced americano please", "Make it a large please", "I'll pay by card", "Can I have the receipt"), right);
        assertEquals(Arrays.asList("2", "2", "2", "2", "2"), types);
    }

    /** Choosing (see the foreign sentence, choose its Korean): a wrong choice marks the right one and counts wrong; at night the choices, 북마크 and the result's red band (two wrong: 60%) read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the boxes' pictures drawn
    public void chosenAnswersCountWrongForAWrongChoice() {
        MyMultiDexApp.setIsNightModeEnabled(true);
        start("자리 찾기", R.id.tv_select_2);
        question(1, null);
        View bookmark = quiz.findViewById(R.id.iv_bookmark);
        ViewGroup top = (ViewGroup) bookmark.getParent();
        assertTrue(LectureScreens.readable((TextView) top.getChildAt(top.indexOfChild(bookmark) + 1), bookmark));
        for (int n = 1; n <= 5; n++) {
            String korea = s.store.find("speak_sentence", "english", text(R.id.tv_sentence_english_select_quiz)).get("korea");
            View pick = null;
            for (int id : new int[]{R.id.tv_solution_1, R.id.tv_solution_2, R.id.tv_solution_3}) {
                boolean rightOne = text(id).equals(korea);
                if (n <= 2 ? !rightOne : rightOne) pick = quiz.findViewById(id);
            }
            tap(pick);
            for (int id : new int[]{R.id.tv_solution_1, R.id.tv_solution_2, R.id.tv_solution_3})
                assertTrue(text(id), LectureScreens.readable(quiz.findViewById(id), quiz.findViewById(id))); // the wrong one picked, the right one marked
            if (n < 5) next(n + 1, null);
        }
        result("60");
        QuizScreens.bandReads(quiz.findViewById(R.id.rl_info_result));
        assertEquals("0", s.store.find("speak_right", "sentence_no", s.store.find("speak_sentence", "english", "Is this seat taken").get("no")).get("is_right"));
        assertEquals(5, s.store.table("speak_quiz").stream().filter(q -> q.get("quiz_type").equals("0")).count());
    }

    /** The re-quiz of the one sentence chosen wrong: answered right, its result is saved as well. */
    @Test
    public void reQuizOfTheOneWrongSentenceSavesItsResult() {
        start("자리 찾기", R.id.tv_select_2);
        question(1, null);
        for (int n = 1; n <= 5; n++) {
            choose(n > 1);
            if (n < 5) next(n + 1, null);
        }
        result("80");
        tap(quiz.findViewById(R.id.tv_replay_x));
        ActivityController<ActivityQuizSpeak> c = Robolectric.buildActivity(ActivityQuizSpeak.class, s.await(ActivityQuizSpeak.class));
        s.opened.add(c);
        quiz = c.setup().get();
        assertTrue("the one question", Device.until(() -> text(R.id.tv_o_count).equals("1") && text(R.id.tv_all_Count).equals("/1")));
        choose(true);
        result("100");
        assertEquals(6, s.store.table("speak_quiz").size());
        assertEquals("1", s.store.find("speak_right", "sentence_no", s.store.find("speak_sentence", "english", "Is this seat taken").get("no")).get("is_right"));
    }

    /** Choosing by the picture (see the image, choose the foreign sentence): the picture shows whole, four choices and the pass show, and a choice tapped is marked. */
    @Test
    public void pictureQuizShowsItsPictureChoicesAndPassAndMarksAChoice() {
        SpeakSupport.prefs("APP_QUIZ_SETTING_PREF").edit().putBoolean("SOLUTION_4", true).commit();
        start("자리 찾기", R.id.tv_select_8);
        question(1, null);
        for (int id : new int[]{R.id.iv_title, R.id.tv_solution_1, R.id.tv_solution_2, R.id.tv_solution_3, R.id.tv_solution_4, R.id.ib_quiz_pass})
            assertTrue(quiz.getResources().getResourceEntryName(id), passing(() -> laidOut(id)));
        View picture = quiz.findViewById(R.id.iv_title), box = quiz.findViewById(R.id.fl_sentent_image);
        assertTrue("the whole picture in its box", picture.getLeft() >= 0 && picture.getRight() <= box.getWidth()); // sized by the code for a box as wide as the screen
        tap(quiz.findViewById(R.id.tv_solution_1));
        assertTrue("marked", passing(() -> laidOut(R.id.iv_result_image)));
    }

    /** Building (see Korean, tap the foreign words in order): a word out of order is refused, each sentence completes in order. */
    @Test
    public void wordTagsMustBeTappedInOrder() {
        start("자기소개", R.id.tv_select_1);
        question(1, null);
        assertEquals("만나서 반가워요.", text(R.id.tv_sentence_english));
        tapTag("meet");
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.iv_result).getVisibility());
        assertEquals(4, ((com.loopeer.android.librarys.multitagview.MultiTagView) quiz.findViewById(R.id.mtv_answer)).getTags().size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int n = 1; n <= 5; n++) {
            for (String word : s.store.find("speak_sentence", "korea", text(R.id.tv_sentence_english)).get("english").split(" ")) tapTag(word);
            if (n < 5) next(n + 1, null);
        }
        result("100");
        assertEquals(5, s.store.table("speak_right").stream().filter(r -> r.get("is_right").equals("1")).count());
    }

    /** From the sentence list of the sub-topic: Quiz, then the kind of question. */
    private void start(String sub, int kind) {
        ActivitySpeakList list = s.openSentences(sub.equals("자기소개") ? "첫 만남" : "카페에서", sub);
        tap(shown(list, "퀴즈"));
        ActivityQuizSelectSpeak select = s.open(ActivityQuizSelectSpeak.class, s.await(ActivityQuizSelectSpeak.class));
        tap(select.findViewById(kind));
        ActivityController<ActivityQuizSpeak> c = Robolectric.buildActivity(ActivityQuizSpeak.class, s.await(ActivityQuizSpeak.class));
        s.opened.add(c);
        quiz = (MyMultiDexApp.getIsNightModeEnabled() ? LectureScreens.atNight(c) : c).setup().get(); // at night (설정 → 어두운 테마) on its own
    }

    /** Waits for question n of 5 (and the sentence it shows, unless null). */
    private void question(int n, String english) {
        assertTrue("question " + n, Device.until(() -> text(R.id.tv_o_count).equals(Integer.toString(n)) && text(R.id.tv_all_Count).equals("/5")
                && (english == null || english.equals(text(R.id.tv_sentence_english)))));
    }

    /** After an answer: the prompt's sound (auto listen) and the pause before the next question pass. */
    private void next(int n, String english) {
        assertTrue("question " + n, passing(() -> text(R.id.tv_o_count).equals(Integer.toString(n))));
        question(n, english);
    }

    /** Lets the clock run (sounds end, delays pass) while background work goes on, until the condition holds (20 s of the clock at most). */
    private static boolean passing(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 80; i++) {
            if (Device.until(() -> true) && done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        return false;
    }

    /** The recogniser hears the words, as a recogniser reports them: ready, end of speech, results. */
    private static void say(String heard) {
        ShadowSpeechRecognizer ear = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        ear.triggerOnReadyForSpeech(new Bundle());
        ear.triggerOnEndOfSpeech();
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(heard)));
        ear.triggerOnResults(results);
    }

    /** Taps the right choice, or a wrong one. */
    private void choose(boolean right) {
        String korea = s.store.find("speak_sentence", "english", text(R.id.tv_sentence_english_select_quiz)).get("korea");
        View pick = null;
        for (int id : new int[]{R.id.tv_solution_1, R.id.tv_solution_2, R.id.tv_solution_3})
            if (text(id).equals(korea) == right) pick = quiz.findViewById(id);
        tap(pick);
    }

    private void tapTag(String word) {
        View tag = find(quiz.findViewById(R.id.mtv_answer), word);
        tap(tag);
    }

    private void result(String percent) {
        assertTrue("result " + percent, passing(() -> percent.equals(text(R.id.tv_result_percent))
                && quiz.findViewById(R.id.include_quiz_result).getVisibility() == View.VISIBLE));
    }

    /** Shown on the screen with a height of its own. */
    private boolean laidOut(int id) {
        View v = quiz.findViewById(id);
        return v.isShown() && v.getHeight() > 0;
    }

    private String text(int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }
}
