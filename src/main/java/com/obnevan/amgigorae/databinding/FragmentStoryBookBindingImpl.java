/*
 * Binds the story-book layout. The constructor maps ten child views by id into slots 1 to 10 of an
 * eleven-slot array and casts each into the base constructor's parameter order. It then clears the
 * root RelativeLayout's tag, tags the root with this binding, and queues a first rebind. A single
 * variable is routed by setVariable and tracked in a dirty mask that onFieldChange raises and
 * executeBindings clears without touching any view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentStoryBookBindingImpl extends FragmentStoryBookBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow this listing, not the base constructor's order. For example, fab_search
        // gets 6 and is cast from bindings[6], though it is the first view passed to super.
        sViewsWithIds.put(R.id.rv_indicator, 1);
        sViewsWithIds.put(R.id.lv_story_book, 2);
        sViewsWithIds.put(R.id.iv_floating_button_on, 3);
        sViewsWithIds.put(R.id.multiple_actions, 4);
        sViewsWithIds.put(R.id.fab_start, 5);
        sViewsWithIds.put(R.id.fab_search, 6);
        sViewsWithIds.put(R.id.iv_top_move, 7);
        sViewsWithIds.put(R.id.rl_empty, 8);
        sViewsWithIds.put(R.id.iv_empty, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentStoryBookBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root at 0 plus the ten ids numbered 1 to 10; an id given a higher number would
        // need a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentStoryBookBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.github.clans.fab.FloatingActionButton) bindings[6]
            , (com.github.clans.fab.FloatingActionButton) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ListView) bindings[2]
            , (com.github.clans.fab.FloatingActionMenu) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag before setRootTag keeps the binding's own tag on the root; swapping the
        // calls would erase it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright, which drops a pending 0x1, and keeps the mask nonzero so a
                // rebind stays pending.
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
        // binding id of the storyBook variable
        if (132 == variableId) {
            // A different type under this id fails the cast with ClassCastException; null clears
            // the variable.
            setStoryBook((com.obnevan.amgigorae.databinding.FragmentStoryBookBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoryBook(@Nullable com.obnevan.amgigorae.databinding.FragmentStoryBookBinding StoryBook) {
        this.mStoryBook = StoryBook;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists because the base class was given a count of 1; any other
                // localFieldId returns false.
                return onChangeStoryBook((com.obnevan.amgigorae.databinding.FragmentStoryBookBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoryBook(com.obnevan.amgigorae.databinding.FragmentStoryBookBinding StoryBook, int fieldId) {
        switch (fieldId) {
            // the whole object changed
            case 0: {
                synchronized(this) {
                    // Setting bit 0x1 and returning true lets the base class schedule a rebind.
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this the mask is 0, and hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storyBook
        flag 1 (0x2L): null
    flag mapping end*/
}
