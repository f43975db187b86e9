/*
 * Shows the first step of deck creation, where the user picks one of three ways to make a word
 * deck: search, direct input or an Excel file. Each choice starts the matching screen, and this
 * chooser stays underneath. onResume closes the chooser once a shared static flag on
 * FragmentTabMyDeck is set. The title and three option labels are set in code as HTML with a bold
 * part.
 */
package com.obnevan.amgigorae.create;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityAddWordMethodBinding;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.UtilsFunction;

public class ActivityAddWordMethod extends BaseDataBindingAppCompatActivity<ActivityAddWordMethodBinding> implements View.OnClickListener{

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_word_method;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Leave at once, with no transition animation, when ActivityIntro.sAppDown is false; the
        // early return skips wiring listeners and texts on a screen that is already closing.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().rlSearch.setOnClickListener(this);
        getBinding().rlInput.setOnClickListener(this);
        getBinding().rlExcel.setOnClickListener(this);

        getBinding().includeTitle.rlBack.setOnClickListener(this);

        getBinding().includeTitle.tvTitle.setText("단어장 만들기");
        getBinding().tvSearch.setText(UtilsFunction.fromHtml("<b>암기고래 단어</b>로 만들기"));
        getBinding().tvInput.setText(UtilsFunction.fromHtml("<b>단어와 뜻 직접 입력</b>해 만들기"));
        getBinding().tvExcel.setText(UtilsFunction.fromHtml("<b>엑셀 파일</b>로 만들기"));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every return to this screen: when FragmentTabMyDeck.sUpdate has been set
        // elsewhere, the chooser closes itself instead of staying on the back stack.
        if (FragmentTabMyDeck.sUpdate ) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search: {
                Intent intent = new Intent(this, ActivityAddSearch.class);
                intent.putExtra("kind", 0);
                startActivity(intent);
                break;
            } case R.id.rl_input: {
                Intent intent = new Intent(this, ActivityAddInput.class);
                intent.putExtra("kind", 0);
                // Clears the static word list on ActivityAddInput before launching it, so a list
                // left in that static field by an earlier launch is not carried into this one.
                ActivityAddInput.sItemsWord = null;
                startActivity(intent);
                break;
            } case R.id.rl_excel: {
                Intent intent = new Intent(this, ActivityAddExcel.class);
                startActivity(intent);
                break;

            } case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen, and the volume keys change the music stream with the system
        // volume panel shown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        // True is returned for every key, so keys other than these three never reach the default
        // handling.
        return true;
    }
}
