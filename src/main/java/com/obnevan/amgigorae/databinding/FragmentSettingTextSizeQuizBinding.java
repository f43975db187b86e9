/*
 * Binds the fragment_setting_text_size_quiz layout, exposing its container, size seek bar and five
 * word texts as final view fields plus one bindable variable whose type is this class itself. The
 * static inflate and bind factories create an instance. The overloads without a component pass
 * DataBindingUtil's default one on to the component-taking overloads, which call inflateInternal
 * or ViewDataBinding.bind with this layout id. A concrete subclass supplies the views through the
 * protected constructor and implements setTextSizeQuiz, which stores mTextSizeQuiz.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of fragment_setting_text_size_quiz: a sample quiz card and the size seek bar.
 */
public abstract class FragmentSettingTextSizeQuizBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final SeekBar sbSize;
    @NonNull
    public final TextView tvWordName;
    @NonNull
    public final TextView tvWordPronunciation;
    @NonNull
    public final TextView tvWordSolution1;
    @NonNull
    public final TextView tvWordSolution2;
    @NonNull
    public final TextView tvWordSolution3;
    /**
     * Read by getTextSizeQuiz; it stays null until the subclass's setter stores a value.
     */
    @Bindable
    protected FragmentSettingTextSizeQuizBinding mTextSizeQuiz;

    /**
     * The view arguments come from the subclass's mapped view array; _localFieldCount sizes the
     * base class's table of observed objects.
     */
    protected FragmentSettingTextSizeQuizBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RelativeLayout rlAll, SeekBar sbSize, TextView tvWordName,
        TextView tvWordPronunciation, TextView tvWordSolution1, TextView tvWordSolution2,
        TextView tvWordSolution3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlAll = rlAll;
        this.sbSize = sbSize;
        this.tvWordName = tvWordName;
        this.tvWordPronunciation = tvWordPronunciation;
        this.tvWordSolution1 = tvWordSolution1;
        this.tvWordSolution2 = tvWordSolution2;
        this.tvWordSolution3 = tvWordSolution3;
    }

    public abstract void setTextSizeQuiz(@Nullable FragmentSettingTextSizeQuizBinding textSizeQuiz);

    @Nullable
    public FragmentSettingTextSizeQuizBinding getTextSizeQuiz() {
        return mTextSizeQuiz;
    }

    @NonNull
    public static FragmentSettingTextSizeQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so the result matches the four-argument overload called
        // with it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingTextSizeQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters to the inflated view; a
        // null root lends none.
        return ViewDataBinding.<FragmentSettingTextSizeQuizBinding>inflateInternal(inflater, R.layout.fragment_setting_text_size_quiz, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSettingTextSizeQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingTextSizeQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container.
        return ViewDataBinding.<FragmentSettingTextSizeQuizBinding>inflateInternal(inflater, R.layout.fragment_setting_text_size_quiz, null, false, component);
    }
    public static FragmentSettingTextSizeQuizBinding bind(@NonNull View view) {
        // Uses the default component and then relies on the cast below, which requires a binding
        // of this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSettingTextSizeQuizBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_setting_text_size_quiz.
        return (FragmentSettingTextSizeQuizBinding)bind(component, view, R.layout.fragment_setting_text_size_quiz);
    }
}
