/*
 * Typed access to the ten id-bearing views of the share-deck search layout, including the search
 * text field and the results grid. The static inflate and bind overloads without a component fill
 * in the default component, and those that take one pass the layout resource to the data binding
 * library, which builds the concrete subclass. The subclass supplies the looked-up views through
 * the protected constructor. One bindable variable of this same type is kept in a protected field
 * behind an abstract setter and a plain getter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class FragmentShareDeckSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final HeaderFooterGridView gvSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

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
   * Set only through the subclass's setter; getShareDeckSearch returns it unchanged and gives null
   * until it has been set.
   */
  @Bindable
  protected FragmentShareDeckSearchBinding mShareDeckSearch;

  /**
   * Each view arrives already found and cast, so the final fields are assigned exactly once; the
   * local field count is handed to the base class.
   */
  protected FragmentShareDeckSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, HeaderFooterGridView gvSearch, ImageView ivBack,
      ImageView ivClose, ImageView ivEmpty, ImageView ivLine, ImageView ivTopMove,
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

  public abstract void setShareDeckSearch(@Nullable FragmentShareDeckSearchBinding ShareDeckSearch);

  @Nullable
  public FragmentShareDeckSearchBinding getShareDeckSearch() {
    return mShareDeckSearch;
  }

  /**
   * The parent supplies layout parameters; attachToRoot decides whether the new view is also added
   * to it.
   */
  @NonNull
  public static FragmentShareDeckSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareDeckSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fragment_share_deck_search resource id alone selects what is inflated and which binding
    // type comes back.
    return ViewDataBinding.<FragmentShareDeckSearchBinding>inflateInternal(inflater, R.layout.fragment_share_deck_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShareDeckSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShareDeckSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller owns placing the returned root
    // view.
    return ViewDataBinding.<FragmentShareDeckSearchBinding>inflateInternal(inflater, R.layout.fragment_share_deck_search, null, false, component);
  }

  /**
   * Builds the binding around a view that already exists rather than inflating a new copy.
   */
  public static FragmentShareDeckSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareDeckSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by this layout id, which is why the cast to this type is valid.
    return (FragmentShareDeckSearchBinding)bind(component, view, R.layout.fragment_share_deck_search);
  }
}
