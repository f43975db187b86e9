/*
 * Base binding for the include_free_lecture layout. It holds nine final view references: a title
 * image, three relative layouts and five text views. The protected constructor stores what a
 * concrete subclass supplies, and it keeps no other state. Callers obtain an instance from a
 * static inflate overload, which calls inflateInternal with R.layout.include_free_lecture, or from
 * bind on a view already inflated from that layout. In both cases the no-component forms delegate
 * with DataBindingUtil.getDefaultComponent().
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

public abstract class IncludeFreeLectureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGoProduct;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  protected IncludeFreeLectureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitle, RelativeLayout rlAll, RelativeLayout rlContent, RelativeLayout rlTitle,
      TextView tvCount, TextView tvGoProduct, TextView tvProductName, TextView tvTitle,
      TextView tvTotalTime) {
    // The base class receives the local field count; none of the nine views is observed here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitle = ivTitle;
    this.rlAll = rlAll;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.tvCount = tvCount;
    this.tvGoProduct = tvGoProduct;
    this.tvProductName = tvProductName;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
  }

  @NonNull
  public static IncludeFreeLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument inflate with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFreeLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates include_free_lecture and attaches it to root only if attachToRoot is true.
    return ViewDataBinding.<IncludeFreeLectureBinding>inflateInternal(inflater, R.layout.include_free_lecture, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeFreeLectureBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument inflate with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeFreeLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller decides where the view goes.
    return ViewDataBinding.<IncludeFreeLectureBinding>inflateInternal(inflater, R.layout.include_free_lecture, null, false, component);
  }

  @NonNull
  public static IncludeFreeLectureBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeFreeLectureBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind resolves for this layout id.
    return (IncludeFreeLectureBinding)bind(component, view, R.layout.include_free_lecture);
  }
}
