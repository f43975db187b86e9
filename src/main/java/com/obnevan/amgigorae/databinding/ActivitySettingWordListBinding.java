/*
 * Gives typed, final references to the views of the word-list settings layout, plus the static
 * entry points that create or attach them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_setting_word_list. Each bind overload
 * ends in the base bind method with the same layout id, so the concrete subclass for that layout
 * does the view lookup. The view fields are filled once in the constructor and never reassigned.
 * The one bindable variable, settingWordList, is declared here, but its setter is left to the
 * subclass.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class ActivitySettingWordListBinding extends ViewDataBinding {
  /**
   * Holds the binding object of the included title layout rather than a View, so callers reach the
   * title's own views through it; the subclass forwards invalidation, pending-binding checks and
   * the lifecycle owner to it.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTextSize;

  @NonNull
  public final RelativeLayout rlListView;

  @NonNull
  public final RelativeLayout rlListView2;

  @NonNull
  public final RelativeLayout rlListView21;

  @NonNull
  public final RelativeLayout rlTextSize;

  @NonNull
  public final SwitchCompat scListView1;

  @NonNull
  public final SwitchCompat scListView2;

  @NonNull
  public final SwitchCompat scListView21;

  @NonNull
  public final SwitchCompat scListView3;

  @NonNull
  public final ScrollView svAll;

  @NonNull
  public final TextView tvListTxt;

  @NonNull
  public final TextView tvListView1;

  @NonNull
  public final TextView tvListView2;

  @NonNull
  public final TextView tvListView21;

  @NonNull
  public final TextView tvListView3;

  @NonNull
  public final TextView tvTextSize;

  /**
   * Backing field for the settingWordList variable; it is typed as this same binding class, stays
   * null until a setter call, and getSettingWordList returns whatever was last stored.
   */
  @Bindable
  protected ActivitySettingWordListBinding mSettingWordList;

  /**
   * Arguments arrive in the fixed order in which the subclass casts them from its bindings array;
   * _localFieldCount tells the base class how many observable slots to track, and the subclass
   * passes 2.
   */
  protected ActivitySettingWordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, ImageView ivLine, ImageView ivTextSize,
      RelativeLayout rlListView, RelativeLayout rlListView2, RelativeLayout rlListView21,
      RelativeLayout rlTextSize, SwitchCompat scListView1, SwitchCompat scListView2,
      SwitchCompat scListView21, SwitchCompat scListView3, ScrollView svAll, TextView tvListTxt,
      TextView tvListView1, TextView tvListView2, TextView tvListView21, TextView tvListView3,
      TextView tvTextSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivLine = ivLine;
    this.ivTextSize = ivTextSize;
    this.rlListView = rlListView;
    this.rlListView2 = rlListView2;
    this.rlListView21 = rlListView21;
    this.rlTextSize = rlTextSize;
    this.scListView1 = scListView1;
    this.scListView2 = scListView2;
    this.scListView21 = scListView21;
    this.scListView3 = scListView3;
    this.svAll = svAll;
    this.tvListTxt = tvListTxt;
    this.tvListView1 = tvListView1;
    this.tvListView2 = tvListView2;
    this.tvListView21 = tvListView21;
    this.tvListView3 = tvListView3;
    this.tvTextSize = tvTextSize;
  }

  public abstract void setSettingWordList(@Nullable ActivitySettingWordListBinding settingWordList);

  @Nullable
  public ActivitySettingWordListBinding getSettingWordList() {
    return mSettingWordList;
  }

  /**
   * Uses the default binding component and, through the two-argument overload, inflates with no
   * parent and without attaching.
   */
  @NonNull
  public static ActivitySettingWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingWordListBinding>inflateInternal(inflater, R.layout.activity_setting_word_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySettingWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingWordListBinding>inflateInternal(inflater, R.layout.activity_setting_word_list, null, false, component);
  }

  /**
   * The result of the base bind call is cast straight to this type, so the view must come from
   * activity_setting_word_list.
   */
  @NonNull
  public static ActivitySettingWordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySettingWordListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingWordListBinding)bind(component, view, R.layout.activity_setting_word_list);
  }
}
