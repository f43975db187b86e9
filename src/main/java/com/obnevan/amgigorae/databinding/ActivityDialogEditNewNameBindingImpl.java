/*
 * Connects the activity_dialog_edit_new_name views to the abstract binding. The public constructor
 * walks the inflated tree once through mapBindings, and the private one passes the found views up
 * and marks the binding dirty. Pending work lives in one long of dirty bits, always touched while
 * synchronized on this. invalidateAll and whole-object changes set bits, hasPendingBindings tests
 * them, and executeBindings clears them without writing to any view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityDialogEditNewNameBindingImpl extends ActivityDialogEditNewNameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and 1 to 7 the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.et_new_name, 2);
        sViewsWithIds.put(R.id.tv_count, 3);
        sViewsWithIds.put(R.id.tv_count_total, 4);
        sViewsWithIds.put(R.id.tv_cancel, 5);
        sViewsWithIds.put(R.id.tv_ok, 6);
        sViewsWithIds.put(R.id.tv_right_button, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogEditNewNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the root plus the seven ids above; each view lands at the index the
        // table gives it, so tv_title fills bindings[1] and tv_right_button fills bindings[7].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDialogEditNewNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings read from the root, after which setRootTag links
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Field initializers have already run, so this replaces the all-ones start value
                // with just 0x2; hasPendingBindings stays true until executeBindings sets 0.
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
        // Any other id returns false, telling the caller this layout declares no such variable.
        if (22 == variableId) {
            setDialogEditNewName((ActivityDialogEditNewNameBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogEditNewName(@Nullable ActivityDialogEditNewNameBinding DialogEditNewName) {
        this.mDialogEditNewName = DialogEditNewName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogEditNewName((ActivityDialogEditNewNameBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogEditNewName(ActivityDialogEditNewNameBinding DialogEditNewName, int fieldId) {
        // Only a whole-object change (BR._all) counts. It ORs in 0x1, so flags of 0x2 become 0x3,
        // and any other field id returns false.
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
        flag 0 (0x1L): dialogEditNewName
        flag 1 (0x2L): null
    flag mapping end*/
}
