/*
 * Exposes the views of the fragment_speak_mode layout, along with child bindings for two included
 * layouts and one bindable variable. The views are an app bar, several image views, three relative
 * layouts, a frame for a list, a tab layout and a CustomViewPagerException pager. Callers get an
 * instance by inflating the layout or by binding a view that already exists. The factories without
 * a component pass DataBindingUtil's default component to the deprecated overloads, which give the
 * layout id to ViewDataBinding to build the concrete binding. Every field is final and set once in
 * the protected constructor, so the references never change for the life of the binding.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentSpeakModeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablAll;

  @NonNull
  public final FrameLayout flList;

  /**
   * This is the child binding for the included include_empty layout, not a view. Its own views are
   * reached through it, and the concrete subclass tracks its pending work.
   */
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  /**
   * This is the child binding for include_title. In the layout it sits inside rlSpeakInfo, as the
   * concrete subclass's include table shows.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMyClassInfo;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivUserInfo;

  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final RelativeLayout rlAction;

  @NonNull
  public final RelativeLayout rlMyClassInfo;

  @NonNull
  public final RelativeLayout rlSpeakInfo;

  @NonNull
  public final TabLayout tlIndicator;

  /**
   * Only the concrete subclass's setter assigns this field, and the getter returns it unchanged,
   * so it is null until that setter runs.
   */
  @Bindable
  protected FragmentSpeakModeBinding mFragmentSpeakMode;

  /**
   * The parameters follow the alphabetical order of the field names, not layout order. The
   * subclass passes array slots in this exact sequence. Because many parameters share a type, a
   * misordered argument would still compile and bind the wrong view.
   */
  protected FragmentSpeakModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablAll, FrameLayout flList, IncludeEmptyBinding includeEmpty,
      IncludeTitleBinding includeTitle, ImageView ivBookmark, ImageView ivLine, ImageView ivMore,
      ImageView ivMyClassInfo, ImageView ivNew, ImageView ivSearch, ImageView ivUserInfo,
      CustomViewPagerException pager, RelativeLayout rlAction, RelativeLayout rlMyClassInfo,
      RelativeLayout rlSpeakInfo, TabLayout tlIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablAll = ablAll;
    this.flList = flList;
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.ivBookmark = ivBookmark;
    this.ivLine = ivLine;
    this.ivMore = ivMore;
    this.ivMyClassInfo = ivMyClassInfo;
    this.ivNew = ivNew;
    this.ivSearch = ivSearch;
    this.ivUserInfo = ivUserInfo;
    this.pager = pager;
    this.rlAction = rlAction;
    this.rlMyClassInfo = rlMyClassInfo;
    this.rlSpeakInfo = rlSpeakInfo;
    this.tlIndicator = tlIndicator;
  }

  public abstract void setFragmentSpeakMode(@Nullable FragmentSpeakModeBinding fragmentSpeakMode);

  @Nullable
  public FragmentSpeakModeBinding getFragmentSpeakMode() {
    return mFragmentSpeakMode;
  }

  @NonNull
  public static FragmentSpeakModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root supplies layout parameters and, when attachToRoot is true, becomes the parent of
    // the inflated view, as with LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentSpeakModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_speak_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpeakModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentSpeakModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached, and the caller
    // must add it to a container.
    return ViewDataBinding.<FragmentSpeakModeBinding>inflateInternal(inflater, R.layout.fragment_speak_mode, null, false, component);
  }

  public static FragmentSpeakModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentSpeakModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for this view, and the cast
    // narrows the result to this type.
    return (FragmentSpeakModeBinding)bind(component, view, R.layout.fragment_speak_mode);
  }
}
