/*
 * Exposes thirteen views of list_word as public final fields: five ImageViews, the RelativeLayout
 * rlAll and seven TextViews. Static factories either inflate that layout or wrap an existing root.
 * Each factory passes R.layout.list_word to ViewDataBinding.inflateInternal or bind, and uses
 * DataBindingUtil's default component where none is given. The protected constructor receives the
 * views, in the order of its parameters, from a subclass that locates them in the inflated tree.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of list_word, one word row of the word list.
 */
public abstract class ListWordBinding extends ViewDataBinding {
    /**
     * Each field is final and assigned once in the constructor, so the views stay fixed for the
     * life of the binding.
     */
    @NonNull
    public final ImageView ivBookmark;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivMove;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final ImageView ivWord;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final TextView tvLastStudy;
    @NonNull
    public final TextView tvMoveNum;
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
     * Seven TextView parameters sit side by side, so the call must keep this exact order or views
     * get swapped silently.
     */
    protected ListWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBookmark, ImageView ivCheck, ImageView ivMove, ImageView ivRight,
        ImageView ivWord, RelativeLayout rlAll, TextView tvLastStudy, TextView tvMoveNum,
        TextView tvWordExample, TextView tvWordExampleRead, TextView tvWordName,
        TextView tvWordPronunciation, TextView tvWordSolution) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBookmark = ivBookmark;
        this.ivCheck = ivCheck;
        this.ivMove = ivMove;
        this.ivRight = ivRight;
        this.ivWord = ivWord;
        this.rlAll = rlAll;
        this.tvLastStudy = tvLastStudy;
        this.tvMoveNum = tvMoveNum;
        this.tvWordExample = tvWordExample;
        this.tvWordExampleRead = tvWordExampleRead;
        this.tvWordName = tvWordName;
        this.tvWordPronunciation = tvWordPronunciation;
        this.tvWordSolution = tvWordSolution;
    }

    /**
     * With attachToRoot true the row is added to root; with false, root only provides layout
     * parameters.
     */
    @NonNull
    public static ListWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * component is forwarded to inflateInternal and may be null.
     */
    @NonNull
    @Deprecated
    public static ListWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListWordBinding>inflateInternal(inflater, R.layout.list_word, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so no parent LayoutParams are created for the root element.
     */
    @NonNull
    public static ListWordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListWordBinding>inflateInternal(inflater, R.layout.list_word, null, false, component);
    }
    /**
     * Wraps a view already inflated from list_word, using the default component.
     */
    public static ListWordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListWordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_word.
        return (ListWordBinding)bind(component, view, R.layout.list_word);
    }
}
