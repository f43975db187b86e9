/*
 * Exposes the views of the activity_setting_play layout as typed final fields, and builds
 * instances of itself either by inflating that layout or by binding a view tree already inflated
 * from it. Each static inflate or bind overload without a component argument fetches
 * DataBindingUtil's default component and forwards to the overload that takes one. That overload
 * hands the layout id to ViewDataBinding. The constructor receives every view reference at once
 * and stores it. A concrete subclass supplies setSettingPlay, while getSettingPlay reads the
 * protected mSettingPlay field.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

/**
 * Abstract, so setSettingPlay gets its behaviour from a subclass; this type only declares the view
 * fields, the bindable field and the static factory methods.
 */
public abstract class ActivitySettingPlayBinding extends ViewDataBinding {
  /**
   * NonNull on these fields is an annotation only: the constructor assigns its arguments without
   * checking them, so the guarantee rests on whoever passes the views. The four password EditTexts
   * are separate fields, so code reading a whole entry must combine etPassword1 through
   * etPassword4 itself.
   */
  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final EditText etPassword3;

  @NonNull
  public final EditText etPassword4;

  /**
   * includeTitle is a binding object rather than a View, so the views of the included title layout
   * are reached through its own fields, not directly on this class.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivSetting31;

  @NonNull
  public final ImageView ivSetting31Line;

  @NonNull
  public final ImageView ivSetting32;

  @NonNull
  public final ImageView ivSetting32Line;

  @NonNull
  public final ImageView ivSetting33;

  @NonNull
  public final ImageView ivSetting33Line;

  @NonNull
  public final ImageView ivTextSize;

  @NonNull
  public final LinearLayout llSetting3;

  @NonNull
  public final LinearLayout llSetting8;

  @NonNull
  public final LinearLayout llSetting8Dic;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlPw;

  @NonNull
  public final RelativeLayout rlSetting1;

  @NonNull
  public final RelativeLayout rlSetting11;

  @NonNull
  public final RelativeLayout rlSetting3;

  @NonNull
  public final RelativeLayout rlSetting31;

  @NonNull
  public final RelativeLayout rlSetting311;

  @NonNull
  public final RelativeLayout rlSetting32;

  @NonNull
  public final RelativeLayout rlSetting321;

  @NonNull
  public final RelativeLayout rlSetting33;

  @NonNull
  public final RelativeLayout rlSetting331;

  @NonNull
  public final RelativeLayout rlSetting4;

  /**
   * The rlSetting4 to rlSetting7 groups repeat one shape: an outer layout and Content and Content1
   * layouts, plus the tvSettingN text view and its Down, Txt and Up text views declared further
   * down.
   */
  @NonNull
  public final RelativeLayout rlSetting4Content;

  @NonNull
  public final RelativeLayout rlSetting4Content1;

  @NonNull
  public final RelativeLayout rlSetting5;

  @NonNull
  public final RelativeLayout rlSetting5Content;

  @NonNull
  public final RelativeLayout rlSetting5Content1;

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
  public final RelativeLayout rlSetting7Content1;

  @NonNull
  public final RelativeLayout rlSetting8;

  @NonNull
  public final RelativeLayout rlSetting81;

  @NonNull
  public final RelativeLayout rlSetting82;

  @NonNull
  public final RelativeLayout rlSetting821;

  @NonNull
  public final RelativeLayout rlSetting822;

  @NonNull
  public final RelativeLayout rlSetting83;

  @NonNull
  public final RelativeLayout rlSetting8Content;

  @NonNull
  public final RelativeLayout rlSetting8DicOption1;

  @NonNull
  public final RelativeLayout rlSetting8DicOption2;

  @NonNull
  public final RelativeLayout rlSetting8DicOption3;

  @NonNull
  public final RelativeLayout rlSetting9;

  @NonNull
  public final RelativeLayout rlSettingFlip;

  @NonNull
  public final RelativeLayout rlSettingTextSize;

  /**
   * rvSpeaker is a RecyclerView, so it shows no items until an adapter is attached to it.
   */
  @NonNull
  public final RecyclerView rvSpeaker;

  /**
   * Ten SwitchCompat fields follow, from scSafePassword to scSettingFlip. They are plain
   * references, so checked state is read and written on the widgets themselves rather than through
   * this class.
   */
  @NonNull
  public final SwitchCompat scSafePassword;

  @NonNull
  public final SwitchCompat scSetting4;

  @NonNull
  public final SwitchCompat scSetting5;

  @NonNull
  public final SwitchCompat scSetting6;

  @NonNull
  public final SwitchCompat scSetting81;

  @NonNull
  public final SwitchCompat scSetting82;

  @NonNull
  public final SwitchCompat scSetting821;

  @NonNull
  public final SwitchCompat scSetting83;

  @NonNull
  public final SwitchCompat scSetting9;

  @NonNull
  public final SwitchCompat scSettingFlip;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextView tvDicNum1;

  @NonNull
  public final TextView tvDicNum2;

  @NonNull
  public final TextView tvDicNum3;

  @NonNull
  public final TextView tvPasswordCheck;

  @NonNull
  public final TextView tvSetting1Name;

  @NonNull
  public final TextView tvSetting1Txt;

  @NonNull
  public final TextView tvSetting31;

  @NonNull
  public final TextView tvSetting32;

  @NonNull
  public final TextView tvSetting33;

  @NonNull
  public final TextView tvSetting3Txt;

  @NonNull
  public final TextView tvSetting4;

  @NonNull
  public final TextView tvSetting4Down;

  @NonNull
  public final TextView tvSetting4Txt;

  @NonNull
  public final TextView tvSetting4Up;

  @NonNull
  public final TextView tvSetting5;

  @NonNull
  public final TextView tvSetting5Down;

  @NonNull
  public final TextView tvSetting5Txt;

  @NonNull
  public final TextView tvSetting5Up;

  @NonNull
  public final TextView tvSetting6;

  @NonNull
  public final TextView tvSetting6Down;

  @NonNull
  public final TextView tvSetting6Txt;

  @NonNull
  public final TextView tvSetting6Up;

  @NonNull
  public final TextView tvSetting7;

  @NonNull
  public final TextView tvSetting7Down;

  @NonNull
  public final TextView tvSetting7Txt;

  @NonNull
  public final TextView tvSetting7Up;

  @NonNull
  public final TextView tvSetting81;

  @NonNull
  public final TextView tvSetting82;

  @NonNull
  public final TextView tvSetting821;

  @NonNull
  public final TextView tvSetting83;

  @NonNull
  public final TextView tvSetting8DicOption1;

  @NonNull
  public final TextView tvSetting8DicOption2;

  @NonNull
  public final TextView tvSetting8DicOption3;

  @NonNull
  public final TextView tvSetting8Txt;

  @NonNull
  public final TextView tvSetting9;

  @NonNull
  public final TextView tvSettingFlip;

  @NonNull
  public final TextView tvSpeakerInfo;

  @NonNull
  public final TextView tvTextSize;

  /**
   * mSettingPlay is typed as this same binding class. Bindable marks it as an observable property
   * for data binding. It starts null, as Java initialises object fields, and no code in this class
   * assigns it.
   */
  @Bindable
  protected ActivitySettingPlayBinding mSettingPlay;

  /**
   * Many parameters share a type: thirty-six RelativeLayouts and thirty-eight TextViews. A caller
   * that passes them in the wrong order still compiles but wires the wrong view to a field, so
   * each argument must line up with its positional parameter.
   */
  protected ActivitySettingPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etPassword1, EditText etPassword2, EditText etPassword3, EditText etPassword4,
      IncludeTitleBinding includeTitle, ImageView ivLine, ImageView ivSetting31,
      ImageView ivSetting31Line, ImageView ivSetting32, ImageView ivSetting32Line,
      ImageView ivSetting33, ImageView ivSetting33Line, ImageView ivTextSize, LinearLayout llSetting3,
      LinearLayout llSetting8, LinearLayout llSetting8Dic, RelativeLayout rlPassword,
      RelativeLayout rlPw, RelativeLayout rlSetting1, RelativeLayout rlSetting11,
      RelativeLayout rlSetting3, RelativeLayout rlSetting31, RelativeLayout rlSetting311,
      RelativeLayout rlSetting32, RelativeLayout rlSetting321, RelativeLayout rlSetting33,
      RelativeLayout rlSetting331, RelativeLayout rlSetting4, RelativeLayout rlSetting4Content,
      RelativeLayout rlSetting4Content1, RelativeLayout rlSetting5, RelativeLayout rlSetting5Content,
      RelativeLayout rlSetting5Content1, RelativeLayout rlSetting6, RelativeLayout rlSetting6Content,
      RelativeLayout rlSetting6Content1, RelativeLayout rlSetting7, RelativeLayout rlSetting7Content,
      RelativeLayout rlSetting7Content1, RelativeLayout rlSetting8, RelativeLayout rlSetting81,
      RelativeLayout rlSetting82, RelativeLayout rlSetting821, RelativeLayout rlSetting822,
      RelativeLayout rlSetting83, RelativeLayout rlSetting8Content,
      RelativeLayout rlSetting8DicOption1, RelativeLayout rlSetting8DicOption2,
      RelativeLayout rlSetting8DicOption3, RelativeLayout rlSetting9, RelativeLayout rlSettingFlip,
      RelativeLayout rlSettingTextSize, RecyclerView rvSpeaker, SwitchCompat scSafePassword,
      SwitchCompat scSetting4, SwitchCompat scSetting5, SwitchCompat scSetting6,
      SwitchCompat scSetting81, SwitchCompat scSetting82, SwitchCompat scSetting821,
      SwitchCompat scSetting83, SwitchCompat scSetting9, SwitchCompat scSettingFlip, ScrollView svAll,
      TextView tvDicNum1, TextView tvDicNum2, TextView tvDicNum3, TextView tvPasswordCheck,
      TextView tvSetting1Name, TextView tvSetting1Txt, TextView tvSetting31, TextView tvSetting32,
      TextView tvSetting33, TextView tvSetting3Txt, TextView tvSetting4, TextView tvSetting4Down,
      TextView tvSetting4Txt, TextView tvSetting4Up, TextView tvSetting5, TextView tvSetting5Down,
      TextView tvSetting5Txt, TextView tvSetting5Up, TextView tvSetting6, TextView tvSetting6Down,
      TextView tvSetting6Txt, TextView tvSetting6Up, TextView tvSetting7, TextView tvSetting7Down,
      TextView tvSetting7Txt, TextView tvSetting7Up, TextView tvSetting81, TextView tvSetting82,
      TextView tvSetting821, TextView tvSetting83, TextView tvSetting8DicOption1,
      TextView tvSetting8DicOption2, TextView tvSetting8DicOption3, TextView tvSetting8Txt,
      TextView tvSetting9, TextView tvSettingFlip, TextView tvSpeakerInfo, TextView tvTextSize) {
    // Java requires super to run first. It passes the binding component, the root view and
    // _localFieldCount, which is the number of observable local fields ViewDataBinding tracks for
    // this binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view argument is stored unchanged in the final field of the same name. Final fields can
    // be set only here, so the references stay fixed for the binding's lifetime.
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.etPassword3 = etPassword3;
    this.etPassword4 = etPassword4;
    this.includeTitle = includeTitle;
    this.ivLine = ivLine;
    this.ivSetting31 = ivSetting31;
    this.ivSetting31Line = ivSetting31Line;
    this.ivSetting32 = ivSetting32;
    this.ivSetting32Line = ivSetting32Line;
    this.ivSetting33 = ivSetting33;
    this.ivSetting33Line = ivSetting33Line;
    this.ivTextSize = ivTextSize;
    this.llSetting3 = llSetting3;
    this.llSetting8 = llSetting8;
    this.llSetting8Dic = llSetting8Dic;
    this.rlPassword = rlPassword;
    this.rlPw = rlPw;
    this.rlSetting1 = rlSetting1;
    this.rlSetting11 = rlSetting11;
    this.rlSetting3 = rlSetting3;
    this.rlSetting31 = rlSetting31;
    this.rlSetting311 = rlSetting311;
    this.rlSetting32 = rlSetting32;
    this.rlSetting321 = rlSetting321;
    this.rlSetting33 = rlSetting33;
    this.rlSetting331 = rlSetting331;
    this.rlSetting4 = rlSetting4;
    this.rlSetting4Content = rlSetting4Content;
    this.rlSetting4Content1 = rlSetting4Content1;
    this.rlSetting5 = rlSetting5;
    this.rlSetting5Content = rlSetting5Content;
    this.rlSetting5Content1 = rlSetting5Content1;
    this.rlSetting6 = rlSetting6;
    this.rlSetting6Content = rlSetting6Content;
    this.rlSetting6Content1 = rlSetting6Content1;
    this.rlSetting7 = rlSetting7;
    this.rlSetting7Content = rlSetting7Content;
    this.rlSetting7Content1 = rlSetting7Content1;
    this.rlSetting8 = rlSetting8;
    this.rlSetting81 = rlSetting81;
    this.rlSetting82 = rlSetting82;
    this.rlSetting821 = rlSetting821;
    this.rlSetting822 = rlSetting822;
    this.rlSetting83 = rlSetting83;
    this.rlSetting8Content = rlSetting8Content;
    this.rlSetting8DicOption1 = rlSetting8DicOption1;
    this.rlSetting8DicOption2 = rlSetting8DicOption2;
    this.rlSetting8DicOption3 = rlSetting8DicOption3;
    this.rlSetting9 = rlSetting9;
    this.rlSettingFlip = rlSettingFlip;
    this.rlSettingTextSize = rlSettingTextSize;
    this.rvSpeaker = rvSpeaker;
    this.scSafePassword = scSafePassword;
    this.scSetting4 = scSetting4;
    this.scSetting5 = scSetting5;
    this.scSetting6 = scSetting6;
    this.scSetting81 = scSetting81;
    this.scSetting82 = scSetting82;
    this.scSetting821 = scSetting821;
    this.scSetting83 = scSetting83;
    this.scSetting9 = scSetting9;
    this.scSettingFlip = scSettingFlip;
    this.svAll = svAll;
    this.tvDicNum1 = tvDicNum1;
    this.tvDicNum2 = tvDicNum2;
    this.tvDicNum3 = tvDicNum3;
    this.tvPasswordCheck = tvPasswordCheck;
    this.tvSetting1Name = tvSetting1Name;
    this.tvSetting1Txt = tvSetting1Txt;
    this.tvSetting31 = tvSetting31;
    this.tvSetting32 = tvSetting32;
    this.tvSetting33 = tvSetting33;
    this.tvSetting3Txt = tvSetting3Txt;
    this.tvSetting4 = tvSetting4;
    this.tvSetting4Down = tvSetting4Down;
    this.tvSetting4Txt = tvSetting4Txt;
    this.tvSetting4Up = tvSetting4Up;
    this.tvSetting5 = tvSetting5;
    this.tvSetting5Down = tvSetting5Down;
    this.tvSetting5Txt = tvSetting5Txt;
    this.tvSetting5Up = tvSetting5Up;
    this.tvSetting6 = tvSetting6;
    this.tvSetting6Down = tvSetting6Down;
    this.tvSetting6Txt = tvSetting6Txt;
    this.tvSetting6Up = tvSetting6Up;
    this.tvSetting7 = tvSetting7;
    this.tvSetting7Down = tvSetting7Down;
    this.tvSetting7Txt = tvSetting7Txt;
    this.tvSetting7Up = tvSetting7Up;
    this.tvSetting81 = tvSetting81;
    this.tvSetting82 = tvSetting82;
    this.tvSetting821 = tvSetting821;
    this.tvSetting83 = tvSetting83;
    this.tvSetting8DicOption1 = tvSetting8DicOption1;
    this.tvSetting8DicOption2 = tvSetting8DicOption2;
    this.tvSetting8DicOption3 = tvSetting8DicOption3;
    this.tvSetting8Txt = tvSetting8Txt;
    this.tvSetting9 = tvSetting9;
    this.tvSettingFlip = tvSettingFlip;
    this.tvSpeakerInfo = tvSpeakerInfo;
    this.tvTextSize = tvTextSize;
  }

  /**
   * The subclass decides how the value is kept and whether views refresh. This declaration only
   * fixes the signature and allows null.
   */
  public abstract void setSettingPlay(@Nullable ActivitySettingPlayBinding settingPlay);

  /**
   * Returns the mSettingPlay field as it stands, which is null unless subclass code has assigned
   * it.
   */
  @Nullable
  public ActivitySettingPlayBinding getSettingPlay() {
    return mSettingPlay;
  }

  /**
   * Passing a root lets the inflater use that parent's layout parameters. With attachToRoot true
   * the new view is also added to root; with false, adding it is left to the caller. The default
   * component from DataBindingUtil is supplied before delegating.
   */
  @NonNull
  public static ActivitySettingPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_setting_play also appears in the other component-taking inflate overload
    // and in bind. All three must name the same layout, or instances from different factory paths
    // would disagree with the declared fields.
    return ViewDataBinding.<ActivitySettingPlayBinding>inflateInternal(inflater, R.layout.activity_setting_play, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the component overload below inflates with root null and attachToRoot
   * false. The view then has no parent layout parameters until the caller adds it to a container.
   */
  @NonNull
  public static ActivitySettingPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Hard-codes a null root and false for attachToRoot, so this path never attaches the inflated
    // view anywhere.
    return ViewDataBinding.<ActivitySettingPlayBinding>inflateInternal(inflater, R.layout.activity_setting_play, null, false, component);
  }

  /**
   * Binds over a view tree that already exists instead of creating new views. The view must be the
   * root of a tree inflated from activity_setting_play. The default component is fetched before
   * delegating.
   */
  public static ActivitySettingPlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind returns a binding for this layout. The result is only as
    // valid as the view passed in, which must come from activity_setting_play.
    return (ActivitySettingPlayBinding)bind(component, view, R.layout.activity_setting_play);
  }
}
