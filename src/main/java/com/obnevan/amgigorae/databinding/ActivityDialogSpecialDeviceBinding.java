/*
 * Gives typed access to the views of the special-device dialog layout and to one bindable value of
 * this same type. Every inflate and bind overload ends in a ViewDataBinding call for
 * R.layout.activity_dialog_special_device, and the result is cast to this type. The shorter
 * overloads only add the default binding component. The concrete subclass finds the views and
 * passes them to the protected constructor, which stores them before the object is returned.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of activity_dialog_special_device. Each view field is assigned once in the
 * constructor and is declared non-null.
 */
public abstract class ActivityDialogSpecialDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvDevice;

  @NonNull
  public final TextView tvCancel;

  /**
   * Read by getSpecialDevice and written only by the subclass setter; it stays null until a value
   * is set.
   */
  @Bindable
  protected ActivityDialogSpecialDeviceBinding mSpecialDevice;

  protected ActivityDialogSpecialDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvDevice, TextView tvCancel) {
    // _localFieldCount tells the base class how many observable slots the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvDevice = rvDevice;
    this.tvCancel = tvCancel;
  }

  public abstract void setSpecialDevice(@Nullable ActivityDialogSpecialDeviceBinding specialDevice);

  @Nullable
  public ActivityDialogSpecialDeviceBinding getSpecialDevice() {
    return mSpecialDevice;
  }

  @NonNull
  public static ActivityDialogSpecialDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards; with attachToRoot true, the inflated tree
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogSpecialDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogSpecialDeviceBinding>inflateInternal(inflater, R.layout.activity_dialog_special_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogSpecialDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogSpecialDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is not attached to any
    // view group.
    return ViewDataBinding.<ActivityDialogSpecialDeviceBinding>inflateInternal(inflater, R.layout.activity_dialog_special_device, null, false, component);
  }

  public static ActivityDialogSpecialDeviceBinding bind(@NonNull View view) {
    // Forwards to the two-argument overload with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogSpecialDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_dialog_special_device layout.
    return (ActivityDialogSpecialDeviceBinding)bind(component, view, R.layout.activity_dialog_special_device);
  }
}
