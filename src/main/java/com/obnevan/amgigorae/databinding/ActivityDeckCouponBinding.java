/*
 * Declares the deck-coupon binding. Its public final fields hold the coupon EditText, five
 * TextViews and the included title binding, each set once by the protected constructor that a
 * subclass calls. Every static inflate and bind overload resolves to
 * R.layout.activity_deck_coupon, and the shorter overloads fill in DataBindingUtil's default
 * component.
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

public abstract class ActivityDeckCouponBinding extends ViewDataBinding {
  @NonNull
  public final EditText etCoupon;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyInfo;

  @NonNull
  public final TextView tvDeckName;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvRegister;

  /**
   * A bindable variable of this same binding type. Its setter is left to the subclass, and
   * getDeckCoupon returns it as is, which may be null.
   */
  @Bindable
  protected ActivityDeckCouponBinding mDeckCoupon;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks. The view arguments
   * arrive in the order the fields are declared, not in layout order.
   */
  protected ActivityDeckCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etCoupon, IncludeTitleBinding includeTitle, TextView tvBuy, TextView tvBuyInfo,
      TextView tvDeckName, TextView tvInfo, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etCoupon = etCoupon;
    this.includeTitle = includeTitle;
    this.tvBuy = tvBuy;
    this.tvBuyInfo = tvBuyInfo;
    this.tvDeckName = tvDeckName;
    this.tvInfo = tvInfo;
    this.tvRegister = tvRegister;
  }

  public abstract void setDeckCoupon(@Nullable ActivityDeckCouponBinding deckCoupon);

  @Nullable
  public ActivityDeckCouponBinding getDeckCoupon() {
    return mDeckCoupon;
  }

  @NonNull
  public static ActivityDeckCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload below with the default component; when attachToRoot is true, the
    // inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeckCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeckCouponBinding>inflateInternal(inflater, R.layout.activity_deck_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeckCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment by going through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeckCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is created detached and its layout params
    // are not taken from any parent.
    return ViewDataBinding.<ActivityDeckCouponBinding>inflateInternal(inflater, R.layout.activity_deck_coupon, null, false, component);
  }

  @NonNull
  public static ActivityDeckCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeckCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_deck_coupon; the binding returned is
    // this class's concrete subclass.
    return (ActivityDeckCouponBinding)bind(component, view, R.layout.activity_deck_coupon);
  }
}
