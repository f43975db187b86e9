/*
 * Concrete binding for the web dictionary pager dialog: it finds all seventeen views of the layout
 * once, passes sixteen to the base and keeps the root itself. The constructor clears the root's
 * tag, tags the root with this binding and calls invalidateAll, so a first rebind is requested.
 * Pending work is one dirty-flag long guarded by this object's lock; executeBindings only clears
 * it, and setDialogWebDicPager stores its value without marking anything dirty.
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

public class ActivityDialogWebDicPagerBindingImpl extends ActivityDialogWebDicPagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, so the sixteen ids take slots 1 to 16 and mapBindings is sized 17; each
   * indicator group takes three consecutive slots, e.g. 5, 6 and 7 for the first.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.rl_title, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.ll_indicator, 4);
    sViewsWithIds.put(R.id.rl_deck_list_indicator_1, 5);
    sViewsWithIds.put(R.id.tv_deck_list_indicator_1, 6);
    sViewsWithIds.put(R.id.iv_deck_list_indicator_1, 7);
    sViewsWithIds.put(R.id.rl_deck_list_indicator_2, 8);
    sViewsWithIds.put(R.id.tv_deck_list_indicator_2, 9);
    sViewsWithIds.put(R.id.iv_deck_list_indicator_2, 10);
    sViewsWithIds.put(R.id.rl_deck_list_indicator_3, 11);
    sViewsWithIds.put(R.id.tv_deck_list_indicator_3, 12);
    sViewsWithIds.put(R.id.iv_deck_list_indicator_3, 13);
    sViewsWithIds.put(R.id.fl_info, 14);
    sViewsWithIds.put(R.id.pager, 15);
    sViewsWithIds.put(R.id.iv_line, 16);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityDialogWebDicPagerBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private ActivityDialogWebDicPagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's type-grouped order, so slots jump around: flInfo
    // reads bindings[14], pager bindings[15] and ivLine bindings[16], while the title TextView
    // reads bindings[2]. Swapping two slots of the same type would bind the wrong view with no
    // error.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[14]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.LinearLayout) bindings[4]
        , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[15]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared before setRootTag so the root ends up carrying this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x2 outright, discarding any bit set earlier, and hasPendingBindings stays true
      // until executeBindings resets to 0.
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
    // Only this id is handled; any other id returns false and leaves mDialogWebDicPager as it was.
    if (33 == variableId) {
      setDialogWebDicPager((ActivityDialogWebDicPagerBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialogWebDicPager(
      @Nullable ActivityDialogWebDicPagerBinding DialogWebDicPager) {
    this.mDialogWebDicPager = DialogWebDicPager;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists, matching the count of 1 given to the base; any other id yields
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeDialogWebDicPager((ActivityDialogWebDicPagerBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDialogWebDicPager(ActivityDialogWebDicPagerBinding DialogWebDicPager,
      int fieldId) {
    // Field id 0 ORs in bit 0x1, e.g. a cleared 0 becomes 1 and hasPendingBindings turns true;
    // other field ids return false without touching the flags.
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
