/*
 * Holds typed references to the views and included sub-bindings of the
 * activity_special_my_lecture_detail layout, plus one bindable variable, and offers static
 * factories that create them. The inflate overloads without a component argument fetch
 * DataBindingUtil's default component. They then delegate to the overloads that take one, which
 * pass the layout id to ViewDataBinding.inflateInternal. The bind overloads do the same for a view
 * hierarchy that already exists. A concrete subclass supplies every view through the protected
 * constructor and implements the setter for the variable.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivitySpecialMyLectureDetailBinding extends ViewDataBinding {
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  @NonNull
  public final IncludeLectureInfoBinding includeLectureInfo;

  @NonNull
  public final IncludePurchaseResultInfoBinding includePurchaseResultInfo;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLectureLock;

  @NonNull
  public final ImageView ivLectureTitle;

  @NonNull
  public final LinearLayout llLiftInfo;

  @NonNull
  public final NestedScrollView nsvPurchase;

  @NonNull
  public final RelativeLayout rlInfoAll;

  @NonNull
  public final RelativeLayout rlLectureInfo;

  @NonNull
  public final RelativeLayout rlLectureInfoTitle;

  @NonNull
  public final RelativeLayout rlLifeAttend;

  @NonNull
  public final RelativeLayout rlLifeExtend;

  @NonNull
  public final RelativeLayout rlLifeInfo1;

  @NonNull
  public final RelativeLayout rlLiftInfo;

  @NonNull
  public final TextView tvGoReview;

  @NonNull
  public final TextView tvLectureDate;

  @NonNull
  public final TextView tvLectureTitle;

  @NonNull
  public final TextView tvLifeAttend;

  @NonNull
  public final TextView tvLifeAttendInfo;

  @NonNull
  public final TextView tvLifeExtend;

  @NonNull
  public final TextView tvLifeExtendInfo;

  @NonNull
  public final TextView tvLifeInfo;

  @NonNull
  public final TextView tvWaitCouponInfo;

  /**
   * Bindable variable whose type is this same binding class. It is set through
   * setSpecialMyLectureDetail and returned unchanged by the getter, so it is null until a setter
   * call stores something.
   */
  @Bindable
  protected ActivitySpecialMyLectureDetailBinding mSpecialMyLectureDetail;

  /**
   * Receives each view already located by the subclass and keeps it in a final field. Every view
   * is passed by position, so the subclass must supply them in exactly this parameter order.
   * _localFieldCount goes to ViewDataBinding as the number of observable local fields the subclass
   * tracks.
   */
  protected ActivitySpecialMyLectureDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeEmptyBinding includeEmpty,
      IncludeLectureInfoBinding includeLectureInfo,
      IncludePurchaseResultInfoBinding includePurchaseResultInfo, IncludeTitleBinding includeTitle,
      ImageView ivLectureLock, ImageView ivLectureTitle, LinearLayout llLiftInfo,
      NestedScrollView nsvPurchase, RelativeLayout rlInfoAll, RelativeLayout rlLectureInfo,
      RelativeLayout rlLectureInfoTitle, RelativeLayout rlLifeAttend, RelativeLayout rlLifeExtend,
      RelativeLayout rlLifeInfo1, RelativeLayout rlLiftInfo, TextView tvGoReview,
      TextView tvLectureDate, TextView tvLectureTitle, TextView tvLifeAttend,
      TextView tvLifeAttendInfo, TextView tvLifeExtend, TextView tvLifeExtendInfo,
      TextView tvLifeInfo, TextView tvWaitCouponInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeEmpty = includeEmpty;
    this.includeLectureInfo = includeLectureInfo;
    this.includePurchaseResultInfo = includePurchaseResultInfo;
    this.includeTitle = includeTitle;
    this.ivLectureLock = ivLectureLock;
    this.ivLectureTitle = ivLectureTitle;
    this.llLiftInfo = llLiftInfo;
    this.nsvPurchase = nsvPurchase;
    this.rlInfoAll = rlInfoAll;
    this.rlLectureInfo = rlLectureInfo;
    this.rlLectureInfoTitle = rlLectureInfoTitle;
    this.rlLifeAttend = rlLifeAttend;
    this.rlLifeExtend = rlLifeExtend;
    this.rlLifeInfo1 = rlLifeInfo1;
    this.rlLiftInfo = rlLiftInfo;
    this.tvGoReview = tvGoReview;
    this.tvLectureDate = tvLectureDate;
    this.tvLectureTitle = tvLectureTitle;
    this.tvLifeAttend = tvLifeAttend;
    this.tvLifeAttendInfo = tvLifeAttendInfo;
    this.tvLifeExtend = tvLifeExtend;
    this.tvLifeExtendInfo = tvLifeExtendInfo;
    this.tvLifeInfo = tvLifeInfo;
    this.tvWaitCouponInfo = tvWaitCouponInfo;
  }

  public abstract void setSpecialMyLectureDetail(
      @Nullable ActivitySpecialMyLectureDetailBinding specialMyLectureDetail);

  @Nullable
  public ActivitySpecialMyLectureDetailBinding getSpecialMyLectureDetail() {
    return mSpecialMyLectureDetail;
  }

  /**
   * Inflates a fresh hierarchy with the default component. As with LayoutInflater, root only
   * supplies layout parameters unless attachToRoot is true, in which case the new view is also
   * added to it.
   */
  @NonNull
  public static ActivitySpecialMyLectureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySpecialMyLectureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_special_my_lecture_detail and returns the binding created
    // for its root, typed through the explicit type argument.
    return ViewDataBinding.<ActivitySpecialMyLectureDetailBinding>inflateInternal(inflater, R.layout.activity_special_my_lecture_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters apply and the caller must place the
   * returned root view itself.
   */
  @NonNull
  public static ActivitySpecialMyLectureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivitySpecialMyLectureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialMyLectureDetailBinding>inflateInternal(inflater, R.layout.activity_special_my_lecture_detail, null, false, component);
  }

  /**
   * Builds the binding over a view that already holds this layout's hierarchy instead of inflating
   * a new one, using the default component.
   */
  public static ActivitySpecialMyLectureDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivitySpecialMyLectureDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which binding to create for the view; the cast
    // narrows the result to this class.
    return (ActivitySpecialMyLectureDetailBinding)bind(component, view, R.layout.activity_special_my_lecture_detail);
  }
}
