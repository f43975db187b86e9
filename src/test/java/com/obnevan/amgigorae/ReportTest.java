package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.setting.ActivityServiceCenter;
import com.obnevan.amgigorae.setting.ActivitySettingErrorReport;
import com.obnevan.amgigorae.specialContent.ActivitySpecialProductDetail;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The customer centre's 1:1 reports (send_report, customer) and the product questions it lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class ReportTest {
    private final LectureScreens ui = new LectureScreens();
    private Store store;

    @Before
    public void setUp() {
        Device.setUp();
        store = server.Server.start().store;
        ActivityIntro.sAppDown = true;
    }

    /** A report needs a type and words; once sent, the customer centre lists it, waiting for its answer. */
    @Test
    public void reportIsSentAndListedWaitingForItsAnswer() {
        Store.User u = ui.logIn("고래");
        ActivityController<ActivityServiceCenter> c = Robolectric.buildActivity(ActivityServiceCenter.class).setup();
        ActivityServiceCenter center = c.get();
        ui.tab(center, "1:1문의(0)");
        ui.see(center, "보낸 문의가 없습니다.");
        ui.click(center, "문의하기");
        ActivitySettingErrorReport report = ui.start(ActivitySettingErrorReport.class);
        report.findViewById(R.id.tv_send_error_report).performClick();
        assertEquals("질문유형을 선택해 주세요. 예:단어오류", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.rl_sort2).performClick();
        report.findViewById(R.id.tv_send_error_report).performClick();
        assertEquals("내용을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.et_content)).setText("퀴즈 화면에서 앱이 멈춰요.");
        report.findViewById(R.id.tv_send_error_report).performClick();

        Activity done = ui.start(ActivityDialogConfirm.class);
        assertEquals(20, done.getIntent().getIntExtra("kind", 0));
        Map<String, String> row = store.find("report", "user_no", u.no);
        assertEquals("app", row.get("report_type"));
        assertEquals("퀴즈 화면에서 앱이 멈춰요.", row.get("report_content"));
        done.findViewById(R.id.tv_ok).performClick();
        ui.result(report, done);
        assertTrue(report.isFinishing());

        c.pause().resume(); // back at the customer centre, which loads again
        ui.see(center, "1:1문의(1)", "퀴즈 화면에서 앱이 멈춰요.", "답변대기");
    }

    /** An answered report says so and opens to its answer; one still waiting opens to the app's placeholder. */
    @Test
    public void answeredReportOpensToItsAnswer() {
        Store.User u = ui.logIn("고래");
        report(u, "word", "apple의 뜻이 틀렸어요.", "고쳤습니다. 감사합니다.");
        report(u, "suggestion", "글씨를 더 크게 해 주세요.", "");
        ActivityServiceCenter center = Robolectric.buildActivity(ActivityServiceCenter.class).setup().get();
        ui.tab(center, "1:1문의(2)");
        ui.see(center, "답변완료", "답변대기");
        ExpandableListView list = center.findViewById(R.id.lv_error);
        list.expandGroup(0);
        ui.see(center, "고쳤습니다. 감사합니다.");
        list.expandGroup(1);
        ui.see(center, center.getString(R.string.info_error_no_report_answer));
    }

    /** Logged out, the 1:1 tab asks for a login, and so does its report button, whose OK opens the login. */
    @Test
    public void loggedOutReportsAskForALogin() {
        ActivityServiceCenter center = Robolectric.buildActivity(ActivityServiceCenter.class).setup().get();
        ui.tab(center, "1:1문의(0)");
        ui.see(center, "로그인이 필요합니다.", "로그인");
        ui.click(center, "문의하기");
        Activity ask = ui.start(ActivityDialogTwoButton.class);
        ask.findViewById(R.id.tv_ok).performClick();
        ui.result(center, ask);
        ui.start(ActivityLogin.class);
    }

    /** A product question sent from the product (send_product_question) is listed in the customer centre with its product. */
    @Test
    public void productQuestionIsListedInTheCustomerCentre() {
        Store.User u = ui.logIn("고래");
        ActivitySpecialProductDetail detail = ui.detail("1");
        ui.click(detail, "문의하기");
        ActivitySettingErrorReport ask = ui.start(ActivitySettingErrorReport.class);
        ask.findViewById(R.id.rl_secret).performClick(); // not secret
        ((EditText) ask.findViewById(R.id.et_content)).setText("교재도 함께 오나요?");
        ask.findViewById(R.id.tv_send_error_report).performClick();
        assertTrue(Device.until(ask::isFinishing));
        assertEquals("0", store.find("product_question", "uno", u.no).get("secret"));

        ActivityServiceCenter center = Robolectric.buildActivity(ActivityServiceCenter.class).setup().get();
        ui.tab(center, "상품문의(1)");
        ui.see(center, "교재도 함께 오나요?", "기초 영어회화 30일 완성");
    }

    /** A report of the user's, as send_report keeps it, with the answer the customer centre gave. */
    private void report(Store.User u, String type, String content, String answer) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("user_no", u.no);
        row.put("report_type", type);
        row.put("report_content", content);
        row.put("at", "2024.03.02 10:00");
        row.put("report_answer", answer);
        row.put("answered_at", answer.isEmpty() ? "" : "2024.03.03 09:00");
        row.put("read", "0");
        store.insert("report", row);
    }
}
