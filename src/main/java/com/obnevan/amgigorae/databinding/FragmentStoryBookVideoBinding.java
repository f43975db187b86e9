/*
 * Declares handles for the story-video screen, namely a video RecyclerView, a top-move image and
 * an empty-state layout with its image and text. It also declares one bindable variable typed as
 * this same binding class. Static factories inflate fragment_story_book_video or bind a view
 * already inflated from it. The non-deprecated factories pass the default binding component to the
 * deprecated overloads, which defer to the base class to build the concrete subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

public abstract class FragmentStoryBookVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rvStoryBookVideo;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Read through getStoryVideo and written through the abstract setStoryVideo; the getter returns
   * null until a value is set.
   */
  @Bindable
  protected FragmentStoryBookVideoBinding mStoryVideo;

  /**
   * The five view arguments must arrive in exactly this order; each is stored as given in the
   * matching final field.
   */
  protected FragmentStoryBookVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivEmpty, ImageView ivTopMove, RelativeLayout rlEmpty,
      RecyclerView rvStoryBookVideo, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.ivTopMove = ivTopMove;
    this.rlEmpty = rlEmpty;
    this.rvStoryBookVideo = rvStoryBookVideo;
    this.tvEmpty = tvEmpty;
  }

  @Nullable
  public FragmentStoryBookVideoBinding getStoryVideo() {
    return mStoryVideo;
  }

  public abstract void setStoryVideo(@Nullable FragmentStoryBookVideoBinding storyVideo);

  @NonNull
  public static FragmentStoryBookVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the returned root is detached until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoryBookVideoBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentStoryBookVideoBinding>inflateInternal(inflater, R.layout.fragment_story_book_video, null, false, component);
  }

  @NonNull
  public static FragmentStoryBookVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoryBookVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot true the inflated root is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<FragmentStoryBookVideoBinding>inflateInternal(inflater, R.layout.fragment_story_book_video, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoryBookVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStoryBookVideoBinding bind(@NonNull View view, Object component) {
    // The cast assumes the view was inflated from fragment_story_book_video.
    return (FragmentStoryBookVideoBinding)bind(component, view, R.layout.fragment_story_book_video);
  }
}
