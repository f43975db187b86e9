/*
 * Abstract binding for the push settings layout, holding final references to the title include,
 * two rows, two switches and three text views, which a subclass passes in after mapping the
 * inflated views. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_push_setting, and uses the default component when none is given.
 * The one bindable variable, mPushSetting, has the type of this same binding class, and the
 * subclass supplies its setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityPushSettingBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final RelativeLayout rlPushGeneral;

  @NonNull
  public final RelativeLayout rlPushGroupNoSound;

  @NonNull
  public final SwitchCompat scPushGeneralSoundOnOff;

  @NonNull
  public final SwitchCompat scPushGroupSoundOnOff;

  @NonNull
  public final TextView tvPushGeneralName;

  @NonNull
  public final TextView tvPushGroupInfo;

  @NonNull
  public final TextView tvPushGroupNoSound;

  /**
   * Marked Bindable so that it has its own variable id. It is read through getPushSetting and
   * written by a subclass setter.
   */
  @Bindable
  protected ActivityPushSettingBinding mPushSetting;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to allocate; the subclass
   * shown passes 2.
   */
  protected ActivityPushSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, RelativeLayout rlPushGeneral,
      RelativeLayout rlPushGroupNoSound, SwitchCompat scPushGeneralSoundOnOff,
      SwitchCompat scPushGroupSoundOnOff, TextView tvPushGeneralName, TextView tvPushGroupInfo,
      TextView tvPushGroupNoSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.rlPushGeneral = rlPushGeneral;
    this.rlPushGroupNoSound = rlPushGroupNoSound;
    this.scPushGeneralSoundOnOff = scPushGeneralSoundOnOff;
    this.scPushGroupSoundOnOff = scPushGroupSoundOnOff;
    this.tvPushGeneralName = tvPushGeneralName;
    this.tvPushGroupInfo = tvPushGroupInfo;
    this.tvPushGroupNoSound = tvPushGroupNoSound;
  }

  /**
   * Abstract, so the concrete binding decides how a new value is stored and whether it triggers a
   * rebind.
   */
  public abstract void setPushSetting(@Nullable ActivityPushSettingBinding pushSetting);

  @Nullable
  public ActivityPushSettingBinding getPushSetting() {
    return mPushSetting;
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_push_setting and returns its binding. With attachToRoot
    // false, the root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<ActivityPushSettingBinding>inflateInternal(inflater, R.layout.activity_push_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view is not attached and no parent layout parameters apply.
    return ViewDataBinding.<ActivityPushSettingBinding>inflateInternal(inflater, R.layout.activity_push_setting, null, false, component);
  }

  public static ActivityPushSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding by the layout id given here, and the result is cast to this type.
    return (ActivityPushSettingBinding)bind(component, view, R.layout.activity_push_setting);
  }
}
