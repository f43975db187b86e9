/*
 * Base binding for the include_ad_full layout, with ten final view references: three image views,
 * three relative layouts, a scroll view and three text views. A concrete subclass locates them and
 * passes them in through the protected constructor. Here svAll is the layout root, not a child.
 * Static inflate overloads call inflateInternal with R.layout.include_ad_full, and bind wraps an
 * existing view. Forms lacking a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class IncludeAdFullBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivEventGo;

  @NonNull
  public final ImageView ivNoDisplay;

  @NonNull
  public final RelativeLayout rlAdEventGo;

  @NonNull
  public final RelativeLayout rlClose;

  @NonNull
  public final RelativeLayout rlViewNoDisplay;

  /**
   * The scroll view that forms the layout's root; the subclass takes it from slot 0.
   */
  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextView tvAdEventGo;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNoDisplay;

  protected IncludeAdFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAd, ImageView ivEventGo, ImageView ivNoDisplay, RelativeLayout rlAdEventGo,
      RelativeLayout rlClose, RelativeLayout rlViewNoDisplay, ScrollView svAll,
      TextView tvAdEventGo, TextView tvClose, TextView tvNoDisplay) {
    // The base class receives the local field count; the ten views are stored only in this class's
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAd = ivAd;
    this.ivEventGo = ivEventGo;
    this.ivNoDisplay = ivNoDisplay;
    this.rlAdEventGo = rlAdEventGo;
    this.rlClose = rlClose;
    this.rlViewNoDisplay = rlViewNoDisplay;
    this.svAll = svAll;
    this.tvAdEventGo = tvAdEventGo;
    this.tvClose = tvClose;
    this.tvNoDisplay = tvNoDisplay;
  }

  @NonNull
  public static IncludeAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates include_ad_full, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<IncludeAdFullBinding>inflateInternal(inflater, R.layout.include_ad_full, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeAdFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree.
    return ViewDataBinding.<IncludeAdFullBinding>inflateInternal(inflater, R.layout.include_ad_full, null, false, component);
  }

  @NonNull
  public static IncludeAdFullBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeAdFullBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (IncludeAdFullBinding)bind(component, view, R.layout.include_ad_full);
  }
}
