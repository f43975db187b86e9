/*
 * Declares the typed handle for the grid_my_deck item layout. It holds thirteen view fields filled
 * through the protected constructor, one bindable Deck.MyDeck variable, and static factories that
 * inflate or bind the layout. Each non-deprecated factory supplies the default binding component
 * and forwards to its deprecated overload, which calls ViewDataBinding with R.layout.grid_my_deck.
 * The concrete subclass decides how setDeckList stores the variable and how it reacts.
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

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Deck;

public abstract class GridMyDeckBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageNext;

  @NonNull
  public final ImageView ivBookmarkImg;

  @NonNull
  public final ImageView ivEditDeck;

  @NonNull
  public final ImageView ivInfo1;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RelativeLayout rlBookmark;

  @NonNull
  public final RelativeLayout rlDeck;

  @NonNull
  public final TextView tvBookmarkCount;

  @NonNull
  public final TextView tvBookmarkName;

  @NonNull
  public final TextView tvInfoCount;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read by getDeckList. It stays null until setDeckList is given a deck.
   */
  @Bindable
  protected Deck.MyDeck mDeckList;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The view arguments are
   * stored as given, with no null check.
   */
  protected GridMyDeckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageNext, ImageView ivBookmarkImg, ImageView ivEditDeck, ImageView ivInfo1,
      ImageView ivMove, ImageView ivNew, ImageView ivTitle, RelativeLayout rlBookmark,
      RelativeLayout rlDeck, TextView tvBookmarkCount, TextView tvBookmarkName, TextView tvInfoCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageNext = imageNext;
    this.ivBookmarkImg = ivBookmarkImg;
    this.ivEditDeck = ivEditDeck;
    this.ivInfo1 = ivInfo1;
    this.ivMove = ivMove;
    this.ivNew = ivNew;
    this.ivTitle = ivTitle;
    this.rlBookmark = rlBookmark;
    this.rlDeck = rlDeck;
    this.tvBookmarkCount = tvBookmarkCount;
    this.tvBookmarkName = tvBookmarkName;
    this.tvInfoCount = tvInfoCount;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the concrete binding decides whether setting a deck marks anything for rebinding.
   */
  public abstract void setDeckList(@Nullable Deck.MyDeck deckList);

  @Nullable
  public Deck.MyDeck getDeckList() {
    return mDeckList;
  }

  @NonNull
  public static GridMyDeckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridMyDeckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridMyDeckBinding>inflateInternal(inflater, R.layout.grid_my_deck, root, attachToRoot, component);
  }

  @NonNull
  public static GridMyDeckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridMyDeckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GridMyDeckBinding>inflateInternal(inflater, R.layout.grid_my_deck, null, false, component);
  }

  /**
   * Expects a view already inflated from grid_my_deck, and returns its binding cast to this type.
   */
  public static GridMyDeckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridMyDeckBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridMyDeckBinding)bind(component, view, R.layout.grid_my_deck);
  }
}
