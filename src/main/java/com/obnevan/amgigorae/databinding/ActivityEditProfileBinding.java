/*
 * Gives typed access to the 37 identified views of the activity_edit_profile layout: three text
 * inputs, nine images, thirteen relative layouts, one scroll view and eleven text labels. The
 * static inflate and bind methods are the entry points. Each passes the layout id to
 * ViewDataBinding, which creates the concrete binding, finds the views and hands them to the
 * protected constructor. One bindable variable of this binding's own type is declared here. Its
 * setter is abstract, so storing it and any dirty tracking are up to the subclass.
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

public abstract class ActivityEditProfileBinding extends ViewDataBinding {
  /**
   * The first of three EditText fields. Like every view field here it is final and assigned once,
   * so it keeps pointing at the view found at construction.
   */
  @NonNull
  public final EditText etMsg1;

  @NonNull
  public final EditText etMsg2;

  @NonNull
  public final EditText etName;

  /**
   * The first of nine ImageView fields, listed in name order like all the fields.
   */
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBackgroundBg;

  @NonNull
  public final ImageView ivBackgroundChange;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileChange;

  /**
   * The first of thirteen RelativeLayout fields, again in name order.
   */
  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlChangePw;

  @NonNull
  public final RelativeLayout rlChangePwAll;

  @NonNull
  public final RelativeLayout rlCountMsg1;

  @NonNull
  public final RelativeLayout rlCountMsg2;

  @NonNull
  public final RelativeLayout rlCountName;

  @NonNull
  public final RelativeLayout rlEditName;

  @NonNull
  public final RelativeLayout rlInfoAll;

  @NonNull
  public final RelativeLayout rlMsg1;

  @NonNull
  public final RelativeLayout rlMsg2;

  @NonNull
  public final RelativeLayout rlProfileEditImage;

  @NonNull
  public final RelativeLayout rlProfileEditTop;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The only ScrollView field in this binding.
   */
  @NonNull
  public final ScrollView svAll;

  /**
   * The first of eleven TextView fields, which end the list.
   */
  @NonNull
  public final TextView tvChangePw;

  @NonNull
  public final TextView tvCountMsg1;

  @NonNull
  public final TextView tvCountMsg2;

  @NonNull
  public final TextView tvCountName;

  @NonNull
  public final TextView tvCountTotalMsg1;

  @NonNull
  public final TextView tvCountTotalMsg2;

  @NonNull
  public final TextView tvCountTotalName;

  @NonNull
  public final TextView tvMsg1Txt;

  @NonNull
  public final TextView tvMsg2Txt;

  @NonNull
  public final TextView tvProfileFinish;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the value last passed to setEditProfile and is returned unchanged by getEditProfile. It
   * is null until a subclass stores something.
   */
  @Bindable
  protected ActivityEditProfileBinding mEditProfile;

  /**
   * Parameters follow the same name order as the fields. Many share a type, so passing two
   * RelativeLayouts or two TextViews in swapped order still compiles but wires each field to the
   * wrong view. Check the order against the subclass's casts whenever a view is added or removed.
   */
  protected ActivityEditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etMsg1, EditText etMsg2, EditText etName, ImageView ivArrow, ImageView ivBack,
      ImageView ivBackground, ImageView ivBackgroundBg, ImageView ivBackgroundChange,
      ImageView ivLine, ImageView ivLine1, ImageView ivProfile, ImageView ivProfileChange,
      RelativeLayout rlBack, RelativeLayout rlChangePw, RelativeLayout rlChangePwAll,
      RelativeLayout rlCountMsg1, RelativeLayout rlCountMsg2, RelativeLayout rlCountName,
      RelativeLayout rlEditName, RelativeLayout rlInfoAll, RelativeLayout rlMsg1,
      RelativeLayout rlMsg2, RelativeLayout rlProfileEditImage, RelativeLayout rlProfileEditTop,
      RelativeLayout rlTitle, ScrollView svAll, TextView tvChangePw, TextView tvCountMsg1,
      TextView tvCountMsg2, TextView tvCountName, TextView tvCountTotalMsg1, TextView tvCountTotalMsg2,
      TextView tvCountTotalName, TextView tvMsg1Txt, TextView tvMsg2Txt, TextView tvProfileFinish,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etMsg1 = etMsg1;
    this.etMsg2 = etMsg2;
    this.etName = etName;
    this.ivArrow = ivArrow;
    this.ivBack = ivBack;
    this.ivBackground = ivBackground;
    this.ivBackgroundBg = ivBackgroundBg;
    this.ivBackgroundChange = ivBackgroundChange;
    this.ivLine = ivLine;
    this.ivLine1 = ivLine1;
    this.ivProfile = ivProfile;
    this.ivProfileChange = ivProfileChange;
    this.rlBack = rlBack;
    this.rlChangePw = rlChangePw;
    this.rlChangePwAll = rlChangePwAll;
    this.rlCountMsg1 = rlCountMsg1;
    this.rlCountMsg2 = rlCountMsg2;
    this.rlCountName = rlCountName;
    this.rlEditName = rlEditName;
    this.rlInfoAll = rlInfoAll;
    this.rlMsg1 = rlMsg1;
    this.rlMsg2 = rlMsg2;
    this.rlProfileEditImage = rlProfileEditImage;
    this.rlProfileEditTop = rlProfileEditTop;
    this.rlTitle = rlTitle;
    this.svAll = svAll;
    this.tvChangePw = tvChangePw;
    this.tvCountMsg1 = tvCountMsg1;
    this.tvCountMsg2 = tvCountMsg2;
    this.tvCountName = tvCountName;
    this.tvCountTotalMsg1 = tvCountTotalMsg1;
    this.tvCountTotalMsg2 = tvCountTotalMsg2;
    this.tvCountTotalName = tvCountTotalName;
    this.tvMsg1Txt = tvMsg1Txt;
    this.tvMsg2Txt = tvMsg2Txt;
    this.tvProfileFinish = tvProfileFinish;
    this.tvTitle = tvTitle;
  }

  public abstract void setEditProfile(@Nullable ActivityEditProfileBinding EditProfile);

  @Nullable
  public ActivityEditProfileBinding getEditProfile() {
    return mEditProfile;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent or only uses it
    // for layout params.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the two-argument overload below inflates with a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false returns a detached root whose layout params are not resolved against
    // a container.
    return ViewDataBinding.<ActivityEditProfileBinding>inflateInternal(inflater, R.layout.activity_edit_profile, null, false, component);
  }

  public static ActivityEditProfileBinding bind(@NonNull View view) {
    // Binds a view that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class to create for this view.
    return (ActivityEditProfileBinding)bind(component, view, R.layout.activity_edit_profile);
  }
}
