/*
 * Shows the quiz settings screen, loads each stored option into its switch or time label, and
 * writes every change straight back to shared preferences. Quiz sound is kept in the
 * APP_SETTING_PREF file and every other option in APP_QUIZ_SETTING_PREF. The shared settings and
 * editor fields are pointed at the right file before each write. Each switch listener first
 * updates its boolean field, then calls a matching set method that saves the value and raises
 * mIsChange. On leaving, back() returns mIsChange and mIsChangeNextStartQuiz to the calling
 * activity as extras of a RESULT_OK result.
 */
package com.obnevan.amgigorae.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySettingQuizBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

public class ActivitySettingQuiz extends BaseDataBindingAppCompatActivity<ActivitySettingQuizBinding> implements View.OnClickListener{

    /**
     * Each set method reassigns this handle and its editor to the file it writes, so which file
     * they point at depends on the last call.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    /**
     * Set by any saved change, or by an OK result from the text size screen, and returned to the
     * caller as is_change.
     */
    private boolean mIsChange;

    /**
     * TIME_COUNT serves as the code for the up button (1), and doubled as the code for the down
     * button (2), in setQuizTime. It is not the step size: the step is always one second.
     */
    private final int TIME_COUNT = 1;
    /**
     * Bounds in seconds that setQuizTime clamps mTime to.
     */
    private final int TIME_MAX = 60;
    private final int TIME_MIN = 1;
    /**
     * Quiz time in seconds. It is read with a default of 10, which lies inside TIME_MIN..TIME_MAX.
     */
    private int mTime;

    private boolean mIsTimeOnOff;

    private boolean mIsQuizSound;

    private boolean mIsPronunciation, mIsPronunciationKoreaJapan;

    private boolean mIsSpecialCharacter;

    private boolean mIsRandomQuizWord,mIsRandomQuizSolution,mIsRandomQuizSpelling,mIsRandomQuizSpellingSolution, mIsSolution4;

    /**
     * mIsChangeNextStartQuiz becomes true only when the quiz order switch is toggled, and it is
     * returned on its own as is_change_next_start_quiz.
     */
    private boolean mIsQuizOrderRandom, mIsChangeNextStartQuiz = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_quiz;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ActivityIntro.sAppDown is false the screen closes at once with no transition, and
        // the return skips all binding and preference reads.
        if(!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0,0);
            return;
        }
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeTitle.tvTitle.setText("퀴즈 설정");

        getBinding().tvSetting2Down.setOnClickListener(this);
        getBinding().tvSetting2Up.setOnClickListener(this);
        getBinding().rlSettingTextSize.setOnClickListener(this);

        //설정 가져오기
        settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        //퀴즈 소리
        mIsQuizSound = settings.getBoolean("QUIZ_SOUND", true);
        // Quiz sound is the only value read from the general file; from here on settings points at
        // the quiz file for every remaining read.
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        //발음 설정
        mIsPronunciation = settings.getBoolean("PRONUNCIATION_VIEW", true);
        mIsPronunciationKoreaJapan = settings.getBoolean("PRONUNCIATION_KOREA_JAPAN_VIEW", true);
        // The pronunciation listener captures this value, so the Korean/Japanese row shows only
        // when both this extra and the pronunciation switch are on. When the extra is missing it
        // defaults to false, keeping the row hidden.
        boolean is_pronunciation_koren_japan = getIntent().getBooleanExtra("is_pronunciation_koren_japan", false); //한국 또는 일본 선택한 경우에만
        if(mIsPronunciation && is_pronunciation_koren_japan)
            getBinding().rlSetting11Content.setVisibility(View.VISIBLE);
        else
            getBinding().rlSetting11Content.setVisibility(View.GONE);
        //시간 설정
        mIsTimeOnOff = settings.getBoolean("TIME_ON_OFF", true);
        mTime = settings.getInt("TIME", 10);
        //보기 설정
        mIsSolution4 = settings.getBoolean("SOLUTION_4", false);
        //특수문자 문제 설정
        mIsSpecialCharacter = settings.getBoolean("SPECIALCHARACTER", true);
        //문제 유형별 설정
        mIsRandomQuizWord = settings.getBoolean("RANDOM_QUIZ_WORD", true);
        mIsRandomQuizSolution = settings.getBoolean("RANDOM_QUIZ_SOLUTION", true);
        mIsRandomQuizSpelling = settings.getBoolean("RANDOM_QUIZ_SPELLING", true);
        mIsRandomQuizSpellingSolution = settings.getBoolean("RANDOM_QUIZ_SPELLING_SOLUTION", true);
        //랜덤 설정
        mIsQuizOrderRandom = settings.getBoolean("QUIZ_ORDER_RANDOM", true);

        // Switch states are set before any listener is attached, so loading them neither calls the
        // write methods nor marks the screen as changed.
        getBinding().scSetting1.setChecked(mIsPronunciation);
        getBinding().scSetting11.setChecked(mIsPronunciationKoreaJapan);
        getBinding().scSetting2.setChecked(mIsTimeOnOff);
        getBinding().scSetting3.setChecked(mIsQuizSound);
        getBinding().scSetting41.setChecked(mIsRandomQuizWord);
        getBinding().scSetting42.setChecked(mIsRandomQuizSolution);
        getBinding().scSetting43.setChecked(mIsRandomQuizSpelling);
        getBinding().scSetting44.setChecked(mIsRandomQuizSpellingSolution);
        getBinding().scSetting5.setChecked(mIsSolution4);
        getBinding().scSetting6.setChecked(mIsSpecialCharacter);
        getBinding().scSetting7.setChecked(mIsQuizOrderRandom);

        // Passing false only refreshes the time row's visibility and label from the loaded values;
        // nothing is written.
        setTimeOnOff(false);

        getBinding().scSetting1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsPronunciation = isChecked;
                setViewPronunciation();
                if(mIsPronunciation && is_pronunciation_koren_japan)
                    getBinding().rlSetting11Content.setVisibility(View.VISIBLE);
                else
                    getBinding().rlSetting11Content.setVisibility(View.GONE);
            }
        });
        getBinding().scSetting11.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsPronunciationKoreaJapan = isChecked;
                setViewPronunciationKoreaJapan();
            }
        });
        getBinding().scSetting2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsTimeOnOff = isChecked;
                setTimeOnOff(true);
            }
        });
        getBinding().scSetting3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsQuizSound = isChecked;
                setSound();
            }
        });
        // Each type switch passes its own index from 0 to 3, so setRandomQuiz knows which switch
        // to restore and which key to save.
        getBinding().scSetting41.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizWord = isChecked;
                setRandomQuiz(0);
            }
        });
        getBinding().scSetting42.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizSolution = isChecked;
                setRandomQuiz(1);
            }
        });
        getBinding().scSetting43.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizSpelling = isChecked;
                setRandomQuiz(2);
            }
        });
        getBinding().scSetting44.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizSpellingSolution = isChecked;
                setRandomQuiz(3);
            }
        });
        getBinding().scSetting5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsSolution4 = isChecked;
                setSolution4();
            }
        });
        getBinding().scSetting6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsSpecialCharacter = isChecked;
                setSpecialCharacter();
            }
        });
        getBinding().scSetting7.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsQuizOrderRandom = isChecked;
                setQuizOrderRandom();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                back();
                break;
            case R.id.rl_setting_text_size:
                // Request code 1 is matched in onActivityResult, and the type extra 2 is passed on
                // to the text size screen.
                Intent intent = new Intent(this,ActivitySettingTextSize.class);
                intent.putExtra("type", 2);
                startActivityForResult(intent,1);
                break;
            case R.id.tv_setting_2_down:
                // The down button passes TIME_COUNT * 2 and the up button passes TIME_COUNT;
                // setQuizTime uses these two codes to choose decrement or increment and returns
                // the new label.
                getBinding().tvSetting2.setText(setQuizTime(TIME_COUNT * 2));
                break;
            case R.id.tv_setting_2_up:
                getBinding().tvSetting2.setText(setQuizTime(TIME_COUNT));
                break;
        }
    }

    /**
     * The result is always RESULT_OK, even when nothing changed; the two extras tell the caller
     * what did.
     */
    private void back(){
        Intent intent = new Intent();
        intent.putExtra("is_change", mIsChange);
        intent.putExtra("is_change_next_start_quiz", mIsChangeNextStartQuiz);
        setResult(RESULT_OK,intent);
        finish();
    }

    private void setSound(){
        mIsChange = true;
        settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("QUIZ_SOUND", mIsQuizSound);
        // commit writes synchronously, so the value is stored before the screen can close.
        editor.commit();
    }

    private void setViewPronunciation(){
        mIsChange = true;
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("PRONUNCIATION_VIEW", mIsPronunciation);
        editor.commit();
    }
    private void setViewPronunciationKoreaJapan(){
        mIsChange = true;
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("PRONUNCIATION_KOREA_JAPAN_VIEW", mIsPronunciationKoreaJapan);
        editor.commit();
    }

    /**
     * With is_set true it saves TIME_ON_OFF and marks a change. Either way, the time row is shown
     * with the current mTime label when the timer is on, and hidden when it is off.
     */
    private void setTimeOnOff(boolean is_set){
        if(is_set) {
            mIsChange = true;
            settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putBoolean("TIME_ON_OFF", mIsTimeOnOff);
            editor.commit();
        }
        if(mIsTimeOnOff){
            getBinding().rlSetting2Content1.setVisibility(View.VISIBLE);
            getBinding().tvSetting2.setText(String.valueOf(mTime) + "초");
        }
        else{
            getBinding().rlSetting2Content1.setVisibility(View.GONE);
        }
    }

    /**
     * Example: at 59 seconds, up gives 60, which meets TIME_MAX, so the value stays 60 and the
     * maximum toast appears. At 2 seconds, down gives 1, which meets TIME_MIN, so the minimum
     * toast already appears on reaching 1. Any other type leaves mTime unchanged but still saves
     * it and marks a change.
     */
    private String setQuizTime(int type){
        mIsChange = true;
        if(type == TIME_COUNT) {
            mTime = mTime + 1;
            if(mTime >= TIME_MAX) {
                mTime = TIME_MAX;
                UtilsFunction.showToast(this, "최대 시간은 " + String.valueOf(TIME_MAX) + "초입니다.", Toast.LENGTH_SHORT);
            }
        }
        else if(type == TIME_COUNT * 2) {
            mTime = mTime - 1;
            if(mTime <= TIME_MIN) {
                mTime = TIME_MIN;
                UtilsFunction.showToast(this, "최소 시간은 " + String.valueOf(TIME_MIN) + "초입니다.", Toast.LENGTH_SHORT);
            }
        }

        // The clamped value is saved on every press, including presses that hit a bound.
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("TIME", mTime);
        editor.commit();
        return String.valueOf(mTime) + "초";
    }

    private void setSolution4(){
        mIsChange = true;
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("SOLUTION_4", mIsSolution4);
        editor.commit();
    }
    private void setSpecialCharacter(){
        mIsChange = true;
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("SPECIALCHARACTER", mIsSpecialCharacter);
        editor.commit();
    }
    private void setQuizOrderRandom(){
        mIsChange = true;
        mIsChangeNextStartQuiz = true;
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("QUIZ_ORDER_RANDOM", mIsQuizOrderRandom);
        editor.commit();
    }

    /**
     * Keeps at least two of the four quiz types on. The count is taken after the toggled field has
     * already been updated by its listener.
     */
    private void setRandomQuiz(int num){
        // temp counts the word, solution, spelling and spelling-solution types that are currently on.
        int temp = 0;
        if(mIsRandomQuizWord)
            temp++;
        if(mIsRandomQuizSolution)
            temp++;
        if(mIsRandomQuizSpelling)
            temp++;
        if(mIsRandomQuizSpellingSolution)
            temp++;

        // Example: with word, solution and spelling on, turning spelling off leaves 2, so it is
        // saved; turning solution off next leaves 1, so solution is forced back on and nothing is
        // saved here. That setChecked call changes the switch state and fires its listener again,
        // which reruns this method with a count of 2 and saves true for that type.
        if(temp < 2){
            if(num==0) {
                mIsRandomQuizWord = true;
                getBinding().scSetting41.setChecked(mIsRandomQuizWord);
            }
            else if(num==1) {
                mIsRandomQuizSolution = true;
                getBinding().scSetting42.setChecked(mIsRandomQuizSolution);
            }
            else if(num==2) {
                mIsRandomQuizSpelling = true;
                getBinding().scSetting43.setChecked(mIsRandomQuizSpelling);
            }
            else if(num==3) {
                mIsRandomQuizSpellingSolution = true;
                getBinding().scSetting44.setChecked(mIsRandomQuizSpellingSolution);
            }
            UtilsFunction.showToast(this, "최소 2개의 문제 유형은 ON으로 설정되어 있어야 합니다.", Toast.LENGTH_SHORT);
            return;
        }
        mIsChange = true;
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();

        // Only the key for the toggled type is written; the other three stay as stored.
        if(num==0)
            editor.putBoolean("RANDOM_QUIZ_WORD", mIsRandomQuizWord);
        else if(num==1)
            editor.putBoolean("RANDOM_QUIZ_SOLUTION", mIsRandomQuizSolution);
        else if(num==2)
            editor.putBoolean("RANDOM_QUIZ_SPELLING", mIsRandomQuizSpelling);
        else if(num==3)
            editor.putBoolean("RANDOM_QUIZ_SPELLING_SOLUTION", mIsRandomQuizSpellingSolution);

        editor.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1, the text size screen, marks a change; other
        // results are ignored.
        if(resultCode== Activity.RESULT_OK){
            switch(requestCode){
                case 1:
                    mIsChange = true;
                    break;
            }
        }
    }


    @Override
    public boolean onKeyDown(int KeyCode, KeyEvent event) {
        switch (KeyCode) {
            case KeyEvent.KEYCODE_BACK: //백버튼
                back();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManagerUp = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManagerUp.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_PLAY_SOUND);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_PLAY_SOUND);
                break;
        }
        return true;
    }
}
