/*
 * Binds the fragment_setting_text_size_speak_quiz layout, holding a sample word card, a result
 * image, the size seek bar with its min and max labels, and their containers as final view fields.
 * It also keeps one bindable variable whose type is this class itself. The component-less inflate
 * overloads supply DataBindingUtil's default component to the component-taking ones, which inflate
 * by layout id through inflateInternal. bind looks up the binding for an existing view and casts
 * it. A concrete subclass provides the fifteen views through the protected constructor and
 * implements setTextSizeSpeakQuiz to store the variable.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Holds the views of fragment_setting_text_size_speak_quiz: a sample speak-quiz card and the
 * size seek bar with its scale.
 */
public abstract class FragmentSettingTextSizeSpeakQuizBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flWordName;
    @NonNull
    public final ImageView ivCenter;
    @NonNull
    public final ImageView ivResult;
    @NonNull
    public final LinearLayout llWordSolution;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final RelativeLayout rlSeek;
    @NonNull
    public final RelativeLayout rlWordName;
    @NonNull
    public final SeekBar sbSize;
    @NonNull
    public final TextView tvMax;
    @NonNull
    public final TextView tvMin;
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
     * Exposed through getTextSizeSpeakQuiz; it holds null until the subclass's setter stores a
     * value.
     */
    @Bindable
    protected FragmentSettingTextSizeSpeakQuizBinding mTextSizeSpeakQuiz;

    /**
     * Views arrive in alphabetical order of field name; a subclass must pass its slot-array
     * entries in exactly this order, or the casts in the subclass would mismatch types.
     */
    protected FragmentSettingTextSizeSpeakQuizBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout flWordName, ImageView ivCenter, ImageView ivResult,
        LinearLayout llWordSolution, RelativeLayout rlAll, RelativeLayout rlSeek,
        RelativeLayout rlWordName, SeekBar sbSize, TextView tvMax, TextView tvMin,
        TextView tvWordName, TextView tvWordPronunciation, TextView tvWordSolution1,
        TextView tvWordSolution2, TextView tvWordSolution3) {
        // _localFieldCount sizes the base class's table of observed objects.
        super(_bindingComponent, _root, _localFieldCount);
        this.flWordName = flWordName;
        this.ivCenter = ivCenter;
        this.ivResult = ivResult;
        this.llWordSolution = llWordSolution;
        this.rlAll = rlAll;
        this.rlSeek = rlSeek;
        this.rlWordName = rlWordName;
        this.sbSize = sbSize;
        this.tvMax = tvMax;
        this.tvMin = tvMin;
        this.tvWordName = tvWordName;
        this.tvWordPronunciation = tvWordPronunciation;
        this.tvWordSolution1 = tvWordSolution1;
        this.tvWordSolution2 = tvWordSolution2;
        this.tvWordSolution3 = tvWordSolution3;
    }

    public abstract void setTextSizeSpeakQuiz(@Nullable FragmentSettingTextSizeSpeakQuizBinding textSizeSpeakQuiz);

    @Nullable
    public FragmentSettingTextSizeSpeakQuizBinding getTextSizeSpeakQuiz() {
        return mTextSizeSpeakQuiz;
    }

    @NonNull
    public static FragmentSettingTextSizeSpeakQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingTextSizeSpeakQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the inflated view is added to root; if false, root only supplies
        // layout parameters, and a null root supplies none.
        return ViewDataBinding.<FragmentSettingTextSizeSpeakQuizBinding>inflateInternal(inflater, R.layout.fragment_setting_text_size_speak_quiz, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSettingTextSizeSpeakQuizBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingTextSizeSpeakQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, leaving the caller to add the returned root
        // view to a container.
        return ViewDataBinding.<FragmentSettingTextSizeSpeakQuizBinding>inflateInternal(inflater, R.layout.fragment_setting_text_size_speak_quiz, null, false, component);
    }
    public static FragmentSettingTextSizeSpeakQuizBinding bind(@NonNull View view) {
        // Uses the default component; the overload below casts the found binding to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSettingTextSizeSpeakQuizBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_setting_text_size_speak_quiz.
        return (FragmentSettingTextSizeSpeakQuizBinding)bind(component, view, R.layout.fragment_setting_text_size_speak_quiz);
    }
}
