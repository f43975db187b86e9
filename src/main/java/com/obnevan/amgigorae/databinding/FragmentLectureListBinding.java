/*
 * Binds the fragment_lecture_list layout: it exposes the title-bar include, the list, the empty
 * panel and its two texts as final view fields, and keeps one bindable variable whose type is this
 * class itself. The static inflate and bind factories build an instance. The overloads that take
 * no component pass DataBindingUtil's default one on to the overloads that do, and those call
 * inflateInternal or ViewDataBinding.bind with the layout id. A concrete subclass hands the views
 * in through the protected constructor and implements setTabLectureList.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of fragment_lecture_list: the title bar (includeTitle), the lesson list and
 * the empty panel.
 */
public abstract class FragmentLectureListBinding extends ViewDataBinding {
    @NonNull
    public final IncludeTitleBinding includeTitle;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final RecyclerView rvSpecialLectureList;
    @NonNull
    public final TextView tvAgain;
    @NonNull
    public final TextView tvEmpty;
    /**
     * Bindable variable written by the subclass's setTabLectureList and read back by
     * getTabLectureList; it stays null until a value is stored.
     */
    @Bindable
    protected FragmentLectureListBinding mTabLectureList;

    /**
     * _localFieldCount tells the base class how many observed objects to track; the view arguments
     * are the ones the subclass pulled out of its mapped view array.
     */
    protected FragmentLectureListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        IncludeTitleBinding includeTitle, RelativeLayout rlEmpty, RecyclerView rvSpecialLectureList,
        TextView tvAgain, TextView tvEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeTitle = includeTitle;
        this.rlEmpty = rlEmpty;
        this.rvSpecialLectureList = rvSpecialLectureList;
        this.tvAgain = tvAgain;
        this.tvEmpty = tvEmpty;
    }

    public abstract void setTabLectureList(@Nullable FragmentLectureListBinding tabLectureList);

    @Nullable
    public FragmentLectureListBinding getTabLectureList() {
        return mTabLectureList;
    }

    @NonNull
    public static FragmentLectureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so the result matches the component-taking overload called
        // with DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLectureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters, and a null root supplies none.
        return ViewDataBinding.<FragmentLectureListBinding>inflateInternal(inflater, R.layout.fragment_lecture_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLectureListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLectureListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root view's layout parameters are not resolved against any
        // container and nothing is attached.
        return ViewDataBinding.<FragmentLectureListBinding>inflateInternal(inflater, R.layout.fragment_lecture_list, null, false, component);
    }
    public static FragmentLectureListBinding bind(@NonNull View view) {
        // Looks up the binding with the default component; the cast in the overload below assumes
        // the view belongs to this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLectureListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_lecture_list.
        return (FragmentLectureListBinding)bind(component, view, R.layout.fragment_lecture_list);
    }
}
