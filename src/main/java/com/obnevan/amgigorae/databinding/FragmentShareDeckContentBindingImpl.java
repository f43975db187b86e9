/*
 * Concrete binding for the share-deck content layout: it finds each id-bearing view once, fills
 * the parent's final fields, and keeps a dirty-flag word for the rebind cycle. The static table
 * maps each view id to a slot in the array that mapBindings fills, with slot 0 kept for the root.
 * The constructor casts each slot to its field's type, tags the root, and marks everything dirty
 * so a rebind is scheduled. Setting the variable only stores it, and executeBindings only clears
 * the flags, because no view in this layout has a binding expression.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class FragmentShareDeckContentBindingImpl extends FragmentShareDeckContentBinding {

    /**
     * No include tags are bound here, so mapBindings gets null for the included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 11, one per view id, and the array gets 12 entries counting the root
        // in slot 0. For example gv_deck maps to 7, so bindings[7] becomes the gvDeck field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_header, 1);
        sViewsWithIds.put(R.id.tv_rank, 2);
        sViewsWithIds.put(R.id.tv_recent, 3);
        sViewsWithIds.put(R.id.rl_search, 4);
        sViewsWithIds.put(R.id.iv_search, 5);
        sViewsWithIds.put(R.id.tv_search, 6);
        sViewsWithIds.put(R.id.gv_deck, 7);
        sViewsWithIds.put(R.id.iv_top_move, 8);
        sViewsWithIds.put(R.id.rl_empty, 9);
        sViewsWithIds.put(R.id.iv_empty, 10);
        sViewsWithIds.put(R.id.tv_empty, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The array size 12 must equal the highest slot in sViewsWithIds plus one, or the
     * highest-numbered view would fall outside the array.
     */
    public FragmentShareDeckContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentShareDeckContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count 1 matches the single case 0 in onFieldChange. The cast order
        // follows the parent constructor's parameter order, not the slot order; ivEmpty, for
        // instance, comes from slot 10.
        super(bindingComponent, root, 1
            , (jp.co.recruit_mp.android.widget.HeaderFooterGridView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag from the root view, then setRootTag stores this binding on the
        // root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers run before this body, so the flags start at all ones and are narrowed
        // to 0x2 here before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier pending flag such as 0x1 is replaced by 0x2.
            // requestRebind runs outside the lock so scheduling never holds this monitor.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the word, and true again after
            // any later invalidateAll or variable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 105 is the id of the ShareDeckContent variable; any other id returns false and leaves
        // the state unchanged, and the cast fails for an object of another type.
        if (105 == variableId) {
            setShareDeckContent((FragmentShareDeckContentBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShareDeckContent(@Nullable FragmentShareDeckContentBinding ShareDeckContent) {
        // Only stores the reference and sets no dirty flag.
        this.mShareDeckContent = ShareDeckContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only observed slot, so any other slot returns false.
                return onChangeShareDeckContent((FragmentShareDeckContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareDeckContent(FragmentShareDeckContentBinding ShareDeckContent, int fieldId) {
        // Field id 0 stands for a change to the whole object; it sets flag 0 and returns true so
        // the base class schedules a rebind. Changes to other fields return false.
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
            // No view reads the variable, so a rebind only resets the flags to zero, which makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ShareDeckContent
        flag 1 (0x2L): null
    flag mapping end*/
}
