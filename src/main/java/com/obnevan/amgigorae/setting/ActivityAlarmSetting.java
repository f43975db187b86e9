/*
 * Lets the user switch a repeating alarm on or off and choose its hour, minute, AM/PM label,
 * weekdays and sound level, all kept in the "APP_ALARM_SETTING_PREF" shared preferences. onCreate
 * loads the stored values into the views, and setAlarmOnOff fills or hides the time panel. A
 * single onClick sends every button to setTime, setDay or saveAlarm. Turning the switch off clears
 * the stored alarm, but only saveAlarm writes the chosen time, days and sound back. The dayList
 * field is the shared weekday state: setDay edits it, setDayBg paints it and saveAlarm joins it
 * into a comma string.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityAlarmSettingBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ActivityAlarmSetting extends BaseDataBindingAppCompatActivity<ActivityAlarmSettingBinding> implements View.OnClickListener{

    /**
     * Mirrors the on/off switch. The switch listener writes it, and setAlarmOnOff reads it to
     * decide whether the time panel is shown.
     */
    private boolean mIsAlarm = false;
    /**
     * Stored alarm time in milliseconds. 0 means none, and then setAlarmOnOff prefills the fields
     * from UtilsFunction.getTimePush instead of this value.
     */
    private long mAlarmTime = 0L;
    /**
     * Sound level loaded from "ALARM_SOUND" (8 when absent), used only to seed the seek bar.
     * Saving reads the seek bar, not this field.
     */
    private int mAlarmSound = 0;
    /**
     * One "0"/"1" string per weekday button, with index 0 for tvDay1 through 6 for tvDay7.
     * Arrays.asList returns a fixed-size list, so set works but add or remove would throw.
     */
    private List<String> dayList;
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alarm_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ActivityIntro.sAppDown is false the screen closes at once with no transition
        // animation, and none of the listeners or views below are set up.
        if(!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
        }
        else{
            getBinding().includeTitle.rlBack.setOnClickListener(this);
            getBinding().includeTitle.tvTitle.setText("알람 설정");

            getBinding().ivAlarmTimeHourPlus.setOnClickListener(this);
            getBinding().ivAlarmTimeHourMinus.setOnClickListener(this);
            getBinding().ivAlarmTimeMinPlus.setOnClickListener(this);
            getBinding().ivAlarmTimeMinMinus.setOnClickListener(this);
            getBinding().tvAmPm.setOnClickListener(this);
            getBinding().tvDay1.setOnClickListener(this);
            getBinding().tvDay2.setOnClickListener(this);
            getBinding().tvDay3.setOnClickListener(this);
            getBinding().tvDay4.setOnClickListener(this);
            getBinding().tvDay5.setOnClickListener(this);
            getBinding().tvDay6.setOnClickListener(this);
            getBinding().tvDay7.setOnClickListener(this);
            getBinding().tvSave.setOnClickListener(this);
            getBinding().tvAlarmAllDay.setOnClickListener(this);

            // These are the same keys that saveAlarm and setAlarmOnOff write: "ALARM",
            // "ALARM_TIME", "ALARM_SOUND" and "ALARM_DAY".
            settings = getSharedPreferences("APP_ALARM_SETTING_PREF",MODE_PRIVATE);
            mIsAlarm = settings.getBoolean("ALARM",false);
            mAlarmTime = settings.getLong("ALARM_TIME",0L);
            mAlarmSound = settings.getInt("ALARM_SOUND",8);

            // The bar runs from 0 to 15, and the label beside it shows the same number as the
            // thumb.
            getBinding().sbSound.setMax(15);
            getBinding().sbSound.setProgress(mAlarmSound);
            getBinding().tvSound.setText(Integer.toString(mAlarmSound));

            getBinding().sbSound.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
                    // Progress below 1 is pushed back to 1, so the lowest level left on the bar is
                    // 1. For example, dragging to 0 shows "1" and moves the thumb back to 1.
                    progress = (progress <= 1)?1:progress;
                    getBinding().tvSound.setText(Integer.toString(progress));
                    getBinding().sbSound.setProgress(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });

            // The default string splits into seven "0" entries, one per day button. The limit of 7
            // keeps any text after the sixth comma inside the last entry.
            dayList = Arrays.asList(settings.getString("ALARM_DAY","0,0,0,0,0,0,0").split(",", 7));

            // Paints each day button from its stored flag, where "0" is off and anything else is
            // on.
            for(int i=0; i<dayList.size(); i++){
                if(dayList.get(i).equals("0")){
                    setDayBg(i,false);
                }
                else{
                    setDayBg(i,true);
                }
            }

            // Passing false means this first fill never clears stored values. It only shows or
            // hides the panel based on the loaded mIsAlarm.
            setAlarmOnOff(false);
            // setChecked runs before the listener is attached, so restoring the stored state does
            // not fire onCheckedChanged and wipe the saved alarm.
            getBinding().scAlarmOnOff.setChecked(mIsAlarm);
            getBinding().scAlarmOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mIsAlarm = isChecked;
                    // Passing true lets setAlarmOnOff reset the stored alarm when the switch goes
                    // off. Turning it on only refills the panel and does not write "ALARM" true;
                    // saveAlarm does that.
                    setAlarmOnOff(true);
                }

            });
        }
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one action. The seven day buttons pass indexes 0 to 6 to setDay,
        // and unknown ids do nothing.
        switch(v.getId()){
            case R.id.rl_back:
                finish();
                break;

            case R.id.iv_alarm_time_hour_plus:
                setTime("hour", true);
                break;

            case R.id.iv_alarm_time_hour_minus:
                setTime("hour", false);
                break;

            case R.id.iv_alarm_time_min_plus:
                setTime("min", true);
                break;

            case R.id.iv_alarm_time_min_minus:
                setTime("min", false);
                break;

            case R.id.tv_am_pm:
                // Toggles between the two meridiem labels. saveAlarm compares this text to pick
                // the 24-hour value.
                if(getBinding().tvAmPm.getText().toString().equals("오전"))
                    getBinding().tvAmPm.setText("오후");
                else
                    getBinding().tvAmPm.setText("오전");
                break;

            case R.id.tv_day_1:
                setDay(0, false);
                break;

            case R.id.tv_day_2:
                setDay(1, false);
                break;

            case R.id.tv_day_3:
                setDay(2, false);
                break;

            case R.id.tv_day_4:
                setDay(3, false);
                break;

            case R.id.tv_day_5:
                setDay(4, false);
                break;

            case R.id.tv_day_6:
                setDay(5, false);
                break;

            case R.id.tv_day_7:
                setDay(6, false);
                break;

            case R.id.tv_save:
                saveAlarm();
                break;

            case R.id.tv_alarm_all_day:
                // With isAll true, setDay ignores the index and switches every day on. This button
                // never switches days off.
                setDay(0, true);
                break;

            default:
                break;
        }
    }

    /**********************************************************************************************
     ** setDay
     ** 요일 변경
     **********************************************************************************************/
    private void setDay(int day, boolean isAll) {
        if(isAll){
            for(int i=0; i<dayList.size(); i++){
                dayList.set(i, "1");
                setDayBg(i, true);
            }
        }
        else{
            // Toggles one entry: "0" becomes "1" and anything else becomes "0", then the button is
            // repainted to match.
            if(dayList.get(day).equals("0")){
                dayList.set(day, "1");
                setDayBg(day, true);
            }
            else{
                dayList.set(day, "0");
                setDayBg(day, false);
            }
        }
    }

    /**********************************************************************************************
     ** setDayBg
     ** 요일 배경 변경
     **********************************************************************************************/
    private void setDayBg(int day, boolean on) {
        // On uses the circle_title background with white text, and off uses chapter_circle with
        // text_sub. An index outside 0 to 6 changes nothing.
        if(on){
            if(day == 0){
                getBinding().tvDay1.setBackgroundResource(R.drawable.circle_title);
                getBinding().tvDay1.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            else if(day == 1){
                getBinding().tvDay2.setBackgroundResource(R.drawable.circle_title);
                getBinding().tvDay2.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            else if(day == 2){
                getBinding().tvDay3.setBackgroundResource(R.drawable.circle_title);
                getBinding().tvDay3.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            else if(day == 3){
                getBinding().tvDay4.setBackgroundResource(R.drawable.circle_title);
                getBinding().tvDay4.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            else if(day == 4){
                getBinding().tvDay5.setBackgroundResource(R.drawable.circle_title);
                getBinding().tvDay5.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            else if(day == 5){
                getBinding().tvDay6.setBackgroundResource(R.drawable.circle_title);
                getBinding().tvDay6.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            else if(day == 6){
                getBinding().tvDay7.setBackgroundResource(R.drawable.circle_title);
                getBinding().tvDay7.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
        }
        else{
            if(day == 0){
                getBinding().tvDay1.setBackgroundResource(R.drawable.chapter_circle);
                getBinding().tvDay1.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            }
            else if(day == 1){
                getBinding().tvDay2.setBackgroundResource(R.drawable.chapter_circle);
                getBinding().tvDay2.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            }
            else if(day == 2){
                getBinding().tvDay3.setBackgroundResource(R.drawable.chapter_circle);
                getBinding().tvDay3.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            }
            else if(day == 3){
                getBinding().tvDay4.setBackgroundResource(R.drawable.chapter_circle);
                getBinding().tvDay4.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            }
            else if(day == 4){
                getBinding().tvDay5.setBackgroundResource(R.drawable.chapter_circle);
                getBinding().tvDay5.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            }
            else if(day == 5){
                getBinding().tvDay6.setBackgroundResource(R.drawable.chapter_circle);
                getBinding().tvDay6.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            }
            else if(day == 6){
                getBinding().tvDay7.setBackgroundResource(R.drawable.chapter_circle);
                getBinding().tvDay7.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            }
        }
    }

    /**********************************************************************************************
     ** saveAlarm
     ** 알람 저장
     **********************************************************************************************/
    private void saveAlarm() {

        // setAlarmOnOff makes this description visible when UtilsFunction.checkDbContent(this,
        // "play") returns false, so its visibility blocks saving.
        if(getBinding().tvPushQuizDescription2.getVisibility() == View.VISIBLE){
            UtilsFunction.showToast(this, "공부한 단어장이 없습니다. 먼저 음성이 있는 단어장을 공부해 주세요. 공부했던 단어가 알람으로 나옵니다.", Toast.LENGTH_SHORT);
            return;
        }

        boolean isChooseDay = false;
        // Looks for at least one "1". Setting i to the list size ends the loop at the first match.
        for(int i=0; i<dayList.size(); i++){
            if(dayList.get(i).equals("1")){
                isChooseDay = true;
                i = dayList.size();
            }
        }

        if(!isChooseDay){
            UtilsFunction.showToast(this, "요일을 선택해 주세요.", Toast.LENGTH_SHORT);
            return;
        }

        int hour;
        int min;
        // An empty or non-numeric field makes parseInt throw, which shows a prompt and leaves the
        // preferences untouched.
        try {
            hour = Integer.parseInt(getBinding().etAlarmTimeHour.getText().toString());
            min = Integer.parseInt(getBinding().etAlarmTimeMin.getText().toString());
        } catch (NumberFormatException e) {
            UtilsFunction.showToast(this, "시간을 입력해 주세요.", Toast.LENGTH_SHORT);
            return;
        }

        // Hours are kept in 1 to 12, and the field is rewritten with the clamped value. For
        // example, 15 becomes 12 and 0 becomes 01.
        if(hour > 12){
            hour = 12;
            getBinding().etAlarmTimeHour.setText("12");
        }
        else if(hour == 0){
            hour = 1;
            getBinding().etAlarmTimeHour.setText("01");
        }

        // Minutes above 59 are clamped to 59, while values from 0 to 59 pass through unchanged.
        if(min > 59){
            min = 59;
            getBinding().etAlarmTimeMin.setText("59");
        }

        Calendar cal = Calendar.getInstance();

        // Converts the 12-hour entry to HOUR_OF_DAY. Afternoon 7 becomes 19 and afternoon 12 stays
        // 12; morning 12 becomes 0 and other morning hours are unchanged.
        if(getBinding().tvAmPm.getText().toString().equals("오후")){
            if(hour < 12)
                hour = hour + 12;
        }
        else{
            if(hour == 12)
                hour = 0;
        }

        // The calendar keeps today's date from getInstance, so the stored millis are today at the
        // chosen time with seconds and milliseconds zeroed.
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // The seven flags become one string such as "1,0,0,0,0,0,1", the same format onCreate
        // splits.
        String sdays = TextUtils.join(",", dayList);

        settings = getSharedPreferences("APP_ALARM_SETTING_PREF",MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("ALARM",true);
        editor.putString("ALARM_DAY", sdays);
        editor.putLong("ALARM_TIME", cal.getTimeInMillis());
        editor.putInt("ALARM_SOUND",getBinding().sbSound.getProgress());
        // commit writes synchronously, so the values are stored before
        // UtilsFunction.alarmStart(null) is called.
        editor.commit();

        // The toast shows the string that UtilsFunction.alarmStart(null) returns.
        UtilsFunction.showToast(this, UtilsFunction.alarmStart(null), Toast.LENGTH_SHORT);
    }

    /**********************************************************************************************
     ** setTime
     ** 시, 분 + - 설정
     **********************************************************************************************/
    private void setTime(String type, boolean isPlus) {
        // An emptied field is asked for, as on save, rather than parsed.
        if((type.equals("hour") ? getBinding().etAlarmTimeHour : getBinding().etAlarmTimeMin).length() == 0){
            UtilsFunction.showToast(this, "시간을 입력해 주세요.", Toast.LENGTH_SHORT);
            return;
        }
        // Both branches wrap around: hours cycle through 1 to 12 and minutes through 0 to 59.
        if(type.equals("hour")){
            String hour = "";
            int new_hour = Integer.parseInt(getBinding().etAlarmTimeHour.getText().toString());

            if(isPlus){
                // For example, 11 plus gives 12 and 12 plus wraps to 1.
                if(new_hour < 12)
                    new_hour++;
                else
                    new_hour = 1;
            }
            else{       // Minus
                // For example, 2 minus gives 1 and 1 minus wraps to 12.
                if(new_hour > 1)
                    new_hour--;
                else
                    new_hour = 12;
            }

            // One-digit values get a leading zero, so 5 is shown as "05", matching what
            // setAlarmOnOff writes.
            if(new_hour < 10)
                hour = "0" + String.valueOf(new_hour);
            else
                hour = String.valueOf(new_hour);

            getBinding().etAlarmTimeHour.setText(hour);
        }
        else{       // Min
            String min = "";
            int new_min = Integer.parseInt(getBinding().etAlarmTimeMin.getText().toString());

            if(isPlus){
                // For example, 58 plus gives 59 and 59 plus wraps to 0.
                if(new_min < 59)
                    new_min++;
                else
                    new_min = 0;
            }
            else{       // Minus
                // For example, 0 minus wraps to 59.
                if(new_min > 0)
                    new_min--;
                else
                    new_min = 59;
            }

            // Pads the same way as the hour branch, so 7 is shown as "07".
            if(new_min < 10)
                min = "0" + String.valueOf(new_min);
            else
                min = String.valueOf(new_min);

            getBinding().etAlarmTimeMin.setText(min);
        }
    }

    /**********************************************************************************************
     ** setAlarmOnOff
     ** 알람 설정
     **********************************************************************************************/
    private void setAlarmOnOff(boolean change) {
        // Only a user switch-off clears state. "ALARM" false and "ALARM_TIME" 0 are committed and
        // mAlarmTime is reset, while "ALARM_DAY" and "ALARM_SOUND" stay stored.
        if(change && !mIsAlarm){        // 시작 체크를 해제하면 알람 설정 초기화
            settings = getSharedPreferences("APP_ALARM_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putBoolean("ALARM",false);
            editor.putLong("ALARM_TIME",0L);
            editor.commit();
            mAlarmTime = 0L;

            // Runs after the preferences are cleared, so the stored state already reads as off
            // when UtilsFunction.setAlarmCancel is called.
            UtilsFunction.setAlarmCancel(this, 14);
        }
        if(mIsAlarm){
            getBinding().nsvAlarm.setVisibility(View.VISIBLE);
            HashMap<String, String> timeIntent;
            // With no stored time, the fields are filled from UtilsFunction.getTimePush; otherwise
            // they come from the stored millis via getTimeCal. Both maps are read for the
            // "now_12", "hour" and "min" keys.
            if(mAlarmTime == 0L)
                timeIntent = UtilsFunction.getTimePush();
            else
                timeIntent = UtilsFunction.getTimeCal(mAlarmTime);

            getBinding().tvAmPm.setText(timeIntent.get("now_12"));

            // A one-character hour or minute gets a leading zero, so "7" shows as "07".
            String new_hour = (timeIntent.get("hour").length() < 2)?"0"+timeIntent.get("hour"):timeIntent.get("hour");
            String new_min = (timeIntent.get("min").length() < 2)?"0"+timeIntent.get("min"):timeIntent.get("min");

            getBinding().etAlarmTimeHour.setText(new_hour);
            getBinding().etAlarmTimeMin.setText(new_min);

            // saveAlarm refuses to save while this description is visible.
            if(!UtilsFunction.checkDbContent(this, "play"))
                getBinding().tvPushQuizDescription2.setVisibility(View.VISIBLE);
        }
        else{
            getBinding().nsvAlarm.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen, and the volume keys change the music stream with the system
        // volume UI shown.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;
        }
        // Returning true for every key code marks all key presses, including those not handled
        // above, as consumed by this screen.
        return true;
    }
}
