/*
 * Gives one chapter row of the list_chapter layout typed fields for its fifteen views and a
 * bindable Deck.Chapter slot. Callers get an instance through inflate or bind, which load or wrap
 * R.layout.list_chapter and cast the result. The overloads without a component supply
 * DataBindingUtil's default component first. The chapter is set through the abstract
 * setChapterList, so the concrete subclass decides what storing it triggers, while getChapterList
 * reads the stored mChapterList field back.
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

public abstract class ListChapterBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivLine0;
    @NonNull
    public final ImageView ivLine1;
    @NonNull
    public final ImageView ivLine2;
    @NonNull
    public final ImageView ivLine3;
    @NonNull
    public final ImageView ivLineBottom;
    @NonNull
    public final ImageView ivLock;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivMove;
    @NonNull
    public final RelativeLayout rlList;
    @NonNull
    public final TextView tvList;
    @NonNull
    public final TextView tvPlay;
    @NonNull
    public final TextView tvQuiz;
    @NonNull
    public final TextView tvRec;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected Deck.Chapter mChapterList;
    /**
     * The view arguments come in the fields' declaration order, not layout order, so a subclass
     * must pass each view to its matching parameter; _localFieldCount tells the base class how
     * many observable fields it tracks.
     */
    protected ListChapterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCheck
        , ImageView ivLine0
        , ImageView ivLine1
        , ImageView ivLine2
        , ImageView ivLine3
        , ImageView ivLineBottom
        , ImageView ivLock
        , ImageView ivMore
        , ImageView ivMove
        , RelativeLayout rlList
        , TextView tvList
        , TextView tvPlay
        , TextView tvQuiz
        , TextView tvRec
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.ivLine0 = ivLine0;
        this.ivLine1 = ivLine1;
        this.ivLine2 = ivLine2;
        this.ivLine3 = ivLine3;
        this.ivLineBottom = ivLineBottom;
        this.ivLock = ivLock;
        this.ivMore = ivMore;
        this.ivMove = ivMove;
        this.rlList = rlList;
        this.tvList = tvList;
        this.tvPlay = tvPlay;
        this.tvQuiz = tvQuiz;
        this.tvRec = tvRec;
        this.tvTitle = tvTitle;
    }
    /**
     * Abstract so the implementing class chooses whether storing the chapter also marks bindings
     * dirty.
     */
    public abstract void setChapterList(@Nullable Deck.Chapter chapterList);
    @Nullable
    public Deck.Chapter getChapterList() {
        // Returns null before any chapter is set, or after null has been passed in.
        return mChapterList;
    }
    @NonNull
    public static ListChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListChapterBinding)inflateInternal(inflater, R.layout.list_chapter, root, attachToRoot, component);
    }
    @NonNull
    public static ListChapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListChapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view has default layout parameters until it is
        // added to a container.
        return (ListChapterBinding)inflateInternal(inflater, R.layout.list_chapter, null, false, component);
    }
    public static ListChapterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListChapterBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing root view of list_chapter; the cast assumes the library returned this
        // layout's binding class.
        return (ListChapterBinding)bind(component, view, R.layout.list_chapter);
    }
}
