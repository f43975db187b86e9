/*
 * Fills the fragment_tab_my_special bindings: one mapBindings pass yields an 18-slot array holding
 * two plain root layouts, three included bindings and thirteen id-tagged views, which the private
 * constructor casts by slot into the superclass fields. mDirtyFlags records pending work under
 * this object's monitor, with one bit per observed local field and 0x10 for invalidate-all.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * title, menu and empty includes. executeBindings itself only clears the flags, since no view here
 * reads a bound value.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentTabMySpecialBindingImpl extends FragmentTabMySpecialBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // The root at slot 0 holds include_empty in slot 4, while the RelativeLayout at slot 1
        // holds include_title and include_menu in slots 2 and 3; plain views follow in slots 5 to
        // 17.
        sIncludes.setIncludes(0, 
            new String[] {"include_empty"},
            new int[] {4},
            new int[] {com.obnevan.amgigorae.R.layout.include_empty});
        sIncludes.setIncludes(1, 
            new String[] {"include_title", "include_menu"},
            new int[] {2, 3},
            new int[] {com.obnevan.amgigorae.R.layout.include_title,
                com.obnevan.amgigorae.R.layout.include_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.abl_all, 5);
        sViewsWithIds.put(R.id.rl_my_class_info, 6);
        sViewsWithIds.put(R.id.iv_my_class_info, 7);
        sViewsWithIds.put(R.id.iv_new, 8);
        sViewsWithIds.put(R.id.rl_my_class_info_1, 9);
        sViewsWithIds.put(R.id.iv_my_class_info_1, 10);
        sViewsWithIds.put(R.id.iv_new_1, 11);
        sViewsWithIds.put(R.id.tv_last_my_lesson, 12);
        sViewsWithIds.put(R.id.iv_search, 13);
        sViewsWithIds.put(R.id.fl_list, 14);
        sViewsWithIds.put(R.id.iv_line, 15);
        sViewsWithIds.put(R.id.tl_indicator, 16);
        sViewsWithIds.put(R.id.pager, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentTabMySpecialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 18 must cover every slot index from 0 to 17 used by sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentTabMySpecialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 4 observed local fields, numbered as onFieldChange handles them: 0 empty, 1
        // title, 2 menu and 3 the bindable slot; e.g. bindings[16] is tl_indicator, passed as
        // tlIndicator.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[14]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[4]
            , (com.obnevan.amgigorae.databinding.IncludeMenuBinding) bindings[3]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerNonScroll) bindings[17]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (android.widget.TextView) bindings[12]
            );
        // Links each included binding to this one as its container, one call per include.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeMenu);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The second plain layout at slot 1 is the parent of the title and menu includes; it is
        // not in sViewsWithIds, so it is reached only through this slot.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier field bits are dropped and the word
                // reads exactly 0x10 before each include is invalidated and a rebind is requested.
                mDirtyFlags = 0x10L;
        }
        includeTitle.invalidateAll();
        includeMenu.invalidateAll();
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
        // Own flags come first, then each include in turn; the first one with work pending ends
        // the check with true.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeMenu.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id 141 is accepted; other ids return false and leave the binding unchanged.
        if (141 == variableId) {
            setTabMySpecial((com.obnevan.amgigorae.databinding.FragmentTabMySpecialBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabMySpecial(@Nullable com.obnevan.amgigorae.databinding.FragmentTabMySpecialBinding TabMySpecial) {
        this.mTabMySpecial = TabMySpecial;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so all three follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeMenu.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks both the handler and the cast; ids outside 0 to 3 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 2 :
                return onChangeIncludeMenu((com.obnevan.amgigorae.databinding.IncludeMenuBinding) object, fieldId);
            case 3 :
                return onChangeTabMySpecial((com.obnevan.amgigorae.databinding.FragmentTabMySpecialBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMenu(com.obnevan.amgigorae.databinding.IncludeMenuBinding IncludeMenu, int fieldId) {
        // Only field id 0 counts; ORing in 0x4 after invalidateAll turns 0x10 into 0x14, and a
        // later title change adds 0x2 for 0x16.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabMySpecial(com.obnevan.amgigorae.databinding.FragmentTabMySpecialBinding TabMySpecial, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing happens before the includes run; each include keeps its own dirty state,
            // which executeBindingsOn brings up to date in the order title, menu, empty.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeMenu);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): includeMenu
        flag 3 (0x8L): tabMySpecial
        flag 4 (0x10L): null
    flag mapping end*/
}
