package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSpecialDevice;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.specialContent.ActivityProductMode;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;
import com.obnevan.amgigorae.specialContent.ActivitySpecialProductDetail;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.File;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The lectures: a class's lessons, a paid lecture behind the device check and the refusing licence, its downloads and notes, free and sample lectures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class LectureTest {
    private final LectureScreens ui = new LectureScreens();
    private Store store;
    private Store.User u;

    @Before
    public void setUp() {
        Device.setUp();
        store = server.Server.start().store;
        ActivityIntro.sAppDown = true;
        u = ui.logIn("고래");
    }

    /** Behind the billing: the test alone marks an order of the product paid today. */
    private Map<String, String> paid(String pno) {
        Map<String, String> o = new LinkedHashMap<>();
        o.put("user_no", u.no);
        o.put("pno", pno);
        o.put("price", "0");
        o.put("name", u.nickname);
        o.put("email", u.id);
        o.put("phone", "010");
        o.put("coupon", "");
        o.put("method", "카드");
        o.put("state", "paid");
        o.put("tdate", "2024-01-01 10:00");
        o.put("paid_at", LocalDate.now(ZoneId.of("Asia/Seoul")).toString());
        Map<String, String> row = store.insert("orders", o);
        row.put("oid", "T-" + row.get("no"));
        return row;
    }

    private static ListView classes(Activity mode) {
        return new LectureScreens().await(mode, () -> LectureScreens.list(mode, R.id.lv_special_content, "기초 영어회화"));
    }

    /** An unpaid class leads to its product; a paid one opens its lessons (myclass_list). */
    @Test
    public void classOpensItsLessonsOnlyOncePaid() {
        ActivityProductMode mode = Robolectric.buildActivity(ActivityProductMode.class).setup().get();
        ListView list = classes(mode);
        list.performItemClick(null, 0, 0);
        Intent product = ui.start(ActivitySpecialProductDetail.class).getIntent();
        assertEquals("1", product.getStringExtra("pno"));

        paid("1");
        ActivityProductMode again = Robolectric.buildActivity(ActivityProductMode.class).setup().get();
        ui.see(again, "강의실 입장", "해당 강의 보기");
        classes(again).performItemClick(null, 0, 0);
        ui.see(again, "기초 회화 1 - 인사와 소개", "기초 회화 2 - 길 묻고 답하기");
    }

    /** The lesson lists its videos; play checks the device (a third one replaces a registered one), asks for the phone state, and the licence refuses with the app's own message. */
    @Test
    public void paidLectureChecksTheDeviceAndPhoneStateAndTheLicenceRefuses() throws Exception {
        Map<String, String> o = paid("1");
        store.insert("device", Map.of("user_no", u.no, "device_id", "phone-a", "device_name", "휴대폰 A"));
        store.insert("device", Map.of("user_no", u.no, "device_id", "tablet-b", "device_name", "태블릿 B"));
        ActivitySpecialContentList lecture = lecture(o.get("no") + "_1");
        ui.see(lecture, "1강. Hello! 처음 만났을 때", "기초 회화 1 - 인사와 소개");

        lecture.findViewById(R.id.iv_play).performClick();
        ActivityDialogSpecialDevice devices = ui.start(ActivityDialogSpecialDevice.class);
        ui.see(devices, "휴대폰 A", "태블릿 B");
        ui.click(devices, "휴대폰 A");
        assertTrue(Device.until(devices::isFinishing));
        assertNull(store.find("device", "device_id", "phone-a"));
        assertTrue(store.find("device", "device_id", "robolectric0001") != null);
        ui.result(lecture, devices);

        Activity ask = ui.start(ActivityDialogConfirm.class);
        assertEquals(61, ask.getIntent().getIntExtra("kind", 0));
        ask.setResult(Activity.RESULT_OK);
        ui.result(lecture, ask);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        lecture.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});

        Intent refused = ui.start(ActivityDialogConfirm.class).getIntent();
        assertEquals(12, refused.getIntExtra("kind", 0));
        assertTrue(refused.getStringExtra("content").startsWith(lecture.getString(R.string.NCGSDERR_HTTP_FAILURE_MSG)));
        assertNull(((PlayerView) lecture.findViewById(R.id.exo_player_view)).getPlayer());
        assertEquals(View.GONE, lecture.findViewById(R.id.rl_loading).getVisibility());
    }

    /** A lesson of someone else's or of an unpaid order stays shut. */
    @Test
    public void unpaidLessonStaysShut() {
        ActivitySpecialContentList lecture = lecture("1_1");
        assertTrue(Device.until(() -> "수강 권한이 없는 강의입니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(((RecyclerView) lecture.findViewById(R.id.rv_video_list)).getAdapter() == null);
    }

    /** The PDF note downloads from the server and copies out as a zip; the video downloads for offline use, and the licence still refuses it. */
    @Test
    public void noteAndVideoDownloadButTheVideoStaysLocked() throws Exception {
        Map<String, String> o = paid("1");
        ActivitySpecialContentList lecture = lecture(o.get("no") + "_1");
        ui.see(lecture, lecture.getString(R.string.info_pdf_note_down));
        lecture.findViewById(R.id.rl_note_down).performClick();
        assertTrue(Device.until(() -> lecture.getString(R.string.info_note_file_down_ok).equals(ShadowToast.getTextOfLatestToast())));
        File note = new File(UtilsFunction.getBaseDir(lecture) + "note/note_1.pdf");
        assertTrue(new String(java.nio.file.Files.readAllBytes(note.toPath())).contains("Lecture note 1"));

        lecture.findViewById(R.id.rl_note_down).performClick();
        ui.see(lecture, "프린트 안내");
        lecture.findViewById(R.id.tv_pdf_print).performClick();
        lecture.findViewById(R.id.tv_pdf_extend).performClick();
        Intent pick = shadowOf(lecture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        File zip = new File(lecture.getCacheDir(), "notes.zip");
        shadowOf(lecture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        assertTrue(Device.until(() -> ui.snackbar(lecture, "로 복사했습니다.")));
        try (ZipFile z = new ZipFile(zip)) {
            assertTrue(z.getEntry("note_1.pdf") != null);
        }

        lecture.findViewById(R.id.rl_video_down).performClick();
        Activity sure = ui.start(ActivityDialogTwoButton.class);
        sure.setResult(Activity.RESULT_OK);
        ui.result(lecture, sure);
        ui.see(lecture, "강의다운삭제");
        assertTrue(new File(UtilsFunction.getBaseDir(lecture) + "video/1.ncg").length() > 1000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        lecture.findViewById(R.id.iv_play).performClick();
        assertEquals(12, ui.start(ActivityDialogConfirm.class).getIntent().getIntExtra("kind", 0));
        assertNull(((PlayerView) lecture.findViewById(R.id.exo_player_view)).getPlayer());
        sheetReads(lecture); // by day too
    }

    /** A free lecture counts its view and plays its sample through ExoPlayer; the product page's sample button plays a sample lecture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void freeAndSampleLecturesPlayThroughExoPlayer() throws Exception {
        LectureScreens.night();
        ActivityProductMode mode = Robolectric.buildActivity(ActivityProductMode.class).setup().get();
        ListView free = ui.await(mode, () -> LectureScreens.list(mode, R.id.lv_free_lecture, "1강. Hello! 처음 만났을 때"));
        free.performItemClick(null, 0, 0);
        ActivitySpecialContentList lecture = ui.start(ActivitySpecialContentList.class);
        assertTrue(Device.until(() -> "341".equals(store.find("video", "no", "1").get("view"))));
        ui.see(lecture, "관련 강의");
        View video = lecture.findViewById(R.id.rl_video), header = lecture.findViewById(R.id.include_video_header);
        assertEquals(video.getBottom(), lecture.findViewById(R.id.cl_all).getTop()); // the lecture's info right under the video
        ui.see(lecture, "관련 강의", "2강. 나를 소개하기");
        // at night the header's 강의다운 and the lecture not playing read light, the list's bands and the bars stay dark
        assertTrue(Color.luminance(((TextView) lecture.findViewById(R.id.tv_video_down)).getCurrentTextColor()) > 0.5f);
        assertTrue(Color.luminance(((TextView) LectureScreens.find(lecture.findViewById(R.id.rv_video_list), "2강. 나를 소개하기")).getCurrentTextColor()) > 0.5f);
        assertTrue(LectureScreens.brightest(lecture.findViewById(R.id.rv_video_list), 0.8f) < 128);
        assertEquals(Color.BLACK, lecture.getWindow().getStatusBarColor());
        assertEquals(Color.BLACK, lecture.getWindow().getNavigationBarColor());
        assertTrue(lecture.findViewById(R.id.iv_note).getVisibility() != View.VISIBLE); // the note is full screen's: in the window its panel would lie over the header's 상품 보기
        ui.tap(lecture, lecture.findViewById(R.id.iv_full_screen)); // the control bar's buttons show, so a finger finds them
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, lecture.getRequestedOrientation());
        ui.tap(lecture, lecture.findViewById(R.id.iv_full_screen));
        PlayerView view = lecture.findViewById(R.id.exo_player_view);
        assertTrue(view.getPlayer() != null && view.getPlayer().getPlayWhenReady());
        // under Robolectric ExoPlayer reads the 3-second video and gets ready; its clock moves with the looper's
        assertTrue(Device.until(() -> view.getPlayer().getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY));
        assertEquals(3000, view.getPlayer().getDuration());
        ui.see(lecture, "00:03");
        SeekBar seek = lecture.findViewById(R.id.sb_play_time);
        seek.setProgress(0); // the seek bar's unplayed track and the lock switch's track show on the black video
        assertTrue(LectureScreens.brightest(seek, 0.5f) > 30);
        assertTrue(LectureScreens.brightest(lecture.findViewById(R.id.sc_lock), 0.7f) > 30);
        View lock = lecture.findViewById(R.id.sc_lock), back = lecture.findViewById(R.id.rl_back);
        ui.tap(lecture, lock); // locked while playing: the controls hide
        assertEquals(View.INVISIBLE, back.getVisibility());
        ui.tap(lecture, seek);
        assertTrue(view.getPlayer().getCurrentPosition() < 1000); // locked, the seek bar hides with the bottom controls and takes no tap
        ui.tap(lecture, lock); // the lock switch stays in reach and unlocks
        assertEquals(View.VISIBLE, back.getVisibility());
        View more = lecture.findViewById(R.id.iv_more), sheet = lecture.findViewById(R.id.cl_bottom_sheet), cancel = lecture.findViewById(R.id.tv_sheet_cancel);
        ui.tap(lecture, more); // 더보기 opens the sheet: the lock switch beside it takes none of the tap
        ui.see(lecture, "선택한 강의 자동 재생", "취소");
        sheetReads(lecture);
        int[] at = new int[2];
        cancel.getLocationInWindow(at);
        assertTrue(at[1] + cancel.getHeight() <= 1280); // the sheet comes up at the screen's bottom, both rows in reach
        ui.tap(lecture, more); // 더보기 closes it again
        assertTrue(Device.until(() -> sheet.getVisibility() == View.GONE));
        ui.tap(lecture, more);
        ui.tap(lecture, cancel); // and so does 취소
        assertTrue(Device.until(() -> sheet.getVisibility() == View.GONE));
        ui.click(lecture, "2강. 나를 소개하기");
        TextView title = header.findViewById(R.id.tv_title), category = header.findViewById(R.id.tv_category);
        ui.await(lecture, () -> "2강. 나를 소개하기".contentEquals(title.getText()) ? title : null);
        int[] below = new int[2], above = new int[2];
        category.getLocationInWindow(above);
        title.getLocationInWindow(below);
        assertTrue(above[1] + category.getHeight() <= below[1]); // the title under the category, not over it
        int shown = ShadowToast.shownToastCount();
        ui.tap(lecture, lecture.findViewById(R.id.iv_play));
        assertTrue(Device.until(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the lecture plays on to its end
            return lecture.getString(R.string.info_video_finish).equals(ShadowToast.getTextOfLatestToast());
        }));
        assertEquals(shown + 1, ShadowToast.shownToastCount()); // the second lecture's end told once, not once more for the first

        ActivitySpecialProductDetail detail = ui.detail("1");
        WebView web = detail.findViewById(R.id.wv_product_center);
        Object bridge = shadowOf(web).getJavascriptInterface("amgigorae");
        Method sample = bridge.getClass().getMethod("videoSample", String.class);
        sample.setAccessible(true);
        sample.invoke(bridge, "https://media.example/lecture/sample/1.mp4");
        ActivitySpecialContentList sampleLecture = ui.start(ActivitySpecialContentList.class);
        assertEquals(2, sampleLecture.getIntent().getIntExtra("video_type", 0));
        ui.see(sampleLecture, "샘플강의");
        assertTrue(sampleLecture.findViewById(R.id.rl_sample).getBackground() != null); // the sample note hides the header beneath it
        int toasts = ShadowToast.shownToastCount();
        ui.tap(sampleLecture, sampleLecture.findViewById(R.id.tv_go_product));
        assertEquals(toasts, ShadowToast.shownToastCount()); // and takes the taps on it: the hidden 상품 보기 beneath gets none
    }

    /** The 더보기 sheet comes up over the black video: it has its own background, its rows in contrast with it. */
    private static void sheetReads(Activity lecture) {
        for (int row : new int[]{R.id.tv_select_auto_play, R.id.tv_sheet_cancel})
            assertTrue(LectureScreens.readable(lecture.findViewById(row), lecture.findViewById(R.id.rl_bottom_sheet)));
    }

    private ActivitySpecialContentList lecture(String lidx) {
        return Robolectric.buildActivity(ActivitySpecialContentList.class, new Intent().putExtra("lidx", lidx)).setup().get();
    }
}
