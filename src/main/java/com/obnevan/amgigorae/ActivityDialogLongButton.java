/*
 * Shows a message with up to three action buttons plus cancel and returns which action was picked.
 * The "kind" extra, which defaults to 1 when missing, chooses the button set. Kind 1 offers
 * rename, upload and delete on btn_1 to btn_3. Kind 2 relabels btn_2 as delete and hides btn_3.
 * Each choice finishes with result code 8 and puts the chosen Korean label under "method" for the
 * caller; cancel and back send the cancel label.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class ActivityDialogLongButton extends Activity implements View.OnClickListener {
    RelativeLayout RelativeLayout_cancel;
    TextView btn_1,btn_2,btn_3;
    TextView ConfirmContent;

    String TitleName="";
    /**
     * Set in onCreate; onClick and onKeyDown branch on it. For a kind other than 1 or 2, the
     * buttons, cancel and back all leave the dialog open.
     */
    int kind;

    SharedPreferences settings;
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_long_button);
        // 네트워크 에러 처리 관련  ---------------------------------------------
        StrictMode.enableDefaults();

        // With ActivityIntro.Appdown false the dialog closes at once with no transition, and
        // nothing below is bound.
        if(ActivityIntro.Appdown==false){
            finish();
            overridePendingTransition(0, 0);
        }else {

            int FlurryFlag = getResources().getInteger(R.integer.flurry_check_flag);
            if(FlurryFlag==1){
                FlurryAgent.logEvent("dialog_long_button");
            }
            ConfirmContent = (TextView)findViewById(R.id.ConfirmContent);
            RelativeLayout_cancel = (RelativeLayout) findViewById(R.id.RelativeLayout_cancel);
            btn_1 = (TextView) findViewById(R.id.btn_1);
            btn_2 = (TextView) findViewById(R.id.btn_2);
            btn_3 = (TextView) findViewById(R.id.btn_3);

            RelativeLayout_cancel.setOnClickListener(this);
            btn_1.setOnClickListener(this);
            btn_2.setOnClickListener(this);
            btn_3.setOnClickListener(this);


            Intent intent = getIntent();
            kind=intent.getIntExtra("kind",1);
            TitleName = intent.getStringExtra("TitleName");


            //---------------------------------------------------------- 처리 -------------------------------------
            if(kind==1) {


                // An empty TitleName keeps the layout's own text in ConfirmContent.
                if (!TitleName.equals("")) {
                    ConfirmContent.setText(TitleName);
                }


            }else if(kind==2){
                if (!TitleName.equals("")) {
                    ConfirmContent.setText(TitleName);
                }
                // Kind 2 has only rename and delete. btn_2 takes the delete label, so its click
                // handler below also returns delete.
                btn_2.setText("삭제");
                btn_3.setVisibility(View.GONE);

            }

        }//if end---------------------
    }//onCreate---------------------------------------------------

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.RelativeLayout_cancel://Cancel---------------
                // Both kinds send the same cancel label with code 8. The kind check only matters
                // for kinds other than 1 or 2, which do not close.
                if(kind==1) {
                    Intent intent = new Intent();
                    setResult(8, intent);
                    intent.putExtra("method", "취소");
                    finish();
                }else if(kind==2){
                    Intent intent = new Intent();
                    setResult(8, intent);
                    intent.putExtra("method", "취소");
                    finish();

                }//kind---------
                break;//Cancel----------------
            case R.id.btn_1:
                if(kind==1) {//이름변경
                    Intent intent = new Intent();
                    intent.putExtra("method", "이름변경");
                    setResult(8, intent);
                    finish();
                }else if(kind==2){
                    Intent intent = new Intent();
                    setResult(8, intent);
                    intent.putExtra("method", "이름변경");
                    finish();

                }//kind---------
                break;

            case R.id.btn_2:
                // btn_2 means upload for kind 1 and delete for kind 2, matching the label set in
                // onCreate.
                if(kind==1){//업로드
                    Intent intent = new Intent();
                    intent.putExtra("method", "업로드");
                    setResult(8, intent);
                    finish();
                }else if(kind==2) {//삭제
                    Intent intent = new Intent();
                    setResult(8, intent);
                    intent.putExtra("method", "삭제");
                    finish();
                }//kind---------
                break;

            case R.id.btn_3:
                // btn_3 is hidden for kind 2, so only kind 1 handles it.
                if(kind==1){//삭제
                    Intent intent = new Intent();
                    intent.putExtra("method", "삭제");
                    setResult(8, intent);
                    finish();
                }//kind---------
                break;


            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is consumed by returning true. Back acts like the cancel row, and volume keys
        // step the music stream with the system UI shown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                if(kind==1) {
                    Intent intent = new Intent();
                    setResult(8, intent);
                    intent.putExtra("method", "취소");
                    finish();
                }else if(kind==2){
                    Intent intent = new Intent();
                    setResult(8, intent);
                    intent.putExtra("method", "취소");
                    finish();

                }//kind---------
                break;
        }
        return true;
    }
}
