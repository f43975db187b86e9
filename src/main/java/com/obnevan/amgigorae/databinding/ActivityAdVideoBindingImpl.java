/*
 * Implements the activity_ad_video binding. A static table maps the root, three includes and three
 * id-tagged views onto seven slots, and the constructor casts those slots into the base-class
 * fields. A long bitmask guarded by synchronized(this) records what is dirty. onFieldChange sets
 * one bit per observed object, invalidateAll sets a marker bit and schedules a pass, and
 * executeBindings clears the mask and then runs the title, loading and empty includes in that
 * order. Lifecycle owner and pending checks are passed on to all three includes.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class ActivityAdVideoBindingImpl extends ActivityAdVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all. Under the root in slot 0, the title include takes slot 1, the
        // loading include slot 2 and the empty include slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"include_title", "include_loading", "include_empty"},
            new int[] {1, 2, 3},
            new int[] {R.layout.include_title,
                R.layout.include_loading,
                R.layout.include_empty});
        // Views tagged by id fill the remaining slots: rl_point_save 4, iv_loading 5, tv_set_point
        // 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_point_save, 4);
        sViewsWithIds.put(R.id.iv_loading, 5);
        sViewsWithIds.put(R.id.tv_set_point, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAdVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object array of length 7 whose indexes follow the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAdVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, which matches cases 0 to 3 in onFieldChange.
        // The casts read slots out of order, in the base constructor's parameter order. For
        // example, includeEmpty comes first but reads slot 3, and ivLoading reads slot 5 before
        // rlPointSave reads slot 4.
        super(bindingComponent, root, 4
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[3]
            , (com.obnevan.amgigorae.databinding.IncludeLoadingBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;
        // Makes each include a child binding, so this binding's passes reach it.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeLoading);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to identify the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 4 (0x10), the bit with no variable. This keeps the mask nonzero
                // until the next executeBindings.
                mDirtyFlags = 0x10L;
        }
        // Invalidates the includes before requestRebind, so the scheduled pass finds each of them
        // dirty.
        includeTitle.invalidateAll();
        includeLoading.invalidateAll();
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
        // The answer is true if this mask is nonzero or any include still has pending work. It is
        // false only when all four are clean.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeLoading.hasPendingBindings()) {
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
        // variable id of adVideo
        if (2 == variableId) {
            setAdVideo((com.obnevan.amgigorae.databinding.ActivityAdVideoBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdVideo(@Nullable com.obnevan.amgigorae.databinding.ActivityAdVideoBinding AdVideo) {
        // Stores the reference only, without marking a bit or requesting a rebind.
        this.mAdVideo = AdVideo;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id order differs from the slot order: 0 loading, 1 adVideo, 2 empty, 3
        // title. Case n sets bit 1 << n, so title sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.obnevan.amgigorae.databinding.IncludeLoadingBinding) object, fieldId);
            case 1 :
                return onChangeAdVideo((com.obnevan.amgigorae.databinding.ActivityAdVideoBinding) object, fieldId);
            case 2 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 3 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.obnevan.amgigorae.databinding.IncludeLoadingBinding IncludeLoading, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks the bit and returns true. Any other field
            // id returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAdVideo(com.obnevan.amgigorae.databinding.ActivityAdVideoBinding AdVideo, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared under the lock before the includes run, so a change raised during the pass
            // sets bits that the next pass will see.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeLoading);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): adVideo
        flag 2 (0x4L): includeEmpty
        flag 3 (0x8L): includeTitle
        flag 4 (0x10L): null
    flag mapping end*/
}
