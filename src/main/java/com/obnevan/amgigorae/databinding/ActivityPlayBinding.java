/*
 * Holds typed references to the views of the activity_play layout, including a custom pager and a
 * custom seek bar, plus one bindable variable typed as this same class. Static inflate overloads
 * build the layout through ViewDataBinding.inflateInternal, and bind overloads wrap an existing
 * root view. Overloads without a component argument use DataBindingUtil's default component. The
 * constructor only stores what it receives, so each view field is final and fixed for the life of
 * the binding, while the variable's setter is left abstract.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public abstract class ActivityPlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAutoStopOn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPlaySettingDown;

  @NonNull
  public final ImageView ivPlaySettingDownType;

  @NonNull
  public final ImageView ivPlaySettingUp;

  /**
   * Typed ImageButton, unlike the other iv-prefixed fields, so callers get the ImageButton type
   * here directly.
   */
  @NonNull
  public final ImageButton ivPlaySettingUpType;

  @NonNull
  public final ImageView ivSample;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final ImageView ivTouch;

  /**
   * Typed as the app's CustomViewPagerException view rather than a platform class, so code
   * reaching the pager gets that type's methods.
   */
  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final RelativeLayout rlAutoStop;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlBackAll;

  @NonNull
  public final RelativeLayout rlBookmark;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlMenuSetting1;

  @NonNull
  public final RelativeLayout rlPlaySetting1;

  @NonNull
  public final RelativeLayout rlPlaySetting2;

  @NonNull
  public final RelativeLayout rlSample;

  @NonNull
  public final RelativeLayout rlSeek;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Seek bar typed as the app's TextThumbSeekBar view.
   */
  @NonNull
  public final TextThumbSeekBar sbCard;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvAllCard;

  @NonNull
  public final TextView tvAutoStopIng;

  @NonNull
  public final TextView tvBookmark;

  @NonNull
  public final TextView tvCurrentCard;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvPlaySetting;

  @NonNull
  public final TextView tvPlaySettingTxt;

  @NonNull
  public final TextView tvPlaySettingType;

  @NonNull
  public final TextView tvPlaySettingTypeTxt;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bindable slot for a value of this same binding type. It stays null until the subclass setter
   * stores one, and getPlay returns it unchanged.
   */
  @Bindable
  protected ActivityPlayBinding mPlay;

  /**
   * Takes thirty-nine view arguments in this parameter order. Many share a type, so a swapped pair
   * from the subclass would still compile yet put a view in the wrong field.
   */
  protected ActivityPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAutoStopOn, ImageView ivBack, ImageView ivBookmark, ImageView ivEmpty,
      ImageView ivLine, ImageView ivPlay, ImageView ivPlaySettingDown, ImageView ivPlaySettingDownType,
      ImageView ivPlaySettingUp, ImageButton ivPlaySettingUpType, ImageView ivSample,
      ImageView ivSetting, ImageView ivShuffle, ImageView ivTouch,
      CustomViewPagerException pager, RelativeLayout rlAutoStop, RelativeLayout rlBack,
      RelativeLayout rlBackAll, RelativeLayout rlBookmark, RelativeLayout rlEmpty,
      RelativeLayout rlMenu, RelativeLayout rlMenuSetting1, RelativeLayout rlPlaySetting1,
      RelativeLayout rlPlaySetting2, RelativeLayout rlSample, RelativeLayout rlSeek,
      RelativeLayout rlTitle, TextThumbSeekBar sbCard, TextView tvAgain, TextView tvAllCard,
      TextView tvAutoStopIng, TextView tvBookmark, TextView tvCurrentCard, TextView tvEmpty,
      TextView tvPlaySetting, TextView tvPlaySettingTxt, TextView tvPlaySettingType,
      TextView tvPlaySettingTypeTxt, TextView tvTitle) {
    // _localFieldCount sizes the parent's table of observed fields, and the value comes from the
    // subclass. The stores below only copy the references and check nothing.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAutoStopOn = ivAutoStopOn;
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivEmpty = ivEmpty;
    this.ivLine = ivLine;
    this.ivPlay = ivPlay;
    this.ivPlaySettingDown = ivPlaySettingDown;
    this.ivPlaySettingDownType = ivPlaySettingDownType;
    this.ivPlaySettingUp = ivPlaySettingUp;
    this.ivPlaySettingUpType = ivPlaySettingUpType;
    this.ivSample = ivSample;
    this.ivSetting = ivSetting;
    this.ivShuffle = ivShuffle;
    this.ivTouch = ivTouch;
    this.pager = pager;
    this.rlAutoStop = rlAutoStop;
    this.rlBack = rlBack;
    this.rlBackAll = rlBackAll;
    this.rlBookmark = rlBookmark;
    this.rlEmpty = rlEmpty;
    this.rlMenu = rlMenu;
    this.rlMenuSetting1 = rlMenuSetting1;
    this.rlPlaySetting1 = rlPlaySetting1;
    this.rlPlaySetting2 = rlPlaySetting2;
    this.rlSample = rlSample;
    this.rlSeek = rlSeek;
    this.rlTitle = rlTitle;
    this.sbCard = sbCard;
    this.tvAgain = tvAgain;
    this.tvAllCard = tvAllCard;
    this.tvAutoStopIng = tvAutoStopIng;
    this.tvBookmark = tvBookmark;
    this.tvCurrentCard = tvCurrentCard;
    this.tvEmpty = tvEmpty;
    this.tvPlaySetting = tvPlaySetting;
    this.tvPlaySettingTxt = tvPlaySettingTxt;
    this.tvPlaySettingType = tvPlaySettingType;
    this.tvPlaySettingTypeTxt = tvPlaySettingTypeTxt;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete binding decides how the variable is stored.
   */
  public abstract void setPlay(@Nullable ActivityPlayBinding Play);

  @Nullable
  public ActivityPlayBinding getPlay() {
    return mPlay;
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the component set on DataBindingUtil, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_play, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_play against root. When attachToRoot is false, root only
    // supplies layout parameters and the view is not added.
    return ViewDataBinding.<ActivityPlayBinding>inflateInternal(inflater, R.layout.activity_play, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and yields a view with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_play, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the view is created detached, with no parent layout
    // parameters.
    return ViewDataBinding.<ActivityPlayBinding>inflateInternal(inflater, R.layout.activity_play, null, false, component);
  }

  public static ActivityPlayBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated rather than creating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_play. The layout id tells the library which binding class
    // to build before the cast to this type.
    return (ActivityPlayBinding)bind(component, view, R.layout.activity_play);
  }
}
