/*
 * Concrete binding for fragment_group_deck. It maps view ids to slots in an array, then casts
 * those slots into the parent's view fields. It tracks rebinding with a dirty-flag word guarded by
 * the instance lock. The constructor ends in invalidateAll, which requests a rebind, while
 * executeBindings only clears the flags. setVariable routes one variable id to setGroupDeck, and
 * onFieldChange sets a dirty bit when the observed object reports a change.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentGroupDeckBindingImpl extends FragmentGroupDeckBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots index the array that mapBindings returns, and slot 0 is kept for the root. For
        // example, R.id.gv_deck maps to slot 5, which the constructor casts to
        // HeaderFooterGridView and passes as gvDeck.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_header, 1);
        sViewsWithIds.put(R.id.tv_recent, 2);
        sViewsWithIds.put(R.id.tv_rank, 3);
        sViewsWithIds.put(R.id.srl_group_deck, 4);
        sViewsWithIds.put(R.id.gv_deck, 5);
        sViewsWithIds.put(R.id.rl_empty, 6);
        sViewsWithIds.put(R.id.rl_empty_1, 7);
        sViewsWithIds.put(R.id.iv_empty, 8);
        sViewsWithIds.put(R.id.rl_empty_1_1, 9);
        sViewsWithIds.put(R.id.tv_empty_1, 10);
        sViewsWithIds.put(R.id.tv_empty_2, 11);
        sViewsWithIds.put(R.id.iv_upload, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGroupDeckBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: slot 0 for the root plus slots 1 to 12 from sViewsWithIds. No
        // layouts are included, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentGroupDeckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the number of observed local fields; onFieldChange handles its only slot,
        // 0.
        super(bindingComponent, root, 1
            , (jp.co.recruit_mp.android.widget.HeaderFooterGridView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that the layout left on the root view; setRootTag then stores this
        // binding on the root so that it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and setting it replaces the starting all-ones
                // value. requestRebind then schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, for example while the flags still
            // hold 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 45 is handled; any other id sets nothing and returns false, so the
        // caller can tell that the variable was not accepted.
        if (45 == variableId) {
            setGroupDeck((FragmentGroupDeckBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupDeck(@Nullable FragmentGroupDeckBinding GroupDeck) {
        // Only stores the reference; it neither sets a dirty bit nor requests a rebind.
        this.mGroupDeck = GroupDeck;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGroupDeck((FragmentGroupDeckBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupDeck(FragmentGroupDeckBinding GroupDeck, int fieldId) {
        // Field id 0 means the whole object changed, so bit 0x1 is set and true is returned, which
        // lets the base class schedule a rebind. Any other field id is ignored.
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
            // Resets every bit, so hasPendingBindings returns false until the next invalidation or
            // field change; no view property is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): GroupDeck
        flag 1 (0x2L): null
    flag mapping end*/
}
