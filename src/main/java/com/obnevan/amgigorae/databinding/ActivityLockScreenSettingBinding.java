/*
 * Declares the abstract binding for the activity_lock_screen_setting layout. It exposes final
 * references to a GridView, a nested IncludeTitleBinding, several ImageView and RelativeLayout
 * containers, one LinearLayout, three SwitchCompat toggles and a set of TextViews, plus one
 * bindable variable typed as this class. The static inflate and bind factories resolve
 * R.layout.activity_lock_screen_setting through ViewDataBinding, and the overloads without a
 * component pass DataBindingUtil's default component. A caller gets an instance from a factory and
 * then works with the views directly through these fields, or sets the variable through the
 * abstract setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

@Keep
public abstract class ActivityLockScreenSettingBinding extends ViewDataBinding {
  /**
   * Bindable variable read by getLockScreenSetting; only a subclass assigns it, through
   * setLockScreenSetting, and it stays null until then.
   */
  @Bindable
  protected ActivityLockScreenSettingBinding mLockScreenSetting;

  @NonNull
  public final GridView gvRepeat;

  /**
   * A nested binding rather than a View, so the included layout's own views are reached through
   * its fields, for example includeTitle.getRoot() for its root view.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivNoPlayingDetailPlayLine;

  @NonNull
  public final ImageView ivNoPlayingDetailQuizLine;

  @NonNull
  public final ImageView ivNoPlayingDetailRandomLine;

  @NonNull
  public final ImageView ivNoPlayingInfo;

  @NonNull
  public final RelativeLayout rlDisplayOff;

  @NonNull
  public final RelativeLayout rlNoPlaying;

  @NonNull
  public final RelativeLayout rlNoPlayingDetail;

  @NonNull
  public final RelativeLayout rlNoPlayingDetailName;

  @NonNull
  public final RelativeLayout rlNoPlayingDetailPlay;

  @NonNull
  public final RelativeLayout rlNoPlayingDetailQuiz;

  @NonNull
  public final RelativeLayout rlNoPlayingDetailRandom;

  /**
   * Typed LinearLayout even though most rl-prefixed fields here are RelativeLayout, so code using
   * it must not cast it to RelativeLayout.
   */
  @NonNull
  public final LinearLayout rlNoPlayingDetailSetting;

  @NonNull
  public final RelativeLayout rlPlaying;

  /**
   * These three SwitchCompat fields are the layout's on/off controls; reading or changing their
   * checked state goes straight through these references.
   */
  @NonNull
  public final SwitchCompat scDisplayOff;

  @NonNull
  public final SwitchCompat scNoPlayingOnOff;

  @NonNull
  public final SwitchCompat scPlayingOnOff;

  @NonNull
  public final TextView tvDisplayOff;

  @NonNull
  public final TextView tvDisplayOffInfo;

  @NonNull
  public final TextView tvLockScreenInfo;

  @NonNull
  public final TextView tvNoPlayingDescription;

  @NonNull
  public final TextView tvNoPlayingDescription1;

  @NonNull
  public final TextView tvNoPlayingDetailPlay;

  @NonNull
  public final TextView tvNoPlayingDetailQuiz;

  @NonNull
  public final TextView tvNoPlayingDetailRandom;

  @NonNull
  public final TextView tvNoPlayingName;

  @NonNull
  public final TextView tvPlayingName;

  /**
   * Every view, including the nested includeTitle binding, is resolved before this runs and stored
   * once in a final field; _localFieldCount goes to ViewDataBinding to size its observed-field
   * table.
   */
  protected ActivityLockScreenSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GridView gvRepeat, IncludeTitleBinding includeTitle,
      ImageView ivNoPlayingDetailPlayLine, ImageView ivNoPlayingDetailQuizLine,
      ImageView ivNoPlayingDetailRandomLine, ImageView ivNoPlayingInfo, RelativeLayout rlDisplayOff,
      RelativeLayout rlNoPlaying, RelativeLayout rlNoPlayingDetail,
      RelativeLayout rlNoPlayingDetailName, RelativeLayout rlNoPlayingDetailPlay,
      RelativeLayout rlNoPlayingDetailQuiz, RelativeLayout rlNoPlayingDetailRandom,
      LinearLayout rlNoPlayingDetailSetting, RelativeLayout rlPlaying, SwitchCompat scDisplayOff,
      SwitchCompat scNoPlayingOnOff, SwitchCompat scPlayingOnOff, TextView tvDisplayOff,
      TextView tvDisplayOffInfo, TextView tvLockScreenInfo, TextView tvNoPlayingDescription,
      TextView tvNoPlayingDescription1, TextView tvNoPlayingDetailPlay,
      TextView tvNoPlayingDetailQuiz, TextView tvNoPlayingDetailRandom, TextView tvNoPlayingName,
      TextView tvPlayingName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvRepeat = gvRepeat;
    this.includeTitle = includeTitle;
    this.ivNoPlayingDetailPlayLine = ivNoPlayingDetailPlayLine;
    this.ivNoPlayingDetailQuizLine = ivNoPlayingDetailQuizLine;
    this.ivNoPlayingDetailRandomLine = ivNoPlayingDetailRandomLine;
    this.ivNoPlayingInfo = ivNoPlayingInfo;
    this.rlDisplayOff = rlDisplayOff;
    this.rlNoPlaying = rlNoPlaying;
    this.rlNoPlayingDetail = rlNoPlayingDetail;
    this.rlNoPlayingDetailName = rlNoPlayingDetailName;
    this.rlNoPlayingDetailPlay = rlNoPlayingDetailPlay;
    this.rlNoPlayingDetailQuiz = rlNoPlayingDetailQuiz;
    this.rlNoPlayingDetailRandom = rlNoPlayingDetailRandom;
    this.rlNoPlayingDetailSetting = rlNoPlayingDetailSetting;
    this.rlPlaying = rlPlaying;
    this.scDisplayOff = scDisplayOff;
    this.scNoPlayingOnOff = scNoPlayingOnOff;
    this.scPlayingOnOff = scPlayingOnOff;
    this.tvDisplayOff = tvDisplayOff;
    this.tvDisplayOffInfo = tvDisplayOffInfo;
    this.tvLockScreenInfo = tvLockScreenInfo;
    this.tvNoPlayingDescription = tvNoPlayingDescription;
    this.tvNoPlayingDescription1 = tvNoPlayingDescription1;
    this.tvNoPlayingDetailPlay = tvNoPlayingDetailPlay;
    this.tvNoPlayingDetailQuiz = tvNoPlayingDetailQuiz;
    this.tvNoPlayingDetailRandom = tvNoPlayingDetailRandom;
    this.tvNoPlayingName = tvNoPlayingName;
    this.tvPlayingName = tvPlayingName;
  }

  /**
   * Abstract, so the concrete subclass controls how the value is stored and whether setting it
   * schedules a rebind.
   */
  public abstract void setLockScreenSetting(@Nullable ActivityLockScreenSettingBinding LockScreenSetting);

  @Nullable
  public ActivityLockScreenSettingBinding getLockScreenSetting() {
    return mLockScreenSetting;
  }

  @NonNull
  public static ActivityLockScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload: the same as the four-argument version with DataBindingUtil's default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated tree to root; with false, root is used only for layout
    // params and the caller attaches the view itself.
    return ViewDataBinding.<ActivityLockScreenSettingBinding>inflateInternal(inflater, R.layout.activity_lock_screen_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLockScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The parent is null and attachToRoot false, so the returned root view is detached and gets no
    // parent layout params.
    return ViewDataBinding.<ActivityLockScreenSettingBinding>inflateInternal(inflater, R.layout.activity_lock_screen_setting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityLockScreenSettingBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLockScreenSettingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of activity_lock_screen_setting, or the result cannot be cast to
    // this type.
    return (ActivityLockScreenSettingBinding)bind(bindingComponent, view, R.layout.activity_lock_screen_setting);
  }
}
