package com.obnevan.amgigorae.storybook;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public static int book_no = 0;
    public static int select_level = 1;
    private int category_no;

    private int audio_type; // 1:퀴즈, 6:녹음듣기(wave)

    private int Play_state = 0;// 0:정지/ 1: 실행
    private MediaPlayer mPlayer;
    private MediaPlayer mPlayerBg;

    private FragmentStatePagerAdapter adapter_viewPager;
    private boolean is_display_off;

    private String next_book_image_url;
    private String next_buy_YN;
    private int next_book_sno;

    /*FOR QUIZ*/
    private boolean is_O;
    private Random ramdom;
    private int Rand_max_word_no;
    private int Rand_first_word_no;
    private int word_solution_select;
    private int numSolution;
    private int current_all_count;
    private ArrayList<StoryBook.Sentence> quiz_sentence_list_save;
    private ArrayList<StoryBook.Sentence> quiz_sentence_list;

    /*FOR RECORDING*/
    private boolean is_recording;
    private AudioRecord recorder_audio = null;
    private int bufferSize = 0;
    private int buflen = 0;
    private int avg = 0;
    private String recording_tag_name;
    private int current_recording_sec = 0;
    private boolean is_handler_recording_stop = false;
    private int mAudioLen;
    private boolean is_recording_start_click = false;
    Handler mHandlerRecordingStop;

    private int sentence_highlight_position = 0;

    /**
     * When is_start is true, this opens the next book unless next_buy_YN is "N". When it is false,
     * it shows the end-of-book popup for the current audio_type.
     */
    private void nextBookStart(boolean is_start) {
        if (is_start) {
            if (next_buy_YN.equals("N")) {
                UtilsFunction.showToast(ActivityStoryBookPage.this, "다음 책은 구입 후 이용 가능합니다.", 0);
                return;
            }

            UtilsFunction.goStoryBookPage(ActivityStoryBookPage.this, next_book_sno, category_no, audio_type, select_level, is_display_off);
            ActivityStoryBookPage.this.finish();
            // A transition of 0, 0 swaps to the next book's page with no animation.
            ActivityStoryBookPage.this.overridePendingTransition(0, 0);
        } else {
            // An image load failure is swallowed, so the result popup below is still shown.
            try {
                Glide.with(ActivityStoryBookPage.this).load(next_book_image_url).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.no_color).error(R.color.no_color)).into(getBinding().ivNextBook);
            } catch (Exception e) {
            }
            if (audio_type == 1) {
                getBinding().rlQuizResult.setVisibility(View.VISIBLE);
                getBinding().rlQuizResultTop.setBackgroundResource(R.drawable.bg_popup_head_quiz);
                getBinding().ivFinish.setBackgroundResource(R.drawable.img_popup_quiz);
                getBinding().tvFinish2.setText("미션을 클리어 했습니다.\n축하합니다!");
            } else if (audio_type == 6) {
                // In recording mode, the listen controls and the result popup appear only when
                // checkRecordingOkAll() returns true. Otherwise the listen controls are hidden.
                if (checkRecordingOkAll()) {
                    getBinding().rlRecordingListen2.setVisibility(View.VISIBLE);
                    getBinding().ibRecordingListen.setVisibility(View.VISIBLE);
                    getBinding().rlQuizResult.setVisibility(View.VISIBLE);
                    getBinding().rlQuizResultTop.setBackgroundResource(R.drawable.bg_popup_head_good);
                    getBinding().ivFinish.setBackgroundResource(R.drawable.img_popup_good);
                    getBinding().tvFinish2.setText("모든 문장의 녹음을 끝냈습니다.\n녹음한 나의 목소리를 들어보세요.");

                } else {
                    getBinding().rlRecordingListen2.setVisibility(View.GONE);
                    getBinding().ibRecordingListen.setVisibility(View.GONE);
                }
            }
        }
    }

    private void writeAudioDataToFile() {
        byte data[] = new byte[bufferSize];
        String filename;
        File file = null;
        File file_raw;
        BufferedOutputStream os = null;
        BufferedOutputStream bos = null;
        BufferedInputStream is_raw = null;


        try {
            // The file name comes from the sentence number of the highlighted sentence on the
            // current page, so recording the same sentence again overwrites its earlier files.
            filename = Integer.toString(adapter_viewPager.getItemSentence(getBinding().pager.getCurrentItem()).get(sentence_highlight_position).getSentenceNo()); // sentence seq_no

            file = new File(getFilenameMp3(filename));
            file_raw = new File(getFilenameRaw(filename));
            os = new BufferedOutputStream(new FileOutputStream(file_raw));

            // The seconds counter is reset for each new take. Message 0 is sent to
            // mHandlerRecordingStop only while is_handler_recording_stop is false.
            current_recording_sec = 0;
            if (!is_handler_recording_stop) {
                mHandlerRecordingStop.sendEmptyMessage(0);
            }
            // Recording starts before is_recording is set to true, and the loop below keeps
            // reading until is_recording becomes false.
            recorder_audio.startRecording();
            is_recording = true;
            is_recording_start_click = false;
            int read = 0;

            while (is_recording) {

                read = recorder_audio.read(data, 0, bufferSize);
                // Reads that return ERROR_INVALID_OPERATION are skipped, and nothing is written
                // for them.
                if (AudioRecord.ERROR_INVALID_OPERATION != read) {
                    float sum = 0;
                    for (int i = 0; i < read; i++) {
                        float temp_float = data[i];
                        sum = temp_float;
                    }
                    os.write(data);
                    // buflen is half of bufferSize; for example, 4096 gives 2048.
                    this.buflen = this.bufferSize / 2;
                    int max = 0;
                    int total = 0;
                    for (int i = 0; i < this.buflen; i++) {
                        int x = Math.abs((int) sum);
                        if (x > max) {
                            max = x;
                        }
                        total += x;
                    }
                    this.avg = total / this.buflen;
                }
            }


            /*녹음된 raw 데이터에 헤더를 붙여 wav 파일로 저장*/
            byte buff_header[] = new byte[bufferSize];
            // mAudioLen holds the size of the raw file at this point, before the header is added.
            mAudioLen = (int) file_raw.length();

            is_raw = new BufferedInputStream(new FileInputStream(file_raw));
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // The header is written first and the raw bytes are copied after it. The raw file is
            // deleted only once the copy loop has finished without an exception.
            bos.write(getFileHeader());

            while (is_raw.read(buff_header) != -1) {
                bos.write(buff_header);
            }
            file_raw.delete();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (NullPointerException e) {
        } catch (IllegalStateException e) {
        } catch (IndexOutOfBoundsException e) {
        } finally {
            // Each stream is closed only if it was opened, because an exception can end the try
            // block before bos or is_raw exist.
            try {
                if (os != null) {
                    os.flush();
                    os.close();
                }
                if (bos != null) {
                    bos.flush();
                    bos.close();
                }
                if (is_raw != null) {
                    is_raw.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    private String getFilenameMp3(String sentence_order) {
        String filepath = UtilsFunction.getBaseDir(ActivityStoryBookPage.this);

        // The .wav and .raw paths differ only in their extension. For example, book_no 12,
        // sentence 5 and level 2 give names ending in "12_r_5_2.wav" and "12_r_5_2.raw".
        String file_name = filepath + "recording/" + recording_tag_name + Integer.toString(book_no) + "_r_" + sentence_order + "_" + Integer.toString(select_level) + ".wav";
        return file_name;
    }

    private String getFilenameRaw(String sentence_sequence) {
        String filepath = UtilsFunction.getBaseDir(ActivityStoryBookPage.this);
        String file_name = filepath + "recording/" + recording_tag_name + Integer.toString(book_no) + "_r_" + sentence_sequence + "_" + Integer.toString(select_level) + ".raw";
        return file_name;
    }

    private void setQuiz() {
        if (ramdom == null) {
            ramdom = new Random();
        }
        getBinding().tvSolution1.setText("");
        getBinding().tvSolution2.setText("");
        getBinding().tvSolution3.setText("");

        current_all_count = 0;
        Rand_first_word_no = 0;
        // Each round works on a fresh copy, so changes to quiz_sentence_list leave
        // quiz_sentence_list_save intact for the next round.
        quiz_sentence_list = new ArrayList<>();
        quiz_sentence_list.addAll(quiz_sentence_list_save);
        Rand_max_word_no = quiz_sentence_list.size();
        new WordNextTask().execute();
    }


    private void wordFalseResultConfirm() {
        getBinding().ivResult.setVisibility(View.VISIBLE);

        if (is_O) {
            getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_correct_storybook);
            // The chosen number is highlighted for both right and wrong answers.
            if (word_solution_select == 1) {
                getBinding().tvSolution1Txt.setBackgroundResource(R.drawable.bg_quiz_number_select);
            } else if (word_solution_select == 2) {
                getBinding().tvSolution2Txt.setBackgroundResource(R.drawable.bg_quiz_number_select);
            } else if (word_solution_select == 3) {
                getBinding().tvSolution3Txt.setBackgroundResource(R.drawable.bg_quiz_number_select);
            }
        } else {
            getBinding().ivResult.setBackgroundResource(R.drawable.img_quiz_incorrect);
            if (word_solution_select == 1) {
                getBinding().tvSolution1Txt.setBackgroundResource(R.drawable.bg_quiz_number_select);
            } else if (word_solution_select == 2) {
                getBinding().tvSolution2Txt.setBackgroundResource(R.drawable.bg_quiz_number_select);
            } else if (word_solution_select == 3) {
                getBinding().tvSolution3Txt.setBackgroundResource(R.drawable.bg_quiz_number_select);
            }
            // On a wrong answer, the option numbered numSolution is also marked as the correct
            // one. Values outside 1 to 3 leave the covers unchanged.
            if (numSolution == 1) {
                getBinding().rlSolution1.setBackgroundResource(R.drawable.cover_quiz_solution_o);
                getBinding().rlSolution2.setBackgroundResource(R.drawable.cover_quiz_solution);
                getBinding().rlSolution3.setBackgroundResource(R.drawable.cover_quiz_solution);
            } else if (numSolution == 2) {
                getBinding().rlSolution1.setBackgroundResource(R.drawable.cover_quiz_solution);
                getBinding().rlSolution2.setBackgroundResource(R.drawable.cover_quiz_solution_o);
                getBinding().rlSolution3.setBackgroundResource(R.drawable.cover_quiz_solution);
            } else if (numSolution == 3) {
                getBinding().rlSolution1.setBackgroundResource(R.drawable.cover_quiz_solution);
                getBinding().rlSolution2.setBackgroundResource(R.drawable.cover_quiz_solution);
                getBinding().rlSolution3.setBackgroundResource(R.drawable.cover_quiz_solution_o);
            }
        }
    }

    private boolean isLoading() {
        // The screen counts as loading while either the loading overlay or the progress bar is
        // visible.
        return getBinding().includeLoading.rlLoading.getVisibility() == View.VISIBLE || getBinding().pbLoading.getVisibility() == View.VISIBLE ? true : false;
    }

    private void playAndPause() {
        // Nothing happens until mPlayer exists.
        if (mPlayer != null) {

            // In recording-listen mode, this control only ever pauses and never starts playback.
            if (audio_type == 6) {//녹음듣기
                pause();
            } else {
                if (Play_state == 1) {//실행중
                    pause();
                } else {
                    play();
                }
            }
        }
    }

    private void displayPause() {
        pause();
        if (mPlayerBg != null) {
            if (mPlayerBg.isPlaying()) {
                mPlayerBg.pause();
            }
        }
        // An active recording is stopped before release. The recorder is then released and nulled
        // whether or not it was recording.
        if (recorder_audio != null) {
            if (is_recording) {
                recorder_audio.stop();
                getBinding().ibRecording.setBackgroundResource(R.drawable.rec_book_on_off);
            }
            recorder_audio.release();
            recorder_audio = null;
        }
        if (is_handler_recording_stop) {
            // This clears any pending stop message, so it cannot fire after the screen has been
            // paused.
            mHandlerRecordingStop.removeMessages(0);
        }
    }

}
