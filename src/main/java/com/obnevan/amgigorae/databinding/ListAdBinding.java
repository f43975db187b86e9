/*
 * Holds typed references to the two views of the list_ad layout, an ImageView and a
 * RelativeLayout, and provides static factories that create the binding. Each inflate or bind
 * overload without a component fills in DataBindingUtil's default component. It then delegates to
 * the deprecated overload, which passes R.layout.list_ad to inflateInternal or bind and casts the
 * result. The subclass constructor must supply both views, and they stay fixed afterward.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ListAdBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final RelativeLayout rlAll;
    protected ListAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTitle
        , RelativeLayout rlAll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTitle = ivTitle;
        this.rlAll = rlAll;
    }
    @NonNull
    public static ListAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is false, root only lends its layout parameters; if it is true, the
        // inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListAdBinding)inflateInternal(inflater, R.layout.list_ad, root, attachToRoot, component);
    }
    @NonNull
    public static ListAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the view is left detached and gets no parent
        // layout parameters.
        return (ListAdBinding)inflateInternal(inflater, R.layout.list_ad, null, false, component);
    }
    public static ListAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListAdBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListAdBinding)bind(component, view, R.layout.list_ad);
    }
}
