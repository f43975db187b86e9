/*
 * Concrete binding for activity_alarm_hard_setting that locates 24 identified views plus the root
 * and hands them to the abstract parent. The public constructor has ViewDataBinding.mapBindings
 * walk the inflated tree into a 25-slot array, guided by the static id-to-slot table. The private
 * constructor then casts each slot to its field type. Binding state is one dirty-flag word guarded
 * by synchronized(this): invalidateAll and onFieldChange set bits, hasPendingBindings reads them,
 * and executeBindings updates no view and only clears them.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class ActivityAlarmHardSettingBindingImpl extends ActivityAlarmHardSettingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * take slots 1 to 24, which is why mapBindings is asked for 25 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rl_title, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.rl_alarm, 4);
    sViewsWithIds.put(R.id.tv_alarm_name, 5);
    sViewsWithIds.put(R.id.sc_alarm_on_off, 6);
    sViewsWithIds.put(R.id.nsv_alarm, 7);
    sViewsWithIds.put(R.id.rl_alarm_detail, 8);
    sViewsWithIds.put(R.id.iv_line_1, 9);
    sViewsWithIds.put(R.id.tv_push_quiz_description_1, 10);
    sViewsWithIds.put(R.id.iv_line_2, 11);
    sViewsWithIds.put(R.id.tv_alarm_time_txt, 12);
    sViewsWithIds.put(R.id.ll_alarm_time, 13);
    sViewsWithIds.put(R.id.tv_am_pm, 14);
    sViewsWithIds.put(R.id.rl_alarm_time_hour, 15);
    sViewsWithIds.put(R.id.iv_alarm_time_hour_plus, 16);
    sViewsWithIds.put(R.id.et_alarm_time_hour, 17);
    sViewsWithIds.put(R.id.iv_alarm_time_hour_minus, 18);
    sViewsWithIds.put(R.id.tv_alarm_time_com, 19);
    sViewsWithIds.put(R.id.rl_alarm_time_min, 20);
    sViewsWithIds.put(R.id.iv_alarm_time_min_plus, 21);
    sViewsWithIds.put(R.id.et_alarm_time_min, 22);
    sViewsWithIds.put(R.id.iv_alarm_time_min_minus, 23);
    sViewsWithIds.put(R.id.tv_save, 24);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityAlarmHardSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast follows the table above. For example, R.id.et_alarm_time_hour maps to 17, so
   * bindings[17] becomes etAlarmTimeHour, the first view argument. The 1 before the views is the
   * count of observable local fields.
   */
  private ActivityAlarmHardSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[17]
        , (android.widget.EditText) bindings[22]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag, which mapBindings used to locate it, before setRootTag stores this
    // binding on the root so the binding can be found from that view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so that a rebind is scheduled right after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full rebind. Assigning rather than OR-ing drops any pending 0x1
        // bit, which the full rebind covers anyway.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than the alarmHardSetting one, so the caller can tell the
    // value was not taken. A value of the wrong type makes the cast throw ClassCastException.
    boolean variableSet = true;
    // 7: id of the alarmHardSetting variable
    if (7 == variableId) {
      setAlarmHardSetting((com.obnevan.amgigorae.databinding.ActivityAlarmHardSettingBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAlarmHardSetting(@Nullable com.obnevan.amgigorae.databinding.ActivityAlarmHardSettingBinding AlarmHardSetting) {
    // Only stores the value; no dirty bit is set and no rebind is requested here.
    this.mAlarmHardSetting = AlarmHardSetting;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAlarmHardSetting((com.obnevan.amgigorae.databinding.ActivityAlarmHardSettingBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAlarmHardSetting(com.obnevan.amgigorae.databinding.ActivityAlarmHardSettingBinding AlarmHardSetting, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1 and reports true. Any other field id
    // reports false, so no rebind follows.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing every bit makes hasPendingBindings return false until the next invalidation or
      // field change.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
