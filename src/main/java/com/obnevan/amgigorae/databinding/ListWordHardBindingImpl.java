/*
 * Connects the list_word_hard row's views to ListWordHardBinding and accepts its single variable,
 * the Deck.Word item. mapBindings fills a 9-slot array, with the root at 0 and the eight id'd
 * views at 1 to 8. The private constructor hands these slots on in the superclass's parameter
 * order. Two dirty bits are kept under this lock: bit 0 for the item and bit 1 for a full
 * invalidation. executeBindings clears both and writes nothing into the views.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ListWordHardBindingImpl extends ListWordHardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_word, 1);
        sViewsWithIds.put(R.id.iv_right, 2);
        sViewsWithIds.put(R.id.tv_word_name, 3);
        sViewsWithIds.put(R.id.tv_word_pronunciation, 4);
        sViewsWithIds.put(R.id.tv_word_solution, 5);
        sViewsWithIds.put(R.id.tv_word_example, 6);
        sViewsWithIds.put(R.id.tv_word_example_read, 7);
        sViewsWithIds.put(R.id.iv_word, 8);
    }

    public ListWordHardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListWordHardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to the superclass order; for example, slot 2 (iv_right) comes
        // first, and slot 0, the root, is passed as rlAll.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rlAll.setTag(null);
        setRootTag(root);
        // The flags go from all ones to the full-invalidation bit 0x2, and a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 151 is the only one taken, and it is routed to setWordListHard; any other id returns
        // false and is ignored.
        if (151 == variableId) {
            // The cast throws ClassCastException if the object is not a Deck.Word; null passes
            // through.
            setWordListHard((com.obnevan.amgigorae.model.Deck.Word) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWordListHard(@Nullable com.obnevan.amgigorae.model.Deck.Word WordListHard) {
        // Only stores the item: no dirty bit is set and no rebind is requested.
        this.mWordListHard = WordListHard;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wordListHard
        flag 1 (0x2L): null
    flag mapping end*/
}
