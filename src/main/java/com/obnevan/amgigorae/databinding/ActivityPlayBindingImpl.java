/*
 * Wires the play-screen layout's views into the fields of ActivityPlayBinding and tracks whether a
 * rebind is pending. A static table gives each view id a slot in the array that mapBindings fills.
 * The private constructor casts those slots into the superclass fields, then calls invalidateAll
 * to mark the binding dirty and ask for a rebind. The long mDirtyFlags is the only mutable state.
 * invalidateAll and onChangePlay set bits in it under a lock on this, and executeBindings clears
 * it, so hasPendingBindings is true only between those calls.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityPlayBindingImpl extends ActivityPlayBinding  {

    /**
     * No included layouts are declared, so mapBindings fills slots only for the root and the ids
     * listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the 40-entry bindings array. Slot 0 is kept
        // for the root layout, so the ids take slots 1 through 39.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_back_all, 2);
        sViewsWithIds.put(R.id.rl_back, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rl_bookmark, 6);
        sViewsWithIds.put(R.id.iv_bookmark, 7);
        sViewsWithIds.put(R.id.tv_bookmark, 8);
        sViewsWithIds.put(R.id.iv_shuffle, 9);
        sViewsWithIds.put(R.id.iv_setting, 10);
        sViewsWithIds.put(R.id.rl_menu, 11);
        sViewsWithIds.put(R.id.rl_menu_setting_1, 12);
        sViewsWithIds.put(R.id.tv_play_setting_txt, 13);
        sViewsWithIds.put(R.id.rl_auto_stop, 14);
        sViewsWithIds.put(R.id.iv_auto_stop_on, 15);
        sViewsWithIds.put(R.id.tv_auto_stop_ing, 16);
        sViewsWithIds.put(R.id.rl_play_setting_1, 17);
        sViewsWithIds.put(R.id.iv_play_setting_up, 18);
        sViewsWithIds.put(R.id.tv_play_setting, 19);
        sViewsWithIds.put(R.id.iv_play_setting_down, 20);
        sViewsWithIds.put(R.id.rl_play_setting_2, 21);
        sViewsWithIds.put(R.id.iv_play_setting_up_type, 22);
        sViewsWithIds.put(R.id.tv_play_setting_type, 23);
        sViewsWithIds.put(R.id.iv_play_setting_down_type, 24);
        sViewsWithIds.put(R.id.tv_play_setting_type_txt, 25);
        sViewsWithIds.put(R.id.iv_play, 26);
        sViewsWithIds.put(R.id.iv_line, 27);
        sViewsWithIds.put(R.id.pager, 28);
        sViewsWithIds.put(R.id.iv_touch, 29);
        sViewsWithIds.put(R.id.rl_sample, 30);
        sViewsWithIds.put(R.id.iv_sample, 31);
        sViewsWithIds.put(R.id.rl_seek, 32);
        sViewsWithIds.put(R.id.tv_current_card, 33);
        sViewsWithIds.put(R.id.sb_card, 34);
        sViewsWithIds.put(R.id.tv_all_card, 35);
        sViewsWithIds.put(R.id.rl_empty, 36);
        sViewsWithIds.put(R.id.iv_empty, 37);
        sViewsWithIds.put(R.id.tv_empty, 38);
        sViewsWithIds.put(R.id.tv_again, 39);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 40 must be one more than the highest slot in sViewsWithIds so that slot 39
        // (tv_again) fits; a smaller count would leave views outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves one observed field, the Play variable at local field id 0.
        // Each argument is the slot assigned to that view id above; for example, pager sits in
        // slot 28 and is cast to CustomViewPagerException. The order must match the superclass
        // constructor's parameters, or a view lands in the wrong field or the cast fails.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[28]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.obnevan.amgigorae.libraryCustom.TextThumbSeekBar) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's plain tag is cleared here, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Construction ends with a rebind pending, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so any earlier Play bit is dropped. Bit 0x2 is
                // the null flag in the mapping below, and it keeps the value nonzero so a rebind
                // stays pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Only variable id 70 is accepted, and any other id returns false without storing anything.
     * The value is cast to ActivityPlayBinding, so an object of another type throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (70 == variableId) {
            setPlay((com.obnevan.amgigorae.databinding.ActivityPlayBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * This stores the reference only; it sets no dirty bit and requests no rebind.
     */
    public void setPlay(@Nullable com.obnevan.amgigorae.databinding.ActivityPlayBinding Play) {
        this.mPlay = Play;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangePlay((com.obnevan.amgigorae.databinding.ActivityPlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlay(com.obnevan.amgigorae.databinding.ActivityPlayBinding Play, int fieldId) {
        // Only property id 0 marks the binding dirty, by setting bit 0x1. Other property ids
        // return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // This clears every dirty bit and updates no view, so hasPendingBindings returns false
        // until a flag is set again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Play
        flag 1 (0x2L): null
    flag mapping end*/
}
