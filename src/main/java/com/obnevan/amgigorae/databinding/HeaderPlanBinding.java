/*
 * Base binding type for the header_plan layout. It holds final references to one container and
 * four text views, each assigned once in the constructor from views located by a concrete
 * subclass. Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.header_plan, while bind wraps a view that is already inflated. Overloads without a
 * component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class HeaderPlanBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final TextView tvAllList;

  @NonNull
  public final TextView tvAllPlay;

  @NonNull
  public final TextView tvAllQuiz;

  @NonNull
  public final TextView tvSelectDate;

  protected HeaderPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlAll, TextView tvAllList, TextView tvAllPlay, TextView tvAllQuiz,
      TextView tvSelectDate) {
    // _localFieldCount tells the base class how many observable local fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlAll = rlAll;
    this.tvAllList = tvAllList;
    this.tvAllPlay = tvAllPlay;
    this.tvAllQuiz = tvAllQuiz;
    this.tvSelectDate = tvSelectDate;
  }

  @NonNull
  public static HeaderPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.header_plan into root when attachToRoot is true; root may be null.
    return ViewDataBinding.<HeaderPlanBinding>inflateInternal(inflater, R.layout.header_plan, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed and attachToRoot is the literal false, so the caller must add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.<HeaderPlanBinding>inflateInternal(inflater, R.layout.header_plan, null, false, component);
  }

  @NonNull
  public static HeaderPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for R.layout.header_plan to this type.
    return (HeaderPlanBinding)bind(component, view, R.layout.header_plan);
  }
}
