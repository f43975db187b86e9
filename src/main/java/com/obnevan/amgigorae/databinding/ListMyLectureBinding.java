/*
 * Exposes four views of list_my_lecture (the due-date and new-badge images, and the lecture-info
 * and order-number layouts) plus a bindable Special.SpecialMyLecture item. A caller inflates or
 * binds the layout through the static overloads, then sets the item through setSpecialMyLecture.
 * The subclass writes the item's strings into text views that have no public field here.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Special;

/**
 * Holds the views of list_my_lecture, one order row. The title, period, payment and order
 * number texts are bound from specialMyLecture.
 */
public abstract class ListMyLectureBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDueDate;
    @NonNull
    public final ImageView ivNew;
    @NonNull
    public final RelativeLayout rlLectureInfo;
    @NonNull
    public final RelativeLayout rlOrderNo;
    /**
     * Holds the last item set, possibly null, and the subclass's executeBindings reads it on each
     * pass.
     */
    @Bindable
    protected Special.SpecialMyLecture mSpecialMyLecture;

    /**
     * The four views arrive already cast, and their order here is the order the subclass must use.
     */
    protected ListMyLectureBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivDueDate, ImageView ivNew, RelativeLayout rlLectureInfo,
        RelativeLayout rlOrderNo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDueDate = ivDueDate;
        this.ivNew = ivNew;
        this.rlLectureInfo = rlLectureInfo;
        this.rlOrderNo = rlOrderNo;
    }

    /**
     * The subclass records the change in its dirty flags, notifies listeners and schedules a
     * rebind, so callers need only this one call per row.
     */
    public abstract void setSpecialMyLecture(@Nullable Special.SpecialMyLecture specialMyLecture);

    @Nullable
    public Special.SpecialMyLecture getSpecialMyLecture() {
        return mSpecialMyLecture;
    }

    @NonNull
    public static ListMyLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListMyLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here or in the parentless variant below, and
        // R.layout.list_my_lecture fixes which layout is built.
        return ViewDataBinding.<ListMyLectureBinding>inflateInternal(inflater, R.layout.list_my_lecture, root, attachToRoot, component);
    }
    @NonNull
    public static ListMyLectureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListMyLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListMyLectureBinding>inflateInternal(inflater, R.layout.list_my_lecture, null, false, component);
    }
    public static ListMyLectureBinding bind(@NonNull View view) {
        // Wraps an existing list_my_lecture view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListMyLectureBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_my_lecture.
        return (ListMyLectureBinding)bind(component, view, R.layout.list_my_lecture);
    }
}
