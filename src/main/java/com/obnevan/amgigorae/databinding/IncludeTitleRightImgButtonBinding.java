/*
 * Binds the five views of the include_title_right_img_button layout (two ImageViews, two
 * RelativeLayouts and one TextView) to final public fields. New trees come from the inflate
 * overloads using R.layout.include_title_right_img_button, and existing ones are wrapped by bind.
 * Each overload without a component argument passes DataBindingUtil.getDefaultComponent() on to
 * its deprecated twin, which performs the ViewDataBinding call with this layout id.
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

public abstract class IncludeTitleRightImgButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivButton;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass the views they found in the tree, in parameter order; the fields never change
   * after this.
   */
  protected IncludeTitleRightImgButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivButton, RelativeLayout rlBack,
      RelativeLayout rlTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivButton = ivButton;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeTitleRightImgButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot false means root only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitleRightImgButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeTitleRightImgButtonBinding>inflateInternal(inflater, R.layout.include_title_right_img_button, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTitleRightImgButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitleRightImgButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree has no parent, so the caller attaches the returned root view.
    return ViewDataBinding.<IncludeTitleRightImgButtonBinding>inflateInternal(inflater, R.layout.include_title_right_img_button, null, false, component);
  }

  public static IncludeTitleRightImgButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTitleRightImgButtonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects view to be the root of an include_title_right_img_button tree; the library uses the
    // layout id to choose the binding.
    return (IncludeTitleRightImgButtonBinding)bind(component, view, R.layout.include_title_right_img_button);
  }
}
