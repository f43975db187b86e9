/*
 * Concrete binding for activity_my_coupon. A static table places the root, an inner
 * RelativeLayout, three included bindings and six id-tagged views into an 11-slot array, which the
 * constructor unpacks into the parent's fields. Dirty state is a bit mask under the instance lock:
 * four field-change bits plus one bit set only by invalidateAll. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also forward to the three
 * included bindings, since no view here receives a bound value of its own.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityMyCouponBindingImpl extends ActivityMyCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 11 slots: 0 is the root, 1 an inner RelativeLayout, 2 to 4 included bindings, 5 to 10
        // the views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root at slot 0 contains two includes: the title layout bound at slot 2 and the empty
        // layout at slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"include_title_right_img_button", "include_empty"},
            new int[] {2, 4},
            new int[] {com.obnevan.amgigorae.R.layout.include_title_right_img_button,
                com.obnevan.amgigorae.R.layout.include_empty});
        // The inner RelativeLayout at slot 1 contains the no-coupon include, bound at slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"include_no_coupon"},
            new int[] {3},
            new int[] {com.obnevan.amgigorae.R.layout.include_no_coupon});
        // Each value is the slot the constructor reads; for example R.id.rv_coupon_list maps to 6,
        // which becomes rvCouponList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv_coupon, 5);
        sViewsWithIds.put(R.id.rv_coupon_list, 6);
        sViewsWithIds.put(R.id.rl_coupon_info, 7);
        sViewsWithIds.put(R.id.tv_use_coupon, 8);
        sViewsWithIds.put(R.id.tv_coupon_info, 9);
        sViewsWithIds.put(R.id.iv_line, 10);
    }
    /**
     * All bits set at first so the binding is pending; the constructor's invalidateAll replaces
     * this with 0x10.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityMyCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable local fields, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[4]
            , (com.obnevan.amgigorae.databinding.IncludeNoCouponBinding) bindings[3]
            , (com.obnevan.amgigorae.databinding.IncludeTitleRightImgButtonBinding) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Registers each included binding as a child so its rebind requests go through this
        // binding.
        setContainedBinding(includeEmpty);
        setContainedBinding(includeNoCoupon);
        setContainedBinding(includeTitleRightImgButton);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags mapBindings matched on to find these two views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the bit above the four field bits 0x1 to 0x8, and only this method sets
                // it.
                mDirtyFlags = 0x10L;
        }
        includeTitleRightImgButton.invalidateAll();
        includeNoCoupon.invalidateAll();
        includeEmpty.invalidateAll();
        // Each included binding is invalidated first because it tracks its own flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The own mask is read under the lock, then each included binding in turn; the first dirty
        // one returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitleRightImgButton.hasPendingBindings()) {
            return true;
        }
        if (includeNoCoupon.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 67 is accepted; other ids return false.
        if (67 == variableId) {
            setMyCoupon((com.obnevan.amgigorae.databinding.ActivityMyCouponBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMyCoupon(@Nullable com.obnevan.amgigorae.databinding.ActivityMyCouponBinding MyCoupon) {
        // Only stores the reference; it sets no dirty bit, requests no rebind, and executeBindings
        // does not read it.
        this.mMyCoupon = MyCoupon;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitleRightImgButton.setLifecycleOwner(lifecycleOwner);
        includeNoCoupon.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot order differs from the constructor's argument order: 0 is myCoupon, 1 the empty
        // include, 2 the title include, 3 the no-coupon include, each with its own dirty bit 0x1,
        // 0x2, 0x4, 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeMyCoupon((com.obnevan.amgigorae.databinding.ActivityMyCouponBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitleRightImgButton((com.obnevan.amgigorae.databinding.IncludeTitleRightImgButtonBinding) object, fieldId);
            case 3 :
                return onChangeIncludeNoCoupon((com.obnevan.amgigorae.databinding.IncludeNoCouponBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyCoupon(com.obnevan.amgigorae.databinding.ActivityMyCouponBinding MyCoupon, int fieldId) {
        // fieldId 0 means the whole object changed; other property ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitleRightImgButton(com.obnevan.amgigorae.databinding.IncludeTitleRightImgButtonBinding IncludeTitleRightImgButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeNoCoupon(com.obnevan.amgigorae.databinding.IncludeNoCouponBinding IncludeNoCoupon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the nested bindings run, so a change during the pass sets a new bit
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work within this pass, in the same order used by
        // invalidateAll.
        executeBindingsOn(includeTitleRightImgButton);
        executeBindingsOn(includeNoCoupon);
        executeBindingsOn(includeEmpty);
    }
}
