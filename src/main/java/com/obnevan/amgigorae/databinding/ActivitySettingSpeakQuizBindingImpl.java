/*
 * Concrete binding for activity_setting_speak_quiz that turns the inflated view tree into an array
 * of 77 slots, passes those slots to the parent constructor as typed views, and manages rebinding.
 * The included title layout sits in slot 1 and is linked as a contained binding. Invalidation,
 * pending-binding checks, the lifecycle owner and binding execution are all forwarded to it. A
 * long bit mask, mDirtyFlags, records what needs rebinding: 0x1 for the bindable variable, 0x2 for
 * the included binding, 0x4 for a full invalidate. executeBindings clears the mask and then runs
 * the included binding.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

/**
 * One instance exists per inflated view tree, and it can be found again later through the tag that
 * setRootTag places on the root.
 */
public class ActivitySettingSpeakQuizBindingImpl extends ActivitySettingSpeakQuizBinding {

    /**
     * Describes the include tags. Slot 0, the root, contains one include named include_title,
     * whose binding goes into slot 1 and is inflated from R.layout.include_title. The 77 is the
     * total slot count and matches the count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(77);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        // Maps plain view ids to slots 2 through 76, and mapBindings uses this map to drop each
        // found view into bindings[slot]. For example, R.id.sc_setting_4_1_1 maps to 45, so
        // bindings[45] is later cast to SwitchCompat and becomes scSetting411.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sv_all, 2);
        sViewsWithIds.put(R.id.iv_line, 3);
        sViewsWithIds.put(R.id.rl_setting_text_size, 4);
        sViewsWithIds.put(R.id.tv_text_size, 5);
        sViewsWithIds.put(R.id.iv_text_size, 6);
        sViewsWithIds.put(R.id.rl_setting_3, 7);
        sViewsWithIds.put(R.id.rl_setting_3_content, 8);
        sViewsWithIds.put(R.id.tv_setting_3_txt, 9);
        sViewsWithIds.put(R.id.sc_setting_3, 10);
        sViewsWithIds.put(R.id.rl_setting_5, 11);
        sViewsWithIds.put(R.id.rl_setting_5_content, 12);
        sViewsWithIds.put(R.id.tv_setting_5_txt, 13);
        sViewsWithIds.put(R.id.sc_setting_5, 14);
        sViewsWithIds.put(R.id.rl_setting_7, 15);
        sViewsWithIds.put(R.id.rl_setting_7_content, 16);
        sViewsWithIds.put(R.id.tv_setting_7_txt, 17);
        sViewsWithIds.put(R.id.sc_setting_7, 18);
        sViewsWithIds.put(R.id.rl_setting_8, 19);
        sViewsWithIds.put(R.id.rl_setting_8_content, 20);
        sViewsWithIds.put(R.id.tv_setting_8_txt, 21);
        sViewsWithIds.put(R.id.sc_setting_8, 22);
        sViewsWithIds.put(R.id.rl_setting_6, 23);
        sViewsWithIds.put(R.id.rl_setting_6_content, 24);
        sViewsWithIds.put(R.id.tv_setting_6_txt, 25);
        sViewsWithIds.put(R.id.tv_setting_6_txt_info, 26);
        sViewsWithIds.put(R.id.rl_setting_6_content_1, 27);
        sViewsWithIds.put(R.id.tv_setting_6_down, 28);
        sViewsWithIds.put(R.id.tv_setting_6, 29);
        sViewsWithIds.put(R.id.tv_setting_6_up, 30);
        sViewsWithIds.put(R.id.rl_setting_rate, 31);
        sViewsWithIds.put(R.id.rl_setting_rate_content, 32);
        sViewsWithIds.put(R.id.tv_setting_rate_txt, 33);
        sViewsWithIds.put(R.id.rl_setting_rate_content_1, 34);
        sViewsWithIds.put(R.id.tv_setting_rate_down, 35);
        sViewsWithIds.put(R.id.tv_setting_rate, 36);
        sViewsWithIds.put(R.id.tv_setting_rate_up, 37);
        sViewsWithIds.put(R.id.rl_setting_4, 38);
        sViewsWithIds.put(R.id.tv_setting_4_txt, 39);
        sViewsWithIds.put(R.id.ll_setting_4, 40);
        sViewsWithIds.put(R.id.rl_setting_4_1, 41);
        sViewsWithIds.put(R.id.tv_setting_4_1_title, 42);
        sViewsWithIds.put(R.id.rl_setting_4_1_1, 43);
        sViewsWithIds.put(R.id.tv_setting_4_1_1, 44);
        sViewsWithIds.put(R.id.sc_setting_4_1_1, 45);
        sViewsWithIds.put(R.id.rl_setting_4_1_2, 46);
        sViewsWithIds.put(R.id.tv_setting_4_1_2, 47);
        sViewsWithIds.put(R.id.sc_setting_4_1_2, 48);
        sViewsWithIds.put(R.id.rl_setting_4_1_3, 49);
        sViewsWithIds.put(R.id.tv_setting_4_1_3, 50);
        sViewsWithIds.put(R.id.sc_setting_4_1_3, 51);
        sViewsWithIds.put(R.id.rl_setting_4_1_4, 52);
        sViewsWithIds.put(R.id.tv_setting_4_1_4, 53);
        sViewsWithIds.put(R.id.sc_setting_4_1_4, 54);
        sViewsWithIds.put(R.id.rl_setting_4_2, 55);
        sViewsWithIds.put(R.id.tv_setting_4_2_title, 56);
        sViewsWithIds.put(R.id.rl_setting_4_2_1, 57);
        sViewsWithIds.put(R.id.tv_setting_4_2_1, 58);
        sViewsWithIds.put(R.id.sc_setting_4_2_1, 59);
        sViewsWithIds.put(R.id.rl_setting_4_2_2, 60);
        sViewsWithIds.put(R.id.tv_setting_4_2_2, 61);
        sViewsWithIds.put(R.id.sc_setting_4_2_2, 62);
        sViewsWithIds.put(R.id.rl_setting_4_2_3, 63);
        sViewsWithIds.put(R.id.tv_setting_4_2_3, 64);
        sViewsWithIds.put(R.id.sc_setting_4_2_3, 65);
        sViewsWithIds.put(R.id.rl_setting_4_3, 66);
        sViewsWithIds.put(R.id.tv_setting_4_3_title, 67);
        sViewsWithIds.put(R.id.rl_setting_4_3_1, 68);
        sViewsWithIds.put(R.id.tv_setting_4_3_1, 69);
        sViewsWithIds.put(R.id.sc_setting_4_3_1, 70);
        sViewsWithIds.put(R.id.rl_setting_4_3_2, 71);
        sViewsWithIds.put(R.id.tv_setting_4_3_2, 72);
        sViewsWithIds.put(R.id.sc_setting_4_3_2, 73);
        sViewsWithIds.put(R.id.rl_setting_4_3_3, 74);
        sViewsWithIds.put(R.id.tv_setting_4_3_3, 75);
        sViewsWithIds.put(R.id.sc_setting_4_3_3, 76);
    }
    /**
     * The root RelativeLayout from slot 0, kept here because no field of the parent class refers
     * to it.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Starts as -1, with every bit set, but the constructor's invalidateAll replaces it with 0x4
     * before the binding is used. Every read and write of the mask is done under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills a 77-slot array from the id map and the include table,
     * and the private constructor then consumes that array.
     */
    public ActivitySettingSpeakQuizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 77, sIncludes, sViewsWithIds));
    }
    private ActivitySettingSpeakQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: field 0 is the bindable variable and field 1 is the
        // included title, matching the cases in onFieldChange. Each cast takes a slot in the same
        // order as the parent's parameter list. Slot numbers come from sViewsWithIds, so changing
        // one without the other puts the wrong view in a field.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[74]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[45]
            , (androidx.appcompat.widget.SwitchCompat) bindings[48]
            , (androidx.appcompat.widget.SwitchCompat) bindings[51]
            , (androidx.appcompat.widget.SwitchCompat) bindings[54]
            , (androidx.appcompat.widget.SwitchCompat) bindings[59]
            , (androidx.appcompat.widget.SwitchCompat) bindings[62]
            , (androidx.appcompat.widget.SwitchCompat) bindings[65]
            , (androidx.appcompat.widget.SwitchCompat) bindings[70]
            , (androidx.appcompat.widget.SwitchCompat) bindings[73]
            , (androidx.appcompat.widget.SwitchCompat) bindings[76]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[22]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[5]
            );
        // Marks this binding as the container of the included one, so a rebind requested by the
        // included binding is scheduled through this binding.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag the root carried so mapping could find it. setRootTag then attaches
        // this binding to the root, so bind and DataBindingUtil.getBinding can return it later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass. Without it the included title would not be bound until
        // something changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (99 == variableId) {
            setSettingSpeakQuiz((com.obnevan.amgigorae.databinding.ActivitySettingSpeakQuizBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and requests no rebind.
     */
    public void setSettingSpeakQuiz(@Nullable com.obnevan.amgigorae.databinding.ActivitySettingSpeakQuizBinding SettingSpeakQuiz) {
        mSettingSpeakQuiz = SettingSpeakQuiz;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingSpeakQuiz((com.obnevan.amgigorae.databinding.ActivitySettingSpeakQuizBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingSpeakQuiz(com.obnevan.amgigorae.databinding.ActivitySettingSpeakQuizBinding SettingSpeakQuiz, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. A change to a single property returns
        // false and leaves the mask alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == BR._all) {
            // Follows the same rule for the included binding, using bit 0x2; for example, a mask
            // of 0x4 becomes 0x6.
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
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of the included title, which holds the only views this pass
        // touches.
        executeBindingsOn(includeTitle);
    }
}
