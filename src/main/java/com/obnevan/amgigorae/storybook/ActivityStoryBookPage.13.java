package com.obnevan.amgigorae.storybook;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingActivityFullScreen;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBinding;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import java.util.ArrayList;
import java.util.Random;

public class ActivityStoryBookPage extends BaseDataBindingActivityFullScreen<ActivityStoryBookPageBinding>
                                   implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener,
                                              MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener{

    private ArrayList<StoryBook.Sentence> quiz_sentence_list;
    private Random ramdom;

    Handler HandlerNext;


    private MediaPlayer mPlayer;
    private FragmentStatePagerAdapter adapter_viewPager;

    private InitSettingTask aInitSettingTask;

    private int audio_type;
    private int seek_time;

    private int word_solution_select;
    private int numSolution;
    private int current_all_count, first_quiz_count;

    private int Rand_first_word_no, Rand_max_word_no;

    private boolean mTaskIng;
    private boolean is_O_completion, is_O;

    /**
     * Shows the next quiz sentence: the page image, the correct translation and two wrong ones
     * drawn at random from the list, in random order.
     */
    private class WordNextTask extends AsyncTask<Void, Void, Void> {

        private int sentence_no = 0;
        private String sentence_sound_url="", page_image_url="", sentence_solution="", SolutionX1 ="", SolutionX2 ="";
        private  int SolutionWordNoX1 = 0, SolutionWordNoX2 = 0, current_page_no = 0;

        @Override
        protected void onPreExecute() {
            mTaskIng =true;

            // The start info shows once the index reaches first_quiz_count, the point from which
            // OXCheckTask's appended retries can sit.
            if(first_quiz_count <= current_all_count){
                getBinding().tvQuizXStartInfo.setVisibility(View.VISIBLE);
            }else{
                getBinding().tvQuizXStartInfo.setVisibility(View.GONE);
            }
            getBinding().tvQuizLanguage2.setVisibility(View.GONE);

            // Page numbers are 1-based and pager items 0-based, so page 3 is item 2.
            current_page_no = quiz_sentence_list.get(current_all_count).getPageNo();

            // Moves the pager only when it shows another page, so it is not reset for a sentence
            // on the same page.
            if(getBinding().pager != null && current_page_no != getBinding().pager.getCurrentItem()+1)
                getBinding().pager.setCurrentItem(current_page_no-1);

            setCurrentText();

        }

        @Override
        protected Void doInBackground(Void... params) {

            int temp;
            try {

                page_image_url = adapter_viewPager.getItemPage(current_page_no-1).getPageImageUrl();
                sentence_no = quiz_sentence_list.get(current_all_count).getSentenceNo();
                sentence_sound_url = quiz_sentence_list.get(current_all_count).getSentenceSoundUrlLanguage1();
                sentence_solution = quiz_sentence_list.get(current_all_count).getSentenceContentLanguage2();

                // Picks an index in [Rand_first_word_no, Rand_first_word_no + Rand_max_word_no -
                // 1]; with first 2 and max 5 that is 2..6. A max of zero or less makes nextInt
                // throw, which the empty catch swallows, leaving the empty defaults and the
                // previous numSolution.
                temp = ramdom.nextInt(Rand_max_word_no) + Rand_first_word_no ;
                SolutionWordNoX1 = quiz_sentence_list.get(temp).getSentenceNo();
                SolutionX1 = quiz_sentence_list.get(temp).getSentenceContentLanguage2();

                // Ends only if the range holds at least one entry whose sentence number differs
                // from the current one.
                while(SolutionWordNoX1 == sentence_no){
                    temp = ramdom.nextInt(Rand_max_word_no) + Rand_first_word_no ;
                    SolutionWordNoX1 = quiz_sentence_list.get(temp).getSentenceNo();
                    SolutionX1 = quiz_sentence_list.get(temp).getSentenceContentLanguage2();
                }

                temp = ramdom.nextInt(Rand_max_word_no) + Rand_first_word_no ;
                SolutionWordNoX2 = quiz_sentence_list.get(temp).getSentenceNo();
                SolutionX2 = quiz_sentence_list.get(temp).getSentenceContentLanguage2();

                // re-pick the second wrong answer at most 11 times
                for(int i=0; i<11; i++){
                    // If all 11 re-picks still collide, the last pick stands, so the second wrong
                    // answer can repeat another choice.
                    if(SolutionWordNoX2 == SolutionWordNoX1 || SolutionWordNoX2 == sentence_no){
                        temp = ramdom.nextInt(Rand_max_word_no) + Rand_first_word_no ;
                        SolutionWordNoX2 = quiz_sentence_list.get(temp).getSentenceNo();
                        SolutionX2 = quiz_sentence_list.get(temp).getSentenceContentLanguage2();
                    }else{
                        break;
                    }
                }

                // Slot (1 to 3) that gets the correct answer; OXCheckTask compares it with
                // word_solution_select.
                numSolution = ramdom.nextInt(3)+1;

            }catch (Exception ex){ }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            mTaskIng =false;
            try {
                Glide.with(ActivityStoryBookPage.this).load(page_image_url)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(R.color.no_color).dontAnimate().error(R.color.no_color))
                        .into(getBinding().ivBookQuiz);
            }catch (Exception ex){ }

            // set solution

            if(numSolution == 1){
                getBinding().tvSolution1.setText(sentence_solution);
                getBinding().tvSolution2.setText(SolutionX1);
                getBinding().tvSolution3.setText(SolutionX2);
            }else if(numSolution == 2){
                getBinding().tvSolution1.setText(SolutionX1);
                getBinding().tvSolution2.setText(sentence_solution);
                getBinding().tvSolution3.setText(SolutionX2);
            }else if(numSolution == 3){
                getBinding().tvSolution1.setText(SolutionX1);
                getBinding().tvSolution2.setText(SolutionX2);
                getBinding().tvSolution3.setText(sentence_solution);
            }

            // clear solution info

            getBinding().ivResult.setVisibility(View.GONE);
            getBinding().rlSolution1.setBackgroundResource(R.drawable.cover_quiz_solution);
            getBinding().rlSolution2.setBackgroundResource(R.drawable.cover_quiz_solution);
            getBinding().rlSolution3.setBackgroundResource(R.drawable.cover_quiz_solution);
            getBinding().tvSolution1.setTextColor( ContextCompat.getColor(ActivityStoryBookPage.this, R.color.story_book_main_text));
            getBinding().tvSolution2.setTextColor( ContextCompat.getColor(ActivityStoryBookPage.this, R.color.story_book_main_text));
            getBinding().tvSolution3.setTextColor( ContextCompat.getColor(ActivityStoryBookPage.this, R.color.story_book_main_text));

            getBinding().tvSolution1Txt.setBackgroundResource(R.drawable.bg_quiz_number);
            getBinding().tvSolution2Txt.setBackgroundResource(R.drawable.bg_quiz_number);
            getBinding().tvSolution3Txt.setBackgroundResource(R.drawable.bg_quiz_number);

            getBinding().tvSolution1Txt.setText("1");
            getBinding().tvSolution2Txt.setText("2");
            getBinding().tvSolution3Txt.setText("3");

            getBinding().tvSolution1.setClickable(true);
            getBinding().tvSolution2.setClickable(true);
            getBinding().tvSolution3.setClickable(true);

            // Zero matches no slot, so nothing counts as correct until the user picks one.
            word_solution_select = 0;

            getBinding().tvQuizLanguage2.setText(quiz_sentence_list.get(current_all_count).getSentenceContentLanguage1());
            getBinding().tvQuizLanguage2.setVisibility(View.VISIBLE);

            // Cancels any InitSettingTask still running before this one starts.
            cancelTask();

            aInitSettingTask = new InitSettingTask();
            // Action 0 plays from the start; params[2] is -99 but is only read as a page for
            // actions 5 and 6.
            aInitSettingTask.execute( 0, -99, -99);

            super.onPostExecute(result);

        }
    }
    /**
     * Grades the selected slot, locks the choices, and on a wrong answer appends a copy of the
     * sentence to the end of the list.
     */
    private class OXCheckTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            mTaskIng =true;

            getBinding().tvQuizLanguage2.setVisibility(View.GONE);

            getBinding().tvSolution1.setClickable(false);
            getBinding().tvSolution2.setClickable(false);
            getBinding().tvSolution3.setClickable(false);

            // Both values are slot numbers 1 to 3.
            if(word_solution_select == numSolution){
                is_O = true;
            }else{

                is_O = false;
                // a wrongly answered sentence is asked again at the end
                StoryBook.Sentence aSentence_key = new StoryBook.Sentence(
                        quiz_sentence_list.get(current_all_count).getPageNo(),
                        quiz_sentence_list.get(current_all_count).getSentenceNo(),
                        quiz_sentence_list.get(current_all_count).getSentenceTextColor(),
                        quiz_sentence_list.get(current_all_count).getSentenceTextAlign(),
                        quiz_sentence_list.get(current_all_count).getSentenceSoundUrlLanguage1(),
                        quiz_sentence_list.get(current_all_count).getSentenceSoundUrlLanguage2(),
                        quiz_sentence_list.get(current_all_count).getSentenceContentLanguage1(),
                        quiz_sentence_list.get(current_all_count).getSentenceContentLanguage2(),
                        quiz_sentence_list.get(current_all_count).getSentenceStartTime_T_Language2_S_Language1(),
                        quiz_sentence_list.get(current_all_count).getSentenceStartTime_T_Language2_S_Language2(),
                        quiz_sentence_list.get(current_all_count).getSentenceTagSoundUrl(),
                        quiz_sentence_list.get(current_all_count).getSentenceTagName());

                quiz_sentence_list.add(aSentence_key);

                setCurrentText();

            }

            // Runs for both outcomes, after any append.
            wordFalseResultConfirm();

            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {

            try {
                if(is_O) is_O_completion =true;
            }catch (RuntimeException e){
            }

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            mTaskIng =false;

            // A right answer restarts playback at once; a wrong one waits 2000 ms before
            // HandlerNext handles message 0.
            if(is_O){

                cancelTask();

                aInitSettingTask = new InitSettingTask();
                aInitSettingTask.execute(0, -99, -99);

            }else{
                HandlerNext.sendEmptyMessageDelayed(0,2000);
            }


        }
    }
    /**
     * Runs a playback action off the main thread; params are action, a value passed to
     * playSetting, and a page index.
     */
    private class InitSettingTask extends AsyncTask<Integer, Void, Void> {
        private int action = 0;
        private int page_index = 0;

        public int getAction() {
            return action;
        }

        @Override
        protected void onPreExecute() {
            mTaskIng =true;
            getBinding().pbLoading.setVisibility(View.VISIBLE);

            // While recording, shows a warning and clears mTaskIng, except for audio_type 6.
            if(audio_type != 6 && checkPlayOrRecodingIng("recoding")) {
                UtilsFunction.showToast(ActivityStoryBookPage.this, getString(R.string.info_stop_rec), Toast.LENGTH_SHORT);
                mTaskIng =false;
                return;
            }
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Integer... params) {

            // params[1] is read only by playSetting.
            action = params[0];
            page_index = params[2];


            try {
                // action 5: seek to the first sentence of the page
                if (action == 5) {

                    if (mPlayer != null) {
                        // Type 4 uses the Language1 start time and type 3 the Language2 one; other
                        // types reuse the previous seek_time.
                        if (audio_type == 4) {
                            seek_time = (int) adapter_viewPager.getItemPageSentence(page_index, 0).getSentenceStartTime_T_Language2_S_Language1();
                        }
                        else if (audio_type == 3) {
                            seek_time = (int) adapter_viewPager.getItemPageSentence(page_index, 0).getSentenceStartTime_T_Language2_S_Language2();
                        }
                        // seekTo takes milliseconds, so the start time is cast to int.
                        mPlayer.seekTo(seek_time);
                    }
                } else {
                    playSetting(action, params[1]);
                    playStreaming(action);
                }
            }catch (Exception ex){}
            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            // Only actions 5 and 6 carry a real page index to select.
            if(action == 5 || action == 6){
                pageSelectUi(page_index);
            }

            getBinding().ibPlay.setBackgroundResource(R.drawable.pause_book_on_off);

            checkRepeatInfo();
            mTaskIng =false;
            getBinding().pbLoading.setVisibility(View.GONE);
            super.onPostExecute( null);

        }
        /**
         * onPostExecute does not run after a cancel, so the flag and spinner are cleared here.
         */
        @Override
        protected void onCancelled(Void result) {
            super.onCancelled( result);
            mTaskIng =false;
            getBinding().pbLoading.setVisibility(View.GONE);
        }
    }
    /**
     * Calls setBgSound(true) off the main thread.
     */
    private class BgSoundTrueSetTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            setBgSound(true);
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    } // setting bg sound
}
