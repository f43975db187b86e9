/*
 * Exposes the fifteen views of the list_hard layout as public final fields and offers static ways
 * to get an instance. The inflate overloads build R.layout.list_hard, and the bind overloads wrap
 * a root that has already been inflated. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones, which call into
 * ViewDataBinding. The subclass constructor fills every field once, and the fields never change
 * afterwards.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of list_hard, one study plan row of the plan list (or the add row).
 */
public abstract class ListHardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAlarm;
    @NonNull
    public final ImageView ivList;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivPlan;
    @NonNull
    public final ImageView ivQuiz;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    public final LinearLayout llHoliday;
    /**
     * Filled from slot 0 of the bindings array, which holds the root view.
     */
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final RelativeLayout rlHardAll;
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvDeckName;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvRemindEndDay;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    /**
     * _localFieldCount is the number of observable fields the binding watches, and the subclass
     * passes 0. The view arguments are assigned in this order, which the subclass must follow when
     * casting its bindings array.
     */
    protected ListHardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivAlarm, ImageView ivList, ImageView ivMore, ImageView ivPlan, ImageView ivQuiz,
        LinearLayout llAdd, LinearLayout llHoliday, RelativeLayout rlAll, RelativeLayout rlHardAll,
        TextView tvDay, TextView tvDeckName, TextView tvProgress, TextView tvRemindEndDay,
        TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAlarm = ivAlarm;
        this.ivList = ivList;
        this.ivMore = ivMore;
        this.ivPlan = ivPlan;
        this.ivQuiz = ivQuiz;
        this.llAdd = llAdd;
        this.llHoliday = llHoliday;
        this.rlAll = rlAll;
        this.rlHardAll = rlHardAll;
        this.tvDay = tvDay;
        this.tvDeckName = tvDeckName;
        this.tvProgress = tvProgress;
        this.tvRemindEndDay = tvRemindEndDay;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ListHardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so any DataBindingComponent set through DataBindingUtil
        // applies to this row.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListHardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the row is not added
        // to it.
        return ViewDataBinding.<ListHardBinding>inflateInternal(inflater, R.layout.list_hard, root, attachToRoot, component);
    }
    @NonNull
    public static ListHardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListHardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view gets no layout parameters from a parent until it is
        // attached.
        return ViewDataBinding.<ListHardBinding>inflateInternal(inflater, R.layout.list_hard, null, false, component);
    }
    public static ListHardBinding bind(@NonNull View view) {
        // Creates the binding over a list_hard view that has already been inflated, instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListHardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_hard.
        return (ListHardBinding)bind(component, view, R.layout.list_hard);
    }
}
