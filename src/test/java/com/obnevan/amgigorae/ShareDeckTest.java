/*
 * Drives the shared-deck screens of the main tab shell under Robolectric against the local test
 * server, whose Store holds the seed decks, users, coupons and reviews. tab() builds
 * ActivityMainTab once and switches its tabs, and fragments are looked up by tag in
 * ActivityMainTab.manager or taken from a pager's FragmentStatePagerAdapter. The app's activity
 * starts are not run for it. collect() drains the application's started-activity queue into
 * started, and await() and count() remove the intents they match, so each start is counted once.
 * Background loads are waited on with Device.until, and the results are checked in views, toasts,
 * myword.db and the server's tables.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckShare.ActivityDeckCoupon;
import com.obnevan.amgigorae.deckShare.ActivityDeckReview;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.deckShare.FragmentShareDeckContent;
import com.obnevan.amgigorae.deckShare.FragmentShareDeckSearch;
import com.obnevan.amgigorae.deckShare.FragmentShareHomeContent;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSpecialDevice;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.tab.FragmentTabShareDeck;
import com.obnevan.amgigorae.tab.FragmentTabShareHome;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** The 홈 and 공유 단어장 tabs, a shared deck's page, coupons, reviews and Kakao links, as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class ShareDeckTest {
    /**
     * Started intents moved out of the application's queue by collect() and not yet claimed by
     * await() or count().
     */
    private final List<Intent> started = new ArrayList<>();
    private Store store;
    /**
     * Built on the first tab() call; a test sets it to null to get a fresh shell, or replaces it
     * with a shell a link started.
     */
    private ActivityMainTab main;
    /**
     * Controller of the shell tab() built, used to drive that shell's lifecycle.
     */
    private ActivityController<ActivityMainTab> shell;

    @Before
    public void setUp() {
        Device.setUp();
        store = server.Server.start().store;
        ActivityIntro.sAppDown = true;
    }

    /** Every language's shelves, the home banners (a click is counted), and a deck opened from its shelf. */
    @Test
    public void homeTabShowsShelvesAndBannersAndOpensADeck() {
        // Tab 0 is the home tab; its pager gets an adapter only after the first load.
        FragmentTabShareHome home = (FragmentTabShareHome) tab(0);
        assertTrue(Device.until(() -> home.getBinding().pager.getAdapter() != null));
        // Eight language pages, and each must show at least one shelf.
        for (int page = 0; page < 8; page++) {
            RecyclerView shelves = ((FragmentShareHomeContent) page(home.getBinding().pager, page)).getBinding().rvDeck;
            assertTrue("page " + page, Device.until(() -> shelves.getAdapter() != null && shelves.getAdapter().getItemCount() > 0));
        }
        RecyclerView english = ((FragmentShareHomeContent) page(home.getBinding().pager, 0)).getBinding().rvDeck;
        assertEquals(2, english.getAdapter().getItemCount());
        assertEquals(" / 2", home.getBinding().tvTotalNo.getText().toString());

        View banner = home.getBinding().pagerBanner.getChildAt(0).findViewById(R.id.rl_banner);
        // A banner's tag is its index among the store's home banners, so skipping that many rows
        // finds its number.
        String idx = store.table("banner").stream().filter(b -> b.get("bid").equals("home")).skip((int) banner.getTag()).findFirst().get().get("no");
        banner.performClick();
        // The click is sent to the server in the background, hence the wait until click_count
        // reaches "1".
        assertTrue(Device.until(() -> "1".equals(store.find("banner", "no", idx).get("click_count"))));

        // The grid of the first English shelf, whose two cells must be laid out before one is
        // tapped.
        GridView decks = english.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gv_deck_list);
        assertTrue(Device.until(() -> decks.getChildCount() == 2));
        decks.getChildAt(0).findViewById(R.id.iv_btn_select).performClick();
        FragmentShareChapterList deck = deckPage();
        assertTrue(Device.until(() -> "기초 영단어".equals(deck.getBinding().tvTitle.getText().toString())));
    }

    /** Each language's page in both orders, the search (an empty one is refused), and the other-languages page. */
    @Test
    public void sharedDecksTabListsEachLanguageInBothOrdersAndSearches() {
        FragmentTabShareDeck tab = (FragmentTabShareDeck) tab(3);
        assertTrue(Device.until(() -> tab.getBinding().pager.getAdapter() != null));
        // Page 1 holds the English decks; page 0, with eleven decks, holds every language.
        FragmentShareDeckContent english = (FragmentShareDeckContent) page(tab.getBinding().pager, 1);
        assertTrue(Device.until(() -> names(english.getBinding().gvDeck).size() == 3));
        assertEquals(Arrays.asList("기초 영단어", "여행 영어", "토익 도서 단어"), names(english.getBinding().gvDeck));
        // tvRecent changes the order, and the most recent deck, 토익 도서 단어, comes first.
        english.getBinding().tvRecent.performClick();
        assertTrue(Device.until(() -> names(english.getBinding().gvDeck).get(0).equals("토익 도서 단어")));
        // Page 9 is the page for languages outside the listed ones.
        FragmentShareDeckContent other = (FragmentShareDeckContent) page(tab.getBinding().pager, 9);
        assertEquals(Collections.singletonList("사자성어"), names(other.getBinding().gvDeck));
        assertEquals(11, names(((FragmentShareDeckContent) page(tab.getBinding().pager, 0)).getBinding().gvDeck).size());

        english.getBinding().rlSearch.performClick();
        assertTrue(Device.until(() -> ActivityMainTab.manager.findFragmentByTag(main.getString(R.string.Fragment_ShareMemberSearch)) != null));
        FragmentShareDeckSearch search = (FragmentShareDeckSearch) ActivityMainTab.manager.findFragmentByTag(main.getString(R.string.Fragment_ShareMemberSearch));
        // A search with an empty field is refused with the hint as a toast.
        search.getBinding().etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(main.getString(R.string.deck_search_hint), ShadowToast.getTextOfLatestToast());
        search.getBinding().etSearch.setText("영어");
        search.getBinding().etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Device.until(() -> names(search.getBinding().gvSearch).size() == 2));
        // Two seed decks match "영어", in this order.
        assertEquals(Arrays.asList("여행 영어", "기초 영단어"), names(search.getBinding().gvSearch));
    }

    /** A language's next page whose loading is cancelled comes when the grid is scrolled to its end again; none of its decks is skipped. */
    @Test
    public void nextPageCancelledWhileLoadingComesOnTheNextScroll() {
        // Thirty extra English decks plus the three seed ones give 33; the first load shows 30 and
        // the rest come with the next page.
        String owner = store.user("whale@example.com", "join").no;
        for (int i = 1; i <= 30; i++) store.insert("deck", Map.of("user_no", owner, "deck_name", "영어 " + i, "language1", "0"));
        FragmentTabShareDeck tab = (FragmentTabShareDeck) tab(3);
        assertTrue(Device.until(() -> tab.getBinding().pager.getAdapter() != null));
        tab.getBinding().pager.setCurrentItem(1);
        GridView grid = ((FragmentShareDeckContent) page(tab.getBinding().pager, 1)).getBinding().gvDeck;
        assertTrue(Device.until(() -> names(grid).size() == 30));
        // The grid is scrolled and the loading dialog cancelled while this test holds the server's
        // monitor.
        synchronized (server.Server.start()) { // the second page is still loading when its dialog is cancelled
            scrollToEnd(grid);
            assertTrue(Device.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            ShadowDialog.getLatestDialog().cancel();
        }
        // The cancel toast confirms that the load was dropped, not finished.
        assertTrue(Device.until(() -> main.getString(R.string.info_loading_cancel).equals(ShadowToast.getTextOfLatestToast())));
        scrollToEnd(grid);
        // All 33 decks appear after the second scroll, so none of the cancelled page was lost.
        assertTrue(Device.until(() -> names(grid).size() == 33));
    }

    /** The owner hides her only Spanish deck, once, from the page that asked; the tab loads again with Spanish's page empty, and so does the home tab's shelf. */
    @Test
    public void ownerHidesHerOnlySpanishDeckAndItsPageShowsEmpty() {
        // whale owns the Spanish deck; the other deck tried below is not hers.
        logIn("whale@example.com");
        FragmentTabShareDeck tab = (FragmentTabShareDeck) tab(3);
        assertTrue(Device.until(() -> tab.getBinding().pager.getAdapter() != null));
        FragmentShareDeckContent all = (FragmentShareDeckContent) page(tab.getBinding().pager, 0);
        assertTrue(Device.until(() -> names(all.getBinding().gvDeck).size() == 11));
        // A long click on someone else's deck is refused with a toast and no dialog.
        all.onItemLongClick(all.getBinding().gvDeck, null, names(all.getBinding().gvDeck).indexOf("여행 영어"), 0);
        assertEquals(main.getString(R.string.info_deck_delect_other_deck), ShadowToast.getTextOfLatestToast());
        all.onItemLongClick(all.getBinding().gvDeck, null, names(all.getBinding().gvDeck).indexOf("스페인어 인사"), 0);
        // Her own deck asks a kind 4 confirmation.
        assertEquals(4, await(ActivityDialogTwoButton.class).getIntExtra("kind", 0));

        // Answers that dialog by calling the tab's onActivityResult with request 6 and RESULT_OK.
        tab.onActivityResult(6, Activity.RESULT_OK, new Intent());
        AtomicBoolean ran = new AtomicBoolean();
        // The serial executor runs tasks in submit order, so this task runs only after the hide
        // tasks queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> ran.set(true)); // runs after every hide the result started
        assertTrue(Device.until(ran::get));
        Device.until(() -> true);
        // Exactly one ActivityNonAction started, so the deck was hidden once.
        assertEquals(1, count(ActivityNonAction.class));
        assertEquals("삭제되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", store.find("deck", "deck_name", "스페인어 인사").get("hidden"));
        // Only the one deck is hidden across the whole table.
        assertEquals(1, store.table("deck").stream().filter(d -> "1".equals(d.get("hidden"))).count());

        // A reload replaces the pager's adapter, so the old one is kept to compare against.
        androidx.viewpager.widget.PagerAdapter before = tab.getBinding().pager.getAdapter();
        shell.pause().resume(); // ActivityNonAction closes over the shell
        assertTrue(Device.until(() -> tab.getBinding().pager.getAdapter() != before));
        assertEquals(View.VISIBLE, tab.getBinding().pager.getVisibility());
        // Page 4 is Spanish; its grid becomes invisible when no deck is left.
        FragmentShareDeckContent spain = (FragmentShareDeckContent) page(tab.getBinding().pager, 4);
        assertTrue(Device.until(() -> spain.getView() != null && spain.getBinding().gvDeck.getVisibility() == View.INVISIBLE));
        FragmentShareDeckContent other = (FragmentShareDeckContent) page(tab.getBinding().pager, 9);
        assertTrue(Device.until(() -> other.getView() != null && names(other.getBinding().gvDeck).equals(Collections.singletonList("사자성어"))));

        // With main null, tab() builds a new shell, so the home tab loads from scratch.
        main = null; // back to the hub and 단어장 모드 again: the home tab shows its shelves, Spanish's empty
        FragmentTabShareHome home = (FragmentTabShareHome) tab(0);
        assertTrue(Device.until(() -> home.getBinding().pager.getAdapter() != null || home.getBinding().includeEmpty.rlEmpty.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, home.getBinding().pager.getVisibility());
        // Shelf page 3 is Spanish on the home pager.
        FragmentShareHomeContent shelf = (FragmentShareHomeContent) page(home.getBinding().pager, 3);
        assertTrue(Device.until(() -> shelf.getView() != null && shelf.getBinding().rvDeck.getVisibility() == View.INVISIBLE));
    }

    /**
     * A deck's facts and chapters; a chapter's word list, and the whole deck played (with the speaker's sounds) and
     * quizzed; the word I bookmarked shows bookmarked.
     */
    @Test
    public void deckPageOpensAChapterAndPlaysOrQuizzesTheWholeDeck() {
        Store.User me = logIn("friend@example.com");
        // Bookmarks "whale" in this deck for me; it must be the only word drawn as bookmarked.
        store.insert("bookmark", Map.of("user_no", me.no, "deck_no", store.find("deck", "deck_name", "기초 영단어").get("no"),
                "word_no", store.find("word", "word", "whale").get("no")));
        FragmentShareChapterList deck = openDeck("기초 영단어");
        // The counts, the uploader and the speaker list come from the deck page's first load.
        assertEquals("2", deck.getBinding().tvChapterCount.getText().toString());
        assertEquals("6", deck.getBinding().tvWordCount.getText().toString());
        assertEquals("고래선생", deck.getBinding().tvUploadUser.getText().toString());
        assertEquals(1, deck.getBinding().rvSpeaker.getAdapter().getItemCount());

        row(deck, 1).findViewById(R.id.tv_list).performClick();
        // The app only asks for the word list, so the test builds it from the started intent.
        ActivityWordList list = Robolectric.buildActivity(ActivityWordList.class, await(ActivityWordList.class)).setup().get();
        assertTrue(Device.until(() -> shown(list, "whale") && shown(list, "고래")));
        RecyclerView words = list.findViewById(R.id.rv_word);
        List<String> marked = new ArrayList<>();
        for (int i = 0; i < words.getChildCount(); i++) {
            View w = words.getChildAt(i);
            ImageView mark = w.findViewById(R.id.iv_bookmark);
            // A row is bookmarked when its icon was made from the "on" bookmark drawable.
            if (mark != null && shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.btn_general_bookmark_40_on)
                marked.add(((TextView) w.findViewById(R.id.tv_word_name)).getText().toString());
        }
        assertEquals(Collections.singletonList("whale"), marked);

        deck.getBinding().tvAllPlay.performClick();
        // deck_select_type 2 is how the whole-deck play arrives.
        assertEquals(2, await(ActivityPlay.class).getIntExtra("deck_select_type", 0));
        // The words to play are written to the local play table; all six are read back with their
        // sound URL and bookmark flag.
        List<Bundle> play = rows("play", "word_name", "word_sound_url", "bookmark");
        assertEquals(6, play.size());
        assertTrue(play.get(0).getString("word_sound_url").startsWith("http://media.example/sound/"));
        // The bookmark column holds "1" for whale and "0" for every other word.
        for (Bundle w : play) assertEquals(w.getString("word_name"), w.getString("word_name").equals("whale") ? "1" : "0", w.getString("bookmark"));
        deck.getBinding().tvAllQuiz.performClick();
        await(ActivityQuizSelect.class);
        // The quiz table holds the same six words.
        assertEquals(6, rows("quiz", "word_name").size());
    }

    /** A paid deck's chapter needs this device registered; with two others registered (seed), one is freed first. */
    @Test
    public void paidDeckChapterFreesARegisteredDeviceForThisOne() {
        logIn("friend@example.com");
        FragmentShareChapterList deck = openDeck("토익 도서 단어");
        // Row 0 of the paid deck leads to the device dialog, because this device is not yet
        // registered.
        row(deck, 0).findViewById(R.id.tv_list).performClick();
        ActivityDialogSpecialDevice devices = Robolectric.buildActivity(ActivityDialogSpecialDevice.class,
                await(ActivityDialogSpecialDevice.class)).setup().get();
        assertTrue(Device.until(() -> devices.getBinding().rvDevice.findViewHolderForAdapterPosition(0) != null));
        // Tapping the first registered device frees it and finishes the dialog with a result.
        devices.getBinding().rvDevice.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(Device.until(devices::isFinishing));
        // The result is passed to the deck page by hand, with request 2.
        deck.onActivityResult(2, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        await(ActivityWordList.class);
        // This device's id and one of the earlier ones remain, compared after sorting.
        assertEquals(Arrays.asList("robolectric0001", "예전 폰"),
                Arrays.asList(store.table("device").stream().map(d -> d.get("device_id")).sorted().toArray()));
    }

    /** A shared deck added to my decks stands in myword.db and in the my-decks tab, and is not added twice. */
    @Test
    public void sharedDeckAddedToMyDecksStandsInTheMyDecksTab() {
        logIn("friend@example.com");
        FragmentShareChapterList deck = openDeck("여행 영어");
        deck.getBinding().rlDownload.performClick();
        assertTrue(Device.until(() -> "내 단어장에 추가 완료되었습니다. 내 단어장 탭을 확인해 주세요.".equals(ShadowToast.getTextOfLatestToast())));
        // The download is counted on the server, and the count stands at "7" afterwards.
        assertEquals("7", store.find("deck", "deck_name", "여행 영어").get("download_count"));
        MyWordDb db = new MyWordDb(main);
        assertEquals(1, db.getDataFromDB("deck", Collections.singletonList("deck_no"), "deck_name='여행 영어'").size());
        assertEquals(3, db.getDataFromDB("word", Collections.singletonList("word_no"), "word_name IN ('passport','boarding pass','luggage')").size());
        db.close();
        // A second tap finds the deck already present and only shows a toast.
        deck.getBinding().rlDownload.performClick();
        assertEquals("이미 내 단어장에 있습니다.", ShadowToast.getTextOfLatestToast());

        // Tab 1 is the my-decks tab, which must list the added deck.
        tab(1);
        assertTrue(Device.until(() -> shown(main, "여행 영어")));
    }

    /** A locked chapter opens only with one of its deck's coupons; a wrong or used code is refused. */
    @Test
    public void lockedChapterOpensWithItsCouponOnly() {
        logIn("friend@example.com");
        FragmentShareChapterList deck = openDeck("토익 도서 단어");
        // Row 1 of the paid deck carries the lock icon.
        assertEquals(View.VISIBLE, row(deck, 1).findViewById(R.id.iv_lock).getVisibility());
        // Whole-deck play is refused while any chapter is locked.
        deck.getBinding().tvAllPlay.performClick();
        assertEquals("쿠폰 등록 후 전체 재생을 할 수 있습니다. 잠긴 챕터를 터치해 주세요.", ShadowToast.getTextOfLatestToast());
        ListView chapters = deck.getBinding().lvChapter;
        // A click on the locked row, with its drawn view, starts the coupon screen.
        chapters.performItemClick(row(deck, 1), 1, 1);
        Intent toCoupon = await(ActivityDeckCoupon.class);
        ActivityDeckCoupon coupon = Robolectric.buildActivity(ActivityDeckCoupon.class, toCoupon).setup().get();

        // register() resets the toasts first, so each answer is this attempt's own toast.
        assertEquals("쿠폰 번호를 입력해 주세요.", register(coupon, ""));
        assertEquals("쿠폰 번호가 올바르지 않습니다.", register(coupon, "TOEIC-0000-0000"));
        assertEquals("등록되었습니다.", register(coupon, "TOEIC-1111-2222"));
        assertTrue(coupon.isFinishing());
        // Called by hand so the deck page reloads its chapters after the coupon was accepted.
        deck.onResume();
        assertTrue(Device.until(() -> ((Deck.Chapter) chapters.getAdapter().getItem(1)).getOpen() == 1));

        // The buy link is counted in out_click_count on the server.
        coupon.getBinding().tvBuy.performClick();
        assertTrue(Device.until(() -> "1".equals(store.find("deck", "deck_name", "토익 도서 단어").get("out_click_count"))));
        logIn("whale@example.com");
        // The same coupon intent reopened under another user; the code is now used.
        ActivityDeckCoupon other = Robolectric.buildActivity(ActivityDeckCoupon.class, toCoupon).setup().get();
        assertEquals("이미 사용된 쿠폰입니다.", register(other, "TOEIC-1111-2222"));
    }

    /** My review read on opening (my_review_data), edited and deleted (my_review), and a new one refused while its title is empty. */
    @Test
    public void reviewIsEditedDeletedAndWrittenAgain() {
        logIn("friend@example.com");
        FragmentShareChapterList deck = openDeck("기초 영단어");
        deck.getBinding().rlReview.performClick();
        ActivityDeckReview review = Robolectric.buildActivity(ActivityDeckReview.class, await(ActivityDeckReview.class)).setup().get();
        // My review is read when the screen opens, in the background.
        assertTrue(Device.until(() -> "단어친구".equals(review.getBinding().includeMyReview.tvNameMy.getText().toString())));
        assertEquals("매일 봐요", review.getBinding().includeMyReview.tvTitleMy.getText().toString());

        review.getBinding().includeMyReview.tvReviewEdit.performClick();
        // Score 3 becomes the result score, because mine is the only review.
        review.getBinding().includeReviewWrite.ivEvaluationPoint3.performClick();
        review.getBinding().includeReviewWrite.etTitle.setText("조금 어려워요");
        review.getBinding().includeReviewWrite.tvSubmit.performClick();
        assertTrue(Device.until(() -> "수정했습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("조금 어려워요", review.getBinding().includeMyReview.tvTitleMy.getText().toString());
        assertEquals("단어친구", review.getBinding().includeMyReview.tvNameMy.getText().toString());
        assertEquals("3.0", review.getBinding().includeReviewResult.tvResultScore.getText().toString());

        review.getBinding().includeMyReview.tvReviewDelete.performClick();
        // Delete asks a kind 37 confirmation, answered by hand with request 1.
        assertEquals(37, await(ActivityDialogTwoButton.class).getIntExtra("kind", 0));
        review.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertTrue(Device.until(() -> "삭제했습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.VISIBLE, review.getBinding().tvEmptyReview.getVisibility());
        // The review is gone from the server, and the empty-review view is shown.
        assertTrue(store.table("review").isEmpty());

        review.getBinding().includeReviewWrite.ivEvaluationPoint4.performClick();
        // The submit is refused with a toast while the title is empty.
        review.getBinding().includeReviewWrite.tvSubmit.performClick();
        assertEquals("제목을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        review.getBinding().includeReviewWrite.etTitle.setText("다시 보니 좋아요");
        review.getBinding().includeReviewWrite.etContent.setText("그림이 있으면 더 좋겠어요.");
        review.getBinding().includeReviewWrite.tvSubmit.performClick();
        assertTrue(Device.until(() -> "평가 했습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("단어친구", review.getBinding().includeMyReview.tvNameMy.getText().toString());
        // The new review is stored with score 4 from the fourth point.
        assertEquals("4", store.find("review", "title", "다시 보니 좋아요").get("score"));
    }

    /** A deck shared through the Kakao stand-in; the link in the message opens that deck's page in the app. */
    @Test
    public void deckSharedOnKakaoOpensFromItsLink() {
        logIn("whale@example.com");
        FragmentShareChapterList deck = openDeck("여행 영어");
        // The share prints its message to System.out; it is captured here and restored in finally,
        // even if the click throws.
        PrintStream out = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sent, true));
        try {
            deck.getBinding().rlShareKakao.performClick();
        } finally {
            System.setOut(out);
        }
        // Group 1 is the link after [단어장 바로가기], up to the first whitespace.
        Matcher link = Pattern.compile("\\[kakao link\\] 여행 영어: 고래선생님이 단어장을 공유 했어요! \\| \\[단어장 바로가기\\] (\\S+)").matcher(sent.toString());
        assertTrue(sent.toString(), link.find());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1))).addCategory(Intent.CATEGORY_BROWSABLE);
        // The link resolves through the manifest to ActivityNonAction.
        assertEquals(ActivityNonAction.class.getName(), view.resolveActivity(main.getPackageManager()).getClassName());
        // Started by class name so Robolectric builds it with the link's data.
        Robolectric.buildActivity(ActivityNonAction.class, view.setClassName(main, ActivityNonAction.class.getName())).setup();
        // ActivityNonAction goes through ActivityModeSelect, and ActivityMainTab is then built
        // from its started intent.
        await(ActivityModeSelect.class);
        main = Robolectric.buildActivity(ActivityMainTab.class, await(ActivityMainTab.class)).setup().get();
        FragmentShareChapterList opened = deckPage();
        // The page comes from a new shell, not the earlier fragment.
        assertFalse(opened == deck);
        assertTrue(Device.until(() -> "여행 영어".equals(opened.getBinding().tvTitle.getText().toString())));

        // a link to a deck that no longer exists shows the server's reason
        view.setData(Uri.parse(link.group(1).replaceAll("deck_no=\\d+", "deck_no=999")));
        // The intent still carries ActivityNonAction's class name, set above.
        Robolectric.buildActivity(ActivityNonAction.class, view).setup();
        await(ActivityModeSelect.class);
        main = Robolectric.buildActivity(ActivityMainTab.class, await(ActivityMainTab.class)).setup().get();
        FragmentShareChapterList missing = deckPage();
        assertTrue(Device.until(() -> missing.getBinding().rlEmpty.getVisibility() == View.VISIBLE));
        assertEquals("삭제되었거나 없는 단어장입니다.", missing.getBinding().tvEmpty.getText().toString());
    }

    /** A user of the seed data logged in on this device, as the app keeps it after login. */
    private Store.User logIn(String email) {
        // Seed users are looked up rather than added.
        Store.User u = store.user(email, "join");
        String key = store.logIn(u, "robolectric0001");
        prefs("APP_LOGIN_PREF").edit().putInt("LOGIN_NO", Integer.parseInt(u.no)).putString("LOGIN_ID", u.id)
                .putString("LOGIN_KEY", key).putString("LOGIN_NAME", u.nickname).putString("LOGIN_EMAIL", u.id)
                .putString("LOGIN_TYPE", "join").commit();
        // Has the app read the login just written to APP_LOGIN_PREF.
        UtilsFunction.getLoginInfo(RuntimeEnvironment.getApplication());
        return u;
    }

    /** The main shell (started once) showing tab n; returns the tab's fragment. */
    private Fragment tab(int n) {
        // The shell is built once; later calls only switch its tab.
        if (main == null) main = (shell = Robolectric.buildActivity(ActivityMainTab.class).setup()).get();
        main.getBinding().thMain.setCurrentTab(n);
        // Tab tags in tab order, so n must lie in 0..4.
        String tag = main.getString(new int[]{R.string.Fragment_Menu1, R.string.Fragment_Menu2, R.string.Fragment_Menu3,
                R.string.Fragment_Menu4, R.string.Fragment_Menu5}[n]);
        assertTrue(Device.until(() -> ActivityMainTab.manager.findFragmentByTag(tag) != null));
        return ActivityMainTab.manager.findFragmentByTag(tag);
    }

    /** A deck's page opened from the shared-decks tab, as a tap on its cell opens it. */
    private FragmentShareChapterList openDeck(String name) {
        FragmentTabShareDeck tab = (FragmentTabShareDeck) tab(3);
        assertTrue(Device.until(() -> tab.getBinding().pager.getAdapter() != null));
        // Page 0 lists every language, so any seed deck can be found there.
        FragmentShareDeckContent all = (FragmentShareDeckContent) page(tab.getBinding().pager, 0);
        assertTrue(Device.until(() -> names(all.getBinding().gvDeck).contains(name)));
        // The item click is called directly at the deck's index in the adapter.
        all.onItemClick(all.getBinding().gvDeck, null, names(all.getBinding().gvDeck).indexOf(name), 0);
        FragmentShareChapterList deck = deckPage();
        assertTrue(Device.until(() -> name.equals(deck.getBinding().tvTitle.getText().toString())
                && deck.getBinding().lvChapter.getAdapter() != null));
        return deck;
    }

    private FragmentShareChapterList deckPage() {
        String tag = main.getString(R.string.Fragment_MyWordListPreview);
        // Waits for both the fragment and its view, since the page is added asynchronously.
        assertTrue(Device.until(() -> ActivityMainTab.manager.findFragmentByTag(tag) instanceof FragmentShareChapterList
                && ActivityMainTab.manager.findFragmentByTag(tag).getView() != null));
        return (FragmentShareChapterList) ActivityMainTab.manager.findFragmentByTag(tag);
    }

    /** A chapter's row as the deck page's list draws it. */
    private static View row(FragmentShareChapterList deck, int position) {
        ListView list = deck.getBinding().lvChapter;
        // A null convertView makes the adapter draw a new row, not the one on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static Fragment page(androidx.viewpager.widget.ViewPager pager, int position) {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** Scrolls a grid to its end and lets it come to rest there, as a finger would. */
    private void scrollToEnd(GridView grid) {
        // Lays the shell out on each pass and scrolls 2000 px until the last item is visible.
        assertTrue(Device.until(() -> {
            LectureScreens.layout(main);
            grid.scrollListBy(2000);
            return grid.getLastVisiblePosition() == grid.getCount() - 1;
        }));
        try {
            // reportScrollStateChange is private in AbsListView; touch followed by idle makes the
            // grid's scroll listener see a scroll that came to rest.
            Method report = AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
            report.setAccessible(true);
            report.invoke(grid, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            report.invoke(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The deck names a grid shows, in order. */
    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        // An adapter-less grid yields an empty list, which lets waits poll before the first load.
        if (grid.getAdapter() == null) return names;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            // Items that are not Deck.DeckList are skipped.
            if (item instanceof Deck.DeckList) names.add(((Deck.DeckList) item).getDeckName());
        }
        return names;
    }

    private static String register(ActivityDeckCoupon coupon, String code) {
        ShadowToast.reset();
        coupon.getBinding().etCoupon.setText(code);
        coupon.getBinding().tvRegister.performClick();
        // The wait's result is ignored; with no toast the method returns null.
        Device.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private List<Bundle> rows(String table, String... columns) {
        MyWordDb db = new MyWordDb(main);
        // _id>=0 selects every row of the table.
        List<Bundle> rows = db.getDataFromDB(table, Arrays.asList(columns), "_id>=0");
        db.close();
        return rows;
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Whether a shown TextView of the activity reads the text. */
    private static boolean shown(Activity a, String text) {
        return shown(a.getWindow().getDecorView(), text);
    }

    private static boolean shown(View v, String text) {
        // A hidden view and all its children are skipped.
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shown(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** How many activities of the class the app has started since the last look. */
    private int count(Class<?> cls) {
        collect();
        int n = 0;
        // Iterates a copy so matches can be removed from started while counting.
        for (Intent i : new ArrayList<>(started)) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                started.remove(i);
                n++;
            }
        }
        return n;
    }

    /** Waits until the app has started an activity of the class (a minute at most); returns its intent. */
    private Intent await(Class<?> cls) {
        Intent[] found = new Intent[1];
        // The failure message lists what was started, to show what came instead.
        assertTrue(cls.getSimpleName() + " not started; started: " + started, Device.until(() -> {
            collect();
            for (Intent i : started) {
                // With several matches the last one is returned, and only that one is removed.
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        }));
        started.remove(found[0]);
        return found[0];
    }

    private void collect() {
        // Moves every intent queued on the application into started.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
    }
}
