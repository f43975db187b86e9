package com.obnevan.amgigorae.storybook;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.io.File;
import java.util.ArrayList;

public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding>
        implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private int category_no;

    private MediaPlayer mPlayer;
    private MediaPlayer mPlayerBg;

    private FragmentStatePagerAdapter adapter_viewPager;

    private FindTagTask aFindTagTask;
    private BgSoundStartTask aBgSoundStartTask;
    private InitSettingTask aInitSettingTask;

    private ArrayList<StoryBook.Sentence> quiz_sentence_list_save;

    private boolean mIsEngTextView;
    private float mTextSize;
    private int Play_state;
    private boolean mIsKorTextView;
    private boolean mTaskIng;

    private boolean is_recording;
    private boolean is_set_adapter;
    private String recording_tag_name;
    private boolean is_recording_all_play;
    private int sentence_highlight_position;
    private boolean is_bg_sound_off;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    private boolean is_display_off;
    private AudioRecord recorder_audio;
    /**
     * Byte length of the PCM data, used by getFileHeader for both size fields.
     */
    private int mAudioLen;
    private boolean is_handler_recording_stop;
    Handler mHandlerRecordingStop;
    private boolean is_korea_sound;

    private int bufferSize;

    /**
     * Values other than "easy", "normal" and "hard" leave the buttons unchanged. isOnlyUi true
     * skips the page refresh. Without the adapter, nothing is refreshed.
     */
    void changeLevelUi(String select, boolean isOnlyUi) {
        if (select.equals("easy")) {
            ((ActivityStoryBookPageBinding)getBinding()).tvModeEasy.setBackgroundResource(R.drawable.cover_story_book_level_on);
            ((ActivityStoryBookPageBinding)getBinding()).tvModeNormal.setBackgroundResource(R.drawable.cover_story_book_level_off);
            ((ActivityStoryBookPageBinding)getBinding()).tvModeHard.setBackgroundResource(R.drawable.cover_story_book_level_off);
            ((ActivityStoryBookPageBinding)getBinding()).tvModeEasy.setTextColor(ContextCompat.getColor(this, R.color.story_book_blue));
            ((ActivityStoryBookPageBinding)getBinding()).tvModeNormal.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
            ((ActivityStoryBookPageBinding)getBinding()).tvModeHard.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
        } else if (select.equals("normal")) {
            ((ActivityStoryBookPageBinding)getBinding()).tvModeEasy.setBackgroundResource(R.drawable.cover_story_book_level_off);
            ((ActivityStoryBookPageBinding)getBinding()).tvModeNormal.setBackgroundResource(R.drawable.cover_story_book_level_on);
            ((ActivityStoryBookPageBinding)getBinding()).tvModeHard.setBackgroundResource(R.drawable.cover_story_book_level_off);
            ((ActivityStoryBookPageBinding)getBinding()).tvModeEasy.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
            ((ActivityStoryBookPageBinding)getBinding()).tvModeNormal.setTextColor(ContextCompat.getColor(this, R.color.story_book_blue));
            ((ActivityStoryBookPageBinding)getBinding()).tvModeHard.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
        } else if (select.equals("hard")) {
            ((ActivityStoryBookPageBinding)getBinding()).tvModeEasy.setBackgroundResource(R.drawable.cover_story_book_level_off);
            ((ActivityStoryBookPageBinding)getBinding()).tvModeNormal.setBackgroundResource(R.drawable.cover_story_book_level_off);
            ((ActivityStoryBookPageBinding)getBinding()).tvModeHard.setBackgroundResource(R.drawable.cover_story_book_level_on);
            ((ActivityStoryBookPageBinding)getBinding()).tvModeEasy.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
            ((ActivityStoryBookPageBinding)getBinding()).tvModeNormal.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
            ((ActivityStoryBookPageBinding)getBinding()).tvModeHard.setTextColor(ContextCompat.getColor(this, R.color.story_book_blue));
        }
        if (!isOnlyUi) {
            if (is_set_adapter && adapter_viewPager != null) {
                adapter_viewPager.notifyDataSetChanged();
            }
        }
    }

    /**
     * Does nothing until the pager adapter is set. Starting creates the player through initBgSound
     * when none exists. Pausing without a player is a no-op.
     */
    private void bgSoundStart(boolean is_start) {
        if (is_set_adapter) {
            if (mPlayerBg != null) {
                if (is_start) {
                    if (is_bg_sound_off && !mPlayerBg.isPlaying()) {
                        mPlayerBg.start();
                    }
                } else {
                    if (mPlayerBg.isPlaying()) {
                        mPlayerBg.pause();
                    }
                }
            } else {
                if (is_start && is_bg_sound_off) {
                    initBgSound();
                }
            }
        }
    }

    /**
     * Returns true only for "recoding" or "both" while a recorder exists and is_recording is set.
     * "play" and "both" pause the player as a side effect. An unknown type or any exception gives
     * false. Callers must pass these exact spellings.
     */
    private boolean checkPlayOrRecodingIng(String type) {
        try {
            if (type.equals("play")) {
                if (mPlayer != null) {
                    pause();
                    return false;
                } else {
                    return false;
                }
            } else if (type.equals("recoding")) {
                if (recorder_audio != null) {
                    if (is_recording) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else if (type.equals("both")) {
                if (mPlayer != null) {
                    pause();
                }
                if (recorder_audio != null) {
                    if (is_recording) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * When Play_state is 1, each call flips is_korea_sound. The sentence moves only when the flag
     * ends up true, so in that state every second call navigates. The move rules are the same as
     * in recordingNavi.
     */
    private void firstRepeatNavi(String navi) {
        if (Play_state == 1) {
            is_korea_sound = !is_korea_sound;
        }

        if (is_korea_sound) {
            if (navi.equals("pre")) {
                sentence_highlight_position--;
                if (sentence_highlight_position < 0) {
                    if (((ActivityStoryBookPageBinding)getBinding()).pager.getCurrentItem() > 1) {
                        pagePre();
                    } else {
                        sentence_highlight_position++;
                    }
                }
            } else if (navi.equals("next")) {
                sentence_highlight_position++;
                if (checkLastSentence()) {
                    if (!checkLastPage()) {
                        pageNext();
                    } else {
                        sentence_highlight_position--;
                    }
                }
            }
        }

        cancelTask();
        aInitSettingTask = new InitSettingTask();
        aInitSettingTask.execute(0, -99, -99);
    }

    /**
     * Navigation is refused with a toast while recording is in progress.
     */
    private void recordingNavi(String navi) {
        if (checkPlayOrRecodingIng("recoding")) {
            UtilsFunction.showToast(this, getString(R.string.info_stop_rec), 0);
            return;
        }

        // Stepping back from sentence 0 turns the page only when the pager is past item 1.
        // Otherwise the position is restored, so it never goes below 0.
        if (navi.equals("pre")) {
            sentence_highlight_position--;
            if (sentence_highlight_position < 0) {
                if (((ActivityStoryBookPageBinding)getBinding()).pager.getCurrentItem() > 1) {
                    pagePre();
                } else {
                    sentence_highlight_position++;
                }
            }
        } else if (navi.equals("next")) {
            // Stepping past the last sentence turns to the next page. On the last page the
            // increment is undone, so the position stays on the final sentence.
            sentence_highlight_position++;
            if (checkLastSentence()) {
                if (!checkLastPage()) {
                    pageNext();
                } else {
                    sentence_highlight_position--;
                }
            }
        }

        setCurrentText();
        // Any running task is cancelled before a new InitSettingTask starts, so that two setups
        // cannot run at once.
        cancelTask();
        aInitSettingTask = new InitSettingTask();
        aInitSettingTask.execute(0, -99, -99);
    }

    /**
     * Returns true only if a recording file exists for every saved quiz sentence. An empty list
     * gives true.
     */
    private boolean checkRecordingOkAll() {
        String tag;
        for (int i = 0; i < quiz_sentence_list_save.size(); i++) {
            tag = getFilenameMp3(Integer.toString(quiz_sentence_list_save.get(i).getSentenceNo()));
            if (!(new File(tag)).exists()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Clears the pending auto-stop message first, so the handler cannot stop this recorder a
     * second time. The recorder is stopped, then released, then nulled, so checkPlayOrRecodingIng
     * reports not recording. If stop() throws IllegalStateException, the rest of the method is
     * skipped, including setCurrentText.
     */
    private void stopRecording() {
        try {
            if (is_handler_recording_stop) {
                mHandlerRecordingStop.removeMessages(0);
                is_handler_recording_stop = false;
            }
            if (recorder_audio != null) {
                recorder_audio.stop();
                is_recording = false;
                recorder_audio.release();
                recorder_audio = null;
                ((ActivityStoryBookPageBinding)getBinding()).ibRecording.setBackgroundResource(R.drawable.rec_book_on_off);
                nextSentencePlay();
            } else {
                is_recording = false;
                UtilsFunction.showToast(this, getString(R.string.error_rec), 0);
            }
            setCurrentText();
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Cancels only tasks in RUNNING state, and only while mTaskIng is set. Pending or finished
     * tasks are left alone. cancel(true) may interrupt a task's background thread.
     */
    private void cancelTask() {
        if (mTaskIng && aBgSoundStartTask != null && aBgSoundStartTask.getStatus() == AsyncTask.Status.RUNNING) {
            aBgSoundStartTask.cancel(true);
        }
        if (mTaskIng && aInitSettingTask != null && aInitSettingTask.getStatus() == AsyncTask.Status.RUNNING) {
            aInitSettingTask.cancel(true);
        }

        if (mTaskIng && aFindTagTask != null && aFindTagTask.getStatus() == AsyncTask.Status.RUNNING) {
            aFindTagTask.cancel(true);
        }
    }

    /**
     * When RECORD_AUDIO is not granted, a confirm dialog opens, and its result arrives in
     * onActivityResult under request code 66.
     */
    private void checkRecordingPermission() {
        if (UtilsFunction.checkPermission(this, Manifest.permission.RECORD_AUDIO, true) == 1) {
            setRecordingOk();
        } else {
            Intent intent = new Intent(this, ActivityDialogConfirm.class);
            intent.putExtra("kind", 55);
            startActivityForResult(intent, 66);
        }
    }

    /**
     * mkdir() creates only the last directory level. If the base directory is missing, the folder
     * is not created.
     */
    private void setRecordingOk() {
        String tag = UtilsFunction.getBaseDir(this) + "recording/";
        File directory = new File(tag);
        if (!directory.exists()) {
            directory.mkdir();
        }

        if (category_no == 1) {
            recording_tag_name = "b_e_";
        } else if (category_no == 2) {
            recording_tag_name = "c_";
        } else if (category_no == 3) {
            recording_tag_name = "o_";
        } else if (category_no == 4) {
            recording_tag_name = "b_c_";
        } else {
            recording_tag_name = "b_e";
        }

        is_recording_all_play = false;
        is_korea_sound = true;

        // The listen button shows only once every sentence has a recording.
        if (checkRecordingOkAll()) {
            ((ActivityStoryBookPageBinding)getBinding()).ibRecordingListen.setVisibility(View.VISIBLE);
            ((ActivityStoryBookPageBinding)getBinding()).ibRecordingListen.setBackgroundResource(R.drawable.play_book_on_off);
        } else {
            ((ActivityStoryBookPageBinding)getBinding()).ibRecordingListen.setVisibility(View.GONE);
        }

        pageInit();
        setCurrentText();

        cancelTask();
        aInitSettingTask = new InitSettingTask();
        aInitSettingTask.execute(0, -99, -99);
    }

    /**
     * When is_bg_sound_off is true, background sound plays and the button offers to turn it off.
     * commit() writes the preference synchronously before the UI updates.
     */
    private void setBgSound(boolean is_set) {
        if (is_set) {
            is_bg_sound_off = !is_bg_sound_off;
            settings = getSharedPreferences("APP_STORYBOOK_SETTING_PREF", 0);
            editor = settings.edit();
            editor.putBoolean("BG_SOUND", is_bg_sound_off);
            editor.commit();
        }

        if (is_bg_sound_off) {
            bgSoundStart(true);
            ((ActivityStoryBookPageBinding)getBinding()).tvBgSoundOff.setText("배경음 끄기");
        } else {
            bgSoundStart(false);
            ((ActivityStoryBookPageBinding)getBinding()).tvBgSoundOff.setText("배경음 켜기");
        }
    }

    /**
     * Unlike the other toggles, the screen-off state is not saved to preferences.
     */
    private void setDisplay(boolean is_set) {
        if (is_set) {
            is_display_off = !is_display_off;
        }

        if (is_display_off) {
            ((ActivityStoryBookPageBinding)getBinding()).rlScreenOff.setVisibility(View.VISIBLE);
        } else {
            ((ActivityStoryBookPageBinding)getBinding()).rlScreenOff.setVisibility(View.GONE);
        }
    }

    private void setEngText(boolean is_set) {
        if (is_set) {
            mIsEngTextView = !mIsEngTextView;
            settings = getSharedPreferences("APP_STORYBOOK_SETTING_PREF", 0);
            editor = settings.edit();
            editor.putBoolean("VIEW_TEXT_ENG", mIsEngTextView);
            editor.commit();
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)((ActivityStoryBookPageBinding)getBinding()).rlBookRepeat.getLayoutParams();
        if (mIsEngTextView) {
            ((ActivityStoryBookPageBinding)getBinding()).tvEngText.setVisibility(View.VISIBLE);
            layoutParams.bottomMargin = UtilsFunction.getPixels(this, ((ActivityStoryBookPageBinding)getBinding()).tvEngText.getHeight());
            ((ActivityStoryBookPageBinding)getBinding()).tvEngView.setText("영어 문장 크게 보지 않기");
        } else {
            ((ActivityStoryBookPageBinding)getBinding()).tvEngText.setVisibility(View.GONE);
            ((ActivityStoryBookPageBinding)getBinding()).tvEngView.setText("영어 문장 크게 보기");
        }

        ((ActivityStoryBookPageBinding)getBinding()).rlBookRepeat.setLayoutParams(layoutParams);
    }

    private void setKorText(boolean is_set) {
        if (is_set) {
            mIsKorTextView = !mIsKorTextView;
            settings = getSharedPreferences("APP_STORYBOOK_SETTING_PREF", 0);
            editor = settings.edit();
            editor.putBoolean("VIEW_TEXT_KOR", mIsKorTextView);
            editor.commit();
        }

        if (mIsKorTextView) {
            ((ActivityStoryBookPageBinding)getBinding()).tvKorText.setVisibility(View.VISIBLE);
            ((ActivityStoryBookPageBinding)getBinding()).tvKorView.setText("한글 문장 끄기");
        } else {
            ((ActivityStoryBookPageBinding)getBinding()).tvKorText.setVisibility(View.GONE);
            ((ActivityStoryBookPageBinding)getBinding()).tvKorView.setText("한글 문장 켜기");
        }
    }

    /**
     * type 1 grows the text by 0.1 and type 2 shrinks it by 0.1. Any other type only returns the
     * label. The size is clamped to 0.5..2.0 with a toast; for example, 2.0 + 0.1 is held at 2.0.
     * The returned label looks like "글자 1.1x".
     */
    private String setEngTextSize(int type) {
        if (type == 1) {
            mTextSize = UtilsFunction.calculationFloat(mTextSize + 0.1f, 10d);
            if (mTextSize > 2.0f) {
                mTextSize = 2.0f;

                UtilsFunction.showToast(this, "최대 크기는 " + String.valueOf(2.0f) + "x입니다.", 0);
            }
        } else if (type == 2) {
            mTextSize = UtilsFunction.calculationFloat(mTextSize - 0.1f, 10d);
            if (mTextSize < 0.5f) {
                mTextSize = 0.5f;

                UtilsFunction.showToast(this, "최소 크기는 " + String.valueOf(0.5f) + "x입니다.", 0);
            }
        }

        // The size is saved and pages are redrawn only when it actually changed.
        if (type != 0) {
            settings = getSharedPreferences("APP_STORYBOOK_SETTING_PREF", 0);
            editor = settings.edit();
            editor.putFloat("TEXT_SIZE", mTextSize);
            editor.commit();

            if (adapter_viewPager != null) {
                adapter_viewPager.notifyDataSetChanged();
            }
        }

        return "글자 " + String.format("%.1f", mTextSize) + "x";
    }

    /**
     * Builds the 44-byte little-endian header of a PCM WAV file. mAudioLen must already hold the
     * byte count of the sample data. The RIFF size leaves out the 8 bytes of "RIFF" plus the size
     * field, so it is mAudioLen + 36. For example, one second of audio is 88200 bytes, giving a
     * RIFF size of 88236.
     */
    private byte[] getFileHeader() {
        byte[] header = new byte[44];
        int totalDataLen = mAudioLen + 44 - 8;
        // RIFF chunk descriptor
        header[0] ='R'; header[1] ='I'; header[2] ='F'; header[3] ='F';
        header[4] = (byte) (totalDataLen & 0xff);
        header[5] = (byte) ((totalDataLen >> 8) & 0xff);
        header[6] = (byte) ((totalDataLen >> 16) & 0xff);
        header[7] = (byte) ((totalDataLen >> 24) & 0xff);
        header[8] = 'W'; header[9] = 'A'; header[10] = 'V'; header[11] = 'E';
        // fmt subchunk
        header[12] = 'f'; header[13] = 'm'; header[14] = 't'; header[15] = ' ';
        // subchunk data size
        header[16] = 16; header[17] = 0; header[18] = 0; header[19] = 0;
        // PCM format
        header[20] = 1; header[21] = 0;
        // Mono
        header[22] = 1; header[23] = 0;
        // Sample rate 44100
        header[24] = (byte) (44100 & 0xff);
        // The rate, channel count and bit depth written here must match the format opened in
        // AudioRecorderSetting (44100 Hz, mono, 16-bit). If the recorder format changes, these
        // values must change with it, or playback will run at the wrong speed or sound garbled.
        header[25] = (byte) ((44100 >> 8) & 0xff);
        header[26] = (byte) ((44100 >> 16) & 0xff);
        header[27] = (byte) ((44100 >> 24) & 0xff);

        // Byte Rate  Mono 88200 --> (Sample Rate * BitsPerSample * Channels) / 8
        header[28] = (byte) (88200 & 0xff);
        header[29] = (byte) ((88200 >> 8) & 0xff);
        header[30] = (byte) ((88200 >> 16) & 0xff);
        header[31] = (byte) ((88200 >> 24) & 0xff);
        // block align
        header[32] = 2; header[33] = 0;
        // bits per sample
        header[34] = 16; header[35] = 0;
        // data subchunk
        header[36] ='d'; header[37] ='a'; header[38] ='t'; header[39] ='a';
        // subchunk data size
        header[40] = (byte) (mAudioLen & 0xff);
        header[41] = (byte) ((mAudioLen >> 8) & 0xff);
        header[42] = (byte) ((mAudioLen >> 16) & 0xff);
        header[43] = (byte) ((mAudioLen >> 24) & 0xff);

        return header;
    }

    /**
     * Opens the mic with the minimum buffer the platform allows for 44100 Hz mono 16-bit.
     * getMinBufferSize returns a negative error code when the device does not support that format.
     */
    private void AudioRecorderSetting() {
        bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        recorder_audio = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);

        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.setParameters("noise_suppression=auto");

        // Each effect attaches to the recorder's audio session id, so these effects must be
        // created after recorder_audio exists. A null from create() or an IllegalStateException
        // leaves recording running without that effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (NoiseSuppressor.isAvailable()) {
                NoiseSuppressor noiseSuppressor = NoiseSuppressor.create(recorder_audio.getAudioSessionId());
                if (noiseSuppressor != null) {
                    try {
                        if (!noiseSuppressor.getEnabled()) {
                            noiseSuppressor.setEnabled(true);
                        }
                    } catch (IllegalStateException e) {

                    }
                }
            }

            if (AcousticEchoCanceler.isAvailable()) {
                AcousticEchoCanceler echoCanceler = AcousticEchoCanceler.create(recorder_audio.getAudioSessionId());

                if (echoCanceler != null) {
                    try {
                        if (!echoCanceler.getEnabled()) {
                            echoCanceler.setEnabled(true);
                        }
                    } catch (IllegalStateException e) {

                    }
                }
            }

            if (AutomaticGainControl.isAvailable()) {
                AutomaticGainControl automaticGainControl = AutomaticGainControl.create(recorder_audio.getAudioSessionId());

                if (automaticGainControl != null) {
                    try {
                        if (!automaticGainControl.getEnabled()) {
                            automaticGainControl.setEnabled(false);
                        }
                    } catch (IllegalStateException e) {

                    }
                }
            }
        }
    }

    /**
     * Refuses to record when getInternalMemorySize reports less than 5, in that method's own
     * units.
     */
    private boolean recordingEmptyMemoryReady() {
        if (UtilsFunction.getInternalMemorySize() < 5) {
            return false;
        } else {
            return true;
        }
    }
}
