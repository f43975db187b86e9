package com.obnevan.amgigorae.baseActivity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;

/**
 * Base for AppCompat activities without data binding. Subclasses set their own content view. Its
 * orientation follows the user's landscape setting.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title must be removed before the subclass calls setContentView, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this,R.color.white));
            if (MyMultiDexApp.getIsNightModeEnabled()) {
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black_night_mode));
            } else {
                // A light status bar (dark icons) needs API 23. Older versions get a black bar so
                // light icons stay readable.
                if (Build.VERSION.SDK_INT >= 23) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                }
            }
        }

        // A missing preference means portrait.
        if (getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE).getBoolean("LANDSCAPE_MODE", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);//가로모드
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//세로모드
        }
    }
}
