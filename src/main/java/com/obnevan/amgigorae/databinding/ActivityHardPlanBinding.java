/*
 * Declares the views of the hard-plan layout: a list frame, a tab indicator over a custom pager, a
 * clear panel with its close and clear icons, and the title and empty includes. The inflate
 * overloads create the tree from R.layout.activity_hard_plan, and bind wraps a tree that is
 * already inflated. A subclass supplies every view through the protected constructor and
 * implements the setter for the one bindable variable, which getHardPlan returns.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("unused")
public abstract class ActivityHardPlanBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivClearHard;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final RelativeLayout rlClearHard;

  @NonNull
  public final TabLayout tlIndicator;

  /**
   * Fields are assigned in parameter order, and a subclass must pass its view slots in that same
   * order. ActivityHardPlanBindingImpl, for example, passes slot 4 as flList and slot 7 as pager.
   */
  protected ActivityHardPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flList, IncludeEmptyBinding includeEmpty, IncludeTitleBinding includeTitle,
      ImageView ivClearHard, ImageView ivClose, ImageView ivLine, ImageView ivMore,
      CustomViewPagerException pager, RelativeLayout rlClearHard, TabLayout tlIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flList = flList;
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.ivClearHard = ivClearHard;
    this.ivClose = ivClose;
    this.ivLine = ivLine;
    this.ivMore = ivMore;
    this.pager = pager;
    this.rlClearHard = rlClearHard;
    this.tlIndicator = tlIndicator;
  }

  /**
   * Implementations store the argument in mHardPlan.
   */
  public abstract void setHardPlan(@Nullable ActivityHardPlanBinding hardPlan);

  @Nullable
  public ActivityHardPlanBinding getHardPlan() {
    return mHardPlan;
  }

  /**
   * Bound variable read by getHardPlan. It is null until the setter is called.
   */
  @Bindable
  protected ActivityHardPlanBinding mHardPlan;

  @NonNull
  public static ActivityHardPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only supplies layout params and
    // the tree is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHardPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHardPlanBinding>inflateInternal(inflater, R.layout.activity_hard_plan, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHardPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHardPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHardPlanBinding>inflateInternal(inflater, R.layout.activity_hard_plan, null, false, component);
  }

  public static ActivityHardPlanBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from activity_hard_plan, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHardPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHardPlanBinding)bind(component, view, R.layout.activity_hard_plan);
  }
}
