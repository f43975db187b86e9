/*
 * Concrete binding for the ad point result dialog. It maps the view tree into seven slots, the
 * root RelativeLayout plus six views found by id, and hands those six views to the parent. There
 * are no included layouts and no bound expressions, so the dirty flags record only one observed
 * field and an invalidate-all bit, and executeBindings just clears them.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDialogAdPointResultBindingImpl extends ActivityDialogAdPointResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 6, and the constructor passes them in parameter order. For
        // example, slot 5 (rl_ok) becomes rlOk and slot 1 (rl_title) becomes rlTitle, so slot
        // numbers and constructor casts must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_title, 1);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_title, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_point, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_point_info, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_ok, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_ok, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogAdPointResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDialogAdPointResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, matching the single case in onFieldChange and flag bit 0x1.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 is the invalidate-all bit. It overwrites any pending field bit, and requestRebind then
     * schedules executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * With no child bindings, pending work means only a non-zero flag value.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 17 is stored; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setDialogAdPointResult((com.obnevan.amgigorae.databinding.ActivityDialogAdPointResultBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogAdPointResult(@Nullable com.obnevan.amgigorae.databinding.ActivityDialogAdPointResultBinding DialogAdPointResult) {
        mDialogAdPointResult = DialogAdPointResult;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAdPointResult((com.obnevan.amgigorae.databinding.ActivityDialogAdPointResultBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1 only for fieldId 0, and the true result makes the base class request a rebind,
     * though executeBindings applies nothing of its own.
     */
    private boolean onChangeDialogAdPointResult(com.obnevan.amgigorae.databinding.ActivityDialogAdPointResultBinding DialogAdPointResult, int fieldId) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DialogAdPointResult
    flag mapping end*/
}
