/*
 * Concrete binding for activity_mode_select. A static table assigns each tagged view and the
 * included ad layout a slot in a 21-element array, and the constructor fills that array from the
 * view tree and passes its entries to the parent's fields. Change tracking is a bit mask in
 * mDirtyFlags guarded by the instance lock: field callbacks set low bits, invalidateAll sets a
 * separate higher bit, and executeBindings clears the mask. No view of this layout receives a
 * bound value, so each binding pass only clears the mask and runs the included ad binding.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityModeSelectBindingImpl extends ActivityModeSelectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 slots: index 0 is the root, 1 the inner RelativeLayout holding the include, 2 the
        // included ad binding, and 3 to 20 the views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The view at slot 1 contains one include, include_ad_full, whose binding goes to slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_ad_full"},
            new int[] {2},
            new int[] {com.obnevan.amgigorae.R.layout.include_ad_full});
        // Each id maps to the array slot the constructor reads; for example R.id.ad_view_exit
        // lands at 15, which the constructor casts to AdView and stores as adViewExit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_select_1, 3);
        sViewsWithIds.put(R.id.rl_select_2, 4);
        sViewsWithIds.put(R.id.rl_select_3, 5);
        sViewsWithIds.put(R.id.tv_select_3, 6);
        sViewsWithIds.put(R.id.iv_select_3_new, 7);
        sViewsWithIds.put(R.id.rl_select_4, 8);
        sViewsWithIds.put(R.id.tv_select_4, 9);
        sViewsWithIds.put(R.id.iv_select_4_new, 10);
        sViewsWithIds.put(R.id.rl_select_setting, 11);
        sViewsWithIds.put(R.id.rl_ad, 12);
        sViewsWithIds.put(R.id.tv_ad_empty, 13);
        sViewsWithIds.put(R.id.iv_content, 14);
        sViewsWithIds.put(R.id.ad_view_exit, 15);
        sViewsWithIds.put(R.id.pb_loading, 16);
        sViewsWithIds.put(R.id.tv_exit_info, 17);
        sViewsWithIds.put(R.id.rl_app_exit, 18);
        sViewsWithIds.put(R.id.tv_app_cancel, 19);
        sViewsWithIds.put(R.id.tv_app_exit, 20);
    }
    /**
     * Starts with every bit set so the binding counts as pending; the constructor's invalidateAll
     * replaces this with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityModeSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityModeSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.gms.ads.AdView) bindings[15]
            , (com.obnevan.amgigorae.databinding.IncludeAdFullBinding) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Registers the included binding as a child of this one so its rebind requests go through
        // this binding.
        setContainedBinding(includeAdFull);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings matched on to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so a later bind on the same root returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the field bits 0x1 and 0x2, and only this method sets it.
                mDirtyFlags = 0x4L;
        }
        // The included binding keeps its own flags, so it is invalidated separately before the
        // rebind request.
        includeAdFull.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the own mask is read under the lock; the included binding is checked after it,
            // and either one being dirty counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeAdFull.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 65 is accepted; any other id returns false so the caller knows this
        // layout has no such variable.
        if (65 == variableId) {
            setModeSelect((com.obnevan.amgigorae.databinding.ActivityModeSelectBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModeSelect(@Nullable com.obnevan.amgigorae.databinding.ActivityModeSelectBinding ModeSelect) {
        // Only stores the reference; no dirty bit is set and no rebind is requested, and
        // executeBindings never reads it.
        this.mModeSelect = ModeSelect;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner.
        includeAdFull.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot: 0 for the included ad binding, 1 for the modeSelect variable;
        // true tells the base a rebind is needed, false for any other slot.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeAdFull((com.obnevan.amgigorae.databinding.IncludeAdFullBinding) object, fieldId);
            case 1 :
                return onChangeModeSelect((com.obnevan.amgigorae.databinding.ActivityModeSelectBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeAdFull(com.obnevan.amgigorae.databinding.IncludeAdFullBinding IncludeAdFull, int fieldId) {
        // fieldId 0 means the whole object changed; any other property id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModeSelect(com.obnevan.amgigorae.databinding.ActivityModeSelectBinding ModeSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before binding, so a change arriving during the pass sets a
            // fresh bit and leads to another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeAdFull);
    }
}
