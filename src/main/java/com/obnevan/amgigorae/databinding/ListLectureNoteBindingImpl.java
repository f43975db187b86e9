/*
 * Builds the ListLectureNoteBinding for a list_lecture_note tree, collecting only its root.
 * mapBindings fills a one-slot array, and the constructor keeps slot 0 as a private
 * RelativeLayout. setVariable routes id 123 to setSpecialLectureNoteList, which stores the item
 * without marking anything dirty. executeBindings has no expressions to evaluate and only resets
 * the flags.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ListLectureNoteBindingImpl extends ListLectureNoteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because no child view is mapped by id; only the root at slot 0 is collected.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ListLectureNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 leaves room for the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListLectureNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit, and it keeps hasPendingBindings true until the
                // scheduled executeBindings clears it.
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
        if (123 == variableId) {
            setSpecialLectureNoteList((com.obnevan.amgigorae.model.Special.SpecialNoteList) variable);
        }
        else {
            // Returning false tells the caller that this binding does not own that variable id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialLectureNoteList(@Nullable com.obnevan.amgigorae.model.Special.SpecialNoteList SpecialLectureNoteList) {
        this.mSpecialLectureNoteList = SpecialLectureNoteList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        flag 0 (0x1L): specialLectureNoteList
        flag 1 (0x2L): null
    flag mapping end*/
}
