/*
 * Holds the typed view fields and factory methods for the word-list screen layout,
 * activity_word_list. Each final field holds one view and is assigned once in the constructor from
 * arguments that a subclass supplies. mWordList is a bindable slot whose setter is left to the
 * subclass. The inflate overloads build the view tree from R.layout.activity_word_list, and the
 * bind overloads wrap a tree that is already inflated. The overloads without a component use
 * DataBindingUtil's default component.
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

public abstract class ActivityWordListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLang;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSample;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBackAll;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlLang;

  @NonNull
  public final RelativeLayout rlMenu1;

  @NonNull
  public final RelativeLayout rlMenu2;

  @NonNull
  public final RelativeLayout rlSample;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RelativeLayout rlShuffle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlViewMode;

  @NonNull
  public final RecyclerView rvWord;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteOk;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final TextView tvOCount;

  @NonNull
  public final TextView tvPlay;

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

  @Bindable
  protected ActivityWordListBinding mWordList;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed fields. A subclass must
   * pass views in exactly this parameter order, so a swap would silently assign views to the wrong
   * fields whenever the types match.
   */
  protected ActivityWordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAllSelect, ImageView ivBack, ImageView ivEmpty, ImageView ivLang, ImageView ivLine,
      ImageView ivMore, ImageView ivSample, ImageView ivShuffle, ImageView ivTopMove,
      RelativeLayout rlBack, RelativeLayout rlBackAll, RelativeLayout rlDelete, RelativeLayout rlEmpty,
      RelativeLayout rlLang, RelativeLayout rlMenu1, RelativeLayout rlMenu2, RelativeLayout rlSample,
      RelativeLayout rlSelect, RelativeLayout rlShuffle, RelativeLayout rlTitle,
      RelativeLayout rlViewMode, RecyclerView rvWord, TextView tvAgain, TextView tvDeleteCancel,
      TextView tvDeleteOk, TextView tvEmpty, TextView tvLang, TextView tvOCount, TextView tvPlay,
      TextView tvQuiz, TextView tvSelectInfo, TextView tvSelectInfoTxt, TextView tvShuffle,
      TextView tvTitle, TextView tvViewAll, TextView tvViewSolution, TextView tvViewTxt,
      TextView tvViewWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAllSelect = ivAllSelect;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.ivLang = ivLang;
    this.ivLine = ivLine;
    this.ivMore = ivMore;
    this.ivSample = ivSample;
    this.ivShuffle = ivShuffle;
    this.ivTopMove = ivTopMove;
    this.rlBack = rlBack;
    this.rlBackAll = rlBackAll;
    this.rlDelete = rlDelete;
    this.rlEmpty = rlEmpty;
    this.rlLang = rlLang;
    this.rlMenu1 = rlMenu1;
    this.rlMenu2 = rlMenu2;
    this.rlSample = rlSample;
    this.rlSelect = rlSelect;
    this.rlShuffle = rlShuffle;
    this.rlTitle = rlTitle;
    this.rlViewMode = rlViewMode;
    this.rvWord = rvWord;
    this.tvAgain = tvAgain;
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteOk = tvDeleteOk;
    this.tvEmpty = tvEmpty;
    this.tvLang = tvLang;
    this.tvOCount = tvOCount;
    this.tvPlay = tvPlay;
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
   * Left abstract, so the subclass decides how the value is stored and whether a rebind follows.
   */
  public abstract void setWordList(@Nullable ActivityWordListBinding wordList);

  @Nullable
  public ActivityWordListBinding getWordList() {
    return mWordList;
  }

  @NonNull
  public static ActivityWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_word_list under root and returns the binding for
    // it, cast to this type.
    return ViewDataBinding.<ActivityWordListBinding>inflateInternal(inflater, R.layout.activity_word_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the XML root's layout params are not resolved
    // against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag here are what give the no-parent inflation described above.
    return ViewDataBinding.<ActivityWordListBinding>inflateInternal(inflater, R.layout.activity_word_list, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from activity_word_list, using the default component.
   */
  public static ActivityWordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view came from activity_word_list, so that the binding
    // created for it is this type.
    return (ActivityWordListBinding)bind(component, view, R.layout.activity_word_list);
  }
}
