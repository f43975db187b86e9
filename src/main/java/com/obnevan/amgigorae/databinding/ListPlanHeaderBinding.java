/*
 * Exposes an ImageView and four TextViews of list_plan_header as public final fields, plus static
 * factories that inflate that layout or wrap an existing root. Each overload passes
 * R.layout.list_plan_header to ViewDataBinding.inflateInternal or bind, and takes the default
 * component from DataBindingUtil when none is given. ListPlanHeaderBindingImpl finds the views and
 * calls the protected constructor; the root RelativeLayout is kept there, not here.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of list_plan_header, the sticky day header of a plan word list.
 */
public abstract class ListPlanHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final TextView tvList;
    @NonNull
    public final TextView tvPlay;
    @NonNull
    public final TextView tvPlayDate;
    @NonNull
    public final TextView tvQuiz;

    /**
     * Fields are assigned once from the arguments; the subclass passes 0 for _localFieldCount
     * because it watches no observables.
     */
    protected ListPlanHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivClear, TextView tvList, TextView tvPlay, TextView tvPlayDate, TextView tvQuiz) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClear = ivClear;
        this.tvList = tvList;
        this.tvPlay = tvPlay;
        this.tvPlayDate = tvPlayDate;
        this.tvQuiz = tvQuiz;
    }

    /**
     * attachToRoot true adds the header to root at once; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static ListPlanHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListPlanHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListPlanHeaderBinding>inflateInternal(inflater, R.layout.list_plan_header, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so no parent LayoutParams are built for the root element.
     */
    @NonNull
    public static ListPlanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListPlanHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListPlanHeaderBinding>inflateInternal(inflater, R.layout.list_plan_header, null, false, component);
    }
    /**
     * Binds an already inflated list_plan_header root using the default component.
     */
    public static ListPlanHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListPlanHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_plan_header.
        return (ListPlanHeaderBinding)bind(component, view, R.layout.list_plan_header);
    }
}
