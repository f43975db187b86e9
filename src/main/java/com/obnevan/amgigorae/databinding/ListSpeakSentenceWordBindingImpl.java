/*
 * Concrete binding for list_speak_sentence_word. Construction maps the inflated tree into a
 * two-slot array, keeps the root RelativeLayout, passes the word-info TextView to the parent
 * class, and then runs invalidateAll. Pending work is tracked in one long of dirty bits, guarded
 * by synchronized(this). executeBindings simply clears those bits. setChapterList stores the
 * chapter without touching the bits, so a new chapter by itself schedules nothing.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Deck;

public class ListSpeakSentenceWordBindingImpl extends ListSpeakSentenceWordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tv_word_info maps to slot 1, and slot 0 is taken as the root, so mapBindings is told
        // there are 2 slots.
        sViewsWithIds.put(R.id.tv_word_info, 1);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ListSpeakSentenceWordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ListSpeakSentenceWordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after both views are assigned, so any rebind it schedules finds the fields
        // already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with the single bit 0x2; requestRebind is
                // then called outside the lock.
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
        // 9: id of the chapterList variable
        if (9 == variableId) {
            // Id 9 is the only one accepted: a non-Chapter value throws ClassCastException, and
            // any other id returns false without side effects.
            setChapterList((Deck.Chapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChapterList(@Nullable Deck.Chapter ChapterList) {
        this.mChapterList = ChapterList;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is copied from mChapterList to the view; the only effect is that
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
