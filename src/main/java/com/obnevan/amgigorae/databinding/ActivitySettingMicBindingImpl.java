/*
 * Concrete binding for the microphone settings layout. The constructor collects the root, the
 * included title binding and eleven views found by id into a thirteen-slot array through
 * mapBindings, then passes them to the base class. Shared state is mDirtyFlags, guarded by
 * synchronizing on the instance. invalidateAll and the change handlers set bits in it,
 * hasPendingBindings reads it, and executeBindings clears it. Because no view here is bound to an
 * expression, executeBindings only flushes the included title binding.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivitySettingMicBindingImpl extends ActivitySettingMicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the include and 2 to 12 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The include is found inside the root at index 0 under the tag include_title and inflated
        // from R.layout.include_title, so its binding is stored in bindings[1].
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        // Each entry maps a view id to its slot in the bindings array. If a slot changes here, the
        // matching index in the private constructor's casts must change as well, otherwise a cast
        // throws ClassCastException or the wrong view is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_mic_1, 2);
        sViewsWithIds.put(R.id.iv_front_mic, 3);
        sViewsWithIds.put(R.id.tv_front_mic, 4);
        sViewsWithIds.put(R.id.rl_mic_2, 5);
        sViewsWithIds.put(R.id.iv_rear_mic, 6);
        sViewsWithIds.put(R.id.tv_rear_mic, 7);
        sViewsWithIds.put(R.id.rl_mic_3, 8);
        sViewsWithIds.put(R.id.iv_call_mic, 9);
        sViewsWithIds.put(R.id.tv_call_mic, 10);
        sViewsWithIds.put(R.id.tv_gain_value, 11);
        sViewsWithIds.put(R.id.sb_gain, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySettingMicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 must equal the IncludedLayouts size above and cover the highest slot, 12.
        // mapBindings walks the root once and fills every slot it finds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySettingMicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.SeekBar) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // Marks the title binding as contained in this one, so its rebinds are driven through this
        // binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The plain tag that identified the root during mapping is cleared. setRootTag then stores
        // this binding on the root, so a later bind on that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This call comes last so that includeTitle is already assigned when invalidateAll uses
        // it. It also replaces the all-ones initial value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten rather than combined, so any pending 0x1 or 0x2 bit is
                // dropped and only 0x4 remains. hasPendingBindings reports true until
                // executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        // The include keeps its own flags, so it is invalidated separately. requestRebind then
        // schedules executeBindings.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x4. The include is only checked after the lock has
            // been released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one id is accepted; any other id returns false and changes nothing. A value of
        // a different type throws ClassCastException at the cast.
        if (95 == variableId) {
            setSettingMic((ActivitySettingMicBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingMic(@Nullable ActivitySettingMicBinding SettingMic) {
        // The value is only stored. No dirty bit is set and no rebind is requested.
        this.mSettingMic = SettingMic;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that the title include observes the same lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the count 2 given to the base constructor: 0 is the title include
        // and 1 is settingMic. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeSettingMic((ActivitySettingMicBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. A change to a single
        // field is ignored.
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingMic(ActivitySettingMicBinding SettingMic, int fieldId) {
        // Same rule as above, but the bit set is 0x2.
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
            // The flags are cleared under the lock before the rebind, so a change that arrives
            // during the rebind is kept for the next pass.
            mDirtyFlags = 0;
        }
        // No view in this layout is bound to an expression, so the only work is flushing the
        // included title binding.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): settingMic
        flag 2 (0x4L): null
    flag mapping end*/
}
