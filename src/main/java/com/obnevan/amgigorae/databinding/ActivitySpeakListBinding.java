/*
 * Holds typed, final references to the views of the speak-list screen, together with static
 * inflate and bind entry points. These views include an app bar, a RecyclerView, an included
 * empty-state layout and many menu, selection and quiz controls. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_speak_list, and every bind overload ends
 * in the base bind method with the same id, which picks the concrete subclass for that layout. The
 * constructor fills all view fields once; the bindable speakList variable is declared here and set
 * by the subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivitySpeakListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablAll;

  /**
   * A binding object for the included empty-state layout, not a View; its own views are reached
   * through it.
   */
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final ImageView ivAutoStopOn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final RelativeLayout rlAutoStop;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlMenu1;

  @NonNull
  public final RelativeLayout rlMenu2;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RelativeLayout rlShuffle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlViewMode;

  /**
   * Only the RecyclerView reference is held here; nothing in this class sets its adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvSentence;

  @NonNull
  public final TextView tvAutoStopIng;

  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteOk;

  @NonNull
  public final TextView tvOCount;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvPushQuizBg;

  @NonNull
  public final TextView tvQuiz;

  @NonNull
  public final TextView tvSelectInfo;

  @NonNull
  public final TextView tvSelectInfoTxt;

  @NonNull
  public final TextView tvShuffle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  @NonNull
  public final TextView tvViewSolution;

  @NonNull
  public final TextView tvViewTxt;

  @NonNull
  public final TextView tvViewWord;

  /**
   * Backing field of the speakList variable, typed as this binding class; it is null until
   * setSpeakList is called, and getSpeakList returns it unchanged.
   */
  @Bindable
  protected ActivitySpeakListBinding mSpeakList;

  /**
   * Each argument is stored in the field of the same name in one pass; since many arguments share
   * a type, passing them in the wrong order would silently give fields the wrong views.
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ActivitySpeakListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout ablAll, IncludeEmptyBinding includeEmpty, ImageView ivAllSelect,
      ImageView ivAutoStopOn, ImageView ivBack, ImageView ivLine, ImageView ivMore,
      ImageView ivShuffle, ImageView ivTopMove, RelativeLayout rlAutoStop, RelativeLayout rlBack,
      RelativeLayout rlDelete, RelativeLayout rlMenu1, RelativeLayout rlMenu2,
      RelativeLayout rlSelect, RelativeLayout rlShuffle, RelativeLayout rlTitle,
      RelativeLayout rlTop, RelativeLayout rlViewMode, RecyclerView rvSentence,
      TextView tvAutoStopIng, TextView tvDeleteCancel, TextView tvDeleteOk, TextView tvOCount,
      TextView tvPlay, TextView tvPushQuizBg, TextView tvQuiz, TextView tvSelectInfo,
      TextView tvSelectInfoTxt, TextView tvShuffle, TextView tvTitle, TextView tvViewAll,
      TextView tvViewSolution, TextView tvViewTxt, TextView tvViewWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablAll = ablAll;
    this.includeEmpty = includeEmpty;
    this.ivAllSelect = ivAllSelect;
    this.ivAutoStopOn = ivAutoStopOn;
    this.ivBack = ivBack;
    this.ivLine = ivLine;
    this.ivMore = ivMore;
    this.ivShuffle = ivShuffle;
    this.ivTopMove = ivTopMove;
    this.rlAutoStop = rlAutoStop;
    this.rlBack = rlBack;
    this.rlDelete = rlDelete;
    this.rlMenu1 = rlMenu1;
    this.rlMenu2 = rlMenu2;
    this.rlSelect = rlSelect;
    this.rlShuffle = rlShuffle;
    this.rlTitle = rlTitle;
    this.rlTop = rlTop;
    this.rlViewMode = rlViewMode;
    this.rvSentence = rvSentence;
    this.tvAutoStopIng = tvAutoStopIng;
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteOk = tvDeleteOk;
    this.tvOCount = tvOCount;
    this.tvPlay = tvPlay;
    this.tvPushQuizBg = tvPushQuizBg;
    this.tvQuiz = tvQuiz;
    this.tvSelectInfo = tvSelectInfo;
    this.tvSelectInfoTxt = tvSelectInfoTxt;
    this.tvShuffle = tvShuffle;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
    this.tvViewSolution = tvViewSolution;
    this.tvViewTxt = tvViewTxt;
    this.tvViewWord = tvViewWord;
  }

  /**
   * Left abstract so the concrete subclass decides what setting the variable does.
   */
  public abstract void setSpeakList(@Nullable ActivitySpeakListBinding speakList);

  @Nullable
  public ActivitySpeakListBinding getSpeakList() {
    return mSpeakList;
  }

  /**
   * Inflates without a parent and without attaching, using the default binding component.
   */
  @NonNull
  public static ActivitySpeakListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a parent, the parent's layout params apply; attachToRoot decides whether the new view is
   * also added to it.
   */
  @NonNull
  public static ActivitySpeakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpeakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and the returned object is the concrete
    // binding for it.
    return ViewDataBinding.<ActivitySpeakListBinding>inflateInternal(inflater, R.layout.activity_speak_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySpeakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpeakListBinding>inflateInternal(inflater, R.layout.activity_speak_list, null, false, component);
  }

  /**
   * The result is cast straight to this type, so the view must come from activity_speak_list.
   */
  @NonNull
  public static ActivitySpeakListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpeakListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySpeakListBinding)bind(component, view, R.layout.activity_speak_list);
  }
}
