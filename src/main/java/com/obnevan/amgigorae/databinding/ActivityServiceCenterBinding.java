/*
 * Gives typed access to the views of the activity_service_center layout: a list frame, an image
 * view, a tab strip, a custom pager, and two included bindings for the title and empty state.
 * Every static inflate and bind method ends in ViewDataBinding, which builds the concrete subclass
 * for that layout id and returns it cast to this type. The shorter overloads fill in
 * DataBindingUtil's default component. The view fields are final and set once by the constructor,
 * so a new layout instance needs a new binding object.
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
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityServiceCenterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final TabLayout tlIndicator;

  /**
   * Bindable variable typed as this same binding class; only the subclass setter writes it and the
   * getter returns it unchanged, so it stays null until set.
   */
  @Bindable
  protected ActivityServiceCenterBinding mServiceCenter;

  protected ActivityServiceCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flList, IncludeEmptyBinding includeEmpty, IncludeTitleBinding includeTitle,
      ImageView ivLine, CustomViewPagerException pager, TabLayout tlIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flList = flList;
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.ivLine = ivLine;
    this.pager = pager;
    this.tlIndicator = tlIndicator;
  }

  public ActivityServiceCenterBinding getServiceCenter() {
    return mServiceCenter;
  }

  public abstract void setServiceCenter(ActivityServiceCenterBinding serviceCenter);

  @NonNull
  public static ActivityServiceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_service_center under the optional parent; attachToRoot decides
    // whether the new tree is added to that parent right away.
    return ViewDataBinding.<ActivityServiceCenterBinding>inflateInternal(inflater, R.layout.activity_service_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServiceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServiceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the inflated tree comes back detached and the caller
    // must add it to a parent.
    return ViewDataBinding.<ActivityServiceCenterBinding>inflateInternal(inflater, R.layout.activity_service_center, null, false, component);
  }

  public static ActivityServiceCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServiceCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds only when that view came from
    // activity_service_center.
    return (ActivityServiceCenterBinding)bind(component, view, R.layout.activity_service_center);
  }
}
