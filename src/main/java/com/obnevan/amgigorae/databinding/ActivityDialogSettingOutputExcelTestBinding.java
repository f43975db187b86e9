/*
 * Declares the typed view holder for R.layout.activity_dialog_setting_output_excel_test:
 * twenty-six final view fields (six ImageViews, ten RelativeLayouts, ten TextViews), one bindable
 * variable, and static factories. The inflate and bind overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and forward to their component-taking twins. Those twins
 * give the layout id to ViewDataBinding, which builds the concrete subclass. The subclass fills
 * the fields through the constructor and implements setDialogSettingOutputExcelTest.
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

public abstract class ActivityDialogSettingOutputExcelTestBinding extends ViewDataBinding {
  /**
   * View fields are grouped by widget type, then by name, not by layout order; the subclass pulls
   * them from scattered slots, for example ivCheckSetting2 from slot 19 and ivCheckSetting4 from
   * slot 16.
   */
  @NonNull
  public final ImageView ivCheckSetting2;

  @NonNull
  public final ImageView ivCheckSetting3;

  @NonNull
  public final ImageView ivCheckSetting4;

  @NonNull
  public final ImageView ivSetting1Type1;

  @NonNull
  public final ImageView ivSetting1Type2;

  @NonNull
  public final ImageView ivSetting1Type3;

  /**
   * Each of these layouts is fixed after construction, since every field is final and assigned
   * only from its constructor argument.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final RelativeLayout rlSetting1;

  @NonNull
  public final RelativeLayout rlSetting1Type1;

  @NonNull
  public final RelativeLayout rlSetting1Type2;

  @NonNull
  public final RelativeLayout rlSetting1Type3;

  @NonNull
  public final RelativeLayout rlSetting2;

  @NonNull
  public final RelativeLayout rlSetting3;

  @NonNull
  public final RelativeLayout rlSetting4;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The TextView fields follow the same one-time assignment; none is changed by any code in this
   * class.
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvSetting1Txt;

  @NonNull
  public final TextView tvSetting1Type1;

  @NonNull
  public final TextView tvSetting1Type2;

  @NonNull
  public final TextView tvSetting1Type3;

  @NonNull
  public final TextView tvSetting2Txt;

  @NonNull
  public final TextView tvSetting3Txt;

  @NonNull
  public final TextView tvSetting4Txt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as this same binding class; null until setDialogSettingOutputExcelTest stores a value,
   * and the getter returns it unchanged.
   */
  @Bindable
  protected ActivityDialogSettingOutputExcelTestBinding mDialogSettingOutputExcelTest;

  /**
   * Arguments must come in the same order as the fields, because the subclass passes slot casts
   * positionally; swapping two same-typed arguments would compile but bind the wrong views.
   * _localFieldCount sets how many observable fields the base tracks.
   */
  protected ActivityDialogSettingOutputExcelTestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCheckSetting2, ImageView ivCheckSetting3,
      ImageView ivCheckSetting4, ImageView ivSetting1Type1, ImageView ivSetting1Type2,
      ImageView ivSetting1Type3, RelativeLayout rlContent, RelativeLayout rlOk,
      RelativeLayout rlSetting1, RelativeLayout rlSetting1Type1, RelativeLayout rlSetting1Type2,
      RelativeLayout rlSetting1Type3, RelativeLayout rlSetting2, RelativeLayout rlSetting3,
      RelativeLayout rlSetting4, RelativeLayout rlTitle, TextView tvCancel, TextView tvOk,
      TextView tvSetting1Txt, TextView tvSetting1Type1, TextView tvSetting1Type2,
      TextView tvSetting1Type3, TextView tvSetting2Txt, TextView tvSetting3Txt,
      TextView tvSetting4Txt, TextView tvTitle) {
    // The base constructor has to run before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheckSetting2 = ivCheckSetting2;
    this.ivCheckSetting3 = ivCheckSetting3;
    this.ivCheckSetting4 = ivCheckSetting4;
    this.ivSetting1Type1 = ivSetting1Type1;
    this.ivSetting1Type2 = ivSetting1Type2;
    this.ivSetting1Type3 = ivSetting1Type3;
    this.rlContent = rlContent;
    this.rlOk = rlOk;
    this.rlSetting1 = rlSetting1;
    this.rlSetting1Type1 = rlSetting1Type1;
    this.rlSetting1Type2 = rlSetting1Type2;
    this.rlSetting1Type3 = rlSetting1Type3;
    this.rlSetting2 = rlSetting2;
    this.rlSetting3 = rlSetting3;
    this.rlSetting4 = rlSetting4;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvSetting1Txt = tvSetting1Txt;
    this.tvSetting1Type1 = tvSetting1Type1;
    this.tvSetting1Type2 = tvSetting1Type2;
    this.tvSetting1Type3 = tvSetting1Type3;
    this.tvSetting2Txt = tvSetting2Txt;
    this.tvSetting3Txt = tvSetting3Txt;
    this.tvSetting4Txt = tvSetting4Txt;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass defines storing the variable; its version assigns the field only.
   */
  public abstract void setDialogSettingOutputExcelTest(
      @Nullable ActivityDialogSettingOutputExcelTestBinding dialogSettingOutputExcelTest);

  @Nullable
  public ActivityDialogSettingOutputExcelTestBinding getDialogSettingOutputExcelTest() {
    return mDialogSettingOutputExcelTest;
  }

  @NonNull
  public static ActivityDialogSettingOutputExcelTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogSettingOutputExcelTestBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; with false, root only supplies layout
    // parameters, as LayoutInflater does.
    return ViewDataBinding.<ActivityDialogSettingOutputExcelTestBinding>inflateInternal(inflater, R.layout.activity_dialog_setting_output_excel_test, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogSettingOutputExcelTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogSettingOutputExcelTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root view gets no parent layout parameters.
    return ViewDataBinding.<ActivityDialogSettingOutputExcelTestBinding>inflateInternal(inflater, R.layout.activity_dialog_setting_output_excel_test, null, false, component);
  }

  public static ActivityDialogSettingOutputExcelTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogSettingOutputExcelTestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind works from the layout id; its ViewDataBinding result is cast to this type.
    return (ActivityDialogSettingOutputExcelTestBinding)bind(component, view, R.layout.activity_dialog_setting_output_excel_test);
  }
}
