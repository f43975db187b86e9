/*
 * Concrete binding for the password reset layout. Static tables place the title include and
 * fifteen id-bearing views into a seventeen-slot array, which the constructor casts into the
 * parent's fields. Pending work is tracked in a bit mask under the object's lock. invalidateAll
 * and the change handlers set bits, hasPendingBindings reads them along with the title include,
 * and executeBindings clears them and runs only the title include's bindings. The bound variable
 * is stored but never applied to a view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.BR;

public class ActivityPasswordFindBindingImpl extends ActivityPasswordFindBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root at slot 0 holds the single include, title, at slot 1. The size 17 must equal
        // the count given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_title});
        // Ids map to slots 2 to 16, and the constructor's casts index the same slots. For example,
        // et_email at 7 becomes etEmail and et_new_password at 14 becomes etNewPassword.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.sv_all, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_edit, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_email, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_email, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.et_email, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_reset_code_send, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_reset_code, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_reset_code, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.et_reset_code, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_new_password, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_new_password, 13);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.et_new_password, 14);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_password_change, 15);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_password_change_info, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPasswordFindBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns the seventeen-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityPasswordFindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields match cases 0 and 1 of onFieldChange. The arguments follow the
        // parent constructor's parameter order, not slot order, so slot 7 comes first and slot 14
        // second.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[11]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Linking the title include passes its rebind requests up to this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once the walk is done, and setRootTag then records this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks all state stale so a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 2 (0x4) is set, replacing the all-ones start value. The title include
                // keeps its own flags and is invalidated separately.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock, and the title include is asked
        // after the lock is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 25 is the only variable id accepted. Every other id returns false so the caller can try
        // another binding.
        if (25 == variableId) {
            setDialogPasswordFind((com.obnevan.amgigorae.databinding.ActivityPasswordFindBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogPasswordFind(@Nullable com.obnevan.amgigorae.databinding.ActivityPasswordFindBinding DialogPasswordFind) {
        // Stores the reference only: no flag is set, no rebind is requested, and executeBindings
        // does not read it.
        mDialogPasswordFind = DialogPasswordFind;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title include is the only contained binding, so it is the only one given the owner.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 routes to the variable handler (bit 0x1) and 1 to the title include (bit
        // 0x2). Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDialogPasswordFind((com.obnevan.amgigorae.databinding.ActivityPasswordFindBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogPasswordFind(com.obnevan.amgigorae.databinding.ActivityPasswordFindBinding DialogPasswordFind, int fieldId) {
        // Only BR._all counts. For example, flags 0x0 become 0x1, so hasPendingBindings returns
        // true until executeBindings clears them.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are zeroed before the include runs, so a change made during that run leaves a
            // new bit set for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DialogPasswordFind
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
