/*
 * Gives typed access to the views of the web dictionary pager dialog layout: a title bar with a
 * close icon, an indicator row, a frame holding a pager, and a line image. The indicator row holds
 * three numbered groups, each a RelativeLayout, a TextView and an ImageView. Instances come from
 * inflating R.layout.activity_dialog_web_dic_pager or from binding a view already inflated from
 * it, and every overload ends in one ViewDataBinding call naming that layout. The subclass
 * supplies all sixteen views through the protected constructor and writes the single bindable
 * variable, which this class only exposes through a getter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;

public abstract class ActivityDialogWebDicPagerBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flInfo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDeckListIndicator1;

  @NonNull
  public final ImageView ivDeckListIndicator2;

  @NonNull
  public final ImageView ivDeckListIndicator3;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final LinearLayout llIndicator;

  /**
   * Typed as a project class from libraryCustom, so the layout's pager view must be that class for
   * the subclass cast to succeed.
   */
  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final RelativeLayout rlDeckListIndicator1;

  @NonNull
  public final RelativeLayout rlDeckListIndicator2;

  @NonNull
  public final RelativeLayout rlDeckListIndicator3;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDeckListIndicator1;

  @NonNull
  public final TextView tvDeckListIndicator2;

  @NonNull
  public final TextView tvDeckListIndicator3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a reference of this same binding type and is null until setDialogWebDicPager is called
   * on the subclass.
   */
  @Bindable
  protected ActivityDialogWebDicPagerBinding mDialogWebDicPager;

  /**
   * Parameters are grouped by view type rather than by position in the layout, so a caller must
   * match each argument to its field by name, not by layout order.
   */
  protected ActivityDialogWebDicPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flInfo, ImageView ivClose, ImageView ivDeckListIndicator1,
      ImageView ivDeckListIndicator2, ImageView ivDeckListIndicator3, ImageView ivLine,
      LinearLayout llIndicator, CustomViewPagerException pager, RelativeLayout rlDeckListIndicator1,
      RelativeLayout rlDeckListIndicator2, RelativeLayout rlDeckListIndicator3,
      RelativeLayout rlTitle, TextView tvDeckListIndicator1, TextView tvDeckListIndicator2,
      TextView tvDeckListIndicator3, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flInfo = flInfo;
    this.ivClose = ivClose;
    this.ivDeckListIndicator1 = ivDeckListIndicator1;
    this.ivDeckListIndicator2 = ivDeckListIndicator2;
    this.ivDeckListIndicator3 = ivDeckListIndicator3;
    this.ivLine = ivLine;
    this.llIndicator = llIndicator;
    this.pager = pager;
    this.rlDeckListIndicator1 = rlDeckListIndicator1;
    this.rlDeckListIndicator2 = rlDeckListIndicator2;
    this.rlDeckListIndicator3 = rlDeckListIndicator3;
    this.rlTitle = rlTitle;
    this.tvDeckListIndicator1 = tvDeckListIndicator1;
    this.tvDeckListIndicator2 = tvDeckListIndicator2;
    this.tvDeckListIndicator3 = tvDeckListIndicator3;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialogWebDicPager(
      @Nullable ActivityDialogWebDicPagerBinding dialogWebDicPager);

  @Nullable
  public ActivityDialogWebDicPagerBinding getDialogWebDicPager() {
    return mDialogWebDicPager;
  }

  /**
   * Passes DataBindingUtil's default component, so this overload and the one-argument inflate
   * share the deprecated variants' inflation path.
   */
  @NonNull
  public static ActivityDialogWebDicPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogWebDicPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogWebDicPagerBinding>inflateInternal(inflater, R.layout.activity_dialog_web_dic_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogWebDicPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogWebDicPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is not attached and has no
    // parent to supply layout params.
    return ViewDataBinding.<ActivityDialogWebDicPagerBinding>inflateInternal(inflater, R.layout.activity_dialog_web_dic_pager, null, false, component);
  }

  public static ActivityDialogWebDicPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogWebDicPagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from activity_dialog_web_dic_pager; the layout id
    // lets the library resolve the binding for it.
    return (ActivityDialogWebDicPagerBinding)bind(component, view, R.layout.activity_dialog_web_dic_pager);
  }
}
