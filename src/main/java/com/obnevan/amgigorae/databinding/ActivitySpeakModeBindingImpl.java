/*
 * Maps the root of activity_speak_mode into two slots, the root and fl_speak, and passes the frame
 * to ActivitySpeakModeBinding. Rebinding state lives in mDirtyFlags under this object's lock.
 * There are no includes and executeBindings sets no view, so a rebind only clears the bits.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivitySpeakModeBindingImpl extends ActivitySpeakModeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and 1 the view found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts the view with id fl_speak into slot 1, which the constructor casts to
        // FrameLayout.
        sViewsWithIds.put(R.id.fl_speak, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySpeakModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 2 covers slot 0 for the root and slot 1 for fl_speak.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 passed to the base class is the local field count, matching the single case in
     * onFieldChange.
     */
    private ActivitySpeakModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, after the root tag is set, to mark the binding dirty and schedule the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x2, the bit listed as null, so hasPendingBindings
                // reports true until executeBindings runs.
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
        // Only variable id 111 reaches setSpeakMode; any other id returns false and changes
        // nothing.
        if (111 == variableId) {
            setSpeakMode((ActivitySpeakModeBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeakMode(@Nullable ActivitySpeakModeBinding SpeakMode) {
        this.mSpeakMode = SpeakMode;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpeakMode((ActivitySpeakModeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpeakMode(ActivitySpeakModeBinding SpeakMode, int fieldId) {
        // Only BR._all marks bit 0x1; a narrower field id returns false.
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
        flag 0 (0x1L): speakMode
        flag 1 (0x2L): null
    flag mapping end*/
}
