/*
 * Creates bindings for activity_speak_play. The inflate methods inflate the layout with or without
 * a parent, and the bind methods wrap a root view already inflated from it, each returning the
 * type that a subclass completes by implementing setSpeakPlay.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Binding of activity_speak_play. No code reaches a view of this layout, so it holds only the
 * speakPlay variable.
 */
public abstract class ActivitySpeakPlayBinding extends ViewDataBinding {
  /**
   * Null until setSpeakPlay stores a value; getSpeakPlay returns it unchanged.
   */
  @Bindable
  protected ActivitySpeakPlayBinding mSpeakPlay;

  /**
   * Only forwards the component, root and observed local field count, as there are no views to
   * store.
   */
  protected ActivitySpeakPlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSpeakPlay(@Nullable ActivitySpeakPlayBinding speakPlay);

  @Nullable
  public ActivitySpeakPlayBinding getSpeakPlay() {
    return mSpeakPlay;
  }

  @NonNull
  public static ActivitySpeakPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout is added to root only when attachToRoot is true.
    return ViewDataBinding.<ActivitySpeakPlayBinding>inflateInternal(inflater, R.layout.activity_speak_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpeakPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root view.
    return ViewDataBinding.<ActivitySpeakPlayBinding>inflateInternal(inflater, R.layout.activity_speak_play, null, false, component);
  }

  public static ActivitySpeakPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeakPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_speak_play layout.
    return (ActivitySpeakPlayBinding)bind(component, view, R.layout.activity_speak_play);
  }
}
