/*
 * Concrete binding for fragment_lecture_list, built on a six-slot view array that mapBindings
 * fills from the root using the static include and id tables. The private constructor casts those
 * slots into the base-class fields, registers the included title binding as a contained binding,
 * tags the root and schedules a first binding pass. mDirtyFlags uses bit 0 for the include, bit 1
 * for the tab variable and bit 2 for a full rebind. invalidateAll and the change handlers set
 * these bits under the instance lock, and executeBindings clears them. executeBindings binds
 * nothing itself and only drives the included title binding.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentLectureListBindingImpl extends FragmentLectureListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every include hangs off the root (index 0), as mapBindings only looks for includes among
        // the children of a bound view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Root slot 0 holds one include: the include_title tag fills slot 1 with a binding
        // inflated from R.layout.include_title.
        sIncludes.setIncludes(0,
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 are found by id; together with root slot 0 and include slot 1 the array
        // needs 6 entries.
        sViewsWithIds.put(R.id.rv_special_lecture_list, 2);
        sViewsWithIds.put(R.id.rl_empty, 3);
        sViewsWithIds.put(R.id.tv_empty, 4);
        sViewsWithIds.put(R.id.tv_again, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentLectureListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns the array that the private constructor
        // indexes by these slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLectureListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, slot 0 for includeTitle and slot 1 for the tab variable, match the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Makes the include a child of this binding, so its rebind requests are forwarded here and
        // its pending work runs under this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later bind or getBinding on that view
        // finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so after this only the full-rebind bit is set.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, because its bindings run from this binding's
        // executeBindings.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding with no dirty bits of its own still reports pending work while the included
        // title binding has some.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 139 is handled, going to setTabLectureList; any other id returns false so the
        // caller knows nothing was set.
        if (139 == variableId) {
            setTabLectureList((FragmentLectureListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTabLectureList(@Nullable FragmentLectureListBinding TabLectureList) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mTabLectureList = TabLectureList;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so its observers follow the same lifecycle as
        // this binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeTabLectureList((FragmentLectureListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // fieldId 0 stands for a change to the whole object; a change to any other single property
        // is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTabLectureList(FragmentLectureListBinding TabLectureList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before binding, so a change that arrives during the pass marks the
            // binding dirty again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): TabLectureList
        flag 2 (0x4L): null
    flag mapping end*/
}
