/*
 * Declares the views of the hard word-list layout and the static ways to obtain a binding for
 * them. The inflate overloads build the view tree from R.layout.activity_hard_my_word_list and
 * return its binding, while bind wraps a view tree that is already inflated. A subclass fills the
 * final fields through the protected constructor and implements the setter for the single bindable
 * variable, which getHardMyWordList reads back.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@SuppressWarnings("unused")
public abstract class ActivityHardMyWordListBinding extends ViewDataBinding {
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final StickyListHeadersListView lvWordList;

  /**
   * Only a subclass calls this, after it has mapped the view slots. _localFieldCount goes to
   * ViewDataBinding to size its tracking of observed fields.
   */
  protected ActivityHardMyWordListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeEmptyBinding includeEmpty, IncludeTitleBinding includeTitle,
      ImageView ivMore, ImageView ivTopMove, StickyListHeadersListView lvWordList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.ivMore = ivMore;
    this.ivTopMove = ivTopMove;
    this.lvWordList = lvWordList;
  }

  /**
   * Implementations store the value in mHardMyWordList, which is the field the getter below
   * returns.
   */
  public abstract void setHardMyWordList(@Nullable ActivityHardMyWordListBinding hardMyWordList);

  @Nullable
  public ActivityHardMyWordListBinding getHardMyWordList() {
    return mHardMyWordList;
  }

  /**
   * Holds the bound variable. It stays null until the setter runs.
   */
  @Bindable
  protected ActivityHardMyWordListBinding mHardMyWordList;

  @NonNull
  public static ActivityHardMyWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHardMyWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHardMyWordListBinding>inflateInternal(inflater, R.layout.activity_hard_my_word_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHardMyWordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHardMyWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHardMyWordListBinding>inflateInternal(inflater, R.layout.activity_hard_my_word_list, null, false, component);
  }

  public static ActivityHardMyWordListBinding bind(@NonNull View view) {
    // Wraps an existing view tree inflated from the same layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHardMyWordListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHardMyWordListBinding)bind(component, view, R.layout.activity_hard_my_word_list);
  }
}
