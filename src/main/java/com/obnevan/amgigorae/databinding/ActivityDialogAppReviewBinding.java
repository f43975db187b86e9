/*
 * Abstract binding for the app review dialog layout. It exposes an image, a container and two text
 * views as public final fields plus one bindable variable, and offers static factories that
 * inflate activity_dialog_app_review or bind an existing view. A concrete subclass fills in the
 * view fields and implements the setter.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityDialogAppReviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final RelativeLayout llAppReview;

  @NonNull
  public final TextView tvAppExit;

  @NonNull
  public final TextView tvAppReview;

  /**
   * Written by the subclass's setDialogAppReview and returned unchanged by getDialogAppReview; it
   * is null until set and typed as this binding class.
   */
  @Bindable
  protected ActivityDialogAppReviewBinding mDialogAppReview;

  /**
   * Stores the views exactly as passed. The subclass must find them and supply the local field
   * count, which is how many fields the base class can observe for this binding.
   */
  protected ActivityDialogAppReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivContent, RelativeLayout llAppReview, TextView tvAppExit,
      TextView tvAppReview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent = ivContent;
    this.llAppReview = llAppReview;
    this.tvAppExit = tvAppExit;
    this.tvAppReview = tvAppReview;
  }

  public abstract void setDialogAppReview(@Nullable
      ActivityDialogAppReviewBinding DialogAppReview);

  @Nullable
  public ActivityDialogAppReviewBinding getDialogAppReview() {
    return mDialogAppReview;
  }

  /**
   * Delegates to the deprecated overload using DataBindingUtil's default component.
   */
  @NonNull
  public static ActivityDialogAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogAppReviewBinding>inflateInternal(inflater, R.layout.activity_dialog_app_review, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogAppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogAppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<ActivityDialogAppReviewBinding>inflateInternal(inflater, R.layout.activity_dialog_app_review, null, false, component);
  }

  public static ActivityDialogAppReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogAppReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (ActivityDialogAppReviewBinding)bind(component, view, R.layout.activity_dialog_app_review);
  }
}
