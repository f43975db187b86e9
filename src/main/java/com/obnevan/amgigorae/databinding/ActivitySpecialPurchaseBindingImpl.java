/*
 * Concrete binding for the purchase layout. A static table maps 44 slots to views and to one
 * included title layout, and the constructor reorders those slots into the parent's alphabetical
 * field list. Two dirty bits plus a catch-all bit track changes; rebinding clears them and runs
 * only the included title binding, so no view here receives a value from an expression.
 * Invalidation, the pending-bindings check and the lifecycle owner all pass through to that one
 * include.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivitySpecialPurchaseBindingImpl extends ActivitySpecialPurchaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Forty-four slots, numbered 0 to 43; the public constructor passes the same count to
        // mapBindings, and the two must agree.
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        // The root at slot 0 includes include_title, whose binding is stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        // Every other view with an id takes slots 2 to 43; e.g. R.id.et_name goes to slot 10,
        // which the constructor below passes on as etName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nsv_purchase, 2);
        sViewsWithIds.put(R.id.rl_info_all, 3);
        sViewsWithIds.put(R.id.rl_info_content, 4);
        sViewsWithIds.put(R.id.tv_confirm_1, 5);
        sViewsWithIds.put(R.id.tv_lecture_title, 6);
        sViewsWithIds.put(R.id.rl_user_info, 7);
        sViewsWithIds.put(R.id.rl_user_name, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.et_name, 10);
        sViewsWithIds.put(R.id.rl_user_email, 11);
        sViewsWithIds.put(R.id.tv_email, 12);
        sViewsWithIds.put(R.id.et_email, 13);
        sViewsWithIds.put(R.id.rl_user_phone, 14);
        sViewsWithIds.put(R.id.tv_phone, 15);
        sViewsWithIds.put(R.id.et_phone, 16);
        sViewsWithIds.put(R.id.iv_line_1, 17);
        sViewsWithIds.put(R.id.rl_confirm_3, 18);
        sViewsWithIds.put(R.id.tv_pay_method_confirm_1, 19);
        sViewsWithIds.put(R.id.tv_pay_method_confirm_2, 20);
        sViewsWithIds.put(R.id.rl_pay_method, 21);
        sViewsWithIds.put(R.id.rl_credit_card, 22);
        sViewsWithIds.put(R.id.iv_credit_card, 23);
        sViewsWithIds.put(R.id.tv_credit_card, 24);
        sViewsWithIds.put(R.id.rl_pay_phone, 25);
        sViewsWithIds.put(R.id.iv_pay_phone, 26);
        sViewsWithIds.put(R.id.tv_pay_phone, 27);
        sViewsWithIds.put(R.id.rl_v_bank_transfer, 28);
        sViewsWithIds.put(R.id.iv_v_bank_transfer, 29);
        sViewsWithIds.put(R.id.tv_v_bank_transfer, 30);
        sViewsWithIds.put(R.id.iv_line, 31);
        sViewsWithIds.put(R.id.rl_purchase_discount, 32);
        sViewsWithIds.put(R.id.tv_discount_text, 33);
        sViewsWithIds.put(R.id.tv_set_discount, 34);
        sViewsWithIds.put(R.id.tv_discount, 35);
        sViewsWithIds.put(R.id.rl_purchase_cost, 36);
        sViewsWithIds.put(R.id.tv_cost_text, 37);
        sViewsWithIds.put(R.id.tv_cost, 38);
        sViewsWithIds.put(R.id.rl_agree, 39);
        sViewsWithIds.put(R.id.iv_agree, 40);
        sViewsWithIds.put(R.id.tv_agree, 41);
        sViewsWithIds.put(R.id.tv_agree_info, 42);
        sViewsWithIds.put(R.id.tv_purchase, 43);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // values
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree under root and fills the 44-slot array that the private
     * constructor unpacks.
     */
    public ActivitySpecialPurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivitySpecialPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 observed fields match cases 0 and 1 in onFieldChange. Arguments follow the
        // parent's alphabetical parameter list, so slots arrive out of order: etEmail is slot 13,
        // etName slot 10 and etPhone slot 16, matching the id table above; moving one line here
        // would put a view into the wrong field or fail its cast.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[16]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[29]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[30]
            );
        // Attaches the title binding to this one; it must come after super, which is what assigns
        // includeTitle.
        this.setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the catch-all bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is flag 2 in the mapping at the end; assignment replaces the all-ones start
                // value rather than adding to it.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * True while any bit of its own is set; otherwise the result is whatever the title binding
     * reports.
     */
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
     * Only variable id 129 is accepted; any other id returns false. A value of another type under
     * 129 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (129 == variableId) {
            setSpecialPurchase((com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialPurchase(@Nullable com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseBinding SpecialPurchase) {
        mSpecialPurchase = SpecialPurchase;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The order here differs from the product detail binding: local field 0 is includeTitle (bit
     * 0x1) and field 1 is specialPurchase (bit 0x2). Any other id returns false and triggers no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 1 :
                return onChangeSpecialPurchase((com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets the bit; e.g. a change with fieldId 0 ORs in 0x1, so hasPendingBindings
     * turns true until the next executeBindings.
     */
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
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
    /**
     * Same rule as the handler above, applied to the specialPurchase field with bit 0x2.
     */
    private boolean onChangeSpecialPurchase(com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseBinding SpecialPurchase, int fieldId) {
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

    /**
     * Flags are cleared under the lock first, so a change raised while the title binding executes
     * sets a new bit rather than being lost.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): specialPurchase
        flag 2 (0x4L): null
    flag mapping end*/
}
