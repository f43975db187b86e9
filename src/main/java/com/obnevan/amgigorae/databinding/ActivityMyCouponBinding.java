package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

/**
 * Holds typed references to the views of the activity_my_coupon layout, three of which are nested
 * bindings for included layouts, and provides the static inflate and bind entry points. Every
 * entry point reaches the ViewDataBinding base with the activity_my_coupon layout id, and the base
 * returns the concrete subclass that fills the fields. The only bindable variable is mMyCoupon,
 * written by the abstract setter and read by getMyCoupon.
 */
public abstract class ActivityMyCouponBinding extends ViewDataBinding {
  /**
   * Nested bindings for the included empty, no-coupon and title layouts; their inner views are
   * reached through these objects.
   */
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeNoCouponBinding includeNoCoupon;

  @NonNull
  public final IncludeTitleRightImgButtonBinding includeTitleRightImgButton;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final NestedScrollView nsvCoupon;

  @NonNull
  public final RelativeLayout rlCouponInfo;

  @NonNull
  public final RecyclerView rvCouponList;

  @NonNull
  public final TextView tvCouponInfo;

  @NonNull
  public final TextView tvUseCoupon;

  /**
   * Bindable variable typed as this binding class itself; null until setMyCoupon is called.
   */
  @Bindable
  protected ActivityMyCouponBinding mMyCoupon;

  /**
   * Stores the views located in the inflated tree; the parameter order must match the subclass
   * call that casts entries of the mapped array.
   */
  protected ActivityMyCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeEmptyBinding includeEmpty, IncludeNoCouponBinding includeNoCoupon,
      IncludeTitleRightImgButtonBinding includeTitleRightImgButton, ImageView ivLine,
      NestedScrollView nsvCoupon, RelativeLayout rlCouponInfo, RecyclerView rvCouponList,
      TextView tvCouponInfo, TextView tvUseCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.includeNoCoupon = includeNoCoupon;
    this.includeTitleRightImgButton = includeTitleRightImgButton;
    this.ivLine = ivLine;
    this.nsvCoupon = nsvCoupon;
    this.rlCouponInfo = rlCouponInfo;
    this.rvCouponList = rvCouponList;
    this.tvCouponInfo = tvCouponInfo;
    this.tvUseCoupon = tvUseCoupon;
  }

  public abstract void setMyCoupon(@Nullable ActivityMyCouponBinding myCoupon);

  @Nullable
  public ActivityMyCouponBinding getMyCoupon() {
    return mMyCoupon;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the tree is added to root or
   * root only supplies layout parameters.
   */
  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the two-argument form with the activity_my_coupon
    // layout id.
    return ViewDataBinding.<ActivityMyCouponBinding>inflateInternal(inflater, R.layout.activity_my_coupon, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the result is detached and gets no parent layout parameters.
   */
  @NonNull
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyCouponBinding>inflateInternal(inflater, R.layout.activity_my_coupon, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_my_coupon; the lookup uses that layout id.
   */
  public static ActivityMyCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The base returns a general ViewDataBinding, hence the cast.
    return (ActivityMyCouponBinding)bind(component, view, R.layout.activity_my_coupon);
  }
}
