/*
 * Declares the view fields of the activity_add_input layout and the static ways to get a binding
 * for it. inflate creates the views from the layout, while bind wraps views already inflated. Both
 * hand off to ViewDataBinding, which builds the concrete subclass that fills these fields through
 * the protected constructor.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityAddInputBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so an id added to or dropped from
   * the layout needs this list and the constructor changed together.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final ListView lvInput;

  @NonNull
  public final RelativeLayout rlAll;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAddList;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a value of this same binding type, which the concrete subclass stores through
   * setAddInput.
   */
  @Bindable
  protected ActivityAddInputBinding mAddInput;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; view arguments are
   * matched only by position, so callers must keep this exact order.
   */
  protected ActivityAddInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivLine, ImageView ivTopMove, ListView lvInput,
      RelativeLayout rlAll, RelativeLayout rlBack, RelativeLayout rlControl, RelativeLayout rlTitle,
      TextView tvAddList, TextView tvInfo, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLine = ivLine;
    this.ivTopMove = ivTopMove;
    this.lvInput = lvInput;
    this.rlAll = rlAll;
    this.rlBack = rlBack;
    this.rlControl = rlControl;
    this.rlTitle = rlTitle;
    this.tvAddList = tvAddList;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
  }

  public abstract void setAddInput(@Nullable ActivityAddInputBinding addInput);

  @Nullable
  public ActivityAddInputBinding getAddInput() {
    return mAddInput;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true the inflated layout is added
   * to root.
   */
  @NonNull
  public static ActivityAddInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_add_input and returns its binding; component may be null.
    return ViewDataBinding.<ActivityAddInputBinding>inflateInternal(inflater, R.layout.activity_add_input, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view and attaches nothing.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddInputBinding>inflateInternal(inflater, R.layout.activity_add_input, null, false, component);
  }

  /**
   * The view passed in must come from activity_add_input, since the result is cast to this binding
   * type.
   */
  public static ActivityAddInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddInputBinding)bind(component, view, R.layout.activity_add_input);
  }
}
