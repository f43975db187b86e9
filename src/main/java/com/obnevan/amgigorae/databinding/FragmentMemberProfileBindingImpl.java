/*
 * Concrete binding for the member profile layout: it maps the inflated view tree into a 46-slot
 * array, passes the slots to the base constructor, and tracks pending work in a bit mask. A static
 * table gives each view id its slot. The public constructor asks mapBindings to fill the array,
 * and the private one hands out the slots and then calls invalidateAll. invalidateAll and changes
 * reported for local field 0 set dirty bits, hasPendingBindings reads them and executeBindings
 * clears them; each of these accesses holds the lock on this object.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentMemberProfileBindingImpl extends FragmentMemberProfileBinding {

    /**
     * Null because the layout pulls in no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array. For example, R.id.fl_list maps to 38, and
     * the private constructor casts bindings[38] to FrameLayout and passes it as flList. Slot 0
     * has no entry here because it holds the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.iv_bg_bg, 2);
        sViewsWithIds.put(R.id.rl_title, 3);
        sViewsWithIds.put(R.id.rl_back, 4);
        sViewsWithIds.put(R.id.iv_back, 5);
        sViewsWithIds.put(R.id.iv_fan, 6);
        sViewsWithIds.put(R.id.tv_edit_profile, 7);
        sViewsWithIds.put(R.id.rl_all_info, 8);
        sViewsWithIds.put(R.id.iv_profile, 9);
        sViewsWithIds.put(R.id.rl_info_1, 10);
        sViewsWithIds.put(R.id.tv_name, 11);
        sViewsWithIds.put(R.id.tv_id, 12);
        sViewsWithIds.put(R.id.rl_info_hard, 13);
        sViewsWithIds.put(R.id.iv_hard_level, 14);
        sViewsWithIds.put(R.id.tv_hard_level, 15);
        sViewsWithIds.put(R.id.tv_hard_level_txt, 16);
        sViewsWithIds.put(R.id.rl_info_2, 17);
        sViewsWithIds.put(R.id.tv_state_msg, 18);
        sViewsWithIds.put(R.id.tv_voice_msg, 19);
        sViewsWithIds.put(R.id.ll_info_3, 20);
        sViewsWithIds.put(R.id.rl_info_3_1, 21);
        sViewsWithIds.put(R.id.iv_profile_info_1, 22);
        sViewsWithIds.put(R.id.tv_profile_info_1, 23);
        sViewsWithIds.put(R.id.tv_profile_info_1_2, 24);
        sViewsWithIds.put(R.id.rl_info_3_2, 25);
        sViewsWithIds.put(R.id.iv_profile_info_2, 26);
        sViewsWithIds.put(R.id.tv_profile_info_2, 27);
        sViewsWithIds.put(R.id.tv_profile_info_2_1, 28);
        sViewsWithIds.put(R.id.ll_info_4, 29);
        sViewsWithIds.put(R.id.ll_info_4_1, 30);
        sViewsWithIds.put(R.id.iv_profile_info_3, 31);
        sViewsWithIds.put(R.id.tv_profile_info_3, 32);
        sViewsWithIds.put(R.id.tv_profile_info_3_2, 33);
        sViewsWithIds.put(R.id.ll_info_4_2, 34);
        sViewsWithIds.put(R.id.iv_profile_info_4, 35);
        sViewsWithIds.put(R.id.tv_profile_info_4, 36);
        sViewsWithIds.put(R.id.tv_profile_info_4_1, 37);
        sViewsWithIds.put(R.id.fl_list, 38);
        sViewsWithIds.put(R.id.iv_line, 39);
        sViewsWithIds.put(R.id.tl_indicator, 40);
        sViewsWithIds.put(R.id.pager, 41);
        sViewsWithIds.put(R.id.rl_empty, 42);
        sViewsWithIds.put(R.id.iv_empty, 43);
        sViewsWithIds.put(R.id.tv_empty, 44);
        sViewsWithIds.put(R.id.tv_again, 45);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentMemberProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 slots cover index 0 for the root plus ids mapped up to 45 (tv_again).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private FragmentMemberProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single case, 0, that onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[34]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[41]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[40]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root view, and setRootTag below then ties the root to this binding
        // so that it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass once all views are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so an earlier mask is replaced. For example, the
                // all-ones initial value becomes 0x2, which is still nonzero and so still counts
                // as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending. Right after construction the mask is 0x2, so this
            // returns true until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 64 is accepted; for any other id the method returns false so the caller knows
        // the variable does not belong to this binding.
        if (64 == variableId) {
            setMemberProfile((FragmentMemberProfileBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMemberProfile(@Nullable FragmentMemberProfileBinding MemberProfile) {
        // Stores the reference only. It sets no dirty bit and requests no rebind, so this call by
        // itself triggers no binding pass.
        this.mMemberProfile = MemberProfile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is handled; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeMemberProfile((FragmentMemberProfileBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMemberProfile(FragmentMemberProfileBinding MemberProfile, int fieldId) {
        // Field id 0 ORs in bit 0x1 and returns true, which tells the base class a rebind is
        // needed. Any other field id is ignored and returns false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
}
