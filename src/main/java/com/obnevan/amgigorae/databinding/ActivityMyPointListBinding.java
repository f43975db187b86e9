/*
 * Holds typed references to the views of the activity_my_point_list layout, including nested
 * bindings for its empty, loading and title includes, and offers the static inflate and bind entry
 * points. Each entry point passes the activity_my_point_list layout id to the ViewDataBinding
 * base, which returns the concrete subclass that fills these fields. The bindable variable
 * mMyPoint is set through the abstract setter and read through getMyPoint.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

public abstract class ActivityMyPointListBinding extends ViewDataBinding {
  /**
   * Nested bindings for the included layouts; their inner views are reached through these objects.
   */
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeLoadingBinding includeLoading;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final RecyclerView rvMyPointList;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable variable typed as this binding class itself; getMyPoint returns null until setMyPoint
   * is called.
   */
  @Bindable
  protected ActivityMyPointListBinding mMyPoint;

  /**
   * Stores the located views; _localFieldCount tells the base how many observable slots the
   * subclass tracks, and the argument order must match the subclass call.
   */
  protected ActivityMyPointListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeEmptyBinding includeEmpty, IncludeLoadingBinding includeLoading,
      IncludeTitleBinding includeTitle, LinearLayout llAll, RecyclerView rvMyPointList,
      TextView tvEndDate, TextView tvStartDate, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.includeLoading = includeLoading;
    this.includeTitle = includeTitle;
    this.llAll = llAll;
    this.rvMyPointList = rvMyPointList;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
    this.tvTitle = tvTitle;
  }

  /**
   * The concrete subclass decides what setting this variable does beyond storing it.
   */
  public abstract void setMyPoint(@Nullable ActivityMyPointListBinding myPoint);

  @Nullable
  public ActivityMyPointListBinding getMyPoint() {
    return mMyPoint;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the tree joins root or root
   * only supplies layout parameters.
   */
  @NonNull
  public static ActivityMyPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPointListBinding>inflateInternal(inflater, R.layout.activity_my_point_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the result is detached and has no parent layout parameters.
   */
  @NonNull
  public static ActivityMyPointListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyPointListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyPointListBinding>inflateInternal(inflater, R.layout.activity_my_point_list, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_my_point_list; the lookup is keyed on that
   * layout id.
   */
  public static ActivityMyPointListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPointListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base returns a general ViewDataBinding, hence the cast to this type.
    return (ActivityMyPointListBinding)bind(component, view, R.layout.activity_my_point_list);
  }
}
