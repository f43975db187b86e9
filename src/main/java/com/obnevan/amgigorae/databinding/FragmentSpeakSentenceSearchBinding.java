/*
 * Gives typed access to the views of the fragment_speak_sentence_search layout, along with one
 * bindable variable of this same binding type. The views are an app bar, an EditText, several
 * image views, four relative layouts, a RecyclerView and two text views. Instances come from the
 * static inflate and bind factories. The factories without a component forward DataBindingUtil's
 * default component to their deprecated overloads, which pass the layout id to ViewDataBinding to
 * create the concrete binding. The protected constructor receives every view already located and
 * stores each one in a final field, so the references never change after construction.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class FragmentSpeakSentenceSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout ablAll;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAutoStopOn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final RelativeLayout rlAutoStop;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSearch1;

  @NonNull
  public final RecyclerView rvSentence;

  @NonNull
  public final TextView tvAutoStopIng;

  @NonNull
  public final TextView tvEmpty;

  /**
   * This field is read back by getSpeakSentenceSearch. Only the concrete subclass's setter assigns
   * it, so it is null until that setter runs.
   */
  @Bindable
  protected FragmentSpeakSentenceSearchBinding mSpeakSentenceSearch;

  /**
   * The parameters follow the alphabetical order of the field names, not layout order. The
   * concrete subclass must pass the views in exactly this sequence. Because many parameters share
   * a type, a misordered argument would still compile and attach the wrong view.
   */
  protected FragmentSpeakSentenceSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout ablAll, EditText etSearch, ImageView ivAutoStopOn,
      ImageView ivBack, ImageView ivClose, ImageView ivEmpty, ImageView ivLine, ImageView ivMore,
      ImageView ivTopMove, RelativeLayout rlAutoStop, RelativeLayout rlEmpty,
      RelativeLayout rlSearch, RelativeLayout rlSearch1, RecyclerView rvSentence,
      TextView tvAutoStopIng, TextView tvEmpty) {
    // _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ablAll = ablAll;
    this.etSearch = etSearch;
    this.ivAutoStopOn = ivAutoStopOn;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.ivLine = ivLine;
    this.ivMore = ivMore;
    this.ivTopMove = ivTopMove;
    this.rlAutoStop = rlAutoStop;
    this.rlEmpty = rlEmpty;
    this.rlSearch = rlSearch;
    this.rlSearch1 = rlSearch1;
    this.rvSentence = rvSentence;
    this.tvAutoStopIng = tvAutoStopIng;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setSpeakSentenceSearch(
      @Nullable FragmentSpeakSentenceSearchBinding SpeakSentenceSearch);

  @Nullable
  public FragmentSpeakSentenceSearchBinding getSpeakSentenceSearch() {
    return mSpeakSentenceSearch;
  }

  @NonNull
  public static FragmentSpeakSentenceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentSpeakSentenceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Here root supplies layout parameters and, when attachToRoot is true, becomes the parent of
    // the inflated view, as with LayoutInflater.inflate.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_speak_sentence_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpeakSentenceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentSpeakSentenceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and without
    // parent layout parameters.
    return ViewDataBinding.<FragmentSpeakSentenceSearchBinding>inflateInternal(inflater, R.layout.fragment_speak_sentence_search, null, false, component);
  }

  public static FragmentSpeakSentenceSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentSpeakSentenceSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for this view, and the cast
    // narrows the result to this type.
    return (FragmentSpeakSentenceSearchBinding)bind(component, view, R.layout.fragment_speak_sentence_search);
  }
}
