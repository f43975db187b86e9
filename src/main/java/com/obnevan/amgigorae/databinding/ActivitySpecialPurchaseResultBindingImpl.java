/*
 * Concrete binding for the special purchase result layout. Static tables tell mapBindings where
 * each view lands in an 11-slot array. The constructor casts those slots into the base fields and
 * links the two included bindings as children. A long of dirty bits, together with each child's
 * own state, decides whether a rebind is pending. executeBindings updates no views of its own and
 * only flushes the two included bindings, so every visible rebind is delegated to them.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class ActivitySpecialPurchaseResultBindingImpl extends ActivitySpecialPurchaseResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: slot 0 is the root, slot 1 is rlInfoAll, slots 2 and 3 are the includes,
        // and slots 4 to 10 are the seven id'd views.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Includes are keyed by the slot of the view that contains them. Here the root (slot 0)
        // holds include_empty, whose binding is stored in slot 3.
        sIncludes.setIncludes(0, 
            new String[] {"include_empty"},
            new int[] {3},
            new int[] {R.layout.include_empty});
        // rlInfoAll (slot 1) holds include_purchase_result_info, whose binding goes to slot 2.
        // That is why the constructor casts bindings[2] to IncludePurchaseResultInfoBinding.
        sIncludes.setIncludes(1, 
            new String[] {"include_purchase_result_info"},
            new int[] {2},
            new int[] {R.layout.include_purchase_result_info});
        // Maps view resource ids to binding slots. For example, iv_close resolves to slot 4, which
        // the constructor casts to the ivClose ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.nsv_purchase, 5);
        sViewsWithIds.put(R.id.rl_info_top, 6);
        sViewsWithIds.put(R.id.iv_ok_info, 7);
        sViewsWithIds.put(R.id.tv_go_study, 8);
        sViewsWithIds.put(R.id.tv_wait_info, 9);
        sViewsWithIds.put(R.id.tv_wait_coupon_info, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySpecialPurchaseResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills the array. The private constructor
        // below then consumes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySpecialPurchaseResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable local fields and matches onFieldChange cases 0 to 2.
        // The casts follow the base constructor's parameter order, not slot order: bindings[10]
        // becomes tvWaitCouponInfo and bindings[9] becomes tvWaitInfo.
        super(bindingComponent, root, 3
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[3]
            , (com.obnevan.amgigorae.databinding.IncludePurchaseResultInfoBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        // Registers each include as a child, so rebind requests from a child are routed through
        // this parent binding.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includePurchaseResultInfo);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate these views, leaving the tag free once
        // binding has finished.
        this.mboundView0.setTag(null);
        this.rlInfoAll.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view can find it.
        setRootTag(root);
        // Called last because it touches both included bindings, which must already be assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set, not bits 0 to 2. Any non-zero value is enough for
                // hasPendingBindings to report true.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so they rebind even though this class binds nothing
        // itself.
        includePurchaseResultInfo.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includePurchaseResultInfo.hasPendingBindings()) {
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
        // Only variable id 130 is accepted. Any other id returns false so the caller knows this
        // layout has no such variable. A value of the wrong type throws ClassCastException at the
        // cast.
        if (130 == variableId) {
            setSpecialPurchaseResult((com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseResultBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSpecialPurchaseResult(@Nullable com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseResultBinding SpecialPurchaseResult) {
        // Only stores the value. No dirty bit is set and no rebind is requested.
        this.mSpecialPurchaseResult = SpecialPurchaseResult;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes, so every part of the layout observes under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includePurchaseResultInfo.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the dirty bit: 0 sets 0x1, 1 sets 0x2 and 2 sets 0x4. Unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSpecialPurchaseResult((com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseResultBinding) object, fieldId);
            case 1 :
                return onChangeIncludePurchaseResultInfo((com.obnevan.amgigorae.databinding.IncludePurchaseResultInfoBinding) object, fieldId);
            case 2 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpecialPurchaseResult(com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseResultBinding SpecialPurchaseResult, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. A change to a single
        // property id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePurchaseResultInfo(com.obnevan.amgigorae.databinding.IncludePurchaseResultInfoBinding IncludePurchaseResultInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset before the children are flushed. executeBindingsOn runs each
            // child's pending bindings in turn.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includePurchaseResultInfo);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): specialPurchaseResult
        flag 1 (0x2L): includePurchaseResultInfo
        flag 2 (0x4L): includeEmpty
        flag 3 (0x8L): null
    flag mapping end*/
}
