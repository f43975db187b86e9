/*
 * Gives typed access to the views of the include_review_result layout: five ImageViews, a
 * LinearLayout, a RelativeLayout and three TextViews, each in a final public field. The inflate
 * overloads build a new view tree from R.layout.include_review_result, and bind wraps a tree that
 * already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the matching deprecated overload, so each route ends in
 * a single ViewDataBinding call with this layout id.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class IncludeReviewResultBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivPoint4;

  @NonNull
  public final ImageView ivPoint5;

  @NonNull
  public final LinearLayout llResultPoint;

  @NonNull
  public final RelativeLayout rlResultPoint;

  @NonNull
  public final TextView tvNoPoint;

  @NonNull
  public final TextView tvResultScore;

  @NonNull
  public final TextView tvResultScoreCount;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; the fields then
   * stay fixed for the binding's lifetime, and _localFieldCount goes to ViewDataBinding for its
   * observed-field tracking.
   */
  protected IncludeReviewResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoint1, ImageView ivPoint2, ImageView ivPoint3, ImageView ivPoint4,
      ImageView ivPoint5, LinearLayout llResultPoint, RelativeLayout rlResultPoint,
      TextView tvNoPoint, TextView tvResultScore, TextView tvResultScoreCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.ivPoint5 = ivPoint5;
    this.llResultPoint = llResultPoint;
    this.rlResultPoint = rlResultPoint;
    this.tvNoPoint = tvNoPoint;
    this.tvResultScore = tvResultScore;
    this.tvResultScoreCount = tvResultScoreCount;
  }

  @NonNull
  public static IncludeReviewResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeReviewResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeReviewResultBinding>inflateInternal(inflater, R.layout.include_review_result, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeReviewResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeReviewResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attachToRoot build the tree detached, so the caller must add the
    // returned binding's root view to a parent.
    return ViewDataBinding.<IncludeReviewResultBinding>inflateInternal(inflater, R.layout.include_review_result, null, false, component);
  }

  public static IncludeReviewResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeReviewResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an include_review_result tree; the layout id tells the
    // library which binding to build for it before the cast.
    return (IncludeReviewResultBinding)bind(component, view, R.layout.include_review_result);
  }
}
