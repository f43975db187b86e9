/*
 * Keeps typed references to the views and three included bindings of the
 * activity_special_product_detail layout, plus one bindable variable. The views include an
 * AppBarLayout, a TabLayout and a CustomViewPagerException pager. Factory overloads without a
 * component fetch DataBindingUtil's default and delegate to ones that pass the layout id to
 * ViewDataBinding.inflateInternal or bind. A concrete subclass supplies the views through the
 * protected constructor and implements the setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivitySpecialProductDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablAll;

  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeProductBinding includeProduct;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final TabLayout tlIndicator;

  @NonNull
  public final TextView tvPurchase;

  /**
   * Bindable variable typed as this binding class itself. It is written through the abstract
   * setter and returned unchanged by the getter, so it stays null until set.
   */
  @Bindable
  protected ActivitySpecialProductDetailBinding mSpecialProductDetail;

  /**
   * Stores each positional argument in its final field, so the subclass must pass the views in
   * exactly this order. _localFieldCount goes to ViewDataBinding as the number of observed local
   * fields.
   */
  protected ActivitySpecialProductDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablAll, FrameLayout flList, IncludeEmptyBinding includeEmpty,
      IncludeProductBinding includeProduct, IncludeTitleBinding includeTitle, ImageView ivEmpty,
      ImageView ivLine, CustomViewPagerException pager, TabLayout tlIndicator, TextView tvPurchase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablAll = ablAll;
    this.flList = flList;
    this.includeEmpty = includeEmpty;
    this.includeProduct = includeProduct;
    this.includeTitle = includeTitle;
    this.ivEmpty = ivEmpty;
    this.ivLine = ivLine;
    this.pager = pager;
    this.tlIndicator = tlIndicator;
    this.tvPurchase = tvPurchase;
  }

  public abstract void setSpecialProductDetail(
      @Nullable ActivitySpecialProductDetailBinding specialProductDetail);

  @Nullable
  public ActivitySpecialProductDetailBinding getSpecialProductDetail() {
    return mSpecialProductDetail;
  }

  /**
   * Inflates a new hierarchy with the default component. root supplies layout parameters, and
   * receives the view only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySpecialProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySpecialProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed through the explicit
    // type argument.
    return ViewDataBinding.<ActivitySpecialProductDetailBinding>inflateInternal(inflater, R.layout.activity_special_product_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place the returned root view itself.
   */
  @NonNull
  public static ActivitySpecialProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySpecialProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialProductDetailBinding>inflateInternal(inflater, R.layout.activity_special_product_detail, null, false, component);
  }

  /**
   * Builds the binding over an existing view that already holds this layout, without inflating
   * anything.
   */
  public static ActivitySpecialProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySpecialProductDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create; the cast narrows the
    // result to this type.
    return (ActivitySpecialProductDetailBinding)bind(component, view, R.layout.activity_special_product_detail);
  }
}
