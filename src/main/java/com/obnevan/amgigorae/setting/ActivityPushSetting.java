/*
 * Lets the user mute sound separately for two kinds of notifications, general and group, storing
 * each flag and each channel number in the APP_PUSH_SETTING_PREF preferences. onCreate loads both
 * flags into switches that read as "no sound", then attaches listeners, so only the user's own
 * changes call setSound. setSound saves the flag for one kind and moves that kind to a new
 * notification channel number. Back and volume keys are handled in onKeyDown.
 */
package com.obnevan.amgigorae.setting;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityPushSettingBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

public class ActivityPushSetting extends BaseDataBindingAppCompatActivity<ActivityPushSettingBinding> implements View.OnClickListener {

    /**
     * Current channel numbers for the two kinds; each is advanced only by its own branch of
     * setSound and saved with putString.
     */
    private String mPushGeneralChannelNo = "1";
    private String mPushGroupChannelNo = "1";

    /**
     * True when sound is wanted for that kind; each switch is checked when its flag is false.
     */
    private boolean mIsPushGeneralSound = false;
    private boolean mIsPushGroupSound = false;

    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_push_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When ActivityIntro.sAppDown is false the screen closes at once with no transition and
        // skips all setup.
        if (ActivityIntro.sAppDown == false) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeTitle.tvTitle.setText("알림 소리 설정");

        // A kind extra of 1 adds a snackbar hint; any other or missing value shows nothing.
        if(getIntent().getIntExtra("kind", 0) == 1){
            UtilsFunction.showSnackbar(this, null, 0, "암기고래 앱 - 설정 - 알림 소리 설정에서 다시 설정할 수 있습니다.", true, 35000);
        }

        settings = getSharedPreferences("APP_PUSH_SETTING_PREF", MODE_PRIVATE);
        mIsPushGeneralSound = settings.getBoolean("PUSH_GENERAL_SOUND", true);
        mIsPushGroupSound = settings.getBoolean("PUSH_GROUP_SOUND", true);
        mPushGeneralChannelNo = settings.getString("PUSH_GENERAL_CHANNEL_NO", "1");
        mPushGroupChannelNo = settings.getString("PUSH_GROUP_CHANNEL_NO", "1");

        // Switches are set before their listeners are attached, so restoring saved state triggers
        // no write or channel deletion.
        getBinding().scPushGeneralSoundOnOff.setChecked(mIsPushGeneralSound == false);
        getBinding().scPushGroupSoundOnOff.setChecked(mIsPushGroupSound == false);

        getBinding().scPushGeneralSoundOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Inverted because the switch means "no sound"; the group switch below does the
                // same.
                mIsPushGeneralSound = isChecked == false;

                setSound("general");
            }
        });

        getBinding().scPushGroupSoundOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                mIsPushGroupSound = isChecked == false;

                setSound("group");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_back:
                finish();
                break;
        }
    }

    /**
     * Only "general" and "group" are handled; any other type does nothing. Each branch saves its
     * flag, deletes its current channel on Android 8.0+ and advances its id by one, e.g. "1" to
     * "2". This is needed because the app cannot change an existing channel's sound. The two ids
     * advance independently, and each stored id must parse as an int. The group channel's id is
     * "group" plus its number, so it never equals the general one's.
     */
    private void setSound(String type) {
        if (type.equals("general")) {
            settings = getSharedPreferences("APP_PUSH_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();

            editor.putBoolean("PUSH_GENERAL_SOUND", mIsPushGeneralSound);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                mNotificationManager.deleteNotificationChannel(mPushGeneralChannelNo);
            }

            // The number advances on every API level, including those below 8.0 where no channel
            // is deleted.
            int pushChannelNo = Integer.parseInt(mPushGeneralChannelNo) + 1;
            mPushGeneralChannelNo = String.valueOf(pushChannelNo);
            editor.putString("PUSH_GENERAL_CHANNEL_NO", mPushGeneralChannelNo);

            editor.commit();
        }
        else if (type.equals("group")) {
            settings = getSharedPreferences("APP_PUSH_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();

            editor.putBoolean("PUSH_GROUP_SOUND", mIsPushGroupSound);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                mNotificationManager.deleteNotificationChannel("group" + mPushGroupChannelNo);
            }

            int pushChannelNo = Integer.parseInt(mPushGroupChannelNo) + 1;
            mPushGroupChannelNo = String.valueOf(pushChannelNo);
            editor.putString("PUSH_GROUP_CHANNEL_NO", mPushGroupChannelNo);

            editor.commit();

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
}
