/*
 * Gives typed access to the two text lines of the lecture info layout and provides factory methods
 * that inflate that layout or wrap a view inflated from it. Each inflate overload reaches
 * inflateInternal with R.layout.include_lecture_info, and each bind overload reaches the parent's
 * bind for that layout id. The component-free overloads pass DataBindingUtil's default component.
 * The root view is not one of the fields; the subclass keeps it itself.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of include_lecture_info, the lecture description lines.
 */
public abstract class IncludeLectureInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvContent1;
    @NonNull
    public final TextView tvContent2;

    /**
     * Stores both text views once in final fields; _localFieldCount tells the parent how many
     * observable fields to track.
     */
    protected IncludeLectureInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvContent1, TextView tvContent2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
    }

    @NonNull
    public static IncludeLectureInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, which may be null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeLectureInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters and the caller adds the
        // returned root view.
        return ViewDataBinding.<IncludeLectureInfoBinding>inflateInternal(inflater, R.layout.include_lecture_info, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeLectureInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout gets no parameters from one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeLectureInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false for attaching leave the new view detached.
        return ViewDataBinding.<IncludeLectureInfoBinding>inflateInternal(inflater, R.layout.include_lecture_info, null, false, component);
    }
    public static IncludeLectureInfoBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeLectureInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated include_lecture_info.
        return (IncludeLectureInfoBinding)bind(component, view, R.layout.include_lecture_info);
    }
}
