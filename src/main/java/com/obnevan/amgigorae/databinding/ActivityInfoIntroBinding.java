/*
 * Declares the abstract binding for the activity_info_intro layout. It holds final references to
 * five ivPoint images, their LinearLayout, the CustomViewPagerException pager and the start
 * TextView, plus one bindable variable. The static inflate and bind factories hand the layout id
 * to ViewDataBinding, which builds the concrete subclass and returns it typed as this class. The
 * overloads without a component pass DataBindingUtil's default component. Callers obtain a binding
 * from a factory, then read the view fields or set the variable through the abstract setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;

@Keep
public abstract class ActivityInfoIntroBinding extends ViewDataBinding {
  /**
   * Bindable variable whose type is this same binding class; getIntroInfo only reads it, and only
   * a subclass assigns it, through setIntroInfo.
   */
  @Bindable
  protected ActivityInfoIntroBinding mIntroInfo;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final ImageView ivPoint4;

  @NonNull
  public final ImageView ivPoint5;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final TextView tvStart;

  /**
   * Each view reference is final and is assigned exactly once here; _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected ActivityInfoIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoint1, ImageView ivPoint2, ImageView ivPoint3, ImageView ivPoint4,
      ImageView ivPoint5, LinearLayout llPoint, CustomViewPagerException pager, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.ivPoint4 = ivPoint4;
    this.ivPoint5 = ivPoint5;
    this.llPoint = llPoint;
    this.pager = pager;
    this.tvStart = tvStart;
  }

  /**
   * Abstract, so the concrete subclass decides what storing the variable involves.
   */
  public abstract void setIntroInfo(@Nullable ActivityInfoIntroBinding IntroInfo);

  @Nullable
  public ActivityInfoIntroBinding getIntroInfo() {
    return mIntroInfo;
  }

  @NonNull
  public static ActivityInfoIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_info_intro, attaching it to root only when
    // attachToRoot is true, and returns the binding created for that layout id.
    return ViewDataBinding.<ActivityInfoIntroBinding>inflateInternal(inflater, R.layout.activity_info_intro, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityInfoIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and
    // gets no layout params from a parent.
    return ViewDataBinding.<ActivityInfoIntroBinding>inflateInternal(inflater, R.layout.activity_info_intro, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityInfoIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoIntroBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps an already inflated view; the cast holds only when view is the root of
    // activity_info_intro.
    return (ActivityInfoIntroBinding)bind(bindingComponent, view, R.layout.activity_info_intro);
  }
}
