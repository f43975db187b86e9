/*
 * Gives typed access to the views of the activity_quiz_select layout through the androidx Data
 * Binding library. The static inflate and bind methods resolve that layout resource and return an
 * instance whose final fields point at the title include, an image, a menu container and five
 * selectable text views. Each overload without a component argument fills in DataBindingUtil's
 * default component and delegates, so every path ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_quiz_select. The setter for the bindable variable is abstract and left to
 * a subclass, while the getter only reads the protected field.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Abstract because setQuizSelect has no body here; a concrete subclass must supply it, and callers
 * obtain instances only through the static factories.
 */
public abstract class ActivityQuizSelectBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivQuizSelectImg;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvSelect1;

  @NonNull
  public final TextView tvSelect2;

  @NonNull
  public final TextView tvSelect3;

  @NonNull
  public final TextView tvSelect4;

  @NonNull
  public final TextView tvSelect5;

  /**
   * Bindable variable returned by getQuizSelect; it stays null until a subclass's setQuizSelect
   * stores a value.
   */
  @Bindable
  protected ActivityQuizSelectBinding mQuizSelect;

  protected ActivityQuizSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, ImageView ivQuizSelectImg, LinearLayout llMenu,
      TextView tvSelect1, TextView tvSelect2, TextView tvSelect3, TextView tvSelect4,
      TextView tvSelect5) {
    // The superclass keeps the root view and the number of observed local fields, which it uses
    // for change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivQuizSelectImg = ivQuizSelectImg;
    this.llMenu = llMenu;
    this.tvSelect1 = tvSelect1;
    this.tvSelect2 = tvSelect2;
    this.tvSelect3 = tvSelect3;
    this.tvSelect4 = tvSelect4;
    this.tvSelect5 = tvSelect5;
  }

  public abstract void setQuizSelect(@Nullable ActivityQuizSelectBinding quizSelect);

  @Nullable
  public ActivityQuizSelectBinding getQuizSelect() {
    return mQuizSelect;
  }

  @NonNull
  public static ActivityQuizSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityQuizSelectBinding>inflateInternal(inflater, R.layout.activity_quiz_select, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false inflates the tree detached, so layout attributes that need a
    // parent are not turned into layout parameters.
    return ViewDataBinding.<ActivityQuizSelectBinding>inflateInternal(inflater, R.layout.activity_quiz_select, null, false, component);
  }

  public static ActivityQuizSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuizSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the superclass bind returns a general ViewDataBinding; view must
    // be the root of an inflated activity_quiz_select layout.
    return (ActivityQuizSelectBinding)bind(component, view, R.layout.activity_quiz_select);
  }
}
