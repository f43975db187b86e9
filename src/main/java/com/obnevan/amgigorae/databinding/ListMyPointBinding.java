/*
 * Exposes the list_my_point text views as tvPoint, tvStartDate and tvEndDate; the class has no
 * bindable variable, so nothing here writes their text. Instances come from the inflate overloads,
 * which build R.layout.list_my_point, or from bind over a view that has already been inflated. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of list_my_point, one stamp row: the stamps and their start and end dates.
 */
public abstract class ListMyPointBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvEndDate;
    @NonNull
    public final TextView tvPoint;
    @NonNull
    public final TextView tvStartDate;

    /**
     * The three text views are assigned once here and the fields are final, so a binding always
     * points at the same row views.
     */
    protected ListMyPointBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvEndDate, TextView tvPoint, TextView tvStartDate) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvEndDate = tvEndDate;
        this.tvPoint = tvPoint;
        this.tvStartDate = tvStartDate;
    }

    @NonNull
    public static ListMyPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListMyPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters.
        return ViewDataBinding.<ListMyPointBinding>inflateInternal(inflater, R.layout.list_my_point, root, attachToRoot, component);
    }
    @NonNull
    public static ListMyPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListMyPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListMyPointBinding>inflateInternal(inflater, R.layout.list_my_point, null, false, component);
    }
    public static ListMyPointBinding bind(@NonNull View view) {
        // Wraps a view inflated elsewhere, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListMyPointBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_my_point.
        return (ListMyPointBinding)bind(component, view, R.layout.list_my_point);
    }
}
