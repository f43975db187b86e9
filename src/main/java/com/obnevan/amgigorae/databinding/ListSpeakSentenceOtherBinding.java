/*
 * Gives typed access to the list_speak_sentence_other layout: one TextView plus a nullable
 * Deck.Chapter slot that setChapterList fills. Instances come only from the static factories,
 * which either inflate the layout or wrap a view that already holds it. Each path ends in a
 * ViewDataBinding helper keyed by R.layout.list_speak_sentence_other. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() in its place.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.model.Deck;

public abstract class ListSpeakSentenceOtherBinding extends ViewDataBinding {

    /**
     * Final and set once by the constructor, so a subclass must hand in the view found for this
     * layout's text id; it is marked non-null, so no path may leave it empty.
     */
    @NonNull
    public final TextView tvSentenceOther;
    @Bindable
    protected Deck.Chapter mChapterList;

    protected ListSpeakSentenceOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvSentenceOther
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSentenceOther = tvSentenceOther;
    }
    /**
     * Left abstract so the subclass decides what storing a chapter involves; getChapterList below
     * returns the stored field unchanged, which is null until a chapter is set.
     */
    public abstract void setChapterList(@Nullable Deck.Chapter ChapterList);
    @Nullable
    public Deck.Chapter getChapterList() {
        return mChapterList;
    }

    @NonNull
    public static ListSpeakSentenceOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListSpeakSentenceOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ListSpeakSentenceOtherBinding>inflateInternal(inflater, R.layout.list_speak_sentence_other, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListSpeakSentenceOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListSpeakSentenceOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the returned root view is detached
        // and the caller must add it to a hierarchy.
        return ViewDataBinding.<ListSpeakSentenceOtherBinding>inflateInternal(inflater, R.layout.list_speak_sentence_other, null, false, bindingComponent);
    }
    public static ListSpeakSentenceOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListSpeakSentenceOtherBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the base bind returning a binding for list_speak_sentence_other, so
        // the view passed in should be the root of that layout.
        return (ListSpeakSentenceOtherBinding)bind(bindingComponent, view, R.layout.list_speak_sentence_other);
    }
}
