/*
 * Binds the root of activity_speak_play, which has no includes and no views found by id, and
 * tracks rebinding in mDirtyFlags under this object's lock. Change notices for speakPlay set one
 * bit and invalidateAll sets another, and executeBindings clears them without setting any view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySpeakPlayBindingImpl extends ActivitySpeakPlayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySpeakPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With both tables null and one slot, mapBindings fills only slot 0 with the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 is the local field count, matching the single case in onFieldChange; no views follow
     * because the base class has none.
     */
    private ActivitySpeakPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, once the root is tagged, to mark the binding dirty and schedule its first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only 0x2, the bit listed as null, so hasPendingBindings stays true until
                // executeBindings runs.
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
        // Only variable id 113 reaches setSpeakPlay; any other id returns false.
        if (113 == variableId) {
            setSpeakPlay((ActivitySpeakPlayBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeakPlay(@Nullable ActivitySpeakPlayBinding SpeakPlay) {
        this.mSpeakPlay = SpeakPlay;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpeakPlay((ActivitySpeakPlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpeakPlay(ActivitySpeakPlayBinding SpeakPlay, int fieldId) {
        // Only BR._all marks bit 0x1; narrower field ids return false.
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
        flag 0 (0x1L): speakPlay
        flag 1 (0x2L): null
    flag mapping end*/
}
