/*
 * Concrete binding for include_review_write that locates its eighteen id-bearing views plus the
 * root in one pass and hands them to the parent constructor. It declares no variables and observes
 * no fields, so its rebind cycle consists only of setting and clearing mDirtyFlags under the
 * instance lock.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class IncludeReviewWriteBindingImpl extends IncludeReviewWriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the bindings array filled by mapBindings; for example et_content maps
        // to 15, so etContent receives bindings[15], and et_title maps to 11, so etTitle receives
        // bindings[11].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_submit, 1);
        sViewsWithIds.put(R.id.tv_title_txt, 2);
        sViewsWithIds.put(R.id.tv_submit, 3);
        sViewsWithIds.put(R.id.rl_evaluation, 4);
        sViewsWithIds.put(R.id.ll_evaluation_point, 5);
        sViewsWithIds.put(R.id.iv_evaluation_point_1, 6);
        sViewsWithIds.put(R.id.iv_evaluation_point_2, 7);
        sViewsWithIds.put(R.id.iv_evaluation_point_3, 8);
        sViewsWithIds.put(R.id.iv_evaluation_point_4, 9);
        sViewsWithIds.put(R.id.iv_evaluation_point_5, 10);
        sViewsWithIds.put(R.id.et_title, 11);
        sViewsWithIds.put(R.id.rl_title_count, 12);
        sViewsWithIds.put(R.id.tv_count_title, 13);
        sViewsWithIds.put(R.id.tv_count_total_title, 14);
        sViewsWithIds.put(R.id.et_content, 15);
        sViewsWithIds.put(R.id.rl_content_count, 16);
        sViewsWithIds.put(R.id.tv_count_content, 17);
        sViewsWithIds.put(R.id.tv_count_total_content, 18);
    }
    /**
     * Starts with all bits set, so a pending rebind is reported even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IncludeReviewWriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots: index 0 for the root and 1 to 18 for the ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private IncludeReviewWriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: etContent from slot 15
        // comes before etTitle from slot 11, and rlSubmitAll is the root in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's tag before setRootTag records this binding there; invalidateAll then
        // schedules the first rebind.
        this.rlSubmitAll.setTag(null);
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
