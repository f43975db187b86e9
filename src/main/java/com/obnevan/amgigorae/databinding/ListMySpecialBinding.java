/*
 * Exposes the six views of list_my_special as public final fields and offers static factories that
 * either inflate that layout or wrap an already inflated root. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.list_my_special, and uses
 * DataBindingUtil's default component when none is given. The views arrive through the protected
 * constructor, which ListMySpecialBindingImpl calls after locating them in the tree.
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

/**
 * Holds the views of list_my_special, one class row of the class list.
 */
public abstract class ListMySpecialBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final RelativeLayout rlGo;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvGo;
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views exactly as passed. _localFieldCount is how many observable fields the
     * subclass tracks, and ListMySpecialBindingImpl passes 0.
     */
    protected ListMySpecialBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivTitle, RelativeLayout rlAll, RelativeLayout rlGo, TextView tvDescription,
        TextView tvGo, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTitle = ivTitle;
        this.rlAll = rlAll;
        this.rlGo = rlGo;
        this.tvDescription = tvDescription;
        this.tvGo = tvGo;
        this.tvTitle = tvTitle;
    }

    /**
     * With attachToRoot true the row is added to root; with false, root only supplies layout
     * parameters, which is the usual choice inside an adapter.
     */
    @NonNull
    public static ListMySpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListMySpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListMySpecialBinding>inflateInternal(inflater, R.layout.list_my_special, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the layout_ attributes of the root element get no parent
     * LayoutParams until the view is added somewhere.
     */
    @NonNull
    public static ListMySpecialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListMySpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListMySpecialBinding>inflateInternal(inflater, R.layout.list_my_special, null, false, component);
    }
    /**
     * Wraps a view already inflated from list_my_special instead of inflating a new one.
     */
    public static ListMySpecialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListMySpecialBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_my_special.
        return (ListMySpecialBinding)bind(component, view, R.layout.list_my_special);
    }
}
