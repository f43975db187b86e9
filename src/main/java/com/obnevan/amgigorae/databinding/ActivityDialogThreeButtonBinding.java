/*
 * Exposes the thirteen views of the three-button dialog, plus one bindable value of this same
 * type. The views are the title and info icon, six numbered text views, the RelativeLayouts rl5
 * and rl6 with their two icons, and the OK text. All inflate and bind overloads go through
 * ViewDataBinding with R.layout.activity_dialog_three_button and cast the result. The shorter
 * overloads only add DataBindingUtil's default component. The concrete subclass finds the views
 * and passes them to the protected constructor in field order.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of activity_dialog_three_button. Each view field is assigned once in the
 * constructor and is declared non-null.
 */
public abstract class ActivityDialogThreeButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivPushQuizInfo5;

  @NonNull
  public final ImageView ivPushQuizInfo6;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read through getDialogThreeButton and written only by the subclass setter; it is null until a
   * value is set.
   */
  @Bindable
  protected ActivityDialogThreeButtonBinding mDialogThreeButton;

  protected ActivityDialogThreeButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivInfo, ImageView ivPushQuizInfo5, ImageView ivPushQuizInfo6,
      RelativeLayout rl5, RelativeLayout rl6, TextView tv1, TextView tv2, TextView tv3,
      TextView tv4, TextView tv5, TextView tv6, TextView tvOk, TextView tvTitle) {
    // Java needs the base class set up first. The thirteen views are then stored in parameter
    // order, which the subclass must match.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInfo = ivInfo;
    this.ivPushQuizInfo5 = ivPushQuizInfo5;
    this.ivPushQuizInfo6 = ivPushQuizInfo6;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  /**
   * Implemented by the subclass, whose setVariable also routes its matching id here.
   */
  public abstract void setDialogThreeButton(@Nullable ActivityDialogThreeButtonBinding dialogThreeButton);

  @Nullable
  public ActivityDialogThreeButtonBinding getDialogThreeButton() {
    return mDialogThreeButton;
  }

  @NonNull
  public static ActivityDialogThreeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component; root and attachToRoot are handed unchanged to inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogThreeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts what inflateInternal returns for this layout id to the binding type.
    return ViewDataBinding.<ActivityDialogThreeButtonBinding>inflateInternal(inflater, R.layout.activity_dialog_three_button, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogThreeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogThreeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and with attachToRoot false, so the caller attaches the returned
    // root.
    return ViewDataBinding.<ActivityDialogThreeButtonBinding>inflateInternal(inflater, R.layout.activity_dialog_three_button, null, false, component);
  }

  public static ActivityDialogThreeButtonBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogThreeButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_dialog_three_button layout.
    return (ActivityDialogThreeButtonBinding)bind(component, view, R.layout.activity_dialog_three_button);
  }
}
