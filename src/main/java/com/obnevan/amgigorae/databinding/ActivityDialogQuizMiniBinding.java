/*
 * Declares the typed view holder for R.layout.activity_dialog_quiz_mini: nineteen final view
 * fields, one bindable variable, and static factories that either inflate the layout or wrap a
 * view that is already inflated. Each factory without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its component-taking twin. That twin
 * passes the layout id to ViewDataBinding, which builds the concrete subclass. The subclass must
 * pass every view to the constructor and implement setDialogQuizMini.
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

public abstract class ActivityDialogQuizMiniBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, from the argument of the same name, so
   * it cannot be replaced afterwards.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivSendFriendResult;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlQuizAll;

  @NonNull
  public final RelativeLayout rlQuizResult;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvOxResult;

  @NonNull
  public final TextView tvSendFriendResult;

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

  /**
   * Typed as this same binding class; null until setDialogQuizMini stores a value, and
   * getDialogQuizMini returns it unchanged.
   */
  @Bindable
  protected ActivityDialogQuizMiniBinding mDialogQuizMini;

  /**
   * The base constructor must run before any field is set; _localFieldCount tells the base how
   * many observable fields to track, and the subclass passes 1.
   */
  protected ActivityDialogQuizMiniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivBookmark, ImageView ivLine, ImageView ivResult,
      ImageView ivSendFriendResult, RelativeLayout rlBack, RelativeLayout rlContent,
      RelativeLayout rlQuizAll, RelativeLayout rlQuizResult, RelativeLayout rlTitle,
      TextView tvOxResult, TextView tvSendFriendResult, TextView tvTitle, TextView tvWordName,
      TextView tvWordPronunciation, TextView tvWordSolution1, TextView tvWordSolution2,
      TextView tvWordSolution3, TextView tvWordSolution4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivLine = ivLine;
    this.ivResult = ivResult;
    this.ivSendFriendResult = ivSendFriendResult;
    this.rlBack = rlBack;
    this.rlContent = rlContent;
    this.rlQuizAll = rlQuizAll;
    this.rlQuizResult = rlQuizResult;
    this.rlTitle = rlTitle;
    this.tvOxResult = tvOxResult;
    this.tvSendFriendResult = tvSendFriendResult;
    this.tvTitle = tvTitle;
    this.tvWordName = tvWordName;
    this.tvWordPronunciation = tvWordPronunciation;
    this.tvWordSolution1 = tvWordSolution1;
    this.tvWordSolution2 = tvWordSolution2;
    this.tvWordSolution3 = tvWordSolution3;
    this.tvWordSolution4 = tvWordSolution4;
  }

  /**
   * Left abstract so the subclass defines storing; its version only assigns mDialogQuizMini.
   */
  public abstract void setDialogQuizMini(@Nullable ActivityDialogQuizMiniBinding dialogQuizMini);

  @Nullable
  public ActivityDialogQuizMiniBinding getDialogQuizMini() {
    return mDialogQuizMini;
  }

  @NonNull
  public static ActivityDialogQuizMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogQuizMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters, as LayoutInflater does.
    return ViewDataBinding.<ActivityDialogQuizMiniBinding>inflateInternal(inflater, R.layout.activity_dialog_quiz_mini, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogQuizMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogQuizMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is neither attached nor given parent layout parameters.
    return ViewDataBinding.<ActivityDialogQuizMiniBinding>inflateInternal(inflater, R.layout.activity_dialog_quiz_mini, null, false, component);
  }

  public static ActivityDialogQuizMiniBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogQuizMiniBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works from the layout id and returns a ViewDataBinding, which is cast to this
    // type here.
    return (ActivityDialogQuizMiniBinding)bind(component, view, R.layout.activity_dialog_quiz_mini);
  }
}
