/*
 * Fills the fragment_tab_group bindings: one mapBindings pass finds the root, thirteen id-tagged
 * views and the included menu layout, and the private constructor casts them by slot into the
 * superclass fields. mDirtyFlags tracks pending work under this object's monitor. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also forward to includeMenu, so
 * the menu stays in step with its parent. executeBindings only clears the flags and runs the
 * menu's bindings, since no view here reads a bound value.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentTabGroupBindingImpl extends FragmentTabGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The root at slot 0 holds one include, the include_menu layout, whose binding goes to
        // slot 1; the thirteen other views take slots 2 to 14, which makes 15 slots in all.
        sIncludes.setIncludes(0, 
            new String[] {"include_menu"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_indicator, 2);
        sViewsWithIds.put(R.id.rl_all_group, 3);
        sViewsWithIds.put(R.id.tv_all_group, 4);
        sViewsWithIds.put(R.id.iv_all_group, 5);
        sViewsWithIds.put(R.id.rl_my_group, 6);
        sViewsWithIds.put(R.id.iv_my_group, 7);
        sViewsWithIds.put(R.id.tv_my_group, 8);
        sViewsWithIds.put(R.id.pager, 9);
        sViewsWithIds.put(R.id.iv_create, 10);
        sViewsWithIds.put(R.id.rl_empty, 11);
        sViewsWithIds.put(R.id.iv_empty, 12);
        sViewsWithIds.put(R.id.tv_empty, 13);
        sViewsWithIds.put(R.id.tv_again, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentTabGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentTabGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed local fields, id 0 for the tab group and id 1 for the included
        // menu, as onFieldChange expects; e.g. bindings[14] is tv_again, passed as tvAgain.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeMenuBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        // Links the included menu binding to this one as its container.
        setContainedBinding(this.includeMenu);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all bit; the menu binding is invalidated too, so one
                // call marks both dirty before the rebind is requested.
                mDirtyFlags = 0x4L;
        }
        includeMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first, then the menu's pending work also counts, so a clean parent
        // with a dirty menu still returns true.
        if (includeMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id 138 is accepted; other ids return false and change nothing.
        if (138 == variableId) {
            setTabGroup((com.obnevan.amgigorae.databinding.FragmentTabGroupBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabGroup(@Nullable com.obnevan.amgigorae.databinding.FragmentTabGroupBinding TabGroup) {
        this.mTabGroup = TabGroup;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The menu binding gets the same owner, so both follow one lifecycle.
        includeMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabGroup((com.obnevan.amgigorae.databinding.FragmentTabGroupBinding) object, fieldId);
            case 1 :
                return onChangeIncludeMenu((com.obnevan.amgigorae.databinding.IncludeMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabGroup(com.obnevan.amgigorae.databinding.FragmentTabGroupBinding TabGroup, int fieldId) {
        // Only field id 0 counts, and it ORs in 0x1; a menu change ORs in 0x2, so after
        // construction the word can reach at most 0x7.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMenu(com.obnevan.amgigorae.databinding.IncludeMenuBinding IncludeMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This runs after the flags are cleared, so the included menu is updated in the same pass
        // as its parent.
        executeBindingsOn(includeMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tabGroup
        flag 1 (0x2L): includeMenu
        flag 2 (0x4L): null
    flag mapping end*/
}
