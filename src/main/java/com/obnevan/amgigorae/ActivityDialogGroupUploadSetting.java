/*
 * Lets the user choose who may upload to a group and returns that choice to the caller. onCreate
 * reads the current setting from the "group_upload_permission" extra into
 * group_upload_permission_save. Select_Upload then repaints both rows from that field. Each row
 * click overwrites the field and repaints. OK returns the field under "NewUploadAuthority" with
 * result code 4, while cancel and back finish without setting a result.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class ActivityDialogGroupUploadSetting extends Activity implements View.OnClickListener {

    RelativeLayout RelativeLayout_cancel,RelativeLayout_ok,RelativeLayout_select_captin,RelativeLayout_select_all;
    TextView txt_select_captin,txt_select_all;
    ImageView image_select_captin,image_select_all;

    /**
     * Holds the choice being edited and is what OK sends back. Select_Upload recognises only
     * "admin" and "normal".
     */
    String group_upload_permission_save="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_group_upload_setting);
        // 네트워크 에러 처리 관련  ---------------------------------------------
        StrictMode.enableDefaults();

        // When ActivityIntro.Appdown is false the activity closes at once with no transition. None
        // of the views, listeners or fields below are set up in that case.
        if (ActivityIntro.Appdown == false) {
            finish();
            overridePendingTransition(0, 0);
        } else{
            // The Flurry event is logged only when the flurry_check_flag integer resource equals
            // 1.
            int FlurryFlag = getResources().getInteger(R.integer.flurry_check_flag);
            if(FlurryFlag==1){
                FlurryAgent.logEvent("group_upload_permission_setting");
            }
            RelativeLayout_cancel = (RelativeLayout) findViewById(R.id.RelativeLayout_cancel);
            RelativeLayout_ok = (RelativeLayout) findViewById(R.id.RelativeLayout_ok);
            RelativeLayout_select_captin= (RelativeLayout) findViewById(R.id.RelativeLayout_select_captin);
            RelativeLayout_select_all= (RelativeLayout) findViewById(R.id.RelativeLayout_select_all);
            RelativeLayout_cancel.setOnClickListener(this);
            RelativeLayout_ok.setOnClickListener(this);
            RelativeLayout_select_captin.setOnClickListener(this);
            RelativeLayout_select_all.setOnClickListener(this);
            txt_select_captin=(TextView)findViewById(R.id.txt_select_captin);
            txt_select_all=(TextView)findViewById(R.id.txt_select_all);
            image_select_captin=(ImageView)findViewById(R.id.image_select_captin);
            image_select_all=(ImageView)findViewById(R.id.image_select_all);

            Intent intent = getIntent();
            // The caller is expected to pass "admin" or "normal"; the rows are painted from this
            // value right below.
            group_upload_permission_save = intent.getStringExtra("group_upload_permission");

            txt_select_captin.setText("캡틴 & 어드민");
            txt_select_all.setText("모두다");

            // Must run after the views are bound and the field is read, because it paints from
            // both.
            Select_Upload();

        }//if end---------------


    }//onCreate---------------------------------------------


    /**
     * Highlights the row that matches the field. The chosen row gets the title colour and its "on"
     * icon, and the other row gets the text_sub colour and the plain icon. For example, "normal"
     * lights the everyone row and dims the captain and admin row. Any other value changes nothing,
     * so the layout's default look stays.
     */
    void Select_Upload(){
        if(group_upload_permission_save.equals("admin")){
            txt_select_captin.setTextColor(ContextCompat.getColor(this, R.color.title));
            txt_select_all.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            image_select_captin.setBackgroundResource(R.drawable.ico_pop_captainandadmin_on);
            image_select_all.setBackgroundResource(R.drawable.ico_pop_all);

        }else if(group_upload_permission_save.equals("normal")){
            txt_select_captin.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            txt_select_all.setTextColor(ContextCompat.getColor(this, R.color.title));
            image_select_captin.setBackgroundResource(R.drawable.ico_pop_captainandadmin);
            image_select_all.setBackgroundResource(R.drawable.ico_pop_all_on);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RelativeLayout_ok:
                Intent intent = new Intent();
                intent.putExtra("NewUploadAuthority", group_upload_permission_save);
                // Result code 4 is what the caller receives along with the choice; cancel leaves
                // the result unset.
                setResult(4, intent);
                finish();
                break;
            case R.id.RelativeLayout_cancel:
                finish();
                break;

            case R.id.RelativeLayout_select_captin:
                // Only the in-memory choice changes here; nothing is returned to the caller until
                // OK is pressed.
                group_upload_permission_save="admin";
                Select_Upload();
                break;

            case R.id.RelativeLayout_select_all:
                group_upload_permission_save="normal";
                Select_Upload();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press is consumed by returning true. Volume keys step the music stream with
        // the system volume UI shown, back closes without a result, and any other key is ignored.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return true;
    }
}
