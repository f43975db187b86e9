/*
 * Shows a fixed stamp-earned message and closes on the OK button or the back key, after the same
 * startup-flag check the other dialogs make.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogAdPointResultBinding;

/**
 * 보상 획득 다이얼로그입니다.
 */
public class ActivityDialogADPointResult extends BaseDataBindingAppCompatActivityDialog<ActivityDialogAdPointResultBinding> implements View.OnClickListener {

    /**
     *
     *  결과 : 포인트 적립되었음을 알림
     *
     *
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without ActivityIntro.sAppDown the dialog closes at once with no animation, and the
        // return skips the listener and text setup.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().tvOk.setOnClickListener(this);

        getIntent();

        // The message is fixed text; nothing from the intent is displayed.
        getBinding().tvPoint.setText("스탬프 획득!");

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok :
            finish();
            break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_ad_point_result;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns true for every key so none reach default handling; back simply finishes, and
        // volume keys change the music stream with the volume UI shown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager objAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                objAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                objAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
                objAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }
}
