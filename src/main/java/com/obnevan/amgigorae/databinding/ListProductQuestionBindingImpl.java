/*
 * Finds the layout's views by id and passes them to ListProductQuestionBinding. Thirteen ids take
 * slots 1 to 13, mapBindings fills a fourteen-slot array with the root RelativeLayout at slot 0,
 * and that root becomes rlAll. Nothing is bound from data, so the dirty flag only marks a pending
 * rebind, which executeBindings clears.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ListProductQuestionBindingImpl extends ListProductQuestionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the table order. rl_all is absent because the root fills slot 0, so the
        // array size is 13 + 1 = 14.
        sViewsWithIds.put(R.id.rl_product_name, 1);
        sViewsWithIds.put(R.id.tv_product_name, 2);
        sViewsWithIds.put(R.id.tv_view_product, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.iv_secret, 5);
        sViewsWithIds.put(R.id.tv_created_at, 6);
        sViewsWithIds.put(R.id.tv_content, 7);
        sViewsWithIds.put(R.id.tv_device, 8);
        sViewsWithIds.put(R.id.rl_answer, 9);
        sViewsWithIds.put(R.id.tv_answer_name, 10);
        sViewsWithIds.put(R.id.tv_answer_at, 11);
        sViewsWithIds.put(R.id.tv_answer, 12);
        sViewsWithIds.put(R.id.tv_more, 13);
    }

    public ListProductQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListProductQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot of its field's id: ivSecret 5, rlAll 0, rlAnswer 9,
        // rlProductName 1, tvAnswer 12, tvAnswerAt 11, tvAnswerName 10, tvContent 7, tvCreatedAt
        // 6, tvDevice 8, tvMore 13, tvName 4, tvProductName 2 and tvViewProduct 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // rlAll is the root, so its inflation tag is cleared before setRootTag tags it with this
        // binding.
        this.rlAll.setTag(null);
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

    /**
     * With no variables declared, any id is reported as set and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; no view property is written here.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
