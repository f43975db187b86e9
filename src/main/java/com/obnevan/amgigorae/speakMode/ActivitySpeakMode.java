/*
 * Hosts the speak-mode screen. onCreate exits at once unless an app-wide flag is set; otherwise it
 * publishes this activity and its fragment manager through static fields, builds a progress dialog
 * and places the main speak fragment in its container. Six public methods look up the sentence
 * search fragment by its tag and pass the call on, doing nothing when it is absent. Back presses
 * go through backStack, which pops one fragment or finishes, and a guard flag ignores further back
 * presses until a handler clears it 100 ms later.
 */
package com.obnevan.amgigorae.speakMode;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySpeakModeBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

public class ActivitySpeakMode extends BaseDataBindingAppCompatActivity<ActivitySpeakModeBinding> {
    /**
     * Static so other classes can reach the live activity; onDestroy clears it only when it still
     * points at this instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context sContext;

    /**
     * Read from the "is_sample" intent extra in onCreate, false when the extra is missing.
     */
    public static boolean sIsSample;
    public static int sSampleLanguage;

    private CustomProgressDialog mDialog;
    /**
     * Shared static fragment manager used by every lookup below; it is null after onDestroy, so
     * lookups need a live activity.
     */
    public static FragmentManager manager;
    /**
     * True from the start of backStack until the delayed handler message runs, so repeated back
     * presses in between are dropped.
     */
    private boolean mTaskIng;
    // Clears the back-key guard shortly after a back action
    private Handler mHandlerBackRepeat = new Handler() {
        // Also removes any other pending clear messages, so one run resets the guard for all
        // queued back actions.
        public void handleMessage(Message msg) {
            mTaskIng = false;
            mHandlerBackRepeat.removeMessages(0);
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_speak_mode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Leaves before any static field is set, with no exit animation, so nothing is left
        // pointing at this instance.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        sContext = this;
        UtilsFunction.firebaseScreen(this, "speak_mode");
        UtilsFunction.firebaseEvent("speak_mode", "enter", "speak_mode");

        sIsSample = getIntent().getBooleanExtra("is_sample", false);
        manager = getSupportFragmentManager();

        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });

        UtilsFunction.getLoginInfo(this);


        FragmentSpeakMode fragmentSpeakMode = new FragmentSpeakMode();
        Bundle args = new Bundle();
        fragmentSpeakMode.setArguments(args);
        // Registered under the same tag that expandBarVideo looks up.
        UtilsFunction.navigateTo(manager, R.id.fl_speak, fragmentSpeakMode, FragmentTransaction.TRANSIT_NONE, false, getString(R.string.Fragment_FragmentSpeakMode));


    }



    public void expandBarVideo() {
        FragmentSpeakMode command = (FragmentSpeakMode) manager.findFragmentByTag(getString(R.string.Fragment_FragmentSpeakMode));
        if (command != null && command.isVisible()) {
            command.expandedAppBarLayout();
        }
    }

    public void backStack() {
        try {
            mTaskIng = true;
            // With no back stack entries the activity finishes instead of popping.
            if (manager.getBackStackEntryCount() > 0) {
                FragmentSpeakSentenceSearch command = (FragmentSpeakSentenceSearch) manager.findFragmentByTag(getString(R.string.Fragment_FragmentSpeakSentenceSearch));
                if (command != null && command.isVisible()) {
                    // Only when the search fragment is visible and the service flag is set is a
                    // PlayFunctionSpeak created before the pop.
                    if (PlayServiceSpeak.Service_ing) new PlayFunctionSpeak(this, 0, -99, false);
                }
                manager.popBackStack();
            } else {
                finish();
            }
            // The clear is scheduled on both the normal and the exception path, so the guard
            // cannot stay set after a failure.
            mHandlerBackRepeat.sendEmptyMessageDelayed(0, 100);
        } catch (Exception e) {
            e.printStackTrace();
            mHandlerBackRepeat.sendEmptyMessageDelayed(0, 100);
        }
    }

    public ArrayList<Speak.Sentence> getSentencePlayList() {
        FragmentSpeakSentenceSearch command = (FragmentSpeakSentenceSearch) manager.findFragmentByTag(getString(R.string.Fragment_FragmentSpeakSentenceSearch));
        if (command != null) {
            return command.getSentencePlayList();
        }
        // Null when the search fragment is not in the manager, so callers must check before use.
        return null;
    }

    public void changePlayList(int position) {
        FragmentSpeakSentenceSearch command = (FragmentSpeakSentenceSearch) manager.findFragmentByTag(getString(R.string.Fragment_FragmentSpeakSentenceSearch));
        if (command != null) {
            command.changePlayList(position);
        }
    }

    public void setKeepScreen(boolean keepScreen) {
        FragmentSpeakSentenceSearch command = (FragmentSpeakSentenceSearch) manager.findFragmentByTag(getString(R.string.Fragment_FragmentSpeakSentenceSearch));
        if (command != null) {
            command.setKeepScreen(keepScreen);
        }
    }

    public void selectStart() {
        FragmentSpeakSentenceSearch command = (FragmentSpeakSentenceSearch) manager.findFragmentByTag(getString(R.string.Fragment_FragmentSpeakSentenceSearch));
        if (command != null) {
            command.selectStart();
        }
    }

    public void viewAutoStop() {
        FragmentSpeakSentenceSearch command = (FragmentSpeakSentenceSearch) manager.findFragmentByTag(getString(R.string.Fragment_FragmentSpeakSentenceSearch));
        if (command != null) {
            command.viewAutoStop();
        }
    }

    public void autoStop() {
        FragmentSpeakSentenceSearch command = (FragmentSpeakSentenceSearch) manager.findFragmentByTag(getString(R.string.Fragment_FragmentSpeakSentenceSearch));
        if (command != null) {
            command.autoStop();
        }
    }

    public void showDialog() {
        UtilsFunction.showDialog(mDialog, this);
    }

    public void dismissDialog() {
        UtilsFunction.dismissDialog(mDialog, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audio;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audio = (AudioManager) getSystemService(AUDIO_SERVICE);
                // Always changes the media stream and shows the system volume panel, whatever
                // stream is playing.
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audio = (AudioManager) getSystemService(AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                // While the guard is set, the press is ignored but still consumed by the return
                // below.
                if (!mTaskIng) {
                    backStack();
                }
                break;
        }
        // Every key is reported as handled and none reach the superclass, so keys other than these
        // three are swallowed.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A new one may have set it already (a speak push finishes this one and starts another).
        if (sContext == this) sContext = null;
        // Cleared by the same rule as sContext, so a newer instance's manager survives this one's
        // destroy.
        if (manager == getSupportFragmentManager()) manager = null;
    }
}
