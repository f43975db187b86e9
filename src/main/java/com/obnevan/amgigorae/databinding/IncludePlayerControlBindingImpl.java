/*
 * Binds the include_player_control layout to the fields of IncludePlayerControlBinding without
 * variables or expressions. A static table assigns slots to view ids, mapBindings gathers the
 * views into a 25-slot array, and the private constructor passes them by position to the
 * superclass. One long, mDirtyFlags, under the instance lock, tracks whether a rebind is pending:
 * invalidateAll sets it and schedules a rebind, hasPendingBindings checks it, and executeBindings
 * clears it.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class IncludePlayerControlBindingImpl extends IncludePlayerControlBinding {

    /**
     * No nested include layouts, so mapBindings is given null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 24 index the mapped array, and slot 0 is the root. Renumbering an entry
        // requires changing the matching bindings index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_control_view, 1);
        sViewsWithIds.put(R.id.rl_control_top, 2);
        sViewsWithIds.put(R.id.rl_back, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_video_title, 5);
        sViewsWithIds.put(R.id.iv_note, 6);
        sViewsWithIds.put(R.id.iv_more, 7);
        sViewsWithIds.put(R.id.rl_control_center, 8);
        sViewsWithIds.put(R.id.iv_rew, 9);
        sViewsWithIds.put(R.id.iv_play, 10);
        sViewsWithIds.put(R.id.iv_ff, 11);
        sViewsWithIds.put(R.id.rl_control_rate, 12);
        sViewsWithIds.put(R.id.iv_rate_up, 13);
        sViewsWithIds.put(R.id.tv_rate, 14);
        sViewsWithIds.put(R.id.iv_rate_down, 15);
        sViewsWithIds.put(R.id.rl_control_bottom, 16);
        sViewsWithIds.put(R.id.rl_control_etc, 17);
        sViewsWithIds.put(R.id.iv_screen_mode, 18);
        sViewsWithIds.put(R.id.iv_pop_view, 19);
        sViewsWithIds.put(R.id.iv_full_screen, 20);
        sViewsWithIds.put(R.id.rl_control_bottom_time, 21);
        sViewsWithIds.put(R.id.tv_current_time, 22);
        sViewsWithIds.put(R.id.sb_play_time, 23);
        sViewsWithIds.put(R.id.tv_all_time, 24);
    }

    public IncludePlayerControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 covers the 24 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private IncludePlayerControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: iv_back is mapped to slot 4, so bindings[4] is the first view argument and
        // becomes ivBack. rl_control_view is slot 1 and becomes rlControlView, while bindings[0],
        // the root, becomes rlControl. The leading 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.SeekBar) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // Removes the layout tag that mapBindings used to pick out the root.
        this.rlControl.setTag(null);
        // Ties this binding to the root view so later lookups on that view return it.
        setRootTag(root);
        // Narrows the all-bits value set by the field initializer to 0x1, and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Since there are no variables, bit 0 is the only bit used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Shares the lock with invalidateAll and executeBindings, so it never reads a
            // half-updated flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id and value are ignored and true is still
        // returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Just resets the flag: no expressions exist, so seek position, times and title are
            // left to code that sets them directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
