package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.popupView.PopUpWindow;
import com.obnevan.amgigorae.specialContent.ActivityProductMode;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import server.Store;
import wei.mark.standout.StandOutWindow;

/** The floating lecture video: popped out of a playing free lecture into a StandOut window, its controls, and the receivers that pause it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class PopupTest {
    private final LectureScreens ui = new LectureScreens();
    private ServiceController<PopUpWindow> service;
    private int starts;
    private Store.User u;

    @Before
    public void setUp() {
        Device.setUp();
        ActivityIntro.sAppDown = true;
        u = ui.logIn("고래");
    }

    @After
    public void tearDown() {
        if (service != null) service.get().closePopView(); // statics of the app: the next test starts without a window
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // and by day
    }

    /** Without the overlay permission the app sends the user to its setting; then the playing free lecture pops out (at night its texts read on the controls' layer), plays in the window, and its controls pause, seek, rewind, run to the end, close and go back to the full screen. */
    @Test
    public void freeLecturePopsOutAndItsControlsWork() {
        LectureScreens.night();
        ActivitySpecialContentList lecture = freeLecture();
        lecture.findViewById(R.id.iv_pop_view).performClick();
        Activity ask = ui.start(ActivityDialogConfirm.class);
        assertEquals(66, ask.getIntent().getIntExtra("kind", 0));
        ask.setResult(Activity.RESULT_OK);
        ui.result(lecture, ask);
        Intent setting = shadowOf(lecture).getNextStartedActivityForResult().intent;
        while (!Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(setting.getAction())) setting = shadowOf(lecture).getNextStartedActivityForResult().intent;
        assertEquals(Uri.parse("package:" + lecture.getPackageName()), setting.getData());
        assertNull(services());

        ShadowSettings.setCanDrawOverlays(true); // the user turned it on and came back, and taps again
        View window = popOut(lecture);
        // at night (white is #121212) 앱으로 돌아가기 and the times read light on the controls' dark see-through layer
        for (int id : new int[]{R.id.tv_return_app_info, R.id.tv_current_time, R.id.tv_all_time})
            assertTrue(LectureScreens.readable(window.findViewById(id), window.findViewById(R.id.rl_control)));
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) window.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
        assertEquals(480, lp.width);
        assertFalse(player(lecture).getPlayWhenReady());
        Player player = ((PlayerView) window.findViewById(R.id.exo_player_view)).getPlayer();
        SeekBar bar = window.findViewById(R.id.sb_play_time);
        long at = player.getCurrentPosition();
        assertTrue(player.getPlayWhenReady() && after(player, 600) > at);
        assertEquals(3000, bar.getMax());

        window.findViewById(R.id.iv_play).performClick();
        at = after(player, 200);
        assertTrue(!player.getPlayWhenReady() && after(player, 1000) == at);
        window.findViewById(R.id.iv_play).performClick();
        touch(window, 240, 200, 240, 200); // a tap on the controls' layer hides them, one on the video brings them back
        assertEquals(View.GONE, window.findViewById(R.id.rl_control).getVisibility());
        touch(window, 240, 200, 240, 200);
        assertEquals(View.VISIBLE, window.findViewById(R.id.rl_control).getVisibility());
        touch(window, 240, 200, 140, 300); // a drag moves the window
        assertEquals(140, lp.x);
        assertEquals(300, lp.y);
        drag(bar, 0.5f);
        assertTrue(player.getPlayWhenReady() && Math.abs(player.getCurrentPosition() - 1500) < 100);
        window.findViewById(R.id.iv_rew).performClick();
        assertEquals(0, player.getCurrentPosition());
        window.findViewById(R.id.iv_ff).performClick();
        assertTrue(Device.until(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // the player's work runs on the looper's clock
            return lecture.getString(R.string.info_video_finish).equals(ShadowToast.getTextOfLatestToast());
        }));
        assertFalse(player.getPlayWhenReady());
        Player ended = player; // the window's own end: its seek to 0 and its pause reach the player's thread one after the other, and on a busy machine it starts from 0 in between and stops some ms on
        assertTrue(Device.until(() -> ended.getPlaybackState() == Player.STATE_READY && ended.getCurrentPosition() < 1000)); // settled at the start (00:00), not at the end
        assertEquals(View.VISIBLE, window.findViewById(R.id.rl_control).getVisibility());

        window.findViewById(R.id.iv_play).performClick();
        after(player, 2000);
        int shown = bar.getProgress(); // the window's one-second tick shows where the video is
        assertTrue(shown >= 1000 && shown <= player.getCurrentPosition());
        assertEquals(UtilsFunction.playTimeCal(shown), ((TextView) window.findViewById(R.id.tv_current_time)).getText().toString());
        window.findViewById(R.id.iv_close).performClick();
        assertNull(services());
        assertFalse(window.isAttachedToWindow() || PopUpWindow.sIsService);
        assertEquals(shown, player(lecture).getCurrentPosition());

        lecture.findViewById(R.id.iv_play).performClick();
        assertTrue(player(lecture).getPlayWhenReady());
        window = popOut(lecture); // the permission is there now: straight to the window
        player = ((PlayerView) window.findViewById(R.id.exo_player_view)).getPlayer();
        assertTrue(player.getCurrentPosition() >= shown);
        window.findViewById(R.id.iv_rew).performClick(); // room left in the 3-second video for the full screen to take over
        after(player, 1000);
        shown = ((SeekBar) window.findViewById(R.id.sb_play_time)).getProgress();
        window.findViewById(R.id.iv_return_app).performClick();
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActivitySpecialContentList.class.getName(), back.getComponent().getClassName());
        assertTrue(player(lecture).getPlayWhenReady());
        assertEquals(shown, player(lecture).getCurrentPosition());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(services());
        assertFalse(window.isAttachedToWindow());
    }

    /** Pulling the headphones out and a ringing phone pause the window's video. */
    @Test
    public void headphonesOutAndACallPauseTheWindow() {
        ShadowSettings.setCanDrawOverlays(true);
        View window = popOut(freeLecture());
        Player player = ((PlayerView) window.findViewById(R.id.exo_player_view)).getPlayer();
        assertTrue(player.getPlayWhenReady());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        Device.until(() -> true);
        assertTrue(player.getPlayWhenReady());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertTrue(Device.until(() -> !player.getPlayWhenReady()));

        window.findViewById(R.id.iv_play).performClick();
        assertTrue(player.getPlayWhenReady());
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        assertTrue(Device.until(() -> !player.getPlayWhenReady()));
    }

    /** A paid lecture stays locked: the licence refuses it, and its pop-out, pressed all the same, gives a window that shows the app's error and never plays. */
    @Test
    public void paidLectureNeverPlaysInTheWindow() {
        Map<String, String> o = new LinkedHashMap<>(); // behind the billing: the test alone marks an order paid today
        o.put("user_no", u.no);
        o.put("pno", "1");
        o.put("state", "paid");
        o.put("paid_at", LocalDate.now(ZoneId.of("Asia/Seoul")).toString());
        String no = server.Server.start().store.insert("orders", o).get("no");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivitySpecialContentList lecture = Robolectric.buildActivity(ActivitySpecialContentList.class, new Intent().putExtra("lidx", no + "_1")).setup().get();
        ui.see(lecture, "1강. Hello! 처음 만났을 때");
        lecture.findViewById(R.id.iv_play).performClick();
        assertEquals(12, ui.start(ActivityDialogConfirm.class).getIntent().getIntExtra("kind", 0));
        assertFalse(lecture.findViewById(R.id.iv_pop_view).isShown());

        ShadowSettings.setCanDrawOverlays(true);
        lecture.findViewById(R.id.iv_pop_view).performClick();
        View window = services().getWindow(StandOutWindow.DEFAULT_ID);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("죄송합니다. 재생 준비 오류"));
        Player player = ((PlayerView) window.findViewById(R.id.exo_player_view)).getPlayer();
        after(player, 1000);
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        assertEquals("00:00", ((TextView) window.findViewById(R.id.tv_all_time)).getText().toString());
    }

    /** A free lecture from the store's free list, playing once ExoPlayer is ready. */
    private ActivitySpecialContentList freeLecture() {
        ActivityProductMode mode = Robolectric.buildActivity(ActivityProductMode.class).setup().get();
        ListView free = ui.await(mode, () -> LectureScreens.list(mode, R.id.lv_free_lecture, "1강. Hello! 처음 만났을 때"));
        free.performItemClick(null, 0, 0);
        ActivitySpecialContentList lecture = ui.start(ActivitySpecialContentList.class);
        assertTrue(Device.until(() -> player(lecture) != null && player(lecture).getPlaybackState() == Player.STATE_READY));
        return lecture;
    }

    /** Taps the lecture's pop-out control; the window, once its video is ready. */
    private View popOut(ActivitySpecialContentList lecture) {
        lecture.findViewById(R.id.iv_pop_view).performClick();
        PopUpWindow popup = services();
        View window = popup.getWindow(StandOutWindow.DEFAULT_ID);
        assertTrue(window.isAttachedToWindow() && PopUpWindow.sIsService);
        TextView all = window.findViewById(R.id.tv_all_time);
        assertTrue(Device.until(() -> "00:03".equals(all.getText().toString())));
        return window;
    }

    /** Lets the given time pass on the looper's clock, in small steps the player's own thread keeps up with; the player's position then. */
    private static long after(Player player, long ms) {
        for (long t = 0; t < ms; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return player.getCurrentPosition();
    }

    private static Player player(ActivitySpecialContentList lecture) {
        return ((PlayerView) lecture.findViewById(R.id.exo_player_view)).getPlayer();
    }

    /** A finger on the window from one point to another. */
    private static void touch(View window, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        if (x1 != x2 || y1 != y2) window.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, x2, y2, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** A finger put down on the seek bar at that fraction of its width and lifted. */
    private static void drag(View bar, float at) {
        bar.getRootView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        bar.getRootView().layout(0, 0, 480, 270);
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * at, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the services the app started, as the host does: the window's service, given each intent, destroyed once it stops itself. */
    private PopUpWindow services() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service == null) service = Robolectric.buildService(PopUpWindow.class, i).create();
            service.get().onStartCommand(i, 0, ++starts);
        }
        Device.until(() -> true);
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
        }
        return service == null ? null : service.get();
    }
}
