/*
 * Declares the abstract binding for activity_login_email, holding six views and the binding of an
 * included title layout, along with one bindable variable read by getLoginEmail. The inflate and
 * bind overloads without a component supply DataBindingUtil.getDefaultComponent() and defer to the
 * deprecated overloads, which reach ViewDataBinding with R.layout.activity_login_email. A subclass
 * finds the views, passes them to the protected constructor and implements setLoginEmail.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of activity_login_email. Each view field is assigned once in the constructor and
 * is declared non-null.
 */
public abstract class ActivityLoginEmailBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPw;

  /**
   * A nested binding for the included title layout rather than a plain view; the subclass
   * registers it as contained and forwards invalidation and execution to it.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ScrollView svLogin;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPasswordForget;

  @NonNull
  public final TextView tvPwView;

  /**
   * Null until assigned; here only getLoginEmail reads it.
   */
  @Bindable
  protected ActivityLoginEmailBinding mLoginEmail;

  /**
   * The subclass passes 2 as _localFieldCount, one slot for the included title and one for
   * loginEmail.
   */
  protected ActivityLoginEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, EditText etPw, IncludeTitleBinding includeTitle, ScrollView svLogin,
      TextView tvLogin, TextView tvPasswordForget, TextView tvPwView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etPw = etPw;
    this.includeTitle = includeTitle;
    this.svLogin = svLogin;
    this.tvLogin = tvLogin;
    this.tvPasswordForget = tvPasswordForget;
    this.tvPwView = tvPwView;
  }

  public abstract void setLoginEmail(@Nullable ActivityLoginEmailBinding loginEmail);

  @Nullable
  public ActivityLoginEmailBinding getLoginEmail() {
    return mLoginEmail;
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params; attachToRoot decides whether the inflated view is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginEmailBinding>inflateInternal(inflater, R.layout.activity_login_email, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, leaving placement of the returned root to the caller.
    return ViewDataBinding.<ActivityLoginEmailBinding>inflateInternal(inflater, R.layout.activity_login_email, null, false, component);
  }

  public static ActivityLoginEmailBinding bind(@NonNull View view) {
    // Reuses the default component, which is null unless one was set on DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_login_email layout.
    return (ActivityLoginEmailBinding)bind(component, view, R.layout.activity_login_email);
  }
}
