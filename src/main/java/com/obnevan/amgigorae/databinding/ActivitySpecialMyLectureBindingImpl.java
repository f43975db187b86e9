/*
 * Implements the my-lecture binding: mapBindings fills a four-slot array from the two static
 * tables, and the private constructor passes those slots to the base class. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to the two included
 * bindings, title and empty. A dirty-flag word guarded by synchronized(this) tracks the three
 * watched objects, and executeBindings only clears it and runs the includes' pending bindings.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivitySpecialMyLectureBindingImpl extends ActivitySpecialMyLectureBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 2 the includes and 3 the view found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // Both includes sit directly under the root, slot 0: include_title fills slot 1 and
        // include_empty fills slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_empty"},
            new int[] {1, 2},
            new int[] {R.layout.include_title, R.layout.include_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_my_lecture, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Maps the tree once into 4 slots; the count must match IncludedLayouts(4) above.
     */
    public ActivitySpecialMyLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 given to super is the number of watched fields, cases 0 to 2 in onFieldChange. Slot 2
     * comes before slot 1 because the base constructor takes includeEmpty first.
     */
    private ActivitySpecialMyLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 3
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x8 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Bit 0x8, flag 3, serves as the invalidate-all bit; assigning it drops any of bits 0x1 to 0x4
     * already set, so 0x6 becomes 0x8.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        includeTitle.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    /**
     * True if own flags are nonzero; otherwise checks the title include, then the empty include,
     * for pending work.
     */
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

    /**
     * Only id 125 is accepted; any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (125 == variableId) {
            setSpecialMyLecture((ActivitySpecialMyLectureBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference without setting a flag or requesting a rebind; executeBindings does not
     * read it.
     */
    @Override
    public void setSpecialMyLecture(@Nullable ActivitySpecialMyLectureBinding SpecialMyLecture) {
        this.mSpecialMyLecture = SpecialMyLecture;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local ids 0 to 2 stand for includeEmpty, includeTitle and the stored variable. Each handler
     * reacts only to BR._all and sets bit 1 shifted left by its id, so id 2 sets 0x4.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 2 :
                return onChangeSpecialMyLecture((ActivitySpecialMyLectureBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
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
    private boolean onChangeSpecialMyLecture(ActivitySpecialMyLectureBinding SpecialMyLecture, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared before the includes bind, so a change made during that work stays pending;
     * title binds before empty.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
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
        flag 2 (0x4L): specialMyLecture
        flag 3 (0x8L): null
    flag mapping end*/
}
