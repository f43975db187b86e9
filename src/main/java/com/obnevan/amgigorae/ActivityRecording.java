/*
 * Lets a learner record their own pronunciation of each word in a chapter, play it back, and hear
 * a speaker's reference audio for the same word. Words load from the local database into the
 * static plist_recording, select_card picks the card on screen, and updateUi redraws that card. A
 * take runs on an AsyncTask that writes gain-scaled 16-bit PCM to a per-word .raw file until the
 * main thread clears isRecording. Stopping a take queues its word in WavToMp3ConveterName, and a
 * handler that polls once a second hands queued words, one at a time, to a native MP3 encoder. A
 * single MediaPlayer is shared by own-recording playback and speaker playback, and play_state and
 * play_mode track which of them holds it.
 */
package com.obnevan.amgigorae;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityRecordingBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogWebDicPager;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogWordList;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.setting.ActivitySettingMic;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own click listener for every control wired in init and as the MediaPlayer
 * completion listener, so the end of any playback goes through stop().
 */
public class ActivityRecording extends BaseDataBindingAppCompatActivity<ActivityRecordingBinding> implements View.OnClickListener, MediaPlayer.OnCompletionListener {

    /**
     * Static, so the list outlives this activity instance. getWordVoiceRecorderList replaces it
     * with a fresh list on each load, and each entry's id is its 1-based position.
     */
    public static ArrayList<Deck.RecordingWord> plist_recording = new ArrayList<Deck.RecordingWord>();
    /**
     * Progress dialog built in init and shown by VoiceListTask and PlaySelectTask while they load
     * or prepare audio.
     */
    private CustomProgressDialog mDialog;

    static {
        // Loads the native encoder library behind initEncoder, encodeFile and destroyEncoder. The
        // static block runs once when the class loads, before any instance can call those methods.
        System.loadLibrary("mp3lame");
    }

    /**
     * Conversion queue with one slot per card, sized in VoiceListTask. An empty string means
     * nothing is pending; any other value is the word number whose .raw file still needs encoding.
     * Recording is refused on a card whose slot is not empty.
     */
    private String[] WavToMp3ConveterName;
    /**
     * Which source currently owns mPlayer: "none", "recording" for the user's own take, or
     * "speaker" for reference audio. pause and stop use it to choose which button to reset.
     */
    private String play_mode = "none";
    private String chapter_name = "";
    /**
     * Path prefix for this chapter's recordings, taken from the launching intent. A word's files
     * are this prefix plus its word number plus .raw, .mp3 or ._mp3.
     */
    private String recording_first_name = "";
    /**
     * Capture format for AudioRecord, and the same values handed to the encoder: 44100 Hz, one
     * channel, 16-bit PCM, encoded at a bitrate of 96.
     */
    private final int RECORDER_SAMPLERATE = 44100;
    private final int NUM_CHANNELS = 1;
    private final int BITRATE = 96;
    private final int MODE = 1;
    private final int QUALITY = 2;
    private final int RECORDER_CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    private final int RECORDER_AUDIO_ENCODING  = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Recording cap of 120 * 60 * 1000 = 7,200,000 ms, which is two hours. The tick handler stops
     * the take once elapsed time reaches it.
     */
    private final int MAX_REC_TTME = 120 * 60 * 1000;

    /**
     * Half of bufferSize, recomputed on each pass of the writer loop and used as the divisor of
     * the level-meter average.
     */
    private int buflen;

    /**
     * Elapsed recording time in ms, advanced by 500 on each tick. stopRecording and
     * cancelRecording set it to -999, so a tick that is already queued lands on -499, sees a
     * negative value and ends the chain.
     */
    private int mCurRecTimeMs;
    /**
     * 0-based index of the card on screen, used for both plist_recording and WavToMp3ConveterName.
     * The navigation methods keep it within 0..total_count-1.
     */
    private int select_card;
    /**
     * 0 when idle, 1 while playing, 2 when paused; the no-network failure in
     * playStreaming also sets 2.
     */
    private int play_state;
    private int total_count;
    private int chapter_no;
    /**
     * Card index the converter works on. The polling handler chooses it only while Converter_ing
     * is false, so it stays fixed for the whole life of a WavToMp3Task.
     */
    private int save_current_converting_card;

    /**
     * Minimum AudioRecord buffer size in bytes, from getMinBufferSize. The writer allocates this
     * many shorts, so each read asks for up to that many samples.
     */
    private int bufferSize;

    /**
     * Multiplier applied to every captured sample, loaded from preferences. It defaults to 1,
     * where samples pass through unchanged.
     */
    private float rGain = 0;
    /**
     * Audio source choice from preferences: 0 is MIC, 1 is CAMCORDER and 2 is VOICE_RECOGNITION.
     * Any other value falls back to MIC.
     */
    private int mic_selcet_flag;

    /**
     * Whether the speaker playback button is shown. Set in VoiceListTask from the selected
     * speaker.
     */
    private boolean is_mp3;
    /**
     * Latches after the first unrecorded word is found, so later unrecorded words do not move the
     * starting card.
     */
    private boolean first_recorder_order;
    /**
     * True while a WavToMp3Task runs. The polling handler starts no new task until onPostExecute
     * clears it, so encodes never overlap.
     */
    private boolean Converter_ing;
    /**
     * True while the recording timer chain is live. startRecordingTask posts a first tick only
     * when it is false, so two chains never advance the same counter.
     */
    private boolean HandlerRecording;
    /**
     * Volatile because the main thread clears it to end the capture loop running on the AsyncTask
     * thread, and that thread must see the write.
     */
    private volatile boolean isRecording;
    /**
     * Starts true. It is recomputed by each poll that finds no task running, and back navigation
     * is refused while it is false.
     */
    private boolean Converter_All_finish = true;

    /**
     * Native MP3 encoder calls. WavToMp3Task calls them in the order init, encode, destroy, once
     * for each queued word.
     */
    private native void initEncoder(int numChannels, int sampleRate, int bitRate, int mode, int quality);
    private native int encodeFile(String sourcePath, String targetPath);
    private native void destroyEncoder();

    // 음성녹음 관련
    private AudioRecord recorder_audio = null;

    // play 관련
    private MediaPlayer mPlayer = null;

    /**
     * Recording timer: each message adds 500 ms, redraws the elapsed time and re-posts itself half
     * a second later. A negative count means the take ended, so the chain stops. Reaching
     * MAX_REC_TTME stops the recording and toasts the limit, formatted by playTimeCalMaxTime.
     */
    private Handler mProgressHandlerVoice = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            HandlerRecording = true;

            mCurRecTimeMs = mCurRecTimeMs + 500;
            if(mCurRecTimeMs < 0) {
                HandlerRecording = false;
                mProgressHandlerVoice.removeMessages(0);
            } else if(mCurRecTimeMs < MAX_REC_TTME) {
                getBinding().tvCurrentRecTime.setText(playTimeCal(mCurRecTimeMs));
                mProgressHandlerVoice.sendEmptyMessageDelayed(0, 500);
            } else {
                stopRecording();
                UtilsFunction.showToast(ActivityRecording.this, "최대 녹음 시간은 " + playTimeCalMaxTime(MAX_REC_TTME)+"입니다.", Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * Re-posts itself every second while mPlayer reports playing, and drops pending messages once
     * playback stops or mPlayer is null. An exception from isPlaying is swallowed, and no further
     * message is posted after it.
     */
    private Handler mProgressHandlerPlay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mPlayer == null) {
                mProgressHandlerPlay.removeMessages(0);
                return;
            }

            try {
                if (mPlayer.isPlaying()) {
                    mProgressHandlerPlay.sendEmptyMessageDelayed(0, 1000);
                } else {
                    mProgressHandlerPlay.removeMessages(0);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Conversion poller that runs every second on the main thread, from its first post in
     * VoiceListTask until onDestroy removes its messages. When no task is running it scans the
     * queue for the first non-empty slot, stores that index in save_current_converting_card, and
     * starts WavToMp3Task on the stored word number with any slash removed.
     */
    private Handler mProgressHandlerWavToMp3 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Converter_ing == false) {
                // Setting i to total_count leaves the loop at the first pending slot. Example with
                // three slots "", "42", "": at i=1 the slot matches, so work is marked pending and
                // card 1 is picked. If every slot is empty, the last pass sets
                // Converter_All_finish to true and save_current_converting_card keeps its old
                // value, whose slot is empty, so no task starts.
                for (int i = 0; i < total_count; i++) {
                    if (WavToMp3ConveterName[i].equals("") == false) {
                        Converter_All_finish = false;
                        save_current_converting_card = i;
                        i = total_count;
                    } else if (i == total_count-1) {
                        Converter_All_finish = true;
                    }
                }

                // The length check covers an empty chapter, where indexing slot 0 would throw.
                if ((WavToMp3ConveterName.length != 0) && (WavToMp3ConveterName[save_current_converting_card].equals("") == false) ) {
                    new WavToMp3Task().execute(WavToMp3ConveterName[save_current_converting_card].replace("/", ""));
                }
            }
            // Re-posted whether or not work started, so the poller keeps running for the life of
            // the activity.
            mProgressHandlerWavToMp3.sendEmptyMessageDelayed(0, 1000);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recording;
    }

    /**
     * Leaves at once, with no transition, when ActivityIntro.sAppDown is false. Otherwise init
     * runs only when the record-audio permission is granted. Without it, a confirm dialog opens
     * with request code 66, and onActivityResult continues the permission flow from there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(ActivityIntro.sAppDown == false) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        if(UtilsFunction.checkPermission(ActivityRecording.this, Manifest.permission.RECORD_AUDIO, true) == AppConst.permission_ok) {
            init();
        } else {
            Intent intent = new Intent(ActivityRecording.this, ActivityDialogConfirm.class);
            intent.putExtra("kind", 55);
            startActivityForResult(intent, 66);
        }
    }

    /**
     * Wires every control to onClick, reads the chapter extras and installs the swipe handler. It
     * also makes sure the temp folder exists for streamed audio, then starts VoiceListTask, which
     * loads the words and draws the starting card.
     */
    private void init() {
        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().ivRecStart.setOnClickListener(this);
        getBinding().ivPre.setOnClickListener(this);
        getBinding().ivNext.setOnClickListener(this);
        getBinding().tvCurrentPlayTime.setOnClickListener(this);
        getBinding().ivRecCancel.setOnClickListener(this);
        getBinding().ivMicSelect.setOnClickListener(this);
        getBinding().rlBack.setOnClickListener(this);
        getBinding().rlSpeakerPlay.setOnClickListener(this);
        getBinding().rlNaverDic.setOnClickListener(this);
        getBinding().rlList.setOnClickListener(this);

        // The bar is a display and not a seek control: it shows playback length and the recording
        // level meter.
        getBinding().pbPlay.setEnabled(false);

        Intent intent = getIntent();
        chapter_no = intent.getIntExtra("chapter_no", 0);
        chapter_name = intent.getStringExtra("chapter_name");
        recording_first_name = intent.getStringExtra("recording_first_name");

        // Horizontal swipe navigation, ignored while recording. A drag longer than two sevenths of
        // the view width changes the card. On a 700 px view the threshold is 700/7*2 = 200, so a
        // 250 px drag to the right goes to the previous card and a 250 px drag to the left goes to
        // the next. Returning true consumes every touch.
        getBinding().rlWordContent.setOnTouchListener(new View.OnTouchListener() {
            int[] origin = {-1, -1};

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(isRecording == false) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        origin[0] = (int) event.getX();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        int direc = (int) event.getX() - origin[0];
                        if (direc > (view.getWidth() / 7 * 2)) {
                            preVoiceStart();
                        } else if (-direc > (view.getWidth() / 7 * 2)) {
                            nextVoiceStart();
                        }
                        origin[0] = -1;
                    }
                }

                return true;
            }
        });

        // Holds the temporary files that playStreaming downloads; onDestroy deletes its contents.
        String Record_dir = UtilsFunction.getBaseDir(ActivityRecording.this)+"temp/";
        File file = new File(Record_dir);
        if( file.exists() == false) {
            file.mkdir();
        }

        new VoiceListTask().execute();
    }
    
    /**
     * Runs on VoiceListTask's background thread. Loads the chapter's words in show_order, then _id
     * order, and marks a word as recorded when the recording folder holds its .mp3 or ._mp3 file.
     * The file name is built from recording_first_name with the folder path removed, so it matches
     * the bare names the folder listing returns.
     */
    private void getWordVoiceRecorderList() {
        plist_recording = new ArrayList<Deck.RecordingWord>();
        MyWordDb db = new MyWordDb(ActivityRecording.this);
        ArrayList<String> outFields = new ArrayList<>();
        outFields.add("word_no");
        outFields.add("word_name");
        outFields.add("word_solution");
        outFields.add("word_pronunciation");
        outFields.add("word_example");
        outFields.add("word_example_read");
        List<Bundle> list = db.getDataFromDB("word", outFields,
                "deck_no=" + AppConst.select_deck_no  + " AND chapter_no=" + chapter_no + " ORDER BY show_order ASC, _id ASC");
        total_count = list.size();
        ArrayList<String> voice_list = UtilsFunction.getFileNameInDrectory(UtilsFunction.getBaseDir(ActivityRecording.this) + "recording/");

        // When the recording folder is empty or cannot be listed, no word is marked and
        // select_card stays as it was, which is 0 on first load.
        boolean Recording = false;
        if(voice_list != null && voice_list.size() > 0) {
            Recording = true;
        }

        String temp_recording_first_name = recording_first_name.replace(UtilsFunction.getBaseDir(ActivityRecording.this) + "recording/","");

        for(int i=0; i<total_count; i++) {
            int curWordNum = Integer.parseInt(list.get(i).getString(outFields.get(0)));
            String curWord = list.get(i).getString(outFields.get(1));
            String curMean = list.get(i).getString(outFields.get(2));
            String curExplaination = list.get(i).getString(outFields.get(3));
            String curExample = list.get(i).getString(outFields.get(4));
            String curExampleMean = list.get(i).getString(outFields.get(5));

            String info = temp_recording_first_name + Integer.toString(curWordNum) + ".mp3";
            String info1 = temp_recording_first_name + Integer.toString(curWordNum) + "._mp3";

            Boolean hasRecording = false;
            // The first word without a recording becomes the starting card. For example, if words
            // 1 and 2 have files and word 3 does not, select_card becomes 2.
            if(Recording) {
                if(voice_list.contains(info) || voice_list.contains(info1)) {
                    hasRecording = true;
                } else if(first_recorder_order == false) {
                    first_recorder_order = true;
                    select_card = i;
                }
            }

            // The id is i+1, the word's 1-based position. The word-list dialog result is mapped
            // back to an index by subtracting one.
            Deck.RecordingWord vdata = new Deck.RecordingWord(i+1, curWordNum, curWord, curMean, curExplaination, curExample, curExampleMean, hasRecording);
            plist_recording.add(vdata);
        }

        db.close();
    }

    /**
     * Reads the mic source and gain chosen on the mic settings screen. Called after loading, and
     * again when that screen returns RESULT_OK.
     */
    private void getMicValue() {
        SharedPreferences pref = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);
        mic_selcet_flag = pref.getInt("MIC", 0);
        rGain = pref.getFloat("GAIN", 1);
    }

    /**
     * Redraws the card at select_card. An empty list shows a toast and finishes, so the code below
     * can index the list safely. Passing true scrolls the content to the top, which is used when
     * the card changes.
     */
    private void updateUi(boolean is_first) {
        if(plist_recording == null || plist_recording != null && plist_recording.size() == 0) {
            UtilsFunction.showToast(ActivityRecording.this, "단어가 없습니다.", Toast.LENGTH_SHORT);
            finish();
            return;
        }

        if(is_first) {
            getBinding().nsvContent.scrollTo(0, 0);
        }

        // A recorded word shows the re-record icon and the play-my-recording button. Otherwise
        // that button is hidden but keeps its space.
        if(plist_recording.get(select_card).getIsRecording()) {
            getBinding().ivRecStart.setBackgroundResource(R.drawable.rerec_on_off);
            getBinding().tvCurrentPlayTime.setBackgroundResource(R.drawable.rec_listen_my_play_on_off);
            getBinding().tvCurrentPlayTime.setVisibility(View.VISIBLE);
        } else {
            getBinding().ivRecStart.setBackgroundResource(R.drawable.rec_on_off);
            getBinding().tvCurrentPlayTime.setVisibility(View.INVISIBLE);
        }
        // Hides the recording-only controls and shows the navigation arrows, undoing what the
        // record button set up.
        getBinding().tvCurrentRecTime.setVisibility(View.GONE);
        getBinding().ivRecCancel.setVisibility(View.GONE);
        getBinding().ivPre.setVisibility(View.VISIBLE);
        getBinding().ivNext.setVisibility(View.VISIBLE);

        getBinding().tvTitle.setText(chapter_name);
        // The counter is 1-based: select_card 2 in a chapter of 10 words shows 3/10.
        String cardcount = (select_card+1) + "/" + total_count;
        getBinding().tvWordCount.setText(cardcount);
        getBinding().tvWordName.setText(plist_recording.get(select_card).getWordName());
        getBinding().tvWordSolution.setText(plist_recording.get(select_card).getWordSolution());

        // Optional fields are shown only when they are non-empty, so blank rows take no space.
        if(plist_recording.get(select_card).getWordExample().length() != 0) {
            getBinding().tvWordExample.setVisibility(View.VISIBLE);
            getBinding().tvWordExample.setText(plist_recording.get(select_card).getWordExample());
        } else {
            getBinding().tvWordExample.setVisibility(View.GONE);
        }

        if(plist_recording.get(select_card).getWordExampleRead().length() != 0) {
            getBinding().tvWordExampleRead.setVisibility(View.VISIBLE);
            getBinding().tvWordExampleRead.setText(plist_recording.get(select_card).getWordExampleRead());
        } else {
            getBinding().tvWordExampleRead.setVisibility(View.GONE);
        }

        if(plist_recording.get(select_card).getWordPronunciation().length() == 0) {
            getBinding().tvWordPronunciation.setVisibility(View.GONE);
        } else {
            getBinding().tvWordPronunciation.setVisibility(View.VISIBLE);
            getBinding().tvWordPronunciation.setText(plist_recording.get(select_card).getWordPronunciation());
        }
    }

    /**
     * Formats ms as mm:ss with two-digit fields. For 75,500 ms: 75 s, which is 1 min and 15 s, so
     * the result is "01:15". Minutes wrap at 60, so 61 minutes shows as 01.
     */
    private String playTimeCal(int nMSec) {
        String recTimeStr = "";
        int tSec = nMSec / 1000;
        int min = tSec / 60;
        int curSec = tSec % 60;
        int curMin = min % 60;

        if(curMin < 10) {
            recTimeStr += "0" + Integer.toString(curMin);
        } else {
            recTimeStr += Integer.toString(curMin);
        }
        if(curSec < 10) {
            recTimeStr += ":0" + Integer.toString(curSec);
        } else {
            recTimeStr += ":" + Integer.toString(curSec);
        }

        return recTimeStr;
    }

    /**
     * Formats a whole duration in minutes and seconds for the max-time toast. For MAX_REC_TTME:
     * 7,200 s is 120 minutes and 0 seconds, so only the minutes branch is used. Zero minutes with
     * zero seconds falls through to the last branch.
     */
    private String playTimeCalMaxTime(int nMSec) {
        String recTimeStr = "";
        int tSec = nMSec / 1000;
        int min = tSec / 60;
        int curSec = tSec % 60;
        int curMin = min;

        if(curMin == 0 && curSec != 0) {
            recTimeStr = Integer.toString(curSec) + "초";
        } else if(curMin != 0 && curSec == 0) {
            recTimeStr = Integer.toString(curMin) + "분";
        } else {
            recTimeStr = Integer.toString(curMin) + "분 " + Integer.toString(curSec) + "초";
        }

        return recTimeStr;
    }

    /**
     * Stops playback and any live take first; cancelRecording deletes the unfinished .raw. Then it
     * releases the player, removes the poller and timer messages, and clears the temp folder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(play_state != 0) {
            stop();
        }

        if(isRecording) {
            cancelRecording();
        }

        if(mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }

        mProgressHandlerWavToMp3.removeMessages(0);
        mProgressHandlerVoice.removeMessages(0);
        UtilsFunction.deleteDir(UtilsFunction.getBaseDir(ActivityRecording.this) + "temp/", false, false);
    }

    /**
     * Plays the current card's own recording, or resumes it when play_state is 2. A fresh play
     * first renames the word's ._mp3 file to .mp3, then prepares the .mp3 path synchronously on
     * the main thread. play_state becomes 1 only when start succeeds, so checking it afterwards
     * catches every swallowed exception and restores the play icon.
     */
    private void myRecordingPlay() {
        getBinding().tvCurrentPlayTime.setBackgroundResource(R.drawable.rec_listen_my_pause_on_off);
        getBinding().tvCurrentPlayTime.setVisibility(View.VISIBLE);

        if(play_state == 2) {
            if(mPlayer != null) {
                mPlayer.start();
                play_mode = "recording";
                play_state = 1;
                mProgressHandlerPlay.sendEmptyMessage(0);
            }
        } else {
            if (plist_recording.get(select_card).getIsRecording() == true) {
                String path = recording_first_name + Integer.toString(plist_recording.get(select_card).getWordNo()) + "._mp3";
                String path1 = path.replace("._mp3", ".mp3");
                UtilsFunction.changeFileName(path, path1);

                try {
                    if (mPlayer != null) {
                        mPlayer.release();
                    }
                    mPlayer = new MediaPlayer();
                    mPlayer.setDataSource(path1);
                    mPlayer.setOnCompletionListener(this);
                    mPlayer.prepare();
                    getBinding().pbPlay.setMax(mPlayer.getDuration());
                    getBinding().pbPlay.setProgress(0);
                    mPlayer.start();
                    play_mode = "recording";
                    play_state = 1;
                    mProgressHandlerPlay.sendEmptyMessage(0);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (play_state != 1) {
                    getBinding().tvCurrentPlayTime.setBackgroundResource(R.drawable.rec_listen_my_play_on_off);
                    UtilsFunction.showToast(ActivityRecording.this, "녹음 파일을 재생할 수 없습니다.", Toast.LENGTH_SHORT);
                }
            } else {
                UtilsFunction.showToast(ActivityRecording.this, "녹음된 파일이 없습니다. 녹음을 해주세요.", Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Pauses only if mPlayer is actually playing. The player stays prepared for resume with
     * play_state 2, and the matching button returns to its play look. play_mode stays set, so a
     * resume goes back to the same source.
     */
    private void pause() {
        if(mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
                play_state = 2;
                if (play_mode.equals("speaker")) {
                    getBinding().rlSpeakerPlay.setBackgroundResource(R.drawable.rec_listen_speaker_play_on_off);
                    getBinding().tvSpeakerPlay.setText("들어보기");
                } else if (play_mode.equals("recording")) {
                    getBinding().tvCurrentPlayTime.setBackgroundResource(R.drawable.rec_listen_my_play_on_off);
                }

            }
        }
    }

    /**
     * Stops and resets mPlayer so it returns to idle and can take a new source. It sets play_state
     * to 0 and resets the owning button and play_mode. The progress bar is reset even when nothing
     * was playing, and any exception is swallowed.
     */
    private void stop() {
        try {
            if(mPlayer != null && mPlayer.isPlaying() || play_state == 2 || play_state == 1) {
                mPlayer.stop();
                mPlayer.reset();
                play_state = 0;
                if(play_mode.equals("speaker")) {
                    getBinding().rlSpeakerPlay.setBackgroundResource(R.drawable.rec_listen_speaker_play_on_off);
                    getBinding().tvSpeakerPlay.setText("들어보기");
                } else if(play_mode.equals("recording")) {
                    getBinding().tvCurrentPlayTime.setBackgroundResource(R.drawable.rec_listen_my_play_on_off);
                    getBinding().tvCurrentPlayTime.setText("내 녹음 들어보기");
                }

                play_mode = "none";
            }
            getBinding().pbPlay.setMax(100);
            getBinding().pbPlay.setProgress(0);
        } catch(Exception e) {
        }
    }

    /**
     * Moves to the previous card, stopping playback first so the old card's audio does not
     * continue. On the first card only a toast is shown.
     */
    private void preVoiceStart() {
        if(select_card != 0) {
            if(play_state != 0) {
                stop();
            }

            select_card--;
            updateUi(true);
        } else {
            UtilsFunction.showToast(ActivityRecording.this, "이전 단어가 없습니다.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Moves to the next card, stopping playback first. On the last card, index total_count-1, only
     * a toast is shown.
     */
    private void nextVoiceStart() {
        if(select_card < total_count-1) {
            if(play_state != 0) {
                stop();
            }

            select_card++;
            updateUi(true);
        } else {
            UtilsFunction.showToast(ActivityRecording.this, "다음 단어가 없습니다.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Dispatches every control's click. The record and playback buttons check each other's state,
     * so the microphone and mPlayer are never used for two jobs at once.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.iv_mic_select:
                // The mic source is read by setAudioRecorder at the start of a take, so changing
                // it during a take is refused.
                if(isRecording) {
                    UtilsFunction.showToast(ActivityRecording.this, "녹음 중에는 변경할 수 없습니다.", Toast.LENGTH_SHORT);
                } else {
                    Intent intent = new Intent(ActivityRecording.this, ActivitySettingMic.class);
                    startActivityForResult(intent, 1);
                }

                break;
            case R.id.rl_back:
                // Leaving is refused while Converter_All_finish is false, because the queued
                // conversions run from this activity's poller, whose messages onDestroy removes.
                if(Converter_All_finish == false) {
                    UtilsFunction.showToast(ActivityRecording.this, "아직 녹음 파일을 만들고 있습니다. 잠시만 기다려주세요.(녹음 시간에 따라 달라집니다.)", Toast.LENGTH_SHORT);
                } else {
                    if(play_state != 0) {
                        stop();
                    }

                    if(isRecording) {
                        cancelRecording();
                    }

                    finish();
                }

                break;
            case R.id.rl_list:
                Intent intent = new Intent(ActivityRecording.this, ActivityDialogWordList.class);
                intent.putExtra("select_card", select_card);
                startActivityForResult(intent, 2);
                break;
            case R.id.tv_current_play_time:
                // A PlayService state of 1 blocks playback here. Speaker audio is stopped first
                // because both modes share mPlayer; then the button toggles between playing and
                // pausing.
                if(PlayService.Play_state != 1) {
                    if(play_mode.equals("speaker")) {
                        stop();
                    }

                    if(play_state != 1) {
                        myRecordingPlay();
                    } else {
                        pause();
                    }
                } else {
                    UtilsFunction.showToast(ActivityRecording.this, "다른 파일 재생중입니다.", Toast.LENGTH_SHORT);
                }

                break;
            case R.id.rl_speaker_play:
                if(PlayService.Play_state != 1) {
                    if(play_mode.equals("recording")) {
                        stop();
                    }

                    // Starting or resuming speaker audio goes through PlaySelectTask, which may
                    // need the network.
                    if(play_state != 1) {
                        new PlaySelectTask().execute();
                    } else {
                        pause();
                    }
                } else {
                    UtilsFunction.showToast(ActivityRecording.this, "다른 파일 재생중입니다.", Toast.LENGTH_SHORT);
                }

                break;

            // Opens the web dictionary pager for the current word and the selected language, but
            // only when a network is available.
            case R.id.rl_naver_dic:
                if(UtilsFunction.isNetworkAvailable(ActivityRecording.this)) {
                    Intent ndintent = new Intent(this, ActivityDialogWebDicPager.class);
                    ndintent.putExtra("word", plist_recording.get(select_card).getWordName());
                    ndintent.putExtra("language", AppConst.select_language1);
                    startActivity(ndintent);
                } else {
                    UtilsFunction.showToast(ActivityRecording.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }

                break;
            case R.id.iv_pre:
                preVoiceStart();
                break;
            case R.id.iv_next:
                nextVoiceStart();
                break;
            case R.id.iv_rec_cancel:
                cancelRecording();
                break;
            case R.id.iv_rec_start:
                // Recording is refused while either this screen or PlayService is playing. A new
                // take is also refused on a card whose conversion is still queued, because it
                // would write the same .raw file the encoder is about to read.
                if(play_state != 1 && PlayService.Play_state != 1) {
                    if(isRecording == false) {
                        if(WavToMp3ConveterName[select_card].equals("")) {
                            UtilsFunction.showToast(ActivityRecording.this, "녹음시작", Toast.LENGTH_SHORT);
                            getBinding().tvCurrentPlayTime.setVisibility(View.INVISIBLE);
                            getBinding().ivPre.setVisibility(View.GONE);
                            getBinding().ivNext.setVisibility(View.GONE);
                            getBinding().tvCurrentRecTime.setVisibility(View.VISIBLE);
                            getBinding().ivRecCancel.setVisibility(View.VISIBLE);
                            // The UI switches to recording mode before the task starts.
                            // stopRecording and cancelRecording restore it through updateUi.
                            getBinding().ivRecStart.setBackgroundResource(R.drawable.rec_stop_on_off);

                            //녹음시작
                            new startRecordingTask().execute();
                        } else {
                            UtilsFunction.showToast(ActivityRecording.this, "녹음한 파일을 만드는 중이니 약 3초 후에 다시 시도해 주세요.", Toast.LENGTH_SHORT);
                        }
                    } else {
                        stopRecording();
                    }
                } else {
                    UtilsFunction.showToast(ActivityRecording.this, "재생중에는 녹음을 할 수 없습니다.", Toast.LENGTH_SHORT);
                }

                break;
        }
    }

    /**
     * MediaPlayer.create prepares the file itself and returns null on failure, which is reported
     * as status 5 with play_state 0.
     */
    private int playSDCard(String filename) {
        // Only 1 or 5 is returned.
        int status = 1;
        Uri uri;
        Uri.Builder builder = new Uri.Builder();
        builder.path(filename);
        builder.scheme("file");
        uri = builder.build();

        // The old player is released before a new one replaces it.
        if(mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = MediaPlayer.create(ActivityRecording.this, uri);

        if(mPlayer == null) {
            play_state = 0;
            status = 5;
        } else {
            mPlayer.setOnCompletionListener(this);
            mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            getBinding().pbPlay.setMax(mPlayer.getDuration());
            mPlayer.start();
            play_mode = "speaker";
            play_state = 1;
            mProgressHandlerPlay.sendEmptyMessage(0);
        }
        return status;
    }

    /**
     * Downloads url into a temp .mp3 in the temp folder, then prepares and starts it. Returns
     * [status, errMsg] using the codes listed in PlaySelectTask. The while loop runs once, because
     * every path breaks. With no network it returns -99.
     */
    private ArrayList<Object> playStreaming(String url) {
        int status = 1;
        String errMsg = "";
        int len;
        byte[] buf = new byte[8192];
        File filetoPlay = null;

        BufferedInputStream bis = null;
        FileOutputStream tmpFos = null;

        while(true) {
            if(UtilsFunction.isNetworkAvailable(ActivityRecording.this) == false) {
                play_state = 2;
                status = -99; errMsg = "";
                break;
            }

            try {
                if (mPlayer != null) {
                    mPlayer.release();
                }
                mPlayer = new MediaPlayer();
                URLConnection con;
                URL content = new URL(url);
                con = content.openConnection();
                con.setUseCaches(false);
                con.setDefaultUseCaches(false);

                bis = new BufferedInputStream(content.openStream(), buf.length);

                String strTempFile = "sound";
                File dir = new File(UtilsFunction.getBaseDir(ActivityRecording.this) + "temp/");
                // createTempFile adds a unique middle part to "sound", so two downloads never
                // share a name.
                filetoPlay = File.createTempFile(strTempFile, ".mp3", dir);

                String strTempf = filetoPlay.getAbsolutePath();
                tmpFos = new FileOutputStream(filetoPlay);

                // The whole file is downloaded before playback starts.
                while ((len = bis.read(buf, 0, buf.length)) != -1) {
                    tmpFos.write(buf, 0, len);
                }

                mPlayer.setDataSource(strTempf);

                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.setOnCompletionListener(this);
                mPlayer.prepare();

                getBinding().pbPlay.setMax(mPlayer.getDuration());
                mPlayer.start();
                play_mode = "speaker";
                play_state = 1;
                mProgressHandlerPlay.sendEmptyMessage(0);

                break;
            } catch (IllegalArgumentException e) {
                // Each failure type gets its own status code, from 6 to 11, with the exception
                // message as errMsg. String.valueOf turns a null message into "null".
                status = 6; errMsg = String.valueOf(e.getMessage());
                break;
            } catch (IllegalStateException e) {
                status = 7; errMsg = String.valueOf(e.getMessage());
                break;
            } catch (IOException e) {
                status = 8; errMsg = String.valueOf(e.getMessage());
                break;
            } catch (OutOfMemoryError e) {
                status = 9; errMsg = String.valueOf(e.getMessage());
                break;
            } catch (NullPointerException e) {
                status = 10; errMsg = String.valueOf(e.getMessage());
                break;
            } catch (Exception e) {
                status = 11; errMsg = String.valueOf(e.getMessage());
                break;
            } finally {
                // Runs on every exit: it closes the streams and deletes the temp file, so no
                // download is left in the folder afterwards.
                try {
                    if (tmpFos != null) {
                        tmpFos.flush();
                        tmpFos.close();
                    }

                    if (bis != null) {
                        bis.close();
                    }

                    if(filetoPlay != null && filetoPlay.exists()) {
                        filetoPlay.delete();
                    }
                } catch (IOException ioe) {
                    break;
                }
            }
        }

        // Result layout shared with PlaySelectTask: index 0 holds the Integer status and index 1
        // the message.
        ArrayList<Object> result = new ArrayList<>();
        result.add(status);
        result.add(errMsg);

        return result;
    }

    /**
     * When playback reaches its end, the player and buttons are reset the same way a manual stop
     * does.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    /**
     * For prefix P and word number 17, returns P17.mp3; getFilenameRaw gives P17.raw for the same
     * word.
     */
    private String getFilenameMp3(String Name) {
        return recording_first_name + Name + ".mp3";
    }

    private String getFilenameRaw(String Name) {
        return recording_first_name + Name + ".raw";
    }

    /**
     * Creates a new AudioRecord for the chosen source, releasing any earlier one. It then turns on
     * noise suppression and echo cancelling and turns off automatic gain control, where the device
     * offers them. The rGain scaling in the writer is the only gain this code applies.
     */
    @SuppressLint("NewApi")
    private void setAudioRecorder() {
        // The value is returned in bytes.
        bufferSize = AudioRecord.getMinBufferSize(RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING);

        if (recorder_audio != null) {
            recorder_audio.release();
        }

        if(mic_selcet_flag == 0) {
            recorder_audio = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING, bufferSize);
        } else if(mic_selcet_flag == 1) {
            recorder_audio = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER, RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING, bufferSize);
        } else if(mic_selcet_flag == 2) {
            recorder_audio = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING, bufferSize);
        } else {
            recorder_audio = new AudioRecord(MediaRecorder.AudioSource.MIC, RECORDER_SAMPLERATE, RECORDER_CHANNELS, RECORDER_AUDIO_ENCODING, bufferSize);
        }

        AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Sets a global audio parameter string on the AudioManager before the effects are
        // attached.
        String basicspeaker = "noise_suppression=auto";
        final String value = basicspeaker;

        mAudioManager.setParameters(value);

        // The effect classes exist from API 16. Each effect is created on the recorder's session,
        // and failures when enabling them are ignored.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if( NoiseSuppressor.isAvailable()) {
                NoiseSuppressor ns = NoiseSuppressor.create(recorder_audio.getAudioSessionId());
                if (ns != null) {
                    try {
                        if (!ns.getEnabled()) {
                            ns.setEnabled(true);
                        }
                    } catch (Exception e1) {
                    }
                }
            }

            if( AcousticEchoCanceler.isAvailable() ) {
                AcousticEchoCanceler aec = AcousticEchoCanceler.create(recorder_audio.getAudioSessionId());
                if (aec != null) {
                    try {
                        if (!aec.getEnabled()) {
                            aec.setEnabled(true);
                        }
                    } catch (Exception e1) {
                    }
                }
            }

            if ( AutomaticGainControl.isAvailable()) {
                AutomaticGainControl agc = AutomaticGainControl.create(recorder_audio.getAudioSessionId());
                if(agc != null) {
                    try {
                        if (agc.getEnabled()) {
                            agc.setEnabled(false);
                        }
                    } catch (Exception e1) {
                    }
                }
            }
        }
    }

    /**
     * Runs on startRecordingTask's background thread for the whole take. It starts capture and
     * sets isRecording, then loops: it reads samples, scales and clamps each one, and writes it to
     * the word's .raw file until the main thread clears isRecording. The file is headerless PCM
     * that WavToMp3Task later encodes.
     */
    private void writeAudioDataToFile() {
        short data[] = new short[bufferSize];

        String path = getFilenameRaw(Integer.toString(plist_recording.get(select_card).getWordNo()));

        DataOutputStream dos = null;
        try {
            dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path)));
            recorder_audio.startRecording();
            isRecording = true;

            while (isRecording) {
                int peakAmp = 0;
                int sumAmp = 0;
                // If read returns a negative error code, the sample loop does nothing on this
                // pass.
                int read = recorder_audio.read(data, 0, bufferSize);
                int minShortVal = Short.MIN_VALUE;
                int maxShortVal = Short.MAX_VALUE;
                int newGain = 0;

                for (int i = 0; i < read; i++) {
                    // Scaling and clamping: with rGain 2.0, a sample of 20000 becomes 40000 and is
                    // clamped to 32767, while -20000 becomes -40000 and is clamped to -32768.
                    newGain = (int) (data[i] * rGain);

                    if (newGain <= minShortVal) {
                        newGain = minShortVal;
                    } else if (newGain >= maxShortVal) {
                        newGain = maxShortVal;
                    }

                    short newGainShort = (short) newGain;

                    // DataOutputStream writes each short high byte first.
                    dos.writeShort(newGainShort);
                }

                buflen = bufferSize / 2;
                int value;

                // 레벨 표시는 마지막으로 쓴 샘플 값 기준
                for (int i = 0; i < buflen; i++) {
                    value = Math.abs(newGain);
                    if (value > peakAmp) {
                        peakAmp = value;
                    }
                    sumAmp += value;
                }

                // pbPlay's max was set to Short.MAX_VALUE in startRecordingTask, so the average
                // maps onto the bar's full range.
                int avgAmp = sumAmp / buflen;

                getBinding().pbPlay.setProgress(avgAmp);
            }

            // Reached after isRecording is cleared. Any exception, including a failed
            // startRecording, ends capture, and the finally block closes the stream.
            dos.flush();
            dos.close();
        } catch (Exception ie) {
            ie.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Ends a take and keeps it. It clears isRecording so the writer loop exits, stops and releases
     * the recorder, and queues the word number for the poller. It then moves to the next card, or
     * on the last card redraws it with a toast. A null recorder means no take was running, so only
     * a toast is shown.
     */
    private void stopRecording() {
        mCurRecTimeMs = -999;
        getBinding().ivRecStart.setBackgroundResource(R.drawable.rec_on_off);
        mProgressHandlerVoice.removeMessages(0);
        HandlerRecording = false;
        isRecording = false;

        if (recorder_audio != null) {
            recorder_audio.stop();
            recorder_audio.release();
            recorder_audio = null;
            isRecording = false;

            // The queue slot is the card index; the value stored is the word number that names the
            // .raw file.
            WavToMp3ConveterName[select_card] = Integer.toString(plist_recording.get(select_card).getWordNo());

            if(select_card < total_count-1) {
                select_card++;
                updateUi(true);
            } else {
                updateUi(false);
                UtilsFunction.showToast(ActivityRecording.this, "다음 단어가 없습니다.", Toast.LENGTH_SHORT);
            }
        } else {
            isRecording = false;
            UtilsFunction.showToast(ActivityRecording.this, "녹음에 문제가 있습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Like stopRecording but discards the take: it deletes the word's .raw file, queues nothing
     * and stays on the same card.
     */
    private void cancelRecording() {
        mCurRecTimeMs = -999;
        getBinding().ivRecStart.setBackgroundResource(R.drawable.rec_on_off);
        mProgressHandlerVoice.removeMessages(0);
        HandlerRecording = false;

        isRecording = false;
        if(recorder_audio != null) {
            recorder_audio.stop();
            recorder_audio.release();
            recorder_audio = null;
            isRecording = false;

            String path = getFilenameRaw(Integer.toString(plist_recording.get(select_card).getWordNo()));

            UtilsFunction.deleteFile(path);
            updateUi(false);
        } else {
            isRecording = false;
            UtilsFunction.showToast(ActivityRecording.this, "녹음에 문제가 있습니다. 다시 시도해 주세요.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Handles results only when the result is RESULT_OK. Code 1 is the mic settings screen, 66 the
     * permission explanation, 56 the denied-permission dialog and 2 the word-list dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch(requestCode) {
            case 1:
                getMicValue();
                UtilsFunction.showToast(ActivityRecording.this, "설정되었습니다.", Toast.LENGTH_SHORT);

                break;

            case 66:
                // Runtime permission requests exist from API 23; the answer arrives in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, AppConst.MY_PERMISSIONS_REQUEST_RECORD_AUDIO);
                }

                break;
            case 56:
                try {
                    // YES opens the app's system settings. Any other answer shows a final notice
                    // and closes this screen. A missing intent or extra lands in the catch and
                    // shows a not-found toast.
                    String value = intent.getStringExtra("method");

                    if (value.equals("YES")) {
                        UtilsFunction.goAppSetting(ActivityRecording.this);
                    } else {
                        Intent xIntent = new Intent(ActivityRecording.this, ActivityDialogConfirm.class);
                        xIntent.putExtra("kind", 56);
                        startActivity(xIntent);
                        finish();
                    }
                } catch (Exception e) {
                    UtilsFunction.showToast(ActivityRecording.this, getString(R.string.info_data_not_found), Toast.LENGTH_SHORT);
                }

                break;
            case 2:
                // The dialog returns a list position, and getId() minus one maps it back to the
                // same 0-based index. Changing cards during a take is refused, because
                // stopRecording and cancelRecording use select_card to find the take's word.
                int temp_selectSQL = intent.getIntExtra("select_card", 0);
                if(isRecording == false) {
                    if (play_state != 0) {
                        stop();
                    }

                    select_card = plist_recording.get(temp_selectSQL).getId() - 1;
                    updateUi(true);
                } else {
                    UtilsFunction.showToast(ActivityRecording.this, "녹음 중에는 다른 단어를 선택할 수 없습니다.", Toast.LENGTH_SHORT);
                }

                break;
        }
    }

    /**
     * Granting the mic permission runs init. Denying it opens a two-button dialog with request
     * code 56, which onActivityResult handles.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case AppConst.MY_PERMISSIONS_REQUEST_RECORD_AUDIO: {
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    init();
                } else {
                    Intent xIntent = new Intent(ActivityRecording.this, ActivityDialogTwoButton.class);
                    xIntent.putExtra("kind", 72);
                    xIntent.putExtra("content", "마이크");
                    startActivityForResult(xIntent, 56);
                }
            }
        }
    }

    /**
     * Starts a take. onPreExecute runs on the main thread: it resets the timer, starts its tick
     * chain if none is live, sets FragmentMyWordChapterList.sUpdate to 2, and builds the recorder
     * so it exists before doInBackground. doInBackground then blocks in writeAudioDataToFile until
     * the take ends.
     */
    private class startRecordingTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            getBinding().pbPlay.setMax(Short.MAX_VALUE);

            mCurRecTimeMs = 0;
            if(HandlerRecording == false) {
                mProgressHandlerVoice.sendEmptyMessage(0);
            }

            if(FragmentMyWordChapterList.sUpdate != 2) {
                FragmentMyWordChapterList.sUpdate = 2;
            }

            setAudioRecorder();
        }

        protected Void doInBackground(Void... params) {
            writeAudioDataToFile();
            return null;
        }

        @Override
        protected void onPostExecute(Void Rate) {
            super.onPostExecute(Rate);
        }
    }

    /**
     * Encodes one queued word. Converter_ing is set on the main thread before the background step,
     * so the poller cannot start a second task. The background step encodes the word's .raw into
     * .mp3, removes an older ._mp3 copy when the word already had a recording, and deletes the
     * .raw. onPostExecute clears the queue slot, marks the word recorded and releases the guard.
     */
    private class WavToMp3Task extends AsyncTask<String, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Converter_ing = true;
        }

        protected Void doInBackground(String... param) {
            initEncoder(NUM_CHANNELS, RECORDER_SAMPLERATE, BITRATE, MODE, QUALITY);

            encodeFile(getFilenameRaw(param[0]), getFilenameMp3(param[0]));

            destroyEncoder();

            try {
                if(plist_recording.get(save_current_converting_card).getIsRecording()) {
                    // Both names count as a recording, so the stale ._mp3 is removed and the new
                    // .mp3 is left as the word's file. Errors here are swallowed.
                    String all_mp3_file = getFilenameMp3(param[0]).replace(".mp3", "._mp3");
                    File temp = new File(all_mp3_file);
                    if(temp.exists()) {
                        UtilsFunction.deleteFile(all_mp3_file);
                    }
                }

                String temp_raw = getFilenameRaw(param[0]);
                UtilsFunction.deleteFile(temp_raw);
            } catch(Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void Rate) {
            super.onPostExecute(Rate);
            // The slot is cleared even when encoding failed, so a failed encode is not retried by
            // the poller.
            WavToMp3ConveterName[save_current_converting_card] = "";
            try {
                plist_recording.get(save_current_converting_card).setIsRecording(true);
            } catch(Exception e) {

            }

            Converter_ing = false;
        }
    }

    /**
     * Volume keys adjust the music stream and show the system volume UI. Back follows the same
     * rules as the back button. Returning true consumes every key, so no key reaches the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager)getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager)getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                if(Converter_All_finish == false) {
                    UtilsFunction.showToast(ActivityRecording.this, "아직 녹음 파일을 만들고 있습니다. 잠시만 기다려주세요.(녹음 시간에 따라 달라집니다.)", Toast.LENGTH_SHORT);
                    return true;
                } else {
                    if (play_state != 0) {
                        stop();
                    }

                    if (isRecording) {
                        cancelRecording();
                    }

                    finish();
                }

                break;
        }

        return true;
    }

    /**
     * Plays the speaker's reference audio for the current card. onPreExecute shows the progress
     * dialog and switches the button to its pause look up front. onPostExecute reverts the button
     * unless the status is 1, and shows a toast for each failure.
     */
    private class PlaySelectTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityRecording.this);

            getBinding().rlSpeakerPlay.setBackgroundResource(R.drawable.rec_listen_speak_pause_on_off);
            getBinding().tvSpeakerPlay.setText("일시정지");

            super.onPreExecute();
        }

        /**
         * Resumes a paused player directly. Otherwise it finds a source, a local file first and
         * then the server, inside a labeled loop that runs once, so any failure can break out with
         * a status.
         */
        protected ArrayList<Object> doInBackground(Void... params) {
            // 1 : 재생 성공
            // 4 : 파일 경로 없음
            // 5 : 플레이 실패
            // 6 : IllegalArgumentException
            // 7 : IllegalStateException
            // 8 : IOException
            // 9 : OutOfMemoryError
            // 10 : NullPointerException
            // 11 : Exception
            // -99 : 네트워크 연결 안 됨

            int status = 0;
            String errMsg = "";
            ArrayList<Object> result = new ArrayList<Object>();

            if(play_state == 2 && mPlayer != null) {
                mPlayer.start();
                play_mode = "speaker";
                play_state = 1;
                mProgressHandlerPlay.sendEmptyMessage(0);

                status = 1; errMsg = "";
                result.add(status);
                result.add(errMsg);

                return result;
            }

            boolean sound_file_exist = false; //사운드 파일 존재 여부
            boolean use_local_file = false; //로컬 파일 사용 여부

            using_local_file: while(true) {
                String temp_path = "";

                // Speaker -88 plays the user's own recording. The ._mp3 name is renamed to .mp3
                // and treated as present without checking, so a missing file shows up later as
                // playSDCard's status 5.
                if(AppConst.select_speaker_no_select == -88) {// 화자 녹음일때 녹음된 파일 바로 연결
                    String temp_name1 = UtilsFunction.getFileSaveName(ActivityRecording.this, "recording", AppConst.select_create_type, AppConst.select_group_no, AppConst.select_download_no, 0);

                    temp_path = temp_name1 + Integer.toString(plist_recording.get(select_card).getWordNo()) + "._mp3";
                    String temp_path1 = temp_path.replace("._mp3", ".mp3");
                    UtilsFunction.changeFileName(temp_path, temp_path1);
                    temp_path = temp_path1;

                    sound_file_exist = true;
                    use_local_file = true;
                } else {
                    String temp_name = UtilsFunction.getFileSaveName(ActivityRecording.this, "sound", AppConst.select_create_type, AppConst.select_group_no, AppConst.select_download_no, AppConst.select_speaker_no_select);

                    String temp_path1 = temp_name + Integer.toString(plist_recording.get(select_card).getWordNo()) + ".mp3";
                    String temp_path2 = temp_name + Integer.toString(plist_recording.get(select_card).getWordNo()) + "._mp3";

                    // A local reference file may be named .mp3 or ._mp3; the .mp3 name is tried
                    // first.
                    if(new File(temp_path1).exists()) {
                        sound_file_exist = true;
                        use_local_file = true;
                        temp_path = temp_path1;
                    } else if(new File(temp_path2).exists()) {
                        sound_file_exist = true;
                        use_local_file = true;
                        temp_path = temp_path2;
                    }

                    if (sound_file_exist == false) {
                        if(UtilsFunction.isNetworkAvailable(ActivityRecording.this) == false) {
                            status = -99; errMsg = "";
                            break using_local_file;
                        }

                        ArrayList<String> outUri = new ArrayList<String>();
                        ArrayList<Object> outParam = new ArrayList<Object>();

                        // Request fields for the sound lookup: own-made decks ask by word number,
                        // and other decks ask by chapter and downloaded deck number. Both also
                        // send the speaker number.
                        outParam.add("sound_download"); // action
                        outUri.add("action");

                        if(UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {
                            outParam.add(Integer.toString(plist_recording.get(select_card).getWordNo()));
                            outUri.add("word_no_list");
                        } else {
                            outParam.add(Integer.toString(chapter_no));
                            outUri.add("chapter_no");

                            outParam.add(Integer.toString(AppConst.select_download_no));
                            outUri.add("deck_no");
                        }

                        outParam.add(Integer.toString(AppConst.select_speaker_no_select));
                        outUri.add("speaker_no");

                        String url = "http://api.vocab.example/do.php/";
                        AppJson appJson;

                        JSONObject result_status = null;//상태 데이터 값

                        try{
                            // AppJson receives the URL, the parallel name and value lists, and the
                            // numbers 5000 and 10000.
                            appJson = new AppJson(url, outUri, outParam, 5000, 10000);
                            result_status = appJson.getJSONObject();

                            String Get_status = result_status.getString("status");

                            //요청 성공
                            if(Get_status.equals("1")) {
                                JSONObject Get_response = result_status.getJSONObject("response");

                                JSONArray sound_file_list_array = Get_response.getJSONArray("sound_file_list");

                                // Create type 1 takes the first entry; other types take the entry
                                // at select_card. If the array has fewer than select_card + 1
                                // entries, temp_path stays empty and the attempt ends with status
                                // 4.
                                if(AppConst.select_create_type == 1) {
                                    temp_path = sound_file_list_array.getJSONObject(0).getString("word_sound_url");
                                } else {
                                    int array_max = sound_file_list_array.length();

                                    for(int i1 = 0; i1<array_max; i1++) {
                                        if(i1 == select_card) {
                                            temp_path = sound_file_list_array.getJSONObject(i1).getString("word_sound_url");
                                            i1 = array_max;
                                        }
                                    }
                                }
                            } else { //예외처리
                                // A server status other than "1" is turned into a status and
                                // message by network_status_0.
                                ArrayList<Object> result_net = UtilsFunction.network_status_0(ActivityRecording.this, result_status);
                                int network_status = (int) result_net.get(0);
                                String network_errMsg = (String) result_net.get(1);

                                status = network_status; errMsg = network_errMsg;
                                break using_local_file;
                            }
                        } catch(JSONException e) {
                            String errorPoint = getClass().getSimpleName();
                            status = UtilsFunction.httpJsonException(errorPoint, e.toString());
                            break using_local_file;
                        } catch(Exception e) {
                            String errorPoint = getClass().getSimpleName();
                            status = UtilsFunction.httpException(errorPoint, e.toString(), result_status);
                            break using_local_file;
                        }
                    }
                }

                // Covers a server reply that gave no URL.
                if(temp_path.length() == 0) {
                    status = 4; errMsg = "파일 경로에 문제가 있습니다";
                    break using_local_file;
                }

                // Local files play through playSDCard; server URLs play through playStreaming,
                // which downloads them first.
                if(use_local_file == false) {
                    ArrayList<Object> stResult = playStreaming(temp_path);

                    status = (int) stResult.get(0);
                    errMsg = (String) stResult.get(1);
                } else {
                    status = playSDCard(temp_path);
                }

                break;
            }

            result.add(status);
            result.add(errMsg);

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityRecording.this);

            if(result != null) {
                int status = (int) result.get(0);
                String errMsg = (String) result.get(1);

                if(status != 1) {
                    getBinding().rlSpeakerPlay.setBackgroundResource(R.drawable.rec_listen_speaker_play_on_off);
                    getBinding().tvSpeakerPlay.setText("들어보기");
                }

                // Status 3 shows the message as given, -88 a connection error text, and -99 the
                // no-network text. Any other non-1 code, including 4 to 11, shows a generic
                // failure with the code and message.
                switch(status) {
                    case 1:
                        break;
                    case 3:
                        UtilsFunction.showToast(ActivityRecording.this, errMsg, Toast.LENGTH_SHORT);
                        break;
                    case -88:
                        String err_http_json_exception;
                        ArrayList<Object> result_device = UtilsFunction.http_connect_error(ActivityRecording.this, getClass().getSimpleName());
                        err_http_json_exception = (String) result_device.get(1);
                        UtilsFunction.showToast(ActivityRecording.this, err_http_json_exception, Toast.LENGTH_SHORT);
                        break;
                    case -99:
                        UtilsFunction.showToast(ActivityRecording.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                        break;
                    default:
                        UtilsFunction.showToast(ActivityRecording.this, "죄송합니다. 음성 파일 재생에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요. Error Code : " + String.valueOf(status) + ", Error Message : " + errMsg, Toast.LENGTH_SHORT);
                        break;
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Loads the chapter. onPreExecute decides whether speaker playback is offered and sets the
     * speaker image. doInBackground builds the word list, allocates the conversion queue with one
     * empty slot per word and starts the poller. onPostExecute reads the mic settings and draws
     * the starting card.
     */
    private class VoiceListTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityRecording.this);

            // In bookmark mode is_mp3 keeps its prior value, which is false unless set earlier.
            // Speaker 0 means no voice and -88 means the user's own voice; neither offers the
            // speaker button.
            if(ActivityWordList.sActionType.equals("bookmark") == false) {
                if (AppConst.select_speaker_no_select == 0) {//음성 없음
                    is_mp3 = false;
                } else if (AppConst.select_speaker_no_select == -88) {//내목소리 등록
                    is_mp3 = false;
                } else {
                    is_mp3 = true;
                }
            }

            // 화자 아이콘 처리
            if(is_mp3) {
                try {
                    // An empty image name falls back to the default profile drawable, and image
                    // errors are ignored.
                    if (FragmentMyWordChapterList.sSpeakerImgSaveName.length() != 0) {
                        Picasso.get()
                        .load(FragmentMyWordChapterList.sSpeakerImgSaveName)
                        .placeholder(R.drawable.img_profile_default_45)
                        .error(R.drawable.img_profile_default_45)
                        .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(ActivityRecording.this, R.color.dbdbdb), 1))
                        .into(getBinding().ivSpeaker);
                    } else {
                        Picasso.get()
                        .load(R.drawable.img_profile_default_45)
                        .placeholder(R.drawable.img_profile_default_45)
                        .error(R.drawable.img_profile_default_45)
                        .into(getBinding().ivSpeaker);
                    }
                } catch(Exception e) {
                }

                getBinding().rlSpeakerPlay.setVisibility(View.VISIBLE);
            } else {
                getBinding().rlSpeakerPlay.setVisibility(View.GONE);
            }

            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            getWordVoiceRecorderList();

            // Allocated only after total_count is known. Every slot starts empty, so nothing is
            // queued.
            WavToMp3ConveterName = new String[total_count];

            for(int i=0; i<total_count; i++) {
                WavToMp3ConveterName[i] = "";
            }

            // Starts the poller. The Handler was created on the main thread, so its messages run
            // there even though this post comes from the background thread.
            mProgressHandlerWavToMp3.sendEmptyMessage(0);
            return null;
        }

        @Override
        protected void onPostExecute(Void Rate) {
            UtilsFunction.dismissDialog(mDialog, ActivityRecording.this);
            // The mic settings are read before the first take can start.
            getMicValue();
            updateUi(false);
            super.onPostExecute(Rate);
        }
    }
}
