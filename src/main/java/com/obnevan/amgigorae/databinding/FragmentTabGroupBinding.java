/*
 * Declares the view holder for the fragment_tab_group layout, with public final fields for its
 * plain views and for the included menu binding, plus one bindable slot of this class's own type
 * that getTabGroup reads. A concrete subclass supplies the views and setTabGroup. Callers get
 * instances through the static inflate and bind factories, which all end in the data-binding
 * library's inflateInternal or bind with the fragment_tab_group layout id.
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
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class FragmentTabGroupBinding extends ViewDataBinding {
    @NonNull
    public final IncludeMenuBinding includeMenu;
    @NonNull
    public final ImageView ivAllGroup;
    @NonNull
    public final ImageView ivCreate;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final ImageView ivMyGroup;
    @NonNull
    public final android.widget.LinearLayout llIndicator;
    @NonNull
    public final com.obnevan.amgigorae.libraryCustom.CustomViewPagerException pager;
    @NonNull
    public final android.widget.RelativeLayout rlAllGroup;
    @NonNull
    public final android.widget.RelativeLayout rlEmpty;
    @NonNull
    public final android.widget.RelativeLayout rlMyGroup;
    @NonNull
    public final TextView tvAgain;
    @NonNull
    public final TextView tvAllGroup;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvMyGroup;
    /**
     * Written only through setTabGroup in a subclass, and getTabGroup returns it as is, so it is
     * null until set.
     */
    @Bindable
    protected FragmentTabGroupBinding mTabGroup;

    protected FragmentTabGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeMenuBinding includeMenu
        , ImageView ivAllGroup
        , ImageView ivCreate
        , ImageView ivEmpty
        , ImageView ivMyGroup
        , android.widget.LinearLayout llIndicator
        , com.obnevan.amgigorae.libraryCustom.CustomViewPagerException pager
        , android.widget.RelativeLayout rlAllGroup
        , android.widget.RelativeLayout rlEmpty
        , android.widget.RelativeLayout rlMyGroup
        , TextView tvAgain
        , TextView tvAllGroup
        , TextView tvEmpty
        , TextView tvMyGroup
    ) {
        // _localFieldCount sizes the superclass's table of observed objects; the subclass passes
        // 2, for the tab group and the included menu.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeMenu = includeMenu;
        this.ivAllGroup = ivAllGroup;
        this.ivCreate = ivCreate;
        this.ivEmpty = ivEmpty;
        this.ivMyGroup = ivMyGroup;
        this.llIndicator = llIndicator;
        this.pager = pager;
        this.rlAllGroup = rlAllGroup;
        this.rlEmpty = rlEmpty;
        this.rlMyGroup = rlMyGroup;
        this.tvAgain = tvAgain;
        this.tvAllGroup = tvAllGroup;
        this.tvEmpty = tvEmpty;
        this.tvMyGroup = tvMyGroup;
    }

    public abstract void setTabGroup(@Nullable FragmentTabGroupBinding TabGroup);

    @Nullable
    public FragmentTabGroupBinding getTabGroup() {
        return mTabGroup;
    }

    @NonNull
    public static FragmentTabGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component from DataBindingUtil; the overload it calls casts the
        // result, so the layout must resolve to this binding type or a ClassCastException follows.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTabGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentTabGroupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_group, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTabGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTabGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the new tree comes back detached and the caller
        // must add getRoot() to a container itself.
        return (FragmentTabGroupBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_group, null, false, component);
    }
    public static FragmentTabGroupBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_tab_group layout, since the cast in
        // the overload below expects that layout's binding.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTabGroupBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTabGroupBinding)bind(component, view, R.layout.fragment_tab_group);
    }
}
