/*
 * Implements the text-size play binding. A static table assigns each of the fourteen view ids a
 * slot from 1 to 14, mapBindings fills a 15-entry array from the root, and the private constructor
 * passes the cast slots up to the parent fields. Pending work is one dirty-flag word guarded by
 * synchronized blocks. invalidateAll sets 0x2, a whole-object change sets 0x1, hasPendingBindings
 * reports any bit, and executeBindings clears them. Binding updates no view, so rebinding only
 * zeroes the flags.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class FragmentSettingTextSizePlayBindingImpl extends FragmentSettingTextSizePlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 belongs to the root RelativeLayout. For example, R.id.nsv_all maps to 2, so
     * bindings[2] is cast to NestedScrollView and becomes nsvAll.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_left_line, 1);
        sViewsWithIds.put(R.id.nsv_all, 2);
        sViewsWithIds.put(R.id.rl_word_2, 3);
        sViewsWithIds.put(R.id.tv_word_name, 4);
        sViewsWithIds.put(R.id.tv_word_pronunciation, 5);
        sViewsWithIds.put(R.id.tv_word_solution, 6);
        sViewsWithIds.put(R.id.tv_word_example, 7);
        sViewsWithIds.put(R.id.tv_word_example_read, 8);
        sViewsWithIds.put(R.id.iv_right_line, 9);
        sViewsWithIds.put(R.id.rl_seek, 10);
        sViewsWithIds.put(R.id.tv_min, 11);
        sViewsWithIds.put(R.id.tv_max, 12);
        sViewsWithIds.put(R.id.iv_center, 13);
        sViewsWithIds.put(R.id.sb_size, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSettingTextSizePlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 15 slots: the root plus fourteen mapped ids. sIncludes is null since no
        // included layouts are listed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSettingTextSizePlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 for the local field count, so there is one observable slot with id 0. The slot
        // order here follows the parent constructor's parameters; for example, bindings[13] goes
        // first as ivCenter. A wrong cast type throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.SeekBar) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag and then tags root with this binding. invalidateAll is called
        // last, after every field exists, to schedule the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x2 instead of OR-ing, so an earlier 0x1 is discarded, and
        // then requests a rebind.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the flags under the lock the writers use, so it does not read a word while
        // another thread is changing it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Handles only variable id 145, returning true. Any other id gives false and changes
        // nothing.
        if (145 == variableId) {
            setTextSizePlay((com.obnevan.amgigorae.databinding.FragmentSettingTextSizePlayBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Assigns the field and nothing more. No dirty bit is set and no rebind is requested.
     */
    public void setTextSizePlay(@Nullable com.obnevan.amgigorae.databinding.FragmentSettingTextSizePlayBinding TextSizePlay) {
        this.mTextSizePlay = TextSizePlay;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextSizePlay((com.obnevan.amgigorae.databinding.FragmentSettingTextSizePlayBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all sets bit 0x1 and returns true. A change to an individual property returns
     * false.
     */
    private boolean onChangeTextSizePlay(com.obnevan.amgigorae.databinding.FragmentSettingTextSizePlayBinding TextSizePlay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TextSizePlay
        flag 1 (0x2L): null
    flag mapping end*/
}
