/*
 * Gives typed, final access to the views of the include_no_coupon layout, plus static factories
 * that inflate that layout or bind an existing root of it. The three-argument and single-argument
 * inflate calls fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those overloads call ViewDataBinding.inflateInternal with R.layout.include_no_coupon.
 * The bind pair works the same way through ViewDataBinding.bind, and the concrete subclass assigns
 * every field once through the constructor.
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

public abstract class IncludeNoCouponBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RelativeLayout rlCurrentPoint;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlEmptyTxt;

  /**
   * In IncludeNoCouponBindingImpl this field receives bindings[0], the layout root, while
   * rlNoCouponInfo is a separate view in slot 1.
   */
  @NonNull
  public final RelativeLayout rlNoCoupon;

  @NonNull
  public final RelativeLayout rlNoCouponInfo;

  @NonNull
  public final TextView tvChangeCoupon;

  @NonNull
  public final TextView tvCurrentPoint;

  @NonNull
  public final TextView tvCurrentPointTxt;

  @NonNull
  public final TextView tvEmpty1;

  @NonNull
  public final TextView tvEmpty2;

  @NonNull
  public final TextView tvGetPoint;

  @NonNull
  public final TextView tvMyPointHistory;

  /**
   * Each view parameter is matched by position to an argument in the subclass call. Reordering two
   * parameters of the same type here would silently bind the wrong view.
   */
  protected IncludeNoCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, ImageView ivPoint, LinearLayout llPoint, RelativeLayout rlCurrentPoint,
      RelativeLayout rlEmpty, RelativeLayout rlEmptyTxt, RelativeLayout rlNoCoupon,
      RelativeLayout rlNoCouponInfo, TextView tvChangeCoupon, TextView tvCurrentPoint,
      TextView tvCurrentPointTxt, TextView tvEmpty1, TextView tvEmpty2, TextView tvGetPoint,
      TextView tvMyPointHistory) {
    // The subclass passes 0 here, so the base class reserves no observable-field slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.ivPoint = ivPoint;
    this.llPoint = llPoint;
    this.rlCurrentPoint = rlCurrentPoint;
    this.rlEmpty = rlEmpty;
    this.rlEmptyTxt = rlEmptyTxt;
    this.rlNoCoupon = rlNoCoupon;
    this.rlNoCouponInfo = rlNoCouponInfo;
    this.tvChangeCoupon = tvChangeCoupon;
    this.tvCurrentPoint = tvCurrentPoint;
    this.tvCurrentPointTxt = tvCurrentPointTxt;
    this.tvEmpty1 = tvEmpty1;
    this.tvEmpty2 = tvEmpty2;
    this.tvGetPoint = tvGetPoint;
    this.tvMyPointHistory = tvMyPointHistory;
  }

  @NonNull
  public static IncludeNoCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil, so nothing extra needs to be passed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeNoCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view joins root or only borrows its layout
    // parameters. A null root with attachToRoot false inflates a detached view.
    return ViewDataBinding.<IncludeNoCouponBinding>inflateInternal(inflater, R.layout.include_no_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeNoCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeNoCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with no attach, so the returned root is detached and its layout
    // parameters stay unresolved until it is added to a parent.
    return ViewDataBinding.<IncludeNoCouponBinding>inflateInternal(inflater, R.layout.include_no_coupon, null, false, component);
  }

  public static IncludeNoCouponBinding bind(@NonNull View view) {
    // view should be the root of an inflated include_no_coupon layout, since the lookup uses that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeNoCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base binding returned by ViewDataBinding.bind to this type.
    return (IncludeNoCouponBinding)bind(component, view, R.layout.include_no_coupon);
  }
}
