/*
 * Declares the binding type for the product-question layout, which exposes its one RecyclerView
 * and a bindable reference of this same binding type. Callers get an instance either by inflating
 * R.layout.fragment_product_question or by binding a view already inflated from it. Each overload
 * that omits the component passes DataBindingUtil's default component to the deprecated overload
 * that accepts one. The concrete subclass implements setProductQuestion.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

public abstract class FragmentProductQuestionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvQuestion;

  /**
   * Returned by getProductQuestion and set only through the subclass setter. It may be null.
   */
  @Bindable
  protected FragmentProductQuestionBinding mProductQuestion;

  /**
   * _localFieldCount is the number of observable fields tracked by the subclass.
   * FragmentProductQuestionBindingImpl passes 1.
   */
  protected FragmentProductQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvQuestion = rvQuestion;
  }

  public abstract void setProductQuestion(@Nullable FragmentProductQuestionBinding productQuestion);

  @Nullable
  public FragmentProductQuestionBinding getProductQuestion() {
    return mProductQuestion;
  }

  @NonNull
  public static FragmentProductQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns its binding cast to this type.
    // attachToRoot controls whether the result is added to root.
    return ViewDataBinding.<FragmentProductQuestionBinding>inflateInternal(inflater, R.layout.fragment_product_question, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and attachToRoot false returns the inflated view unattached.
    return ViewDataBinding.<FragmentProductQuestionBinding>inflateInternal(inflater, R.layout.fragment_product_question, null, false, component);
  }

  public static FragmentProductQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the binding found for view was made for this layout.
    return (FragmentProductQuestionBinding)bind(component, view, R.layout.fragment_product_question);
  }
}
