/*
 * Declares the product-list layout's single view handle, a ListView, and one bindable variable
 * typed as the free-lecture list binding. Static factories inflate fragment_special_product_list
 * or bind an existing view of it. The non-deprecated factories fill in the default binding
 * component and delegate to the deprecated overloads, which call into the base class to create the
 * concrete subclass.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class FragmentSpecialProductListBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvProduct;

  /**
   * Exposed through getSpecialFreeLectureListFragment; writes go through the abstract setter
   * implemented by the subclass.
   */
  @Bindable
  protected FragmentSpecialFreeLectureListBinding mSpecialFreeLectureListFragment;

  protected FragmentSpecialProductListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView lvProduct) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvProduct = lvProduct;
  }

  @Nullable
  public FragmentSpecialFreeLectureListBinding getSpecialFreeLectureListFragment() {
    return mSpecialFreeLectureListFragment;
  }

  public abstract void setSpecialFreeLectureListFragment(
      @Nullable FragmentSpecialFreeLectureListBinding specialFreeLectureListFragment);

  @NonNull
  public static FragmentSpecialProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialProductListBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout params are not
    // resolved against any parent.
    return ViewDataBinding.<FragmentSpecialProductListBinding>inflateInternal(inflater, R.layout.fragment_special_product_list, null, false, component);
  }

  @NonNull
  public static FragmentSpecialProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // When attachToRoot is true the root is added to root at once; the return value is still the
    // binding, not the parent view.
    return ViewDataBinding.<FragmentSpecialProductListBinding>inflateInternal(inflater, R.layout.fragment_special_product_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialProductListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialProductListBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from fragment_special_product_list.
    return (FragmentSpecialProductListBinding)bind(component, view, R.layout.fragment_special_product_list);
  }
}
