/*
 * Builds the profile group binding: the root RelativeLayout, the group list and the empty text are
 * read from a three-slot array, and one dirty-flag word tracks pending work. The constructor ends
 * with invalidateAll, setting 0x2 and requesting a rebind. A field-0 change ORs in 0x1,
 * executeBindings clears the word, and hasPendingBindings reports any bit still set. A rebind
 * writes no view property, so the flags only record that work is pending.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class FragmentProfileGroupBindingImpl extends FragmentProfileGroupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These ids take slots 1 and 2 of the bindings array, and slot 0 is kept for the root.
    sViewsWithIds.put(R.id.lv_group, 1);
    sViewsWithIds.put(R.id.tv_empty, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentProfileGroupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 3 fits the root and both mapped views: bindings[1] is the list and bindings[2] is
    // the text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentProfileGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, which matches slot order for this layout.
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout's tag on the root before setRootTag stores this binding on that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after every view field is assigned, so the scheduled rebind finds complete
    // references.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the word, so the initial all-ones value becomes 0x2 and any earlier 0x1 bit
        // is lost.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the lock shared with the writers, so updates from other threads are seen
        // consistently.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only this id is accepted and others return false; a value of a different type throws
    // ClassCastException on the cast.
    if (79 == variableId) {
      setProfileGroup((com.obnevan.amgigorae.databinding.FragmentProfileGroupBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProfileGroup(@Nullable FragmentProfileGroupBinding ProfileGroup) {
    // Only assigns the field; it does not set a dirty bit or request a rebind.
    this.mProfileGroup = ProfileGroup;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the single slot matching the count of 1 given to the superclass.
        return onChangeProfileGroup((com.obnevan.amgigorae.databinding.FragmentProfileGroupBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProfileGroup(com.obnevan.amgigorae.databinding.FragmentProfileGroupBinding ProfileGroup, int fieldId) {
    // Field id 0 ORs in 0x1 and returns true so a rebind follows; other ids return false and leave
    // the flags unchanged.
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
      // Resetting to 0 makes hasPendingBindings false until invalidateAll runs again or field 0
      // changes.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): profileGroup
      flag 1 (0x2L): null
    flag mapping end*/
}
