/*
 * Concrete binding for the full-screen ad layout. mapBindings fills a ten-slot array with the root
 * ScrollView at 0 and nine id-tagged views at 1 to 9, and the private constructor passes them to
 * the base fields in declaration order rather than slot order. The layout has no includes and no
 * observed fields, so the only state is a dirty-bit long. invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reads it, each under the same lock.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class IncludeAdFullBindingImpl extends IncludeAdFullBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets a null include table.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_ad, 1);
        sViewsWithIds.put(R.id.rl_ad_event_go, 2);
        sViewsWithIds.put(R.id.tv_ad_event_go, 3);
        sViewsWithIds.put(R.id.iv_event_go, 4);
        sViewsWithIds.put(R.id.rl_close, 5);
        sViewsWithIds.put(R.id.rl_view_no_display, 6);
        sViewsWithIds.put(R.id.iv_no_display, 7);
        sViewsWithIds.put(R.id.tv_no_display, 8);
        sViewsWithIds.put(R.id.tv_close, 9);
    }

    public IncludeAdFullBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IncludeAdFullBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        this.svAll.setTag(null);
        setRootTag(root);
        // Called last, after the field initializer has set mDirtyFlags to all ones; this narrows
        // it to 0x1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only bit this binding sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change notification returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags only; the views are left unchanged.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit is set initially, so a pending rebind is reported right after construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
