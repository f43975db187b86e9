/*
 * Binds the story-book video layout by finding the root RelativeLayout and five id-tagged views in
 * one pass over the inflated tree, then handing them to the superclass fields. invalidateAll,
 * onFieldChange and executeBindings share mDirtyFlags under this object's monitor, and
 * executeBindings only clears it because no view here reads a bound value.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentStoryBookVideoBindingImpl extends FragmentStoryBookVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry gives a view id its slot in the bindings array; slot 0 is kept for the root,
        // so slots 1 to 5 are used and mapBindings is asked for 6.
        sViewsWithIds.put(R.id.rv_story_book_video, 1);
        sViewsWithIds.put(R.id.iv_top_move, 2);
        sViewsWithIds.put(R.id.rl_empty, 3);
        sViewsWithIds.put(R.id.iv_empty, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentStoryBookVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentStoryBookVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which onFieldChange knows as id 0; each
        // cast reads the slot set in sViewsWithIds, e.g. bindings[4] is the view with id iv_empty.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the invalidate-all bit 0x2, so a fresh binding reads 0x2
                // and hasPendingBindings returns true until executeBindings runs.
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
        // Only the id 136 is accepted; any other id changes nothing and returns false, so the
        // caller can tell the variable was not applied.
        if (136 == variableId) {
            setStoryVideo((com.obnevan.amgigorae.databinding.FragmentStoryBookVideoBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStoryVideo(@Nullable com.obnevan.amgigorae.databinding.FragmentStoryBookVideoBinding StoryVideo) {
        this.mStoryVideo = StoryVideo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStoryVideo((com.obnevan.amgigorae.databinding.FragmentStoryBookVideoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoryVideo(com.obnevan.amgigorae.databinding.FragmentStoryBookVideoBinding StoryVideo, int fieldId) {
        // Only field id 0 of the observed object counts; it ORs in 0x1, so a change right after
        // construction moves the word from 0x2 to 0x3.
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
            // Clearing to 0 makes hasPendingBindings false until invalidateAll or a field change
            // sets a bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): StoryVideo
        flag 1 (0x2L): null
    flag mapping end*/
}
