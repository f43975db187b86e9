/*
 * Gives typed access to four views of the menu layout (the new-mark image, two RelativeLayouts and
 * the left menu text) and provides factory methods that inflate that layout or wrap a view
 * inflated from it. Each inflate overload reaches inflateInternal with R.layout.include_menu, and
 * each bind overload reaches the parent's bind for that layout id. Overloads without a component
 * argument pass DataBindingUtil's default component. The subclass supplies the views in
 * constructor argument order.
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
 * Holds the views of include_menu, the tab title with its left menu button and new mark.
 */
public abstract class IncludeMenuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivNew;
    @NonNull
    public final RelativeLayout rlLeftMenu;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvLeftMenu;

    /**
     * Each view is stored once in a final field, in the same order as the arguments;
     * _localFieldCount is how many observable fields the parent tracks.
     */
    protected IncludeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivNew, RelativeLayout rlLeftMenu, RelativeLayout rlTitle, TextView tvLeftMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivNew = ivNew;
        this.rlLeftMenu = rlLeftMenu;
        this.rlTitle = rlTitle;
        this.tvLeftMenu = tvLeftMenu;
    }

    @NonNull
    public static IncludeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // stays detached.
        return ViewDataBinding.<IncludeMenuBinding>inflateInternal(inflater, R.layout.include_menu, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent; the caller adds the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attaching leave the new view detached.
        return ViewDataBinding.<IncludeMenuBinding>inflateInternal(inflater, R.layout.include_menu, null, false, component);
    }
    public static IncludeMenuBinding bind(@NonNull View view) {
        // Wraps an already inflated view instead of inflating, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated include_menu.
        return (IncludeMenuBinding)bind(component, view, R.layout.include_menu);
    }
}
