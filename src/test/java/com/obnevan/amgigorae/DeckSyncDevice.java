package com.obnevan.amgigorae;

import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The phone's audio where Robolectric's shadows differ from one, for the recording and sound screens (shadows in
 * robolectric.properties, so the tests and the start have them): the microphone hears a steady tone at the pace a
 * real one gives it, the media player plays MP3 files (their length read from their frames) and any other sound
 * for a second, AudioManager takes one "key=value" parameter and a network names its kind, as on a phone.
 */
public final class DeckSyncDevice {
    private DeckSyncDevice() {}

    /** The microphone: a 440 Hz tone of amplitude 8000, given no faster than it is heard. */
    @Implements(AudioRecord.class)
    public static class Mic {
        /** The AudioSource of the recorder that started last. */
        static int lastSource = -1;
        @RealObject
        private AudioRecord recorder;
        private long samples, startNanos;
        private boolean stopped;
        /** The thread that reads, and the app's frame that calls read. */
        private Thread reader;
        private StackWalker.StackFrame caller;
        private volatile int reads;

        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
            return 4096 * channelCount;
        }

        @Implementation
        protected int native_start(int syncEvent, int sessionId) {
            lastSource = recorder.getAudioSource();
            return AudioRecord.SUCCESS;
        }

        /** Stopping hands a waiting read back at once, as a phone's microphone does. */
        @Implementation
        protected synchronized void native_stop() {
            stopped = true;
            notifyAll();
        }

        /**
         * Releasing waits (a second at most) until the reading thread has left the app's method that read, as a phone's
         * slower release lets it finish; a reader that goes on reading (its loop ends only after the release) is not waited for.
         */
        @Implementation
        protected void native_release() {
            int from = reads;
            for (long end = System.nanoTime() + 1_000_000_000L; reader != null && System.nanoTime() < end && reads < from + 2
                    && Arrays.stream(reader.getStackTrace()).anyMatch(f -> f.getClassName().equals(caller.getClassName()) && f.getMethodName().equals(caller.getMethodName())); ) {
                Thread.yield();
            }
        }

        @Implementation
        protected int native_read_in_short_array(short[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i < size; i++) data[offset + i] = next();
            return paced(size);
        }

        @Implementation
        protected int native_read_in_byte_array(byte[] data, int offset, int size, boolean blocking) {
            for (int i = 0; i + 1 < size; i += 2) {
                short s = next();
                data[offset + i] = (byte) s;
                data[offset + i + 1] = (byte) (s >> 8);
            }
            return paced(size / 2) * 2;
        }

        private short next() {
            return (short) (8000 * Math.sin(2 * Math.PI * 440 * samples++ / recorder.getSampleRate()));
        }

        private int paced(int n) {
            if (startNanos == 0) startNanos = System.nanoTime();
            reads++;
            if (reader == null) {
                reader = Thread.currentThread();
                caller = StackWalker.getInstance().walk(f -> f.filter(c -> c.getClassName().startsWith("com.obnevan.amgigorae.") && !c.getClassName().startsWith(DeckSyncDevice.class.getName())).findFirst()).orElse(null);
                if (caller == null) reader = null;
            }
            long wait = startNanos + samples * 1_000_000_000L / recorder.getSampleRate() - System.nanoTime();
            try {
                synchronized (this) {
                    if (wait > 0 && !stopped) wait(wait / 1_000_000, (int) (wait % 1_000_000));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return n;
        }
    }

    /** The media player knows an MP3 file's length from its frames; another sound plays for a second. */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {
        @Override
        public void doSetDataSource(DataSource source) {
            java.util.Optional<?> provider = ReflectionHelpers.getStaticField(ShadowMediaPlayer.class, "mediaInfoProvider");
            java.util.Map<?, ?> known = ReflectionHelpers.getStaticField(ShadowMediaPlayer.class, "mediaInfoMap");
            if (!provider.isPresent() && !known.containsKey(source)) { // a test's own lengths come first
                String s = ReflectionHelpers.getField(source, "dataSource");
                try {
                    int[] frames = mp3(new File(s.startsWith("file:") ? Uri.parse(s).getPath() : s));
                    addMediaInfo(source, new MediaInfo(frames[0] * 1152 * 1000 / frames[1], 0));
                } catch (IOException | IllegalArgumentException e) {
                    addMediaInfo(source, new MediaInfo(1000, 0)); // not an MP3 file
                }
            }
            super.doSetDataSource(source);
        }

        /** A looping sound starts over once at its end (the shadow's end event restarts it and then schedules again, doubling the events each time round). */
        @Override
        public void doStart() {
            Object next = ReflectionHelpers.getField(this, "nextPlaybackEvent");
            if (next != null) getHandler().removeMessages(1, next);
            super.doStart();
        }
    }

    /** AudioManager.setParameters takes "key=value" alone, as a phone does (Robolectric's shadow wants each pair ended by ';'). */
    @Implements(AudioManager.class)
    public static class Audio extends ShadowAudioManager {
        @Implementation
        @Override
        protected void setParameters(String keyValuePairs) {
            super.setParameters(keyValuePairs.endsWith(";") ? keyValuePairs : keyValuePairs + ";");
        }
    }

    /** A network says what kind it is ("WIFI", "MOBILE"), as a phone's does (Robolectric's has no name). */
    @Implements(NetworkInfo.class)
    public static class Network extends ShadowNetworkInfo {
        @Implementation
        protected String getTypeName() {
            return getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "";
        }
    }

    /**
     * Walks an MP3 file frame by frame (MPEG-1 Layer III headers, each frame as long as its header says, up to
     * the last byte): {frames, sample rate, kbit/s of the last frame, channels}; IllegalArgumentException if it
     * isn't one.
     */
    static int[] mp3(File f) throws IOException {
        byte[] b = Files.readAllBytes(f.toPath());
        int[] kbps = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        int[] rates = {44100, 48000, 32000};
        int at = 0, frames = 0, rate = 0, rateKbps = 0, channels = 0;
        while (at < b.length) {
            if (at + 4 > b.length || (b[at] & 0xff) != 0xff || (b[at + 1] & 0xfe) != 0xfa || (b[at + 2] & 0xff) >> 4 == 15 || (b[at + 2] & 0xff) >> 4 == 0
                    || ((b[at + 2] >> 2) & 3) == 3) {
                throw new IllegalArgumentException(f + ": no MPEG-1 Layer III frame at byte " + at);
            }
            rateKbps = kbps[(b[at + 2] & 0xff) >> 4];
            rate = rates[(b[at + 2] >> 2) & 3];
            channels = ((b[at + 3] & 0xff) >> 6) == 3 ? 1 : 2;
            at += 144000 * rateKbps / rate + ((b[at + 2] >> 1) & 1);
            frames++;
        }
        if (at != b.length || frames == 0) throw new IllegalArgumentException(f + ": last frame cut short");
        return new int[]{frames, rate, rateKbps, channels};
    }
}
