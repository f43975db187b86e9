/*
 * Connects the product-info layout to its binding. The single id wv_product_center is given slot
 * 1, mapBindings fills a two-slot array whose slot 0 is the root NestedScrollView, and the
 * constructor passes the WebView to the parent. mDirtyFlags links the methods: invalidateAll sets
 * 0x2, a change to observed field 0 ORs in 0x1, hasPendingBindings tests for any set bit, and
 * executeBindings clears the flags without writing to any view. setVariable accepts one id, and
 * storing the variable marks nothing dirty.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentProductInfoBindingImpl extends FragmentProductInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.wv_product_center, 1);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentProductInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for the WebView. Any id added to sViewsWithIds needs
        // this count raised to stay above its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentProductInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observable local field count, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[1]
            );
        // The root is cast to NestedScrollView, so the layout root must be of that type or
        // construction throws ClassCastException.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root after the mapped views are read, so it can be looked up
        // from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all flags with bit 1 (0x2) rather than ORing, replacing the initial
                // all-ones value. executeBindings resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, since invalidateAll leaves 0x2
            // set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 73 is the only variable id accepted; any other id returns false. Null passes the cast,
        // while an object of another type throws ClassCastException.
        if (73 == variableId) {
            setProductInfo((FragmentProductInfoBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProductInfo(@Nullable FragmentProductInfoBinding ProductInfo) {
        // Only stores the reference. No flag is set and no rebind is requested.
        this.mProductInfo = ProductInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProductInfo((FragmentProductInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductInfo(FragmentProductInfoBinding ProductInfo, int fieldId) {
        // Only field id 0 ORs in 0x1 and returns true to ask for a rebind. Other field ids return
        // false.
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
            // Clears every flag under the shared monitor. No view is written in this pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): productInfo
    flag mapping end*/
}
