/*
 * Declares the binding type for the activity_special_my_lecture layout: three view fields filled
 * once by the constructor, one bindable variable, and static inflate and bind methods that all
 * resolve to that same layout resource.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of activity_special_my_lecture. Each view field is assigned once in the
 * constructor and is declared non-null.
 */
public abstract class ActivitySpecialMyLectureBinding extends ViewDataBinding {
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rvMyLecture;

  /**
   * Null until setSpecialMyLecture stores a value; getSpecialMyLecture returns it as is.
   */
  @Bindable
  protected ActivitySpecialMyLectureBinding mSpecialMyLecture;

  /**
   * _localFieldCount tells the base class how many objects it watches;
   * ActivitySpecialMyLectureBindingImpl passes 3.
   */
  protected ActivitySpecialMyLectureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeEmptyBinding includeEmpty, IncludeTitleBinding includeTitle,
      RecyclerView rvMyLecture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.rvMyLecture = rvMyLecture;
  }

  /**
   * The implementation shown, ActivitySpecialMyLectureBindingImpl, stores the value without
   * requesting a rebind.
   */
  public abstract void setSpecialMyLecture(@Nullable ActivitySpecialMyLectureBinding specialMyLecture);

  @Nullable
  public ActivitySpecialMyLectureBinding getSpecialMyLecture() {
    return mSpecialMyLecture;
  }

  /**
   * With attachToRoot true the inflated views are also added to root.
   */
  @NonNull
  public static ActivitySpecialMyLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpecialMyLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialMyLectureBinding>inflateInternal(inflater, R.layout.activity_special_my_lecture, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static ActivitySpecialMyLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpecialMyLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialMyLectureBinding>inflateInternal(inflater, R.layout.activity_special_my_lecture, null, false, component);
  }

  /**
   * Uses the default component, like the inflate overloads that take no component.
   */
  public static ActivitySpecialMyLectureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpecialMyLectureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_special_my_lecture layout.
    return (ActivitySpecialMyLectureBinding)bind(component, view, R.layout.activity_special_my_lecture);
  }
}
