/*
 * Abstract binding for the ad point result dialog layout. It holds six views of that layout as
 * public final fields plus one bindable variable, and provides static factories that inflate
 * activity_dialog_ad_point_result or bind an existing view. A concrete subclass finds the views,
 * passes them to the constructor and implements the setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityDialogAdPointResultBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set through setDialogAdPointResult and read back by getDialogAdPointResult; it is null until
   * set, and its type is this class itself.
   */
  @Bindable
  protected ActivityDialogAdPointResultBinding mDialogAdPointResult;

  /**
   * Only assigns the views it is given and does no lookups. A subclass must pass views already
   * found in the inflated tree, in parameter order, because same-typed arguments swapped by
   * mistake would still compile.
   */
  protected ActivityDialogAdPointResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlOk, RelativeLayout rlTitle, TextView tvOk,
      TextView tvPoint, TextView tvPointInfo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlOk = rlOk;
    this.rlTitle = rlTitle;
    this.tvOk = tvOk;
    this.tvPoint = tvPoint;
    this.tvPointInfo = tvPointInfo;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialogAdPointResult(@Nullable
      ActivityDialogAdPointResultBinding DialogAdPointResult);

  @Nullable
  public ActivityDialogAdPointResultBinding getDialogAdPointResult() {
    return mDialogAdPointResult;
  }

  /**
   * Uses DataBindingUtil's default component and passes root and attachToRoot through unchanged.
   */
  @NonNull
  public static ActivityDialogAdPointResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogAdPointResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogAdPointResultBinding>inflateInternal(inflater, R.layout.activity_dialog_ad_point_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogAdPointResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogAdPointResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the inflated root is returned detached and gets no
    // layout params from a parent.
    return ViewDataBinding.<ActivityDialogAdPointResultBinding>inflateInternal(inflater, R.layout.activity_dialog_ad_point_result, null, false, component);
  }

  public static ActivityDialogAdPointResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogAdPointResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityDialogAdPointResultBinding)bind(component, view, R.layout.activity_dialog_ad_point_result);
  }
}
