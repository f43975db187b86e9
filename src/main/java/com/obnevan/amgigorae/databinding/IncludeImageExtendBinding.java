/*
 * Gives a typed binding for the image extend layout, a binding that holds no view fields, plus
 * factory methods that inflate the layout or wrap a view inflated from it. Each inflate overload
 * ends in inflateInternal with R.layout.include_image_extend, and each bind overload ends in the
 * parent's bind for that layout id. Overloads without a component argument pass DataBindingUtil's
 * default component. The subclass's constructor supplies only the root and the count of observable
 * fields.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Binding of include_image_extend. No view of it is read by the app, so it declares no view
 * fields.
 */
public abstract class IncludeImageExtendBinding extends ViewDataBinding {

    /**
     * _localFieldCount is passed straight to the parent; the implementation passes 0.
     */
    protected IncludeImageExtendBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludeImageExtendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, which may be null if none was set through
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeImageExtendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root only when attachToRoot is true; otherwise root just supplies layout
        // parameters.
        return ViewDataBinding.<IncludeImageExtendBinding>inflateInternal(inflater, R.layout.include_image_extend, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeImageExtendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller must attach the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeImageExtendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attaching keep the new view detached.
        return ViewDataBinding.<IncludeImageExtendBinding>inflateInternal(inflater, R.layout.include_image_extend, null, false, component);
    }
    public static IncludeImageExtendBinding bind(@NonNull View view) {
        // Binds a view inflated earlier instead of inflating, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeImageExtendBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated include_image_extend.
        return (IncludeImageExtendBinding)bind(component, view, R.layout.include_image_extend);
    }
}
