/*
 * Typed handle for the grid_story_book_video layout. It holds five view fields set once by the
 * protected constructor, a bindable StoryBook.Video variable, and static factories to inflate or
 * bind that layout. Each non-deprecated factory supplies the default binding component and
 * forwards to a deprecated overload that calls ViewDataBinding with
 * R.layout.grid_story_book_video. The concrete subclass implements setStoryVideoList and decides
 * what a new video triggers.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.StoryBook;

public abstract class GridStoryBookVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBookNoPay;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivRecently;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Returned by getStoryVideoList. It stays null until setStoryVideoList is called with a video.
   */
  @Bindable
  protected StoryBook.Video mStoryVideoList;

  /**
   * The views are stored in the order given, with no null check. _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected GridStoryBookVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBookNoPay, ImageView ivLine, ImageView ivRecently, ImageView ivTitle,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookNoPay = ivBookNoPay;
    this.ivLine = ivLine;
    this.ivRecently = ivRecently;
    this.ivTitle = ivTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so the concrete binding decides whether storing a video marks the layout for
   * rebinding.
   */
  public abstract void setStoryVideoList(@Nullable StoryBook.Video StoryVideoList);

  @Nullable
  public StoryBook.Video getStoryVideoList() {
    return mStoryVideoList;
  }

  @NonNull
  public static GridStoryBookVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the caller adds the view.
    // When it is true, the view is attached right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridStoryBookVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GridStoryBookVideoBinding>inflateInternal(inflater, R.layout.grid_story_book_video, root, attachToRoot, component);
  }

  @NonNull
  public static GridStoryBookVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridStoryBookVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GridStoryBookVideoBinding>inflateInternal(inflater, R.layout.grid_story_book_video, null, false, component);
  }

  /**
   * Expects a view inflated from grid_story_book_video, and returns its binding cast to this type.
   */
  public static GridStoryBookVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridStoryBookVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (GridStoryBookVideoBinding)bind(component, view, R.layout.grid_story_book_video);
  }
}
