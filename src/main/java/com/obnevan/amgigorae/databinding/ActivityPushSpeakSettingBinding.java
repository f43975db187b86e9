/*
 * Abstract binding for the push speak settings layout, holding final references to a GridView, the
 * title include, an ImageView, four rows, two switches and four text views, which a subclass
 * passes in after mapping the views. Its fields carry the same push quiz names as the quiz
 * settings screen. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_push_speak_setting, defaulting the component when none is given.
 * The bindable mPushSpeakSetting has the type of this same class and is set through an abstract
 * setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityPushSpeakSettingBinding extends ViewDataBinding {
  @NonNull
  public final GridView gvRepeat;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivPushQuizInfo;

  @NonNull
  public final RelativeLayout rlPushQuiz;

  @NonNull
  public final RelativeLayout rlPushQuizDetail;

  @NonNull
  public final RelativeLayout rlPushQuizName;

  @NonNull
  public final RelativeLayout rlPushQuizNoSound;

  @NonNull
  public final SwitchCompat scPushQuizNoSoundOnOff;

  @NonNull
  public final SwitchCompat scPushQuizOnOff;

  @NonNull
  public final TextView tvPushQuizDescription;

  @NonNull
  public final TextView tvPushQuizDescription1;

  @NonNull
  public final TextView tvPushQuizName;

  @NonNull
  public final TextView tvPushQuizNoSound;

  /**
   * Marked Bindable so that it has its own variable id. It is read through getPushSpeakSetting and
   * written by a subclass setter.
   */
  @Bindable
  protected ActivityPushSpeakSettingBinding mPushSpeakSetting;

  /**
   * Parameters come in alphabetical field order, so a subclass must pass its mapped views in
   * exactly this order or the casts assign views to the wrong fields.
   */
  protected ActivityPushSpeakSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GridView gvRepeat, IncludeTitleBinding includeTitle,
      ImageView ivPushQuizInfo, RelativeLayout rlPushQuiz, RelativeLayout rlPushQuizDetail,
      RelativeLayout rlPushQuizName, RelativeLayout rlPushQuizNoSound,
      SwitchCompat scPushQuizNoSoundOnOff, SwitchCompat scPushQuizOnOff,
      TextView tvPushQuizDescription, TextView tvPushQuizDescription1, TextView tvPushQuizName,
      TextView tvPushQuizNoSound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvRepeat = gvRepeat;
    this.includeTitle = includeTitle;
    this.ivPushQuizInfo = ivPushQuizInfo;
    this.rlPushQuiz = rlPushQuiz;
    this.rlPushQuizDetail = rlPushQuizDetail;
    this.rlPushQuizName = rlPushQuizName;
    this.rlPushQuizNoSound = rlPushQuizNoSound;
    this.scPushQuizNoSoundOnOff = scPushQuizNoSoundOnOff;
    this.scPushQuizOnOff = scPushQuizOnOff;
    this.tvPushQuizDescription = tvPushQuizDescription;
    this.tvPushQuizDescription1 = tvPushQuizDescription1;
    this.tvPushQuizName = tvPushQuizName;
    this.tvPushQuizNoSound = tvPushQuizNoSound;
  }

  /**
   * Abstract, so the concrete binding decides how a new value is stored and whether it marks
   * anything dirty.
   */
  public abstract void setPushSpeakSetting(@Nullable ActivityPushSpeakSettingBinding pushSpeakSetting);

  @Nullable
  public ActivityPushSpeakSettingBinding getPushSpeakSetting() {
    return mPushSpeakSetting;
  }

  @NonNull
  public static ActivityPushSpeakSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defaults the component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushSpeakSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root only supplies layout parameters and the view is not added
    // to it.
    return ViewDataBinding.<ActivityPushSpeakSettingBinding>inflateInternal(inflater, R.layout.activity_push_speak_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPushSpeakSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPushSpeakSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<ActivityPushSpeakSettingBinding>inflateInternal(inflater, R.layout.activity_push_speak_setting, null, false, component);
  }

  public static ActivityPushSpeakSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPushSpeakSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding by this layout id, and the result is cast to this type.
    return (ActivityPushSpeakSettingBinding)bind(component, view, R.layout.activity_push_speak_setting);
  }
}
