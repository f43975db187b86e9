/*
 * Exposes the five views of the list_coupon layout (an image, two RelativeLayouts and two
 * TextViews) as final fields, and provides inflate and bind factories. The overloads without a
 * component look up DataBindingUtil's default component and forward to the deprecated ones. Those
 * pass R.layout.list_coupon to inflateInternal or bind and cast the returned binding to this type.
 * No data variable is declared, so callers fill the views directly through these fields.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ListCouponBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCoupon;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTitle;
    /**
     * Parameters follow the field order, which differs from the slot order used by the
     * implementing class, so each argument must match its field by role.
     */
    protected ListCouponBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCoupon
        , RelativeLayout rlAll
        , RelativeLayout rlTitle
        , TextView tvDate
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCoupon = ivCoupon;
        this.rlAll = rlAll;
        this.rlTitle = rlTitle;
        this.tvDate = tvDate;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ListCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated row is added to root; with false, root only supplies
        // layout parameters.
        return (ListCouponBinding)inflateInternal(inflater, R.layout.list_coupon, root, attachToRoot, component);
    }
    @NonNull
    public static ListCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ListCouponBinding)inflateInternal(inflater, R.layout.list_coupon, null, false, component);
    }
    public static ListCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListCouponBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListCouponBinding)bind(component, view, R.layout.list_coupon);
    }
}
