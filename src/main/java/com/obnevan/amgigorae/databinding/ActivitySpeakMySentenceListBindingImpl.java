/*
 * Maps the root of activity_speak_my_sentence_list into six slots and hands the views and two
 * included bindings to ActivitySpeakMySentenceListBinding, keeping rebinding state in mDirtyFlags.
 * Invalidation, pending checks, the lifecycle owner and execution are each passed on to the
 * included title binding and then the included empty binding. onFieldChange sets one bit per local
 * field, and executeBindings clears the bits and then runs the two includes, since this layout
 * sets no view of its own.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivitySpeakMySentenceListBindingImpl extends ActivitySpeakMySentenceListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 2 the includes and 3 to 5 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Both includes sit under the root, slot 0: include_title fills slot 1 and include_empty
        // fills slot 2, each inflated from its own layout.
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_empty"},
            new int[] {1, 2},
            new int[] {R.layout.include_title, R.layout.include_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_more, 3);
        sViewsWithIds.put(R.id.lv_sentence_list, 4);
        sViewsWithIds.put(R.id.iv_top_move, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySpeakMySentenceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 matches sIncludes, so slots 0 to 5 all exist in the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed up is the local field count, matching cases 0 to 2 of onFieldChange. For
     * example, includeEmpty comes first from slot 2, ahead of includeTitle from slot 1.
     */
    private ActivitySpeakMySentenceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 3
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (se.emilsjolander.stickylistheaders.StickyListHeadersListView) bindings[4]
            );
        // Both includes are attached as contained bindings only after super has stored them in
        // their fields.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops earlier bits and leaves 0x8, the bit listed as null, before
                // both includes are invalidated and a rebind is requested.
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
        // Own bits are checked under the lock; the includes are asked afterwards, outside it,
        // title first.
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
        // Only variable id 112 is accepted; any other id returns false and changes nothing.
        if (112 == variableId) {
            setSpeakMySentenceList((ActivitySpeakMySentenceListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeakMySentenceList(@Nullable ActivitySpeakMySentenceListBinding SpeakMySentenceList) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.mSpeakMySentenceList = SpeakMySentenceList;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids 0, 1 and 2 stand for includeEmpty, includeTitle and speakMySentenceList; an id
        // outside them returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 2 :
                return onChangeSpeakMySentenceList((ActivitySpeakMySentenceListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        // Only BR._all counts, marking 0x1 for includeEmpty; narrower field ids return false.
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeakMySentenceList(ActivitySpeakMySentenceListBinding SpeakMySentenceList, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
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
            // Bits are cleared first, so a change that arrives while the includes run sets a bit
            // again instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): speakMySentenceList
        flag 3 (0x8L): null
    flag mapping end*/
}
