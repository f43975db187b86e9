/*
 * Gives typed access to the views of the fragment_group_home layout. These include two header
 * images, a content area with group-info panels and text views, a ListView of members and an
 * empty-state panel. The static inflate and bind overloads give the layout resource to the data
 * binding base class. That class creates the concrete subclass, which passes each located view
 * into the protected constructor. A single bindable variable of this same binding type is kept in
 * mGroupHome; the subclass implements its setter, and getGroupHome returns it.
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

public abstract class FragmentGroupHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivGroupHome;

  @NonNull
  public final ImageView ivGroupHomeBg;

  /**
   * The members list is a plain ListView, so rows come from whatever adapter the owning code sets
   * on it.
   */
  @NonNull
  public final ListView lvGroupMember;

  @NonNull
  public final RelativeLayout rlContentHome;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlGroupInfo;

  @NonNull
  public final RelativeLayout rlGroupInfo1;

  @NonNull
  public final RelativeLayout rlGroupInfoTitle;

  @NonNull
  public final RelativeLayout rlGroupMemberAll;

  @NonNull
  public final TextView tvContentGroup;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGroupName1;

  @NonNull
  public final TextView tvOpenGroup;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvUploadAuthority;

  @NonNull
  public final TextView tvUploadAuthorityTxt;

  /**
   * Stores the bound variable, typed as FragmentGroupHomeBinding itself; it is null until
   * setGroupHome assigns it.
   */
  @Bindable
  protected FragmentGroupHomeBinding mGroupHome;

  protected FragmentGroupHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmpty, ImageView ivGroupHome, ImageView ivGroupHomeBg, ListView lvGroupMember,
      RelativeLayout rlContentHome, RelativeLayout rlEmpty, RelativeLayout rlGroupInfo,
      RelativeLayout rlGroupInfo1, RelativeLayout rlGroupInfoTitle, RelativeLayout rlGroupMemberAll,
      TextView tvContentGroup, TextView tvEmpty, TextView tvGroupName1, TextView tvOpenGroup,
      TextView tvRegister, TextView tvUploadAuthority, TextView tvUploadAuthorityTxt) {
    // _localFieldCount tells the base class how many observed fields to track; the generated
    // subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmpty = ivEmpty;
    this.ivGroupHome = ivGroupHome;
    this.ivGroupHomeBg = ivGroupHomeBg;
    this.lvGroupMember = lvGroupMember;
    this.rlContentHome = rlContentHome;
    this.rlEmpty = rlEmpty;
    this.rlGroupInfo = rlGroupInfo;
    this.rlGroupInfo1 = rlGroupInfo1;
    this.rlGroupInfoTitle = rlGroupInfoTitle;
    this.rlGroupMemberAll = rlGroupMemberAll;
    this.tvContentGroup = tvContentGroup;
    this.tvEmpty = tvEmpty;
    this.tvGroupName1 = tvGroupName1;
    this.tvOpenGroup = tvOpenGroup;
    this.tvRegister = tvRegister;
    this.tvUploadAuthority = tvUploadAuthority;
    this.tvUploadAuthorityTxt = tvUploadAuthorityTxt;
  }

  public abstract void setGroupHome(@Nullable FragmentGroupHomeBinding GroupHome);

  @Nullable
  public FragmentGroupHomeBinding getGroupHome() {
    return mGroupHome;
  }

  @NonNull
  public static FragmentGroupHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component to the two-argument overload, which inflates without a parent
    // and with attachToRoot false, so the root has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but with the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.fragment_group_home, attaching it to root only when
    // attachToRoot is true, and returns the binding made for that layout.
    return ViewDataBinding.<FragmentGroupHomeBinding>inflateInternal(inflater, R.layout.fragment_group_home, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentGroupHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentGroupHomeBinding>inflateInternal(inflater, R.layout.fragment_group_home, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentGroupHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The base bind returns the binding for a view inflated from fragment_group_home; the cast is
    // sound because that layout id chooses this binding class.
    return (FragmentGroupHomeBinding)bind(bindingComponent, view, R.layout.fragment_group_home);
  }
}
