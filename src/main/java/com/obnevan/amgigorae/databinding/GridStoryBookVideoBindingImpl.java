/*
 * Binds the grid story book video layout. mapBindings walks the inflated root and uses
 * sViewsWithIds to place five id-tagged views in slots 1 to 5 of a six-slot array, with the root
 * RelativeLayout in slot 0. The private constructor then hands those slots to the superclass
 * fields. A single long of dirty bits, guarded by synchronizing on this, records whether a rebind
 * is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 * setVariable routes variable id 137 to setStoryVideoList.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class GridStoryBookVideoBindingImpl extends GridStoryBookVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is taken by the root, so
        // these slots run from 1 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_title, 1);
        sViewsWithIds.put(R.id.iv_line, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_book_no_pay, 4);
        sViewsWithIds.put(R.id.iv_recently, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GridStoryBookVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers the root plus the five mapped ids, so every index cast in the private
        // constructor is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GridStoryBookVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root has no entry in sViewsWithIds; mapBindings puts it in slot 0, and its tag is
        // cleared once it is mapped.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned. The field initializer has already set mDirtyFlags to
        // all ones, and this narrows it to 0x2 and schedules a rebind.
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
            // Any set bit counts as pending, so this returns false only after executeBindings has
            // zeroed the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (137 == variableId) {
            setStoryVideoList((com.obnevan.amgigorae.model.StoryBook.Video) variable);
        }
        else {
            // Any id other than 137 falls through to false, telling the caller the variable was
            // not handled here.
            variableSet = false;
        }
            return variableSet;
    }

    public void setStoryVideoList(@Nullable com.obnevan.amgigorae.model.StoryBook.Video StoryVideoList) {
        this.mStoryVideoList = StoryVideoList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the dirty bits under the same lock used by invalidateAll and
            // hasPendingBindings; no view is touched.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction on.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
