/*
 * Binds the my-point list screen's layout. A static table tells the mapping step which of nine
 * slots hold the root, three included layouts and five id-bearing views, and the constructor hands
 * those slots to the parent binding as fields. Change tracking is a bitmask in mDirtyFlags guarded
 * by this object's lock: change callbacks set bits, invalidateAll sets the refresh bit, and
 * executeBindings clears the mask and then runs each included binding. Lifecycle owner,
 * invalidation and pending checks are all forwarded to the three included bindings.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityMyPointListBindingImpl extends ActivityMyPointListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root, 1 to 3 are the included layouts and 4 to 8 are the id views;
        // mapBindings below must be given the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The includes are registered on slot 0, so they are found as children of the root. The
        // three arrays are parallel: for example, the second entry puts include_loading's binding
        // in slot 2, which the constructor casts to IncludeLoadingBinding.
        sIncludes.setIncludes(0, new String[] {"include_title", "include_loading", "include_empty"},
                new int[] {1, 2, 3},
                new int[] {R.layout.include_title, R.layout.include_loading, R.layout.include_empty});
        // Maps each view id to its slot; for example, rv_my_point_list goes to slot 8, which the
        // constructor casts to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_all, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_start_date, 6);
        sViewsWithIds.put(R.id.tv_end_date, 7);
        sViewsWithIds.put(R.id.rv_my_point_list, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMyPointListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a nine-entry array using the two tables, and the
        // private constructor then takes the views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMyPointListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, matching cases 0 to 3 in onFieldChange. Each cast relies
        // on the slot numbers set in the static block, so a slot changed there without a matching
        // change here gives a ClassCastException or the wrong view.
        super(bindingComponent, root, 4
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[3]
            , (com.obnevan.amgigorae.databinding.IncludeLoadingBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Links each included binding to this one, so that a rebind an included binding requests
        // is routed through this binding.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeLoading);
        setContainedBinding(this.includeTitle);
        // Slot 0 is the root. Its tag is cleared once mapping is done, and setRootTag then ties
        // root to this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after every field is assigned, because it reaches into the included
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with flag 4 alone, the refresh bit; the included
                // bindings are invalidated after the lock is released.
                mDirtyFlags = 0x10L;
        }
        includeTitle.invalidateAll();
        includeLoading.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked under the lock first, then each included binding
            // in turn; a true result from any of them means a rebind is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Only variable id 68 is handled; any other id leaves state unchanged and returns false.
        if (68 == variableId) {
            setMyPoint((ActivityMyPointListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyPoint(@Nullable ActivityMyPointListBinding MyPoint) {
        // Stores the reference in the inherited mMyPoint field.
        mMyPoint = MyPoint;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The parent is set first, then the same owner goes to each included binding, so all four
        // bindings share one owner.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field index 0 to 3, and each handler sets one bit when fieldId is 0 and
        // returns true; any other index or fieldId returns false. For example, a loading change
        // with fieldId 0 gives mDirtyFlags |= 0x1.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.obnevan.amgigorae.databinding.IncludeLoadingBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 3 :
                return onChangeMyPoint((ActivityMyPointListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.obnevan.amgigorae.databinding.IncludeLoadingBinding IncludeLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMyPoint(ActivityMyPointListBinding MyPoint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the includes run, so a bit set while they execute stays
            // set for the next pass. The includes run in the order title, loading, empty.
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
        flag 1 (0x2L): includeEmpty
        flag 2 (0x4L): includeTitle
        flag 3 (0x8L): myPoint
        flag 4 (0x10L): null
    flag mapping end*/
}
