/*
 * Shows the installed version next to the latest version passed in by the caller, plus a two-row
 * list that opens agreement screens. The installed version comes from UtilsFunction.getAppVersion
 * and the latest from the "new_version" intent extra. The two strings are compared exactly, and
 * that one comparison both styles the update label and decides whether tapping it opens the store.
 * The store is opened through the market: scheme first, with the web store page as the fallback.
 * The row order in plist must match the positions in onItemClick, which pass "kind" 0 or 1 to
 * ActivitySettingAgreement. Leaving the screen only finishes it and sets no result.
 */
package com.obnevan.amgigorae.setting;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySettingVersionBinding;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

public class ActivitySettingVersion extends BaseDataBindingAppCompatActivity<ActivitySettingVersionBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Insertion order fixes the row positions that onItemClick switches on.
     */
    private ArrayList<VersionList> plist = new ArrayList<>();
    private AdapterVersion adapter;

    private String current_version = "";
    private String new_version = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 인트로를 거치지 않고 실행된 경우 바로 종료
        if(!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0,0);
            return;
        }

        getBinding().includeTitle.tvTitle.setText("버전확인");

        getBinding().tvNewVersionUpdate.setOnClickListener(this);
        getBinding().includeTitle.rlBack.setOnClickListener(this);

        getBinding().lvAll.setOnItemClickListener(this);

        current_version = UtilsFunction.getAppVersion(ActivitySettingVersion.this);
        new_version = getIntent().getStringExtra("new_version");

        // 버전명
        if(current_version.length() != 0)
            getBinding().tvCurrentVersion.setText("v " + current_version);

        // 최신 버전
        if(current_version.equals(new_version)) {
            // A muted color with the up-to-date text marks the label as inactive, while the else
            // branch uses the title color to mark it as tappable.
            getBinding().tvNewVersionUpdate.setTextColor(ContextCompat.getColor(ActivitySettingVersion.this, R.color.ffd2d8d9));
            getBinding().tvNewVersionUpdate.setText("- 현재 최신 버전입니다. -");
        } else {
            getBinding().tvNewVersionUpdate.setTextColor(ContextCompat.getColor(ActivitySettingVersion.this, R.color.title));
            getBinding().tvNewVersionUpdate.setText("- 최신 버전(v " + new_version + ")로 업데이트 -");
        }

        // ListView
        VersionList version;

        // Row 0 is the terms of use and row 1 is the privacy policy; onItemClick relies on this
        // order.
        version = new VersionList("이용약관");
        plist.add(version);

        version = new VersionList("개인정보취급방침");
        plist.add(version);

        adapter = new AdapterVersion(ActivitySettingVersion.this, plist);
        getBinding().lvAll.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_new_version_update:
                // This is the same test that chose the label text, so tapping the up-to-date label
                // does nothing.
                if(!current_version.equals(new_version)) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(i);
                    }
                }
                break;
        }
    }

    /**
     * The clicked position maps directly to the "kind" extra, 0 or 1, that
     * ActivitySettingAgreement receives. Positions past 1 fall through and open nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        Intent i;

        switch (position) {
            /** 이용약관 */
            case 0:
                i = new Intent(ActivitySettingVersion.this, ActivitySettingAgreement.class);
                i.putExtra("kind", 0);
                startActivity(i);
                break;

            /** 개인정보취급방침 */
            case 1:
                i = new Intent(ActivitySettingVersion.this, ActivitySettingAgreement.class);
                i.putExtra("kind", 1);
                startActivity(i);
                break;
        }
    }

    /**
     * Same key handling as the other settings screens, except that back finishes directly.
     * Returning true consumes every key, including any key not listed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP :
                AudioManager audioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN :
                AudioManager audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK :
                finish();
                break;
        }
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_version;
    }

    /**
     * Row model holding a single label string.
     */
    private class VersionList {
        String SettingName;

        VersionList(String _SettingName) {
            this.SettingName = _SettingName;
        }
    }

    /**
     * Caches the row's TextView in the view tag, so recycled rows skip findViewById.
     */
    private class ViewHolderVersion {
        private TextView setting_name;
    }

    private class AdapterVersion extends ArrayAdapter<VersionList> {
        private ArrayList<VersionList> items;
        /**
         * Shared field, reassigned on every getView call; it only holds the current row's holder
         * during that call.
         */
        private ViewHolderVersion viewHolder;
        private LayoutInflater vi;

        public AdapterVersion(Context context, ArrayList<VersionList> items) {
            super(context, R.layout.list_setting_version, items);
            this.items = items;
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // A null convertView means no recycled row is available, so a new one is inflated and
            // tagged. Otherwise the holder stored in its tag is reused.
            if (v == null) {
                v = vi.inflate(R.layout.list_setting_version, null);

                viewHolder = new ViewHolderVersion();
                viewHolder.setting_name = (TextView)v.findViewById(R.id.setting_name);

                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolderVersion)v.getTag();
            }

            // The holder is null only if a recycled view has no ViewHolderVersion in its tag; in
            // that case the row is returned unchanged.
            if (viewHolder != null) {
                viewHolder.setting_name.setText(items.get(position).SettingName);
            }

            return v;
        }
    }
}
