/*
 * Concrete binding for fragment_group_home. A static table gives each view id a slot; mapBindings
 * fills those slots from the inflated tree, and the constructor casts them into the parent's view
 * fields. Rebinding is tracked in a dirty-flag word under the instance lock: invalidateAll at the
 * end of construction requests a rebind, and executeBindings resets the flags. setVariable accepts
 * one variable id, and onFieldChange marks a bit when the observed object changes.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentGroupHomeBindingImpl extends FragmentGroupHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers are indexes into the mapped array, and slot 0 is the root. For example,
        // R.id.lv_group_member gets slot 14, which the constructor casts to ListView and passes as
        // lvGroupMember.
        sViewsWithIds.put(R.id.iv_group_home, 1);
        sViewsWithIds.put(R.id.iv_group_home_bg, 2);
        sViewsWithIds.put(R.id.rl_content_home, 3);
        sViewsWithIds.put(R.id.rl_group_info, 4);
        sViewsWithIds.put(R.id.tv_open_group, 5);
        sViewsWithIds.put(R.id.rl_group_info_1, 6);
        sViewsWithIds.put(R.id.tv_upload_authority_txt, 7);
        sViewsWithIds.put(R.id.tv_upload_authority, 8);
        sViewsWithIds.put(R.id.rl_group_info_title, 9);
        sViewsWithIds.put(R.id.tv_group_name_1, 10);
        sViewsWithIds.put(R.id.tv_content_group, 11);
        sViewsWithIds.put(R.id.tv_register, 12);
        sViewsWithIds.put(R.id.rl_group_member_all, 13);
        sViewsWithIds.put(R.id.lv_group_member, 14);
        sViewsWithIds.put(R.id.rl_empty, 15);
        sViewsWithIds.put(R.id.iv_empty, 16);
        sViewsWithIds.put(R.id.tv_empty, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentGroupHomeBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 plus the seventeen ids from sViewsWithIds at 1 to 17. There are
        // no included layouts, so sIncludes is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentGroupHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single case 0 in
        // onFieldChange. The casts below follow the parent constructor's parameter order, not the
        // slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ListView) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Removes the tag that the layout set on the root, and setRootTag then attaches this
        // binding to the root so that it can be retrieved from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidation and overwrites the initial all-ones value;
                // requestRebind schedules the executeBindings pass that clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, such as the 0x2 left by the constructor, until
            // executeBindings clears the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 46 is accepted; for any other id nothing is assigned and false is
        // returned.
        if (46 == variableId) {
            setGroupHome((FragmentGroupHomeBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroupHome(@Nullable FragmentGroupHomeBinding GroupHome) {
        // Just assigns the field; no dirty bit is set and no rebind is requested.
        this.mGroupHome = GroupHome;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one observed field counted by the 1 passed to super; other slot
                // numbers return false.
                return onChangeGroupHome((FragmentGroupHomeBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupHome(FragmentGroupHomeBinding GroupHome, int fieldId) {
        // A field id of 0 signals that the whole object changed, so bit 0x1 is raised and true is
        // returned, letting the base class schedule a rebind. Other field ids return false.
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
            // Zeroes every flag and writes nothing to the views, so after this pass
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): GroupHome
        flag 1 (0x2L): null
    flag mapping end*/
}
