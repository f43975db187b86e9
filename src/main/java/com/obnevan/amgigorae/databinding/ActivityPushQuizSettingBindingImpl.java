/*
 * Binds the push quiz settings screen by mapping its inflated views into a 14-slot array, handing
 * them to the parent constructor and tracking changes in a bit mask. Slot 0 is the root
 * RelativeLayout, slot 1 the included title binding, and slots 2 to 13 the views that carry ids.
 * onFieldChange sets bits in mDirtyFlags, and executeBindings clears the mask and rebinds only the
 * included title, so no view of this layout receives data here. invalidateAll and
 * setLifecycleOwner both forward to the include so that the two bindings stay in step.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityPushQuizSettingBindingImpl extends ActivityPushQuizSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: the root at index 0, the include at 1, and twelve id-bearing views at 2
        // through 13. This count must match the 14 passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // Declares one include tagged include_title inside the slot 0 root, whose binding is
        // stored in slot 1 of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_title});
        // Maps each view id to its slot in the bindings array. These numbers are the indexes the
        // private constructor casts from, so changing one side without the other puts the wrong
        // view in a field or fails the cast.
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

    public ActivityPushQuizSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the 14 entries using sIncludes and
        // sViewsWithIds before the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPushQuizSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, matching the two observable slots, 0 and 1, handled in
        // onFieldChange. Each cast takes its view by the slot index assigned in the static block,
        // for example bindings[13] for the GridView.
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
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the refresh bit and schedules the first pass, which binds the include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, the flag tied to no variable. Any non-zero value makes
                // hasPendingBindings return true.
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
        // Reports pending work when the include has some, even if this binding's own mask is zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 80 is the only variable id accepted. Any other id returns false, which tells the caller
        // the variable does not belong to this layout.
        if (80 == variableId) {
            setPushQuizSetting((com.obnevan.amgigorae.databinding.ActivityPushQuizSettingBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPushQuizSetting(@Nullable com.obnevan.amgigorae.databinding.ActivityPushQuizSettingBinding PushQuizSetting) {
        // Only stores the value. It sets no dirty bit and requests no rebind, and executeBindings
        // never reads the value.
        this.mPushQuizSetting = PushQuizSetting;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included title so that both bindings use one lifecycle.
        this.includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is pushQuizSetting and 1 is includeTitle, matching the flag mapping below.
        // Unknown ids return false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangePushQuizSetting((com.obnevan.amgigorae.databinding.ActivityPushQuizSettingBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePushQuizSetting(com.obnevan.amgigorae.databinding.ActivityPushQuizSettingBinding PushQuizSetting, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; a change to any other property id is
        // ignored.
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
            // The mask is cleared under the lock before the include is rebound, so a change
            // arriving during executeBindingsOn sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pushQuizSetting
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
