/*
 * Concrete binding for include_review_result that finds the layout's views once, through a static
 * id-to-index table, and passes them to the parent's fields. It keeps no variables or observed
 * fields, so a rebind only clears a dirty flag, which starts fully set and is narrowed to one bit
 * by the constructor.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class IncludeReviewResultBindingImpl extends IncludeReviewResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array, and slot 0 is kept for the root; for
        // example iv_point_1 maps to 3, so ivPoint1 receives bindings[3].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_result_score, 1);
        sViewsWithIds.put(R.id.ll_result_point, 2);
        sViewsWithIds.put(R.id.iv_point_1, 3);
        sViewsWithIds.put(R.id.iv_point_2, 4);
        sViewsWithIds.put(R.id.iv_point_3, 5);
        sViewsWithIds.put(R.id.iv_point_4, 6);
        sViewsWithIds.put(R.id.iv_point_5, 7);
        sViewsWithIds.put(R.id.tv_result_score_count, 8);
        sViewsWithIds.put(R.id.tv_no_point, 9);
    }
    /**
     * Non-zero means a rebind is pending; every read and write is synchronized on this instance.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeReviewResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots cover the root at index 0 plus the nine ids at 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IncludeReviewResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // The root is the RelativeLayout in bindings[0]; its tag is cleared before setRootTag
        // records this binding on it.
        this.rlResultPoint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
