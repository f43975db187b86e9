package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.QuizScreens.CHOICES;
import static com.obnevan.amgigorae.QuizScreens.asked;
import static com.obnevan.amgigorae.QuizScreens.passing;
import static com.obnevan.amgigorae.QuizScreens.question;
import static com.obnevan.amgigorae.QuizScreens.result;
import static com.obnevan.amgigorae.QuizScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogQuizMini;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.quiz.ActivityQuizRank;
import com.obnevan.amgigorae.setting.ActivityPushQuizSetting;
import com.obnevan.amgigorae.util.ActivityNonAction;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The friend quiz from a Kakao link, the push quiz, and the ranking, as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class QuizMiniRankTest {
    private QuizScreens s;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        s = new QuizScreens();
    }

    /** A quiz word sent on Kakao opens from its link as the friend's quiz (its 닫기 reads at night); a wrong answer shows the meaning and asks again by push. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the boxes' pictures drawn
    public void friendQuizFromAKakaoLinkIsAnsweredBackByPush() {
        Store.User me = s.logIn("whale@example.com");
        s.open(ActivityModeSelect.class, new Intent(app, ActivityModeSelect.class));
        assertTrue(Device.until(() -> !app.getSharedPreferences("APP_GCM_ID_PREF", 0).getString("GCM_ID", "").isEmpty()));
        String token = app.getSharedPreferences("APP_GCM_ID_PREF", 0).getString("GCM_ID", "");
        ActivityQuiz quiz = s.quiz(s.chapterQuiz(s.openDeck("기초 영단어"), 0), R.id.tv_select_1);
        String word = asked(quiz);
        Set<String> choices = new HashSet<>();
        for (int id : CHOICES) if (quiz.findViewById(id).getVisibility() == View.VISIBLE) choices.add(text(quiz, id));
        PrintStream out = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sent, true));
        try {
            quiz.findViewById(R.id.iv_kakao_quiz).performClick();
        } finally {
            System.setOut(out);
        }
        Matcher link = Pattern.compile("\\[kakao link\\] '" + word + "'의 뜻은 무엇일까요\\?: 고래선생님이 당신에게 퀴즈를 냈어요!.*\\[퀴즈 바로 풀기\\] (\\S+)", Pattern.DOTALL).matcher(sent.toString());
        assertTrue(sent.toString(), link.find());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1))).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(ActivityNonAction.class.getName(), view.resolveActivity(app.getPackageManager()).getClassName());
        s.open(ActivityNonAction.class, view.setClassName(app, ActivityNonAction.class.getName()));
        s.await(ActivityModeSelect.class);
        s.open(ActivityMainTab.class, s.await(ActivityMainTab.class));
        ActivityDialogQuizMini mini = nightMini(s.await(ActivityDialogQuizMini.class));
        assertEquals("친구가 낸 퀴즈 풀기", text(mini, R.id.tv_title));
        assertTrue(LectureScreens.readable(label(mini.getBinding().ivBookmark), mini.getBinding().ivBookmark));
        assertTrue(LectureScreens.readable(label(mini.getBinding().ivBack), mini.getBinding().ivBack)); // 닫기 dark on the light grey box at night
        assertEquals(word, text(mini, R.id.tv_word_name));
        Set<String> shown = new HashSet<>();
        for (int id : CHOICES) if (mini.findViewById(id).getVisibility() == View.VISIBLE) shown.add(text(mini, id));
        assertEquals(choices, shown);

        for (int id : CHOICES) {
            if (mini.findViewById(id).getVisibility() == View.VISIBLE && !text(mini, id).equals(s.mean(word))) {
                mini.findViewById(id).performClick();
                break;
            }
        }
        assertEquals("오답입니다.ㅠㅠ\n'" + word + "'의 뜻은\n'" + s.mean(word) + "'입니다.", text(mini, R.id.tv_ox_result));
        assertTrue(LectureScreens.readable(mini.getBinding().tvOxResult, mini.getBinding().rlQuizResult)); // at night: on the dark result band
        assertEquals("친구에게 퀴즈 다시 요청하기", text(mini, R.id.tv_send_friend_result));
        mini.findViewById(R.id.tv_send_friend_result).performClick();
        assertTrue(Device.until(() -> "재요청 메세지를 보냈습니다.".equals(ShadowToast.getTextOfLatestToast())));
        Map<String, String> push = s.store.table("push").get(0);
        assertEquals(Arrays.asList(me.no, token, "send_quiz_response"), Arrays.asList(push.get("user_no"), push.get("token"), push.get("target_type")));
        assertTrue(push.get("title").endsWith("#X"));
        assertTrue(push.get("msg").contains(word));
    }

    /** The push quiz asks a word of the last quiz; answered right it shows so; its bookmark needs a login, then keeps the word. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the boxes' pictures drawn
    public void pushQuizAsksALastQuizzedWordAndBookmarksItLoggedIn() {
        ActivityDialogQuizMini mini = pushQuiz();
        assertEquals("퀴즈 풀기", text(mini, R.id.tv_title));
        String word = text(mini, R.id.tv_word_name);
        assertTrue(word, Arrays.asList("whale", "rabbit", "horse").contains(word));
        assertEquals(View.GONE, mini.findViewById(R.id.tv_send_friend_result).getVisibility());

        for (int id : CHOICES) if (text(mini, id).equals(s.mean(word))) mini.findViewById(id).performClick();
        assertEquals(R.drawable.img_quiz_correct, shadowOf(mini.findViewById(R.id.iv_result).getBackground()).getCreatedFromResId());
        assertTrue(LectureScreens.readable(mini.getBinding().tvWordPronunciation, mini.getBinding().rlQuizAll)); // at night, on the dark box
        mini.findViewById(R.id.iv_bookmark).performClick();
        assertEquals("북마크는 로그인이 필요합니다.", ShadowToast.getTextOfLatestToast());
        s.logIn("friend@example.com");
        mini.findViewById(R.id.iv_bookmark).performClick();
        assertEquals("북마크되었습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(LectureScreens.readable(label(mini.getBinding().ivBookmark), mini.getBinding().ivBookmark)); // at night, on the marked box
        MyWordDb db = new MyWordDb(app);
        assertEquals(1, db.getDataFromDB("bookmark", List.of("word_no"), "word_name='" + word + "' AND bookmark=1").size());
        db.close();
    }

    /** At night: a push quiz answered wrong marks the right meaning, which reads on its box. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the boxes' pictures drawn
    public void pushQuizAnsweredWrongAtNightMarksTheMeaningReadably() {
        ActivityDialogQuizMini mini = pushQuiz();
        String mean = s.mean(text(mini, R.id.tv_word_name));
        for (int id : CHOICES) {
            if (!text(mini, id).equals(mean)) {
                mini.findViewById(id).performClick();
                break;
            }
        }
        for (int id : CHOICES) if (text(mini, id).equals(mean)) assertTrue(LectureScreens.readable(mini.findViewById(id), mini.findViewById(id)));
        assertTrue(LectureScreens.readable(mini.getBinding().tvWordPronunciation, mini.getBinding().rlQuizAll)); // on the dark box
    }

    /** By day: a right pick turns the push quiz's box blue, a wrong one red; the word's pronunciation reads on the page before, and on both. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the boxes' pictures drawn
    public void pushQuizPronunciationReadsOnTheRightAndWrongBoxByDay() {
        Intent push = pushed();
        for (boolean right : new boolean[]{true, false}) {
            ActivityDialogQuizMini mini = Robolectric.buildActivity(ActivityDialogQuizMini.class, push).setup().get();
            TextView said = mini.getBinding().tvWordPronunciation;
            assertTrue("before the pick", said.isShown() && LectureScreens.readable(said, mini.getBinding().getRoot()));
            String mean = s.mean(text(mini, R.id.tv_word_name));
            for (int id : CHOICES) {
                if (mini.findViewById(id).isShown() && text(mini, id).equals(mean) == right) {
                    mini.findViewById(id).performClick();
                    break;
                }
            }
            assertTrue(right ? "on the blue box" : "on the red box", LectureScreens.readable(said, mini.getBinding().rlQuizAll));
        }
    }

    /** The ranking: logged out, no place of mine; after a quiz, my place has risen under the leader, the one I passed has dropped. */
    @Test
    public void rankingShowsTheLeaderAndMyPlaceRisenAfterAQuiz() {
        s.store.addUser("top@example.com", "pw", "일등", "join").extra.put("score", "500");
        s.store.user("friend@example.com", "join").extra.put("score", "20");
        ActivityQuizRank rank = openRanking();
        assertEquals(View.GONE, rank.getBinding().rlMyScore.getVisibility());
        assertEquals("로그인하면 내 순위를 볼 수 있습니다.", ((TextView) rank.findViewById(R.id.tv_info_4)).getText().toString());

        s.logIn("whale@example.com");
        ActivityQuiz quiz = s.quiz(s.chapterQuiz(s.openDeck("기초 영단어"), 0), R.id.tv_select_1);
        for (int n = 1; n <= 3; n++) {
            question(quiz, n);
            s.choose(quiz, true);
        }
        result(quiz, "100");
        rank = openRanking();
        assertEquals("일등", ((TextView) rank.findViewById(R.id.tv_info_1)).getText().toString());
        assertEquals("500", ((TextView) rank.findViewById(R.id.tv_info_2)).getText().toString());
        assertEquals("470점만 더 얻으면 1등!", ((TextView) rank.findViewById(R.id.tv_info_4)).getText().toString());
        assertEquals(Arrays.asList("2", "30", "1"), Arrays.asList(rank.getBinding().tvMyRank.getText().toString(),
                rank.getBinding().tvMyScore.getText().toString(), rank.getBinding().tvRankUp.getText().toString()));
        assertEquals(R.drawable.ico_ranking_up, shadowOf(rank.getBinding().ivRankUp.getBackground()).getCreatedFromResId());
        for (TextView mine : new TextView[]{rank.getBinding().tvMyRank, rank.getBinding().tvMyName, rank.getBinding().tvMyScore, rank.getBinding().tvMyScoreTxt})
            assertTrue(LectureScreens.readable(mine, rank.getBinding().rlMyScore)); // light on the dark blue bar at night
        ListView list = rank.getBinding().lvQuizRank;
        View second = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals(Arrays.asList("단어친구", "20", "1"), Arrays.asList(((TextView) second.findViewById(R.id.tv_user_name)).getText().toString(),
                ((TextView) second.findViewById(R.id.tv_user_score)).getText().toString(), ((TextView) second.findViewById(R.id.tv_user_rank_up)).getText().toString()));
        assertEquals(R.drawable.ico_ranking_down, shadowOf(second.findViewById(R.id.iv_rank_up).getBackground()).getCreatedFromResId());
    }

    /** The push quiz of the last quiz's words, as its notice opens it, at night. */
    private ActivityDialogQuizMini pushQuiz() {
        return nightMini(pushed());
    }

    /** The push quiz (its start) that the notice of the last quiz's words opens. */
    private Intent pushed() {
        s.quiz(s.chapterQuiz(s.openDeck("기초 영단어"), 1), R.id.tv_select_1);
        ActivityPushQuizSetting setting = s.open(ActivityPushQuizSetting.class, new Intent(app, ActivityPushQuizSetting.class));
        setting.findViewById(R.id.sc_push_quiz_on_off).performClick();
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Device.until(() -> shadowOf(notices).getNotification(626) != null));
        shadowOf(notices).getNotification(626).contentView.apply(app, null).findViewById(R.id.RelativeLayout_noti_all).performClick();
        s.open(ActivityNonAction.class, s.await(ActivityNonAction.class));
        s.await(ActivityModeSelect.class);
        s.open(ActivityMainTab.class, s.await(ActivityMainTab.class));
        return s.await(ActivityDialogQuizMini.class);
    }

    /** The quiz dialog the app started, built at night (설정 → 어두운 테마) on its own. */
    private ActivityDialogQuizMini nightMini(Intent quiz) {
        MyMultiDexApp.setIsNightModeEnabled(true);
        return LectureScreens.atNight(Robolectric.buildActivity(ActivityDialogQuizMini.class, quiz)).setup().get();
    }

    /** The label laid over a picture box (the view after it). */
    private static TextView label(View box) {
        ViewGroup parent = (ViewGroup) box.getParent();
        return (TextView) parent.getChildAt(parent.indexOfChild(box) + 1);
    }

    /** The ranking as the main shell's menu opens it (Today 랭킹), loaded, at night. */
    private ActivityQuizRank openRanking() {
        s.tab(0);
        ListView menu = s.main.getBinding().lvLeftMenuSetting1;
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        ActivityQuizRank rank = LectureScreens.atNight(Robolectric.buildActivity(ActivityQuizRank.class, s.await(ActivityQuizRank.class))).setup().get();
        assertTrue(passing(() -> rank.getBinding().includeEmpty.rlEmpty.getVisibility() == View.GONE
                && ((TextView) rank.findViewById(R.id.tv_info_1)).getText().length() > 0));
        return rank;
    }
}
