/*
 * Exposes the views of the activity_ad_list layout as typed public fields: the bindings of its two
 * included layouts and the RecyclerView. Static inflate methods build a new view tree from that
 * layout, and bind methods wrap a view already inflated from it. Both paths go through
 * ViewDataBinding, which returns the concrete subclass. The one layout variable is kept in mAdList
 * and set through the abstract setAdList.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

/**
 * The constructor only stores views that the subclass has already located. Rebinding and the
 * variable setter come from the subclass.
 */
public abstract class ActivityAdListBinding extends ViewDataBinding {
    @NonNull
    public final IncludeEmptyBinding includeEmpty;

    @NonNull
    public final IncludeTitleRightImgButtonBinding includeTitleRightImgButton;

    @NonNull
    public final RecyclerView rvAdList;

    /**
     * Backing value of the adList layout variable, typed as this binding class itself. getAdList
     * returns it as is, so it is null until a subclass stores a value.
     */
    @Bindable
    protected ActivityAdListBinding mAdList;

    /**
     * _localFieldCount passes through to ViewDataBinding and sizes its table of observed fields.
     */
    protected ActivityAdListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeEmptyBinding includeEmpty, IncludeTitleRightImgButtonBinding includeTitleRightImgButton,
        RecyclerView rvAdList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmpty = includeEmpty;
        this.includeTitleRightImgButton = includeTitleRightImgButton;
        this.rvAdList = rvAdList;
    }

    public abstract void setAdList(@Nullable ActivityAdListBinding adList);

    @Nullable
    public ActivityAdListBinding getAdList() {
        return mAdList;
    }

    @NonNull
    public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAdListBinding>inflateInternal(inflater, R.layout.activity_ad_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityAdListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout attributes on the root tag are not applied, and the caller
        // must add the view to a container itself.
        return ViewDataBinding.<ActivityAdListBinding>inflateInternal(inflater, R.layout.activity_ad_list, null, false, component);
    }

    public static ActivityAdListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityAdListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_ad_list. The binding comes from
        // ViewDataBinding's static bind for that layout id.
        return (ActivityAdListBinding)bind(component, view, R.layout.activity_ad_list);
    }
}
