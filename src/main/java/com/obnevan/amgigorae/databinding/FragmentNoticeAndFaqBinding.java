/*
 * Declares the binding type for the notice and FAQ layout, which holds its one ListView and a
 * bindable reference of this same binding type. Callers obtain it either by inflating
 * R.layout.fragment_notice_and_faq or by binding a view that is already inflated. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads that pass it on. The concrete subclass supplies setNoticeAndFaq.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class FragmentNoticeAndFaqBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvNotice;

  /**
   * Returned by getNoticeAndFaq and written only through the subclass setter. It may be null.
   */
  @Bindable
  protected FragmentNoticeAndFaqBinding mNoticeAndFaq;

  /**
   * _localFieldCount tells the parent how many observable fields a subclass tracks. The
   * implementation passes 1.
   */
  protected FragmentNoticeAndFaqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvNotice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvNotice = lvNotice;
  }

  public abstract void setNoticeAndFaq(@Nullable FragmentNoticeAndFaqBinding noticeAndFaq);

  @Nullable
  public FragmentNoticeAndFaqBinding getNoticeAndFaq() {
    return mNoticeAndFaq;
  }

  @NonNull
  public static FragmentNoticeAndFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeAndFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout id and returns its binding cast to this type.
    // Whether the view is attached to root follows attachToRoot.
    return ViewDataBinding.<FragmentNoticeAndFaqBinding>inflateInternal(inflater, R.layout.fragment_notice_and_faq, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNoticeAndFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoticeAndFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned without being
    // attached to any parent.
    return ViewDataBinding.<FragmentNoticeAndFaqBinding>inflateInternal(inflater, R.layout.fragment_notice_and_faq, null, false, component);
  }

  public static FragmentNoticeAndFaqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoticeAndFaqBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding found for view was made for this layout.
    return (FragmentNoticeAndFaqBinding)bind(component, view, R.layout.fragment_notice_and_faq);
  }
}
