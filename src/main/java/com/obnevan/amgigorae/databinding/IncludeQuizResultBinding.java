/*
 * Declares typed, non-null fields for thirteen views of a layout and static factories that create
 * them. Every inflate overload ends in inflateInternal with the include_quiz_result layout id,
 * either with a parent and an attach choice or with no parent and no attaching. The overloads
 * without a component argument fill in DataBindingUtil's default component. The bind overloads
 * wrap a view that is already inflated instead. The constructor is protected, so instances come
 * from a subclass that finds the views and passes them in the order the parameters list them.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of include_quiz_result, the result page shown at the end of a quiz.
 */
public abstract class IncludeQuizResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivResultPercent;
    @NonNull
    public final ListView lvResult;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final RelativeLayout rlInfoResult;
    @NonNull
    public final RelativeLayout rlInfoResult1;
    @NonNull
    public final RelativeLayout rlInfoResult12;
    @NonNull
    public final RelativeLayout rlSample;
    @NonNull
    public final TextView tvCurrentScore;
    @NonNull
    public final TextView tvFinalScore;
    @NonNull
    public final TextView tvReplayPlay;
    @NonNull
    public final TextView tvReplayX;
    @NonNull
    public final TextView tvResultPercent;
    @NonNull
    public final TextView tvSetAllBookmark;

    /**
     * Each view argument is stored as given, in parameter order. Several parameters share a type,
     * so a subclass that swaps two of them still compiles but fills the wrong fields.
     */
    protected IncludeQuizResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivResultPercent, ListView lvResult, RelativeLayout rlAll,
        RelativeLayout rlInfoResult, RelativeLayout rlInfoResult1, RelativeLayout rlInfoResult12,
        RelativeLayout rlSample, TextView tvCurrentScore, TextView tvFinalScore,
        TextView tvReplayPlay, TextView tvReplayX, TextView tvResultPercent,
        TextView tvSetAllBookmark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivResultPercent = ivResultPercent;
        this.lvResult = lvResult;
        this.rlAll = rlAll;
        this.rlInfoResult = rlInfoResult;
        this.rlInfoResult1 = rlInfoResult1;
        this.rlInfoResult12 = rlInfoResult12;
        this.rlSample = rlSample;
        this.tvCurrentScore = tvCurrentScore;
        this.tvFinalScore = tvFinalScore;
        this.tvReplayPlay = tvReplayPlay;
        this.tvReplayX = tvReplayX;
        this.tvResultPercent = tvResultPercent;
        this.tvSetAllBookmark = tvSetAllBookmark;
    }

    @NonNull
    public static IncludeQuizResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters even when attachToRoot is false. When attachToRoot is
        // true, the inflated view is also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeQuizResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<IncludeQuizResultBinding>inflateInternal(inflater, R.layout.include_quiz_result, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeQuizResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static IncludeQuizResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout_ attributes on the layout's root are not turned into
        // layout parameters, so the caller must supply them when adding the view.
        return ViewDataBinding.<IncludeQuizResultBinding>inflateInternal(inflater, R.layout.include_quiz_result, null, false, component);
    }
    public static IncludeQuizResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeQuizResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated include_quiz_result.
        return (IncludeQuizResultBinding)bind(component, view, R.layout.include_quiz_result);
    }
}
