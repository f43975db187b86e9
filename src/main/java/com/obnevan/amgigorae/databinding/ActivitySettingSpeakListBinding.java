/*
 * Holds typed references to every view of the activity_setting_speak_list layout, plus one
 * bindable variable, so an activity can reach its widgets without looking each one up by id. The
 * static inflate overloads build the view tree and the binding together through
 * ViewDataBinding.inflateInternal, while the bind overloads attach a binding to a view tree that
 * already exists. Both paths fill in the views by calling the protected constructor, which stores
 * each view in a final field. The one piece of state beyond the views is mSettingSpeakList,
 * written by a subclass's setSettingSpeakList and read back through getSettingSpeakList.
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
 * Declared abstract because setSettingSpeakList has no body here, so instances come from the
 * static inflate and bind methods rather than from new. The fields are sorted by name, with
 * prefixes include, iv, ll, rl, sc, sv and tv in that order, not by their position on screen.
 */
public abstract class ActivitySettingSpeakListBinding extends ViewDataBinding {
  /**
   * Holds a nested binding object for an included layout rather than a plain View, so the title's
   * own widgets are reached through this field's members.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivInstruction;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTextSize;

  @NonNull
  public final LinearLayout llPlaySetting;

  /**
   * Together with scAutoStop and the four tvAutoStop text views, these three containers share the
   * AutoStop prefix; the layout file decides how they nest.
   */
  @NonNull
  public final RelativeLayout rlAutoStop;

  @NonNull
  public final RelativeLayout rlAutoStopContent;

  @NonNull
  public final RelativeLayout rlAutoStopContent1;

  @NonNull
  public final RelativeLayout rlInstruction;

  @NonNull
  public final RelativeLayout rlLanguage;

  @NonNull
  public final RelativeLayout rlLanguageTxt;

  @NonNull
  public final RelativeLayout rlListView;

  @NonNull
  public final RelativeLayout rlPlaySetting;

  /**
   * Play settings 1 through 6 each have a Repeat container and a Txt container, matched by number;
   * numbers 7 and 8 break that pattern.
   */
  @NonNull
  public final RelativeLayout rlPlaySetting1Repeat;

  @NonNull
  public final RelativeLayout rlPlaySetting1Txt;

  @NonNull
  public final RelativeLayout rlPlaySetting2Repeat;

  @NonNull
  public final RelativeLayout rlPlaySetting2Txt;

  @NonNull
  public final RelativeLayout rlPlaySetting3Repeat;

  @NonNull
  public final RelativeLayout rlPlaySetting3Txt;

  @NonNull
  public final RelativeLayout rlPlaySetting4Repeat;

  @NonNull
  public final RelativeLayout rlPlaySetting4Txt;

  @NonNull
  public final RelativeLayout rlPlaySetting5Repeat;

  @NonNull
  public final RelativeLayout rlPlaySetting5Txt;

  @NonNull
  public final RelativeLayout rlPlaySetting6Repeat;

  @NonNull
  public final RelativeLayout rlPlaySetting6Txt;

  /**
   * Setting 7 has only a Rate container, and setting 8 has an Interval container plus a Txt
   * container, so loops written over settings 1 to 6 cannot be stretched to 8 unchanged.
   */
  @NonNull
  public final RelativeLayout rlPlaySetting7Rate;

  @NonNull
  public final RelativeLayout rlPlaySetting8Interval;

  @NonNull
  public final RelativeLayout rlPlaySetting8Txt;

  @NonNull
  public final RelativeLayout rlSettingRate;

  @NonNull
  public final RelativeLayout rlTextSize;

  /**
   * The only switch outside the two numbered families below.
   */
  @NonNull
  public final SwitchCompat scAutoStop;

  /**
   * Seven list switches, scListView1 to scListView7, each sharing a number suffix with one of
   * tvListView1 to tvListView7.
   */
  @NonNull
  public final SwitchCompat scListView1;

  @NonNull
  public final SwitchCompat scListView2;

  @NonNull
  public final SwitchCompat scListView3;

  @NonNull
  public final SwitchCompat scListView4;

  @NonNull
  public final SwitchCompat scListView5;

  @NonNull
  public final SwitchCompat scListView6;

  @NonNull
  public final SwitchCompat scListView7;

  /**
   * Eight play-setting switches, one per number 1 to 8, each sharing its number with a
   * tvPlaySetting label.
   */
  @NonNull
  public final SwitchCompat scPlaySetting1;

  @NonNull
  public final SwitchCompat scPlaySetting2;

  @NonNull
  public final SwitchCompat scPlaySetting3;

  @NonNull
  public final SwitchCompat scPlaySetting4;

  @NonNull
  public final SwitchCompat scPlaySetting5;

  @NonNull
  public final SwitchCompat scPlaySetting6;

  @NonNull
  public final SwitchCompat scPlaySetting7;

  @NonNull
  public final SwitchCompat scPlaySetting8;

  /**
   * The single ScrollView, named as though it wraps the whole settings screen.
   */
  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextView tvAutoStop;

  /**
   * tvAutoStopDown and tvAutoStopUp sit beside tvAutoStopTxt, the same Down/Up/value shape used by
   * the numbered play settings and by the rate and interval rows.
   */
  @NonNull
  public final TextView tvAutoStopDown;

  @NonNull
  public final TextView tvAutoStopTxt;

  @NonNull
  public final TextView tvAutoStopUp;

  @NonNull
  public final TextView tvInstruction;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageTxt;

  @NonNull
  public final TextView tvListTxt;

  /**
   * Seven labels numbered to match scListView1 to scListView7.
   */
  @NonNull
  public final TextView tvListView1;

  @NonNull
  public final TextView tvListView2;

  @NonNull
  public final TextView tvListView3;

  @NonNull
  public final TextView tvListView4;

  @NonNull
  public final TextView tvListView5;

  @NonNull
  public final TextView tvListView6;

  @NonNull
  public final TextView tvListView7;

  @NonNull
  public final TextView tvPlaySetting1;

  /**
   * Settings 1 to 6 each carry a Count, Down and Up text view next to their label; settings 7 and
   * 8 have only the label, and their Down/Up views appear under tvSettingRate and
   * tvSettingInterval instead.
   */
  @NonNull
  public final TextView tvPlaySetting1Count;

  @NonNull
  public final TextView tvPlaySetting1Down;

  @NonNull
  public final TextView tvPlaySetting1Up;

  @NonNull
  public final TextView tvPlaySetting2;

  @NonNull
  public final TextView tvPlaySetting2Count;

  @NonNull
  public final TextView tvPlaySetting2Down;

  @NonNull
  public final TextView tvPlaySetting2Up;

  @NonNull
  public final TextView tvPlaySetting3;

  @NonNull
  public final TextView tvPlaySetting3Count;

  @NonNull
  public final TextView tvPlaySetting3Down;

  @NonNull
  public final TextView tvPlaySetting3Up;

  @NonNull
  public final TextView tvPlaySetting4;

  @NonNull
  public final TextView tvPlaySetting4Count;

  @NonNull
  public final TextView tvPlaySetting4Down;

  @NonNull
  public final TextView tvPlaySetting4Up;

  @NonNull
  public final TextView tvPlaySetting5;

  @NonNull
  public final TextView tvPlaySetting5Count;

  @NonNull
  public final TextView tvPlaySetting5Down;

  @NonNull
  public final TextView tvPlaySetting5Up;

  @NonNull
  public final TextView tvPlaySetting6;

  @NonNull
  public final TextView tvPlaySetting6Count;

  @NonNull
  public final TextView tvPlaySetting6Down;

  @NonNull
  public final TextView tvPlaySetting6Up;

  @NonNull
  public final TextView tvPlaySetting7;

  @NonNull
  public final TextView tvPlaySetting8;

  @NonNull
  public final TextView tvPlayTxt;

  /**
   * Interval row: a value view with Down and Up views, the same shape as the Count/Down/Up
   * quartets.
   */
  @NonNull
  public final TextView tvSettingInterval;

  @NonNull
  public final TextView tvSettingIntervalDown;

  @NonNull
  public final TextView tvSettingIntervalUp;

  /**
   * Rate row, shaped like the interval row above.
   */
  @NonNull
  public final TextView tvSettingRate;

  @NonNull
  public final TextView tvSettingRateDown;

  @NonNull
  public final TextView tvSettingRateUp;

  @NonNull
  public final TextView tvTextSize;

  /**
   * Set through the abstract setSettingSpeakList and read by getSettingSpeakList; it stays null
   * until a setter stores a value. Its declared type is this binding class itself.
   */
  @Bindable
  protected ActivitySettingSpeakListBinding mSettingSpeakList;

  /**
   * Every view argument is positional, and many share a type, so callers must pass them in exactly
   * this order; swapping two TextView arguments would still compile but would leave each field
   * pointing at the wrong widget.
   */
  protected ActivitySettingSpeakListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBinding includeTitle, ImageView ivInstruction,
      ImageView ivLanguage, ImageView ivLine, ImageView ivTextSize, LinearLayout llPlaySetting,
      RelativeLayout rlAutoStop, RelativeLayout rlAutoStopContent,
      RelativeLayout rlAutoStopContent1, RelativeLayout rlInstruction, RelativeLayout rlLanguage,
      RelativeLayout rlLanguageTxt, RelativeLayout rlListView, RelativeLayout rlPlaySetting,
      RelativeLayout rlPlaySetting1Repeat, RelativeLayout rlPlaySetting1Txt,
      RelativeLayout rlPlaySetting2Repeat, RelativeLayout rlPlaySetting2Txt,
      RelativeLayout rlPlaySetting3Repeat, RelativeLayout rlPlaySetting3Txt,
      RelativeLayout rlPlaySetting4Repeat, RelativeLayout rlPlaySetting4Txt,
      RelativeLayout rlPlaySetting5Repeat, RelativeLayout rlPlaySetting5Txt,
      RelativeLayout rlPlaySetting6Repeat, RelativeLayout rlPlaySetting6Txt,
      RelativeLayout rlPlaySetting7Rate, RelativeLayout rlPlaySetting8Interval,
      RelativeLayout rlPlaySetting8Txt, RelativeLayout rlSettingRate, RelativeLayout rlTextSize,
      SwitchCompat scAutoStop, SwitchCompat scListView1, SwitchCompat scListView2,
      SwitchCompat scListView3, SwitchCompat scListView4, SwitchCompat scListView5,
      SwitchCompat scListView6, SwitchCompat scListView7, SwitchCompat scPlaySetting1,
      SwitchCompat scPlaySetting2, SwitchCompat scPlaySetting3, SwitchCompat scPlaySetting4,
      SwitchCompat scPlaySetting5, SwitchCompat scPlaySetting6, SwitchCompat scPlaySetting7,
      SwitchCompat scPlaySetting8, ScrollView svAll, TextView tvAutoStop, TextView tvAutoStopDown,
      TextView tvAutoStopTxt, TextView tvAutoStopUp, TextView tvInstruction, TextView tvLanguage,
      TextView tvLanguageTxt, TextView tvListTxt, TextView tvListView1, TextView tvListView2,
      TextView tvListView3, TextView tvListView4, TextView tvListView5, TextView tvListView6,
      TextView tvListView7, TextView tvPlaySetting1, TextView tvPlaySetting1Count,
      TextView tvPlaySetting1Down, TextView tvPlaySetting1Up, TextView tvPlaySetting2,
      TextView tvPlaySetting2Count, TextView tvPlaySetting2Down, TextView tvPlaySetting2Up,
      TextView tvPlaySetting3, TextView tvPlaySetting3Count, TextView tvPlaySetting3Down,
      TextView tvPlaySetting3Up, TextView tvPlaySetting4, TextView tvPlaySetting4Count,
      TextView tvPlaySetting4Down, TextView tvPlaySetting4Up, TextView tvPlaySetting5,
      TextView tvPlaySetting5Count, TextView tvPlaySetting5Down, TextView tvPlaySetting5Up,
      TextView tvPlaySetting6, TextView tvPlaySetting6Count, TextView tvPlaySetting6Down,
      TextView tvPlaySetting6Up, TextView tvPlaySetting7, TextView tvPlaySetting8,
      TextView tvPlayTxt, TextView tvSettingInterval, TextView tvSettingIntervalDown,
      TextView tvSettingIntervalUp, TextView tvSettingRate, TextView tvSettingRateDown,
      TextView tvSettingRateUp, TextView tvTextSize) {
    // Java requires the superclass constructor to run first; the binding component, root view and
    // local field count go to ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored as given, with no null check; the @NonNull marks on the fields state
    // a contract but are not enforced here.
    this.includeTitle = includeTitle;
    this.ivInstruction = ivInstruction;
    this.ivLanguage = ivLanguage;
    this.ivLine = ivLine;
    this.ivTextSize = ivTextSize;
    this.llPlaySetting = llPlaySetting;
    this.rlAutoStop = rlAutoStop;
    this.rlAutoStopContent = rlAutoStopContent;
    this.rlAutoStopContent1 = rlAutoStopContent1;
    this.rlInstruction = rlInstruction;
    this.rlLanguage = rlLanguage;
    this.rlLanguageTxt = rlLanguageTxt;
    this.rlListView = rlListView;
    this.rlPlaySetting = rlPlaySetting;
    this.rlPlaySetting1Repeat = rlPlaySetting1Repeat;
    this.rlPlaySetting1Txt = rlPlaySetting1Txt;
    this.rlPlaySetting2Repeat = rlPlaySetting2Repeat;
    this.rlPlaySetting2Txt = rlPlaySetting2Txt;
    this.rlPlaySetting3Repeat = rlPlaySetting3Repeat;
    this.rlPlaySetting3Txt = rlPlaySetting3Txt;
    this.rlPlaySetting4Repeat = rlPlaySetting4Repeat;
    this.rlPlaySetting4Txt = rlPlaySetting4Txt;
    this.rlPlaySetting5Repeat = rlPlaySetting5Repeat;
    this.rlPlaySetting5Txt = rlPlaySetting5Txt;
    this.rlPlaySetting6Repeat = rlPlaySetting6Repeat;
    this.rlPlaySetting6Txt = rlPlaySetting6Txt;
    this.rlPlaySetting7Rate = rlPlaySetting7Rate;
    this.rlPlaySetting8Interval = rlPlaySetting8Interval;
    this.rlPlaySetting8Txt = rlPlaySetting8Txt;
    this.rlSettingRate = rlSettingRate;
    this.rlTextSize = rlTextSize;
    this.scAutoStop = scAutoStop;
    this.scListView1 = scListView1;
    this.scListView2 = scListView2;
    this.scListView3 = scListView3;
    this.scListView4 = scListView4;
    this.scListView5 = scListView5;
    this.scListView6 = scListView6;
    this.scListView7 = scListView7;
    this.scPlaySetting1 = scPlaySetting1;
    this.scPlaySetting2 = scPlaySetting2;
    this.scPlaySetting3 = scPlaySetting3;
    this.scPlaySetting4 = scPlaySetting4;
    this.scPlaySetting5 = scPlaySetting5;
    this.scPlaySetting6 = scPlaySetting6;
    this.scPlaySetting7 = scPlaySetting7;
    this.scPlaySetting8 = scPlaySetting8;
    this.svAll = svAll;
    this.tvAutoStop = tvAutoStop;
    this.tvAutoStopDown = tvAutoStopDown;
    this.tvAutoStopTxt = tvAutoStopTxt;
    this.tvAutoStopUp = tvAutoStopUp;
    this.tvInstruction = tvInstruction;
    this.tvLanguage = tvLanguage;
    this.tvLanguageTxt = tvLanguageTxt;
    this.tvListTxt = tvListTxt;
    this.tvListView1 = tvListView1;
    this.tvListView2 = tvListView2;
    this.tvListView3 = tvListView3;
    this.tvListView4 = tvListView4;
    this.tvListView5 = tvListView5;
    this.tvListView6 = tvListView6;
    this.tvListView7 = tvListView7;
    this.tvPlaySetting1 = tvPlaySetting1;
    this.tvPlaySetting1Count = tvPlaySetting1Count;
    this.tvPlaySetting1Down = tvPlaySetting1Down;
    this.tvPlaySetting1Up = tvPlaySetting1Up;
    this.tvPlaySetting2 = tvPlaySetting2;
    this.tvPlaySetting2Count = tvPlaySetting2Count;
    this.tvPlaySetting2Down = tvPlaySetting2Down;
    this.tvPlaySetting2Up = tvPlaySetting2Up;
    this.tvPlaySetting3 = tvPlaySetting3;
    this.tvPlaySetting3Count = tvPlaySetting3Count;
    this.tvPlaySetting3Down = tvPlaySetting3Down;
    this.tvPlaySetting3Up = tvPlaySetting3Up;
    this.tvPlaySetting4 = tvPlaySetting4;
    this.tvPlaySetting4Count = tvPlaySetting4Count;
    this.tvPlaySetting4Down = tvPlaySetting4Down;
    this.tvPlaySetting4Up = tvPlaySetting4Up;
    this.tvPlaySetting5 = tvPlaySetting5;
    this.tvPlaySetting5Count = tvPlaySetting5Count;
    this.tvPlaySetting5Down = tvPlaySetting5Down;
    this.tvPlaySetting5Up = tvPlaySetting5Up;
    this.tvPlaySetting6 = tvPlaySetting6;
    this.tvPlaySetting6Count = tvPlaySetting6Count;
    this.tvPlaySetting6Down = tvPlaySetting6Down;
    this.tvPlaySetting6Up = tvPlaySetting6Up;
    this.tvPlaySetting7 = tvPlaySetting7;
    this.tvPlaySetting8 = tvPlaySetting8;
    this.tvPlayTxt = tvPlayTxt;
    this.tvSettingInterval = tvSettingInterval;
    this.tvSettingIntervalDown = tvSettingIntervalDown;
    this.tvSettingIntervalUp = tvSettingIntervalUp;
    this.tvSettingRate = tvSettingRate;
    this.tvSettingRateDown = tvSettingRateDown;
    this.tvSettingRateUp = tvSettingRateUp;
    this.tvTextSize = tvTextSize;
  }

  public abstract void setSettingSpeakList(@Nullable ActivitySettingSpeakListBinding settingSpeakList);

  @Nullable
  public ActivitySettingSpeakListBinding getSettingSpeakList() {
    // Returns the stored variable as is, or null if nothing has been set yet.
    return mSettingSpeakList;
  }

  /**
   * Preferred inflate entry point: it supplies the default binding component, so callers need not
   * handle the deprecated overload below.
   */
  @NonNull
  public static ActivitySettingSpeakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns whatever default component the app registered,
    // and that value is passed on unchanged, even when it is null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSpeakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument tells inflateInternal to return this binding type, and passing
    // the layout id is what ties this class to activity_setting_speak_list; with attachToRoot true
    // the new view is added to root.
    return ViewDataBinding.<ActivitySettingSpeakListBinding>inflateInternal(inflater, R.layout.activity_setting_speak_list, root, attachToRoot, component);
  }

  /**
   * Convenience form with no parent; it routes through the component overload below with the
   * default component.
   */
  @NonNull
  public static ActivitySettingSpeakListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSpeakListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null as root and false for attach, so the inflated view has no parent and is not
    // added anywhere; the caller must place it, for example with setContentView.
    return ViewDataBinding.<ActivitySettingSpeakListBinding>inflateInternal(inflater, R.layout.activity_setting_speak_list, null, false, component);
  }

  /**
   * Wraps an existing view tree, which should have come from activity_setting_speak_list, using
   * the default binding component.
   */
  @NonNull
  public static ActivitySettingSpeakListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingSpeakListBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type, so the cast narrows it to
    // this class; the layout id passed here is the same one used by the inflate overloads.
    return (ActivitySettingSpeakListBinding)bind(component, view, R.layout.activity_setting_speak_list);
  }
}
