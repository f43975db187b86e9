/*
 * Builds the hard-plan binding from an eleven-slot view array. The root RelativeLayout is slot 0,
 * the title and empty includes are slots 1 and 2, and eight id-tagged views fill slots 3 to 10.
 * The constructor casts the slots into the superclass fields, parents the includes, tags the root
 * and queues the first bind. Changes reported for local fields 0 to 2 set bits in a lock-guarded
 * flag word. executeBindings clears that word and rebinds only the two includes. invalidateAll and
 * setLifecycleOwner both reach the includes too.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityHardPlanBindingImpl extends ActivityHardPlanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots hold the root at 0, the includes at 1 and 2, and the id-tagged views at 3
        // to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_empty"},
            new int[] {1, 2},
            new int[] {com.obnevan.amgigorae.R.layout.include_title,
                com.obnevan.amgigorae.R.layout.include_empty});
        // Each id maps to its slot; for example, pager sits at slot 7 and iv_clear_hard at slot
        // 10, the highest, which is why the array holds 11 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_more, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.fl_list, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tl_indicator, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.pager, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_clear_hard, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_close, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_clear_hard, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHardPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityHardPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example, flList
        // takes slot 4 (fl_list) and ivClearHard takes slot 10, matching the table above. The 3 is
        // the number of local observable fields.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[4]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            );
        // Registers both includes as children, so their rebinds go through this binding.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; this call narrows the flags to 0x8 and
        // queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The includes have their own flags, so each is invalidated before one rebind is requested
        // for this binding.
        includeTitle.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's bits under the lock, then asks the title include and the empty
        // include, in that order.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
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
        // Only variable id 53 is accepted. Any other id returns false and changes nothing.
        if (53 == variableId) {
            setHardPlan((ActivityHardPlanBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHardPlan(@Nullable ActivityHardPlanBinding HardPlan) {
        // Stores the value without marking anything dirty or requesting a rebind.
        this.mHardPlan = HardPlan;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the same owner to both includes.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the empty include, 1 the title include and 2 the bound variable. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 2 :
                return onChangeHardPlan((com.obnevan.amgigorae.databinding.ActivityHardPlanBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        // For fieldId 0, ORs in 0x1; a word of 0x2 becomes 0x3. Other fieldIds are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Bit 0x2 marks the title include as changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHardPlan(com.obnevan.amgigorae.databinding.ActivityHardPlanBinding HardPlan, int fieldId) {
        // Bit 0x4 marks the hardPlan variable as changed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags first, so a change posted while the includes rebind sets a new bit
        // instead of being lost. Only the title and empty includes are rebound.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): hardPlan
        flag 3 (0x8L): null
    flag mapping end*/
}
