package com.obnevan.amgigorae.storybook;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.util.ArrayList;

/**
 * 동화책 페이지 화면
 */
public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    private static final int LV_EASY = 1;
    private static final int LV_HARD = 3;
    private int audio_type; // 1 - 미션, 2 - 한영, 3 - 영어 전체, 4 - 한글 전체, 5 - 한영 전체 반복, 6 - 녹음, 7 - 퀴즈
    /**
     * Static, so the chosen level outlives this screen and is shared by every instance of it.
     */
    public static int select_level = LV_EASY;

    private int sentence_highlight_position;// 문장 하이라이트 position
    private int repeat_count; // 한영 반복시 필요한 카운트
    private int lastPage;
    private int category_no;
    private int current_all_count; // 퀴즈 현재 문장 인덱스

    private boolean is_korea_sound;
    private boolean is_return_original;
    private boolean is_recording_all_play;
    private boolean mTaskIng;
    private boolean is_set_adapter;
    private boolean is_handler_recording_stop;
    private boolean is_user_listview_touch;
    private boolean is_aini_visible;
    private boolean is_level_change;
    private boolean is_info_scroll_lock;
    private boolean is_character_info;
    private boolean is_first_3time_info;

    private MediaPlayer mPlayer;

    private ArrayList<AdapterPageList> adapter_page_content_list;
    private ArrayList<ListView> adapter_page_content_list_view;
    private float mRate;

    private ObjectAnimator animator_character_info;

    private FragmentStatePagerAdapter adapter_viewPager;
    private InitSettingTask aInitSettingTask;

    //퀴즈
    private ArrayList<StoryBook.Sentence> quiz_sentence_list;

    /**
     * 3회 반복 정보 표시 Handler
     */
    Handler Handler_3time_info;
    Handler mHandlerRecordingStop;

    private boolean checkLastSentence() {
        // True once the highlight has passed the last sentence of the current page, meaning an
        // index equal to or beyond the sentence count.
        if (getBinding().pager != null && adapter_viewPager != null && sentence_highlight_position >= adapter_viewPager.getItemSentence(getBinding().pager.getCurrentItem()).size() ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * repeat mode 에서 3회 반복 정보 화면 표시 담당
     */
    private void checkRepeatInfo() {
        // The 3-time repeat notice is shown only in repeat mode, when the Korean sound is not
        // playing, and only until the first-time flag is cleared. Message 0 is sent after 1500 ms.
        if (audio_type == 5 && !is_korea_sound && is_first_3time_info) {
            getBinding().rlBookRepeat.setVisibility(View.VISIBLE);
            Handler_3time_info.sendEmptyMessageDelayed(0, 1500);
        } else {
            getBinding().rlBookRepeat.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 별 반복 카운트 값을 설정
     */
    private void setRepeatCount() {
        // Mission, Korean-English and recording play each sentence once. Every other mode repeats
        // 3 times and re-arms the first-time repeat notice.
        if (audio_type == 2 || audio_type == 1 || audio_type == 6) {
            repeat_count = 1;
        } else {
            repeat_count = 3;
            is_first_3time_info = true;
        }
    }

    /**
     * 선생님 Info 애니메이션 시작
     */
    private void startAnimCharacterInfo() {
        // The running check keeps a playing animation from restarting. While it runs, info
        // scrolling is locked by is_info_scroll_lock.
        if (animator_character_info != null && !animator_character_info.isRunning()) {
            animator_character_info.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    is_info_scroll_lock = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    is_info_scroll_lock = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator_character_info.start();
        }
    }

    /**
     * 선생님 Info 애니메이션 종료
     */
    private void stopAnimCharacterInfo() {
        if (animator_character_info != null) animator_character_info.cancel();
    }

    /**
     * 텍스트와 리스트 하이라이트 조정
     */
    private void updateUi() {
        // Highlight updates are skipped while the init task is running, because the page data may
        // not be ready yet.
        if (mTaskIng) return;
        try {
            int i = getBinding().pager.getCurrentItem();
            if (audio_type == 4 || audio_type == 3) {
                //다음 문장 시작 시간을 체크 하여 하이라이트 이동
                StoryBook.Sentence getSentenceTime;

                // On the last sentence there is no next start time to wait for, so the text is
                // refreshed and the method returns before the list selection is moved.
                if (sentence_highlight_position + 1 == adapter_viewPager.getItemSentenceCount(i)) {
                    getSentenceTime = null;
                } else {
                    getSentenceTime = adapter_viewPager.getItemPageSentence(i, sentence_highlight_position + 1);
                }

                long mCurrent = 0;
                if (getSentenceTime == null) {
                    setCurrentText();
                    if (adapter_page_content_list != null) {
                        adapter_page_content_list.get(i).notifyDataSetChanged();
                    }
                    return;
                }

                // Start times come from different timings per mode: Korean full play (4) uses the
                // Language1 track and English full play (3) uses the Language2 track, so both must
                // match the loaded audio.
                if (audio_type == 4) {
                    mCurrent = getSentenceTime.getSentenceStartTime_T_Language2_S_Language1();
                } else if (audio_type == 3) {
                    mCurrent = getSentenceTime.getSentenceStartTime_T_Language2_S_Language2();
                }
                if (mPlayer != null) {
                    // The highlight moves at most one sentence per call. For example, with the
                    // next sentence starting at 4200 ms and the player at 4250 ms, the highlight
                    // moves from 2 to 3.
                    long mPosition = mPlayer.getCurrentPosition();

                    if (getSentenceTime != null && mPosition >= mCurrent) {
                        sentence_highlight_position++;
                    }
                }

                setCurrentText();
            } else if (audio_type == 5 || audio_type == 2 || audio_type == 1) {
                // Modes 5, 2 and 1 clamp the highlight to the last index. For example, with 6
                // sentences a position of 7 becomes 5.
                if (sentence_highlight_position >= adapter_viewPager.getItemSentence(i).size() - 1) {
                    sentence_highlight_position = adapter_viewPager.getItemSentence(i).size() - 1;
                }

                setCurrentText();
            } else if (audio_type == 6) {
                if (is_recording_all_play) {
                    setCurrentText();
                }
            }

            if (adapter_page_content_list != null) {
                adapter_page_content_list.get(i).notifyDataSetChanged();

                //사용자가 스크롤시 하이라이트 조정 멈춤
                if (!is_user_listview_touch) {
                    adapter_page_content_list_view.get(i).requestFocusFromTouch();
                    adapter_page_content_list_view.get(i).setSelection(sentence_highlight_position);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * 모드 별 메뉴 컨트롤
     */
    private void changeMenuControl() {
        if (audio_type == 6) {
            try {
                // 녹음 모드는 기본 속도로 처음부터 재생
                if (mPlayer != null) {
                    mRate = 1.0f;
                    mPlayer.seekTo(0);
                    getBinding().tvRate.setText(setSpeed(0));
                }
            } catch (Exception e) {
            }

            getBinding().rlControl.setVisibility(View.VISIBLE);
            getBinding().ibRecording.setVisibility(View.VISIBLE);
            getBinding().rlBottom.setVisibility(View.VISIBLE);
            getBinding().rlControlQuiz.setVisibility(View.GONE);
            getBinding().tvQuizLanguage2.setVisibility(View.GONE);
            getBinding().ivResult.setVisibility(View.GONE);
            getBinding().ibPlay.setVisibility(View.GONE);
            getBinding().tvMissionInfo.setVisibility(View.GONE);
            getBinding().hsInfo.setVisibility(View.GONE);
        } else if (audio_type == 7) {
            getBinding().rlControl.setVisibility(View.VISIBLE);
            getBinding().rlControlQuiz.setVisibility(View.VISIBLE);
            getBinding().ibRecording.setVisibility(View.GONE);
            getBinding().ibPlay.setVisibility(View.GONE);
            getBinding().rlBottom.setVisibility(View.GONE);
            getBinding().ibRecordingRight.setVisibility(View.GONE);
            getBinding().ibRecordingLeft.setVisibility(View.GONE);
            getBinding().ibRecordingListen.setVisibility(View.GONE);
            getBinding().rlRecordingListen2.setVisibility(View.GONE);
            getBinding().tvMissionInfo.setVisibility(View.GONE);
            getBinding().hsInfo.setVisibility(View.GONE);
        } else {
            if(audio_type == 1){
                getBinding().ibPlay.setVisibility(View.GONE);
                getBinding().hsInfo.setVisibility(View.GONE);
                getBinding().tvMissionInfo.setVisibility(View.GONE);
            } else {
                getBinding().tvMissionInfo.setVisibility(View.GONE);
                // The info panel appears only when character info is on and lastPage is 1.
                if(is_character_info && lastPage ==1){
                    getBinding().hsInfo.setVisibility(View.VISIBLE);
                } else {
                    getBinding().hsInfo.setVisibility(View.GONE);
                }

                // In modes 2 to 5 the next-page button is hidden and the play button is shown
                // instead.
                getBinding().ibNextPage.setVisibility(View.INVISIBLE);

                getBinding().ibPlay.setVisibility(View.VISIBLE);
            }


            getBinding().ibRecording.setVisibility(View.GONE);
            getBinding().rlControlQuiz.setVisibility(View.GONE);
            getBinding().tvQuizLanguage2.setVisibility(View.GONE);
            getBinding().ivResult.setVisibility(View.GONE);
            getBinding().ibRecordingRight.setVisibility(View.GONE);
            getBinding().ibRecordingLeft.setVisibility(View.GONE);
            getBinding().ibRecordingListen.setVisibility(View.GONE);
            getBinding().ibRecordingListen2.setVisibility(View.GONE);
            getBinding().rlBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 기본 문장 setting(퀴즈 녹음... 등등)
     */
    private void setCurrentText() {
        try {
            int position = getBinding().pager.getCurrentItem();

            // Line breaks are flattened into spaces only on page 0 of categories 1 and 4.
            if ((category_no == 1 || category_no == 4) && position == 0) {
                getBinding().tvKorText.setText(adapter_viewPager.getItemPageSentence(position, sentence_highlight_position).getSentenceContentLanguage1().replace("\n", " "));
                getBinding().tvEngText.setText(adapter_viewPager.getItemPageSentence(position, sentence_highlight_position).getSentenceContentLanguage2().replace("\n", " "));
            } else {
                getBinding().tvKorText.setText(adapter_viewPager.getItemPageSentence(position, sentence_highlight_position).getSentenceContentLanguage1());
                getBinding().tvEngText.setText(adapter_viewPager.getItemPageSentence(position, sentence_highlight_position).getSentenceContentLanguage2());
            }

            int page = getBinding().pager.getCurrentItem();
            int totalCount = adapter_viewPager.getCount();

            // Quiz page numbering differs by category. Categories 1 and 4 leave page 0 out of the
            // total and show the index as is: 11 pages at item 3 gives "page 3 / 10". Other
            // categories show the index 1-based: 10 pages at item 3 gives "page 4 / 10".
            if (audio_type == 7) {
                if (category_no == 1 || category_no == 4) {
                    totalCount = totalCount - 1;
                } else {
                    page = page + 1;
                }

                getBinding().tvTotalCountS.setText("S " + Integer.toString(current_all_count + 1) + " / " + Integer.toString(quiz_sentence_list.size()));
                if (category_no == 1 || category_no == 4) {
                    getBinding().tvTotalCountP.setVisibility(View.VISIBLE);
                } else {
                    getBinding().tvTotalCountP.setVisibility(View.GONE);
                }
                getBinding().tvTotalCountP.setText("page " + page + " / " + Integer.toString(totalCount));
            } else {
                getBinding().tvPageNo.setText((page + 1) + "/" + Integer.toString(totalCount));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 설정 애니매이션 함수
     * 설정 메뉴를 왼쪽으로 접고, 홈 버튼과 레벨 메뉴 크기, 레벨 표시를 조정
     */
    private void animMenu() {
        // The menu slides left so that only the width of tvEmpty stays on screen. For example, a
        // 300 px menu with a 60 px tvEmpty moves to x = -240.
        final int MOVE_SIZE = getBinding().rlMenuAll.getWidth() - getBinding().tvEmpty.getWidth();

        getBinding().rlMenuAll.animate().x(-MOVE_SIZE).setDuration(700).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                getBinding().ibHome.setLayoutParams(lp);
                getBinding().ibHome.setPadding(UtilsFunction.getPixels(ActivityStoryBookPage.this, 5), UtilsFunction.getPixels(ActivityStoryBookPage.this, 5), UtilsFunction.getPixels(ActivityStoryBookPage.this, 10), UtilsFunction.getPixels(ActivityStoryBookPage.this, 5));

                // Width works out to the width of tvEmpty (300 - 240 = 60 in the example above),
                // and the weight of 5.0 is replaced by 2.5 below.
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(getBinding().rlMenuAll.getWidth() - MOVE_SIZE, 0, 5.0f);
                llp.gravity = Gravity.RIGHT;
                llp.weight = 2.5f;
                getBinding().llMenuLevel.setLayoutParams(llp);

                // A hidden settings panel is not animated, so its margin is set directly to keep
                // it aligned with the folded menu.
                if (getBinding().nsvSetting.getVisibility() == View.INVISIBLE) {
                    FrameLayout.LayoutParams set_lp = (FrameLayout.LayoutParams) getBinding().nsvSetting.getLayoutParams();
                    set_lp.leftMargin = getBinding().tvEmpty.getWidth();

                    getBinding().nsvSetting.setLayoutParams(set_lp);
                }

                getBinding().tvModeEasy.setText("Lv.1");
                getBinding().tvModeNormal.setText("Lv.2");
                getBinding().tvModeHard.setText("Lv.3");

                is_aini_visible = false;

                // Any level value other than 1, 2 or 3 is shown as easy.
                if (select_level == LV_EASY) {
                    changeLevelUi("easy", true);
                } else if (select_level == 2) {
                    changeLevelUi("normal", true);
                } else if (select_level == LV_HARD) {
                    changeLevelUi("hard", true);
                } else {
                    changeLevelUi("easy", true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

        getBinding().ivSetting.animate().x(0).setDuration(700).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();

        if (getBinding().nsvSetting.getVisibility() == View.VISIBLE) {
            getBinding().nsvSetting.animate().x(getBinding().tvEmpty.getWidth()).setDuration(700).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    private void moveFirstPage() {
        getBinding().rlEnd.setVisibility(View.GONE);
        changeMenuControl();
        if (audio_type == 6) {
            // Recording mode starts on page 1 instead of page 0.
            getBinding().pager.setCurrentItem(1);
        } else {
            getBinding().pager.setCurrentItem(0);
        }
        sentence_highlight_position = 0;
        is_korea_sound = true;
        setRepeatCount();
        setCurrentText();
        // Any earlier init task is cancelled before a new one is started, so only one task updates
        // the page at a time.
        cancelTask();
        aInitSettingTask = new InitSettingTask();
        aInitSettingTask.execute(0, -99, -99);
    }

    /**
     * 모드 변경,레벨 변경
     *
     * @param select : easy,normal,hard - 레벨 구분 문자, korea,english,mission,kor_eng,repeat,recording,quiz - 모드 구분 문자
     */
    private void modeChange(String select) {
        // Mode and level changes are refused while recording is in progress.
        if (checkPlayOrRecodingIng("recoding")) {
            UtilsFunction.showToast(this, getString(R.string.info_stop_rec), 0);
            return;
        }

        // A pending recording-stop message is removed so that it cannot fire in the new mode.
        if (is_handler_recording_stop){
            mHandlerRecordingStop.removeMessages(0);
        }

        getBinding().rlQuizResult.setVisibility(View.GONE);

        // Korean and English full play do not call setRepeatCount, so repeat_count keeps its
        // previous value. They also start with is_korea_sound false.
        if (select.equals("korea")) {
            audio_type = 4;
            changeModeUi(select);
            bgSoundStart(false);
            is_return_original = false;
            is_korea_sound = false;
            pageInit();
            cancelTask();
            aInitSettingTask = new InitSettingTask();
            aInitSettingTask.execute(0, -99, -99);
        } else if (select.equals("english")) {
            audio_type = 3;
            changeModeUi(select);
            bgSoundStart(false);
            is_return_original = false;
            is_korea_sound = false;
            pageInit();
            cancelTask();
            aInitSettingTask = new InitSettingTask();
            aInitSettingTask.execute(0, -99, -99);
        } else if (select.equals("mission")) {
            audio_type = 1;
            setRepeatCount();
            changeModeUi(select);
            bgSoundStart(true);
            is_korea_sound = true;
            pageInit();
            cancelTask();
            aInitSettingTask = new InitSettingTask();
            aInitSettingTask.execute(0, -99, -99);
        } else if (select.equals("kor_eng")) {
            audio_type = 2;
            setRepeatCount();
            changeModeUi(select);
            bgSoundStart(true);
            is_korea_sound = true;
            pageInit();
            cancelTask();
            aInitSettingTask = new InitSettingTask();
            aInitSettingTask.execute(0, -99, -99);
        } else if (select.equals("repeat")) {
            audio_type = 5;
            setRepeatCount();
            changeModeUi(select);
            bgSoundStart(true);
            is_korea_sound = true;
            pageInit();
            cancelTask();
            aInitSettingTask = new InitSettingTask();
            aInitSettingTask.execute(0, -99, -99);
        } else if (select.equals("recording")) {
            // Recording mode does not reset the page or start the init task here. It continues
            // through the permission check.
            audio_type = 6;
            changeModeUi(select);
            bgSoundStart(false);
            checkRecordingPermission();
        } else if (select.equals("quiz")) {
            // Quiz mode builds its sentences with setQuiz instead of starting the init task.
            audio_type = 7;
            changeModeUi(select);
            bgSoundStart(true);
            pageInit();
            setQuiz();
        } else if (select.equals("easy")) {
            // The level cannot be changed in recording or quiz mode. The toast is shown and the
            // current level is kept.
            if(audio_type == 6 || audio_type == 7){
                UtilsFunction.showToast(this, getString(R.string.info_level_change_fail), 0);
                return;
            }

            select_level = LV_EASY;
            changeLevelUi(select, false);
            sentence_highlight_position = 0;
            is_level_change = true;
            pageInit();
            storyAllList();
        } else if (select.equals("normal")) {
            if(audio_type == 6 || audio_type == 7){
                UtilsFunction.showToast(this, getString(R.string.info_level_change_fail), 0);
                return;
            }

            select_level = 2;
            changeLevelUi(select, false);
            sentence_highlight_position = 0;
            is_level_change = true;
            pageInit();
            storyAllList();
        } else if (select.equals("hard")) {
            if(audio_type == 6 || audio_type == 7){
                UtilsFunction.showToast(this, getString(R.string.info_level_change_fail), 0);
                return;
            }

            select_level = LV_HARD;
            changeLevelUi(select, false);
            sentence_highlight_position = 0;
            is_level_change = true;
            pageInit();
            storyAllList();
        }

        // Reached for every select value that does not return early, including values that match
        // no branch.
        is_set_adapter = true;
    }

}
