/*
 * Holds typed references to the views of the chapter list layout, including two RecyclerViews and
 * several open/close and delete controls, and offers static factories to inflate that layout or
 * bind to a tree that already exists. Each factory passes R.layout.fragment_my_chapter_list to
 * ViewDataBinding, which builds the concrete subclass and supplies every view to the protected
 * constructor in a fixed order. The one bindable value, mMyDeckChapter, is read through
 * getMyDeckChapter and written through the abstract setMyDeckChapter that the subclass implements.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

/**
 * Abstract; instances come only from the inflate and bind factories, and a subclass supplies
 * setMyDeckChapter.
 */
public abstract class FragmentMyChapterListBinding extends ViewDataBinding {
  /**
   * Each view field is final and annotated non-null. It is assigned once in the constructor and
   * holds the matching view of the inflated layout for the binding's lifetime.
   */
  @NonNull
  public final ImageView ivAddChapter;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChapterCount;

  @NonNull
  public final ImageView ivContentMore;

  @NonNull
  public final ImageView ivContentMoreClose;

  @NonNull
  public final ImageView ivContentMoreCloseLine;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final ImageView ivWordCount;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlChapterCount;

  @NonNull
  public final RelativeLayout rlContentMore;

  @NonNull
  public final RelativeLayout rlContentMoreClose;

  @NonNull
  public final RelativeLayout rlContentMoreOpen;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlInfo2;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final RelativeLayout rlSpeaker;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlWordCount;

  /**
   * RecyclerView references only. Adapters and layout managers are not set here and have to be
   * attached by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rvChapter;

  @NonNull
  public final RecyclerView rvSpeaker;

  @NonNull
  public final TextView tvAllPlay;

  @NonNull
  public final TextView tvAllQuiz;

  @NonNull
  public final TextView tvChapterCount;

  @NonNull
  public final TextView tvChapterCountTxt;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentMore;

  @NonNull
  public final TextView tvContentMoreClose;

  @NonNull
  public final TextView tvContentTxt;

  @NonNull
  public final TextView tvDeleteCancel;

  @NonNull
  public final TextView tvDeleteOk;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSelectInfo;

  @NonNull
  public final TextView tvSelectInfoTxt;

  @NonNull
  public final TextView tvSpeakerNameTxt;

  /**
   * Typed as AppCompatTextView, unlike the other text fields. The layout's title element must be
   * that class or a subclass of it for the cast to succeed.
   */
  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final TextView tvWordCountTxt;

  /**
   * Null until setMyDeckChapter stores a value; its declared type is this same binding class.
   */
  @Bindable
  protected FragmentMyChapterListBinding mMyDeckChapter;

  /**
   * Arguments are stored by position, so a caller passing two views of the same type in swapped
   * order compiles but leaves the fields crossed. _localFieldCount goes to the base class as the
   * number of observable fields tracked.
   */
  protected FragmentMyChapterListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddChapter, ImageView ivAllSelect, ImageView ivBack, ImageView ivChapterCount,
      ImageView ivContentMore, ImageView ivContentMoreClose, ImageView ivContentMoreCloseLine,
      ImageView ivLine, ImageView ivMore, ImageView ivTopMove, ImageView ivWordCount,
      RelativeLayout rlBack, RelativeLayout rlChapterCount, RelativeLayout rlContentMore,
      RelativeLayout rlContentMoreClose, RelativeLayout rlContentMoreOpen, RelativeLayout rlDelete,
      RelativeLayout rlInfo2, RelativeLayout rlProgress, RelativeLayout rlSelect,
      RelativeLayout rlSpeaker, RelativeLayout rlTitle, RelativeLayout rlWordCount,
      RecyclerView rvChapter, RecyclerView rvSpeaker, TextView tvAllPlay, TextView tvAllQuiz,
      TextView tvChapterCount, TextView tvChapterCountTxt, TextView tvContent, TextView tvContentMore,
      TextView tvContentMoreClose, TextView tvContentTxt, TextView tvDeleteCancel, TextView tvDeleteOk,
      TextView tvProgress, TextView tvSelectInfo, TextView tvSelectInfoTxt, TextView tvSpeakerNameTxt,
      AppCompatTextView tvTitle, TextView tvWordCount, TextView tvWordCountTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddChapter = ivAddChapter;
    this.ivAllSelect = ivAllSelect;
    this.ivBack = ivBack;
    this.ivChapterCount = ivChapterCount;
    this.ivContentMore = ivContentMore;
    this.ivContentMoreClose = ivContentMoreClose;
    this.ivContentMoreCloseLine = ivContentMoreCloseLine;
    this.ivLine = ivLine;
    this.ivMore = ivMore;
    this.ivTopMove = ivTopMove;
    this.ivWordCount = ivWordCount;
    this.rlBack = rlBack;
    this.rlChapterCount = rlChapterCount;
    this.rlContentMore = rlContentMore;
    this.rlContentMoreClose = rlContentMoreClose;
    this.rlContentMoreOpen = rlContentMoreOpen;
    this.rlDelete = rlDelete;
    this.rlInfo2 = rlInfo2;
    this.rlProgress = rlProgress;
    this.rlSelect = rlSelect;
    this.rlSpeaker = rlSpeaker;
    this.rlTitle = rlTitle;
    this.rlWordCount = rlWordCount;
    this.rvChapter = rvChapter;
    this.rvSpeaker = rvSpeaker;
    this.tvAllPlay = tvAllPlay;
    this.tvAllQuiz = tvAllQuiz;
    this.tvChapterCount = tvChapterCount;
    this.tvChapterCountTxt = tvChapterCountTxt;
    this.tvContent = tvContent;
    this.tvContentMore = tvContentMore;
    this.tvContentMoreClose = tvContentMoreClose;
    this.tvContentTxt = tvContentTxt;
    this.tvDeleteCancel = tvDeleteCancel;
    this.tvDeleteOk = tvDeleteOk;
    this.tvProgress = tvProgress;
    this.tvSelectInfo = tvSelectInfo;
    this.tvSelectInfoTxt = tvSelectInfoTxt;
    this.tvSpeakerNameTxt = tvSpeakerNameTxt;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
    this.tvWordCountTxt = tvWordCountTxt;
  }

  /**
   * Abstract; whether a write also marks the binding dirty depends on the subclass.
   */
  public abstract void setMyDeckChapter(@Nullable FragmentMyChapterListBinding myDeckChapter);

  @Nullable
  public FragmentMyChapterListBinding getMyDeckChapter() {
    return mMyDeckChapter;
  }

  @NonNull
  public static FragmentMyChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyChapterListBinding>inflateInternal(inflater, R.layout.fragment_my_chapter_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the caller must attach the returned root view itself.
    return ViewDataBinding.<FragmentMyChapterListBinding>inflateInternal(inflater, R.layout.fragment_my_chapter_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_my_chapter_list layout, or the cast in the
   * overload below fails.
   */
  public static FragmentMyChapterListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyChapterListBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id, and the result is narrowed to this type.
    return (FragmentMyChapterListBinding)bind(component, view, R.layout.fragment_my_chapter_list);
  }
}
