/*
 * Binds a settings screen layout to typed view fields and tracks, through a bit set of dirty
 * flags, when its bindings must run again. The static block builds two lookup tables: one for the
 * included title layout and one mapping view ids to slots. The public constructor passes these
 * tables to mapBindings, which fills a 54-slot array, and the private constructor hands each slot,
 * cast to its widget type, to the superclass. Change callbacks and invalidateAll set bits in
 * mDirtyFlags, and executeBindings clears them and rebinds the included title. Reads and writes of
 * the flags lock on this object, while calls on the child binding happen outside that lock.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivitySettingQuizBindingImpl extends ActivitySettingQuizBinding  {

    /**
     * Records the single include: the root in slot 0 holds an include named include_title, whose
     * binding is stored in slot 1 and inflated from R.layout.include_title.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 54 is the slot count: the root at 0, the include at 1 and mapped views at 2 through 53,
        // matching the 54 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(54);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_title});
        // Each put gives a view id its index in the bindings array, and the private constructor
        // reads those same indices, so an index changed here must change there too; slots 0 and 1
        // are absent because they hold the root and the include.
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
        sViewsWithIds.put(R.id.rl_setting_1, 11);
        sViewsWithIds.put(R.id.rl_setting_1_content, 12);
        sViewsWithIds.put(R.id.tv_setting_1_txt, 13);
        sViewsWithIds.put(R.id.sc_setting_1, 14);
        sViewsWithIds.put(R.id.rl_setting_1_1_content, 15);
        sViewsWithIds.put(R.id.tv_setting_1_1_txt, 16);
        sViewsWithIds.put(R.id.sc_setting_1_1, 17);
        sViewsWithIds.put(R.id.rl_setting_5, 18);
        sViewsWithIds.put(R.id.rl_setting_5_content, 19);
        sViewsWithIds.put(R.id.tv_setting_5_txt, 20);
        sViewsWithIds.put(R.id.sc_setting_5, 21);
        sViewsWithIds.put(R.id.rl_setting_7, 22);
        sViewsWithIds.put(R.id.rl_setting_7_content, 23);
        sViewsWithIds.put(R.id.tv_setting_7_txt, 24);
        sViewsWithIds.put(R.id.sc_setting_7, 25);
        sViewsWithIds.put(R.id.rl_setting_6, 26);
        sViewsWithIds.put(R.id.rl_setting_6_content, 27);
        sViewsWithIds.put(R.id.tv_setting_6_txt, 28);
        sViewsWithIds.put(R.id.tv_setting_6_1_txt, 29);
        sViewsWithIds.put(R.id.sc_setting_6, 30);
        sViewsWithIds.put(R.id.rl_setting_2, 31);
        sViewsWithIds.put(R.id.rl_setting_2_content, 32);
        sViewsWithIds.put(R.id.tv_setting_2_txt, 33);
        sViewsWithIds.put(R.id.sc_setting_2, 34);
        sViewsWithIds.put(R.id.rl_setting_2_content_1, 35);
        sViewsWithIds.put(R.id.tv_setting_2_down, 36);
        sViewsWithIds.put(R.id.tv_setting_2, 37);
        sViewsWithIds.put(R.id.tv_setting_2_up, 38);
        sViewsWithIds.put(R.id.rl_setting_4, 39);
        sViewsWithIds.put(R.id.tv_setting_4_txt, 40);
        sViewsWithIds.put(R.id.ll_setting_4, 41);
        sViewsWithIds.put(R.id.rl_setting_4_1, 42);
        sViewsWithIds.put(R.id.tv_setting_4_1, 43);
        sViewsWithIds.put(R.id.sc_setting_4_1, 44);
        sViewsWithIds.put(R.id.rl_setting_4_2, 45);
        sViewsWithIds.put(R.id.tv_setting_4_2, 46);
        sViewsWithIds.put(R.id.sc_setting_4_2, 47);
        sViewsWithIds.put(R.id.rl_setting_4_3, 48);
        sViewsWithIds.put(R.id.tv_setting_4_3, 49);
        sViewsWithIds.put(R.id.sc_setting_4_3, 50);
        sViewsWithIds.put(R.id.rl_setting_4_4, 51);
        sViewsWithIds.put(R.id.tv_setting_4_4, 52);
        sViewsWithIds.put(R.id.sc_setting_4_4, 53);
    }
    /**
     * Root RelativeLayout from slot 0, kept here because the superclass constructor receives only
     * the include and the id-mapped views.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySettingQuizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the views under root and places each at the index from the tables, for
        // example the view with id sv_all at index 2 and the include's binding at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private ActivitySettingQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of locally observed fields, matching cases 0 and 1 in onFieldChange;
        // the casts follow the superclass parameter order rather than slot order, so bindings[3]
        // comes second, right after the title binding in slot 1.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.appcompat.widget.SwitchCompat) bindings[34]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[44]
            , (androidx.appcompat.widget.SwitchCompat) bindings[47]
            , (androidx.appcompat.widget.SwitchCompat) bindings[50]
            , (androidx.appcompat.widget.SwitchCompat) bindings[53]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (androidx.appcompat.widget.SwitchCompat) bindings[30]
            , (androidx.appcompat.widget.SwitchCompat) bindings[25]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the title binding as a child so its pending work runs together with this
        // binding's.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root layout's tag once it has been mapped; setRootTag then stores this
        // binding on the root view so it can be looked up from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state so that the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 2 (0x4), which has no variable behind it and simply forces a
                // rebind; this also overwrites bits 0 and 1, since the include is invalidated on
                // its own just below.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Flags are read under the lock, but the child is asked outside it, so a true result can
        // come from either this binding or the title.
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
        // The id 97 routes to setSettingQuiz; any other id returns false, so the caller learns
        // that this layout has no such variable.
        if (97 == variableId) {
            setSettingQuiz((com.obnevan.amgigorae.databinding.ActivitySettingQuizBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingQuiz(@Nullable com.obnevan.amgigorae.databinding.ActivitySettingQuizBinding SettingQuiz) {
        // Stores the reference only; it sets no dirty bit and requests no rebind.
        this.mSettingQuiz = SettingQuiz;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the included title so both bindings follow the same lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the tracked field that changed: 0 is includeTitle and 1 is
        // settingQuiz, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeSettingQuiz((com.obnevan.amgigorae.databinding.ActivitySettingQuizBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Only fieldId 0, meaning the whole object changed, counts: it ORs 0x1 into the flags, so
        // from 0 they become 1, and it returns true so that a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingQuiz(com.obnevan.amgigorae.databinding.ActivitySettingQuizBinding SettingQuiz, int fieldId) {
        // Mirrors the title case with bit 0x2; for example, flags of 0x1 become 0x3 and true is
        // returned.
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
            // Flags are cleared before the child runs, so a change that arrives during
            // executeBindingsOn sets a fresh bit that this reset does not wipe.
            mDirtyFlags = 0;
        }
        // No view in this layout takes a value from a variable, so the only work is rebinding the
        // included title.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): settingQuiz
        flag 2 (0x4L): null
    flag mapping end*/
}
