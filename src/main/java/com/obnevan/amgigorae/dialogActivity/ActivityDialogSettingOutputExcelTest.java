/*
 * A settings dialog that loads four options from a private preferences file, lets the user change
 * them on screen, and saves them only when OK is pressed. Each option has a set method taking one
 * flag: false repaints the views from the field, and true commits the field to preferences.
 * onCreate reads the stored values into fields and paints them. Clicks change the fields and
 * repaint. OK commits all four and returns RESULT_OK, while cancel or back finishes without
 * writing, so those edits are lost.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogSettingOutputExcelTestBinding;

public class ActivityDialogSettingOutputExcelTest extends BaseDataBindingAppCompatActivityDialog<ActivityDialogSettingOutputExcelTestBinding> implements View.OnClickListener {

    /**
     * Opened in onCreate after the sAppDown check, and every set method call with true uses it, so
     * those calls rely on onCreate having reached that point.
     */
    private SharedPreferences settings;
    /**
     * Reassigned by each set method when it commits, so it only ever holds the editor from the
     * most recent write.
     */
    private SharedPreferences.Editor editor;

    /**
     * Selected radio index. Only 0, 1 and 2 match a branch in setTestType, so any other stored
     * value leaves the radio views unchanged.
     */
    private int type;
    private boolean isHangul;
    private boolean isSolution4;
    private boolean isOrderRandom;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_setting_output_excel_test;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //앱이 다운되었을때
        if(!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().tvOk.setOnClickListener(this);
        getBinding().tvCancel.setOnClickListener(this);

        getBinding().rlSetting1Type1.setOnClickListener(this);
        getBinding().rlSetting1Type2.setOnClickListener(this);
        getBinding().rlSetting1Type3.setOnClickListener(this);

        getBinding().ivCheckSetting2.setOnClickListener(this);
        getBinding().ivCheckSetting3.setOnClickListener(this);
        getBinding().ivCheckSetting4.setOnClickListener(this);

        // Defaults when a key is absent are type 0, Hangul off, solution 4 off and random order
        // on. These key strings must match the ones written in the set methods, including the
        // solution key's spelling.
        settings = getSharedPreferences("APP_OUTPUT_EXCEL_TEST_SETTING_PREF", Context.MODE_PRIVATE);
        type = settings.getInt("TEST_TYPE", 0);
        isHangul = settings.getBoolean("HANGUL", false);
        isSolution4 = settings.getBoolean("OOUTPUT_EXCEL_TEST_SOLUTION_4", false);
        isOrderRandom = settings.getBoolean("ORDER_RANDOM", true);


        // Paints the loaded values. Passing false only updates views and writes nothing to
        // preferences.
        setTestType(false);
        setHangul(false);
        setSolution4(false);
        setOrderRandom(false);

    }

    /**
     * With true, writes isHangul synchronously through commit. With false, shows it as the on or
     * off check drawable. setSolution4 and setOrderRandom follow the same pattern for their own
     * key and view.
     */
    private void setHangul(boolean isSet){
        if(isSet){
            editor = settings.edit();
            editor.putBoolean("HANGUL", isHangul);
            editor.commit();
        }else{
            if(isHangul) {
                getBinding().ivCheckSetting2.setBackgroundResource(R.drawable.btn_general_check_on);
            }else {
                getBinding().ivCheckSetting2.setBackgroundResource(R.drawable.btn_general_check_off);
            }
        }
    }

    private void setSolution4(boolean isSet){
        if(isSet){
            editor = settings.edit();
            editor.putBoolean("OOUTPUT_EXCEL_TEST_SOLUTION_4", isSolution4);
            editor.commit();
        }else{
            if(isSolution4) {
                getBinding().ivCheckSetting3.setBackgroundResource(R.drawable.btn_general_check_on);
            }else {
                getBinding().ivCheckSetting3.setBackgroundResource(R.drawable.btn_general_check_off);
            }
        }
    }

    private void setOrderRandom(boolean isSet){
        if(isSet){
            editor = settings.edit();
            editor.putBoolean("ORDER_RANDOM", isOrderRandom);
            editor.commit();
        }else{
            if(isOrderRandom) {
                getBinding().ivCheckSetting4.setBackgroundResource(R.drawable.btn_general_check_on);
            }else {
                getBinding().ivCheckSetting4.setBackgroundResource(R.drawable.btn_general_check_off);
            }
        }
    }

    /**
     * With true, stores type. With false, gives the chosen row the on radio and the title colour,
     * and gives the other two rows the off radio and the main text colour. For example, type 1
     * lights only the second row.
     */
    private void setTestType(boolean isSet){
        if(isSet) {
            editor = settings.edit();
            editor.putInt("TEST_TYPE", type);
            editor.commit();
        }else{
            if(type == 0){
                getBinding().ivSetting1Type1.setBackgroundResource(R.drawable.btn_general_radio_on);
                getBinding().ivSetting1Type2.setBackgroundResource(R.drawable.btn_general_radio_off);
                getBinding().ivSetting1Type3.setBackgroundResource(R.drawable.btn_general_radio_off);

                getBinding().tvSetting1Type1.setTextColor(ContextCompat.getColor(this, R.color.title));
                getBinding().tvSetting1Type2.setTextColor(ContextCompat.getColor(this, R.color.text_main));
                getBinding().tvSetting1Type3.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            }else if(type == 1){
                getBinding().ivSetting1Type1.setBackgroundResource(R.drawable.btn_general_radio_off);
                getBinding().ivSetting1Type2.setBackgroundResource(R.drawable.btn_general_radio_on);
                getBinding().ivSetting1Type3.setBackgroundResource(R.drawable.btn_general_radio_off);

                getBinding().tvSetting1Type1.setTextColor(ContextCompat.getColor(this, R.color.text_main));
                getBinding().tvSetting1Type2.setTextColor(ContextCompat.getColor(this, R.color.title));
                getBinding().tvSetting1Type3.setTextColor(ContextCompat.getColor(this, R.color.text_main));
            }else if(type == 2){
                getBinding().ivSetting1Type1.setBackgroundResource(R.drawable.btn_general_radio_off);
                getBinding().ivSetting1Type2.setBackgroundResource(R.drawable.btn_general_radio_off);
                getBinding().ivSetting1Type3.setBackgroundResource(R.drawable.btn_general_radio_on);

                getBinding().tvSetting1Type1.setTextColor(ContextCompat.getColor(this, R.color.text_main));
                getBinding().tvSetting1Type2.setTextColor(ContextCompat.getColor(this, R.color.text_main));
                getBinding().tvSetting1Type3.setTextColor(ContextCompat.getColor(this, R.color.title));
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Row and check clicks only change fields and repaint, so edits stay in memory until OK
        // commits them.
        switch (v.getId()){
            case R.id.tv_ok :
                // OK writes every field, including untouched ones, then returns an empty Intent
                // with RESULT_OK.
                setTestType(true);
                setHangul(true);
                setSolution4(true);
                setOrderRandom(true);
                setResult(RESULT_OK, new Intent());
                finish();
                break;

            case R.id.tv_cancel :
                // Cancel finishes without writing, so edits made since onCreate are dropped and no
                // result is set here.
                finish();
                break;

            case R.id.rl_setting_1_type_1:
                type = 0;
                setTestType(false);
                break;

            case R.id.rl_setting_1_type_2:
                type = 1;
                setTestType(false);
                break;

            case R.id.rl_setting_1_type_3:
                type = 2;
                setTestType(false);
                break;

            case R.id.iv_check_setting_2:
                // Each tap flips the in-memory flag and repaints, so two taps restore the value
                // shown before.
                isHangul = !isHangul;
                setHangul(false);
                break;

            case R.id.iv_check_setting_3:
                isSolution4 = !isSolution4;
                setSolution4(false);
                break;

            case R.id.iv_check_setting_4:
                isOrderRandom = !isOrderRandom;
                setOrderRandom(false);
                break;

        }
    }


    /**
     * Volume keys adjust the music stream with the system volume UI shown, and back finishes like
     * cancel without saving. Returning true for every key code, including unhandled ones, keeps
     * all key-down events from the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager mManager;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                mManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                mManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return true;
    }

}
