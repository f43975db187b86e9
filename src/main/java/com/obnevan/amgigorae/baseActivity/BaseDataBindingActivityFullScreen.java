/*
 * Base for full-screen landscape screens whose layout is inflated through data binding. onCreate
 * builds a system UI visibility value that hides the navigation and status bars in sticky
 * immersive mode. It then colors the system bars by night mode and sets the subclass layout. The
 * same value is applied again in onStart and whenever the window regains focus, because hidden
 * bars can come back after user interaction.
 */
package com.obnevan.amgigorae.baseActivity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;

public abstract class BaseDataBindingActivityFullScreen<T extends ViewDataBinding> extends AppCompatActivity {
    private T mViewBinding;

    private View decorView;
    private int uiOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any content is set, which is why setContentView comes last in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//Screen setting

        decorView = getWindow().getDecorView();
        // Hide the status bar.
        uiOptions = decorView.getSystemUiVisibility();
        // Each flag is added only on the API level that introduced it.
        if (Build.VERSION.SDK_INT >= 14) {
            uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= 16) {
            uiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= 18) {
            uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.white));
            if (MyMultiDexApp.getIsNightModeEnabled()) {
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black_night_mode));
            } else {
                // On API 23 and later, the status bar stays white with dark icons. Earlier
                // versions turn the bar black instead. The flag set here replaces the decor view's
                // whole visibility value.
                if (Build.VERSION.SDK_INT >= 23) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                }
            }
        }

        mViewBinding = DataBindingUtil.setContentView(this, getLayoutResId());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if(hasFocus) {
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * onStart follows onCreate, so uiOptions replaces whatever visibility value onCreate set last.
     */
    @Override
    protected void onStart() {
        super.onStart();
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * This is called inside onCreate, so a subclass cannot return a value that depends on fields
     * it sets after calling super.onCreate.
     */
    protected abstract
    @LayoutRes
    int getLayoutResId();

    /**
     * Null until onCreate has set the content view.
     */
    public T getBinding() {
        return mViewBinding;
    }
}
