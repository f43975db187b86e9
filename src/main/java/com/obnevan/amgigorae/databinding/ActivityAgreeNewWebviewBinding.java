/*
 * Holds typed references to the views of the activity_agree_new_webview layout: a nested scroll
 * view, a set of relative layouts and text views, and a web view. It also supplies static inflate
 * and bind calls that return the binding. Each call without a component passes DataBindingUtil's
 * default component to the overload that takes one. That overload reaches ViewDataBinding's
 * inflateInternal or bind with this layout's id. ActivityAgreeNewWebviewBindingImpl supplies every
 * view once through the protected constructor, and the single bindable variable is read here but
 * written by that subclass.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityAgreeNewWebviewBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout. The subclass registers it as a contained binding, so it
   * follows this binding's lifecycle and rebinds.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final NestedScrollView nsvPurchase;

  @NonNull
  public final RelativeLayout rlAgree;

  @NonNull
  public final RelativeLayout rlAgree1;

  @NonNull
  public final RelativeLayout rlAgree2;

  @NonNull
  public final RelativeLayout rlAgree3;

  @NonNull
  public final RelativeLayout rlAgree4;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlInfoAll;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgree1;

  @NonNull
  public final TextView tvAgree11;

  @NonNull
  public final TextView tvAgree2;

  @NonNull
  public final TextView tvAgree21;

  @NonNull
  public final TextView tvAgree3;

  @NonNull
  public final TextView tvAgree31;

  @NonNull
  public final TextView tvAgree4;

  @NonNull
  public final TextView tvAgree41;

  /**
   * The only web view in the layout; any content is loaded into it by callers, since nothing in
   * this binding sets it.
   */
  @NonNull
  public final WebView wvContent;

  /**
   * Bindable variable typed as this same binding class; it is null until setAgreeNewWeb stores a
   * value.
   */
  @Bindable
  protected ActivityAgreeNewWebviewBinding mAgreeNewWeb;

  /**
   * Only subclasses call this, with views already found in the inflated tree; the subclass passes
   * 2 as _localFieldCount.
   */
  protected ActivityAgreeNewWebviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBinding includeTitle, NestedScrollView nsvPurchase,
      RelativeLayout rlAgree, RelativeLayout rlAgree1, RelativeLayout rlAgree2,
      RelativeLayout rlAgree3, RelativeLayout rlAgree4, RelativeLayout rlEmpty,
      RelativeLayout rlInfoAll, TextView tvAgain, TextView tvAgree, TextView tvAgree1,
      TextView tvAgree11, TextView tvAgree2, TextView tvAgree21, TextView tvAgree3,
      TextView tvAgree31, TextView tvAgree4, TextView tvAgree41, WebView wvContent) {
    // Runs first so the base class holds the component, root view and field count before any view
    // field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.nsvPurchase = nsvPurchase;
    this.rlAgree = rlAgree;
    this.rlAgree1 = rlAgree1;
    this.rlAgree2 = rlAgree2;
    this.rlAgree3 = rlAgree3;
    this.rlAgree4 = rlAgree4;
    this.rlEmpty = rlEmpty;
    this.rlInfoAll = rlInfoAll;
    this.tvAgain = tvAgain;
    this.tvAgree = tvAgree;
    this.tvAgree1 = tvAgree1;
    this.tvAgree11 = tvAgree11;
    this.tvAgree2 = tvAgree2;
    this.tvAgree21 = tvAgree21;
    this.tvAgree3 = tvAgree3;
    this.tvAgree31 = tvAgree31;
    this.tvAgree4 = tvAgree4;
    this.tvAgree41 = tvAgree41;
    this.wvContent = wvContent;
  }

  /**
   * The subclass implements this; the getter only reads back what it stores.
   */
  public abstract void setAgreeNewWeb(@Nullable ActivityAgreeNewWebviewBinding AgreeNewWeb);

  @Nullable
  public ActivityAgreeNewWebviewBinding getAgreeNewWeb() {
    // Returns null if no value has been set.
    return mAgreeNewWeb;
  }

  @NonNull
  public static ActivityAgreeNewWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which is null unless
    // DataBindingUtil.setDefaultComponent registered one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAgreeNewWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach binding.getRoot()
    // itself.
    return ViewDataBinding.<ActivityAgreeNewWebviewBinding>inflateInternal(inflater, R.layout.activity_agree_new_webview, null, false, component);
  }

  @NonNull
  public static ActivityAgreeNewWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAgreeNewWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root; when false, root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityAgreeNewWebviewBinding>inflateInternal(inflater, R.layout.activity_agree_new_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAgreeNewWebviewBinding bind(@NonNull View view) {
    // view must already be the root of an inflated activity_agree_new_webview layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAgreeNewWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because this layout id resolves to this binding type.
    return (ActivityAgreeNewWebviewBinding)bind(component, view, R.layout.activity_agree_new_webview);
  }
}
