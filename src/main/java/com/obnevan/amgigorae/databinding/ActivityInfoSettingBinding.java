/*
 * Declares the abstract binding for the activity_info_setting layout. It keeps final references to
 * a close image, three ivPoint images and a CustomViewPagerException pager, plus one bindable
 * variable typed as this class. The static factories inflate or bind
 * R.layout.activity_info_setting through ViewDataBinding, and the overloads without a component
 * pass DataBindingUtil's default component. The concrete subclass supplies the views and
 * implements the setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;

@Keep
public abstract class ActivityInfoSettingBinding extends ViewDataBinding {
  /**
   * Read by getInfoSetting and written only by a subclass through setInfoSetting; it is null until
   * set.
   */
  @Bindable
  protected ActivityInfoSettingBinding mInfoSetting;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivPoint3;

  @NonNull
  public final CustomViewPagerException pager;

  /**
   * The view parameters arrive already resolved from the layout, and each is stored once in a
   * final field; _localFieldCount sizes the superclass's observed-field table.
   */
  protected ActivityInfoSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivPoint1, ImageView ivPoint2, ImageView ivPoint3,
      CustomViewPagerException pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivPoint3 = ivPoint3;
    this.pager = pager;
  }

  /**
   * Abstract, so the concrete binding decides how the value is stored and whether it triggers a
   * rebind.
   */
  public abstract void setInfoSetting(@Nullable ActivityInfoSettingBinding InfoSetting);

  @Nullable
  public ActivityInfoSettingBinding getInfoSetting() {
    return mInfoSetting;
  }

  @NonNull
  public static ActivityInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated tree to root; false only uses root, if any, for layout
    // params.
    return ViewDataBinding.<ActivityInfoSettingBinding>inflateInternal(inflater, R.layout.activity_info_setting, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityInfoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The passed parent is always null and attachToRoot false, so the caller must add the returned
    // root view to a parent.
    return ViewDataBinding.<ActivityInfoSettingBinding>inflateInternal(inflater, R.layout.activity_info_setting, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityInfoSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInfoSettingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Valid only when view is the root of activity_info_setting; for another layout the cast to
    // this type cannot succeed.
    return (ActivityInfoSettingBinding)bind(bindingComponent, view, R.layout.activity_info_setting);
  }
}
