/*
 * Lets the user pick the quiz screen's text sizes with a 21-step seek bar and previews them on
 * sample views. onActivityCreated loads three sizes from TEXT_SIZE_PREF and calls setSize(true),
 * which turns the saved word size back into a step and applies that step's sizes without saving.
 * Each user drag stores the step in current_progress, marks ActivitySettingTextSize.sIsChangeQuiz
 * and calls setSize(false), which applies and commits the sizes. The listener is attached in
 * onViewCreated, which runs before onActivityCreated.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentSettingTextSizeQuizBinding;

public class FragmentSettingTextSizeQuiz extends BaseDataBindingFragment<FragmentSettingTextSizeQuizBinding> {
	/**
	 * Passed to setMax, giving steps 0 to 20, one per row of the size table in setSize.
	 */
	private final int progressMax = 20;
	/**
	 * Written by the listener after a drag, or by setSize from the saved word size on first setup;
	 * setSize then reads it to pick the row.
	 */
	private int current_progress = 0;
	
	//글자 크기 조절
	private float word_name_text_size; //단어 텍스트 사이즈
	private float word_pronunciation_text_size; //발음기호 텍스트 사이즈
	private float word_solution_text_size; //연습문제 뜻 텍스트 사이즈
	
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		getBinding().sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// setProgress at the end of setSize also fires this callback with fromUser false;
				// skipping it keeps that call from re-running setSize and saving again.
				if(fromUser) {
					ActivitySettingTextSize.sIsChangeQuiz = true;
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
		
		// The root background is replaced with the white color resource only in night mode;
		// otherwise the layout's background stays.
		if(MyMultiDexApp.getIsNightModeEnabled()) {
			getBinding().rlAll.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
		}
		
		//textView 안에서 자동으로 스크롤 - 움직임 메소드 활성화
		getBinding().tvWordName.setMovementMethod(new ScrollingMovementMethod());
		// Lets the sample texts scroll inside their views when a large size makes them overflow.
		getBinding().tvWordSolution1.setMovementMethod(new ScrollingMovementMethod());
		getBinding().tvWordSolution2.setMovementMethod(new ScrollingMovementMethod());
		getBinding().tvWordSolution3.setMovementMethod(new ScrollingMovementMethod());
		
		//동적제어
		settings = getLifecycleActivity().getSharedPreferences("TEXT_SIZE_PREF", Context.MODE_PRIVATE);
		//데이터 가져오기
		word_name_text_size = settings.getFloat("QUIZ_WORD_NAME_SIZE", 33.0F); //word_name 는 33이 기본값
		// The two values loaded here are replaced by setSize(true) from the row of the step found
		// from the word size alone; their defaults 16 and 18 are the step 10 row.
		word_pronunciation_text_size = settings.getFloat("QUIZ_WORD_PRONUNCIATION_SIZE", 16.0F); //word_pronunciation 는 16이 기본값
		word_solution_text_size = settings.getFloat("QUIZ_WORD_SOLUTION_SIZE", 18.0F); //word_solution 는 18이 기본값
		
		setSize(true);
	}
	
	/**
	 * Applies the sizes for current_progress to the sample views. With first_setting true it first
	 * sets the seek bar max and derives the step from the loaded word size, and saves nothing;
	 * with false it commits the three sizes. It always ends by moving the seek bar to the step.
	 */
	private void setSize(boolean first_setting) {
		if(first_setting) {
			getBinding().sbSize.setMax(progressMax);
			// Exact float match against the table's word sizes: 23 to 33 for steps 0 to 10, then
			// 35, 38, 41, 44, 51, 57, 63, 69, 77, 85. Values saved by setSize(false) are whole
			// numbers from this table, so they match.
			if(word_name_text_size == 23) {
				current_progress = 0;
			}
			else if(word_name_text_size == 24) {
				current_progress = 1;
			}
			else if(word_name_text_size == 25) {
				current_progress = 2;
			}
			else if(word_name_text_size == 26) {
				current_progress = 3;
			}
			else if(word_name_text_size == 27) {
				current_progress = 4;
			}
			else if(word_name_text_size == 28) {
				current_progress = 5;
			}
			else if(word_name_text_size == 29) {
				current_progress = 6;
			}
			else if(word_name_text_size == 30) {
				current_progress = 7;
			}
			else if(word_name_text_size == 31) {
				current_progress = 8;
			}
			else if(word_name_text_size == 32) {
				current_progress = 9;
			}
			else if(word_name_text_size == 33) {
				current_progress = 10;
			}
			else if(word_name_text_size == 35) {
				current_progress = 11;
			}
			else if(word_name_text_size == 38) {
				current_progress = 12;
			}
			else if(word_name_text_size == 41) {
				current_progress = 13;
			}
			else if(word_name_text_size == 44) {
				current_progress = 14;
			}
			else if(word_name_text_size == 51) {
				current_progress = 15;
			}
			else if(word_name_text_size == 57) {
				current_progress = 16;
			}
			else if(word_name_text_size == 63) {
				current_progress = 17;
			}
			else if(word_name_text_size == 69) {
				current_progress = 18;
			}
			else if(word_name_text_size == 77) {
				current_progress = 19;
			}
			else if(word_name_text_size == 85) {
				current_progress = 20;
			}
			else {
				// Any other saved value falls back to step 10, whose word size 33 is also the load
				// default.
				current_progress = 10;
			}
		}
		
		// In every row pronunciation is the word size minus 17 and the answer size the word size
		// minus 15; step 12 gives 38, 21 and 23.
		if(current_progress == 0) {
			word_name_text_size = 23;
			word_pronunciation_text_size = 6;
			word_solution_text_size = 8;
		}
		else if(current_progress == 1) {
			word_name_text_size = 24;
			word_pronunciation_text_size = 7;
			word_solution_text_size = 9;
		}
		else if(current_progress == 2) {
			word_name_text_size = 25;
			word_pronunciation_text_size = 8;
			word_solution_text_size = 10;
		}
		else if(current_progress == 3) {
			word_name_text_size = 26;
			word_pronunciation_text_size = 9;
			word_solution_text_size = 11;
		}
		else if(current_progress == 4) {
			word_name_text_size = 27;
			word_pronunciation_text_size = 10;
			word_solution_text_size = 12;
		}
		else if(current_progress == 5) {
			word_name_text_size = 28;
			word_pronunciation_text_size = 11;
			word_solution_text_size = 13;
		}
		else if(current_progress == 6) {
			word_name_text_size = 29;
			word_pronunciation_text_size = 12;
			word_solution_text_size = 14;
		}
		else if(current_progress == 7) {
			word_name_text_size = 30;
			word_pronunciation_text_size = 13;
			word_solution_text_size = 15;
		}
		else if(current_progress == 8) {
			word_name_text_size = 31;
			word_pronunciation_text_size = 14;
			word_solution_text_size = 16;
		}
		else if(current_progress == 9) {
			word_name_text_size = 32;
			word_pronunciation_text_size = 15;
			word_solution_text_size = 17;
		}
		else if(current_progress == 10) {
			word_name_text_size = 33;
			word_pronunciation_text_size = 16;
			word_solution_text_size = 18;
		}
		else if(current_progress == 11) {
			word_name_text_size = 35;
			word_pronunciation_text_size = 18;
			word_solution_text_size = 20;
		}
		else if(current_progress == 12) {
			word_name_text_size = 38;
			word_pronunciation_text_size = 21;
			word_solution_text_size = 23;
		}
		else if(current_progress == 13) {
			word_name_text_size = 41;
			word_pronunciation_text_size = 24;
			word_solution_text_size = 26;
		}
		else if(current_progress == 14) {
			word_name_text_size = 44;
			word_pronunciation_text_size = 27;
			word_solution_text_size = 29;
		}
		else if(current_progress == 15) {
			word_name_text_size = 51;
			word_pronunciation_text_size = 34;
			word_solution_text_size = 36;
		}
		else if(current_progress == 16) {
			word_name_text_size = 57;
			word_pronunciation_text_size = 40;
			word_solution_text_size = 42;
		}
		else if(current_progress == 17) {
			word_name_text_size = 63;
			word_pronunciation_text_size = 46;
			word_solution_text_size = 48;
		}
		else if(current_progress == 18) {
			word_name_text_size = 69;
			word_pronunciation_text_size = 52;
			word_solution_text_size = 54;
		}
		else if(current_progress == 19) {
			word_name_text_size = 77;
			word_pronunciation_text_size = 60;
			word_solution_text_size = 62;
		}
		else if(current_progress == 20) {
			word_name_text_size = 85;
			word_pronunciation_text_size = 68;
			word_solution_text_size = 70;
		}
		// setTextSize(float) takes sp, so these sizes also follow the system font scale.
		getBinding().tvWordName.setTextSize(word_name_text_size);
		getBinding().tvWordPronunciation.setTextSize(word_pronunciation_text_size);
		getBinding().tvWordSolution1.setTextSize(word_solution_text_size);
		getBinding().tvWordSolution2.setTextSize(word_solution_text_size);
		getBinding().tvWordSolution3.setTextSize(word_solution_text_size);
		
		if(!first_setting) {
			settings = getLifecycleActivity().getSharedPreferences("TEXT_SIZE_PREF", Context.MODE_PRIVATE);//동적제어
			editor = settings.edit();
			editor.putFloat("QUIZ_WORD_NAME_SIZE", word_name_text_size);
			editor.putFloat("QUIZ_WORD_PRONUNCIATION_SIZE", word_pronunciation_text_size);
			editor.putFloat("QUIZ_WORD_SOLUTION_SIZE", word_solution_text_size);
			// commit writes synchronously, so the values are stored before the seek bar update
			// below.
			editor.commit();
		}
		// On first setup this shows the restored step; after a drag it repeats the value the seek
		// bar already holds, and the callback it fires is ignored.
		getBinding().sbSize.setProgress(current_progress);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_setting_text_size_quiz;
	}
	
}
