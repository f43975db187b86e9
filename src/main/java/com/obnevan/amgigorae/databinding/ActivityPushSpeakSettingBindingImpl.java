/*
 * Binds the push speak settings layout by mapping fourteen view slots (the root, the included
 * title and twelve id-bearing views) and passing them to the abstract parent. The id-to-slot table
 * is the same as the quiz settings binding's, but the local field order is swapped: field 0 is
 * includeTitle (bit 0x1) and field 1 is pushSpeakSetting (bit 0x2). executeBindings clears the
 * mask and rebinds only the include, and lifecycle and invalidation are forwarded to it. The
 * variable setter stores the value without scheduling any work.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityPushSpeakSettingBindingImpl extends ActivityPushSpeakSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: the root at 0, the include at 1 and ids at 2 to 13. This must equal the
        // 14 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_title});
        // Each id maps to the slot the private constructor casts from; for example, gv_repeat goes
        // to slot 13, which becomes gvRepeat.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_push_quiz, 2);
        sViewsWithIds.put(R.id.tv_push_quiz_name, 3);
        sViewsWithIds.put(R.id.iv_push_quiz_info, 4);
        sViewsWithIds.put(R.id.sc_push_quiz_on_off, 5);
        sViewsWithIds.put(R.id.rl_push_quiz_no_sound, 6);
        sViewsWithIds.put(R.id.tv_push_quiz_no_sound, 7);
        sViewsWithIds.put(R.id.sc_push_quiz_no_sound_on_off, 8);
        sViewsWithIds.put(R.id.rl_push_quiz_detail, 9);
        sViewsWithIds.put(R.id.rl_push_quiz_name, 10);
        sViewsWithIds.put(R.id.tv_push_quiz_description, 11);
        sViewsWithIds.put(R.id.tv_push_quiz_description_1, 12);
        sViewsWithIds.put(R.id.gv_repeat, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPushSpeakSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 14-entry array from the view tree before the private constructor
        // reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPushSpeakSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's alphabetical parameter order. For example, bindings[13]
        // (GridView) comes first and bindings[1] (the include) second.
        super(bindingComponent, root, 2
            , (android.widget.GridView) bindings[13]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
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
                // Only bit 0x4 is set, which marks a full refresh without naming a variable.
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
        // Pending work in the include alone makes this return true.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 82 is accepted; for any other id nothing is stored and false is returned.
        if (82 == variableId) {
            setPushSpeakSetting((com.obnevan.amgigorae.databinding.ActivityPushSpeakSettingBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPushSpeakSetting(@Nullable com.obnevan.amgigorae.databinding.ActivityPushSpeakSettingBinding PushSpeakSetting) {
        // Stores the reference only: no dirty bit and no rebind request follow.
        this.mPushSpeakSetting = PushSpeakSetting;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here 0 routes to the include and 1 to pushSpeakSetting, the reverse of the other two
        // bindings. The case numbers must stay matched with the bits in the handlers below.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangePushSpeakSetting((com.obnevan.amgigorae.databinding.ActivityPushSpeakSettingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // For fieldId 0, sets bit 0x1 (includeTitle) and returns true; other fieldIds are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePushSpeakSetting(com.obnevan.amgigorae.databinding.ActivityPushSpeakSettingBinding PushSpeakSetting, int fieldId) {
        // For fieldId 0, sets bit 0x2 (pushSpeakSetting) and returns true; other fieldIds are
        // ignored.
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
            // The mask is cleared under the lock before the include is rebound, so a change that
            // arrives meanwhile sets a fresh bit.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): pushSpeakSetting
        flag 2 (0x4L): null
    flag mapping end*/
}
