/*
 * Typed handle for the grid_story_book layout. It holds five view fields set through the protected
 * constructor, a bindable StoryBook.Book variable, and static factories to inflate or bind the
 * layout. Each non-deprecated factory fills in the default binding component and forwards to a
 * deprecated overload that calls ViewDataBinding with R.layout.grid_story_book. The concrete
 * subclass implements setStoryBookList and decides what a new book triggers.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.StoryBook;

public abstract class GridStoryBookBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBook;

  @NonNull
  public final ImageView ivBookNoPay;

  @NonNull
  public final ImageView ivBookOption;

  @NonNull
  public final ImageView ivRecently;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Returned by getStoryBookList. It stays null until setStoryBookList is called with a book.
   */
  @Bindable
  protected StoryBook.Book mStoryBookList;

  /**
   * flBook comes first among the views, and the subclass passes the layout root for it. The fields
   * are stored as given, with no null check.
   */
  protected GridStoryBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBook, ImageView ivBookNoPay, ImageView ivBookOption, ImageView ivRecently,
      ImageView ivTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBook = flBook;
    this.ivBookNoPay = ivBookNoPay;
    this.ivBookOption = ivBookOption;
    this.ivRecently = ivRecently;
    this.ivTitle = ivTitle;
  }

  /**
   * Abstract, so the concrete binding chooses whether storing a book marks anything dirty.
   */
  public abstract void setStoryBookList(@Nullable StoryBook.Book StoryBookList);

  @Nullable
  public StoryBook.Book getStoryBookList() {
    return mStoryBookList;
  }

  @NonNull
  public static GridStoryBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the view is added to root. When it is false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridStoryBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridStoryBookBinding>inflateInternal(inflater, R.layout.grid_story_book, root, attachToRoot, component);
  }

  @NonNull
  public static GridStoryBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridStoryBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GridStoryBookBinding>inflateInternal(inflater, R.layout.grid_story_book, null, false, component);
  }

  /**
   * Expects a view inflated from grid_story_book, and returns its binding cast to this type.
   */
  public static GridStoryBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridStoryBookBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridStoryBookBinding)bind(component, view, R.layout.grid_story_book);
  }
}
