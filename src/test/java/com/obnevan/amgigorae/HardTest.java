/*
 * Robolectric tests of hard mode that drive real activities against an in-process server started
 * in setUp, whose Store each test seeds and then reads back to check what the app wrote. A test
 * logs a user in with logIn, which writes the login preferences and a server key, seeds plans with
 * plan, and builds screens from the intents the app starts. Those intents are collected by await,
 * which drains the application's started-activity queue into the shared started list and claims
 * one per call. Views are found by text after row or texts lay them out at 720×1280, and answer
 * stands in for screens started for a result. tearDown sets day mode again after every test.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.hardMode.ActivityHardCreate;
import com.obnevan.amgigorae.hardMode.ActivityHardList;
import com.obnevan.amgigorae.hardMode.ActivityHardMyWordList;
import com.obnevan.amgigorae.hardMode.ActivityHardPlan;
import com.obnevan.amgigorae.word.ActivityWordList;
import com.obnevan.amgigorae.hardMode.FragmentHardList;
import com.obnevan.amgigorae.hardMode.FragmentHardPlanDay;
import com.obnevan.amgigorae.hardMode.FragmentHardPlanMonth;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.profile.ActivityMemberProfilePicture;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.quiz.ActivityQuizRank;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.setting.ActivityAlarmHardSetting;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Store;

/** Hard mode's day plans — the list and today's study, a plan made, renamed, deleted and its alarm, the plan by day and month, the learned words. */
@RunWith(RobolectricTestRunner.class)
public class HardTest {
    /**
     * Computed once when the class loads, so every test in a run compares against the same date in
     * this zone, even if the run crosses midnight.
     */
    private static final LocalDate TODAY = LocalDate.now(ZoneId.of("Asia/Seoul"));
    /**
     * Intents drained from the application's queue but not yet claimed by await; kept across calls
     * so an intent drained while waiting for one class can still be claimed by a later await for
     * another.
     */
    private final List<Intent> started = new ArrayList<>();
    /**
     * The running server's data; tests insert rows here before screens load and read rows
     * afterwards to check what the app sent.
     */
    private Store store;

    @Before
    public void setUp() {
        Device.setUp();
        store = server.Server.start().store;
        ActivityIntro.sAppDown = true;
    }

    /**
     * Today's words of a plan in the list play in the card player (a deck without voices: the silent one); its
     * end card's quiz, all right, passes the day on the server (hard_result) and opens the plan, cleared, whose day's
     * word list shows every word right and the word I bookmarked.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void todaysWordsPlayedThenQuizzedAllRightPassTheDay() {
        // A fresh user, logged in both on the server and in the app's preferences, so the list
        // loads this user's plans.
        Store.User me = logIn("고래");
        // Night is set because the contrast checks below (readsOn, shows) are about the night
        // colours; tearDown returns to day.
        LectureScreens.night();
        // Dated today only, so plan puts all the deck's words on this one day; the quiz below runs
        // one round per word, three in all.
        String hard = plan(me, "여행 영어", TODAY);
        ActivityHardList list = Robolectric.buildActivity(ActivityHardList.class).setup().get();
        View row = row(list, 0);
        // Before today's quiz is passed the row's quiz icon stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.iv_quiz).getVisibility());
        // tv_select_1 is the multiple-choice quiz, answered below by picking the stored meaning.
        ActivityQuiz quiz = quiz(row, R.id.tv_select_1);
        for (int i = 0; i < 3; i++) {
            // Waits until the shown word is one the store knows, so the card has loaded before its
            // meaning is looked up.
            assertTrue(Device.until(() -> store.find("word", "word", text(quiz.getBinding().tvWordName)) != null));
            String word = text(quiz.getBinding().tvWordName), mean = store.find("word", "word", word).get("mean");
            // Exactly the choice whose text equals the stored meaning is clicked, so every round
            // is answered right.
            for (TextView choice : new TextView[]{quiz.getBinding().tvWordSolution1, quiz.getBinding().tvWordSolution2,
                    quiz.getBinding().tvWordSolution3, quiz.getBinding().tvWordSolution4}) {
                if (text(choice).equals(mean)) choice.performClick();
            }
            // Rounds still to come: 2 after the first word, 0 after the third, when the wait
            // switches from "a new word shown" to the result reading 100.
            int left = 2 - i;
            assertTrue(Device.until(() -> {
                // Each poll runs the main looper 300 ms ahead so delayed moves to the next word or
                // the result are carried out.
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                return left > 0 ? !text(quiz.getBinding().tvWordName).equals(word) : "100".equals(text(quiz.getBinding().includeQuizResult.tvResultPercent));
            }));
        }
        // plan inserts each day with state "1"; the server sets "2" once it records the passed
        // result.
        assertTrue(Device.until(() -> "2".equals(store.find("hard_day", "hard_no", hard).get("state"))));
        Intent cleared = await(ActivityHardPlan.class);
        assertEquals(hard, cleared.getStringExtra("hard_idx"));
        assertTrue(cleared.getBooleanExtra("is_clear", false));

        // The bookmark is inserted before the plan screen is built, so the word list opened from
        // it loads the bookmark from the server.
        Map<String, String> passport = store.find("word", "word", "passport");
        store.insert("bookmark", Map.of("user_no", me.no, "deck_no", passport.get("deck_no"), "word_no", passport.get("no")));
        ActivityHardPlan plan = Robolectric.buildActivity(ActivityHardPlan.class, cleared).setup().get();
        readsOn(plan.findViewById(R.id.iv_close)); // the pass overlay's 닫기
        shows(((ImageView) plan.findViewById(R.id.iv_more)).getDrawable(), plan.getBinding().getRoot()); // the ⋮ and the title's back arrow
        shows(plan.getBinding().includeTitle.ivBack.getBackground(), plan.getBinding().includeTitle.getRoot());
        View root = plan.getWindow().getDecorView();
        // Waits for both the day's word and the 목록 button, because the button is clicked next.
        assertTrue(Device.until(() -> texts(root).contains("passport") && find(root, "목록") != null));
        find(root, "목록").performClick();
        ActivityWordList words = Robolectric.buildActivity(ActivityWordList.class, await(ActivityWordList.class)).setup().get();
        assertTrue(Device.until(() -> "정답률 100%".equals(text(words.getBinding().tvOCount))));
        RecyclerView rows = words.findViewById(R.id.rv_word);
        List<String> marked = new ArrayList<>();
        // Only rows laid out as children are checked; a row counts as marked when its drawable was
        // created from the on-bookmark resource.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ImageView mark = rows.getChildAt(i).findViewById(R.id.iv_bookmark);
            if (mark != null && shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.btn_general_bookmark_40_on)
                marked.add(text(rows.getChildAt(i).findViewById(R.id.tv_word_name)));
        }
        assertEquals(List.of("passport"), marked);
    }

    /** Today's Japanese words quizzed by typing their Korean meaning (한글(뜻) 입력하기): a wrong meaning counts wrong, the right ones right. */
    @Test
    public void typedKoreanMeaningsAreCheckedOneByOne() {
        Store.User me = logIn("고래");
        String hard = plan(me, "일본어 기초 단어", TODAY);
        ActivityHardList list = Robolectric.buildActivity(ActivityHardList.class).setup().get();
        ActivityQuiz quiz = quiz(row(list, 0), R.id.tv_select_4);
        for (int i = 0; i < 3; i++) {
            // One-based round number, which the quiz's counter must show before the round's word
            // is read.
            int n = i + 1;
            TextView shown = quiz.getBinding().includeQuizSpelling.tvWordSolution;
            assertTrue(Device.until(() -> {
                ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
                return Integer.toString(n).equals(text(quiz.getBinding().tvOCount)) && store.find("word", "word", text(shown)) != null;
            }));
            String mean = store.find("word", "word", text(shown)).get("mean");
            // The first round types a meaning that can't be right ("생선", or "물" when "생선" is the
            // meaning); later rounds type the stored meaning.
            quiz.getBinding().includeQuizSpelling.edtWordName.setText(i == 0 ? (mean.equals("생선") ? "물" : "생선") : mean);
            quiz.getBinding().includeQuizSpelling.tvSend.performClick();
        }
        assertTrue(Device.until(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return !text(quiz.getBinding().includeQuizResult.tvResultPercent).isEmpty();
        }));
        // Two right of three: 2 × 100 / 3 = 66.67, shown as 66.
        assertEquals("66", text(quiz.getBinding().includeQuizResult.tvResultPercent));
        // At 66% the day is not passed and keeps its state "1".
        assertEquals("1", store.find("hard_day", "hard_no", hard).get("state"));
    }

    /**
     * After the video, a plan of 3 words a day on two weekdays takes the 6 words picked from a shared deck; the
     * server lays them out on the next two of those days, and the list shows the plan.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "+w360dp-h640dp-xhdpi") // the start's screen
    public void aPlanMadeFromASharedDeckTakesItsDaysFromTheWordsAndWordsADay() {
        Store.User me = logIn("고래");
        LectureScreens.night();
        ActivityHardCreate create = Robolectric.buildActivity(ActivityHardCreate.class).setup().get();
        // The layout check below needs the player's controls in place, which is waited for as the
        // ready state.
        assertTrue(Device.until(() -> create.getBinding().exoPlayerView.getPlayer().getPlaybackState() == Player.STATE_READY));
        int[] time = new int[2], skip = new int[2];
        create.findViewById(R.id.exo_position).getLocationInWindow(time);
        create.getBinding().tvSkip.getLocationInWindow(skip);
        assertTrue(time[1] + create.findViewById(R.id.exo_position).getHeight() <= skip[1]); // the video's time ends above 건너뛰기, not under it
        // 건너뛰기 leaves the video and moves to the steps of the plan.
        create.getBinding().tvSkip.performClick();
        readsOn(create.getBinding().ivStep2Down);
        create.getBinding().tvNext.performClick();
        create.getBinding().tvNext.performClick();
        // The weekday two days ahead is picked; the server's days checked below are today and this
        // date.
        LocalDate other = TODAY.plusDays(2);
        dayButton(create, other).performClick();
        readsOn(((ViewGroup) dayButton(create, TODAY.plusDays(1))).getChildAt(1)); // a day not picked
        readsOn(create.getBinding().ivStep3Up);
        create.getBinding().tvNext.performClick();
        // Step 3 states the number of words the plan needs from its settings, here 6.
        assertTrue(text(create.getBinding().tvStep3Info4).contains("6개 단어"));
        create.getBinding().tvNext.performClick();
        assertTrue(Device.until(() -> find(create.getWindow().getDecorView(), "기초 영단어") != null));
        readsOn(create.getBinding().tvMyDeck);
        RecyclerView shelf = create.findViewById(R.id.rv_deck); // its bands between the deck groups stay dark
        // The divider's drawable is a bitmap; its middle pixel must be near black (luminance under
        // 0.1).
        assertTrue(Color.luminance(pixel(((DividerItemDecoration) shelf.getItemDecorationAt(0)).getDrawable())) < 0.1f);
        deck(create, "기초 영단어").performClick();
        RecyclerView words = create.getBinding().rvWordList;
        // The shared deck's words arrive in the step 5 list, all six picked at first.
        assertTrue(Device.until(() -> words.getAdapter() != null && words.getAdapter().getItemCount() == 6));
        assertEquals("6개 선택", text(create.getBinding().tvStep5Info4));
        for (View box : new View[]{create.getBinding().ivList, create.getBinding().ivGrid}) readsOn(box); // 목록 chosen
        create.getBinding().ivGrid.performClick();
        for (View box : new View[]{create.getBinding().ivList, create.getBinding().ivGrid}) readsOn(box); // 칸 chosen
        RecyclerView grid = create.getBinding().rvWordGrid;
        // On the first pass the first word is clicked out of the pick, on the second its name is
        // checked and it is clicked back in; the grid is laid out again each pass so the holder at
        // position 0 exists after the click.
        for (int i = 0; i < 2; i++) { // a word taken out of the pick, and put back
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 720, 1280);
            View word = grid.findViewHolderForAdapterPosition(0).itemView;
            if (i == 1) readsOn(word.findViewById(R.id.tv_name));
            word.performClick();
        }
        // Back to the six picked after the word was put back.
        assertEquals("6개 선택", text(create.getBinding().tvStep5Info4));
        create.getBinding().tvNext.performClick();
        create.getBinding().tvNext.performClick();
        // Two steps later the next button reads 완료, the last step.
        assertEquals("완료", text(create.getBinding().tvNext));
        create.getBinding().tvNext.performClick();
        assertTrue(Device.until(create::isFinishing));
        assertEquals("새로운 결심을 만들었습니다.", ShadowToast.getTextOfLatestToast());

        Map<String, String> plan = store.find("hard", "user_no", me.no);
        // The stored name joins the category and the deck's name with " / ".
        assertEquals("영어 기초 / 기초 영단어", plan.get("hard_name"));
        assertEquals("3", plan.get("set_cnt"));
        List<String> days = new ArrayList<>();
        // Each day row as "date count"; with 3 words a day over two days the list is today with 3
        // and the other date with 3.
        for (Map<String, String> d : store.table("hard_day")) days.add(d.get("play_date") + " " + d.get("word_nos").split(",").length);
        assertEquals(List.of(TODAY + " 3", other + " 3"), days);
        // store.users.get(0) is a member who joined before me; their plan with a long name,
        // passed, feeds the news line.
        String done = plan(store.users.get(0), "일본어 기초 단어", TODAY); // a member's plan of a long name, passed: the news line
        store.find("hard", "no", done).put("hard_name", "일본어 첫걸음 / 일본어 기초 단어");
        store.find("hard_day", "hard_no", done).put("state", "2");
        // The list is the screen the create flow started, claimed from the queue.
        ActivityHardList list = Robolectric.buildActivity(ActivityHardList.class, await(ActivityHardList.class)).setup().get();
        View row = row(list, 0);
        ListView news = list.getBinding().lvHardInfo;
        // Called for its layout, so the news list's first row has measured lines and a position.
        texts(list.getWindow().getDecorView());
        TextView line = news.getChildAt(0).findViewById(R.id.tv_info); // one line, whole in its band
        assertTrue(text(line).endsWith("님이 '일본어 첫걸음 / 일본어 기초 단어' 결심에 성공했습니다!"));
        assertEquals(1, line.getLineCount());
        // The line's bottom, offset by its row's top, must lie within the news list's height.
        assertTrue(news.getChildAt(0).getTop() + line.getBottom() <= news.getHeight());
        assertEquals("하루 3단어", text(row.findViewById(R.id.tv_time)));
        readsOn(row.findViewById(R.id.tv_title), row);
        for (View box : new View[]{row.findViewById(R.id.iv_more), row.findViewById(R.id.iv_plan), list.getBinding().ivRank, list.getBinding().ivHardLevel}) readsOn(box);
        // Two days, none passed: 0% and 0/2.
        assertEquals("0% (0/2일)", text(row.findViewById(R.id.tv_progress)));
    }

    /** A plan from a deck of my own (typed) first uploads the deck (deck_share); the plan holds the uploaded words. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPlanMadeFromMyOwnDeckUploadsItFirst() {
        Store.User me = logIn("고래");
        // A deck of six words stored on the phone only, not yet on the server.
        GroupTest.localDeck(context(), "과일", 0, "apple", "사과", "pear", "배", "grape", "포도", "lemon", "레몬", "peach", "복숭아", "melon", "멜론");
        ActivityHardCreate create = Robolectric.buildActivity(ActivityHardCreate.class).setup().get();
        create.getBinding().tvSkip.performClick();
        create.getBinding().tvNext.performClick();
        create.getBinding().tvNext.performClick();
        // Together with today the plan's days hold the six words, 3 a day.
        dayButton(create, TODAY.plusDays(2)).performClick();
        create.getBinding().tvNext.performClick();
        create.getBinding().tvNext.performClick();
        assertTrue(Device.until(() -> find(create.getWindow().getDecorView(), "기초 영단어") != null));
        create.getBinding().tvMyDeck.performClick();
        // Waits until the my-deck list shows the local deck by name.
        assertTrue(Device.until(() -> !texts(create.getWindow().getDecorView()).isEmpty() && find(create.getBinding().rvMyDeck, "과일") != null));
        View x = find(create.getBinding().rvMyDeck, "과일");
        while (!x.hasOnClickListeners()) x = (View) x.getParent();
        x.performClick();
        assertTrue(Device.until(() -> "6개 선택".equals(text(create.getBinding().tvStep5Info4))));
        readsOn(create.getBinding().ivList); // by day, the chosen 목록, then the chosen 칸
        create.getBinding().ivGrid.performClick();
        readsOn(create.getBinding().ivGrid);
        // The last three steps; the third press is the 완료 that saves.
        for (int i = 0; i < 3; i++) create.getBinding().tvNext.performClick();
        assertTrue(Device.until(create::isFinishing));
        assertEquals("새로운 결심을 만들었습니다.", ShadowToast.getTextOfLatestToast());
        Map<String, String> deck = store.find("deck", "deck_name", "과일"), plan = store.find("hard", "user_no", me.no);
        // The uploaded deck belongs to me and the plan is built on it.
        assertEquals(me.no, deck.get("user_no"));
        assertEquals(deck.get("no"), plan.get("deck_no"));
        List<String> words = new ArrayList<>();
        // Words in day order, then in each day's word_nos order, looked up by number.
        for (Map<String, String> d : store.table("hard_day")) for (String no : d.get("word_nos").split(",")) words.add(store.find("word", "no", no).get("word"));
        // The uploaded words keep their typed order across both days.
        assertEquals(List.of("apple", "pear", "grape", "lemon", "peach", "melon"), words);
    }

    /** Logged in on another phone since, the list says why it is refused and offers a retry. */
    @Test
    public void aListRefusedByTheServerSaysWhyAndOffersARetry() {
        Store.User me = logIn("고래");
        plan(me, "여행 영어", TODAY);
        // A second login of the same user under another device name; the app still holds the key
        // written by logIn.
        store.logIn(me, "another-phone");
        ActivityHardList list = Robolectric.buildActivity(ActivityHardList.class).setup().get();
        assertTrue(Device.until(() -> list.getBinding().includeEmpty.rlEmpty.getVisibility() == View.VISIBLE));
        // The empty view shows the server's reason, followed by the retry text.
        assertTrue(text(list.getBinding().includeEmpty.tvEmpty).startsWith("로그인이 필요합니다."));
    }

    /** A plan renamed (an empty name is refused first) and another deleted, on the server and in the list. */
    @Test
    public void plansAreRenamedAndDeleted() {
        Store.User me = logIn("고래");
        String travel = plan(me, "여행 영어", TODAY);
        String basics = plan(me, "기초 영단어", TODAY);
        ActivityHardList list = Robolectric.buildActivity(ActivityHardList.class).setup().get();
        // The plan inserted last is the first row.
        assertEquals("기초 영단어", text(row(list, 0).findViewById(R.id.tv_title)));

        // The row's ⋮ opens a popup menu picked from below.
        row(list, 0).findViewById(R.id.iv_more).performClick();
        popupItem("이름 바꾸기");
        // Renaming opens a dialog started for a result; answer runs it and hands its result back
        // to the list.
        answer(list, ActivityDialogEditNewName.class, d -> {
            assertEquals("기초 영단어", text(d.getBinding().etNewName));
            // An empty name is refused with a toast and the dialog stays open for the second try.
            d.getBinding().etNewName.setText("");
            d.getBinding().tvOk.performClick();
            assertEquals("빈칸을 채워주세요.", ShadowToast.getTextOfLatestToast());
            d.getBinding().etNewName.setText("아침 열 단어");
            d.getBinding().tvOk.performClick();
        });
        assertTrue(Device.until(() -> "변경 되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("아침 열 단어", store.find("hard", "no", basics).get("hard_name"));
        assertEquals("아침 열 단어", text(row(list, 0).findViewById(R.id.tv_title)));

        // After the rename the other plan, 여행 영어, is the second row.
        row(list, 1).findViewById(R.id.iv_more).performClick();
        popupItem("삭제");
        answer(list, ActivityDialogTwoButton.class, d -> {
            assertEquals("'여행 영어' 결심을 삭제할까요?", text(d.getBinding().tvContent));
            d.getBinding().tvOk.performClick();
        });
        assertTrue(Device.until(() -> "삭제되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(store.find("hard", "no", travel));
        // the header, the plan left, the add row and the footer
        assertEquals(4, list.mPagerAdapter.getFrgIng().getBinding().rvHardList.getAdapter().getItemCount());
    }

    /**
     * The plan's alarm set on its settings screen is stored and raised (628) at that time on a study day; its
     * notification opens today's words.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePlansAlarmRingsOnAStudyDayAndOpensTodaysWords() {
        Store.User me = logIn("고래");
        LectureScreens.night();
        String hard = plan(me, "여행 영어", TODAY);
        ActivityHardList list = Robolectric.buildActivity(ActivityHardList.class).setup().get();
        row(list, 0).findViewById(R.id.iv_alarm).performClick();
        // An alarm time three minutes ahead, so the scheduled alarm is found by its nearness
        // below.
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.add(java.util.Calendar.MINUTE, 3);
        // Calendar.HOUR gives 0 for twelve o'clock, shown as 12; for example 12:05 pm reads as
        // hour 0 with PM and is typed as 12.
        int hour12 = at.get(java.util.Calendar.HOUR) == 0 ? 12 : at.get(java.util.Calendar.HOUR);
        boolean pm = at.get(java.util.Calendar.AM_PM) == java.util.Calendar.PM;
        answer(list, ActivityAlarmHardSetting.class, s -> {
            // The screen opens on the plan's stored alarm, 9 pm as plan writes it.
            assertEquals("09", text(s.getBinding().etAlarmTimeHour));
            assertEquals("오후", text(s.getBinding().tvAmPm));
            // The screen starts on 오후, so the toggle is pressed only for a morning time.
            if (!pm) s.getBinding().tvAmPm.performClick();
            s.getBinding().etAlarmTimeHour.setText(Integer.toString(hour12));
            s.getBinding().etAlarmTimeMin.setText(Integer.toString(at.get(java.util.Calendar.MINUTE)));
            s.getBinding().tvSave.performClick();
        });
        Map<String, String> row = store.find("hard", "no", hard);
        // The alarm is stored on, with the hour and minute as typed and the half of day as "am" or
        // "pm".
        assertEquals(List.of("1", Integer.toString(hour12), Integer.toString(at.get(java.util.Calendar.MINUTE)), pm ? "pm" : "am"),
                List.of(row.get("set_alarm"), row.get("set_alarm_hour"), row.get("set_alarm_min"), row.get("set_alarm_am_pm")));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("후 알림이 옵니다."));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = null;
        // Only an alarm due in under four minutes is taken, the one just set; if several are, the
        // last one wins.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) if (a.triggerAtTime - System.currentTimeMillis() < 4 * 60_000) alarm = a;
        alarms.fireAlarm(alarm);
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Device.until(() -> shadowOf(nm).getNotification(628) != null));
        Notification n = shadowOf(nm).getNotification(628);
        // The notification's remote view is inflated into a throwaway frame so its root layout's
        // click can be performed.
        n.contentView.apply(context(), new FrameLayout(context())).findViewById(R.id.RelativeLayout_noti_all).performClick();
        Intent tap = await(ActivityNonAction.class);
        assertEquals(628, tap.getIntExtra("NotiNum", 0));
        assertEquals(hard, tap.getStringExtra("hardIdx"));
        // The notification's target screen is built to route the tap on to the player.
        Robolectric.buildActivity(ActivityNonAction.class, tap).setup();
        Intent play = await(ActivityPlayNoMp3.class);
        // The player is started with this extra false.
        assertFalse(play.getBooleanExtra("is_init_external_data", true));
        assertEquals(hard, ActivityHardList.hardIdx);
        assertEquals(TODAY.toString(), ActivityHardList.playDate);
        // The list's row is read again so it reflects the plan just opened.
        View marked = row(list, 0); // the plan opened is marked in the list
        readsOn(marked.findViewById(R.id.tv_title), marked);
    }

    /** While today's words play with their voices, the player's notification (633) brings back the list and the player. */
    @Test
    public void thePlayersNotificationInHardModeBringsBackTheListAndPlayer() {
        Store.User me = logIn("고래");
        plan(me, "기초 영단어", TODAY);
        ActivityHardList list = Robolectric.buildActivity(ActivityHardList.class).setup().get();
        // Here the row opens the player with voices, ActivityPlay, not the silent one.
        row(list, 0).performClick();
        await(ActivityPlay.class);
        // The play service is started by hand so its notification is posted.
        ServiceController<PlayService> service = Robolectric.buildService(PlayService.class).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Device.until(() -> shadowOf(nm).getNotification(610) != null));
        shadowOf(nm).getNotification(610).contentView.apply(context(), new FrameLayout(context())).findViewById(R.id.RelativeLayout_noti_all).performClick();
        Intent tap = await(ActivityNonAction.class);
        // The player's notification 610 carries 633 as its number.
        assertEquals(633, tap.getIntExtra("NotiNum", 0));
        Robolectric.buildActivity(ActivityNonAction.class, tap).setup();
        await(ActivityHardList.class);
        // The first ActivityPlay was claimed earlier, so this await needs the player started again
        // from the notification.
        assertFalse(await(ActivityPlay.class).getBooleanExtra("is_init_external_data", true));
        service.destroy();
    }

    /** The plan by day lists each day's words under its date, and by month marks the days passed on the server. */
    @Test
    public void thePlanByDayAndMonthShowsTheDaysDone() {
        Store.User me = logIn("고래");
        // Two days, yesterday and today; the deck's words are split evenly between them.
        String hard = plan(me, "기초 영단어", TODAY.minusDays(1), TODAY);
        // Rows are stored in insertion order, so row 0 is yesterday's day, marked passed.
        store.table("hard_day").get(0).put("state", "2");
        ActivityHardList list = Robolectric.buildActivity(ActivityHardList.class).setup().get();
        row(list, 0).findViewById(R.id.iv_plan).performClick();
        ActivityController<ActivityHardPlan> screen = Robolectric.buildActivity(ActivityHardPlan.class, await(ActivityHardPlan.class)).setup();
        ActivityHardPlan plan = screen.get();
        assertEquals(hard, ActivityHardPlan.hardIdx);
        assertTrue(Device.until(() -> plan.mPagerAdapter != null));
        // Page 0 of the plan's pager is the by-day list, page 1 the month.
        FragmentHardPlanDay day = (FragmentHardPlanDay) plan.mPagerAdapter.getItem(0);
        // More than three entries, so the list holds more than one day's words.
        assertTrue(Device.until(() -> day.getBinding().lvPlanWord.getAdapter() != null && day.getBinding().lvPlanWord.getAdapter().getCount() > 3));
        assertTrue(text(plan.getBinding().includeTitle.tvTitle).startsWith("기초 영단어 ("));
        String shown = texts(plan.getWindow().getDecorView());
        assertTrue(shown, shown.contains("apple") && shown.contains("rabbit") && shown.contains(TODAY.minusDays(1).toString()));

        FragmentHardPlanMonth month = (FragmentHardPlanMonth) plan.mPagerAdapter.getItem(1);
        plan.getBinding().pager.setCurrentItem(1);
        assertTrue(Device.until(() -> month.getBinding().gvDate.getAdapter() != null));
        AdapterView<?> grid = month.getBinding().gvDate;
        int passed = -1, today = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, (ViewGroup) grid);
            String date = text(cell.findViewById(R.id.tv_name));
            // Cells past index 7 only are taken; yesterday's first match is kept, and skipped on
            // the 1st of a month, when yesterday falls in the month before.
            if (date.equals(Integer.toString(TODAY.minusDays(1).getDayOfMonth())) && i > 7 && passed < 0 && TODAY.getDayOfMonth() != 1) passed = i;
            // The last cell past index 7 with today's day number is taken.
            if (date.equals(Integer.toString(TODAY.getDayOfMonth())) && i > 7) today = i;
        }
        assertTrue(today > 0);
        assertEquals(TODAY.toString(), text(month.getBinding().tvToday));
        // Today is still to do, so the start panel shows and the quiz button is hidden.
        assertEquals(View.VISIBLE, month.getBinding().rlStart.getVisibility());
        assertEquals(View.GONE, month.getBinding().tvQuiz.getVisibility());
        if (passed > 0) {
            View cell = grid.getAdapter().getView(passed, null, (ViewGroup) grid);
            // Yesterday's cell has the pass image as its background, compared by the resource it
            // was created from.
            assertEquals(shadowOf(context().getDrawable(R.drawable.img_pass)).getCreatedFromResId(),
                    shadowOf(cell.findViewById(R.id.tv_name).getBackground()).getCreatedFromResId());
        }

        store.table("hard_day").get(1).put("state", "2"); // today passed meanwhile: back on the plan, the month reloads it
        // The flag makes the resumed screen reload the plan.
        ActivityHardPlan.sUpdate = true;
        // Pause and resume give the plan screen the return it reloads on.
        screen.pause().resume();
        assertTrue(Device.until(() -> month.getBinding().tvQuiz.getVisibility() == View.VISIBLE));
    }

    /** The plan's last day passed meanwhile: back on the list, the completed tab shows the plan. */
    @Test
    public void aPlanEndedMeanwhileShowsInTheCompletedTab() {
        Store.User me = logIn("고래");
        String hard = plan(me, "여행 영어", TODAY);
        ActivityController<ActivityHardList> screen = Robolectric.buildActivity(ActivityHardList.class).setup();
        ActivityHardList list = screen.get();
        // Called to wait until the list's pager and in-progress list are loaded.
        row(list, 0);
        // Page 1 of the list's pager is the completed tab.
        FragmentHardList pre = (FragmentHardList) list.mPagerAdapter.getItem(1);
        assertTrue(Device.until(() -> pre.getBinding() != null && "완료된 결심이 없습니다.".equals(text(pre.getBinding().includeEmpty.tvEmpty))));
        store.find("hard_day", "hard_no", hard).put("state", "2");
        FragmentHardList.sUpdate = true; // as a quiz passed leaves it
        screen.pause().resume();
        // The completed tab now holds the plan among its three items.
        assertTrue(Device.until(() -> pre.getBinding().rvHardList.getAdapter() != null && pre.getBinding().rvHardList.getAdapter().getItemCount() == 3));
    }

    /** The words of the days passed are my learned words: their list, my level and my place in the hard-mode ranking. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void learnedWordsAreListedAndRankMe() {
        Store.User me = logIn("고래");
        plan(me, "기초 영단어", TODAY.minusDays(1), TODAY);
        store.table("hard_day").get(0).put("state", "2");
        ActivityHardList list = Robolectric.buildActivity(ActivityHardList.class).setup().get();
        // Yesterday's 3 words are the learned words.
        assertTrue(Device.until(() -> "3".equals(text(list.getBinding().tvClearWord))));
        assertEquals("결심 새싹", text(list.getBinding().tvLevel));
        list.getBinding().ivHardLevel.performClick();
        // The level guide is built at night for the contrast check that follows.
        ActivityMemberProfilePicture guide = LectureScreens.atNight(Robolectric.buildActivity(ActivityMemberProfilePicture.class, await(ActivityMemberProfilePicture.class))).setup().get();
        // at night the level guide's 닫기 reads light on its grey box, and the learned words' date on its dark band
        assertTrue(LectureScreens.readable((TextView) LectureScreens.find(guide.getWindow().getDecorView(), "닫기"), guide.getBinding().ivCancel));
        list.getBinding().tvViewWordCount.performClick();
        // The learned words' list is also built at night, for the date band's contrast.
        ActivityHardMyWordList words = LectureScreens.atNight(Robolectric.buildActivity(ActivityHardMyWordList.class, await(ActivityHardMyWordList.class))).setup().get();
        assertTrue(Device.until(() -> words.getBinding().lvWordList.getAdapter() != null));
        assertEquals("외운 단어(3단어)", text(words.getBinding().includeTitle.tvTitle));
        // Only the passed day's three words; today's words, such as whale, are left out.
        assertEquals(3, words.getBinding().lvWordList.getAdapter().getCount());
        String shown = texts(words.getWindow().getDecorView());
        assertTrue(shown, shown.contains("apple") && shown.contains("포도") && !shown.contains("whale"));
        TextView date = words.findViewById(R.id.tv_play_date);
        assertTrue(LectureScreens.readable(date, (View) date.getParent()));
        shows(words.getBinding().ivMore.getDrawable(), words.getBinding().getRoot());

        Store.User other = store.users.get(0); // joined before me, passed the same words: the same place
        plan(other, "기초 영단어", TODAY.minusDays(1), TODAY);
        // plan inserts two day rows per plan, rows 0 and 1 for me, so row 2 is the other member's
        // yesterday.
        store.table("hard_day").get(2).put("state", "2");
        list.getBinding().ivRank.performClick();
        Intent rank = await(ActivityQuizRank.class);
        // Type 1 opens the hard-mode ranking.
        assertEquals(1, rank.getIntExtra("type", 0));
        ActivityQuizRank ranking = Robolectric.buildActivity(ActivityQuizRank.class, rank).setup().get();
        // The first place line shows the other member, who joined first, at an equal score.
        assertTrue(Device.until(() -> other.nickname.equals(text(ranking.findViewById(R.id.tv_info_1)))));
        assertEquals("3", text(ranking.findViewById(R.id.tv_my_score)));
        assertEquals("1", text(ranking.findViewById(R.id.tv_my_rank)));
        assertEquals("결심 모드 1등입니다!", text(ranking.findViewById(R.id.tv_info_4)));
        // before my latest passed day I had no words: behind the one member with words
        assertEquals(2, (int) ReflectionHelpers.getField(ranking, "myPrevRank"));
        // Going from place 2 to place 1 reads as a rise of 1.
        assertEquals("1", ReflectionHelpers.getField(ranking, "myRankUp"));
    }

    @After
    public void tearDown() { // back to day while this test's activities live: the next test's start would restart them
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    // --- helpers ---

    private Store.User logIn(String name) {
        // The e-mail address is the user's id, with the join login type.
        Store.User u = store.addUser(name + "@example.com", "pw1234", name, "join");
        // The key returned is bound to this device name; the app is given it through the
        // preferences below.
        String key = store.logIn(u, "robolectric0001");
        // commit() writes synchronously, before the app loads its login info from the context on
        // the next line.
        context().getSharedPreferences("APP_LOGIN_PREF", 0).edit()
                .putInt("LOGIN_NO", Integer.parseInt(u.no)).putString("LOGIN_ID", u.id).putString("LOGIN_KEY", key)
                .putString("LOGIN_NAME", name).putString("LOGIN_EMAIL", u.id).putString("LOGIN_TYPE", "join").commit();
        UtilsFunction.getLoginInfo(context());
        return u;
    }

    /** A plan of the user on the shared deck, its words laid out evenly on the days given (all still to do). */
    private String plan(Store.User u, String deckName, LocalDate... days) {
        // The plan uses the shared deck of that name and all its words, in the store's order.
        Map<String, String> deck = store.find("deck", "deck_name", deckName);
        List<String> words = new ArrayList<>();
        for (Map<String, String> w : store.table("word")) if (w.get("deck_no").equals(deck.get("no"))) words.add(w.get("no"));
        // Integer division: six words over two days gives 3 a day; words beyond days × perDay are
        // left out of every day.
        int perDay = words.size() / days.length;
        Map<String, String> h = new LinkedHashMap<>();
        h.put("user_no", u.no);
        h.put("hard_name", deckName);
        h.put("deck_no", deck.get("no"));
        h.put("deck_name", deckName);
        h.put("set_cnt", Integer.toString(perDay));
        h.put("set_time", "0");
        StringBuilder week = new StringBuilder();
        // getDayOfWeek() counts Monday 1 to Sunday 7; % 7 makes Sunday 0, so the list reads Sunday
        // 0 to Saturday 6.
        for (LocalDate d : days) week.append(week.length() > 0 ? "," : "").append(d.getDayOfWeek().getValue() % 7);
        h.put("set_week", week.toString());
        // The plan starts on its first given day.
        h.put("sdate", days[0].toString());
        // The alarm is stored on at 9 pm, which the alarm screen shows as "09" and 오후.
        h.put("set_alarm", "1");
        h.put("set_alarm_hour", "9");
        h.put("set_alarm_min", "0");
        h.put("set_alarm_am_pm", "pm");
        String no = store.insert("hard", h).get("no");
        for (int i = 0; i < days.length; i++) {
            Map<String, String> d = new LinkedHashMap<>();
            d.put("hard_no", no);
            d.put("play_date", days[i].toString());
            // Day i takes words i × perDay up to (i + 1) × perDay; with 3 a day, day 1 takes words
            // 3 to 5.
            d.put("word_nos", String.join(",", words.subList(i * perDay, (i + 1) * perDay)));
            d.put("state", "1");
            store.insert("hard_day", d);
        }
        return no;
    }

    /** The text on a box (itself, or the text over it in its frame) reads on the box. */
    private static void readsOn(View box) {
        // A box that is not a text is taken to sit in a frame whose second child, index 1, is the
        // text over it.
        readsOn(box instanceof TextView ? box : ((ViewGroup) box.getParent()).getChildAt(1), box);
    }

    private static void readsOn(View text, View box) {
        // The shown text is the failure message, naming which text is unreadable.
        assertTrue(text(text), LectureScreens.readable((TextView) text, box));
    }

    /** At night the icon's ink shows on the screen's own colour (3:1 at least). */
    private static void shows(Drawable icon, View on) {
        // The icon is drawn at 48×48 whatever its own size.
        Bitmap b = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        // A new drawable from the icon's constant state is drawn, so setting bounds leaves the
        // displayed icon's bounds as they were.
        Drawable d = icon.getConstantState().newDrawable();
        d.setBounds(0, 0, 48, 48);
        d.draw(new Canvas(b));
        int ink = 0;
        // Pixels are read in row order (x is i % 48, y is i / 48) and the last fully opaque one is
        // kept as the ink; with none, ink stays 0.
        for (int i = 0; i < 48 * 48; i++) if (Color.alpha(b.getPixel(i % 48, i / 48)) == 255) ink = b.getPixel(i % 48, i / 48);
        // ColorUtils.calculateContrast requires an opaque background, here the view's
        // ColorDrawable colour; 3 is the minimum ratio.
        assertTrue(ColorUtils.calculateContrast(ink, ((ColorDrawable) on.getBackground()).getColor()) >= 3);
    }

    /** The colour at the middle of a solid placeholder PNG, as drawn. */
    private static int pixel(Drawable d) {
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // For a solid image any pixel gives the colour; the middle one is read.
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The in-progress list's plan at that place, laid out as on a 720×1280 screen. */
    private static View row(ActivityHardList list, int index) {
        // Waits until the pager, the in-progress fragment's binding and the list's adapter all
        // exist.
        assertTrue(Device.until(() -> list.mPagerAdapter != null && list.mPagerAdapter.getFrgIng().getBinding() != null
                && list.mPagerAdapter.getFrgIng().getBinding().rvHardList.getAdapter() != null));
        FragmentHardList ing = list.mPagerAdapter.getFrgIng();
        RecyclerView rv = ing.getBinding().rvHardList;
        // The list is laid out so the holder for the row exists; findViewHolderForAdapterPosition
        // gives null for rows not laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        // Adapter position 0 is the header, so plan index 0 is position 1.
        return rv.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    /** The weekday button of that date on the create screen. */
    private static View dayButton(ActivityHardCreate create, LocalDate date) {
        // Ordered Sunday first, matching the % 7 below.
        int[] ids = {R.id.rl_day_1, R.id.rl_day_2, R.id.rl_day_3, R.id.rl_day_4, R.id.rl_day_5, R.id.rl_day_6, R.id.rl_day_7};
        // Sunday gives 0, rl_day_1; Wednesday, value 3, gives rl_day_4.
        return create.findViewById(ids[date.getDayOfWeek().getValue() % 7]);
    }

    /** A recommended deck's select button, by the deck's name. */
    private static View deck(ActivityHardCreate create, String name) {
        // The walk climbs from the deck's name until an ancestor holds the deck's select button.
        View x = find(create.getWindow().getDecorView(), name);
        while (x.findViewById(R.id.iv_btn_select) == null) x = (View) x.getParent();
        return x.findViewById(R.id.iv_btn_select);
    }

    private static View find(View v, String text) {
        // Hidden views and everything under them are skipped, so only a visible text is found.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text(v).equals(text)) return v;
        // Depth first, children in order; the first exact match wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts shown, laid out as on a 720×1280 screen. */
    private static String texts(View root) {
        // Layout at a fixed size gives list views their rows, so callers also use this only for
        // its layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        StringBuilder b = new StringBuilder();
        collect(root, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Invisible views and their subtrees add no text; each visible text is followed by " | ".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(text(v)).append(" | ");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** Picks the item of the popup menu open on top. */
    private static void popupItem(String text) {
        // The window manager's root views in the order added; the last is the popup opened most
        // recently.
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View popup = roots.get(roots.size() - 1);
        // Laid out so the popup's list builds its item views.
        texts(popup);
        View item = find(popup, text);
        View x = item;
        while (!(x.getParent() instanceof AdapterView)) x = (View) x.getParent();
        AdapterView<?> menu = (AdapterView<?>) x.getParent();
        int position = menu.getPositionForView(x);
        // An item click with its position and id, as a tap on the menu would give.
        menu.performItemClick(x, position, menu.getItemIdAtPosition(position));
        // Runs what the click posted, such as starting the dialog.
        ShadowLooper.idleMainLooper();
    }

    /** Opens the plan's today from its row, plays to the last card's 퀴즈 풀기 and starts the quiz of the method (tv_select_N). */
    private ActivityQuiz quiz(View row, int method) {
        row.performClick();
        ActivityPlayNoMp3 play = Robolectric.buildActivity(ActivityPlayNoMp3.class, await(ActivityPlayNoMp3.class)).setup().get();
        ViewPager cards = play.getBinding().pager;
        // Four cards: the day's three words and the end card with 퀴즈 풀기.
        assertTrue(Device.until(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 4));
        // Jumps straight to the end card without the scroll animation.
        cards.setCurrentItem(3, false);
        // Laid out so the end card's button is in the tree for find.
        texts(play.getWindow().getDecorView());
        find(cards, "퀴즈 풀기").performClick();
        ActivityQuizSelect select = Robolectric.buildActivity(ActivityQuizSelect.class, await(ActivityQuizSelect.class)).setup().get();
        // The method view is clicked by id; tv_select_1 and tv_select_4 are used in these tests.
        select.findViewById(method).performClick();
        return Robolectric.buildActivity(ActivityQuiz.class, await(ActivityQuiz.class)).setup().get();
    }

    /** Opens the screen `from` started for a result, lets `act` work it, and hands its result back. */
    private static <T extends Activity> void answer(Activity from, Class<T> cls, Consumer<T> act) {
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        // Fails when the screen has not started any activity for a result.
        assertTrue("nothing started for a result", r != null);
        // The result-returning screen must be of the expected class.
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, r.intent).setup().get();
        act.accept(screen);
        // The act must end the screen, which then holds its result code and intent.
        assertTrue(Device.until(screen::isFinishing));
        // The result goes back to the screen that asked for it, under the intent it was started
        // with.
        shadowOf(from).receiveResult(r.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void collectStarted() {
        // Drains the queue until it returns null; each intent is kept for await to claim.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
    }

    /** Waits until the app has started an activity of the class (a minute at most); returns its intent. */
    private Intent await(Class<?> cls) {
        // A one-element array lets the lambda write the match.
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " not started; started: " + started, Device.until(() -> {
            collectStarted();
            for (Intent i : started) {
                // If several intents match, the last started wins.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        }));
        // The claimed intent is removed, so a second await for the same class needs a new start;
        // test 8 awaits ActivityPlay twice for this reason.
        started.remove(found[0]);
        return found[0];
    }
}
