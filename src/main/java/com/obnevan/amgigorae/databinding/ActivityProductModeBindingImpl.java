/*
 * Maps the product mode layout onto its binding and tracks pending rebinds with bit flags.
 * mapBindings fills a two-entry array: slot 0 is the root RelativeLayout and slot 1 is the
 * FrameLayout registered in the static table. The constructor hands slot 1 to the superclass and
 * calls invalidateAll. Variable id 74 stores a reference, a change on local field 0 with fieldId 0
 * sets bit 0x1, and executeBindings clears every bit.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityProductModeBindingImpl extends ActivityProductModeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_product, 1);
    }
    private final RelativeLayout mboundView0;

    public ActivityProductModeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityProductModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2, so exactly one rebind is
        // pending after construction.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Any id other than 74 returns false and leaves mProductMode unchanged.
            if (74 == variableId) {
                setProductMode((ActivityProductModeBinding) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setProductMode(ActivityProductModeBinding ProductMode) {
        mProductMode = ProductMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductMode((ActivityProductModeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductMode(ActivityProductModeBinding ProductMode, int fieldId) {
        // For example, a change on field 0 after invalidateAll turns 0x2 into 0x3.
        // hasPendingBindings stays true until executeBindings sets 0.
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
    /* flag mapping
        flag 0 (0x1L): ProductMode
        flag 1 (0x2L): null
    flag mapping end*/
}
