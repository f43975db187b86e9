/*
 * Declares the views of the password reset layout as final fields, plus one bindable variable. It
 * offers static ways to get an instance, either by inflating the layout or by binding an existing
 * root view. Every inflate and bind overload funnels into ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_password_find, and the library builds the concrete subclass whose
 * constructor fills these fields. The variable's setter is abstract, so that subclass decides what
 * storing it does.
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

public abstract class ActivityPasswordFindBinding extends ViewDataBinding {
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etResetCode;

  /**
   * Binding of the included title layout rather than a plain view. The title's own views are
   * reached through this object.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlNewPassword;

  @NonNull
  public final RelativeLayout rlResetCode;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvNewPassword;

  @NonNull
  public final TextView tvPasswordChange;

  @NonNull
  public final TextView tvPasswordChangeInfo;

  @NonNull
  public final TextView tvResetCode;

  @NonNull
  public final TextView tvResetCodeSend;

  /**
   * Bindable variable whose type is this same binding class. The subclass setter writes it and
   * getDialogPasswordFind returns it as is, null until set.
   */
  @Bindable
  protected ActivityPasswordFindBinding mDialogPasswordFind;

  protected ActivityPasswordFindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, EditText etNewPassword, EditText etResetCode, IncludeTitleBinding includeTitle,
      ImageView ivLine, RelativeLayout rlEdit, RelativeLayout rlEmail, RelativeLayout rlNewPassword,
      RelativeLayout rlResetCode, ScrollView svAll, TextView tvEmail, TextView tvNewPassword,
      TextView tvPasswordChange, TextView tvPasswordChangeInfo, TextView tvResetCode,
      TextView tvResetCodeSend) {
    // _localFieldCount tells the parent how many observed fields the subclass tracks. The view
    // arguments arrive already cast from the slots found by the view walk.
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etNewPassword = etNewPassword;
    this.etResetCode = etResetCode;
    this.includeTitle = includeTitle;
    this.ivLine = ivLine;
    this.rlEdit = rlEdit;
    this.rlEmail = rlEmail;
    this.rlNewPassword = rlNewPassword;
    this.rlResetCode = rlResetCode;
    this.svAll = svAll;
    this.tvEmail = tvEmail;
    this.tvNewPassword = tvNewPassword;
    this.tvPasswordChange = tvPasswordChange;
    this.tvPasswordChangeInfo = tvPasswordChangeInfo;
    this.tvResetCode = tvResetCode;
    this.tvResetCodeSend = tvResetCodeSend;
  }

  /**
   * Left abstract so the concrete binding handles the store. The subclass's setVariable calls it
   * for variable id 25.
   */
  public abstract void setDialogPasswordFind(@Nullable ActivityPasswordFindBinding DialogPasswordFind);

  @Nullable
  public ActivityPasswordFindBinding getDialogPasswordFind() {
    return mDialogPasswordFind;
  }

  @NonNull
  public static ActivityPasswordFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the component set on DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_password_find, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPasswordFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root. When attachToRoot is false, root only
    // supplies layout parameters and the new view is not added to it.
    return ViewDataBinding.<ActivityPasswordFindBinding>inflateInternal(inflater, R.layout.activity_password_find, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasswordFindBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and ends in a view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_password_find, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPasswordFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is created detached, with no parent layout
    // parameters applied.
    return ViewDataBinding.<ActivityPasswordFindBinding>inflateInternal(inflater, R.layout.activity_password_find, null, false, component);
  }

  public static ActivityPasswordFindBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of creating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPasswordFindBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_password_find. The layout id tells the library which
    // binding class to build, and the result is cast to this type.
    return (ActivityPasswordFindBinding)bind(component, view, R.layout.activity_password_find);
  }
}
