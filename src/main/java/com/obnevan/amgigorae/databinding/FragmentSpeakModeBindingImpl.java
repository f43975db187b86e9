/*
 * Concrete binding for fragment_speak_mode, which also owns the child bindings of the included
 * include_title and include_empty layouts. The constructor maps the tree into a 17-slot array,
 * links both children to this binding, and schedules a first rebind. Its own pending work is
 * tracked in a dirty-flag long that is guarded by the binding's monitor. invalidateAll,
 * hasPendingBindings, executeBindings and setLifecycleOwner each forward to both children, so the
 * parent and its includes are refreshed, queried and run together. No view property is written
 * here: a rebind clears the flags and runs the children's bindings.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class FragmentSpeakModeBindingImpl extends FragmentSpeakModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 17 slots are the root, rlSpeakInfo, the two include bindings and the thirteen views
        // with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The first argument is the slot of the containing view. Slot 0, the root, holds
        // include_empty, and its binding goes into slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"include_empty"},
            new int[] {3},
            new int[] {com.obnevan.amgigorae.R.layout.include_empty});
        // Slot 1, rlSpeakInfo, holds include_title, which is bound into slot 2. That is why
        // rlSpeakInfo has no id entry below.
        sIncludes.setIncludes(1, 
            new String[] {"include_title"},
            new int[] {2},
            new int[] {com.obnevan.amgigorae.R.layout.include_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl_all, 4);
        sViewsWithIds.put(R.id.rl_my_class_info, 5);
        sViewsWithIds.put(R.id.iv_my_class_info, 6);
        sViewsWithIds.put(R.id.iv_new, 7);
        sViewsWithIds.put(R.id.rl_action, 8);
        sViewsWithIds.put(R.id.iv_user_info, 9);
        sViewsWithIds.put(R.id.iv_bookmark, 10);
        sViewsWithIds.put(R.id.iv_search, 11);
        sViewsWithIds.put(R.id.iv_more, 12);
        sViewsWithIds.put(R.id.fl_list, 13);
        sViewsWithIds.put(R.id.iv_line, 14);
        sViewsWithIds.put(R.id.tl_indicator, 15);
        sViewsWithIds.put(R.id.pager, 16);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSpeakModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentSpeakModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are the variable and the two child bindings, matching cases 0 to 2 of
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[13]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[3]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[16]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[15]
            );
        // Marks each child as contained in this binding, so the child hands its rebind requests to
        // this parent instead of scheduling its own.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both tagged views, the root and rlSpeakInfo, have their mapping tags cleared.
        this.rlSpeakInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 is set here. The children are invalidated separately because their
                // state lives in their own bindings.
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
        // A child's pending work counts as the parent's, so a caller checking this binding sees
        // the whole tree.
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
        // Only id 38 is accepted. Other ids change nothing and return false.
        if (38 == variableId) {
            setFragmentSpeakMode((FragmentSpeakModeBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragmentSpeakMode(@Nullable FragmentSpeakModeBinding FragmentSpeakMode) {
        this.mFragmentSpeakMode = FragmentSpeakMode;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so any lifecycle-aware data in the includes follows the
        // same lifecycle as this binding.
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids map to flags: 0 to 0x1, 1 to 0x2 and 2 to 0x4. Only BR._all is handled,
        // so a change to a specific property returns false and marks nothing. For example, a
        // BR._all change on includeTitle while the flags are 0 leaves them at 0x4, and
        // hasPendingBindings is then true until executeBindings runs.
        switch (localFieldId) {
            case 0 :
                return onChangeFragmentSpeakMode((FragmentSpeakModeBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmpty((IncludeEmptyBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitle((IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragmentSpeakMode(FragmentSpeakModeBinding FragmentSpeakMode, int fieldId) {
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
    private boolean onChangeIncludeEmpty(IncludeEmptyBinding IncludeEmpty, int fieldId) {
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
    private boolean onChangeIncludeTitle(IncludeTitleBinding IncludeTitle, int fieldId) {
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
            // The flags are cleared under the lock before the children run. A change raised while
            // the children bind therefore sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Title runs before empty, and each call executes that child's own pending bindings.
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): FragmentSpeakMode
        flag 1 (0x2L): includeEmpty
        flag 2 (0x4L): includeTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
