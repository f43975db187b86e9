/*
 * Implements the text-size list binding. The static id table assigns each of the eleven view ids a
 * slot, mapBindings fills a 12-entry array from the root view, and the private constructor casts
 * each slot into the parent's typed field. A single dirty-flag word, read and written under this
 * object's lock, tracks pending work. invalidateAll writes 0x2, a whole-object change notice ORs
 * in 0x1, and executeBindings resets the word to 0 without touching any view. The setter only
 * stores the variable.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class FragmentSettingTextSizeListBindingImpl extends FragmentSettingTextSizeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is left for the root RelativeLayout. For example, R.id.sb_size maps to 11, so
     * bindings[11] is cast to SeekBar and becomes sbSize.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_word_top, 1);
        sViewsWithIds.put(R.id.tv_word_name, 2);
        sViewsWithIds.put(R.id.tv_word_pronunciation, 3);
        sViewsWithIds.put(R.id.tv_word_solution, 4);
        sViewsWithIds.put(R.id.tv_word_example, 5);
        sViewsWithIds.put(R.id.tv_word_example_read, 6);
        sViewsWithIds.put(R.id.rl_seek, 7);
        sViewsWithIds.put(R.id.tv_min, 8);
        sViewsWithIds.put(R.id.tv_max, 9);
        sViewsWithIds.put(R.id.iv_center, 10);
        sViewsWithIds.put(R.id.sb_size, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSettingTextSizeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 12 slots: the root plus the eleven ids above. No included layouts are mapped,
        // so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSettingTextSizeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, sets one observable local field with id 0, which onFieldChange
        // dispatches. Each cast must match the view actually found at that slot, or a
        // ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, then tags root with this binding. invalidateAll runs last so the
        // first rebind sees every field assigned.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the word to exactly 0x2, wiping any other pending bit, and then asks the base class
        // to schedule a rebind.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the writers take. Any nonzero bit counts as
        // pending.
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
        // Recognises only id 144. Every other id returns false without changing state.
        if (144 == variableId) {
            setTextSizeList((com.obnevan.amgigorae.databinding.FragmentSettingTextSizeListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only. It marks no flag and schedules no rebind, so nothing else reacts to
     * the change.
     */
    public void setTextSizeList(@Nullable com.obnevan.amgigorae.databinding.FragmentSettingTextSizeListBinding TextSizeList) {
        this.mTextSizeList = TextSizeList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextSizeList((com.obnevan.amgigorae.databinding.FragmentSettingTextSizeListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextSizeList(com.obnevan.amgigorae.databinding.FragmentSettingTextSizeListBinding TextSizeList, int fieldId) {
        // Only BR._all marks bit 0x1 and returns true. A notice for one specific property returns
        // false and is ignored.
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
        // Has no bound expressions, so it only zeroes the flags. The all-ones initial value is
        // replaced by 0x2 in the constructor and becomes 0 here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TextSizeList
        flag 1 (0x2L): null
    flag mapping end*/
}
