/*
 * Concrete binding for fragment_setting_text_size_quiz. mapBindings walks the root and fills an
 * eight-slot array, with the root in slot 0 and the id table's seven views in slots 1 to 7. The
 * private constructor casts these slots into the base-class fields, then tags the root and
 * schedules a first binding pass. mDirtyFlags uses bit 0 for the quiz variable and bit 1 for a
 * full rebind; the bits are set under the instance lock and cleared by executeBindings, which
 * updates no view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentSettingTextSizeQuizBindingImpl extends FragmentSettingTextSizeQuizBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no includes.
        sIncludes = null;
        // Slot numbers index the array mapBindings fills; the highest slot, 7, plus the root gives
        // 8 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_all, 1);
        sViewsWithIds.put(R.id.tv_word_name, 2);
        sViewsWithIds.put(R.id.tv_word_pronunciation, 3);
        sViewsWithIds.put(R.id.tv_word_solution_1, 4);
        sViewsWithIds.put(R.id.tv_word_solution_2, 5);
        sViewsWithIds.put(R.id.tv_word_solution_3, 6);
        sViewsWithIds.put(R.id.sb_size, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingTextSizeQuizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSettingTextSizeQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is the variable dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the root LinearLayout that was used to find it during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns, so only the full-rebind bit remains set afterwards.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 146 goes to setTextSizeQuiz; any other id returns false.
        if (146 == variableId) {
            setTextSizeQuiz((FragmentSettingTextSizeQuizBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextSizeQuiz(@Nullable FragmentSettingTextSizeQuizBinding TextSizeQuiz) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.mTextSizeQuiz = TextSizeQuiz;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextSizeQuiz((FragmentSettingTextSizeQuizBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextSizeQuiz(FragmentSettingTextSizeQuizBinding TextSizeQuiz, int fieldId) {
        // Only fieldId 0, a whole-object change, sets bit 0; other property ids return false.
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
        synchronized(this) {
            // Clearing the flags is the whole pass, since no view here takes a value from an
            // expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TextSizeQuiz
        flag 1 (0x2L): null
    flag mapping end*/
}
