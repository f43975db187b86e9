/*
 * Gives typed access to the single FrameLayout of activity_speak_mode and the ways to create that
 * binding. The inflate methods inflate the layout, optionally into a parent, and the bind methods
 * wrap a root view already inflated from it. A subclass implements setSpeakMode and passes the
 * frame in through the protected constructor.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of activity_speak_mode. Each view field is assigned once in the constructor and
 * is declared non-null.
 */
public abstract class ActivitySpeakModeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flSpeak;

  /**
   * Value of the speakMode variable, null until setSpeakMode stores one; getSpeakMode returns it
   * unchanged.
   */
  @Bindable
  protected ActivitySpeakModeBinding mSpeakMode;

  /**
   * Passes the component, root and number of observed local fields to ViewDataBinding, then keeps
   * the frame.
   */
  protected ActivitySpeakModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flSpeak) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flSpeak = flSpeak;
  }

  public abstract void setSpeakMode(@Nullable ActivitySpeakModeBinding speakMode);

  @Nullable
  public ActivitySpeakModeBinding getSpeakMode() {
    return mSpeakMode;
  }

  @NonNull
  public static ActivitySpeakModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated layout to root only when attachToRoot is true; the binding is returned
    // either way.
    return ViewDataBinding.<ActivitySpeakModeBinding>inflateInternal(inflater, R.layout.activity_speak_mode, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpeakModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivitySpeakModeBinding>inflateInternal(inflater, R.layout.activity_speak_mode, null, false, component);
  }

  public static ActivitySpeakModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeakModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_speak_mode layout.
    return (ActivitySpeakModeBinding)bind(component, view, R.layout.activity_speak_mode);
  }
}
