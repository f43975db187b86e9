/*
 * Finds the thirteen named views of the grid_my_deck layout plus its root, hands them to the typed
 * base class, and tracks rebind needs with a two-bit flag mask. No view here takes a bound
 * expression. setDeckList only stores the deck, onFieldChange never reports a change, and
 * executeBindings just clears the mask. The mask is set at construction through invalidateAll and
 * cleared by the first executeBindings.
 */
package com.obnevan.amgigorae.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GridMyDeckBindingImpl extends GridMyDeckBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout nests no other layout.
        sIncludes = null;
        // rl_deck takes slot 1 and so on, up to image_next at slot 13. With the root at slot 0,
        // that gives the 14 slots that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_deck, 1);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_title, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_info_1, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_info_count, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_title, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_new, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_edit_deck, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_move, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_bookmark, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_bookmark_img, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_bookmark_name, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_bookmark_count, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.image_next, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public GridMyDeckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 14-entry array in one pass over the tree, indexed by the slots above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private GridMyDeckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observed local fields, which is why onFieldChange has no cases. The casts
        // follow the base constructor's order: for example, bindings[13] becomes imageNext and
        // bindings[1] becomes rlDeck.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit from the mapping below. Assigning it replaces the
                // all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id 14 is accepted. Other ids return false and change nothing.
        if (14 == variableId) {
            setDeckList((com.obnevan.amgigorae.model.Deck.MyDeck) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeckList(@Nullable com.obnevan.amgigorae.model.Deck.MyDeck DeckList) {
        // Stores the deck without setting any dirty bit, so this call causes no rebind.
        this.mDeckList = DeckList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so every change report is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the mask is the whole bind, because no view reads the deck.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): deckList
        flag 1 (0x2L): null
    flag mapping end*/
}
