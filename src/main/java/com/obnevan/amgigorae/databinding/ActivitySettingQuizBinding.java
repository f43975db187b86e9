/*
 * Declares the typed handle to the quiz-settings layout. It holds one final field per view with an
 * id, the included title's own binding, and a @Bindable mSettingQuiz slot that subclasses fill
 * through setSettingQuiz. The static inflate overloads build the tree from
 * R.layout.activity_setting_quiz, and the bind overloads wrap a tree that already exists. Both go
 * through ViewDataBinding with that layout id and return the result as this type. Every view field
 * is assigned once in the protected constructor and stays fixed for the life of the binding.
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
 * Abstract because setSettingQuiz has no body here, so callers obtain instances through the
 * inflate and bind factories.
 */
public abstract class ActivitySettingQuizBinding extends ViewDataBinding {

  /**
   * A nested binding for the included title layout rather than a view, with its own fields and its
   * own pending-binding state.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTextSize;

  @NonNull
  public final LinearLayout llSetting4;

  @NonNull
  public final RelativeLayout rlSetting1;

  @NonNull
  public final RelativeLayout rlSetting11Content;

  @NonNull
  public final RelativeLayout rlSetting1Content;

  @NonNull
  public final RelativeLayout rlSetting2;

  @NonNull
  public final RelativeLayout rlSetting2Content;

  @NonNull
  public final RelativeLayout rlSetting2Content1;

  @NonNull
  public final RelativeLayout rlSetting3;

  @NonNull
  public final RelativeLayout rlSetting3Content;

  @NonNull
  public final RelativeLayout rlSetting4;

  @NonNull
  public final RelativeLayout rlSetting41;

  @NonNull
  public final RelativeLayout rlSetting42;

  @NonNull
  public final RelativeLayout rlSetting43;

  @NonNull
  public final RelativeLayout rlSetting44;

  @NonNull
  public final RelativeLayout rlSetting5;

  @NonNull
  public final RelativeLayout rlSetting5Content;

  @NonNull
  public final RelativeLayout rlSetting6;

  @NonNull
  public final RelativeLayout rlSetting6Content;

  @NonNull
  public final RelativeLayout rlSetting7;

  @NonNull
  public final RelativeLayout rlSetting7Content;

  @NonNull
  public final RelativeLayout rlSettingTextSize;

  @NonNull
  public final SwitchCompat scSetting1;

  @NonNull
  public final SwitchCompat scSetting11;

  @NonNull
  public final SwitchCompat scSetting2;

  @NonNull
  public final SwitchCompat scSetting3;

  @NonNull
  public final SwitchCompat scSetting41;

  @NonNull
  public final SwitchCompat scSetting42;

  @NonNull
  public final SwitchCompat scSetting43;

  @NonNull
  public final SwitchCompat scSetting44;

  @NonNull
  public final SwitchCompat scSetting5;

  @NonNull
  public final SwitchCompat scSetting6;

  @NonNull
  public final SwitchCompat scSetting7;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextView tvSetting11Txt;

  @NonNull
  public final TextView tvSetting1Txt;

  @NonNull
  public final TextView tvSetting2;

  @NonNull
  public final TextView tvSetting2Down;

  @NonNull
  public final TextView tvSetting2Txt;

  @NonNull
  public final TextView tvSetting2Up;

  @NonNull
  public final TextView tvSetting3Txt;

  @NonNull
  public final TextView tvSetting41;

  @NonNull
  public final TextView tvSetting42;

  @NonNull
  public final TextView tvSetting43;

  @NonNull
  public final TextView tvSetting44;

  @NonNull
  public final TextView tvSetting4Txt;

  @NonNull
  public final TextView tvSetting5Txt;

  @NonNull
  public final TextView tvSetting61Txt;

  @NonNull
  public final TextView tvSetting6Txt;

  @NonNull
  public final TextView tvSetting7Txt;

  @NonNull
  public final TextView tvTextSize;

  @Bindable
  protected ActivitySettingQuizBinding mSettingQuiz;

  /**
   * Receives every view already resolved and cast by the caller, in exactly this parameter order;
   * _localFieldCount tells the parent how many observable fields the subclass tracks.
   */
  protected ActivitySettingQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, ImageView ivLine, ImageView ivTextSize,
      LinearLayout llSetting4, RelativeLayout rlSetting1, RelativeLayout rlSetting11Content,
      RelativeLayout rlSetting1Content, RelativeLayout rlSetting2,
      RelativeLayout rlSetting2Content, RelativeLayout rlSetting2Content1,
      RelativeLayout rlSetting3, RelativeLayout rlSetting3Content, RelativeLayout rlSetting4,
      RelativeLayout rlSetting41, RelativeLayout rlSetting42, RelativeLayout rlSetting43,
      RelativeLayout rlSetting44, RelativeLayout rlSetting5, RelativeLayout rlSetting5Content,
      RelativeLayout rlSetting6, RelativeLayout rlSetting6Content, RelativeLayout rlSetting7,
      RelativeLayout rlSetting7Content, RelativeLayout rlSettingTextSize, SwitchCompat scSetting1,
      SwitchCompat scSetting11, SwitchCompat scSetting2, SwitchCompat scSetting3,
      SwitchCompat scSetting41, SwitchCompat scSetting42, SwitchCompat scSetting43,
      SwitchCompat scSetting44, SwitchCompat scSetting5, SwitchCompat scSetting6,
      SwitchCompat scSetting7, ScrollView svAll, TextView tvSetting11Txt, TextView tvSetting1Txt,
      TextView tvSetting2, TextView tvSetting2Down, TextView tvSetting2Txt, TextView tvSetting2Up,
      TextView tvSetting3Txt, TextView tvSetting41, TextView tvSetting42, TextView tvSetting43,
      TextView tvSetting44, TextView tvSetting4Txt, TextView tvSetting5Txt,
      TextView tvSetting61Txt, TextView tvSetting6Txt, TextView tvSetting7Txt,
      TextView tvTextSize) {
    // The parent has to be set up first; it records the component and root and sizes its observer
    // storage from _localFieldCount before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivLine = ivLine;
    this.ivTextSize = ivTextSize;
    this.llSetting4 = llSetting4;
    this.rlSetting1 = rlSetting1;
    this.rlSetting11Content = rlSetting11Content;
    this.rlSetting1Content = rlSetting1Content;
    this.rlSetting2 = rlSetting2;
    this.rlSetting2Content = rlSetting2Content;
    this.rlSetting2Content1 = rlSetting2Content1;
    this.rlSetting3 = rlSetting3;
    this.rlSetting3Content = rlSetting3Content;
    this.rlSetting4 = rlSetting4;
    this.rlSetting41 = rlSetting41;
    this.rlSetting42 = rlSetting42;
    this.rlSetting43 = rlSetting43;
    this.rlSetting44 = rlSetting44;
    this.rlSetting5 = rlSetting5;
    this.rlSetting5Content = rlSetting5Content;
    this.rlSetting6 = rlSetting6;
    this.rlSetting6Content = rlSetting6Content;
    this.rlSetting7 = rlSetting7;
    this.rlSetting7Content = rlSetting7Content;
    this.rlSettingTextSize = rlSettingTextSize;
    this.scSetting1 = scSetting1;
    this.scSetting11 = scSetting11;
    this.scSetting2 = scSetting2;
    this.scSetting3 = scSetting3;
    this.scSetting41 = scSetting41;
    this.scSetting42 = scSetting42;
    this.scSetting43 = scSetting43;
    this.scSetting44 = scSetting44;
    this.scSetting5 = scSetting5;
    this.scSetting6 = scSetting6;
    this.scSetting7 = scSetting7;
    this.svAll = svAll;
    this.tvSetting11Txt = tvSetting11Txt;
    this.tvSetting1Txt = tvSetting1Txt;
    this.tvSetting2 = tvSetting2;
    this.tvSetting2Down = tvSetting2Down;
    this.tvSetting2Txt = tvSetting2Txt;
    this.tvSetting2Up = tvSetting2Up;
    this.tvSetting3Txt = tvSetting3Txt;
    this.tvSetting41 = tvSetting41;
    this.tvSetting42 = tvSetting42;
    this.tvSetting43 = tvSetting43;
    this.tvSetting44 = tvSetting44;
    this.tvSetting4Txt = tvSetting4Txt;
    this.tvSetting5Txt = tvSetting5Txt;
    this.tvSetting61Txt = tvSetting61Txt;
    this.tvSetting6Txt = tvSetting6Txt;
    this.tvSetting7Txt = tvSetting7Txt;
    this.tvTextSize = tvTextSize;
  }

  /**
   * Left to the concrete class, which decides whether storing the variable also marks dirty flags
   * or requests a rebind.
   */
  public abstract void setSettingQuiz(@Nullable ActivitySettingQuizBinding settingQuiz);

  @Nullable
  public ActivitySettingQuizBinding getSettingQuiz() {
    // Returns null until a subclass has stored a value through setSettingQuiz.
    return mSettingQuiz;
  }

  @NonNull
  public static ActivitySettingQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil. As with LayoutInflater, attachToRoot true
    // adds the new tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in inflateInternal with the quiz layout id; this deprecated form
    // lets the caller pass the component explicitly.
    return ViewDataBinding.<ActivitySettingQuizBinding>inflateInternal(inflater, R.layout.activity_setting_quiz, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to place the returned root
    // view itself, for example as the activity's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root together with false means the inflated tree is not attached to anything.
    return ViewDataBinding.<ActivitySettingQuizBinding>inflateInternal(inflater, R.layout.activity_setting_quiz, null, false, component);
  }

  public static ActivitySettingQuizBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_setting_quiz rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingQuizBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding for the given layout id; the cast narrows it to this
    // type.
    return (ActivitySettingQuizBinding)bind(component, view, R.layout.activity_setting_quiz);
  }
}
