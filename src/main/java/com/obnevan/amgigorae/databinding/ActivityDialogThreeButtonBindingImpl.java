/*
 * Builds the three-button dialog binding. mapBindings lays the inflated tree out in 14 slots, and
 * the private constructor passes slots 1 to 13 to the base class in field order while keeping slot
 * 0 as the root. Pending work lives in a two-bit mask guarded by the instance lock. Construction
 * sets the invalidate-all bit and requests a rebind, and executeBindings only clears the mask and
 * writes no view values.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityDialogThreeButtonBindingImpl extends ActivityDialogThreeButtonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and 1 to 13 the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_info, 2);
        sViewsWithIds.put(R.id.tv_1, 3);
        sViewsWithIds.put(R.id.tv_2, 4);
        sViewsWithIds.put(R.id.tv_3, 5);
        sViewsWithIds.put(R.id.tv_4, 6);
        sViewsWithIds.put(R.id.rl_5, 7);
        sViewsWithIds.put(R.id.tv_5, 8);
        sViewsWithIds.put(R.id.iv_push_quiz_info_5, 9);
        sViewsWithIds.put(R.id.rl_6, 10);
        sViewsWithIds.put(R.id.tv_6, 11);
        sViewsWithIds.put(R.id.iv_push_quiz_info_6, 12);
        sViewsWithIds.put(R.id.tv_ok, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogThreeButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The value 14 is the root slot plus the 13 id slots listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * An example of the order: tv_title sits in slot 1 yet is the last view argument, iv_info in
     * slot 2 is the first, and rl_5 in slot 7 comes fourth. The leading 1 is the observed-field
     * count.
     */
    private ActivityDialogThreeButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's inflation tag so that setRootTag can record this binding on it instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set; it resets the mask to 0x2 and asks for the first
        // rebind.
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
            // Returns true while any bit is set, for example 0x2 straight after construction, and
            // false once executeBindings has cleared it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 30 is the only one handled; for any other id, nothing changes and false is returned.
        // A value of another type fails the cast.
        if (30 == variableId) {
            setDialogThreeButton((ActivityDialogThreeButtonBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogThreeButton(@Nullable ActivityDialogThreeButtonBinding DialogThreeButton) {
        // Assigns the field only; no bit is set and no rebind follows.
        this.mDialogThreeButton = DialogThreeButton;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogThreeButton((ActivityDialogThreeButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogThreeButton(ActivityDialogThreeButtonBinding DialogThreeButton, int fieldId) {
        // BR._all sets 0x1 and returns true; a single-property change returns false without
        // touching the mask.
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
        flag 0 (0x1L): dialogThreeButton
        flag 1 (0x2L): null
    flag mapping end*/
}
