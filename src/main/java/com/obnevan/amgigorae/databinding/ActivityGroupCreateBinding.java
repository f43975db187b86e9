/*
 * Declares the typed handle for the group-create layout: one public final field per view with an
 * id, each set once by a protected constructor, plus one bindable variable, mGroupCreate, whose
 * setter is left abstract. Static inflate and bind methods build an instance for layout
 * activity_group_create through ViewDataBinding. The overloads without a component argument fetch
 * DataBindingUtil's default component and pass it on. ActivityGroupCreateBindingImpl supplies the
 * views and the setter, and it must pass them in this constructor's parameter order.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGroupCreateBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected com.obnevan.amgigorae.databinding.ActivityGroupCreateBinding mGroupCreate;

  /**
   * Filled from slot 17 in ActivityGroupCreateBindingImpl, which is the view with id et_content;
   * etName comes from slot 11 (et_name).
   */
  @NonNull
  public final android.widget.EditText etContent;

  @NonNull
  public final android.widget.EditText etName;

  /**
   * etPassword1 to etPassword4 are four separate inputs taken from slots 39 to 42 (ids
   * et_password_1 to et_password_4); this class neither joins nor checks their text.
   */
  @NonNull
  public final android.widget.EditText etPassword1;

  @NonNull
  public final android.widget.EditText etPassword2;

  @NonNull
  public final android.widget.EditText etPassword3;

  @NonNull
  public final android.widget.EditText etPassword4;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivChange;

  @NonNull
  public final android.widget.ImageView ivLine;

  @NonNull
  public final android.widget.ImageView ivTitle;

  @NonNull
  public final android.widget.ImageView ivTitleBg;

  @NonNull
  public final android.widget.LinearLayout llUploadSetting;

  @NonNull
  public final android.widget.RelativeLayout rlBack;

  @NonNull
  public final android.widget.RelativeLayout rlChangeImage;

  @NonNull
  public final android.widget.RelativeLayout rlContent;

  /**
   * The count views come in pairs: rlCountName holds tvCountName and tvCountTotalName at slots 13
   * and 14, and rlCountContent holds the content pair at 19 and 20; nothing here updates their
   * text.
   */
  @NonNull
  public final android.widget.RelativeLayout rlCountContent;

  @NonNull
  public final android.widget.RelativeLayout rlCountName;

  @NonNull
  public final android.widget.RelativeLayout rlImage;

  /**
   * rlImage1 comes from id rl_image_1 (slot 23) and rlImage from rl_image (slot 21); the names
   * differ only by the suffix, so keep their constructor positions apart.
   */
  @NonNull
  public final android.widget.RelativeLayout rlImage1;

  /**
   * Filled from id rl_Info, whose capital letter differs from the other ids, at slot 8.
   */
  @NonNull
  public final android.widget.RelativeLayout rlInfo;

  @NonNull
  public final android.widget.RelativeLayout rlName;

  @NonNull
  public final android.widget.RelativeLayout rlPassword;

  @NonNull
  public final android.widget.RelativeLayout rlPassword1;

  @NonNull
  public final android.widget.RelativeLayout rlPw;

  @NonNull
  public final android.widget.RelativeLayout rlTitle;

  @NonNull
  public final android.widget.RelativeLayout rlUploadSetting;

  /**
   * The only field of the AppCompat SwitchCompat type, so the view at sc_password_check (slot 43)
   * must be that class or the cast in the subclass fails.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat scPasswordCheck;

  @NonNull
  public final android.widget.ScrollView svInfo;

  @NonNull
  public final android.widget.TextView tvContentTxt;

  @NonNull
  public final android.widget.TextView tvCountContent;

  @NonNull
  public final android.widget.TextView tvCountName;

  @NonNull
  public final android.widget.TextView tvCountTotalContent;

  @NonNull
  public final android.widget.TextView tvCountTotalName;

  @NonNull
  public final android.widget.TextView tvGroupCreate;

  @NonNull
  public final android.widget.TextView tvImageChangeTxt;

  @NonNull
  public final android.widget.TextView tvImageTxt;

  @NonNull
  public final android.widget.TextView tvNameTxt;

  @NonNull
  public final android.widget.TextView tvPasswordCheck;

  @NonNull
  public final android.widget.TextView tvPasswordCheckTxt;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUploadSetting1;

  @NonNull
  public final android.widget.TextView tvUploadSetting2;

  @NonNull
  public final android.widget.TextView tvUploadSettingTxt;

  /**
   * Parameters follow the alphabetical order of field names, for example scPasswordCheck before
   * svInfo, so a caller must pass views in exactly this order, because many neighbours share a
   * type and a swap would still compile.
   */
  protected ActivityGroupCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.EditText etContent
      , android.widget.EditText etName
      , android.widget.EditText etPassword1
      , android.widget.EditText etPassword2
      , android.widget.EditText etPassword3
      , android.widget.EditText etPassword4
      , android.widget.ImageView ivBack
      , android.widget.ImageView ivChange
      , android.widget.ImageView ivLine
      , android.widget.ImageView ivTitle
      , android.widget.ImageView ivTitleBg
      , android.widget.LinearLayout llUploadSetting
      , android.widget.RelativeLayout rlBack
      , android.widget.RelativeLayout rlChangeImage
      , android.widget.RelativeLayout rlContent
      , android.widget.RelativeLayout rlCountContent
      , android.widget.RelativeLayout rlCountName
      , android.widget.RelativeLayout rlImage
      , android.widget.RelativeLayout rlImage1
      , android.widget.RelativeLayout rlInfo
      , android.widget.RelativeLayout rlName
      , android.widget.RelativeLayout rlPassword
      , android.widget.RelativeLayout rlPassword1
      , android.widget.RelativeLayout rlPw
      , android.widget.RelativeLayout rlTitle
      , android.widget.RelativeLayout rlUploadSetting
      , androidx.appcompat.widget.SwitchCompat scPasswordCheck
      , android.widget.ScrollView svInfo
      , android.widget.TextView tvContentTxt
      , android.widget.TextView tvCountContent
      , android.widget.TextView tvCountName
      , android.widget.TextView tvCountTotalContent
      , android.widget.TextView tvCountTotalName
      , android.widget.TextView tvGroupCreate
      , android.widget.TextView tvImageChangeTxt
      , android.widget.TextView tvImageTxt
      , android.widget.TextView tvNameTxt
      , android.widget.TextView tvPasswordCheck
      , android.widget.TextView tvPasswordCheckTxt
      , android.widget.TextView tvTitle
      , android.widget.TextView tvUploadSetting1
      , android.widget.TextView tvUploadSetting2
      , android.widget.TextView tvUploadSettingTxt
      ) {
    // _localFieldCount sizes the base class's table of observed objects;
    // ActivityGroupCreateBindingImpl passes 1, giving one slot numbered 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etName = etName;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.etPassword3 = etPassword3;
    this.etPassword4 = etPassword4;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.ivLine = ivLine;
    this.ivTitle = ivTitle;
    this.ivTitleBg = ivTitleBg;
    this.llUploadSetting = llUploadSetting;
    this.rlBack = rlBack;
    this.rlChangeImage = rlChangeImage;
    this.rlContent = rlContent;
    this.rlCountContent = rlCountContent;
    this.rlCountName = rlCountName;
    this.rlImage = rlImage;
    this.rlImage1 = rlImage1;
    this.rlInfo = rlInfo;
    this.rlName = rlName;
    this.rlPassword = rlPassword;
    this.rlPassword1 = rlPassword1;
    this.rlPw = rlPw;
    this.rlTitle = rlTitle;
    this.rlUploadSetting = rlUploadSetting;
    this.scPasswordCheck = scPasswordCheck;
    this.svInfo = svInfo;
    this.tvContentTxt = tvContentTxt;
    this.tvCountContent = tvCountContent;
    this.tvCountName = tvCountName;
    this.tvCountTotalContent = tvCountTotalContent;
    this.tvCountTotalName = tvCountTotalName;
    this.tvGroupCreate = tvGroupCreate;
    this.tvImageChangeTxt = tvImageChangeTxt;
    this.tvImageTxt = tvImageTxt;
    this.tvNameTxt = tvNameTxt;
    this.tvPasswordCheck = tvPasswordCheck;
    this.tvPasswordCheckTxt = tvPasswordCheckTxt;
    this.tvTitle = tvTitle;
    this.tvUploadSetting1 = tvUploadSetting1;
    this.tvUploadSetting2 = tvUploadSetting2;
    this.tvUploadSettingTxt = tvUploadSettingTxt;
  }
  /**
   * The setter is abstract so the subclass stores the value in mGroupCreate; getGroupCreate below
   * returns that field, which is null until the setter runs.
   */
  public abstract void setGroupCreate(@Nullable com.obnevan.amgigorae.databinding.ActivityGroupCreateBinding GroupCreate);

  @Nullable
  public com.obnevan.amgigorae.databinding.ActivityGroupCreateBinding getGroupCreate() {
    return mGroupCreate;
  }

  @NonNull
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns the component set through DataBindingUtil, possibly null, and
    // that value goes down unchanged.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_group_create, attaches it to root only when attachToRoot
    // is true, and returns the binding made for that layout; the type argument only fixes the
    // static return type.
    return androidx.databinding.ViewDataBinding.<ActivityGroupCreateBinding>inflateInternal(inflater, com.obnevan.amgigorae.R.layout.activity_group_create, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityGroupCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passing a null parent and false inflates the layout detached, so the root's layout params
    // are not resolved against any parent.
    return androidx.databinding.ViewDataBinding.<ActivityGroupCreateBinding>inflateInternal(inflater, com.obnevan.amgigorae.R.layout.activity_group_create, null, false, component);
  }
  @NonNull
  public static ActivityGroupCreateBinding bind(@NonNull View view) {
    // This delegates with the default component, so it behaves like the deprecated overload given
    // that component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityGroupCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for view; the cast holds only when
    // view is the root of activity_group_create.
    return (ActivityGroupCreateBinding)bind(component, view, com.obnevan.amgigorae.R.layout.activity_group_create);
  }
}
