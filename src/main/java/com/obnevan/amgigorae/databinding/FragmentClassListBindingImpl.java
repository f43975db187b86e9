/*
 * Fills the fragment_class_list views by index and tracks a dirty bit mask for the one bindable
 * variable. The constructor maps the inflated tree into a three-slot array, hands the views to the
 * base class, tags the root and then schedules a first pass. invalidateAll and the field-change
 * callback only set bits in mDirtyFlags under the lock on this, and executeBindings clears them.
 * hasPendingBindings reads that same mask.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentClassListBindingImpl extends FragmentClassListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids take 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lv_special_content, 1);
        sViewsWithIds.put(R.id.iv_top_move, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentClassListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 3 slots: 0 is the root layout, 1 is lv_special_content and 2 is iv_top_move,
        // matching sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentClassListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, one observable slot (index 0) that onFieldChange
        // handles. The slot order differs from the parameter order: bindings[2] is the image view
        // and bindings[1] is the list.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ListView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, which was needed only to find it while mapping.
        this.mboundView0.setTag(null);
        // Records this binding as the root's tag so it can be looked up from the view later.
        setRootTag(root);
        // Comes last so the first pass is scheduled only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it, so any pending variable bit is
                // dropped in favour of bit 1 alone.
                mDirtyFlags = 0x2L;
        }
        // Scheduled after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due. The mask reads 0 only after executeBindings
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id sets the variable. Any other id changes nothing and returns false.
        if (10 == variableId) {
            setClassList((FragmentClassListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClassList(@Nullable FragmentClassListBinding ClassList) {
        // Only stores the reference that getClassList returns and sets no dirty bit.
        this.mClassList = ClassList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only slot for a field count of 1. Any other id falls through to
                // false.
                return onChangeClassList((FragmentClassListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClassList(FragmentClassListBinding ClassList, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and reports the change as handled. Other property ids return
        // false.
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
            // Clears every bit under the lock. Nothing else is evaluated, so this pass writes to
            // no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ClassList
        flag 1 (0x2L): null
    flag mapping end*/
}
