/*
 * Robolectric tests that drive the app's member profile, fan button, profile editing, rewarded ad,
 * full-screen banner and coupon screens against the in-process server's Store. Each test seeds
 * rows in the store, logs a user in through the same shared preferences the app reads, and builds
 * the activities it needs by hand from the intents the app started. Intents started from the
 * application are drained into the started list by collectStarted and picked out by await; those
 * started for a result from one activity are taken by startedFor, and answer runs such a screen
 * and feeds its result back. Device.until waits for the asynchronous loads and server calls to
 * show on screen, and state reaches the tests through static fields of the app such as
 * ActivityMainTab.manager.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.coupon.ActivityAdList;
import com.obnevan.amgigorae.coupon.ActivityAdVideo;
import com.obnevan.amgigorae.coupon.ActivityMyCoupon;
import com.obnevan.amgigorae.coupon.ActivityMyPoint;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogADFull;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogADPointResult;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogCouponList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.profile.ActivityEditProfile;
import com.obnevan.amgigorae.profile.ActivityMemberProfilePicture;
import com.obnevan.amgigorae.profile.FragmentMemberProfile;
import com.obnevan.amgigorae.profile.FragmentProfileDeck;
import com.obnevan.amgigorae.tab.FragmentTabShareHome;
import com.obnevan.amgigorae.util.ActivityImageCrop;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Profiles and fans, editing my profile, stamps for a rewarded ad, the house banner, coupons. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Dates in the yyyy.MM.dd form the stamp rows' regdate and exdate fields are written and
     * compared in.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    /**
     * Today is taken in this zone for expiry dates, as the banner test compares its stored day
     * with DateParser.getCurrentTimeSeoul.
     */
    private static final ZoneId SEOUL = ZoneId.of("Asia/Seoul");
    /**
     * Activity intents drained from the application's started queue, so one wait does not lose
     * intents another wait needs; await removes only the intent it returns.
     */
    private final List<Intent> started = new ArrayList<>();
    /**
     * The server's store, set in setUp; tests insert and read its rows directly.
     */
    private Store store;

    @Before
    public void setUp() {
        // Done before any other setup, so every test starts from the same device state.
        Device.setUp();
        store = server.Server.start().store;
        ActivityIntro.sAppDown = true;
        // Loads the login state the app keeps, with nobody logged in yet; logIn writes the
        // preferences and reloads it.
        UtilsFunction.getLoginInfo(RuntimeEnvironment.getApplication());
    }

    /** Another member's page shows their profile and visible shared decks; the fan button joins and leaves. */
    @Test
    public void memberPageShowsTheMembersDecksAndTheFanButtonJoinsAndLeaves() {
        // Whale gets a status message and a score of 30, both checked on the page below.
        Store.User whale = store.addUser("whale@example.com", "pw", "고래", "join");
        whale.extra.put("user_status_message", "매일 열 단어");
        whale.extra.put("score", "30");
        // One visible deck, the only one the page may list.
        String deck = store.insert("deck", Map.of("user_no", whale.no, "deck_name", "토익 필수", "speaker_no", whale.no)).get("no");
        // A hidden deck that the deck list must leave out.
        store.insert("deck", Map.of("user_no", whale.no, "deck_name", "숨긴 단어장", "hidden", "1"));
        // Two chapters with one word each, so the row shows 2 chapters and 2 words.
        for (String chapter : new String[]{"1일차", "2일차"}) {
            String c = store.insert("chapter", Map.of("deck_no", deck, "chapter_name", chapter)).get("no");
            store.insert("word", Map.of("deck_no", deck, "chapter_no", c, "word", "apple", "mean", "사과"));
        }
        // One fan already, so whale's fan count starts at 1.
        store.insert("fan", Map.of("user_no", whale.no, "fan_no", store.addUser("x@example.com", "pw", "갈매기", "join").no));
        // Logged in as another member, so the page shows the fan button and no edit button.
        Store.User me = logIn("바다");
        // The main shell is built first because openProfile navigates through its static fragment
        // manager.
        Robolectric.buildActivity(ActivityMainTab.class).setup();

        FragmentMemberProfile page = openProfile(whale);
        assertTrue(Device.until(() -> "고래".equals(text(page.getBinding().tvName))));
        // Another member's id stays hidden; on my own page it shows (see the edit test).
        assertEquals(View.GONE, page.getBinding().tvId.getVisibility());
        assertEquals("매일 열 단어", text(page.getBinding().tvStateMsg));
        assertEquals("30", text(page.getBinding().tvProfileInfo1));
        // Whale is the only member with a score, so the rank reads first.
        assertEquals("점(1위)", text(page.getBinding().tvProfileInfo12));
        assertEquals("1", text(page.getBinding().tvProfileInfo3));
        assertEquals(View.GONE, page.getBinding().tvEditProfile.getVisibility());
        FragmentProfileDeck decks = (FragmentProfileDeck) page.getChildFragmentManager().getFragments().get(0);
        assertTrue(Device.until(() -> decks.getBinding().lvDeck.getAdapter() != null));
        ListView list = decks.getBinding().lvDeck;
        // Only one row: the hidden deck is not listed.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("토익 필수", text(row.findViewById(R.id.tv_title)));
        assertEquals("2", text(row.findViewById(R.id.tv_chapter_count)));
        assertEquals("2", text(row.findViewById(R.id.tv_word_count)));

        // The fan count before the click: the one fan inserted above.
        assertEquals("1", text(page.getBinding().tvProfileInfo2));
        // The first click makes me a fan: a row with my number as fan_no is stored and the count
        // goes from 1 to 2.
        page.getBinding().ivFan.performClick();
        assertTrue(Device.until(() -> "팬이 되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("2", text(page.getBinding().tvProfileInfo2));
        assertEquals(me.no, fanOf(whale, me).get("fan_no"));
        // The second click leaves: the row is deleted and the count is back at 1.
        page.getBinding().ivFan.performClick();
        assertTrue(Device.until(() -> "팬을 취소했습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("1", text(page.getBinding().tvProfileInfo2));
        assertNull(fanOf(whale, me));
    }

    /**
     * My profile and the profile picture: an empty name is refused; a new name, messages and a picture from the album
     * (cropped square) are saved, my page shows them, and the picture opens full screen. At night 배경 변경 reads.
     */
    @Test
    public void editingMyProfileSavesNameMessagesAndAPictureThatOpensFullScreen() throws Exception {
        Store.User me = logIn("고래");
        store.insert("deck", Map.of("user_no", me.no, "deck_name", "토익 필수", "speaker_no", me.no));
        ActivityController<ActivityMainTab> main = Robolectric.buildActivity(ActivityMainTab.class).setup();
        FragmentMemberProfile page = openProfile(me);
        assertTrue(Device.until(() -> "고래".equals(text(page.getBinding().tvName))));
        // On my own page the id is my email and the fan button is gone.
        assertEquals("고래@example.com", text(page.getBinding().tvId));
        assertEquals(View.GONE, page.getBinding().ivFan.getVisibility());

        page.getBinding().tvEditProfile.performClick();
        // The edit screen is built at night from the intent the page started.
        ActivityEditProfile edit = LectureScreens.atNight(Robolectric.buildActivity(ActivityEditProfile.class, await(ActivityEditProfile.class))).setup().get();
        // at night (white is #121212) 배경 변경 reads light on its dark see-through box over the background picture
        assertTrue(LectureScreens.readable((TextView) LectureScreens.find(edit.getBinding().getRoot(), "배경 변경"), edit.getBinding().ivBackgroundChange));
        assertEquals("고래", text(edit.getBinding().etName));
        // An empty name is refused with a toast and the screen stays open.
        edit.getBinding().etName.setText("");
        edit.getBinding().tvProfileFinish.performClick();
        assertEquals("이름을 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        edit.getBinding().etName.setText("바다고래");
        edit.getBinding().etMsg1.setText("오늘도 열 단어");
        edit.getBinding().etMsg2.setText("영어와 일본어");
        // The three-button dialog opens; its second choice picks from the album, after which the
        // edit screen starts the crop screen for a result.
        edit.getBinding().ivProfileChange.performClick();
        answer(edit, ActivityDialogThreeButton.class, d -> d.getBinding().tv2.performClick());
        ShadowActivity.IntentForResult cropping = startedFor(edit);
        // The crop screen is built from that intent and asks for a picture itself.
        ActivityImageCrop crop = Robolectric.buildActivity(ActivityImageCrop.class, cropping.intent).setup().get();
        File photo = new File(crop.getFilesDir(), "album.png");
        // A 300×200 red PNG written to the crop screen's files, returned below as the album's
        // pick.
        Bitmap wide = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop screen asked with ACTION_GET_CONTENT; the file's Uri is handed back as its
        // data.
        ShadowActivity.IntentForResult pick = startedFor(crop);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop library's screen is opened and finished unchanged; its result returns to the
        // crop screen, which then finishes with its own result.
        answer(crop, CropImageActivity.class, c -> {});
        assertTrue(crop.isFinishing());
        // The crop result goes back to the edit screen as if the crop had returned normally.
        shadowOf(edit).receiveResult(cropping.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        edit.getBinding().tvProfileFinish.performClick();
        assertTrue(Device.until(edit::isFinishing));
        assertEquals("변경되었습니다.", ShadowToast.getTextOfLatestToast());
        // The store's user, AppConst.loginName and the description (the second message) all take
        // the new values.
        assertEquals("바다고래", me.nickname);
        assertEquals("바다고래", AppConst.loginName);
        assertEquals("영어와 일본어", me.extra.get("user_description"));
        Bitmap saved;
        // The picture is read back from the URL the store recorded for it.
        try (InputStream in = new URL(me.extra.get("user_image_url")).openStream()) {
            saved = BitmapFactory.decodeStream(in);
        }
        // 200×200: the 300×200 picture cropped square on its short side.
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());

        // Pausing and resuming the shell makes my page show the saved name and message.
        main.pause().resume();
        assertTrue(Device.until(() -> "바다고래".equals(text(page.getBinding().tvName))));
        assertEquals("오늘도 열 단어", text(page.getBinding().tvStateMsg));
        // Tapping the picture opens it full screen, where it loads as a bitmap; cancel finishes
        // that screen.
        page.getBinding().ivProfile.performClick();
        ActivityMemberProfilePicture picture = Robolectric.buildActivity(ActivityMemberProfilePicture.class,
                await(ActivityMemberProfilePicture.class)).setup().get();
        assertTrue(Device.until(() -> picture.getBinding().ivUser.getDrawable() instanceof BitmapDrawable));
        picture.getBinding().ivCancel.performClick();
        assertTrue(picture.isFinishing());

        // My one deck is in the page's first child fragment.
        ListView decks = ((FragmentProfileDeck) page.getChildFragmentManager().getFragments().get(0)).getBinding().lvDeck;
        assertTrue(Device.until(() -> decks.getAdapter() != null && decks.getAdapter().getCount() == 1));
        // Opening a deck hides the page; backStack brings it back, and its picture still opens
        // full screen after the return.
        decks.performItemClick(decks.getAdapter().getView(0, null, decks), 0, 0); // a deck opened from my page, then back
        assertTrue(Device.until(() -> !page.isVisible()));
        main.get().backStack();
        assertTrue(Device.until(page::isVisible));
        page.getBinding().ivProfile.performClick();
        await(ActivityMemberProfilePicture.class);
    }

    /** My picture put back to the default is saved so even when I then start changing the background and give up. */
    @Test
    public void defaultPictureIsSavedAfterAGivenUpBackgroundPick() {
        Store.User me = logIn("고래");
        // Both pictures are set, so a reset and an untouched background can each be checked
        // afterwards.
        me.extra.put("user_image_url", "http://images.example/profile/" + me.no + "/image/1.jpg");
        me.extra.put("user_background_image_url", "http://images.example/profile/" + me.no + "/bg/2.jpg");
        // The edit screen is built with the extras its intent carries when the page opens it.
        ActivityEditProfile edit = Robolectric.buildActivity(ActivityEditProfile.class, new Intent().putExtra("name", "고래").putExtra("msg1", "").putExtra("msg2", "")
                .putExtra("image_profile_url", me.extra.get("user_image_url")).putExtra("image_bg_url", me.extra.get("user_background_image_url"))).setup().get();
        edit.getBinding().ivProfileChange.performClick();
        answer(edit, ActivityDialogThreeButton.class, d -> d.getBinding().tv3.performClick()); // 기본 이미지로 변경
        edit.getBinding().ivBackgroundChange.performClick();
        answer(edit, ActivityDialogThreeButton.class, d -> d.getBinding().tv2.performClick()); // 앨범에서 사진 선택, then given up
        // The album pick comes back cancelled, with no data.
        shadowOf(edit).receiveResult(startedFor(edit).intent, Activity.RESULT_CANCELED, null);
        edit.getBinding().tvProfileFinish.performClick();
        assertTrue(Device.until(edit::isFinishing));
        // The profile picture's URL is cleared, while the background keeps its URL.
        assertNull(me.extra.get("user_image_url"));
        assertEquals("http://images.example/profile/" + me.no + "/bg/2.jpg", me.extra.get("user_background_image_url"));
    }

    /** Back from another member's page opened on top, the first page's lists and picture are still the first member's. */
    @Test
    public void backFromAnotherMembersPageTheFirstPageKeepsItsOwnDecksAndPicture() {
        // Each member has a different large picture URL; only whale has a deck.
        Store.User whale = store.addUser("whale@example.com", "pw", "고래", "join");
        whale.extra.put("user_large_image_url", "http://images.example/profile/" + whale.no + "/image/1.jpg");
        store.insert("deck", Map.of("user_no", whale.no, "deck_name", "토익 필수"));
        Store.User seal = store.addUser("seal@example.com", "pw", "물개", "join");
        seal.extra.put("user_large_image_url", "http://images.example/profile/" + seal.no + "/image/2.jpg");
        logIn("바다");
        ActivityMainTab main = Robolectric.buildActivity(ActivityMainTab.class).setup().get();
        FragmentMemberProfile first = openProfile(whale);
        assertTrue(Device.until(() -> "고래".equals(text(first.getBinding().tvName))));
        // The second page is opened on top of the first in the same tab.
        FragmentMemberProfile second = openProfile(seal);
        assertTrue(Device.until(() -> "물개".equals(text(second.getBinding().tvName))));
        // Back pops the second page and shows the first again.
        main.backStack();
        assertTrue(Device.until(first::isVisible));
        FragmentProfileDeck decks = (FragmentProfileDeck) first.getChildFragmentManager().getFragments().get(0);
        // The first page still lists whale's single deck, not the second member's empty list.
        assertTrue(Device.until(() -> decks.getBinding().lvDeck.getAdapter() != null && decks.getBinding().lvDeck.getAdapter().getCount() == 1));
        first.getBinding().ivProfile.performClick();
        await(ActivityMemberProfilePicture.class);
        // After the tap the static field holds whale's large picture URL, not the second member's.
        assertEquals(whale.extra.get("user_large_image_url"), FragmentMemberProfile.MemberImageSaveNameProfilelarge);
    }

    /**
     * An ad gives its stamps through the rewarded video once per interval; a logged-out user is asked to log in.
     * With every ad's stamps just taken, the home tab's stamp timer counts down to the soonest ad (ten minutes).
     * At night the title's 안내 reads on its button.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void rewardedAdGivesItsStampsOncePerInterval() {
        // Logged out, the three ads still list.
        ActivityAdList loggedOut = Robolectric.buildActivity(ActivityAdList.class).setup().get();
        assertTrue(Device.until(() -> count(loggedOut.getBinding().rvAdList) == 3));
        row(loggedOut.getBinding().rvAdList, 0).performClick();
        // Tapping an ad starts a dialog for a result with kind 1 instead of the video.
        assertEquals(1, startedFor(loggedOut).intent.getIntExtra("kind", 0));

        Store.User me = logIn("고래");
        ActivityAdList ads = LectureScreens.atNight(Robolectric.buildActivity(ActivityAdList.class)).setup().get();
        // The text is checked against the button's drawable used as a plain view background, so
        // readability is judged on that picture.
        View info = new View(ads); // at night (white is #121212) 안내 reads light on the title's indigo button, its picture
        info.setBackground(ads.getBinding().includeTitleRightImgButton.ivButton.getDrawable());
        assertTrue(LectureScreens.readable((TextView) LectureScreens.find(ads.getBinding().includeTitleRightImgButton.getRoot(), "안내"), info));
        assertTrue(Device.until(() -> count(ads.getBinding().rvAdList) == 3));
        row(ads.getBinding().rvAdList, 0).performClick();
        // Logged in, the first row starts the video with idx "1".
        Intent video = await(ActivityAdVideo.class);
        assertEquals("1", video.getStringExtra("idx"));
        ActivityAdVideo watch = Robolectric.buildActivity(ActivityAdVideo.class, video).setup().get();
        // The video screen finishes on its own, then the result dialog opens.
        assertTrue(Device.until(watch::isFinishing));
        await(ActivityDialogADPointResult.class);
        // sUpdate tells the coupon box to reload on its next resume.
        assertTrue(ActivityMyCoupon.sUpdate);
        Map<String, String> stamps = store.find("point", "user_no", me.no);
        // 30 stamps for the first ad, valid 90 days from today in Seoul.
        assertEquals("30", stamps.get("point"));
        assertEquals(LocalDate.now(SEOUL).plusDays(90).format(DAY), stamps.get("exdate"));

        // Copies of that row for ads 2 and 3, so every ad's stamps were just taken.
        for (String ad : new String[]{"2", "3"}) {
            Map<String, String> row = new LinkedHashMap<>(stamps);
            row.put("ad_no", ad);
            store.insert("point", row);
        }
        ActivityMainTab main = Robolectric.buildActivity(ActivityMainTab.class).setup().get();
        // The home fragment is found by the first tab's tag.
        String tag = main.getString(R.string.Fragment_Menu1);
        assertTrue(Device.until(() -> ActivityMainTab.manager.findFragmentByTag(tag) != null));
        FragmentTabShareHome home = (FragmentTabShareHome) ActivityMainTab.manager.findFragmentByTag(tag);
        // 600 000 ms is the ten minutes until the soonest ad, formatted as the app formats timers.
        String timer = UtilsFunction.timeCal(600_000) + " 후 받기가능";
        assertTrue(Device.until(() -> home.getBinding() != null && timer.equals(home.getBinding().tvInfoPoint.getText().toString())));

        // A second tap inside the interval gives a waiting toast and no video.
        row(ads.getBinding().rvAdList, 0).performClick();
        assertTrue(Device.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(" 후 획득이 가능합니다.")));
        // The take time is set an hour (3600 s) back, past the interval, so the next tap starts
        // the video again.
        stamps.put("at", Long.toString(Instant.now().getEpochSecond() - 3600));
        row(ads.getBinding().rvAdList, 0).performClick();
        await(ActivityAdVideo.class);
    }

    /**
     * The full-screen banner over the main shell (stopped beneath it) counts a click on it and opens the
     * 강의 tab it links to; closed with "not today", the hub shows it no more today.
     */
    @Test
    public void houseBannerCountsItsClickAndNotTodayKeepsItAwayToday() {
        // Written before the shell is built, so the shell reads it at start.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_FIRST_INFO_PREF", 0).edit().putBoolean("FIRST_INTRO_INFO", true).commit();
        ActivityController<ActivityMainTab> shell = Robolectric.buildActivity(ActivityMainTab.class).setup();
        // The shell starts the full-screen banner; it is built from that intent.
        ActivityDialogADFull banner = Robolectric.buildActivity(ActivityDialogADFull.class, await(ActivityDialogADFull.class)).setup().get();
        // The shell is stopped beneath the banner, as it would be on a device.
        shell.pause().stop();
        assertTrue(Device.until(() -> banner.getBinding().includeAdFull.svAll.getVisibility() == View.VISIBLE));
        assertEquals("강의 보러 가기", text(banner.getBinding().includeAdFull.tvAdEventGo));
        banner.getBinding().includeAdFull.ivAd.performClick();
        assertTrue(Device.until(banner::isFinishing));
        // The click is counted once on the store's banner row with bid "main".
        assertEquals("1", store.find("banner", "bid", "main").get("click_count"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS); // the tab changes a moment after the click
        // Tab index 2 is the third tab, the one for Fragment_Menu3 found below.
        assertEquals(2, shell.get().getBinding().thMain.getCurrentTab());
        Fragment lectures = shell.get().getSupportFragmentManager().findFragmentByTag(shell.get().getString(R.string.Fragment_Menu3));
        assertTrue(lectures != null && lectures.getView() != null);

        // Starting the hub again opens the banner again, since no "not today" was set yet.
        Robolectric.buildActivity(ActivityModeSelect.class).setup();
        ActivityDialogADFull again = Robolectric.buildActivity(ActivityDialogADFull.class, await(ActivityDialogADFull.class)).setup().get();
        assertTrue(Device.until(() -> again.getBinding().includeAdFull.svAll.getVisibility() == View.VISIBLE));
        // "Not today" is ticked before closing, so the close stores today's date.
        again.getBinding().includeAdFull.rlViewNoDisplay.performClick();
        again.getBinding().includeAdFull.tvClose.performClick();
        assertTrue(again.isFinishing());
        SharedPreferences pref = again.getSharedPreferences("APP_FIRST_INFO_PREF", 0);
        assertEquals(DateParser.getCurrentTimeSeoul("yyyy.MM.dd"), pref.getString("FIRST_INFO_AD_DATE_TODAY", ""));
        // Closing is not a click: the count stays at 1.
        assertEquals("1", store.find("banner", "bid", "main").get("click_count"));

        // Resetting the flag and waiting for it to read "1" shows the hub ran its banner step
        // again.
        ActivityMainTab.bnr_flag = "0";
        Robolectric.buildActivity(ActivityModeSelect.class).setup();
        assertTrue(Device.until(() -> "1".equals(ActivityMainTab.bnr_flag)));
        // None of the intents started since then is for the banner.
        collectStarted();
        for (Intent i : started) assertFalse(i.toString(), i.getComponent() != null && ActivityDialogADFull.class.getName().equals(i.getComponent().getClassName()));
    }

    /**
     * Unexpired stamps are counted and exchanged for a coupon (too few are refused), the box lists it and
     * the purchase's coupon list hands it on; the history lists the stamps got.
     */
    @Test
    public void stampsExchangeForACouponThatTheBoxListsAndAPurchaseCanChoose() {
        Store.User me = logIn("고래");
        // 40 stamps that expired yesterday and 20 valid ten more days: only the 20 count.
        stamps(me, 40, LocalDate.now(SEOUL).minusDays(1));
        stamps(me, 20, LocalDate.now(SEOUL).plusDays(10));
        ActivityController<ActivityMyCoupon> boxController = Robolectric.buildActivity(ActivityMyCoupon.class).setup();
        ActivityMyCoupon box = boxController.get();
        assertTrue(Device.until(() -> "20개".equals(text(box.getBinding().includeNoCoupon.tvCurrentPoint))));
        // No coupons yet, so the empty view shows.
        assertEquals(View.VISIBLE, box.getBinding().includeNoCoupon.rlEmpty.getVisibility());
        // A second box built at night gives the night version of the same button.
        TextView change = box.getBinding().includeNoCoupon.tvChangeCoupon, darkChange = LectureScreens.atNight( // 쿠폰 교환 reads on its yellow, by day and at night
                Robolectric.buildActivity(ActivityMyCoupon.class)).setup().get().getBinding().includeNoCoupon.tvChangeCoupon;
        // The button is read against its own background, which carries its yellow.
        assertTrue(LectureScreens.readable(change, change));
        assertTrue(LectureScreens.readable(darkChange, darkChange));
        box.getBinding().includeNoCoupon.tvChangeCoupon.performClick();
        // 20 stamps are fewer than the 30 an exchange costs.
        assertEquals("스탬프가 30개 이상 있어야 교환이 가능합니다.", ShadowToast.getTextOfLatestToast());

        // 20 + 45 = 65; sUpdate and a resume make the box reload the count.
        stamps(me, 45, LocalDate.now(SEOUL).plusDays(30));
        ActivityMyCoupon.sUpdate = true;
        boxController.pause().resume();
        assertTrue(Device.until(() -> "65개".equals(text(box.getBinding().includeNoCoupon.tvCurrentPoint))));
        box.getBinding().includeNoCoupon.tvChangeCoupon.performClick();
        ActivityDialogCouponList exchange = Robolectric.buildActivity(ActivityDialogCouponList.class,
                await(ActivityDialogCouponList.class)).setup().get();
        // The exchange list offers two coupons.
        assertEquals(2, count(exchange.getBinding().rvCoupon));
        row(exchange.getBinding().rvCoupon, 0).performClick();
        answer(exchange, ActivityDialogTwoButton.class, d -> {
            assertEquals("스탬프 30개 차감됩니다. 쿠폰으로 교환할까요?", text(d.findViewById(R.id.tv_content)));
            d.findViewById(R.id.tv_ok).performClick();
        });
        assertTrue(Device.until(exchange::isFinishing));
        assertEquals(box.getString(R.string.info_change_point_to_coupon), ShadowToast.getTextOfLatestToast());

        boxController.pause().resume();
        // 65 − 30 = 35 left after the exchange.
        assertTrue(Device.until(() -> "35개".equals(text(box.getBinding().includeNoCoupon.tvCurrentPoint))));
        assertEquals(1, count(box.getBinding().rvCouponList));
        assertEquals("1000원 쿠폰", text(row(box.getBinding().rvCouponList, 0).findViewById(R.id.tv_title)));
        // Showing the coupon in the box marks it seen.
        assertEquals("1", store.find("coupon", "user_no", me.no).get("seen"));

        // Type 1 opens the list for a purchase; picking returns the coupon's number as idx and its
        // price, 1000.
        ActivityDialogCouponList forPurchase = Robolectric.buildActivity(ActivityDialogCouponList.class,
                new Intent().putExtra("type", 1)).setup().get();
        assertTrue(Device.until(() -> count(forPurchase.getBinding().rvCoupon) == 1));
        row(forPurchase.getBinding().rvCoupon, 0).performClick();
        assertEquals(store.find("coupon", "user_no", me.no).get("no"), shadowOf(forPurchase).getResultIntent().getStringExtra("idx"));
        assertEquals(1000, shadowOf(forPurchase).getResultIntent().getIntExtra("price", 0));

        box.getBinding().includeNoCoupon.tvMyPointHistory.performClick();
        ActivityMyPoint history = Robolectric.buildActivity(ActivityMyPoint.class, await(ActivityMyPoint.class)).setup().get();
        // All three batches are listed, the expired one too, with the 45 first.
        assertTrue(Device.until(() -> count(history.getBinding().rvMyPointList) == 3));
        assertEquals("45개", text(row(history.getBinding().rvMyPointList, 0).findViewById(R.id.tv_point)));
    }

    /** A user logged in on this device, kept as the app keeps it after login (APP_LOGIN_PREF). */
    private Store.User logIn(String name) {
        // The store issues a key for this user on the device id given.
        Store.User u = store.addUser(name + "@example.com", "pw1234", name, "join");
        String key = store.logIn(u, "robolectric0001");
        // The same preference keys the app writes after login; LOGIN_NO needs the store's user
        // number to be numeric.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN_PREF", 0).edit()
                .putInt("LOGIN_NO", Integer.parseInt(u.no)).putString("LOGIN_ID", u.id).putString("LOGIN_KEY", key)
                .putString("LOGIN_NAME", name).putString("LOGIN_EMAIL", u.id).putString("LOGIN_TYPE", "join").commit();
        // Reloaded so the app's login state matches the preferences just written.
        UtilsFunction.getLoginInfo(RuntimeEnvironment.getApplication());
        return u;
    }

    /** Stamps got from the first ad, usable until the day given. */
    private void stamps(Store.User u, int n, LocalDate until) {
        // A row as the store keeps one per ad taken.
        Map<String, String> row = new LinkedHashMap<>();
        row.put("user_no", u.no);
        row.put("ad_no", "1");
        row.put("point", Integer.toString(n));
        // left equals point: none of these stamps spent yet.
        row.put("left", Integer.toString(n));
        // A take time of 0 is long past any interval, so the ad can be taken again.
        row.put("at", "0");
        // regdate is 90 days before exdate, the lifetime the ad test checks; for until = today +
        // 10 it is today − 80.
        row.put("regdate", until.minusDays(90).format(DAY));
        row.put("exdate", until.format(DAY));
        store.insert("point", row);
    }

    /**
     * Scans the fan table for that pair; null when no row matches, which shows a fan has left.
     */
    private Map<String, String> fanOf(Store.User member, Store.User fan) {
        for (Map<String, String> r : store.table("fan")) {
            if (r.get("user_no").equals(member.no) && r.get("fan_no").equals(fan.no)) return r;
        }
        return null;
    }

    /** A member's page opened in the first tab, as the screens that name a member open it. */
    private static FragmentMemberProfile openProfile(Store.User u) {
        // The page reads the member number as an int argument.
        Bundle args = new Bundle();
        args.putInt("MemberNo", Integer.parseInt(u.no));
        FragmentMemberProfile page = new FragmentMemberProfile();
        page.setArguments(args);
        // Placed in the first tab's container with the tag "profile", added to the back stack,
        // through the shell's static manager, so the shell must be built first.
        UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab1, page, 0, true, "profile");
        // Runs the transaction now, so the page is attached before it is returned.
        ActivityMainTab.manager.executePendingTransactions();
        return page;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static int count(RecyclerView rv) {
        // −1 before an adapter exists, so a wait for a count never takes "not loaded" for an empty
        // list.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** A list row, laid out as on a 720×1280 screen. */
    private static View row(RecyclerView rv, int position) {
        // Measured and laid out so the view holders exist; a position outside the laid-out rows
        // has no holder and throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static ShadowActivity.IntentForResult startedFor(Activity a) {
        // Takes the next intent this activity started for a result and fails with a message when
        // there is none.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertTrue("nothing started for a result", r != null);
        return r;
    }

    /** Opens the screen `from` started for a result, lets `act` work it, and hands its result back. */
    private static <T extends Activity> void answer(Activity from, Class<T> cls, Consumer<T> act) {
        // Checks the started class, builds that screen from the same intent, lets act work it, and
        // waits for it to finish.
        ShadowActivity.IntentForResult r = startedFor(from);
        assertEquals(cls.getName(), r.intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(cls, r.intent).setup().get();
        act.accept(screen);
        assertTrue(Device.until(screen::isFinishing));
        // Its result code and data go back to from as the answer to that same intent.
        shadowOf(from).receiveResult(r.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private void collectStarted() {
        // Drains the application's queue of started activities into started, oldest first.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
    }

    /** Waits until the app has started an activity of the class (a minute at most); returns its intent. */
    private Intent await(Class<?> cls) {
        // A one-element array so the lambda can hand the match out.
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " not started; started: " + started, Device.until(() -> {
            collectStarted();
            // Each pass rescans the whole list, so when several match, the last one started is
            // taken.
            for (Intent i : started) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        }));
        // Only the intent returned is removed; other starts of the class stay for later waits.
        started.remove(found[0]);
        return found[0];
    }
}
