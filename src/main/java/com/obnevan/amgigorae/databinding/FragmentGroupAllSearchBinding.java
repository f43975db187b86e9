/*
 * Gives typed access to the views of the fragment_group_all_search layout, and offers static
 * factories that inflate it or bind to a root already inflated from it. Each overload without a
 * component argument fills in DataBindingUtil's default component and forwards to a deprecated
 * version that takes an Object, and that version names the layout resource. A concrete subclass
 * supplies the looked-up views through the constructor and implements setGroupSearch.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

import jp.co.recruit_mp.android.widget.HeaderFooterGridView;

/**
 * The view fields are final and non-null, so each one keeps the widget it received at
 * construction. ivClose is typed as an ImageButton, unlike the other icons.
 */
public abstract class FragmentGroupAllSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final HeaderFooterGridView gvSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvEmpty;

  /**
   * This field is typed as this binding class itself. It is null until setGroupSearch stores a
   * value, and getGroupSearch simply returns it.
   */
  @Bindable
  protected FragmentGroupAllSearchBinding mGroupSearch;

  /**
   * The arguments must arrive in this order, because they are assigned to the fields positionally
   * with no checks. _localFieldCount is forwarded to the base class.
   */
  protected FragmentGroupAllSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, HeaderFooterGridView gvSearch, ImageView ivBack,
      ImageButton ivClose, ImageView ivEmpty, ImageView ivLine, ImageView ivTopMove,
      RelativeLayout rlEmpty, RelativeLayout rlSearch, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.gvSearch = gvSearch;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.ivLine = ivLine;
    this.ivTopMove = ivTopMove;
    this.rlEmpty = rlEmpty;
    this.rlSearch = rlSearch;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setGroupSearch(FragmentGroupAllSearchBinding groupSearch);

  public FragmentGroupAllSearchBinding getGroupSearch() {
    return mGroupSearch;
  }

  /**
   * root and attachToRoot reach the inflater untouched, so the result is attached to root only
   * when attachToRoot is true.
   */
  @NonNull
  public static FragmentGroupAllSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupAllSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.fragment_group_all_search is the layout that gets inflated, and the cast assumes it
    // produces this binding type.
    return (FragmentGroupAllSearchBinding)ViewDataBinding.<FragmentGroupAllSearchBinding>inflateInternal(inflater, R.layout.fragment_group_all_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupAllSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupAllSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the new hierarchy is returned on its own, outside any
    // container.
    return (FragmentGroupAllSearchBinding)ViewDataBinding.<FragmentGroupAllSearchBinding>inflateInternal(inflater, R.layout.fragment_group_all_search, null, false, component);
  }

  /**
   * The view has to be the root of a fragment_group_all_search hierarchy, since that layout id is
   * always passed to the base bind.
   */
  @NonNull
  public static FragmentGroupAllSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupAllSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentGroupAllSearchBinding)bind(component, view, R.layout.fragment_group_all_search);
  }
}
