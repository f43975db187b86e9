/*
 * Declares the view holder for the fragment_hard_plan_month layout: a GridView, an included
 * IncludeEmptyBinding, two relative layouts and nine text views, plus one bindable variable of
 * this same class. Instances come only from the static inflate methods, which inflate the layout
 * through ViewDataBinding, and from the bind methods, which wrap an existing root. Both cast the
 * result to this type. The concrete subclass supplies every view and the child binding through the
 * protected constructor and implements setHardPlanMonth.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of fragment_hard_plan_month: the month calendar grid, the study buttons of
 * the chosen day and the empty panel (includeEmpty).
 */
public abstract class FragmentHardPlanMonthBinding extends ViewDataBinding {
    /**
     * As with every view field here, it is final and set once in the constructor.
     */
    @NonNull
    public final GridView gvDate;
    /**
     * A whole child binding rather than a single view. FragmentHardPlanMonthBindingImpl forwards
     * invalidation, pending checks, lifecycle owner and execution to it.
     */
    @NonNull
    public final IncludeEmptyBinding includeEmpty;
    /**
     * rlSelectStart and rlStart share a type, as do the nine text views, so only the constructor's
     * argument order tells them apart.
     */
    @NonNull
    public final RelativeLayout rlSelectStart;
    @NonNull
    public final RelativeLayout rlStart;
    @NonNull
    public final TextView tvList;
    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final TextView tvPlay;
    @NonNull
    public final TextView tvQuiz;
    @NonNull
    public final TextView tvSelectDate;
    @NonNull
    public final TextView tvSelectPlay;
    @NonNull
    public final TextView tvSelectQuiz;
    @NonNull
    public final TextView tvToday;
    @NonNull
    public final TextView tvWordCount;
    /**
     * Returned by getHardPlanMonth. It is written only through the subclass setter and is null
     * until then.
     */
    @Bindable
    protected FragmentHardPlanMonthBinding mHardPlanMonth;

    /**
     * The parameters run in alphabetical order of field name, not layout order, and the subclass
     * maps each from its slot. _localFieldCount is 2 here: one slot for includeEmpty and one for
     * the variable.
     */
    protected FragmentHardPlanMonthBinding(Object _bindingComponent, View _root,
        int _localFieldCount, GridView gvDate, IncludeEmptyBinding includeEmpty,
        RelativeLayout rlSelectStart, RelativeLayout rlStart, TextView tvList, TextView tvMonth,
        TextView tvPlay, TextView tvQuiz, TextView tvSelectDate, TextView tvSelectPlay,
        TextView tvSelectQuiz, TextView tvToday, TextView tvWordCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvDate = gvDate;
        this.includeEmpty = includeEmpty;
        this.rlSelectStart = rlSelectStart;
        this.rlStart = rlStart;
        this.tvList = tvList;
        this.tvMonth = tvMonth;
        this.tvPlay = tvPlay;
        this.tvQuiz = tvQuiz;
        this.tvSelectDate = tvSelectDate;
        this.tvSelectPlay = tvSelectPlay;
        this.tvSelectQuiz = tvSelectQuiz;
        this.tvToday = tvToday;
        this.tvWordCount = tvWordCount;
    }

    /**
     * Implemented by storing the reference, with no dirty bit set.
     */
    public abstract void setHardPlanMonth(@Nullable FragmentHardPlanMonthBinding hardPlanMonth);

    @Nullable
    public FragmentHardPlanMonthBinding getHardPlanMonth() {
        return mHardPlanMonth;
    }

    /**
     * Resolves the default component, then uses the four-argument overload. attachToRoot has its
     * LayoutInflater meaning.
     */
    @NonNull
    public static FragmentHardPlanMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHardPlanMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_hard_plan_month and returns the binding created for its root, cast to
        // this type.
        return ViewDataBinding.<FragmentHardPlanMonthBinding>inflateInternal(inflater, R.layout.fragment_hard_plan_month, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the view is inflated detached and without parent layout parameters.
     */
    @NonNull
    public static FragmentHardPlanMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHardPlanMonthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHardPlanMonthBinding>inflateInternal(inflater, R.layout.fragment_hard_plan_month, null, false, component);
    }
    /**
     * Wraps a root already inflated from this layout, using the default component.
     */
    public static FragmentHardPlanMonthBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHardPlanMonthBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_hard_plan_month.
        return (FragmentHardPlanMonthBinding)bind(component, view, R.layout.fragment_hard_plan_month);
    }
}
