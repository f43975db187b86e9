/*
 * Declares the typed handle for the activity_special_purchase_webview layout. It exposes an
 * included title binding and a WebView, and holds one bindable variable whose type is this same
 * class. The inflate and bind factories without a component argument delegate to the deprecated
 * overloads using DataBindingUtil's default component, and all of them resolve the same layout
 * resource. A generated subclass supplies the fields through the protected constructor and
 * implements the setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivitySpecialPurchaseWebviewBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final WebView wvPurchase;

  /**
   * Read by the getter and written only through the subclass's implementation of the abstract
   * setter.
   */
  @Bindable
  protected ActivitySpecialPurchaseWebviewBinding mSpecialPurchaseWebView;

  /**
   * The subclass passes its cast slots positionally, so this parameter order must be kept.
   */
  protected ActivitySpecialPurchaseWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBinding includeTitle, WebView wvPurchase) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.wvPurchase = wvPurchase;
  }

  public abstract void setSpecialPurchaseWebView(
      @Nullable ActivitySpecialPurchaseWebviewBinding specialPurchaseWebView);

  @Nullable
  public ActivitySpecialPurchaseWebviewBinding getSpecialPurchaseWebView() {
    return mSpecialPurchaseWebView;
  }

  @NonNull
  public static ActivitySpecialPurchaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot adds the inflated tree to root only when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpecialPurchaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialPurchaseWebviewBinding>inflateInternal(inflater, R.layout.activity_special_purchase_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpecialPurchaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpecialPurchaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialPurchaseWebviewBinding>inflateInternal(inflater, R.layout.activity_special_purchase_webview, null, false, component);
  }

  public static ActivitySpecialPurchaseWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpecialPurchaseWebviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivitySpecialPurchaseWebviewBinding)bind(component, view, R.layout.activity_special_purchase_webview);
  }
}
