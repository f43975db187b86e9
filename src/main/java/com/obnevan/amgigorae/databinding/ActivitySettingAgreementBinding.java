/*
 * Gives typed access to the activity_setting_agreement layout: an included title binding, an image
 * view and a WebView. Every inflate and bind overload ends in ViewDataBinding with that layout id.
 * Each one uses DataBindingUtil's default component when none is passed, and returns the concrete
 * subclass cast to this type. The view fields are final and fixed by the constructor.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivitySettingAgreementBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final WebView wvAll;

  /**
   * Bindable variable of this same binding type; it stays null until the subclass setter stores a
   * value.
   */
  @Bindable
  protected ActivitySettingAgreementBinding mSettingAgreement;

  protected ActivitySettingAgreementBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBinding includeTitle, ImageView ivLine, WebView wvAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivLine = ivLine;
    this.wvAll = wvAll;
  }

  public ActivitySettingAgreementBinding getSettingAgreement() {
    return mSettingAgreement;
  }

  public abstract void setSettingAgreement(ActivitySettingAgreementBinding settingAgreement);

  @NonNull
  public static ActivitySettingAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under the optional parent; attachToRoot decides whether the new tree is added to it
    // right away.
    return ViewDataBinding.<ActivitySettingAgreementBinding>inflateInternal(inflater, R.layout.activity_setting_agreement, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the tree comes back detached and the caller must add it
    // somewhere.
    return ViewDataBinding.<ActivitySettingAgreementBinding>inflateInternal(inflater, R.layout.activity_setting_agreement, null, false, component);
  }

  public static ActivitySettingAgreementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingAgreementBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_setting_agreement.
    return (ActivitySettingAgreementBinding)bind(component, view, R.layout.activity_setting_agreement);
  }
}
