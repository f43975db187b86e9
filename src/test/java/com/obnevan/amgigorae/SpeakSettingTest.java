/*
 * Checks that settings opened from the sentence list and from the speak quiz are saved to
 * SharedPreferences and change what the calling screen does. Each settings screen runs through
 * SpeakSupport.answer. answer opens the screen from the intent the caller started and waits until
 * it finishes. It then hands the screen's result back to the caller, so the caller's result
 * handling runs. Playback runs through serve(), which hands each started-service intent to one
 * lazily built PlayServiceSpeak controller. tearDown stops and destroys that service only while
 * its static Service_ing flag is set.
 */
package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.SpeakSupport.prefs;
import static com.obnevan.amgigorae.SpeakSupport.shown;
import static com.obnevan.amgigorae.SpeakSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.setting.ActivitySettingSpeakList;
import com.obnevan.amgigorae.setting.ActivitySettingSpeakQuiz;
import com.obnevan.amgigorae.speakMode.ActivityQuizSelectSpeak;
import com.obnevan.amgigorae.speakMode.ActivityQuizSpeak;
import com.obnevan.amgigorae.speakMode.ActivitySpeakList;
import com.obnevan.amgigorae.speakMode.PlayServiceSpeak;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import server.Store;

/** Speak part: the sentence list's and the speak quiz's settings, saved where speak mode reads them. */
@RunWith(RobolectricTestRunner.class)
public class SpeakSettingTest {
    private SpeakSupport s;
    private Store.User u;
    /**
     * Stays null until serve() sees the first service start; one controller serves the whole test.
     */
    private ServiceController<PlayServiceSpeak> service;

    @Before
    public void setUp() {
        s = new SpeakSupport();
        u = s.logIn("고래");
    }

    @After
    public void tearDown() {
        // Service_ing is static on PlayServiceSpeak; checking it makes stop and destroy run only
        // on a service that is still running.
        if (service != null && PlayServiceSpeak.Service_ing) {
            service.get().stop();
            service.destroy();
        }
        // Activities are closed after the service, newest first.
        s.closeAll();
    }

    /** The list's settings hide the description and words from the list and put the foreign sentence first, and the next play leaves the Korean out; both off is refused. */
    @Test
    public void listSettingsChangeWhatTheListShowsAndWhatPlays() {
        // Picks the topic, then the sub-topic, and returns once the list holds its sentences.
        ActivitySpeakList list = s.openSentences("카페에서", "주문하기");
        // Views are looked up inside this row only, since every row uses the same ids.
        View first = row(shown(list, "아이스 아메리카노 한 잔 주세요."));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_sentence_description).getVisibility());
        // The more menu's setting item starts ActivitySettingSpeakList for a result.
        menu(list, R.id.setting);
        s.answer(list, ActivitySettingSpeakList.class, settings -> {
            tap(settings.findViewById(R.id.sc_list_view_2)); // 설명
            tap(settings.findViewById(R.id.sc_list_view_5)); // 단어
            assertEquals("외국어 먼저", ((TextView) settings.findViewById(R.id.tv_list_view_7)).getText().toString());
            tap(settings.findViewById(R.id.sc_list_view_7));
            tap(settings.findViewById(R.id.sc_play_setting_1)); // 한국어 문장
            tap(settings.findViewById(R.id.sc_play_setting_2)); // 외국어 문장 too: refused, one must play
            // At least one sentence must play, so turning off the foreign sentence while the
            // Korean is off leaves its switch on.
            assertTrue(((android.widget.Checkable) settings.findViewById(R.id.sc_play_setting_2)).isChecked());
            assertTrue(prefs("APP_SPEAK_PLAY_SETTING_PREF").getBoolean("SPEAK_PLAY_ENGLISH", true));
            // getBoolean defaults to true, so a false KOREA proves the off was written, and a true
            // ENGLISH shows the refused switch stayed on.
            assertFalse(prefs("APP_SPEAK_PLAY_SETTING_PREF").getBoolean("SPEAK_PLAY_KOREA", true));
            // With the Korean sentence off, its repeat row becomes INVISIBLE and still holds its
            // space in the layout.
            assertEquals(View.INVISIBLE, settings.findViewById(R.id.rl_play_setting_1_repeat).getVisibility());
            tap(settings.findViewById(R.id.tv_play_setting_2_up));
            // One tap on up brings this play count to 4.
            assertEquals("4", ((TextView) settings.findViewById(R.id.tv_play_setting_2_count)).getText().toString());
            tap(settings.findViewById(R.id.include_title).findViewById(R.id.rl_back));
        });
        // The toast appears only once the settings result reaches the list.
        assertEquals(list.getString(R.string.info_next_sentence_apply), ShadowToast.getTextOfLatestToast());
        View again = row(shown(list, "아이스 아메리카노 한 잔 주세요."));
        assertEquals(View.GONE, again.findViewById(R.id.tv_sentence_description).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.rl_sentence_word).getVisibility());
        // The English view ends above the Korean view's top, so the foreign sentence now comes
        // first.
        assertTrue(again.findViewById(R.id.tv_sentence_english).getBottom() <= again.findViewById(R.id.tv_sentence_korea).getTop());

        tap(list.findViewById(R.id.tv_play));
        // serve() delivers pending start intents on every poll; the test polls until the service
        // reports state 1, playing.
        assertTrue(Device.until(() -> serve() && PlayServiceSpeak.Play_state == 1));
        String no = s.store.find("speak_sentence", "korea", "아이스 아메리카노 한 잔 주세요.").get("no");
        // With the Korean off, the first sound is the sentence's English file, s{no}_en.wav; the
        // URL is also the failure message.
        assertTrue(PlayServiceSpeak.sPlaySoundUrl, PlayServiceSpeak.sPlaySoundUrl.endsWith("/s" + no + "_en.wav")); // the English first
    }

    /** The speak quiz's settings: the speaking level reaches the listening recogniser at once; the order waits for the next quiz. */
    @Test
    public void quizSettingsReachTheQuizThatOpenedThem() {
        // The recording permission is granted before the quiz opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivitySpeakList list = s.openSentences("카페에서", "주문하기");
        tap(shown(list, "퀴즈"));
        ActivityQuizSelectSpeak select = s.open(ActivityQuizSelectSpeak.class, s.await(ActivityQuizSelectSpeak.class));
        // Opens the speaking quiz.
        tap(select.findViewById(R.id.tv_select_5)); // 외국어 보고, 외국어로 말하기
        ActivityQuizSpeak quiz = s.open(ActivityQuizSpeak.class, s.await(ActivityQuizSpeak.class));
        // The recogniser and its intent appear after the quiz starts, so the test waits for both.
        assertTrue(Device.until(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null
                && shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent() != null));
        Intent heard = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
        // At the default speaking level, the recogniser asks for 10 results.
        assertEquals(10, heard.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));

        tap(quiz.findViewById(R.id.iv_setting));
        s.answer(quiz, ActivitySettingSpeakQuiz.class, settings -> {
            tap(settings.findViewById(R.id.tv_setting_6_up));
            tap(settings.findViewById(R.id.tv_setting_6_up));
            // Two taps on up take the level to 3.
            assertEquals("3", ((TextView) settings.findViewById(R.id.tv_setting_6)).getText().toString());
            tap(settings.findViewById(R.id.include_title).findViewById(R.id.rl_back));
        });
        assertEquals(quiz.getString(R.string.info_next_sentence_apply), ShadowToast.getTextOfLatestToast());
        // heard is the same Intent instance read earlier. It now holds 8, so the quiz rewrote the
        // extras of the intent it already handed over as soon as the result arrived.
        assertEquals(8, heard.getIntExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 0));

        tap(quiz.findViewById(R.id.iv_setting));
        s.answer(quiz, ActivitySettingSpeakQuiz.class, settings -> {
            tap(settings.findViewById(R.id.sc_setting_8)); // 무작위 순서 off
            tap(settings.findViewById(R.id.include_title).findViewById(R.id.rl_back));
        });
        // Random order has its own toast instead of info_next_sentence_apply.
        assertEquals("퀴즈 순서 랜덤은 다음 퀴즈 실행부터 적용됩니다.", ShadowToast.getTextOfLatestToast());
        // The default passed is true, so false shows the off was saved.
        assertFalse(prefs("APP_QUIZ_SETTING_PREF").getBoolean("SPEAK_QUIZ_ORDER_RANDOM", true));
    }

    /** With two subscriptions, one held and not started: the held one's language starts it (speak_payment_open) before the list shows it. */
    @Test
    public void heldSubscriptionsLanguageStartsItWhenChosen() {
        s.subscribe(u, "0");
        // Language 0 is running, and language 3 is held with open N.
        Map<String, String> japanese = s.buySubscription(u, "3");
        ActivitySpeakList list = s.openSentences("카페에서", "주문하기");
        menu(list, R.id.setting);
        Intent request = s.await(ActivitySettingSpeakList.class);
        ActivitySettingSpeakList settings = s.open(ActivitySettingSpeakList.class, request);
        // With two subscriptions, the language row is shown, and it starts on the running one.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_language).getVisibility());
        assertEquals("영어", ((TextView) settings.findViewById(R.id.tv_language)).getText().toString());

        tap(settings.findViewById(R.id.rl_language));
        PopupMenu languages = ShadowPopupMenu.getLatestPopupMenu();
        // The popup has two items, one for each subscription.
        assertEquals(2, languages.getMenu().size());
        shadowOf(languages).getOnMenuItemClickListener().onMenuItemClick(languages.getMenu().findItem(R.id.speak_lang_japan));
        ActivityDialogTwoButton ask = s.answer(settings, ActivityDialogTwoButton.class, d -> tap(d.findViewById(R.id.tv_ok)));
        // Kind 68 is the dialog that asks to start a held subscription; tapping OK confirms it.
        assertEquals(68, ask.getIntent().getIntExtra("kind", 0));
        // The label changes only after the server has started the pass.
        assertTrue(Device.until(() -> "일본어".equals(((TextView) settings.findViewById(R.id.tv_language)).getText().toString())));
        // japanese is the map that store.insert returned; reading Y shows the store updated that
        // same map.
        assertEquals("Y", japanese.get("open"));
        // The saved language is 3, the language code of the pass that was just started.
        assertEquals(3, prefs("APP_SPEAK_LIST_VIEW_SETTING_PREF").getInt("SPEAK_LANGUAGE", 0));

        tap(settings.findViewById(R.id.include_title).findViewById(R.id.rl_back));
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Going back finishes with RESULT_OK and the language extra set to true.
        assertTrue(shadowOf(settings).getResultIntent().getBooleanExtra("language", false));
    }

    /** Picks an item of the list's more menu. */
    private static void menu(ActivitySpeakList list, int item) {
        tap(list.findViewById(R.id.iv_more));
        // Returns the popup that the tap just created.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the click listener directly, as picking the item would. findItem returns null if
        // the id is not in this menu.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    /** Each start of the sentence service reaches it, as the system runs it. */
    private boolean serve() {
        // getNextStartedService takes each intent once, so repeated polls deliver only new starts.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // The controller is built and created once, from the first intent; later starts reuse
            // the same instance.
            if (service == null) service = Robolectric.buildService(PlayServiceSpeak.class, i).create();
            // Runs onStartCommand with this intent, flags 0 and start id 1.
            service.withIntent(i).startCommand(0, 1);
        }
        // Always true, so it can lead a && chain inside Device.until.
        return true;
    }

    /** The row of a list that holds the view. */
    private static View row(View v) {
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        // v is now the RecyclerView's direct child, the item view, so findViewById on it stays
        // within one row.
        return v;
    }
}
