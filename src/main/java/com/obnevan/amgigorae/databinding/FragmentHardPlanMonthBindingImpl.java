/*
 * Fills the fragment_hard_plan_month views, including an include_empty child binding, and keeps a
 * dirty mask for two observed slots. The constructor maps fourteen slots, routes each one to its
 * matching base constructor parameter, links the child binding, tags the root and invalidates both
 * bindings. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle
 * this binding and then the child, so the two never drift apart. mDirtyFlags is read and written
 * only under the lock on this.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentHardPlanMonthBindingImpl extends FragmentHardPlanMonthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every include hangs off the root (index 0), as mapBindings only looks for includes among
        // the children of a bound view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Root slot 0 gets one include: the include_empty view becomes bindings[1], bound with
        // R.layout.include_empty.
        sIncludes.setIncludes(0,
            new String[] {"include_empty"},
            new int[] {1},
            new int[] {R.layout.include_empty});
        // The twelve id'd views fill slots 2 to 13 in layout order. The root takes slot 0 and the
        // include slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_month, 2);
        sViewsWithIds.put(R.id.tv_today, 3);
        sViewsWithIds.put(R.id.tv_word_count, 4);
        sViewsWithIds.put(R.id.rl_start, 5);
        sViewsWithIds.put(R.id.tv_play, 6);
        sViewsWithIds.put(R.id.tv_quiz, 7);
        sViewsWithIds.put(R.id.tv_list, 8);
        sViewsWithIds.put(R.id.rl_select_start, 9);
        sViewsWithIds.put(R.id.tv_select_date, 10);
        sViewsWithIds.put(R.id.tv_select_play, 11);
        sViewsWithIds.put(R.id.tv_select_quiz, 12);
        sViewsWithIds.put(R.id.gv_date, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentHardPlanMonthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 14 slots: root 0, include 1 and ids 2 to 13. This equals the IncludedLayouts size
        // of 14, so every slot index fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentHardPlanMonthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order. For example, gvDate comes from
        // bindings[13], tvMonth from bindings[2], and tvToday and tvWordCount from slots 3 and 4.
        // The 2 gives observable slot 0 to the include and slot 1 to the variable.
        super(bindingComponent, root, 2
            , (android.widget.GridView) bindings[13]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Links includeEmpty as a child of this binding. It runs after super so the field is
        // already assigned.
        setContainedBinding(this.includeEmpty);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's layout tag, which was used only during mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Invalidates after every field is set, which also marks the child dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is the full-rebind flag because bits 0 and 1 track the two observed
                // slots. The mask is replaced, not OR-ed.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the child before this binding requests its own pass.
        includeEmpty.invalidateAll();
        // Scheduled after the lock has been released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either the own mask is non-zero or the child still has work.
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 55 is the only one accepted. Other ids return false with no change.
        if (55 == variableId) {
            setHardPlanMonth((FragmentHardPlanMonthBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHardPlanMonth(@Nullable FragmentHardPlanMonthBinding HardPlanMonth) {
        // Stores the reference only, without marking anything dirty.
        this.mHardPlanMonth = HardPlanMonth;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the child the same owner so both bindings follow one lifecycle.
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the include, and slot 1 below is the variable. Other slot ids return
                // false.
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeHardPlanMonth((FragmentHardPlanMonthBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        // fieldId 0 on the include sets bit 0x1. Any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHardPlanMonth(FragmentHardPlanMonthBinding HardPlanMonth, int fieldId) {
        // fieldId 0 on the variable sets bit 0x2. Any other property id is ignored.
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
            // Resets this binding's mask first, under the lock.
            mDirtyFlags = 0;
        }
        // Then executes the child's pending bindings within the same pass.
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): HardPlanMonth
        flag 2 (0x4L): null
    flag mapping end*/
}
