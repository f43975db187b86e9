package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.QuizScreens.CHOICES;
import static com.obnevan.amgigorae.QuizScreens.asked;
import static com.obnevan.amgigorae.QuizScreens.bandReads;
import static com.obnevan.amgigorae.QuizScreens.passing;
import static com.obnevan.amgigorae.QuizScreens.question;
import static com.obnevan.amgigorae.QuizScreens.result;
import static com.obnevan.amgigorae.QuizScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.obnevan.amgigorae.databinding.IncludeQuizSpellingBinding;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.setting.ActivitySettingQuiz;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Quiz select, a quiz and its result, from a shared deck's chapter as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private QuizScreens s;

    @Before
    public void setUp() {
        s = new QuizScreens();
    }

    /** A dictionary deck's quiz asks for its missing dictionary (declined: the screen closes), downloads it, then starts each method with distractors from it. */
    @Test
    public void quizSelectFetchesAMissingDictionaryAndStartsEachMethod() {
        String deck = dictionaryDeck("중국어 사전 단어", "1", new String[][]{{"水", "마시는 물"}, {"朋友", "가까운 친구"}, {"学校", "다니는 학교"}});
        FragmentShareChapterList page = s.openDeck("중국어 사전 단어");

        ActivityQuizSelect select = s.chapterQuiz(page, 0);
        Intent ask = s.await(ActivityDialogTwoButton.class);
        assertEquals(38, ask.getIntExtra("kind", 0));
        ActivityDialogTwoButton no = s.open(ActivityDialogTwoButton.class, ask);
        no.findViewById(R.id.tv_cancel).performClick();
        shadowOf(select).receiveResult(ask, Activity.RESULT_OK, shadowOf(no).getResultIntent());
        assertTrue(select.isFinishing());
        assertEquals("퀴즈 데이터를 내려받지 못했습니다.", ShadowToast.getTextOfLatestToast());

        select = s.chapterQuiz(page, 0);
        assertEquals("중국어 단어 보고, 뜻 선택하기", text(select, R.id.tv_select_1));
        ask = s.await(ActivityDialogTwoButton.class);
        ActivityDialogTwoButton yes = s.open(ActivityDialogTwoButton.class, ask);
        yes.findViewById(R.id.tv_ok).performClick();
        assertTrue(Device.until(yes::isFinishing));
        shadowOf(select).receiveResult(ask, Activity.RESULT_OK, shadowOf(yes).getResultIntent());
        assertFalse(select.isFinishing());
        assertEquals("단어 다운을 완료했습니다. 퀴즈 방법을 선택해 주세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(UtilsFunction.getLangDefaultDBExist(select, 1));

        int[] buttons = {R.id.tv_select_1, R.id.tv_select_2, R.id.tv_select_3, R.id.tv_select_4, R.id.tv_select_5};
        for (int m = 0; m < 5; m++) {
            select.findViewById(buttons[m]).performClick();
            Intent start = s.await(ActivityQuiz.class);
            assertEquals(m, start.getIntExtra("method", -1));
            assertEquals(0, start.getIntExtra("chapter_position", -1));
        }
        ActivityQuiz quiz = s.quiz(select, R.id.tv_select_1);
        List<String> shown = new ArrayList<>();
        for (int id : CHOICES) if (quiz.findViewById(id).getVisibility() == View.VISIBLE) shown.add(text(quiz, id));
        String asked = asked(quiz); // this deck's meaning: a group's deck has 水 too
        assertTrue(shown.remove(s.store.table("word").stream().filter(w -> deck.equals(w.get("deck_no")) && asked.equals(w.get("word"))).findFirst().get().get("mean")));
        assertEquals(2, new HashSet<>(shown).size());
        // drawn at random from the dictionary, or the deck's next word where a draw finds none
        assertTrue("distractors from the dictionary: " + shown,
                Arrays.asList("안녕하세요", "감사합니다", "물", "친구", "학교", "밥을 먹다", "마시는 물", "가까운 친구", "다니는 학교").containsAll(shown));
    }

    /** The whole deck's quiz: a wrong choice, four choices from the next word on (quiz settings), a timeout and a pass count wrong. */
    @Test
    public void choiceQuizCountsAWrongChoiceATimeoutAndAPass() {
        FragmentShareChapterList page = s.openDeck("기초 영단어");
        page.getBinding().tvAllQuiz.performClick();
        ActivityQuiz quiz = s.quiz(s.open(ActivityQuizSelect.class, s.await(ActivityQuizSelect.class)), R.id.tv_select_1);
        assertEquals("기초 영단어", text(quiz, R.id.tv_title));
        assertEquals("/6", text(quiz, R.id.tv_all_Count));
        assertTrue(quiz.getBinding().flWordName.getHeight() >= 160 * quiz.getResources().getDisplayMetrics().density); // the word's box keeps its size
        assertEquals(View.GONE, quiz.findViewById(R.id.tv_word_solution_4).getVisibility());
        quiz.findViewById(R.id.iv_setting).performClick();
        Intent settings = s.await(ActivitySettingQuiz.class);
        ActivitySettingQuiz setting = s.open(ActivitySettingQuiz.class, settings);
        setting.getBinding().scSetting5.setChecked(true);
        setting.getBinding().includeTitle.rlBack.performClick();
        shadowOf(quiz).receiveResult(settings, Activity.RESULT_OK, shadowOf(setting).getResultIntent());
        assertEquals("다음 단어부터 적용됩니다.", ShadowToast.getTextOfLatestToast());

        String first = asked(quiz);
        s.choose(quiz, false);
        assertEquals(View.VISIBLE, quiz.getBinding().ivResult.getVisibility());

        question(quiz, 2);
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.tv_word_solution_4).getVisibility());
        s.choose(quiz, true);
        question(quiz, 3);
        String timedOut = asked(quiz);
        question(quiz, 4); // ten seconds pass
        View pass = quiz.findViewById(R.id.ib_quiz_pass);
        assertNull(LectureScreens.find(quiz.getWindow().getDecorView(), "모름 (PASS)")); // the word is the button's own picture, hidden with it
        assertTrue(passing(() -> pass.getVisibility() == View.VISIBLE));
        String passed = asked(quiz);
        new LectureScreens().tap(quiz, pass); // a finger on the word passes
        for (int n = 5; n <= 6; n++) {
            question(quiz, n);
            s.choose(quiz, true);
        }
        result(quiz, "50");
        List<String> wrong = new ArrayList<>();
        for (int i = 0; i < quiz.getBinding().includeQuizResult.lvResult.getAdapter().getCount(); i++) {
            View row = quiz.getBinding().includeQuizResult.lvResult.getAdapter().getView(i, null, quiz.getBinding().includeQuizResult.lvResult);
            String x = ((TextView) row.findViewById(R.id.tv_my_x_word_name)).getText().toString();
            if (!x.isEmpty()) wrong.add(((TextView) row.findViewById(R.id.tv_word_name)).getText() + " " + x);
        }
        assertEquals(3, wrong.size());
        assertTrue(wrong.get(0), wrong.get(0).startsWith(first + " 오답 : ") && !wrong.get(0).endsWith(s.mean(first)));
        assertEquals(Arrays.asList(timedOut + " 오답 : ", passed + " 오답 : PASS"), wrong.subList(1, 3));
        ViewGroup rows = quiz.getBinding().includeQuizResult.lvResult;
        LectureScreens.layout(quiz);
        assertTrue(rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) { // each row's 북마크 lies on its box, right and wrong rows alike
            View box = rows.getChildAt(i).findViewById(R.id.iv_bookmark);
            View mark = label(box);
            assertTrue("row " + i, mark.getTop() >= box.getTop() && mark.getBottom() <= box.getBottom()
                    && mark.getLeft() >= box.getLeft() && mark.getRight() <= box.getRight());
        }
    }

    /** Spelling: an empty answer is refused, a wrong one shows the word, case and spaces don't count, a pass counts wrong; the result's red band (60% and below) reads with its score. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the band drawn
    public void spellingQuizRefusesAnEmptyAnswerAndShowsTheWordOnAWrongOne() {
        s.logIn("friend@example.com");
        ActivityQuiz quiz = s.quiz(s.chapterQuiz(s.openDeck("기초 영단어"), 0), R.id.tv_select_3);
        TextView asked = quiz.getBinding().includeQuizSpelling.tvWordSolution;
        quiz.getBinding().includeQuizSpelling.tvSend.performClick();
        assertEquals("스펠링을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, quiz.getBinding().includeQuizSpelling.ivResult.getVisibility());

        String word = s.store.find("word", "mean", asked.getText().toString()).get("word");
        quiz.getBinding().includeQuizSpelling.edtWordName.setText("aple");
        quiz.getBinding().includeQuizSpelling.tvSend.performClick();
        assertEquals(View.VISIBLE, quiz.getBinding().includeQuizSpelling.tvWordName.getVisibility());
        assertEquals(word, quiz.getBinding().includeQuizSpelling.tvWordName.getText().toString());

        question(quiz, 2);
        String second = s.store.find("word", "mean", asked.getText().toString()).get("word");
        quiz.getBinding().includeQuizSpelling.edtWordName.setText(" " + second.toUpperCase() + " ");
        quiz.getBinding().includeQuizSpelling.edtWordName.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        assertEquals(View.GONE, quiz.getBinding().includeQuizSpelling.tvWordName.getVisibility());
        question(quiz, 3);
        quiz.getBinding().includeQuizSpelling.ibQuizPassSpelling.performClick();
        result(quiz, "33");
        assertEquals(View.VISIBLE, quiz.getBinding().includeQuizResult.rlInfoResult12.getVisibility());
        bandReads(quiz.getBinding().includeQuizResult.rlInfoResult);
    }

    /** Spelling a Russian word: a stressed а, е or о typed plain counts right. */
    @Test
    public void spellingQuizTakesARussianWordWithoutItsStressMark() {
        dictionaryDeck("러시아어 단어", "6", new String[][]{{"вода\u0301", "마실 물"}, {"молоко\u0301", "흰 우유"}, {"ме\u0301сто", "앉을 자리"}});
        ActivityQuizSelect select = s.chapterQuiz(s.openDeck("러시아어 단어"), 0);
        Intent ask = s.await(ActivityDialogTwoButton.class); // the Russian dictionary, downloaded
        ActivityDialogTwoButton yes = s.open(ActivityDialogTwoButton.class, ask);
        yes.findViewById(R.id.tv_ok).performClick();
        assertTrue(Device.until(yes::isFinishing));
        shadowOf(select).receiveResult(ask, Activity.RESULT_OK, shadowOf(yes).getResultIntent());
        ActivityQuiz quiz = s.quiz(select, R.id.tv_select_3);
        String word = s.store.find("word", "mean", quiz.getBinding().includeQuizSpelling.tvWordSolution.getText().toString()).get("word");
        quiz.getBinding().includeQuizSpelling.edtWordName.setText(word.replace("\u0301", "")); // typed without the stress mark
        quiz.getBinding().includeQuizSpelling.tvSend.performClick();
        assertEquals(View.GONE, quiz.getBinding().includeQuizSpelling.tvWordName.getVisibility());
    }

    /** The random quiz's 뜻 보고 단어 and 뜻 쓰기 are two types, so with 철자 쓰기 off 단어 보고 뜻 still turns off. */
    @Test
    public void randomQuizKeepsAnyTwoTypes() {
        ActivitySettingQuiz setting = Robolectric.buildActivity(ActivitySettingQuiz.class).setup().get();
        setting.getBinding().scSetting43.performClick(); // 철자 쓰기 off
        setting.getBinding().scSetting41.performClick(); // 단어 보고 뜻 off
        assertFalse(setting.getBinding().scSetting41.isChecked());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("APP_QUIZ_SETTING_PREF", 0).getBoolean("RANDOM_QUIZ_WORD", true));
    }

    /** At night the choice quiz's texts read on their boxes: the choices (then the wrong one picked and the right one shown), 북마크 off and on, 카톡 퀴즈 내기, the result's percent and the settings' 줄이기/늘리기. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void atNightTheChoiceQuizReadsOnItsBoxes() {
        s.logIn("friend@example.com");
        ActivityQuiz quiz = nightQuiz(s.chapterQuiz(s.openDeck("기초 영단어"), 0), R.id.tv_select_1);
        quiz.findViewById(R.id.iv_setting).performClick();
        ActivitySettingQuiz setting = LectureScreens.atNight(Robolectric.buildActivity(ActivitySettingQuiz.class, s.await(ActivitySettingQuiz.class))).setup().get();
        assertTrue(LectureScreens.readable(setting.getBinding().tvSetting2Down, setting.getBinding().tvSetting2Down));
        assertTrue(LectureScreens.readable(setting.getBinding().tvSetting2Up, setting.getBinding().tvSetting2Up));
        choicesRead(quiz);
        assertTrue(LectureScreens.readable(label(quiz.getBinding().ivKakaoQuiz), quiz.getBinding().ivKakaoQuiz));
        assertTrue(LectureScreens.readable(label(quiz.getBinding().ivBookmark), quiz.getBinding().ivBookmark));
        s.choose(quiz, false);
        choicesRead(quiz);
        question(quiz, 2);
        quiz.getBinding().ivBookmark.performClick();
        assertTrue(Device.until(() -> shadowOf(quiz.getBinding().ivBookmark.getBackground()).getCreatedFromResId() == R.drawable.btn_quiz_bookmark_on));
        assertTrue(LectureScreens.readable(label(quiz.getBinding().ivBookmark), quiz.getBinding().ivBookmark));
        s.choose(quiz, true);
        question(quiz, 3);
        s.choose(quiz, true);
        result(quiz, "66");
        assertEquals(View.VISIBLE, quiz.getBinding().includeQuizResult.rlInfoResult12.getVisibility());
        bandReads(quiz.getBinding().includeQuizResult.rlInfoResult);
    }

    /** At night the spelling quiz's question, its 북마크, 확인 and the word shown after a wrong answer read, and the answer box shows on the page; its result's red band (all wrong) reads with its score. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void atNightTheSpellingQuizReadsOnItsBoxes() {
        s.logIn("friend@example.com");
        ActivityQuiz quiz = nightQuiz(s.chapterQuiz(s.openDeck("기초 영단어"), 0), R.id.tv_select_3);
        IncludeQuizSpellingBinding spelling = quiz.getBinding().includeQuizSpelling;
        assertTrue(LectureScreens.readable(spelling.tvWordSolution, spelling.rlSpelling));
        assertTrue(LectureScreens.readable(label(spelling.ivBookmarkSpelling), spelling.ivBookmarkSpelling));
        assertTrue(LectureScreens.readable(spelling.tvSend, spelling.tvSend));
        assertNotEquals(((ColorDrawable) spelling.rlSpelling.getBackground()).getColor(), ((ColorDrawable) spelling.edtWordName.getBackground()).getColor());
        spelling.edtWordName.setText("aple");
        spelling.tvSend.performClick();
        assertTrue(LectureScreens.readable(spelling.tvWordName, spelling.rlSpelling));
        for (int n = 2; n <= 3; n++) {
            question(quiz, n);
            spelling.ibQuizPassSpelling.performClick();
        }
        result(quiz, "0");
        assertEquals(View.VISIBLE, quiz.getBinding().includeQuizResult.rlInfoResult12.getVisibility());
        bandReads(quiz.getBinding().includeQuizResult.rlInfoResult);
    }

    /** whale's dictionary deck in this language, one chapter of these words and meanings; its number. */
    private String dictionaryDeck(String name, String language1, String[][] words) {
        Store.User owner = s.store.user("whale@example.com", "join");
        String deck = s.store.insert("deck", Map.of("user_no", owner.no, "deck_name", name, "language1", language1, "deck_type", "search")).get("no");
        String chapter = s.store.insert("chapter", Map.of("deck_no", deck, "chapter_name", "1과")).get("no");
        for (String[] w : words) {
            s.store.insert("word", Map.of("deck_no", deck, "chapter_no", chapter, "word", w[0], "mean", w[1]));
        }
        return deck;
    }

    /** The quiz a method button starts, built at night (설정 → 어두운 테마) on its own, with its first question shown. */
    private ActivityQuiz nightQuiz(ActivityQuizSelect select, int method) {
        MyMultiDexApp.setIsNightModeEnabled(true);
        select.findViewById(method).performClick();
        ActivityQuiz quiz = LectureScreens.atNight(Robolectric.buildActivity(ActivityQuiz.class, s.await(ActivityQuiz.class))).setup().get();
        question(quiz, 1);
        return quiz;
    }

    /** Each shown choice reads on its own box. */
    private static void choicesRead(ActivityQuiz quiz) {
        for (int id : CHOICES) {
            TextView choice = quiz.findViewById(id);
            if (choice.getVisibility() == View.VISIBLE) assertTrue(choice.getText().toString(), LectureScreens.readable(choice, choice));
        }
    }

    /** The label laid over a picture box (the view after it). */
    private static TextView label(View box) {
        ViewGroup parent = (ViewGroup) box.getParent();
        return (TextView) parent.getChildAt(parent.indexOfChild(box) + 1);
    }

    /** A chapter's result is kept (two right, one wrong: 20 points), a bookmark too; the wrong word bookmarked, studied and retried, then the next chapter. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text as tall as its size
    public void resultIsKeptAndTheWrongWordIsStudiedRetriedThenTheNextChapterQuizzed() {
        Store.User me = s.logIn("friend@example.com");
        RuntimeEnvironment.getApplication().getSharedPreferences("TEXT_SIZE_PREF", 0).edit() // 퀴즈 text at its largest
                .putFloat("QUIZ_WORD_NAME_SIZE", 85).putFloat("QUIZ_WORD_PRONUNCIATION_SIZE", 68).putFloat("QUIZ_WORD_SOLUTION_SIZE", 70).commit();
        FragmentShareChapterList page = s.openDeck("기초 영단어");
        ActivityQuiz quiz = s.quiz(s.chapterQuiz(page, 0), R.id.tv_select_1);
        View pronunciation = quiz.getBinding().tvWordPronunciation; // shown whole, above the first choice
        assertTrue(pronunciation.getBottom() <= quiz.getBinding().rlWordName.getHeight());
        for (int id : CHOICES) { // each answer whole in its box, which keeps at least its 64dp
            TextView choice = quiz.findViewById(id);
            if (choice.getVisibility() != View.VISIBLE) continue;
            assertTrue(text(quiz, id), choice.getLayout().getHeight() <= choice.getHeight() - choice.getPaddingTop() - choice.getPaddingBottom());
            assertTrue(choice.getHeight() >= 64 * choice.getResources().getDisplayMetrics().density);
        }
        NestedScrollView answers = (NestedScrollView) quiz.getBinding().llWordSolution.getParent().getParent();
        answers.scrollTo(0, answers.getChildAt(0).getHeight()); // scrolled down to the lower answers and 모름, as a finger does
        assertTrue(answers.getScrollY() > 0);
        String wrong = asked(quiz);
        s.choose(quiz, false);
        question(quiz, 2);
        assertTrue(inSight(quiz.getBinding().tvWordName)); // the next word starts in sight
        String marked = asked(quiz);
        quiz.getBinding().ivBookmark.performClick();
        assertTrue(Device.until(() -> quiz.getBinding().pbLoading.getVisibility() == View.GONE));
        assertEquals(List.of(marked), bookmarks(me));
        s.choose(quiz, true);
        question(quiz, 3);
        s.choose(quiz, true);
        result(quiz, "66");
        String deckNo = s.store.find("deck", "deck_name", "기초 영단어").get("no");
        assertEquals("20", me.extra.get("score"));
        assertEquals("20", quiz.getBinding().includeQuizResult.tvCurrentScore.getText().toString());
        assertTrue(passing(() -> "20".equals(quiz.getBinding().includeQuizResult.tvFinalScore.getText().toString())));
        bandReads(quiz.getBinding().includeQuizResult.rlInfoResult);
        assertEquals(Arrays.asList("0", "1", "1"), answers(me, deckNo, wrong));

        quiz.getBinding().includeQuizResult.tvReplayPlay.performClick();
        Intent study = s.await(AppConst.select_chapter_is_sound ? ActivityPlay.class : ActivityPlayNoMp3.class);
        assertTrue(study.getBooleanExtra("select_play", false));
        assertEquals(0, study.getIntExtra("chapter_position", -1));

        quiz.getBinding().includeQuizResult.tvSetAllBookmark.performClick();
        assertTrue(Device.until(() -> "북마크 모두 해제".equals(quiz.getBinding().includeQuizResult.tvSetAllBookmark.getText().toString())));
        quiz.getBinding().includeQuizResult.tvReplayX.performClick();
        Intent retry = s.await(ActivityQuiz.class);
        assertTrue(Device.until(quiz::isFinishing));
        assertEquals(List.of(wrong), bookmarks(me));
        ActivityQuiz again = s.open(ActivityQuiz.class, retry);
        question(again, 1);
        assertEquals("/1", text(again, R.id.tv_all_Count));
        assertEquals(wrong, asked(again));
        s.choose(again, true);
        result(again, "100");
        bandReads(again.getBinding().includeQuizResult.rlInfoResult);
        assertEquals("30", me.extra.get("score"));
        assertEquals(Arrays.asList("1", "1", "1"), answers(me, deckNo, wrong));

        assertEquals("다음 챕터 풀기", again.getBinding().includeQuizResult.tvReplayX.getText().toString());
        again.getBinding().includeQuizResult.tvReplayX.performClick();
        Intent next = s.await(ActivityQuiz.class);
        assertEquals(1, next.getIntExtra("chapter_position", -1));
        ActivityQuiz chapter2 = s.open(ActivityQuiz.class, next);
        question(chapter2, 1);
        assertEquals("Day 2 동물", text(chapter2, R.id.tv_title));
        assertEquals("/3", text(chapter2, R.id.tv_all_Count));
    }

    /** A whole-deck quiz's retry of the wrong words stays a whole-deck quiz (its title is the deck's); logged out, nothing is kept. */
    @Test
    public void wholeDeckRetryKeepsTheDeckAndKeepsNothingLoggedOut() {
        FragmentShareChapterList page = s.openDeck("기초 영단어");
        page.getBinding().tvAllQuiz.performClick();
        ActivityQuiz quiz = s.quiz(s.open(ActivityQuizSelect.class, s.await(ActivityQuizSelect.class)), R.id.tv_select_2);
        for (int n = 1; n <= 6; n++) {
            question(quiz, n);
            String asked = asked(quiz);
            String word = s.store.find("word", "mean", asked).get("word");
            for (int id : CHOICES) {
                if (quiz.findViewById(id).getVisibility() == View.VISIBLE && text(quiz, id).equals(word) == (n > 2)) {
                    quiz.findViewById(id).performClick();
                    break;
                }
            }
        }
        result(quiz, "66");
        quiz.getBinding().includeQuizResult.tvReplayX.performClick();
        Intent retry = s.await(ActivityQuiz.class);
        assertEquals(2, retry.getIntExtra("deck_select_type", 0));
        ActivityQuiz again = s.open(ActivityQuiz.class, retry);
        question(again, 1);
        assertEquals("기초 영단어", text(again, R.id.tv_title));
        assertEquals("/2", text(again, R.id.tv_all_Count));
        assertTrue(s.store.table("quiz_result").isEmpty());
    }

    /** A word bookmarked in the second after its answer, while the server still keeps the bookmark, is followed by the next word. */
    @Test
    public void bookmarkTappedRightAfterAnAnswerStillLeadsToTheNextWord() {
        Store.User me = s.logIn("friend@example.com");
        ActivityQuiz quiz = s.quiz(s.chapterQuiz(s.openDeck("기초 영단어"), 0), R.id.tv_select_1);
        String marked = asked(quiz);
        s.choose(quiz, true);
        synchronized (server.Server.start()) { // the server answers the bookmark only after the answer's second
            assertTrue(Device.until(() -> {
                quiz.getBinding().ivBookmark.performClick();
                return quiz.getBinding().pbLoading.getVisibility() == View.VISIBLE;
            }));
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        }
        question(quiz, 2);
        assertEquals(List.of(marked), bookmarks(me));
    }

    /** The view whole on the screen, not scrolled out of sight. */
    private static boolean inSight(View v) {
        Rect shown = new Rect();
        return v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight();
    }

    /** The words the user has bookmarked on the server. */
    private List<String> bookmarks(Store.User u) {
        List<String> list = new ArrayList<>();
        for (Map<String, String> b : s.store.table("bookmark")) if (b.get("user_no").equals(u.no)) list.add(s.store.find("word", "no", b.get("word_no")).get("word"));
        return list;
    }

    /** The user's kept answers to the deck: the given word's first, then the others'. */
    private List<String> answers(Store.User u, String deckNo, String first) {
        String firstNo = s.store.find("word", "word", first).get("no");
        List<String> list = new ArrayList<>();
        for (Map<String, String> r : s.store.table("quiz_result")) {
            if (r.get("user_no").equals(u.no) && r.get("deck_no").equals(deckNo)) {
                if (r.get("word_no").equals(firstNo)) list.add(0, r.get("is_right"));
                else list.add(r.get("is_right"));
            }
        }
        return list;
    }
}
