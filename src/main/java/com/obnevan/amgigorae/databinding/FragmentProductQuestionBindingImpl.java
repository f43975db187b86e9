/*
 * Connects the product-question layout to its binding. The single id rv_question maps to slot 1,
 * mapBindings fills a two-slot array whose slot 0 is the root NestedScrollView, and the
 * constructor hands the RecyclerView to the parent. mDirtyFlags is shared across the methods:
 * invalidateAll sets 0x2, a change in observed field 0 ORs in 0x1, hasPendingBindings checks for
 * any set bit, and executeBindings clears the flags without touching any view. setVariable accepts
 * one id, and the stored variable marks nothing dirty.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentProductQuestionBindingImpl extends FragmentProductQuestionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_question, 1);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentProductQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 2 covers slot 0 for the root and slot 1 for the RecyclerView. Giving
        // another id a slot requires raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentProductQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the one case in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Slot 0 is cast to NestedScrollView, so a different root type in the layout makes
        // construction throw ClassCastException.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root once the mapped views are read, so it can be found from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes bit 1 (0x2) over whatever flags were set, including the initial all-ones
                // value. executeBindings later clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because invalidateAll
            // leaves 0x2 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 75 is the only variable id accepted; other ids return false. Null passes the cast, while
        // another type throws ClassCastException.
        if (75 == variableId) {
            setProductQuestion((FragmentProductQuestionBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductQuestion(@Nullable FragmentProductQuestionBinding ProductQuestion) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, so a pass
        // does not follow from this call alone.
        this.mProductQuestion = ProductQuestion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductQuestion((FragmentProductQuestionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductQuestion(FragmentProductQuestionBinding ProductQuestion, int fieldId) {
        // Only field id 0 ORs in 0x1 and returns true, asking for a rebind. Any other field id
        // returns false.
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
            // Resets all flags under the same monitor as the other accesses. No view is updated
            // here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productQuestion
    flag mapping end*/
}
