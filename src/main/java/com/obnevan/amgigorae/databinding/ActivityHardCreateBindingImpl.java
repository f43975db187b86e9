/*
 * Binds the views of a multi-step layout to fields, with no binding expressions of its own. A
 * static table gives each view a slot out of 97. The public constructor fills those slots from the
 * inflated view tree, and the private constructor casts each slot to its view type and hands it to
 * the superclass. The only nested binding is the included empty-state layout, and invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it. One bit mask,
 * mDirtyFlags, is read and written under this object's lock; it records which observed sources
 * changed and is cleared each time bindings run.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class ActivityHardCreateBindingImpl extends ActivityHardCreateBinding  {

    /**
     * Describes the one include in the layout: the view in slot 0 contains an include_empty
     * layout, and that layout's binding goes in slot 1. The 97 passed to IncludedLayouts is the
     * total slot count and must equal the count given to mapBindings in the public constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view ID to its slot in the bindings array and fills slots 2 to 96. Slot 0 is the
     * root and slot 1 the include, so together they cover all 97 slots. For example,
     * R.id.et_step_2 goes to slot 15, which the private constructor casts to EditText and passes
     * as its first view argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(97);
        // Index 0 names the parent view, and the three parallel arrays give the include's tag, its
        // target slot and its layout resource, with one entry each.
        sIncludes.setIncludes(0, 
            new String[] {"include_empty"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_empty});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_step_video, 2);
        sViewsWithIds.put(R.id.tv_info_1, 3);
        sViewsWithIds.put(R.id.tv_info_2, 4);
        sViewsWithIds.put(R.id.rl_video, 5);
        sViewsWithIds.put(R.id.exo_player_view, 6);
        sViewsWithIds.put(R.id.pb_video, 7);
        sViewsWithIds.put(R.id.rl_step_2, 8);
        sViewsWithIds.put(R.id.ll_step_2_info, 9);
        sViewsWithIds.put(R.id.tv_step_2_info_2, 10);
        sViewsWithIds.put(R.id.rl_step_2_setting_1, 11);
        sViewsWithIds.put(R.id.tv_step_2_setting_1_info_1, 12);
        sViewsWithIds.put(R.id.ll_step_2_setting_1, 13);
        sViewsWithIds.put(R.id.iv_step_2_up, 14);
        sViewsWithIds.put(R.id.et_step_2, 15);
        sViewsWithIds.put(R.id.iv_step_2_down, 16);
        sViewsWithIds.put(R.id.tv_step_2_setting_1_info_2, 17);
        sViewsWithIds.put(R.id.iv_step_2_line, 18);
        sViewsWithIds.put(R.id.tv_step_2_info_3, 19);
        sViewsWithIds.put(R.id.tv_step_2_info_4, 20);
        sViewsWithIds.put(R.id.tv_step_2_info_5, 21);
        sViewsWithIds.put(R.id.rl_step_3, 22);
        sViewsWithIds.put(R.id.ll_step_3_info, 23);
        sViewsWithIds.put(R.id.tv_step_3_info_2, 24);
        sViewsWithIds.put(R.id.tv_step_3_info_3, 25);
        sViewsWithIds.put(R.id.tv_step_3_info_4, 26);
        sViewsWithIds.put(R.id.ll_day, 27);
        sViewsWithIds.put(R.id.rl_day_1, 28);
        sViewsWithIds.put(R.id.tv_day_1_today, 29);
        sViewsWithIds.put(R.id.tv_day_1, 30);
        sViewsWithIds.put(R.id.rl_day_2, 31);
        sViewsWithIds.put(R.id.tv_day_2_today, 32);
        sViewsWithIds.put(R.id.tv_day_2, 33);
        sViewsWithIds.put(R.id.rl_day_3, 34);
        sViewsWithIds.put(R.id.tv_day_3_today, 35);
        sViewsWithIds.put(R.id.tv_day_3, 36);
        sViewsWithIds.put(R.id.rl_day_4, 37);
        sViewsWithIds.put(R.id.tv_day_4_today, 38);
        sViewsWithIds.put(R.id.tv_day_4, 39);
        sViewsWithIds.put(R.id.rl_day_5, 40);
        sViewsWithIds.put(R.id.tv_day_5_today, 41);
        sViewsWithIds.put(R.id.tv_day_5, 42);
        sViewsWithIds.put(R.id.rl_day_6, 43);
        sViewsWithIds.put(R.id.tv_day_6_today, 44);
        sViewsWithIds.put(R.id.tv_day_6, 45);
        sViewsWithIds.put(R.id.rl_day_7, 46);
        sViewsWithIds.put(R.id.tv_day_7_today, 47);
        sViewsWithIds.put(R.id.tv_day_7, 48);
        sViewsWithIds.put(R.id.rl_step_3_setting_1, 49);
        sViewsWithIds.put(R.id.tv_step_3_setting_1_info_1, 50);
        sViewsWithIds.put(R.id.ll_step_3_setting_1, 51);
        sViewsWithIds.put(R.id.iv_step_3_up, 52);
        sViewsWithIds.put(R.id.et_step_3, 53);
        sViewsWithIds.put(R.id.iv_step_3_down, 54);
        sViewsWithIds.put(R.id.rl_step_4, 55);
        sViewsWithIds.put(R.id.ll_step_4_info, 56);
        sViewsWithIds.put(R.id.tv_step_4_info_2, 57);
        sViewsWithIds.put(R.id.tv_home, 58);
        sViewsWithIds.put(R.id.tv_my_deck, 59);
        sViewsWithIds.put(R.id.fl_list_home, 60);
        sViewsWithIds.put(R.id.iv_line, 61);
        sViewsWithIds.put(R.id.tl_indicator, 62);
        sViewsWithIds.put(R.id.pager, 63);
        sViewsWithIds.put(R.id.rv_my_deck, 64);
        sViewsWithIds.put(R.id.rl_step_5, 65);
        sViewsWithIds.put(R.id.ll_step_5_info, 66);
        sViewsWithIds.put(R.id.tv_step_5_info_2, 67);
        sViewsWithIds.put(R.id.tv_step_5_info_5, 68);
        sViewsWithIds.put(R.id.tv_step_5_info_3, 69);
        sViewsWithIds.put(R.id.tv_step_5_info_4, 70);
        sViewsWithIds.put(R.id.ll_step_5_view_mode, 71);
        sViewsWithIds.put(R.id.iv_list, 72);
        sViewsWithIds.put(R.id.iv_grid, 73);
        sViewsWithIds.put(R.id.ll_step_5_list, 74);
        sViewsWithIds.put(R.id.rv_word_list, 75);
        sViewsWithIds.put(R.id.rv_word_Grid, 76);
        sViewsWithIds.put(R.id.gv_word_2, 77);
        sViewsWithIds.put(R.id.rl_step_6, 78);
        sViewsWithIds.put(R.id.ll_step_6_info, 79);
        sViewsWithIds.put(R.id.iv_finish, 80);
        sViewsWithIds.put(R.id.tv_step_6_info_1, 81);
        sViewsWithIds.put(R.id.tv_step_6_info_2, 82);
        sViewsWithIds.put(R.id.iv_dolphin, 83);
        sViewsWithIds.put(R.id.rl_bottom, 84);
        sViewsWithIds.put(R.id.tv_skip, 85);
        sViewsWithIds.put(R.id.tv_pre, 86);
        sViewsWithIds.put(R.id.tv_next, 87);
        sViewsWithIds.put(R.id.ll_indicate, 88);
        sViewsWithIds.put(R.id.iv_indicate_1, 89);
        sViewsWithIds.put(R.id.iv_indicate_2, 90);
        sViewsWithIds.put(R.id.iv_indicate_3, 91);
        sViewsWithIds.put(R.id.iv_indicate_4, 92);
        sViewsWithIds.put(R.id.iv_indicate_5, 93);
        sViewsWithIds.put(R.id.iv_indicate_6, 94);
        sViewsWithIds.put(R.id.iv_indicate_7, 95);
        sViewsWithIds.put(R.id.tv_progress, 96);
    }

    /**
     * Calls mapBindings to walk the inflated tree under root and place each tagged or ID-listed
     * view in its slot of a new 97-element array, with the include's binding in slot 1. It then
     * passes that array to the private constructor.
     */
    public ActivityHardCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 97, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 is the number of local observable fields: field 0 is includeEmpty and field 1 is
     * HardCreate, the two cases onFieldChange handles. Arguments are positional, so each cast slot
     * must line up with the matching superclass constructor parameter. If a slot moves here
     * without a matching change in the superclass signature, the field gets the wrong view or the
     * cast throws ClassCastException at runtime.
     */
    private ActivityHardCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[53]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[6]
            , (android.widget.FrameLayout) bindings[60]
            , (android.widget.GridView) bindings[77]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[1]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[89]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.ImageView) bindings[91]
            , (android.widget.ImageView) bindings[92]
            , (android.widget.ImageView) bindings[93]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.ImageView) bindings[95]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[72]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[88]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[74]
            , (android.widget.LinearLayout) bindings[71]
            , (android.widget.LinearLayout) bindings[79]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerNonScroll) bindings[63]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[84]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[65]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[64]
            , (androidx.recyclerview.widget.RecyclerView) bindings[76]
            , (androidx.recyclerview.widget.RecyclerView) bindings[75]
            , (com.google.android.material.tabs.TabLayout) bindings[62]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[86]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[82]
            );
        // Registers includeEmpty as a child of this binding so that its change notifications and
        // rebinds go through this one.
        setContainedBinding(this.includeEmpty);
        // Clears the root RelativeLayout's tag, which mapBindings read to place that view in slot
        // 0 and which is not needed once the slots are filled.
        this.rlAll.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, after every field is set, because it touches includeEmpty and schedules a
        // rebind.
        invalidateAll();
    }

    /**
     * Replaces the all-ones starting mask with flag 0x4 alone, then invalidates the include and
     * schedules executeBindings through requestRebind. The write is locked because
     * hasPendingBindings, executeBindings and the change handlers share the same mask under this
     * lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeEmpty.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this mask has any bit set or the include still has pending work. The mask
     * is read under the lock, but the include is checked only after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 50 and casts the value to ActivityHardCreateBinding, so a value of
     * another type throws ClassCastException. Any other id returns false, which tells the caller
     * that the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable id of hardCreate
        if (50 == variableId) {
            setHardCreate((com.obnevan.amgigorae.databinding.ActivityHardCreateBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty flag and requests no rebind.
     */
    @Override
    public void setHardCreate(@Nullable com.obnevan.amgigorae.databinding.ActivityHardCreateBinding HardCreate) {
        this.mHardCreate = HardCreate;
    }

    /**
     * Passes the same owner to includeEmpty so both bindings observe lifecycle-aware data under
     * one owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change in local field 0 or 1 to its handler; any other id returns false, meaning no
     * rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeHardCreate((com.obnevan.amgigorae.databinding.ActivityHardCreateBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the whole-object change, by setting bit 0x1 and returning true so
     * the caller treats it as needing a rebind. A change to a single property returns false and is
     * ignored.
     */
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as onChangeIncludeEmpty but sets bit 0x2 for HardCreate.
     */
    private boolean onChangeHardCreate(com.obnevan.amgigorae.databinding.ActivityHardCreateBinding HardCreate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the whole mask before doing any work, so a change that arrives while the include is
     * rebinding sets a fresh bit and is not lost. No view in this layout has an expression of its
     * own, so the only work is rebinding includeEmpty.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): HardCreate
        flag 2 (0x4L): null
    flag mapping end*/
}
