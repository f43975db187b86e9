/*
 * Binds the free-lecture list layout. The constructor finds the root RelativeLayout, the list view
 * and the top-move image, passes the two child views to the base class, and queues a first rebind.
 * One variable is tracked through a 64-bit dirty mask: invalidateAll and onFieldChange set bits,
 * and executeBindings clears them without writing to any view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentSpecialFreeLectureListBindingImpl extends FragmentSpecialFreeLectureListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: the list view goes to index 1 and
        // the top-move image to index 2, which matches the casts in the private constructor. Index
        // 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lv_free_lecture, 1);
        sViewsWithIds.put(R.id.iv_top_move, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSpecialFreeLectureListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array that mapBindings fills: the root at 0 plus the two ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSpecialFreeLectureListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ListView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag is cleared before setRootTag runs. In the reverse order this call would erase
        // the tag that links the root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending 0x1 bit is dropped; the nonzero value
                // keeps hasPendingBindings true until executeBindings runs.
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
        // binding id of the fragmentSpecialFreeLecture variable
        if (39 == variableId) {
            // A value of another type under this id fails the cast with ClassCastException; null
            // passes and clears the variable.
            setFragmentSpecialFreeLecture((com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentSpecialFreeLecture(@Nullable com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureListBinding FragmentSpecialFreeLecture) {
        this.mFragmentSpecialFreeLecture = FragmentSpecialFreeLecture;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentSpecialFreeLecture((com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentSpecialFreeLecture(com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureListBinding FragmentSpecialFreeLecture, int fieldId) {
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
            // Clearing under the lock makes hasPendingBindings return false until invalidateAll or
            // onFieldChange sets a bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragmentSpecialFreeLecture
        flag 1 (0x2L): null
    flag mapping end*/
}
