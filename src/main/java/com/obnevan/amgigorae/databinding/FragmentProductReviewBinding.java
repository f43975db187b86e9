/*
 * Gives callers the RecyclerView from the fragment_product_review layout and one bindable slot.
 * Instances come from inflating that layout or from wrapping a view that is already inflated. Each
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated twin, so every path ends in the library's inflateInternal or bind helper. Subclasses
 * supply the view reference through the protected constructor and decide how the slot is stored.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

public abstract class FragmentProductReviewBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view lookup that the concrete subclass performs.
   */
  @NonNull
  public final RecyclerView rvReviewList;

  /**
   * Backing field of the bindable variable, typed as this same binding class; getProductReview
   * reads it and only the subclass setter writes it.
   */
  @Bindable
  protected FragmentProductReviewBinding mProductReview;

  protected FragmentProductReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvReviewList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvReviewList = rvReviewList;
  }

  /**
   * The abstract form lets setVariable in the subclass route a value by id without callers knowing
   * the concrete type.
   */
  public abstract void setProductReview(@Nullable FragmentProductReviewBinding ProductReview);

  @Nullable
  public FragmentProductReviewBinding getProductReview() {
    return mProductReview;
  }

  @NonNull
  public static FragmentProductReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the parent supplies layout parameters but the inflated
    // view is not added to it.
    return ViewDataBinding.<FragmentProductReviewBinding>inflateInternal(inflater, R.layout.fragment_product_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached view that gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentProductReviewBinding>inflateInternal(inflater, R.layout.fragment_product_review, null, false, component);
  }

  public static FragmentProductReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library helper returns the base ViewDataBinding type.
    return (FragmentProductReviewBinding)bind(component, view, R.layout.fragment_product_review);
  }
}
