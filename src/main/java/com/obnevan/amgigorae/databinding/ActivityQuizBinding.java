/*
 * Declares the typed view holder for the activity_quiz layout. It holds one final reference per
 * identified view, references to the bindings of three layouts included in it, and a single
 * bindable variable. The static inflate and bind methods supply the layout resource and the
 * default binding component, then hand off to ViewDataBinding, which builds the concrete subclass.
 * That subclass resolves every view and passes them to the protected constructor, after which none
 * of the fields change. The variable is read with getQuiz and written only through the subclass's
 * setQuiz.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Abstract: the subclass provides setQuiz and the lookup of views from the inflated hierarchy,
 * while callers work only with these fields and the static factory methods.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityQuizBinding extends ViewDataBinding {
    /**
     * The three included-layout bindings are annotated nullable, unlike the plain views below, so
     * outside readers should allow for null here.
     */
    @Nullable
    public final IncludeQuizResultBinding includeQuizResult;
    @Nullable
    public final IncludeQuizSpellingBinding includeQuizSpelling;
    @Nullable
    public final IncludeUnlockBinding includeUnlock;
    @NonNull
    public final FrameLayout flWordName;
    @NonNull
    public final ImageButton ibQuizPass;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBookmark;
    @NonNull
    public final ImageView ivKakaoQuiz;
    @NonNull
    public final ImageView ivResult;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llWordSolution;
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final RelativeLayout rlPercent;
    @NonNull
    public final RelativeLayout rlQuiz;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RelativeLayout rlWordName;
    @NonNull
    public final TextView tvAgain;
    @NonNull
    public final TextView tvAllCount;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvOCount;
    @NonNull
    public final TextView tvTimeCount;
    @NonNull
    public final TextView tvTitle;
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
    @NonNull
    public final TextView tvWordSolution4;
    @Bindable
    protected ActivityQuizBinding mQuiz;

    /**
     * Receives views that the subclass has already pulled from the inflated hierarchy;
     * _localFieldCount tells the base class how many observable slots to track, and the subclass
     * passes 4.
     */
    protected ActivityQuizBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flWordName
        , ImageButton ibQuizPass
        , IncludeQuizResultBinding includeQuizResult
        , IncludeQuizSpellingBinding includeQuizSpelling
        , IncludeUnlockBinding includeUnlock
        , ImageView ivBack
        , ImageView ivBookmark
        , ImageView ivKakaoQuiz
        , ImageView ivResult
        , ImageView ivSetting
        , LinearLayout llContent
        , LinearLayout llWordSolution
        , ProgressBar pbLoading
        , RelativeLayout rlAll
        , RelativeLayout rlBack
        , RelativeLayout rlContent
        , RelativeLayout rlEmpty
        , RelativeLayout rlInfo
        , RelativeLayout rlPercent
        , RelativeLayout rlQuiz
        , RelativeLayout rlTitle
        , RelativeLayout rlWordName
        , TextView tvAgain
        , TextView tvAllCount
        , TextView tvEmpty
        , TextView tvOCount
        , TextView tvTimeCount
        , TextView tvTitle
        , TextView tvWordName
        , TextView tvWordPronunciation
        , TextView tvWordSolution1
        , TextView tvWordSolution2
        , TextView tvWordSolution3
        , TextView tvWordSolution4
    ) {
        // The base constructor records component, root and field count first, as Java requires;
        // each final field is then assigned exactly once and cannot be rebound afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeQuizResult = includeQuizResult;
        this.includeQuizSpelling = includeQuizSpelling;
        this.includeUnlock = includeUnlock;
        this.flWordName = flWordName;
        this.ibQuizPass = ibQuizPass;
        this.ivBack = ivBack;
        this.ivBookmark = ivBookmark;
        this.ivKakaoQuiz = ivKakaoQuiz;
        this.ivResult = ivResult;
        this.ivSetting = ivSetting;
        this.llContent = llContent;
        this.llWordSolution = llWordSolution;
        this.pbLoading = pbLoading;
        this.rlAll = rlAll;
        this.rlBack = rlBack;
        this.rlContent = rlContent;
        this.rlEmpty = rlEmpty;
        this.rlInfo = rlInfo;
        this.rlPercent = rlPercent;
        this.rlQuiz = rlQuiz;
        this.rlTitle = rlTitle;
        this.rlWordName = rlWordName;
        this.tvAgain = tvAgain;
        this.tvAllCount = tvAllCount;
        this.tvEmpty = tvEmpty;
        this.tvOCount = tvOCount;
        this.tvTimeCount = tvTimeCount;
        this.tvTitle = tvTitle;
        this.tvWordName = tvWordName;
        this.tvWordPronunciation = tvWordPronunciation;
        this.tvWordSolution1 = tvWordSolution1;
        this.tvWordSolution2 = tvWordSolution2;
        this.tvWordSolution3 = tvWordSolution3;
        this.tvWordSolution4 = tvWordSolution4;
    }

    /**
     * Implemented by the subclass, whose setVariable also routes the variable's integer id to this
     * setter.
     */
    public abstract void setQuiz(@Nullable ActivityQuizBinding quiz);

    @Nullable
    public ActivityQuizBinding getQuiz() {
        return mQuiz;
    }

    /**
     * Fills in the default binding component from DataBindingUtil and delegates to the
     * four-argument overload.
     */
    @NonNull
    public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_quiz against root and returns its binding; with attachToRoot
        // false the new hierarchy is not added to root.
        return ViewDataBinding.<ActivityQuizBinding>inflateInternal(inflater, R.layout.activity_quiz, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
        // Parent-less form: adds the default component and goes to the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the hierarchy is built detached and the
        // caller must place the binding's root view itself, for example with setContentView.
        return ViewDataBinding.<ActivityQuizBinding>inflateInternal(inflater, R.layout.activity_quiz, null, false, component);
    }
    /**
     * For a hierarchy that was already inflated from activity_quiz; uses the default component.
     */
    public static ActivityQuizBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityQuizBinding bind(@NonNull View view, @Nullable Object component) {
        // Obtains the binding for view against R.layout.activity_quiz and narrows the result to
        // this type.
        return (ActivityQuizBinding)bind(component, view, R.layout.activity_quiz);
    }
}
