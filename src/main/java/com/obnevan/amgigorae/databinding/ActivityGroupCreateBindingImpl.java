/*
 * Builds the group-create handle from an inflated view tree: mapBindings walks the tree from root,
 * putting the root in slot 0 and each of the 43 ids in sViewsWithIds in its own slot of a 44-entry
 * array. The private constructor then casts each slot to the type ActivityGroupCreateBinding
 * expects. Pending work is a long of dirty bits: invalidateAll sets 0x2, a whole-object notice on
 * the one observed slot sets 0x1, hasPendingBindings reports any set bit, and executeBindings
 * resets the value to 0 without writing to a view. setVariable routes id 44 to setGroupCreate.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityGroupCreateBindingImpl extends ActivityGroupCreateBinding  {

    /**
     * This layout includes no other layouts, so null tells mapBindings there is nothing to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 43 with no gaps, leaving 0 for the root; two ids put in the same
     * slot would leave one view unbound.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_group_create, 5);
        sViewsWithIds.put(R.id.iv_line, 6);
        sViewsWithIds.put(R.id.sv_info, 7);
        sViewsWithIds.put(R.id.rl_Info, 8);
        sViewsWithIds.put(R.id.rl_name, 9);
        sViewsWithIds.put(R.id.tv_name_txt, 10);
        sViewsWithIds.put(R.id.et_name, 11);
        sViewsWithIds.put(R.id.rl_count_name, 12);
        sViewsWithIds.put(R.id.tv_count_name, 13);
        sViewsWithIds.put(R.id.tv_count_total_name, 14);
        sViewsWithIds.put(R.id.rl_content, 15);
        sViewsWithIds.put(R.id.tv_content_txt, 16);
        sViewsWithIds.put(R.id.et_content, 17);
        sViewsWithIds.put(R.id.rl_count_content, 18);
        sViewsWithIds.put(R.id.tv_count_content, 19);
        sViewsWithIds.put(R.id.tv_count_total_content, 20);
        sViewsWithIds.put(R.id.rl_image, 21);
        sViewsWithIds.put(R.id.tv_image_txt, 22);
        sViewsWithIds.put(R.id.rl_image_1, 23);
        sViewsWithIds.put(R.id.iv_title, 24);
        sViewsWithIds.put(R.id.iv_title_bg, 25);
        sViewsWithIds.put(R.id.rl_change_image, 26);
        sViewsWithIds.put(R.id.iv_change, 27);
        sViewsWithIds.put(R.id.tv_image_change_txt, 28);
        sViewsWithIds.put(R.id.rl_upload_setting, 29);
        sViewsWithIds.put(R.id.tv_upload_setting_txt, 30);
        sViewsWithIds.put(R.id.ll_upload_setting, 31);
        sViewsWithIds.put(R.id.tv_upload_setting_1, 32);
        sViewsWithIds.put(R.id.tv_upload_setting_2, 33);
        sViewsWithIds.put(R.id.rl_password, 34);
        sViewsWithIds.put(R.id.tv_password_check_txt, 35);
        sViewsWithIds.put(R.id.rl_password_1, 36);
        sViewsWithIds.put(R.id.tv_password_check, 37);
        sViewsWithIds.put(R.id.rl_pw, 38);
        sViewsWithIds.put(R.id.et_password_1, 39);
        sViewsWithIds.put(R.id.et_password_2, 40);
        sViewsWithIds.put(R.id.et_password_3, 41);
        sViewsWithIds.put(R.id.et_password_4, 42);
        sViewsWithIds.put(R.id.sc_password_check, 43);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityGroupCreateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 44 must equal the highest slot plus one (43 + 1); a smaller value would leave later
        // ids without room in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityGroupCreateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot given in sViewsWithIds; rl_Info is put at 8, so bindings[8] is
        // cast to RelativeLayout and lands in rlInfo, the twentieth view argument.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[39]
            , (android.widget.EditText) bindings[40]
            , (android.widget.EditText) bindings[41]
            , (android.widget.EditText) bindings[42]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[29]
            , (androidx.appcompat.widget.SwitchCompat) bindings[43]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            );
        // Slot 0 is the root RelativeLayout, kept privately since no public field covers it; its
        // tag is cleared before setRootTag stores this binding on root.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs, so a pending 0x1 bit collapses into the single
                // 0x2 bit before the rebind request.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Every other id returns false so the caller knows the value was not taken; a non-null
        // value of another type fails the cast with ClassCastException.
        if (44 == variableId) {
            setGroupCreate((com.obnevan.amgigorae.databinding.ActivityGroupCreateBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupCreate(@Nullable com.obnevan.amgigorae.databinding.ActivityGroupCreateBinding GroupCreate) {
        // This only stores the reference; no dirty bit is set and no rebind is requested.
        this.mGroupCreate = GroupCreate;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, matching the count of 1 given to the superclass; other
        // ids return false and cause no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeGroupCreate((com.obnevan.amgigorae.databinding.ActivityGroupCreateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroupCreate(com.obnevan.amgigorae.databinding.ActivityGroupCreateBinding GroupCreate, int fieldId) {
        // Only BR._all marks bit 0x1 and returns true; notices for single properties return false.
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
            // The bits are cleared and no view is written, since no expression here reads
            // mGroupCreate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): GroupCreate
        flag 1 (0x2L): null
    flag mapping end*/
}
