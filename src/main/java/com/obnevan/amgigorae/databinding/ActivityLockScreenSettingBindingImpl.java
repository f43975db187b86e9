/*
 * Binds the lock-screen settings layout, which holds one included title layout and twenty-seven
 * views found by id. mapBindings fills 29 slots from sIncludes and sViewsWithIds. The constructor
 * passes slots 1 to 28 to the base class, registers the include as a child and invalidates
 * everything. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * reach the included title binding after this binding updates its own state. A three-bit mask
 * under the instance lock tracks the include, the lockScreenSetting variable and the
 * invalidate-all request.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityLockScreenSettingBindingImpl extends ActivityLockScreenSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the include and 2 to 28 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(29);
        // The view in slot 0 contains the include named include_title; mapBindings puts its
        // binding in slot 1, built from R.layout.include_title.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_lock_screen_info, 2);
        sViewsWithIds.put(R.id.rl_playing, 3);
        sViewsWithIds.put(R.id.tv_playing_name, 4);
        sViewsWithIds.put(R.id.sc_playing_on_off, 5);
        sViewsWithIds.put(R.id.rl_no_playing, 6);
        sViewsWithIds.put(R.id.tv_no_playing_name, 7);
        sViewsWithIds.put(R.id.iv_no_playing_info, 8);
        sViewsWithIds.put(R.id.sc_no_playing_on_off, 9);
        sViewsWithIds.put(R.id.tv_no_playing_description, 10);
        sViewsWithIds.put(R.id.rl_no_playing_detail, 11);
        sViewsWithIds.put(R.id.rl_no_playing_detail_name, 12);
        sViewsWithIds.put(R.id.tv_no_playing_description_1, 13);
        sViewsWithIds.put(R.id.rl_no_playing_detail_setting, 14);
        sViewsWithIds.put(R.id.rl_no_playing_detail_play, 15);
        sViewsWithIds.put(R.id.tv_no_playing_detail_play, 16);
        sViewsWithIds.put(R.id.iv_no_playing_detail_play_line, 17);
        sViewsWithIds.put(R.id.rl_no_playing_detail_quiz, 18);
        sViewsWithIds.put(R.id.tv_no_playing_detail_quiz, 19);
        sViewsWithIds.put(R.id.iv_no_playing_detail_quiz_line, 20);
        sViewsWithIds.put(R.id.rl_no_playing_detail_random, 21);
        sViewsWithIds.put(R.id.tv_no_playing_detail_random, 22);
        sViewsWithIds.put(R.id.iv_no_playing_detail_random_line, 23);
        sViewsWithIds.put(R.id.gv_repeat, 24);
        sViewsWithIds.put(R.id.rl_display_off, 25);
        sViewsWithIds.put(R.id.tv_display_off, 26);
        sViewsWithIds.put(R.id.sc_display_off, 27);
        sViewsWithIds.put(R.id.tv_display_off_info, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLockScreenSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 29 slots: the root, the include in slot 1, and the 27 id slots 2 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * The leading 2 is the observed-field count: slot 0 for includeTitle and slot 1 for
     * lockScreenSetting, matching onFieldChange. An example of the argument order: gv_repeat in
     * slot 24 is first, the include in slot 1 is second, and tv_lock_screen_info in slot 2 is the
     * 21st. Slot 14 is cast to LinearLayout, unlike its RelativeLayout neighbours.
     */
    private ActivityLockScreenSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.GridView) bindings[24]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        // Makes the include a child of this binding, so its rebind requests go through this one.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's inflation tag; setRootTag then tags the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after setContainedBinding, so the include's own invalidation is already routed
        // through this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; the include is also invalidated before this
                // binding requests its rebind.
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
        // Work pending in the include also counts, so this returns true even when this mask is 0.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 59 is handled, routing to setLockScreenSetting; any other id returns false.
        if (59 == variableId) {
            setLockScreenSetting((ActivityLockScreenSettingBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLockScreenSetting(@Nullable ActivityLockScreenSettingBinding LockScreenSetting) {
        // Stores the value without setting bit 0x2 or requesting a rebind.
        this.mLockScreenSetting = LockScreenSetting;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same lifecycle owner after the base class has taken it.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 maps to includeTitle and slot 1 to lockScreenSetting; an unknown slot returns
            // false.
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeLockScreenSetting((ActivityLockScreenSettingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // A whole-object change (BR._all) of the include sets 0x1 and returns true;
        // single-property changes return false.
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLockScreenSetting(ActivityLockScreenSettingBinding LockScreenSetting, int fieldId) {
        // The same rule applies to the variable, using bit 0x2.
        if (fieldId == com.obnevan.amgigorae.BR._all) {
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
            // The mask is cleared before the include runs, so a change raised during the include's
            // bindings sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included title layout as part of this pass.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): lockScreenSetting
        flag 2 (0x4L): null
    flag mapping end*/
}
