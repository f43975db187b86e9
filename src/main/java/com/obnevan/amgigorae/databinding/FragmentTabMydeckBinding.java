/*
 * Gives typed, final access to twenty-eight views of the fragment_tab_mydeck layout resource and
 * to one bindable variable, and offers the static calls that produce a binding for that layout.
 * Every inflate overload ends in inflateInternal with the same layout id, so the inflater builds
 * the view tree and the library returns the matching binding. The bind overloads wrap a view tree
 * that already exists instead. A subclass supplies each view through the protected constructor and
 * implements setTabMyDeck, and getTabMyDeck reads the field that setter writes.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

/**
 * Abstract, so instances come from a subclass that fills the fields and tracks pending changes.
 */
public abstract class FragmentTabMydeckBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, and the NonNull marks tell callers
   * they need no null check before using it.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivSaveDeck;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final ListView lvSearch;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlDescription;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlEmptyTxt;

  @NonNull
  public final RelativeLayout rlLeftMenu;

  @NonNull
  public final RelativeLayout rlSaveDeck;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSearchList;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvDeck;

  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteOk;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmpty1;

  @NonNull
  public final TextView tvEmpty2;

  @NonNull
  public final TextView tvSaveDeck;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as this binding class itself; getTabMyDeck returns it and the subclass setter assigns
   * it, so holding it keeps that other binding reachable for as long as this one lives.
   */
  @Bindable
  protected FragmentTabMydeckBinding mTabMyDeck;

  /**
   * Views are matched to fields by position, so two swapped arguments of the same type would bind
   * the wrong view with no error, while _localFieldCount sizes the base class's table of observed
   * fields.
   */
  protected FragmentTabMydeckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivCreate, ImageView ivEmpty, ImageView ivLeft, ImageView ivLine,
      ImageView ivNew, ImageView ivSaveDeck, ImageView ivSearch, ImageView ivTopMove,
      ListView lvSearch, RelativeLayout rlDelete, RelativeLayout rlDescription,
      RelativeLayout rlEmpty, RelativeLayout rlEmptyTxt, RelativeLayout rlLeftMenu,
      RelativeLayout rlSaveDeck, RelativeLayout rlSearch, RelativeLayout rlSearchList,
      RelativeLayout rlTitle, RecyclerView rvDeck, TextView tvDeleteCancel, TextView tvDeleteOk,
      TextView tvDescription, TextView tvEmpty1, TextView tvEmpty2, TextView tvSaveDeck,
      TextView tvSearch, TextView tvTitle) {
    // Java requires this call first, so the base binding records its root and field count before
    // any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivCreate = ivCreate;
    this.ivEmpty = ivEmpty;
    this.ivLeft = ivLeft;
    this.ivLine = ivLine;
    this.ivNew = ivNew;
    this.ivSaveDeck = ivSaveDeck;
    this.ivSearch = ivSearch;
    this.ivTopMove = ivTopMove;
    this.lvSearch = lvSearch;
    this.rlDelete = rlDelete;
    this.rlDescription = rlDescription;
    this.rlEmpty = rlEmpty;
    this.rlEmptyTxt = rlEmptyTxt;
    this.rlLeftMenu = rlLeftMenu;
    this.rlSaveDeck = rlSaveDeck;
    this.rlSearch = rlSearch;
    this.rlSearchList = rlSearchList;
    this.rlTitle = rlTitle;
    this.rvDeck = rvDeck;
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteOk = tvDeleteOk;
    this.tvDescription = tvDescription;
    this.tvEmpty1 = tvEmpty1;
    this.tvEmpty2 = tvEmpty2;
    this.tvSaveDeck = tvSaveDeck;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  /**
   * Whether storing a new value also schedules a rebind is left to the subclass; the getter below
   * returns whatever this last stored.
   */
  public abstract void setTabMyDeck(@Nullable FragmentTabMydeckBinding TabMyDeck);

  @Nullable
  public FragmentTabMydeckBinding getTabMyDeck() {
    return mTabMyDeck;
  }

  /**
   * Passes the default component on; with attachToRoot true the new tree is added to root, and
   * with false root only lends layout parameters.
   */
  @NonNull
  public static FragmentTabMydeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMydeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMydeckBinding>inflateInternal(inflater, R.layout.fragment_tab_mydeck, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentTabMydeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMydeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabMydeckBinding>inflateInternal(inflater, R.layout.fragment_tab_mydeck, null, false, component);
  }

  /**
   * Wraps a tree inflated elsewhere; the view should be the root of this same layout, since the
   * layout id travels with it.
   */
  public static FragmentTabMydeckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabMydeckBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type, so this cast narrows it to this class.
    return (FragmentTabMydeckBinding)bind(component, view, R.layout.fragment_tab_mydeck);
  }
}
