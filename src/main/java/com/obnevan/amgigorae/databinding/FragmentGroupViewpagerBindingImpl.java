/*
 * Connects the fragment_group_viewpager view tree to the fields of its parent binding and tracks
 * whether a rebind is owed. The static block tells mapBindings which of the 23 array slots each
 * id-bearing view fills, with slot 0 kept for the root. The constructor passes those slots up in
 * parameter order and then invalidates. One lock-guarded bitmask is set by invalidateAll and the
 * change callback, read by hasPendingBindings and cleared by executeBindings, which writes nothing
 * to the views.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentGroupViewpagerBindingImpl extends FragmentGroupViewpagerBinding  {

    /**
     * Null because this layout has no includes, so no nested bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 22 follow the order below. The array size 23 passed to mapBindings is that
        // count plus the root slot, so both must change together when a view is added.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_title, 1);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_back, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_back, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_title, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_group_alarm, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_edit_group, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ll_indicator_group, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_group_home_indicator_1, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_group_home_indicator_1, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_group_home_indicator_1, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_group_home_indicator_2, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_group_home_indicator_2, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_group_home_indicator_2, 13);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_group_home_indicator_2_count, 14);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_group_home_indicator_3, 15);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_group_home_indicator_3, 16);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_group_home_indicator_3, 17);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.pager, 18);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_empty, 19);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_empty, 20);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_empty, 21);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_again, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bit 0x1 is a change in the GroupPager variable and bit 0x2 a full invalidation. The initial
     * -1 has every bit set, so the binding is pending from the start.
     */
    private long mDirtyFlags = -1L;

    public FragmentGroupViewpagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentGroupViewpagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field. The casts must follow the parent constructor's parameter
        // order, not the slot order: for example ivBack takes slot 3 and ivEmpty slot 20.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[18]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment discards any earlier bits, so 0x1 becomes 0x2; both still report
                // a pending rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; the value is 0 only between executeBindings and the
            // next change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this variable id is accepted; for any other id the method returns false and the
        // value is ignored.
        if (48 == variableId) {
            setGroupPager((com.obnevan.amgigorae.databinding.FragmentGroupViewpagerBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupPager(@Nullable com.obnevan.amgigorae.databinding.FragmentGroupViewpagerBinding GroupPager) {
        // Stores the reference only; no dirty bit is set and no rebind is requested here.
        this.mGroupPager = GroupPager;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the single observed slot, matching the count of 1 given to the parent.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupPager((com.obnevan.amgigorae.databinding.FragmentGroupViewpagerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupPager(com.obnevan.amgigorae.databinding.FragmentGroupViewpagerBinding GroupPager, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change. From 0x2 the mask becomes 0x3, and
        // any other field id returns false.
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
            // No expressions are bound, so executing only resets the mask to 0.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): GroupPager
        flag 1 (0x2L): null
    flag mapping end*/
}
