/*
 * Holds typed handles to the story-book screen's views, such as a floating action menu with its
 * buttons, the story list, an indicator RecyclerView and an empty-state group. It also holds one
 * bindable variable whose type is this same binding class. Static factories inflate
 * fragment_story_book or bind a view already inflated from it. The non-deprecated factories supply
 * the default component and delegate, and the base class builds the concrete subclass, which
 * passes every view to the protected constructor.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public abstract class FragmentStoryBookBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabSearch;

  @NonNull
  public final FloatingActionButton fabStart;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivFloatingButtonOn;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final ListView lvStoryBook;

  @NonNull
  public final FloatingActionMenu multipleActions;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final TextView tvEmpty;

  /**
   * The variable is typed as this binding class itself. It is read by getStoryBook and written
   * through the abstract setStoryBook.
   */
  @Bindable
  protected FragmentStoryBookBinding mStoryBook;

  /**
   * The ten view arguments come in alphabetical field order, not the subclass's slot order, so
   * every cast there must pair the right slot with the right parameter.
   */
  protected FragmentStoryBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabSearch, FloatingActionButton fabStart, ImageView ivEmpty,
      ImageView ivFloatingButtonOn, ImageView ivTopMove, ListView lvStoryBook,
      FloatingActionMenu multipleActions, RelativeLayout rlEmpty, RecyclerView rvIndicator,
      TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabSearch = fabSearch;
    this.fabStart = fabStart;
    this.ivEmpty = ivEmpty;
    this.ivFloatingButtonOn = ivFloatingButtonOn;
    this.ivTopMove = ivTopMove;
    this.lvStoryBook = lvStoryBook;
    this.multipleActions = multipleActions;
    this.rlEmpty = rlEmpty;
    this.rvIndicator = rvIndicator;
    this.tvEmpty = tvEmpty;
  }

  @Nullable
  public FragmentStoryBookBinding getStoryBook() {
    return mStoryBook;
  }

  public abstract void setStoryBook(@Nullable FragmentStoryBookBinding storyBook);

  @NonNull
  public static FragmentStoryBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoryBookBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentStoryBookBinding>inflateInternal(inflater, R.layout.fragment_story_book, null, false, component);
  }

  @NonNull
  public static FragmentStoryBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoryBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding either way; with attachToRoot true the inflated layout is also added to
    // root.
    return ViewDataBinding.<FragmentStoryBookBinding>inflateInternal(inflater, R.layout.fragment_story_book, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoryBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoryBookBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from fragment_story_book.
    return (FragmentStoryBookBinding)bind(component, view, R.layout.fragment_story_book);
  }
}
