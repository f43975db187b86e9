/*
 * Concrete binding for the share-deck search layout: it resolves every id-bearing view in one pass
 * and passes them to the parent's final fields. The static table gives each view id a slot in the
 * array that mapBindings fills, with slot 0 holding the root. A single long holds the dirty flags:
 * the constructor's invalidateAll sets flag 1 and asks for a rebind, a whole-object change on the
 * variable sets flag 0, and executeBindings clears both. Nothing is written into the views during
 * a rebind, since the layout binds no expressions.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class FragmentShareDeckSearchBindingImpl extends FragmentShareDeckSearchBinding {

    /**
     * The layout binds no included layouts, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids fill slots 1 to 10; with the root in slot 0 the array needs 11 entries, matching
        // the size passed to mapBindings. For example et_search maps to 3, which becomes etSearch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_search, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.et_search, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.iv_line, 5);
        sViewsWithIds.put(R.id.gv_search, 6);
        sViewsWithIds.put(R.id.iv_top_move, 7);
        sViewsWithIds.put(R.id.rl_empty, 8);
        sViewsWithIds.put(R.id.iv_empty, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentShareDeckSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is tied to the largest slot, 10, in the table; adding a view without raising
        // it would put that view outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentShareDeckSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order: etSearch from slot 3, then
        // gvSearch from slot 6, and so on. The 1 is the number of observable local fields.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[3]
            , (jp.co.recruit_mp.android.widget.HeaderFooterGridView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag from the root, after which setRootTag attaches this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the word, so a pending 0x1 is dropped in favor of 0x2; the rebind request
            // is made after the lock is released.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it is flag 0 from a variable change or flag 1
            // from invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 106 is the id of the ShareDeckSearch variable; other ids return false without side
        // effects, and the cast throws for an object of another type.
        if (106 == variableId) {
            setShareDeckSearch((FragmentShareDeckSearchBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShareDeckSearch(@Nullable FragmentShareDeckSearchBinding ShareDeckSearch) {
        // Keeps the reference only; no flag is set and no rebind is requested.
        this.mShareDeckSearch = ShareDeckSearch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is observed; other slots return false.
                return onChangeShareDeckSearch((FragmentShareDeckSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareDeckSearch(FragmentShareDeckSearchBinding ShareDeckSearch, int fieldId) {
        // Field id 0 means the whole object changed, so flag 0 is set and true asks for a rebind;
        // other field ids return false.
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
            // There are no view expressions to evaluate, so the rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ShareDeckSearch
        flag 1 (0x2L): null
    flag mapping end*/
}
