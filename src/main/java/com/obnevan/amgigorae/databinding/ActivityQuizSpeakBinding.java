/*
 * Gives typed access to the views of the activity_quiz_speak layout through androidx Data Binding.
 * The final fields cover text views, image buttons, images, progress bars and containers. The list
 * also includes two tag views from the multitagview library, a NestedScrollView and the binding of
 * an included quiz result layout. Each static inflate or bind overload without a component
 * argument supplies DataBindingUtil's default component and delegates. The deprecated overloads
 * then call ViewDataBinding.inflateInternal or bind with R.layout.activity_quiz_speak. The class
 * implements only the getter for its bindable variable and leaves the setter to a subclass.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.loopeer.android.librarys.multitagview.MultiTagView;

/**
 * Abstract because setQuizSpeak has no body here; callers obtain a concrete instance only through
 * inflate or bind.
 */
public abstract class ActivityQuizSpeakBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flSententImage;

  @NonNull
  public final ImageButton ibQuizPass;

  @NonNull
  public final ImageButton ibQuizPassNext;

  /**
   * A binding object for an included layout, not a View; reach its views through its own fields
   * rather than by casting it.
   */
  @NonNull
  public final IncludeQuizResultBinding includeQuizResult;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivBookmarkImageQuiz;

  @NonNull
  public final ImageView ivInfoRecording;

  @NonNull
  public final ImageView ivQuizInfo;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivResultImage;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llWordSolution;

  /**
   * MultiTagView comes from the com.loopeer multitagview library, not from the Android platform,
   * so its API is that library's.
   */
  @NonNull
  public final MultiTagView mtvAnswer;

  @NonNull
  public final MultiTagView mtvEmpty;

  /**
   * NestedScrollView from androidx.core rather than the platform ScrollView.
   */
  @NonNull
  public final NestedScrollView nsvQuiz;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbLoadingImageQuiz;

  /**
   * Declared as LinearLayout, unlike the other rl-prefixed fields, which are RelativeLayout;
   * casting it to RelativeLayout would fail at run time.
   */
  @NonNull
  public final LinearLayout rlAction;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlInfoRecording;

  @NonNull
  public final RelativeLayout rlListenInfo;

  @NonNull
  public final RelativeLayout rlMtvEmpty;

  @NonNull
  public final RelativeLayout rlPercent;

  @NonNull
  public final RelativeLayout rlQuiz;

  @NonNull
  public final RelativeLayout rlQuizImage;

  @NonNull
  public final RelativeLayout rlQuizImageInfo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleText;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvAllCount;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvImageQuizInfo;

  @NonNull
  public final TextView tvIncorrect;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoRecording;

  @NonNull
  public final TextView tvOCount;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvSentenceEnglish;

  @NonNull
  public final TextView tvSentenceEnglishSelectQuiz;

  @NonNull
  public final TextView tvSentenceKorea;

  @NonNull
  public final TextView tvSentenceKoreaTagResult;

  @NonNull
  public final TextView tvSolution1;

  @NonNull
  public final TextView tvSolution2;

  @NonNull
  public final TextView tvSolution3;

  @NonNull
  public final TextView tvSolution4;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewSentence;

  /**
   * Bindable variable returned by getQuizSpeak; null until the subclass's setQuizSpeak stores a
   * value.
   */
  @Bindable
  protected ActivityQuizSpeakBinding mQuizSpeak;

  /**
   * Parameters are sorted by name and assigned by position. Many share a type, such as the 19
   * TextView and 13 RelativeLayout parameters, so a caller passing them in another order puts
   * views in the wrong fields without any compile error.
   */
  protected ActivityQuizSpeakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, FrameLayout flSententImage, ImageButton ibQuizPass,
      ImageButton ibQuizPassNext, IncludeQuizResultBinding includeQuizResult, ImageView ivBack,
      ImageView ivBookmark, ImageView ivBookmarkImageQuiz, ImageView ivInfoRecording,
      ImageView ivQuizInfo, ImageView ivResult, ImageView ivResultImage, ImageView ivSetting,
      ImageView ivTitle, LinearLayout llContent, LinearLayout llWordSolution,
      MultiTagView mtvAnswer, MultiTagView mtvEmpty, NestedScrollView nsvQuiz, ProgressBar pbLoading,
      ProgressBar pbLoadingImageQuiz, LinearLayout rlAction, RelativeLayout rlAll,
      RelativeLayout rlBack, RelativeLayout rlContent, RelativeLayout rlEmpty,
      RelativeLayout rlInfoRecording, RelativeLayout rlListenInfo, RelativeLayout rlMtvEmpty,
      RelativeLayout rlPercent, RelativeLayout rlQuiz, RelativeLayout rlQuizImage,
      RelativeLayout rlQuizImageInfo, RelativeLayout rlTitle, RelativeLayout rlTitleText,
      TextView tvAgain, TextView tvAllCount, TextView tvEmpty, TextView tvImageQuizInfo,
      TextView tvIncorrect, TextView tvInfo, TextView tvInfoRecording, TextView tvOCount,
      TextView tvReplay, TextView tvSentenceEnglish, TextView tvSentenceEnglishSelectQuiz,
      TextView tvSentenceKorea, TextView tvSentenceKoreaTagResult, TextView tvSolution1,
      TextView tvSolution2, TextView tvSolution3, TextView tvSolution4, TextView tvTitle,
      TextView tvViewSentence) {
    // The superclass keeps the root and the count of observed local fields, which it uses for
    // change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.flSententImage = flSententImage;
    this.ibQuizPass = ibQuizPass;
    this.ibQuizPassNext = ibQuizPassNext;
    // Kept as a binding so its own views and state stay managed by it.
    this.includeQuizResult = includeQuizResult;
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivBookmarkImageQuiz = ivBookmarkImageQuiz;
    this.ivInfoRecording = ivInfoRecording;
    this.ivQuizInfo = ivQuizInfo;
    this.ivResult = ivResult;
    this.ivResultImage = ivResultImage;
    this.ivSetting = ivSetting;
    this.ivTitle = ivTitle;
    this.llContent = llContent;
    this.llWordSolution = llWordSolution;
    this.mtvAnswer = mtvAnswer;
    this.mtvEmpty = mtvEmpty;
    this.nsvQuiz = nsvQuiz;
    this.pbLoading = pbLoading;
    this.pbLoadingImageQuiz = pbLoadingImageQuiz;
    this.rlAction = rlAction;
    this.rlAll = rlAll;
    this.rlBack = rlBack;
    this.rlContent = rlContent;
    this.rlEmpty = rlEmpty;
    this.rlInfoRecording = rlInfoRecording;
    this.rlListenInfo = rlListenInfo;
    this.rlMtvEmpty = rlMtvEmpty;
    this.rlPercent = rlPercent;
    this.rlQuiz = rlQuiz;
    this.rlQuizImage = rlQuizImage;
    this.rlQuizImageInfo = rlQuizImageInfo;
    this.rlTitle = rlTitle;
    this.rlTitleText = rlTitleText;
    this.tvAgain = tvAgain;
    this.tvAllCount = tvAllCount;
    this.tvEmpty = tvEmpty;
    this.tvImageQuizInfo = tvImageQuizInfo;
    this.tvIncorrect = tvIncorrect;
    this.tvInfo = tvInfo;
    this.tvInfoRecording = tvInfoRecording;
    this.tvOCount = tvOCount;
    this.tvReplay = tvReplay;
    this.tvSentenceEnglish = tvSentenceEnglish;
    this.tvSentenceEnglishSelectQuiz = tvSentenceEnglishSelectQuiz;
    this.tvSentenceKorea = tvSentenceKorea;
    this.tvSentenceKoreaTagResult = tvSentenceKoreaTagResult;
    this.tvSolution1 = tvSolution1;
    this.tvSolution2 = tvSolution2;
    this.tvSolution3 = tvSolution3;
    this.tvSolution4 = tvSolution4;
    this.tvTitle = tvTitle;
    this.tvViewSentence = tvViewSentence;
  }

  public abstract void setQuizSpeak(@Nullable ActivityQuizSpeakBinding QuizSpeak);

  @Nullable
  public ActivityQuizSpeakBinding getQuizSpeak() {
    return mQuizSpeak;
  }

  @NonNull
  public static ActivityQuizSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated tree to root, false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type directly.
    return ViewDataBinding.<ActivityQuizSpeakBinding>inflateInternal(inflater, R.layout.activity_quiz_speak, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false inflates a detached tree, so layout attributes that need a
    // parent are not applied until the caller adds the root somewhere.
    return ViewDataBinding.<ActivityQuizSpeakBinding>inflateInternal(inflater, R.layout.activity_quiz_speak, null, false, component);
  }

  public static ActivityQuizSpeakBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuizSpeakBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast needed because the superclass bind returns a general ViewDataBinding; view must be the
    // root of an inflated activity_quiz_speak layout.
    return (ActivityQuizSpeakBinding)bind(component, view, R.layout.activity_quiz_speak);
  }
}
