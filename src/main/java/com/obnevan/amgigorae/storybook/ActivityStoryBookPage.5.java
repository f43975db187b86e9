package com.obnevan.amgigorae.storybook;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding>
        implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private FragmentStatePagerAdapter adapter_viewPager;

    private MediaPlayer mPlayer; //soundMedia
    /**
     * Position in milliseconds, as expected by MediaPlayer.seekTo.
     */
    private int seek_time;

    private String play_sound_url;

    //플레이어 상태값 (1: 재생중)
    private int Play_state;

  private int audio_type; //재생할 오디어 타입(int형변수), 3: 단서(문장) -> 한국어 오디오 파일, 4: 단서(문장) -> 영어 오디오 파일

    //에러 코드 (0: 정상, 11: 재시도 후에도 실패, 12: IllegalArgumentException, 13: IllegalStateException, 14: NullPointerException, 15: 기타 Exception)
    private int Error_Code;

    private boolean mIsFileFolder; //파일이 폴더일때
    private boolean mIsOutOfMemory; //메모리 압박 Error 발생했을때
    private boolean mIsIOException; //IO Exception 발생했을때

  /**
   * Index of the sentence on the current pager page, used to look up the clue's start time.
   */
  private int sentence_highlight_position;

  private boolean is_return_original; //원문(원본) 오디오 파일로 전환 하기 위한 플래그
    private boolean is_korea_sound; //Korea 오디오 케이스인지 설정 하는 변수(영어<->한국어 상황에서 Korea 오디오 파일로 재생한다면 is_korea_sound true 영어 오디오 케이스라면 false

    /**
     * Does nothing unless streamingReady() is true. Failures are recorded in Error_Code instead of
     * being thrown. An I/O or memory failure is retried once by calling this method again.
     */
    private void playStreaming(int play_state) {
        if (streamingReady()) {
            //mediaPlayer 비어 있으면 생성
            if (mPlayer == null)
                mPlayer = new MediaPlayer();

            //사운드를 불러와 임시폴더에 저장 후 재생
            //다운로드할 파일
            File downloadingMediaFile = null;

            //사운드 파일
            FileOutputStream out = null;

            //사운드 파일 경로 접근
            URL url = null;

            //URL 커넥션
            URLConnection connection = null;

            //사운드 인풋 스트림
            BufferedInputStream in = null;

            // The download branch is used only while mIsIOException is false. So a retry after an
            // I/O failure gives the URL straight to MediaPlayer.
            try {
                //별도로 다운로드 하고 로컬에 저장
                if (mIsFileFolder && !mIsIOException) {
                    //URL정의
                    url = new URL(play_sound_url);
                    //커넥션 열고
                    connection = url.openConnection();
                    //캐시 사용 안함
                    connection.setUseCaches(false);
                    //디폴트 사용 안함
                    connection.setDefaultUseCaches(false);

                    //스트림 연결
                    in = new BufferedInputStream(url.openStream(), 8192);

                    // If the temp directory cannot be created or written, this throws IOException,
                    // which leads to the direct-streaming retry.
                    downloadingMediaFile = File.createTempFile("sound", ".mp3", new File(UtilsFunction.getBaseDir(this) + "temp/"));
                    String outputFile = downloadingMediaFile.getAbsolutePath();
                    out = new FileOutputStream(downloadingMediaFile);

                    byte[] buf = new byte[8192];
                    int i = 0;
                    // read returns -1 at end of stream. Only the i bytes actually read are
                    // written, so the last partial buffer is not padded.
                    while ((i = in.read(buf, 0, buf.length)) != -1) {
                        out.write(buf, 0, i);
                    }

                    if (mPlayer != null) {
                        mPlayer.setDataSource(outputFile);
                    }
                } else {
                    mPlayer.setDataSource(play_sound_url);
                }

                if (mPlayer != null) {
                    setSpeed(0);

                    //사운드 출력 모드 설정
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    //사운드 완료 리스너 설정
                    mPlayer.setOnCompletionListener(this);
                    //사운드 오류 발생 리스너 설정
                    mPlayer.setOnErrorListener(this);
                    // prepare() is synchronous and blocks until the source is ready.
                    mPlayer.prepare();

                    //사운드 재생
                    mPlayer.start();

                    // 1 means playing. Clearing mIsIOException lets the next call try the download
                    // path again.
                    Play_state = 1;
                    Error_Code = 0;
                    mIsIOException = false;

                    //원문 재생 플래그가 true(단서 -> 원문으로 재생한다면 재생 시작 시간으로 Seek 해주기 위한 작업)
                    if (is_return_original) {
                        //seek_time 설정된 값 만큼 Seek
                        mPlayer.seekTo(seek_time);
                        //한국어 사운드파일 재생 여부 플래그 false(한국어 사운드 파일 -> 영어 사운드 파일 재생 시 초기화 용)
                        is_korea_sound = false;
                        //Seek 후 원문 플래그 false
                        is_return_original = false;
                    }

                    //단서에서 재생했다면 원문으로 돌아갈 시작 시간 설정
                    if (play_state == 3 || play_state == 4) {
                        // The clue's start time in the original audio is kept for the next call.
                        // That call then seeks to it after start(), because is_return_original is
                        // checked before it is set here.
                        if (audio_type == 4 || audio_type == 3) {
                            //오디오 타입이 영어 단서일때
                            if (audio_type == 4) {
                                //seek_time 영어시작 전 Seek
                                seek_time = (int) adapter_viewPager.getItemPageSentence(
                                  ((ActivityStoryBookPageBinding) getBinding()).pager.getCurrentItem(),
                                  sentence_highlight_position).getSentenceStartTime_T_Language2_S_Language1();
                            }
                            //오디오 타입이 한국어 단서일때
                            else if (audio_type == 3) {
                                //seek_time 한국어시작 전 Seek
                                seek_time = (int) adapter_viewPager.getItemPageSentence(
                                  ((ActivityStoryBookPageBinding) getBinding()).pager.getCurrentItem(),
                                  sentence_highlight_position).getSentenceStartTime_T_Language2_S_Language2();
                            }
                            //원문(영어 or 한국어)으로 돌릴수 있게 원문 플래그 true
                            is_return_original = true;
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                Error_Code = 12;
            } catch (IllegalStateException e) {
                Error_Code = 13;
            } catch (FileNotFoundException e) {
                //한번은 직접 스트리밍으로 재시도
                if (mIsIOException) {
                    // Second I/O failure in a row: give up. The flag is cleared so the next
                    // request starts fresh with a download.
                    Error_Code = 11;
                    mIsIOException = false;
                } else {
                    mIsIOException = true;
                    playStreaming(play_state);
                }
            } catch (OutOfMemoryError e) {
                // The retry uses the same source as before, because mIsOutOfMemory does not affect
                // which branch is taken.
                if (mIsOutOfMemory) {
                    Error_Code = 11;
                    mIsOutOfMemory = false;
                } else {
                    mIsOutOfMemory = true;
                    playStreaming(play_state);
                }

            } catch (IOException e) {
                //한번은 직접 스트리밍으로 재시도
                if (mIsIOException) {
                    Error_Code = 11;
                    mIsIOException = false;
                } else {
                    mIsIOException = true;
                    playStreaming(play_state);
                }

            } catch (NullPointerException e) {
                Error_Code = 14;
            } catch (Exception e) {
                Error_Code = 15;
            } finally {

                // Runs on every path, including after a nested retry has returned. It closes this
                // call's own streams and temp file.
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                    if (in != null)
                        in.close();

                    // The temp copy is deleted in every case, including when playback has already
                    // started.
                    if (downloadingMediaFile != null && downloadingMediaFile.exists())
                        downloadingMediaFile.delete();
                } catch (IOException ignored) {

                }
            }
        }
    }

}
