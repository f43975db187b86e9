/*
 * Gives typed, final references to the views of the activity_hard_create layout, plus a bindable
 * hardCreate variable, so screen code can reach each view without looking it up by id. Callers get
 * an instance in one of two ways. The static inflate methods create a new view tree from the
 * layout. The bind methods wrap a view that was already inflated. Either way a binding component
 * is passed along: the default one, unless a deprecated overload is given another. A concrete
 * subclass passes the views to the protected constructor and implements setHardCreate, while
 * getHardCreate just reads the mHardCreate field.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerNonScroll;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract, with a protected constructor, so code outside the package and its subclasses cannot
 * call new on it. An instance comes from a subclass, normally reached through the static inflate
 * and bind methods, which also implements setHardCreate.
 */
public abstract class ActivityHardCreateBinding extends ViewDataBinding {
  @NonNull
  public final EditText etStep2;

  @NonNull
  public final EditText etStep3;

  /**
   * ExoPlayer UI view. This class only holds the reference; nothing here attaches a player or
   * media to it.
   */
  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final FrameLayout flListHome;

  @NonNull
  public final GridView gvWord2;

  /**
   * Backing field for the bindable hardCreate variable, and its type is this same binding class.
   * The constructor never assigns it, so it starts null. Apart from getHardCreate, the only member
   * here that names it is the abstract setHardCreate, whose subclass body is what changes it.
   */
  @Bindable
  protected ActivityHardCreateBinding mHardCreate;

  /**
   * Binding of an included layout rather than a plain View, so the views inside the include are
   * reached through this object's own fields.
   */
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final ImageView ivDolphin;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivGrid;

  /**
   * Seven indicator images held as seven separate fields with no array. Code that walks all of
   * them has to name each field, and adding an eighth means a new field, parameter and assignment.
   */
  @NonNull
  public final ImageView ivIndicate1;

  @NonNull
  public final ImageView ivIndicate2;

  @NonNull
  public final ImageView ivIndicate3;

  @NonNull
  public final ImageView ivIndicate4;

  @NonNull
  public final ImageView ivIndicate5;

  @NonNull
  public final ImageView ivIndicate6;

  @NonNull
  public final ImageView ivIndicate7;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivStep2Down;

  @NonNull
  public final ImageView ivStep2Line;

  @NonNull
  public final ImageView ivStep2Up;

  @NonNull
  public final ImageView ivStep3Down;

  @NonNull
  public final ImageView ivStep3Up;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llIndicate;

  @NonNull
  public final LinearLayout llStep2Info;

  @NonNull
  public final LinearLayout llStep2Setting1;

  @NonNull
  public final LinearLayout llStep3Info;

  @NonNull
  public final LinearLayout llStep3Setting1;

  @NonNull
  public final LinearLayout llStep4Info;

  @NonNull
  public final LinearLayout llStep5Info;

  @NonNull
  public final LinearLayout llStep5List;

  @NonNull
  public final LinearLayout llStep5ViewMode;

  @NonNull
  public final LinearLayout llStep6Info;

  /**
   * Held by the project type CustomViewPagerNonScroll rather than a framework pager type. Changing
   * the view class in the layout therefore means changing this field's type and the matching
   * constructor parameter together.
   */
  @NonNull
  public final CustomViewPagerNonScroll pager;

  @NonNull
  public final ProgressBar pbVideo;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlBottom;

  /**
   * rlDay1 to rlDay7, tvDay1 to tvDay7 and tvDay1Today to tvDay7Today run in parallel by their
   * number suffix. Keep the suffixes aligned when one is added or removed, so that index-based
   * code pairs the right container with the right labels.
   */
  @NonNull
  public final RelativeLayout rlDay1;

  @NonNull
  public final RelativeLayout rlDay2;

  @NonNull
  public final RelativeLayout rlDay3;

  @NonNull
  public final RelativeLayout rlDay4;

  @NonNull
  public final RelativeLayout rlDay5;

  @NonNull
  public final RelativeLayout rlDay6;

  @NonNull
  public final RelativeLayout rlDay7;

  @NonNull
  public final RelativeLayout rlStep2;

  @NonNull
  public final RelativeLayout rlStep2Setting1;

  @NonNull
  public final RelativeLayout rlStep3;

  @NonNull
  public final RelativeLayout rlStep3Setting1;

  @NonNull
  public final RelativeLayout rlStep4;

  @NonNull
  public final RelativeLayout rlStep5;

  @NonNull
  public final RelativeLayout rlStep6;

  @NonNull
  public final RelativeLayout rlStepVideo;

  @NonNull
  public final RelativeLayout rlVideo;

  /**
   * The three RecyclerViews are handed over bare: no adapter or layout manager is set in this
   * class. A RecyclerView shows no items until the owning screen supplies both.
   */
  @NonNull
  public final RecyclerView rvMyDeck;

  @NonNull
  public final RecyclerView rvWordGrid;

  @NonNull
  public final RecyclerView rvWordList;

  /**
   * Material TabLayout. Any link to pager, such as setting it up with the pager, is not made in
   * this class.
   */
  @NonNull
  public final TabLayout tlIndicator;

  @NonNull
  public final TextView tvDay1;

  @NonNull
  public final TextView tvDay1Today;

  @NonNull
  public final TextView tvDay2;

  @NonNull
  public final TextView tvDay2Today;

  @NonNull
  public final TextView tvDay3;

  @NonNull
  public final TextView tvDay3Today;

  @NonNull
  public final TextView tvDay4;

  @NonNull
  public final TextView tvDay4Today;

  @NonNull
  public final TextView tvDay5;

  @NonNull
  public final TextView tvDay5Today;

  @NonNull
  public final TextView tvDay6;

  @NonNull
  public final TextView tvDay6Today;

  @NonNull
  public final TextView tvDay7;

  @NonNull
  public final TextView tvDay7Today;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvMyDeck;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStep2Info2;

  @NonNull
  public final TextView tvStep2Info3;

  @NonNull
  public final TextView tvStep2Info4;

  @NonNull
  public final TextView tvStep2Info5;

  @NonNull
  public final TextView tvStep2Setting1Info1;

  @NonNull
  public final TextView tvStep2Setting1Info2;

  @NonNull
  public final TextView tvStep3Info2;

  @NonNull
  public final TextView tvStep3Info3;

  @NonNull
  public final TextView tvStep3Info4;

  @NonNull
  public final TextView tvStep3Setting1Info1;

  @NonNull
  public final TextView tvStep4Info2;

  @NonNull
  public final TextView tvStep5Info2;

  @NonNull
  public final TextView tvStep5Info3;

  @NonNull
  public final TextView tvStep5Info4;

  @NonNull
  public final TextView tvStep5Info5;

  @NonNull
  public final TextView tvStep6Info1;

  @NonNull
  public final TextView tvStep6Info2;

  /**
   * The views arrive as positional arguments in the same order the fields are declared. Adding a
   * view therefore means a field, a parameter in the matching position, and an assignment, all
   * kept in step.
   */
  protected ActivityHardCreateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etStep2, EditText etStep3, PlayerView exoPlayerView, FrameLayout flListHome,
      GridView gvWord2, IncludeEmptyBinding includeEmpty, ImageView ivDolphin, ImageView ivFinish,
      ImageView ivGrid, ImageView ivIndicate1, ImageView ivIndicate2, ImageView ivIndicate3,
      ImageView ivIndicate4, ImageView ivIndicate5, ImageView ivIndicate6, ImageView ivIndicate7,
      ImageView ivLine, ImageView ivList, ImageView ivStep2Down, ImageView ivStep2Line,
      ImageView ivStep2Up, ImageView ivStep3Down, ImageView ivStep3Up, LinearLayout llDay,
      LinearLayout llIndicate, LinearLayout llStep2Info, LinearLayout llStep2Setting1,
      LinearLayout llStep3Info, LinearLayout llStep3Setting1, LinearLayout llStep4Info,
      LinearLayout llStep5Info, LinearLayout llStep5List, LinearLayout llStep5ViewMode,
      LinearLayout llStep6Info, CustomViewPagerNonScroll pager, ProgressBar pbVideo,
      RelativeLayout rlAll, RelativeLayout rlBottom, RelativeLayout rlDay1, RelativeLayout rlDay2,
      RelativeLayout rlDay3, RelativeLayout rlDay4, RelativeLayout rlDay5, RelativeLayout rlDay6,
      RelativeLayout rlDay7, RelativeLayout rlStep2, RelativeLayout rlStep2Setting1,
      RelativeLayout rlStep3, RelativeLayout rlStep3Setting1, RelativeLayout rlStep4,
      RelativeLayout rlStep5, RelativeLayout rlStep6, RelativeLayout rlStepVideo,
      RelativeLayout rlVideo, RecyclerView rvMyDeck, RecyclerView rvWordGrid,
      RecyclerView rvWordList, TabLayout tlIndicator, TextView tvDay1, TextView tvDay1Today,
      TextView tvDay2, TextView tvDay2Today, TextView tvDay3, TextView tvDay3Today, TextView tvDay4,
      TextView tvDay4Today, TextView tvDay5, TextView tvDay5Today, TextView tvDay6,
      TextView tvDay6Today, TextView tvDay7, TextView tvDay7Today, TextView tvHome,
      TextView tvInfo1, TextView tvInfo2, TextView tvMyDeck, TextView tvNext, TextView tvPre,
      TextView tvProgress, TextView tvSkip, TextView tvStep2Info2, TextView tvStep2Info3,
      TextView tvStep2Info4, TextView tvStep2Info5, TextView tvStep2Setting1Info1,
      TextView tvStep2Setting1Info2, TextView tvStep3Info2, TextView tvStep3Info3,
      TextView tvStep3Info4, TextView tvStep3Setting1Info1, TextView tvStep4Info2,
      TextView tvStep5Info2, TextView tvStep5Info3, TextView tvStep5Info4, TextView tvStep5Info5,
      TextView tvStep6Info1, TextView tvStep6Info2) {
    // Java requires this call first. The base class keeps the binding component and root view and
    // sizes its observer tracking from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Every final field has to be assigned exactly once in the constructor or the class will not
    // compile. That rule catches a new field whose assignment was forgotten.
    this.etStep2 = etStep2;
    this.etStep3 = etStep3;
    this.exoPlayerView = exoPlayerView;
    this.flListHome = flListHome;
    this.gvWord2 = gvWord2;
    this.includeEmpty = includeEmpty;
    this.ivDolphin = ivDolphin;
    this.ivFinish = ivFinish;
    this.ivGrid = ivGrid;
    this.ivIndicate1 = ivIndicate1;
    this.ivIndicate2 = ivIndicate2;
    this.ivIndicate3 = ivIndicate3;
    this.ivIndicate4 = ivIndicate4;
    this.ivIndicate5 = ivIndicate5;
    this.ivIndicate6 = ivIndicate6;
    this.ivIndicate7 = ivIndicate7;
    this.ivLine = ivLine;
    this.ivList = ivList;
    this.ivStep2Down = ivStep2Down;
    this.ivStep2Line = ivStep2Line;
    this.ivStep2Up = ivStep2Up;
    this.ivStep3Down = ivStep3Down;
    this.ivStep3Up = ivStep3Up;
    this.llDay = llDay;
    this.llIndicate = llIndicate;
    this.llStep2Info = llStep2Info;
    this.llStep2Setting1 = llStep2Setting1;
    this.llStep3Info = llStep3Info;
    this.llStep3Setting1 = llStep3Setting1;
    this.llStep4Info = llStep4Info;
    this.llStep5Info = llStep5Info;
    this.llStep5List = llStep5List;
    this.llStep5ViewMode = llStep5ViewMode;
    this.llStep6Info = llStep6Info;
    this.pager = pager;
    this.pbVideo = pbVideo;
    this.rlAll = rlAll;
    this.rlBottom = rlBottom;
    this.rlDay1 = rlDay1;
    this.rlDay2 = rlDay2;
    this.rlDay3 = rlDay3;
    this.rlDay4 = rlDay4;
    this.rlDay5 = rlDay5;
    this.rlDay6 = rlDay6;
    this.rlDay7 = rlDay7;
    this.rlStep2 = rlStep2;
    this.rlStep2Setting1 = rlStep2Setting1;
    this.rlStep3 = rlStep3;
    this.rlStep3Setting1 = rlStep3Setting1;
    this.rlStep4 = rlStep4;
    this.rlStep5 = rlStep5;
    this.rlStep6 = rlStep6;
    this.rlStepVideo = rlStepVideo;
    this.rlVideo = rlVideo;
    this.rvMyDeck = rvMyDeck;
    this.rvWordGrid = rvWordGrid;
    this.rvWordList = rvWordList;
    this.tlIndicator = tlIndicator;
    this.tvDay1 = tvDay1;
    this.tvDay1Today = tvDay1Today;
    this.tvDay2 = tvDay2;
    this.tvDay2Today = tvDay2Today;
    this.tvDay3 = tvDay3;
    this.tvDay3Today = tvDay3Today;
    this.tvDay4 = tvDay4;
    this.tvDay4Today = tvDay4Today;
    this.tvDay5 = tvDay5;
    this.tvDay5Today = tvDay5Today;
    this.tvDay6 = tvDay6;
    this.tvDay6Today = tvDay6Today;
    this.tvDay7 = tvDay7;
    this.tvDay7Today = tvDay7Today;
    this.tvHome = tvHome;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvMyDeck = tvMyDeck;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvProgress = tvProgress;
    this.tvSkip = tvSkip;
    this.tvStep2Info2 = tvStep2Info2;
    this.tvStep2Info3 = tvStep2Info3;
    this.tvStep2Info4 = tvStep2Info4;
    this.tvStep2Info5 = tvStep2Info5;
    this.tvStep2Setting1Info1 = tvStep2Setting1Info1;
    this.tvStep2Setting1Info2 = tvStep2Setting1Info2;
    this.tvStep3Info2 = tvStep3Info2;
    this.tvStep3Info3 = tvStep3Info3;
    this.tvStep3Info4 = tvStep3Info4;
    this.tvStep3Setting1Info1 = tvStep3Setting1Info1;
    this.tvStep4Info2 = tvStep4Info2;
    this.tvStep5Info2 = tvStep5Info2;
    this.tvStep5Info3 = tvStep5Info3;
    this.tvStep5Info4 = tvStep5Info4;
    this.tvStep5Info5 = tvStep5Info5;
    this.tvStep6Info1 = tvStep6Info1;
    this.tvStep6Info2 = tvStep6Info2;
  }

  /**
   * The only way declared here to change hardCreate; it accepts null. How the value is stored and
   * whether views refresh is decided by the subclass body.
   */
  public abstract void setHardCreate(@Nullable ActivityHardCreateBinding hardCreate);

  @Nullable
  public ActivityHardCreateBinding getHardCreate() {
    return mHardCreate;
  }

  @NonNull
  public static ActivityHardCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHardCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new view without a parent. Per LayoutInflater
    // rules, the layout params on the XML root are then not resolved against any parent, so the
    // caller must add the view itself.
    return ViewDataBinding.<ActivityHardCreateBinding>inflateInternal(inflater, R.layout.activity_hard_create, null, false, component);
  }

  @NonNull
  public static ActivityHardCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHardCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Same inflation path as the two-argument form, but the caller chooses the parent, whether to
    // attach, and the component.
    return ViewDataBinding.<ActivityHardCreateBinding>inflateInternal(inflater, R.layout.activity_hard_create, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHardCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHardCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing this layout's id lets the base lookup resolve the binding for this layout. The cast
    // is needed because the base method returns a general binding type.
    return (ActivityHardCreateBinding)bind(component, view, R.layout.activity_hard_create);
  }
}
