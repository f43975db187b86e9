/*
 * Gives typed access to the list_speak_sentence_word layout: one TextView, tvWordInfo, and a
 * nullable Deck.Chapter slot that setChapterList fills. Callers obtain instances only through the
 * static inflate and bind factories. All of them resolve through ViewDataBinding helpers with
 * R.layout.list_speak_sentence_word. The variants without a component argument supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ListSpeakSentenceWordBinding extends ViewDataBinding {

    /**
     * Final and required non-null, so the subclass constructor must pass the view registered for
     * this layout's word-info id.
     */
    @NonNull
    public final TextView tvWordInfo;
    @Bindable
    protected Deck.Chapter mChapterList;

    protected ListSpeakSentenceWordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvWordInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWordInfo = tvWordInfo;
    }
    /**
     * Abstract so the subclass controls storage; getChapterList just returns mChapterList, which
     * is null before any set.
     */
    public abstract void setChapterList(@Nullable Deck.Chapter ChapterList);
    @Nullable
    public Deck.Chapter getChapterList() {
        return mChapterList;
    }

    @NonNull
    public static ListSpeakSentenceWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root at most
        // supplies layout parameters, following LayoutInflater's rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListSpeakSentenceWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ListSpeakSentenceWordBinding>inflateInternal(inflater, R.layout.list_speak_sentence_word, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListSpeakSentenceWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListSpeakSentenceWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller is responsible for placing the returned root
        // view.
        return ViewDataBinding.<ListSpeakSentenceWordBinding>inflateInternal(inflater, R.layout.list_speak_sentence_word, null, false, bindingComponent);
    }
    public static ListSpeakSentenceWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListSpeakSentenceWordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ListSpeakSentenceWordBinding)bind(bindingComponent, view, R.layout.list_speak_sentence_word);
    }
}
