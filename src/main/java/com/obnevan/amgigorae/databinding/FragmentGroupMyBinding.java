/*
 * Gives typed access to the views of the fragment_group_my layout. These include a header with two
 * text views, a swipe-to-refresh header/footer grid, a top image and two separate empty-state
 * panels, each with its own image and text views. The static inflate and bind methods hand the
 * layout resource to the data binding base class. That class builds the concrete subclass, which
 * fills the final view fields through the protected constructor. The single bindable variable, of
 * this same binding type, sits in mGroupMy behind an abstract setter and the getter here.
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

public abstract class FragmentGroupMyBinding extends ViewDataBinding {
  @NonNull
  public final HeaderFooterGridView gvGroupMy;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivNoJoin;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final RelativeLayout rlEmpty;

  /**
   * rlEmptyNoJoin and rlEmpty are separate panels, so code that shows one empty state has to
   * manage the visibility of the other itself.
   */
  @NonNull
  public final RelativeLayout rlEmptyNoJoin;

  @NonNull
  public final RelativeLayout rlEmptyNoJoinTxt;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final SwipeRefreshLayout srlGroupMy;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmpty1NoJoin;

  @NonNull
  public final TextView tvEmpty2NoJoin;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRecent;

  /**
   * Holds the bound variable, whose type is FragmentGroupMyBinding itself; it remains null until
   * setGroupMy sets it.
   */
  @Bindable
  protected FragmentGroupMyBinding mGroupMy;

  protected FragmentGroupMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderFooterGridView gvGroupMy, ImageView ivEmpty, ImageView ivNoJoin, ImageView ivTopMove,
      RelativeLayout rlEmpty, RelativeLayout rlEmptyNoJoin, RelativeLayout rlEmptyNoJoinTxt,
      RelativeLayout rlHeader, SwipeRefreshLayout srlGroupMy, TextView tvAgain, TextView tvEmpty,
      TextView tvEmpty1NoJoin, TextView tvEmpty2NoJoin, TextView tvRank, TextView tvRecent) {
    // The local field count passed here sizes the base class's observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.gvGroupMy = gvGroupMy;
    this.ivEmpty = ivEmpty;
    this.ivNoJoin = ivNoJoin;
    this.ivTopMove = ivTopMove;
    this.rlEmpty = rlEmpty;
    this.rlEmptyNoJoin = rlEmptyNoJoin;
    this.rlEmptyNoJoinTxt = rlEmptyNoJoinTxt;
    this.rlHeader = rlHeader;
    this.srlGroupMy = srlGroupMy;
    this.tvAgain = tvAgain;
    this.tvEmpty = tvEmpty;
    this.tvEmpty1NoJoin = tvEmpty1NoJoin;
    this.tvEmpty2NoJoin = tvEmpty2NoJoin;
    this.tvRank = tvRank;
    this.tvRecent = tvRecent;
  }

  public abstract void setGroupMy(@Nullable FragmentGroupMyBinding GroupMy);

  @Nullable
  public FragmentGroupMyBinding getGroupMy() {
    return mGroupMy;
  }

  @NonNull
  public static FragmentGroupMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches inflateInternal through the two-argument overload, with a null parent and
    // attachToRoot false, so the root has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.fragment_group_my, adds it to root only when attachToRoot
    // is true, and returns the binding the library created.
    return ViewDataBinding.<FragmentGroupMyBinding>inflateInternal(inflater, R.layout.fragment_group_my, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentGroupMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Always inflates detached: the parent is null and attachToRoot is false.
    return ViewDataBinding.<FragmentGroupMyBinding>inflateInternal(inflater, R.layout.fragment_group_my, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentGroupMyBinding bind(@NonNull View view) {
    // Uses the default component, then the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupMyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind yields the binding for a view inflated from fragment_group_my; the cast holds
    // because that layout id maps to this binding type.
    return (FragmentGroupMyBinding)bind(bindingComponent, view, R.layout.fragment_group_my);
  }
}
