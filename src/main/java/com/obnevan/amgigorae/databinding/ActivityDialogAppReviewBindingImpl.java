/*
 * Binds the review dialog layout. The constructor maps the layout's views into an array, hands the
 * four identified ones to the base class and then starts a first rebind. A single long,
 * mDirtyFlags, guarded by this object's lock, is the only state. invalidateAll and
 * onChangeDialogAppReview set bits in it, hasPendingBindings reads it and executeBindings clears
 * it. No view property is set during a rebind, so a pass only resets the flags.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityDialogAppReviewBindingImpl extends ActivityDialogAppReviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_content, 1);
        sViewsWithIds.put(R.id.ll_app_review, 2);
        sViewsWithIds.put(R.id.tv_app_review, 3);
        sViewsWithIds.put(R.id.tv_app_exit, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogAppReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDialogAppReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so bindings[4]
        // is passed before bindings[3]. The 1 is the number of observed local fields.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view; setRootTag then stores this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x2 instead of adding to them, so
                // hasPendingBindings reports true until executeBindings runs.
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
        // Only the variable id 18 is handled. Any other id stores nothing and returns false, so
        // the caller can tell the variable was not taken.
        if (18 == variableId) {
            setDialogAppReview((ActivityDialogAppReviewBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogAppReview(@Nullable ActivityDialogAppReviewBinding DialogAppReview) {
        // Only stores the reference; it sets no dirty bit and requests no rebind.
        this.mDialogAppReview = DialogAppReview;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogAppReview((ActivityDialogAppReviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogAppReview(ActivityDialogAppReviewBinding DialogAppReview, int fieldId) {
        // Only a change reported with field id 0 sets 0x1 and returns true; other field ids are
        // ignored.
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
            // Zeroing the flags under the lock makes hasPendingBindings return false. No
            // expression-bound view value is applied here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DialogAppReview
        flag 1 (0x2L): null
    flag mapping end*/
}
