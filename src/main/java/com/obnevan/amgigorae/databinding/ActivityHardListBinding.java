/*
 * Declares the typed view fields for the activity_hard_list layout and the static factories that
 * inflate or bind that layout. Each factory goes through ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_hard_list and returns the subclass instance as this type, after which
 * every public field holds its view from the layout. The layout's one bindable variable,
 * mHardList, is read through getHardList, and setting it is left to the abstract setHardList.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityHardListBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout ablAll;
    @NonNull
    public final android.widget.FrameLayout flList;
    /**
     * This field and the next hold the bindings of the two included layouts rather than plain
     * views, and their own fields reach the views inside each include.
     */
    @NonNull
    public final com.obnevan.amgigorae.databinding.IncludeEmptyBinding includeEmpty;
    @NonNull
    public final com.obnevan.amgigorae.databinding.IncludeTitleBinding includeTitle;
    @NonNull
    public final android.widget.ImageView ivAddHard;
    @NonNull
    public final android.widget.ImageView ivHardLevel;
    @NonNull
    public final android.widget.ImageView ivLevel;
    @NonNull
    public final android.widget.ImageView ivLine;
    @NonNull
    public final android.widget.ImageView ivRank;
    @NonNull
    public final android.widget.ListView lvHardInfo;
    @NonNull
    public final com.obnevan.amgigorae.libraryCustom.CustomViewPagerException pager;
    @NonNull
    public final android.widget.RelativeLayout rlHardInfo;
    @NonNull
    public final android.widget.RelativeLayout rlLevelTop;
    @NonNull
    public final android.widget.RelativeLayout rlMyLevel;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tlIndicator;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvClearWord;
    @NonNull
    public final android.widget.TextView tvClearWordTxt;
    @NonNull
    public final android.widget.TextView tvLevel;
    @NonNull
    public final android.widget.TextView tvNextLevelCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvRank;
    @NonNull
    public final android.widget.TextView tvRankPercent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvScore;
    @NonNull
    public final android.widget.TextView tvViewWordCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvWordCount;
  /**
   * Holds the layout variable, which is itself of this binding type. Subclasses write it in
   * setHardList, and getHardList returns it; it stays null until set.
   */
  @Bindable
  protected ActivityHardListBinding mHardList;

  /**
   * Receives every view already found in the inflated tree and stores each in a final field.
   * _localFieldCount tells the base class how many observable local fields the subclass tracks.
   */
  protected ActivityHardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout ablAll, android.widget.FrameLayout flList,
      com.obnevan.amgigorae.databinding.IncludeEmptyBinding includeEmpty,
      com.obnevan.amgigorae.databinding.IncludeTitleBinding includeTitle,
      android.widget.ImageView ivAddHard, android.widget.ImageView ivHardLevel,
      android.widget.ImageView ivLevel, android.widget.ImageView ivLine,
      android.widget.ImageView ivRank, android.widget.ListView lvHardInfo,
      com.obnevan.amgigorae.libraryCustom.CustomViewPagerException pager,
      android.widget.RelativeLayout rlHardInfo, android.widget.RelativeLayout rlLevelTop,
      android.widget.RelativeLayout rlMyLevel, com.google.android.material.tabs.TabLayout tlIndicator,
      androidx.appcompat.widget.AppCompatTextView tvClearWord, android.widget.TextView tvClearWordTxt,
      android.widget.TextView tvLevel, android.widget.TextView tvNextLevelCount,
      androidx.appcompat.widget.AppCompatTextView tvRank, android.widget.TextView tvRankPercent,
      androidx.appcompat.widget.AppCompatTextView tvScore, android.widget.TextView tvViewWordCount,
      androidx.appcompat.widget.AppCompatTextView tvWordCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ablAll = ablAll;
    this.flList = flList;
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.ivAddHard = ivAddHard;
    this.ivHardLevel = ivHardLevel;
    this.ivLevel = ivLevel;
    this.ivLine = ivLine;
    this.ivRank = ivRank;
    this.lvHardInfo = lvHardInfo;
    this.pager = pager;
    this.rlHardInfo = rlHardInfo;
    this.rlLevelTop = rlLevelTop;
    this.rlMyLevel = rlMyLevel;
    this.tlIndicator = tlIndicator;
    this.tvClearWord = tvClearWord;
    this.tvClearWordTxt = tvClearWordTxt;
    this.tvLevel = tvLevel;
    this.tvNextLevelCount = tvNextLevelCount;
    this.tvRank = tvRank;
    this.tvRankPercent = tvRankPercent;
    this.tvScore = tvScore;
    this.tvViewWordCount = tvViewWordCount;
    this.tvWordCount = tvWordCount;
  }

  /**
   * The subclass implements this and decides whether storing the value also triggers a rebind.
   */
  public abstract void setHardList(@Nullable com.obnevan.amgigorae.databinding.ActivityHardListBinding HardList);

  @Nullable
  public com.obnevan.amgigorae.databinding.ActivityHardListBinding getHardList() {
    return mHardList;
  }

  /**
   * Inflates with the app-wide default DataBindingComponent. When attachToRoot is true, the new
   * views are added to root, and root, if given, also supplies layout parameters.
   */
  @NonNull
  public static ActivityHardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.*, root, attachToRoot,
   *         component) directly.
   */
  @Deprecated
  @NonNull
  public static ActivityHardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_hard_list and casts the resulting binding to this type.
    return ViewDataBinding.<ActivityHardListBinding>inflateInternal(inflater, R.layout.activity_hard_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityHardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.*, null, false, component)
   *             directly.
   */
  @Deprecated
  @NonNull
  public static ActivityHardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityHardListBinding>inflateInternal(inflater, R.layout.activity_hard_list, null, false, component);
  }

  /**
   * Wraps an already-inflated view, which must be the root of an activity_hard_list layout because
   * the lookup is keyed by that layout ID.
   */
  public static ActivityHardListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component) directly.
   */
  @Deprecated
  public static ActivityHardListBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view through the base bind keyed by R.layout.activity_hard_list,
    // cast to this type.
    return (ActivityHardListBinding)bind(component, view, R.layout.activity_hard_list);
  }
}
