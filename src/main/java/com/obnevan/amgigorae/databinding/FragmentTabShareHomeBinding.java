/*
 * Gives typed, final access to the views of the fragment_tab_share_home layout, among them an
 * AppBarLayout, a TabLayout and two pagers, to includeEmpty, a nested binding for an included
 * layout, and to one bindable variable. The inflate overloads pass this layout id to
 * inflateInternal, and the bind overloads wrap a tree that already exists. A subclass fills the
 * fields through the protected constructor and implements setTabShareHome, which writes the field
 * getTabShareHome reads.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerNonScroll;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract, so each instance comes from a subclass that also tracks pending changes.
 */
public abstract class FragmentTabShareHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablAll;

  @NonNull
  public final FrameLayout flListHome;

  /**
   * A nested binding rather than a view, so the included layout's views are reached through its
   * fields.
   */
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final ImageView ivAmgigoraeName;

  @NonNull
  public final ImageView ivLeftMenu;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivPoint;

  /**
   * The two pagers differ in type: this one is the project's custom class and pagerBanner is a
   * separate library pager, so a subclass cannot cast one slot into the other field.
   */
  @NonNull
  public final CustomViewPagerNonScroll pager;

  @NonNull
  public final AutoScrollViewPager pagerBanner;

  @NonNull
  public final RelativeLayout rlBanner;

  @NonNull
  public final RelativeLayout rlBannerNo;

  @NonNull
  public final RelativeLayout rlLeftMenu;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tlIndicator;

  @NonNull
  public final TextView tvCurrentNo;

  @NonNull
  public final TextView tvInfoPoint;

  @NonNull
  public final TextView tvTotalNo;

  /**
   * Typed as this binding class itself; the getter returns it and the subclass setter assigns it.
   */
  @Bindable
  protected FragmentTabShareHomeBinding mTabShareHome;

  /**
   * Eighteen view and binding arguments are assigned by position, so a subclass must keep this
   * order, since swapping two of the same type would bind the wrong view with no error.
   */
  protected FragmentTabShareHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablAll, FrameLayout flListHome,
      IncludeEmptyBinding includeEmpty, ImageView ivAmgigoraeName, ImageView ivLeftMenu,
      ImageView ivLine, ImageView ivNew, ImageView ivPoint, CustomViewPagerNonScroll pager,
      AutoScrollViewPager pagerBanner, RelativeLayout rlBanner, RelativeLayout rlBannerNo,
      RelativeLayout rlLeftMenu, RelativeLayout rlTitle, TabLayout tlIndicator, TextView tvCurrentNo,
      TextView tvInfoPoint, TextView tvTotalNo) {
    // Called first, as Java requires, so the base binding knows its root and field count before
    // the views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ablAll = ablAll;
    this.flListHome = flListHome;
    this.includeEmpty = includeEmpty;
    this.ivAmgigoraeName = ivAmgigoraeName;
    this.ivLeftMenu = ivLeftMenu;
    this.ivLine = ivLine;
    this.ivNew = ivNew;
    this.ivPoint = ivPoint;
    this.pager = pager;
    this.pagerBanner = pagerBanner;
    this.rlBanner = rlBanner;
    this.rlBannerNo = rlBannerNo;
    this.rlLeftMenu = rlLeftMenu;
    this.rlTitle = rlTitle;
    this.tlIndicator = tlIndicator;
    this.tvCurrentNo = tvCurrentNo;
    this.tvInfoPoint = tvInfoPoint;
    this.tvTotalNo = tvTotalNo;
  }

  /**
   * Whether storing a new value also schedules a rebind is left to the subclass.
   */
  public abstract void setTabShareHome(@Nullable FragmentTabShareHomeBinding TabShareHome);

  @Nullable
  public FragmentTabShareHomeBinding getTabShareHome() {
    return mTabShareHome;
  }

  @NonNull
  public static FragmentTabShareHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; attachToRoot decides whether the tree is added to root or root only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabShareHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is handed to the library unchanged, and the layout id fixes which tree is
    // built.
    return ViewDataBinding.<FragmentTabShareHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_share_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTabShareHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabShareHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTabShareHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_share_home, null, false, component);
  }

  public static FragmentTabShareHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabShareHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, and the cast narrows the library's general
    // binding type.
    return (FragmentTabShareHomeBinding)bind(component, view, R.layout.fragment_tab_share_home);
  }
}
