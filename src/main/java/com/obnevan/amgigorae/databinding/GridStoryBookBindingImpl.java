/*
 * Binds the grid_story_book layout, whose root FrameLayout is itself one of the typed views, and
 * tracks rebind needs with a two-bit mask. Four child views are found by id, and the root comes
 * from slot 0. setStoryBookList only stores the book, no field is observed, and executeBindings
 * just clears the mask.
 */
package com.obnevan.amgigorae.databinding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GridStoryBookBindingImpl extends GridStoryBookBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout nests no other layout.
        sIncludes = null;
        // The four child ids take slots 1 to 4. With the root at slot 0, that gives the 5 slots
        // that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_title, 1);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_book_option, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_book_no_pay, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_recently, 4);
    }

    public GridStoryBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @SuppressLint("RestrictedApi")
    private GridStoryBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0] is the root itself and is passed as flBook, so no separate root field is
        // kept. The other casts follow the base order; for example, bindings[3] becomes
        // ivBookNoPay.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the root's tag through flBook, since that field holds the root view.
        this.flBook.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit, and it replaces the all-ones start value.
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
        // Only the id 133 is accepted. Any other id returns false and changes nothing.
        if (133 == variableId) {
            setStoryBookList((com.obnevan.amgigorae.model.StoryBook.Book) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoryBookList(@Nullable com.obnevan.amgigorae.model.StoryBook.Book StoryBookList) {
        // No dirty bit is set, so storing a book schedules no rebind.
        this.mStoryBookList = StoryBookList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are observed, so no change report is ever acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the mask, because no view reads the book.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storyBookList
        flag 1 (0x2L): null
    flag mapping end*/
}
