/*
 * Declares the view holder for the fragment_tab_my_special layout, with public final fields for
 * its thirteen plain views and three included bindings (IncludeEmptyBinding, IncludeTitleBinding,
 * IncludeMenuBinding), plus one bindable slot of this class's own type that getTabMySpecial reads.
 * A concrete subclass supplies the views and setTabMySpecial. Callers get instances through the
 * static inflate and bind factories, which all pass the fragment_tab_my_special layout id to the
 * data-binding library.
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

public abstract class FragmentTabMySpecialBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout ablAll;
    @NonNull
    public final android.widget.FrameLayout flList;
    /**
     * Included layouts are held as their own bindings; the subclass forwards invalidation, pending
     * checks and the lifecycle owner to each of the three.
     */
    @NonNull
    public final IncludeEmptyBinding includeEmpty;
    @NonNull
    public final IncludeMenuBinding includeMenu;
    @NonNull
    public final IncludeTitleBinding includeTitle;
    @NonNull
    public final ImageView ivLine;
    @NonNull
    public final ImageView ivMyClassInfo;
    @NonNull
    public final ImageView ivMyClassInfo1;
    @NonNull
    public final ImageView ivNew;
    @NonNull
    public final ImageView ivNew1;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final com.obnevan.amgigorae.libraryCustom.CustomViewPagerNonScroll pager;
    @NonNull
    public final android.widget.RelativeLayout rlMyClassInfo;
    @NonNull
    public final android.widget.RelativeLayout rlMyClassInfo1;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tlIndicator;
    @NonNull
    public final TextView tvLastMyLesson;
    /**
     * Set only through setTabMySpecial in a subclass, so it is null until then.
     */
    @Bindable
    protected FragmentTabMySpecialBinding mTabMySpecial;

    protected FragmentTabMySpecialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout ablAll
        , android.widget.FrameLayout flList
        , IncludeEmptyBinding includeEmpty
        , IncludeMenuBinding includeMenu
        , IncludeTitleBinding includeTitle
        , ImageView ivLine
        , ImageView ivMyClassInfo
        , ImageView ivMyClassInfo1
        , ImageView ivNew
        , ImageView ivNew1
        , ImageView ivSearch
        , com.obnevan.amgigorae.libraryCustom.CustomViewPagerNonScroll pager
        , android.widget.RelativeLayout rlMyClassInfo
        , android.widget.RelativeLayout rlMyClassInfo1
        , com.google.android.material.tabs.TabLayout tlIndicator
        , TextView tvLastMyLesson
    ) {
        // The subclass passes 4 here: one observed local field for each included binding plus one
        // for the bindable slot.
        super(_bindingComponent, _root, _localFieldCount);
        this.ablAll = ablAll;
        this.flList = flList;
        this.includeEmpty = includeEmpty;
        this.includeMenu = includeMenu;
        this.includeTitle = includeTitle;
        this.ivLine = ivLine;
        this.ivMyClassInfo = ivMyClassInfo;
        this.ivMyClassInfo1 = ivMyClassInfo1;
        this.ivNew = ivNew;
        this.ivNew1 = ivNew1;
        this.ivSearch = ivSearch;
        this.pager = pager;
        this.rlMyClassInfo = rlMyClassInfo;
        this.rlMyClassInfo1 = rlMyClassInfo1;
        this.tlIndicator = tlIndicator;
        this.tvLastMyLesson = tvLastMyLesson;
    }

    public abstract void setTabMySpecial(@Nullable FragmentTabMySpecialBinding TabMySpecial);

    @Nullable
    public FragmentTabMySpecialBinding getTabMySpecial() {
        return mTabMySpecial;
    }

    @NonNull
    public static FragmentTabMySpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default DataBindingUtil component; the cast in the overload below requires
        // the layout to resolve to this binding type.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTabMySpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentTabMySpecialBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_my_special, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTabMySpecialBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller places getRoot() into a
        // container itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentTabMySpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentTabMySpecialBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tab_my_special, null, false, component);
    }
    public static FragmentTabMySpecialBinding bind(@NonNull View view) {
        // Expects the root of an inflated fragment_tab_my_special layout; a view from another
        // layout fails the cast below.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentTabMySpecialBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentTabMySpecialBinding)bind(component, view, R.layout.fragment_tab_my_special);
    }
}
