/*
 * Declares the abstract binding for R.layout.activity_play_no_mp3. Public final fields expose the
 * layout's views, such as the pager, the card seek bar and the title, empty-state and empty-mp3
 * views, and one bindable field holds the play variable. Static inflate and bind factories
 * delegate to ViewDataBinding for that layout. A concrete subclass must implement setPlayNoMp3 and
 * pass the found views to the constructor.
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
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;
import com.obnevan.amgigorae.libraryCustom.TextThumbSeekBar;

public abstract class ActivityPlayNoMp3Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final ImageView ivTouch;

  /**
   * Holds the variable a subclass stores through setPlayNoMp3; it is null until then.
   */
  @Bindable
  protected ActivityPlayNoMp3Binding mPlayNoMp3;

  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBackAll;

  @NonNull
  public final RelativeLayout rlBookmark;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlEmptyMp3;

  @NonNull
  public final RelativeLayout rlSeek;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextThumbSeekBar sbCard;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvAllCard;

  @NonNull
  public final TextView tvBookmark;

  @NonNull
  public final TextView tvCurrentCard;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEmptyMp3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the field names, and a subclass must pass the
   * views in exactly this order, each non-null as annotated. The constructor stores references
   * only and looks nothing up.
   */
  protected ActivityPlayNoMp3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivBookmark, ImageView ivEmpty, ImageView ivLine,
      ImageView ivSetting, ImageView ivShuffle, ImageView ivTouch,
      CustomViewPagerException pager, RelativeLayout rlBack, RelativeLayout rlBackAll,
      RelativeLayout rlBookmark, RelativeLayout rlEmpty, RelativeLayout rlEmptyMp3,
      RelativeLayout rlSeek, RelativeLayout rlTitle, TextThumbSeekBar sbCard, TextView tvAgain,
      TextView tvAllCard, TextView tvBookmark, TextView tvCurrentCard, TextView tvEmpty,
      TextView tvEmptyMp3, TextView tvTitle) {
    // The count passed up sets how many observed fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivEmpty = ivEmpty;
    this.ivLine = ivLine;
    this.ivSetting = ivSetting;
    this.ivShuffle = ivShuffle;
    this.ivTouch = ivTouch;
    this.pager = pager;
    this.rlBack = rlBack;
    this.rlBackAll = rlBackAll;
    this.rlBookmark = rlBookmark;
    this.rlEmpty = rlEmpty;
    this.rlEmptyMp3 = rlEmptyMp3;
    this.rlSeek = rlSeek;
    this.rlTitle = rlTitle;
    this.sbCard = sbCard;
    this.tvAgain = tvAgain;
    this.tvAllCard = tvAllCard;
    this.tvBookmark = tvBookmark;
    this.tvCurrentCard = tvCurrentCard;
    this.tvEmpty = tvEmpty;
    this.tvEmptyMp3 = tvEmptyMp3;
    this.tvTitle = tvTitle;
  }

  public abstract void setPlayNoMp3(@Nullable ActivityPlayNoMp3Binding playNoMp3);

  @Nullable
  public ActivityPlayNoMp3Binding getPlayNoMp3() {
    // Returns the stored variable, or null if none was set.
    return mPlayNoMp3;
  }

  @NonNull
  public static ActivityPlayNoMp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless one is registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayNoMp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates into root, attaching only when attachToRoot is true. With a null root, the layout's
    // own layout parameters from a parent are not applied.
    return ViewDataBinding.<ActivityPlayNoMp3Binding>inflateInternal(inflater, R.layout.activity_play_no_mp3, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityPlayNoMp3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayNoMp3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityPlayNoMp3Binding>inflateInternal(inflater, R.layout.activity_play_no_mp3, null, false, _bindingComponent);
  }

  public static ActivityPlayNoMp3Binding bind(@NonNull View view) {
    // Binds a view that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayNoMp3Binding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The cast assumes view is the root of activity_play_no_mp3; a view from another layout does
    // not yield this type.
    return (ActivityPlayNoMp3Binding)bind(_bindingComponent, view, R.layout.activity_play_no_mp3);
  }
}
