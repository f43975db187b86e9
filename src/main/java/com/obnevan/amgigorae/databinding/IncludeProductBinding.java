/*
 * Gives typed, final references to the thirteen views of the include_product layout: two
 * ImageViews, three RelativeLayouts and eight TextViews. An instance is produced either by an
 * inflate overload, which inflates R.layout.include_product, or by bind, which wraps an existing
 * view tree of that layout. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated Object-typed overloads,
 * which do the work through ViewDataBinding. The fields are assigned once in the constructor and
 * never change afterwards.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class IncludeProductBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSoldOut;

  @NonNull
  public final ImageView ivTitle;

  /**
   * rlAll receives bindings[0] in IncludeProductBindingImpl, the slot kept for the root view,
   * which is why its tag is cleared there.
   */
  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDiscountName;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Eight TextView parameters and three RelativeLayout parameters sit side by side, so the order
   * of arguments decides which view each field holds, and a mix-up is not caught by the type
   * checker.
   */
  protected IncludeProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSoldOut, ImageView ivTitle, RelativeLayout rlAll, RelativeLayout rlContent,
      RelativeLayout rlTitle, TextView tvCost, TextView tvCount, TextView tvDiscountName,
      TextView tvLabel, TextView tvLabel2, TextView tvLabel3, TextView tvPrice, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSoldOut = ivSoldOut;
    this.ivTitle = ivTitle;
    this.rlAll = rlAll;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.tvCost = tvCost;
    this.tvCount = tvCount;
    this.tvDiscountName = tvDiscountName;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static IncludeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeProductBinding>inflateInternal(inflater, R.layout.include_product, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so the caller must add getRoot() to a hierarchy before it
   * is shown.
   */
  @NonNull
  public static IncludeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static IncludeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeProductBinding>inflateInternal(inflater, R.layout.include_product, null, false, component);
  }

  /**
   * Looks up the binding for a view tree inflated from include_product rather than inflating a new
   * one.
   */
  public static IncludeProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static IncludeProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeProductBinding)bind(component, view, R.layout.include_product);
  }
}
