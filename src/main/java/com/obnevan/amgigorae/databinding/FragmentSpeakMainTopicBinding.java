/*
 * Gives typed access to the image view and recycler view of the fragment_speak_main_topic layout,
 * along with one bindable variable. Instances come from static factories that either inflate that
 * layout or attach to a view that is already inflated. Each factory without a component argument
 * forwards to its deprecated overload with DataBindingUtil's default component. That overload
 * hands the layout id to ViewDataBinding, which builds the concrete binding and passes the located
 * views into the protected constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

public abstract class FragmentSpeakMainTopicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final RecyclerView rvSpeakMainTopic;

  /**
   * Only the concrete subclass's setter assigns this field, and the getter returns it unchanged,
   * so it stays null until that setter runs.
   */
  @Bindable
  protected FragmentSpeakMainTopicBinding mSpeakMainTopic;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   * Both views arrive already located in the inflated tree and are set only here.
   */
  protected FragmentSpeakMainTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTopMove, RecyclerView rvSpeakMainTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopMove = ivTopMove;
    this.rvSpeakMainTopic = rvSpeakMainTopic;
  }

  public abstract void setSpeakMainTopic(@Nullable FragmentSpeakMainTopicBinding speakMainTopic);

  @Nullable
  public FragmentSpeakMainTopicBinding getSpeakMainTopic() {
    return mSpeakMainTopic;
  }

  @NonNull
  public static FragmentSpeakMainTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentSpeakMainTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_speak_main_topic, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpeakMainTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentSpeakMainTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and without
    // parent layout parameters, so the caller must add it to a container.
    return ViewDataBinding.<FragmentSpeakMainTopicBinding>inflateInternal(inflater, R.layout.fragment_speak_main_topic, null, false, component);
  }

  public static FragmentSpeakMainTopicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentSpeakMainTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for this view, and the cast
    // narrows the result to this type.
    return (FragmentSpeakMainTopicBinding)bind(component, view, R.layout.fragment_speak_main_topic);
  }
}
