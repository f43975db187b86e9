/*
 * Lets the user pick the speak-list sample sentence's text sizes with a 21-step seek bar,
 * previewing them live. onActivityCreated reads the Korean, English and description sizes from
 * SPEAK_TEXT_SIZE_PREF and calls setSize(true) to restore the step without saving. Each user drag
 * stores the step, marks ActivitySettingSpeakTextSize.sIsChangeWord and calls setSize(false),
 * which applies and commits the sizes. The listener is set in onViewCreated, which runs before
 * onActivityCreated.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.SeekBar;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentSettingTextSizeSpeakListBinding;

public class FragmentSettingTextSizeSpeakList extends BaseDataBindingFragment<FragmentSettingTextSizeSpeakListBinding> {
	
	/**
	 * Passed to setMax, giving steps 0 to 20, one per table row in setSize.
	 */
	private final int progressMax = 20;
	/**
	 * Written by the listener after a drag, or by setSize from the saved Korean size on first
	 * setup; setSize reads it to pick the row.
	 */
	private int current_progress = 0;
	
	//글자 크기 조절
	private float sentenceKoreaTextSize; //말하기 리스트 화면의 한국어 문장 사이즈
	private float sentenceEnglishTextSize; //말하기 리스트 화면의 영어 문장 사이즈
	private float sentenceDescriptionTextSize; //말하기 리스트 화면의 영어 문장 설명 사이즈
	
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		getBinding().sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The setProgress call at the end of setSize fires this callback with fromUser
				// false; skipping it avoids a second setSize and save.
				if(fromUser) {
					ActivitySettingSpeakTextSize.sIsChangeWord = true;
					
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
		
		//동적제어
		settings = getContext().getSharedPreferences("SPEAK_TEXT_SIZE_PREF", Context.MODE_PRIVATE);
		//데이터 가져오기
		sentenceKoreaTextSize = settings.getFloat("SPEAK_LIST_KOREA_SIZE", 21.0F); //말하기 리스트 화면의 한국어 문장 사이즈
		// The English and description values loaded here are replaced by setSize(true) with the
		// row of the step found from the Korean size alone; the defaults 21, 20 and 14 are the
		// step 10 row.
		sentenceEnglishTextSize = settings.getFloat("SPEAK_LIST_ENGLISH_SIZE", 20.0F); //말하기 리스트 화면의 영어 문장 사이즈
		sentenceDescriptionTextSize = settings.getFloat("SPEAK_LIST_DESCRIPTION_SIZE", 14.0F); //말하기 리스트 화면의 영어 문장 설명 사이즈
		
		setSize(true);
	}
	
	/**
	 * Applies the sizes for current_progress to every sample view. With first_setting true it
	 * first sets the seek bar max and derives the step from the loaded Korean size, saving
	 * nothing; with false it commits the three sizes. It always ends by moving the seek bar to the
	 * step.
	 */
	private void setSize(boolean first_setting) {
		if(first_setting) {
			getBinding().sbSize.setMax(progressMax);
			// Exact float match against the table's Korean sizes: 11 to 21 for steps 0 to 10, then
			// 23, 26, 29, 32, 39, 45, 51, 57, 65, 73. Sizes saved by setSize(false) are whole
			// numbers from this table, so they match.
			if(sentenceKoreaTextSize == 11) {
				current_progress = 0;
			}
			else if(sentenceKoreaTextSize == 12) {
				current_progress = 1;
			}
			else if(sentenceKoreaTextSize == 13) {
				current_progress = 2;
			}
			else if(sentenceKoreaTextSize == 14) {
				current_progress = 3;
			}
			else if(sentenceKoreaTextSize == 15) {
				current_progress = 4;
			}
			else if(sentenceKoreaTextSize == 16) {
				current_progress = 5;
			}
			else if(sentenceKoreaTextSize == 17) {
				current_progress = 6;
			}
			else if(sentenceKoreaTextSize == 18) {
				current_progress = 7;
			}
			else if(sentenceKoreaTextSize == 19) {
				current_progress = 8;
			}
			else if(sentenceKoreaTextSize == 20) {
				current_progress = 9;
			}
			else if(sentenceKoreaTextSize == 21) {
				current_progress = 10;
			}
			else if(sentenceKoreaTextSize == 23) {
				current_progress = 11;
			}
			else if(sentenceKoreaTextSize == 26) {
				current_progress = 12;
			}
			else if(sentenceKoreaTextSize == 29) {
				current_progress = 13;
			}
			else if(sentenceKoreaTextSize == 32) {
				current_progress = 14;
			}
			else if(sentenceKoreaTextSize == 39) {
				current_progress = 15;
			}
			else if(sentenceKoreaTextSize == 45) {
				current_progress = 16;
			}
			else if(sentenceKoreaTextSize == 51) {
				current_progress = 17;
			}
			else if(sentenceKoreaTextSize == 57) {
				current_progress = 18;
			}
			else if(sentenceKoreaTextSize == 65) {
				current_progress = 19;
			}
			else if(sentenceKoreaTextSize == 73) {
				current_progress = 20;
			}
			else {
				// Any unmatched value falls back to step 10, the row of the default sizes.
				current_progress = 10;
			}
		}
		// Each row sets English to the Korean size minus 1 and description to the Korean size
		// minus 7; step 15 gives 39, 38 and 32.
		if(current_progress == 0) {
			sentenceKoreaTextSize = 11;
			sentenceEnglishTextSize = 10;
			sentenceDescriptionTextSize = 4;
		}
		else if(current_progress == 1) {
			sentenceKoreaTextSize = 12;
			sentenceEnglishTextSize = 11;
			sentenceDescriptionTextSize = 5;
		}
		else if(current_progress == 2) {
			sentenceKoreaTextSize = 13;
			sentenceEnglishTextSize = 12;
			sentenceDescriptionTextSize = 6;
		}
		else if(current_progress == 3) {
			sentenceKoreaTextSize = 14;
			sentenceEnglishTextSize = 13;
			sentenceDescriptionTextSize = 7;
		}
		else if(current_progress == 4) {
			sentenceKoreaTextSize = 15;
			sentenceEnglishTextSize = 14;
			sentenceDescriptionTextSize = 8;
		}
		else if(current_progress == 5) {
			sentenceKoreaTextSize = 16;
			sentenceEnglishTextSize = 15;
			sentenceDescriptionTextSize = 9;
		}
		else if(current_progress == 6) {
			sentenceKoreaTextSize = 17;
			sentenceEnglishTextSize = 16;
			sentenceDescriptionTextSize = 10;
		}
		else if(current_progress == 7) {
			sentenceKoreaTextSize = 18;
			sentenceEnglishTextSize = 17;
			sentenceDescriptionTextSize = 11;
		}
		else if(current_progress == 8) {
			sentenceKoreaTextSize = 19;
			sentenceEnglishTextSize = 18;
			sentenceDescriptionTextSize = 12;
		}
		else if(current_progress == 9) {
			sentenceKoreaTextSize = 20;
			sentenceEnglishTextSize = 19;
			sentenceDescriptionTextSize = 13;
		}
		else if(current_progress == 10) {
			sentenceKoreaTextSize = 21;
			sentenceEnglishTextSize = 20;
			sentenceDescriptionTextSize = 14;
		}
		else if(current_progress == 11) {
			sentenceKoreaTextSize = 23;
			sentenceEnglishTextSize = 22;
			sentenceDescriptionTextSize = 16;
		}
		else if(current_progress == 12) {
			sentenceKoreaTextSize = 26;
			sentenceEnglishTextSize = 25;
			sentenceDescriptionTextSize = 19;
		}
		else if(current_progress == 13) {
			sentenceKoreaTextSize = 29;
			sentenceEnglishTextSize = 28;
			sentenceDescriptionTextSize = 22;
		}
		else if(current_progress == 14) {
			sentenceKoreaTextSize = 32;
			sentenceEnglishTextSize = 31;
			sentenceDescriptionTextSize = 25;
		}
		else if(current_progress == 15) {
			sentenceKoreaTextSize = 39;
			sentenceEnglishTextSize = 38;
			sentenceDescriptionTextSize = 32;
		}
		else if(current_progress == 16) {
			sentenceKoreaTextSize = 45;
			sentenceEnglishTextSize = 44;
			sentenceDescriptionTextSize = 38;
		}
		else if(current_progress == 17) {
			sentenceKoreaTextSize = 51;
			sentenceEnglishTextSize = 50;
			sentenceDescriptionTextSize = 44;
		}
		else if(current_progress == 18) {
			sentenceKoreaTextSize = 57;
			sentenceEnglishTextSize = 56;
			sentenceDescriptionTextSize = 50;
		}
		else if(current_progress == 19) {
			sentenceKoreaTextSize = 65;
			sentenceEnglishTextSize = 64;
			sentenceDescriptionTextSize = 58;
		}
		else if(current_progress == 20) {
			sentenceKoreaTextSize = 73;
			sentenceEnglishTextSize = 72;
			sentenceDescriptionTextSize = 66;
		}
		// setTextSize(float) takes sp, so these three views also follow the system font scale.
		getBinding().tvSentenceKorea.setTextSize(sentenceKoreaTextSize);
		getBinding().tvSentenceEnglish.setTextSize(sentenceEnglishTextSize);
		
		getBinding().tvSentenceDescription.setTextSize(sentenceDescriptionTextSize);
		
		// The two labels use dp, which ignores the font scale, at the description size plus 2; at
		// step 10 that is 16 dp here and 14 dp for the items below.
		getBinding().tvSentenceOtherTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize + 2);
		getBinding().tvSentenceWordTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize + 2);
		
		getBinding().tvSentenceOther1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
		getBinding().tvSentenceOther2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
		getBinding().tvSentenceOther3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
		
		getBinding().tvSentenceWord1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
		getBinding().tvSentenceWord2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sentenceDescriptionTextSize);
		
		if(!first_setting) {
			settings = getContext().getSharedPreferences("SPEAK_TEXT_SIZE_PREF", Context.MODE_PRIVATE);//동적제어
			editor = settings.edit();
			editor.putFloat("SPEAK_LIST_KOREA_SIZE", sentenceKoreaTextSize);
			editor.putFloat("SPEAK_LIST_ENGLISH_SIZE", sentenceEnglishTextSize);
			editor.putFloat("SPEAK_LIST_DESCRIPTION_SIZE", sentenceDescriptionTextSize);
			// commit writes synchronously, so the sizes are stored before the seek bar update.
			editor.commit();
		}
		// On first setup this shows the restored step; the callback it fires has fromUser false
		// and is ignored.
		getBinding().sbSize.setProgress(current_progress);
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_setting_text_size_speak_list;
	}
}
