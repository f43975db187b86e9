/*
 * Base binding for the include_empty layout, holding four final view references: an image, a
 * container and two text views. They are assigned once through the protected constructor by a
 * concrete subclass. The static inflate overloads build the view tree from R.layout.include_empty
 * through inflateInternal, and the bind overloads wrap an existing view. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to those that take one.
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

public abstract class IncludeEmptyBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvEmpty;

  protected IncludeEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, RelativeLayout rlEmpty, TextView tvAgain, TextView tvEmpty) {
    // Hands the local field count to ViewDataBinding before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.rlEmpty = rlEmpty;
    this.tvAgain = tvAgain;
    this.tvEmpty = tvEmpty;
  }

  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component variant; attachment follows the attachToRoot argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Fixed to R.layout.include_empty; the component may be null.
    return ViewDataBinding.<IncludeEmptyBinding>inflateInternal(inflater, R.layout.include_empty, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parent is null and attachToRoot is false, so the caller attaches the result.
    return ViewDataBinding.<IncludeEmptyBinding>inflateInternal(inflater, R.layout.include_empty, null, false, component);
  }

  @NonNull
  public static IncludeEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for an existing view inflated from include_empty, cast to this type.
    return (IncludeEmptyBinding)bind(component, view, R.layout.include_empty);
  }
}
