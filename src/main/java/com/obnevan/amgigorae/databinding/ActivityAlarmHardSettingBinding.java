/*
 * Declares the typed view holder for the activity_alarm_hard_setting layout. It has one public
 * final field per identified view, a bindable variable of the holder's own type, and static
 * factories that inflate that layout or attach to a view tree that already exists. The overloads
 * without a component argument fill in DataBindingUtil's default component and forward to the
 * deprecated overloads. Those call ViewDataBinding's inflateInternal or bind with
 * R.layout.activity_alarm_hard_setting. A concrete subclass passes the located views to the
 * constructor and implements setAlarmHardSetting, and callers read the views through the fields
 * once inflate or bind returns.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityAlarmHardSettingBinding extends ViewDataBinding {
  /**
   * Bindable variable exposed to layout expressions; it holds a binding of this same type, written
   * by setAlarmHardSetting and read back by getAlarmHardSetting.
   */
  @Bindable
  protected ActivityAlarmHardSettingBinding mAlarmHardSetting;

  public final EditText etAlarmTimeHour;

  public final EditText etAlarmTimeMin;

  public final ImageView ivAlarmTimeHourMinus;

  public final ImageView ivAlarmTimeHourPlus;

  public final ImageView ivAlarmTimeMinMinus;

  public final ImageView ivAlarmTimeMinPlus;

  public final ImageView ivClose;

  public final ImageView ivLine1;

  public final ImageView ivLine2;

  public final LinearLayout llAlarmTime;

  public final NestedScrollView nsvAlarm;

  public final RelativeLayout rlAlarm;

  public final RelativeLayout rlAlarmDetail;

  public final RelativeLayout rlAlarmTimeHour;

  public final RelativeLayout rlAlarmTimeMin;

  public final RelativeLayout rlTitle;

  public final SwitchCompat scAlarmOnOff;

  public final TextView tvAlarmName;

  public final TextView tvAlarmTimeCom;

  public final TextView tvAlarmTimeTxt;

  public final TextView tvAmPm;

  public final TextView tvPushQuizDescription1;

  public final TextView tvSave;

  public final TextView tvTitle;

  /**
   * Takes each view already located by the subclass and stores it in its same-named final field,
   * in argument order. Many arguments share a type, so a swapped pair would still compile.
   * _localFieldCount goes to ViewDataBinding, which sizes its per-field listener slots from it.
   */
  protected ActivityAlarmHardSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etAlarmTimeHour, EditText etAlarmTimeMin,
      ImageView ivAlarmTimeHourMinus, ImageView ivAlarmTimeHourPlus, ImageView ivAlarmTimeMinMinus,
      ImageView ivAlarmTimeMinPlus, ImageView ivClose, ImageView ivLine1, ImageView ivLine2,
      LinearLayout llAlarmTime, NestedScrollView nsvAlarm, RelativeLayout rlAlarm,
      RelativeLayout rlAlarmDetail, RelativeLayout rlAlarmTimeHour, RelativeLayout rlAlarmTimeMin,
      RelativeLayout rlTitle, SwitchCompat scAlarmOnOff, TextView tvAlarmName, TextView tvAlarmTimeCom,
      TextView tvAlarmTimeTxt, TextView tvAmPm, TextView tvPushQuizDescription1, TextView tvSave,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etAlarmTimeHour = etAlarmTimeHour;
    this.etAlarmTimeMin = etAlarmTimeMin;
    this.ivAlarmTimeHourMinus = ivAlarmTimeHourMinus;
    this.ivAlarmTimeHourPlus = ivAlarmTimeHourPlus;
    this.ivAlarmTimeMinMinus = ivAlarmTimeMinMinus;
    this.ivAlarmTimeMinPlus = ivAlarmTimeMinPlus;
    this.ivClose = ivClose;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.llAlarmTime = llAlarmTime;
    this.nsvAlarm = nsvAlarm;
    this.rlAlarm = rlAlarm;
    this.rlAlarmDetail = rlAlarmDetail;
    this.rlAlarmTimeHour = rlAlarmTimeHour;
    this.rlAlarmTimeMin = rlAlarmTimeMin;
    this.rlTitle = rlTitle;
    this.scAlarmOnOff = scAlarmOnOff;
    this.tvAlarmName = tvAlarmName;
    this.tvAlarmTimeCom = tvAlarmTimeCom;
    this.tvAlarmTimeTxt = tvAlarmTimeTxt;
    this.tvAmPm = tvAmPm;
    this.tvPushQuizDescription1 = tvPushQuizDescription1;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass; the getter below only returns whatever the last call stored.
   */
  public abstract void setAlarmHardSetting(ActivityAlarmHardSettingBinding alarmHardSetting);

  public ActivityAlarmHardSettingBinding getAlarmHardSetting() {
    return mAlarmHardSetting;
  }

  /**
   * Inflates the layout under root. When attachToRoot is true the new tree is added to root; when
   * it is false, root only supplies layout parameters.
   */
  public static ActivityAlarmHardSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmHardSettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAlarmHardSettingBinding>inflateInternal(inflater, R.layout.activity_alarm_hard_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached and carries no parent-derived
   * layout parameters until the caller adds it somewhere.
   */
  public static ActivityAlarmHardSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmHardSettingBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityAlarmHardSettingBinding>inflateInternal(inflater, R.layout.activity_alarm_hard_setting, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_alarm_hard_setting instead of inflating a new
   * one, using the default component.
   */
  public static ActivityAlarmHardSettingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmHardSettingBinding bind(View view, Object component) {
    // ViewDataBinding.bind chooses the binding class from the layout id, so the result is narrowed
    // to this type by a cast.
    return (ActivityAlarmHardSettingBinding)bind(component, view, R.layout.activity_alarm_hard_setting);
  }
}
