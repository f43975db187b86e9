/*
 * Gives typed access to the intro screen's image, its first RelativeLayout and two text views,
 * plus one bindable value of this same type. Each inflate or bind overload ends in a
 * ViewDataBinding call for R.layout.activity_intro and casts the result, and the shorter ones add
 * DataBindingUtil's default component. The concrete subclass supplies the views to the protected
 * constructor.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of activity_intro. Each view field is assigned once in the constructor and is
 * declared non-null.
 */
public abstract class ActivityIntroBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final RelativeLayout rlIntroFirst;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvProgress;

  /**
   * Returned by getIntro and assigned only by the subclass setter; it stays null until set.
   */
  @Bindable
  protected ActivityIntroBinding mIntro;

  protected ActivityIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIntro, RelativeLayout rlIntroFirst, TextView tvInfo, TextView tvProgress) {
    // The base class is set up first, then the four views are stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIntro = ivIntro;
    this.rlIntroFirst = rlIntroFirst;
    this.tvInfo = tvInfo;
    this.tvProgress = tvProgress;
  }

  /**
   * Implemented by the concrete subclass.
   */
  public abstract void setIntro(@Nullable ActivityIntroBinding intro);

  @Nullable
  public ActivityIntroBinding getIntro() {
    return mIntro;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards with root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<ActivityIntroBinding>inflateInternal(inflater, R.layout.activity_intro, null, false, component);
  }

  public static ActivityIntroBinding bind(@NonNull View view) {
    // Uses the default component through the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_intro layout.
    return (ActivityIntroBinding)bind(component, view, R.layout.activity_intro);
  }
}
