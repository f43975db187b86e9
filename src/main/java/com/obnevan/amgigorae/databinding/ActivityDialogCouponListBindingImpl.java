/*
 * Binds the coupon list dialog, whose layout includes an empty-state layout bound by its own
 * IncludeEmptyBinding. The constructor maps eight slots (two plain containers, the include and
 * five identified views), passes them to the base class, registers the include as a contained
 * binding and starts a rebind. Two local fields are observed, using bits 0x1 and 0x2 of
 * mDirtyFlags, and 0x4 marks a full refresh. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to the included binding, so parent and child stay in step.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityDialogCouponListBindingImpl extends ActivityDialogCouponListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 and 1 are the two RelativeLayout containers, 2 is the include, and 3 to 7
        // are the ids below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The include sits inside the view in slot 1 and its binding goes into slot 2, so
        // bindings[2] arrives as an IncludeEmptyBinding rather than a View.
        sIncludes.setIncludes(1, 
            new String[] {"include_empty"},
            new int[] {2},
            new int[] {R.layout.include_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rv_coupon, 5);
        sViewsWithIds.put(R.id.rl_cancel, 6);
        sViewsWithIds.put(R.id.tv_cancel, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityDialogCouponListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDialogCouponListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 for includeEmpty and 1 for the variable,
        // the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Has to come after the super call, because includeEmpty is only assigned there. It links
        // the child binding to this one.
        setContainedBinding(this.includeEmpty);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        // Both containers lose the tag mapBindings read; setRootTag then stores this binding on
        // root.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone marks a full refresh. The child is invalidated too, so its own flags
                // are set as well.
                mDirtyFlags = 0x4L;
        }
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if the included binding still has some, even when this object's own
        // flags are zero.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the variable id 20. Any other id returns false with nothing stored.
        if (20 == variableId) {
            setDialogCouponList((ActivityDialogCouponListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogCouponList(@Nullable ActivityDialogCouponListBinding DialogCouponList) {
        // Only stores the reference; no bit is set and no rebind is requested.
        this.mDialogCouponList = DialogCouponList;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding follows the same lifecycle owner as this one.
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is includeEmpty and field 1 is the coupon list variable, and each sets its
        // own bit. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeDialogCouponList((ActivityDialogCouponListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(IncludeEmptyBinding IncludeEmpty, int fieldId) {
        // Only field id 0 on the child sets 0x1 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogCouponList(ActivityDialogCouponListBinding DialogCouponList, int fieldId) {
        // Only field id 0 sets 0x2 and returns true; other field ids are ignored.
        if (fieldId == 0) {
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
            mDirtyFlags = 0;
        }
        // The flags are cleared first and then the child's bindings run, so includeEmpty is
        // brought up to date in the same pass.
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): DialogCouponList
        flag 2 (0x4L): null
    flag mapping end*/
}
