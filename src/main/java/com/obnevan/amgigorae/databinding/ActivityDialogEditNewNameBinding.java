/*
 * Exposes each view of activity_dialog_edit_new_name as a final field and offers static ways to
 * inflate that layout or bind to an inflated copy of it. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with this layout id. The object returned is the concrete
 * subclass whose constructor fills the fields, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The one bindable variable has this same binding type and
 * is written only through the abstract setter.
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
 * Holds the views of activity_dialog_edit_new_name. Each view field is assigned once in the
 * constructor and is declared non-null. etNewName sits directly in the root RelativeLayout, whose
 * layout params the activity adjusts.
 */
public abstract class ActivityDialogEditNewNameBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNewName;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTotal;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvRightButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until the concrete subclass's setter stores a value; the getter below returns it as is.
   */
  @Bindable
  protected ActivityDialogEditNewNameBinding mDialogEditNewName;

  /**
   * The caller has already found and cast each view; _localFieldCount goes to ViewDataBinding as
   * the number of observable slots this binding tracks.
   */
  protected ActivityDialogEditNewNameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNewName, TextView tvCancel, TextView tvCount,
      TextView tvCountTotal, TextView tvOk, TextView tvRightButton, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewName = etNewName;
    this.tvCancel = tvCancel;
    this.tvCount = tvCount;
    this.tvCountTotal = tvCountTotal;
    this.tvOk = tvOk;
    this.tvRightButton = tvRightButton;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract so the concrete subclass decides what storing the variable also triggers.
   */
  public abstract void setDialogEditNewName(@Nullable ActivityDialogEditNewNameBinding dialogEditNewName);

  @Nullable
  public ActivityDialogEditNewNameBinding getDialogEditNewName() {
    return mDialogEditNewName;
  }

  /**
   * With attachToRoot true the layout is added to root; with false, root, if given, only supplies
   * layout params for the layout's top view.
   */
  @NonNull
  public static ActivityDialogEditNewNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogEditNewNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogEditNewNameBinding>inflateInternal(inflater, R.layout.activity_dialog_edit_new_name, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is attached nowhere and no parent layout params are
   * applied to its top view.
   */
  @NonNull
  public static ActivityDialogEditNewNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogEditNewNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogEditNewNameBinding>inflateInternal(inflater, R.layout.activity_dialog_edit_new_name, null, false, component);
  }

  /**
   * The default component is whatever DataBindingUtil holds, null unless the app has set one.
   */
  public static ActivityDialogEditNewNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogEditNewNameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_dialog_edit_new_name layout.
    return (ActivityDialogEditNewNameBinding)bind(component, view, R.layout.activity_dialog_edit_new_name);
  }
}
