/*
 * Gives typed access to the views of the activity_quiz_select_speak layout through androidx Data
 * Binding. The fields cover the title include, an outer RelativeLayout, three numbered groups of
 * RelativeLayout, LinearLayout and menu TextView, and eleven selectable TextViews. The static
 * inflate and bind overloads without a component argument pass DataBindingUtil's default component
 * on to the deprecated overloads. Those overloads call ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_quiz_select_speak. Only the getter for the bindable variable is
 * implemented here; the setter is abstract and must come from a subclass.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Abstract because setQuizSelectSpeak has no body here; the concrete subclass supplies it together
 * with the bind logic.
 */
public abstract class ActivityQuizSelectSpeakBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llMenu1;

  @NonNull
  public final LinearLayout llMenu2;

  @NonNull
  public final LinearLayout llMenu3;

  @NonNull
  public final RelativeLayout rlMenu;

  @NonNull
  public final RelativeLayout rlMenu1;

  @NonNull
  public final RelativeLayout rlMenu2;

  @NonNull
  public final RelativeLayout rlMenu3;

  @NonNull
  public final TextView tvMenu1;

  @NonNull
  public final TextView tvMenu2;

  @NonNull
  public final TextView tvMenu3;

  @NonNull
  public final TextView tvSelect1;

  @NonNull
  public final TextView tvSelect10;

  @NonNull
  public final TextView tvSelect11;

  @NonNull
  public final TextView tvSelect2;

  @NonNull
  public final TextView tvSelect3;

  @NonNull
  public final TextView tvSelect4;

  @NonNull
  public final TextView tvSelect5;

  @NonNull
  public final TextView tvSelect6;

  @NonNull
  public final TextView tvSelect7;

  @NonNull
  public final TextView tvSelect8;

  @NonNull
  public final TextView tvSelect9;

  /**
   * Bindable variable read by getQuizSelectSpeak; null until the subclass setter stores a value.
   */
  @Bindable
  protected ActivityQuizSelectSpeakBinding mQuizSelectSpeak;

  /**
   * Parameters are ordered by name as strings, so tvSelect10 and tvSelect11 come right after
   * tvSelect1. Because most of them share a type, a caller passing views by position must keep
   * exactly this order or views end up in the wrong fields without any error.
   */
  protected ActivityQuizSelectSpeakBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBinding includeTitle, LinearLayout llMenu1,
      LinearLayout llMenu2, LinearLayout llMenu3, RelativeLayout rlMenu, RelativeLayout rlMenu1,
      RelativeLayout rlMenu2, RelativeLayout rlMenu3, TextView tvMenu1, TextView tvMenu2,
      TextView tvMenu3, TextView tvSelect1, TextView tvSelect10, TextView tvSelect11,
      TextView tvSelect2, TextView tvSelect3, TextView tvSelect4, TextView tvSelect5,
      TextView tvSelect6, TextView tvSelect7, TextView tvSelect8, TextView tvSelect9) {
    // The superclass records the root and the count of observed local fields, which it uses for
    // change tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.llMenu1 = llMenu1;
    this.llMenu2 = llMenu2;
    this.llMenu3 = llMenu3;
    this.rlMenu = rlMenu;
    this.rlMenu1 = rlMenu1;
    this.rlMenu2 = rlMenu2;
    this.rlMenu3 = rlMenu3;
    this.tvMenu1 = tvMenu1;
    this.tvMenu2 = tvMenu2;
    this.tvMenu3 = tvMenu3;
    this.tvSelect1 = tvSelect1;
    this.tvSelect10 = tvSelect10;
    this.tvSelect11 = tvSelect11;
    this.tvSelect2 = tvSelect2;
    this.tvSelect3 = tvSelect3;
    this.tvSelect4 = tvSelect4;
    this.tvSelect5 = tvSelect5;
    this.tvSelect6 = tvSelect6;
    this.tvSelect7 = tvSelect7;
    this.tvSelect8 = tvSelect8;
    this.tvSelect9 = tvSelect9;
  }

  public abstract void setQuizSelectSpeak(@Nullable ActivityQuizSelectSpeakBinding QuizSelectSpeak);

  @Nullable
  public ActivityQuizSelectSpeakBinding getQuizSelectSpeak() {
    return mQuizSelectSpeak;
  }

  @NonNull
  public static ActivityQuizSelectSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizSelectSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic type argument lets inflateInternal return this binding type without a cast at
    // the call site.
    return ViewDataBinding.<ActivityQuizSelectSpeakBinding>inflateInternal(inflater, R.layout.activity_quiz_select_speak, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizSelectSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizSelectSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attach false give a detached tree whose parent-dependent layout attributes
    // are not applied.
    return ViewDataBinding.<ActivityQuizSelectSpeakBinding>inflateInternal(inflater, R.layout.activity_quiz_select_speak, null, false, component);
  }

  public static ActivityQuizSelectSpeakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuizSelectSpeakBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast needed because the superclass bind returns a general ViewDataBinding; view must be the
    // root of this layout.
    return (ActivityQuizSelectSpeakBinding)bind(component, view, R.layout.activity_quiz_select_speak);
  }
}
