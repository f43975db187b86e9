/*
 * Concrete binding for the full-screen ad dialog. It maps the view tree into two slots, the
 * RelativeLayout root and one included ad layout, and passes that child binding to the parent.
 * Invalidation, pending checks, the lifecycle owner and execution are all forwarded to the child.
 * A dirty-flag long, guarded by synchronized(this), tracks two observed fields plus an
 * invalidate-all bit, and executeBindings binds nothing on this layout's own views.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDialogAdFullBindingImpl extends ActivityDialogAdFullBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Two slots: the root at 0 holds the include tagged include_ad_full, which lands in slot
        // 1. No views are looked up by id, so sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"include_ad_full"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_ad_full});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogAdFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityDialogAdFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields, matching the two cases in onFieldChange and flag bits 0x1 and
        // 0x2.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeAdFullBinding) bindings[1]
            );
        setContainedBinding(this.includeAdFull);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * 0x4 is the invalidate-all bit, one position above the two field bits. It is assigned, not
     * OR-ed, so earlier field bits are dropped, and the child is invalidated before requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeAdFull.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeAdFull.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 16 is accepted; any other id returns false and leaves the stored variable untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setDialogAdFull((com.obnevan.amgigorae.databinding.ActivityDialogAdFullBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogAdFull(@Nullable com.obnevan.amgigorae.databinding.ActivityDialogAdFullBinding DialogAdFull) {
        mDialogAdFull = DialogAdFull;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeAdFull.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 sets 0x1 and local field 1 sets 0x2, each only for fieldId 0. A true result
     * tells the base class the change needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeAdFull((com.obnevan.amgigorae.databinding.IncludeAdFullBinding) object, fieldId);
            case 1 :
                return onChangeDialogAdFull((com.obnevan.amgigorae.databinding.ActivityDialogAdFullBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeAdFull(com.obnevan.amgigorae.databinding.IncludeAdFullBinding IncludeAdFull, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogAdFull(com.obnevan.amgigorae.databinding.ActivityDialogAdFullBinding DialogAdFull, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared before the child runs, so a change during the child's pass is kept for the
     * next pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeAdFull);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeAdFull
        flag 1 (0x2L): DialogAdFull
    flag mapping end*/
}
