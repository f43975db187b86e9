/*
 * Builds the hard word-list binding from a six-slot view array. Slot 0 is the root RelativeLayout,
 * slots 1 and 2 are the title and empty includes, and slots 3 to 5 are the more icon, the
 * sticky-header list and the move-to-top icon. The constructor maps the tree, registers the
 * includes, tags the root and queues the first bind. A lock-guarded flag word records pending
 * work. Here local field 0 is the bound variable and fields 1 and 2 are the includes, unlike
 * ActivityHardPlanBindingImpl, where field 0 is the empty include.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityHardMyWordListBindingImpl extends ActivityHardMyWordListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 6 covers slots 0 to 5, and the include entries are declared under root slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_empty"},
            new int[] {1, 2},
            new int[] {com.obnevan.amgigorae.R.layout.include_title,
                com.obnevan.amgigorae.R.layout.include_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_more, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.lv_word_list, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_top_move, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHardMyWordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityHardMyWordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The abstract constructor takes includeEmpty before includeTitle, so slot 2 is passed
        // ahead of slot 1. Likewise ivTopMove comes from slot 5 and lvWordList from slot 4, which
        // follows the parameter order rather than the slot order.
        super(bindingComponent, root, 3
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (se.emilsjolander.stickylistheaders.StickyListHeadersListView) bindings[4]
            );
        // Makes both includes children of this binding, so their rebind requests go through it.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with bit 0x8 and queues a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The includes keep separate flags, so they are invalidated here too.
        includeTitle.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True when any own bit is set; otherwise the title include, then the empty include,
            // decides.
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
        // Only id 52 is handled. Every other id returns false without touching any field.
        if (52 == variableId) {
            setHardMyWordList((ActivityHardMyWordListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHardMyWordList(@Nullable ActivityHardMyWordListBinding HardMyWordList) {
        // Assigns the variable without setting a dirty bit or requesting a rebind.
        this.mHardMyWordList = HardMyWordList;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner to both includes, so their observers follow the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is this binding's own variable, not an include. Each case's bit is fixed in its
        // handler, so reordering cases needs matching changes below.
        switch (localFieldId) {
            case 0 :
                return onChangeHardMyWordList((com.obnevan.amgigorae.databinding.ActivityHardMyWordListBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHardMyWordList(com.obnevan.amgigorae.databinding.ActivityHardMyWordListBinding HardMyWordList, int fieldId) {
        // A fieldId of 0 ORs in 0x1; for example, flags of 0x4 become 0x5. Any other fieldId
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        // Bit 0x2 marks the empty include as changed when fieldId is 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Bit 0x4 marks the title include as changed when fieldId is 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flags under the lock before rebinding the title include and then the empty
        // include.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hardMyWordList
        flag 1 (0x2L): includeEmpty
        flag 2 (0x4L): includeTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
