/*
 * Gives typed access to the list_speak_sub layout: five view references (two ImageViews, a
 * RelativeLayout and two TextViews) plus a nullable Deck.Chapter slot. Instances come only from
 * the static factories, all keyed by R.layout.list_speak_sub. These factories either inflate the
 * layout or wrap a view that already holds it. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the subclass decides what setChapterList does with
 * the chapter.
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
import com.obnevan.amgigorae.model.Deck;

public abstract class ListSpeakSubBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLineBottom;
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final RelativeLayout rlList;
    @NonNull
    public final TextView tvQuizProgress;
    @NonNull
    public final TextView tvTitle;
    /**
     * Null until setChapterList runs; getChapterList hands back this exact reference.
     */
    @Bindable
    protected Deck.Chapter mChapterList;

    /**
     * The view parameters come in alphabetical order by name, not by their place in the layout, so
     * a subclass must pass each view in exactly this order. Swapping two of the same type, such as
     * tvQuizProgress and tvTitle, would still compile and would bind the wrong views.
     */
    protected ListSpeakSubBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivLineBottom
        , ImageView ivLock
        , RelativeLayout rlList
        , TextView tvQuizProgress
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLineBottom = ivLineBottom;
        this.ivLock = ivLock;
        this.rlList = rlList;
        this.tvQuizProgress = tvQuizProgress;
        this.tvTitle = tvTitle;
    }
    public abstract void setChapterList(@Nullable Deck.Chapter ChapterList);
    @Nullable
    public Deck.Chapter getChapterList() {
        return mChapterList;
    }

    @NonNull
    public static ListSpeakSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component through to the four-argument overload, so both paths
        // inflate R.layout.list_speak_sub the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListSpeakSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ListSpeakSubBinding>inflateInternal(inflater, R.layout.list_speak_sub, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListSpeakSubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListSpeakSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates detached: no parent and attachToRoot false, so the caller must add the returned
        // root to a hierarchy.
        return ViewDataBinding.<ListSpeakSubBinding>inflateInternal(inflater, R.layout.list_speak_sub, null, false, bindingComponent);
    }
    public static ListSpeakSubBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListSpeakSubBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast expects the base bind to return a binding made for list_speak_sub, so the view
        // passed in should be that layout's root.
        return (ListSpeakSubBinding)bind(bindingComponent, view, R.layout.list_speak_sub);
    }
}
