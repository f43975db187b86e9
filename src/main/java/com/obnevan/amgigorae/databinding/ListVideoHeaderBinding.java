/*
 * Gives typed access to the list_video_header layout through twenty-four final view references:
 * six ImageViews, nine RelativeLayouts, one SwitchCompat and eight TextViews. No bindable variable
 * is declared, so every read or write of these views goes through the fields from outside this
 * class. Instances come only from the static factories, all keyed by R.layout.list_video_header.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() in its
 * place.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds view references only; there is no setVariable data here, so a subclass cannot feed a model
 * object through this type.
 */
public abstract class ListVideoHeaderBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivLine1;
    @NonNull
    public final ImageView ivLine2;
    @NonNull
    public final ImageView ivNoteArrow;
    @NonNull
    public final ImageView ivNoteDown;
    @NonNull
    public final ImageView ivVideoDown;
    @NonNull
    public final RelativeLayout rlGoProduct;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final RelativeLayout rlNextAutoPlay;
    @NonNull
    public final RelativeLayout rlNoteDown;
    @NonNull
    public final RelativeLayout rlNoteInfo;
    @NonNull
    public final RelativeLayout rlNoteOpen;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RelativeLayout rlVideoDown;
    @NonNull
    public final RelativeLayout rlVideoInfo;
    /**
     * The only androidx.appcompat widget in this binding, so its checked state is read or changed
     * through this one reference.
     */
    @NonNull
    public final SwitchCompat scNextAutoPlay;
    @NonNull
    public final TextView tvCategory;
    @NonNull
    public final TextView tvGoProduct;
    @NonNull
    public final TextView tvNextAutoPlay;
    @NonNull
    public final TextView tvNoNote;
    @NonNull
    public final TextView tvNoteDown;
    @NonNull
    public final TextView tvNoteInfo;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvVideoDown;

    /**
     * Parameters are grouped by view type and sorted by name within each group. A subclass must
     * pass its views in exactly this order, since neighbours of the same type, such as the nine
     * RelativeLayouts, would compile in any order and silently bind the wrong views.
     */
    protected ListVideoHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivArrow
        , ImageView ivLine1
        , ImageView ivLine2
        , ImageView ivNoteArrow
        , ImageView ivNoteDown
        , ImageView ivVideoDown
        , RelativeLayout rlGoProduct
        , RelativeLayout rlInfo
        , RelativeLayout rlNextAutoPlay
        , RelativeLayout rlNoteDown
        , RelativeLayout rlNoteInfo
        , RelativeLayout rlNoteOpen
        , RelativeLayout rlTitle
        , RelativeLayout rlVideoDown
        , RelativeLayout rlVideoInfo
        , SwitchCompat scNextAutoPlay
        , TextView tvCategory
        , TextView tvGoProduct
        , TextView tvNextAutoPlay
        , TextView tvNoNote
        , TextView tvNoteDown
        , TextView tvNoteInfo
        , TextView tvTitle
        , TextView tvVideoDown
    ) {
        // The base class receives the component, root and local field count before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // Each of the twenty-four fields is assigned exactly once here. Because they are final,
        // this constructor is the only place a view reference can be set.
        this.ivArrow = ivArrow;
        this.ivLine1 = ivLine1;
        this.ivLine2 = ivLine2;
        this.ivNoteArrow = ivNoteArrow;
        this.ivNoteDown = ivNoteDown;
        this.ivVideoDown = ivVideoDown;
        this.rlGoProduct = rlGoProduct;
        this.rlInfo = rlInfo;
        this.rlNextAutoPlay = rlNextAutoPlay;
        this.rlNoteDown = rlNoteDown;
        this.rlNoteInfo = rlNoteInfo;
        this.rlNoteOpen = rlNoteOpen;
        this.rlTitle = rlTitle;
        this.rlVideoDown = rlVideoDown;
        this.rlVideoInfo = rlVideoInfo;
        this.scNextAutoPlay = scNextAutoPlay;
        this.tvCategory = tvCategory;
        this.tvGoProduct = tvGoProduct;
        this.tvNextAutoPlay = tvNextAutoPlay;
        this.tvNoNote = tvNoNote;
        this.tvNoteDown = tvNoteDown;
        this.tvNoteInfo = tvNoteInfo;
        this.tvTitle = tvTitle;
        this.tvVideoDown = tvVideoDown;
    }

    @NonNull
    public static ListVideoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component to the four-argument overload, so both entry points inflate
        // R.layout.list_video_header the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListVideoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated header to root; with false, root at most supplies
        // layout parameters, following LayoutInflater's rules.
        return ViewDataBinding.<ListVideoHeaderBinding>inflateInternal(inflater, R.layout.list_video_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListVideoHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false, so the returned root view is detached until the caller
        // adds it somewhere.
        return ViewDataBinding.<ListVideoHeaderBinding>inflateInternal(inflater, R.layout.list_video_header, null, false, bindingComponent);
    }
    public static ListVideoHeaderBinding bind(@NonNull View view) {
        // Wraps a view that has already been inflated instead of inflating a new one, using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListVideoHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects the base bind to return a binding made for list_video_header, so the
        // view passed in should be that layout's root.
        return (ListVideoHeaderBinding)bind(bindingComponent, view, R.layout.list_video_header);
    }
}
