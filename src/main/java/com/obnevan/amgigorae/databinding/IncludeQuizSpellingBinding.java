/*
 * Declares typed fields for nine views of a layout and static factories that produce them: an edit
 * text, an image button, two images, a progress bar, the root container and three texts. The
 * inflate overloads all reach inflateInternal with the include_quiz_spelling layout id, taking
 * either a parent and an attach choice or neither. The bind overloads wrap a view that is already
 * inflated. The overloads without a component argument pass DataBindingUtil's default component.
 * The protected constructor only stores what a subclass passes in, so the subclass decides which
 * view lands in each field.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of include_quiz_spelling, the spelling question of a quiz.
 */
public abstract class IncludeQuizSpellingBinding extends ViewDataBinding {
    @NonNull
    public final EditText edtWordName;
    @NonNull
    public final ImageButton ibQuizPassSpelling;
    @NonNull
    public final ImageView ivBookmarkSpelling;
    @NonNull
    public final ImageView ivResult;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RelativeLayout rlSpelling;
    @NonNull
    public final TextView tvSend;
    @NonNull
    public final TextView tvWordName;
    @NonNull
    public final TextView tvWordSolution;

    /**
     * Three TextViews and two ImageViews sit side by side in this list, so a subclass that swaps
     * two of them compiles but fills the wrong fields.
     */
    protected IncludeQuizSpellingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText edtWordName, ImageButton ibQuizPassSpelling, ImageView ivBookmarkSpelling,
        ImageView ivResult, ProgressBar pbLoading, RelativeLayout rlSpelling, TextView tvSend,
        TextView tvWordName, TextView tvWordSolution) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edtWordName = edtWordName;
        this.ibQuizPassSpelling = ibQuizPassSpelling;
        this.ivBookmarkSpelling = ivBookmarkSpelling;
        this.ivResult = ivResult;
        this.pbLoading = pbLoading;
        this.rlSpelling = rlSpelling;
        this.tvSend = tvSend;
        this.tvWordName = tvWordName;
        this.tvWordSolution = tvWordSolution;
    }

    @NonNull
    public static IncludeQuizSpellingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated hierarchy is added to root. When it is false,
        // root, if given, still supplies the layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeQuizSpellingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeQuizSpellingBinding>inflateInternal(inflater, R.layout.include_quiz_spelling, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeQuizSpellingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeQuizSpellingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attaching, so the caller must add the binding's root view
        // where it is needed.
        return ViewDataBinding.<IncludeQuizSpellingBinding>inflateInternal(inflater, R.layout.include_quiz_spelling, null, false, component);
    }
    public static IncludeQuizSpellingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeQuizSpellingBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated include_quiz_spelling.
        return (IncludeQuizSpellingBinding)bind(component, view, R.layout.include_quiz_spelling);
    }
}
