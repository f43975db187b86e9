/*
 * Gives typed access to the two views of a banner page, its root RelativeLayout and an ImageView,
 * and provides factory methods that either inflate the layout or wrap a view already inflated from
 * it. Each inflate overload ends in inflateInternal with R.layout.include_home_banner. Each bind
 * overload ends in the parent's bind, which returns the binding for that view. The overloads
 * without a component argument fetch DataBindingUtil's default component and pass it on. The
 * concrete subclass supplies the views in constructor order.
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

/**
 * Holds the views of include_home_banner, one page of the home banner pager.
 */
public abstract class IncludeHomeBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final RelativeLayout rlBanner;

    /**
     * Each view is assigned once to a final field; _localFieldCount is the number of observable
     * fields the parent tracks for this binding.
     */
    protected IncludeHomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBanner, RelativeLayout rlBanner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBanner = ivBanner;
        this.rlBanner = rlBanner;
    }

    @NonNull
    public static IncludeHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null when none was
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the caller adds the
        // returned binding's root view itself.
        return ViewDataBinding.<IncludeHomeBannerBinding>inflateInternal(inflater, R.layout.include_home_banner, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes no parent, so the inflated root gets no layout parameters from one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false for attaching, so the new view stays detached.
        return ViewDataBinding.<IncludeHomeBannerBinding>inflateInternal(inflater, R.layout.include_home_banner, null, false, component);
    }
    public static IncludeHomeBannerBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated instead of inflating a new one, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeHomeBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated include_home_banner.
        return (IncludeHomeBannerBinding)bind(component, view, R.layout.include_home_banner);
    }
}
