/*
 * Lets the user pick the speaking-quiz text size on a 21-step SeekBar and shows the result on a
 * Korean sample line and three English sample lines. onViewCreated registers the drag listener,
 * then onActivityCreated loads the stored sizes and calls setSize(true), which turns the stored
 * Korean size into a step without saving anything. Each later user drag updates current_progress
 * and calls setSize(false), which applies the paired sizes, writes both to SharedPreferences and
 * sets the change flag on ActivitySettingSpeakTextSize. Both methods share the size fields and the
 * step field.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentSettingTextSizeSpeakQuizBinding;

/**
 * @brief - 말하기 퀴즈 사이즈 설정 <br/>
 */

@SuppressWarnings("ConstantConditions")
public class FragmentSettingTextSizeSpeakQuiz extends BaseDataBindingFragment<FragmentSettingTextSizeSpeakQuizBinding> {

    /**
     * Highest SeekBar position, so positions 0 through 20 give the 21 steps that setSize maps from
     * size to step and from step to size.
     */
    private final int progressMax = 20;
    /**
     * Current step, taken from the stored Korean size on first load and from the user's drag
     * afterwards; setSize reads it to choose both sizes.
     */
    private int current_progress = 0;
    /**
     * Korean-line size in sp, as passed to TextView.setTextSize(float); at every step it is 7
     * larger than the English size, e.g. step 10 gives 25 and 18.
     */
    private float sentenceKoreaTextSize;
    private float sentenceEnglishTextSize;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_text_size_speak_quiz;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 글자 크기 SeekBar 설정
        getBinding().sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags count, because the setProgress call at the end of setSize also
                // fires this callback with fromUser false, and filtering here stops the first load
                // from setting the flag or writing preferences.
                if (fromUser) {
                    // Records in a static field of ActivitySettingSpeakTextSize that the quiz size
                    // was changed.
                    ActivitySettingSpeakTextSize.sIsChangeQuiz = true;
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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (MyMultiDexApp.getIsNightModeEnabled()) {
            getBinding().rlAll.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        }

        // Lets each of the four sample text views scroll its own text when a large size makes it
        // overflow.
        getBinding().tvWordName.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvWordSolution1.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvWordSolution2.setMovementMethod(new ScrollingMovementMethod());
        getBinding().tvWordSolution3.setMovementMethod(new ScrollingMovementMethod());

        // 글자 크기 SharedPreferences 로드
        settings = getContext().getSharedPreferences("SPEAK_TEXT_SIZE_PREF", Context.MODE_PRIVATE);
        // The defaults 25 and 18 are the step-10 pair, so with no stored value the bar starts in
        // the middle. Only the Korean value picks the step; setSize then overwrites the English
        // value from the table.
        sentenceKoreaTextSize = settings.getFloat("SPEAK_QUIZ_KOREA_SIZE", 25.0f);
        sentenceEnglishTextSize = settings.getFloat("SPEAK_QUIZ_ENGLISH_SIZE", 18.0f);

        setSize(true);
    }

    /**
     * With first_setting true it derives the step from sentenceKoreaTextSize and skips saving.
     * With false it uses the step already set by the drag and saves. In both cases it applies the
     * sizes and moves the thumb.
     */
    private void setSize(boolean first_setting) {

        if (first_setting) {
            getBinding().sbSize.setMax(progressMax);
            // Exact float comparison works because every value this class stores is one of these
            // literals. Any other stored value falls back to step 10, which is 25 and 18.
            if (sentenceKoreaTextSize == 15.0f) current_progress = 0;
            else if (sentenceKoreaTextSize == 16.0f) current_progress = 1;
            else if (sentenceKoreaTextSize == 17.0f) current_progress = 2;
            else if (sentenceKoreaTextSize == 18.0f) current_progress = 3;
            else if (sentenceKoreaTextSize == 19.0f) current_progress = 4;
            else if (sentenceKoreaTextSize == 20.0f) current_progress = 5;
            else if (sentenceKoreaTextSize == 21.0f) current_progress = 6;
            else if (sentenceKoreaTextSize == 22.0f) current_progress = 7;
            else if (sentenceKoreaTextSize == 23.0f) current_progress = 8;
            else if (sentenceKoreaTextSize == 24.0f) current_progress = 9;
            else if (sentenceKoreaTextSize == 25.0f) current_progress = 10;
            else if (sentenceKoreaTextSize == 27.0f) current_progress = 11;
            else if (sentenceKoreaTextSize == 30.0f) current_progress = 12;
            else if (sentenceKoreaTextSize == 33.0f) current_progress = 13;
            else if (sentenceKoreaTextSize == 36.0f) current_progress = 14;
            else if (sentenceKoreaTextSize == 43.0f) current_progress = 15;
            else if (sentenceKoreaTextSize == 49.0f) current_progress = 16;
            else if (sentenceKoreaTextSize == 55.0f) current_progress = 17;
            else if (sentenceKoreaTextSize == 61.0f) current_progress = 18;
            else if (sentenceKoreaTextSize == 69.0f) current_progress = 19;
            else if (sentenceKoreaTextSize == 77.0f) current_progress = 20;
            else current_progress = 10;
        }

        // Steps 0 to 10 raise the Korean size by 1 from 15 to 25, and steps 11 to 20 take larger
        // jumps up to 77. English is always Korean minus 7, e.g. step 15 gives 43 and 36.
        if (current_progress == 0) {
            sentenceKoreaTextSize = 15.0f;
            sentenceEnglishTextSize = 8.0f;
        } else if (current_progress == 1) {
            sentenceKoreaTextSize = 16.0f;
            sentenceEnglishTextSize = 9.0f;
        } else if (current_progress == 2) {
            sentenceKoreaTextSize = 17.0f;
            sentenceEnglishTextSize = 10.0f;
        } else if (current_progress == 3) {
            sentenceKoreaTextSize = 18.0f;
            sentenceEnglishTextSize = 11.0f;
        } else if (current_progress == 4) {
            sentenceKoreaTextSize = 19.0f;
            sentenceEnglishTextSize = 12.0f;
        } else if (current_progress == 5) {
            sentenceKoreaTextSize = 20.0f;
            sentenceEnglishTextSize = 13.0f;
        } else if (current_progress == 6) {
            sentenceKoreaTextSize = 21.0f;
            sentenceEnglishTextSize = 14.0f;
        } else if (current_progress == 7) {
            sentenceKoreaTextSize = 22.0f;
            sentenceEnglishTextSize = 15.0f;
        } else if (current_progress == 8) {
            sentenceKoreaTextSize = 23.0f;
            sentenceEnglishTextSize = 16.0f;
        } else if (current_progress == 9) {
            sentenceKoreaTextSize = 24.0f;
            sentenceEnglishTextSize = 17.0f;
        } else if (current_progress == 10) {
            sentenceKoreaTextSize = 25.0f;
            sentenceEnglishTextSize = 18.0f;
        } else if (current_progress == 11) {
            sentenceKoreaTextSize = 27.0f;
            sentenceEnglishTextSize = 20.0f;
        } else if (current_progress == 12) {
            sentenceKoreaTextSize = 30.0f;
            sentenceEnglishTextSize = 23.0f;
        } else if (current_progress == 13) {
            sentenceKoreaTextSize = 33.0f;
            sentenceEnglishTextSize = 26.0f;
        } else if (current_progress == 14) {
            sentenceKoreaTextSize = 36.0f;
            sentenceEnglishTextSize = 29.0f;
        } else if (current_progress == 15) {
            sentenceKoreaTextSize = 43.0f;
            sentenceEnglishTextSize = 36.0f;
        } else if (current_progress == 16) {
            sentenceKoreaTextSize = 49.0f;
            sentenceEnglishTextSize = 42.0f;
        } else if (current_progress == 17) {
            sentenceKoreaTextSize = 55.0f;
            sentenceEnglishTextSize = 48.0f;
        } else if (current_progress == 18) {
            sentenceKoreaTextSize = 61.0f;
            sentenceEnglishTextSize = 54.0f;
        } else if (current_progress == 19) {
            sentenceKoreaTextSize = 69.0f;
            sentenceEnglishTextSize = 62.0f;
        } else if (current_progress == 20) {
            sentenceKoreaTextSize = 77.0f;
            sentenceEnglishTextSize = 70.0f;
        }

        // The single-float setTextSize interprets the value in sp, so the sizes scale with the
        // system font setting.
        getBinding().tvWordName.setTextSize(sentenceKoreaTextSize);
        getBinding().tvWordSolution1.setTextSize(sentenceEnglishTextSize);
        getBinding().tvWordSolution2.setTextSize(sentenceEnglishTextSize);
        getBinding().tvWordSolution3.setTextSize(sentenceEnglishTextSize);

        // 글자 크기 SharedPreferences 에 저장
        if (!first_setting) {
            settings = getContext().getSharedPreferences("SPEAK_TEXT_SIZE_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.putFloat("SPEAK_QUIZ_KOREA_SIZE", sentenceKoreaTextSize);
            editor.putFloat("SPEAK_QUIZ_ENGLISH_SIZE", sentenceEnglishTextSize);
            editor.commit();
        }

        // On first load this places the thumb at the step of the stored size. After a drag it sets
        // the value the thumb already has.
        getBinding().sbSize.setProgress(current_progress);
    }

}
