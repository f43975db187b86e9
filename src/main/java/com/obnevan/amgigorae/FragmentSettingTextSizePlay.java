/*
 * Lets the user pick one of five text-size steps for the playback screen's word, pronunciation and
 * solution texts with a seek bar, previews the sizes live, and saves them to the TEXT_SIZE_PREF
 * preferences. onActivityCreated reads the stored sizes, sizes the preview area, then calls
 * set_seek(true) to turn the stored word size back into a step before the listener is attached.
 * Each later move of the bar calls set_seek(false), which applies that step's three sizes and
 * writes them back.
 */
package com.obnevan.amgigorae;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/*****
 * Name		: FragmentSettingTextSizePlay
 * Desc		: 재생 화면 글자 크기 설정하는 화면
 * Method	: onCreateView, onActivityCreated, set_seek
 * Data		: SharedPreferences settings, SharedPreferences.Editor editor, DisplayMetrics metrics, TextView word_name_play, TextView word_pronunciation_play, TextView word_solution_play, SeekBar seekGain_play, RelativeLayout RelativeLayout_word_all_play
 */
public class FragmentSettingTextSizePlay extends Fragment  {

	/**
	 * Preferences file used for both loading and saving; mode 0 opens it as private to the app.
	 */
	SharedPreferences settings;
	SharedPreferences.Editor editor;

	DisplayMetrics metrics;

	TextView word_name_play;
    TextView word_pronunciation_play;
    TextView word_solution_play;

    SeekBar seekGain_play;
	/**
	 * Seek-bar step from 0 to 4, set from the stored size on load and from the listener when the
	 * bar moves.
	 */
	int current_progress = 0;
	
	RelativeLayout RelativeLayout_word_all_play;

	/**
	 * Sizes are in sp as passed to setTextSize; the defaults and every step keep word larger than
	 * solution, and solution larger than pronunciation.
	 */
	float word_name_text_size;
	float word_pronunciation_text_size;
	float word_solution_text_size;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Views are looked up later through the activity, so this layout must be in the activity's
		// view hierarchy by onActivityCreated.
		View v = inflater.inflate(R.layout.fragment_setting_text_size_play, null);
        return v;
    }
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // Turns on StrictMode's default thread and VM checks for the whole process, not just this
        // screen.
        StrictMode.enableDefaults();

        RelativeLayout_word_all_play = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_word_all_play);
        seekGain_play =  (SeekBar) getActivity().findViewById(R.id.seekGain_play);
		word_name_play = (TextView) getActivity().findViewById(R.id.word_name_play);
        word_pronunciation_play = (TextView) getActivity().findViewById(R.id.word_pronunciation_play);
        word_solution_play = (TextView) getActivity().findViewById(R.id.word_solution_play);


		// 글자 크기 설정정보 불러오기.
        settings = getActivity().getSharedPreferences("TEXT_SIZE_PREF", 0);
        // The defaults 24, 12 and 14 equal the sizes of step 2, so a first run starts in the
        // middle of the bar.
        word_name_text_size = settings.getFloat("PLAY_WORD_NAME_SIZE", 24.0f);
        word_pronunciation_text_size = settings.getFloat("PLAY_WORD_PRONUNCIATION_SIZE", 12.0f);
        word_solution_text_size = settings.getFloat("PLAY_WORD_SOLUTION_SIZE", 14.0f);
       
       
        // 영역 크기 설정
    	metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        // The preview area's height follows the screen width, not its height, less
        // getPixels(80.0f), while its width fills the parent.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(metrics.widthPixels - UtilsFunction.getPixels(80.0f)));
        lp.setMargins(0,UtilsFunction.getPixels(16.0f), 0, 0);
        RelativeLayout_word_all_play.setLayoutParams(lp);


		// Runs before the listener is set, so its setProgress call cannot lead to a save.
		set_seek(true);


        // 이벤트 처리
	    seekGain_play.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
				current_progress = progress;
				
				// The new step is stored first because set_seek(false) reads current_progress
				// rather than an argument; its closing setProgress passes the same value, which
				// the seek bar does not report again.
				set_seek(false);
			}
		});
	     
        
    }

	/*****
	 * Name		: set_seek
	 * Desc		: 글자 크기 셋팅
	 ****/
    void set_seek(boolean first_setting){
		
    	// Only the word size is matched to a step; a stored value other than 18, 21, 24, 28.5 or
    	// 33 leaves current_progress as it was, 0 on a fresh fragment, so the step 0 sizes are
    	// applied.
    	if(first_setting == true){
    		
	    	// A max of 4 gives five positions, 0 through 4.
	    	seekGain_play.setMax(4);
			if(word_name_text_size == 18.0f){
				current_progress = 0;
			}else if(word_name_text_size == 21.0f){
				current_progress = 1;
			}else if(word_name_text_size == 24.0f){
				current_progress = 2;
			}else if(word_name_text_size == 28.5){
				current_progress = 3;
			}else if(word_name_text_size == 33.0f){
				current_progress = 4;
			}
    	}
    	
		// Step table; for example, step 3 sets 28.5, 13.5 and 15.5.
		if(current_progress == 0){
			
			word_name_text_size = 18.0f;					
			word_pronunciation_text_size = 10.0f;						
			word_solution_text_size = 12.0f; 										
		}else if(current_progress == 1){						
			
			word_name_text_size = 21.0f;					
			word_pronunciation_text_size = 11.0f;						
			word_solution_text_size = 13.0f; 										
		}else if(current_progress == 2){
			
			word_name_text_size = 24.0f;					
			word_pronunciation_text_size = 12.0f;						
			word_solution_text_size = 14.0f; 										
		}else if(current_progress == 3){
			
			word_name_text_size = 28.5f;				
			word_pronunciation_text_size = 13.5f;						
			word_solution_text_size = 15.5f; 										
		}else if(current_progress == 4){
			
			word_name_text_size = 33.0f;					
			word_pronunciation_text_size = 15.0f;						
			word_solution_text_size = 17.0f; 										
		}
		    		    
		word_name_play.setTextSize(word_name_text_size);
		word_pronunciation_play.setTextSize(word_pronunciation_text_size);
		word_solution_play.setTextSize(word_solution_text_size);
		
		// Saving happens only on changes from the listener; the load pass only applies the sizes.
		if(first_setting == false){
			
			// 설정값 저장하기
			settings = getActivity().getSharedPreferences("TEXT_SIZE_PREF", 0);
			editor = settings.edit();
	    	editor.putFloat("PLAY_WORD_NAME_SIZE", word_name_text_size);
	    	editor.putFloat("PLAY_WORD_PRONUNCIATION_SIZE", word_pronunciation_text_size);
	    	editor.putFloat("PLAY_WORD_SOLUTION_SIZE", word_solution_text_size);
	    	// commit writes synchronously on the calling UI thread before returning.
	    	editor.commit();
		}
			
    	seekGain_play.setProgress(current_progress);
		 
	}

    
}
