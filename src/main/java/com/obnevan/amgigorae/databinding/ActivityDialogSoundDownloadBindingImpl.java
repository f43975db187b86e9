/*
 * Wires an inflated activity_dialog_sound_download tree to its abstract binding. mapBindings fills
 * a ten-slot array with the root and nine id views in one pass, and the private constructor casts
 * those slots into the parent's constructor and flags the binding dirty. Besides the stored
 * variable, the only mutable state is one long of dirty bits, always accessed under the lock on
 * this. invalidateAll and whole-object changes set bits, hasPendingBindings reads them, and
 * executeBindings clears them and writes nothing to the views.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityDialogSoundDownloadBindingImpl extends ActivityDialogSoundDownloadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and 1 to 9 the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.tv_speaker_name, 4);
        sViewsWithIds.put(R.id.txt_word_down_name, 5);
        sViewsWithIds.put(R.id.pb_word_down, 6);
        sViewsWithIds.put(R.id.tv_word_count, 7);
        sViewsWithIds.put(R.id.rl_cancel, 8);
        sViewsWithIds.put(R.id.tv_cancel, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogSoundDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0 and the ids at 1 to 9, so rl_title lands in bindings[1] and
        // tv_cancel in bindings[9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * The parent receives the ProgressBar from bindings[6] first, then three RelativeLayouts from
     * slots 8, 3 and 1, then the TextViews.
     */
    private ActivityDialogSoundDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag mapBindings read from the root; setRootTag then ties this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value, already set by the field initializer, with
                // 0x2; pending work is then reported until executeBindings sets 0.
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
        // Any other id returns false, so the caller learns this layout has no such variable.
        if (28 == variableId) {
            setDialogSoundDownload((ActivityDialogSoundDownloadBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogSoundDownload(@Nullable ActivityDialogSoundDownloadBinding DialogSoundDownload) {
        this.mDialogSoundDownload = DialogSoundDownload;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogSoundDownload((ActivityDialogSoundDownloadBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogSoundDownload(ActivityDialogSoundDownloadBinding DialogSoundDownload, int fieldId) {
        // Only BR._all counts, ORing 0x1 in so 0x2 becomes 0x3; other field ids are ignored and
        // return false.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogSoundDownload
        flag 1 (0x2L): null
    flag mapping end*/
}
