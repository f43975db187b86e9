/*
 * Concrete binding for activity_info_setting that resolves the layout's views into the superclass
 * fields and tracks a dirty bit mask. The public constructor has mapBindings fill a six-slot array
 * from the root using sViewsWithIds, and the private constructor casts those slots into fields,
 * tags the root and invalidates the binding. setVariable accepts one variable id, onFieldChange
 * sets bit 0 on a whole-object change, and executeBindings only clears the mask.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

@Keep
public class ActivityInfoSettingBindingImpl extends ActivityInfoSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot indexes here need not follow superclass field order: pager takes slot 1 while ivClose
   * takes slot 2.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pager, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.iv_point_1, 3);
    sViewsWithIds.put(R.id.iv_point_2, 4);
    sViewsWithIds.put(R.id.iv_point_3, 5);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityInfoSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 slots: index 0 for the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityInfoSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments are passed in constructor parameter order, not slot order, so slots 2 to 5 come
    // first and the pager's slot 1 is passed last; swapping them would put views into the wrong
    // fields or fail a cast.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Drops the root's mapping tag; setRootTag then ties this binding to the root view for later
    // lookups.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting the mask to 0x2 leaves it nonzero, so hasPendingBindings is true until
        // executeBindings runs.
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
    boolean variableSet = true;
    // Only this variable id is handled; every other id returns false.
    if (56 == variableId) {
      setInfoSetting((com.obnevan.amgigorae.databinding.ActivityInfoSettingBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setInfoSetting(@Nullable com.obnevan.amgigorae.databinding.ActivityInfoSettingBinding InfoSetting) {
    // Assigns the field directly, with no change notification and no dirty bit.
    this.mInfoSetting = InfoSetting;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Case 0 is the only local field, matching the count of 1 passed to the superclass; other
        // ids return false.
        return onChangeInfoSetting((com.obnevan.amgigorae.databinding.ActivityInfoSettingBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInfoSetting(com.obnevan.amgigorae.databinding.ActivityInfoSettingBinding InfoSetting, int fieldId) {
    // Property-specific ids are ignored; only BR._all marks bit 0 and reports that the change was
    // handled.
    if (fieldId == com.obnevan.amgigorae.BR._all) {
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
      // Clearing to 0 is all this does; no view is updated from the variable.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): InfoSetting
      flag 1 (0x2L): null
    flag mapping end*/
}
