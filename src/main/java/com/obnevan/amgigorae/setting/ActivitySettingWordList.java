/*
 * Edits four display switches for the word list, all stored as booleans in the
 * "APP_WORD_LIST_VIEW_SETTING_PREF" preferences, where an absent key means true. Each toggle is
 * committed the moment it changes. The values read at startup are kept so back() can tell whether
 * the final switch states differ from them. Opening the text-size screen with type 0 and getting
 * RESULT_OK back also counts as a change. When any change is found, RESULT_OK is returned so the
 * caller can refresh. The pronunciation sub-switch row is shown only when pronunciation is on and
 * the caller passed "is_pronunciation_koren_japan" as true.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySettingWordListBinding;

public class ActivitySettingWordList extends BaseDataBindingAppCompatActivity<ActivitySettingWordListBinding> implements View.OnClickListener {
    /**
     * These four fields are a snapshot of the stored values at open time and are never updated
     * afterwards; back() compares against them.
     */
    private boolean mIsViewImage;
    private boolean mIsViewPronunciation;
    private boolean mIsViewPronunciationKoreaJapan;
    private boolean mIsViewExample;

    /**
     * Set by a RESULT_OK from the text-size screen or by a switch difference found in back(); once
     * true it stays true.
     */
    private boolean mIsChange = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_word_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 인트로를 거치지 않고 실행된 경우 바로 종료
        if(!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0,0);
            return;
        }

        getBinding().includeTitle.tvTitle.setText("설정");

        getBinding().includeTitle.rlBack.setOnClickListener(this);

        getBinding().rlTextSize.setOnClickListener(this);

        SharedPreferences sf_list_view_setting = getSharedPreferences("APP_WORD_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);

        // Keys that were never saved read as true, so on a first run all four switches appear on.
        mIsViewImage = sf_list_view_setting.getBoolean("IMAGE", true);
        mIsViewPronunciation = sf_list_view_setting.getBoolean("PRONUNCIATION", true);
        mIsViewPronunciationKoreaJapan = sf_list_view_setting.getBoolean("PRONUNCIATION_KOREA_JAPAN", true);
        mIsViewExample = sf_list_view_setting.getBoolean("EXAMPLE", true);

        getBinding().scListView1.setChecked(mIsViewImage);
        getBinding().scListView2.setChecked(mIsViewPronunciation);

        // When the caller omits this extra it is false, and the sub-row then stays hidden whatever
        // the pronunciation switch says.
        final boolean isPronunciationKorenJapan = getIntent().getBooleanExtra("is_pronunciation_koren_japan", false);

        if(mIsViewPronunciation && isPronunciationKorenJapan) {
            getBinding().rlListView21.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlListView21.setVisibility(View.GONE);
        }
        // The sub-switch is set even while its row is hidden, so it already shows the stored value
        // when the row reappears.
        getBinding().scListView21.setChecked(mIsViewPronunciationKoreaJapan);

        getBinding().scListView3.setChecked(mIsViewExample);

        // The listeners are attached only after the initial setChecked calls, so restoring the
        // stored values does not trigger preference writes.
        getBinding().scListView1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sf_list_view_setting = getSharedPreferences("APP_WORD_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
                SharedPreferences.Editor edit = sf_list_view_setting.edit();

                edit.putBoolean("IMAGE", isChecked);
                // commit writes synchronously, so the value is already stored by the time the
                // caller reads the preferences after this screen closes.
                edit.commit();
            }
        });

        getBinding().scListView2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sf_list_view_setting = getSharedPreferences("APP_WORD_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
                SharedPreferences.Editor edit = sf_list_view_setting.edit();

                edit.putBoolean("PRONUNCIATION", isChecked);
                edit.commit();

                // Turning pronunciation off hides the sub-row but leaves its stored value as it
                // is.
                if(isChecked && isPronunciationKorenJapan) {
                    getBinding().rlListView21.setVisibility(View.VISIBLE);
                } else {
                    getBinding().rlListView21.setVisibility(View.GONE);
                }
            }
        });

        getBinding().scListView21.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sf_list_view_setting = getSharedPreferences("APP_WORD_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
                SharedPreferences.Editor edit = sf_list_view_setting.edit();

                edit.putBoolean("PRONUNCIATION_KOREA_JAPAN", isChecked);
                edit.commit();
            }
        });

        getBinding().scListView3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences sf_list_view_setting = getSharedPreferences("APP_WORD_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
                SharedPreferences.Editor edit = sf_list_view_setting.edit();

                edit.putBoolean("EXAMPLE", isChecked);
                edit.commit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;

            case R.id.rl_text_size:
                Intent i = new Intent(ActivitySettingWordList.this, ActivitySettingTextSize.class);
                i.putExtra("type", 0);
                // Request code 0x01 is matched in onActivityResult. Type 0 opens the word list
                // tab, and that screen returns RESULT_OK only when its word-list flag was set.
                startActivityForResult(i, 0x01);
                break;
        }
    }

    private void back() {
        // Only the final states are compared. For example, image switched off and then on again
        // equals the snapshot of true, so on its own that counts as no change.
        if((getBinding().scListView1.isChecked() != mIsViewImage) ||
                (getBinding().scListView2.isChecked() != mIsViewPronunciation) ||
                (getBinding().scListView21.isChecked() != mIsViewPronunciationKoreaJapan) ||
                (getBinding().scListView3.isChecked() != mIsViewExample)) {
            mIsChange = true;
        }

        if(mIsChange) {
            setResult(RESULT_OK, new Intent());
        }

        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other request code or a cancelled result leaves mIsChange as it was.
        if (RESULT_OK == resultCode) {
            if (0x01 == requestCode) {
                mIsChange = true;
            }
        }
    }

    /**
     * Volume keys change the music stream and show the system volume UI, and back runs the change
     * check in back(). Returning true consumes every key, including keys not listed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP :
                AudioManager audioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN :
                AudioManager audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK :
                back();
                break;
        }
        return true;
    }
}
