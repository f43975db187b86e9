/*
 * Binds the push settings layout by mapping nine view slots (the root, the included title and
 * seven id-bearing views) and passing them to the abstract parent. Dirty state is a bit mask: 0x1
 * for pushSetting, 0x2 for the include and 0x4 for a full refresh. executeBindings clears the mask
 * and rebinds only the include, so the views of this layout get no data from this binding after
 * mapping. invalidateAll, hasPendingBindings and setLifecycleOwner each also act on the include.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityPushSettingBindingImpl extends ActivityPushSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root at 0, the include at 1 and ids at 2 to 8. This must match the 9
        // passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_title});
        // Slot numbers are the indexes the private constructor reads. For example,
        // sc_push_general_sound_on_off goes to slot 4, which becomes scPushGeneralSoundOnOff.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_push_general, 2);
        sViewsWithIds.put(R.id.tv_push_general_name, 3);
        sViewsWithIds.put(R.id.sc_push_general_sound_on_off, 4);
        sViewsWithIds.put(R.id.rl_push_group_no_sound, 5);
        sViewsWithIds.put(R.id.tv_push_group_no_sound, 6);
        sViewsWithIds.put(R.id.sc_push_group_sound_on_off, 7);
        sViewsWithIds.put(R.id.tv_push_group_info, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPushSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all nine slots from the view tree before any field is assigned.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPushSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, bindings[5]
        // becomes rlPushGroupNoSound and bindings[7] becomes scPushGroupSoundOnOff.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the include as a child binding of this one.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after its tag is cleared.
        setRootTag(root);
        // Sets the refresh bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, yet any non-zero mask counts as pending and leads to a pass
                // through executeBindings.
                mDirtyFlags = 0x4L;
        }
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
        // Pending work in the include alone is enough to report true.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 81 is accepted; for any other id nothing is stored and false is returned.
        if (81 == variableId) {
            setPushSetting((com.obnevan.amgigorae.databinding.ActivityPushSettingBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPushSetting(@Nullable com.obnevan.amgigorae.databinding.ActivityPushSettingBinding PushSetting) {
        // Stores the reference without marking it dirty or scheduling a rebind.
        this.mPushSetting = PushSetting;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is pushSetting and 1 is includeTitle; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePushSetting((com.obnevan.amgigorae.databinding.ActivityPushSettingBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePushSetting(com.obnevan.amgigorae.databinding.ActivityPushSettingBinding PushSetting, int fieldId) {
        // For fieldId 0, sets bit 0x1 and returns true; for any other fieldId, returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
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
            // The mask is cleared under the lock before the include runs, so a change during that
            // run is kept for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushSetting
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
