/*
 * Holds references to the nine views of a word row and the row's Deck.Word item, and offers static
 * factories that inflate the list_word_hard layout or wrap one already inflated. Each inflate or
 * bind overload ends in a ViewDataBinding call with R.layout.list_word_hard, and the shorter
 * overloads add DataBindingUtil's default component. The item is kept in mWordListHard, written by
 * the subclass's setWordListHard and read back by getWordListHard.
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

/**
 * Holds the views of list_word_hard, one word row of a study plan, and the row item
 * (wordListHard).
 */
public abstract class ListWordHardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ImageView ivWord;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final RelativeLayout rlWord;
    @NonNull
    public final TextView tvWordExample;
    @NonNull
    public final TextView tvWordExampleRead;
    @NonNull
    public final TextView tvWordName;
    @NonNull
    public final TextView tvWordPronunciation;
    @NonNull
    public final TextView tvWordSolution;
    /**
     * Protected so the subclass setter can write it; it is null until a word is set.
     */
    @Bindable
    protected Deck.Word mWordListHard;

    /**
     * Stores the views in the order they are passed. A subclass must give them in exactly this
     * order: several share a type, so a mix-up would not be caught by the compiler.
     */
    protected ListWordHardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivRight, ImageView ivWord, RelativeLayout rlAll, RelativeLayout rlWord,
        TextView tvWordExample, TextView tvWordExampleRead, TextView tvWordName,
        TextView tvWordPronunciation, TextView tvWordSolution) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivRight = ivRight;
        this.ivWord = ivWord;
        this.rlAll = rlAll;
        this.rlWord = rlWord;
        this.tvWordExample = tvWordExample;
        this.tvWordExampleRead = tvWordExampleRead;
        this.tvWordName = tvWordName;
        this.tvWordPronunciation = tvWordPronunciation;
        this.tvWordSolution = tvWordSolution;
    }

    public abstract void setWordListHard(@Nullable Deck.Word wordListHard);

    @Nullable
    public Deck.Word getWordListHard() {
        return mWordListHard;
    }

    @NonNull
    public static ListWordHardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListWordHardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot works as in LayoutInflater: true adds the inflated row to root, and false
        // only uses root for layout params.
        return ViewDataBinding.<ListWordHardBinding>inflateInternal(inflater, R.layout.list_word_hard, root, attachToRoot, component);
    }
    @NonNull
    public static ListWordHardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListWordHardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is not attached and gets no parent layout params.
        return ViewDataBinding.<ListWordHardBinding>inflateInternal(inflater, R.layout.list_word_hard, null, false, component);
    }
    public static ListWordHardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListWordHardBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_word_hard.
        return (ListWordHardBinding)bind(component, view, R.layout.list_word_hard);
    }
}
