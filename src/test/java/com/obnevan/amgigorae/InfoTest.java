package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.obnevan.amgigorae.baseActivity.ActivityNonAppCompatActivity;
import com.obnevan.amgigorae.info.ActivityInfoIntro;
import com.obnevan.amgigorae.info.ActivityInfoSetting;
import com.obnevan.amgigorae.info.ActivityNoticeAndFAQDetail;
import com.obnevan.amgigorae.setting.ActivityServiceCenter;
import com.obnevan.amgigorae.setting.ActivitySetting;
import com.obnevan.amgigorae.util.ActivityNonAction;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The guides, the customer centre's notices and FAQs, and the restarts for night mode and landscape. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {
    @Before
    public void setUp() {
        Device.setUp();
        ActivityIntro.sAppDown = true;
    }

    /** The main tab opens the intro guide on the first run; its last card's start button ends it for good. */
    @Test
    public void firstRunGuideEndsWithStartAndIsNotShownAgain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityInfoIntro.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ActivityController<ActivityInfoIntro> c =
                Robolectric.buildActivity(ActivityInfoIntro.class, intent).setup();
        ActivityInfoIntro intro = c.get();
        assertTrue(shown(intro, "무료 단어장"));
        View start = intro.findViewById(R.id.tv_start);
        assertEquals(View.GONE, start.getVisibility());
        for (int card = 1; card <= 3; card++) intro.getBinding().pager.setCurrentItem(card);
        assertTrue(shown(intro, "그룹&단어공유"));
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertTrue(intro.isFinishing());
        c.pause().stop().destroy();
        assertTrue(intro.getSharedPreferences("APP_FIRST_INFO_PREF", Context.MODE_PRIVATE).getBoolean("FIRST_INTRO_INFO", false));
    }

    /** The customer centre lists the server's notices and FAQs; a notice opens its page, which the server serves. */
    @Test
    public void noticeOpensItsPageFromTheServer() throws Exception {
        ActivityServiceCenter center = Robolectric.buildActivity(ActivityServiceCenter.class).setup().get();
        ListView notices = noticeList(center, 0);
        assertTrue(shown(center, "단어 퀴즈 랭킹이 새로워졌습니다"));
        assertTrue(shown(center, "2024.03.02"));
        noticeList(center, 1);
        assertTrue(shown(center, "비밀번호를 잊어버렸어요."));

        notices.performItemClick(null, 1, 1);
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(ActivityNoticeAndFAQDetail.class.getName(), next.getComponent().getClassName());
        ActivityNoticeAndFAQDetail detail = Robolectric.buildActivity(ActivityNoticeAndFAQDetail.class, next).setup().get();
        assertEquals("공지사항", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("서버 점검 안내 (2월 20일 새벽)", ((TextView) detail.findViewById(R.id.tv_main_title)).getText().toString());
        String url = shadowOf(detail.getBinding().wvDetail).getLastLoadedUrl();
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("2월 20일 새벽 2시부터 4시까지 서버 점검이 있습니다."));
    }

    /** The fixed rows under the notices open the settings guide of their kind; its last card shows the close button. */
    @Test
    public void noticeListOpensTheGuideOfItsKind() {
        ActivityServiceCenter center = Robolectric.buildActivity(ActivityServiceCenter.class).setup().get();
        ListView notices = noticeList(center, 0);
        notices.performItemClick(null, notices.getCount() - 1, 0); // 그룹을 만들어야하는 이유?
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals(ActivityInfoSetting.class.getName(), next.getComponent().getClassName());
        ActivityInfoSetting guide = Robolectric.buildActivity(ActivityInfoSetting.class, next).setup().get();
        assertTrue(shown(guide, "혼자는 외로워"));
        View close = guide.findViewById(R.id.iv_close);
        assertEquals(View.INVISIBLE, close.getVisibility());
        guide.getBinding().pager.setCurrentItem(1);
        guide.getBinding().pager.setCurrentItem(2);
        assertTrue(shown(guide, "시간이 부족해"));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(guide.isFinishing());
    }

    /** Turning on the dark theme from the mode hub's settings restarts the app in night mode, back at the mode hub. */
    @Test
    public void darkThemeRestartsInNightModeAtTheModeHub() {
        Intent fromHub = new Intent(RuntimeEnvironment.getApplication(), ActivitySetting.class).putExtra("kind", 2);
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class, fromHub).setup().get();
        switchOf(setting, 4).performClick(); // 어두운 테마
        assertTrue(MyMultiDexApp.getIsNightModeEnabled());
        assertTrue(setting.isFinishing());
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(ActivityNonAppCompatActivity.class.getName(), restart.getComponent().getClassName());

        ActivityNonAppCompatActivity non = Robolectric.buildActivity(ActivityNonAppCompatActivity.class, restart).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // kind 2 goes back to the mode hub alone, not on to the main tab (Robolectric runs AppCompat's
        // recreate for the new mode at once, so the same single-top hub is asked for more than once,
        // and the hub's own full-screen banner may come up too)
        Intent hub = null;
        for (Intent i = shadowOf(non).getNextStartedActivity(); i != null; i = shadowOf(non).getNextStartedActivity()) {
            assertNotEquals(ActivityMainTab.class.getName(), i.getComponent().getClassName());
            if (hub == null && ActivityModeSelect.class.getName().equals(i.getComponent().getClassName())) hub = i;
        }
        ActivityModeSelect dark = Robolectric.buildActivity(ActivityModeSelect.class, hub).setup().get();
        assertTrue(snackbar(dark, "야간 모드로 바뀌었습니다."));
        // the hub's text is drawn light on the night theme's dark window
        assertEquals(0xffe0e0e0, ((TextView) dark.findViewById(R.id.tv_select_1_name)).getCurrentTextColor());
        // text on the deck and group tiles' dark bands stays white; the group tab's unselected tab turns dark
        View tile = LayoutInflater.from(dark).inflate(R.layout.grid_group, null);
        assertEquals(0xffffffff, ((TextView) tile.findViewById(R.id.tv_title)).getCurrentTextColor());
        assertEquals(0xff1e1e1e, ((BitmapDrawable) dark.getDrawable(R.drawable.bg_general_tab_n)).getBitmap().getPixel(0, 0));
    }

    /** Turning on landscape from the main tab's settings restarts through ActivityNonAction into the main tab, in landscape. */
    @Test
    public void landscapeRestartsThroughNonActionIntoTheMainTab() {
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        switchOf(setting, 7).performClick(); // 가로 모드
        assertTrue(setting.isFinishing());
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(ActivityNonAction.class.getName(), restart.getComponent().getClassName());

        ActivityNonAction non = Robolectric.buildActivity(ActivityNonAction.class, restart).setup().get();
        assertEquals(ActivityMainTab.class.getName(), shadowOf(non).getNextStartedActivity().getComponent().getClassName());
        Intent hub = shadowOf(non).getNextStartedActivity(); // started first, under the main tab
        assertEquals(ActivityModeSelect.class.getName(), hub.getComponent().getClassName());
        assertTrue(non.isFinishing());
        ActivityModeSelect modes = Robolectric.buildActivity(ActivityModeSelect.class, hub).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, modes.getRequestedOrientation());
        assertTrue(snackbar(modes, "가로 모드로 바뀌었습니다."));
    }

    /** The list of the customer centre's tab (0 notices, 1 FAQ), once filled. */
    private static ListView noticeList(ActivityServiceCenter center, int tab) {
        ListView[] list = new ListView[1];
        assertTrue(Device.until(() -> {
            View page = center.getBinding().pager.getChildCount() > tab ? center.getBinding().pager.getChildAt(tab) : null;
            list[0] = page == null ? null : page.findViewById(R.id.lv_notice);
            return list[0] != null && list[0].getAdapter() != null;
        }));
        return list[0];
    }

    /** The on/off switch of a settings row, once the list is there. */
    private static View switchOf(ActivitySetting setting, int row) {
        ListView list = setting.findViewById(R.id.lv_setting);
        assertTrue(Device.until(() -> list.getAdapter() != null && list.getVisibility() == View.VISIBLE));
        return list.getAdapter().getView(row, null, list).findViewById(R.id.sc_on_off);
    }

    private static boolean snackbar(Activity activity, String text) {
        return Device.until(() -> {
            TextView t = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            return t != null && text.equals(t.getText().toString());
        });
    }

    private static boolean shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    private static boolean shown(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shown(g.getChildAt(i), text)) return true;
        }
        return false;
    }
}
