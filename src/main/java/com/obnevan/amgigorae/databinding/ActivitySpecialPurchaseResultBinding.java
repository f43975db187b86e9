/*
 * Declares the typed handle for the activity_special_purchase_result layout. Each view with an id
 * is a final public field, as are the two included-layout bindings, and the class also holds one
 * bindable variable. The static factories without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, and every path ends at the same layout resource.
 * A generated subclass fills the fields through the protected constructor and implements the
 * setter.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivitySpecialPurchaseResultBinding extends ViewDataBinding {
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludePurchaseResultInfoBinding includePurchaseResultInfo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOkInfo;

  @NonNull
  public final NestedScrollView nsvPurchase;

  @NonNull
  public final RelativeLayout rlInfoAll;

  @NonNull
  public final RelativeLayout rlInfoTop;

  @NonNull
  public final TextView tvGoStudy;

  @NonNull
  public final TextView tvWaitCouponInfo;

  @NonNull
  public final TextView tvWaitInfo;

  /**
   * Backing store for the bindable variable, whose type is this same binding class. The getter
   * reads it, and only the subclass setter writes it.
   */
  @Bindable
  protected ActivitySpecialPurchaseResultBinding mSpecialPurchaseResult;

  /**
   * The parameter order must match the order in which the subclass passes its cast binding-array
   * slots. _localFieldCount tells ViewDataBinding how many observable slots to track.
   */
  protected ActivitySpecialPurchaseResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeEmptyBinding includeEmpty,
      IncludePurchaseResultInfoBinding includePurchaseResultInfo, ImageView ivClose,
      ImageView ivOkInfo, NestedScrollView nsvPurchase, RelativeLayout rlInfoAll,
      RelativeLayout rlInfoTop, TextView tvGoStudy, TextView tvWaitCouponInfo, TextView tvWaitInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.includePurchaseResultInfo = includePurchaseResultInfo;
    this.ivClose = ivClose;
    this.ivOkInfo = ivOkInfo;
    this.nsvPurchase = nsvPurchase;
    this.rlInfoAll = rlInfoAll;
    this.rlInfoTop = rlInfoTop;
    this.tvGoStudy = tvGoStudy;
    this.tvWaitCouponInfo = tvWaitCouponInfo;
    this.tvWaitInfo = tvWaitInfo;
  }

  /**
   * Abstract so that the generated subclass decides what storing the variable does.
   */
  public abstract void setSpecialPurchaseResult(
      @Nullable ActivitySpecialPurchaseResultBinding specialPurchaseResult);

  @Nullable
  public ActivitySpecialPurchaseResultBinding getSpecialPurchaseResult() {
    return mSpecialPurchaseResult;
  }

  @NonNull
  public static ActivitySpecialPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root.
    // Otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpecialPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialPurchaseResultBinding>inflateInternal(inflater, R.layout.activity_special_purchase_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpecialPurchaseResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent-derived layout parameters until it
    // is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpecialPurchaseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialPurchaseResultBinding>inflateInternal(inflater, R.layout.activity_special_purchase_result, null, false, component);
  }

  /**
   * Wraps a view that is already inflated. The view must be the root of this same layout for the
   * cast in the overload below to hold.
   */
  public static ActivitySpecialPurchaseResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpecialPurchaseResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySpecialPurchaseResultBinding)bind(component, view, R.layout.activity_special_purchase_result);
  }
}
