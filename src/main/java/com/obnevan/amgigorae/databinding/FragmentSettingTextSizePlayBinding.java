/*
 * Declares the typed view holder for the text-size play layout. It has fourteen final view fields,
 * including a NestedScrollView around the word sample, left and right line images, and the SeekBar
 * with its min and max labels. It also holds one bindable variable typed as this same class. The
 * static inflate overloads build from fragment_setting_text_size_play, and bind wraps an existing
 * tree; both return an instance whose fields were filled through the protected constructor by the
 * concrete subclass.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class FragmentSettingTextSizePlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivRightLine;

  @NonNull
  public final NestedScrollView nsvAll;

  @NonNull
  public final RelativeLayout rlSeek;

  @NonNull
  public final RelativeLayout rlWord2;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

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

  /**
   * Remains null until setTextSizePlay in the subclass assigns it. The getter returns it as
   * stored.
   */
  @Bindable
  protected FragmentSettingTextSizePlayBinding mTextSizePlay;

  /**
   * Takes views the subclass has already found, in this parameter order, and stores each in the
   * matching final field. The parent ViewDataBinding receives the component, root and local field
   * count.
   */
  protected FragmentSettingTextSizePlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCenter, ImageView ivLeftLine, ImageView ivRightLine,
      NestedScrollView nsvAll, RelativeLayout rlSeek, RelativeLayout rlWord2, SeekBar sbSize,
      TextView tvMax, TextView tvMin, TextView tvWordExample, TextView tvWordExampleRead,
      TextView tvWordName, TextView tvWordPronunciation, TextView tvWordSolution) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCenter = ivCenter;
    this.ivLeftLine = ivLeftLine;
    this.ivRightLine = ivRightLine;
    this.nsvAll = nsvAll;
    this.rlSeek = rlSeek;
    this.rlWord2 = rlWord2;
    this.sbSize = sbSize;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvWordExample = tvWordExample;
    this.tvWordExampleRead = tvWordExampleRead;
    this.tvWordName = tvWordName;
    this.tvWordPronunciation = tvWordPronunciation;
    this.tvWordSolution = tvWordSolution;
  }

  public abstract void setTextSizePlay(@Nullable FragmentSettingTextSizePlayBinding TextSizePlay);

  @Nullable
  public FragmentSettingTextSizePlayBinding getTextSizePlay() {
    return mTextSizePlay;
  }

  /**
   * Supplies DataBindingUtil's default component. With attachToRoot false, root only shapes the
   * layout parameters of the inflated view.
   */
  @NonNull
  public static FragmentSettingTextSizePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout through ViewDataBinding.inflateInternal with the given parent and attach
   * choice.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingTextSizePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingTextSizePlayBinding>inflateInternal(inflater, R.layout.fragment_setting_text_size_play, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters come from no
   * container.
   */
  @NonNull
  public static FragmentSettingTextSizePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingTextSizePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingTextSizePlayBinding>inflateInternal(inflater, R.layout.fragment_setting_text_size_play, null, false, component);
  }

  /**
   * Uses the default component. The view is expected to come from fragment_setting_text_size_play,
   * and the result is cast to this class.
   */
  public static FragmentSettingTextSizePlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingTextSizePlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSettingTextSizePlayBinding)bind(component, view, R.layout.fragment_setting_text_size_play);
  }
}
