/*
 * Abstract binding for the text size layout. A subclass constructor supplies final references to
 * the included title binding, a CustomViewPagerException pager and a TabLayout. The inflate
 * overloads add the default component where none is given and inflate this layout through
 * ViewDataBinding.inflateInternal. bind obtains the binding for a view that is already inflated.
 * The single bindable value has this same type; the getter reads it and the subclass setter writes
 * it.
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

import com.google.android.material.tabs.TabLayout;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;

/**
 * Holds the views of activity_setting_text_size. Each view field is assigned once in the
 * constructor and is declared non-null.
 */
public abstract class ActivitySettingTextSizeBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final TabLayout tlIndicator;

  @Bindable
  protected ActivitySettingTextSizeBinding mSettingTextSize;

  protected ActivitySettingTextSizeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBinding includeTitle, CustomViewPagerException pager,
      TabLayout tlIndicator) {
    // The base class uses _localFieldCount to size its table of observed objects. The subclass
    // passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.pager = pager;
    this.tlIndicator = tlIndicator;
  }

  /**
   * Implemented by the subclass, which stores the value in mSettingTextSize.
   */
  public abstract void setSettingTextSize(@Nullable ActivitySettingTextSizeBinding settingTextSize);

  @Nullable
  public ActivitySettingTextSizeBinding getSettingTextSize() {
    return mSettingTextSize;
  }

  @NonNull
  public static ActivitySettingTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the parent only provides layout parameters and the root is
    // returned unattached.
    return ViewDataBinding.<ActivitySettingTextSizeBinding>inflateInternal(inflater, R.layout.activity_setting_text_size, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingTextSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingTextSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout parameters are ignored and the caller must attach
    // the root itself.
    return ViewDataBinding.<ActivitySettingTextSizeBinding>inflateInternal(inflater, R.layout.activity_setting_text_size, null, false, component);
  }

  public static ActivitySettingTextSizeBinding bind(@NonNull View view) {
    // Uses the default component, in the same way as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingTextSizeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_setting_text_size layout.
    return (ActivitySettingTextSizeBinding)bind(component, view, R.layout.activity_setting_text_size);
  }
}
