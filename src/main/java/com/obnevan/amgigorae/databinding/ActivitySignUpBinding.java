/*
 * Gives typed access to the views of the activity_sign_up layout and the ways to create that
 * binding. The static inflate methods inflate the layout through ViewDataBinding.inflateInternal,
 * and the bind methods wrap a root view already inflated from it. A subclass supplies setSignUp
 * and hands the views to the protected constructor, which stores each one in a final field.
 * Callers then read fields such as etEmail or includeTitle directly, and the signUp value travels
 * through setSignUp and getSignUp.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of activity_sign_up. Each view field is assigned once in the constructor and is
 * declared non-null.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPw;

  /**
   * Binding of the included title layout, so the views inside that layout are reached through this
   * nested object rather than as fields of this class.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlName1;

  @NonNull
  public final RelativeLayout rlPw;

  @NonNull
  public final RelativeLayout rlPwEdt;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailCheck;

  @NonNull
  public final TextView tvEmailCheckOk;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvKakaoInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPw;

  @NonNull
  public final TextView tvPwView;

  /**
   * Value of the signUp variable; it stays null until setSignUp stores one, and getSignUp returns
   * it as is.
   */
  @Bindable
  protected ActivitySignUpBinding mSignUp;

  /**
   * Takes views the subclass has already found, passes the component, root and count of observed
   * local fields up to ViewDataBinding, and only then stores each view in its field.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, EditText etName, EditText etPw, IncludeTitleBinding includeTitle,
      ImageView ivLine, RelativeLayout rlAll, RelativeLayout rlEmail, RelativeLayout rlName,
      RelativeLayout rlName1, RelativeLayout rlPw, RelativeLayout rlPwEdt, ScrollView svAll,
      TextView tvEmail, TextView tvEmailCheck, TextView tvEmailCheckOk, TextView tvJoin,
      TextView tvKakaoInfo, TextView tvName, TextView tvPw, TextView tvPwView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPw = etPw;
    this.includeTitle = includeTitle;
    this.ivLine = ivLine;
    this.rlAll = rlAll;
    this.rlEmail = rlEmail;
    this.rlName = rlName;
    this.rlName1 = rlName1;
    this.rlPw = rlPw;
    this.rlPwEdt = rlPwEdt;
    this.svAll = svAll;
    this.tvEmail = tvEmail;
    this.tvEmailCheck = tvEmailCheck;
    this.tvEmailCheckOk = tvEmailCheckOk;
    this.tvJoin = tvJoin;
    this.tvKakaoInfo = tvKakaoInfo;
    this.tvName = tvName;
    this.tvPw = tvPw;
    this.tvPwView = tvPwView;
  }

  /**
   * Implemented by the subclass, which decides how a new value is stored; null is allowed.
   */
  public abstract void setSignUp(@Nullable ActivitySignUpBinding signUp);

  @Nullable
  public ActivitySignUpBinding getSignUp() {
    return mSignUp;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_sign_up and attaches it to root only when attachToRoot is true; the
    // binding for the new root view is returned either way.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  public static ActivitySignUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_sign_up layout.
    return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
  }
}
