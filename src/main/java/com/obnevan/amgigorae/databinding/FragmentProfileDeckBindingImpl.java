/*
 * Builds the profile deck binding: the root RelativeLayout, the list and the empty text come from
 * a three-slot array, and one dirty-flag word tracks pending work. invalidateAll, called at the
 * end of construction, sets 0x2 and requests a rebind. A change on local field 0 ORs in 0x1, and
 * executeBindings clears the word to zero. hasPendingBindings is true while any bit is set. No
 * view property is written during a rebind, so the flags only mark pending work.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class FragmentProfileDeckBindingImpl extends FragmentProfileDeckBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Ids map to slots 1 and 2 of the bindings array; slot 0 holds the root.
    sViewsWithIds.put(R.id.lv_deck, 1);
    sViewsWithIds.put(R.id.tv_empty, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentProfileDeckBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 3 covers the root plus the two mapped views: bindings[1] is the list and
    // bindings[2] is the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentProfileDeckBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, which here matches slot order.
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout's tag on the root, and setRootTag then stores this binding on that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after all view fields are assigned, so the scheduled rebind sees complete references.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces the initial all-ones value with 0x2 and drops any earlier 0x1 bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checked under the same lock the writers take, so a concurrent change is seen whole.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other id returns false so the caller knows the value was ignored; a value of the wrong
    // type throws ClassCastException.
    if (78 == variableId) {
      setProfileDeck((com.obnevan.amgigorae.databinding.FragmentProfileDeckBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProfileDeck(@Nullable FragmentProfileDeckBinding ProfileDeck) {
    // Stores the value only; no dirty bit is set and no rebind is requested.
    this.mProfileDeck = ProfileDeck;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the one local field reserved by the count of 1 passed to the superclass.
        return onChangeProfileDeck((com.obnevan.amgigorae.databinding.FragmentProfileDeckBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProfileDeck(com.obnevan.amgigorae.databinding.FragmentProfileDeckBinding ProfileDeck, int fieldId) {
    // Only field id 0 sets 0x1 and returns true to trigger a rebind; other ids return false.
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
      // After the reset, hasPendingBindings returns false until the next invalidation or field-0
      // change.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): profileDeck
      flag 1 (0x2L): null
    flag mapping end*/
}
