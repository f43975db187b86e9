/*
 * Concrete binding for the intro layout, extending ActivityIntroBinding. The public constructor
 * has mapBindings fill a five-slot array from the root using sViewsWithIds, and the private
 * constructor casts the slots into the superclass fields, tags the root and invalidates the
 * binding. setVariable routes one id to setIntro, onFieldChange sets bit 0 on a whole-object
 * change, and executeBindings only clears the dirty mask.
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
public class ActivityIntroBindingImpl extends ActivityIntroBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is reserved for the root, so iv_intro starts at 1 and tv_info ends at 4.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_intro, 1);
    sViewsWithIds.put(R.id.rl_intro_first, 2);
    sViewsWithIds.put(R.id.tv_progress, 3);
    sViewsWithIds.put(R.id.tv_info, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 (tv_info) is passed before slot 3 (tv_progress); reordering these two arguments would
    // swap which TextView each superclass field receives.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Removes the root's mapping tag before setRootTag records this binding on the root.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks bit 1 so the first executeBindings pass runs and hasPendingBindings is true until
        // then.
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
    // Any other id returns false so the caller knows this binding did not take the value.
    if (57 == variableId) {
      setIntro((com.obnevan.amgigorae.databinding.ActivityIntroBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIntro(@Nullable com.obnevan.amgigorae.databinding.ActivityIntroBinding Intro) {
    // Writes the inherited mIntro field directly; no rebind is scheduled.
    this.mIntro = Intro;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIntro((com.obnevan.amgigorae.databinding.ActivityIntroBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only BR._all sets bit 0; a specific property id returns false and leaves the mask unchanged.
   */
  private boolean onChangeIntro(com.obnevan.amgigorae.databinding.ActivityIntroBinding Intro, int fieldId) {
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
      // Resets the mask to 0; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): Intro
      flag 1 (0x2L): null
    flag mapping end*/
}
