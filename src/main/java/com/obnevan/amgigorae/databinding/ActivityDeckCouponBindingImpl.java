/*
 * Concrete deck-coupon binding. It maps the include and six view ids to slots 1 through 7 of an
 * 8-entry array and fills the superclass fields from that array. Rebind work is tracked in
 * mDirtyFlags: observed changes set bits through onFieldChange, and invalidateAll marks a full
 * rebind. executeBindings clears the bits and rebinds only the included title, whose invalidation,
 * pending state and lifecycle owner are chained to this binding.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivityDeckCouponBindingImpl extends ActivityDeckCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The 8 slots are: 0 for the root LinearLayout, 1 for the title include, and 2 to 7 for
        // the six ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_title"},
            new int[] {1},
            new int[] {R.layout.include_title});
        // For example, R.id.et_coupon maps to slot 4, which the constructor passes as etCoupon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_deck_name, 2);
        sViewsWithIds.put(R.id.tv_info, 3);
        sViewsWithIds.put(R.id.et_coupon, 4);
        sViewsWithIds.put(R.id.tv_register, 5);
        sViewsWithIds.put(R.id.tv_buy_info, 6);
        sViewsWithIds.put(R.id.tv_buy, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeckCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeckCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order: tvBuy comes from
        // slot 7 and tvBuyInfo from slot 6. The 2 matches the two localFieldIds handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[4]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Registers the title binding as contained in this one before invalidateAll below also
        // invalidates it.
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment drops any earlier bits and leaves only 0x4; the lock orders it
                // against the |= updates from the onChange methods.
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
        // Reports pending work when only the included title has changed, even if this binding's
        // own bits are zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts variable id 12 only, which differs from the alarm binding's 8; any other id
        // returns false.
        if (12 == variableId) {
            setDeckCoupon((com.obnevan.amgigorae.databinding.ActivityDeckCouponBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field: no bit is set, no rebind is requested, and executeBindings does not
     * read mDeckCoupon.
     */
    public void setDeckCoupon(@Nullable com.obnevan.amgigorae.databinding.ActivityDeckCouponBinding DeckCoupon) {
        this.mDeckCoupon = DeckCoupon;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Here 0 is DeckCoupon and 1 is the title, the reverse of the alarm binding. Bits 0x1 and
        // 0x2 follow that same order.
        switch (localFieldId) {
            case 0 :
                return onChangeDeckCoupon((com.obnevan.amgigorae.databinding.ActivityDeckCouponBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeckCoupon(com.obnevan.amgigorae.databinding.ActivityDeckCouponBinding DeckCoupon, int fieldId) {
        // Only fieldId 0 marks a change; for example, flags of 0x4 become 0x5 and the method
        // returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Marks a title change with bit 0x2 when fieldId is 0; for example, flags of 0x4 become
        // 0x6.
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
            // Clears the bits before the title rebinds, so a change made during that rebind is
            // kept as a new bit.
            mDirtyFlags = 0;
        }
        // Rebinds only the included title; no view of the coupon layout gets a value set here.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DeckCoupon
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): null
    flag mapping end*/
}
