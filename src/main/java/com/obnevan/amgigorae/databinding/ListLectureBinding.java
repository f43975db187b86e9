/*
 * Gives typed access to the five views of list_lecture (title image, date text, progress bar,
 * percent text and title text) and to one bindable Special.SpecialMyClassList item. Callers get an
 * instance through the inflate or bind overloads, which all end in ViewDataBinding with
 * R.layout.list_lecture. They then hand it the row item through setSpecialMyClassList, and the
 * subclass decides what that setter does.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Special;

/**
 * Holds the views of list_lecture, one lesson row of a class, and the row item
 * (specialMyClassList) that the adapter binds to it.
 */
public abstract class ListLectureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final ProgressBar pbDate;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvPercent;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected Special.SpecialMyClassList mSpecialMyClassList;

    protected ListLectureBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivTitle, ProgressBar pbDate, TextView tvDate, TextView tvPercent,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTitle = ivTitle;
        this.pbDate = pbDate;
        this.tvDate = tvDate;
        this.tvPercent = tvPercent;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract, so the subclass controls whether setting the item also marks the binding dirty and
     * schedules a rebind.
     */
    public abstract void setSpecialMyClassList(@Nullable Special.SpecialMyClassList specialMyClassList);

    @Nullable
    public Special.SpecialMyClassList getSpecialMyClassList() {
        // Returns null until a setter call stores an item, and afterwards returns whatever was
        // last set, including null.
        return mSpecialMyClassList;
    }

    @NonNull
    public static ListLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the layout id, so inflateInternal inflates list_lecture and returns its binding
        // cast to this type.
        return ViewDataBinding.<ListLectureBinding>inflateInternal(inflater, R.layout.list_lecture, root, attachToRoot, component);
    }
    @NonNull
    public static ListLectureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListLectureBinding>inflateInternal(inflater, R.layout.list_lecture, null, false, component);
    }
    public static ListLectureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListLectureBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_lecture.
        return (ListLectureBinding)bind(component, view, R.layout.list_lecture);
    }
}
