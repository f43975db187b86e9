/*
 * Concrete binding for fragment_group_comment. It locates eight views plus the root once, stores
 * them through the parent constructor and tracks dirtiness in a long bit mask. The static
 * id-to-slot table drives mapBindings, and the constructor's casts read the same slots back. Bits
 * are raised by invalidateAll and onChangeGroupComment and cleared by executeBindings, which binds
 * no values, all under the instance lock.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class FragmentGroupCommentBindingImpl extends FragmentGroupCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Numbering begins at 1 because slot 0 is the root. lv_comment, for example, is slot 3 and
        // is read as bindings[3].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_write_comment, 1);
        sViewsWithIds.put(R.id.srl_group_comment, 2);
        sViewsWithIds.put(R.id.lv_comment, 3);
        sViewsWithIds.put(R.id.rl_empty, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        sViewsWithIds.put(R.id.rl_empty_1, 6);
        sViewsWithIds.put(R.id.tv_empty_1, 7);
        sViewsWithIds.put(R.id.tv_empty_2, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGroupCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 equals the root plus the eight table entries, so it must grow whenever the table does.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentGroupCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count, and it lines up with the single case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ListView) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Slot 0 is the root RelativeLayout, and its tag is reset before setRootTag links the root
        // to this binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment discards any earlier bit such as 0x1 and leaves exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This returns true while any bit is set, for example 0x2 right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 43 is the only id handled here. Others return false and store nothing.
        if (43 == variableId) {
            setGroupComment((FragmentGroupCommentBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupComment(@Nullable FragmentGroupCommentBinding GroupComment) {
        // Only the field is updated. The dirty mask and rebind scheduling are left alone.
        this.mGroupComment = GroupComment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeGroupComment((FragmentGroupCommentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupComment(FragmentGroupCommentBinding GroupComment, int fieldId) {
        // For fieldId 0 the method sets bit 0x1 and returns true. Any other id returns false.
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
            // Resetting the mask to 0 is all that happens here, so hasPendingBindings turns false
            // afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
