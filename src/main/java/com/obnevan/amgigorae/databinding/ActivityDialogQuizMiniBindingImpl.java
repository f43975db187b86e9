/*
 * Implements the quiz-mini binding. A static table gives each view id a slot, and mapBindings
 * fills a 20-slot array from the inflated tree. The constructor then hands those slots to the
 * parent's view fields. Change tracking lives in mDirtyFlags under the instance lock:
 * invalidateAll and onFieldChange set bits, hasPendingBindings reads them, and executeBindings
 * clears them without setting any view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityDialogQuizMiniBindingImpl extends ActivityDialogQuizMiniBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Key is the view id and value is its index in the bindings array. Slot 0 is the root,
        // which has no entry, so the ids take 1 to 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rl_quiz_all, 5);
        sViewsWithIds.put(R.id.iv_line, 6);
        sViewsWithIds.put(R.id.rl_content, 7);
        sViewsWithIds.put(R.id.tv_word_name, 8);
        sViewsWithIds.put(R.id.tv_word_pronunciation, 9);
        sViewsWithIds.put(R.id.iv_result, 10);
        sViewsWithIds.put(R.id.tv_word_solution_1, 11);
        sViewsWithIds.put(R.id.tv_word_solution_2, 12);
        sViewsWithIds.put(R.id.tv_word_solution_3, 13);
        sViewsWithIds.put(R.id.tv_word_solution_4, 14);
        sViewsWithIds.put(R.id.rl_quiz_result, 15);
        sViewsWithIds.put(R.id.iv_send_friend_result, 16);
        sViewsWithIds.put(R.id.tv_ox_result, 17);
        sViewsWithIds.put(R.id.tv_send_friend_result, 18);
        sViewsWithIds.put(R.id.iv_bookmark, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogQuizMiniBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots are the root plus the 19 ids above; the array is complete before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityDialogQuizMiniBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 matches the single case in onFieldChange. Each cast reads the slot from the table:
        // R.id.iv_back maps to 3, so ivBack comes from bindings[3]. Editing the table means
        // editing these indices.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; this replaces that with
        // 0x2 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so a pending 0x1 bit is dropped and only flag 1 stays
                // set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this stays true from construction until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 26 is the generated id of the dialogQuizMini variable
        if (26 == variableId) {
            // A value of another type throws ClassCastException on this cast; null passes through.
            setDialogQuizMini((ActivityDialogQuizMiniBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogQuizMini(@Nullable ActivityDialogQuizMiniBinding DialogQuizMini) {
        this.mDialogQuizMini = DialogQuizMini;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one, matching the count of 1 given to the base
                // constructor.
                return onChangeDialogQuizMini((ActivityDialogQuizMiniBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogQuizMini(ActivityDialogQuizMiniBinding DialogQuizMini, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            // Only fieldId 0 sets bit 0x1 and reports true; any other fieldId changes nothing and
            // returns false.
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
            // Dropping every bit, for example the 0x2 left by invalidateAll, makes
            // hasPendingBindings false until a bit is set again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogQuizMini
        flag 1 (0x2L): null
    flag mapping end*/
}
