/*
 * Declares the coupon list dialog's binding type over R.layout.activity_dialog_coupon_list. It
 * holds final references to five views plus the binding of an included empty-state layout, and a
 * bindable slot typed as this class whose setter the subclass supplies. Each static inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload
 * ends in ViewDataBinding.bind with it. The overloads without a component pass DataBindingUtil's
 * default one.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

public abstract class ActivityDialogCouponListBinding extends ViewDataBinding {
    @NonNull
    public final IncludeEmptyBinding includeEmpty;
    @NonNull
    public final RelativeLayout rlCancel;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvCoupon;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected ActivityDialogCouponListBinding mDialogCouponList;

    protected ActivityDialogCouponListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, IncludeEmptyBinding includeEmpty, RelativeLayout rlCancel,
        RelativeLayout rlTitle, RecyclerView rvCoupon, TextView tvCancel, TextView tvTitle) {
        // Runs the ViewDataBinding constructor before any field is assigned. The subclass passes 2
        // local fields, one for includeEmpty and one for this variable.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmpty = includeEmpty;
        this.rlCancel = rlCancel;
        this.rlTitle = rlTitle;
        this.rvCoupon = rvCoupon;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass implementation only stores the value.
     */
    public abstract void setDialogCouponList(@Nullable ActivityDialogCouponListBinding DialogCouponList);

    @Nullable
    public ActivityDialogCouponListBinding getDialogCouponList() {
        return mDialogCouponList;
    }

    @NonNull
    public static ActivityDialogCouponListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component; the deprecated four-argument form lets a caller supply its
        // own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDialogCouponListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityDialogCouponListBinding>inflateInternal(inflater, R.layout.activity_dialog_coupon_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDialogCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDialogCouponListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Parent is null and attachToRoot is false, so the returned root has no parent until the
        // caller adds it.
        return ViewDataBinding.<ActivityDialogCouponListBinding>inflateInternal(inflater, R.layout.activity_dialog_coupon_list, null, false, component);
    }
    @NonNull
    public static ActivityDialogCouponListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDialogCouponListBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks the library to bind an already inflated view under this layout id and casts the
        // result to this class.
        return (ActivityDialogCouponListBinding)bind(component, view, R.layout.activity_dialog_coupon_list);
    }
}
