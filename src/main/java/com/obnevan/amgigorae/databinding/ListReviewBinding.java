/*
 * Wraps one inflated list_review layout as a typed holder of its thirteen named views, so callers
 * reach them through fields instead of searching the view tree. Callers get an instance only
 * through the static inflate or bind methods, and every overload ends in a ViewDataBinding call
 * keyed by R.layout.list_review. The protected constructor then fills each final view field once,
 * so the references stay fixed for the life of the binding.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ListReviewBinding extends ViewDataBinding {
  /**
   * Each view field below is assigned exactly once, in the constructor; callers can read the views
   * but cannot swap them for others.
   */
  @NonNull
  public final ImageView ivMember;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivPoint4;

  @NonNull
  public final ImageView ivPoint5;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvBest;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * The view arguments follow the field declaration order, not the order of views in the layout,
   * so a subclass must pass them in exactly this sequence; _localFieldCount goes to the base class
   * unchanged.
   */
  protected ListReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMember, ImageView ivPoint1, ImageView ivPoint2, ImageView ivPoint3,
      ImageView ivPoint4, ImageView ivPoint5, LinearLayout llPoint, RelativeLayout rlContent,
      TextView tvBest, TextView tvContent, TextView tvCreatedAt, TextView tvName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMember = ivMember;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.ivPoint5 = ivPoint5;
    this.llPoint = llPoint;
    this.rlContent = rlContent;
    this.tvBest = tvBest;
    this.tvContent = tvContent;
    this.tvCreatedAt = tvCreatedAt;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component from DataBindingUtil; by LayoutInflater rules, root only supplies
   * layout params unless attachToRoot is true.
   */
  @NonNull
  public static ListReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListReviewBinding>inflateInternal(inflater, R.layout.list_review, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the new root view is detached and gets
   * no layout params from a parent.
   */
  @NonNull
  public static ListReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListReviewBinding>inflateInternal(inflater, R.layout.list_review, null, false, component);
  }

  /**
   * Meant for a view already inflated from list_review; the cast assumes the base class returned a
   * binding for that same layout.
   */
  public static ListReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListReviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListReviewBinding)bind(component, view, R.layout.list_review);
  }
}
