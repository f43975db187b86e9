/*
 * Lets the user pick one of two quiz modes and hands off to ActivityQuiz. On creation it opens
 * MyWordDb only to check, through UtilsFunction.get_default_word_exist, whether default words
 * exist; if not it starts ActivityDialogUpdate with kind 1 over this screen, and a
 * RuntimeException during the check shows a toast and closes the screen. Each mode button passes
 * method 0 or 1, the incoming is_init_extern_data flag and AppConst.select_chapter_position to
 * ActivityQuiz, then finishes this screen so back from the quiz does not return here.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.flurry.android.FlurryAgent;

public class ActivityQuizSelect extends Activity implements OnClickListener{

	RelativeLayout RelativeLayout_quiz_select_1,RelativeLayout_quiz_select_2,RelativeLayout_back;
	/**
	 * Starts true and is replaced by the intent extra of the same name, which also defaults to
	 * true, then forwarded unchanged to the quiz.
	 */
	boolean is_init_extern_data=true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_quiz_select);
		StrictMode.enableDefaults();

		if(!ActivityIntro.Appdown){
			finish();
			overridePendingTransition(0,0);
		}else{

			RelativeLayout_quiz_select_1 = (RelativeLayout) this.findViewById(R.id.RelativeLayout_quiz_select_1);
			RelativeLayout_quiz_select_2 = (RelativeLayout) this.findViewById(R.id.RelativeLayout_quiz_select_2);
			RelativeLayout_back = (RelativeLayout) this.findViewById(R.id.RelativeLayout_back);

			RelativeLayout_back.setOnClickListener(this);
			RelativeLayout_quiz_select_1.setOnClickListener(this);
			RelativeLayout_quiz_select_2.setOnClickListener(this);

			MyWordDb db_manager = null;

			// The inner catch handles RuntimeException with a toast and an early return; the outer
			// catch rethrows anything else as is, and the finally closes the database on every
			// path, including that early return.
			try{
				try {
					db_manager = new MyWordDb(this);

					if(!UtilsFunction.get_default_word_exist(db_manager)){

						Intent i = new Intent(this, ActivityDialogUpdate.class);
						i.putExtra("kind", 1);
						startActivity(i);
					}
				} catch (RuntimeException e) {

					Toast.makeText(this, "기본 단어 확인 오류입니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
					finish();
					overridePendingTransition(R.anim.rightin, R.anim.rightout);
					return;
				}			
			}catch(Throwable t){
				throw t;
			}
			finally{
				if(db_manager != null) db_manager.close();
			}

			// Read only after the default-word check; the error path returns before this, but the
			// screen is finishing then anyway.
			is_init_extern_data = getIntent().getBooleanExtra("is_init_extern_data", true);

		}
	}

	@Override
	public void onClick(View v) {

		Intent i;
		switch(v.getId()){

		case R.id.RelativeLayout_back :
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;

		case R.id.RelativeLayout_quiz_select_1 : // 단어 테스트 방법 선택

			if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent("quiz_select_word");
			}

			i = new Intent(this, ActivityQuiz.class);
			// Method 0 for the first button and 1 for the second; apart from the analytics event
			// name this is the only difference between the two cases.
			i.putExtra("method", 0);
			i.putExtra("is_init_extern_data", is_init_extern_data);
			i.putExtra("chapter_position", AppConst.select_chapter_position);
			startActivity(i);

			finish();
			overridePendingTransition(R.anim.leftin, R.anim.leftout);
			break;

		case R.id.RelativeLayout_quiz_select_2 :

			if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent("quiz_select_word_solution");
			}

			i = new Intent(this, ActivityQuiz.class);
			i.putExtra("method", 1);
			i.putExtra("is_init_extern_data", is_init_extern_data);
			i.putExtra("chapter_position", AppConst.select_chapter_position);
			startActivity(i);

			finish();
			overridePendingTransition(R.anim.leftin, R.anim.leftout);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager mAudioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			break;
		}
		return true;

	}
}
