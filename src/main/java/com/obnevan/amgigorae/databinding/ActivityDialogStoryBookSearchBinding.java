/*
 * Exposes the story-book search dialog's edit field, close icon and list, plus one bindable value
 * of this same type. Each inflate or bind path ends in ViewDataBinding with
 * R.layout.activity_dialog_story_book_search and casts the result. Overloads without a component
 * fill in DataBindingUtil's default. The views are supplied by the concrete subclass through the
 * protected constructor.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of activity_dialog_story_book_search. Each view field is assigned once in the
 * constructor and is declared non-null.
 */
public abstract class ActivityDialogStoryBookSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText etBookSearch;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ListView lvSearch;

  /**
   * Returned by getDialogStoryBookSearch and assigned only by the subclass setter; it is null
   * until then.
   */
  @Bindable
  protected ActivityDialogStoryBookSearchBinding mDialogStoryBookSearch;

  protected ActivityDialogStoryBookSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etBookSearch, ImageView ivClose, ListView lvSearch) {
    // Java requires the base class to be set up first; the view fields are stored afterwards in
    // constructor parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.etBookSearch = etBookSearch;
    this.ivClose = ivClose;
    this.lvSearch = lvSearch;
  }

  /**
   * The generated subclass implements this, and its setVariable routes a matching variable id
   * here.
   */
  public abstract void setDialogStoryBookSearch(@Nullable ActivityDialogStoryBookSearchBinding dialogStoryBookSearch);

  @Nullable
  public ActivityDialogStoryBookSearchBinding getDialogStoryBookSearch() {
    return mDialogStoryBookSearch;
  }

  @NonNull
  public static ActivityDialogStoryBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument form, which passes root and
    // attachToRoot through to inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogStoryBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDialogStoryBookSearchBinding>inflateInternal(inflater, R.layout.activity_dialog_story_book_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogStoryBookSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogStoryBookSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the result's root is detached and the
    // caller must attach it.
    return ViewDataBinding.<ActivityDialogStoryBookSearchBinding>inflateInternal(inflater, R.layout.activity_dialog_story_book_search, null, false, component);
  }

  public static ActivityDialogStoryBookSearchBinding bind(@NonNull View view) {
    // Uses the default component through the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogStoryBookSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_dialog_story_book_search layout.
    return (ActivityDialogStoryBookSearchBinding)bind(component, view, R.layout.activity_dialog_story_book_search);
  }
}
