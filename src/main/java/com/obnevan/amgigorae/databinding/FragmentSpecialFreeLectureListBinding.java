/*
 * Declares the binding for the special free lecture list layout, exposing a ListView and the
 * ImageView ivTopMove as final fields. The inflate overloads build the view tree from
 * R.layout.fragment_special_free_lecture_list through inflateInternal, while the bind overloads
 * attach to a tree already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The one bindable variable is declared here, and its
 * setter is left to a subclass.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class FragmentSpecialFreeLectureListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTopMove;

  /**
   * A ListView, so its rows come from an adapter set on it elsewhere.
   */
  @NonNull
  public final ListView lvFreeLecture;

  @Bindable
  protected FragmentSpecialFreeLectureListBinding mFragmentSpecialFreeLecture;

  /**
   * Views are stored exactly as passed. _localFieldCount goes to ViewDataBinding to size its
   * observed-field slots.
   */
  protected FragmentSpecialFreeLectureListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTopMove, ListView lvFreeLecture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTopMove = ivTopMove;
    this.lvFreeLecture = lvFreeLecture;
  }

  public abstract void setFragmentSpecialFreeLecture(
      @Nullable FragmentSpecialFreeLectureListBinding FragmentSpecialFreeLecture);

  @Nullable
  public FragmentSpecialFreeLectureListBinding getFragmentSpecialFreeLecture() {
    return mFragmentSpecialFreeLecture;
  }

  @NonNull
  public static FragmentSpecialFreeLectureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_special_free_lecture_list, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSpecialFreeLectureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns its binding cast to this type.
    return ViewDataBinding.<FragmentSpecialFreeLectureListBinding>inflateInternal(inflater, R.layout.fragment_special_free_lecture_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialFreeLectureListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_special_free_lecture_list, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentSpecialFreeLectureListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSpecialFreeLectureListBinding>inflateInternal(inflater, R.layout.fragment_special_free_lecture_list, null, false, component);
  }

  public static FragmentSpecialFreeLectureListBinding bind(@NonNull View view) {
    // Use this when the view was inflated without this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentSpecialFreeLectureListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view is the root of fragment_special_free_lecture_list.
    return (FragmentSpecialFreeLectureListBinding)bind(component, view, R.layout.fragment_special_free_lecture_list);
  }
}
