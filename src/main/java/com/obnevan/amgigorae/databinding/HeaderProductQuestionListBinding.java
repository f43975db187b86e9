/*
 * Base binding for the header_product_question_list layout, exposing three text views as final
 * fields filled in once by a subclass constructor. Its factories come in pairs: inflate and bind
 * overloads without a component fetch DataBindingUtil.getDefaultComponent() and delegate to the
 * overloads that take one. Those then call inflateInternal or bind with
 * R.layout.header_product_question_list. Callers use the returned object to reach tvEmptyQuestion,
 * tvQuestion and tvQuestionMy without looking them up by id.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class HeaderProductQuestionListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvEmptyQuestion;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvQuestionMy;

  protected HeaderProductQuestionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvEmptyQuestion, TextView tvQuestion, TextView tvQuestionMy) {
    // Passes the local field count on unchanged; this class tracks no observable fields itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEmptyQuestion = tvEmptyQuestion;
    this.tvQuestion = tvQuestion;
    this.tvQuestionMy = tvQuestionMy;
  }

  @NonNull
  public static HeaderProductQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component variant of the inflate that can attach to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderProductQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every binding from this path targets
    // header_product_question_list.
    return ViewDataBinding.<HeaderProductQuestionListBinding>inflateInternal(inflater, R.layout.header_product_question_list, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderProductQuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderProductQuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: root is null and attachToRoot is false, leaving the new view detached.
    return ViewDataBinding.<HeaderProductQuestionListBinding>inflateInternal(inflater, R.layout.header_product_question_list, null, false, component);
  }

  @NonNull
  public static HeaderProductQuestionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderProductQuestionListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing view against this layout id and casts it to this type.
    return (HeaderProductQuestionListBinding)bind(component, view, R.layout.header_product_question_list);
  }
}
