/*
 * Declares the view handles and the one bindable variable for the special-product layout. Static
 * factories either inflate the layout fresh or bind a view already inflated from it. Each
 * non-deprecated factory forwards to its deprecated twin with the default binding component. Both
 * paths end in the base class, which builds the concrete subclass and fills the final view fields
 * through the protected constructor.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentSpecialProductBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablList;

  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final TabLayout tlIndicator;

  /**
   * Holds a binding of the product-list layout as this layout's variable; it is read by the getter
   * and written through the abstract setter.
   */
  @Bindable
  protected FragmentSpecialProductListBinding mSpecialProductFragment;

  protected FragmentSpecialProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablList, CustomViewPagerException pager, TabLayout tlIndicator) {
    // _localFieldCount tells the base class how many observable slots to reserve for change
    // tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.ablList = ablList;
    this.pager = pager;
    this.tlIndicator = tlIndicator;
  }

  @Nullable
  public FragmentSpecialProductListBinding getSpecialProductFragment() {
    return mSpecialProductFragment;
  }

  public abstract void setSpecialProductFragment(
      @Nullable FragmentSpecialProductListBinding specialProductFragment);

  @NonNull
  public static FragmentSpecialProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialProductBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentSpecialProductBinding>inflateInternal(inflater, R.layout.fragment_special_product, null, false, component);
  }

  @NonNull
  public static FragmentSpecialProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding either way; when attachToRoot is true the inflated layout is also added
    // to root.
    return ViewDataBinding.<FragmentSpecialProductBinding>inflateInternal(inflater, R.layout.fragment_special_product, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpecialProductBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from fragment_special_product.
    return (FragmentSpecialProductBinding)bind(component, view, R.layout.fragment_special_product);
  }
}
