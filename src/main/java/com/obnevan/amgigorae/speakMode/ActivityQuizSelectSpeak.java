/*
 * Shows eleven speaking-quiz types and starts ActivityQuizSpeak for the one tapped. Ten buttons
 * pass a fixed "method" number and the random button passes is_method_random instead. Every button
 * forwards whether this screen was opened from a quiz notification. onCreate closes the screen at
 * once when ActivityIntro.sAppDown is false. When launched from a notification, it later calls
 * back into ActivitySpeakList to change its background. onActivityResult reacts to request code 2,
 * and onKeyDown takes over the volume and back keys.
 */
package com.obnevan.amgigorae.speakMode;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizSelectSpeakBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

/**
 * @brief - 말하기 퀴즈 방법 선택 <br/>
 */

@SuppressWarnings("ConstantConditions")
public class ActivityQuizSelectSpeak extends BaseDataBindingAppCompatActivity<ActivityQuizSelectSpeakBinding> implements View.OnClickListener {

    /**
     * Read from the launching intent in onCreate and copied into every quiz intent built in
     * onClick.
     */
    private boolean isPushQuiz = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quiz_select_speak;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 앱 초기화가 되지 않은 상태로 진입한 경우 종료
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // 뒤로가기 버튼
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeTitle.tvTitle.setText("퀴즈 선택");

        // onClick 설정
        getBinding().tvSelect1.setOnClickListener(this);        // 한국어 보고, 외국어 문장 만들기
        getBinding().tvSelect2.setOnClickListener(this);        // 외국어 보고, 한국어 문장 선택하기
        getBinding().tvSelect3.setOnClickListener(this);        // 한국어 듣고, 외국어 문장 만들기
        getBinding().tvSelect4.setOnClickListener(this);        // 외국어 듣고, 한국어 문장 선택하기
        getBinding().tvSelect5.setOnClickListener(this);        // 외국어 보고, 외국어로 말하기
        getBinding().tvSelect6.setOnClickListener(this);        // 한국어 보고, 외국어로 말하기
        getBinding().tvSelect7.setOnClickListener(this);        // 외국어 듣고, 외국어 문장 만들기
        getBinding().tvSelect8.setOnClickListener(this);        // 이미지 보고, 외국어 문장 선택하기
        getBinding().tvSelect9.setOnClickListener(this);        // 한국어 보고, 외국어 문장 선택하기
        getBinding().tvSelect10.setOnClickListener(this);       // 모든 유형 랜덤 풀기
        getBinding().tvSelect11.setOnClickListener(this);       // 외국어 듣고, 외국어로 말하기

        // Labels are set in a different order from the listener calls, but each one goes to the
        // view with the same ID. fromHtml turns the b tags into bold spans.
        getBinding().tvSelect1.setText(UtilsFunction.fromHtml("<b>한국어</b> 보고, <b>외국어</b> 문장 만들기"));
        getBinding().tvSelect9.setText(UtilsFunction.fromHtml("<b>한국어</b> 보고, <b>외국어</b> 문장 선택하기"));
        getBinding().tvSelect2.setText(UtilsFunction.fromHtml("<b>외국어</b> 보고, <b>한국어</b> 문장 선택하기"));
        getBinding().tvSelect8.setText(UtilsFunction.fromHtml("<b>이미지</b> 보고, <b>외국어</b> 문장 선택하기"));
        getBinding().tvSelect4.setText(UtilsFunction.fromHtml("<b>외국어</b> 듣고, <b>한국어</b> 문장 선택하기"));
        getBinding().tvSelect7.setText(UtilsFunction.fromHtml("<b>외국어</b> 듣고, <b>외국어</b> 문장 만들기"));
        getBinding().tvSelect3.setText(UtilsFunction.fromHtml("<b>한국어</b> 듣고, <b>외국어</b> 문장 만들기"));
        getBinding().tvSelect5.setText(UtilsFunction.fromHtml("<b>외국어</b> 보고, <b>외국어</b>로 말하기"));
        getBinding().tvSelect6.setText(UtilsFunction.fromHtml("<b>한국어</b> 보고, <b>외국어</b>로 말하기"));
        getBinding().tvSelect11.setText(UtilsFunction.fromHtml("<b>외국어</b> 듣고, <b>외국어</b>로 말하기"));
        getBinding().tvSelect10.setText(UtilsFunction.fromHtml("<b>모든 유형</b> 랜덤 풀기"));

        // 퀴즈 알림을 바로 진행했는지 아닌지 파악
        isPushQuiz = getIntent().getBooleanExtra("is_push_quiz", false);
        if (isPushQuiz) {
            // 화면 이동 시 딜레이(0.3초) 후, 전 액티비티의 퀴즈 알림 배경 제거 메소드 호출
            Handler handler = new Handler();
            // Waits 300 ms after launch and then calls setPushQuizBg(8) on the list screen through
            // its static context. The null check skips the call when that static field is unset.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (ActivitySpeakList.sContext != null)
                        ((ActivitySpeakList) ActivitySpeakList.sContext).setPushQuizBg(8);
                }
            }, 300);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;

        // Button-to-method map: select_1 gives 10, 2 gives 11, 3 gives 12, 4 gives 13, 7 gives 14,
        // 5 gives 15, 6 gives 16, 8 gives 17, 9 gives 18 and 11 gives 19. select_10 sends no
        // method.
        switch (v.getId()) {
            // The title bar's back area closes this screen, the same as the hardware back key in
            // onKeyDown.
            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_select_9:
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", 18);
                intent.putExtra("is_push_quiz", isPushQuiz);
                startActivity(intent);
                break;

            case R.id.tv_select_1:
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", 10);
                intent.putExtra("is_push_quiz", isPushQuiz);
                startActivity(intent);
                break;

            case R.id.tv_select_2:
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", 11);
                intent.putExtra("is_push_quiz", isPushQuiz);
                startActivity(intent);
                break;

            case R.id.tv_select_3:
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", 12);
                intent.putExtra("is_push_quiz", isPushQuiz);
                startActivity(intent);
                break;

            case R.id.tv_select_4:
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", 13);
                intent.putExtra("is_push_quiz", isPushQuiz);
                startActivity(intent);
                break;

            case R.id.tv_select_5:
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", 15);
                intent.putExtra("is_push_quiz", isPushQuiz);
                startActivity(intent);
                break;

            case R.id.tv_select_6:
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", 16);
                intent.putExtra("is_push_quiz", isPushQuiz);
                startActivity(intent);
                break;

            case R.id.tv_select_7:
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", 14);
                intent.putExtra("is_push_quiz", isPushQuiz);
                startActivity(intent);
                break;

            case R.id.tv_select_8:
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", 17);
                intent.putExtra("is_push_quiz", isPushQuiz);
                startActivity(intent);
                break;

            case R.id.tv_select_10:
                intent = new Intent(this, ActivityQuizSpeak.class);
                // The random option sends no "method" extra, only is_method_random, so
                // ActivityQuizSpeak gets no method number from this screen.
                intent.putExtra("is_method_random", true);
                intent.putExtra("is_push_quiz", isPushQuiz);
                startActivity(intent);
                break;

            case R.id.tv_select_11:
                intent = new Intent(this, ActivityQuizSpeak.class);
                intent.putExtra("method", 19);
                intent.putExtra("is_push_quiz", isPushQuiz);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // DB 생성이 완료되었을 경우
        if (resultCode == RESULT_OK && requestCode == 2) {
            // The result carries a "method" string. "YES" keeps this screen open with a prompt to
            // choose a quiz. Any other value closes it and shows the fail message from resources.
            String clear = data.getStringExtra("method");
            if (clear.equals("YES"))
                UtilsFunction.showToast(this, "DB생성을 완료했습니다. 퀴즈 방법을 선택해 주세요.", Toast.LENGTH_SHORT);
            else {
                finish();
                UtilsFunction.showToast(this, getString(R.string.info_db_down_fail_quiz), Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager_up = (AudioManager) this.getSystemService(AUDIO_SERVICE);
                audioManager_up.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager_down = (AudioManager) this.getSystemService(AUDIO_SERVICE);
                audioManager_down.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        // Returning true for every key code, including ones with no case, consumes the key so the
        // default handling does not run.
        return true;
    }
}
