/*
 * Connects the views of the share-home tab layout to typed fields, including one nested
 * empty-state layout, and keeps a bit mask of pending changes. The public constructor maps the
 * inflated tree into a 19-slot array. The private constructor then hands each slot to the base
 * class, links the nested binding, tags the root and schedules a first bind. Changes reported
 * through onFieldChange set bits in mDirtyFlags under a lock, and executeBindings clears them and
 * rebinds the nested layout. invalidateAll, hasPendingBindings and setLifecycleOwner each also act
 * on the nested binding, so the two stay in step.
 */
package com.obnevan.amgigorae.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentTabShareHomeBindingImpl extends FragmentTabShareHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count 19 matches the array filled by mapBindings: slot 0 is the root
        // RelativeLayout, slot 1 the nested layout, and slots 2 to 18 the views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The nested layout sits inside the view at slot 0, is tagged include_empty and is stored
        // in slot 1 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"include_empty"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_empty});
        // Maps view ids to array slots. For example, rl_title goes to slot 2, so bindings[2] is
        // read as a RelativeLayout in the private constructor. Slot numbers must stay unique and
        // below 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_title, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_left_menu, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_left_menu, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_new, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_amgigorae_name, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_info_point, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_point, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.abl_all, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_banner, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.pager_banner, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_banner_no, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_current_no, 13);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_total_no, 14);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.fl_list_home, 15);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line, 16);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tl_indicator, 17);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.pager, 18);
    }
    /**
     * The root view is kept here because the super call passes no slot 0.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentTabShareHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 19-entry array indexed by the slots declared
        // in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private FragmentTabShareHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching cases 0 and 1 in onFieldChange.
        // The casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerNonScroll) bindings[18]
            , (cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager) bindings[11]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        // Registers the nested binding as a child of this one, so the later calls on includeEmpty
        // act on a binding tied to this parent.
        setContainedBinding(this.includeEmpty);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so the view no longer carries
        // that marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // This is the last step, after every field is set, so the first scheduled bind sees a
        // complete object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the whole-layout flag. Assigning it instead of OR-ing drops bits 0x1
                // and 0x2, because a full rebind covers them.
                mDirtyFlags = 0x4L;
        }
        // The nested binding keeps its own flags, so it is invalidated separately.
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested layout also counts, even when this binding's own mask is
        // zero.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id 143 is accepted. Any other id leaves this binding untouched and returns
        // false, so the caller learns the variable does not belong here.
        if (143 == variableId) {
            setTabShareHome((com.obnevan.amgigorae.databinding.FragmentTabShareHomeBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabShareHome(@Nullable com.obnevan.amgigorae.databinding.FragmentTabShareHomeBinding TabShareHome) {
        this.mTabShareHome = TabShareHome;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same owner, so both observe against one lifecycle.
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the nested binding and 1 is the tabShareHome variable. Any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeTabShareHome((com.obnevan.amgigorae.databinding.FragmentTabShareHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) sets bit 0x1. A change to a single property
            // returns false and schedules nothing.
            case com.obnevan.amgigorae.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTabShareHome(com.obnevan.amgigorae.databinding.FragmentTabShareHomeBinding TabShareHome, int fieldId) {
        switch (fieldId) {
            // As with the nested layout, only a whole-object change counts, and here it sets bit
            // 0x2.
            case com.obnevan.amgigorae.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before any work, so a change that arrives during the bind sets a
            // fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        // No view of this layout takes a bound expression, so the only work is running the nested
        // layout's pending bindings.
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): tabShareHome
        flag 2 (0x4L): null
    flag mapping end*/
}
