/*
 * Lets the user turn the push quiz on or off, pick how often it repeats and mute its sound,
 * keeping each choice in the APP_PUSH_QUIZ_SETTING_PREF preferences. onCreate loads the saved
 * values into two switches and a grid of intervals, then attaches listeners, so only the user's
 * own changes write back. The on/off switch goes through setQuizOnOff, which saves the flag and,
 * when on, hands the saved interval to setPushTime. A grid tap calls setPushTime directly, which
 * saves the minutes, restarts the alarm and redraws the grid so the chosen entry is highlighted.
 * The mute switch goes through setSound, which moves the quiz notifications to a new channel
 * number.
 */
package com.obnevan.amgigorae.setting;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityPushQuizSettingBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.model.Setting;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

public class ActivityPushQuizSetting extends BaseDataBindingAppCompatActivity<ActivityPushQuizSettingBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Number appended to "quiz" to form the notification channel id; kept as a string because it
     * is stored with putString and advanced by setSound.
     */
    private String mPushChannelNo = "1";

    /**
     * Whether the push quiz is on; it decides which views setQuizOnOff shows.
     */
    private boolean mIsPushQuiz = false;

    /**
     * Chosen interval in minutes; AdapterRepeat compares each grid entry against it to pick the
     * one to highlight.
     */
    private int mPushQuizTime = 0;

    /**
     * True when sound is wanted; the switch shown to the user means the opposite, so it is checked
     * when this is false.
     */
    private boolean mIsSound = false;

    private AdapterRepeat adapterRepeat;

    /**
     * Both are reassigned from getSharedPreferences in every method that writes, so no write
     * depends on what onCreate left here.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push_quiz_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When ActivityIntro.sAppDown is false the screen closes at once with no transition and
        // skips all setup, so no view is wired.
        if (ActivityIntro.sAppDown == false) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().ivPushQuizInfo.setOnClickListener(this);

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeTitle.tvTitle.setText("푸시 퀴즈 설정");

        getBinding().gvRepeat.setOnItemClickListener(this);

        // The PUSH_TIME default of 10 matches a grid entry, so one
        // item is highlighted before the user picks anything.
        settings = getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", MODE_PRIVATE);
        mIsPushQuiz = settings.getBoolean("PUSH_QUIZ", false);
        mPushQuizTime = settings.getInt("PUSH_TIME", 10);
        mIsSound = settings.getBoolean("PUSH_QUIZ_SOUND", true);
        mPushChannelNo = settings.getString("PUSH_CHANNEL_NO", "1");

        // Switches are set before their listeners are attached, so restoring saved state triggers
        // no write, alarm change or channel change.
        getBinding().scPushQuizOnOff.setChecked(mIsPushQuiz);
        getBinding().scPushQuizNoSoundOnOff.setChecked(mIsSound == false);

        getBinding().scPushQuizOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mIsPushQuiz = isChecked;

                setQuizOnOff(true);
            }
        });

        getBinding().scPushQuizNoSoundOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The switch means "no sound", so its checked state is inverted before it is
                // saved.
                mIsSound = isChecked == false;

                setSound();
            }
        });

        // Passing false only syncs visibility to the loaded flag without writing it; when the quiz
        // is off this still cancels alarm 13.
        setQuizOnOff(false);

        if (UtilsFunction.checkPushQuizDbContent(this)) {
            getBinding().tvPushQuizDescription.setText("마지막으로 공부했던 단어가 문제로 나옵니다.");
        } else {
            getBinding().tvPushQuizDescription.setText("마지막으로 공부했던 단어가 없기 때문에\n기본 단어 중 랜덤으로 나옵니다.\n기본 단어 퀴즈는 북마크를 할 수 없습니다.");
        }

        // Each entry pairs a repeat interval in minutes with its label; 1440 minutes is one day,
        // which setPushTime treats as its own case.
        ArrayList<Setting.Time> list = new ArrayList<Setting.Time>();

        list.add(new Setting.Time(1, "1분 마다"));
        list.add(new Setting.Time(3, "3분 마다"));
        list.add(new Setting.Time(5, "5분 마다"));
        list.add(new Setting.Time(10, "10분 마다"));
        list.add(new Setting.Time(20, "20분 마다"));
        list.add(new Setting.Time(30, "30분 마다"));
        list.add(new Setting.Time(40, "40분 마다"));
        list.add(new Setting.Time(50, "50분 마다"));
        list.add(new Setting.Time(60, "1시간 마다"));
        list.add(new Setting.Time(120, "2시간 마다"));
        list.add(new Setting.Time(180, "3시간 마다"));
        list.add(new Setting.Time(240, "4시간 마다"));
        list.add(new Setting.Time(300, "5시간 마다"));
        list.add(new Setting.Time(360, "6시간 마다"));
        list.add(new Setting.Time(1440, "하루 한 번"));

        // The adapter is created last, after the listeners; setPushTime does nothing while it is
        // still null.
        adapterRepeat = new AdapterRepeat(this, list);
        getBinding().gvRepeat.setAdapter(adapterRepeat);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_back:
                finish();
                break;

            // Opens the confirm dialog activity with kind 70 as its only extra.
            case R.id.iv_push_quiz_info:
                Intent intent = new Intent(this, ActivityDialogConfirm.class);
                intent.putExtra("kind", 70);
                startActivity(intent);
                break;

        }
    }

    /**
     * With isSet true the flag is saved, and turning on re-applies the saved interval through
     * setPushTime, which restarts the alarm and shows its toast. Turning off hides the detail rows
     * and grid with GONE, makes the info icon INVISIBLE so it keeps its space, and cancels alarm
     * 13.
     */
    private void setQuizOnOff(boolean isSet) {
        if (isSet) {
            settings = getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();

            editor.putBoolean("PUSH_QUIZ", mIsPushQuiz);
            editor.commit();

            if (mIsPushQuiz) {
                setPushTime(mPushQuizTime);
            }
        }

        if (mIsPushQuiz) {
            getBinding().ivPushQuizInfo.setVisibility(View.VISIBLE);
            getBinding().rlPushQuizDetail.setVisibility(View.VISIBLE);
            getBinding().gvRepeat.setVisibility(View.VISIBLE);
            getBinding().rlPushQuizNoSound.setVisibility(View.VISIBLE);
        }
        else {
            getBinding().ivPushQuizInfo.setVisibility(View.INVISIBLE);
            getBinding().rlPushQuizDetail.setVisibility(View.GONE);
            getBinding().gvRepeat.setVisibility(View.GONE);
            getBinding().rlPushQuizNoSound.setVisibility(View.GONE);

            UtilsFunction.setAlarmCancel(this, 13);
        }
    }

    private void setSound() {
        settings = getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();

        editor.putBoolean("PUSH_QUIZ_SOUND", mIsSound);

        // From Android 8.0 the app cannot change an existing channel's sound. The old channel is
        // therefore deleted and the id advanced, e.g. "1" becomes "2", so the new setting goes to
        // a fresh channel. The stored id must parse as an int; the channel's id is "quiz" plus it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            mNotificationManager.deleteNotificationChannel("quiz" + mPushChannelNo);
        }

        // The number advances on every API level, including those below 8.0 where no channel is
        // deleted.
        int pushChannelNo = Integer.parseInt(mPushChannelNo) + 1;
        mPushChannelNo = String.valueOf(pushChannelNo);
        editor.putString("PUSH_CHANNEL_NO", mPushChannelNo);

        editor.commit();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (adapterRepeat != null) {
            setPushTime(adapterRepeat.getItem(position).getTime());
        }
    }

    /**
     * Saves the interval, restarts the alarm through UtilsFunction.pushAlarmStart, tells the user
     * when the first quiz comes and redraws the grid. The toast has three cases: 1440 gets its own
     * message, under 60 reports minutes, and anything else reports whole hours by integer
     * division, e.g. 180 gives 3. Every listed interval from 60 to 360 is a multiple of 60, so the
     * division drops nothing.
     */
    private void setPushTime(int time) {
        if (adapterRepeat != null) {
            mPushQuizTime = time;

            settings = getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();

            editor.putInt("PUSH_TIME", mPushQuizTime);
            editor.commit();

            UtilsFunction.pushAlarmStart(this, true, 1);

            if (mPushQuizTime == 1440) {
                UtilsFunction.showToast(this, "오늘의 푸시 퀴즈는 한 시간 후에 나오고, 내일부터 하루에 한 번씩 나옵니다.", Toast.LENGTH_SHORT);
            }
            else {
                if(mPushQuizTime < 60){
                    UtilsFunction.showToast(this, String.valueOf(mPushQuizTime) + "분 후부터 푸시 퀴즈가 나옵니다.", Toast.LENGTH_SHORT);
                } else {
                    UtilsFunction.showToast(this, String.valueOf(mPushQuizTime / 60) + "시간 후부터 푸시 퀴즈가 나옵니다.", Toast.LENGTH_SHORT);
                }
            }

            // Redraws every cell so the highlight moves to the new mPushQuizTime.
            adapterRepeat.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }
            break;

            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            break;
        }
        return true;
    }

    /**
     * Grid adapter over the fixed interval list; it reads the activity's mPushQuizTime while
     * binding, so a change there only shows after notifyDataSetChanged.
     */
    private class AdapterRepeat extends ArrayAdapter<Setting.Time> {

        private ArrayList<Setting.Time> items;
        private Context context;
        private LayoutInflater inflator;

        /**
         * Shared across calls; each getView reassigns it before use.
         */
        private ViewHolderRepeat viewHolder;

        public AdapterRepeat(Context context, ArrayList<Setting.Time> values) {
            super(context, R.layout.grid_lock_screen_repeat, values);
            this.context = context;
            this.items = values;

            inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Setting.Time getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View currentView = null;

            if (convertView == null) {
                currentView = inflator.inflate(R.layout.grid_lock_screen_repeat, null);

                viewHolder = new ViewHolderRepeat();

                viewHolder.tvName = (TextView) currentView.findViewById(R.id.tv_name);

                currentView.setTag(viewHolder);
            } else {
                currentView = convertView;

                viewHolder = (ViewHolderRepeat) currentView.getTag();
            }

            if (viewHolder != null) {
                viewHolder.tvName.setText(items.get(position).getName());

                if (mPushQuizTime == items.get(position).getTime()) {
                    viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.title));
                }
                else {
                    viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
                }
            }

            return currentView;
        }

    }

    /**
     * Caches the label view so recycled cells skip findViewById.
     */
    private class ViewHolderRepeat {
        private TextView tvName;
    }
}
