/*
 * Concrete update-dialog binding: it locates the eight views of the layout once, passes seven to
 * the base and keeps the root itself. The constructor clears the root's tag, tags the root with
 * this binding and calls invalidateAll, so a rebind is requested immediately. Dirty state lives in
 * one long guarded by this object's lock; executeBindings only clears it, and hasPendingBindings
 * reports whether any bit is set.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityDialogUpdateBindingImpl extends ActivityDialogUpdateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 of the bindings array is the root, so the seven ids take slots 1 to 7 and mapBindings
   * is asked for 8 slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_title, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.sv_content, 3);
    sViewsWithIds.put(R.id.tv_content, 4);
    sViewsWithIds.put(R.id.tv_content_1, 5);
    sViewsWithIds.put(R.id.rl_ok, 6);
    sViewsWithIds.put(R.id.tv_ok, 7);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityDialogUpdateBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivityDialogUpdateBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: rlOk comes first yet reads
    // bindings[6], since rl_ok maps to 6, while svContent reads bindings[3].
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.ScrollView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag so the root carries this binding rather than a
    // layout tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites the flags with 0x2, so hasPendingBindings returns true until executeBindings
      // sets them to 0.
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
    // Only this one id stores a value; any other id leaves the field untouched and returns false.
    if (32 == variableId) {
      setDialogUpdate((ActivityDialogUpdateBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialogUpdate(@Nullable ActivityDialogUpdateBinding DialogUpdate) {
    // Stores the reference without changing mDirtyFlags or requesting a rebind.
    this.mDialogUpdate = DialogUpdate;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDialogUpdate((ActivityDialogUpdateBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDialogUpdate(ActivityDialogUpdateBinding DialogUpdate, int fieldId) {
    // For field id 0 the flags gain bit 0x1, e.g. 0x2 becomes 0x3; the true result reports the
    // change as handled.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
