/*
 * Settings screen for one of two push features, chosen by the "push_type" intent extra: 0 selects
 * the quiz preferences file and keys, any other value selects the study ones. onCreate loads the
 * enabled flag, the interval in minutes, the sound flag and a notification channel number, then
 * binds two switches and a grid of interval choices. Turning the enable switch on saves the flag
 * and calls setPushTime; turning it off hides the detail rows and cancels alarm 21 or 20. Picking
 * a grid entry saves the interval, calls UtilsFunction.pushAlarmStart, shows a toast and redraws
 * the grid so the chosen entry is highlighted. Changing the sound switch deletes the current
 * notification channel and bumps the stored channel number.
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
import com.obnevan.amgigorae.databinding.ActivityPushSpeakSettingBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.model.Setting;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

/**
 * 푸시 화면
 */

public class ActivityPushSpeakSetting extends BaseDataBindingAppCompatActivity<ActivityPushSpeakSettingBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Each writer method reassigns settings to the preferences file for the current pushType, so
     * these hold whatever the last write used.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    /**
     * Kept as a decimal string; setSound parses it, adds one and stores it back, so it must stay a
     * valid integer or Integer.parseInt throws NumberFormatException.
     */
    private String mPushChannelNo = "1";

    /**
     * Also read by AdapterRepeat.getView to colour the grid entry whose minutes equal this value.
     */
    private int mPushQuizTime = 0; // 푸시 주기(분단위)
    /**
     * Read once in onCreate; it picks the preferences file and keys, the alarm codes and the
     * channel name prefix everywhere below.
     */
    private int pushType = 0;

    /**
     * Holds the enabled flag of whichever feature pushType selects, quiz or study.
     */
    private boolean mIsPushQuiz  = false;
    /**
     * The second switch means "no sound", so its checked state is always the inverse of this flag.
     */
    private boolean mIsSound = false;
    private AdapterRepeat adapterRepeat;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push_speak_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When sAppDown is false the activity closes with no animation and no binding or adapter
        // setup, leaving adapterRepeat null, which is why onItemClick and setPushTime check it.
        if (ActivityIntro.sAppDown == false) { // 앱이 정상 실행 상태가 아닌 경우
            finish();
            overridePendingTransition(0, 0);
        } else { // 정상 실행 상태인 경우
            getBinding().includeTitle.rlBack.setOnClickListener(this);
            getBinding().ivPushQuizInfo.setOnClickListener(this);

            getBinding().gvRepeat.setOnItemClickListener(this);

            // A missing extra gives 0, so the screen opens as quiz settings.
            pushType = getIntent().getIntExtra("push_type", 0);

            if(pushType == 0) {
                getBinding().includeTitle.tvTitle.setText("푸시 퀴즈 설정");
                getBinding().tvPushQuizName.setText("푸시 퀴즈");
                getBinding().tvPushQuizDescription.setText("마지막으로 공부했던 문장이 문제로 나옵니다.");
            } else {
                getBinding().includeTitle.tvTitle.setText("푸시 학습 설정");
                getBinding().tvPushQuizName.setText("푸시 학습");
                getBinding().tvPushQuizDescription.setText("마지막으로 공부했던 문장이 나옵니다.");
            }

            // Defaults when nothing is stored: disabled, 10 minutes, sound on, channel "1".
            if(pushType == 0) {
                settings = getSharedPreferences("APP_SPEAK_PUSH_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);

                mIsPushQuiz = settings.getBoolean("SPEAK_PUSH_QUIZ", false);
                mPushQuizTime = settings.getInt("SPEAK_PUSH_QUIZ_TIME", 10); // default 10분
                mIsSound = settings.getBoolean("SPEAK_PUSH_QUIZ_SOUND", true);
                mPushChannelNo = settings.getString("SPEAK_PUSH_QUIZ_CHANNEL_NO", "1");
            } else {
                settings = getSharedPreferences("APP_SPEAK_PUSH_STUDY_SETTING_PREF", Context.MODE_PRIVATE);

                mIsPushQuiz = settings.getBoolean("SPEAK_PUSH_STUDY", false);
                mPushQuizTime = settings.getInt("SPEAK_PUSH_STUDY_TIME", 10); // default 10분
                mIsSound = settings.getBoolean("SPEAK_PUSH_STUDY_SOUND", true);
                mPushChannelNo = settings.getString("SPEAK_PUSH_STUDY_CHANNEL_NO", "1");
            }

            // The switches are set before their listeners are attached, so loading the saved state
            // does not write preferences back or restart alarms.
            getBinding().scPushQuizOnOff.setChecked(mIsPushQuiz);
            getBinding().scPushQuizNoSoundOnOff.setChecked(!mIsSound);

            getBinding().scPushQuizOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mIsPushQuiz = isChecked;
                    setQuizOnOff(true);
                }
            });

            getBinding().scPushQuizNoSoundOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mIsSound = !isChecked;
                    setSound();
                }
            });

            // With isSet false, only visibility is applied from the loaded flag; nothing is
            // written and setPushTime is not called, but a disabled feature still has its alarm
            // cancelled.
            setQuizOnOff(false);

            // Values are minutes; 1440 is one day and gets its own toast text in setPushTime.
            ArrayList<Setting.Time> repeatTimeList = new ArrayList<Setting.Time>();
            repeatTimeList.add(new Setting.Time(1, "1분 마다"));
            repeatTimeList.add(new Setting.Time(3, "3분 마다"));
            repeatTimeList.add(new Setting.Time(5, "5분 마다"));
            repeatTimeList.add(new Setting.Time(10, "10분 마다"));
            repeatTimeList.add(new Setting.Time(20, "20분 마다"));
            repeatTimeList.add(new Setting.Time(30, "30분 마다"));
            repeatTimeList.add(new Setting.Time(40, "40분 마다"));
            repeatTimeList.add(new Setting.Time(50, "50분 마다"));
            repeatTimeList.add(new Setting.Time(60, "1시간 마다"));
            repeatTimeList.add(new Setting.Time(120, "2시간 마다"));
            repeatTimeList.add(new Setting.Time(180, "3시간 마다"));
            repeatTimeList.add(new Setting.Time(240, "4시간 마다"));
            repeatTimeList.add(new Setting.Time(300, "5시간 마다"));
            repeatTimeList.add(new Setting.Time(360, "6시간 마다"));
            repeatTimeList.add(new Setting.Time(1440, "하루 한 번"));

            adapterRepeat = new AdapterRepeat(this, repeatTimeList);
            getBinding().gvRepeat.setAdapter(adapterRepeat);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // The info icon opens the confirm dialog with kind 71; the title bar back area just closes
        // the screen.
        switch(v.getId()) {
            case R.id.iv_push_quiz_info: { // 정보 버튼
                intent = new Intent(this, ActivityDialogConfirm.class);
                intent.putExtra("kind", 71);
                startActivity(intent);
            }
            break;
            case R.id.rl_back: {
                finish();
            }
            break;
        }
    }

    /**
     * isSet true means the user flipped the switch: the flag is saved and, if now on, setPushTime
     * reschedules with the stored interval and shows its toast; the visibility block below runs in
     * both cases.
     */
    private void setQuizOnOff(boolean isSet) {
        if(isSet) { // 퀴즈 온/오프를 사용자가 온 오프 했다면
            if(pushType == 0) {
                settings = getSharedPreferences("APP_SPEAK_PUSH_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_PUSH_QUIZ", mIsPushQuiz);
            } else {
                settings = getSharedPreferences("APP_SPEAK_PUSH_STUDY_SETTING_PREF", Context.MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_PUSH_STUDY", mIsPushQuiz);
            }

            // commit writes synchronously, so the flag is on disk before any alarm is started.
            editor.commit();

            if(mIsPushQuiz) {
                setPushTime(mPushQuizTime); // 푸쉬 시작
            }
        }

        if(mIsPushQuiz) {
            getBinding().ivPushQuizInfo.setVisibility(View.VISIBLE);

            getBinding().rlPushQuizDetail.setVisibility(View.VISIBLE);
            getBinding().gvRepeat.setVisibility(View.VISIBLE);

            getBinding().rlPushQuizNoSound.setVisibility(View.VISIBLE);
        } else {
            getBinding().ivPushQuizInfo.setVisibility(View.INVISIBLE);

            getBinding().rlPushQuizDetail.setVisibility(View.GONE);
            getBinding().gvRepeat.setVisibility(View.GONE);

            getBinding().rlPushQuizNoSound.setVisibility(View.GONE);

            // Quiz cancels alarm 21 and study cancels alarm 20, while setPushTime starts them with
            // codes 7 and 6.
            if(pushType == 0) {
                UtilsFunction.setAlarmCancel(this, 21);
            } else {
                UtilsFunction.setAlarmCancel(this, 20);
            }
        }
    }

    /**
     * On Android O and later an app cannot change a notification channel's sound after creating
     * it, so the old channel is deleted and the number is moved on, letting a new channel id be
     * used; for example "speak_quiz1" is deleted and the stored number becomes "2".
     */
    private void setSound() {
        if(pushType == 0) {
            settings = getSharedPreferences("APP_SPEAK_PUSH_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.putBoolean("SPEAK_PUSH_QUIZ_SOUND", mIsSound);
        } else {
            settings = getSharedPreferences("APP_SPEAK_PUSH_STUDY_SETTING_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            editor.putBoolean("SPEAK_PUSH_STUDY_SOUND", mIsSound);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.deleteNotificationChannel((pushType == 0 ? "speak_quiz" : "speak_study") + mPushChannelNo);
        }

        // The increment happens on every toggle, on any API level, so the number only grows.
        mPushChannelNo = String.valueOf(Integer.parseInt(mPushChannelNo) + 1);

        if(pushType == 0) {
            editor.putString("SPEAK_PUSH_QUIZ_CHANNEL_NO", mPushChannelNo);
        } else {
            editor.putString("SPEAK_PUSH_STUDY_CHANNEL_NO", mPushChannelNo);
        }
        // One commit saves both the sound flag and the new channel number through the editor
        // opened at the top.
        editor.commit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if(adapterRepeat != null) {
            // The clicked position indexes the same list the grid shows, so getTime gives the
            // interval in minutes.
            setPushTime(adapterRepeat.getItem(position).getTime());
        }
    }

    private void setPushTime(int minute) {
        if(adapterRepeat != null) {
            String message = "";
            String topic = "";
            String subject = "";
            // The field is updated before anything else so the adapter highlights the new choice
            // when the grid is redrawn below.
            mPushQuizTime = minute;

            if(pushType == 0) {
                topic = "퀴즈는";
                subject = "퀴즈가";

                settings = getSharedPreferences("APP_SPEAK_PUSH_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
                editor = settings.edit();
                editor.putInt("SPEAK_PUSH_QUIZ_TIME", mPushQuizTime);
                editor.commit();

                // Quiz starts with code 7, study with code 6; the first argument is always true
                // here.
                UtilsFunction.pushAlarmStart(this, true, 7);
            } else {
                topic = "학습은";
                subject = "학습이";

                settings = getSharedPreferences("APP_SPEAK_PUSH_STUDY_SETTING_PREF", Context.MODE_PRIVATE);
                editor = settings.edit();
                editor.putInt("SPEAK_PUSH_STUDY_TIME", mPushQuizTime);
                editor.commit();

                UtilsFunction.pushAlarmStart(this, true, 6);
            }

            // Toast wording: 1440 gives the daily message; 30 gives "30분 후부터 ..."; 120 takes the
            // else branch and 120 / 60 gives "2시간 후부터 ...".
            if (mPushQuizTime == 1440) {
                message = "오늘의 푸시 " + topic + " 한 시간 후에 나오고, 내일부터 하루에 한 번씩 나옵니다.";

                UtilsFunction.showToast(ActivityPushSpeakSetting.this, message, Toast.LENGTH_SHORT);
            } else if (mPushQuizTime < 60) {
                message = String.valueOf(mPushQuizTime) + "분 후부터 ";

                message = message + "푸시 " + subject + " 나옵니다.";

                UtilsFunction.showToast(ActivityPushSpeakSetting.this, message, Toast.LENGTH_SHORT);
            } else {
                message = String.valueOf(mPushQuizTime / 60) + "시간 후부터 ";

                message = message + "푸시 " + subject + " 나옵니다.";

                UtilsFunction.showToast(ActivityPushSpeakSetting.this, message, Toast.LENGTH_SHORT);
            }

            // Forces getView to rerun so the colour highlight moves to the newly selected entry.
            adapterRepeat.notifyDataSetChanged();
        }
    }

    /* 백키 처리 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and the volume keys adjust the music stream with the system
        // volume UI; the method returns true for every key, so any other key is consumed too.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            break;

            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }
            break;
        }

        return true;
    }

    /**
     * Grid adapter over the interval list; getItem and getCount read the list passed to the
     * constructor.
     */
    private class AdapterRepeat extends ArrayAdapter<Setting.Time> {
        private ArrayList<Setting.Time> items;
        private Context context;
        private LayoutInflater inflator;
        /**
         * Reassigned on every getView call and used only within that call.
         */
        private ViewHolderRepeat viewHolder;

        public AdapterRepeat(Context context, ArrayList<Setting.Time> array) {
            super(context, R.layout.grid_lock_screen_repeat, array);
            this.context = context;
            this.items = array;
            inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public Setting.Time getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated only when no recycled view is offered; its holder is stored
            // in the tag so recycled cells skip findViewById.
            if (convertView == null) {
                convertView = inflator.inflate(R.layout.grid_lock_screen_repeat, null);

                viewHolder = new ViewHolderRepeat();
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderRepeat) convertView.getTag();
            }

            if (viewHolder != null) {
                viewHolder.tvName.setText(items.get(position).getName());

                // The entry equal to the current interval uses R.color.title and every other entry
                // uses R.color.text_sub; with a stored value not in the list, none is highlighted.
                if(mPushQuizTime == items.get(position).getTime()) {
                    viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.title));
                } else {
                    viewHolder.tvName.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
                }
            }

            return convertView;
        }
    }

    /**
     * Caches the cell's name TextView between binds.
     */
    private class ViewHolderRepeat {
        private TextView tvName;
    }
}
