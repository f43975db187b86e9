/*
 * Gives typed access to the two views of the include_unlock layout, an ImageView and a
 * RelativeLayout, held in final fields. The inflate overloads build a tree from
 * R.layout.include_unlock and bind wraps an existing one; overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that call
 * ViewDataBinding.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class IncludeUnlockBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivUnlock;

  @NonNull
  public final RelativeLayout rlUnlock;

  /**
   * Subclasses supply both views from the inflated tree; they stay fixed afterwards.
   */
  protected IncludeUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivUnlock, RelativeLayout rlUnlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivUnlock = ivUnlock;
    this.rlUnlock = rlUnlock;
  }

  @NonNull
  public static IncludeUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeUnlockBinding>inflateInternal(inflater, R.layout.include_unlock, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the tree without a parent, so the caller must attach the root view.
    return ViewDataBinding.<IncludeUnlockBinding>inflateInternal(inflater, R.layout.include_unlock, null, false, component);
  }

  public static IncludeUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an include_unlock tree; the layout id selects the binding the
    // library builds.
    return (IncludeUnlockBinding)bind(component, view, R.layout.include_unlock);
  }
}
