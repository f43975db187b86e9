/*
 * Concrete binding for the story book main layout. Static tables place the root, two includes and
 * eight id'd views into an 11-slot array. The constructor casts those slots into the base fields
 * and registers both includes as children. Dirty bits plus the children's own state determine
 * pending work. executeBindings sets no view properties of its own and only flushes the title and
 * empty bindings, so setting the variable alone changes nothing on screen.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class ActivityStoryBookMainBindingImpl extends ActivityStoryBookMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: slot 0 is the root, slots 1 and 2 are the includes, and slots 3 to 10 are
        // the id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Both includes sit directly under the root (slot 0): include_title goes to slot 1 and
        // include_empty to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_empty"},
            new int[] {1, 2},
            new int[] {R.layout.include_title, R.layout.include_empty});
        // Maps view ids to slots. For example, pager resolves to slot 6, which the constructor
        // casts to CustomViewPagerException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_list_story, 3);
        sViewsWithIds.put(R.id.iv_line, 4);
        sViewsWithIds.put(R.id.tl_indicator, 5);
        sViewsWithIds.put(R.id.pager, 6);
        sViewsWithIds.put(R.id.iv_floating_button_on, 7);
        sViewsWithIds.put(R.id.multiple_actions, 8);
        sViewsWithIds.put(R.id.fab_start, 9);
        sViewsWithIds.put(R.id.fab_search, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStoryBookMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single walk of the view tree fills the 11-slot array before the private constructor
        // reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityStoryBookMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable local fields match onFieldChange cases 0 to 2. The casts follow the
        // base parameter order: bindings[10] becomes fabSearch, bindings[9] becomes fabStart, and
        // bindings[5] becomes tlIndicator.
        super(bindingComponent, root, 3
            , (com.github.clans.fab.FloatingActionButton) bindings[10]
            , (com.github.clans.fab.FloatingActionButton) bindings[9]
            , (android.widget.FrameLayout) bindings[3]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (com.github.clans.fab.FloatingActionMenu) bindings[8]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            );
        // Registers the includes as children so that their rebind requests pass through this
        // binding.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 3 only, which is enough to make hasPendingBindings true before the
                // first frame is bound.
                mDirtyFlags = 0x8L;
        }
        includeTitle.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 134 is handled. Other ids return false, and a value of the wrong type fails at
        // the cast.
        if (134 == variableId) {
            setStoryBookMain((com.obnevan.amgigorae.databinding.ActivityStoryBookMainBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStoryBookMain(@Nullable com.obnevan.amgigorae.databinding.ActivityStoryBookMainBinding StoryBookMain) {
        // Stores the reference without marking a dirty bit or requesting a rebind.
        this.mStoryBookMain = StoryBookMain;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the lifecycle owner to both includes after setting it on this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids differ from slot numbers here. Field 1 is includeEmpty (slot 2) and sets
        // 0x2, while field 2 is includeTitle (slot 1) and sets 0x4.
        switch (localFieldId) {
            case 0 :
                return onChangeStoryBookMain((com.obnevan.amgigorae.databinding.ActivityStoryBookMainBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoryBookMain(com.obnevan.amgigorae.databinding.ActivityStoryBookMainBinding StoryBookMain, int fieldId) {
        // Only BR._all marks the binding dirty. Any specific property id returns false and causes
        // no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared first, then the title binding is flushed before the empty
            // binding.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storyBookMain
        flag 1 (0x2L): includeEmpty
        flag 2 (0x4L): includeTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
