/*
 * Gives typed, final references to the two views of activity_member_profile_picture, a cancel
 * image and a PhotoView, plus one bindable variable of this same binding type. The inflate
 * overloads inflate that layout through ViewDataBinding.inflateInternal, with or without a parent,
 * and the bind overloads attach to a tree that is already inflated. The concrete subclass fills
 * both fields through the protected constructor.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.github.chrisbanes.photoview.PhotoView;

public abstract class ActivityMemberProfilePictureBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final PhotoView ivUser;

  /**
   * Only the subclass setter writes this field; getMemberPicture returns it, and it stays null
   * until it is set.
   */
  @Bindable
  protected ActivityMemberProfilePictureBinding mMemberPicture;

  /**
   * The subclass must pass the cancel image first and the PhotoView second, matching the field
   * order.
   */
  protected ActivityMemberProfilePictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivCancel, PhotoView ivUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.ivUser = ivUser;
  }

  public abstract void setMemberPicture(@Nullable ActivityMemberProfilePictureBinding memberPicture);

  @Nullable
  public ActivityMemberProfilePictureBinding getMemberPicture() {
    return mMemberPicture;
  }

  @NonNull
  public static ActivityMemberProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the tree is added to root or
    // whether root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMemberProfilePictureBinding>inflateInternal(inflater, R.layout.activity_member_profile_picture, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMemberProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree.
    return ViewDataBinding.<ActivityMemberProfilePictureBinding>inflateInternal(inflater, R.layout.activity_member_profile_picture, null, false, component);
  }

  public static ActivityMemberProfilePictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMemberProfilePictureBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from activity_member_profile_picture.
    return (ActivityMemberProfilePictureBinding)bind(component, view, R.layout.activity_member_profile_picture);
  }
}
