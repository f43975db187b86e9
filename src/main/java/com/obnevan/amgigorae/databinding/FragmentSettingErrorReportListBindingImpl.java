/*
 * Implements the error-report binding. A static table maps each view id in the layout to a slot in
 * an array, mapBindings fills that array by walking the root view, and the private constructor
 * hands the slots to the parent's final fields. All mutable state is one dirty-flag word, read and
 * written inside synchronized blocks. invalidateAll and onChangeSettingErrorReportList set bits,
 * hasPendingBindings tests for any bit, and executeBindings clears them all. Binding writes no
 * view property, so a rebind only resets the flags.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class FragmentSettingErrorReportListBindingImpl extends FragmentSettingErrorReportListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 8 because slot 0 holds the root RelativeLayout. For example, the
     * view with id tv_again lands in bindings[8] and becomes tvAgain.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_error_report, 1);
        sViewsWithIds.put(R.id.lv_error, 2);
        sViewsWithIds.put(R.id.rl_empty_error_report_list, 3);
        sViewsWithIds.put(R.id.iv_empty_error_report_list, 4);
        sViewsWithIds.put(R.id.rl_empty_error_report_list_1, 5);
        sViewsWithIds.put(R.id.tv_empty_error_report_list_1, 6);
        sViewsWithIds.put(R.id.tv_empty_error_report_list_2, 7);
        sViewsWithIds.put(R.id.tv_again, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSettingErrorReportListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 9 slots: the root plus the eight mapped ids. sIncludes is null because no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentSettingErrorReportListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, which gives one observable slot with id 0, the only
        // case onFieldChange handles. Each cast must match the view type found at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ExpandableListView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag before setRootTag tags the root with this binding.
        // invalidateAll comes last, so the first rebind is scheduled only after every field is
        // set.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns the flags rather than OR-ing them, so a pending 0x1 bit is dropped and only 0x2
        // remains.
        synchronized(this) {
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

    /**
     * Accepts only variable id 94. Any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            setSettingErrorReportList((com.obnevan.amgigorae.databinding.FragmentSettingErrorReportListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty flag and requests no rebind.
     */
    public void setSettingErrorReportList(@Nullable com.obnevan.amgigorae.databinding.FragmentSettingErrorReportListBinding SettingErrorReportList) {
        this.mSettingErrorReportList = SettingErrorReportList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingErrorReportList((com.obnevan.amgigorae.databinding.FragmentSettingErrorReportListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all by setting bit 0x1 and returning true. A change reported for any
     * single property returns false.
     */
    private boolean onChangeSettingErrorReportList(com.obnevan.amgigorae.databinding.FragmentSettingErrorReportListBinding SettingErrorReportList, int fieldId) {
        if (fieldId == BR._all) {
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
        flag 0 (0x1L): SettingErrorReportList
        flag 1 (0x2L): null
    flag mapping end*/
}
