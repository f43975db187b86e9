/*
 * Defines the abstract binding for the activity_login layout, exposing eight located views as
 * public final fields plus one bindable variable. Every inflate overload without a component
 * fetches DataBindingUtil.getDefaultComponent() and forwards to the deprecated overload that takes
 * one, which calls ViewDataBinding.inflateInternal with R.layout.activity_login; bind follows the
 * same pattern into ViewDataBinding.bind. The concrete subclass finds the views and passes them up
 * through the protected constructor, and its setLogin writes mLogin, which getLogin reads back.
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
 * Holds the views of activity_login. Each view field is assigned once in the constructor and is
 * declared non-null.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoginEmail;

  @NonNull
  public final ImageView ivLoginNaver;

  @NonNull
  public final com.facebook.login.widget.LoginButton lbLoginFacebook;

  @NonNull
  public final com.kakao.usermgmt.LoginButton lbLoginKakao;

  @NonNull
  public final RelativeLayout rlEmailJoin;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo4;

  /**
   * Bindable variable backing getLogin; it holds null until a setter assigns it.
   */
  @Bindable
  protected ActivityLoginBinding mLogin;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged and sizes its table of observed fields; the
   * subclass shown passes 1.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivLoginEmail, ImageView ivLoginNaver,
      com.facebook.login.widget.LoginButton lbLoginFacebook,
      com.kakao.usermgmt.LoginButton lbLoginKakao, RelativeLayout rlEmailJoin, TextView tvInfo2,
      TextView tvInfo4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLoginEmail = ivLoginEmail;
    this.ivLoginNaver = ivLoginNaver;
    this.lbLoginFacebook = lbLoginFacebook;
    this.lbLoginKakao = lbLoginKakao;
    this.rlEmailJoin = rlEmailJoin;
    this.tvInfo2 = tvInfo2;
    this.tvInfo4 = tvInfo4;
  }

  public abstract void setLogin(@Nullable ActivityLoginBinding login);

  @Nullable
  public ActivityLoginBinding getLogin() {
    return mLogin;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root the inflater takes layout params from it, and attachToRoot decides
    // whether the new view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_login layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
