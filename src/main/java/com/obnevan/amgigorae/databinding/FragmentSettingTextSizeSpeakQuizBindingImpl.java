/*
 * Binds the quiz text-size settings layout by giving the superclass typed references to its
 * id-tagged views. The constructor fills a 16-slot array from the root and the id-to-slot table,
 * casts the slots into the superclass, and then marks the binding dirty. One long of dirty bits
 * records pending work: invalidateAll sets 0x2, and a field id 0 change on local field 0 sets 0x1.
 * hasPendingBindings reads these bits, and executeBindings clears them without writing to any
 * view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentSettingTextSizeSpeakQuizBindingImpl extends FragmentSettingTextSizeSpeakQuizBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry pairs a view id with its slot in the bindings array. Slot 0 is kept for the
        // root, so the numbering starts at 1. For example, sb_size goes to slot 15 and is later
        // cast to SeekBar.
        sViewsWithIds.put(R.id.rl_all, 1);
        sViewsWithIds.put(R.id.fl_word_name, 2);
        sViewsWithIds.put(R.id.rl_word_name, 3);
        sViewsWithIds.put(R.id.tv_word_name, 4);
        sViewsWithIds.put(R.id.tv_word_pronunciation, 5);
        sViewsWithIds.put(R.id.iv_result, 6);
        sViewsWithIds.put(R.id.ll_word_solution, 7);
        sViewsWithIds.put(R.id.tv_word_solution_1, 8);
        sViewsWithIds.put(R.id.tv_word_solution_2, 9);
        sViewsWithIds.put(R.id.tv_word_solution_3, 10);
        sViewsWithIds.put(R.id.rl_seek, 11);
        sViewsWithIds.put(R.id.tv_min, 12);
        sViewsWithIds.put(R.id.tv_max, 13);
        sViewsWithIds.put(R.id.iv_center, 14);
        sViewsWithIds.put(R.id.sb_size, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSettingTextSizeSpeakQuizBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array size: slot 0 for the root plus the fifteen slots 1 to 15 assigned above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSettingTextSizeSpeakQuizBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 1 is the number of observable local fields, which matches the single case 0
        // handled in onFieldChange. Each cast reads the slot that sViewsWithIds gave that view id.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.SeekBar) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run at this point, so this call replaces the all-ones
        // starting value with 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped and only 0x2 stays
                // set until executeBindings resets it.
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
        // Only variable id 148 is accepted. Any other id returns false with nothing stored. A
        // non-null value of another type makes the cast throw ClassCastException.
        if (148 == variableId) {
            setTextSizeSpeakQuiz((FragmentSettingTextSizeSpeakQuizBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextSizeSpeakQuiz(@Nullable FragmentSettingTextSizeSpeakQuizBinding TextSizeSpeakQuiz) {
        // This only stores the reference: no dirty bit is set and no rebind is requested.
        this.mTextSizeSpeakQuiz = TextSizeSpeakQuiz;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextSizeSpeakQuiz((FragmentSettingTextSizeSpeakQuizBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextSizeSpeakQuiz(FragmentSettingTextSizeSpeakQuizBinding TextSizeSpeakQuiz, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true. Other field ids are ignored.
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
            // Every dirty bit is cleared and no view is written, so after this pass
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TextSizeSpeakQuiz
        flag 1 (0x2L): null
    flag mapping end*/
}
