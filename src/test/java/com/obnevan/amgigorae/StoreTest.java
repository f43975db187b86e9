/*
 * Robolectric tests that drive the lecture store's screens against an in-process server whose
 * Store tables the tests edit directly. Edits include removing a group row so a page fails,
 * marking an order paid, and adding questions or coupons. Each test builds activities, waits on
 * them through Device.until and the LectureScreens helper, and then checks both what the screens
 * show and what the store rows hold afterwards. The helpers questionsAtTheirEnd, transfer and
 * search seed rows or type a keyword before the screens read them. tearDown puts back the default
 * night mode that one test switches on.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.dialogActivity.ActivityDialogCouponList;
import com.obnevan.amgigorae.model.Special;
import com.obnevan.amgigorae.setting.ActivitySettingErrorReport;
import com.obnevan.amgigorae.specialContent.ActivityProductMode;
import com.obnevan.amgigorae.specialContent.ActivityProductReviewWrite;
import com.obnevan.amgigorae.specialContent.ActivitySpecialAgreeWebView;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;
import com.obnevan.amgigorae.specialContent.ActivitySpecialMyLecture;
import com.obnevan.amgigorae.specialContent.ActivitySpecialMyLectureDetail;
import com.obnevan.amgigorae.specialContent.ActivitySpecialProductDetail;
import com.obnevan.amgigorae.specialContent.ActivitySpecialPurchase;
import com.obnevan.amgigorae.specialContent.ActivitySpecialPurchaseResult;
import com.obnevan.amgigorae.specialContent.ActivitySpecialPurchaseWebView;
import com.obnevan.amgigorae.specialContent.FragmentProductQuestion;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Store;

/** The lecture store: tabs, search, a product's detail, a purchase that billing leaves unpaid, and the orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class StoreTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own LectureScreens.
     */
    private final LectureScreens ui = new LectureScreens();
    /**
     * Assigned in setUp. The tests read row maps from it after a screen acts, so they see the
     * values the server left there.
     */
    private Store store;

    @Before
    public void setUp() {
        Device.setUp();
        store = server.Server.start().store;
        // A static flag, set before any activity is built in a test; being static it keeps its
        // value for later tests in the same process.
        ActivityIntro.sAppDown = true;
    }

    /** The three tabs fill from myclass3, and scrolling to a list's end loads its next page, again after a failed load; a free lecture opens. */
    @Test
    public void storeTabsShowProductsFreeLecturesAndClassesAndPageOn() {
        store.find("video", "no", "2").put("view", "1.2천"); // a view count the server gives in words
        ActivityProductMode mode = Robolectric.buildActivity(ActivityProductMode.class).setup().get();

        // Waits until the product list shows its first product and returns that ListView.
        ListView english = ui.await(mode, () -> LectureScreens.list(mode, R.id.lv_product, "기초 영어회화 30일 완성"));
        // Footer views are the list's more row, so subtracting them leaves the first page's three
        // products.
        assertEquals(3, english.getAdapter().getCount() - english.getFooterViewsCount());
        ui.see(mode, "영어 무료강의", "1강. Hello! 처음 만났을 때", "토익 영단어", "해당 강의 보기");

        // The removed row is kept so that it can go back at index 0, leaving the table in its
        // former order.
        Map<String, String> group = store.table("product_group").remove(0); // the next page's answer lacks its group, once
        // The count is taken before scrolling, so the wait below passes only on a toast raised by
        // this failed page load.
        int toasts = ShadowToast.shownToastCount();
        LectureScreens.scrollToEnd(mode, english);
        assertTrue(Device.until(() -> ShadowToast.shownToastCount() > toasts));
        store.table("product_group").add(0, group);
        LectureScreens.scrollToEnd(mode, english); // the failed page is asked again, not skipped
        // Three rows from the first page plus two from the retried page make five; a skipped page
        // would never reach that count.
        assertTrue(Device.until(() -> english.getCount() - english.getFooterViewsCount() == 5));
        // The later product is in the same ListView instance, so the next page is appended to the
        // list already shown.
        assertEquals(english, LectureScreens.list(mode, R.id.lv_product, "영어 동화책 전권"));

        ui.tab(mode, "무료 강의");
        // The free-lecture tab gets the same fail-then-retry cycle, using free_group in place of
        // product_group.
        ListView free = ui.await(mode, () -> LectureScreens.list(mode, R.id.lv_free_lecture, "2강. 나를 소개하기"));
        group = store.table("free_group").remove(0);
        int shown = ShadowToast.shownToastCount();
        LectureScreens.scrollToEnd(mode, free);
        assertTrue(Device.until(() -> ShadowToast.shownToastCount() > shown));
        store.table("free_group").add(0, group);
        LectureScreens.scrollToEnd(mode, free);
        ui.await(mode, () -> LectureScreens.list(mode, R.id.lv_free_lecture, "DAY 1. 비즈니스 단어"));
        // Position 1 is the 2강 row whose view count was replaced with words above; the started
        // screen must carry its lno.
        free.performItemClick(null, 1, 1); // 2강, its count in words, still opens
        assertEquals("2", ui.start(ActivitySpecialContentList.class).getIntent().getStringExtra("lno"));
    }

    /** A product search lists what matches, a search with no match says so; the free-lecture search finds by name. */
    @Test
    public void searchFindsProductsAndFreeLecturesAndSaysWhenNothingMatches() {
        ActivityProductMode mode = Robolectric.buildActivity(ActivityProductMode.class).setup().get();
        ui.await(mode, () -> LectureScreens.list(mode, R.id.lv_product, "기초 영어회화 30일 완성"));

        // Opening the search shows the search field that search() waits for.
        mode.findViewById(R.id.iv_search).performClick();
        search(mode, "영어");
        ListView found = ui.await(mode, () -> LectureScreens.list(mode, R.id.lv_product, "영어 문법 한 번에 끝내기"));
        // Four products match 영어 on the first result page, footer excluded.
        assertEquals(4, found.getAdapter().getCount() - found.getFooterViewsCount());
        // Pops the search off the fragment back stack, so the next search icon tap opens a fresh
        // search.
        mode.getSupportFragmentManager().popBackStackImmediate();

        mode.findViewById(R.id.iv_search).performClick();
        search(mode, "프랑스어");
        // The empty-result message is the keyword in single quotes followed by the
        // info_no_search_result string.
        ui.see(mode, "'프랑스어'" + mode.getString(R.string.info_no_search_result));
        mode.getSupportFragmentManager().popBackStackImmediate();

        ui.tab(mode, "무료 강의");
        mode.findViewById(R.id.iv_search).performClick();
        search(mode, "성조");
        ui.await(mode, () -> LectureScreens.list(mode, R.id.lv_free_lecture, "1강. 네 개의 성조"));

        // a next page asked for offline comes when asked for again online
        mode.getSupportFragmentManager().popBackStackImmediate();
        mode.findViewById(R.id.iv_search).performClick();
        search(mode, "강");
        ListView lectures = ui.await(mode, () -> LectureScreens.list(mode, R.id.lv_free_lecture, "2강. 나를 소개하기"));
        // The current network infos are saved so that both can be put back after the offline
        // attempt.
        ConnectivityManager cm = (ConnectivityManager) mode.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI), mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Both Wi-Fi and mobile are marked disconnected, so no network is reported as connected.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE})
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        LectureScreens.scrollToEnd(mode, lectures);
        // The load is refused with the network-failure toast rather than sent.
        assertTrue(Device.until(() -> mode.getString(R.string.info_network_connect_fail).equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // Online again, the same scroll asks for the page that was refused.
        LectureScreens.scrollToEnd(mode, lectures);
        // Builds the last position's view from the adapter and reads its more row text.
        TextView more = lectures.getAdapter().getView(lectures.getAdapter().getCount() - 1, null, lectures).findViewById(R.id.tv_list_more);
        // The more row's text turning to last_free_lecture_info means the list reached its end.
        assertTrue(Device.until(() -> mode.getString(R.string.last_free_lecture_info).equals(more.getText().toString())));
        // Four free lectures in all match 강, counted once each after the retry.
        assertEquals(4, lectures.getAdapter().getCount() - lectures.getFooterViewsCount());
    }

    /** The detail loads its info page from the server, lists reviews and questions; a member writes, edits and deletes a review and asks a question. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void productDetailShowsItsPageReviewsAndQuestionsAndTakesAMembersOwn() throws Exception {
        // Logs in and returns the store user, whose no later finds this member's rows.
        Store.User u = ui.logIn("고래");
        // Night mode is switched on here; tearDown switches it off again.
        LectureScreens.night();
        ActivitySpecialProductDetail detail = ui.detail("1");
        ui.see(detail, "기초 영어회화 30일 완성", "수강후기(2)");
        // Fetches the URL the WebView last loaded straight from the server, so the check is on the
        // page content itself.
        String url = shadowOf((android.webkit.WebView) detail.findViewById(R.id.wv_product_center)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("하루 10분, 생활 속 기초 회화"));
        }
        ui.see(detail, "매일 조금씩 듣기 좋아요.", "수강 기간은 얼마나 되나요?");
        // The box of an answered question by another writer must read in night mode.
        questionReads(detail, "수강 기간은 얼마나 되나요?"); // at night, on an answered question's box
        // A secret question shows this placeholder in place of its text.
        assertTrue(ui.shown(detail, "비밀글입니다."));

        ui.click(detail, "후기 작성하기");
        ActivityProductReviewWrite write = ui.start(ActivityProductReviewWrite.class);
        write.findViewById(R.id.iv_evaluation_point_4).performClick();
        // Submitting with no text is refused with a toast, and the screen stays open.
        write.findViewById(R.id.tv_submit).performClick();
        assertEquals("내용을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.et_content)).setText("발음 설명이 자세해요.");
        write.findViewById(R.id.tv_submit).performClick();
        assertTrue(Device.until(write::isFinishing));
        // Hands the write screen's result back to the detail, which reloads and shows the new
        // review with the count gone from 2 to 3.
        ui.result(detail, write);
        ui.see(detail, "발음 설명이 자세해요.", "수강후기(3)");
        Map<String, String> mine = store.find("product_review", "uno", u.no);
        assertEquals("4", mine.get("point"));

        ui.click(detail, "후기 수정하기");
        write = ui.start(ActivityProductReviewWrite.class);
        // The edit tap comes before the new text is set.
        write.findViewById(R.id.tv_review_edit).performClick();
        ((EditText) write.findViewById(R.id.et_content)).setText("두 번째 강의가 특히 좋아요.");
        write.findViewById(R.id.tv_submit).performClick();
        assertTrue(Device.until(write::isFinishing));
        // The same row map now holds the edited text, so the edit changed this member's review
        // row.
        assertEquals("두 번째 강의가 특히 좋아요.", mine.get("content"));
        ui.result(detail, write);
        ui.click(detail, "후기 수정하기");
        write = ui.start(ActivityProductReviewWrite.class);
        write.findViewById(R.id.tv_review_delete).performClick();
        // Deleting asks for confirmation in a two-button dialog; RESULT_OK passed back to the
        // write screen stands for the confirm tap.
        Activity sure = ui.start(com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton.class);
        sure.setResult(Activity.RESULT_OK);
        ui.result(write, sure);
        assertTrue(Device.until(write::isFinishing));
        assertEquals(null, store.find("review", "uno", u.no));

        ui.click(detail, "문의하기");
        // The product question is written on the error-report screen, with the same empty-text
        // check.
        ActivitySettingErrorReport ask = ui.start(ActivitySettingErrorReport.class);
        ask.findViewById(R.id.tv_send_error_report).performClick();
        assertEquals("내용을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.et_content)).setText("모바일로만 들을 수 있나요?");
        ask.findViewById(R.id.tv_send_error_report).performClick();
        assertTrue(Device.until(ask::isFinishing));
        ui.result(detail, ask);
        // The question count goes from 2 to 3 once the result reaches the detail.
        ui.see(detail, "모바일로만 들을 수 있나요?", "상품문의(3)");
        questionReads(detail, "모바일로만 들을 수 있나요?"); // the question just sent, on the unanswered box
        Map<String, String> q = store.find("product_question", "uno", u.no);
        // The stored question is secret and carries the product's name.
        assertEquals("1", q.get("secret"));
        assertEquals("기초 영어회화 30일 완성", q.get("product_name"));
        // An answer written into the row is what a freshly opened detail must show.
        q.put("answer", "네, 모바일 전용입니다.");
        ActivitySpecialProductDetail again = ui.detail("1");
        ui.see(again, "네, 모바일 전용입니다.");
        questionReads(again, "모바일로만 들을 수 있나요?"); // my own answered question's box
    }

    /** A question page's 더보기 asked for offline says so, and the page comes when asked for again online. */
    @Test
    public void questionsMoreAskedOfflineComesOnline() {
        // Ten extra questions give more than one page, so a 더보기 row exists.
        ActivitySpecialProductDetail detail = questionsAtTheirEnd(10);
        RecyclerView questions = detail.findViewById(R.id.rv_question);
        // The item count before 더보기 is tapped; it must grow only after the online retry.
        int firstPage = questions.getAdapter().getItemCount();
        ConnectivityManager cm = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI), mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE})
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, NetworkInfo.State.DISCONNECTED));
        ui.click(detail, "더보기");
        assertTrue(Device.until(() -> detail.getString(R.string.info_network_connect_fail).equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        ui.click(detail, "더보기");
        // Once the network is back, the same 더보기 tap loads the next page.
        assertTrue(Device.until(() -> questions.getAdapter().getItemCount() > firstPage));
    }

    /** Two quick taps on a question page's 더보기 ask for the next page once: its questions come once and no page is skipped. */
    @Test
    public void questionsMoreTappedTwiceQuicklyLoadsTheNextPageOnce() {
        // Twenty-five questions are added, newest first at ten a page: page one holds 문의 25 to 16
        // and page two holds 문의 15 to 6.
        ActivitySpecialProductDetail detail = questionsAtTheirEnd(25);
        RecyclerView questions = detail.findViewById(R.id.rv_question);
        View more = ui.await(detail, () -> LectureScreens.find(questions, "더보기"));
        more.performClick();
        more.performClick(); // before the looper runs again: the first fetch has not come back
        FragmentProductQuestion fragment = (FragmentProductQuestion) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentProductQuestion).findFirst().get();
        // Reads the fragment's private task field by reflection and waits until that task is
        // FINISHED, so the list is compared after the last fetch.
        assertTrue(Device.until(() -> ReflectionHelpers.<AsyncTask<?, ?, ?>>getField(fragment, "aQuestionListTask").getStatus() == AsyncTask.Status.FINISHED));
        List<String> shown = new java.util.ArrayList<>();
        for (Special.ProductQuestion q : ((FragmentProductQuestion.AdapterQuestion) questions.getAdapter()).getItemAll()) shown.add(q.getContent());
        List<String> twoPages = new java.util.ArrayList<>();
        // The loop adds 문의 25 down to 문의 6, twenty items. A second fetch for the same page would
        // repeat 문의 15 to 6, and a skipped page would show 문의 5 to 1 in their place.
        for (int i = 25; i >= 6; i--) twoPages.add("문의 " + i); // newest first, ten a page
        assertEquals(twoPages, shown);
    }

    @After
    public void tearDown() {
        // The default night mode is static app-wide state, so it is reset here or the next test
        // would start at night.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** At night the question's writer, text, date and device read on its box. */
    /** Product 1's page with this many more questions asked ("문의 1" on), its question list scrolled to its last row. */
    private ActivitySpecialProductDetail questionsAtTheirEnd(int asked) {
        // Each added question belongs to product 1, is public and has no answer, and is numbered
        // from 문의 1 up.
        for (int i = 1; i <= asked; i++) {
            // Map.of is immutable, so it is wrapped in a HashMap because q is written to on the
            // next line.
            Map<String, String> q = new java.util.HashMap<>(Map.of("cno", "1", "secret", "0", "answer", "", "content", "문의 " + i));
            q.put("sno", store.insert("product_question", q).get("no"));
        }
        ActivitySpecialProductDetail detail = ui.detail("1");
        RecyclerView questions = detail.findViewById(R.id.rv_question);
        // Waits until the question list has an adapter before its item count is read.
        ui.await(detail, questions::getAdapter);
        // Scrolling to the last position lays out the 더보기 row so that it can be found and clicked.
        questions.scrollToPosition(questions.getAdapter().getItemCount() - 1);
        return detail;
    }

    private static void questionReads(ActivitySpecialProductDetail detail, String content) {
        // The row is the parent of the view showing the question's text.
        View row = (View) LectureScreens.find(detail.getWindow().getDecorView(), content).getParent();
        // Each of the four text views in that row must pass LectureScreens.readable against the
        // row.
        for (int id : new int[]{R.id.tv_name, R.id.tv_content, R.id.tv_created_at, R.id.tv_device})
            assertTrue(LectureScreens.readable(row.findViewById(id), row));
    }

    /**
     * An order goes to the pay page; a bank transfer waits for a deposit that never comes, a card is declined; nothing
     * unlocks. A coupon got for stamps and chosen comes off the price and is used up; a declined card gives it back,
     * and the lecture's order shows the discounted price, with no coupon number (that is a coupon product's).
     */
    @Test
    public void purchaseIsOrderedButBillingNeverPays() throws Exception {
        Store.User u = ui.logIn("고래");
        ActivitySpecialProductDetail detail = ui.detail("1");
        detail.findViewById(R.id.tv_purchase).performClick();
        ActivitySpecialPurchase purchase = ui.start(ActivitySpecialPurchase.class);
        // Waits for the price to load before the purchase is tried.
        assertTrue(Device.until(() -> "59,000원".equals(((TextView) purchase.findViewById(R.id.tv_cost)).getText().toString())));
        purchase.findViewById(R.id.tv_purchase).performClick();
        // The phone number is checked first; with it empty, the agreement is not reached.
        assertEquals(purchase.getString(R.string.info_purchase_no_phone), ShadowToast.getTextOfLatestToast());
        ((EditText) purchase.findViewById(R.id.et_phone)).setText("01099998888");
        // After this single tap the purchase is refused for lack of agreement, so the agreement
        // starts checked and a tap clears it.
        ui.tap(purchase, purchase.findViewById(R.id.iv_agree)); // the agreement row's taps are its own, not the button's beneath
        purchase.findViewById(R.id.tv_purchase).performClick();
        assertEquals(purchase.getString(R.string.info_purchase_no_agree), ShadowToast.getTextOfLatestToast());
        // A second tap checks the agreement again before the terms page is opened.
        ui.tap(purchase, purchase.findViewById(R.id.iv_agree));
        ui.tap(purchase, purchase.findViewById(R.id.tv_agree_info));
        ActivitySpecialAgreeWebView terms = ui.start(ActivitySpecialAgreeWebView.class);
        // The joined texts double as the failure message, so a failure prints what the terms page
        // showed.
        assertTrue(LectureScreens.texts(terms), LectureScreens.texts(terms).contains( // each label names the value beside it
                "판매자 | (주)예시교육 | 주소 | 서울시 예시구 예시로 1 | 이용 목적 | 강의 수강 | 이용 기간 | 수강 기간 "));
        // A 5,000 coupon for this user, unused, expiring 30 days from today in yyyy.MM.dd form.
        Map<String, String> coupon = store.insert("coupon", Map.of("user_no", u.no, "cuname", "5000원 쿠폰", "disprice", "5000",
                "exdate", LocalDate.now(java.time.ZoneId.of("Asia/Seoul")).plusDays(30).format(java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd")),
                "used", "0", "seen", "1"));
        purchase.findViewById(R.id.tv_set_discount).performClick();
        ActivityDialogCouponList coupons = ui.start(ActivityDialogCouponList.class);
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        ui.await(coupons, () -> list.findViewHolderForAdapterPosition(0)).itemView.performClick();
        ui.result(purchase, coupons);
        // 59,000 less the coupon's 5,000 gives 54,000.
        assertEquals("54,000원", ((TextView) purchase.findViewById(R.id.tv_cost)).getText().toString());
        purchase.findViewById(R.id.rl_credit_card).performClick();
        purchase.findViewById(R.id.tv_purchase).performClick();
        // The pay page opened for the card payment is the one that declines.
        ActivitySpecialPurchaseWebView declined = ui.start(ActivitySpecialPurchaseWebView.class);
        ui.payPage(declined);
        ui.result(purchase, declined);
        // After the declined card the coupon is unused again.
        assertEquals("0", coupon.get("used"));
        purchase.findViewById(R.id.rl_v_bank_transfer).performClick();
        purchase.findViewById(R.id.tv_purchase).performClick();

        ActivitySpecialPurchaseWebView pay = ui.start(ActivitySpecialPurchaseWebView.class);
        // The newest order is the table's last row.
        Map<String, String> order = store.table("orders").get(store.table("orders").size() - 1);
        assertEquals("ordered", order.get("state"));
        assertEquals("54000", order.get("price"));
        // The coupon is marked used as soon as the order is placed, before the pay page runs.
        assertEquals("1", coupon.get("used"));
        ui.payPage(pay);
        // The pay page moves the order from ordered to wait, the bank-transfer state awaiting a
        // deposit.
        assertEquals("wait", order.get("state"));
        ui.result(purchase, pay);
        // The purchase screen closes once the pay page's result reaches it.
        assertTrue(purchase.isFinishing());
        ui.result(detail, purchase);
        ActivitySpecialPurchaseResult result = ui.start(ActivitySpecialPurchaseResult.class);
        ui.see(result, "무통장(입금필요)");
        // The result shows the order's deposit account number.
        assertTrue(ui.shown(result, order.get("fnumber")));
        assertTrue(ui.shown(result, "54,000원"));
        assertEquals(View.GONE, result.getBinding().includePurchaseResultInfo.rlInfoContent13.getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tv_wait_coupon_info).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tv_go_study).getVisibility());
        // Of the four visibilities checked, only the deposit-wait notice shows.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_wait_info).getVisibility());

        // A second purchase screen, built without an intent; it fills the name itself, which the
        // wait below checks.
        ActivitySpecialPurchase again = Robolectric.buildActivity(ActivitySpecialPurchase.class).setup().get();
        ((EditText) again.findViewById(R.id.et_phone)).setText("01099998888");
        assertTrue(Device.until(() -> ((TextView) again.findViewById(R.id.et_name)).length() > 0));
        again.findViewById(R.id.tv_purchase).performClick();
        pay = ui.start(ActivitySpecialPurchaseWebView.class);
        ui.payPage(pay);
        ui.result(again, pay);
        // After the decline the purchase screen stays open and toasts the refusal, while the
        // order's state becomes fail.
        assertFalse(again.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("결제가 승인되지 않았습니다."));
        assertEquals("fail", store.table("orders").get(store.table("orders").size() - 1).get("state"));
    }

    /** With no order the list says so and offers the lectures; the orders list shows waiting and lapsed transfers; a paid order (set here by the test) shows its time left and can be extended. */
    @Test
    public void ordersListAndDetailAndExtendAPaidLesson() {
        Store.User u = ui.logIn("수강생");
        ActivitySpecialMyLecture none = Robolectric.buildActivity(ActivitySpecialMyLecture.class).setup().get();
        ui.see(none, "수강 중인 강의가 없습니다.", "강의 보러 가기");
        // One day ago is inside transfer's three-day deposit window; ten days ago is past it,
        // hence 입금기간 만료.
        transfer(u, "1", "59000", 1);
        transfer(u, "3", "49000", 10);
        ActivitySpecialMyLecture list = Robolectric.buildActivity(ActivitySpecialMyLecture.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_my_lecture);
        ui.see(list, "59,000원 입금필요", "49,000원 입금기간 만료");

        // Row 1 is the order still awaiting deposit, as the detail's 입금필요 shows.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_lecture_info).performClick();
        ActivitySpecialMyLectureDetail waiting = ui.start(ActivitySpecialMyLectureDetail.class);
        ui.see(waiting, "무통장(입금필요)");
        assertTrue(ui.shown(waiting, "아래 빨간색 계좌정보로 입금하시면 강의가 바로 열립니다."));
        // The lecture stays locked until the deposit comes.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.iv_lecture_lock).getVisibility());

        // behind the billing: the test marks the order paid, ending in 5 days, after 10 days of study
        Map<String, String> order = store.find("orders", "pno", "3");
        order.put("state", "paid");
        // Paid 85 days ago with 5 days left means the shown study period is 90 days.
        order.put("paid_at", LocalDate.now(java.time.ZoneId.of("Asia/Seoul")).minusDays(85).toString());
        // Ten attend rows with distinct dates show as 10일.
        for (int i = 0; i < 10; i++) store.insert("attend", Map.of("user_no", u.no, "oid", order.get("oid"), "date", "d" + i));
        // The detail is opened straight from the order's oid, with no list in between.
        ActivitySpecialMyLectureDetail paid = Robolectric.buildActivity(ActivitySpecialMyLectureDetail.class,
                new Intent().putExtra("oid", order.get("oid"))).setup().get();
        ui.see(paid, "10일");
        assertTrue(((TextView) paid.findViewById(R.id.tv_lecture_date)).getText().toString().startsWith("수강가능 기간이 5일 남았습니다."));
        paid.findViewById(R.id.tv_life_extend).performClick();
        // The extension adds 30 days: 5 left becomes 35.
        assertTrue(Device.until(() -> ((TextView) paid.findViewById(R.id.tv_lecture_date)).getText().toString().startsWith("수강가능 기간이 35일")));
        paid.findViewById(R.id.tv_life_extend).performClick();
        // A second extension is refused; the message may come as a toast or a snackbar, and either
        // passes.
        assertTrue(Device.until(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("수강 연장 신청 기간이 지났습니다.")
                || ui.snackbar(paid, "수강 연장 신청 기간이 지났습니다.")));
    }

    /** The orders list comes back after another account logs in: it shows that account's orders. */
    @Test
    public void theOrdersListShowsTheNewAccountsOrdersAfterALogIn() {
        transfer(ui.logIn("수강생"), "1", "59000", 1);
        // A controller is kept so that this same screen can be stopped and brought back after the
        // account changes.
        ActivityController<ActivitySpecialMyLecture> c = Robolectric.buildActivity(ActivitySpecialMyLecture.class).setup();
        ui.see(c.get(), "59,000원 입금필요");
        // The screen is stopped before the other login, so the check runs on its restart and
        // resume.
        c.pause().stop();
        transfer(ui.logIn("다른 수강생"), "3", "49000", 2);
        UtilsFunction.LoginSetting(); // as the login screen marks every screen for a reload
        c.restart().resume();
        ui.see(c.get(), "49,000원 입금필요");
        // The first account's order must be gone, not just the new one added.
        assertFalse(ui.shown(c.get(), "59,000원 입금필요"));
    }

    /** An order by bank transfer placed some days ago, its virtual account issued as the pay page issues one (3 days to deposit). */
    private void transfer(Store.User u, String pno, String price, int daysAgo) {
        // Dates here use the Asia/Seoul zone, as the coupon expiry and paid_at do, so all seeded
        // dates fall on the same calendar.
        LocalDate day = LocalDate.now(java.time.ZoneId.of("Asia/Seoul")).minusDays(daysAgo);
        Map<String, String> o = new java.util.LinkedHashMap<>();
        o.put("user_no", u.no);
        o.put("pno", pno);
        o.put("price", price);
        o.put("name", u.nickname);
        o.put("email", u.id);
        o.put("phone", "01012345678");
        o.put("coupon", "");
        o.put("method", "무통장");
        o.put("state", "wait");
        // LocalDate's ISO text followed by a fixed time, yyyy-MM-dd 10:00.
        o.put("tdate", day + " 10:00");
        // The order id is the day without dashes, then -T and the product number, so it follows
        // the pattern yyyyMMdd-T3 for product 3.
        o.put("oid", day.toString().replace("-", "") + "-T" + pno);
        o.put("finance", "예시은행");
        o.put("fname", "(주)예시교육");
        // The account number carries the product number, so each product's order shows its own
        // number.
        o.put("fnumber", "901-" + pno);
        // The deposit deadline is three days after the order day: with daysAgo 1 it is still open,
        // and with 10 it has lapsed.
        o.put("fexpirydate", day.plusDays(3).toString());
        store.insert("orders", o);
    }

    private void search(ActivityProductMode mode, String keyword) {
        // Waits until the search field exists and is shown, since it appears only after the search
        // icon is tapped.
        EditText field = ui.await(mode, () -> {
            View v = mode.findViewById(R.id.et_search);
            return v != null && v.isShown() ? (EditText) v : null;
        });
        field.setText(keyword);
        // Sends the keyboard's search action, the same action a search key press fires.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
