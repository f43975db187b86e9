/*
 * Declares the typed view holder for activity_quiz_rank. It holds final references to the ranking
 * list, the views for the user's own rank and score, and the bindings of two included layouts. It
 * also holds one bindable variable typed as ActivityQuizBinding. The static inflate and bind
 * methods supply R.layout.activity_quiz_rank and the default component, while the subclass
 * resolves the views for the protected constructor and implements setQuizRank.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Abstract: the subclass implements setQuizRank and pulls every view out of the inflated
 * hierarchy.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityQuizRankBinding extends ViewDataBinding {
    /**
     * Unlike the includes of the quiz layout, these two are annotated non-null.
     */
    @NonNull
    public final IncludeEmptyBinding includeEmpty;
    @NonNull
    public final IncludeTitleBinding includeTitle;
    @NonNull
    public final ImageView ivRankUp;
    @NonNull
    public final ImageView ivUser;
    @NonNull
    public final ListView lvQuizRank;
    @NonNull
    public final RelativeLayout rlMyRank;
    @NonNull
    public final RelativeLayout rlMyRankGap;
    @NonNull
    public final RelativeLayout rlMyScore;
    @NonNull
    public final TextView tvMyName;
    @NonNull
    public final TextView tvMyRank;
    @NonNull
    public final TextView tvMyScore;
    @NonNull
    public final TextView tvMyScoreTxt;
    @NonNull
    public final TextView tvRankUp;
    /**
     * Read by getQuizRank and written only by the subclass's setQuizRank; it holds a binding of
     * the quiz layout, not of this one.
     */
    @Bindable
    protected ActivityQuizBinding mQuizRank;

    /**
     * The subclass passes 3 for _localFieldCount, one slot for each observable object it tracks.
     */
    protected ActivityQuizRankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , IncludeEmptyBinding includeEmpty
        , IncludeTitleBinding includeTitle
        , ImageView ivRankUp
        , ImageView ivUser
        , ListView lvQuizRank
        , RelativeLayout rlMyRank
        , RelativeLayout rlMyRankGap
        , RelativeLayout rlMyScore
        , TextView tvMyName
        , TextView tvMyRank
        , TextView tvMyScore
        , TextView tvMyScoreTxt
        , TextView tvRankUp
    ) {
        // The base state is recorded first; each view field is then assigned once and stays fixed.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeEmpty = includeEmpty;
        this.includeTitle = includeTitle;
        this.ivRankUp = ivRankUp;
        this.ivUser = ivUser;
        this.lvQuizRank = lvQuizRank;
        this.rlMyRank = rlMyRank;
        this.rlMyRankGap = rlMyRankGap;
        this.rlMyScore = rlMyScore;
        this.tvMyName = tvMyName;
        this.tvMyRank = tvMyRank;
        this.tvMyScore = tvMyScore;
        this.tvMyScoreTxt = tvMyScoreTxt;
        this.tvRankUp = tvRankUp;
    }

    /**
     * Implemented by the subclass, which also maps the variable's integer id to this setter.
     */
    public abstract void setQuizRank(@Nullable ActivityQuizBinding quizRank);

    @Nullable
    public ActivityQuizBinding getQuizRank() {
        return mQuizRank;
    }

    @NonNull
    public static ActivityQuizRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuizRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_quiz_rank against root; with attachToRoot false the hierarchy
        // is not added to root.
        return ViewDataBinding.<ActivityQuizRankBinding>inflateInternal(inflater, R.layout.activity_quiz_rank, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityQuizRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityQuizRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null root and attachToRoot false: the hierarchy is built detached, and the caller places
        // the root view.
        return ViewDataBinding.<ActivityQuizRankBinding>inflateInternal(inflater, R.layout.activity_quiz_rank, null, false, component);
    }
    public static ActivityQuizRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityQuizRankBinding bind(@NonNull View view, @Nullable Object component) {
        // Obtains the binding for an already-inflated view against R.layout.activity_quiz_rank and
        // narrows it to this type.
        return (ActivityQuizRankBinding)bind(component, view, R.layout.activity_quiz_rank);
    }
}
