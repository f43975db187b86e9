/*
 * Declares the view holder for the fragment_free_lecture_search layout: an edit text, three image
 * views, a list view, a relative layout and a text view, plus one bindable variable of this same
 * type. The static inflate methods inflate that layout through ViewDataBinding, and the bind
 * methods wrap an existing root, both casting to this type. The concrete subclass hands in the
 * views through the protected constructor and implements setFreeLectureSearch.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of fragment_free_lecture_search: the search box, the result list and its
 * empty panel.
 */
public abstract class FragmentFreeLectureSearchBinding extends ViewDataBinding {
    /**
     * Each view field is final and set once in the constructor, so code can keep the reference for
     * the binding's lifetime.
     */
    @NonNull
    public final EditText etSearch;
    /**
     * ivBack, ivClose and ivTopMove share the ImageView type, so the constructor's argument order
     * alone keeps them apart.
     */
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivTopMove;
    @NonNull
    public final ListView lvFreeLecture;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final TextView tvEmpty;
    /**
     * getFreeLectureSearch returns it. It is written only through the subclass setter and is null
     * until that is called.
     */
    @Bindable
    protected FragmentFreeLectureSearchBinding mFreeLectureSearch;

    /**
     * Receives views that mapBindings has already found. _localFieldCount sets the base class's
     * observable slots, and the subclass passes 1. Parameters are in alphabetical order of field
     * name, not layout order.
     */
    protected FragmentFreeLectureSearchBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText etSearch, ImageView ivBack, ImageView ivClose,
        ImageView ivTopMove, ListView lvFreeLecture, RelativeLayout rlEmpty, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivTopMove = ivTopMove;
        this.lvFreeLecture = lvFreeLecture;
        this.rlEmpty = rlEmpty;
        this.tvEmpty = tvEmpty;
    }

    /**
     * FragmentFreeLectureSearchBindingImpl implements this by storing the value only.
     */
    public abstract void setFreeLectureSearch(@Nullable FragmentFreeLectureSearchBinding freeLectureSearch);

    @Nullable
    public FragmentFreeLectureSearchBinding getFreeLectureSearch() {
        return mFreeLectureSearch;
    }

    /**
     * Looks up the default component, then calls the four-argument form. With attachToRoot false,
     * the root only lends layout parameters.
     */
    @NonNull
    public static FragmentFreeLectureSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFreeLectureSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_free_lecture_search and returns its binding cast to this type.
        return ViewDataBinding.<FragmentFreeLectureSearchBinding>inflateInternal(inflater, R.layout.fragment_free_lecture_search, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so the returned view is detached and has no parent layout
     * parameters.
     */
    @NonNull
    public static FragmentFreeLectureSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFreeLectureSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFreeLectureSearchBinding>inflateInternal(inflater, R.layout.fragment_free_lecture_search, null, false, component);
    }
    /**
     * For a root view already inflated from this layout. The default component is used.
     */
    public static FragmentFreeLectureSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentFreeLectureSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_free_lecture_search.
        return (FragmentFreeLectureSearchBinding)bind(component, view, R.layout.fragment_free_lecture_search);
    }
}
