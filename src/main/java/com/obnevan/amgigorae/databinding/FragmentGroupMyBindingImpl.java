/*
 * Connects an inflated view tree to the view fields of its parent binding class and tracks whether
 * a rebind is owed. The constructor has the library collect views into an array using the index
 * table built in the static block. It then passes those entries to the parent constructor and
 * marks the binding dirty. A dirty bitmask is shared, under a lock on this object, by
 * invalidateAll, the change callback, hasPendingBindings and executeBindings, and executeBindings
 * only clears it because no view values are written here.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentGroupMyBindingImpl extends FragmentGroupMyBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
        // ids fill slots 1 through 15 and the size passed to mapBindings is 16; adding a view
        // means changing both.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_header, 1);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_recent, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_rank, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.srl_group_my, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.gv_group_my, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_empty_no_join, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_no_join, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_empty_no_join_txt, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_empty_1_no_join, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_empty_2_no_join, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_top_move, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_empty, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_empty, 13);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_empty, 14);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_again, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bit 0x1 marks a change in the observed variable and bit 0x2 a full invalidation. Starting at
     * -1 sets every bit, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentGroupMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentGroupMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Each cast reads the slot given by the id
        // table, and the argument order must match the parent constructor's parameters, or a field
        // receives the wrong view or the cast throws.
        super(bindingComponent, root, 1
            , (jp.co.recruit_mp.android.widget.HeaderFooterGridView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 becomes 0x2; either value still means
                // a rebind is owed.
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
        if (47 == variableId) {
            setGroupMy((com.obnevan.amgigorae.databinding.FragmentGroupMyBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupMy(@Nullable com.obnevan.amgigorae.databinding.FragmentGroupMyBinding GroupMy) {
        // Stores the reference only; no dirty bit is set and no rebind is requested here.
        this.mGroupMy = GroupMy;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGroupMy((com.obnevan.amgigorae.databinding.FragmentGroupMyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupMy(com.obnevan.amgigorae.databinding.FragmentGroupMyBinding GroupMy, int fieldId) {
        // Only field id 0 marks the mask. For example, 0x2 becomes 0x3, and returning true asks
        // the library to rebind.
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
            // With no bound expressions, running the bindings just resets the mask, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): GroupMy
        flag 1 (0x2L): null
    flag mapping end*/
}
