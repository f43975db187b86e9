package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.SpeakSupport.shown;
import static com.obnevan.amgigorae.SpeakSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverNotificationSpeak;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.speakMode.ActivitySpeakList;
import com.obnevan.amgigorae.speakMode.ActivitySpeakMode;
import com.obnevan.amgigorae.speakMode.PlayServiceSpeak;
import com.obnevan.amgigorae.specialContent.ActivitySpecialProductDetail;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Speak mode: topics, sub-topics and the paywall, the sentence list, background playback. */
@RunWith(RobolectricTestRunner.class)
public class SpeakTest {
    private SpeakSupport s;

    @Before
    public void setUp() {
        s = new SpeakSupport();
    }

    @After
    public void tearDown() {
        s.closeAll();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO); // back to day for the next test's screens
    }

    /** Each category's topics; a topic's free sub-topics open its sentences, a paid one stays locked and leads to the subscription. */
    @Test
    public void topicsOpenSubTopicsWhereFreeOnesOpenAndPaidOnesStayLocked() {
        String pno = s.store.find("product", "speaking", "1").get("no"); // the subscription the store sells
        ActivitySpeakMode mode = s.open(ActivitySpeakMode.class, null);
        for (String text : new String[]{"상황별", "직업별", "대화별", "카페에서", "공항에서", "호텔 직원", "첫 만남"}) shown(mode, text);
        tap(mode.findViewById(R.id.iv_search));
        shown(mode, mode.getString(R.string.info_not_search)); // search is for subscribers

        tap(shown(mode, "카페에서"));
        View paid = row(shown(mode, "불만 말하기"));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.iv_lock).getVisibility());
        assertEquals(View.GONE, row(shown(mode, "주문하기")).findViewById(R.id.iv_lock).getVisibility());
        tap(paid);
        assertEquals(pno, s.await(ActivitySpecialProductDetail.class).getStringExtra("pno"));

        tap(shown(mode, "주문하기"));
        ActivitySpeakList list = s.open(ActivitySpeakList.class, s.await(ActivitySpeakList.class));
        shown(list, "아이스 아메리카노 한 잔 주세요.");
        shown(list, "Can I get an iced americano please");
        assertNull("a free sub-topic registers no device", s.store.find("device", "device_id", "robolectric0001"));
    }

    /** With a subscription held, a paid sub-topic asks to start it, registers the device and opens; the pass runs from then. By day 위로, 퀴즈 and the playing 여기부터 read on their buttons. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void heldSubscriptionStartsOnAPaidSubTopicAfterTheDeviceCheck() {
        Store.User u = s.logIn("고래");
        Map<String, String> pass = s.buySubscription(u, "0");
        ActivitySpeakMode mode = s.open(ActivitySpeakMode.class, null);
        tap(shown(mode, "카페에서"));
        View paid = row(shown(mode, "불만 말하기"));
        assertEquals(View.GONE, paid.findViewById(R.id.iv_lock).getVisibility());

        tap(paid);
        Intent ask = s.await(ActivityDialogTwoButton.class);
        assertEquals(68, ask.getIntExtra("kind", 0));
        shadowOf(mode).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra("method", "YES"));
        Intent open = s.await(ActivitySpeakList.class);
        Map<String, String> device = s.store.find("device", "user_no", u.no);
        assertNotNull(device);
        assertEquals(device.get("no"), open.getStringExtra("deviceKey"));

        ActivitySpeakList list = s.open(ActivitySpeakList.class, open);
        shown(list, "주문한 게 아직 안 나왔어요.");
        topMoveReads(list);
        assertTrue("퀴즈 reads on its yellow", LectureScreens.readable(list.findViewById(R.id.tv_quiz), list.findViewById(R.id.tv_quiz)));
        assertEquals("Y", pass.get("open"));
        assertNotNull(pass.get("edate"));

        // while another device studies it, leaving the list playing asks to move the study here
        s.store.insert("connect", Map.of("user_no", u.no, "live_type", "speak", "device_key", "77", "device_name", "다른 폰"));
        tap(list.findViewById(R.id.tv_play));
        playing("주문한 게 아직 안 나왔어요.");
        playingFromHereReads(row(shown(list, "주문한 게 아직 안 나왔어요.")));
        s.leave(list);
        ActivityDialogTwoButton move = s.answer(list, ActivityDialogTwoButton.class, d -> tap(d.findViewById(R.id.tv_ok)));
        assertEquals(76, move.getIntent().getIntExtra("kind", 0));
        assertTrue(Device.until(() -> "접속 기기 정보가 변경되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(s.store.table("connect").isEmpty());
    }

    /** Bookmark and memo a sentence; leaving the list saves where the user studied, which it shows when opened again. At night 여기부터, 퀴즈 and the list's 위로 read on their buttons. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sentenceListBookmarksWritesAMemoAndSavesTheLastSentence() {
        Store.User u = s.logIn("고래");
        LectureScreens.night();
        ActivitySpeakList list = s.openSentences("카페에서", "주문하기");
        togglesRead(list); // at night 전체/문장/해석 read on their boxes, 전체 chosen
        tap(list.findViewById(R.id.tv_view_word));
        togglesRead(list); // 문장 chosen
        tap(list.findViewById(R.id.tv_view_all));
        View first = row(shown(list, "아이스 아메리카노 한 잔 주세요."));
        // at night (white is #121212) 여기부터 reads dark on its light green button, 위로 on the see-through teal circle at the list's end
        assertTrue(LectureScreens.readable((TextView) LectureScreens.find(first, "여기부터"), first.findViewById(R.id.iv_play_all)));
        topMoveReads(list);
        assertTrue("퀴즈 reads on its yellow", LectureScreens.readable(list.findViewById(R.id.tv_quiz), list.findViewById(R.id.tv_quiz)));
        tap(first.findViewById(R.id.iv_bookmark));
        String sentenceNo = s.store.find("speak_sentence", "korea", "아이스 아메리카노 한 잔 주세요.").get("no");
        assertTrue(Device.until(() -> s.store.find("speak_bookmark", "sentence_no", sentenceNo) != null && !ActivitySpeakList.sTaskIng));

        tap(first.findViewById(R.id.iv_my_memo));
        s.answer(list, ActivityDialogEditNewName.class, memo -> {
            tap(memo.findViewById(R.id.tv_ok));
            assertEquals("빈칸을 채워주세요.", ShadowToast.getTextOfLatestToast());
            ((EditText) memo.findViewById(R.id.et_new_name)).setText("카페 주문은 Can I get");
            tap(memo.findViewById(R.id.tv_ok));
        });
        shown(list, "카페 주문은 Can I get");
        assertEquals("카페 주문은 Can I get", s.store.find("speak_memo", "sentence_no", sentenceNo).get("memo"));

        tap(list.findViewById(R.id.rl_back));
        s.leave(list);
        assertTrue(Device.until(() -> s.store.find("speak_last", "user_no", u.no) != null));
        assertEquals(sentenceNo, s.store.find("speak_last", "user_no", u.no).get("sentence_no"));
        ActivitySpeakList again = s.openSentences("카페에서", "주문하기");
        View last = row(shown(again, "여기까지 공부했습니다."));
        assertEquals("아이스 아메리카노 한 잔 주세요.", ((TextView) last.findViewById(R.id.tv_sentence_korea)).getText().toString());
    }

    /** In the bookmark list a multiple delete removes the checked sentences; after it, a remaining sentence's bookmark asks before it deletes that one. */
    @Test
    public void bookmarkListAfterAMultipleDeleteAsksBeforeDeletingOne() {
        ActivitySpeakList list = bookmarkList(s.logIn("고래"), "아이스 아메리카노 한 잔 주세요.", "여기서 마시고 갈게요.", "영수증 주세요.");
        deleteChecked(list, "아이스 아메리카노 한 잔 주세요.");
        s.answer(list, ActivityDialogTwoButton.class, d -> tap(d.findViewById(R.id.tv_ok)));
        assertTrue(Device.until(() -> !ActivitySpeakList.sTaskIng && list.getSentenceAllList() != null && list.getSentenceAllList().size() == 2));
        assertEquals(2, s.store.table("speak_bookmark").size());
        assertEquals(View.GONE, list.findViewById(R.id.rl_delete).getVisibility());

        tap(row(shown(list, "여기서 마시고 갈게요.")).findViewById(R.id.iv_bookmark));
        assertEquals(65, s.await(ActivityDialogTwoButton.class).getIntExtra("kind", 0));
    }

    /** In the bookmark list, leaving a sentence's delete confirm with back keeps it bookmarked: a later confirm deletes it on the server. */
    @Test
    public void bookmarkListBackOnTheDeleteConfirmKeepsTheSentenceBookmarked() {
        ActivitySpeakList list = bookmarkList(s.logIn("고래"), "영수증 주세요.");

        tap(row(shown(list, "영수증 주세요.")).findViewById(R.id.iv_bookmark));
        s.answer(list, ActivityDialogTwoButton.class, d -> d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, list.getSentenceAllList().get(0).getBookmark());
        tap(row(shown(list, "영수증 주세요.")).findViewById(R.id.iv_bookmark));
        s.answer(list, ActivityDialogTwoButton.class, d -> tap(d.findViewById(R.id.tv_ok)));
        assertTrue(Device.until(() -> !ActivitySpeakList.sTaskIng && "삭제되었습니다.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(s.store.table("speak_bookmark").isEmpty());
    }

    /** A multiple delete in the bookmark list that the server fails leaves the checked sentence bookmarked: after 취소 it shows so, as it still is. */
    @Test
    public void bookmarkListFailedMultipleDeleteShowsTheSentenceStillBookmarked() {
        Store.User u = s.logIn("고래");
        ActivitySpeakList list = bookmarkList(u, "영수증 주세요.");
        deleteChecked(list, "영수증 주세요.");
        s.store.logIn(u, "other-device"); // the login expired elsewhere: the server fails the delete
        s.answer(list, ActivityDialogTwoButton.class, d -> tap(d.findViewById(R.id.tv_ok)));
        assertTrue(Device.until(() -> !ActivitySpeakList.sTaskIng && ("로그인이 필요합니다." + list.getString(R.string.info_login)).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, s.store.table("speak_bookmark").size());
        tap(list.findViewById(R.id.tv_delete_cancel));
        ImageView bookmark = row(shown(list, "영수증 주세요.")).findViewById(R.id.iv_bookmark);
        assertEquals(R.drawable.btn_general_bookmark_40_on, shadowOf(bookmark.getDrawable()).getCreatedFromResId());
    }

    /** The list's Play starts the sentence service, which plays on to the next sentence; the notification's buttons move the sentence that plays, playing or paused, each from its beginning. At night the playing 여기부터 reads on its button. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notificationPlaysPausesAndMovesToTheNextAndPreviousSentence() throws Exception {
        LectureScreens.night();
        ActivitySpeakList list = s.openSentences("카페에서", "주문하기");
        shown(list, "아이스 아메리카노 한 잔 주세요.");
        TextView play = list.findViewById(R.id.tv_play);
        tap(play);
        playing("아이스 아메리카노 한 잔 주세요.");
        assertEquals("Pause", play.getText().toString());
        playingFromHereReads(row(shown(list, "아이스 아메리카노 한 잔 주세요.")));

        // it plays on through the sentence's three other expressions to its words; paused on "iced", the next sentence starts at its beginning
        reach("아이스 아메리카노 한 잔 주세요.", 3);
        fromNotification("PLAY");
        assertTrue(Device.until(() -> PlayServiceSpeak.Play_state == 2 && "Play".equals(play.getText().toString())));
        fromNotification("FF");
        playing("여기서 마시고 갈게요.");
        fromNotification("PLAY");
        assertTrue(Device.until(() -> PlayServiceSpeak.Play_state == 2));
        fromNotification("PLAY");
        assertTrue(Device.until(() -> PlayServiceSpeak.Play_state == 1 && "Pause".equals(play.getText().toString())));
        fromNotification("FF");
        assertNull("a sentence without other expressions shows none", SpeakSupport.find(playing("사이즈를 크게 해 주세요."), "I'll have it here"));

        // paused among the fourth sentence's other expressions, the next is the fifth
        reach("카드로 계산할게요.", 2);
        fromNotification("PLAY");
        assertTrue(Device.until(() -> PlayServiceSpeak.Play_state == 2));
        fromNotification("FF");
        playing("영수증 주세요.");
        assertTrue(Device.until(() -> "Pause".equals(play.getText().toString())));
        fromNotification("PLAY");
        assertTrue(Device.until(() -> PlayServiceSpeak.Play_state == 2));
        fromNotification("REW");
        playing("카드로 계산할게요.");
        fromNotification("CLOSE");
        assertTrue(Device.until(() -> serve() && !PlayServiceSpeak.Service_ing));
    }

    private ServiceController<PlayServiceSpeak> service;

    /** Until the sentence plays, running the sentence service as the system would; its notification shows the sentence (returned as drawn). */
    /** The bookmark list of a subscriber whose bookmarks are these sentences, once it shows them. */
    private ActivitySpeakList bookmarkList(Store.User u, String... korea) {
        s.subscribe(u, "0");
        for (String sentence : korea)
            s.store.insert("speak_bookmark", Map.of("user_no", u.no, "sentence_no", s.store.find("speak_sentence", "korea", sentence).get("no")));
        ActivitySpeakMode mode = s.open(ActivitySpeakMode.class, null);
        shown(mode, "카페에서");
        tap(mode.findViewById(R.id.iv_bookmark));
        ActivitySpeakList list = s.open(ActivitySpeakList.class, s.await(ActivitySpeakList.class));
        assertTrue(Device.until(() -> list.getSentenceAllList() != null && list.getSentenceAllList().size() == korea.length));
        return list;
    }

    /** 더보기 → 북마크 삭제, this sentence checked, then 삭제. */
    private static void deleteChecked(ActivitySpeakList list, String korea) {
        tap(list.findViewById(R.id.iv_more));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.sentence_delete));
        tap(row(shown(list, korea)).findViewById(R.id.iv_check));
        tap(list.findViewById(R.id.tv_delete_ok));
    }

    private View playing(String sentence) {
        assertTrue("playing: " + sentence, Device.until(() -> serve() && PlayServiceSpeak.Play_state == 1 && sentence.equals(PlayServiceSpeak.sPlaySentenceKorea)));
        Notification n = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(634);
        assertEquals(sentence + " - " + PlayServiceSpeak.sPlaySentenceEnglish, n.tickerText.toString());
        View shown = n.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertNotNull("the notification shows " + sentence, SpeakSupport.find(shown, sentence));
        return shown;
    }

    /** Until the sentence's part plays (2 its other expressions, 3 its words), its setup done, the player running on the looper's clock. */
    private void reach(String sentence, int part) {
        assertTrue(sentence + " part " + part, Device.until(() -> {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            return serve() && PlayServiceSpeak.Play_state == 1 && sentence.equals(PlayServiceSpeak.sPlaySentenceKorea) && PlayServiceSpeak.sPlayTypeMain == part
                    && PlayServiceSpeak.aInitSettingTask.getStatus() == AsyncTask.Status.FINISHED;
        }));
    }

    /** Each start of the service reaches it (onStartCommand) and a service that stopped itself is destroyed. */
    private boolean serve() {
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service == null) service = Robolectric.buildService(PlayServiceSpeak.class, i).create();
            service.withIntent(i).startCommand(0, 1);
        }
        if (service != null && shadowOf(service.get()).isStoppedBySelf() && PlayServiceSpeak.Service_ing) {
            service.destroy();
            service = null;
        }
        return true;
    }

    /** Taps a button of the playing notification: PLAY, FF, REW or CLOSE. */
    private static void fromNotification(String button) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, BroadcastReceiverNotificationSpeak.class).setAction("com.obnevan.amgigorae.noit.ACTION_NOTIFICATION_" + button + "_SPEAK");
        PendingIntent pending = PendingIntent.getBroadcast(app, 1, tap, PendingIntent.FLAG_NO_CREATE);
        assertNotNull("the notification has no " + button, pending);
        pending.send();
    }

    @After
    public void stopPlayback() {
        if (service != null && PlayServiceSpeak.Service_ing) {
            service.get().stop();
            service.destroy();
        }
    }

    /** The row of a list that holds the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** 위로 reads on the see-through teal circle at the list's end, laid over the list's page. */
    private static void topMoveReads(ActivitySpeakList list) {
        RecyclerView rv = list.getBinding().rvSentence;
        View footer = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(rv.getAdapter().getItemCount() - 1)).itemView;
        View circle = new View(list);
        circle.setBackgroundColor(ColorUtils.compositeColors(((GradientDrawable) ((ImageView) footer.findViewById(R.id.iv_top_move)).getDrawable()).getColor().getDefaultColor(),
                ContextCompat.getColor(list, R.color.white)));
        assertTrue(LectureScreens.readable((TextView) LectureScreens.find(footer, "위로"), circle));
    }

    /** Once the row's 여기부터 button shows that the list plays, its label reads on it. */
    private static void playingFromHereReads(View row) {
        ImageView button = row.findViewById(R.id.iv_play_all);
        assertTrue(Device.until(() -> shadowOf(button.getBackground()).getCreatedFromResId() == R.drawable.speak_pause_on_off));
        assertTrue(LectureScreens.readable((TextView) LectureScreens.find(row, "여기부터"), button));
    }

    private static void togglesRead(ActivitySpeakList list) {
        for (int id : new int[]{R.id.tv_view_all, R.id.tv_view_word, R.id.tv_view_solution})
            assertTrue(LectureScreens.readable(list.findViewById(id), list.findViewById(id)));
    }
}
