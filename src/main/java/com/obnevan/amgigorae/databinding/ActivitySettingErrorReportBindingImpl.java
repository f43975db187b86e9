/*
 * Implements the activity_setting_error_report binding, whose layout has no includes and
 * twenty-two id views. mapBindings fills a 23-slot array from sViewsWithIds; the private
 * constructor casts each slot and passes it to the base class in that class's own field order,
 * then clears the root's tag, tags the root with this binding and invalidates everything. Pending
 * state is a two-bit mask under this object's lock: bit 0 for a reported change to the
 * settingErrorReport variable, bit 1 for a full invalidate. executeBindings only clears the mask
 * and sets no view.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivitySettingErrorReportBindingImpl extends ActivitySettingErrorReportBinding  {

    /**
     * Null because the layout has no include tags, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and 1 to 22 the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_product_name, 5);
        sViewsWithIds.put(R.id.ll_qna, 6);
        sViewsWithIds.put(R.id.rl_sort1, 7);
        sViewsWithIds.put(R.id.iv_sort1, 8);
        sViewsWithIds.put(R.id.tv_sort1, 9);
        sViewsWithIds.put(R.id.rl_sort2, 10);
        sViewsWithIds.put(R.id.iv_sort2, 11);
        sViewsWithIds.put(R.id.tv_sort2, 12);
        sViewsWithIds.put(R.id.rl_sort3, 13);
        sViewsWithIds.put(R.id.iv_sort3, 14);
        sViewsWithIds.put(R.id.tv_sort3, 15);
        sViewsWithIds.put(R.id.tv_product_qna_info, 16);
        sViewsWithIds.put(R.id.rl_content, 17);
        sViewsWithIds.put(R.id.et_content, 18);
        sViewsWithIds.put(R.id.rl_secret, 19);
        sViewsWithIds.put(R.id.iv_secret, 20);
        sViewsWithIds.put(R.id.tv_secret, 21);
        sViewsWithIds.put(R.id.tv_send_error_report, 22);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySettingErrorReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one past the highest slot, 22, so slot 22 (tv_send_error_report) has room.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Example of the reordering: the first view argument is slot 18 (et_content) and the last is
     * slot 4 (tv_title).
     */
    private ActivitySettingErrorReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            );
        // The root is slot 0; its tag is cleared after mapping and setRootTag then stores this
        // binding on it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Called from the constructor this replaces the all-ones starting mask with 0x2
                // before a rebind is requested.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts, so 0x1, 0x2 or both report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 93 is the only variable accepted; others leave the binding unchanged and return
        // false.
        if (93 == variableId) {
            setSettingErrorReport((ActivitySettingErrorReportBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingErrorReport(@Nullable ActivitySettingErrorReportBinding SettingErrorReport) {
        // Keeps the reference without marking a dirty bit or asking for a rebind.
        this.mSettingErrorReport = SettingErrorReport;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the 1 passed to super.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingErrorReport((ActivitySettingErrorReportBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingErrorReport(ActivitySettingErrorReportBinding SettingErrorReport, int fieldId) {
        // A BR._all change ORs in 0x1, so a mask of 0x2 becomes 0x3; other field ids return false.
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
            // Resetting to 0 is the whole rebind; hasPendingBindings stays false until the next
            // invalidate or change.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingErrorReport
        flag 1 (0x2L): null
    flag mapping end*/
}
