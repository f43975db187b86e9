/*
 * Turns an inflated activity_dialog_my_word_select tree into a working binding. mapBindings fills
 * a nine-slot array from the id table in one pass, and the private constructor casts the slots
 * into the abstract parent's fields and marks the binding dirty. All state sits in the dirty-bit
 * long, read and written under the lock on this. Bits are set by invalidateAll and whole-object
 * changes, and executeBindings only clears them, as no expression here writes to a view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityDialogMyWordSelectBindingImpl extends ActivityDialogMyWordSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and 1 to 8 the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.lv_deck, 3);
        sViewsWithIds.put(R.id.rl_new_chapter, 4);
        sViewsWithIds.put(R.id.et_new_chapter, 5);
        sViewsWithIds.put(R.id.tv_new_chapter_ok, 6);
        sViewsWithIds.put(R.id.tv_progress, 7);
        sViewsWithIds.put(R.id.tv_ok, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogMyWordSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root and the eight ids; an id's table value is its index, so
        // iv_back goes to bindings[1] and tv_ok to bindings[8].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Here et_new_chapter from bindings[5] is passed first and tv_title from bindings[2] last.
     */
    private ActivityDialogMyWordSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ListView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag mapBindings relied on; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x2, so a new binding reports pending
                // work until executeBindings zeroes the flags.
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
        // Returns false for every other id, meaning the layout has no variable by that id.
        if (23 == variableId) {
            setDialogMyWordSelect((ActivityDialogMyWordSelectBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogMyWordSelect(@Nullable ActivityDialogMyWordSelectBinding DialogMyWordSelect) {
        // Stores the reference and nothing else; no flag changes and no rebind is scheduled.
        this.mDialogMyWordSelect = DialogMyWordSelect;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogMyWordSelect((ActivityDialogMyWordSelectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogMyWordSelect(ActivityDialogMyWordSelectBinding DialogMyWordSelect, int fieldId) {
        // BR._all alone marks the binding, ORing 0x1 into the flags, so 0x2 becomes 0x3; other
        // field ids leave the flags alone and return false.
        if (fieldId == com.obnevan.amgigorae.BR._all) {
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
        flag 0 (0x1L): dialogMyWordSelect
        flag 1 (0x2L): null
    flag mapping end*/
}
