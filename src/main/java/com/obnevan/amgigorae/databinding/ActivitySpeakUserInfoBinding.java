/*
 * Holds typed references to the views of the activity_speak_user_info layout and provides the
 * static entry points that inflate or bind that layout. Callers use inflate to create the view
 * tree from the layout resource, or bind to wrap a view already inflated from it. Both paths end
 * in ViewDataBinding, which builds the concrete subclass and fills the final fields through the
 * protected constructor. The view fields are fixed once constructed. The one mutable piece of
 * state is the bindable speakUserInfo reference, which the subclass stores through
 * setSpeakUserInfo.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivitySpeakUserInfoBinding extends ViewDataBinding {
  /**
   * Holds a nested binding for an included layout rather than a plain view, so that layout's own
   * views are reached through this object; the subclass forwards invalidation, pending checks and
   * the lifecycle owner to it.
   */
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  /**
   * Image fields line up by name stem with the row and text fields further down (ivAttend with
   * rlAttend and tvAttend). ivStatistics has no matching row field, only tvStatisticsTxt.
   */
  @NonNull
  public final ImageView ivAttend;

  @NonNull
  public final ImageView ivContinueAttend;

  @NonNull
  public final ImageView ivSentenceQuizAnalysis;

  @NonNull
  public final ImageView ivSentenceRightCount;

  @NonNull
  public final ImageView ivStatistics;

  @NonNull
  public final ImageView ivStudyTime;

  @NonNull
  public final ImageView ivUseSubscription;

  /**
   * Scroll container for the layout's content; it is stored like any other view and nothing in
   * this class scrolls it.
   */
  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RelativeLayout rlAttend;

  @NonNull
  public final RelativeLayout rlContinueAttend;

  @NonNull
  public final RelativeLayout rlSentenceQuizAnalysis;

  @NonNull
  public final RelativeLayout rlSentenceRightCount;

  @NonNull
  public final RelativeLayout rlStudyTime;

  @NonNull
  public final RelativeLayout rlUseSubscription;

  /**
   * The Dday group has one "All" RelativeLayout plus one RelativeLayout per suffix China, English,
   * Japan and Spain. Each suffix also has a Dday, a DdayTxt and a Date TextView. Adding a suffix
   * therefore needs a field in each of these groups, plus a constructor parameter and an
   * assignment.
   */
  @NonNull
  public final RelativeLayout rlUseSubscriptionDdayAll;

  @NonNull
  public final RelativeLayout rlUseSubscriptionDdayChina;

  @NonNull
  public final RelativeLayout rlUseSubscriptionDdayEnglish;

  @NonNull
  public final RelativeLayout rlUseSubscriptionDdayJapan;

  @NonNull
  public final RelativeLayout rlUseSubscriptionDdaySpain;

  @NonNull
  public final RelativeLayout rlUseSubscriptionTxt;

  /**
   * TextViews mostly come in pairs by name, one ending in Txt and one without, such as tvAttendTxt
   * and tvAttend. tvSentenceRightCount and tvSentenceQuizAnalysis also add a View-suffixed field,
   * and tvGoSubscription stands alone.
   */
  @NonNull
  public final TextView tvAttend;

  @NonNull
  public final TextView tvAttendTxt;

  @NonNull
  public final TextView tvContinueAttend;

  @NonNull
  public final TextView tvContinueAttendTxt;

  @NonNull
  public final TextView tvGoSubscription;

  @NonNull
  public final TextView tvSentenceQuizAnalysisTxt;

  @NonNull
  public final TextView tvSentenceQuizAnalysisView;

  @NonNull
  public final TextView tvSentenceRightCount;

  @NonNull
  public final TextView tvSentenceRightCountTxt;

  @NonNull
  public final TextView tvSentenceRightCountView;

  @NonNull
  public final TextView tvStatisticsTxt;

  @NonNull
  public final TextView tvStudyTime;

  @NonNull
  public final TextView tvStudyTimeTxt;

  @NonNull
  public final TextView tvUseSubscriptionDateChina;

  @NonNull
  public final TextView tvUseSubscriptionDateEnglish;

  @NonNull
  public final TextView tvUseSubscriptionDateJapan;

  @NonNull
  public final TextView tvUseSubscriptionDateSpain;

  @NonNull
  public final TextView tvUseSubscriptionDdayChina;

  @NonNull
  public final TextView tvUseSubscriptionDdayChinaTxt;

  @NonNull
  public final TextView tvUseSubscriptionDdayEnglish;

  @NonNull
  public final TextView tvUseSubscriptionDdayEnglishTxt;

  @NonNull
  public final TextView tvUseSubscriptionDdayJapan;

  @NonNull
  public final TextView tvUseSubscriptionDdayJapanTxt;

  @NonNull
  public final TextView tvUseSubscriptionDdaySpain;

  @NonNull
  public final TextView tvUseSubscriptionDdaySpainTxt;

  @NonNull
  public final TextView tvUseSubscriptionTxt;

  @Bindable
  protected ActivitySpeakUserInfoBinding mSpeakUserInfo;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks (the subclass shown
   * passes 3). Parameters follow alphabetical field order and many share a type, so swapping two
   * TextView arguments still compiles but puts the wrong views in those fields.
   */
  protected ActivitySpeakUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeEmptyBinding includeEmpty, IncludeTitleBinding includeTitle, ImageView ivAttend,
      ImageView ivContinueAttend, ImageView ivSentenceQuizAnalysis, ImageView ivSentenceRightCount,
      ImageView ivStatistics, ImageView ivStudyTime, ImageView ivUseSubscription,
      NestedScrollView nsvContent, RelativeLayout rlAttend, RelativeLayout rlContinueAttend,
      RelativeLayout rlSentenceQuizAnalysis, RelativeLayout rlSentenceRightCount,
      RelativeLayout rlStudyTime, RelativeLayout rlUseSubscription,
      RelativeLayout rlUseSubscriptionDdayAll, RelativeLayout rlUseSubscriptionDdayChina,
      RelativeLayout rlUseSubscriptionDdayEnglish, RelativeLayout rlUseSubscriptionDdayJapan,
      RelativeLayout rlUseSubscriptionDdaySpain, RelativeLayout rlUseSubscriptionTxt,
      TextView tvAttend, TextView tvAttendTxt, TextView tvContinueAttend,
      TextView tvContinueAttendTxt, TextView tvGoSubscription, TextView tvSentenceQuizAnalysisTxt,
      TextView tvSentenceQuizAnalysisView, TextView tvSentenceRightCount,
      TextView tvSentenceRightCountTxt, TextView tvSentenceRightCountView,
      TextView tvStatisticsTxt, TextView tvStudyTime, TextView tvStudyTimeTxt,
      TextView tvUseSubscriptionDateChina, TextView tvUseSubscriptionDateEnglish,
      TextView tvUseSubscriptionDateJapan, TextView tvUseSubscriptionDateSpain,
      TextView tvUseSubscriptionDdayChina, TextView tvUseSubscriptionDdayChinaTxt,
      TextView tvUseSubscriptionDdayEnglish, TextView tvUseSubscriptionDdayEnglishTxt,
      TextView tvUseSubscriptionDdayJapan, TextView tvUseSubscriptionDdayJapanTxt,
      TextView tvUseSubscriptionDdaySpain, TextView tvUseSubscriptionDdaySpainTxt,
      TextView tvUseSubscriptionTxt) {
    // The superclass takes the component, root and slot count first, before any field here is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the argument of the same name, one for one. No argument is checked for null
    // here, so a null passed in stays in a field marked @NonNull.
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.ivAttend = ivAttend;
    this.ivContinueAttend = ivContinueAttend;
    this.ivSentenceQuizAnalysis = ivSentenceQuizAnalysis;
    this.ivSentenceRightCount = ivSentenceRightCount;
    this.ivStatistics = ivStatistics;
    this.ivStudyTime = ivStudyTime;
    this.ivUseSubscription = ivUseSubscription;
    this.nsvContent = nsvContent;
    this.rlAttend = rlAttend;
    this.rlContinueAttend = rlContinueAttend;
    this.rlSentenceQuizAnalysis = rlSentenceQuizAnalysis;
    this.rlSentenceRightCount = rlSentenceRightCount;
    this.rlStudyTime = rlStudyTime;
    this.rlUseSubscription = rlUseSubscription;
    this.rlUseSubscriptionDdayAll = rlUseSubscriptionDdayAll;
    this.rlUseSubscriptionDdayChina = rlUseSubscriptionDdayChina;
    this.rlUseSubscriptionDdayEnglish = rlUseSubscriptionDdayEnglish;
    this.rlUseSubscriptionDdayJapan = rlUseSubscriptionDdayJapan;
    this.rlUseSubscriptionDdaySpain = rlUseSubscriptionDdaySpain;
    this.rlUseSubscriptionTxt = rlUseSubscriptionTxt;
    this.tvAttend = tvAttend;
    this.tvAttendTxt = tvAttendTxt;
    this.tvContinueAttend = tvContinueAttend;
    this.tvContinueAttendTxt = tvContinueAttendTxt;
    this.tvGoSubscription = tvGoSubscription;
    this.tvSentenceQuizAnalysisTxt = tvSentenceQuizAnalysisTxt;
    this.tvSentenceQuizAnalysisView = tvSentenceQuizAnalysisView;
    this.tvSentenceRightCount = tvSentenceRightCount;
    this.tvSentenceRightCountTxt = tvSentenceRightCountTxt;
    this.tvSentenceRightCountView = tvSentenceRightCountView;
    this.tvStatisticsTxt = tvStatisticsTxt;
    this.tvStudyTime = tvStudyTime;
    this.tvStudyTimeTxt = tvStudyTimeTxt;
    this.tvUseSubscriptionDateChina = tvUseSubscriptionDateChina;
    this.tvUseSubscriptionDateEnglish = tvUseSubscriptionDateEnglish;
    this.tvUseSubscriptionDateJapan = tvUseSubscriptionDateJapan;
    this.tvUseSubscriptionDateSpain = tvUseSubscriptionDateSpain;
    this.tvUseSubscriptionDdayChina = tvUseSubscriptionDdayChina;
    this.tvUseSubscriptionDdayChinaTxt = tvUseSubscriptionDdayChinaTxt;
    this.tvUseSubscriptionDdayEnglish = tvUseSubscriptionDdayEnglish;
    this.tvUseSubscriptionDdayEnglishTxt = tvUseSubscriptionDdayEnglishTxt;
    this.tvUseSubscriptionDdayJapan = tvUseSubscriptionDdayJapan;
    this.tvUseSubscriptionDdayJapanTxt = tvUseSubscriptionDdayJapanTxt;
    this.tvUseSubscriptionDdaySpain = tvUseSubscriptionDdaySpain;
    this.tvUseSubscriptionDdaySpainTxt = tvUseSubscriptionDdaySpainTxt;
    this.tvUseSubscriptionTxt = tvUseSubscriptionTxt;
  }

  /**
   * Abstract so the subclass decides how the value is kept and whether a rebind follows. In the
   * subclass shown it only stores the reference.
   */
  public abstract void setSpeakUserInfo(@Nullable ActivitySpeakUserInfoBinding speakUserInfo);

  @Nullable
  public ActivitySpeakUserInfoBinding getSpeakUserInfo() {
    // Returns whatever setSpeakUserInfo last stored, or null if it was never called.
    return mSpeakUserInfo;
  }

  @NonNull
  public static ActivitySpeakUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and defers to the deprecated four-argument
    // overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_speak_user_info. With attachToRoot true the new tree is added to
    // root; with false, root only supplies layout parameters. The layout id tells inflateInternal
    // which binding class to build.
    return ViewDataBinding.<ActivitySpeakUserInfoBinding>inflateInternal(inflater, R.layout.activity_speak_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpeakUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form but with no parent, via the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree whose root has no layout
    // parameters taken from a parent.
    return ViewDataBinding.<ActivitySpeakUserInfoBinding>inflateInternal(inflater, R.layout.activity_speak_user_info, null, false, component);
  }

  public static ActivitySpeakUserInfoBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeakUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells ViewDataBinding which binding class to create for view. The
    // cast narrows the general ViewDataBinding result to this type.
    return (ActivitySpeakUserInfoBinding)bind(component, view, R.layout.activity_speak_user_info);
  }
}
