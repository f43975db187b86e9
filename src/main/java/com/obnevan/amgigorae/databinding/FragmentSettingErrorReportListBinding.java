/*
 * Declares the typed view holder for the error-report settings layout. It keeps final references
 * to the eight views with ids in fragment_setting_error_report_list, one bindable variable whose
 * type is this same class, and static factories. The inflate overloads build the view tree from
 * the layout resource, while bind wraps a tree that already exists. In both paths a concrete
 * subclass fills the view fields through the protected constructor. Callers then read views
 * straight from the public fields and may set the variable through the abstract setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class FragmentSettingErrorReportListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmptyErrorReportList;

  @NonNull
  public final ExpandableListView lvError;

  @NonNull
  public final RelativeLayout rlEmptyErrorReportList;

  @NonNull
  public final RelativeLayout rlEmptyErrorReportList1;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvEmptyErrorReportList1;

  @NonNull
  public final TextView tvEmptyErrorReportList2;

  @NonNull
  public final TextView tvErrorReport;

  /**
   * Holds the single bindable variable. Only the subclass setter writes it and the getter returns
   * it unchanged, so it stays null until a setter call.
   */
  @Bindable
  protected FragmentSettingErrorReportListBinding mSettingErrorReportList;

  /**
   * Receives views the subclass has already located and stores each one in its final field.
   * _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it.
   */
  protected FragmentSettingErrorReportListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEmptyErrorReportList, ExpandableListView lvError,
      RelativeLayout rlEmptyErrorReportList, RelativeLayout rlEmptyErrorReportList1,
      TextView tvAgain, TextView tvEmptyErrorReportList1, TextView tvEmptyErrorReportList2,
      TextView tvErrorReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmptyErrorReportList = ivEmptyErrorReportList;
    this.lvError = lvError;
    this.rlEmptyErrorReportList = rlEmptyErrorReportList;
    this.rlEmptyErrorReportList1 = rlEmptyErrorReportList1;
    this.tvAgain = tvAgain;
    this.tvEmptyErrorReportList1 = tvEmptyErrorReportList1;
    this.tvEmptyErrorReportList2 = tvEmptyErrorReportList2;
    this.tvErrorReport = tvErrorReport;
  }

  public abstract void setSettingErrorReportList(
      @Nullable FragmentSettingErrorReportListBinding SettingErrorReportList);

  @Nullable
  public FragmentSettingErrorReportListBinding getSettingErrorReportList() {
    return mSettingErrorReportList;
  }

  /**
   * Passes the library's default binding component. With attachToRoot false, LayoutInflater uses
   * root only for layout parameters and leaves the inflated view detached.
   */
  @NonNull
  public static FragmentSettingErrorReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingErrorReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingErrorReportListBinding>inflateInternal(inflater, R.layout.fragment_setting_error_report_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root view gets no parent layout parameters and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentSettingErrorReportListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingErrorReportListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingErrorReportListBinding>inflateInternal(inflater, R.layout.fragment_setting_error_report_list, null, false, component);
  }

  /**
   * The view must be the root of a fragment_setting_error_report_list tree, because the result of
   * the layout-checked bind is cast to this type.
   */
  public static FragmentSettingErrorReportListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingErrorReportListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSettingErrorReportListBinding)bind(component, view, R.layout.fragment_setting_error_report_list);
  }
}
