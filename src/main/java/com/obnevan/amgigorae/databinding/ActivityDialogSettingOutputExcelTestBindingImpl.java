/*
 * Implements the output-setting binding. A static table maps 26 view ids to slots 1 to 26, and
 * mapBindings fills a 27-slot array whose slot 0 is the root. The constructor passes those slots
 * positionally to the parent's fields. State lives in mDirtyFlags under the instance lock:
 * invalidateAll and onFieldChange set bits, hasPendingBindings tests them, and executeBindings
 * clears them without setting any view. setVariable routes the variable id 27 to
 * setDialogSettingOutputExcelTest.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityDialogSettingOutputExcelTestBindingImpl extends ActivityDialogSettingOutputExcelTestBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Value is the index in the bindings array, with slots following layout order. For
        // example, rl_setting_4 takes slot 15 before rl_setting_2 at 18, so number suffixes do not
        // predict slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rl_content, 3);
        sViewsWithIds.put(R.id.rl_setting_1, 4);
        sViewsWithIds.put(R.id.tv_setting_1_txt, 5);
        sViewsWithIds.put(R.id.rl_setting_1_type_1, 6);
        sViewsWithIds.put(R.id.iv_setting_1_type_1, 7);
        sViewsWithIds.put(R.id.tv_setting_1_type_1, 8);
        sViewsWithIds.put(R.id.rl_setting_1_type_2, 9);
        sViewsWithIds.put(R.id.iv_setting_1_type_2, 10);
        sViewsWithIds.put(R.id.tv_setting_1_type_2, 11);
        sViewsWithIds.put(R.id.rl_setting_1_type_3, 12);
        sViewsWithIds.put(R.id.iv_setting_1_type_3, 13);
        sViewsWithIds.put(R.id.tv_setting_1_type_3, 14);
        sViewsWithIds.put(R.id.rl_setting_4, 15);
        sViewsWithIds.put(R.id.iv_check_setting_4, 16);
        sViewsWithIds.put(R.id.tv_setting_4_txt, 17);
        sViewsWithIds.put(R.id.rl_setting_2, 18);
        sViewsWithIds.put(R.id.iv_check_setting_2, 19);
        sViewsWithIds.put(R.id.tv_setting_2_txt, 20);
        sViewsWithIds.put(R.id.rl_setting_3, 21);
        sViewsWithIds.put(R.id.iv_check_setting_3, 22);
        sViewsWithIds.put(R.id.tv_setting_3_txt, 23);
        sViewsWithIds.put(R.id.rl_ok, 24);
        sViewsWithIds.put(R.id.tv_cancel, 25);
        sViewsWithIds.put(R.id.tv_ok, 26);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDialogSettingOutputExcelTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots cover the root at 0 plus the 26 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityDialogSettingOutputExcelTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching case 0 in onFieldChange. The casts
        // follow the parent's parameter order, not slot order. For example, ivCheckSetting2 is
        // bindings[19], from R.id.iv_check_setting_2 mapped to 19, and tvTitle is bindings[2].
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer left mDirtyFlags at all ones; this call narrows it to 0x2 and
        // requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1 bit, so after this only flag 1 is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set: from construction until the first executeBindings, and
            // after each invalidateAll or relevant field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the generated id of the dialogSettingOutputExcelTest variable
        if (27 == variableId) {
            // A value of another type throws ClassCastException here; null is stored as is.
            setDialogSettingOutputExcelTest((ActivityDialogSettingOutputExcelTestBinding) variable);
        }
        else {
            // Any id other than 27 stores nothing, and false tells the caller the variable is not
            // held here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogSettingOutputExcelTest(@Nullable ActivityDialogSettingOutputExcelTestBinding DialogSettingOutputExcelTest) {
        this.mDialogSettingOutputExcelTest = DialogSettingOutputExcelTest;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the single tracked field, as the count of 1 in the constructor
                // says.
                return onChangeDialogSettingOutputExcelTest((ActivityDialogSettingOutputExcelTestBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogSettingOutputExcelTest(ActivityDialogSettingOutputExcelTestBinding DialogSettingOutputExcelTest, int fieldId) {
        // 0 means all fields changed
        if (fieldId == 0) {
            // A whole-object change, signalled by fieldId 0, sets bit 0x1 and returns true. Any
            // other fieldId sets nothing and returns false.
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
            // Clearing all bits, for example the 0x2 from invalidateAll, turns hasPendingBindings
            // false until a bit is set again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogSettingOutputExcelTest
        flag 1 (0x2L): null
    flag mapping end*/
}
