/*
 * Binds the alarm-setting layout to typed fields. A static table maps one included title layout
 * and 39 view ids to slots in a 41-entry array. The constructor fills that array from the inflated
 * view tree and passes each slot to a superclass field. A long of dirty bits records what needs
 * rebinding: onFieldChange sets bits, invalidateAll marks a full rebind, and executeBindings
 * clears the bits and rebinds the included title. The title binding is also chained into
 * invalidation, pending checks and lifecycle-owner changes, so it follows this binding's state.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityAlarmSettingBindingImpl extends ActivityAlarmSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count 41 covers index 0 for the root, index 1 for the included title and
        // indexes 2 to 40 for the 39 id entries below; a smaller count would not hold the highest
        // indexes used here.
        sIncludes = new ViewDataBinding.IncludedLayouts(41);
        // Attaches one include to the root view (index 0). It is tagged include_title, inflated
        // from R.layout.include_title and stored at slot 1, which the constructor casts to
        // IncludeTitleBinding.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        // Each put pairs a view id with a slot, and mapBindings stores the view found with that id
        // in that slot. For example, R.id.et_alarm_time_hour goes to slot 15, which the
        // constructor passes on as the first EditText argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_alarm, 2);
        sViewsWithIds.put(R.id.tv_alarm_name, 3);
        sViewsWithIds.put(R.id.sc_alarm_on_off, 4);
        sViewsWithIds.put(R.id.nsv_alarm, 5);
        sViewsWithIds.put(R.id.rl_alarm_detail, 6);
        sViewsWithIds.put(R.id.rl_alarm_name, 7);
        sViewsWithIds.put(R.id.tv_push_quiz_description_1, 8);
        sViewsWithIds.put(R.id.tv_push_quiz_description_2, 9);
        sViewsWithIds.put(R.id.tv_alarm_time_txt, 10);
        sViewsWithIds.put(R.id.ll_alarm_time, 11);
        sViewsWithIds.put(R.id.tv_am_pm, 12);
        sViewsWithIds.put(R.id.rl_alarm_time_hour, 13);
        sViewsWithIds.put(R.id.iv_alarm_time_hour_plus, 14);
        sViewsWithIds.put(R.id.et_alarm_time_hour, 15);
        sViewsWithIds.put(R.id.iv_alarm_time_hour_minus, 16);
        sViewsWithIds.put(R.id.tv_alarm_time_com, 17);
        sViewsWithIds.put(R.id.rl_alarm_time_min, 18);
        sViewsWithIds.put(R.id.iv_alarm_time_min_plus, 19);
        sViewsWithIds.put(R.id.et_alarm_time_min, 20);
        sViewsWithIds.put(R.id.iv_alarm_time_min_minus, 21);
        sViewsWithIds.put(R.id.rl_alarm_day, 22);
        sViewsWithIds.put(R.id.rl_alarm_day_select, 23);
        sViewsWithIds.put(R.id.tv_alarm_all_day, 24);
        sViewsWithIds.put(R.id.ll_alarm_day, 25);
        sViewsWithIds.put(R.id.tv_day_1, 26);
        sViewsWithIds.put(R.id.tv_day_2, 27);
        sViewsWithIds.put(R.id.tv_day_3, 28);
        sViewsWithIds.put(R.id.tv_day_4, 29);
        sViewsWithIds.put(R.id.tv_day_5, 30);
        sViewsWithIds.put(R.id.tv_day_6, 31);
        sViewsWithIds.put(R.id.tv_day_7, 32);
        sViewsWithIds.put(R.id.rl_alarm_repeat_day, 33);
        sViewsWithIds.put(R.id.iv_alarm_repeat, 34);
        sViewsWithIds.put(R.id.tv_alarm_repeat_day, 35);
        sViewsWithIds.put(R.id.rl_alarm_sound, 36);
        sViewsWithIds.put(R.id.tv_sound_txt, 37);
        sViewsWithIds.put(R.id.sb_sound, 38);
        sViewsWithIds.put(R.id.tv_sound, 39);
        sViewsWithIds.put(R.id.tv_save, 40);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAlarmSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree using both static tables and returns the filled
        // array that the private constructor then reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityAlarmSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count and matches the two ids, 0 and 1, that onFieldChange
        // handles. Each cast must agree with the slot table above, so moving a view to another
        // slot means changing both places.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[20]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.SeekBar) bindings[38]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[37]
            );
        // Registers the included title binding as contained in this one; the invalidateAll call
        // below then invalidates it too.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag on the next line then ties this binding to
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind and replaces the all-ones start value of mDirtyFlags with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is a plain assignment, not an OR, so any bits set earlier are replaced by 0x4, the
        // bit the flag mapping lists with no variable. The lock keeps this write from racing the
        // |= updates in the onChange methods.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The title is invalidated before requestRebind, so both bindings are dirty when the
        // rebind runs.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock first, then asks the title binding. A
        // change only inside the include therefore still reports pending work.
        synchronized(this) {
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
        // Only variable id 8 is accepted, and its value is cast to ActivityAlarmSettingBinding, so
        // a value of another type throws ClassCastException. Any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (8 == variableId) {
            setAlarmSetting((com.obnevan.amgigorae.databinding.ActivityAlarmSettingBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads mAlarmSetting.
     */
    public void setAlarmSetting(@Nullable com.obnevan.amgigorae.databinding.ActivityAlarmSettingBinding AlarmSetting) {
        this.mAlarmSetting = AlarmSetting;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the title binding so both bindings observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks the observed object: here 0 is the title binding and 1 is
        // AlarmSetting. The deck-coupon binding uses the reverse order, so these numbers apply to
        // this class only.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeAlarmSetting((com.obnevan.amgigorae.databinding.ActivityAlarmSettingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Only fieldId 0 counts as a change. It sets bit 0x1 and returns true; for example, flags
        // of 0x4 become 0x5. Any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlarmSetting(com.obnevan.amgigorae.databinding.ActivityAlarmSettingBinding AlarmSetting, int fieldId) {
        // Follows the same rule for AlarmSetting, using bit 0x2: a fieldId of 0 turns 0x4 into
        // 0x6.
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
        // The bits are cleared before the title rebinds, so a change that arrives during that
        // rebind sets a fresh bit rather than being wiped out.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Rebinds the included title only; no view of this layout is given a value here.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): AlarmSetting
        flag 2 (0x4L): null
    flag mapping end*/
}
