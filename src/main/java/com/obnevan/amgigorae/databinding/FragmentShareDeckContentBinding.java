/*
 * Typed access to the eleven id-bearing views of the share-deck content layout, plus factory
 * methods that produce a binding either by inflating that layout or by wrapping an already
 * inflated view. The static inflate and bind overloads without a component argument fill in the
 * default component and forward to the overloads that take one. Those hand the layout resource to
 * the data binding library, which returns the concrete subclass with every view field filled. The
 * abstract setter and the protected field hold the one bindable variable, which the subclass
 * stores.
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

import jp.co.recruit_mp.android.widget.HeaderFooterGridView;

public abstract class FragmentShareDeckContentBinding extends ViewDataBinding {
  @NonNull
  public final HeaderFooterGridView gvDeck;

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
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRecent;

  @NonNull
  public final TextView tvSearch;

  /**
   * The layout's single bindable variable; it has this binding's own type, and getShareDeckContent
   * reads it back without any change.
   */
  @Bindable
  protected FragmentShareDeckContentBinding mShareDeckContent;

  /**
   * The subclass passes views it has already looked up, so each final field is set once here and
   * never reassigned; the local field count goes straight to ViewDataBinding.
   */
  protected FragmentShareDeckContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderFooterGridView gvDeck, ImageView ivEmpty, ImageView ivSearch, ImageView ivTopMove,
      RelativeLayout rlEmpty, RelativeLayout rlHeader, RelativeLayout rlSearch, TextView tvEmpty,
      TextView tvRank, TextView tvRecent, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvDeck = gvDeck;
    this.ivEmpty = ivEmpty;
    this.ivSearch = ivSearch;
    this.ivTopMove = ivTopMove;
    this.rlEmpty = rlEmpty;
    this.rlHeader = rlHeader;
    this.rlSearch = rlSearch;
    this.tvEmpty = tvEmpty;
    this.tvRank = tvRank;
    this.tvRecent = tvRecent;
    this.tvSearch = tvSearch;
  }

  public abstract void setShareDeckContent(@Nullable FragmentShareDeckContentBinding ShareDeckContent);

  @Nullable
  public FragmentShareDeckContentBinding getShareDeckContent() {
    return mShareDeckContent;
  }

  /**
   * With attachToRoot false the root only supplies layout parameters; with true the inflated view
   * is also added to it.
   */
  @NonNull
  public static FragmentShareDeckContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareDeckContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id decides which binding is built, so the result is for
    // fragment_share_deck_content whatever the caller's parent is.
    return ViewDataBinding.<FragmentShareDeckContentBinding>inflateInternal(inflater, R.layout.fragment_share_deck_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareDeckContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareDeckContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the view is inflated detached, and the caller must add
    // it to a hierarchy itself.
    return ViewDataBinding.<FragmentShareDeckContentBinding>inflateInternal(inflater, R.layout.fragment_share_deck_content, null, false, component);
  }

  /**
   * Wraps a view that was inflated without data binding, such as one from a fragment's
   * onCreateView, instead of inflating a new one.
   */
  public static FragmentShareDeckContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareDeckContentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call looks up the binding for this layout id and view; the cast holds because
    // that layout id is paired with this type.
    return (FragmentShareDeckContentBinding)bind(component, view, R.layout.fragment_share_deck_content);
  }
}
