/*
 * Acts as a relay. It applies the saved night mode app-wide, sets static notification values on
 * ActivityNonAction, and brings ActivityModeSelect forward. Unless the "kind" extra is 2, it also
 * opens ActivityMainTab on top, then finishes itself.
 */
package com.obnevan.amgigorae.baseActivity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.ActivityModeSelect;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.util.ActivityNonAction;

public class ActivityNonAppCompatActivity extends BaseAppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_non_action);

        if (MyMultiDexApp.getIsNightModeEnabled()) {
            // setDefaultNightMode applies to the whole app. NotiNum becomes 3 in night mode and 4
            // otherwise, while NotiKind is 6 in both cases.
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_YES);
            ActivityNonAction.NotiNum = 3;
        } else {
            AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO);
            ActivityNonAction.NotiNum = 4;
        }
        ActivityNonAction.NotiKind = 6;
        int kind = getIntent().getIntExtra("kind", 0);
        Intent intent = new Intent(this, ActivityModeSelect.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance in the task and drops the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // A missing extra reads as 0, so only an explicit 2 skips the main tab.
        if (kind != 2) {
            Intent mainTab = new Intent(this, ActivityMainTab.class);
            mainTab.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(mainTab);
        }

        finish();
    }
}
