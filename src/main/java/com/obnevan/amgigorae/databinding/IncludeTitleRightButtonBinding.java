/*
 * Wraps the six views of the include_title_right_button layout (two ImageViews, two
 * RelativeLayouts and two TextViews) in final fields, and offers static ways to get the binding.
 * The inflate overloads create a fresh tree from R.layout.include_title_right_button, and bind
 * uses one already in place. Overloads lacking a component argument supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated versions, which call
 * ViewDataBinding.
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

public abstract class IncludeTitleRightButtonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only subclasses call this, supplying views in the order of the parameters; the fields stay
   * fixed afterwards.
   */
  protected IncludeTitleRightButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ImageView ivLine, RelativeLayout rlBack,
      RelativeLayout rlTitle, TextView tvButton, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLine = ivLine;
    this.rlBack = rlBack;
    this.rlTitle = rlTitle;
    this.tvButton = tvButton;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static IncludeTitleRightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitleRightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeTitleRightButtonBinding>inflateInternal(inflater, R.layout.include_title_right_button, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeTitleRightButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeTitleRightButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the caller to add the returned root view to a container.
    return ViewDataBinding.<IncludeTitleRightButtonBinding>inflateInternal(inflater, R.layout.include_title_right_button, null, false, component);
  }

  public static IncludeTitleRightButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeTitleRightButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an include_title_right_button tree; the layout id tells the library
    // which binding to build.
    return (IncludeTitleRightButtonBinding)bind(component, view, R.layout.include_title_right_button);
  }
}
