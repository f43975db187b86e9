/*
 * Builds the product search binding: it reads the root RelativeLayout and ten id-mapped views from
 * an eleven-slot array and hands them to the superclass. A single dirty-flag word tracks pending
 * work. The constructor's invalidateAll sets 0x2 and requests a rebind, a field-0 change ORs in
 * 0x1, and executeBindings clears the word. hasPendingBindings returns true while any bit remains.
 * A rebind changes no view property, so the flags only record that a rebind is pending.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class FragmentProductSearchBindingImpl extends FragmentProductSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id gets a slot from 1 to 10, which the private constructor reads back by index; slot 0
    // is kept for the root.
    sViewsWithIds.put(R.id.rl_search, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.et_search, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.iv_line, 5);
    sViewsWithIds.put(R.id.lv_product, 6);
    sViewsWithIds.put(R.id.iv_top_move, 7);
    sViewsWithIds.put(R.id.rl_empty, 8);
    sViewsWithIds.put(R.id.iv_empty, 9);
    sViewsWithIds.put(R.id.tv_empty, 10);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public FragmentProductSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A count of 11 covers the root plus the ten mapped ids; a new id entry above would need this
    // count raised to match.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentProductSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: etSearch comes first but
    // reads bindings[3], and ivBack second from bindings[2].
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ListView) bindings[6]
        , (android.widget.RelativeLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the layout's tag on the root before setRootTag stores this binding on that same view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Placed after every view field is set, so the rebind it schedules finds complete references.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the whole word, so after construction the initial all-ones value reads 0x2
        // and any earlier 0x1 bit is gone.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads under the lock shared with the writers so a concurrent update is seen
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
    // Only this id is accepted; other ids return false, and a value of another type throws
    // ClassCastException on the cast.
    if (106 == variableId) {
      setShareDeckSearch((com.obnevan.amgigorae.databinding.FragmentProductSearchBinding) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShareDeckSearch(@Nullable FragmentProductSearchBinding ShareDeckSearch) {
    // Assigns the field and nothing more; no dirty bit is set and no rebind is requested.
    this.mShareDeckSearch = ShareDeckSearch;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only slot, matching the count of 1 given to the superclass.
        return onChangeShareDeckSearch((com.obnevan.amgigorae.databinding.FragmentProductSearchBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeShareDeckSearch(com.obnevan.amgigorae.databinding.FragmentProductSearchBinding ShareDeckSearch, int fieldId) {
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
      // A reset to 0 makes hasPendingBindings false until the next invalidateAll or field-0
      // change.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): shareDeckSearch
      flag 1 (0x2L): null
    flag mapping end*/
}
