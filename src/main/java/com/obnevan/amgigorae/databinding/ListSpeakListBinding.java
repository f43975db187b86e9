/*
 * Wraps one inflated list_speak_list layout as a typed holder of thirty named views, including two
 * RecyclerViews and a FuriganaView, plus one data variable holding a Speak.Sentence. Instances
 * come only from the static inflate or bind methods, all of which end in a ViewDataBinding call
 * keyed by R.layout.list_speak_list. The protected constructor fixes every view reference once.
 * The sentence variable can be replaced at any time: its setter is left abstract for the concrete
 * class, while the getter here simply returns the stored value.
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
import com.obnevan.amgigorae.libraryCustom.FuriganaView;
import com.obnevan.amgigorae.model.Speak;

public abstract class ListSpeakListBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor; the types matter, since the concrete
   * class casts each found view to exactly the type declared here.
   */
  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivLineBottom;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMyMemo;

  @NonNull
  public final ImageView ivPlayAll;

  @NonNull
  public final ImageView ivPlayOne;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlSentence;

  @NonNull
  public final RelativeLayout rlSentenceAction;

  @NonNull
  public final RelativeLayout rlSentenceDescription;

  @NonNull
  public final RelativeLayout rlSentenceMyMemo;

  @NonNull
  public final RelativeLayout rlSentenceOther;

  @NonNull
  public final RelativeLayout rlSentenceWord;

  @NonNull
  public final RecyclerView rvSentenceOther;

  @NonNull
  public final RecyclerView rvSentenceWord;

  @NonNull
  public final TextView tvChinaPinyin;

  @NonNull
  public final TextView tvLastStudy;

  @NonNull
  public final TextView tvSentenceDescription;

  @NonNull
  public final TextView tvSentenceEnglish;

  /**
   * Declared as FuriganaView, so the view with this id in the layout must be that class or a
   * subclass, or the cast made at construction fails.
   */
  @NonNull
  public final FuriganaView tvSentenceEnglishFuriganaView;

  @NonNull
  public final TextView tvSentenceKorea;

  @NonNull
  public final TextView tvSentenceLocation;

  @NonNull
  public final TextView tvSentenceMyMemo;

  @NonNull
  public final TextView tvSentenceMyMemoTxt;

  @NonNull
  public final TextView tvSentenceOtherTxt;

  @NonNull
  public final TextView tvSentenceWordTxt;

  /**
   * Holds the current sentence; it starts null, is written only through setSentenceList and may be
   * set back to null.
   */
  @Bindable
  protected Speak.Sentence mSentenceList;

  /**
   * The view arguments run in field declaration order, not layout order; a subclass must keep this
   * exact sequence of thirty views, with the root layout passed as rlAll.
   */
  protected ListSpeakListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBookmark, ImageView ivCheck, ImageView ivLineBottom, ImageView ivMore,
      ImageView ivMyMemo, ImageView ivPlayAll, ImageView ivPlayOne, ImageView ivRight,
      ImageView ivTitle, RelativeLayout rlAll, RelativeLayout rlList, RelativeLayout rlSentence,
      RelativeLayout rlSentenceAction, RelativeLayout rlSentenceDescription,
      RelativeLayout rlSentenceMyMemo, RelativeLayout rlSentenceOther, RelativeLayout rlSentenceWord,
      RecyclerView rvSentenceOther, RecyclerView rvSentenceWord, TextView tvChinaPinyin,
      TextView tvLastStudy, TextView tvSentenceDescription, TextView tvSentenceEnglish,
      FuriganaView tvSentenceEnglishFuriganaView, TextView tvSentenceKorea,
      TextView tvSentenceLocation, TextView tvSentenceMyMemo, TextView tvSentenceMyMemoTxt,
      TextView tvSentenceOtherTxt, TextView tvSentenceWordTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBookmark = ivBookmark;
    this.ivCheck = ivCheck;
    this.ivLineBottom = ivLineBottom;
    this.ivMore = ivMore;
    this.ivMyMemo = ivMyMemo;
    this.ivPlayAll = ivPlayAll;
    this.ivPlayOne = ivPlayOne;
    this.ivRight = ivRight;
    this.ivTitle = ivTitle;
    this.rlAll = rlAll;
    this.rlList = rlList;
    this.rlSentence = rlSentence;
    this.rlSentenceAction = rlSentenceAction;
    this.rlSentenceDescription = rlSentenceDescription;
    this.rlSentenceMyMemo = rlSentenceMyMemo;
    this.rlSentenceOther = rlSentenceOther;
    this.rlSentenceWord = rlSentenceWord;
    this.rvSentenceOther = rvSentenceOther;
    this.rvSentenceWord = rvSentenceWord;
    this.tvChinaPinyin = tvChinaPinyin;
    this.tvLastStudy = tvLastStudy;
    this.tvSentenceDescription = tvSentenceDescription;
    this.tvSentenceEnglish = tvSentenceEnglish;
    this.tvSentenceEnglishFuriganaView = tvSentenceEnglishFuriganaView;
    this.tvSentenceKorea = tvSentenceKorea;
    this.tvSentenceLocation = tvSentenceLocation;
    this.tvSentenceMyMemo = tvSentenceMyMemo;
    this.tvSentenceMyMemoTxt = tvSentenceMyMemoTxt;
    this.tvSentenceOtherTxt = tvSentenceOtherTxt;
    this.tvSentenceWordTxt = tvSentenceWordTxt;
  }

  /**
   * Left abstract so the concrete class decides what else happens when the sentence changes.
   */
  public abstract void setSentenceList(@Nullable Speak.Sentence SentenceList);

  /**
   * Returns whatever setSentenceList last stored, or null if nothing was set.
   */
  @Nullable
  public Speak.Sentence getSentenceList() {
    return mSentenceList;
  }

  /**
   * Uses the default component from DataBindingUtil; root only becomes the parent when
   * attachToRoot is true, otherwise it just supplies layout params.
   */
  @NonNull
  public static ListSpeakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListSpeakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListSpeakListBinding>inflateInternal(inflater, R.layout.list_speak_list, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the returned root is detached and has no parent layout params.
   */
  @NonNull
  public static ListSpeakListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListSpeakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListSpeakListBinding>inflateInternal(inflater, R.layout.list_speak_list, null, false, component);
  }

  /**
   * For a view already inflated from list_speak_list; the cast assumes the base class returned a
   * binding for that layout.
   */
  public static ListSpeakListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListSpeakListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListSpeakListBinding)bind(component, view, R.layout.list_speak_list);
  }
}
