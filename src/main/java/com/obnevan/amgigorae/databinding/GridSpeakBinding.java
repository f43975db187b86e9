/*
 * Typed handle for the grid_speak layout. It has seven view fields set once through the protected
 * constructor, plus static factories that inflate or bind that layout. It declares no bindable
 * variable, so callers drive the views directly through these fields. Each non-deprecated factory
 * supplies the default binding component and forwards to a deprecated overload that calls
 * ViewDataBinding with R.layout.grid_speak.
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

public abstract class GridSpeakBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLineBottom;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInfoCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views are stored as passed, with no null check. _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected GridSpeakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLineBottom, ImageView ivTitle, RelativeLayout rlAll, RelativeLayout rlTitle,
      TextView tvDescription, TextView tvInfoCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLineBottom = ivLineBottom;
    this.ivTitle = ivTitle;
    this.rlAll = rlAll;
    this.rlTitle = rlTitle;
    this.tvDescription = tvDescription;
    this.tvInfoCount = tvInfoCount;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static GridSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters, and the caller must add the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridSpeakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridSpeakBinding>inflateInternal(inflater, R.layout.grid_speak, root, attachToRoot, component);
  }

  @NonNull
  public static GridSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GridSpeakBinding>inflateInternal(inflater, R.layout.grid_speak, null, false, component);
  }

  /**
   * Expects a view inflated from grid_speak, and the result is cast to this type.
   */
  public static GridSpeakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridSpeakBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridSpeakBinding)bind(component, view, R.layout.grid_speak);
  }
}
