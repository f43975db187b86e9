/*
 * Binds the speak-list settings screen layout to typed view fields. A static table places one
 * included title layout and 96 views with ids into slots of a 98-entry array, and the constructor
 * casts those slots into the superclass fields. Changes from the two observed fields arrive
 * through onFieldChange, which sets bits in mDirtyFlags and leads to a rebind. executeBindings
 * then clears the bits and rebinds only the included title. Every read and write of mDirtyFlags is
 * synchronized on the instance.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

/**
 * Concrete binding that supplies the slot tables and constructor casts. Its only bound work is
 * driving the included title binding.
 */
public class ActivitySettingSpeakListBindingImpl extends ActivitySettingSpeakListBinding  {

    /**
     * Describes layouts pulled in with include. For the root at index 0 there is one layout,
     * tagged include_title, whose binding lands in slot 1 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array, so mapBindings knows where to store
     * each view it finds under the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 98 matches the slot count passed to mapBindings in the public
        // constructor, covering slots 0 through 97.
        sIncludes = new ViewDataBinding.IncludedLayouts(98);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        // Slots start at 2 because slot 0 holds the root and slot 1 holds the include. For
        // example, sv_all goes to 2 and iv_instruction to 97.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_all, 2);
        sViewsWithIds.put(R.id.iv_line, 3);
        sViewsWithIds.put(R.id.rl_language, 4);
        sViewsWithIds.put(R.id.rl_language_txt, 5);
        sViewsWithIds.put(R.id.tv_language_txt, 6);
        sViewsWithIds.put(R.id.tv_language, 7);
        sViewsWithIds.put(R.id.iv_language, 8);
        sViewsWithIds.put(R.id.rl_text_size, 9);
        sViewsWithIds.put(R.id.tv_text_size, 10);
        sViewsWithIds.put(R.id.iv_text_size, 11);
        sViewsWithIds.put(R.id.rl_list_view, 12);
        sViewsWithIds.put(R.id.tv_list_txt, 13);
        sViewsWithIds.put(R.id.tv_list_view_1, 14);
        sViewsWithIds.put(R.id.sc_list_view_1, 15);
        sViewsWithIds.put(R.id.tv_list_view_3, 16);
        sViewsWithIds.put(R.id.sc_list_view_3, 17);
        sViewsWithIds.put(R.id.tv_list_view_2, 18);
        sViewsWithIds.put(R.id.sc_list_view_2, 19);
        sViewsWithIds.put(R.id.tv_list_view_4, 20);
        sViewsWithIds.put(R.id.sc_list_view_4, 21);
        sViewsWithIds.put(R.id.tv_list_view_5, 22);
        sViewsWithIds.put(R.id.sc_list_view_5, 23);
        sViewsWithIds.put(R.id.tv_list_view_6, 24);
        sViewsWithIds.put(R.id.sc_list_view_6, 25);
        sViewsWithIds.put(R.id.tv_list_view_7, 26);
        sViewsWithIds.put(R.id.sc_list_view_7, 27);
        sViewsWithIds.put(R.id.rl_play_setting, 28);
        sViewsWithIds.put(R.id.tv_play_txt, 29);
        sViewsWithIds.put(R.id.ll_play_setting, 30);
        sViewsWithIds.put(R.id.tv_play_setting_1, 31);
        sViewsWithIds.put(R.id.sc_play_setting_1, 32);
        sViewsWithIds.put(R.id.rl_play_setting_1_repeat, 33);
        sViewsWithIds.put(R.id.tv_play_setting_1_down, 34);
        sViewsWithIds.put(R.id.rl_play_setting_1_txt, 35);
        sViewsWithIds.put(R.id.tv_play_setting_1_count, 36);
        sViewsWithIds.put(R.id.tv_play_setting_1_up, 37);
        sViewsWithIds.put(R.id.tv_play_setting_2, 38);
        sViewsWithIds.put(R.id.sc_play_setting_2, 39);
        sViewsWithIds.put(R.id.rl_play_setting_2_repeat, 40);
        sViewsWithIds.put(R.id.tv_play_setting_2_down, 41);
        sViewsWithIds.put(R.id.rl_play_setting_2_txt, 42);
        sViewsWithIds.put(R.id.tv_play_setting_2_count, 43);
        sViewsWithIds.put(R.id.tv_play_setting_2_up, 44);
        sViewsWithIds.put(R.id.tv_play_setting_3, 45);
        sViewsWithIds.put(R.id.sc_play_setting_3, 46);
        sViewsWithIds.put(R.id.rl_play_setting_3_repeat, 47);
        sViewsWithIds.put(R.id.tv_play_setting_3_down, 48);
        sViewsWithIds.put(R.id.rl_play_setting_3_txt, 49);
        sViewsWithIds.put(R.id.tv_play_setting_3_count, 50);
        sViewsWithIds.put(R.id.tv_play_setting_3_up, 51);
        sViewsWithIds.put(R.id.tv_play_setting_4, 52);
        sViewsWithIds.put(R.id.sc_play_setting_4, 53);
        sViewsWithIds.put(R.id.rl_play_setting_4_repeat, 54);
        sViewsWithIds.put(R.id.tv_play_setting_4_down, 55);
        sViewsWithIds.put(R.id.rl_play_setting_4_txt, 56);
        sViewsWithIds.put(R.id.tv_play_setting_4_count, 57);
        sViewsWithIds.put(R.id.tv_play_setting_4_up, 58);
        sViewsWithIds.put(R.id.tv_play_setting_5, 59);
        sViewsWithIds.put(R.id.sc_play_setting_5, 60);
        sViewsWithIds.put(R.id.rl_play_setting_5_repeat, 61);
        sViewsWithIds.put(R.id.tv_play_setting_5_down, 62);
        sViewsWithIds.put(R.id.rl_play_setting_5_txt, 63);
        sViewsWithIds.put(R.id.tv_play_setting_5_count, 64);
        sViewsWithIds.put(R.id.tv_play_setting_5_up, 65);
        sViewsWithIds.put(R.id.tv_play_setting_6, 66);
        sViewsWithIds.put(R.id.sc_play_setting_6, 67);
        sViewsWithIds.put(R.id.rl_play_setting_6_repeat, 68);
        sViewsWithIds.put(R.id.tv_play_setting_6_down, 69);
        sViewsWithIds.put(R.id.rl_play_setting_6_txt, 70);
        sViewsWithIds.put(R.id.tv_play_setting_6_count, 71);
        sViewsWithIds.put(R.id.tv_play_setting_6_up, 72);
        sViewsWithIds.put(R.id.rl_setting_rate, 73);
        sViewsWithIds.put(R.id.tv_play_setting_7, 74);
        sViewsWithIds.put(R.id.sc_play_setting_7, 75);
        sViewsWithIds.put(R.id.rl_play_setting_7_rate, 76);
        sViewsWithIds.put(R.id.tv_setting_rate_down, 77);
        sViewsWithIds.put(R.id.tv_setting_rate, 78);
        sViewsWithIds.put(R.id.tv_setting_rate_up, 79);
        sViewsWithIds.put(R.id.tv_play_setting_8, 80);
        sViewsWithIds.put(R.id.sc_play_setting_8, 81);
        sViewsWithIds.put(R.id.rl_play_setting_8_interval, 82);
        sViewsWithIds.put(R.id.tv_setting_interval_down, 83);
        sViewsWithIds.put(R.id.rl_play_setting_8_txt, 84);
        sViewsWithIds.put(R.id.tv_setting_interval, 85);
        sViewsWithIds.put(R.id.tv_setting_interval_up, 86);
        sViewsWithIds.put(R.id.rl_auto_stop, 87);
        sViewsWithIds.put(R.id.rl_auto_stop_content, 88);
        sViewsWithIds.put(R.id.tv_auto_stop_txt, 89);
        sViewsWithIds.put(R.id.sc_auto_stop, 90);
        sViewsWithIds.put(R.id.rl_auto_stop_content_1, 91);
        sViewsWithIds.put(R.id.tv_auto_stop_down, 92);
        sViewsWithIds.put(R.id.tv_auto_stop, 93);
        sViewsWithIds.put(R.id.tv_auto_stop_up, 94);
        sViewsWithIds.put(R.id.rl_instruction, 95);
        sViewsWithIds.put(R.id.tv_instruction, 96);
        sViewsWithIds.put(R.id.iv_instruction, 97);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Walks the inflated root once through mapBindings, filling a 98-entry array using the two
     * tables above, then hands that array to the private constructor.
     */
    public ActivitySettingSpeakListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 98, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the number of observed local fields, matching ids 0 and 1 in onFieldChange. The
     * arguments after it are positional: each slot is cast to the widget type its superclass field
     * expects. If a view in the layout changes type or slot while its entry here stays the same,
     * the cast throws ClassCastException.
     */
    private ActivitySettingSpeakListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[87]
            , (android.widget.RelativeLayout) bindings[88]
            , (android.widget.RelativeLayout) bindings[91]
            , (android.widget.RelativeLayout) bindings[95]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.RelativeLayout) bindings[56]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[82]
            , (android.widget.RelativeLayout) bindings[84]
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[90]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (androidx.appcompat.widget.SwitchCompat) bindings[27]
            , (androidx.appcompat.widget.SwitchCompat) bindings[32]
            , (androidx.appcompat.widget.SwitchCompat) bindings[39]
            , (androidx.appcompat.widget.SwitchCompat) bindings[46]
            , (androidx.appcompat.widget.SwitchCompat) bindings[53]
            , (androidx.appcompat.widget.SwitchCompat) bindings[60]
            , (androidx.appcompat.widget.SwitchCompat) bindings[67]
            , (androidx.appcompat.widget.SwitchCompat) bindings[75]
            , (androidx.appcompat.widget.SwitchCompat) bindings[81]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[92]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[94]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[10]
            );
        // Links the included title binding to this one, so it is handled as a child of this
        // binding rather than as a standalone root.
        setContainedBinding(this.includeTitle);
        // The root has no id in the table, so it comes from slot 0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view, so it no longer carries the
        // layout marker.
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later lookup from the root view returns this
        // instance.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and queues the first bind.
        invalidateAll();
    }

    /**
     * Bit 0x4 sits above the field bits 0x1 and 0x2 and marks a full rebind. The include is
     * invalidated as well, so both rebind on the next pass.
     */
    @Override
    public void invalidateAll() {
        // Assignment rather than OR, so any earlier field bits are replaced by the single
        // full-rebind bit.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any own bit is set, or if the included title still has pending
     * bindings. For example, after executeBindings sets the flags to 0, this still returns true
     * while the include is dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the include guards its own flags.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 98 and routes it to setSettingSpeakList. Any other id returns
     * false, so callers can tell the variable does not belong to this layout. A value of the wrong
     * type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (98 == variableId) {
            setSettingSpeakList((com.obnevan.amgigorae.databinding.ActivitySettingSpeakListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit is set and no rebind is requested.
     */
    @Override
    public void setSettingSpeakList(@Nullable com.obnevan.amgigorae.databinding.ActivitySettingSpeakListBinding SettingSpeakList) {
        this.mSettingSpeakList = SettingSpeakList;
    }

    /**
     * Forwards the owner to the include, so the included binding observes under the same lifecycle
     * as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches by local field id: 0 is the included title and 1 is the settings list. Returning
     * true tells the base class to request a rebind. Any other id, or an unhandled property,
     * returns false and the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeSettingSpeakList((com.obnevan.amgigorae.databinding.ActivitySettingSpeakListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) marks bit 0x1. A change to a single property id returns
     * false. For example, flags of 0x4 become 0x5.
     */
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                // The OR keeps bits already set by other changes. The lock matches
                // executeBindings, which resets the same field.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Works like onChangeIncludeTitle for the settings list, but uses bit 0x2. For example, flags
     * of 0 become 0x2, and flags of 0x1 become 0x3.
     */
    private boolean onChangeSettingSpeakList(com.obnevan.amgigorae.databinding.ActivitySettingSpeakListBinding SettingSpeakList, int fieldId) {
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

    /**
     * Clears all bits under the lock before binding. A change that arrives while binding sets
     * fresh bits and schedules another pass, instead of being wiped. The only work done here is
     * rebinding the included title.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
