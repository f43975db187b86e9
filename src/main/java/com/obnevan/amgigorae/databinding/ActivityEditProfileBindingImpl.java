/*
 * Concrete binding for the edit-profile layout. On construction it maps 38 slots (the root plus 37
 * tagged views) into an array. It casts 37 of them into the superclass fields, registers itself on
 * the root and marks itself dirty so a rebind gets scheduled. mDirtyFlags is the only state the
 * methods share: invalidateAll and a field change set bits, hasPendingBindings reads them, and
 * executeBindings clears them. No view is updated in between.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityEditProfileBindingImpl extends ActivityEditProfileBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each id gets a fixed slot in the bindings array. Slot 0 is kept for the root, so the ids
    // take slots 1 through 37, and a new id needs the next free slot plus a larger slot count
    // below.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_title, 1);
    sViewsWithIds.put(R.id.rl_back, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_profile_finish, 5);
    sViewsWithIds.put(R.id.sv_all, 6);
    sViewsWithIds.put(R.id.rl_info_all, 7);
    sViewsWithIds.put(R.id.iv_background, 8);
    sViewsWithIds.put(R.id.iv_background_bg, 9);
    sViewsWithIds.put(R.id.iv_background_change, 10);
    sViewsWithIds.put(R.id.rl_profile_edit_top, 11);
    sViewsWithIds.put(R.id.rl_profile_edit_image, 12);
    sViewsWithIds.put(R.id.iv_profile, 13);
    sViewsWithIds.put(R.id.iv_profile_change, 14);
    sViewsWithIds.put(R.id.rl_edit_name, 15);
    sViewsWithIds.put(R.id.et_name, 16);
    sViewsWithIds.put(R.id.rl_count_name, 17);
    sViewsWithIds.put(R.id.tv_count_name, 18);
    sViewsWithIds.put(R.id.tv_count_total_name, 19);
    sViewsWithIds.put(R.id.rl_msg1, 20);
    sViewsWithIds.put(R.id.tv_msg1_txt, 21);
    sViewsWithIds.put(R.id.et_msg1, 22);
    sViewsWithIds.put(R.id.rl_count_msg1, 23);
    sViewsWithIds.put(R.id.tv_count_msg1, 24);
    sViewsWithIds.put(R.id.tv_count_total_msg1, 25);
    sViewsWithIds.put(R.id.rl_msg2, 26);
    sViewsWithIds.put(R.id.tv_msg2_txt, 27);
    sViewsWithIds.put(R.id.et_msg2, 28);
    sViewsWithIds.put(R.id.rl_count_msg2, 29);
    sViewsWithIds.put(R.id.tv_count_msg2, 30);
    sViewsWithIds.put(R.id.tv_count_total_msg2, 31);
    sViewsWithIds.put(R.id.rl_change_pw_all, 32);
    sViewsWithIds.put(R.id.iv_line, 33);
    sViewsWithIds.put(R.id.rl_change_pw, 34);
    sViewsWithIds.put(R.id.tv_change_pw, 35);
    sViewsWithIds.put(R.id.iv_arrow, 36);
    sViewsWithIds.put(R.id.iv_line_1, 37);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityEditProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 38 is the number of slots: one root and 37 ids. It must be at least one more than the
    // highest slot in the table, or a lookup would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
  }
  private ActivityEditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the count of observed local fields. The casts follow the superclass's parameter order,
    // not slot order. For example, the first argument is etMsg1 from bindings[22] because et_msg1
    // maps to 22, and the second is etMsg2 from bindings[28].
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[22]
        , (android.widget.EditText) bindings[28]
        , (android.widget.EditText) bindings[16]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[37]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[34]
        , (android.widget.RelativeLayout) bindings[32]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.RelativeLayout) bindings[29]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.RelativeLayout) bindings[15]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.RelativeLayout) bindings[26]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ScrollView) bindings[6]
        , (android.widget.TextView) bindings[35]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[27]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // Slot 0 always holds the root view.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag now that the views have been mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks the whole binding as needing a rebind. requestRebind then schedules
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit counts as pending, so this is true from construction until executeBindings
      // clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 35 is the only variable id accepted. Other ids leave the binding unchanged and return false,
    // so the caller can tell the variable was not taken.
    if (35 == variableId) {
      setEditProfile((ActivityEditProfileBinding) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEditProfile(@Nullable ActivityEditProfileBinding EditProfile) {
    // Only assigns the field. No dirty bit is set and no rebind is requested.
    this.mEditProfile = EditProfile;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only one handled, which matches the field count of 1 passed to the
    // superclass. Any other local field id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeEditProfile((ActivityEditProfileBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEditProfile(ActivityEditProfileBinding EditProfile, int fieldId) {
    // Field id 0 adds bit 0x1 and returns true. Any other field id returns false with the flags
    // unchanged.
    if (fieldId == 0) {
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
      // Clears every pending bit without updating any view, so afterwards hasPendingBindings
      // returns false.
      mDirtyFlags = 0;
    }
  }
  /**
   * Every bit is set at first. invalidateAll in the constructor replaces this with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): editProfile
      flag 1 (0x2L): null
    flag mapping end*/
}
