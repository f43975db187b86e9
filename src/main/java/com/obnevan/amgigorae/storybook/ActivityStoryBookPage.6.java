package com.obnevan.amgigorae.storybook;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
이야기책 본문화면이다.(동화용)
 */
public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private MediaPlayer mPlayer;
    private MediaPlayer mPlayerBg;

    private FragmentStatePagerAdapter adapter_viewPager;
    private AudioRecord recorder_audio;
    private InitSettingTask aInitSettingTask;

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    private boolean is_recording_all_play;
    private boolean is_auto_page; //자동 페이지 전환
    private boolean is_O_completion; //오디오 완료여부
    private boolean is_return_original; //원어민 모드 일경우 해석보기 버튼 클릭 여부
    private boolean HandlerPause_ing;
    private boolean is_korea_sound; //해석보기 클릭 후 오디오 전략모드 선언
    private boolean is_tag_play;
    private boolean is_recording; //녹음 음성 재생 및 녹음중첼크용
    private boolean mIsFileFolder;
    private boolean mIsIOException;

    private int category_no; //구분(동화인지, 이야기책인지, 받아쓰기 인지)
    private int audio_type;
    private int repeat_count; //반복 횟수를 저장하기 위함
    private int sentence_highlight_position;
    private int Play_state; //(0:media reset ,1:playing ,2:stop, 3: 완료)
    private int Error_Code;

    private float mRate;

    public static int select_level = 1; //1:easy , 2 = normal, 3 = hard

    Handler HandlerPause;
    Handler HandlerNext;


    /**
     * 해당하는 음원을 스트리밍 한다.
     **/
    private void playStreamingBg(String url) {

        if (!streamingReady()) return;

        if (mPlayerBg == null) {
            mPlayerBg = new MediaPlayer();
        }

        URLConnection urlConnection = null;
        BufferedInputStream inputStreamBeforeBuffered = null;
        FileOutputStream tempFileStream = null;
        File tempFile = null;

        try {

            //임시 파일로 받아서 재생할 경우
            if (mIsFileFolder && !mIsIOException) {
                URL urlFile = new URL(url);
                urlConnection = urlFile.openConnection();
                urlConnection.setUseCaches(false);
                urlConnection.setDefaultUseCaches(false);
                inputStreamBeforeBuffered = new BufferedInputStream(urlFile.openStream(), 8192);
            } else {
                mPlayerBg.setDataSource(this, Uri.parse(url));
            }

            if (mIsFileFolder && !mIsIOException) {
                String path = null;
                tempFile = File.createTempFile("sound", ".mp3", new File(UtilsFunction.getBaseDir(this) + "temp/"));
                path = tempFile.getAbsolutePath();
                tempFileStream = new FileOutputStream(tempFile);
                byte[] buffer = new byte[8192];
                for (int bufferLength = 0; (bufferLength = inputStreamBeforeBuffered.read(buffer, 0, buffer.length)) != -1; ) {
                    tempFileStream.write(buffer, 0, bufferLength);
                }

                if (mPlayerBg != null) mPlayerBg.setDataSource(path);
            }

            if (mPlayerBg != null) {
                mPlayerBg.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayerBg.prepare();
                mPlayerBg.setLooping(true);
                mPlayerBg.start();

                // Success clears both the error code and the fallback flag. Failures leave 12 to
                // 15 in Error_Code, one per exception kind.
                Error_Code = 0;
                mIsIOException = false;
            }
        } catch (IllegalArgumentException e) {
            Error_Code = 12;
        } catch (IllegalStateException e) {
            Error_Code = 13;
        } catch (IOException e) {
            // A second IOException in a row ends in code 11, and the flag is reset so the next
            // call tries the temp-file download again.
            if (mIsIOException) {
                Error_Code = 11;
                mIsIOException = false;
            } else {
                mIsIOException = true;
                // IOException retries once: mIsIOException is now true, so the retry skips the
                // temp-file download and hands the URL to setDataSource directly. If that also
                // fails, the handler below records 11 and clears the flag, so the recursion stops
                // after one retry.
                playStreamingBg(url);
            }
        } catch (NullPointerException e) {
            Error_Code = 14;
        } catch (Exception e) {
            Error_Code = 15;
        } finally {
            try {
                if (tempFileStream != null) {
                    tempFileStream.flush();
                    tempFileStream.close();
                }
                if (inputStreamBeforeBuffered != null) {
                    inputStreamBeforeBuffered.close();
                }
                // The temp file is removed in every case, including after a successful prepare().
                if (tempFile != null && tempFile.exists()) {
                    tempFile.delete();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     재생 속도조절
     */
    public String setSpeed(int value) {
        // PlaybackParams needs API 23. Older devices keep normal speed and always get the label
        // "재생 1.0x".
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            try {
                if (mPlayer != null) {
                    // Value 0 reapplies the stored rate, for example to a newly created player.
                    // Value 1 speeds up and value 2 slows down, in 0.1 steps.
                    if (value == 0) {
                        PlaybackParams params = new PlaybackParams();
                        params.setSpeed(mRate);
                        params.setPitch(1.0f);
                        mPlayer.setPlaybackParams(params);
                    } else {
                        if (value == 1) { // 속도 빠르기
                            mRate = UtilsFunction.calculationFloat(mRate + 0.1f, 10.0);
                            // The rate is capped at 2.0x, so 1.9 + 0.1 stays at 2.0 and shows a
                            // toast.
                            if (mRate > 2.0f) {
                                mRate = 2.0f;
                                UtilsFunction.showToast(this, "최대 배속은 " + String.valueOf(mRate) + "x입니다.", Toast.LENGTH_SHORT);
                            }
                        } else if (value == 2) { // 속도 느리기
                            mRate = UtilsFunction.calculationFloat(mRate - 0.1f, 10.0);
                            // The rate never goes below 0.5x.
                            if (mRate < 0.5f) {
                                mRate = 0.5f;
                                UtilsFunction.showToast(this, "최소 배속은 " + String.valueOf(mRate) + "x입니다.", Toast.LENGTH_SHORT);
                            }
                        }
                        // The new rate is applied and saved only while playing. Otherwise it
                        // changes only in memory until the next call with value 0.
                        if (Play_state == 1) {
                            PlaybackParams params = new PlaybackParams();
                            params.setSpeed(mRate);
                            params.setPitch(1.0f);
                            mPlayer.setPlaybackParams(params);

                            settings = getSharedPreferences("APP_STORYBOOK_SETTING_PREF", MODE_PRIVATE);
                            editor = settings.edit();
                            editor.putFloat("RATE", mRate);
                            editor.commit();
                        }
                    }
                }
            } catch (Exception e) {}

        }else{
            return "재생 1.0x";
        }
        // For example, a rate of 1.5 gives "재생 1.5x".
        return "재생 " + String.format("%.1f", mRate) + "x";
    }

    private void play() {
        try {
            // Play_state 2 resumes the paused player in place. Play_state 0 has no prepared
            // sentence, so it starts again through InitSettingTask.
            if (mPlayer != null && Play_state == 2) {
                mPlayer.start();
                Play_state = 1;

                ((ActivityStoryBookPageBinding) getBinding()).ibPlay.setBackgroundResource(R.drawable.pause_book_on_off);
                // Only audio types 1, 2 and 5 have background music.
                if (audio_type == 5 || audio_type == 2 || audio_type == 1) {
                    bgSoundStart(true);
                }
            } else if (mPlayer != null && Play_state == 0) {
                if (audio_type == 5 || audio_type == 2 || audio_type == 1) {
                    bgSoundStart(true);
                }

                cancelTask();
                aInitSettingTask = new InitSettingTask();
                aInitSettingTask.execute(0, -99, -99);
            }
        } catch (Exception e) {
        }
    }

    /**
     * audio Focus change 시 pause 처리한다.
     */
    private void pause() {
        // HandlerPause_ing stops repeated focus changes from queueing more pause messages while
        // one is being handled.
        if (!HandlerPause_ing) {
            HandlerPause.sendEmptyMessage(0);
        }
    }

    /**
     * 마이크 입력 라이브러리 초기화
     */
    private void stopRecordingFinish(){
        try{
            if(recorder_audio != null){
                // AudioRecord.stop() throws when nothing is recording, so it is only called while
                // is_recording is set. release() always runs.
                if (is_recording) recorder_audio.stop();
                recorder_audio.release();
                recorder_audio = null;
            }
        }catch (Exception e){
        }
    }

    /**
     * 배경음악 종료한다.
     */
    private void stopBg(){
        try{
            if (mPlayerBg != null){
                if(mPlayerBg.isPlaying()){
                    mPlayerBg.stop();
                }

                mPlayerBg.release();
                mPlayerBg = null;
            }
        }catch (Exception e){
        }
    }

    /**
     * audio 리소스 가 완료 후 새로운 audio 리소스 정의도 안되었을 경우
     */
    private void stop() {
        try {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
            // Resetting to 0 makes the next play() take the full InitSettingTask path, not resume.
            Play_state = 0;
        } catch (Exception e) {
        }
    }

    /**
     * 오디오 콜백 처리한다.
     */
    private void completionAudioPlay() {
        try {
            // This is ignored once stop() has released the player.
            if (mPlayer == null) return;
            Play_state = 0;

            // A tag playback is followed by the Korean audio of the same sentence.
            if (is_tag_play) {
                is_tag_play = false;
                is_korea_sound = true;
                cancelTask();
                aInitSettingTask = new InitSettingTask();
                aInitSettingTask.execute(0, -99, -99);
            } else if (audio_type == 4 || audio_type == 3) {
                if (is_return_original) {
                    cancelTask();
                    aInitSettingTask = new InitSettingTask();
                    aInitSettingTask.execute(0, -99, -99);
                } else {
                    // Types 3 and 4 advance without repeats. On the last sentence of the last page
                    // the end screen is shown, and the index is stepped back so it still points at
                    // a real sentence.
                    sentence_highlight_position++;
                    if (checkLastPage() && checkLastSentence()) {
                        ((ActivityStoryBookPageBinding) getBinding()).ibPlay.setVisibility(View.INVISIBLE);
                        ((ActivityStoryBookPageBinding) getBinding()).rlBookRepeat.setVisibility(View.GONE);
                        ((ActivityStoryBookPageBinding) getBinding()).ibPlay.setBackgroundResource(R.drawable.play_book_on_off);
                        ((ActivityStoryBookPageBinding) getBinding()).rlEnd.setVisibility(View.VISIBLE);
                        nextBookStart(false);
                        sentence_highlight_position--;
                    }
                }
            } else if (audio_type == 5 || audio_type == 2 || audio_type == 1) {
                // On the title (page 0, sentence 0) of categories 1 and 4, the Korean audio is
                // played only once. The return skips repeat handling.
                if ((category_no == 1 || category_no == 4) && checkFirstTitle() && is_korea_sound) { //제목화면일 경우 해석보기 누를시 오디오 전략(동화)
                    is_korea_sound = false;
                    cancelTask();
                    aInitSettingTask = new InitSettingTask();
                    aInitSettingTask.execute(0, -99, -99);
                    return;
                }

                checkRepeatInfo();

                // The Korean audio plays after the original. Types 2 and 5 then start the next
                // sentence, while type 1 waits for the next-page button.
                if (is_korea_sound) { //한글  모드 ok
                    is_korea_sound = false;
                    if (audio_type == 5 || audio_type == 2) {
                        cancelTask();
                        aInitSettingTask = new InitSettingTask();
                        aInitSettingTask.execute(0, -99, -99);
                    } else {
                        ((ActivityStoryBookPageBinding) getBinding()).ibNextPage.setVisibility(View.VISIBLE);
                    }
                } else { //원어민, 해석보기 모드 ok
                    repeat_count--;
                    // The title is never repeated, whatever repeat_count holds.
                    if ((category_no == 1 || category_no == 4) && checkFirstTitle()) {
                        repeat_count = 0;
                    }
                    if (repeat_count <= 0) {
                        nextSentencePlay();
                    } else {
                        // More repeats are left, so the same sentence replays from the start
                        // without preparing again.
                        mPlayer.seekTo(0);
                        mPlayer.start();
                        Play_state = 1;
                    }
                }
            } else if (audio_type == 7) { //녹음 문장 재생 * 오디오 콜백 처리 분리
                if (is_O_completion) {
                    // The 100 ms delayed message fires once per completed recorded sentence, and
                    // the flag is cleared so it is not sent twice.
                    HandlerNext.sendEmptyMessageDelayed(0, 100);
                    is_O_completion = false;
                }
            } else if (audio_type == 6 && is_recording_all_play) { //녹음 전체 재생
                if (is_korea_sound) { //원어해석보기하고 정상적으로 끝나고 한글음성 들어가는 부분
                    is_korea_sound = false;
                    cancelTask();
                    aInitSettingTask = new InitSettingTask();
                    aInitSettingTask.execute(0, -99, -99);
                } else { //다음 문장을 실행시키고 싶을 때 사용
                    nextSentencePlay();
                }
            }

        } catch (Exception e) {
        }

    }

    /**
     오디오 콜백 다음 문장을 실행 시킨다.
     */
    private void nextSentencePlay() {
        // The index is advanced before the checks, because checkLastPage and checkLastSentence
        // read the new position.
        sentence_highlight_position++;
        if (checkLastPage() && checkLastSentence()) {
            ((ActivityStoryBookPageBinding) getBinding()).ibPlay.setVisibility(View.INVISIBLE);
            ((ActivityStoryBookPageBinding) getBinding()).rlBookRepeat.setVisibility(View.GONE);
            ((ActivityStoryBookPageBinding) getBinding()).ibPlay.setBackgroundResource(R.drawable.play_book_on_off);
            ((ActivityStoryBookPageBinding) getBinding()).rlEnd.setVisibility(View.VISIBLE);
            nextBookStart(false);
            sentence_highlight_position--;
        } else {
            // After the last sentence of a page, the pager turns automatically before the next
            // sentence is loaded.
            if (checkLastSentence()) {
                is_auto_page = true;
                pageNext();
            }
            setRepeatCount();
            is_korea_sound = true;
            cancelTask();
            aInitSettingTask = new InitSettingTask();
            aInitSettingTask.execute(0, -99, -99);
        }
    }

    /**
     * 단계별 UI 처리한다.
     */
    private void setLevelUi() {
        // The level menu is shown only for category 1. select_level is static, so the chosen level
        // carries over to later instances of this screen.
        if (select_level == 1) {
            if (category_no == 1) {
                ((ActivityStoryBookPageBinding) getBinding()).llMenuLevel.setVisibility(View.VISIBLE);
            } else {
                ((ActivityStoryBookPageBinding) getBinding()).llMenuLevel.setVisibility(View.INVISIBLE);
            }

            changeLevelUi("easy", true);
        } else if (select_level == 2) {
            if (category_no == 1) {
                ((ActivityStoryBookPageBinding) getBinding()).llMenuLevel.setVisibility(View.VISIBLE);
            } else {
                ((ActivityStoryBookPageBinding) getBinding()).llMenuLevel.setVisibility(View.INVISIBLE);
            }

            changeLevelUi("normal", true);
        } else if (select_level == 3) {
            if (category_no == 1) {
                ((ActivityStoryBookPageBinding) getBinding()).llMenuLevel.setVisibility(View.VISIBLE);
            } else {
                ((ActivityStoryBookPageBinding) getBinding()).llMenuLevel.setVisibility(View.INVISIBLE);
            }

            changeLevelUi("hard", true);
        }

        // Category 4 changes the listen-mode texts and icons to Chinese, whatever the level.
        if (category_no == 4) { //구분 4 일 경우 듣기 모드 UI를 중국어용으로 변경
            ((ActivityStoryBookPageBinding) getBinding()).tvModeListenEnglish.setText("중국어로\n듣기");
            ((ActivityStoryBookPageBinding) getBinding()).ivModeListenFirst.setBackgroundResource(R.drawable.ico_book_cross_c);
            ((ActivityStoryBookPageBinding) getBinding()).ivModeListenEnglish.setBackgroundResource(R.drawable.ico_book_c);
        }
    }

    /**
     * 이야기책(동화) 일 경우 첫페이지 이고 (제목, 작가) 선택된 문장이 0 과 같을 경우 return true
     */
    private boolean checkFirstTitle() {
        // This is true only on page 0 with sentence 0 highlighted.
        return (((ActivityStoryBookPageBinding) getBinding()).pager.getCurrentItem() == 0 && sentence_highlight_position == 0);
    }

    /**
     * 이야기책(동화) 일 경우 현재 view 페이지가 아답터 마지막 페이지와 같거나 클 경우 return true
     */
    private boolean checkLastPage() {
        // It gives false while the pager or adapter is missing. With an empty adapter, count - 1
        // is -1, so page 0 already counts as the last page.
        if (((ActivityStoryBookPageBinding) getBinding()).pager == null || adapter_viewPager == null) return false;
        return (((ActivityStoryBookPageBinding) getBinding()).pager.getCurrentItem() >= (adapter_viewPager.getCount() - 1));
    }
}
