/*
 * Implements the binding for the fragment_tab_share_deck layout, which holds one included layout
 * whose binding sits in slot 1. The constructor maps the root into an 11-slot array, casts each
 * slot into a base field and registers the included binding as contained. Dirty bits for the
 * variable, the included binding and a refresh bit share one long under a lock on this object.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on
 * includeMenu, so the child stays in step with the parent.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class FragmentTabShareDeckBindingImpl extends FragmentTabShareDeckBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven matches the slot count given to mapBindings: the root, the included binding and
        // nine views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Index 0 is the view that holds the include, here the root; the include's binding goes to
        // slot 1 and is inflated from the layout named here.
        sIncludes.setIncludes(0, 
            new String[] {"include_menu"},
            new int[] {1},
            new int[] {R.layout.include_menu});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 2 to 10, after the root at 0 and the include at 1.
        sViewsWithIds.put(R.id.fl_list, 2);
        sViewsWithIds.put(R.id.iv_line, 3);
        sViewsWithIds.put(R.id.tl_indicator, 4);
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.iv_upload_deck, 6);
        sViewsWithIds.put(R.id.rl_empty, 7);
        sViewsWithIds.put(R.id.iv_empty, 8);
        sViewsWithIds.put(R.id.tv_empty, 9);
        sViewsWithIds.put(R.id.tv_again, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentTabShareDeckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTabShareDeckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives slot 0 to the variable and slot 1 to includeMenu, matching the
        // two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeMenuBinding) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerNonScroll) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Called after super, because includeMenu is only assigned there; a rebind the child
        // requests is then routed through this binding.
        setContainedBinding(includeMenu);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the refresh bit, and the variable and include bits are replaced, not
                // kept.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so both bindings rerun on the next pass.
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
        // A pending change in the child counts as pending here, even when this binding's own bits
        // are all clear.
        if (includeMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; variables of includeMenu are not reached through this
        // method.
        if (142 == variableId) {
            setTabShareDeck((com.obnevan.amgigorae.databinding.FragmentTabShareDeckBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabShareDeck(@Nullable com.obnevan.amgigorae.databinding.FragmentTabShareDeckBinding TabShareDeck) {
        // Stores the reference only; no bit is set and no rebind is requested.
        this.mTabShareDeck = TabShareDeck;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded after the parent, so the included views observe the same owner.
        includeMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTabShareDeck((com.obnevan.amgigorae.databinding.FragmentTabShareDeckBinding) object, fieldId);
            case 1 :
                // Slot 1 carries the included binding, which marks bit 0x2 only on BR._all, just
                // as the variable marks 0x1.
                return onChangeIncludeMenu((com.obnevan.amgigorae.databinding.IncludeMenuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabShareDeck(com.obnevan.amgigorae.databinding.FragmentTabShareDeckBinding TabShareDeck, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMenu(com.obnevan.amgigorae.databinding.IncludeMenuBinding IncludeMenu, int fieldId) {
        if (fieldId == BR._all) {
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
            // Flags are cleared before the child runs, so a change raised during the child's pass
            // sets a fresh bit rather than being wiped.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, since a contained binding's rebinds
        // are routed through its parent.
        executeBindingsOn(includeMenu);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TabShareDeck
        flag 1 (0x2L): includeMenu
        flag 2 (0x4L): null
    flag mapping end*/
}
