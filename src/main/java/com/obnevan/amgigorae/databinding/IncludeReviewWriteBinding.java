/*
 * Exposes the views of the include_review_write layout through final public fields: two EditTexts,
 * five ImageViews, a LinearLayout, five RelativeLayouts and six TextViews. Callers get an instance
 * either by inflating R.layout.include_review_write through an inflate overload or by wrapping an
 * existing tree with bind. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, and those end in inflateInternal
 * or the protected bind with this layout id.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class IncludeReviewWriteBinding extends ViewDataBinding {
  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView ivEvaluationPoint1;

  @NonNull
  public final ImageView ivEvaluationPoint2;

  @NonNull
  public final ImageView ivEvaluationPoint3;

  @NonNull
  public final ImageView ivEvaluationPoint4;

  @NonNull
  public final ImageView ivEvaluationPoint5;

  @NonNull
  public final LinearLayout llEvaluationPoint;

  @NonNull
  public final RelativeLayout rlContentCount;

  @NonNull
  public final RelativeLayout rlEvaluation;

  @NonNull
  public final RelativeLayout rlSubmit;

  @NonNull
  public final RelativeLayout rlSubmitAll;

  @NonNull
  public final RelativeLayout rlTitleCount;

  @NonNull
  public final TextView tvCountContent;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvCountTotalContent;

  @NonNull
  public final TextView tvCountTotalTitle;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitleTxt;

  /**
   * Called only by subclasses, which supply nineteen views in parameter order; many arguments
   * share a type, so swapping two would still compile but put the wrong view in a field.
   */
  protected IncludeReviewWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, EditText etTitle, ImageView ivEvaluationPoint1,
      ImageView ivEvaluationPoint2, ImageView ivEvaluationPoint3, ImageView ivEvaluationPoint4,
      ImageView ivEvaluationPoint5, LinearLayout llEvaluationPoint,
      RelativeLayout rlContentCount, RelativeLayout rlEvaluation, RelativeLayout rlSubmit,
      RelativeLayout rlSubmitAll, RelativeLayout rlTitleCount, TextView tvCountContent,
      TextView tvCountTitle, TextView tvCountTotalContent, TextView tvCountTotalTitle,
      TextView tvSubmit, TextView tvTitleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etTitle = etTitle;
    this.ivEvaluationPoint1 = ivEvaluationPoint1;
    this.ivEvaluationPoint2 = ivEvaluationPoint2;
    this.ivEvaluationPoint3 = ivEvaluationPoint3;
    this.ivEvaluationPoint4 = ivEvaluationPoint4;
    this.ivEvaluationPoint5 = ivEvaluationPoint5;
    this.llEvaluationPoint = llEvaluationPoint;
    this.rlContentCount = rlContentCount;
    this.rlEvaluation = rlEvaluation;
    this.rlSubmit = rlSubmit;
    this.rlSubmitAll = rlSubmitAll;
    this.rlTitleCount = rlTitleCount;
    this.tvCountContent = tvCountContent;
    this.tvCountTitle = tvCountTitle;
    this.tvCountTotalContent = tvCountTotalContent;
    this.tvCountTotalTitle = tvCountTotalTitle;
    this.tvSubmit = tvSubmit;
    this.tvTitleTxt = tvTitleTxt;
  }

  @NonNull
  public static IncludeReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout parameters
    // and the caller adds the returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding for this layout id, which is then
    // typed as this class.
    return ViewDataBinding.<IncludeReviewWriteBinding>inflateInternal(inflater, R.layout.include_review_write, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeReviewWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeReviewWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree with no parent, so no parent layout parameters apply until the caller
    // attaches it.
    return ViewDataBinding.<IncludeReviewWriteBinding>inflateInternal(inflater, R.layout.include_review_write, null, false, component);
  }

  public static IncludeReviewWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeReviewWriteBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an include_review_write tree; the layout id selects which
    // binding the library builds for it.
    return (IncludeReviewWriteBinding)bind(component, view, R.layout.include_review_write);
  }
}
