/*
 * Concrete binding for activity_info_intro that copies the layout's views into the superclass
 * fields and tracks a dirty bit mask for rebinding. The public constructor has mapBindings walk
 * the root and fill a nine-slot array using sViewsWithIds. The private constructor then casts each
 * slot into its field, tags the root and marks the binding invalid. setVariable routes the one
 * variable id it knows to setIntroInfo, onFieldChange sets bit 0 when the observed variable
 * reports a whole change, and executeBindings clears the mask without writing to any view.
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
public class ActivityInfoIntroBindingImpl extends ActivityInfoIntroBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slot indexes in the array that mapBindings fills; slot 0 is kept for the
   * root, so, for example, R.id.pager lands in bindings[8].
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_point, 1);
    sViewsWithIds.put(R.id.iv_point_1, 2);
    sViewsWithIds.put(R.id.iv_point_2, 3);
    sViewsWithIds.put(R.id.iv_point_3, 4);
    sViewsWithIds.put(R.id.iv_point_4, 5);
    sViewsWithIds.put(R.id.iv_point_5, 6);
    sViewsWithIds.put(R.id.tv_start, 7);
    sViewsWithIds.put(R.id.pager, 8);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityInfoIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array length: the root plus the eight ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityInfoIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 matches the single observed variable handled as case 0 in
    // onFieldChange; each cast throws ClassCastException if the view at that slot has another
    // type.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag the root element carried for mapping; setRootTag then records this binding on
    // the root so a later bind on the same view can find it.
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the mask with bit 1 instead of OR-ing it in, so hasPendingBindings returns
        // true until executeBindings resets the mask to 0.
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
    // Any other id leaves variableSet false, telling the caller that this binding has no such
    // variable.
    if (58 == variableId) {
      setIntroInfo((com.obnevan.amgigorae.databinding.ActivityInfoIntroBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIntroInfo(@Nullable com.obnevan.amgigorae.databinding.ActivityInfoIntroBinding IntroInfo) {
    // Only stores the reference; no dirty bit is set and no rebind is requested.
    this.mIntroInfo = IntroInfo;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIntroInfo((com.obnevan.amgigorae.databinding.ActivityInfoIntroBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIntroInfo(com.obnevan.amgigorae.databinding.ActivityInfoIntroBinding IntroInfo, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0; any specific property id returns false and
    // marks nothing.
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
      // Resets every bit; no view is written, so a rebind only clears pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): IntroInfo
      flag 1 (0x2L): null
    flag mapping end*/
}
