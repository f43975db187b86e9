/*
 * Declares the typed handle for the product mode layout: one FrameLayout field plus a bindable
 * self-typed reference that subclasses fill through setProductMode. The static inflate and bind
 * overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads inflate or bind R.layout.activity_product_mode and cast
 * the result to this type.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityProductModeBinding extends ViewDataBinding {
    @Bindable
    protected ActivityProductModeBinding mProductMode;
    /**
     * Final and set only by the constructor, so a subclass must supply the view at construction
     * time.
     */
    public final FrameLayout flProduct;

    protected ActivityProductModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flProduct) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flProduct = flProduct;
    }

    public ActivityProductModeBinding getProductMode() {
        return mProductMode;
    }

    public static ActivityProductModeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductModeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (ActivityProductModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_product_mode,
                root, attachToRoot, component);
    }

    /**
     * Passes a null parent and false for attaching, so the returned root is detached and the
     * caller must place it in a view hierarchy itself.
     */
    public static ActivityProductModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductModeBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityProductModeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_product_mode,
                null, false, component);
    }

    public static ActivityProductModeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityProductModeBinding bind(View view, Object component) {
        // The layout id tells bind which binding class to build for the view, and the result is
        // cast to this type.
        return (ActivityProductModeBinding) bind(component, view, R.layout.activity_product_mode);
    }

    public abstract void setProductMode(ActivityProductModeBinding productMode);
}
