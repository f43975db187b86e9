/*
 * Gives typed access to the list_video_count_header layout through three final view references:
 * one RelativeLayout and two TextViews. No bindable variable is declared, so this class writes
 * nothing to these views. Instances come from the static factories, which inflate
 * R.layout.list_video_count_header or wrap a view that already holds it. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ListVideoCountHeaderBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rlListTitle;
    @NonNull
    public final TextView tvListTitle;
    @NonNull
    public final TextView tvVideoCount;

    /**
     * Views arrive sorted by name, so a subclass must pass rlListTitle, tvListTitle and
     * tvVideoCount in that order. Swapping the two TextViews would compile but would bind each
     * field to the wrong view.
     */
    protected ListVideoCountHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rlListTitle
        , TextView tvListTitle
        , TextView tvVideoCount
    ) {
        // _localFieldCount goes to the base class unchanged; this class itself keeps no observed
        // state.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlListTitle = rlListTitle;
        this.tvListTitle = tvListTitle;
        this.tvVideoCount = tvVideoCount;
    }

    @NonNull
    public static ListVideoCountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; with false, root at most supplies
        // layout parameters, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListVideoCountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ListVideoCountHeaderBinding>inflateInternal(inflater, R.layout.list_video_count_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListVideoCountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListVideoCountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attaching, leaving placement of the returned root to the
        // caller.
        return ViewDataBinding.<ListVideoCountHeaderBinding>inflateInternal(inflater, R.layout.list_video_count_header, null, false, bindingComponent);
    }
    public static ListVideoCountHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListVideoCountHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects the base bind to return a binding for list_video_count_header, so the
        // view passed in should be that layout's root.
        return (ListVideoCountHeaderBinding)bind(bindingComponent, view, R.layout.list_video_count_header);
    }
}
