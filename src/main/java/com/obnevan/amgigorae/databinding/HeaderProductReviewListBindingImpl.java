/*
 * Concrete binding for the review list header. It combines three id-tagged views with a nested
 * IncludeReviewResultBinding placed in slot 1 of a five-slot array by the sIncludes table. The
 * nested binding is registered as local field 0 through setContainedBinding. A change to it
 * arrives in onFieldChange and marks bit 0x1 dirty. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each act on this binding and then on the nested one, so
 * the two stay in step.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class HeaderProductReviewListBindingImpl extends HeaderProductReviewListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root at 0, the included layout at 1, and the three ids at 2 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Declares, for the root at index 0, one include tagged include_review_result that lands
        // in slot 1 with layout include_review_result.
        sIncludes.setIncludes(0, 
            new String[] {"include_review_result"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_review_result});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_review, 2);
        sViewsWithIds.put(R.id.iv_line, 3);
        sViewsWithIds.put(R.id.tv_empty_review, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HeaderProductReviewListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private HeaderProductReviewListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single observed field, the included binding.
        super(bindingComponent, root, 1
            , (com.obnevan.amgigorae.databinding.IncludeReviewResultBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include as local field 0, so its changes reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.includeReviewResult);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2, a different bit from the 0x1 used for include changes, so either cause
                // leaves the flags nonzero.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the parent also invalidates the include, so both rebind.
        includeReviewResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding's bits or the include's own state is pending.
        if (includeReviewResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the include observes the same lifecycle.
        includeReviewResult.setLifecycleOwner(lifecycleOwner);
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only local field 0, the include, is handled; any other id returns false.
            case 0 :
                return onChangeIncludeReviewResult((com.obnevan.amgigorae.databinding.IncludeReviewResultBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeReviewResult(com.obnevan.amgigorae.databinding.IncludeReviewResultBinding IncludeReviewResult, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true. Any other field id is ignored and returns
            // false.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs after the flags are cleared, pushing pending work down to the include.
        executeBindingsOn(includeReviewResult);
    }
    /**
     * All bits set initially; the constructor's invalidateAll then narrows this to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
