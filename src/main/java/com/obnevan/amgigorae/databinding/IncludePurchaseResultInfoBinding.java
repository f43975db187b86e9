/*
 * Gives typed, final references to the forty-six views of the include_purchase_result_info layout:
 * one ImageView, fifteen RelativeLayouts and thirty TextViews. Most views come in numbered rows 1
 * to 14, each with a RelativeLayout and a Name and a Content TextView. Rows 10 and 13 add a Copy
 * TextView, and row 13 also has an ImageView. An instance is created either by an inflate
 * overload, which inflates R.layout.include_purchase_result_info, or by bind, which wraps an
 * existing tree of that layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated Object-typed ones, which call into
 * ViewDataBinding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Declares no binding variables; all access goes through the public final view fields.
 */
public abstract class IncludePurchaseResultInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivContent13Info;

  /**
   * rlInfoContent, unlike the other RelativeLayouts, carries no row number.
   */
  @NonNull
  public final RelativeLayout rlInfoContent;

  /**
   * rlInfoContent1 through rlInfoContent14 are declared in string order, so 10 to 14 come before
   * 2; look fields up by name, not by position.
   */
  @NonNull
  public final RelativeLayout rlInfoContent1;

  @NonNull
  public final RelativeLayout rlInfoContent10;

  @NonNull
  public final RelativeLayout rlInfoContent11;

  @NonNull
  public final RelativeLayout rlInfoContent12;

  @NonNull
  public final RelativeLayout rlInfoContent13;

  @NonNull
  public final RelativeLayout rlInfoContent14;

  @NonNull
  public final RelativeLayout rlInfoContent2;

  @NonNull
  public final RelativeLayout rlInfoContent3;

  @NonNull
  public final RelativeLayout rlInfoContent4;

  @NonNull
  public final RelativeLayout rlInfoContent5;

  @NonNull
  public final RelativeLayout rlInfoContent6;

  @NonNull
  public final RelativeLayout rlInfoContent7;

  @NonNull
  public final RelativeLayout rlInfoContent8;

  @NonNull
  public final RelativeLayout rlInfoContent9;

  @NonNull
  public final TextView tvContent10Content;

  /**
   * Row 10 has a third TextView, Copy, next to its Name and Content views; row 13 is the only
   * other row with one.
   */
  @NonNull
  public final TextView tvContent10Copy;

  @NonNull
  public final TextView tvContent10Name;

  @NonNull
  public final TextView tvContent11Content;

  @NonNull
  public final TextView tvContent11Name;

  @NonNull
  public final TextView tvContent12Content;

  @NonNull
  public final TextView tvContent12Name;

  /**
   * Row 13 has the most views: Content, Copy and Name TextViews plus the ImageView
   * ivContent13Info.
   */
  @NonNull
  public final TextView tvContent13Content;

  @NonNull
  public final TextView tvContent13Copy;

  @NonNull
  public final TextView tvContent13Name;

  @NonNull
  public final TextView tvContent14Content;

  @NonNull
  public final TextView tvContent14Name;

  /**
   * Rows 1 to 9 follow after 14 because of the same string ordering, and each has only a Content
   * and a Name TextView.
   */
  @NonNull
  public final TextView tvContent1Content;

  @NonNull
  public final TextView tvContent1Name;

  @NonNull
  public final TextView tvContent2Content;

  @NonNull
  public final TextView tvContent2Name;

  @NonNull
  public final TextView tvContent3Content;

  @NonNull
  public final TextView tvContent3Name;

  @NonNull
  public final TextView tvContent4Content;

  @NonNull
  public final TextView tvContent4Name;

  @NonNull
  public final TextView tvContent5Content;

  @NonNull
  public final TextView tvContent5Name;

  @NonNull
  public final TextView tvContent6Content;

  @NonNull
  public final TextView tvContent6Name;

  @NonNull
  public final TextView tvContent7Content;

  @NonNull
  public final TextView tvContent7Name;

  @NonNull
  public final TextView tvContent8Content;

  @NonNull
  public final TextView tvContent8Name;

  @NonNull
  public final TextView tvContent9Content;

  @NonNull
  public final TextView tvContent9Name;

  /**
   * Takes all forty-six views positionally after the component, root and local field count. With
   * thirty TextView parameters in a row, a swapped pair compiles and silently binds the wrong
   * text, so callers must follow this exact order, which matches the field declarations.
   */
  protected IncludePurchaseResultInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivContent13Info, RelativeLayout rlInfoContent,
      RelativeLayout rlInfoContent1, RelativeLayout rlInfoContent10, RelativeLayout rlInfoContent11,
      RelativeLayout rlInfoContent12, RelativeLayout rlInfoContent13,
      RelativeLayout rlInfoContent14, RelativeLayout rlInfoContent2, RelativeLayout rlInfoContent3,
      RelativeLayout rlInfoContent4, RelativeLayout rlInfoContent5, RelativeLayout rlInfoContent6,
      RelativeLayout rlInfoContent7, RelativeLayout rlInfoContent8, RelativeLayout rlInfoContent9,
      TextView tvContent10Content, TextView tvContent10Copy, TextView tvContent10Name,
      TextView tvContent11Content, TextView tvContent11Name, TextView tvContent12Content,
      TextView tvContent12Name, TextView tvContent13Content, TextView tvContent13Copy,
      TextView tvContent13Name, TextView tvContent14Content, TextView tvContent14Name,
      TextView tvContent1Content, TextView tvContent1Name, TextView tvContent2Content,
      TextView tvContent2Name, TextView tvContent3Content, TextView tvContent3Name,
      TextView tvContent4Content, TextView tvContent4Name, TextView tvContent5Content,
      TextView tvContent5Name, TextView tvContent6Content, TextView tvContent6Name,
      TextView tvContent7Content, TextView tvContent7Name, TextView tvContent8Content,
      TextView tvContent8Name, TextView tvContent9Content, TextView tvContent9Name) {
    // Must run first, as Java requires, before the forty-six final fields are assigned; each field
    // is assigned exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivContent13Info = ivContent13Info;
    this.rlInfoContent = rlInfoContent;
    this.rlInfoContent1 = rlInfoContent1;
    this.rlInfoContent10 = rlInfoContent10;
    this.rlInfoContent11 = rlInfoContent11;
    this.rlInfoContent12 = rlInfoContent12;
    this.rlInfoContent13 = rlInfoContent13;
    this.rlInfoContent14 = rlInfoContent14;
    this.rlInfoContent2 = rlInfoContent2;
    this.rlInfoContent3 = rlInfoContent3;
    this.rlInfoContent4 = rlInfoContent4;
    this.rlInfoContent5 = rlInfoContent5;
    this.rlInfoContent6 = rlInfoContent6;
    this.rlInfoContent7 = rlInfoContent7;
    this.rlInfoContent8 = rlInfoContent8;
    this.rlInfoContent9 = rlInfoContent9;
    this.tvContent10Content = tvContent10Content;
    this.tvContent10Copy = tvContent10Copy;
    this.tvContent10Name = tvContent10Name;
    this.tvContent11Content = tvContent11Content;
    this.tvContent11Name = tvContent11Name;
    this.tvContent12Content = tvContent12Content;
    this.tvContent12Name = tvContent12Name;
    this.tvContent13Content = tvContent13Content;
    this.tvContent13Copy = tvContent13Copy;
    this.tvContent13Name = tvContent13Name;
    this.tvContent14Content = tvContent14Content;
    this.tvContent14Name = tvContent14Name;
    this.tvContent1Content = tvContent1Content;
    this.tvContent1Name = tvContent1Name;
    this.tvContent2Content = tvContent2Content;
    this.tvContent2Name = tvContent2Name;
    this.tvContent3Content = tvContent3Content;
    this.tvContent3Name = tvContent3Name;
    this.tvContent4Content = tvContent4Content;
    this.tvContent4Name = tvContent4Name;
    this.tvContent5Content = tvContent5Content;
    this.tvContent5Name = tvContent5Name;
    this.tvContent6Content = tvContent6Content;
    this.tvContent6Name = tvContent6Name;
    this.tvContent7Content = tvContent7Content;
    this.tvContent7Name = tvContent7Name;
    this.tvContent8Content = tvContent8Content;
    this.tvContent8Name = tvContent8Name;
    this.tvContent9Content = tvContent9Content;
    this.tvContent9Name = tvContent9Name;
  }

  /**
   * Forwards with the default component. attachToRoot true adds the new tree to root, while false
   * only uses root for layout parameters.
   */
  @NonNull
  public static IncludePurchaseResultInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static IncludePurchaseResultInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument twin, and both name
    // R.layout.include_purchase_result_info.
    return ViewDataBinding.<IncludePurchaseResultInfoBinding>inflateInternal(inflater, R.layout.include_purchase_result_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout parameters on the layout's root tag are not applied and
   * getRoot() is unattached.
   */
  @NonNull
  public static IncludePurchaseResultInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static IncludePurchaseResultInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false attachToRoot, so the tree is returned detached.
    return ViewDataBinding.<IncludePurchaseResultInfoBinding>inflateInternal(inflater, R.layout.include_purchase_result_info, null, false, component);
  }

  /**
   * Wraps a tree already inflated from include_purchase_result_info, so no new views are created.
   */
  public static IncludePurchaseResultInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static IncludePurchaseResultInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for this layout id is an
    // IncludePurchaseResultInfoBinding.
    return (IncludePurchaseResultInfoBinding)bind(component, view, R.layout.include_purchase_result_info);
  }
}
