/*
 * Gives access to the two EditTexts and two TextViews of activity_dialog_password_change as final
 * fields and offers static factories for that layout. Each factory calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, which returns the
 * concrete subclass that found the views. The shorter overloads pass
 * DataBindingUtil.getDefaultComponent(). The single bindable variable is typed as this binding
 * itself.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of activity_dialog_password_change. Each view field is assigned once in the
 * constructor and is declared non-null.
 */
public abstract class ActivityDialogPasswordChangeBinding extends ViewDataBinding {
  @NonNull
  public final EditText edtNewPw;

  @NonNull
  public final EditText edtPw;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  /**
   * Null until the concrete subclass's setter assigns it, and returned unchanged by the getter.
   */
  @Bindable
  protected ActivityDialogPasswordChangeBinding mDialogPasswordChange;

  /**
   * edtNewPw is taken before edtPw; callers must pass views in this parameter order, whatever
   * their slot order.
   */
  protected ActivityDialogPasswordChangeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edtNewPw, EditText edtPw, TextView tvCancel, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtNewPw = edtNewPw;
    this.edtPw = edtPw;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
  }

  /**
   * Abstract; the concrete subclass decides whether storing it causes any rebind.
   */
  public abstract void setDialogPasswordChange(@Nullable ActivityDialogPasswordChangeBinding dialogPasswordChange);

  @Nullable
  public ActivityDialogPasswordChangeBinding getDialogPasswordChange() {
    return mDialogPasswordChange;
  }

  /**
   * attachToRoot true adds the layout to root; false keeps it detached, using root, if any, only
   * for layout params.
   */
  @NonNull
  public static ActivityDialogPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogPasswordChangeBinding>inflateInternal(inflater, R.layout.activity_dialog_password_change, root, attachToRoot, component);
  }

  /**
   * Parentless inflation: nothing is attached and no parent layout params apply.
   */
  @NonNull
  public static ActivityDialogPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogPasswordChangeBinding>inflateInternal(inflater, R.layout.activity_dialog_password_change, null, false, component);
  }

  /**
   * Forwards DataBindingUtil's default component, null unless the app has set one.
   */
  public static ActivityDialogPasswordChangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogPasswordChangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_dialog_password_change layout.
    return (ActivityDialogPasswordChangeBinding)bind(component, view, R.layout.activity_dialog_password_change);
  }
}
