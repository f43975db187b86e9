/*
 * Concrete binding for activity_service_center: it locates the views once at construction, then
 * tracks which parts need rebinding through bits in mDirtyFlags. Construction maps the view tree
 * into a seven-slot array, links the two included layouts as child bindings, and ends with
 * invalidateAll so the first pass is queued. Change callbacks for the three observed fields OR
 * their own bit into the flags. executeBindings clears every flag and only re-runs the two child
 * bindings, as this layout binds no expressions of its own. Every read or write of mDirtyFlags
 * happens inside synchronized(this).
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityServiceCenterBindingImpl extends ActivityServiceCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root RelativeLayout, 1 and 2 are the included title and empty
        // layouts, and 3 to 6 are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Both includes sit inside the view at index 0. Names, target slots and layout ids line up
        // by position, so include_title goes to slot 1 and include_empty to slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_empty"},
            new int[] {1, 2},
            new int[] {R.layout.include_title,
                R.layout.include_empty});
        // Maps each view id to its slot, so fl_list lands at 3 and pager at 6; these indices must
        // match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_list, 3);
        sViewsWithIds.put(R.id.iv_line, 4);
        sViewsWithIds.put(R.id.tl_indicator, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityServiceCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityServiceCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields, matching ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[3]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            );
        // Links each included binding to this one as its container before any pass runs.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the tag the layout set on the root RelativeLayout; setRootTag then marks the root
        // as belonging to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first binding pass for this binding and both included ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3 (0x8), which no field callback uses. This makes
                // hasPendingBindings true even when no field changed, and it replaces the all-ones
                // start value.
                mDirtyFlags = 0x8L;
        }
        // Children are invalidated before requestRebind, so the coming pass finds them dirty too.
        includeTitle.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first, then each child, so a pending change in either
        // included layout also counts.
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
        // Only variable id 90 is accepted. Any other id leaves state untouched and returns false,
        // so the caller learns the variable does not belong to this layout.
        if (90 == variableId) {
            setServiceCenter((com.obnevan.amgigorae.databinding.ActivityServiceCenterBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setServiceCenter(@Nullable com.obnevan.amgigorae.databinding.ActivityServiceCenterBinding ServiceCenter) {
        // Stores the value without setting a dirty bit or requesting a rebind, so this call alone
        // starts no binding pass.
        this.mServiceCenter = ServiceCenter;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down to both included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the observed object: 0 is the empty include, 1 the service-center
        // variable, and 2 the title include. Only fieldId 0 counts as a change. For example, local
        // field 2 with fieldId 0 ORs 0x4 into mDirtyFlags and returns true; any other fieldId
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeServiceCenter((com.obnevan.amgigorae.databinding.ActivityServiceCenterBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeServiceCenter(com.obnevan.amgigorae.databinding.ActivityServiceCenterBinding ServiceCenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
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
            // Clears every bit first, so changes raised while the children rebind set fresh flags
            // for the next pass.
            mDirtyFlags = 0;
        }
        // The title binds before the empty-state layout; each call runs only that child's pending
        // bindings.
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): serviceCenter
        flag 2 (0x4L): includeTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
