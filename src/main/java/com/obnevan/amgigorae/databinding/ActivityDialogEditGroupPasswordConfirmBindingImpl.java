/*
 * Binds the group password confirm dialog. mapBindings fills a thirteen-slot array, with slot 0
 * for the root RelativeLayout and slots 1 to 12 for the identified views. The constructor passes
 * those views to the base class, then tags the root and starts a rebind. mDirtyFlags, guarded by
 * this object's lock, is the only state: invalidateAll and a change on local field 0 set bits,
 * hasPendingBindings reports any set bit, and executeBindings clears them.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityDialogEditGroupPasswordConfirmBindingImpl extends ActivityDialogEditGroupPasswordConfirmBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.tv_password_check_txt, 4);
        sViewsWithIds.put(R.id.rl_pw, 5);
        sViewsWithIds.put(R.id.et_password_1, 6);
        sViewsWithIds.put(R.id.et_password_2, 7);
        sViewsWithIds.put(R.id.et_password_3, 8);
        sViewsWithIds.put(R.id.et_password_4, 9);
        sViewsWithIds.put(R.id.rl_ok, 10);
        sViewsWithIds.put(R.id.tv_cancel, 11);
        sViewsWithIds.put(R.id.tv_ok, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogEditGroupPasswordConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityDialogEditGroupPasswordConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order, not slot order. The four EditTexts come from
        // slots 6 to 9, then rlContent from 3, rlOk from 10, rlPw from 5 and rlTitle from 1.
        // tvCancel, tvOk, tvPasswordCheckTxt and tvTitle come from 11, 12, 4 and 2.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag mapBindings read from the root; setRootTag then stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the object dirty so the first rebind pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 instead of adding a bit; requestRebind then
                // schedules the pass that clears them.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means work is pending, whichever method set the bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the variable id 21 is accepted. For any other id the method returns false and
        // stores nothing.
        if (21 == variableId) {
            setDialogEditGroupPassword((ActivityDialogEditGroupPasswordConfirmBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogEditGroupPassword(@Nullable ActivityDialogEditGroupPasswordConfirmBinding DialogEditGroupPassword) {
        // Stores the reference only, with no dirty bit set and no rebind requested.
        this.mDialogEditGroupPassword = DialogEditGroupPassword;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the one observed slot, matching the count of 1 passed to the base
        // constructor. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogEditGroupPassword((ActivityDialogEditGroupPasswordConfirmBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogEditGroupPassword(ActivityDialogEditGroupPasswordConfirmBinding DialogEditGroupPassword, int fieldId) {
        // Only a change with field id 0 sets 0x1 and returns true; any other field id is ignored.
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
            // Only the flags are cleared; no EditText or TextView value is set from an expression
            // in this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DialogEditGroupPassword
        flag 1 (0x2L): null
    flag mapping end*/
}
