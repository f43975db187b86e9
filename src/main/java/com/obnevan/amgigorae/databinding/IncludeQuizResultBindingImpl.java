/*
 * Fills IncludeQuizResultBinding's thirteen view fields from an inflated layout and keeps only a
 * dirty flag, because the layout has no data variables. The public constructor finds the views
 * through mapBindings and the static id table. The private one casts them in the parent's
 * parameter order, clears the root's tag, stores this binding on the root and schedules a first
 * rebind. A rebind writes nothing to the views; executeBindings only resets the flag that
 * hasPendingBindings reads.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class IncludeQuizResultBindingImpl extends IncludeQuizResultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve ids take slots 1 to 12 and slot 0 is left for the root, which is why mapBindings
        // below is asked for 13 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_info_result, 1);
        sViewsWithIds.put(R.id.rl_info_result_1, 2);
        sViewsWithIds.put(R.id.tv_current_score, 3);
        sViewsWithIds.put(R.id.tv_final_score, 4);
        sViewsWithIds.put(R.id.rl_info_result_12, 5);
        sViewsWithIds.put(R.id.tv_result_percent, 6);
        sViewsWithIds.put(R.id.iv_result_percent, 7);
        sViewsWithIds.put(R.id.rl_sample, 8);
        sViewsWithIds.put(R.id.tv_set_all_bookmark, 9);
        sViewsWithIds.put(R.id.lv_result, 10);
        sViewsWithIds.put(R.id.tv_replay_x, 11);
        sViewsWithIds.put(R.id.tv_replay_play, 12);
    }

    public IncludeQuizResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private IncludeQuizResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order, so slots are picked out of order: the
        // ImageView comes from slot 7, the ListView from slot 10, and then the root container from
        // slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ListView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.rlAll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means a rebind is pending, and only bit 0 is used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings zeroes the word, and true again after
            // each invalidateAll.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
