/*
 * Binds the special free lecture layout. mapBindings fills a 4-slot array from the root using the
 * id table, and the private constructor casts slots 1 to 3 into the app bar, pager and tab
 * indicator fields. A two-bit dirty mask, guarded by synchronizing on this, is set by
 * invalidateAll and by changes to the observed variable, read by hasPendingBindings, and cleared
 * by executeBindings, which writes no views. Setting the bindable variable only stores it.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class FragmentSpecialFreeLectureBindingImpl extends FragmentSpecialFreeLectureBinding  {

    /**
     * Null because this layout has no include.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root. For example, R.id.pager maps to slot 3, which the constructor casts
        // to CustomViewPagerException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_list, 1);
        sViewsWithIds.put(R.id.tl_indicator, 2);
        sViewsWithIds.put(R.id.pager, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSpecialFreeLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialFreeLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, for the variable handled in case 0 of onFieldChange.
        // Arguments follow the parent constructor's order, so the pager (slot 3) comes before
        // tlIndicator (slot 2).
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the first rebind sees them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1 (0x2) and replaces any earlier bits. Any nonzero mask makes
                // hasPendingBindings return true.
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
        // Only id 121 is accepted. Any other id returns false with no change.
        if (121 == variableId) {
            setSpecialFreeLectureFragment((com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialFreeLectureFragment(@Nullable com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureBinding SpecialFreeLectureFragment) {
        // No dirty bit is set and no rebind is requested here.
        this.mSpecialFreeLectureFragment = SpecialFreeLectureFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpecialFreeLectureFragment((com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpecialFreeLectureFragment(com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureBinding SpecialFreeLectureFragment, int fieldId) {
        // Field id 0 sets 0x1. Any other field id returns false.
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
            // Resets the mask so hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specialFreeLectureFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
