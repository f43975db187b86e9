/*
 * Concrete binding for activity_member_profile_picture: it maps the root and the two views with
 * ids into a three-slot array, hands slots 1 and 2 to the parent fields, and keeps the
 * RelativeLayout root in mboundView0. Dirty state lives in mDirtyFlags under the instance lock.
 * executeBindings just clears that state, so no view is written from the variable.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityMemberProfilePictureBindingImpl extends ActivityMemberProfilePictureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 holds the root, so iv_cancel and iv_user take slots 1 and 2, the same indices the
        // constructor casts.
        sViewsWithIds.put(R.id.iv_cancel, 1);
        sViewsWithIds.put(R.id.iv_user, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starting at -1 sets every bit, so a rebind is pending from the start; bit 0x1 marks a
     * variable change and bit 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ActivityMemberProfilePictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMemberProfilePictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field gives the single observable slot that onFieldChange handles as case 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with 0x2 before the first executeBindings is
                // scheduled.
                mDirtyFlags = 2L;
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
        // Only id 63 is accepted and goes to setMemberPicture through an unchecked cast; any other
        // id returns false.
        if (63 == variableId) {
            setMemberPicture((com.obnevan.amgigorae.databinding.ActivityMemberProfilePictureBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemberPicture(@Nullable com.obnevan.amgigorae.databinding.ActivityMemberProfilePictureBinding MemberPicture) {
        // Stores the reference only, with no dirty bit and no rebind request.
        this.mMemberPicture = MemberPicture;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMemberPicture((com.obnevan.amgigorae.databinding.ActivityMemberProfilePictureBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberPicture(com.obnevan.amgigorae.databinding.ActivityMemberProfilePictureBinding MemberPicture, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true so the base class requests a rebind; any other
        // id is ignored.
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
            mDirtyFlags = 0;
        }
    }
}
