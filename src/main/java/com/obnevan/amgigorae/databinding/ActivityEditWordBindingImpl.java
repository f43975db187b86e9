/*
 * Binds the edit-word layout by giving each of 18 view ids a slot in an array of 19, filling that
 * array from the inflated tree with mapBindings, and handing the typed views to the superclass.
 * Pending work is a long of dirty bits that is changed only under this object's lock:
 * invalidateAll sets 0x2, a change notice for the one observed variable sets 0x1, and
 * executeBindings clears every bit without writing to any view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityEditWordBindingImpl extends ActivityEditWordBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here and looks for none.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers start at 1 because slot 0 holds the root RelativeLayout; for example,
     * R.id.et_word_name goes to slot 8, and bindings[8] is the third view passed to the
     * superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rl_naver_dic, 3);
        sViewsWithIds.put(R.id.iv_naver_dic, 4);
        sViewsWithIds.put(R.id.tv_naver_dic, 5);
        sViewsWithIds.put(R.id.rl_content, 6);
        sViewsWithIds.put(R.id.ll_word, 7);
        sViewsWithIds.put(R.id.et_word_name, 8);
        sViewsWithIds.put(R.id.et_word_solution, 9);
        sViewsWithIds.put(R.id.et_word_pronunciation, 10);
        sViewsWithIds.put(R.id.ll_example, 11);
        sViewsWithIds.put(R.id.et_word_example, 12);
        sViewsWithIds.put(R.id.et_word_example_read, 13);
        sViewsWithIds.put(R.id.rl_button, 14);
        sViewsWithIds.put(R.id.tv_cancel, 15);
        sViewsWithIds.put(R.id.tv_ok, 16);
        sViewsWithIds.put(R.id.tv_pre, 17);
        sViewsWithIds.put(R.id.tv_next, 18);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityEditWordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 is the array length, counting the root in slot 0 plus the 18 slots in
        // sViewsWithIds, so a new id in the table also needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityEditWordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observable slot, slot 0, which onFieldChange handles; the casts
        // follow the superclass parameter order, not the slot order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            );
        // The root's tag is cleared before setRootTag stores this binding on it, and invalidateAll
        // then schedules the first pass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any bit set earlier, such as 0x1, is
                // replaced by 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so a binding stays pending from construction until
            // executeBindings clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a non-null value of another type throws ClassCastException
        // in the cast below.
        if (36 == variableId) {
            setEditWord((com.obnevan.amgigorae.databinding.ActivityEditWordBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditWord(@Nullable com.obnevan.amgigorae.databinding.ActivityEditWordBinding EditWord) {
        // Only the reference is stored; no bit is set and no rebind is requested.
        this.mEditWord = EditWord;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEditWord((com.obnevan.amgigorae.databinding.ActivityEditWordBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEditWord(com.obnevan.amgigorae.databinding.ActivityEditWordBinding EditWord, int fieldId) {
        // Only the whole-object notice BR._all sets bit 0x1; notices about single properties
        // return false and are dropped.
        if (fieldId == com.obnevan.amgigorae.BR._all) {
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
            // All bits are cleared, and no expression reads mEditWord, so nothing is copied into
            // the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): EditWord
        flag 1 (0x2L): null
    flag mapping end*/
}
