/*
 * Exposes the views of the include_my_review layout as typed final fields, and offers static
 * factories that either inflate that layout or attach to a root that is already inflated. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.include_my_review, and
 * each bind overload ends in ViewDataBinding.bind with the same layout id. The library then builds
 * the concrete subclass, which fills every field once through the protected constructor. After
 * that the fields cannot be reassigned.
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

public abstract class IncludeMyReviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLineMy;

  @NonNull
  public final ImageView ivMyPoint1;

  @NonNull
  public final ImageView ivMyPoint2;

  @NonNull
  public final ImageView ivMyPoint3;

  @NonNull
  public final ImageView ivMyPoint4;

  @NonNull
  public final ImageView ivMyPoint5;

  @NonNull
  public final ImageView ivMyProfile;

  @NonNull
  public final LinearLayout llPointMy;

  @NonNull
  public final RelativeLayout rlMyReview;

  /**
   * Separate from rlMyReview: in IncludeMyReviewBindingImpl this one receives slot 8, while
   * rlMyReview receives bindings[0], the root of the layout.
   */
  @NonNull
  public final RelativeLayout rlMyReview1;

  @NonNull
  public final RelativeLayout rlMyReviewContent;

  @NonNull
  public final RelativeLayout rlMyReviewEdit;

  @NonNull
  public final TextView tvContentMy;

  @NonNull
  public final TextView tvCreatedAtMy;

  @NonNull
  public final TextView tvNameMy;

  @NonNull
  public final TextView tvReviewDelete;

  @NonNull
  public final TextView tvReviewEdit;

  @NonNull
  public final TextView tvTitleMy;

  /**
   * Views arrive by position, so this parameter order must match the argument order in the
   * subclass call. Swapping two parameters of the same type would still compile but would bind the
   * wrong view.
   */
  protected IncludeMyReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLineMy, ImageView ivMyPoint1, ImageView ivMyPoint2, ImageView ivMyPoint3,
      ImageView ivMyPoint4, ImageView ivMyPoint5, ImageView ivMyProfile, LinearLayout llPointMy,
      RelativeLayout rlMyReview, RelativeLayout rlMyReview1, RelativeLayout rlMyReviewContent,
      RelativeLayout rlMyReviewEdit, TextView tvContentMy, TextView tvCreatedAtMy,
      TextView tvNameMy, TextView tvReviewDelete, TextView tvReviewEdit, TextView tvTitleMy) {
    // _localFieldCount is the number of observable slots the base class reserves; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLineMy = ivLineMy;
    this.ivMyPoint1 = ivMyPoint1;
    this.ivMyPoint2 = ivMyPoint2;
    this.ivMyPoint3 = ivMyPoint3;
    this.ivMyPoint4 = ivMyPoint4;
    this.ivMyPoint5 = ivMyPoint5;
    this.ivMyProfile = ivMyProfile;
    this.llPointMy = llPointMy;
    this.rlMyReview = rlMyReview;
    this.rlMyReview1 = rlMyReview1;
    this.rlMyReviewContent = rlMyReviewContent;
    this.rlMyReviewEdit = rlMyReviewEdit;
    this.tvContentMy = tvContentMy;
    this.tvCreatedAtMy = tvCreatedAtMy;
    this.tvNameMy = tvNameMy;
    this.tvReviewDelete = tvReviewDelete;
    this.tvReviewEdit = tvReviewEdit;
    this.tvTitleMy = tvTitleMy;
  }

  @NonNull
  public static IncludeMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as the default, so callers need not supply
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters. The generic call returns the binding already typed as this class.
    return ViewDataBinding.<IncludeMyReviewBinding>inflateInternal(inflater, R.layout.include_my_review, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeMyReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved until the view is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeMyReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeMyReviewBinding>inflateInternal(inflater, R.layout.include_my_review, null, false, component);
  }

  public static IncludeMyReviewBinding bind(@NonNull View view) {
    // Expects view to be the root of an inflated include_my_review layout, because the lookup is
    // keyed on that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMyReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type returned by ViewDataBinding.bind.
    return (IncludeMyReviewBinding)bind(component, view, R.layout.include_my_review);
  }
}
