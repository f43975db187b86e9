/*
 * Exposes 22 views of the activity_setting_error_report layout as typed final fields: an EditText,
 * image views, a LinearLayout, RelativeLayouts and TextViews. No included layouts appear, so the
 * constructor only stores the views it is handed. Every inflate and bind overload ends in
 * ViewDataBinding with that layout id. Each one uses DataBindingUtil's default component when none
 * is given and casts the result to this type. The single Bindable variable is of this same binding
 * type.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivitySettingErrorReportBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSecret;

  @NonNull
  public final ImageView ivSort1;

  @NonNull
  public final ImageView ivSort2;

  @NonNull
  public final ImageView ivSort3;

  @NonNull
  public final LinearLayout llQna;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlSecret;

  @NonNull
  public final RelativeLayout rlSort1;

  @NonNull
  public final RelativeLayout rlSort2;

  @NonNull
  public final RelativeLayout rlSort3;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvProductQnaInfo;

  @NonNull
  public final TextView tvSecret;

  @NonNull
  public final TextView tvSendErrorReport;

  @NonNull
  public final TextView tvSort1;

  @NonNull
  public final TextView tvSort2;

  @NonNull
  public final TextView tvSort3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a binding of this same type; it stays null until a subclass setter stores one, and the
   * getter returns it unchanged.
   */
  @Bindable
  protected ActivitySettingErrorReportBinding mSettingErrorReport;

  /**
   * Arguments are taken in field order and stored one to one. Swapping two of the same type, such
   * as two of the seven RelativeLayouts or eight TextViews, would compile but wire the wrong
   * views.
   */
  protected ActivitySettingErrorReportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etContent, ImageView ivBack, ImageView ivSecret,
      ImageView ivSort1, ImageView ivSort2, ImageView ivSort3, LinearLayout llQna,
      RelativeLayout rlBack, RelativeLayout rlContent, RelativeLayout rlSecret,
      RelativeLayout rlSort1, RelativeLayout rlSort2, RelativeLayout rlSort3,
      RelativeLayout rlTitle, TextView tvProductName, TextView tvProductQnaInfo,
      TextView tvSecret, TextView tvSendErrorReport, TextView tvSort1, TextView tvSort2,
      TextView tvSort3, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivSecret = ivSecret;
    this.ivSort1 = ivSort1;
    this.ivSort2 = ivSort2;
    this.ivSort3 = ivSort3;
    this.llQna = llQna;
    this.rlBack = rlBack;
    this.rlContent = rlContent;
    this.rlSecret = rlSecret;
    this.rlSort1 = rlSort1;
    this.rlSort2 = rlSort2;
    this.rlSort3 = rlSort3;
    this.rlTitle = rlTitle;
    this.tvProductName = tvProductName;
    this.tvProductQnaInfo = tvProductQnaInfo;
    this.tvSecret = tvSecret;
    this.tvSendErrorReport = tvSendErrorReport;
    this.tvSort1 = tvSort1;
    this.tvSort2 = tvSort2;
    this.tvSort3 = tvSort3;
    this.tvTitle = tvTitle;
  }

  public ActivitySettingErrorReportBinding getSettingErrorReport() {
    return mSettingErrorReport;
  }

  /**
   * Subclasses decide how the variable is stored and whether a rebind follows.
   */
  public abstract void setSettingErrorReport(ActivitySettingErrorReportBinding settingErrorReport);

  @NonNull
  public static ActivitySettingErrorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingErrorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_setting_error_report under the optional parent and returns the matching
    // subclass cast to this type.
    return ViewDataBinding.<ActivitySettingErrorReportBinding>inflateInternal(inflater, R.layout.activity_setting_error_report, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingErrorReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingErrorReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and false, so the returned tree is detached and the caller must add it to a
    // parent.
    return ViewDataBinding.<ActivitySettingErrorReportBinding>inflateInternal(inflater, R.layout.activity_setting_error_report, null, false, component);
  }

  public static ActivitySettingErrorReportBinding bind(@NonNull View view) {
    // Uses the default component for a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingErrorReportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_setting_error_report.
    return (ActivitySettingErrorReportBinding)bind(component, view, R.layout.activity_setting_error_report);
  }
}
