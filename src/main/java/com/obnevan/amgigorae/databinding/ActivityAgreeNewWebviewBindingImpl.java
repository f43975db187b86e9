/*
 * Implements the agreement web view binding. It finds the layout's views once, stores them in the
 * base class fields, and tracks pending work as bits in mDirtyFlags. The static tables give the
 * root, the included title layout and each view id a slot in the array that mapBindings fills. The
 * constructor finishes with invalidateAll, which sets a dirty bit and requests a rebind.
 * executeBindings clears the bits and rebinds only the title binding. Field change callbacks set
 * bits, with the title binding at local field 0 and the agree variable at 1. hasPendingBindings
 * also consults the title binding.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityAgreeNewWebviewBindingImpl extends ActivityAgreeNewWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 21 slots: root at 0, the include at 1, and the 19 id views at slots 2 to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The root at slot 0 contains one include, include_title, whose binding is placed in slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        // Each id maps to a slot that the private constructor reads back. For example, wv_content
        // goes to slot 18 and becomes wvContent, so the two must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv_purchase, 2);
        sViewsWithIds.put(R.id.rl_info_all, 3);
        sViewsWithIds.put(R.id.rl_agree, 4);
        sViewsWithIds.put(R.id.tv_agree, 5);
        sViewsWithIds.put(R.id.rl_agree_1, 6);
        sViewsWithIds.put(R.id.tv_agree_1, 7);
        sViewsWithIds.put(R.id.tv_agree_1_1, 8);
        sViewsWithIds.put(R.id.rl_agree_2, 9);
        sViewsWithIds.put(R.id.tv_agree_2, 10);
        sViewsWithIds.put(R.id.tv_agree_2_1, 11);
        sViewsWithIds.put(R.id.rl_agree_3, 12);
        sViewsWithIds.put(R.id.tv_agree_3, 13);
        sViewsWithIds.put(R.id.tv_agree_3_1, 14);
        sViewsWithIds.put(R.id.rl_agree_4, 15);
        sViewsWithIds.put(R.id.tv_agree_4, 16);
        sViewsWithIds.put(R.id.tv_agree_4_1, 17);
        sViewsWithIds.put(R.id.wv_content, 18);
        sViewsWithIds.put(R.id.rl_empty, 19);
        sViewsWithIds.put(R.id.tv_again, 20);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings scans the view tree once and returns the 21 entries handed out below.
     */
    public ActivityAgreeNewWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, not slot order: tvAgain comes from
     * slot 20 before tvAgree from slot 5. The 2 matches the two local field ids in onFieldChange.
     */
    private ActivityAgreeNewWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.webkit.WebView) bindings[18]
            );
        // Registers the title binding as a child, so lifecycle and rebind passes reach it.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared after mapBindings has used it to identify the root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view, so a later bind for that view returns it.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x4 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as the change callbacks and executeBindings, which also write the flags.
        synchronized(this) {
                // Assignment drops bits 0x1 and 0x2 and leaves only flag 2.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the title binding too, so its views refresh in the same pass.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. For example, 0x4 after invalidateAll becomes 0x5 when
            // the title binding reports a change, and this returns true until executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted. The value is cast, so another type throws
        // ClassCastException, while null is stored as is.
        if (6 == variableId) {
            setAgreeNewWeb((com.obnevan.amgigorae.databinding.ActivityAgreeNewWebviewBinding) variable);
        }
        else {
            // false tells the caller this layout declares no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAgreeNewWeb(@Nullable com.obnevan.amgigorae.databinding.ActivityAgreeNewWebviewBinding AgreeNewWeb) {
        // Only keeps the reference; no bit is set and no rebind is requested here.
        this.mAgreeNewWeb = AgreeNewWeb;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title binding gets the same owner, so both bindings observe with the same lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The order is the reverse of the add-word-method binding: 0 is the title binding and 1 is
        // the agree variable. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeAgreeNewWeb((com.obnevan.amgigorae.databinding.ActivityAgreeNewWebviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Only fieldId 0, a change of the whole object, sets bit 0x1; other ids return false.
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
    private boolean onChangeAgreeNewWeb(com.obnevan.amgigorae.databinding.ActivityAgreeNewWebviewBinding AgreeNewWeb, int fieldId) {
        // Only fieldId 0 sets bit 0x2 for the agree variable; other property ids return false.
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
            // Clears the bits before rebinding, so a change during the pass sets a bit again and
            // is kept for a later pass.
            mDirtyFlags = 0;
        }
        // The title binding is rebound here, and no expression of this binding is evaluated.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): AgreeNewWeb
        flag 2 (0x4L): null
    flag mapping end*/
}
