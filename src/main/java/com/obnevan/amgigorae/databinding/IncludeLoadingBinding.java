/*
 * Gives typed access to the loading layout's root RelativeLayout and provides factory methods that
 * inflate that layout or wrap a view inflated from it. The inflate overloads end in
 * inflateInternal with R.layout.include_loading, and the bind overloads end in the parent's bind
 * for that layout id. Overloads without a component fetch DataBindingUtil's default component. The
 * root is the only view field, and the subclass passes it in.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the view of include_loading; its root rlLoading is shown while a page loads.
 */
public abstract class IncludeLoadingBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlLoading;

    /**
     * rlLoading is set once; _localFieldCount is the number of observable fields the parent
     * tracks.
     */
    protected IncludeLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rlLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlLoading = rlLoading;
    }

    @NonNull
    public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attaches the new view to root only when attachToRoot is true.
        return ViewDataBinding.<IncludeLoadingBinding>inflateInternal(inflater, R.layout.include_loading, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attaching keep the new view detached.
        return ViewDataBinding.<IncludeLoadingBinding>inflateInternal(inflater, R.layout.include_loading, null, false, component);
    }
    public static IncludeLoadingBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated include_loading.
        return (IncludeLoadingBinding)bind(component, view, R.layout.include_loading);
    }
}
