/*
 * Holds typed, final references to the views of the include_player_control layout, including a
 * SeekBar and several RelativeLayout groups, and supplies static factories for it. Inflate
 * overloads without a component supply DataBindingUtil's default and forward to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal with R.layout.include_player_control. The
 * bind overloads forward in the same way to ViewDataBinding.bind. The concrete subclass sets every
 * field exactly once through the protected constructor, after which the fields cannot be
 * reassigned.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class IncludePlayerControlBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFf;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPopView;

  @NonNull
  public final ImageView ivRateDown;

  @NonNull
  public final ImageView ivRateUp;

  @NonNull
  public final ImageView ivRew;

  @NonNull
  public final ImageView ivScreenMode;

  /**
   * Distinct from ivBack: this group sits in slot 3 and ivBack in slot 4 of
   * IncludePlayerControlBindingImpl.
   */
  @NonNull
  public final RelativeLayout rlBack;

  /**
   * Receives bindings[0] in IncludePlayerControlBindingImpl, so this field is the layout root.
   */
  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlControlBottom;

  @NonNull
  public final RelativeLayout rlControlBottomTime;

  @NonNull
  public final RelativeLayout rlControlCenter;

  @NonNull
  public final RelativeLayout rlControlEtc;

  @NonNull
  public final RelativeLayout rlControlRate;

  @NonNull
  public final RelativeLayout rlControlTop;

  /**
   * Not the root: rlControlView is slot 1, while rlControl is the root.
   */
  @NonNull
  public final RelativeLayout rlControlView;

  /**
   * The only SeekBar in this binding, passed from slot 23.
   */
  @NonNull
  public final SeekBar sbPlayTime;

  @NonNull
  public final TextView tvAllTime;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvVideoTitle;

  /**
   * Twenty-five views follow _localFieldCount, matched purely by position against the subclass
   * call. Eleven of them are ImageViews and nine are RelativeLayouts, so a reordering within
   * either group compiles but binds the wrong view.
   */
  protected IncludePlayerControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivFf, ImageView ivFullScreen, ImageView ivMore,
      ImageView ivNote, ImageView ivPlay, ImageView ivPopView, ImageView ivRateDown,
      ImageView ivRateUp, ImageView ivRew, ImageView ivScreenMode, RelativeLayout rlBack,
      RelativeLayout rlControl, RelativeLayout rlControlBottom, RelativeLayout rlControlBottomTime,
      RelativeLayout rlControlCenter, RelativeLayout rlControlEtc, RelativeLayout rlControlRate,
      RelativeLayout rlControlTop, RelativeLayout rlControlView, SeekBar sbPlayTime,
      TextView tvAllTime, TextView tvCurrentTime, TextView tvRate, TextView tvVideoTitle) {
    // The subclass passes 0, so no observable-field slots are reserved.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivFf = ivFf;
    this.ivFullScreen = ivFullScreen;
    this.ivMore = ivMore;
    this.ivNote = ivNote;
    this.ivPlay = ivPlay;
    this.ivPopView = ivPopView;
    this.ivRateDown = ivRateDown;
    this.ivRateUp = ivRateUp;
    this.ivRew = ivRew;
    this.ivScreenMode = ivScreenMode;
    this.rlBack = rlBack;
    this.rlControl = rlControl;
    this.rlControlBottom = rlControlBottom;
    this.rlControlBottomTime = rlControlBottomTime;
    this.rlControlCenter = rlControlCenter;
    this.rlControlEtc = rlControlEtc;
    this.rlControlRate = rlControlRate;
    this.rlControlTop = rlControlTop;
    this.rlControlView = rlControlView;
    this.sbPlayTime = sbPlayTime;
    this.tvAllTime = tvAllTime;
    this.tvCurrentTime = tvCurrentTime;
    this.tvRate = tvRate;
    this.tvVideoTitle = tvVideoTitle;
  }

  @NonNull
  public static IncludePlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludePlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root; otherwise root supplies only
    // layout parameters. The generic call already types the result as this class.
    return ViewDataBinding.<IncludePlayerControlBinding>inflateInternal(inflater, R.layout.include_player_control, root, attachToRoot, component);
  }

  @NonNull
  public static IncludePlayerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root's layout parameters wait until the view is
    // added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludePlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludePlayerControlBinding>inflateInternal(inflater, R.layout.include_player_control, null, false, component);
  }

  public static IncludePlayerControlBinding bind(@NonNull View view) {
    // view is expected to be the root of an inflated include_player_control layout, because the
    // lookup uses that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludePlayerControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base type that ViewDataBinding.bind returns.
    return (IncludePlayerControlBinding)bind(component, view, R.layout.include_player_control);
  }
}
