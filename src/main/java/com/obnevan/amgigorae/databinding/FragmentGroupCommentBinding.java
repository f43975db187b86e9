/*
 * Gives typed access to the views of the fragment_group_comment layout, and provides static
 * inflate and bind factories for it. The overloads that take no component use DataBindingUtil's
 * default component and call a deprecated variant taking an Object, which is the only place that
 * names the layout resource. A concrete subclass passes in the views it looked up and implements
 * setGroupComment.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnevan.amgigorae.R;

/**
 * Each view field is final and non-null, and is set once from the constructor arguments. There are
 * two empty-state groups, rlEmpty and rlEmpty1, each with its own views.
 */
public abstract class FragmentGroupCommentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ListView lvComment;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlEmpty1;

  @NonNull
  public final SwipeRefreshLayout srlGroupComment;

  @NonNull
  public final TextView tvEmpty1;

  @NonNull
  public final TextView tvEmpty2;

  @NonNull
  public final TextView tvWriteComment;

  /**
   * This field is declared with this binding's own type. It holds null until setGroupComment
   * assigns it, and getGroupComment returns it unchanged.
   */
  @Bindable
  protected FragmentGroupCommentBinding mGroupComment;

  /**
   * The arguments are copied into the fields in order, so a subclass must pass the views in
   * exactly this sequence.
   */
  protected FragmentGroupCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, ListView lvComment, RelativeLayout rlEmpty, RelativeLayout rlEmpty1,
      SwipeRefreshLayout srlGroupComment, TextView tvEmpty1, TextView tvEmpty2,
      TextView tvWriteComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.lvComment = lvComment;
    this.rlEmpty = rlEmpty;
    this.rlEmpty1 = rlEmpty1;
    this.srlGroupComment = srlGroupComment;
    this.tvEmpty1 = tvEmpty1;
    this.tvEmpty2 = tvEmpty2;
    this.tvWriteComment = tvWriteComment;
  }

  public abstract void setGroupComment(FragmentGroupCommentBinding groupComment);

  public FragmentGroupCommentBinding getGroupComment() {
    return mGroupComment;
  }

  /**
   * root and attachToRoot go straight to the inflater, so the usual LayoutInflater rules apply to
   * them.
   */
  @NonNull
  public static FragmentGroupCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id fragment_group_comment determines the binding the base class creates,
    // and the cast relies on it being this type.
    return (FragmentGroupCommentBinding)ViewDataBinding.<FragmentGroupCommentBinding>inflateInternal(inflater, R.layout.fragment_group_comment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGroupCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and false, the inflated hierarchy is returned unattached.
    return (FragmentGroupCommentBinding)ViewDataBinding.<FragmentGroupCommentBinding>inflateInternal(inflater, R.layout.fragment_group_comment, null, false, component);
  }

  /**
   * The view must come from fragment_group_comment, because the base bind is always told that
   * layout id.
   */
  @NonNull
  public static FragmentGroupCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentGroupCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupCommentBinding)bind(component, view, R.layout.fragment_group_comment);
  }
}
