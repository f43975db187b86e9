package com.obnevan.amgigorae.storybook;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;

/**
 * The activity itself handles clicks, audio focus changes, and media player completion and errors.
 */
public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private int category_no,audio_type;
    private boolean is_bg_sound_off;

    private boolean mTaskIng ,HandlerPlay_ing;
    Handler mseekPlayHandler;
    // Asynctask 생성

    private class BgSoundStartTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background step; mTaskIng stays true until
            // onPostExecute or onCancelled clears it.
            mTaskIng = true;
            //로딩창
            getBinding().includeLoading.rlLoading.setVisibility(View.VISIBLE);

            if (category_no == 2 || category_no == 3)
                animMenu();
            registerReceiver();
            //              초기 오디오 설정
            setAudioFocus();
        }

        /**
         * Runs off the UI thread, and sets up background sound only when is_bg_sound_off is true.
         */
        @Override
        protected Void doInBackground(Void... zValue) {
            //                    초기 음악 설정
            if (is_bg_sound_off) {
                initBgSound();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Any audio_type outside 1 to 7 falls back to "mission", the same as 1.
            if (audio_type == 1) {
                modeChange("mission");
            } else if (audio_type == 2) {
                modeChange("kor_eng");
            } else if (audio_type == 5) {
                modeChange("repeat");
            } else if (audio_type == 3) {
                modeChange("english");
            } else if (audio_type == 4) {
                modeChange("korea");
            } else if (audio_type == 6) {
                modeChange("recording");
            } else if (audio_type == 7) {
                modeChange("quiz");
            } else {
                modeChange("mission");
            }
            // Skipped while playback handling already runs, so message 0 is not queued twice;
            // otherwise it fires after 500 ms.
            if (!HandlerPlay_ing) {
                mseekPlayHandler.sendEmptyMessageDelayed(0, 500);
            }
            mTaskIng = false;
            //로딩창
            getBinding().includeLoading.rlLoading.setVisibility(View.GONE);
        }

        /**
         * Runs instead of onPostExecute after cancellation, so no mode is applied, but the flag
         * and loading overlay still reset.
         */
        @Override
        protected void onCancelled(Void aVoid) {
            super.onCancelled(aVoid);
            mTaskIng = false;
            getBinding().includeLoading.rlLoading.setVisibility(View.GONE);
        }
    }

}
