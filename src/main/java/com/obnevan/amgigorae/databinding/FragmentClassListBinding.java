/*
 * Declares the view holder for the fragment_class_list layout, with an image view, a list view and
 * one bindable variable whose type is this same binding class. The static inflate and bind methods
 * pass the layout id to ViewDataBinding and cast what comes back. The concrete subclass supplies
 * the found views through the protected constructor and implements the variable setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of fragment_class_list: the class list and its back-to-top button.
 */
public abstract class FragmentClassListBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so the reference stays the same for the life of
     * the binding.
     */
    @NonNull
    public final ImageView ivTopMove;
    @NonNull
    public final ListView lvSpecialContent;
    /**
     * Read by getClassList and written only by the subclass's setClassList; it is null until a
     * value is set.
     */
    @Bindable
    protected FragmentClassListBinding mClassList;

    /**
     * _localFieldCount is the number of observable slots the base class tracks, and
     * FragmentClassListBindingImpl passes 1. The views arrive already located in the inflated
     * tree.
     */
    protected FragmentClassListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivTopMove, ListView lvSpecialContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTopMove = ivTopMove;
        this.lvSpecialContent = lvSpecialContent;
    }

    public abstract void setClassList(@Nullable FragmentClassListBinding classList);

    @Nullable
    public FragmentClassListBinding getClassList() {
        return mClassList;
    }

    /**
     * Resolves the default binding component, then delegates to the four-argument overload. With
     * attachToRoot false, root only supplies layout parameters, as with LayoutInflater.
     */
    @NonNull
    public static FragmentClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding created for its root,
        // cast to this type.
        return ViewDataBinding.<FragmentClassListBinding>inflateInternal(inflater, R.layout.fragment_class_list, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the view comes back detached and without parent layout
     * parameters.
     */
    @NonNull
    public static FragmentClassListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentClassListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentClassListBinding>inflateInternal(inflater, R.layout.fragment_class_list, null, false, component);
    }
    /**
     * For a view already inflated from this layout; uses the default component.
     */
    public static FragmentClassListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentClassListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_class_list.
        return (FragmentClassListBinding)bind(component, view, R.layout.fragment_class_list);
    }
}
