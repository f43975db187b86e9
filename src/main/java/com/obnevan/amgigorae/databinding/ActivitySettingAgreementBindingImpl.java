/*
 * Concrete binding for activity_setting_agreement. Only the title is an included layout, so the
 * view array has four slots and the dirty set three bits. Construction maps the views, links the
 * title binding as a child, and calls invalidateAll to queue the first pass. Field callbacks OR in
 * 0x1 for the settingAgreement variable or 0x2 for the title. executeBindings clears all bits and
 * only rebinds the title, since the WebView and image take no bound values here. mDirtyFlags is
 * read and written only under synchronized(this).
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivitySettingAgreementBindingImpl extends ActivitySettingAgreementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root RelativeLayout, 1 the included title, 2 the WebView and 3 the
        // image.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        // These id-to-slot entries must match the casts in the private constructor, where
        // bindings[2] becomes wvAll and bindings[3] becomes ivLine.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv_all, 2);
        sViewsWithIds.put(R.id.iv_line, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySettingAgreementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySettingAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields, ids 0 and 1, as handled in onFieldChange.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        // Links the title binding to this one so it is driven as a child.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is set only here; it marks a pending pass without tying it to any
                // field.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the title alone is enough to report pending bindings.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 92 is taken; other ids return false and change nothing.
        if (92 == variableId) {
            setSettingAgreement((com.obnevan.amgigorae.databinding.ActivitySettingAgreementBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSettingAgreement(@Nullable com.obnevan.amgigorae.databinding.ActivitySettingAgreementBinding SettingAgreement) {
        // Plain store: no bit is set and no rebind is requested.
        this.mSettingAgreement = SettingAgreement;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids run in a different order than in the service-center binding: here 0 is the
        // settingAgreement variable and 1 the title. For example, fieldId 0 on local field 1 ORs
        // in 0x2 and returns true; any other fieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingAgreement((com.obnevan.amgigorae.databinding.ActivitySettingAgreementBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingAgreement(com.obnevan.amgigorae.databinding.ActivitySettingAgreementBinding SettingAgreement, int fieldId) {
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
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the child pass lets changes raised during it queue a new pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingAgreement
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
