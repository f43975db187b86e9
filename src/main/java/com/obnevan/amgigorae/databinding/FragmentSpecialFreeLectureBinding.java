/*
 * Declares the binding for the special free lecture layout, holding its app bar, a
 * CustomViewPagerException pager and a TabLayout indicator as final fields. The inflate overloads
 * end in inflateInternal with R.layout.fragment_special_free_lecture, while the bind overloads
 * wrap a view tree already built from that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The one bindable variable has this binding's own type, is
 * set by the subclass and is read back through the getter.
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
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentSpecialFreeLectureBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablList;

  /**
   * Typed as CustomViewPagerException, so the view at the pager id in the layout must be of that
   * class or the subclass's cast fails.
   */
  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final TabLayout tlIndicator;

  @Bindable
  protected FragmentSpecialFreeLectureBinding mSpecialFreeLectureFragment;

  /**
   * _localFieldCount sizes ViewDataBinding's observable slots. The three views are stored exactly
   * as passed.
   */
  protected FragmentSpecialFreeLectureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablList, CustomViewPagerException pager,
      TabLayout tlIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablList = ablList;
    this.pager = pager;
    this.tlIndicator = tlIndicator;
  }

  public abstract void setSpecialFreeLectureFragment(
      @Nullable FragmentSpecialFreeLectureBinding SpecialFreeLectureFragment);

  @Nullable
  public FragmentSpecialFreeLectureBinding getSpecialFreeLectureFragment() {
    return mSpecialFreeLectureFragment;
  }

  @NonNull
  public static FragmentSpecialFreeLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot false, the inflated views are returned without being
    // added to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_special_free_lecture, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSpecialFreeLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides both which XML is inflated and which binding the library builds for
    // it.
    return ViewDataBinding.<FragmentSpecialFreeLectureBinding>inflateInternal(inflater, R.layout.fragment_special_free_lecture, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialFreeLectureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_special_free_lecture, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSpecialFreeLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecialFreeLectureBinding>inflateInternal(inflater, R.layout.fragment_special_free_lecture, null, false, component);
  }

  public static FragmentSpecialFreeLectureBinding bind(@NonNull View view) {
    // Use this for a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSpecialFreeLectureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of fragment_special_free_lecture.
    return (FragmentSpecialFreeLectureBinding)bind(component, view, R.layout.fragment_special_free_lecture);
  }
}
