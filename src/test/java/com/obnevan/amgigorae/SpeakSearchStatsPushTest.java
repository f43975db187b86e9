/*
 * Runs three Robolectric scenarios in speak mode, each with a fresh SpeakSupport: a store-backed
 * server, a logged-in user, and the screens the test opens. Each test seeds store rows, then opens
 * screens through SpeakSupport.open. Every screen the app starts is followed through await, so the
 * intent the app built is the one that gets opened. The checks read views, toasts, chart data, the
 * alarm shadow and the notification shadow. Device.until polls wherever the app loads in the
 * background.
 */
package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.SpeakSupport.shown;
import static com.obnevan.amgigorae.SpeakSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.setting.ActivityPushSetting;
import com.obnevan.amgigorae.setting.ActivityPushSpeakSetting;
import com.obnevan.amgigorae.speakMode.ActivitySpeakList;
import com.obnevan.amgigorae.speakMode.ActivitySpeakMode;
import com.obnevan.amgigorae.speakMode.ActivitySpeakMySentenceList;
import com.obnevan.amgigorae.speakMode.ActivitySpeakUserInfo;
import com.obnevan.amgigorae.speakMode.ActivitySpeakUserQuizAnalysis;
import com.obnevan.amgigorae.util.ActivityNonAction;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import server.Store;

/** Speak mode sentence search, my stats and the speak pushes. */
@RunWith(RobolectricTestRunner.class)
public class SpeakSearchStatsPushTest {
    /**
     * Rebuilt before each test; its opened list records every controller, so tearDown can close
     * them all.
     */
    private SpeakSupport s;
    private Store.User u;

    @Before
    public void setUp() {
        s = new SpeakSupport();
        // logIn writes APP_LOGIN_PREF, so screens opened afterwards act for this user; u.no keys
        // the rows the tests insert.
        u = s.logIn("고래");
    }

    @After
    public void tearDown() {
        // Closes controllers newest first and skips any that a test already destroyed.
        s.closeAll();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // back to day for the next test's screens
    }

    /** The screen's 위로 reads on its see-through teal circle over the page (white by day, #121212 at night), the view laid over it. */
    private static void topMoveReads(View screen) {
        // box takes the colour actually seen behind the label, which is then used for the contrast
        // check.
        View circle = screen.findViewById(R.id.iv_top_move), box = new View(screen.getContext());
        // compositeColors lays the circle's translucent ARGB fill over the opaque page colour,
        // which gives the opaque colour the label is read against.
        box.setBackgroundColor(ColorUtils.compositeColors(((GradientDrawable) circle.getBackground()).getColor().getDefaultColor(),
                ContextCompat.getColor(screen.getContext(), R.color.white)));
        // The label is taken to be the circle's next sibling, so the layout must keep the text
        // directly after the circle in the same parent.
        ViewGroup parent = (ViewGroup) circle.getParent();
        assertTrue(LectureScreens.readable((TextView) parent.getChildAt(parent.indexOfChild(circle) + 1), box));
    }

    /** A subscriber searches in Korean; an empty search is refused; a result opens its list at the sentence; no match says so; at night 위로 reads on its circle. */
    @Test
    public void searchFindsSentencesAndOpensOneInItsList() {
        LectureScreens.night();
        // Search only serves subscribers; without a pass the search icon shows info_not_search
        // instead of the field.
        s.subscribe(u, "0");
        ActivitySpeakMode mode = s.open(ActivitySpeakMode.class, null);
        // Waiting for a topic name ensures the topic list has loaded before the icon is tapped.
        shown(mode, "카페에서");
        tap(mode.findViewById(R.id.iv_search));
        // An empty keyword is refused, and the search hint comes back as a toast.
        search(mode, "");
        assertEquals(mode.getString(R.string.deck_search_hint), ShadowToast.getTextOfLatestToast());
        search(mode, "주세요");
        shown(mode, "아이스 아메리카노 한 잔 주세요.");
        RecyclerView found = mode.findViewById(R.id.rv_sentence);
        assertEquals(5 + 2, found.getAdapter().getItemCount()); // with the header and footer rows
        // The circle is looked up under the list's parent while the night theme set at the start
        // is in force.
        topMoveReads((View) found.getParent());
        // Rows off screen are not bound, so the list scrolls first; otherwise shown() would never
        // find this sentence.
        found.scrollToPosition(3);
        View row = shown(mode, "영수증 주세요.");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The row's location view opens ActivitySpeakList at that sentence; await returns the
        // intent the app built for it.
        tap(row.findViewById(R.id.tv_sentence_location));
        ActivitySpeakList list = s.open(ActivitySpeakList.class, s.await(ActivitySpeakList.class));
        // The opened list marks the searched sentence; walking up to its row checks that the mark
        // sits on 영수증 주세요.
        View searched = shown(list, "이 문장을 검색했습니다.");
        while (!(searched.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) searched = (View) searched.getParent();
        assertEquals("영수증 주세요.", ((TextView) searched.findViewById(R.id.tv_sentence_korea)).getText().toString());

        // The speak-mode screen is still open under the list, so a second search runs in the same
        // field.
        search(mode, "기린");
        // The no-result text is the keyword in single quotes followed by info_no_search_result.
        shown(mode, "'기린'" + mode.getString(R.string.info_no_search_result));
    }

    /** My stats count the sentences learnt and the study days; the learnt sentences list by day; the analysis charts each kind of quiz; at night and by day the list's 위로 reads on its circle. */
    @Test
    public void myStatsListLearntSentencesByDayAndChartTheQuizKinds() {
        LectureScreens.night();
        // subscribe sets edate to today plus 30 days, which the info screen shows as D-30; it also
        // hides the subscription link.
        s.subscribe(u, "0");
        String today = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        // Each row holds english, is_right and quiz_type. Two of the three are right, so the
        // learnt count is 2.
        String[][] answers = {{"Nice to meet you", "1", "2"}, {"I'm from Seoul", "1", "0"}, {"I'm a student", "0", "1"}};
        for (int i = 0; i < answers.length; i++) {
            String[] a = answers[i];
            String no = s.store.find("speak_sentence", "english", a[0]).get("no");
            // The times 09:00, 09:01 and 09:02 give the learnt list a fixed newest-first order;
            // only is_right "1" rows count as learnt.
            s.store.insert("speak_right", Map.of("user_no", u.no, "sentence_no", no, "is_right", a[1], "create_date", today + " 09:0" + i + ":00"));
            s.store.insert("speak_quiz", Map.of("user_no", u.no, "language", "0", "quiz_type", a[2], "is_right", a[1]));
        }
        // 75 × 60000 = 4,500,000 ms, which is 75 minutes and shows as 1시간 15분. The single study
        // day gives 1일 for both attendance counts.
        s.store.insert("speak_study", Map.of("user_no", u.no, "day", today, "ms", Long.toString(75 * 60000)));
        ActivitySpeakMode mode = s.open(ActivitySpeakMode.class, null);
        shown(mode, "카페에서");
        tap(mode.findViewById(R.id.iv_user_info));
        ActivitySpeakUserInfo info = s.open(ActivitySpeakUserInfo.class, s.await(ActivitySpeakUserInfo.class));
        // The counts load after the screen opens, so the test polls until the text reads 2.
        assertTrue(Device.until(() -> text(info, R.id.tv_sentence_right_count).equals("2")));
        assertEquals("1시간 15분", text(info, R.id.tv_study_time));
        assertEquals("1일", text(info, R.id.tv_attend));
        assertEquals("1일", text(info, R.id.tv_continue_attend));
        assertEquals("D-30", text(info, R.id.tv_use_subscription_dday_english));
        assertEquals(View.GONE, info.findViewById(R.id.tv_go_subscription).getVisibility());

        tap(info.findViewById(R.id.tv_sentence_right_count_view));
        Intent sentences = s.await(ActivitySpeakMySentenceList.class);
        ActivitySpeakMySentenceList mine = s.open(ActivitySpeakMySentenceList.class, sentences);
        shown(mine, "외운 문장(2)");
        topMoveReads(mine.getWindow().getDecorView());
        // This is a second controller on the same intent. Because the night-mode override is set
        // before setup, it is in place when the copy is created.
        ActivityController<ActivitySpeakMySentenceList> byDay = Robolectric.buildActivity(ActivitySpeakMySentenceList.class, sentences);
        byDay.get().getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO); // the same list in the day theme
        // Added to opened so that tearDown destroys this copy too.
        s.opened.add(byDay.setup());
        topMoveReads(byDay.get().getWindow().getDecorView());
        String day = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd"));
        // The day header is yyyy.MM.dd, then the Korean short weekday, then the count; all rows
        // are dated today, so there is one header with 2문장.
        shown(mine, day + "(" + LocalDateTime.now().getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.KOREAN) + ") (2문장)");
        shown(mine, "I'm from Seoul"); // the newest first
        StickyListHeadersListView learnt = mine.findViewById(R.id.lv_sentence_list);
        assertEquals(2, learnt.getAdapter().getCount());
        // Index 1 holds the older 09:00 row, since the newest comes first.
        assertEquals("Nice to meet you", ((Speak.Sentence) learnt.getAdapter().getItem(1)).getSentenceEnglish());

        tap(info.findViewById(R.id.tv_sentence_quiz_analysis_view));
        ActivitySpeakUserQuizAnalysis analysis = s.open(ActivitySpeakUserQuizAnalysis.class, s.await(ActivitySpeakUserQuizAnalysis.class));
        BarChart counts = analysis.findViewById(R.id.count_chart);
        // The chart data is set only after the analysis loads, so it stays null until then.
        assertTrue(Device.until(() -> counts.getData() != null));
        // right answers: writing 1, listening 0, speaking 1; wrong: listening 1
        assertEquals(1f, counts.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0);
        // Data set 0 counts right answers and data set 1 wrong ones; the entry index follows
        // quiz_type. So type 1 has 0 right and 1 wrong.
        assertEquals(0f, counts.getData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0);
        assertEquals(1f, counts.getData().getDataSetByIndex(1).getEntryForIndex(1).getY(), 0);
        RadarChart shares = analysis.findViewById(R.id.distribution_chart);
        // Type 2 was tried once and answered right, giving 100 in set 0. That one quiz is 1 of 3,
        // or 33.3, which shows as 33 in set 1.
        assertEquals(100f, shares.getData().getDataSetByIndex(0).getEntryForIndex(2).getY(), 0);
        assertEquals(33f, shares.getData().getDataSetByIndex(1).getEntryForIndex(2).getY(), 0);
    }

    /** Turning the study push on sets its alarm; when it rings the receiver fetches where the user studied and shows that sentence, which its tap opens. */
    @Test
    public void studyPushAlarmShowsTheLastStudiedSentence() {
        // speak_last must point at a real sentence, its sub-topic and its topic, so the push can
        // name the sentence.
        String no = s.store.find("speak_sentence", "english", "Nice to meet you").get("no");
        Map<String, String> sub = s.store.find("speak_sub", "no", s.store.find("speak_sentence", "no", no).get("sub_no"));
        s.store.insert("speak_last", Map.of("key", u.no + "/0", "user_no", u.no, "cate", "2", "main_topic_no", sub.get("topic_no"),
                "sub_topic_no", sub.get("no"), "sentence_no", no, "bookmark_list", "0"));
        ActivitySpeakMode mode = s.open(ActivitySpeakMode.class, null);
        shown(mode, "카페에서");
        // The study-push item sits in a popup, so its click listener is called directly with the
        // item.
        tap(mode.findViewById(R.id.iv_more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.speak_push_study));
        ActivityPushSpeakSetting push = s.open(ActivityPushSpeakSetting.class, s.await(ActivityPushSpeakSetting.class));
        assertEquals("푸시 학습 설정", text(push, R.id.tv_title));
        ((SwitchCompat) push.findViewById(R.id.sc_push_quiz_on_off)).setChecked(true);
        assertEquals("10분 후부터 푸시 학습이 나옵니다.", ShadowToast.getTextOfLatestToast());
        GridView repeat = push.findViewById(R.id.gv_repeat);
        // The grid item is found by its label, but position 0 is passed, so 1분 마다 must be the
        // grid's first item.
        repeat.performItemClick(shown(push, "1분 마다"), 0, 0);
        assertEquals("1분 후부터 푸시 학습이 나옵니다.", ShadowToast.getTextOfLatestToast());

        AlarmManager alarms = (AlarmManager) push.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // With 1분 chosen, the next alarm is due within 60,000 ms of now.
        assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() <= 60_000);
        // Firing runs the receiver, which fetches from the server; notification 639 is therefore
        // polled for, not read at once.
        shadowOf(alarms).fireAlarm(alarm);
        NotificationManager nm = (NotificationManager) push.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(Device.until(() -> shadowOf(nm).getNotification(639) != null));
        Notification n = shadowOf(nm).getNotification(639);
        assertEquals("'만나서 반가워요.'는 영어로 'Nice to meet you'로 표현합니다.", n.tickerText.toString());
        // Opens the general push settings and toggles its sound switch.
        s.open(ActivityPushSetting.class, null).findViewById(R.id.sc_push_general_sound_on_off).performClick();
        assertNotNull(nm.getNotificationChannel(n.getChannelId())); // muting general pushes leaves the study push's channel
        // contentView is a RemoteViews; apply inflates it into real views, so its texts and click
        // targets can be used.
        View shownView = n.contentView.apply(push, new FrameLayout(push));
        assertTrue(((TextView) shownView.findViewById(R.id.noti_Content)).getText().toString().contains("'Nice to meet you'로 표현합니다."));
        // After the fired alarm, exactly one alarm stays scheduled.
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

        // its tap opens a new speak-mode screen at that sentence, the old one closing after; the sub-topic's 뒤로 goes back
        shownView.findViewById(R.id.RelativeLayout_noti_all).performClick();
        // The notification's tap goes through ActivityNonAction first, which then starts a new
        // ActivitySpeakMode.
        s.open(ActivityNonAction.class, s.await(ActivityNonAction.class));
        ActivitySpeakMode again = s.open(ActivitySpeakMode.class, s.await(ActivitySpeakMode.class));
        // The first mode screen is found by identity and destroyed here; closeAll later skips it
        // because it is already destroyed.
        for (ActivityController<?> c : s.opened) if (c.get() == mode) c.pause().stop().destroy();
        shown(again, "자기소개");
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS); // the sub-topic opens the list 0.3 s after it shows
        // The list that the sub-topic opened is paused and stopped, so the new speak-mode screen
        // is in front again.
        s.leave(s.open(ActivitySpeakList.class, s.await(ActivitySpeakList.class)));
        // rl_back on the sub-topic view returns to the topics, where 카페에서 shows again.
        tap(again.findViewById(R.id.rl_back));
        shown(again, "카페에서");
    }

    private static void search(ActivitySpeakMode mode, String keyword) {
        // The field exists only once the search icon has been tapped, so the helper waits for it.
        assertTrue(Device.until(() -> mode.findViewById(R.id.et_search) != null));
        EditText field = mode.findViewById(R.id.et_search);
        field.setText(keyword);
        // IME_ACTION_SEARCH reaches the field's editor-action listener, as the keyboard's search
        // key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Device.until(() -> true);
    }

    private static String text(android.app.Activity a, int id) {
        // Throws if the id is missing or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
