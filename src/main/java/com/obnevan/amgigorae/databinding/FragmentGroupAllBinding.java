/*
 * Gives typed access to the views of the fragment_group_all layout, and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Each overload
 * without a component argument fills in DataBindingUtil's default component and forwards to its
 * deprecated twin that takes an Object, and that twin is where the layout resource is named. A
 * concrete subclass finds the views, passes them to the constructor and implements setGroupAll.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnevan.amgigorae.R;

import jp.co.recruit_mp.android.widget.HeaderFooterGridView;

/**
 * Every view field is final and non-null, so the constructor sets it once and it refers to the
 * same widget for the whole life of the binding.
 */
public abstract class FragmentGroupAllBinding extends ViewDataBinding {
  @NonNull
  public final HeaderFooterGridView gvAllGroup;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final SwipeRefreshLayout srlGroupAll;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvSearch;

  /**
   * This field is typed as this same binding class. getGroupAll returns whatever the subclass last
   * stored here, and the field is null until setGroupAll runs.
   */
  @Bindable
  protected FragmentGroupAllBinding mGroupAll;

  /**
   * The subclass looks up the views and passes them in this fixed order, and they are stored as
   * given. _localFieldCount tells the base class how many observable fields it should track.
   */
  protected FragmentGroupAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderFooterGridView gvAllGroup, ImageView ivEmpty, ImageView ivSearch, ImageView ivTopMove,
      RelativeLayout rlEmpty, RelativeLayout rlHeader, RelativeLayout rlSearch,
      SwipeRefreshLayout srlGroupAll, TextView tvEmpty, TextView tvRank, TextView tvRecent,
      TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvAllGroup = gvAllGroup;
    this.ivEmpty = ivEmpty;
    this.ivSearch = ivSearch;
    this.ivTopMove = ivTopMove;
    this.rlEmpty = rlEmpty;
    this.rlHeader = rlHeader;
    this.rlSearch = rlSearch;
    this.srlGroupAll = srlGroupAll;
    this.tvEmpty = tvEmpty;
    this.tvRank = tvRank;
    this.tvRecent = tvRecent;
    this.tvSearch = tvSearch;
  }

  public abstract void setGroupAll(FragmentGroupAllBinding groupAll);

  public FragmentGroupAllBinding getGroupAll() {
    return mGroupAll;
  }

  /**
   * root and attachToRoot are passed through unchanged, so they behave as they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentGroupAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixed here decides which binding the base class builds, and the cast assumes
    // that fragment_group_all yields this type.
    return (FragmentGroupAllBinding)ViewDataBinding.<FragmentGroupAllBinding>inflateInternal(inflater, R.layout.fragment_group_all, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This works like the four-argument overload with no parent and attachToRoot false, so the
    // returned root is not added to any container.
    return (FragmentGroupAllBinding)ViewDataBinding.<FragmentGroupAllBinding>inflateInternal(inflater, R.layout.fragment_group_all, null, false, component);
  }

  /**
   * The view must be the root of a hierarchy inflated from fragment_group_all, because the base
   * bind always receives that layout id.
   */
  @NonNull
  public static FragmentGroupAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupAllBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupAllBinding)bind(component, view, R.layout.fragment_group_all);
  }
}
