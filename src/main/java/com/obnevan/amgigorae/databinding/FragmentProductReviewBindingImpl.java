/*
 * Builds the product review binding: it finds the root NestedScrollView and the RecyclerView by
 * array slot, then tracks pending work in a single dirty-flag word. Construction ends with
 * invalidateAll, which sets 0x2 and requests a rebind. A change reported for local field 0 ORs in
 * 0x1. executeBindings resets the word to zero, and hasPendingBindings reports whether any bit is
 * still set. No view property is written during a rebind, so the flags only drive the pending
 * state.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class FragmentProductReviewBindingImpl extends FragmentProductReviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps the list's id to slot 1 of the bindings array; slot 0 is kept for the root.
    sViewsWithIds.put(R.id.rv_review_list, 1);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  public FragmentProductReviewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 2 sizes the array for the root plus the one id-mapped view: bindings[0] is the
    // scroll view and bindings[1] is the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentProductReviewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    // Clears the tag the layout put on the root before setRootTag stores this binding on that
    // view.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last so that the first rebind sees every view field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so an earlier 0x1 bit is dropped and the initial all-ones value
        // becomes 0x2 after construction.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the same lock as the writers, so an update from another thread is seen
        // whole.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so callers can tell the value was not taken; a value of the wrong
    // type here throws ClassCastException.
    if (76 == variableId) {
      setProductReview((com.obnevan.amgigorae.databinding.FragmentProductReviewBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProductReview(@Nullable FragmentProductReviewBinding ProductReview) {
    // Only stores the value; it neither sets a dirty bit nor requests a rebind.
    this.mProductReview = ProductReview;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the single local field reserved by the count of 1 passed to the superclass.
        return onChangeProductReview((com.obnevan.amgigorae.databinding.FragmentProductReviewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProductReview(com.obnevan.amgigorae.databinding.FragmentProductReviewBinding ProductReview, int fieldId) {
    // Only field id 0 marks the binding dirty and returns true; any other id returns false, so no
    // rebind follows.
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
      // After the reset, hasPendingBindings returns false until the next invalidation or field
      // change.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): productReview
      flag 1 (0x2L): null
    flag mapping end*/
}
