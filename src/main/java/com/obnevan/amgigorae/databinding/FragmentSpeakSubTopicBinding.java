/*
 * Declares the binding for the sub topic fragment layout. It holds one final reference per view
 * with an id, including the binding object of the included title layout, and leaves setting the
 * bindable variable to a subclass. The inflate overloads all end in inflateInternal with
 * R.layout.fragment_speak_sub_topic, while the bind overloads attach to a view tree already
 * inflated from that layout. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentSpeakSubTopicBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablAll;

  /**
   * A binding object for the included title layout rather than a plain view, so the title's own
   * views are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivDesignByPaint;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivMainTopic;

  @NonNull
  public final ImageView ivMainTopicBg;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final RelativeLayout rlDesignBy;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlMainTopicImage;

  @NonNull
  public final RecyclerView rvSubTopic;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvDesignBy;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTopicDescription;

  @Bindable
  protected FragmentSpeakSubTopicBinding mSpeakSubTopic;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to track. Each view argument
   * is stored exactly as given, so callers see whatever the subclass passes.
   */
  protected FragmentSpeakSubTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablAll, IncludeTitleBinding includeTitle, ImageView ivDesignByPaint,
      ImageView ivEmpty, ImageView ivMainTopic, ImageView ivMainTopicBg, ImageView ivTopMove,
      RelativeLayout rlDesignBy, RelativeLayout rlEmpty, RelativeLayout rlMainTopicImage,
      RecyclerView rvSubTopic, TextView tvAgain, TextView tvDesignBy, TextView tvEmpty,
      TextView tvTopicDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablAll = ablAll;
    this.includeTitle = includeTitle;
    this.ivDesignByPaint = ivDesignByPaint;
    this.ivEmpty = ivEmpty;
    this.ivMainTopic = ivMainTopic;
    this.ivMainTopicBg = ivMainTopicBg;
    this.ivTopMove = ivTopMove;
    this.rlDesignBy = rlDesignBy;
    this.rlEmpty = rlEmpty;
    this.rlMainTopicImage = rlMainTopicImage;
    this.rvSubTopic = rvSubTopic;
    this.tvAgain = tvAgain;
    this.tvDesignBy = tvDesignBy;
    this.tvEmpty = tvEmpty;
    this.tvTopicDescription = tvTopicDescription;
  }

  /**
   * Implemented by the subclass. The getter below returns the field that the implementation
   * assigns.
   */
  public abstract void setSpeakSubTopic(@Nullable FragmentSpeakSubTopicBinding SpeakSubTopic);

  @Nullable
  public FragmentSpeakSubTopicBinding getSpeakSubTopic() {
    return mSpeakSubTopic;
  }

  @NonNull
  public static FragmentSpeakSubTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated views are added to root. With a null root the layout
    // is inflated without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_speak_sub_topic, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSpeakSubTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id so inflateInternal inflates fragment_speak_sub_topic and returns its
    // binding cast to this type.
    return ViewDataBinding.<FragmentSpeakSubTopicBinding>inflateInternal(inflater, R.layout.fragment_speak_sub_topic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpeakSubTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null root and attachToRoot false, so the returned root view has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_speak_sub_topic, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSpeakSubTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpeakSubTopicBinding>inflateInternal(inflater, R.layout.fragment_speak_sub_topic, null, false, component);
  }

  public static FragmentSpeakSubTopicBinding bind(@NonNull View view) {
    // Binds to views already inflated from this layout instead of inflating new ones.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSpeakSubTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind picks the binding from the layout id given here. The cast holds only
    // when view is the root of fragment_speak_sub_topic.
    return (FragmentSpeakSubTopicBinding)bind(component, view, R.layout.fragment_speak_sub_topic);
  }
}
