/*
 * Declares the binding type for the product-info layout, which exposes its one WebView and a
 * bindable reference of this same binding type. An instance comes either from inflating
 * R.layout.fragment_product_info or from binding a view already inflated from it. Each overload
 * without a component supplies DataBindingUtil's default component and forwards to the deprecated
 * overload that takes one. setProductInfo is left to the concrete subclass.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class FragmentProductInfoBinding extends ViewDataBinding {
  @NonNull
  public final WebView wvProductCenter;

  /**
   * Read through getProductInfo and written only by the subclass setter. It can be null.
   */
  @Bindable
  protected FragmentProductInfoBinding mProductInfo;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * FragmentProductInfoBindingImpl passes 1.
   */
  protected FragmentProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView wvProductCenter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvProductCenter = wvProductCenter;
  }

  public abstract void setProductInfo(@Nullable FragmentProductInfoBinding productInfo);

  @Nullable
  public FragmentProductInfoBinding getProductInfo() {
    return mProductInfo;
  }

  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns the binding cast to this type.
    // attachToRoot decides whether the view is added to root.
    return ViewDataBinding.<FragmentProductInfoBinding>inflateInternal(inflater, R.layout.fragment_product_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the inflated view detached from any parent.
    return ViewDataBinding.<FragmentProductInfoBinding>inflateInternal(inflater, R.layout.fragment_product_info, null, false, component);
  }

  public static FragmentProductInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only if the binding found for view belongs to this layout.
    return (FragmentProductInfoBinding)bind(component, view, R.layout.fragment_product_info);
  }
}
