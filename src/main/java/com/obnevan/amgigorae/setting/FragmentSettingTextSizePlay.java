/*
 * Lets the user choose one of 21 text-size steps for the word card of the play screen with a seek
 * bar, showing each step on sample views and storing the sizes under the PLAY_ keys of the
 * "TEXT_SIZE_PREF" preferences. onViewCreated attaches the bar listener; onActivityCreated tints
 * some backgrounds in night mode, loads the stored sizes and calls setSize(true), which gets the
 * step back from the stored word-name size, applies it and places the bar without saving. Each
 * user move calls setSize(false), which applies the chosen step, writes all four sizes and sets
 * the static ActivitySettingTextSize.sIsChangePlay flag.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentSettingTextSizePlayBinding;

public class FragmentSettingTextSizePlay extends BaseDataBindingFragment<FragmentSettingTextSizePlayBinding>{
    /**
     * Top step of the bar; with 0 as the bottom this gives 21 steps, matching the rows of the
     * table in setSize.
     */
    private final int progressMax=20;
    /**
     * Sizes in sp for the four sample views, holding the row applied last; setSize(false) stores
     * exactly these values.
     */
    private float word_name_text_size, word_pronunciation_text_size, word_solution_text_size, word_example_text_size;
    /**
     * Step in use; setSize(true) assigns it before the table reads it, so the initial 0 is never
     * applied.
     */
    private int current_progress = 0;

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached before onActivityCreated runs, so the programmatic setProgress at the end of
        // setSize also comes through this listener.
        getBinding().sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser) {   //값을 사용자가 입력했을 때만 변경한다. (안드로이드에서 값을 설정하여도 seekBar값은 변화이기 때문에 이런 조건을 추가해 주는 것이 좋습니다.)
                    // Raised on every user move, including one that returns the bar to the step it
                    // started from.
                    ActivitySettingTextSize.sIsChangePlay = true;
                    // SeekBar keeps progress between 0 and the max of 20, so every value picks a
                    // row of the table.
                    current_progress = progress;
                    setSize(false);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // In night mode the backgrounds of the scroll area and both line images are multiplied by
        // a fixed dark grey, which darkens what they draw instead of replacing it; this happens
        // only once, on creation.
        if(MyMultiDexApp.getIsNightModeEnabled()){
            getBinding().nsvAll.getBackground().setColorFilter(Color.parseColor("#282828"), PorterDuff.Mode.MULTIPLY);
            getBinding().ivLeftLine.getBackground().setColorFilter(Color.parseColor("#282828"), PorterDuff.Mode.MULTIPLY);
            getBinding().ivRightLine.getBackground().setColorFilter(Color.parseColor("#282828"), PorterDuff.Mode.MULTIPLY);
        }

        // Stored in the field for the reads below; the save path in setSize fetches these
        // preferences again.
        settings = getContext().getSharedPreferences("TEXT_SIZE_PREF", Context.MODE_PRIVATE);

        // The defaults 28, 16, 18 and 16 are exactly the row for step 10, so with nothing stored
        // the bar starts in the middle.
        word_name_text_size = settings.getFloat("PLAY_WORD_NAME_SIZE", 28f);
        word_pronunciation_text_size = settings.getFloat("PLAY_WORD_PRONUNCIATION_SIZE", 16f);
        word_solution_text_size = settings.getFloat("PLAY_WORD_SOLUTION_SIZE", 18f);
        word_example_text_size = settings.getFloat("PLAY_WORD_EXAMPLE_SIZE", 16f);

        // true: derive the step and show it without writing anything back.
        setSize(true);

    }

    /**
     * Sets all four preview sizes from the row for current_progress; the first call (true) gets
     * the step from the loaded name size and sets the bar's max, while later calls (false) come
     * from the listener and also save the row.
     */
    private void setSize(boolean first_setting){
        if(first_setting){
            getBinding().sbSize.setMax(progressMax);

            // Lookup by name size alone with exact float equality; stored values are written from
            // the same literals, so they are found. A value missing from the name column, for
            // example 29f, falls back to step 10 (28sp), and the preference stays as it is until
            // the user moves the bar.
            if(word_name_text_size==18f) current_progress =0;
            else if(word_name_text_size==19f) current_progress =1;
            else if(word_name_text_size==20f) current_progress =2;
            else if(word_name_text_size==21f) current_progress =3;
            else if(word_name_text_size==22f) current_progress =4;
            else if(word_name_text_size==23f) current_progress =5;
            else if(word_name_text_size==24f) current_progress =6;
            else if(word_name_text_size==25f) current_progress =7;
            else if(word_name_text_size==26f) current_progress =8;
            else if(word_name_text_size==27f) current_progress =9;
            else if(word_name_text_size==28f) current_progress =10;
            else if(word_name_text_size==30f) current_progress =11;
            else if(word_name_text_size==33f) current_progress =12;
            else if(word_name_text_size==36f) current_progress =13;
            else if(word_name_text_size==39f) current_progress =14;
            else if(word_name_text_size==46f) current_progress =15;
            else if(word_name_text_size==52f) current_progress =16;
            else if(word_name_text_size==58f) current_progress =17;
            else if(word_name_text_size==64f) current_progress =18;
            else if(word_name_text_size==72f) current_progress =19;
            else if(word_name_text_size==80f) current_progress =20;
            else current_progress =10;
        }

        // Every row keeps fixed offsets: pronunciation and example are the name size minus 12,
        // solution is minus 10 (step 0 gives 18, 6, 8, 6; step 20 gives 80, 68, 70, 68). The name
        // rises by 1 per step to 28 at step 10, by 2 or 3 to 39, by 6 or 7 to 64, and then by 8 to
        // 80. The loaded non-name sizes are replaced here, so the displayed row depends only on
        // the step.
        if(current_progress ==0) {
            word_name_text_size=18f;
            word_pronunciation_text_size=6f;
            word_solution_text_size=8f;
            word_example_text_size=6f;
        }else if(current_progress ==1) {
            word_name_text_size=19f;
            word_pronunciation_text_size=7f;
            word_solution_text_size=9f;
            word_example_text_size=7f;
        }else if(current_progress ==2) {
            word_name_text_size=20f;
            word_pronunciation_text_size=8f;
            word_solution_text_size=10f;
            word_example_text_size=8f;
        }else if(current_progress ==3) {
            word_name_text_size=21f;
            word_pronunciation_text_size=9f;
            word_solution_text_size=11f;
            word_example_text_size=9f;
        }else if(current_progress ==4) {
            word_name_text_size=22f;
            word_pronunciation_text_size=10f;
            word_solution_text_size=12f;
            word_example_text_size=10f;
        }else if(current_progress ==5) {
            word_name_text_size=23f;
            word_pronunciation_text_size=11f;
            word_solution_text_size=13f;
            word_example_text_size=11f;
        }else if(current_progress ==6) {
            word_name_text_size=24f;
            word_pronunciation_text_size=12f;
            word_solution_text_size=14f;
            word_example_text_size=12f;
        }else if(current_progress ==7) {
            word_name_text_size=25f;
            word_pronunciation_text_size=13f;
            word_solution_text_size=15f;
            word_example_text_size=13f;
        }else if(current_progress ==8) {
            word_name_text_size=26f;
            word_pronunciation_text_size=14f;
            word_solution_text_size=16f;
            word_example_text_size=14f;
        }else if(current_progress ==9) {
            word_name_text_size=27f;
            word_pronunciation_text_size=15f;
            word_solution_text_size=17f;
            word_example_text_size=15f;
        }else if(current_progress ==10){
            word_name_text_size=28f;
            word_pronunciation_text_size=16f;
            word_solution_text_size=18f;
            word_example_text_size=16f;

            //얘가 기본값
        }else if(current_progress ==11){
            word_name_text_size=30f;
            word_pronunciation_text_size=18f;
            word_solution_text_size=20f;
            word_example_text_size=18f;
        }else if(current_progress ==12){
            word_name_text_size=33f;
            word_pronunciation_text_size=21f;
            word_solution_text_size=23f;
            word_example_text_size=21f;
        }else if(current_progress ==13){
            word_name_text_size=36f;
            word_pronunciation_text_size=24f;
            word_solution_text_size=26f;
            word_example_text_size=24f;
        }else if(current_progress ==14){
            word_name_text_size=39f;
            word_pronunciation_text_size=27f;
            word_solution_text_size=29f;
            word_example_text_size=27f;
        }else if(current_progress ==15){
            word_name_text_size=46f;
            word_pronunciation_text_size=34f;
            word_solution_text_size=36f;
            word_example_text_size=34f;
        }else if(current_progress ==16){
            word_name_text_size=52f;
            word_pronunciation_text_size=40f;
            word_solution_text_size=42f;
            word_example_text_size=40f;
        }else if(current_progress ==17){
            word_name_text_size=58f;
            word_pronunciation_text_size=46f;
            word_solution_text_size=48f;
            word_example_text_size=46f;
        }else if(current_progress ==18){
            word_name_text_size=64f;
            word_pronunciation_text_size=52f;
            word_solution_text_size=54f;
            word_example_text_size=52f;
        }else if(current_progress ==19){
            word_name_text_size=72f;
            word_pronunciation_text_size=60f;
            word_solution_text_size=62f;
            word_example_text_size=60f;
        }else if(current_progress ==20){
            word_name_text_size=80f;
            word_pronunciation_text_size=68f;
            word_solution_text_size=70f;
            word_example_text_size=68f;
        }

        // The float overload of setTextSize uses sp, so the preview scales with the system font
        // setting.
        getBinding().tvWordName.setTextSize(word_name_text_size);
        getBinding().tvWordPronunciation.setTextSize(word_pronunciation_text_size);
        getBinding().tvWordSolution.setTextSize(word_solution_text_size);
        getBinding().tvWordExample.setTextSize(word_example_text_size);
        // The example reading line shares the example size; there is no separate key for it.
        getBinding().tvWordExampleRead.setTextSize(word_example_text_size);


        // Only reached from user moves: the four sizes are written as one edit, and commit()
        // blocks until the write is done, once per progress change while dragging.
        if(!first_setting){
            settings = getContext().getSharedPreferences("TEXT_SIZE_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.putFloat("PLAY_WORD_NAME_SIZE", word_name_text_size);
            editor.putFloat("PLAY_WORD_PRONUNCIATION_SIZE", word_pronunciation_text_size);
            editor.putFloat("PLAY_WORD_SOLUTION_SIZE", word_solution_text_size);
            editor.putFloat("PLAY_WORD_EXAMPLE_SIZE", word_example_text_size);
            editor.commit();
        }

        // Places the bar on the applied step; onProgressChanged sees this with fromUser false, so
        // it does not call setSize again or save.
        getBinding().sbSize.setProgress(current_progress);
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_text_size_play;
    }
}
