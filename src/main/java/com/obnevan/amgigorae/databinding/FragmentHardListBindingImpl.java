/*
 * Connects the fragment_hard_list view tree to its parent binding, including a nested binding for
 * an included layout. The static tables tell mapBindings which slot receives the include and which
 * slots receive the two id-bearing views. Invalidation, pending checks, the lifecycle owner and
 * execution are all forwarded to the nested binding, so it rebinds together with this one. Two
 * observed fields and a full-invalidation bit share one dirty mask.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentHardListBindingImpl extends FragmentHardListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the include at 1 and the id-bearing views at 2 and 3. The
        // include sits under root slot 0 with tag include_empty, gets binding slot 1 and uses that
        // layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_empty"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rv_hard_list, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_top_move, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bit 0x1 is the include, 0x2 the HardList variable and 0x4 a full invalidation. The initial
     * -1 marks everything as pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentHardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentHardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is includeEmpty and slot 1 the HardList variable, as
        // onFieldChange maps them.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Registers this binding as the container of the included one, so the nested binding's
        // rebind requests are passed up to this binding.
        setContainedBinding(this.includeEmpty);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidation bit. The nested binding is invalidated as well so
                // both rebind on the next pass.
                mDirtyFlags = 0x4L;
        }
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Still pending while the nested binding has work, even when this mask is 0.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id sets the variable; others return false.
        if (51 == variableId) {
            setHardList((com.obnevan.amgigorae.databinding.FragmentHardListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHardList(@Nullable com.obnevan.amgigorae.databinding.FragmentHardListBinding HardList) {
        this.mHardList = HardList;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes the same lifecycle as this one.
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeHardList((com.obnevan.amgigorae.databinding.FragmentHardListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 sets 0x2. Combined with an include change (0x1) and an invalidation (0x4) the
     * mask reaches 0x7, and executeBindings clears all of it at once.
     */
    private boolean onChangeHardList(com.obnevan.amgigorae.databinding.FragmentHardListBinding HardList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        // Runs the nested binding's pending work right after this mask is cleared, so the include
        // is updated in the same pass.
        executeBindingsOn(includeEmpty);
    }
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): HardList
        flag 2 (0x4L): null
    flag mapping end*/
}
