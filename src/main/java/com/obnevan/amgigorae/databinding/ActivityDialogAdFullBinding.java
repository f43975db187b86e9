/*
 * Abstract binding for the full-screen ad dialog layout. It exposes the included ad layout's
 * binding and one bindable variable, and offers static factories that inflate
 * activity_dialog_ad_full or bind an existing view through the data binding library, with a
 * concrete subclass implementing the setter.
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

public abstract class ActivityDialogAdFullBinding extends ViewDataBinding {
  @NonNull
  public final IncludeAdFullBinding includeAdFull;

  /**
   * Written by setDialogAdFull and returned unchanged by getDialogAdFull; it is null until set,
   * and its type is this binding class itself.
   */
  @Bindable
  protected ActivityDialogAdFullBinding mDialogAdFull;

  protected ActivityDialogAdFullBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeAdFullBinding includeAdFull) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeAdFull = includeAdFull;
  }

  public abstract void setDialogAdFull(@Nullable ActivityDialogAdFullBinding DialogAdFull);

  @Nullable
  public ActivityDialogAdFullBinding getDialogAdFull() {
    return mDialogAdFull;
  }

  /**
   * Delegates to the deprecated overload, supplying DataBindingUtil's default component and
   * passing root and attachToRoot through unchanged.
   */
  @NonNull
  public static ActivityDialogAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogAdFullBinding>inflateInternal(inflater, R.layout.activity_dialog_ad_full, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogAdFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogAdFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<ActivityDialogAdFullBinding>inflateInternal(inflater, R.layout.activity_dialog_ad_full, null, false, component);
  }

  public static ActivityDialogAdFullBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogAdFullBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result down to this type.
    return (ActivityDialogAdFullBinding)bind(component, view, R.layout.activity_dialog_ad_full);
  }
}
