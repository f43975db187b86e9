/*
 * Declares the abstract binding for activity_setting_mic, with twelve public final members: a
 * nested binding for an included title layout, three image views, three relative layouts, a seek
 * bar and four text views. A subclass supplies these through the protected constructor and
 * implements setSettingMic, while getSettingMic reads the mSettingMic variable back. The inflate
 * and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which call ViewDataBinding with R.layout.activity_setting_mic.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of activity_setting_mic. Each view field is assigned once in the constructor and
 * is declared non-null.
 */
public abstract class ActivitySettingMicBinding extends ViewDataBinding {
  /**
   * A nested binding for the included title, unlike the other members, which are plain views.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivCallMic;

  @NonNull
  public final ImageView ivFrontMic;

  @NonNull
  public final ImageView ivRearMic;

  @NonNull
  public final RelativeLayout rlMic1;

  @NonNull
  public final RelativeLayout rlMic2;

  @NonNull
  public final RelativeLayout rlMic3;

  /**
   * The only SeekBar here; this class sets neither its range nor any listener.
   */
  @NonNull
  public final SeekBar sbGain;

  @NonNull
  public final TextView tvCallMic;

  @NonNull
  public final TextView tvFrontMic;

  @NonNull
  public final TextView tvGainValue;

  @NonNull
  public final TextView tvRearMic;

  /**
   * Null until assigned through a subclass's setSettingMic.
   */
  @Bindable
  protected ActivitySettingMicBinding mSettingMic;

  /**
   * Parameters arrive in field order and are stored as given; _localFieldCount is passed straight
   * to ViewDataBinding.
   */
  protected ActivitySettingMicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, ImageView ivCallMic, ImageView ivFrontMic,
      ImageView ivRearMic, RelativeLayout rlMic1, RelativeLayout rlMic2, RelativeLayout rlMic3,
      SeekBar sbGain, TextView tvCallMic, TextView tvFrontMic, TextView tvGainValue,
      TextView tvRearMic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivCallMic = ivCallMic;
    this.ivFrontMic = ivFrontMic;
    this.ivRearMic = ivRearMic;
    this.rlMic1 = rlMic1;
    this.rlMic2 = rlMic2;
    this.rlMic3 = rlMic3;
    this.sbGain = sbGain;
    this.tvCallMic = tvCallMic;
    this.tvFrontMic = tvFrontMic;
    this.tvGainValue = tvGainValue;
    this.tvRearMic = tvRearMic;
  }

  public abstract void setSettingMic(@Nullable ActivitySettingMicBinding settingMic);

  @Nullable
  public ActivitySettingMicBinding getSettingMic() {
    return mSettingMic;
  }

  @NonNull
  public static ActivitySettingMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root the inflated view takes layout params from it; attachToRoot controls
    // whether it is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingMicBinding>inflateInternal(inflater, R.layout.activity_setting_mic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment, so the returned root is not yet in any hierarchy.
    return ViewDataBinding.<ActivitySettingMicBinding>inflateInternal(inflater, R.layout.activity_setting_mic, null, false, component);
  }

  public static ActivitySettingMicBinding bind(@NonNull View view) {
    // Falls back on DataBindingUtil's default component, null when none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingMicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_setting_mic layout.
    return (ActivitySettingMicBinding)bind(component, view, R.layout.activity_setting_mic);
  }
}
