/*
 * Declares the typed handle for the product review writing layout. It holds three bindings for
 * included sub-layouts, two TextViews for the product name and review info, and a bindable
 * self-typed reference set through the abstract setProductReviewWrite. The constructor only stores
 * what the subclass passes in. The static inflate and bind overloads route to
 * R.layout.activity_product_review_write, and those without a component argument use
 * DataBindingUtil's default.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityProductReviewWriteBinding extends ViewDataBinding {
    @Bindable
    protected ActivityProductReviewWriteBinding mProductReviewWrite;
    /**
     * Held as bindings, not views: the subclass links each one to this binding so its rebinds and
     * lifecycle owner follow this one, and its views are reached through its own fields.
     */
    public final IncludeMyReviewBinding includeMyReview;
    public final IncludeReviewWriteBinding includeReviewWrite;
    public final IncludeTitleBinding includeTitle;
    public final TextView tvProductName;
    public final TextView tvProductReviewInfo;

    protected ActivityProductReviewWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            IncludeMyReviewBinding includeMyReview, IncludeReviewWriteBinding includeReviewWrite,
            IncludeTitleBinding includeTitle, TextView tvProductName, TextView tvProductReviewInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeMyReview = includeMyReview;
        this.includeReviewWrite = includeReviewWrite;
        this.includeTitle = includeTitle;
        this.tvProductName = tvProductName;
        this.tvProductReviewInfo = tvProductReviewInfo;
    }

    public ActivityProductReviewWriteBinding getProductReviewWrite() {
        return mProductReviewWrite;
    }

    public static ActivityProductReviewWriteBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductReviewWriteBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (ActivityProductReviewWriteBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_product_review_write, root, attachToRoot, component);
    }

    /**
     * Uses a null parent and no attaching, which leaves the caller to place the returned root.
     */
    public static ActivityProductReviewWriteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductReviewWriteBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityProductReviewWriteBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_product_review_write, null, false, component);
    }

    public static ActivityProductReviewWriteBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductReviewWriteBinding bind(View view, Object component) {
        // The layout id tells bind which binding class to build for the view before the cast to
        // this type.
        return (ActivityProductReviewWriteBinding) bind(component, view, R.layout.activity_product_review_write);
    }

    public abstract void setProductReviewWrite(ActivityProductReviewWriteBinding productReviewWrite);
}
