/*
 * Lets the user choose one of five text-size levels for word lists with a seek bar, previewing
 * them on three sample TextViews. On start it reads the saved sizes from the TEXT_SIZE_PREF
 * preferences, maps the saved word-name size back to a seek position and applies that level
 * without saving. Each later change applies the chosen level and commits all three sizes. set_seek
 * holds the level table used in both directions.
 */
package com.obnevan.amgigorae;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

public class FragmentSettingTextSizeList extends Fragment {
	SeekBar seekGain_list;
	TextView word_name_list;
	TextView word_pronunciation_list;
	TextView word_solution_list;
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
		return inflater.inflate(R.layout.fragment_setting_text_size_list, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Turns on StrictMode's default thread and VM checks for the whole process, not just this
		// screen.
		StrictMode.enableDefaults();
	
		
		seekGain_list   		 	= (SeekBar)getActivity().findViewById(R.id.seekGain_list);
		word_name_list = (TextView)getActivity().findViewById(R.id.word_name_list);
		word_pronunciation_list = (TextView)getActivity().findViewById(R.id.word_pronunciation_list);
		word_solution_list = (TextView)getActivity().findViewById(R.id.word_solution_list);
		
		
		settings = getActivity().getSharedPreferences("TEXT_SIZE_PREF", 0);
		// The defaults 18, 12 and 14 equal level 2 in set_seek, so a fresh install starts at the
		// middle position.
		word_name_text_size = settings.getFloat("LIST_WORD_NAME_SIZE", 18.0f);
		word_pronunciation_text_size = settings.getFloat("LIST_WORD_PRONUNCIATION_SIZE", 12.0f);
		word_solution_text_size = settings.getFloat("LIST_WORD_SOLUTION_SIZE", 14.0f);
		
		set_seek(true);
		
		// The listener is attached only after set_seek(true), so the first setProgress call does
		// not trigger a save.
		seekGain_list.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				current_progress = progress;
				set_seek(false);
			}
		});
	}
	float word_name_text_size 		,word_pronunciation_text_size,word_solution_text_size 	;
	int current_progress = 0;
	/**
	 * With first_setting true, only the saved word-name size picks the position, and the other two
	 * sizes are then overwritten from the table; for example, a saved 21 gives position 3 and
	 * sizes 21, 13.5 and 15.5. A name size that is not in the table leaves current_progress
	 * unchanged.
	 */
	void set_seek(boolean first_setting){
		if (first_setting == true){
			// The five levels 0 to 4 match the five branches below; a larger max would give
			// positions with no matching level.
			seekGain_list.setMax(4);
			if (word_name_text_size == 14.0f) 		 				current_progress = 0;
			else if (word_name_text_size == 16.0f) 				current_progress = 1;
			else if (word_name_text_size == 18.0f) 				current_progress = 2;
			else if (word_name_text_size == 21.0f) 				current_progress = 3;
			else if (word_name_text_size == 24.0f) 			current_progress = 4;
		}
		
		if   	 (current_progress == 0)   {
			word_name_text_size 		 = 14.0f;
			word_pronunciation_text_size   = 10.0f;
			word_solution_text_size 	 = 12.0f;
		}else if (current_progress == 1) {
			word_name_text_size 		 = 16.0f;
			word_pronunciation_text_size   = 11.0f;
			word_solution_text_size 	 = 13.0f;
		}else if (current_progress == 2) {
			word_name_text_size 		 = 18.0f;
			word_pronunciation_text_size   = 12.0f;
			word_solution_text_size 	 = 14.0f;
		}else if (current_progress == 3) {
			word_name_text_size 		 = 21.0f;
			word_pronunciation_text_size   = 13.5f;
			word_solution_text_size 	 = 15.5f;
		}else if (current_progress == 4) {
			word_name_text_size 		 = 24.0f;
			word_pronunciation_text_size   = 15.0f;
			word_solution_text_size 	 = 17.0f;
		}
		word_name_list		.setTextSize(word_name_text_size );
		word_pronunciation_list		.setTextSize(word_pronunciation_text_size);
		word_solution_list		.setTextSize(word_solution_text_size );
		
		// Only user changes are saved, so opening the screen never writes the preferences.
		if (first_setting == false){
			settings = getActivity().getSharedPreferences("TEXT_SIZE_PREF", 0);
			editor = settings.edit();
			editor.putFloat("LIST_WORD_NAME_SIZE", word_name_text_size);
			editor.putFloat("LIST_WORD_PRONUNCIATION_SIZE", word_pronunciation_text_size);
			editor.putFloat("LIST_WORD_SOLUTION_SIZE", word_solution_text_size);
			editor.commit();
		}
		
		seekGain_list.setProgress(current_progress);
	}
}
