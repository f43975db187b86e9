package com.obnevan.amgigorae.storybook;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.util.ArrayList;

public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    //--------------------------------------------------------------------------------------------------------------------[시작] 변수 부분
    private FragmentStatePagerAdapter adapter_viewPager;
    private MediaPlayer mPlayer; //플레이어 (음성녹음 MP3)
    private int Play_state; //현재 재생 상태
    private ArrayList<AdapterPageList> adapter_page_content_list; //해당 페이지의 변하는 요소들
    private ArrayList<StoryBook.Sentence> quiz_sentence_list; // 퀴즈 문장

    //수신 ------------------------------------------------------
    private String book_sound_url_all_language1; //해당 책정보 - 전체파일 Language1 - 한글
    private String book_sound_url_all_language2; //해당 책정보 - 전체파일 Language2 - 영어
    private String play_sound_url; // 재생할 사운드파일 주소
    private String word_tag_url; //단어 tag발음 단어사운드
    private int category_no; //카테고리 값
    private int lastPage; // 마지막 페이지 정보
    private int save_sentence_highlight_position;
    private int sentence_highlight_position;
    private int audio_type; //재생 정보
    private int Error_Code; // 에러 코드
    private int seek_time; //이동할 타임 정보
    private int current_all_count; //해당 책의 현재 재생문장 카운트
    //------------------------------------------------------수신끝

    //송신 ------------------------------------------------------
    private boolean is_tag_play;//단어 클릭 상태
    private boolean is_korea_sound;
    private boolean is_return_original; // 카운트 번호 리턴값 정보
    private boolean is_auto_page;
    private boolean is_recording_all_play;
    private boolean is_O_completion;
    private boolean is_aini_visible;
    private boolean is_level_change;
    private boolean is_character_info;
    private boolean is_set_first_ui;

    /**
     * Once true, streamingReady no longer checks free memory.
     */
    private boolean mIsMemoryOk; //메모리 확인 여부
    //------------------------------------------------------송신끝
    //--------------------------------------------------------------------------------------------------------------------[끝] 변수 부분.

    //하단 영역 높이를 화면 높이의 7.5%로 맞추고 설정값 초기화
    private void setFirstUi() {
        int heightPixel = (Integer) UtilsFunction.getDisplay(this).get("height");
        // For example, a 1920 px screen gives 144 px. The same height is used for the bottom bar,
        // the English text and the settings panel's bottom margin, so the panel ends where the bar
        // begins.
        int layout = (int) (heightPixel * 0.075);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layout);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        getBinding().rlBottom.setLayoutParams(params);

        RelativeLayout.LayoutParams hsParams = (RelativeLayout.LayoutParams) getBinding().tvEngText.getLayoutParams();
        hsParams.height = layout;
        getBinding().tvEngText.setLayoutParams(hsParams);

        FrameLayout.LayoutParams nsvParams = (FrameLayout.LayoutParams) getBinding().nsvSetting.getLayoutParams();
        nsvParams.bottomMargin = layout;
        getBinding().nsvSetting.setLayoutParams(nsvParams);

        setBgSound(false);
        setDisplay(false);
        setEngText(false);
        setKorText(false);

        // Categories 1 and 4 label the button as the next book, and all others as the next card.
        if(category_no == 1  || category_no == 4) {
            getBinding().ivNextBookTxt.setBackgroundResource(R.drawable.next_book_on_off);
            getBinding().tvNextBookSOff.setText("Next\nbook");
        }else{
            getBinding().ivNextBookTxt.setBackgroundResource(R.drawable.next_card_on_off);
            getBinding().tvNextBookSOff.setText("Next\ncard");
        }
        // Set last, after the layout and default settings have been applied.
        is_set_first_ui = true;
    }


    private void pageSelectUi(int position) {
        sentence_highlight_position = 0;
        is_auto_page = false;

        // Neighbour pages are refreshed only when a saved highlight exists. The first page has no
        // previous one, and checkLastPage guards the position+1 lookup.
        if(save_sentence_highlight_position>0) {
            if(position !=0) {
                adapter_page_content_list.get(position-1).notifyDataSetChanged();
            }

            if(!checkLastPage()) {
                adapter_page_content_list.get(position+1).notifyDataSetChanged();
            }
        }

        if(is_aini_visible) {
            if(position>0){
                animMenu();
            }
        }
        if(audio_type == 6){
            setCurrentText();
        }

        // The info strip is shown and animated only on position 1 with is_character_info. On every
        // other page it is stopped and hidden. Under audio_type 6 it is hidden without calling
        // stop.
        if(audio_type == 1) {
            if(position == 1){// 두번째 페이지 부가설명 실행
                if(is_character_info){
                    infoScrollMove("start");
                    getBinding().hsInfo.setVisibility(View.VISIBLE);
                    getBinding().tvMissionInfo.setVisibility(View.GONE);
                }else{
                    infoScrollMove("stop");
                    getBinding().tvMissionInfo.setVisibility(View.GONE);
                    getBinding().hsInfo.setVisibility(View.GONE);
                }
            }else if(position>1) {
                infoScrollMove("stop");
                getBinding().tvMissionInfo.setVisibility(View.GONE);
                getBinding().hsInfo.setVisibility(View.GONE);
            }else {
                infoScrollMove("stop");
                getBinding().tvMissionInfo.setVisibility(View.GONE);
                getBinding().hsInfo.setVisibility(View.GONE);
            }
        }else if(audio_type == 6){
            getBinding().tvMissionInfo.setVisibility(View.GONE);
            getBinding().hsInfo.setVisibility(View.GONE);
        }else{
            if(is_character_info){
                if(position == 1){// 두번째 페이지 부가설명 실행
                    infoScrollMove("start");
                    getBinding().tvMissionInfo.setVisibility(View.GONE);
                    getBinding().hsInfo.setVisibility(View.VISIBLE);
                } else if(position>1) {
                    infoScrollMove("stop");
                    getBinding().tvMissionInfo.setVisibility(View.GONE);
                    getBinding().hsInfo.setVisibility(View.GONE);
                }else {
                    infoScrollMove("stop");
                    getBinding().tvMissionInfo.setVisibility(View.GONE);
                    getBinding().hsInfo.setVisibility(View.GONE);
                }
            }else{
                infoScrollMove("stop");
                getBinding().tvMissionInfo.setVisibility(View.GONE);
                getBinding().hsInfo.setVisibility(View.GONE);
            }
        }

        // Recorded after the UI updates, so lastPage still holds the previous page while this
        // method runs.
        lastPage = position;
    }

    private void infoScrollMove(String info) {
       // Any value other than "start" stops the animation.
       if (info.equals("start")){
           startAnimCharacterInfo();
       }else{
           stopAnimCharacterInfo();

       }
    }

    //다음페이지로 이동
    private void pageNext() {
        try {
            sentence_highlight_position = 0;
            // Read before moving, so the adapter refreshed below is the page being left. On an
            // out-of-range index, setCurrentText is skipped.
            int currentItem = getBinding().pager.getCurrentItem();
            getBinding().pager.setCurrentItem(currentItem + 1, true);
            if (adapter_page_content_list != null) {
                adapter_page_content_list.get(currentItem).notifyDataSetChanged();
            }
            setCurrentText();
        } catch (IndexOutOfBoundsException e) {
        }
    }

    //해당되는 페이지로 이동
    private void pageInit() {
        try {
            getBinding().ibNextPage.setVisibility(View.GONE);
            getBinding().rlEnd.setVisibility(View.GONE);
            getBinding().ibPlay.setBackgroundResource(R.drawable.play_book_on_off);

            changeMenuControl();

            // During a level change the pager position and seek time are left untouched.
            if (!is_level_change) {
                if (audio_type == 1) { // 전체 듣기
                    sentence_highlight_position = 0;
                    getBinding().pager.setCurrentItem(0, false);
                } else if(audio_type == 6|| audio_type == 7) {// 녹음 듣기
                    sentence_highlight_position = 0;
                    // Recording and quiz modes start on page 1, not page 0.
                    getBinding().pager.setCurrentItem(1, false);
                    if(is_aini_visible) {
                        animMenu();
                    }

                    setCurrentText();

                } else if (audio_type == 4||audio_type == 3) {
                    int currentItem = getBinding().pager.getCurrentItem();
                    // Seek time is taken from the start time of the current sentence in the
                    // matching full-language file.
                    is_return_original = true;
                    if (audio_type == 4) {
                        seek_time = (int) adapter_viewPager.getItemPageSentence(currentItem, sentence_highlight_position).getSentenceStartTime_T_Language2_S_Language1();
                    }else if (audio_type == 3) {
                        seek_time = (int) adapter_viewPager.getItemPageSentence(currentItem, sentence_highlight_position).getSentenceStartTime_T_Language2_S_Language2();
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }//pageinit

    //이전 페이지로 이동
    private void pagePre() {
        try {
            // Read before moving back. The highlight is set to the last index of this page's
            // sentences, and this page's adapter is refreshed.
            int currentItem = getBinding().pager.getCurrentItem();
            getBinding().pager.setCurrentItem(currentItem - 1, true);
            sentence_highlight_position = adapter_viewPager.getItemSentenceCount(currentItem) - 1;
            if (adapter_page_content_list != null) {
                adapter_page_content_list.get(currentItem).notifyDataSetChanged();
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    //실행할 때 설정하기
    public void playSetting(int type, int me) {
        // Any exception is swallowed, so on failure play_sound_url keeps the value from the
        // previous call.
        try {
            // The same player is reused, so it is stopped if playing and always reset before a new
            // source is chosen.
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.reset();
            }
            Play_state = 0;
            switch (type) {
                case 3: //구분점 선택시
                case 6: //전체읽기
                    // For types 3 and 6 the highlight jumps to sentence me, and is_korea_sound is
                    // forced true, so under audio_type 6 the Language1 or Language2 choice then
                    // depends only on is_recording_all_play.
                    sentence_highlight_position = me;
                    setRepeatCount();
                    is_return_original = false;
                    is_korea_sound = true;
                    break;
                case 4: //단어 선택시
                    is_tag_play = true;
                    break;
            }

            //필요 음성 정보 가져오기 -------------------------------------------------------
            if (type == 4)
                play_sound_url = word_tag_url;
            else if (audio_type == 4 || audio_type == 3)  // 전체음원
            {
                // In full-file modes, type 3 still plays the single sentence's Language1 clip.
                // Mode 4 pairs with language1 and mode 3 with language2, the same pairing pageInit
                // uses for seek_time.
                if (type == 3) {
                    play_sound_url = ((StoryBook.Sentence) adapter_viewPager.getItemSentence(getBinding().pager.getCurrentItem()).get(sentence_highlight_position)).getSentenceSoundUrlLanguage1();
                } else if (audio_type == 4) {
                    play_sound_url = book_sound_url_all_language1;
                } else if (audio_type == 3) {
                    play_sound_url = book_sound_url_all_language2;
                }
            } else if (audio_type == 5 ||audio_type == 2 || audio_type == 1) {
                if (is_korea_sound) { // 한글선택
                    play_sound_url = ((StoryBook.Sentence) adapter_viewPager.getItemSentence(getBinding().pager.getCurrentItem()).get(sentence_highlight_position)).getSentenceSoundUrlLanguage1();
                } else { // 영문선택
                    play_sound_url = ((StoryBook.Sentence) adapter_viewPager.getItemSentence(getBinding().pager.getCurrentItem()).get(sentence_highlight_position)).getSentenceSoundUrlLanguage2();
                }
            }else if(audio_type == 6){
                if(is_korea_sound){
                    if(is_recording_all_play) {
                        play_sound_url = ((StoryBook.Sentence) adapter_viewPager.getItemSentence(getBinding().pager.getCurrentItem()).get(sentence_highlight_position)).getSentenceSoundUrlLanguage1();
                    }else {
                        play_sound_url = ((StoryBook.Sentence) adapter_viewPager.getItemSentence(getBinding().pager.getCurrentItem()).get(sentence_highlight_position)).getSentenceSoundUrlLanguage2();
                    }
                }else{
                    // With is_korea_sound false the file name is built from the sentence number
                    // instead of a sentence URL.
                    play_sound_url = getFilenameMp3(Integer.toString(((StoryBook.Sentence) adapter_viewPager.getItemSentence(getBinding().pager.getCurrentItem()).get(sentence_highlight_position)).getSentenceNo()));
                }
            }else if(audio_type == 7){
                if(is_O_completion) {
                    // Quiz audio is indexed by current_all_count, not by page or highlight, and
                    // must stay within quiz_sentence_list.
                    play_sound_url = quiz_sentence_list.get(current_all_count).getSentenceSoundUrlLanguage2();
                } else {
                    play_sound_url = quiz_sentence_list.get(current_all_count).getSentenceSoundUrlLanguage1();
                }
            }

        }catch (Exception e){}
    }

   /**
    * Network is checked on every call and fails with Error_Code 2. Free memory is checked only
    * until it passes once, so after mIsMemoryOk becomes true the size test is skipped for the life
    * of this activity.
    */
   private boolean streamingReady() {
        if(!UtilsFunction.isNetworkAvailable(this)) {
            Error_Code = 2;
            return false;
        }else {
            if(!mIsMemoryOk) {
                // A size below 5 fails with Error_Code 16 and leaves mIsMemoryOk false, so the
                // next call tests again.
                if(UtilsFunction.getInternalMemorySize() < 5) {
                    Error_Code = 16;
                    mIsMemoryOk = false;
                    return false;
                }
                mIsMemoryOk = true;
            }
        }
        return true;
    }
}
