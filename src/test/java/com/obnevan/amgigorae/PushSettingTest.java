/*
 * Robolectric tests that drive the settings activities through their switches and then check what
 * those switches leave behind. The lock-screen tests follow a switch click into saved preferences,
 * a started and stopped ScreenService, and the screen receivers it registers. The quiz tests load
 * the offline dictionary, fire the scheduled alarm by hand and inspect the posted notification,
 * its channel and the intent behind it. Every helper reads from the one Application through
 * Robolectric shadows, so receivers, alarms, notifications and preferences are all observed
 * without a device.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;

import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverScreen;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.service.ScreenService;
import com.obnevan.amgigorae.setting.ActivityLockScreenSetting;
import com.obnevan.amgigorae.setting.ActivityPushQuizSetting;
import com.obnevan.amgigorae.setting.ActivityPushSetting;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The lock-screen settings with the screen service they start, and the push quiz with its alarm 13. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class PushSettingTest {
    /**
     * Shared by every helper, so alarms, notifications, receivers and preferences are all read
     * from this same application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before each test, together with the static ActivityIntro flag below, so every test
        // starts from the same state.
        Device.setUp();
        ActivityIntro.sAppDown = true;
    }

    /** The no-play lock screen, once allowed, starts ScreenService, which listens for the screen; off stops it. */
    @Test
    public void noPlayLockScreenStartsTheScreenServiceThatListensForTheScreen() {
        ShadowSettings.setCanDrawOverlays(true); // the user allowed both, as the system asks
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityLockScreenSetting setting = Robolectric.buildActivity(ActivityLockScreenSetting.class).setup().get();
        // With both permissions already held, turning the switch on saves NO_PLAYING_SCREEN as
        // true and reveals the repeat grid.
        setting.findViewById(R.id.sc_no_playing_on_off).performClick();
        assertTrue(prefs("APP_RECORDING_SETTING_PREF").getBoolean("NO_PLAYING_SCREEN", false));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.gv_repeat).getVisibility());

        // Robolectric only records the start request without running the service, so the test pops
        // that intent and builds ScreenService from it below.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ScreenService.class.getName(), start.getComponent().getClassName());
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, as the system would
        // after the start request.
        ServiceController<ScreenService> service = Robolectric.buildService(ScreenService.class, start).create().startCommand(0, 1);
        assertTrue(ScreenService.sServiceIng);
        // Exactly these two actions means the service registered a BroadcastReceiverScreen for
        // screen on and off, and for nothing else.
        assertEquals(Set.of(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF), screenActions());
        // The service's notification is looked up by its id, 631.
        Notification shown = notifications().getNotification(631);
        assertEquals("잠금 화면을 '항상', '공부'로 설정해놓았습니다.", shown.extras.getString(Notification.EXTRA_TEXT));

        // The second click turns the switch off again, which must save false and ask to stop
        // ScreenService.
        setting.findViewById(R.id.sc_no_playing_on_off).performClick();
        assertFalse(prefs("APP_RECORDING_SETTING_PREF").getBoolean("NO_PLAYING_SCREEN", true));
        assertEquals(ScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // A recorded stop does not destroy the service under Robolectric, so the test calls
        // destroy itself before checking the flag and receivers.
        service.destroy();
        assertFalse(ScreenService.sServiceIng);
        assertTrue(screenActions().isEmpty());
        // Null here shows that turning the switch off did not start the service again.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** Without leave to draw over other apps the switch falls back off and asks for it; coming back without it says so. */
    @Test
    public void withoutOverlayLeaveTheLockScreenStaysOffAndSaysWhy() {
        ActivityController<ActivityLockScreenSetting> c = Robolectric.buildActivity(ActivityLockScreenSetting.class).setup();
        ActivityLockScreenSetting setting = c.get();
        // This test never grants the overlay permission, so the click finds it missing and the
        // switch is expected to stay unchecked.
        setting.findViewById(R.id.sc_no_playing_on_off).performClick();
        assertFalse(((androidx.appcompat.widget.SwitchCompat) setting.findViewById(R.id.sc_no_playing_on_off)).isChecked());
        Intent ask = shadowOf(setting).getNextStartedActivity();
        // The first activity started carries kind 66; confirming it with RESULT_OK is what leads
        // on to the system overlay settings.
        assertEquals(66, ask.getIntExtra("kind", 0));
        shadowOf(setting).receiveResult(ask, android.app.Activity.RESULT_OK, new Intent());
        Intent overlay = shadowOf(setting).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", overlay.getAction());
        // Coming back from overlay settings with the permission still missing starts
        // ActivityDialogConfirm with kind 65 instead of enabling anything.
        shadowOf(setting).receiveResult(overlay, android.app.Activity.RESULT_OK, null);
        Intent refused = shadowOf(setting).getNextStartedActivity();
        assertEquals(ActivityDialogConfirm.class.getName(), refused.getComponent().getClassName());
        assertEquals(65, refused.getIntExtra("kind", 0));
        assertFalse(prefs("APP_RECORDING_SETTING_PREF").getBoolean("NO_PLAYING_SCREEN", false));
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** The push quiz sets alarm 13 ten minutes on; fired, it posts a quiz on a default word that opens the app with it. */
    @Test
    public void quizPushAlarmPostsAQuizThatOpensTheApp() {
        loadDictionary();
        ActivityPushQuizSetting setting = Robolectric.buildActivity(ActivityPushQuizSetting.class).setup().get();
        // With sound on and the default repeat, the switch schedules the first quiz and shows a
        // toast with the delay.
        setting.findViewById(R.id.sc_push_quiz_on_off).performClick();
        assertEquals("10분 후부터 푸시 퀴즈가 나옵니다.", ShadowToast.getTextOfLatestToast());
        // peekNextScheduledAlarm returns the earliest alarm without removing it, so the same alarm
        // can be fired afterwards.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(alarm.allowWhileIdle);
        // The 5000 ms tolerance covers the time between the click and this line: a click at time T
        // should give T + 600000.
        assertEquals(System.currentTimeMillis() + 10 * 60 * 1000, alarm.triggerAtTime, 5000);

        alarms().fireAlarm(alarm);
        // The test waits for notification 626 through Device.until rather than reading it straight
        // after firing.
        assertTrue(Device.until(() -> notifications().getNotification(626) != null));
        Notification quiz = notifications().getNotification(626);
        assertEquals("quiz1", quiz.getChannelId());
        // With sound on, the quiz uses channel quiz1 at default importance.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, manager().getNotificationChannel("quiz1").getImportance());
        Robolectric.buildActivity(ActivityPushSetting.class).setup().get().findViewById(R.id.sc_push_general_sound_on_off).performClick();
        assertNotNull(manager().getNotificationChannel("quiz1")); // muting general pushes leaves the quiz's channel
        String ticker = quiz.tickerText.toString();
        assertTrue(ticker, ticker.endsWith("은 무슨 뜻일까요?"));
        // Firing the alarm leaves another one scheduled, so each quiz lines up the next.
        assertNotNull(alarms().peekNextScheduledAlarm()); // the next quiz is on its way

        // contentView is a RemoteViews; applying it inflates real views, so a click on the root
        // view fires the intent set on it.
        View shown = quiz.contentView.apply(app, null);
        shown.findViewById(R.id.RelativeLayout_noti_all).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityNonAction.class.getName(), open.getComponent().getClassName());
        assertEquals(626, open.getIntExtra("NotiNum", 0));
        String[] info = open.getStringArrayExtra("quiz_info");
        // The quiz travels as a 22-element string array, and element 1 is the word named in the
        // ticker.
        assertEquals(22, info.length);
        assertEquals(ticker, info[1] + "은 무슨 뜻일까요?");
    }

    /** Muted and once a day, the first quiz comes an hour on, without sound; turning it off cancels alarm 13. */
    @Test
    public void mutedDailyQuizComesAnHourOnSilentlyUntilTurnedOff() {
        loadDictionary();
        ActivityPushQuizSetting setting = Robolectric.buildActivity(ActivityPushQuizSetting.class).setup().get();
        setting.findViewById(R.id.sc_push_quiz_on_off).performClick();
        // Muting comes before the repeat choice, so the scheduled quiz is the silent one.
        setting.findViewById(R.id.sc_push_quiz_no_sound_on_off).performClick();
        GridView repeat = setting.findViewById(R.id.gv_repeat);
        // performItemClick runs the grid's item listener with a null view at position and id 14.
        repeat.performItemClick(null, 14, 14); // 하루 한 번
        assertEquals("오늘의 푸시 퀴즈는 한 시간 후에 나오고, 내일부터 하루에 한 번씩 나옵니다.", ShadowToast.getTextOfLatestToast());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().peekNextScheduledAlarm();
        // One hour is 60 * 60 * 1000 = 3600000 ms after the click, again within 5000 ms.
        assertEquals(System.currentTimeMillis() + 60 * 60 * 1000, alarm.triggerAtTime, 5000);

        alarms().fireAlarm(alarm);
        assertTrue(Device.until(() -> notifications().getNotification(626) != null));
        // Muted quizzes post on channel quiz2, which has low importance.
        assertEquals("quiz2", notifications().getNotification(626).getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager().getNotificationChannel("quiz2").getImportance());

        setting.findViewById(R.id.sc_push_quiz_on_off).performClick();
        // An empty list shows that turning the quiz off cancelled its alarm and left no other
        // alarm in place.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    /** Muting general pushes moves them to a new silent channel, where the next reminder alarm posts. */
    @Test
    public void mutedGeneralPushesComeOnANewSilentChannel() {
        ActivityPushSetting setting = Robolectric.buildActivity(ActivityPushSetting.class).setup().get();
        setting.findViewById(R.id.sc_push_general_sound_on_off).performClick();
        // After both sound switches are clicked, the group channel number saved in preferences is
        // "2".
        setting.findViewById(R.id.sc_push_group_sound_on_off).performClick();
        assertEquals("2", prefs("APP_PUSH_SETTING_PREF").getString("PUSH_GROUP_CHANNEL_NO", ""));

        android.os.Bundle msg = new android.os.Bundle();
        msg.putString("msg", "동영상 강의 수강 기간이 3일 남았습니다.");
        // Schedules a reminder one second ahead, passing 4, 15 and the message bundle on to
        // setAlarm as given.
        UtilsFunction.setAlarm(app, System.currentTimeMillis() + 1000, 4, 15, msg);
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        assertTrue(Device.until(() -> notifications().getNotification(632) != null));
        // The reminder posts as notification 632 on channel "2", the channel number saved above.
        assertEquals("2", notifications().getNotification(632).getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_LOW, manager().getNotificationChannel("2").getImportance());
    }

    /** The offline dictionary, as the first start downloads it: the push quiz falls back to it. */
    private void loadDictionary() {
        // Building ActivityIntro runs the first start; the wait ends once the default_word table
        // has content.
        Robolectric.buildActivity(ActivityIntro.class).setup();
        assertTrue(Device.until(() -> UtilsFunction.checkDbContent(app, "default_word")));
        // Clears the activities the intro started, so later getNextStartedActivity calls see only
        // what the test itself causes.
        shadowOf(app).clearNextStartedActivities();
    }

    private Set<String> screenActions() {
        Set<String> actions = new HashSet<>();
        // Each wrapper pairs a registered receiver with its filter; only BroadcastReceiverScreen
        // filters contribute actions, and the set drops duplicates.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof BroadcastReceiverScreen) w.intentFilter.actionsIterator().forEachRemaining(actions::add);
        }
        return actions;
    }

    /**
     * Fetched anew on each call from the application's alarm service, so every test reads the
     * current schedule.
     */
    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    /**
     * Opens the named preferences in private mode, the same store the activities write to.
     */
    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
