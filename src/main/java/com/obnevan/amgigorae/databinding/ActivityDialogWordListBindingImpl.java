/*
 * Concrete binding for the word-list dialog layout. Construction maps the six tagged views into an
 * array, passes five of them to the superclass, registers itself on the root and marks itself
 * dirty. mDirtyFlags holds the pending state: invalidateAll sets it, a change to the tracked
 * variable adds bit 0x1, and executeBindings clears it without updating any view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityDialogWordListBindingImpl extends ActivityDialogWordListBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the ids use
    // slots 1 to 5.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rl_title, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.lv_all, 3);
    sViewsWithIds.put(R.id.rl_ok, 4);
    sViewsWithIds.put(R.id.tv_ok, 5);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityDialogWordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the slot count: the root plus the five ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityDialogWordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observed local fields. Each cast reads the slot from the id table, for
    // example lvAll is bindings[3] because lv_all maps to 3.
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag once the views have been mapped.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 and requests a rebind, so hasPendingBindings reports true until executeBindings
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Every read and write of mDirtyFlags holds this instance's lock.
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
    // 34 is the only variable id accepted here. Any other id changes nothing and returns false.
    if (34 == variableId) {
      setDialogWordList((ActivityDialogWordListBinding) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setDialogWordList(@Nullable ActivityDialogWordListBinding DialogWordList) {
    // Only stores the reference: it sets no dirty bit and requests no rebind.
    this.mDialogWordList = DialogWordList;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDialogWordList((ActivityDialogWordListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDialogWordList(ActivityDialogWordListBinding DialogWordList, int fieldId) {
    // Only field id 0 sets bit 0x1 and returns true. Any other field id returns false and leaves
    // the flags alone.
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
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set. The constructor's invalidateAll call replaces this with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): dialogWordList
      flag 1 (0x2L): null
    flag mapping end*/
}
