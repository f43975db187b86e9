/*
 * Abstract binding for the fragment_group_viewpager layout. It holds final references to that
 * layout's views, such as the indicator rows, the pager and the rlEmpty group, and one bindable
 * variable of its own type. Callers get an instance from the static inflate or bind methods, which
 * all pass this layout's resource id to the data binding library. A subclass supplies the views in
 * constructor order and implements setGroupPager.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;

public abstract class FragmentGroupViewpagerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivEditGroup;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final ImageView ivGroupAlarm;
    @NonNull
    public final ImageView ivGroupHomeIndicator1;
    @NonNull
    public final ImageView ivGroupHomeIndicator2;
    @NonNull
    public final ImageView ivGroupHomeIndicator3;
    @NonNull
    public final LinearLayout llIndicatorGroup;
    /**
     * Typed as the project's CustomViewPagerException class, so the view in this slot must be that
     * class or a subclass of it.
     */
    @NonNull
    public final CustomViewPagerException pager;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final RelativeLayout rlGroupHomeIndicator1;
    @NonNull
    public final RelativeLayout rlGroupHomeIndicator2;
    @NonNull
    public final RelativeLayout rlGroupHomeIndicator3;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvAgain;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvGroupHomeIndicator1;
    @NonNull
    public final TextView tvGroupHomeIndicator2;
    /**
     * Only the second indicator row has a count view; rows 1 and 3 have just an image and a text.
     */
    @NonNull
    public final TextView tvGroupHomeIndicator2Count;
    @NonNull
    public final TextView tvGroupHomeIndicator3;
    @NonNull
    public final TextView tvTitle;
    /**
     * Backing field for setGroupPager; it has this binding's own type and stays null until set.
     */
    @Bindable
    protected FragmentGroupViewpagerBinding mGroupPager;

    /**
     * Stores each view exactly as passed. _localFieldCount tells the parent how many observable
     * slots to track, and the parameter order is the contract a subclass follows when mapping its
     * views to arguments.
     */
    protected FragmentGroupViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, ImageView ivEditGroup, ImageView ivEmpty, ImageView ivGroupAlarm,
        ImageView ivGroupHomeIndicator1, ImageView ivGroupHomeIndicator2,
        ImageView ivGroupHomeIndicator3, LinearLayout llIndicatorGroup,
        CustomViewPagerException pager, RelativeLayout rlBack, RelativeLayout rlEmpty,
        RelativeLayout rlGroupHomeIndicator1, RelativeLayout rlGroupHomeIndicator2,
        RelativeLayout rlGroupHomeIndicator3, RelativeLayout rlTitle, TextView tvAgain,
        TextView tvEmpty, TextView tvGroupHomeIndicator1, TextView tvGroupHomeIndicator2,
        TextView tvGroupHomeIndicator2Count, TextView tvGroupHomeIndicator3, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivEditGroup = ivEditGroup;
        this.ivEmpty = ivEmpty;
        this.ivGroupAlarm = ivGroupAlarm;
        this.ivGroupHomeIndicator1 = ivGroupHomeIndicator1;
        this.ivGroupHomeIndicator2 = ivGroupHomeIndicator2;
        this.ivGroupHomeIndicator3 = ivGroupHomeIndicator3;
        this.llIndicatorGroup = llIndicatorGroup;
        this.pager = pager;
        this.rlBack = rlBack;
        this.rlEmpty = rlEmpty;
        this.rlGroupHomeIndicator1 = rlGroupHomeIndicator1;
        this.rlGroupHomeIndicator2 = rlGroupHomeIndicator2;
        this.rlGroupHomeIndicator3 = rlGroupHomeIndicator3;
        this.rlTitle = rlTitle;
        this.tvAgain = tvAgain;
        this.tvEmpty = tvEmpty;
        this.tvGroupHomeIndicator1 = tvGroupHomeIndicator1;
        this.tvGroupHomeIndicator2 = tvGroupHomeIndicator2;
        this.tvGroupHomeIndicator2Count = tvGroupHomeIndicator2Count;
        this.tvGroupHomeIndicator3 = tvGroupHomeIndicator3;
        this.tvTitle = tvTitle;
    }

    /**
     * Left to the subclass, which decides whether setting the value schedules a rebind.
     */
    public abstract void setGroupPager(@Nullable FragmentGroupViewpagerBinding GroupPager);

    /**
     * Returns the last value stored through setGroupPager, or null if none was set.
     */
    @Nullable
    public FragmentGroupViewpagerBinding getGroupPager() {
        return mGroupPager;
    }

    /**
     * Uses the default binding component. When attachToRoot is false, root only supplies layout
     * parameters and the caller must add the view itself.
     */
    @NonNull
    public static FragmentGroupViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the given component straight to the library's inflate call for this layout.
     */
    @NonNull
    @Deprecated
    public static FragmentGroupViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupViewpagerBinding>inflateInternal(inflater, R.layout.fragment_group_viewpager, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root view gets no layout parameters
     * from a parent.
     */
    @NonNull
    public static FragmentGroupViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentGroupViewpagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentGroupViewpagerBinding>inflateInternal(inflater, R.layout.fragment_group_viewpager, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentGroupViewpagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The library returns a general binding; the cast assumes the view came from this layout.
     */
    @Deprecated
    public static FragmentGroupViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentGroupViewpagerBinding)bind(component, view, R.layout.fragment_group_viewpager);
    }

}
