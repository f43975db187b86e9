/*
 * Shows and edits the speaking-quiz settings, all stored in the "APP_QUIZ_SETTING_PREF"
 * preferences file. onCreate reads every value into a field, puts the values on the switches and
 * labels, and only then attaches listeners. Each listener updates its field and calls a setter
 * that writes that one key with commit(). The setters also raise the shared flags mIsChange and
 * mIsChangeNextStartQuiz, which back() returns to the caller as result extras. The back control
 * and the hardware back key both go through back().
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
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySettingSpeakQuizBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

/**
 * Only one instance of each preference key is held here. The fields are the working copy, and the
 * preferences file is the saved copy that every setter writes to.
 */
public class ActivitySettingSpeakQuiz extends BaseDataBindingAppCompatActivity<ActivitySettingSpeakQuizBinding> implements View.OnClickListener {

    /**
     * Reassigned by every setter and by setSpeakLevel and setSpeed, each of which looks the file
     * up again before writing.
     */
    private SharedPreferences settings;
    /**
     * Holds the editor of the most recent write. A fresh editor is taken each time, so no pending
     * edits carry over from one setter to the next.
     */
    private SharedPreferences.Editor editor;

    /**
     * Kept between SPEAKING_LEVEL_MIN and SPEAKING_LEVEL_MAX, 1 to 10, by setSpeakLevel. The label
     * tvSetting6 mirrors it after every change.
     */
    private int speakingLevel;
    private final int SPEAKING_LEVEL_MAX = 10;
    private final int SPEAKING_LEVEL_MIN = 1;

    /**
     * Becomes true after any saved change, including an OK result from the text-size screen. It
     * never goes back to false while the screen is open, and back() returns it as "is_change".
     */
    private boolean mIsChange;
    /**
     * Raised only by setQuizOrderRandom and returned as "is_change_next_start_quiz". This lets the
     * caller tell an order change apart from the other edits.
     */
    private boolean mIsChangeNextStartQuiz = false;

    private boolean mIsQuizSound;
    private boolean mIsSolution4;
    private boolean mIsAutoListen;

    private boolean mIsQuizOrderRandom;

    /**
     * The ten random-quiz type flags that setRandomQuiz counts, each paired with a mode code from
     * 10 to 19. At least two of them must stay true.
     */
    private boolean mIsRandomQuizWriteEnglish;
    private boolean mIsRandomQuizWriteKoreaEnglish;
    private boolean mIsRandomQuizWriteEnglishKorea;
    private boolean mIsRandomQuizImageEnglish;

    private boolean mIsRandomQuizListenEnglish;
    private boolean mIsRandomQuizListenEnglishEnglish;
    private boolean mIsRandomQuizListenKorea;

    private boolean mIsRandomQuizSpeakEnglish;
    private boolean mIsRandomQuizSpeakKorea;
    private boolean mIsRandomQuizSpeakListenEnglish;

    /**
     * Step, upper bound and lower bound of the playback rate: 0.1, 2.0 and 0.5. mRate starts at 0
     * and is loaded from preferences only on API 23 and above.
     */
    private final float SPEED_COUNT = (float) 0.1;
    private final float SPEED_MAX = 2;
    private final float SPEED_MIN = (float) 0.5;
    private float mRate;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_speak_quiz;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When ActivityIntro.sAppDown is false, the screen closes at once with no transition. The
        // return skips every binding and listener setup below, so nothing is read or written.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // Both the back row and the four step buttons route to onClick.
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeTitle.tvTitle.setText("퀴즈 설정");

        getBinding().rlSettingTextSize.setOnClickListener(this);
        getBinding().tvSetting6Up.setOnClickListener(this);
        getBinding().tvSetting6Down.setOnClickListener(this);
        getBinding().tvSettingRateDown.setOnClickListener(this);
        getBinding().tvSettingRateUp.setOnClickListener(this);

        // This is the same file the setters open. The defaults here apply only
        // until each key is first written.
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);

        mIsQuizSound = settings.getBoolean("SPEAK_QUIZ_SOUND", true);
        mIsSolution4 = settings.getBoolean("SOLUTION_4", false);
        mIsAutoListen = settings.getBoolean("SPEAK_AUTO_LISTEN", true);
        // The level is read as an int with 1 as its default. setSpeakLevel later steps it from
        // this value.
        speakingLevel = settings.getInt("SPEAK_SPEAKING_LEVEL", 1);

        mIsQuizOrderRandom = settings.getBoolean("SPEAK_QUIZ_ORDER_RANDOM", true);

        mIsRandomQuizWriteEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH", true);
        mIsRandomQuizWriteEnglishKorea = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH_KOREA", true);

        mIsRandomQuizListenEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH", true);
        mIsRandomQuizListenEnglishEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH_ENGLISH", true);
        mIsRandomQuizListenKorea = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_KOREA", true);

        mIsRandomQuizSpeakEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_ENGLISH", true);
        mIsRandomQuizSpeakKorea = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_KOREA", true);

        mIsRandomQuizImageEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_IMAGE_ENGLISH", true);

        mIsRandomQuizWriteKoreaEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_KOREA_ENGLISH", true);

        mIsRandomQuizSpeakListenEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_LISTEN_ENGLISH", true);

        getBinding().tvSetting6.setText(String.valueOf(speakingLevel));


        // The rate row is made visible and filled only on API 23 and above. On lower levels mRate
        // keeps its default 0, and setSpeed returns before changing it.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            mRate = settings.getFloat("SPEAK_QUIZ_SOUND_RATE", 1.0F);
            getBinding().rlSettingRate.setVisibility(View.VISIBLE);
            // One decimal place plus "x", so a stored 1.0 shows as "1.0x".
            getBinding().tvSettingRate.setText(String.format("%.1f", mRate) + "x");
        }


        // The checked states are set before any listener is attached. Restoring them therefore
        // fires no callbacks and writes nothing back.
        getBinding().scSetting3.setChecked(mIsQuizSound);
        getBinding().scSetting5.setChecked(mIsSolution4);

        getBinding().scSetting7.setChecked(mIsAutoListen);
        getBinding().scSetting8.setChecked(mIsQuizOrderRandom);

        getBinding().scSetting411.setChecked(mIsRandomQuizWriteEnglish);
        getBinding().scSetting412.setChecked(mIsRandomQuizWriteKoreaEnglish);
        getBinding().scSetting413.setChecked(mIsRandomQuizWriteEnglishKorea);
        getBinding().scSetting414.setChecked(mIsRandomQuizImageEnglish);

        getBinding().scSetting421.setChecked(mIsRandomQuizListenEnglish);
        getBinding().scSetting422.setChecked(mIsRandomQuizListenEnglishEnglish);
        getBinding().scSetting423.setChecked(mIsRandomQuizListenKorea);

        getBinding().scSetting431.setChecked(mIsRandomQuizSpeakEnglish);
        getBinding().scSetting432.setChecked(mIsRandomQuizSpeakKorea);
        getBinding().scSetting433.setChecked(mIsRandomQuizSpeakListenEnglish);

        // Each plain switch copies its new state into its field before calling the setter. The
        // setter persists the field, not the argument.
        getBinding().scSetting3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsQuizSound = isChecked;
                setSound();
            }
        });

        getBinding().scSetting5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsSolution4 = isChecked;
                setSolution4();
            }
        });

        getBinding().scSetting7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsAutoListen = isChecked;
                setAutoListen();
            }
        });

        getBinding().scSetting8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsQuizOrderRandom = isChecked;
                setQuizOrderRandom();
            }
        });

        // The number passed to setRandomQuiz selects both the preference key and the switch to
        // restore. The switch ids and mode codes are not in the same order: scSetting412 uses 18,
        // while scSetting413 uses 11.
        getBinding().scSetting411.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizWriteEnglish = isChecked;
                setRandomQuiz(10);
            }
        });

        getBinding().scSetting412.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizWriteKoreaEnglish = isChecked;
                setRandomQuiz(18);
            }
        });

        getBinding().scSetting413.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizWriteEnglishKorea = isChecked;
                setRandomQuiz(11);
            }
        });

        getBinding().scSetting414.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizImageEnglish = isChecked;
                setRandomQuiz(17);
            }
        });

        getBinding().scSetting421.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizListenEnglish = isChecked;
                setRandomQuiz(13);
            }
        });

        getBinding().scSetting422.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizListenEnglishEnglish = isChecked;
                setRandomQuiz(14);
            }
        });

        getBinding().scSetting423.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizListenKorea = isChecked;
                setRandomQuiz(12);
            }
        });

        getBinding().scSetting431.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizSpeakEnglish = isChecked;
                setRandomQuiz(15);
            }
        });

        getBinding().scSetting432.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizSpeakKorea = isChecked;
                setRandomQuiz(16);
            }
        });

        getBinding().scSetting433.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsRandomQuizSpeakListenEnglish = isChecked;
                setRandomQuiz(19);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Both step buttons share one method and pass a direction code: 1 means up and 2 means
        // down.
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;

            case R.id.rl_setting_text_size:
                // The text-size screen is opened with "type" 1 under request code 1.
                // onActivityResult matches that request code to mark a change.
                Intent intent = new Intent(ActivitySettingSpeakQuiz.this, ActivitySettingSpeakTextSize.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;

            case R.id.tv_setting_6_up:
                setSpeakLevel(1);
                break;

            case R.id.tv_setting_6_down:
                setSpeakLevel(2);
                break;

            case R.id.tv_setting_rate_up:
                changeRate(1);
                break;

            case R.id.tv_setting_rate_down:
                changeRate(2);
                break;

        }

    }

    /**
     * Moves the level one step in the given direction and clamps it. It then saves the level,
     * raises mIsChange and refreshes the label. Any other type value leaves the level as it is,
     * but it is still saved.
     */
    public void setSpeakLevel(int type) {

        try {
            if (type == 1) {//up
                speakingLevel++;
                // The step is applied first and undone by the clamp. At level 10, pressing up
                // gives 11, which is set back to 10 with a toast. The unchanged 10 is still
                // written and mIsChange is still set.
                if (speakingLevel > SPEAKING_LEVEL_MAX) {
                    speakingLevel = SPEAKING_LEVEL_MAX;
                    UtilsFunction.showToast(ActivitySettingSpeakQuiz.this, "최대 레벨은 " + String.valueOf(SPEAKING_LEVEL_MAX) + "입니다.", Toast.LENGTH_SHORT);
                }
            } else if (type == 2) {//down
                speakingLevel--;
                if (speakingLevel < SPEAKING_LEVEL_MIN) {
                    speakingLevel = SPEAKING_LEVEL_MIN;
                    UtilsFunction.showToast(ActivitySettingSpeakQuiz.this, "최소 레벨은 " + String.valueOf(SPEAKING_LEVEL_MIN) + "입니다.", Toast.LENGTH_SHORT);
                }
            }
            // This write runs even when the clamp left the value unchanged. An exception anywhere
            // in the try is swallowed, so the label may not update.
            settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("SPEAK_SPEAKING_LEVEL", speakingLevel);
            editor.commit();

            mIsChange = true;
            getBinding().tvSetting6.setText(String.valueOf(speakingLevel));
        } catch (Exception ex) {

        }
    }

    /**
     * Returns RESULT_OK in every case. The two extras tell the caller whether anything was saved
     * and whether the quiz order setting changed.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("is_change", mIsChange);
        intent.putExtra("is_change_next_start_quiz", mIsChangeNextStartQuiz);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * commit() writes the change to storage synchronously before returning. Its boolean result is
     * not checked here or in the other setters.
     */
    private void setSound() {
        mIsChange = true;
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("SPEAK_QUIZ_SOUND", mIsQuizSound);
        editor.commit();
    }

    private void setSolution4() {
        mIsChange = true;
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("SOLUTION_4", mIsSolution4);
        editor.commit();
    }

    private void setAutoListen() {
        mIsChange = true;
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("SPEAK_AUTO_LISTEN", mIsAutoListen);
        editor.commit();
    }

    /**
     * The only setter that also raises mIsChangeNextStartQuiz.
     */
    private void setQuizOrderRandom() {
        mIsChange = true;
        mIsChangeNextStartQuiz = true;
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("SPEAK_QUIZ_ORDER_RANDOM", mIsQuizOrderRandom);
        editor.commit();
    }

    /**
     * Called after the toggled field has already been updated. The count below therefore includes
     * the new state, and mode picks the key to save or the switch to restore.
     */
    private void setRandomQuiz(int mode) {
        int sum_random = 0;

        // The count covers all ten random-quiz flags regardless of which one changed. Turning a
        // switch on can only raise the count, so the else branch is reached when a switch is
        // turned off.
        sum_random = mIsRandomQuizWriteEnglish ? (sum_random + 1) : sum_random;
        sum_random = mIsRandomQuizWriteEnglishKorea ? (sum_random + 1) : sum_random;
        sum_random = mIsRandomQuizListenKorea ? (sum_random + 1) : sum_random;
        sum_random = mIsRandomQuizListenEnglish ? (sum_random + 1) : sum_random;
        sum_random = mIsRandomQuizListenEnglishEnglish ? (sum_random + 1) : sum_random;
        sum_random = mIsRandomQuizSpeakEnglish ? (sum_random + 1) : sum_random;
        sum_random = mIsRandomQuizSpeakKorea ? (sum_random + 1) : sum_random;
        sum_random = mIsRandomQuizImageEnglish ? (sum_random + 1) : sum_random;
        sum_random = mIsRandomQuizWriteKoreaEnglish ? (sum_random + 1) : sum_random;
        sum_random = mIsRandomQuizSpeakListenEnglish ? (sum_random + 1) : sum_random;

        // With two or more flags on, only the key for the toggled mode is written. The other nine
        // are left as stored.
        if (sum_random >= 2) {
            mIsChange = true;
            settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();

            // Each mode code 10 to 19 is paired with exactly one key here. A code outside that
            // range writes nothing, but commit() still runs and mIsChange is still set.
            if (mode == 10) {//mIsRandomQuizWriteEnglish
                editor.putBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH", mIsRandomQuizWriteEnglish);
            } else if (mode == 11) {//mIsRandomQuizWriteEnglishKorea
                editor.putBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH_KOREA", mIsRandomQuizWriteEnglishKorea);
            } else if (mode == 12) {//mIsRandomQuizListenKorea
                editor.putBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_KOREA", mIsRandomQuizListenKorea);
            } else if (mode == 13) {//mIsRandomQuizListenEnglish
                editor.putBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH", mIsRandomQuizListenEnglish);
            } else if (mode == 14) {//mIsRandomQuizListenEnglishEnglish
                editor.putBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH_ENGLISH", mIsRandomQuizListenEnglishEnglish);
            } else if (mode == 15) {//mIsRandomQuizSpeakEnglish
                editor.putBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_ENGLISH", mIsRandomQuizSpeakEnglish);
            } else if (mode == 16) {//mIsRandomQuizSpeakKorea
                editor.putBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_KOREA", mIsRandomQuizSpeakKorea);
            } else if (mode == 17) {//mIsRandomQuizImageEnglish
                editor.putBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_IMAGE_ENGLISH", mIsRandomQuizImageEnglish);
            } else if (mode == 18) {//mIsRandomQuizWriteKoreaEnglish
                editor.putBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_KOREA_ENGLISH", mIsRandomQuizWriteKoreaEnglish);
            } else if (mode == 19) {//mIsRandomQuizSpeakListenEnglish
                editor.putBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_LISTEN_ENGLISH", mIsRandomQuizSpeakListenEnglish);
            }

            editor.commit();
        } else {

            // Turning off one of only two active types drops the count to 1. The flag is forced
            // back to true and its switch is re-checked. That setChecked changes the switch state,
            // so its listener runs again with true and calls setRandomQuiz again. This time the
            // count is 2, so the true value is saved, and only then does the toast below appear.
            if (mode == 10) {//mIsRandomQuizWriteEnglish
                mIsRandomQuizWriteEnglish = true;
                getBinding().scSetting411.setChecked(mIsRandomQuizWriteEnglish);
            } else if (mode == 11) {//mIsRandomQuizWriteEnglishKorea
                mIsRandomQuizWriteEnglishKorea = true;
                getBinding().scSetting413.setChecked(mIsRandomQuizWriteEnglishKorea);
            } else if (mode == 12) {//mIsRandomQuizListenKorea
                mIsRandomQuizListenKorea = true;
                getBinding().scSetting423.setChecked(mIsRandomQuizListenKorea);
            } else if (mode == 13) {//mIsRandomQuizListenEnglish
                mIsRandomQuizListenEnglish = true;
                getBinding().scSetting421.setChecked(mIsRandomQuizListenEnglish);
            } else if (mode == 14) {//mIsRandomQuizListenEnglishEnglish
                mIsRandomQuizListenEnglishEnglish = true;
                getBinding().scSetting422.setChecked(mIsRandomQuizListenEnglishEnglish);
            } else if (mode == 15) {//mIsRandomQuizSpeakEnglish
                mIsRandomQuizSpeakEnglish = true;
                getBinding().scSetting431.setChecked(mIsRandomQuizSpeakEnglish);
            } else if (mode == 16) {//mIsRandomQuizSpeakKorea
                mIsRandomQuizSpeakKorea = true;
                getBinding().scSetting432.setChecked(mIsRandomQuizSpeakKorea);
            } else if (mode == 17) {//mIsRandomQuizImageEnglish
                mIsRandomQuizImageEnglish = true;
                getBinding().scSetting414.setChecked(mIsRandomQuizImageEnglish);
            } else if (mode == 18) {//mIsRandomQuizWriteKoreaEnglish
                mIsRandomQuizWriteKoreaEnglish = true;
                getBinding().scSetting412.setChecked(mIsRandomQuizWriteKoreaEnglish);
            } else if (mode == 19) {//mIsRandomQuizSpeakListenEnglish
                mIsRandomQuizSpeakListenEnglish = true;
                getBinding().scSetting433.setChecked(mIsRandomQuizSpeakListenEnglish);
            }

            // The warning is shown after the nested listener call has already finished.
            UtilsFunction.showToast(ActivitySettingSpeakQuiz.this, "최소 2개의 문제 유형은 ON으로 설정되어 있어야 합니다.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Refreshes the rate label with the text that setSpeed returns. It sets mIsChange even when
     * setSpeed did not change or save anything.
     */
    private void changeRate(int type) {
        getBinding().tvSettingRate.setText(setSpeed(type));
        mIsChange = true;
    }

    /**
     * Steps mRate by 0.1 in the given direction, clamps it to 0.5–2.0, saves it, and returns its
     * display text.
     */
    private String setSpeed(int type) {

        // This fixed text is the result below API 23, so mRate is left untouched there.
        String rate = "1.0" + "x";

        if (android.os.Build.VERSION.SDK_INT < 23)
            return rate;

        try {
            if (type == 1) {//up
                // The float sum is passed through UtilsFunction.calculationFloat with 10.0 before
                // the bound check. The stored value is whatever that helper returns. At 2.0,
                // pressing up gives about 2.1, which is clamped to 2.0; the toast then reads
                // "2.0x", since String.valueOf(2f) is "2.0".
                mRate += SPEED_COUNT;
                mRate = UtilsFunction.calculationFloat(mRate, 10.0);
                if (mRate > SPEED_MAX) {
                    mRate = SPEED_MAX;
                    UtilsFunction.showToast(ActivitySettingSpeakQuiz.this, "최대 배속은 " + String.valueOf(SPEED_MAX) + "x입니다.", Toast.LENGTH_SHORT);
                }
            } else if (type == 2) {//down
                mRate -= SPEED_COUNT;
                mRate = UtilsFunction.calculationFloat(mRate, 10.0);
                if (mRate < SPEED_MIN) {
                    mRate = SPEED_MIN;
                    UtilsFunction.showToast(ActivitySettingSpeakQuiz.this, "최소 배속은 " + String.valueOf(SPEED_MIN) + "x입니다.", Toast.LENGTH_SHORT);
                }
            }
            // The rate is saved even when the clamp kept it the same. An exception in the try is
            // swallowed, and the label below is still built from the current mRate.
            settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putFloat("SPEAK_QUIZ_SOUND_RATE", mRate);
            editor.commit();
        } catch (Exception ex) {

        }

        // Built after the try, so the label always reflects mRate as it stands, whether or not the
        // save succeeded.
        rate = String.format("%.1f", mRate) + "x";

        return rate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only an OK result from the text-size screen, request code 1, counts as a change. Any
        // other result leaves mIsChange alone.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                mIsChange = true;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through back(), so the result extras are always set. The volume keys adjust
        // the music stream and show the system volume UI.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }

        // Returning true for every key code marks every key as handled, including the ones that
        // match no case.
        return true;
    }
}
