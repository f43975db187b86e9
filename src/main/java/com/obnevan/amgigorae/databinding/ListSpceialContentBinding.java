/*
 * Wraps one inflated list_spceial_content layout as a typed holder of eleven named views, among
 * them the root RelativeLayout exposed as rlAll. Instances come only from the static inflate or
 * bind methods, each of which ends in a ViewDataBinding call keyed by
 * R.layout.list_spceial_content. The protected constructor stores each view once in a final field,
 * so the references never change afterwards.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ListSpceialContentBinding extends ViewDataBinding {
  /**
   * Each view field is set only in the constructor; tvNo is typed as AppCompatTextView, so a
   * layout change that swaps its class would break the cast made when the binding is built.
   */
  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlContent1;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final TextView tvClassName;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvLastPlay;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  /**
   * The arguments follow the field declaration order, not layout order; a subclass must pass the
   * root layout as rlAll, the second view argument.
   */
  protected ListSpceialContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTitle, RelativeLayout rlAll, RelativeLayout rlContent, RelativeLayout rlContent1,
      RelativeLayout rlImage, TextView tvClassName, TextView tvComplete, TextView tvLastPlay,
      AppCompatTextView tvNo, TextView tvTitle, TextView tvTotalTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTitle = ivTitle;
    this.rlAll = rlAll;
    this.rlContent = rlContent;
    this.rlContent1 = rlContent1;
    this.rlImage = rlImage;
    this.tvClassName = tvClassName;
    this.tvComplete = tvComplete;
    this.tvLastPlay = tvLastPlay;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
  }

  /**
   * Falls back to the default component from DataBindingUtil; root lends layout params and is only
   * the parent when attachToRoot is true.
   */
  @NonNull
  public static ListSpceialContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListSpceialContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListSpceialContentBinding>inflateInternal(inflater, R.layout.list_spceial_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned root is detached.
   */
  @NonNull
  public static ListSpceialContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListSpceialContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListSpceialContentBinding>inflateInternal(inflater, R.layout.list_spceial_content, null, false, component);
  }

  /**
   * Expects a view inflated from list_spceial_content; the cast relies on the base class returning
   * a binding for that layout.
   */
  public static ListSpceialContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListSpceialContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListSpceialContentBinding)bind(component, view, R.layout.list_spceial_content);
  }
}
