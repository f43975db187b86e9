/*
 * Declares the typed handle for the activity_recording layout. It holds one final field per view
 * with an id, a bindable variable that holds another ActivityRecordingBinding, and static
 * factories that inflate or bind that layout. The concrete subclass supplies the view references
 * through the constructor and implements setRecording. Each inflate or bind overload without a
 * component forwards to one that takes DataBindingUtil's default component, which then calls
 * ViewDataBinding's inflate or bind for R.layout.activity_recording.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class ActivityRecordingBinding extends ViewDataBinding {
  /**
   * The view fields are set once in the constructor and never reassigned; their names follow the
   * layout ids, so iv_line_2 becomes ivLine2.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final ImageView ivListviewOpen;

  @NonNull
  public final ImageView ivMicSelect;

  @NonNull
  public final ImageView ivNaverDic;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPre;

  @NonNull
  public final ImageView ivRecCancel;

  @NonNull
  public final ImageView ivRecStart;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final LinearLayout llRecControl1;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final ProgressBar pbPlay;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlList;

  @NonNull
  public final RelativeLayout rlListen;

  @NonNull
  public final RelativeLayout rlNaverDic;

  @NonNull
  public final RelativeLayout rlRecControl;

  @NonNull
  public final RelativeLayout rlRecControl1;

  @NonNull
  public final RelativeLayout rlRecoding;

  @NonNull
  public final RelativeLayout rlSpeakerPlay;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlWordContent;

  @NonNull
  public final TextView tvCurrentPlayTime;

  @NonNull
  public final TextView tvCurrentRecTime;

  @NonNull
  public final TextView tvNaverDic;

  @NonNull
  public final TextView tvSpeakerPlay;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final TextView tvWordExample;

  @NonNull
  public final TextView tvWordExampleRead;

  @NonNull
  public final TextView tvWordName;

  @NonNull
  public final TextView tvWordPronunciation;

  @NonNull
  public final TextView tvWordSolution;

  @Bindable
  protected ActivityRecordingBinding mRecording;

  /**
   * Parameters are grouped by view type (ImageView, LinearLayout, NestedScrollView, ProgressBar,
   * RelativeLayout, TextView) and are alphabetical within each group. The subclass passes its
   * slots in exactly this order, so adding or removing a view means changing both lists together.
   * _localFieldCount tells the base class how many observed fields to track.
   */
  protected ActivityRecordingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivLine, ImageView ivLine2, ImageView ivListviewOpen,
      ImageView ivMicSelect, ImageView ivNaverDic, ImageView ivNext, ImageView ivPre,
      ImageView ivRecCancel, ImageView ivRecStart, ImageView ivSpeaker,
      LinearLayout llRecControl1, NestedScrollView nsvContent, ProgressBar pbPlay,
      RelativeLayout rlBack, RelativeLayout rlList, RelativeLayout rlListen,
      RelativeLayout rlNaverDic, RelativeLayout rlRecControl, RelativeLayout rlRecControl1,
      RelativeLayout rlRecoding, RelativeLayout rlSpeakerPlay, RelativeLayout rlTitle,
      RelativeLayout rlWordContent, TextView tvCurrentPlayTime, TextView tvCurrentRecTime,
      TextView tvNaverDic, TextView tvSpeakerPlay, TextView tvTitle, TextView tvWordCount,
      TextView tvWordExample, TextView tvWordExampleRead, TextView tvWordName,
      TextView tvWordPronunciation, TextView tvWordSolution) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLine = ivLine;
    this.ivLine2 = ivLine2;
    this.ivListviewOpen = ivListviewOpen;
    this.ivMicSelect = ivMicSelect;
    this.ivNaverDic = ivNaverDic;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivRecCancel = ivRecCancel;
    this.ivRecStart = ivRecStart;
    this.ivSpeaker = ivSpeaker;
    this.llRecControl1 = llRecControl1;
    this.nsvContent = nsvContent;
    this.pbPlay = pbPlay;
    this.rlBack = rlBack;
    this.rlList = rlList;
    this.rlListen = rlListen;
    this.rlNaverDic = rlNaverDic;
    this.rlRecControl = rlRecControl;
    this.rlRecControl1 = rlRecControl1;
    this.rlRecoding = rlRecoding;
    this.rlSpeakerPlay = rlSpeakerPlay;
    this.rlTitle = rlTitle;
    this.rlWordContent = rlWordContent;
    this.tvCurrentPlayTime = tvCurrentPlayTime;
    this.tvCurrentRecTime = tvCurrentRecTime;
    this.tvNaverDic = tvNaverDic;
    this.tvSpeakerPlay = tvSpeakerPlay;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
    this.tvWordExample = tvWordExample;
    this.tvWordExampleRead = tvWordExampleRead;
    this.tvWordName = tvWordName;
    this.tvWordPronunciation = tvWordPronunciation;
    this.tvWordSolution = tvWordSolution;
  }

  /**
   * Implemented by the subclass, which decides whether storing the value marks anything dirty.
   */
  public abstract void setRecording(@Nullable ActivityRecordingBinding Recording);

  @Nullable
  public ActivityRecordingBinding getRecording() {
    return mRecording;
  }

  /**
   * Inflates with the default component; with attachToRoot true, LayoutInflater adds the new
   * layout to root.
   */
  @NonNull
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A path that takes an explicit component, which inflateInternal hands to the binding it
   * creates.
   */
  @NonNull
  @Deprecated
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordingBinding>inflateInternal(inflater, R.layout.activity_recording, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent by passing a null root and false, so the result is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecordingBinding>inflateInternal(inflater, R.layout.activity_recording, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static ActivityRecordingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view came from activity_recording, since bind creates the binding for that
   * layout id.
   */
  @Deprecated
  public static ActivityRecordingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecordingBinding)bind(component, view, R.layout.activity_recording);
  }
}
