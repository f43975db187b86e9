/*
 * Holds typed references to the views of activity_speak_user_quiz_analysis, including an
 * MPAndroidChart bar chart and radar chart, and provides static methods that inflate or bind that
 * layout. Each inflate or bind call goes through ViewDataBinding with this layout's id, which
 * builds the concrete subclass and passes the views to the protected constructor. Besides the
 * fixed view fields, the only state is the bindable speakUserQuizAnalysis reference, set through
 * the abstract setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.RadarChart;

public abstract class ActivitySpeakUserQuizAnalysisBinding extends ViewDataBinding {
  /**
   * The chart fields are MPAndroidChart views: a BarChart and a RadarChart. This class only stores
   * them, and any data or styling has to be applied by whoever holds the binding.
   */
  @NonNull
  public final BarChart countChart;

  @NonNull
  public final RadarChart distributionChart;

  /**
   * Nested bindings for the same two included layouts that the speak user info screen uses.
   */
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final TextView tvCountChartTxt;

  @NonNull
  public final TextView tvDistributionChartTxt;

  @Bindable
  protected ActivitySpeakUserQuizAnalysisBinding mSpeakUserQuizAnalysis;

  /**
   * Parameters are in alphabetical field order, and the subclass must pass the views in that same
   * order.
   */
  protected ActivitySpeakUserQuizAnalysisBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BarChart countChart, RadarChart distributionChart,
      IncludeEmptyBinding includeEmpty, IncludeTitleBinding includeTitle,
      NestedScrollView nsvContent, TextView tvCountChartTxt, TextView tvDistributionChartTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countChart = countChart;
    this.distributionChart = distributionChart;
    this.includeEmpty = includeEmpty;
    this.includeTitle = includeTitle;
    this.nsvContent = nsvContent;
    this.tvCountChartTxt = tvCountChartTxt;
    this.tvDistributionChartTxt = tvDistributionChartTxt;
  }

  public abstract void setSpeakUserQuizAnalysis(
      @Nullable ActivitySpeakUserQuizAnalysisBinding speakUserQuizAnalysis);

  @Nullable
  public ActivitySpeakUserQuizAnalysisBinding getSpeakUserQuizAnalysis() {
    return mSpeakUserQuizAnalysis;
  }

  @NonNull
  public static ActivitySpeakUserQuizAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakUserQuizAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_speak_user_quiz_analysis, adding it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivitySpeakUserQuizAnalysisBinding>inflateInternal(inflater, R.layout.activity_speak_user_quiz_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpeakUserQuizAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeakUserQuizAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false attachToRoot give a detached tree.
    return ViewDataBinding.<ActivitySpeakUserQuizAnalysisBinding>inflateInternal(inflater, R.layout.activity_speak_user_quiz_analysis, null, false, component);
  }

  public static ActivitySpeakUserQuizAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeakUserQuizAnalysisBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for view, and the cast
    // narrows the result to this type.
    return (ActivitySpeakUserQuizAnalysisBinding)bind(component, view, R.layout.activity_speak_user_quiz_analysis);
  }
}
