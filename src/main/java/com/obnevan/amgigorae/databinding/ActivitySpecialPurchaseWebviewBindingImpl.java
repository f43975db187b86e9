/*
 * Implements the binding for a layout holding one title include and a WebView. mapBindings fills a
 * three-slot array that the private constructor hands to the base class. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings forward to the single included title
 * binding. A lock-guarded dirty word tracks the two watched objects, and executeBindings only
 * clears it and runs the title's pending bindings.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivitySpecialPurchaseWebviewBindingImpl extends ActivitySpecialPurchaseWebviewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the include and 2 the view found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // include_title sits directly under the root, slot 0, and its binding fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 must hold a WebView, the type the constructor casts it to.
        sViewsWithIds.put(R.id.wv_purchase, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySpecialPurchaseWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 given to super counts the watched fields, cases 0 and 1 in onFieldChange; the title
     * include and the WebView are passed in that order.
     */
    private ActivitySpecialPurchaseWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Bit 0x4 serves as the invalidate-all bit; assigning it drops bits 0x1 and 0x2, so 0x3
     * becomes 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 131 is accepted; any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (131 == variableId) {
            setSpecialPurchaseWebView((ActivitySpecialPurchaseWebviewBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; no flag is set and executeBindings never reads it.
     */
    @Override
    public void setSpecialPurchaseWebView(@Nullable ActivitySpecialPurchaseWebviewBinding SpecialPurchaseWebView) {
        this.mSpecialPurchaseWebView = SpecialPurchaseWebView;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 0 is the title include, which sets bit 0x1; id 1 is the stored variable, which sets 0x2.
     * Either reacts only to BR._all, and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeSpecialPurchaseWebView((ActivitySpecialPurchaseWebviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpecialPurchaseWebView(ActivitySpecialPurchaseWebviewBinding SpecialPurchaseWebView, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clearing the flags before the title binds keeps any change made during that work pending.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): specialPurchaseWebView
        flag 2 (0x4L): null
    flag mapping end*/
}
