/*
 * Abstract binding for the fragment_hard_plan_day layout. It holds a nested binding for an
 * included layout, an image view, a StickyListHeadersListView, a text view and one bindable
 * variable of its own type. The static inflate overloads load this layout and the bind overloads
 * wrap an existing view, all through the data binding library. A subclass supplies the views in
 * constructor order and implements setHardPlanDay.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class FragmentHardPlanDayBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout rather than a view; its views are reached through
     * this object.
     */
    @NonNull
    public final IncludeEmptyBinding includeEmpty;
    @NonNull
    public final ImageView ivTopMove;
    /**
     * List view from the StickyListHeaders library, which keeps section headers pinned while
     * scrolling.
     */
    @NonNull
    public final se.emilsjolander.stickylistheaders.StickyListHeadersListView lvPlanWord;
    @NonNull
    public final TextView tvNoList;
    /**
     * Backing field for setHardPlanDay; null until set.
     */
    @Bindable
    protected FragmentHardPlanDayBinding mHardPlanDay;

    /**
     * Stores the four references in the order the subclass passes them; _localFieldCount tells the
     * parent how many observed slots to keep.
     */
    protected FragmentHardPlanDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeEmptyBinding includeEmpty, ImageView ivTopMove,
        StickyListHeadersListView lvPlanWord, TextView tvNoList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmpty = includeEmpty;
        this.ivTopMove = ivTopMove;
        this.lvPlanWord = lvPlanWord;
        this.tvNoList = tvNoList;
    }

    public abstract void setHardPlanDay(@Nullable FragmentHardPlanDayBinding HardPlanDay);

    @Nullable
    public FragmentHardPlanDayBinding getHardPlanDay() {
        return mHardPlanDay;
    }

    /**
     * attachToRoot decides whether the new view is added to root or only takes layout parameters
     * from it.
     */
    @NonNull
    public static FragmentHardPlanDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHardPlanDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHardPlanDayBinding>inflateInternal(inflater, R.layout.fragment_hard_plan_day, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static FragmentHardPlanDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHardPlanDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHardPlanDayBinding>inflateInternal(inflater, R.layout.fragment_hard_plan_day, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentHardPlanDayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHardPlanDayBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHardPlanDayBinding)bind(component, view, R.layout.fragment_hard_plan_day);
    }

}
