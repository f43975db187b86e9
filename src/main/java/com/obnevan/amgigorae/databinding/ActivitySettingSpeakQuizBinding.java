/*
 * Gives typed access to every view with an id in the activity_setting_speak_quiz layout, and to
 * the included title layout, through the Android data binding library. Callers get an instance
 * from one of the static inflate or bind factories, which pass the layout resource to
 * ViewDataBinding. The concrete subclass then fills the final view fields in its constructor. One
 * bindable variable is kept in mSettingSpeakQuiz, written by the abstract setter and read by
 * getSettingSpeakQuiz. The view fields are final, so a held binding keeps pointing at the same
 * view tree for its whole life.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Left abstract because setSettingSpeakQuiz and the rebinding hooks of ViewDataBinding come from a
 * subclass, while callers use only the fields and static factories declared here.
 */
public abstract class ActivitySettingSpeakQuizBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included title layout rather than a View, and the title's own views
   * are reached through this object.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTextSize;

  @NonNull
  public final LinearLayout llSetting4;

  /**
   * Row containers, one per setting or sub-setting. A row and its label and switch share a numeric
   * suffix, for example rlSetting411 with tvSetting411 and scSetting411, which helps keep the
   * three in step when a row is added or removed.
   */
  @NonNull
  public final RelativeLayout rlSetting3;

  @NonNull
  public final RelativeLayout rlSetting3Content;

  @NonNull
  public final RelativeLayout rlSetting4;

  @NonNull
  public final RelativeLayout rlSetting41;

  @NonNull
  public final RelativeLayout rlSetting411;

  @NonNull
  public final RelativeLayout rlSetting412;

  @NonNull
  public final RelativeLayout rlSetting413;

  @NonNull
  public final RelativeLayout rlSetting414;

  @NonNull
  public final RelativeLayout rlSetting42;

  @NonNull
  public final RelativeLayout rlSetting421;

  @NonNull
  public final RelativeLayout rlSetting422;

  @NonNull
  public final RelativeLayout rlSetting423;

  @NonNull
  public final RelativeLayout rlSetting43;

  @NonNull
  public final RelativeLayout rlSetting431;

  @NonNull
  public final RelativeLayout rlSetting432;

  @NonNull
  public final RelativeLayout rlSetting433;

  @NonNull
  public final RelativeLayout rlSetting5;

  @NonNull
  public final RelativeLayout rlSetting5Content;

  @NonNull
  public final RelativeLayout rlSetting6;

  @NonNull
  public final RelativeLayout rlSetting6Content;

  @NonNull
  public final RelativeLayout rlSetting6Content1;

  @NonNull
  public final RelativeLayout rlSetting7;

  @NonNull
  public final RelativeLayout rlSetting7Content;

  @NonNull
  public final RelativeLayout rlSetting8;

  @NonNull
  public final RelativeLayout rlSetting8Content;

  @NonNull
  public final RelativeLayout rlSettingRate;

  @NonNull
  public final RelativeLayout rlSettingRateContent;

  @NonNull
  public final RelativeLayout rlSettingRateContent1;

  @NonNull
  public final RelativeLayout rlSettingTextSize;

  /**
   * Only the switch views are held here. Reading or changing their checked state, and saving it,
   * happens in whatever code owns this binding.
   */
  @NonNull
  public final SwitchCompat scSetting3;

  @NonNull
  public final SwitchCompat scSetting411;

  @NonNull
  public final SwitchCompat scSetting412;

  @NonNull
  public final SwitchCompat scSetting413;

  @NonNull
  public final SwitchCompat scSetting414;

  @NonNull
  public final SwitchCompat scSetting421;

  @NonNull
  public final SwitchCompat scSetting422;

  @NonNull
  public final SwitchCompat scSetting423;

  @NonNull
  public final SwitchCompat scSetting431;

  @NonNull
  public final SwitchCompat scSetting432;

  @NonNull
  public final SwitchCompat scSetting433;

  @NonNull
  public final SwitchCompat scSetting5;

  @NonNull
  public final SwitchCompat scSetting7;

  @NonNull
  public final SwitchCompat scSetting8;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextView tvSetting3Txt;

  @NonNull
  public final TextView tvSetting411;

  @NonNull
  public final TextView tvSetting412;

  @NonNull
  public final TextView tvSetting413;

  @NonNull
  public final TextView tvSetting414;

  @NonNull
  public final TextView tvSetting41Title;

  @NonNull
  public final TextView tvSetting421;

  @NonNull
  public final TextView tvSetting422;

  @NonNull
  public final TextView tvSetting423;

  @NonNull
  public final TextView tvSetting42Title;

  @NonNull
  public final TextView tvSetting431;

  @NonNull
  public final TextView tvSetting432;

  @NonNull
  public final TextView tvSetting433;

  @NonNull
  public final TextView tvSetting43Title;

  @NonNull
  public final TextView tvSetting4Txt;

  @NonNull
  public final TextView tvSetting5Txt;

  /**
   * The value label sits between separate Down and Up text views, the same pattern tvSettingRate
   * uses with its own Down and Up views. This class only exposes them, so any stepping of the
   * value is done by the caller.
   */
  @NonNull
  public final TextView tvSetting6;

  @NonNull
  public final TextView tvSetting6Down;

  @NonNull
  public final TextView tvSetting6Txt;

  @NonNull
  public final TextView tvSetting6TxtInfo;

  @NonNull
  public final TextView tvSetting6Up;

  @NonNull
  public final TextView tvSetting7Txt;

  @NonNull
  public final TextView tvSetting8Txt;

  @NonNull
  public final TextView tvSettingRate;

  @NonNull
  public final TextView tvSettingRateDown;

  @NonNull
  public final TextView tvSettingRateTxt;

  @NonNull
  public final TextView tvSettingRateUp;

  @NonNull
  public final TextView tvTextSize;

  /**
   * The single bindable variable. It is assigned only through the subclass's setSettingSpeakQuiz
   * and returned unchanged by the getter, and it stays null until that setter is called.
   */
  @Bindable
  protected ActivitySettingSpeakQuizBinding mSettingSpeakQuiz;

  /**
   * Receives views the subclass has already located. Argument order must match the field list
   * exactly: parameters of the same widget type are interchangeable to the compiler, so a swap
   * would bind the wrong view with no error.
   */
  protected ActivitySettingSpeakQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, ImageView ivLine, ImageView ivTextSize, LinearLayout llSetting4,
      RelativeLayout rlSetting3, RelativeLayout rlSetting3Content, RelativeLayout rlSetting4,
      RelativeLayout rlSetting41, RelativeLayout rlSetting411, RelativeLayout rlSetting412,
      RelativeLayout rlSetting413, RelativeLayout rlSetting414, RelativeLayout rlSetting42,
      RelativeLayout rlSetting421, RelativeLayout rlSetting422, RelativeLayout rlSetting423,
      RelativeLayout rlSetting43, RelativeLayout rlSetting431, RelativeLayout rlSetting432,
      RelativeLayout rlSetting433, RelativeLayout rlSetting5, RelativeLayout rlSetting5Content,
      RelativeLayout rlSetting6, RelativeLayout rlSetting6Content, RelativeLayout rlSetting6Content1,
      RelativeLayout rlSetting7, RelativeLayout rlSetting7Content, RelativeLayout rlSetting8,
      RelativeLayout rlSetting8Content, RelativeLayout rlSettingRate, RelativeLayout rlSettingRateContent,
      RelativeLayout rlSettingRateContent1, RelativeLayout rlSettingTextSize, SwitchCompat scSetting3,
      SwitchCompat scSetting411, SwitchCompat scSetting412, SwitchCompat scSetting413, SwitchCompat scSetting414,
      SwitchCompat scSetting421, SwitchCompat scSetting422, SwitchCompat scSetting423, SwitchCompat scSetting431,
      SwitchCompat scSetting432, SwitchCompat scSetting433, SwitchCompat scSetting5, SwitchCompat scSetting7,
      SwitchCompat scSetting8, ScrollView svAll, TextView tvSetting3Txt, TextView tvSetting411, TextView tvSetting412,
      TextView tvSetting413, TextView tvSetting414, TextView tvSetting41Title, TextView tvSetting421,
      TextView tvSetting422, TextView tvSetting423, TextView tvSetting42Title, TextView tvSetting431,
      TextView tvSetting432, TextView tvSetting433, TextView tvSetting43Title, TextView tvSetting4Txt,
      TextView tvSetting5Txt, TextView tvSetting6, TextView tvSetting6Down, TextView tvSetting6Txt,
      TextView tvSetting6TxtInfo, TextView tvSetting6Up, TextView tvSetting7Txt, TextView tvSetting8Txt,
      TextView tvSettingRate, TextView tvSettingRateDown, TextView tvSettingRateTxt, TextView tvSettingRateUp,
      TextView tvTextSize) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivLine = ivLine;
    this.ivTextSize = ivTextSize;
    this.llSetting4 = llSetting4;
    this.rlSetting3 = rlSetting3;
    this.rlSetting3Content = rlSetting3Content;
    this.rlSetting4 = rlSetting4;
    this.rlSetting41 = rlSetting41;
    this.rlSetting411 = rlSetting411;
    this.rlSetting412 = rlSetting412;
    this.rlSetting413 = rlSetting413;
    this.rlSetting414 = rlSetting414;
    this.rlSetting42 = rlSetting42;
    this.rlSetting421 = rlSetting421;
    this.rlSetting422 = rlSetting422;
    this.rlSetting423 = rlSetting423;
    this.rlSetting43 = rlSetting43;
    this.rlSetting431 = rlSetting431;
    this.rlSetting432 = rlSetting432;
    this.rlSetting433 = rlSetting433;
    this.rlSetting5 = rlSetting5;
    this.rlSetting5Content = rlSetting5Content;
    this.rlSetting6 = rlSetting6;
    this.rlSetting6Content = rlSetting6Content;
    this.rlSetting6Content1 = rlSetting6Content1;
    this.rlSetting7 = rlSetting7;
    this.rlSetting7Content = rlSetting7Content;
    this.rlSetting8 = rlSetting8;
    this.rlSetting8Content = rlSetting8Content;
    this.rlSettingRate = rlSettingRate;
    this.rlSettingRateContent = rlSettingRateContent;
    this.rlSettingRateContent1 = rlSettingRateContent1;
    this.rlSettingTextSize = rlSettingTextSize;
    this.scSetting3 = scSetting3;
    this.scSetting411 = scSetting411;
    this.scSetting412 = scSetting412;
    this.scSetting413 = scSetting413;
    this.scSetting414 = scSetting414;
    this.scSetting421 = scSetting421;
    this.scSetting422 = scSetting422;
    this.scSetting423 = scSetting423;
    this.scSetting431 = scSetting431;
    this.scSetting432 = scSetting432;
    this.scSetting433 = scSetting433;
    this.scSetting5 = scSetting5;
    this.scSetting7 = scSetting7;
    this.scSetting8 = scSetting8;
    this.svAll = svAll;
    this.tvSetting3Txt = tvSetting3Txt;
    this.tvSetting411 = tvSetting411;
    this.tvSetting412 = tvSetting412;
    this.tvSetting413 = tvSetting413;
    this.tvSetting414 = tvSetting414;
    this.tvSetting41Title = tvSetting41Title;
    this.tvSetting421 = tvSetting421;
    this.tvSetting422 = tvSetting422;
    this.tvSetting423 = tvSetting423;
    this.tvSetting42Title = tvSetting42Title;
    this.tvSetting431 = tvSetting431;
    this.tvSetting432 = tvSetting432;
    this.tvSetting433 = tvSetting433;
    this.tvSetting43Title = tvSetting43Title;
    this.tvSetting4Txt = tvSetting4Txt;
    this.tvSetting5Txt = tvSetting5Txt;
    this.tvSetting6 = tvSetting6;
    this.tvSetting6Down = tvSetting6Down;
    this.tvSetting6Txt = tvSetting6Txt;
    this.tvSetting6TxtInfo = tvSetting6TxtInfo;
    this.tvSetting6Up = tvSetting6Up;
    this.tvSetting7Txt = tvSetting7Txt;
    this.tvSetting8Txt = tvSetting8Txt;
    this.tvSettingRate = tvSettingRate;
    this.tvSettingRateDown = tvSettingRateDown;
    this.tvSettingRateTxt = tvSettingRateTxt;
    this.tvSettingRateUp = tvSettingRateUp;
    this.tvTextSize = tvTextSize;
  }

  /**
   * Implemented by the subclass, whose setVariable routes this layout's variable id here.
   */
  public abstract void setSettingSpeakQuiz(@Nullable ActivitySettingSpeakQuizBinding settingSpeakQuiz);

  /**
   * Returns whatever was last passed to setSettingSpeakQuiz, or null if nothing was.
   */
  @Nullable
  public ActivitySettingSpeakQuizBinding getSettingSpeakQuiz() {
    return mSettingSpeakQuiz;
  }

  /**
   * Inflates with no parent and without attaching, using the app-wide default
   * DataBindingComponent. The caller must add the returned root view to the screen itself.
   */
  @NonNull
  public static ActivitySettingSpeakQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSpeakQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false means the layout parameters of the XML root are not
    // resolved against any parent.
    return ViewDataBinding.<ActivitySettingSpeakQuizBinding>inflateInternal(inflater, R.layout.activity_setting_speak_quiz, null, false, component);
  }

  @NonNull
  public static ActivitySettingSpeakQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the single-argument form, but the caller supplies a parent, so the root's layout
    // parameters are generated from it. When attachToRoot is true, the inflated view is also added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSpeakQuizBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingSpeakQuizBinding>inflateInternal(inflater, R.layout.activity_setting_speak_quiz, root, attachToRoot, component);
  }

  /**
   * Wraps a view tree of this layout that is already inflated instead of inflating a new one,
   * using the default component.
   */
  @NonNull
  public static ActivitySettingSpeakQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSpeakQuizBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base bind with this layout's id. The cast relies on that lookup producing
    // this layout's binding type, so the view passed in must come from
    // activity_setting_speak_quiz.
    return (ActivitySettingSpeakQuizBinding)bind(component, view, R.layout.activity_setting_speak_quiz);
  }
}
