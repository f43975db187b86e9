package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.StudyScreens.page;
import static com.obnevan.amgigorae.StudyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;

import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverAlarm;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayLockScreen;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.service.ScreenService;
import com.obnevan.amgigorae.setting.ActivityAlarmSetting;
import com.obnevan.amgigorae.setting.ActivityLockScreenSetting;

import java.util.Calendar;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** The lock screen over playing and, turned on in its settings, idle study and its quiz; the word alarm. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private final StudyScreens s = new StudyScreens();

    @Before
    public void setUp() {
        Device.setUp();
        ActivityIntro.sAppDown = true;
        s.deck();
    }

    @After
    public void tearDown() {
        s.tearDown();
    }

    /** The screen coming on while a chapter plays shows the lock screen on the playing card; a tap does not unlock, a swipe does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenOnWhilePlayingShowsTheLockScreenUntilSwipedAway() {
        MyMultiDexApp.setIsNightModeEnabled(true); // the cards and the lock screen darken the word's background at night
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        ActivityPlay play = play(0);
        s.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ActivityPlayLockScreen lock = lockScreen();
        assertEquals("여름 단어", lock.getBinding().tvDeckName.getText().toString());
        assertEquals("1장 바다", lock.getBinding().tvChapterName.getText().toString());
        assertTrue(s.until(() -> "sea".equals(text(page(lock.getBinding().pager, 0), R.id.word_name))));
        // at night the deck's name reads light on the dark teal, and the card is dark under its light words
        assertTrue(Color.luminance(lock.getBinding().tvDeckName.getCurrentTextColor()) > 0.5f);
        assertTrue(LectureScreens.brightest(page(lock.getBinding().pager, 0).findViewById(R.id.rl_card), 0.02f) < 128);

        lock.getBinding().ivPlay.performClick();
        assertTrue(s.until(() -> PlayService.Play_state == 2 && StudyScreens.settled()));
        lock.getBinding().ivPlay.performClick();
        assertTrue(s.until(() -> StudyScreens.playing()));
        lock.getBinding().pager.setCurrentItem(1);
        assertTrue(s.until(() -> "wave".equals(text(s.notification(610), R.id.noti_word_name))));

        View unlock = lock.getBinding().includeUnlock.rlUnlock;
        swipe(unlock, 0, 0);
        assertFalse(lock.isFinishing());
        swipe(unlock, 0, -unlock.getHeight() / 2);
        assertTrue(s.until(lock::isFinishing));
        s.close(lock);
        assertEquals(1, play.getBinding().pager.getCurrentItem());
    }

    /** Turned on for idle times (after leave to draw over apps and read the phone state), the screen shows the studied words or a quiz, unlocked by a swipe below its answers. */
    @Test
    @Config(qualifiers = "+w360dp-h640dp-xhdpi") // the start's screen
    public void idleLockScreenShowsStudiedWordsOrAQuiz() throws Exception {
        ActivityPlay play = play(0);
        play.getBinding().rlBack.performClick();
        assertTrue(s.until(() -> !PlayService.Service_ing));
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(s.app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityLockScreenSetting setting = Robolectric.buildActivity(ActivityLockScreenSetting.class).setup().get();
        setting.findViewById(R.id.sc_no_playing_on_off).performClick();
        assertTrue(s.until(() -> ScreenService.sServiceIng));

        s.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ActivityPlayLockScreen lock = lockScreen();
        assertEquals(1, lock.getIntent().getIntExtra("lock_screen_view_type", 0));
        assertTrue(s.until(() -> "sea".equals(text(page(lock.getBinding().pager, 0), R.id.word_name))));
        swipe(lock.getBinding().includeUnlock.rlUnlock, lock.getBinding().includeUnlock.rlUnlock.getWidth() / 2, 0);
        assertTrue(s.until(lock::isFinishing));
        s.close(lock);

        setting.findViewById(R.id.rl_no_playing_detail_quiz).performClick();
        assertTrue(s.until(() -> ScreenService.sServiceIng));
        s.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        Intent quiz = s.asked(ActivityQuiz.class);
        assertTrue(quiz.getBooleanExtra("is_lock_screen", false));
        ActivityQuiz locked = s.start(ActivityQuiz.class, quiz);
        assertTrue(s.until(() -> locked.getBinding().tvWordSolution1.getText().length() > 0));
        View icon = locked.getBinding().includeUnlock.ivUnlock;
        for (View v : new View[]{icon, LectureScreens.find(icon.getRootView(), "밀어서 잠금 해제")}) { // whole, clear of the answers
            assertTrue(bounds(locked.getWindow().getDecorView()).contains(bounds(v)));
            for (int id : QuizScreens.CHOICES) {
                View answer = locked.findViewById(id);
                assertFalse(answer.getVisibility() == View.VISIBLE && Rect.intersects(bounds(v), bounds(answer)));
            }
        }
        TextView slide = (TextView) LectureScreens.find(icon.getRootView(), "밀어서 잠금 해제"); // reads on its band as on the card
        assertTrue(LectureScreens.readable(slide, backed(slide)));
        int band = ((ColorDrawable) backed((View) icon.getParent()).getBackground()).getColor(); // and the picture shows on it
        assertTrue(ColorUtils.calculateContrast(ImageIO.read(s.app.getResources().openRawResource(R.drawable.btn_player_unlock_n)).getRGB(0, 0), band) >= 3);
        View pass = locked.getBinding().ibQuizPass; // 모름 whole above the band, unscrolled, under three answers
        assertTrue(s.until(() -> pass.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, locked.getBinding().tvWordSolution4.getVisibility());
        assertEquals(0, ((View) locked.getBinding().llWordSolution.getParent().getParent()).getScrollY());
        Rect shown = new Rect();
        assertTrue(pass.getGlobalVisibleRect(shown) && shown.height() == pass.getHeight());
        assertTrue(shown.bottom <= bounds(locked.getBinding().includeUnlock.rlUnlock).top);
        Rect at = bounds(icon); // a finger on the picture, swiped aside
        long t = SystemClock.uptimeMillis();
        locked.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at.centerX(), at.centerY(), 0));
        locked.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at.centerX() - at.width() * 3, at.centerY(), 0));
        assertTrue(s.until(locked::isFinishing));
        s.close(locked);
    }

    /** The word alarm rings at the time and days set, as the lock screen playing the studied words at its volume; unlocking restores it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wordAlarmPlaysTheStudiedWordsOnTheLockScreen() {
        ActivityAlarmSetting dark = LectureScreens.atNight(Robolectric.buildActivity(ActivityAlarmSetting.class)).setup().get();
        assertTrue(LectureScreens.readable(dark.getBinding().tvDay1, dark.getBinding().tvDay1)); // at night a weekday not chosen reads on its circle
        ActivityAlarmSetting setting = Robolectric.buildActivity(ActivityAlarmSetting.class).setup().get();
        setting.getBinding().scAlarmOnOff.performClick();
        setting.getBinding().tvDay2.performClick();
        setting.getBinding().tvSave.performClick();
        assertEquals("공부한 단어장이 없습니다. 먼저 음성이 있는 단어장을 공부해 주세요. 공부했던 단어가 알람으로 나옵니다.", ShadowToast.getTextOfLatestToast());

        play(0).getBinding().rlBack.performClick();
        assertTrue(s.until(() -> !PlayService.Service_ing));
        setting = Robolectric.buildActivity(ActivityAlarmSetting.class).setup().get();
        setting.getBinding().scAlarmOnOff.performClick();
        setting.getBinding().tvSave.performClick();
        assertEquals("요일을 선택해 주세요.", ShadowToast.getTextOfLatestToast());
        setting.getBinding().tvAlarmAllDay.performClick();
        Calendar now = Calendar.getInstance(), at = Calendar.getInstance();
        assertEquals(now.get(Calendar.AM_PM) == Calendar.PM ? "오후" : "오전", setting.getBinding().tvAmPm.getText().toString());
        setting.getBinding().ivAlarmTimeMinPlus.performClick();
        setting.getBinding().sbSound.setProgress(5);
        setting.getBinding().tvSave.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(" 후 알람이 울립니다."));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) s.app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(s.app.getSharedPreferences("APP_ALARM_SETTING_PREF", 0).getLong("ALARM_TIME", 0), alarm.triggerAtTime);
        at.setTimeInMillis(alarm.triggerAtTime);
        assertTrue((at.get(Calendar.HOUR_OF_DAY) - now.get(Calendar.HOUR_OF_DAY) + 24) % 24 <= 1); // this hour or, past its last minute, the next: a PM time rings in the PM, not twelve hours off

        AudioManager audio = (AudioManager) s.app.getSystemService(Context.AUDIO_SERVICE);
        int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        alarms.fireAlarm(alarm);
        ActivityPlayLockScreen lock = lockScreen();
        assertEquals(2, lock.getIntent().getIntExtra("lock_screen_view_type", 0));
        assertTrue(s.until(() -> StudyScreens.playing() && "sea".equals(text(s.notification(610), R.id.noti_word_name))));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(alarms.getScheduledAlarms().size() == 1); // and it is set again for the next time

        swipe(lock.getBinding().includeUnlock.rlUnlock, lock.getBinding().includeUnlock.rlUnlock.getWidth() / 2, 0);
        assertTrue(s.until(() -> lock.isFinishing() && PlayService.Play_state == 2));
        assertEquals(before, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** An emptied hour is asked for on 저장 and left as it is by its +, and the screen stays. */
    @Test
    public void emptiedAlarmHourIsAskedFor() {
        play(0).getBinding().rlBack.performClick();
        assertTrue(s.until(() -> !PlayService.Service_ing));
        ActivityAlarmSetting setting = Robolectric.buildActivity(ActivityAlarmSetting.class).setup().get();
        setting.getBinding().scAlarmOnOff.performClick();
        setting.getBinding().tvAlarmAllDay.performClick();
        setting.getBinding().etAlarmTimeHour.setText("");
        setting.getBinding().tvSave.performClick();
        assertEquals("시간을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        setting.getBinding().ivAlarmTimeHourPlus.performClick();
        assertEquals("", setting.getBinding().etAlarmTimeHour.getText().toString());
        assertFalse(setting.isFinishing());
    }

    /** The day's reminder names a studied word, even when only one was studied (the list's only index is 0). */
    @Test
    public void reminderNamesAStudiedWord() {
        s.deck("한 단어", new String[][]{{"1장 달"}, {"moon", "달", "muːn", ""}});
        play("한 단어", 0).getBinding().rlBack.performClick();
        assertTrue(s.until(() -> !PlayService.Service_ing));
        s.app.sendBroadcast(new Intent(s.app, BroadcastReceiverAlarm.class).putExtra("day", 1));
        assertTrue(s.until(() -> s.notification(619) != null));
        assertTrue(text(s.notification(619), R.id.noti_Content), text(s.notification(619), R.id.noti_Content).startsWith("'moon'의 뜻은?"));
    }

    private ActivityPlay play(int chapter) {
        return play("여름 단어", chapter);
    }

    /** Starts the deck's chapter from its page's 재생 and waits until it plays. */
    private ActivityPlay play(String deck, int chapter) {
        StudyScreens.chapter(s.openDeck(deck), chapter, R.id.tv_play);
        ActivityPlay play = s.start(ActivityPlay.class);
        assertTrue(s.until(() -> StudyScreens.playing() && s.notification(610) != null));
        return play;
    }

    /** The lock screen the app asked for, started with its intent as the system delivers it (through a Parcel). */
    private ActivityPlayLockScreen lockScreen() {
        Intent sent = s.asked(ActivityPlayLockScreen.class);
        Parcel p = Parcel.obtain();
        sent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        ActivityPlayLockScreen lock = s.start(ActivityPlayLockScreen.class, delivered);
        assertTrue(s.until(() -> lock.getBinding().pager.getAdapter() != null && lock.getBinding().includeUnlock.rlUnlock.getHeight() > 0));
        return lock;
    }

    /** The view's place in its window. */
    private static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The view, or the nearest view around it, that has a background: what the view is seen on. */
    private static View backed(View v) {
        while (v.getBackground() == null) v = (View) v.getParent();
        return v;
    }

    /** A finger put down in the middle of the view and lifted dx, dy from there. */
    private static void swipe(View v, int dx, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
