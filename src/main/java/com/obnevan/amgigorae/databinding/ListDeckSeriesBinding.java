/*
 * Binds the list_deck_series layout and keeps final references to a select button, a GridView for
 * decks, a top image, its RelativeLayout container and a series-name TextView. Instances come from
 * the static factories: inflate builds the view tree from R.layout.list_deck_series, and bind
 * wraps an existing one. The default DataBindingUtil component is filled in when the caller gives
 * none. There is no bindable variable, so the caller must set content directly on these fields.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ListDeckSeriesBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton btnSelectTop;
    @NonNull
    public final GridView gvDeckList;
    @NonNull
    public final ImageView ivDeckTop;
    @NonNull
    public final RelativeLayout rlDeckTop;
    @NonNull
    public final TextView tvSeriesName;
    /**
     * The view fields are assigned once here and never change, so a binding always refers to the
     * views it was built with.
     */
    protected ListDeckSeriesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton btnSelectTop
        , GridView gvDeckList
        , ImageView ivDeckTop
        , RelativeLayout rlDeckTop
        , TextView tvSeriesName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSelectTop = btnSelectTop;
        this.gvDeckList = gvDeckList;
        this.ivDeckTop = ivDeckTop;
        this.rlDeckTop = rlDeckTop;
        this.tvSeriesName = tvSeriesName;
    }
    @NonNull
    public static ListDeckSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListDeckSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on inflateInternal returning the binding class registered for this
        // layout id.
        return (ListDeckSeriesBinding)inflateInternal(inflater, R.layout.list_deck_series, root, attachToRoot, component);
    }
    @NonNull
    public static ListDeckSeriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListDeckSeriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent the root gets default layout parameters and is not attached anywhere.
        return (ListDeckSeriesBinding)inflateInternal(inflater, R.layout.list_deck_series, null, false, component);
    }
    public static ListDeckSeriesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListDeckSeriesBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListDeckSeriesBinding)bind(component, view, R.layout.list_deck_series);
    }
}
