/*
 * Holds typed, non-null references to the views of the activity_mode_select layout and offers the
 * static entry points that create them. The inflate overloads inflate the layout and bind it in
 * one step, and bind wraps a view tree that was already inflated from that layout. Both paths end
 * in the ViewDataBinding base, which returns the concrete subclass that fills these fields. The
 * single bindable variable is mModeSelect, written through the abstract setter and read through
 * getModeSelect.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.google.android.gms.ads.AdView;

public abstract class ActivityModeSelectBinding extends ViewDataBinding {
  @NonNull
  public final AdView adViewExit;

  /**
   * Nested binding for the included ad layout; views inside that include are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final IncludeAdFullBinding includeAdFull;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivSelect3New;

  @NonNull
  public final ImageView ivSelect4New;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final RelativeLayout rlAppExit;

  @NonNull
  public final RelativeLayout rlSelect1;

  @NonNull
  public final RelativeLayout rlSelect2;

  @NonNull
  public final RelativeLayout rlSelect3;

  @NonNull
  public final RelativeLayout rlSelect4;

  @NonNull
  public final RelativeLayout rlSelectSetting;

  @NonNull
  public final TextView tvAdEmpty;

  @NonNull
  public final TextView tvAppCancel;

  @NonNull
  public final TextView tvAppExit;

  @NonNull
  public final TextView tvExitInfo;

  @NonNull
  public final TextView tvSelect3;

  @NonNull
  public final TextView tvSelect4;

  /**
   * Bindable variable whose type is this binding class itself; getModeSelect returns whatever was
   * last passed to setModeSelect, and null before any call.
   */
  @Bindable
  protected ActivityModeSelectBinding mModeSelect;

  /**
   * Receives every view already located in the inflated tree and stores it; _localFieldCount tells
   * the base how many observable slots the subclass tracks, and the argument order must match the
   * subclass call that unpacks the mapped views.
   */
  protected ActivityModeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdView adViewExit, IncludeAdFullBinding includeAdFull, ImageView ivContent,
      ImageView ivSelect3New, ImageView ivSelect4New, ProgressBar pbLoading, RelativeLayout rlAd,
      RelativeLayout rlAppExit, RelativeLayout rlSelect1, RelativeLayout rlSelect2,
      RelativeLayout rlSelect3, RelativeLayout rlSelect4, RelativeLayout rlSelectSetting,
      TextView tvAdEmpty, TextView tvAppCancel, TextView tvAppExit, TextView tvExitInfo,
      TextView tvSelect3, TextView tvSelect4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adViewExit = adViewExit;
    this.includeAdFull = includeAdFull;
    this.ivContent = ivContent;
    this.ivSelect3New = ivSelect3New;
    this.ivSelect4New = ivSelect4New;
    this.pbLoading = pbLoading;
    this.rlAd = rlAd;
    this.rlAppExit = rlAppExit;
    this.rlSelect1 = rlSelect1;
    this.rlSelect2 = rlSelect2;
    this.rlSelect3 = rlSelect3;
    this.rlSelect4 = rlSelect4;
    this.rlSelectSetting = rlSelectSetting;
    this.tvAdEmpty = tvAdEmpty;
    this.tvAppCancel = tvAppCancel;
    this.tvAppExit = tvAppExit;
    this.tvExitInfo = tvExitInfo;
    this.tvSelect3 = tvSelect3;
    this.tvSelect4 = tvSelect4;
  }

  /**
   * The concrete subclass decides what setting this variable does beyond storing it.
   */
  public abstract void setModeSelect(@Nullable ActivityModeSelectBinding modeSelect);

  @Nullable
  public ActivityModeSelectBinding getModeSelect() {
    return mModeSelect;
  }

  /**
   * Uses the default component; with attachToRoot true the inflated tree is added to root, with
   * false root only supplies layout parameters.
   */
  @NonNull
  public static ActivityModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each inflate overload ends in inflateInternal with the activity_mode_select layout id, so the
   * base knows which binding class to build.
   */
  @NonNull
  @Deprecated
  public static ActivityModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityModeSelectBinding>inflateInternal(inflater, R.layout.activity_mode_select, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is detached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityModeSelectBinding>inflateInternal(inflater, R.layout.activity_mode_select, null, false, component);
  }

  /**
   * For a view tree that is already inflated; the lookup is keyed on the activity_mode_select
   * layout id, so the view should be the root of that layout.
   */
  public static ActivityModeSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityModeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The base returns a general ViewDataBinding, hence the cast to this type.
    return (ActivityModeSelectBinding)bind(component, view, R.layout.activity_mode_select);
  }
}
