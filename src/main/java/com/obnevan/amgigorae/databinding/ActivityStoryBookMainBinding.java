/*
 * Declares the typed handle for the activity_story_book_main layout. It exposes a tab indicator, a
 * pager, a floating action menu with two buttons, several plain views, and two included bindings,
 * and it holds one bindable variable of this same type. The factories without a component argument
 * route to the deprecated overloads with DataBindingUtil's default component, and all of them
 * target the same layout resource. A generated subclass supplies every field through the protected
 * constructor and implements the setter.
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
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityStoryBookMainBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabSearch;

  @NonNull
  public final FloatingActionButton fabStart;

  @NonNull
  public final FrameLayout flListStory;

  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivFloatingButtonOn;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final FloatingActionMenu multipleActions;

  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final TabLayout tlIndicator;

  /**
   * Holds the bindable variable. The getter reads it, and only the subclass setter writes it.
   */
  @Bindable
  protected ActivityStoryBookMainBinding mStoryBookMain;

  /**
   * The subclass passes binding-array slots positionally in this exact order. For example, its
   * slot 10 must arrive as fabSearch and its slot 9 as fabStart.
   */
  protected ActivityStoryBookMainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton fabSearch, FloatingActionButton fabStart,
      FrameLayout flListStory, IncludeEmptyBinding includeEmpty, IncludeTitleBinding includeTitle,
      ImageView ivFloatingButtonOn, ImageView ivLine, FloatingActionMenu multipleActions,
      CustomViewPagerException pager, TabLayout tlIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabSearch = fabSearch;
    this.fabStart = fabStart;
    this.flListStory = flListStory;
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.ivFloatingButtonOn = ivFloatingButtonOn;
    this.ivLine = ivLine;
    this.multipleActions = multipleActions;
    this.pager = pager;
    this.tlIndicator = tlIndicator;
  }

  /**
   * Implemented by the generated subclass, which decides whether storing the variable also
   * triggers a rebind.
   */
  public abstract void setStoryBookMain(@Nullable ActivityStoryBookMainBinding storyBookMain);

  @Nullable
  public ActivityStoryBookMainBinding getStoryBookMain() {
    return mStoryBookMain;
  }

  @NonNull
  public static ActivityStoryBookMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is null, the attachToRoot flag has no effect and the view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoryBookMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStoryBookMainBinding>inflateInternal(inflater, R.layout.activity_story_book_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoryBookMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoryBookMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStoryBookMainBinding>inflateInternal(inflater, R.layout.activity_story_book_main, null, false, component);
  }

  /**
   * Wraps an already inflated view. The view must come from activity_story_book_main for the cast
   * in the overload below to hold.
   */
  public static ActivityStoryBookMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStoryBookMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStoryBookMainBinding)bind(component, view, R.layout.activity_story_book_main);
  }
}
