/*
 * Gives typed, final access to nine views of the fragment_tab_share_deck layout, to includeMenu, a
 * nested binding for an included layout, and to one bindable variable. The inflate overloads pass
 * this layout id to inflateInternal, and the bind overloads wrap a tree that already exists. A
 * subclass fills the fields through the protected constructor and implements setTabShareDeck,
 * which writes the field getTabShareDeck reads.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerNonScroll;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentTabShareDeckBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flList;

  /**
   * A binding, not a view: the included layout's views are reached through its own fields, and the
   * subclass keeps its state in step with this one.
   */
  @NonNull
  public final IncludeMenuBinding includeMenu;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivUploadDeck;

  /**
   * Declared as the project's custom pager class, so the layout must use that class here or the
   * subclass cast fails.
   */
  @NonNull
  public final CustomViewPagerNonScroll pager;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final TabLayout tlIndicator;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Typed as this binding class itself; the getter returns it and the subclass setter assigns it.
   */
  @Bindable
  protected FragmentTabShareDeckBinding mTabShareDeck;

  /**
   * Arguments are assigned by position, so their order must match the subclass call exactly.
   */
  protected FragmentTabShareDeckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flList, IncludeMenuBinding includeMenu, ImageView ivEmpty, ImageView ivLine,
      ImageView ivUploadDeck, CustomViewPagerNonScroll pager, RelativeLayout rlEmpty,
      TabLayout tlIndicator, TextView tvAgain, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flList = flList;
    this.includeMenu = includeMenu;
    this.ivEmpty = ivEmpty;
    this.ivLine = ivLine;
    this.ivUploadDeck = ivUploadDeck;
    this.pager = pager;
    this.rlEmpty = rlEmpty;
    this.tlIndicator = tlIndicator;
    this.tvAgain = tvAgain;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setTabShareDeck(@Nullable FragmentTabShareDeckBinding TabShareDeck);

  @Nullable
  public FragmentTabShareDeckBinding getTabShareDeck() {
    return mTabShareDeck;
  }

  @NonNull
  public static FragmentTabShareDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot false leaves adding the view to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabShareDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabShareDeckBinding>inflateInternal(inflater, R.layout.fragment_tab_share_deck, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabShareDeckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller has to attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabShareDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabShareDeckBinding>inflateInternal(inflater, R.layout.fragment_tab_share_deck, null, false, component);
  }

  public static FragmentTabShareDeckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of this layout, since the layout id is passed with it, and the cast narrows
   * the library's general result.
   */
  @Deprecated
  public static FragmentTabShareDeckBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTabShareDeckBinding)bind(component, view, R.layout.fragment_tab_share_deck);
  }
}
