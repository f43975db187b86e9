/*
 * Collects a four-part group password from four input boxes and returns it to the calling activity
 * as a result. onCreate wires the boxes so that focus moves forward when a box receives one
 * character, and moves back when a key is pressed on an empty box. onClick checks that every box
 * has text, joins the four texts and finishes. The caller reads the joined string from the
 * "join_group_password" extra when the result is RESULT_OK, while Cancel and Back just finish.
 * When ActivityIntro.sAppDown is false, the screen closes at once without wiring anything.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogEditGroupPasswordConfirmBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

/**
 * ActivityDialogEditGroupPassWordConfirm activity
 */
public class ActivityDialogEditGroupPassWordConfirm extends BaseDataBindingAppCompatActivityDialog<ActivityDialogEditGroupPasswordConfirmBinding> implements View.OnClickListener{
    //--------------------------------------------------
    //override function
    //--------------------------------------------------
    @Override
    protected int getLayoutResId()
    {
        // Layout resource whose generated binding type is this class's type argument, reached
        // below through getBinding().
        return R.layout.activity_dialog_edit_group_password_confirm;
    }


    // 화면 생성
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Without the sAppDown flag the dialog closes immediately, and
        // overridePendingTransition(0, 0) keeps that close from being animated.
        if(!ActivityIntro.sAppDown)
        {
            finish();
            overridePendingTransition(0, 0);
        }
        else
        {
            getBinding().tvCancel.setOnClickListener(this);
            getBinding().tvOk.setOnClickListener(this);

            // Box 1 gets focus first, and each watcher below moves focus one box forward, so the
            // password can be typed in one continuous run.
            getBinding().etPassword1.requestFocus();
            getBinding().etPassword1.addTextChangedListener(new TextWatcher()
            {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                // Advances only when the trimmed text is exactly one character: typing "7" gives
                // length 1 and focus jumps to box 2, while a lone space trims to 0 and focus
                // stays.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 한글자가 입력되면
                    if(( getBinding().etPassword1.getText().toString().trim().length()) == 1)
                    {
                        getBinding().etPassword1.clearFocus();
                        getBinding().etPassword2.requestFocus();
                    }
                }
                public void afterTextChanged(Editable s) {}
            });

            getBinding().etPassword2.addTextChangedListener(new TextWatcher()
            {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 한글자가 입력되면
                    if(( getBinding().etPassword2.getText().toString().trim().length()) == 1)
                    {
                        getBinding().etPassword2.clearFocus();
                        getBinding().etPassword3.requestFocus();
                    }
                }
                public void afterTextChanged(Editable s) {}
            });

            // On any key-down while box 2 is empty, such as delete on an empty box, focus steps
            // back to box 1. Returning false still lets the EditText handle the key itself.
            getBinding().etPassword2.setOnKeyListener(new View.OnKeyListener()
            {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if(getBinding().etPassword2.getText().toString().length() == 0)
                        {
                            getBinding().etPassword1.requestFocus();
                        }
                    }
                    return false;
                }
            });

            getBinding().etPassword3.addTextChangedListener(new TextWatcher()
            {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 한글자가 입력되면
                    if(( getBinding().etPassword3.getText().toString().trim().length()) == 1)
                    {
                        getBinding().etPassword3.clearFocus();
                        getBinding().etPassword4.requestFocus();
                    }
                }
                public void afterTextChanged(Editable s) {}
            });

            getBinding().etPassword3.setOnKeyListener(new View.OnKeyListener()
            {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if(getBinding().etPassword3.getText().toString().length() == 0)
                        {
                            getBinding().etPassword2.requestFocus();
                        }
                    }
                    return false;
                }
            });

            getBinding().etPassword4.addTextChangedListener(new TextWatcher()
            {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                // The last box has no successor, so a single character keeps focus here instead of
                // moving on.
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 한글자가 입력되면
                    if(( getBinding().etPassword4.getText().toString().trim().length()) == 1)
                    {
                        getBinding().etPassword4.requestFocus();
                    }
                }
                public void afterTextChanged(Editable s) {}
            });

            // Same back-step as box 2, here from box 4 to box 3.
            getBinding().etPassword4.setOnKeyListener(new View.OnKeyListener()
            {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                        if(getBinding().etPassword4.getText().toString().length() == 0)
                        {
                            getBinding().etPassword3.requestFocus();
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void onClick(View v)
    {
        Intent intent;
        String join_group_password;
        int id = v.getId();
        switch (id)
        {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_ok:
                // Checks raw, untrimmed lengths, so a box holding only a space counts as filled
                // even though it never advanced focus.
                if(getBinding().etPassword1.getText().toString().length() == 0
                    ||getBinding().etPassword2.getText().toString().length() == 0
                    ||getBinding().etPassword3.getText().toString().length() == 0
                    ||getBinding().etPassword4.getText().toString().length() == 0)
                {
                    UtilsFunction.showToast(ActivityDialogEditGroupPassWordConfirm.this, "비밀번호를 모두 입력해 주세요.", Toast.LENGTH_SHORT);
                }
                else
                {
                    // Joins the boxes strictly in order 1 to 4; boxes holding "1", "2", "3" and
                    // "4" give "1234".
                    join_group_password = getBinding().etPassword1.getText().toString();
                    join_group_password += getBinding().etPassword2.getText().toString();
                    join_group_password += getBinding().etPassword3.getText().toString();
                    join_group_password += getBinding().etPassword4.getText().toString();

                    intent = new Intent();
                    intent.putExtra("join_group_password", join_group_password);

                    // This is the only path that returns data; Cancel and Back finish without
                    // calling setResult.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key reaching the activity is consumed by returning true. Because the default
        // handling is bypassed, Back must finish explicitly and the volume keys adjust the music
        // stream themselves, showing the system volume UI.
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK :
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
        return true;
    }
}
