/*
 * Exposes the views of the activity_ad_video layout as typed public fields: the bindings of three
 * included layouts (empty, loading, title), a loading ImageView, a RelativeLayout and a TextView.
 * Static inflate methods create the tree from that layout, and bind methods wrap one that already
 * exists. Both go through ViewDataBinding, which returns the concrete subclass. The single layout
 * variable lives in mAdVideo and is written only through the abstract setAdVideo.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds references only. Dirty tracking, the setter and rebinding come from the subclass.
 */
public abstract class ActivityAdVideoBinding extends ViewDataBinding {
    @NonNull
    public final IncludeEmptyBinding includeEmpty;

    @NonNull
    public final IncludeLoadingBinding includeLoading;

    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final RelativeLayout rlPointSave;

    @NonNull
    public final TextView tvSetPoint;

    /**
     * Value of the adVideo layout variable, typed as this binding class itself. It stays null
     * until the subclass setter stores one, and getAdVideo returns it unchanged.
     */
    @Bindable
    protected ActivityAdVideoBinding mAdVideo;

    /**
     * Parameters come in field order, not layout order, so a caller must pass each view in exactly
     * this position.
     */
    protected ActivityAdVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeEmptyBinding includeEmpty, IncludeLoadingBinding includeLoading, IncludeTitleBinding includeTitle,
        ImageView ivLoading, RelativeLayout rlPointSave, TextView tvSetPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmpty = includeEmpty;
        this.includeLoading = includeLoading;
        this.includeTitle = includeTitle;
        this.ivLoading = ivLoading;
        this.rlPointSave = rlPointSave;
        this.tvSetPoint = tvSetPoint;
    }

    public abstract void setAdVideo(@Nullable ActivityAdVideoBinding adVideo);

    @Nullable
    public ActivityAdVideoBinding getAdVideo() {
        return mAdVideo;
    }

    @NonNull
    public static ActivityAdVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Passes the default component from DataBindingUtil, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityAdVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // All inflate overloads end here with the activity_ad_video layout id. attachToRoot
        // decides whether the new tree is added to root.
        return ViewDataBinding.<ActivityAdVideoBinding>inflateInternal(inflater, R.layout.activity_ad_video, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAdVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityAdVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so layout attributes on the root tag are
        // ignored until the caller adds the view.
        return ViewDataBinding.<ActivityAdVideoBinding>inflateInternal(inflater, R.layout.activity_ad_video, null, false, component);
    }

    public static ActivityAdVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityAdVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding's static bind for activity_ad_video. The view must
        // come from that layout for the cast to hold.
        return (ActivityAdVideoBinding)bind(component, view, R.layout.activity_ad_video);
    }
}
