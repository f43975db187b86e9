/*
 * Drives the recording screen end to end under Robolectric. It builds a deck and opens the screen,
 * first by day and then at night. It plays the deck's own voice, then picks the second microphone
 * with a doubled gain through the mic settings screen. It records one word, cancels the next, and
 * checks the MP3 the app encodes from the raw take before playing that take back. Every
 * MediaPlayer the app creates is captured so its state and duration can be read, and the result of
 * the screen started for a result is handed back by hand.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.obnevan.amgigorae.setting.ActivitySettingMic;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** My voice recorded per word, encoded to MP3 by the app's LAME glue, and played back. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /**
     * Filled by the create listener in creation order; index 0 is read after the speaker button is
     * pressed, and the last entry after the user's take is played.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private Context app;

    @Before
    public void setUp() {
        Device.setUp();
        ActivityIntro.sAppDown = true;
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen opens, so a click on the record button is not held up by a
        // runtime permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric calls this for each MediaPlayer it creates, which is the only way the test
        // reaches players the activity keeps to itself.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @After
    public void tearDown() {
        // The default night mode is static and outlives the test, so it is put back to day for
        // whatever test runs next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wordsAreRecordedWithTheMicSettingsAndPlayBackAsMp3() throws IOException {
        int deck = DeckSyncTest.myDeck(app, "과일", 4);
        DeckSyncTest.select(deck);
        // A path prefix to which the take number and extension are appended: 1.raw and 2.raw while
        // recording, 1.mp3 once encoded.
        String prefix = UtilsFunction.getFileSaveName(app, "recording", 3, 0, DeckSyncTest.DOWNLOAD_NO, 0);
        new File(UtilsFunction.getBaseDir(app) + "recording/").mkdir(); // the chapter list makes it
        Intent intent = new Intent(app, ActivityRecording.class).putExtra("chapter_no", 1)
                .putExtra("chapter_name", "Chapter 1").putExtra("recording_first_name", prefix);
        ActivityController<ActivityRecording> day = Robolectric.buildActivity(ActivityRecording.class, intent).setup();
        // The first word loads asynchronously; polling for it keeps the clicks below from landing
        // on an empty screen.
        assertTrue(Device.until(() -> "apple".equals(text(day.get(), R.id.tv_word_name))));
        for (int id : new int[] {R.id.iv_back, R.id.iv_mic_select, R.id.iv_pre, R.id.iv_next}) // by day 뒤로, 마이크, 이전 and 다음 show on the page
            assertTrue(app.getResources().getResourceEntryName(id) + " by day", shows(day.get(), id));
        day.get().findViewById(R.id.iv_rec_start).performClick(); // and 녹음 취소 while a take goes on
        // Bytes in the first take prove recording really started before the cancel button is
        // checked and pressed.
        assertTrue(Device.until(() -> new File(prefix + "1.raw").length() > 0));
        assertTrue("iv_rec_cancel by day", shows(day.get(), R.id.iv_rec_cancel));
        day.get().findViewById(R.id.iv_rec_cancel).performClick();
        // The day screen is stopped and destroyed before the night one is built, so two recording
        // screens never hold the recorder at once.
        day.pause().stop().destroy();
        LectureScreens.night(); // at night
        ActivityRecording rec = Robolectric.buildActivity(ActivityRecording.class, intent).setup().get();
        assertTrue(Device.until(() -> "apple".equals(text(rec, R.id.tv_word_name))));

        // the deck's own voice, from the server
        rec.findViewById(R.id.rl_speaker_play).performClick();
        assertTrue(Device.until(() -> !players.isEmpty() && shadowOf(players.get(0)).getState() == ShadowMediaPlayer.State.STARTED));
        assertEquals(705, players.get(0).getDuration());
        assertTrue(LectureScreens.readable(rec.findViewById(R.id.tv_speaker_play), rec.findViewById(R.id.rl_speaker_play))); // 들어보기 on its playing box
        rec.findViewById(R.id.rl_speaker_play).performClick();
        assertTrue(LectureScreens.readable(rec.findViewById(R.id.tv_speaker_play), rec.findViewById(R.id.rl_speaker_play))); // and stopped
        assertTrue(shows(rec, R.id.iv_back) && shows(rec, R.id.iv_mic_select)); // and at night

        // rear microphone, gain 2.0
        rec.findViewById(R.id.iv_mic_select).performClick();
        // The mic button starts ActivitySettingMic for a result; the test builds that screen from
        // the captured intent, because Robolectric does not launch it.
        ShadowActivity.IntentForResult asked = shadowOf(rec).getNextStartedActivityForResult();
        ActivitySettingMic mic = Robolectric.buildActivity(ActivitySettingMic.class, asked.intent).setup().get();
        mic.findViewById(R.id.rl_mic_2).performClick();
        SeekBar gain = mic.findViewById(R.id.sb_gain);
        gain.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        gain.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("2.0배", text(mic, R.id.tv_gain_value));
        mic.findViewById(R.id.rl_back).performClick();
        // The mic screen's result is delivered to the recording screen under the original request
        // intent, which is what triggers its confirmation toast.
        shadowOf(rec).receiveResult(asked.intent, shadowOf(mic).getResultCode(), shadowOf(mic).getResultIntent());
        assertEquals("설정되었습니다.", ShadowToast.getTextOfLatestToast());

        // apple is recorded; the take moves on to banana, whose take is cancelled
        File raw = new File(prefix + "1.raw");
        rec.findViewById(R.id.iv_rec_start).performClick();
        // 60000 bytes is 30000 sixteen-bit samples, enough of a take that the peak and length
        // checks below mean something.
        assertTrue(Device.until(() -> raw.length() > 60000));
        assertTrue(shows(rec, R.id.iv_rec_start)); // the stop button at night
        // A second press stops the take and moves to the next word, banana, as the next assertion
        // shows.
        rec.findViewById(R.id.iv_rec_start).performClick();
        assertEquals("banana", text(rec, R.id.tv_word_name));
        assertEquals(MediaRecorder.AudioSource.CAMCORDER, DeckSyncDevice.Mic.lastSource);
        long[] size = {-1};
        // Java reads the left operand before the assignment runs, so this compares the previous
        // length with the new one and holds once two polls see the same size; the initial -1 stops
        // the first poll from matching.
        assertTrue(Device.until(() -> size[0] == (size[0] = raw.length()))); // written out to the end
        assertEquals(16000, peak(raw), 2);
        // Two bytes per 16-bit sample, so a 64000-byte take is 32000 samples.
        long recorded = raw.length() / 2;
        rec.findViewById(R.id.iv_rec_start).performClick();
        // The cancel button is pressed only after the second take has written data, so cancelling
        // has a file to remove.
        assertTrue(Device.until(() -> new File(prefix + "2.raw").length() > 20000));
        rec.findViewById(R.id.iv_rec_cancel).performClick();
        assertFalse(new File(prefix + "2.raw").exists());

        File mp3 = new File(prefix + "1.mp3");
        // The raw take is turned into an MP3 after the screen moves on; clock keeps the looper's
        // time moving until the MP3 exists and the raw file is gone.
        assertTrue(clock(mp3::isFile) && clock(() -> !raw.exists()));
        int[] frames = DeckSyncDevice.mp3(mp3);
        assertEquals(44100, frames[1]);
        assertEquals(96, frames[2]);
        assertEquals(1, frames[3]);
        // the encoder's delay and padding add at most two frames to what was recorded
        int extra = frames[0] * 1152 - (int) recorded;
        assertTrue(extra + " samples more", extra >= 0 && extra < 1152 * 3);
        assertFalse(new File(prefix + "2.mp3").exists());

        // my own recording plays back
        rec.findViewById(R.id.iv_pre).performClick();
        assertEquals("apple", text(rec, R.id.tv_word_name));
        assertTrue(shows(rec, R.id.iv_rec_start)); // re-record, at night
        assertEquals(View.VISIBLE, rec.findViewById(R.id.tv_current_play_time).getVisibility());
        TextView mineBox = rec.findViewById(R.id.tv_current_play_time); // reads at night on its play box, and on its pause box
        assertTrue(LectureScreens.readable(mineBox, mineBox));
        mineBox.performClick();
        assertTrue(LectureScreens.readable(mineBox, mineBox));
        MediaPlayer mine = players.get(players.size() - 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mine).getState());
        // Frame count times 1152 samples, in milliseconds at 44100 Hz, with int division
        // truncating. For 27 frames, 31104000 / 44100 gives 705.
        assertEquals(frames[0] * 1152 * 1000 / 44100, mine.getDuration());
    }

    /** The loudest sample of a recording's .raw file (16-bit, high byte first). */
    private static int peak(File raw) throws IOException {
        // readShort reads big-endian pairs and ends the loop with EOFException. An empty file
        // gives 0, and a trailing odd byte is dropped. The short is widened to int before
        // Math.abs, so -32768 counts as 32768.
        int peak = 0;
        try (DataInputStream in = new DataInputStream(new FileInputStream(raw))) {
            while (true) peak = Math.max(peak, Math.abs(in.readShort()));
        } catch (EOFException e) {
            return peak;
        }
    }

    /** Runs the main looper with its clock moving (the recording screen's converter polls every second) until the condition holds. */
    private static boolean clock(BooleanSupplier done) {
        // At most 200 rounds, each moving the looper clock 100 ms, so about 20 s of app time and
        // 10 s of real sleep. An interrupt ends the wait as a failure.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The button shows on the screen's page (3:1 at least). */
    private static boolean shows(android.app.Activity a, int id) {
        // isShown alone would pass a button drawn with too little contrast against the page, so
        // both checks must hold.
        return a.findViewById(id).isShown() && LectureScreens.shows(a.findViewById(id), a.getWindow().getDecorView());
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
