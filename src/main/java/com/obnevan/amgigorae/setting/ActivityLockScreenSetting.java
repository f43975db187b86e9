/*
 * Lets the user edit lock-screen options kept in the "APP_RECORDING_SETTING_PREF" shared
 * preferences: the screen shown while playing, the screen shown when nothing plays, that screen's
 * type and repeat interval, and its auto display-off. onCreate copies the stored values into
 * fields and switches, then attaches listeners. Each change updates a field, writes its key with
 * commit, and for no-play options calls UtilsFunction.screenServiceAction with code 0, 1 or 2.
 * Turning the no-play screen on first checks the overlay permission on API 23+ and then
 * READ_PHONE_STATE. Each check goes through a dialog started for result, and onActivityResult and
 * onRequestPermissionsResult route the outcome by request code.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityLockScreenSettingBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.model.Setting;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

public class ActivityLockScreenSetting extends BaseDataBindingAppCompatActivity<ActivityLockScreenSettingBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Built once in onCreate. onItemClick and setTime skip their work while it is still null.
     */
    private AdapterRepeat adapterRepeat;
    /**
     * Reassigned by every save method, so it only lives for a single write.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences settings;
    /**
     * In-memory copies of the stored values. The save methods write these fields, not the switch
     * states, so a field must be set before its save method runs.
     */
    private boolean mIsLockScreenDisplayPlay = false;
    private boolean mIsLockScreenDisplayNoPlay = false;
    private boolean mIsLockScreenNoPlayDisplayAutoOff = false;
    /**
     * 0, 1 or 2 from the three detail rows. An unknown stored value is highlighted like 0 but
     * saved back unchanged.
     */
    private int mNoPlayScreenType = 0;
    /**
     * Minutes between no-play screens, or -99 for the first grid entry. It must equal a grid
     * item's time for that item to be highlighted.
     */
    private int mNoPlayScreenTime = 0;

    /**
     * Caches the name view of one grid cell in the view's tag, so recycled cells skip
     * findViewById.
     */
    private class ViewHolderRepeat {
        private TextView tvName;

        private ViewHolderRepeat() {
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_screen_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the flag is false, the activity closes with no transition before any view is wired
        // or any preference is read.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeTitle.tvTitle.setText("잠금 화면 설정");
        getBinding().rlNoPlayingDetailPlay.setOnClickListener(this);
        getBinding().rlNoPlayingDetailQuiz.setOnClickListener(this);
        getBinding().rlNoPlayingDetailRandom.setOnClickListener(this);
        getBinding().ivNoPlayingInfo.setOnClickListener(this);
        getBinding().gvRepeat.setOnItemClickListener(this);
        // The defaults are: playing screen on, no-play screen off,
        // auto-off off, type 0, interval -99.
        this.settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);
        this.mIsLockScreenDisplayPlay = this.settings.getBoolean("PLAYING_SCREEN", true);
        this.mIsLockScreenDisplayNoPlay = this.settings.getBoolean("NO_PLAYING_SCREEN", false);
        this.mIsLockScreenNoPlayDisplayAutoOff = this.settings.getBoolean("NO_PLAYING_SCREEN_DISPLAY_OFF", false);
        this.mNoPlayScreenType = this.settings.getInt("NO_PLAYING_SCREEN_TYPE", 0);
        this.mNoPlayScreenTime = this.settings.getInt("NO_PLAYING_SCREEN_TIME", -99);
        // The switches are set before their listeners are attached, so loading the stored state
        // does not write preferences or start the permission flow.
        getBinding().scPlayingOnOff.setChecked(this.mIsLockScreenDisplayPlay);
        getBinding().scNoPlayingOnOff.setChecked(this.mIsLockScreenDisplayNoPlay);
        getBinding().scDisplayOff.setChecked(this.mIsLockScreenNoPlayDisplayAutoOff);
        if (this.mIsLockScreenDisplayNoPlay) {
            getBinding().ivNoPlayingInfo.setVisibility(View.VISIBLE);
            // Shows the detail views and highlights the stored type. This also rewrites
            // NO_PLAYING_SCREEN_TYPE with the value just read.
            setNoPlayDetail();
        } else {
            getBinding().ivNoPlayingInfo.setVisibility(View.INVISIBLE);
        }
        getBinding().scPlayingOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ActivityLockScreenSetting.this.mIsLockScreenDisplayPlay = isChecked;
                ActivityLockScreenSetting.this.setPlayOnOff();
            }
        });
        getBinding().scNoPlayingOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ActivityLockScreenSetting.this.mIsLockScreenDisplayNoPlay = isChecked;
                // Settings.canDrawOverlays exists only from API 23, so older devices skip the
                // overlay step. Turning the switch off also skips it and goes straight to saving.
                if (Build.VERSION.SDK_INT < 23 || !ActivityLockScreenSetting.this.mIsLockScreenDisplayNoPlay) {
                    ActivityLockScreenSetting.this.setNormalLockScreen();
                } else {
                    ActivityLockScreenSetting.this.checkDrawOverlayPermission();
                }
            }
        });
        getBinding().scDisplayOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ActivityLockScreenSetting.this.mIsLockScreenNoPlayDisplayAutoOff = isChecked;
                ActivityLockScreenSetting.this.setNoPlayAutoOnOff();
            }
        });
        // Times are in minutes, as setTime's ×60×1000 and /60 show. Grid order follows list order,
        // and each time appears only once, so at most one cell is highlighted.
        ArrayList<Setting.Time> item = new ArrayList<>();
        item.add(new Setting.Time(-99, "항상"));
        item.add(new Setting.Time(3, "3분 마다"));
        item.add(new Setting.Time(5, "5분 마다"));
        item.add(new Setting.Time(10, "10분 마다"));
        item.add(new Setting.Time(20, "20분 마다"));
        item.add(new Setting.Time(30, "30분 마다"));
        item.add(new Setting.Time(40, "40분 마다"));
        item.add(new Setting.Time(50, "50분 마다"));
        item.add(new Setting.Time(60, "1시간 마다"));
        item.add(new Setting.Time(120, "2시간 마다"));
        item.add(new Setting.Time(180, "3시간 마다"));
        item.add(new Setting.Time(240, "4시간 마다"));
        item.add(new Setting.Time(300, "5시간 마다"));
        item.add(new Setting.Time(360, "6시간 마다"));
        item.add(new Setting.Time(1440, "하루 한 번"));
        this.adapterRepeat = new AdapterRepeat(this, item);
        getBinding().gvRepeat.setAdapter(this.adapterRepeat);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_no_playing_info:
                Intent intent = new Intent(this, ActivityDialogConfirm.class);
                intent.putExtra("kind", 67);
                startActivity(intent);
                return;
            case R.id.rl_back:
                finish();
                return;
            case R.id.rl_no_playing_detail_play:
                // The type rows are only visible while the no-play screen is on, so
                // setNoPlayDetail's save branch runs. Code 2 is then passed to the screen service,
                // as after an interval change.
                this.mNoPlayScreenType = 0;
                setNoPlayDetail();
                UtilsFunction.screenServiceAction(null, 2);
                return;
            case R.id.rl_no_playing_detail_quiz:
                this.mNoPlayScreenType = 1;
                setNoPlayDetail();
                UtilsFunction.screenServiceAction(null, 2);
                return;
            case R.id.rl_no_playing_detail_random:
                this.mNoPlayScreenType = 2;
                setNoPlayDetail();
                UtilsFunction.screenServiceAction(null, 2);
                return;
            default:
                return;
        }
    }

    private void setPlayOnOff() {
        // Re-fetches the preferences and uses commit, which writes to disk before returning, so
        // the value is stored before any following service call.
        this.settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);
        this.editor = this.settings.edit();
        this.editor.putBoolean("PLAYING_SCREEN", this.mIsLockScreenDisplayPlay);
        this.editor.commit();
    }

    private void setNoPlayOnOff() {
        this.settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);
        this.editor = this.settings.edit();
        this.editor.putBoolean("NO_PLAYING_SCREEN", this.mIsLockScreenDisplayNoPlay);
        this.editor.commit();
        // The flag is saved first, then the detail views are updated. When on, action 1 is sent
        // before setTime stores the interval and resets the last-shown time. When off, only action
        // 0 is sent.
        setNoPlayDetail();
        if (this.mIsLockScreenDisplayNoPlay) {
            UtilsFunction.screenServiceAction(null, 1);
            setTime();
            return;
        }
        UtilsFunction.screenServiceAction(null, 0);
    }

    private void setNoPlayAutoOnOff() {
        this.settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);
        this.editor = this.settings.edit();
        this.editor.putBoolean("NO_PLAYING_SCREEN_DISPLAY_OFF", this.mIsLockScreenNoPlayDisplayAutoOff);
        this.editor.commit();
    }

    /**
     * This method shows or hides the no-play detail views and, when the option is on, highlights
     * the chosen type and persists it.
     */
    private void setNoPlayDetail() {
        if (this.mIsLockScreenDisplayNoPlay) {
            getBinding().ivNoPlayingInfo.setVisibility(View.VISIBLE);
            getBinding().rlNoPlayingDetail.setVisibility(View.VISIBLE);
            getBinding().gvRepeat.setVisibility(View.VISIBLE);
            getBinding().rlDisplayOff.setVisibility(View.VISIBLE);
            int type = this.mNoPlayScreenType;
            // Selected type gets R.color.title and the others R.color.text_sub. Type 2, for
            // example, colours only the random row as title.
            if (type == 0) {
                getBinding().tvNoPlayingDetailPlay.setTextColor(ContextCompat.getColor(this, R.color.title));
                getBinding().tvNoPlayingDetailQuiz.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
                getBinding().tvNoPlayingDetailRandom.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            } else if (type == 1) {
                getBinding().tvNoPlayingDetailPlay.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
                getBinding().tvNoPlayingDetailQuiz.setTextColor(ContextCompat.getColor(this, R.color.title));
                getBinding().tvNoPlayingDetailRandom.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            } else if (type == 2) {
                getBinding().tvNoPlayingDetailPlay.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
                getBinding().tvNoPlayingDetailQuiz.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
                getBinding().tvNoPlayingDetailRandom.setTextColor(ContextCompat.getColor(this, R.color.title));
            } else {
                getBinding().tvNoPlayingDetailPlay.setTextColor(ContextCompat.getColor(this, R.color.title));
                getBinding().tvNoPlayingDetailQuiz.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
                getBinding().tvNoPlayingDetailRandom.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            }
            this.settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);
            this.editor = this.settings.edit();
            this.editor.putInt("NO_PLAYING_SCREEN_TYPE", this.mNoPlayScreenType);
            this.editor.commit();
            return;
        }
        // INVISIBLE keeps the info icon's space in the layout, while GONE collapses the detail
        // block, grid and display-off row.
        getBinding().ivNoPlayingInfo.setVisibility(View.INVISIBLE);
        getBinding().rlNoPlayingDetail.setVisibility(View.GONE);
        getBinding().gvRepeat.setVisibility(View.GONE);
        getBinding().rlDisplayOff.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AdapterRepeat adapter = this.adapterRepeat;
        if (adapter != null) {
            // The selected time is stored in the field before setTime, because setTime and the
            // adapter's highlight both read the field.
            this.mNoPlayScreenTime = adapter.getItem(position).getTime();
            UtilsFunction.screenServiceAction(null, 2);
            setTime();
        }
    }

    private void setTime() {
        if (this.adapterRepeat != null) {
            this.settings = getSharedPreferences("APP_RECORDING_SETTING_PREF", MODE_PRIVATE);
            this.editor = this.settings.edit();
            this.editor.putInt("NO_PLAYING_SCREEN_TIME", this.mNoPlayScreenTime);
            long now = System.currentTimeMillis();
            int time = this.mNoPlayScreenTime;
            // Example with now = T. For -99, last = 0. For 1440, last = T − (1440 − 60)·60·1000 =
            // T − 82,800,000 ms, which fits in int before widening. For 30, last = T and the toast
            // says 30 minutes. For 120, last = T and the toast shows 120/60 = 2 hours.
            if (time == -99) {
                this.editor.putLong("NO_PLAYING_SCREEN_TIME_LAST", 0);
                UtilsFunction.showToast(this, "잠금 화면을 켤 때마다 나옵니다.", Toast.LENGTH_SHORT);
            } else if (time == 1440) {
                // Backdate the last display so the first one comes an hour from now
                this.editor.putLong("NO_PLAYING_SCREEN_TIME_LAST", now - (this.mNoPlayScreenTime - 60) * 60 * 1000);
                UtilsFunction.showToast(this, "오늘의 잠금 화면은 한 시간 후에 나오고, 내일부터 하루에 한 번씩 나옵니다.", Toast.LENGTH_SHORT);
            } else {
                this.editor.putLong("NO_PLAYING_SCREEN_TIME_LAST", now);
                if (this.mNoPlayScreenTime < 60) {
                    UtilsFunction.showToast(this, String.valueOf(this.mNoPlayScreenTime) + "분 후부터 잠금 화면이 나옵니다.", Toast.LENGTH_SHORT);
                } else {
                    UtilsFunction.showToast(this, String.valueOf(this.mNoPlayScreenTime / 60) + "시간 후부터 잠금 화면이 나옵니다.", Toast.LENGTH_SHORT);
                }
            }
            this.editor.commit();
            // Redraws the grid so the highlight moves to the entry matching mNoPlayScreenTime.
            this.adapterRepeat.notifyDataSetChanged();
        }
    }

    private void setNormalLockScreen() {
        // Turning off needs no phone-state check. Turning on saves only when checkPermission
        // returns 1. Any other return opens a confirm dialog whose OK, request 55, leads to the
        // runtime permission request.
        if (!this.mIsLockScreenDisplayNoPlay || UtilsFunction.checkPermission(this, "android.permission.READ_PHONE_STATE", true) == 1) {
            setNoPlayOnOff();
            return;
        }
        Intent intent = new Intent(this, ActivityDialogConfirm.class);
        intent.putExtra("kind", 61);
        intent.putExtra("content", "통화 중에는 잠금 화면이 뜨지 않도록 하기 위해");
        startActivityForResult(intent, 55);
    }

    public void checkDrawOverlayPermission() {
        if (Settings.canDrawOverlays(this)) {
            setNormalLockScreen();
            return;
        }
        // setChecked(false) fires the switch listener again with false, which runs
        // setNormalLockScreen and then setNoPlayOnOff. That saves the off state and sends action 0
        // before the dialog, request 4, opens.
        this.mIsLockScreenDisplayNoPlay = false;
        getBinding().scNoPlayingOnOff.setChecked(this.mIsLockScreenDisplayNoPlay);
        Intent intent = new Intent(this, ActivityDialogConfirm.class);
        intent.putExtra("kind", 66);
        intent.putExtra("content", "일반 잠금 화면을 사용하려면 '다른 앱 위에 표시 허용'을 ON으로 설정해야합니다. 확인을 누르면 설정 페이지로 이동합니다.(권한을 ON으로 설정 후 다시 일반 잠금 화면을 ON으로 설정해 주세요.)");
        startActivityForResult(intent, 4);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the READ_PHONE_STATE request made from onActivityResult after request
        // 55.
        if (requestCode == 0) {
            // An empty grantResults, which occurs when the request is interrupted, is treated the
            // same as a denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) 
            {
                // On denial, a two-button dialog is opened for request 56. Its answer decides
                // between opening app settings and turning the switch back off.
                Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 72);
                intent.putExtra("content", "저장");
                startActivityForResult(intent, 56);
            } else {
                // Granted: the flag is still true from the switch listener, so the on state is
                // saved and the screen service is started.
                setNoPlayOnOff();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, except request 101, which is handled for any
        // result. A cancelled dialog leaves the switch as it was set before the dialog opened.
        if (resultCode == RESULT_OK || requestCode == 101) {
            if (requestCode == 4) {
                // OK on the overlay explanation dialog opens the system overlay settings for this
                // package. Request 101 is handled whatever result that screen returns.
                startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 101);
            } else if (requestCode != 101) {
                if (requestCode != 55) {
                    if (requestCode == 56) {
                        try {
                            // A null data intent or a missing "method" extra throws
                            // NullPointerException, which is caught and shown as the not-found
                            // toast.
                            if (data.getStringExtra("method").equals("YES")) {
                                UtilsFunction.goAppSetting(this);
                            } else {
                                // Any answer other than "YES" turns the switch off. Through the
                                // listener this saves off and sends action 0, then a dialog
                                // explains how to enable the phone permission.
                                this.mIsLockScreenDisplayNoPlay = false;
                                getBinding().scNoPlayingOnOff.setChecked(this.mIsLockScreenDisplayNoPlay);
                                Intent intent = new Intent(this, ActivityDialogConfirm.class);
                                intent.putExtra("kind", 62);
                                intent.putExtra("content", "잠금 화면 설정을 할 수 없습니다. 다시 시도하거나 기기 설정 - 애플리케이션 - 암기고래 - 권한 - 전화 권한을 ON으로 변경해 주세요.");
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            UtilsFunction.showToast(this, getString(R.string.info_data_not_found), Toast.LENGTH_SHORT);
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    // OK on the phone-state explanation dialog, request 55, asks for the
                    // permission at runtime. The reply arrives in onRequestPermissionsResult with
                    // code 0.
                    requestPermissions(new String[]{"android.permission.READ_PHONE_STATE"}, 0);
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                // Returning from overlay settings. checkDrawOverlayPermission already cleared the
                // flag, so setNormalLockScreen here saves the off state. The user then turns the
                // switch on again to run the phone-state check.
                if (Settings.canDrawOverlays(this)) {
                    setNormalLockScreen();
                    return;
                }
                this.mIsLockScreenDisplayNoPlay = false;
                getBinding().scNoPlayingOnOff.setChecked(this.mIsLockScreenDisplayNoPlay);
                Intent intent = new Intent(this, ActivityDialogConfirm.class);
                intent.putExtra("kind", 65);
                intent.putExtra("content", "'다른 앱 위에 표시 허용'을 ON으로 설정해야 일반 잠금 화면을 이용할 수 있습니다.");
                startActivity(intent);
            }
        }
    }

    /**
     * Returning true consumes every key, including the ones not handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            // Volume keys always adjust the music stream and show the system volume UI, whichever
            // stream is active.
            case KeyEvent.KEYCODE_VOLUME_UP:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }

    /**
     * Shows the interval list in the grid. getItem and getCount read the same list passed to the
     * superclass.
     */
    private class AdapterRepeat extends ArrayAdapter<Setting.Time> {
        private Context context;
        private ArrayList<Setting.Time> items;
        private LayoutInflater inflator;
        /**
         * One holder field is shared by all cells and reassigned on each getView. It is only valid
         * during that call.
         */
        private ViewHolderRepeat viewHolder;

        public AdapterRepeat(Context context, ArrayList<Setting.Time> item) {
            super(context, R.layout.grid_lock_screen_repeat, item);
            this.context = context;
            this.items = item;
            this.inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public Setting.Time getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null) {
                // Inflates with a null parent, so the grid cell's layout params come from the
                // GridView, not the item layout's root.
                view = this.inflator.inflate(R.layout.grid_lock_screen_repeat, null);
                this.viewHolder = new ViewHolderRepeat();
                this.viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
                view.setTag(this.viewHolder);
            } else {
                this.viewHolder = (ViewHolderRepeat) view.getTag();
            }
            if (this.viewHolder != null) {
                this.viewHolder.tvName.setText(this.items.get(position).getName());
                // The cell is highlighted by comparing its time with the activity's field.
                // notifyDataSetChanged from setTime triggers this recolouring.
                if (ActivityLockScreenSetting.this.mNoPlayScreenTime == this.items.get(position).getTime()) {
                    this.viewHolder.tvName.setTextColor(ContextCompat.getColor(this.context, R.color.title));
                } else {
                    this.viewHolder.tvName.setTextColor(ContextCompat.getColor(this.context, R.color.text_sub));
                }
            }
            return view;
        }
    }
}
