/*
 * Binds the special-product layout. The constructor collects the app bar, the tab indicator and
 * the pager by id, passes them to the base class, marks the root RelativeLayout as owned by this
 * binding, and queues a first rebind. One variable is tracked in a dirty mask: invalidateAll and
 * onFieldChange set it, and executeBindings clears it and writes nothing to the views.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentSpecialProductBindingImpl extends FragmentSpecialProductBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this id listing, not the order of the constructor arguments. The pager sits
        // at 3 but is passed second to super, so each cast must use these numbers.
        sViewsWithIds.put(R.id.abl_list, 1);
        sViewsWithIds.put(R.id.tl_indicator, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSpecialProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus indices 1 to 3 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag must be cleared before setRootTag runs; swapping the calls would wipe the
        // binding's own tag from the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // After a field change the mask is 0x1. This call makes it 0x2, not 0x3, and
                // either value keeps hasPendingBindings true.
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
        // binding id of the specialProductFragment variable
        if (128 == variableId) {
            // A non-null value of the wrong type fails this cast; null is accepted and clears the
            // variable.
            setSpecialProductFragment((com.obnevan.amgigorae.databinding.FragmentSpecialProductListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialProductFragment(@Nullable com.obnevan.amgigorae.databinding.FragmentSpecialProductListBinding SpecialProductFragment) {
        this.mSpecialProductFragment = SpecialProductFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpecialProductFragment((com.obnevan.amgigorae.databinding.FragmentSpecialProductListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpecialProductFragment(com.obnevan.amgigorae.databinding.FragmentSpecialProductListBinding SpecialProductFragment, int fieldId) {
        switch (fieldId) {
            // the whole object changed
            case 0: {
                synchronized(this) {
                    // Bit 0x1 records the change, and returning true tells the base class to
                    // schedule a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the mask to 0, so no binding counts as pending until a bit is set again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specialProductFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
