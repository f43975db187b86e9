/*
 * Declares the typed view holder for the text-size settings list layout. It holds final references
 * to the eleven id-bearing views in fragment_setting_text_size_list, which include the SeekBar
 * sbSize, its min and max labels and the word sample text views. It also holds one bindable
 * variable typed as this class. Both the static inflate overloads and bind end in the library's
 * layout-checked construction, which creates the concrete subclass that fills these fields through
 * the protected constructor.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class FragmentSettingTextSizeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCenter;

  @NonNull
  public final RelativeLayout rlSeek;

  @NonNull
  public final RelativeLayout rlWordTop;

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
   * Stays null until the subclass setter assigns it; getTextSizeList returns this stored reference
   * unchanged.
   */
  @Bindable
  protected FragmentSettingTextSizeListBinding mTextSizeList;

  /**
   * Stores the views the subclass has already looked up. The order of the parameters, not their
   * slot numbers, decides which field each view reaches.
   */
  protected FragmentSettingTextSizeListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCenter, RelativeLayout rlSeek, RelativeLayout rlWordTop,
      SeekBar sbSize, TextView tvMax, TextView tvMin, TextView tvWordExample,
      TextView tvWordExampleRead, TextView tvWordName, TextView tvWordPronunciation,
      TextView tvWordSolution) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCenter = ivCenter;
    this.rlSeek = rlSeek;
    this.rlWordTop = rlWordTop;
    this.sbSize = sbSize;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvWordExample = tvWordExample;
    this.tvWordExampleRead = tvWordExampleRead;
    this.tvWordName = tvWordName;
    this.tvWordPronunciation = tvWordPronunciation;
    this.tvWordSolution = tvWordSolution;
  }

  public abstract void setTextSizeList(@Nullable FragmentSettingTextSizeListBinding TextSizeList);

  @Nullable
  public FragmentSettingTextSizeListBinding getTextSizeList() {
    return mTextSizeList;
  }

  /**
   * Delegates to the four-argument form with DataBindingUtil's default component. With
   * attachToRoot true, the inflated tree is added to root.
   */
  @NonNull
  public static FragmentSettingTextSizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingTextSizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingTextSizeListBinding>inflateInternal(inflater, R.layout.fragment_setting_text_size_list, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the root view gets no parent layout parameters and stays
   * unattached.
   */
  @NonNull
  public static FragmentSettingTextSizeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingTextSizeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingTextSizeListBinding>inflateInternal(inflater, R.layout.fragment_setting_text_size_list, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_setting_text_size_list and casts the result to this
   * class.
   */
  public static FragmentSettingTextSizeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingTextSizeListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSettingTextSizeListBinding)bind(component, view, R.layout.fragment_setting_text_size_list);
  }
}
