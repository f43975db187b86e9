/*
 * Typed access to the ten id-bearing views of the share-home content layout, including two
 * RecyclerViews for the deck list and an indicator row. The static inflate and bind overloads
 * without a component use the default component and forward to the overloads that take one, which
 * give the layout resource to the data binding library. The library returns the concrete subclass,
 * whose constructor fills the final view fields. One bindable variable of this same type is held
 * in a protected field, set by the subclass and read by the getter.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

public abstract class FragmentShareHomeContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlTopMenu;

  @NonNull
  public final RecyclerView rvDeck;

  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSearch;

  /**
   * Written only by the subclass's setter and returned as is by getShareHomeContent; it is null
   * before any set.
   */
  @Bindable
  protected FragmentShareHomeContentBinding mShareHomeContent;

  /**
   * The subclass hands over views it has already cast, so the final fields never change
   * afterwards; the local field count goes to ViewDataBinding unchanged.
   */
  protected FragmentShareHomeContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEmpty, ImageView ivSearch, ImageView ivTopMove,
      RelativeLayout rlEmpty, RelativeLayout rlSearch, RelativeLayout rlTopMenu,
      RecyclerView rvDeck, RecyclerView rvIndicator, TextView tvEmpty, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.ivSearch = ivSearch;
    this.ivTopMove = ivTopMove;
    this.rlEmpty = rlEmpty;
    this.rlSearch = rlSearch;
    this.rlTopMenu = rlTopMenu;
    this.rvDeck = rvDeck;
    this.rvIndicator = rvIndicator;
    this.tvEmpty = tvEmpty;
    this.tvSearch = tvSearch;
  }

  public abstract void setShareHomeContent(@Nullable FragmentShareHomeContentBinding ShareHomeContent);

  @Nullable
  public FragmentShareHomeContentBinding getShareHomeContent() {
    return mShareHomeContent;
  }

  /**
   * With attachToRoot true the inflated view is added to the parent; with false the parent only
   * shapes its layout parameters.
   */
  @NonNull
  public static FragmentShareHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The resource id fragment_share_home_content fixes both the inflated layout and the binding
    // type that is returned.
    return ViewDataBinding.<FragmentShareHomeContentBinding>inflateInternal(inflater, R.layout.fragment_share_home_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareHomeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment: the caller must insert the returned root view itself.
    return ViewDataBinding.<FragmentShareHomeContentBinding>inflateInternal(inflater, R.layout.fragment_share_home_content, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating, keeping any state that view already has.
   */
  public static FragmentShareHomeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareHomeContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by this layout id, so the result is safe to cast to this type.
    return (FragmentShareHomeContentBinding)bind(component, view, R.layout.fragment_share_home_content);
  }
}
