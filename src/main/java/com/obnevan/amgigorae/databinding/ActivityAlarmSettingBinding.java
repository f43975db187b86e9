/*
 * Declares the typed view holder for the activity_alarm_setting layout. It has one public final
 * field per identified view, a bindable variable of the holder's own type, and static factories
 * that inflate the layout or bind a tree that already exists. Besides plain views, it holds
 * includeTitle, the binding object of an included layout, along with a SeekBar and seven separate
 * day TextViews. The overloads without a component use DataBindingUtil's default component and
 * forward to the deprecated ones, which call ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_alarm_setting. A subclass passes the located views in and implements
 * setAlarmSetting.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityAlarmSettingBinding extends ViewDataBinding {
  /**
   * Bindable variable of this same binding type. Only the subclass's setAlarmSetting writes it,
   * and getAlarmSetting returns it unchanged.
   */
  @Bindable
  protected ActivityAlarmSettingBinding mAlarmSetting;

  public final EditText etAlarmTimeHour;

  public final EditText etAlarmTimeMin;

  /**
   * A nested binding object rather than a view, so the included layout's own views are reached
   * through its fields, not directly on this class.
   */
  public final IncludeTitleBinding includeTitle;

  public final ImageView ivAlarmRepeat;

  public final ImageView ivAlarmTimeHourMinus;

  public final ImageView ivAlarmTimeHourPlus;

  public final ImageView ivAlarmTimeMinMinus;

  public final ImageView ivAlarmTimeMinPlus;

  public final LinearLayout llAlarmDay;

  public final LinearLayout llAlarmTime;

  public final NestedScrollView nsvAlarm;

  public final RelativeLayout rlAlarm;

  public final RelativeLayout rlAlarmDay;

  public final RelativeLayout rlAlarmDaySelect;

  public final RelativeLayout rlAlarmDetail;

  public final RelativeLayout rlAlarmName;

  public final RelativeLayout rlAlarmRepeatDay;

  public final RelativeLayout rlAlarmSound;

  public final RelativeLayout rlAlarmTimeHour;

  public final RelativeLayout rlAlarmTimeMin;

  /**
   * The only SeekBar in this binding; nothing here sets its range or progress.
   */
  public final SeekBar sbSound;

  public final SwitchCompat scAlarmOnOff;

  public final TextView tvAlarmAllDay;

  public final TextView tvAlarmName;

  public final TextView tvAlarmRepeatDay;

  public final TextView tvAlarmTimeCom;

  public final TextView tvAlarmTimeTxt;

  public final TextView tvAmPm;

  /**
   * tvDay1 to tvDay7 are separate fields rather than an array, so code that treats the days alike
   * has to name all seven.
   */
  public final TextView tvDay1;

  public final TextView tvDay2;

  public final TextView tvDay3;

  public final TextView tvDay4;

  public final TextView tvDay5;

  public final TextView tvDay6;

  public final TextView tvDay7;

  public final TextView tvPushQuizDescription1;

  public final TextView tvPushQuizDescription2;

  public final TextView tvSave;

  public final TextView tvSound;

  public final TextView tvSoundTxt;

  /**
   * Stores each located view in its same-named final field in argument order. A subclass must pass
   * them in exactly this order, because dozens share a type and a swapped pair would still compile
   * and fill the wrong field.
   */
  protected ActivityAlarmSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etAlarmTimeHour, EditText etAlarmTimeMin, IncludeTitleBinding includeTitle,
      ImageView ivAlarmRepeat, ImageView ivAlarmTimeHourMinus, ImageView ivAlarmTimeHourPlus,
      ImageView ivAlarmTimeMinMinus, ImageView ivAlarmTimeMinPlus, LinearLayout llAlarmDay,
      LinearLayout llAlarmTime, NestedScrollView nsvAlarm, RelativeLayout rlAlarm,
      RelativeLayout rlAlarmDay, RelativeLayout rlAlarmDaySelect, RelativeLayout rlAlarmDetail,
      RelativeLayout rlAlarmName, RelativeLayout rlAlarmRepeatDay, RelativeLayout rlAlarmSound,
      RelativeLayout rlAlarmTimeHour, RelativeLayout rlAlarmTimeMin, SeekBar sbSound,
      SwitchCompat scAlarmOnOff, TextView tvAlarmAllDay, TextView tvAlarmName,
      TextView tvAlarmRepeatDay, TextView tvAlarmTimeCom, TextView tvAlarmTimeTxt, TextView tvAmPm,
      TextView tvDay1, TextView tvDay2, TextView tvDay3, TextView tvDay4, TextView tvDay5,
      TextView tvDay6, TextView tvDay7, TextView tvPushQuizDescription1,
      TextView tvPushQuizDescription2, TextView tvSave, TextView tvSound, TextView tvSoundTxt) {
    // ViewDataBinding sizes its listener slots for observable variables from _localFieldCount, so
    // this call must run before the fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.etAlarmTimeHour = etAlarmTimeHour;
    this.etAlarmTimeMin = etAlarmTimeMin;
    this.includeTitle = includeTitle;
    this.ivAlarmRepeat = ivAlarmRepeat;
    this.ivAlarmTimeHourMinus = ivAlarmTimeHourMinus;
    this.ivAlarmTimeHourPlus = ivAlarmTimeHourPlus;
    this.ivAlarmTimeMinMinus = ivAlarmTimeMinMinus;
    this.ivAlarmTimeMinPlus = ivAlarmTimeMinPlus;
    this.llAlarmDay = llAlarmDay;
    this.llAlarmTime = llAlarmTime;
    this.nsvAlarm = nsvAlarm;
    this.rlAlarm = rlAlarm;
    this.rlAlarmDay = rlAlarmDay;
    this.rlAlarmDaySelect = rlAlarmDaySelect;
    this.rlAlarmDetail = rlAlarmDetail;
    this.rlAlarmName = rlAlarmName;
    this.rlAlarmRepeatDay = rlAlarmRepeatDay;
    this.rlAlarmSound = rlAlarmSound;
    this.rlAlarmTimeHour = rlAlarmTimeHour;
    this.rlAlarmTimeMin = rlAlarmTimeMin;
    this.sbSound = sbSound;
    this.scAlarmOnOff = scAlarmOnOff;
    this.tvAlarmAllDay = tvAlarmAllDay;
    this.tvAlarmName = tvAlarmName;
    this.tvAlarmRepeatDay = tvAlarmRepeatDay;
    this.tvAlarmTimeCom = tvAlarmTimeCom;
    this.tvAlarmTimeTxt = tvAlarmTimeTxt;
    this.tvAmPm = tvAmPm;
    this.tvDay1 = tvDay1;
    this.tvDay2 = tvDay2;
    this.tvDay3 = tvDay3;
    this.tvDay4 = tvDay4;
    this.tvDay5 = tvDay5;
    this.tvDay6 = tvDay6;
    this.tvDay7 = tvDay7;
    this.tvPushQuizDescription1 = tvPushQuizDescription1;
    this.tvPushQuizDescription2 = tvPushQuizDescription2;
    this.tvSave = tvSave;
    this.tvSound = tvSound;
    this.tvSoundTxt = tvSoundTxt;
  }

  /**
   * Left to the subclass, which decides whether setting the variable also marks the binding dirty
   * and requests a rebind.
   */
  public abstract void setAlarmSetting(ActivityAlarmSettingBinding alarmSetting);

  public ActivityAlarmSettingBinding getAlarmSetting() {
    return mAlarmSetting;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root is used only for
   * layout parameters.
   */
  public static ActivityAlarmSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAlarmSettingBinding>inflateInternal(inflater, R.layout.activity_alarm_setting, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the result is detached and the caller must add it to a container or set
   * it as content.
   */
  public static ActivityAlarmSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmSettingBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityAlarmSettingBinding>inflateInternal(inflater, R.layout.activity_alarm_setting, null, false, component);
  }

  /**
   * For a tree already inflated from activity_alarm_setting; no new views are created and the
   * default component is used.
   */
  public static ActivityAlarmSettingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmSettingBinding bind(View view, Object component) {
    // The returned ViewDataBinding is narrowed by a cast, which relies on the layout id resolving
    // to this binding class.
    return (ActivityAlarmSettingBinding)bind(component, view, R.layout.activity_alarm_setting);
  }
}
