/*
 * Gives typed, final references to the eight views of the include_point layout: five ImageViews, a
 * LinearLayout, a RelativeLayout and a TextView. An instance comes either from inflating the
 * layout through an inflate overload or from wrapping an already inflated view with bind. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * delegates to its deprecated Object-typed twin, which passes R.layout.include_point to
 * ViewDataBinding. The fields are set once in the constructor, so a binding stays tied to the
 * single view tree it was built for.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class IncludePointBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivPoint4;

  @NonNull
  public final ImageView ivPoint5;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RelativeLayout rlReview;

  @NonNull
  public final TextView tvPeopleCount;

  /**
   * Subclasses pass in the views they looked up. The arguments are positional and five of them
   * share the ImageView type, so a swapped order would still compile while pointing fields at the
   * wrong views.
   */
  protected IncludePointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoint1, ImageView ivPoint2, ImageView ivPoint3, ImageView ivPoint4,
      ImageView ivPoint5, LinearLayout llPoint, RelativeLayout rlReview, TextView tvPeopleCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.ivPoint5 = ivPoint5;
    this.llPoint = llPoint;
    this.rlReview = rlReview;
    this.tvPeopleCount = tvPeopleCount;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add
   * getRoot() to a parent.
   */
  @NonNull
  public static IncludePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static IncludePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludePointBinding>inflateInternal(inflater, R.layout.include_point, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static IncludePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludePointBinding>inflateInternal(inflater, R.layout.include_point, null, false, component);
  }

  /**
   * Wraps a view already inflated from include_point instead of inflating a new one.
   */
  public static IncludePointBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static IncludePointBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludePointBinding)bind(component, view, R.layout.include_point);
  }
}
