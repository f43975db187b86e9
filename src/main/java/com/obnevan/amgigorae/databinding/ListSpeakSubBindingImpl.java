/*
 * Concrete binding for list_speak_sub. The constructor asks mapBindings for a six-slot array,
 * keeps slot 0 as the root RelativeLayout, passes slots 1 to 5 to the parent in the parent's
 * parameter order, and then calls invalidateAll. A dirty-flag long under synchronized(this) marks
 * pending work. executeBindings only resets it, and setChapterList only stores the chapter, so no
 * view here receives chapter data.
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

public class ListSpeakSubBindingImpl extends ListSpeakSubBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_list, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_lock, 3);
        sViewsWithIds.put(R.id.tv_quiz_progress, 4);
        // Ids fill slots 1 to 5 and the root takes slot 0, giving the size 6 passed to
        // mapBindings; adding an id means raising that size.
        sViewsWithIds.put(R.id.iv_line_bottom, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ListSpeakSubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListSpeakSubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers tie ids to fields. Slot 5 (iv_line_bottom) is passed first because the
        // parent constructor takes its views in name order, and slot 2 (tv_title) is passed last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, so hasPendingBindings reports true until executeBindings
                // zeroes the word.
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
            // Only id 9 is handled: a non-Chapter value throws ClassCastException, and other ids
            // return false and change nothing.
            setChapterList((Deck.Chapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChapterList(@Nullable Deck.Chapter ChapterList) {
        // Stores the chapter without setting a dirty bit or requesting a rebind.
        this.mChapterList = ChapterList;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a change to report.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
