/*
 * Gives typed access to the views of the update dialog layout, a title bar, a ScrollView holding
 * two TextViews, and an OK row. Instances come from inflating R.layout.activity_dialog_update or
 * from binding a view already inflated from it. Every overload funnels into one ViewDataBinding
 * call that names that layout. The subclass passes the seven views to the protected constructor
 * and implements the setter for the single bindable variable, which this class only reads.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityDialogUpdateBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a reference of this same binding type and is null until setDialogUpdate is called on the
   * subclass.
   */
  @Bindable
  protected ActivityDialogUpdateBinding mDialogUpdate;

  /**
   * The views arrive already cast by the subclass, so each final field is set once here and never
   * reassigned.
   */
  protected ActivityDialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlOk, RelativeLayout rlTitle, ScrollView svContent, TextView tvContent,
      TextView tvContent1, TextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlOk = rlOk;
    this.rlTitle = rlTitle;
    this.svContent = svContent;
    this.tvContent = tvContent;
    this.tvContent1 = tvContent1;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialogUpdate(@Nullable ActivityDialogUpdateBinding dialogUpdate);

  @Nullable
  public ActivityDialogUpdateBinding getDialogUpdate() {
    return mDialogUpdate;
  }

  /**
   * Both public inflate overloads pass DataBindingUtil's default component on to the deprecated
   * variants, which do the actual inflation.
   */
  @NonNull
  public static ActivityDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogUpdateBinding>inflateInternal(inflater, R.layout.activity_dialog_update, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must attach.
    return ViewDataBinding.<ActivityDialogUpdateBinding>inflateInternal(inflater, R.layout.activity_dialog_update, null, false, component);
  }

  public static ActivityDialogUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view from activity_dialog_update; the layout id lets the
    // library resolve the matching binding.
    return (ActivityDialogUpdateBinding)bind(component, view, R.layout.activity_dialog_update);
  }
}
