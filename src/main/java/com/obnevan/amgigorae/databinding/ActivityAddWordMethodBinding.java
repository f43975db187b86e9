/*
 * Holds typed references to the views of the activity_add_word_method layout, and gives static
 * entry points that inflate or bind that layout and return the binding. Each inflate or bind
 * overload without a component hands off to the overload that takes DataBindingUtil's default
 * component. That overload then calls ViewDataBinding's inflateInternal or bind with this layout's
 * id. ActivityAddWordMethodBindingImpl fills every view field once through the protected
 * constructor, and the fields never change afterwards. One bindable variable, the create method,
 * is kept here and read through its getter, while writing it is left to the subclass.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityAddWordMethodBinding extends ViewDataBinding {
  /**
   * Binding of the included title layout, which nests inside this one. The subclass registers it
   * as a contained binding, so lifecycle changes and rebinds reach it as well.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivExcel;

  @NonNull
  public final ImageView ivExcelArrow;

  @NonNull
  public final ImageView ivExcelBg;

  @NonNull
  public final ImageView ivInput;

  @NonNull
  public final ImageView ivInputArrow;

  @NonNull
  public final ImageView ivInputBg;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchArrow;

  @NonNull
  public final ImageView ivSearchBg;

  @NonNull
  public final RelativeLayout rlExcel;

  @NonNull
  public final RelativeLayout rlInput;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvExcel;

  @NonNull
  public final TextView tvExcel1;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvInput1;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearch1;

  /**
   * Bindable variable typed as this same binding class. It is null until setCreateMethod stores a
   * value.
   */
  @Bindable
  protected ActivityAddWordMethodBinding mCreateMethod;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. _localFieldCount
   * is the number of observable slots the base class tracks; the subclass passes 2.
   */
  protected ActivityAddWordMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeTitleBinding includeTitle, ImageView ivExcel, ImageView ivExcelArrow,
      ImageView ivExcelBg, ImageView ivInput, ImageView ivInputArrow, ImageView ivInputBg,
      ImageView ivSearch, ImageView ivSearchArrow, ImageView ivSearchBg, RelativeLayout rlExcel,
      RelativeLayout rlInput, RelativeLayout rlSearch, TextView tvExcel, TextView tvExcel1,
      TextView tvInput, TextView tvInput1, TextView tvSearch, TextView tvSearch1) {
    // The base class has to be set up first, because it keeps the component, the root view and the
    // local field count that the rest of the binding relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.ivExcel = ivExcel;
    this.ivExcelArrow = ivExcelArrow;
    this.ivExcelBg = ivExcelBg;
    this.ivInput = ivInput;
    this.ivInputArrow = ivInputArrow;
    this.ivInputBg = ivInputBg;
    this.ivSearch = ivSearch;
    this.ivSearchArrow = ivSearchArrow;
    this.ivSearchBg = ivSearchBg;
    this.rlExcel = rlExcel;
    this.rlInput = rlInput;
    this.rlSearch = rlSearch;
    this.tvExcel = tvExcel;
    this.tvExcel1 = tvExcel1;
    this.tvInput = tvInput;
    this.tvInput1 = tvInput1;
    this.tvSearch = tvSearch;
    this.tvSearch1 = tvSearch1;
  }

  /**
   * The subclass implements this; the getter below only reads back the field that the
   * implementation writes.
   */
  public abstract void setCreateMethod(@Nullable ActivityAddWordMethodBinding CreateMethod);

  @Nullable
  public ActivityAddWordMethodBinding getCreateMethod() {
    // Returns null if no value has been set yet.
    return mCreateMethod;
  }

  @NonNull
  public static ActivityAddWordMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is null unless one was registered through
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAddWordMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root stays detached and the
    // caller has to place binding.getRoot() itself.
    return ViewDataBinding.<ActivityAddWordMethodBinding>inflateInternal(inflater, R.layout.activity_add_word_method, null, false, component);
  }

  @NonNull
  public static ActivityAddWordMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAddWordMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters; with a null root, none are applied.
    return ViewDataBinding.<ActivityAddWordMethodBinding>inflateInternal(inflater, R.layout.activity_add_word_method, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddWordMethodBinding bind(@NonNull View view) {
    // view must be the root of an already inflated activity_add_word_method layout, because the
    // binding is chosen by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityAddWordMethodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id passed here selects this binding type.
    return (ActivityAddWordMethodBinding)bind(component, view, R.layout.activity_add_word_method);
  }
}
