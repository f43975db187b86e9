/*
 * Gives typed access to the views of the fragment_group_deck layout: a header with two text views,
 * a swipe-to-refresh grid and nested empty-state panels. The static inflate and bind methods pass
 * the layout resource to the data binding base class. That class builds the concrete subclass,
 * which fills the final view fields through the protected constructor. One bindable variable, of
 * this same binding type, lives in mGroupDeck: the subclass supplies its setter, and getGroupDeck
 * reads it back.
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

public abstract class FragmentGroupDeckBinding extends ViewDataBinding {
  @NonNull
  public final HeaderFooterGridView gvDeck;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlEmpty1;

  @NonNull
  public final RelativeLayout rlEmpty11;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final SwipeRefreshLayout srlGroupDeck;

  @NonNull
  public final TextView tvEmpty1;

  @NonNull
  public final TextView tvEmpty2;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRecent;

  /**
   * Holds the bound variable, which is itself a FragmentGroupDeckBinding; it stays null until
   * setGroupDeck stores a value.
   */
  @Bindable
  protected FragmentGroupDeckBinding mGroupDeck;

  protected FragmentGroupDeckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderFooterGridView gvDeck, ImageView ivEmpty, ImageView ivUpload, RelativeLayout rlEmpty,
      RelativeLayout rlEmpty1, RelativeLayout rlEmpty11, RelativeLayout rlHeader,
      SwipeRefreshLayout srlGroupDeck, TextView tvEmpty1, TextView tvEmpty2, TextView tvRank,
      TextView tvRecent) {
    // The local field count sizes the base class's table of observed fields; the generated
    // subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.gvDeck = gvDeck;
    this.ivEmpty = ivEmpty;
    this.ivUpload = ivUpload;
    this.rlEmpty = rlEmpty;
    this.rlEmpty1 = rlEmpty1;
    this.rlEmpty11 = rlEmpty11;
    this.rlHeader = rlHeader;
    this.srlGroupDeck = srlGroupDeck;
    this.tvEmpty1 = tvEmpty1;
    this.tvEmpty2 = tvEmpty2;
    this.tvRank = tvRank;
    this.tvRecent = tvRecent;
  }

  public abstract void setGroupDeck(@Nullable FragmentGroupDeckBinding GroupDeck);

  @Nullable
  public FragmentGroupDeckBinding getGroupDeck() {
    return mGroupDeck;
  }

  @NonNull
  public static FragmentGroupDeckBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.fragment_group_deck, adding it to root when attachToRoot
    // is true, and returns the binding the library creates for that layout.
    return ViewDataBinding.<FragmentGroupDeckBinding>inflateInternal(inflater, R.layout.fragment_group_deck, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentGroupDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentGroupDeckBinding>inflateInternal(inflater, R.layout.fragment_group_deck, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentGroupDeckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupDeckBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind builds or finds the binding for a view already inflated from
    // fragment_group_deck; the cast holds because that layout id selects this binding type.
    return (FragmentGroupDeckBinding)bind(bindingComponent, view, R.layout.fragment_group_deck);
  }
}
