/*
 * Hosts the product list in video mode: onCreate checks a start flag, sends screen and enter
 * events through UtilsFunction, and puts FragmentTabMySpecial into fl_product with is_mode set.
 * The live instance and its fragment manager are kept in static fields, so other code can call
 * expandBarVideo and changeProductPager, which find the fragment again by its tag. Back presses go
 * through backStack, which pops a fragment or finishes, and a handler lock ignores further back
 * presses for 100 ms. Volume keys change the music stream.
 */
package com.obnevan.amgigorae.specialContent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityProductModeBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.tab.FragmentTabMySpecial;
import com.obnevan.amgigorae.util.UtilsFunction;

public class ActivityProductMode extends BaseDataBindingAppCompatActivity<ActivityProductModeBinding> {

    /**
     * Static handles to the live instance and its fragment manager, set in onCreate and cleared in
     * onDestroy, so other classes can reach them while the activity exists.
     */
    public static Context sContext;
    public static FragmentManager manager;

    /**
     * Releases the back-press lock: backStack posts message 0 with a 100 ms delay, and handling it
     * resets mTaskIng so the next back press is accepted.
     */
    private Handler mHandlerBackRepeat = new Handler() {
        public void handleMessage(android.os.Message msg) {
            mTaskIng = false;
            mHandlerBackRepeat.removeMessages(0);
        }
    };

    /**
     * True from a back press until the handler message arrives, so onKeyDown ignores repeated back
     * presses within those 100 ms.
     */
    private boolean mTaskIng;

    private CustomProgressDialog mDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_product_mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the flag the activity closes at once with no transition and nothing below runs,
        // so sContext and manager stay unset.
        if(!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        sContext = this;

        UtilsFunction.firebaseScreen(this, "video_mode");
        UtilsFunction.firebaseEvent("video_mode", "enter", "video_mode");

        manager = getSupportFragmentManager();

        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        UtilsFunction.getLoginInfo(this);

        // The fragment is added under the Fragment_Menu3 tag, which expandBarVideo and
        // changeProductPager use to look it up again.
        FragmentTabMySpecial frag = new FragmentTabMySpecial();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_mode", true);
        frag.setArguments(bundle);

        UtilsFunction.navigateTo(manager, R.id.fl_product, frag, 0, false, getString(R.string.Fragment_Menu3));

        // An optional pno extra opens the product detail screen on top, after the list fragment is
        // already set up underneath.
        String pno = getIntent().getStringExtra("pno");
        if(pno != null){
            Intent intent = new Intent(ActivityProductMode.this, ActivitySpecialProductDetail.class);
            intent.putExtra("pno", pno);
            startActivity(intent);
        }
    }

    public void expandBarVideo(){
        FragmentTabMySpecial frag = (FragmentTabMySpecial) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu3));
        if(frag != null && frag.isVisible()){
            frag.expandedAppBarLayout();
        }
    }

    public void changeProductPager(int page){
        FragmentTabMySpecial frag = (FragmentTabMySpecial) manager.findFragmentByTag(this.getString(R.string.Fragment_Menu3));
        if(frag != null)
            frag.changePager(page);
    }

    public void backStack(){
        try {

            mTaskIng = true;

            // Pops one fragment if any were pushed; with an empty back stack the back press closes
            // the activity.
            if(manager.getBackStackEntryCount() > 0) {
                manager.popBackStack();
            } else {
                finish();
            }
            mHandlerBackRepeat.sendEmptyMessageDelayed(0, 100);

        } catch(Exception e){}
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } break;

            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            } break;

            case KeyEvent.KEYCODE_BACK: {
                if(!mTaskIng) {
                    backStack();
                }
            } break;
        }

        // Returning true consumes every key, including ones the switch does not handle.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        sContext = null;
        // Clears the shared manager only if it still belongs to this instance, so an instance that
        // has since replaced it keeps its reference.
        if(manager == getSupportFragmentManager()) {
            manager = null;
        }
    }

}
