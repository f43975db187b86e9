/*
 * A single-text-field dialog reused for several edit tasks, chosen by the integer "kind" extra (1
 * if absent): memo, new chapter, chapter rename, resolution rename, deck rename, and writing or
 * editing a short comment. onCreate sets the title, hint and starting text for each kind and calls
 * SetInputEditLong, which applies a character cap, a counter and the field height, and turns on
 * the shared line-limit watcher through isLongText. onClick returns the text under a kind-specific
 * extra key with RESULT_OK. For a memo, the right button opens ActivityDialogTwoButton, and
 * onActivityResult turns its OK result into a delete result.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogEditNewNameBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

/**
 * ActivityDialogEditNewName activity
 */
public class ActivityDialogEditNewName extends BaseDataBindingAppCompatActivityDialog<ActivityDialogEditNewNameBinding> implements View.OnClickListener{
    //--------------------------------------------------
    //variable
    //--------------------------------------------------
    private boolean isLongText = false;
    /**
     * Mode read from the intent. onClick reads it again to pick the result key and to decide
     * whether the right button does anything.
     */
    private int kind;
    /**
     * Line count at which the watcher reverts an edit. Kinds 3 to 6 keep this 7, kind 1 raises it
     * to 20, and kinds 13 and 25 raise it to 15.
     */
    private int maxLine = 7;
    //--------------------------------------------------
    //override function
    //--------------------------------------------------
    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_dialog_edit_new_name;
    }


    // 화면 생성
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if(!ActivityIntro.sAppDown)
        {
            finish();
            overridePendingTransition(0, 0);
        }
        else {

            getBinding().tvCancel.setOnClickListener(this);
            getBinding().tvOk.setOnClickListener(this);
            getBinding().tvRightButton.setOnClickListener(this);

            Intent intent = getIntent();
            // A kind matching no branch leaves isLongText false, so the watcher does nothing and
            // OK returns an intent without extras.
            kind = intent.getIntExtra("kind", 1);
            if (kind == 1)//메모
            {
                maxLine = 20;
                getBinding().tvTitle.setText("메모 작성");
                getBinding().etNewName.setHint("메모를 입력해 주세요.");
                // Called before the saved memo is set, so the counter is refreshed again below
                // once text is present.
                SetInputEditLong(400, 152);
                String memo_text = intent.getStringExtra("my_memo");
                if (memo_text != null && memo_text.length() > 0) {
                    getBinding().etNewName.setText(memo_text);
                    getBinding().etNewName.setSelection(memo_text.length());
                    getBinding().tvCount.setText(Integer.toString(getBinding().etNewName.getText().toString().length()));

                    // The right (delete) button appears only when a non-empty memo was passed in.
                    getBinding().tvRightButton.setVisibility(View.VISIBLE);
                }

            } else if (kind == 3)//새 챠터 만들기
            {
                getBinding().tvTitle.setText("새 챕터 만들기");
                getBinding().etNewName.setHint("새 챕터의 이름을 입력해 주세요.");
                String name = intent.getStringExtra("chapter_name");
                if (name != null && name.length() > 0) {
                    getBinding().etNewName.setText(name);
                    getBinding().etNewName.setSelection(name.length());
                }
                // The counter is filled inside this call, after the name was set, so it shows that
                // name's length.
                SetInputEditLong(30, 58);
            } else if (kind == 4)//챕터이름변경
            {
                getBinding().tvTitle.setText("챕터 이름 변경");
                getBinding().etNewName.setHint("변경할 챕터의 이름을 입력해 주세요.");
                String name = intent.getStringExtra("chapter_name");
                // A missing extra gives null, which TextView.setText shows as empty text.
                getBinding().etNewName.setText(name);
                SetInputEditLong(30, 58);
                getBinding().etNewName.setSelection(getBinding().etNewName.length());
            } else if (kind == 5)//결심이름변경
            {
                getBinding().tvTitle.setText("결심 이름 변경");
                getBinding().etNewName.setHint("변경할 이름을 입력해 주세요.");
                String name = intent.getStringExtra("name");
                getBinding().etNewName.setText(name);
                SetInputEditLong(30, 58);
                getBinding().etNewName.setSelection(getBinding().etNewName.length());
            } else if (kind == 6)//단어장이름변경
            {
                getBinding().tvTitle.setText("단어장 이름");
                getBinding().etNewName.setHint("단어장 이름을 입력해 주세요.");
                String name = intent.getStringExtra("name");
                getBinding().etNewName.setText(name);
                SetInputEditLong(30, 58);
                getBinding().etNewName.setSelection(getBinding().etNewName.length());
            } else if (kind == 13)//한마디작성
            {
                maxLine = 15;
                getBinding().tvTitle.setText("한마디 작성");
                getBinding().etNewName.setHint("한마디를 작성하세요.");
                SetInputEditLong(350, 132);

            } else if (kind == 25)//한마디수정
            {
                maxLine = 15;
                getBinding().tvTitle.setText("한마디 수정");
                getBinding().etNewName.setHint("한마디를 작성하세요.");
                SetInputEditLong(350, 132);

                String content = intent.getStringExtra("Content");
                getBinding().etNewName.setText(content);
                getBinding().tvCount.setText(Integer.toString(getBinding().etNewName.getText().toString().length()));
                getBinding().etNewName.setSelection(getBinding().etNewName.length());

            }

            getBinding().etNewName.addTextChangedListener(new TextWatcher() {
                // Snapshot of the text before the current edit, restored when that edit reaches
                // maxLine lines.
                String previousString = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (isLongText)
                        previousString = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (isLongText) {
                        int cur_count = getBinding().etNewName.getText().toString().length();
                        getBinding().tvCount.setText(Integer.toString(cur_count));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 최대 줄 수에 닿으면 이전 내용으로 되돌림
                    if (isLongText) {
                        // An edit that brings the line count to maxLine (20 for a memo) is undone,
                        // and the cursor is put at the end, so the text stays below that many
                        // lines. The restoring setText runs this watcher again.
                        if (getBinding().etNewName.getLineCount() >= maxLine) {
                            getBinding().etNewName.setText(previousString);
                            getBinding().etNewName.setSelection(getBinding().etNewName.length());
                        }
                    }
                }
            });
        }
    }

    /**
     * Switches the field to multi-line with a Max_len character cap and a "count/Max_len" counter,
     * sizes it to edit_heigh dp, and sets isLongText so the shared watcher counts characters and
     * limits lines. For example, (400, 152) gives a 400-character cap and a field 152 dp tall.
     */
    private void SetInputEditLong(int Max_len, int edit_heigh)
    {
        getBinding().tvCount.setText(Integer.toString(getBinding().etNewName.getText().toString().length()));
        getBinding().tvCountTotal.setText("/"+Integer.toString(Max_len));
        isLongText = true;
        getBinding().etNewName.setSingleLine(false);
        InputFilter[] filterArray= new InputFilter[1];
        filterArray[0]=new InputFilter.LengthFilter(Max_len);
        // setFilters replaces any filters the layout defined with this single length filter.
        getBinding().etNewName.setFilters(filterArray);
        getBinding().etNewName.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        // The cast requires the field's parent to be a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().etNewName.getLayoutParams();
        // 값 : dp
        int converted = UtilsFunction.getPixels(this, edit_heigh);
        params.height = converted;
        getBinding().etNewName.setLayoutParams(params);

    }
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        Intent intent;
        String new_memo;
        switch (id)
        {
            case R.id.tv_cancel:
                finish();
                break;

            case R.id.tv_right_button:
                if(kind == 1)//메모삭제
                {
                    intent= new Intent(ActivityDialogEditNewName.this,ActivityDialogTwoButton.class);
                    intent.putExtra("kind",70);
                    // Request code 1 is matched in onActivityResult to turn the two-button
                    // dialog's OK into a delete.
                    startActivityForResult(intent,1);
                }
                break;

            case R.id.tv_ok:
                new_memo = getBinding().etNewName.getText().toString();
                // Only the empty string is rejected; text made only of spaces or newlines is
                // returned as it is.
                if(new_memo.length() == 0)
                {
                    UtilsFunction.showToast(ActivityDialogEditNewName.this,"빈칸을 채워주세요.",Toast.LENGTH_SHORT);
                }
                else {

                    intent = new Intent();
                    // Each kind returns the text under its own key, which the caller must read:
                    // for example, kind 6 gives "deck_name" and kind 25 gives "new_ask".
                    if(kind == 1)//메모
                    {
                        intent.putExtra("edit_type", "write");
                        intent.putExtra("memo", new_memo);
                    }
                    else if(kind == 3)//새 챠터 만들기
                    {
                        intent.putExtra("new_name", new_memo);
                    }
                    else if(kind == 4)//챕터이름변경
                    {
                        intent.putExtra("chapter_name", new_memo);
                    }
                    else if(kind == 5)//결심이름변경
                    {
                        intent.putExtra("name", new_memo);
                    }
                    else if(kind == 6)//단어장이름변경
                    {
                        intent.putExtra("deck_name", new_memo);
                    }
                    else if(kind == 13)
                    {
                        intent.putExtra("group_comment", new_memo);
                    }
                    else if(kind == 25)
                    {
                        intent.putExtra("new_ask", new_memo);
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent;
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK)
        {
            switch(requestCode)
            {
                // Deletion is reported as edit_type "delete" with an empty memo, the counterpart
                // of the "write" type sent by OK.
                case 1: //메모 삭제
                    intent = new Intent();
                    intent.putExtra("edit_type", "delete");
                    intent.putExtra("memo", "");
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key reaching the activity is consumed by returning true. Back therefore finishes
        // explicitly, and the volume keys adjust the music stream themselves with the system
        // volume UI.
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
