/*
 * Fills the fragment_free_lecture_search views by slot and tracks a dirty mask for one bindable
 * variable. The constructor maps eight slots (the root plus seven id'd views), reorders them into
 * the base constructor's parameter order, tags the root and schedules the first pass. State
 * changes only set bits in mDirtyFlags under the lock on this. executeBindings clears the bits,
 * and hasPendingBindings tests whether any remain.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentFreeLectureSearchBindingImpl extends FragmentFreeLectureSearchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids are numbered 1 to 7 in layout order. Slot 0 belongs to the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.lv_free_lecture, 4);
        sViewsWithIds.put(R.id.rl_empty, 5);
        sViewsWithIds.put(R.id.tv_empty, 6);
        sViewsWithIds.put(R.id.iv_top_move, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentFreeLectureSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 8 slots: 0 root, 1 iv_back, 2 et_search, 3 iv_close, 4 lv_free_lecture, 5 rl_empty,
        // 6 tv_empty and 7 iv_top_move.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFreeLectureSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the base parameter order, so the EditText comes first from
        // bindings[2] and the three image views come from slots 1, 3 and 7. The 1 is the
        // observable slot count.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ListView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's layout tag once mapping no longer needs it.
        this.mboundView0.setTag(null);
        // Makes this binding retrievable from its root view.
        setRootTag(root);
        // Runs after every view field is in place, so the scheduled pass has all fields assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the mask to bit 1 only, replacing rather than adding to any earlier bits.
                mDirtyFlags = 0x2L;
        }
        // Requested once the lock is no longer held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 41 is the only one handled. Other ids return false and change nothing.
        if (41 == variableId) {
            setFreeLectureSearch((FragmentFreeLectureSearchBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFreeLectureSearch(@Nullable FragmentFreeLectureSearchBinding FreeLectureSearch) {
        // Stores the reference only, without setting a dirty bit.
        this.mFreeLectureSearch = FreeLectureSearch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The only observable slot is 0. Other ids fall through to false.
            case 0 :
                return onChangeFreeLectureSearch((FragmentFreeLectureSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFreeLectureSearch(FragmentFreeLectureSearchBinding FreeLectureSearch, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true. Other property ids are ignored.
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
            // Zeroes the mask under the lock. This pass evaluates nothing and updates no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): FreeLectureSearch
        flag 1 (0x2L): null
    flag mapping end*/
}
