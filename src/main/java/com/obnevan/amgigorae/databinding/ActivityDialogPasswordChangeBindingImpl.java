/*
 * Builds the concrete password-change binding. mapBindings collects the root and the four id views
 * into a five-slot array in a single pass, and the private constructor hands them to the parent
 * and marks work pending. A synchronized long of dirty bits is the only state. invalidateAll and
 * whole-object changes set bits, hasPendingBindings checks them, and executeBindings resets them
 * without updating any view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityDialogPasswordChangeBindingImpl extends ActivityDialogPasswordChangeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and 1 to 4 the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edt_pw, 1);
        sViewsWithIds.put(R.id.edt_new_pw, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_ok, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogPasswordChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are the root plus four ids; as the table says, edt_pw fills bindings[1] and
        // tv_ok fills bindings[4].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * In practice edtNewPw receives bindings[2] and edtPw bindings[1], the reverse of their slot
     * order.
     */
    private ActivityDialogPasswordChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the layout tag mapBindings used on the root; setRootTag next attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Runs after the field initializer, replacing all ones with 0x2, so
                // hasPendingBindings answers true until executeBindings zeroes the long.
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
        // Other ids yield false, signalling that the layout declares no such variable.
        if (24 == variableId) {
            setDialogPasswordChange((ActivityDialogPasswordChangeBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogPasswordChange(@Nullable ActivityDialogPasswordChangeBinding DialogPasswordChange) {
        // Just stores the reference; no flag is set and no rebind is requested.
        this.mDialogPasswordChange = DialogPasswordChange;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogPasswordChange((ActivityDialogPasswordChangeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogPasswordChange(ActivityDialogPasswordChangeBinding DialogPasswordChange, int fieldId) {
        // Only BR._all marks the object dirty, ORing in 0x1 so 0x2 becomes 0x3; any other field id
        // returns false.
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
        flag 0 (0x1L): dialogPasswordChange
        flag 1 (0x2L): null
    flag mapping end*/
}
