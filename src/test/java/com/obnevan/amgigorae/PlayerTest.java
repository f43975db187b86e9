package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.StudyScreens.page;
import static com.obnevan.amgigorae.StudyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;

import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverPhoneCall;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.setting.ActivitySettingPlay;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.util.ActivityNonAction;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** The card player with sound and the silent one, opened from a shared deck's chapter. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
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

    /** A chapter's 재생 plays its words card by card; the notification shows the word and steps, pauses and closes. */
    @Test
    public void chapterPlaysCardByCardAndTheNotificationControlsIt() {
        ActivityPlay play = play(0);
        assertEquals("1장 바다", play.getBinding().tvTitle.getText().toString());
        assertEquals("4", play.getBinding().tvAllCard.getText().toString());
        assertEquals("sea", text(page(play.getBinding().pager, 0), R.id.word_name));
        assertEquals("sea", text(s.notification(610), R.id.noti_word_name));

        play.getBinding().pager.setCurrentItem(1); // a swipe to the next card
        assertTrue(s.until(() -> "wave".equals(text(s.notification(610), R.id.noti_word_name)) && StudyScreens.playing()));
        s.notification(610).findViewById(R.id.ff_button).performClick();
        assertTrue(s.until(() -> "sand".equals(text(s.notification(610), R.id.noti_word_name)) && play.getBinding().pager.getCurrentItem() == 2));
        s.notification(610).findViewById(R.id.rew_button).performClick();
        assertTrue(s.until(() -> "wave".equals(text(s.notification(610), R.id.noti_word_name)) && play.getBinding().pager.getCurrentItem() == 1));
        s.notification(610).findViewById(R.id.play_button).performClick();
        assertTrue(s.until(() -> PlayService.Play_state == 2 && StudyScreens.settled()));
        s.notification(610).findViewById(R.id.play_button).performClick();
        assertTrue(s.until(() -> StudyScreens.playing()));
        s.notification(610).findViewById(R.id.image_close_noti).performClick();
        assertTrue(s.until(() -> !PlayService.Service_ing && s.notification(610) == null));
    }

    /** The notification reopens the paused player over the old one on its word, and the new one follows the sound once the old one is gone. */
    @Test
    public void notificationReopensAPlayerThatFollowsTheSound() {
        ActivityPlay old = play(0);
        s.notification(610).findViewById(R.id.ff_button).performClick();
        assertTrue(s.until(() -> "wave".equals(text(s.notification(610), R.id.noti_word_name)) && StudyScreens.playing()));
        s.notification(610).findViewById(R.id.play_button).performClick();
        assertTrue(s.until(() -> PlayService.Play_state == 2 && StudyScreens.settled()));
        s.notification(610).findViewById(R.id.RelativeLayout_noti_all).performClick();
        s.start(ActivityNonAction.class);
        Intent again = s.asked(ActivityPlay.class);
        assertTrue(again.getBooleanExtra("is_widget", false));
        ActivityPlay play = s.start(ActivityPlay.class, again);
        assertTrue(s.until(() -> play.getBinding().pager.getCurrentItem() == 1 && StudyScreens.playing()));
        old.finish();
        s.close(old);
        s.notification(610).findViewById(R.id.ff_button).performClick();
        assertTrue(s.until(() -> play.getBinding().pager.getCurrentItem() == 2 && "sand".equals(text(s.notification(610), R.id.noti_word_name))));
    }

    /** A unit of 회 repeats each word that many times before the next; − and + change the count, which the service reads. */
    @Test
    public void repeatCountMovesOnAfterThatManyPlays() {
        ActivityPlay play = play(0);
        play.getBinding().ivPlaySettingUpType.performClick();
        assertEquals("회", play.getBinding().tvPlaySettingType.getText().toString());
        play.getBinding().ivPlaySettingDown.performClick();
        assertEquals("2", play.getBinding().tvPlaySetting.getText().toString());
        play.getBinding().pager.setCurrentItem(1); // the new count applies from the next word
        assertTrue(s.until(() -> "wave".equals(text(s.notification(610), R.id.noti_word_name)) && StudyScreens.playing()));
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS); // once
        assertEquals("wave", text(s.notification(610), R.id.noti_word_name));
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS); // twice
        assertTrue(s.until(() -> "sand".equals(text(s.notification(610), R.id.noti_word_name)) && play.getBinding().pager.getCurrentItem() == 2));
    }

    /** Media buttons (the manifest's MEDIA_BUTTON receiver) step and pause; headphones out and a call pause too. */
    @Test
    public void mediaButtonsHeadphonesAndCallsControlPlayback() {
        play(0);
        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertTrue(s.until(() -> "wave".equals(text(s.notification(610), R.id.noti_word_name)) && StudyScreens.playing()));
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(s.until(() -> PlayService.Play_state == 2 && StudyScreens.settled()));
        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(s.until(() -> StudyScreens.playing()));

        s.app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1));
        s.app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        assertTrue(s.until(() -> PlayService.Play_state == 2 && StudyScreens.settled()));

        mediaButton(KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(s.until(() -> StudyScreens.playing()));
        shadowOf((TelephonyManager) s.app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        s.app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        ShadowLooper.idleMainLooper();
        assertFalse(BroadcastReceiverPhoneCall.isPhoneIdle);
        s.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON)); // no lock screen over a call
        assertTrue(s.until(() -> true));
        assertNull(shadowOf(s.app).getNextStartedActivity());
    }

    /** The order menu reorders the cards (가나다 역순) and playback starts over from the new first card. */
    @Test
    public void orderMenuReordersTheCards() {
        ActivityPlay play = play(0);
        play.getBinding().ivShuffle.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.word_order_alphabet_reverse));
        assertTrue(s.until(() -> "wave".equals(text(page(play.getBinding().pager, 0), R.id.word_name))
                && "wave".equals(text(s.notification(610), R.id.noti_word_name))));
        assertEquals("shell", text(page(play.getBinding().pager, 1), R.id.word_name));
        assertEquals("sea", text(page(play.getBinding().pager, 2), R.id.word_name));
    }

    /** The end card starts over, goes on to the next chapter, and from the last chapter opens the quiz on its words. */
    @Test
    public void endCardStartsOverGoesOnAndOpensTheQuiz() {
        ActivityPlay play = play(0);
        View end = toEnd(play, 4);
        assertEquals(View.GONE, end.findViewById(R.id.tv_last_card_2).getVisibility()); // no bookmarks yet
        end.findViewById(R.id.tv_last_card_1).performClick();
        assertTrue(s.until(() -> play.getBinding().pager.getCurrentItem() == 0 && StudyScreens.playing()
                && "sea".equals(text(s.notification(610), R.id.noti_word_name))));

        toEnd(play, 4).findViewById(R.id.tv_last_card_3).performClick();
        ActivityPlay next = s.start(ActivityPlay.class);
        assertTrue(play.isFinishing());
        assertTrue(s.until(() -> StudyScreens.playing() && "cloud".equals(text(s.notification(610), R.id.noti_word_name))));
        assertEquals("2장 하늘", next.getBinding().tvTitle.getText().toString());
        end = toEnd(next, 3);
        assertEquals(View.GONE, end.findViewById(R.id.tv_last_card_3).getVisibility()); // the last chapter
        end.findViewById(R.id.tv_last_card_4).performClick();
        Intent quiz = s.asked(ActivityQuizSelect.class);
        assertEquals(1, quiz.getIntExtra("is_play_direct", 0));
        assertEquals(1, quiz.getIntExtra("chapter_position", 0));
        assertEquals(3, new com.obnevan.amgigorae.db.MyWordDb(s.app).getDataFromDB("quiz", java.util.Collections.singletonList("word_name"), "_id>0").size());
    }

    /** Read back: the play settings opened from the player change its cards (meaning first, no pronunciation) and the service's speed. */
    @Test
    public void playSettingsComeBackIntoThePlayer() {
        ActivityPlay play = play(0);
        play.getBinding().ivSetting.performClick();
        Intent open = s.asked(ActivitySettingPlay.class);
        ActivitySettingPlay settings = s.start(ActivitySettingPlay.class, open);
        settings.findViewById(R.id.rl_setting_3_2).performClick();
        settings.findViewById(R.id.sc_setting_8_2).performClick();
        assertFalse(settings.findViewById(R.id.sc_setting_8_2_1).isShown()); // its Korean/Japanese switch goes with its label
        assertFalse(settings.findViewById(R.id.rl_setting_6).isShown()); // 자동 넘기기 is the silent player's
        assertFalse(settings.findViewById(R.id.tv_setting_5_up).isShown()); // 자동 뜻 보기 off: no times
        settings.findViewById(R.id.sc_setting_4).performClick(); // 자동 중지 on shows its time
        assertEquals("30분", text(settings.getWindow().getDecorView(), R.id.tv_setting_4));
        settings.findViewById(R.id.sc_setting_4).performClick(); // and off hides all of it
        assertFalse(settings.findViewById(R.id.tv_setting_4_up).isShown());
        settings.findViewById(R.id.tv_setting_7_up).performClick();
        assertEquals("1.1x", text(settings.getWindow().getDecorView(), R.id.tv_setting_7));
        settings.findViewById(R.id.rl_back).performClick();
        shadowOf(play).receiveResult(open, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        assertTrue(s.until(() -> "바다".equals(text(page(play.getBinding().pager, 0), R.id.word_name))));
        assertEquals("", text(page(play.getBinding().pager, 0), R.id.word_pronunciation));
        assertEquals(1.1f, PlayService.mRate, 0.001f);
        assertEquals(1.1f, s.app.getSharedPreferences("APP_SETTING_PREF", 0).getFloat("SOUND_RATE", 0), 0.001f);
    }

    /** 그리기 opens a canvas on the card (its taps no longer flip it), 글자 보기 shows the word to trace, 그리기 again closes it. */
    @Test
    public void drawingOnACard() {
        ActivityPlay play = play(0);
        page(play.getBinding().pager, 0).findViewById(R.id.iv_drawing).performClick();
        View card = page(play.getBinding().pager, 0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_paint_view).getVisibility());
        card.findViewById(R.id.rl_card).performClick();
        assertEquals(View.VISIBLE, page(play.getBinding().pager, 0).findViewById(R.id.rl_paint_view).getVisibility());
        card = page(play.getBinding().pager, 0);
        card.findViewById(R.id.tv_drawing_word).performClick();
        assertEquals("sea", text(card, R.id.tv_word_name_paint));
        card.findViewById(R.id.iv_drawing).performClick();
        card = page(play.getBinding().pager, 0);
        assertEquals(View.GONE, card.findViewById(R.id.rl_paint_view).getVisibility());
        card.findViewById(R.id.rl_card).performClick(); // and a tap flips it again
        assertEquals("바다", text(page(play.getBinding().pager, 0), R.id.word_solution_back));
    }

    /** With 바로 듣기 off the chapter opens the silent player, which flips each card and moves on by itself. */
    @Test
    public void silentPlayerFlipsAndMovesOnByItself() {
        s.app.getSharedPreferences("APP_SETTING_PREF", 0).edit().putBoolean("CARD_DIRECT_PLAY", false)
                .putBoolean("AUTO_CARD_OPEN", true).putInt("AUTO_CARD_OPEN_TIME", 2)
                .putBoolean("AUTO_CARD_NEXT", true).putInt("AUTO_CARD_NEXT_TIME", 3).commit();
        StudyScreens.chapter(s.openDeck("여름 단어"), 0, R.id.tv_play);
        ActivityPlayNoMp3 play = s.start(ActivityPlayNoMp3.class);
        assertTrue(s.until(() -> "sea".equals(text(page(play.getBinding().pager, 0), R.id.word_name))));
        assertEquals("음성 없이 공부하기로 설정되어 있어요.\n오른쪽 상단 - 설정에서 변경할 수 있어요.", play.getBinding().tvEmptyMp3.getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(s.until(() -> "바다".equals(text(page(play.getBinding().pager, 0), R.id.word_solution_back))));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(s.until(() -> play.getBinding().pager.getCurrentItem() == 1));
        assertFalse(PlayService.Service_ing); // no sound
        play.getBinding().ivSetting.performClick();
        ActivitySettingPlay settings = s.start(ActivitySettingPlay.class);
        assertFalse(settings.findViewById(R.id.rl_setting_7).isShown()); // 재생 속도 is the sound player's
        assertTrue(settings.findViewById(R.id.tv_setting_6).isShown()); // its own 자동 넘기기 time
        settings.findViewById(R.id.sc_setting_6).performClick(); // and off hides all of it
        assertFalse(settings.findViewById(R.id.tv_setting_6_up).isShown());
    }

    /** Swipes card by card to the end card (the pager's last page) and returns it. */
    private View toEnd(ActivityPlay play, int words) {
        for (int i = play.getBinding().pager.getCurrentItem() + 1; i <= words; i++) {
            int to = i;
            play.getBinding().pager.setCurrentItem(to);
            assertTrue(s.until(() -> to == words ? PlayService.Play_state != 1
                    : PlayService.play_current_select_card == to && StudyScreens.playing()));
        }
        assertTrue(s.until(() -> page(play.getBinding().pager, words) != null));
        return page(play.getBinding().pager, words);
    }

    /** Starts the deck's chapter from its page's 재생 and waits until it plays. */
    private ActivityPlay play(int chapter) {
        FragmentShareChapterList deck = s.openDeck("여름 단어");
        StudyScreens.chapter(deck, chapter, R.id.tv_play);
        ActivityPlay play = s.start(ActivityPlay.class);
        assertTrue(s.until(() -> StudyScreens.playing() && s.notification(610) != null));
        return play;
    }

    private void mediaButton(int key) {
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            s.app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, key)));
        }
    }
}
