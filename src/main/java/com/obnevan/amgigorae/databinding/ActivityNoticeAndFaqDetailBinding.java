/*
 * Holds typed references to the views of activity_notice_and_faq_detail, including two child
 * bindings for included layouts. It offers the same inflate and bind entry points as the upload
 * screen's binding, and each ends in a ViewDataBinding call for this layout id. The one bindable
 * variable, faqDetail, is read through getFaqDetail and written only through the abstract
 * setFaqDetail, so the concrete binding decides what an assignment changes.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityNoticeAndFaqDetailBinding extends ViewDataBinding {
  /**
   * Variable whose type is this same binding class. It stays null until a subclass's setFaqDetail
   * stores a value.
   */
  @Bindable
  protected ActivityNoticeAndFaqDetailBinding mFaqDetail;

  /**
   * This is the binding of an included layout, not a plain view, so the views inside it are
   * reached through its own fields.
   */
  @NonNull
  public final IncludeLoadingBinding includeLoading;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final RelativeLayout rlMainTitle;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final WebView wvDetail;

  /**
   * Arguments arrive in field order, with the two included bindings ahead of the plain views.
   * Swapping ivLine1 and ivLine2 would still compile but would mix up the fields.
   */
  protected ActivityNoticeAndFaqDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLoadingBinding includeLoading, IncludeTitleBinding includeTitle,
      ImageView ivLine1, ImageView ivLine2, RelativeLayout rlMainTitle, TextView tvMainTitle,
      WebView wvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLoading = includeLoading;
    this.includeTitle = includeTitle;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.rlMainTitle = rlMainTitle;
    this.tvMainTitle = tvMainTitle;
    this.wvDetail = wvDetail;
  }

  public ActivityNoticeAndFaqDetailBinding getFaqDetail() {
    return mFaqDetail;
  }

  public abstract void setFaqDetail(@Nullable ActivityNoticeAndFaqDetailBinding faqDetail);

  @NonNull
  public static ActivityNoticeAndFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeAndFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_notice_and_faq_detail. Root supplies layout parameters even when
    // attachToRoot is false.
    return ViewDataBinding.<ActivityNoticeAndFaqDetailBinding>inflateInternal(inflater, R.layout.activity_notice_and_faq_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNoticeAndFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNoticeAndFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false leave the tree detached until the caller adds it.
    return ViewDataBinding.<ActivityNoticeAndFaqDetailBinding>inflateInternal(inflater, R.layout.activity_notice_and_faq_detail, null, false, component);
  }

  public static ActivityNoticeAndFaqDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoticeAndFaqDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding for this layout id, so the result is cast to this
    // class.
    return (ActivityNoticeAndFaqDetailBinding)bind(component, view, R.layout.activity_notice_and_faq_detail);
  }
}
