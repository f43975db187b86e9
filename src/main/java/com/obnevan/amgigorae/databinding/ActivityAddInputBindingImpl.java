/*
 * Binds the activity_add_input layout, which includes no other layouts. A static table maps ten
 * view ids to slots 1 to 10, mapBindings fills an 11-slot array from the root, and the constructor
 * casts the slots into the parent's view fields, with the root RelativeLayout itself in slot 0. A
 * 64-bit dirty mask tracks pending work: invalidateAll and the field callback set bits, and
 * executeBindings clears them without touching any view.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityAddInputBindingImpl extends ActivityAddInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        // The slot numbers here are what the constructor reads, e.g. lv_input is slot 9 and is
        // cast to ListView; changing a number without its cast would hand the wrong view to a
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_title, 1);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_back, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_back, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_title, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_add_list, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_control, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_info, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.lv_input, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_top_move, 10);
    }

    public ActivityAddInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityAddInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the addInput object handled in onFieldChange. The root in slot
        // 0 becomes rlAll, so its tag is cleared through that field rather than a separate root
        // field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ListView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.rlAll.setTag(null);
        setRootTag(root);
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
        // With no included layouts, only this binding's own mask decides the answer.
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
        if (4 == variableId) {
            setAddInput((com.obnevan.amgigorae.databinding.ActivityAddInputBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind.
     */
    public void setAddInput(@Nullable com.obnevan.amgigorae.databinding.ActivityAddInputBinding AddInput) {
        this.mAddInput = AddInput;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only observed field, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAddInput((com.obnevan.amgigorae.databinding.ActivityAddInputBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddInput(com.obnevan.amgigorae.databinding.ActivityAddInputBinding AddInput, int fieldId) {
        // Field id 0 sets bit 0x1 and other ids return false; after invalidateAll's 0x2, such a
        // change leaves 0x3.
        switch (fieldId) {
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
        // There are no bound expressions, so a pass only resets the mask to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addInput
        flag 1 (0x2L): null
    flag mapping end*/
}
