/*
 * Makes the views of activity_dialog_my_word_select reachable as final fields, among them a
 * ListView, an ImageView and a RelativeLayout named rlNewChapter, and supplies static factories
 * for the layout. Inflating runs through ViewDataBinding.inflateInternal and binding through
 * ViewDataBinding.bind, both keyed on this layout id. Both return the concrete subclass that found
 * the views. The variable under @Bindable has this very binding type and is set only through the
 * abstract setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * Holds the views of activity_dialog_my_word_select. Each view field is assigned once in the
 * constructor and is declared non-null.
 */
public abstract class ActivityDialogMyWordSelectBinding extends ViewDataBinding {
  @NonNull
  public final EditText etNewChapter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ListView lvDeck;

  @NonNull
  public final RelativeLayout rlNewChapter;

  @NonNull
  public final TextView tvNewChapterOk;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until the concrete subclass's setter writes it; getDialogMyWordSelect hands it back
   * unchanged.
   */
  @Bindable
  protected ActivityDialogMyWordSelectBinding mDialogMyWordSelect;

  /**
   * Views come in already cast; the field count passed up tells ViewDataBinding how many
   * observable slots to track.
   */
  protected ActivityDialogMyWordSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etNewChapter, ImageView ivBack, ListView lvDeck,
      RelativeLayout rlNewChapter, TextView tvNewChapterOk, TextView tvOk, TextView tvProgress,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewChapter = etNewChapter;
    this.ivBack = ivBack;
    this.lvDeck = lvDeck;
    this.rlNewChapter = rlNewChapter;
    this.tvNewChapterOk = tvNewChapterOk;
    this.tvOk = tvOk;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract, so what storing the variable sets off is left to the concrete subclass.
   */
  public abstract void setDialogMyWordSelect(@Nullable ActivityDialogMyWordSelectBinding dialogMyWordSelect);

  @Nullable
  public ActivityDialogMyWordSelectBinding getDialogMyWordSelect() {
    return mDialogMyWordSelect;
  }

  /**
   * Passing attachToRoot true adds the inflated tree to root; false leaves it detached, while
   * root, when not null, still provides layout params.
   */
  @NonNull
  public static ActivityDialogMyWordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogMyWordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogMyWordSelectBinding>inflateInternal(inflater, R.layout.activity_dialog_my_word_select, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the result stays detached and its top view gets no parent layout
   * params.
   */
  @NonNull
  public static ActivityDialogMyWordSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogMyWordSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogMyWordSelectBinding>inflateInternal(inflater, R.layout.activity_dialog_my_word_select, null, false, component);
  }

  /**
   * Uses DataBindingUtil's default component, null unless the app installed one.
   */
  public static ActivityDialogMyWordSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogMyWordSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_dialog_my_word_select layout.
    return (ActivityDialogMyWordSelectBinding)bind(component, view, R.layout.activity_dialog_my_word_select);
  }
}
