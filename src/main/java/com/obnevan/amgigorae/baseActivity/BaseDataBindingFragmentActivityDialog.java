/*
 * Sets up a title-less AppCompat activity, colors the system bars by API level and night mode, and
 * locks the orientation. It then inflates the subclass's layout through data binding and keeps the
 * binding for getBinding.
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

/**
 * Base for dialog-like bound activities that host fragments, with a status bar colored no_color.
 */
public abstract class BaseDataBindingFragmentActivityDialog<T extends ViewDataBinding> extends AppCompatActivity {
    private T mViewBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the DataBindingUtil.setContentView call below, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.no_color));
            if (MyMultiDexApp.getIsNightModeEnabled()) {
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black_night_mode));
            } else {
                // In day mode, API 23 and up get dark status bar icons over no_color. Older
                // versions cannot darken the icons, so the status bar is painted black instead.
                if (Build.VERSION.SDK_INT >= 23) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                }
            }
        }

        // Keeps whatever orientation the screen has now; the landscape preference is not read
        // here.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        mViewBinding = DataBindingUtil.setContentView(this, getLayoutResId());
    }

    /**
     * Called from onCreate, so it must not rely on fields the subclass sets later.
     */
    protected abstract
    @LayoutRes
    int getLayoutResId();

    public T getBinding() {
        return mViewBinding;
    }
}
