/*
 * Gives typed access to the views of the two-button dialog layout, either by inflating that layout
 * or by binding a view already inflated from it. Every inflate and bind overload ends in a single
 * ViewDataBinding call that names R.layout.activity_dialog_two_button. The concrete subclass fills
 * the six final view fields through the protected constructor. The one bindable variable sits in
 * mDialogTwoButton: the getter here reads it, and only the subclass setter writes it.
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

public abstract class ActivityDialogTwoButtonBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a reference of this same binding type, and it stays null until setDialogTwoButton is
   * called on the subclass.
   */
  @Bindable
  protected ActivityDialogTwoButtonBinding mDialogTwoButton;

  /**
   * _localFieldCount tells the base how many observable fields it tracks; the subclass passes 1.
   */
  protected ActivityDialogTwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlOk, RelativeLayout rlTitle, TextView tvCancel, TextView tvContent,
      TextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlOk = rlOk;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialogTwoButton(@Nullable ActivityDialogTwoButtonBinding dialogTwoButton);

  @Nullable
  public ActivityDialogTwoButtonBinding getDialogTwoButton() {
    return mDialogTwoButton;
  }

  /**
   * Supplies DataBindingUtil's default component, so both public inflate overloads share one path
   * through the deprecated variants that take a component.
   */
  @NonNull
  public static ActivityDialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogTwoButtonBinding>inflateInternal(inflater, R.layout.activity_dialog_two_button, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogTwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and the caller must add
    // it to a hierarchy itself.
    return ViewDataBinding.<ActivityDialogTwoButtonBinding>inflateInternal(inflater, R.layout.activity_dialog_two_button, null, false, component);
  }

  public static ActivityDialogTwoButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogTwoButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_dialog_two_button; the layout id is
    // passed so the library resolves the binding for that layout.
    return (ActivityDialogTwoButtonBinding)bind(component, view, R.layout.activity_dialog_two_button);
  }
}
