package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.SpeakSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverNotificationCancel;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogADFull;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogQuizMini;
import com.obnevan.amgigorae.hardMode.ActivityHardList;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.service.FCMService;
import com.obnevan.amgigorae.setting.ActivityPushSetting;
import com.obnevan.amgigorae.setting.ActivitySetting;
import com.obnevan.amgigorae.speakMode.ActivitySpeakMode;
import com.obnevan.amgigorae.specialContent.ActivityProductMode;
import com.obnevan.amgigorae.specialContent.ActivitySpecialProductDetail;
import com.obnevan.amgigorae.tab.FragmentTabMySpecial;
import com.obnevan.amgigorae.util.ActivityNonAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Push messages as the push service hands them to FCMService (through the push stand-in), the
 * notifications they raise, and where tapping those and the app's other notifications and links leads
 * (ActivityNonAction, then the main shell's dispatch); the push token.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private SpeakSupport s;

    @Before
    public void setUp() {
        s = new SpeakSupport();
    }

    /** A notice push shows the app's own notification; tapping it opens the main shell, which clears it. */
    @Test
    public void noticePushShowsItsNotificationAndTheTapOpensTheMainShell() throws Exception {
        push("type", "notice", "msg", "%EC%83%88+%EA%B0%95%EC%9D%98%EA%B0%80+%EC%97%B4%EB%A0%B8%EC%8A%B5%EB%8B%88%EB%8B%A4.");
        Notification n = notification(612);
        assertEquals(app.getString(R.string.app_name), n.tickerText.toString());
        assertEquals("일반", manager().getNotificationChannel(n.getChannelId()).getName().toString());
        View shown = n.contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.app_name), text(shown, R.id.noti_Title));
        assertEquals("새 강의가 열렸습니다.", text(shown, R.id.noti_Content));
        assertEquals(BroadcastReceiverNotificationCancel.class.getName(), shadowOf(n.deleteIntent).getSavedIntent().getComponent().getClassName());

        shown.findViewById(R.id.RelativeLayout_noti_all).performClick();
        Intent tap = await(ActivityNonAction.class);
        assertEquals(3, tap.getIntExtra("NotiKind", 0));
        assertEquals(612, tap.getIntExtra("NotiNum", 0));
        mainTab(tap);
        assertNull(shadowOf(manager()).getNotification(612));

        // a push without its own text shows the notification payload's body
        Bundle body = new Bundle();
        body.putString("gcm.notification.body", "이번 주 새 단어장");
        push(body);
        assertEquals("이번 주 새 단어장", text(notification(612).contentView.apply(app, new FrameLayout(app)), R.id.noti_Content));
    }

    /** Group pushes show only to a logged-in user, one notification per kind; the tap opens the group at the page of its kind. */
    @Test
    public void groupPushesShowLoggedInAndOpenTheGroupAtThePageOfTheirKind() {
        assertTrue(push("type", "group", "group_no", "5", "push_key", "1", "msg", "new").isStoppedBySelf());
        assertTrue(shadowOf(manager()).getActiveNotifications().length == 0);

        s.logIn("고래");
        push("type", "group", "group_no", "5", "push_key", "1", "msg", "%EC%83%88+%EA%B8%80");
        push("type", "group", "group_no", "5", "push_key", "2", "msg", "%EC%83%88+%EB%8B%A8%EC%96%B4%EC%9E%A5");
        push("type", "group", "group_no", "5", "push_key", "3", "msg", "%EC%83%88+%EB%8C%93%EA%B8%80");
        for (int id : new int[]{615, 616, 617}) notification(id);
        assertEquals("그룹", manager().getNotificationChannel(notification(616).getChannelId()).getName().toString());
        push("type", "notice", "msg", "x"); // a general push keeps its own channel, which muting group pushes leaves
        assertNotEquals(notification(612).getChannelId(), notification(616).getChannelId());
        s.open(ActivityPushSetting.class, null).findViewById(R.id.sc_push_group_sound_on_off).performClick();
        assertNull(manager().getNotificationChannel(notification(616).getChannelId()));
        assertNotNull(manager().getNotificationChannel(notification(612).getChannelId()));

        notification(616).contentView.apply(app, new FrameLayout(app)).findViewById(R.id.RelativeLayout_noti_all).performClick();
        ActivityMainTab main = mainTab(await(ActivityNonAction.class));
        assertEquals(4, main.getBinding().thMain.getCurrentTab());
        Bundle group = fragment(main, R.string.Fragment_GroupHome).getArguments();
        assertEquals(5, group.getInt("GroupNo"));
        assertEquals(0, group.getInt("current_select_pager"));
        assertNull(shadowOf(manager()).getNotification(616));
        assertNotNull(shadowOf(manager()).getNotification(615));
    }

    /** A body with a percent sign shows as written; a group push without its kind shows as one of no kind. */
    @Test
    public void plainBodyAndGroupPushWithoutItsKindShow() {
        Bundle body = new Bundle();
        body.putString("gcm.notification.body", "단어장 50% 할인");
        push(body);
        assertEquals("단어장 50% 할인", text(notification(612).contentView.apply(app, new FrameLayout(app)), R.id.noti_Content));

        s.logIn("고래");
        push("type", "group", "group_no", "5", "msg", "%EC%83%88+%EA%B8%80");
        assertEquals("새 글", text(notification(617).contentView.apply(app, new FrameLayout(app)), R.id.noti_Content));
    }

    /** A friend's quiz answer (solo, send_quiz_response) carries the mark after the title's last '#'; other solo and unknown pushes show nothing. */
    @Test
    public void quizAnswerPushCarriesItsMarkAndUnknownPushesShowNothing() {
        push("type", "solo", "target_type", "other", "msg", "x");
        push("type", "event", "msg", "x");
        assertEquals(0, shadowOf(manager()).getActiveNotifications().length);

        push("type", "solo", "target_type", "send_quiz_response", "title", "apple%23X", "msg", "%EC%B9%9C%EA%B5%AC%EC%9D%98+%EB%8B%B5");
        notification(624).contentView.apply(app, new FrameLayout(app)).findViewById(R.id.RelativeLayout_noti_all).performClick();
        Intent tap = await(ActivityNonAction.class);
        assertEquals(624, tap.getIntExtra("NotiNum", 0));
        assertEquals("X", tap.getStringExtra("quiz_OX"));
    }

    /** A new token goes to the push server, which keeps it for the device; the app keeps it once the server took it. */
    @Test
    public void newTokenIsKeptOnceThePushServerTakesIt() {
        token("token-1");
        assertTrue(Device.until(() -> "token-1".equals(prefs("APP_GCM_ID_PREF").getString("GCM_ID", ""))));
        assertEquals("token-1", s.store.find("push_key", "device_id", "robolectric0001").get("notification_key"));
    }

    /** Kakao links: a group invite, a shared deck, a friend's quiz and a shared lecture open where they point, with what they carry. */
    @Test
    public void linksOpenWhatTheyShare() {
        ActivityMainTab main = mainTab(link("action=invite_group&GroupNo=7"));
        assertEquals(7, fragment(main, R.string.Fragment_GroupHome).getArguments().getInt("GroupNo"));

        main = mainTab(link("action=deck_share&deck_no=9"));
        assertEquals(0, main.getBinding().thMain.getCurrentTab());
        assertEquals(9, fragment(main, R.string.Fragment_MyWordListPreview).getArguments().getInt("deck_no"));

        mainTab(link("action=send_quiz&send_user_no=3&quiz_word_name=apple&quiz_word_solution=%EC%82%AC%EA%B3%BC"
                + "&quiz_solutionX1=%EB%B0%B0&quiz_solutionX2=%EA%B0%90&quiz_solutionX3=%EA%B7%A4&quiz_language1=0&regId=token-9&loginKey=k"));
        Intent quiz = await(ActivityDialogQuizMini.class);
        assertEquals("apple", quiz.getStringExtra("quiz_word_name"));
        assertEquals("사과", quiz.getStringExtra("quiz_word_solution"));
        assertEquals("token-9", quiz.getStringExtra("regId"));

        mainTab(link("action=deal_share&pno=40&share_code=abc"));
        Intent deal = await(ActivitySpecialProductDetail.class);
        assertEquals("40", deal.getStringExtra("pno"));
        assertEquals("abc", deal.getStringExtra("share_code"));
        assertTrue(deal.getBooleanExtra("is_share", false));

        // an invite without its group number opens the hub alone
        nonAction(new Intent(Intent.ACTION_VIEW, Uri.parse("kakao0://kakaolink?type=kakao&action=invite_group")));
        assertStarted(ActivityModeSelect.class);
    }

    /** The main shell's dispatch of the alarms' notifications: quiz results, the push quiz, the settings. */
    @Test
    public void mainShellOpensWhatTheAlarmNotificationsName() {
        mainTab(tap(3, 621).putExtra("word_solution", "apple : 사과"));
        Intent result = await(ActivityDialogConfirm.class, i -> i.getIntExtra("kind", 0) == 59);
        assertEquals(59, result.getIntExtra("kind", 0));
        assertEquals("apple : 사과", result.getStringExtra("content"));

        String[] info = new String[22];
        info[1] = "apple";
        mainTab(tap(3, 626).putExtra("quiz_info", info));
        Intent quiz = await(ActivityDialogQuizMini.class);
        assertTrue(quiz.getBooleanExtra("push_quiz", false));
        assertEquals("apple", quiz.getStringArrayExtra("quiz_info")[1]);

        mainTab(tap(3, 629));
        assertEquals(1, await(ActivitySetting.class).getIntExtra("kind", 0));
    }

    /** What ActivityNonAction opens itself: the card player (widget), hard mode, the store, speak mode, and the kinds that only close. */
    @Test
    public void nonActionOpensTheScreensItsKindAndNumberName() {
        nonAction(tap(1, 0));
        Intent player = assertStarted(ActivityModeSelect.class, ActivityMainTab.class, ActivityPlay.class).get(2);
        assertTrue(player.getBooleanExtra("is_widget", false));
        nonAction(tap(2, 0));
        assertStarted(ActivityModeSelect.class);

        nonAction(tap(3, 628).putExtra("hardIdx", "12"));
        assertStarted(ActivityModeSelect.class);
        assertEquals("12", ActivityModeSelect.shardIdxSelect);
        nonAction(tap(3, 628));
        assertEquals("결심 번호가 잘못되었습니다. 1:1문의에 내용을 알려주세요.", ShadowToast.getTextOfLatestToast());
        nonAction(tap(3, 633));
        assertStarted(ActivityModeSelect.class, ActivityHardList.class, ActivityPlay.class);

        nonAction(tap(3, 632));
        assertStarted(ActivityModeSelect.class, ActivityProductMode.class);
        assertTrue(FragmentTabMySpecial.sDirectBannerDeal);

        nonAction(tap(3, 637));
        assertStarted(ActivityModeSelect.class, ActivitySpeakMode.class);
        nonAction(tap(3, 634));
        assertStarted(ActivityModeSelect.class, ActivitySpeakMode.class);
        assertTrue(ActivityNonAction.sIsSpeakPlay);
        nonAction(tap(3, 636));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("문장 검색은 문장으로 바로 이동을 제공하지 않습니다."));
        nonAction(tap(3, 638).putExtra("cate", "0").putExtra("main_topic_no", "2").putExtra("sub_topic_no", "4")
                .putExtra("sentence_no", "17").putExtra("language", 0).putExtra("bookmark_list", "0"));
        assertStarted(ActivityModeSelect.class, ActivitySpeakMode.class);
        assertTrue(ActivityNonAction.sIsSpeakPushQuiz);
        assertEquals("4", ActivityNonAction.speakSubTopicNo);
        assertEquals("17", ActivityNonAction.speakSentenceNo);

        Activity closing = nonAction(tap(4, 0));
        assertTrue(closing.isFinishing());
        assertStarted();
        closing = nonAction(tap(5, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(closing).getResultCode());
        assertStarted();
    }

    // ------------------------------------------------------------------ helpers

    /** The push service hands a message (data fields as name, value pairs) to the app's messaging service, which runs it and stops. */
    private org.robolectric.shadows.ShadowService push(String... data) {
        Bundle message = new Bundle();
        for (int i = 0; i < data.length; i += 2) message.putString(data[i], data[i + 1]);
        return push(message);
    }

    private org.robolectric.shadows.ShadowService push(Bundle message) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, FCMService.class).putExtras(message);
        ServiceController<FCMService> c = Robolectric.buildService(FCMService.class, intent).create().startCommand(0, 1);
        assertTrue(Device.until(() -> shadowOf(c.get()).isStoppedBySelf()));
        return shadowOf(c.get());
    }

    /** The push service hands the app a new token. */
    private void token(String token) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).setClass(app, FCMService.class).putExtra("token", token);
        ServiceController<FCMService> c = Robolectric.buildService(FCMService.class, intent).create().startCommand(0, 1);
        assertTrue(Device.until(() -> shadowOf(c.get()).isStoppedBySelf()));
    }

    /** The posted notification of the id. */
    private Notification notification(int id) {
        assertTrue("notification " + id, Device.until(() -> shadowOf(manager()).getNotification(id) != null));
        return shadowOf(manager()).getNotification(id);
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A notification's tap as the app builds it: ActivityNonAction with its kind and number. */
    private Intent tap(int kind, int number) {
        return new Intent(app, ActivityNonAction.class).putExtra("NotiKind", kind).putExtra("NotiNum", number);
    }

    /** A Kakao link to the app, as the link's page opens it. */
    private static Intent link(String query) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("kakao0://kakaolink?type=kakao&" + query));
    }

    private final List<Intent> started = new ArrayList<>();

    private Intent await(Class<?> cls) {
        return await(cls, i -> true);
    }

    /** The newest activity of the class started since the last ActivityNonAction that is the one wanted (a minute at most); its intent. */
    private Intent await(Class<?> cls, java.util.function.Predicate<Intent> wanted) {
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " not started", Device.until(() -> {
            List<Intent> batch = new ArrayList<>();
            for (Intent i; (i = shadowOf((android.app.Application) app).getNextStartedActivity()) != null; ) batch.add(0, i);
            started.addAll(batch);
            for (Intent i : started) if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) && wanted.test(i)) found[0] = i;
            return found[0] != null;
        }));
        return found[0];
    }

    private Activity nonAction(Intent intent) {
        shadowOf((android.app.Application) app).clearNextStartedActivities();
        started.clear();
        return Robolectric.buildActivity(ActivityNonAction.class, intent.setClass(app, ActivityNonAction.class)).setup().get();
    }

    /**
     * ActivityNonAction starts the hub and on it the main shell, which dispatches what the tap or link names;
     * the house banner comes up over the shell, which stops beneath it.
     */
    private ActivityMainTab mainTab(Intent tap) {
        prefs("APP_FIRST_INFO_PREF").edit().putBoolean("FIRST_INTRO_INFO", true).commit();
        nonAction(tap);
        await(ActivityModeSelect.class);
        ActivityController<ActivityMainTab> shell = Robolectric.buildActivity(ActivityMainTab.class, await(ActivityMainTab.class)).setup();
        await(ActivityDialogADFull.class);
        shell.pause().stop();
        assertTrue(Device.until(() -> ActivityNonAction.NotiKind == 0)); // the shell handles the tap once its start info is in
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS); // a group opens after the tab change
        return shell.get();
    }

    private static Fragment fragment(ActivityMainTab main, int tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(main.getString(tag));
        assertNotNull(main.getString(tag), f);
        return f;
    }

    /** The activities started since, in order, are those of the classes given; their intents. */
    private List<Intent> assertStarted(Class<?>... classes) {
        List<Intent> intents = new ArrayList<>();
        List<String> started = new ArrayList<>(), expected = new ArrayList<>();
        for (Intent i; (i = shadowOf((android.app.Application) app).getNextStartedActivity()) != null; ) intents.add(0, i);
        for (Intent i : intents) started.add(i.getComponent().getClassName());
        for (Class<?> c : classes) expected.add(c.getName());
        assertEquals(expected, started);
        return intents;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
