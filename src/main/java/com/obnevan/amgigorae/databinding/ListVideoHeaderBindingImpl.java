/*
 * Finds twenty-four views by id (six ImageViews, nine RelativeLayouts, one SwitchCompat and eight
 * TextViews) and hands them to ListVideoHeaderBinding, while the root LinearLayout stays in a
 * private field. mapBindings fills a twenty-five-slot array with the root at slot 0 and each id at
 * the slot given in the static table. No data is bound, so the dirty flag only records a pending
 * rebind, which executeBindings clears.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ListVideoHeaderBindingImpl extends ListVideoHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 24 in table order. The number only sets the view's index in
        // bindings, and 24 plus 1 for the root gives the size 25.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_category, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rl_info, 5);
        sViewsWithIds.put(R.id.rl_next_auto_play, 6);
        sViewsWithIds.put(R.id.tv_next_auto_play, 7);
        sViewsWithIds.put(R.id.sc_next_auto_play, 8);
        sViewsWithIds.put(R.id.rl_go_product, 9);
        sViewsWithIds.put(R.id.tv_go_product, 10);
        sViewsWithIds.put(R.id.rl_video_info, 11);
        sViewsWithIds.put(R.id.rl_video_down, 12);
        sViewsWithIds.put(R.id.iv_video_down, 13);
        sViewsWithIds.put(R.id.tv_video_down, 14);
        sViewsWithIds.put(R.id.rl_note_down, 15);
        sViewsWithIds.put(R.id.iv_note_down, 16);
        sViewsWithIds.put(R.id.tv_note_down, 17);
        sViewsWithIds.put(R.id.rl_note_open, 18);
        sViewsWithIds.put(R.id.iv_note_arrow, 19);
        sViewsWithIds.put(R.id.iv_line_1, 20);
        sViewsWithIds.put(R.id.rl_note_info, 21);
        sViewsWithIds.put(R.id.tv_note_info, 22);
        sViewsWithIds.put(R.id.tv_no_note, 23);
        sViewsWithIds.put(R.id.iv_line_2, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ListVideoHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ListVideoHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are ordered by id name, not by slot: iv_arrow at slot 3 comes first and
        // tv_video_down at slot 14 comes last. A slot change must therefore be mirrored in the
        // cast that reads it, wherever that cast sits in this list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[14]
            );
        // The root is not a superclass field, so it is held here to clear its inflation tag before
        // setRootTag.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 in place of the initial all-ones value still leaves the flag nonzero,
                // which is all hasPendingBindings checks.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This binding has no variables, so every id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock ends the pending state; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
