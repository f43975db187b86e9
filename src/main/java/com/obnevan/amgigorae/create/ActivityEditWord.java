/*
 * Edits one word entry in a form of five text fields (name, solution, pronunciation, example,
 * example read), filled from Intent extras and returned to the caller as extras. setData loads an
 * Intent into the form. It is reused when the user steps to the previous or next word: those steps
 * go through the ActivityAddInput instance held in its static sContext, and the form reloads
 * whatever Intent its setWordData returns. OK sends the five texts back with method "ok". Back
 * opens a confirmation dialog. A focus listener records the active field so Tab can cycle through
 * the fields in order.
 */
package com.obnevan.amgigorae.create;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityEditWordBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogWebDicPager;
import com.obnevan.amgigorae.util.UtilsFunction;

public class ActivityEditWord extends BaseDataBindingAppCompatActivity<ActivityEditWordBinding> implements View.OnClickListener {

    /**
     * Index of the field that last gained focus: 0 name, 1 solution, 2 pronunciation, 3 example, 4
     * example read. The focus listener in onCreate writes it and the Tab handling in onKeyDown
     * reads it.
     */
    private int mCurrentFocus;
    /**
     * True when the form was opened in step-through mode (extra is_next_edit), which shows the
     * previous/next buttons and numbers the title; it is read again on every setData call.
     */
    private boolean mIsNextEdit;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_word;
    }

    public ActivityEditWord() {
        super();
        mCurrentFocus = 0;
        mIsNextEdit = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().tvCancel.setOnClickListener(this);
        getBinding().tvOk.setOnClickListener(this);
        getBinding().tvPre.setOnClickListener(this);
        getBinding().tvNext.setOnClickListener(this);
        getBinding().rlNaverDic.setOnClickListener(this);

        // The Intent that started the screen supplies the first word; later words arrive through
        // the same method from the previous/next buttons.
        setData(getIntent());

        // Loss of focus is ignored, so mCurrentFocus always names the most recent of the five
        // fields to gain focus.
        View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (v == getBinding().etWordName) {
                        mCurrentFocus = 0;
                    }
                    else if (v == getBinding().etWordSolution) {
                        mCurrentFocus = 1;
                    }
                    else if (v == getBinding().etWordPronunciation) {
                        mCurrentFocus = 2;
                    }
                    else if (v == getBinding().etWordExample) {
                        mCurrentFocus = 3;
                    }
                    else if (v == getBinding().etWordExampleRead) {
                        mCurrentFocus = 4;
                    }
                }
            }
        };

        getBinding().etWordName.setOnFocusChangeListener(onFocusChangeListener);
        getBinding().etWordSolution.setOnFocusChangeListener(onFocusChangeListener);
        getBinding().etWordPronunciation.setOnFocusChangeListener(onFocusChangeListener);
        getBinding().etWordExample.setOnFocusChangeListener(onFocusChangeListener);
        getBinding().etWordExampleRead.setOnFocusChangeListener(onFocusChangeListener);

    }

    /**
     * Copies a word's five strings from the extras into the fields, sets the title and button
     * layout for the mode, puts each cursor at the end of its text and moves focus. A missing
     * string extra comes back null, and setText(null) leaves that field empty.
     */
    private void setData(Intent intent) {
        int selectNo = intent.getIntExtra("select_no", 0);
        mIsNextEdit = intent.getBooleanExtra("is_next_edit", false);
        String wordName = intent.getStringExtra("word_name");
        String wordSolution = intent.getStringExtra("word_solution");
        String wordPronunciation = intent.getStringExtra("word_pronunciation");
        String wordExample = intent.getStringExtra("word_example");
        String wordExampleRead = intent.getStringExtra("word_example_read");

        // The OK button gets fresh 70x38 dp params with 8 dp right and bottom margins on every
        // call. A new object is needed because the horizontal anchor depends on the mode, and a
        // left-of rule from an earlier call must not linger.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                UtilsFunction.getPixels(this, 70),
                UtilsFunction.getPixels(this, 38));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.rightMargin = UtilsFunction.getPixels(this, 8);
        layoutParams.bottomMargin = UtilsFunction.getPixels(this, 8);

        if (mIsNextEdit) {
            // select_no is zero-based, so select_no 0 shows as (1) in the title.
            getBinding().tvTitle.setText("단어 편집(" + String.valueOf(selectNo + 1) + ")");
            getBinding().tvNext.setVisibility(View.VISIBLE);
            getBinding().tvPre.setVisibility(View.VISIBLE);
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.tv_pre);
        } else {
            getBinding().tvTitle.setText("단어 편집");
            getBinding().tvNext.setVisibility(View.GONE);
            getBinding().tvPre.setVisibility(View.GONE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        getBinding().tvOk.setLayoutParams(layoutParams);

        getBinding().etWordName.setText(wordName);
        getBinding().etWordSolution.setText(wordSolution);
        getBinding().etWordPronunciation.setText(wordPronunciation);
        getBinding().etWordExample.setText(wordExample);
        getBinding().etWordExampleRead.setText(wordExampleRead);

        getBinding().etWordName.setSelection(getBinding().etWordName.length());
        getBinding().etWordSolution.setSelection(getBinding().etWordSolution.length());
        getBinding().etWordPronunciation.setSelection(getBinding().etWordPronunciation.length());
        getBinding().etWordExample.setSelection(getBinding().etWordExample.length());
        getBinding().etWordExampleRead.setSelection(getBinding().etWordExampleRead.length());

        // Focus goes to the first field, in form order, whose extra is present and empty; a null
        // extra does not count as empty. Example: name "apple" and solution "" focus the solution
        // field. If none of the first four match, example read gets focus even when it has text.
        if (wordName != null &&  wordName.length() == 0) {
            getBinding().etWordName.requestFocus();
        } else if (wordSolution != null && wordSolution.length() == 0) {
            getBinding().etWordSolution.requestFocus();
        } else if (wordPronunciation != null && wordPronunciation.length() == 0) {
            getBinding().etWordPronunciation.requestFocus();
        } else if (wordExample != null && wordExample.length() == 0) {
            getBinding().etWordExample.requestFocus();
        } else {
            getBinding().etWordExampleRead.requestFocus();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch(v.getId()) {
            case R.id.rl_naver_dic:
                // An empty name field shows a prompt toast instead of opening the dictionary, and
                // no network shows the network-failure string resource.
                String word = getBinding().etWordName.getText().toString();
                if (word != null && word.length() > 0) {
                    if (UtilsFunction.isNetworkAvailable(this)) {
                        intent = new Intent(this, ActivityDialogWebDicPager.class);
                        intent.putExtra("edit_word", true);
                        intent.putExtra("word", word);
                        intent.putExtra("language", 99);
                        startActivity(intent);
                    } else {
                        UtilsFunction.showToast(this, this.getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                } else {
                    UtilsFunction.showToast(this, "단어를 입력해 주세요. 단어로 검색됩니다.", Toast.LENGTH_SHORT);
                }

                break;

            case R.id.tv_cancel:
                finish();
                break;

            // Steps to the previous word. The current texts are packed as extras and passed with
            // direction 0 to the ActivityAddInput instance in sContext, and the Intent it returns
            // is loaded back into this form. Nothing happens when sContext is null. Unlike next
            // and OK, this step runs even when name and solution are both empty.
            case R.id.tv_pre:
                if (ActivityAddInput.sContext != null) {
                    intent = new Intent();
                    intent.putExtra("word_name", getBinding().etWordName.getText().toString());
                    intent.putExtra("word_solution", getBinding().etWordSolution.getText().toString());
                    intent.putExtra("word_pronunciation", getBinding().etWordPronunciation.getText().toString());
                    intent.putExtra("word_example", getBinding().etWordExample.getText().toString());
                    intent.putExtra("word_example_read", getBinding().etWordExampleRead.getText().toString());
                    intent.putExtra("method", "continue");
                    intent = ((ActivityAddInput) ActivityAddInput.sContext).setWordData(intent, "continue", 0);
                    setData(intent);
                }

                break;

            case R.id.tv_next:
                // Next needs a name or a solution; with both empty only a toast appears and the
                // form is left as is. Otherwise it works like previous with direction 1.
                if(getBinding().etWordName.length() == 0 && getBinding().etWordSolution.length() == 0) {
                    UtilsFunction.showToast(this, "단어 또는 뜻을 입력해 주세요.", Toast.LENGTH_SHORT);
                } else {
                    if (ActivityAddInput.sContext != null) {
                        intent = new Intent();
                        intent.putExtra("word_name", getBinding().etWordName.getText().toString());
                        intent.putExtra("word_solution", getBinding().etWordSolution.getText().toString());
                        intent.putExtra("word_pronunciation", getBinding().etWordPronunciation.getText().toString());
                        intent.putExtra("word_example", getBinding().etWordExample.getText().toString());
                        intent.putExtra("word_example_read", getBinding().etWordExampleRead.getText().toString());
                        intent.putExtra("method", "continue");
                        intent = ((ActivityAddInput) ActivityAddInput.sContext).setWordData(intent, "continue", 1);
                        setData(intent);
                    }
                }
                break;

            case R.id.tv_ok:
                // Same check as next. On success the five texts go back to the caller with method
                // "ok" and RESULT_OK, and the screen closes.
                if(getBinding().etWordName.length() == 0 && getBinding().etWordSolution.length() == 0) {
                    UtilsFunction.showToast(this, "단어 또는 뜻을 입력해 주세요.", Toast.LENGTH_SHORT);
                } else {
                    intent = new Intent();
                    intent.putExtra("word_name", getBinding().etWordName.getText().toString());
                    intent.putExtra("word_solution", getBinding().etWordSolution.getText().toString());
                    intent.putExtra("word_pronunciation", getBinding().etWordPronunciation.getText().toString());
                    intent.putExtra("word_example", getBinding().etWordExample.getText().toString());
                    intent.putExtra("word_example_read", getBinding().etWordExampleRead.getText().toString());
                    intent.putExtra("method", "ok");
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the back-key confirmation dialog. The screen closes only if that
        // dialog returns RESULT_OK, so cancelling it keeps the edits on screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    finish();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back never closes the screen directly: it opens the two-button dialog with kind
                // 22 and waits for its result under request code 1.
                Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 22);
                startActivityForResult(intent, 1);
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_TAB:
                // Tab moves focus one field forward in the order of mCurrentFocus and wraps from
                // example read (4) back to name (0).
                if (mCurrentFocus == 0) {
                    getBinding().etWordSolution.requestFocus();
                }
                else if (mCurrentFocus == 1) {
                    getBinding().etWordPronunciation.requestFocus();
                }
                else if (mCurrentFocus == 2) {
                    getBinding().etWordExample.requestFocus();
                }
                else if (mCurrentFocus == 3) {
                    getBinding().etWordExampleRead.requestFocus();
                }
                else if (mCurrentFocus == 4) {
                    getBinding().etWordName.requestFocus();
                }
                break;

            default:
                // Other keys are passed to the superclass, but true is returned for every key
                // whatever that call reports.
                super.onKeyDown(keyCode, event);
        }
        return true;
    }

}
