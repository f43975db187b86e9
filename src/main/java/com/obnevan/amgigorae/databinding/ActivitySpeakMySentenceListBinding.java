/*
 * Gives typed access to the views of activity_speak_my_sentence_list, two of which are bindings of
 * included layouts, and the ways to create that binding. The inflate methods inflate the layout
 * with or without a parent, and the bind methods wrap an already inflated root. Either way, a
 * subclass fills the final fields through the protected constructor and implements
 * setSpeakMySentenceList.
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

/**
 * Holds the views of activity_speak_my_sentence_list. Each view field is assigned once in the
 * constructor and is declared non-null.
 */
public abstract class ActivitySpeakMySentenceListBinding extends ViewDataBinding {
  /**
   * Nested binding of the included empty layout; the views inside it are reached through this
   * object.
   */
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final StickyListHeadersListView lvSentenceList;

  /**
   * Value of the speakMySentenceList variable, null until the setter stores one; the getter
   * returns it unchanged.
   */
  @Bindable
  protected ActivitySpeakMySentenceListBinding mSpeakMySentenceList;

  /**
   * Passes the component, root and observed local field count up to ViewDataBinding before storing
   * the views.
   */
  protected ActivitySpeakMySentenceListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeEmptyBinding includeEmpty, IncludeTitleBinding includeTitle,
      ImageView ivMore, ImageView ivTopMove, StickyListHeadersListView lvSentenceList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.ivMore = ivMore;
    this.ivTopMove = ivTopMove;
    this.lvSentenceList = lvSentenceList;
  }

  public abstract void setSpeakMySentenceList(@Nullable ActivitySpeakMySentenceListBinding speakMySentenceList);

  @Nullable
  public ActivitySpeakMySentenceListBinding getSpeakMySentenceList() {
    return mSpeakMySentenceList;
  }

  @NonNull
  public static ActivitySpeakMySentenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakMySentenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the new layout to root only when attachToRoot is true, and returns the binding for
    // its root view.
    return ViewDataBinding.<ActivitySpeakMySentenceListBinding>inflateInternal(inflater, R.layout.activity_speak_my_sentence_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpeakMySentenceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakMySentenceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller adds the returned root view to a hierarchy.
    return ViewDataBinding.<ActivitySpeakMySentenceListBinding>inflateInternal(inflater, R.layout.activity_speak_my_sentence_list, null, false, component);
  }

  public static ActivitySpeakMySentenceListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeakMySentenceListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_speak_my_sentence_list layout.
    return (ActivitySpeakMySentenceListBinding)bind(component, view, R.layout.activity_speak_my_sentence_list);
  }
}
