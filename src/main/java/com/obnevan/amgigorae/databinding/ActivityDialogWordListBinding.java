/*
 * Gives typed access to the views of the activity_dialog_word_list layout: a title row, a list
 * view and an OK row, each held in a final field. The static inflate and bind methods are the
 * entry points. Each one passes the layout id to ViewDataBinding, which creates the concrete
 * binding and hands the found views to the protected constructor. One bindable variable, typed as
 * this same binding, is kept for subclasses to set.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityDialogWordListBinding extends ViewDataBinding {
  @NonNull
  public final ListView lvAll;

  @NonNull
  public final RelativeLayout rlOk;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds whatever setDialogWordList was last given. It stays null until then, and
   * getDialogWordList returns it unchanged.
   */
  @Bindable
  protected ActivityDialogWordListBinding mDialogWordList;

  /**
   * Called by the concrete subclass once the views are located. _localFieldCount sizes the
   * superclass's table of observed fields.
   */
  protected ActivityDialogWordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvAll, RelativeLayout rlOk, RelativeLayout rlTitle, TextView tvOk, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvAll = lvAll;
    this.rlOk = rlOk;
    this.rlTitle = rlTitle;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  public abstract void setDialogWordList(@Nullable ActivityDialogWordListBinding DialogWordList);

  @Nullable
  public ActivityDialogWordListBinding getDialogWordList() {
    return mDialogWordList;
  }

  @NonNull
  public static ActivityDialogWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component registered on DataBindingUtil, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogWordListBinding>inflateInternal(inflater, R.layout.activity_dialog_word_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogWordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root comes back unattached and its layout params are not resolved
    // against any container.
    return ViewDataBinding.<ActivityDialogWordListBinding>inflateInternal(inflater, R.layout.activity_dialog_word_list, null, false, component);
  }

  public static ActivityDialogWordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogWordListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class to create for this view.
    return (ActivityDialogWordListBinding)bind(component, view, R.layout.activity_dialog_word_list);
  }
}
