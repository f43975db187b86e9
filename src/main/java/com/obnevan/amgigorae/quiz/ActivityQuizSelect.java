/*
 * Shows a screen where the user picks one of five quiz modes, then launches ActivityQuiz with the
 * chosen mode number. onCreate copies four extras from the launching intent into fields and labels
 * the two multiple-choice buttons from the bookmark action type or the selected language index.
 * When the language's default database is missing, it opens a two-button dialog, and
 * onActivityResult handles that dialog's answer. onClick passes the stored extras through
 * unchanged along with a method value from 0 to 4, and onKeyDown handles back and the volume keys.
 */
package com.obnevan.amgigorae.quiz;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizSelectBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

public class ActivityQuizSelect extends BaseDataBindingAppCompatActivity<ActivityQuizSelectBinding> implements View.OnClickListener{

    /**
     * These four fields are only read from the incoming intent and written into the quiz intent.
     * The true and 0 initial values match the defaults used when an extra is absent.
     */
    private boolean isInitExternalData = true;
    private int mIsPlayDirect = 0;
    private int chapterPosition = 0;
    private int mDeckSelectType = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quiz_select;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When ActivityIntro.sAppDown is false, the screen closes at once with no transition
        // animation. The return skips all setup, so no listeners or labels are set.
        if(!ActivityIntro.sAppDown){
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        getBinding().includeTitle.rlBack.setOnClickListener(this);

        getBinding().includeTitle.tvTitle.setText("퀴즈 선택");

        getBinding().tvSelect1.setOnClickListener(this);
        getBinding().tvSelect2.setOnClickListener(this);
        getBinding().tvSelect3.setOnClickListener(this);
        getBinding().tvSelect4.setOnClickListener(this);
        getBinding().tvSelect5.setOnClickListener(this);

        // Missing extras fall back to true for is_init_external_data and to 0 for the three int
        // values.
        Intent intent = getIntent();
        isInitExternalData = intent.getBooleanExtra("is_init_external_data", true);
        chapterPosition = intent.getIntExtra("chapter_position", 0);
        mIsPlayDirect = intent.getIntExtra("is_play_direct",0);
        mDeckSelectType = intent.getIntExtra("deck_select_type",0);

        // In bookmark mode the generic labels are used and the whole database check below is
        // skipped, so the download dialog never appears for bookmarks.
        if(ActivityWordList.sActionType.equals("bookmark")){
            getBinding().tvSelect1.setText(UtilsFunction.fromHtml("<b>단어</b> 보고, <b>뜻</b> 선택하기"));
            getBinding().tvSelect2.setText(UtilsFunction.fromHtml("<b>뜻</b> 보고, <b>단어</b> 선택하기"));
        }else{

            // select_language1 indices 0 through 7 each put a language name into both labels. Any
            // other value gets the same generic text as bookmark mode.
            if(AppConst.select_language1 == 0){
                getBinding().tvSelect1.setText(UtilsFunction.fromHtml("<b>영어 단어</b> 보고, <b>뜻</b> 선택하기"));
                getBinding().tvSelect2.setText(UtilsFunction.fromHtml("<b>뜻</b> 보고, <b>영어 단어</b> 선택하기"));

            }else if(AppConst.select_language1 == 1){
                getBinding().tvSelect1.setText(UtilsFunction.fromHtml("<b>중국어 단어</b> 보고, <b>뜻</b> 선택하기"));
                getBinding().tvSelect2.setText(UtilsFunction.fromHtml("<b>뜻</b> 보고, <b>중국어 단어</b> 선택하기"));

            }else if(AppConst.select_language1 == 2){
                getBinding().tvSelect1.setText(UtilsFunction.fromHtml("<b>스페인어 단어</b> 보고, <b>뜻</b> 선택하기"));
                getBinding().tvSelect2.setText(UtilsFunction.fromHtml("<b>뜻</b> 보고, <b>스페인어 단어</b> 선택하기"));

            }else if(AppConst.select_language1 == 3){
                getBinding().tvSelect1.setText(UtilsFunction.fromHtml("<b>일본어 단어</b> 보고, <b>뜻</b> 선택하기"));
                getBinding().tvSelect2.setText(UtilsFunction.fromHtml("<b>뜻</b> 보고, <b>일본어 단어</b> 선택하기"));

            }else if(AppConst.select_language1 == 4){
                getBinding().tvSelect1.setText(UtilsFunction.fromHtml("<b>프랑스어 단어</b> 보고, <b>뜻</b> 선택하기"));
                getBinding().tvSelect2.setText(UtilsFunction.fromHtml("<b>뜻</b> 보고, <b>프랑스어 단어</b> 선택하기"));

            }else if(AppConst.select_language1 == 5){
                getBinding().tvSelect1.setText(UtilsFunction.fromHtml("<b>독일어 단어</b> 보고, <b>뜻</b> 선택하기"));
                getBinding().tvSelect2.setText(UtilsFunction.fromHtml("<b>뜻</b> 보고, <b>독일어 단어</b> 선택하기"));

            }else if(AppConst.select_language1 == 6){
                getBinding().tvSelect1.setText(UtilsFunction.fromHtml("<b>러시아어 단어</b> 보고, <b>뜻</b> 선택하기"));
                getBinding().tvSelect2.setText(UtilsFunction.fromHtml("<b>뜻</b> 보고, <b>러시아어 단어</b> 선택하기"));

            }else if(AppConst.select_language1 == 7){
                getBinding().tvSelect1.setText(UtilsFunction.fromHtml("<b>베트남어 단어</b> 보고, <b>뜻</b> 선택하기"));
                getBinding().tvSelect2.setText(UtilsFunction.fromHtml("<b>뜻</b> 보고, <b>베트남어 단어</b> 선택하기"));

            }else{
                getBinding().tvSelect1.setText(UtilsFunction.fromHtml("<b>단어</b> 보고, <b>뜻</b> 선택하기"));
                getBinding().tvSelect2.setText(UtilsFunction.fromHtml("<b>뜻</b> 보고, <b>단어</b> 선택하기"));
            }

            // The dialog opens only when the create type includes a database and the default
            // database file for select_language1 is absent. Request code 2 is what
            // onActivityResult matches.
            if(UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type) == true){//db포함
                if(UtilsFunction.getLangDefaultDBExist(this, AppConst.select_language1)==false){//db파일 없을때
                    Intent intentDlg = new Intent(this, ActivityDialogTwoButton.class);
                    intentDlg.putExtra("kind", 38);
                    // The dialog's message is built from the language index plus a reason phrase,
                    // and the language index is also passed on separately.
                    intentDlg.putExtra("content", UtilsFunction.getDownLang(AppConst.select_language1, "퀴즈 오답 생성을 위해"));
                    intentDlg.putExtra("language1", AppConst.select_language1);
                    startActivityForResult(intentDlg, 2);
                }
            }
        }

        // startActivityForResult does not block, so these fixed labels for buttons 3 to 5 are set
        // even when the dialog has just been launched.
        getBinding().tvSelect3.setText(UtilsFunction.fromHtml("<b>스펠링</b> 입력하기"));
        getBinding().tvSelect4.setText(UtilsFunction.fromHtml("<b>한글(뜻)</b> 입력하기"));
        getBinding().tvSelect5.setText(UtilsFunction.fromHtml("<b>모든 유형</b> 랜덤 풀기"));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // The five select cases differ only in the method extra: tv_select_1 sends 0, tv_select_2
        // sends 1, and so on up to tv_select_5, which sends 4. None of them calls finish, so
        // leaving the quiz returns to this screen.
        switch(view.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_select_1:
                intent = new Intent(this, ActivityQuiz.class);
                // The method extra is the only value this screen adds; the other four extras
                // repeat what onCreate read.
                intent.putExtra("method", 0);
                intent.putExtra("is_init_external_data", isInitExternalData);
                intent.putExtra("chapter_position", chapterPosition);
                intent.putExtra("is_play_direct", mIsPlayDirect);
                intent.putExtra("deck_select_type", mDeckSelectType);
                startActivity(intent);
                break;
            case R.id.tv_select_2:
                intent = new Intent(this, ActivityQuiz.class);
                intent.putExtra("method", 1);
                intent.putExtra("is_init_external_data", isInitExternalData);
                intent.putExtra("chapter_position", chapterPosition);
                intent.putExtra("is_play_direct", mIsPlayDirect);
                intent.putExtra("deck_select_type", mDeckSelectType);
                startActivity(intent);
                break;
            case R.id.tv_select_3:
                intent = new Intent(this, ActivityQuiz.class);
                intent.putExtra("method", 2);
                intent.putExtra("is_init_external_data", isInitExternalData);
                intent.putExtra("chapter_position", chapterPosition);
                intent.putExtra("is_play_direct", mIsPlayDirect);
                intent.putExtra("deck_select_type", mDeckSelectType);
                startActivity(intent);
                break;
            case R.id.tv_select_4:
                intent = new Intent(this, ActivityQuiz.class);
                intent.putExtra("method", 3);
                intent.putExtra("is_init_external_data", isInitExternalData);
                intent.putExtra("chapter_position", chapterPosition);
                intent.putExtra("is_play_direct", mIsPlayDirect);
                intent.putExtra("deck_select_type", mDeckSelectType);
                startActivity(intent);
                break;
            case R.id.tv_select_5:
                intent = new Intent(this, ActivityQuiz.class);
                intent.putExtra("method", 4);
                intent.putExtra("is_init_external_data", isInitExternalData);
                intent.putExtra("chapter_position", chapterPosition);
                intent.putExtra("is_play_direct", mIsPlayDirect);
                intent.putExtra("deck_select_type", mDeckSelectType);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with request code 2 is acted on. A cancelled dialog or any other
        // request leaves the screen open without a message.
        if (resultCode == RESULT_OK){
            if(requestCode == 2){
                // A "YES" method keeps the screen open and tells the user to choose a quiz mode.
                // Any other value closes the screen, because quizzes cannot proceed without the
                // database, and then shows the failure text. The extras are read without checks,
                // so the dialog is expected to always return a method string with RESULT_OK.
                if(data.getStringExtra("method").equals("YES")){
                    UtilsFunction.showToast(this, "단어 다운을 완료했습니다. 퀴즈 방법을 선택해 주세요.",Toast.LENGTH_SHORT);
                }else{
                    finish();
                    UtilsFunction.showToast(this, getString(R.string.info_db_down_fail_quiz),Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen, and the volume keys step the music stream up or down with the
        // system volume panel shown, whatever stream is actually playing.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager)getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager)getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }

        // Returning true for every key code consumes all key presses, not just these three, so
        // other keys get no default handling from the activity.
        return true;
    }


}
