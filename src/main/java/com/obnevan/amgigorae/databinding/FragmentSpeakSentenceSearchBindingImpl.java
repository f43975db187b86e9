/*
 * Binds the sentence search fragment layout to its views. The public constructor walks the
 * inflated tree once with mapBindings, using the static id table to put each view with an id into
 * a 17-slot array, and the private constructor casts those slots into the parent's fields. A dirty
 * bitmask, guarded by synchronizing on this, tracks pending work: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings reads it, and executeBindings clears it without writing
 * any view. The one bindable variable is only stored when set.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class FragmentSpeakSentenceSearchBindingImpl extends FragmentSpeakSentenceSearchBinding  {

    /**
     * Null because this layout has no include, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root
        // RelativeLayout, so ids start at 1. These slot numbers must match the indices the private
        // constructor casts: for example, R.id.et_search goes to slot 5, which becomes the
        // EditText argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_all, 1);
        sViewsWithIds.put(R.id.rl_search, 2);
        sViewsWithIds.put(R.id.rl_search_1, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.et_search, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.rl_auto_stop, 7);
        sViewsWithIds.put(R.id.iv_auto_stop_on, 8);
        sViewsWithIds.put(R.id.tv_auto_stop_ing, 9);
        sViewsWithIds.put(R.id.iv_more, 10);
        sViewsWithIds.put(R.id.iv_line, 11);
        sViewsWithIds.put(R.id.rv_sentence, 12);
        sViewsWithIds.put(R.id.iv_top_move, 13);
        sViewsWithIds.put(R.id.rl_empty, 14);
        sViewsWithIds.put(R.id.iv_empty, 15);
        sViewsWithIds.put(R.id.tv_empty, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSpeakSentenceSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: slot 0 for the root plus the 16 id entries numbered 1 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSpeakSentenceSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of local observable fields, matching the single case in
        // onFieldChange. Arguments follow the parent constructor's order, not slot order, so each
        // cast picks its slot by index.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, and setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first scheduled rebind sees them all.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1 in the mapping below, the entry with no variable. Assigning rather
                // than OR-ing drops any earlier bits, and any nonzero value makes
                // hasPendingBindings report true.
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
        // Only id 114 is accepted. Any other id returns false and leaves mSpeakSentenceSearch
        // unchanged, so a caller can tell whether this layout declares that variable.
        if (114 == variableId) {
            setSpeakSentenceSearch((com.obnevan.amgigorae.databinding.FragmentSpeakSentenceSearchBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeakSentenceSearch(@Nullable com.obnevan.amgigorae.databinding.FragmentSpeakSentenceSearchBinding SpeakSentenceSearch) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mSpeakSentenceSearch = SpeakSentenceSearch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the only observed slot. Any other id returns false, meaning no rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSpeakSentenceSearch((com.obnevan.amgigorae.databinding.FragmentSpeakSentenceSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpeakSentenceSearch(com.obnevan.amgigorae.databinding.FragmentSpeakSentenceSearchBinding SpeakSentenceSearch, int fieldId) {
        // Only field id 0 sets flag 0 (0x1). Other field ids return false and leave the mask
        // alone.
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
            // Clears every bit so hasPendingBindings turns false. No view is written here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): speakSentenceSearch
        flag 1 (0x2L): null
    flag mapping end*/
}
