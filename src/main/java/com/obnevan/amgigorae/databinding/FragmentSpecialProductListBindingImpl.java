/*
 * Binds a layout whose root is itself the ListView. With no id map, mapBindings records only the
 * root, at index 0, and that view becomes lvProduct. The constructor clears that view's tag, tags
 * the root with this binding and queues a first rebind. One variable is routed by setVariable and
 * flagged dirty through onFieldChange; executeBindings clears the flags and sets no view property.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentSpecialProductListBindingImpl extends FragmentSpecialProductListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed because the only view exposed is the root, which mapBindings places
        // at index 0.
        sViewsWithIds = null;
    }

    public FragmentSpecialProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, because the array holds just the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ListView) bindings[0]
            );
        // lvProduct and root are the same view here, so the tag is cleared first and setRootTag
        // then writes the binding onto it; the reverse order would wipe it.
        this.lvProduct.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Worked case: a prior field change leaves 0x1, and this call makes the mask 0x2.
                // It stays nonzero, so a rebind is still pending.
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
        // binding id of the specialFreeLectureListFragment variable
        if (122 == variableId) {
            // Null clears the variable; an object of another type under this id throws
            // ClassCastException.
            setSpecialFreeLectureListFragment((com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialFreeLectureListFragment(@Nullable com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureListBinding SpecialFreeLectureListFragment) {
        this.mSpecialFreeLectureListFragment = SpecialFreeLectureListFragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The base class got a count of 1, so slot 0 is the only one; any other id returns
                // false.
                return onChangeSpecialFreeLectureListFragment((com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpecialFreeLectureListFragment(com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureListBinding SpecialFreeLectureListFragment, int fieldId) {
        switch (fieldId) {
            // the whole object changed
            case 0: {
                synchronized(this) {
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
            // The mask becomes 0, so hasPendingBindings returns false until a bit is set again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specialFreeLectureListFragment
        flag 1 (0x2L): null
    flag mapping end*/
}
