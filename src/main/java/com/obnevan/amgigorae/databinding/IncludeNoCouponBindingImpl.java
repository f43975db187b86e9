/*
 * Binds the include_no_coupon layout to the fields of IncludeNoCouponBinding without variables or
 * expressions. A static table gives each view id a slot, mapBindings collects the views into a
 * 15-slot array, and the private constructor hands those slots to the superclass by position.
 * mDirtyFlags, guarded by the instance lock, is the only state: invalidateAll sets it and
 * schedules a rebind, hasPendingBindings tests it, and executeBindings resets it.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class IncludeNoCouponBindingImpl extends IncludeNoCouponBinding {

    /**
     * No nested include layouts exist, so null is passed on to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Values 1 to 14 are array indices, with 0 left for the root. Any number changed here must
        // match the index read in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_no_coupon_info, 1);
        sViewsWithIds.put(R.id.rl_empty, 2);
        sViewsWithIds.put(R.id.iv_empty, 3);
        sViewsWithIds.put(R.id.rl_empty_txt, 4);
        sViewsWithIds.put(R.id.tv_empty_1, 5);
        sViewsWithIds.put(R.id.tv_empty_2, 6);
        sViewsWithIds.put(R.id.rl_current_point, 7);
        sViewsWithIds.put(R.id.tv_current_point_txt, 8);
        sViewsWithIds.put(R.id.tv_current_point, 9);
        sViewsWithIds.put(R.id.iv_point, 10);
        sViewsWithIds.put(R.id.tv_my_point_history, 11);
        sViewsWithIds.put(R.id.ll_point, 12);
        sViewsWithIds.put(R.id.tv_get_point, 13);
        sViewsWithIds.put(R.id.tv_change_coupon, 14);
    }

    public IncludeNoCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the 14 mapped ids plus the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IncludeNoCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: tv_change_coupon is mapped to slot 14, so bindings[14] becomes tvChangeCoupon,
        // and bindings[0], the root, becomes rlNoCoupon. The leading 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        // Removes the layout tag that mapBindings relied on to find the root.
        this.rlNoCoupon.setTag(null);
        // Records this binding on the root so later lookups on that view find it.
        setRootTag(root);
        // By this point the field initializer has set all bits; this call narrows them to 0x1 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no variables, only bit 0 is meaningful.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the id and value are ignored and true is returned regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, because there are no bound expressions for it to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
