/*
 * Base binding for the header_product_review_list layout. Besides an image view and two text
 * views, it exposes includeReviewResult, which is itself a binding for an included layout rather
 * than a plain view. A subclass constructor supplies all four values once, through the protected
 * constructor. Static inflate overloads go through inflateInternal with
 * R.layout.header_product_review_list, and bind adapts an existing view. The overloads without a
 * component argument fill in the default component.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class HeaderProductReviewListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeReviewResultBinding includeReviewResult;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final TextView tvEmptyReview;

  @NonNull
  public final TextView tvReview;

  protected HeaderProductReviewListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeReviewResultBinding includeReviewResult, ImageView ivLine,
      TextView tvEmptyReview, TextView tvReview) {
    // The subclass passes 1 here, reserving local field 0 for the nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeReviewResult = includeReviewResult;
    this.ivLine = ivLine;
    this.tvEmptyReview = tvEmptyReview;
    this.tvReview = tvReview;
  }

  @NonNull
  public static HeaderProductReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience form that supplies the default component to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderProductReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderProductReviewListBinding>inflateInternal(inflater, R.layout.header_product_review_list, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderProductReviewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderProductReviewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and never attaches, so layout params from a parent are not
    // applied.
    return ViewDataBinding.<HeaderProductReviewListBinding>inflateInternal(inflater, R.layout.header_product_review_list, null, false, component);
  }

  @NonNull
  public static HeaderProductReviewListBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderProductReviewListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for the given view against header_product_review_list and casts the
    // result.
    return (HeaderProductReviewListBinding)bind(component, view, R.layout.header_product_review_list);
  }
}
