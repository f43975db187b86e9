/*
 * Implements the activity_ad_list binding. A static slot table tells mapBindings where the two
 * included layouts and the RecyclerView are, and the constructor casts those slots into the
 * base-class fields. Change tracking is a long bitmask, mDirtyFlags, guarded by
 * synchronized(this). onFieldChange sets one bit per observed object, invalidateAll sets a marker
 * bit and schedules a pass, and executeBindings clears the mask and passes the work on to each
 * include. The lifecycle owner and the pending-binding checks are passed on to the includes as
 * well.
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

public class ActivityAdListBindingImpl extends ActivityAdListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots. Both includes hang off the root in slot 0: the title include lands
        // in slot 1 and the empty include in slot 2, each with its own layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"include_title_right_img_button", "include_empty"},
            new int[] {1, 2},
            new int[] {R.layout.include_title_right_img_button,
                R.layout.include_empty});
        // Views outside the includes are found by id. rv_ad_list takes slot 3, the last free slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_ad_list, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAdListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an Object array of length 4 in the
        // slot order above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAdListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields. It matches cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleRightImgButtonBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;
        // Registers each include as a child binding, so passes on this binding reach it.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitleRightImgButton);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to identify the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 3 maps to no variable, but any nonzero mask makes
                // hasPendingBindings return true.
                mDirtyFlags = 0x8L;
        }
        // The includes are marked dirty before requestRebind, so the scheduled pass finds work in
        // them through executeBindingsOn.
        includeTitleRightImgButton.invalidateAll();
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
        if (includeTitleRightImgButton.hasPendingBindings()) {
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
        // variable id of adList
        if (1 == variableId) {
            setAdList((com.obnevan.amgigorae.databinding.ActivityAdListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdList(@Nullable com.obnevan.amgigorae.databinding.ActivityAdListBinding AdList) {
        // Only stores the reference. It sets no dirty bit and requests no rebind.
        this.mAdList = AdList;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleRightImgButton.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 map to bits 0x1, 0x2 and 0x4. Each handler sets its bit only for
        // a whole-object change (BR._all). Any other field id returns false, which tells the
        // caller nothing relevant changed.
        switch (localFieldId) {
            case 0 :
                return onChangeAdList((com.obnevan.amgigorae.databinding.ActivityAdListBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitleRightImgButton((com.obnevan.amgigorae.databinding.IncludeTitleRightImgButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdList(com.obnevan.amgigorae.databinding.ActivityAdListBinding AdList, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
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
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeTitleRightImgButton(com.obnevan.amgigorae.databinding.IncludeTitleRightImgButtonBinding IncludeTitleRightImgButton, int fieldId) {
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

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared under the lock before the includes run. A change raised during
            // the pass therefore sets fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitleRightImgButton);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adList
        flag 1 (0x2L): includeEmpty
        flag 2 (0x4L): includeTitleRightImgButton
        flag 3 (0x8L): null
    flag mapping end*/
}
