/*
 * Abstract binding for the fragment_hard_list layout. It holds a nested binding for an included
 * layout, an image view, the RecyclerView and one bindable variable of its own type. The static
 * inflate and bind overloads send this layout's id to the data binding library, with either the
 * default component or an explicit one. A subclass fills in the views and implements setHardList.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

public abstract class FragmentHardListBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout rather than a view; its views are reached through
     * this object.
     */
    @NonNull
    public final IncludeEmptyBinding includeEmpty;
    @NonNull
    public final ImageView ivTopMove;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHardList;
    /**
     * Backing field for setHardList; null until set.
     */
    @Bindable
    protected FragmentHardListBinding mHardList;

    /**
     * Stores the three references in parameter order; _localFieldCount tells the parent how many
     * observed slots to track.
     */
    protected FragmentHardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeEmptyBinding includeEmpty, ImageView ivTopMove, RecyclerView rvHardList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmpty = includeEmpty;
        this.ivTopMove = ivTopMove;
        this.rvHardList = rvHardList;
    }

    public abstract void setHardList(@Nullable FragmentHardListBinding HardList);

    @Nullable
    public FragmentHardListBinding getHardList() {
        return mHardList;
    }

    /**
     * attachToRoot decides whether the new view is added to root or only takes layout parameters
     * from it.
     */
    @NonNull
    public static FragmentHardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHardListBinding>inflateInternal(inflater, R.layout.fragment_hard_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHardListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHardListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHardListBinding>inflateInternal(inflater, R.layout.fragment_hard_list, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static FragmentHardListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHardListBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHardListBinding)bind(component, view, R.layout.fragment_hard_list);
    }

}
